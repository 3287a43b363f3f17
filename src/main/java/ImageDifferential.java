/*
 * Loads a picture, either a named .jpg or a numbered frame built from a prefix and a number
 * pattern. It turns that picture into an edge picture, where each pixel is the doubled colour
 * difference with its neighbour, and writes the result as a JPEG. main first rescales the input
 * file to the size given on the command line and overwrites it as a JPEG at quality 0.95, then
 * runs the constructor on the same path. resize and resizex scale by nearest neighbour. init
 * copies an image into three row-major grids (rooster, copyrooster, originalPixels); the
 * brightness, restore and copy methods edit and republish those grids, and updateImageDigitize
 * blends originalPixels2 towards originalPixels in nrOfImg steps.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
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

public class ImageDifferential extends Canvas {
    String strImg1;
    String strImg2;

    ImageDifferential() {
    }

    // Builds an edge image: each pixel becomes the doubled colour difference with the next pixel
    public Image ImageToBlackWhite(Image image) {
        int h = image.getHeight(null);
        int w = image.getWidth(null);
        // Also overwrites the instance width and height, so later grid methods see this image's
        // size.
        width = w;
        height = h;
        int size = width * height;
        int rooster[][] = new int[width][height];
        int pix[] = new int[size];
        int pix2[] = new int[size];
        MemoryImageSource imgsrc = new MemoryImageSource(width, height, pix,
                0, width);
        imgsrc.setAnimated(true);


        try {
            pgObj = new PixelGrabber(image, 0, 0, width, height,
                    pix, 0, width);
            pgObj.grabPixels();
            // The two loops only count width*height passes; the pixel actually visited is
            // pix[counter - 1], so pixels are handled in flat row order, not column by column.
            int counter = 1;
            Color myColor = null;
            for (int i = 0; i < width; i++)
                for (int j = 0; j < height; j++) {

                    myColor = new Color(pix[counter - 1]);
                    Color myColor2 = new Color(pix[counter - 1]);
                    // Each pixel is compared with the one after it in flat order, so the last
                    // pixel of a row meets the first pixel of the next row. The very last pixel
                    // keeps itself as partner and comes out black.
                    if (counter < (width * height) && counter > 0) {
                       myColor2 = new Color(pix[counter]);
                    } 
                    int red1 = 0;
                    // Example: red 100 against 90 gives 2*10 = 20; a gap of 200 gives 400, which
                    // is cut to 254 below.
                    red1 = 2 * Math.abs(myColor.getRed() - myColor2.getRed());
                    if (red1 > 254) {
                        red1 = 254;
                    }
                    
                    int green1 = 0;
                    green1 = 2 * Math.abs(myColor.getGreen() - myColor2.getGreen());
                    if (green1 > 254) {
                        green1 = 254;
                    }
                    int blue1 = 0;
                    blue1 = 2 * Math.abs(myColor.getBlue() - myColor2.getBlue());
                    if (blue1 > 254) {
                        blue1 = 254;
                    }
                    
                
                    // new Color(r, g, b) is opaque, so the output has full alpha whatever the
                    // source alpha was.
                    myColor = new Color(red1, green1, blue1);
                    pix2[counter - 1] = myColor.getRGB();
                    
                    counter++;
                }

        } catch (InterruptedException e) {
            ;
        }
        // If grabbing is interrupted, pix2 keeps zeros for unvisited pixels, and the default ARGB
        // model shows those as fully transparent black.
        MemoryImageSource imgsrc2 = new MemoryImageSource(width, height, pix2,
                0, width);
        Image image2 = Toolkit.getDefaultToolkit().createImage(imgsrc2);

        return image2;
    }

    /**
     * Scales src to destw x desth by nearest neighbour: destination pixel (x, y) copies source
     * pixel ((int)(fx*x), (int)(fy*y)), where fx and fy are source size divided by target size.
     * Example: 800x600 to 400x300 gives fx = fy = 2, so destination (3, 5) takes source (6, 10).
     * Waits up to 10 s for src through MediaTracker, prints Load error. on timeout, and carries
     * on.
     */
    public Image resizex(BufferedImage src,
            int destw,
            int desth,
            Object object) {
        if (src == null) {
            throw new NullPointerException("source image is NULL!");
        } else if (destw <= 0 && desth <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        double fx = (double) srcWidth / (double) destw;
        double fy = (double) srcHeight / (double) desth;
        int destRGBs[] = new int[desth * destw];
        for (int i = 0; i < desth * destw; i++) {
        }

        int srcRGBs[] = new int[src.getWidth() * src.getHeight()];
        MemoryImageSource imgsrc = null;
        try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(src, 1);
            try {
                if (!tracker.waitForID(1, 10000)) {
                    System.out.println("Load error.");
                }
            } catch (InterruptedException e) {
                System.out.println(e);
            }
            // multiRGBs is indexed [row][column] and filled from the row-order srcRGBs, so the
            // flat index counter equals y*width + x.
            int multiRGBs[][] = new int[src.getHeight()][src.getWidth()];
            imgsrc = new MemoryImageSource(destw, desth, destRGBs, 0, destw);
            imgsrc.setAnimated(true);
            PixelGrabber pgObj = null;
            pgObj = new PixelGrabber(src, 0, 0, src.getWidth(), src.getHeight(),
                    srcRGBs, 0, src.getWidth());
            pgObj.grabPixels();
            int counter = 0;
            Color myColor = null;
            for (double y = 0; y < src.getHeight(); y = y + 1) {

                for (double x = 0; x < src.getWidth(); x = x + 1) {
                    myColor = new Color(srcRGBs[counter]);
                    multiRGBs[(int) y][(int) x] = myColor.getRGB();
                    counter++;
                }
            }

            int counter2 = 0;
            int y3 = 0;
            int x3 = 0;
            for (double y = 0; y < desth; y = y + 1) {


                for (double x = 0; x < destw; x = x + 1) {
                    // fx*x stays below srcWidth for every x < destw, since fx*x < fx*destw =
                    // srcWidth, so the truncated index is in range; the same holds for fy and y.
                    y3 = (int) (fy * y);
                    x3 = (int) (fx * x);

                    myColor = new Color(multiRGBs[y3][x3]);
                    destRGBs[counter2] = myColor.getRGB();
                    counter2++;
                }
            }

        } catch (InterruptedException e) {
            System.out.println("EEN " + e);
        }
        new MemoryImageSource(destw, desth, destRGBs, 0, destw);

        // imgsrc wraps destRGBs, which is already filled at this point, so the returned image
        // shows the scaled pixels.
        Image image = createImage(imgsrc);

        return image;
    }
    /**
     * Name of the output file written by the constructor; it is set from the constructor's postfix
     * argument.
     */
    String fileName = "avg";

    /**
     * argv[0] is the input file, argv[7] and argv[8] the target width and height, and argv[1] to
     * argv[6] plus argv[9] go to the constructor as count, output name, prefix, number pattern,
     * start number, extension and direction.
     */
    public static void main(String[] argv) {
        Image loadedImage = null;

        try {
            Image originalImage = ImageIO.read(new File(argv[0]));
            int nW_Image;

            if (originalImage.getWidth(null) >= originalImage.getHeight(null)) {
                nW_Image = originalImage.getWidth(null);
            } else {
                nW_Image = originalImage.getHeight(null);
            }
            int nWTmp = 808;


            BufferedImage sbi = new BufferedImage(Integer.parseInt(argv[7]),
                    Integer.parseInt(argv[8]),
                    BufferedImage.TYPE_INT_RGB);
            Graphics g = sbi.createGraphics();

            g.drawImage(originalImage, 0, 0, null);

            ImageLighten img2 = new ImageLighten();

            // Scales the input to width argv[7] and height argv[8]; the result is then drawn into
            // an RGB buffer of that size.
            Image bi1 = img2.resizex(ImageIO.read(new File(argv[0])),
                    Integer.parseInt(argv[7]),
                    Integer.parseInt(argv[8]),
                    null);
            try {
                BufferedImage bufferedImage1 = new BufferedImage(Integer.parseInt(argv[7]),
                        Integer.parseInt(argv[8]), BufferedImage.TYPE_INT_RGB);
                bufferedImage1.createGraphics().drawImage(bi1, 0, 0, null);
                // Overwrites the input file argv[0] with the rescaled picture as a JPEG.
                ImageDifferential.writeJPEG(bufferedImage1, argv[0]);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        } catch (Exception e) {
        }

        // Runs even when the first step failed, because that step swallows every exception. Any
        // missing argument, or a non-integer in argv[1], argv[5] or argv[9], raises an exception
        // that is printed.
        try {
            new ImageDifferential(argv[0],
                    Integer.parseInt(argv[1]),
                    argv[2],
                    argv[3],
                    argv[4],
                    Integer.parseInt(argv[5]),
                    argv[6],
                    Integer.parseInt(argv[9]));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first JPEG writer that ImageIO offers; if there is none, nothing is written and no
     * error is raised.
     */
    public static void writeJPEG(BufferedImage i, String file) throws IOException {

        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
        if (iter.hasNext()) {
            ImageWriter writer = (ImageWriter) iter.next();
            ImageWriteParam iwp = writer.getDefaultWriteParam();
            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // Explicit mode must be set before setCompressionQuality takes effect; 0.95 sits near
            // the high-quality end of the 0 to 1 range.
            iwp.setCompressionQuality(0.95f);

            File f = new File(file);
            FileImageOutputStream output = new FileImageOutputStream(f);
            try {
                writer.setOutput(output);
                IIOImage image = new IIOImage(i, null, null);
                writer.write(null, image, iwp);
            } finally {
                // Closing and disposing in finally releases the file and the writer even when
                // write throws.
                output.close();
                writer.dispose();
            }
        }
    }
    double dst_factor;

    /**
     * Same nearest-neighbour scaling as resizex, but a load timeout or an interruption is ignored
     * without any message.
     */
    public Image resize(BufferedImage src,
            int destw,
            int desth,
            Object object) {

        if (src == null) {
            throw new NullPointerException("source image is NULL!");
        } else if (destw <= 0 && desth <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        double fx = (double) srcWidth / (double) destw;
        double fy = (double) srcHeight / (double) desth;
        int destRGBs[] = new int[desth * destw];
        for (int i = 0; i < desth * destw; i++) {
        }

        int srcRGBs[] = new int[src.getWidth() * src.getHeight()];
        MemoryImageSource imgsrc = null;
        try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(src, 1);
            try {
                if (tracker.waitForID(1, 10000)) {
                } else {
                }
            } catch (InterruptedException e) {
            }
            int multiRGBs[][] = new int[src.getHeight()][src.getWidth()];
            imgsrc = new MemoryImageSource(destw, desth, destRGBs, 0, destw);
            imgsrc.setAnimated(true);
            PixelGrabber pgObj = null;
            pgObj = new PixelGrabber(src, 0, 0, src.getWidth(), src.getHeight(),
                    srcRGBs, 0, src.getWidth());
            pgObj.grabPixels();
            int counter = 0;
            Color myColor = null;
            for (double y = 0; y < src.getHeight(); y = y + 1) {

                for (double x = 0; x < src.getWidth(); x = x + 1) {
                    myColor = new Color(srcRGBs[counter]);
                    multiRGBs[(int) y][(int) x] = myColor.getRGB();
                    counter++;
                }
            }

            int counter2 = 0;
            int y3 = 0;
            int x3 = 0;
            for (double y = 0; y < desth; y = y + 1) {

                for (double x = 0; x < destw; x = x + 1) {
                    y3 = (int) (fy * y);
                    x3 = (int) (fx * x);

                    myColor = new Color(multiRGBs[y3][x3]);
                    destRGBs[counter2] = myColor.getRGB();
                    counter2++;
                }
            }

        } catch (InterruptedException e) {
        }
        new MemoryImageSource(destw, desth, destRGBs, 0, destw);

        Image image = createImage(imgsrc);

        return image;
    }

    /**
     * Takes image as the working picture, waits up to 10 s for it, and ends the process with
     * status 1 on timeout. It then copies the pixels into rooster, copyrooster and originalPixels,
     * each sized [height][width] in row order. Must run before restoreOriginalBgImage,
     * updateCopyGrid or difuseShow, which read these grids and pixels.
     */
    public void init(Image image) {

        memimg = image;
        memimg2 = image;
        memimgORG = image;

        MediaTracker tracker = new MediaTracker(this);

        tracker.addImage(memimg, 1);
        tracker.addImage(memimg2, 1);

        try {
            if (tracker.waitForID(1, 10000)) {
            } else {

                System.out.println("Load error.");
                System.exit(1);
            }
        } catch (InterruptedException e) {
            System.out.println(e);
        }

        int h = image.getHeight(null);
        int w = image.getWidth(null);
        width = w;
        height = h;
        size = width * height;

        rooster = new int[height][width];
        copyrooster = new int[height][width];
        originalPixels = new int[height][width];
        pixels = new int[size];
        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);
        // pixels now refers to the array returned by getImagePixels, which holds ARGB values in
        // row order.
        pixels = getImagePixels(memimg);

        int offset = 0;
        Color color = null;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // offset walks pixels in row order, so it equals i*width + j.
                color = new Color(pixels[offset]);
                rooster[i][j] = color.getRGB();
                copyrooster[i][j] = color.getRGB();
                originalPixels[i][j] = color.getRGB();
                offset++;
            }
        }

    }

    /**
     * If imgFileToLoad1 does not end in jpg (case-sensitive), it is taken as a prefix: 1 +
     * beginNumber is formatted with the pattern chipher and .jpg is appended. For example, prefix
     * frame, pattern 0000 and beginNumber 5 give frame0006.jpg. The loaded picture becomes an edge
     * image and is written as a JPEG to the file named by postfix. Any exception, including one
     * from a path shorter than three characters, is printed and the constructor returns normally.
     */
    ImageDifferential(String imgFileToLoad1,
            int num_pics,
            String postfix,
            String preFix,
            String chipher,
            int beginNumber,
            String extension,
            int direction) {
        this.nrOfImg = num_pics;
        String postFix = postfix;
        this.fileName = postFix;
        try {
            if (!imgFileToLoad1.substring(imgFileToLoad1.length() - 3,
                    imgFileToLoad1.length()).equals("jpg")) {
                DecimalFormat myformat = new DecimalFormat(chipher);
                String naam1 = myformat.format(1 + beginNumber);

                String fileToLoad = imgFileToLoad1 + naam1 + ".jpg";
                System.out.println(fileToLoad);
                memimg = ImageIO.read(new File(fileToLoad));
                memimg = ImageToBlackWhite(memimg);
            } else {
                memimg = ImageIO.read(new File(imgFileToLoad1));
                memimg = ImageToBlackWhite(memimg);
            }

            width = memimg.getWidth(null);
            height = memimg.getHeight(null);

            // Drawing into a TYPE_INT_RGB buffer gives ImageIO.write a RenderedImage it can
            // encode, which the toolkit image from ImageToBlackWhite is not.
            BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            bufferedImage.createGraphics().drawImage(memimg, 0, 0, null);
            File outputFile = new File("" + fileName);
            maincounter += 1;
            try {
                ImageIO.write(bufferedImage, "jpg", outputFile);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    /**
     * Returns the pixels of aimg in row order as default-model ARGB ints; grabPixels(0) waits with
     * no time limit. If grabbing fails, the stack trace is printed and the array is returned with
     * zeros wherever it was not filled.
     */
    public int[] getImagePixels(Image aimg) {
        int[] answer = new int[aimg.getWidth(null) * aimg.getHeight(null)];
        try {
            PixelGrabber dectectedImage = new PixelGrabber(aimg, 0, 0,
                    aimg.getWidth(null),
                    aimg.getHeight(null),
                    answer,
                    0,
                    aimg.getWidth(null));
            dectectedImage.grabPixels(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    public Image getCombinedImage(double factor1) {
        return null;
    }

    double precision = 1.0;
    int effectCounter = 12;
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj;
    PixelGrabber pgObj2;
    /**
     * rooster, copyrooster and originalPixels are [row][column] grids sized by init:
     * originalPixels keeps the loaded picture, copyrooster holds edits in progress, and rooster
     * holds the published result.
     */
    int rooster[][];
    int originalPixels[][];
    int copyrooster[][];
    int rooster2[][];
    int originalPixels2[][];
    int copyrooster2[][];
    int imageW;
    int imageH;
    int firstX;
    int firstY;
    int secondX;
    int secondY;
    boolean started = false;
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
    /**
     * Number of blend steps used by updateImageDigitize; the constructor sets it from num_pics.
     */
    int nrOfImg=0;
    int madeFoto[];

    static int maxcv = 0;
    static int dbk = 0;
    Vector v = new Vector();
    Vector w = new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();
    int lastx, lasty;
    double mc = 0.0;
    double auto_counter_max = 0.0;
    boolean drawAll = false;
    /**
     * Current blend step, running from 0 up to nrOfImg - 1 before it wraps.
     */
    int colcounter = 0;

    /**
     * Writes into copyrooster the colour that lies colcounter/nrOfImg of the way from
     * originalPixels2 to originalPixels, then advances colcounter. Example: nrOfImg 4, colcounter
     * 1, red 200 in originalPixels and 100 in originalPixels2 give 100 + (100/4)*1 = 125.
     * originalPixels2 must be filled before the call.
     */
    private void updateImageDigitize(int aDouble) {
        // Wrapping before the blend makes the steps run 0, 1, ..., nrOfImg - 1. The first call
        // after a wrap reproduces originalPixels2, and the target colour itself is not reached.
        if (colcounter == nrOfImg) {
            colcounter = 0;
        }
        maincounter += 1;
        int i, j;
        int counter = 0;
        int[] pixels = new int[width * height];
        for (i = 0; i < width; i++) {
            for (j = 0; j < height; j++) {
                Color color1 = new Color(originalPixels[i][j]);
                Color color2 = new Color(originalPixels2[i][j]);
                double difRed = color1.getRed() - color2.getRed();
                double difGreen = color1.getGreen() - color2.getGreen();
                double difBlue = color1.getBlue() - color2.getBlue();

                double crossRed = difRed / nrOfImg;
                double crossGreen = difGreen / nrOfImg;
                double crossBlue = difBlue / nrOfImg;

                double newRed = (color2.getRed() + (crossRed * (double) colcounter));
                double newGreen = (color2.getGreen() + (crossGreen * (double) colcounter));
                double newBlue = (color2.getBlue() + (crossBlue * (double) colcounter));


                // A channel outside 0 to 255 is set to 0 rather than moved to the nearest end of
                // the range.
                if (newRed > 255.0 || newRed < 0.0) {
                    newRed = 0.0;
                }
                if (newGreen > 255.0 || newGreen < 0.0) {
                    newGreen = 0.0;
                }
                if (newBlue > 255.0 || newBlue < 0.0) {
                    newBlue = 0.0;
                }
                // The casts drop the fractional part, so 125.75 becomes 125, and new Color(r, g,
                // b) makes the pixel opaque.
                copyrooster[i][j] = new Color((int) newRed,
                        (int) newGreen, (int) newBlue).getRGB();
                pixels[counter] = copyrooster[i][j];

                counter++;
            }
        }
        colcounter += 1;
    }

    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

    /**
     * Returns the configuration of the default screen; GraphicsEnvironment throws
     * HeadlessException here when no display is available.
     */
    public static GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment env =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice device = env.getDefaultScreenDevice();
        return device.getDefaultConfiguration();
    }

    /**
     * Copies originalPixels back into rooster, copyrooster and the flat pixels array, undoing
     * every difuseShow change made since init.
     */
    public void restoreOriginalBgImage() {
        int counter = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {

                rooster[i][j] = originalPixels[i][j];
                copyrooster[i][j] = originalPixels[i][j];
                pixels[counter] = originalPixels[i][j];
                counter++;
            }
        }
    }

    /**
     * Publishes copyrooster into rooster and into pixels at index i*width + j; call it after each
     * grid edit so the three stay in step.
     */
    public void updateCopyGrid() {
        int counter = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {

                rooster[i][j] = copyrooster[i][j];
                pixels[counter] = copyrooster[i][j];
                counter++;
            }
        }

    }

    /**
     * Shifts every channel of every pixel by c, up for op "+" and down for "-", and then publishes
     * the result.
     */
    public void difuseShow(double c, double x, String op) {
        updateDifuseShow(c, x, op);
    }

    /**
     * Returns rv * e^(-c*c/(2*x*x)) with rv = 1/(x*sqrt(2*pi)), so x must be positive. For c = 0
     * and x = 1 the result is about 0.399.
     */
    double getGaussian(double c, double x) {
        double v = 0;
        double rv = 1 / (x * Math.sqrt(2 * Math.PI));
        v = -1 * c * c / (2 * x * x);
        // Prints the exponent before it is raised, for example -0.5 for c = 1 and x = 1.
        System.out.println(v);
        v = rv * Math.pow(Math.E, v);
        return v;

    }

    /**
     * Adds or subtracts c from each channel, truncates to int, and clamps to 0..255. For example,
     * red 250 with op + and c = 10 gives 255, and green 3 with op - and c = 5 gives 0. Returns
     * null for any op other than + or -; x does not affect the result, and the returned colour is
     * opaque.
     */
    private Color getCalcultaedColor(double c, double x, Color color, String op) {
        Color color2 = null;
        int red = 0;
        int green = 0;
        int blue = 0;
        if (op.equals("+")) {
            red = (int) (color.getRed() + c);
            if (red > 255) {
                red = 255;
            }
            if (red < 0) {
                red = 0;
            }
            green = (int) (color.getGreen() + c);
            if (green > 255) {
                green = 255;
            }
            if (green < 0) {
                green = 0;
            }
            blue = (int) (color.getBlue() + c);
            if (blue > 255) {
                blue = 255;
            }
            if (blue < 0) {
                blue = 0;
            }
            color2 = new Color(red, green, blue);
        }
        if (op.equals("-")) {
            red = (int) (color.getRed() - c);
            if (red > 255) {
                red = 255;
            }
            if (red < 0) {
                red = 0;
            }
            green = (int) (color.getGreen() - c);
            if (green > 255) {
                green = 255;
            }
            if (green < 0) {
                green = 0;
            }
            blue = (int) (color.getBlue() - c);
            if (blue > 255) {
                blue = 255;
            }
            if (blue < 0) {
                blue = 0;
            }
            color2 = new Color(red, green, blue);
        }
        return color2;
    }

    /**
     * Works in place on copyrooster row by row, so op must be + or -: a null colour from
     * getCalcultaedColor ends the loop part way with a NullPointerException.
     */
    private void updateDifuseShow(double c, double x, String op) {
        int return_Col;
        int return_Rij;
        for (return_Rij = 0; return_Rij < height; return_Rij++) {
            for (return_Col = 0; return_Col < width; return_Col++) {
                Color color = new Color(copyrooster[return_Rij][return_Col]);
                Color big_color = getCalcultaedColor(c, x, color, op);
                copyrooster[return_Rij][return_Col] = big_color.getRGB();

            }
        }
        // Without this call, rooster and pixels would keep showing the colours from before the
        // shift.
        updateCopyGrid();
    }
    // we verwachten geen buffered image

    public BufferedImage bufferImage(Image image) {
        return bufferImage(image, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * Waits with no time limit for image through MediaTracker. An interruption is set again on the
     * current thread so callers can see it, and drawing then goes ahead with whatever has loaded.
     */
    public BufferedImage bufferImage(Image image, int bImgType) {
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 1);
        try {
            tracker.waitForID(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The buffer takes the image's reported size, so a size that is still unknown (-1) makes
        // the BufferedImage constructor throw.
        BufferedImage bImg = new BufferedImage(image.getWidth(null),
                image.getHeight(null), bImgType);
        bImg.createGraphics().drawImage(image, null, null);

        waitForImage(bImg);

        return bImg;
    }

    /**
     * Polls every 300 ms until the width or the height of the buffer is marked known; the loop
     * ends as soon as either flag is set. For a BufferedImage both sizes are known at once, so the
     * flags are set right after the two calls and no sleep happens.
     */
    private void waitForImage(BufferedImage image) {
        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
        int knownHeight = image.getHeight(new ImageObserver() {

            public boolean imageUpdate(Image img, int infoflags,
                    int x, int y,
                    int w, int h) {
                // The observer only counts an update whose flags equal ALLBITS exactly; any
                // combination with other flags is ignored.
                if (infoflags == ALLBITS) {
                    imageLoadStatus.heightDone = true;
                    return true;
                }

                return false;
            }
        });
        // a size that is already known means the observer will never be called
        if (knownHeight >= 0) {
            imageLoadStatus.heightDone = true;
        }

        int knownWidth = image.getWidth(new ImageObserver() {

            public boolean imageUpdate(Image img, int infoflags,
                    int x, int y,
                    int w, int h) {
                if (infoflags == ALLBITS) {
                    imageLoadStatus.widthDone = true;
                    return true;
                }

                return false;
            }
        });
        if (knownWidth >= 0) {
            imageLoadStatus.widthDone = true;
        }

        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Holds the two flags that the observers set and that the polling loop in waitForImage reads.
     */
    class ImageLoadStatus {

        public boolean widthDone = false;
        public boolean heightDone = false;
    }
}
