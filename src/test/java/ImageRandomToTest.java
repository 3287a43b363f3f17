import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageRandomToTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Share of the pixels of a frame that are red rather than blue. */
	private static double redShare(String frame) throws Exception {
		BufferedImage img = ImageIO.read(new File(frame));
		int red = 0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				Color c = new Color(img.getRGB(x, y));
				if (c.getRed() > c.getBlue()) {
					red++;
				}
			}
		}
		return (double) red / (img.getWidth() * img.getHeight());
	}

	private static void run(String... args) throws Exception {
		Quietly.call(() -> {
			ImageRandomTo.main(args);
			return null;
		});
	}

	@Test
	public void mainDissolvesFromTheSecondPictureToTheFirst() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "r").getPath();

		run(a.getPath(), b.getPath(), "8", out, "000", "0", "0", "40", "30");

		assertEquals("first frame is the second picture", 0.0, redShare(out + ".1001.jpg"), 0.01);
		double mixed = redShare(out + ".1004.jpg");
		assertTrue("middle frame mixes both: " + mixed, mixed > 0.1 && mixed < 0.9);
		assertEquals("last frame is the first picture", 1.0, redShare(out + ".1008.jpg"), 0.01);
	}

	/** Numbered sequences run the same way as single pictures: from the second towards the first. */
	@Test
	public void numberedSequenceDissolvesFromTheSecondPictureToTheFirst() throws Exception {
		for (int i = 0; i < 4; i++) {
			TestPictures.solid(dir.getRoot(), "seqa00" + i + ".jpg", 40, 30, Color.RED);
			TestPictures.solid(dir.getRoot(), "seqb00" + i + ".jpg", 40, 30, Color.BLUE);
		}
		String out = new File(dir.getRoot(), "q").getPath();

		run(new File(dir.getRoot(), "seqa").getPath(), new File(dir.getRoot(), "seqb").getPath(), "4", out, "000",
				"0", "0", "40", "30");

		assertTrue("first frame mostly the second picture", redShare(out + ".1001.jpg") < 0.5);
		assertEquals("last frame is the first picture", 1.0, redShare(out + ".1004.jpg"), 0.01);
	}
}
