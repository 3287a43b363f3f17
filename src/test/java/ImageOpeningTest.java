/*
 * Runs ImageOpening end to end twice, on a solid red and a solid blue picture: once as JPEG and
 * once converted to PNG. Frames are measured with TestRuns.redShare and TestPictures.pixel. In
 * both runs frame 1000 must be all red and frame 1006 all blue. The JPEG run also checks that
 * frame 1002 has a blue band through the centre, with red remaining elsewhere.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageOpeningTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A band of the second picture opens through the centre of the first. */
	@Test
	public void mainOpensABandOfTheSecondPicture() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "o").getPath();

		TestRuns.quietly(() -> ImageOpening.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "0", "0", "40", "30" }));

		assertEquals("first frame is the first picture", 1.0, TestRuns.redShare(out + ".1000.jpg"), 0.01);
		assertTrue("band through the centre", TestPictures.pixel(out + ".1002.jpg", 20, 15).getBlue() > 200);
		double band = TestRuns.redShare(out + ".1002.jpg");
		// A share below 0.95 shows that the band is there, and a share above 0.3 shows that it has
		// not yet covered most of the frame.
		assertTrue("the rest is still the first picture: " + band, band > 0.3 && band < 0.95);
		assertEquals("last frame is the second picture", 0.0, TestRuns.redShare(out + ".1006.jpg"), 0.01);
	}

	/** PNG pictures are read like JPEG ones. */
	@Test
	public void mainOpensPngPictures() throws Exception {
		File a = new File(dir.getRoot(), "a.png");
		File b = new File(dir.getRoot(), "b.png");
		// The PNG files are made by reading the JPEG pictures back, so both runs start from the
		// same pixels.
		ImageIO.write(ImageIO.read(TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED)), "png", a);
		ImageIO.write(ImageIO.read(TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE)), "png", b);
		String out = new File(dir.getRoot(), "o").getPath();

		TestRuns.quietly(() -> ImageOpening.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "0", "0", "40", "30" }));

		assertEquals("first frame is the first picture", 1.0, TestRuns.redShare(out + ".1000.jpg"), 0.01);
		assertEquals("last frame is the second picture", 0.0, TestRuns.redShare(out + ".1006.jpg"), 0.01);
	}
}
