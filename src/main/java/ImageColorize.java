/*
 * Batch colour-cycling tool for JPEG frame sequences, run from the command line. main first scales
 * the image at args[0] to args[7] by args[8] with nearest-neighbour sampling and writes it back to
 * that path as a JPEG, then builds an instance whose constructor does the batch work. For each
 * frame the constructor loads a file, and init fills the grids rooster, copyrooster and
 * originalPixels and the flat pixels array. updateDifuseShow then recolours copyrooster with a
 * time-varying sine/cosine wave and copies it into pixels, and the frame is saved as a numbered
 * JPEG. Grids are indexed [row][column] and pixels is row-major, so init must run before the
 * methods that walk them.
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
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * Extends Canvas so that MediaTracker and createImage have a Component to work with.
 */
public class ImageColorize extends Canvas {
    
    String strImg1, strImg2;
    /**
     * Frame count of a run; the constructor loops ij from 1 to nrOfImg-1 and passes nrOfImg as the
     * period of the colour wave.
     */
    int nrOfImg = 0;
    
    /**
     * Used by main only to get a Component for resizex.
     */
    ImageColorize() { }
    
    /**
     * Builds a destWidth by destHeight copy of src by nearest-neighbour sampling: it grabs every
     * source pixel, unpacks them into a [row][column] grid, then picks one source pixel for each
     * destination pixel. The last parameter is not read.
     */
    public Image resizex(BufferedImage src, int  destWidth, int 
            destHeight, Object x){
        if (src == null) 
            throw new NullPointerException("source image is NULL!"); 
        else if (destWidth <= 0 && destHeight <= 0) 
            throw new IllegalArgumentException("destination width & height are both <=0!"); 
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight(); 
        // Source pixels per destination pixel along each axis, e.g. 640 source columns into 320
        // gives 2.0.
        double scaleX = (double) srcWidth / destWidth; 
        double scaleY = (double) srcHeight / destHeight;
        
        int pix[] = new int[destWidth * destHeight]; 
        for(int i=0;i<destWidth*destHeight; i++)
        {
        
        }
        int srcPix[] = new int[src.getWidth()*src.getHeight()];
        MemoryImageSource mis = null;
        try {
        // Waits up to 10 s for src under tracker id 1; a timeout only prints and the method
        // carries on.
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(src,1);
        try {
                if(!mt.waitForID(1,10000))
                { System.out.println("Load error."); }
        } catch(InterruptedException ie) { System.out.println(ie); }
        int[][] roost  = new int[src.getHeight()][src.getWidth()];
        // mis wraps pix directly, so the values written into pix below are what createImage(mis)
        // produces.
        mis = new MemoryImageSource(destWidth,destHeight,pix,0,destWidth);
        mis.setAnimated(true);
        PixelGrabber pg = new PixelGrabber(src,0,0,src.getWidth(), 
                src.getHeight(),srcPix, 0, src.getWidth());
        // Fills srcPix with default-RGB ARGB ints, row-major with a scan width of the source
        // width.
        pg.grabPixels();
                int inc=0;       
            // Unpacks the flat row-major array so that roost[row][col] holds the pixel at
            // (col,row).
            for (double l=0; l<src.getHeight(); l++) {
                  for (double k=0; k<src.getWidth(); k++) {
                       Color c = new Color(srcPix[inc]);
                          roost[(int)l][(int)k] = c.getRGB();
                          inc++;
                  }
       }
        // nearest-neighbour sampling into the destination buffer
        int pixCx=0;   
            for (double l=0; l<destHeight; l++) {
                  for (double k=0; k<destWidth; k++) {
                          // Destination (k,l) reads source (floor(scaleX*k), floor(scaleY*l));
                          // with scale 2.0, (5,7) reads roost[14][10]. Because scale times the
                          // destination size equals the source size, the index stays inside the
                          // source.
                          Color ck = new Color(roost[(int)(scaleY*l)][(int)(scaleX*k)]);
                          pix[pixCx] = ck.getRGB();
                          pixCx++;
                  }
           }
        } catch(InterruptedException e) { System.out.println("EEN "+e); }
       
      new  MemoryImageSource(destWidth,destHeight,pix,0,destWidth);
       return createImage(mis);
    }
    
    /**
     * Prefix of output file names; the constructor replaces this default with saveName.
     */
    String fileName = "avg";
    double dst_factor;
    /**
     * Arguments: 0 input image or frame prefix, 1 frame count, 2 output prefix, 3 effect type, 4
     * DecimalFormat pattern, 5 and 6 passed through, 7 and 8 target width and height, 9 "-" for
     * reverse numbering, 10 frame number offset.
     */
    public static void main(String []args)
    {
      Image src_IMG =null;
      int icnt=0;
      try{
          // ImageIO.read returns null when no reader accepts the file; the following getWidth then
          // throws and the catch below prints it.
          src_IMG = ImageIO.read(new File(args[0]));  
          int wx = src_IMG.getWidth(null);
          int hx = src_IMG.getHeight(null);
          int si = wx>=hx?src_IMG.getWidth(null):src_IMG.getHeight(null);
          int sizs = 808;
          
          BufferedImage resul = new BufferedImage(Integer.parseInt(args[7]), Integer.parseInt(args[8]), BufferedImage.TYPE_INT_RGB);
    	  	
		Graphics2D blurG = resul.createGraphics();               
                blurG.drawImage(src_IMG, 0, 0, null);
                src_IMG = null;
                // Re-reads args[0] so resizex receives a BufferedImage; the new instance only
                // supplies a Component.
                Image icon = new ImageColorize().resizex(ImageIO.read(new File(args[0])),Integer.parseInt(args[7]),Integer.parseInt(args[8]),null);
                try{              
                      // resizex returns a plain Image, so it is drawn into an RGB BufferedImage
                      // that writeJPEG can encode.
                      BufferedImage resul2 = new BufferedImage(Integer.parseInt(args[7]),Integer.parseInt(args[8]), BufferedImage.TYPE_INT_RGB);
                      Graphics2D blurG2 = resul2.createGraphics();               
                      blurG2.drawImage(icon, 0, 0, null);
                      icon = null;
                      BufferedImage rsf = resul2;
                      // Writes the scaled frame over the input path; when args[0] ends in jpg the
                      // constructor below reads this resized file.
                      writeJPEG(rsf,args[0]);
                 }catch(IOException e){
                     e.printStackTrace();
                }                    
              
       }catch(Exception e){ 
           e.printStackTrace();
       }
       
           try{
                  // Maps the command-line arguments onto the constructor parameters in the order
                  // listed above for main.
                  ImageColorize di = new ImageColorize(args[0],Integer.parseInt(args[1]),args[2],args[3],args[4],Integer.parseInt(args[5]),args[6],args[9],Integer.parseInt(args[10]));
               }catch(Exception e)
               {
                   e.printStackTrace();
               }
      
    }
    
    /**
     * Encodes image as JPEG at path with the first writer registered for "JPG". If none is
     * registered it returns without writing.
     */
    public static void writeJPEG(BufferedImage image,String path) throws IOException{
       Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
       if (iter.hasNext()) {
           ImageWriter writer = (ImageWriter) iter.next();
           ImageWriteParam iwp = writer.getDefaultWriteParam();
           iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
           // Quality runs from 0 to 1, with higher values keeping more detail and giving larger
           // files.
           iwp.setCompressionQuality(0.95f);
           File file = new File(path);
           FileImageOutputStream output = new FileImageOutputStream(file);
           try {
               writer.setOutput(output);
               IIOImage iioimage = new IIOImage(image, null, null);
               writer.write(null, iioimage, iwp);
           } finally {
               output.close();
               writer.dispose();
           }
      }
  }
    
    
    /**
     * Same nearest-neighbour scaling as resizex, but a load timeout or an interrupted grab passes
     * with no output.
     */
    public Image resize(BufferedImage src, int  destWidth, int 
            destHeight, Object x){
        if (src == null)
            throw new NullPointerException("source image is NULL!"); 
        else if (destWidth <= 0 && destHeight <= 0)
            throw new IllegalArgumentException("destination width & height are both <=0!");
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        double scaleX = (double) srcWidth / destWidth;
        double scaleY = (double) srcHeight / destHeight;
        
        int pix[] = new int[destWidth * destHeight];
        for(int i=0;i<destWidth*destHeight; i++)
        {
        
        }
        int srcPix[] = new int[src.getWidth()*src.getHeight()];
        MemoryImageSource mis = null;
        try {
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(src,1);
        try {
                if(!mt.waitForID(1,10000))
                {
                }
        } catch(InterruptedException ie) {  }
        int[][] roost  = new int[src.getHeight()][src.getWidth()];
        mis = new MemoryImageSource(destWidth,destHeight,pix,0,destWidth);
        mis.setAnimated(true);
        PixelGrabber pg = new PixelGrabber(src,0,0,src.getWidth(), 
                src.getHeight(),srcPix, 0, src.getWidth());
        pg.grabPixels();
                int inc=0;       
            for (double l=0; l<src.getHeight(); l++) {
                  for (double k=0; k<src.getWidth(); k++) {
                       Color c = new Color(srcPix[inc]);
                          roost[(int)l][(int)k] = c.getRGB();
                          inc++;
                  }
        }
        // nearest-neighbour sampling into the destination buffer
        int pixCx=0;   
            for (double l=0; l<destHeight; l++) {
                  for (double k=0; k<destWidth; k++) {
                          Color ck = new Color(roost[(int)(scaleY*l)][(int)(scaleX*k)]);
                          pix[pixCx] = ck.getRGB();
                          pixCx++;
                  }
           }
        } catch(InterruptedException e) { }
       
      new MemoryImageSource(destWidth,destHeight,pix,0,destWidth);
       return createImage(mis);
    }
    
    /**
     * Loads image into the working state: waits for it, sizes the three grids as [height][width],
     * grabs its pixels into pixels and copies each one into all three grids.
     */
    public void init(Image image)
    {
        
         // All three image fields point to the same Image; the tracker waits on both registrations
         // under id 1.
         memimg = image;
         memimg2 = image;
         memimgORG = image;
         MediaTracker mt = new MediaTracker(this);
         mt.addImage(memimg,1);
         mt.addImage(memimg2,1);
         try {
             // A load that does not finish within 10 s ends the JVM with status 1.
             if(!mt.waitForID(1,10000))
             { System.out.println("Load error."); System.exit(1); }
         } catch(InterruptedException ie) { System.out.println(ie); }
         int h = memimg.getHeight(null);
         width = memimg.getWidth(null);
         height = h;
         size = width * height;
         rooster  = new int[height][width];
         copyrooster  = new int[height][width];
         originalPixels  = new int[height][width];
         pixels = new int[size];
         imgsrc = new MemoryImageSource(width,height,pixels,0,width);
         imgsrc.setAnimated(true);
         // pixels is replaced by the grabbed array, width*height ints in row-major order.
         pixels  = getImagePixels(memimg);
         int k=0;
         // copyrooster is the working copy the effects change, and originalPixels the reference
         // that restoreOriginalBgImage copies back.
         for(int i=0; i<height; i++){
                     for(int j=0; j<width; j++){
                          Color c = new Color(pixels[k]);
                          rooster[i][j] = c.getRGB();
                          copyrooster[i][j] = c.getRGB();
                          originalPixels[i][j] = c.getRGB();
                          k++;
                     }
        }
    }
    /**
     * Runs a batch: for ij from 1 to nrOfImg-1 it loads a frame, recolours it with the wave for
     * time ij and writes it as a numbered JPEG. startSequenceAt and ext are not read; any
     * exception other than a failed write ends the run with a printed message.
     */
    ImageColorize(String imageName, int numberOfImages,String saveName, String effectType,String numberingSequence,int startSequenceAt,String ext,String sequence,int seqConstructVal) {
        
        nrOfImg = numberOfImages;
        fileName = saveName;
        try{
            // names not ending in "jpg" are treated as a prefix for numbered files
            if(!imageName.substring(imageName.length()-3,imageName.length()).equals("jpg"))
            {
                StringBuffer sb = new StringBuffer();
                DecimalFormat df = new DecimalFormat(numberingSequence);
                // For example imageName "shot", pattern "000" and seqConstructVal 4 give
                // "shot005.jpg".
                String formatted = df.format(1+seqConstructVal);
                sb.append(imageName);
                sb.append(formatted);
                sb.append(".jpg");
                String name_on = sb.toString();
                System.out.println(name_on);
                memimg = ImageIO.read(new File(name_on));
            }
            else
            {
                memimg = ImageIO.read(new File(imageName));
            }
            
            // The output buffer takes its size from the first frame and is reused for every frame,
            // drawn at the origin each time.
            width = memimg.getWidth(null);
            height = memimg.getHeight(null);
            BufferedImage buffImg = null;
            buffImg = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
            Graphics buffImgG = buffImg.createGraphics();  
            double preN = (double)5/(double)nrOfImg;
            // Drawn once in [0,1) and shared by every frame; it sets how fast the green channel
            // oscillates.
            double cij = Math.random();
            // With nrOfImg of 1 or less the loop body never runs and nothing is written.
            for(int ij=1; ij<nrOfImg; ij++){
                if(!imageName.substring(imageName.length()-3,imageName.length()).equals("jpg"))
                {
                    StringBuffer sb = new StringBuffer();
                    DecimalFormat df = new DecimalFormat(numberingSequence);
                    String formatted = df.format(ij+seqConstructVal);
                    sb.append(imageName);
                    sb.append(formatted);
                    sb.append(".jpg");
                    String name_on = sb.toString();
                    System.out.println(name_on);
                    memimg = ImageIO.read(new File(name_on));
                }
                else
                {
                    memimg = ImageIO.read(new File(imageName));
                }
                // Reloading the grids from the fresh file means the wave is applied once to
                // unaltered pixels rather than piling up across frames.
                init(memimg);
                updateDifuseShow(ij,cij,nrOfImg,effectType); 
                // After updateDifuseShow, pixels holds the recoloured frame.
                Image imgxt = createImage(new MemoryImageSource(width, height, pixels, 0, width));
                buffImgG.drawImage(imgxt, 0, 0, this);
                File f = null;
               // "-" numbers the output frames in reverse order
               if(sequence.equals("-"))
                    f = new File(""+fileName+"."+(1000+seqConstructVal+nrOfImg-ij)+".jpg"); 
               else
                   f = new File(""+fileName+"."+(maincounter+seqConstructVal)+".jpg");
               // maincounter advances for every frame under either numbering.
               maincounter++;
                try{
                    // A failed write is printed and the loop moves on to the next frame.
                    ImageIO.write(buffImg, "jpg", f);
                }catch(IOException e){
                    e.printStackTrace();
                }                    
            } 
        }catch(Exception e){ System.out.println(e.toString()); }
    }
    
    /**
     * Grabs every pixel of in as default-RGB ints in row-major order. grabPixels(0L) waits with no
     * timeout, and on failure the array comes back zero-filled but of full length.
     */
    public int[] getImagePixels(Image in)
    {
    	int[] inpix  = new int[in.getWidth(null)*in.getHeight(null)];
	try {
		PixelGrabber pgi = new PixelGrabber(in,0,0,in.getWidth(null),in.getHeight(null),inpix,0,in.getWidth(null));
		pgi.grabPixels(0L);
	} catch(Exception e)
	{
		e.printStackTrace();
	}
        return inpix;
    }
    
    /**
     * Returns null for every psample.
     */
    public Image getCombinedImage(double psample)
    {
          return null;
    }

    int nextLeft, nextRight, previousXPosition, currentXPosition;
    boolean started=false;
    
    double precision = 1;
    int effectCounter = 12;
    int effectRotator = 1;
    
    
    Font drawFont;
    String timeString;
    Date picTime;
    Image rawImage;
    PixelGrabber pgObj, pgObj2;
    /**
     * Starts at 1000, so forward-numbered output begins at fileName.1000.jpg when seqConstructVal
     * is 0.
     */
    int maincounter = 1000;
    
    
    private int x0, y0;
    private Image background, offscreen;
    Graphics og;
    Graphics bufferGraphics;
    Image imageBuffer;

    Thread anim;
    MemoryImageSource imgsrc,imgsrc2;
    Image memimg, memimg2, memimgORG;
    /**
     * Flat row-major copy of the current frame; createImage in the constructor builds each saved
     * frame from it.
     */
    int[] pixels,pixels2;
    int width,height,size;
    
    
    int centreX,centreY,maxX,maxY,messageDown,messageCountDown;
    int[] madeFoto;
    /**
     * Grids indexed [row][column] holding ARGB ints, allocated by init.
     */
    int [][] rooster, originalPixels,copyrooster;
    int [][] rooster2, originalPixels2,copyrooster2;
    
    int imageW, imageH,firstX,firstY,secondX,secondY, timesFlag;
   
    static int maxcv = 0;
    static int dbk = 0;
    
    Vector v = new Vector();
    Vector w = new Vector();
    Polygon pl = new Polygon();
    
    Vector dpoints = new Vector();
    int lastx, lasty;
    double mc=0;
    
    
   
   
    /**
     * Linear blend from originalPixels2 to originalPixels at step colcounter of nrOfImg: each
     * channel becomes c2 + (c - c2) * colcounter / nrOfImg, written into copyrooster.
     */
    private void updateImageDigitize(int n)
    {         
      // colcounter wraps at nrOfImg, so the steps run 0 to nrOfImg-1 and the blend never fully
      // reaches originalPixels.
      if(colcounter==nrOfImg) colcounter=0;
      maincounter++;
      
      // blends originalPixels2 towards originalPixels in nrOfImg steps
      int pt=0;
      int pixels[] = new int[width*height];
     for (int i=0; i<width; i++){
                  for (int j=0; j<height; j++){
                                           Color c = new Color(originalPixels[i][j]);
                                           Color c2 = new Color(originalPixels2[i][j]);
                                           double rdiff = c.getRed() - c2.getRed();
                                           double gdiff = c.getGreen() - c2.getGreen();
                                           double bdiff = c.getBlue() - c2.getBlue();
                                           double rfact = rdiff/nrOfImg;
                                           double gfact = gdiff/nrOfImg;
                                           double bfact = bdiff/nrOfImg;
                                           // Example: red 200 in originalPixels, 100 in
                                           // originalPixels2, nrOfImg 4, colcounter 2 gives 100 +
                                           // 25*2 = 150.
                                           double xfr = c2.getRed()+(rfact*(double)colcounter);
                                           double xfg = c2.getGreen()+(gfact*(double)colcounter);
                                           double xfb = c2.getBlue()+(bfact*(double)colcounter);
                                           // A channel outside 0..255 is set to 0 rather than
                                           // clamped to the edge.
                                           if(xfr>255 || xfr<0) xfr = 0;
                                           if(xfg>255 || xfg<0) xfg = 0;
                                           if(xfb>255|| xfb<0) xfb = 0;
                                           Color newColor = new Color((int)xfr,(int)xfg,(int)xfb);
                                            
                                            copyrooster[i][j] = newColor.getRGB();
                                            pixels[pt] = copyrooster[i][j];
		                             pt++;
                                    
                        }
                    }
      colcounter++;
    }
    
    /**
     * Configuration of the default screen device; in a headless environment getDefaultScreenDevice
     * throws HeadlessException.
     */
    public static GraphicsConfiguration getDefaultConfiguration() {

        GraphicsEnvironment ge =
        GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }
    
    /**
     * Copies originalPixels into rooster, copyrooster and pixels, undoing every effect applied
     * since init.
     */
    public void restoreOriginalBgImage()
    {
     int krr=0;
      
      for(int i=0; i<height; i++){
            for(int j=0; j<width; j++){
                rooster[i][j] = originalPixels[i][j];
                copyrooster[i][j] = originalPixels[i][j];
                pixels[krr] = originalPixels[i][j];
                krr++;
               
            }
        }
    }
    
    /**
     * Copies the working grid into rooster and pixels; copyrooster itself is unchanged.
     */
    public void updateCopyGrid()
    {
      int krr=0;
      
      for(int i=0; i<height; i++){
            for(int j=0; j<width; j++){
                rooster[i][j] = copyrooster[i][j];
                pixels[krr] = copyrooster[i][j];
                krr++;
            }
        }
    }
    
    /**
     * Passes dR 0, so the green factor sin(0) is 0 and green stays as it was.
     */
    public void difuseShow(double timeFactor, double nrOfImg,String impact)
    {
      
      
      updateDifuseShow(timeFactor,0,nrOfImg,impact);
    }
    
    /**
     * Value of the zero-mean normal density at x: e^(-x²/(2σ²)) / (σ√(2π)). For x 0 and sigma 1
     * that is about 0.3989; sigma 0 yields NaN. The exponent is printed on every call.
     */
    double getGaussian(double x,double sigma)
    {
       double mi=0;
       double sxp,sxm,sxfx;
       double  spf = 1/(sigma*Math.sqrt(2*Math.PI));
       sxp = (-(x*x));
       sxm = (2*(sigma*sigma));
       sxfx = sxp/sxm;
       double lg = Math.pow(Math.E,sxfx);    
       System.out.println(sxfx);
       return spf*lg;
    }
    
    /**
     * Maps one colour for frame timeFactor of maxEntities: red is scaled by 1 +
     * sin(4πt/N)·cos(2πt/N), green by 1 + sin(dR·2πt/N) and blue by 1 + cos(2πt/N). impact is not
     * read. Example: t 2 and N 4 give cos(π) = -1, so blue drops to 0, and sin(2π) = 0, so red is
     * kept.
     */
    private Color getCalcultaedColor(double timeFactor,double dR,double maxEntities,Color col,String impact)
    { 
     Color ret = null;
        double cr,cg,cb;
        double fr,fg,fb;
        cr = ((double)col.getRed());
        cg = ((double)col.getGreen());
        cb = ((double)col.getBlue());
        // each channel is modulated by a sine/cosine wave over the frame sequence
        fr = cr*Math.sin(timeFactor*Math.PI*(4)/maxEntities)*Math.cos(timeFactor*Math.PI*(2)/maxEntities)+cr;
        fg = cg*Math.sin(dR*timeFactor*Math.PI*(2)/maxEntities)+cg;
        fb = cb*Math.cos(timeFactor*Math.PI*(2)/maxEntities)+cb;
        int cn4  = (int)fr;
        int cn5 = (int)fg;
        int cn6 = (int)fb;
        // Each wave factor lies in [-1,1], so a raw channel lies between 0 and twice its input;
        // the cast truncates and values above 255 are capped.
        if(cn4<0) cn4 = 0;
        if(cn4>255) cn4 = 255;
        if(cn5<0) cn5 = 0;
        if(cn5>255) cn5 = 255;
        if(cn6<0) cn6 = 0;
        if(cn6>255) cn6 = 255; 
        return  new Color(cn4,cn5,cn6);
    }
    
    /**
     * Recolours every cell of copyrooster in place with getCalcultaedColor, then publishes the
     * grid.
     */
    private void updateDifuseShow(double timeFactor,double dR, double maxEntities,String impact)
    {
            for(int i=0; i<height; i++){
                for(int j=0; j<width; j++){
                          Color col = new Color(copyrooster[i][j]);
                          Color ret = getCalcultaedColor(timeFactor,dR,maxEntities,col,impact);
                          copyrooster[i][j] = ret.getRGB();   
                }
            }        
            // Copies the result into rooster and pixels, where the constructor reads it.
            updateCopyGrid();            
    }
    
    /**
     * Converts image to an RGB BufferedImage with DEFAULT_IMAGE_TYPE.
     */
    public BufferedImage bufferImage(Image image) {
        return bufferImage(image, DEFAULT_IMAGE_TYPE);
    }
 
    /**
     * Draws image into a new buffer of the given type; a size that is still unknown returns -1,
     * and the BufferedImage constructor throws for it.
     */
    public BufferedImage bufferImage(Image image, int bufferedImageType) {
        BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), 
                                                        image.getHeight(null), 
                                                        bufferedImageType);
        Graphics2D g = bufferedImage.createGraphics();
        g.drawImage(image, null, null);
        waitForImage(bufferedImage);
        return bufferedImage;
    }
 
    /**
     * Blocks until width or height of bufferedImage is reported as fully available, polling shared
     * flags that the observers set.
     */
    private void waitForImage(BufferedImage bufferedImage) {
        final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
        bufferedImage.getHeight(new ImageObserver() {
            public boolean imageUpdate(Image img, int infoflags,
                    int x, int y, int width, int height) {
                // Only an exact ALLBITS value counts; any other flag combination leaves the flag
                // unset.
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.heightDone = true;
                    return true;
                }
                return false;
            }
        });
        bufferedImage.getWidth(new ImageObserver() {
            public boolean imageUpdate(Image img, int infoflags,
                    int x, int y, int width, int height) {
                if (infoflags == ImageObserver.ALLBITS) {
                    imageLoadStatus.widthDone = true;
                    return true;
                }
                return false;
            }
        });
        // An in-memory buffer reports its size at once and never calls the observers.
        if (bufferedImage.getWidth(null) >= 0) imageLoadStatus.widthDone = true;
        // Polls every 300 ms and leaves the loop as soon as either flag has been set.
        while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
    }
 
    /**
     * Mutable holder for the two flags, needed because the anonymous observers can capture only
     * effectively final locals.
     */
    class ImageLoadStatus {
        public boolean widthDone = false;
        public boolean heightDone = false;
    }
        
    double auto_counter_max=0;
    boolean drawAll=false;
    /**
     * RGB without alpha, so transparent source pixels end up opaque in the buffer.
     */
    private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;
    
    /**
     * Current step of the updateImageDigitize blend, between 0 and nrOfImg-1 after each wrap.
     */
    int colcounter=0;

   
   
}
