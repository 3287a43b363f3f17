import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignatureTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainDrawsASkyThatFadesToWhite() throws Exception {
		String out = new File(dir.getRoot(), "sig.jpg").getPath();

		// no rounds of strokes, so only the sky gradient is drawn
		Signature.main(new String[] { "40", "30", "0", out, "0", "0", "0" });

		BufferedImage res = ImageIO.read(new File(out));
		assertEquals(40, res.getWidth());
		assertEquals(30, res.getHeight());
		int top = 0, bottom = 0;
		for (int x = 0; x < 40; x++) {
			top += new Color(res.getRGB(x, 0)).getRed();
			bottom += new Color(res.getRGB(x, 29)).getRed();
		}
		assertTrue("the top row is darker than the bottom row", top / 40 < 210 && bottom / 40 > 240);
	}
}
