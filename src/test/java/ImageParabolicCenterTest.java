/*
 * Runs ImageParabolicCenter over eight frames on a red and a blue picture. It checks the red share
 * of the first and last frames, plus two pixels in frame 3.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageParabolicCenterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The second picture closes in from the sides; the first keeps the middle longest. */
	@Test
	public void mainClosesInFromTheSides() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "p").getPath();

		ImageParabolicCenter.main(new String[] { a.getPath(), b.getPath(), "8", out, "000", "0", "0", "0", "40", "30" });

		assertEquals("first frame is the first picture", 1.0, TestRuns.redShare(out + ".1000.jpg"), 0.01);
		// In frame 3 the top middle (20, 2) must still be red, while the bottom left corner (2,
		// 28) must already be blue.
		assertTrue("middle stays first", TestPictures.pixel(out + ".1003.jpg", 20, 2).getRed() > 200);
		assertTrue("side turns second", TestPictures.pixel(out + ".1003.jpg", 2, 28).getBlue() > 200);
		assertEquals("last frame is the second picture", 0.0, TestRuns.redShare(out + ".1007.jpg"), 0.01);
	}
}
