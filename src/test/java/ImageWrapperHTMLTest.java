/*
 * Checks the HTML renderer's main, which is passed a page, an output name and a target height. The
 * first test gives a short page fragment and expects a PNG at least as tall as the target, a JPEG
 * cropped to exactly that height, and a count of passes written to a file in the working
 * directory. The second test counts rows of dark pixels in the PNG to confirm that the four lines
 * of a pre block keep their line breaks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageWrapperHTMLTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainPadsTheFragmentUntilTheRenderIsTallEnough() throws Exception {
		File page = dir.newFile("page.html");
		// The page has no closing tags, and its body colour is blue so that cropped pixels can be
		// checked against it.
		Files.write(page.toPath(), "<html><body bgcolor=\"#0000ff\">\n<p>short</p>\n".getBytes());
		String out = new File(dir.getRoot(), "out").getPath();

		ImageWrapperHTML.main(new String[] { page.getPath(), out, "60" });

		// the pass count goes to a file named like the height in the working directory
		File count = new File("60");
		// The file holds only a decimal count; it is deleted at once because it sits outside the
		// temporary folder and would otherwise outlive the test.
		int passes = Integer.parseInt(new String(Files.readAllBytes(count.toPath())));
		count.delete();
		assertTrue("passes counted", passes >= 1);
		assertTrue("full render", ImageIO.read(new File(out + ".png")).getHeight() >= 60);
		// The PNG may be taller than 60, but the JPEG at the bare output name must be exactly the
		// height that was passed.
		assertEquals("JPEG cropped to the height", 60, ImageIO.read(new File(out)).getHeight());
		assertTrue("page colour", TestPictures.pixel(out, 5, 55).getBlue() > 200);
	}

	@Test
	public void mainKeepsTheLineBreaksOfPreformattedText() throws Exception {
		File page = dir.newFile("pre.html");
		// A white body with four X lines in a pre block, each on its own line.
		Files.write(page.toPath(), "<html><body bgcolor=\"#ffffff\">\n<pre>\nX\nX\nX\nX</pre>\n".getBytes());
		String out = new File(dir.getRoot(), "pre").getPath();

		ImageWrapperHTML.main(new String[] { page.getPath(), out, "61" });

		// The pass-count file named after the height is deleted here as well, since the test does
		// not read it.
		new File("61").delete();
		// each X of the four lines is a band of rows with dark pixels
		BufferedImage full = ImageIO.read(new File(out + ".png"));
		int bands = 0;
		boolean inBand = false;
		for (int y = 0; y < full.getHeight(); y++) {
			boolean dark = false;
			for (int x = 0; x < full.getWidth(); x++)
				dark |= new Color(full.getRGB(x, y)).getRed() < 100;
			// A band starts where a dark row follows a light one; four separate lines give four
			// bands, while lines run together would give fewer.
			if (dark && !inBand)
				bands++;
			inBand = dark;
		}
		assertEquals("lines rendered", 4, bands);
	}
}
