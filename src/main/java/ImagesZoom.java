/*
 * Reads a numbered sequence of JPEG frames named prefix.N.jpg and writes re-framed copies, with
 * main choosing the mode by argument count. With 22 arguments it polls for each next frame. It
 * cuts out a window whose zoom, shift, pan and small oscillating margin change randomly every
 * frame, draws it over a solid colour, and records the frame number in a counter file. With 17
 * arguments the cut-out window widens linearly with the frame index; with 16 it samples the inputs
 * over twice the frame count and varies the window along a cosine. scaleImage and schaal are
 * resizing helpers, and schaal relies on the Canvas for MediaTracker and createImage.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImagesZoom extends Canvas {
    
    String strImg1;
    String strImg2;
    
    
    /**
     * Fits img inside trgW by trgH without distortion. Comparing width*trgH with height*trgW picks
     * the limiting side, and the other side is scaled by truncating integer division. Example:
     * 400x200 into 100x100 compares 40000 with 20000, so trgH becomes 200*100/400 = 50 and the
     * result is 100x50. A very thin source can round a side to 0: 1000x1 into 10x10 gives height
     * 0, and creating the BufferedImage then throws IllegalArgumentException.
     */
    public BufferedImage scaleImage(BufferedImage img, int trgW, int trgH) {
       int width = img.getWidth();
    int height = img.getHeight();
    if(width * trgH < height * trgW) {
        trgW = width * trgH / height;
    } else {
        trgH = height * trgW / width;
    }
    
    
           
     BufferedImage dest = new BufferedImage(trgW, trgH, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2d = dest.createGraphics();
    try
    {
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g2d.clearRect(0, 0, trgW, trgH);
        g2d.drawImage(img, 0, 0, trgW, trgH, null);
    }
    finally
    {
        // Disposing in finally releases the graphics context even when drawing throws.
        g2d.dispose(); 
    }
    return dest; 
    }
    
    Vector  files = new Vector<String>();
    int nrOfImg = 0;
    int cyclesount = 0;
    
String fileName = "avg";

    int widthv;
    int heightv;
    BufferedImage buffer4, buffer3;

 /**
  * The mode depends only on the exact argument count: 22, 17 or 16. Any other count, including 12
  * and 14, writes nothing. Exceptions inside the try are printed at the end and exit with status
  * 1, but width and height are parsed before it.
  */
 public static void main ( String args[] ) {   
     // 0: prefix of the input images
     // 1: width
     // 2: height
     // 3: prefix of the output images
     // 4: cyclesount
     // 6: dir
     // 7: currentCycleNumber to begin with
     // 13: The number of existing images in order to add
     // 14: zoom mode, an even value zooms in slightly less
     // 15: The number of existing for continuing workload
     // 18: file receiving the number of the last written frame
     // 19, 20, 21: background colour (red, green, blue)
        int width = Integer.parseInt(args[1]);
        int height = Integer.parseInt(args[2]);
   try {
       String path = null;
       String prefix = args[0];
       String currentDir = args[6];
       int currentCycleNumber = Integer.parseInt(args[7]);
        
        int widthStart = width;
        int heightStart = height;
        int twnor = 0;
        double incr = 0;
        int max = 100000;
        
        
  if (args.length == 12) {
  
    
  }
  
  if (args.length == 16) {
   
  } 
    
    
  if (args.length == 22) {
        // waits for every next input frame and renders it with a wandering zoom, shift and pan
        new ImagesZoom(width,height);
        new ImagesZoom();

        int wait = 0;
        int count = 1;
        int max2 = 0;
        int iterate = 1;
        int localmax = 1000;
        int cyclesounter = 0;
        int onlyonefile = 0;
        // c (args[4]) sets the ranges of zoom, shiftX and shiftY and the odds of the random
        // direction changes below.
        int c = Integer.parseInt(args[4]);
        String strF = null;
        
        new BufferedImage(widthStart,heightStart,BufferedImage.TYPE_INT_RGB);
        // buffer2 is reused for every frame; fillRect and the stretched drawImage repaint all of
        // it, so no earlier frame shows through.
        BufferedImage buffer2 = new BufferedImage(widthStart,heightStart,BufferedImage.TYPE_INT_RGB);
        int running = 1;
        String lastImg = null;
        
        new File(args[18]).delete();
        String lastFile = null;
        int reflectframe = 0;
        int spd = 1;
        int yndr = 1;
        int zoom = 0;
        int shiftX = 0;
        int shiftY = 0;
        int panXDir = 1;
        int panYDir = 1;
        int acc = 1;
        int panY = 0;
        int top = 0;
        int r = 0;
        int rY = 0;
        int reflectdir = 1;
        BufferedImage finResize = null;
        BufferedImage outStep = null;
        BufferedImage screenshot = null;
        BufferedImage screenshot2 = null;
        BufferedImage bufferr = null;
        String key = null;
        int twnorL = 0;
        int zoomDir = 1;
        int locRAcc = 0;
        int yndrP = 0;
        int shiftXDir = 1;
        int shiftYDir = 1;
        int panX = 0;
        if (new File("" + args[3] + "." + (max + Integer.parseInt(args[13])) + ".jpg").exists()) {
        }
        String info = null;
        
        // Each pass either handles the next input frame or, when that file is missing, sleeps 3
        // seconds and checks it again; the next index is tried only after a frame has been
        // written.
        while (running == 1) {
      
          // count starts at 1, so with args[13] = 5 the first input read is prefix.6.jpg while the
          // first output is args[3].100005.jpg.
          File infile = new File(prefix + "." +  (count + Integer.parseInt(args[13])) + ".jpg");
   
                if (infile.exists()) {
       int cyclesounter1 = 0;
     String fn = prefix + count + Integer.parseInt(args[13]) + ".jpg";
     // ImageIO.read returns null for a file no reader understands; the getWidth call then throws,
     // and the outer catch ends the run with status 1.
     Image pic = ImageIO.read(infile);
                
     int  widthOriginal = pic.getWidth(null);
    int heightOriginal = pic.getHeight(null);
                    
     // heightStart/widthStart is the frame's aspect ratio in floating point, so zoom and shiftY
     // change hnow and dy2 in proportion to the frame's shape.
     int wnow= (int)(0.92*widthStart + zoom/2);
     int hnow= (int)(heightStart*0.92 + (double)heightStart/widthStart*zoom/2);
     int w1now=1;
             
     int dx2 = (int)(0.035*widthStart - shiftX*1.0);
     int dy2 = (int)(0.035*heightStart - (double)heightStart/widthStart*shiftY*1.0);
             
       // draw the cut-out of the pic on the background colour
       Graphics2D g2 = buffer2.createGraphics();
            g2.setColor(new Color(Integer.parseInt(args[19]),
                                  Integer.parseInt(args[20]),Integer.parseInt(args[21])));
            g2.fillRect(0,0, widthStart, heightStart);
                  
            // Traced for a 1000x600 frame with zoom, shifts, pans, r and rY all 0: wnow is 920,
            // hnow 552, dx2 35 and dy2 21. That gives x 195..875 and y 63..567 in input pixels, a
            // 680x504 area stretched over the whole frame. Raising zoom by 2 widens it by one
            // pixel on each side. A larger shiftX moves it left and a larger panX moves it right.
            // Each unit of r or rY widens its axis by one pixel per side.
            g2.drawImage(pic,0,0, widthStart, heightStart,  
                (int)(widthStart-wnow + dx2 + 0.08*widthStart + panX - 1.0*r),  
                (int)(heightStart-hnow - dy2  + (0.06*heightStart - rY*1.0)  - panY),  
                (int)(wnow + dx2  - 0.08*widthStart + panX  + r*1.0),      
                (int)(hnow - dy2 + 0.06*heightStart - panY + rY*1.0), null); 
       
         g2.dispose();
         // r and rY step together by one per frame and turn at the limits, so they stay within
         // -21..21; a 1% chance per frame reverses them early.
         if (r>20) {
                reflectdir=-1; }
            if (r<-20) {
                reflectdir=1; }
            r+= reflectdir;
            rY+= reflectdir;
            if (Math.random()>0.99) { reflectdir *= -1; }
            
        // random changes of the zoom direction
        if ((int)(c*Math.random()/1.333) == c/2 && zoomDir != 0) {
            zoomDir *= -1; }
        // While zoomDir is not 0, these limits turn zoom back at about 0.3c and 0.7c (30 and 70
        // for c = 100). Since zoom starts at 0, it first climbs to the lower limit.
        if (zoom + c*0.3 >= c && zoomDir != 0) {
            zoomDir = -1; }
        if (zoom <= c*0.3 && zoomDir != 0) {
            zoomDir = 1; }
        
        if ((int)(c*Math.random()/1.333) == c/2) {
            shiftXDir *= -1; }
        if (shiftX + c*0.1 >= c) {
            shiftXDir = -1; }
        if (shiftX <= c*0.1) {
            shiftXDir = 1; }
        
        // horizontal pan, kept within 2% of the width
        if (panX < -(0.02*widthStart)) {
            panXDir = 1; }
        if (panX > 0.02*widthStart) {
            panXDir = -1; }
        panX += panXDir;
        if (Math.random() > 0.975) {
            panXDir *= -1; }
        if (Math.random() > 0.975) {
            panXDir = 0; }
        if (Math.random() > 0.975) {
            if (Math.random() > 0.5) {
                panXDir = -1;
            } else {
                panXDir = 1;
            }
        }
        
        // vertical pan, kept within 1% of the height
        if (Math.random() > 0.975) {
            panYDir = 0; }
        if (Math.random() > 0.975) {
            if (Math.random() > 0.5) {
                panYDir = -1;
            } else {
                panYDir = 1;
            }
        }
        if (Math.random() > 0.996) {
            panYDir *= -1; }
        if (panY < -(0.01*heightStart)) {
            panYDir = 1; }
        if (panY > 0.01*heightStart) {
            panYDir = -1; }
        panY += panYDir;
        
        if ((int)(c*Math.random()/1.333) == c/2) {
            shiftYDir *= -1; }
        if (shiftY + c*0.1 >= c) {
            shiftYDir = -1; }
        if (shiftY <= c*0.1) {
            shiftYDir = 1; }
        
        // These tests pause zoom by setting zoomDir to 0 and resume it only upward; while it is
        // paused, the range limits above do not act.
        if ((int)(c*Math.random()/1.333) == c/2) {
            zoomDir = 0; }
        if ((int)(c*Math.random()/1.333) == c/2 && zoomDir == 0) {
            zoomDir = 1; }
        if (zoomDir != 0) {
            zoom += zoomDir*1; }
        top += acc;
        shiftX += shiftXDir*1;
        shiftY += shiftYDir*1;
        // For c up to 100, the c-based limits above turn the shifts before they pass 90. For
        // larger c this cap ends upward runs first, so with c = 200 shiftX moves between about 20
        // and 91.
        if (shiftX > 90) {
            shiftXDir *= -1; }
        if (shiftY > 90) {
            shiftYDir *= -1; }
        // zoom is also reversed beyond 30% of the frame width, e.g. ±300 for a width of 1000; a
        // paused zoomDir of 0 stays 0.
        if (zoom < -(0.3*widthStart) || zoom > 0.3*widthStart) {
            int lastintlfront = locRAcc;
            zoomDir *= -1;
        }
        
     // A failure here is printed and the loop goes on without advancing count, so the same input
     // is processed again with the already changed motion state.
     try {
        File outFile = new File("" + args[3] + "." + (max + Integer.parseInt(args[13])) + ".jpg");
        new File("" + args[3] + "." + (max + 100 + Integer.parseInt(args[13])) + ".jpg");
        // The counter is the output file index minus 100000: with args[13] = 5, the first frame
        // writes 5 and args[3].100005.jpg.
        String buffTmp = "" + (max - 100000 + Integer.parseInt(args[13]));
        File counterFile = new File(args[18]);
                // The counter is overwritten as plain digits with no newline, and it is written
                // before the image, so it can name a frame whose JPEG is not yet on disk.
                FileOutputStream fos = new FileOutputStream(counterFile);
                try {
                    fos.write(buffTmp.getBytes());
                    fos.flush();
                } finally {
                    fos.close();
                }
        ImageIO.write(buffer2, "JPG", outFile);
         incr++;
         cyclesounter++;
         count++;
         max++;
    } catch (Exception e) {
        e.printStackTrace();
    }           
  
  // continue skips the sleep, so the next frame is checked at once.
  wait = 0;
  continue;
}
 try {
                     Thread.sleep(3000L);
                     wait++;
                 } catch (Exception e) {
                 }
        }  
        }
  
  
    if (args.length == 17) {
        // zooms in step by step over the sequence
        new ImagesZoom(width,height);
        int     count = 1;
        int localmax = 1000;
        int written = 0;
        String strF = null;
        new BufferedImage(widthStart,heightStart,BufferedImage.TYPE_INT_RGB);
        BufferedImage buffer2 = new BufferedImage(widthStart,heightStart,BufferedImage.TYPE_INT_RGB);
        int scale = 1;
        
        // count advances only when its input exists; a missing file is checked again straight
        // away, with no sleep, until it appears.
        while (count <= Integer.parseInt(args[4])) {
            File infile = new File(prefix + "." +  (count + Integer.parseInt(args[13])) + ".jpg");
            if (infile.exists()) {
                String fn = prefix + count + Integer.parseInt(args[13]) + ".jpg";
                double loc = 0.0;
                if (Integer.parseInt(args[14]) % 2 == 0) {
                    loc = -0.005;
                }
                // wnow grows linearly with count, and an even args[14] lowers the factor from 0.08
                // to 0.075. Example: a 1000x600 frame with args[4] = 100 and an odd args[14]. At
                // count 50, wnow is 940 and hnow 564, so the centred area (60,36)..(940,564) fills
                // the frame. At count 100, wnow reaches 980.
                int wnow = (int)(0.9*widthStart + (loc + 0.08)*widthStart*((double)count/Integer.parseInt(args[4])));
                int hnow = (int)((double)wnow*height/width);
                double ratio = (double)heightStart/hnow;
                Image pic = ImageIO.read(infile);
                int widthOriginal = pic.getWidth(null);
                int heightOriginal = pic.getHeight(null);
                int widthScaled = (int)(widthOriginal*ratio);
                int heightScaled = (int)(heightOriginal*ratio);
                Graphics2D g2 = buffer2.createGraphics();
                g2.drawImage(pic, 0, 0, widthStart, heightStart, widthStart - wnow, heightStart - hnow, wnow, hnow, null);
                try {
                    Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("JPG");
                    if (writers.hasNext()) {
                        ImageWriter writer = writers.next();
                        ImageWriteParam param = writer.getDefaultWriteParam();
                        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                        // A quality of 0.0 asks for the strongest JPEG compression and the lowest
                        // image quality.
                        param.setCompressionQuality(0.0F);
                        // For example, count 1 with args[15] = 200 and args[13] = 5 gives
                        // args[3].206.jpg.
                        File outFile = new File("" + args[3] + "."
                                + (count + Integer.parseInt(args[15]) + Integer.parseInt(args[13])) + ".jpg");
                        // existing frames are kept
                        if (!outFile.exists()) {
                            FileImageOutputStream out = new FileImageOutputStream(outFile);
                            try {
                                writer.setOutput(out);
                                writer.write(null, new IIOImage(buffer2, null, null), param);
                            } finally {
                                out.close();
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failed write ends the run, so no later frame is written after a gap.
                    throw e;
                }
                g2.dispose();
                incr = (int)(incr + 0.7853981633974483/(0 + Integer.parseInt(args[4])));
                written++;
                count++;
                continue;
            }
            int cntLr = 0;
        }
  }
  
    if (args.length == 16) {
        // zoom oscillates along a cosine over twice the number of frames
        new ImagesZoom(width,height);
        int     count = 1;
        int localmax = 1000;
        int written = 0;
        String strF = null;
        new BufferedImage(widthStart,heightStart,BufferedImage.TYPE_INT_RGB);
        BufferedImage buffer2 = new BufferedImage(widthStart,heightStart,BufferedImage.TYPE_INT_RGB);
        int scale = 1;
        // lastIt puts this run's outputs in a block of 2*args[4] names. With args[4] = 50,
        // args[15] = 0 gives indices 100..199 and args[15] = 1 gives 200..299, each written after
        // R3D as the index plus 1000000.
        int lastIt = (Integer.parseInt(args[15]) + 1)*(2*(1*Integer.parseInt(args[4])));
        for (double step = 0.0; step < Integer.parseInt(args[4])*2; step += 1.0) {
            // With N = args[4], the input index is 1 + min(N-2, step*(N-2)/(2N)) + args[13],
            // truncated. For N = 50, step 0 reads 1 and step 99 reads 1 + 47 = 48, so inputs 1..48
            // are each used about twice.
            File infile = new File(prefix + "." + (1 + (int)Math.min(Integer.parseInt(args[4]) - 2,
                    step*(Integer.parseInt(args[4]) - 2)/(Integer.parseInt(args[4])*2))
                    + Integer.parseInt(args[13])) + ".jpg");
            if (!infile.exists()) {
                // A missing input is replaced by fallback.jpg from the working directory; if that
                // cannot be read either, ImageIO throws and the run ends with status 1.
                infile = new File("fallback.jpg");
            }
            // incr rises by 0.1 per frame, so the cosine argument rises by 0.08 and repeats about
            // every 78.5 frames. wnow swings between 0.86 and 1.0 of the width, so for a width of
            // 1000 the source area ranges from the whole frame down to 720 wide.
            int wnow = (int)(0.93*widthStart + 0.07*widthStart*Math.cos(incr*0.8));
            int hnow = (int)((double)wnow*height/width);
            double ratio = (double)heightStart/hnow;
            Image pic = ImageIO.read(infile);
            int widthOriginal = pic.getWidth(null);
            int heightOriginal = pic.getHeight(null);
            int widthScaled = (int)(widthOriginal*ratio);
            int heightScaled = (int)(heightOriginal*ratio);
            Graphics2D g2 = buffer2.createGraphics();
            g2.drawImage(pic, 0, 0, widthStart, heightStart, widthStart - wnow, heightStart - hnow, wnow, hnow, null);
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("JPG");
            if (writers.hasNext()) {
                ImageWriter writer = writers.next();
                ImageWriteParam param = writer.getDefaultWriteParam();
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                float qlt = 0.2F;
                File outFile = new File("" + args[3] + "R3D" + (int)(lastIt + step + 1E06) + ".jpg");
                // Existing files are overwritten here, unlike in the 17-argument mode; the stream
                // is closed only when the write succeeds.
                FileImageOutputStream out = new FileImageOutputStream(outFile);
                writer.setOutput(out);
                writer.write(null, new IIOImage(buffer2, null, null), param);
                out.close();
            }
            g2.dispose();
            incr = incr + 0.1;
            written++;
            count++;
        }
    }
        
      } catch (Exception e) {
          e.printStackTrace();
          System.exit(1);
      }
  
 
}
  
   

 ImagesZoom() { 
       
   }
 
 
  
  /**
   * TYPE_INT_RGB images need a positive width and height, otherwise IllegalArgumentException is
   * thrown; in main, that ends the run with status 1.
   */
  ImagesZoom(int width,int height) {

      buffer3 = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
     
      buffer4 = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
           
  }

  
    /**
     * Resizes source to width by height by nearest-neighbour sampling and returns an AWT Image
     * that this Canvas builds from a MemoryImageSource over dpixels. Only a null source, or both
     * sizes <= 0, is rejected up front.
     */
    public Image schaal(BufferedImage source,int width, int height,Object caller) {
          if (source == null) {
            throw new NullPointerException("source image is NULL!");
        }
        if (width <= 0 && height <= 0) {
            throw new IllegalArgumentException(
                    "destination width & height are both <=0!");
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        
        // Destination pixel (col,row) reads source pixel ((int)(xratio*col),(int)(yratio*row)),
        // and because col < width the index stays inside the source. Example: scaling 400 wide to
        // 100 gives xratio 4, so column 25 reads source column 100.
        double xratio = (double) sourceWidth / (double) width;
        double yratio = (double) sourceHeight / (double) height;
        double cols = 0;
        double rows = 0;
        //  pixel arrays to be filled...
        int[] dpixels = new int[width*height];
        for (int i = 0; i < (width*height);i++) {
        }
        int[] spixels = new int[source.getWidth()*source.getHeight()];
        MemoryImageSource imageSource = null;
        boolean imageAsync = true;
        try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(source, 1);
            try {
                if (!tracker.waitForID(1, 10000)) {
                }
            } catch (InterruptedException e) {
                // Ignore
            }
         
            int[][] pixels2D = new int[source.getHeight()][source.getWidth()];

            imageSource = new MemoryImageSource(width, height, dpixels,
                    0, width);
            
            imageSource.setAnimated(imageAsync);

                (new PixelGrabber(source, 0, 0, source.getWidth(), source
                        .getHeight(), spixels, 0, source.getWidth()))
                        .grabPixels();
               
                // grabPixels fills spixels row by row, one source width per row, and location
                // walks it in the same order.
                int location = 0;
                
                  for (rows = 0; rows < source.getHeight();rows++) { // count spixels
                       for (cols = 0; cols < source.getWidth();cols++) {
                           // Color(int) drops the alpha byte, so every stored pixel is opaque.
                           Color color = new Color(spixels[location]);
                           pixels2D[(int) (rows)][(int) (cols)] = color.getRGB();
                            location++;
                       }
                }
               
                location=0;
                
                // nearest neighbour sampling into the destination pixels
                for (rows=0;rows<height;rows++) {
                   for (cols=0;cols<width;cols++) {
                    dpixels[location] = new Color( pixels2D[(int)(yratio*rows)][(int)(xratio*cols)]).getRGB();
                    
                        location++;
                   }
                }

        } catch (InterruptedException ex) {
            // Ignore
        }
       
        new MemoryImageSource(width, height, dpixels,
                0, width);

     
     // imageSource is assigned before grabPixels, so an image is returned even if grabbing was
     // interrupted.
     return this.createImage(imageSource);
   }

}
