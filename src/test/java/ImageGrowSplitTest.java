import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageGrowSplitTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Runs with width 40 and 4 steps (a pixel step of 5), spread over 4 frames, and checks them. */
	private void growsPicture2(String in1, String in2) throws Exception {
		String out = new File(dir.getRoot(), "grow").getPath();
		// img1, img2, name, frames, pattern, offset, from, steps, width, height
		ImageGrowSplit.main(new String[] { in1, in2, out, "4", "000", "0", "0", "4", "40", "30" });

		assertTrue("first frame is picture 1", TestPictures.pixel(out + ".1000.jpg", 20, 15).getRed() > 200);
		assertTrue("gap shows picture 2", TestPictures.pixel(out + ".1002.jpg", 20, 15).getBlue() > 200);
		assertTrue("halves kept picture 1", TestPictures.pixel(out + ".1002.jpg", 2, 15).getRed() > 200);
		assertTrue("last frame is picture 2", TestPictures.pixel(out + ".1003.jpg", 20, 15).getBlue() > 200);
		assertEquals("temporary frames removed", 0, dir.getRoot().list((d, n) -> n.startsWith("grow_")).length);
	}

	@Test
	public void mainGrowsTheSecondPictureInTheSplit() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.blue);
		growsPicture2(a.getPath(), b.getPath());
	}

	@Test
	public void numberedSequencesAreReadFramePerFrame() throws Exception {
		// pictures 1 (first size) and 0, 5, .. 20 (one per pixel step) of both sequences
		for (int n : new int[] { 0, 1, 5, 10, 15, 20 }) {
			TestPictures.solid(dir.getRoot(), String.format("seqa%03d.jpg", n), 40, 30, Color.red);
			TestPictures.solid(dir.getRoot(), String.format("seqb%03d.jpg", n), 40, 30, Color.blue);
		}
		growsPicture2(new File(dir.getRoot(), "seqa").getPath(), new File(dir.getRoot(), "seqb").getPath());
	}

	@Test(timeout = 60000)
	public void moreStepsThanHalfTheWidthStillEnds() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.blue);
		String out = new File(dir.getRoot(), "grow").getPath();

		// 40 steps on width 40: width/steps/2 is 0, so the split opens one pixel per step
		ImageGrowSplit.main(new String[] { a.getPath(), b.getPath(), out, "4", "000", "0", "0", "40", "40", "30" });

		assertTrue("last frame is picture 2", TestPictures.pixel(out + ".1003.jpg", 20, 15).getBlue() > 200);
	}
}
