/*
 * Builds a numbered sequence of JPEG frames in which regions of an image move step by step away
 * from its vertical centre line, shown over a base image, all driven from the command line. main
 * first rescales the original and base image files in place to the output size, then passes all
 * ten arguments to the working constructor. That constructor loads the base image and reads back a
 * region image from the path given to DelaunayAp. It then calls init and start, which flood-fill
 * each region from a blue seed pixel into the shared visited grid. For each displacement step it
 * shifts every region with updateImagePart and paints the result with saveFrame, then resamples
 * the saved frames into nrOfFrames outputs and deletes the intermediates. Instance state such as
 * width, height, visited, copyrooster, pixses and pixb is shared by these methods, so init must
 * run before start and before updateImagePart.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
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

public class ImageExplode extends Canvas {
  String strImg1, strImg2;
  int nrOfImg = 0;
  /**
   * Holds nameofoutput plus one underscore; start writes its region preview to this path.
   */
  String fileNameOut = "";
  String fileName = "avg", orgImage = "";
  /**
   * Holds the File of every intermediate frame in save order; the joining step reads these files
   * and then deletes them.
   */
  Vector flist = new Vector();

  public static void main(String[] arg) {

    BufferedImage targetImage = null;
    try {

      // Rescales the base image file (arg[1]) to arg[8] x arg[9] with nearest-neighbour sampling
      // and overwrites it as JPEG; any failure, including missing arguments, is ignored and
      // processing continues.
      Image im = new ImageExplode().resize(ImageIO.read(new File(arg[1])), Integer.parseInt(arg[ 8]) / 1, Integer.parseInt(arg[ 9]) / 1, null);
      try {
        BufferedImage bufferedImage = new BufferedImage(
          (Integer.parseInt(arg[ 8]) / 1), (Integer.parseInt(arg[ 9]) / 1),
          BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = bufferedImage.createGraphics();
        graphics2D.drawImage(im, 0, 0, null);
        writeJPEG(bufferedImage, arg[1]);
      } catch (IOException e) {
        e.printStackTrace();
      }

    } catch (Exception ie) {}

    BufferedImage targetImage2 = null;
    try {

      // The same in-place rescale for the original image file (arg[0]), so both inputs already
      // match the output size when the constructor reads them.
      Image im = new ImageExplode().resize(ImageIO.read(new File(arg[0])), Integer.parseInt(arg[ 8]) / 1, Integer.parseInt(arg[ 9]) / 1, null);
       try {
        BufferedImage bufferedImage = new BufferedImage(
          (Integer.parseInt(arg[ 8]) / 1), (Integer.parseInt(arg[ 9]) / 1),
          BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = bufferedImage.createGraphics();
        graphics2D.drawImage(im, 0, 0, null);
        writeJPEG(bufferedImage, arg[0]);
      } catch (IOException e) {
        e.printStackTrace();
      } 

    } catch (Exception ie) {}

    //arguments: original image, base image, density, number of frames, output name,
    //output image prefix, order ("-" reverses), start index, output width, output height

    try {
      // A parse failure or missing argument here is printed, not thrown.
      ImageExplode im = new ImageExplode(arg[0], arg[1], Integer.parseInt(arg[2]), 
                                         Integer.parseInt(arg[3]), arg[4], arg[5], arg[6], Integer.parseInt(arg[7]), Integer.parseInt(arg[8]), Integer.parseInt(arg[9]));

    } catch (Exception ioe) {
      ioe.printStackTrace();
    }
  }
  public static void writeJPEG(BufferedImage image, String name) throws IOException
{
    /* get a jpeg writer */
    ImageWriter writer = null;
    // Takes the first writer registered for JPG; if there is none, nothing is written and no error
    // is raised.
    Iterator iter = ImageIO.getImageWritersByFormatName( "JPG" );
    if( iter.hasNext() ) {
      writer = (ImageWriter)iter.next();
      ImageWriteParam iwp = writer.getDefaultWriteParam();
      iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      iwp.setCompressionQuality( 0.95f );
      /* set up the writer */
      File file = new File( name);
      FileImageOutputStream output = new FileImageOutputStream(file);
      try {
        writer.setOutput(output);
        IIOImage iioimage = new IIOImage(image, null, null);
        writer.write(null, iioimage, iwp);
      } finally {
        output.close();
        writer.dispose();
      }

    }  
  };
/**
 * pixses holds the original image and pixsesb the base image, both as read from disk; start,
 * updateImagePart and saveFrame read pixses.
 */
Image pixses  = null, pixsesb = null;
int nrOfFrames = 0;

  ImageExplode() {

 }

  /**
   * Nearest-neighbour scaling: destination pixel (x, y) copies source pixel ((int)(ws*x),
   * (int)(hs*y)). For an 800x600 source and a 400x300 destination, ws = hs = 2, so destination
   * (10, 5) takes source (20, 10).
   */
  public Image resize(BufferedImage srcImg, int destWidth, int destHeight, Object interpolationMethod) {

    if (srcImg == null)

      throw new NullPointerException("source image is NULL!");

    if (destWidth <= 0 && destHeight <= 0)

      throw new IllegalArgumentException("destination width & height are both <=0!");

    int srcWidth = srcImg.getWidth();

    int srcHeight = srcImg.getHeight();

    double ws = (double)srcWidth / destWidth;

    double hs = (double)srcHeight / destHeight;

    // This buffer backs the MemoryImageSource built below, so values written into it after the
    // source exists still appear in the image it produces.
    int[] destPix1 = new int[destHeight * destWidth];
    for (int z = 0; z < destHeight * destWidth; z++) {
    }

    // Receives the grabbed source pixels row by row, at index y*srcWidth + x.
    int[] destPix = new int[srcImg.getWidth() * srcImg.getHeight()];

    MemoryImageSource mis = null;
    try {
      MediaTracker mt = new MediaTracker(this);
      mt.addImage(srcImg, 1);
      try {
        if (!mt.waitForID(1, 10000)) {

        }
      } catch (InterruptedException e) {}
      int pixs[][] = new int[srcImg.getHeight()][srcImg.getWidth()];

      mis = new MemoryImageSource(destWidth, destHeight, destPix1, 0, destWidth);
      mis.setAnimated(true);
      PixelGrabber pg = new PixelGrabber(srcImg, 0, 0,

                                         srcImg.getWidth(), srcImg.getHeight(),

                                         destPix, 0, srcImg.getWidth());
      // Blocks until every pixel is delivered; if it is interrupted, the sampling is skipped and
      // the returned image shows the still-zero buffer.
      pg.grabPixels();

      int i = 0; //src pointer, array size to scale with

      for (double y = 0; y < srcImg.getHeight(); y++)

        for (double x = 0; x < srcImg.getWidth(); x++) {

          Color c = new Color(destPix[i]);
          pixs[(int)y][(int)x] = (c.getRGB());
          i++;

        }
      i = 0;

      // nearest neighbour sampling into the destination buffer
      for (double y = 0; y < destHeight; y++)

        for (double x = 0; x < destWidth; x++) {


          // Because x < destWidth, ws*x stays below srcWidth, and truncation keeps both indices in
          // range whether the image is shrunk or enlarged.
          Color c = new Color(pixs[(int) (hs * y)][(int) (ws * x)]);
          destPix1[i] = (c.getRGB());
          i++;

        }

    } catch (InterruptedException e) {}

    new MemoryImageSource(destWidth, destHeight, destPix1, 0, destWidth);
    return createImage(mis);

  }
  /**
   * Loads mi into the shared state: sets width, height and size, fills rooster and copyrooster
   * with its ARGB values and marks every visited cell -1. Each call replaces these arrays, so the
   * constructor's second call discards the grids built from the base image.
   */
  public void init(Image mi) {

    memimg = mi;
    memimg2 = mi;
    memimgORG = mi;
    MediaTracker mt = new MediaTracker(this);
    mt.addImage(memimg, 1);
    mt.addImage(memimg2, 1);

    try {
      // The result of the 10-second wait is ignored; images from ImageIO.read are already fully
      // loaded.
      if (!mt.waitForID(1, 10000)) {

      }
    } catch (InterruptedException e) {
    }


    int h = mi.getHeight(null);
    int w = mi.getWidth(null);
    height = h;
    width = w;

    size = w * h;

    rooster = new int[h][w];
    copyrooster = new int[h][w];

    visited = new int[h][w];

    pixels = new int[size];

    imgsrc = new MemoryImageSource(w,h,pixels,0,w);
    imgsrc.setAnimated(true);
    int i = 0; //src pointer, array size to scale with

    imgsrc = new MemoryImageSource(w, h, pixels, 0, w);
    imgsrc.setAnimated(true);
    try {

      pgObj = new PixelGrabber(memimg, 0, 0, w, h, pixels, 0, w);

      pgObj.grabPixels();

      for (int tmpY = 0; tmpY < h; tmpY++) {

        for (int tmpX = 0; tmpX < w; tmpX++) {

          Color c = new Color(pixels[i]);
          rooster[tmpY][tmpX] = (c.getRGB());

          copyrooster[tmpY][tmpX] = (c.getRGB());

          visited[tmpY][tmpX] = -1; //unvisited

          i++;
        }
      }

    } catch (InterruptedException ie) {

    }

    // memimg ends up as an image produced from the grabbed pixel buffer.
    memimg = createImage(imgsrc);

  }


   /**
    * Returns the ARGB pixels of image in row-major order, at index y*width + x. If the grab fails,
    * the error is printed and the array is returned as it stands, possibly all zeros.
    */
   public int[] getImagePixels(Image image) {
    int[] pixels = new int[image.getWidth(null) * image.getHeight(null)];

    PixelGrabber pgObj = new PixelGrabber(image, 0, 0, image.getWidth(null), image.getHeight(null),
                                          pixels, 0, image.getWidth(null));

    try {
      pgObj.grabPixels(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    for (int z = 0; z < pixels.length; z++) {

    }
    return pixels;
  }

  String outputImageFile = "";
  /**
   * Runs the whole pipeline in order: region map, seed selection, per-step frame rendering, copies
   * in the chosen order, resampling to nrOfFrames outputs and removal of intermediates. Load
   * failures in the first block are swallowed.
   */
  ImageExplode(String origname, String im, int density, int nrf, String nameofoutput, String imagef, String method, int sp, int woutput, int houtput) {
    fileNameOut = nameofoutput + "_";
    nrOfFrames = nrf;
    outputImageFile = imagef;
    orgImage = origname;

      Image im2 = null;
    try {
      pixsesb = ImageIO.read( new File( im ));
      // init fills the grids from the base image here; pixb keeps its pixels as the background
      // that saveFrame uses.
      init(pixsesb); //for the base image
      pixb = getImagePixels(pixsesb);

      memimg = ImageIO.read(new File(origname));
      // im2 is the original image at the output size; it is later drawn over the first two joined
      // frames.
      im2 = resize(ImageIO.read(new File(origname)), woutput, houtput, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      pixses = ImageIO.read(new File(origname));
    } catch (Exception e) {

    }

    // From here on, every grid uses the dimensions of the original image.
    width = memimg.getWidth(null);
    height = memimg.getHeight(null);
    // The region image is read back from the path passed here, which is nameofoutput plus two
    // underscores, because fileNameOut already ends with one.
    DelaunayAp dele = new DelaunayAp(width, height, density, fileNameOut + "_");
    try {
      memimg = ImageIO.read(new File(fileNameOut + "_"));
    } catch (Exception e) {

    }
    // Rebuilds the grids from the region image: blue pixels become seeds in start, and black
    // pixels stop the flood fill in check.
    init(memimg); //for the delaunay image

    start();
    double mdis = 1E9;
    DelaunayImagePart dp = null;
    // Picks the seed nearest the bottom-right corner (width, height) by Euclidean distance; with
    // no seeds, dp stays null and the Point built from it throws.
    for (int i = 0; i < imageParts.size(); i++) {
      DelaunayImagePart d = (DelaunayImagePart) (imageParts.elementAt(i));
      double dis = Math.sqrt(Math.pow(d.x - (double) width / 1, 2) + Math.pow(d.y - (double) height / 1, 2));
      if (dis < mdis) {
        mdis = dis;
        dp = d;
      }
    }


    // One Line per seed, each running from the image centre to that seed; updateImagePart reads
    // lines[id].a for the row offset of region id.
    Line[] lines = new Line[imageParts.size()];
    Point p = new Point(width / 2, height / 2);
    Point p2 = new Point(dp.x, dp.y);
    Line l = new Line(p, p2); // from image centre to the delaunay point closest to the bottom right corner

    for (int i = 0; i < imageParts.size(); i++) {
      DelaunayImagePart d = (DelaunayImagePart) (imageParts.elementAt(i));
      Point p3 = new Point(d.x, d.y);
      lines[i] = new Line(p, p3);
    }
    int st = 0;
    boolean found = false;
    int totalst = 0;
    int lstep = 0;
    // Moves lstep outward from p2.x, evaluating l at each x, and stops once x reaches width or the
    // computed y equals 0 or height; totalst records the step count.
    while (!found) {
      if (p2.x >= p.x) {

        int y = (int) l.f(p2.x + lstep);
        lstep++;
        if (p2.x + lstep == width) {
          found = true;
          totalst = lstep;
        }
        if (y == 0 || y == height) {
          found = true;
          totalst = lstep;
        }

      } else {
        int y = (int) l.f(p2.x - lstep);
        lstep++;
        if (p2.x + lstep == width) {
          found = true;
          totalst = lstep;
        }
        if (y == 0 || y == height) {
          found = true;
          totalst = lstep;
        }

      }


    }


    int[][] vis = new int[height][width];
    int co = 0;
    for (int i = 0; i < height; i++) {
      for (int j = 0; j < width; j++) {
        vis[i][j] = visited[i][j];
      }
    }

    for (int k = 0; k < lines.length; k++) {
      Line li = lines[k];

    }
    int[][] randd = null;
    for (int i = 0; i < height; i++) {

      for (int j = 0; j < width; j++) {

      }

    }

    for (int i = 0; i < height; i++) {

      for (int j = 0; j < width; j++) {

      }

    }

    Vector prevFrames = new Vector();
    Vector nowFrames = new Vector();
    int[][] vis2 = new int[height][width];
    int effectCounter = 0;
    int nnn = 0;
    Vector vector = new Vector();

    // Each pass renders one frame for displacement framestep, which grows by height / density.
    // With height 600 and density 20 the steps are 0, 30, …, 570, so at most 20 frames; density
    // must lie between 1 and height.
    for (int framestep = 0; framestep < height  ; framestep += height / density) {

      {
        // Cleared on every pass, so a frame holds only the current displacement, and 0 marks the
        // cells that saveFrame fills from the base image.
        for (int i = 0; i < height; i++) {
          for (int j = 0; j < width; j++) {
            vis2[i][j] = 0;
          }
        }
        boolean a = false;
        for (int i = 0; i < lines.length; i++) {
          Vector v = updateImagePart(i, framestep, lines);
          for (int vi = 0; vi < v.size(); vi++) {
            DelaunayImagePart d = (DelaunayImagePart) v.elementAt(vi);
            // d.x is used as the row, which matches updateImagePart passing the shifted row as the
            // first constructor argument. Colours from Color.getRGB carry full alpha and are never
            // 0. Later regions overwrite earlier ones on the same cell.
            vis2[d.x][d.y] = d.col.getRGB();
          }

          if (v.size() > 0) {
            a = true;
          }
        }
        // A frame is saved only when at least one region still had pixels inside the image, so
        // maincounter counts saved frames, not passes.
        if (a) {
          nnn++;
          TwoDArrayForVector twoDArrayForVector = new TwoDArrayForVector(vis2);


          for (int u = 0; u < height; u++) {
            for (int y = 0; y < width; y++) {
              twoDArrayForVector.frames[u][y] = vis2[u][y];
            }
          }
          vector.addElement(twoDArrayForVector);
          String filenamecount = "";

           // Intermediate names are the prefix, three dots, then 1000 + maincounter + sp; with
           // prefix out and sp 0, the third saved frame is out...1002.jpg.
           String fileNameOut3 = this.outputImageFile + "..." + (1000 + maincounter+sp) + ".jpg";

          saveFrame(vis2, fileNameOut3,  woutput,  houtput);
          flist.addElement(new File(fileNameOut3));
          maincounter++;
          mcounter++;
        }
      }
    }

    // With method "-" the saved frames are copied in reverse order to two-dot names: with 5 frames
    // and sp 0, ...1000 becomes ..1004 and ...1004 becomes ..1000. Any other value keeps the
    // index. These copies stay on disk, while the joining below reads the three-dot files.
    if(method.equals("-")) {
      for(int n=0;n<maincounter;n++) {
        String filenamecount = "";
        String fileNameOut3 = this.outputImageFile + "..." + (n + 1000 + sp) + ".jpg";
        String fileNameOut4 = this.outputImageFile + ".." + (maincounter - 1 - n + 1000 + sp) + ".jpg";

        try {
          BufferedImage im3 = ImageIO.read(new File(fileNameOut3));

          ImageIO.write(im3, "jpg", new File(fileNameOut4));
        } catch (Exception e) {}
      }
    } else {
      for(int n=0;n<maincounter;n++) {
        String filenamecount = "";
        String fileNameOut3 = this.outputImageFile + "..." + (n + 1000 + sp) + ".jpg";
        String fileNameOut4 = this.outputImageFile + ".." + (n + 1000 + sp) + ".jpg";
        try {
          BufferedImage im3 = ImageIO.read(new File(fileNameOut3));

          ImageIO.write(im3, "jpg", new File(fileNameOut4));
        } catch (Exception e) {}
      }
    }

   //start joining
  double c=(double)flist.size()/(double)this.nrOfFrames;
    // c maps each output frame to a saved frame: with 20 saved frames and nrOfFrames 8, c = 2.5
    // and the outputs take saved indices 0, 2, 5, 7, 10, 12, 15 and 17. When nrOfFrames exceeds
    // the saved count, saved frames repeat.
    for(int frame=0;frame<this.nrOfFrames;frame++) {
      try {
       BufferedImage i = ImageIO.read( (File)(flist.elementAt((int)(c*frame))));


        BufferedImage bufferedImage = new BufferedImage(
          woutput, houtput, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = bufferedImage.createGraphics();
        graphics2D.drawImage(i,  0, 0,  this);
        // The first two outputs have im2, the original at output size, drawn over them.
        if(frame<2) graphics2D.drawImage(im2,  0, 0,  this);
        // write image to file
        ImageIO.write( bufferedImage, "jpg", new File(this.outputImageFile+"."+(1000+frame)+"."+ "jpg" ) );

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Removes only the three-dot intermediates listed in flist.
    for (int d = 0; d < flist.size(); d++) {
        File f = (File) (flist.elementAt(d));
        f.delete();
        f = null;
      }

    try {
      // Removes the preview that start wrote to fileNameOut and the region image read back after
      // DelaunayAp.
      File f = new File(nameofoutput + "_");
      f.delete();
      f = new File(nameofoutput + "__");
      f.delete();
    } catch (Exception ioe) {}


  }
int mcounter=0;
/**
 * Index into pixb, reset at the start of every saveFrame call.
 */
int bgc=0;
/**
 * Base image pixels, row-major, from getImagePixels.
 */
int[] pixb;
  /**
   * Paints a woutput x houtput frame from the grid passed in, which hides the visited field. Cells
   * holding 0 show base pixel pixb[bgc], and other cells show their stored colour. bgc walks pixb
   * row by row, and main resized the base to the output size, so each cell reads the base pixel at
   * the same position. woutput and houtput must not exceed the grid's width and height.
   */
  public void saveFrame(int[][] visited, String fileNameOut3, int woutput,int houtput) {

    BufferedImage tempImage = new BufferedImage(woutput, houtput, BufferedImage.TYPE_INT_RGB);
    Graphics g = tempImage.createGraphics();

      Color[] random = new Color[6];
      random[0] = Color.gray;
      random[1] = Color.blue;
      random[2] = Color.red;
      random[3] = Color.green;
      random[4] = Color.yellow;
      random[5] = Color.white;
      bgc=0;

       getImagePixels(pixses);
      int count = 0;

      // empty cells show the base image, filled cells their own colour
      for (int x = 0; x < houtput/1; x++)
        for (int y = 0; y < woutput/1; y++) {
          // x is the row and y the column here.
          int val = visited[x][y];
          Color cxx = new Color(pixb[bgc]);
          bgc++;
          if (val == -1) {
            int unvisited = 2;
          }
          Color c2 = new Color(visited[x][y]);
          if (visited[x][y] == 0)
            g.setColor(cxx);
          else
          g.setColor(c2);

          count++;
          // Equal end points set a single pixel at column y, row x.
          g.drawLine(y, x, y, x);
        }

      try {

        // Writes the frame, reads it back, runs it through resize at the same size (scale 1, so
        // each pixel maps to itself) and writes it again to the same path; I/O errors are ignored.
        ImageIO.write(tempImage, "jpg", new File(fileNameOut3));

                  Image im = resize(ImageIO.read(new File(fileNameOut3)), woutput*1, houtput*1, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                   BufferedImage bufferedImage = new BufferedImage(
                     (woutput /1), (houtput /1),
                     BufferedImage.TYPE_INT_RGB);
                   Graphics2D graphics2D = bufferedImage.createGraphics();

                   graphics2D.drawImage(im, 0, 0, this);

                   // write image to file
                   ImageIO.write(bufferedImage, "jpg", new File(fileNameOut3));

      } catch (IOException e) {}

  }
   /**
    * Returns the moved pixels of region id for displacement step. Each pixel whose visited value
    * equals id moves step columns right when the seed's x is at least width/2, or left otherwise.
    * Its row moves by lines[id].a*step in the same direction, and targets outside the image are
    * dropped. Example: width 400, seed x 300, a = 0.5, step 30: the pixel at row 100, column 250
    * goes to row 115, column 280.
    */
   public Vector updateImagePart(int id, int step,Line[] lines) {
    Vector results=new Vector(); //for x,y, col
    // count walks pix in the same row-major order as the loops, so each result keeps its source
    // pixel's original colour.
    int[]pix=getImagePixels(pixses);
    int count=0;

     DelaunayImagePart dp=(DelaunayImagePart)(imageParts.elementAt(id));
    for (int tmpY = 0; tmpY < height; tmpY++) {

              for (int tmpX = 0; tmpX < width; tmpX++) {
                 if(id==visited[tmpY][tmpX]) {
                    double f=0;
                    if(lines[id].a>0) {
                      double ttmpY=tmpY+lines[id].a*step;
                      if(ttmpY<height && ttmpY>=0 && dp.x>= width/2 && tmpX+step<width) {
                      results.addElement(new DelaunayImagePart((int) ttmpY, tmpX + step, new Color(pix[count]),  id));
                     }
                      ttmpY=tmpY-lines[id].a*step;
                      if(ttmpY<height && ttmpY>=0 && dp.x< width/2 && tmpX-step>0) {
                      results.addElement(new DelaunayImagePart((int) ttmpY, tmpX - step, new Color(pix[count]),  id));
                        }
                    } if(lines[id].a<=0) {
                      double ttmpY=tmpY+lines[id].a*step;
                      if(ttmpY<height && ttmpY>=0 && dp.x>= width/2 && tmpX+step<width) {
                      results.addElement(new DelaunayImagePart((int) ttmpY, tmpX + step, new Color(pix[count]),  id));
                      }
                      ttmpY=tmpY-lines[id].a*step;
                      if(ttmpY<height && ttmpY>=0 && dp.x< width/2 && tmpX-step>0) {
                      results.addElement(new DelaunayImagePart((int) ttmpY, tmpX - step, new Color(pix[count]),  id));
                      }
                     }
                  }
                 count++;
              }
    }
    return results;
  }
  /**
   * Returns a new zero-filled height x width grid, whatever the inputs.
   */
  public int[][] doStep(int step,Line[] lines,int[][] vis,Vector dpoints) {
    int[][] r = new int[height][width];



    return r;
  }
  /**
   * Next region id; seeds are numbered from 0 in row-major discovery order.
   */
  int idd=0;
  /**
   * 1 marks pixels already claimed by a flood fill or lying on a black border; shared by all
   * seeds.
   */
  public int[][] dist;
  /**
   * Seeds in id order, so elementAt(id) is the seed of region id.
   */
  Vector imageParts = new Vector();

  /**
   * Region id per pixel, [row][col]; init sets -1 for pixels no fill has reached.
   */
  public int[][] visited;
  /**
   * Each pixel exactly equal to Color.blue becomes a seed with the next id, and each seed is then
   * flood-filled twice. Region z below the largest id is painted in palette colour z mod 6, the
   * preview is written to fileNameOut, and visited is returned.
   */
  public int[][] start() {
    Vector final_res = new Vector();
    int[]pix=getImagePixels(pixses);
    int count=0;

    // every blue pixel of the delaunay image starts a region
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        Color c = Color.blue;
        // count advances only on blue matches, so the k-th seed takes the colour of the k-th
        // original pixel in row-major order.
        if (copyrooster[y][x] == c.getRGB()) {
          DelaunayImagePart d=new DelaunayImagePart(x,y,new Color(pix[count]),idd);
          final_res.addElement(d);
          imageParts.addElement(d);
          idd++;
          count++;
        }

      }
    }

    dist = new int[height][width];
    Color blc = new Color((int) (255 * Math.random()), (int) (255 * Math.random()),
                          (int) (255 * Math.random()));

    // Zeroed so each pixel can be claimed once across all seeds.
    for (int y2 = 0; y2 < height; y2++) {
      for (int x2 = 0; x2 < width; x2++) {
       dist[y2][x2] = 0;
      }
    }
    int cal = 0;
    for (int i = 0; i < final_res.size(); i++) {
      counter = 0;
      DelaunayImagePart p = (DelaunayImagePart) (final_res.elementAt(i));

      // inc true follows left, down and up, and inc false follows right, down and up, so the two
      // passes together can reach both sides of the seed column.
      getSubDivs(p.x, p.y, p.id, new Vector(), new Vector(), true);
      getSubDivs(p.x, p.y, p.id, new Vector(), new Vector(), false);
      cal += counter;
    }

    int lclc=0;
      // lclc ends as the largest region id in visited, or 0 when none is set.
      for(int z=0;z<height;z++) {
        for(int z2=0;z2<width;z2++) {
          if(visited[z][z2]>=lclc) lclc=visited[z][z2];
        }
      }
    BufferedImage tempImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics g2 = tempImage.createGraphics();

      Color[] random = new Color[6];
      random[0] = Color.gray;
      random[1] = Color.blue;
      random[2] = Color.red;
      random[3] = Color.green;
      random[4] = Color.yellow;
      random[5] = Color.white;
    for(int z=0;z<lclc;z++) {
      g2.setColor(random[(z%6)]);
      for (int j=0;j<height;j++) {
         for(int k=0;k<width;k++) {
           if(visited[j][k]==z) g2.drawLine(k,j,k,j);
         }
      }
    }



    try {
      ImageIO.write(tempImage, "jpg", new File(fileNameOut));


    } catch (IOException e) {}

      return visited;
  }
  int counter = 0;

  /**
   * Claims pixel (a, b) for a fill, only strictly inside the image: a from 1 to width-1 and b from
   * 1 to height-1. Any in-bounds pixel gets visited = parent, even one another seed already
   * claimed. A black pixel is marked claimed and returns false, stopping the fill there. Any other
   * pixel returns true only the first time, while dist is still 0.
   */
  public boolean check(int a, int b, int parent)  {
    if(b<height && a<width && a>0 && b>0) {
      visited[b][a]=parent;
        if(copyrooster[b][a] == Color.black.getRGB()) {
          dist[b][a] = 1;
         visited[b][a]=parent; return false;
        }  else {
          visited[b][a]=parent;  if (dist[b][a] == 0) {
            dist[b][a] = 1;
            return true;
          }
      }
    }
      return false;
   }
  double dst_factor;

  // flood fills the region around (x, y) with the parent id; inc selects which neighbours are followed
  public void  getSubDivs(int x, int y, int parent,Vector poy, Vector  xpoly,boolean inc) {
    // Pending pixels are kept on an explicit stack, so region size does not limit call depth.
    Vector stack = new Vector();
    // Pixels are pushed only when check accepts them, and check accepts each pixel once, so the
    // stack empties after at most one push per pixel.
    stack.addElement(new int[] {x, y});
    while (!stack.isEmpty()) {
    int[] q = (int[]) stack.remove(stack.size() - 1);
    int cx = q[0], cy = q[1];
    // Counts popped pixels; start adds this into cal per seed.
    counter++;
    int newParent = parent;

    if(!inc && check(cx+1, cy, parent)) stack.addElement(new int[] {cx + 1, cy});
    if (inc && check(cx-1, cy, parent)) stack.addElement(new int[] {cx - 1, cy});
    if (inc && check(cx, cy + 1, parent)) stack.addElement(new int[] {cx, cy + 1});
    if (inc && check(cx, cy - 1, parent)) stack.addElement(new int[] {cx, cy - 1});
    if (!inc && check(cx, cy + 1, parent)) stack.addElement(new int[] {cx, cy + 1});
    if (!inc && check(cx, cy - 1, parent)) stack.addElement(new int[] {cx, cy - 1});
    }

  }

    /**
     * True when vx holds the decimal string of xx and vy, checked separately, holds that of yy;
     * pairs are not matched, so vx ["3","7"] and vy ["2"] give true for both (7, 2) and (3, 2).
     * Elements must be Strings.
     */
    public boolean isIn(Vector vx,int xx,Vector vy,int yy) {
         for(int i=0;i<vx.size();i++) {
            if(((String)vx.elementAt(i)).equals(""+xx)) {
               for(int j=0;j<vy.size();j++) {
                   if(((String)vy.elementAt(j)).equals(""+yy)) return true;
               }
             }
         }
       return false;
    }

   double precision=1.0f;
	   int effectCounter=12;
   Font drawFont;
   String timeString;
   Date picTime;
   Image rawImage;
  
   PixelGrabber pgObj,pgObj2;
 
   /**
    * rooster and copyrooster hold the ARGB values of the last image passed to init, indexed
    * [row][col].
    */
   int[][] rooster,originalPixels,copyrooster;
   int[][] rooster2,originalPixels2,copyrooster2;
  
   int imageW;
   int imageH;
   int firstX;
   int firstY;
   int secondX;
   int secondY;
    
   boolean started = false;
   /**
    * Number of saved frames; also offsets intermediate file names.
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
  
   /**
    * imgsrc wraps the pixels buffer so init can build memimg from it.
    */
   MemoryImageSource imgsrc,imgsrc2;
   Image  memimg,memimg2,memimgORG;
   int[] pixels,pixels2;
   /**
    * Set by init, then reset by the constructor to the original image's size.
    */
   int width,height;
   int size;
   int timesFlag;
   int nextLeft,nextRight;
   int previousXPosition;
   int currentXPosition;
   int centreX,centreY;
   int maxX,maxY;
   int messageDown,messageCountDown;
	 
   int[] madeFoto;
   static int maxcv=0,dbk=0 ;
    Vector v=new Vector();
    Vector w=new Vector();
   Polygon pl=new Polygon();
Vector dpoints=new Vector();
int lastx,lasty;
double mc=0.0,auto_counter_max=0.0;
boolean drawAll=false;
int colcounter=0;

 }
