/*
 * Checks the projection effect's main by rendering small frames from two generated 60 x 60 JPEG
 * pictures and comparing pixels of the output with the background picture. The picture helper
 * makes inputs with a plain background and an off-centre bar, and diff scores colour distance so
 * that JPEG loss can be tolerated. The tests cover a plain run, a run with three extra colour-key
 * arguments, and a run whose first argument is a prefix of numbered pictures; all of them read
 * frames numbered from 1000.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageProjectTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Fills the background, then a 20 x 50 bar covering x 5 to 24 and y 5 to 54, so the picture's
	 * centre at (30, 30) shows the background colour rather than the bar.
	 */
	private File picture(String name, Color back, Color spot) throws Exception {
		BufferedImage im = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(back);
		g.fillRect(0, 0, 60, 60);
		g.setColor(spot);
		g.fillRect(5, 5, 20, 50);
		File f = new File(dir.getRoot(), name);
		ImageIO.write(im, "jpg", f);
		return f;
	}

	/**
	 * Manhattan distance over the three channels, from 0 to 765; red against black gives 255 + 0 +
	 * 0 = 255. Color(int) drops the alpha byte, so only colour is compared.
	 */
	private static int diff(int p, int q) {
		Color a = new Color(p), b = new Color(q);
		return Math.abs(a.getRed() - b.getRed()) + Math.abs(a.getGreen() - b.getGreen())
				+ Math.abs(a.getBlue() - b.getBlue());
	}

	@Test
	public void mainRendersTurningTexturedSphereOverBackground() throws Exception {
		File a = picture("a.jpg", new Color(40, 60, 200), new Color(250, 220, 30));
		File b = picture("b.jpg", new Color(200, 40, 40), new Color(30, 200, 60));
		String out = new File(dir.getRoot(), "f").getPath();

		// Four frames at 48 x 48 are asked for; the loop below expects at least files .1000 to
		// .1002.
		ImageProject.main(new String[] { a.getPath(), b.getPath(), "4", "48", "48", out, "+", "000", "0", "0" });

		BufferedImage bg = ImageIO.read(b);
		BufferedImage[] f = new BufferedImage[3];
		for (int i = 0; i < 3; i++) {
			f[i] = ImageIO.read(new File(out + "." + (1000 + i) + ".jpg"));
			assertEquals(48, f[i].getWidth());
			// The limits 40 and 60 leave a margin for JPEG compression while still telling the
			// shape apart from the background.
			assertTrue("corner shows the background", diff(f[i].getRGB(2, 2), bg.getRGB(2, 2)) < 40);
			assertTrue("centre shows the shape", diff(f[i].getRGB(24, 24), bg.getRGB(24, 24)) > 60);
		}
		for (int i = 0; i < 2; i++) {
			long d = 0;
			for (int y = 0; y < 48; y++)
				for (int x = 0; x < 48; x++)
					d += diff(f[i].getRGB(x, y), f[i + 1].getRGB(x, y));
			// 48 * 48 * 5 = 11520, an average distance above 5 per pixel, so consecutive frames
			// must change more than compression noise would.
			assertTrue("frame " + i + " and the next differ", d > 48 * 48 * 5);
		}
	}

	@Test
	public void colourKeyMakesThatColourTransparent() throws Exception {
		File a = picture("a.jpg", new Color(40, 60, 200), new Color(250, 220, 30));
		File b = picture("b.jpg", Color.BLACK, Color.BLACK);
		String out = new File(dir.getRoot(), "k").getPath();

		// The three trailing zeros are the colour key; with an all-black second picture every
		// background pixel matches it.
		ImageProject.main(new String[] { a.getPath(), b.getPath(), "2", "48", "48", out, "+", "000", "0", "0",
				"0", "0", "0" });

		BufferedImage f = ImageIO.read(new File(out + ".1000.jpg"));
		// Shifting right by 24 without sign extension leaves the alpha byte: 0 is fully
		// transparent and 255 fully opaque.
		assertEquals("black background keyed out", 0, f.getRGB(2, 2) >>> 24);
		assertEquals("shape stays opaque", 255, f.getRGB(24, 24) >>> 24);
	}

	/** A first argument that is a prefix of numbered pictures renders every frame. */
	@Test
	public void numberedFirstPicturesRenderEveryFrame() throws Exception {
		for (int i = 1; i <= 3; i++) {
			// Writes seq001.jpg to seq003.jpg; only the prefix "seq" is passed to main below.
			picture("seq00" + i + ".jpg", new Color(40, 60, 200), new Color(250, 220, 30));
		}
		File b = picture("b.jpg", new Color(200, 40, 40), new Color(30, 200, 60));
		String out = new File(dir.getRoot(), "n").getPath();

		ImageProject.main(new String[] { new File(dir.getRoot(), "seq").getPath(), b.getPath(), "4", "48", "48", out, "+",
				"000", "0", "0" });

		BufferedImage bg = ImageIO.read(b);
		for (int i = 0; i < 3; i++) {
			BufferedImage f = ImageIO.read(new File(out + "." + (1000 + i) + ".jpg"));
			assertTrue("frame " + i + " shows the shape", diff(f.getRGB(24, 24), bg.getRGB(24, 24)) > 60);
		}
	}
}
