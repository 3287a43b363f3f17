/*
 * Runs ImageInverse on a solid picture of (200, 40, 40) and checks that the single output file is
 * resized to the given width and holds the colour negative.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageInverseTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainWritesTheResizedNegative() throws Exception {
		File in = TestPictures.solid(dir.getRoot(), "in.jpg", 40, 30, new Color(200, 40, 40));
		String out = new File(dir.getRoot(), "neg.jpg").getPath();

		// picture, unused, output file, unused, pattern, delta, unused, width, height, unused
		ImageInverse.main(new String[] { in.getPath(), "0", out, "x", "000", "0", "x", "20", "10", "0" });

		assertEquals("resized to 20 wide", 20, ImageIO.read(new File(out)).getWidth());
		Color c = TestPictures.pixel(out, 10, 5);
		// The negative of (200, 40, 40) is (55, 215, 215); the bounds leave room for JPEG error.
		assertTrue("colour negative: " + c, c.getRed() < 80 && c.getGreen() > 180 && c.getBlue() > 180);
	}
}
