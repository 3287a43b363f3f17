/*
 * Runs ImageMaskRotShape with three shapes and four rays on a red and a blue 160 x 120 picture. It
 * checks the centre pixel of the first and last frames and counts the blue pixels of frame 2 with
 * ImageFoldTest.bluePixels.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMaskRotShapeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainShapesUncoverTheSecondPicture() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 160, 120, Color.red);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 160, 120, Color.blue);
		String out = new File(dir.getRoot(), "mask").getPath();

		// img1, img2, frames, name, pattern, shapes, rays, width, height
		ImageMaskRotShape.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "3", "4", "160", "120" });

		assertTrue("first frame is picture 1", TestPictures.pixel(out + ".1000.jpg", 80, 60).getRed() > 200);
		// frame 2: shapes of radius 5 and 10 have cut through picture 1 in places
		int blue = ImageFoldTest.bluePixels(out + ".1002.jpg");
		// The frame has 19200 pixels, so a blue count between 1000 and 18000 means part, but not
		// all, of picture 2 has been uncovered.
		assertTrue("part of picture 2 shows: " + blue, blue > 1000 && blue < 18000);
		assertTrue("last frame is picture 2", TestPictures.pixel(out + ".1005.jpg", 80, 60).getBlue() > 200);
	}
}
