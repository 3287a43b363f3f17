/*
 * Builds an animation in which a second image grows from a small size to full size over a first
 * image, its top-left corner moving along points from a closed Bezier curve. main turns
 * command-line arguments into control points and calls the constructor, which does all the work.
 * The constructor first rescales both source files on disk, then loads the images (single files,
 * or numbered frame sequences when img2 does not end in "jpg"). It hands them to the inherited
 * init and writes nr composite frames as fileName.N.jpg, recording each File in files. The
 * inherited memimg and memimg2 fields carry the images between these steps.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageToImageToCenter extends ImageBaseCanvas {

	String strImg1;
	String strImg2;
	
	/**
	 * Expected arguments: img1, img2, frame count nr, output base name, a DecimalFormat pattern,
	 * val1, val2, numberOfFrames, dim1, dim2, then x y pairs from index 10 onward.
	 */
	public static void main(String args[]) {
		new BezierCurve();
		Vector intColor=new Vector(),colors=new Vector();

		int x=0;
		int y=0;
		
		
		BezierCurve bz=new BezierCurve();
				
		Vector coss=null;
		
		Vector points=new Vector();
		
		double x1,y1;
		{
			int wx=10;
			// The bound args.length-1 drops an unpaired trailing value, so 10 12 20 7 5 yields two
			// points and ignores the 5.
			while(wx<args.length-1) {
				x1=0+ Integer.parseInt(args[wx]);
				y1=0+ Integer.parseInt(args[wx+1]);
				points.addElement(new DoublePoint(x1,y1));
				wx+=2;
			}
		}
		{
			// Precision here falls in roughly 28.51 to 28.76 before the open curve is calculated.
			bz.precision=28.5121+0.252253*Math.random();
			coss=bz.calculate(points);
		}
		double ycurrent=0,yprev=0;
		int nrCoss=0;
		// Counts how often y changes between consecutive points, excluding the last point; a
		// leading y of 0 is not counted because yprev starts at 0.
		for(int z=0;z<coss.size()-1;z++){
			ycurrent=((DoublePoint)coss.elementAt(z)).y;
			if(ycurrent!=yprev) {
				yprev=ycurrent;
				nrCoss++;
			}
		}
		
		new ImageToImageToCenter(args[0],args[1],Integer.parseInt(args[2]),args[3],bz,points,args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8]),Integer.parseInt(args[9]));
	}
			
	/**
	 * Uses the first JPG writer ImageIO offers, with quality 0.95; if none exists nothing is
	 * written and no error is raised. The finally block closes the stream and disposes the writer
	 * even when writing fails.
	 */
	static public void writeJPEG(BufferedImage img, String file) throws IOException {
		  Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
		  if (iter.hasNext()) {
		    ImageWriter writer = (ImageWriter) iter.next();
		    ImageWriteParam iwp = writer.getDefaultWriteParam();
		    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		    iwp.setCompressionQuality(0.95f);
		    File f = new File(file);
		    FileImageOutputStream output = new FileImageOutputStream(f);
		    try {
		      writer.setOutput(output);
		      IIOImage image = new IIOImage(img, null, null);
		      writer.write(null,image, iwp);
		    } finally {
		      output.close();
		      writer.dispose();
		    }
		  }
	}

	Vector files=new Vector();
	int nrOfImg=0;
	int wx=0;
	String fileName="avg";
	ImageToImageToCenter(String img1, String img2, int nr,String filename,BezierCurve bz2,Vector points,String format,int val1,int val2,int numberOfFrames,int dim1,int dim2) {
   Image startImg=null;
       // Overwrites img1 on disk with a dim1 by dim2 JPEG; startImg keeps the same scaled image
       // for the first frames. Any failure is swallowed.
       try{
	   Image i2 = resize(ImageIO.read(new File(img1)),dim1,dim2,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	   startImg=resize(ImageIO.read(new File(img1)),dim1,dim2,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	   BufferedImage j=new BufferedImage(dim1,dim2,BufferedImage.TYPE_INT_RGB);
	   Graphics g=j.createGraphics();
	   g.drawImage(i2,0,0,this);
	   try {
	     writeJPEG(j,img1);
	   }catch(Exception e){System.out.println("Fout in:"+e.toString());}
       }catch(Exception  e){
       }
	   
	       try{
       	   Image i2 = resize(ImageIO.read(new File(img2)),dim1,dim2,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
           BufferedImage j=new BufferedImage(dim1,dim2,BufferedImage.TYPE_INT_RGB);
           Graphics g=j.createGraphics();
           g.drawImage(i2,0,0,this);
          try {
	    // PNG files for img2 keep their original content; a name shorter than three characters
	    // throws here and is silently caught.
	    String suffix= img2.substring(img2.length()-3,img2.length());
	    if(!suffix.equals("png"))
                writeJPEG(j,img2);
          }catch(Exception e){System.out.println("Fout in:"+e.toString());}
       }catch(Exception e){ 
		}
		
     try{
       memimg2 = ImageIO.read(new File(img2));
       
       memimg = ImageIO.read(new File(img1));
       
       int w=memimg.getWidth(null);
       int h=memimg.getHeight(null);
       
       // Draws img1, then img2 scaled to img1's size on top, and saves the result over img2, so
       // later reads of img2 match img1's dimensions.
       BufferedImage t=new BufferedImage(memimg.getWidth(null),memimg.getHeight(null),BufferedImage.TYPE_INT_RGB);
              Graphics g=t.createGraphics();
              g.drawImage(memimg,0,0,this);
        
              memimg2=resize(ImageIO.read(new File(img2)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

              g.drawImage(memimg2,0,0,this);
                 try {
                           ImageIO.write(t,"jpg",new File(img2));
                }catch(Exception e){System.out.println("Fout in:"+e.toString());}
                
     }catch(Exception e){}
       this.nrOfImg=nr;
       this.fileName=filename;
       	
  try{
    String suffix= img2.substring(img2.length()-3,img2.length());
    // Sequence mode: offSet 1 makes the first frames read match the loop's first number kk+val.
    // For example, pattern "000" with val1 4 reads img1 + "005.jpg".
    if(!suffix.equals("jpg")) {
    
    	int offSet=1;
    	NumberFormat frmt=new DecimalFormat(format);
    	String scount2=frmt.format(offSet+val2);
    	String scount1=frmt.format(offSet+val1);
    
    	String name2=img2+scount2+".jpg";
    	String name1=img1+scount1+".jpg";
    	File tmp1=new File(name2);
    	File tmp2=new File(name1);
    	memimg2=ImageIO.read(tmp1);
    	memimg=ImageIO.read(tmp2);
    	
    }else{
    	memimg2 = ImageIO.read(new File(img1));
    	memimg = ImageIO.read(new File(img2));
          memimg2=ImageIO.read(new File(img2));
          memimg = ImageIO.read(new File(img1));
    int w=memimg.getWidth(null);
    int h=memimg.getHeight(null);
    BufferedImage t=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
           Graphics g=t.createGraphics();
           g.drawImage(memimg2,0,0,this);
             
           memimg2=resize(ImageIO.read(new File(img2)),w,h,null);
    }
       init(memimg,memimg2);
       	
       	// Any exception from here on ends frame generation; its stack trace is printed.
       	bz2.precision=Math.random();
       	
	// The loop indexes coss directly, so an empty result throws and ends generation; nr of 0
	// produces no frames.
	Vector coss=bz2.calculateClosed(points,dim1,dim2);
	
	for(int kk=1;kk<=nr;kk++){
		width=memimg.getWidth(null);
		height=memimg.getHeight(null);

    		// For a 640 by 480 image, nr 10 and 100 curve points: sizes is 10, size 64 and psh 48.
    		// Frame 3 then uses curve index 20 and a 192 by 144 overlay.
    		double sizes=(double)coss.size()/(double)nr;
    		double size=(double)width/(double)nr;
    		double psh=(double)height/(double)nr;
		BufferedImage img_oldb=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		Graphics gb=img_oldb.createGraphics();
		BufferedImage img_newb=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		Graphics gb2=img_newb.createGraphics();
		
		Image img_old=createImage(new MemoryImageSource(width,height,pixels,0,width));
		Image img_new=createImage(new MemoryImageSource(width,height,pixels2,0,width));
		gb.drawImage(memimg,0,0,this);
		gb2.drawImage(memimg2,0,0,this);
		int wid=(int) (((double)kk)*size);
		double ratio=height/width;
	    	int hi=(int) (((double)kk)*psh);
		
		DoublePoint p1=(DoublePoint)coss.elementAt((int) (sizes*((double)(kk-1))));
		DoublePoint p2=(DoublePoint)coss.elementAt((int) (sizes*((double)(kk-1))));
		// The last two frames (kk = nr-1 and nr), or the only one when nr is 1, use the final
		// curve point at full size.
		if(kk+1>=nr){
			p1=(DoublePoint)coss.elementAt(coss.size()-1);
			p2=(DoublePoint)coss.elementAt(coss.size()-1);
			wid=width;hi=height;
		}
				
			gb.setColor(Color.red);

			{	
				// fileName.jpg is rewritten every iteration with the plain background, before the
				// overlay is drawn.
				File f=new File(""+fileName+".jpg");
				File fin=null;
				BufferedImage tmpi=null;
				File fin2=null;
				try {
					ImageIO.write(img_oldb,"jpg",f);
				}catch(IOException e){
					e.printStackTrace();
				}
				try {
					
					NumberFormat frmt=new DecimalFormat(format);
					String scount=frmt.format(kk+val1);
					String scount2=frmt.format(kk+val2);
					
					String suffix2= img2.substring(img2.length()-3,img2.length());
				    	// In single-file mode the overlay is always img2 as saved earlier.
				    	// Otherwise it is img2's frame numbered kk+val2, and the background for
				    	// init is img1's frame numbered kk+val1.
				    	if(suffix2.equals("jpg")) {
						memimg2=ImageIO.read(new File(img1));
						memimg=ImageIO.read(new File(img2));
				    	
						memimg2=ImageIO.read(new File(img2));
				          	memimg = ImageIO.read(new File(img1));
						int w=memimg.getWidth(null);
						int h=memimg.getHeight(null);
						BufferedImage t=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
				    		Graphics g=t.createGraphics();
				    		g.drawImage(memimg2,0,0,this);
				    		
				    		tmpi=ImageIO.read(new File(img2));
						resize(tmpi,w,h,null);
					}else{
					
						fin=new File(img2+scount2+".jpg");
						tmpi=ImageIO.read(fin);
						fin2=new File(img1+scount+".jpg");
						ImageIO.read(fin);
						memimg=ImageIO.read(fin2);
						init(memimg,memimg2);
					}
					
				}catch(IOException e){e.printStackTrace();}
				
				// Guards against a zero-size scale when width or height is smaller than nr, as 5 /
				// 10 * 1 truncates to 0.
				if(wid==0) {wid=1;hi=1;}
				
				Image i3=resize(tmpi,wid,hi,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				gb.drawImage(i3,(int)p2.x,(int)p2.y,null);
				// The first two frames are covered from the origin by the scaled start image.
				if(kk<3)
					gb.drawImage(startImg,0,0,null);

				// The file number comes from the counter, not kk, so names keep increasing across
				// frames.
				File f2=new File(""+fileName+"."+maincounter+".jpg");
				files.addElement(f2);
				maincounter++;
				
				try {
					ImageIO.write(img_oldb,"jpg",f2);
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		
		
	}

    }catch(Exception e){e.printStackTrace();}
	}//eof construct..
	/**
	 * Always returns null here.
	 */
	public Image getCombinedImage(double v) {
		return null;
	}
	
	/**
	 * Renders an image to a buffered image with a default image type of BufferedImage.TYPE_INT_RGB
	 */
	int colcounter=0;
	private static final int DEFAULT_IMAGE_TYPE = BufferedImage.TYPE_INT_RGB;

	@Override
	public BufferedImage bufferImage(Image img) {
	    return bufferImage(img,DEFAULT_IMAGE_TYPE);
	}
	
	@Override
	public BufferedImage bufferImage(Image img, int imageType) {
	    BufferedImage bimg = new BufferedImage(img.getWidth(null), img.getHeight(null), imageType);
	    bimg.createGraphics().drawImage(img, null, null);
	    waitForImage(bimg);
	    return bimg;
	}

	/**
	 * Flags shared between waitForImage and its two observers; they are held in an object because
	 * the anonymous classes can only capture a final local.
	 */
	class ImageLoadStatus {
	    public boolean widthDone = false;
	    public boolean heightDone = false;
	}
		
	/**
	 * Waits until the image reports its width or height as available.
	 */
	private void waitForImage(BufferedImage bimg) {
    	    final ImageLoadStatus imageLoadStatus = new ImageLoadStatus();
            int h = bimg.getHeight(new ImageObserver() {
              @Override
              public boolean imageUpdate(Image img, int infoflags,int x, int y, int w, int h) {
                // Only an infoflags value exactly equal to ALLBITS counts as done; combined flags
                // do not.
                if (infoflags == ImageObserver.ALLBITS) {
                  imageLoadStatus.heightDone = true;
                  return true;
                }
                return false;
              }
            });
            if (h >= 0) imageLoadStatus.heightDone = true;
            int w = bimg.getWidth(new ImageObserver() {
              @Override
              public boolean imageUpdate(Image img, int infoflags,int x, int y, int w, int h) {
                if (infoflags == ImageObserver.ALLBITS) {
                  imageLoadStatus.widthDone = true;
                  return true;
                }
                return false;
              }
            });
            if (w >= 0) imageLoadStatus.widthDone = true;
	    // The loop ends once either dimension is known, checking every 300 ms; an interrupt is
	    // ignored and waiting continues.
	    while (!imageLoadStatus.widthDone && !imageLoadStatus.heightDone) {
	      try {
	        Thread.sleep(300);
	      } catch (InterruptedException e) {}
        }
        
    } 
}//eof application.
