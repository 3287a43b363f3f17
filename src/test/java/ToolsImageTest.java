/*
 * Checks ToolsImage.main on a generated 40 x 20 red-and-blue picture: one run fits it onto a 40 x
 * 40 canvas of a given colour and probes pixels above and inside it, the other makes the output
 * path a folder and reads what main printed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsImageTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainFitsThePictureOnAColouredCanvas() throws Exception {
		File src = TestPictures.halves(dir.getRoot(), "src.jpg", 40, 20, Color.RED, Color.BLUE);
		String out = new File(dir.getRoot(), "out.jpg").getPath();

		// The arguments are the source as a URI string, the output path, the canvas width and
		// height, then the canvas red, green and blue.
		ToolsImage.main(new String[] { src.toURI().toString(), out, "40", "40", "0", "255", "0" });

		assertEquals(40, ImageIO.read(new File(out)).getHeight());
		// 40 x 20 fits 40 wide, centred 10 rows down on green
		assertTrue("canvas above", TestPictures.pixel(out, 20, 3).getGreen() > 200);
		// The picture covers rows 10 to 29, so row 20 lies inside it; x 5 falls in the red half
		// and x 35 in the blue half.
		assertTrue("left half", TestPictures.pixel(out, 5, 20).getRed() > 200);
		assertTrue("right half", TestPictures.pixel(out, 35, 20).getBlue() > 200);
	}

	/** A copy whose target cannot be written says so. */
	@Test
	public void mainReportsACopyThatCannotBeWritten() throws Exception {
		File src = TestPictures.halves(dir.getRoot(), "src.jpg", 40, 20, Color.RED, Color.BLUE);
		// A folder with a picture's name, so writing a file at that path fails.
		File target = dir.newFolder("target.jpg");

		String out = TestRuns.printed(() -> ToolsImage.main(new String[] { src.toURI().toString(), target.getPath() }));

		// The failure must reach System.out as text rather than escape main as an exception.
		assertTrue("error reported: " + out, out.contains("FileNotFoundException"));
	}
}
