/*
 * Checks ImageCirclize.main on a picture with a red left half and a blue right half. The first
 * frame must still be the picture. The last frame, whose tile covers the whole image, must be one
 * dot of the averaged colour on black.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageCirclizeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainTurnsThePictureIntoAveragedDots() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.RED, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		ImageCirclize.main(new String[] { in.getPath(), "2", "20", "15", out, "+", "000", "0", "0", "40", "30" });

		Color left = TestPictures.pixel(out + ".1000.jpg", 5, 15);
		Color right = TestPictures.pixel(out + ".1000.jpg", 35, 15);
		assertTrue("first frame is the picture", left.getRed() > 200 && right.getBlue() > 200);
		// the last tile spans the whole 40 x 30 picture: one dot of the average colour at its corner
		Color dot = TestPictures.pixel(out + ".1002.jpg", 4, 4);
		Color rest = TestPictures.pixel(out + ".1002.jpg", 30, 20);
		assertTrue("dot mixes red and blue, got " + dot, dot.getRed() > 90 && dot.getBlue() > 90);
		// (30, 20) is outside the dot; a channel sum under 60 means near black.
		assertTrue("black around the dots", rest.getRed() + rest.getGreen() + rest.getBlue() < 60);
	}
}
