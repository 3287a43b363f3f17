/*
 * Checks the round effect's main on solid red and blue 40 x 30 pictures, writing one output image.
 * The samples describe a band of the first picture that spans the full width in the top row and
 * narrows further down, with the second picture around it.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageRoundTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSqueezesFirstImageIntoABandThatNarrowsDownwards() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "out.jpg").getPath();

		// The output is a single named file rather than a numbered series.
		ImageRound.main(new String[] { a.getPath(), b.getPath(), out, "40", "30", "0" });

		assertTrue("top row is the first image over the full width", TestPictures.pixel(out, 1, 0).getRed() > 200);
		assertTrue("middle of the band is the first image", TestPictures.pixel(out, 20, 15).getRed() > 200);
		// At mid-height the band no longer reaches column 1, so the second picture shows there.
		assertTrue("left of the band halfway down is the second image", TestPictures.pixel(out, 1, 15).getBlue() > 200);
		assertTrue("bottom corner is the second image", TestPictures.pixel(out, 1, 29).getBlue() > 200);
	}
}
