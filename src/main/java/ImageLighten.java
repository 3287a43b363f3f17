/*
 * Builds a fading image sequence: each frame is loaded from disk, and every pixel's red, green and
 * blue are shifted up or down by an amount that grows with the frame index. Each result is saved
 * as a numbered JPEG. main first rescales the input by nearest-neighbour sampling and overwrites
 * it as a JPEG, then passes the command-line arguments to the constructor, which runs the whole
 * sequence. For each frame, init fills width, height and the [y][x] grids from the image, and
 * updateDifuseShow edits copyrooster and then calls updateCopyGrid to copy it into the flat pixels
 * array, which the constructor draws into an RGB buffer and writes. init must run before any edit,
 * and pixels shows an edit only after updateCopyGrid.
 */
import static java.lang.Math.E;
import static java.lang.Math.PI;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * main uses this Canvas as an off-screen helper: its createImage builds frames, and it serves as
 * the MediaTracker component and the ImageObserver.
 */
public class ImageLighten extends Canvas {

	String strImg1;
	String strImg2;
	/**
	 * Frame count for the fade: the constructor writes one file for each i from 1 to nrOfImg - 1
	 * and divides the 255 range by this value.
	 */
	int nrOfImg = 0;

	ImageLighten() {

	}

	public Image resizex(BufferedImage sourceImage, int destWidth, int destHeight, Object oHints) {
		if (sourceImage == null) {
			throw new NullPointerException("source image is NULL!");
		}
		// The call is rejected only when both sizes are non-positive; a single zero or negative
		// dimension passes this check.
		if (destWidth <= 0 && destHeight <= 0) {
			throw new IllegalArgumentException("destination width & height are both <=0!");
		}

		int oldw = sourceImage.getWidth();
		int oldh = sourceImage.getHeight();
		int neww = destWidth;
		int newh = destHeight;
		// Source pixels per destination pixel on each axis, e.g. resizing 800 wide to 400 gives
		// xfac 2.0.
		double xfac = (double) oldw / (double) neww;
		double yfac = (double) oldh / (double) newh;
		int[] pix = new int[neww * newh];
		for (int i = 0; i < neww * newh; i++) {
		}
		int[] oldpix = new int[sourceImage.getWidth() * sourceImage.getHeight()];
		MemoryImageSource mis = null;
		try {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(sourceImage, 1);
			try {
				// Waits at most 10000 ms; a timeout only prints a message, and the grab below
				// still runs.
				if (!tracker.waitForID(1, 10000)) {
					System.out.println("Load error.");

				}
			} catch (InterruptedException e) {
				System.out.println(e);
			}
			int y[][] = new int[sourceImage.getHeight()][sourceImage.getWidth()];
			// mis wraps pix, so filling pix in the sampling loop below is what the returned image
			// shows.
			mis = new MemoryImageSource(neww, newh, pix, 0, neww);
			mis.setAnimated(true);
			PixelGrabber pg = new PixelGrabber(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(),
					oldpix, 0, sourceImage.getWidth());
			pg.grabPixels();

			int oy = 0;
			double k = 0, j = 0;
			// Spreads the row-major grab into y[row][column]; passing through Color(int) drops the
			// alpha byte, so every stored value is opaque.
			for (k = 0; k < sourceImage.getHeight(); k++) {
				for (j = 0; j < sourceImage.getWidth(); j++) {

					Color a = new Color(oldpix[oy]);
					y[(int) k][(int) j] = a.getRGB();
					oy++;

				}
			}

			// nearest-neighbour sampling from the source grid
			oy = 0;
			for (k = 0; k < newh; k++) {
				for (j = 0; j < neww; j++) {
					// Truncating yfac*k and xfac*j picks the source pixel at or before the scaled
					// position: with xfac 2.0, destination column 3 reads source column 6, and
					// with xfac 0.5, columns 2 and 3 both read source column 1.
					pix[oy] = (new Color(y[(int) (yfac * k)][(int) (xfac * j)]).getRGB());
					oy++;

				}
			}
		} catch (InterruptedException e) {
			System.out.println("EEN " + e);
		}

		new MemoryImageSource(neww, newh, pix, 0, neww);
		return createImage(mis);
	}

	String fileName = "avg";
	double dst_factor;

	public static void main(String[] args) {

		Image source = null;
		try {
			// args[0] is both the input image and the file that is overwritten after resizing.
			source = ImageIO.read(new File(args[0]));
			int width = -1;
			if (source.getWidth(null) >= source.getHeight(null))
				width = source.getWidth(null);
			else
				width = source.getHeight(null);
			double scale = (double) 808 / (double) width;
			BufferedImage scaledIm = new BufferedImage(Integer.parseInt(args[7]), Integer.parseInt(args[8]),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = scaledIm.createGraphics();
			g.drawImage(source, 0, 0, null);
			ImageLighten ds = new ImageLighten();
			// Resizes a fresh read of args[0] to args[7] by args[8] pixels with nearest-neighbour
			// sampling.
			Image ResImage = ds.resizex(ImageIO.read(new File(args[0])), Integer.parseInt(args[7]),
					Integer.parseInt(args[8]), null);
			try {
				BufferedImage scaledIm2 = new BufferedImage(Integer.parseInt(args[7]), Integer.parseInt(args[8]),
						BufferedImage.TYPE_INT_RGB);
				g = scaledIm2.createGraphics();
				g.drawImage(ResImage, 0, 0, null);
				// Overwrites args[0] with the resized image, so when args[0] itself ends in jpg,
				// the constructor below reads the resized version.
				writeJPEG(scaledIm2, (args[0]));

			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Exception ex) {
		}

		// Any exception in the resize step is swallowed, so the fade still runs on whatever
		// args[0] then holds.
		try {
			// args[1] is the frame count, args[2] the output prefix, args[3] "+" to lighten or "-"
			// to darken, args[4] a DecimalFormat pattern for input numbers, args[5] the input
			// number offset, args[6] "+" or "-" for upward or downward output numbering, and
			// args[9] an offset added to output numbers.
			ImageLighten ecn = new ImageLighten(args[0], Integer.parseInt(args[1]), args[2], args[3], args[4],
					Integer.parseInt(args[5]), args[6], Integer.parseInt(args[9]));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Encodes im as JPEG at quality 0.95 with the first JPG writer ImageIO offers, replacing
	 * fichier; if no writer is registered, nothing is written and no error is raised.
	 */
	public static void writeJPEG(BufferedImage im, String fichier) throws IOException {

		Iterator writers = ImageIO.getImageWritersByFormatName("JPG");

		if (writers.hasNext()) {

			ImageWriter writer = (ImageWriter) writers.next();

			ImageWriteParam param = writer.getDefaultWriteParam();

			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);

			/* This is where you set the output quality */

			param.setCompressionQuality(0.95F); // On a scale of 0-1 (0 = min quality, 1 = best quality)

			File fichierSortie = new File(fichier);

			FileImageOutputStream out = new FileImageOutputStream(fichierSortie);

			// The stream is closed and the writer disposed even when write throws, and the
			// exception still reaches the caller.
			try {
				writer.setOutput(out);

				writer.write(null, new IIOImage(im, null, null), param);
			} finally {
				out.close();
				writer.dispose();
			}

		}

	}

	/**
	 * Same nearest-neighbour resize as resizex, except that a load timeout or an interruption is
	 * ignored without any message.
	 */
	public Image resize(BufferedImage sourceImage, int destWidth, int destHeight, Object oHints) {
		if (sourceImage == null) {
			throw new NullPointerException("source image is NULL!");
		}
		if (destWidth <= 0 && destHeight <= 0) {
			throw new IllegalArgumentException("destination width & height are both <=0!");
		}

		int oldw = sourceImage.getWidth();
		int oldh = sourceImage.getHeight();
		int neww = destWidth;
		int newh = destHeight;
		double xfac = (double) oldw / (double) neww;
		double yfac = (double) oldh / (double) newh;
		int[] pix = new int[neww * newh];
		for (int i = 0; i < neww * newh; i++) {
		}
		int[] oldpix = new int[sourceImage.getWidth() * sourceImage.getHeight()];
		MemoryImageSource mis = null;
		try {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(sourceImage, 1);
			try {
				if (!tracker.waitForID(1, 10000)) {

				}
			} catch (InterruptedException e) {

			}
			int y[][] = new int[sourceImage.getHeight()][sourceImage.getWidth()];
			mis = new MemoryImageSource(neww, newh, pix, 0, neww);
			mis.setAnimated(true);
			PixelGrabber pg = new PixelGrabber(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(),
					oldpix, 0, sourceImage.getWidth());
			pg.grabPixels();

			int oy = 0;
			double k = 0, j = 0;
			for (k = 0; k < sourceImage.getHeight(); k++) {
				for (j = 0; j < sourceImage.getWidth(); j++) {

					Color a = new Color(oldpix[oy]);
					y[(int) k][(int) j] = a.getRGB();
					oy++;

				}
			}

			// nearest-neighbour sampling from the source grid
			oy = 0;
			for (k = 0; k < newh; k++) {
				for (j = 0; j < neww; j++) {
					pix[oy] = (new Color(y[(int) (yfac * k)][(int) (xfac * j)]).getRGB());
					oy++;

				}
			}
		} catch (InterruptedException e) {
		}

		new MemoryImageSource(neww, newh, pix, 0, neww);
		return createImage(mis);
	}

	public void init(Image imgx) {
		// memimg2 and memimgORG alias the same image as memimg.
		memimg2 = memimgORG = memimg = imgx;

		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(memimg, 1);
		tracker.addImage(memimg2, 1);
		try {
			// A load that takes longer than 10000 ms ends the whole process with exit code 1.
			if (!tracker.waitForID(1, 10000)) {
				System.out.println("Load error.");
				System.exit(1);
			}
		} catch (InterruptedException e) {
			System.out.println(e);
		}
		height = memimg.getHeight(null);
		width = memimg.getWidth(null);
		size = width * height;
		// Each grid is indexed [y][x]: originalPixels keeps the unmodified image, copyrooster is
		// what updateDifuseShow edits, and rooster mirrors copyrooster after updateCopyGrid.
		rooster = new int[height][width];
		copyrooster = new int[height][width];
		originalPixels = new int[height][width];
		pixels = new int[size];
		imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
		imgsrc.setAnimated(true);
		// Row-major ARGB pixels from getImagePixels, which the loop below spreads into the three
		// grids as opaque values.
		pixels = getImagePixels(memimg);
		int t = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				Color a = new Color(pixels[t]);
				rooster[y][x] = a.getRGB();
				copyrooster[y][x] = a.getRGB();
				originalPixels[y][x] = a.getRGB();
				t++;
			}
		}
	}

	ImageLighten(String strImgX, int nrOfImg, String fileName, String direction, String pattern, int from,
			String strImgX2, int imgOrgSize) {

		this.nrOfImg = nrOfImg;
		this.fileName = fileName;
		try {
			// A path that does not end in lowercase jpg is treated as a prefix: with pattern "000"
			// and from 4, the first file read is prefix005.jpg. A path shorter than three
			// characters makes substring throw, and the outer catch prints it.
			if (!strImgX.substring(strImgX.length() - 3, strImgX.length()).equals("jpg")) {
				NumberFormat df = new DecimalFormat(pattern);
				String number = df.format(1 + from);
				String imgName = strImgX + number + ".jpg";
				System.out.println(imgName);
				memimg = ImageIO.read(new File(imgName));

			} else {
				memimg = ImageIO.read(new File(strImgX));
			}
			// Only this first image sets the size of the output buffer imgGrib.
			width = memimg.getWidth(null);
			height = memimg.getHeight(null);

			BufferedImage imgGrib = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics g = imgGrib.createGraphics();
			double step = 5 / (double) nrOfImg;
			for (int i = 1; i < nrOfImg; i++)

			{
				if (!strImgX.substring(strImgX.length() - 3, strImgX.length()).equals("jpg")) {
					NumberFormat df = new DecimalFormat(pattern);
					// Frame i reads number i + from, so with from 4 and nrOfImg 5, files 005 to
					// 008 are read.
					String number = df.format(i + from);
					String imgName = strImgX + number + ".jpg";
					System.out.println(imgName);
					memimg = ImageIO.read(new File(imgName));
				} else {
					memimg = ImageIO.read(new File(strImgX));
				}

				// init reloads every grid from this frame, so the shift below starts from the
				// unmodified image each time instead of adding up across frames.
				init(memimg);

				// The offset grows linearly: with nrOfImg 5 it is 51, 102, 153 and 204 for i = 1
				// to 4, and a red of 100 lightened by 204 clamps to 255.
				double tmp = i * (255.0 / nrOfImg);
				updateDifuseShow(tmp, nrOfImg, direction);

				// pixels was refreshed by updateCopyGrid inside updateDifuseShow; it is drawn over
				// the reused imgGrib before saving.
				g.drawImage(createImage(new MemoryImageSource(width, height, pixels, 0, width)), 0, 0, this);
				// "+" numbers the output files upwards, "-" downwards
				File result = null;
				// With "+" and imgOrgSize 0, names run fileName.1000.jpg, fileName.1001.jpg and
				// onward, because maincounter starts at 1000.
				if (strImgX2.equals("+"))
					result = new File("" + this.fileName + "." + ((maincounter) + imgOrgSize) + ".jpg");
				// With "-", the number is 2000 + nrOfImg + imgOrgSize - maincounter, so nrOfImg 5
				// and imgOrgSize 0 give 1005, 1004, 1003 and 1002.
				if (strImgX2.equals("-"))
					result = new File(
							"" + this.fileName + "." + ((1000) + nrOfImg + imgOrgSize - (maincounter) + 1000) + ".jpg");

				// Incremented after the name is built, so the first file uses the starting value.
				maincounter++;
				try {
					// A failed write is printed, and the loop goes on to the next frame.
					ImageIO.write(imgGrib, "jpg", result);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception ex) {
			System.out.println(ex.toString());
		}

	}

	/**
	 * Returns the image's pixels as default ARGB, row by row; grabPixels(0) waits without a time
	 * limit, and on an exception the array is returned as it stands, zero where nothing was
	 * grabbed.
	 */
	public int[] getImagePixels(Image image) {
		int[] pixels = new int[image.getWidth(null) * image.getHeight(null)];
		try {

			PixelGrabber pg = new PixelGrabber(image, 0, 0, image.getWidth(null), image.getHeight(null), pixels, 0,
					image.getWidth(null));
			pg.grabPixels(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pixels;
	}

	public Image getCombinedImage(double v1) {
		Image retImage = null;
		return retImage;
	}

	double precision = 1;
	int effectCounter = 12;
	Font drawFont;
	String timeString;
	Date picTime;
	Image rawImage;
	PixelGrabber pgObj;
	PixelGrabber pgObj2;
	int rooster[][];
	int originalPixels[][];

	int copyrooster[][];
	int rooster2[][];
	int originalPixels2[][];
	int copyrooster2[][];
	int imageW;
	int imageH;
	int firstX, firstY, secondX, secondY;
	boolean started = false;
	/**
	 * Output file counter; it starts at 1000 and goes up once per written frame.
	 */
	int maincounter = 1000;
	int effectRotator = 1;
	private int x0;
	private int y0;
	private Image background;
	private Image offscreen;
	Graphics og;
	Graphics bufferGraphics;
	Image imageBuffer;
	Thread anim;
	MemoryImageSource imgsrc, imgsrc2;
	Image memimg;
	Image memimg2;
	Image memimgORG;
	/**
	 * Flat copy of copyrooster at index y * width + x, which the constructor turns into each saved
	 * frame.
	 */
	int pixels[];
	int pixels2[];
	int width, height, size;
	int timesFlag;
	int nextLeft;
	int nextRight;
	int previousXPosition;
	int currentXPosition;
	int centreX, centreY, maxX, maxY;
	int messageDown, messageCountDown;
	int madeFoto[];
	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

	private void updateImageDigitize(int d) {
		if (colcounter == nrOfImg)
			colcounter = 0;
		maincounter++;
		int pix[] = new int[width * height];
		int oy = 0;
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				Color color1 = new Color(originalPixels[x][y]);
				Color colorEnd = new Color(originalPixels2[x][y]);
				double verschr = (color1.getRed()) - (colorEnd.getRed());
				double verschg = (color1.getGreen()) - (colorEnd.getGreen());
				double verschb = (color1.getBlue()) - (colorEnd.getBlue());

				double rgbr1 = verschr / nrOfImg;
				double rgbg1 = verschg / nrOfImg;
				double rgbb1 = verschb / nrOfImg;
				double r = colorEnd.getRed() + (rgbr1 * colcounter);
				double g = colorEnd.getGreen() + (rgbg1 * colcounter);
				double b = colorEnd.getBlue() + (rgbb1 * colcounter);
				if (r > 255 || r < 0)
					r = 0;
				if (g > 255 || g < 0)
					g = 0;
				if (b > 255 || b < 0)
					b = 0;
				copyrooster[x][y] = (new Color((int) r, (int) g, (int) b).getRGB());
				pix[oy] = copyrooster[x][y];
				oy++;
			}
		}
		colcounter++;
	}

	/**
	 * Returns the default screen's configuration; GraphicsEnvironment throws HeadlessException
	 * here when no display is available.
	 */
	public static GraphicsConfiguration getDefaultConfiguration() {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = env.getDefaultScreenDevice();
		return gd.getDefaultConfiguration();
	}

	/**
	 * Resets rooster, copyrooster and pixels from originalPixels, undoing every shift made since
	 * the last init.
	 */
	public void restoreOriginalBgImage() {
		int t = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rooster[y][x] = originalPixels[y][x];
				copyrooster[y][x] = originalPixels[y][x];
				pixels[t] = originalPixels[y][x];
				t++;
			}
		}
	}

	/**
	 * Copies copyrooster into rooster and the flat pixels array; it must follow any change to
	 * copyrooster, or the next rendered frame shows the old pixels.
	 */
	public void updateCopyGrid() {
		int t = 0;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rooster[y][x] = copyrooster[y][x];
				pixels[t] = copyrooster[y][x];
				t++;
			}
		}
	}

	public void difuseShow(double i, double max, String fun) {
		updateDifuseShow(i, max, fun);
	}

	/**
	 * Evaluates the zero-mean normal density at x: x 0 with deviation 1 gives 1 / sqrt(2π), about
	 * 0.399. It also prints the exponent on each call.
	 */
	double getGaussian(double x, double standardDeviation) {
		double result = 0.0;

		result = 1 / (standardDeviation * sqrt(2 * (PI)));
		double sigma = standardDeviation;
		double exponent = -(x * x) / (2 * (sigma * sigma));
		result = result * pow(E, exponent);
		System.out.println(exponent);
		return result;
	}

	/**
	 * Adds d for "+" or subtracts it for "-" on each of red, green and blue, truncates to int and
	 * clamps to 0..255: red 200 plus 102 gives 255, and red 50 minus 102 gives 0. Any other fun
	 * leaves the result null, and the result is always opaque.
	 */
	private Color getCalcultaedColor(double d, double i, Color a, String fun) {
		Color nc = null;
		int r = 0, g = 0, b = 0;
		if (fun.equals("+")) {

			int hx = (int) (a.getRed() + d);
			if (hx > 255) {
				hx = 255;
			}
			if (hx < 0) {
				hx = 0;
			}
			int hy = (int) (a.getGreen() + d);
			if (hy > 255) {
				hy = 255;
			}
			if (hy < 0) {
				hy = 0;
			}
			int hz = (int) (a.getBlue() + d);
			if (hz > 255) {
				hz = 255;
			}
			if (hz < 0) {
				hz = 0;
			}
			nc = new Color(hx, hy, hz);
		}

		if (fun.equals("-")) {

			int hx = (int) (a.getRed() - d);
			if (hx > 255) {
				hx = 255;
			}
			if (hx < 0) {
				hx = 0;
			}
			int hy = (int) (a.getGreen() - d);
			if (hy > 255) {
				hy = 255;
			}
			if (hy < 0) {
				hy = 0;
			}
			int hz = (int) (a.getBlue() - d);
			if (hz > 255) {
				hz = 255;
			}
			if (hz < 0) {
				hz = 0;
			}
			nc = new Color(hx, hy, hz);
		}
		return nc;
	}

	/**
	 * Shifts every pixel of copyrooster by d in direction fun, then calls updateCopyGrid. A second
	 * call shifts the already shifted values again unless init or restoreOriginalBgImage runs in
	 * between.
	 */
	private void updateDifuseShow(double d, double i, String fun) {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				Color c = new Color(copyrooster[y][x]);
				c = getCalcultaedColor(d, i, c, fun);

				copyrooster[y][x] = c.getRGB();

			}
		}
		updateCopyGrid();

	}

	public BufferedImage bufferImage(Image image) {
		return bufferImage(image, DEFAULT_IMAGE_TYPE);
	}

	public BufferedImage bufferImage(Image image, int bufferedImageType) {
		// Sizes come from getWidth(null) and getHeight(null), so the image must already know its
		// size when this is called.
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), bufferedImageType);
		buffered.createGraphics().drawImage(image, null, null);

		waitForImage(buffered);

		return buffered;
	}

	/**
	 * Asks for the buffer's height and width with observers that set a flag on ALLBITS; a
	 * BufferedImage reports both sizes at once, so the flags are set directly. The 300 ms polling
	 * loop stops as soon as either flag is set.
	 */
	private void waitForImage(BufferedImage buffered) {
		final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
		if (buffered.getHeight(new ImageObserver() {

			public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
				// Only an exact ALLBITS value counts; ALLBITS combined with other bits does not
				// set the flag.
				if (infoflags == ALLBITS) {
					imageLoadStatus.heightDone = true;
					return true;
				}
				return false;
			}
		}) >= 0)
			imageLoadStatus.heightDone = true;
		if (buffered.getWidth(new ImageObserver() {

			public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
				if (infoflags == ALLBITS) {
					imageLoadStatus.widthDone = true;
					return true;
				}
				return false;
			}
		}) >= 0)
			imageLoadStatus.widthDone = true;

		while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException ie) {
			}
		}
	}

	/**
	 * Mutable holder for the observers, which can reach a final local reference but cannot change
	 * a local boolean.
	 */
	class ImageLoadStatus {

		public boolean widthDone = false;
		public boolean heightDone = false;
	}

	static int maxcv = 0;
	static int dbk = 0;
	Vector v = new Vector();
	Vector w = new Vector();
	Polygon pl = new Polygon();
	Vector dpoints = new Vector();
	int lastx, lasty;
	double mc = 0;
	double auto_counter_max = 0;
	boolean drawAll = false;
	int colcounter = 0;
}
