/*
 * Turns two image files into a numbered series of JPEG frames, in which each pixel of the first
 * image is placed along its own stored path over the second image, used as a background. The
 * eight-argument constructor does all the work. It resizes both input files in place with
 * nearest-neighbour sampling and reloads them. init() copies an image into the shared grids and
 * builds one DP per pixel, and the second image's grid is saved as bg before init runs again on
 * the first image. Each frame, updateDifuseShow redraws bg, places every point at one path
 * element, and flattens the grid into pixels. The constructor then wraps pixels in an image and
 * writes it to disk twice. The shared maincounter moves each frame one path element back.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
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

public class ImageToSpiral extends Canvas {
  String strImg1;
  String strImg2;
  /**
   * Number of steps in a path; set from the constructor's count before init runs, because every DP
   * is built with it.
   */
  int nrOfImg = 0;
  double mc = 0.0;

  String fileName = "avg";

    /**
     * Renders one frame into copyrooster, rooster and pixels. It needs bg, ps and the grids that
     * the constructor sets up, and it reads the path element picked by maincounter.
     */
    private void updateDifuseShow() {
    int sc = 0;

      // start from the background image
      for (int x = 0; x < height; x++) {
      for (int y = 0; y < width; y++) {
          copyrooster[x][y] = bg[x][y];
      sc++;
    }
      }

      // Copies the bare background into rooster and pixels; the call at the end of the method
      // replaces that with the finished frame.
      updateCopyGrid();
      sc = 0;

      // draw every point at its current position on its path
      for(int i=0; i<ps.length;i++) {
          DP dp = ps[i];
          
          
        // maincounter starts at 1000, so the first call reads path element nrOfImg, the centre.
        // Each later call steps one element back: with nrOfImg 10 the calls read 10, 9, 8 down to 0.
        Point p1 = dp.path.elementAt(nrOfImg-(maincounter-1000));
        if (nrOfImg-(maincounter-1000)-1 == 22) {
        } 
        
        // only points that land inside the image are drawn
        if ((width/2+p1.x >=0) && (p1.x+width/2 <width) && (height/2+p1.y >=0) && (p1.y+height/2 <height) ) {
            // Points are drawn in ps order, row by row of the first image, so when two points land
            // on the same cell the later one wins; bg colours show wherever no point lands.
            copyrooster[p1.y+height/2][p1.x+width/2] = dp.variant;
        }

      }

      // Moves one path element back for the next call; the constructor calls this nrAantal+1
      // times, so the index runs down to exactly 0.
      maincounter++;
      updateCopyGrid();
  }

    // args: image1, image2, number of frames, output file prefix, switch ("-" = mirror frames), start counter, width, height
    public static void main(String args[]) {

        // Fewer than eight arguments throws ArrayIndexOutOfBoundsException, and a non-numeric
        // count, start counter, width or height throws NumberFormatException before any file is
        // touched.
        ImageToSpiral gr = new ImageToSpiral(args[0], args[1], Integer.parseInt(args[2]), args[3], args[4], Integer.parseInt(args[5]), Integer.parseInt(args[6]), Integer.parseInt(args[7]));


    }

    /**
     * Same nearest-neighbour scaling as resize, except that x runs over output rows and y over
     * columns, which still fills rgbs row by row, and timeouts and interruptions are printed.
     */
    public Image resizex(BufferedImage originalImage, int uw, int uh, Object RenderingHints_VALUE_INTERPOLATION_BICUBIC) {
        if (originalImage == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (uw <= 0 && uh <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }
        int x, y, i;
        int w, h;
        double xs, ys;

        w = uw;
        h = uh;
        xs = (double) originalImage.getWidth() / (double) w;
        ys = (double) originalImage.getHeight() / (double) h;
        int rgbs[] = new int[h * w];

        for (i = 0; i < (h * w); i++) {
        }
        int pixels[] = new int[originalImage.getWidth() * originalImage.getHeight()];
        MemoryImageSource memsrc = null;
        try {
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(originalImage, 1);
            try {
                // Waits at most ten seconds; a timeout is only printed and the pixels are grabbed
                // anyway.
                if (!mt.waitForID(1, 10000)) {
                    System.out.println("Load error.");
                }
            } catch (InterruptedException e) {
                System.out.println(e);
            }

            int pf[][] = new int[originalImage.getHeight()][originalImage.getWidth()];

            memsrc = new MemoryImageSource(w, h, rgbs, 0, w);
            memsrc.setAnimated(true);
            PixelGrabber pg = new PixelGrabber(originalImage, 0, 0, originalImage.getWidth(), originalImage.getHeight(), pixels, 0, originalImage.getWidth());
            pg.grabPixels();

            int i2 = 0;

            for (y = 0; y < originalImage.getHeight(); y++) {
                for (x = 0; x < originalImage.getWidth(); x++) {
                    Color cp = new Color(pixels[i2]);
                    pf[y][x] = cp.getRGB();
                    i2++;
                }
            }

            // nearest neighbour sampling
            i2 = 0;
            for (x = 0; x < h; x++) {
                for (y = 0; y < w; y++) {
                    rgbs[i2] = new Color(pf[(int) (ys * x)][(int) (xs * y)]).getRGB();
                    i2++;

                }
            }

        } catch (InterruptedException e) {
            System.out.println("EEN " + e);
        }

        new MemoryImageSource(w, h, rgbs, 0, w);
        return createImage(memsrc);
    }

    /**
     * Leaves every grid null, so init must run before any method that touches rooster,
     * copyrooster, pixels or ps.
     */
    ImageToSpiral() {

    }

    /**
     * Waits up to ten seconds for the image and ends the process with status 1 if it is not
     * complete. It then takes width and height from this image and reallocates every grid as
     * [row][column], so earlier grid contents are dropped and must be copied out first.
     */
    public void init(Image memimgORG) {
    this.memimgORG = memimgORG;
    MediaTracker mt2 = new MediaTracker(this);
    mt2.addImage(memimgORG, 1);
    try {
      if (!mt2.waitForID(1, 10000))
        System.exit(1);
    } catch (InterruptedException e) {
    }
    int mh_g = memimgORG.getHeight(null);
    int mw_g = memimgORG.getWidth(null);
    height = mh_g;
    width = mw_g;
    size = width * height;
    rooster = new int[height][width];
    copyrooster = new int[height][width];
    originalPixels = new int[height][width];

     

    nowgrid = new int[height][width];
    pixels = new int[size];
    int ps_size = size;
    ps = new DP[ps_size];
    for (int y=0;y<ps_size;y++) {
    }
    
    // imgsrc is bound to the array allocated just above; the next line replaces pixels with the
    // grabbed array, and that new array is what updateCopyGrid writes into later.
    imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
    imgsrc.setAnimated(true);

        pixels = getImagePixels(memimgORG);

        int teller = 0;
        // teller equals y*width+x, matching the row-major order of the grabbed pixel array.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Color c2 = new Color(pixels[teller]);

          rooster[y][x] = c2.getRGB();
          copyrooster[y][x] = c2.getRGB();
          originalPixels[y][x] = c2.getRGB();
          nowgrid[y][x] = c2.getRGB();


          // Every pixel gets a DP made from its column, row, the size of memimg, nrOfImg and its
          // colour, stored at ps[y*width+x]; memimg is the first image on both init calls.
          DP dp = new DP((double)x,y,(double)memimg.getWidth(null),(double)memimg.getHeight(null), nrOfImg, c2.getRGB());
          ps[teller] = dp;
          ps[teller].a();

          teller++;
        }
    }
  }
    int nrAantal = 0;
    double dst_factor;

    /**
     * Expects image1, image2, step count, output prefix, switch, start counter, width and height.
     * Both input files are rewritten at uw by uh before they are used, so their grids line up.
     * Load failures end the constructor early.
     */
    ImageToSpiral(String afbeelding1, String afbeelding2, int nrAantal, String fileName, String ad_switch, int start_counter, int uw, int uh) {
        Image tmpImage = null;
        BufferedImage afbAvg = null;
        Image afbAvg2 = null;
        try {
            Image afb2 = ImageIO.read(new File(afbeelding1));
            int w2 = afb2.getWidth(null);
            int h2 = afb2.getHeight(null);
            BufferedImage bimg = new BufferedImage(afb2.getWidth(null), afb2.getHeight(null), BufferedImage.TYPE_INT_RGB);
            Graphics g = bimg.createGraphics();
            g.drawImage(afb2, 0, 0, ImageToSpiral.this);

            // tmpImage and afbAvg2 are both read before the file is overwritten, so both are the
            // resized first image; they cover the closing frames.
            tmpImage = resize(ImageIO.read(new File(afbeelding1)), uw, uh, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            afbAvg2 = resize(ImageIO.read(new File(afbeelding1)), uw, uh, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bimg2 = new BufferedImage(uw, uh, BufferedImage.TYPE_INT_RGB);
            g = bimg2.createGraphics();
            g.drawImage(tmpImage, 0, 0, ImageToSpiral.this);
            
            // overwrite the input files with their resized versions
            try {
                File fs = new File(afbeelding1);
                // Replaces the input file with the resized JPEG; memimg later reads this version,
                // so both images share the same uw by uh size.
                ImageIO.write(bimg2, "jpg", fs);

            } catch (Exception e1) {
                System.out.println("Fout in:" + e1.toString());
            }
            
            Image tmpImage2 = resize(ImageIO.read(new File(afbeelding2)), uw, uh, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bimg3 = new BufferedImage(uw, uh, BufferedImage.TYPE_INT_RGB);
            g = bimg3.createGraphics();
            g.drawImage(tmpImage2, 0, 0, ImageToSpiral.this);
            
            try {
                File fs = new File(afbeelding2);
                ImageIO.write(bimg3, "jpg", fs);

            } catch (Exception e1) {
                System.out.println("Fout in:" + e1.toString());
            }

        } catch (Exception e1) {
            System.out.println("Fout in:" + e1.toString());
        }

        // nrOfImg must be set before either init call, because each DP receives it.
        this.nrAantal = nrAantal;
    nrOfImg = nrAantal;
    this.fileName = fileName;
    Graphics og = null;
        try {
            memimg = ImageIO.read(new File(afbeelding1));
            memimg2 = ImageIO.read(new File(afbeelding2));


            width = memimg.getWidth(null);
            height = memimg.getHeight(null);
            // init runs on the second image first so that rooster holds its colours; the copy into
            // bg has to happen before init(memimg) reallocates rooster.
            init(memimg2);

            int k = 0;
            // the second image is the background
            bg = new int[height][width];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    bg[y][x] = rooster[y][x];
                }
            }

            init(memimg);

            BufferedImage bimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            og = bimg.createGraphics();


            // kk runs from 0 to nrAantal inclusive, giving nrAantal+1 frames; with nrAantal 10
            // that is 11 frames.
            for (int kk = 0; kk <= nrAantal; kk++) {
                updateDifuseShow();
                // pixels holds the frame that updateDifuseShow just flattened, row by row, so it
                // matches width and height.
                Image img_from_pix = createImage(new MemoryImageSource(width, height, pixels, 0, width));
                og.drawImage(img_from_pix, 0, 0, ImageToSpiral.this);

                // The last two frames show the resized first image; with nrAantal 10 that is kk 9
                // and 10.
                if (nrAantal - kk < 2) {
                    og.drawImage(tmpImage, 0, 0, ImageToSpiral.this);
                }
                // Without the "-" switch, the last three frames also get afbAvg2 drawn over them;
                // with nrAantal 10 that is kk 8, 9 and 10.
                if (!ad_switch.equals("-") && kk + 2 >= nrAantal) {
                    og.drawImage(afbAvg2, 0, 0, ImageToSpiral.this);
                }

                try {
                    File fs = null;
                    // Each frame is written twice; with prefix avg, start_counter 5 and kk 0 the
                    // files are avg.5.jpg and avg.1005.jpg.
                    String nrs = "" + (kk + start_counter);
                    String filens = "" + this.fileName + "." + (nrs) + ".jpg";
                    fs = new File(filens);
                    filens = "" + this.fileName + "." + (kk + start_counter + 1000) + ".jpg";

                    File fs2 = new File(filens);

                    ImageIO.write(bimg, "jpg", fs);
                    ImageIO.write(bimg, "jpg", fs2);
                } catch (Exception e1) {
                    // A failed write is printed and the loop goes on to the next frame.
                    System.out.println("Fout in:" + e1.toString());
                }
            }
        } catch (Exception e) {
            System.out.println("Fout in:" + e.toString());
            // Any failure while loading or rendering stops here, so the reverse pass below does
            // not run.
            return;
        }
    maincounter++;
    

    // write the frames again in reverse order
    if (ad_switch.equals("-")) {
      for (int i = 0; i <= nrAantal; i++) {
        File f = new File(""+fileName+"." + (1000+start_counter + i) + ".jpg");

        BufferedImage im = null;
        try {
          im = ImageIO.read(new File(fileName+"." + (start_counter + nrAantal - i) + ".jpg"));
          ImageIO.write(im, "jpg", f);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

        }
    }

  // position on a spiral around the centre, scaled by the distance of the point to the centre
  private Point getSpiralPoint(DP dp, double ptctr, double tot, double w, double h, double rad2) {
    Point ret = new Point(0, 0);

    int teller = 0;
    int y1 = (int) dp.y;
    double rad = ptctr;
    double step = 1.0 / tot;
    double relX = dp.x / ptctr;
    double relY = dp.y / ptctr;

    DP MIDDEN = new DP((w / 2), (h / 2), w, h, nrOfImg, dp.variant);
    double mx = MIDDEN.x;
    double px = dp.x;
    double my = MIDDEN.y;
    double py = dp.y;

    DP DX22 = new DP(dp.x, dp.y, w, h, nrOfImg, dp.variant);
    // Straight-line distance between dp and MIDDEN, which sets how far out the result lies.
    double afstand = Math.sqrt((mx - px) * (mx - px) + (my - py) * (my - py));

    Math.toRadians(new DP(dp.x, dp.y, w, h, nrOfImg, dp.variant).fAngleDeg(DX22, MIDDEN));

    double factor = step;
    if (dp.x < (w / 2)) {
    }
    double abc3 = 0;
    double scale = ptctr * factor;
    double rest = (tot - ptctr) * factor;
    double abc4 = 0;
    double phase = rad2;

    // Example: tot 10, ptctr 5, afstand 100, rad2 0 give scale 0.5 and angle pi, so dx is -50 and
    // dy truncates to 0.
    double dx = scale * afstand * Math.cos(ptctr * step * 2 * Math.PI + phase);
    double dy = scale * afstand * Math.sin(ptctr * step * 2 * Math.PI + phase);
    ret.x = (int) dx;
    ret.y = (int) dy;

    return ret;
  }

  /**
   * grabPixels(0) waits with no timeout. The result holds the image row by row at index y*w2+x. On
   * an exception the trace is printed and the array is returned anyway.
   */
  public int[] getImagePixels(Image i) {
    int w2 = i.getWidth(null);
    int h2 = i.getHeight(null);

    int result[] = new int[w2 * h2];

    try {
      PixelGrabber p = new PixelGrabber(i, 0, 0, w2, h2, result, 0, w2);
      p.grabPixels(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public Image getCombinedImage(double tr) {
    return null;
  }

  double precision = 1;
  int effectCounter = 12;

  Font drawFont;
  String timeString;
  Date picTime;
  Image rawImage;

  PixelGrabber pgObj;
  PixelGrabber pgObj2;
  int[][] rooster,  originalPixels;
  int[][] copyrooster;

  int[][] rooster2,  originalPixels2;
  int[][] copyrooster2;



  int imageW, imageH;
  int firstX, firstY, secondX, secondY;
  boolean started = false;
  int maincounter = 1000;
  int effectRotator = 1;
  private int x0, y0;
  private Image background, offscreen;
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
  int nextLeft = 0;
  int nextRight = 0;
  int previousXPosition;
  int currentXPosition = 0;
  int centreX;
  int centreY;
  int maxX, maxY;

  int messageDown;
  int messageCountDown;
  int[] madeFoto;
  static int maxcv = 0;
  static int dbk = 0;
  Vector v = new Vector();
  Vector w = new Vector();
  Polygon pl = new Polygon();
  Vector dpoints = new Vector();
  int lastx, lasty;
  double auto_counter_max = 0.0D;
  boolean drawAll = false;
  DP ps[];
  int bg[][];

  int colcounter = 0;

  /**
   * Blends each pixel from originalPixels2 toward originalPixels in nrOfImg equal steps, one step
   * per call; colcounter wraps to 0 once it reaches nrOfImg.
   */
  private void updateImageDigitize(int nrOfColors) {
    if (colcounter == nrOfImg) {
      colcounter = 0;
    }
    int buffer1[] = new int[width * height];
    int teller = 0;

    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        Color c1 = new Color(originalPixels[x][y]);
        Color c2 = new Color(originalPixels2[x][y]);
        double w1 = c1.getRed() - c2.getRed();
        double w2 = c1.getGreen() - c2.getGreen();
        double w3 = c1.getBlue() - c2.getBlue();
        double pc1 = w1 / nrOfImg;
        double pc2 = w2 / nrOfImg;
        double pc3 = w3 / nrOfImg;
        // Example: first red 200, second red 100, nrOfImg 10 and colcounter 3 give a step of 10.0,
        // so the red channel is 130.
        double r2 = c2.getRed() + (pc1 * colcounter);
        double g2 = c2.getGreen() + (pc2 * colcounter);
        double b2 = c2.getBlue() + (pc3 * colcounter);
        // Values outside 0 to 255 are replaced so that the Color constructor, which throws
        // IllegalArgumentException for them, always gets a valid channel.
        r2 = r2 > 255 ? 0 : r2;
        g2 = g2 > 255 ? 0 : g2;
        b2 = b2 > 255 ? 0 : b2;
        r2 = r2 < 0 ? 0 : r2;
        g2 = g2 < 0 ? 0 : g2;
        b2 = b2 < 0 ? 0 : b2;

        Color cnew = new Color((int) r2, (int) g2, (int) b2);

        copyrooster[x][y] = cnew.getRGB();

        buffer1[teller] = copyrooster[x][y];
        teller++;
      }
    }

    colcounter++;
  }

  /**
   * Nearest-neighbour scaling. It copies the source pixels into pf, then samples pf once for each
   * output pixel. An exception is thrown only when both sizes are at most 0.
   */
  public Image resize(BufferedImage originalImage, int w, int h, Object RenderingHints_VALUE_INTERPOLATION_BICUBIC) {
    if (originalImage == null) {
      throw new NullPointerException("source image is NULL!");
    }
    if (w <= 0 && h <= 0) {
      throw new IllegalArgumentException("destination width & height are both <=0!");
    }
    int x, y, i;
    double xs, ys;
    // xs and ys are source pixels per output pixel; a 400-wide source scaled to 200 gives xs 2.0,
    // so output column 3 samples source column 6.
    xs = (double) originalImage.getWidth() / (double) w;
    ys = (double) originalImage.getHeight() / (double) h;
    int rgbs[] = new int[h * w];
    for (i = 0; i < (h * w); i++) {
    }
    int pixels[] = new int[originalImage.getWidth() * originalImage.getHeight()];
    MemoryImageSource memsrc = null;
    try {
      MediaTracker mt = new MediaTracker(this);
      mt.addImage(originalImage, 1);
      try {
        if (!mt.waitForID(1, 10000)) {
        }
      } catch (InterruptedException e) {
      }

      int pf[][] = new int[originalImage.getHeight()][originalImage.getWidth()];

      // memsrc wraps rgbs before it is filled; MemoryImageSource reads that same array, so the
      // image created at the end shows the sampled values.
      memsrc = new MemoryImageSource(w, h, rgbs, 0, w);
      memsrc.setAnimated(true);
      PixelGrabber pg = new PixelGrabber(originalImage, 0, 0, originalImage.getWidth(), originalImage.getHeight(), pixels, 0, originalImage.getWidth());
      pg.grabPixels();

      int i2 = 0;


      for (y = 0; y < originalImage.getHeight(); y++) {
        for (x = 0; x < originalImage.getWidth(); x++) {
          Color cp = new Color(pixels[i2]);
          pf[y][x] = cp.getRGB();
          i2++;
        }
      }

      // nearest neighbour sampling
      i2 = 0;
      for (y = 0; y < h; y++) {
        for (x = 0; x < w; x++) {
          rgbs[i2] = new Color(pf[(int) (ys * y)][(int) (xs * x)]).getRGB();
          i2++;
        }
      }
    } catch (InterruptedException e) {
    }

    new MemoryImageSource(w, h, rgbs, 0, w);
    return createImage(memsrc);
  }//End of Resize

  /**
   * Uses the first registered JPEG writer with quality 0.95; if none is registered the method
   * returns without writing anything.
   */
  public static void writeJPEG(BufferedImage output,
          String destFile) throws IOException {
    // Get an iterator over image writers for JPEG
    Iterator writers = ImageIO.getImageWritersByFormatName("JPG");

    // Get the first writer from the iterator
    if (writers.hasNext()) {
      ImageWriter writer = (ImageWriter) writers.next();

      ImageWriteParam iwParam = writer.getDefaultWriteParam();
      iwParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      iwParam.setCompressionQuality(0.95F);

      // Set the physical destination
      File file = new File(destFile);
      FileImageOutputStream ios = new FileImageOutputStream(file);
      try {
        writer.setOutput(ios);

        writer.write(null,
                new IIOImage(output,
                null,
                null),
                iwParam); // param can be null
      } finally {
        ios.close();
        writer.dispose();
      }
    }
  } //End of writeJPEG

  /**
   * Throws HeadlessException when no display is available.
   */
  public static GraphicsConfiguration getDefaultConfiguration() {
    GraphicsEnvironment local = GraphicsEnvironment.getLocalGraphicsEnvironment();
    return local.getDefaultScreenDevice().getDefaultConfiguration();
  }//End of getDefaultConfiguration

  /**
   * Resets rooster, copyrooster and pixels to the colours captured by the last init, with pixels
   * filled row by row.
   */
  public void restoreOriginalBgImage() {
//update original image
    int i = 0;
    for (int x = 0; x < height; x++) {
      for (int y = 0; y < width; y++) {
        rooster[x][y] = originalPixels[x][y];
        copyrooster[x][y] = originalPixels[x][y];
        pixels[i] = originalPixels[x][y];
        i++;
      }
    }
  }

  /**
   * Here x is the row and y the column, so pixels[x*width+y] stays row-major, as MemoryImageSource
   * expects with scan width width.
   */
  public void updateCopyGrid() {
    int i = 0;
    for (int x = 0; x < height; x++) {
      for (int y = 0; y < width; y++) {

        rooster[x][y] = copyrooster[x][y];
        pixels[i] = copyrooster[x][y];
        i++;
      }
    }
  }
  
  public void difuseShow() {
        updateDifuseShow(); 
  }

  /**
   * Example: w 100, h 80, point (20,60), res 2, steps 1: the left-half point gives xxx -80 and y
   * 20, and the angle 2/pi gives sin 0.594 and cos 0.804. The result is (26,48).
   */
  private Point getSpiralPoint(Point point, int res, int steps, int w, int h) {
    Point ret = new Point(0, 0);
    int x = 0;

    int xxx;
    if (point.x < (w / 2)) {
      xxx =  - w + point.x ;
    } else {
      xxx = point.x;
    }

    int y = -h/2 + point.y;
 
    double p1 = (1/  (double)res ) ;

    ret.x =  (int) ((w / 2) + xxx * p1 * Math.sin(steps / Math.PI * res));
    ret.y =  (int) ((h / 2) + y * p1 * Math.cos(steps / Math.PI * res));

    return ret;

  }

  int sc = 1;

  int nowgrid[][];
  int lcc[][];
    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

    /**
     * Creates a BufferedImage from an Image This will
     * always return a new BufferedImage.
     *
     * @param im
     * @return An image buffered
     */
    public BufferedImage bufferImage(Image im) {
        return bufferImage(im, DEFAULT_IMAGE_TYPE);
    }

    /**
     * Creates a BufferedImage from an Image with the
     * specified type. This will always return a new
     * BufferedImage.
     *
     * @param im
     * @param imageType
     * @return An image buffered
     */
    public BufferedImage bufferImage(Image im, int imageType) {
        // im must already report its size; an unloaded image gives -1 here and the BufferedImage
        // constructor then throws IllegalArgumentException.
        BufferedImage ret = new BufferedImage(
                im.getWidth(null), im.getHeight(null), imageType);
        ret.createGraphics().drawImage(im, null, null);
        waitForImage(ret);
        return ret;
    }

    /**
     * The loop ends as soon as either flag is set. Because a BufferedImage always reports a height
     * of at least 0, heightDone is already true before the loop, so it never sleeps.
     */
    private void waitForImage(BufferedImage im) {
        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
        im.getHeight(new ImageObserver() {

            @Override
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.heightDone = true;
                    return true;
                }
                return false;
            }
        });
        im.getWidth(new ImageObserver() {

            @Override
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.widthDone = true;
                    return true;
                }
                return false;
            }
        });
        // A BufferedImage always knows its size, so it counts as loaded.
        imageLoadStatus.heightDone = im.getHeight() >= 0;
        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
            }
        }
    }
    /**
     * Wraps the width/height loaded flags
     */
    class ImageLoadStatus {

        /**
         * Set in waitForImage.
         */
        public boolean widthDone = false;
        /**
         * Set either by the height observer or directly from getHeight in waitForImage.
         */
        public boolean heightDone = false;
    }



}
