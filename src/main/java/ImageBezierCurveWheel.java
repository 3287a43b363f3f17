/*
 * Builds a wipe transition between two images. Both inputs are scaled to w by h and written back
 * over their own files. Then, for each of sprite+1 frames, red wedges fanning out from the image
 * centre are filled on a shared canvas, which is saved as a GIF and read back. Each red pixel
 * takes the first image's colour, every other pixel takes the second's, and the result is saved as
 * a numbered JPEG. The wedges widen with the frame index, so the first image spreads over the
 * second; a second constructor draws five shifted light grey curves through random points on a
 * white image.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * The Canvas base serves as the image observer for drawImage, the component for MediaTracker and
 * the factory behind createImage.
 */
public class ImageBezierCurveWheel extends Canvas {
	String strImg1;
	String strImg2;
	Vector       files = new Vector();
	int nrOfImg=0;
	String fileName="avg";
	int widthv;
	int heightv;
	/**
	 * Expects seven arguments: first and second image paths, number of wedges, width, height,
	 * frame steps (sprite) and output prefix; with exactly four arguments nothing happens.
	 */
	public static void main(String[] args) {
		if(args.length==4){
		  }else{
		int w = (Integer.valueOf(args[3])).intValue();
		int h = (Integer.valueOf(args[4])).intValue();
		int intImages = (Integer.valueOf(args[2])).intValue(); //number of images
		int sprite=(Integer.valueOf(args[5])).intValue();
			new ImageBezierCurveWheel(args[0],args[1],intImages,w,h,sprite,args[6]);
		  }
	}
	
	// Scales the source image by nearest-neighbour sampling;
	// the interpolation hint is not used
	public Image resize(BufferedImage getimage,int width, int height, Object interpolationHint)
	        {
	        if (getimage == null)
	                throw new NullPointerException("source image is NULL!");

	         if (width <=0 && height <= 0)
	                throw new IllegalArgumentException("destination width & height are both <=0!");
	                
	        int oldw = getimage.getWidth();
	        int oldh = getimage.getHeight();
	        // Source pixels per destination pixel on each axis; scaling 400 wide to 100 gives 4.0,
	        // so destination column 25 samples source column 100.
	        double widthfactor=(double)oldw/width;
	        double heightfactor=(double)oldh/height;
	                
	        int[] resizeD=new int[width*height];
	        for (int i=0;i<width*height;i++){
	        }
	        int[] pix = new int[getimage.getWidth()*getimage.getHeight()];
	        MemoryImageSource mis = null;

	        try {
	            // Waits up to ten seconds for the image; a timeout or interruption is ignored and
	            // the pixel grab still follows.
	            MediaTracker tracker = new MediaTracker(this);  
	            tracker.addImage(getimage,1);
	            try {
	                if (!tracker.waitForID(1, 10000)) {               
	                }
	            } catch (InterruptedException e) {
	            }
	            // Row-major [y][x] copy of the source, unlike the [x][y] arrays used in the
	            // constructor.
	            int[][] oldPixels=new int[getimage.getHeight()][getimage.getWidth()];
	            mis = new MemoryImageSource(width, height, resizeD, 0, width);
	            mis.setAnimated(true);
	           
	            // Grabs every source pixel into pix as packed ARGB ints, one row after another.
	            PixelGrabber grabber = new PixelGrabber(
	            		getimage, 0, 0, getimage.getWidth(), getimage.getHeight(), pix, 0, getimage.getWidth());
	            grabber.grabPixels();
	            int k=0;
	            
	            for(double i = 0; i < getimage.getHeight(); i+=1) {
	            	for(double j = 0; j < getimage.getWidth();j+=1) {
	            		Color c = new Color(pix[k]);
	            		oldPixels[(int)i][(int)j]=c.getRGB();
	            		k++;
	            	} 
	            }
	            
	            k=0;
	            // Each destination pixel takes the source pixel at its truncated scaled position,
	            // so i*heightfactor stays below oldh and j*widthfactor below oldw.
	            for(double i = 0; i < height; i+=1) {
	            	for(double j = 0; j < width;j+=1) {
	            		Color c = new Color(oldPixels[(int)(i*heightfactor)][(int)(j*widthfactor)]);
	            		resizeD[k]=c.getRGB();
	            		k++;
	            	} 
	            }
	            
	            
	        } catch (InterruptedException e) {
	        }
	        new MemoryImageSource(width, height, resizeD, 0, width);
	        // The image is built from the MemoryImageSource that wraps resizeD.
	        return createImage(mis);
	        }
	
	/**
	 * Runs the whole transition during construction; w and h fix both the scaled input size and
	 * the size of every frame.
	 */
	ImageBezierCurveWheel(String file1,String file2,int intImages,int w,int h,int sprite,String output) {

		try {
				//Initialize the image to be resized.
			Image img = ImageIO.read(new File(file1));
				int wo = img.getWidth(null);
				int ho = img.getHeight(null);
				BufferedImage bufferedOriginalImage =new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
				Graphics2D g2 = bufferedOriginalImage.createGraphics();
				g2.drawImage(img, 0, 0, this);
				// Scales file1 to w by h and writes it back over file1 as JPEG, so the reads
				// further down get the scaled image.
				Image to = resize(ImageIO.read(new File(file1)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				BufferedImage buffered =new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);
				g2=buffered.createGraphics();
				g2.drawImage(to, 0, 0, this);
				try{
					ImageIO.write(buffered, "jpg", new File(file1));
					
				  }catch (Exception e){
				  System.out.println("Fout in 3:"+e.toString());
				}

			//Initialize the image to be resized.
			Image img2 =  resize(ImageIO.read(new File(file2)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				Image to2=img2;
				BufferedImage buffered2 =new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);
				Graphics2D g2d2=buffered2.createGraphics();
				g2d2.drawImage(to2, 0, 0, this);
				try{
					ImageIO.write(buffered2, "jpg", new File(file2));
					
				  }catch (Exception e){
					  System.out.println("Fout in1:"+e.toString());
				}
					
				
			 }
			 catch (Exception e) {
				 // A failure here, such as ImageIO.read returning null for an unreadable file, is
				 // only printed; the size checks below then end the run.
				 System.out.println("Fout in2:"+e.toString());
			 }
			
			Image image2;
			int k=0;
			// Indexed [x][y]. If reading fails or the image is not w by h, no frames are
			// made.
			int[][] rgbArray1 = new int[w][h];
			try {
	        	
	            Image img = ImageIO.read(new File(file1));
	            int height = img.getHeight(null);
	        	int width = img.getWidth(null);
	        	// The size check guards the copy loop, which indexes pix1 and rgbArray1 by w and
	        	// h.
	        	if (width != w || height != h) throw new IOException("size is not "+w+"x"+h);
	        	int[] pix1 = new int[height* width];
	        	
	            PixelGrabber grabber = new PixelGrabber(
	            		img, 0, 0, width, height, pix1, 0, width);
	           
	            try {
	                grabber.grabPixels();
	            } catch (InterruptedException  e) {
	                System.out.println(e);
	            }
	        	// PixelGrabber fills pix1 row by row, so k = i*w + j; the copy transposes it into
	        	// [x][y].
	        	for(int i = 0; i < h; i++) {
	            	for(int j = 0; j < w; j++) {
	            		rgbArray1[j][i]=pix1[k];
	            		k++;
	            	} 
	            }
	            }catch(Exception e){
	            	System.out.println("Fout in 4:"+e.toString());
	            	return;
	            	
	            }
	        k=0;
	        int[][] rgbArray2 = new int[w][h];
			try {
	        image2 = ImageIO.read(new File(file2));
	        int  height = image2.getHeight(null);
	        int width = image2.getWidth(null);
	        // Same guard for the second image before it is copied into rgbArray2.
	        if (width != w || height != h) throw new IOException("size is not "+w+"x"+h);
	        int[] pix2    = new int[height* width];

	        PixelGrabber grabber = new PixelGrabber(
	        		image2, 0, 0, width, height, pix2, 0, width);

	        try {
	            grabber.grabPixels();
	        } catch (InterruptedException  e) {
	            System.out.println(e);
	        }
	    	
	    	for(int i = 0; i < h; i++) {
	        	for(int j = 0; j < w;j++) {
	        		rgbArray2[j][i]=pix2[k];
	        		k++;
	        	} 
	        }
			} catch(Exception e){
				System.out.println("Fout in 5:"+e.toString());
				return;
			}
			// p1 is the centre shared by every wedge; p2 and p3 are rebuilt for each wedge.
			DoublePoint p1 = new DoublePoint(w/2,h/2);
        	DoublePoint p2=null;
        	DoublePoint p3=null;
        	int count=0;
        	int[][] rgbArray3 = new int[w][h];
        	Vector  [] line = new Vector[intImages];
			// grownImage is never cleared, so red drawn in one frame stays in all later frames.
			BufferedImage grownImage =new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			Graphics2D gr = grownImage.createGraphics();
        	int a=0;
        	// t runs from 0 to sprite inclusive, giving sprite+1 frames.
        	for (int t = 0; t <= sprite; t++) {
				for (int i = 0; i < intImages; i++) {
					// angle is the fixed edge of wedge i; angle2 sweeps from angle at t = 0 to the
					// next wedge's edge at t = sprite. With 4 wedges, sprite 10, t 5 and i 1:
					// angle = π/2 and angle2 = π/2 + π/4 = 3π/4.
					double angle = (double)i * (2.0 * Math.PI) / (double)intImages;
					double angle2 = (double)i * (2.0 * Math.PI) / (double)intImages + (t*(2.0 * Math.PI/intImages))/sprite;
				    Vector curvePoints = new Vector();
				    curvePoints.addElement(p1);
				    
				    double houe=Math.random() * w * Math.sin(angle2);
				    
			    	double roue=Math.random() * h * Math.cos(angle2);
				    
				    curvePoints.addElement(new DoublePoint(houe,roue));
				    
				    // Rim points lie at 2w and 2h times the sine and cosine, measured from the
				    // origin. With w = h = 100, p2 for 3π/4 is about (141.4, -141.4) and p3 for
				    // π/2 is about (200, 0); at t = 0, p2 equals p3 and the wedge has no area.
				    double houv=2*w*Math.sin(angle2);
				    double roiv=2*h*Math.cos(angle2);
				    
				    double houv2=2*w*Math.sin(angle);
				    double roiv2=2*h*Math.cos(angle);
				    p2=new DoublePoint ( houv, roiv);
				    p3=new DoublePoint ( houv2, roiv2);	
				  
				    curvePoints.addElement(p2);
				    // The points returned by calculate set how many times the wedge below is
				    // filled; every pass uses the same three corners.
				    BezierCurve bs = new BezierCurve();
				    bs.precision=25.6;
				    
				    curvePoints = bs.calculate(curvePoints);
				   
				    for (int j = 0; j < curvePoints.size() - 1; j ++) {
				       DoublePoint start = (DoublePoint) (curvePoints.elementAt(j));
				       DoublePoint end = (DoublePoint) (curvePoints.elementAt(j + 1));
				       gr.setColor(Color.red);
				      
				       int rc=0;
				       int rd=0;
				       for(int ag=0;ag<5;ag++){
				       rc=(int)((double)w*Math.random());
				       rd=(int)((double)h*Math.random());	      
				       }
				       // red wedge between the centre and the two rim points
				       final int[] fxpoints = new int[3];
				       fxpoints[0] = (int)p1.x; fxpoints[1] = (int)p2.x; fxpoints[2] = (int)p3.x;
				       final int[] fypoints = new int[3];
				       fypoints[0] = (int)p1.y; fypoints[1] = (int)p2.y; fypoints[2] = (int)p3.y;
				       
				       gr.fillPolygon(fxpoints,fypoints,3);
				      }
				    }
				
 				  // count runs from 1 to sprite+1, so files are numbered from output.1001 upward.
 				  count++;
			
				  try{
				    	// The canvas goes through a GIF file and is read back, so the red mask
				    	// below comes from the decoded file.
				    	ImageIO.write(grownImage, "gif", new File(output+"."+(1000+count)+".gif"));
				      }catch (IOException e){
				        e.printStackTrace();
				      }
				    // If this read fails, rgbArray3 keeps the previous frame's mask, or zeros on
				    // the first frame, and the frame is still written.
				    try {
				        
				        Image img2 = ImageIO.read(new File(output+"."+(1000+count)+".gif"));
				        int height = img2.getHeight(null);
				    	int width = img2.getWidth(null);
				    	int[] pix1 = new int[height* width];
				    	
				        PixelGrabber grabber = new PixelGrabber(
				        		img2, 0, 0, width, height, pix1, 0, width);
				       
				        try {
				            grabber.grabPixels();
				        } catch (InterruptedException  e) {
				            System.out.println(e);
				        }
				        
				       k=0;
				    	for(a = 0; a < h; a++) {
				        	for(int b = 0; b < w;b++) {
				        		rgbArray3[b][a]=pix1[k];
				        		k++;
				        		
				        	} 
				        }
			        
							        
				    	}catch(Exception e){
				    	}
				    	
				    // Output pixels are in row-major order for MemoryImageSource, with k = a*w +
				    // b.
				    int[] pix6 = new int[w*h];
				    
				    k=0;
				    for(a = 0; a < h; a++) {
		    			for(int b = 0; b < w; b++) {
		    				// new Color(int) discards the alpha byte, so only RGB is compared.
		    				// count == sprite + 1 holds on the last frame, with t = sprite, which is
		    				// taken entirely from the first image.
		    				if(Color.red.getRGB()==new Color(rgbArray3[b][a]).getRGB()||(count==sprite+1)){
				    			pix6[k]=rgbArray1[b][a];
				    		}else{
				    			pix6[k]=rgbArray2[b][a];
				    		}
		    				k++;
				    	}
				    }
				    
					// Drawing the wrapped pixels into a TYPE_INT_RGB buffer drops the alpha byte
					// before the JPEG write.
					Image image3 = getImageFromArray(pix6, w,h);
				  
				    BufferedImage buffered3 =new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);
					Graphics2D g2d3=buffered3.createGraphics();
					g2d3.drawImage(image3, 0, 0, this);
					
					 
					try{
						// Uses the same number as the GIF mask, so output.1001.gif and
						// output.1001.jpg belong to one frame.
						ImageIO.write(buffered3, "jpg", new File(output+"."+(1000+(count))+".jpg"));
					  }
					catch (IOException e){
						e.printStackTrace();
					  }
        	 }

		  
		}

	/**
	 * Builds the image through the default Toolkit, reading the pixels row by row with a scan
	 * width equal to width.
	 */
	public Image getImageFromArray(int[] pixels, int width, int height) {
		MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);
		return Toolkit.getDefaultToolkit().createImage(mis);
	}

	/**
	 * Draws five light grey curves on a white hor by ver image and saves it as a JPEG to
	 * outPutFile.
	 */
	ImageBezierCurveWheel(int hor,int ver,String outPutFile) {
		BufferedImage bufferedOriginalImage =new BufferedImage(hor,ver, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = bufferedOriginalImage.createGraphics();
		g2.setColor(Color.white);
		g2.fillRect(0,0,hor,ver);
		Vector  [] line = new Vector[5];
		Vector path2;
		  
		  // The control path has a random start, 19 random middle points and a random end: 21
		  // points in all.
		  Vector path1 = new Vector();
		  int rx =  (int)((double)hor*Math.random());
          int ry =  (int)((double)ver*Math.random());
          int rx2 = (int)((double)hor*Math.random());
          int ry2 = (int)((double)ver*Math.random());
          
          DoublePoint  p1 = 	new DoublePoint (rx, ry);
          path1.addElement(p1);
          path2 = new Vector();
          DoublePoint p2=null;
          DoublePoint p3=null;
		  // middel points random
          for (int i = 1; i < 20; i++) {
        	  int hou =  (int)((double)hor*Math.random());
        	  int iv =  (int)((double)ver*Math.random());
        	  p2= new DoublePoint (hou,iv);	
        	  p3=new DoublePoint ( hou+10, iv);		
        	  path1.addElement(p2);
          }
		  // right point
          path1.addElement(new DoublePoint (rx2, ry2));
		  
		  
          // Passes with i = 0, 5, 10, 15 and 20; each one shifts path1 right by 20 + i.
          for (int i = 0; i < 25; i+=5) {
        	  BezierCurve bs = new BezierCurve();
        	  path2 = new Vector();
        	  // path2 holds path1's unshifted start, path1's first 20 points shifted, then path1's
        	  // second-to-last point unshifted: 22 points.
        	  path2.addElement(path1.elementAt(0));
        	  for (int j = 0; j < path1.size()-1; j ++) {
        		  DoublePoint p = (DoublePoint) (path1.elementAt(j));
        		  p2 =	new DoublePoint ( p.x + 20 + i, p.y); 
        	      path2.addElement(p2);
        	      }
        	  p2 = (DoublePoint) path1.elementAt(path1.size()-2);
        	  path2.addElement(p2);
		  
		  Vector curvePoints = bs.calculate(path2);
		   
		    // Consecutive returned points are joined with straight segments in the light grey
		    // colour.
		    for (int j = 0; j < curvePoints.size() - 1; j ++) {
		       DoublePoint start = (DoublePoint) (curvePoints.elementAt(j));
		       DoublePoint end = (DoublePoint) (curvePoints.elementAt(j + 1));
		       g2.setColor(new Color(220,220,220));
		       g2.drawLine((int)start.x, (int)start.y,(int)end.x, (int)end.y);
           } 
          }

		try{
	    	ImageIO.write(bufferedOriginalImage, "jpg", new File(outPutFile));
	      }
	      catch (IOException e){
	        e.printStackTrace();
	      }
      
	}
}
