/*
 * Runs ImageMotionTo on two identical pictures that are red on the left and blue on the right,
 * then reads each of the three frames back. The far halves must keep their colours, while the band
 * of mixed pixels along row 25 must be wider in frame 3 than in frame 1.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMotionToTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainBlursTheEdgeMoreEachFrameAndKeepsTheFarHalves() throws Exception {
		File a = TestPictures.halves(dir.getRoot(), "a.jpg", 60, 40, Color.RED, Color.BLUE);
		File b = TestPictures.halves(dir.getRoot(), "b.jpg", 60, 40, Color.RED, Color.BLUE);
		String out = new File(dir.getRoot(), "m").getPath();

		// 60 / split 20 = 3 frames; dx 8 blurs across the left/right edge, dy 2 along it
		TestRuns.quietly(() -> ImageMotionTo.main(new String[] { a.getPath(), b.getPath(), out, "20", "000", "0", "0",
				"2", "60", "40", "8", "2" }));

		// Indexed directly by k, so slot 0 is never filled.
		int[] mixed = new int[4];
		for (int k = 1; k <= 3; k++) {
			// Frames are named prefix_1000k.jpg; for k = 1 that is m_10001.jpg.
			BufferedImage frame = ImageIO.read(new File(out + "_1000" + k + ".jpg"));
			Color left = new Color(frame.getRGB(12, 25));
			Color right = new Color(frame.getRGB(50, 25));
			assertTrue("frame " + k + " far left stays red: " + left, left.getRed() > 200 && left.getBlue() < 60);
			assertTrue("frame " + k + " far right stays blue: " + right, right.getBlue() > 200 && right.getRed() < 60);
			for (int x = 0; x < 60; x++) {
				Color c = new Color(frame.getRGB(x, 25));
				// A pixel counts as mixed when both red and blue exceed 60, as in the blurred band
				// around the red and blue edge at x 30.
				if (c.getRed() > 60 && c.getBlue() > 60) {
					mixed[k]++;
				}
			}
		}
		assertTrue("the edge band widens: " + mixed[1] + " then " + mixed[3], mixed[3] > mixed[1] && mixed[3] >= 5);
	}
}
