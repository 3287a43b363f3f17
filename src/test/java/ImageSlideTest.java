/*
 * Checks the slide effect's main on solid red and blue 60 x 40 pictures. The second picture comes
 * in from the right: the left half of a middle frame is still red while its right half is already
 * blue. The fifth argument offsets the frame numbers, and the step count sets how many frames are
 * written. A second test asks for more steps than there are columns and must still finish.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSlideTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSlidesSecondImageInFromTheRight() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 60, 40, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 60, 40, Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		// Arguments: inputs, prefix, "0", start 5, 6 steps, then 60 x 40.
		ImageSlide.main(new String[] { a.getPath(), b.getPath(), prefix, "0", "5", "6", "60", "40" });

		// 6 steps from start 5: frames 1005 .. 1010; frame 1008 is cut at column 30 of the strip
		assertTrue("first frame is the first image", TestPictures.pixel(prefix + ".1005.jpg", 55, 20).getRed() > 200);
		String mid = prefix + ".1008.jpg";
		assertTrue("left half still the first image", TestPictures.pixel(mid, 5, 20).getRed() > 200);
		assertTrue("right half already the second image", TestPictures.pixel(mid, 55, 20).getBlue() > 200);
		assertTrue("last frame is the second image", TestPictures.pixel(prefix + ".1010.jpg", 5, 20).getBlue() > 200);
		// Working files use "__" in place of the dot; none with that name may remain after main
		// returns.
		assertTrue("the intermediate frames are removed", !new File(prefix + "__1000.jpg").exists());
	}

	/**
	 * The 60 second timeout turns a loop that never ends into a failing test rather than a hung
	 * build.
	 */
	@Test(timeout = 60000)
	public void moreStepsThanColumnsStillEnds() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 60, 40, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 60, 40, Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		// Start 0 with 80 steps, more than the 60 columns of the pictures.
		ImageSlide.main(new String[] { a.getPath(), b.getPath(), prefix, "0", "0", "80", "60", "40" });

		// 80 steps over 60 columns: one column a step, 60 frames numbered 1000 .. 1078
		assertTrue("first frame is the first image", TestPictures.pixel(prefix + ".1000.jpg", 55, 20).getRed() > 200);
		// The last frame is .1078, not .1080, as the existing comment's count of frames lays out.
		assertTrue("last frame is the second image", TestPictures.pixel(prefix + ".1078.jpg", 5, 20).getBlue() > 200);
	}
}
