/*
 * Renders a box of four-point faces turning about the x-axis into a numbered series of JPEG
 * frames, with each face filled from one of three texture files. The constructor first rescales
 * the three texture files in place. It then runs one pass per frame: it lowers the angle t,
 * enlarges the half-edge sizeImage, rebuilds the corner fields with init and calls render. render
 * rotates the corners, paints each face as a flat-coloured polygon (paintShape) and swaps that
 * colour for texture pixels (paintObject), then fills the black background with the third texture.
 * Finally it writes the frame to disk and rescales it. init must run before render, because render
 * reads the corners' yy and zz and then replaces them.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

class ImageDrieD extends ImageBaseCanvas
{double t=0;
 int width=0;
 int height=0;
 int xw=0;
 int yw=0;


 /**
  * Half-edge of the box, used by init as the ± coordinate of every corner; it stays 1 until the
  * constructor's frame loop sets it.
  */
 int sizeImage=1;
	  
   
 /**
  * Frame count taken from the command line; the constructor's loop renders aantal+1 frames.
  */
 int aantal=0;
 public void init()
  {
   // Each group of four DrieP below gets arguments that share one coordinate fixed at +sizeImage
   // or -sizeImage, so each group spans one face. The zbtee corners carry small +1 and +2 offsets
   // on two of their y values.
   tx= new DrieP(this, -sizeImage,sizeImage,sizeImage);
   txx= new DrieP(this, -sizeImage,-sizeImage,sizeImage);  
   tdx= new DrieP(this, -sizeImage,sizeImage,sizeImage);
   tdx1= new DrieP(this, -sizeImage,-sizeImage,sizeImage);
   tdx2= new DrieP(this, sizeImage,-sizeImage,sizeImage);
   tdx3= new DrieP(this, sizeImage,sizeImage,sizeImage);
  tdxa= new DrieP(this, -sizeImage,sizeImage,-sizeImage);
   tdx1a= new DrieP(this, -sizeImage,-sizeImage,-sizeImage);
   tdx2a= new DrieP(this, sizeImage,-sizeImage,-sizeImage);
   tdx3a= new DrieP(this, sizeImage,sizeImage,-sizeImage);   
	   
   tdd1= new DrieP(this, sizeImage,-sizeImage,-sizeImage);
   tdd= new DrieP(this, sizeImage,sizeImage,-sizeImage);
   tdd2= new DrieP(this, sizeImage,-sizeImage,sizeImage);
   tdd3= new DrieP(this, sizeImage,sizeImage,sizeImage);

   tddd1= new DrieP(this, -sizeImage,-sizeImage,-sizeImage);
   tddd= new DrieP(this, -sizeImage,sizeImage,-sizeImage);
   tddd2= new DrieP(this, -sizeImage,-sizeImage,sizeImage);
   tddd3= new DrieP(this, -sizeImage,sizeImage,sizeImage);
	
   tee1= new DrieP(this, -sizeImage,sizeImage,-sizeImage);
   tee= new DrieP(this, sizeImage,sizeImage,-sizeImage);
   tee2= new DrieP(this, -sizeImage,sizeImage,sizeImage);
   tee3= new DrieP(this, sizeImage,sizeImage,sizeImage);


   btee1= new DrieP(this, -sizeImage,sizeImage,-sizeImage);
   btee= new DrieP(this, sizeImage,0+sizeImage,-sizeImage);
   btee2= new DrieP(this, -sizeImage,sizeImage,sizeImage);
   btee3= new DrieP(this, sizeImage,0+sizeImage,sizeImage);

   zbtee1= new DrieP(this, -sizeImage,-1*sizeImage+1,-sizeImage);
   zbtee= new DrieP(this, sizeImage,-1*sizeImage,-sizeImage);
   zbtee2= new DrieP(this, -sizeImage,-1*sizeImage+2,sizeImage);
   zbtee3= new DrieP(this, sizeImage,-1*sizeImage,sizeImage);
   
  
  }

 String  texture2=null;
 String  texture3=null;
 /**
  * Empty lifecycle methods; all loading, drawing and writing happens in the constructor.
  */
 public void stop()
  {}

 public void start()
  {
  }

 Thread thread=null;
  
  
  

public  void run()
  {
  }
 
 
   Graphics ga2;

 /**
  * Argument order: args[0..2] are texture paths, args[3] is the frame count, args[4] is the output
  * prefix, args[5] is the width and args[6] is the height. Fewer than seven arguments throw
  * ArrayIndexOutOfBoundsException, and non-numeric ones throw NumberFormatException.
  */
 public static void main(String args[])
   {  new ImageDrieD(Integer.parseInt(args[5]),
   Integer.parseInt(args[6]),args[0],args[1],args[2],Integer.parseInt(args[3]),args[4]);}



   String  texture=null;
 ImageDrieD(int w,int h,String texture,String texture2,String texture3,int al,String p)
  {   aantal=al;
   
    width=w;
   // height takes w, not h, so the field height equals width; render's buffer and paintObject's
   // whole-canvas box are therefore w by w.
   height=w;
   setSize(w,h);
 this.texture=texture;this.texture2=texture2;this.texture3=texture3; 
   xw=sizeImage;
   yw=height/1;sizeImage=width;
   
   String[] alal=new String[3];alal[0]=this.texture;alal[1]=this.texture2;alal[2]=this.texture3;
   
    // scale every texture file to w x h and write it back in place
    for(int ip=0;ip<alal.length;ip++)
	{
   String path=alal[ip];
  try{
   
   
        // ImageIO.read returns null for an unreadable format, so resize then throws
        // NullPointerException. That is caught and printed, and the file is left unchanged. Later
        // reads in paintObject use the rewritten files.
        BufferedImage img =  ImageIO.read(new File(path));
        Image tmp = resize(img, w, h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
		
		BufferedImage dimg = new BufferedImage(w, h,BufferedImage.TYPE_INT_RGB );

        Graphics g2d = dimg.createGraphics();
        g2d.drawImage(tmp, 0, 0, this);
		writeJPEG(dimg,path);
  }catch(Exception ee){ System.out.println("Fout in:" + ee.toString());}
   }
   
   // Example with aantal=4 and width=200: ip=0 gives t=-π/2 and sizeImage=50, ip=1 gives t=-π and
   // 100, and ip=4 gives t=-5π/2 and 250. An aantal of 0 makes both divisions infinite.
   for(int ip=0;ip<=aantal;ip++)
   {                                                               

 t=t-(1/((double)aantal))*(2*Math.PI);
 sizeImage=(int)(((double)(ip+1)/aantal)*(width/1)); 
 System.out.println(sizeImage+"w:"+w+"h"+h);
 // The corners are reset before every render, so t works as a total angle rather than a step added
 // to the previous frame's corners.
 init();
 render(w,h,texture,texture2,texture3,al+1,ip,p);
   }   
  }
   
   



 DrieP tx;
  DrieP txx;
 DrieP tdx,tdx1,tdx2,tdx3,tdxa,tdx1a,tdx2a,tdx3a;
 DrieP tdd,tdd1,tdd2,tdd3;
 DrieP tddd,tddd1,tddd2,tddd3;
 DrieP tee,tee1,tee2,tee3;
 DrieP btee,btee1,btee2,btee3;
 DrieP zbtee,zbtee1,zbtee2,zbtee3;

 BufferedImage buffer=null;

 public void render(int width,int height,String texture,String texture2,String texture3,int aantal,int i,String p){


   // The buffer is square (width by width); the height argument only limits the black fill.
   buffer = new BufferedImage(width, width,BufferedImage.TYPE_INT_RGB );
       Graphics ga22 = buffer.createGraphics();
	
		
       // ga2 and ga22 both draw into the same buffer, so filling or painting through either
       // changes the pixels that paintObject and getCorners read back.
       Graphics ga2 = buffer.createGraphics();
       ga2.setColor(Color.black);
       ga2.fillRect(0,0,width,height);
		
       ga22.setColor(Color.black);
       ga22.fillRect(0,0,width,this.height);
	   
  
 
   int xm=width/2;
   int ym=height/2;

    int xv = (int)(0*Math.sin(t));
	int yv=0;
	int xd=0;
	int x=0;

  // This block runs whenever init has run beforehand, since init leaves tdx non-null.
  if(tdx!=null)
   
{ 
	// rotate every corner around the x-axis by angle t
	double yn=tdx.yy*Math.cos(t)-tdx.zz*Math.sin(t);
    double zn=tdx.yy*Math.sin(t)+tdx.zz*Math.cos(t);     
	double yn1=tdx1.yy*Math.cos(t)-tdx1.zz*Math.sin(t);
    double zn1=tdx1.yy*Math.sin(t)+tdx1.zz*Math.cos(t);
    double yn2=tdx2.yy*Math.cos(t)-tdx2.zz*Math.sin(t);
    double zn2=tdx2.yy*Math.sin(t)+tdx2.zz*Math.cos(t);
    double yn3=tdx3.yy*Math.cos(t)-tdx3.zz*Math.sin(t);
    double zn3=tdx3.yy*Math.sin(t)+tdx3.zz*Math.cos(t);
	
    // The rotation leaves x unchanged, so x is rebuilt from ±sizeImage. Example: a corner with
    // yy=50 and zz=50 at t=-π/2 (cos 0, sin -1) gives yn=50 and zn=-50.
    tdx= new DrieP(this, -sizeImage+xv,(0)+yn,(0)+zn);
    tdx1= new DrieP(this, -sizeImage+xv,(0)+yn1,(0)+zn1);
    tdx2= new DrieP(this, sizeImage+xv,(0)+yn2,(0)+zn2);
    tdx3= new DrieP(this, sizeImage+xv,(0)+yn3,(0)+zn3);
   
	 int yd=0;
  yn=tdxa.yy*Math.cos(t)-tdxa.zz*Math.sin(t);
        zn=tdxa.yy*Math.sin(t)+tdxa.zz*Math.cos(t);     
  yn1=tdx1a.yy*Math.cos(t)-tdx1a.zz*Math.sin(t);
        zn1=tdx1a.yy*Math.sin(t)+tdx1a.zz*Math.cos(t);
        yn2=tdx2a.yy*Math.cos(t)-tdx2a.zz*Math.sin(t);
        zn2=tdx2a.yy*Math.sin(t)+tdx2a.zz*Math.cos(t);
        yn3=tdx3a.yy*Math.cos(t)-tdx3a.zz*Math.sin(t);
        zn3=tdx3a.yy*Math.sin(t)+tdx3a.zz*Math.cos(t);
	
    tdxa= new DrieP(this, -sizeImage+xv,(0)+yn,(0)+zn);
    tdx1a= new DrieP(this, -sizeImage+xv,(0)+yn1,(0)+zn1);
    tdx2a= new DrieP(this, sizeImage+xv,(0)+yn2,(0)+zn2);
    tdx3a= new DrieP(this, sizeImage+xv,(0)+yn3,(0)+zn3);
   

     // This reuses yn..zn3; the tdxa group has already consumed those values at the lines above.
     yn1=tdd1.yy*Math.cos(t)-tdd1.zz*Math.sin(t);
     zn1=tdd1.yy*Math.sin(t)+tdd1.zz*Math.cos(t);
     yn=tdd.yy*Math.cos(t)-tdd.zz*Math.sin(t);
      zn=tdd.yy*Math.sin(t)+tdd.zz*Math.cos(t);
     yn2=tdd2.yy*Math.cos(t)-tdd2.zz*Math.sin(t);
      zn2=tdd2.yy*Math.sin(t)+tdd2.zz*Math.cos(t);
     yn3=tdd3.yy*Math.cos(t)-tdd3.zz*Math.sin(t);
     zn3=tdd3.yy*Math.sin(t)+tdd3.zz*Math.cos(t);

 double yn4=tddd1.yy*Math.cos(t)-tddd1.zz*Math.sin(t);
     double zn4=tddd1.yy*Math.sin(t)+tddd1.zz*Math.cos(t);
     double yn5=tddd.yy*Math.cos(t)-tddd.zz*Math.sin(t);
      double zn5=tddd.yy*Math.sin(t)+tddd.zz*Math.cos(t);
     double yn6=tddd2.yy*Math.cos(t)-tddd2.zz*Math.sin(t);
      double zn6=tddd2.yy*Math.sin(t)+tddd2.zz*Math.cos(t);
     double yn7=tddd3.yy*Math.cos(t)-tddd3.zz*Math.sin(t);
     double zn7=tddd3.yy*Math.sin(t)+tddd3.zz*Math.cos(t);

 double yn8=tee1.yy*Math.cos(t)-tee1.zz*Math.sin(t);
     double zn8=tee1.yy*Math.sin(t)+tee1.zz*Math.cos(t);
     double yn9=tee.yy*Math.cos(t)-tee.zz*Math.sin(t);
      double zn9=tee.yy*Math.sin(t)+tee.zz*Math.cos(t);
     double yn10=tee2.yy*Math.cos(t)-tee2.zz*Math.sin(t);
      double zn10=tee2.yy*Math.sin(t)+tee2.zz*Math.cos(t);
     double yn11=tee3.yy*Math.cos(t)-tee3.zz*Math.sin(t);
     double zn11=tee3.yy*Math.sin(t)+tee3.zz*Math.cos(t);

 double yn12=btee1.yy*Math.cos(t)-btee1.zz*Math.sin(t);
     double zn12=btee1.yy*Math.sin(t)+btee1.zz*Math.cos(t);
     double yn13=btee.yy*Math.cos(t)-btee.zz*Math.sin(t);
      double zn13=btee.yy*Math.sin(t)+btee.zz*Math.cos(t);
     double yn14=btee2.yy*Math.cos(t)-btee2.zz*Math.sin(t);
      double zn14=btee2.yy*Math.sin(t)+btee2.zz*Math.cos(t);
     double yn15=btee3.yy*Math.cos(t)-btee3.zz*Math.sin(t);
     double zn15=btee3.yy*Math.sin(t)+btee3.zz*Math.cos(t);

double yn16=zbtee1.yy*Math.cos(t)-zbtee1.zz*Math.sin(t);
     double zn16=zbtee1.yy*Math.sin(t)+zbtee1.zz*Math.cos(t);
     double yn17=zbtee.yy*Math.cos(t)-zbtee.zz*Math.sin(t);
      double zn17=zbtee.yy*Math.sin(t)+zbtee.zz*Math.cos(t);
     double yn18=zbtee2.yy*Math.cos(t)-zbtee2.zz*Math.sin(t);
      double zn18=zbtee2.yy*Math.sin(t)+zbtee2.zz*Math.cos(t);
     double yn19=zbtee3.yy*Math.cos(t)-zbtee3.zz*Math.sin(t);
     double zn19=zbtee3.yy*Math.sin(t)+zbtee3.zz*Math.cos(t);


    tee1= new DrieP(this, -sizeImage+xv,(0)+yn8,(0)+zn8);
    tee= new DrieP(this, sizeImage+xv,(0)+yn9,(0)+zn9);
    tee2= new DrieP(this, -sizeImage+xv,(0)+yn10,(0)+zn10);
    tee3= new DrieP(this, sizeImage+xv,(0)+yn11,(0)+zn11);


    btee1= new DrieP(this, -sizeImage+xv,(0)+yn12,(0)+zn12);
    btee= new DrieP(this, sizeImage+xv,(0)+yn13,(0)+zn13);
    btee2= new DrieP(this, -sizeImage+xv,(0)+yn14,(0)+zn14);
    btee3= new DrieP(this, sizeImage+xv,(0)+yn15,(0)+zn15);
 
  zbtee1= new DrieP(this, -sizeImage+xv,(0)+yn16,(0)+zn16);
    zbtee= new DrieP(this, sizeImage+xv,(0)+yn17,(0)+zn17);
    zbtee2= new DrieP(this, -sizeImage+xv,(0)+yn18,(0)+zn18);
    zbtee3= new DrieP(this, sizeImage+xv,(0)+yn19,(0)+zn19);

    tdd1= new DrieP(this, sizeImage,(0)+yn1,(0)+zn1);
    tdd= new DrieP(this, sizeImage,(0)+yn,(0)+zn);
    tdd2= new DrieP(this, sizeImage,(0)+yn2,(0)+zn2);
    tdd3= new DrieP(this, sizeImage,(0)+yn3,(0)+zn3);

    tddd1= new DrieP(this, -sizeImage+xv,(0)+yn4,(0)+zn4);
    tddd= new DrieP(this, -sizeImage+xv,(0)+yn5,(0)+zn5);
    tddd2= new DrieP(this, -sizeImage+xv,(0)+yn6,(0)+zn6);
    tddd3= new DrieP(this, -sizeImage+xv,(0)+yn7,(0)+zn7);
	
	
	   
   DrieP[] edro={tdx,tdx1,tdx2,tdx3};
    DrieP[] edro2a={tdxa,tdx1a,tdx2a,tdx3a};

	 DrieP[] edro3a={tdd,tdd1,tdd2,tdd3}; 
	  
	 DrieP[] edro4a={tddd,tddd1,tddd2,tddd3};   

 DrieP[] edro5a={tee,tee1,tee2,tee3}; 
 DrieP[] edro6a={btee,btee1,btee2,btee3}; 
 DrieP[] edro7a={zbtee,zbtee1,zbtee2,zbtee3};



   Shape dh=new Shape(edro,Color.red);
   Shape dh2a=new Shape(edro2a,Color.blue);
   Shape dh3a=new Shape(edro3a,Color.yellow);
   Shape dh4a=new Shape(edro4a,new Color(0,0,80));	   

Shape dh7a=new Shape(edro7a,new Color(127,00,127));
Shape dh6a=new Shape(edro6a,Color.gray);
  Shape[] wallsa={dh,dh2a,dh3a,dh4a,dh6a,dh7a};
 // Texture per wall: red and blue get texture, yellow, gray and purple get texture2, and the dark
 // blue wall gets texture3.
 dh.texture=texture;dh3a.texture=texture2;dh4a.texture=texture3;dh7a.texture=texture2;dh6a.texture=texture2;dh2a.texture=texture;;  
  
   
   

     
   // Shapes are ordered by their own compareTo. The loop below paints from the last element to the
   // first, so element 0 is painted last and covers the others where they overlap.
   Arrays.sort(wallsa);
   
   String[] alal={texture,texture2,texture,texture2,texture3,texture3};
  
    TDO[] ltdos=new TDO[wallsa.length];
	
   for(int j=wallsa.length-1;j>=0;j--) 
   {   
	// The flat fill must come first, because paintObject finds the wall's pixels by matching its
	// colour. Each wall is textured before the next is filled, so later walls overwrite earlier
	// textured pixels. The six colours differ from each other and from black.
	paintShape(ga2,ga22,buffer,wallsa[j],wallsa[j].color,null);
	if(j==1)
	  paintObject(ga2,ga22,buffer,wallsa[j].color,wallsa[j].texture,wallsa[j],null,aantal,i);
	else
	paintObject(ga2,ga22,buffer,wallsa[j].color,wallsa[j].texture,wallsa[j],null,aantal,i); 
     }
	// With a null wall the box is the whole canvas, so every pixel still pure black gets texture3.
	// That covers the background and any black texels left by earlier walls.
	paintObject(ga2,ga22,buffer,Color.black,texture3,null,null,0,0);
   }
    



        try {
		// Example: p="out" and i=3 give "out.1003.jpg". The 1000 offset keeps names four digits
		// long, so they sort in frame order for i from 0 to 8999.
		File ii=new File(""+p+"."+(1000+i)+".jpg");
        writeJPEG(buffer,""+p+"."+(1000+i)+".jpg");
        

		}catch(Exception e){}
	

  try{
      // Reads the square frame back and stores it at render's width by height, which are the
      // constructor's w and h.
      BufferedImage img=ImageIO.read(new File(""+p+"."+(1000+i)+".jpg"));
        Image tmp = resize(img, width, height,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
		
		BufferedImage dimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB );

        Graphics g2d = dimg.createGraphics();
        g2d.drawImage(tmp, 0, 0, this);
		writeJPEG(dimg,""+p+"."+(1000+i)+".jpg");
  }catch(Exception ee){ System.out.println("Fout in:" + ee.toString());}
   
      }


  /**
   * Returns the bounding box of pixels equal to col as {leftmost column, rightmost column, top
   * row, bottom row}. If col is absent, the result is {0, 0, 1000000, -1000000}. It scans
   * this.width by this.height, so the buffer must be at least that large or getRGB throws.
   */
  public int[] getCorners(Graphics ga2,Graphics buffergraphics,BufferedImage buffer,Color col,Shape wall)
  {
   int kan=0;
   int[] xmax={0,0,0,0};
   int xx=-1000000;
 
   
   // leftmost column containing the color
   for(int xr=0;xr<this.width;xr++)
     { 
	  for(int yr=this.height-1;yr>=0;yr--)
	   {
		   // kan latches the first hit; columns are scanned left to right, so xmax[0] is the
		   // leftmost one.
		   if((kan==0)&&(col.getRGB() == buffer.getRGB(xr, yr)))
	    {
		   kan=1;
		   xmax[0]=xr;
		}
		}
     }
	  xx=0;   
     for(int xr=0;xr<width;xr++)
      { 
	   for(int yr=height-1;yr>=0;yr--)
	    {
             // This is overwritten on every hit, so the last column with a match, the rightmost,
             // remains.
             if(col.getRGB() == buffer.getRGB(xr, yr))
			  xx=xr;
		}
       
		
     }
   
	 xmax[1]=xx;
  	  
      int yy=1000000;   
     for(int xr=width-1;xr>=0;xr--)
      { 
	   for(int yr=height-1;yr>=0;yr--)
	    {  if((col.getRGB() == buffer.getRGB(xr, yr))&&(yr<yy))
		      yy=yr;
		}
      }
	xmax[2]=yy;	 
    
    yy=-1000000;   
     for(int xr=width-1;xr>=0;xr--)
      { 
	   for(int yr=height-1;yr>=0;yr--)
	    {
             if((col.getRGB() == buffer.getRGB(xr, yr))&&(yr>yy))
		      yy=yr;
		}
       
     }
	xmax[3]=yy;
	
    return xmax;
}
  
     // fills every pixel of the shape's color inside its bounding box with the scaled texture
     public void paintObject(Graphics ga2,Graphics buffergraphics,BufferedImage buffer,Color col,String texture,Shape wall,String texture2,int aantal,int i)
   {
 
         int left=0;int right=0;
         int up=-1;  int bot=-1;
		 int xtemp=0;
		 int xtemp1=-1;int xtemp2=-1;
				
		 
		 Object o=null;
     
	 // These are the whole-canvas defaults, used when no wall is given; otherwise the box comes
	 // from the wall's minX, maxX, minY and maxY.
	 int minx=0;int miny=0;int maxx=width;int maxy=height;
	 if(wall!=null)
	  {
	   minx=wall.minX();maxx=wall.maxX();miny=wall.minY();maxy=wall.maxY();
	  }
	  // A box with zero width or height is skipped, because resize would be asked for an empty
	  // image.
	  if((Math.abs(maxx-minx)>0)&&(Math.abs(maxy-miny)>0))
	     {
		   try { 
        BufferedImage img =     ImageIO.read(new File(texture));
        Image tmp = resize(img,Math.abs(Math.max(maxx,minx)-Math.min(minx,maxx)),Math.abs(Math.max(maxy,miny)-Math.min(miny,maxy)),RenderingHints.VALUE_INTERPOLATION_BICUBIC );
		System.out.println(tmp.getWidth(null)+" x "+tmp.getHeight(null));
        // The array holds exactly one int per pixel of tmp, since resize returns an image of the
        // requested size.
        int[] pix=new int[Math.abs(Math.max(maxx,minx)-Math.min(minx,maxx))*Math.abs(Math.max(maxy,miny)-Math.min(miny,maxy))];    
        PixelGrabber pg=new PixelGrabber(tmp,0,0,tmp.getWidth(null),tmp.getHeight(null),pix,0,tmp.getWidth(null));
       
			
        // Fills pix row by row with a scan width of tmp's width, so count advances in step with k
        // and j.
        pg.grabPixels();
		
		
		int count=0;
	   int rgb=col.getRGB();
	
    	for(int k=0;k<tmp.getHeight(null);k++)
         { 
         	for(int j=0;j<tmp.getWidth(null);j++)  
	        { 
			   // Color(int) ignores the alpha byte, so each texel is drawn opaque.
			   ga2.setColor(new Color(pix[count]));
			   // getRGB on a TYPE_INT_RGB buffer reports alpha as 0xFF, which matches an opaque
			   // col.getRGB(). A box reaching past the buffer throws here; the catch then abandons
			   // the rest of this wall.
			   if (buffer.getRGB(Math.min(minx,maxx)+j,Math.min(maxy,miny)+k) == rgb) 
		      {
		       ga2.fillRect(Math.min(minx,maxx)+j,Math.min(maxy,miny)+k,1,1);
	          }
			  count++;
	       }
		 }
		}catch(Exception e){System.out.println("error"+e.toString());}
	    
	}
		
		   
   
   }
 
			
		
	
	   

public int[] paintShape(Graphics ga2,Graphics buffergraphics,BufferedImage buffer,Shape wall,Color col,String texture3)
 {
    
    // Example: width=200, sizeImage=50, t=-π/2 gives sqrt(100)=10, 50/10=5, 5·4·2π=40π, and
    // 40π/(π/2)=80. t is already negative before the first render, so |t| is non-zero.
    int par=(int)((sizeImage/Math.sqrt((width/2)))*4*(2*Math.PI)/(Math.abs(t)));
	

   System.out.println(buffer.getWidth(null)+"corrr"+buffer.getHeight(null));   
  
    ga2.setColor(col);
  	buffergraphics.setColor(col);


 int[] xpoly=new int[wall.t3.length];
 int[] ypoly=new int[wall.t3.length]; 
  // maxx and maxy start at 0, so a wall lying wholly at negative screen coordinates reports a
  // maximum of 0.
  int minx=1000000,miny=1000000,maxx=0,maxy=0;
 for(int i=0;i<wall.t3.length;i++)
    {
	   
	   DrieP t2=wall.t3[i];
	   
      // Screen position is the point's x shifted left by par and its z shifted down by par; yy
      // takes no part. The result is also stored on the point as screenx and screeny.
      xpoly[i]=(int)(t2.x-par);
      ypoly[i]=(int)(t2.z+par);	  
	  
	  t2.screenx=(int)(t2.x-par);
      t2.screeny=(int)(t2.z+par);
	if(xpoly[i]<minx)
	  minx=xpoly[i];
	  if(ypoly[i]<miny)
	   miny=ypoly[i];
	  if(xpoly[i]>maxx)
	   maxx=xpoly[i];
	  if(ypoly[i]>maxy)
	   maxy=ypoly[i];
		
     }
	int[] lminmax=new int[4];
	lminmax[0]=minx;lminmax[1]=maxx;lminmax[2]=miny;lminmax[3]=maxy;
	 
	 // Fills the same polygon through both Graphics; both target the one buffer.
	 ga2.fillPolygon(xpoly, ypoly, wall.t3.length);
	  buffergraphics.fillPolygon(xpoly, ypoly, wall.t3.length);		 
       return lminmax;
   
  }


  // nearest-neighbour scaling of the source image to dw x dh
  @Override
  public Image resize(BufferedImage source, int dw, int dh, Object method)
    {
        if (source == null)
            throw new NullPointerException("source image is NULL!");
        // The error is raised only when both sizes are non-positive; a single non-positive size
        // passes this check.
        if(dw <=0 && dh <=0)
            throw new IllegalArgumentException("destination width & height are both <=0!");
		else {
			    
				int sw=source.getWidth();
			    int sh=source.getHeight();
			    
			    // Source pixels per destination pixel. Example: sw=400 and dw=200 give sx=2, so
			    // destination column 3 samples source column 6.
			    double sx=(double)sw/dw;
                double sy=(double)sh/dh;
				int[] p1=new int[dw*dh];
				
				for(int i=0;i<p1.length;i++)
				 {
				 }
				 int[] p=new int[source.getWidth()*source.getHeight()];
				 MemoryImageSource mis=null;
				 
                                try {
				    // Copy of the grabbed pixels as rows by columns, so the sampling loop can
				    // index by row and column.
				    int[][] dibi=new int[source.getHeight()][source.getWidth()];
				mis=new MemoryImageSource(dw, dh, p1, 0, dw);
           mis.setAnimated(true);
           
		   PixelGrabber pg=new PixelGrabber(source,0,0,source.getWidth(),source.getHeight(),p,0,source.getWidth());
            
			
	    	
            pg.grabPixels();
			    
				for(double k=0;k<(double)source.getHeight();k++)
         {for(double j=0;j<(double)source.getWidth();j++)
	     {
			   // The Color round trip sets alpha to 255, so every output pixel is opaque.
			   Color c=new Color(p[(int)(k*sw+j)]);
		        dibi[(int)(k)][(int)(j)]=c.getRGB();
            
         }
		 }
       
			           for(double k=0;k<(double)dh;k++)
         {for(double j=0;j<(double)dw;j++)  
	     {          
			 // Nearest-neighbour sampling truncates k*sy and j*sx. Since k is at most dh-1, k*sy
			 // stays below sh, and the same holds for columns.
			 p1[(int)(k*dw+j)]=new Color(dibi[(int)(k*sy)][(int)(j*sx)]).getRGB();
     }
            
         }
			}catch(InterruptedException e1) { }
				 new MemoryImageSource(dw, dh, p1, 0, dw);
				// The image is built from mis, which was given p1; p1 is filled before this call
				// unless grabPixels was interrupted.
				return createImage(mis);
		}

}



  }
