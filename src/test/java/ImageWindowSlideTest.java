/*
 * Checks the window-slide effect's main on solid red and blue 50 x 40 pictures with a 40 x 30
 * output size. The assertions expect main to rewrite both inputs at the output size, to start
 * frame .1000 on the first picture and to end frame .1006 on the second.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageWindowSlideTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainSlidesFromTheFirstPictureToTheSecond() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 50, 40, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 50, 40, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		// Six frames, output prefix, "000", "1", "6", then 40 x 30; the checks read .1000 and
		// .1006.
		ImageWindowSlide.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "1", "6", "40", "30" });

		// The input was 50 wide, so a width of 40 shows main wrote it back at the output size.
		assertEquals("inputs rewritten at 40 x 30", 40, ImageIO.read(a).getWidth());
		assertTrue("first frame is picture 1", TestPictures.pixel(out + ".1000.jpg", 20, 15).getRed() > 200);
		assertTrue("last frame is picture 2", TestPictures.pixel(out + ".1006.jpg", 20, 15).getBlue() > 200);
	}
}
