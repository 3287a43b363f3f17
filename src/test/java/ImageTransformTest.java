/*
 * Checks the transform effect's main on a 40 x 40 picture with a red half and a blue half. The
 * assertions expect main to rewrite the input transposed and then write warped 40 x 30 frames onto
 * a white canvas. A second test repeats the run with both curve arguments set to 2 and only checks
 * that the frames come out at the right size.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTransformTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainTransposesThePictureAndWritesWarpedFrames() throws Exception {
		// halves puts red on the left and blue on the right; the existing comment below reads the
		// transposed result that way.
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 40, Color.RED, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		// span 8 gives frames 8/2 .. 8*3/4-1, named out.1000.jpg and out.1001.jpg
		ImageTransform.main(new String[] { in.getPath(), "8", "40", "30", out, "2", "4" });

		// in.jpg is rewritten transposed: the left half is now on top
		assertTrue("top red", TestPictures.pixel(in.getPath(), 20, 5).getRed() > 200);
		// Reading in.jpg again right after main shows whether main wrote the input file back.
		assertTrue("bottom blue", TestPictures.pixel(in.getPath(), 20, 35).getBlue() > 200);
		// The height 30 is args[3]; every frame must keep it regardless of the warp.
		for (String n : new String[] { ".1000.jpg", ".1001.jpg" })
			assertEquals(out + n + " is size x size2", 30, ImageIO.read(new File(out + n)).getHeight());
		// the first frame shows a patch of the picture on the white canvas
		Color patch = TestPictures.pixel(out + ".1000.jpg", 10, 8);
		// Red below 60 keeps JPEG blur at the red and blue border from passing as blue.
		assertTrue("blue patch", patch.getBlue() > 200 && patch.getRed() < 60);
		assertTrue("white canvas", TestPictures.pixel(out + ".1000.jpg", 30, 25).getRed() > 200);
	}

	@Test
	public void twoRightCurvesStillWriteTheFrames() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 40, Color.RED, Color.BLUE);
		String out = new File(dir.getRoot(), "out").getPath();

		// The same run as above except that both curve arguments are 2.
		ImageTransform.main(new String[] { in.getPath(), "8", "40", "30", out, "2", "2" });

		for (String n : new String[] { ".1000.jpg", ".1001.jpg" })
			assertEquals(out + n + " is size x size2", 30, ImageIO.read(new File(out + n)).getHeight());
	}
}
