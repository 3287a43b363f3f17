/*
 * Builds a series of folded frames from two pictures and saves each one as a numbered JPEG. Both
 * inputs are first scaled to width x height and written back over their files, then loaded into
 * the inherited canvas state through init. For each frame a line through the centre is chosen,
 * every pixel of the working buffer is reflected across it in 2x2 blocks, and a polygon on one
 * side is painted mid-gray. Each gray pixel is then replaced by the second image's pixel at the
 * same place before the frame is written. Gray 128,128,128 is the marker shared by these passes,
 * and pixel grids are indexed [x][y].
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageFold extends ImageBaseCanvas {	
	
	String strImg1;
	String strImg2;
	/**
	 * Set from the constructor argument; it bounds the frame loop, the random values in rooster
	 * and the point where updateImageDigitize resets colcounter.
	 */
	int nrOfImg= 0;
	/**
	 * Replaced by outFile in the constructor; each frame is saved as this prefix, a dot, a number
	 * and ".jpg".
	 */
	String fileName = "avg";	
	
	/*
	 * Returns true when the point lies on or below the line
	 * */
	public boolean inLine(DoublePoint p,Line l){
			// Uses the slope-intercept form y = a*x + b, so a point exactly on the line also
			// returns true.
			if ( (l.a*p.x+ l.b ) >= p.y ){
				return(true);
			}
			else return(false);		
		}
		
		
	/**
	 * Uses the first writer ImageIO lists for "JPG"; if none is registered, nothing is written and
	 * no error is raised. The finally block disposes the writer and closes the stream even when
	 * write throws, and that exception still reaches the caller.
	 */
	public static void writeJPEG(BufferedImage image, String file
	        )throws IOException {

	    Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
	    if (iter.hasNext()) {
	        ImageWriter writer = (ImageWriter)iter.next();
	        ImageWriteParam iwp = writer.getDefaultWriteParam();
	        // setCompressionQuality is only accepted in explicit mode; in any other mode
	        // ImageWriteParam throws IllegalStateException.
	        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
	        // adjust this value between 0 and 1
	        // for the desired quality and size
	        iwp.setCompressionQuality(0.95f);
	        File tempFile = new File(file);
	        FileImageOutputStream fios = new FileImageOutputStream(tempFile);
	        try {
	            writer.setOutput(fios);
	            writer.write(null, new IIOImage(image, null, null), iwp);
	        } finally {
	            writer.dispose();
	            fios.close();
	        }
	    }
	}
	
	/**
	 * PixelGrabber fills inPixels row by row with scansize equal to the width, and the loop below
	 * transposes that into result[x][y]. With width 3, pixel x=1, y=2 comes from index 2*3+1 = 7.
	 * grabPixels(0) waits with no timeout, and if grabbing fails the trace is printed and the grid
	 * is still built from inPixels, with zeros where nothing was delivered.
	 */
	public int[][] getImagePixels2D(Image img) {
	    int[] inPixels = new int[img.getWidth(null) * img.getHeight(null)];
	    int[][] result;
	    try {
	      new PixelGrabber(img, 0, 0, img.getWidth(null), img.getHeight(null), inPixels, 0,
	              img.getWidth(null)).grabPixels(0);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    
	    int p = 0;
	    result = new int[img.getWidth(null)][img.getHeight(null)];
	    
	    for (int y = 0; y < img.getHeight(null); y++)
			for (int x = 0; x < img.getWidth(null); x++) {
			      result[x][y] = inPixels[p];
			      p++;
			}
	    return result;
	    }
	
	/**
	 * Same transposition as the Image overload. Values come in the default ARGB model, so an
	 * opaque mid-gray pixel equals new Color(128, 128, 128).getRGB(), and the gray tests in the
	 * constructor depend on that.
	 */
	public int[][] getImagePixels2D(BufferedImage img) {
	    int[] inPixels = new int[img.getWidth() * img.getHeight()];
	    int[][] result;
	    try {
	      new PixelGrabber(img, 0, 0, img.getWidth(), img.getHeight(), inPixels, 0,
	              img.getWidth()).grabPixels(0);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    
	    int p = 0;
	    result = new int[img.getWidth()][img.getHeight()];
	    
	    for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
			      result[x][y] = inPixels[p];
			      p++;
			}
	    return result;
	    }

	public DoublePoint mirror(Line m,DoublePoint p1,double wt, double ht){
		DoublePoint iMirror = null;
		double ii = -(1.0/m.a);
		double j = (-ii*p1.x-wt/2);
		double k = (-(ht-p1.y)*ii + m.b);
		
		// reflection across the line y = a*x + b: p1 moves by 2d along the normal (-a, 1), so a
		// point on the line stays put
		double d = (m.a*p1.x - p1.y + m.b)/(m.a*m.a + 1);
		// Example: for a = 2, b = -0.5 and p1 = (0.75, 0.25), d = (1.5 - 0.25 - 0.5)/5 = 0.15. The
		// result is (0.75 - 0.6, 0.25 + 0.3) = (0.15, 0.55), and the midpoint (0.45, 0.4) lies on
		// the line.
		double a = p1.x - 2*m.a*d; 
		double b = p1.y + 2*d;  
		iMirror = new DoublePoint(a, b);
		return iMirror;
	}
	
	/**
	 * Expects nine arguments: first image, second image, frame count, output prefix, DecimalFormat
	 * pattern, increment, offset, width and height, with the numeric ones parsed as int. All
	 * frames are produced inside the constructor. A missing or non-numeric argument is caught
	 * below and only its stack trace is printed.
	 */
	public static void main(String args[]) {
		try {	
			ImageFold colimg = new ImageFold(args[0],args[1],Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]), Integer.parseInt(args[8]));
			// Once the frames are written, reflects (0.75, 0.25) across the line through (0.5,
			// 0.5) and (0.75, 1) and prints the result as a check of mirror.
			DoublePoint p1 = new DoublePoint(.5,.5);
			DoublePoint p2 = new DoublePoint(.75,1);
			DoublePoint p3 = new DoublePoint(.75,.25);			
			DoublePoint p4 = colimg.mirror(new Line(p1,p2), p3, 1, 1);
			System.out.println(p4.x + " ..." + p4.y);
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the whole effect: it prepares both inputs, loads them through init, then builds and
	 * saves one frame for each j from 4 to nrOfImg. Errors while preparing the inputs are printed
	 * or dropped, while errors in the frame work are rethrown.
	 */
	ImageFold(String img1, String img2, int nrOfImg, String outFile, String extension, int incr, int offset, int width, int height) throws Exception {
		/*
		 * First...resize img1/img2 to the output jpg image size
		 * using ImageBaseCanvas functionality and write them back
		 */
		Image newImg = null;
		Image newImg2 = null;
		// Both inputs are scaled to width x height with bicubic interpolation. Only img1 is drawn
		// and written back here, replacing its file with a JPEG at quality 0.95, and a failure
		// prints "Fout in:" with the exception.
		try{
			newImg = this.resize(ImageIO.read(new File(img1)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			newImg2 = this.resize(ImageIO.read(new File(img2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);			
			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			BufferedImage bufferedImage2 = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			bufferedImage.createGraphics().drawImage(newImg, 0, 0, this);
			try {
				this.writeJPEG(bufferedImage, img1);
			} catch (Exception ee) {
				System.out.println("Fout in:" + ee.toString());
			}			
	    } catch (Exception e) {
	    	System.out.println("Fout in:" + e.toString());
	         
	    }
	    // The second input gets its own try block, so a failure with img1 doesn't stop img2 from
	    // being rewritten. Errors from reading or resizing img2 are ignored here.
	    try{
			newImg2 = this.resize(ImageIO.read(new File(img2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);		
			BufferedImage bufferedImage2 = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);			
			bufferedImage2.createGraphics().drawImage(newImg2, 0, 0, this);
			try {
				this.writeJPEG(bufferedImage2, img2);
			} catch (Exception ee) {
				System.out.println("Fout in:" + ee.toString());
			}			
	    } catch (Exception e) {
	         
	    }


		this.nrOfImg = nrOfImg;
		this.fileName  = outFile;
		int counter = 0;
		
		// The branch keys on the last three characters of the path, so only a lowercase "jpg"
		// ending loads the images. A path shorter than three characters throws
		// StringIndexOutOfBoundsException, which escapes the constructor.
		if (!img2.substring(img2.length()-3,img2.length()).equals("jpg")) {
			int i = 1;
			NumberFormat nff = new DecimalFormat(extension);
			nff.format(i+offset);
			nff.format(i+incr);
			System.out.println(img2);
			System.out.println(img1);
			counter++;
		} else {
			try {
				// For jpg input, the inherited memimg and memimg2 are read from the files just
				// rewritten, and memimg2 is replaced by a copy scaled to width x height. Any
				// failure is swallowed, leaving the fields as they were.
				memimg2 = ImageIO.read(new File(img2));
				memimg  = ImageIO.read(new File(img1));
				memimg2 = ImageIO.read(new File(img2));
				memimg  = ImageIO.read(new File(img1));
				/*
				 * This is to get the exact dimension of the actual image...
				 * to put on a BufferedImage then reset to wishes of outBuffImage
				 */
				int im2Height = memimg.getWidth(null);
				int im2Width = memimg.getHeight(null);			
				BufferedImage bufferedImage2 = new BufferedImage(im2Height, im2Width, BufferedImage.TYPE_INT_RGB);
				bufferedImage2.createGraphics().drawImage(memimg2, 0, 0, this);
				memimg2 = this.resize(ImageIO.read(new File(img2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			} catch (Exception ee) {
				
			}
		}

		try {
			this.init(memimg,memimg2);
			int []rooster = new int[height*width];
			/*
			 * create randomizing rooster of image indexes...
			 */
			int c = 0;
			for(int i=0;i<width;i++){
					for(int k=0;k<height;k++){
						// For positive nrOfImg each entry is a random index from 0 to nrOfImg - 1;
						// with nrOfImg 5 the values fall in 0..4.
						rooster[c] = (int)(nrOfImg*Math.random());
						c++;
					}
				}

			if (!img2.substring(img2.length()-3, img2.length()).equals("jpg")) {
				DecimalFormat displayFormat = new DecimalFormat(extension);
			}else{
				/*
				 * This is to get the exact dimension of the actual image...
				 */
				memimg2 = ImageIO.read(new File(img2));
				memimg  = ImageIO.read(new File(img1));
				memimg2 = ImageIO.read(new File(img2));
				memimg  = ImageIO.read(new File(img1));
				// imgHeigth holds memimg's width and imgWidth its height, so memimg2 is rescaled
				// to img1's actual size before the second init.
				int imgHeigth = memimg.getWidth(null);
				int imgWidth = memimg.getHeight(null);		
				BufferedImage bufferedImage2 = new BufferedImage(imgHeigth, imgWidth, BufferedImage.TYPE_INT_RGB);
				bufferedImage2.createGraphics().drawImage(memimg2, 0, 0, this);
				memimg2 = this.resize(ImageIO.read(new File(img2)), imgHeigth, imgWidth, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			}		

			this.init(memimg,memimg2);
			BufferedImage copyOutBuffImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics g = copyOutBuffImg.createGraphics();
			BufferedImage copyOutBuffImg2 = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics gcopyOutBuffImg2 = copyOutBuffImg2.createGraphics();
			BufferedImage backupOutBuffImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics gi2 = copyOutBuffImg2.createGraphics();
			// MemoryImageSource reads the inherited pixels and pixels2 as width x height rows with
			// scansize width, so each needs at least width*height entries. gi2 and
			// gcopyOutBuffImg2 both draw into copyOutBuffImg2, and pixels2 is drawn last, so it
			// covers the pixels image there.
			Image background = createImage(new MemoryImageSource(width, height, pixels, 0, width));
			g.drawImage(background,0,0,this);
			gi2.drawImage(createImage(new MemoryImageSource(width, height, pixels, 0, width)), 0, 0, this);
			gcopyOutBuffImg2.drawImage(createImage(new MemoryImageSource(width, height, pixels2, 0, width)), 0, 0, this);
			
			
			// Only j from 4 to nrOfImg produces frames, so nrOfImg - 3 frames are written when
			// nrOfImg is at least 4, and none otherwise.
			for(int j=0;j<=nrOfImg;j++) {
				if(j>=4){
				  /*
				   * Line with 2 a,b variables having a m & c
				   */
				   int i,k=0;
				   double x2=0;
				   double y2 = 0;
				   if(j%2==0){
					   x2 = (int)(0.5 + Math.random()*width);
					   y2 = (int)(0.5 - Math.random()*height);
				   }
				  int x = 0;
				  int y = 0;
				  // Each case takes endpoints symmetric about the centre, (x, y) and (width - x,
				  // height - y), so every fold line passes through (width/2, height/2). Case 0
				  // crosses from top to bottom with x anywhere from 0 to width, and case 1 does
				  // the same with x in the middle fifth. Cases 2 and 3 cross from left to right
				  // with y in the middle fifth. Example: width 100, height 80, j = 5 and x = 45
				  // give the line from (45, 0) to (55, 80).
				  if (j%4==0){
					  x = (int)((0.4+0.2)+ (Math.random()*width));		
					  y = 0;
					  x2 = (width-x);
					  y2 = height;
				  }
				  if (j%4==1){
					  x = (int)(0.4*width + (0.2*width*Math.random()));		
					  y = 0;
					  x2 = (width-x);
					  y2 = height;
				  }
				  if (j%4==2){
					  x = 0;		
					  y = (int)(0.4*height+(0.2*height*Math.random()));
					  x2 = width;
					  y2 = (height-y);
				  }
				  if (j%4==3){
					  x = 0;		
					  y = (int)(0.4*height+(0.2*height*Math.random()));
					  x2 = width;
					  y2 = (height-y);
				  }
				  DoublePoint p1 = new DoublePoint(x,y);
				  DoublePoint p2 = new DoublePoint(x2,y2);
				  Line l1 = new Line(p1,p2);			
				  double x20 = 0;
				  double y20 =  ( (int)l1.f(x20));
				  double x21 = width;
				  double y21 =  ( (int)l1.f(x21));
				  g.setColor(Color.blue);				
				  int[] xPoints = new int[4];
				  int[] yPoints = new int[4];
				  // Chooses the polygon painted gray below. When x2/y2 exceeds 1, it spans from
				  // the line's heights at x = 0 and x = width up to the top edge. Otherwise it
				  // runs from the x where a*x + b equals height, along the bottom and left edges,
				  // to (x2, 0). With width 100, height 80 and the line to (55, 80), x2/y2 = 0.69,
				  // so the second shape is used.
				  if (x2/y2 >1.) {
						 xPoints[0] = 0;
						xPoints[1] = 0;
						xPoints[2] = width;
						xPoints[3] = width;
						yPoints[0] = ((int)l1.f(xPoints[0]));
						yPoints[1] = 0;		
						yPoints[2] = 0;
						yPoints[3] = ((int)l1.f(xPoints[3]));
				  }else{
						 xPoints[0] = ((int)((height-l1.b)/l1.a));
						xPoints[1] = 0;
						xPoints[2] = 0;
						xPoints[3] = (int)x2;
						yPoints[0] = height;
						yPoints[1] = height;
						yPoints[2] = 0;
						yPoints[3] = 0;
				  }
				  /*
				   * This is to get a map of the previous colors of img1
				   * Better cached and not anew on each loop
				   */
				  int [][] intColorsIm1 = this.getImagePixels2D(copyOutBuffImg);

			      /*
			       * Rewrites col on a separate screen
			       * to avoid messing screen 
			       */
				  for(k=0;k<width;k++){
					// Every colour comes from the snapshot intColorsIm1, taken before this pass,
					// so pixels painted by earlier reflections in the same pass don't feed later
					// ones. Mirrored positions outside the buffer are clipped by Graphics.
					for(i=0;i<height;i++){
						int ic = intColorsIm1[k][i];
						DoublePoint p = new DoublePoint(k,i);
						/*
						 * This mirrors to the other side of the line
						 */
						DoublePoint p3 = this.mirror(l1, p,width,height);
						// A non-gray pixel is copied to its mirror on both buffers. A gray pixel
						// makes its mirror gray on both and also re-marks its own position on
						// copyOutBuffImg, since g's colour was just set to that same gray.
						if (ic != (new Color(128, 128, 128)).getRGB()) {
							g.setColor(new Color(ic));	
							// The mirrored point is drawn at (p3.x, p3.y). Each source pixel paints
							// a 2x2 block.
							g.fillRect((int)(p3.x), (int)(p3.y),2, 2);
							gi2.setColor(new Color(ic));
							gi2.fillRect((int)(p3.x), (int)(p3.y),2, 2);
						}else{
							g.setColor(new Color(128, 128, 128));
							g.fillRect((int)(p3.x), (int)(p3.y),2, 2);
							g.setColor(new Color(ic));
							
							gi2.setColor(new Color(128, 128, 128));
							gi2.fillRect((int)(p3.x), (int)(p3.y),2, 2);
							gi2.setColor(new Color(ic));		
							
							g.fillRect(k, i,2, 2);
						}						
					}
				  }
				  // updateImageDigitize advances maincounter, which sets this frame's output
				  // number below.
				  updateImageDigitize(rooster, j, width, height);
				  int[] xPoints0 = new int[3];
				  xPoints0[0] = 0;
				  xPoints0[1] = ((int)x20);
				  xPoints0[2] = ((int)x21);
				  int[] yPoints0 = new int[3];
				  yPoints0[0] = 0;
				  yPoints0[1] = ((int)y20);
				  yPoints0[2] = ((int)y21);
				  g.setColor(new Color(128, 128, 128));
				  // Marks the chosen side gray in copyOutBuffImg so it is filled from img2 when
				  // the frame is saved.
				  g.fillPolygon(xPoints,yPoints,4);

				  int[][] intColors = this.getImagePixels2D(copyOutBuffImg);

				  int[][] intColors2 = this.getImagePixels2D(copyOutBuffImg2);
				  BufferedImage img = ImageIO.read(new File(img2));
				  /*
				   * Toss the 2nd image over the first by returning
				   * RGB values of unchanged color i.e. gray.
				   * WHile keeping the intertwined colors
				   * of the first image.
				   */
				  	Graphics g0 = copyOutBuffImg.createGraphics();
					// Each gray pixel of the snapshot is repainted gray as a 2x2 block, so gray
					// regions grow by one pixel to the right and down.
					for(k=0;k<width;k++){
						for(i=0;i<height;i++){						
							if (intColors[k][i] == (new Color(128, 128, 128)).getRGB()) {							
								g0.setColor(new Color(intColors[k][i]));
								g0.fillRect(k, i,2, 2);								
							}							
						}
					}
					
	  				// Example: fileName "avg", maincounter 5 and incr 100 give "avg.105.jpg".
	  				// ImageIO.write replaces an existing file of that name.
	  				File saveFile = new File("" + fileName + "." + (maincounter+incr) + ".jpg");
					try{
						// While maincounter is at most 1001, background is redrawn over
						// copyOutBuffImg here, before the copy into outBuffImg below.
						if(maincounter<=1001)	
								/*
								 * Preserve Layered images
								 */
							g.drawImage(background,0,0,this);
						
						// outBuffImg is a fresh RGB copy that this pass edits, while
						// copyOutBuffImg keeps its state for the next j.
						Image disabledImage = toImage(copyOutBuffImg);
						
			                int imageWidth  = disabledImage.getWidth(null);
			                int imageHeight = disabledImage.getHeight(null);
			                BufferedImage outBuffImg = new BufferedImage(imageWidth, imageHeight,
			                		                                                    BufferedImage.TYPE_INT_RGB);
			                Graphics graphicsFromOutBuffImg = outBuffImg.createGraphics();
			                graphicsFromOutBuffImg.drawImage(disabledImage, 0,0,this);	
			                
			                /*
			                 * Load the original 2nd image again and copy it up
			                 * only to replace it over the current as needed
			                 */
							BufferedImage bufferedImage2 = ImageIO.read(new File(img2));
			                BufferedImage outBuffImg2 = new BufferedImage(imageWidth, imageHeight,
			                		                                                    BufferedImage.TYPE_INT_RGB);
			                Graphics graphicsFromOutBuffImg2 = outBuffImg2.createGraphics();
			                graphicsFromOutBuffImg2.drawImage(bufferedImage2, 0,0,this);
			                
			                /*
			                 * Loop through each img1 buffer, if see pre calced match on new Color(128, 128, 128) replace with
			                 * the original img2 at the same width & height location.
			                 */
							int [][] outBuffImgRGBData = this.getImagePixels2D(outBuffImg);
							int [][] outBuffImg2RGBData = this.getImagePixels2D(outBuffImg2);
							for(k=0;k<width;k++){
								for(i=0;i<height;i++){						
									if (outBuffImgRGBData[k][i] == (new Color(128, 128, 128)).getRGB()) {							
										graphicsFromOutBuffImg.setColor(new Color(outBuffImg2RGBData[k][i]));
										graphicsFromOutBuffImg.fillRect(k, i,2, 2);
									}							
								}
							}
			                // ImageIO.write uses the writer's default quality, not the 0.95 of
			                // writeJPEG. A failure here is reported and the loop moves on to the
			                // next j.
			                ImageIO.write(outBuffImg, "jpg", saveFile);
						}catch(Exception e3){
							System.out.println("Fout in:" + e3.toString());
							
						}
					}
			}
		} catch (Exception e) {
			// Rethrows any exception from the frame work unchanged, ending the constructor.
			throw e;
		}
		
	}
	public Image getCombinedImage(double pct){				
		return(null);		
	}
	
	
	/**
	 * Wraps the buffer's ImageProducer in a Toolkit image; its pixels are produced from the buffer
	 * when the image is drawn.
	 */
	public static Image toImage(BufferedImage bufferedImage) {
        return Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
    }
	
	/**
	 * maincounter rises by one on each call. colcounter is reset to 0 when it equals nrOfImg and
	 * then incremented, so with nrOfImg 3 it goes 3, 0, 1. The pixel loop runs before
	 * updateCopyGrid.
	 */
	private void updateImageDigitize(int[] roosterarray,int pct,int width,int height){
		int i=0;
		int k=0;
		
		//Random line from the center of the screen
		int x = (int)(Math.random()*width);
		int y = (int)(Math.random()*height);
		double angle = Math.random()*Math.PI*2;
		DoublePoint p1 = new DoublePoint(width/2, height/2);
		DoublePoint p2 = new DoublePoint(x, y);
		Line l1 = new Line(p1,p2);
	    if (colcounter==nrOfImg) colcounter = 0;
	  	maincounter++;
		int []roostercopy = new int[height*width];
		int counter = 0;
		int [][]grayrooster = new int[width][height];
		// Each cell of grayrooster is set to mid-gray, and copyrooster and copyrooster2 are read
		// at every [px][py], so both must be at least width by height.
		for(int px=0;px<width;px++){		
				for(int py=0;py<height;py++){					
					Color c0 = new Color(copyrooster[px][py]);
					Color c1 = new Color(copyrooster2[px][py]);
					grayrooster[px][py] = (new Color(128, 128, 128)).getRGB();
					if (  (((l1.a)*px-l1.b) >= py) || (((l1.a)*px+l1.b) > 0.) ) {	
						
					}
				}
			}				
		updateCopyGrid();
		colcounter++;
	}
}
