/*
 * Checks ImageBlur.main, which mixes a shifted copy of the picture into it over the frames. The
 * source has a black left half and a white right half. The tests cover a numbered file named by a
 * prefix, negative row and column shifts, and whether every frame keeps its last row and column.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBlurTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainBlursNumberedFrameFromPrefix() throws Exception {
		TestPictures.halves(dir.getRoot(), "f001.jpg", 40, 30, Color.BLACK, Color.WHITE);
		String out = new File(dir.getRoot(), "out").getPath();

		// prefix "f" with pattern "000" and start 0 reads f001.jpg; column shift 20
		ImageBlur.main(new String[] { new File(dir.getRoot(), "f").getPath(), "2", out, "+", "000", "0", "40",
				"30", "0", "20", "0" });

		// (10, 15) is in the black half: it stays dark at frame 1000 and picks up white by frame
		// 1002.
		int still = TestPictures.pixel(out + ".1000.jpg", 10, 15).getRed();
		int moved = TestPictures.pixel(out + ".1002.jpg", 10, 15).getRed();
		assertTrue("first frame is the unshifted picture", still < 40);
		// The range 90 to 170 expects a blend near mid grey, neither black nor full white.
		assertTrue("last frame mixes in the white half 15 pixels to the right", moved > 90 && moved < 170);
	}

	@Test
	public void mainWritesEveryFrameForNegativeShifts() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.BLACK, Color.WHITE);
		String out = new File(dir.getRoot(), "neg").getPath();

		// row shift -8, column shift -20: the ghost moves up and to the left
		ImageBlur.main(new String[] { in.getPath(), "2", out, "+", "000", "0", "40", "30", "-8", "-20", "0" });

		// Two frames plus the starting picture give the files 1000, 1001 and 1002.
		for (int i = 0; i <= 2; i++) {
			assertTrue("frame " + i + " written", new File(out + "." + (1000 + i) + ".jpg").isFile());
		}
		// (30, 15) is in the white half, so black mixed in pulls it towards grey.
		int moved = TestPictures.pixel(out + ".1002.jpg", 30, 15).getRed();
		assertTrue("last frame mixes in the black half 15 pixels to the left", moved > 90 && moved < 170);
	}

	@Test
	public void everyFrameKeepsTheLastRowAndColumn() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.BLACK, Color.WHITE);
		String out = new File(dir.getRoot(), "edge").getPath();

		ImageBlur.main(new String[] { in.getPath(), "2", out, "+", "000", "0", "40", "30", "8", "20", "0" });

		for (int i = 0; i <= 2; i++) {
			String frame = out + "." + (1000 + i) + ".jpg";
			// Column 39 and row 29 are white in the source; the row is sampled at x 30 so the
			// point lies in the white half.
			assertTrue("frame " + i + ": last column keeps the white half", TestPictures.pixel(frame, 39, 15).getRed() > 200);
			assertTrue("frame " + i + ": last row keeps the white half", TestPictures.pixel(frame, 30, 29).getRed() > 200);
		}
	}
}
