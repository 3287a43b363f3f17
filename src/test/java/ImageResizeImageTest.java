/*
 * Checks the resize effect's main, which, as asserted here, draws a shrunken copy of the second
 * picture over the centre of the first, using solid 60 x 40 pictures. The first test samples a
 * corner and the centre of frame 1002 and the last frame 1006; the second repeats the run with a
 * second file whose extension is upper case. Both calls use the same nine arguments, six frames at
 * 60 x 40.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageResizeImageTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Every picture in this class is 60 x 40, matching the size passed to main.
	 */
	private File picture(String name, Color c) throws Exception {
		return TestPictures.solid(dir.getRoot(), name, 60, 40, c);
	}

	@Test
	public void mainShrinksSecondImageToCentreAndWritesLastFrame() throws Exception {
		File a = picture("a.jpg", Color.RED);
		File b = picture("b.jpg", Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		ImageResizeImage.main(new String[] { a.getPath(), b.getPath(), "6", prefix, "0", "0", "0", "60", "40" });

		// frame 2 of 6: a 40 x 26 copy of the second image at (10, 6) over the first
		BufferedImage mid = ImageIO.read(new File(prefix + ".1002.jpg"));
		// (3, 3) lies outside the 40 x 26 copy placed at (10, 6), so it must still be red.
		assertTrue("corner shows the first image", new Color(mid.getRGB(3, 3)).getRed() > 200);
		assertTrue("centre shows the shrunken second image", new Color(mid.getRGB(30, 20)).getBlue() > 200);
		File last = new File(prefix + ".1006.jpg");
		// Six frames give files up to .1006, so the frame with the same number as the count is
		// written too.
		assertTrue("frame nrOfImg is written", last.exists());
		assertTrue("last frame shows the first image", TestPictures.pixel(last.getPath(), 30, 20).getRed() > 200);
	}

	@Test
	public void mainTakesASecondImageWithAnUpperCaseExtension() throws Exception {
		File a = picture("a.jpg", Color.RED);
		// The only difference from the first test is the ".JPG" extension of the second picture.
		File b = picture("b.JPG", Color.BLUE);
		String prefix = new File(dir.getRoot(), "fr").getPath();

		ImageResizeImage.main(new String[] { a.getPath(), b.getPath(), "6", prefix, "0", "0", "0", "60", "40" });

		assertTrue("centre of frame 2 shows the shrunken second image",
				TestPictures.pixel(prefix + ".1002.jpg", 30, 20).getBlue() > 200);
		assertTrue("last frame shows the first image", TestPictures.pixel(prefix + ".1006.jpg", 30, 20).getRed() > 200);
	}
}
