import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBarSlideTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The five-argument mode of main hands its arguments to applyEffect with a fixed name under
	 * /var/www/images; here the same call gets a name in the temp folder. Direction 1 with one
	 * piece grows one full-width bar of the second picture from the top or the bottom edge; in
	 * frame 2 of 10 it is 20 to 40 percent of the height.
	 */
	@Test
	public void fiveArgumentEffectReturnsTheFrames() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.halves(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE, Color.GREEN);
		String name = new File(dir.getRoot(), "p").getPath();

		String[] frames = new ImageBarSlide().applyEffect(a.getPath(), b.getPath(), 10, name, "", 1, 1, 40, 30);

		assertEquals(10, frames.length);
		for (int i = 0; i < 10; i++) {
			assertEquals("frame " + i + " read whole", new File(name + "." + (1000 + i) + ".jpg").length(),
					frames[i].length());
		}
		assertTrue("starts on the first picture", TestPictures.pixel(name + ".1000.jpg", 20, 15).getRed() > 200);
		assertTrue("ends on the second picture", TestPictures.pixel(name + ".1009.jpg", 10, 15).getBlue() > 200);
		String mid = name + ".1002.jpg";
		int edge = TestPictures.pixel(mid, 10, 2).getBlue() > 200 ? 2 : 27;
		assertTrue("a bar of the second picture at the top or the bottom", TestPictures.pixel(mid, 10, edge).getBlue() > 200);
		assertTrue("the bar spans the width", TestPictures.pixel(mid, 30, edge).getGreen() > 200);
		assertTrue("the first picture at the other edge", TestPictures.pixel(mid, 20, 29 - edge).getRed() > 200);
		assertTrue("and in the middle", TestPictures.pixel(mid, 20, 15).getRed() > 200);
	}

	/**
	 * The three-argument mode draws grey closed curves whose first control point lies anywhere
	 * in the width; at 1000 pixels a curve takes thousands of steps, each of which was a nested
	 * call that overflowed the stack.
	 */
	@Test
	public void threeArgumentModeWritesTheGreyCurvesOnAWidePicture() throws Exception {
		String out = new File(dir.getRoot(), "curves.gif").getPath();

		ImageBarSlide.main(new String[] { "1000", "480", out });

		BufferedImage img = ImageIO.read(new File(out));
		assertEquals(1000, img.getWidth());
		assertEquals(480, img.getHeight());
		int grey = 0;
		for (int y = 0; y < 480; y++)
			for (int x = 0; x < 1000; x++)
				if (new Color(img.getRGB(x, y)).equals(new Color(128, 128, 128)))
					grey++;
		assertTrue("grey curves are drawn", grey > 0);
	}
}
