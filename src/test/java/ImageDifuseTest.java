/*
 * Checks ImageDifuse.main on a picture that is black on the left and white on the right, by
 * counting dark pixels in the right part of frames. The first frame must have none, and frame 1005
 * must have some, showing black carried across.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageDifuseTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Dark pixels in the right (white) half of a frame. */
	private int darkOnTheRight(String file) throws Exception {
		BufferedImage img = ImageIO.read(new File(file));
		int n = 0;
		// Columns 24 to 39 start 4 px right of the middle, so pixels at the boundary itself are
		// not counted.
		for (int y = 0; y < 30; y++)
			for (int x = 24; x < 40; x++) {
				// Green under 128 counts as dark.
				if (new Color(img.getRGB(x, y)).getGreen() < 128)
					n++;
			}
		return n;
	}

	@Test
	public void mainDiffusesThePixelsAfterTheFirstFrames() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.BLACK, Color.WHITE);
		String out = new File(dir.getRoot(), "out").getPath();

		ImageDifuse.main(new String[] { in.getPath(), "5", out, "+", "40", "30", "0" });

		assertEquals("out.1000 is the picture", 0, darkOnTheRight(out + ".1000.jpg"));
		assertTrue("out.1005 has black spread into the white half", darkOnTheRight(out + ".1005.jpg") > 0);
	}
}
