/*
 * Builds a numbered series of JPEG frames from two images. main passes twelve command-line values
 * to the constructor, which does all the work. The constructor first scales both source files to
 * inx by iny and writes them back over themselves. It then loads the pair, either as single files
 * or, when path2 does not end in "jpg", as numbered sequence files, and calls the two-image init.
 * For each of wx/split steps it fills copyrooster with window averages whose offset grows with the
 * step, rebuilds an image from pixels, saves it as pathRes_10001.jpg onward and records it in
 * files.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * Resizes two source images and writes a numbered sequence of
 * pixel-averaged frames built from them.
 */
 
public  class ImageMotionTo
	extends ImageBaseCanvas
   
{
	String strImg1;
	String strImg2;
	/**
	 * Each frame file is appended here in loop order, including frames whose write failed.
	 */
	Vector files = new Vector();
	int nrOfImg = 0;
	/**
	 * Replaced by pathRes before the frame loop, so frame names start with pathRes rather than
	 * this default.
	 */
	String fileName = "avg";
	
	/**
	 * Argument order is path1, path2, pathRes, split, fmat, start1, start2, nrOfImages, inx, iny,
	 * e, f. The eight numeric values go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException and fewer than twelve values throw ArrayIndexOutOfBoundsException
	 * before any file is touched.
	 */
	public static void main(String[] args)
	{
		ImageMotionTo motionTo = new ImageMotionTo(args[0], args[1], 
			args[2], Integer.parseInt(args[3]), args[4], 
			Integer.parseInt(args[5]), 
			Integer.parseInt(args[6]),
			Integer.parseInt(args[7]),
			Integer.parseInt(args[8]),
			Integer.parseInt(args[9]),
			Integer.parseInt(args[10]),
			Integer.parseInt(args[11]));
	}
	/**
	 * Width and height of the first image loaded for the frame loop; wx divided by split gives the
	 * frame count.
	 */
	int wx = 0;
	int wy = 0;
	
    /**
     * Uses the first writer ImageIO offers for JPG, with explicit quality 0.95, and overwrites
     * fileName. If no such writer is registered it returns without writing. The finally block
     * closes the stream and disposes the writer even when write throws, and the exception still
     * reaches the caller.
     */
    static public void writeJPEG(BufferedImage bufferedImage, String fileName) throws IOException {
        ImageWriter writer = null;
        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");

        if (iter.hasNext()) {
            writer = (ImageWriter) iter.next();

            ImageWriteParam iwp = writer.getDefaultWriteParam();
            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            iwp.setCompressionQuality(0.95F);

            File outFile = new File(fileName);
            FileImageOutputStream output = new FileImageOutputStream(outFile);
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
	 * Each stage below sits in its own try block, so a missing or unreadable source only skips
	 * that stage, and later stages still run against whatever is on disk.
	 */
	ImageMotionTo(String path1, String path2, String pathRes, 
		int split, String fmat, int start1, int start2, int nrOfImages, 
		int inx, int iny, int e, int f)
	{
		// Overwrites path1 with its inx by iny version, so every later read of path1 sees the
		// scaled image; errors here are swallowed and leave the file as it was.
		try{
			// fix source size
			Image resizedImg = resize(ImageIO.read(new File(path1)), inx, iny, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			
			BufferedImage resizedImage = new BufferedImage(inx, iny, BufferedImage.TYPE_INT_RGB); //Img2 
	
			//create the new image with the new dimensions.
			Graphics g = resizedImage.createGraphics(); //Gráfica para editar img  
			// The scaled Image is drawn onto a TYPE_INT_RGB buffer because writeJPEG needs a
			// BufferedImage.
			g.drawImage(resizedImg, 0, 0, this);	
			
			
			try{
				writeJPEG(resizedImage,path1);
			}catch (Exception ee){
				System.out.println("Fout in:"+ee.toString());
			}
		}catch(Exception kap){}
		
		try{
			// fix source size
			Image resizedImg = resize(ImageIO.read(new File(path2)), inx, iny, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			
			BufferedImage resizedImage = new BufferedImage(inx, iny, BufferedImage.TYPE_INT_RGB); //Img2 
	
			//create the new image with the new dimensions.
			Graphics g = resizedImage.createGraphics(); //Gráfica para editar img  
			g.drawImage(resizedImg, 0, 0, this);	
			
			
			try{
				writeJPEG(resizedImage,path2);
			}catch (Exception ee){
				System.out.println("Fout in:"+ee.toString());
			}
		}catch(Exception kap){}
		
		// Draws path1, then path2 rescaled to path1's size, onto one RGB buffer and writes that
		// buffer over path2 with ImageIO's default JPEG settings.
		try{
			//first image base
			memimg2 = ImageIO.read(new File(path2));
			// fix source size
			memimg = ImageIO.read(new File(path1));                      				        	
			        	     
			//save original image          
			int w=memimg.getWidth(null);     
			int h=memimg.getHeight(null);
			BufferedImage resizedImage = new BufferedImage(
						memimg.getWidth(null),memimg.getHeight(null), BufferedImage.TYPE_INT_RGB);     
		    Graphics g = resizedImage.createGraphics();        
		    g.drawImage(memimg, 0, 0, this);     
		        	   
			//second image base
			memimg2 = resize(ImageIO.read(new File(path2)),
						w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		    g.drawImage(memimg2, 0, 0, this);
		    
		    try{ImageIO.write(resizedImage,"jpg", new File(path2));} catch(Exception quik){}
		}catch(Exception kappie){}
		
		fileName = pathRes;
		try{
			Image img = null;
			Image img2 = null;
			boolean jpeg = false;
			//0 versus 1
			if(!path2.substring(path2.length()-3,path2.length()).equals("jpg")){
				DecimalFormat df = new DecimalFormat(fmat);	
				
				jpeg=true;
				//0
				String fileNr2 = df.format(1+start2);
				// Sequence mode appends the formatted number and ".jpg": with path2 "frames/b",
				// fmat "000" and start2 4 this reads "frames/b005.jpg".
				String url2 = path2+fileNr2+".jpg";
				memimg2 = ImageIO.read(new File(url2));
				
				//1
				String url1 = path1+df.format(1+start1)+".jpg";
				img = ImageIO.read(new File(url1));
			}else{
				//0
				memimg2 = ImageIO.read(new File(path2));
				
				//1
				ImageIO.read(new File(path1));
				
				//CombineTwo
				//0
				memimg2 = ImageIO.read(new File(path2));
				
				//1
				img = ImageIO.read(new File(path1));
				
				int w=img.getWidth(null);     
				int h=img.getHeight(null);
				BufferedImage scratch = new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);     
			    Graphics g = scratch.createGraphics();        
			    g.drawImage(memimg2, 0, 0, this);  
			    
			    // Rescaling path2 to path1's size gives init two images of equal dimensions.
			    memimg2 = resize(ImageIO.read(new File(path2)),
						w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				  
			}
			// If ImageIO.read could not decode the file, img is null and this throws
			// NullPointerException, caught by the handler at the end.
			wx = img.getWidth(null);
			wy = img.getHeight(null);
			//process image pixel values to pixels array
			init(img,memimg2);
			
			//preparing for each image
			int step = wx/(split);
			int iLoop = 0;
			
			// One canvas, sized from the width and height set by init, is reused for every frame
			// and is not cleared between frames.
			BufferedImage resizedImage = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);     
		    Graphics g = resizedImage.createGraphics();   
			
			Image defImg = createImage(new MemoryImageSource
				(width, height, pixels, 0, width));
			createImage(new MemoryImageSource
                (this.width, this.height, this.pixels2, 0, this.width));	
			File url = null;
			File url0 = null;
			for(int loop=1;loop<=step;loop++){
				
				init(img,memimg2);
                DecimalFormat df = new DecimalFormat(fmat);	
				// Both numbers advance with the loop: loop 3, start2 4 and fmat "000" give "007".
				String fileNr = df.format(loop+start2);
				String fileNr0 = df.format(loop+start1);
				String url_1 = path2+fileNr+".jpg";
				String url_0 = path1+fileNr0+".jpg";
				if(!path2.substring(path2.length()-3,path2.length()).equals("jpg")){
					url = new File(url_1);
					url0 = new File(url_0);
				}else{//for combine....
					
					// In single-file mode both files are reread on each pass, and defImg becomes
					// the path1 image handed to init below.
					url = new File(path2);
					url0 = new File(path1);
					//0
					memimg2 = ImageIO.read(url);
					defImg = ImageIO.read(url0);
					
					int w=img.getWidth(null);     
					int h=img.getHeight(null);
					BufferedImage scratch = new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);     
				    Graphics g2 = scratch.createGraphics();        
				}
			
				init(img,defImg);
				
				// Casting before dividing keeps the fraction: step 10, e 50 and loop 3 give 15.0,
				// where integer division would give 0.
				double xPlace = (double)loop/step*e;
				double yPlace = (double)loop/step*f;
				// Columns below (int)xPlace and rows below (int)yPlace are not written in this
				// pass.
				for(int x=(int)xPlace;x<width;x++){
					for(int y=(int)yPlace;y<height;y++){
						int sumRed=0;
						int sumGreen=0;
						int sumBlue=0;
						int dif=0;
						// The window spans ceil(xPlace) columns and ceil(yPlace) rows, shifted
						// back by xPlace and yPlace. With xPlace 15.0 and yPlace 9.0, the pixel at
						// x 20, y 30 averages columns 5 to 19 of rows 21 to 29, which is 135
						// samples.
						for (int leftHand=x; leftHand<x+xPlace;leftHand++){
							for(int vertical=y;vertical<y+yPlace;vertical++){		
								// The grids hold the row-major pixel posi at [posi/height][posi%height].
								int posi=(int)(vertical-yPlace)*width+(int)(leftHand-xPlace);
								System.out.println("echo+"+new Color(this.originalPixels[posi/height][posi%height]).getBlue());
								// Red is summed from originalPixels while green and blue come from
								// rooster, so each output pixel mixes channels from two grids.
								sumRed=sumRed+new Color(this.originalPixels[posi/height][posi%height]).getRed();
								sumGreen=sumGreen+new Color(this.rooster[posi/height][posi%height]).getGreen();	
								sumBlue=sumBlue+new Color(this.rooster[posi/height][posi%height]).getBlue();
								dif++;
							}
						}
						System.out.println(""+sumGreen);
						// When e or f is 0 the window is empty and dif stays 0. The integer
						// division in the blue term then throws ArithmeticException, which ends
						// the frame loop through the outer handler.
						Color neutral = new Color( (int)((double)sumRed/(double)dif), 
							(int)((double)sumGreen/(double)dif),
							(int)((double)(sumBlue/dif)));
				  		// The average is stored at pixel x, y itself, using the same row-major
				  		// mapping as the reads.
				  		this.copyrooster[(y*width+x)/height][(y*width+x)%height] = neutral.getRGB();	
					}
				}
				
				double delTop  = (inx+e)/2;
				double between = (iny+f)/2;
				double fitFor1 = ((double)loop*e)/step;
				double fitFor2 = ((double)loop*f)/step;
				
				BufferedImage nResizedImage = null;
				
				// Runs after every average is stored and before pixels is wrapped into defImg, so
				// the saved frame is built from pixels as this call leaves it.
				updateCopyGrid();
				
				defImg = createImage(new MemoryImageSource
					(width, height, pixels, 0, width));
					
				g.drawImage(defImg,0,0, this); 
				
				// With pathRes "out/avg" and loop 3 the name is "out/avg_10003.jpg"; the 10000
				// offset keeps names the same length for loops below 90000, so they sort in order.
				File outFil = new File(""+
					this.fileName+"_"+(10000+loop)+"."+("jpg"));
				this.files.addElement(outFil);
				// A failed write is printed and the loop moves on to the next frame.
				try {
                    ImageIO.write(resizedImage, "jpg",outFil );
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
				
			}
		}catch (Exception wow){
			wow.printStackTrace();
			}
	}  	       
	
	/**
	 * Waits up to ten seconds for img, ignoring a timeout or interrupt, then takes width and
	 * height from it. It allocates rooster, originalPixels and copyrooster as [width][height] and
	 * pixels as width*height. It grabs the w1 by w2 region at x, y into pixels with scan width w1,
	 * so w1*w2 must not exceed width*height. It returns an image backed by pixels through the
	 * animated imgsrc. An image whose size is still unknown reports -1, and the allocations then
	 * throw NegativeArraySizeException.
	 */
	public Image init (Image img, int x, int y, int w1,int w2, int minX, int minY )
	{
		MediaTracker tracker = new MediaTracker(this);
		
		tracker.addImage(img, 1);
	
		try 
		{ 
			if (!tracker.waitForID(1, 10000) ) 
			{
			  // Code to time out if loading should take too long goes in here.
			}
       	} 
       	catch (InterruptedException e)
		{
	 		
		}
		//size variable
		 int height = 	img.getHeight(null);
		 int width = 	img.getWidth(null);
		 this.width = width;
		 this.height = height;
		 
		size = this.width*this.height;
		
		rooster 	= new int[this.width][this.height];
		originalPixels  	= new int[this.width][this.height];
		copyrooster = new int[this.width][this.height];
		pixels 		= new int[size];
		
		imgsrc 		= 
			new MemoryImageSource(w1, w2, pixels, 0, w1);
		imgsrc.setAnimated(true);		
		//pixels later to grab
		int destRegionC=0;
		
		try
		{
			pgObj = new PixelGrabber(img, x, y, w1, w2, pixels, 0, w1);
			pgObj.grabPixels();
			for(int r=0; r< width; r++){
				for(int co=0;co<height;co++){
					Color gt = new Color(pixels[destRegionC]);
				}
			}
		}
		catch (InterruptedException ex)
		{}
	  	img = createImage(imgsrc);
	  	
	  	// Each call resets the position fields to the image centre and gives madeFoto one entry
	  	// per column.
	  	x0 = 0;
		y0 = 0;
		int zero =0;
		centreX = width/2;
		centreY = height/2;
		
		maxX = width;
		maxY = height;
		
		nextLeft = centreX;
		
		nextRight = centreX;
		
		previousXPosition = centreX;									
		currentXPosition = centreX;
		
		messageDown = height;
		
		messageCountDown = 0;
		
		madeFoto = new int[width];
		
		return img;
	}
	
	/**
	 * Fills each column of copyrooster from rooster: row 0 reads column 0, and every other row
	 * reads column maincounter % width. maincounter advances once per pixel and is not reset, so
	 * each call continues the sequence; with width 4 and maincounter 5 on row 1, the source is
	 * column 1. updateCopyGrid runs once the whole grid is filled.
	 */
	public void updateImageDigitize(){
		int topCount = 0;
		int square = 0;
		for(int leftRightCount =0; leftRightCount<width; leftRightCount++){
			for(int lateUp = 0; lateUp<height; lateUp++){
				topCount = lateUp;
				square=maincounter;
				if(topCount==0){
					topCount=0;
				}else{
					topCount=square%width;
				}
							
				//call the alike pixel
				copyrooster[leftRightCount][lateUp] = rooster[topCount][lateUp];
				
				maincounter++;
			
			}	
		}
	updateCopyGrid();	
	}
}
