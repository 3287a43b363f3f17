import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
 * Canvas that shows a W x H array of packed RGB pixels through an animated MemoryImageSource.
 * A subclass fills pix, calls mis.newPixels() and repaint(); damage marks that pix has changed
 * and still has to be shown.
 */
public class PixApplet extends Canvas
{
	int W, H;
	int[] pix;
	MemoryImageSource mis;
	Image im;
	boolean damage;

	/**
	 * Sizes the pixel buffer to the canvas and builds the animated image im that shows it.
	 */
	public void init()
	{
		W = getWidth();
		H = getHeight();
		pix = new int[W*H];
		mis = new MemoryImageSource(W, H, pix, 0, W);
		mis.setAnimated(true);
		im = createImage(mis);
	}
}
