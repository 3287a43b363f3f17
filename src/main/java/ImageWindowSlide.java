/*
 * Builds a numbered series of JPEG frames that move from one picture to another, block by block.
 * The constructor first redraws both input pictures at w by h and passes each to writeJPEG under
 * its own path. It then splits the frame into a grid of randomly placed blocks, each with a random
 * fill direction. Without extra images, each step paints a growing orange part of every block with
 * doStep, copies originalPixels into copyrooster where it finds orange, and saves the frame
 * rebuilt from pixels. With extra images, each block gets a randomly chosen picture instead.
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
import java.text.NumberFormat;

import javax.imageio.ImageIO;

public class ImageWindowSlide extends ImageBaseCanvas{
	String strImg1;
	String strImg2;
	int nrOfImg = 0;
	String fileName = "avg";
	
	ImageWindowSlide()
	{
		
	}
	public static void main(String [] args)
	{
		
		try
		{
	
			if(args.length == 5)
			{
			}
			if(args.length == 10)
			{
			}
			
			// Nine arguments give a transition with no extra images. Any arguments after the ninth
			// are taken as the extra image paths. With fewer than nine, the array size below is
			// negative, and the exception is caught and printed.
			if(args.length == 9)
			{
				new ImageWindowSlide(args[0],args[1],Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8]),null);
			
			}
			
			String [] files = new String[args.length - 9];
			if(args.length > 9)
			{
					for(int a = 0;a < args.length - 9;a++)
					{
						files[a] = args[9 + a];
						System.out.println(files[a]);
					}
					new ImageWindowSlide(args[0],args[1],Integer.parseInt(args[2]),args[3],args[4],Integer.parseInt(args[5]),Integer.parseInt(args[6]),Integer.parseInt(args[7]),Integer.parseInt(args[8]),files);
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println(e.toString());
		}
		
	}
	
	/**
	 * Fills the part of the block from x0,y0 to x1,y1 given by step/steps, starting from one edge.
	 * For example, type 0 with y0=100, y1=200, step=5 and steps=10 draws rows 100 to 150. Type 1
	 * with the same values draws rows 200 down to 151. Types 2 and 3 do the same along x, and any
	 * other type draws nothing.
	 */
	public void doStep(int x0,int x1,int y0,int y1,int type,double step,double steps,Graphics g)
	{
		System.out.println(type + "nx...");
		if(type == 0)
		{
			//fill downwards
			for(int a = y0;a <=(int)(y0 + ( step / steps) * (y1 - y0));a++)
			{
				g.setColor(Color.orange);
				g.drawLine(x0,a,x1,a);
			}
		}
		
		if(type == 1)
		{
			//fill upwards
			for(int a = y1;a >(y1 - step / steps * (y1 - y0));a--)
			{
				g.setColor(Color.orange);
				g.drawLine(x0,a,x1,a);
			}
		}
		
		if(type == 2)
		{
			//fill to the right
			for(int a = x0;a <=(int)(x0 + step / steps * (x1 - x0));a++)
			{
				g.setColor(Color.orange);
				g.drawLine(a,y0,a,y1);
			}
		}
		
		if(type ==3 )
		{
			//fill to the left
			for(int a = x1;a >(x1 - step / steps * (x1 - x0));a--)
			{
				g.setColor(Color.orange);
				g.drawLine(a,y0,a,y1);
			}
		}
		
		
	}
	
	/**
	 * Arguments in order: the first and second picture, the step count, the output base name, a
	 * DecimalFormat pattern, two numbers fed to that pattern, the frame width and height, and
	 * optional extra picture paths.
	 */
	ImageWindowSlide(String str1,String str2,int ason,String string,String string2,int startOfNumber,int endOfNumber,int w,int h,String [] additionalImgs) throws Exception
	{
		try
		{
                   
			Image im1 =ImageIO.read(new File(str1));
			Image thumb = resize(im1,w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufThumb = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			Graphics g = bufThumb.createGraphics();
			g.drawImage(thumb,0,0,this);
			try
			{
				writeJPEG(bufThumb,str1);
			}
			catch(Exception e)
			{
				System.out.println("Fout in:" + e.toString());
				e.printStackTrace();
			}
		        	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Error reading file..:" + e.toString());
		}
		
		try
		{
                   
			// Unlike the first picture, a failure on the second picture is swallowed without
			// output.
			Image im1 =ImageIO.read(new File(str2));
			Image thumb = resize(im1,w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufThumb = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			Graphics g = bufThumb.createGraphics();
			g.drawImage(thumb,0,0,this);
			try
			{
				writeJPEG(bufThumb,str2);
			}
			catch(Exception e)
			{
				System.out.println("Fout in:" + e.toString());
			}
		        	
		}
		catch(Exception e)
		{
		}
		
		Image img1 = null;
		Image img2 = null;
		
		nrOfImg = ason;
		fileName = string;
		String totalFileName = "";
		
		boolean doConversions = false;
		
		// The check is case sensitive. Only a name ending in lowercase jpg loads memimg and
		// memimg2 and sets img1 and img2. Otherwise the formatted numbers are discarded.
		if(!str2.substring(str2.length() - 3,str2.length()).equals("jpg"))
		{
			int inc = 1;
			
			NumberFormat nf = new DecimalFormat(string2);
			
			nf.format(inc + endOfNumber);
			nf.format(inc + startOfNumber);
			System.out.println(str2);
			System.out.println(str1);
			doConversions = true;
		}
		else
		{
			
			try	
			{
				memimg2 = ImageIO.read(new File(str2));
				memimg = ImageIO.read(new File(str1));
				
				//convert to BufferedImage
			         int ww =memimg.getWidth(null);
			         int hh =memimg.getHeight(null);
			         
			         BufferedImage bufmemimg = new BufferedImage(ww, hh, BufferedImage.TYPE_INT_RGB);
			         Graphics gg = bufmemimg.createGraphics();
			         gg.drawImage(memimg2,0,0,this);
			         
					memimg2 = resize(ImageIO.read(new File(str2)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					memimg = resize(ImageIO.read(new File(str1)),w,h,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				
					img1 = memimg;
					img2 = memimg2;
			}
			catch(Exception e)
			{
				throw e;
			}		
		}
		
		try
		{
			init(memimg2,memimg);
			BufferedImage bimg = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			Graphics g = bimg.createGraphics();
			
			int count = 0;
			// Column index first, so copyrooster and originalPixels2 must be at least w by h.
			for(int a = 0;a < w;a++)
			{
				for(int b =0;b < h;b++)
				{
					copyrooster[a][b] = originalPixels2[a][b];
					count++;
				}
				
			}
			updateCopyGrid();
			Image mm = null;


			mm = createImage( new MemoryImageSource(w, h, pixels, 0, w) );
			g.drawImage(mm,0,0,this);
			
			
			// Gives 9 to 18 blocks per side. With extra images it is half their count instead, so
			// six paths give three.
			int xBlocks = (int)(9 + 10 * Math.random() );
			int yBlocks = xBlocks;
			
			if((additionalImgs != null))
			{
				xBlocks = (additionalImgs.length / 2);
				yBlocks = xBlocks;
			}
			
			int [] xPositions = new int[xBlocks];
			int [] yPositions = new int[yBlocks];
			int [] stap_type = new int[xBlocks * yBlocks];
			
			for(int a =0;a < xBlocks;a++)
			{
									
					if(a == 0)
					{
						xPositions[a] = 0;
						yPositions[a] = 0;
					}
					else
					{
						// Position a is (a+1)/xBlocks of the side plus a random offset below
						// 2h/yBlocks, which uses integer division. For example, with h=400, ten
						// blocks and a=3, this gives 160 plus 0 to 79. Position 0 is always 0.
						yPositions[a] = (int)(((double)(a + 1) / xBlocks * h + Math.random() * (2 * h / yBlocks)));
						xPositions[a] = (int)(((double)(a + 1) / xBlocks * w + Math.random() * (2 * w / xBlocks)));
					}
				
			}
			//A random number between 0 and 3 indicating how the block will be filled in
			int icount = 0;
			//fill in the blocks
			for(int b = 0;b < xBlocks ;b++)
			{
				for(int a =0;a < xBlocks;a++)
				{
					stap_type[icount] = (int)(Math.random() * 4);
					icount++;
				}
			}
			
			
			// The loop below runs ww+1 times. Without extra images that is steps 0 to nrOfImg, so
			// doStep ends at a ratio of 1.
			int ww = nrOfImg;
			
			if((additionalImgs != null))
			{
				ww = 1;
			}
			
				for(int stap = 0;stap <= ww;stap++)
				{
					
					totalFileName = fileName;
					
					//counter over the stap_types
					int teller2 =0;
					int blokteller = 1;
					
					int type;
					
					// Each cell lies between neighbouring positions. teller2 restarts each step,
					// so a cell keeps the same fill type through all steps.
					for(int b = 0;b < xBlocks-1;b++)
					{
						for(int a = 0;a < xBlocks-1;a++)
						{
							
							int x0 = xPositions[a];
							int x1 = xPositions[a + 1];
							
							int y0 = yPositions[b];
							type = stap_type[teller2];
							int y1 = yPositions[b + 1];
							
							if((additionalImgs ==null))
							{
								doStep(x0,x1,y0,y1,type,stap,nrOfImg,g);
								System.out.println("NULL?.?");
							}
							else
							{
																									
								System.out.println("size:" + a + "-" + b);
								// The picture is stretched to the cell size plus 2, taken as an
								// absolute value, and drawn at the cell's top left corner.
								g.drawImage(resize(ImageIO.read(new File(additionalImgs[(int)(Math.random() * additionalImgs.length)])),Math.abs(x1-x0 + 2),Math.abs(y1-y0 + 2),RenderingHints.VALUE_INTERPOLATION_BICUBIC),x0,y0,null);
							}
							blokteller++;
							teller2++;
						}
						
					}
					
					if((additionalImgs ==null))
					{
						
				
						// The int array backing bimg, which holds what doStep drew.
						int [] rgbi = ((DataBufferInt)(bimg.getRaster().getDataBuffer())).getData();
						
						
						int mainTeller = 0;
						
						int [] grid2 = new int[w * h];
						for(int a = 0;a < w;a++)
						{
							for(int b =0;b < h;b++)
							{
								grid2[mainTeller] = originalPixels[a][b];
								
								//pixels painted orange by doStep take the original pixel
								int orangeRgb = Color.orange.getRGB();
								if(rgbi[mainTeller] == orangeRgb)
								{
									copyrooster[a][b] = grid2[mainTeller];
								}
								
								mainTeller++;
							}
							
						}
						
						updateCopyGrid();
			
						mm = createImage( new MemoryImageSource(w, h, pixels, 0, w) );
						
					
					
						if((additionalImgs ==null))
						{
							g.drawImage(mm,0,0,this);
						}
			
						// These two draws cover the whole frame. With nrOfImg=10, steps 8 to 10
						// show img2 and steps 0 and 1 show img1. When both conditions hold, img1
						// is drawn last and wins.
						if(stap >= (nrOfImg - 2) && (additionalImgs ==null))
						{
							g.drawImage(img2,0,0,this);
						}
						if(stap < 2 &&(additionalImgs ==null))
						{
							g.drawImage(img1,0,0,this);
						}
						
					}
					
					if((additionalImgs ==null))
					{
					
						// With the name avg, maincounter at 0 and step 4, the file is avg.4.jpg.
						File files = new File("" + totalFileName  + "." +  (maincounter + stap) + ".jpg");
						try
						{
							ImageIO.write(bimg,"jpg",files);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							System.out.println("Fout in:" + e.toString());
						}
						
					}
					else
					{
						//write the image for every step
						for(int f =0;f <= nrOfImg;f++)
						{
							// Saves the same frame under nrOfImg+1 consecutive numbers, and this
							// repeats on each of the two steps.
							File files = new File("" + totalFileName  + "." +  (maincounter + f) + ".jpg");
							try
							{
								ImageIO.write(bimg,"jpg",files);
							}
							catch(Exception e)
							{
								e.printStackTrace();
								System.out.println("Fout in:" + e.toString());
							}
						}
					}
				}
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}




	/**
	 * Always returns null.
	 */
	public Image getCombinedImage(double part)
	{
		return null;
	}
}
