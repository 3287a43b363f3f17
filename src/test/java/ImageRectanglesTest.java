import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageRectanglesTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * What the 5-argument mode of main runs, with the output under the temp folder, not
	 * /var/www/images. By frame 2 of 5 each of the 196 to 841 grid cells has turned to the second
	 * image with chance 0.28, so the frame shows some cells of each image.
	 */
	@Test
	public void fiveArgumentEffectWritesTheCellsAndReturnsTheFrames() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String name = new File(dir.getRoot(), "r").getPath();

		String[] read = TestRuns.quietly(() -> new ImageRectangles().applyEffect(a.getPath(), b.getPath(), 5, name, "", 1, 1, 40, 30));

		assertTrue("starts on the first image", TestPictures.pixel(name + ".1000.jpg", 20, 15).getRed() > 200);
		assertTrue("ends on the second image", TestPictures.pixel(name + ".1005.jpg", 20, 15).getBlue() > 200);
		for (int i = 0; i < 5; i++) {
			assertEquals("frame " + i + " read whole", new File(name + "." + (1000 + i) + ".jpg").length(), read[i].length());
		}
		double red = TestRuns.redShare(name + ".1002.jpg");
		assertTrue("frame 2 shows cells of both images: " + red, red > 0.02 && red < 0.98);
	}
}
