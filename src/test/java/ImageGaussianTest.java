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
		// one white pixel at (1, 0): its spectrum is e^(-2 pi i u / 100), whose phase falls by
		// 2 pi / 100 per column and is the same in every row
		BufferedImage in = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
		in.setRGB(1, 0, 0xffffff);
		File src = new File(dir.getRoot(), "in.jpg");
		ImageIO.write(in, "jpg", src);
		File out = new File(dir.getRoot(), "phase.jpg");

		ImageGaussian.main(new String[] { src.getPath(), "2", out.getPath(), "+", "000", "0", "0", "100", "80", "0" });

		BufferedImage f = ImageIO.read(out);
		assertEquals(100, f.getWidth());
		assertEquals(80, f.getHeight());
		// with DC at column 50 the phase is pi - 2 pi x / 100, and -pi..pi is drawn as 0..255: a
		// ramp from white at the left to black at the right. Both ends are the same angle, so the
		// distance wraps round; JPEG blurs single pixels, so the mean distance is checked
		double off = 0;
		for (int y = 0; y < 80; y++)
			for (int x = 0; x < 100; x++) {
				double d = Math.abs((f.getRGB(x, y) & 0xff) - 255 * (100 - x) / 100.0);
				off += Math.min(d, 255 - d);
			}
		assertTrue("mean distance from the phase ramp " + off / 8000, off / 8000 < 15);
	}
}
