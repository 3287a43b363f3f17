/*
 * Reads images from disk, can transpose, rotate or flip them and can turn them grey, then writes
 * each result back over its own path as a JPEG at quality 0.95. main drives the per-file path:
 * ImageIO.read, then rotate, then ImageToBlackWhite, then a redraw into a TYPE_INT_RGB
 * BufferedImage and writeJPEG. rotate depends on init, which waits for the image, fills the
 * [height][width] grids rooster, copyrooster and originalPixels, and sets the shared width and
 * height fields. init must therefore run before rotate, restoreOriginalBgImage, updateCopyGrid or
 * the brightness methods, which change copyrooster and then copy it into rooster and the flat
 * pixels array.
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
 * Extends Canvas so that an instance can be the component a MediaTracker needs and can supply
 * createImage for MemoryImageSource producers.
 */
public class ImageTranspose extends Canvas
{
	
	
	String strImg1;
	String strImg2;
	/**
	 * Number of steps in the cross-fade done by updateImageDigitize; the long constructor sets it
	 * from howMany.
	 */
	int nrOfImg = 0;
	
	ImageTranspose() {}
	
	/**
	 * Builds a grey copy with the same size and pixel order. Each pixel's three channels become
	 * 0.3*R + 0.3*G + 0.4*B, truncated, and the result is opaque. For example, R=200, G=100, B=50
	 * gives 60+30+20 = 110, so the pixel becomes (110,110,110).
	 */
	public Image ImageToBlackWhite(Image img)
	{
	    // Overwrites the shared width and height fields as a side effect, so later calls that read
	    // them see this image's size.
	    height = img.getHeight(null);
	    width = img.getWidth(null);

	    int size = width * height;
	    int[][] rooster = new int[width][height];
	    
	    int[] pixels = new int[size];
	    int[] grye = new int[size];
	    
	    MemoryImageSource imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
	    imgsrc.setAnimated(true);
		
		try{
		    // Grabs the whole image row by row into pixels; if the wait is interrupted, the catch
		    // below leaves the unfilled entries of grye at 0.
		    pgObj = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
		           pgObj.grabPixels();
		           
		           int cc = 0;
		           
		           
		    // The two loops only count width*height pixels; cc walks the arrays in their stored
		    // row-major order, so output position always matches input position.
		    for(int i = 0; i < width; i++)
		           {
		    	 for(int j=0; j < height; j++)
		    	 {
		 	        	Color pc = new Color(pixels[cc]);
		 	        	int r1 = pc.getRed();
		 	        	int g2 = pc.getGreen();
		 	        	int b3 = -pc.getBlue();
		 	        	Color pc2 = new Color((int)(0.3*r1+0.3*g2+0.4*pc.getBlue()), (int)(0.3*r1+0.3*g2+0.4*pc.getBlue()), (int)(0.3*r1+0.3*g2+0.4*pc.getBlue()));
		 	        	grye[cc] = pc2.getRGB();
		 	        	cc++;
		 	
		    	 }
		           }
		        	
		     
		}catch(InterruptedException e){}
		
			        //Slå pixels sammen til et image
			  	    Image sreTransparent = null;

			  	   
				    // Wraps the grey values in a producer with scan width equal to the image width
				    // and turns that producer into the returned Image.
				    MemoryImageSource mq = new MemoryImageSource(width,height,grye,0,width);
				    img = Toolkit.getDefaultToolkit().createImage(mq);
				    return img;
		
	}
	/**
	 * Nearest-neighbour scaling of source to width x height. Each output pixel copies the source
	 * pixel at the scaled-down coordinates, and the result is returned as an Image made from mq.
	 */
	public Image resizex(BufferedImage source, int width, int height, Object obs){
	    if(source == null) {
	        throw new NullPointerException("source image is NULL!");
	    }
	    // Rejects the call only when both sizes are non-positive; a single positive size passes
	    // this check.
	    if(width <= 0 && height <= 0) {
	        throw new IllegalArgumentException("destination width & height are both <=0!");
	    }
	    int owidth = source.getWidth();
	    int oheight = source.getHeight();
	    // Source pixels per output pixel. For a 400-wide source and width 100, wfactor is 4.0.
	    double wfactor = ((double)owidth) / (double)width;
	    double hfactor = ((double)oheight) / (double)height;
	    
	    int[] pixels2 = new int[height*width];
	    
	    
	   for(int i=0; i < height*width; i++)
	   {
	   } 
	   
	   
	    
	    int[] pixels = new int[source.getWidth() * source.getHeight()];
	    int[][] mq1 = null;
	    MemoryImageSource mq = null;
	    try{
	    
		    // Waits up to 10 seconds for the source to load and prints "Load error." on timeout,
		    // but carries on either way.
		    MediaTracker mc = new MediaTracker(this);
			mc.addImage(source, 1);
			try
			{
		      if (!mc.waitForID(1, 10000)) 
		                System.out.println("Load error.");
		        }catch (InterruptedException e){ System.out.println(e); }
			
		    mq1 = new int[source.getHeight()][source.getWidth()];
		  
		    mq =   new MemoryImageSource(width,height,pixels2,0,width);
			mq.setAnimated(true);
		    PixelGrabber pgObj = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), pixels, 0, source.getWidth());
			       pgObj.grabPixels();
			       
			       int cc = 0;
			      
			
			       // Reshapes the flat grabbed pixels into mq1[row][column] so that they can be
			       // looked up by coordinates.
			       for(double i = 0; i < source.getHeight(); i++){    
	    	 for(double j=0; j < source.getWidth(); j++)
	    	 {
	    		Color pc = new Color(pixels[cc]);
	    		 	
	    		mq1[(int)i][(int)j] = pc.getRGB();
	 	        cc++;
	  }
	   }
			       
			cc = 0;
			for(double y1 = 0; y1 < height; y1++)
			{
				for (double x1 = 0; x1 < width; x1++)
				{
		   	 // Truncating y1*hfactor and x1*wfactor picks the source pixel. With wfactor 4.0,
		   	 // output column 10 reads source column 40.
		   	 Color pc = new Color(mq1[(int)(y1*hfactor)][(int)(x1*wfactor)]);
		   	
		   	pixels2[cc] =  pc.getRGB();
		   	
		   	cc++;
			}
			}
	    
	    }catch(InterruptedException e){ System.out.println("EEN "+e);}
	    
	    MemoryImageSource mq2 = new MemoryImageSource(width,height,pixels2,0,width);
		 

	    // mq was built over pixels2 before the sampling loop filled it, so the image it produces
	    // shows the scaled pixels.
	    return this.createImage(mq);
	}
	
	/**
	 * Output path used by the long constructor, which replaces it with picText.
	 */
	String fileName = "avg";
	double dst_factor;
	
	 /**
	  * Reorders pixels according to land. 0 transposes, so source (x,y) lands at (y,x) in an
	  * h-wide, w-tall result. 1 rotates a quarter turn clockwise, with (x,y) landing at (h-1-y,
	  * x). 2 mirrors top to bottom at the same size. Any other value returns null.
	  */
	 public Image rotate(Image i, int land) 
	    {
	    	Image i2 = null;
	    	int w = i.getWidth(null);
	    	int h = i.getHeight(null);
	    	if (land == 0)
	    	{
	    		
	    		int[] t2 = new int[w*h];
	    		Color c;
	    		// init loads the image into rooster and sets width and height, which the loops
	    		// below use in place of w and h.
	    		init(i);
	    		int i2d=0;
	    		// Each source column ww becomes output row ww, read top to bottom. For a 3x2
	    		// source, output row 0 is rooster[0][0] followed by rooster[1][0].
	    		for(int ww = 0; ww<width; ww++)
	    		{
	    		for (int j=0; j<height; j++)
	    		{
	    			c = new Color(rooster[j][ww]);
		    		t2[i2d++] = c.getRGB();
	    		}
	    		
	    			
	    		}
	    		// Width and height are swapped here: the new scan width is h, the old height.
	    		i2 = createImage(new MemoryImageSource(h,w,t2,0,h));
	    		
	    	}else{
	    		if (land == 1)
	    		{
		    		int[] t2 = new int[w*h];
		    		Color c;
		    		init(i);
		    		int i2d=0;
		    		for(int ww = 0; ww<width; ww++)
		    		{
		    		// Reading each column bottom to top instead of top to bottom turns the
		    		// transpose into a clockwise rotation.
		    		for (int j=height-1; j>=0; j--)
		    		{
		    			c = new Color(rooster[j][ww]);
				    		t2[i2d++] = c.getRGB();
		    			
		    		}
		    		}
		    	
			    		i2 = createImage(new MemoryImageSource(h,w,t2,0,h));
	    		}else{
	    			if (land == 2)
		    		{
			    		int[] t2 = new int[w*h];
			    		Color c;
			    		init(i);
			    		
			    		int i2d=0;
			    		// Source rows are emitted last to first, each left to right, so only the
			    		// vertical order changes and the size stays w by h.
			    		for(int hh = height-1;hh>=0;hh--)
			    			for (int ww = 0; ww<width; ww++)
			    			{
			    				c = new Color(rooster[hh][ww]);
				    			t2[i2d++] = c.getRGB();
			    				 
			    			}
			    			i2 = createImage(new MemoryImageSource(w,h,t2,0,w));
			    		}
	    		}
	    	}
	    	
	    	return i2;
	    }
	    
	    	
	/**
	 * Two argument forms. Six arguments are: path prefix, extension, first index, count, angle and
	 * grey flag. Otherwise three are expected: file path, angle and grey flag. A negative angle
	 * skips rotate; a grey flag of 1 converts to grey.
	 */
	public static void main(String[] arg)
	{
		Image img = null;
		ImageTranspose it = new ImageTranspose();
		
		// Any exception, including missing or non-numeric arguments, ends the run with a stack
		// trace and exit status 1.
		try{
			if (arg.length==6)
			{
				String out = arg[0];
				String out2 = arg[1];
				int start = Integer.parseInt(arg[2]);
				int no = Integer.parseInt(arg[3]);
				int angle = Integer.parseInt(arg[4]);
				int bw = Integer.parseInt(arg[5]);
				
				// Processes indices start to start+no-1. For example, prefix "frame", extension
				// "png", start 1 and count 3 read frame1.png, frame2.png and frame3.png.
				for(int i=start; i<no+start; i++)
				{
					img = ImageIO.read(new File(out+i+"."+out2));
				    // An angle of 3 or more makes rotate return null, so the next getWidth call
				    // throws, and the catch below exits with status 1.
				    if (angle>-1) img = it.rotate(img,angle);
				    else img = img;
				    if (bw==1) img = it.ImageToBlackWhite(img);
				    if (bw==1) img = it.ImageToBlackWhite(img);
					// Redrawing into TYPE_INT_RGB gives writeJPEG a BufferedImage without alpha,
					// whatever the Image subclass produced by the earlier steps.
					BufferedImage bufferedImage = new BufferedImage(img.getWidth(null),img.getHeight(null),BufferedImage.TYPE_INT_RGB);
				    bufferedImage.createGraphics().drawImage(img,0,0, null);
				    // Writes JPEG data back over the path it read from, keeping the original
				    // extension even when that extension is not jpg.
				    it.writeJPEG(bufferedImage,out+i+"."+out2);
					
				}
			}else{
				img = ImageIO.read(new File(arg[0]));
				int angle  = Integer.parseInt(arg[1]);
				
				if (angle>-1) img = it.rotate(img,angle); 
			    else img = img;
			    
				if (Integer.parseInt(arg[2])==1) img = it.ImageToBlackWhite(img);
				BufferedImage bufferedImage = new BufferedImage(img.getWidth(null),img.getHeight(null),BufferedImage.TYPE_INT_RGB);
			    bufferedImage.createGraphics().drawImage(img,0,0, null);
			    // Also overwrites the input file given in arg[0].
			    it.writeJPEG(bufferedImage,arg[0]);
			    
			}
		}catch(Exception ior){ ior.printStackTrace(); System.exit(1); };
	}
	
	
	/**
	 * Encodes with the first writer registered for "JPG" at explicit quality 0.95. When no such
	 * writer exists, it returns without writing anything.
	 */
	public static void writeJPEG(BufferedImage image, String destinationFile)
	throws IOException
	{
	Iterator writers = ImageIO.getImageWritersByFormatName("JPG");
	if (writers.hasNext())
	{
	ImageWriter writer = (ImageWriter) writers.next();
	ImageWriteParam param = writer.getDefaultWriteParam();

	param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
	param.setCompressionQuality(0.95f); 
	File file = new File(destinationFile);
	FileImageOutputStream output = new FileImageOutputStream(file);
	
	writer.setOutput(output);
	IIOImage iioImage = new IIOImage(image, null, null);
	writer.write(null, iioImage, param);
	output.close();
	}
	}
	/**
	 * Same nearest-neighbour scaling as resizex, but a load timeout or an interrupt passes without
	 * any output.
	 */
	public Image resize(BufferedImage source, int width, int height, Object obs) 
	{
	    if(source == null) {
	        throw new NullPointerException("source image is NULL!");
	    }
	    if(width <= 0 && height <= 0) {
	        throw new IllegalArgumentException("destination width & height are both <=0!");
	    }
	    int owidth = source.getWidth();
	    int oheight = source.getHeight();
	    double wfactor = ((double)owidth) / (double)width;
	    double hfactor = ((double)oheight) / (double)height;
	    
	    int[] pixels2 = new int[height*width];
	    
	   for(int i=0; i < height*width; i++)
	   {
	   } 
	   
	   
	    
	    int[] pixels = new int[source.getWidth() * source.getHeight()];
	    int[][] mq1 = null;
	    MemoryImageSource mq = null;
	    
	    try{
	    
		    MediaTracker mc = new MediaTracker(this);
			mc.addImage(source, 1);
			try
			{
		      if (!mc.waitForID(1, 10000)) 
		              {
		              }
		        }catch (InterruptedException e){ }
			
		    mq1 = new int[source.getHeight()][source.getWidth()];
		  
		    mq =   new MemoryImageSource(width,height,pixels2,0,width);
			mq.setAnimated(true);
		    PixelGrabber pgObj = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), pixels, 0, source.getWidth());
			       pgObj.grabPixels();
			       
			       int cc = 0;
			      
			
			       for(double i = 0; i < source.getHeight(); i++){    
	    	 for(double j=0; j < source.getWidth(); j++)
	    	 {
	    		Color pc = new Color(pixels[cc]);
	    		
	    		mq1[(int)i][(int)j] = pc.getRGB();
	    		cc++;
	    		}
			       }
			cc = 0;
			for(double y1 = 0; y1 < height; y1++)
			{
				for (double x1 = 0; x1 < width; x1++)
				{
			   	 Color pc = new Color(mq1[(int)(y1*hfactor)][(int)(x1*wfactor)]);
			   	pixels2[cc] =  pc.getRGB();
			   	cc++;
				}
			}
	    
	    }catch(InterruptedException e){ }
	    
	    
		MemoryImageSource mq2 = new MemoryImageSource(width,height,pixels2,0,width);
		 

	    return this.createImage(mq);
	}
	/**
	 * Loads img into the shared state: memimg, memimg2 and memimgORG all refer to it, and width,
	 * height, size, the three grids and the flat pixels array are sized from it.
	 */
	public void init(Image img)
	{
	    memimg = img;
	    memimg2 = img;
	    
	    memimgORG = img;
		MediaTracker mc = new MediaTracker(this);
		mc.addImage(memimg, 1);
		mc.addImage(memimg2, 1);
		try
		{
	      // Waits up to 10 seconds for the image; on timeout it prints "Load error." and ends the
	      // process with status 1.
	      if (!mc.waitForID(1, 10000)) 
	              {
	                  System.out.println("Load error.");
	                  System.exit(1);
	              }
	        }catch (InterruptedException e){ System.out.println(e); }
		
	    height = img.getHeight(null);
	    width = img.getWidth(null);
	    
	    size = width * height;
	    // All three grids are [height][width]. copyrooster is the working copy that the brightness
	    // effects change.
	    rooster = new int[height][width];
	    copyrooster = new int[height][width];
	    originalPixels = new int[height][width];
	    
	    pixels = new int[size];
	    imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
	    imgsrc.setAnimated(true);
	    // pixels now holds the grabbed pixels in row-major order, and the loop below copies them
	    // into every grid at once.
	    pixels = getImagePixels(memimg);

	     int cc = 0;
	    for (int i=0; i<height; i++)
	        {
	    	for(int j=0; j<width; j++)
	    	{
	    		    	
	    	 Color bcg = new Color(pixels[cc]);
	 	     rooster[i][j] = bcg.getRGB(); 
	 	     copyrooster[i][j] = bcg.getRGB(); 
	 	     originalPixels[i][j] = bcg.getRGB();
	 	     cc++;
	    	}
	        }
	}

	/**
	 * Reads one image, converts it to grey and saves it as JPEG to the path in picText. If picname
	 * does not end in "jpg", the name is picname plus foCounter+1 formatted with the pattern
	 * format plus ".jpg"; for example, "shot", "000" and 4 give shot005.jpg.
	 */
	ImageTranspose(String picname, int howMany, String picText, String type, String format, int foCounter, String prCode,
			int awakeCounter)
	{
		
		
		nrOfImg = howMany;
		fileName = picText;
		
		try{
		Image i3 = null;
		// A picname shorter than three characters makes substring throw, and the outer catch just
		// prints that exception.
		if (!picname.substring(picname.length()-3,picname.length()).equals("jpg"))
		{
		DecimalFormat df = new DecimalFormat(format);
		 String m2 = df.format(foCounter+1);
		 System.out.println(picname+m2+"."+"jpg");
		 memimg = ImageIO.read(new File(picname+m2+"."+"jpg"));
		 memimg = ImageToBlackWhite(memimg);
		}else{
			memimg = ImageIO.read(new File(picname));	
			memimg = ImageToBlackWhite(memimg);
			}
		width = memimg.getWidth(null);
		height = memimg.getHeight(null);
		BufferedImage bufferedImage = null;
		
		   bufferedImage = new BufferedImage(memimg.getWidth(null),memimg.getHeight(null),BufferedImage.TYPE_INT_RGB);
		   bufferedImage.createGraphics().drawImage(memimg,0,0, null);
		   // The output path is fileName on its own, which was set from picText above.
		   File ix= new File(""+fileName);
		   maincounter++;
		   try {
			ImageIO.write(bufferedImage,"jpg", ix);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		}catch(Exception e){System.out.println(e.toString());}
	
	}
	
	
	/**
	 * Returns the image's pixels in row-major order, one packed RGB int each. A grab failure is
	 * printed and the array is returned with whatever it holds.
	 */
	public int[] getImagePixels(Image img2)
	{
		 int[] pixels = new int[img2.getWidth(null) * img2.getHeight(null)];
		    
			    try{
			     PixelGrabber pg = new PixelGrabber(img2,0,0,img2.getWidth(null),img2.getHeight(null), pixels, 0,img2.getWidth(null));
			     // A timeout of 0 means the grab waits until all pixels arrive, with no time
			     // limit.
			     pg.grabPixels(0);
			    }catch(Exception e){
			            e.printStackTrace();
			        }
			    
			 return pixels;
	}
	

	/**
	 * Returns null for every precision value.
	 */
	public Image getCombinedImage(double precision1)
	{
		
		return null;
	}
	
	
	double precision  = 1f;
	
	int effectCounter = 12;
	
	Font drawFont;
	String timeString;
	Date picTime;
	
    Image rawImage;
    PixelGrabber pgObj;

    PixelGrabber pgObj2;
    
	/**
	 * The [height][width] grid that rotate reads; updateCopyGrid refreshes it from copyrooster.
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
     * Counter that starts at 1000 and is incremented by the long constructor and by
     * updateImageDigitize.
     */
    int maincounter=1000;
    int effectRotator = 1;
    
    /**
     * Undoes every brightness change by copying originalPixels into rooster, copyrooster and the
     * flat pixels array in row-major order.
     */
    public void restoreOriginalBgImage()
    {
    	int j_= 0;
    	int x_,y_;
    	for(y_ = 0; y_<height; y_++)
    		for(x_=0; x_ < width; x_++)
    		{				
					rooster[y_][x_] = originalPixels[y_][x_];
					copyrooster[y_][x_] = originalPixels[y_][x_];
					pixels[j_] = originalPixels[y_][x_];
					j_++;
				}
    }
    
    /**
     * Publishes copyrooster into rooster and into pixels, walking rows then columns so that pixels
     * stays in row-major order.
     */
    public void updateCopyGrid()
    {
    	int i=0;
    	for(int i2 =0; i2<height; i2++)
    		for(int j2=0; j2<width; j2++)
    		{
				rooster[i2][j2] = copyrooster[i2][j2];
    			pixels[i] = copyrooster[i2][j2];
    			i++;
    		}
    		
    	
    }
	/**
	 * Shifts the whole image's brightness by imageStrenght in the direction given by mode.
	 */
	public void difuseShow(double imageStrenght, double imageStrenght2, String mode)

	{
		updateDifuseShow(imageStrenght, imageStrenght2, mode);
	}
    
	 /**
	  * Returns 1/sqrt(2*pi*dispersion) times e raised to -(aValue^2)/(2*dispersion^2), and prints
	  * the exponent. For aValue 0 and dispersion 1, the exponent is 0 and the result is about
	  * 0.3989.
	  */
	 double getGaussian(double aValue, double dispersion){
         double res = 0;
         double expn = 0;
         double power = 0;
         res = 1.0/Math.sqrt(2.0 * Math.PI * dispersion);
         power = -(aValue * aValue)/(2.0 * dispersion * dispersion);
         expn = Math.pow(Math.E, power);
         System.out.println(power);
         return (res * expn);
 }
	

	
	/**
	 * Returns a new opaque colour with x added to ("+") or subtracted from ("-") each channel,
	 * each result clamped to 0..255. For example, red 250 with "+" and x 10 gives 260, which is
	 * stored as 255. Any other mode returns null.
	 */
	private Color getCalcultaedColor(double x, double y, Color thisColor, String mode)
	{
		Color newColor = null;
		int a, b, c;
		a = b = c = 0;
		
	
				if (mode.equals("+"))
				{
					a = (int)(thisColor.getRed()+x);
					if (a > 255)
						a = 255;
					if (a < 0)
						a = 0;
					
					b = (int)(thisColor.getGreen()+x);
					if (b > 255)
						b = 255;
					if (b < 0)
						b = 0;
	
					c = (int)(thisColor.getBlue()+x);
					if (c > 255)
						c = 255;
					if (c < 0)
						c = 0;
					
					newColor = new Color(a,b,c);
				}
				
				if (mode.equals("-"))
				{
					a = (int)(thisColor.getRed()-x);
					if (a > 255)
						a = 255;
					if (a < 0)
						a = 0;
					
					b = (int)(thisColor.getGreen()-x);
					if (b > 255)
						b = 255;
					if (b < 0)
						b = 0;
	
					c = (int)(thisColor.getBlue()-x);
					if (c > 255)
						c = 255;
					if (c < 0)
						c = 0;
					
					newColor = new Color(a,b,c);
				}
		return newColor;
	}
	 /**
	  * The change builds on itself: each call starts from the current copyrooster, not from
	  * originalPixels. mode must be "+" or "-", because a null colour would throw at getRGB.
	  */
	 private void updateDifuseShow(double imageStrenght, double imageStrenght2, String mode)
     {


		  for(int i =0; i<height; i++)
		  {
  			for(int j=0; j < width; j++)
  			{
				

				Color newColor = getCalcultaedColor(imageStrenght, imageStrenght2, new Color(copyrooster[i][j]), mode);
				
				copyrooster[i][j] = newColor.getRGB();
				
				
  			}
  			
 
  		}
		  // Without this call rooster and pixels would still hold the old values.
		  updateCopyGrid();
		  
     }
	
/**
 * Draws the image into a new TYPE_INT_RGB BufferedImage of the same size.
 */
public BufferedImage bufferImage(Image i){
    return bufferImage(i, BufferedImage.TYPE_INT_RGB);
}
	
public BufferedImage bufferImage(
        Image i,
        int type){
    BufferedImage bufferedImage =
            new BufferedImage(
                    i.getWidth(null),
                    i.getHeight(null),
                    type);
    // Uses the Graphics2D overload that takes a transform and an observer, passing null for both.
    bufferedImage.createGraphics().drawImage(i, null, null);
    waitForImage(bufferedImage);
    return bufferedImage;
}

private void waitForImage(
        BufferedImage bufferedImage){

    // The anonymous observers below set flags on this holder, and the polling loop reads them.
    ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
    bufferedImage.getHeight(
            new ImageObserver(){  
                @Override
                public boolean imageUpdate(
                        Image img, int infoflags,
                        int x, int y, int width, int height){
                    if(infoflags == ImageObserver.ALLBITS){
                        imageLoadStatus.heightDone = true;
                        return true;
                    }
                    return false;
                }
            });

    bufferedImage.getWidth(
            new ImageObserver(){  
                @Override
                public boolean imageUpdate(
                        Image img, int infoflags,
                        int x, int y, int width, int height){

                    if(infoflags == ImageObserver.ALLBITS){
                        imageLoadStatus.widthDone = true;
                        return true;
                    }
                    return false;
                }
            });

    // A BufferedImage reports its size at once and never calls the observers.
    if(bufferedImage.getWidth() >= 0 && bufferedImage.getHeight() >= 0){
        imageLoadStatus.widthDone = true;
    }
    // Sleeps in 300 ms steps until the size is known or either observer has seen exactly
    // ALLBITS with no other flag. Interrupts are ignored.
    while(!imageLoadStatus.widthDone && !imageLoadStatus.heightDone){
        try{
            Thread.sleep(300);
        }catch(InterruptedException ie){
        }
    }
}

/**
 * Flags shared between waitForImage's observers and its polling loop.
 */
class ImageLoadStatus{
    public boolean widthDone = false;
    public boolean heightDone = false;
}
	
    private int x0, y0;


private  Image background;

private  Image offscreen;

    
    Graphics og;
    
    Graphics bufferGraphics;
    Image imageBuffer;
	Thread anim;
    MemoryImageSource imgsrc;
    MemoryImageSource imgsrc2;
    Image memimg;
    Image memimg2;
    Image memimgORG;
    /**
     * Flat row-major copy of the current pixels, kept in step with the grids by
     * restoreOriginalBgImage and updateCopyGrid.
     */
    int pixels[];
    int[] pixels2;
    /**
     * Size of the image most recently given to init or ImageToBlackWhite; the grid loops use these
     * as bounds.
     */
    int width, height;
    int size;
	int timesFlag;

	
	int nextLeft;
	int nextRight;
	int previousXPosition;
	int currentXPosition;
	
	int centreX;
	int centreY;
	int maxX, maxY;
	int messageDown, messageCountDown;
	
    
    int[] madeFoto;
    
    
    
	static int maxcv = 0, dbk = 0;
	Vector v = new Vector(); Vector w = new Vector();
	Polygon pl = new Polygon(); 
Vector dpoints = new Vector(); int lastx, lasty;
double mc = 0;


private static final int DEFAULT_IMAGE_TYPE =
    BufferedImage.TYPE_INT_RGB;


double auto_counter_max = 0;



boolean drawAll = false;



/**
 * Step of the cross-fade that updateImageDigitize is on; it goes back to 0 once it reaches
 * nrOfImg.
 */
int colcounter = 0;
/**
 * Each call writes one frame of a linear fade from originalPixels2 towards originalPixels into
 * copyrooster, then advances colcounter.
 */
private void updateImageDigitize(int speed)
{
	if (colcounter==nrOfImg) colcounter = 0;
	maincounter++;
	int[] img = new int[width*height];
	
	int i=0; 
	for(int i2 =0; i2<width; i2++)
		for(int j2=0; j2<height; j2++)
		{
			
			
			Color c1 = new Color(originalPixels[i2][j2]);
			Color c2 = new Color(originalPixels2[i2][j2]);
			
	    	double difRed = c1.getRed() - c2.getRed();
	    	double difGreen = c1.getGreen() - c2.getGreen();
	    	double difBlue = c1.getBlue() - c2.getBlue();
			
	    	// Splits each channel's difference into nrOfImg equal steps.
	    	double stepRed = difRed / nrOfImg;
	    	double setpGreen = difGreen / nrOfImg;
	    	double stepBlue = difBlue / nrOfImg;
	    	

	    	// Moves colcounter steps away from the second image. With reds of 200 and 100, nrOfImg
	    	// 4 and colcounter 2, the result is 100 + 25*2 = 150.
	    	double a = c2.getRed() + stepRed * colcounter;
	    	double b = c2.getGreen() + setpGreen * colcounter;
	    	double c = c2.getBlue() + stepBlue * colcounter;

	    	// A channel outside 0..255 is set to 0, not clamped to the nearest limit.
	    	if (a>255 || a<0) a=0;
	    	if (b>255 || b<0) b=0;
	    	if (c>255 || c<0) c=0;
			copyrooster[i2][j2] = new Color((int)a,(int)b,(int)c).getRGB();
			
			
			img[i] = copyrooster[i2][j2]; 
			
			
			i++;
		}
	
	
	colcounter++;
	
}
/**
 * Returns the graphics configuration of the default screen device; in a headless environment,
 * getDefaultScreenDevice throws HeadlessException.
 */
public static GraphicsConfiguration getDefaultConfiguration() {
	GraphicsEnvironment ge =
	 GraphicsEnvironment.getLocalGraphicsEnvironment();
	GraphicsDevice gd = ge.getDefaultScreenDevice();
	return gd.getDefaultConfiguration();
	} 


}
