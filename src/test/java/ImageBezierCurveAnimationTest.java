/*
 * Runs ImageBezierCurveAnimation.main from a red to a blue picture over four frames, using a mask
 * file the test writes itself. It then checks the centre of the first and the last frame.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBezierCurveAnimationTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Mask 907 is read from mask/907.gif in the working directory; a given mask keeps the run
	 * free of the random shapes of mask -1.
	 */
	@Test
	public void mainGoesFromTheSecondPictureToTheFirst() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();
		// A black mask with a grey 20 by 14 block in the middle.
		BufferedImage mask = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = mask.createGraphics();
		g.setColor(Color.GRAY);
		g.fillRect(10, 8, 20, 14);
		// The mask goes into mask/ under the working directory, not the temp folder, so the test
		// must clean it up itself.
		File maskDir = new File("mask");
		// made records whether this test created the directory, so the finally block removes only
		// what the test added.
		boolean made = maskDir.mkdir();
		File maskFile = new File(maskDir, "907.gif");
		ImageIO.write(mask, "gif", maskFile);
		// Deleting in finally keeps the mask file from staying behind when main throws.
		try {
			ImageBezierCurveAnimation.main(new String[] { a.getPath(), b.getPath(), "0", "40", "30", out, "4", "907" });
		} finally {
			maskFile.delete();
			if (made) {
				maskDir.delete();
			}
		}

		// Four frames are numbered 1000 to 1003.
		assertTrue("starts on the second picture", TestPictures.pixel(out + ".1000.jpg", 20, 15).getBlue() > 200);
		assertTrue("ends on the first picture", TestPictures.pixel(out + ".1003.jpg", 20, 15).getRed() > 200);
	}
}
