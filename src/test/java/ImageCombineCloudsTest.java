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

		Color first = TestPictures.pixel(out + ".1001.jpg", 20, 15);
		Color last = TestPictures.pixel(out + ".1005.jpg", 20, 15);
		assertTrue("out.1001 shows the first picture", first.getRed() > 200 && first.getBlue() < 60);
		assertTrue("out.1005 shows the second picture", last.getBlue() > 200 && last.getRed() < 60);
		assertFalse("the cloud picture is deleted", mid.exists());
	}
}
