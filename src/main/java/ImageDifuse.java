/*
 * Turns one source image into a numbered series of JPEG frames in which the picture gradually
 * breaks up into noise. main passes the seven command-line arguments to the constructor. The
 * constructor scales the source to the requested size, writes it back over the source file and
 * reads it again. It then calls init, which copies the pixels into the grids rooster, copyrooster
 * and originalPixels and into the flat array pixels. Each step in updateDifuseShow randomly
 * rotates 2x2 blocks of rooster into copyrooster, and updateCopyGrid copies the result back, so
 * init must run before any step. After a growing number of steps, pixels is wrapped in a
 * MemoryImageSource, drawn into a BufferedImage and saved as one frame.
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
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageDifuse extends Canvas {

	//Class attributes
	String strImg1;
    String strImg2;
    /**
     * Index of the last frame; the constructor writes frames 0 to nrOfImg, so nrOfImg + 1 files.
     */
    int nrOfImg=0;
    /**
     * Prefix of every output file name.
     */
    String fileName="avg";
    double dst_factor;
    
	/**
	 * Main program
	 * @param args bron image (string), aantal img (integer), bestands naam (string), teken (String), breedte(integer), hoogte(integer), nr startnummer (int)
	 */
	public static void main(String[] args){

        // Arguments in order: source image path, last frame index, output prefix, "+" or "-" for
        // rising or falling frame numbers, target width, target height and a start number added to
        // every frame number. Fewer than seven arguments, or a count, size or start number that is
        // not an integer, ends the program with an exception before any work is done.
        new ImageDifuse( args[0] ,Integer.parseInt(args[1]),args[2],args[3],Integer.parseInt(args[4]),Integer.parseInt(args[5]),Integer.parseInt(args[6]));

    }
    
	public static void writeJPEG(BufferedImage image, String file_path) throws IOException {
        // If no JPG writer is registered, the method returns without writing anything and without
        // an error.
        Iterator<ImageWriter> iter = ImageIO.getImageWritersByFormatName("JPG");
        if (iter.hasNext()) {
            ImageWriter writer = iter.next();
            ImageWriteParam iwp = writer.getDefaultWriteParam();
            iwp.setCompressionMode(2);
            iwp.setCompressionQuality(0.95f);
            File imgFile = new File(file_path);
            FileImageOutputStream ios = new FileImageOutputStream(imgFile);
            try {
                writer.setOutput(ios);
                writer.write(null, new IIOImage(image, null, null), iwp);
            } finally {
                // The finally block closes the stream and releases the writer even when write
                // throws; the exception still reaches the caller.
                ios.close();
                writer.dispose();
            }
        }		
      } 

	  /**
	   * Initialise the program.
	   */
	  public void init(java.awt.Image aImage){

		// All three references point to the same image; its pixel data is copied out below, so
		// diffusion steps never change these images.
		memimg=aImage;
		memimg2=aImage;
		memimgORG=aImage;

		// Wait until all memimage is loaded.
	    MediaTracker mt = new MediaTracker(this);
	    mt.addImage(memimg, 1);
	    mt.addImage(memimg2, 1);
	    try{
		  // Waits at most 10000 ms for loading and ends the whole process on timeout; an
		  // interruption is only printed, and setup continues with whatever the image holds.
		  if (!mt.waitForID(1, 10000)) {
			System.out.println("Load error.");
			System.exit(1);
		  }
		}
	    catch (InterruptedException e) {
			 System.out.println(e);
		}	    

	    int hiht1=memimg.getHeight(null);
	    int br1=memimg.getWidth(null); 
	    height=hiht1;
	    width=br1;
	    size=(br1*hiht1);

	    //Assign size
	    rooster=new int[hiht1][br1];
	    copyrooster=new int[hiht1][br1];
	    originalPixels=new int[hiht1][br1];
	    pixels=new int[width*height];
	    
	    // Create an image using the memory image source
	    imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
	    imgsrc.setAnimated(true);

	    // pixels now holds the grabbed ARGB values in row-major order, at index row * width +
	    // column.
	    pixels=getImagePixels(memimg);

	    int ctr=0;
	    for (int i = 0; i < height; i++) {
		 for (int j = 0; j < width; j++) {
		   // new Color(int) drops the top byte, so getRGB returns the value with alpha forced to
		   // 255; for example 0x00FF0000 becomes 0xFFFF0000, and every stored pixel is opaque.
		   Color tempcol=new Color(pixels[ctr]);
		   rooster[i][j]=tempcol.getRGB();
		   copyrooster[i][j]=tempcol.getRGB();
		   originalPixels[i][j]=tempcol.getRGB();
		   ctr++;			 //when array x&y changed here as well
		 }
		}
		System.out.println("redy");
	  }
 
	  /* Constructor, load 2 images to begin with*/
	  ImageDifuse(String aStrImg, int atimes, String aMode, String aTeken,int atargetWidth, int atargetHeight,int bestandsNrStart){

		 //First resize source
		  try{
	       	  // resize picks the nearest source pixel for each target pixel; the result is painted
	       	  // into an RGB buffer of exactly the target size.
	       	  java.awt.Image inpic=resize(ImageIO.read(new File(aStrImg)),atargetWidth,atargetHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		       	  BufferedImage bi = new BufferedImage(atargetWidth, atargetHeight, BufferedImage.TYPE_INT_RGB);
		       	  Graphics2D biContext = bi.createGraphics();
		  
				  biContext.drawImage(inpic, 0, 0, this);
                  try {
                        // The scaled image overwrites the source file, so everything below,
                        // including width and height, comes from the rewritten file. If this stage
                        // fails, only a message is printed and the source is used at its own size.
                        writeJPEG (bi,aStrImg);
                        }
                  catch(Exception e){
                    System.out.println("Fout in:"+e.toString());
                  }  
               }
                      
              catch(Exception e){
                    System.out.println("Fout in:"+e.toString());
                  }  

		 nrOfImg=atimes;
		 fileName=aMode;

		  
		 try{

			  memimg=ImageIO.read(new File(aStrImg)); 
			  memimg2=ImageIO.read(new File(aStrImg)); 
		  
		 	  width =memimg.getWidth(null);
 
		 	  height=memimg.getHeight(null);

		 	  init(memimg);

              BufferedImage bi = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);
              Graphics2D biContext = bi.createGraphics();

              // Frame i adds i*i steps to the earlier ones, so the noise grows fast: frames 0 to 4
              // follow 0, 1, 5, 14 and 30 steps in total, the sum of k*k for k up to i.
              for (int i = 0; i <=(nrOfImg); i++) {		 	 

                          for(int k=0;k<(i*i);k++){
                              updateDifuseShow();
                              // maincounter changes parity after every step, which makes
                              // updateDifuseShow alternate between its two block offsets.
                              maincounter++;
                          }

					Image memi = createImage(new MemoryImageSource(width,height,pixels, 0, width));

				    // bi is reused for every frame; each draw covers the whole buffer, so nothing
				    // from the previous frame remains.
				    biContext.drawImage(memi, 0, 0, this);


				    // Frames 0 to 3 get the untouched image painted over the diffused one, so the
				    // series opens with four unchanged frames.
				    if (i <= 3){
						biContext.drawImage(memimg, 0, 0, this);
				   }

 					  File outputfile=null;
			       	  // With "+", frame numbers rise from bestandsNrStart + 1000; for example
			       	  // prefix avg and start 0 give avg.1000.jpg, then avg.1001.jpg.
			       	  if (aTeken.equals("+")){ 
                             outputfile = new File(""+ this.fileName +"." + (bestandsNrStart+mmaincounter)+".jpg" ); 		
					  }

			       	  // With "-", numbers fall, so the noisiest frame gets the lowest one: for
			       	  // nrOfImg 10 and start 0 the first frame is 1010 (10 - 1000 + 2000) and the
			       	  // last is 1000. Any other sign leaves outputfile null, and ImageIO.write
			       	  // then throws an IllegalArgumentException that the IOException handler does
			       	  // not catch, so the outer handler prints it and frame output stops.
			       	  if (aTeken.equals("-")){ 
                             outputfile = new File(""+ this.fileName +"." + ((nrOfImg-mmaincounter+2000)+ bestandsNrStart  )+".jpg" ); 		
					  }

					  
					  // mmaincounter counts saved frames, while maincounter counts diffusion
					  // steps.
					  mmaincounter++;
			    
			          try {
						   ImageIO.write( bi, "jpg", outputfile );
					   } catch ( IOException e ) {
						 e.printStackTrace();
					   }

			     }

  
		 }
		 catch (Exception e) {
							 System.out.println(e.toString());
		}
	 }



	/**
	 * Grabs the pixels as default ARGB ints in row-major order. The array is sized from the
	 * image's current width and height, so the image must already be loaded; if the grab fails,
	 * the stack trace is printed and the entries not filled stay zero.
	 */
	public int[] getImagePixels(Image image) {
		 int w = image.getWidth(null);
		 int h = image.getHeight(null);
		 int[] pixels = new int[w*h];
	
		 try {
		 PixelGrabber pg = new PixelGrabber(image, 0, 0, image.getWidth(null),  
									image.getHeight(null), pixels, 0,  
							   image.getWidth(null));  
		   pg.grabPixels();
		 }
		 catch(Exception e){
		   e.printStackTrace();
		 }
	  
		 return pixels;
	 }


    public Image getCombinedImage(double aMc) {
    			
        return null;
    }

   double precision = 1;

   int effectCounter = 12 ;

   Font drawFont; 

   String timeString;

   Date picTime;
   
   Image  rawImage;

   PixelGrabber pgObj, pgObj2;
   
   /**
    * rooster is the current grid, copyrooster receives each step's rotated blocks, and
    * originalPixels keeps the loaded image for restoreOriginalBgImage; all hold ARGB values.
    */
   int[][] rooster, originalPixels,copyrooster;
   
   int[][] rooster2, originalPixels2,copyrooster2;   
   
   int imageW, imageH, firstX, firstY, secondX, secondY;

   boolean started = false;

   /**
    * Starts even, so the first diffusion step uses the block grid that begins at row and column 2.
    */
   int maincounter = 1000;
   /**
    * Base for output frame numbers; it grows by one per saved frame.
    */
   int mmaincounter = 1000;   

   int effectRotator = 1;

        private int x0;
        private int y0;
        private Image offscreen;
        private Image background;
        Graphics og;
     
        Graphics bufferGraphics; // To hold the graphics context for the image
	Image imageBuffer;   // The image used for the buffer     
    
    Thread anim;

   MemoryImageSource  imgsrc, imgsrc2;
   Image  memimg, memimg2,memimgORG;
   /**
    * pixels is the flat row-major copy of rooster that each frame is built from.
    */
   int[] pixels,pixels2;
   int width,height,size;
   int timesFlag,nextLeft,nextRight,previousXPosition,currentXPosition,centreX,centreY,maxX,maxY,messageDown,messageCountDown;
   
   int[] madeFoto;


   static int maxcv = 0;
   static int dbk = 0;
   Vector v = new Vector();
   
   Vector w = new Vector();


   Polygon pl = new Polygon();
   Vector dpoints = new Vector();
   int lastx,lasty;

   double mc = 0;
   double auto_counter_max = 0;
   boolean drawAll = false;
   /**
    * Blend step for updateImageDigitize; it wraps to 0 on reaching nrOfImg.
    */
   int colcounter = 0;

private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;
 
 /**
  * Blends two colours per channel as colour2 + (colour1 - colour2) * colcounter / nrOfImg. For
  * example red 200 in the first image, 100 in the second, nrOfImg 4 and colcounter 1 give 100 + 25
  * = 125. Because colcounter wraps to 0 on reaching nrOfImg, the blend runs from the second image
  * toward the first without ever reaching it.
  */
 private void updateImageDigitize(int i){
 	if (colcounter==nrOfImg){
 		colcounter=0;
	}
	maincounter++;
	
    int[] pixels=new int[width*height];
 			
  	int ctr=0;
	for (int i2 = 0; i2 < width; i2 = i2 + 1) {
        for (int j2 = 0; j2 < height; j2 = j2 + 1) {
         	//Image1
         	Color tempcol=new Color(originalPixels[i2][j2]);
         	
         	//Image2
         	Color tempcol2=new Color(originalPixels2[i2][j2]);
						
			//interpolatie: (image1-image2)/tot_aant_img
			double rval= tempcol.getRed() - tempcol2.getRed();
			double gval= tempcol.getGreen() - tempcol2.getGreen();
			double bval= tempcol.getBlue() - tempcol2.getBlue();

			double h  = nrOfImg;
			double a1 = rval / h;
			double a2 = gval / h ;
			double a3 = bval / h;

			// IMG2, colcounter is variable x
			double nieuw_b1= (tempcol2.getRed() + (a1 * colcounter));
			double nieuw_b2= (tempcol2.getGreen() + (a2 * colcounter)); 
			double nieuw_b3= (tempcol2.getBlue() + (a3 * colcounter)); 

			// A channel outside 0 to 255 becomes 0 rather than being held at the nearest limit.
			if (nieuw_b1>255 || nieuw_b1<0){nieuw_b1=0;} // Black 
			if (nieuw_b2>255 || nieuw_b2<0){nieuw_b2=0;} // Black
			if (nieuw_b3>255 || nieuw_b3<0){nieuw_b3=0;} // Black     
			
		    // The double channel values are cut toward zero, so 125.75 becomes 125.
		    Color tempcol3=new Color((int)nieuw_b1, (int)nieuw_b2, (int)nieuw_b3);
			copyrooster[i2][j2]=tempcol3.getRGB();

			//Image lus
			pixels[ctr]=copyrooster[i2][j2];

            ctr++;
	    }
	}

                colcounter++;
	
 }

   /**
    * Scales by nearest-neighbour sampling: each target pixel copies the source pixel at
    * (int)(scaley * row), (int)(scalex * column). For example a 400x300 source scaled to 200x150
    * gives scalex = scaley = 2, so target (row 10, column 5) takes source (20, 10); when
    * enlarging, the factor is below 1 and source pixels repeat.
    */
   public Image resize(BufferedImage origPic,int targetWidth,int targetHeight, Object interpolationType) {
   	
		if (origPic == null) {
		      throw new NullPointerException("source image is NULL!");
	  	}
	   // Only the case where both sizes are non-positive is rejected here.
	   if (targetWidth <= 0 && targetHeight <= 0) {
	          throw new IllegalArgumentException("destination width & height are both <=0!");
	   }
		
	  double scalex,scaley;
	  	
	  int imgOrgWidth=origPic.getWidth();
	  int imgOrgHeight=origPic.getHeight();
		  
	  scalex= (double)imgOrgWidth/targetWidth;
	  scaley=(double)imgOrgHeight/targetHeight;


		  int [] resizePixels= new int[ targetWidth * targetHeight];

		  for (int i=0;i<targetWidth*targetHeight;i++) {
		  }

		  int thePixels1[]=new int[origPic.getWidth()*origPic.getHeight()];

		  java.awt.image.MemoryImageSource bi = null;

		  try{

			  MediaTracker mediaTrckr = new MediaTracker(this);
			  // add this image to the tracker    
			  mediaTrckr.addImage(origPic, 1);
			  // wait for media to download   
			  try{
				// The wait result is ignored; the pixel grab below runs whether or not loading
				// finished.
				if (!mediaTrckr.waitForID(1, 10000)) {
				}
			  }
			  catch (InterruptedException e) {
			  }

			  int [][] rooster3=new int[imgOrgHeight][imgOrgWidth];

			  // Create an image using the memory image source
			  bi = new java.awt.image.MemoryImageSource(targetWidth,targetHeight,resizePixels,0,targetWidth);
			  bi.setAnimated(true);

			  // Copies the whole source into thePixels1 in row-major order, then into rooster3 as
			  // [row][column], so the sampling loop can index by row and column.
			  PixelGrabber pixelGrip=new PixelGrabber(origPic,0,0,origPic.getWidth(),origPic.getHeight(),thePixels1,0,origPic.getWidth());

			  pixelGrip.grabPixels();

				  int ctr=0;
				  for (double i=0;i<origPic.getHeight();i+=1) {
				   for (double j=0;j<origPic.getWidth();j+=1){
						 Color tempcol=new Color(thePixels1[ctr]);
						 rooster3[(int)i][(int)j]=tempcol.getRGB();
			             ctr++;
			         }
		         }
		         
				  int ctr2=0;

				  for (double i2=0;i2<targetHeight;i2+=1) {
				   for (double j2=0;j2<targetWidth;j2+=1){

						 Color tempcol=new Color(rooster3[(int)(scaley*i2)][(int)(scalex*j2)]);

	               resizePixels[ctr2]=tempcol.getRGB();
	               
	               ctr2++;
	               
	           }
			   }

		  }

		  catch(InterruptedException e){ 
		  }

		  new MemoryImageSource(targetWidth,targetHeight,resizePixels, 0, targetWidth);

		   // bi wraps resizePixels, which has been filled by now, so the created image shows the
		   // scaled pixels; after an interrupted grab, the entries not filled stay zero.
		   return createImage(bi);  

 } 

 /**
  * Returns the graphics configuration of the local default screen; in a headless environment
  * getDefaultScreenDevice throws HeadlessException.
  */
 public static GraphicsConfiguration getDefaultConfiguration() {
       GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
       GraphicsDevice gd = ge.getDefaultScreenDevice();
       return gd.getDefaultConfiguration();
 } 
  
  /**
   * Undoes every diffusion step by copying originalPixels into rooster, copyrooster and pixels,
   * keeping all three in step so the next rotation starts from the loaded image.
   */
  public void restoreOriginalBgImage() {
          int ctr=0;
          for (int i2=0;i2<height;i2++){
           for (int j2=0;j2<width;j2++){
            rooster[i2][j2]=originalPixels[i2][j2];
            copyrooster[i2][j2]=originalPixels[i2][j2];
            pixels[ctr]=originalPixels[i2][j2];        
            ctr++;
           }
         }      
  }
  
  /**
   * Commits a step: rooster and pixels take copyrooster's values. Without it, the next step would
   * read the unrotated rooster, and the frames built from pixels would never change.
   */
  public void updateCopyGrid() {
          int ctr=0;
          for (int i2=0;i2<height;i2++){
           for (int j2=0;j2<width;j2++){
            rooster[i2][j2]=copyrooster[i2][j2];
            pixels[ctr]=copyrooster[i2][j2];
            ctr++;
           }
         }      
   }

    /**
     * Runs one step without advancing maincounter, so repeated calls keep using the same block
     * offset.
     */
    public void difuseShow() {

   		updateDifuseShow();
  }


    /**
     * Each step rotates every 2x2 block of rooster by one position, clockwise or counterclockwise
     * with equal chance, and writes it to copyrooster; updateCopyGrid then commits it. Blocks
     * never overlap within a step. Because the grids start at index 2 on even steps and 3 on odd
     * steps, pixels cross block borders over successive steps. Rows and columns 0 and 1 are never
     * in a block and stay fixed.
     */
    private void updateDifuseShow() {

          for (int l=0; l<width; l = l + 1) {
                 for (int m=0; m<height; m = m + 1) {
                 }
           }

          // Swap each 2x2 block randomly, alternating the grid offset per step
          if (maincounter%2 ==0 ){
          for (int i=2; i<height-2; i = i + 2){
           for (int j=2; j<width-2; j = j + 2){
            int snd11 = rooster[i][j];
            int snd12 = rooster[i+1][j];
            int snd21 = rooster[i][j+1];
            int snd22 = rooster[i+1][j+1];
            // Above 0.5, top-left takes top-right, top-right takes bottom-right, bottom-right
            // takes bottom-left and bottom-left takes top-left, so the block's contents turn
            // counterclockwise.
            if (Math.random() > 0.5) 
            {
             copyrooster[i][j] = snd21;
             copyrooster[i+1][j] = snd11;
             copyrooster[i][j+1] = snd22;
             copyrooster[i+1][j+1] =snd12 ;
            }
            else 
            {
             // Otherwise the contents turn clockwise: top-left takes bottom-left, top-right takes
             // top-left, bottom-right takes top-right and bottom-left takes bottom-right.
             copyrooster[i][j] = snd12 ;
             copyrooster[i+1][j] =snd22;
             copyrooster[i][j+1] = snd11;
             copyrooster[i+1][j+1] = snd21;
            }
           }
          }
        }
        else 
        {
            // The odd-step grid starts one pixel further in and runs one row and column further,
            // so its last block reaches index height-1 or width-1 at most.
            for (int i=3; i<height-2+1; i = i + 2) 
             for (int j=3; j<width-2+1; j = j + 2) 
             {
              int snd11 = rooster[i][j];
              int snd12 = rooster[i+1][j];
              int snd21 = rooster[i][j+1];
              int snd22 = rooster[i+1][j+1];
             if (Math.random() > 0.5) 
             {
              copyrooster[i][j] = snd21;
              copyrooster[i+1][j] = snd11;
              copyrooster[i][j+1] = snd22;
              copyrooster[i+1][j+1] = snd12 ;
             }
             else 
             {
              copyrooster[i][j] = snd12 ;
              copyrooster[i+1][j] = snd22;
              copyrooster[i][j+1] = snd11;
              copyrooster[i+1][j+1] = snd21;
             }
        }

        }

   double b = 0.35+ (0.35 * Math.cos(0.003*maincounter)); 

     updateCopyGrid();
  }

   /**
    * Turns an image recieved as a param into a buffered image. By default buffered image
    * is an RGB image.
    * 
    * @param image an image to be "buffered".
    * @return the buffered image
    */
   public BufferedImage bufferImage(Image image) {
       return bufferImage(image, BufferedImage.TYPE_INT_RGB);
   }//end bufferImage
    
   /**
    * Turns an image recieved as a param into a buffered image of specific type.
    * 
    * @param image an image to be "buffered".
    */
   public BufferedImage bufferImage(final Image image, final int imageType) {
       // The image must already know its size; an unloaded image reports -1, and the BufferedImage
       // constructor throws for a non-positive size.
       BufferedImage bufferedImg = new BufferedImage(image.getWidth(null), image.getHeight(null), imageType);
       Graphics2D  bGr = bufferedImg.createGraphics();
       // A null transform draws with the identity, so the image lands at the origin at its own
       // size.
       bGr.drawImage(image, null, null);
       waitForImage(bufferedImg);

       return bufferedImg;
   }//end bufferImage
    
   /**
    * Polls every 300 ms until the image is reported complete; interruptions are ignored and
    * polling goes on.
    */
   private void waitForImage(final BufferedImage bufferedImage) {
       final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();

       // For a BufferedImage, getHeight returns the height at once, so heightDone becomes true
       // straight away.
       imageLoadStatus.heightDone = bufferedImage.getHeight(new ImageObserver() {
           public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
               if (infoflags == ImageObserver.ALLBITS) {
                   imageLoadStatus.heightDone = true;
                   return true;
               }
               return false;
           }
       }) >= 0;

       bufferedImage.getWidth(new ImageObserver() {
           public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
               if (infoflags == ImageObserver.ALLBITS) {
                   imageLoadStatus.widthDone = true;
                   return true;
               }
               return false;
           }
       });

       // The loop ends as soon as the height is available or either observer reports ALLBITS. Only
       // an exact ALLBITS flag counts for the observers.
       while ((!imageLoadStatus.widthDone) && (!imageLoadStatus.heightDone)) {
           try {
               Thread.sleep(300);
           } catch (InterruptedException ignored) {}
       }           
   }//end waitForImage
    
   /** 
    * A stucture containing info about the state of the image being loaded.
    * When the witdth and height are done, it means that the image is loaded.
    */
   class ImageLoadStatus {
       /**
        * Written by the observers in waitForImage and read by its polling loop.
        */
       public boolean widthDone = false;
       public boolean heightDone = false;
   }//end ImageLoadStatus

}//end class
