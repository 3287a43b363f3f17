/*
 * Loads pictures, turns them grey or cuts each colour channel to a few bands, scales them by
 * nearest-neighbour sampling and writes the results as JPEG files. main first runs the input file
 * through ImageLighten.resizex and writes the result back over the input. It then builds an
 * ImageSaturn through one of two constructors, and each of those reads a file, converts it and
 * saves it. The conversion methods set the width and height fields as a side effect. init fills
 * three pixel grids that restoreOriginalBgImage, updateCopyGrid and the brightness-shift methods
 * then read and rewrite, so init must run before any of those.
 */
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
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * Extends Canvas so that the object can serve as the component for MediaTracker, and so that
 * createImage(ImageProducer) is available to the resize methods.
 */
public class ImageSaturn extends Canvas {

    String strImg1;
    String strImg2;
    /**
     * Step count for the cross-fade in updateImageDigitize, where it is the divisor for each
     * channel difference.
     */
    int nrOfImg = 0;
    /**
     * Leaves every grid and image field null, so init must be called before the grid-based methods
     * are used.
     */
    ImageSaturn() {
    }

    /**
     * Replaces each channel value with the lower edge of its band, using a lookup table whose
     * bands are 255 / nrOfCols wide. An nrOfCols of zero throws ArithmeticException. Any value of
     * 128 or more gives a step of 1.
     */
    public Image ImageToNrOfCols(Image mi, int nrOfCols) {
        PixelGrabber pg = null;
        int PWH;
        int h = mi.getHeight(null);
        int w = mi.getWidth(null);
        height = h;
        width = w;
        int i = 0;
        int j = 0;
        // Lookup table indexed by a channel value from 0 to 255. Entry 0 is never written, so it
        // stays 0.
        int[] ca = new int[256];
        int l = 0;
        int s = 0;
        for (s = 0; s < 255; s++) {
            ;
        }
        int upperLevel = 0;
        int z = 0;
        int o = 0;
        int masterCount = 0;
        // map every channel value onto the lower edge of its colour band
        for (z = 0; z < 255 - nrOfCols; z += 255 / nrOfCols) {
            upperLevel = z;
            // Each pass overwrites every entry above z, so a value keeps the last band start below
            // it. For nrOfCols 4 the step is 63 and z takes 0, 63, 126 and 189. Values 1 to 63 map
            // to 0, 64 to 126 map to 63, and 190 to 255 map to 189.
            for (o = 1; upperLevel + o <= 255; o++) {
                ca[upperLevel + o] = upperLevel;
            }
            masterCount++;
        }

        PWH = w * h;
        int[][] rooster = new int[w][h];
        int[] original = new int[PWH];
        int[] data = new int[PWH];

        MemoryImageSource mis;
        mis = new MemoryImageSource(w, h, original, 0, w);
        try {
            // grabPixels blocks until the whole image has been copied into original, row by row,
            // as packed ARGB ints.
            pg = new PixelGrabber(mi, 0, 0, w, h, original, 0, w);
            pg.grabPixels();
            // The loop nesting does not follow rows, but l walks original and data together and
            // each pixel is mapped on its own, so the result keeps the source layout.
            for (i = 0; i < w; i++) {
                for (j = 0; j < h; j++) {
                    // Color(int) ignores the alpha byte, so every output pixel is opaque.
                    Color c = new Color(original[l]);
                    int aR = ca[c.getRed()];
                    int aG = ca[c.getGreen()];
                    int aB = ca[c.getBlue()];
                    Color c1 = new Color(aR, aG, aB);
                    data[l] = c1.getRGB();
                    l++;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            System.out.println("EEN " + e);
        }
        // Built over data only after the loop has run. Entries not reached before an interruption
        // stay 0, which is transparent black.
        mis = new MemoryImageSource(w, h, data, 0, w);
        Image img = Toolkit.getDefaultToolkit().createImage(mis);
        return img;
    }

    /**
     * Produces a grey image by giving all three channels the same weighted sum of red, green and
     * blue. It grabs through the shared pgObj field and records the size in width and height.
     */
    public Image ImageToBlackWhite(Image mi) {
        int PWH;
        int h = mi.getHeight(null);
        int w = mi.getWidth(null);
        height = h;
        width = w;
        int i = 0;
        int j = 0;
        int l = 0;
        PWH = w * h;
        int[][] rooster = new int[w][h];
        int[] original = new int[PWH];
        int[] data = new int[PWH];

        MemoryImageSource mis;
        mis = new MemoryImageSource(w, h, original, 0, w);
        mis.setAnimated(true);

        try {
            // Stored in the pgObj field rather than a local, so the last grabber stays reachable
            // from the object.
            pgObj = new PixelGrabber(mi, 0, 0, w, h, original, 0, w);
            pgObj.grabPixels();
            for (i = 0; i < w; i++) {
                for (j = 0; j < h; j++) {
                    Color c = new Color(original[l]);
                    // The weights add up to 1, so the sum stays within 0 to 255. For example,
                    // (100, 150, 200) gives 30 + 45 + 80 = 155, and the cast truncates any
                    // fraction.
                    int aR = (int) (c.getRed() * 0.3 + c.getGreen() * 0.3 + c.getBlue() * 0.4);
                    int aG = (int) (c.getRed() * 0.3 + c.getGreen() * 0.3 + c.getBlue() * 0.4);
                    int aB = (int) (c.getRed() * 0.3 + c.getGreen() * 0.3 + c.getBlue() * 0.4);
                    Color c1 = new Color(aR, aG, aB);
                    data[l] = c1.getRGB();
                    l++;
                }
            }
        } catch (InterruptedException e) {
        }
        mis = new MemoryImageSource(w, h, data, 0, w);
        Image img = Toolkit.getDefaultToolkit().createImage(mis);
        return img;
    }

    // --------------------------------------------------------------
    public Image resizex(BufferedImage source, int destWidth, int destHeight,
            Object interpolationHint) {
        // Scales by nearest-neighbour sampling. Each destination pixel copies the source pixel
        // found by multiplying its coordinates by the source-to-destination size ratio. It throws
        // only when both target sizes are zero or below.
        if (source == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (destWidth <= 0 && destHeight <= 0) {
            throw new IllegalArgumentException(
                    "destination width & height are both <=0!");
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Source pixels per destination pixel. With 800 by 600 scaled to 400 by 300, both factors
        // are 2.0.
        double xFactor = (double) sourceWidth / (double) destWidth;
        double yFactor = (double) sourceHeight / (double) destHeight;
        int offset = 0;
        int[] data = new int[destHeight * destWidth];
        int[] original = new int[source.getWidth() * source.getHeight()];

        int z = 0;
        for (z = 0; z < destHeight * destWidth; z++) {
        }

        PixelGrabber pg = null;
        MemoryImageSource mis = null;
        try {
            // Waits up to ten seconds for the source. A timeout or an interruption is only
            // printed, and the grab still goes ahead.
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(source, 1);
            try {
                if (!mt.waitForID(1, 10000)) {
                    System.out.println("Load error.");
                }
            } catch (InterruptedException e) {
                System.out.println(e);
            }
            // Local grid indexed as [row][column], unrelated to the rooster field.
            int[][] rooster = new int[source.getHeight()][source.getWidth()];

            // The source refers to data, which is still empty here. createImage at the end reads
            // the values the destination loop writes into it.
            mis = new MemoryImageSource(destWidth, destHeight, data, 0,
                    destWidth);
            mis.setAnimated(true);

            pg = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(),
                    original, 0, source.getWidth());
            pg.grabPixels();

            int l = 0;
            // SOURCE image
            for (int y = 0; y < source.getHeight(); y++) {
                for (int x = 0; x < source.getWidth() - offset; x++) {
                    Color c = new Color(original[l]);
                    rooster[y][x] = c.getRGB();
                    l++;
                }
            }
            l = 0;
            // DESTINATION
            for (double y = 0; y < destHeight; y += 1) {
                for (double x = 0; x < destWidth; x += 1) {
                    // Destination (10, 5) with factors of 2.0 reads source row 10, column 20.
                    // Truncation keeps the index below the source size when the factor is at least
                    // 1.
                    Color c = new Color(rooster[(int) (yFactor * y)][(int) (xFactor * x)]);
                    data[l] = c.getRGB();
                    l++;
                }
            }
        } catch (InterruptedException e) {
            System.out.println("EEN " + e);
        }
        new MemoryImageSource(destWidth, destHeight, data, 0, destWidth);

        // Component.createImage turns the producer into an Image that holds the scaled pixels.
        Image img = createImage(mis);

        return img;
    }

    String fileName = "avg";
    double dst_factor;

    /**
     * Expects the input path in args[0] and the target width and height in args[7] and args[8].
     * The other arguments go to the constructors below.
     */
    public static void main(String args[]) {
        BufferedImage bi2 = null;
        try {
            Image MyImg = ImageIO.read(new File(args[0]));
            int w = 0;
            int largest = 0;
            if (MyImg.getWidth(null) >= MyImg.getHeight(null)) {
                largest = MyImg.getWidth(null);

            } else {
                largest = MyImg.getHeight(null);
            }
            largest = 808;
            // Image type 1 is BufferedImage.TYPE_INT_RGB.
            BufferedImage bi11 = new BufferedImage(Integer.parseInt(args[7]),
                    Integer.parseInt(args[8]), 1);

            bi11.createGraphics().drawImage(MyImg, 0, 0, null);
            ImageLighten bn = new ImageLighten();
            // The file is read a second time, and the returned image is drawn into bi3 at the
            // requested size.
            Image fm = bn.resizex(ImageIO.read(new File(args[0])),
                    Integer.parseInt(args[7]), Integer.parseInt(args[8]),
                    null);
            try {
                BufferedImage bi3 = new BufferedImage(
                        Integer.parseInt(args[7]), Integer.parseInt(args[8]),
                        1);
                bi3.createGraphics().drawImage(fm, 0, 0, null);
                // Writes over the input file itself, at JPEG quality 0.95.
                writeJPEG(bi3, args[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
        }

        // Runs even when the first block fails, because that block swallows every exception. When
        // the resize did succeed, the constructors read the rewritten args[0].
        try {
            // With exactly ten arguments, args 0 to 6 and args[9] go to the grey-conversion
            // constructor. Otherwise args 0 to 4 go to the colour-band constructor.
            if (args.length == 10) {
                ImageSaturn an = new ImageSaturn(args[0],
                        Integer.parseInt(args[1]), args[2], args[3], args[4],
                        Integer.parseInt(args[5]), args[6],
                        Integer.parseInt(args[9]));
            } else {
                ImageSaturn in = new ImageSaturn(args[0], args[1],
                        Integer.parseInt(args[2]), Integer.parseInt(args[3]),
                        Integer.parseInt(args[4]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves through the first JPG writer ImageIO offers, at explicit quality 0.95. If no writer is
     * found, it returns without writing anything.
     */
    public static void writeJPEG(BufferedImage image, String fileName)
            throws IOException {
        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
        if (iter.hasNext()) {
            ImageWriter writer = (ImageWriter) iter.next();
            ImageWriteParam iwp = writer.getDefaultWriteParam();
            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            iwp.setCompressionQuality(.95f);
            File file = new File(fileName);
            FileImageOutputStream output = new FileImageOutputStream(file);
            try {
                writer.setOutput(output);
                IIOImage image2 = new IIOImage(image, null, null);
                writer.write(null, image2, iwp);
            } finally {
                // The stream is closed and the writer released even when write throws, and the
                // exception still propagates to the caller.
                output.close();
                writer.dispose();
            }
        }
    }

    // --------------------------------------------------------------
    public Image resize(BufferedImage source, int destWidth, int destHeight,
            Object interpolationHint) {
        // Does the same nearest-neighbour scaling as resizex. A load timeout or an interruption is
        // ignored without printing anything.
        if (source == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (destWidth <= 0 && destHeight <= 0) {
            throw new IllegalArgumentException(
                    "destination width & height are both <=0!");
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        double xFactor = (double) sourceWidth / (double) destWidth;
        double yFactor = (double) sourceHeight / (double) destHeight;
        int offset = 0;
        int[] data = new int[destHeight * destWidth];
        int[] original = new int[source.getWidth() * source.getHeight()];

        int z = 0;
        for (z = 0; z < destHeight * destWidth; z++) {
        }

        PixelGrabber pg = null;
        MemoryImageSource mis = null;
        try {
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(source, 1);
            try {
                // The result of the wait is not acted on, so the grab below runs whether or not
                // loading finished.
                if (!mt.waitForID(1, 10000)) {
                }
            } catch (InterruptedException e) {
            }
            int[][] rooster = new int[source.getHeight()][source.getWidth()];

            mis = new MemoryImageSource(destWidth, destHeight, data, 0,
                    destWidth);
            mis.setAnimated(true);

            pg = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(),
                    original, 0, source.getWidth());
            pg.grabPixels();

            int l = 0;
            // SOURCE image
            for (int y = 0; y < source.getHeight(); y++) {
                for (int x = 0; x < source.getWidth() - offset; x++) {
                    Color c = new Color(original[l]);
                    rooster[y][x] = c.getRGB();
                    l++;
                }
            }
            l = 0;
            // DESTINATION
            for (double y = 0; y < destHeight; y += 1) {
                for (double x = 0; x < destWidth; x += 1) {
                    Color c = new Color(rooster[(int) (yFactor * y)][(int) (xFactor * x)]);
                    data[l] = c.getRGB();
                    l++;
                }
            }
        } catch (InterruptedException e) {
        }
        new MemoryImageSource(destWidth, destHeight, data, 0, destWidth);

        Image img = createImage(mis);

        return img;
    }

    /**
     * Prepares the shared state for the grid methods. The image goes into three fields, each grid
     * is sized [height][width], and every grid starts as a copy of the image's pixels.
     */
    public void init(Image mi) {
        memimg = mi;
        memimg2 = mi;
        memimgORG = mi;

        // load the image to memory
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(memimg, 1);
        mt.addImage(memimg2, 1);
        try {
            // A load that takes more than ten seconds ends the whole process.
            if (!mt.waitForID(1, 10000)) {
                System.out.println("Load error.");
                System.exit(1);
            }
        } catch (InterruptedException e) {
            System.out.println(e);
        }

        int h = mi.getHeight(null);
        int w = mi.getWidth(null);
        height = h;
        width = w;
        size = width * height;
        // rooster is the working grid, copyrooster is the scratch grid that the effects write to,
        // and originalPixels keeps the starting image for restoreOriginalBgImage.
        rooster = new int[h][w];
        copyrooster = new int[h][w];
        originalPixels = new int[h][w];

        pixels = new int[width * h];
        imgsrc = new MemoryImageSource(w, h, pixels, 0, w);
        // The animated source is bound to the array allocated just above, before pixels is
        // reassigned on the next line.
        imgsrc.setAnimated(true);

        pixels = getImagePixels(memimg);
        int i = 0;
        int j = 0;
        int cntr = 0;
        // Rows come first, so cntr matches the row-major order of the grabbed array.
        for (i = 0; i < h; i++) {
            for (j = 0; j < w; j++) {
                Color c = new Color(pixels[cntr]);
                rooster[i][j] = c.getRGB();
                copyrooster[i][j] = c.getRGB();
                originalPixels[i][j] = c.getRGB();
                cntr++;
            }

        }

    }

    /**
     * Reads one image, converts it to grey and writes it as a JPEG to fileName. Any failure is
     * printed, and then nothing is written.
     */
    ImageSaturn(String fileName2, int nrOfImg, String fileName,
            String numberTest, String number, int testModulo, String myIndex,
            int resizeWidth) {
        this.nrOfImg = nrOfImg;
        this.fileName = fileName;
        try {
            BufferedImage bi2 = null;

            // Compares the last three characters, case-sensitively. A name shorter than three
            // characters throws, and the outer catch prints it.
            if (fileName2.substring(fileName2.length() - 3, fileName2.length())
                    .equals("jpg")) {
                memimg = ImageIO.read(new File(fileName2));

                memimg = ImageToBlackWhite(memimg);
            } else {
                // number is a DecimalFormat pattern. For example, pattern "000" with testModulo 4
                // gives "005", so a base of "frame" reads frame005.jpg.
                String imageNumber = new DecimalFormat(number).format(1 + testModulo);
                String imageNaam = fileName2 + imageNumber + ".jpg";
                System.out.println(imageNaam);

                memimg = ImageIO.read(new File(imageNaam));
                memimg = ImageToBlackWhite(memimg);

            }
            width = memimg.getWidth(null);
            height = memimg.getHeight(null);
            BufferedImage bi3 = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

            bi3.createGraphics().drawImage(memimg, 0, 0, null);

            // The output format is always JPEG, whatever extension fileName has.
            File outputfile = new File("" + fileName);
            // Counts the images handled by this object, starting from 1000.
            maincounter++;
            try {
                ImageIO.write(bi3, "jpg", outputfile);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    /**
     * Loads fileName2, reduces each channel to nrOfColors bands, and saves the result as a JPEG
     * under outFileName.
     */
    ImageSaturn(String fileName2, String outFileName, int nrImg, int something2,
            int nrOfColors) {
        nrOfImg = 1;
        fileName = outFileName;

        try {
            BufferedImage bi2 = null;

            // Any name not ending in "jpg" leaves memimg null, so getWidth below throws. The catch
            // prints the error and nothing is saved.
            if (fileName2.substring(fileName2.length() - 3, fileName2.length())
                    .equals("jpg")) {
                memimg = ImageIO.read(new File(fileName2));
                memimg = ImageToNrOfCols(memimg, nrOfColors);
            }

            width = memimg.getWidth(null);
            height = memimg.getHeight(null);
            BufferedImage bi3 = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

            bi3.createGraphics().drawImage(memimg, 0, 0, null);

            File outputfile = new File("" + fileName);
            maincounter++;
            try {
                ImageIO.write(bi3, "jpg", outputfile);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    // Grab pixels method which can be accessed from other classes if
    // required
    public int[] getImagePixels(Image image) {
        // Returns the image's pixels as packed ARGB ints in row-major order. If the grab fails,
        // the array is returned still filled with zeros.
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        int[] pixels = new int[w * h];
        try {
            PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, w, h,
                    pixels, 0, w);
            // A timeout of 0 means the call waits until all pixels have arrived, with no limit.
            pixelgrabber.grabPixels(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pixels;
    }

    /**
     * Always returns null, and d is not read.
     */
    public Image getCombinedImage(double d) {
        return null;
    }

    double precision = 1;
    int effectCounter = 12;
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;

    PixelGrabber pgObj; // the pixelGrabber for the source image
    PixelGrabber pgObj2;

    /**
     * Grids that init fills as [row][column], holding packed RGB ints.
     */
    int[][] rooster;
    int[][] originalPixels;
    int[][] copyrooster;
    int[][] rooster2;
    int[][] originalPixels2;
    int[][] copyrooster2;
    int imageW;
    int imageH;
    int firstX;
    int firstY;
    int secondX;
    int secondY;

    boolean started = false;

    int effectRotator = 1;

    private int x0, y0;
    private Image background;
    private Image offscreen;
    Graphics og;

    Graphics bufferGraphics;
    Image imageBuffer;
    Thread anim;

    MemoryImageSource imgsrc;
    MemoryImageSource imgsrc2;
    Image memimg;
    Image memimg2;
    Image memimgORG;

    int pixels[];
    int pixels2[];

    int width;
    int height;
    int size;

    int timesFlag;
    int nextLeft;
    int nextRight;
    int previousXPosition;
    int currentXPosition;
    int centreX;
    int centreY;
    int maxX;
    int maxY;
    int messageDown;
    int messageCountDown;

    int[] madeFoto;
    static int maxcv = 0;
    static int dbk = 0;
    Vector v = new Vector();
    Vector w = new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();

    int lastx;
    int lasty;
    double mc = 0.0;
    double auto_counter_max = 0.0;

    boolean drawAll = false;

    /**
     * Computes one frame of a fade from originalPixels2 to originalPixels. Each channel moves
     * colcounter steps of (new - old) / nrOfImg, and the result goes into copyrooster.
     */
    private void updateImageDigitize(int digit) {
        // Wraps before the frame is computed, so frames run from 0 to nrOfImg - 1 and frame 0
        // equals the old image.
        if (colcounter == nrOfImg) {
            colcounter = 0;
        }
        maincounter++;

        int i;
        int j;
        int o = 0;

        int PWH = width * height;
        int[] data = new int[PWH];
        o = 0;

        for (i = 0; i < width; i++) {
            for (j = 0; j < height; j++) {
                Color newDigit = new Color(originalPixels[i][j]);
                Color oldDigit = new Color(originalPixels2[i][j]);
                double newColOffset = newDigit.getRed() - oldDigit.getRed();
                double newColOffsetG = newDigit.getGreen() - oldDigit.getGreen();
                double newColOffsetB = newDigit.getBlue() - oldDigit.getBlue();
                double newColCalc = newColOffset / nrOfImg;
                double newColCalcG = newColOffsetG / nrOfImg;
                double newColCalcB = newColOffsetB / nrOfImg;
                // With an old red of 100, a new red of 200, nrOfImg 4 and colcounter 2, the step
                // is 25 and the value is 100 + 2 * 25 = 150.
                double addr = (oldDigit.getRed() + colcounter * newColCalc);
                double addg = (oldDigit.getGreen() + colcounter * newColCalcG);
                double addb = (oldDigit.getBlue() + colcounter * newColCalcB);
                // A value outside 0 to 255 becomes 0 rather than being clamped to the nearer
                // limit.
                if (addr > 255 || addr < 0) {
                    addr = 0.0;
                }
                if (addg > 255 || addg < 0) {
                    addg = 0.0;
                }
                if (addb > 255 || addb < 0) {
                    addb = 0.0;
                }
                Color newColour = new Color((int) addr, (int) addg, (int) addb);
                copyrooster[i][j] = newColour.getRGB();
                data[o] = copyrooster[i][j];
                o++;

            }

        }

        colcounter++;
    }

    /**
     * Incremented by both file constructors and by updateImageDigitize.
     */
    int maincounter = 1000;
    /**
     * Frame index for updateImageDigitize. It wraps to 0 when it reaches nrOfImg.
     */
    int colcounter = 0;

    /**
     * Returns the configuration of the default screen. In a headless environment,
     * getDefaultScreenDevice throws HeadlessException.
     */
    public static GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }

    /**
     * Copies originalPixels into both grids and into pixels in row-major order, undoing every
     * effect applied since init.
     */
    public void restoreOriginalBgImage() {
        int i, j, o = 0;
        o = 0;
        for (i = 0; i < height; i++) {
            for (j = 0; j < width; j++) {
                rooster[i][j] = originalPixels[i][j];
                copyrooster[i][j] = originalPixels[i][j];

                pixels[o] = originalPixels[i][j];
                o++;
            }
        }
    }

    /**
     * Publishes copyrooster into rooster and into the flat pixels array. pixels must hold at least
     * width * height entries.
     */
    public void updateCopyGrid() {
        int o = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                rooster[j][i] = copyrooster[j][i];
                pixels[o] = copyrooster[j][i];
                o++;
            }
        }

    }

    /**
     * Brightens or darkens every pixel of copyrooster by newC, depending on whether plusminus is
     * "+" or "-".
     */
    public void difuseShow(double newC, double chance, String plusminus) {
        updateDifuseShow(newC, chance, plusminus);
    }

    // Gaussian density evaluated at aMean
    double getGaussian(double aMean, double aVariance) {
        double aRandom = 0;
        // 1 / sqrt(2 * pi * variance) times e to the power -(x * x) / (2 * variance), with x =
        // aMean. For aMean 0 and variance 1 this gives about 0.3989.
        double factor = 1 / Math.sqrt(2 * Math.PI * aVariance);
        double exponent = -(aMean * aMean) / (2 * aVariance);
        double density = Math.pow(Math.E, exponent);
        // Writes the exponent to standard output on every call.
        System.out.println(exponent);
        return factor * density;
    }

    /**
     * Shifts each channel up or down by newC and clamps it to 0 to 255. Any plusminus other than
     * "+" or "-" returns null, and a null plusminus throws.
     */
    private Color getCalcultaedColor(double newC, double chance, Color c2,
            String plusminus) {
        Color c3 = null;
        int addr = 0;
        int addg = 0;
        int addb = 0;
        if (plusminus.equals("+")) {
            // The sum is truncated before clamping. For example, (250, 10, 100) with "+" and 10.7
            // gives 260 → 255, 20 and 110.
            addr = (int) (c2.getRed() + newC);
            if (addr > 255) {
                addr = 255;
            }
            if (addr < 0) {
                addr = 0;
            }
            addg = (int) (c2.getGreen() + newC);
            if (addg > 255) {
                addg = 255;
            }
            if (addg < 0) {
                addg = 0;
            }
            addb = (int) (c2.getBlue() + newC);
            if (addb > 255) {
                addb = 255;
            }
            if (addb < 0) {
                addb = 0;
            }
            c3 = new Color(addr, addg, addb);
        }
        if (plusminus.equals("-")) {
            addr = (int) (c2.getRed() - newC);
            if (addr > 255) {
                addr = 255;
            }
            if (addr < 0) {
                addr = 0;
            }
            addg = (int) (c2.getGreen() - newC);
            if (addg > 255) {
                addg = 255;
            }
            if (addg < 0) {
                addg = 0;
            }
            addb = (int) (c2.getBlue() - newC);
            if (addb > 255) {
                addb = 255;
            }
            if (addb < 0) {
                addb = 0;
            }
            c3 = new Color(addr, addg, addb);
        }

        return c3;
    }

    /**
     * Reads from copyrooster and writes back to it, so repeated calls add up. For example, two
     * calls with "+" and 10 raise each channel by 20, up to 255.
     */
    private void updateDifuseShow(double newC, double chance, String plusminus) {

        int i, j;
        for (i = 0; i < height; i++) {
            for (j = 0; j < width; j++) {
                Color c2 = new Color(copyrooster[i][j]);
                Color c4 = getCalcultaedColor(newC, chance, c2, plusminus);
                copyrooster[i][j] = c4.getRGB();
            }
        }
        updateCopyGrid();
    }

    /**
     * Convert the AWT image to a buffered image.
     *
     * This method blocks until the imageLoad is complete.
     *
     * @param image
     *          The image to be converted to a buffered image.
     *
     * @return a BufferedImage for the AWT Image parameter.
     */
    public BufferedImage bufferImage(Image image) {
        // Uses TYPE_INT_RGB, so any alpha in the image is dropped.
        return (bufferImage(image, DEFAULT_IMAGE_TYPE)); // Invoke the other
                                                            // bufferImage method.
    }

    /**
     * Convert the AWT image to a buffered image supporting the given image type.
     *
     * This method blocks until the  imageLoad is complete.
     *
     * @param image
     *          The image to be converted to a buffered image.
     *
     * @param imageType
     *          One of the buffered image types, such as BufferedImage.TYPE_INT_RGB.
     *
     * @return a BufferedImage for the AWT Image parameter.
     *
     * @throws NullPointerException
     *          If the image is null.
     *
     * @see BufferedImage
     */
    public BufferedImage bufferImage(Image image, int imageType) {
        // The image's width and height must already be known. An unloaded AWT image reports -1,
        // and the BufferedImage constructor rejects that.
        BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), imageType);
        Graphics2D g = bufferedImage.createGraphics();
        // A null transform draws the image at the origin without scaling.
        g.drawImage(image, null, null);

        waitForImage(bufferedImage);
        return (bufferedImage);
    }

    /**
     * Wait for an image to load. This method blocks until the image is loaded.
     *
     * @param image
     *          The image to have load-status checked.
     */
    private void waitForImage(BufferedImage image) {
        // The flags object is shared with the two anonymous observers, which set it from whatever
        // thread delivers the image updates.
        ImageLoadStatus imageLoadStatus = new ImageLoadStatus();

        int knownHeight = image.getHeight(new ImageObserver()
        {
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
                // The check is for equality, so the flag is set only when ALLBITS arrives as the
                // sole bit.
                if (infoflags == ALLBITS) {
                    imageLoadStatus.heightDone = true;
                    return (true);
                }
                return (false);
            }
        });
        // a size that is already known will never be reported to the observer
        if (knownHeight >= 0) {
            imageLoadStatus.heightDone = true;
        }

        int knownWidth = image.getWidth(new ImageObserver()
        {
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
                if (infoflags == ALLBITS) {
                    imageLoadStatus.widthDone = true;
                    return (true);
                }
                return (false);
            }
        });
        if (knownWidth >= 0) {
            imageLoadStatus.widthDone = true;
        }

        // The loop ends as soon as either flag is set, not only when both are, sleeping 300 ms
        // between checks.
        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Wrapper for completion status of image loading.
     */
    class ImageLoadStatus
    {
        /**
         * Set to true by the observers or by a size already known in waitForImage.
         */
        public boolean widthDone = false;
        public boolean heightDone = false;
    }

    /**
     * Indicates the default buffered image type
     */
    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;
}
