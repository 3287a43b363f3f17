import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Small generated pictures for the tests. */
class TestPictures {

	/** Writes a w x h JPEG of one colour into dir and returns its file. */
	static File solid(File dir, String name, int w, int h, Color c) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		File f = new File(dir, name);
		ImageIO.write(img, "jpg", f);
		return f;
	}

	/** Writes a w x h JPEG whose left half is one colour and right half another. */
	static File halves(File dir, String name, int w, int h, Color left, Color right) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(left);
		g.fillRect(0, 0, w / 2, h);
		g.setColor(right);
		g.fillRect(w / 2, 0, w - w / 2, h);
		File f = new File(dir, name);
		ImageIO.write(img, "jpg", f);
		return f;
	}

	/** The colour of pixel (x, y) of a picture file. */
	static Color pixel(String file, int x, int y) throws Exception {
		return new Color(ImageIO.read(new File(file)).getRGB(x, y));
	}
}
