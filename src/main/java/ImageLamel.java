/*
 * Builds a series of JPEG frames that wipe from one image to another using growing orange bands.
 * The constructor scales both input images to the requested size. For each frame it draws the
 * first image, paints evenly spaced orange bands that thicken with the frame index, and copies
 * originalPixels into copyrooster wherever the frame's raster holds orange. It then renders the
 * pixels array into the frame and saves the file. State is shared through inherited fields such as
 * memimg, copyrooster and pixels, after init has run.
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

public class ImageLamel extends ImageBaseCanvas{

	String strImg1;
	String strImg2;
	/**
	 * Highest frame index: the frame loop runs from 0 through this value inclusive, so repeat+1
	 * files are written.
	 */
	int nrOfImg = 0;
	/**
	 * Prefix of each written frame file; the naam argument replaces it.
	 */
	String fileName = "avg";

	ImageLamel(){


	}

	/**
	 * Any argument count other than three reaches the constructor, which reads nine values in its
	 * own order; with fewer than nine the array access throws and the error is only printed.
	 */
	public static void main(String[] args) {
		try {
			if (args.length==5) {
			}

			if (args.length==10){
			}
			if (args.length!=3){
				new ImageLamel(args[0],args[1],Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8]));
			}
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * digits is a DecimalFormat pattern; mode 0 paints horizontal bands, 1 vertical ones and any
	 * other value none; steps is the band count; width and height set the output size.
	 */
	ImageLamel(String img1, String img2, int repeat, String naam, String digits, int mode, int steps, int width, int height) throws Exception{


		try{

			// A failure reading or scaling the first image is swallowed, and construction goes on
			// with the second.
			Image img = resize(ImageIO.read(new File(img1)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			bufferedImage.createGraphics().drawImage(img, 0, 0, this);

			try{
				writeJPEG(bufferedImage,img1);
			}catch(Exception e){System.out.println("Fout in:"+ e.toString());}

		} catch(Exception e){

		}
		// 	resizing the second as well

		try{
			Image img = resize(ImageIO.read(new File(img2)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

			BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			bufferedImage.createGraphics().drawImage(img, 0, 0, this);

			try{
				writeJPEG(bufferedImage,img2);
			}catch(Exception e){System.out.println("Fout in:"+ e.toString());}

		} catch (Exception e){}

		Image img2overHalf = null;
		Image img1underHalf = null;

		nrOfImg = repeat;
		fileName = naam;

		int step = 0;

		// Compares the last three characters of img2 case-sensitively; only the jpg branch loads
		// the images into memimg and memimg2.
		if (!img2.substring(img2.length()-3,img2.length()).equals("jpg")){

			boolean imgFirst = true;
			DecimalFormat formatter = new DecimalFormat(digits);
			String strStart = "";
			String strNumberExt = "";

			String strStartName = img2;
			String strEindName = img1; 
			System.out.println(strStartName);
			System.out.println(strEindName);
			int cnt = 1;
		}

		/* * * * * * * * * * * * * * * * * * * * *
		 * jpg jpg STATEMENT
		 *
		 * * * * * * * * * * * * * * * * * * * * */

		else{

			try{

				memimg2 = ImageIO.read(new File(img2));
				memimg = ImageIO.read(new File(img1));

				int width1 = memimg.getWidth(null);
				int height1 = memimg.getHeight(null);
				BufferedImage bufferedImage2 = new BufferedImage(width1, height1, BufferedImage.TYPE_INT_RGB);
				bufferedImage2.createGraphics().drawImage(memimg2, 0, 0, this);
				memimg2 =resize(ImageIO.read(new File(img2)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				memimg =resize(ImageIO.read(new File(img1)),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				// img2overHalf holds the scaled first image and img1underHalf the scaled second.
				img2overHalf = memimg;
				img1underHalf = memimg2;
			} catch (Exception e){}

		}

		try{
			init(memimg2,memimg);


		int w = width;
		int h = height;
		BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = bufferedImage.createGraphics();


		int nrRasterAantal = 0;

			// Seeds copyrooster with originalPixels2, so the first frame starts from that grid
			// before any band is copied over.
			for (int j=0; j<w; j++){
				for (int k=0; k<h; k++){
					copyrooster[j][k] = originalPixels2[j][k];
					nrRasterAantal ++;
				}
			}
			updateCopyGrid();
			g.drawImage(createImage(new MemoryImageSource(w,h,pixels,0,w)),0,0,this);

		// divide in blocks, in 4 parts in the adjusted interval
		int totalblock = (int) (9.0+(Math.random()*10.0));
		int verblock = totalblock;
		int horblock = totalblock;
		int[] horblockstart = new int[ totalblock];
		int[] verblockstart = new int[ verblock];
		int[] blocktype  = new int[totalblock*verblock];
		for (int i=0;i<totalblock;i++){

			if (i==0){	horblockstart[i] = 0; verblockstart[i] = 0;} else {
				// block start
				verblockstart[i] = (int) (((double)(i+1)/totalblock)*h+Math.random()*(2*h/verblock));
				horblockstart[i] = (int) (((double)(i+1)/totalblock)*w+Math.random()*(2*w/horblock));
			}
		}

		// fill block
		int cnt2 = 0;
		for (int i=0;i<horblock;i++){
			for (int j=0;j<verblock;j++){

				blocktype[cnt2] = (int) (Math.random()*4.0);
				cnt2++;
			}
		}


		int[]k1,k2;
		k1 = new int[steps+1];
		k2 = new int[steps+1];

		for (int i=0; i<=steps; i++)
		{
			// Band offsets: with h=400 and steps=10, k2[3] is 120.
			k1[i] = (int) ((double)i*w/steps);
			k2[i] = (int) ((double)i*h/steps);

		}


		for (int i=0; i<=nrOfImg; i++){

			g.drawImage(img2overHalf, 0, 0, this);
			for (int j=0; j<=steps; j++){
				// Band thickness is i*(h/steps)/nrOfImg, with h/steps in integer division; for
				// h=400, steps=10, nrOfImg=20 and i=10 it is 10*40/20 = 20 pixels, and at
				// i=nrOfImg it reaches 40, filling each band.
				if (mode==0){g.setColor(Color.orange);g.fillRect((0),  (k2[j]), w,    (int)((double)i*(h/steps)/nrOfImg));}
				if (mode==1){g.setColor(Color.orange);g.fillRect((k1[j]),(0), (int)((double)i*(w/steps)/nrOfImg),   (h));}

			}


			// getData returns the raster's live backing array, so it holds the bands just painted
			// through g.
			int[]cArray = ((DataBufferInt)bufferedImage.getRaster().getDataBuffer()).getData();

			int[]cArray2 = new int[bufferedImage.getWidth()*bufferedImage.getHeight()];
			int cntColor = 0;
			for (int j=0; j<w; j++){
				for (int k=0; k<h; k++){
					cArray2[cntColor] = originalPixels[j][k];

					int pixelinrgb = Color.orange.getRGB();

					// Only entries equal to orange's packed ARGB value take the matching
					// originalPixels value; all other copyrooster cells keep what earlier frames
					// left.
					if (cArray[cntColor]==pixelinrgb){
						copyrooster[j][k] = cArray2[cntColor];
					}
					cntColor++;
				}
			}
			 updateCopyGrid();

			g.drawImage(createImage(new MemoryImageSource(w,h,pixels,0,w)),0,0,this);

			/// need top and botom images
			if (i>=nrOfImg-2){g.drawImage(img1underHalf,0,0,this);}

			if (i<2){g.drawImage(img2overHalf, 0,0,this);}

			// With naam "fade", maincounter 100 and i=5, the file is fade.105.jpg.
			File f = new File (""+fileName+"."+(maincounter+i)+".jpg");

			try{
 			ImageIO.write(bufferedImage,"jpg",f);
			}catch(Exception e){System.out.println("Fout in:"+ e.toString());}

		}

		} catch(Exception e){
			throw e;
		}


		}

	/**
	 * Returns null for every scale.
	 */
	public Image getCombinedImage(double scale){

			return null;
	}

}
