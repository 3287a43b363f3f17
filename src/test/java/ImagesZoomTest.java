import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagesZoomTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSixteenArgumentsWritesTheCosineSeries() throws Exception {
		BufferedImage in = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = in.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 30);
		g.setColor(Color.BLUE);
		g.fillRect(20, 0, 20, 30);
		String prefix = new File(dir.getRoot(), "in").getPath();
		ImageIO.write(in, "jpg", new File(prefix + ".1.jpg"));
		String out = new File(dir.getRoot(), "out").getPath();

		ImagesZoom.main(new String[] { prefix, "40", "30", out, "2", "x", dir.getRoot().getPath(), "0",
				"x", "x", "x", "x", "x", "0", "x", "0" });

		// 2 * args[4] frames numbered from (args[15] + 1) * 2 * args[4] + 1000000
		for (int n = 1000004; n < 1000008; n++) {
			File f = new File(out + "R3D" + n + ".jpg");
			assertTrue(f.getName() + " is written", f.exists());
			BufferedImage res = ImageIO.read(f);
			assertTrue("left half red", new Color(res.getRGB(5, 15)).getRed() > 180);
			assertTrue("right half blue", new Color(res.getRGB(35, 15)).getBlue() > 180);
		}
	}
}
