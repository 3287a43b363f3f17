import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ImageDrieD and ImageDrieDWindow: three textures, frames, prefix, width, height. */
public class ImageDrieDTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Three solid textures (red, green, the blue background) and the output prefix. */
	private String[] args(int frames) throws Exception {
		String[] a = new String[7];
		a[0] = TestPictures.solid(dir.getRoot(), "t1.jpg", 40, 30, Color.RED).getPath();
		a[1] = TestPictures.solid(dir.getRoot(), "t2.jpg", 40, 30, Color.GREEN).getPath();
		a[2] = TestPictures.solid(dir.getRoot(), "t3.jpg", 40, 30, Color.BLUE).getPath();
		a[3] = "" + frames;
		a[4] = new File(dir.getRoot(), "out").getPath();
		a[5] = "40";
		a[6] = "30";
		return a;
	}

	private static boolean blue(Color c) {
		return c.getBlue() > 200 && c.getRed() < 60 && c.getGreen() < 60;
	}

	@Test
	public void mainGrowsATexturedBoxOverTheThirdTexture() throws Exception {
		String[] a = args(4);

		ImageDrieD.main(a);

		assertTrue("out.1000: background", blue(TestPictures.pixel(a[4] + ".1000.jpg", 20, 10)));
		assertTrue("out.1004: a face of the box", !blue(TestPictures.pixel(a[4] + ".1004.jpg", 20, 15)));
	}

	@Test
	public void windowMainOpensTheWingsOntoTheThirdTexture() throws Exception {
		String[] a = args(4);

		ImageDrieDWindow.main(a);

		Color first = TestPictures.pixel(a[4] + ".1000.jpg", 10, 15);
		assertTrue("out.1000: the first wing", first.getRed() > 200 && first.getBlue() < 60);
		assertTrue("out.1004: wings open", blue(TestPictures.pixel(a[4] + ".1004.jpg", 20, 15)));
	}
}
