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

	/**
	 * Three solid textures (white, green, the blue background) and the output prefix. White and
	 * green are none of the flat face colours, so a face shows them only once it is textured.
	 */
	private String[] args(int frames) throws Exception {
		String[] a = new String[7];
		a[0] = TestPictures.solid(dir.getRoot(), "t1.jpg", 40, 30, Color.WHITE).getPath();
		a[1] = TestPictures.solid(dir.getRoot(), "t2.jpg", 40, 30, Color.GREEN).getPath();
		a[2] = TestPictures.solid(dir.getRoot(), "t3.jpg", 40, 30, Color.BLUE).getPath();
		a[3] = "" + frames;
		a[4] = new File(dir.getRoot(), "out").getPath();
		a[5] = "40";
		a[6] = "30";
		return a;
	}

	/** Each channel within 60 of the wanted colour. */
	private static boolean near(Color c, Color want) {
		return Math.abs(c.getRed() - want.getRed()) < 60 && Math.abs(c.getGreen() - want.getGreen()) < 60
				&& Math.abs(c.getBlue() - want.getBlue()) < 60;
	}

	@Test
	public void mainGrowsATexturedBoxOverTheThirdTexture() throws Exception {
		String[] a = args(4);

		ImageDrieD.main(a);

		assertTrue("out.1000: background", near(TestPictures.pixel(a[4] + ".1000.jpg", 20, 10), Color.BLUE));
		// the red or blue face in the bottom left shows the first texture
		assertTrue("out.1003: a face in the first texture",
				near(TestPictures.pixel(a[4] + ".1003.jpg", 6, 25), Color.WHITE));
		// the yellow, grey or purple face shows the second texture
		assertTrue("out.1004: a face in the second texture",
				near(TestPictures.pixel(a[4] + ".1004.jpg", 10, 20), Color.GREEN));
	}

	@Test
	public void windowMainOpensTheWingsOntoTheThirdTexture() throws Exception {
		String[] a = args(4);

		ImageDrieDWindow.main(a);

		// the red wing shows the first texture, the blue wing the second
		assertTrue("out.1000: the first wing", near(TestPictures.pixel(a[4] + ".1000.jpg", 10, 15), Color.WHITE));
		assertTrue("out.1002: the second wing", near(TestPictures.pixel(a[4] + ".1002.jpg", 30, 15), Color.GREEN));
		assertTrue("out.1004: wings open", near(TestPictures.pixel(a[4] + ".1004.jpg", 20, 15), Color.BLUE));
	}
}
