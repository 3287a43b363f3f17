/*
 * Runs ImageMoveTo on a first picture that is red on the left and blue on the right, and a green
 * second picture. It measures the red share of the first and last frames with TestRuns.redShare
 * and checks that the underscore-named intermediate frames are gone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMoveToTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The crop closes in on the right (blue) half: the red left half leaves the frames. */
	@Test
	public void mainZoomsIntoTheFirstPicture() throws Exception {
		File a = TestPictures.halves(dir.getRoot(), "a.jpg", 40, 30, Color.RED, Color.BLUE);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.GREEN);
		String out = new File(dir.getRoot(), "m").getPath();

		ImageMoveTo.main(new String[] { a.getPath(), b.getPath(), out, "10", "000", "0", "0", "4", "40", "30", "10", "0" });

		double first = TestRuns.redShare(out + ".1000.jpg");
		// The range 0.2 to 0.6 allows for the crop having begun while some red still shows.
		assertTrue("first frame still shows some red: " + first, first > 0.2 && first < 0.6);
		assertEquals("last frame is all blue", 0.0, TestRuns.redShare(out + ".1003.jpg"), 0.05);
		assertFalse("intermediate frames are removed", new File(out + "_10001.jpg").exists());
	}
}
