/*
 * Turns one image into another through a series of JPEG frames in which an orange polygon reveals
 * pixels from one stored grid over a background built from the other. The polygon's vertices lie
 * on an ellipse that widens and turns from frame to frame. The constructor does all the work. It
 * resizes both inputs to counter by m and writes them back over their own files, then loads them
 * into the base canvas with init. For each frame it resets copyrooster from originalPixels2,
 * paints the mask, copies masked pixels from originalPixels and saves the result. doStep is a
 * separate helper that paints an orange band growing from one side of a rectangle.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

	public class ImageShapeRotate extends ImageBaseCanvas {
 
 	String strImg1, strImg2; 	int nrOfImg = 0;
	String fileName = "avg";
	ImageShapeRotate(){
	}
	/**
	 * Runs the constructor only when the argument count is not 3, and then reads nine arguments:
	 * first image path, second image path, frame count, output name, a DecimalFormat pattern,
	 * vertex count, offset, width and height.
	 */
	public static void main(String[] args){ 		
	try{
		if (args.length == 5){
		}
		if (args.length == 10){
		}
		if (args.length == 3){
			}
			else{
					  ImageShapeRotate ipa = new ImageShapeRotate(args[0],
					  args[1],
					  Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8])); 
			}
		}catch (Exception e){		e.printStackTrace();		}
	}
	/**
	 * Fills the fraction boolFirst/multiplier of the rectangle with one-pixel orange lines
	 * starting from one edge: direction 0 from the top, 1 from the bottom, 2 from the left and 3
	 * from the right, while other values draw nothing. With yStart 0, yEnd 100, boolFirst 1 and
	 * multiplier 4, direction 0 draws rows 0 to 25 inclusive, and direction 1 draws rows 100 down
	 * to 76 because its bound is strict.
	 */
	public void doStep(int xStart, int xEnd, int yStart,int yEnd, int direction, double boolFirst,double multiplier,Graphics g){ 
	System.out.println(direction+"nx...");
	if (direction == 0){
		for (int j = yStart; j<= (int)(yStart + (boolFirst /multiplier) *(yEnd-yStart));j++){
			g.setColor(Color.orange);
			g.drawLine(xStart, j, xEnd, j);}
		}
		if (direction == 1){ 
		for (int j = yEnd; j> yEnd - (boolFirst /multiplier) *(yEnd-yStart);j--){
		g.setColor(Color.orange);
		g.drawLine(xStart, j, xEnd, j);}
		}
		if (direction == 2){for (int j = xStart; j<= (int)(xStart + (boolFirst /multiplier) *(xEnd-xStart));j++){
        g.setColor(Color.orange);
        g.drawLine(j, yStart, j, yEnd);}
        }
        if (direction == 3){
        for (int j = xEnd; j> xEnd - (boolFirst /multiplier) *(xEnd-xStart);j--){
        g.setColor(Color.orange);
        g.drawLine(j, yStart, j, yEnd);}
        }
	}
	 /**
	  * counter and m are the width and height of every frame, and extra is the number of polygon
	  * vertices.
	  */
	 ImageShapeRotate(   String strImg1,   String strImg2,   int nrOfImg,   String fileName,  String format,   int extra,   int offset,int counter,int m) throws Exception{
	  try{
	 	// Each input is resized and saved back over its source path, so the files on disk are
	 	// replaced by counter-by-m versions; a read or resize failure here is swallowed and
	 	// processing continues.
	 	Image img11 = resize(ImageIO.read(new File(strImg1)), counter,m,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

			BufferedImage imgi = new BufferedImage(counter, m,BufferedImage.TYPE_INT_RGB);
			Graphics gi = imgi.createGraphics();
				
		  	gi.drawImage(img11, 0, 0, this);	
			try{
			writeJPEG(imgi, strImg1);}catch (Exception e){
				System.out.println("Fout in:"+e.toString());
			}

	  }catch (Exception e){}

	  try{
	 	Image img11 = resize(ImageIO.read(new File(strImg2)), counter,m,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

			BufferedImage img = new BufferedImage(counter, m,BufferedImage.TYPE_INT_RGB);
			Graphics g = img.createGraphics();
		  	g.drawImage(img11, 0, 0, this);	
			try{
			writeJPEG(img, strImg2);}catch (Exception e){
				System.out.println("Fout in:"+e.toString());
			}

	  }catch (Exception e){}
	Image memimg1 = null;
	Image memimg444 = null;
	this.nrOfImg = nrOfImg;
	this.fileName = fileName;
	int bx=extra;
	// strImg2 must be at least three characters long. Only a name ending in "jpg" loads the
	// images; otherwise the names are just printed and memimg1 and memimg444 stay null.
	if (strImg2.substring(strImg2.length()-3,strImg2.length()).equals("jpg")==false){
		int dk = 1;
	DecimalFormat myFormatter = new DecimalFormat(format);
	String p = "";
	String b = "";
	String k =strImg2;
	String l =strImg1;
	System.out.println(k);
	System.out.println(l);
	int sec = 1;	
	 }else{
 try{
	memimg2 = ImageIO.read(new File(strImg2));
	memimg = ImageIO.read(new File(strImg1));
	int sx = memimg.getWidth(null);
	int sy = memimg.getHeight(null);
	BufferedImage img1234 = new BufferedImage(sx, sy,BufferedImage.TYPE_INT_RGB);
	Graphics g1234 = img1234.createGraphics();
	g1234.drawImage(memimg2, 0, 0, this);
	// Both images are read again and resized to counter by m, so memimg and memimg2 match the grid
	// size used by the loops below.
	memimg2 = resize(ImageIO.read(new File(strImg2)), counter,m,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	memimg = resize(ImageIO.read(new File(strImg1)), counter,m,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	memimg1 = memimg ;
	memimg444 = memimg2 ;
	 }catch (Exception e){ throw e; }
	}
		  try {
	init(memimg2,memimg);
  	BufferedImage img = new BufferedImage(counter, m,BufferedImage.TYPE_INT_RGB);  // Make a buffered image
  	Graphics g = img.createGraphics();
	int ellips = 0;
	// copyrooster is indexed [x][y], with x below counter and y below m, so the grids filled by
	// init must be at least that large.
	for (int i=0;i<counter;i++){
			for (int j=0;j<m;j++){
			  copyrooster[i][j] = originalPixels2[i][j];
			  ellips++;
			 }
	}
	updateCopyGrid();
		
	// A random count from 9 to 18 sizes the jittered grid arrays below.
	int RAASDIKTE = (int)(9+ Math.random()*10);
	
	int RAASDIKTE2 = RAASDIKTE; 
	int xraas[]=   new int[RAASDIKTE]   ;
	int yraas[]=   new int[RAASDIKTE2]   ;
	int florarms[]=   new int[RAASDIKTE*RAASDIKTE2]   ;
	for (int sd = 0; sd<RAASDIKTE;sd++){
	 	if (sd==0){ xraas[sd]=0;
	          yraas[sd]=0;
		  
		}else{
        
		  yraas[sd]=(int)(   ((double)(sd+1)/(double)RAASDIKTE  *  m)  +  Math.random()*(2*m/RAASDIKTE2)   ) ;
          xraas[sd]=(int)(   ((double)(sd+1)/(double)RAASDIKTE  *  counter)     +     Math.random()*(2*counter/RAASDIKTE)    ) ;
		}
	}
	int se = 0;
	for (int sp = 0; sp<RAASDIKTE;sp++){
	        for (int sf = 0; sf<RAASDIKTE;sf++){
        	florarms[se] = (int)((double)4*Math.random());
        	se++;
        	}
     }
	
	
	int[] xtare =new int[bx];
    int[] ytare =new int[bx];
	int index=0;
	
	g.drawImage( createImage(new MemoryImageSource(counter,m, pixels, 0, counter)),0,0, this);
	// l2 runs from 0 to nrOfImg inclusive, so nrOfImg+1 frames are written.
	for (int l2=0;l2<=nrOfImg;l2++){
	  for (int i=0;i<counter;i++){
			for (int j=0;j<m;j++){
			  copyrooster[i][j] = originalPixels2[i][j];	
			  ellips++;
			 }
	}
	updateCopyGrid();
	// polygon vertices on an ellipse that grows and turns with each frame
	for (int l1=0;l1<bx;l1++){
      // Vertex l1 sits at angle 2π·l2/nrOfImg + 2π·l1/bx on an ellipse centred in the frame, with
      // semi-axes counter·(l2+1)/nrOfImg and m·(l2+1)/nrOfImg. With counter 200, m 100, nrOfImg
      // 10, bx 4 and l2 0, vertex 0 is (100, 60) and vertex 1 is (120, 50); in later frames the
      // radii grow past the frame edges.
      xtare[l1] =(int)(0.5*counter +(double)counter*(l2+1)/(double)(nrOfImg)*Math.sin((double)(l2)/(double)(nrOfImg)*Math.PI*2 + 2*Math.PI*(l1)/(double)(bx))) ;
      ytare[l1] =(int)(0.5*m +(double)(m)*(l2+1)/(double)(nrOfImg)*Math.cos((double)(l2)/(double)(nrOfImg)*Math.PI*2 + 2*Math.PI*(l1)/(double)(bx)))  ;
      }
	  g.drawImage(memimg1,0,0, this);
	  g.setColor(Color.orange);
	 // index advances together with l2, so the polygon is filled in every frame.
	 if (index==l2){
 	 g.fillPolygon(xtare, ytare, xtare.length);
	 }
	 index++;
	 // Pixels whose value in img's raster equals Color.orange.getRGB() take their value from
	 // originalPixels in the copy grid.
	 int [] buffer = ((DataBufferInt)img.getRaster().getDataBuffer()).getData();

		int[] pixels23 = new int[counter*m];
		int sand = 0;
		for (int i=0;i<counter;i++){
			for (int j=0;j<m;j++){
			  pixels23[sand] = originalPixels[i][j];
			  int rw = Color.orange.getRGB();
			  if (buffer[sand]==rw){
				  copyrooster[i][j] = pixels23[sand];
			  }
			  sand++;
			 }
		  }
		  updateCopyGrid();
		  g.drawImage( createImage(new MemoryImageSource(counter,m, pixels, 0, counter)),0,0, this);
		  // The last three frames show memimg444 and the first two show memimg1 in place of the
		  // blend.
		  if (l2>=nrOfImg-2){
			g.drawImage( memimg444,0,0, this);}
		  if (l2<2){ 
		    g.drawImage( memimg1,0,0, this);
		  }
	
	// Frames are numbered from maincounter. A failed write is printed and the next frame is still
	// made.
	File file = new File(""+fileName+"."+(maincounter+l2)+".jpg");	
	try{
	ImageIO.write(img,"jpg", file); 
	}catch (Exception e){
		System.out.println("Fout in:"+e.toString());
	}}
	}catch (Exception e){ throw e; }
	}
	
	/**
	 * Returns null; no combined image is produced here.
	 */
	public Image getCombinedImage(double combinePercentage){
		return null;
	}
}
