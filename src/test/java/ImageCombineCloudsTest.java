import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
