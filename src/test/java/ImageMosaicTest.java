import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageMosaicTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainAveragesGrowingBlocks() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.red, Color.blue);
		String out = new File(dir.getRoot(), "mos").getPath();

		// picture, frames, block width, block height, name, count up, pattern, first, start, width, height
		ImageMosaic.main(new String[] { in.getPath(), "2", "16", "10", out, "+", "000", "0", "0", "40", "30" });

		assertTrue("first frame is the picture", TestPictures.pixel(out + ".1000.jpg", 17, 5).getRed() > 200);
		// the last block column spans x 16..39, mostly blue
		Color last = TestPictures.pixel(out + ".1002.jpg", 17, 5);
		assertTrue("red edge averaged into its block: " + last, last.getRed() < 120 && last.getBlue() > 150);
	}

	/** Blocks of 2 x 2 over 8 frames: every frame is written, the last one with blocks of at most 2 x 2. */
	@Test(timeout = 20000)
	public void smallBlocksOverManyFramesWriteEveryFrame() throws Exception {
		File in = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.red, Color.blue);
		String out = new File(dir.getRoot(), "mos").getPath();

		ImageMosaic.main(new String[] { in.getPath(), "8", "2", "2", out, "+", "000", "0", "0", "40", "30" });

		assertTrue("last frame written", new File(out + ".1008.jpg").exists());
		assertTrue("left half still red", TestPictures.pixel(out + ".1008.jpg", 5, 15).getRed() > 200);
	}
}
