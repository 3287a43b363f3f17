/*
 * Builds a horizontal slide from one image to a second. Both inputs are resized to C by format and
 * saved over their own files, then placed side by side in a temporary e.jpg. A width-by-height
 * window is cut from that strip at offsets stepping to the right, and each cut goes to a numbered
 * temporary file. Those files are then copied into the final sequence under fileName, with the
 * first image laid over the earliest frames and the second over the last. The temporary files and
 * e.jpg are deleted at the end, and writeJPEG, the nearest-neighbour resize and the windowed init
 * overload serve this constructor.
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
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageSlide extends ImageBaseCanvas{
 
	String strImg1, strImg2; 	int nrOfImg = 0;  Vector files = new Vector();
	String fileName = "avg";
	/**
	 * Expects eight arguments: first image, second image, output name, bx, the frame-number offset
	 * Bx, the step count c, the target width C and the target height format.
	 */
	public static void main(String[] args){   new 	ImageSlide(args[0],args[1],args[2],Integer.parseInt(args[3]),Integer.parseInt(args[4]),Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]));}
	
	/**
	 * Writes with the first JPEG writer ImageIO offers, at compression quality 0.95; if none is
	 * registered, nothing is written and no error is raised. The writer is disposed and the stream
	 * closed in finally, even when the write fails.
	 */
	public static void writeJPEG(BufferedImage entandum, String bestandl) throws IOException {

    File kdOutFile = null;
    FileImageOutputStream kdIOS = null;

    Iterator kkIter = ImageIO.getImageWritersByFormatName("JPG");
    if (kkIter.hasNext()) {
      ImageWriter kkWriter = (ImageWriter) kkIter.next();
      ImageWriteParam kIWP = kkWriter.getDefaultWriteParam();
      kIWP.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      kIWP.setCompressionQuality(0.95f);
      kdOutFile = new File(bestandl);
      kdIOS =new FileImageOutputStream(kdOutFile);
      try {
      kkWriter.setOutput(kdIOS);
      IIOImage iioImage = new IIOImage(entandum, null, null);
      kkWriter
          .write(null, iioImage, kIWP);
      } finally {
      kkWriter.dispose();
      kdIOS.close();
      }}    }


	/**
	 * m is the target width and n the target height; the call is rejected only when both are
	 * non-positive. The source is waited for up to 10 seconds and grabbed into piii row by row. It
	 * is copied to epochpixels[y][x] and then sampled by nearest neighbour into pox, which backs
	 * the returned image.
	 */
	@Override
	public Image resize (BufferedImage ln, int m, int n ,Object interpolation )  {
	int OPdrv= m;
	int OPnd = n;
	if ( ln == null )
	{
		throw new NullPointerException( "source image is NULL!" );
	}
	if ( m <= 0 && n <= 0 )
	{
		throw new IllegalArgumentException( "destination width & height are both <=0!" );
	}
		int oldw 	= ln.getWidth();
 		int oldh 	= ln.getHeight();
		// Source pixels per target pixel in each direction: shrinking 400 wide to 100 gives 4, so
		// target column 3 samples source column 12.
		double multipwidth= ((double)oldw)/((double)OPdrv);
		double multipheight= ((double)oldh)/((double)OPnd);
  			int[] pox = new int[n *m];
			for (int i=0; i<n *m; i++){
             pox[i] = 0;
             }                    			
   	    		int[] piii = new int[ln.getWidth() *ln.getHeight()];
        		MemoryImageSource source =null;
   				try {
					MediaTracker mediaTracker = new MediaTracker(this);
					mediaTracker.addImage(ln, 1);
            	 	try {
            	         if (!mediaTracker.waitForID(1,10000)) {}
                		} catch (InterruptedException e) {}
	   				int  epochpixels[][] = new int[ln.getHeight()][ln.getWidth()];
					// source wraps pox before pox is filled, but the image is created only after
					// the loops, so it shows the sampled pixels.
					source = new MemoryImageSource(OPdrv,  OPnd, pox, 0,  OPdrv);
					source.setAnimated(true);
        	 		new PixelGrabber(ln, 0, 0, ln.getWidth(), ln.getHeight(), piii, 0, ln.getWidth()).grabPixels();
			    int ed = 0;
					for (double dd=0.0;dd<ln.getHeight();dd++ ){
						for (double pp=0.0;pp<ln.getWidth();pp++ ){
						Color co = new Color(piii[ed]);
	 			 		epochpixels[(int)dd][(int)pp] = co.getRGB();ed++;
					  }
			  		}
			    // nearest-neighbour sampling into the target size
			    int ed3 = 0;
					for (double di = 0.0; di < OPnd; di++) {
						for (double pi = 0.0; pi < OPdrv ;pi++ ){
	 		      			// Because di stays below OPnd, multipheight·di stays below the source
	 		      			// height, so the sample index stays inside the source.
	 		      			pox[ed3]= new Color( epochpixels[(int)(multipheight*di)][(int)(multipwidth*pi)]).getRGB();
			      			ed3++;
						 }
       					}
     			} catch (InterruptedException e) {}
				MemoryImageSource  MemoryImageSource = new MemoryImageSource(OPdrv,  OPnd, pox, 0,  OPdrv);	
		   		return ( createImage( source ) );
			}

 /**
  * C and format are the width and height of every frame; c sets how many steps the slide takes and
  * Bx offsets the final frame numbers.
  */
 ImageSlide(String afbe,String tij,String aant,int bx,int  Bx,int c,int C,int format){
	Image memimg = null;
	Image memimg2 = null;
	try{
	Image img1 = ImageIO.read(new File(afbe)); // read file
	int width1 = img1.getWidth(null);
	int height1 = img1.getHeight(null);
			BufferedImage img1234 = new BufferedImage(img1.getWidth(null), img1.getHeight(null),BufferedImage.TYPE_INT_RGB);
			Graphics g1234 = img1234.createGraphics();  
 		  	g1234.drawImage(img1, 0, 0, this);
	// The first image is resized and written back over afbe, then reread as memimg, the overlay
	// for the opening frames; if writing it fails, the error is printed and memimg stays null.
	Image resized1 = resize(ImageIO.read(new File(afbe)), C, format,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	BufferedImage imgOut1 = new BufferedImage(C, format,BufferedImage.TYPE_INT_RGB);  // Make a buffered image
	Graphics g1 = imgOut1.createGraphics();
	g1.drawImage(resized1, 0, 0, this);
	try{		
	  ImageIO.write(imgOut1,"jpg", new File(afbe)); 
	  memimg = ImageIO.read(new File(afbe));

	  }catch (Exception e){System.out.println("Fout in 3:"+e.toString());}
	  
	// memimg2 keeps the resized second image in memory for the closing frames, and the same image
	// is saved over tij.
	memimg2 = resize(ImageIO.read(new File(tij)), C, format,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

	BufferedImage img2 = new BufferedImage(C, format,BufferedImage.TYPE_INT_RGB);  // Make a buffered image
	Graphics g2 = img2.createGraphics();
  	g2.drawImage(memimg2, 0, 0, this);
	try{
	  ImageIO.write(img2,"jpg", new File(tij)); 

	  }catch (Exception e){System.out.println("Fout in1:"+e.toString());}

	  }catch (Exception e){System.out.println("Fout in2:"+e.toString());}
	this.fileName = aant;
	try{
  	 Image img11 = ImageIO.read(new File(afbe));
  	 BufferedImage img22 = ImageIO.read(new File(tij));
	 // wx and wy, the size of the rewritten first image, fix the size of every frame and the range
	 // of window offsets.
	 wx = img11.getWidth(null);
	 wy = img11.getHeight(null);


	  init(img11,img22);
	  nrOfImg = img11.getWidth(null);
  	  // The strip holds pixels on the left and pixels2 on the right, each width by height as left
  	  // by init. It is round-tripped through e.jpg, so the windows are cut from a decoded image.
  	  BufferedImage imgcargo = new BufferedImage(width*2,height, BufferedImage.TYPE_INT_RGB);  // Make a buffered image
  	  Graphics cargo = imgcargo.createGraphics();
	  Image imgs1 =  createImage( new MemoryImageSource(width, height, pixels, 0, width) );	
	  Image imgcurrent = createImage( new MemoryImageSource(width, height, pixels2, 0, width) );
	  cargo.drawImage(imgs1,0,0,this);//1
	  cargo.drawImage(imgcurrent,width,0,this);//2	
	  File file = new File("e.jpg");
	  try{
		writeJPEG(imgcargo,"e.jpg"); 
	  }catch(Exception e){System.out.println(""+e.toString());}
	  imgcargo = ImageIO.read(file);
	  ImageIO.read(file);
			// cut the side-by-side image into frames shifted to the right
			for (int i = 0;i<wx ;i+=Math.max(1, width/c) ){
			  // init regrabs pixels as the width-by-height window starting at column i. The step
			  // is width/c but at least 1: with wx and width 400 and c 10, offsets 0, 40, …, 360
			  // give ten temporary files, and with width 5 and c 10 the step falls to 1.
			  init(imgcargo,i,0,width,height);
			  Image source = createImage( new MemoryImageSource(wx, wy, pixels, 0, wx) );	
 			  BufferedImage ad = new BufferedImage(wx,wy, BufferedImage.TYPE_INT_RGB);  // Make a buffered image
  			  Graphics gd = ad.createGraphics();
		  	  gd.drawImage(source, 0, 0, this);	
			  // The name concatenates 1000+i with the extension, so offset 40 gives
			  // fileName__1040.jpg.
			  file = new File(""+fileName+"__"+(1000+i+"."+"jpg"));
			  files.add(file);
			  try{
				ImageIO.write(ad,"jpg", file); 
			  }catch (IOException e){
				e.printStackTrace();
				}
			  }
			  
			  
			double dxx = (double)v.size()/(double)c;
			for (int d=0;d<files.size();d++){
 		  	BufferedImage kk_envA = ImageIO.read((File)files.elementAt(d));
			BufferedImage kk_envC = new BufferedImage(wx,wy, BufferedImage.TYPE_INT_RGB);  // Make a buffered image
			Graphics gu1 = kk_envC.createGraphics();
			gu1.drawImage(kk_envA, 0, 0, this); 
			// Maps temporary file d to a position running from 0 toward c: with c 10 and 20 files,
			// d 5 gives 2.5. Positions below 2 get memimg laid over the frame, and positions above
			// c-3 get memimg2.
			double g2_boolagg = c*((d*(1.0/(files.size()))));
				if (g2_boolagg<2){
					gu1.drawImage(memimg,0,0,this);
				}
				if (g2_boolagg>c-3){
					gu1.drawImage(memimg2,0,0,this);
				}
			// The frame number truncates Bx+1000+position, so with Bx 0, positions 2.0 and 2.5
			// both name fileName.1002.jpg and the later write replaces the earlier file.
			file = new File(""+fileName+"."+(int)(Bx+1000+g2_boolagg)+"."+"jpg");
			try{
				ImageIO.write(kk_envC,"jpg", file); 
			}catch (IOException e){
				e.printStackTrace();
				}
			}
			// The temporary window files are removed only after every final frame has been written
			// from them.
			for (int t=0;t<files.size();t++){
				File mas = (File)files.elementAt(t);
				mas.delete();
			}
		 }catch (Exception e){System.out.println("Waar is defout?"+e.toString());}

		  // e.jpg is deleted outside the main try, so it is removed even when frame building fails
		  // partway.
		  try{
		  	File file = new File("e.jpg");
			file.delete();
	
		  }catch(Exception e){System.out.println(""+e.toString());}
  
	}
	  
  
	/**
	 * Size of the first image after resizing, set by the constructor.
	 */
	int wx = 0;
	int wy = 0;
	/**
	 * Sizes every grid and both pixel arrays to width by height, and fills pixels from the region
	 * of img starting at column j_col and row j_row; pixels2 is left zeroed. The centre, limit and
	 * madeFoto fields are taken from the whole image, not from the region. A load taking longer
	 * than 10 seconds is only reported, and the grab still runs.
	 */
	public void init(Image img,int j_col,int j_row,int width,int height){
	MediaTracker mediaTracker = new MediaTracker(this);
 	mediaTracker.addImage(img,1);
  	mediaTracker.addImage(img, 1);
		try {		
			if (!mediaTracker.waitForID(1,10000)) { 
	        		    System.out.println("Load error.");
           			}
           		} catch (InterruptedException e) {
              	System.out.println(e);}
		  
		int imgHeight = img.getHeight(null);
		int imgWidth = img.getWidth(null);

		this.width = width;
		this.height = height;
		size = this.width*this.height;
		// The grids are indexed [x][y], while pixels is row-major with scan width width.
		rooster = new int[this.width][this.height];
		originalPixels = new int[this.width][this.height];
		copyrooster = new int[this.width][this.height];
		rooster2 = new int[this.width][this.height];
		originalPixels2 = new int[this.width][this.height];
		copyrooster2 = new int[this.width][this.height];
		pixels =new int[size];
		pixels2 =new int[size];
		imgsrc = new MemoryImageSource(this.width, this.height, pixels, 0, this.width);
		imgsrc.setAnimated(true);
		imgsrc2 = new MemoryImageSource(this.width, this.height, pixels2, 0, this.width);
		imgsrc.setAnimated(true);
		imgsrc2.setAnimated(true);
		int sh = 0;
        try {
                pgObj = new PixelGrabber( img,    j_col , j_row,width,height, pixels, 0, width);
                        pgObj.grabPixels();
        } catch (InterruptedException e) {
                        System.out.println("EEN "+e);
		} 
		y0 = 0;
		x0 = 0;
		int ar = 0;
		
		centreX = imgWidth/2;
		centreY = imgHeight/2;
		maxX = imgWidth;
		maxY = imgHeight;
		nextLeft = centreX;
		nextRight = centreX;
		previousXPosition = centreX;
		currentXPosition = centreX;
		messageDown = imgHeight;
		messageCountDown = 0;
		madeFoto = new int[imgWidth];
	}

	/**
	 * Returns null; no combined image is produced here.
	 */
	public Image getCombinedImage(double combinePercentage){
		return null;
	}

}
