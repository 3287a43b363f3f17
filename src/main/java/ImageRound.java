/*
 * Builds one picture in which the first image is squeezed, row by row, into a band centred over
 * the second image, with the band's width following a cosine curve from top to bottom. Both inputs
 * are first scaled to newWidth x newHeight and written back over their own files. The second
 * image's pixels are then copied into los as the background. After that the first image is loaded,
 * and each of its rows is resampled to that row's band width and laid over the background. The
 * result is written to img3 as a JPEG at quality 0.95.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageRound extends ImageBaseCanvas 
{   
		
	 String strImg1;
     String strImg2;	
	 int nrOfImg = 0;
     String fileName = "avg";
    		
 public static void main(String[] args) {
	// The arguments are: first image, second image, output path, target width, target height, and
	// direction.
	new ImageRound(args[0],args[1],args[2],Integer.parseInt(args[3]),Integer.parseInt(args[4]),Integer.parseInt(args[5]));
}
           
   ImageRound(String img1,
   			  String img2,
		      String img3,
		      int newWidth,
		      int newHeight,  
		      int direction // kleiner dan 1: volle breedte bovenaan, anders onderaan
		      )    
   {
	   Image src = null;
	   Image srcsm = null;	
	   int resizedWidth = newWidth;
       int resizedHeight = newHeight;
	   int[][] los = new int[newHeight][newWidth];		 	

       // Any failure reading, scaling or writing either input is printed and ends the constructor,
       // so no output file is made.
       try {
    	   src = ImageIO.read(new File(img1)); 	
    	   src = resize(src,resizedWidth,resizedHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    	   BufferedImage img = new BufferedImage(resizedWidth, resizedHeight, BufferedImage.TYPE_INT_RGB);
    	   Graphics2D g = img.createGraphics(); 	      
    	   g.drawImage(src, 0, 0, this);	     
    	   try {
    		   writeJPEG(img,img1); 
    	   }
    	   catch(Exception e) {
    		   e.printStackTrace();
    		   System.out.println("Fout in:" + e.toString()); 
    		   throw e;
    	   }		
       }
       catch(Exception err)
       {
    	   err.printStackTrace();
    	   return;
       }
	 
       try {
    	   src = ImageIO.read(new File(img2)); 	
    	   src = resize(src,resizedWidth,resizedHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    	   BufferedImage img = new BufferedImage(resizedWidth, resizedHeight, BufferedImage.TYPE_INT_RGB);
    	   Graphics2D g = img.createGraphics(); 	      
    	   g.drawImage(src, 0, 0, this);	    	   
    	   try {
    		   writeJPEG(img,img2); 
    	   }
    	   catch(Exception e) {
    		   System.out.println("Fout in:" + e.toString()); 
    		   throw e;
    	   }		
       
    	   Image	plaat = ImageIO.read(new File(img1)); 							 	
	       BufferedImage	instelmodus = ImageIO.read(new File(img2)); 							 

		   int Wherbruik = plaat.getWidth(null);        		     
    	   int Herbruik = plaat.getHeight(null); 
    
    	   init(instelmodus);		
	
   	       // los takes the second image's pixels in [row][column] order, sized by the first
   	       // image's dimensions. Both inputs were scaled to the same size above, so the indices
   	       // match.
   	       int xmax =  Wherbruik;
	       int ymax = Herbruik;
	       los = new int[ymax][xmax];
	       int newpixels[]=new int[xmax*ymax];	       

	       int counterv = 0;
	       
	       for(int y=0;y<ymax;y++)
	       for(int x=0;x<xmax;x++)
	       {	       	
	       	    Color c = new Color(originalPixels[y][x]);
 	       	    los[y][x] = c.getRGB();
  	       }	
	        // After this call, the loop below reads memimg's size and originalPixels for the first
	        // image, while los keeps the second.
	        init(plaat);
	        }
	        catch(Exception err)
	        {
			err.printStackTrace();		        	
			return;
	        }
   			        		
			int neww = memimg.getWidth(null);        		     
	    	int newh = memimg.getHeight(null); 
	    	
	    	int xmax =  neww;
		    int ymax = newh;
		    int newpixels[]=new int[xmax*ymax];	

			int nrel = 0;
	    	
			for (int y=0;y<ymax;y++)
			{
				// With direction below 1, the band is xmax wide at the top and narrows to near
				// zero at the bottom; otherwise it starts at zero and widens. For xmax 64 and ymax
				// 64, row 32 gives cos(pi/2) = 0, so the band width is 32, and d = (64-32)/2 = 16
				// places it in columns 16 to 47.
				int clipWidth = 0;
				if (direction < 1)		
				clipWidth = (int) ( xmax/2 + (xmax/2) * Math.cos( y*1 * Math.PI/ymax  ));                
				else 
			    clipWidth = (int) ( xmax/2 - (xmax/2) * Math.cos( y*1 * Math.PI/ymax  ));
				
                int d = (xmax - clipWidth)/2;					
				int deeltarget[] = new int[xmax];
			  int deelsource[] = new int[xmax];
			   for(int x=0;x<xmax;x++)
			   {
    	       	   Color c = new Color(originalPixels[y][x]);
	       	       Color plaatcolor = new Color(los[y][x]);
                   deeltarget[x] = c.getRGB();
                   deelsource[x] = plaatcolor.getRGB();
			   };	
			
				// Each row starts as the background row from los, and the sampled band is then
				// written over it.
				int outpixels[] = new int[xmax];
				
				for (int x=0;x<xmax;x++)
                outpixels[x] = new Color( deelsource[x] ).getRGB();
				
				

			int from[] = deeltarget;
	   		// sample squeezes the whole first-image row into clipWidth pixels.
	   		int to[] = sample(from,clipWidth);

                   for(int x=d;x<to.length+d;x++)
			   {
		       	  outpixels[x] = to[x-d];
		       };	
				
       
		       for(int x=0;x<xmax;x++)
		       {		    	   
	    	       Color cdest = new Color(outpixels[x]);
	    	       copyrooster[y][x]	= cdest.getRGB();
	         
	       	       newpixels[nrel] = cdest.getRGB();

	       	       nrel=nrel+1;
		       };	
		
		
		};

	    // newpixels was filled row by row, so it serves directly as the scan-line array of the
	    // output image.
	    Image 	tmp = createImage (new MemoryImageSource(xmax, ymax, newpixels, 0, xmax));
	       
	    BufferedImage img = new BufferedImage(xmax, ymax, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = img.createGraphics(); 	      
	    g.drawImage(tmp, 0, 0, this);	    	       
	    
    	try 
    	{
    		// A failed write is only printed.
    		File fs = new File(img3);
    		writeJPEG(img,img3); 
	    }
	    catch(Exception e) 
	    {
	    	e.printStackTrace();
	    }

    }
   
   
   
   
   /**
    * Nearest-neighbour resampling: output i takes input i*length/width, truncated. For 64 inputs
    * and width 32, f is 0.5 and to[i] is from[2i]. Width 0 returns an empty array, and a width
    * above the input length repeats entries.
    */
   public int[] sample(int[] from, int width) {
	   int[] to = new int[width];

	   double s = 0.0;

	   double factor = (double)width / (double)(from.length);
	   double f = factor;

	   for (int i = 0; i < width; i++) {
	     to[i] = from[ (int)(i/f) ];
	   };

	   return to;
	 }   
   
   /**
    * The constructor's calls resolve to this method. It uses the first JPEG writer found, with
    * explicit quality 0.95; if no writer exists, nothing is written and no error is raised. The
    * stream is closed and the writer disposed even when writing fails.
    */
   public static void writeJPEG(BufferedImage newBufferedImage, String targetFile) 
    throws IOException { 
      Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
      if (iter.hasNext()) {
        ImageWriter writer = (ImageWriter) iter.next();
		ImageWriteParam iwp = writer.getDefaultWriteParam();
		iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		iwp.setCompressionQuality(0.95f);
		File newFile = new File(targetFile);
		FileImageOutputStream output = new FileImageOutputStream(newFile);
		try {
		writer.setOutput(output);
		IIOImage image = new IIOImage(newBufferedImage, null, null);
		writer.write(null,image,iwp); 
		} finally {
		output.close();
		writer.dispose();
		}
        }
      }   

   
   public Image getCombinedImage(double combinationDegree){
	return null;
}	   

}
