/*
 * Produces image files from pairs of input pictures. The nine-argument constructor resizes both
 * inputs and writes a run of JPEG frames in which random grid cells switch the inherited copy grid
 * over to the other picture's pixels, with odds that grow per frame. The ten-argument constructor
 * finds numbered frame runs beside each input and resizes them in place, then loads frame pairs
 * through the inherited init and writes one picture of random walks per pass. applyEffect runs the
 * nine-argument constructor and then reads files back under the output name, fillCurvedLine draws
 * gray Bezier shapes into a GIF, and main picks one of these by argument count. The inherited
 * resize, init, updateCopyGrid and pixel grids are used in that order on every pass.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageRectangles extends ImageBaseCanvas {
   
  String strImg1;
  String strImg2;
 

  /**
   * Draws three random curves into a width by height RGB picture and saves it as a GIF at fileout,
   * drawing each curve five times with a growing horizontal shift.
   */
  @Override
  public void fillCurvedLine(int width,int height,String fileout) {
    BufferedImage offscreen_buffer=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB); 
    Graphics source = offscreen_buffer.createGraphics(); 
     
    Graphics targetgraphics=offscreen_buffer.createGraphics(); 
 

    Vector[] vec=new Vector[5];
    source.setColor(Color.white);
    // Clears the whole buffer in targetgraphics' current color; the white set just above belongs
    // to the other Graphics object and has no effect here.
    targetgraphics.fillRect(0,0,width,height);
  for (int m=0;m<3;m++) {
    Vector myvec=new Vector(); 
 
    // Start and end points are uniform over the picture; truncating Math.random times the size
    // keeps them in 0..width-1 and 0..height-1.
    int x1=(int)(width*Math.random());
    int y1=(int)(height*Math.random());
    int x2=(int)(width*Math.random());
    int y2=(int)(height*Math.random());
                          
    myvec.addElement(new DoublePoint(x1,y1));
    //add random points here..
    Vector rndvec = new Vector();

  // Three random control points go between start and end, so myvec holds five points: index 0 is
  // the start, 1 to 3 are random, and 4 is the end.
  for (int s=1;s<4;s++) {
       int xr=(int)(width*Math.random());
     int yr=(int)(height*Math.random());
                
                DoublePoint dsub=new DoublePoint(xr,yr);
                DoublePoint dsub1=new DoublePoint(xr+10,yr);
            myvec.addElement(dsub);

  }
    myvec.addElement(new DoublePoint(x2,y2));
 
  // sx takes the values 0, 5, 10, 15 and 20, which gives five copies of each curve.
  for (int sx=0;sx<25;sx+=5) {
        BezierCurve bc360 = new BezierCurve();
       
                // workvec gets the start point, then copies of indexes 0 to 3 moved right by 20+sx
                // (for sx=5 a point at x=100 goes to 125, y unchanged), then index 3 unshifted,
                // six points in all; index 4 is not among them.
                Vector workvec=new Vector();
                             workvec.addElement(myvec.elementAt(0));
                             for (int w=0;w<myvec.size()-1;w++) {
                                 DoublePoint tsub=(DoublePoint)myvec.elementAt(w);
                                 workvec.addElement(new DoublePoint(tsub.x+20+sx,tsub.y));
                
                             }
        workvec.addElement(myvec.elementAt(myvec.size()-2));
                             
 
            // precision is set before calculate360, whose result is read below as a Vector of
            // DoublePoint.
            bc360.precision=0.13;        

    Vector ittvec=bc360.calculate360(workvec);
 

 
 
            // Coordinates are truncated to int for the AWT polygon, with one array entry per
            // returned point.
            int[] xpoints=new int[ittvec.size()];
            int[] ypoints=new int[ittvec.size()];
    for (int r=0;r<ittvec.size();r++) {
        DoublePoint d1=(DoublePoint)ittvec.elementAt(r);
        xpoints[r]=(int)d1.x;
        ypoints[r]=(int)d1.y;
    }
        // Consecutive points are joined first, then the same points are filled as one polygon in
        // the same gray, so outline and interior share a color.
        for (int r=0;r<ittvec.size()-1;r++) {
            DoublePoint d1=(DoublePoint)ittvec.elementAt(r);
            DoublePoint d2=(DoublePoint)ittvec.elementAt(r+1);
            targetgraphics.setColor(new Color(128,128,128));
            targetgraphics.drawLine((int)d1.x,(int)d1.y,(int)d2.x,(int)d2.y);
    }
 
        targetgraphics.fillPolygon(xpoints,ypoints,ittvec.size());
        
            
  }
 }
 

    // Any failure in the GIF write, such as an unwritable path, is printed and the method returns
    // normally.
    File fileDestination=new File(fileout);
    try {
         javax.imageio.ImageIO.write(offscreen_buffer,"gif",fileDestination);    
    } catch (Exception e) {
        System.out.println("Fout in:"+e.toString());
   }
   
  }


/**
 * Frame count and output name prefix; both constructors replace them before use.
 */
int nrOfImg=0;
String fileName="avg";


/**
 * Writes bi as a JPEG with explicit quality 0.95 using the first writer registered for JPG; if
 * none is registered, nothing is written and no error is raised. The stream is closed and the
 * writer disposed in finally even when write throws, and the IOException still propagates.
 */
public static void writeJPEG(BufferedImage bi, String jpegFileName) throws IOException {
Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
if (iter.hasNext()) {
      ImageWriter writer = (ImageWriter)iter.next();   
	ImageWriteParam iwp = writer.getDefaultWriteParam();
        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        iwp.setCompressionQuality(0.95f);
        
	File f = new File(jpegFileName);
        FileImageOutputStream out = new FileImageOutputStream(f);
        try {
        writer.setOutput(out);
        writer.write(null, new IIOImage(bi, null, null), iwp);
        } finally {
        out.close();
        writer.dispose();
        }
  }
  }


ImageRectangles(){
}


public static void main(String[] args) {
   try {
        
        // Five arguments are two input paths, frame count, width and height; the output prefix is
        // a fixed directory plus a random double, so the name differs between runs.
        if (args.length==5) {
           ImageRectangles a=new ImageRectangles();  
           
           // img1,img2/nrimages/width,height
          
           String[] res=a.applyEffect(args[0],args[1],Integer.parseInt(args[2]),"/var/www/images/pppsasa"+(20000*Math.random()),"",1,1,Integer.parseInt(args[3]),Integer.parseInt(args[4]));
           // Entries whose file could not be read are null and print as null.
           for (int tm=0;tm<res.length;tm++) {
               System.out.println(res[tm]);
           }
        }
        
        
        // Ten arguments do nothing here and reach the nine-argument constructor below, which uses
        // only the first nine.
        if (args.length==10) {
        }
        // Three arguments: width, height and output file. Any other count but five reaches
        // the nine-argument constructor, which reads args[0] to args[8]. Errors are printed.
        if (args.length==3) {
            ImageRectangles a = new ImageRectangles();
            a.fillCurvedLine(Integer.parseInt(args[0]),Integer.parseInt(args[1]),args[2]);
        } else if (args.length!=5) {
            ImageRectangles a=new ImageRectangles(args[0],args[1],Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8]));
                    }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    
 
    
    /**
     * Runs the nine-argument constructor for the files it writes, then reads img_output.1000.jpg,
     * img_output.1001.jpg and so on, one per requested image, into the returned array.
     */
    public String[] applyEffect(String img1,String img2,int nrimages,String img_output,String url_output,int argiStart,int argiEnd,int width,int height) {
        String[] res=new String[nrimages];
        try {
             // An exception from this constructor skips all reading and leaves every entry null.
             ImageRectangles a=new ImageRectangles(img1,img2,nrimages,img_output,url_output,argiStart,argiEnd,width,height);
        
            int count=1000;
             for (int i=0;i<nrimages;i++) {
                File f1 = new File(img_output+"."+(count+i)+".jpg");
                byte b1[] = new byte[4096];
              
            try {
                 File fx=f1;
               String output="";
               // Each byte is decoded as ISO-8859-1, one char per byte value 0 to 255, so the
               // string keeps the file's bytes and can be turned back with the same charset.
               try (FileInputStream fileInputStream=new FileInputStream(img_output+"."+(count+i)+".jpg");
                 DataInputStream dataInputStream=new DataInputStream(fileInputStream)) {
                 int ln;
                 // Reads 4096-byte chunks until read returns -1 at end of file.
                 while((ln=dataInputStream.read(b1))>0) { 
                     output=output+new String(b1, 0, ln, StandardCharsets.ISO_8859_1);
                 }
                 res[i]=output;
               }
            } catch(Exception fe) {
                    System.out.println("Error in Webservice:"+fe.toString());
                }
        
             }
              
        } catch (Exception e) {
               System.out.println("Error in WebService Call.."+e.toString());
       }
     
        return res;
    }

    /**
     * Always returns null; desc is not read.
     */
    public Image getCombinedImage(double desc) {        
        return null;
    }
    

/**
 * Paints one cell orange with probability 0.5*mycounter/maxx, where a1 and b1 are the cell's left
 * and right x and a2 and b2 its top and bottom y. For frame 3 of 10 the chance is 0.15, rising to
 * 0.5 on the last frame; at mycounter 0 nothing is painted, and with maxx 0 that gives NaN, which
 * also paints nothing.
 */
public void doStep(int a1,int b1,int a2,int b2,int type,double mycounter,double maxx,Graphics g,double p,double max,boolean wh) {
double poss=Math.random();
double bpos=0.5*mycounter/maxx;
System.out.println(bpos);    
g.setColor(Color.orange);
if (poss<bpos) {
    
     // Ovals start at the cell's top-left corner with twice the cell's width and height, so they
     // spill into neighbouring cells.
     if (wh) {
         g.fillOval(a1,a2,2*(b1-a1),2*(b2-a2));
         
     } else {
         g.fillRect(a1,a2,(b1-a1),(b2-a2));
     }
  }
}

/**
 * Builds the switching frames: resizes and overwrites both inputs, starts the copy grid from
 * originalPixels2, then writes nrimg+1 JPEGs in which orange-painted cells take pixels from
 * originalPixels.
 */
ImageRectangles(String filepref,String filepref2,int nrimg,String filename,String filenameout,int argStart,int argEnd,int nwidth,int nheight) throws Exception {
 
    try {
    
   int oldWidth = nwidth;
   int oldHeight = nheight;
   // The first input is scaled to nwidth by nheight and written back over its own file as JPEG, so
   // later reads of filepref see the resized picture; a read failure is swallowed by the outer
   // catch.
   Image scaledimage=resize(ImageIO.read(new File(filepref)),oldWidth,oldHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage offscreenImg=new BufferedImage(oldWidth,oldHeight,BufferedImage.TYPE_INT_RGB);
            Graphics og=offscreenImg.createGraphics();
            og.drawImage(scaledimage,0, 0, this); 
            try {
           
               writeJPEG(offscreenImg,filepref);
                } catch(Exception e) {
                    System.out.println("Fout in:"+e.toString());
                }
 } catch(Exception e) {} 
// Same in-place resize for the second input.
try {
   int oldWidth = nwidth;
   int oldHeight = nheight;
   Image scaledimage=resize(ImageIO.read(new File(filepref2)),oldWidth,oldHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage offscreenImg=new BufferedImage(oldWidth,oldHeight,BufferedImage.TYPE_INT_RGB);
            Graphics og=offscreenImg.createGraphics();
            og.drawImage(scaledimage,0, 0, this); 
            try {
           
               writeJPEG(offscreenImg,filepref2);
                } catch(Exception e) {
                    System.out.println("Fout in:"+e.toString());
                }
 } catch(Exception e) {} 
              
    Image memimg_old=null;
    Image memimg2_old=null;
 nrOfImg=nrimg;
 fileName=filename;
 int gg=0;
  // The last three characters choose the branch, case-sensitively; a name shorter than three
  // characters throws StringIndexOutOfBoundsException, which is outside every try and leaves the
  // constructor.
  if (!filepref2.substring(filepref2.length()-3,filepref2.length()).equals("jpg")) {
      int startat=1;
    // Here filenameout serves as a DecimalFormat pattern; the formatted numbers are not kept, and
    // both _old images stay null in this branch.
    NumberFormat formatter = new DecimalFormat(filenameout);
    String s = formatter.format(startat+argEnd);
    String s1 = formatter.format(startat+argStart);
    String s2=filepref2;
    String s3=filepref;
    System.out.println(s2);
    System.out.println(s3);
    int cts=1; 
             
        } else {
    // Both inputs are read, then read again and resized to nwidth by nheight; the _old copies keep
    // these resized images for the first and last frames.
    try {
        memimg2=ImageIO.read(new File(filepref2));
        memimg=ImageIO.read(new File(filepref));
        int wi=memimg.getWidth(null);
        int he=memimg.getHeight(null);
        BufferedImage offscreenImg2=new BufferedImage(wi,he,BufferedImage.TYPE_INT_RGB);
        Graphics og2=offscreenImg2.createGraphics();
        og2.drawImage(memimg2,0, 0, this); 
       memimg2=resize(ImageIO.read(new File(filepref2)),nwidth,nheight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            memimg=resize(ImageIO.read(new File(filepref)),nwidth,nheight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
       memimg_old=memimg;
       memimg2_old=memimg2;
    } catch(Exception e){}
        }
        try {
           
        // init receives the second picture first; the grids read below are indexed [x][y] over
        // nwidth by nheight, and a smaller grid throws into the outer catch.
        init(memimg2,memimg); 
        
        BufferedImage offscreenImg=new BufferedImage(nwidth,nheight,BufferedImage.TYPE_INT_RGB);
        Graphics og=offscreenImg.createGraphics();
     
            int totalpos=0;
            for (int a=0;a<nwidth;a++) {
                for (int b=0;b<nheight;b++) {
                  // The starting frame takes every pixel of the copy grid from originalPixels2.
                  copyrooster[a][b]=originalPixels2[a][b]; 
                  totalpos++;
                }
            }
            updateCopyGrid();    
            // The inherited pixels array is read row by row with scan width nwidth after
            // updateCopyGrid has run.
            Image img=this.createImage(new MemoryImageSource(nwidth, nheight, pixels, 0, nwidth));
            og.drawImage(img,0,0,this);
  
    // grid of random cell borders, one cell type per cell
    int number=(int)(15+(Math.random()*16));
    // number is 15 to 30 (15 plus the floor of random times 16), and rows equals it, so the grid
    // has as many rows as columns.
    int rows=number;
    
    // lotsspots holds one random type from 0 to 3 per cell, lotsspots2 the x borders and
    // lotsspots3 the y borders.
    int[] lotsspots=new int[number*rows];
    int[] lotsspots2=new int[number];
     int[] lotsspots3=new int[rows];
     for (int r=0;r<number;r++) {
         if (r==0) {
             lotsspots2[r]=0;
             lotsspots3[r]=0;
         } else {
             // Border r sits at (r+1)/number of the size plus a jitter below 2*size/number,
             // computed with integer division. For nwidth 400 and number 20, border 1 lands in 40
             // to 79 while border 0 stays at 0; jitter can push a border past the next one, and
             // the last border past the picture's edge.
             lotsspots3[r]=(int)((((double)(r+1)/(double)number)*nheight)+(Math.random()*(2*nheight/rows)));     
             lotsspots2[r]=(int)((((double)(r+1)/(double)number)*nwidth)+(Math.random()*(2*nwidth/number)));     
         }
     }
     int counter4=0;
     for (int r=0;r<number;r++) {
          for (int r1=0;r1<number;r1++) {
            int zz=(int)((double)4*Math.random());
            lotsspots[counter4]=zz;
            counter4++;
          }
     }

  // wh chooses ovals or rectangles once, with even odds, for all frames.
  boolean wh=false;
  if (Math.random()>0.5) {
      wh=true;
  }
  
        // q runs from 0 to nrimg inclusive, so nrimg+1 frames are written, and q and nrimg set
        // doStep's paint chance.
        for (int q=0;q<=nrimg;q++) {
            int count=0;
            // Cells lie between adjacent borders, giving (rows-1) squared cells, and count walks
            // lotsspots in the same row-major order it was filled.
            for (int r=0;r<rows-1;r++) {
                 for (int r1=0;r1<number-1;r1++) {
            
                int ss=lotsspots2[r1];
                int ss2=lotsspots2[r1+1];
                
                int ss3=lotsspots3[r];
                int ss4=lotsspots3[r+1];
                    // og still holds the previous frame here, so the orange is painted on top of
                    // it.
                    doStep(ss,ss2,ss3,ss4,lotsspots[count],q,nrimg,og,count,((rows-1)*(rows-1)),wh);
                count++;
                }
            }
            
            // copy the pixels of the first image wherever a cell has been painted orange
            DataBufferInt dest = (DataBufferInt)offscreenImg.getRaster().getDataBuffer();
            int[] destPixels=dest.getData();
            int[] pixels2=new int[nwidth*nheight];
            int loop=0;
             for (int a=0;a<nwidth;a++) {
                for (int b=0;b<nheight;b++) {
                  pixels2[loop]=originalPixels[a][b];
                  {
                     int rgb=Color.orange.getRGB();
                     if (destPixels[loop]==rgb) {
                      // Copied cells stay in copyrooster across frames, so the switched area only
                      // grows while each frame draws fresh random cells.
                      copyrooster[a][b]=pixels2[loop];   
                     }
                  loop++;
                }
                }
            }
             updateCopyGrid();   
            img=this.createImage(new MemoryImageSource(nwidth, nheight, pixels, 0, nwidth));
            
            // Drawing the rebuilt image over og covers the orange paint before the frame is saved.
            og.drawImage(img,0,0,this);
            // From q=nrimg-2 on, the last three frames show the resized filepref2 picture whole,
            // and the first two frames show the resized filepref picture; when both tests hold,
            // the filepref picture wins because it is drawn later.
            if (q>=nrimg-2) {
                og.drawImage(memimg2_old,0,0,this);
            }
              if (q<2) {
                og.drawImage(memimg_old,0,0,this);
            }
           
                // An existing file of the same name is overwritten, and write errors are printed.
                File f1x = new File(fileName+"."+(maincounter+q)+".jpg");
                
                try {
                ImageIO.write(offscreenImg, "jpg", f1x);
                } catch(Exception e) {
                    System.out.println("Fout in:"+e.toString());
                }

        }
        } catch(Exception efs) {
            // A failure in grid setup or in any frame stops all remaining frames; the message is
            // printed and the constructor returns normally.
            System.out.println("Fout in:"+efs.toString());
        }
    
  }

/**
 * Finds numbered frame runs around both inputs and resizes them in place. Then, for each of
 * nrOfImg passes, it loads a frame pair through init and writes a picture of fifteen random walks;
 * argint is not read.
 */
ImageRectangles(String filepref,String filepref2,int nrimg,String filename,String filenameout,int argStart,int argEnd,int nwidth,int nheight,int argint) throws Exception {
     
    try {
    
   int oldWidth = nwidth;
   int oldHeight = nheight;
   // As in the nine-argument constructor, both inputs are first resized and rewritten as JPEG in
   // place.
   Image scaledimage=resize(ImageIO.read(new File(filepref)),oldWidth,oldHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage offscreenImg=new BufferedImage(oldWidth,oldHeight,BufferedImage.TYPE_INT_RGB);
            Graphics og=offscreenImg.createGraphics();
            og.drawImage(scaledimage,0, 0, this); 
            try {
           
               writeJPEG(offscreenImg,filepref);
                } catch(Exception e) {
                    System.out.println("Fout in:"+e.toString());
                }
 } catch(Exception e) {} 
try {
   int oldWidth = nwidth;
   int oldHeight = nheight;
   Image scaledimage=resize(ImageIO.read(new File(filepref2)),oldWidth,oldHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage offscreenImg=new BufferedImage(oldWidth,oldHeight,BufferedImage.TYPE_INT_RGB);
            Graphics og=offscreenImg.createGraphics();
            og.drawImage(scaledimage,0, 0, this); 
            try {
           
               writeJPEG(offscreenImg,filepref2);
                } catch(Exception e) {
                    System.out.println("Fout in:"+e.toString());
                }
 } catch(Exception e) {} 
          
  nrOfImg=nrimg;
 fileName=filename;
 int ff2=0;
 // find the numbered frame sequence the first image belongs to
 int startA=-1;
 int endA=-1;
 String prefix="";
 // Tries every start d of the text before the last four characters, longest last, so the final
 // successful parse covers the whole trailing digit run (parseInt also accepts a leading sign).
 // For shot17.jpg, d gives 7 with prefix shot1, then 17 with prefix shot, then fails on t17,
 // leaving prefix shot and startA 17.
 for (int d=filepref.length()-4;d>-1;d--) {
     String ssr=filepref.substring(d, filepref.length()-4);
     try {
         startA=Integer.parseInt(ssr);
         prefix=filepref.substring(0,d);
         int lastFound=-1;
         
         boolean stay=true;
         int ppp=0;
         // Counts consecutive existing files from prefix plus startA upward; endA is one past the
         // last one, so startA equal to endA means none exists.
         while (stay==true) {
             if (new File(prefix+(startA+ppp)+".jpg").exists()) {
                 ppp++;
             } else {
                 stay=false;
             }
         }
             
         endA=startA+ppp;
         if (filepref.length()-4==d) {
         }
     } catch(Exception yt) {}
 }
 System.out.println("Pref:"+prefix+" start:"+startA+" end"+endA);
 // find the numbered frame sequence the second image belongs to
 int startB=-1;
 int endB=-1;
 String prefix2="";
 // Same search for the second input; a name with no digits before the suffix leaves startB and
 // endB at -1 and prefix2 empty.
 for (int d=filepref2.length()-4;d>-1;d--) {
     String ssr=filepref2.substring(d, filepref2.length()-4);
     try {
         startB=Integer.parseInt(ssr);
         prefix2=filepref2.substring(0,d);
         int lastFound=-1;
         
         boolean stay=true;
         int ppp=0;
         while (stay==true) {
             if (new File(prefix2+(startB+ppp)+".jpg").exists()) {
                 ppp++;
             } else {
                 stay=false;
             }
         }
             
         endB=startB+ppp;
         if (filepref2.length()-4==d) {
         }
     } catch(Exception yt) {}
 }
 System.out.println("Pref2:"+prefix2+" start2:"+startB+" end"+endB);
 
 // resize all frames of both sequences
  if (startA!=endA||!filepref2.substring(filepref2.length()-3,filepref2.length()).equals("jpg")) {
     int startat=1;
     for (int q=startA;q<endA;q++) {
    NumberFormat formatter = new DecimalFormat(filenameout);
    String s = formatter.format(startat+argEnd);
    String s1 = formatter.format(startat+argStart);
    String s2=filepref2;
    String s3=filepref;
    int argumentRot=1;
    
    try {
            // Each frame of run A is scaled to nwidth by nheight and overwritten; a failure is
            // printed and the next frame is tried.
            Image scaledimage=resize(ImageIO.read(new File(prefix+""+q+".jpg")),nwidth,nheight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            System.out.println("Resizing.."+prefix+""+q+".jpg"); 
            BufferedImage offscreenImg=new BufferedImage(nwidth,nheight,BufferedImage.TYPE_INT_RGB);
            Graphics og=offscreenImg.createGraphics();
            og.drawImage(scaledimage,0, 0, this); 
            try {
           
               writeJPEG(offscreenImg,prefix+q+".jpg");
                } catch(Exception e) {
                    System.out.println("Fout in:"+e.toString());
                }
         } catch(Exception ffr) {
             System.out.println("Fout in:"+ffr.toString());
         }
      }   
     for (int q=startB;q<endB;q++) {
    NumberFormat formatter = new DecimalFormat(filenameout);
    String s = formatter.format(startat+argEnd);
    String s1 = formatter.format(startat+argStart);
    String s2=filepref2;
    String s3=filepref;
    int argumentRot=1;
    
    try {
            Image scaledimage=resize(ImageIO.read(new File(prefix2+""+q+".jpg")),nwidth,nheight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            System.out.println("Resizing.."+prefix2+""+q+".jpg"); 
            BufferedImage offscreenImg=new BufferedImage(nwidth,nheight,BufferedImage.TYPE_INT_RGB);
            Graphics og=offscreenImg.createGraphics();
            og.drawImage(scaledimage,0, 0, this); 
            // For run B a write failure reaches the surrounding catch instead, with the same
            // printed result.
            writeJPEG(offscreenImg,prefix2+q+".jpg");
         } catch(Exception ffr) {
             System.out.println("Fout in:"+ffr.toString());
         }
      }   
 }
    
 
  try {
    // One pass per requested image; any exception, such as an IIOException for a missing file,
    // ends all remaining passes silently through the outer catch.
    for (int gmf=0;gmf<this.nrOfImg;gmf++) {
   // Without a jpg suffix, both frame names come from the pattern filenameout applied to
   // gmf+argEnd: pattern 0000 with argEnd 5 and gmf 2 gives filepref0007.jpg and
   // filepref20007.jpg.
   if (!filepref2.substring(filepref2.length()-3,filepref2.length()).equals("jpg")) {
        NumberFormat formatter = new DecimalFormat(filenameout);
        String s = formatter.format(gmf+argEnd);
        s=filepref2+s+".jpg";
        File f2 = new File(s);
        String s0 = formatter.format(gmf+argEnd);
        s0=filepref+s0+".jpg";
        File f1 = new File(s0);
        memimg2=ImageIO.read(f2);
        memimg=ImageIO.read(f1);
        this.init(memimg2,memimg);
    } else {
        // With a jpg suffix, frame startB+gmf of run B is used if it exists, and otherwise the
        // second input itself; run A works the same way, and the unconditional reads before each
        // test are replaced right after.
        memimg2=ImageIO.read(new File(filepref2));
        memimg=ImageIO.read(new File(filepref));
          File file2=new File(prefix2+""+(startB+gmf)+".jpg");
      if(file2.exists()) {
          memimg2=ImageIO.read(file2);
      } else {
          memimg2=ImageIO.read(new File(filepref2));
      }
      
          memimg=ImageIO.read(new File(filepref));
          File file1=new File(prefix+""+(startA+gmf)+".jpg");
      if(file1.exists()) {
          memimg=ImageIO.read(file1);
      } else {
          memimg=ImageIO.read(new File(filepref));
      }
          int wi=memimg.getWidth(null);
        int he=memimg.getHeight(null);
        BufferedImage offscreenImg2=new BufferedImage(wi,he,BufferedImage.TYPE_INT_RGB);
        Graphics og2=offscreenImg2.createGraphics();
        og2.drawImage(memimg2,0, 0, this); 
        
        // The second picture is scaled to the first picture's size, so init gets two images of
        // equal dimensions.
        memimg2=resize(ImageIO.read(file2.exists()?file2:new File(filepref2)),wi,he,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    }
    // In the non-jpg branch init already ran with the same pair, so it runs twice there.
    this.init(memimg2,memimg);
    
       // random walks from the centre until each path reaches the border
       int c=15;
       // All fifteen paths start from one shared DoublePoint at the centre of the inherited width
       // and height.
       Vector[] vecs=new Vector[c];
       DoublePoint dp=new DoublePoint(width/2,height/2);
       double[] slopex=new double[c];
       double[] slopey=new double[c];
       for (int n=0;n<c;n++) {
          Vector myvec=new Vector();
          myvec.addElement(dp);
          vecs[n]=myvec;
          // Each path gets its own bias: y steps +1 with chance 1-slopey and x steps +1 with
          // chance 1-slopex, so a slope near 0 pushes toward larger coordinates.
          slopex[n]=Math.random();
          slopey[n]=Math.random();
       }
       for (int n=0;n<c;n++) {
           boolean allowed=false;
           while (allowed==false) {
               Vector myvecX=vecs[n];
               DoublePoint dpp=(DoublePoint)myvecX.lastElement();
               int a1=(int)dpp.x;
               int b1=(int)dpp.y;
               // Every step moves one unit on both axes, so a path cannot jump past 0, width or
               // height and stops exactly on reaching one of them; the walk has no step limit.
               if ((a1!=0)&&(a1!=width)&&(b1!=0)&&(b1!=height)) {
                  if (Math.random()>slopey[n]) {
                     b1++;
                  } else {
                     b1--;
                  }
                   
                  if (Math.random()>slopex[n]) {
                     a1++;
                  } else {
                     a1--;
                  }
           
                  DoublePoint dg=new DoublePoint(a1,b1);
                  myvecX.addElement(dg);
               } else {
                  allowed=true;
               }
           
           }
       }
       // A new TYPE_INT_RGB buffer starts black, so the output shows red 2 by 2 dots on black;
       // dots at x=width or y=height fall outside and are clipped.
       BufferedImage offscreenpath=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
       Graphics ogpath=offscreenpath.createGraphics();
       
       for (int n=0;n<c;n++) {
           Vector thevec=vecs[n];
           System.out.println("size"+thevec.size());
           for (int m=0;m<thevec.size();m++) {
               DoublePoint dgg=(DoublePoint)thevec.elementAt(m);
               int a1=(int)dgg.x;
               int b1=(int)dgg.y;
               ogpath.setColor(Color.red);
               ogpath.fillRect(a1,b1,2,2);
           }
       }
      
        // The name is numbered by gmf from maincounter+argStart, so every pass writes its own
        // file.
        File f1x=new File(fileName+"."+(maincounter+argStart+gmf)+".jpg");
        try {
        // Write failures are ignored without a message.
        ImageIO.write(offscreenpath, "jpg", f1x);
        } catch(Exception esd) {}

    }
  } catch(Exception e) {}
    
  }

}
