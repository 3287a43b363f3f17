/*
 * Runs the pixel-center effect's main on small generated pictures in a temporary folder and judges
 * its output only through the frame files it writes. The first test feeds two solid pictures, red
 * and blue, and samples the first, a middle and the last frame with a red-share measure that the
 * assertions treat as a fraction from 0 to 1. The second test passes prefixes whose numbered
 * pictures are absent and captures standard error to check for the failure message. Both tests
 * pass ten arguments in the same order, so a change to main's argument layout must be made in both
 * calls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagePixelCenterTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so output names such as "x"
	 * can repeat across tests without clashing.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The first picture's pixels fly out over the second until they cover it. */
	@Test
	public void mainMovesThePixelsOfTheFirstPictureOverTheSecond() throws Exception {
		File a = TestPictures.solid(dir.getRoot(), "a.jpg", 40, 30, Color.RED);
		File b = TestPictures.solid(dir.getRoot(), "b.jpg", 40, 30, Color.BLUE);
		String out = new File(dir.getRoot(), "x").getPath();

		// Six frames are asked for, yet the assertions read names from .1000 up to .1006, so this
		// run is expected to leave seven files numbered from 1000.
		ImagePixelCenter.main(new String[] { a.getPath(), b.getPath(), "6", out, "000", "0", "0", "0", "40", "30" });

		assertEquals("first frame is the second picture", 0.0, TestRuns.redShare(out + ".1000.jpg"), 0.01);
		double mid = TestRuns.redShare(out + ".1003.jpg");
		// The range is open on purpose: above 0.5 demands that red already covers most of the
		// frame, and below 0.99 that some blue is still left.
		assertTrue("pixels on their way: " + mid, mid > 0.5 && mid < 0.99);
		assertEquals("last frame is the first picture", 1.0, TestRuns.redShare(out + ".1006.jpg"), 0.01);
	}

	/** A numbered series whose first picture is missing makes no frames and says why. */
	@Test
	public void mainReportsAMissingSeriesPicture() throws Exception {
		// Only b001.jpg exists; nothing starts with the "a" prefix, so the first series cannot be
		// read and no frame may be written.
		TestPictures.halves(dir.getRoot(), "b001.jpg", 40, 30, Color.RED, Color.BLUE);
		String a = new File(dir.getRoot(), "a").getPath();
		String b = new File(dir.getRoot(), "b").getPath();
		String out = new File(dir.getRoot(), "x").getPath();

		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// Standard error is swapped for an autoflushing buffer and restored in finally, so a
		// failing main cannot leave later tests writing into this buffer.
		System.setErr(new PrintStream(err, true));
		try {
			ImagePixelCenter.main(new String[] { a, b, "6", out, "000", "0", "0", "0", "40", "30" });
		} finally {
			System.setErr(old);
		}

		assertFalse("no frame", new File(out + ".1000.jpg").exists());
		// The expected text is part of the message javax.imageio gives when it cannot read a file.
		assertTrue("error reported: " + err, err.toString().contains("Can't read input file"));
	}
}
