/*
 * Produces a zoom-style series of JPEG frames from one image, then keeps an evenly spaced
 * selection of them; main drives it all through the constructor. The constructor first scales both
 * source files to inx by iny and writes them back over themselves. It then loads the pair as
 * single files or, when path2 does not end in "jpg", as numbered sequence files, and calls the
 * two-image init. For each of width/split steps it stretches a shrinking rectangle of the first
 * image over the same area and saves it as pathRes_10001.jpg onward. Afterwards it copies
 * nrOfImages evenly picked frames into wx by wy canvases, writes them as pathRes.1000.jpg onward,
 * and deletes every intermediate frame.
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
 * Resizes two source images, writes a numbered sequence of frames
 * moving over the first one and keeps a selection of them.
 */
 
public  class ImageMoveTo
	extends ImageBaseCanvas
   
{
	String strImg1;
	String strImg2;
	/**
	 * Holds every intermediate frame file in loop order; the rebuild picks from it by index and
	 * then deletes all of them.
	 */
	Vector files = new Vector();
	int nrOfImg = 0;
	/**
	 * Replaced by pathRes before the frame loop, so both intermediate and kept frame names start
	 * with pathRes.
	 */
	String fileName = "avg";
	
	/**
	 * Argument order is path1, path2, pathRes, split, fmat, start1, start2, nrOfImages, inx, iny,
	 * e, f. A non-numeric value in a numeric slot throws NumberFormatException before any file is
	 * touched.
	 */
	public static void main(String[] args)
	{
		 new ImageMoveTo(args[0], args[1], 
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
	 * Size of the first image loaded for the frame loop; the rebuild uses it as the size of every
	 * kept frame.
	 */
	int wx = 0;
	int wy = 0;
	
    /**
     * Writes with the first JPG writer ImageIO offers at explicit quality 0.95, overwriting
     * fileName. It writes nothing if no writer is registered. The finally block releases the
     * stream and writer even when write throws.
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
	 * Each stage runs in its own try block, so a failing stage is skipped or reported while the
	 * later stages, including the rebuild and the deletion, still run.
	 */
	ImageMoveTo(String path1, String path2, String pathRes, 
		int split, String fmat, int start1, int start2, int nrOfImages, 
		int inx, int iny, int e, int f)
	{
		// Overwrites path1 with its inx by iny version; later reads of path1 see the scaled file.
		try{
			// fix source size
			Image resizedImg = resize(ImageIO.read(new File(path1)), inx, iny, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			
			BufferedImage resizedImage = new BufferedImage(inx, iny, BufferedImage.TYPE_INT_RGB); //Img2 
	
			//create the new image with the new dimensions.
			Graphics g = resizedImage.createGraphics(); //Gráfica para editar img  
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
		// Draws path1, then path2 rescaled to path1's size, onto one RGB buffer and writes it over
		// path2 with ImageIO's default JPEG settings.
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
				// With path2 "frames/b", fmat "000" and start2 4 this reads "frames/b005.jpg".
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
			    
			    // ImageIO.read yields a BufferedImage, so this calls the BufferedImage overload
			    // below and leaves path2 at path1's size.
			    memimg2 = resize(ImageIO.read(new File(path2)),
						w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			}
			// A null img from an undecodable file throws NullPointerException here, which ends the
			// frame loop through the handler below.
			wx = img.getWidth(null);
			wy = img.getHeight(null);
			//process image pixel values to pixels array
			init(img,memimg2);
			
			//preparing for each image
			int step = width/(split);
			int iLoop = 0;
			
			// The single canvas every frame is drawn onto; it is not cleared, so parts of the
			// destination a frame does not cover keep earlier content.
			BufferedImage resizedImage = new BufferedImage(width,height, BufferedImage.TYPE_INT_RGB);     
		    Graphics g = resizedImage.createGraphics();   
			
			Image defImg = createImage(new MemoryImageSource
				(width, height, pixels, 0, width));
			defImg = createImage(new MemoryImageSource
                (this.width, this.height, this.pixels2, 0, this.width));	
            init(img,memimg2);
			File url = null;
			File url0 = null;
			for(int loop=1;loop<=step;loop++){
				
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
					
					// In single-file mode both files are reread on each pass and memimg2 is drawn
					// onto a scratch canvas.
					url = new File(path2);
					url0 = new File(path1);
					//0
					memimg2 = ImageIO.read(url);
					
					defImg = ImageIO.read(url0);
					
					int w=img.getWidth(null);     
					int h=img.getHeight(null);
					BufferedImage scratch = new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);     
				    Graphics g2 = scratch.createGraphics();        
				    g2.drawImage(memimg2, 0, 0, this);  
					
				}
			
				double delTop  = (inx+e)/2;
				double between = (iny+f)/2;
				// The shift grows linearly to e and f at the last step: step 10, e 20 and loop 5
				// give 10.0.
				double fitFor1 = ((double)loop*e)/step;
				double fitFor2 = ((double)loop*f)/step;
				
				BufferedImage nResizedImage = null;
				
				       
				// Stretches the source rectangle from (e+fitFor1, f+fitFor2) to (inx-e, iny-f)
				// over 0,0 to inx,iny. The top-left corner moves while the bottom-right stays put,
				// so each frame shows a smaller region enlarged. With inx 400, iny 300, e 20, f 10
				// and fitFor1 10, fitFor2 5, the source is 30,15 to 380,290. Once the start passes
				// the end, Graphics.drawImage flips the image on that axis.
				g.drawImage(img,0,0, inx,iny, 
					(int) (e+fitFor1),(int)(f+fitFor2),
					inx-e,iny-f, this); 
				
				// With pathRes "out/m" and loop 3 the name is "out/m_10003.jpg".
				File outFil = new File(""+
					this.fileName+"_"+(10000+loop)+"."+("jpg"));
				// The file is recorded before the write, so a failed write still leaves an entry
				// that the rebuild may try to read.
				this.files.addElement(outFil);
				try {
                    ImageIO.write(resizedImage, "jpg",outFil );
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
				
			}
		}catch (Exception wow){
			// Any exception ends the frame loop; the frames already listed in files still go
			// through the rebuild and deletion.
			wow.printStackTrace();
		}
		
		
		/*
		REBUILD
		*/
		double modulo = (double)files.size()/nrOfImages;
		
		// Frame indices are spaced by files.size()/nrOfImages and truncated. With 10 frames and
		// nrOfImages 4 the spacing is 2.5 and the picks are 0, 2, 5 and 7. With more images than
		// frames, indices repeat, so 10 frames and 20 images give 0, 0, 1, 1 and so on.
		for(int loopE =0;loopE<nrOfImages;loopE++){
			int addon = (int)(modulo*loopE);
			try{
				// With an empty files list elementAt throws ArrayIndexOutOfBoundsException; it is
				// printed and the next index is tried.
				File vec = (File) files.elementAt(addon);
				
				BufferedImage nResizedImage = ImageIO.read(vec);
				
				// Each kept frame is drawn at the origin onto a fresh wx by wy canvas, so a larger
				// frame is clipped and a smaller one leaves black borders.
				BufferedImage resizedImage = new BufferedImage(wx,wy,BufferedImage.TYPE_INT_RGB);
				Graphics g = resizedImage.createGraphics();
				
				g.drawImage(nResizedImage, 0, 0, this);
				
				
				// With pathRes "out/m" and loopE 2 the kept frame is "out/m.1002.jpg".
				ImageIO.write(resizedImage,"jpg",new File(""+this.fileName+"."+(1000+loopE)+"."
					+("jpg")));
			}
			catch(Exception er)
				{
					er.printStackTrace();
					}
			
		}
		
		// Runs after all kept copies are written, so the picked frames are deleted too.
		// File.delete reports failure only by returning false, which is not checked.
		for(int filesE=0;filesE<files.size();filesE++){
			((File)files.elementAt(filesE)).delete();
		}
	}
    
    /**
     * Scales by nearest-neighbour sampling and returns an image over a new pixel buffer. Only a
     * null source or both sizes at or below zero are rejected; one negative size still throws
     * NegativeArraySizeException at the allocation. Loading waits up to ten seconds for the
     * source, and an interrupted grab leaves the buffer at zeros.
     */
    public Image resize(Image source, int destWidth, int destHeight, Object method) {
           if(source==null) {
             throw new NullPointerException("source image is NULL!");
           }
           if(destWidth<=0 && destHeight<=0) {
             throw new IllegalArgumentException("destination width & height are both <=0!");
 
           }
           int originalWidth = source.getWidth(null);
           int originalHeight = source.getHeight(null);
 
           // Source pixels per destination pixel: 640 wide to 320 gives 2.0, and 100 wide to 300
           // gives about 0.333.
           double scaleX = (double)originalWidth/destWidth;
           double scaleY = (double)originalHeight/destHeight;
 
           int[] pixelsX = new int[destHeight*destWidth];
           for(int s=0;s<(destHeight*destWidth);s++) {
        	   
           }
           int[] pixelsOrig = new int[source.getWidth(null) * source.getHeight(null)];
           MemoryImageSource mis = null;
           try{
               MediaTracker mt = new MediaTracker(this);
               mt.addImage(source, 1);
               try { if (!mt.waitForID(1, 10000) ) { }
              } catch (InterruptedException e) { }
               
               // Indexed [row][column], matching the row-major order in which the grab fills
               // pixelsOrig.
               int[][] colors = new int[source.getHeight(null)][source.getWidth(null)];
               mis = new MemoryImageSource(destWidth, destHeight, pixelsX, 0, destWidth);
	           mis.setAnimated(true);
	           
               PixelGrabber pgObj = new PixelGrabber(source, 0, 0, source.getWidth(null), source.getHeight(null), pixelsOrig, 0, source.getWidth(null));
                pgObj.grabPixels(); 
                
                int px =0;
                for(double i=0;i<source.getHeight(null);i++) {
			      for(double j=0;j<source.getWidth(null);j++) {
			        Color col = new Color(pixelsOrig[px]);
			        colors[(int)i][(int)j]=col.getRGB();
			        px++;
			      }
			    }
				
				// nearest-neighbour sampling into the destination buffer
				px =0;
				// Each destination pixel takes source row (int)(scaleY*h) and column
				// (int)(scaleX*v). With scaleX 2.0, destination column 7 reads source column 14;
				// with scaleX 0.333, it reads column 2.
				for(double h=0;h<destHeight;h++){
					for(double v=0;v<destWidth;v++){
						int rsd = (int) (scaleY*h);
						int row = (int)(scaleX *v);
						
						pixelsX[px] = new Color(colors[rsd][row]).getRGB();
						px++;
					}		
				}
           }catch (InterruptedException e){
           }
           new MemoryImageSource(destWidth, destHeight, pixelsX, 0, destWidth);
           // mis wraps pixelsX, which is already filled, so the returned image shows the sampled
           // pixels.
           return createImage(mis);
    }
    
 	/**
 	 * Same nearest-neighbour scaling for a BufferedImage. Java picks this more specific overload
 	 * whenever the argument's static type is BufferedImage, as with every ImageIO.read result
 	 * passed in this class.
 	 */
 	@Override
 	public Image resize(BufferedImage source, int destWidth, int destHeight, Object method) {
        if(source==null) {
          throw new NullPointerException("source image is NULL!");
        }
        if(destWidth<=0 && destHeight<=0) {
          throw new IllegalArgumentException("destination width & height are both <=0!");

        }
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();

        double scaleX = (double)originalWidth/destWidth;
        double scaleY = (double)originalHeight/destHeight;

        int[] pixelsX = new int[destHeight*destWidth];
        for(int s=0;s<(destHeight*destWidth);s++) {
      	   
        }
        int[] pixelsOrig = new int[source.getWidth() * source.getHeight()];
        MemoryImageSource mis = null;
        try{
            MediaTracker mt = new MediaTracker(this);
            mt.addImage(source, 1);
            try { if (!mt.waitForID(1, 10000) ) { }
           } catch (InterruptedException e) { }
            
            int[][] colors = new int[source.getHeight()][source.getWidth()];
            mis = new MemoryImageSource(destWidth, destHeight, pixelsX, 0, destWidth);
	           mis.setAnimated(true);
	           
              PixelGrabber pgObj = new PixelGrabber(source, 0, 0, source.getWidth(), source.getHeight(), pixelsOrig, 0, source.getWidth());
               pgObj.grabPixels(); 
               
               int px =0;
               for(double i=0;i<source.getHeight();i++) {
			      for(double j=0;j<source.getWidth();j++) {
			        Color col = new Color(pixelsOrig[px]);
			        colors[(int)i][(int)j]=col.getRGB();
			        px++;
			      }
			    }
				
				// nearest-neighbour sampling into the destination buffer
				px =0;
				for(double h=0;h<destHeight;h++){
					for(double v=0;v<destWidth;v++){
						int rsd = (int) (scaleY*h);
						int row = (int)(scaleX *v);
						
						pixelsX[px] = new Color(colors[rsd][row]).getRGB();
						px++;
					}		
				}
          }catch (InterruptedException e){
          }
          new MemoryImageSource(destWidth, destHeight, pixelsX, 0, destWidth);
          return createImage(mis);
   }
    
	
	/**
	 * Waits up to ten seconds for img, then sets width and height from it and allocates rooster,
	 * originalPixels and copyrooster as [width][height] and pixels as width*height. It grabs the
	 * w1 by w2 region at x, y into pixels, so w1*w2 must fit in width*height. It returns an image
	 * backed by pixels through the animated imgsrc. An image whose size is still -1 makes the
	 * allocations throw NegativeArraySizeException.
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
	 * Row 0 of each column reads rooster column 0, and other rows read column maincounter % width.
	 * maincounter advances once per pixel across calls without a reset, so each call continues the
	 * sequence; updateCopyGrid runs after the full pass.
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
