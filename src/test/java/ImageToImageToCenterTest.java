/*
 * Checks the curve-and-grow effect's main, in which the second picture grows over the first along
 * a path. A shared helper runs main with sixteen arguments and samples frames 1000, 1002, 1003 and
 * 1005. One test passes two single pictures and the other passes prefixes of numbered series, so
 * both input modes must meet the same assertions.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageToImageToCenterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Runs main for 6 frames of 60 x 40 along a curve that ends at 0 0. Frames 3 and 4 show the
	 * second image at 30 x 20 with its corner at about (23, 10), then at 40 x 26 at about (23, 8).
	 */
	private void growsSecondOverFirst(String img1, String img2) throws Exception {
		// The prefix is the same for both tests; each test's temporary folder keeps their outputs
		// apart.
		String prefix = new File(dir.getRoot(), "fr").getPath();

		// Sixteen arguments: six frames, 60 x 40, then three pairs of curve points ending at 0 0.
		// The last frame read is .1005, so six frames give files .1000 to .1005.
		ImageToImageToCenter.main(new String[] { img1, img2, "6", prefix, "0", "0", "0", "0", "60", "40",
				"10", "10", "40", "10", "0", "0" });

		assertTrue("first frame shows the first image", TestPictures.pixel(prefix + ".1000.jpg", 50, 30).getRed() > 200);
		assertTrue("frame 3 shows the first image above", TestPictures.pixel(prefix + ".1002.jpg", 30, 4).getRed() > 200);
		// (44, 20) lies inside the 30 x 20 copy cornered near (23, 10), which covers x 23 to 52
		// and y 10 to 29.
		assertTrue("frame 3 shows the small second image", TestPictures.pixel(prefix + ".1002.jpg", 44, 20).getBlue() > 200);
		// Column 57 is past the copy's right edge at about 53, so red must show there.
		assertTrue("frame 3 shows the first image right of it", TestPictures.pixel(prefix + ".1002.jpg", 57, 20).getRed() > 200);
		assertTrue("frame 4 shows the first image above", TestPictures.pixel(prefix + ".1003.jpg", 40, 5).getRed() > 200);
		// The grown 40 x 26 copy from about (23, 8) reaches to x 62 and y 33, so (54, 30) is
		// inside it.
		assertTrue("frame 4 shows the grown second image", TestPictures.pixel(prefix + ".1003.jpg", 54, 30).getBlue() > 200);
		assertTrue("last frame shows the second image at full size",
				TestPictures.pixel(prefix + ".1005.jpg", 50, 30).getBlue() > 200);
	}

	@Test
	public void mainGrowsSecondImageOverFirst() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 60, 40, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 60, 40, Color.BLUE);
		growsSecondOverFirst(a.getPath(), b.getPath());
	}

	@Test
	public void numberedSequenceModeWritesItsFrames() throws Exception {
		// Series files are named one1 to six and two1 to six, numbered from 1 without padding; six
		// of each match the six frames asked for.
		for (int i = 1; i <= 6; i++) {
			TestPictures.solid(dir.getRoot(), "one" + i + ".jpg", 60, 40, Color.RED);
			TestPictures.solid(dir.getRoot(), "two" + i + ".jpg", 60, 40, Color.BLUE);
		}
		growsSecondOverFirst(new File(dir.getRoot(), "one").getPath(), new File(dir.getRoot(), "two").getPath());
	}
}
