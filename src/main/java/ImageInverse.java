/*
 * Loads an image, can rescale it with nearest-neighbour sampling, inverts every colour channel and
 * writes the result as a JPEG. The main method resizes the input file in place first, then builds
 * an instance whose constructor reads, inverts and saves the image. A second group of methods
 * works on integer pixel grids filled by init: difuseShow shifts every channel of the working grid
 * up or down, updateCopyGrid mirrors that grid into the display arrays, restoreOriginalBgImage
 * resets them, and updateImageDigitize blends two grids in steps. The width and height fields are
 * shared and are overwritten by ImageToBlackWhite, init and the constructor.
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
 * Extends Canvas so the instance can act as the component that MediaTracker needs and can supply
 * createImage for ImageProducer sources.
 */
public class ImageInverse extends Canvas {
    
    String strImg1;
    String strImg2;
    /**
     * Number of blend steps used by updateImageDigitize as its divisor; the eight-argument
     * constructor sets it from the command line.
     */
    int nrOfImg = 0;

    ImageInverse()
    {
        
    }

    /**
     * Despite its name, this returns the colour negative of src: each channel becomes 255 minus
     * its value, so (200, 30, 0) becomes (55, 225, 255). As a side effect it sets the shared width
     * and height fields to the source size.
     */
    public Image ImageToBlackWhite(Image src)
{
    Object junk = null;
    int h = src.getHeight(null);
    int w = src.getWidth (null);
   height = h;
   width = w;
   int size = width * h;
   int[][] rooster2 = new int[width][h];

   int pixelsx[] = new int[size];
   int pixelsz[] = new int[size];
   MemoryImageSource imgsourcez = new MemoryImageSource(width, height, pixelsx, 0, width);
   imgsourcez.setAnimated(true);
  
    int counter = 0;
     try {
           // The grab fills pixelsx row by row with a scan width of w, so pixelsx holds all w*h
           // pixels in order.
           pgObj = new PixelGrabber(src, 0, 0, w, h, pixelsx, 0, w);
           
           pgObj.grabPixels();
           // Both loops together run w*h times and counter walks the flat array in order, so the
           // outer/inner order does not change which pixel is read.
           for(int i=0; i<w; i++)
           {
               int j;
            for(j=0; j<h; j++)
           {
               // Color(int) ignores the alpha byte, and the Color built below always has alpha
               // 255, so every output pixel is opaque.
               Color orgc = new Color(pixelsx[counter]);
       int r = orgc.getRed();
       int g = orgc.getGreen();
       int b = orgc.getBlue();
       
       //  Construct new colour with newRGB values.
       int newRed = 255-r;
       
       int newGreen = 255-g;
       int newBlue = 255-b;
       int newRGB = new Color(newRed, newGreen, newBlue).getRGB();
       
       pixelsz[counter] = newRGB;
       counter++;        
           }
           }
                }
                catch(InterruptedException e) {}
       
       // The inverted pixels are wrapped in a fresh producer with the same row layout as the grab
       // and turned into an Image through the default toolkit.
       MemoryImageSource imgsource2 = new MemoryImageSource(width, h, pixelsz, 0, width);
       Toolkit tk = Toolkit.getDefaultToolkit();
       return tk.createImage(imgsource2);

}

 /**
  * Nearest-neighbour scaling: destination pixel (row i, column j) copies source pixel
  * ((int)(yfactor*i), (int)(xfactor*j)). A null source throws NullPointerException, and an
  * IllegalArgumentException is thrown only when both target sizes are zero or negative.
  */
 public Image resizex(BufferedImage source, int destWidth, int destHeight , Object ih){   
        if(source == null)
            throw new NullPointerException("source image is NULL!");
        if(destWidth <= 0 && destHeight <= 0)
            throw new IllegalArgumentException("destination width & height are both <=0!");
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Source pixels per destination pixel: an 800-pixel-wide source scaled to 400 gives 2.0,
        // so destination column 3 reads source column 6.
        double xfactor = (double)sourceWidth/(double)destWidth;
        double yfactor = (double)sourceHeight/(double)destHeight;
        int dst_pixels[] = new int[destWidth*destHeight];
        for (int j=0;j<dst_pixels.length; j++)
{
}
        int src_pixels[] = new int[source.getWidth()*source.getHeight()];
        
        MemoryImageSource imgsrc;
        imgsrc = null;
         try {
MediaTracker tracker = new MediaTracker(this);
tracker.addImage(source,1);
try{
// Waits up to 10 seconds for the source; a timeout only prints a message and the method carries on
// with the grab.
if (!tracker.waitForID(1, 10000))
{
 System.out.println("Load error.");
}
}
catch (InterruptedException e) { System.out.println( e); }
// mat2 is indexed [row][column] and is filled row-major from the flat grab buffer.
int mat2[][] = new int[source.getHeight()][source.getWidth()];
       // The producer wraps dst_pixels directly, so the values written into that array below are
       // the ones createImage later reads.
       imgsrc = new MemoryImageSource( destWidth, destHeight, dst_pixels, 0, destWidth);
       imgsrc.setAnimated(true);
        
 PixelGrabber pgx = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), src_pixels, 0, source.getWidth());
           
           pgx.grabPixels();
        int counter = 0;
        
        for(double i=0.0; i<source.getHeight(); i++)
        {
            for(double j=0.0; j<source.getWidth(); j++)
            {
                Color argb = new Color( src_pixels[counter] );
 mat2[(int)i][(int)j] = argb.getRGB();

                counter++;
            }
        }
         counter = 0;
        for(double i=0.0; i<destHeight; i++)
        {
            for(double j=0.0; j<destWidth; j++)
            {
                // The cast truncates, so the index stays below the source size whenever the
                // destination size is positive.
                int xx1 = (int)(xfactor * j);
                int yy1 = (int)(yfactor * i);
                Color col;
                col = new Color(mat2[yy1][xx1]);
                dst_pixels[counter] = col.getRGB();
                counter++;
             }
        }
  
         } catch(InterruptedException e) { System.out.println("EEN " + e);}
       new MemoryImageSource( destWidth, destHeight, dst_pixels, 0, destWidth);
       //  ok now create a new image using our modified pixel array
       return createImage(imgsrc);  
 }
 
 /**
  * Output path used by the constructor when it saves the inverted image.
  */
 String fileName = "avg";
 double dst_factor;
/**
 * Arguments by position: 0 input path, 1 step count, 2 output file, 3 and 6 are passed through to
 * the constructor, 4 a DecimalFormat pattern, 5 a frame offset, 7 and 8 the target width and
 * height, 9 an integer passed to the constructor.
 */
public static void main(String args[]) {
    Object junk = null;
    try{
            
           // Any exception in this first block, such as a missing argument or an unreadable file,
           // is swallowed silently and the program goes on to the constructor.
           Image img = ImageIO.read(new File(args[0]));
                   int diffxz = 0;
                   int w1 = 0;
                   int w2 = 0;
                   w1 = img.getWidth(null) >=  img.getHeight(null) ? img.getWidth(null) : img.getHeight(null);       
                   w2 = 808;
                   diffxz = w1-w2;
                   {
                   java.awt.image.BufferedImage srccx = new BufferedImage(	Integer.parseInt(args[7]),	Integer.parseInt(args[8]), java.awt.image.BufferedImage.TYPE_INT_RGB);
                 Graphics2D gc = srccx.createGraphics();
                 gc.drawImage(img, 0, 0, null);
                 // The input file is read again and scaled to the size in args[7] by args[8].
                 Image imgz = new ImageLighten().resizex(ImageIO.read(new File(args[0])), Integer.parseInt(args[7]), Integer.parseInt(args[8]),null);
                  try {
                BufferedImage resized = new BufferedImage(Integer.parseInt(args[7]), Integer.parseInt(args[8]), BufferedImage.TYPE_INT_RGB);
                resized.createGraphics().drawImage(imgz, 0, 0, null);
                // Overwrites the input file with the resized JPEG; this must finish first because
                // the constructor reads args[0] again when the name ends in "jpg".
                writeJPEG(resized, args[0]);
            } catch (IOException e) {
                    e.printStackTrace();
            } 
                   }
        }  catch(Exception e){}
        try {

            // The constructor does all of the inversion and saving work; the returned object is
            // not used further.
            ImageInverse iz = new ImageInverse(args[0], Integer.parseInt(args[1]), args[2], args[3], args[4], Integer.parseInt(args[5]), args[6], Integer.parseInt(args[9]));
        } catch (Exception e) {e.printStackTrace(); }

}

    /**
     * Uses the first writer ImageIO offers for "JPG" with explicit quality 0.95; if no writer is
     * registered, nothing is written and no error is raised.
     */
    public static void writeJPEG(java.awt.image.BufferedImage bimg, String fileToSave) throws IOException {
        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
        if (iter.hasNext()) {
                ImageWriter writer = (ImageWriter)iter.next();
                ImageWriteParam iwp = writer.getDefaultWriteParam();
                iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                iwp.setCompressionQuality(0.95f);
                File file = new File(fileToSave);
                FileImageOutputStream output = new FileImageOutputStream(file);
                try {
                    writer.setOutput(output);
                    IIOImage image = new IIOImage(bimg, null, null);
                    writer.write(null, image, iwp);
                } finally {
                    output.close();
                    writer.dispose();
                }
        }
    }
 /**
  * Same nearest-neighbour scaling as resizex, with the same argument checks, but a load timeout or
  * interruption is ignored without any message.
  */
 public Image resize(BufferedImage source, int destWidth, int destHeight , Object ih){   
        if(source == null)
            throw new NullPointerException("source image is NULL!");
        if(destWidth <= 0 && destHeight <= 0)
            throw new IllegalArgumentException("destination width & height are both <=0!");
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        double xfactor = (double)sourceWidth/(double)destWidth;
        double yfactor = (double)sourceHeight/(double)destHeight;
        int dst_pixels[] = new int[destWidth*destHeight];
        for (int j=0;j<dst_pixels.length; j++)
{
}
        int src_pixels[] = new int[source.getWidth()*source.getHeight()];
        
        MemoryImageSource imgsrc;
        imgsrc = null;
         try {
MediaTracker tracker = new MediaTracker(this);
tracker.addImage(source,1);
try{
if (!tracker.waitForID(1, 10000))
{
}
}
catch (InterruptedException e) {  }
int mat2[][] = new int[source.getHeight()][source.getWidth()];
       imgsrc = new MemoryImageSource( destWidth, destHeight, dst_pixels, 0, destWidth);
       imgsrc.setAnimated(true);
        
 PixelGrabber pgx = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), src_pixels, 0, source.getWidth());
           
           pgx.grabPixels();
        int counter = 0;
        
        for(double i=0.0; i<source.getHeight(); i++)
        {
            for(double j=0.0; j<source.getWidth(); j++)
            {
                Color argb = new Color( src_pixels[counter] );
 mat2[(int)i][(int)j] = argb.getRGB();

                counter++;
            }
        }
         counter = 0;
        for(double i=0.0; i<destHeight; i++)
        {
            for(double j=0.0; j<destWidth; j++)
            {
                // Example: a 300x200 source scaled to 150x100 gives factors of 2.0, so destination
                // (row 10, column 20) copies source (row 20, column 40).
                int xx1 = (int)(xfactor * j);
                int yy1 = (int)(yfactor * i);
                Color col;
                col = new Color(mat2[yy1][xx1]);
                
                dst_pixels[counter] = col.getRGB();
                counter++;
             }
        }
  
         } catch(InterruptedException e) { }
       new MemoryImageSource( destWidth, destHeight, dst_pixels, 0, destWidth);
       //  ok now create a new image using our modified pixel array
       return createImage(imgsrc);  
 }
 /**
  * Prepares the grids used by the pixel methods and must run before restoreOriginalBgImage,
  * updateCopyGrid or difuseShow, whose loops index these arrays. All three image fields refer to
  * the same img.
  */
 public void init(Image img)
 {
     memimg = img;
    
    memimg2 = img;
    memimgORG = img;
    MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(memimg,1);
        tracker.addImage(memimg2,1);

        try
        {
            // A load that does not finish within 10 seconds ends the whole process with
            // System.exit(1).
            if (!tracker.waitForID(1, 10000))
            {
                System.out.println("Load error.");
                System.exit(1);
            }
        }
        catch (InterruptedException e)
        {
            System.out.println(e);
        }
        int h = img.getHeight(null);
       int w = img.getWidth (null);
       
      height = h;
      width = w;
      size = width*height;
      // Each grid is indexed [row][column]: rooster is the displayed copy, copyrooster the working
      // copy changed by difuseShow, and originalPixels the untouched reference used by
      // restoreOriginalBgImage.
      rooster =  new int[height][width];
copyrooster =  new int[height][width];
originalPixels =  new int[height][width];
          pixels = new int[size];
         imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
      imgsrc.setAnimated(true);
      
          // This replaces the array allocated above with a new one of width*height pixels in
          // row-major order.
          pixels = getImagePixels(memimg);
        int counter = 0;
       
                    for(int i=0; i<height; i++)
                    {
                        for(int j=0; j<width; j++)
                        {
                                // Round-tripping through Color stores every grid entry with alpha
                                // forced to 255.
                                Color col = new Color(pixels[counter]);
                            rooster[i][j] = col.getRGB();
                            copyrooster[i][j] = col.getRGB();
                            originalPixels[i][j] = col.getRGB();
                            counter++;
                            

    }
    }

 }
 
  /**
   * Construct an object of this class
   */
  ImageInverse(String strImgx, int nrOfImg, String fileName, String strFrom, 
  String strTo, int delta, String strAct, int random ){
  this.nrOfImg = nrOfImg;
  this.fileName = fileName;
    try {
        Object junk = null;
        
        
        // A name ending in "jpg" is read as given; any other value is treated as a prefix for a
        // numbered frame name.
        if(strImgx.substring(strImgx.length()-3, strImgx.length()).equals("jpg")) {
 

            memimg  = ImageIO.read(new File(strImgx));
            memimg = ImageToBlackWhite(memimg);
         }
        
        else
        {

         
          String formatStr = strTo;
          DecimalFormat df = new DecimalFormat(formatStr); 
          // Example: pattern "000", delta 4 and prefix "frame" give "frame005.jpg", because the
          // number formatted is delta+1.
          int counter = delta+1;
          String modName=df.format(counter);
          String nrOfImage = strImgx;
          String completeName = nrOfImage + modName + ".jpg";
          
          System.out.println(completeName);
          memimg  = ImageIO.read(new File(completeName));
          memimg = ImageToBlackWhite(memimg);
        

         }
        
        width = memimg.getWidth(null);
        height = memimg.getHeight(null);
        
        // The inverted image is drawn into an RGB buffer so ImageIO can encode it; the file name
        // is taken from the fileName field.
        BufferedImage dest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dest.createGraphics();
        g.drawImage(memimg, 0, 0, null);
        File destination = new File(""+this.fileName);
            maincounter++;
            try {
                ImageIO.write(dest, "jpg", destination);
            } catch (IOException e) {
                e.printStackTrace();
            }
         }
  
  catch(Exception e) {System.out.println(e.toString());}
 }
  /**
   * Returns the image's pixels as a flat row-major array of width*height ARGB ints; on a grab
   * failure the stack trace is printed and the array is returned with any entries not grabbed left
   * at 0.
   */
  public int[] getImagePixels (Image image) 
  {
    int w = image.getWidth(null);
    int h = image.getHeight(null);
    int[] pixels = new int[w*h];
    
    try 
   {
      PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, w, h, pixels, 0, w);
      pixelgrabber.grabPixels(0);
    } 
  catch (Exception e) 
  {
  e.printStackTrace();
  }
return pixels;
}
  
  /**
   * Always returns null; the factor is ignored.
   */
  public Image getCombinedImage(double dx_factor)
    {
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
/**
 * Counter that starts at 1000 and is incremented once per constructor save and once per
 * updateImageDigitize call.
 */
int maincounter = 1000;
int effectRotator = 1;
private int x0; 
private int y0;
private Image   background;
private Image   offscreen;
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
  * Builds one frame of a linear blend from originalPixels2 toward originalPixels: each channel is
  * colx + (colz - colx) * colcounter / nrOfImg. For example, red 100 blending toward 200 with
  * nrOfImg 4 and colcounter 1 gives 125. The parameter mx is not read.
  */
 private void updateImageDigitize(int mx)
  {
  // colcounter runs from 0 up to nrOfImg - 1 and wraps back to 0 when it reaches nrOfImg, so the
  // blend restarts after each full cycle.
  if(this.colcounter==this.nrOfImg)
  {   this.colcounter = 0;  
  }
   this.maincounter++;
    
           int[] pixelsz = new int[width*height];
  
                int counter = 0;

                for(int i=0; i<width; i++)
                {
                    for(int j=0; j<height; j++)
                    {
                        Color colz = new Color(originalPixels[i][j]);
                        Color colx = new Color(originalPixels2[i][j]);
                        
                        double clxr = (colz.getRed()-colx.getRed());
                        double clxg = (colz.getGreen()-colx.getGreen());
                        double clxb = (colz.getBlue()-colx.getBlue());
                        double addClxR = clxr/(double)this.nrOfImg;
                       
                        double addClxG = clxg/(double)this.nrOfImg;
                        double addClxB = clxb/(double)this.nrOfImg;
                        double addRed = colx.getRed()+(addClxR*this.colcounter);
                        double addGreen = colx.getGreen()+(addClxG*this.colcounter);
                        double addBlue = colx.getBlue()+(addClxB*this.colcounter);
                        // A channel outside 0..255 is set to 0 rather than clamped to the nearest
                        // limit.
                        if(addRed>255 || addRed<0)
                        {
                            addRed = 0.0;
                        }
                        if(addGreen>255 || addGreen<0)
                        {
                            addGreen=0.0;
                        }
                        if(addBlue>255 || addBlue<0)
                        {
                            addBlue = 0.0;
                        }
                       
                        copyrooster[i][j] = new Color((int)(addRed),(int)(addGreen),(int)(addBlue)).getRGB();

                               
                        pixelsz[counter] = copyrooster[i][j];
                    
                                        
                        counter++;

                    }
                }
                this.colcounter++;
  }

  /**
   * Returns the default configuration of the default screen; GraphicsEnvironment throws
   * HeadlessException here when no display is available.
   */
  public static GraphicsConfiguration getDefaultConfiguration(){
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
       GraphicsDevice device = env.getDefaultScreenDevice();
           return device.getDefaultConfiguration();
   }
  
    
  /**
   * Resets rooster, copyrooster and the flat pixels array to the values init stored in
   * originalPixels, undoing any difuseShow changes.
   */
  public void restoreOriginalBgImage()
  {
                int counter = 0;
           
                for(int i=0; i<height; i++)
                {
                    for(int j=0; j<width; j++)
                    {
                        rooster[i][j] = originalPixels[i][j];
                        copyrooster[i][j] = originalPixels[i][j];
                        pixels[counter] = originalPixels[i][j];
                        counter++;

                    }
                }
  }
  /**
   * Step index for updateImageDigitize, kept between calls.
   */
  int colcounter = 0;
  /**
   * Publishes the working grid: copies copyrooster into rooster and into the flat pixels array in
   * row-major order.
   */
  public void updateCopyGrid()
  {
                int counter = 0;

                for(int i=0; i<height; i++)
                {
                    for(int j=0; j<width; j++)
                    {
                        rooster[i][j] = copyrooster[i][j];
                        pixels[counter] = copyrooster[i][j];
                        counter++;
                        
                    }
                }
  }
  /**
   * Shifts every channel of the working grid by dfx using strOp ("+" or "-") and publishes the
   * result; repeated calls add up because each one starts from the current copyrooster.
   */
  public void difuseShow(double dfx,  
                         double dfy,
                         String strOp)
  
  {
     updateDifuseShow(dfx, dfy, strOp);

  }
  
  private final static int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;
  
  
  /**
   * Normal probability density with mean 0: 1/(sigma*sqrt(2*pi)) * e^(-x*x/(2*sigma*sigma)), so x
   * = 0 and sigma = 1 give about 0.3989. It also prints the exponent, and a sigma of 0 makes the
   * double arithmetic yield Infinity or NaN.
   */
  double getGaussian(double x, double sigma) {

       double ret = 0;
       
        ret = 1 / (sigma * Math.sqrt(2*Math.PI)) * Math.pow(Math.E, -( (x*x)/(2*sigma*sigma) ) );
        System.out.println(-( (x*x)/(2*sigma*sigma) ));
        return ret;
}
  
  /**
   * Adds ("+") or subtracts ("-") blurPixels from each channel, truncates the result to int and
   * clamps it to 0..255. Example: red 250 plus 10.7 gives 260, which is clamped to 255. For any
   * other strOp the result is null. The angle argument does not affect the result.
   */
  private Color getCalcultaedColor(double blurPixels, double angle,
                          Color colX, String strOp)
  {  
      Color outRGB = null;
           int pc = 0;
                    
                   
                    int colR = 0;
                    int colG = 0;
                    int colB = 0;


                   // Both branches use equals, so a null strOp throws NullPointerException.
                   if(strOp.equals("+"))
                   {
                         colR = (int)(colX.getRed()+blurPixels);
                          if(colR>255)
                          {
                              colR = 255;
                          }
                          if(colR<0)
                          {
                              colR = 0;
                          }

                        colG = (int)(colX.getGreen()+blurPixels);
                        if(colG>255)
                        {
                            colG = 255;
                        }
                        if(colG<0)
                        {
                            colG = 0;
                        }
                        
                        colB = (int)(colX.getBlue()+blurPixels);
                        if(colB>255)
                        {
                            colB = 255;
                        }
                        if(colB<0)
                        {
                            colB = 0;
                        }
                        outRGB = new Color(
                        colR,
                        colG,
                        colB);
                  } 
                   
                   if(strOp.equals("-"))
                   {
                         // Truncation moves toward zero, so 5 minus 5.5 gives (int)-0.5, which is
                         // 0, before the clamp runs.
                         colR = (int)(colX.getRed()-blurPixels);
                          if(colR>255)
                          {
                              colR = 255;
                          }
                          if(colR<0)
                          {
                              colR = 0;
                          }

                        colG = (int)(colX.getGreen()-blurPixels);
                        if(colG>255)
                        {
                            colG = 255;
                        }
                        if(colG<0)
                        {
                            colG = 0;
                        }
                        
                        colB = (int)(colX.getBlue()-blurPixels);
                        if(colB>255)
                        {
                            colB = 255;
                        }
                        if(colB<0)
                        {
                            colB = 0;
                        }
                        outRGB = new Color(
                        colR,
                        colG,
                        colB);
                  } 
              
                                
          
           return outRGB;

  }
  
  
  /**
   * Applies getCalcultaedColor to every working pixel in place. dfy goes in as the angle argument
   * and has no effect. A strOp other than "+" or "-" makes col1 null, so getRGB throws on the
   * first pixel.
   */
  private void updateDifuseShow(double dfx,  
                         double dfy,
                         String strOp)
  {
 
         for(int i=0; i<height; i++)
                {
                    for(int j=0; j<width; j++)
                    {
                        Color col = new Color(copyrooster[i][j]);
                        Color col1 = getCalcultaedColor(dfx, dfy, col, strOp);
                        copyrooster[i][j] = col1.getRGB();

                    }
                }
           // The change is visible in rooster and pixels only after this copy.
           updateCopyGrid();

  }
  
 
  
  /**
   * Copies an Image into a new BufferedImage of type TYPE_INT_RGB.
   */
  public BufferedImage bufferImage(Image image) {
                // This code ensures that all the pixels in the image are loaded
                return bufferImage(image, DEFAULT_IMAGE_TYPE);
  }
  
  /**
   * Draws image into a new BufferedImage of imageType at the image's reported size; if that size
   * is still unknown (-1), the BufferedImage constructor throws IllegalArgumentException.
   */
  public BufferedImage bufferImage(Image image, int imageType) {
                // This code ensures that all the pixels in the image are loaded
                BufferedImage result = new BufferedImage(image.getWidth(null), 
                                                                                 image.getHeight(null), imageType);
                result.createGraphics().drawImage(image, null, null);		
                waitForImage(result);
                return result;
  }
  
    /**
     * Polls every 300 ms while neither dimension is marked done. A BufferedImage always reports
     * its size, so both flags start true and the loop exits without sleeping.
     */
    private void waitForImage(BufferedImage result) {
                // Holder object for the two flags, so the anonymous observers, which can only
                // capture effectively final locals, can still update them.
                final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
                imageLoadStatus.widthDone = result.getWidth() >= 0;
                imageLoadStatus.heightDone = result.getHeight() >= 0;
                result.getHeight(new ImageObserver() {
                                public boolean imageUpdate(Image img, int infoflags,
                                                                           int x, int y, int width, int height) {
                                                // Only a flag value exactly equal to ALLBITS counts
                                                // as done; combined flag values leave the status
                                                // unchanged.
                                                if (infoflags == ImageObserver.ALLBITS) {
                                                                imageLoadStatus.heightDone = true;
                                                                return true;
                                                }
                                                return false;
                                }
                });
                result.getWidth(new ImageObserver() {
                                public boolean imageUpdate(Image img, int infoflags,
                                                                           int x, int y, int width, int height) {
                                                if (infoflags == ImageObserver.ALLBITS) {
                                                                imageLoadStatus.widthDone = true;
                                                                return true;
                                                }
                                                return false;
                                }	
                });
                while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone ) {
                                try {
                                                Thread.sleep(300);
                                } catch (InterruptedException e) {
                                }
                }
  }
  
  /**
   * Monitors the status of the loading images
   */
  
    class ImageLoadStatus {
                /**
                 * Set either from the size check in waitForImage or by the observer callbacks.
                 */
                public boolean widthDone = false;
                public boolean heightDone = false;
    }
  
}
