import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

import gui.ava.html.image.generator.HtmlImageGenerator;

/**
 * Renders an HTML file to an image with HtmlImageGenerator. It pads the page with line breaks
 * until the render is tall enough, then writes a cropped JPEG.
 */
class ImageWrapperHTML
{
     
     /**
      * Returns the top-left width by height region, which shares pixels with the source. If either
      * dimension is larger than the image, the image is returned uncropped, and the caller relies
      * on this to test the height.
      */
     static BufferedImage cropImage(BufferedImage image,int width,int height)
     {
          int w = image.getWidth(null);
          int h = image.getHeight(null);
          
          
          if(width <= w && height <= h)
          {
               BufferedImage newImage = image.getSubimage(0,0,width,height);
               return newImage;
          }
          return image;
     }
     
     /**
      * Reads a file and returns the content in a String
      * @param pathname the file to read
      * @return the file contents, each line followed by a newline
      * @throws IOException
      */
     String readFile(String pathname) throws IOException {

          BufferedReader reader = new BufferedReader(new FileReader(pathname));

          try {
               StringBuilder fileContents = new StringBuilder();
               for(String line = reader.readLine(); line != null; line = reader.readLine()) {        
                    fileContents.append(line);
                    fileContents.append("\n");
               }
               return fileContents.toString();
          } finally {
               reader.close();
          }
     }


     /**
      * Wraps the HTML contents of the specified file in the 1th argument. The result will be two screenshot images. One with the whole length of the html page, the otherone cropped to the height specified in the 3th argument.
      *
      * @param args args[0] the path to the html file to wrape around.
      *             args[1] the path to filename 
      *             args[2] the height of the cropped image
      *             args[3] optional number of extra line breaks to start with
      */
     public static void main(String []args)
     {
          boolean done = false;
          try
          {
               
               {
                    FileInputStream fis = new FileInputStream(new File(args[0]));
                    BufferedReader reader = null;
                    
                    reader = new BufferedReader(new InputStreamReader(fis));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // readLine drops line terminators, so a newline is put back after each line.
                    while ((line = reader.readLine()) != null) {
                         sb.append(line);
                         sb.append("\n");
                    }
                    String html = sb.toString();
                    reader.close();
                    
                    String newHTML = html;
                    
                    String text = "<br><br>";
                    int nrIterations = 0;
                    
                    // A fourth argument n adds n+1 pairs of breaks up front and starts the count
                    // at n+1. Example: "2" adds 3 pairs.
                    if(args.length == 4)
                    {
                         nrIterations = 1 + Integer.parseInt(args[3]);
                         for(int a=0;a < nrIterations;a++)
                         {
                              newHTML += text;
                         }
                    }
                    
                    //keep adding line breaks until the rendered page reaches the requested height
                    while(done == false)
                    {
                         // The whole page is re-rendered on every pass. The loop never ends if the
                         // render never reaches the requested height.
                         newHTML += text;
                         
                         System.out.println(newHTML);
                         HtmlImageGenerator imageGenerator = new HtmlImageGenerator();
                         imageGenerator.loadHtml(newHTML);
                         imageGenerator.saveAsImage(args[1] + ".png");
                         {
                              int height = Integer.parseInt(args[2]);
                              Image img1 = ImageIO.read(new File(args[1] + ".png"));
                              BufferedImage bimg = cropImage(ImageIO.read(new File(args[1] + ".png")),img1.getWidth(null),height);
                              if(bimg.getHeight(null) >= height)
                              {
                                   BufferedImage thumbBuf = new BufferedImage(bimg.getWidth(null),bimg.getHeight(null),BufferedImage.TYPE_INT_RGB);
                                   Graphics g = thumbBuf.createGraphics();
                                   g.drawImage(bimg,0,0,bimg.getWidth(null),bimg.getHeight(null),null);
                                   
                                   // The JPEG is written to args[1] with no extension. The
                                   // full-height PNG stays at args[1].png.
                                   writeJPEG(thumbBuf,args[1]);
                                   done = true;
                              }     
                         }
                         // The count also grows on the final pass. Example: with no fourth
                         // argument and success on the third render, the count is 3.
                         nrIterations++;
                    }
                    
                    //write the number of iterations to the file named by args[2]
                    {
                         
                         if(true)
                         {
                              // args[2] is both the crop height and this output path, so with
                              // "600" the count goes to a file named 600.
                              File file = new File(args[2]);		//the steps value
                              
                              String content = "" + nrIterations;
                              
                              try
                              {
                                   FileOutputStream fos = new FileOutputStream(file);
                                   
                                   if(!file.exists())
                                   {
                                        file.createNewFile();
                                   }
                                   fos.write(content.getBytes());
                                   fos.flush();
                                   fos.close();
                                   
                                   System.out.println("Done");
                                   
                              }
                              catch(IOException e)
                              {
                                   e.printStackTrace();
                              }
                         }
                         
                    }
               }
          }catch(Exception e){e.printStackTrace();}
          
     }
    
	/**
	 * Uses the first registered JPEG writer at quality 0.95. If no writer is found, nothing is
	 * written and no error is raised.
	 */
	public static void writeJPEG(BufferedImage img, String path) throws IOException {
		ImageWriter writer = null;
		Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
		if (iter.hasNext()) {
			writer = (ImageWriter) iter.next();
			ImageWriteParam iwp = writer.getDefaultWriteParam();
			// Explicit mode must be set before setCompressionQuality, or that call throws
			// IllegalStateException.
			iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			iwp.setCompressionQuality(0.95f);
			File file_IO = new File(path);
			FileImageOutputStream output = new FileImageOutputStream(file_IO);
			writer.setOutput(output);
			IIOImage image = new IIOImage(img, null, null);
			writer.write(null, image, iwp);
			output.close();
		}
	}
}
