/*
 * Runs ImageLighten on a solid grey picture and reads the green channel at the centre of the first
 * and third frames to see it brighten toward white.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageLightenTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainFadesToWhite() throws Exception {
		File in = TestPictures.solid(dir.getRoot(), "in.jpg", 40, 30, new Color(80, 80, 80));
		String out = new File(dir.getRoot(), "up").getPath();

		// picture, frames, name, lighten, pattern, from, count up, width, height, offset
		ImageLighten.main(new String[] { in.getPath(), "4", out, "+", "000", "0", "+", "40", "30", "0" });

		int first = TestPictures.pixel(out + ".1000.jpg", 20, 15).getGreen();
		int last = TestPictures.pixel(out + ".1002.jpg", 20, 15).getGreen();
		// Grey 80 must land in 120..180, so the first frame is already one step lighter than the
		// input.
		assertTrue("first frame a step brighter: " + first, first > 120 && first < 180);
		assertTrue("last frame near white: " + last, last > 240);
	}
}
