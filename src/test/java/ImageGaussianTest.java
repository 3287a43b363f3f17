import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageGaussianTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainFramesGrowBlurrier() throws Exception {
		File src = new File(dir.getRoot(), "in.jpg");
		ImageIO.write(ImageFrequencyTest.checkerboard(100, 80), "jpg", src);
		String prefix = new File(dir.getRoot(), "gau").getPath();

		// picture, frames, name, "+", format, start, end offset, width, height
		ImageGaussian.main(new String[] { src.getPath(), "3", prefix, "+", "000", "0", "0", "100", "80" });

		long last = Long.MAX_VALUE;
		for (int i = 0; i < 3; i++) {
			BufferedImage f = ImageIO.read(new File(prefix + "." + (1000 + i) + ".jpg"));
			assertEquals(100, f.getWidth());
			long e = ImageFrequencyTest.edges(f);
			assertTrue("frame " + i + " blurrier than the one before", e < last);
			last = e;
		}
		assertTrue("last frame not flat", last > 10000);
	}

	@Test
	public void mainTenthArgumentWritesThePhaseSpectrum() throws Exception {
		BufferedImage in = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 80; y++)
			for (int x = 0; x < 100; x++)
				in.setRGB(x, y, (x + y) * 0x010101);
		File src = new File(dir.getRoot(), "in.jpg");
		ImageIO.write(in, "jpg", src);
		File out = new File(dir.getRoot(), "phase.jpg");

		ImageGaussian.main(new String[] { src.getPath(), "2", out.getPath(), "+", "000", "0", "0", "100", "80", "0" });

		BufferedImage f = ImageIO.read(out);
		assertEquals(100, f.getWidth());
		assertEquals(80, f.getHeight());
		// grey everywhere, and far more broken up than the smooth ramp it comes from
		for (int y = 0; y < 80; y += 7)
			for (int x = 0; x < 100; x += 7) {
				int rgb = f.getRGB(x, y);
				assertTrue(Math.abs((rgb >> 16 & 0xff) - (rgb & 0xff)) < 20);
			}
		assertTrue(ImageFrequencyTest.edges(f) > 10 * ImageFrequencyTest.edges(in));
	}
}
