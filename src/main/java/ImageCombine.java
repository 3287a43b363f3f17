/*
 * Blends two images, or two numbered sequences of JPEG frames, into a series of JPEG frames whose
 * colours step linearly from one picture towards the other. The constructors do all the work. They
 * rescale and rewrite the inputs in place, then load each pair into the inherited memimg and
 * memimg2 fields and call init. For every frame they call updateImageDigitize, which advances
 * colcounter and maincounter, and then render the inherited pixels array and write it with
 * ImageIO. applyEffect runs the nine-argument constructor and reads numbered output files back as
 * strings, and main picks a constructor by argument count.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.imageio.ImageIO;

/**
 * Maakt kleuren-naamvallen.
 *
 */
public class ImageCombine extends  ImageBaseCanvas {

	/** Properties. */
	String strImg1, strImg2; 
	
	/** Aantal afbeeldingen in de cyclus. */
	int nrOfImg = 0;
	/** Bestand-naam en pad voor uitvoer-afbeeldingen */
	String fileName = "avg";

	/** No param constructor. */
	ImageCombine(){
	}

	/**
	 * TEST.
	 * @param argv
	 */
	public static void main(String argv[]){
		try {
			// Ten arguments select the sequence-aware constructor, and exactly three call
			// fillCurvedLine. Any other count goes to the nine-argument constructor, so fewer than
			// nine arguments, like a non-numeric number, ends in an exception that is printed
			// below.
			if(argv.length ==10){
				ImageCombine imagecombine = new ImageCombine(argv[0],argv[1],Integer.parseInt(argv[2]),argv[3],argv[4], Integer.parseInt(argv[5]), Integer.parseInt(argv[6]), Integer.parseInt(argv[7]), Integer.parseInt(argv[8]),Integer.parseInt(argv[9]));
			}
			else if(argv.length ==3){
				ImageCombine imagecombine = new ImageCombine();
				imagecombine.fillCurvedLine(Integer.parseInt(argv[0]),Integer.parseInt(argv[1]),argv[2]);
			}
			else{
				ImageCombine imagecombine = new ImageCombine(argv[0],argv[1],Integer.parseInt(argv[2]),argv[3],argv[4], Integer.parseInt(argv[5]), Integer.parseInt(argv[6]), Integer.parseInt(argv[7]), Integer.parseInt(argv[8]));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}


	/** Apply the image combine tool (mixing de beelden.. ). */
	public String[] applyEffect(String strImg1, String strImg2, int nrofimg, String fileName, String exportName, int exportIndex, int width, int height, int height2){
		String[] result = new String[nrofimg];
		try {
			// exportIndex is passed as both exportIndex and startIndex; the object is built only
			// so that the constructor writes its frame files to disk.
			ImageCombine imagecombine = new ImageCombine(strImg1,strImg2,nrofimg, fileName, exportName, exportIndex, exportIndex, width, height);
			int i0 = 1000;
			for(int x=0;x<nrofimg;x++){
				// Reads fileName.1000.jpg up to fileName.(999+nrofimg).jpg; with nrofimg 3 and
				// fileName "avg" that is avg.1000.jpg, avg.1001.jpg and avg.1002.jpg.
				File thisFile = new File(fileName+"."+ (i0+x) +".jpg");
				int B = 4096;
				byte[] b = new byte[B];
				int readcount = 0;
				try {
					File file = thisFile;
					String sData="";
					FileInputStream fis = new FileInputStream(fileName+"."+ (i0+x) +".jpg");
					DataInputStream dis = new DataInputStream(fis);
					try {
						while ((readcount = dis.read(b)) > 0) {
							// ISO-8859-1 maps each byte to one char of the same value, so the JPEG
							// bytes survive as a string and can be recovered by encoding in the
							// same charset.
							sData = sData + new String(b, 0, readcount, StandardCharsets.ISO_8859_1);
						} // while
					} finally {
						dis.close();
					}
					result[x] = sData;
				}
				catch (Exception e) {
					// A missing or unreadable file leaves result[x] null, and the loop goes on
					// with the next index.
					System.out.println("Error in Webservice:"+e.toString());
				}
			}
		}
		catch(Exception e){
			System.out.println("Error in WebService Call.."+e.toString());
		}
		return result;
	}



	/**
	 * Constructor.
	 */
	ImageCombine(String strImg1, String strImg2, int nrofimg, String filename, String exportName, int exportIndex, int startIndex, int width, int height) throws Exception{
		super();
		//First Scale images to same size...
		
		try {
			// Rescales the first input to width by height with bicubic interpolation and passes it
			// to writeJPEG under the same path, so later reads of strImg1 see the resized picture.
			// An exception while reading or resizing skips this step silently.
			java.awt.Image image = resize(ImageIO.read(new File(strImg1)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics bg = bufferedImage.createGraphics();
			bg.drawImage(image, 0, 0, this);
			try { 
				writeJPEG(bufferedImage,strImg1);
			} catch(Exception e){System.out.println("Fout in:"+e.toString());}
							
		}
		catch(Exception e){}

			try {
			java.awt.Image image = resize(ImageIO.read(new File(strImg2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics bg = bufferedImage.createGraphics();
			bg.drawImage(image, 0, 0, this);
			try { 
				writeJPEG(bufferedImage,strImg2);
			} catch(Exception e){System.out.println("Fout in:"+e.toString());}
							
		}
		catch(Exception e){}		
		
		
		nrOfImg = nrofimg;
		fileName = filename;
		String prefix ="";
		// A strImg2 not ending in "jpg" only gets its name printed here. A strImg2 shorter than
		// three characters, or an invalid DecimalFormat pattern in exportName, throws out of the
		// constructor, because this code is outside any try.
		if(!strImg2.substring(strImg2.length()-3,strImg2.length()).equals("jpg")){
			int flag = 1;
			int iCounter =1;
			/** For Valid ImageRoll Only */
			NumberFormat numberFormatter;
			String number = null;
			String number2 = null;
			numberFormatter = new DecimalFormat(exportName);
			number = numberFormatter.format(iCounter+startIndex);
			number = numberFormatter.format(iCounter+exportIndex);
			String image1 = strImg2;
			String image2 = "i1;";
			System.out.println(image1);
			System.out.println(image2);
		}
		else {
			//If its a picture thats not correct scale it to the size of the other picture (memimg[0])
			try{ 
			// memimg2 is scaled to the size of memimg here, but the try block below reads both
			// files again, so init receives the images as they are stored on disk.
			memimg2 = ImageIO.read(new File(strImg2));
			memimg =  ImageIO.read(new File(strImg1));

			int frameWidth =  memimg.getWidth(null);
			int frameHeight =  memimg.getHeight(null);


			java.awt.Image image = memimg2;
			BufferedImage bufferedImage = new BufferedImage(frameWidth, frameHeight, BufferedImage.TYPE_INT_RGB);
			Graphics bg = bufferedImage.createGraphics();
			bg.drawImage(image, 0, 0, this);

			memimg2 = resize(ImageIO.read(new File(strImg2)), frameWidth, frameHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("Error reading file..:"+e.toString());
			}

		}
		try {	

			/** Read images. */
			memimg2 = ImageIO.read(new File(strImg2));
			memimg =  ImageIO.read(new File(strImg1));
			
			/** Initialize images. */
			init(memimg2, memimg);
			
			/** Create images. */
			for(int x=0;x<=nrOfImg;x++){
				//Do the morphing
				updateImageDigitize();

				// The loop runs with x from 0 to nrOfImg inclusive, so nrOfImg 10 writes eleven
				// frames.
				BufferedImage imgOne = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = imgOne.createGraphics();
				g.drawImage(createImage(new MemoryImageSource(this.width, this.height, pixels, 0, this.width)), 0, 0, this);


				File imageFile = null;
				// With exportName "-" the numbers count down: nrOfImg 10 and exportIndex 0 give
				// fileName.1010.jpg at x 0 down to fileName.1000.jpg at x 10. Otherwise the number
				// is maincounter+exportIndex, and updateImageDigitize has already incremented
				// maincounter for this frame.
				if(exportName.equals("-"))
					imageFile = new File(""+fileName+"."+(1000+exportIndex+nrOfImg-x)+".jpg");
				else
					imageFile = new File(""+fileName+"."+(maincounter+exportIndex)+".jpg");

				try {
					ImageIO.write(imgOne, "jpg", imageFile);

				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Constructor.
	 */
	ImageCombine(String strImg1, String strImg2, int nrofimg, String filename, String outputFilename, int outputWidthb, int width2, int width, int height, int height2) throws Exception{
		super();
		//First Scale images to same size...
		try {
			// Same in-place rescaling of both input files as in the nine-argument constructor.
			java.awt.Image image = resize(ImageIO.read(new File(strImg1)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics bg = bufferedImage.createGraphics();
			bg.drawImage(image, 0, 0, this);
			try { 
				writeJPEG(bufferedImage,strImg1);
			} catch(Exception e){System.out.println("Fout in:"+e.toString());}
							
		}
		catch(Exception e){}

			try {
			java.awt.Image image = resize(ImageIO.read(new File(strImg2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics bg = bufferedImage.createGraphics();
			bg.drawImage(image, 0, 0, this);
			try { 
				writeJPEG(bufferedImage,strImg2);
			} catch(Exception e){System.out.println("Fout in:"+e.toString());}
							
		}
		catch(Exception e){}		
		
		
		nrOfImg = nrofimg;
		fileName = filename;
		
			String prefix  = "";
			int start = -1;
			int end = -1;
			// Finds the digit run before the four-character extension by trying ever longer
			// suffixes. The empty suffix and any suffix with a non-digit fail to parse and are
			// ignored. Each success overwrites start and prefix, so the longest run wins: for
			// "shot12.jpg", "2" and then "12" parse and "t12" fails, giving prefix "shot" and
			// start 12.
			for(int i=strImg1.length()-4;i>-1;i--){
				String thisString = strImg1.substring(i,strImg1.length()-4);
				try {
					start = Integer.parseInt(thisString);
					prefix= strImg1.substring(0,i);
			
					/** Read seq. */
					boolean loop = true;
					int c = -1;
					int count =0;
					// Counts consecutive files prefix+start.jpg, prefix+(start+1).jpg and so on,
					// with the numbers unpadded, so end is one past the last existing file. If the
					// first file is missing, end equals start.
					while(loop){
						File thisFile = new File(prefix+(start+count)+".jpg");
						if(thisFile.exists())
							count++;
						else
							loop=false;
					}
					end = start+count;
					if(strImg1.length() -4 == i){
					}
				}
				catch (Exception e) {
			
				}
			}
			// If no digits come before the extension, prefix stays empty and start and end stay
			// -1.
			System.out.println("Pref:"+prefix+" start:"+start+" end"+end);

			/** Read 2nd file with same method.. */
			String prefix2 = "";
			int start2 = -1;
			int end2 = -1;
			// Same scan for the second name, filling prefix2, start2 and end2.
			for(int i=strImg2.length()-4;i>-1;i--){	
				String thisString = strImg2.substring(i,strImg2.length()-4);
				try {
					start2 = Integer.parseInt(thisString);
					prefix2= strImg2.substring(0,i);
			
					/** Read seq. */
					boolean loop = true;
					int c = -1;
					int count =0;
					while(loop){
						File thisFile = new File(prefix2+(start2+count)+".jpg");
						if(thisFile.exists())
							count++;
						else
							loop=false;
					}
					end2 = start2+count;
					if(strImg2.length() -4 == i){
					}
				}
				catch (Exception e) {
			
				}
			}
			System.out.println("Pref2:"+prefix2+" start2:"+start2+" end"+end2);

			
			/** A single jpg file (no numbered sequence) -> do NOT modify. */
			boolean modifyFilename = (start == end && strImg2.substring(strImg2.length()-3,strImg2.length()).equals("jpg"));	
			// The resize pass is skipped only when the first scan found no files (start equals
			// end, including both -1) and strImg2 ends in "jpg". Otherwise every file in
			// [start,end) and [start2,end2) is rescaled and rewritten under its own name.
			if(modifyFilename ==false){
				int iCounter_ =1;
				for(int a=start;a<end;a++){
				/** For Valid ImageRoll Only */
				NumberFormat numberFormatter;
				String number = null;
				String number2 = null;
				// An invalid pattern makes DecimalFormat throw IllegalArgumentException, and
				// outside any try this ends the constructor.
				numberFormatter = new DecimalFormat(outputFilename);
				number = numberFormatter.format(iCounter_+outputWidthb);
				number = numberFormatter.format(iCounter_+width2);
				String image1 = strImg2;
				image1 = strImg1;
				
				//Resize....
				try {
					// A failure on one file is printed, and the loop continues with the next
					// number.
					java.awt.Image image = resize(ImageIO.read(new File(prefix+a+".jpg")), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					System.out.println("Resizing.."+prefix+a+".jpg");
					BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
					Graphics bg = bufferedImage.createGraphics();
					bg.drawImage(image, 0, 0, this);
					writeJPEG(bufferedImage,prefix+a+".jpg");
				}catch(Exception e){System.out.println("Fout in:"+e.toString());}
				}
				
				for(int a=start2;a<end2;a++){
				/** For Valid ImageRoll Only */
				NumberFormat numberFormatter;
				String number = null;
				String number2 = null;
				numberFormatter = new DecimalFormat(outputFilename);
				number = numberFormatter.format(iCounter_+outputWidthb);
				number = numberFormatter.format(iCounter_+width2);
				String image1 = strImg2;
				image1 = strImg1;
				
				//Resize....
				try {
					java.awt.Image image = resize(ImageIO.read(new File(prefix2+a+".jpg")), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					System.out.println("Resizing.."+prefix2+a+".jpg");
					BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
					Graphics bg = bufferedImage.createGraphics();
					bg.drawImage(image, 0, 0, this);
					writeJPEG(bufferedImage,prefix2+a+".jpg");
				}catch(Exception e){System.out.println("Fout in:"+e.toString());}
				}
			}
		
		try {	
			// Here x runs from 0 to nrofimg-1, so nrofimg frames are produced.
			for(int x=0;x<nrofimg;x++){
	
			if(!strImg2.substring(strImg2.length()-3,strImg2.length()).equals("jpg")){
				/** For Valid ImageRoll Only */
				NumberFormat numberFormatter;
				String number = null;
				String number2 = null;
				// Both inputs act as name prefixes followed by a number formatted with the
				// outputFilename pattern. Pattern "000" and width2 5 give strImg2+"005.jpg" and
				// strImg1+"005.jpg" at x 0. A missing file makes ImageIO.read throw, which ends
				// the whole frame loop.
				numberFormatter = new DecimalFormat(outputFilename);
				number = numberFormatter.format(x+width2);
				String image1 = strImg2+number+".jpg";
				File imgFile1 = new File(image1);

				// Read second image
				number2 = numberFormatter.format(x+width2);
				String image2 = strImg1+number2+".jpg";
				File imgFile2 = new File(image2);
											
				memimg2 = ImageIO.read(imgFile1);
				memimg =  ImageIO.read(imgFile2);
			
			}
			else { //If its a picture thats not correct scale it to the size of the other picture (memimg[0])
			memimg2 = ImageIO.read(new File(strImg2));
			memimg =  ImageIO.read(new File(strImg1));
			// Frame x takes image start2+x of the second sequence and start+x of the first. When a
			// sequence runs out, or none was found, the plain input file is used instead, so a
			// single picture can be blended against a sequence.
			String image1 = prefix2+(start2+x)+".jpg";
			File imgFile1 = new File(image1);

			if(imgFile1.exists())
				memimg2 = ImageIO.read(imgFile1); 
			else 
				memimg2 = ImageIO.read(new File(strImg2));
			
			memimg =  ImageIO.read(new File(strImg1));
			image1 = prefix+(start+x)+".jpg";
			imgFile1 = new File(image1);

			if(imgFile1.exists())
				memimg = ImageIO.read(imgFile1); 
			else 
				memimg = ImageIO.read(new File(strImg1));
			

				
			
			int frameWidth =  memimg.getWidth(null);
			int frameHeight =  memimg.getHeight(null);


			java.awt.Image image = memimg2;
			BufferedImage bufferedImage = new BufferedImage(frameWidth, frameHeight, BufferedImage.TYPE_INT_RGB);
			Graphics bg = bufferedImage.createGraphics();
			bg.drawImage(image, 0, 0, this);

			// Gives memimg2 the dimensions of the current memimg before init.
			memimg2 = resize(memimg2, frameWidth, frameHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			}
	
			
				// init runs for every frame because the pair changes. colcounter belongs to this
				// class and keeps advancing, so the blend weight moves on from frame to frame.
				init(memimg2, memimg);
				updateImageDigitize();				

				BufferedImage imgOne = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = imgOne.createGraphics();
				g.drawImage(createImage(new MemoryImageSource(this.width, this.height, pixels, 0, this.width)), 0, 0, this);

				File imageFile = null;
				// outputFilename "0" numbers files by maincounter+outputWidthb. Any other value
				// counts down: nrofimg 10 and outputWidthb 0 give 1010 at x 0 and 1001 at x 9.
				if(outputFilename.equals("0"))
					imageFile = new File(""+fileName+"."+(maincounter+outputWidthb)+".jpg");
				else
					imageFile = new File(""+fileName+"."+(1000+outputWidthb+nrofimg-x)+".jpg");
				try {
					ImageIO.write(imgOne, "jpg", imageFile);

				}catch (Exception e) {
					e.printStackTrace();
					System.out.println("Fout in:"+e.toString());
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}
	}

	/** Return the combined image; currently always null. */
	public java.awt.Image getCombinedImage(double elasticity){

		return null;
	}


	/**
	 * Blend step for updateImageDigitize; it starts at 0, rises by one per call and is never reset
	 * in this class.
	 */
	int colcounter = 0;

	/** Interpolates the colours of both images one step further and updates the copy grid. */
	private void updateImageDigitize(){
		// Once colcounter passes nrOfImg-4, it is pinned to nrOfImg: with nrOfImg 10 the steps run
		// 0 to 6, and every later call uses 10. With nrOfImg 0 the divisions give NaN, which the
		// int casts turn into 0, so every pixel is black.
		if(colcounter >nrOfImg-4){
			colcounter = nrOfImg;
		}

		// This local array shadows the inherited pixels field; what persists from this method is
		// copyrooster.
		int[] pixels = new int[width*height];
		int cc=0;
		// x is the outer loop and y the inner, so cc fills the local array column by column.
		for(int x=0; x<width;x++){
			for(int y=0; y<height;y++){
				/** Kleuren-interpolatie tussen bron en bestemming-beeld. */
				Color bronKleur = new Color(originalPixels[x][y]);
				Color doelKleur = new Color(originalPixels2[x][y]);
				double rDelta = bronKleur.getRed() - doelKleur.getRed();
				double gDelta = bronKleur.getGreen() - doelKleur.getGreen();
				double bDelta = bronKleur.getBlue() - doelKleur.getBlue();
				//Proportions;
				double rDelta2 = rDelta/nrOfImg;
				double gDelta2 = gDelta/nrOfImg;
				double bDelta2 = bDelta/nrOfImg;
				// r = dest + (src-dest)*colcounter/nrOfImg, so colcounter 0 yields the colour from
				// originalPixels2 and colcounter nrOfImg the colour from originalPixels. With src
				// red 200, dest red 100, nrOfImg 10 and colcounter 3, red is 100 + 10*3 = 130.
				double r = doelKleur.getRed() + rDelta2*colcounter;
				double g = doelKleur.getGreen() + gDelta2*colcounter;
				double b = doelKleur.getBlue() + bDelta2*colcounter;
				// Channels are clamped to 0..255 because the Color(int,int,int) constructor throws
				// IllegalArgumentException outside 0..255.
				if(r<0) r = 0;
				if(r>255) r = 255;
				if(g<0) g = 0;
				if(g>255) g = 255;
				if(b<0) b = 0;
				if(b>255) b = 255;
				Color dColor = new Color((int)r,(int)g,(int)b);
				copyrooster[x][y] = dColor.getRGB();
				pixels[cc]=copyrooster[x][y];
				cc++;

			}
		}

		// maincounter is advanced before the constructors build file names from it, and
		// updateCopyGrid runs only once copyrooster holds the whole new frame.
		maincounter++;
		updateCopyGrid();
		colcounter ++;
	}
}
