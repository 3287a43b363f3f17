/*
 * Checks ImageEar end to end. Two solid pictures are written into a temporary folder and main is
 * run with command-line arguments. The written frames are then read back through
 * TestPictures.pixel and judged by colour. Frames are named prefix.1000.jpg upward, so frame k of
 * a run is prefix.(1000+k).jpg.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageEarTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSqueezesTheFirstPictureOntoTheSecond() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.blue);
		String out = new File(dir.getRoot(), "ear").getPath();

		// img1, img2, prefix, width, height, mode, frames
		ImageEar.main(new String[] { a.getPath(), b.getPath(), out, "40", "30", "0", "4" });

		assertTrue("first frame is picture 1", TestPictures.pixel(out + ".1000.jpg", 20, 15).getRed() > 200);
		// Frame 2 of 4 is halfway through the run. The pixel (2, 25) lies near the bottom left,
		// where the funnel has already let picture 2 show.
		Color mid = TestPictures.pixel(out + ".1002.jpg", 2, 25);
		assertTrue("funnel uncovers picture 2 low on the left: " + mid, mid.getBlue() > 200 && mid.getRed() < 60);
		assertTrue("last frame is picture 2", TestPictures.pixel(out + ".1004.jpg", 20, 15).getBlue() > 200);
	}

	@Test
	public void diagonalModeGetsThroughAPictureTallerThanWide() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 30, 50, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 30, 50, Color.blue);
		String out = new File(dir.getRoot(), "ear").getPath();

		// mode 2 (diagonal line) writes no frames, but must run through without an exception
		ImageEar.main(new String[] { a.getPath(), b.getPath(), out, "30", "50", "2", "4" });
	}
}
