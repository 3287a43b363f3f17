/*
 * Downloads an image from a URL to a local file and, when given target dimensions, letterboxes it
 * into a JPEG of exactly that size. main picks the mode from the argument count: two arguments
 * copy the bytes with writeFile, while four or seven call resizeWriteFile. resizeWriteFile
 * downloads to the target path, reads that file back, scales it with resize and overwrites it.
 * resize uses this Canvas as the component for MediaTracker and createImage. Failures are printed
 * to standard output rather than thrown.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;

public
class ToolsImage
extends Canvas
{
 /**
  * Copies the URL's bytes into absFileName in 256-byte chunks. Errors are printed, not rethrown.
  */
 public static void writeFile( String fileURLStr, String absFileName )
  {
   // The nested finally blocks close the output file first and then the input stream, even when a
   // read or write fails.
   try
    {
     URL url;
     URLConnection urlConn;
     InputStream dis;
     FileOutputStream fos;
     url = new URL( fileURLStr );
     urlConn = url.openConnection();
     urlConn.connect();
     dis = urlConn.getInputStream();
     try
      {
       fos = new FileOutputStream( absFileName );
       try
        {
         byte[] buffer   = new byte[256];
         int    noRead   = -1;
         // read returns -1 only at end of stream, so a 0-byte read just loops again.
         while((noRead= dis.read(buffer))>-1)
          {
           fos.write( buffer,0, noRead );
          }
        }
       finally
        {
         fos.close();
        }
      }
     finally
      {
       dis.close();
      }
    }
   catch(Exception e)
    {
     System.out.println(e.toString());
    }
 }
    public void resizeWriteFile( String fileURLStr, String absFileName,
			     int destX, int destY, int r, int g, int b )
  {
   try
    {
	 // The output canvas is filled with the background colour, which stays visible in the bars
	 // around the scaled image.
	 BufferedImage bi = new BufferedImage(destX, destY,BufferedImage.TYPE_INT_RGB);
      Graphics ig2 = bi.createGraphics();

      ig2.setColor(new Color(r, g, b));
      ig2.fillRect(0, 0, destX, destY);

     URL url;
     URLConnection urlConn;
     InputStream dis;
     FileOutputStream fos;
     url = new URL( fileURLStr );
     urlConn = url.openConnection();
     urlConn.connect();
     dis = urlConn.getInputStream();
     // The download lands at absFileName itself, so the same path is read back below and
     // overwritten with the JPEG at the end.
     fos = new FileOutputStream( absFileName );
     byte[] buffer   = new byte[256];
     int    noRead   = -1;
     while((noRead= dis.read(buffer))>-1)
      {
       fos.write( buffer,0, noRead );
      }
     fos.close();
     dis.close();

                    Image img = ImageIO.read(new File(absFileName));
			Image thumb;

			// scale is the height/width ratio, e.g. 0.5 for a 400x200 source.
			double scale = ((double) img.getHeight(null))/((double) img.getWidth(null));

 		      // With destX=100 and scale 0.5, width=50: the height the image has when scaled to
 		      // the full target width.
 		      int width = (int) (Math.max(destX, destX) * scale);

		      // height is the width the image would have at full target height, e.g. 100/0.5=200.
		      int height = (int) ((double) destY /scale);

		      thumb = resize(ImageIO.read(new File(absFileName)), destX, width, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

		      // If the image fits the target height when scaled to full width (50<100), it is
		      // centred vertically at y=(100-50)/2=25. Otherwise it is rescaled to full height and
		      // centred horizontally.
		      if(width < destY)
			{
			  height = (destY - width)/2;
			 ig2.drawImage(thumb, 0, height, null);
		      }
			else
			{

			thumb = resize(ImageIO.read(new File(absFileName)), height, destY, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			height = (destX - height)/2;
			ig2.drawImage(thumb, height, 0, null);

		  }
		// Writes over the downloaded file, so the result is always a JPEG of destX by destY.
		ImageIO.write(bi, "jpg", new File(absFileName));

    }
   catch(Exception e)
    {
     System.out.println(e.toString());
    }
 }

public static void main(String[] args) {

   boolean OK=false;
	try
	{
	     String strTemp = args[0];
      String extension = "";
      int i = strTemp.lastIndexOf('.');

      if (i > 0) {
          extension = strTemp.substring(i+1);
      }
	// Only .jpg/.JPG/.gif/.GIF paths are checked for readable, non-empty dimensions; other
	// extensions go straight to the argument-count dispatch.
	if((extension.equals("JPG"))||(extension.equals("jpg"))||(extension.equals("gif"))||(extension.equals("GIF")))
	{
	       Image img = ImageIO.read(new URL(args[0]));
		int h = img.getHeight(null);
		int w = img.getWidth(null);

	if( (h>0) && (w >0))
	{
	OK = true;
	}
	if(!OK)
	{
	      System.exit(0);
	}
	}

	if(args.length ==2)
	{
	 ToolsImage.writeFile(args[0],args[1]);
	}


	  // Four arguments mean a black (0,0,0) background; seven supply the r, g and b values
	  // explicitly.
	  if(args.length ==4)
	{
	 ToolsImage toolsImage = new ToolsImage();
	 toolsImage.resizeWriteFile(args[0], args[1], Integer.parseInt(args[2]),
	 					Integer.parseInt(args[3]),0,0,0);


	}


	  if(args.length ==7)
	{
	 ToolsImage toolsImage = new ToolsImage();
	 toolsImage.resizeWriteFile(args[0], args[1], Integer.parseInt(args[2]),
	 					Integer.parseInt(args[3]),
	 					Integer.parseInt(args[4]),
	 					Integer.parseInt(args[5]),
	 					Integer.parseInt(args[6])

						);


	}

	}
	catch(Exception ex)
	{
	 System.out.println(ex.toString());
	}

     try
      {
       (new File(args[2])).delete();
      }
     catch(Exception e)
      {
      }


}
 /**
  * Nearest-neighbour resampling: each destination pixel copies one source pixel, with no blending,
  * and the interpolation argument is not read.
  */
 public Image resize(BufferedImage source, int destWidth, int destHeight, Object interpolation)
   // source: the source image to be resized.
               // destWidth: desired width of the new image.
               // destHeight: desired height of the new image.
               // interpolation: rendering hint (not used)
    {
	if(source==null)
         throw new NullPointerException("source image is NULL!");
     else if(destWidth<= 0 && destHeight<= 0)
         throw new IllegalArgumentException("destination width & height are both <=0!");
     else
     {
    // Get image size
    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();

    // calculate ratio for reSampling
    double xScale = (double)sourceWidth/(double)destWidth;
    // Scale factors map destination to source coordinates, e.g. a 400-wide source into 100 gives
    // xScale=4.
    double yScale = (double)sourceHeight/(double)destHeight;

    // JAVA.AWT.IMAGE.PIXELGRABBER Usage.
    int pix[] = new int[destHeight * destWidth]; //target array
    for (int i = 0; i < destHeight * destWidth; i++) {} // take away "this redundancy" if resize time wants to be faster !
    int pg_width = source.getWidth();
    int pg_height = source.getHeight();
    int pg_pix[] = new int[pg_width * pg_height];

    MemoryImageSource mis = null;
    try{
	    // Waits up to 10 seconds for the image under id 1; on timeout or interrupt, processing
	    // continues anyway.
	    MediaTracker mt = new MediaTracker(this);
	    mt.addImage(source, 1);

	    // Wait until finished loading
	    try {
	    	if (!mt.waitForID(1, 10000)) {
	    	}
	    }
	    catch (InterruptedException e) { }

	    // Create 2D pixelMap array
	    int[][] pixMap = new int[source.getHeight()][source.getWidth()];

	    // pix array is used to create a new image.
	    // this assumes destWidth x destHeight are set to some values!
	    mis = new MemoryImageSource(destWidth,destHeight,pix,0,destWidth);
	    mis.setAnimated(true);

	    // Used for ARGB pix[] array map
	    PixelGrabber pg = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), pg_pix, 0, source.getWidth());
	    // Fills pg_pix row by row in default RGB form, which the loop below copies into
	    // pixMap[row][col].
	    pg.grabPixels();

	    int index = 0;
	    // Transform pg_pix[] to pixMap[row][col]
	    for(double row = 0; row < source.getHeight(); row++){
	    	for(double col = 0; col < source.getWidth(); col++){
	    		Color pic = new Color(pg_pix[index]);
	    		pixMap[(int) row][(int) col] = pic.getRGB();
	    		index++;
	    	}
	    }
	    // Reset index
	    index = 0;

	    // re-sampling sourceImage, (reSizing/ReSampling)
	    for(double row = 0;row < destHeight; row++){ // For rows Height
	    	for(double col = 0; col < destWidth; col++){ // For cols Width
	    		// Destination (row,col) samples source (row*yScale, col*xScale) truncated, e.g.
	    		// col 25 with xScale 4 reads source column 100.
	    		Color currentPixColor = new Color(pixMap[(int) (row * yScale)][(int) (col * xScale)]);
	    		pix[index] = currentPixColor.getRGB();
	    		index++;
	    	}
	    }
    } catch (InterruptedException e){
    };
    new MemoryImageSource(destWidth,destHeight,pix,0,destWidth);

    // Compute/return the image:
    return this.createImage(mis);
   }
 }
}
