/*
 * Holds images as integer pixel rasters for effect programs built on an AWT Canvas, with helpers
 * to load, scale, save and draw them. An init method grabs the pixels of one or two images into
 * flat arrays and two-dimensional grids. Effects write new colours into copyrooster, and
 * updateCopyGrid copies them into rooster and into the pixels array behind a MemoryImageSource,
 * from which the canvas image is made. resize scales by nearest-neighbour sampling, writeJPEG
 * saves at a fixed quality, and fillCurvedLine draws random grey Bezier shapes into a GIF file.
 * One of the init methods must run before updateCopyGrid or restoreOriginalBgImage, since those
 * use the grids and the pixels array that init allocates.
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
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageBaseCanvas extends Canvas {

    String strImg1;
    String strImg2;

    /**
     * Grabs every pixel of img into a new array of width times height packed ints, row by row, so
     * the pixel at column x and row y sits at index y * width + x; in a 3 by 2 image, pixel (2, 1)
     * is index 5. An exception is printed, and the array is still returned with zeros wherever
     * nothing was grabbed.
     */
    public int[] getImagePixels(Image img) {
        int[] pixels = null;
        pixels = new int[img.getWidth(null) * img.getHeight(null)];
        try {
            PixelGrabber pg = new PixelGrabber(img, 0, 0, img.getWidth(null), img.getHeight(null), pixels, 0, img.getWidth(null));
            pg.grabPixels(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixels;
    }

    /**
     * Single-image setup: all three image fields point at the same image, and four grids sized
     * [height][width] are filled from its grabbed pixels, so the first index is the row, matching
     * the row-major order of the flat array.
     */
    public void init(Image image) {
        memimg = image;
        memimg2 = image;
        memimgORG = image;
        int attheight = image.getHeight(null);
        int attwidth = image.getWidth(null);
        width = attwidth;
        height = attheight;
        size = width * height;
        rooster = new int[height][width];
        copyrooster = new int[height][width];
        pixels = new int[size];
        originalPixels = new int[height][width];
        originalPixels2 = new int[height][width];
        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);
        pixels = getImagePixels(memimg);
        int posi = 0;
        // posi walks the flat array in step with the loops, one row after another, so each grid
        // cell gets the pixel from the same row and column.
        for (int xc = 0; xc < height; xc++) {
            for (int yc = 0; yc < width; yc++) {
                // Passing the value through Color(int) sets alpha to 255, so every stored value is
                // fully opaque whatever alpha was grabbed.
                Color curcol = new Color(pixels[posi]);
                rooster[xc][yc] = curcol.getRGB();
                copyrooster[xc][yc] = curcol.getRGB();
                originalPixels[xc][yc] = curcol.getRGB();
                originalPixels2[xc][yc] = curcol.getRGB();
                posi++;
            }
        }
    }

    /**
     * Draws three random grey shapes into an x by y RGB image and saves it as a GIF to fnm. Each
     * shape starts from five random control points. Five curves are derived from them by shifting
     * copies of the first four points 20, 25, 30, 35 and 40 pixels to the right, framed by the
     * unshifted start and end, so each curve has six control points.
     */
    public void fillCurvedLine(int x, int y, String fnm) {
        BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
        Graphics d = bufferedImage.createGraphics();
        Graphics d2 = bufferedImage.createGraphics();
        Vector polys[] = new Vector[5];
        d.setColor(Color.white);
        d2.fillRect(0, 0, x, y);
        for (int num = 0; num < 3; num++) {
            Vector polies = new Vector();
            // Create a control polygon from random points
            int x1 = (int) (x * Math.random());
            int y1 = (int) (y * Math.random());
            // The end point is chosen before the three middle points but appended after them, so
            // it stays last in polies.
            int x2 = (int) (x * Math.random());
            int y2 = (int) (y * Math.random());
            polies.addElement(new DoublePoint(x1, y1));
            Vector polieses = new Vector();
            for (int i = 1; i < 4; i++) {
                x1 = (int) (x * Math.random());
                y1 = (int) (y * Math.random());
                DoublePoint punt = new DoublePoint((x1), (y1));
                DoublePoint punt2 = new DoublePoint((x1 + 10), (y1));
                polies.addElement(punt);
            }
            polies.addElement(new DoublePoint(x2, y2));
            // Create BezierCurve from control polygon and draw it
            for (int i2 = 0; i2 < 25; i2 += 5) {
                BezierCurve bc = new BezierCurve();
                Vector bezPoints = new Vector();
                // The start and end points stay where they are; only the four copies in between
                // move right by 20 + i2.
                bezPoints.addElement(polies.elementAt(0));
                for (int xx = 0; xx < polies.size() - 1; xx++) {
                    DoublePoint vx = (DoublePoint) polies.elementAt(xx);

                    bezPoints.addElement(new DoublePoint(vx.x + 20 + i2, vx.y));

                }
                // polies holds five points, so size - 1 is index 4, the random end point.
                bezPoints.addElement(polies.elementAt(polies.size() - 1));
                // The precision is set on the curve before calculate360, whose returned Vector of
                // DoublePoint replaces the control points for drawing.
                bc.precision = .13;
                bezPoints = bc.calculate360(bezPoints);
                // Curve coordinates are truncated to ints, because drawLine and fillPolygon take
                // integer points.
                int px[] = new int[bezPoints.size()];
                int pyx[] = new int[bezPoints.size()];
                for (int bp = 0; bp < bezPoints.size(); bp++) {
                    DoublePoint vx = (DoublePoint) bezPoints.elementAt(bp);
                    px[bp] = (int) vx.x;
                    pyx[bp] = (int) vx.y;
                }
                for (int bp = 0; bp < bezPoints.size() - 1; bp++) {
                    DoublePoint vx = (DoublePoint) bezPoints.elementAt(bp);
                    DoublePoint vx2 = (DoublePoint) bezPoints.elementAt(bp + 1);
                    // Each segment is outlined in grey 128, and fillPolygon below fills the whole
                    // curve with the same colour.
                    d2.setColor(new Color(128, 128, 128));
                    d2.drawLine((int) vx.x, (int) vx.y, (int) vx2.x, (int) vx2.y);
                }
                d2.fillPolygon(px, pyx, bezPoints.size());
            }
        }
        // A failed write is dropped, so the caller cannot tell whether fnm was written.
        File impr = new File(fnm);
        try {
            javax.imageio.ImageIO.write(bufferedImage, "gif", impr);
        } catch (Exception ex) { /*Ignore*/ }
    }

    int nrOfImg = 0;
    String fileName = "avg";
    double dst_factor;
    double precision = 1.0;
    int effectCounter = 12;
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj, pgObj2;
    /**
     * Working raster of the current image; updateCopyGrid overwrites it from copyrooster.
     */
    int[][] rooster;
    /**
     * Pixels of the background as first grabbed; restoreOriginalBgImage copies them back to undo
     * effects.
     */
    int[][] originalPixels;
    /**
     * Scratch raster that effects write into; it reaches the screen only through updateCopyGrid.
     */
    int[][] copyrooster;
    /**
     * rooster2 and copyrooster2 are allocated only by the two-image init, while originalPixels2 is
     * filled by both init methods.
     */
    int[][] rooster2;
    int[][] originalPixels2;
    int[][] copyrooster2;

    int imageW, imageH;
    int firstX, firstY, secondX, secondY;
    boolean started = false;
    int maincounter = 1000;
    int effectRotator = 1;


    protected int x0;
    protected int y0;
    protected Image background;

    private Image offscreen;

    Graphics og;
    Graphics bufferGraphics;
    Image imageBuffer;
    Thread anim; // the animation thread
    /**
     * In the two-image init, imgsrc and imgsrc2 read from pixels and pixels2; animated mode lets a
     * MemoryImageSource send changed pixels to images already made from it.
     */
    MemoryImageSource imgsrc;
    MemoryImageSource imgsrc2;
    Image memimg;
    Image memimg2;
    Image memimgORG;
    /**
     * Flat arrays of length size, holding one row of width values after another.
     */
    int pixels[];
    int pixels2[];
    int width, height, size;
    int timesFlag;

    int nextLeft;
    int nextRight;
    int previousXPosition;
    int currentXPosition;
    int centreX, centreY;
    int maxX, maxY;
    int messageDown;
    int messageCountDown;
    int[] madeFoto;

    static int maxcv = 0;
    static int dbk = 0;
    Vector v = new Vector();
    Vector w = new Vector();
    java.awt.Polygon pl = new java.awt.Polygon();
    Vector dpoints = new Vector();
    int lastx, lasty;
    double mc = 0;
    double auto_counter_max = 0;
    boolean drawAll = false;
    int lcc[][];
    /**
     * Image type bufferImage(Image) uses when the caller gives none.
     */
    private static final int DEFAULT_IMAGE_TYPE =
            BufferedImage.TYPE_INT_RGB;

    /**
     * Saves rgb as a JPEG at quality 0.95 with the first JPG writer ImageIO offers; if none is
     * registered, the method returns without writing. The stream is closed and the writer disposed
     * in finally even when write throws, and the exception still reaches the caller.
     */
    public static void writeJPEG(BufferedImage rgb, String outputPath) throws IOException {
        //write as JPG
        Iterator writers = ImageIO.getImageWritersByFormatName("JPG");
        if (writers.hasNext()) {
            ImageWriter writer = (ImageWriter) writers.next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(0.95f);
            File fo = new File(outputPath);
            FileImageOutputStream fios = new FileImageOutputStream(fo);
            try {
                writer.setOutput(fios);
                IIOImage im = new IIOImage(rgb, null, null);
                writer.write(null, im, param);
            } finally {
                fios.close();
                writer.dispose();
            }
        }

    }

    /**
     * Convert the given java.awt.Image into a java.awt.BufferedImage.
     */
    public BufferedImage bufferImage(Image image) {
        return bufferImage(image, DEFAULT_IMAGE_TYPE);
    }

    /**
     * Coverts the given java.awt.Image into a java.awt.BufferedImage of the
     * given image type.
     */
    public BufferedImage bufferImage(Image image, int imageType) {
        // The buffer takes the source's current size; an image whose size is not yet known reports
        // -1, which the BufferedImage constructor rejects.
        final BufferedImage bufferedImage = new BufferedImage(
                image.getWidth(null), image.getHeight(null), imageType);
        // paint the image onto the buffered image
        Graphics2D bg = bufferedImage.createGraphics();
        bg.drawImage(image, null, null);
        // give the buffered image a chance to load...
        waitForImage(bufferedImage);
        return (bufferedImage);
    }

    /**
     * Polls every 300 ms until the height is known or an observer reports ALLBITS. The loop ends
     * as soon as either flag is set. An interrupt is swallowed and polling goes on.
     */
    private void waitForImage(BufferedImage bufferedImage) {
        // A BufferedImage reports its height at once, so the first check sets heightDone and the
        // polling loop below does not run for the images passed in here.
        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
        if (bufferedImage.getHeight(new ImageObserver() {

            public boolean imageUpdate(Image img,
                                       int infoflags, int x, int y, int w, int h) {
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.heightDone = true;
                    return true;
                }
                return false;
            }
        }) >= 0) {
            imageLoadStatus.heightDone = true;
        }

        bufferedImage.getWidth(new ImageObserver() {

            public boolean imageUpdate(Image img,
                                       int infoflags, int x, int y, int w, int h) {
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.widthDone = true;
                    return true;
                }
                return false;
            }
        });

        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Copies originalPixels back into rooster, copyrooster and pixels. It walks the grids in the
     * same order as the two-image init and updateCopyGrid, so each value returns to the flat index
     * it came from.
     */
    public void restoreOriginalBgImage() {
        int posi = 0;
        for (int xc = 0; xc < width; xc++) {
            for (int yc = 0; yc < height; yc++) {
                rooster[xc][yc] = originalPixels[xc][yc];
                copyrooster[xc][yc] = originalPixels[xc][yc];
                pixels[posi] = originalPixels[xc][yc];
                posi++;
            }
        }
    }

    /**
     * Two-image setup: the background's pixels go into pixels, originalPixels and rooster, and the
     * foreground's into pixels2, originalPixels2 and rooster2. Both images are read at the
     * background's size into grids shaped [width][height], with the outer loop over width and posi
     * advancing by one per cell.
     */
    public void init(Image bgImage, Image fgImage) {
        //initialise the image, and prepare the PixelGrabber
        memimg = bgImage;
        memimg2 = fgImage;

        int attheight = bgImage.getHeight(null);
        int attwidth = bgImage.getWidth(null);
        width = attwidth;
        height = attheight;
        size = width * height;
        rooster = new int[width][height];
        originalPixels = new int[width][height];
        copyrooster = new int[width][height];
        rooster2 = new int[width][height];
        originalPixels2 = new int[width][height];
        copyrooster2 = new int[width][height];

        pixels = new int[size];
        pixels2 = new int[size];

        // imgsrc is built over pixels before the grabber fills that same array, so the image later
        // made from imgsrc shows the grabbed background.
        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);
        imgsrc2 = new MemoryImageSource(width, height, pixels2, 0, width);

        imgsrc.setAnimated(true);
        imgsrc2.setAnimated(true);

        int posi = 0;

        try {
            pgObj = new PixelGrabber(memimg, 0, 0, width, height, pixels, 0, width);
            // grabPixels waits with no time limit; an interrupt is dropped by the catch, and the
            // grids stay only partly filled.
            pgObj.grabPixels();

            for (int xc = 0; xc < width; xc++) {
                for (int yc = 0; yc < height; yc++) {
                    Color curcol = new Color(pixels[posi]);
                    originalPixels[xc][yc] = curcol.getRGB();
                    rooster[xc][yc] = curcol.getRGB();
                    posi++;
                }
            }

        } catch (InterruptedException interruptedexception) {
        }


        // From here memimg no longer refers to the image passed in but to one drawn from the
        // pixels array; memimg2 is likewise replaced below with one drawn from pixels2.
        memimg = createImage(imgsrc);
        x0 = 0;
        y0 = 0;

        posi = 0;

        try {
            pgObj2 = new PixelGrabber(memimg2, 0, 0, width, height, pixels2, 0,
                    width);
            pgObj2.grabPixels();
            for (int xc = 0; xc < width; xc++) {
                for (int yc = 0; yc < height; yc++) {
                    Color curcol2 = new Color(pixels2[posi]);
                    originalPixels2[xc][yc] = curcol2.getRGB();
                    rooster2[xc][yc] = curcol2.getRGB();
                    posi++;
                }
            }

        } catch (InterruptedException interruptedexception) {
        }


        memimg2 = createImage(imgsrc2);

        // Centre and extent fields start from the background size. For a 640 by 480 image, centreX
        // is 320 and centreY 240, and the four position fields start at the centre column.
        centreX = width / 2;
        centreY = height / 2;
        maxX = width;

        maxY = height;
        nextLeft = centreX;
        nextRight = centreX;
        previousXPosition = centreX;
        currentXPosition = centreX;
        messageDown = height;
        messageCountDown = 0;
        madeFoto = new int[width];

    }


    int colcounter = 0;

    /**
     * Scales img to newW by newH by nearest-neighbour sampling and returns an image made from a
     * MemoryImageSource. The scale factors are source size over target size: a 400 by 300 source
     * with a 200 by 150 target gives 2.0 for both, so output pixel (b, a) takes source column 2b
     * and row 2a.
     */
    public Image resize(BufferedImage img, int newW, int newH, Object inter) {
        if (img == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (newW <= 0 && newH <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }
        int w = img.getWidth();
        int h = img.getHeight();
        double rsw = (double) w / (double) newW;
        double rsh = (double) h / (double) newH;

        int pixels1[];
        int pixels2[];
        int size1;
        size1 = newW * newH;
        pixels1 = new int[size1];
        for (int cnt = 0; cnt < newW * newH; cnt++) {
        }
        pixels2 = new int[img.getWidth() * img.getHeight()];
        MemoryImageSource msi = null;

        try {
            // Waits up to ten seconds for img through a MediaTracker registered on this canvas
            // before grabbing its pixels.
            MediaTracker m = new MediaTracker(this);
            m.addImage(img, 1);

            try {
                if (!m.waitForID(1, 10000)) {
                }
            } catch (InterruptedException interruptedexception) {
            }

            // This local rooster shadows the field, so resizing leaves the canvas rasters
            // untouched; it is indexed [row][column].
            int rooster[][];
            rooster = new int[img.getHeight()][img.getWidth()];
            msi = new MemoryImageSource(newW, newH, pixels1, 0, newW);

            msi.setAnimated(true);
            new PixelGrabber(img, 0, 0, img.getWidth(), img.getHeight(), pixels2, 0,
                    img.getWidth()).grabPixels();
            int posi = 0;
            for (double xc = 0; xc < img.getHeight(); xc++) {
                for (double yc = 0; yc < img.getWidth(); yc++) {
                    Color curcol = new Color(pixels2[posi]);
                    rooster[(int) xc][(int) yc] = curcol.getRGB();
                    posi++;
                }
            }
            posi = 0;
            // nearest-neighbour sampling of the source raster
            for (double a = 0; a < newH; a++) {
                for (double b = 0; b < newW; b++) {
                    // The products are truncated toward zero, and a * rsh with a at most newH - 1
                    // stays below h, so every sampled index lies inside the source.
                    pixels1[posi] = new Color(rooster[(int) (rsh * a)][(int) (rsw * b)]).getRGB();
                    posi++;
                }
            }

        } catch (InterruptedException interruptedexception) {
        } //catch

        new java.awt.image.MemoryImageSource(newW, newH, pixels1, 0, newW);

        // The result comes from msi, which reads pixels1; an interrupt during grabbing leaves the
        // unfilled part of pixels1 at zero.
        Image ix = createImage(msi);

        return ix;
    }

    /**
     * Scales an image that ImageIO.read gave back, so it is a BufferedImage.
     */
    public Image resize(Image img, int newW, int newH, Object inter) {
        // The cast throws ClassCastException for any Image that is not a BufferedImage.
        return resize((BufferedImage) img, newW, newH, inter);
    }

    /**
     * One frame of the effect; the programs that mix two images override it.
     */
    public Image getCombinedImage(double factor) {
        // Returns null, so callers get no frame unless a subclass overrides this.
        return null;
    }

    /**
     * Looks up the default screen's configuration; in a headless environment
     * getDefaultScreenDevice throws HeadlessException.
     */
    public static GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment ge = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        GraphicsConfiguration gc = gd.getDefaultConfiguration();
        return gc;
    }

    /**
     * Publishes effect output: each copyrooster value goes into rooster and into pixels at the
     * same walk position the two-image init read it from, so the MemoryImageSource over pixels
     * sees the new frame. The loops expect grids shaped [width][height].
     */
    protected void updateCopyGrid() {
        //synchronize the copy and original image rasters
        int posi = 0;
        for (int xc = 0; xc < width; xc++) {
            for (int yc = 0; yc < height; yc++) {
                rooster[xc][yc] = copyrooster[xc][yc];
                pixels[posi] = rooster[xc][yc];
                posi++;
            }
        }
    }

    /**
     * Set in waitForImage and read by its polling loop.
     */
    class ImageLoadStatus {

        public boolean widthDone = false;
        public boolean heightDone = false;
    }
}
