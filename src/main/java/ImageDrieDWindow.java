/*
 * Renders a numbered sequence of JPEG frames, each showing two textured quadrilaterals whose edges
 * slide across the frame as the frame index grows. The constructor resizes the three texture
 * files, then for each frame it advances the angle t, calls init to rebuild every vertex from
 * sizeImage, and calls render. render moves the vertices and fills each quad's projected polygon
 * with a flat colour. paintObject then replaces the pixels of exactly that colour with the
 * matching texture pixels, and a last pass replaces the remaining pure black with the third
 * texture. The vertex fields, t and sizeImage are state shared by these methods, and init must
 * refresh the vertices before each render.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

class ImageDrieDWindow extends ImageBaseCanvas
{

	Thread thread=null;
	/**
	 * Rotation angle in radians. The constructor adds 0.65π/aantal to it before each frame and
	 * never resets it, so the angle accumulates across frames.
	 */
	double t=0;
	/**
	 * Output frame size. The ImageDriePWindow constructors read it to centre and flip their
	 * projection.
	 */
	int width=0;
	int height=0;
	int xw=0;
	int yw=0;
	public void stop() 
	{
		}

	/**
	 * Rebuilds every vertex set, placing each corner at ±sizeImage or 0 on each axis. render
	 * replaces these fields with moved copies, so the constructor calls init before each render.
	 * That way the slide and the rotation by t always start from these base positions, not from
	 * the previous frame's. All-int arguments select the int constructor of ImageDriePWindow,
	 * where z3/4 truncates.
	 */
	public void init() 
	{
	    tx  = new ImageDriePWindow(this,- sizeImage,+ sizeImage,  sizeImage);
	    txx  = new ImageDriePWindow(this,- sizeImage,- sizeImage,  sizeImage);
	    
	    tdx  = new ImageDriePWindow(this,-sizeImage,-sizeImage, 0);  
		tdx1  = new ImageDriePWindow(this, sizeImage,-sizeImage, 0);  
		tdx2 = new ImageDriePWindow(this, sizeImage, sizeImage, 0);  
		tdx3 = new ImageDriePWindow(this,-sizeImage, sizeImage, 0);  
		
		tdxa  = new ImageDriePWindow(this,-sizeImage,-sizeImage, 0);  
		tdx1a = new ImageDriePWindow(this, sizeImage,-sizeImage, 0);  
		tdx2a = new ImageDriePWindow(this, sizeImage, sizeImage, 0);  
		tdx3a = new ImageDriePWindow(this,-sizeImage, sizeImage, 0);  
		
		tdd1 =  new ImageDriePWindow(this,sizeImage,-sizeImage,-sizeImage);  
		tdd  = new ImageDriePWindow(this, sizeImage, sizeImage,-sizeImage);  
		tdd2 = new ImageDriePWindow(this, sizeImage,-sizeImage,sizeImage);  
		tdd3 = new ImageDriePWindow(this,sizeImage, sizeImage,sizeImage);  
		
		tddd1 = new ImageDriePWindow(this,-sizeImage,-sizeImage,-sizeImage);  
		tddd =  new ImageDriePWindow(this,-sizeImage, sizeImage,-sizeImage);  
		tddd2 = new ImageDriePWindow(this,-sizeImage,-sizeImage, sizeImage);  
		tddd3 = new ImageDriePWindow(this,-sizeImage, sizeImage, sizeImage);  
		
		tee1 = new ImageDriePWindow(this,-sizeImage,sizeImage,-sizeImage);
		tee = new ImageDriePWindow(this, sizeImage, sizeImage,-sizeImage);
		tee2 = new ImageDriePWindow(this,-sizeImage,sizeImage,sizeImage);
		tee3 = new ImageDriePWindow(this,sizeImage, sizeImage,sizeImage);
		
		btee1 = new ImageDriePWindow(this,-sizeImage,sizeImage,-sizeImage);
		btee = new ImageDriePWindow(this, sizeImage, sizeImage+0,-sizeImage);
		btee2 = new ImageDriePWindow(this,-sizeImage,sizeImage,sizeImage);
		btee3 = new ImageDriePWindow(this,sizeImage, sizeImage+0,sizeImage);
		
		zbtee1 = new ImageDriePWindow(this,-sizeImage, -1*sizeImage+1,-sizeImage);
		zbtee =  new ImageDriePWindow(this,sizeImage, -1*sizeImage,-sizeImage);
		zbtee2 = new ImageDriePWindow(this,-sizeImage, -1*sizeImage+2,sizeImage);
		zbtee3 = new ImageDriePWindow(this,sizeImage, -1*sizeImage,sizeImage);
		}

	public void start() 
	{
		}

	public void run() 
	{
		}
		String texture;
		String texture2=null;
		String texture3=null;
		/**
		 * Half the side of each quad, in model units. It is 1 only until the constructor sets it
		 * to width. Before each frame it becomes (int)(width/1.001), for example 399 for width
		 * 400.
		 */
		int sizeImage=1;
	
	/**
	 * Expects seven arguments: args[0] to args[2] are the texture paths, args[3] the frame count,
	 * args[4] the output path prefix, and args[5] and args[6] the width and height. Fewer
	 * arguments throw ArrayIndexOutOfBoundsException, and a non-numeric count throws
	 * NumberFormatException, before anything is drawn.
	 */
	public static void main(String args[])
	{
		new ImageDrieDWindow(
				java.lang.Integer.parseInt(args[5]),
				java.lang.Integer.parseInt(args[6]),
				args[0],
				args[1],
				args[2],
				java.lang.Integer.parseInt(args[3]),
				args[4]);
		}
	int aantal=0;
	/**
	 * Does all the work: it resizes the textures, then renders aantal+1 frames numbered 0 to
	 * aantal.
	 */
	ImageDrieDWindow(int width,int height,String texture,String texture2, String texture3,int aantal,String listDir)
	{
	this.aantal=aantal;
	this.width=width;
	this.height=width;
	consta=java.lang.Math.sqrt(this.width/2);
	this.setSize(width, height);
	this.texture=texture;
	this.texture2=texture2;
	this.texture3=texture3;
	// Reads sizeImage before the assignment two lines down changes it, so xw gets the field's
	// initial 1.
	xw=sizeImage;
	yw=this.height/4;
	sizeImage=this.width/1;
	String[] filess=new String[3];
   	filess[0]=this.texture;
   	filess[1]=this.texture2;
   	filess[2]=this.texture3;
	// Each texture is resized to the frame size and handed to writeJPEG under its own path. A file
	// that fails to read or resize is reported and skipped, and the remaining files are still
	// processed.
	for (int f=0;f<filess.length;f++)
		{
		try
		{
        Image image = resize(javax.imageio.ImageIO.read(new java.io.File(filess[f])),width,height,java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        BufferedImage bi=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
        bi.createGraphics().drawImage(image,0,0, this);
        writeJPEG(bi,filess[f]);
		}
		catch(java.lang.Exception ie)
		{
		System.out.println("Fout in:"+ie.toString());
		}
		}
	// Runs aantal+1 times and passes aantal+1 to render, so the slide ratio aantal2/aantal there
	// stays below 1. With aantal 4 the ratios are 0, 0.2, 0.4, 0.6 and 0.8. With aantal 0 the step
	// on the next line is infinite, so t and every sine and cosine taken from it become NaN.
	for (int i=0;i<=this.aantal;i++)
		{
		// When frame i renders, t is (i+1)·0.65π/aantal. For aantal 4 the first frame uses about
		// 0.51 rad.
		t=t+1D/(double)this.aantal*Math.PI*0.65;
		sizeImage=((int)(this.width/(1.001)));
		init();
		this.render(width,height,texture,texture2, texture3,aantal+1, i,listDir);
		}
	}
	
	/**
	 * Frame being drawn. render replaces it on every call, and paintObject reads it back to find
	 * pixels of a shape's flat colour.
	 */
	BufferedImage buffer=null;
	Graphics ga2;
	ImageDriePWindow tx;
	ImageDriePWindow txx;
	ImageDriePWindow tdx;
	ImageDriePWindow tdx1;
	ImageDriePWindow tdx2;
	ImageDriePWindow tdx3;
	ImageDriePWindow tdxa;
	ImageDriePWindow tdx1a;
	ImageDriePWindow tdx2a;
	ImageDriePWindow tdx3a;
	ImageDriePWindow tdd1;
	ImageDriePWindow tdd;
	ImageDriePWindow tdd2;
	ImageDriePWindow tdd3;
	ImageDriePWindow tddd1;
	ImageDriePWindow tddd;
	ImageDriePWindow tddd2;
	ImageDriePWindow tddd3;
	ImageDriePWindow tee1;
	ImageDriePWindow tee;
	ImageDriePWindow tee2;
	ImageDriePWindow tee3;
	ImageDriePWindow btee1;
	ImageDriePWindow btee;
	ImageDriePWindow btee2;
	ImageDriePWindow btee3;
	ImageDriePWindow zbtee1;
	ImageDriePWindow zbtee;
	ImageDriePWindow zbtee2;
	ImageDriePWindow zbtee3;
	
	double consta=0;
/**
 * Draws frame aantal2 of aantal into a fresh black buffer and writes it as
 * listDir.(1000+aantal2).jpg. It then reads that file back, resizes it to the width and height
 * arguments and hands it to writeJPEG under the same name. Those parameters shadow the fields, and
 * the buffer itself is sized from the fields.
 */
public void render(int width,int height,String texture,String texture2, String texture3,int aantal,int aantal2,String listDir) 
		{
			   buffer=new BufferedImage(this.width,this.height,BufferedImage.TYPE_INT_RGB);
			   Graphics g=buffer.createGraphics();
		       // Both Graphics objects draw into the same buffer, so paint through either one is
		       // seen by bi.getRGB in paintObject.
		       Graphics ga2=buffer.createGraphics();
				ga2.setColor( Color.black );
				ga2.fillRect( 0, 0,this.width, this.height);
				g.setColor( Color.black );
		        g.fillRect( 0, 0,this.width, this.height);
	        
	    int xz=this.width/2;
	    int yz=this.height/2;

	    int Picx=(int)(0*Math.sin(t));
	    int Picy=0;
	    int dummy=0;
	    int dummy2=0;

		    // init sets tdx, so this branch runs whenever init has been called before render.
		    if (tdx!=null)
		  		{
		    	// With r = aantal2/aantal and s = sizeImage, the red quad's right edge (tdx1,
		    	// tdx2) moves from x = s to s − 2rs and back in depth by rs/2, while its left edge
		    	// stays at −s. For s 399 and r 0.5 the right edge reaches x 0 at depth −99.75.
		    	// tdxa and tdx3a move the blue quad's left edge the mirror way, towards +s and
		    	// forward by rs/2.
		    	tdx  = new ImageDriePWindow(this,-sizeImage,-sizeImage, 0);  
		    	tdx1  = new ImageDriePWindow(this, -2*((double)aantal2)/aantal*sizeImage+ sizeImage,-sizeImage, -((double)aantal2)/aantal*0.5*sizeImage);  
		    	tdx2 = new ImageDriePWindow(this, -2*((double)aantal2)/aantal*sizeImage+ sizeImage, sizeImage, -((double)aantal2)/aantal*0.5*sizeImage);
				tdx3 = new ImageDriePWindow(this,-sizeImage, sizeImage, 0);
				  
				tdxa  = new ImageDriePWindow(this,-sizeImage+2*((double)aantal2)/aantal*sizeImage,-sizeImage, ((double)aantal2)/aantal*0.5*sizeImage);  
				tdx1a = new ImageDriePWindow(this, sizeImage,-sizeImage, 0);  
				tdx2a = new ImageDriePWindow(this, sizeImage, sizeImage, 0);
				tdx3a = new ImageDriePWindow(this, -sizeImage+2*((double)aantal2)/aantal*sizeImage, sizeImage, ((double)aantal2)/aantal*0.5*sizeImage);  
				  
					// rotate the y/z coordinates of the remaining faces by angle t
					double l1=(tdd1.yy * java.lang.Math.cos(t) - tdd1.zz * java.lang.Math.sin(t));
					double l2=(tdd1.yy * java.lang.Math.sin(t) + tdd1.zz * java.lang.Math.cos(t));
					
					double l3=(tdd.yy * java.lang.Math.cos(t) - tdd.zz * java.lang.Math.sin(t));
					double l4=(tdd.yy * java.lang.Math.sin(t) + tdd.zz * java.lang.Math.cos(t));
					
					double l5=(tdd2.yy * java.lang.Math.cos(t) - tdd2.zz * java.lang.Math.sin(t));
					double l6=(tdd2.yy * java.lang.Math.sin(t) + tdd2.zz * java.lang.Math.cos(t));
					
					double l7=(tdd3.yy * java.lang.Math.cos(t) - tdd3.zz * java.lang.Math.sin(t));
					double l8=(tdd3.yy * java.lang.Math.sin(t) + tdd3.zz * java.lang.Math.cos(t));
					
					double l9=(tddd1.yy * java.lang.Math.cos(t) - tddd1.zz * java.lang.Math.sin(t));
					double l10=(tddd1.yy * java.lang.Math.sin(t) + tddd1.zz * java.lang.Math.cos(t));
					
					double l11=(tddd.yy * java.lang.Math.cos(t) - tddd.zz * java.lang.Math.sin(t));
					double l12=(tddd.yy * java.lang.Math.sin(t) + tddd.zz * java.lang.Math.cos(t));
					
					double l13=(tddd2.yy * java.lang.Math.cos(t) - tddd2.zz * java.lang.Math.sin(t));
					double l14=(tddd2.yy * java.lang.Math.sin(t) + tddd2.zz * java.lang.Math.cos(t));
					
					double l15=(tddd3.yy * java.lang.Math.cos(t) - tddd3.zz * java.lang.Math.sin(t));
					double l16=(tddd3.yy * java.lang.Math.sin(t) + tddd3.zz * java.lang.Math.cos(t));
					
					double l17=(tee1.yy * java.lang.Math.cos(t) - tee1.zz * java.lang.Math.sin(t));
					double l18=(tee1.yy * java.lang.Math.sin(t) + tee1.zz * java.lang.Math.cos(t));
				
					double l19=(tee.yy * java.lang.Math.cos(t) - tee.zz * java.lang.Math.sin(t));
					double l20=(tee.yy * java.lang.Math.sin(t) + tee.zz * java.lang.Math.cos(t));
					
					double l21=(tee2.yy * java.lang.Math.cos(t) - tee2.zz * java.lang.Math.sin(t));
					double l22=(tee2.yy * java.lang.Math.sin(t) + tee2.zz * java.lang.Math.cos(t));
					
					double l23=(tee3.yy * java.lang.Math.cos(t) - tee3.zz * java.lang.Math.sin(t));
					double l24=(tee3.yy * java.lang.Math.sin(t) + tee3.zz * java.lang.Math.cos(t));
					
					double l25=(btee1.yy * java.lang.Math.cos(t) - btee1.zz * java.lang.Math.sin(t));
					double l26=(btee1.yy * java.lang.Math.sin(t) + btee1.zz * java.lang.Math.cos(t));
				
					double l27=(btee.yy * java.lang.Math.cos(t) - btee.zz * java.lang.Math.sin(t));
					double l28=(btee.yy * java.lang.Math.sin(t) + btee.zz * java.lang.Math.cos(t));
					
					double l29=(btee2.yy * java.lang.Math.cos(t) - btee2.zz * java.lang.Math.sin(t));
					double l30=(btee2.yy * java.lang.Math.sin(t) + btee2.zz * java.lang.Math.cos(t));
					
					double l31=(btee3.yy * java.lang.Math.cos(t) - btee3.zz * java.lang.Math.sin(t));
					double l32=(btee3.yy * java.lang.Math.sin(t) + btee3.zz * java.lang.Math.cos(t));
					
					double l33=(zbtee1.yy * java.lang.Math.cos(t) - zbtee1.zz * java.lang.Math.sin(t));
					double l34=(zbtee1.yy * java.lang.Math.sin(t) + zbtee1.zz * java.lang.Math.cos(t));
				
					double l35=(zbtee.yy * java.lang.Math.cos(t) - zbtee.zz * java.lang.Math.sin(t));
					double l36=(zbtee.yy * java.lang.Math.sin(t) + zbtee.zz * java.lang.Math.cos(t));
					
					double l37=(zbtee2.yy * java.lang.Math.cos(t) - zbtee2.zz * java.lang.Math.sin(t));
					double l38=(zbtee2.yy * java.lang.Math.sin(t) + zbtee2.zz * java.lang.Math.cos(t));
					
					double l39=(zbtee3.yy * java.lang.Math.cos(t) - zbtee3.zz * java.lang.Math.sin(t));
					double l40=(zbtee3.yy * java.lang.Math.sin(t) + zbtee3.zz * java.lang.Math.cos(t));
					
				// These vertices keep x at ±sizeImage, because Picx is 0. Their y and z are the
				// init positions rotated about the x axis by t. For t = π/2, a vertex at y s, z −s
				// moves to y s, z s.
				tee1  = new ImageDriePWindow(this,-sizeImage+Picx,  0+l17, 0 + l18);  
				tee   = new ImageDriePWindow(this, sizeImage+Picx, 0+l19, 0 +l20);  
				tee2  = new ImageDriePWindow(this,-sizeImage+Picx,  0+l21, 0+  l22);  
				tee3  = new ImageDriePWindow(this, sizeImage+Picx, 0+l23, 0+  l24);  
				
				btee1 = new ImageDriePWindow(this,-sizeImage+Picx,0+l25,0 +l26);
				btee  = new ImageDriePWindow(this,  sizeImage+Picx,0+l27,0+l28);
				btee2 = new ImageDriePWindow(this,-sizeImage+Picx,0+l29,0+l30);
				btee3 = new ImageDriePWindow(this, sizeImage+Picx,0+l31,0+l32);
				
				zbtee1 = new ImageDriePWindow(this,-sizeImage+Picx,0+l33,0+l34);  
				zbtee =  new ImageDriePWindow(this, sizeImage+Picx,0+l35,0+l36);  
				zbtee2 = new ImageDriePWindow(this,-sizeImage+Picx,0+l37,0+l38);  
				zbtee3 = new ImageDriePWindow(this, sizeImage+Picx,0+l39,0+l40);  
				
					tdd1 = new ImageDriePWindow(this, sizeImage+dummy,0+l1,0+l2);  
					tdd  = new ImageDriePWindow(this, sizeImage+dummy,0+l3,0+l4);  
					tdd2 = new ImageDriePWindow(this, sizeImage+dummy,0+l5,0+l6);  
					tdd3 = new ImageDriePWindow(this, sizeImage+dummy,0+l7,0+l8);  
					
					tddd1 = new ImageDriePWindow(this,-sizeImage+Picx,0+l9,0+l10);  
					tddd  = new ImageDriePWindow(this,-sizeImage+Picx,0+l11,0+l12);  
					tddd2 = new ImageDriePWindow(this,-sizeImage+Picx,0+l13,0+l14);  
					tddd3 = new ImageDriePWindow(this,-sizeImage+Picx,0+l15,0+l16);  
					
					// Each array lists a quad's corners in the order fillPolygon connects them. At
					// their init positions tdx to tdx3 go (−s,−s), (s,−s), (s,s), (−s,s) in x and
					// y, so the outline runs round the quad.
					ImageDriePWindow[] arrTemp ={tdx,tdx1,tdx2,tdx3};
					ImageDriePWindow[] arrTempa={tdxa,tdx1a,tdx2a,tdx3a};
					ImageDriePWindow[] arrTemp1={tdd,tdd1,tdd2,tdd3};
					ImageDriePWindow[] arrTemp2={tddd,tddd1,tddd2,tddd3};
					ImageDriePWindow[] arrTemp3={tee,tee1,tee2,tee3};
					ImageDriePWindow[] arrTemp10={btee,btee1,btee2,btee3};
					ImageDriePWindow[] arrTemp9={zbtee,zbtee1,zbtee2,zbtee3};
					ShapeWind shape1=new ShapeWind(arrTemp,Color.red);
					ShapeWind shapea=new ShapeWind(arrTempa,Color.blue);
					ShapeWind shape2=new ShapeWind(arrTemp1,Color.yellow);
					ShapeWind shapea2=new ShapeWind(arrTemp2,new Color(0,0,80));
					ShapeWind shape4=new ShapeWind(arrTemp9,new Color(127,0,127));
					ShapeWind shape5=new ShapeWind(arrTemp10,Color.gray);
		
					ShapeWind [] shapes={
						shape1,
						shapea
					};
					// The red quad takes the first texture and the blue quad the second.
					shape1.texture=texture;
					shapea.texture=texture2;
					// Arrays.sort orders the two shapes by ShapeWind's own comparison. The loop
					// below draws from the last index down, so the shape at index 0 is painted
					// last and covers the other where they overlap.
					Arrays.sort(shapes);
					int xxx=0;
					int yyy=1;
					String[] filess=new String[2];
			    	filess[xxx]=texture;
			    	filess[yyy]=texture2;
			    	TDOWind[] arr=new TDOWind[shapes.length];
			    	// Each shape is filled and then textured before the next is filled. So the
			    	// second fill can cover texture already placed, and its own texturing touches
			    	// only pixels still equal to its colour.
			    	for (int i=shapes.length-1;i>=0;i--)
			    	{
			    		paintShapeWind(g,ga2,buffer,shapes[i],shapes[i].color,null);
			    		if (i==yyy)
			    			paintObject(g,ga2,buffer,shapes[i].color,shapes[i].texture,shapes[i],texture3,aantal,aantal2);
			    		else
			    			paintObject(g,ga2,buffer,shapes[i].color,shapes[i].texture,shapes[i],null,aantal,aantal2);
			    	}
			    	// fill the remaining black background with the third texture
			    	paintObject(g,ga2,buffer,Color.black,texture3,null,null,0,0);
		       }
		    try
		    {
		    	// For example, prefix "out/f" and frame 7 give "out/f.1007.jpg". The 1000 offset
		    	// keeps names four digits long, so they sort in frame order up to frame 8999. A
		    	// failed write here is reported and the read-back is skipped.
		    	File file=new File(""+listDir+"."+(1000+aantal2)+".jpg");
		    	ImageIO.write(buffer,"jpg",file);
		    }
		    catch(java.lang.Exception e)
		    {
		    	System.out.println("Fout in:"+e.toString());
		    	return;
		    }
		    try
		    {
		    	Image image=resize(ImageIO.read(new File(""+listDir+"."+(1000+aantal2)+".jpg")),width,height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		    	BufferedImage bi=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		    	bi.createGraphics().drawImage(image,0,0,this);
		    	writeJPEG(bi,""+listDir+"."+(1000+aantal2)+".jpg");
		    }
		    catch(java.lang.Exception e)
		    {
		    	System.out.println("Fout in:"+e.toString());
		    }
		}
		
	/**
	 * Copies texture pixels into the frame wherever the frame still holds exactly colour co. It
	 * works within the shape's bounds (minX to maxX, minY to maxY), or over the whole frame when
	 * shape is null. The texture file is read and scaled to the bounds' size on every call, and
	 * texel (xz,yz) goes to frame pixel (minX+xz, minY+yz). The match compares full ARGB values,
	 * which works because getRGB on a TYPE_INT_RGB image reports alpha 255, as does an opaque
	 * Color's getRGB.
	 */
	public void paintObject(Graphics ga,Graphics ga2,BufferedImage bi,Color co,String textur,ShapeWind shape,String textur3,int aa,int aa2)
							{
									int dummy=0;
									int dummy2=0;
									
									int imageROTATION=-1;
									int size2=-1;
									java.awt.Image image=null;
									int[] arr;
									arr=new int[4];
									if(shape==null)
									{
										arr[0]=0;
										arr[1]=this.width;
										arr[2]=0;
										arr[3]=this.height;
									}
									else
									{
										arr[0]=shape.minX();
										arr[1]=shape.maxX();
										arr[2]=shape.minY();
										arr[3]=shape.maxY();
									}
									int xarr=arr[0];
									int xarr1=arr[1];
									int yarr=arr[2];
									int yarr1=arr[3];
									// A zero span on either axis skips drawing, because it would
									// need a zero-sized scaled image.
									if(Math.abs(xarr1-xarr)>0&&Math.abs(yarr1-yarr)>0)
							   		{
										try{
											// Any failure is caught below and ends the copy for
											// this shape, including a missing file or bounds
											// reaching outside the frame so that bi.getRGB throws.
											// Pixels already painted stay.
											image=javax.imageio.ImageIO.read(new java.io.File(textur));
											BufferedImage image2=null;
											// This scaled copy supplies only the loop's width and
											// height. The pixel values come from image2, which is
											// scaled to the same size.
											image=image.getScaledInstance(Math.abs(Math.max(xarr1,xarr)-Math.min(xarr,xarr1)),
												Math.abs(Math.max(yarr1,yarr)-Math.min(yarr,yarr1)),Image.SCALE_DEFAULT);
										image2=javax.imageio.ImageIO.read(new java.io.File(textur));
										image2=resizeImage(image2,Math.abs(Math.max(xarr1,xarr)-Math.min(xarr,xarr1)),
												Math.abs(Math.max(yarr1,yarr)-Math.min(yarr,yarr1)),BufferedImage.TYPE_INT_RGB);
											// image2 is TYPE_INT_RGB, so its raster is backed by a
											// DataBufferInt and the cast holds. The array runs row
											// by row, which is why zz only counts up.
											int pixels[]=
													 ((DataBufferInt)image2.getRaster().getDataBuffer()).getData();
												int zz=0;
												// copy texture pixels only where the shape colour was painted
												for (int yz=0;yz<image.getHeight(null);++yz)
											  	{
												  	java.awt.Image im=image;
												  	for (int xz=0;xz<im.getWidth(null);++xz)
												  	{
												  		Color curr=new Color(pixels[zz]);
												  		int currcolor=co.getRGB();
												  		// The test reads the frame live. A texture pixel
												  		// that is itself pure black can therefore be
												  		// replaced later by the texture3 pass, which matches
												  		// black.
												  		if(bi.getRGB(xarr+xz,yarr+yz)==currcolor)  
												  		{
												  			ga.setColor(curr);
												  			ga.fillRect(xarr+xz,yarr+yz,1,1);
												  		}
												  		++zz;
												  	}
												}
												}catch(java.lang.Exception ee)
												{System.out.println("error"+ee.toString());}	

								}
							}

	/**
	 * Scales with Graphics2D's default interpolation into a new image of the given type.
	 * paintObject passes TYPE_INT_RGB so that it can read the image's DataBufferInt.
	 */
	private static BufferedImage resizeImage(BufferedImage image,int width,int height,int type)
	{
		BufferedImage resized=new BufferedImage(width,height,type);
		Graphics2D g=resized.createGraphics();
		g.drawImage(image,0,0,width,height,null);
		g.dispose();
		return resized;
	}

	/**
	 * Fills the polygon through the shape's corners, using each vertex's projected x as screen x
	 * and its z field as screen y. It also records these values as screenx and screeny on the
	 * vertex objects, which other shapes and calls may share.
	 */
	public int[] paintShapeWind(Graphics ga,Graphics ga2,BufferedImage bi,ShapeWind shape,Color co,String textur)
	{
		int offset=0;
		ga.setColor(co);
		int[] xs=new int[shape.t3.length];
		int[] ys=new int[shape.t3.length];
		int minX=1000000;
		int minY=1000000;
		int maxX=0;
		int maxY=0;
		for (int i=0;i<shape.t3.length;i++)
		{
			ImageDriePWindow point=shape.t3[i];
			// The cast truncates toward zero: a projected x of 0.5 becomes pixel 0.
			xs[i]=(int)(point.x-offset);
			ys[i]=(int)(point.z+offset);
			point.screenx=(int)(point.x-offset);
			point.screeny=(int)(point.z+offset);
		}
		int[] rect=new int[4];
		rect[0]=minX;
		rect[1]=maxX;
		rect[2]=minY;
		rect[3]=maxY;
		ga.fillPolygon(xs,ys,shape.t3.length);
		return rect;
	}

	/**
	 * Copies the source pixels into a grid, fills a destination array by sampling that grid, and
	 * wraps the array as an Image through a MemoryImageSource.
	 */
	@Override
public Image resize(BufferedImage src,
		int destInWidth,
		int destInHeight,
		Object hints) {
	    
	    int srcWidth = 0;
	    int srcHeight = 0;
	    
	    if( src == null )
	    {
	        throw( new NullPointerException("source image is NULL!"));
	    }
	    
	    // only rejected when both dimensions are non-positive
	    if( (destInWidth <= 0) && (destInHeight <= 0))
	    {
	        throw( new IllegalArgumentException("destination width & height are both <=0!"));
	    }
	    
	        srcWidth  = src.getWidth();
	        srcHeight = src.getHeight();
	
	        double fRateX = 0;
	        double fRateY = 0;
	        // take the ratio between source to destination
	        fRateX = ((double)srcWidth) / ((double)destInWidth);
	        fRateY = ((double)srcHeight) / ((double)destInHeight);
	        
				int destWidth=destInWidth;
				int destHeight=destInHeight;	
					// allocate space for the resulted image
				int[] rgbs2 = new int[destWidth * destHeight];
				for(int i=0;i<destWidth*destHeight;++i)
				{
				}
	    int[] sourceRGB = new int[srcWidth*srcHeight];
	    
	    MemoryImageSource 
		mis = null;
				try
				{   
					int[][] grid=new int[srcHeight][srcWidth];
			    	mis= new MemoryImageSource( destWidth,
			    			destHeight,
			    			rgbs2,0,destWidth);
			    	mis.setAnimated(true);
				        // get the PixelGrabber object of the source image
				   PixelGrabber pg = new PixelGrabber(src, 0, 0, 	//grab from (0,0)
				                                                                                       srcWidth, srcHeight,    // width & 	height
				                                                                                       sourceRGB, 0, srcWidth );

				    // grab it !!!
				    pg.grabPixels();
					
					// After grabPixels, sourceRGB holds the source row by row with scan width
					// srcWidth, so zz walks it in the same y-then-x order as the grid loops.
					int zz=0;
				        for (double y=0;y<srcHeight;y+=1)
				        	for (double x=0;x<srcWidth;x+=1)
				        	{
				        				// Passing the value through Color forces its alpha to 255,
				        				// so transparent source pixels come out opaque.
				        				Color temp=new Color(sourceRGB[zz]);
				        				grid[(int)y][(int)x]=temp.getRGB();
									++zz;
					}
					// nearest-neighbour sampling of the source grid
					int pos=0;
				        for (double y=0;y<destHeight;y+=1)
				        	for (double x=0;x<destWidth;x+=1)
				        	{
				        				rgbs2[pos]=new Color(grid[(int)(fRateY*y)][(int)(fRateX*x)]).getRGB();
									++pos;
					}
			    	}catch( InterruptedException rsit )
			    	{
			    	}
			    	new MemoryImageSource( destWidth,
			    			destHeight,
			    			rgbs2,0,destWidth);
			    	// mis wraps rgbs2 as its pixel array. If the grab was interrupted, the
			    	// exception is swallowed and rgbs2 keeps any values already written and zeros
			    	// elsewhere.
			    	return createImage(mis);
			    	}
	}
