import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignatureTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Runs Signature at 40 x 30 with the given rounds and colour and reads the picture back. */
	private BufferedImage run(int rounds, int r, int g, int b) throws Exception {
		String out = new File(dir.getRoot(), "sig.jpg").getPath();
		Signature.main(new String[] { "40", "30", "" + rounds, out, "" + r, "" + g, "" + b });
		return ImageIO.read(new File(out));
	}

	/**
	 * How much brighter (r + g + b) the right quarter of the top four rows is than the left
	 * quarter. The see-through sky is the same across a row, so only the colour-to-white sunset
	 * under it can make the two differ.
	 */
	private static double topRise(BufferedImage res) {
		int left = 0, right = 0;
		for (int y = 0; y < 4; y++)
			for (int x = 0; x < 10; x++) {
				Color l = new Color(res.getRGB(x, y));
				Color r = new Color(res.getRGB(39 - x, y));
				left += l.getRed() + l.getGreen() + l.getBlue();
				right += r.getRed() + r.getGreen() + r.getBlue();
			}
		return (right - left) / 40.0;
	}

	@Test
	public void mainDrawsASkyThatFadesToWhite() throws Exception {
		// no rounds of strokes, so only the sky gradient is drawn
		BufferedImage res = run(0, 0, 0, 0);

		assertEquals(40, res.getWidth());
		assertEquals(30, res.getHeight());
		int top = 0, bottom = 0;
		for (int x = 0; x < 40; x++) {
			top += new Color(res.getRGB(x, 0)).getRed();
			bottom += new Color(res.getRGB(x, 29)).getRed();
		}
		assertTrue("the top row is darker than the bottom row", top / 40 < 210 && bottom / 40 > 240);
		// at least 6/255 of the black shows through the sky at the left, none at the right
		assertTrue("the black shows at the top left: " + topRise(res), topRise(res) > 4);
		BufferedImage white = run(0, 255, 255, 255);
		assertTrue("white under the sky, so the top is even: " + topRise(white), Math.abs(topRise(white)) < 2);
	}

	@Test
	public void mainDrawsStrokesThatBreakTheFade() throws Exception {
		BufferedImage res = run(30, 0, 0, 0);

		// without strokes every pixel is at most as bright as the one below it
		int breaks = 0;
		for (int y = 0; y < 29; y++)
			for (int x = 0; x < 40; x++) {
				Color c = new Color(res.getRGB(x, y));
				Color below = new Color(res.getRGB(x, y + 1));
				if (c.getRed() + c.getGreen() + c.getBlue() - below.getRed() - below.getGreen() - below.getBlue() > 60)
					breaks++;
			}
		assertTrue("strokes drawn: " + breaks, breaks >= 20);
	}
}
