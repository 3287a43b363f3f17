/*
 * Command-line tool that rescales a picture, then writes a numbered series of JPEG frames. In each
 * frame every pixel is averaged with a second sample, and that sample's offset grows with the
 * frame index. The constructor runs the whole job: it scales and overwrites the input, loads the
 * frame to blur, and calls init to copy its pixels into row-major grids. For each frame it then
 * calls updateCopyGrid and updateDifuseShow before rendering the flat pixels array to a file. init
 * must run first, since it sizes the shared grids and pixels. updateDifuseShow reads only
 * originalPixels and writes copyrooster, and updateCopyGrid pushes copyrooster into rooster and
 * pixels.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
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

/**
 * Serves as the component for the MediaTracker and createImage calls below.
 */
public class ImageBlur extends Canvas{
		
	String strImg1;
	String strImg2;
	
	
				
	/**
	 * Expects eleven arguments in order: source file or frame prefix, frame count, output name, +
	 * or -, DecimalFormat pattern, start frame, new width, new height, row shift, column shift,
	 * and a base added to output numbers. A missing argument or bad integer throws before
	 * construction and is only printed.
	 */
	public static void main(String[] args) {
	try {
		new ImageBlur(args[0], Integer.parseInt(args[1]), args[2],args[3], args[4], Integer.parseInt(args[5]), Integer.parseInt(args[6]), Integer.parseInt(args[7]), Integer.parseInt(args[8]), Integer.parseInt(args[9]), Integer.parseInt(args[10]));
		
	} catch (Exception e)
		{
			e.printStackTrace();
		}
    }
	
	/**
	 * Number of blur steps; the constructor writes nrOfImg + 1 frames and divides each shift by
	 * this value.
	 */
	int nrOfImg = 0;
	String fileName = "avg";
	double dst_factor;
		    	
	/**
	 * Sets width, height and size from the image, allocates three height-by-width grids indexed
	 * [row][column], then fills all three with the same pixels in row-major order.
	 */
	public void init(Image memimg) {
		this.memimg = memimg;
		this.memimg2 = memimg;
		this.memimgORG = memimg;
		

		MediaTracker imageTracker = new MediaTracker(this);
		imageTracker.addImage(this.memimg,1);
		imageTracker.addImage(memimg2,1);
		
		try {
			// Waits at most 10 seconds; an image not loaded by then ends the process with status
			// 1, while an interruption is only printed and loading goes on.
			if (!imageTracker.waitForID(1,10000)) {
				System.out.println("Load error.");
				System.exit(1);
			}
		} catch ( InterruptedException e) {
			System.out.println(e);
		}
		int imageH = this.memimg.getHeight(null);
		int imageW = this.memimg.getWidth(null);
		this.height=imageH;
		this.width=imageW;
		this.size=this.width*imageH;
		rooster = new int[this.height ][this.width ];  
		copyrooster = new int[this.height ][this.width ];  
		originalPixels = new int[this.height ][this.width ];  
		pixels=new int[this.size];
		imgsrc = new MemoryImageSource(this.width, height, pixels, 0, this.width);	
		imgsrc.setAnimated(true);
		
		this.pixels = this.getImagePixels(this.memimg);

		
		int pix = 0;
		for ( int sy =0; sy < imageH;sy +=1) {
				
				for ( int sx =0; sx < this.width;sx +=1) {
					// Going through Color drops the alpha byte and getRGB sets it to 255, so every
					// grid entry is opaque ARGB.
					Color tempColor = new Color(pixels[pix]);
					rooster[  sy][sx] = tempColor.getRGB();
					copyrooster[  sy][sx] = tempColor.getRGB();
					originalPixels[  sy][sx] = tempColor.getRGB();
					pix++;
				}
			}
		
	}
			
	/**
	 * Failures in the scaling step are printed and skipped, while any failure in the frame step
	 * stops the remaining frames.
	 */
	ImageBlur(String secondPicName, int argNrOfImg, String argNameIsIt, String plusOrMinus, String numberPattern, int argIncomFrameNrStart, int argNewDim_width, int argNewDim_height, int argMoveInPixForPrevi_x, int argMoveInPixForPrecedingImg_x, int argMoveInPixForPrecedingImg_y) {
		
		// scale the source picture to the new dimensions and overwrite it
		 	
		   try {
			// If this name is only a frame prefix, reading it throws and the whole scaling step is
			// skipped; only a real file is scaled and overwritten.
			Image img = ImageIO.read(new File(secondPicName));
		
		
		
		int newH = argNewDim_height;
		int newW = argNewDim_width;

		BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null) , BufferedImage.TYPE_INT_RGB);
		Graphics2D big = bi.createGraphics();
		big.drawImage(img, 0, 0, null);
		
		// resize point-samples the source, so bi2 ends up a nearest-pixel copy at newW by newH.
		Image scaledImg = resize(bi, newW, newH, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

		
		BufferedImage bi2 = new BufferedImage(newW, newH, BufferedImage. TYPE_INT_RGB);
	    Graphics2D big2 = bi2.createGraphics();
																
		big2.drawImage(scaledImg,0,0,null); 		
		// Overwrites the input so the jpg branch below loads the resized picture.
		ImageIO.write(bi2, "jpg", new File(secondPicName));	

		} catch (Exception e) { e.printStackTrace(); }		
	
		nrOfImg = argNrOfImg;
		fileName = argNameIsIt;

		
	 	try {
		
	 		
	 		
	 		// Compares the last three characters case-sensitively; any other ending is treated as
	 		// a prefix, e.g. pattern 0000 with start frame 5 reads prefix0006.jpg. A name under
	 		// three characters throws and ends the run.
	 		if(!secondPicName.substring(secondPicName.length()- 3, secondPicName.length()).equals("jpg")){
	 			DecimalFormat df = new DecimalFormat(numberPattern);
	 			String frameNr = df.format(1+argIncomFrameNrStart);
	 						
	 			String fullName = secondPicName + frameNr + ".jpg";		
	 			memimg = ImageIO.read(new File(fullName));
	 		}
	 		else
	 		{
	 			
	 			memimg = ImageIO.read(new File(secondPicName));
	 		}

	 		this.width = memimg.getWidth(null);
		    this.height = memimg.getHeight(null);
		    BufferedImage combined = new BufferedImage(this.width, this.height,
			        BufferedImage.TYPE_INT_RGB);
		    
	        Graphics g = combined.createGraphics();
	        
	        double size = 5 ; 
	        size = size / nrOfImg;
	        
	        init(memimg);
			
	        // Inclusive bound: nrOfImg 4 writes five frames, i 0 to 4, and frame 0 has zero shift
	        // so it matches the loaded picture.
	        for (int i = 0; i <= nrOfImg ; i++) {
	        	
	        	
					        	updateCopyGrid();
					        	
					        	// The ninth program argument becomes the row shift and the tenth
					        	// the column shift; i scales both.
					        	updateDifuseShow(i, nrOfImg, argMoveInPixForPrevi_x, argMoveInPixForPrecedingImg_x);
					        	
					        	// MemoryImageSource reads pixels row-major with scan width equal
					        	// to width, matching updateCopyGrid; combined is reused and fully
					        	// overwritten each frame.
					        	Image s = createImage(new MemoryImageSource(this.width, this.height, pixels, 0, this.width));
					 		    g.drawImage(s, 0, 0, this);
					        
					        	 File f = null;


					        	 
					        	 // With + and base 0 the files run name.1000.jpg up to
					        	 // name.(1000+nrOfImg).jpg; with - they run down from 1000+nrOfImg
					        	 // to 1000. Any other sign leaves f null, ImageIO.write then
					        	 // throws IllegalArgumentException, which only the outer catch
					        	 // handles, ending the loop.
					        	 if(plusOrMinus.equals("+"))
					        		 f = new File(""+fileName+"."+(1000+argMoveInPixForPrecedingImg_y+maincounter)+".jpg");
					        	 if(plusOrMinus.equals("-"))
					        		 f = new File(""+fileName+"."+(1000+argMoveInPixForPrecedingImg_y+nrOfImg-maincounter)+".jpg");
					        	 
					        	 // Advanced after the name is built so the first frame uses offset
					        	 // 0.
					        	 maincounter = maincounter+1;
								
								try {
									ImageIO.write(combined, "jpg", f);
								} catch (IOException e) {
							        e.printStackTrace();
								}
	        }        
		} catch (Exception e) {
	        System.out.println(e.toString());
		}
	}

	/**
	 * One instance is shared by both anonymous observers in waitForImage, each setting its own
	 * flag.
	 */
	class ImageLoadStatus {
		  public boolean widthDone = false;
		  public boolean heightDone = false;
		}
	/**
	 * Returns default-model ARGB ints row-major, w per row; grabPixels(0) waits with no time
	 * limit, and on an exception the array is printed past and returned as filled so far.
	 */
	public int [] getImagePixels(Image image) {
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		int[] pixels = new int[w * h];
		try {
			PixelGrabber pg = new PixelGrabber(image, 0, 0, w, h, 
					pixels, 0, w);
			pg.grabPixels(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return pixels;
	}

		public Image getCombinedImage(double pos) {
			
			
			
			return null;
		}
	
		double precision = 1;
		int effectCounter = 12;
		
	Font drawFont;
	String timeString;
	    Date picTime;
	    
	Image rawImage;
	java.awt.image.PixelGrabber pgObj;
	java.awt.image.PixelGrabber pgObj2;
	

	
	/**
	 * Grids indexed [row][column]: originalPixels keeps the loaded frame unchanged, copyrooster
	 * receives each computed frame, and rooster mirrors copyrooster after updateCopyGrid.
	 */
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
 * Counts written frames from 0 and feeds the output file number.
 */
int maincounter = 0;
	
	int effectRotator = 1;
	
	private int x0, y0;

   	private Image background;
   	private Image offscreen;
   	
   	Graphics og;
   	Graphics bufferGraphics;
	Image imageBuffer ;
	
	Thread anim;
	
	
	MemoryImageSource imgsrc;
	MemoryImageSource imgsrc2;
	Image memimg;
	Image memimg2;
	Image memimgORG;
	/**
	 * Flat row-major copy of the current frame, turned into each output image by the constructor.
	 */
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
	
	int centreX,centreY,maxX,maxY;
	
	
	int messageDown ;
	int messageCountDown;
		
	
	int[] madeFoto ;

    static int maxcv = 0;
	static int dbk = 0;
	
	Vector v = new Vector();
	Vector w = new Vector();
	Polygon pl = new Polygon();
	Vector dpoints = new Vector();
	int lastx;
    int lasty;
	double mc = 0.0;
	double auto_counter_max = 0.0;
	boolean drawAll = false;
 	
	private void updateImageDigitize(int mode) {
		// Wraps before use, so colcounter takes values 0 to nrOfImg - 1.
		if(colcounter==nrOfImg)
			colcounter = 0;
		
		maincounter = maincounter+1;
		int[] pixels = new int[this.width * this.height];
		int pix = 0;
		for ( int x =0; x < this.width ;x +=1) {
			for ( int y =0; y < this.height;y +=1) {
				
				Color tempColor;
				Color color11 = new Color(originalPixels[x][y]);
				
				Color color1 = new Color(originalPixels2[x][y]);

				double rDiff =  color11.getRed() -  color1.getRed() ;
				double gDiff =  color11.getGreen() - color1.getGreen() ;
				double bDiff =  color11.getBlue() -  color1.getBlue() ;
							
				// Blends each channel from color1 toward color11: reds 100 and 200 with nrOfImg 4
				// give a step of 25, so colcounter 2 yields 150; a result outside 0 to 255 becomes
				// 0 rather than being clamped.
				double rFactor = rDiff/nrOfImg ;
				double gFactor = gDiff/nrOfImg ;
				double bFactor = bDiff/nrOfImg ;
				
				double rValue = color1.getRed()+rFactor*colcounter;
				double gValue = color1.getGreen()+gFactor*colcounter;
				double bValue = color1.getBlue()+bFactor*colcounter;

				if(rValue > 255 || rValue <0)
					rValue = 0;
				if(gValue > 255 || gValue <0)
					gValue = 0;
				if(bValue > 255 || bValue <0)
					bValue = 0;
				tempColor = new Color((int)rValue, (int)gValue, (int)bValue);
				
				this.copyrooster[x][y] = tempColor.getRGB();
				
				
				
				pixels[pix]=this.copyrooster[x][y];
				pix++;
			}
		}
		colcounter++;
	}
		
	/**
	 * Target pixel (dx, dy) copies source pixel (sx*dx, sy*dy) truncated, e.g. 400 wide to 100
	 * wide gives sx 4, so target column 10 takes source column 40. Only a null source or both
	 * sizes non-positive are rejected.
	 */
	public Image resize(BufferedImage source, int targetW, int targetH, Object param)
	{
	  // create scaled offscreen image
	  if (source == null)
	    throw new NullPointerException("source image is NULL!");
	  if (targetW <= 0 && targetH <= 0)
	    throw new IllegalArgumentException("destination width & height are both <=0!");
	  int sourceW = source.getWidth();
	  int sourceH = source.getHeight();
	  double sx = (double) sourceW/targetW;
	  double sy = (double) sourceH/targetH;
	  int[] pix = new int[targetH*targetW];
	  
	  for(int pe = 0; pe<targetH*targetW; pe ++){
	  }
	  
	  int[] pix2 = new int[source.getWidth()*source.getHeight()];
	  MemoryImageSource mis=null ;
	  try{
	  // The wait result and interruption are ignored, so sampling proceeds after at most 10
	  // seconds either way.
	  MediaTracker imageTracker = new MediaTracker(this);
	    
	    imageTracker.addImage(source,1);
	  
	  
	    try {
	        if (!imageTracker.waitForID(1,10000)) {
	        }
	    } catch ( InterruptedException e) {
	    }
	  
	  
	  
	  int[][] grid = new int[source.getHeight()][source.getWidth()];
	  // mis wraps pix before it is filled; since it holds the array itself, the image created at
	  // the end shows the sampled values.
	  mis = new MemoryImageSource(targetW, targetH, pix, 0, targetW);	
	  mis.setAnimated(true);
	  
	  PixelGrabber pg = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), 
				pix2, 0, source.getWidth());
			// Waits with no time limit for all source pixels, then copies them into
			// grid[row][column].
			pg.grabPixels();
			int pix3 = 0;
			for ( double sy2 =0; sy2 < source.getHeight();sy2 +=1) {
					for ( double sx2 =0; sx2 < source.getWidth();sx2 +=1) {
						Color tempColor = new Color(pix2[pix3]);
						grid[ (int)sy2][(int) sx2] = tempColor.getRGB();
						pix3++;
					}
				}
	  int pixe = 0;
	  for ( double dy =0; dy < targetH;dy +=1) {
			for ( double dx =0; dx < targetW;dx +=1) {
				pix[pixe] = new Color(grid[(int)(sy*dy)][(int)(sx*dx)]).getRGB();
			pixe++;
			}
		}
	  
	  }
	  catch( InterruptedException i){}
	  new MemoryImageSource(targetW, targetH, pix, 0, targetW);
	  return this.createImage(mis);
	}

		
	  
	  
	/**
	 * Retrieve the graphics configuration from the current graphics
	 * device.
	 *
	 * @return The graphics configuration of the default screen
	 * device.
	 */
	public static GraphicsConfiguration getDefaultConfiguration() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().
			getDefaultScreenDevice().getDefaultConfiguration();
	}
	
	/**
	 * wX walks rows and hY columns despite their names, and x advances row-major so pixels lines
	 * up with the grids.
	 */
	public void restoreOriginalBgImage(){
		int x = 0;
		for ( int wX =0; wX < this.height ;wX +=1) {
			for ( int hY =0; hY < this.width;hY +=1) {
				this.rooster[wX][hY] = this.originalPixels[wX][hY]; 
				this.copyrooster[wX][hY] = this.originalPixels[wX][hY]; 
				pixels[x]=this.originalPixels[wX][hY];
				x++;
			}
		}		
	}
	
	
	/**
	 * Copies copyrooster into rooster and flattens it row-major into pixels, which must hold at
	 * least height*width entries, as init arranges.
	 */
	public void updateCopyGrid(){
		
		int x = 0;
		for ( int wX =0; wX < this.height ;wX +=1) {
			for ( int hY =0; hY < this.width ;hY +=1) {
				this.rooster[wX][hY] = this.copyrooster[wX][hY]; 
				pixels[x]=this.copyrooster[wX][hY];
				
				x++;
			}
		}
	}	
	
	public void difuseShow(double precision){
	}
	
	/**
	 * Normal density with mean 0: value 0 and sigma 1 give 1/sqrt(2π), about 0.3989.
	 */
	double getGaussian(double aValue, double aSigma)
	{
		double z = 0.0;
	  return (1.0/(aSigma*Math.sqrt(2*Math.PI)))*Math.pow(Math.E, -((aValue*aValue)/(2*aSigma*aSigma)));
	}
	
	/**
	 * Each output pixel averages the pixel itself with the one offset by
	 * 0.75*move*(precision/moveMax) rows and columns, read from originalPixels, so a frame depends
	 * only on its index, not on earlier frames. E.g. row shift 40, moveMax 10, precision 5 gives
	 * 15 rows down.
	 */
	private void updateDifuseShow(double precision, int moveMax, int move_y, int move_x){
							  
							  
								for ( int wX =0; wX < this.height ;wX +=1) {
									for ( int hY =0; hY < this.width ;hY +=1) {
										
										int countR = 0;
										int countG = 0;
										int countB = 0;
										int counter = 0;
										
										// d takes 0, then 0.75; 1.5 fails the test, so at most two
										// samples are taken.
										for(double d = 0; d < 1; d = d+1*0.75){
										
											// Samples must lie inside the picture; the first one
											// (d 0) is the pixel itself, so counter is never 0.
											if(((int) (wX+move_y*d *(precision/moveMax))<this.height) && 
													((int) (wX+move_y*d *(precision/moveMax))>=0) &&
													((int) (hY+d*move_x *(precision/moveMax))>=0) &&
													(((hY+d*move_x *(precision/moveMax))<this.width))){
															countR = countR + new Color(this.originalPixels[(int) (wX+move_y*d *(precision/moveMax))][(int) (hY+d*move_x *(precision/moveMax))]).getRed();									
															countB = countB + new Color(this.originalPixels[(int) (wX+move_y*d *(precision/moveMax))][(int) (hY+d*move_x *(precision/moveMax))]).getBlue();									
															countG = countG + new Color(this.originalPixels[(int) (wX+move_y*d *(precision/moveMax))][(int) (hY+d*move_x *(precision/moveMax))]).getGreen();									
															counter = counter +1;
											}	
										}
										// If the shifted sample lies outside the picture, counter
										// is 1 and the pixel keeps its color; averages truncate,
										// e.g. reds 101 and 200 give 150.
										Color farb = new Color((int)(((double)countR)/counter),(int)(((double)countG)/counter),(int)(((double)countB)/counter)); 
										this.copyrooster[wX][hY] = farb.getRGB();
									}
								}
							  
							  // Pushes the finished frame into rooster and pixels for the caller
							  // to render.
							  this.updateCopyGrid();
	}
	

	/**
	 * Buffer the specified Image. Ensure that the whole Image is loaded into
	 * memory with default optimised image format
	 * 
	 * @param image the Image to buffer
	 * @return the newly generated buffered image
	 */
	public BufferedImage bufferImage(Image image) {
		return bufferImage(image, BufferedImage.TYPE_INT_RGB);
	}
	/**
	 * Buffer the specified Image. Ensure that the whole Image is loaded into
	 * memory with the specified image format
	 * 
	 * @param image the Image to buffer
	 * @param imageType the type of image to buffer as (use BufferedImage.*)
	 * @return the newly generated buffered image
	 */
	public BufferedImage bufferImage(Image image, int imageType) {
		// -- Load Image --
		BufferedImage bimage =
				new BufferedImage(image.getWidth(null),
						image.getHeight(null), imageType);
		Graphics2D g = bimage.createGraphics();
		g.drawImage(image, null, null);
		// Drawing into a new BufferedImage makes both dimensions known at once, so this wait
		// returns without sleeping.
		waitForImage(bimage);
		return bimage;
	}

	/**
	 * Wait for the specified image to load
	 */
	private void waitForImage(BufferedImage image) {

		// Final so the anonymous observers below can set its flags.
		final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();

		image.getHeight(new ImageObserver() {
			@Override
			public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
				// Only an update whose flags equal ALLBITS exactly counts; ALLBITS combined with
				// other flags is ignored.
				if (infoflags == ImageObserver.ALLBITS) {
					imageLoadStatus.heightDone = true;
					return true;
				}
				return false;
			}
		});
		image.getWidth(new ImageObserver() {
			@Override
			public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
				if (infoflags == ImageObserver.ALLBITS) {
					imageLoadStatus.widthDone = true;
					return true;
				}
				return false;
			}
		});

		// Wait until the width or the height has been loaded
		while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone && image.getWidth(null) < 0 && image.getHeight(null) < 0) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
		}
	}

	
	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;	
    
	
	/**
	 * Blend step used and advanced by updateImageDigitize, separate from maincounter.
	 */
	int colcounter = 0;
	
   	
}
