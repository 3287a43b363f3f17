import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMotionToTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainWritesBlurredFramesThatKeepTheRedChannel() throws Exception {
		BufferedImage in = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 40; x++) {
				in.setRGB(x, y, (y < 15 ? new Color(220, 30, 30) : new Color(30, 30, 220)).getRGB());
			}
		}
		File a = new File(dir.getRoot(), "a.jpg");
		File b = new File(dir.getRoot(), "b.jpg");
		ImageIO.write(in, "jpg", a);
		ImageIO.write(in, "jpg", b);
		String out = new File(dir.getRoot(), "m").getPath();

		// the program prints every sample it reads; keep the test output quiet
		PrintStream old = System.out;
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try {
			ImageMotionTo.main(new String[] { a.getPath(), b.getPath(), out, "20", "000", "0", "0", "2",
					"40", "30", "4", "4" });
		} finally {
			System.setOut(old);
		}

		File frame = new File(out + "_10002.jpg");
		assertTrue("last frame written", frame.exists());
		BufferedImage res = ImageIO.read(frame);
		Color red = new Color(res.getRGB(20, 8));
		assertTrue("red area keeps its red: " + red, red.getRed() > 170 && red.getBlue() < 90);
		int changed = 0;
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 40; x++) {
				Color c = new Color(res.getRGB(x, y));
				Color o = new Color(in.getRGB(x, y));
				if (Math.abs(c.getRed() - o.getRed()) + Math.abs(c.getBlue() - o.getBlue()) > 120) {
					changed++;
				}
			}
		}
		assertTrue("the averaging moved colours: " + changed, changed > 20);
	}
}
