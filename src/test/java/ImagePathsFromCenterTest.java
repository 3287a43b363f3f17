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
	 * /var/www/images; here the same call gets a name in the temp folder. In frame 2 of 10 the
	 * second image shows along 2-pixel-wide random paths that all start at the centre.
	 */
	@Test
	public void fiveArgumentEffectUsesTheGivenHeight() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 60, 40, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 60, 40, Color.BLUE);
		String name = new File(dir.getRoot(), "p").getPath();

		String[] read = TestRuns.quietly(() -> new ImagePathsFromCenter().applyEffect(a.getPath(), b.getPath(), 10, name, "", 1, 1, 60, 40));

		File first = new File(name + ".1000.jpg");
		File last = new File(name + ".1010.jpg");
		assertTrue("frames written", first.exists() && last.exists());
		BufferedImage f0 = ImageIO.read(first);
		BufferedImage f10 = ImageIO.read(last);
		assertTrue("frames keep the given size", f0.getWidth() == 60 && f0.getHeight() == 40);
		assertTrue("starts on the first image", new Color(f0.getRGB(30, 20)).getRed() > 200);
		assertTrue("ends on the second image", new Color(f10.getRGB(30, 20)).getBlue() > 200);
		for (int i = 0; i < 10; i++) {
			assertEquals("frame " + i + " read whole", new File(name + "." + (1000 + i) + ".jpg").length(), read[i].length());
		}
		Color centre = TestPictures.pixel(name + ".1002.jpg", 31, 21);
		assertTrue("frame 2 shows the second image at the centre", centre.getBlue() > centre.getRed());
		double red = TestRuns.redShare(name + ".1002.jpg");
		assertTrue("and the first image off the paths: " + red, red > 0.1);
	}
}
