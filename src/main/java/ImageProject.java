/*
 * Renders a numbered series of frames in which a texture image is mapped onto a rotating 3D
 * sphere, spline patch or tube, laid over a background image and written to disk. Each constructor
 * first rescales both input images to W by W and writes them back as JPEG. It then loads the
 * background into bgrooster through init. For nrOfImg-1 frames it rebuilds the buffers, renders
 * through updateImage, setPix and display3D into pix, regrabs that frame with init, swaps white
 * pixels for background pixels and saves the result. The buffers, the angles theta and phi, the
 * transform t and maincounter are shared fields, so these steps must keep their order.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * The damage flag, pix, mis, im, W and H used below are not declared here, so they come from
 * PixApplet.
 */
public class ImageProject extends PixApplet {

// Returns a copy of the image in which pixels of the given colour are fully transparent.
public static Image makeColorTransparent(BufferedImage im, final Color color) {
    RGBImageFilter filter = new RGBImageFilter() {
        // Alpha bits are forced on for both the marker and each pixel, so a match compares red,
        // green and blue only; for white the marker is 0xFFFFFFFF.
        public int markerRGB = color.getRGB() | 0xFF000000;
        public final int filterRGB(int x, int y, int rgb) {
            if ((rgb | 0xFF000000) == markerRGB) {
                // A matching pixel keeps its colour bits but gets alpha 0, e.g. 0xFFFFFFFF becomes
                // 0x00FFFFFF.
                return 0x00FFFFFF & rgb;
            } else {
                return rgb;
            }
        }
    };
    // The filter runs when the returned image is produced, so the result is a toolkit Image;
    // imageToBufferedImage turns it into pixels.
    ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
    return Toolkit.getDefaultToolkit().createImage(ip);
}

/**
 * Arguments in order: texture name or prefix, background image, frame count, width, height, output
 * base name, "+" or "-" numbering, DecimalFormat pattern, index offset, shape number. With 13
 * arguments they are followed by the red, green and blue of the colour to make transparent. Any
 * other count takes the ten-argument path, so fewer than ten fails on a missing index, and a
 * non-numeric count throws NumberFormatException.
 */
public static void main(String[] args) {

	if(args.length==13) {
		new ImageProject(args[0],args[1],Integer.parseInt(args[2]),
						Integer.parseInt(args[3]),Integer.parseInt(args[4]),
						args[5],args[6],args[7],Integer.parseInt(args[8]),
						Integer.parseInt(args[9]),Integer.parseInt(args[10]),
						Integer.parseInt(args[11]),Integer.parseInt(args[12]));
	} else {
		new ImageProject(args[0],args[1],Integer.parseInt(args[2]),
				Integer.parseInt(args[3]),Integer.parseInt(args[4]),
				args[5],args[6],args[7],Integer.parseInt(args[8]),
				Integer.parseInt(args[9]));
	}
}

ImageProject(){
}

public void paint(Graphics g) {
	g.drawImage(im,-5,0,null);
}

/**
 * Batch renderer that writes each frame as PNG data into a file named with .jpg. It then rereads
 * that file and rewrites it with pixels of colour (R, G, B) made transparent. The render canvas is
 * W by W, while the saved frame is W by H.
 */
ImageProject(String strImg1, String strImg2, int nrOfImg, int W, int H, String fName, String plusOrMinusFileNameFormat, String DecFormatForAdder, int adder, int shapeNum, int R, int G, int B) {		
		this.shapeNum = shapeNum;
		try {
			BufferedImage vab;
			BufferedImage vac;
			// Both inputs are scaled to W by W and written back over their own files at JPEG
			// quality 0.95, so later reads of strImg1 and strImg2 get the scaled versions. A read
			// failure here is printed and the constructor goes on.
			vab = new BufferedImage(W,W, BufferedImage.TYPE_INT_RGB);
			vab.createGraphics().drawImage(
				new ImageProject().resizex(ImageIO.read(new File(strImg1)),W,W,RenderingHints.VALUE_INTERPOLATION_BICUBIC),
				0,0,this);
			vac = new BufferedImage(W,W, BufferedImage.TYPE_INT_RGB);
			vac.createGraphics().drawImage(
				new ImageProject().resizex(ImageIO.read(new File(strImg2)),W,W,RenderingHints.VALUE_INTERPOLATION_BICUBIC),
				0,0,this);
			try {
				new ImageProject().writeJPEG(vab, strImg1);
				new ImageProject().writeJPEG(vac, strImg2);
			} catch(Exception e) {System.out.println(""+e.toString());}
		}catch(Exception e){System.out.println("Error reading file..:"+e.toString());}
		
		this.nrOfImg = nrOfImg;
		fileName = fName;
		// the rendering canvas is square, both sides use W
		this.W=W;
		this.H=W;
		// pix backs mis: setPix fills it, and mis.newPixels pushes it into im, which init later
		// regrabs.
		pix = new int[this.W*this.H];
		aantalv = nrOfImg;
		mis = new MemoryImageSource(this.W, this.H, pix, 0, this.W);
		mis.setAnimated(true);
		im=createImage(mis);
		try {
			String madeImgBGName = "";
			BufferedImage bim;
			

			// init allocates new rooster arrays on every call, so bgrooster keeps the background
			// pixels after later init calls replace rooster.
			memimg2 = ImageIO.read(new File(strImg2));
			init(memimg2);
			bgrooster=rooster;
			// A name not ending in jpg is a prefix: the file read is prefix + DecimalFormat of
			// 1+adder + ".jpg", e.g. prefix "f", pattern "000" and adder 4 give "f005.jpg".
			if(!strImg1.substring(strImg1.length()-3, strImg1.length()).equals("jpg")) {
				DecimalFormat dFormat = new DecimalFormat(DecFormatForAdder);
				String addStr = dFormat.format(1+adder);
				madeImgBGName = strImg1+addStr+".jpg";
				File bgFile = new File(madeImgBGName);
				memimg = ImageIO.read(bgFile);
			} else {
				madeImgBGName = strImg1;
				memimg = ImageIO.read(new File(strImg1));
			}


			// init set width and height to the background's size; they are set back to the canvas
			// size for the loop below.
			width = this.W;
			height = this.H;


			// bim uses the H argument, so each W by W frame is stretched to W by H by resizey
			// before it is drawn here; the same bim is drawn over on every frame.
			bim=new BufferedImage(W,H,BufferedImage.TYPE_INT_RGB);
			Graphics2D biGraphics = bim.createGraphics();
			double anglePerImage = 360F/nrOfImg;
			for(int i=1;i<nrOfImg;++i) {
				// Fresh buffers for every frame; a new textureBuffer is all zeros (black), not the
				// white that clearTexture writes.
				zBuffer    = new double[width][height];
				frameBuffer= new double[width][height][3];
				textureBuffer= new double[width][height][3];
				
				Triangle.switchTexture(false);
				
				// textureNum 0 turns texturing off; 1 maps imageBuffer and 2 maps textureBuffer in
				// display3D.
				textureNum%=numTextures;
				if (textureNum > 0) {
					Triangle.switchTexture(true);
				}
				else {
					Triangle.switchTexture(false);
				}

				damageFlag = true;
				
				// The ImageBuffer takes the name set before this step: for i=1 the file for
				// 1+adder, for later i the file named in the previous iteration, because the name
				// only advances below.
				imageBuffer = new ImageBuffer(madeImgBGName, this);

				if(!strImg1.substring(strImg1.length()-3, strImg1.length()).equals("jpg")) {
					// E.g. pattern "000", adder 0 and i 7 give strImg1 + "007.jpg".
					String addStr = new DecimalFormat(DecFormatForAdder).format(i+adder);
					madeImgBGName = strImg1+addStr+".jpg";
					memimg = ImageIO.read(new File(madeImgBGName));
				} else {
					madeImgBGName = strImg1;
					memimg = ImageIO.read(new File(strImg1));
				}
				
				// Only the sphere is drawn with focal length -4 instead of the field default -7.
				if(shapeNum==0) {
					focalLength=-4.0;
				}

				// Renders the current angles into pix and then advances them, and after this call
				// memimg refers to im.
				updateImage(i, memimg);
				
				displayTexture();
				display3D();
				init(memimg);
				// white pixels of the rendered frame show the background image
				int counter=0;
				for(int y=0; y<this.height; y++) {
					for(int x=0; x<width; x++) {
						// Uncovered pixels render as bgColor white, which setPix packs to
						// 0xFFFFFFFF, equal to Color.white.getRGB(), so only those pixels match.
						if(pixels[counter]==Color.white.getRGB()) {
							pixels[counter]=bgrooster[y][x];
						}            
						counter++;
					}
				}
				Image poly = createImage(new MemoryImageSource(width,height, pixels, 0, width));
				Image resizedImg = new ImageProject().resizey(poly,W,H,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				Image lastImg  = new ImageProject().resizey(ImageIO.read(new File(strImg2)),W,H,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				Image firstImg  = new ImageProject().resizey(ImageIO.read(new File(madeImgBGName)),W,H,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				biGraphics.drawImage(resizedImg,0,0,this);
				// For the patch and tube only, whole images cover the rendered frame. maincounter
				// starts at 1000, so with nrOfImg 10 the offsets run 0 to 8: offsets 0 and 1 get
				// firstImg and offset 8 gets lastImg.
				if(shapeNum!=0) {
					if(maincounter-1000<2) {
						biGraphics.drawImage(firstImg,0,0,this);
					}
					if((maincounter-1000)>=(nrOfImg-2)) {
						biGraphics.drawImage(lastImg,0,0,this);
					}
				}
				 
				File f = null;
				// With "+" file numbers count up from 1000; with "-" the number is nrOfImg minus
				// maincounter. Any other string leaves f null.
				if(plusOrMinusFileNameFormat.equals("+")) {
					f = new File(""+this.fileName+"."+maincounter+".jpg");
				}


				if(plusOrMinusFileNameFormat.equals("-")) {
					f = new File(""+this.fileName+"."+(nrOfImg-maincounter)+".jpg");
				}								
				maincounter++;
				try {
				ImageIO.write(bim,"png",f);
				// The PNG just written is read back, filtered, converted to ARGB and written over
				// the same file, so matching pixels end up with alpha 0.
				ImageIO.write(imageToBufferedImage(makeColorTransparent(ImageIO.read(f), new Color(R, G, B))), "png", f);
				} catch(IOException e) {
					e.printStackTrace();
				}		
			}
		} catch(Exception e) {
			System.out.println(e.toString());
	}
}

/**
 * Batch renderer as above without transparency: each frame is written once, in JPEG format.
 */
ImageProject(String strImg1, String strImg2, int nrOfImg, int W, int H, String fName, String plusOrMinusFileNameFormat, String DecFormatForAdder, int adder, int shapeNum) {		
		this.shapeNum = shapeNum;
		try {
			BufferedImage vab;
			BufferedImage vac;
			vab = new BufferedImage(W,W, BufferedImage.TYPE_INT_RGB);
			vab.createGraphics().drawImage(
				new ImageProject().resizex(ImageIO.read(new File(strImg1)),W,W,RenderingHints.VALUE_INTERPOLATION_BICUBIC),
				0,0,this);
			vac = new BufferedImage(W,W, BufferedImage.TYPE_INT_RGB);
			vac.createGraphics().drawImage(
				new ImageProject().resizex(ImageIO.read(new File(strImg2)),W,W,RenderingHints.VALUE_INTERPOLATION_BICUBIC),
				0,0,this);
			try {
				new ImageProject().writeJPEG(vab, strImg1);
				new ImageProject().writeJPEG(vac, strImg2);
			} catch(Exception e) {System.out.println(""+e.toString());}
		}catch(Exception e){System.out.println("Error reading file..:"+e.toString());}
		
		this.nrOfImg = nrOfImg;
		fileName = fName;
		// the rendering canvas is square, both sides use W
		this.W=W;
		this.H=W;
		pix = new int[this.W*this.H];
		aantalv = nrOfImg;
		mis = new MemoryImageSource(this.W, this.H, pix, 0, this.W);
		mis.setAnimated(true);
		im=createImage(mis);
		try {
			String madeImgBGName = "";
			BufferedImage bim;
			

			memimg2 = ImageIO.read(new File(strImg2));
			init(memimg2);
			bgrooster=rooster;
			if(!strImg1.substring(strImg1.length()-3, strImg1.length()).equals("jpg")) {
				DecimalFormat dFormat = new DecimalFormat(DecFormatForAdder);
				String addStr = dFormat.format(1+adder);
				madeImgBGName = strImg1+addStr+".jpg";
				File bgFile = new File(madeImgBGName);
				memimg = ImageIO.read(bgFile);
			} else {
				madeImgBGName = strImg1;
				memimg = ImageIO.read(new File(strImg1));
			}


			width = this.W;
			height = this.H;


			bim=new BufferedImage(W,H,BufferedImage.TYPE_INT_RGB);
			Graphics2D biGraphics = bim.createGraphics();
			double anglePerImage = 360F/nrOfImg;
			for(int i=1;i<nrOfImg;++i) {
				zBuffer    = new double[width][height];
				frameBuffer= new double[width][height][3];
				textureBuffer= new double[width][height][3];
				
				Triangle.switchTexture(false);
				
				textureNum%=numTextures;
				if (textureNum > 0) {
					Triangle.switchTexture(true);
				}
				else {
					Triangle.switchTexture(false);
				}

				damageFlag = true;
				
				imageBuffer = new ImageBuffer(madeImgBGName, this);

				if(!strImg1.substring(strImg1.length()-3, strImg1.length()).equals("jpg")) {
					String addStr = new DecimalFormat(DecFormatForAdder).format(i+adder);
					madeImgBGName = strImg1+addStr+".jpg";
					memimg = ImageIO.read(new File(madeImgBGName));
				} else {
					madeImgBGName = strImg1;
					memimg = ImageIO.read(new File(strImg1));
				}
				
				if(shapeNum==0) {
					focalLength=-4.0;
				}

				updateImage(i, memimg);
				
				displayTexture();
				display3D();
				init(memimg);
				// white pixels of the rendered frame show the background image
				int counter=0;
				for(int y=0; y<this.height; y++) {
					for(int x=0; x<width; x++) {
						if(pixels[counter]==Color.white.getRGB()) {
							pixels[counter]=bgrooster[y][x];
						}            
						counter++;
					}
				}
				Image poly = createImage(new MemoryImageSource(width,height, pixels, 0, width));
				Image resizedImg = new ImageProject().resizey(poly,W,H,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				Image lastImg  = new ImageProject().resizey(ImageIO.read(new File(strImg2)),W,H,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				Image firstImg  = new ImageProject().resizey(ImageIO.read(new File(madeImgBGName)),W,H,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				biGraphics.drawImage(resizedImg,0,0,this);
				if(shapeNum!=0) {
					if(maincounter-1000<2) {
						biGraphics.drawImage(firstImg,0,0,this);
					}
					if((maincounter-1000)>=(nrOfImg-2)) {
						biGraphics.drawImage(lastImg,0,0,this);
					}
				}
				 
				File f = null;
				if(plusOrMinusFileNameFormat.equals("+")) {
					f = new File(""+this.fileName+"."+maincounter+".jpg");
				}


				if(plusOrMinusFileNameFormat.equals("-")) {
					f = new File(""+this.fileName+"."+(nrOfImg-maincounter)+".jpg");
				}								
				maincounter++;
				try {
				// bim is TYPE_INT_RGB, which JPEG can store without an alpha channel.
				ImageIO.write(bim,"jpg",f);
				} catch(IOException e) {
					e.printStackTrace();
				}		
			}
		} catch(Exception e) {
			System.out.println(e.toString());
	}
}

double precision = 1.0;
int effectCounter = 12;
Font drawFont;
String timeString;
Date picTime;
Image rawImage;
PixelGrabber pgObj;
PixelGrabber pgObj2;
int[][] rooster;
int[][] originalPixels;
int[][] copyrooster;
int[][] rooster2;
int[][] originalPixels2;
int[][] copyrooster2;
int imageW;
int imageH;
int firstX;
int firstY;
int secondX;
int secondY;
boolean started = false;
/**
 * Starts at 1000 and grows by one per saved frame; both constructors use it for file numbers and
 * for the first and last frame overlays.
 */
int maincounter = 1000;
int effectRotator = 1;
private int x0;
private int y0;
private Image background;
private Image offscreen;
Graphics og;
Graphics bufferGraphics;
Thread anim;
MemoryImageSource imgsrc;
MemoryImageSource imgsrc2;
Image memimg;
Image memimg2;
Image memimgORG;
int[] pixels;
int[] pixels2;
int width;
int height;
int size;
int timesFlag;
int nextLeft;
int nextRight;
int previousXPosition;
int currentXPosition = 0;
int centreX;
int centreY;
int maxX;
int maxY;
int messageDown;
int messageCountDown;
int[] madeFoto;
static int maxcv = 0;
static int dbk = 0;
Vector v = new Vector<>();
Vector w = new Vector<>();
Polygon pl = new Polygon();
Vector dpoints = new Vector<>();
int lastx;
int lasty;
double mc = 0.0;
double auto_counter_max = 0.0;
boolean drawAll = false;
int colcounter = 0;
String strImg1;
String strImg2;
int nrOfImg = 0;
String fileName = "avg";
int M = 30;
int N = 30;
int mouseX = 0;
int mouseY = 0;
int phi = 0;
int theta = 0;
/**
 * Passed to bufferTo; the 'f' key makes it more negative and 'g' raises it only while it is below
 * -1.
 */
double focalLength = -7.0;
ImageBuffer imageBuffer;
/**
 * setPix copies this into the inherited damage flag.
 */
boolean damageFlag;
boolean editTexture = false;
boolean animTexture = false;
int numShapes = 3;
int numTextures = 3;
/**
 * In display3D, 0 is the sphere, 1 the spline patch and 2 the tube; 's' cycles through numShapes.
 */
int shapeNum = 0;
int textureNum = 1;
/**
 * Control point p from 0 to 15 maps to gx[p/4][p%4], e.g. 6 to [1][2]; a negative value, made by
 * 'e' subtracting 16, turns point editing off.
 */
int editedPoint = 0;
/**
 * Background of every render, white; the compositing in the constructors relies on it.
 */
final double[] bgColor = {1.0, 1.0, 1.0};
double[][] zBuffer;
double[][][] frameBuffer;
double[][][] textureBuffer;
/**
 * 4 by 4 spline control points: x runs from -1 to 1 along each row, y from 1 down to -1 across the
 * rows, and z is flat at 0.
 */
double[][] gx = {{-1.0, -0.5, 0.5, 1.0}, {-1.0, -0.5, 0.5, 1.0}, {-1.0, -0.5, 0.5, 1.0}, {-1.0, -0.5, 0.5, 1.0}};
double[][] gy = {{1.0, 1.0, 1.0, 1.0}, {0.5, 0.5, 0.5, 0.5}, {-0.5, -0.5, -0.5, -0.5}, {-1.0, -1.0, -1.0, -1.0}};
double[][] gz = {{-0.0, 0.0, -0.0, 0.0}, {-0.0, 0.0, -0.0, 0.0}, {-0.0, 0.0, -0.0, 0.0}, {-0.0, 0.0, -0.0, 0.0}};
Light light1 = new Light(1.0, 1.0, 2.0, 0.6, 0.6, 0.1);
Light light2 = new Light(-1.0, -1.0, 1.0, 0.2, 1.0, 0.4);
Light light3 = new Light(0.0, 0.0, 1.0, 0.5, 0.2, 1.0);
/**
 * bufferTo receives this one-element array.
 */
Light[] lights = {light1};
Material sphereMaterial1 = new Material(0.3, 0.3, 0.6, 0.2, 0.2, 0.3, 0.4, 0.4, 1.0, 4.0);
Material sphereMaterial2 = new Material(0.6, 0.3, 0.3, 0.3, 0.2, 0.2, 1.0, 0.4, 0.4, 4.0);
Material tubeMaterial = new Material(0.3, 0.6, 0.3, 0.3, 0.4, 0.3, 0.4, 1.0, 0.4, 4.0);
Material cubeMaterial = new Material(0.6, 0.6, 0.6, 0.2, 0.2, 0.2, 1.0, 1.0, 1.0, 4.0);
Material patchMaterial = new Material(0.4, 0.8, 0.5, 0.2, 0.6, 0.3, 1.0, 1.0, 1.0, 4.0);
Material blankMaterial = new Material(0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 4.0);
Material whiteMaterial = new Material(1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 4.0);
Material redMaterial = new Material(1.0, 0.0, 0.0, 0.8, 0.4, 0.4, 0.0, 0.0, 0.0, 4.0);
Material earthMaterial = new Material(0.6, 0.6, 0.6, 0.4, 0.4, 0.4, 0.3, 0.3, 0.3, 4.0);
SplinePatch patch = new SplinePatch(M, N, gx, gy, gz);
Sphere sphere1 = new Sphere(M, N);
Sphere sphere2 = new Sphere(M, N);
Cube cube1 = new Cube();
Disc disc1 = new Disc(M);
Tube tube = new Tube(M);
Cylinder cylinder = new Cylinder(M);
MatrixStack stack = new MatrixStack();
Matrix3D t = new Matrix3D();

public void init() {
	super.init();
}

				 public void updateImage(double key,Image image) {
						
						damage=true;
						// setPix renders the current angles and packs frameBuffer into pix;
						// newPixels then refreshes im, which the constructor reads back through
						// init.
						setPix((int)key);
						if(damage) {
							mis.newPixels(0,0,W,H,true);
							repaint();
							damage=false;
							
						}
						
						
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {}
						
						// frameBuffer is recomputed here, but pix keeps the earlier frame until
						// setPix runs again.
						displayTexture();
						display3D();
						repaint();
						memimg=im;
						// Integer degrees per frame, 360/nrOfImg: 36 frames give 10, 7 frames give
						// 51, more than 360 give 0, and 0 frames divide by zero. Because the step
						// comes after setPix, the first frame shows angle 0.
						theta += (360/aantalv);
						phi += (360/aantalv);
					}

/**
 * Frame count that divides 360 for the angle step in updateImage.
 */
int aantalv = 0;
int[][] bgrooster;
double dst_factor;

/**
 * Renders and publishes frames in an endless loop with no pause.
 */
public void run() {
	int i=1;
	while(true) {
		setPix(i);
		if(damage) {
			mis.newPixels(0,0,W,H,true);
			repaint();
			damage=false;
		}
		++i;
		
	}
}




/**
 * Draws img into a new ARGB image, keeping alpha. img must already report its size, since
 * getWidth(null) returns -1 for an image still loading and the BufferedImage constructor then
 * throws.
 */
private static BufferedImage imageToBufferedImage(Image img) {
	BufferedImage bimg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
	Graphics2D bGr = bimg.createGraphics();
	bGr.drawImage(img, 0, 0, null);
	bGr.dispose();
	return bimg;
}



/**
 * Writes bi as JPEG at quality 0.95 using the first registered JPG writer; if none is found
 * nothing is written and no error is raised. The stream is closed and the writer disposed even
 * when writing throws, and the IOException propagates.
 */
public void writeJPEG(BufferedImage bi, String filename)
 throws IOException {
 	Iterator<ImageWriter> iter =
 		ImageIO.getImageWritersByFormatName("JPG");
 	if (iter.hasNext()) {
 		ImageWriter writer = iter.next();
 		ImageWriteParam prm = writer.getDefaultWriteParam();
 		prm.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
 		prm.setCompressionQuality(0.95f);
 		File targetFile = new File(filename);
 		FileImageOutputStream fios =
 			new FileImageOutputStream(targetFile);
 		try {
 			writer.setOutput(fios);
 			writer.write(null, new IIOImage(bi, null, null), prm);
 		} finally {
 			fios.close();
 			writer.dispose();
 		}
 }
}



// nearest-neighbour scaling to width x height
public static Image resize(BufferedImage originalImg, int width, int height, Object hint) {
		// Only both sizes at or below zero are rejected.
		if (originalImg == null){ throw new NullPointerException("source image is NULL!"); }

			if (width <= 0 && height <= 0) {
				throw new IllegalArgumentException("destination width & height are both <=0!");
    	}

    	int originalWidth = originalImg.getWidth();
    	int originalHeight = originalImg.getHeight();
    	// Source pixels per destination pixel, e.g. 200 wide scaled to 100 gives wr 2.0, so
    	// destination column 3 samples source column 6.
    	double wr = (double) originalWidth / width;
    	double hr = (double) originalHeight / height;
    	int[] pixels = new int[height * width];
    	int[] w = new int[originalImg.getWidth() * originalImg.getHeight()];
    	MemoryImageSource mis = null;
    	try {

			// Waits up to 10 seconds for the image; a timeout is only printed.
			java.awt.MediaTracker tracker = new java.awt.MediaTracker(new java.awt.Frame());
				tracker.addImage(originalImg,1);
				try {
					boolean wait = tracker.waitForID(1,10000);
					if( ! wait){
					  System.out.println( "Load error." );
					}
				}
				catch( InterruptedException ie ){
		  		System.out.println( ie );
				}
        int[][] hrooster= new int[originalImg.getHeight()][originalImg.getWidth()];

        mis = new MemoryImageSource(width,height,pixels, 0,width);
        mis.setAnimated(true);
				// The source is grabbed as row-major ints; copying them through Color(int) sets
				// alpha to 255, so transparency is dropped.
				new PixelGrabber(originalImg, 0, 0, originalImg.getWidth(), originalImg.getHeight(), w, 0, originalImg.getWidth()).grabPixels();
        int sCount= 0;
        for(double x=0; x<originalImg.getHeight(); x+=1){
          for(double y=0;y<originalImg.getWidth(); y+=1){

             Color rgb = new Color(w[sCount]);
             hrooster[(int)x][(int)y]= rgb.getRGB();
             sCount++;
          }
        }
        sCount=0;
				// x walks destination rows and y columns; the source row and column are hr*x and
				// wr*y, truncated.
				for(double x=0; x<height; x+=1){
					for(double y=0;y<width; y+=1){
						pixels[sCount]= new Color(hrooster[(int)(hr*x)][(int)(wr*y)]).getRGB();
						sCount++;
					}
  	     }
		} catch(InterruptedException e) {System.out.println("EEN "+e); }
        new MemoryImageSource(width,height, 	pixels, 0,	width);
				Frame f = new Frame();
				// The image is built from mis, which wraps pixels, so it shows the filled array.
				Image image = f.createImage(mis);
				return image;
}


/**
 * Returns width*height ints in row order in the default RGB model; an exception is printed and the
 * array is still returned, possibly all zero.
 */
public int[] getImagePixels(Image image) {
    int[] pixels = new int[image.getWidth(null) * image.getHeight(null)];
    try {
        PixelGrabber grabber = new PixelGrabber(image, 0, 0,
            image.getWidth(null), image.getHeight(null), pixels, 0,
            image.getWidth(null)
        );
        grabber.grabPixels();
    }
    catch(Exception ex) { ex.printStackTrace(); }

    return pixels;
}

/**
 * Fills pix from frameBuffer, showing the 3D view or the raw texture according to editTexture;
 * anim runs first when animTexture is on.
 */
public void setPix(int index) {
	if(damageFlag) {damage = true; }
	if(animTexture) {anim();}
	if(!editTexture) {
		display3D();
	}
	else {
		displayTexture();
	}
	
	// frameBuffer is indexed [x][y] and pix row-major at x+y*W; channels scale from 0..1 to 0..255
	// and clamp, e.g. 1.2 gives 306 and then 255, and -0.1 gives 0.
	for(int y=0;y<H;y++)
		for(int	x=0;x<W;x++)
			pix[x+y*W] = pack(
				Math.max(0,Math.min(255, (int)(255*frameBuffer[x][y][0]))) 
			  ,Math.max(0,Math.min(255, (int)(255*frameBuffer[x][y][1]))) 
				,Math.max(0,Math.min(255, (int)(255*frameBuffer[x][y][2])))
		);
}

/**
 * Copies textureBuffer into frameBuffer; both must have the same shape.
 */
private void displayTexture() {
	for (int x = 0; x < frameBuffer.length; x++) { 
		for (int y = 0; y < frameBuffer[x].length; y++) {
			frameBuffer[x][y][0]=textureBuffer[x][y][0];
			frameBuffer[x][y][1]=textureBuffer[x][y][1];
			frameBuffer[x][y][2]=textureBuffer[x][y][2];
		} 
	}		
}

private void display3D() {
	for (int x = 0; x < frameBuffer.length; x++) { 
		for (int y = 0; y < frameBuffer[x].length; y++) {
			frameBuffer[x][y][0]=bgColor[0];
			frameBuffer[x][y][1]=bgColor[1];
			frameBuffer[x][y][2]=bgColor[2];
			// Double.MIN_VALUE is the smallest positive double, not the most negative one, so the
			// depth buffer starts just above zero.
			zBuffer[x][y]=Double.MIN_VALUE;
		} 
	}

	// The outer push holds the camera: move back 3 units, then rotate by phi about x and theta
	// about y, with degrees turned into radians, e.g. theta 90 gives pi/2.
	push();
	
	t.translate(0, 0, -3);
	t.rotateX((phi*2*Math.PI)/360);
	t.rotateY((theta*2*Math.PI)/360);

		// Each shape is reset, given its texture source by textureNum, given a material,
		// transformed by t and drawn into zBuffer and frameBuffer; textureNum 0 sets neither
		// buffer.
		push();
		if(shapeNum == 0) {
			sphere1.reset();
			if (textureNum == 1) {
				sphere1.setImageBuffer(imageBuffer);
			}
			else if (textureNum == 2) {
				sphere1.setTextureBuffer(textureBuffer);
			}
			sphere1.setMaterial(earthMaterial);
			sphere1.transformedBy(t);
			sphere1.bufferTo(zBuffer, frameBuffer, lights,focalLength);
		}
		else if (shapeNum == 1) {
			if (editedPoint >= 0) {
				// Nothing is drawn between this push and pop.
				push();
				int x = editedPoint / 4;
				int y = editedPoint % 4;
				t.translate(gx[x][y], gy[x][y], gz[x][y]);
				t.scale(0.08, 0.08, 0.08);
				pop();
			}
			// The control points are set on every render, so movePoint edits show in the next
			// frame.
			patch.setGX(gx);
			patch.setGY(gy);
			patch.setGZ(gz);
			patch.reset();
			if (textureNum == 1) {
				patch.setImageBuffer(imageBuffer);
			}
			else if (textureNum == 2) {
				patch.setTextureBuffer(textureBuffer); 
			}
			patch.setMaterial(blankMaterial);
			patch.transformedBy(t);		
			patch.bufferTo(zBuffer, frameBuffer, lights,
				focalLength);
		}
		else if(shapeNum == 2) {
			tube.reset();
			if (textureNum == 1) {
				tube.setImageBuffer(imageBuffer);
			} else if (textureNum == 2) {
				tube.setTextureBuffer(textureBuffer);
			}
			tube.setMaterial(blankMaterial);
			tube.transformedBy(t);		
			tube.bufferTo(zBuffer, frameBuffer, lights,
				focalLength);
			}
		
	// The two pops match the two pushes above.
	pop();
	pop();
}

/**
 * t is fetched again after each stack change, so later transforms act on the current top.
 */
private void push() {
	stack.push();
	t = stack.get();		
}

private void pop() {
	stack.pop();
	t = stack.get();
}

/**
 * Paints the whole texture white, 1.0 in each channel.
 */
private void clearTexture() {
	for (int x = 0; x < textureBuffer.length; x++) { 
		for (int y = 0; y < textureBuffer[x].length; y++) {
			for (int c = 0; c < 3; c++) {
			textureBuffer[x][y][c] = 1.0;
			}
		} 
	}

}

public boolean mouseDown(Event e, int x, int y) {
	// Outside edit mode this records the drag start; in edit mode it paints the clicked texel
	// black, indexing textureBuffer directly by x and y.
	if(!editTexture )	{
		mouseX=x;
		mouseY=y;
	}
	else	{
		textureBuffer[x][y][0]= 0;
		textureBuffer[x][y][1]= 0;
		textureBuffer[x][y][2]= 0; 
	}
	return true;
}

	/**
	 * gx_ counts calls to anim; gy_ stays 0.
	 */
	int gx_ = 0, gy_ = 0;
	/**
	 * Acts like a drag: after the first call theta grows by 1 per call and phi by 0, since mouseX
	 * trails gx_ by one. In edit mode it blackens texel (gx_ mod width, 0) on each call, moving
	 * along the y = 0 edge.
	 */
	public void anim(){
		if(!editTexture)	{
			theta+= gx_-mouseX;
			phi+= gy_-mouseY;
			mouseX = gx_;
			mouseY = gy_;
			damage = true;
		}
		else	{
			textureBuffer[gx_ % textureBuffer.length][gy_][0]=0;
			textureBuffer[gx_ % textureBuffer.length][gy_][1]=0;
			textureBuffer[gx_ % textureBuffer.length][gy_][2]=0;
		}
		gx_++;
		damageFlag = true; 
		displayTexture();
		display3D();
	}

/**
 * Rotates by the drag distance in degrees: moving 5 pixels right adds 5 to theta. In edit mode
 * only texels inside textureBuffer are painted.
 */
public boolean mouseDrag(Event e, int x, int y) {
	if(!editTexture )	{
		theta+= x-mouseX;
		phi+= y-mouseY;
		mouseX=x;
		mouseY=y;
		damage = true;
	}
	else if (x >= 0 && y >= 0 && x < textureBuffer.length && y < textureBuffer[x].length)	{
		textureBuffer[x][y][0]=0;
		textureBuffer[x][y][1]=0;
		textureBuffer[x][y][2]=0;
	}
	return true;
}

/**
 * Steps to the next of the 16 points, wrapping 15 to 0; does nothing while editing is off.
 */
public void editNextPoint() {
	if (editedPoint < 0) {
	} else {
		editedPoint++;
		editedPoint %= 16;
		damage = true;
	}
}
/**
 * Moves the point by a fixed 2.0 (0.1 times 20) along axis 0 x, 1 y or 2 z; only the sign of
 * amount counts, and 0 moves by +2.0.
 */
public void movePoint(int axis, double amount) {
	if (editedPoint < 0) {
	} else {
		int x = editedPoint / 4;
		int y = editedPoint % 4;
		double delta = 0.1;
		if (amount < 0) {
			delta = -0.1;
		}
		delta *= 20;
		if (axis == 0) {
			gx[x][y] += delta;
		} else if (axis == 1) {
			gy[x][y] += delta;
		} else if (axis == 2) {
			gz[x][y] += delta;
		}
		damage = true;
	}
}

public boolean keyDown(Event e, int key) {
	// Keys '0' to '9' arrive as 48 to 57: '0' multiplies the texture repeat by 10 and '1' to '9'
	// set it. 102 and 103 are 'f' and 'g', 43 and 45 are '+' and '-', and 1004 to 1007 are
	// Event.UP, DOWN, LEFT and RIGHT.
	switch(key) {
		case 48:
			Triangle.setTextureRepeat(Triangle.textureRepeatLength*10);
			damageFlag = true; 
			break;
		case 49:
			Triangle.setTextureRepeat(1);
			damageFlag = true; 
			break;
		case 50:
			Triangle.setTextureRepeat(2);
			damageFlag = true; 
			break;
		case 51:
			Triangle.setTextureRepeat(3);
			damageFlag = true; 
			break;
		case 52:
			Triangle.setTextureRepeat(4);
			damageFlag = true; 
			break;
		case 53:
			Triangle.setTextureRepeat(5);
			damageFlag = true; 
			break;
		case 54:
			Triangle.setTextureRepeat(6);
			damageFlag = true; 
			break;
		case 55:
			Triangle.setTextureRepeat(7);
			damageFlag = true; 
			break;
		case 56:
			Triangle.setTextureRepeat(8);
			damageFlag = true; 
			break;
		case 57:
			Triangle.setTextureRepeat(9);
			damageFlag = true; 
			break;
		case 'e':
			// Adding or subtracting 16 flips the sign and keeps the point: 3 becomes -13, and -13
			// becomes 3 again.
			if (editedPoint < 0) {
				editedPoint += 16;
			} else {
				editedPoint -= 16;
			}
			break;
		case '.':
			if (animTexture) {
				animTexture = false;   
			}
			else {
				animTexture = true;
			}
			break;
		case ' ':
			editNextPoint();
			break;
		case 's':
			shapeNum++;
			shapeNum%= numShapes;
			damageFlag = true; 
			break;
		case 't':
			textureNum++;
			textureNum%= numTextures;
			if (textureNum > 0) {
				Triangle.switchTexture(true);
			} else {
				Triangle.switchTexture(false);
			}	
			damageFlag = true; 
			break;
		case 'd':
			editTexture = !editTexture;
			damageFlag = true; 
			break;
		case 102:
			focalLength -= 1;
			damageFlag = true; 
			break;
		case 103:
			// Raising stops at -1: from -2 it goes to -1 and then no further.
			if(focalLength <-1) {
				focalLength += 1;
				damageFlag = true; 
			}
			break;
		case 43: movePoint(2, 1); break;
		
		case 45: movePoint(2, -1); break;
		
		case 1004: movePoint(1, 1); break;
		
		case 1005: movePoint(1, -1); break;
		
		case 1006: movePoint(0, -1); break;
		
		case 1007: movePoint(0, 1); break;
		
		case 'c':
			if (editTexture) {
				clearTexture();
			}
			break;
	}
	return true;
}

	/**
	 * Packs an {r, g, b} array through the three-argument form.
	 */
	public int pack(int[] components) {
		return pack(components[0],components[1],components[2]);
	}
	public int pack(int	r,int g,int b) {
		// Masks each channel to 8 bits and sets alpha opaque, e.g. (255, 128, 0) gives 0xFFFF8000.
		return (r&0xFF)<<16	|
					 (g&0xFF)<<8	|
					 (b&0xFF)			|
					 0xFF000000;
	}
	public int unpack(int	color,int channel) {
		// Channel 0 is red (shift 16), 1 green (shift 8) and 2 blue (shift 0).
		return (color>>(16-8*channel)) & 0xFF;
	}
	public void unpack(int[] components,int color) {
		components[0]= (color>>16)&0xFF;
		components[1]= (color>>8)	&0xFF;
		components[2]= color			&0xFF;
	}

/**
 * Same nearest-neighbour scaling as resize, but it waits on this component and builds the result
 * with this.createImage.
 */
public Image resizex(BufferedImage originalImg, int width, int height, Object hint) {
	if (originalImg == null){ throw new NullPointerException("source image is NULL!"); }

		if (width <= 0 && height <= 0) {
			throw new IllegalArgumentException("destination width & height are both <=0!");
		}
	int originalWidth = originalImg.getWidth();
	int originalHeight = originalImg.getHeight();
	double wr = (double) originalWidth / width;
	double hr = (double) originalHeight / height;
	int[] pixels = new int[height * width];
	int[] w = new int[originalImg.getWidth() * originalImg.getHeight()];
	MemoryImageSource mis = null;
	try {
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(originalImg,1);
		try {
			boolean wait = tracker.waitForID(1,10000);
			if( ! wait){ 
				System.out.println( "Load error." );
			}
		}
		catch( InterruptedException ie ){ System.out.println( ie ); }
        int[][] hrooster= new int[originalImg.getHeight()][originalImg.getWidth()];
        mis = new MemoryImageSource(width,height,pixels, 0,width);
        mis.setAnimated(true);
        new PixelGrabber(originalImg, 0, 0, originalImg.getWidth(), originalImg.getHeight(), w, 0, originalImg.getWidth()).grabPixels();
        int sCount= 0;
        for(double x=0; x<originalImg.getHeight(); x+=1){
		    	for(double y=0;y<originalImg.getWidth(); y+=1){
					Color rgb = new Color(w[sCount]);
					hrooster[(int)x][(int)y]= rgb.getRGB();
					sCount++;
        }
        }
        sCount=0;
				for(double x=0; x<height; ++x){

					for(double y=0;y<width; ++y){
						pixels[sCount]= new Color(hrooster[(int)(hr*x)][(int)(wr*y)]).getRGB();
						sCount++;
					}
  	     }
	} catch(InterruptedException e) {System.out.println("EEN "+e); }
        new MemoryImageSource(width,height, 	pixels, 0,	width);
				Image image = createImage(mis);
				return image;
}

/**
 * Like resizex for any Image. The size is read with getWidth(null) before the tracker wait, so the
 * source should already know its size, as a MemoryImageSource or BufferedImage does.
 */
public Image resizey(Image originalImg, int width, int height, Object hint) {
	if (originalImg == null){ throw new NullPointerException("source image is NULL!"); }

		if (width <= 0 && height <= 0) {
			throw new IllegalArgumentException("destination width & height are both <=0!");
		}
	int originalWidth = originalImg.getWidth(null);
	int originalHeight = originalImg.getHeight(null);
	double wr = (double) originalWidth / width;
	double hr = (double) originalHeight / height;
	int[] pixels = new int[height * width];
	int[] w = new int[originalImg.getWidth(null) * originalImg.getHeight(null)];
	MemoryImageSource mis = null;
	try {
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(originalImg,1);
		try {
			boolean wait = tracker.waitForID(1,10000);
			if( ! wait){ 
				System.out.println( "Load error." );
			}
		}
		catch( InterruptedException ie ){ System.out.println( ie ); }
        int[][] hrooster= new int[originalImg.getHeight(null)][originalImg.getWidth(null)];
        mis = new MemoryImageSource(width,height,pixels, 0,width);
        mis.setAnimated(true);
        new PixelGrabber(originalImg, 0, 0, originalImg.getWidth(null), originalImg.getHeight(null), w, 0, originalImg.getWidth(null)).grabPixels();
        int sCount= 0;
        for(double x=0; x<originalImg.getHeight(null); x+=1){
		    	for(double y=0;y<originalImg.getWidth(null); y+=1){
					Color rgb = new Color(w[sCount]);
					hrooster[(int)x][(int)y]= rgb.getRGB();
					sCount++;
        }
        }
        sCount=0;
				for(double x=0; x<height; ++x){

					for(double y=0;y<width; ++y){
						pixels[sCount]= new Color(hrooster[(int)(hr*x)][(int)(wr*y)]).getRGB();
						sCount++;
					}
  	     }
	} catch(InterruptedException e) {System.out.println("EEN "+e); }
        new MemoryImageSource(width,height, 	pixels, 0,	width);
				Image image = createImage(mis);
				return image;
}

public void init(Image memimg){
		// All three image fields point at the given image; width, height and size become its
		// dimensions.
		this.memimg			= memimg;
		this.memimg2	  	= memimg;
		memimgORG			= memimg;
		if (this.memimg==null) System.out.println("image is null");

    	java.awt.MediaTracker tracker = new java.awt.MediaTracker(this);
    	tracker.addImage(this.memimg,1);
		tracker.addImage(memimg2,1);
    	if (this.memimg==null) System.out.println("image is null");
    	try {
      	// A load timeout of 10 seconds ends the whole program.
      	boolean wait = tracker.waitForID(1,10000);
      	if( ! wait){
		  System.out.println( "Load error." );
		  System.exit(1);
      	}
      	}catch( InterruptedException ie ){ System.out.println( ie ); }
		int h = memimg.getHeight(null);
		width = memimg.getWidth(null);
		height =h;
		size=width*height;
		// Fresh arrays on every call, so earlier references such as bgrooster keep the old pixels.
		rooster	= new int[height][width];
		copyrooster = new int[height][width];
		pixels	= new int[size];
		imgsrc = new MemoryImageSource(width,height,pixels,0,width);
		imgsrc.setAnimated(true);
		// The constructors' compositing loop reads this array as the rendered frame.
		pixels = getImagePixels(this.memimg);
		int sCount=0;
		// x walks rows and y columns, so rooster[x][y] is row x, column y; Color(int) forces alpha
		// to 255.
		for(int x=0; x<height; x++){
			for(int y=0;y<width; y++){
				Color just= new Color(pixels[sCount]);
				rooster[x][y]= just.getRGB();
				copyrooster[x][y]= just.getRGB();
				sCount++;
			}
		}
	}
}
