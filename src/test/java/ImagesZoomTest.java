/*
 * Checks the zoom main in its sixteen-argument form, reading numbered pictures named prefix.N.jpg
 * from the temporary folder and writing frames named with "R3D" and a seven-digit number. The
 * first test writes a single input with red and blue halves and expects four frames that keep both
 * halves. The second writes ten copies of a picture with a narrow red band at its left edge and
 * expects the zoom to go from the whole picture in the first frame to a view past the band in the
 * last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagesZoomTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSixteenArgumentsWritesTheCosineSeries() throws Exception {
		// Only in.1.jpg is written for this run, 40 x 30, matching the size passed to main.
		TestPictures.halves(dir.getRoot(), "in.1.jpg", 40, 30, Color.RED, Color.BLUE);
		String prefix = new File(dir.getRoot(), "in").getPath();
		String out = new File(dir.getRoot(), "out").getPath();

		// With args[4] = 2 and args[15] = 0, the numbering works out to (0 + 1) * 2 * 2 + 1000000
		// = 1000004, and 2 * 2 = 4 frames run up to 1000007.
		ImagesZoom.main(new String[] { prefix, "40", "30", out, "2", "x", dir.getRoot().getPath(), "0",
				"x", "x", "x", "x", "x", "0", "x", "0" });

		// 2 * args[4] frames numbered from (args[15] + 1) * 2 * args[4] + 1000000
		for (int n = 1000004; n < 1000008; n++) {
			// "R3D" follows the prefix directly with no dot, unlike the inputs.
			File f = new File(out + "R3D" + n + ".jpg");
			assertTrue(f.getName() + " is written", f.exists());
			BufferedImage res = ImageIO.read(f);
			assertTrue("left half red", new Color(res.getRGB(5, 15)).getRed() > 180);
			// The limit of 180 leaves room for JPEG loss at the red and blue border.
			assertTrue("right half blue", new Color(res.getRGB(35, 15)).getBlue() > 180);
		}
	}

	@Test
	public void mainSixteenArgumentsZoomsAlongTheCosine() throws Exception {
		// a 7 pixel red band at the left edge, blue elsewhere; inputs 1 .. 10 are read
		BufferedImage in = new BufferedImage(100, 76, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = in.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, 100, 76);
		g.setColor(Color.RED);
		// The band covers columns 0 to 6 over the full 76 rows, so column 2 is red until the zoom
		// crops it away.
		g.fillRect(0, 0, 7, 76);
		String prefix = new File(dir.getRoot(), "in").getPath();
		ImageIO.write(in, "jpg", new File(prefix + ".1.jpg"));
		for (int i = 2; i <= 10; i++)
			Files.copy(new File(prefix + ".1.jpg").toPath(), new File(prefix + "." + i + ".jpg").toPath());
		String out = new File(dir.getRoot(), "out").getPath();

		// With args[4] = 12, the same formula gives 2 * 12 = 24 frames starting at (0 + 1) * 24 +
		// 1000000 = 1000024.
		ImagesZoom.main(new String[] { prefix, "100", "76", out, "12", "x", dir.getRoot().getPath(), "0",
				"x", "x", "x", "x", "x", "0", "x", "0" });

		// 24 frames R3D1000024 .. R3D1000047: the first shows the whole picture, the last is
		// zoomed in past the band
		assertEquals(255, TestPictures.pixel(out + "R3D1000024.jpg", 2, 38).getRed(), 60);
		// By the last frame column 2 must be blue, so the view has moved in past the 7 pixel band.
		assertEquals(255, TestPictures.pixel(out + "R3D1000047.jpg", 2, 38).getBlue(), 60);
	}
}
