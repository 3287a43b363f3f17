import java.awt.Canvas;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads an image file and keeps its pixels in memory.
 */
public class ImageBuffer extends java.awt.Canvas{

	/** Image Specific data */
	public int pixels[] = null;
	
	/** Image Specific data */
	public int width = 0, height = 0;

	/**
	 * Creates a new image buffer for the specified image
	 * @param urlString path of the image file
	 * @param component the display component owning the image
	 */
	public ImageBuffer(String urlString, Component component) {


		Image image = null;

		try {
			// Web addresses are read as URLs, anything else as a local file.
			if (urlString.length() >= 5 && urlString.substring(0,5).equals("http:")) {
				image = ImageIO.read(new URL(urlString));
			} else {
				image = ImageIO.read(new File(urlString));
			}

			// A null result is reported here and rejected after this block.
			if (image == null) System.out.println("fr");
		} catch (Exception e) {System.err.println("hiero"+e);}
		if (image == null) throw new IllegalArgumentException("Could not load image: " + urlString);

	  System.err.println("hiero1");
		try {
			MediaTracker mediaTracker = new MediaTracker(this);
			mediaTracker.addImage(image, 1);
			mediaTracker.waitForAll();
			
			width = image.getWidth(null);
			height = image.getHeight(null);
			pixels = new int[width * height];

			PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);

			pg.grabPixels();
		} catch (InterruptedException e) {System.err.println("hiero2");}
	}

	/**
	 * Method to get the pixels from the full image. 
	 * @param x the x location of the pixel wanted
	 * @param y the y location of the pixel wanted
	 * @return the pixel wanted
	 */
	public int get(int x, int y){
	    // Row-major index. For example, with width 100 the pixel at (3, 2) is element 203.
	    return pixels[x + width * y];	    
	}

	/**
	 * Method to get one colour channel of a pixel
	 * @param x the x location of the pixel wanted
	 * @param y the y location of the pixel wanted
	 * @param product the channel wanted: 0 red, 1 green, 2 blue
	 * @return the channel value
	 */
	public int get(int x, int y, int product) {
		// Product 0 shifts by 16 (red), 1 by 8 (green) and 2 by 0 (blue). For example, 0x336699
		// with product 1 gives 0x66 = 102.
		return (this.get(x, y) >> (16 - 8 * product)) & 255;
	}
}
