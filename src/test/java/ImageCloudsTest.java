/*
 * Checks that ImageClouds.main, given an output path, a width and a height, writes a 60 by 40
 * picture. It counts light specks as pixels whose green is above 210.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageCloudsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainWritesACloudWithLightSpecksOfTheGivenSize() throws Exception {
		File out = new File(dir.getRoot(), "clouds.jpg");

		ImageClouds.main(new String[] { out.getPath(), "60", "40" });

		BufferedImage img = ImageIO.read(out);
		assertEquals(60, img.getWidth());
		assertEquals(40, img.getHeight());
		// the paper and the walks stay at or below green 189; only the specks (200, 230, 230)
		// go above 210
		int light = 0;
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 60; x++)
				if (new Color(img.getRGB(x, y)).getGreen() > 210)
					light++;
		// At least 20 of the 2400 pixels must be light.
		assertTrue("light specks drawn over the cloud: " + light, light >= 20);
	}
}
