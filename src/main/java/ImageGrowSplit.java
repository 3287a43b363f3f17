/*
 * Builds a sequence of JPEG frames in which a second picture widens out of the centre of a first
 * picture, pushing the first picture's two halves outward. All the work runs in the constructor.
 * It first rescales both input files in place to scaleX by scaleY. It then loads the first picture
 * through init, which fills the shared base-class fields pixels, rooster and copyrooster that
 * later steps read. For each gap distance it squeezes the left and right halves to the sides,
 * stretches the second picture into the gap and writes a temporary frame. Finally it renumbers the
 * temporary frames into about done output files and deletes them.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageGrowSplit extends ImageBaseCanvas {

    String strImg1;
    String strImg2;
    /**
     * Temporary frame files, in the order the loop writes them; the end of the constructor reads
     * them back by position, renumbers them and deletes them.
     */
    Vector files = new Vector();
    int nrOfImg = 0;
    /**
     * Prefix for every temporary and final output file; the constructor replaces the default with
     * its naam argument.
     */
    String fileName = "avg";

    public static void main(String[] args) {

        // Needs exactly this argument order: first image or prefix, second image or prefix, output
        // prefix, frame count, DecimalFormat pattern, offset, from, gap divisor, target width,
        // target height; fewer than ten arguments or a non-integer number stops the program before
        // any work starts.
        new ImageGrowSplit(args[0], args[1], args[2],Integer.parseInt(args[3]),args[4],Integer.parseInt(args[5]) ,Integer.parseInt(args[6]) , Integer.parseInt(args[7]), Integer.parseInt(args[8]) , Integer.parseInt(args[9]) );

    }

 public static void writeJPEG(BufferedImage imageToSave, String fileName) 
      throws IOException {
   // Uses the first JPG writer ImageIO reports; if none is registered the method returns without
   // writing anything.
   Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
   if (iter.hasNext()) {
     ImageWriter writer = (ImageWriter)iter.next();
     ImageWriteParam iwp = writer.getDefaultWriteParam();
     iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
     // Explicit mode is required before setCompressionQuality takes effect; 0.95 keeps near-full
     // quality.
     iwp.setCompressionQuality(0.95f);
     File newFile = new File(fileName);
     FileImageOutputStream output = new FileImageOutputStream(newFile);
     try {
       writer.setOutput(output);
       IIOImage image = new IIOImage(imageToSave, null, null);
       writer.write(null, image, iwp);
     } finally {
       // Closing the stream and disposing the writer in finally releases the file handle even when
       // write throws.
       output.close();
       writer.dispose();
     }
   }
 }
    /**
     * Size of the first picture as loaded by the constructor.
     */
    int wx = 0;
    int wy = 0;
    /**
     * Column-major copies of the left and right halves, indexed [x][y] like copyrooster.
     */
    int[][] lpart;
    int[][] rpart;

    /**
     * from and offset shift the frame numbers read in numbered mode, fromFile2 controls how many
     * gap steps are taken, done sets how many final output slots the frames are spread over.
     */
    ImageGrowSplit(String strImg1 ,String strImg2,String naam,int done,String formatting ,int offset,int from,int fromFile2,int scaleX,int scaleY) {

        Image img3 = null;
        Image rhelft;
        try {


            // img3 keeps the rescaled first picture; it is later painted over the first two output
            // slots. If reading fails, the empty catch leaves img3 null and the run continues.
            img3= this.resize(ImageIO.read(new File(strImg1)),scaleX ,scaleY, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            img3= this.resize(ImageIO.read(new File(strImg1)),scaleX ,scaleY, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            
            BufferedImage imagez = new BufferedImage(scaleX, scaleY,
                    BufferedImage.TYPE_INT_RGB);
            Graphics grp = imagez.createGraphics();
            grp.drawImage(img3, 0, 0, this);
                
            
            try {                
                // Overwrites the first input file with its rescaled version, so the reads further
                // down see scaleX by scaleY pixels.
                writeJPEG(imagez,strImg1);//call method to write to JPEG file
            } catch (Exception ex) {
                System.out.println("Fout in:" + ex.toString());
            }
        } catch (Exception ex) {
        }
        try {

            rhelft = this.resize(ImageIO.read(new File(strImg2)),scaleX ,scaleY, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage imagez = new BufferedImage(scaleX, scaleY,
                    BufferedImage.TYPE_INT_RGB);
            Graphics grp = imagez.createGraphics();
            grp.drawImage(rhelft, 0, 0, this);
                
            
            try {                
                // Likewise overwrites the second input file, so both pictures share one size.
                writeJPEG(imagez,strImg2);//call method to write to JPEG file
            } catch (Exception ex) {
                System.out.println("Fout in:" + ex.toString());
            }
        } catch (Exception ex) {
        }

        Image i = null;
        fileName = naam;
        try {
            DecimalFormat df;

            Image lpimg;
            Image rpimg;
            Image misl;
            Image misr;
            // A second path not ending in "jpg" switches to numbered mode: both paths become
            // prefixes of numbered frame files.
            if (!(strImg2.substring(strImg2.length() - 3, strImg2.length()).equals("jpg"))) {
                df = new DecimalFormat(formatting);

                // For example, formatting "000" and offset 4 give prefix + "005.jpg".
                String img2 = strImg2 + df.format(1+offset) +".jpg";
                memimg2 = ImageIO.read(new File(img2));
                i = ImageIO.read(new File(strImg1+df.format(1+offset) +".jpg"));
 
            } 
            else{
                try {
                memimg2 = ImageIO.read(new File(strImg2));
                i = ImageIO.read(new File(strImg1));


                    memimg2 = ImageIO.read(new File(strImg2));
                    i = ImageIO.read(new File(strImg1));

                //generate verhoudingen
                int width= i.getWidth(null);
                 int height= i.getHeight(null);

                BufferedImage buffered = new BufferedImage(i.getWidth(null),
         i.getHeight(null),BufferedImage.TYPE_INT_RGB);
                Graphics g2 = buffered.createGraphics();
                g2.drawImage(i, 0,0,this);
                // Fit to screen
                File y = new File(strImg2);
                // Redraws the second picture at the first picture's size over the copy and writes
                // it back to the second file, so both files match even if the earlier rescale was
                // skipped.
                memimg2 = this.resize(ImageIO.read(new File(strImg2)),width ,height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                g2.drawImage(memimg2, 0,0,this);
                try{
                ImageIO.write(buffered, "jpg", y);
                }
                catch(Exception e){
                }
                }catch(Exception e){ e.printStackTrace(); }
            }

            wx = i.getWidth(null);
            wy = i.getHeight(null);

            // Fills copyrooster from i; width and height below are the base-class fields this call
            // sets, not the local variables above.
            init(i);
            lpart = new int[width / 2][height];
            rpart = new int[width / 2][height];
            int[] lpartline = new int[(width / 2) * (height)];
            int[] rpartline = new int[(width / 2) * (height)];
            int teller0 = 0;
            // Copies column by column, so each line array holds the half in x-major order.
            for (int x = 0; x < width / 2; x++) {
                for (int y = 0; y < height; y++) {

                    lpart[x][y] = copyrooster[x][y];
                    lpartline[teller0] = copyrooster[x][y];
                    teller0++;


                }

            }

            teller0 = 0;
            for (int x = 0; x < width / 2; x++) {
                for (int y = 0; y < height; y++) {

                    rpart[x][y] = copyrooster[(width / 2) + x][y];
                    rpartline[teller0] = copyrooster[(width / 2) + x][y];
                    teller0++;


                }

            }

            BufferedImage leftHelft = new BufferedImage(width / 2, height,
                    BufferedImage.TYPE_INT_RGB);

            init(i, memimg2);
            MemoryImageSource lhsrc = new MemoryImageSource(width / 2, height, lpartline, 0, width / 2);
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Image img0 = createImage(lhsrc);
            Image imgr = createImage(new MemoryImageSource(width / 2, height, rpartline, 0, width / 2));

            int nrOfImages = done;
            BufferedImage pane = new BufferedImage(width, height,
                    BufferedImage.TYPE_INT_RGB);
            Graphics g2 = pane.createGraphics();
            Image imgFull = createImage(new MemoryImageSource(width, height, pixels, 0, width));
            Image imgFull2 = createImage(new MemoryImageSource(width, height, pixels2, 0, width));
            Image smallR = null;
            Image smallL = null;
            Image medium = null;
            // the step is recomputed each pass from the current width
            for (int afstand = 0; afstand <= width / 2; afstand += Math.max(1, width / fromFile2 / 2)) {

                // Width left for the squeezed left half once a gap of 2·afstand is opened in the
                // centre.
                int newLeft = width / 2 - afstand;
                int newRight = (int) ((double) width / 2) + afstand;

                init(i, memimg2);
                // In numbered mode the second sequence advances with afstand + from, while img1
                // uses afstand + offset.
                String num2 = new DecimalFormat(formatting).format(afstand+from);
                String num = new DecimalFormat(formatting).format(afstand + offset);
                String img2 = strImg2+num2+".jpg";
                String img1 = strImg1+num+".jpg";


                // In single-file mode both names fall back to the plain paths, and the second
                // picture is reloaded and rescaled to the first picture's size on every pass.
                if ((!(strImg2.substring(strImg2.length() - 3, strImg2.length()).equals("jpg")))) {
                    img2 = new String(img2);
                    img1 = new String(img1);
                } 
                else{
                    img2 = new String(strImg2);
                    img1 = new String(strImg1);
                    File y = new File(img2);
                    File y1 = new File(img1);

                    memimg2 = ImageIO.read(y);
                    ImageIO.read(y1);

                     int width1= i.getWidth(null);
                     int height1= i.getHeight(null);

                    BufferedImage buffered = new BufferedImage(width1, height1,
                     BufferedImage.TYPE_INT_RGB);
                    Graphics g2dd = buffered.createGraphics();
                    g2dd.drawImage(memimg2, 0,0,this);
                    // Fit to screen
                    memimg2 = this.resize(ImageIO.read(new File(strImg2)),width1 ,height1, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                    Image toShow = this.resize(ImageIO.read(new File(strImg2)),width1 ,height1, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                }

                int small = 0;
                Image lc = i;
                BufferedImage bimage = (BufferedImage) lc;
                // Each call allocates a fresh pixels array, so the left-half image keeps its own
                // pixels when the right half is grabbed next.
                Image lhelftAL = this.init(lc, 0, 0, width / 2, height);
                Image rhelftAL = this.init(lc, width / 2, 0, width / 2, height);
                BufferedImage leftHelftAl = new BufferedImage(lhelftAL.getWidth(null), lhelftAL.getHeight(null),
                        BufferedImage.TYPE_INT_RGB);
                Graphics g2scale = leftHelftAl.createGraphics();
                g2scale.drawImage(lhelftAL, 0, 0, this);

                BufferedImage bothResizedLeft = new BufferedImage(memimg2.getWidth(null), memimg2.getHeight(null),
                        BufferedImage.TYPE_INT_RGB);
                Graphics g2smreg = bothResizedLeft.createGraphics();
                g2smreg.drawImage(ImageIO.read(new File(img2)), 0, 0, this);
                // The second picture stretched to exactly fill the central gap, 2·afstand wide.
                Image newimgRs = this.resize(bothResizedLeft, 2 * afstand , height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

                // The left half squeezed so it ends exactly where the gap begins.
                Image smallL2 = this.resize(leftHelftAl, newLeft , height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

                BufferedImage leftHelftAlR = new BufferedImage(rhelftAL.getWidth(null), rhelftAL.getHeight(null),
                        BufferedImage.TYPE_INT_RGB);
                Graphics g2scaleR = leftHelftAlR.createGraphics();
                g2scaleR.drawImage(rhelftAL, 0, 0, this);

                // The right half squeezed to width/2 − afstand so that, placed at width/2 +
                // afstand, it ends at the frame edge.
                Image rhelftALX = this.resize(leftHelftAlR, width / 2 - afstand , height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                BufferedImage msk = new BufferedImage(width, height,
                        BufferedImage.TYPE_INT_RGB);
                Graphics g2d = msk.createGraphics();
                



                int ig =0;
                                 int[] kleurx = new int[smallL2.getWidth(null)* smallL2.getHeight(null)];
                                    leftHelftAl.getRGB(0, 0, smallL2.getWidth(null), smallL2.getHeight(null), kleurx, 0, smallL2.getWidth(null));
                                    for (int je = 0; je < smallL2.getWidth(null); je++) {
                        for (int ma = 0; ma < smallL2.getHeight(null); ma++) {

                                        g2d.setColor(new java.awt.Color(kleurx[ig]));
                                       ig++;
                                    }
                                    }
                    g2d.drawImage(smallL2, 0, 0, this);



                                // Example: width 800 and afstand 100 give the left half in columns
                                // 0–299, the second picture in 300–499 and the right half in
                                // 500–799. Below 15 the gap is skipped and the first numbered
                                // frame is painted over the whole frame.
                                if(afstand >= 15){

                                                                    g2d.drawImage(rhelftALX, width / 2 + afstand, 0, this);
                                                                    g2d.drawImage(newimgRs, width / 2 - afstand, 0, this);


}
                                else{
                                    
                                      
                                           Image imgR2 = ImageIO.read(new File(img1));
                                           g2d.setColor(java.awt.Color.red);
                                    g2d.drawImage(imgR2, 0, 0, this);
                                    }

                          

                

                // Example: afstand 40 with prefix "avg" writes avg_1040.jpg.
                File xyz = new File(""+fileName + "_" + (1000 + afstand) + "." + "jpg");
                files.addElement(xyz);
                try {
                    //create imagefile
                    ImageIO.write(msk, "jpg", xyz);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ratio of frames made to output slots requested; frame x goes to slot x / alldone.
        double alldone = (double) files.size() / (double) done;
        
        for (int x = 0; x < files.size(); x++) {

            try {
                Image boven = ImageIO.read((File) files.elementAt(x));
                BufferedImage rbimg = new BufferedImage(boven.getWidth(
                        null), boven.getHeight(null),
                        BufferedImage.TYPE_INT_RGB);
                Graphics g2smre = rbimg.createGraphics();
                g2smre.drawImage(boven, 0, 0, this);
              
                // Example: 11 frames and done 5 give alldone 2.2, so frames 0–2 go to slot 0,
                // frames 3–4 to slot 1 and frame 10 to slot 4. Frames sharing a slot overwrite the
                // same file, so the last one wins. A done of 0 makes alldone infinite and sends
                // every frame to slot 0.
                int index = (int) ((double)x / alldone);
                // The first two slots show the rescaled first picture drawn over the frame.
                if (index < 2) {
                    g2smre.drawImage(img3, 0, 0, this);
                }

                // Final names use a dot separator, e.g. avg.1002.jpg, so they never collide with
                // the temporary underscore names.
                ImageIO.write(rbimg, "jpg", new File(""+fileName + "." + (1000 + index) + "." + "jpg"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
                // Runs after all final files exist, because the renumbering loop reads the
                // temporary files by position.
                for (int x = 0; x < files.size(); x++) {
                     ((File) files.elementAt(x)).delete();
                     
                }
        
    }

    // Nearest-neighbour image resizer; the hint is not used
    @Override
    public Image resize(BufferedImage source, int destW, int destH, Object hint) {

        // Rejects a null source up front, before any pixel work starts.
        if (source == null) {
            throw new NullPointerException("source image is NULL!");
        }
        // Only rejects the case where both sizes are non-positive; one zero dimension still passes
        // and gives an empty pixel array.
        if (destW <= 0 && destH <= 0) {
            throw new IllegalArgumentException("destination width & height are both <=0!");
        }

        // Source pixels per destination pixel; for example, an 800-pixel-wide source resized to
        // 300 gives 2.667.
        double skableng = (double) source.getWidth() / (double) destW;
        double skablengY = (double) source.getHeight() / (double) destH;
        int size = destW * destH;
        int[] pixels2x = new int[size];
        for (int x = 0; x < size; x++) {
        }
        int[] pixelsAlb = new int[source.getWidth() * source.getHeight()];
        MemoryImageSource imgORG = null;

            try {

                // Waits up to ten seconds for the source to load; a timeout is ignored and the
                // grab proceeds.
                MediaTracker tracker = new MediaTracker(this);
                tracker.addImage(source, 1);
                try {
                    if (!tracker.waitForID(1, 10000)) {
                    }
                } catch (InterruptedException e) {
                }
                //
                // Create an array of pixels from original image
                //
                int[][] originalPixels = new int[source.getHeight()][source.getWidth()];
                
                //Create an array of pixels for the interpolated image
                imgORG = new MemoryImageSource(destW, destH, pixels2x, 0, destW);
                imgORG.setAnimated(true);


                // Grabs the source row by row into pixelsAlb, which the loop below copies into
                // originalPixels[y][x].
                PixelGrabber pgw = new PixelGrabber(source, 0, 0,
                        source.getWidth(),
                        source.getHeight(),
                        pixelsAlb, 0, source.getWidth());
                pgw.grabPixels();
                int bt = 0;
                for (double y = 0; y < (source.getHeight()); y = y + 1) {
                    for (double x = 0; x < (source.getWidth()); x = x + 1) {

                        // Color(int) ignores the alpha byte, so every copied pixel becomes fully
                        // opaque.
                        Color col = new Color(pixelsAlb[bt]);

                        originalPixels[(int) y][(int) x] = col.getRGB();
                        bt++;

                    }
                }
                bt = 0;
                for (double y = 0; y < destH; y = y + 1) {
                    for (double x = 0; x < destW; x = x + 1) {
                        // Destination pixel (x, y) takes source pixel (x·skableng, y·skablengY)
                        // truncated; with scale 2.667, destination x 100 reads source x 266.
                        // Because x < destW, the source index stays below the source width.
                        Color col = new Color(originalPixels[(int) (y * skablengY)][(int) (x * skableng)]);
                        pixels2x[bt] = col.getRGB();
                        bt++;

                    }
                }

            } catch (InterruptedException e) {
            }


        new MemoryImageSource(destW, destH, pixels2x, 0, destW);

        // The returned image is backed by pixels2x, which holds the finished resized pixels.
        Image img1 = createImage(imgORG);

        return img1;

    }

    /**
     * Grabs the region at (x, y) of size width2 by height2 and returns it as a new image. It also
     * resets the shared base-class fields as if cm were the current picture.
     */
    public Image init(Image cm, int x, int y, int width2, int height2) {
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(cm, 1);
        try {
            if (!tracker.waitForID(1, 10000)) {
            }
        } catch (InterruptedException e) {
        }
        int height = cm.getHeight(null);
        int width = cm.getWidth(null);
        // The shared size fields take the full image size, not the region size, so later code
        // using width sees the whole picture.
        this.width = width;
        this.height = height;
        //Generate original pyxel map 
        size = this.width * this.height;
        rooster = new int[this.width][this.height];
        originalPixels = new int[this.width][this.height];
        copyrooster = new int[this.width][this.height];
        // Sized for the whole image, which is at least width2·height2 when the region lies inside
        // it; the region fills the first entries row by row.
        pixels = new int[size];
        imgsrc = new MemoryImageSource(width2, height2, pixels, 0, width2);
        imgsrc.setAnimated(true);
        int bt = 0;
        try {

            pgObj = new PixelGrabber(cm, x, y,
                    width2,
                    height2,
                    pixels, 0, width2);
            pgObj.grabPixels();
            for (int b = 0; b < this.width; b++) {
                for (int v = 0; v < this.height; v++) {
                    Color col = new Color(pixels[bt]);

                }
            }
        } catch (InterruptedException e) {
        }
        Image image1 = createImage(imgsrc);
        // Resets the position and counter fields of the base class to the centre of the full
        // image.
        x0 = 0;
        y0 = 0;
        centreX = width / 2;
        centreY = height / 2;
        maxX = width;
        maxY = height;
        nextLeft = centreX;
        nextRight = centreX;
        previousXPosition = centreX;
        currentXPosition = centreX;
        messageDown = height;
        messageCountDown = 0;
        madeFoto = new int[width];
        return image1;

    }

    /**
     * Makes cm the current, second and original picture and loads its pixels into both rooster and
     * copyrooster; the constructor copies the halves out of copyrooster after this call.
     */
    @Override
    public void init(Image cm) {
        memimg = cm;
        memimg2 = cm;
        memimgORG = cm;
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(memimg, 1);
        tracker.addImage(memimg2, 1);
        try {
            // Ends the whole process with status 1 if the image is not loaded within ten seconds.
            if (!tracker.waitForID(1, 10000)) {
                System.exit(1);
            }
        } catch (InterruptedException e) {
        }
        int height = cm.getHeight(null);
        int width = cm.getWidth(null);
        this.width = width;
        this.height = height;
        //Generate original pyxel map 
        size = this.width * this.height;
        rooster = new int[this.width][this.height];
        copyrooster = new int[this.width][this.height];
        pixels = new int[size];
        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);
        int bt = 0;
        imgsrc = new MemoryImageSource(width, height, pixels, 0, width);
        imgsrc.setAnimated(true);

        try {

            pgObj = new PixelGrabber(memimg, 0, 0,
                    width,
                    height,
                    pixels, 0, width);
            pgObj.grabPixels();
            for (int b = 0; b < width; b++) {
                for (int v = 0; v < height; v++) {
                    // Pixels arrive row-major, so (b, v) sits at v·width + b; with width 4, pixel
                    // (1, 2) is entry 9.
                    Color col = new Color(pixels[v * width + b]);
                    rooster[b][v] = col.getRGB();
                    copyrooster[b][v] = col.getRGB();
                    bt++;

                }
            }
        } catch (InterruptedException e) {
        }
    }

    int colcounter = 0;
}
