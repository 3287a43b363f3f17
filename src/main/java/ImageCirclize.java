/*
 * Turns one picture into a numbered series of JPEG frames in which the image is rebuilt from ever
 * larger tiles, each drawn as a circle in its average colour. The constructor does all the work.
 * It first scales the source file to w by h and writes it back over itself. It then loads the
 * frame and fills the pixel grids with init. For each step it calls updateImage with a growing
 * tile size and saves the drawn image. The grids are shared state: rooster is read, copyrooster is
 * written, and updateCopyGrid copies the result back, so each frame is built from the one before.
 * Other helpers blend, blur or reset the same grids, and main passes its eleven arguments straight
 * to the constructor.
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
 * Extends Canvas so that it can act as the ImageObserver and MediaTracker component, and so that
 * it can turn a MemoryImageSource into an Image with createImage.
 */
class ImageCirclize extends Canvas {
    String strImg1, strImg2;
    /**
     * Number of blend steps used by updateImageDigitize; the constructor sets it to amount.
     */
    int nrOfImg;
    /**
     * Prefix of every written frame name; the constructor replaces this default with fileN.
     */
    String fileName = "avg";
    double dst_factor;

    /**
     * Arguments in order: source path, number of steps, final tile width and height, output
     * prefix, numbering direction ("+" or "-"), DecimalFormat pattern, frame index, start number,
     * and target width and height. Any exception in the first block is swallowed, so a source that
     * cannot be read skips the rescale and goes straight to the frame loop.
     */
    ImageCirclize( String imag, int amount, int tileWidth, int tileHeight, final String fileN,
                    String subx, String format, int fotocount, int startnr, int w, int h  ) {
       //prepare 
       BufferedImage combined;
         Image img=null, img1=null;
         try { 
           // The resize below reads the file a second time. The whole step then overwrites this
           // same path with a w by h JPEG, so the later read of a "jpg" path gets the rescaled
           // picture.
           img = ImageIO.read( new File ( imag ) ); 
           int width = img.getWidth( null );
           int height = img.getHeight( null );       
           BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
           Graphics g = bi.createGraphics();
           g.drawImage(img, 0,0, this );
          // resize samples nearest pixels and does not use the interpolation hint passed here.
          img1 = resize( ImageIO.read( new File ( imag ) ) , w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage img13 = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
            Graphics g13 = img13.createGraphics();
            g13.drawImage(img1, 0,0, this );
            try {
                // Written with the default JPEG quality of ImageIO, not the 0.95 of writeJPEG.
                ImageIO.write(img13, "jpg", new File ( imag ));
            } catch (Exception e) { System.out.println( "Fout in:"+e.toString() ); }

         }catch (Exception e) {
      }

        nrOfImg = amount;
        fileName = fileN;
        try {
            //not a jpg: read a numbered frame instead
            if( ! imag
                              .substring( imag.length() - 3, imag.length() ).equals( "jpg" ) ) {
                // The suffix test is case-sensitive, so a path ending in "JPG" also takes this
                // numbered branch. With pattern "000" and fotocount 4 the file read is the path
                // followed by "005.jpg".
                DecimalFormat df = new DecimalFormat( format );
                String index = df.format( -0 + fotocount+1 );
                String imnames1=imag + index + (".jpg");
                memimg = ImageIO.read(new File ( imnames1 ));
             }else{
                memimg = ImageIO.read(new File ( imag ));
             }
             // These assign the fields, because the locals of the same name went out of scope with
             // the first try block.
             width = memimg.getWidth( null );
             height = memimg.getHeight( null );
             // Every frame is drawn into this one image through g, and it is written out again
             // after each step.
             combined = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);
             Graphics2D g = combined.createGraphics();
             double equal_step = 2.0 / amount;
             
            //create pictures
            if( imag.substring( imag.length() - 3, imag.length() ).equals( "jpg" ) ) {
                   memimg = ImageIO.read(new File ( imag ));
                }
             // Must run before the loop, because updateImage averages the rooster grid that init
             // builds from memimg.
             init(memimg);               
             // Runs amount+1 times, so mcalc goes from 0 to 1 and the last frame uses tiles of
             // tileWidth by tileHeight. With amount 10 and tileWidth 200, frame 5 gets tiles 100 wide.
             for ( int i = 0 ; i <=  amount ; i++) { 
                    // mcalc is the fraction of the final tile size; with amount 4, i runs 0 to 4
                    // and mcalc takes the values 0, 0.25, 0.5, 0.75 and 1.
                    double mcalc = (1.0*i)/(1.0*amount);
                    int whole = (int) mcalc;
                    int tile_w = (int) (mcalc * tileWidth);
                    int tile_h =(int) (mcalc * tileHeight);
                    // Tiles no wider than amount pixels collapse to 1 by 1, which keeps both sizes
                    // at least 1 so updateImage's loops advance and its division is nonzero. With
                    // amount 10 and tileWidth 200 only frame 0 does this; frame 1 already jumps to 20.
                    if ( tile_w <= amount ) { tile_w = 1;tile_h=1;}
                    // tile_h falls back to 1 on its own when tileHeight is small, while tile_w can
                    // stay large.
                    if ( tile_h <= amount ) { tile_h = 1; }
                    // updateImage ends by copying its result into rooster. Frame i therefore
                    // averages the tiles of frame i-1, not the untouched picture.
                    updateImage( i,  tile_w, tile_h , memimg, g );
                    
                    File file = null;
                    // With fileName "out", startnr 0 and amount 10, frame 3 is named out.1003.jpg
                    // under "+". Under "-" it is named out.1007.jpg, so the series counts down.
                    // The 1000 offset keeps the numbers four digits long for small start values.
                    if (subx.equals("+"))
                        file =   new File("" + fileName + "." + ((1000+startnr) + i) + ".jpg" );
                    if (subx.equals("-"))
                        file =   new File("" + fileName + "." + ((1000+startnr) +amount-i) + ".jpg" );                   
                    // Together with the increment inside updateImage, this raises maincounter by
                    // two per frame.
                    maincounter++;
                    try {
                        ImageIO.write(combined, "jpg", file );
                    } catch (IOException ie) { ie.printStackTrace(); }                   
             }
        } catch (Exception e) {
            // Prints any failure, such as a missing numbered frame or a path shorter than three
            // characters, and the remaining frames are skipped.
            e.printStackTrace();
        }
    }
    
    //draw averaged tiles as circles
    public Image updateImage (  double fx , int horizontal, int vertical, Image imx, Graphics gx) {
        Image out=null;       
        int e;
        int width = imx.getWidth(null);
        int height = imx.getHeight(null);
        
        // Clears both the grid and the drawing surface to black first. Parts of a tile that its
        // circle does not reach therefore stay black in the saved frame: a 20 pixel tile gets a
        // circle 12 pixels wide.
        for( int i=0;i<height;i++) {
           for (int j=0;j<width;j++) {
               copyrooster[i][j]=( Color.black ).getRGB();
               gx.setColor( Color.black );gx.drawLine(j,i,j+1,i);
           }
        }
        
        //wiggle
        maincounter++;
        if(width>=height){
            e=(int)(width/2 + width/2 *Math.sin(maincounter*0.01));        
        }else{e=(int)(height/2 + height/2 *Math.sin(maincounter*0.01));   };
        
               int v=(int)fx;       
               int dst1_h=0,dst1_w=0;
               // A tile is drawn only if it ends before the last row and column. With height 100
               // and vertical 30 the rows start at 0, 30 and 60, since 90 is not below 69. That
               // leaves dst1_h at 60.
               for (int i=0;i<height-vertical-1;i+=vertical) {
                for (int j=0;j<width-horizontal-1;j+=horizontal) {                
                 double av_r=0, av_b=0, av_g=0;
                 // Records the origin of the last tile drawn; the three edge passes below start
                 // from these values.
                 dst1_h=i;dst1_w=j;
                 for (int k=i;k<i+vertical;k++) {
                  for (int l=j;l<j+horizontal;l++) {
                    Color c = new Color ( rooster[k][l] );
                    av_r+=c.getRed();
                    av_b+=c.getBlue();
                    av_g+=c.getGreen();
                  }
                 }
                 // Each channel is the integer-truncated mean over horizontal times vertical
                 // pixels. The nonzero sizes set in the constructor keep this division defined.
                 Color c0=new Color ( (int) (av_r/(horizontal*vertical)),
                                (int) (av_g/(horizontal*vertical)),
                                (int) (av_b/(horizontal*vertical)) );        
                    // The circle is anchored at the tile's top-left corner, and its diameter,
                    // vertical/2+2, is 52 for a 100 pixel tile.
                    gx.setColor( c0 );gx.fillOval(j,i,vertical/2+2,vertical/2+2);    
                  for (int k=i;k<i+vertical;k++) {
                   for (int l=j;l<j+horizontal;l++) {                           
                      // The grid gets the full tile in the average colour, even though only a
                      // circle was drawn.
                      copyrooster[k][l]=( c0 ).getRGB();
                   }
                 }
                }
               }
               
             // The step equals the remaining height, so this runs at most once. It covers a bottom
             // band from dst1_h to the last row, overlapping the last tile row: rows 60 to 99 in
             // the example above. If no tile row fitted, dst1_h stays 0 and the band spans the
             // whole height.
             for (int i=dst1_h;i<height-1;i+=(height-dst1_h)) {
              // The band follows the tile columns; the strip past the last full column is left to
              // the corner pass.
              for (int j=0;j<width-horizontal-1;j+=horizontal) {               
                 double av_r=0, av_b=0, av_g=0;
                 int counter=0;                 
                 for (int k=i;k<i+(height-dst1_h);k++) {
                   for (int l=j;l<j+horizontal;l++) {
                     Color c = new Color ( rooster[k][l] );
                     av_r+=c.getRed();
                     av_b+=c.getBlue();
                     av_g+=c.getGreen();
                   counter++;
                   }
                 }
                
                  // counter equals the band height times horizontal, so this is a plain mean over
                  // the band cell.
                  int r = (int)(av_r/counter);
                  int b = (int) (av_b/counter);
                  int g =  (int) (av_g/counter);
                  gx.setColor( new Color(r,g,b)  );gx.fillOval(j,i,vertical/2+2,vertical/2+2);   
                  for (int k=i;k<i+(height-dst1_h);k++) {
                  for (int l=j;l<j+horizontal;l++) {                           
                        Color c =   new Color (r,g,b);
                      copyrooster[k][l]=( c ).getRGB();
                  }
                 }
               }
                
               }
               // Right-hand band: for each tile row, one cell from dst1_w to the last column,
               // which again overlaps the last tile column.
               for (int i=0;i<height-vertical-1;i+=vertical) {
            for (int j=dst1_w ;j<width-1;j+=(width-dst1_w)  ) {
                // put a circle on a image
                double av_r=0, av_b=0, av_g=0;
                int counter=0;
                
                for (int k=i;k<i+vertical;k++) {                
                   for (int l=j;l<j+(width-dst1_w);l++) {
                     Color c = new java.awt.Color ( rooster[k][l]);
                     av_r+=c.getRed();
                     av_b+=c.getBlue();
                     av_g+=c.getGreen();
                     counter++;
                   }
                 }
                
                 int x1 = (int) (av_r/counter);
                 int x2 = (int) (av_b/counter);
                 int x3 =  (int) (av_g/counter);
                 // x1 holds red, x2 blue and x3 green, so this order still passes red, green and
                 // blue.
                 gx.setColor( new Color(x1,x3,x2)  );gx.fillOval(j,i,vertical/2+2,vertical/2+2);   
                 for (int k=i;k<i+vertical;k++) {
                   for (int l=j;l<j+(width-dst1_w);l++) {                           
                        Color c =    new Color (x1,x3,x2);
                        copyrooster[k][l]=( c ).getRGB();
                   }
                 }
               }
               }
             // Corner cell from (dst1_h, dst1_w) to the bottom-right edge, the part neither band
             // pass reached.
             for (int i=dst1_h;i<height-1;i+=(height-dst1_h)) {
              for (int j=dst1_w;j<width-1;j+=(width-dst1_w)) {               
                 double av_r=0, av_b=0, av_g=0;
                 int counter=0;  
                 for (int k=i;k<i+(height-dst1_h);k++) {
                   for (int l=j;l<j+(width-dst1_w);l++) {
                     Color c = new Color ( rooster[k][l] );
                     av_r+=c.getRed();
                     av_b+=c.getBlue();
                     av_g+=c.getGreen();
                   counter++;
                   }
                 }
                
                  int r = (int)(av_r/counter);
                  int b = (int) (av_b/counter);
                  int g =  (int) (av_g/counter);
                  gx.setColor( new Color(r,g,b)  );gx.fillOval(j,i,vertical/2+2,vertical/2+2);   // will draw beyond edge
                  for (int k=i;k<i+(height-dst1_h);k++) {
                     for (int l=j;l<j+(width-dst1_w);l++) {                           
                        Color c =   new Color (r,g,b);
                        copyrooster[k][l]=( c ).getRGB();
                   }
                  }
               }
                
               }
             // Commits copyrooster into rooster and pixels, so the next call averages these
             // colours.
             updateCopyGrid();
             return out;
    }
    
  public static void main(String[] args) {
    // All work happens in the constructor. Fewer than eleven arguments, or a non-numeric count,
    // ends in a printed stack trace.
    try { ImageCirclize ob = new ImageCirclize ( args[0],Integer.parseInt(args[1]),
                                                Integer.parseInt(args[2]),
                                                 Integer.parseInt(args[3]),
                                                 args[4],
                                                 args[5],
                                                 args[6],
                                                 Integer.parseInt(args[7]),
                                                 Integer.parseInt(args[8]),
                                                 Integer.parseInt(args[9]),
                                                 Integer.parseInt(args[10])
                                                      );

       } catch (Exception e) { e.printStackTrace(  );}
  }

     /**
      * Waits up to ten seconds for the image and ends the process if it has not loaded. All three
      * grids are sized [height][width] and filled from the same pixels.
      */
     public void init( Image imgx ) {
        // All three image fields refer to the same Image object.
        memimg = imgx;
        memimg2 = imgx;
        memimgORG=imgx;
        MediaTracker m= new MediaTracker( this );
        m.addImage(memimg,1);m.addImage(memimg2,1);
         try {
          if (!m.waitForID(1,10000)) {System.exit(1);}
        } catch ( InterruptedException e) { ; }
        height   = imgx.getHeight(null);
        width  = imgx.getWidth(null);
         size=width*height;
         rooster  =  new int [height][width];
         copyrooster  =  new int [height][width];
         originalPixels  =  new int [height][width];
         pixels   = new int[size];
         // The source is bound to the array allocated just above; the next line then points pixels
         // at a newly grabbed array.
         imgsrc = new MemoryImageSource(width,height,pixels,0,width);
         imgsrc.setAnimated(true);
         
        // The pixels come back row by row with scan width equal to the image width, so k = i*width
        // + j matches [i][j].
        pixels   = getImagePixels(memimg);
        int k=0;
        for (int i=0;i<height;i++)
         for (int j=0;j<width;j++) {
                 // Rebuilding through Color drops the alpha byte and stores every pixel as fully
                 // opaque.
                 Color c=new Color(pixels[k]);
                 rooster[i][j]=(c.getRGB());
                 copyrooster[i][j]=(c.getRGB());
                 originalPixels[i][j]=(c.getRGB());
                 k++;                
         }
      }

double precision = 1;
int effectCounter = 12;

public Image getCombinedImage(double a){
 return null;
}
    
   
	boolean  started=false;
	/**
	 * Also advanced inside updateImage, where it feeds a sine term.
	 */
	int maincounter =0;//counter for temporal changes
	int effectRotator = 1;
    private int x0,y0;
    private Image background;
    private Image offscreen;
    Graphics og,bufferGraphics;Image imageBuffer;
    Thread anim;
    Image memimg, memimg2,memimgORG;
    MemoryImageSource imgsrc,imgsrc2;
    int pixels[],pixels2[];
    int width,height,size;
    int timesFlag,nextLeft, nextRight, previousXPosition, currentXPosition;
    int centreX, centreY,maxX,maxY;
    int messageDown, messageCountDown;
    int madeFoto[];
    /**
     * Static, so these two counters would be shared by every instance.
     */
    static int maxcv =0, dbk =0;
    Vector v = new Vector(),w=new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();
    int lastx,lasty;
    
    
     double mc=0,auto_counter_max=(0);
     boolean drawAll = false;
    Date picTime;
     Image rawImage;
    PixelGrabber pgObj;
    PixelGrabber pgObj2;
    /**
     * Working grid [row][column] that the averaging passes read; updateCopyGrid refreshes it.
     */
    int rooster[][]; 
    /**
     * Snapshot of the loaded picture; restoreOriginalBgImage and updateImageDigitize read it.
     */
    int originalPixels[][];
    /**
     * copyrooster receives each new frame before it is committed to rooster.
     */
    int copyrooster[][],rooster2[][];
    int originalPixels2[][];
    int copyrooster2[][];
    int imageW;
    int imageH;
    int firstX; 
    int firstY; 
    int secondX;
    int secondY;
    Font drawFont;
    String timeString;
    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;
    
    
     /**
      * Blends from originalPixels2 towards originalPixels, moving one step per call. With reds 100
      * and 200, nrOfImg 10 and colcounter 3, red becomes 100 + 10*3 = 130. colcounter wraps to 0
      * when it reaches nrOfImg, so the blend runs steps 0 to nrOfImg-1.
      */
     private void updateImageDigitize (int frame) {                  
        int counter=0;
        Color c,c1;
        int[] out= new int[width*height];
         if (colcounter==nrOfImg) colcounter=0;
            maincounter++;
         for (int i = 0 ; i <  width ; i ++) {
            for (int j = 0 ; j < height ; j ++) {                     
                   c=new Color(originalPixels[i][j]);                         
                   c1=  new Color (originalPixels2[i][j]);
                   double re_diff = c.getRed() - c1.getRed();
                   double gr_diff = c.getGreen() - c1.getGreen();
                   double bl_diff = c.getBlue() - c1.getBlue();                   
                   double re_step = (re_diff/nrOfImg);
                   double gr_step = (gr_diff/nrOfImg);
                   double bl_step = (bl_diff/nrOfImg);                  
                       double re_new = c1.getRed() + (re_step * colcounter);
                       double gr_new = c1.getGreen() + (gr_step*colcounter);
                       double bl_new = c1.getBlue() + (bl_step*colcounter);                
                       // A channel outside 0 to 255 is set to 0 rather than clamped to the edge.
                       if ( ((re_new > 255) ) || (re_new<0))
                           re_new =0;
                       if ( (gr_new > 255) || (gr_new<0))
                           gr_new =0;
                       if ( (bl_new > 255) || (bl_new<0))
                           bl_new =0;                       
                       Color cn=new Color((int)re_new, (int)gr_new, (int)bl_new );                        
                       copyrooster[i][j]=(cn.getRGB());                      
                       out[counter]=copyrooster[i][j];counter++;
               }          
       }
         colcounter++;
    }
    /**
     * Normal density centred at zero, with the parameter named mean used as the spread. For x = 0
     * and mean = 1 it gives about 0.399.
     */
    double getGaussian (double x, double mean){
               double result=0; 
        return 1/(Math.sqrt(2*Math.PI)*mean) * Math.pow(Math.E,(-(x*x)/(2.0*mean*mean)) );
    }    
    /**
     * grabPixels(0) waits with no time limit. A failure is only printed, and the array is still
     * returned in whatever state it was left.
     */
    public int[] getImagePixels( Image image ) {
        int[] pixels = new int[ image.getWidth( null ) * image.getHeight( null ) ];
        PixelGrabber pg = new PixelGrabber( image, 0, 0, image.getWidth( null ),
                image.getHeight( null ), pixels, 0, image.getWidth( null ) );
        try {  pg.grabPixels(0);
        } catch ( Exception e ) {e.printStackTrace();
        }
        return pixels;
    }
    
    int colcounter=0;
    
        /**
         * Nearest-pixel scaling: each output pixel copies the source pixel at its scaled position.
         * For a 400 pixel wide source and width 200, xs is 2, so output column 7 takes source
         * column 14. Only the case where both sizes are 0 or less is rejected.
         */
        public Image resize( BufferedImage originalImage, int width, int height,Object interpolation) {
            if (null==originalImage) throw new NullPointerException( "source image is NULL!"); 
            if (width<=0 &&  height<=0 ) throw new IllegalArgumentException( "destination width & height are both <=0!");
            
            int ori_width = originalImage.getWidth();
            int ori_height = originalImage.getHeight();
            
            double xs =(double) ori_width / width;
            double ys = (double) ori_height / height;
            
            int[] pixels2   = new int[ height * width ];
            for( int i = 0; i < height * width; i++ ) {
            }            
             int[] pixels    = new int[ originalImage.getWidth() * originalImage.getHeight() ];            
             MemoryImageSource imgsrc3 = null;            
             try {
                 MediaTracker m= new MediaTracker( this );
                 m.addImage(originalImage,1);
	          try {
	          	   if (!m.waitForID(1,10000)) {

                                                }  
                 } catch ( InterruptedException e) { }
                 
                 int rooster2[][]=new int[originalImage.getHeight()][originalImage.getWidth()];                 
                 // The output image is produced from pixels2, so filling that array below is what
                 // sets the result.
                 imgsrc3 = new MemoryImageSource(width,height,pixels2,0,width);
                 imgsrc3.setAnimated(true);
                
                PixelGrabber pixelgrabber = new PixelGrabber( originalImage, 0, 0, originalImage.getWidth( ), originalImage.getHeight( ), pixels, 0, originalImage.getWidth(  ) );
                pixelgrabber.grabPixels( );
            
                int kt=0;
                for (double i=0;i<originalImage.getHeight();i++)
                    for (double j=0;j<originalImage.getWidth();j++) {
                        Color c=new Color(pixels[kt]);
                 rooster2[(int)i][(int)j]=(c.getRGB());                 
                 kt++;
                 }
       
                 kt=0;
                 for (double i=0;i<height;i++)
                     for (double j=0;j<width;j++) {
                         // Casting to int truncates, so sampled positions stay inside the source
                         // when the scale factors are at least one.
                         int x = (int) (xs * j);
                         int y = (int) (ys * i);
                         pixels2[kt]= new Color(rooster2[y][x]).getRGB();
                         kt++;                
                }
            }catch(InterruptedException e){ } 
                new MemoryImageSource(width,height,pixels2,0,width);            
            // Uses the Canvas to turn the memory source into an Image, at the requested size.
            Image result=createImage (imgsrc3);
                return result;
        }
       
        /**
         * Default screen configuration of the local graphics environment; in a headless
         * environment the screen-device lookup throws HeadlessException.
         */
        public static GraphicsConfiguration getDefaultConfiguration() {
            GraphicsEnvironment env =
                    GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice device = env.getDefaultScreenDevice();
            GraphicsConfiguration config = device.getDefaultConfiguration();
            return config;
        } 
                
        /**
         * Resets all working grids and the flat pixel array to the picture loaded by init, in the
         * same row-major order.
         */
        public void restoreOriginalBgImage(){
                   int k2=0;
                   for (int i = 0 ; i <  height ; i ++) {
                       for (int j = 0 ; j < width ; j ++) {
                               rooster[i][j]=originalPixels[i][j];
                               copyrooster[i][j]=originalPixels[i][j];
                               pixels[k2]=originalPixels[i][j];k2++;
                       }}
         }

        
        
 /**
  * Makes copyrooster the current frame, both in the grid that later passes read and in the flat
  * pixel array.
  */
 public void updateCopyGrid(){
                   int k3=0;
                   for (int i = 0 ; i <  height ; i ++)
                        for (int j = 0 ; j < width ; j ++) {                              
                               rooster[i][j]=copyrooster[i][j];                                
                                pixels[k3]=copyrooster[i][j];k3++;                                               
                       }
          }
   
 

    public void difuseShow (double k){
            updateDifuseShow(k);
    }   
    
    /**
     * Blurs interior pixels by averaging nrOfLoops samples per channel. Each sample is taken at
     * random from either the column or the row through the pixel. With nrOfLoops 4, the offsets
     * run from -2 to 1. All reads come from rooster and all writes go to copyrooster, so every
     * pixel sees its unblurred neighbours.
     */
    private void updateDifuseShow (double nrOfLoops){
        for (int i = 0 ; i < height ; i ++) {
            for (int j = 0 ; j < width ; j ++) {                
                //calculate one Filter
                if (((i-(nrOfLoops*0.5))>0) && ((i+nrOfLoops*0.5)<height) 
                        && ((j-nrOfLoops*0.5)>0) && ((j+0.5*nrOfLoops)<width)) {
                        int sum_r=0, sum_b=0, sum_g=0;
                        for (double g=-1*nrOfLoops*0.5 ;g<0.5*nrOfLoops;g+=1){
                            if (Math.random()>0.5) 
                                sum_r+= (new Color((rooster[(int)(i+g)][j]))).getRed();
                            else
                                sum_r+= (new Color((rooster[i][(int)(j+g)]))).getRed();
                                if (Math.random()>0.5) 
                                    sum_g+= (new Color((rooster[(int)(i+g)][j]))).getGreen();
                                else
                                    sum_g+= (new Color((rooster[i][(int)(j+g)]))).getGreen();
                                if (Math.random()>0.5) 
                                    sum_b+= (new Color((rooster[(int)(i+g)][j]))).getBlue();
                                else
                                    sum_b+= (new Color((rooster[i][(int)(j+g)]))).getBlue();
                        }
                         Color cn=new Color((int)(sum_r/nrOfLoops), (int)(sum_g/nrOfLoops), (int)(sum_b/nrOfLoops));                                             
                       copyrooster[i][j]=(  cn.getRGB());
                    }
                }
            }
        updateCopyGrid();
    }
    
    /**
     * Copies any Image into an opaque TYPE_INT_RGB BufferedImage.
     */
    public BufferedImage bufferImage(Image image) {
        return bufferImage(image, DEFAULT_IMAGE_TYPE);
    }
 
    public BufferedImage bufferImage(Image image, int imageType) {
 
        // The width and height of the source must already be known; a value of -1 makes this
        // constructor throw.
        BufferedImage bufferedImage =
                new BufferedImage(image.getWidth(null),
                                  image.getHeight(null), imageType);
        Graphics2D g2 = bufferedImage.createGraphics();
        g2.drawImage(image, null, null);
 
        waitForImage(bufferedImage);
 
        return bufferedImage;
     }
 
     /**
      * A dimension counts as done only when infoflags is exactly ALLBITS. The loop stops once
      * either flag is set or the width is already known, polling every 300 ms.
      */
     private void waitForImage(BufferedImage bufferedImage) {
         final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
 
         // Get height and width to trigger completion of loading of image.
         bufferedImage.getHeight(new ImageObserver() {
             public boolean imageUpdate(Image img, int infoflags,
                                        int x, int y,
                                        int width, int height) {
                 if (infoflags == ImageObserver.ALLBITS) {
                     imageLoadStatus.heightDone = true;
                     return true;
                 }
                 return false;
             }
         });
 
         bufferedImage.getWidth(new ImageObserver() {
             public boolean imageUpdate(Image img, int infoflags,
                                        int x, int y,
                                        int width, int height) {
                 if (infoflags == ImageObserver.ALLBITS) {
                       imageLoadStatus.widthDone = true;
                       return true;
                 }
                 return false;
             }
         });
 
         // Wait until width or height has been loaded for image.
         while (!imageLoadStatus.widthDone &&
                !imageLoadStatus.heightDone && bufferedImage.getWidth(null) < 0) {
             try {
                 Thread.sleep(300);
             } catch (InterruptedException e) {
            }
        }
     }
 
    /**
     * Shared by both observers and the waiting loop. It is held through a final local so the
     * anonymous classes can reach it.
     */
    class ImageLoadStatus {
         public boolean widthDone = false;
        public boolean heightDone = false;
     }
    
       /**
        * Uses the first JPEG writer ImageIO offers, at explicit quality 0.95. If none is
        * registered, the method returns without writing anything.
        */
       public static void writeJPEG( BufferedImage buffImg, String path ) throws IOException {
            Iterator iter = ImageIO.getImageWritersByFormatName( "JPG" );
            if ( iter.hasNext() ) {
                ImageWriter writer = (ImageWriter) iter.next();
                ImageWriteParam iwp = writer.getDefaultWriteParam();
                iwp.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
                iwp.setCompressionQuality( 0.95f );
                File file = new File( path );
                // Opening the stream creates or overwrites the file at path.
                FileImageOutputStream out = new FileImageOutputStream( file );
                try {
                    writer.setOutput( out );
                    IIOImage img = new IIOImage( buffImg, null, null );
                    writer.write( null, img, iwp );
                } finally {
                    // Runs even when write fails, so the file handle is closed and the writer's
                    // resources are released before the exception leaves the method.
                    out.close();
                    writer.dispose();
                }
            }
     }

}
