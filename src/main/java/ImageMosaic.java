/*
 * Turns one image, or a numbered series of images, into a run of progressively pixelated JPEG
 * frames. main passes eleven arguments to the constructor, which first resizes the source file in
 * place. For each step it loads a frame, and init sizes and fills the grids. updateImage then
 * averages blocks whose size grows with the step, and updateCopyGrid copies the result into the
 * flat pixels array, which is drawn into a BufferedImage and written to a numbered file. The grids
 * rooster (current), copyrooster (scratch output) and originalPixels (snapshot) are shared by
 * every pixel method, so init must run before any of them. A diffuse blur, a two-grid colour
 * blend, a quality-controlled JPEG writer and image buffering helpers sit alongside.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * Extends Canvas so it can act as the ImageObserver for drawImage and MediaTracker, and so that
 * createImage can turn a MemoryImageSource into an Image.
 */
class ImageMosaic extends Canvas {

  String strImg1;

  String strImg2;

  /**
   * Set from the intervals argument; it is used in the "-" file numbering and as the divisor in
   * updateImageDigitize.
   */
  int nrOfImg = 0;

  /**
   * Prefix of every output file name; the constructor replaces the default with its avg argument.
   */
  String fileName = "avg";

  double dst_factor;

  /**
   * Argument order: path, intervals, r, centreStartR, output prefix, op ("+" or "-"),
   * DecimalFormat pattern, first frame number, concept picture number, new width, new height. A
   * missing or non-numeric argument throws, and the exception is only printed.
   */
  public static void main(String[] prgargs) {
    try {
      new ImageMosaic(prgargs[0], Integer.parseInt(prgargs[1]), Integer
          .parseInt(prgargs[2]), Integer.parseInt(prgargs[3]), prgargs[4],
          prgargs[5], prgargs[6], Integer.parseInt(prgargs[7]), Integer
              .parseInt(prgargs[8]), Integer.parseInt(prgargs[9]), Integer
              .parseInt(prgargs[10]));
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  /**
   * Loads image mi into the shared state: waits for it, then sizes width, height and size, and
   * allocates the three [height][width] grids plus the flat pixels array. Every grid starts as a
   * copy of the image, so it must be called again whenever a frame of another size is used.
   */
  public void init(Image mi) {
    this.memimg = mi;
    this.memimg2 = mi;
    this.memimgORG = mi;
    MediaTracker mt = new MediaTracker(this);
    mt.addImage(this.memimg, 1);
    mt.addImage(this.memimg2, 1);
    try {
      // Stops the whole process with status 1 if the image has not loaded within 10 seconds; an
      // interrupt is ignored and loading continues.
      if (!mt.waitForID(1, 10000))
        System.exit(1);
    } catch (InterruptedException e) {
    }
    int myHeight = mi.getHeight(null);
    int myWidth = mi.getWidth(null);
    this.height = myHeight;
    this.width = myWidth;
    this.size = this.width * this.height;
    this.rooster = new int[this.height][this.width];
    this.copyrooster = new int[this.height][this.width];
    this.originalPixels = new int[this.height][this.width];
    this.pixels = new int[size];
    this.imgsrc = new MemoryImageSource(this.width, this.height, this.pixels, 0,
        this.width);
    this.imgsrc.setAnimated(true);
    // The grabbed array replaces the one just allocated as this.pixels; it is row-major, so index
    // = r * width + c.
    pixels = getImagePixels(this.memimg);
    int index = 0;
    for (int r = 0; r < this.height; r++) {
      for (int c = 0; c < this.width; c++) {
        // Color(int) ignores the alpha byte, so every grid value is stored fully opaque.
        Color color = new Color(pixels[index]);
        this.rooster[r][c] = color.getRGB();
        this.copyrooster[r][c] = color.getRGB();
        this.originalPixels[r][c] = color.getRGB();
        index++;
      }
    }
  }

  /**
   * Before the frame loop, the file at path is resampled to nwWidt x mHeight and written back over
   * itself as JPEG. Any failure in that step is swallowed, and the frame loop still runs.
   */
  ImageMosaic(String path, int intervals, int r, int centreStartR, String avg,
      String op, String formatString, int firstmaBoodschap, int conceptPicNr,
      int nwWidt, int mHeight) {
    try {
      Image image2 = ImageIO.read(new File(path));
      int imageW2 = image2.getWidth(null);
      int imageH2 = image2.getHeight(null);
      BufferedImage bi11 = new BufferedImage(image2.getWidth(null), image2
          .getHeight(null), BufferedImage.TYPE_INT_RGB);
      bi11.createGraphics().drawImage(image2, 0, 0, this);
      // resize samples by nearest neighbour; the bicubic hint is passed but not consulted there.
      Image iresize = resize(ImageIO.read(new File(path)), nwWidt, mHeight,
          RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      BufferedImage biResize = new BufferedImage(nwWidt, mHeight,
          BufferedImage.TYPE_INT_RGB);
      biResize.createGraphics().drawImage(iresize, 0, 0, this);
      try {
        ImageIO.write(biResize, "jpg", new File(path));
      } catch (Exception emax) {
        System.out.println("Fout in:" + emax.toString());
      }
    } catch (Exception e) {
    }
    this.nrOfImg = intervals;
    this.fileName = avg;
    try {
      // A path ending in "jpg" is treated as a single image reused for every step. Otherwise it is
      // a prefix for a numbered series, e.g. pattern "000" and number 7 give path + "007.jpg".
      if (path.substring(path.length() - 3, path.length()).equals("jpg")) {
        this.memimg = ImageIO.read(new File(path));
      } else {
        DecimalFormat myFormatter = new DecimalFormat(formatString);
        String output = myFormatter.format(1 + firstmaBoodschap);
        String afname = path + output + ".jpg";
        this.memimg = ImageIO.read(new File(afname));
      }

      this.width = this.memimg.getWidth(null);
      this.height = this.memimg.getHeight(null);
      BufferedImage bi1 = new BufferedImage(this.width, this.height,
          BufferedImage.TYPE_INT_RGB);
      Graphics big = bi1.createGraphics();
      // Only the resized image's size is used from memimg: width and height fix the size of the
      // output buffer bi1.
      double spread = 2.0 / (intervals);
      // The loop runs intervals + 1 times, p = 0..intervals, so both the unchanged start and the
      // fully pixelated end are written.
      for (int p = 0; p <= intervals; p++) {
        Image origi;
        if (path.substring(path.length() - 3, path.length()).equals("jpg")) {
          origi = ImageIO.read(new File(path));
        } else {
          DecimalFormat myFormatter = new DecimalFormat(formatString);
          // Frame p of the series is file number p + firstmaBoodschap, so the series must hold
          // intervals + 1 consecutive files.
          String output = myFormatter.format(p + firstmaBoodschap);
          String afname = path + output + ".jpg";
          origi = ImageIO.read(new File(afname));
        }
        this.init(origi);
        int centreStepR = (int) (1.0 * p / intervals);
        double centreStepRC = 1.0 * p / intervals;
        // Block width grows linearly with p up to r, and block height up to centreStartR. Example:
        // intervals 10, r 20, centreStartR 30, p 5 gives factor 0.5, width 10 and height 15.
        int rdifsinbox = (int) (centreStepRC * r);
        int boxsize = (int) (centreStepRC * centreStartR);
        // Steps 0 and 1 use 1x1 blocks, so they reproduce the frame unchanged; the max calls keep
        // both sizes at least 1, which the block loops need to advance.
        if (p < 2) {
          boxsize = 1;
          rdifsinbox = 1;
        }
        rdifsinbox = Math.max(1, rdifsinbox);
        boxsize = Math.max(1, boxsize);
        this.updateImage(p, rdifsinbox, boxsize, origi);
        // this.pixels holds the averaged frame after updateImage, and it is drawn over the whole
        // of bi1.
        big.drawImage(createImage(new MemoryImageSource(this.width, this.height,
            this.pixels, 0, this.width)), 0, 0, this);
        File outputfile = null;
        // With "+", numbers count up from conceptPicNr + 1000. With "-", they count down, so the
        // sequence plays in reverse. Example: conceptPicNr 0 and intervals 10 make p 0
        // avg.1000.jpg with "+" but avg.1010.jpg with "-".
        if (op.equals("+"))
          outputfile = new File("" + this.fileName + "."
              + (conceptPicNr + 1000 + p) + ".jpg");
        if (op.equals("-"))
          outputfile = new File("" + this.fileName + "."
              + (conceptPicNr + this.nrOfImg + 1000 - p)
              + ".jpg");
        // maincounter is bumped once per frame here and once more inside updateImage.
        this.maincounter++;
        try {
          ImageIO.write(bi1, "jpg", outputfile);
        } catch (IOException iex) {
          iex.printStackTrace();
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Pixelates rooster into copyrooster with blocks stepw wide and steph tall, then commits the
   * result. The block grid covers the whole image because the leftover rows and columns are merged
   * into the last row and column of blocks. Returns the local imageBuffer, which stays null; the
   * frame is left in rooster and pixels.
   */
  public Image updateImage(double d, int stepw, int steph, Image i) {
    Image imageBuffer = null;
    int imgWidth = i.getWidth(null);
    int imgHeight = i.getHeight(null);
    // Clears the scratch grid to white over the image's size, so any cell not reached by the
    // passes below comes out white.
    for (int r = 0; r < imgHeight; r++) {
      for (int c = 0; c < imgWidth; c++) {
        this.copyrooster[r][c] = Color.white.getRGB();
      }
    }
    this.maincounter++;
    int lastH = 0;
    int lastW = 0;
    if (imgWidth < imgHeight) {
      // The sine of maincounter is computed into lastW or lastH, but nothing below reads those
      // values.
      lastW = (int) ((imgHeight / 2) + ((imgHeight / 2) * Math
          .sin(.01 * this.maincounter)));
    } else {
      lastH = (int) ((imgWidth / 2) + ((imgWidth / 2) * Math
          .sin(.01 * this.maincounter)));
    }
    int multi = (int) d;
    int th = 0;
    int tw = 0;
    // full blocks of stepw x steph
    for (int x = 0; x < imgHeight - steph - 1; x += steph) {
      for (int y = 0; y < imgWidth - stepw - 1; y += stepw) {
        double sumr = 0;
        double sumb = 0;
        double sumg = 0;
          // th and tw end up as the start of the last full block row and column. The later passes
          // restart there and re-average that block together with the leftover pixels.
          th = x;
          tw = y;
        for (int q = x; q < x + steph; q++) {
          for (int e = y; e < y + stepw; e++) {
            Color c = new Color(rooster[q][e]);
            sumr += c.getRed();
            sumb += c.getBlue();
            sumg += c.getGreen();
          }
        }
        // Channels are averaged separately and truncated to int, e.g. red 10, 11, 11, 12 over a
        // 2x2 block gives 44 / 4 = 11.
        int ravg = (int) (sumr / (stepw * steph));
        int bavg = (int) (sumb / (stepw * steph));
        int gavg = (int) (sumg / (stepw * steph));
        for (int q = x; q < x + (steph); q++) {
          for (int e = y; e < y + (stepw); e++) {
            Color cj = new Color(ravg, gavg, bavg);
            copyrooster[q][e] = cj.getRGB();
          }
        }
      }
    }
    // remaining rows at the bottom
    for (int x = th; x < imgHeight - 1; x += imgHeight - th) {
      for (int y = 0; y < imgWidth - stepw - 1; y += stepw) {
        double sumr = 0;
        double sumb = 0;
        double sumg = 0;
        int count = 0;

        // count is used here instead of stepw * steph because the strip height differs from steph.
        for (int q = x; q < x + (imgHeight - th); q++) {
          for (int e = y; e < y + (stepw); e++) {
            Color c = new Color(rooster[q][e]);
            sumr += c.getRed();
            sumb += c.getBlue();
            sumg += c.getGreen();
            count += 1;
          }
        }
        int ravg = (int) (sumr / (count));
        int bavg = (int) (sumb / (count));
        int gavg = (int) (sumg / (count));
        for (int q = x; q < x + (imgHeight - th); q++) {
          for (int e = y; e < y + (stepw); e++) {
            Color cj = new Color(ravg, gavg, bavg);
            copyrooster[q][e] = cj.getRGB();
          }
        }
      }
    }
    // remaining columns at the right
    for (int x = 0; x < imgHeight - steph - 1; x += steph) {
      for (int y = tw; y < imgWidth - 1; y += imgWidth - tw) {
        double sumr = 0;
        double sumb = 0;
        double sumg = 0;
        int count = 0;

        for (int q = x; q < x + (steph); q++) {
          for (int e = y; e < y + (imgWidth - tw); e++) {
            Color c = new Color(rooster[q][e]);
            sumr += c.getRed();
            sumb += c.getBlue();
            sumg += c.getGreen();
            count += 1;
          }
        }
        int ravg = (int) (sumr / (count));
        int bavg = (int) (sumb / (count));
        int gavg = (int) (sumg / (count));
        for (int q = x; q < x + (steph); q++) {
          for (int e = y; e < y + (imgWidth - tw); e++) {
            Color cj = new Color(ravg, gavg, bavg);
            copyrooster[q][e] = cj.getRGB();
          }
        }
      }
    }
    // bottom-right corner
    for (int x = th; x < imgHeight - 1; x += imgHeight - th) {
        for (int y = tw; y < imgWidth - 1; y += imgWidth - tw) {
          double sumr = 0;
          double sumb = 0;
          double sumg = 0;
          int count = 0;

          for (int q = x; q < x + (imgHeight - th); q++) {
            for (int e = y; e < y + (imgWidth - tw); e++) {
              Color c = new Color(rooster[q][e]);
              sumr += c.getRed();
              sumb += c.getBlue();
              sumg += c.getGreen();
              count += 1;
            }
          }
          int ravg = (int) (sumr / (count));
          int bavg = (int) (sumb / (count));
          int gavg = (int) (sumg / (count));
          for (int q = x; q < x + (imgHeight - th); q++) {
            for (int e = y; e < y + (imgWidth - tw); e++) {
              Color cj = new Color(ravg, gavg, bavg);
              copyrooster[q][e] = cj.getRGB();
            }
          }
        }
      }

    // Commits the scratch grid so that rooster and pixels hold the pixelated frame.
    updateCopyGrid();
    return imageBuffer;
  }

  /**
   * Writes with the first registered JPEG writer at explicit quality 0.95. If no writer is
   * registered, nothing is written and no error is raised. The finally block releases the writer
   * and closes the file even when writing throws.
   */
  public static void writeJPEG(BufferedImage image, String destFile)
      throws IOException {
    Iterator iter = ImageIO.getImageWritersByFormatName("JPG");

    // get the first jpeg writer
    if (iter.hasNext()) {
      ImageWriter writer = (ImageWriter) iter.next();

      ImageWriteParam iwp = writer.getDefaultWriteParam();
      iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      iwp.setCompressionQuality(0.95f);

      File f = new File(destFile);
      FileImageOutputStream output = new FileImageOutputStream(f);
      try {
        writer.setOutput(output);
        IIOImage iioImage = new IIOImage(image, null, null);
        writer.write(null, iioImage, iwp);
      } finally {
        writer.dispose();
        output.close();
      }
    }
  }

  /** Grabs all pixels of the image as an array of RGB values. */
  public int[] getImagePixels(Image i) {
    // The array is row-major, one default-RGB int per pixel. If grabbing throws, the error is
    // printed and the array is returned as it stands.
    int[] pixels = new int[i.getWidth(null) * i.getHeight(null)];
    try {
      PixelGrabber pgever = new PixelGrabber(i, 0, 0, i.getWidth(null), i
          .getHeight(null), pixels, 0, i.getWidth(null));
      // A timeout of 0 makes the grab wait until all pixels have arrived.
      pgever.grabPixels(0);
    } catch (Exception ppex) {
      ppex.printStackTrace();
    }
    return pixels;
  }

  public Image getCombinedImage(double d) {
    return null;
  }

  double precision = 1.0;

  int effectCounter = 12;

  Font drawFont;

  String timeString;

  java.util.Date picTime;

  Image rawImage;

  PixelGrabber pgObj;

  PixelGrabber pgObj2;

  /**
   * Working grid indexed [row][column]; pixel passes read from it and then receive their result
   * through updateCopyGrid.
   */
  int[][] rooster;

  /**
   * Snapshot taken by init; restoreOriginalBgImage rebuilds the other grids from it.
   */
  int[][] originalPixels;

  /**
   * Scratch output grid; passes write here so they keep reading unmodified values from rooster.
   */
  int[][] copyrooster;

  int[][] rooster2;

  int[][] originalPixels2;

  int[][] copyrooster2;

  /** The image width and height. */
  int imageW;

  int imageH;

  int firstX;

  int firstY;

  int secondX;

  int secondY;

  boolean started = false;

  /**
   * Step counter increased by the constructor, updateImage and updateImageDigitize.
   */
  int maincounter = 0;

  int effectRotator = 1;

  private int x0;

  private int y0;

  private Image background;

  private Image offscreen;

  Graphics og;

  Graphics bufferGraphics;

  Image imageBuffer;

  Thread anim;

  /** The image source handler. */
  MemoryImageSource imgsrc;

  MemoryImageSource imgsrc2;

  Image memimg;

  Image memimg2;

  Image memimgORG;

  int[] pixels;

  int[] pixels2;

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

  java.util.Vector v = new java.util.Vector();

  java.util.Vector w = new java.util.Vector();

  java.awt.Polygon pl = new java.awt.Polygon();

  java.util.Vector dpoints = new java.util.Vector();

  int lastx;

  int lasty;

  double mc = 0;

  double auto_counter_max = 0;

  boolean drawAll = false;

  int colcounter = 0;

  /**
   * Blends originalPixels2 toward originalPixels by colcounter / nrOfImg, writing into
   * copyrooster. Example: red 200 now, 100 next and nrOfImg 10 give a step of 10, so colcounter 3
   * yields 130. colcounter advances once per call and wraps to 0 on reaching nrOfImg.
   */
  private void updateImageDigitize(int d) {

    if (colcounter == nrOfImg) {
      colcounter = 0;
    }

    this.maincounter += 1;
    int[] myPixelsOfImage = new int[this.width * this.height];
    int index = 0;
    for (int u = 0; u < this.width; u++) {
      for (int e = 0; e < this.height; e++) {
        Color myColorCurrent = new Color(this.originalPixels[u][e]);
        Color myColorNext = new Color(this.originalPixels2[u][e]);

        double redDiff = myColorCurrent.getRed() - myColorNext.getRed();
        double greenDiff = myColorCurrent.getGreen() - myColorNext.getGreen();
        double blueDiff = myColorCurrent.getBlue() - myColorNext.getBlue();

        // calculate the steps
        double redStep = redDiff / this.nrOfImg;
        double greenStep = greenDiff / this.nrOfImg;
        double blueStep = blueDiff / this.nrOfImg;

        // depending on the step and the colcounter, calculate the change
        double help1 = (myColorNext.getRed() + redStep * colcounter);
        double help2 = (myColorNext.getGreen() + greenStep * colcounter);
        double help3 = (myColorNext.getBlue() + blueStep * colcounter);

        // just in case, check limits of color change
        if (help1 > 255 || help1 < 0) {
          help1 = 0;
        }
        if (help2 > 255 || help2 < 0) {
          help2 = 0;
        }
        if (help3 > 255 || help3 < 0) {
          help3 = 0;
        }

        this.copyrooster[u][e] = new Color((int) help1, (int) help2, (int) help3)
            .getRGB();
        myPixelsOfImage[index] = (this.copyrooster[u][e]);
        index++;
      }
    }
    colcounter++;
  }

  /**
   * Resamples by nearest neighbour: destination (x, y) takes source pixel ((int)(x * xfactor),
   * (int)(y * yfactor)). Example: 400 to 100 wide gives xfactor 4, so destination column 3 reads
   * source column 12. It throws on a null image and when both sizes are at most 0.
   */
  public Image resize(BufferedImage image, int width, int height, Object hint) {
    if (image == null)
      throw new NullPointerException("source image is NULL!");
    if (width <= 0 && height <= 0)
      throw new IllegalArgumentException(
          "destination width & height are both <=0!");
    int sourceWidth = image.getWidth();
    int sourceHeight = image.getHeight();

    double xfactor = (double) sourceWidth / (double) width;
    double yfactor = (double) sourceHeight / (double) height;

    int[] destPixels = new int[height * width];
    for (int u = 0; u < height * width; u++) {
    }
    int[] myPixelsCurrent = new int[image.getWidth() * image.getHeight()];
    MemoryImageSource reSample = null;
    try {
      MediaTracker mt = new MediaTracker(this);
      mt.addImage(image, 1);
      try {
        // The 10-second wait result is not checked; an image that is still loading goes straight
        // to the pixel grab.
        if (!mt.waitForID(1, 10000)) {
        }
      } catch (InterruptedException exc) {
      }

      int[][] myArrayCurrent = new int[image.getHeight()][image.getWidth()];

      // reSample is built over destPixels before they are filled, and the loop below writes the
      // sampled values into that array.
      reSample = new MemoryImageSource(width, height, destPixels, 0, width);
      reSample.setAnimated(true);

      PixelGrabber pgevly = new PixelGrabber(image, 0, 0, image.getWidth(),
          image.getHeight(), myPixelsCurrent, 0, image.getWidth());
      pgevly.grabPixels();
      int indexUpper = 0;
      for (double r1 = 0; r1 < image.getHeight(); r1++) {
        for (double u = 0; u < image.getWidth(); u++) {
          Color myColorCurrent = new Color(myPixelsCurrent[indexUpper]);
          myArrayCurrent[(int) (r1)][(int) (u)] = myColorCurrent.getRGB();
          indexUpper++;
        }
      }
      // nearest-neighbour sampling of the source pixels
      int index3 = 0;
      // Truncating the scaled coordinate keeps every source index below the source size when
      // scaling down or up.
      for (double y = 0; y < height; y += 1) {
        for (double x = 0; x < width; x += 1) {
          Color le = new Color(myArrayCurrent[(int) (yfactor * y)][(int) (xfactor
              * x)]);
          destPixels[index3] = le.getRGB();
          index3++;
        }
      }
    } catch (InterruptedException iex) {
    }
    new MemoryImageSource(width, height, destPixels, 0, width);
    return createImage(reSample);
  }

  /** Return default configuration for screen device in use. */
  public static GraphicsConfiguration getDefaultConfiguration() {
    return GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getDefaultScreenDevice().getDefaultConfiguration();
  }

  /**
   * Resets rooster, copyrooster and pixels to the snapshot taken by init, which undoes all passes.
   */
  public void restoreOriginalBgImage() {
    int index = 0;
    for (int u = 0; u < this.height; u++) {
      for (int e = 0; e < this.width; e++) {
        this.rooster[u][e] = this.originalPixels[u][e];
        this.copyrooster[u][e] = this.originalPixels[u][e];
        this.pixels[index] = this.originalPixels[u][e];
        index++;
      }
    }
  }

  /**
   * Copies copyrooster into rooster and into pixels in row-major order, so later passes and
   * createImage see the new frame.
   */
  public void updateCopyGrid() {
    int index = 0;
    for (int r = 0; r < this.height; r++) {
      for (int c = 0; c < this.width; c++) {
        this.rooster[r][c] = this.copyrooster[r][c];
        this.pixels[index] = this.copyrooster[r][c];
        index++;
      }
    }
  }

  /**
   * Runs one pass of the diffuse blur with window size d.
   */
  public void difuseShow(double d) {
    updateDifuseShow(d);
  }

  /**
   * Computes (1 / sqrt(2 * PI * aSigma)) * e^(-aValue^2 / (2 * aSigma^2)).
   */
  double getGaussian(double aValue, double aSigma) {
    double e = 0;
    return (1 / Math.sqrt(2 * Math.PI * aSigma))
        * Math.pow(Math.E, -(aValue * aValue) / (2 * aSigma * aSigma));
  }

  /**
   * Blurs each pixel whose window of width d fits strictly inside the image; border pixels keep
   * whatever copyrooster already held. For each offset e, each channel is sampled at random from
   * either the vertical or the horizontal neighbour. The sum is divided by d, e.g. d = 4 samples
   * offsets -2, -1, 0 and 1.
   */
  private void updateDifuseShow(double d) {
    for (int r = 0; r < this.height; r++) {
      for (int u = 0; u < this.width; u++) {
        if (r - d * 0.5 > 0 &&r + d * 0.5 < this.height &&
            u - d
            * 0.5 > 0 &&u + 0.5 * d < this.width) {
          int sumr = 0;
          int sumb = 0;
          int sumg = 0;
          // Reads only rooster and writes only copyrooster, so every pixel in the pass sees
          // unblurred neighbours.
          for (double e = -d * 0.5; e < 0.5 * d; e++) {
            if ((Math.random()) > 0.5)
              sumr += new Color(this.rooster[(int) (r +
                  e)][u]).getRed();
            else
              sumr += new Color(rooster[r][(int) (u +
                  e)]).getRed();
            if ((Math.random()) > 0.5)
              sumg += new Color(rooster[(int) (r +
                  e)][u]).getGreen();
            else
              sumg += new Color(rooster[r][(int) (u +
                  e)]).getGreen();
            if ((Math.random()) > 0.5)
              sumb += new Color(rooster[(int) (r +
                  e)][u]).getBlue();
            else
              sumb += new Color(rooster[r][(int) (u +
                  e)]).getBlue();
          }
          Color c = new Color((int) (sumr /d),(int) (sumg /d),
              (int) (sumb /d));
          this.copyrooster[r][u] = c.getRGB();
        }
      }
    }
    updateCopyGrid();
  }

  /**
   * Returns a buffered version of the the input image.
   */
  public BufferedImage bufferImage(Image image) {
    // Uses TYPE_INT_RGB, so any alpha in the source is dropped.
    return bufferImage(image, DEFAULT_IMAGE_TYPE);
  }

  private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

  /**
   * Returns a buffered version of the input image. This method waits until the
   * image has loaded, so it may take a while.
   */

  public BufferedImage bufferImage(Image image, int imageType) {
    // Needs the image's size to be known already; an unloaded image reports -1, which
    // BufferedImage rejects.
    BufferedImage result = new BufferedImage(image.getWidth(null), image
        .getHeight(null), imageType);
    result.createGraphics().drawImage(image, null, null);
    waitForImage(result);
    return result;
  }

  /**
   * Registers observers that set a flag when a dimension reports exactly ALLBITS. The wait loop
   * runs only while both flags are false.
   */
  private void waitForImage(BufferedImage image) {
    final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
    image.getHeight(new ImageObserver() {
      public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
          int h) {
        if (infoflags == ALLBITS) {
          imageLoadStatus.heightDone = true;
          return true;
        }
        return false;
      }
    });
    image.getWidth(new ImageObserver() {
      public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
          int h) {
        if (infoflags == ALLBITS) {
          imageLoadStatus.widthDone = true;
          return true;
        }
        return false;
      }
    });
    // A BufferedImage is complete once it exists and never calls its observers.
    imageLoadStatus.heightDone = true;
    // heightDone is already true at this point, so the condition is false and the loop body never
    // executes.
    while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
      try {
        Thread.sleep(300);
      } catch (InterruptedException e) {
      }
    }
  }

  /**
   * Flags shared between the anonymous observers and the waiting loop in waitForImage.
   */
  class ImageLoadStatus {
    public boolean widthDone = false;

    public boolean heightDone = false;
  }
}
