/*
 * Turns two input images into numbered JPEG frames built around random paths that walk from the
 * image centre to its border, and separately draws random Bezier bands into a GIF. main picks the
 * mode by argument count: three arguments draw the curves, five go through applyEffect, and any
 * other count goes to the nine-argument constructor. That constructor resizes both inputs in
 * place. For each frame it grows orange squares along fifteen fresh random paths, copies
 * originalPixels into copyrooster under them, and writes name.N.jpg. Frame state lives in
 * inherited fields (memimg, memimg2, copyrooster, pixels, width, height, maincounter), so init
 * must run before those grids are read.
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
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;


public class ImagePathsFromCenter extends ImageBaseCanvas{

  String strImg1,strImg2;
  /**
   * Draws three gray bands into a w×h RGB image and saves it as a GIF at the path name. Each band
   * is five Bezier curves through a random start, three random interior points and a random end.
   * Write errors are swallowed, so a bad path leaves no file and no message.
   */
  public void fillCurvedLine(int w,int h,String name) {
    BufferedImage img = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
    Graphics g = img.createGraphics();
    Graphics g1 = img.createGraphics();

  

    Vector vs[] = new Vector[5];
    g.setColor(Color.white);
    g1.fillRect(0,0,w,h);
    
    for(   int j=0;j<3;j++) {
    
      Vector ps = new Vector();
      int x = (int)(w*Math.random());
      int y =(int)(h*Math.random());
      int x1 = (int)(w*Math.random());
      int y1 =(int)(h*Math.random());
      ps.addElement(new DoublePoint(x,y));
      Vector execljst = new Vector();
      for(int i=1;i<4;i++) {
        int xi = (int)(w*Math.random());
        int yi =(int)(h*Math.random());
        DoublePoint pi = new DoublePoint(xi,yi);
        DoublePoint ei = new DoublePoint(xi+10,yi);
        ps.addElement(pi);
      }
      ps.addElement(new DoublePoint(x1,y1));
      
      // k takes 0, 5, 10, 15 and 20, so each band gets five curves whose shifted points sit 20+k
      // pixels right of the originals. pss always holds six points: the unshifted start, shifted
      // copies of ps[0] to ps[3], and the unshifted end.
      for(int k=0;k<25;k+=5) {
        BezierCurve b = new BezierCurve();
        Vector pss = new Vector();
        pss.addElement(ps.elementAt(0));
        for(int i=0;i<ps.size()-1;i++) {
          DoublePoint pas = (DoublePoint)ps.elementAt(i);
          pss.addElement(new DoublePoint(pas.x+20+k,pas.y));
        }
        pss.addElement(ps.elementAt(ps.size()-1));
        b.precision = 0.13;
        // calculate360 returns the sampled curve as DoublePoints. fillPolygon closes the shape
        // from the last point back to the first, so each curve is filled against the chord joining
        // its start and end.
        Vector v = b.calculate360(pss);
    
        // Integer coordinate arrays for fillPolygon, truncated from the sampled doubles.
        int xp[] =new int[v.size()];
        int yp[] =new int[v.size()];
        for(int i=0;i<v.size();i++) {
          DoublePoint p = (DoublePoint)v.elementAt(i);
          xp[i] = (int)p.x;
          yp[i] = (int)p.y;
        }   

        for(int i=0;i<v.size()-1;i++) {
          DoublePoint p0  = ((DoublePoint)v.elementAt(i));
          DoublePoint p1  = ((DoublePoint)v.elementAt(i+1));
          g1.setColor(new Color(128,128,128));
          g1.drawLine((int)p0.x,(int)p0.y,
            (int)p1.x,(int)p1.y);
        
        }
        g1.fillPolygon(xp, yp, v.size());
      }
    }

    File file = new File(name) ;
    try{
    ImageIO.write(img,"gif",file);
    }catch(Exception e) {

    }

  }

  int nrOfImg = 0;
  String fileName = "avg";



double dst_factor;

  /**
   * Writes img as JPEG at quality 0.95 using the first writer ImageIO offers for JPG. If no writer
   * is registered, nothing is written and no error is raised. The stream is closed and the writer
   * disposed even when writing fails.
   */
  public static void writeJPEG(BufferedImage img,String file)
    throws IOException {

  Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
  if (iter.hasNext()) {

    ImageWriter writer = (ImageWriter)iter.next();
    ImageWriteParam iwp = writer.getDefaultWriteParam();

    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    iwp.setCompressionQuality(0.95f);


    File outFile = new File(file);

    FileImageOutputStream output = new FileImageOutputStream(outFile);
    try{
    writer.setOutput(output);
    IIOImage image = new IIOImage(img, null, null);
    writer.write(null, image, iwp);
    }finally{
    output.close();
    writer.dispose();
    }

  }
  }
  /**
   * Leaves every field at its default; main uses it only to reach fillCurvedLine and applyEffect,
   * which do not read this instance's frame state.
   */
  ImagePathsFromCenter(){

   }

  /**
   * Dispatches on args.length: 5 means img1 img2 nrOfImg w h for applyEffect, 3 means w h file for
   * fillCurvedLine, and any other count feeds the first nine arguments to the nine-argument
   * constructor. With fewer than nine arguments, the index overflow is caught and printed as a
   * stack trace, as is a non-numeric field.
   */
  public static void main(String[] args) {
    String[] s = null;
     int  i=0;

    
    try{

      

    if(args.length==5){
       ImagePathsFromCenter ilss= new ImagePathsFromCenter();
       // Java evaluates the arguments left to right, so the i++ indices run 0 to 4 in order. The
       // output prefix is a fixed directory plus a random double, exp is empty, and a and b are 1.
       s = ilss.applyEffect(args[i++],args[i++],Integer.parseInt(args[i++]),"/var/www/images/pppsasa"+(20000*Math.random()),"",1,1,Integer.parseInt(args[i++]),Integer.parseInt(args[i++]));
       for (int j=0;j<s.length;j++)         
      System.out.println(s[j]);
       }
       if(args.length==10){
       }
       // Reset so that the three-argument and fallback branches index from args[0] again.
       i=0;
       
      
      if(args.length==3){
        new ImagePathsFromCenter().fillCurvedLine(Integer.parseInt(args[i++]),Integer.parseInt(args[i++]),args[i++]);
      }else if(args.length!=5){
        new ImagePathsFromCenter(args[i++],args[i++],Integer.parseInt(args[i++]), args[i++], args[i++],Integer.parseInt(args[i++]), Integer.parseInt(args[i++]),Integer.parseInt(args[i++]), Integer.parseInt(args[i++]));
      }

    }catch (Exception e) {
     e.printStackTrace();
    }
  }



	 /**
	  * Runs the nine-argument constructor to write the frames, then reads name.1000.jpg through
	  * name.(999+nrOfImg).jpg back and returns one string per frame. The names read here use a
	  * fixed base of 1000, so they match the written frames only when the inherited maincounter is
	  * 1000. A frame that cannot be read leaves its slot null. A negative nrOfImg throws before
	  * the try is reached.
	  */
	 public String[] applyEffect(String img1,String img2, int nrOfImg, String name, String exp,
	  int a,
	  int b,
	  int w,
	  int h) {



		String s[] = new String[nrOfImg];
		try{


		  new ImagePathsFromCenter( img1, img2,nrOfImg,name, exp,a,b,w,h);

		int counter = 1000;
			for(int i=0;i<nrOfImg;i++) {
				File f = new File(name+"."+(counter+i)+".jpg");
				String r = "";
				byte[] result = new byte[4096];
				 int length;
				 try{
					    	  f = new File(""+name+"."+(counter+i)+".jpg");
					    	FileInputStream fis = new FileInputStream(""+name+"."+(counter+i)+".jpg");
					    	try{
					    	DataInputStream dis = new DataInputStream(fis);
					    	while ( (length = dis.read(result)) > 0) {
					    	  // ISO-8859-1 maps each byte to exactly one char from 0 to 255, so
					    	  // the string carries the raw JPEG bytes unchanged and getBytes in
					    	  // the same charset restores them.
					    	  r = r+new String(result, 0, length, StandardCharsets.ISO_8859_1);
					    	}
					    	}finally{
					    	  fis.close();
					    	}
					    	s[i] = r;
				 }catch(Exception e){
				 	System.out.println("Error in Webservice:"+e.toString());
				 }
			}
		}catch(Exception e){
			System.out.println("Error in WebService Call.."+e.toString());
		}
        return s;
	  }
	
  /**
   * Builds nrOfImg+1 frames from two images resized to w×h and overwritten in place. A read
   * failure in the jpg branch is rethrown to the caller. Resizing failures are ignored, frame
   * write failures are printed, and any other failure inside the frame loop ends it silently.
   */
  ImagePathsFromCenter(String img1,String img2, int nrOfImg, String name, String exp, 
 int a,
int b,
int w,
int h) throws Exception{

    try{
     // Resizes img1 and overwrites it as a JPEG under the same name; a read failure is ignored and
     // the rest of the constructor still runs.
     Image i = ImageIO.read(new File(img1));
     i = resize(i,w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       BufferedImage bufimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

       Graphics gbuf = bufimg.createGraphics();
          
       gbuf.drawImage(i, 0,0,this);
       
        try{
    	writeJPEG(bufimg,img1);
        }catch(Exception e){
  		System.out.println("Fout in:"+e.toString());
        }	   
    }catch(Exception e){
		
    }
    try{
       Image i = ImageIO.read(new File(img2));
       i = resize(i,w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       BufferedImage bufimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

       Graphics gbuf = bufimg.createGraphics();

        
       gbuf.drawImage(i,0,0,this);
       try{
    	   writeJPEG(bufimg,img2);
        }catch(Exception e){
    		System.out.println("Fout in:"+e.toString());
        }	 
    }catch(Exception e){
		
    }
    this.nrOfImg = nrOfImg;
    this.fileName = name;
    String pref1 = "";
    int startSeq1 =-1;
      
     String pre = "";
     String pref2 = "";
     Image img  = null;
     Image img_old  = null;

      
     
      
      
    // A name shorter than three characters makes substring throw out of the constructor. For jpg
    // names, memimg and memimg2 are loaded at w×h; img keeps the first image for the opening
    // frames and img_old the second for the closing frames.
    if(img2.substring((img2.length()-3),img2.length()).equals("jpg")){
    try{
    memimg2 = ImageIO.read(new File(img2));
    memimg =  ImageIO.read(new File(img1));
    int f1_width = memimg.getWidth(null);
    int f1_height = memimg.getHeight(null);
    BufferedImage buffF1 = new BufferedImage(f1_width,f1_height,BufferedImage.TYPE_INT_RGB);
    Graphics gbuf = buffF1.createGraphics();
    gbuf.drawImage(memimg2,0,0,this);
    memimg2 = resize(ImageIO.read(new File(img2)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
    memimg = resize(ImageIO.read(new File(img1)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
    img = memimg;
    img_old = memimg2;
    }catch(Exception e){
      throw e;
    }
 }else{
  int integ = 1;
         // An invalid exp pattern makes DecimalFormat throw out of the constructor; otherwise the
         // two names are printed.
         DecimalFormat dm = new DecimalFormat(exp);
        String str = dm.format(integ+b);
        String str1 = dm.format(integ+a);
        pref2 = img2;
        pre = img1;
        System.out.println(pref2);
        System.out.println(pre);
        pref1 =img1;
        startSeq1 =1;

     }

     try{

       
       // The loops below read originalPixels2, originalPixels and copyrooster as [x][y] arrays, so
       // after init they must span at least w by h.
       init(memimg2,memimg);
       
       BufferedImage bf = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
       Graphics gbuf = bf.createGraphics();
       int counter=0;
       for (int i=0;i<w;i++){
	for (int j=0;j<h;j++){
	  // copyrooster is seeded with originalPixels2 over the whole w×h area before the first frame.
	  copyrooster[i][j]=originalPixels2[i][j];
	  counter++;
	}
      }

      updateCopyGrid();

      // pixels is drawn as a w×h image with scan width w, so it must hold at least w*h ints in row
      // order.
      gbuf.drawImage(createImage(new MemoryImageSource(w, h, pixels, 0, w)),0,0,this);
       

      // j runs from 0 to nrOfImg inclusive. Fresh paths are walked for every frame, so each frame
      // has its own random pattern.
      for (int j=0; j<= nrOfImg; j++){
       

      Vector vector[] = new Vector[15];
      DoublePoint point = new DoublePoint(w/2,h/2);
      double  dx[] = new double[15];
      double  dy[] = new double[15];
      // Every path starts at the same centre point. dx[i] and dy[i] are per-path biases in [0,1):
      // a path steps +1 in y with probability 1-dy[i] and -1 otherwise, and likewise in x.
      for(int i=0;i<15;i++) {
        Vector firstLine = new Vector();
        firstLine.addElement(point);
        vector[i] = firstLine;
        dx[i] = Math.random();
        dy[i] = Math.random();

      }

      // random walk from the center until each path touches the border
      for(int i=0;i<15;i++) {
        boolean ftouch = false;
        Vector lastLine = null;
        while(ftouch == false) {
          Vector vct = vector[i];
          DoublePoint dpc = (DoublePoint)vct.lastElement();
          double  xc = (int)dpc.x;
          double  yc = (int)dpc.y;
          // Each step moves x and y by exactly one, so x cannot jump past 0 or w-1, and the
          // equality test is enough to stop. With w=1 the centre x is already 0, so the path stops
          // at once.
          if((int)xc == 0 || (int)xc==(w-1) ||
              (int)yc==0 || (int)yc==(h-1)) {
              ftouch = true;
              
          }else{
            double  yadd = 0;
            double  xadd = 0;
            if(Math.random()>dy[i])
              yadd = yc +1;
            else
              yadd = yc -1;
            if(Math.random()>dx[i])
              xadd = xc +1;
            else
              xadd = xc -1;
            vct.addElement(new DoublePoint(xadd,yadd));


          }

        }

      }
     

      

     


      for(int i=0;i<15;i++) {
        Vector vector1= vector[i];
        System.out.println("size"+vector1.size());
        for(int k=0;k<vector1.size();k++) {
          DoublePoint ds =(DoublePoint)vector1.elementAt(k);
          int x = (int)ds.x;
          int y = (int)ds.y;


          gbuf.setColor(Color.orange);

          // The square side grows from 0 to 14 over the frames. With nrOfImg=10, frame 5 gets
          // (int)(14*0.5)=7 and frame 0 gets 0, which draws nothing. With nrOfImg=0, 0/0 is NaN,
          // which casts to 0.
          gbuf.fillRect(x,y,(int)(14*((double)j/(double)nrOfImg)),(int)(14*((double)j/(double)nrOfImg)));

        }
      }

     
	  // A TYPE_INT_RGB image is backed by a DataBufferInt, so the cast holds, and getData exposes
	  // the frame's pixel ints directly.
	  DataBufferInt dataBuffer = (DataBufferInt) (bf.
				      getRaster().
				      getDataBuffer());
				      int[] linePixels = dataBuffer.getData();
				int [] picPixelToManipulate = new int [w * h];
int mycount = 0;


			      // copy original pixels wherever an orange path was drawn
			      for (int i = 0; i < w; i++) {
				for (int j1 = 0; j1 < h; j1++) {
				 picPixelToManipulate[mycount] = originalPixels[i][j1];
				 int clrOrange  = (Color.orange).getRGB();
				 // Where the buffer value equals Color.orange.getRGB(), the original pixel at
				 // [i][j1] is copied into copyrooster.
				 if(linePixels[mycount]==clrOrange){
				  
				  
				  copyrooster[i][j1]=picPixelToManipulate[mycount];
				  }
				 mycount++;
				}
			      }



		      updateCopyGrid();

			      gbuf.drawImage(createImage(new MemoryImageSource(w, h, pixels, 0, w)),
					     0, 0, this);
					// The last three frames show the second image and the first two frames show
					// the first; with nrOfImg=10 those are frames 8 to 10 and 0 to 1. For nrOfImg
					// of 3 or less the ranges overlap, and the first image, drawn later, covers
					// the second.
					if(j>=(nrOfImg-2)){
					 
					 gbuf.drawImage(img_old, 0,0,this);
					}
					if(j<2){
				         gbuf.drawImage(img, 0, 0,this ); 
 				         }
	       

        // Frames are numbered from the inherited maincounter and written with ImageIO's default
        // JPEG settings rather than writeJPEG.
        File file = new File(""+fileName+"."+(maincounter+j)+".jpg") ;
        try{
        ImageIO.write(bf,"jpg",file);
        }catch(Exception e) {
          System.out.println("Fout in:"+e.toString());
         }
      }
    }catch(Exception e){
	}
  }
	/**
	 * Selected by the extra overload argument, whose value is not read. It also resizes numbered
	 * input sequences, then writes nrOfImg frames that show only red random-walk dots on black.
	 */
	ImagePathsFromCenter(String img1,String img2, int nrOfImg, String name, String exp, 
	 int a,
	int b,
	int w,
	int h, int overload) throws Exception{

    try{
    Image img = resize(ImageIO.read(new File(img1)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       BufferedImage bufimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

       Graphics gbuf = bufimg.createGraphics();
          
       gbuf.drawImage(img, 0,0,this);
       
        try{
    	writeJPEG(bufimg,img1);
        }catch(Exception e){
  		System.out.println("Fout in:"+e.toString());
        }	   
    }catch(Exception e){
		
    }
    try{
       Image img = resize(ImageIO.read(new File(img2)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       BufferedImage bufimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

       Graphics gbuf = bufimg.createGraphics();

        
       gbuf.drawImage(img,0,0,this);
       try{
    	   writeJPEG(bufimg,img2);
        }catch(Exception e){
    		System.out.println("Fout in:"+e.toString());
        }	 
    }catch(Exception e){
		
    }
    this.nrOfImg = nrOfImg;
    this.fileName = name;
    String pref1 = "";
    int startSeq1 =-1;
    int stopSeq1 =-1;
      
     String pref2 = "";
     int startSeq =-1;
     int stopSeq =-1;


     // find the numeric suffix before the extension and count the consecutive existing frames
     for(int i=(img1.length()-4);i>-1;i--){
          String substring = img1.substring(i,(img1.length()-4));
           boolean isInt =false;

           try{
           startSeq1 = Integer.parseInt(substring);
           pref1 = img1.substring(0,i);
          
           
           isInt = true;
           }catch(Exception ex){}

           if(isInt){
           int add=0;
          
           boolean found = true;
           while(found){
             File file2 = new File(pref1+(startSeq1+add)+".jpg");
             if(file2.exists())
            add++;
            else
             found=false;
           }
            stopSeq1  = add+startSeq1;
          }
          if(i==((img1.length()-4))){
           }
     }

     System.out.println("Pref:"+pref1+" start:"+startSeq1+" end"+stopSeq1);



     


     // Same scan for the second name, filling pref2, startSeq and stopSeq.
     for(int i=(img2.length()-4);i>-1;i--){
          String substring = img2.substring(i,(img2.length()-4));
           boolean isInt =false;

           try{
           startSeq = Integer.parseInt(substring);
           pref2 = img2.substring(0,i);
          
           
           isInt = true;
           }catch(Exception ex){}

           if(isInt){
           int add=0;
          
           boolean found = true;
           while(found){
             File file2 = new File(pref2+(startSeq+add)+".jpg");
             if(file2.exists())
            add++;
            else
             found=false;
           }
            stopSeq  = add+startSeq;
          }
          if(i==((img2.length()-4))){
           }
     }

     System.out.println("Pref2:"+pref2+" start2:"+startSeq+" end"+stopSeq);



     // Resizes each numbered input to w×h and overwrites it, when the first name has a sequence or
     // the second is not a jpg name. The second loop runs only if the second name has its own
     // sequence. An invalid exp pattern throws out of the constructor once a loop body runs.
     if(startSeq1!=stopSeq1 || (!img2.substring((img2.length()-3),img2.length()).equals("jpg")) ){

        int integ = 1;
        for(int i=startSeq1;i<stopSeq1;i++){
         DecimalFormat dm = new DecimalFormat(exp);
        String str = dm.format(integ+b);
        String str1 = dm.format(integ+a);
        String pref2_  = img2;
        String pre_ = img1;
        integ = 1;
        try{
       Image img = resize(ImageIO.read(new File(pref1+i+".jpg")),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       System.out.println("Resizing.."+pref1+i+".jpg");
       BufferedImage bufimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

       Graphics gbuf = bufimg.createGraphics();
       gbuf.drawImage(img,0,0,this);
          
      writeJPEG(bufimg,pref1+i+".jpg");
        }catch(Exception e){
  		System.out.println("Fout in:"+e.toString());
        }	   	
        }

        for(int i=startSeq;i<stopSeq;i++){
         DecimalFormat dm = new DecimalFormat(exp);
        String str = dm.format(integ+b);
        String str1 = dm.format(integ+a);
        String pref2_  = img2;
        String pre_ = img1;
        integ = 1;
        try{
          Image img = resize(ImageIO.read(new File(pref2+i+".jpg")),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       System.out.println("Resizing.."+pref2+i+".jpg");
       BufferedImage bufimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);

       Graphics gbuf = bufimg.createGraphics();
       gbuf.drawImage(img,0,0,this);
          
      writeJPEG(bufimg,pref2+i+".jpg");
        }catch(Exception e){
  		System.out.println("Fout in:"+e.toString());
        }	   	
        }
      
     }





   try{
      // One frame per j from 0 to nrOfImg-1, one fewer than the nine-argument constructor writes.
      for( int j=0; j<nrOfImg;j++){

     // Non-jpg names act as prefixes: frame j reads prefix+format(j+b)+".jpg" for both images. For
     // example, exp 000 with b=1 and j=0 gives img2+"001.jpg".
     if(!img2.substring((img2.length()-3),img2.length()).equals("jpg")){
       
        DecimalFormat dm = new DecimalFormat(exp);
        String r  = dm.format(j+b);
         String file1  = img2+r+".jpg";
        File imageFile  = new File(file1);
         r  = dm.format(j+b);
         file1  = img1+r+".jpg";
         File imageFileOriginal  = new File(file1);
         memimg2  = ImageIO.read(imageFile);
              memimg  = ImageIO.read(imageFileOriginal);
                init(memimg2,memimg);

        }else{
       // For jpg names, frame j uses sequence file startSeq+j when it exists and falls back to the
       // named image; memimg2 is then resized to memimg's dimensions.
       memimg2 = ImageIO.read(new File(img2));
       memimg =  ImageIO.read(new File(img1));
       File imgFile = new File(pref2+(startSeq+j)+".jpg");
       if(imgFile.exists()){
       memimg2 = ImageIO.read(imgFile);
       }else{
          memimg2 = ImageIO.read(new File(img2));
       }
         memimg =  ImageIO.read(new File(img1));
         imgFile = new File(pref1+(startSeq1+j)+".jpg");
       if(imgFile.exists()){
       memimg = ImageIO.read(imgFile);
       }else{
          memimg =  ImageIO.read(new File(img1));
       }
       int f1_width = memimg.getWidth(null);
       int f1_height = memimg.getHeight(null);
       BufferedImage buffF1 = new BufferedImage(f1_width,f1_height,BufferedImage.TYPE_INT_RGB);
       Graphics gbuf = buffF1.createGraphics();
       gbuf.drawImage(memimg2,0,0,this);
       memimg2 = resize(memimg2,f1_width,f1_height,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
       
       
       }
      // In the prefix branch init has already run once above, so it runs twice there.
      init(memimg2,memimg);

      Vector vector[] = new Vector[15];
      // Paths centre on the inherited width and height rather than w and h. The border test stops
      // at width and height, so a walk can step one column or row past the last pixel, where
      // fillRect is clipped.
      DoublePoint point = new DoublePoint(this.width/2,this.height/2);
      double  dx[] = new double[15];
      double  dy[] = new double[15];
      for(int i=0;i<15;i++) {
        Vector firstLine = new Vector();
        firstLine.addElement(point);
        vector[i] = firstLine;
        dx[i] = Math.random();
        dy[i] = Math.random();

      }

      // random walk from the center until each path touches the border
      for(int i=0;i<15;i++) {
        boolean ftouch = false;
        Vector lastLine = null;
        while(ftouch == false) {
          Vector vct = vector[i];
          DoublePoint dpc = (DoublePoint)vct.lastElement();
          double  xc = (int)dpc.x;
          double  yc = (int)dpc.y;
          if((int)xc == 0 || (int)xc==this.width ||
              (int)yc==0 || (int)yc==this.height) {
              ftouch = true;
              
          }else{
            double  yadd = 0;
            double  xadd = 0;
            if(Math.random()>dy[i])
              yadd = yc +1;
            else
              yadd = yc -1;
            if(Math.random()>dx[i])
              xadd = xc +1;
            else
              xadd = xc -1;
            vct.addElement(new DoublePoint(xadd,yadd));


          }

        }

      }

      // A new TYPE_INT_RGB image starts with every pixel zero, which is black. Each frame
      // therefore shows only 2×2 red dots along the paths.
      BufferedImage bimg = new BufferedImage(this.width,this.height,
        BufferedImage.TYPE_INT_RGB);
      Graphics gs = bimg.createGraphics();

      for(int i=0;i<15;i++) {
        Vector vector1= vector[i];
        System.out.println("size"+vector1.size());
        for(int k=0;k<vector1.size();k++) {
          DoublePoint ds =(DoublePoint)vector1.elementAt(k);
          int x = (int)ds.x;
          int y = (int)ds.y;


          gs.setColor(Color.red);

          gs.fillRect(x,y,2,2);

        }
      }

      // A write failure is printed and the next frame continues; a read or init failure instead
      // ends all remaining frames silently.
      File f = new File(""+fileName+"."+(maincounter+j)+".jpg");
      try{
      ImageIO.write(bimg,"jpg",f);
      }catch(Exception e) {
        System.out.println("Fout in:"+e.toString());
       }
      }
    }catch(Exception e){

    }

 }
 /**
  * Always returns null.
  */
 public  Image getCombinedImage(double z){
   return null;
 }
double precision = 1;
}
