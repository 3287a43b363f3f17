/*
 * Checks ImageFrequency on a checkerboard. The board is written as a JPEG and main is run over
 * three frames. Each frame's sharpness is measured with edges and must grow from frame to frame,
 * and the last frame must keep a strong black and white contrast. checkerboard and edges are
 * package-visible and are reused by ImageGaussianTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageFrequencyTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A black and white checkerboard of 8-pixel squares. */
	static BufferedImage checkerboard(int w, int h) {
		BufferedImage in = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				in.setRGB(x, y, ((x / 8 + y / 8) % 2 == 0 ? Color.WHITE : Color.BLACK).getRGB());
		return in;
	}

	/** Sum of the grey steps between horizontal and vertical neighbours. */
	static long edges(BufferedImage img) {
		long sum = 0;
		for (int y = 1; y < img.getHeight(); y++)
			for (int x = 1; x < img.getWidth(); x++) {
				// Only the low (blue) byte is read, which stands for the grey level because the
				// picture is grey. Starting both loops at 1 gives every pixel a left and an upper
				// neighbour.
				int g = img.getRGB(x, y) & 0xff;
				sum += Math.abs(g - (img.getRGB(x - 1, y) & 0xff)) + Math.abs(g - (img.getRGB(x, y - 1) & 0xff));
			}
		return sum;
	}

	@Test
	public void mainFramesGrowSharperWithTheCutOff() throws Exception {
		File src = new File(dir.getRoot(), "in.jpg");
		ImageIO.write(checkerboard(80, 60), "jpg", src);
		String prefix = new File(dir.getRoot(), "freq").getPath();

		// picture, frames, name, "+", format, start, frequency offset, width, height
		ImageFrequency.main(new String[] { src.getPath(), "3", prefix, "+", "000", "0", "0", "80", "60" });

		// Starting at -1 lets frame 0 pass the first comparison even when its edge sum is zero.
		long last = -1;
		for (int i = 0; i < 3; i++) {
			BufferedImage f = ImageIO.read(new File(prefix + "." + (1000 + i) + ".jpg"));
			assertEquals(80, f.getWidth());
			assertEquals(60, f.getHeight());
			long e = edges(f);
			assertTrue("frame " + i + " sharper than the one before", e > last);
			last = e;
		}
		BufferedImage f = ImageIO.read(new File(prefix + ".1002.jpg"));
		int min = 255, max = 0;
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 80; x++) {
				min = Math.min(min, f.getRGB(x, y) & 0xff);
				max = Math.max(max, f.getRGB(x, y) & 0xff);
			}
		assertTrue("last frame shows the checkerboard", max - min > 150);
	}
}
