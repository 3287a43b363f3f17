/*
 * Blends two images into a numbered series of JPEG frames that fade from the first image through a
 * middle image to the second, and can also draw random curved gray shapes into a GIF. main picks
 * the mode by how many arguments it gets. In the blend path the constructor first rescales both
 * input files in place and rewrites them as JPEG, then loads the three images and passes them to
 * init, which copies their pixels into per-image grids and flat arrays. For each frame,
 * updateImageDigitize blends the grids and updateCopyGrid writes the result into pixels, which the
 * constructor turns into an image and saves. Another mode reads back files named prefix.1000.jpg
 * onward as raw strings.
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
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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

public class ImageCombineClouds extends Canvas 
{
	String strImg1;
  String strImg2;
  /**
   * Draws three random shapes into a w x h RGB image and saves it as a GIF at out. Each shape
   * starts from five random points: a start, three controls and an end. Five copies are drawn with
   * mf set to 0, 5, 10, 15 and 20, so 15 polygons are drawn in all, each outlined and filled in
   * gray (128,128,128).
   */
  public void fillCurvedLine( int w, int h,String out )
  { 	
  	 BufferedImage b = new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB );
	   Graphics g = b.createGraphics();
	   Graphics g2 = b.createGraphics();

	   Vector vs[] = new Vector[5];
	   BezierCurve BC;
	   int x,y,x1,x3,y1,y3;
	   int x1m,y1m;
	   g.setColor( Color.white);
	   // Filled with g2's starting color; the setColor above applies only to g, which is a
	   // separate Graphics on the same image.
	   g2.fillRect(0,0,w,h);
    
	   for (int loopcount=0;loopcount<3;loopcount++)
	   {
		   Vector u = new Vector();
		   // Math.random() is below 1, so the truncated coordinates fall in 0..w-1 and 0..h-1 and
		   // every unshifted point lies inside the image.
		   x = (int)(w*Math.random());
		   y = (int)(h*Math.random());
		   x3 = (int)(w*Math.random());
		   y3 = (int)(h*Math.random());
		   u.addElement( new DoublePoint( (double)x,(double)y));
		   Vector u_all = new Vector();
		   
		   // Adds three control points between the start and the end, so u always holds five
		   // points.
		   for (int loop=1;loop<4;loop++)
		   {
	  		//Ctl points	
	   		x1 = (int)(w*Math.random());
	   		y1 = (int)(h*Math.random());
	  		
				x1m = x1;
	   		y1m = y1;
	   		
	   		 
	   		u.addElement( new DoublePoint( (double)x1m,(double)y1m));  //ctrl       
		} 
		
		u.addElement( new DoublePoint( (double)x3,(double)y3)); 

      
	    		// Draw five horizontally shifted copies of the curve
          
	    		for (int mf=0;mf<25;mf=mf+5)
	    		{
	       		
	    			BC = new BezierCurve();
	       		Vector A = new Vector();
	       		A.addElement(u.elementAt( 0 ));
	       		// Adds a copy of every point except the last, moved right by 20+mf with y
	       		// unchanged. The unshifted start comes before these and the unshifted end after
	       		// them, so A holds six points, and the first copy shifts by 20 pixels while the
	       		// last shifts by 40.
	       		for ( int j = 0; j < u.size()-1; j++ )
	       		{ 
						DoublePoint from = (DoublePoint) u.elementAt( j );
	        	DoublePoint to = new DoublePoint( from.x+20.0+mf, from.y );
		      	A.addElement( to );	
	       		}	

	    			A.addElement(u.elementAt( u.size()-1));
	    			BC.precision=0.13;
	    			Vector bc360 = BC.calculate360( A );

				// Polygon vertices are the returned points truncated to ints, one per element of
				// bc360.
				int[] px = new int[bc360.size()];
				int[] py = new int[bc360.size()];

				for ( int j = 0; j < bc360.size(); j++ ) 
	    			{      			
						  DoublePoint p0 = (DoublePoint) bc360.elementAt( j );
	   				px[j] = (int) p0.x;
	   				py[j] = (int) p0.y;
				}

	    		   for ( int j = 0; j < bc360.size()-1; j++ )
	       		{ 
		    			DoublePoint p0 = (DoublePoint) bc360.elementAt( j );
		    			DoublePoint p1 = (DoublePoint) bc360.elementAt( j+1 );
		    			g2.setColor( new Color(128,128,128));
		    			g2.drawLine( (int)p0.x, (int)p0.y,(int)p1.x, (int)p1.y );
		    		}
          	  
		    	 	// Uses the gray set in the line loop. If bc360 has fewer than two points on
		    	 	// the first copy, that loop never runs and the fill keeps g2's earlier color.
		    	 	g2.fillPolygon( px, py, bc360.size() );	
		    	}

	    }
		
    	File output = new File( out );  	
		try
		{
			// Output is always GIF whatever the file name says. Write errors are reported.
			ImageIO.write(b, "gif", output);
		}
		catch ( Exception e )
		{ System.out.println("Fout in:"+e.toString());
		}

  }
		 
	 
   /**
    * Number of blend steps. The constructor sets it from frames and writes nrOfImg+1 frames.
    */
   int nrOfImg = 0;
	 /**
	  * Prefix for frame file names; the constructor replaces it with gifpath.
	  */
	 String fileName = "avg";
	
	/**
	 * Writes img to fout through the first writer ImageIO lists for "JPG", at explicit quality
	 * 0.95. If no such writer exists, nothing is written and no error is raised.
	 */
	public static void writeJPEG( BufferedImage img, String fout ) throws IOException 
	{
		// Find a jpeg writer
		Iterator writers = ImageIO.getImageWritersByFormatName( "JPG" );
		if ( writers.hasNext() )
		{   
			ImageWriter writer = (ImageWriter) writers.next();

			ImageWriteParam iwparam = writer.getDefaultWriteParam();
			iwparam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
			iwparam.setCompressionQuality( (float) 0.95 ); // This is the compression 
			// Prepare output file
			File output = new File( fout ); 
			FileImageOutputStream os = new FileImageOutputStream( output );
			try
			{
				writer.setOutput( os );

				// Passes null stream metadata and an IIOImage with no thumbnails or metadata;
				// iwparam carries the quality setting.
				writer.write( null, new IIOImage( img, null, null ), iwparam );
			}
			finally
			{
				// Runs even when the write throws, so the stream is closed and the writer disposed
				// before the exception reaches the caller.
				os.close();
				writer.dispose();
			}
		}
	}
		  	 	
	    
    
  ImageCombineClouds()
	{}
	
	/**
	 * Picks the mode by argument count. Five arguments call applyEffect with a random prefix and
	 * print each result. Three arguments call fillCurvedLine(width, height, out). Any other count
	 * takes the blend path, which reads args[0] to args[9], so counts below 10 end in an index
	 * exception that the catch prints.
	 */
	public static void main ( String args[] )
  	{
		  try
		  {				
		   	  if (args.length==5)
		   	  {
		   	  	  ImageCombineClouds applyEffect = new ImageCombineClouds();
			   	  String[] getThumbs = applyEffect.applyEffect
				  ( args[0],args[1],Integer.parseInt(args[2]),"/var/www/images/pppsasa"+(Math.random()*20000), "", 1, 1, Integer.parseInt(args[3]),Integer.parseInt(args[4]) );
					for (int jay=0;jay<getThumbs.length;jay++)					
				  {
				   		System.out.println(getThumbs[jay]);
					}
			  }
		   	  // With exactly 180 arguments the empty-bodied constructor runs. Because the next
		   	  // test is a separate if, the blend path below also runs.
		   	  if (args.length==180)
		   	  {
		   	  	new ImageCombineClouds
		   	  	( args[0],args[1],Integer.parseInt(args[2]), args[3], args[4], Integer.parseInt(args[5]),Integer.parseInt(args[6]), Integer.parseInt(args[7]), Integer.parseInt(args[8]), Integer.parseInt(args[9]) );

			  }
			  if (args.length==3)
		 	  {
				  	ImageCombineClouds c1 = new ImageCombineClouds();
				  	c1.fillCurvedLine( Integer.parseInt( args[0] ),Integer.parseInt( args[1] ), args[2] );
			  }
		  	  else if (args.length!=5)
		  	  {
		  	  	// ImageClouds receives args[2] and the target size. The blend constructor below
		  	  	// then reads that same path as its middle image, and the file is deleted after the
		  	  	// frames are written.
		  	  	ImageClouds test = new ImageClouds( args[2], Integer.parseInt( args[8] ), Integer.parseInt( args[9] ) );
		  	  	// The arguments map in order to strImage1, strImage2, outfile, frames, gifpath,
		  	  	// countP, c, r, bbc and dbc.
		  	  	ImageCombineClouds t1 = new ImageCombineClouds
		  	  	( args[0],args[1],args[2], Integer.parseInt(args[3]), args[4], args[5], Integer.parseInt(args[6]),Integer.parseInt(args[7]), Integer.parseInt(args[8]), Integer.parseInt(args[9]) );      							  	  	
					File tempfile = new File ( args[2] );
					tempfile.delete();
					}
  		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}  	  
	 }
  int effectCounter = 12;   
  
  /**
   * Returns one string per frame: slot key holds the whole content of prefix.(1000+key).jpg, so
   * with frames 2 the slots hold prefix.1000.jpg and prefix.1001.jpg. The file is read in
   * 4096-byte chunks and decoded as ISO-8859-1, which maps each byte to one char, so the string
   * length equals the file size. If a file can't be opened or read, the error is printed and its
   * slot stays null. A frames value of 0 gives an empty array, and a negative value throws at the
   * array allocation, before any try.
   */
  public String[] applyEffect ( String file1,String file2,  int frames, String prefix, String path, int a, int b, int w, int h)
  {
  	String[] resultUrl = new String[frames];
  	
    		try
    		{	    		
	    		int baseCount = 1000;
				for ( int key = 0; key < frames; key++ )
				{ 
					File f1 = new File( prefix + "."+ (baseCount+key) + ".jpg" );						
					byte[] buff = new byte[4096];
					int ret_read_in=0;
					try
					{
						File f = f1;
						String folder = "";
						FileInputStream fis = new FileInputStream( prefix + "."+ (baseCount+key) + ".jpg" );
						DataInputStream dis = new DataInputStream(fis);
						try
						{
							while ( ( ret_read_in = dis.read( buff ) ) > 0 )
							{
								folder += new String( buff, 0, ret_read_in, StandardCharsets.ISO_8859_1 );
							}
						}
						finally
						{
							// Closed in finally so the stream is released even if reading fails.
							// If close itself throws, the catch reports it and resultUrl[key] is
							// never assigned.
							dis.close();
						}
						resultUrl[key] = folder;
					}
					catch ( Exception e )
					{
							System.out.println ("Error in Webservice:"+e.toString());
		 				
					}
				}						  	
      	}
      	catch ( Exception myexception )
      	{
      	 	System.out.println ("Error in WebService Call.."+myexception.toString());
      	}	      
	 return resultUrl; 
  }
  /**
   *	Main body of effects begins here...
   */
  ImageCombineClouds( String strImage1, String strImage2, String outfile, int frames,
   	String gifpath, String countP, int c, int r, int bbc, int dbc ) throws Exception
  {
      // Rescales strImage1 to bbc x dbc and overwrites the file with a JPEG of that size. A failed
      // read here is dropped without a message, while a failed write is printed.
      try
      {
      	
	      Image img = resize
	      ( ImageIO.read( new File( strImage1 ) ), bbc, dbc, RenderingHints.VALUE_INTERPOLATION_BICUBIC );
		  	BufferedImage bi = new BufferedImage( bbc, dbc, BufferedImage.TYPE_INT_RGB );
			  Graphics g = bi.createGraphics();
				g.drawImage( img, 0, 0, this );
			  
			   try
			   {
			 	 	// Overwrites the input file, so the later reads of strImage1 get the rescaled
			 	 	// version.
			 	 	writeJPEG( bi, strImage1 ); 
			 	 
			   }
			   catch ( Exception e )
			   {	System.out.println("Fout in:"+e.toString());
			   	
			   }
			   
			    			     	
      }
      catch ( Exception rr )
      {
      	
      }  
      // Same rescale-and-overwrite step for strImage2.
      try
      {
      	
	      Image img = resize
	      ( ImageIO.read( new File( strImage2 ) ), bbc, dbc, RenderingHints.VALUE_INTERPOLATION_BICUBIC );
		  	BufferedImage bi = new BufferedImage( bbc, dbc, BufferedImage.TYPE_INT_RGB );
			  Graphics g = bi.createGraphics();
				g.drawImage( img, 0, 0, this );
			  
			   try
			   {
			 	 	writeJPEG( bi, strImage2 );    
			   }
			   catch ( Exception e )
			   {	System.out.println("Fout in:"+e.toString());
			   	
			   }			    			     	
      }
      catch ( Exception rr )
      {
      	
      }  
			
			
   	
    	nrOfImg = frames;
    	fileName = gifpath;
    	int imgWidth = 0;
    	
			// Images are loaded only when the path's last three characters are exactly "jpg" in
			// lower case. A path shorter than three characters makes substring throw out of the
			// constructor.
			if
			( strImage2.substring( ( strImage2.length() - 3 ),strImage2.length() ).equals( "jpg" ) )
			{
					
					try
					{
						memimg2 = ImageIO.read( new File( strImage2 ) );
						memimg = ImageIO.read( new File( strImage1 ) );
						
						// outfile is the middle image that the blend passes through.
						memimg3 = ImageIO.read( new File( outfile ) );
						
						memimg2 = ImageIO.read( new File( strImage2) );
						memimg = ImageIO.read( new File( strImage1 ) );
						
						
						 // Image 1's size becomes the frame size. Image 2 is rescaled to it below,
						 // while the middle image keeps whatever size it has.
						 int w1 = memimg.getWidth( null );
						 
					   int h1 = memimg.getHeight( null );
					   
						   BufferedImage bi = new BufferedImage( w1, h1, BufferedImage.TYPE_INT_RGB );
							 Graphics g = bi.createGraphics();
							 
								g.drawImage( memimg2, 0, 0, this );
								memimg2 = resize
	      				( ImageIO.read( new File( strImage2 ) ), ( w1 ), ( h1 ), RenderingHints.VALUE_INTERPOLATION_BICUBIC );
					}
					catch ( Exception err )
					{ System.out.println("Fout in:"+err.toString());
					}
			}
			else
			{
				// This branch only formats 1+r and 1+c with the countP pattern and prints both
				// paths; it assigns none of the image fields.
				int no_counter = 1;
 				
				// countP must be a valid DecimalFormat pattern, otherwise IllegalArgumentException
				// leaves the constructor from here.
				NumberFormat nf1 = new DecimalFormat(countP);
					
				String test1 = nf1.format( no_counter+r );
				String test2 = nf1.format( no_counter+c );
							
      		System.out.println(strImage2);
	 		System.out.println(strImage1);
	 		} 
		 	
    	try
    	{
    		// init sets width and height from image 1 and fills the three pixel grids. It must run
    		// before updateImageDigitize, which reads those grids.
    		init( memimg, memimg2, memimg3 );
    		// Runs from 0 to nrOfImg inclusive, so frames=10 writes 11 files.
    		for (int loop2=0;loop2<=nrOfImg;loop2++)
	    	{	    		
	    		// Puts the next blend into pixels and advances maincounter before the file name
	    		// below is built.
	    		updateImageDigitize();
		  		  	
		   		Image temp = null;
		   		 
	    			BufferedImage b = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		   		// Builds the image from pixels, the array that updateCopyGrid has just filled.
		   		temp = createImage( new MemoryImageSource
		   		( width, height, pixels, 0, width ) );
		   		Graphics g1 = b.createGraphics();
	    			g1.drawImage( temp, 0, 0, this );
	    			// maincounter starts at 1000 and is incremented before this point, so with c=0
	    			// and frames=10 the files are numbered 1001 through 1011.
	    			File output = 
	    			new File( fileName+"."+(maincounter+c)+".jpg" );  
	    			
					try
					{		
						ImageIO.write( b, "jpg", output );
					}
					catch ( Exception e )
					{ System.out.println("Fout in:"+e.toString());
					}
		 		}	    	
    		}
    		catch ( Exception e )
    		{	System.out.println(e.toString());
    		}
    	}
  
  double auto_counter_max = 0.0; 
  boolean drawAll = false;                       
  boolean started = false;
  static int maxcv = 0;
  static int dbk = 0;

 /**
  * Has an empty body; main calls it only with exactly 180 arguments, and it sets no fields.
  */
 ImageCombineClouds
  (String strImage1, String strImage2,  int scale,
  	 String gifpath, String countP, int c, int r,int h, int w, int customSide ) throws Exception
  {

  }
  private int x0;
  private int y0;
  /**
   * Returns null for every value of tens.
   */
  public Image getCombinedImage( double tens )
  {
  	return null;
  }
 private Image background;
 private Image offscreen;
 double precision = 1.d;
 /**
  * Stores the three images, sizes every array from mem1, and grabs each image into its flat array.
  * It then copies each flat array into an original grid and a working grid. The copy loops run lx
  * outer and ly inner, so grid[lx][ly] holds flat index lx*height+ly rather than the pixel at
  * column lx. updateCopyGrid writes back in the same order, so each value returns to the flat
  * index it came from, and the blend, which works per pixel, does not depend on true position.
  */
 public void init ( Image mem1, Image mem2, Image mem3)
 {
    memimg = mem1;
    memimg2 = mem2;
    memimg3 = mem3;
    	 
    // Waits up to 10000 ms for all three images, tracked under id 1, before their sizes are read.
    MediaTracker tracker = new MediaTracker( this );
    tracker.addImage( memimg, 1 );
    tracker.addImage( memimg2, 1 );
    tracker.addImage( memimg3, 1 );
    
    try
    {
    	if ( !tracker.waitForID( 1, 10000 ) );
	    {}
	  }
    catch ( InterruptedException e )
    {}
    
	// Get image size      
	int ht = memimg.getHeight( null );
    // Width and height come from mem1 alone; images 2 and 3 are grabbed over the same rectangle.
    int wd = memimg.getWidth( null );
    width = wd;
    height = ht;
    size = width*height;    
    rooster = new int[width][height];
    originalPixels = new int[width][height];
    copyrooster = new int[width][height];

    rooster2 = new int[width][height];
    rooster3 = new int[width][height];
    originalPixels2 = new int[width][height];
   	copyrooster2 = new int[width][height];
   	originalPixels3 = new int[width][height];
   	copyrooster3 = new int[width][height];
    pixels = new int[size];
    pixels2 = new int[size];
    pixels3 = new int[size];
    imgsrc = new MemoryImageSource( width, height, pixels, 0, width );
    imgsrc.setAnimated( true );
    imgsrc2 = new MemoryImageSource( width, height, pixels2, 0, width );
    imgsrc.setAnimated( true );
	imgsrc2.setAnimated( true );

    try
      {	int vx=0;
	
	  pgObj = 
	  new PixelGrabber( memimg, 0, 0, width, height, pixels, 0, width );
	  pgObj.grabPixels();
	  for (int lx=0;lx<width;lx++)
	  {
	  		for (int ly=0;ly<height;ly++)
	 	  {
	   			// new Color(int) ignores the alpha byte and getRGB reports alpha 255, so every
	   			// stored value is opaque.
	   			Color c = new Color(pixels[vx]);
	   				originalPixels[lx][ly] = c.getRGB();
					rooster[lx][ly] = c.getRGB();
	   				vx++;
	   	 }
	  
		
		}
	   }
		catch ( InterruptedException e )
      {   }
     // memimg now refers to an image built over pixels, not the image loaded from the file.
     memimg = createImage( imgsrc );	  
    int vx = 0;	
    
 	x0 = 0;
 	y0 = 0;
    
    try
    {
		pgObj2 = 
		new PixelGrabber( memimg2, 0, 0, width, height, pixels2, 0, width );
		pgObj2.grabPixels();
			for (int lx=0;lx<width;lx++)
	 		{
				for (int ly=0;ly<height;ly++)
	 	 		{
	   					Color c = new Color(pixels2[vx]);
	   					originalPixels2[lx][ly] = c.getRGB();
			 		 	rooster2[lx][ly] = c.getRGB();
	   					vx++;
	   	  		}
	    }
	}
	catch ( InterruptedException e )
	{   }   
	
	    vx = 0;	
    
    try
    {
		// The grabber for image 3 replaces the one for image 2 in the pgObj2 field.
		pgObj2 = 
		new PixelGrabber( memimg3, 0, 0, width, height, pixels3, 0, width );
		pgObj2.grabPixels();
			for (int lx=0;lx<width;lx++)
	 		{
				for (int ly=0;ly<height;ly++)
	 	 		{
	   					Color c = new Color(pixels3[vx]);
	   					originalPixels3[lx][ly] = c.getRGB();
			 		 	rooster3[lx][ly] = c.getRGB();
	   					vx++;
	   	  		}
	    }
	}
	catch ( InterruptedException e )
	{   }     
	    memimg2 = createImage( imgsrc2 );	
     centreX = width/2;
    centreY = height/2;
    maxX = width;
    maxY = height;

    nextLeft=centreX;nextRight=centreX;

    previousXPosition=centreX;currentXPosition=centreX;

    messageDown=height;
    messageCountDown=0;
    
    madeFoto = new int[width]; 
                           
  }
  // counter
  int colcounter=0;
  // Blends image 1 into image 3 during the first half of the frames,
  // then image 3 into image 2 during the second half.
  private void updateImageDigitize()
  {
	  
  	// Caps colcounter at nrOfImg, so any call after the last step repeats the final blend.
  	if ( colcounter>(nrOfImg-1) )
	  {
	  	 		colcounter=nrOfImg;
	  	}
	  Color ctCurrent;
		Color ctNext;
	  int newarr[] = new int[width*height];
		int tr=0;
	  
		for (int tx=0;tx<width;tx++)
	 	 {			
			for (int ty=0;ty<height;ty++)
	 		{
		 			
	 		 // The first nrOfImg/2 calls blend image 1 toward image 3 and later calls blend image
	 		 // 3 toward image 2. nrOfImg/2 is integer division: with nrOfImg=10, calls 0..4 use
	 		 // the first pair and calls 5..10 use the second.
	 		 if ( colcounter < nrOfImg/2)
		 		{
		 	 ctCurrent = new Color(originalPixels[tx][ty]);
        	 		ctNext = new Color(originalPixels3[tx][ty]);
	 	 }
		 		else
			 	{
		 		ctCurrent = new Color(originalPixels3[tx][ty]);
        	 		ctNext = new Color(originalPixels2[tx][ty]);
        	 	}
        	 	double rdif = ctNext.getRed()-ctCurrent.getRed();
	 		 		double gdif = ctNext.getGreen()-ctCurrent.getGreen();
	 	 		double bdif = ctNext.getBlue()-ctCurrent.getBlue();
	 	 		// The second pair takes the remaining nrOfImg-nrOfImg/2 steps, so the last call
	 	 		// reaches image 2.
	 	 		double countUp = colcounter < nrOfImg/2 ? nrOfImg/2 : nrOfImg - nrOfImg/2;
	 	 		int stepInPair = colcounter < nrOfImg/2 ? colcounter : colcounter - nrOfImg/2;
	 	 		
	 	 		double gcalrig = (gdif/countUp);
	 	 		double rcalrig = (rdif/countUp);
	 	 		double bcalrig = (bdif/countUp);
		 		// Worked example with nrOfImg=10: the step is rdif/5. A red going from 100 to 200
		 		// at colcounter 3 gives 100 + 20*3 = 160. At colcounter 8 the progress restarts at
		 		// 8-5 = 3 within the second pair.
		 		double red = (double) ctCurrent.getRed()+
		 		rcalrig*stepInPair;
		 	 		double green =(double) ctCurrent.getGreen()+
	 	 		gcalrig*stepInPair;
	 	 		double blue = (double) ctCurrent.getBlue()+
		 	 	bcalrig*stepInPair;
	 	 			// Clamp the channels      
	 	 			
	 	 		if (red<0) {red=0;}if (red>254) {red=254;}	
	 	 		if (green<0) {green=0;}
	 	 		if (green>254) {green=254;}
        		
		 		if (blue<0) {blue=0;}
	 	 		if (blue>254) {blue=254;}	
        		
        
		 		// The (int) casts truncate, so a blended 159.9 becomes 159.
		 		Color c = new Color((int)(red),(int)(green),(int)(blue) );				
	 	 		int t = c.getRGB();
	 	 	    	
		 	 	// Writes to copyrooster and leaves the original grids unchanged, so every frame
		 	 	// blends from the same sources.
		 	 	copyrooster[tx][ty]=t;		 	 	
		 	 	newarr[tr]=copyrooster[tx][ty];
		 		 tr++;
		 	}
		}
	   			
	  maincounter++;  	  
	  // Moves the blended grid into pixels for the caller to turn into the frame image.
	  updateCopyGrid();
	  
	  colcounter++;
  }
    // Nearest-neighbour scaling of src to w x h
    public  Image resize
    (BufferedImage src, int w, int h, Object opts)
    {
    	  if(src == null) {
            throw new NullPointerException("source image is NULL!");
        }
        
        // Refuses the call only when both sizes are 0 or less; a single non-positive size passes
        // this check.
        if( !(w > 0 || h > 0) ) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }
        int swidth = src.getWidth();
        int sheight = src.getHeight();
        // Scale factors map output positions to source positions. A 400x300 source resized to
        // w=200, h=150 gives 2.0 on both axes, so output pixel px=3, ix=5 samples source column 6,
        // row 10.
        double scaleX = ((double)swidth/(double) w ) ;
        double scaleY = ((double)sheight/(double) h);
        int[] pointer = new int[h*w];
        for (int x=0;x<h*w;x++)
        {
        }
        int[] tt = new int[src.getWidth()*src.getHeight()];
         
         MemoryImageSource ttype = null;
       try {
		MediaTracker tracker = new MediaTracker( this );
	    tracker.addImage( src, 1 );
	    try
	    {
	    	if ( !tracker.waitForID( 1, 10000 ) );
		    {}
		  }
	    catch ( InterruptedException e )
	    {}
    	// t for temp
    	int[][] ta = new int[src.getHeight()][src.getWidth()];
    	// ttype is built over pointer before pointer is filled. The returned image is produced
    	// from that same array, so it carries the scaled pixels written below.
    	ttype = new MemoryImageSource( w, h, pointer, 0, w);
    	ttype.setAnimated(true);
    	
		         PixelGrabber pgObjT = 
 				new PixelGrabber( src, 0, 0, src.getWidth(), src.getHeight(), tt, 0, src.getWidth() );
				pgObjT.grabPixels();
				int vx=0,pointer1=0;
				double ix,px;
				// ta is indexed [row][column], following the grabber's row-major order, unlike the
				// grids in init.
				for (ix=0;ix<src.getHeight();ix++)
	  			{
					for (px=0;px<src.getWidth();px++)
	 		 		{
	  					Color c = new Color(tt[vx]);
	   					ta[(int)ix][(int)px] = c.getRGB();
	   					vx++;
	   					

	   	  			}
	   	  		}
	   	  		for (ix=0;ix<(h);ix++)
	  			{
					for (px=0;px<(w);px++)
	 		 		{
	 		 			// Truncation picks the nearest source pixel at or above-left of the scaled
	 		 			// position. Since ix<h and px<w, the indices stay below sheight and
	 		 			// swidth.
	 		 			pointer[pointer1] = 
	 		 			new Color(ta[(int)(ix*scaleY)][(int)(px*scaleX)]).getRGB();
	   					pointer1++;
	   	  			}
	   	  		}		             
    	}
    	catch( InterruptedException eeee )
    	{}
		        	MemoryImageSource msi = 
		        	new MemoryImageSource( w, h, pointer, 0, w);
		        	return createImage( ttype );          
    }       
	    
	    /**
	     * Returns the default screen's configuration; getDefaultScreenDevice throws
	     * HeadlessException when no display is available.
	     */
	    public static GraphicsConfiguration getDefaultConfiguration() 
	    {
					GraphicsEnvironment ge =
					GraphicsEnvironment.getLocalGraphicsEnvironment();
					GraphicsDevice gd = ge.getDefaultScreenDevice();
					return gd.getDefaultConfiguration();
			}   
  
   /**
    * Copies copyrooster into rooster and into pixels, with tx outer and ty inner as in init, so
    * each value lands at the flat index init read it from.
    */
   private void updateCopyGrid()
   {
	   	int vx=0;
	   	for (int tx=0;tx<width;tx++)
   	 	{
   			for (int ty=0;ty<height;ty++)
   		 	{
   				rooster[tx][ty]=copyrooster[tx][ty];
   				pixels[vx] = rooster[tx][ty];
   				vx++;
   	 		}
   		}
   }

  Graphics og;
  Graphics bufferGraphics;
  Image imageBuffer;
  Thread anim;
  MemoryImageSource imgsrc;
  MemoryImageSource imgsrc2;
  /**
   * Hold image 1, image 2 and the middle image; init replaces the first two with images built over
   * pixels and pixels2.
   */
  Image memimg,memimg2,memimg3;
  Image memimgORG;
  /**
   * One flat width*height array per image; pixels also receives each blended frame.
   */
  int[] pixels,pixels2,pixels3;
  int width,height,size;  
  int timesFlag;
	int nextLeft,nextRight,previousXPosition,currentXPosition,centreX, centreY, maxX,maxY;
  int messageDown,messageCountDown;
  int[] madeFoto;
  PixelGrabber pgObj,pgObj2;
  Vector v = new Vector();
  Vector w = new Vector();  

  Polygon pl = new Polygon();
  Vector dpoints = new Vector();
  int firstX,firstY,secondX,secondY,lastx,lasty;
  /**
   * Grids indexed [tx][ty] in init's column-first fill order rather than by true coordinates.
   */
  int[][] rooster,rooster2,rooster3;
  int copyrooster[][];
  int[][] originalPixels,originalPixels2,originalPixels3,copyrooster2,copyrooster3;
  int imageW,imageH;  
  double mc=0.0;
  
  Date   picTime;
  String timeString;
  Font drawFont;
  Image rawImage;
  /**
   * Base for frame numbers; it is incremented before each file is named.
   */
  int   maincounter=1000;
  int effectRotator=1;

 double dst_factor;
}
