import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagePathsFromCenterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The five-argument mode of main hands its arguments to applyEffect with a fixed name under
	 * /var/www/images; here the same call gets a name in the temp folder.
	 */
	@Test
	public void fiveArgumentEffectUsesTheGivenHeight() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String name = new File(dir.getRoot(), "p").getPath();

		String[] read = TestRuns.quietly(() -> new ImagePathsFromCenter().applyEffect(a.getPath(), b.getPath(), 4, name, "", 1, 1, 40, 30));

		File first = new File(name + ".1000.jpg");
		File last = new File(name + ".1004.jpg");
		assertTrue("frames written", first.exists() && last.exists());
		BufferedImage f0 = ImageIO.read(first);
		BufferedImage f4 = ImageIO.read(last);
		assertTrue("frames keep the given size", f0.getWidth() == 40 && f0.getHeight() == 30);
		assertTrue("starts on the first image", new Color(f0.getRGB(20, 15)).getRed() > 200);
		assertTrue("ends on the second image", new Color(f4.getRGB(20, 15)).getBlue() > 200);
		for (int i = 0; i < 4; i++) {
			assertEquals("frame " + i + " read whole", new File(name + "." + (1000 + i) + ".jpg").length(), read[i].length());
		}
	}
}
