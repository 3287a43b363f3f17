/*
 * Checks that ImageBasicMath.main, given two solid pictures, an output path, the size and "0",
 * writes the second picture minus the first, channel by channel.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBasicMathTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSubtractsTheFirstPictureFromTheSecond() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, new Color(50, 50, 50));
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, new Color(200, 100, 30));
		String out = new File(dir.getRoot(), "out.jpg").getPath();

		ImageBasicMath.main(new String[] { a.getPath(), b.getPath(), out, "40", "30", "0" });

		Color c = TestPictures.pixel(out, 20, 15);
		// Blue 30 - 50 is negative and must come out as 0; the margin of 10 absorbs JPEG loss.
		assertTrue("(200,100,30) - (50,50,50) is (150,50,0), got " + c,
				Math.abs(c.getRed() - 150) < 10 && Math.abs(c.getGreen() - 50) < 10 && c.getBlue() < 10);
	}
}
