/*
 * Resizes two images to a shared size and builds a numbered sequence of JPEG frames in which each
 * row of the first image is squeezed ever narrower and laid over the second image. The constructor
 * resizes each source file and writes it back over the original path as JPEG. It then reloads both
 * files and copies the second image's pixels through init before calling init on the first, so
 * originalPixels holds the first image. After that it shrinks rows with sample and saves each
 * frame through writeJPEG.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageEar extends ImageBaseCanvas{
  String strImg1;
  String strImg2;
  int nrOfImg=0;
  String fileName="avg";
  /**
   * Arguments are first path, second path, output prefix, width, height, mode and frame count. A
   * missing argument or a non-numeric one throws before any work starts.
   */
  public static void main( String[] args){
    new ImageEar(
                 			args[0],
                    args[1],
                    args[2],
                    Integer.parseInt(args[3]),
                    Integer.parseInt(args[4]),
                    Integer.parseInt(args[5]),
                    Integer.parseInt(args[6])+0);
  }

  ImageEar(String firstImagePath,
           String secondImagePath,
           String fileName,
           int width,
           int height,
           int mode,
           int nrOfImg){
    super();
    Image img1=null;
    Image img2=null;
    int[][] newPix2d=new int [height][width];
    try{
      Image bimg = resize(ImageIO.read(new File(firstImagePath)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      BufferedImage bo = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
      Graphics g2 = bo.createGraphics();
      g2.drawImage(bimg,0,0,this);
      try{writeJPEG(bo, firstImagePath);}
      catch (Exception e) {
          e.printStackTrace();
          System.out.println("Fout in:"+e.toString());
      }
    }catch(Exception e){e.printStackTrace();}
    // A failure here is rethrown as a RuntimeException, so construction stops. A failure with the
    // first image above is only printed.
    try{
      Image bimg = resize(ImageIO.read(new File(secondImagePath)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      BufferedImage bo = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
      Graphics g2 = bo.createGraphics();
      g2.drawImage(bimg,0,0,this);
      try{writeJPEG(bo, secondImagePath);}
      catch (Exception e) {
          System.out.println("Fout in:"+e.toString());
          throw e;
      }

      img1 = ImageIO.read(new File(firstImagePath));
      img2 = ImageIO.read(new File(secondImagePath));

      int w=img1.getWidth(null);
      int h=img1.getHeight(null);

      // copy the pixels of the second image before loading the first one
      init(img2);
      newPix2d= new int[h][w];
      int[] ip=new int[w*h];
      int newPix=0;
      for(int p=0;p<h;p++){
        for(int q=0;q<w;q++){
          // The Color round trip keeps the RGB value and makes it fully opaque.
          Color co=new Color(originalPixels[p][q]);
          newPix2d[p][q]= co.getRGB();
        }
      }
      init(img1);
    }catch(Exception e){e.printStackTrace();throw new RuntimeException(e);}

    int w=memimg.getWidth(null);
    int h=memimg.getHeight(null);
    int[] ip=new int[w*h];
    if(mode<2){
      for(int j=0;j<nrOfImg;j++){
        int newPix=0;
        for(int p=0;p<h;p++){
          int newPix2nd=0;
          double relativeHeight=(1.0*p)/h;
          double cropCorrection=2.25;
          // The squeeze grows with row depth and with frame index. For example, with w=100,
          // nrOfImg=4 and the middle row (relativeHeight 0.5), frame 0 gives
          // end=(int)(100-2.25*25*0.5)=71 and start=29. Frame 1 gives end=62 and start=19. At row
          // 0, end is w and start is 0.
          int end=Math.max(0,(int)(w-cropCorrection*(w/(nrOfImg-j))*relativeHeight));
          // Since start is at most w-end, start+end never exceeds w, so the copy below stays
          // inside combined.
          int start=((w-end)/(1+j));
          int[] intpeerd2=new int[w];
          int[] newPix2dpeerd2=new int[w];
          for(int q=0;q<w;q++){
            Color co=new Color(originalPixels[p][q]);
            Color co2ndImage=new Color(newPix2d[p][q]);
            intpeerd2[q]=co.getRGB();
            newPix2dpeerd2[q]=co2ndImage.getRGB();
          }
          // row starts as the second image, the squeezed first image is laid over it from start on
          int[] combined=new int[w];
          for(int t=0;t<w;t++)
            combined[t]=new Color(newPix2dpeerd2[t]).getRGB();
          // Shrinks the first image's row to end pixels using nearest-neighbour picks.
          int[] result = sample(intpeerd2, end);
          for(int t=start;t<result.length+start;t++)
            combined[t]=result[t-start];
          for(int t=0;t<w;t++){
            ip[newPix]=new Color(combined[t]).getRGB();
            newPix++;
          }
        }
        // ip is reused for every frame. newPix restarts at 0, so each frame overwrites all w*h
        // entries row by row.
        Image img = createImage(new MemoryImageSource(w, h,ip, 0, w));
        BufferedImage bo = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
        Graphics g = bo.createGraphics();
        g.drawImage(img,0,0,this);
        try{
             File f=new File(fileName );
             // Adding 1000 gives frame numbers of equal length that sort in order.
             writeJPEG(bo, fileName+"."+(j+1000)+".jpg");
         // This is true only on the last pass. It writes one more frame holding the resized second
         // image.
         if(j>nrOfImg-2){// this isn't complete because now the first image is present twice and this might not be intended..
           Image bimg = resize(ImageIO.read(new File(secondImagePath)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
           g.drawImage(bimg,0,0,this);
           writeJPEG(bo, fileName+"."+(j+1+1000)+".jpg");
         }
         // Frames 1000 and 1001 are overwritten with the plain resized first image. Drawing onto
         // bo replaces the squeezed content.
         if(j<2){
           Image bimg = resize(ImageIO.read(new File(firstImagePath)), width, height, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
           g.drawImage(bimg,0,0,this);
           writeJPEG(bo, fileName+"."+(1000+j)+".jpg");
         }
        }catch(Exception e){e.printStackTrace();}
      }
    }else{ // diagonal line
       Line l=new Line(new DoublePoint(0,h),new DoublePoint(width/2,0));
       int[][] newPix2d2=new int [Math.max(w,h)][h];
       int j=0;
       for(int p=h-1;p>=0;p--){
         for(int t=0;t<w;t++){
           Color co=new Color(originalPixels[p][t]);
           newPix2d2[h-p-1][p]=co.getRGB();
         }
       }
       for(int p=0;p<h;p++){
         int startPoint=(int)l.f(p);
         for(int t=0;t<w;t++){
           Color co=new Color(originalPixels[p][t]);
           newPix2d2[h-p-1][p]=co.getRGB();
         }
       }
    }
  }
  /**
   * Picks source index (int)(i/speed), which stays below bron.length. For example, from 100 pixels
   * down to len 71, i=70 maps to index 98. When len is 0, the result is an empty array.
   */
  public int[] sample( int[] bron, int len) {
      double a=0;
      int[] result = new int[len];
      double speed = (double)len / (double)bron.length;
      for (int i = 0; i < len; i++) {
          result[i] = bron[(int)(i / speed)];
      }
      return result;
  }


public static void writeJPEG(BufferedImage img, String file) throws IOException{
		        // If no JPG writer is registered, the method returns without writing anything.
		        Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
		        if (iter.hasNext()) {
		        ImageWriter writer = (ImageWriter)iter.next();
		        ImageWriteParam iwp = writer.getDefaultWriteParam();
		        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		        // The explicit mode is required before the quality setting of 0.95 takes effect.
		        iwp.setCompressionQuality(0.95f);
		        File f = new File(file);
		        FileImageOutputStream output = new FileImageOutputStream(f);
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
  public Image	getCombinedImage(double crop){
    return null;
  }
}
