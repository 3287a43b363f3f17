/*
 * Checks the frame sequences that ImageAdd.main writes from two 40 by 30 pictures made in a
 * temporary folder. Each test passes its arguments in order and reads the centre pixel of chosen
 * output frames. It checks colour ranges rather than exact values, because JPEG storage shifts
 * colours a little.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageAddTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Dark grey and dark red keep in1 + in2 small, so the brightened frames stay below 255 in
	 * every channel.
	 */
	private static final Color GREY = new Color(40, 40, 40);
	private static final Color RED = new Color(120, 0, 0);

	/**
	 * Writes a solid 40 by 30 JPEG under the temp root and returns its path, so a test only picks
	 * a name and a colour.
	 */
	private String picture(String name, Color c) throws Exception {
		return TestPictures.solid(dir.getRoot(), name, 40, 30, c).getPath();
	}

	/**
	 * Prefix for the output frames; the tests read it back with .1001.jpg and up appended.
	 */
	private String out() {
		return new File(dir.getRoot(), "out").getPath();
	}

	@Test
	public void mainBrightensFromTheFirstPicture() throws Exception {
		ImageAdd.main(new String[] { picture("a.jpg", GREY), picture("b.jpg", RED), "4", out(), "000", "0", "0",
				"40", "30" });

		// frame k = in1 + k/4 * (in1 + in2): out.1001 is in1, out.1004 is (160, 70, 70)
		Color first = TestPictures.pixel(out() + ".1001.jpg", 20, 15);
		// out.1004 holds k = 3: red is 40 + 3/4 * 160 = 160 and green is 40 + 3/4 * 40 = 70, which
		// the bounds below bracket by about 15.
		Color last = TestPictures.pixel(out() + ".1004.jpg", 20, 15);
		// Grey in1 has red 40, so red stays under 55; a frame from the red picture would fail on
		// green, which is 0 there.
		assertTrue("first frame is the first picture", first.getRed() < 55 && first.getGreen() > 25);
		assertTrue("last frame is brighter", last.getRed() > 145 && last.getRed() < 175 && last.getGreen() > 55);
	}

	@Test
	public void mainNumberedSequencesStartFromTheFirstSequence() throws Exception {
		// Makes pic0 and pic1 in grey and qic0 and qic1 in red, so each prefix names a numbered
		// pair.
		for (int i = 0; i < 2; i++) {
			picture("pic" + i + ".jpg", GREY);
			picture("qic" + i + ".jpg", RED);
		}

		ImageAdd.main(new String[] { new File(dir.getRoot(), "pic").getPath(),
				new File(dir.getRoot(), "qic").getPath(), "2", out(), "0", "0", "0", "40", "30" });

		Color first = TestPictures.pixel(out() + ".1001.jpg", 20, 15);
		// Grey keeps green near 40; a frame taken from qic0 would have green near 0.
		assertTrue("first frame is pic0, not qic0", first.getRed() < 55 && first.getGreen() > 25);
	}

	@Test
	public void mainTenArgumentsMixesTheSecondSeries() throws Exception {
		// aa12 and aa13 are black, so any colour in a frame comes from the bb pictures.
		String a = picture("aa12.jpg", Color.BLACK);
		picture("aa13.jpg", Color.BLACK);
		String b = picture("bb12.jpg", new Color(0, 0, 90));
		picture("bb13.jpg", new Color(90, 0, 0));

		ImageAdd.main(new String[] { a, b, "3", out(), "000", "0", "0", "40", "30", "1" });

		// every mixed frame is in1 + 2/3 * (in1 + in2), with in2 taken from bb12.jpg, bb13.jpg ...
		Color second = TestPictures.pixel(out() + ".1002.jpg", 20, 15);
		// Mixing bb13 gives red 2/3 * 90 = 60, which is above 45; mixing bb12 would give blue 60
		// instead, which is why blue must stay under 20.
		assertTrue("second frame mixes bb13", second.getRed() > 45 && second.getBlue() < 20);
	}
}
