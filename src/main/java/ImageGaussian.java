/*
 * Reads one image file or a numbered image sequence and writes a series of JPEG frames, each a
 * copy blurred with a Gaussian whose radius grows from frame to frame, or, on request, a picture
 * of one colour channel's phase spectrum. main parses the arguments and the constructor does all
 * the work. For each frame, init loads the pixels into the shared grids rooster and copyrooster
 * and the flat array pixels. updateImage then filters each channel through FFT, Gaussian.smooth
 * and InverseFFT and commits the result with updateCopyGrid, and resizey scales it to the output
 * size. init must run before updateImage, because it sizes those grids; the remaining helpers read
 * and write the same grids.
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
import java.awt.RenderingHints;
import java.awt.Toolkit;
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

public class ImageGaussian extends Canvas {
    String strImg1;
    String strImg2;
    /**
     * Number of frames to produce; the constructor sets it, and updateImage's radius formula and
     * updateImageDigitize's colour step divide by it.
     */
    int nrOfImg = 0;
    /**
     * Base of every output file name; the constructor replaces this default with its fileName
     * argument.
     */
    String fileName = "avg";
    double dst_factor;

    /**
     * Arguments in order: image name or sequence prefix, frame count, output base name, "+" or
     * "-", DecimalFormat pattern, start index, output index offset, output width, output height,
     * optional channel number.
     */
    public static void main(String arguments[]) {
        try {
            // Exactly nine arguments pass -1, which turns the channel view off. Any other count
            // reads arguments[9], so eight or fewer throw ArrayIndexOutOfBoundsException, which
            // the catch below prints.
            if (arguments.length == 9) {
                new ImageGaussian(arguments[0], Integer.parseInt(arguments[1]), arguments[2], arguments[3], arguments[4], Integer.parseInt(arguments[5]), Integer.parseInt(arguments[6]), Integer.parseInt(arguments[7]), Integer.parseInt(arguments[8]), -1);
            } else {
                new ImageGaussian(arguments[0], Integer.parseInt(arguments[1]), arguments[2], arguments[3], arguments[4], Integer.parseInt(arguments[5]), Integer.parseInt(arguments[6]), Integer.parseInt(arguments[7]), Integer.parseInt(arguments[8]), Integer.parseInt(arguments[9]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads img into the shared state and rebuilds rooster, copyrooster, pixels, width, height and
     * size from it; updateImage and updateCopyGrid rely on these sizes matching the image.
     */
    public void init(Image img) {
        memimg = img;
        memimg2 = img;
        memimgORG = img;
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(memimg, 1);
        tracker.addImage(memimg2, 1);

        try {
            // Waits up to 10000 ms for both tracked entries; on timeout the whole process exits
            // with status 1, while an interrupt is only printed.
            if (!tracker.waitForID(1, 10000L))
            {
                System.out.println("Load error.");
                System.exit(1);
            }

        } catch (InterruptedException e) {
            System.out.println(e);
        }

        //getting image size
        int h = img.getHeight(null);
        int w = img.getWidth(null);
        height = h;
        width = w;
        size = w * h;
        // Both grids are indexed [row][column], so their first dimension is height and their
        // second is width.
        rooster = new int[height][width];
        copyrooster = new int[height][width];
        pixels = new int[size];
        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);

        //getting pixels array
        pixels = getImagePixels(memimg);

        int counter = 0;
        Color tempColor = null;

        // x runs over rows and y over columns, so counter equals x*width + y; with width 4, row 1
        // column 2 reads pixels[6].
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                tempColor = new Color(pixels[counter]);
                rooster[x][y] = tempColor.getRGB();
                copyrooster[x][y] = tempColor.getRGB();
                counter++;
            }
        }
    }

    /**
     * Scales source to the requested size by nearest-neighbour sampling, taking for each
     * destination pixel the source pixel at the truncated scaled coordinate.
     */
    public Image resizey(Image source, int destinationWidth, int destinationHeight, Object RenderingHint) {
        if (source == null) {
            throw new NullPointerException("source image is NULL!");
        }
        // Only rejects the case where both sizes are non-positive; a single zero size gives an
        // empty pixel array, and the copy loops then do nothing.
        if (destinationWidth <= 0 && destinationHeight <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }
        int wid = source.getWidth(null);
        int hgt = source.getHeight(null);
        // The scale is source size over destination size; 512 source columns into 256 gives scaleX
        // 2.
        double scaleX = (double) wid / destinationWidth;
        double scaleY = (double) hgt / destinationHeight;
        int[] pixels1 = new int[destinationHeight * destinationWidth];
        for (int i = 0; i < destinationHeight * destinationWidth; i++) {

        }

        int[] pixels = new int[source.getWidth(null) * source.getHeight(null)];
        MemoryImageSource imgsource = null;

        try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(source, 1);
            try {
                // Unlike init, a timeout here is only printed and the method carries on with
                // whatever pixels can be grabbed.
                if (!tracker.waitForID(1, 10000L))
                {
                    System.out.println("Load error.");

                }
            } catch (InterruptedException e) {
                System.out.println(e);
            }

            int[][] sourceRooster = new int[source.getHeight(null)][source.getWidth(null)];
            imgsource = new MemoryImageSource(destinationWidth, destinationHeight, pixels1, 0, destinationWidth);
            imgsource.setAnimated(true);

            PixelGrabber grabber = new PixelGrabber(source, 0, 0, source.getWidth(null), source.getHeight(null), pixels, 0, source.getWidth(null));
            grabber.grabPixels();
            Color tempColor = null;
            int counter = 0;
            int counter1 = 0;

            for (double y = 0; y < source.getHeight(null); y++) {
                for (double x = 0; x < source.getWidth(null); x++) {
                    tempColor = new Color(pixels[counter]);
                    sourceRooster[(int) y][(int) x] = tempColor.getRGB();
                    counter++;
                }
            }

            // now transfer the colors, in a resized fashion, from the original to the destination
            for (double y = 0; y < destinationHeight; y++) {
                for (double x = 0; x < destinationWidth; x++) {
                    // Truncation keeps indices in range: with scaleX 2, destination column 3 reads
                    // source column 6; when enlarging 100 to 300, scaleX is about 0.333, so column
                    // 299 reads (int)99.67 = 99.
                    pixels1[counter1] = new Color(sourceRooster[(int) (scaleY * y)][(int) (scaleX * x)]).getRGB();
                    counter1++;
                }
            }
        } catch (InterruptedException ex) {
            System.out.println("EEN " + ex);
        }


        MemoryImageSource imgsource1 = new MemoryImageSource(destinationWidth, destinationHeight, pixels1, 0, destinationWidth);
        // The returned image is produced from imgsource, which was constructed over pixels1 before
        // the copy loops filled it.
        return createImage(imgsource);
    }

    /**
     * Runs the whole job in the constructor: it resizes the input file, loads frames one by one,
     * blurs them, queues each with its output name, then writes every queued image at the end.
     */
    ImageGaussian(String imageName, int nrOfImg, String fileName, String incdec, String rgFormat, int startindexCounter, int endindexCounter, int resizeX, int resizeY, int singleChannelDCView) {
        //write resized
        try {
            // Overwrites imageName with a resizeX by resizeY JPEG copy of itself. Any exception,
            // such as a sequence prefix that is not itself a readable file, is ignored.
            Image img = ImageIO.read(new File(imageName));
            BufferedImage bimg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
            bimg.createGraphics().drawImage(img, 0, 0, null);
            Image img1 = resize(bimg, resizeX, resizeY, null);
            BufferedImage imagentje = new BufferedImage(img1.getWidth(null), img1.getHeight(null), BufferedImage.TYPE_INT_RGB);
            imagentje.createGraphics().drawImage(img1, 0, 0, null);
            ImageIO.write(imagentje, "jpg", new File(imageName));

        } catch (Exception e) {
        }

        Vector TheImages = new Vector();
        Vector ImagesNames = new Vector();
        this.nrOfImg = nrOfImg;
        this.fileName = fileName;

        try {
            // Only the last three characters pick the mode; with prefix "frames/f", pattern "000"
            // and start index 0 this reads "frames/f001.jpg". A name shorter than three characters
            // throws here, and the outer catch prints it.
            if (!imageName.substring(imageName.length() - 3, imageName.length()).equals("jpg")) {
                //for sequential images
                DecimalFormat reedDeck = new DecimalFormat(rgFormat);
                String paddedNumber = reedDeck.format(1 + startindexCounter);
                String newImageName = imageName + paddedNumber + ".jpg";
                memimg = ImageIO.read(new File(newImageName));
            } else {
                //for file-external images
                memimg = ImageIO.read(new File(imageName));
            }

            Image dcimage = null;
            // Builds the phase picture once, from the first loaded image; every frame later reuses
            // the same dcimage.
            if (singleChannelDCView > -1) {
                {
                    width = memimg.getWidth(null);
                    height = memimg.getHeight(null);
                    int[] tempPixels = getImagePixels(memimg);
                    int reds[] = new int[tempPixels.length];
                    int blues[] = new int[tempPixels.length];
                    int greens[] = new int[tempPixels.length];

                    for (int i = 0; i < tempPixels.length; i++) {
                        Color c = new Color(tempPixels[i]);
                        reds[i] = c.getRed();
                    }
                    for (int i = 0; i < tempPixels.length; i++) {
                        Color c = new Color(tempPixels[i]);
                        greens[i] = c.getGreen();
                    }
                    for (int i = 0; i < tempPixels.length; i++) {
                        Color c = new Color(tempPixels[i]);
                        blues[i] = c.getBlue();
                    }

                    FFT transRed = null;

                    // 0 picks red, 1 green and 2 blue. Any other non-negative value leaves
                    // transRed null, so the next line throws and the outer catch ends the
                    // constructor.
                    if (singleChannelDCView == 0) {
                        transRed = new FFT(reds, memimg.getWidth(null), memimg.getHeight(null));
                    }
                    if (singleChannelDCView == 1) {
                        transRed = new FFT(greens, memimg.getWidth(null), memimg.getHeight(null));
                    }
                    if (singleChannelDCView == 2) {
                        transRed = new FFT(blues, memimg.getWidth(null), memimg.getHeight(null));
                    }

                    //phase spectrum of the chosen channel, DC moved to the centre
                    TwoDArray a1 = transRed.output;
                    double[] a2 = a1.DCToCentre(a1.getPhase());
                    double a3[] = a2;
                    a3 = ImageMods.allPositive(a3);

                    int tempPixels2[];
                    tempPixels2 = ImageMods.toPixels(a3);
                    MemoryImageSource imgsrc2;
                    imgsrc2 = new MemoryImageSource(memimg.getWidth(null), memimg.getHeight(null), tempPixels2, 0, memimg.getWidth(null));
                    dcimage = Toolkit.getDefaultToolkit().createImage(imgsrc2);

                }

            }


            BufferedImage image1 = new BufferedImage(resizeX, resizeY, BufferedImage.TYPE_INT_RGB);
            Graphics g1 = image1.createGraphics();


            double timez = (double) 5 / (double) nrOfImg;
            // Frames are numbered from 1 to nrOfImg inclusive; the frame number feeds both the
            // sequence index and the blur radius.
            for (int i = 1; i <= nrOfImg; i++) {

                //PACK IMAGE INTO imagebuffer--------------

                if (!imageName.substring(imageName.length() - 3, imageName.length()).equals("jpg")) {
                    //for sequential images
                    DecimalFormat reedDeck = new DecimalFormat(rgFormat);
                    // The sequence index is i plus the start index; with start 10 and pattern
                    // "000", frame 1 reads prefix + "011.jpg".
                    String paddedNumber = reedDeck.format(i + startindexCounter);
                    String newImageName = imageName + paddedNumber + ".jpg";
                    System.out.println(newImageName);
                    memimg = ImageIO.read(new File(newImageName));
                } else {
                    //for file-external images
                    try {
                        Image img = ImageIO.read(new File(imageName));
                        BufferedImage bimg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
                        bimg.createGraphics().drawImage(img, 0, 0, null);

                        int tochX = 0;
                        int spoX = 0;

                        //largest exponent p for which 2^p is still smaller than resizeX/2
                        for (int p = 0; p < 64; p++) {
                            // Keeps the largest p whose power of two is still below the integer
                            // half of resizeX; with resizeX 256 the half is 128, so p is 6 and
                            // spoX 64. With resizeX 2 or less no p passes, so spoX becomes 1.
                            if (resizeX / 2 - Math.pow(2, p) > 0) {
                                tochX = p;
                            }
                        }
                        spoX = (int) Math.pow(2, tochX);

                        // Makes the image a square of side spoX, a power of two; the next write
                        // replaces the file on every frame, so each frame starts from the previous
                        // frame's resized file.
                        Image img99 = resize(bimg, spoX, spoX, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                        BufferedImage bimg99 = new BufferedImage(spoX, spoX, BufferedImage.TYPE_INT_RGB);
                        bimg99.createGraphics().drawImage(img99, 0, 0, null);

                        ImageIO.write(bimg99, "jpg", new File(imageName));
                    } catch (Exception e) {
                    }

                    memimg = ImageIO.read(new File(imageName));
                }

                // init must come first, since updateImage writes into the copyrooster grid that
                // init sizes from this same image.
                init(memimg);
                // The radius grows linearly with i. resizeX/50 is integer division: with 5 frames
                // and resizeX 256 the factor is 5, so frame 1 gets 0.15*0.2*5 = 0.15 and frame 5
                // gets 4.15. A resizeX below 50 makes every radius 0.
                updateImage((i - 0.85) * (1 / (double) nrOfImg) * (resizeX / 50), memimg);


                // Builds the frame from pixels, which updateImage filled through updateCopyGrid.
                Image imagex = createImage(new MemoryImageSource(width, height, pixels, 0, width));
                Image imaged = null;
                imaged = resizey(imagex, resizeX, resizeY, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                // In channel-view mode the blurred frame is replaced by the same phase picture on
                // every iteration.
                if (singleChannelDCView != -1) {
                    imaged = dcimage;
                }

                g1.drawImage(imaged, 0, 0, this);

                // The "+" and "-" branches queue the same name and image. Any other incdec value
                // queues nothing, so no files are written, although maincounter still advances.
                if (incdec.equals("+")) {

                    if (singleChannelDCView == -1) {
                        // With endindexCounter 0 the first frame is named avg.1000.jpg, then
                        // avg.1001.jpg and so on, because maincounter starts at 1000. In
                        // channel-view mode every frame gets the bare fileName, so each write
                        // replaces the one before.
                        ImagesNames.addElement("" + this.fileName + "." + (maincounter + endindexCounter) + ".jpg");
                    } else {
                        ImagesNames.addElement("" + this.fileName);
                    }

                    TheImages.addElement(imaged);

                }

                if (incdec.equals("-")) {

                    if (singleChannelDCView == -1) {
                        ImagesNames.addElement("" + this.fileName + "." + (maincounter + endindexCounter) + ".jpg");
                    } else {
                        ImagesNames.addElement("" + this.fileName);
                    }

                    TheImages.addElement(imaged);
                }

                maincounter++;

            }


            try {
                // ImagesNames and TheImages are filled in step, so index r pairs each name with
                // its image.
                for (int r = 0; r < ImagesNames.size(); r++) {
                    File fl = new File((String) ImagesNames.elementAt(r));
                    Image img2 = (Image) TheImages.elementAt(r);
                    BufferedImage DestImage = new BufferedImage(resizeX, resizeY, BufferedImage.TYPE_INT_RGB);
                    Graphics g = DestImage.createGraphics();
                    g.drawImage(img2, 0, 0, this);

                    //draw the phase image on top
                    if (singleChannelDCView != -1) {
                        // Draws the phase picture over the frame again before saving it, so in
                        // channel-view mode the file shows the phase picture.
                        g.drawImage(dcimage, 0, 0, this);
                    }
                    ImageIO.write(DestImage, "jpg", fl);
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            // Any failure inside the frame loop ends the whole job after printing; files already
            // written by the first block remain.
            System.out.println(e.toString());
        }

    }


    // smooths each colour channel with a Gaussian in the frequency domain and stores the result in copyrooster
    public Image updateImage(double radians, Image img) {
        // go is never assigned, so this always returns null; the result is delivered through
        // copyrooster, rooster and pixels.
        Image go = null;
        int[] wrag = getImagePixels(img);
        int[] reds = new int[wrag.length];
        int[] blues = new int[wrag.length];
        int[] greens = new int[wrag.length];
        int[] mreds = new int[wrag.length];
        int[] mblues = new int[wrag.length];
        int[] mgreens = new int[wrag.length];

        for (int i = 0; i < wrag.length; i++) {
            Color c = new Color(wrag[i]);
            reds[i] = c.getRed();
        }

        for (int i = 0; i < wrag.length; i++) {
            Color c = new Color(wrag[i]);
            greens[i] = c.getGreen();
        }

        for (int i = 0; i < wrag.length; i++) {
            Color c = new Color(wrag[i]);
            blues[i] = c.getBlue();
        }


        //RED

        FFT trans = new FFT(reds, img.getWidth(null), img.getHeight(null));
        Gaussian gaus = new Gaussian();
        // Each channel goes through the same chain: its FFT output is passed to Gaussian.smooth
        // with 0, 0 and the radius, then transformed back by InverseFFT. Its real part is shifted
        // by ImageMods.allPositive and packed by ImageMods.toPixels.
        TwoDArray outputggr = gaus.smooth(trans.output, 0, 0, radians);
        InverseFFT inverse = new InverseFFT();
        TwoDArray spatialgg = inverse.transform(outputggr);
        double[] TTredicimg = new double[trans.output.width * trans.output.height];

        double[] TNredicimg = spatialgg.getReal();

        int[] imgre;
        int imgre1[] = new int[TNredicimg.length];
        imgre = ImageMods.toPixels(ImageMods.allPositive(TNredicimg));
        for (int i = 0; i < imgre.length; i++) {
            Color c = new Color(imgre[i]);
            // Keeps only the red component of each packed pixel that toPixels returns; the green
            // and blue passes below likewise keep only their own component.
            mreds[i] = c.getRed();
        }

        //GREEN

        trans = new FFT(greens, img.getWidth(null), img.getHeight(null));
        gaus = new Gaussian();
        outputggr = gaus.smooth(trans.output, 0, 0, radians);
        inverse = new InverseFFT();
        spatialgg = inverse.transform(outputggr);
        TTredicimg = new double[trans.output.width * trans.output.height];

        TNredicimg = spatialgg.getReal();

        int imgre2[] = new int[TNredicimg.length];
        imgre = ImageMods.toPixels(ImageMods.allPositive(TNredicimg));
        for (int i = 0; i < imgre.length; i++) {
            Color c = new Color(imgre[i]);
            mgreens[i] = c.getGreen();
        }

        //BLUE

        trans = new FFT(blues, img.getWidth(null), img.getHeight(null));
        gaus = new Gaussian();
        outputggr = gaus.smooth(trans.output, 0, 0, radians);
        inverse = new InverseFFT();
        spatialgg = inverse.transform(outputggr);
        TTredicimg = new double[trans.output.width * trans.output.height];
        TNredicimg = spatialgg.getReal();
        int imgre3[] = new int[TNredicimg.length];
        imgre = ImageMods.toPixels(ImageMods.allPositive(TNredicimg));
        for (int i = 0; i < imgre.length; i++) {
            Color c = new Color(imgre[i]);
            mblues[i] = c.getBlue();
        }

        int counter = 0;
        // Walks rows and then columns with the same counter order as init. img must be the image
        // init last loaded, or the grid indices go out of range.
        for (int x = 0; x < img.getHeight(null); x++) {
            for (int y = 0; y < img.getWidth(null); y++) {
                Color c = new Color(mreds[counter], mgreens[counter], mblues[counter]);
                copyrooster[x][y] = c.getRGB();
                counter++;
            }
        }

        // Commits the new grid into rooster and pixels, which the constructor then turns into the
        // frame image.
        updateCopyGrid();
        return go;
    }


    /**
     * Grabs the image row by row into a width*height array; the call without a timeout waits until
     * all pixels arrive. Failures are printed, and the array is returned with whatever was filled.
     */
    public int[] getImagePixels(Image image) {
        int[] pixels1 = new int[image.getWidth(null) * image.getHeight(null)];
        try {
            PixelGrabber grabber = new PixelGrabber(image, 0, 0, image.getWidth(null), image.getHeight(null), pixels1, 0, image.getWidth(null));
            grabber.grabPixels(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pixels1;
    }

    /**
     * Always returns null; the argument is not read.
     */
    public Image getCombinedImage(double moveCenterPoly) {
        Image img = null;
        return img;
    }

    double precision = 1;
    int effectCounter = 12;
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj, pgObj2;
    /**
     * rooster holds the current picture and copyrooster the working copy that filters write into;
     * both are laid out [row][column].
     */
    int rooster[][], originalPixels[][], copyrooster[][], rooster2[][], originalPixels2[][], copyrooster2[][];
    int imageW, imageH, firstX, firstY, secondX, secondY;
    boolean started = false;
    /**
     * Starts at 1000 and is raised once per constructor frame and once per updateImageDigitize
     * call; adding endindexCounter to it gives the output file number.
     */
    int maincounter = 1000;
    int effectRotator = 1;
    private int x0, y0;
    private Image background, offscreen;
    Graphics og, bufferGraphics;
    Image imageBuffer;
    Thread anim;
    MemoryImageSource imgsrc, imgsrc2;
    Image memimg, memimg2, memimgORG;
    /**
     * pixels mirrors rooster in row-major order, so index row*width + column, and size equals
     * width*height.
     */
    int pixels[], pixels2[], width, height, size, timesFlag, nextLeft, nextRight,
            previousXPosition, currentXPosition;
    int centreX, centreY, maxX, maxY, messageDown, messageCountDown, madeFoto[];
    static int maxcv = 0, dbk = 0;
    Vector values = new Vector();
    Vector weights = new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();
    int lastx, lasty;
    double mc = 0;
    double auto_counter_max = 0f;
    boolean drawAll = false;
    /**
     * Step index for updateImageDigitize; it wraps to 0 on reaching nrOfImg, so it cycles through
     * 0 to nrOfImg-1.
     */
    int colcounter = 0;

    /**
     * Blends each pixel from originalPixels2 toward originalPixels by colcounter steps of one
     * nrOfImg-th of their difference, writes the blend into copyrooster, then advances colcounter.
     */
    private void updateImageDigitize(int n) {

        if (colcounter == nrOfImg) {
            colcounter = 0;
        }
        maincounter++;
        int pixels1[] = new int[width * height];
        int counter1 = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                Color c = new Color(originalPixels[x][y]);
                Color c2 = new Color(originalPixels2[x][y]);
                double itemx = c.getRed() - c2.getRed();
                double itemy = c.getGreen() - c2.getGreen();
                double itemz = c.getBlue() - c2.getBlue();
                double itemxx = itemx / (double) nrOfImg;
                double itemyy = itemy / (double) nrOfImg;
                double itemzz = itemz / (double) nrOfImg;
                // Example: a red of 200 over 100 with nrOfImg 4 gives a step of 25, so colcounter
                // 1 yields 125.
                double resultedx = c2.getRed() + (itemxx * colcounter);
                double resultedy = c2.getGreen() + (itemyy * colcounter);
                double resultedz = c2.getBlue() + (itemzz * colcounter);

                // A component that falls outside 0 to 255 is set to 0, not clamped to the nearest
                // bound.
                if (resultedx > 255 || resultedx < 0) {
                    resultedx = 0;
                }
                if (resultedy > 255 || resultedy < 0) {
                    resultedy = 0;
                }
                if (resultedz > 255 || resultedz < 0) {
                    resultedz = 0;
                }
                Color c3 = new Color((int) resultedx, (int) resultedy, (int) resultedz);
                copyrooster[x][y] = c3.getRGB();
                pixels1[counter1] = copyrooster[x][y];
                counter1++;
            }
        }

        colcounter++;
    }


    /**
     * Same nearest-neighbour scaling as resizey, but reads sizes from a BufferedImage; the
     * constructor uses it for the initial file resize and the power-of-two resize.
     */
    public Image resize(BufferedImage source, int destinationWidth, int destinationHeight, Object RenderingHint) {
        if (source == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (destinationWidth <= 0 && destinationHeight <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }
        int wid = source.getWidth();
        int hgt = source.getHeight();
        double scaleX = (double) wid / destinationWidth;
        double scaleY = (double) hgt / destinationHeight;
        int[] pixels1 = new int[destinationHeight * destinationWidth];
        for (int i = 0; i < destinationHeight * destinationWidth; i++) {

        }

        int[] pixels = new int[source.getWidth() * source.getHeight()];
        MemoryImageSource imgsource = null;

        try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(source, 1);
            try {
                if (!tracker.waitForID(1, 10000L))
                {
                    System.out.println("Load error.");

                }
            } catch (InterruptedException e) {
                System.out.println(e);
            }
            int[][] sourceRooster = new int[source.getHeight()][source.getWidth()];
            imgsource = new MemoryImageSource(destinationWidth, destinationHeight, pixels1, 0, destinationWidth);
            imgsource.setAnimated(true);

            PixelGrabber grabber = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), pixels, 0, source.getWidth());
            grabber.grabPixels();
            Color tempColor = null;
            int counter = 0;
            int counter1 = 0;

            for (double y = 0; y < source.getHeight(); y++) {
                for (double x = 0; x < source.getWidth(); x++) {
                    tempColor = new Color(pixels[counter]);
                    sourceRooster[(int) y][(int) x] = tempColor.getRGB();
                    counter++;
                }
            }

            // now transfer the colors, in a resized fashion, from the original to the destination
            for (double y = 0; y < destinationHeight; y++) {
                for (double x = 0; x < destinationWidth; x++) {
                    pixels1[counter1] = new Color(sourceRooster[(int) (scaleY * y)][(int) (scaleX * x)]).getRGB();
                    counter1++;
                }
            }
        } catch (InterruptedException ex) {
            System.out.println("EEN " + ex);
        }


        MemoryImageSource imgsource1 = new MemoryImageSource(destinationWidth, destinationHeight, pixels1, 0, destinationWidth);
        return createImage(imgsource);
    }


    /**
     * Returns the default screen's configuration; in a headless environment getDefaultScreenDevice
     * throws HeadlessException.
     */
    public static GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }


    /**
     * Resets rooster, copyrooster and pixels to the saved originalPixels grid.
     */
    public void restoreOriginalBgImage() {
        int counter = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {

                rooster[x][y] = originalPixels[x][y];
                copyrooster[x][y] = originalPixels[x][y];
                pixels[counter] = originalPixels[x][y];
                counter++;
            }
        }
    }

    /**
     * Copies the working grid into rooster and into pixels in row-major order, so that
     * pixels[row*width + column] matches copyrooster[row][column].
     */
    public void updateCopyGrid() {
        int counter1 = 0;
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                rooster[x][y] = copyrooster[x][y];
                pixels[counter1] = copyrooster[x][y];
                counter1++;
            }
        }
    }

    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

    /**
     * The intensity is the window length, in pixels, for the averaging pass.
     */
    public void difuseShow(double effectIntensity) {
        updateDifuseShow(effectIntensity);
    }


    double getGaussian(double x, double sigma) {
        double returner = 0;
        // Evaluates 1/sqrt(2*pi*sigma) times e^(-x*x/(2*sigma*sigma)); with x 0 and sigma 1 this
        // is about 0.399, and with x 1 about 0.242.
        returner = 1 / Math.sqrt(2 * Math.PI * sigma) * Math.pow(Math.E, -1 * (x * x) / (2 * sigma * sigma));
        return returner;
    }

    /**
     * Replaces each interior pixel with the average of size samples taken along its row or column,
     * from a window centred on it. Reads from rooster and writes to copyrooster, so every average
     * uses the values from before the pass; border pixels keep their copyrooster values.
     */
    private void updateDifuseShow(double size) {
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                // A pixel is processed only when half the window fits strictly inside the image on
                // all four sides.
                if ((x - (size * 0.5)) > 0) {
                    if (x + (size * 0.5) < height) {
                        if (y - (size * 0.5) > 0) {
                            if (y + (0.5 * size) < width) {
                                int sumLigth, sumUp, sumDown;
                                sumLigth = sumUp = sumDown = 0;
                                // For a whole-number size the loop takes exactly size samples:
                                // size 3 steps through -1.5, -0.5 and 0.5, and the int casts
                                // truncate these offsets toward zero. With size 0 no samples are
                                // taken, 0/0.0 is NaN, and the cast turns interior pixels black.
                                for (double diffDone = -size * 0.5; diffDone < (0.5 * size); diffDone += 1) {
                                    // Each channel independently picks a vertical or horizontal
                                    // neighbour at random, so repeated runs give different
                                    // results.
                                    if (Math.random() > 0.5) {
                                        sumLigth += (new Color(rooster[(int) (x + diffDone)][y]).getRed());
                                    } else {
                                        sumLigth += (new Color(rooster[x][(int) (y + diffDone)]).getRed());
                                    }
                                    if (Math.random() > 0.5) {
                                        sumUp += (new Color(rooster[(int) (x + diffDone)][y]).getGreen());
                                    } else {
                                        sumUp += (new Color(rooster[x][(int) (y + diffDone)]).getGreen());
                                    }
                                    if (Math.random() > 0.5) {
                                        sumDown += (new Color(rooster[(int) (x + diffDone)][y]).getBlue());
                                    } else {
                                        sumDown += (new Color(rooster[x][(int) (y + diffDone)]).getBlue());
                                    }
                                }
                                double giveR = 0, giveG = 0, giveB = 0;
                                // Dividing the sums by size gives the mean only when the sample
                                // count equals size, as it does for whole-number sizes.
                                Color c = new Color((int) (sumLigth / size), (int) (sumUp / size), (int) (sumDown / size));
                                giveR = c.getRed();
                                giveG = c.getGreen();
                                giveB = c.getBlue();
                                c = new Color((int) (giveR), (int) giveG, (int) giveB);
                                copyrooster[x][y] = c.getRGB();
                            }
                        }
                    }
                }
            }
        }
        updateCopyGrid();
    }

    /**
     * Copies image into a TYPE_INT_RGB BufferedImage.
     */
    public BufferedImage bufferImage(Image image) {
        return bufferImage(image, BufferedImage.TYPE_INT_RGB);
    }

    public BufferedImage bufferImage(Image image, int imageType) {
        // The size comes from the image itself; an image that is not yet loaded reports -1, and
        // the BufferedImage constructor then throws.
        BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), imageType);
        Graphics2D bufImageGraphics = bufferedImage.createGraphics();
        bufImageGraphics.drawImage(image, null, null);
        waitForImage(bufferedImage);
        return bufferedImage;
    }

    // holder for the load state of width and height
    class ImageLoadStatus {
        public boolean widthDone = false;
        public boolean heightDone = false;
    }


    /**
     * Blocks until the width or height of bufferedImage is known, polling every 300 ms.
     */
    private void waitForImage(BufferedImage bufferedImage) {
        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();

        bufferedImage.getHeight(new ImageObserver() {
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
                //image is completely loaded
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.heightDone = true;
                    return true;
                }
                return false;
            }
        });
        bufferedImage.getWidth(new ImageObserver() {
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
                //image is completely loaded
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.widthDone = true;
                    return true;
                }
                return false;
            }
        });
        // A constructed BufferedImage always has a positive height, so this sets heightDone and
        // the loop below ends at once.
        imageLoadStatus.heightDone = imageLoadStatus.heightDone || bufferedImage.getHeight() >= 0;
        // The loop ends as soon as either flag is set, not only when both are.
        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
            try {
                //hold on until we get the width and the height from the image
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
    }
}
