import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMoveToNoiseTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Mean distance from grey of row y of a frame. */
	private static double noise(String frame, int y) throws Exception {
		double sum = 0;
		for (int x = 0; x < 40; x++) {
			Color c = TestPictures.pixel(frame, x, y);
			sum += Math.abs(c.getRed() - 128) + Math.abs(c.getGreen() - 128) + Math.abs(c.getBlue() - 128);
		}
		return sum / 40;
	}

	/** Mode 0 grows the noise over the rows from the top: frame 6 of 8 leaves the last quarter clean. */
	@Test
	public void mainGrowsNoiseDownTheRows() throws Exception {
		File in = TestPictures.solid(dir.getRoot(), "in.jpg", 40, 32, new Color(128, 128, 128));
		String out = new File(dir.getRoot(), "n").getPath();

		ImageMoveToNoise.main(new String[] { in.getPath(), "8", out, "+", "0", "40", "32", "0" });

		assertTrue("frame 0 is clean", noise(out + ".0.jpg", 4) < 3);
		assertTrue("frame 6 is noisy at the top", noise(out + ".6.jpg", 4) > 5);
		assertTrue("frame 6 is clean at the bottom", noise(out + ".6.jpg", 28) < 3);
		assertTrue("frame 8 is noisy at the bottom too", noise(out + ".1008.jpg", 25) > 5);
	}
}
