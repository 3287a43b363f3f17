/*
 * Checks ImageDifferential.main on a picture split into red and blue halves. At x 8, well inside
 * the red half, the output must be dark. At x 19, beside the middle, it must be bright in both red
 * and blue.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageDifferentialTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainLightsTheEdgeAndDarkensTheFlatParts() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.RED, Color.BLUE);
		String out = new File(dir.getRoot(), "edge.jpg").getPath();

		ImageDifferential.main(new String[] { in.getPath(), "1", out, "x", "0", "0", "jpg", "40", "30", "0" });

		Color flat = TestPictures.pixel(out, 8, 15);
		Color edge = TestPictures.pixel(out, 19, 15);
		assertTrue("flat part dark", flat.getRed() < 40 && flat.getBlue() < 40);
		assertTrue("edge bright", edge.getRed() > 120 && edge.getBlue() > 120);
	}
}
