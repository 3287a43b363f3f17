/*
 * Turns one image into a numbered series of JPEG frames in which the picture zooms in step by
 * step, while each colour channel of every pixel keeps the highest value it has reached so far.
 * The constructor first tries to rescale the named file in place to the requested size, loads the
 * image, and calls init to copy its pixels into the grids rooster, copyrooster and originalPixels
 * and into the flat array pixels. For each frame, updateDifuseShow crops and stretches the image,
 * merges it into copyrooster by per-channel maximum and calls updateCopyGrid, which pushes
 * copyrooster into rooster and pixels. The constructor then builds an image from pixels and writes
 * it to disk. init must run before any method that reads the grids, because it allocates them.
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
import java.util.Vector;

import javax.imageio.ImageIO;

public class ImageBlurFromTo 
            extends Canvas {

   String strImg1;
   String strImg2;
   int nrOfImg = 0;
   String fileName = "avg";
   double dst_factor;
   /**
    * Expects eleven arguments in the order of the constructor parameters, with the numbers as
    * decimal integers. All work happens in the constructor, and any exception, such as one from a
    * missing argument or an unparsable number, is printed here.
    */
   public static void main(String args[]) {
   	try {
      new ImageBlurFromTo(args[0], 
			       Integer.parseInt(args[1]), 
			       args[2],
			       args[3],
			       args[4],
						 Integer.parseInt(args[5]), 
						 Integer.parseInt(args[6]),
						 Integer.parseInt(args[7]),
						 Integer.parseInt(args[8]),
						 Integer.parseInt(args[9]),
						 Integer.parseInt(args[10]));
				 } catch(Exception e) {
					 e.printStackTrace();
				 }
	 }


    /**
     * Sizes the three height-by-width grids and the flat array from img, so the image must be
     * fully loaded first. The MediaTracker waits up to ten seconds and ends the program on a
     * timeout.
     */
    public void init(Image img) {		
				memimg=img;
				memimg2=img;
				memimgORG = img;
        MediaTracker mediaTracker = new MediaTracker(this);
        mediaTracker.addImage(memimg, 1); 
        mediaTracker.addImage(memimg2, 1); 
				try {
            if (!mediaTracker.waitForID(1, 10000))
            {	
			    System.out.println("Load error.");
			    System.exit(1);
            }
        } catch (InterruptedException e) {
			System.out.println(e);
	    }

	height = memimg.getHeight(null);
	width = memimg.getWidth(null);
	size = width*height;;

	rooster = new int[height][width];
	copyrooster = new int[height][width];
	originalPixels = new int[height][width];

	pixels = new int[size];
	
	imgsrc = new MemoryImageSource(width,height,pixels,0,width);
	imgsrc.setAnimated(true);

 	// Replaces the array with the grabbed pixels in row-major order, so the index is y*width+x.
 	pixels = getImagePixels(memimg);

	int cnt = 0;
	for(int y=0;y<height;y++) {
	    for(int x=0;x<width;x++) {

		// new Color(int) ignores the alpha byte and getRGB reports alpha as 255, so all three
		// grids hold opaque colours.
		Color c = new Color(pixels[cnt]);
		rooster[y][x] = c.getRGB();
		copyrooster[y][x] = c.getRGB();
		originalPixels[y][x] = c.getRGB();
		cnt++;
	    }
	}
    }


    ImageBlurFromTo(String imageFile, 
		     int nrOfImg_, 
		     String fileName_, 
		     String whichWay,
		     String patt,
		     int startWith,
		     int nWidth,
		     int nHeight,
		     int rounds,
				 int delta,
				 int startNumber) {
				 
				 
	// Rescales the named file to nWidth by nHeight and writes it back as JPEG over the same path,
	// so the read below sees the resized picture. If this step throws, for example because
	// imageFile is only a prefix, the empty catch lets processing continue with the file
	// unchanged.
	try {			 
			Image tempImage =javax.imageio.ImageIO.read(new File(imageFile));
			BufferedImage bufImage = new BufferedImage(tempImage.getWidth(null), tempImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
			Graphics2D g2d= bufImage.createGraphics();
			g2d.drawImage(tempImage, 0, 0, null);

			tempImage = resize(bufImage,nWidth, nHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC	);

			BufferedImage bufImage2 = new BufferedImage(nWidth, nHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2d2= bufImage2.createGraphics();
			g2d2.drawImage(tempImage, 0, 0, null);

			ImageIO.write(bufImage2, "jpg", new File(imageFile));
	} catch(Exception e){ }
				 
			 
				this.nrOfImg=nrOfImg_;
				this.fileName = fileName_;

				try {		
					// A name not ending in "jpg" is treated as a prefix. For example, with pattern
					// "000" and startWith 4 it reads prefix005.jpg.
					if (!imageFile.substring(imageFile.length()-3 ,imageFile.length()) .equals("jpg")) {
						DecimalFormat df = new DecimalFormat(patt);
						String number = df.format(1+startWith);
						String numberedFile = imageFile + number+".jpg";	
						memimg = ImageIO.read(new File(numberedFile));
				}
				else
					memimg = ImageIO.read(new File(imageFile));				
			
					// The frame size comes from the image just read, so the grids, the frame
					// buffer and the crop all use these dimensions.
					width = memimg.getWidth(null);
					height = memimg.getHeight(null);


				
				// One frame buffer is reused for every frame; each drawImage covers it completely
				// because the frame has the same size.
				BufferedImage bufImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g2d= bufImage.createGraphics();

	        double increment = 5.0/(double)nrOfImg;

				double centerx=(double)width/2;
				double centery=(double)height/2;


	
			  init(memimg);
		
				// Runs nrOfImg+1 times, for counters 0 through nrOfImg. copyrooster is not reset
				// between passes, so each frame also carries the maxima of all earlier frames.
				for(int a2=0;a2<=nrOfImg;a2++) {
				    // This actually calls the function which changes the image.
              updateCopyGrid();
	            updateDifuseShow(a2, nrOfImg, centerx, centery, memimg, width, height);

				        // Builds the frame from pixels, which updateDifuseShow has just refreshed
				        // through updateCopyGrid.
				        Image frameImage = createImage(new MemoryImageSource(width, height, pixels, 0, width));	

						g2d.drawImage(frameImage, 0, 0,this);

						File file = null;
						// Names each frame from fileName and a number offset by 1000. With
						// fileName "avg" and startNumber 0, "+" writes avg.1000.jpg, avg.1001.jpg
						// and so on, while "-" with nrOfImg 10 starts at avg.1010.jpg and counts
						// down.
						if (whichWay.equals("+"))		file = new File(""+ this.fileName+"."+(1000+startNumber+maincounter )+".jpg");
						if (whichWay.equals("-"))		file = new File(""+ this.fileName+"."+(1000+startNumber+nrOfImg-maincounter )+".jpg");
						// Both naming formulas read maincounter, so it must rise once per frame.
						maincounter++;

						try {			
							ImageIO.write(bufImage, "jpg", file);	
						} catch(java.io.IOException e) { e.printStackTrace() ; }				    					    
	          }
				} catch(Exception e){ System.out.println(e.toString());}  
    }




    /**
     * Returns width*height ARGB values in row-major order. grabPixels(0) waits with no timeout,
     * and if grabbing throws, any positions not yet filled stay 0.
     */
    public int[] getImagePixels(Image img) {
		int[] pixels = new int[img.getWidth(null) * img.getHeight(null)];
		try {
			PixelGrabber pg = new PixelGrabber(img, 0, 0, img.getWidth(null), img.getHeight(null), pixels, 0, img.getWidth(null));
			pg.grabPixels(0);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return pixels;
    }

	public Image getCombinedImage(double increment) {
     return null;
  }


	double precision = 1;

    int effectCounter=12;


    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj,pgObj2;
    /**
     * copyrooster accumulates each frame's result, rooster mirrors it after each updateCopyGrid,
     * and originalPixels keeps the loaded image for restoreOriginalBgImage.
     */
    int rooster[][],originalPixels[][],copyrooster[][];
    int rooster2[][],originalPixels2[][],copyrooster2[][];
    int imageW, imageH;
    int firstX,firstY,secondX,secondY;
    boolean started = false;
    int maincounter=0;
    int effectRotator=1;

    // Instance variables. 
    private int x0=0, y0=0;
    private Image  background;
    private Image  offscreen;

    Graphics og, bufferGraphics;
    Image imageBuffer;
    Thread anim;
    MemoryImageSource imgsrc,imgsrc2;
    Image memimg,memimg2,memimgORG;
    /**
     * Row-major copy of the current frame, refreshed by updateCopyGrid and restoreOriginalBgImage.
     */
    int pixels[],pixels2[];
    int width,height,size;

    int  timesFlag=0;
    int nextLeft,nextRight,previousXPosition,currentXPosition;
    int centreX,centreY;
    int maxX,maxY;
    int messageDown,messageCountDown;
    int madeFoto[];
    static int maxcv=0;
    static int dbk=0;
    Vector v = new Vector();
    Vector w = new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();
    int lastx, lasty;
 	  double mc=0;
    double auto_counter_max=0;
    boolean drawAll=false;
    /**
     * Step index of the blend in updateImageDigitize, kept between calls.
     */
    int colcounter=0;


    // Interpolates one step per call from the second original image towards the first one
    private void updateImageDigitize(int counter) {

		// Wraps the step counter, so the blend runs through steps 0 to nrOfImg-1 and then starts
		// over.
		if (colcounter==nrOfImg) colcounter=0;


		maincounter++;	
		int tmpmPixels2[] = new int[width*height];
		int tmpCnt = 0;
	  Color col1;
		Color col2;

    for(int x=0; x<width; x++) {
		  for(int y=0; y<height; y++) {
              col1 = new Color(originalPixels[x][y]);
              col2 = new Color(originalPixels2[x][y]);

						double diffred = (double)col1.getRed() - (double)col2.getRed() ;
						double diffgreen = (double)col1.getGreen() - (double)col2.getGreen();
						double diffblue = (double)col1.getBlue() - (double)col2.getBlue();

						double temp1 = diffred/(double)nrOfImg;
						double temp2 = diffgreen/(double)nrOfImg;
						double temp3 = diffblue/(double)nrOfImg;

						// Moves from the second image towards the first by colcounter steps, each
						// one nrOfImg-th of the difference. With red 200 in the first, 100 in the
						// second, nrOfImg 10 and colcounter 3, this gives 100 + 10*3 = 130.
						diffred = (double) col2.getRed() + temp1*(double)colcounter;
						diffgreen =(double) col2.getGreen() + temp2*(double)colcounter;
						diffblue = (double) col2.getBlue() + temp3*(double)colcounter;

						// Any channel outside 0..255 is set to 0 before the Color is built,
						// because Color would otherwise throw IllegalArgumentException.
						if (diffred>255 || diffred<0) diffred=0;
						if (diffgreen>255 || diffgreen<0) diffgreen=0;
						if (diffblue>255 || diffblue<0) diffblue=0;

						Color diff = new Color((int) diffred,(int) diffgreen,(int) diffblue) ;
						copyrooster[x][y] = diff.getRGB();
						tmpmPixels2[tmpCnt] = copyrooster[x][y];
						tmpCnt++;
				}
			}

		colcounter++;

	}


	public Image resize(BufferedImage sourceImage,int destWidth,int destHeight,Object hint) {
		if( sourceImage == null ){
		   throw new NullPointerException("source image is NULL!");
    }

		// Only the case where both sizes are non-positive is rejected here.
		if( destWidth <= 0 && destHeight <= 0 ){
		  throw new IllegalArgumentException("destination width & height are both <=0!");
    }

    int imgWidth = sourceImage.getWidth();
    int imgHeight = sourceImage.getHeight();
    // The factors map each destination coordinate back to the source. Shrinking a 1280-wide image
    // to 640 gives xfact 2.0, so destination x 10 samples source x 20.
    double xfact = (double)imgWidth / (double)destWidth;
    double yfact = (double)imgHeight /(double) destHeight;
    int pixels[] = new int[destHeight*destWidth] ;
	  for(int i = 0;i < destHeight*destWidth;i++) {
	  	pixels[i]=0;
	  }
    int grid[][];

   	int[] nPixel = new int[sourceImage.getWidth()*sourceImage.getHeight()];
   	MemoryImageSource ImgSource = null;

    try {
				    MediaTracker mediaTracker = new MediaTracker(this);
				    mediaTracker.addImage(sourceImage, 1);
				    try {
				        if (!mediaTracker.waitForID(1, 10000))
				        {
					    // Serious problem
				        }
				    } catch (InterruptedException e) {

				    }

			   grid = new int[sourceImage.getHeight()][sourceImage.getWidth()];
				 // ImgSource wraps the pixels array itself, so the values written into that array
				 // below are the ones the returned image shows.
				 ImgSource = new MemoryImageSource(destWidth,destHeight,pixels,0,destWidth);
				 ImgSource.setAnimated(true);

				PixelGrabber pg = new PixelGrabber(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(), nPixel, 0, sourceImage.getWidth());
				pg.grabPixels();
				int cnt = 0;

				for(double y=0; y<sourceImage.getHeight(); y++) {
					for(double x=0; x<sourceImage.getWidth(); x++) {
						Color c = new Color(nPixel[cnt]);
						grid[(int)y][(int)x] = c.getRGB();
						cnt++;
					}
				}


				// Nearest-neighbour sampling of the source grid
				cnt = 0;
				for (double y = 0.0; y < destHeight; y++) {
				    for (double x = 0.0; x < destWidth; x++) {
				       // Truncation keeps each index inside the source, since xfact*x stays below
				       // the source width for every x under destWidth. Enlarging 320 to 640 gives
				       // xfact 0.5, so destination x 4 and x 5 both read source x 2.
				       pixels[cnt] = new Color(grid[(int)(yfact*y)][(int)(xfact*x)]).getRGB();
				        cnt++;
				    }
				}
   } catch(InterruptedException e) {
   }

	MemoryImageSource memimg = new MemoryImageSource(destWidth,destHeight,pixels,0,destWidth);

	return this.createImage(ImgSource);
	}

    // The GraphicsConfiguration of the default screen
    public static GraphicsConfiguration getDefaultConfiguration()
    {
	GraphicsEnvironment tmpGE = GraphicsEnvironment.getLocalGraphicsEnvironment();
	GraphicsDevice tmpGD = tmpGE.getDefaultScreenDevice();

	return tmpGD.getDefaultConfiguration();
    }



    // This method restores to the screen the original picture, without any effects
    // or restoring after them.
	public void restoreOriginalBgImage () {
		// Remove every effect and put it to the original image
        int cnt=0;
        // Resets all three views to the loaded image, filling pixels row by row to match the
        // layout used when frames are built.
        for (int yCopy=0;yCopy<height;yCopy++) {
			for  (int xCopy=0;xCopy<width;xCopy++) {
    			rooster[yCopy][xCopy]=originalPixels[yCopy][xCopy];
                copyrooster[yCopy][xCopy]=originalPixels[yCopy][xCopy];
				pixels[cnt] = originalPixels[yCopy][xCopy];
				cnt++;
            }
        }
    }

    public void updateCopyGrid() {
	    // Update the whole rooster and the pixel buffer with the contents of the copyrooster
        int cnt=0;
       	// Needs init to have allocated the arrays first. cnt equals y*width+x, the scan order
       	// MemoryImageSource uses with a scan width of width.
       	for (int yCopy=0;yCopy<height;yCopy++) {
	    	for  (int xCopy=0;xCopy<width;xCopy++) {
                rooster[yCopy][xCopy]=copyrooster[yCopy][xCopy];
                pixels[cnt] = copyrooster[yCopy][xCopy];
                cnt++;
		    }
        }
    }


    public void difuseShow(double counter) {
    }


	double getGaussian(double x,double sigma) {
        double exponent = 0.0;
        // Normal density with mean 0; at x = 0 and sigma = 1 it gives 1/sqrt(2π), about 0.399.
        return  1/(Math.sqrt(2*Math.PI)*(sigma))*Math.pow(Math.E,-((x*x)/(2*sigma*sigma)));
    }

	private void updateDifuseShow(double counter, int max, double cx, double cy, Image orig,int nwidth, int nheight)
    {
			Image sourceImage =null;
			BufferedImage bufImage = new BufferedImage(nwidth, nheight, BufferedImage.TYPE_INT_RGB);
			BufferedImage bufImage2 = new BufferedImage(nwidth, nheight, BufferedImage.TYPE_INT_RGB);

			int forceIntensity =  1;

			// Crop the original image by a margin growing with the counter and scale it back up; the
			// margin stops below half the width, so the cropped rectangle never turns inside out.
			int newZoomWidth = Math.min((int)(3.8*max*counter/max), (nwidth-1)/2);
			// Because max cancels out, the margin is 3.8*counter truncated. For a 640 by 480 frame
			// at counter 10 it is 38 wide and 38*480/640 = 28 high after truncation. From counter
			// 84 on it stays at the cap of 319. The height keeps the frame's aspect ratio.
			int newZoomHeight = (int)((double)newZoomWidth*nheight/nwidth);
			// Crops that margin from every side and stretches the rest to the full frame, so each
			// later frame is zoomed in further until the margin has stopped growing.
			bufImage2.createGraphics().drawImage(orig,0,0,nwidth,nheight,newZoomWidth,newZoomHeight,nwidth-newZoomWidth,nheight-newZoomHeight,null);


		// Keep the brighter value of each channel
		for (int yCopy=0;yCopy<height;yCopy++) {
			for  (int xCopy=0;xCopy<width;xCopy++) {

				Color c = new Color(copyrooster[yCopy][xCopy]);
				int red = (c.getRed());
				int green = (c.getGreen());
				int blue = (c.getBlue());

				// bufImage2 is nwidth by nheight while the loop uses the height and width fields;
				// the constructor passes the same values for both. For example, copyrooster (120,
				// 50, 30) merged with a zoomed pixel of (100, 80, 30) becomes (120, 80, 30), so no
				// channel ever gets darker across frames.
				Color b = new Color(bufImage2.getRGB(xCopy,yCopy));
				int red2 = (b.getRed());
				int green2 = (b.getGreen());
				int blue2 = (b.getBlue());

				int red3 = Math.max(red,red2);
				int green3 = Math.max(green,green2);
				int blue3 = Math.max(blue,blue2);

				Color shadeC = new Color(red3,green3,blue3);
				copyrooster[yCopy][xCopy] = shadeC.getRGB();
			}
		}
		// Copies the merged grid into rooster and pixels so the caller can build the frame from
		// pixels.
		updateCopyGrid();

	}


    public BufferedImage bufferImage(Image image) {
        return bufferImage(image, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * Draws image into a new BufferedImage of imageType, whose size comes from image and so must
     * already be known, then waits in waitForImage before returning it.
     */
    public BufferedImage bufferImage(Image image, int imageType) {
        BufferedImage bufImage = new BufferedImage(image.getWidth(null), image.getHeight(null), imageType);
        Graphics2D g2d= bufImage.createGraphics();
        g2d.drawImage(image, null, null);
				
        waitForImage(bufImage);
        return bufImage;
    }

	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

    private void waitForImage(BufferedImage image) {

        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
        image.getHeight(new ImageObserver() {
                public boolean imageUpdate(Image img, int infoflags,
                        int x, int y, int width, int height) {
                    // The flag is set only when infoflags is exactly ALLBITS, not when that bit is
                    // combined with others.
                    if (infoflags == ImageObserver.ALLBITS) {
                        imageLoadStatus.heightDone = true;
                        return true;
                    }
                    return false;
                }
            });
        image.getWidth(new ImageObserver() {
                public boolean imageUpdate(Image img, int infoflags,
                        int x, int y, int width, int height) {
                    if (infoflags == ImageObserver.ALLBITS) {
                        imageLoadStatus.widthDone = true;
                        return true;
                    }
                    return false;
                }
            });

	        // If the width is already known, the loop below ends at once without sleeping.
	        if (image.getWidth(null) >= 0) imageLoadStatus.widthDone = true;
	        // Polls every 300 ms and stops as soon as either the width or the height is known.
	        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
	            try {
	                Thread.sleep(300);
	            } catch (InterruptedException e) {
	            }
	        }

    }

    /**
     * Holds the flags set in waitForImage.
     */
    class ImageLoadStatus {

        /**
         * Written from the observer callbacks and read by the polling loop in waitForImage.
         */
        public boolean widthDone = false;
        public boolean heightDone = false;
    }





}
