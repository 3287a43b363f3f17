/*
 * Writes a numbered series of JPEG frames that dissolve from one picture to another in random
 * pixel order. Each pixel is given a random step in [0, nrOfImg), and from that step on it shows
 * the other source. The constructor does all the work from main's arguments. It first rescales
 * both inputs in place. Then, for every step, it loads the pair (either two fixed files or two
 * numbered sequences), calls init to grab both into pixel grids, and calls updateImageDigitize to
 * mix them into the shared pixels array through transfer2. It then writes the frame. maincounter,
 * bumped once per step, numbers the files and picks which steps get a plain input drawn on top.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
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
 * Extends Canvas so that it can act as ImageObserver, MediaTracker target and createImage factory;
 * nothing here displays it.
 */
public class ImageRandomTo extends Canvas {
    String strImg1, strImg2;
    int nrOfImg = 0;
    String fileName = "avg";
    double dst_factor;


    /**
     * Uses the first registered JPEG writer at quality 0.95; if there is none, nothing is written
     * and no error is raised.
     */
    public static void writeJPEG(BufferedImage img, String file) throws IOException {

        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
        if (iter.hasNext()) {
            ImageWriter writer = (ImageWriter) iter.next();
            ImageWriteParam iwp = writer.getDefaultWriteParam();
            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            iwp.setCompressionQuality(.95f); // a value between 0 and 1
            File f = new File(file);
            FileImageOutputStream output = new FileImageOutputStream(f);
            try {
                writer.setOutput(output);
                IIOImage image = new IIOImage(img, null, null);
                writer.write(null, image, iwp);
            } finally {
                // The finally block closes the file and disposes the writer even when write
                // throws, and the IOException still reaches the caller.
                output.close();
                writer.dispose();
            }
        }
    }


    /**
     * Arguments in order: first path or prefix, second path or prefix, step count, output prefix,
     * DecimalFormat pattern, output number offset, first input sequence number, target width,
     * target height. A missing or non-numeric argument is printed and ends the run.
     */
    public static void main(String argv[]) {
        try {
            new ImageRandomTo(argv[0], argv[1], Integer.parseInt(argv[2]), argv[3], argv[4], Integer.parseInt(argv[5]), Integer.parseInt(argv[6]), Integer.parseInt(argv[7]), Integer.parseInt(argv[8]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    ImageRandomTo(String path, String strImg2, int nrOfImg, String outfile, String formatStr, int startorder, int startNr, int resize, int resize2) throws Exception {

        Image img = null, img2 = null;

        try {
            // Overwrites the input file with its resize by resize2 rescale, so the single-file
            // mode below reads the rescaled picture; any failure is swallowed and leaves img null.
            img = resize(ImageIO.read(new File(path)), resize, resize2, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bi = new BufferedImage(resize, resize2, BufferedImage.TYPE_INT_RGB);
            bi.createGraphics().drawImage(img, 0, 0, this);

            try {
                writeJPEG(bi, path);
            } catch (Exception exception1) {
                System.out.println("Fout in:"+exception1.toString());
            }


        } catch (Exception exc) {
        }
        try {
            // The rescaled second input is kept in img2 as the overlay for the first three steps.
            img2 = resize(ImageIO.read(new File(strImg2)), resize, resize2, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bi = new BufferedImage(resize, resize2, BufferedImage.TYPE_INT_RGB);
            bi.createGraphics().drawImage(img2, 0, 0, this);


            try {
                ImageRandomTo.writeJPEG(bi, strImg2);
            }    catch (Exception exception1) {
                System.out.println("Fout in:"+exception1.toString());
        }
        } catch (Exception exc) {
        }
        int counter = 1;

        this.nrOfImg = nrOfImg;
        this.fileName = outfile;
        String nf1 = "";
        String nf2 = "";
        File myFile;
        File myFile2;


        // A second name not ending in lowercase "jpg" selects sequence mode, where both names are
        // prefixes of numbered frames. A name shorter than three characters throws here, outside
        // any catch, into main.
        if(!strImg2.substring(strImg2.length()-3,strImg2.length()).equals("jpg")){
            NumberFormat nf = new DecimalFormat(formatStr);
            nf1 = nf.format(counter + startorder);
            nf2 = nf.format(counter + startNr);
            nf1 = strImg2;
            nf2 = path;
            System.out.println(nf1);
            System.out.println(nf2);
        }else{
            try {
                memimg2 = ImageIO.read(new File(strImg2));
                memimg = ImageIO.read(new File(path));

                memimg2 = ImageIO.read(new File(strImg2));
                memimg = ImageIO.read(new File(path));

                int w = memimg.getWidth(null);
                int h = memimg.getHeight(null);
                BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                bi.createGraphics().drawImage(memimg2, 0, 0, this);

                // Resampled to the first picture's size so that both grids in init share width and
                // height.
                memimg2 = resize(ImageIO.read(new File(strImg2)), w, h, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            } catch (Exception exc) {
            }
        }
        int arr[];
        int counter2 = 0;
        // From here on, any exception, such as an unreadable frame or a frame with more than
        // resize*resize2 pixels, silently stops the remaining steps.
        try {
            // per pixel: the step from which it shows the second image
            arr = new int[resize2 * resize];
            counter2 = 0;


            for (int i = 0; i < resize; i++) {

                for (int j = 0; j < resize2; j++) {
                    // Math.random is in [0,1), so each entry is 0 to nrOfImg-1. With 10 steps, an
                    // entry of 7 shows the strImg2 picture for steps 0 to 6 and the path picture
                    // from step 7. Entries go column by column, the order updateImageDigitize
                    // walks.
                    arr[counter2] = (int) (this.nrOfImg * Math.random());
                    counter2++;
                }
            }


            // Each step reloads both inputs and reruns init, so only arr and maincounter carry
            // over between steps.
            for (int step = 0; step < this.nrOfImg; step++) {
               if(!strImg2.substring(strImg2.length()-3,strImg2.length()).equals("jpg")){
                    NumberFormat nf = new DecimalFormat(formatStr);
                    // With formatStr "000", startNr 5 and step 2, the names become strImg2 +
                    // "007.jpg" and path + "007.jpg"; startorder affects only output names.
                    nf2 = nf.format(step + startNr);
                    nf2 = strImg2 + nf2 + ".jpg";
                    nf1 = nf.format(step + startNr);
                    nf1 = path + nf1 + ".jpg";
                    System.out.println("nf1: " + nf1);
                    System.out.println("nf1: " + nf2);
                    myFile2 = new File(nf2);
                    myFile = new File(nf1);

                    memimg2 = ImageIO.read(myFile2);
                    memimg = ImageIO.read(myFile);
               }else{
                   memimg2 = ImageIO.read(new File(strImg2));
                   memimg = ImageIO.read(new File(path));

                   memimg2 = ImageIO.read(new File(strImg2));
                   memimg = ImageIO.read(new File(path));

                   int w = memimg.getWidth(null);
                   int h = memimg.getHeight(null);
                   BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                   bi.createGraphics().drawImage(memimg2, 0, 0, this);

                   memimg2 = resize(ImageIO.read(new File(strImg2)), w, h, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
               }
               // org1 receives the strImg2 picture and fills originalPixels; org2 receives the
               // path picture and fills originalPixels2.
               init(memimg2, memimg);


                // After this call maincounter equals 1001 + step.
                updateImageDigitize(arr, step);


                BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics g = bi.createGraphics();
                g.drawImage(createImage(new MemoryImageSource(width, height, pixels, 0, width)), 0, 0, this);

                // maincounter - 1000 equals step + 1, so steps 0 to 2 get the rescaled second
                // input drawn over the mix.
                if (maincounter - 1000 <= 3) {
                    g.drawImage(img2, 0, 0, this);
                }

                // Holds when step + 4 >= nrOfImg; with 10 steps, steps 6 to 9 get the rescaled
                // first input. With 6 or fewer steps both windows overlap, and this later draw
                // covers the earlier one.
                if (maincounter - 1000 + 3 >= this.nrOfImg) {
                    g.drawImage(img, 0, 0, this);
                }
                // For example, outfile "avg" with startorder 0 gives avg.1001.jpg at step 0;
                // ImageIO's default JPEG quality is used here, not writeJPEG's.
                File f = new File("" + fileName + "." + (maincounter + startorder) + ".jpg");
                try {
                    ImageIO.write(bi, "jpg", f);
                } catch (Exception ex) {
                    System.out.println("Fout in:"+ex.toString());
                }
            }


        } catch (Exception EX) {
        }


    }

    public Image getCombinedImage(double dmax) {


        return null;
    }

    int maxX, maxY;
    double precision = 1.0;
    int effectCounter = 12;

    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj, pgObj2;
    /**
     * Grids indexed [column][row]; the unsuffixed set belongs to init's first argument and the "2"
     * set to its second.
     */
    int[][] rooster, originalPixels, copyrooster, rooster2, originalPixels2, copyrooster2;

    int imageW, imageH, firstX, firstY, secondX, secondY;
    boolean started = false;

    /**
     * Starts at 1000 so that maincounter - 1000 is the count of steps done.
     */
    int maincounter = 1000;
    int width, height, size;
    int previousXPosition, currentXPosition, centreX, centreY, effectRotator = 1, timesFlag;

    private int x0;
    private int y0;

    private java.awt.Image background;

    private Image offscreen;

    Graphics og;
    Graphics bufferGraphics;
    Image imageBuffer;
    Thread anim;

    MemoryImageSource imgsrc, imgsrc2;
    Image memimg, memimg2, memimgORG;
    int nextLeft, nextRight;

    /**
     * width*height buffers: pixels first receives the first source's grab, then transfer2
     * overwrites it with the mixed frame; pixels2 holds the second source's grab.
     */
    int[] pixels;
    int[] pixels2;
    int messageDown, messageCountDown;

    int[] madeFoto;
    static int maxcv = 0;

    static int dbk = 0;
    Vector v = new Vector();
    Vector w = new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();
    int lastx;
    int lasty;
    double mc = 0, auto_counter_max = 0;
    boolean drawAll = false;

    /**
     * Rebuilds all per-frame state. It waits up to ten seconds for both images and ignores a
     * timeout or interrupt, takes the size from org1, and grabs both images at that size into flat
     * buffers and grids.
     */
    public void init(Image org1, Image org2) {
        memimg = org1;
        memimg2 = org2;


        MediaTracker mediaTracker = new MediaTracker(this);
        mediaTracker.addImage(memimg, 1);
        mediaTracker.addImage(memimg2, 1);
        try {
            if (!mediaTracker.waitForID(1, 10000)) {

            }
        } catch (InterruptedException e) {

        }
        int memimgH = memimg.getHeight(null);
        int memimgW = memimg.getWidth(null);
        width = memimgW;
        height = memimgH;
        size=width*height;

        rooster = new int[width][height];
        originalPixels = new int[width][height];
        copyrooster = new int[width][height];
        rooster2 = new int[width][height];
        originalPixels2 = new int[width][height];
        copyrooster2 = new int[width][height];

        pixels = new int[size];
        pixels2 = new int[size];

        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);
        imgsrc2 = new MemoryImageSource(width, height, pixels2, 0, width);
        imgsrc.setAnimated(true);
        imgsrc2.setAnimated(true);
        int counter = 0;
        try {
            pgObj = new PixelGrabber(memimg, 0, 0, width, height, pixels, 0, width);
            pgObj.grabPixels();
            // Fills from a row-major buffer in column-then-row order, so [u][y] holds flat index
            // u*height + y. transfer2 uses the same order, so each output index still takes that
            // same index from one source.
            for (int u = 0; u < width; u++) {

                for (int y = 0; y < height; y++) {
                    Color col = new Color(pixels[counter]);
                    originalPixels[u][y] = col.getRGB();
                    rooster[u][y] = col.getRGB();
                    counter++;
                }
            }
        } catch (InterruptedException e) {

        }
        // memimg becomes an image over pixels via imgsrc; memimg2 likewise over pixels2.
        memimg = createImage(imgsrc);
        x0 = 0;
        y0 = 0;

        counter = 0;
        try {
            pgObj2 = new PixelGrabber(memimg2, 0, 0, width, height, pixels2, 0, width);
            pgObj2.grabPixels();
            for (int u = 0; u < width; u++) {

                for (int y = 0; y < height; y++) {
                    Color col = new Color(pixels2[counter]);
                    originalPixels2[u][y] = col.getRGB();
                    rooster2[u][y] = col.getRGB();
                    counter++;
                }
            }
        } catch (InterruptedException e) {

        }
        memimg2 = createImage(imgsrc2);
        centreX = memimgW / 2;
        centreY = memimgH / 2;
        maxX = memimgW;
        maxY = memimgH;
        previousXPosition = nextLeft = nextRight = currentXPosition = centreX;
        messageDown = memimgH;
        messageCountDown = 0;
        madeFoto = new int[width];

    }


    int colcounter = 0;


    /**
     * Works in four steps. First, colcounter wraps to 0 at nrOfImg and maincounter advances. Next,
     * each cell takes the second grid when its arr entry is at most counter, the current step, and
     * otherwise keeps the first. Finally, transfer2 publishes the result. arr must hold
     * width*height entries.
     */
    private void updateImageDigitize(int[] arr, int counter) {
        if (colcounter == this.nrOfImg) {
            colcounter = 0;
        }
        maincounter++;

        int counter2 = 0;
        int[] arr1 = new int[width * height];
        counter2 = 0;
        for (int u = 0; u < width; u++) {

            for (int y = 0; y < height; y++) {
                Color col = new Color(originalPixels[u][y]);
                Color col2 = new Color(originalPixels2[u][y]);
                // At step 0 only cells with entry 0 switch, about one in nrOfImg; at step
                // nrOfImg-1 all of them switch.
                if (arr[counter2] <= counter) {
                    copyrooster[u][y] = col2.getRGB();
                } else {
                    copyrooster[u][y] = col.getRGB();
                }
                counter2++;
            }
        }

        transfer2();
        colcounter++;
    }




    /**
     * Nearest-neighbour rescale: the target pixel (x, y) reads the source at column
     * (int)(x*sourceWidth/width) and row (int)(y*sourceHeight/height). For example, 800x600 to
     * 400x300 gives factors of 2.0, so target (10, 5) reads column 20, row 10. Because x < width,
     * indices stay in range whether shrinking or enlarging.
     */
    public Image resize(BufferedImage image, int width, int height, Object hints) {

        if (image == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (width <= 0 && height <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        double xScaleFactor = (double) sourceWidth / (double) width;
        double yScaleFactor = (double) sourceHeight / (double) height;
        int counter = 0;
        int[] arr = new int[width * height];
        for (int i = 0; i < width * height; i++) {
            counter++;
        }
        int q[] = new int[image.getWidth() * image.getHeight()];
        MemoryImageSource msrc = null;
        try {

            MediaTracker mediaTracker = new MediaTracker(this);


            mediaTracker.addImage(image, 1);
            try {
                if (!mediaTracker.waitForID(1, 10000)) {

                }
            } catch (InterruptedException e) {

            }
            counter = 0;
            int tr[][] = new int[image.getHeight()][image.getWidth()];

            // The returned image is created from msrc only after arr has been filled below.
            msrc = new MemoryImageSource(width, height, arr, 0, width);
            msrc.setAnimated(true);

            counter = 0;
            // If this grab is interrupted, the catch skips sampling.
            new PixelGrabber(image, 0, 0, image.getWidth(), image.getHeight(), q, 0, image.getWidth()).grabPixels();
            for(double yc=0; yc<image.getHeight();yc++){
                for(double xc=0;xc<image.getWidth();xc++){
                         Color col = new Color(q[counter]);
                         tr[(int)yc][(int)xc] = col.getRGB();
                counter++;
               
            }
          }
          
          

            // nearest-neighbour sampling of the source pixels
            counter = 0;
            for(double yc=0; yc<height;yc++){
                for(double xc=0;xc<width;xc++){

                     arr[counter ] = new Color(tr[(int)(yScaleFactor*yc)][(int)(xc * xScaleFactor)]).getRGB();
             counter++;
            }
          }

         




        } catch (InterruptedException e) {
        }

        MemoryImageSource msrcx = new MemoryImageSource(width, height, arr, 0, width);
        return createImage(msrc);


    }
	/**
	 * Requires a screen; getDefaultScreenDevice throws HeadlessException in a headless
	 * environment.
	 */
	public static GraphicsConfiguration getDefaultConfiguration() {
			return GraphicsEnvironment.getLocalGraphicsEnvironment().
				getDefaultScreenDevice().getDefaultConfiguration();
	}

    /**
     * Copies copyrooster into rooster and pixels in the column-then-row order init read them, so
     * every flat index returns to its original position.
     */
    private void transfer2() {

        int counter = 0;

        for (int k = 0; k < width; k++) {
            for (int j = 0; j < height; j++) {
                rooster[k][j] = copyrooster[k][j];
                pixels[counter] = rooster[k][j];
                counter++;
            }
        }
    }
}
