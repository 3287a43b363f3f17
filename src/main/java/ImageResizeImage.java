import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.imageio.ImageIO;

/**
 * Command-line tool that overwrites both inputs with resized copies, then writes a numbered frame
 * sequence in which img2 shrinks toward the centre over img1.
 */
public class ImageResizeImage extends ImageBaseCanvas {   
	
/*
 java ImageResizeImage ../images/katz.jpg ../images/katzKlein.jpg 10 frame 1 45 30  64 64
*/
	String strImg1;
	String strImg2;	
	int nrOfImg = 0;
    String fileName = "avg";

    ImageResizeImage()
    {       
    }
    
    public static void main(String[] args) {
    	 try 
         { 
    		if (args.length==5)
    		{
    		}

    		if (args.length==10)
    		{
    		}
    		// Any count other than three reaches the nine-argument constructor. With fewer than
    		// nine arguments this throws ArrayIndexOutOfBoundsException, which the catch below
    		// prints.
    		if (args.length != 3)
    		{        
    			new ImageResizeImage(args[0],args[1],Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8]));
    		}
         } catch(Exception e) {
         	e.printStackTrace(); 
         }
    }           	
      
    ImageResizeImage(String img1, // Het plaatje zelf
                    String img2, 
                    int nrOfImg,
                    String fileName,
        		    String patroon,
        		  int interpolStart, // starten van het proces
        		  int interpolEinde, // einde van het proces
        		  int newWidth,int newHeight
        		   ) 
    throws Exception   
    {    	     	
    BufferedImage dest =null;
    int resizedWidth = 0;
    int resizedHeight = 0;
	Image src=null;
	
	// img1 and img2 are overwritten with copies scaled to newWidth x newHeight, so every later
	// read of either path returns the resized file. Read failures here end the run; write
	// failures are printed and processing continues.
	try {
	     src = ImageIO.read(new File(img1)); 
	     src = resize(src,newWidth,newHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	     BufferedImage img = new BufferedImage(newWidth,newHeight,BufferedImage.TYPE_INT_RGB);
	     Graphics2D g = img.createGraphics(); 	      
	     g.drawImage(src,0,0,this);	     
	     try {
	 		writeJPEG(img,img1); 
	 	    }
	 	catch(Exception e) {
	 		System.out.println("Fout in:" + e.toString()); 
	 	}		
	}
	catch(Exception err)
	{
		throw err;
	}
	src=null;
	
	try {
	     src = ImageIO.read(new File(img2)); 
	     src = resize(src,newWidth,newHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	     BufferedImage img = new BufferedImage(newWidth,newHeight,BufferedImage.TYPE_INT_RGB);
	     Graphics2D g = img.createGraphics(); 	      
	     g.drawImage(src,0,0,this);	   
	     try {
	 		writeJPEG(img,img2); 
	 	}
	 	catch(Exception e) {
	 		System.out.println("Fout in:" + e.toString()); 
	 	}		
	}
	catch(Exception err)
	{		
		throw err;
	}
	
	Image srcsm,srcbg;		
	srcsm=null;
	srcbg=null;
	
	this.nrOfImg=nrOfImg;	
	this.fileName=fileName;
	boolean werktNiet=false;
	
	// The test ignores case, so only a name ending in "jpg" or "png" in any case loads the pair. A
	// name shorter than three characters throws StringIndexOutOfBoundsException.
	if ((img2.substring(img2.length()-3,img2.length()).equalsIgnoreCase("jpg")) || (img2.substring(img2.length()-3,img2.length()).equalsIgnoreCase("png")))
	{	      
		try {
            memimg2 = ImageIO.read(new File(img2));
            memimg = ImageIO.read(new File(img1));            
            resizedWidth = memimg.getWidth(null);
    	    resizedHeight = memimg.getHeight(null);
            BufferedImage img = new BufferedImage(resizedWidth,resizedHeight,BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.drawImage(memimg2,0,0,this);
            memimg2 = resize(ImageIO.read(new File(img2)),newWidth,newHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            memimg = resize(ImageIO.read(new File(img1)),newWidth,newHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            srcsm = memimg;        
            srcbg = memimg2;
        } 
        catch (Exception e) {
            throw e;
     
        }  
	} 
	else 
	{
		int lv_start = 1;
		// patroon must be a valid DecimalFormat pattern, otherwise the constructor throws here,
		// outside any catch.
		NumberFormat nfmt = new DecimalFormat(patroon);		
		nfmt.format(lv_start + interpolEinde);
		nfmt.format(lv_start + interpolStart);
		
    	String l_img1 = img1;		
		String l_img2 = img2;			
		
		System.out.println(l_img2);
		
        System.out.println(l_img1);
        
		werktNiet = true;
	} 				
	
	try {	
	  init(memimg2,memimg);
	
	dest = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
	Graphics g = dest.createGraphics();	
	int v = 0;
	for (int idx=0;idx<newWidth;idx++)
	{
		 for (int idy=0;idy<newHeight;idy++)
		 {   
             copyrooster[idx][idy] = originalPixels2[idx][idy];   
             v = v + 1;
		 }
	}

	updateCopyGrid();  
	g.drawImage(createImage (new MemoryImageSource(newWidth, newHeight, pixels, 0,newWidth)), 0, 0, this);    

	// The grid size is random, from 9 to 18 inclusive, and the grid is always square.
	int mx =  (int)(  9.0 + 10.0 * Math.random());
	int my =  mx;		
	int xstart[]=new int[mx];
	int ystart[]=new int[my];

	int effect[]=new int[mx*my];	
	
	for (int idx=0;idx<mx;idx++)
	{
	   if (idx==0)
   	   {
          xstart[idx]=0;
          ystart[idx]=0;
   	   }
   	   else
   	   { 		
          // For idx 1 and up, the start lies at the (idx+1)/mx fraction of the side plus a random
          // offset. For example, newHeight 64, my 10 and idx 4 give 32 plus less than 12.
          ystart[idx]=(int) (((double)(idx+1)/mx) * newHeight +  Math.random() * (2*newHeight/my));
          xstart[idx]=(int) (((double)(idx+1)/mx) * newWidth +  Math.random() * (2*newWidth/mx)) ;
		  }
   	   
   }
	
	int m=0;
	for (int idx=0;idx<mx;idx++)
	for (int idy=0;idy<my;idy++)
	{
	   effect[m] = (int) (Math.random() * 4);
	   m++;
	}

	// Writes nrOfImg + 1 frames, for w from 0 to nrOfImg.
	for (int w=0;w<=nrOfImg; w++)
	{	

		// The overlay shrinks linearly while its corner moves to the centre. For example, newWidth
		// 64 and nrOfImg 10 give width 32 at x 16 for w 5, and width 0 at x 32 for the last frame,
		// where the part is scaled to 1 x 1 instead, since resize rejects 0 x 0.
		int lvWid = (int) (newWidth - ( (double)w * (double)newWidth )/nrOfImg );
					
		int lvHit = (int) (newHeight - ( (double)w * (double)newHeight )/nrOfImg );					
			
		int lvXstart = (int) ( ( (double)(newWidth/2) ) * ( (double)w )/nrOfImg  );
					
		int lvYstart = (int) ( ( (double)(newHeight/2) ) * ( (double)w )/nrOfImg  );
					
		// Both inputs are reread every frame, which picks up the resized files written above.
		src = ImageIO.read(new File(img1)); 		
		src = resize(src,newWidth,newHeight,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		
		Image part = ImageIO.read(new File(img2));
		part = resize(part,Math.max(lvWid,1),Math.max(lvHit,1),RenderingHints.VALUE_INTERPOLATION_BICUBIC);
     
		g.drawImage(src,0,0,this);	
		g.drawImage(part,lvXstart,lvYstart,this);

		// eerste twee beelden tonen img2, de laatste drie img1
		if (w >= nrOfImg - 2) g.drawImage(srcsm,0,0,this);
		// This is drawn after srcsm. When both conditions hold, which happens when nrOfImg is 3 or
		// less, img2 ends up on top.
		if (w < 2) g.drawImage(srcbg,0,0,this);

	    // The frame numbers run from maincounter to maincounter + nrOfImg. g draws into dest, so
	    // dest is what gets saved.
	    File file = new File(""+fileName+"."+(maincounter+w)+".jpg");
	    try {
		    ImageIO.write(dest, "jpg", file);
		    }
		catch(Exception e) {
			System.out.println("Fout in:" + e.toString());
		}		
	}	
	}
	catch(Exception err)
	{
		throw err;
	}
    }
	  
    public Image getCombinedImage(double combinationDegree)
    {
        return null;
    }

}
