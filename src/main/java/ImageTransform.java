/*
 * Bends a square picture into a series of warped JPEG frames. main resizes the input to a[2]
 * pixels square by nearest-neighbour sampling, transposes it and writes it back over a[0]. With
 * seven arguments it then builds random control-point curves and creates one ImageTransform per
 * frame index. Each frame constructor loads the image through init, which fills originalPixels,
 * warps curve points with BezierCurve and newY, and paints pixel strips from originalPixels onto a
 * white canvas in two passes, reloading originalPixels from the transposed milestone grid between
 * them. main then writes each frame's scaled buffer under the name kept in img_.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

  public class ImageTransform extends ImageBaseCanvas { 

    double           dst_factor;
    /**
     * Leaves all pixel state unset; main uses such instances only for resize and as an image
     * observer, and neither reads originalPixels.
     */
    ImageTransform()
    {
    
    }
    int effectCounter = 12;
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj;
    PixelGrabber pgObj2;
    int[][] rooster;
    /**
     * Opaque ARGB values of the image last loaded by init, indexed [row][column]; the frame
     * constructor reads its source colours from here.
     */
    int[][] originalPixels;
    int[][] copyrooster;
    int[][] rooster2;
    int[][] originalPixels2;
    int[][] copyrooster2;
    int imageW;
    int imageH;
    int firstX;
    int firstY;
    int secondX;
    int secondY;
    boolean started = false;
    int maincounter = 1000;
    int effectRotator = 1;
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
    static int maxcv = 0;
    static int dbk = 0;
    Vector v = new Vector();
    Vector w = new Vector();
    Polygon pl = new Polygon();
    Vector dpoints = new Vector();
    int lastx;
    int lasty;
    double mc = 0.0;
    double auto_counter_max = 0.0;
    boolean drawAll = false;
    String strImg1;
    String strImg2;
    Vector files = new Vector();
    int nrOfImg = 0;
    String fileName = "avg";
    int widthv;
    int heightv;

	/**
	 * Returns a uniform value between x and y in either order, since (y - x) * r + x with r in
	 * [0,1) covers the span both ways, e.g. rand(80, 66.67) lies in (66.67, 80].
	 */
	static double rand(double x,double y) {
		return (y - x) * Math.random() + x;
	}
	/**
	 * Reads a[0] as the image path, a[1] as l (which sets the frame range), a[2] as the square
	 * size, a[3] as output height, a[4] as frame-name prefix, and a[5] and a[6] as the counts of
	 * left and right curves; a[2] and a[3] are parsed first, so fewer than four arguments throw
	 * before any image is read.
	 */
	public static void main(String[] a)
	{

		int mx2=Integer.parseInt(a[2]);
		int my2=Integer.parseInt(a[3]);
		int order=a.length;
	   BufferedImage bi = null;
		try {
		// Both sides come from a[2], so the resized picture is square; the transpose below relies
		// on that, because it indexes canret as [i][j] with i bounded by neww.
		int newh=Integer.parseInt(a[2])/1;
		int neww=Integer.parseInt(a[2])/1;
	    Image  ri=new 	ImageTransform().resize(ImageIO.read(new File(a[0])),neww,
		 		    							newh,null);  	
	    ImageTransform it1 = new ImageTransform(ri);
	    int canret[][] = new int[newh][neww];
	    int rit=0;
	    int retpic[] = new int[newh*neww];
	    // transpose the pixel grid
	    for(int j=0;j<newh;j++)
		{
  		    for(int i=0;i<neww;i++)
  			{	   			
   				canret[i][j]=it1.originalPixels[j][i];
   			}
  		}
	    for( int x=0; x<newh;x++)
   			{
   			for( int y=0; y<neww;y++)
   			{

   				retpic[rit]=canret[x][y];
   				rit++;
   			}
   			}
	    // The flattened rows are passed with newh as width; both equal a[2], so the order of the
	    // two sizes makes no difference.
	    Image rim = it1.getImageFromArray(retpic,newh,neww);

				    try {
				        bi = new BufferedImage(Integer.parseInt(a[2])/1,
	                    		Integer.parseInt(a[2])/1,
				                   BufferedImage.TYPE_INT_RGB);

				        bi.createGraphics().drawImage(rim,0,0,null);
				        // The transposed square overwrites the input file, and each frame
				        // constructor reads a[0] again, so frames start from this copy rather than
				        // from the original picture.
				        writeJPEG(bi,a[0]); 
				    }
				    catch(IOException ioe) {
				        ioe.printStackTrace();
				    }

	    }
	   catch(Exception e )
	   {
		   e.printStackTrace();
		   return;
		   
	   }
	    // The curve and frame stage runs only with exactly seven arguments; with four to six, only
	    // the transposed copy is written.
	    if(order==7){
	    Vector  dd1 = new Vector();
		int nx, ny;
		int posx=5,posxd=5, posy=5;
	    nx=Integer.parseInt(a[2])/1;
	    ny=Integer.parseInt(a[2])/1;
	    double simx, simy, minx, miny, maxx, maxy, rxy;
        posx = (int)(nx*Math.random());
        posy =(int)(ny*Math.random());
        posxd = (int)(nx*Math.random());
        int posyd =(int)(ny*Math.random());
		dd1.addElement(new DoublePoint(posx,posy));
		Vector group = new Vector();
		simx = 1.0;
		maxx = nx;
		simy = 1.0;
		miny = 1.0;
		maxy = ny;
		rxy = 1.0;
		// One control-point Vector per left curve and per right curve, sized by a[5] and a[6].
		Vector[] pxl =new Vector[Integer.parseInt(a[5])];
		Vector[] pxr =new Vector[Integer.parseInt(a[6])];
		Vector k1 = new Vector();
		Vector k2 = new Vector(); 
		
		DoublePoint[] randp = new DoublePoint[Integer.parseInt(a[5])];
		for( int k=0; k<Integer.parseInt(a[5]);k++)
		{
			// mark lies between ny*k/n and ny*k/(n+1); with ny=200, n=5 and k=2 that is between
			// 66.67 and 80, so the marks rise with k.
			double mark = rand(((double)ny*k)/Integer.parseInt(a[5]),((double)ny*k)/(Integer.parseInt(a[5])+1));
			randp[k] = new DoublePoint(((double)k*(1/Integer.parseInt(a[5]))),  mark);
			
		}
		
		DoublePoint[] randpr = new DoublePoint[Integer.parseInt(a[6])];
		randpr[0] = new DoublePoint(1, 1);

		for( int k=0; k<Integer.parseInt(a[6]);k++)
		{
			double mark = rand(((double)nx*k)/Integer.parseInt(a[6]),((double)nx*k)/(Integer.parseInt(a[6])+1));
			randpr[k] = new DoublePoint(1,mark);
			
		}


		// Arrays.asList is backed by randp, so sorting reorders randp in place; Collections.sort
		// uses DoublePoint's natural ordering, so DoublePoint must implement Comparable.
		List list = Arrays.asList(randp);
		Collections.sort( list );

		for (Iterator it = list.iterator(); it.hasNext();) {
			DoublePoint el = (DoublePoint)it.next();
			k1.addElement(el);
		}

		list = Arrays.asList(randpr);
		Collections.sort( list );

		
		for (Iterator it = list.iterator(); it.hasNext();) {
				DoublePoint elr = (DoublePoint)it.next();
				k2.addElement(elr);
		}
	
			double posyl=1;
			double posylt=1;
			Vector xrt=new Vector();
			for( int k=0; k<Integer.parseInt(a[5]);k++)
			{
				
				Vector vtmp = new Vector();
				double xfl = (double)k;
				double fxl = 1;
				double cgxl = 1;
				

				double minl=1.0/Integer.parseInt(a[5]);
				double r = rand(simx,maxx);
				simx=r;
				// elementAt(Math.max(0,k-1)) reads the previous left point, or the first one for
				// k=0.
				DoublePoint vr2 = (DoublePoint)k1.elementAt(Math.max(0,k-1));
				DoublePoint vrr2 = (DoublePoint)k1.elementAt(k);
				double tmppl = rand(vr2.y,vrr2.y);
				double csx=5.1;
				for(double gl=0.1; gl<=csx; gl+=1.0)
				{

					// x runs across the width in steps of nx/5.1, e.g. nx=200 gives 3.9, 43.1,
					// 82.4 and so on.
					double x = nx*gl*(1/csx);
					DoublePoint vr = (DoublePoint)k1.elementAt(Math.max(0,k-1));
					DoublePoint vrr = (DoublePoint)k1.elementAt(k);
					
					// Each y is drawn between the previous and the current sorted mark, so curve k
					// stays in the band between the marks of k-1 and k.
					double tmppll = rand(vr.y,vrr.y);

					tmppl = rand(vr.y,vrr.y);
					
					vtmp.addElement(new DoublePoint(x,tmppll));

				}
				
				// posyl is still 1 here, because only the right-curve loop changes it, so each
				// left curve closes at (nx, 1).
				vtmp.addElement(new DoublePoint((double)nx, posyl));
				pxl[k] = vtmp;


			}

			double posyr=1;
			double posyrt=1;
		for( int k=0; k<Integer.parseInt(a[6]);k++)
		{
			
			Vector vtmp = new Vector();
			double xfl = (double)k;
			double fxl = 1;
			double cgxl = 1;
			

			double minl=1.0/Integer.parseInt(a[6]);
			double r = rand(simx,maxx);
			simx=r;

			  // Math.max(1, k-1) reads element 1 for k up to 2, so k2 must hold at least two
			  // points, that is a[6] >= 2.
			  DoublePoint vrd1 = (DoublePoint)k2.elementAt(Math.max(1,k-1));
			  DoublePoint vrr3 = (DoublePoint)k2.elementAt(k);
				double tmppr =rand(vrd1.y, vrr3.y);
			  // The first right curve's random y becomes posyl, the closing y shared by every
			  // right curve.
			  if(k==0)
				  posyl=tmppr;
				double csx=3.0;
				for(double gl=0.0; gl<csx; gl+=1.0)
				{

					// Three points at x = 0, ny/3 and 2*ny/3, e.g. 0, 100 and 200 for ny=300.
					double x = ny*gl*(1/csx);
					
					 DoublePoint vrd = (DoublePoint)k2.elementAt(Math.max(0,k-1));
					  DoublePoint vrr = (DoublePoint)k2.elementAt(k);
					
					double tmppr2=rand(vrd.y, vrr.y);
					
					tmppr=rand(vrd.y, vrr.y);
					vtmp.addElement(new DoublePoint(x,tmppr2));

				}
				
				vtmp.addElement(new DoublePoint((double)nx,posyl));
				pxr[k] = vtmp;


			}


		// One random colour per cell of an a[2] by a[3] grid, handed to every frame.
		Color[] colors=new Color[mx2*my2];
		for (int i=0; i<mx2*my2;i++)
			colors[i]=new Color((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));

		Vector frms = new Vector();
		Vector bfs = new Vector();
		// Frame indices cover the third quarter of a[1]: a[1]=100 gives ll = 50..74, 25 frames,
		// and the frame number 1000+ll-a[1]/2 runs from 1000 to 1024.
		for(int ll=(Integer.parseInt(a[1])/2);ll<Integer.parseInt(a[1])*3/4;ll++)
		{
			ImageTransform it=new ImageTransform(a[0],Integer.parseInt(a[1]),Integer.parseInt(a[2])/1,Integer.parseInt(a[2])/1,a[4],pxl,pxr,ll,Integer.parseInt(a[1]),Integer.parseInt(a[5]),colors,Integer.parseInt(a[2])/1,Integer.parseInt(a[3])/1);
			// An empty img_ means the constructor threw before naming its output, so that frame is
			// dropped.
			if(it.img_.length()==0)
				continue;
			frms.addElement(it.img_);
			bfs.addElement(it.imgbuf_);
			
		}
		 try {
		       
		        for(int i=0;i<frms.size();i++)
	    		{	  		    								
					    File                file=new File((String)frms.elementAt(i));  
					    Image  rim  =  (Image)bfs.elementAt(i);
					    // Frames are saved at a[2] by a[3]; the constructor has already scaled
					    // imgbuf_ to this size with resize.
					    BufferedImage img = new BufferedImage(Integer.parseInt(a[2]),
					                		Integer.parseInt(a[3]),
							                BufferedImage.TYPE_INT_RGB);

							// A fresh ImageTransform serves here only as the ImageObserver.
							img.createGraphics().drawImage(rim,0,0, new ImageTransform());
							ImageIO.write(img,"jpg",file);	
				}
					}
	    					catch(IOException e){
						e.printStackTrace();
					}
	    }
	}

	/**
	 * Name of the frame file main writes; it stays empty when construction fails before the name
	 * is set.
	 */
	String img_ = "";
	/**
	 * Frame scaled to fnx by fny for main to save; it is null if that scaling failed.
	 */
	Image imgbuf_ = null;

	/**
	 * Loads i as the current picture: waits for it, records its size and fills rooster and
	 * originalPixels row by row with the grabbed colours. The frame constructor calls it twice,
	 * and each call replaces both grids.
	 */
	@Override
	public void init(Image i)
	{	    
        memimg=i;
		memimg2=i;
		memimgORG=i;
		MediaTracker track = new MediaTracker(this);
		track.addImage(memimg,1);
		track.addImage(memimg2,1);
		try{
			// Waits up to 10 seconds for the image; a timeout exits the whole process with status
			// 1, while an interrupt is ignored and the grab goes ahead.
			if (track.waitForID(1, 10000)) {
			}
			else 
			{
			    System.exit(1);
			}
		}
			catch (InterruptedException fehler) {
			 }
		height=memimg.getHeight(null);
		width=memimg.getWidth(null);
		size=width*height;

		rooster=new int[height][width];
		copyrooster=new int[height][width];
		originalPixels=new int[height][width];
	    pixels = new int[size];
		imgsrc=new MemoryImageSource(width,height,pixels,0,width);
		imgsrc.setAnimated(true);
		pixels = getImagePixels(memimg);
		int n = 0;

		for (int i5 = 0; i5 < height; i5++)
			for (int j5 = 0; j5 < width; j5++)
			{
				// new Color(int) ignores the alpha byte, so every stored value is fully opaque.
				Color color1 = new Color(pixels[n]);
				rooster[i5][j5] = color1.getRGB();
				originalPixels[i5][j5] = color1.getRGB();
				n++;
			}
	}    
	
    /**
     * Grabs all pixels in default RGB order, row by row. grabPixels(0) waits with no time limit,
     * and a failure is only printed, leaving zeros in the returned array.
     */
    @Override
    public int[] getImagePixels(Image image)  
    { 
        int[] imagePixels = new int[image.getWidth(null)*image.getHeight(null)]; 
        try { 
            PixelGrabber grabber = new PixelGrabber(image,0,0,image.getWidth(null),
            		image.getHeight(null),imagePixels,0,image.getWidth(null)); 
            grabber.grabPixels(0);  
        } 
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
        return imagePixels; 
    }
    double precision   = 0.41;   

	/**
	 * Nearest-neighbour scaling: each destination pixel copies the source pixel at the truncated
	 * position dst * (source size / destination size), so colours are never blended.
	 */
	@Override
	public Image resize(BufferedImage BfrmImg, int dstWidth, int dstHeight, Object observooor) {

		if (BfrmImg == null)
			throw new NullPointerException("source image is NULL!");
		if (dstWidth <= 0 && dstHeight <= 0)
			throw new IllegalArgumentException("destination width & height are both <=0!");
	
		int orgWidth = BfrmImg.getWidth();
		int orgHeight = BfrmImg.getHeight();
		
		// For example, 400 source columns to 200 gives 2.0, so destination x=10 reads source x=20;
		// 100 to 200 gives 0.5 and repeats each source column twice.
		double  dstScaleX = (double)orgWidth/dstWidth;
		double  dstScaleY = (double)orgHeight/dstHeight;
	
		int[] pixels=new int[dstWidth*dstHeight];
		for (int i=0; i<dstWidth*dstHeight;i++){}
		int pixl[] = new int[BfrmImg.getWidth()*BfrmImg.getHeight()];
		MemoryImageSource imgsrs = null;
		try
		{
				// trac it:)
			java.awt.MediaTracker tr = new java.awt.MediaTracker(this);
			tr.addImage(BfrmImg,1);
			try{
				if (tr.waitForID(1, 10000)) {
				}
				else 
				{
				}
			}
				catch (InterruptedException fehler) {
				 }
				
			int tmprooster[][] = new int[BfrmImg.getHeight()][BfrmImg.getWidth()];
			imgsrs=new MemoryImageSource(dstWidth,dstHeight,pixels,0,dstWidth);
			imgsrs.setAnimated(true);
		    PixelGrabber pix = new PixelGrabber(BfrmImg,0,0,BfrmImg.getWidth(),BfrmImg.getHeight(),pixl,0,BfrmImg.getWidth());
			// Blocks until the grab completes; an InterruptedException skips the copy, and the
			// destination pixels stay zero.
			pix.grabPixels();
			int i5 = 0;

			// Copies the flat grab into a [row][column] grid so the sampling loop can address it
			// by coordinates.
			for (double i6=0,y=0; y < BfrmImg.getHeight(); y+=1.0)
				for (double j6=0, x=0; x < BfrmImg.getWidth(); x+=1.0)
				{
					Color color1 = new Color(pixl[i5]);	
					tmprooster[(int)y][(int)x] = color1.getRGB();
					i5++;
				}
			int tr2=0;
			// nearest-neighbour sampling into the destination buffer
			for (double kl=0,dy=0;  dy<dstHeight; dy+=1.0)
				{
					for(double ll=0, dx=0; dx  <dstWidth; dx+=1.0)
					{
						pixels[tr2] = new Color((tmprooster[ (int)(dstScaleY*dy)][ (int)(dstScaleX*dx)])).getRGB();
						tr2++;
					}
				} 
		}
		catch (InterruptedException fehler) {
			
		}
	    new MemoryImageSource(dstWidth,dstHeight,pixels,0,dstWidth);
		// Built with the Component's createImage over the filled destination array.
		return createImage(imgsrs);
	}



	/**
	 * Performs the same nearest-neighbour scaling as resize, step for step.
	 */
	public Image resizex(BufferedImage BfrmImg, int dstWidth, int dstHeight, Object observooor) {

		if (BfrmImg == null)
			throw new NullPointerException("source image is NULL!");
		if (dstWidth <= 0 && dstHeight <= 0)
			throw new IllegalArgumentException("destination width & height are both <=0!");
	
		int orgWidth = BfrmImg.getWidth();
		int orgHeight = BfrmImg.getHeight();
		
		double  dstScaleX = (double)orgWidth/dstWidth;
		double  dstScaleY = (double)orgHeight/dstHeight;
	
		int[] pixels=new int[dstWidth*dstHeight];
		for (int i=0; i<dstWidth*dstHeight;i++){}
		int pixl[] = new int[BfrmImg.getWidth()*BfrmImg.getHeight()];
		MemoryImageSource imgsrs = null;
		try
		{
				// trac it:)
			java.awt.MediaTracker tr = new java.awt.MediaTracker(this);
			tr.addImage(BfrmImg,1);
			try{
				if (tr.waitForID(1, 10000)) {
				}
				else 
				{
				}
			}
				catch (InterruptedException fehler) {
				 }
				
			int tmprooster[][] = new int[BfrmImg.getHeight()][BfrmImg.getWidth()];
			imgsrs=new MemoryImageSource(dstWidth,dstHeight,pixels,0,dstWidth);
			imgsrs.setAnimated(true);
		    PixelGrabber pix = new PixelGrabber(BfrmImg,0,0,BfrmImg.getWidth(),BfrmImg.getHeight(),pixl,0,BfrmImg.getWidth());
			pix.grabPixels();
			int i5 = 0;

			for (double i6=0,y=0; y < BfrmImg.getHeight(); y+=1.0)
				for (double j6=0, x=0; x < BfrmImg.getWidth(); x+=1.0)
				{
					Color color1 = new Color(pixl[i5]);	
					tmprooster[(int)y][(int)x] = color1.getRGB();
					i5++;
				}
			int tr2=0;
			for (double kl=0,dy=0;  dy<dstHeight; dy+=1.0)
				{
					for(double ll=0, dx=0; dx  <dstWidth; dx+=1.0)
					{
						pixels[tr2] = new Color((tmprooster[ (int)(dstScaleY*dy)][ (int)(dstScaleX*dx)])).getRGB();
						tr2++;
					}
				} 
		}
		catch (InterruptedException fehler) {
			
		}
	    new MemoryImageSource(dstWidth,dstHeight,pixels,0,dstWidth);
		return createImage(imgsrs);
	}

		/**
		 * Writes image as JPEG through the first writer ImageIO lists for "JPG"; if none is
		 * registered, it returns without writing or throwing.
		 */
		public static void writeJPEG(BufferedImage image, String filepath) throws  IOException  {


        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
        if (iter.hasNext()) {
            ImageWriter writer = (ImageWriter)iter.next();
            ImageWriteParam iwp = writer.getDefaultWriteParam();
            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // Quality 0.95 on ImageIO's 0 to 1 scale, which takes effect because compression mode
            // is set to explicit.
            iwp.setCompressionQuality(0.95F);

            File file = new File( filepath );
            FileImageOutputStream fImageOuputStream= new FileImageOutputStream(file);

            try {
                writer.setOutput(fImageOuputStream);
                writer.write(null, new IIOImage(image,null,null), iwp);
            } finally {
                fImageOuputStream.close();
                writer.dispose();
            }

        }
         	

    }

	/**
	 * Loads i through init, so originalPixels is ready as soon as construction ends.
	 */
	ImageTransform(Image i) {
		init( i);
	}
	
	/**
	 * Renders one frame. fl is the source image, l and l2 are the frame range and index fed to
	 * newY, nnx by nny is the canvas, ml is the name prefix, vv1 and vv2 are the left and right
	 * curves, and fnx by fny is the size of imgbuf_. Any exception before img_ is set leaves it
	 * empty, and main reads that as a skipped frame.
	 */
	ImageTransform(String fl, int l, int nnx, int nny, String ml, Vector[] vv1,Vector[] vv2,int l2,int nnz, int libCount,Color[] colors,int fnx, int fny) {

		try {
			// White canvas that both passes paint onto; it is the image that gets saved.
			BufferedImage bim = new BufferedImage(nnx,nny,BufferedImage.TYPE_INT_RGB);
			Graphics crg = bim.createGraphics();
			crg.setColor(new Color(255,255,255));
			crg.fillRect(0,0,2*nnx,nny);
			int nnx_=Math.abs(height/1);
			int[] pixels=new int[(nnx_-0)];
			int[] pixelsx=new int[(nnx_-0)];
			int ncounter=1;
			Vector v1 = new Vector();
			Vector v2 = new Vector();
			Vector v3 = new Vector();
			Vector v4 = new Vector();
			
			
			// In main's flow, fl is the file already rewritten at a[2] square, so after init
			// originalPixels is nnx by nnx, and the bounds checks against nnx keep row indexes
			// inside it.
			memimg = ImageIO.read(new File(fl));
			memimg2 = ImageIO.read(new File(fl));
			width =memimg.getWidth(null); // Breite des Bildes
			height =memimg.getHeight(null);// Hoehe des Bildes
			init(memimg);
			// milestone is allocated [width][height] but filled and indexed as [row][column],
			// which agrees only for square images such as the ones main produces.
			int[][] milestone = new int[width][height];
			int[][] curve = new int[height][width];
			for (int i=0; i<height; i++)
				for (int j=0; j<width; j++)
				{
					milestone[i][j] = new Color(255,255,255).getRGB();
				}
			
			
			// curve along y axes 	
			for (int k=0; k<vv1.length+1; k++)
			{
				// k runs one step past the last curve; Math.max and Math.min clamp the neighbour
				// indexes, so k=0 and k=vv1.length reuse the first and last curves.
				int[] pixels1=new int[vv1.length];
				int[] pixels2=new int[vv2.length];
				int tmp[][] = new int[height][width];
				double cbx = (1*(double)(k-1));
				double cx = (1*(double)(k));
				// tect and nxbt are curves k-1 and k, and tecb and nxb are their right-hand
				// partners; vv2 is read at index up to vv1.length-1, so it needs at least as many
				// entries as vv1.
				Vector tect = vv1[Math.max(k-1,0)];
				Vector nxbt = vv1[Math.min(k,vv1.length-1)];
				Vector tecb = vv2[Math.max(k-1,0)];
				Vector nxb = vv2[Math.min(k,vv2.length-1)];
				int xshift = vv2.length==2 ? 0 : (nnx*1)/((vv2.length)-2);
				Vector nvx = new Vector();
				Vector nvx2 = new Vector();
				Vector nvx3 = new Vector();
				Vector nvx4 = new Vector();
				Vector pxl = new Vector();
				Vector pxlp = new Vector();

				if(tect==null)
					tect=new Vector();
				// size()-1 leaves out each curve's closing point, the one appended last by main.
				for( int ncnt=0; ncnt<tect.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)tect.elementAt(ncnt));
					// The extra shift nnx/(vv2.length-2) is left out when vv2.length is 2; with
					// nnx=200 and six right curves every point is shifted by 250 before the curve
					// is built.
					nvx.addElement(new DoublePoint(vd.x+nnx+xshift,vd.y+2*(((vv2.length))*(Math.random()))));
				}
				if(nxbt==null)nxbt=new Vector();
				for( int ncnt=0; ncnt<nxbt.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)nxbt.elementAt(ncnt));
					nvx3.addElement(new DoublePoint(vd.x+nnx+xshift,vd.y+2*(((vv2.length))*(Math.random()))));
				}

				if(tecb==null)
					tecb= new Vector();
				for( int ncnt=0; ncnt<tecb.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)tecb.elementAt(ncnt));
					nvx2.addElement(new DoublePoint(vd.x+nnx+xshift,vd.y));
				}
				if(nxb==null)
					nxb= new Vector();
				// This copy starts at index 1 instead, so it drops the first point, keeps the
				// closing one and adds no xshift.
				for( int ncnt=1; ncnt<nxb.size();ncnt++)
				{
					DoublePoint vd = ((DoublePoint)nxb.elementAt(ncnt));
					nvx4.addElement(new DoublePoint(vd.x+nnx,vd.y));
				}

				Color tmpc=null;
				Color clrs=null;
				BezierCurve bci= null;
				// Each curve gets its own BezierCurve with the same precision; the results are
				// Vectors of DoublePoints whose x and y are changed in place below.
				BezierCurve bc = new BezierCurve();bci=bc;
				bc.precision = 0.88014987614;
				BezierCurve bc2 = new BezierCurve();
				bc2.precision = 0.88014987614;
				BezierCurve bci2= null;
				pxl = bc.calculateClosedUnChecked(nvx,nnx,nny);
				pxlp=bc2.calculateClosedUnChecked(nvx3,nnx,nny);
				BezierCurve bce= null;
				BezierCurve bce2= null;
				BezierCurve bc3 = new BezierCurve();
				bce=bc3;
				bc3.precision = 0.88014987614;
				BezierCurve bc4 = new BezierCurve();
				bce2=bc4;
				bc4.precision = 0.88014987614;
				Vector pxl2 = bc3.calculateClosedUnChecked(nvx2,nnx,nny);
				Vector pxlp2=bc4.calculateClosedUnChecked(nvx4,nnx,nny);
				double scaler=1.0/(pxl.size());
				double al= 1.0/(pxl.size());
				// remapping
				for(int p = 0; p< pxl.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxl.elementAt(p);
				// newY pulls each y toward a band position; pxl and pxl2 use cbx (k-1) while pxlp
				// and pxlp2 use cx (k), so the two edges of band k get different targets.
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nnx+((0/vv1.length)),cbx);
				
				}

				for(int p = 0; p< pxlp.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxlp.elementAt(p);
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nnx+((0/vv1.length)),cx);	
					
				}

				for(int p = 0; p< pxl2.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxl2.elementAt(p);
				// The right-hand curves use nny where the left ones use nnx; main passes the same
				// value for both.
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nny+((0/vv1.length)),cbx);	
					
				}
				for(int p = 0; p< pxlp2.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxlp2.elementAt(p);
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nny+((0/vv1.length)),cx);	
					
				}
				// Subtracting nnx undoes the offset added during copying, leaving only xshift and
				// the random jitter.
				for(int y=0;y<pxl.size();y++)
				((DoublePoint)pxl.elementAt(y)).x-=nnx;
				for(int y=0;y<pxlp.size();y++)
				((DoublePoint)pxlp.elementAt(y)).x-=nnx;
				for(int y=0;y<pxl2.size();y++)
				((DoublePoint)pxl2.elementAt(y)).x-=nnx;
				for(int y=0;y<pxlp2.size();y++)
				((DoublePoint)pxlp2.elementAt(y)).x-=nnx;
				clrs=new Color((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));
				crg.setColor(clrs);
				// Ratio of the two curve lengths, so point np of pxl pairs with the point of pxlp
				// at the same relative position; 300 against 150 points pairs np=100 with index
				// 50.
				double sclr2=(double)(pxlp.size()) / pxl.size();
				double sclr3=(double)(pxlp2.size()) / pxl2.size();
				for(int np=0;np<pxl.size();np++)
				{
					DoublePoint npx = (DoublePoint)pxl.elementAt(np);
					DoublePoint npx2 = (DoublePoint)pxlp.elementAt((int)(np*sclr2));
					// Only points inside the canvas are used, and x must be above 0, so column 0
					// never serves as a source column.
					if(!(npx.y >=0 && npx.y <nny && npx.x >0 && npx.x < nnx))continue; 
					
					tmp[(int)npx.y][(int)npx.x] = k+2;	 	

					crg.setColor(new Color(255,2,2));
					// Vertical gap between the paired points of the two neighbouring curves; it
					// sets how many rows are sampled in this column.
					double ll=Math.abs(npx.y-npx2.y);
					// Height of one band, nny split evenly among the left curves, e.g. 200/5 = 40.
					double fkey=(double)nny/((vv1.length));
					double fky=(double)k*fkey;
					double fky2=(double)(k-1)*fkey;
					// Target rows of band k: abs(fky2 - fky) is one band height and the rows start
					// at k*fkey, so k=2 with fkey=40 gives rows 80..119 and k=0 gives rows 0..39.
					int[] int_arr = new int[ (int)(Math.abs(fky2-fky))];
					
					for(int j=0; j<(int)(Math.abs(fky2-fky));j++)
						{
							int_arr[j] = (int)(fky+j);
						}
					
					double sclr=fkey /ll;
					
					// Stretches or compresses the band rows to ll entries, so source row npx.y+st
					// lands on target row dpt[st]; a gap under 1 yields an empty array, and
					// nothing is painted.
					int[] dpt=sampleTo(int_arr,(int)ll);

						for(double st=0; st<dpt.length; st+=1.0)
						{

							double s1=(st+npx.y);
							int s2=dpt[(int)st];
        
							// Keeps the source row inside the picture and s2 above 7, so the four
							// rows written above s2 in milestone stay at index 0 or higher.
							if( s1>2&&s1 <nnx-3&&npx.x-1>0&&npx.x+1<nny-1&&s2-7> 0&&s2+1<nny-1){
								    crg.setColor(new Color(originalPixels[(int)(s1)][(int)(npx.x)]));
								    // The rectangle uses the source row as its x coordinate and is
								    // nnx/10 wide and vv2.length tall.
								    crg.fillRect((int) s1, (s2), (nnx/10) ,(vv2.length));
								    // milestone receives the colour at target row s2 and at the
								    // four rows above it in the same column; this grid is what the
								    // second pass samples.
								    milestone[s2][(int)npx.x] = originalPixels[(int)(s1)][(int)(npx.x)];
								    milestone[s2-1][(int)npx.x] = originalPixels[(int)(s1)][(int)(npx.x)];
								    milestone[s2-2][(int)npx.x] = originalPixels[(int)(s1)][(int)(npx.x)];
								    milestone[s2-3][(int)npx.x] = originalPixels[(int)(s1)][(int)(npx.x)];
								    milestone[s2-4][(int)npx.x] = originalPixels[(int)(s1)][(int)(npx.x)];
							}
								
						}
				}
			}

			// Flattens milestone column by column, which transposes it, so after the init below
			// originalPixels holds the transposed first-pass result.
			int rx[] = new int[width*height];
			int rxx=0;
				
				for (int i=0; i<width; i++)
					for (int j=0; j<height; j++)
					{
						rx[rxx]=milestone[j][i];
						rxx++;
					}
	
				// Reloads originalPixels, so the second pass samples the first pass's output
				// rather than the file.
				init( getImageFromArray(rx,width,height));    

			// The second pass covers bands 0..vv1.length-1 with no extra step and adds a fixed 10
			// to each y instead of random jitter.
			for (int k=0; k<vv1.length; k++)
			{	
				int[] pixels1=new int[vv1.length];
				int[] pixels2=new int[vv2.length];
				int tmp[][] = new int[height][width];
				double cx = (1*(double)(k));
				double cbx = (1*(double)(k+1));
				Vector tect = vv1[Math.max(k-1,0)];
				Vector nxbt = vv1[Math.min(k,vv1.length-1)];
				Vector tecb = vv2[Math.max(k-1,0)];
				// Here vv2's upper index is capped by vv1.length-1 rather than by vv2's own
				// length.
				Vector nxb = vv2[Math.min(k,vv1.length-1)];
				Vector nvx = new Vector();
				Vector nvx2 = new Vector();
				Vector nvx3 = new Vector();
				Vector nvx4 = new Vector();
				Vector pxl = new Vector();
				Vector pxlp = new Vector();

				if(tect==null)
					tect=new Vector();
				for( int ncnt=0; ncnt<tect.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)tect.elementAt(ncnt));
					nvx.addElement(new DoublePoint(vd.x+nnx,vd.y+10)); 
				}
				if(nxbt==null)nxbt=new Vector();
				for( int ncnt=0; ncnt<nxbt.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)nxbt.elementAt(ncnt));
					nvx3.addElement(new DoublePoint(vd.x+nnx,vd.y+10)); 
				}

				if(tecb==null)
					tecb= new Vector();
				for( int ncnt=0; ncnt<tecb.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)tecb.elementAt(ncnt));
					nvx2.addElement(new DoublePoint(vd.x+nnx,vd.y));
				}
				if(nxb==null)
					nxb= new Vector();
				for( int ncnt=0; ncnt<nxb.size()-1;ncnt++)
				{
					DoublePoint vd = ((DoublePoint)nxb.elementAt(ncnt));
					nvx4.addElement(new DoublePoint(vd.x+nnx,vd.y));
				}

				Color tmpc=null;
				Color clrs=null;
				BezierCurve bci= null;
				BezierCurve bc = new BezierCurve();bci=bc;
				bc.precision = 1.48014987614;
				BezierCurve bc2 = new BezierCurve();
				bc2.precision = 1.48014987614;
				BezierCurve bci2= null;
				pxl = bc.calculateClosedUnChecked(nvx,nnx,nny);
				pxlp=bc2.calculateClosedUnChecked(nvx3,nnx,nny);
				BezierCurve bce= null;
				BezierCurve bce2= null;
				BezierCurve bc3 = new BezierCurve();
				bce=bc3;
				bc3.precision = 1.488014987614;
				BezierCurve bc4 = new BezierCurve();
				bce2=bc4;
				bc4.precision = 1.488014987614;
				Vector pxl2 = bc3.calculateClosedUnChecked(nvx2,nnx,nny);
				Vector pxlp2=bc4.calculateClosedUnChecked(nvx4,nnx,nny);
				double scaler=1.0/(pxl.size());
				double al= 1.0/(pxl.size());
				// remapping
				for(int p = 0; p< pxl.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxl.elementAt(p);
				// Left curve k-1 and right curve k-1 are remapped with k-1 directly, and the
				// others with k.
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nnx+((0/vv1.length)),k-1);
				
				}

				for(int p = 0; p< pxlp.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxlp.elementAt(p);
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nnx+((0/vv1.length)),cx);	
					
				}

				for(int p = 0; p< pxl2.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxl2.elementAt(p);
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nnx+((0/vv1.length)),k-1);	
					
				}
				for(int p = 0; p< pxlp2.size();p++)
				{
				DoublePoint dp = (DoublePoint)pxlp2.elementAt(p);
				dp.y=newY(dp.y, vv1.length+0.0,l+0,l2+0,nnx+((0/vv1.length)),k);	
					
				}
				for(int y=0;y<pxl.size();y++)
				((DoublePoint)pxl.elementAt(y)).x-=nnx;
				for(int y=0;y<pxlp.size();y++)
				((DoublePoint)pxlp.elementAt(y)).x-=nnx;
				for(int y=0;y<pxl2.size();y++)
				((DoublePoint)pxl2.elementAt(y)).x-=nnx;
				for(int y=0;y<pxlp2.size()-1;y++)
				((DoublePoint)pxlp2.elementAt(y)).x-=nnx;
				clrs=new Color((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));
				crg.setColor(clrs);
				double sclr2=(double)(pxlp.size()) / pxl.size();
				double sclr3=(double)(pxlp2.size()) / pxl2.size();
				for(int np=0;np<pxl.size();np++)
				{
					DoublePoint npx = (DoublePoint)pxl.elementAt(np);
					DoublePoint npx2 = (DoublePoint)pxlp.elementAt((int)(np*sclr2));
					if(!(npx.y >=0 && npx.y <nny && npx.x >0 && npx.x < nnx))continue; 
					
					tmp[(int)npx.y][(int)npx.x] = k+2;	 	

					crg.setColor(new Color(255,2,2));
					double ll=Math.abs(npx.y-npx2.y);
					double fkey=(double)nny/((vv1.length));
					double fky=(double)(k+0)*fkey;
					double fky2=((k+0+1)*fkey);
					// Band k now spans rows k*fkey up to (k+1)*fkey, e.g. 40..79 for k=1 and
					// fkey=40.
					int[] int_arr = new int[ (int)(fky2-fky)];
					
					for(int j=0; j<(int)((fky2-fky));j++)
						{
							int_arr[j] = (int)(fky+j);
						}
					
					double sclr=fkey /ll;
					
					int[] dpt=sampleTo(int_arr,(int)ll);

						for(double st=0; st<dpt.length; st+=1.0)
						{

							double s1=(st+npx.y);
							int s2=dpt[(int)st];
							// Only the source row is checked; npx.x is already inside the canvas,
							// and fillRect clips anything drawn outside it.
							if( s1>0&&s1 <nnx-2){
						    crg.setColor(new Color(originalPixels[(int)s1][(int)npx.x]));
						    // Unlike the first pass, the strip is drawn at column npx.x and target
						    // row s2, and milestone is left unchanged.
						    crg.fillRect((int) npx.x, s2, (nnx/10) ,(vv2.length));
						    }
						}
				}
			}
		    
		    int colorcount=width*height;
		    Color[] cx = colors;
		    
		    Image imbuf=createImage(new MemoryImageSource(nnx,nny,this.pixels,0,nnx));
		
		// The frame number 1000 + l2 - l/2 is 1000 for the first index main passes; the canvas
		// goes to the "_" name, and img_ names the file main writes later.
		String fstrn =ml+"."+ (1000+l2-l/2) +"_.jpg";
		img_ = ml+"."+ (1000+l2-l/2) +".jpg";
		System.out.println(""+(1000+l2-l/2));
		try {
	        // The canvas is saved, read back and copied into a TYPE_INT_RGB image, so resize
	        // receives a BufferedImage.
	        ImageIO.write(bim, "jpg", new File(fstrn));
	        
	        Image  NewImage = ImageIO.read(new File(fstrn));
	        BufferedImage oimg = null;
	        oimg = new BufferedImage(NewImage.getWidth(null),
	                             NewImage.getHeight(null),
	                             BufferedImage.TYPE_INT_RGB);
	        oimg.createGraphics().drawImage(NewImage,0,0,null);
	        
		    // Scaling to the canvas's own size copies every pixel one to one; the result then
		    // overwrites the same "_" file.
		    Image  ri2= resize(oimg, nnx,nny, null);

		    BufferedImage  oimg2 = new BufferedImage(ri2.getWidth(null),
		            								ri2.getHeight(null),
	                     BufferedImage.TYPE_INT_RGB);
		    oimg2.createGraphics().drawImage(ri2,0,0,null);
		    ImageIO.write(oimg2,"jpg",new File(fstrn));

        }
     
         catch (Exception e) 
        {
      		e.printStackTrace();
        }
        try
		{
			// imgbuf_ is the "_" file scaled to fnx by fny; any failure is ignored and leaves it
			// null.
			imgbuf_=new 	ImageTransform().resize(ImageIO.read(new File(fstrn)),Integer.parseInt(fnx+"")/1,  Integer.parseInt(fny+"")/1, null);
			
		
		}
		catch(Exception e)
		{
			
		}
		 
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Returns d1 * (prevPos+2) * currentPos / rw + (1 - d1) * (counter+2) * y / (cx/2), where d1 =
	 * counter / (cx/2). With cx=100 and counter=50, d1=1 and every y becomes
	 * (prevPos+2)*currentPos/rw, e.g. 2*200/5 = 80 for prevPos 0; with counter=74, d1=1.48 and
	 * y=100 maps to 1.48*80 - 0.48*1.52*100 = 45.44.
	 */
	public double newY(double y, double rw, double cx, double counter, double currentPos, double prevPos)
	{
		
		double sphs=cx/2.0;
		// blend weight between the target position and the scaled source position
		double d1=counter/sphs;
		double d2=1-d1;
		double gpx_=0.0;
		return (d1 * ((prevPos+2) * (1/rw) *currentPos)+ d2 * ((counter+2) * (1/sphs) *		y));  
	}

    /**
     * Wraps pixels as a width by height image, row by row with scan width equal to width, so
     * pixels needs at least width*height entries; the Toolkit image is produced lazily, which is
     * why init waits on it.
     */
    public Image getImageFromArray(int[] pixels, int width, int height) {
      MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);
      return Toolkit.getDefaultToolkit().createImage(mis);
    }

    /**
     * Same grab as getImagePixels, for a BufferedImage.
     */
    public int[] getImagePixel(BufferedImage image)  
    { 
        int[] imagePixels = new int[image.getWidth()*image.getHeight()]; 
        try { 
            PixelGrabber grabber = new PixelGrabber(image,0,0,image.getWidth(),image.getHeight(),imagePixels,0,image.getWidth()); 
            grabber.grabPixels(0);  
        } 
        catch (Exception e) 
        {e.printStackTrace();
        }
        return imagePixels; 
    } 
    /**
     * Pads array at the front with mirror % length copies of its first value, then resamples the
     * result to mirror entries with averigeList; length 4 and mirror 10 give end 2 and [a0, a0,
     * a0, a1, a2, a3] before resampling.
     */
    public int[] averige(int[] array, int mirror)
    {
    	int end= mirror%array.length;
    	int[] pxl2 = new int[array.length+end];
    	for(int k=0; k<end; k++)
    	{
    		pxl2[k] = array[0];
    	}
    	for(int k = end; k<array.length+end; k++)
    	{
    		pxl2[k] = array[k-end];
    	}
    	return averigeList(pxl2,mirror);
    }
    /**
     * Upsamples with linear ramps: for each source index it writes maxsize/length entries (integer
     * division), starting at the previous value and stepping toward the current one. For [0, 10,
     * 20] and maxsize 6 the step is 2, which gives 0, 0, then 0, 5, then 10, 15.
     */
    public int[] averigeList(int[] arraya, int maxsize)
    {
    	int[] arb = new int[maxsize]; 
    	double scaler = (double)arraya.length/maxsize;
    	for(double m=0; m<maxsize;m+=(double)maxsize/arraya.length)
    	{
    		double fkey = scaler*m;
    		double sumx=arraya[(int)fkey];
    		double sumy=arraya[(int)(fkey)];
			double sumx2=fkey-1<0?arraya[0]:arraya[(int)(fkey-1)];
			// curl is the signed step, so each ramp follows the samples up or down.
			double curl=  sumy-sumx2;
			curl = curl/((double)maxsize/arraya.length);
			double cursm = sumx2;
			for(double new_p = 0; new_p<maxsize/arraya.length;new_p++)
				{
					arb[(int)(m+new_p)]=(int)cursm;
					cursm+=curl;
				}
    	}
    	return arb;
    }
    /**
     * Uses only arraya's length, not its values: the weights become the y values of points (m+1,
     * w), are read back as ints and stretched with sampleTo, so weights [1, 5] with length 4 give
     * [1, 1, 5, 5].
     */
    public int[] applyWeights(int[] arraya,int[] weights)
    {
    	int[] arb = new int[arraya.length]; 
    	double sum=0;
    	Vector vfk = new Vector();
    	for(double m=0; m<weights.length;m++)
    	{
			vfk.addElement(new DoublePoint((m+1),weights[(int)m]));
    	}
    	
    	Vector pxl = new Vector();
    	BezierCurve bc = new BezierCurve();
    	bc.precision = 0.028323;
		pxl = vfk;
    	double scaler=(double)arraya.length/pxl.size();
    	int[] chart = new int[pxl.size()];
    	for(double m=0; m<pxl.size();m++)
    	{
    		chart[(int)m]=(int)((DoublePoint)pxl.elementAt((int)m)).y;
    	}
    	return sampleTo(chart,arraya.length);
    }
    /**
     * Same grab as getImagePixels, using the Image's own reported size.
     */
    public int[] getImagePixel(Image BfrmImg)  
    { 
        int[] imagePixels = new int[BfrmImg.getWidth(null)*BfrmImg.getHeight(null)]; 
        try { 
            PixelGrabber grabber = new PixelGrabber(BfrmImg,0,0,BfrmImg.getWidth(null),BfrmImg.getHeight(null),imagePixels,0,BfrmImg.getWidth(null)); 
            grabber.grabPixels(0);  
        } 
        catch (Exception e) 
        {e.printStackTrace();
        }
        return imagePixels; 
    } 

    /**
     * Nearest-neighbour resampling: entry m takes arraya[(int)(m * length / maxsize)]. Length 40
     * to 20 keeps every second entry, 40 to 60 reads indexes 0, 0, 1, 2, 2, 3 for the first six
     * entries, and maxsize 0 returns an empty array.
     */
    public int[] sampleTo(int[] arraya,int maxsize)
    {
    	int[] arb = new int[maxsize]; 
    	double fkey = (double)arraya.length/maxsize;
    	for(int m=0; m<maxsize;m++)
    	{
    		
    		arb[m]=arraya[(int)(fkey*m)];
    	}
    	return arb;
    }
}
