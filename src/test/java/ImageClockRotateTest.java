/*
 * Checks ImageClockRotate.main over eight frames from a red to a blue picture. It samples the
 * centre of the first and the last frame, and the left and right sides of the middle frame.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageClockRotateTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSweepsTheSecondPictureClockwise() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		ImageClockRotate.main(new String[] { a.getPath(), b.getPath(), "8", out, "000", "0", "0", "40", "30" });

		assertTrue("starts on the first picture", TestPictures.pixel(out + ".1000.jpg", 20, 15).getRed() > 200);
		// halfway the hand has swept the right side only
		assertTrue("right side swept", TestPictures.pixel(out + ".1004.jpg", 35, 15).getBlue() > 200);
		// Frame 1004 of 8 is half the sweep, so x 5 on the left must still show the red picture.
		assertTrue("left side not yet", TestPictures.pixel(out + ".1004.jpg", 5, 15).getRed() > 200);
		// Eight frames end at file 1008, so the run writes nine files from 1000.
		assertTrue("ends on the second picture", TestPictures.pixel(out + ".1008.jpg", 20, 15).getBlue() > 200);
	}
}
