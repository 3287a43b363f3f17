import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBarSlideTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The five-argument mode of main hands its arguments to applyEffect with a fixed name under
	 * /var/www/images; here the same call gets a name in the temp folder.
	 */
	@Test
	public void fiveArgumentEffectReturnsTheFrames() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String name = new File(dir.getRoot(), "p").getPath();

		String[] frames = new ImageBarSlide().applyEffect(a.getPath(), b.getPath(), 4, name, "", 1, 1, 40, 30);

		assertEquals(4, frames.length);
		for (int i = 0; i < 4; i++) {
			assertEquals("frame " + i + " read whole", new File(name + "." + (1000 + i) + ".jpg").length(),
					frames[i].length());
		}
		assertTrue("starts on the first picture", TestPictures.pixel(name + ".1000.jpg", 20, 15).getRed() > 200);
		assertTrue("ends on the second picture", TestPictures.pixel(name + ".1003.jpg", 20, 15).getBlue() > 200);
	}
}
