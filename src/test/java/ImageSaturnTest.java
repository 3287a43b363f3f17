/*
 * Checks the colour-reduction main by posterising a picture whose halves are orange-brown and
 * white into four colours. The assertions expect each channel to drop to the lower edge of its
 * band of 63.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSaturnTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainMapsEveryChannelOntoTheLowerEdgeOfItsBand() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, new Color(200, 100, 30), Color.WHITE);
		String out = new File(dir.getRoot(), "out.jpg").getPath();

		ImageSaturn.main(new String[] { in.getPath(), out, "0", "0", "4" });

		// 4 colours: bands of 63 starting at 0, 63, 126 and 189; white lies above the last band
		Color left = TestPictures.pixel(out, 5, 15);
		assertEquals(189, left.getRed(), 6);
		assertEquals(63, left.getGreen(), 6);
		assertEquals(0, left.getBlue(), 6);
		// 255 lies past 4 * 63 = 252, above the start of the last band, yet must still map to 189.
		assertEquals("white maps onto the last band, not black", 189, TestPictures.pixel(out, 35, 15).getGreen(), 6);
	}
}
