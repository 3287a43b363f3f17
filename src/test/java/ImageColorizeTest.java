/*
 * Checks ImageColorize.main on a flat grey picture over four frames. It reads the centre pixel of
 * the first two frames against the wave formula below.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageColorizeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainRunsTheColoursThroughWaves() throws Exception {
		File in = TestPictures.solid(dir.getRoot(), "in.jpg", 40, 30, new Color(100, 100, 100));
		String out = new File(dir.getRoot(), "out").getPath();

		ImageColorize.main(new String[] { in.getPath(), "4", out, "x", "0", "0", "jpg", "40", "30", "+", "0" });

		// frame ij of 4: blue is b * (1 + cos(ij * pi / 2)), red r * (1 + sin(ij * pi) cos(ij * pi / 2))
		Color one = TestPictures.pixel(out + ".1000.jpg", 20, 15);
		Color two = TestPictures.pixel(out + ".1001.jpg", 20, 15);
		// A margin of 15 around 100 absorbs JPEG loss on the flat grey.
		assertTrue("frame 1 keeps blue", Math.abs(one.getBlue() - 100) < 15);
		assertTrue("frame 2 loses blue, keeps red", two.getBlue() < 15 && Math.abs(two.getRed() - 100) < 15);
		// With 4 frames, out.1000 to out.1002 must exist and out.1003 must not.
		assertTrue("frames-1 pictures", new File(out + ".1002.jpg").exists() && !new File(out + ".1003.jpg").exists());
	}
}
