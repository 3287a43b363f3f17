import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageCombineTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File picture(String name, Color c) throws Exception {
		return TestPictures.solid(dir.getRoot(), name, 40, 30, c);
	}

	@Test
	public void mainTenArgumentsKeepsItsCountDownFrames() throws Exception {
		File a = picture("a.jpg", Color.RED);
		File b = picture("b.jpg", Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		ImageCombine.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "0", "0", "40", "30", "0" });

		// pattern other than "0" counts down: the first frame (first picture) is out.1006
		Color first = new Color(ImageIO.read(new File(out + ".1006.jpg")).getRGB(20, 15));
		Color last = new Color(ImageIO.read(new File(out + ".1001.jpg")).getRGB(20, 15));
		assertTrue("out.1006 shows the first picture", first.getRed() > 200 && first.getBlue() < 60);
		assertTrue("out.1001 shows the second picture", last.getBlue() > 200 && last.getRed() < 60);
		assertFalse("the nine-argument run does not follow", new File(out + ".1007.jpg").exists());
	}
}
