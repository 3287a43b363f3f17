/*
 * Builds a frame sequence in which a blue/black mask bounded by two mirrored parabolas decides,
 * pixel by pixel, whether a frame takes colours from pixels or pixels2. The constructor rescales
 * both inputs and writes them back to their files, then loads them into memimg and memimg2 and
 * calls the inherited init. A first pass writes one mask GIF per frame; a second pass reads each
 * mask back and composites a frame. Each frame is saved as fileName.N.jpg, with N from the shared
 * maincounter. For numbered input files, the next pair is loaded and re-inited after each frame.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageParabolicCenter extends ImageBaseCanvas
{
  String strImg1, strImg2;
  Vector files = new Vector();
  int nrOfImg = 0;
  int wx = 0;
  String fileName = "avg";


  /**
   * Expects ten arguments: two image paths, frame count, output base name, DecimalFormat pattern,
   * k, l, m, width and height. Fewer end main with ArrayIndexOutOfBoundsException.
   */
  public static void main(String[] args)
  {
    BezierCurve pol = new BezierCurve();
    Vector v2 = new Vector();
    Vector v3 = new Vector();
    int nr = 0;

      ImageParabolicCenter q = new ImageParabolicCenter(
      args[0], args[1], java.lang.Integer.parseInt(args[2]), 
      args[3], args[4], java.lang.Integer.parseInt(args[5]), 
      java.lang.Integer.parseInt(args[6]), java.lang.Integer.parseInt(args[7]), 
      java.lang.Integer.parseInt(args[8])/1, java.lang.Integer.parseInt(args[9]) / 1);

  }


  /**
   * Uses the first JPEG writer ImageIO offers, at explicit quality 0.95, and writes nothing if
   * none is registered. The finally block closes the stream and disposes the writer even when
   * encoding throws; the exception still reaches the caller.
   */
  public static void writeJPEG(BufferedImage img, String file)
  throws IOException
  {
    Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
    if (iter.hasNext())
    {
      ImageWriter writer = (ImageWriter)iter.next();
      ImageWriteParam iwp = writer.getDefaultWriteParam();
      iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      iwp.setCompressionQuality(0.95f);  // a float between 0 and 1

      File f = new File(file);
      FileImageOutputStream output = new FileImageOutputStream(f);
      try
      {
        writer.setOutput(output);
        IIOImage image = new IIOImage(img, null, null);
        writer.write(null, image, iwp);
      }
      finally
      {
        output.close();
        writer.dispose();
      }
    }
  }



  ImageParabolicCenter (String strImage1, String strImage2, 
    int nrOfImg, String fileName, String strX, int k, int l, int m, int width, int height)
  {

    Image im1 = null, im2 = null;
    // im1 keeps the resized first input for later overlays, and the resized copy overwrites
    // strImage1; errors are printed and construction goes on.
    try
    {
      Image image = resize(ImageIO.read(new File(strImage1)), width , height,RenderingHints.VALUE_INTERPOLATION_BICUBIC );
      im1 = resize(ImageIO.read(new File(strImage1)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);


      BufferedImage im = new BufferedImage(width , height,
                         BufferedImage.TYPE_INT_RGB);
        Graphics g = im.createGraphics();
        g.drawImage(image, 0, 0, this);

          try
          {
            writeJPEG(im,strImage1);
          }
        catch (Exception ee)
        {
        System.out.println("Fout in:" +ee.toString());
        }

      }
      catch (Exception e)
      {
        System.out.println("Fout in:" + e.toString());
      }



      try
      {
        Image image = resize(ImageIO.read(new File(strImage2)), width, height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        im2 = resize(ImageIO.read(new File(strImage2)), width, height,RenderingHints.VALUE_INTERPOLATION_BICUBIC);


        BufferedImage im = new BufferedImage(width, height,
                           BufferedImage.TYPE_INT_RGB);
        Graphics g = im.createGraphics();
          g.drawImage(image, 0, 0, this);
          try
          {
            writeJPEG(im,strImage2);
          }

        catch (Exception ee)
        {
        System.out.println("Fout in:" +ee.toString());
        }

      }
      catch (Exception e) {
        System.out.println("Fout in:" + e.toString());
    }


        // Rereads both resized files, draws the second scaled to the first's size, and saves that
        // over strImage2; all errors are ignored.
        try
        {
          memimg2 = ImageIO.read(new File(strImage2));
          memimg = ImageIO.read(new File(strImage1));
          int w = memimg.getWidth(null);
          int h = memimg.getHeight(null);


          BufferedImage im = new BufferedImage(memimg.getWidth(null), memimg.getHeight(null),
                     BufferedImage.TYPE_INT_RGB);
          Graphics g = im.createGraphics();

        g.drawImage(memimg,0,0,this);
          memimg2 = resize(ImageIO.read(new File(strImage2)), w, h, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
          g.drawImage(memimg2,0,0,this);


          try {



          ImageIO.write(im,"jpg",new File(strImage2));
          }
          catch (Exception ee) {}
        }
        catch (Exception e) {}

    this.nrOfImg = nrOfImg;
    this.fileName = fileName;


  try
  {
    // This check is case-sensitive. Otherwise both paths are prefixes of numbered files: with strX
    // = "0000" and k = 5, memimg reads strImage1 + "0006.jpg".
    if (!(strImage2.substring(strImage2.length()-3, strImage2.length()).equals("jpg") ))
    {
    int a = 1;
    NumberFormat df = new DecimalFormat( strX );
    String filename2 =  "" + df.format(a + l );
    String filename1 = "" +  df.format(a + k ) ;
    String strImg1 = strImage2 + filename2 + ".jpg";
    String strImg2 = strImage1 + filename1 + ".jpg";

    File file1 = new File( strImg1 );
    File file2 = new File( strImg2 );
    memimg2 = ImageIO.read(file1);
    memimg = ImageIO.read(file2);
      System.out.println("del me later");
    }
    else
    {
      // The later reads win: memimg is strImage1, and memimg2 is strImage2 scaled to memimg's
      // size.
      memimg2 = ImageIO.read(new File(strImage1));
      memimg = ImageIO.read(new File(strImage2));


    memimg2 = ImageIO.read(new File(strImage2));
    memimg = ImageIO.read(new File(strImage1));
      int w = memimg.getWidth(null);
          int h = memimg.getHeight(null);


        BufferedImage im = new BufferedImage(w, h,
                       BufferedImage.TYPE_INT_RGB);
    Graphics g = im.createGraphics();

    g.drawImage(memimg2,0,0,this);

    memimg2 = resize(ImageIO.read(new File(strImage2)), w, h, null);

    }


  init(memimg, memimg2);

// build a blue/black mask per frame from two mirrored parabolas
for (double step = 0; step<  nrOfImg; step++)
{


        BufferedImage img =  new  BufferedImage (width,  height,  
                         BufferedImage . TYPE_INT_RGB); 
      Graphics g = img.createGraphics();

      g.setColor(Color.blue);
      g.fillRect(0,0, width, height);
        int [] arrH = new int[width];
        int [] arrV = new int[width];
        arrH[0] = 0;arrV[0] = 0;
        int [] arrH2 = new int[width];
        int [] arrV2 = new int[width];
        arrH2[0] = width;arrV2[0] = 0;

        // posToad grows with step squared, so curve depth scales as step cubed over nrOfImg
        // squared; step 0 gives an all-blue mask.
        double posToad=.512 * step*step/nrOfImg;
            for (double x = 1; x <width; x++)
          {

              // y equals -width/2 + x/2, running from the left edge to the middle. arrH2 mirrors
              // arrH about the centre, and both share depth fff3, largest at the edges and 0 at
              // the centre. Example: width = height = 100, nrOfImg = 10, step = 5, x = 80 gives y
              // = -10 and depth 64 at columns 40 and 60.
              double y = - width/2 + (x/width) * width/2.0;

            double fff3 = y*y * ((double)(height)/(double) (width) * posToad * step/nrOfImg);
                int y1 = (int)(
            width/2 + y);
            arrH[(int)x] = y1;
            arrV[(int)x] = (int)fff3;
            arrH2[(int)x] = (int)(width/2 - y);
            arrV2[(int)x] = (int)fff3;  }

       // Each polygon closes back to its top corner, so black fills between row 0 and the curve
       // and blue remains below.
       g.setColor(Color.black);
        g.fillPolygon(arrH, arrV, width);
        g.fillPolygon(arrH2, arrV2, width);
      File f3 = new File(""+fileName+"." + (int)(step) +".gif");
           try
           {
             ImageIO.write(img, "gif", f3);
           }
           catch (IOException e)
           {
      e.printStackTrace();
           }
    }
      for ( int i=0; i<nrOfImg; i++)
  {
    BufferedImage readImage = ImageIO.read(new File(""+fileName+"." + i + ".gif"));

     
     
             // From here this.width and this.height are memimg's size, while bare width and height
             // stay the constructor arguments.
             this.width = memimg.getWidth(null);
             this.height = memimg.getHeight(null);
             
       BufferedImage im = new BufferedImage(this.width, this.height,
                         BufferedImage.TYPE_INT_RGB);
       Graphics g = im.createGraphics();

      BufferedImage image2 = new BufferedImage(this.width, this.height,
                 BufferedImage.TYPE_INT_RGB);
      Graphics g2 = image2.createGraphics();

      Image imm1 = createImage(new MemoryImageSource (this.width, this.height, pixels, 0, this.width));
      Image imm2 = createImage(new MemoryImageSource (this.width, this.height, pixels2, 0, this.width));




       g.drawImage(memimg2, 0, 0,  this);

  int counts = 0;


    g.setColor(Color.red);
     int []  pixelsO = new int[this.width*this.height];
      // The mask is grabbed row-major with scan width `this.width`, matching count = y*this.width + x.
      PixelGrabber pg =     new PixelGrabber(readImage, 0,0, this.width, this.height, pixelsO, 0, this.width);
      pg.grabPixels();
  int count = 0;

    // blue mask pixels take the first image, the rest the second
    for (int y =0; y<this.height; y++)
      for (int x =0; x<this.width; x++)
      {

                // Only an exact match with Color.blue's ARGB value counts as blue.
                if (pixelsO[count]== Color.blue.getRGB())
                      g.setColor(new Color(pixels[count]));

                else g.setColor(new Color(pixels2[count]));
                  g.drawRect(x, y,1,1);
                  count++;

      }



    // fileName.jpg is overwritten each frame and ends holding the last composite.
    File f = new File(""+fileName+".jpg");
    Image image = null;
    BufferedImage ree = null;
    BufferedImage imToWrite = null;
           try
         {
              ImageIO.write(im, "jpg", f);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }



        try
    {
      String filename2;
      String filename1;

      NumberFormat df = new DecimalFormat( strX );
      // With k = 5 and i = 0 this formats 7, one past the 6 used first, so each frame advances one
      // file.
      filename1 =  "" + df.format(i + 2 + k);
      filename2  = "" + df.format(i + 2 + l);


 
      String strImg1 = "";
      String strImg2 = "";
      // A single jpg pair is only reread and init is not called, so every frame uses the same
      // pixels and pixels2.
      if (    strImage2.substring(strImage2.length()-3, strImage2.length()).equals("jpg")    )
      {
        memimg2 = ImageIO.read(new File(strImage1));
        memimg = ImageIO.read(new File(strImage2));

        memimg2 = ImageIO.read(new File(strImage2));
        memimg = ImageIO.read(new File(strImage1));

        int w = memimg.getWidth(null);
        int h = memimg.getHeight(null);

        BufferedImage im3 = new BufferedImage(w, h,
                         BufferedImage.TYPE_INT_RGB);
        Graphics g3 = im3.createGraphics();
        g3.drawImage(memimg2,0,0,this);
      }
      else
      {
        // For numbered sequences, after frame i the next frame reads strImage1 + format(i+2+k) and re-inits from it.
        strImg1 = strImage2 + filename2 + ".jpg";

        File file1 = new File( strImg1 );
        BufferedImage buffImage = ImageIO.read(file1);


        strImg2 = strImage1 + filename1 + ".jpg";

        File file2 = new File( strImg2 );
        memimg2 = buffImage;
        memimg = ImageIO.read(file2);
        init(memimg, memimg2);
      }

    }
    catch (IOException e)
    {
    e.printStackTrace();
    }

    // Each frame is recorded in files and named from maincounter, which advances once per frame.
    File f3 = new File(""+fileName+"." + (maincounter) +".jpg");
           files.addElement(f3);
           maincounter++;

           try
           {
             ImageIO.write(im, "jpg", f3);
           }
           catch (IOException e)
           {
      e.printStackTrace();
           }


        try
        {
                   Image image1 = ImageIO.read(f3);
                   BufferedImage image3 = new BufferedImage(image1.getWidth(null), image1.getHeight(null),
                            BufferedImage.TYPE_INT_RGB);
       Graphics g3 = image3.createGraphics();

                   // The saved frame is reread, scaled to the constructor's width x height and
                   // drawn before the overlays.
                   g3.drawImage( resize(ImageIO.read(f3), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC), 0, 0, this);
                   // The tests use maincounter after its increment: 1001 gives 1 < 3 and im1
                   // covers the frame. With nrOfImg = 20, values from 1018 give at least 21 > 20
                   // and im2 covers it.
                   if (maincounter - 1000< 3)
                     g3.drawImage(im1,  0,  0,  this);
                   if (maincounter - 1000+3 >nrOfImg)
                  g3.drawImage(im2,  0,  0,  this);


    ImageIO.write(image3, "jpg", f3);
           }
           catch ( Exception e)
           {
      System.out.println(e.toString());
           }

}

  }

  catch (Exception e)
  {
    System.out.println(e.toString());
  }

}


/**
 * Returns null for any factor.
 */
public Image getCombinedImage(double factor)
{
  return null;
}

}
