/*
 * Resizes two input images to a common size and renders numbered JPEG frames from them, plus two
 * standalone drawing routines. main picks a path by argument count: three arguments draw random
 * gray curves to one GIF, five run applyEffect, and any other count runs the nine-argument
 * constructor. Both image constructors first rewrite their inputs in place at the target size,
 * then set nrOfImg and fileName before the frame loop uses them. The nine-argument constructor
 * masks one image over the other with orange and black shapes drawn into a scratch frame, passing
 * the image pair to init before copyrooster is touched. The ten-argument constructor finds
 * numbered file sequences behind each input, resizes every member and writes frames of random-walk
 * traces.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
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

public class ImageDisilusion extends ImageBaseCanvas{
	String strImg1;
	String strImg2;
	
	/** Draws three thick gray Bezier curves through random points and writes the result as a GIF to uri */
	@Override
	public void fillCurvedLine(int w,int h,String uri){
		BufferedImage bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.createGraphics();
		Graphics backg = bi.createGraphics();
		Vector[] vcurves = new Vector[5];
		g.setColor(Color.white);
		backg.fillRect(0,0,w,h);
			// Each pass builds one curve from a random start, three random middle points and a
			// random end; scaling Math.random by w or h keeps every point inside the image, and a
			// zero w or h puts every point at 0.
			for(int i=0;i<3;i++){
				Vector curve = new Vector();
				int sx,sy,ex,ey;
				sx = (int)(w*Math.random());
				sy = (int)(h*Math.random());
				ex = (int)(w*Math.random());
				ey = (int)(h*Math.random());
				
				curve.addElement(new DoublePoint(sx,sy));
				for(int j=1;j<4;j++){
					int epx,epy;
					epx = (int)(w*Math.random());
					epy = (int)(h*Math.random());
					DoublePoint widen=null;
					DoublePoint cpp = new DoublePoint(epx,epy);
					widen = new DoublePoint(epx+10,epy);
					curve.addElement(cpp);
				}
				curve.addElement(new DoublePoint(ex,ey));
				// thickness.
				for(int c=0;c < 25 ;c+=5){
					BezierCurve bc = new BezierCurve();
					Vector final_curve = new Vector();
					final_curve.addElement(curve.elementAt(0));
					// curve holds five points, so final_curve gets six: the first unshifted, the
					// first four shifted, then the end point at ex,ey unshifted.
					for(int k=0;k<curve.size()-1;k++){
						DoublePoint wid = (DoublePoint)curve.elementAt(k);
						
						final_curve.addElement(new DoublePoint(wid.x + 20.0 + c,wid.y));
					}
					final_curve.addElement(curve.elementAt(curve.size()-1));
					
					// precision is set before calculate360, and the DoublePoint list it returns
					// feeds both the outlines and the polygon.
					bc.precision=.13D;
					Vector the360 = bc.calculate360(final_curve);
					// Coordinates are truncated for fillPolygon, so 12.9 becomes 12.
					int[] xs = new int[the360.size()];
					int[] ys = new int[the360.size()];
					for(int k=0;k< the360.size();k++){
						DoublePoint tp = (DoublePoint)the360.elementAt(k);
						xs[k]=(int)tp.x;
						ys[k]=(int)tp.y;
					}
					for(int p=0;p < the360.size()-1;p ++){
							DoublePoint wid2 = (DoublePoint)the360.elementAt(p);
							DoublePoint wid3 = (DoublePoint)the360.elementAt(p+1);
							int c1,c2,c3;
							// Every segment gets the same mid-gray, so only the shape varies
							// between runs.
							c1=128;c2=128;c3=128;
							
Color rand = new Color(c1,c2,c3);
							backg.setColor(rand);
							backg.drawLine((int)wid2.x,(int)wid2.y,(int)wid3.x,(int)wid3.y);
					}
					// fillPolygon joins the last point back to the first, closing the region even
					// when the curve's ends lie apart.
					backg.fillPolygon(xs,ys,the360.size());
				}	
			}
			File f = new File(uri);
			try{
				 // A failure thrown by the write is printed and not rethrown, so the method still
				 // returns normally.
				 ImageIO.write(bi,"gif",f);
			}
			catch(Exception e){
				e.printStackTrace();
				
			}
	}
	
	
	/**
	 * Prefix of every frame file, written as fileName.N.jpg; the constructors that take arguments
	 * replace this default with imageName.
	 */
	String fileName="avg";
	/**
	 * Frame count set by the constructors: the nine-argument one renders nrOfImg+1 frames, the
	 * ten-argument one nrOfImg.
	 */
	int nrOfImg=0;
	
	/**
	 * Encodes with the first JPEG writer ImageIO lists, at explicit quality 0.95. With no writer
	 * registered nothing is written and no error is raised. The stream is closed and the writer
	 * disposed even when write throws, and that exception then reaches the caller.
	 */
	public static void writeJPEG(BufferedImage bufferedImage, String filename) throws IOException {
			        // find the jpg writer, there should be only one
			        Iterator<?> iter = ImageIO.getImageWritersByFormatName("JPG");
			        if (iter.hasNext()) {
			            ImageWriter writer = (ImageWriter) iter.next();
			            ImageWriteParam iwp = writer.getDefaultWriteParam();
			            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			            // use a compression quality setting of 95%
			            iwp.setCompressionQuality(0.95f);
			            File f = new File(filename);
			            FileImageOutputStream fios = new FileImageOutputStream(f);
			            try {
			                writer.setOutput(fios);
			                IIOImage iioImage = 
			                    new IIOImage(bufferedImage, null, null);
			                writer.write(null, iioImage, iwp);
			            } finally {
			                fios.close();
			                writer.dispose();
			            }
			        }
			    }
	
	/**
	 * Builds an instance with no images, which main uses for applyEffect and fillCurvedLine.
	 */
	ImageDisilusion(){
	}
	
	public static void main(String[] argsv){
		
		try{
			if(argsv.length == 5){
				ImageDisilusion imgDisilusion = new ImageDisilusion();
				// The prefix is a fixed path plus a random double, so frames are named like
				// prefix1234.5678.1000.jpg and concurrent runs rarely collide.
				String[] result= imgDisilusion.applyEffect(argsv[0],argsv[1],(Integer.parseInt(argsv[2])),"/var/www/images/pppsasa" + (20000 * Math.random()),"",1,1,Integer.parseInt(argsv[3]),Integer.parseInt(argsv[4]));
				for(int ax=0;ax<result.length;ax++){
					System.out.println(result[ax]);
				}
			}
			if(argsv.length == 10){
			}
			// Every count other than three and five reaches the else branch, which reads nine
			// arguments; fewer end in the catch below.
			if(argsv.length == 3){
				ImageDisilusion imgDisilusion = new ImageDisilusion();
				imgDisilusion.fillCurvedLine(Integer.parseInt(argsv[0]),Integer.parseInt(argsv[1]),argsv[2]);
			}
			else if(argsv.length != 5){
				// Only the first nine arguments are read, so a ten-argument call lands here too;
				// the constructor does all the work and the instance is dropped.
				ImageDisilusion imgDisilusion = new ImageDisilusion(argsv[0],argsv[1],(Integer.parseInt(argsv[2])),argsv[3],argsv[4],Integer.parseInt(argsv[5]),Integer.parseInt(argsv[6]),Integer.parseInt(argsv[7]),Integer.parseInt(argsv[8]));
			}
		}
		catch(Exception e){
			e.printStackTrace();	
		}
	}
	
	
	/**
	 * Renders frames through the nine-argument constructor, then reads back nrOfImg files named
	 * fileName.1000.jpg, fileName.1001.jpg and so on. Each file's bytes come back as an ISO-8859-1
	 * string, which maps every byte to one char. A file that cannot be read is reported and leaves
	 * its slot null. A negative nrOfImg throws before the try.
	 */
	public String[] applyEffect(String uri1,String uri2,int nrOfImg,String fileName,String nrOfDigitsAndKind,int startOfSequence,int counterIfOriginalIsNonSequence,int width,int height){
		String[] result = new String[nrOfImg];
	try{
		ImageDisilusion imgDisilusion = new ImageDisilusion(uri1,uri2,nrOfImg,fileName,nrOfDigitsAndKind,startOfSequence,counterIfOriginalIsNonSequence,width,height);
		int maxz1 = 1000;
		for(int i=0;i < nrOfImg;i++){
			File fout = new File("" + fileName + "." + (maxz1+i) + ".jpg");
			byte[] b= new byte[4096];
		try{
			File err;
			FileInputStream fis;
			DataInputStream dis;
			err = fout;
			String sb = "";
			int bl;	
				fis = new FileInputStream("" + fileName + "." + (maxz1+i) + ".jpg");
				dis = new DataInputStream(fis);
				try{
				while((bl = dis.read(b)) > 0){
					// Decoding each chunk on its own works because ISO-8859-1 is single-byte; a
					// multi-byte charset could split a character across two reads.
					sb += new String(b, 0, bl, StandardCharsets.ISO_8859_1);
				}
				}
				finally{
					dis.close();
				}
			result[i]=sb;
		}
		catch(Exception ex){     
			System.out.println("Error in Webservice:" + ex.toString());
		}
		}	
		}
		catch(Exception e){
		System.out.println("Error in WebService Call.." + e.toString());
	}
		return result;
		}


		/**
		 * Draws one orange shape with probability 0.5*step/totalSteps: step 10 of 20 gives 0.25,
		 * and step 20 of 20 gives 0.5. The oval's box is twice x1-x by y1-y from x, y, while the
		 * rectangle ends exactly at x1, y1. A totalSteps of 0 with a positive step always draws,
		 * and with step 0 gives NaN and never draws.
		 */
		public void doStep(int x,int y,int x1,int y1,int stepAtX,double step,double totalSteps,Graphics g,double pixelRatioWidth,double pixelRatioHeight,boolean filloval){
			
			double rand = Math.random();
			double chance=.5 * step/totalSteps;
			System.out.println(chance);
			g.setColor(Color.orange);
			if(rand < chance){
					if(filloval){
							
						g.fillOval(x,y,2*(x1-x),2*(y1-y));
					}
					else{
						g.fillRect(x,y,(x1-x),(y1-y));
					}
			}
		}

		
	
	/**
	 * Renders frames k from 0 to nrOfImg that reveal one image through shapes over the other,
	 * after each input is resized to width by height. Read failures in the first two blocks are
	 * swallowed, but later reads of the same files throw out of the constructor.
	 */
	ImageDisilusion(String uri1,String uri2,int nrOfImg,String imageName,String nrOfDigitsAndKind,int startOfSequence,int counterIfOriginalIsNonSequence,int width,int height) throws Exception{
	
  /** Resize both input images in place to the target dimensions */
  try{
		Image img = this.resize(ImageIO.read(new File(uri1)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		BufferedImage bi = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.createGraphics();
		g.drawImage(img,0,0,this);
		try{ 
			// Overwrites the source file with the resized JPEG whatever its extension, so later
			// reads of uri1 get width by height pixels.
			writeJPEG(bi,uri1); 
		}
		catch(Exception f){ 
			System.out.println("Fout in:" + f.toString());
		}
	}
	catch(Exception e){

	}
	/** Img2 **/
	try{
		Image img = this.resize(ImageIO.read(new File(uri2)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		BufferedImage bi = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.createGraphics();
		g.drawImage(img,0,0,this);
		try{ 
			writeJPEG(bi,uri2); 
		}
		catch(Exception f){ 
			System.out.println("Fout in:" + f.toString());
		}
	}
	catch(Exception e){
			
	}
		boolean tows=false;
		Image img=null;
		Image img2=null;
		this.nrOfImg = nrOfImg;
		this.fileName = imageName;
		int counter=0;
		// This test on the last three characters ignores case and takes "jpg" or "png". A uri2 under
		// three characters throws here, outside any try, and the exception leaves the constructor.
		if(!(uri2.substring(uri2.length()-3,uri2.length()).equalsIgnoreCase("jpg")
			|| uri2.substring(uri2.length()-3,uri2.length()).equalsIgnoreCase("png"))){
			int i=1;
			NumberFormat nf = new DecimalFormat(nrOfDigitsAndKind);
			String name1 = nf.format(i+startOfSequence);
			String name2 = nf.format(i+counterIfOriginalIsNonSequence);
			uri2 = uri2;
			uri1 = uri1;
			System.out.println(uri2);
			System.out.println(uri1);
			tows=true;
		}
		else{
			try{
				memimg2 = ImageIO.read(new File(uri2));
				memimg = ImageIO.read(new File(uri1));
				int w = memimg.getWidth(null);
				int h = memimg.getHeight(null);
				BufferedImage resizedImage = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
				resizedImage.createGraphics().drawImage(memimg2,0,0,this);
		 		// Both images are resized again so they match the width by height frame used
		 		// below.
		 		memimg2 = this.resize(ImageIO.read(new File(uri2)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		 		memimg = this.resize(ImageIO.read(new File(uri1)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				// img and img2 hold the resized first and second images for the closing and
				// opening frames.
				img = memimg;
				img2 = memimg2;
			}
			catch(Exception e){ throw e; } 
		}
		try{
			// The second image is passed before the first.
			init(memimg2,memimg);
			BufferedImage bi = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
			Graphics g = bi.createGraphics();
			
			/* Eerste frame */
			counter =0;
			// copyrooster is indexed [x][y], so the first loop must run over width and the second
			// over height.
			for(int x=0;x < width;x++){
				for(int y=0;y < height;y++){
					copyrooster[x][y] = originalPixels2[x][y];
					counter++;
				}
			}
			updateCopyGrid();
			g.drawImage(this.createImage(new MemoryImageSource(width, height, this.pixels, 0, width)), 0, 0, this);
			
			
			int nrOfThrows = (int)(15 + (Math.random() * 16));
			int nrOfThrowsY = nrOfThrows;
			int[] stepYs = new int[nrOfThrows];
			int[] stepXs = new int[nrOfThrowsY];
			int[] directions = new int[nrOfThrows * nrOfThrowsY];
			
			for(int i=0;i < nrOfThrows;i++){
				if(i == 0){
					stepXs[i]=0;
					stepYs[i]=0;
				}
				else{
					stepYs[i] = ((int)(((i+1) / (double)nrOfThrows) * (double)height + (Math.random() * (2 * height/ nrOfThrowsY))));
					stepXs[i] = ((int)(((i+1) / (double)nrOfThrows) * (double)width  + (Math.random() * (2 * width / nrOfThrows))));
				}
			
			}
			int count=0;
			for(int i=0;i < nrOfThrows ;i++){
				for(int j=0 ;j < nrOfThrowsY;j++){
					directions[count] = (int)(Math.random() * 4);
					count++;
				}
			}	
			boolean anyway=Math.random() > .5?true : false;
			// Runs nrOfImg+1 times, and nrOfImg/2 is integer division: with nrOfImg 10, frames 0
			// to 5 take the first branch and frames 6 to 10 the growing oval.
			for(int k=0;k<=this.nrOfImg;k++){
				
				if(k <= nrOfImg/2){
						int counter2=0;
						// Each opening frame resets copyrooster to the second image, so pixels the
						// mask does not match keep it.
						for(int x=0;x < width;x++){
							for(int y=0;y < height;y++){
								copyrooster[x][y] = originalPixels2[x][y];
								counter2++;
							}
						}
					double pixelRatioWidth=((double) k / (double)nrOfImg * width);
					double pixelRatioHeight=((double) k / (double)nrOfImg * height);
					double maxx = (width - (double)(2 * width) * k/nrOfImg);
					double maxy = (height - (double)(2 * height) * k/nrOfImg);
					double maxxn = maxx + pixelRatioWidth;
					double maxyn = maxy + pixelRatioHeight;
					double anotherpixelRatioWidth=pixelRatioWidth;
					double anotherpixelRatioHeight=pixelRatioHeight;
					double midx = pixelRatioWidth + 0.5 * width;
					double midy = pixelRatioHeight;
					double firstx,firsty,secondx;
					
					// Eerste rechthoek
					firstx = (double)(nrOfImg - k * 2) / nrOfImg * width + pixelRatioWidth - 0.25 * width * (2.0 * k / nrOfImg) + 0.075 * width;
					// With width 400, height 300 and nrOfImg 10: at k 0, firstx is 430 and secondx
					// -513.75, so the rectangle starts at x -413, runs 943 wide at full height and
					// the whole frame turns orange. At k 5, firstx is 130, firsty 75 and secondx
					// 123.75, giving a 6 by 150 strip at x 223 and two 200 by 150 ovals at x 100
					// and 93.
					firsty = pixelRatioHeight - 0.25 * height * (2.0 * k / nrOfImg);
					secondx = width - 2.125 * firstx;
					g.setColor(Color.orange);
					g.fillRect((int)(secondx + 0.25 * width),(int)firsty,(int)(firstx - secondx),(int)maxyn);
					g.setColor(Color.orange);
					g.fillOval((int)(firstx - 0.075 * width),(int)firsty,(int)maxxn,(int)maxyn);
					g.fillOval((int)(secondx - 0.075 * width),(int)firsty,(int)maxxn,(int)maxyn);
				}
				else{
							// The frame is cleared to orange, then a black oval scaled by
							// k/nrOfImg is centred on it: with width 400, height 300 and nrOfImg
							// 10, k 8 gives a 320 by 240 oval at 40, 30, and k 10 fills the
							// frame's box.
							g.setColor(Color.orange);
							g.fillRect(0,0,width,height);
							double x1,y1;
							x1 = (width * ((double) k / (double)this.nrOfImg));
							y1 = (height * ((double) k / (double)this.nrOfImg));
							double xs,	ys,d1,d2;
							xs 	=	(width/2)	-	x1/2.0D;
							ys 	=	(height/2)	-	y1/2.0D;
							d1=x1;
							d2=y1;
							g.setColor(Color.black);
							// The two 0.075*width terms cancel, leaving xs.
							g.fillOval((int)((xs + 0.075 * width) - 0.075 * width),(int)ys,(int)d1,(int)d2);
				}
			int counteri=0;
				// getData returns the raster's own array, so it holds the shapes just drawn into
				// bi.
				int[] bfts = ((DataBufferInt)bi.getRaster().getDataBuffer()).getData();
			int[] realArray1 = new int[width * height];
			int[] realArray2 = new int[width * height];
			counteri=0;
			/* Orange mask pixels take the first image, black mask pixels the second */
			for(int x=0;x<width;x++){
				for(int y=0;y<height;y++){
					realArray1[counteri] = originalPixels[x][y];
					realArray2[counteri] = originalPixels2[x][y];					
					int kleur1 = Color.orange.getRGB();
					int kleur2 = Color.black.getRGB();
					if(bfts[counteri] == kleur1 ){
						copyrooster[x][y]= realArray1[counteri];
					}
					if(bfts[counteri] == kleur2 ){
						copyrooster[x][y]= realArray2[counteri];
					}
					counteri++;
				}
			}
			
		updateCopyGrid();
		// MemoryImageSource reads pixels as rows of width entries from offset 0.
		Image alpha=this.createImage(new MemoryImageSource(width, height, this.pixels, 0, width));
		g.drawImage(alpha, 0, 0, this);
				// With nrOfImg 2, k 1 meets both tests: img is drawn first, then img2 covers it.
				if(k >= nrOfImg -1 ){
					g.drawImage(img,0,0,this);
				}
				if(k < 2 ){
					g.drawImage(img2,0,0,this);
				}
				// Names use maincounter plus k, and an existing file of that name is overwritten.
				File f = new File("" + this.fileName + "." + (maincounter + k) + ".jpg");
			try{
				 ImageIO.write(bi,"jpg",f);
			}
			catch(Exception e){
				System.out.println("Fout in:" + e.toString());
				
			}
			}
		}
		catch(Exception e){
			throw e;
		}
	}




	/**
	 * Resizes both inputs in place, finds the numbered sequences behind uri1 and uri2, resizes
	 * every member found, then writes nrOfImg frames. Each frame holds only 15 red random-walk
	 * traces on black; the loaded images go to init.
	 */
	ImageDisilusion(String uri1,String uri2,int nrOfImg,String imageName,String nrOfDigitsAndKind,int startOfSequence,int counterIfOriginalIsNonSequence,int width,int height,int boolInitGrid) throws Exception{
		/** Resize both input images in place to the target dimensions */
		try{
				Image img = this.resize(ImageIO.read(new File(uri1)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				BufferedImage bi = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
				Graphics g = bi.createGraphics();
				g.drawImage(img,0,0,this);
				try{ 
					writeJPEG(bi,uri1); 
				}
				catch(Exception f){ 
					System.out.println("Fout in:" + f.toString());
				}
			}
			catch(Exception e){
					
			}
			/** Img2 **/
			try{
				Image img = this.resize(ImageIO.read(new File(uri2)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				BufferedImage bi = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
				Graphics g = bi.createGraphics();
				g.drawImage(img,0,0,this);
				try{ 
					writeJPEG(bi,uri2); 
				}
				catch(Exception f){ 
					System.out.println("Fout in:" + f.toString());
				}
			}
			catch(Exception e){
					
			}
			this.nrOfImg = nrOfImg;
			this.fileName = imageName;
			int counter=0;

			int start1=-1;
			int start2=-1;
			int end1=-1;
			int end2=-1;
			String str1 ="";
			String str2 ="";
			// Find the numeric suffix before ".jpg" and count the consecutive files that follow it
				for(int i1 =uri1.length()-4;i1 > -1;i1--){
					// Every start index from the extension back to 0 is tried, and each substring
					// that parses without a leading zero overwrites start1 and str1, so the longest
					// such numeric tail wins. For "clip/frame012.jpg" that gives start1 12 and str1
					// "clip/frame0", and the probe then looks for "clip/frame012.jpg". A leading
					// sign also parses.
					String zs1 = uri1.substring(i1,uri1.length() - 4);
					try{
						int zi1 = Integer.parseInt(zs1);
						if(zs1.length() > 1 && zs1.charAt(0) == '0'){ continue; }
						int k =-1;
						boolean cont=true;
						int checker=0;
						String bassName = uri1.substring(0,i1);
						start1 = zi1;
						str1 = bassName;
						while(cont){
							File check = new File(bassName + (zi1 + checker) + ".jpg");
							if(check.exists()){
								checker++;
							}
							else{
								cont=false;
							}
						}
						end1 = zi1 + checker;
						if(uri1.length() - 4 == i1){
									
						}
						}
					catch(Exception e){

					}
				}
				System.out.println("Pref:" + str1 + " start:" +start1 + " end" + end1);
				// Same scan for uri2, setting start2, str2 and end2.
				for(int i2 =uri2.length()-4;i2 > -1;i2--){
					String zs1 = uri2.substring(i2,uri2.length() - 4);
					try{
						int zi1 = Integer.parseInt(zs1);
						if(zs1.length() > 1 && zs1.charAt(0) == '0'){ continue; }
						int k =-1;
						String bassName = uri2.substring(0,i2);
						start2 = zi1;
						str2 = bassName;
						boolean cont=true;
						int checker2=0;
						while(cont){
							File check = new File(str2 + (zi1 + checker2) + ".jpg");
							if(check.exists()){
								checker2++;
							}
							else{
								cont=false;
							}
						}
						end2 = zi1 + checker2;
						if(uri2.length() - 4 == i2){
									
						}
					}
					catch(Exception e){
		
					}
				}
				
				System.out.println("Pref2:" + str2 + " start2:" +start2 + " end" + end2);
			boolean allowToWriteFile=false;
			// start1 != end1 means at least one numbered file was found. The loops below run up to
			// the last file found, one before end1.
			if(start1 != end1 || !uri2.substring(uri2.length()-3,uri2.length()).equals("jpg")){
				
			int iz=1;
					// Every member of each sequence is resized to width by height and overwritten
					// one file at a time; a failing file is reported and the loop goes on.
					for(int i2=start1;i2<end1;i2++){
					NumberFormat nf = new DecimalFormat(nrOfDigitsAndKind);
					String name1 = nf.format(iz+startOfSequence);
					String name2 = nf.format(iz+counterIfOriginalIsNonSequence);
					uri2 = uri2;
					uri1 = uri1;
					allowToWriteFile=true;
					try{
						Image img = this.resize(ImageIO.read(new File(str1 + i2 + ".jpg")), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
						System.out.println("Resizing.." + str1 + i2 + ".jpg");
						BufferedImage bi = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
						Graphics g = bi.createGraphics();
						g.drawImage(img,0,0,this);
						try{ 
							writeJPEG(bi,str1 + i2 + ".jpg"); 
						}
						catch(Exception f){ 
							System.out.println("Fout in:" + f.toString());
						}
					}
					catch(Exception e){
						System.out.println("Fout in:" + e.toString());
					}
				}
				for(int i3=start2;i3<end2;i3++){
	
					NumberFormat nf = new DecimalFormat(nrOfDigitsAndKind);
					String name1 = nf.format(iz+startOfSequence);
					String name2 = nf.format(iz+counterIfOriginalIsNonSequence);
					uri2 = uri2;
					uri1 = uri1;
					allowToWriteFile=true;
					try{
						Image img2 = this.resize(ImageIO.read(new File(str2 + i3 + ".jpg")), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
						System.out.println("Resizing.." + str2 + i3 + ".jpg");
						BufferedImage bi2 = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
						Graphics g2 = bi2.createGraphics();
						g2.drawImage(img2,0,0,this);
						try{ 
							writeJPEG(bi2,str2 + i3 + ".jpg"); 
						}
						catch(Exception f){ 
							System.out.println("Fout in:" + f.toString());
						}
					}
					catch(Exception e){
						System.out.println("Fout in:" + e.toString());
					}
				}
			}
		try{

			for(int i5=0;i5 < nrOfImg;i5++){
				
				// This test is case-sensitive, so a name ending in JPG takes this branch. With
				// nrOfDigitsAndKind "000", counterIfOriginalIsNonSequence 1 and i5 0, the suffix
				// is "001", read as uri2 + "001.jpg".
				if(!uri2.substring(uri2.length()-3,uri2.length()).equals("jpg")){	
					NumberFormat nf = new DecimalFormat(nrOfDigitsAndKind);
					String zz = nf.format(i5+counterIfOriginalIsNonSequence);
					String name1 = "" + uri2 + zz + ".jpg";
					File cover1 = new File(name1);
					String name2 =  "" + uri1 + nf.format(i5+counterIfOriginalIsNonSequence) + ".jpg";
					File cover2 = new File(name2);
					memimg2 = ImageIO.read(cover1);
					memimg = ImageIO.read(cover2);
					init(memimg2,memimg);
				}
				else{
					memimg2 = ImageIO.read(new File(uri2));				
					memimg = ImageIO.read(new File(uri1));

					// Frame i5 comes from each sequence while one exists, otherwise from the base
					// file: with start1 12 and frame12 to frame14 present, i5 0 to 2 read those
					// files and i5 3 falls back to uri1.
					File fn2_ = new File(str2 + (start2 + i5) + ".jpg");
					if(fn2_.exists()){
						memimg2 = ImageIO.read(fn2_);
					}
					else{
						memimg2 = ImageIO.read(new File(uri2));
					}
					memimg = ImageIO.read(new File(uri1));
						File fn_ = new File(str1 + (start1 + i5) + ".jpg");
						if(fn_.exists()){
							memimg = ImageIO.read(fn_);
						}
						else{
								memimg = ImageIO.read(new File(uri1));
						}

					int w = memimg.getWidth(null);
					int h = memimg.getHeight(null);
					BufferedImage resizedImage = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
					resizedImage.createGraphics().drawImage(memimg2,0,0,this);
					// memimg2 is resized to memimg's own size rather than width by height, so the
					// two images passed to init match.
					memimg2 = this.resize(ImageIO.read(fn2_.exists() ? fn2_ : new File(uri2)), w, h, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				}
				
			init(memimg2,memimg);
			Vector[] arrVec = new Vector[15];
			// The centre uses this.width and this.height, and integer division keeps it on whole
			// pixels.
			DoublePoint centre = new DoublePoint(this.width/2,this.height/2);
			double[] randsx = new double[15];
			double[] randsy = new double[15];
			for(int ix =0;ix<15;ix++){
				Vector vec = new Vector();
				vec.addElement(centre);
				arrVec[ix] = vec;
				randsx[ix] = Math.random();
				randsy[ix] = Math.random();
			}
			
			// Random walks from the centre until each one reaches an edge
			for(int ix=0;ix<15;ix++){
					boolean done=false;
					Vector vec;
					Object curPt=null;
					while(!done){
						 vec = arrVec[ix];
						 DoublePoint lastPt = (DoublePoint)vec.lastElement();
						 double x = (int)lastPt.x;
						 double y = (int)lastPt.y;
						 if((int)x == 0 || (int)x==this.width || (int)y==0 || (int)y==this.height){
						 		done=true;
						 }
						 else{
						 	double y1,x1;
						 	// Each walk keeps its own bias, stepping +1 in y with probability 1 -
						 	// randsy[ix]: a randsy of 0.2 moves down on about 80% of steps. Every
						 	// step moves exactly one pixel on both axes, so a walk meets 0, width
						 	// or height exactly instead of jumping past it.
						 	if(Math.random() > randsy[ix]){
								y1 = y + 1;
							}
							else{
								y1 = y - 1;
							}
							if(Math.random() > randsx[ix]){
								x1 = x + 1;
							}
							else{
								x1 = x - 1;
							}
							
							vec.addElement(new DoublePoint(x1,y1));
						 }
					}			
			}
			// A new TYPE_INT_RGB image starts all black, and only the red walk marks are drawn on
			// it.
			BufferedImage bi4 = new BufferedImage(this.width,this.height,BufferedImage.TYPE_INT_RGB);
			Graphics g4 = bi4.createGraphics();
			for(int i4=0;i4 < 15;i4++){
					Vector vec = arrVec[i4];
					System.out.println("size" + vec.size());
					for(int i6=0;i6 < vec.size();i6++){
						DoublePoint pt = (DoublePoint)vec.elementAt(i6);
						int x1 = (int)pt.x;
						int y1 = (int)pt.y;			
						g4.setColor(Color.red);
					// Squares are 2 by 2; a walk ending at x equal to width draws past the right
					// edge, and Graphics clips that part.
					g4.fillRect(x1,y1,2,2);
					}

			}
					
			// Frames go to fileName.N.jpg with N = maincounter + i5, one per pass.
			File f = new File("" + this.fileName + "." + (maincounter + i5) + ".jpg");
			try{
				 ImageIO.write(bi4,"jpg",f);
			}
			catch(Exception e){
				System.out.println("Fout in:" + e.toString());
			}
					}
				}
	catch(Exception e){
		throw e;
	}
	}
	
	/**
	 * Returns null for every alphaMeasure, so a caller must handle a null image.
	 */
	public Image getCombinedImage(double alphaMeasure){
		return null;
	}
}
