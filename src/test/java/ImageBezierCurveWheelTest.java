import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBezierCurveWheelTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainUncoversTheFirstPicture() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		ImageBezierCurveWheel.main(new String[] { a.getPath(), b.getPath(), "4", "40", "30", "3", out });

		// the wedges start as thin lines from the centre, away from the corner
		assertTrue("starts on the second picture", TestPictures.pixel(out + ".1001.jpg", 3, 3).getBlue() > 200);
		assertTrue("ends on the first picture", TestPictures.pixel(out + ".1004.jpg", 3, 3).getRed() > 200);
		// the wedges do not cover the lower left corner before the last frame
		assertTrue("frame before the last still shows the second picture",
				TestPictures.pixel(out + ".1003.jpg", 4, 28).getBlue() > 200);
		assertTrue("last frame is the first picture", TestPictures.pixel(out + ".1004.jpg", 4, 28).getRed() > 200);
	}
}
