/*
 * Checks the spiral effect's main on solid red and blue 40 x 30 pictures. Frames are numbered from
 * 0 here: .0 must show the second picture, .2 must have first-picture pixels near the centre, and
 * .4 must show the first picture. The frame number equal to the count is expected to be written as
 * well.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageToSpiralTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * All pictures here are 40 x 30, matching the size passed to main.
	 */
	private File picture(String name, Color c) throws Exception {
		return TestPictures.solid(dir.getRoot(), name, 40, 30, c);
	}

	@Test
	public void mainSpiralsFirstImageOutOverSecondUpToTheLastFrame() throws Exception {
		File a = picture("a.jpg", Color.RED);
		File b = picture("b.jpg", Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		// Four frames, prefix, "+" mode, "0", then the size 40 x 30.
		ImageToSpiral.main(new String[] { a.getPath(), b.getPath(), "4", prefix, "+", "0", "40", "30" });

		BufferedImage first = ImageIO.read(new File(prefix + ".0.jpg"));
		assertTrue("first frame shows the second image", new Color(first.getRGB(2, 2)).getBlue() > 200);
		BufferedImage mid = ImageIO.read(new File(prefix + ".2.jpg"));
		assertTrue("middle frame has first-image pixels near the centre",
				new Color(mid.getRGB(20, 15)).getRed() > 150 || new Color(mid.getRGB(21, 15)).getRed() > 150);
		File last = new File(prefix + ".4.jpg");
		// Four frames are asked for, and frame .4 is expected to exist too, giving five files in
		// all.
		assertTrue("frame nrAantal is written", last.exists());
		assertTrue("last frame shows the first image", TestPictures.pixel(last.getPath(), 2, 2).getRed() > 200);
	}
}
