/*
 * Checks the two modes of ImageCombineClouds.main. With three arguments it writes a GIF of grey
 * bands at the given size. With ten it fades from a red to a blue picture through a cloud picture
 * written to a middle path, which is deleted afterwards. meanGreen averages a frame's green
 * channel; the fade test relies on it because pure red and pure blue carry no green.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageCombineCloudsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainThreeArgumentsWritesTheCurveGif() throws Exception {
		File gif = new File(dir.getRoot(), "c.gif");

		ImageCombineClouds.main(new String[] { "60", "40", gif.getPath() });

		BufferedImage img = ImageIO.read(gif);
		assertEquals(60, img.getWidth());
		// The alpha byte is masked off so only the RGB value is compared with 0x808080.
		int grey = 0;
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 60; x++)
				if ((img.getRGB(x, y) & 0xffffff) == 0x808080)
					grey++;
		assertTrue("grey bands drawn", grey > 0);
	}
	@Test
	public void mainTenArgumentsFadesFromTheFirstPictureToTheSecond() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		File mid = new File(dir.getRoot(), "mid.jpg");
		String out = new File(dir.getRoot(), "out").getPath();

		ImageCombineClouds.main(new String[] { a.getPath(), b.getPath(), mid.getPath(), "4", out, "0", "0", "0", "40", "30" });

		// The fade runs from out.1001 to out.1005.
		Color first = TestPictures.pixel(out + ".1001.jpg", 20, 15);
		Color last = TestPictures.pixel(out + ".1005.jpg", 20, 15);
		assertTrue("out.1001 shows the first picture", first.getRed() > 200 && first.getBlue() < 60);
		assertTrue("out.1005 shows the second picture", last.getBlue() > 200 && last.getRed() < 60);
		assertFalse("the cloud picture is deleted", mid.exists());
		// red and blue have no green, so green in between can only come from the cloud picture:
		// out.1003 is the clouds, out.1002 and out.1004 are halfway to and from them
		double clouds = meanGreen(out + ".1003.jpg");
		assertTrue("out.1003 shows the cloud picture", clouds > 20);
		// Tolerance clouds / 8: with clouds at 40, out.1002 must average between 15 and 25.
		assertEquals("out.1002 is halfway to the clouds", clouds / 2, meanGreen(out + ".1002.jpg"), clouds / 8);
		assertEquals("out.1004 is halfway from the clouds", clouds / 2, meanGreen(out + ".1004.jpg"), clouds / 8);
	}

	/**
	 * Reads a frame and returns the mean of its green channel over width * height pixels, from 0
	 * to 255.
	 */
	private static double meanGreen(String frame) throws Exception {
		BufferedImage img = ImageIO.read(new File(frame));
		double sum = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				sum += new Color(img.getRGB(x, y)).getGreen();
		return sum / (img.getWidth() * img.getHeight());
	}
}
