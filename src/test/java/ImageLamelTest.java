/*
 * Runs ImageLamel on a red and a blue solid picture and samples the middle column of the written
 * frames. The frames must be red at the start, show blue bars over red in frame 2, and be blue at
 * the end.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageLamelTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainOpensBarsOntoTheSecondPicture() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.blue);
		String out = new File(dir.getRoot(), "lam").getPath();

		// img1, img2, frames, name, pattern, mode 0 (horizontal), 3 bars, width, height
		ImageLamel.main(new String[] { a.getPath(), b.getPath(), "5", out, "000", "0", "3", "40", "30" });

		assertTrue("first frame is picture 1", TestPictures.pixel(out + ".1000.jpg", 20, 15).getRed() > 200);
		// frame 2: bars 4 rows high at rows 0, 10, 20
		assertTrue("bar shows picture 2", TestPictures.pixel(out + ".1002.jpg", 20, 11).getBlue() > 200);
		// Row 17 lies between the bar at rows 10..13 and the one starting at row 20, so it still
		// shows picture 1.
		assertTrue("between bars picture 1", TestPictures.pixel(out + ".1002.jpg", 20, 17).getRed() > 200);
		assertTrue("last frame is picture 2", TestPictures.pixel(out + ".1005.jpg", 20, 15).getBlue() > 200);
	}
}
