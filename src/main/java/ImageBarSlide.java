/*
 * Builds image transitions as numbered JPEG frames, and separately draws grey curved bands into a
 * GIF. The nine-argument constructor rescales both inputs in place. It fills the inherited
 * copyrooster grid from originalPixels2, then for each frame paints growing orange bars onto a
 * mask image. Wherever the mask is orange, the grid takes pixels from originalPixels, and the
 * result is written as fileName.(maincounter+n).jpg. applyEffect runs that constructor and reads
 * the frame files back as strings. The ten-argument constructor rescales numbered frame sequences
 * and writes frames of random-walk dots, and main picks a path by argument count.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * Extends ImageBaseCanvas, from which it inherits the grids, images, init, resize, updateCopyGrid,
 * width, height and maincounter that the constructors read and write.
 */
public class ImageBarSlide extends ImageBaseCanvas  {

    String strImg1, strImg2;

    // draw random grey curved bands and save the result as a GIF
    @Override
    public void fillCurvedLine(int width, int height, String fileName) {
        // Draws three groups of five shifted Bezier bands on a width by height RGB image, fills
        // each band grey and writes the image to fileName in GIF format.
        BufferedImage fouriertransform = null;
        // create buffered image
        fouriertransform = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // create graphics interface
        Graphics gr2d = fouriertransform.createGraphics();
        Graphics gr = fouriertransform.createGraphics();
        int nrOfCurv = 5;
        Vector[] pointVec = new Vector[nrOfCurv];
        gr2d.setColor(Color.white);
        gr.fillRect(0, 0, width, height);
        // Each of the three groups gets a random start, three random interior control points and a
        // random end, all inside the image bounds.
        for (int points = 0; points < 3; points++) {
            Vector fp = new Vector();
            int x1 = (int) (width * Math.random());
            int y1 = (int) (height * Math.random());
            int x2 = (int) (width * Math.random());
            int y2 = (int) (height * Math.random());
            fp.addElement(new DoublePoint(x1, y1));
            Vector dpVec = new Vector();
            for (int i = 1; i < 4; i++) {
                int x3 = (int) (width * Math.random());
                int y3 = (int) (height * Math.random());
                DoublePoint dp2 = new DoublePoint(x3, y3);
                DoublePoint dp3 = new DoublePoint(x3 + 10, y3);
                fp.addElement(dp2);
            }
            fp.addElement(new DoublePoint(x2, y2));
            // line takes 0, 5, 10, 15 and 20, so each group yields five curves whose shifted
            // points lie 20, 25, 30, 35 and 40 pixels to the right.
            for (int line = 0; line < 25; line += 5) {
                // shift the control points to the right by the line offset
                BezierCurve bz = new BezierCurve();
                Vector fp2 = new Vector();
                // add startpoints
                fp2.addElement(fp.elementAt(0));
                // The loop stops one short of the end, so it shifts elements 0 to 3 of the five
                // control points. fp2 then holds six points: unshifted start, shifted start, three
                // shifted interior points and the unshifted end.
                for (int i = 0; i < fp.size() - 1; i++) {
                    DoublePoint dp4 = (DoublePoint) fp.elementAt(i);
                    fp2.addElement(new DoublePoint(dp4.x + 20 + line, dp4.y));
                }
                // add endpoints
                fp2.addElement(fp.elementAt(fp.size() - 1));
                // calculate curve for controlpoints fp2
                bz.precision = 0.13;
                // precision is set before calculate360, and its result is read as a Vector of
                // DoublePoint samples along the curve.
                Vector pointpercurve = bz.calculate360(fp2);
                int xp[] = new int[pointpercurve.size()];
                int yp[] = new int[pointpercurve.size()];
                for (int i = 0; i < pointpercurve.size(); i++) {
                    DoublePoint dp5 = (DoublePoint) pointpercurve.elementAt(i);
                    xp[i] = (int) dp5.x;
                    yp[i] = (int) dp5.y;
                }
                // Consecutive samples are joined by grey line segments, so the colour is already
                // grey when the polygon is filled below.
                for (int i = 0; i < pointpercurve.size() - 1; i++) {
                    DoublePoint dp = (DoublePoint) pointpercurve.elementAt(i);
                    DoublePoint dp22 = (DoublePoint) pointpercurve.elementAt(i + 1);
                    gr.setColor(new Color(128, 128, 128));
                    // draw line
                    gr.drawLine((int) dp.x, (int) dp.y, (int) dp22.x, (int) dp22.y);
                }
                // fillPolygon closes the path from the last sample back to the first, so the band
                // is the area between the curve and that closing chord.
                gr.fillPolygon(xp, yp, pointpercurve.size());
            }
        }
        File f2 = new File(fileName);
        // write out the buffered image
        try {
            ImageIO.write(fouriertransform, "gif", f2);
        } catch (Exception E) {
        }
    }

    /**
     * Both fields are overwritten by the rendering constructors; fileName becomes the prefix of
     * every frame file they write.
     */
    int nrOfImg = 0;
    String fileName = "avg";

    /**
     * Uses the first writer ImageIO reports for "JPG" with explicit compression at quality 0.95.
     * If no such writer exists, the method returns without writing anything.
     */
    public static void writeJPEG(BufferedImage image, String filename) throws IOException {
        // get a JPEG ImageWriter
        Iterator i = ImageIO.getImageWritersByFormatName("JPG");
        if (i.hasNext()) {
            ImageWriter w = (ImageWriter) i.next();
            // Next get the default ImageWriteParam for that format.
            ImageWriteParam defaultParam = w.getDefaultWriteParam();
            // Tell it that we want to compress the output.
            defaultParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // Set the compression quality to 95%
            defaultParam.setCompressionQuality(0.95f);
            File f = new File(filename);
            FileImageOutputStream o = new FileImageOutputStream(f);
            // The finally block closes the output stream and disposes the writer even when write
            // throws, and the exception still reaches the caller.
            try {
                w.setOutput(o);
                w.write(null, new IIOImage(image, null, null), defaultParam);
            } finally {
                o.close();
                w.dispose();
            }
        }
    }

    /**
     * Creates an instance without rendering anything, so main and applyEffect can reach the
     * instance methods.
     */
    ImageBarSlide() {
    };

    /**
     * Dispatches on args.length: five arguments run applyEffect and print the frame strings, and
     * three arguments run fillCurvedLine(width, height, file).
     */
    public static void main(String[] args) {
        try {
            if (args.length == 5) {
                // Passes an empty format, direction 1 (the column-bar branch) and one piece. The
                // random number appended to the output prefix gives each run a different set of
                // file names.
                String[] sample = new ImageBarSlide().applyEffect(args[0], args[1], Integer.parseInt(args[2]), "/var/www/images/pppsasa" + (20000d * Math.random()), "", 1, 1, Integer.parseInt(args[3]), Integer.parseInt(args[4]));
                for (int i = 0; i < sample.length; i++) {
                    System.out.println(sample[i]);
                }
            }
            if (args.length == 10) {
            }
            if (args.length == 3) {
                new ImageBarSlide().fillCurvedLine(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2]);
            } else if (args.length != 5) {
                // Any other count but five is read as the nine constructor arguments in their
                // declared order. Too few arguments throw, and the catch below prints the error.
                new ImageBarSlide(args[0], args[1], Integer.parseInt(args[2]), args[3], args[4], Integer.parseInt(args[5]), Integer.parseInt(args[6]), Integer.parseInt(args[7]), Integer.parseInt(args[8]));
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Renders the transition through the nine-argument constructor, then reads back
     * saveIntoFile.1000.jpg, .1001.jpg and so on, one per requested image. For example, nrOfimages
     * 3 reads the files numbered 1000 to 1002. An entry stays null when its file cannot be read,
     * and all entries stay null if the constructor throws.
     */
    public String[] applyEffect(String image1, String image2, int nrOfimages, String saveIntoFile, String fileformat, int direction, int pieces, int destwidth, int destheight) {
        String[] imgs = new String[nrOfimages];
        try {
            ImageBarSlide whtr = new ImageBarSlide(image1, image2, nrOfimages, saveIntoFile, fileformat, direction, pieces, destwidth, destheight);
            int firstFrame = 1000;
            for (int i = 0; i < nrOfimages; i++) {
                File file2 = new File(saveIntoFile + "." + (firstFrame + i) + ".jpg");
                byte[] in = new byte[4096];
                try {
                    File fl = file2;
                    DataInputStream is = null;
                    String content = "";
                    FileInputStream fis = new FileInputStream(saveIntoFile + "." + (firstFrame + i) + ".jpg");
                    try {
                        is = new DataInputStream(fis);
                        int b;
                        // read returns -1 at end of file, which ends the loop. Each chunk of up to
                        // 4096 bytes is appended as ISO-8859-1, which maps every byte to exactly
                        // one char, so the string length equals the file size.
                        while ((b = is.read(in)) > 0) {
                            content += new String(in, 0, b, StandardCharsets.ISO_8859_1);
                        }
                        imgs[i] = content;
                    } finally {
                        // Closing the FileInputStream releases the file handle; the
                        // DataInputStream wrapper holds no other resource.
                        fis.close();
                    }
                } catch (Exception E) {
                    System.out.println("Error in Webservice:" + E.toString());
                }
            }
        } catch (Exception E) {
            System.out.println("Error in WebService Call.." + E.toString());
        }
        return imgs;
    }

    /**
     * Paints orange lines across the rectangle, covering the fraction stepcounter/maxsteps of it.
     * Direction 0 fills rows down from y1, 1 rows up from y2, 2 columns right from x1 and 3
     * columns left from x2. With y1 0, y2 100 and step 3 of 10, direction 0 draws rows 0 to 30,
     * while direction 1 draws rows 100 down to 71.
     */
    public void doStep(int x1, int x2, int y1, int y2, int direction, double stepcounter, double maxsteps, Graphics ph) {
        System.out.println(direction + "nx...");
        if (direction == 0) {
            for (int z = y1; z <= (int) (y1 + (stepcounter / maxsteps) * (y2 - y1)); z++) {
                ph.setColor(Color.orange);
                ph.drawLine(x1, z, x2, z);
            }
        }
        if (direction == 1) {
            for (int z = y2; z > (y2 - (stepcounter / maxsteps) * (y2 - y1)); z--) {
                ph.setColor(Color.orange);
                ph.drawLine(x1, z, x2, z);
            }
        }
        if (direction == 2) {
            for (int z = x1; z <= (int) (x1 + (stepcounter / maxsteps) * (x2 - x1)); z++) {
                ph.setColor(Color.orange);
                ph.drawLine(z, y1, z, y2);
            }
        }
        if (direction == 3) {
            for (int z = x2; z > (x2 - (stepcounter / maxsteps) * (x2 - x1)); z--) {
                ph.setColor(Color.orange);
                ph.drawLine(z, y1, z, y2);
            }
        }



    }

    // renders a bar slide transition from image1 to image2 into numbered JPEG frames
    ImageBarSlide(String image1, String image2, int nrOfImages, String fileName, String format, int direction, int nrofpieces, int x, int y) throws Exception {
        // Rescales image1 bicubically to x by y, draws it into an RGB buffer and overwrites the
        // image1 file with it as a JPEG, so every later read of image1 sees the resized version.
        try {
            Graphics ph = null;
            Image memimg3 = ImageIO.read(new File(image1));
            Image scaledImage = resize(memimg3, x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            // convert to TYPE_INT_RGB
            BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
            ph = bufferedImage.createGraphics();
            ph.drawImage(scaledImage, 0, 0, this);
            try {
                writeJPEG(bufferedImage, image1);
            } catch (Exception E) {
                System.out.println("Fout in:" + E.toString());
            }
        } catch (Exception e) {
        }
        // Applies the same in-place rescale to image2.
        try {
            Graphics ph = null;
            Image memimg3 = ImageIO.read(new File(image2));
            Image scaledImage = resize(memimg3, x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
            ph = bufferedImage.createGraphics();
            ph.drawImage(scaledImage, 0, 0, this);
            try {
                writeJPEG(bufferedImage, image2);
            } catch (Exception E) {
                System.out.println("Fout in:" + E.toString());
            }
        } catch (Exception e) {
        }
        Image imgA = null, imgB = null;
        this.nrOfImg = nrOfImages;
        this.fileName = fileName;
        BufferedImage bufimg;
        int count = 0;
        // The test compares the last three characters of image2 with lowercase "jpg". When they
        // differ, the branch only prints the two names and loads no images here.
        if (!image2.substring(image2.length() - 3, image2.length()).equals("jpg")) {
            int startframe = 1;
            DecimalFormat decform = new DecimalFormat(format);
            String savefile = "";
            String name2 = image2;
            String name1 = image1;
            System.out.println(name2);
            System.out.println(name1);
            int counter = 1;
        } else {
            try {
                // memimg2 is first drawn unscaled into a buffer sized to image1. Both files are
                // then read again and resized to x by y, and imgA and imgB keep these versions for
                // the opening and closing frames.
                memimg2 = ImageIO.read(new File(image2));
                memimg = ImageIO.read(new File(image1));
                int imgwidth = memimg.getWidth(null);
                int imgheight = memimg.getHeight(null);
                bufimg = new BufferedImage(imgwidth, imgheight, BufferedImage.TYPE_INT_RGB);
                Graphics ph = bufimg.createGraphics();
                ph.drawImage(memimg2, 0, 0, this);
                memimg2 = ImageIO.read(new File(image2));
                memimg2 = resize(memimg2, x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                memimg = ImageIO.read(new File(image1));
                memimg = resize(memimg, x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                imgA = memimg;
                imgB = memimg2;
            } catch (Exception E) {
            }
        }
        try {
            // The second image is passed first. The grid starts as originalPixels2, and the orange
            // mask later reveals originalPixels.
            init(memimg2, memimg);
            BufferedImage bi = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
            Graphics ph = bi.createGraphics();
            // copy first image to buffer
            int ci = 0;
            // copyrooster is indexed [column][row] over x columns and y rows.
            for (int i = 0; i < x; i++) {
                for (int j = 0; j < y; j++) {
                    copyrooster[i][j] = originalPixels2[i][j];
                    ci++;
                }
            }
            updateCopyGrid();
            // MemoryImageSource reads pixels as a row-major array x wide, with offset 0 and scan
            // x, and the result is drawn over bi.
            ph.drawImage(createImage(new MemoryImageSource(x, y, pixels, 0, x)), 0, 0, this);
            // Math.random()*10 truncates to 0 through 9, so nrofparts ranges from 9 to 18.
            int nrofparts = 9 + (int) (0 + Math.random() * 10);
            int counter;
            int yuntil = nrofparts;
            int[] xuntil = new int[nrofparts];
            int[] yuntil2 = new int[yuntil];
            int[] blockdirs = new int[nrofparts * nrofparts];
            for (int i = 0; i < nrofparts; i++) {
                if (i == 0) {
                    xuntil[i] = 0;
                    yuntil2[i] = 0;
                } else {
                    // Each cut lies near the even split point plus a random extra below twice the
                    // part size. With nrofparts 10 and y 200, yuntil2[1] is 40 plus a value in [0,
                    // 40).
                    yuntil2[i] = (int) ((((double) (i + 1) / (double) nrofparts) * (double) y) + (0 + Math.random() * (2 * y / yuntil)));
                    xuntil[i] = (int) ((((double) (i + 1) / (double) nrofparts) * (double) x) + (0 + Math.random() * (2 * x / nrofparts)));
                }
            }
            counter = 0;
            for (int i = 0; i < nrofparts; i++) {
                for (int j = 0; j < nrofparts; j++) {
                    blockdirs[counter] = (int) (0 + Math.random() * 4);
                    counter++;
                }
            }
            // The band edges take nrofpieces+2 entries, and each step is a random value in [0, 2)
            // times x/(nrofpieces-1). With x 400 and 5 pieces the step is 100, so each edge moves
            // 0 to 200 pixels and can run past the image, where fillRect is clipped.
            int[] xpuntil = new int[nrofpieces + 2];
            int[] ypuntil = new int[nrofpieces + 2];
            double[] ampl = new double[nrofpieces + 2];
            boolean[] positive = new boolean[nrofpieces + 2];
            double xstp = (double) x / (double) (nrofpieces - 1);
            double ystp = (double) y / (double) (nrofpieces - 1);
            xpuntil[0] = 0;
            ypuntil[0] = 0;
            // positive chooses whether a band's bar grows from the right or bottom edge (true) or
            // from the left or top edge (false). ampl in [1, 2) sets its speed; index 0 of both
            // arrays is never read by the drawing loops, which start at l = 1.
            positive[0] = Math.random() >= 0.5 ? true : false;
            for (int i = 1; i <= nrofpieces + 1; i++) {
                xpuntil[i] = (int) (xpuntil[i - 1] + (0 + Math.random() * 2) * xstp);
                ypuntil[i] = (int) (ypuntil[i - 1] + (0 + Math.random() * 2) * ystp);
                positive[i] = Math.random() >= 0.5 ? true : false;
                ampl[i] = 1 + (0 + Math.random());
            }
            ph.setColor(Color.orange);
            // n runs from 0 to nrOfImages inclusive, so nrOfImages+1 frames are written. In each
            // frame, a bar's length is n·ampl·x/nrOfImages, which reaches the full size before the
            // last frame whenever ampl is above 1.
            for (int n = 0; n <= nrOfImages; n++) {
                // determine how much the image will change
                if (direction == 0) {
                    int offset = 0;
                    int xa1 = 0;
                    int ya1 = 0;
                    int xa2 = 0;
                    int ya2 = 0;
                    for (int l = 1; l <= nrofpieces + 1; l++) {
                        if (positive[l]) {
                            // With x 400, nrOfImages 10, ampl 1.5 and n 4, the bar is 240 wide and
                            // starts at 160, so it touches the right edge.
                            ph.fillRect((int) (x - (n * ampl[l] * x / nrOfImages)), ypuntil[l - 1], (int) (n * ampl[l] * x / nrOfImages), ypuntil[l] - ypuntil[l - 1]);
                        } else {
                            ph.fillRect(0, ypuntil[l - 1], (int) (n * ampl[l] * x / nrOfImages), ypuntil[l] - ypuntil[l - 1]);
                        }
                    }
                } else {
                    int offset = 0;
                    int xa1 = 0;
                    int ya1 = 0;
                    int xa2 = 0;
                    int ya2 = 0;
                    for (int l = 1; l <= nrofpieces; l++) {
                        if (positive[l]) {
                            ph.fillRect(xpuntil[l - 1], (int) (y - (n * ampl[l] * y / nrOfImages)), xpuntil[l] - xpuntil[l - 1], (int) (n * ampl[l] * y / nrOfImages));
                        } else {
                            ph.fillRect(xpuntil[l - 1], 0, xpuntil[l] - xpuntil[l - 1], (int) (n * ampl[l] * y / nrOfImages));
                        }
                    }
                }
                int copystart = 0;
                // copy pixels of the first image where the mask is orange
                int[] imginfo = ((DataBufferInt) bi.getRaster().getDataBuffer()).getData();
                int[] pixels2 = new int[x * y];
                int p = 0;
                if (true) {
                    for (int i = 0; i < x; i++) {
                        for (int j = 0; j < y; j++) {
                            pixels2[p] = originalPixels[i][j];
                            int rgbref = Color.orange.getRGB();
                            if (imginfo[p] == rgbref) {
                                // A cell, once copied, keeps its new value in copyrooster, so
                                // revealed areas persist into later frames.
                                copyrooster[i][j] = pixels2[p];
                            }
                            p++;
                        }
                    }
                }
                // Redrawing the grid over bi removes the orange. The next frame's mask therefore
                // holds only that frame's bars, which are at least as long as before because their
                // length grows with n.
                updateCopyGrid();
                ph.drawImage(createImage(new MemoryImageSource(x, y, pixels, 0, x)), 0, 0, this);
                // The last three frames (n ≥ nrOfImages−2) show imgB, and frames 0 and 1 show
                // imgA. imgA is drawn second, so it wins where both apply; with nrOfImages 3,
                // frame 1 shows imgA.
                if (n >= nrOfImages - 2) {
                    ph.drawImage(imgB, 0, 0, this);
                }
                if (n < 2) {
                    ph.drawImage(imgA, 0, 0, this);
                }
                File f2 = new File(this.fileName + "." + (maincounter + n) + ".jpg");
                // write out the buffered image
                try {
                    // Uses ImageIO's default JPEG settings rather than the 0.95 quality of
                    // writeJPEG.
                    ImageIO.write(bi, "jpg", f2);
                } catch (Exception E) {
                }
            }
        } catch (Exception E) {
            // Rethrows to the caller; applyEffect catches it and prints the message.
            throw E;
        }
    }

    /**
     * Rescales both inputs in place, finds and rescales the numbered frame sequences they belong
     * to, then writes nrOfImages frames of random-walk dots. a and b are offsets added to counters
     * before DecimalFormat formats them.
     */
    ImageBarSlide(String image1, String image2, int nrOfImages, String fileName, String format, int a, int b, int x, int y, int nypart) throws Exception {
        // Configure image
        // image1
        try {
            Graphics ph = null;
            Image memimg3 = ImageIO.read(new File(image1));
            Image scaledImage = resize(memimg3, x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            // convert to TYPE_INT_RGB
            BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
            ph = bufferedImage.createGraphics();
            ph.drawImage(scaledImage, 0, 0, this);
            try {
                writeJPEG(bufferedImage, image1);
            } catch (Exception E) {
                System.out.println("Fout in:" + E.toString());
            }
        } catch (Exception e) {
        }
        // Configure image
        // image2
        try {
            Graphics ph = null;
            Image memimg3 = ImageIO.read(new File(image2));
            Image scaledImage = resize(memimg3, x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            // convert to TYPE_INT_RGB
            BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
            ph = bufferedImage.createGraphics();
            ph.drawImage(scaledImage, 0, 0, this);
            try {
                writeJPEG(bufferedImage, image2);
            } catch (Exception E) {
                System.out.println("Fout in:" + E.toString());
            }
        } catch (Exception e) {
        }
        this.nrOfImg = nrOfImages;
        this.fileName = fileName;
        int mimg1width = 0,  mimg1height = 0;
        int count = 0;
        // determine how many frames there has to be used from file1
        int b1 = -1,  q1 = -1;
        String pref1 = "";
        // Grows the text before the four-character extension one character leftward and parses it.
        // Each success overwrites b1 and pref1, so the longest numeric tail wins. For
        // "clip/frame7.jpg", "7" gives b1 7 and prefix "clip/frame", and "e7" fails. With no
        // digits, b1 and q1 stay -1.
        for (int t = image1.length() - 4; t > -1; t--) {
            String str = image1.substring(t, image1.length() - 4);
            try {
                b1 = Integer.parseInt(str);
                pref1 = image1.substring(0, t);
                q1 = 0;
                boolean run2 = true;
                // Counts consecutive existing files pref1+(b1+q1)+".jpg" without zero padding. If
                // frame7 to frame9 exist, q1 becomes 3, and adding b1 makes it 10.
                while (run2) {
                    if (new File(pref1 + (b1 + q1) + ".jpg").exists()) {
                        q1++;
                    } else {
                        run2 = false;
                    }
                }
                q1 += b1;
                if (image1.length() - 4 == t) {
                }
            } catch (Exception E) {
            }
        }
        System.out.println("Pref:" + pref1 + " start:" + b1 + " end" + q1);
        int b2 = -1,  q2 = -1;
        String pref2k = "";
        // Finds the numbered sequence for image2 with the same suffix parse and file count as for
        // image1.
        for (int t = image2.length() - 4; t > -1; t--) {
            String str = image2.substring(t, image2.length() - 4);
            try {
                b2 = Integer.parseInt(str);
                pref2k = image2.substring(0, t);
                q2 = 0;
                boolean run2 = true;
                while (run2) {
                    if (new File(pref2k + (b2 + q2) + ".jpg").exists()) {
                        q2++;
                    } else {
                        run2 = false;
                    }
                }
                q2 += b2;
                if (image2.length() - 4 == t) {
                }
            } catch (Exception E) {
            }
        }
        System.out.println("Pref2:" + pref2k + " start2:" + b2 + " end" + q2);
        // If image1 has a sequence with at least one existing file, b1 and q1 differ. Either that
        // or a non-"jpg" image2 triggers an in-place rescale of every numbered frame file of both
        // sequences to x by y.
        if (b1 != q1 || !image2.substring(image2.length() - 3, image2.length()).equals("jpg")) {
            int counter = 1;
            for (int i = b1; i <= q1; i++) {
                // configure name to open
                NumberFormat decform2 = new DecimalFormat(format);
                String formatstring3 = decform2.format(counter + b);
                String formatstring4 = decform2.format(counter + a);
                String name2 = image2;
                String name1 = image1;
                boolean isthere = true;
                try {
                    Image scaledImage = resize(ImageIO.read(new File(pref1 + i + ".jpg")), x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                    System.out.println("Resizing.." + pref1 + i + ".jpg");
                    // convert to TYPE_INT_RGB
                    BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
                    Graphics ph = bufferedImage.createGraphics();
                    ph.drawImage(scaledImage, 0, 0, this);
                    writeJPEG(bufferedImage, pref1 + i + ".jpg");
                } catch (Exception E) {
                    System.out.println("Fout in:" + E.toString());
                }
            }
            // The same in-place rescale runs over image2's numbered frames.
            for (int i = b2; i <= q2; i++) {
                // configure name to open
                NumberFormat decform2 = new DecimalFormat(format);
                String formatstring3 = decform2.format(counter + b);
                String formatstring4 = decform2.format(counter + a);
                String name2 = image2;
                String name1 = image1;
                boolean isthere = true;
                try {
                    Image scaledImage = resize(ImageIO.read(new File(pref2k + i + ".jpg")), x, y, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                    System.out.println("Resizing.." + pref2k + i + ".jpg");
                    // convert to TYPE_INT_RGB
                    BufferedImage bufferedImage = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
                    Graphics ph = bufferedImage.createGraphics();
                    ph.drawImage(scaledImage, 0, 0, this);
                    writeJPEG(bufferedImage, pref2k + i + ".jpg");
                } catch (Exception E) {
                    System.out.println("Fout in:" + E.toString());
                }
            }
        }
        try {
            for (int t = 0; t < nrOfImages; t++) {
                // For a non-"jpg" image2, the frame names are built from the name, a formatted
                // counter and ".jpg". With format "000", b 1 and t 0, this reads image2 +
                // "001.jpg" and image1 + "001.jpg".
                if (!image2.substring(image2.length() - 3, image2.length()).equals("jpg")) {
                    NumberFormat decform = new DecimalFormat(format);
                    String formatstring = decform.format(t + b);
                    String newer1 = image2 + formatstring + ".jpg";
                    File file1 = new File(newer1);
                    String formatstring2 = decform.format(t + b);
                    String newer2 = image1 + formatstring2 + ".jpg";
                    File file2 = new File(newer2);
                    memimg2 = ImageIO.read(file1);
                    memimg = ImageIO.read(file2);
                    init(memimg2, memimg);
                } else {
                    memimg2 = ImageIO.read(new File(image2));
                    memimg = ImageIO.read(new File(image1));
                    //new image
                    File ctrl = new File(pref2k + (b2 + t) + ".jpg");
                    if (ctrl.exists()) {
                        memimg2 = ImageIO.read(ctrl);
                    } else {
                        memimg2 = ImageIO.read(new File(image2));
                    }
                    //old image
                    memimg = ImageIO.read(new File(image1));
                    File ctrl2 = new File(pref1 + (b1 + t) + ".jpg");
                    if (ctrl2.exists()) {
                        memimg = ImageIO.read(ctrl2);
                    } else {
                        memimg = ImageIO.read(new File(image1));
                    }
                    mimg1width = memimg.getWidth(null);
                    mimg1height = memimg.getHeight(null);
                    BufferedImage bufimg2 = new BufferedImage(mimg1width, mimg1height, BufferedImage.TYPE_INT_RGB);
                    Graphics ph = bufimg2.createGraphics();
                    ph.drawImage(memimg2, 0, 0, this);
                    // Resizes the new image to the old image's dimensions so both match before
                    // init.
                    memimg2 = resize(memimg2, mimg1width, mimg1height, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                }
                init(memimg2, memimg);
                // Starts 15 random walks at the centre (width/2, height/2). Each walk has its own
                // biases: x steps +1 with probability 1−position[i], and y steps +1 with
                // probability 1−mid[i]. With position 0.2, a walk moves right about four times in
                // five.
                Vector[] vectorArry = new Vector[15];
                // set starting points
                DoublePoint dp = new DoublePoint(width / 2, height / 2);
                // determine scrolling direction
                double[] position = new double[15];
                double[] mid = new double[15];
                for (int i = 0; i < 15; i++) {
                    Vector vec = new Vector();
                    vec.addElement(dp);
                    vectorArry[i] = vec;
                    position[i] = Math.random();
                    mid[i] = Math.random();
                }
                for (int i = 0; i < 15; i++) {
                    boolean cont = true;
                    DoublePoint dp2 = null;
                    while (cont) {
                        Vector vec2 = vectorArry[i];
                        dp2 = (DoublePoint) vec2.lastElement();
                        double h2 = (int) dp2.x;
                        double h3 = (int) dp2.y;
                        // Each new point is the truncated previous point ±1 on both axes, so
                        // coordinates change one unit at a time and an equality test cannot skip
                        // past 0, width or height.
                        if (((int) h2 == 0) || ((int) h2 == width) || ((int) h3 == 0) || ((int) h3 == height)) {
                        // stop the operation
                        } else {
                            double scrolling = position[i];
                            // vertical direction
                            double scrollingtwo = mid[i];
                            double h2b = 0;
                            if ((Math.random() > mid[i])) {
                                scrollingtwo = h3 + 1;
                            } else {
                                scrollingtwo = h3 - 1;
                            }
                            if (Math.random() > scrolling) {
                                h2b = h2 + 1;
                            } else {
                                h2b = h2 - 1;
                            }
                            // add step
                            vec2.addElement(new DoublePoint(h2b, scrollingtwo));
                            // continue re-runs the loop with the point just added. cont becomes
                            // false only once the walk reaches an edge.
                            continue;
                        }
                        cont = false;
                    }
                }
                // The frame is width by height, not x by y. A new TYPE_INT_RGB image starts all
                // zero, so the frame shows only red 2 by 2 dots, one per walk step, on black.
                BufferedImage bf = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics gr2 = bf.createGraphics();
                for (int d = 0; d < 15; d++) {
                    Vector vec3 = vectorArry[d];
                    System.out.println("size" + vec3.size());
                    for (int m = 0; m < vec3.size(); m++) {
                        DoublePoint dp5 = (DoublePoint) vec3.elementAt(m);
                        int stcount = (int) dp5.x;
                        int stcount22 = (int) dp5.y;
                        gr2.setColor(Color.red);
                        gr2.fillRect(stcount, stcount22, 2, 2);
                    }
                }
                // Frames use the same fileName.(maincounter+t).jpg naming as the bar transition.
                File f2 = new File(this.fileName + "." + (maincounter + t) + ".jpg");
                // write out the buffered image
                try {
                    ImageIO.write(bf, "jpg", f2);
                } catch (Exception E) {
                }
            }
        } catch (Exception E) {
        }
    }

    /**
     * Returns null for every factor.
     */
    public Image getCombinedImage(double factor) {
        return null;
    }
}
