/*
 * Reads a source image, shrinks it to a square whose side is a power of two and writes it back
 * over the source file. Then, for each of num_files steps, it loads an input image and splits it
 * into red, green and blue channels. Each channel goes through FFT, FreqFilter.filter and
 * InverseFFT with a cutoff that grows with the step, and the channels are joined again in the
 * copyrooster grid. init must run before updateImage for each image, because it sizes rooster,
 * copyrooster, originalPixels and pixels to that image; updateCopyGrid then copies copyrooster
 * into rooster and into the pixels array that the frame image is built from. After the loop each
 * frame is resized and written as a JPEG named from the output prefix and maincounter.
 */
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
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * ImageFrequency Generate multiple images with each image portraying an incrementally increasing frequency component
 */
public class ImageFrequency extends java.awt.Canvas {

	/**
	 * Takes nine positional arguments in constructor order; any exception, such as a missing
	 * argument or a non-numeric count, is swallowed, so the program ends without output.
	 */
	public static void main(String args[]) {
		try {
			new ImageFrequency(args[0], Integer.parseInt(args[1]), args[2],
					args[3], args[4], Integer.parseInt(args[5]),
					Integer.parseInt(args[6]), Integer.parseInt(args[7]),
					Integer.parseInt(args[8]));
		} catch (Exception a) {
		}
	}
	
	/**
	 * Image initialization
	 */
	public void init(Image img) {
		// All three image fields refer to the same image object.
		memimg = img;
		memimg2 = img;
		memimgORG = img;

		// Waits at most 10000 ms for tracker ID 1; on timeout the process exits with status 1,
		// while an interruption is ignored and loading goes on.
		MediaTracker pgtracker = new MediaTracker(this);
		pgtracker.addImage(memimg, 1);
		pgtracker.addImage(memimg2, 1);

		try {
			if (!pgtracker.waitForID(1, 10000))
				System.exit(1);
		} catch (InterruptedException e) {
		}
		// Dimensions are read after the wait so they are known; getWidth(null) and getHeight(null)
		// return -1 while they are still unknown.
		int h = img.getHeight(null);
		int w = img.getWidth(null);
		height = h;
		width = w;
		// size is the pixel count, for example 65536 for a 256 by 256 image.
		size = width * height;
		rooster = new int[height][width];
		copyrooster = new int[height][width];
		originalPixels = new int[height][width];
		pixels = new int[size];
		imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
		imgsrc.setAnimated(true);
		// pixels is reassigned to the freshly grabbed array, and this array is the one
		// updateCopyGrid and restoreOriginalBgImage later write into.
		pixels = getImagePixels(memimg);
		int cntr = 0;
		// Row-major walk, so cntr equals i * width + j; originalPixels keeps this first copy for
		// restoreOriginalBgImage.
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++) {
				Color currentColor = new Color(pixels[cntr]);
				rooster[i][j] = currentColor.getRGB();
				copyrooster[i][j] = currentColor.getRGB();
				originalPixels[i][j] = currentColor.getRGB();
				cntr++;
			}
	}
	
	/**
	 * Nearest-neighbour resize of an image.
	 * @param imageIn
	 * @param targetWidth
	 * @param targetHeight
	 * @param hints unused
	 */
	@SuppressWarnings("unused")
	public Image resizey(Image imageIn, int targetWidth, int targetHeight,
			Object hints) {
		if (imageIn == null)
			throw new NullPointerException("source image is NULL!");
		// Only the case where both sizes are zero or negative is rejected; a single non-positive
		// size leads to a negative array size or a division by zero further on.
		if (targetWidth <= 0 && targetHeight <= 0)
			throw new IllegalArgumentException(
					"destination width & height are both <=0!");
		int width = imageIn.getWidth(null);
		int height = imageIn.getHeight(null);

		// Scale is source size over target size; shrinking 512 to 256 gives 2.0, so output pixel j
		// reads source pixel 2j.
		double xScale = (double) width / targetWidth;
		double yScale = (double) height / targetHeight;

		Image img = null;
		int[] pixels = new int[targetHeight * targetWidth];
		for (int g = 0; g < targetHeight * targetWidth; g++)
			;
		int[] pixels2 = new int[imageIn.getWidth(null)
				* imageIn.getHeight(null)];
		MemoryImageSource mimagesource = null;

		Color currentColor;
		try {
			MediaTracker pgtracker = new MediaTracker(this);
			pgtracker.addImage(imageIn, 1);
			try {
				if (!pgtracker.waitForID(1, 10000))
					;
			} catch (InterruptedException e) {
			}
			int rooster3[][] = new int[imageIn.getHeight(null)][imageIn
					.getWidth(null)];

			// The source is built over pixels before they are filled; createImage is called only
			// after the sampling loop, so the image carries the sampled values.
			mimagesource = new MemoryImageSource(targetWidth, targetHeight,
					pixels, 0, targetWidth);
			mimagesource.setAnimated(true);

			PixelGrabber grabbed = new PixelGrabber(imageIn, 0, 0,
					imageIn.getWidth(null), imageIn.getHeight(null), pixels2,
					0, imageIn.getWidth(null));

			// Blocks until the grab finishes; if interrupted, the catch at the end skips sampling
			// and pixels stays all zero.
			grabbed.grabPixels();
			int cntr = 0;
			for (double i = 0; i < imageIn.getHeight(null); i++)
				for (double j = 0; j < imageIn.getWidth(null); j++) {
					currentColor = new Color(pixels2[cntr]);
					rooster3[(int) i][(int) j] = currentColor.getRGB();
					cntr++;
				}
			cntr = 0;

			// Truncating the scaled index picks the nearest lower source pixel; with a source 300
			// wide and a target 200 wide, xScale is 1.5 and j = 199 reads column 298, always below
			// the source width.
			for (double i = 0; i < targetHeight; i++)
				for (double j = 0; j < targetWidth; j++) {
					pixels[cntr] = new Color(rooster3[(int) (yScale * i)][(int) (xScale * j)])
							.getRGB();
					cntr++;
				}
		} catch (InterruptedException e) {
		}
		new MemoryImageSource(targetWidth, targetHeight, pixels,
				0, targetWidth);
		img = createImage(mimagesource);
		return img;
	}

	/**
	 * @param fileName source image path, or file name prefix when it does not end in "jpg"
	 * @param num_files number of images to generate
	 * @param concatenation output file name prefix
	 * @param increment "+" or "-", the direction of the output numbering
	 * @param format number format of the input file names
	 * @param start first input file number
	 * @param frequency offset added to the output file numbers
	 * @param width output width
	 * @param height output height
	 */
	ImageFrequency(String fileName, int num_files, String concatenation,
			String increment, String format, int start, int frequency,
			int width, int height) {
		BufferedImage bimage_high_freq = null;
		try {

			// An unreadable file makes ImageIO.read return null, and the resulting exception is
			// caught below, skipping the whole resize-and-rewrite step.
			Image memimg_high_freq1 = ImageIO.read(new File(fileName));
			bimage_high_freq = new BufferedImage(memimg_high_freq1
					.getWidth(null), memimg_high_freq1.getHeight(null),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D bGr_high_freq = bimage_high_freq.createGraphics();
			bGr_high_freq.drawImage(memimg_high_freq1, 0, 0, null);
			// Finds the largest i with 2^i strictly below width / 2, using the width parameter and
			// integer division: width 600 gives 300, so power 8 and side 256, while width 512
			// gives 256, which is not strictly below, so side 128.
			int power = 0;
			for (int i = 0; i < 64; i++) {
				if ((width / 2 - Math.pow(2, i)) > 0)
					power = i;
			}
			int image_size = (int) (Math.pow(2, power));
			Image dst = resize(bimage_high_freq, image_size, image_size,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bimage = new BufferedImage(image_size, image_size,
					BufferedImage.TYPE_INT_RGB);

			Graphics2D bGr = bimage.createGraphics();
			bGr.drawImage(dst, 0, 0, null);
			// The square image replaces the source file on disk as JPEG.
			@SuppressWarnings("unused")
			boolean success_in = ImageIO.write(bimage, "jpg", new File(
					fileName));

		} catch (Exception e) {
		}

		Vector fnames = new Vector();
		Vector currentCanvasImage = new Vector();
		nrOfImg = num_files;
		// The field fileName now holds the output prefix, while the parameter fileName is still
		// the input path or prefix.
		this.fileName = concatenation;
		try {
			// A name whose last three characters are not "jpg" is a prefix: with format "000" and
			// start 4 the file read is prefix005.jpg; a name shorter than three characters throws,
			// and the outer catch ends the run with no files written.
			if (!fileName.substring(fileName.length() - 3, fileName.length())
					.equals("jpg")) {
				DecimalFormat df2 = new DecimalFormat(format);
				String num2 = df2.format(1 + start);
				String url_p1 = fileName + "" + num2 + ".jpg";
				memimg = ImageIO.read(new File(url_p1));
			}
			else {
				memimg = ImageIO.read(new File(fileName));
			}
			// The fields take the input image size, while the width and height used below for
			// output are the constructor parameters.
			this.width = memimg.getWidth(null);
			this.height = memimg.getHeight(null);
			BufferedImage bi = new BufferedImage(width, height,
					BufferedImage.TYPE_INT_RGB);
			Graphics2D s = bi.createGraphics();
			
			double cstep = 5.0 / num_files;
			// Each step reloads its input; in prefix mode step dd reads number dd + start, so step
			// 1 reads the same file as the one just read.
			for (int dd = 1; dd <= num_files; dd++) {
				
				
				if (!fileName.substring(fileName.length() - 3,
						fileName.length()).equals("jpg")) {
					DecimalFormat df2 = new DecimalFormat(format);
					String num2 = df2.format(dd + start);
					String url_p1 = fileName + "" + num2 + ".jpg";
					memimg = ImageIO.read(new File(url_p1));

				}
				else {
					memimg = ImageIO.read(new File(fileName));
				}
				// init has to come first, since it resizes every grid to the new image before
				// updateImage writes into copyrooster.
				init(memimg);
				// Cutoff is (dd - 0.75) / num_files * (width / 4): with num_files 4 and width 512,
				// step 1 gives 0.0625 * 128 = 8 and step 4 gives 0.8125 * 128 = 104.
				updateImage(((dd - 3 / 4.0d) * (1.0d / num_files) * (width / 4)), memimg);
				// Built from pixels, which updateCopyGrid filled with the filtered grid in
				// row-major order.
				Image currentImage = createImage(new MemoryImageSource(this.width, this.height, pixels, 0, this.width));
				Image finalp = resizey(currentImage, width, height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

				s.drawImage(finalp, 0, 0, this);
				Graphics g = null;
				// With "+" the names run prefix.1000.jpg, prefix.1001.jpg and so on, plus
				// frequency, as maincounter starts at 1000; any value other than "+" or "-"
				// records no frames, so nothing is written.
				if (increment.equals("+")) {
					fnames.addElement(""+ this.fileName + "." + (maincounter + frequency) + ".jpg");
					currentCanvasImage.addElement(finalp);
				}
				if (increment.equals("-")) {
					// With "-" the numbers count down: num_files 4 and frequency 0 give 1004,
					// 1003, 1002, 1001.
					fnames.addElement(""+ this.fileName + "." + (1000 - maincounter + frequency + num_files + 1000) + ".jpg");
					currentCanvasImage.addElement(finalp);
				}
				maincounter++;
			}
			try{
			// fnames and currentCanvasImage are filled together, so index ic pairs each name with
			// its frame; an IOException stops the remaining writes.
			for(int ic=0;ic<fnames.size();ic++){
				File fs = new File((String)fnames.elementAt(ic));
				BufferedImage fsi = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
				fsi.createGraphics().drawImage((Image)currentCanvasImage.elementAt(ic), 0, 0, this);
				ImageIO.write(fsi, "jpg", fs);
			}
			
			}catch(IOException ei){}
		} catch (Exception wet) {
		}
	}

	/**
	 * Low-pass filters each colour channel of the image in the frequency domain
	 * and stores the result in the copy grid.
	 * @param frequency
	 * @param originalImage
	 */
	@SuppressWarnings("null")
	public Image updateImage(double frequency, Image originalImage) {
		Image fftTransformedImage = null;
		// Grabs packed ARGB pixels in row-major order, then splits them into three channel arrays
		// of values 0 to 255.
		int[] trimmeredpixels = getImagePixels(originalImage);
		int[] redPixels = new int[trimmeredpixels.length];
		int[] redPixelsow = new int[trimmeredpixels.length];
		int[] bluePixels = new int[trimmeredpixels.length];
		int[] bluePixelsow = new int[trimmeredpixels.length];
		int[] greenPixels = new int[trimmeredpixels.length];
		int[] greenPixelsow = new int[trimmeredpixels.length];
		
		for (int i = 0; i < trimmeredpixels.length; i++)
			redPixels[i] = new Color(trimmeredpixels[i]).getRed();
		for (int i = 0; i < trimmeredpixels.length; i++)
			greenPixels[i] = new Color(trimmeredpixels[i]).getGreen();
		for (int i = 0; i < trimmeredpixels.length; i++)
			bluePixels[i] = new Color(trimmeredpixels[i]).getBlue();
		// Each channel goes through the same sequence with the image's own width and height and
		// the cutoff truncated to int.
		FFT t = new FFT(redPixels, originalImage.getWidth(null), originalImage
				.getHeight(null));
		FreqFilter fr = new FreqFilter();
		TwoDArray out1 = FreqFilter.filter(t.output, false, (int) frequency);
		InverseFFT inv = new InverseFFT();
		TwoDArray inv2 = inv.transform(out1);
		double[] out2 = new double[t.output.width * t.output.height];
		double[] inv22 = inv2.getReal();
		int[] mags = new int[inv22.length];
		// The real part is passed through ImageMods.allPositive and ImageMods.toPixels, and only
		// the red component of each packed result is kept; the green and blue passes below keep
		// their own component the same way.
		out2 = ImageMods.allPositive(inv22);
		mags = ImageMods.toPixels(out2);
		for (int i = 0; i < mags.length; i++)
			redPixelsow[i] = new Color(mags[i]).getRed();

		FFT t2 = new FFT(greenPixels, originalImage.getWidth(null),
				originalImage.getHeight(null));
		FreqFilter fr2 = new FreqFilter();
		TwoDArray out1_2 = FreqFilter.filter(t2.output, false, (int) frequency);
		InverseFFT inv_2 = new InverseFFT();
		TwoDArray inv2_2 = inv_2.transform(out1_2);
		double[] out2_2 = new double[t2.output.width * t2.output.height];
		double[] inv22_2 = inv2_2.getReal();
		int[] mags2 = new int[inv22_2.length];
		out2_2 = ImageMods.allPositive(inv22_2);
		mags2 = ImageMods.toPixels(out2_2);
		for (int i = 0; i < mags2.length; i++)
			greenPixelsow[i] = new Color(mags2[i]).getGreen();

		FFT t3 = new FFT(bluePixels, originalImage.getWidth(null),
				originalImage.getHeight(null));
		FreqFilter fr3 = new FreqFilter();
		TwoDArray out1_3 = FreqFilter.filter(t3.output, false, (int) frequency);
		InverseFFT inv_3 = new InverseFFT();
		TwoDArray inv2_3 = inv_3.transform(out1_3);
		double[] out2_3 = new double[t3.output.width * t3.output.height];
		double[] inv22_3 = inv2_3.getReal();
		int[] mags3 = new int[inv22_3.length];
		out2_3 = ImageMods.allPositive(inv22_3);
		mags3 = ImageMods.toPixels(out2_3);
		for (int i = 0; i < mags3.length; i++)
			bluePixelsow[i] = new Color(mags3[i]).getBlue();
		// cc follows i * width + j, matching the order getImagePixels delivered, so each filtered
		// value goes back to its own pixel.
		int cc = 0;
		for (int i = 0; i < originalImage.getHeight(null); i++)
			for (int j = 0; j < originalImage.getWidth(null); j++) {
				Color c1 = new Color(redPixelsow[cc], greenPixelsow[cc],bluePixelsow[cc]);
				copyrooster[i][j] = c1.getRGB();
				cc++;
			}
		// Publishes the filtered grid into rooster and pixels; the method always returns null, so
		// its result reaches callers only through these arrays.
		updateCopyGrid();
		return fftTransformedImage;
	}

	/**
	 * @param imageIn
	 */
	public int[] getImagePixels(Image imageIn) {
		// The buffer is sized from the image's reported dimensions, which must already be known.
		int[] pixels2 = new int[imageIn.getWidth(null) * imageIn.getHeight(null)];
		PixelGrabber grabbed = new PixelGrabber(imageIn, 0, 0, imageIn
				.getWidth(null), imageIn.getHeight(null), pixels2, 0, imageIn
				.getWidth(null));

		try {
			// A timeout of 0 waits until the grab completes; exceptions are ignored, so a failed
			// grab returns an array left partly or wholly zero.
			grabbed.grabPixels(0);
		} catch (Exception rt) {
		}
		return pixels2;
	}

	/**
	 * @param dfs
	 */
	public Image getCombinedImage(double dfs) {
		return null;
	}

	String strImg1;

	String strImg2;

	/**
	 * Replaced by the output prefix in the constructor.
	 */
	String fileName = "avg";

	double dst_factor;

	double precision = 1.0d;

	int effectCounter = 12;

	Font drawFont;

	String timeString;

	Date picTime;

	Image rawImage;

	PixelGrabber pgObj, pgObj2;

	int[][] rooster, originalPixels, copyrooster, rooster2, originalPixels2,
			copyrooster2;

	int imageW, imageH, firstX, firstY, secondX, secondY;

	boolean started = false;

	int nrOfImg = 0;

	/**
	 * Output numbering starts from 1000; updateImageDigitize also advances this counter.
	 */
	int maincounter = 1000, effectRotator = 1;

	private int x0, y0;

	private Image background, offscreen;

	Graphics og, bufferGraphics;
	
	Image imageBuffer;
	Thread anim;
	MemoryImageSource imgsrc, imgsrc2;
	Image memimg, memimg2, memimgORG;

	int[] pixels, pixels2;

	int width, height, size;

	int timesFlag;

	int nextLeft, nextRight, previousXPosition, currentXPosition;

	int centreX, centreY, maxX, maxY;

	int messageDown, messageCountDown;

	int[] madeFoto;

	static int maxcv = 0;

	static int dbk = 0;

	Vector v = new Vector(), w = new Vector();

	Polygon pl = new Polygon();

	Vector dpoints = new Vector();

	int lastx, lasty;

	double mc = 0;

	double auto_counter_max = 0;

	boolean drawAll = false;

	int colcounter = 0;

	/**
	 * Used by the one-argument bufferImage.
	 */
	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

	/**
	 * @param index
	 */
	@SuppressWarnings("unused")
	private void updateImageDigitize(int index) {
		// colcounter cycles through 0 to nrOfImg - 1 across calls, one blend step per call.
		if (colcounter == nrOfImg) {
			colcounter = 0;
		}
		maincounter++;
		double diff_r = 0, diff_b = 0, diff_g = 0, step_r = 0, step_b = 0, step_g = 0;
		int[] pxls = new int[width * height];
		int cnt = 0;
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				Color c1 = new Color(originalPixels[i][j]);
				Color c3 = new Color(originalPixels2[i][j]);
				diff_r = c1.getRed() - c3.getRed();
				diff_g = c1.getGreen() - c3.getGreen();
				diff_b = c1.getBlue() - c3.getBlue();
				// Moves each channel from originalPixels2 toward originalPixels by colcounter
				// steps: red 100 to 200 with nrOfImg 4 and colcounter 2 gives 100 + 2 * 25 = 150.
				step_r = diff_r / nrOfImg;
				step_g = diff_g / nrOfImg;
				step_b = diff_b / nrOfImg;
				double cr = c3.getRed();
				double cg = c3.getGreen();
				double cb = c3.getBlue();
				cr = cr + step_r * colcounter;
				cg = cg + step_g * colcounter;
				cb = cb + step_b * colcounter;
				// A channel outside 0 to 255 is set to 0 rather than clamped.
				if (cr > 255 || cr < 0) {
					cr = 0;
				}
				if (cg > 255 || cg < 0) {
					cg = 0;
				}
				if (cb > 255 || cb < 0) {
					cb = 0;
				}
				Color tr = new Color((int) cr, (int) cg, (int) cb);
				copyrooster[i][j] = tr.getRGB();
				pxls[cnt] = copyrooster[i][j];
				cnt++;
			}
		}
		colcounter++;
	}
	
    /**
     *  Nearest-neighbour resize of a buffered image.
     *  @param imageIn
     *                 Original source image.
     *  @param targetWidth
     *                 The target width in pixels.
     *  @param targetHeight
     *                 The target Height in pixels.
     *  @param hints
     *                 Unused.
     *  @return The resized image.
     */
    public Image resize(BufferedImage imageIn,int targetWidth,int targetHeight, Object hints)
    {
        if( imageIn == null )
            throw new NullPointerException("source image is NULL!");
        if( targetWidth <= 0 && targetHeight <= 0 )
            throw new IllegalArgumentException("destination width & height are both <=0!");
        // A BufferedImage reports its size at once, so these values are valid without waiting.
        int width             = imageIn.getWidth	();
        int height            = imageIn.getHeight	();
        
        // From the constructor, a 1024 by 768 source shrunk to 256 square gives xScale 4.0 and
        // yScale 3.0.
        double xScale = (double) width / targetWidth;
        double yScale = (double) height / targetHeight;
        
        Image img = null;
        int[] pixels=new int[targetHeight * targetWidth];
        for(@SuppressWarnings("unused") int g=0;g<targetHeight * targetWidth;g++);


		int[] pixels2=new int[imageIn.getWidth(null) * imageIn.getHeight(null)];
		MemoryImageSource mimagesource = null;
		
		Color currentColor;
		try {
			MediaTracker pgtracker=new MediaTracker(this);
			pgtracker.addImage(imageIn,1);
			try {
				if (!pgtracker.waitForID(1, 10000));
			} catch (InterruptedException e) {}
			int rooster3[][] = new int[imageIn.getHeight(null)][imageIn.getWidth(null)];

			mimagesource = new MemoryImageSource(targetWidth, targetHeight, pixels,0, targetWidth);
			mimagesource.setAnimated(true);
			
			PixelGrabber grabbed = new PixelGrabber(imageIn,0,0, imageIn.getWidth(null),imageIn.getHeight(null), pixels2, 0,imageIn.getWidth(null));
			
			grabbed.grabPixels();
			int cntr=0;
			for(double i=0;i<imageIn.getHeight(null);i++)
				for(double j=0;j<imageIn.getWidth(null);j++)
				{
					currentColor=new Color(pixels2[cntr]);
					rooster3[(int)i][(int)j]=currentColor.getRGB();
					cntr++;
				}
			cntr=0;
			
			for(double i=0;i<targetHeight;i++)
				for(double j=0;j<targetWidth;j++)
				{
					// Same nearest-lower sampling as resizey: output row i reads source row
					// (int)(yScale * i).
					pixels[cntr]=new Color(rooster3[(int)(yScale*i)][(int)(xScale*j)]).getRGB();
					cntr++;
				}
			
			} catch (InterruptedException e) {}
			new MemoryImageSource(targetWidth, targetHeight, pixels,0, targetWidth);
			img = createImage (mimagesource);
		return img;
    }
    
	public static GraphicsConfiguration getDefaultConfiguration() {
		// In a headless environment getDefaultScreenDevice throws HeadlessException.
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment ();
		GraphicsDevice gd = ge.getDefaultScreenDevice ();
		return gd.getDefaultConfiguration ();
	}

	/**
	 * Resets both grids and pixels to the image captured by init; pixels must hold at least width
	 * * height entries.
	 */
	public void restoreOriginalBgImage() {
		int cnt = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				rooster[i][j] = originalPixels[i][j];
				copyrooster[i][j] = originalPixels[i][j];
				pixels[cnt] = originalPixels[i][j];
				cnt++;
			}
		}
	}

	/**
	 * Row-major copy, so the pixel at row i and column j lands at index i * width + j.
	 */
	public void updateCopyGrid() {
		int cnt = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				rooster[i][j] = copyrooster[i][j];
				pixels[cnt] = copyrooster[i][j];
				cnt++;
			}
		}
	}
	
	/**
	 * @param pp
	 */
	public void difuseShow(double pp) {
		updateDifuseShow(pp);

	}
	
	/**
	 * @param t
	 * @param sigma
	 */
	double getGaussian(double t, double sigma) {
		double e = Math.E;
		// Normal density at t; with t = 0 and sigma 1 it gives about 0.3989.
		return 1.0 / (sigma * Math.sqrt(2 * Math.PI)) * Math.pow(e,-1 * (t * t) / (2 * sigma * sigma));

	}

	/**
	 * @param pp
	 */
	private void updateDifuseShow(double pp) {
		// Reads only rooster and writes only copyrooster, so every pixel in one pass sees
		// unchanged neighbours; pixels whose window does not fit strictly inside the image keep
		// their previous copyrooster value.
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++) {
				if (i - pp * .5 > 0 && i + pp * .5 < height && j - pp * .5 > 0
						&& j + .5 * pp < width) {
					int avc1 = 0;
					int avc2 = 0;
					int avc3 = 0;
					// With pp = 4 the offsets are -2, -1, 0 and 1, four samples, each taken at
					// random from the column or the row through the pixel and then divided by pp.
					for (double g = -pp * .5; g < .5 * pp; g++) {
						if (Math.random() > .5) {
							avc1 += new Color(rooster[(int) (i + g)][j]).getRed();
						} else {
							avc1 += new Color(rooster[i][(int) (j + g)]).getRed();
						}
						if (Math.random() > .5) {
							avc2 += new Color(rooster[(int) (i + g)][j]).getGreen();
						} else {
							avc2 += new Color(rooster[i][(int) (j + g)]).getGreen();
						}
						if (Math.random() > .5) {
							avc3 += new Color(rooster[(int) (i + g)][j]).getBlue();
						} else {
							avc3 += new Color(rooster[i][(int) (j + g)]).getBlue();
						}
					}
					Color c = new Color((int) (avc1 / pp), (int) (avc2 / pp),(int) (avc3 / pp));
					copyrooster[i][j] = c.getRGB();
				}
			}
		updateCopyGrid();
	}
	
	public BufferedImage bufferImage(Image image) {
		return bufferImage(image, DEFAULT_IMAGE_TYPE);
	}
    
    /**
     * The function will load the image and return a
     * <code>java.awt.image.BufferedImage</code> that will hold the image data
     * @param image
     *            The image that should be loaded into the buffer
     * @param BufferedImageType
     *            The image type that we want to create, see also {@link BufferedImage}.
     * @return The buffered image that was produced
     */
    public BufferedImage bufferImage(Image image, int BufferedImageType) {
        // The image size must already be known; a width or height of -1 makes the BufferedImage
        // constructor throw IllegalArgumentException.
        BufferedImage buffImage = new BufferedImage( image.getWidth (null),image.getHeight (null),BufferedImageType);
        Graphics2D g2 = buffImage.createGraphics ();
        g2.drawImage (image, null, null);
        waitForImage (buffImage);
        return buffImage;
    }
    
    // This class is used because widthDone and heightDone must be final, in order to be
    // modified inside imageUpdate()
    class ImageLoadStatus {
      public boolean widthDone, heightDone;
      public ImageLoadStatus(){
        this.widthDone = false;
        this.heightDone = false;
      }
    }
    
    /**
     * Waits until the width or height of the image has been reported complete.
     * @param bi
     *            of type {@link BufferedImage}
     */
    private void waitForImage( BufferedImage bi ){
      final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
      bi.getHeight(new ImageObserver() {
        public boolean imageUpdate(Image image, int infoflags,
            int x, int y, int width, int height) {
              // The test is an equality, so an update that carries ALLBITS together with any other
              // flag does not set the status.
              if (infoflags == 32   /* = ALLBITS */) {
                imageLoadStatus.heightDone = true;
                return true;
              }
            return false;
          }
        });
        
        bi.getWidth(new ImageObserver() {
            public boolean imageUpdate(Image image, int infoflags,
                   int x, int y, int width, int height) {
                   if (infoflags == 32 /* = ALLBITS */) {
                      imageLoadStatus.widthDone = true;
                      return true;
                   }
              return false;
            }
          });
          
          // A buffered image reports its size at once and does not call its observers.
          if (bi.getWidth(null) >= 0) imageLoadStatus.widthDone = true;
          // The loop ends as soon as either flag is set, checking every 300 ms.
          while(!imageLoadStatus.widthDone && !imageLoadStatus.heightDone){
        	          try {
        	            Thread.sleep(300);
        	          } catch (InterruptedException e) {
        	          }
          }
    }

}
