import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBlurTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainBlursNumberedFrameFromPrefix() throws Exception {
		// left half black, right half white
		BufferedImage in = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 30; y++) {
			for (int x = 20; x < 40; x++) {
				in.setRGB(x, y, Color.WHITE.getRGB());
			}
		}
		ImageIO.write(in, "jpg", new File(dir.getRoot(), "f001.jpg"));
		String out = new File(dir.getRoot(), "out").getPath();

		// prefix "f" with pattern "000" and start 0 reads f001.jpg; column shift 20
		ImageBlur.main(new String[] { new File(dir.getRoot(), "f").getPath(), "2", out, "+", "000", "0", "40",
				"30", "0", "20", "0" });

		int still = new Color(ImageIO.read(new File(out + ".1000.jpg")).getRGB(10, 15)).getRed();
		int moved = new Color(ImageIO.read(new File(out + ".1002.jpg")).getRGB(10, 15)).getRed();
		assertTrue("first frame is the unshifted picture", still < 40);
		assertTrue("last frame mixes in the white half 15 pixels to the right", moved > 90 && moved < 170);
	}
}
