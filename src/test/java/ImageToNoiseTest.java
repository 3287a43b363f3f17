/*
 * Checks the noise effect's main on a solid grey 40 x 30 picture, counting how many pixels of one
 * row stray from grey. With "-" the run must write a plain series .0 to .6 that builds up noise
 * and a second series from .1000 that runs the other way.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageToNoiseTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Scans row 15 across all 40 columns and counts pixels whose summed distance from 128 on each
	 * channel exceeds 60, so the result runs from 0 to 40.
	 */
	private int noisyPixels(String frame) throws Exception {
		int n = 0;
		for (int x = 0; x < 40; x++) {
			Color c = TestPictures.pixel(frame, x, 15);
			// Color.GRAY is 128, 128, 128, so the unchanged picture scores about 0 and only strong
			// noise passes the limit of 60.
			if (Math.abs(c.getRed() - 128) + Math.abs(c.getGreen() - 128) + Math.abs(c.getBlue() - 128) > 60) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void mainBuildsUpNoiseAndMinusReversesTheThousandSeries() throws Exception {
		File in = TestPictures.solid(dir.getRoot(), "in.jpg", 40, 30, Color.GRAY);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		// Six frames, prefix, "-" mode, then "0" and the size 40 x 30.
		ImageToNoise.main(new String[] { in.getPath(), "6", prefix, "-", "0", "40", "30" });

		// Frame .3 must still be clean, so the noise only starts after the midpoint of six frames.
		assertTrue("frames 0 to 3 are the picture", noisyPixels(prefix + ".3.jpg") == 0);
		assertTrue("frame 6 is noise", noisyPixels(prefix + ".6.jpg") > 20);
		assertTrue("reversed series starts with the noise", noisyPixels(prefix + ".1000.jpg") > 20);
		assertTrue("reversed series ends with the picture", noisyPixels(prefix + ".1006.jpg") == 0);
	}
}
