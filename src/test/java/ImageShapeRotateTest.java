/*
 * Checks the polygon effect's main on solid red and blue 60 x 40 pictures. Frame 1000 must be the
 * first picture, frame 1002 must show the second through a shape at the centre while a corner
 * stays red, and frame 1006 must be the second picture throughout.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageShapeRotateTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainShowsSecondImageThroughAGrowingPolygon() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 60, 40, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 60, 40, Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		// Six frames at 60 x 40; the "6" in the sixth position goes with other arguments whose
		// meaning these assertions don't touch.
		ImageShapeRotate.main(new String[] { a.getPath(), b.getPath(), "6", prefix, "0", "6", "0", "60", "40" });

		assertTrue("first frame is the first image", TestPictures.pixel(prefix + ".1000.jpg", 30, 20).getRed() > 200);
		String mid = prefix + ".1002.jpg";
		assertTrue("the polygon shows the second image at the centre", TestPictures.pixel(mid, 30, 20).getBlue() > 200);
		// (1, 1) is a corner, which the polygon has not reached by frame 1002.
		assertTrue("outside the polygon the first image stays", TestPictures.pixel(mid, 1, 1).getRed() > 200);
		assertTrue("last frame is the second image", TestPictures.pixel(prefix + ".1006.jpg", 1, 1).getBlue() > 200);
	}
}
