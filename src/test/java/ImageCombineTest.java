/*
 * Exercises ImageCombine through main with ten arguments and through applyEffect called directly.
 * It uses solid pictures or numbered series written into a temporary folder. The tests check frame
 * numbering and which pictures main picks up from prefixes or numbered file names. They also check
 * that applyEffect writes frames at the requested size and returns each frame's content.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageCombineTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Writes a solid 40 by 30 JPEG in the temp folder and returns the file.
	 */
	private File picture(String name, Color c) throws Exception {
		return TestPictures.solid(dir.getRoot(), name, 40, 30, c);
	}

	@Test
	public void mainTenArgumentsKeepsItsCountDownFrames() throws Exception {
		File a = picture("a.jpg", Color.RED);
		File b = picture("b.jpg", Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		// The pattern here is "000"; the series tests below pass "0".
		ImageCombine.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "0", "0", "40", "30", "0" });

		// pattern other than "0" counts down: the first frame (first picture) is out.1006
		Color first = TestPictures.pixel(out + ".1006.jpg", 20, 15);
		Color last = TestPictures.pixel(out + ".1001.jpg", 20, 15);
		assertTrue("out.1006 shows the first picture", first.getRed() > 200 && first.getBlue() < 60);
		assertTrue("out.1001 shows the second picture", last.getBlue() > 200 && last.getRed() < 60);
		// out.1007 must be absent, so nothing is written past the six counted-down frames.
		assertFalse("the nine-argument run does not follow", new File(out + ".1007.jpg").exists());
	}
	@Test
	public void applyEffectReturnsTheFramesAtTheGivenSize() throws Exception {
		// The inputs are 60 by 20 but applyEffect is asked for 40 by 30, so the size check shows
		// the frames follow the request, not the inputs.
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 60, 20, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 60, 20, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		String[] frames = new ImageCombine().applyEffect(a.getPath(), b.getPath(), 4, out, "-", 0, 40, 30, 30);

		BufferedImage first = ImageIO.read(new File(out + ".1000.jpg"));
		assertEquals(40, first.getWidth());
		assertEquals(30, first.getHeight());
		// Each returned string must be as long as its file is in bytes, so every frame is read in
		// full.
		for (int i = 0; i < 4; i++)
			assertEquals("frame " + i + " read whole", new File(out + "." + (1000 + i) + ".jpg").length(), frames[i].length());
	}
	/** Writes name + n .. name + (n + count - 1) + ".jpg" in one colour. */
	private void series(String name, int n, int count, Color c) throws Exception {
		// For example, name p, n 0 and count 5 give p0.jpg to p4.jpg.
		for (int i = n; i < n + count; i++)
			picture(name + i + ".jpg", c);
	}

	@Test
	public void mainTenArgumentsWithPrefixesGoesFromTheFirstSeriesToTheSecond() throws Exception {
		series("p", 0, 5, Color.RED);
		series("q", 0, 5, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		// Bare prefixes with pattern "0" make main find p0, p1, … and q0, q1, ….
		ImageCombine.main(new String[] { dir.getRoot() + "/p", dir.getRoot() + "/q", "5", out, "0", "0", "0", "40", "30", "0" });

		assertTrue("out.1001 shows the first series", TestPictures.pixel(out + ".1001.jpg", 20, 15).getRed() > 200);
		assertTrue("out.1005 shows the second series", TestPictures.pixel(out + ".1005.jpg", 20, 15).getBlue() > 200);
	}

	@Test
	public void mainTenArgumentsFollowsTheSecondNumberedSeries() throws Exception {
		// x10 to x14 are red; y20 is blue and y21 to y24 are green.
		series("x", 10, 5, Color.RED);
		picture("y20.jpg", Color.BLUE);
		series("y", 21, 4, Color.GREEN);
		String out = new File(dir.getRoot(), "out").getPath();

		ImageCombine.main(new String[] { dir.getRoot() + "/x10.jpg", dir.getRoot() + "/y20.jpg", "5", out, "0", "0", "0", "40", "30", "0" });

		Color last = TestPictures.pixel(out + ".1005.jpg", 20, 15);
		// Green above 200 with blue under 60 rules out both y20 and the red x series, so the fifth
		// frame must come from y24.
		assertTrue("out.1005 shows y24, not y20", last.getGreen() > 200 && last.getBlue() < 60);
	}
}
