/*
 * Produces a numbered series of rotated, centre-cropped JPEG frames from one picture. main first
 * rewrites the picture in place as a square whose side is args[4] squared over args[5], then
 * passes that square's size and the crop size to the constructor. Each frame reloads the file.
 * init copies its pixels into the inherited grids, and updateDifuseShow rotates them about the
 * centre by an angle that follows maincounter. The frame is then written, rescaled to the square
 * size and replaced by its centred crop. init must run before each rotation, because it allocates
 * the grids that updateDifuseShow reads and fills.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageRotate extends ImageBaseCanvas 
{   
	
     String strImg1;
     String strImg2;	
	 int nrOfImg = 0;
     String fileName = "avg";

 public static void main(String[] args) {
	Image image = null;
	try {
             image = ImageIO.read(new File(args[0]));
             int newHeight = 0;
             int newWidth = 0;
             
             if (image.getWidth(null)>=image.getHeight(null)) newWidth = image.getWidth(null); else newWidth = Integer.parseInt(args[5]) * 2 ;
             // The square side is args[5] * (args[4]/args[5])^2, which equals args[4]^2/args[5].
             // For args[4] 200 and args[5] 100 this is 100 * 4 = 400, so the picture becomes 400 x
             // 400.
             newHeight = (int) (Integer.parseInt(args[5]) * (Math.pow((double)Integer.parseInt(args[4])/(double) Integer.parseInt(args[5]),2))) ;
			
             BufferedImage source = new BufferedImage(newHeight,newHeight,BufferedImage.TYPE_INT_RGB);
             Graphics2D gs = source.createGraphics(); 
	     
             gs.drawImage(image,0,0,null);	     						
        
             Image tmp = ImageIO.read(new File(args[0]));
             // The picture is scaled to the square side with no interpolation hint and then
             // written over args[0], so the constructor and every frame work on this square copy.
             tmp = new ImageRotate().resize(tmp, newHeight, newHeight, null);
        
             try {
                BufferedImage ibresized = new BufferedImage(newHeight,newHeight,BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics2D = ibresized.createGraphics();
                graphics2D.drawImage(tmp, 0, 0,null);        
                writeJPEG(ibresized,args[0]);
              }
	      catch (IOException e) 
	      {
	          e.printStackTrace();
	          throw e;
              }        
              // Reading the file again gives the square's width and height, which the constructor
              // receives as W and H.
              image = ImageIO.read(new File(args[0] ));
            }
        catch(Exception e)
        {
           // Any failure inside this block, including a missing args[4] or args[5], is printed and
           // ends the program before any frame is made.
           System.out.println(e.toString());
           return;
          }
	// The arguments are, in order: picture path, frame count, output name prefix, naming mode,
	// then crop width and crop height.
	new ImageRotate(args[0], Integer.parseInt(args[1]), args[2], args[3], image.getWidth(null), image.getHeight(null), Integer.parseInt(args[4]), Integer.parseInt(args[5]));
}         
    
	  ImageRotate()
	  {
	  }

	  @Override
	  public void init (Image memimg)
	  {
		  // All three image fields refer to the same image. The MediaTracker waits up to ten
		  // seconds for it: a timeout exits the whole process, while an interrupt is only printed
		  // and loading goes on.
		  this.memimg = memimg;
		  memimg2 = memimg;	 
		  memimgORG = memimg;
		  int i;
		  MediaTracker tracker = new MediaTracker(this);
		  tracker.addImage(this.memimg, 1);
		  tracker.addImage(memimg2, 1);
		  try 
		  {
			  if (!tracker.waitForID(1, 10000))
			  {
				  System.out.println("Load error.");
				  System.exit(1);            
			  }
		  } 
		  catch (InterruptedException e) 
		  {
			  System.out.println(e);
		  }		
		  height = memimg.getHeight(null);        
		  width = memimg.getWidth(null); 
		  	  
	      size = width * height;
	      // The grids are indexed [row][column], that is [y][x]. They are reallocated on every
	      // call, so each init discards the previous frame's state.
	      rooster = new int[height][width];
	      copyrooster = new int[height][width];
   	      pixels = new int[size];   	      
          originalPixels = new int[height][width];  	      

          originalPixels2 = new int[height][width];  	      
  	      imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
		  imgsrc.setAnimated(true);
		  pixels = getImagePixels(memimg);
       
		  // Op deze manier worden de gegevens van photo1 opgeslagen als ORGINALEN !!!
		  i=0;			
		  // pixels is read row by row, so index i equals y*width + x; for width 4, the pixel at x
		  // 1, y 2 is pixels[9]. The Color round trip keeps the RGB value with full alpha.
		  for(int y=0;y<height;y++)
		  for(int x=0;x<width;x++)
		  {
		 	  Color c = new Color(pixels[i]);		 	  
		 	  rooster[y][x] = c.getRGB();		 		
		 	  copyrooster[y][x] = c.getRGB();
		 	  originalPixels[y][x] = c.getRGB();
		 	  originalPixels2[y][x] = c.getRGB();		 		  		 		  
		      i += 1;		
		};//end for x	
}
	  
/**
 * This is the target size of the rescaled frame; the constructor sets both values from W and H.
 */
int org_width = 1,org_height = 1;

private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

/**
 * W and H are the picture's size. cropWidth and cropHeight set the size of the centred crop that
 * ends up in each output file.
 */
ImageRotate(String img1, int nrOfImg, String fileName, String mode,int W,int H,int cropWidth ,int cropHeight)
{
	this.org_width = W;
	this.org_height = H;
	this.nrOfImg=nrOfImg;	
    this.fileName=fileName;
	
    try
    {  	
    // The file is reloaded for every frame, so each rotation starts from the unrotated picture,
    // not from the previous frame.
    for(int frame=1;frame<=nrOfImg;frame++)
    {
			     memimg = ImageIO.read(new File(img1));	    		    
			     memimg2 = ImageIO.read(new File(img1)); 
			     width =  memimg.getWidth(null);        		    
			     height = memimg.getHeight(null);
			     init(memimg);
				
			     BufferedImage img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
			     Graphics g = img.createGraphics();
			     File file = null;			   
			     updateDifuseShow();
				
			     Image tmp = createImage ( new MemoryImageSource(width, height, pixels, 0, width));
			     g.drawImage(tmp, 0, 0, this);    
					
					// Mode "+" numbers the files upward with maincounter, and mode "-" numbers
					// them downward from nrOfImg. With any other mode, file stays null and
					// ImageIO.write throws IllegalArgumentException; the outer catch prints it,
					// which ends all frames.
					if (mode.equals("+"))
				    {
				        file = new File(""+this.fileName+"."+(maincounter)+".jpg");
				    }
					if (mode.equals("-"))
				    {
				        file = new File(""+this.fileName+"."+(nrOfImg-maincounter)+".jpg");
				    }
		            // maincounter advances after the name is chosen, so the next frame gets both
		            // the next number and a rotation one degree further.
		            maincounter += 1;
                    try {
				    ImageIO.write(img, "jpg", file);
				   }
			        catch(IOException e) {
			        	e.printStackTrace();
				   }					
				 try 
				 {
			            BufferedImage ibresized = new BufferedImage(org_width ,org_height ,BufferedImage.TYPE_INT_RGB);
			            Graphics2D graphics2D = ibresized.createGraphics();
				                
			            int x = 0;
			            int y = 0;				                
				                
			            double ratio = height/(double)width;
				                
			            double ratio1 = width/(double)height;
				                
			            // The frame just written is read back, scaled to org_width x org_height
			            // and written over the same file. init then reloads the grids from that
			            // scaled image for cropping.
			            Image T = ImageIO.read(file);  			
				                
			            Image scaled = resize(T,org_width,org_height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);  
			            graphics2D.drawImage(scaled,0, 0, this);                    
						ImageIO.write(ibresized, "jpg", file); 							
							
						init (scaled);  													        						        							        						       
					    int r_pixels[];

						// middelste uitsnede van cropWidth x cropHeight
						double left = org_width/2.0  - cropWidth/2.0;
						double top = org_height/2.0 - cropHeight/2.0;
						double right = org_width/2.0  + cropWidth/2.0;                        
						double bottom = org_height/2.0 + cropHeight/2.0;
						    						
					    int pixel_count=0;
	                    // The crop is centred in the frame: for a 400 x 400 frame and a 200 x 100
	                    // crop, left 100, top 150, right 300 and bottom 250 give 20000 pixels. A
	                    // crop larger than the frame indexes outside originalPixels, and the outer
	                    // catch then ends the frame loop.
	                    r_pixels = new int [ (int) ((right- left)*(bottom - top))];

						for (int idy=(int) top;idy< (int) bottom;idy++)
						for (int idx=(int) left;idx< (int) right;idx++)
					    {
					    	// originalPixels is [row][column], so idy selects the row here.
					    	r_pixels[pixel_count] = originalPixels[idy][idx];	
	                        pixel_count=pixel_count+1;
	                    }
														
						Image cropped = createImage (new MemoryImageSource((int) (right - left), (int) (bottom - top), r_pixels, 0, (int) (right - left)));
						BufferedImage ibresized2 = new BufferedImage((int) (right - left) , (int)( bottom - top )  ,BufferedImage.TYPE_INT_RGB);
			            Graphics2D graphics2D2 = ibresized2.createGraphics();
			            graphics2D2.drawImage(cropped, 0, 0, this);
			            // The crop replaces the file's content, so each numbered file ends up
			            // holding only the centred crop.
			            ImageIO.write(ibresized2, "jpg", file); 		
                  	} 
		            catch (IOException e) 
		            {        
		            	e.printStackTrace();
		            }				        		
    	    			      
		}    				
    	}
    catch(Exception e)
    {
    	System.out.println(e.toString());
    }

 }
    
  /**
   * Returns the rectangle from column x up to, but not including, width, and from row m up to b,
   * taken from pixels with this.width as the scan length. The parameter width is an end column,
   * not a size.
   */
  public Image getPartOfImage(Image bufferedImage,int x,int width,int m,int b)
  {
	  Image part = null;
	  int p=0;
	  for(int xi=x;xi<width;xi++)
	  for(int yi=m;yi<b;yi++)
      {
		   int value = rooster[xi][yi];
		   p=p+1;
      }
	  MemoryImageSource memoryImageSource = new  MemoryImageSource(width-x, b-m, pixels,m*this.width+x,this.width);
	  memoryImageSource.setAnimated(true);
	  part = createImage (memoryImageSource);
		
	  return part;  
  }

  public Image getCombinedImage(double combinationDegree)
  {
    return null;
  }
	   
   /**
    * Returns the default screen's configuration; in a headless environment, getDefaultScreenDevice
    * throws HeadlessException.
    */
   public static GraphicsConfiguration getDefaultConfiguration() 
   {
	  GraphicsEnvironment ge =
	   GraphicsEnvironment.getLocalGraphicsEnvironment();
	  GraphicsDevice gd = ge.getDefaultScreenDevice();
	  return gd.getDefaultConfiguration();
	}
  
  public void difuseShow()
  {
	   updateDifuseShow();
  }

  private void updateDifuseShow()
  {  
		Color colTarget = null;
		Color colOriginal = null;			
		Color colNew = null;
		
		colTarget = new Color(128,128,128);
		int colTargetAsInt = colTarget.getRGB();

		// colcounter swings between 0 and 100 as maincounter grows, because sin stays within -1
		// and 1.
		colcounter = (int) (50 + 50 * Math.sin( maincounter * 0.02 ));
		{
			int blendPixels[] = new int[width*height];
			int idz=0;			
			// originalPixels2 becomes the same array as originalPixels, so every step is zero and
			// copyrooster receives the original colour unchanged. This pass indexes the grids as
			// [x][y], which stays in range only for a square picture such as the one main
			// produces.
			originalPixels2 = originalPixels;  
			for (int ii=0;ii<width;ii++)
			for (int jj=0;jj<height;jj++)
			{
				colOriginal = new Color(originalPixels[ii][jj]);
				colNew = new Color(originalPixels2[ii][jj]);
				
				double duration = 100.0;
				double stepr = (colOriginal.getRed() - colNew.getRed())/duration;
				double stepg = (colOriginal.getGreen() - colNew.getGreen())/duration;
				double stepb = (colOriginal.getBlue() - colNew.getBlue())/duration;
							
				double r = (colNew.getRed() + stepr * colcounter);	
				double g = (colNew.getGreen() + stepg * colcounter);	
				double b = (colNew.getBlue() + stepb * colcounter);
				if ((r > 255) || (r < 0 )) r = 0;
				if ((g > 255) || (g < 0 )) g = 0;
				if ((b > 255) || (b < 0 )) b = 0;
				
		 		copyrooster[ii][jj] = colOriginal.getRGB();
		 		
		 		blendPixels[idz] = copyrooster[ii][jj];

				idz++;  			   
			}
			colcounter += 1;

		};
		int pixelsShow[]=new int[width*height];	
		// draaihoek in radialen
		double angle = -(maincounter-1000.0)/57.29577951308232;

		// Dividing by 57.2957..., the number of degrees per radian, makes maincounter a count of
		// degrees. maincounter 999 gives an angle of one degree, and each further step turns one
		// degree the other way.
		int  center_x = width/2,center_y = height/2;
		double xnew,ynew;
        double xorig,yorig;
		
        // Each target pixel finds its source by rotating its offset from the centre (width-1)/2,
        // so the result has no gaps; sources outside the picture become white. For a 101 x 101
        // picture at 90 degrees, the target at x 100, y 50 has offset (50, 0) and reads the source
        // at x 50, y 100.
        for (int x=0;x<width;x++)
        for (int y=0;y<height;y++)
        {		        	
	   		xnew = (double)x - 0.5*(width-1);
	   		ynew = (double)y - 0.5*(height-1);
	   		
			// The cast truncates toward zero, so a value just below 0, such as -0.4, becomes 0 and
			// stays in range.
			xorig = (int) (xnew * Math.cos(angle) - ynew * Math.sin(angle) + 0.5*(width-1));
			yorig = (int) (xnew * Math.sin(angle) + ynew * Math.cos(angle) + 0.5*(height-1));          
			
			if ( (xorig >= 0) && ( xorig < width ) )
			{
			  if ( (yorig >= 0) && ( yorig < height))
			  {
                 copyrooster[x][y] = originalPixels[(int)xorig][(int)yorig];				  
			  }
			  else
			  {
			     copyrooster[x][y] = Color.white.getRGB();
			  }
			}
			else
			{
		     copyrooster[x][y] = Color.white.getRGB();
			}
        }

		
        // Right after this method returns, the constructor turns pixels into the frame image.
        updateCopyGrid();
  }   	
  	

@Override
public BufferedImage bufferImage (Image img)
  {  
      // Uses TYPE_INT_RGB, so any alpha in img is dropped.
      return bufferImage (img, DEFAULT_IMAGE_TYPE);
  }


@Override
public BufferedImage bufferImage (Image img, int imageType)
  {  
      BufferedImage bufferedImage = new BufferedImage (img.getWidth (null), img.getHeight
  (null), imageType);
      Graphics2D g = bufferedImage.createGraphics ();
      g.drawImage (img, null, null);
      waitForImage (bufferedImage);
      return bufferedImage;
  }
  

/**
 * The observers set a flag only when infoflags is exactly ALLBITS. A BufferedImage returns its
 * width at once, so widthDone is already true before the loop; the loop runs only while both flags
 * are false, so it does not sleep.
 */
private void waitForImage(BufferedImage bufferedImage) {
      final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
     
      bufferedImage.getHeight(new ImageObserver()   {         
          public boolean imageUpdate(Image img, int infoflags,
                  int x, int y, int width, int height)
          {
              if (infoflags == ImageObserver.ALLBITS)
              {
                  imageLoadStatus.heightDone = true;
                  return true;
              }
              return false;
          }
      });
      bufferedImage.getWidth(new ImageObserver()   {         
          public boolean imageUpdate(Image img, int infoflags,
                  int x, int y, int width, int height)
          {
              if (infoflags == ImageObserver.ALLBITS)
              {
                  imageLoadStatus.widthDone = true;
                  return true;
              }
              return false;
          }
      });
      
      imageLoadStatus.widthDone = bufferedImage.getWidth(null) >= 0;
      while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone)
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
 * Holds the flags that waitForImage sets and its wait loop polls.
 */
class ImageLoadStatus
{
  public boolean widthDone = false;
  public boolean heightDone = false;
}
}
