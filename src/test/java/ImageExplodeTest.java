import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageExplodeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File picture(String name, Color col) throws Exception {
		return TestPictures.solid(dir.getRoot(), name, 100, 80, col);
	}

	/** share of pixels in frame that are mostly green */
	private double green(File frame) throws Exception {
		BufferedImage img = ImageIO.read(frame);
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				Color c = new Color(img.getRGB(x, y));
				if (c.getGreen() > 150 && c.getRed() < 100) n++;
			}
		}
		return (double) n / (img.getWidth() * img.getHeight());
	}

	@Test
	public void mainBlowsTheCellsApartOverTheBase() throws Exception {
		File orig = picture("orig.jpg", Color.red);
		File base = picture("base.jpg", Color.green);
		String prefix = new File(dir.getRoot(), "f").getPath();

		// original, base, density, frames, work name, frame prefix, order, start, width, height
		ImageExplode.main(new String[] { orig.getPath(), base.getPath(), "8", "4",
				new File(dir.getRoot(), "work").getPath(), prefix, "+", "0", "100", "80" });

		for (int i = 0; i < 4; i++)
			assertTrue("frame " + i, new File(prefix + "." + (1000 + i) + ".jpg").isFile());
		assertTrue("first frame shows the original", green(new File(prefix + ".1000.jpg")) < 0.01);
		double last = green(new File(prefix + ".1003.jpg"));
		assertTrue("cells have moved off the base: " + last, last > 0.5);
		// the steps are saved from f...1000.jpg (1000 + start) on, and copied under the same numbers
		assertTrue("copy of the first step", new File(prefix + "..1000.jpg").isFile());
	}
}
