/*
 * Checks the random-dissolve effect's main on solid red and blue 40 x 30 pictures, once with
 * single files and once with numbered series. Both tests read the frames through a red share that
 * runs from 0, all blue, to 1, all red, and expect the run to go from the second picture to the
 * first. TestRuns.quietly wraps each call; unlike the other effects here, the frames these tests
 * read start at 1001.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageRandomToTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainDissolvesFromTheSecondPictureToTheFirst() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "r").getPath();

		// Eight frames are asked for; the checks read .1001, .1004 and .1008.
		TestRuns.quietly(() -> ImageRandomTo.main(new String[] { a.getPath(), b.getPath(), "8", out, "000", "0", "0", "40", "30" }));

		assertEquals("first frame is the second picture", 0.0, TestRuns.redShare(out + ".1001.jpg"), 0.01);
		double mixed = TestRuns.redShare(out + ".1004.jpg");
		// The middle frame only has to hold between 10 and 90 percent red, since which pixels have
		// switched by then is random.
		assertTrue("middle frame mixes both: " + mixed, mixed > 0.1 && mixed < 0.9);
		assertEquals("last frame is the first picture", 1.0, TestRuns.redShare(out + ".1008.jpg"), 0.01);
	}

	/** Numbered sequences run the same way as single pictures: from the second towards the first. */
	@Test
	public void numberedSequenceDissolvesFromTheSecondPictureToTheFirst() throws Exception {
		for (int i = 0; i < 4; i++) {
			// Writes seqa000 to seqa003 and seqb000 to seqb003, numbered from zero with two
			// leading zeros.
			TestPictures.solid(dir.getRoot(), "seqa00" + i + ".jpg", 40, 30, Color.RED);
			TestPictures.solid(dir.getRoot(), "seqb00" + i + ".jpg", 40, 30, Color.BLUE);
		}
		String out = new File(dir.getRoot(), "q").getPath();

		String a = new File(dir.getRoot(), "seqa").getPath();
		String b = new File(dir.getRoot(), "seqb").getPath();
		TestRuns.quietly(() -> ImageRandomTo.main(new String[] { a, b, "4", out, "000", "0", "0", "40", "30" }));

		// With only four frames the first can already hold some red, so this check asks for less
		// than half rather than none.
		assertTrue("first frame mostly the second picture", TestRuns.redShare(out + ".1001.jpg") < 0.5);
		assertEquals("last frame is the first picture", 1.0, TestRuns.redShare(out + ".1004.jpg"), 0.01);
	}
}
