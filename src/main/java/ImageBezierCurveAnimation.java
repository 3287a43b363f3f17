/*
 * Produces a numbered series of JPEG frames that move from one image to another through a mask,
 * all within the constructor, which main runs once when given exactly eight arguments. Both input
 * images are scaled with resize and written back over their own files, then a mask is loaded from
 * the mask folder or drawn at random from filled Bezier outlines and saved to toPrefix. The mask
 * becomes the field grids grids and gridsempty, where nonzero marks the mask's black pixels. The
 * Eroder steps and a series of erosion passes over gridsempty then paint temporary frames from the
 * start and end images. Those temporary files are sampled down to speed output frames and then
 * deleted.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Extends Canvas so the instance can act as the ImageObserver for drawImage and as the component
 * for MediaTracker and createImage.
 */
public class ImageBezierCurveAnimation extends Canvas
{

	public static void main(String[] args)
	{

		
		// Width and height are parsed before the length check, so fewer than five arguments throw
		// here. Only exactly eight arguments produce output, and the loop runs once with i equal
		// to 1, which offsets the temporary file numbers.
		int width=Integer.parseInt(args[3]);
		int height=Integer.parseInt(args[4]);
		
		int max=args.length;
		
		if(max==8)
		{
			for(int i=1; i>0; i--)
			{
				ImageBezierCurveAnimation snake=new ImageBezierCurveAnimation(args[0],args[1],Integer.parseInt(args[2]),width,height,args[5],new Vector(),i,Integer.parseInt(args[6]),Integer.parseInt(args[7]));	
			}
		}
		
		if(max==7)
		{
			for(int i=1; i>0; i--)
			{
			}
		}
		 	
	}
	
	String strImg1;
	String strImg2;
	Vector files=new Vector();
	int nrOfImg=0;
	/**
	 * Reset to 0 before the Eroder frames, so it only counts frames within one phase.
	 */
	int fcount=0;
	
	String fileName="avg";
	int widthv;
	int heightv;
	/**
	 * Indexed [x][y]. After the mask is loaded, -1 (white RGB) marks black mask pixels and 0 marks
	 * the rest, and painting zeroes more cells.
	 */
	int[][] grids;

	/**
	 * Reassigned at each Eroder step, so afterwards it holds the last step's grid followed by one
	 * entry per erosion pass.
	 */
	Vector store=new Vector();

	//nearest neighbour scaling of the source image to width x height
	public Image resize(BufferedImage image,int width,int height,Object hint)
	{
		if(image==null)
		{
			throw new NullPointerException("source image is NULL!");
		}
		// Only the case where both sizes are non-positive is rejected here.
		if(width<=0 && height<=0)
		{
			throw new IllegalArgumentException("destination width & height are both <=0!");
		}
		int sourceWidth=image.getWidth();
		int sourceHeight=image.getHeight();
		// Source pixels per destination pixel: a 200x100 source scaled to 100x100 gives scaleX 2.0
		// and scaleY 1.0.
		double scaleX=(double)sourceWidth/width;
		double scaleY=(double)sourceHeight/height;
		int[] scaled=new int[height*width];
		for(int k=0; k<height*width; k++)
		{
		}
		int[] pixels=new int[image.getWidth()*image.getHeight()];
		MemoryImageSource source=null;
		try
		{
			MediaTracker tracker=new MediaTracker(this);
			tracker.addImage(image,1);
			try
			{
				// Waits up to ten seconds for the image. An interrupt is ignored and the code goes
				// on.
				tracker.waitForID(1,10000L);
			}
			catch(InterruptedException e)
			{
			}
			int[][] sourceGrid=new int[image.getHeight()][image.getWidth()];
			source=new MemoryImageSource(width,height,scaled,0,width);
			source.setAnimated(true);
			// Grabs the source row by row, so pixels[y*sourceWidth+x] is pixel (x,y), the same
			// order the counter below walks.
			new PixelGrabber(image,0,0,image.getWidth(),image.getHeight(),pixels,0,image.getWidth()).grabPixels();
			int counter=0;
			for(double y=0.0; y<image.getHeight(); y+=1.0)
			{
				for(double x=0.0; x<image.getWidth(); x+=1.0)
				{
					Color color=new Color(pixels[counter]);
					sourceGrid[(int)y][(int)x]=color.getRGB();
					counter++;
				}
			}
			int counterScaled=0;
			for(double y=0.0; y<height; y+=1.0)
			{
				for(double x=0.0; x<width; x+=1.0)
				{
					// Destination (x,y) takes source ((int)(scaleX*x),(int)(scaleY*y)); with
					// scaleX 2.0, destination x 3 reads source x 6. Because x stays below the
					// destination size, the index stays below the source size.
					scaled[counterScaled]=new Color(sourceGrid[(int)(scaleY*y)][(int)(scaleX*x)]).getRGB();
					counterScaled++;
				}
			}
		}
		catch(InterruptedException e)
		{
		}
		new MemoryImageSource(width,height,scaled,0,width);
		return createImage(source);
	}

	//image1 is the start image; image2 is the end image; speed is the number of frames written out; goOut is the mask number, -1 generates a random mask
	ImageBezierCurveAnimation(String image1,String image2,int nrOfImg,int width,int height,String toPrefix,Vector files,int i,int speed,int goOut)
	{
		System.out.println(" ");

		//resize image 1 and 2
		Image org = null;
		try {
			BufferedImage image = ImageIO.read(new File(image1) );

			// Each image is scaled and written back as a JPEG over its own input file, so later
			// reads of image1 and image2 return the width x height versions.
			Image out = resize(ImageIO.read(new File(image1)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			
			BufferedImage scaled = new BufferedImage(width,height,image.TYPE_INT_RGB);
			Graphics2D g2d = scaled.createGraphics();
			g2d.drawImage( out, 0, 0, this);
			
			try {
				ImageIO.write(scaled, "jpg", new File(image1));
			} catch (Exception e1) {
				System.out.println("Fout in 3:"+e1.toString());
			}
			ImageIO.read(new File(image1));
			
			Image outsec =resize(ImageIO.read(new File(image2)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			// org keeps the scaled end image, which the final loop draws over the first two output
			// frames.
			org=outsec;
			BufferedImage scaledsec = new BufferedImage(width,height,image.TYPE_INT_RGB);
			Graphics2D g2dsec = scaledsec.createGraphics();

			g2dsec.drawImage( outsec, 0, 0, this);
			try {
				ImageIO.write(scaledsec, "jpg", new File(image2));
			} catch (Exception e1) {
				System.out.println("Fout in1:"+e1.toString());
			}
		} catch (Exception e1) {
			
			// A failure is only printed, and the code goes on with the files as they are.
			System.out.println("Fout in2:"+e1.toString());
		}
		
		
		// Holds the end image's pixels as [x][y]. The fill assumes image2 now has exactly width x
		// height pixels, as written above.
		int[][] org2=new int[width][height];
		try {
		Image img=ImageIO.read(new File(image2));	
		int W = img.getWidth(null);
        int H = img.getHeight(null);
        int[] pixels = new int[W * H];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, W, H, pixels, 0, W);
        try {
        pg.grabPixels();
         } catch (InterruptedException e) {
         System.out.println(e);
         }
        int counterimage=0;	
			for(int o=0; o<height; o++) 
			{
			for(int p=0; p<width; p++) 
			 {
				 org2[p][o]=pixels[counterimage];
				 counterimage++;
			 }
			 }

        
        Image imgM=null;
        //load mask
        if(goOut!=-1)
        try {
      	   // If the mask cannot be read, imgM stays null, and the imgM call after this block
      	   // throws; the outer catch prints that and returns.
      	   imgM=resize(ImageIO.read(new File("mask/"+goOut+".gif")),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      	   
		} catch (Exception e) {
			
		} 
        
		//generate a random mask and save it to the toPrefix file
		if(goOut==-1)
		{
		// A new TYPE_INT_RGB image starts all black, so the mask is black except where gray shapes
		// are painted below.
		BufferedImage imageM=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
       
		Graphics2D g2dM=imageM.createGraphics();

		Vector triangles[]=new Vector[5];
		for(int t=0; t<8; t++)
		{
		//generate a triangle to be a basic fill of the snake
		Vector triangle=new Vector();
		
		int x1=(int)(width*Math.random());
		int y1=(int)(height*Math.random());
		
		int x2=(int)(width*Math.random());
		int y2=(int)(height*Math.random());
		
		triangle.addElement(new DoublePoint(x1,y1));
		
		//generate a curve with n points
		Vector curvepoints=new Vector();
		for(int b=1; b<(4); b++)
		{
			int xx=(int)(width*Math.random());
			int yy=(int)(height*Math.random());
			
			DoublePoint one=new DoublePoint(xx,yy);
			DoublePoint two=new DoublePoint(xx+10,yy);
			 
			triangle.addElement(one);
		}
		
		triangle.addElement(new DoublePoint(x2,y2));
		
		// The outline now holds a random start, three random points and a random end. It then
		// repeats the third random point and the start, giving seven points.
		DoublePoint kll=(DoublePoint)triangle.elementAt(triangle.size()-2);
		DoublePoint kll2=(DoublePoint)triangle.elementAt(0);
		triangle.addElement(kll);
		triangle.addElement(kll2);
		
		///add bezier curves
		for(int z=0; z<15; z+=5)
		{
			BezierCurve curve=new BezierCurve();
			Vector cp1=new Vector();
			cp1.addElement(triangle.elementAt(0));
						
			for(int i1=0; i1<triangle.size()-1; i1++)
			{
				DoublePoint current=(DoublePoint)triangle.elementAt(i1);
				DoublePoint newpoint=new DoublePoint(current.x+20+z,current.y);
				 cp1.addElement(newpoint);
			}
			
		cp1.addElement(triangle.elementAt(triangle.size()-2));
		
		//create a shape out of the curve points
		curve.precision=15.0;
		// calculate360 returns the curve as a Vector of DoublePoint. Its coordinates are truncated
		// to int for the polygon.
		Vector points=curve.calculate360(cp1);
		
		int[] xpoints=new int[points.size()];
		int[] ypoints=new int[points.size()];
		
		for(int i1=0; i1<points.size(); i1++)
		{
			DoublePoint current=(DoublePoint)points.elementAt(i1);
			xpoints[i1]=(int)current.x;
			ypoints[i1]=(int)current.y;
		}

		for(int i1=0; i1<points.size()-1; i1++)
		{
			DoublePoint current=(DoublePoint)points.elementAt(i1);
			DoublePoint current1=(DoublePoint)points.elementAt(i1+1);
			g2dM.setColor(new Color(128,128,128));
			g2dM.drawLine((int)current.x,(int)current.y,(int)current1.x,(int)current1.y);
		}

		g2dM.fillPolygon(xpoints,ypoints,points.size());
		}
		}
		
		
		//End generate mask
		    try {
		        // The random mask goes through the file and resize, so both branches give imgM the
		        // same width x height form.
		        ImageIO.write(imageM, "gif", new File(toPrefix));
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		    
	       imgM=resize(ImageIO.read(new File(toPrefix)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		    
		}
		imgM.getHeight(null);     
        imgM.getWidth(null);
        
        int[] pixelsGif = new int[width * height];
              
        grids=new int[width][height];
        gridsempty=new int[width][height];
        PixelGrabber pgGif = new PixelGrabber(imgM, 0, 0, width, height, pixelsGif, 0, width);
        try {
        pgGif.grabPixels();
         } catch (InterruptedException e) {
         System.out.println(e);
         }
        int counter=0;int counteri1=0;
        
     	for(int o=0; o<height; o++) 
		{
		for(int p=0; p<width; p++) 
		 {
			
			Color cz=new Color(pixelsGif[counter]);
			// Non-black pixels become 0 in both grids. Black pixels become 4 in gridsempty and
			// white RGB (-1) in grids.
			if(cz.getRGB()!=Color.black.getRGB())
				{gridsempty[p][o]=0;
                 grids[p][o]=0; 
				}
			else
			{
				gridsempty[p][o]=4;
	 			grids[p][o]=Color.white.getRGB(); 
			}
			counteri1++;
			counter++;
		 }
		 }
		
		} catch(Exception e)
		{
			System.out.println("Fout in4:"+e.toString());
			return;
		}

		// go becomes true during the first pass whenever width is at least 1, so the body runs
		// once.
		boolean go=false;
		Vector temp=new Vector();
		
		//do while there is no snake
		while(go==false)
		{


			Vector triangles[]=new Vector[1];
			
			Vector triangle=new Vector();
						
			int x1=(int)(width*Math.random());
			int y1=(int)(height*Math.random());
			
			int x2=(int)(width*Math.random());
			int y2=(int)(height*Math.random());
			
			triangle.addElement(new DoublePoint(x1,y1));
			
			//generate a curve with n points
			Vector curvepoints=new Vector();
			for(int b=1; b<(int)(3+(3*Math.random())); b++)
			{
				int xx=(int)(width*Math.random());
				int yy=(int)(height*Math.random());
				
				DoublePoint one=new DoublePoint(xx,yy);
				DoublePoint two=new DoublePoint(xx+10,yy);
				 
				triangle.addElement(one);
			}
			
			DoublePoint kll=(DoublePoint)triangle.elementAt(triangle.size()-2);
			DoublePoint kll2=(DoublePoint)triangle.elementAt(0);
			triangle.addElement(kll2);
			triangle.addElement(kll);

		// cod2 is the frame canvas; pixels keep their paint from earlier frames unless painted
		// again.
		BufferedImage cod2=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		
		Graphics2D g2d=cod2.createGraphics();
		g2d.setColor(Color.white);
		
		g2d.fillRect(0,0,width,height);
		
		
		//paint the mask grid to the image
		for(int i6=width-1; i6>1; i6--)
		{
			for(int j6=height-4; j6>1; j6--)
			{
		
				if(grids[i6][j6]!=0)
		 		{
		 			g2d.setColor(new Color(100,100,100));
		 			g2d.fillRect(i6,j6,1,1);
		 			
		 		}
				else
				{
					g2d.setColor(new Color(100,0,100));
		 			g2d.fillRect(i6,j6,1,1);
				}
			}
		}
		
		try {
			// Preview frames are numbered from 2000 and are not added to temp.
			ImageIO.write(cod2, "jpg",new File(toPrefix+"_"+(2000+fcount)+".jpg"));
			fcount++;
		} catch (IOException e) {
			e.printStackTrace();
		}

		boolean fits1=true;
		try {
			
			//is it empty 
			int counteriffalse=0;
			boolean empty=true;
			
			for(int g=2; g<width-2; g++)
			{
				for(int f=2; f<height-2; f++)
				{
					if(gridsempty[g][f]!=4)
					{
						maincounter++;
						int counterinner=0;
					}
				}
			}	
			
			maincounter=0;
			
			for(int g=0; g<width; g++)
			{
				for(int f=0; f<height; f++)
				{
					if(gridsempty[g][f]==0)
					{
						counteriffalse++;
					}
				}
				go=true;
			}	
			
			// Covers the preview with the start image, so the frames below begin from image1.
			g2d.drawImage(ImageIO.read(new File(image1)),0,0,this);
			
			
			}catch(Exception e1)
			{
				
			}
			
			if(go)
			{
				temp=new Vector();
			
			for(int o=0; o<width; o++)
			 {
			     for(int o1=height-2; o1<height; o1++)
			     {
			     }
			 }
			int [][]gridsorg2=gridsempty;
			fcount=0;
			
			if(go)
			{
				
			// For each of the getSteps() steps, getStep(l) gives an [x][y] grid. Its nonzero cells
			// are painted with the end image's colour, and its zero cells zero the same cell of
			// grids.
			Eroder p=new Eroder(grids,width,height);
			Vector fs=new Vector();
			
			for(int l=0; l<p.getSteps(); l++)
			{
			
			int[][] tosave=p.getStep(l);
			
			  store=new Vector();
			  for(int o=width-1; o>1; o--)
							{
								for(int o1=height-4; o1>1; o1--)
								{
									
								if(tosave[o][o1]!=0)
								{
									g2d.setColor(new Color(org2[o][o1]));
									g2d.fillRect(o,o1,1,1);
								}
								else{
								grids[o][o1]=0;
								}
						 		
								}
								
							}
			 
				try
				 {
					// Step l is numbered 1000-i+getSteps()-l, so with i 1 and ten steps, step 0 is
					// 1009 and step 9 is 1000. Since cod2 keeps earlier paint, each file shows
					// every step up to l.
					ImageIO.write(cod2, "jpg",new File(toPrefix+"_"+(1000-i+p.getSteps()-l)+".jpg"));
					fs.addElement(new File(toPrefix+"_"+(1000-i+p.getSteps()-l)+".jpg"));
					store.addElement(tosave);
					fcount++;
					}
					catch(IOException ioe)
					{
						ioe.printStackTrace();
					}
					
			}
			/////////////////
			boolean fileMirror=true;
			
			// Reversing fs makes temp start with the last step's file and end with step 0's.
			for(int l=fs.size()-1; l>=0; l--)
			{
				temp.addElement(fs.elementAt(l));
			}
		
			// Runs width/4 passes rounded up, giving 100 passes for width 400, and each pass
			// writes one frame.
			for(int l2=0; l2<width*0.25; l2++)
			{
			
			  int counters=0;
			  
			  try {
				  g2d.drawImage(ImageIO.read(new File(image1)),0,0,this);
			  } catch (Exception e) {
			  }
			
			//erode the mask from the left and paint it white
		for(int o=0; o<width; o++)
		 {
		     for(int o1=0; o1<height-3; o1++)
		     {
		    	 // A nonzero cell becomes 0 when the cell to its right, either right diagonal, or
		    	 // the cell below it is 0. Those cells are scanned later in this pass, so the zero
		    	 // region grows one pixel per pass toward lower x and upward. Columns 0-1, rows
		    	 // 0-1 and the last row never change.
		    	 if(gridsempty[o][o1]!=0)
				{
				int deepness=1;
				if(o+1<width && o-1>0)
				{
				if(o1+1<height && o1-1>0)
				{
				if(gridsempty[o+1][o1]==0 || gridsempty[o+1][o1+1]==0 || gridsempty[o+1][o1-1]==0
					|| gridsempty[o+1][o1-1]==0 || gridsempty[o][o1+1]==0 )
				{
					gridsempty[o][o1]=0;				
				}
				}
				}
				
				// Every cell nonzero before this check, including one just cleared, is painted
				// white, so the newly eroded edge shows white.
				g2d.setColor(Color.white);
			
				g2d.fillRect(o,o1,1,1);
				}
			else
			{
				grids[o][o1]=0;
			}
		 }
		 }
		 
		 //erode the mask from the right and paint it with the end image
		 for(int k=width-1; k>1; k--)
		 {
		     for(int kl=height-4; kl>1; kl--)
		     {
		    	// Mirrors the left pass. Scanning from high x, a nonzero cell clears when the cell
		    	// to its left, or either left diagonal, is 0, so the zero region grows one pixel
		    	// toward higher x per pass.
		    	if(gridsempty[k][kl]!=0)
				{
		    		int deepness=1;
		    		if(k+1<width && k-1>0)
					{
					if(kl+1<height && kl-1>0)
					{
					if(gridsempty[k-1][kl]==0 || gridsempty[k-1][kl+1]==0 || gridsempty[k-1][kl-1]==0)
					{
						gridsempty[k][kl]=0;				
					}
					}
					}
					
				// Overwrites the left pass's white on cells still nonzero after it. Cells cleared
				// in the left pass skip this branch and stay white.
				g2d.setColor(new Color(org2[k][kl]));
					g2d.fillRect(k,kl,1,1);
				}
				
				else
				grids[k][kl]=0;

		          }
		 }
			 
			 int[][] a= grids;

			  g2d=cod2.createGraphics();
					
					try {
						// Numbering continues after the Eroder frames: with i 1 and ten steps,
						// pass 0 is 1010.
						ImageIO.write(cod2, "jpg",new File(toPrefix+"_"+(1000-i+p.getSteps()+l2+1)+".jpg"));
						
						temp.addElement(new File(toPrefix+"_"+(1000-i+p.getSteps()+l2+1)+".jpg"));
						fcount++;
						store.addElement(gridsempty);
						} catch (IOException eioe) {
						eioe.printStackTrace();
					}
			  
			}//all files
			}
			}

		}
		
		// With 110 files and speed 22, mean is 5 and output frame b reads temp[5*b]. (int)(mean*b)
		// stays below temp.size() for every b below speed.
		double mean=temp.size()/(double)speed;
		
		for(int b=0; b<speed; b++)
		{
			try {
				BufferedImage im1=ImageIO.read((File)temp.elementAt((int)(mean*b)));
				
				BufferedImage newFile=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
				Graphics g=newFile.createGraphics();
				
				g.drawImage(im1,0,0,this);
				
				//draw the end image over the first frames
				if(b<2)
				g.drawImage(org,0,0,this);
				
				
				// Output frames are named toPrefix.1000.jpg, toPrefix.1001.jpg and so on.
				ImageIO.write(newFile, "jpg",new File(toPrefix+"."+(1000+b)+"."+"jpg"));
								  
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		//clean up temp files
		for(int b=0; b<temp.size(); b++)
		{
			((File)temp.elementAt(b)).delete();
		}
		
	}
	 
	 /**
	  * Grows cells equal to 1 into their 4-neighbours that are 0, in place, and returns the same
	  * array. New cells are marked 2 and only become 1 afterwards, so they don't spread again in
	  * the same call; a lone 1 becomes a five-cell plus. Cells with other values block the growth.
	  */
	 public int[][] dilate(int [][]grids)
		{
		
			for(int f=0; f<grids.length; f++)
			{
			for(int g=0; g<grids[f].length; g++)
				{
					
				if(grids[f][g]==1)
				{
					if(f>0)
					if(grids[f-1][g]==0)				
					grids[f-1][g]=2;	
					if(g>0)
					if(grids[f][g-1]==0)				
					grids[f][g-1]=2;	
					
     				if(f+1<grids.length)
					if(grids[f+1][g]==0)				
					grids[f+1][g]=2;	
     				if(g+1<grids[f].length)
					if(grids[f][g+1]==0)				
					grids[f][g+1]=2;
				}			
				}
			}
			
			//convert 2 to 1 from last dilate
			for(int f=0; f<grids.length; f++)
			{
			for(int g=0; g<grids[f].length; g++)
				{		
				if(grids[f][g]==2)				
					grids[f][g]=1;	
				}
			}
			
			return grids;
	
		}
		
		
		/**
		 * Returns a new width x height grid with a two-cell border of n2 around an n1 interior.
		 * grids must be at least width x height and is only read.
		 */
		public int[][] apply(int [][]grids,int width,int height,int n1,int n2)
		{
			int[][] toreturn=new int[width][height];
			for(int k=0; k<width; k++)
			 {
			     for(int kl=0; kl<height; kl++)
			     {
			    	 toreturn[k][kl]=n2;
		        }	
			}
			
			for(int k=2; k<width-2; k++)
			 {
			     for(int kl=2; kl<height-2; kl++)
			     {
			    	 toreturn[k][kl]=n1;
		        }	
			}
			for(int k=2; k<width-2; k++)
			 {
			     for(int kl=2; kl<height-2; kl++)
			     {
				if(grids[k][kl]==n2)
				{				
					
					if(grids[k+1][kl]==n1 || grids[k+1][kl+1]==n1 || grids[k+1][kl-1]==n1
					|| grids[k-1][kl]==n1 || grids[k-1][kl+1]==n1 || grids[k-1][kl-1]==n1)
					{
						toreturn[k][kl]=n1;
					}
					
				
				}
			}
			}
			
			return  toreturn;
	
		}
	 
		
		/**
		 * Incremented while the constructor checks the mask, then reset to 0.
		 */
		int maincounter=0;
		/**
		 * Indexed [x][y]. After loading, 4 marks black mask pixels and 0 marks the rest; erosion
		 * passes turn cells to 0, and calculateFill writes white RGB (-1).
		 */
		int[][] gridsempty;
		
		/**
		 * Recursive fill over cells where gridsempty is 0. Each cell it reaches gets -1 in grids
		 * and -1 in gridsempty, so it is never entered again. Recursion continues only from strict
		 * interior cells, which keeps neighbour indexes in range; x and y must be valid. With
		 * reurn true it visits the left, upper-right and right neighbours; otherwise it visits the
		 * left, upper-left and right ones.
		 */
		public void calculateFill(boolean reurn,int x,int y,int width,int height)
		{
			boolean changed=false;
			
			if(gridsempty[x][y]==0)
			{ 
				grids[x][y]=-1;
				
				if(reurn)
				{
				if(x<width-1 && y<height-1 && x>0 && y>0)
				{
				if(gridsempty[x][y]==0)
				{
				gridsempty[x][y]=Color.white.getRGB();
			
				calculateFill(reurn,x-1,y,width,height);
				calculateFill(reurn,x+1,y-1,width,height);
				calculateFill(reurn,x+1,y,width,height);
				
				changed=true;
				
				}
				}
	    	   }
				
				if(!reurn)
				{
			    	  if(x<width-1 && y<height-1 && x>0 && y>0)
						{
						if(gridsempty[x][y]==0)
						{
					    	  gridsempty[x][y]=Color.white.getRGB();
					    	  calculateFill(reurn,x-1,y,width,height);
					  		
					  		calculateFill(reurn,x-1,y-1,width,height);
					  		calculateFill(reurn,x+1,y,width,height);
					  		changed=true;
					      }
			
				}
		    	   }
				
				// Edge cells are still marked, without recursing past them.
				if(changed==false)
				gridsempty[x][y]=Color.white.getRGB();
				
		}
		
	}
	}
