/*
 * Turns one picture into a numbered sequence of JPEG frames with growing colour noise. The
 * constructor resamples the source to the requested size with nearest-neighbour sampling, writes
 * that copy back to the source path, then reloads it and lets init fill three pixel grids. Each
 * frame calls updateDifuseShow, which perturbs copyrooster in place so noise builds up from frame
 * to frame. updateCopyGrid then copies that grid into the flat pixels array from which the frame
 * image is made. init must run before any grid method, because it allocates the arrays they share.
 */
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

public class ImageToNoise extends ImageBaseCanvas {
	String strImg1;
    String strImg2;
    int    nrOfImg=0;
	String fileName="avg";
    double dst_factor;
    
    /**
     * Arguments in order are source path, last frame index, output prefix, run type, number
     * offset, target width and target height; a missing or non-numeric argument throws before any
     * file is touched.
     */
    public static void main(String[] args){
         String str_dst = null;
         new ImageToNoise(args[0],Integer.parseInt(args[1]),args[2],args[3],Integer.parseInt(args[4]),Integer.parseInt(args[5]),Integer.parseInt(args[6]));
    }

	@Override
	public void init(Image image){
		// All three image fields reference the same Image; only the int grids filled below are
		// separate copies.
		this.memimg=image;
	    memimg2=memimg;
	    memimgORG=this.memimg;
	    MediaTracker mediatracker = new MediaTracker(this);
	    mediatracker.addImage(memimg,1);
	    mediatracker.addImage(this.memimg2,1);
	    try{
	        // Waits up to ten seconds for loading and ends the JVM on timeout, while an interrupt
	        // is swallowed and execution goes on to read the size.
	        if(!mediatracker.waitForID(1, 10000L))
	            System.exit(1);
	    }
	    catch(InterruptedException exception){ }
	    height = (image.getHeight(null));
	    width = (image.getWidth(null));
      	size = width*height;
	    rooster  = new int[height][width];
	    copyrooster =  new int[height][width];
	    originalPixels =  new int[height][width];
	    pixels  = new int[height * width]; 
	    imgsrc  = new MemoryImageSource(width, height, pixels, 0, width);
	    imgsrc.setAnimated(true);
	    //copyimage
	    pixels = getImagePixels(this.memimg);
	    // The flat index i walks row by row, so grid cell [y1][k] comes from pixels[y1*width + k];
	    // passing through Color sets alpha to 255 in all three grids.
	    int i = 0;
	    for(int y1 = 0; y1 < height; y1++){
	        for(int k = 0; k < width; k++){
	            Color color = new Color(pixels[i]);
	            rooster[y1][k] = color.getRGB();
	            copyrooster[y1][k] = color.getRGB();
	            originalPixels[y1][k] = color.getRGB();
	            i++;
	        }
	    }
	}
	
	ImageToNoise(String cv_file,int maxcv,String path,String type_of_run,int howDeep,int nw,int nh)
    {
		Image img;
		try{
            // Any failure while reading or resampling is swallowed, so the unchanged source is
            // reread below.
            img=this.resize(ImageIO.read(new File(cv_file)), nw,nh, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bufferedImage = new BufferedImage(nw,nh,BufferedImage.TYPE_INT_RGB);
            Graphics g = bufferedImage.createGraphics();
            g.drawImage(img,0,0, this);
     	    try{
           		// Writes the nw by nh copy over the source path at quality 0.95, so the reload
           		// below gets the resized picture.
           		this.writeJPEG(bufferedImage,cv_file);
      	    }
    	    catch(Exception e){  
    	    	System.out.println("Fout in:"+e.toString()); 
    	    }
  		    }catch(Exception e){ }
		
    	nrOfImg=maxcv;
    	this.fileName=path;
    	try{
	   		memimg=ImageIO.read(new File(cv_file));
	   		memimg2=ImageIO.read(new File(cv_file));
	   		width=memimg.getWidth(null);
	   		height=memimg.getHeight(null);
	   		this.init(memimg);
	   		BufferedImage bufferedImage = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
	   		Graphics g = bufferedImage.createGraphics();
	   		// Runs maxcv+1 times; frames 0 to 3 leave the grid untouched, and from i=4 each pass
	   		// adds new noise on top of the previous frame's; maxcv 6 gives seven frames, three of
	   		// them noisy.
	   		for(int i=0;i<=maxcv;i++){
		  		updateDifuseShow(i);   
		  		// pixels holds whatever updateCopyGrid last wrote, or the grab from init for the
		  		// untouched early frames.
		  		Image img2=createImage(new MemoryImageSource(width, height, pixels, 0, width));
	      		g.drawImage(img2,0,0, this);
	      		try{
	      			File destination = null;
					String fileString="";
					// With prefix "out", howDeep 10 and i 2 the same frame goes to out.12.jpg and
					// out.1012.jpg.
					fileString=""+(i+howDeep);
					String fileName=this.fileName + "."+fileString+".jpg";
	      			File f=new File(fileName);
	      			fileString=""+(i+howDeep+1000);
					fileName=this.fileName + "."+fileString+".jpg";
					File x=new File(fileName);
					ImageIO.write(bufferedImage,"jpg",f);
					ImageIO.write(bufferedImage,"jpg",x);
					}catch(Exception e){ e.printStackTrace(); }
	    	} //for 
	    }
	    catch(Exception e){
        	e.printStackTrace();
        	System.out.println(e.toString());
    	}
    	// File 1000+howDeep+i receives frame howDeep+maxcv-i; with howDeep 0 and maxcv 2 files
    	// 1000, 1001, 1002 get frames 2, 1, 0. It reads the files written above, so that loop must
    	// finish first.
    	if (type_of_run.equals("-"))
     		for(int i=0;i<=maxcv;i++){  //write the frames again in reverse order
      			File f=new File(this.fileName + "."+(1000+howDeep+i)+".jpg");
          		try{
	      			ImageIO.write(ImageIO.read(new File(this.fileName + "."+(howDeep+maxcv-i)+".jpg")),"jpg",f);
          		
     			}catch(IOException e){  
          			e.printStackTrace();
     				}
    		} //for
	  }

	@Override
	public int[] getImagePixels(Image image){
		int[] imagePixels = new int[image.getWidth(null)*image.getHeight(null)];
		try{
			// A timeout of 0 makes grabPixels wait until done, and scansize width gives row-major
			// order; on failure the trace is printed and the array is returned anyway.
			new PixelGrabber(image,0,0,image.getWidth(null),image.getHeight(null),imagePixels,0,image.getWidth(null)).grabPixels(0L);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return imagePixels;
	}
	
	
	double precision=1.0;
	int effectCounter=12;
	Font drawFont;
	public static  GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }

	@SuppressWarnings("deprecation")
	String timeString;
	@SuppressWarnings("deprecation")
	Date picTime;
	Image rawImage;
	PixelGrabber pgObj,pgObj2;
	/**
	 * rooster is the published grid, copyrooster the working grid that noise is applied to and
	 * originalPixels the untouched source; init sizes all three [height][width].
	 */
	int[][]rooster,originalPixels,copyrooster,rooster2,originalPixels2,copyrooster2;
	int imageW,imageH,firstX,firstY,secondX,secondY;
	boolean started=false;;
	int  maincounter=1000;
	int effectRotator=1;
	private int x0;
	private int y0;
	private Image background;
	private Image offscreen;
	Graphics og;
	Graphics bufferGraphics;
	Image imageBuffer;
	Thread anim;
	MemoryImageSource imgsrc,imgsrc2;
	Image memimg,memimg2,memimgORG;
	int pixels[],pixels2[];
	int width,height,size;
	int timesFlag,nextLeft,nextRight,previousXPosition,currentXPosition,centreX,centreY,maxX,maxY;
	int messageDown,messageCountDown;
	int madeFoto[];
	static int maxcv=0,dbk=0;
	Vector v=new Vector();
	Vector w=new Vector();
	Polygon pl=new Polygon();
	Vector dpoints=new Vector();
	int lastx,lasty;
	double mc=0.0;
	double auto_counter_max=0;
	boolean drawAll=false; 

	@Override
	public void restoreOriginalBgImage() {
		int i=0;
	    for(int y1 = 0; y1 < height; y1++){
		           for(int k = 0; k < width;k++){
		               rooster[y1][k] = originalPixels[y1][k];
		               copyrooster[y1][k] = originalPixels[y1][k];
		               pixels[i] = originalPixels[y1][k];
		               i++;
		           } //for y
	   } //for x
	}

	@Override
	public void updateCopyGrid() {
		int currentPos=0;
	    for(int z=0;z<height;z++){
				for(int y=0; y < width; y++){
				  rooster[z][y] = copyrooster[z][y];
	              pixels[currentPos] = rooster[z][y];
	              currentPos++;
				} //for x 
		  } //for y

	}

	public void difuseShow(){
		// A single noise pass, since 12 is above the threshold of 3.
		updateDifuseShow(12);
	}
	
	private void updateDifuseShow(int i) {
		int rodis=0,bludis=0,grodis=0;
		int heen=0,terug=0;
		Color comp=null;
		Color copa=null;
		// Calls with i up to 3 return without changing anything.
		if (i>3){
			for(int y=0;y<height;y++)
				for(int k=0;k<width;k++){
					comp=new Color(copyrooster[y][k]);
					heen=comp.getRed();
					terug=comp.getBlue();
					grodis=comp.getGreen();
					// Offset lies in [-100, 100) and is truncated toward zero before clamping; red
					// 200 with random 0.9 gives 280, clamped to 255.
					rodis=(int)(-100.0+200.0*Math.random()+heen);
					if (rodis>255) rodis=255;
					if (rodis<0) rodis=0;
					bludis=(int)(-100.0+200.0*Math.random()+terug);
					if (bludis>255) bludis=255;
					if (bludis<0) bludis=0;
					grodis=(int)(-100.0+200.0*Math.random()+grodis);
					if (grodis>255) grodis=255;
					if (grodis<0) grodis=0;
					copa=new Color(rodis,grodis,bludis);
					copyrooster[y][k]=copa.getRGB();
				} //for k
			updateCopyGrid();
		}
	}


	
	@Override
	public Image resize(BufferedImage inputImage,int nwidth,int nheight,Object intepolation){
		if (null == inputImage) 
			throw new NullPointerException("source image is NULL!");
		// Only both sizes being non-positive is rejected; a single zero size still goes on to
		// divide below.
		if (nwidth<=0 && nheight<=0) 
			throw new IllegalArgumentException("destination width & height are both <=0!");
		int ori_w=inputImage.getWidth();
		int ori_h=inputImage.getHeight();
		// Nearest neighbour: destination (k, y) reads source column floor(k*scale_w) and row
		// floor(y*scale_h); shrinking 400 columns to 100 gives scale 4, so column 3 reads column
		// 12.
		double dst_scale_w = (double)ori_w/nwidth;
		double dst_scale_h = (double)ori_h/nheight;
		int[] img_pixels = new int[nheight*nwidth];
		for(int n = 0;n<nheight*nwidth; n++){
		    }
		int[] Ndata = new int[inputImage.getWidth()*inputImage.getHeight()];
		MemoryImageSource mis=null;
		try{
			MediaTracker mediatracker = new MediaTracker(this);
	        mediatracker.addImage(inputImage,1);
	        try{
	            // The wait result is ignored, so the pixel grab proceeds even after a timeout.
	            if(!mediatracker.waitForID(1, 10000L))
	                ;
	        }
	        catch(InterruptedException exception){ }
		    int data[][] = new int[inputImage.getHeight()][inputImage.getWidth()];
		    mis  = new MemoryImageSource(nwidth,nheight, img_pixels, 0, nwidth);
		    mis.setAnimated(true);
		    PixelGrabber pg=new PixelGrabber(inputImage,0,0,inputImage.getWidth(),inputImage.getHeight(),Ndata,0,inputImage.getWidth());
		    pg.grabPixels();
		    int n = 0;
		    for(double y1 = 0; y1 < inputImage.getHeight(); y1+=1){
		        for(double t = 0; t < inputImage.getWidth(); t+=1){
		            Color color = new Color(Ndata[n]);
		            data[(int)y1][(int)t] = color.getRGB();
		            n++;
		           } //for t
		       } //for y
		    n=0;
		    Color dataExport=null;
		    for(double y=0;y<nheight;y+=1){
		    	for(double k=0;k<nwidth;k+=1){
		    		dataExport=new Color(data[(int)(dst_scale_h * y)][(int)(dst_scale_w * k)]);
		    		img_pixels[n]=dataExport.getRGB();
		    		n++;
		    	}//for k
		    } //for y
	    }catch (InterruptedException ins){}
	   	new MemoryImageSource(nwidth,nheight, img_pixels, 0, nwidth);
	   	// mis wraps img_pixels, which the loops above have filled, so the created image shows the
	   	// resampled pixels.
	   	return createImage(mis);
	}


	public static void writeJPEG(BufferedImage bi, String file) throws IOException {
	    // Takes the first writer for JPG; if none is registered nothing is written and no error is
	    // raised.
	    Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
	    if (iter.hasNext()) {
		    ImageWriter writer =  (ImageWriter)iter.next();
		    ImageWriteParam iwp = writer.getDefaultWriteParam();
		    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		    iwp.setCompressionQuality(0.95f);
		    File f=new File(file);
		    FileImageOutputStream output = new FileImageOutputStream(f);
		    try {
		      writer.setOutput(output);
		      IIOImage image = new IIOImage(bi, null, null);
		      writer.write(null, image, iwp);
		    } finally {
		      output.close();
		      writer.dispose();
		    }
	    }
	}


	
	private void updateImageDigitize(int i) {
		// colcounter cycles through 0 to nrOfImg-1, giving one blend step per call.
		if (colcounter==nrOfImg)colcounter=0;
		maincounter++;
	    int i1 = 0;
	    int tmpPixels[]=new int[width * height]; 
	    for(int x = 0; x < width; x++){
	        for(int y = 0; y < height; y++){
	            // These arrays are indexed [x][y] here, though init sizes originalPixels [height][width] like rooster.
	            Color color = new Color(originalPixels[x][y]);
	            Color color2 = new Color(originalPixels2[x][y]);
	            double dR=(double)(color.getRed()-color2.getRed());
	            double dG=(double)(color.getGreen()-color2.getGreen());
	            double dB=(double)(color.getBlue()-color2.getBlue());
	            // Linear blend from the second image toward the first: red 200 against 100 with
	            // nrOfImg 4 and colcounter 1 gives 100 + 25*1 = 125.
	            double rS=(dR/nrOfImg);
	            double gS=(dG/nrOfImg);
	            double bS=(dB/nrOfImg);
	            double rW=(color2.getRed()+rS*colcounter);
	            double gW=(color2.getGreen()+gS*colcounter);
	            double bW=(color2.getBlue()+bS*colcounter);
	            // A channel outside 0 to 255 becomes 0 rather than being clamped.
	            if (rW>255||rW<0) rW=0;
	            if (gW>255||gW<0) gW=0;
	            if (bW>255||bW<0) bW=0;
	            Color color3 = new Color((int)rW,(int)gW,(int)bW);
	            copyrooster[x][y] = color3.getRGB();
	            tmpPixels[i1]=copyrooster[x][y];
	            i1++;
	           } //for y
	    } //for x
		colcounter++;
	}
	
	public Image getCombinedImage(double gamma_bildmischfactor) {
		return null;
	}
	
	int colcounter=0;


	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

	@Override
	public BufferedImage bufferImage( Image image, int imageType)
	{
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(null),image.getHeight(null),imageType);

		// Draws with no observer, then polls until width and height are known.
		bufferedImage.createGraphics().drawImage(image,null,null);

		waitForImage( bufferedImage );

		return bufferedImage;
	}

	@Override
	public BufferedImage bufferImage( Image image )
	{
		return bufferImage( image, DEFAULT_IMAGE_TYPE );
	}

	/**
	 * Necessary to make sure that we have loaded an image that ImageIO has parsed.
	 */
	private void waitForImage( BufferedImage image )
	{
		// A holder object is used because the anonymous observers may only read effectively final
		// locals, yet must change the flags.
		final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
		image.getHeight(new ImageObserver()
		{
			public boolean imageUpdate(Image img,int infoflags,int x,int y,int w,int h)
			{
				// Tests exact equality with ALLBITS, so an update carrying other bits alongside it
				// does not set the flag.
				if( infoflags == ALLBITS )
				{
					imageLoadStatus.heightDone = true;
					return true;
				}
				return false;
			}
		});
		image.getWidth(new ImageObserver()
		{
			public boolean imageUpdate(Image img,int infoflags,int x,int y,int w,int h)
			{
				if( infoflags == ALLBITS )
				{
					imageLoadStatus.widthDone = true;
					return true;
				}
				return false;
			}
		});

		// The loop ends as soon as the size is known or either observer has reported ALLBITS.
		while( !imageLoadStatus.widthDone && !imageLoadStatus.heightDone && ( image.getWidth(null) < 0 || image.getHeight(null) < 0 ) )
		{
			try
			{
				// Polls every 300 ms; an interrupt is ignored and polling continues.
				Thread.sleep( 300 );
			}
			catch( InterruptedException ie ) {}
		}
	}	

	/**
	 * Mutable flag pair shared between waitForImage and its two observers.
	 */
	class ImageLoadStatus
	{
		public boolean widthDone = false;
		public boolean heightDone = false;
	}
}
