import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTransposeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainTurnsThePictureAQuarterClockwise() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 20, Color.RED, Color.BLUE);

		ImageTranspose.main(new String[] { in.getPath(), "1", "0" });

		assertEquals(40, ImageIO.read(in).getHeight());
		assertTrue("left half turned to the top", TestPictures.pixel(in.getPath(), 10, 5).getRed() > 200);
		assertTrue("right half turned to the bottom", TestPictures.pixel(in.getPath(), 10, 35).getBlue() > 200);
	}
}
