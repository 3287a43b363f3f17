/*
 * Builds a 40 x 20 picture whose left quarter is red and runs ImageMirror with the input, the
 * output and a third argument of 0. It then checks that the red band has moved to the right edge.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMirrorTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainMirrorsLeftToRight() throws Exception {
		BufferedImage in = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 20; y++) {
			for (int x = 0; x < 10; x++) {
				in.setRGB(x, y, Color.RED.getRGB());
			}
		}
		File src = new File(dir.getRoot(), "a.jpg");
		File out = new File(dir.getRoot(), "out.jpg");
		ImageIO.write(in, "jpg", src);

		ImageMirror.main(new String[] { src.getPath(), out.getPath(), "0" });

		BufferedImage res = ImageIO.read(out);
		// Column 35 lies in the mirrored band x 30..39, and column 4 lies in the band x 0..9 that
		// the red left.
		assertTrue("red moved to the right edge", new Color(res.getRGB(35, 10)).getRed() > 200);
		assertTrue("left edge no longer red", new Color(res.getRGB(4, 10)).getRed() < 60);
	}
}
