import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageFoldTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainFoldsAwayTheFirstPicture() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.blue);
		String out = new File(dir.getRoot(), "fold").getPath();

		// img1, img2, frames, name, pattern, incr, offset, width, height: draws j = 4..7
		ImageFold.main(new String[] { a.getPath(), b.getPath(), "7", out, "000", "0", "0", "40", "30" });

		assertTrue("first frame is picture 1", TestPictures.pixel(out + ".1001.jpg", 20, 15).getRed() > 200);
		int blue = bluePixels(out + ".1004.jpg");
		assertTrue("folds have uncovered picture 2: " + blue, blue > 600);
	}

	@Test
	public void mainMirrorsAcrossTheFoldLine() throws Exception {
		// an odd width keeps the fold lines through the centre off the vertical
		File a = TestPictures.halves(dir.getRoot(), "a.jpg", 41, 30, Color.red, Color.blue);
		File b = TestPictures.halves(dir.getRoot(), "b.jpg", 41, 30, Color.green, Color.yellow);
		String out = new File(dir.getRoot(), "fold").getPath();

		String printed = TestRuns.printed(
				() -> ImageFold.main(new String[] { a.getPath(), b.getPath(), "5", out, "000", "0", "0", "41", "30" }));

		// main prints the mirror of (0.75, 0.25) in the line through (0.5, 0.5) and (0.75, 1)
		String[] p = printed.trim().split(" \\.\\.\\.");
		assertEquals(0.15, Double.parseDouble(p[0]), 1e-9);
		assertEquals(0.55, Double.parseDouble(p[1]), 1e-9);
		// frame j = 5 folds along a steep line through the centre: the left (red) half lands on
		// the right edge
		Color right = TestPictures.pixel(out + ".1002.jpg", 38, 15);
		assertTrue("right edge shows the folded-over red half: " + right,
				right.getRed() > 180 && right.getBlue() < 80);
	}

	/** How many pixels of a frame are mostly blue (also used by ImageMaskRotShapeTest). */
	static int bluePixels(String frame) throws Exception {
		BufferedImage img = ImageIO.read(new File(frame));
		int blue = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (new Color(img.getRGB(x, y)).getBlue() > 150) blue++;
		return blue;
	}
}
