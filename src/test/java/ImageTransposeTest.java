import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTransposeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Runs main with a mode on a 40 x 20 picture whose top left, top right, bottom left and bottom
	 * right quarters are red, green, blue and yellow, and returns the result's size and the
	 * letters of its corners in that order.
	 */
	private String turn(int mode) throws Exception {
		BufferedImage im = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 10);
		g.setColor(Color.GREEN);
		g.fillRect(20, 0, 20, 10);
		g.setColor(Color.BLUE);
		g.fillRect(0, 10, 20, 10);
		g.setColor(Color.YELLOW);
		g.fillRect(20, 10, 20, 10);
		File in = new File(dir.getRoot(), "in.jpg");
		ImageIO.write(im, "jpg", in);

		ImageTranspose.main(new String[] { in.getPath(), "" + mode, "0" });

		BufferedImage out = ImageIO.read(in);
		int w = out.getWidth(), h = out.getHeight();
		String corners = w + "x" + h + " ";
		for (int[] p : new int[][] { { 4, 4 }, { w - 5, 4 }, { 4, h - 5 }, { w - 5, h - 5 } }) {
			Color c = new Color(out.getRGB(p[0], p[1]));
			corners += c.getRed() > 128 ? (c.getGreen() > 128 ? "Y" : "R") : (c.getGreen() > 128 ? "G" : "B");
		}
		return corners;
	}

	@Test
	public void mainTransposesThePicture() throws Exception {
		assertEquals("20x40 RBGY", turn(0));
	}

	@Test
	public void mainTurnsThePictureAQuarterClockwise() throws Exception {
		assertEquals("20x40 BRYG", turn(1));
	}

	@Test
	public void mainFlipsThePictureTopToBottom() throws Exception {
		assertEquals("40x20 BYRG", turn(2));
	}
}
