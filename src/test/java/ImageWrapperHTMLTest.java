import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		Files.write(page.toPath(), "<html><body bgcolor=\"#0000ff\">\n<p>short</p>\n".getBytes());
		String out = new File(dir.getRoot(), "out").getPath();

		ImageWrapperHTML.main(new String[] { page.getPath(), out, "60" });

		// the pass count goes to a file named like the height in the working directory
		File count = new File("60");
		int passes = Integer.parseInt(new String(Files.readAllBytes(count.toPath())));
		count.delete();
		assertTrue("passes counted", passes >= 1);
		assertTrue("full render", ImageIO.read(new File(out + ".png")).getHeight() >= 60);
		assertEquals("JPEG cropped to the height", 60, ImageIO.read(new File(out)).getHeight());
		assertTrue("page colour", TestPictures.pixel(out, 5, 55).getBlue() > 200);
	}
}
