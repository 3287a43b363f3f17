import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagePixelCenterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The first picture's pixels fly out over the second until they cover it. */
	@Test
	public void mainMovesThePixelsOfTheFirstPictureOverTheSecond() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "x").getPath();

		ImagePixelCenter.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "0", "0", "0", "40", "30" });

		assertEquals("first frame is the second picture", 0.0, TestRuns.redShare(out + ".1000.jpg"), 0.01);
		double mid = TestRuns.redShare(out + ".1003.jpg");
		assertTrue("pixels on their way: " + mid, mid > 0.5 && mid < 0.99);
		assertEquals("last frame is the first picture", 1.0, TestRuns.redShare(out + ".1006.jpg"), 0.01);
	}
}
