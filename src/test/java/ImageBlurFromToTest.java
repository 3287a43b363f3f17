/*
 * Checks ImageBlurFromTo.main, which zooms into a picture over a run of frames, on pictures with
 * sharp black and white regions. One test finds a numbered file through a prefix. One checks that
 * the final frame's last row and column are zoomed too. One runs eight frames and checks that the
 * left and right halves stay on their own sides.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageBlurFromToTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainZoomsIntoNumberedFrameFromPrefix() throws Exception {
		// black picture with a white block in the middle
		BufferedImage in = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		// The white block covers x 14 to 25 and y 10 to 19; x 4 and the outer edges stay black.
		for (int y = 10; y < 20; y++) {
			for (int x = 14; x < 26; x++) {
				in.setRGB(x, y, Color.WHITE.getRGB());
			}
		}
		ImageIO.write(in, "jpg", new File(dir.getRoot(), "f001.jpg"));
		String out = new File(dir.getRoot(), "out").getPath();

		// prefix "f" with pattern "000" and start 0 reads f001.jpg
		ImageBlurFromTo.main(new String[] { new File(dir.getRoot(), "f").getPath(), "4", out, "+", "000", "0",
				"40", "30", "1", "1", "0" });

		// (4, 15) is black in the source and turns white only once the zoom has closed in on the
		// block.
		int first = TestPictures.pixel(out + ".1000.jpg", 4, 15).getRed();
		int last = TestPictures.pixel(out + ".1004.jpg", 4, 15).getRed();
		assertTrue("first frame is the picture as it is", first < 50);
		assertTrue("last frame is zoomed into the white block", last > 200);
	}

	@Test
	public void lastFrameReachesTheLastRowAndColumn() throws Exception {
		// black picture with a white block in the middle
		BufferedImage in = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int y = 10; y < 20; y++) {
			for (int x = 14; x < 26; x++) {
				in.setRGB(x, y, Color.WHITE.getRGB());
			}
		}
		File file = new File(dir.getRoot(), "in.jpg");
		ImageIO.write(in, "jpg", file);
		String out = new File(dir.getRoot(), "out").getPath();

		// Same arguments as the prefix test, but with a full file name.
		ImageBlurFromTo.main(new String[] { file.getPath(), "4", out, "+", "000", "0", "40", "30", "1", "1", "0" });

		// Column 39 and row 29 are the last of a 40 by 30 frame and are black in the source, so
		// white there shows the zoom covers the edges.
		assertTrue("last column zoomed too", TestPictures.pixel(out + ".1004.jpg", 39, 15).getRed() > 200);
		assertTrue("last row zoomed too", TestPictures.pixel(out + ".1004.jpg", 20, 29).getRed() > 200);
	}

	@Test
	public void manyFramesZoomWithoutMirroring() throws Exception {
		// The left half is black and the right half white, so a mirrored frame would show the two
		// swapped.
		File file = TestPictures.halves(dir.getRoot(), "in.jpg", 40, 30, Color.BLACK, Color.WHITE);
		String out = new File(dir.getRoot(), "out").getPath();

		// eight frames of a 40-wide picture: from frame 6 on the margin of 3.8 px per frame passes half the width
		ImageBlurFromTo.main(new String[] { file.getPath(), "8", out, "+", "000", "0", "40", "30", "1", "1", "0" });

		// Frames 6 to 8 are the ones whose margin, 6 * 3.8 = 22.8 px and more, passes half the
		// width of 20; frame 5 reaches only 19.
		for (int i = 6; i <= 8; i++) {
			String frame = out + "." + (1000 + i) + ".jpg";
			// x 5 and x 35 lie 15 px inside each half.
			assertTrue("frame " + i + ": left half stays black", TestPictures.pixel(frame, 5, 15).getRed() < 100);
			assertTrue("frame " + i + ": right half stays white", TestPictures.pixel(frame, 35, 15).getRed() > 200);
		}
	}
}
