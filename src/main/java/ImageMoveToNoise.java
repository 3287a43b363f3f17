/*
 * Turns one picture into a numbered series of JPEG frames in which random colour noise grows step
 * by step. main first rescales the input file in place to the requested size by nearest-neighbour
 * sampling; the constructor then reads it back, and init copies its pixels into three row-major
 * grids and a flat array. Each loop step perturbs copyrooster through updateDifuseShow, publishes
 * it to rooster and pixels through updateCopyGrid, and writes the result as a frame. Because every
 * step adds noise to the grid left by the previous one, the noise accumulates from frame to frame.
 * These methods share the grids and pixels as instance state, so init must run before any of them.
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

// ImageMoveToNoise generates a sequence of images with a growing noise effect
//

public class ImageMoveToNoise extends Canvas
{
	String strImg1, strImg2;
    /**
     * Index of the last frame: frames 0 through nrOfImg are written, so there is one more frame
     * than this value.
     */
    int nrOfImg = 0;
    /**
     * Prefix of every output file, as in avg.7.jpg.
     */
    String fileName = "avg";
    double dst_factor;

    /**
     * Argument order: input file, last frame index, output prefix, show mode, first frame number,
     * target width, target height, noise mode. A missing or non-numeric argument still throws at
     * the final constructor call, even when the try block below has swallowed it.
     */
    public static void main( String arg[] )
    {
    	Object waitobj = null;

    	try
    	{
	    	Image image = ImageIO.read( new File( arg[0] ) );

	    	int myMode = 0;
	    	int longestSide = 808;

	    	if ( image.getWidth( null ) >= image.getHeight( null ) )
	    	{
	    		longestSide = image.getWidth( null );
	    	}
	    	else
	    	{
	    		longestSide = image.getHeight( null );
	    	}

	    	// This first buffer holds the unscaled image clipped to the target size; it is
	    	// replaced before anything is written.
	    	BufferedImage bi = new BufferedImage( Integer.parseInt( arg[5] ), Integer.parseInt( arg[6] ), BufferedImage.TYPE_INT_RGB );
	    	Graphics2D g2dbi = bi.createGraphics();
	    	g2dbi.drawImage( image, 0, 0, null );

	    	ImageMoveToNoise tst = new ImageMoveToNoise();
	    	// A second read of the same file is scaled to exactly arg[5] x arg[6].
	    	Image newImage = tst.resizex( ImageIO.read( new File( arg[0] ) ), Integer.parseInt( arg[5] ), Integer.parseInt( arg[6] ), null );
	    	try
	    	{
	    		bi = new BufferedImage( Integer.parseInt( arg[5] ), Integer.parseInt( arg[6] ), BufferedImage.TYPE_INT_RGB );
	    		g2dbi = bi.createGraphics();
	    		g2dbi.drawImage( newImage, 0, 0, null );
	    		// The input file itself is overwritten with the resized picture. The constructor
	    		// below reads arg[0] again, so the frames come out at the target size.
	    		writeJPEG( bi, arg[0] );
	    	}
	    	catch (IOException e)
	    	{
	    		e.printStackTrace();
	    	}
    	}
    	catch ( Exception e )
    	{
    		
    	}

		// The noise run is started from the constructor and works entirely on instance state;
		// nothing further is done with the object.
		ImageMoveToNoise imns = new ImageMoveToNoise( arg[0], Integer.parseInt( arg[1] ), arg[2], arg[3], Integer.parseInt( arg[4] ), Integer.parseInt(arg[5]), Integer.parseInt( arg[6] ), Integer.parseInt( arg[7] ) );
    }

    /**
     * main uses this bare instance only to reach resizex, which needs a Component for MediaTracker
     * and createImage.
     */
    ImageMoveToNoise()
    {
    }

    // nearest-neighbour scaling of the image to width x height
    public Image resizex( BufferedImage image, int width, int height, Object hints )
    {
        if (image == null)
        	throw new NullPointerException( "source image is NULL!" );
        if ( width <= 0 && height <= 0 )
        	throw new IllegalArgumentException("destination width & height are both <=0!");
 
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
 
        // Each factor maps an output coordinate back to a source coordinate. A 1600-wide source
        // scaled to 800 gives 2.0, so output x 3 reads source x 6; a 400-wide source gives 0.5, so
        // output x 3 reads source x 1.
        double xFactor = (double) sourceWidth / (double) width;
        double yFactor = (double) sourceHeight / (double) height;
 
        int[] newPixels = new int[height * width];
 
        for ( int ii = 0; ii < height * width; ii++ )
        {
        }

        int[] pixels = new int[image.getWidth() * image.getHeight()];

        MemoryImageSource mimgSrc = null;

        try
        {
        	// Waits at most 10 seconds; on a timeout only a message is printed and the copy goes
        	// on.
        	MediaTracker tracker = new MediaTracker( this );
            tracker.addImage( image, 1 );
            try
            {
	            if ( ! tracker.waitForID( 1, 10000 ) )
	            {
	            	System.out.println( "Load error." );
	            }
            }
            catch (InterruptedException exception)
            {
            	System.out.println( exception );
            }

            // Source pixels as a [row][column] grid, filled row-major from the grabbed array.
            int[][] rtst = new int[image.getHeight()][image.getWidth()];

            mimgSrc = new MemoryImageSource( width, height, newPixels, 0, width);
            mimgSrc.setAnimated( true );

            // The grabber delivers default-model ARGB ints row-major, with a scan width equal to
            // the image width.
            PixelGrabber pg = new PixelGrabber(image, 0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
            pg.grabPixels();

            double ylo = 0;
            int ii = 0;

            while ( ylo < image.getHeight() )
            {
            	double xlo = 0;

            	while ( xlo < image.getWidth() )
            	{
            		// Color(int) ignores the alpha byte, so every stored value is fully opaque.
            		Color temp = new Color( pixels[ii] );

            		rtst[(int) ylo][(int)xlo] = temp.getRGB();
                	ii++;
                	xlo++;
                }

            	ylo++;
            }

            double ysrc = 0;
            ii = 0;

            // Output pixel (x, y) takes the source pixel at (int)(x * xFactor), (int)(y *
            // yFactor); truncation makes this nearest-neighbour sampling.
            while ( ysrc < height )
            {
            	double xsrc = 0;

            	while ( xsrc < width )
            	{
            		Color tmp = new Color(rtst[(int)(yFactor*ysrc)][(int)(xFactor*xsrc)]);
            		newPixels[ii] = tmp.getRGB();
            		ii++;
            		xsrc++;
            	}
            	ysrc++;
            }
        }
        catch (InterruptedException exception)
        {
        	// After an interruption the message is printed and the image is still returned; any
        	// newPixels entries not yet filled stay 0.
        	System.out.println( "EEN " + exception );
        }

        MemoryImageSource mimgSrc1x = new MemoryImageSource( width, height, newPixels, 0, width);

        return createImage( mimgSrc );

    }
    
    public void init( Image img )
    {
    	// All three image fields refer to the same image object.
    	this.memimg = img;
    	this.memimg2 = img;
    	this.memimgORG = img;

	    MediaTracker tracker = new MediaTracker( this );
	    tracker.addImage( memimg, 1 );
	    tracker.addImage( memimg2, 1 );

	    try
	    {
	    	// A timeout after 10 seconds ends the whole process with status 1. An interruption is
	    	// ignored and setup continues.
	    	if ( ! tracker.waitForID( 1, 10000 ) )
	    	{
	    		System.exit( 1 );
	    	}
	    }
	    catch ( InterruptedException ie )
	    {
	    }

	    // just get the width and height
	    int h = img.getHeight( null );
	    this.width = img.getWidth( null );
	    this.height = h;
	    this.size = width * height;
	    // Grids are indexed [row][column] and all share the image's size.
	    this.rooster = new int[height][width];
	    this.copyrooster = new int[height][width];
	    this.originalPixels = new int[height][width];

	    pixels = new int[size];
	    this.imgsrc = new MemoryImageSource( width, height, pixels, 0, width );
	    imgsrc.setAnimated( true );
	    
	    // From here on, pixels is the grabbed row-major array of width * height values. For each
	    // frame, the constructor wraps whatever array pixels refers to at that moment.
	    pixels = getImagePixels( memimg );

	    int ii = 0;
	    for (int yy = 0; yy < height; ++yy)
	    {
		  for (int xx = 0; xx < width; ++xx)
		  {
			  // Color(int) forces alpha to 255, so any transparency in the source is dropped in
			  // all three grids.
			  Color temp = new Color( pixels[ii] );
			  // rooster is the shown state, copyrooster the working grid that noise is written
			  // into, and originalPixels the baseline used by restoreOriginalBgImage.
			  rooster[yy][xx] = temp.getRGB();
			  copyrooster[yy][xx] = temp.getRGB();
			  originalPixels[yy][xx] = temp.getRGB();
			  ii ++;
		  }
	    }
    }

    ImageMoveToNoise( String thefilename, int nrOfImg, String fileName, String showmode, int numbering, int new_width, int new_height, int difuse )
    {
    	this.nrOfImg = nrOfImg;
    	this.fileName = fileName;

	    try
	    {
	    	// memimg2 is a separate read of the same file, but init below points all three image
	    	// fields at memimg.
	    	this.memimg = ImageIO.read( new File( thefilename ) );
	    	this.memimg2 = ImageIO.read( new File( thefilename ) );

			// These are set again inside init; the values are the same.
			this.width = memimg.getWidth( null );
			this.height = memimg.getHeight( null );

		    init( memimg );

		    // One frame buffer of the image's own size is reused for every frame, and each
		    // drawImage overwrites it completely.
		    BufferedImage bimg = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		    Graphics2D g2d = bimg.createGraphics();

		    int icounter = 0;

		    // each step adds more noise and writes the frame twice (numbering and numbering + 1000)
		    for ( icounter = 0; icounter <= nrOfImg; icounter++ )
		    {
		    	// The noise mode comes from arg[7]. Frames 0 to 3 are written unchanged, and later
		    	// ones carry the earlier noise plus this step's.
		    	updateDifuseShow( icounter, nrOfImg, difuse );
		    	// The current pixels array is wrapped in a fresh source each time, so the frame
		    	// shows the values left by updateCopyGrid.
		    	g2d.drawImage( this.createImage( new MemoryImageSource( width, height, pixels, 0, width ) ), 0, 0, this );

		        try
		        {
		        	int num;

		        	BufferedImage bi = null;

		        	if ( 1 == 1 )
		        	{
						// With prefix avg, numbering 5 and icounter 2, this gives avg.7.jpg and
						// then avg.1007.jpg.
						String strLabel = "" + ( icounter + numbering );
			        	String strLabel2 = "" + (  this.fileName + "." + strLabel + ".jpg" );
			        	File fi = new File( strLabel2 );                                                                                          

				    	// The two series stay apart only while numbering + nrOfImg is below 1000.
				    	num = icounter + numbering + 1000;
			        	strLabel2 = "" + ( this.fileName + "." + num + ".jpg" );
			        	File fi2 = new File( strLabel2 );                                                                                          

			        	// A failed write is printed and skips only this frame.
			        	ImageIO.write( bimg, "jpg", fi );                                                         
			        	ImageIO.write( bimg, "jpg", fi2 );                                                         
		        	}
		        }
		        catch( Exception e )
		        {
		        	e.printStackTrace();
		        }
		    }
	    }
        catch (Exception efr)
        {
        }
	    
	    // Show mode "-" rewrites the 1000 series in reverse, so it plays from the noisiest frame
	    // back to the clean one. With numbering 0 and nrOfImg 10, avg.1000.jpg gets avg.10.jpg and
	    // avg.1010.jpg gets avg.0.jpg.
	    if ( showmode.equals( "-" ) )
	    {
	    	int icounter = 0;

	    	while ( icounter <= nrOfImg )
	    	{
	    		int num = 1000 + numbering + icounter;
		        File fi2 = new File( "" + (  this.fileName + "." + num + ".jpg" ) );                                                                                          
		        try
		        {
				// Reads the frame at the mirrored position numbering + nrOfImg - icounter, written
				// by the loop above.
				Image image2 = ImageIO.read( new File( this.fileName + "." + ( numbering + nrOfImg - icounter ) + ".jpg" ) );
		        ImageIO.write( (BufferedImage) image2, "jpg", fi2 );
		        }
		        catch (IOException ie)
		        {
		        	ie.printStackTrace();
		        }
		        
		        icounter++;
	    	}
	    }

    }
 
    public int[] getImagePixels(Image image)
    {
    	// grabPixels(0) waits without a time limit. On failure the stack trace is printed and the
    	// array is returned as it stands, with zeros where nothing was grabbed.
    	int[] pixels = new int[image.getWidth( null ) * image.getHeight( null )];
    	PixelGrabber grabber = new PixelGrabber( image, 0, 0, image.getWidth( null ), image.getHeight( null ), pixels, 0, image.getWidth( null ));
    	try
    	{
    		grabber.grabPixels(0);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	return pixels;
    }

    public Image getCombinedImage( double factor )
    {
        // Always returns null; factor is not read.
        return null;
    }

    double precision =1;
    int effectCounter =12;
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj;
    PixelGrabber pgObj2;
    /**
     * rooster, originalPixels and copyrooster are filled by init; the grids ending in 2 are only
     * read by updateImageDigitize.
     */
    int[][] rooster; 
    int[][] originalPixels; 
    int[][] copyrooster;
    int[][] rooster2;
    int[][] originalPixels2; 
    int[][] copyrooster2;
    int imageW;
    int imageH;
    int firstX=0;
    int firstY=0;
    int secondX=0;
    int secondY=0;
    boolean started=false;
    int maincounter=1000;
    int effectRotator=1;
    private int x0;
    private int y0;
    private Image background;
    private Image offscreen;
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
     * Flat row-major copy of the shown image, index y * width + x, kept in step with rooster.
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
    int centreX;
    int centreY;
    int maxX;
    int maxY;

    int messageDown;
    int messageCountDown;
    int[] madeFoto;

    static int maxcv=0;
    static int dbk=0;

    Vector points = new Vector();
    Vector points2 = new Vector();
    Polygon polygon = new Polygon ();
    Vector dpoints = new Vector();

    int lastx, lasty;

    double mc=0;
    double auto_counter_max=0;
 
    boolean drawAll =false;

    int colcounter=0;


    /**
     * blends originalPixels2 towards originalPixels in nrOfImg steps
     */

    private void updateImageDigitize( int localCount )
    {
    	// colcounter counts blend steps and wraps to 0 once it reaches nrOfImg, so the blend
    	// restarts from the second image.
    	if ( this.colcounter == this.nrOfImg )
    		this.colcounter = 0;

        maincounter++;

        int[] newpix = new int[width*height];

        int kk = 0;

        for ( int yy = 0; yy < width; yy++ )
        {
        	for ( int xx = 0; xx < height; xx++ )
        	{
        		Color clr1 = new Color( originalPixels[yy][xx] );
        		Color clr2 = new Color( originalPixels2[yy][xx]);

        		double redB = clr1.getRed() - clr2.getRed();
        		double greenB = clr1.getGreen() - clr2.getGreen();
        		double blueB = clr1.getBlue() - clr2.getBlue();

        		double redStap = redB / (double) this.nrOfImg;
        		double greenStap = greenB / (double) this.nrOfImg;
        		double blueStap = blueB / (double) this.nrOfImg;

        		// Each channel moves linearly from the second grid's value toward the first:
        		// second red 100, first red 200, nrOfImg 10 and colcounter 3 give 100 + 10 * 3 =
        		// 130.
        		double red = clr2.getRed() + redStap * this.colcounter;
        		double green = clr2.getGreen() + greenStap * this.colcounter;
        		double blue = clr2.getBlue() + blueStap * this.colcounter;

                // A channel outside 0..255 is set to 0 rather than clamped to the nearer bound.
                if ( red > 255 || red < 0 )
                	red = 0;

                if ( green > 255 || green < 0 )
                	green = 0;

                if ( blue > 255 || blue < 0 )
                	blue = 0;

                Color myColor = new Color( (int) red, (int) green, (int) blue );

                copyrooster[yy][xx] = myColor.getRGB();
                newpix[kk] = copyrooster[yy][xx];

                kk++;
        	}
        }

        colcounter++;
    }

    // nearest-neighbour scaling of the image to width x height
    public Image resize( BufferedImage image, int width, int height, Object hints )
    {
        // Same nearest-neighbour copy as resizex, except that a tracker timeout or an interruption
        // prints nothing.
        if ( image == null )
        {
          throw new NullPointerException( "source image is NULL!" );
        }

        if ( width <= 0 && height <= 0 )
        {
          throw new IllegalArgumentException( "destination width & height are both <=0!" );
        }
 
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
 
        double xFactor = (double)sourceWidth/(double)width;
        double yFactor = (double)sourceHeight/(double)height;
 
        int[] newPixels = new int[height*width];

        for ( int ii = 0; ii < height * width; ii++ )
        {
        }

        int[] pixels = new int[image.getWidth() * image.getHeight()];

        MemoryImageSource mimgSrc = null;

        try
        {
        	MediaTracker tracker = new MediaTracker( this );
            tracker.addImage( image, 1 );
            try
            {
	            if ( ! tracker.waitForID( 1, 10000 ) )
	            {
	            }
            }
            catch (InterruptedException exception)
            {
            }

            int[][] rtst = new int[image.getHeight()][image.getWidth()];

            mimgSrc = new MemoryImageSource( width, height, newPixels, 0, width);
            mimgSrc.setAnimated( true );

            PixelGrabber pg = new PixelGrabber(image, 0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
            pg.grabPixels();

            double ylo = 0;
            int ii = 0;

            while ( ylo < image.getHeight() )
            {
            	double xlo = 0;

            	while ( xlo < image.getWidth() )
            	{
            		Color temp = new Color( pixels[ii] );

            		rtst[(int) ylo][(int)xlo] = temp.getRGB();
                	ii++;
                	xlo++;
                }

            	ylo++;
            }

            double ysrc = 0;
            ii = 0;

            while ( ysrc < height )
            {
            	double xsrc = 0;

            	while ( xsrc < width )
            	{
            		// Same mapping as in resizex: output (x, y) reads source ((int)(xFactor*x),
            		// (int)(yFactor*y)).
            		Color tmp = new Color(rtst[(int)(yFactor*ysrc)][(int)(xFactor*xsrc)]);
            		newPixels[ii] = tmp.getRGB();
            		ii++;
            		xsrc++;
            	}
            	ysrc++;
            }
        }
        catch ( InterruptedException exception )
        {
        }

        MemoryImageSource mimgSrc1x = new MemoryImageSource( width, height, newPixels, 0, width);

        return createImage( mimgSrc );
    }

    public static void writeJPEG( BufferedImage image, String filename ) throws IOException
    {
    	// Uses the first registered JPEG writer; if none is registered, the method returns without
    	// writing and without an error.
    	Iterator iteratorJpg = ImageIO.getImageWritersByFormatName("JPG");
    	if ( iteratorJpg.hasNext() )
    	{
	        ImageWriter writerjpeg = (ImageWriter) iteratorJpg.next();
	        ImageWriteParam iwparam = writerjpeg.getDefaultWriteParam();
	        iwparam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
	        // Explicit compression mode is required before a quality can be set; 0.95 is near the
	        // top of the 0 to 1 scale.
	        iwparam.setCompressionQuality( 0.95F );
	        File jfile = new File( filename );
	        // The stream is opened before the try, so a failure to create the file propagates as
	        // an IOException here.
	        FileImageOutputStream fiout = new FileImageOutputStream( jfile );
	        try
	        {
	        	writerjpeg.setOutput( fiout );
	        	writerjpeg.write( null, new IIOImage( image, null, null), iwparam );
	        }
	        finally
	        {
	        	// Runs even when write throws, so the writer and the file handle are released
	        	// before the exception propagates.
	        	writerjpeg.dispose();
	        	fiout.close();
	        }
    	}
    }

    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;
  
    public static GraphicsConfiguration getDefaultConfiguration()
    {
        // In a headless environment, getDefaultScreenDevice throws HeadlessException.
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice dev = env.getDefaultScreenDevice();
        return dev.getDefaultConfiguration();
    }

    public void restoreOriginalBgImage()
    {
        // Resets all three working copies to the baseline, discarding every bit of accumulated
        // noise; the grids must already exist, so init comes first.
        int kk = 0;

        for ( int yy = 0; yy < height; yy++ )
        {
        	for (int xx = 0; xx < width; xx++)
        	{
        		rooster[yy][xx] = originalPixels[yy][xx];
        		copyrooster[yy][xx] = originalPixels[yy][xx];
        		pixels[kk] = originalPixels[yy][xx];
        		kk++;
        	}
        }
    }


    public void updateCopyGrid()
    {
        // Publishes copyrooster to rooster and to the flat pixels array. kk runs row-major,
        // matching index y * width + x.
        int kk = 0;

        for ( int yy = 0; yy < height; yy++ )
        {
          for ( int xx = 0; xx < width; xx++)
          {
            this.rooster[yy][xx] = this.copyrooster[yy][xx];
            this.pixels[kk] = this.copyrooster[yy][xx];
            kk++;
          }
        }
    }

    public void difuseShow()
    {
    	// Passes a maximum of 0, so the guard in updateDifuseShow makes this call change nothing.
    	updateDifuseShow( 12, 0, 1 );
    }

    private void updateDifuseShow( int count, int max, int mode )
    {
    	// Steps 0 to 3 leave the image untouched, as does a maximum of zero or less.
    	if ( count > 3 && max > 0 )
    	{
    		// Any mode other than 0 or 1 adds noise to the whole frame.
    		double maxHScale = width;
    		double maxVScale = height;

    		if ( mode == 0 ) //  only the first count/max part of the rows
    		{
    			// Height 600, count 5 and max 10 give 300, so rows 0 to 299 get noise.
    			maxVScale =  height * (double) count / (double) max;
    		}

    		if (mode == 1) //  only the first count/max part of the columns
    		{
    			maxHScale = width * (double) count / (double) max;
    		}

    		double randFactor = 0.3; // noise amplitude factor for every color channel

    		for ( int h = 0; h < maxVScale; h++ )
    		{
    			for ( int w = 0; w < maxHScale; w++ )
    			{
    				Color myColor = new Color( copyrooster[h][w] );

    				int r = myColor.getRed();
    				int b = myColor.getBlue();
    				int g = myColor.getGreen();

    				// Offset range grows with width and step: with width 800, count 5 and max 10,
    				// A = 800 * 5 / 10 = 400, and the offset falls in [-120, 120) around the
    				// current red value. At count equal to max it reaches about ±240.
    				int randomRed = (int) ( ( -randFactor ) * ( width * count / (double) max ) + ( width * count / (double) max ) * 2.0 * randFactor * Math.random() + r );

    				// Each channel is clamped to 0..255 so Color accepts it.
    				if ( randomRed > 255 )
    				{
    					randomRed = 255;
    				}

    				if ( randomRed < 0 )
    				{
    					randomRed = 0;
    				}

    				int randomBlue = (int) ( ( -randFactor ) * ( width * count / (double) max ) + ( width * count / (double) max ) * 2.0 * randFactor * Math.random() + b );

    				if ( randomBlue > 255 )
    				{
    					randomBlue = 255;
    				}

    				if ( randomBlue < 0 )
    				{
    					randomBlue = 0;
    				}

    				int randomGreen = (int) ( ( -randFactor ) * ( width * count / (double) max ) + ( width * count / (double) max ) * 2.0 * randFactor * Math.random() + g );
    				if ( randomGreen > 255 )
    				{
    					randomGreen = 255;
    				}

    				if ( randomGreen < 0 )
    				{
    					randomGreen = 0;
    				}

    				Color newColor = new Color( randomRed, randomGreen, randomBlue );

    				// Written back into copyrooster, so the next step starts from this noisy value
    				// and the noise builds up.
    				copyrooster[h][w] = newColor.getRGB();
    		     }
    		}

			// Only runs when noise was added, so pixels changes only on those steps.
			updateCopyGrid();
    	}
    }



    public  BufferedImage bufferImage(Image image)
    {
    	// TYPE_INT_RGB has no alpha, so transparent areas of the source come out black.
    	return bufferImage(image, DEFAULT_IMAGE_TYPE);
    }
  
    public  BufferedImage bufferImage(Image image, int imageType)
    {
        // Size comes from getWidth(null) and getHeight(null); if the image reports -1 because it
        // is not loaded yet, the BufferedImage constructor throws.
        BufferedImage buffImage = new BufferedImage(image.getWidth(null), image.getHeight(null), imageType);
        Graphics2D g2d = buffImage.createGraphics();
        // A null transform draws the image at its own size at the origin.
        g2d.drawImage(image, null, null);
        waitForImage(buffImage);
        return buffImage;
    }

    // helper method to force loading of an image   
    private void waitForImage(BufferedImage buffImage)
    {
        // The flags live in a shared object because the anonymous observers can only capture
        // effectively final locals.
        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
        buffImage.getHeight(new ImageObserver()
        {
            @Override
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
            {
                // A flag is set only when infoflags equals ALLBITS exactly, not merely when that
                // bit is included.
                if (infoflags == ImageObserver.ALLBITS)
                {
                    imageLoadStatus.heightDone = true;
                    return true;
                }
                return false;
            }
        });
        buffImage.getWidth(new ImageObserver()
        {
            @Override
            public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
                if (infoflags == ImageObserver.ALLBITS)
                {
                    imageLoadStatus.widthDone = true;
                    return true;
                }
                return false;
            }
        });
        // A BufferedImage reports its size at once and never calls the observers.
        if ( buffImage.getWidth() >= 0 && buffImage.getHeight() >= 0 )
        {
            imageLoadStatus.widthDone = true;
        }
        // The loop runs only while neither flag is set. widthDone has already been set above for
        // any BufferedImage, so the body does not run.
        while(!imageLoadStatus.widthDone &&  !imageLoadStatus.heightDone)
        {
            try
            {
                Thread.sleep(300);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /**
     * Mutable holder that the observers and the waiting loop both read and write.
     */
    class ImageLoadStatus
    {
        public boolean widthDone = false;
        public boolean heightDone = false;
    }
}
