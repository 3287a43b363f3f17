/*
 * Builds a numbered JPEG sequence by widening an orange band through the image centre and copying
 * originalPixels into copyrooster wherever the band lands. The constructor first rescales both
 * input files to width x height and writes them back over themselves. It then reloads them into
 * memimg and memimg2 and calls the inherited init. Each step paints the band on a scratch image,
 * updates copyrooster, redraws the frame from pixels after updateCopyGrid, and saves it. With
 * extra arguments, one image is written under several names instead.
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

public class ImageOpening extends ImageBaseCanvas
{
  String strImg1, strImg2;
  int nrOfImg = 0;
  String fileName = "avg";


  ImageOpening()
  {

  }


  /**
   * Argument order is two image paths, frame count, output base name, a DecimalFormat pattern, k,
   * l, width and height. Exactly nine arguments run the plain mode. Any arguments past the ninth
   * are echoed and passed as extraryargs.
   */
  public static void main(String[] args)
  {
     try {
      if (args.length == 5)
      {

      }

      if (args.length == 10)
      {

      }

      if (args.length == 9)
      {

        ImageOpening c = new ImageOpening(
    args[0], args[1], java.lang.Integer.parseInt(args[2]),
    args[3], args[4], java.lang.Integer.parseInt(args[5]),
    java.lang.Integer.parseInt(args[6]), java.lang.Integer.parseInt(args[7]),
    java.lang.Integer.parseInt(args[8]), null);
      }

      // With fewer than nine arguments the size is negative, so allocation throws
      // NegativeArraySizeException and the catch below prints it.
      String []  extraryargs = new String[args.length-9];
      if (args.length > 9)
      {
        for (int x = 0; x < args.length-9; x++)
        {
          extraryargs[x] = args[9+x];
          System.out.println(extraryargs[x]);
        }
        ImageOpening c =
    new ImageOpening(args[0],args[1],java.lang.Integer.parseInt(args[2]),args[3],args[4],
        java.lang.Integer.parseInt(args[5]),java.lang.Integer.parseInt(args[6]),
        java.lang.Integer.parseInt(args[7]),java.lang.Integer.parseInt(args[8]),  extraryargs);}
    } catch ( Exception e)
    {
  e.printStackTrace();
      System.out.println(e.toString());
    }

  }


  /**
   * Fills an orange band covering the fraction d/total of the box x1..x2, y1..y2, growing from one
   * edge: 0 from the top, 1 from the bottom, 2 from the left, 3 from the right. Example: y1 = 0,
   * y2 = 100, d = 1, total = 4 gives rows 0 to 25 for direction 0, but rows 100 down to 76 for
   * direction 1, whose bound is strict. Other directions draw nothing.
   */
  public void doStep(int x1, int x2, int y1, int y2, int direction, double d, double total, Graphics g)
  {

      System.out.println(direction + "nx...");
    if (direction == 0)
      for (int y = y1; y<= (int)( y1 + (d/total) * ((double)(y2-y1))); y++)
      {
        g.setColor(Color.orange);
        g.drawLine(x1, y, x2, y);
      }

    if (direction == 1)
      for (int y = y2; y> y2- (d/total) * (y2 - y1); y--)
      {
        g.setColor(Color.orange);
        g.drawLine(x1, y, x2, y);
      }

    if (direction == 2)
        for (int x = x1; x<= (int)( x1 + (d/total) * ((double)(x2 - x1))); x++)
        {
          g.setColor(Color.orange);
          g.drawLine(x, y1, x, y2);
        }

    if (direction == 3)
        for (int x = x2; x> x2 - (d/total) * (double)(x2 - x1); x--)
        {
          g.setColor(Color.orange);
          g.drawLine(x, y1, x, y2);
        }
  }


  ImageOpening (String strImage1, String strImage2,
    int nrOfImg, String fName, String strX, int k, int l, int width, int height, String[] extraryargs)
  throws Exception
  {

    Image im1 = null, im2 = null;

    // The resized picture overwrites strImage1, so later reads of that path get it; failures are
    // printed and construction continues.
    try
    {
      Image image = resize(ImageIO.read(new File(strImage1)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

      BufferedImage im = new BufferedImage(width, height,
                         BufferedImage.TYPE_INT_RGB);
      Graphics g3 = im.createGraphics();
        g3.drawImage(image, 0, 0, this);

        try
          {
            writeJPEG(im,strImage1);
          }

        catch (Exception ee)
        {

    System.out.println("Fout in:" +ee.toString());
    ee.printStackTrace();
  
        }

      }
      catch (Exception e)
      {
  e.printStackTrace();


        System.out.println("Error reading file..:" + e.toString());}

      // Same for strImage2, but failures here are swallowed silently.
      try
      {
        Image image = resize(ImageIO.read(new File(strImage2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        BufferedImage im = new BufferedImage(width, height,
                           BufferedImage.TYPE_INT_RGB);
        Graphics g3 = im.createGraphics();
          g3.drawImage(image, 0, 0, this);
      {
  try
          {
            writeJPEG(im,strImage2);
          }

        catch (Exception ee) {

        System.out.println("Fout in:" +ee.toString());}
      }
      }
      catch (Exception e) {

    }




    this.nrOfImg = nrOfImg;
    fileName = fName;

    int switch_big_first = 0;
    // Only the last three characters are checked, ignoring case. If they are not "jpg" or "png",
    // memimg and memimg2 are not loaded here.
    if (!(strImage2.substring(strImage2.length()-3, strImage2.length()).equalsIgnoreCase("jpg")
        || strImage2.substring(strImage2.length()-3, strImage2.length()).equalsIgnoreCase("png")))
    {
    // This branch only formats numbers and prints swapped paths; memimg and memimg2 keep their
    // earlier values for init.
    int a = 1;
    NumberFormat myFormatter = new DecimalFormat(strX);
    String output;
    output =  "" + myFormatter.format(a+l);
    output =  "" + myFormatter.format(a+k);
    String strImg1turns = strImage2;
    String strImg0turns = strImage1;
      String strImg1 = strImg1turns;
      String strImg2 = strImg0turns;
      System.out.println(strImg1);
      System.out.println(strImg2);
      int counter = a;

    }
    else
    {
      try
    {


    {
    // im1 and im2 keep the resized inputs for the overlays on the first and last steps.
    memimg2 = ImageIO.read(new File(strImage2));
    memimg = ImageIO.read(new File(strImage1));


    int w = memimg.getWidth(null);
             int h = memimg.getHeight(null);
             BufferedImage im = new BufferedImage(w, h,
                                     BufferedImage.TYPE_INT_RGB);
          Graphics g2 = im.createGraphics();
          g2.drawImage(memimg2,0,0,this);
        memimg2 = resize(ImageIO.read(new File(strImage2)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    memimg = resize(ImageIO.read(new File(strImage1)), width, height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    im1 = memimg;
    im2 = memimg2;
    }
  }

  catch (Exception ee) {
    System.out.println("Error reading file..:" + ee.toString());
    ee.printStackTrace();
  }

    }


  try
  {
        init(memimg2, memimg);

          BufferedImage img =  new  BufferedImage (width,  height,  
                         BufferedImage . TYPE_INT_RGB); 
      Graphics g = img.createGraphics();

  int counts = 0;
  // The grid starts as a full copy of originalPixels2; each step then overwrites parts of it from
  // originalPixels.
  for (int x = 0; x< width; x++)
    for (int y = 0; y< height; y++)
  {
    copyrooster[x][y] = originalPixels2[x][y];
    counts++;
  }
        updateCopyGrid();
     g.drawImage(createImage (new  MemoryImageSource(width,  height,  pixels,  0,  width)), 0, 0, this);
    // 9 + 10 * random() lies in [9, 19), so nx is 9 to 18; with extras it is half their count,
    // rounded down.
    int nx = (int) (9 + 10*Math.random());
    int ny = nx;
    if (extraryargs != null)
    {
      nx = extraryargs.length/2;
      ny = nx;
    }
    int[] arrWX = new int[nx];
    int[] arrWY = new int[ny];
    int[] arrWayPoints = new int[nx*ny];

    // Waypoint i sits near fraction (i + 1) / nx of each axis plus a random offset up to 2 * width
    // / nx, so points can pass the edge. Example: width = 100, nx = 10, i = 4 gives x from 50 to
    // 70.
    for (int i =0; i<nx; i++)
    {
      if (i == 0)
      {
        arrWX[i] = 0;
        arrWY[i] = 0;
      }

      else
      {
        arrWY[i] = (int)(0 + ((double) (i + 1)/ (double) nx) * height + Math.random() * (2*height/ny));
        arrWX[i] = (int)(0 + ((double) (i + 1)/ (double) nx) * width + Math.random() * (2*width/nx));
      }
    }



    // generate random waypoint directions
    int counterres = 0; 
    for (int i=0; i<nx; i++)
      for (int j = 0; j<nx; j++)
      {
        arrWayPoints[counterres] = (int)(Math.random() * 4);
        counterres++;            // 0 = down, 1 = up, 2 = right, 3 = left
      }
   
   int nrMaxSteps_ = nrOfImg;
   if (extraryargs != null)
     nrMaxSteps_ = 1;

      // One random angle in [0, 2 pi) fixes the band's direction for the whole run.
      double nFactor2 = Math.PI * 2.0*Math.random();

    for (int steps = 0; steps <= nrMaxSteps_; steps++)
    {
      g.setColor(Color.orange);
        // opening angle of the orange wedge grows with each step
        double nFactor = ((double) steps / (double) nrMaxSteps_) * 0.075 * Math.PI;

        // The corners lie at distance width + height from the centre, at nFactor2 plus and minus
        // nFactor and the same pair turned by pi. Opposite corners are diametric, so the polygon
        // is a rectangle through the centre. Its short side, 2 * (width + height) * sin(nFactor),
        // is the band width inside the image. Step 0 fills nothing; with width = height = 100 the
        // last step gives about 93 pixels.
        int x1 = (int)( (width)/2 +  ((width+height)/2)*2*Math.sin(nFactor2 - nFactor));  
        int x2 = (int)( (width)/2 +  ((width+height)/2)*2*Math.sin(nFactor2 + nFactor));
        int y1 = (int)( (height)/2 +  ((width+height)/2)*2*Math.cos(nFactor2 - nFactor));
        int y2 = (int)( (height)/2 +  ((width+height)/2)*2*Math.cos(nFactor2 + nFactor));
        int x3 = (int)( (width)/2 +  ((width+height)/2)*2*Math.sin(Math.PI + nFactor2 - nFactor));
        int x4 = (int)( (width)/2 +  ((width+height)/2)*2*Math.sin(Math.PI + nFactor2 + nFactor));
        int y3 = (int)( (height)/2 +  ((width+height)/2)*2*Math.cos(Math.PI + nFactor2 - nFactor));
        int y4 = (int)( (height)/2 +  ((width+height)/2)*2*Math.cos(Math.PI + nFactor2 + nFactor));
        int [] pointsH2 = new int[4];
        int [] pointsV2 = new int[4];
        pointsH2[0] = x1;pointsH2[1] = x2;pointsH2[2] = x3;pointsH2[3] = x4;
        pointsV2[0] = y1;pointsV2[1] = y2;pointsV2[2] = y3;pointsV2[3] = y4;
        g.fillPolygon(pointsH2, pointsV2, 4);
      int direction  = 0;



       boolean show = false;
       show = true;

    if(extraryargs == null)
    {
      int []  bPixels = ((DataBufferInt)(img  .getRaster() .getDataBuffer())).getData();

      int orange = Color.orange.getRGB();

  
      int []  pixelsO = new int[width*height];
      int count  =0;

      // copy the original pixels wherever the wedge has been painted orange
      for (int x =0; x<width; x++)
      for (int y =0; y<height; y++)
      {
        pixelsO[count] = originalPixels[x][y];
        if (bPixels[count] == orange)
        {
          copyrooster[x][y] = pixelsO[count];
        }
    
      
        count++;
      }
         // The rebuilt frame is drawn over all of img, replacing the orange before the file is
         // written.
         updateCopyGrid();
          Image im3 = createImage (new  MemoryImageSource(width,  height,  pixels,  0,  width));



      if(extraryargs == null)
        g.drawImage(im3,  0,  0,  this);

        // Steps nrMaxSteps_ - 2 to nrMaxSteps_ get im2 and steps 0 and 1 get im1; with nrOfImg =
        // 10 that is steps 8-10 and 0-1.
        if (steps >= nrMaxSteps_ - 2 && extraryargs == null)
      g.drawImage(im2,  0,  0,  this);

     if (steps < 2 && extraryargs == null)
      g.drawImage(im1,  0,  0,  this);
    }
  
    if(extraryargs == null)
    {
           // N = maincounter + steps; maincounter is not advanced in this class.
           File f3 = new File(""+fileName+"." + (maincounter+steps) +".jpg");
           try
           {
             ImageIO.write(img, "jpg", f3);

           }
           catch (Exception e)
           {
      e.printStackTrace();
      System.out.println("Fout in:" + e.toString());
           }
    }
    else
    {
        // Both steps write img under the same nrOfImg + 1 names, so the files end holding step 1's
        // image.
        for (int steps2 = 0; steps2 <= nrOfImg; steps2++)
        {


          File f3 =   new File(""+fileName+"." + (maincounter+steps2) +".jpg");
        try
        {

           ImageIO.write(img, "jpg", f3);
        }
        catch (Exception e)
        {
    e.printStackTrace();
    System.out.println("Fout in:" + e.toString());
        }


      }
    }
}

  }

  catch (Exception e)
  {
    System.out.println(e.toString());
    e.printStackTrace();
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
