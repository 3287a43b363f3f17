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

	/** What the 5-argument mode of main runs, with the output under the temp folder, not /var/www/images. */
	@Test
	public void fiveArgumentEffectWritesTheCellsAndReturnsTheFrames() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String name = new File(dir.getRoot(), "r").getPath();

		String[] read = TestRuns.quietly(() -> new ImageRectangles().applyEffect(a.getPath(), b.getPath(), 4, name, "", 1, 1, 40, 30));

		assertTrue("starts on the first image", TestPictures.pixel(name + ".1000.jpg", 20, 15).getRed() > 200);
		assertTrue("ends on the second image", TestPictures.pixel(name + ".1004.jpg", 20, 15).getBlue() > 200);
		for (int i = 0; i < 4; i++) {
			assertEquals("frame " + i + " read whole", new File(name + "." + (1000 + i) + ".jpg").length(), read[i].length());
		}
	}
}
