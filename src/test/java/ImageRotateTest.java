import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageRotateTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainTurnsTheCentreCropOneDegreeAFrame() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 60, 60, Color.RED, Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		ImageRotate.main(new String[] { in.getPath(), "31", prefix, "+", "40", "30" });

		// 40 x 30 crops of a 53 x 53 square copy; frame 1030 is turned 30 degrees counter-clockwise,
		// so the red-blue border leans left at the top and right at the bottom
		String first = prefix + ".1000.jpg";
		String last = prefix + ".1030.jpg";
		assertTrue("first frame: top left of centre is red", TestPictures.pixel(first, 16, 2).getRed() > 200);
		assertTrue("first frame: bottom right of centre is blue", TestPictures.pixel(first, 24, 27).getBlue() > 200);
		assertTrue("last frame: top left of centre turned blue", TestPictures.pixel(last, 16, 2).getBlue() > 150);
		assertTrue("last frame: bottom right of centre turned red", TestPictures.pixel(last, 24, 27).getRed() > 200);
	}
}
