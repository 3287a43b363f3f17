/*
 * Checks ImageDisilusion through main and through applyEffect, both of which go from the second
 * picture at out.1000 to the first at the last frame. A @Before method makes a red picture a, a
 * blue picture b and an output prefix for each test. assertShowsTheEffect checks the two end
 * frames of a run of a given length. The last test passes second pictures named .JPG and .png,
 * made with two coloured halves so left and right can be told apart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageDisilusionTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Reset before every test by pictures(), because JUnit makes a new instance and a new temp
	 * folder for each test method.
	 */
	private String a, b, out;

	@Before
	public void pictures() throws Exception {
		a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED).getPath();
		b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE).getPath();
		out = new File(dir.getRoot(), "out").getPath();
	}

	/** The frames start on the second picture and end on the first. */
	private void assertShowsTheEffect(int frames) throws Exception {
		Color first = TestPictures.pixel(out + ".1000.jpg", 20, 15);
		// Frames count from 1000, so a run of n frames ends at 1000 + n, for example 1006 for six.
		Color last = TestPictures.pixel(out + "." + (1000 + frames) + ".jpg", 20, 15);
		assertTrue("out.1000 shows the second picture", first.getBlue() > 200 && first.getRed() < 60);
		assertTrue("the last frame shows the first picture", last.getRed() > 200 && last.getBlue() < 60);
	}

	@Test
	public void mainNineArgumentsGoesFromTheSecondPictureToTheFirst() throws Exception {
		ImageDisilusion.main(new String[] { a, b, "6", out, "0", "0", "0", "40", "30" });

		assertShowsTheEffect(6);
		// Past half way the first picture grows in a central oval, here 26 x 20, over the second.
		assertTrue("out.1004 shows the first picture in the middle", TestPictures.pixel(out + ".1004.jpg", 20, 15).getRed() > 200);
		assertTrue("and the second in the corners", TestPictures.pixel(out + ".1004.jpg", 2, 2).getBlue() > 200);
	}

	@Test
	public void applyEffectReturnsTheBytesOfEachFrame() throws Exception {
		// applyEffect returns one string per frame.
		String[] read = new ImageDisilusion().applyEffect(a, b, 4, out, "", 1, 1, 40, 30);

		assertShowsTheEffect(4);
		// Up to half way the second picture shows through ovals, here about 20 x 15 in the middle.
		assertTrue("out.1002 shows the second picture in the middle", TestPictures.pixel(out + ".1002.jpg", 20, 15).getBlue() > 200);
		assertTrue("and the first in the corners", TestPictures.pixel(out + ".1002.jpg", 2, 2).getRed() > 200);
		// Each string must have as many characters as its file has bytes.
		for (int i = 0; i < 4; i++)
			assertEquals("frame " + i, new File(out + "." + (1000 + i) + ".jpg").length(), read[i].length());
	}

	@Test
	public void mainTakesASecondPictureNamedJPGOrPng() throws Exception {
		// one is red on the left and green on the right; two is blue on the left and white on the
		// right.
		String one = TestPictures.halves(dir.getRoot(), "one.jpg", 40, 30, Color.RED, Color.GREEN).getPath();
		File upper = TestPictures.halves(dir.getRoot(), "two.JPG", 40, 30, Color.BLUE, Color.WHITE);
		File png = new File(dir.getRoot(), "two.png");
		// The png is written from the decoded .JPG, so both second pictures carry the same halves.
		ImageIO.write(ImageIO.read(upper), "png", png);

		for (File two : new File[] { upper, png }) {
			// Each run gets its own prefix, named after its second picture, so the two runs do not
			// overwrite each other's frames.
			String frames = new File(dir.getRoot(), two.getName()).getPath();
			ImageDisilusion.main(new String[] { one, two.getPath(), "6", frames, "0", "0", "0", "40", "30" });

			String first = frames + ".1000.jpg", last = frames + ".1006.jpg";
			assertTrue(two.getName() + ": first frame left half is the second picture", TestPictures.pixel(first, 5, 15).getBlue() > 200);
			assertTrue(two.getName() + ": first frame right half too", TestPictures.pixel(first, 35, 15).getRed() > 200);
			assertTrue(two.getName() + ": last frame left half is the first picture", TestPictures.pixel(last, 5, 15).getRed() > 200);
			// Green above 200 with red under 60 tells the green half of one apart from white,
			// which also has high red.
			assertTrue(two.getName() + ": last frame right half too", TestPictures.pixel(last, 35, 15).getGreen() > 200
					&& TestPictures.pixel(last, 35, 15).getRed() < 60);
		}
	}
}
