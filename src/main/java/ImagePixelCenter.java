/*
 * Builds a sequence of JPEG frames in which each pixel of one input image moves along a curve from
 * the image centre towards its own position, drawn over the other input image as a background. The
 * constructor first rescales and rewrites the input files. It then loads both images through init
 * into the shared pixels, pixels2 and grid fields and builds one BezierCurve point list per pixel.
 * For each frame it places the pixels at a point further along their lists, writes the frame,
 * loads the next inputs and doubles the frame size. resize scales by nearest neighbour through a
 * MemoryImageSource, and init has to run before frames are drawn because it sets width and height
 * and allocates pixels and pixels2.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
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
 * Extends Canvas so the instance can act as the ImageObserver for drawImage, as the component for
 * MediaTracker and as the factory for createImage(ImageProducer).
 */
public class ImagePixelCenter extends Canvas{

	String strImg1;
	String strImg2;
	        /**
	         * Receives the File of every frame in the order the frames are written.
	         */
	        Vector files = new Vector();
		/**
		 * Number of steps in the morph; the frame loop runs from 0 to this value inclusive, so it
		 * yields nrOfImg + 1 frames.
		 */
		int nrOfImg=0;
		int wx=0;
		/**
		 * Base name of the output files; the constructor replaces this default with its own
		 * argument.
		 */
		String fileName="avg";
		double dst_factor;
		
		/**
		 * Arguments in order: first image, second image, step count, output base name,
		 * DecimalFormat pattern, start number for the first image, start number for the second, an
		 * ignored number, width, height. The last two are halved by integer division, so a width
		 * of 641 becomes 320 and the enlarged frames come out 640 wide; a missing argument or a
		 * non-number throws before any file is touched.
		 */
		public static void main (String[] arg){
			
			int useOwnGlobalTime=0;
			
			
			BezierCurve bc=new BezierCurve();
			
			Vector qq=new Vector();
			Vector cc=new Vector();
			
			boolean b=false;
			
			ImagePixelCenter test = new ImagePixelCenter(arg[0],arg[1],Integer.parseInt(arg[2]),arg[3],arg[4],
					Integer.parseInt(arg[5]),Integer.parseInt(arg[6]),Integer.parseInt(arg[7]),Integer.parseInt(arg[8])/2,Integer.parseInt(arg[9])/2);
			
		}
		
		/**
		 * Writes through the first JPG writer ImageIO lists, with explicit compression at quality
		 * 0.95. When no writer is registered nothing is written and no exception is raised. The
		 * stream is closed and the writer disposed in the finally block, even when write throws.
		 */
		public static void writeJPEG(BufferedImage bufferedImage, String outFilename) throws IOException 
		  {
		    Iterator iter      = ImageIO.getImageWritersByFormatName("JPG");
		    if (iter.hasNext()){
		    ImageWriter writer = (ImageWriter) iter.next(); 

		    ImageWriteParam iwp = writer.getDefaultWriteParam();
		    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		    iwp.setCompressionQuality(0.95f);
		    File file    = new File(outFilename);
		    FileImageOutputStream output = new FileImageOutputStream(file);
		    try {
		    	writer.setOutput(output);
		    	IIOImage image = new IIOImage(bufferedImage, null, null);
		    	writer.write(null, image, iwp);
		    } finally {
		    	output.close();
		    	writer.dispose();
		    }
		    }
		  }
		
		
		/**
		 * The constructor does all the work. It rewrites the input files a and b in place,
		 * generates the frames and catches most failures itself, so construction normally
		 * completes even when steps are skipped.
		 */
		ImagePixelCenter(String a, String b,int nrOfImg,String fileName,String filesettings,
				int startA,int startB,int unusedStart,int outWidth, int outHeight){
			
			Image im=null;
			Image im2=null;
			
			try{
				
				
				// im and im2 are kept at twice the output size; they are drawn over the first two
				// frames and the last frame once those frames are enlarged.
				im=resize(ImageIO.read(new File(a)),outWidth*2,outHeight*2,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				im2=resize(ImageIO.read(new File(b)),outWidth*2,outHeight*2,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				
				
				
				// Overwrites file a with a copy scaled to outWidth by outHeight. When a is not a
				// readable image, such as the base name of a numbered sequence, ImageIO.read
				// throws and the empty catch below skips the rewrite.
				Image imx=resize(ImageIO.read(new File(a)),outWidth,outHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				
				BufferedImage bImage = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_INT_RGB);
				bImage.createGraphics().drawImage(imx, 0, 0, this);
							
				try {
					writeJPEG(bImage, a);
				} catch (Exception e) {
					System.out.println("Fout in:"+e.toString());
				}
				
				
			}
			catch (Exception e){
				
			}

			try{
				// Same rescale-and-overwrite step as above, applied to file b.
				Image imx2=resize(ImageIO.read(new File(b)),outWidth,outHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				
				BufferedImage bImage2 = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_INT_RGB);
				bImage2.createGraphics().drawImage(imx2, 0, 0, this);
				
				
				try {
					writeJPEG(bImage2, b);
				} catch (Exception e) {
					System.out.println("Fout in:"+e.toString());
				}
				
			}
			catch (Exception e){
				
			}
			
						// Rewrites b once more at the size of a, which was just rescaled. Because
						// the resized b covers the whole canvas, the copy of a drawn first is
						// hidden. The file is saved with ImageIO's default JPEG settings rather
						// than writeJPEG.
						try{
							
							
							memimg2=ImageIO.read(new File(b));
							memimg=ImageIO.read(new File(a));
							
							int width_=memimg.getWidth(null);
							int height_=memimg.getHeight(null);
							
							
							
							BufferedImage bImage = new BufferedImage(memimg.getWidth(null), memimg.getHeight(null), BufferedImage.TYPE_INT_RGB);
							Graphics gb=bImage.createGraphics();
							
							gb.drawImage(memimg, 0, 0, this);	
							memimg2=resize(ImageIO.read(new File(b)),width_,height_,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
							
							gb.drawImage(memimg2, 0, 0, this);
							
							
							try {
							    ImageIO.write(bImage, "jpg", new File(b));
							} catch (Exception e) {
							   
							}
							
							
						}
						catch (Exception e){
							
						}
						
						
			// Set only after the file rewrites, so the reads below see the rescaled files.
			this.nrOfImg=nrOfImg;
			
			this.fileName=fileName;
			
			try{
				
			
		// The suffix test is case-sensitive, so ".JPG" takes the numbered-sequence branch. A name
		// shorter than 3 characters throws, which the outer catch prints and ends the run.
		if (!b.substring(b.length() - 3, b.length()).equals("jpg")){
			// numbered sequence: read the first frame of each input
		   	int nrOfs = 1;
		   	
		   	// A malformed pattern makes the DecimalFormat constructor throw
		   	// IllegalArgumentException, which lands in the outer catch and ends the run with a
		   	// stack trace.
		   	NumberFormat nf;
			String pattern = filesettings;
			
				nf = new DecimalFormat(pattern);
				// Sequence numbering: with pattern "0000" and startA of 0, the first image is read
				// from a + "0001.jpg"; each later frame then loads the number one higher.
				String toS=nf.format(nrOfs+startB);
				String fromS=nf.format(nrOfs+startA);
				
				
				
			String fname2ebase=b;
			String fname1ebase=a;
			
			String fname2e=fname2ebase+toS+".jpg";
			String fname1e=fname1ebase+fromS+".jpg";
			
			File fromFile = new File(fname2e);
			File toFile2 = new File(fname1e);
			memimg2=ImageIO.read(fromFile);
			memimg=ImageIO.read(toFile2);
			
		}
		else{
			memimg2=ImageIO.read(new File(a));
			memimg=
				
				(ImageIO.read(new File(b)));
			
			memimg2=(ImageIO.read(new File(b)));
			memimg=(ImageIO.read(new File(a)));
			// The sizes come from the image read from a; b is rescaled to match so that init can
			// grab both images with one width and height.
			int width_=memimg.getWidth(null);
			int height_=memimg.getHeight(null);
			
			BufferedImage bImage = new BufferedImage(width_, height_, BufferedImage.TYPE_INT_RGB);
			
		        
			bImage.createGraphics().drawImage(memimg2, 0, 0, this);	
			
			memimg2=resize(ImageIO.read(new File(b)),width_,height_,null);
			
		}
		
				// After init, memimg and memimg2 are images backed by the pixels and pixels2
				// arrays, and width and height describe the image from a.
				init(memimg,memimg2);
			
	
			    // Holds one point list per pixel, sized from the width and height that init has
			    // just set.
			    Vector[] allVectors=new Vector[this.width*this.height];
			    this.width=memimg.getWidth(null);
			    this.height=memimg.getHeight(null);
			    
			    // one curve per pixel, from the image centre via a random control point to the pixel
			    int vectornr=0;
			    // Slots are filled row by row, so the list for column j of row i sits at i * width
			    // + j; with width 320, pixel (5, 2) uses slot 645.
			    for (int i=0; i<this.height; i++){
			    	for (int j=0;j<this.width;j++){
			    		
			    		
			    		double 				precision=8;
			    		
			    		Vector y_temp=new Vector();
			    		
			    		// The x value uses floating division but the y value uses integer
			    		// division, so a height of 481 puts the start at y 240.
			    		y_temp.addElement(new DoublePoint(this.width/2.0,this.height/2));
			    		
			    		// The loop body runs once, so each curve is defined by three points: the
			    		// centre, a random control point, and the pixel itself.
			    		for (int kz=0;kz<1;kz++){
			    		// The control point sits just left of the pixel's column, at a random
			    		// height in the range 0 to outHeight.
			    		y_temp.addElement(new DoublePoint((j-0.01),(outHeight * Math.random())));
			    		}
			    		y_temp.addElement(new DoublePoint(j,i));
			    		
			    		BezierCurve bc=new BezierCurve();
			    		bc.precision=precision;
			    		
			    		allVectors[vectornr]=bc.calculate(y_temp);
			    		vectornr++;
			    	}
			    }
			   	
			   for (int sd=0; sd<allVectors.length-2; sd++){
			    }
			    
				
				 // Frame loop. With nrOfImg of 24 it writes 25 frames, named fileName.1000.jpg
				 // through fileName.1024.jpg, because maincounter starts at 1000.
				 for (int i=0; i<=nrOfImg; i++){
					 
					
					 width=memimg.getWidth(null);
					 height=memimg.getHeight(null);
				 
					BufferedImage bImage = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
					Graphics g=bImage.createGraphics();
					
					BufferedImage biOrg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
					Graphics gOrg=biOrg.createGraphics();
					
					createImage(new MemoryImageSource(width,height,pixels,0,width));
					createImage(new MemoryImageSource(width,height,pixels2,0,width));
					
					
					
					// Each frame starts from memimg2, the image from b, as a full background
					// before the moving pixels are drawn over it.
					g.drawImage(this.memimg2,0,0,this);
					
					int counter=0;
					// A single counter picks both the point list in allVectors and the colour in
					// pixels, so both arrays are read in the same order of steps.
					for (int c1 = 0;c1<width; c1++){
						for (int c2 = 0; c2<height;c2++){
							Vector w=allVectors[counter];
							// position along the curve for this frame
							 double temper=(double)(i+1)*w.size()/(nrOfImg + 1);
							 
							 int index=(int)temper;
							 // Reached only on the last frame, where temper equals the list size
							 // exactly and would index one past the end.
							 if (index>=w.size()) index=w.size()-1;
			    		
							 DoublePoint q = (DoublePoint)w.elementAt(index); 
							 
							 g.setColor(new Color(pixels[counter]));
							 // drawRect with width and height of 1 outlines a 2 by 2 pixel square,
							 // so each moved pixel covers four pixels of the frame.
							 g.drawRect((int)q.x,(int)q.y,1,1);
							 
							 counter++;
							 
						}
					}
						
						g.setColor(Color.red);
						
						// The same fileName.jpg is overwritten on every pass, so after the loop it
						// holds the last frame.
						File f = new File(""+this.fileName+".jpg");
						Image i2 = null;
						Image i3 = null;
						Image i4 = null;
						
						try
						{
						    ImageIO.write(bImage, "jpg", f);
						}
						catch (IOException e) {
							e.printStackTrace();
						}
						
						
						try {
		    				
							String pattern = filesettings;
	    		        	String fname2ebase=b;
	    		        	String fname1ebase=a;
	    		        	
	    		        	NumberFormat nf;
	    					nf = new DecimalFormat(pattern);
	    					// The current frame used number i + 1 + start, so the inputs for the
	    					// next frame use i + 2 + start.
	    					String dx=nf.format(i+2+startB);
	    					String sx=nf.format(i+2+startA);
	    					
		    				// In single-file mode both inputs are read again but init is not
		    				// called, so pixels and pixels2 keep their first colours and the
		    				// frames differ only in where the pixels sit along the curves.
		    				if (b.substring(b.length() - 3, b.length()).equals("jpg")){
		    					
		    					memimg2=(ImageIO.read(new File(a)));
		    		        	
		    		        	memimg=(ImageIO.read(new File(b)));
		    					memimg2=(ImageIO.read(new File(b)));
		    		        	
		    		        	memimg=(ImageIO.read(new File(a)));
		    					
		    					
		    					int width_=memimg.getWidth(null);
		    					int height_=memimg.getHeight(null);
		    					
		    		        
		    					BufferedImage bImage2 = new BufferedImage(width_, height_, BufferedImage.TYPE_INT_RGB);
		    					bImage2.createGraphics().drawImage(memimg2, 0, 0, this);	
		    					
		    				}
		    				else{
		    					
		    		        // On the last pass this asks for number nrOfImg + 2 + start. If that
		    		        // file is absent, ImageIO.read throws an IOException, the catch below
		    		        // prints it, and the frame is still written from what was already
		    		        // drawn.
		    		        String fname2e=fname2ebase+dx+".jpg";
		    		        File fromFile = new File(fname2e);
		    		        i2 = ImageIO.read(fromFile);
		    		     
		    		        
		    		        String fname1e=fname1ebase+sx+".jpg";
		    		        File toFile = new File(fname1e);
		    		        memimg2 = ImageIO.read(fromFile);
		    		       
		    		    	
		    		        memimg = ImageIO.read(toFile);
		    		        
		    				// Reloading refills pixels, pixels2 and the grids with the new pair,
		    				// so the next frame draws the new colours.
		    				init(memimg,memimg2);
		    				
		    				}
						}
						catch (IOException e) {
							e.printStackTrace();
						}
						

						// maincounter advances once per frame here, so frame files are numbered in
						// sequence from 1000.
						String fname1e=""+this.fileName+"."+maincounter+".jpg";
						File toFile2 = new File(fname1e);
						
						files.addElement(toFile2);
						maincounter++;
						
						try
						{
						    ImageIO.write(bImage, "jpg", toFile2);
						}
						catch (IOException e) {
							e.printStackTrace();
						}
						
						
						try{
							
							// double the frame size; the first frames and the last frame show the source images
							Image i5=ImageIO.read(toFile2);
							
							BufferedImage img = new BufferedImage(i5.getWidth(null)*2,2*i5.getHeight(null),BufferedImage.TYPE_INT_RGB);
							Graphics inners=img.createGraphics();
							
							// outWidth + outWidth matches the size of im and im2, so the overlays
							// below cover the whole enlarged frame.
							Image temper_img=resize(ImageIO.read(toFile2),outWidth+outWidth,outHeight+outHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
							
							inners.drawImage(temper_img,0,0,this);
							
							// Frames 0 and 1 show the image from b. With nrOfImg of 0 or 1 both
							// conditions hold, and the image from a drawn second is the one that
							// stays visible.
							if (i<=1){
								inners.drawImage(im2,0,0,this);
							}
							if (i>=nrOfImg){
								inners.drawImage(im,0,0,this);
							}
							ImageIO.write(img, "jpg", toFile2);
														
						}
						catch (Exception e){
						}
						
		
				
			}
				
			}
			catch(Exception e){
				// Any exception not caught earlier, such as an unreadable first sequence file,
				// stops the frame loop here after printing the trace.
				e.printStackTrace();
			}
		
		}
		
		/**
		 * Always returns null whatever scale is passed.
		 */
		public Image getCombinedImage(double toScale){
			return null;
		}
		
		double precision=8;
		int effectCounter=12;
		
		
		Font drawFont;
		String timeString;
		Date picTime;
		
	
		Image rawImage;
	    PixelGrabber pgObj,pgObj2;
	    
	    
	    
	    /**
	     * The grids are indexed [x][y] and sized width by height in init; rooster and
	     * originalPixels hold the image from a, and the grids ending in 2 hold the image from b.
	     */
	    int[][] rooster;
	    int[][] originalPixels;
	    int[][] copyrooster;
	    
	    int[][] rooster2;
	    int[][] originalPixels2;
	    int[][] copyrooster2;
	    
	    
	    
	
	    int imageW;
	    int imageH;
	 
	    int firstX,firstY,secondX,secondY;
	    boolean started=false;
	
	    /**
	     * Numbers the frame files. updateImageDigitize also increments it, which would shift the
	     * later frame numbers.
	     */
	    int maincounter=1000;
	    int effectRotator=1;
	
	    private int x0;
	    private int y0;
	    
	    private Image background;
	    private Image offscreen;
	
	    Graphics og,bufferGraphics;
	    Image imageBuffer;
	
	    Thread anim;
	    
	    MemoryImageSource imgsrc,imgsrc2;   
	    
	    Image memimg;
	    Image memimg2;
	    Image memimgORG;
	    
	    /**
	     * Backing arrays for imgsrc and imgsrc2. init fills them with PixelGrabber, and the frame
	     * loop reads pixels as the colour of each moved pixel.
	     */
	    int pixels[],pixels2[];
	    int width,height;
	    int size;
	    
	
	    
	    int timesFlag,nextLeft,nextRight,previousXPosition,currentXPosition,centreX,centreY,maxX,maxY,messageDown,messageCountDown;
	    int madeFoto[];
	    
	
		static int maxcv=0,dbk=0;
		
		Vector v=new Vector();
		Vector w=new Vector();
		Polygon pl=new Polygon();
		Vector dpoints=new Vector();
		int lastx,lasty;
		
		
		double mc=0;
		
		
		double auto_counter_max=0;
		
		boolean drawAll=false;
		
	    
		
		/**
		 * Replaces both images, rebuilds every per-image array at the first image's size and fills
		 * them from the two images. The second image is grabbed with the same width and height, so
		 * callers pass images of equal size.
		 */
		public void init(Image memimg,Image memimg2){
	        
			this.memimg=memimg;
			this.memimg2=memimg2;
			
			// Waits up to 10 seconds for both images under ID 1. A timeout or an interrupt goes
			// unreported, and the code below proceeds with whatever has loaded.
			MediaTracker tracker = new MediaTracker(this);
	        tracker.addImage(this.memimg,1);
	       
	        tracker.addImage(this.memimg2,1);
	        try{
	            if (tracker.waitForID(1,10000)){
	            
	            }
	        }
	        catch (InterruptedException e){ 	
	        }
	
	        int h=this.memimg.getHeight(null);
	        int w=this.memimg.getWidth(null);
	        this.width=w;
	        this.height=h;
	        
	        this.size=this.width*this.height;
	        
	        rooster=new int[this.width][this.height];
	        originalPixels=new int[this.width][this.height];
	        copyrooster=new int[this.width][this.height];
	        
	        rooster2=new int[this.width][this.height];
	        originalPixels2=new int[this.width][this.height];
	        copyrooster2=new int[this.width][this.height];
	        
	        
	        
	        pixels=new int[this.size];
	        pixels2=new int[this.size];
	        
	        imgsrc=new MemoryImageSource(this.width,this.height,pixels,0,this.width);                
	        imgsrc.setAnimated(true);
	        
	        
	        imgsrc2=new MemoryImageSource(this.width,this.height,pixels2,0,this.width);           
	        imgsrc.setAnimated(true);
	        imgsrc2.setAnimated(true);
	        
	        try{
	
	           	pgObj = new PixelGrabber(this.memimg, 0, 0, this.width, this.height,pixels,0,this.width);
	           	// PixelGrabber stores rows with a scan size of width, so pixels holds row-major
	           	// ARGB values.
	           	pgObj.grabPixels();
	
	           	
	           	int k1,k2;
	              		
	           	int counter=0;
	           	for (k1=0;k1<this.width; k1++){
	           		for (k2=0; k2<this.height;k2++){
	           			Color c=new Color(pixels[counter]);
	           			originalPixels[k1][k2]=c.getRGB();
	           			rooster[k1][k2]=c.getRGB();
	           			counter++;	
	           		}
	           	}
	           
	        }
	        catch (InterruptedException e){
	
	        }
	        
	        
			// From here on memimg is produced from the pixels array, so later writes to pixels
			// change what this image yields.
			this.memimg=createImage(imgsrc);
			x0=0;
			y0=0;
	        
	        try{
	
	           	pgObj2 = new PixelGrabber(this.memimg2, 0, 0, this.width, this.height,pixels2,0,this.width);
	           	pgObj2.grabPixels();
	
	           	
	           	int k1,k2;
	              		
	           	int counter=0;
	           	for (k1=0;k1<this.width; k1++){
	           		for (k2=0; k2<this.height;k2++){
	           			Color c=new Color(pixels2[counter]);
	           			originalPixels2[k1][k2]=c.getRGB();
	           			rooster2[k1][k2]=c.getRGB();
	           			counter++;	
	           		        	
	           		}
	           	}
	     
	        }
	        catch (InterruptedException e){
	
	        }
	        
	        
			this.memimg2=createImage(imgsrc2);
	       
	        centreX=width/2;
	        centreY=height/2;
	        
	        maxX=width;
	        maxY=height;
	        
	        nextLeft=centreX;
			nextRight=centreX;
			previousXPosition=centreX;
			currentXPosition=centreX;
	
			messageDown=height;
			messageCountDown=0;
			// madeFoto gets one slot per column; the other fields set here hold the centre and the
			// full size of the image.
			madeFoto=new int[this.width];
			
		} // end init
		
		/**
		 * Which step of the colour blend updateImageDigitize computes next; it wraps to 0 once it
		 * reaches nrOfImg.
		 */
		int colcounter=0;
	
		
		/**
		 * Blends the colours of the two images channel by channel, moving from the second image
		 * towards the first. For example, red 200 in the first and 100 in the second with nrOfImg
		 * 4 and colcounter 2 gives 100 + 25 * 2 = 150. A channel outside 0 to 255 becomes 0 rather
		 * than being clamped. With nrOfImg of 0 the divisions give infinite or NaN values, and
		 * every channel ends up 0.
		 */
		private void updateImageDigitize(int TargetImage){
			if (colcounter==nrOfImg)
				colcounter=0;
		    
		    maincounter++;
		    
		    int[] myPixels=new int[width*height];
		   
		    int k1,k2;
		   
		    int counter=0;
		    for (k1=0;k1<width; k1++){
		    	
		    	for (k2=0;k2<height; k2++){
		    		
		    		Color c=new Color(originalPixels[k1][k2]);
		    		Color c2=new Color(originalPixels2[k1][k2]);
						
						double rs = c.getRed()   -c2.getRed();
						double gs = c.getGreen() -c2.getGreen();
						double bs = c.getBlue()  -c2.getBlue();
						
						rs=rs/this.nrOfImg;
			    		gs=gs/this.nrOfImg;
			    		bs=bs/this.nrOfImg;
		    		
		    		// step from the second image towards the first
		    		double r2W,g2W,b2W;
		    		
		    		r2W=c2.getRed()   + (rs * ((colcounter)) );
		    		g2W=c2.getGreen() + (gs * ((colcounter)) );
		    		b2W=c2.getBlue()  + (bs * ((colcounter)) );
		    		
					    		double r=r2W;
					    		double g=g2W;
					    		double b=b2W;
					    		
					    		if ((r>255 || r<0)){
					    			r=0;
					    		}
					    		if ((g>255 || g<0)){
					    			g=0;
					    		}
					    		if ((b>255 || b<0)){
					    			b=0;
					    		}
					    		Color c9=new Color((int)r,(int)g,(int)b);
					    		
					    		copyrooster[k1][k2]=c9.getRGB();
					    		myPixels[counter]=copyrooster[k1][k2];
					    		counter++;
		    	}
		    } 

		    // Copies the blended grid into rooster and pixels; the ARGB values built in myPixels
		    // are not used afterwards.
		    updateCopyGrid();
		   
		    colcounter++;		
		
		}

		/**
		 * Scales by nearest neighbour, ignoring hints. Destination pixel (sx, sy) copies source
		 * pixel (wRatio * sx, hRatio * sy), truncated. Scaling 800 pixels down to 400 gives a
		 * ratio of 2, so column 3 takes source column 6. It throws only when the source is null or
		 * both sizes are at most zero. The result is a toolkit image that produces the pixels
		 * array.
		 */
		public Image resize(BufferedImage src,int w,int h,Object hints){
			
			if(src==null) throw new NullPointerException("source image is NULL!");
			
			if(w<=0&&h<=0) throw new IllegalArgumentException("destination width & height are both <=0!");
			
			int srcWidth=src.getWidth();
			
			int srcHeight=src.getHeight();
		 
		double wRatio=(double)srcWidth/w;
		
		
		double hRatio=(double)srcHeight/h;
		int sx,sy;

		int[] pixels = new int[h*w];                
		
		int smk;
		for (smk=0;smk<h*w;smk++){
		}        

		int[] srcPixels = new int[src.getWidth()*src.getHeight()];
		
		MemoryImageSource imgSrc=null;
		try{
			
			MediaTracker tracker=new MediaTracker(this);

			tracker.addImage(src,1);
   		
			try{
  			
				if(tracker.waitForID(1,10000)){
    				
				}      			
			}      		
			catch(InterruptedException e){}        		
			
			// Temporary grid indexed [row][column], which is the reverse of the [x][y] order used
			// by the fields of the same name.
			int[][] rooster=new int[src.getHeight()][src.getWidth()];        		
			
			imgSrc=new MemoryImageSource(w,h,pixels,0,w);                

			imgSrc.setAnimated(true);
			
			PixelGrabber pgObj=new PixelGrabber(src,0,0,src.getWidth(),src.getHeight(),srcPixels,0,src.getWidth());        		
			pgObj.grabPixels();
			
			int counterx=0;
			
			for (sy=0;sy<src.getHeight();sy++){
				for (sx=0;sx<src.getWidth();sx++){
					Color c=new Color(srcPixels[counterx]);
		    		rooster[sy][sx]=c.getRGB();
		    		counterx++;
				}
			}

			counterx=0;
			
			for(sy=0;sy<h;sy++){
				for(sx=0;sx<w;sx++){
					// nearest source pixel for the destination pixel
						pixels[counterx]=(new Color(rooster[(int)(hRatio*sy)][(int)(wRatio*sx)]).getRGB());

					counterx++;
				}		
			} 

		}catch(InterruptedException e){} 
				
		new MemoryImageSource(w,h,pixels,0,w);             
		
		return createImage(imgSrc);

	}	
	/**
	 * Returns the configuration of the default screen; in a headless environment
	 * getDefaultScreenDevice throws HeadlessException.
	 */
	public static GraphicsConfiguration getDefaultConfiguration() {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = env.getDefaultScreenDevice();
		return gd.getDefaultConfiguration();
	}       
	/**
	 * Walks the grid in the same column-then-row order as init, so each value returns to the
	 * pixels slot it was read from.
	 */
	private void updateCopyGrid(){
	      
		int k1,k2;        
		int counter=0;        
		
		for (k1=0;k1<width; k1++){                
			for (k2=0;k2<height; k2++){                	
				rooster[k1][k2]=copyrooster[k1][k2];                	
				pixels[counter]=rooster[k1][k2];                	
				counter++;                
			}    
		}     
	}        
	
	
	/**
	 * Uses TYPE_INT_RGB, so any alpha in the source is dropped.
	 */
	public BufferedImage bufferImage(Image image) {        
		return bufferImage(image, DEFAULT_IMAGE_TYPE);            
	}    
	
	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;    
	
	public BufferedImage bufferImage(Image image, int imageType) {         

		// The size is taken from the image without an observer; an image whose size is still
		// unknown reports -1, and creating the BufferedImage then fails.
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(null),image.getHeight(null), imageType);

		bufferedImage.createGraphics().drawImage(image, null, null);         

		waitForImage(bufferedImage);         
		
		return bufferedImage;       
		
	}      
	
	
	/**
	 * For a BufferedImage the size is always known, so getWidth(null) is never negative and the
	 * sleep loop does not run; the observers are passed to calls that return the size directly.
	 */
	private void waitForImage(BufferedImage bufferedImage)  {             

		final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();         
		
		bufferedImage.getHeight(new ImageObserver() {             

			public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {                 

				// The test is an exact equality, so an update that reports ALLBITS together with
				// other flags does not set the flag.
				if(infoflags == ImageObserver.ALLBITS) {                     
					imageLoadStatus.heightDone = true;                     
					return true;                 
				}                 
				
				return false;             
				
			}         
		}         
		);         
		
		bufferedImage.getWidth(new ImageObserver() {
			
			public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {                 

				if(infoflags == ImageObserver.ALLBITS) {                     
					imageLoadStatus.widthDone = true;                     

					return true;                 

				}                 
				
				return false;            
				
			}         
		});                  
		
		
		// The wait ends as soon as either flag is set or the width is known.
		while(!imageLoadStatus.widthDone && !imageLoadStatus.heightDone && bufferedImage.getWidth(null) < 0) {             
			
			try {                 
				Thread.sleep(300);             
			}             
			
			catch(InterruptedException e) {                                 
				
				// Do nothing...
				
			}         
			
		}     
		
	}    
	
	/**
	 * A mutable holder lets the anonymous observers set flags that the enclosing method reads,
	 * since the observers can capture only a final reference.
	 */
	class ImageLoadStatus { 		
		public boolean widthDone = false; 		
		public boolean heightDone = false; 	
		}
	
}
