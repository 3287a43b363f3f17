/*
 * Combines two image files pixel by pixel and saves the result as a JPEG, driven from the command
 * line. The constructor scales both inputs to the requested width and height, writes the scaled
 * versions back over the input files, reads them again and hands them to the base class's
 * two-image init. It then applies one of ten per-channel operations, chosen by number, to every
 * pixel pair. Finally it publishes the result with updateCopyGrid and draws the pixels array into
 * an RGB image that writeJPEG saves.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * <p/>
 * Essentie: een makkelijke manier voor het maken van wiskundige bewerkingen op
 * afbeeldingen in Java.<br><br>
 * Het resultaat van bijv.<br>
 * <br>
 * java ImageBasicMath image1.jpg image2.jpg resultaat_image.jpg BreedteImg
 * HoogteImg Bewerking<br>
 * <br>
 * is telkens een JPG die opslaat in het bestand "resultaat_image.jpg"
 *
 */
public class ImageBasicMath extends ImageBaseCanvas {

    String strImg1;
    String strImg2;
    int nrOfImg = 0; //aantal afbeeldingen

    ImageBasicMath() {
    }

    /**
     * Only a call with other than three arguments reaches the constructor, which reads six: two
     * input files, the output file, width, height and the operation number. With exactly three
     * arguments nothing happens; fewer than six, or a non-numeric size or operation, throws inside
     * the try and is printed.
     */
    public static void main(String args[]) {
        ImageBasicMath pf;
        try {
            if (args.length == 5) {
            }
            if (args.length == 10) {
            }
            if (args.length != 3) {

                /* Constructor: ImageBasicMath
                 * Parameters:<br>
                 * <br><b>1: .jpg naam van bestand</b><br>
                 * <b>2: .jpg naam van bestand</b><br>
                 * <b>3: .jpg naam van bestand (output)</b>.jpg<br>
                 * <b>4: breedte</b><br>
                 * <b>5: hoogte</b><br>
                 * <b>6: bewerking</b><br><br>
                 * 0: image subtraction<br>
                 * 1: image addition<br>
                 * 2: image division<br>
                 * 3: image multiplication<br>
                 * 4: image minimum compare<br>
                 * 5: image maximum compare<br>
                 * 6: image modulo<br>
                 * 7: image or<br>
                 * 8: image and<br>
                 * 9: image lighter<br>
                 */

                pf = new ImageBasicMath(args[0], args[1], args[2], (Integer.parseInt(args[3])), Integer.parseInt(args[4]), Integer.parseInt(args[5]));

            }
        } //try
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <b>Geïmplementeerde bewerkingen: alle, maar niet alles uitgewerkt</b>
     */
    ImageBasicMath(String bef1, String bef2, String outbef, int sizex, int sizey, int bewerking) {

        int bew = bewerking;
        int ssize = sizex;
        int ysize = sizey;


        // Scales the first input to sizex by sizey and writes it back as a JPEG over the same
        // file. A failure to read or scale is dropped silently, while a failed write is only
        // printed.
        try {
            Image loadedImage = resize(ImageIO.read(new File(bef1)), ssize, ysize, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bi = new BufferedImage(ssize, ysize, BufferedImage.TYPE_INT_RGB);
            Graphics g = bi.createGraphics();
            g.drawImage(loadedImage, 0, 0, this);
            try {
                writeJPEG(bi, bef1);
            } catch (Exception e) {
                System.out.println("Fout in:" + e.toString());
            }
        } catch (Exception e) {
        } //catch
        // The second input is scaled and rewritten the same way. Both files are then read again
        // and scaled once more, which at the same size copies each pixel, and the results become
        // memimg and memimg2.
        try {
            Image loadedImage = resize(ImageIO.read(new File(bef2)), ssize, ysize, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            BufferedImage bi = new BufferedImage(ssize, ysize, BufferedImage.TYPE_INT_RGB);
            Graphics g = bi.createGraphics();
            g.drawImage(loadedImage, 0, 0, this);
            try {
                writeJPEG(bi, bef2);
            } catch (Exception e) {
                System.out.println("Fout in:" + e.toString());
            }

            memimg = resize(ImageIO.read(new File(bef1)), ssize, ysize, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            memimg2 = resize(ImageIO.read(new File(bef2)), ssize, ysize, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        } //try
        catch (Exception e) {
            System.out.println("Error reading file..:" + e.toString());
        } //catch
        // memimg2 is the background, so originalPixels holds the second file and originalPixels2
        // the first; the operand order below follows from that. If a read failed, an image field
        // is still null, and init throws into main's catch.
        init(memimg2, memimg);

        System.out.println("Heren?");
        BufferedImage nbi = new BufferedImage(ssize, ysize, BufferedImage.TYPE_INT_RGB);
        Graphics gOBJ = nbi.createGraphics();
        int cnt2;
        cnt2 = 0;
        // The loops match the [width][height] grids init made from the sizex by sizey image.
        for (int z = 0; z < ssize; z++) {
            for (int zz = 0; zz < ysize; zz++) {
                Color porg = new Color(originalPixels[z][zz]);
                Color porg2 = new Color(originalPixels2[z][zz]);

                // Each channel is raised by one, into 1..256, so pr2, pg2 and pb2 are never zero
                // as divisors in operations 2 and 6.
                int pr1 = porg.getRed() + 1;
                int pg1 = porg.getGreen() + 1;
                int pb1 = porg.getBlue() + 1;

                int pr2 = porg2.getRed() + 1;
                int pg2 = porg2.getGreen() + 1;
                int pb2 = porg2.getBlue() + 1;

      /* 0: image subtraction
               * 1: image addition
               * 2: image division
               * 3: image multiplication
               * 4: image minimum compare
               * 5: image maximum compare
               * 6: image modulo
               * 7: image or
               * 8: image and
               * 9: image lighter
        */
                int red = 0;
                int green = 0;
                int blue = 0;

                // In subtraction the offsets cancel, giving the second file minus the first,
                // floored at 0: channels 100 and 30 give 70.
                if (bew == 0) {
                    red = Math.max(0, pr1 - pr2);
                    green = Math.max(0, pg1 - pg2);
                    blue = Math.max(0, pb1 - pb2);
                }
                // Addition keeps both offsets: channels 100 and 50 give 152, and the sum is capped
                // at 255.
                if (bew == 1) {
                    red = Math.min(255, pr1 + pr2);
                    green = Math.min(255, pg1 + pg2);
                    blue = Math.min(255, pb1 + pb2);
                }
                // A divisor of 128 leaves the value unchanged. Channels 63 and 127 give 64 / 1.0 =
                // 64, while a divisor channel of 0 gives 64 * 128, capped at 255.
                if (bew == 2) {
                    red = Math.min(255, (int) ((pr1 / (((double) pr2) / 128))));
                    green = Math.min(255, (int) ((pg1 / (((double) pg2) / 128))));
                    blue = Math.min(255, (int) ((pb1 / (((double) pb2) / 128))));
                }
                // With the same scale, channels 63 and 127 give 64 * 1.0 = 64, and a second
                // channel of 255 doubles it to 128.
                if (bew == 3) {
                    red = Math.min(255, (int) ((pr1 * (((double) pr2) / 128))));
                    green = Math.min(255, (int) ((pg1 * (((double) pg2) / 128))));
                    blue = Math.min(255, (int) ((pb1 * (((double) pb2) / 128))));
                }
                // Minimum and maximum subtract the offset again, giving plain channel values.
                if (bew == 4) {
                    red = Math.min(pr1, pr2) - 1;
                    green = Math.min(pg1, pg2) - 1;
                    blue = Math.min(pb1, pb2) - 1;
                }
                if (bew == 5) {
                    red = Math.max(pr1, pr2) - 1;
                    green = Math.max(pg1, pg2) - 1;
                    blue = Math.max(pb1, pb2) - 1;
                }
                // The raw channel is taken modulo the other channel plus one: 200 mod (99 + 1) is
                // 0, and every result is below 256.
                if (bew == 6) {
                    red = (pr1 - 1) % (pr2);
                    green = (pg1 - 1) % (pg2);
                    blue = (pb1 - 1) % (pb2);
                }
                // Bitwise or and and work on the raw 0..255 values, so their results stay in that
                // range.
                if (bew == 7) {
                    red = (pr1 - 1) | (pr2 - 1);
                    green = (pg1 - 1) | (pg2 - 1);
                    blue = (pb1 - 1) | (pb2 - 1);
                }
                if (bew == 8) {
                    red = (pr1 - 1) & (pr2 - 1);
                    green = (pg1 - 1) & (pg2 - 1);
                    blue = (pb1 - 1) & (pb2 - 1);
                }
                // Keeps the second file's pixel unless all three of its channels are above 250,
                // that is near white, in which case the first file's pixel shows through.
                if (bew == 9) // image lighter
                {
                    porg = new Color(originalPixels[z][zz]);
                    porg2 = new Color(originalPixels2[z][zz]);

                    int r1 = porg.getRed();
                    int g1 = porg.getGreen();
                    int b1 = porg.getBlue();

                    int r2 = porg2.getRed();
                    int gr2 = porg2.getGreen();
                    int b2 = porg2.getBlue();
                    int rro = r1;
                    int ggo = g1;
                    int bbo = b1;

                    if (r1 > 250 && r1 < 256 && g1 > 250 && g1 < 256 && b1 > 250 && b1 < 256) {
                        red = r2;
                        green = gr2;
                        blue = b2;
                    } else {
                        red = r1;
                        green = g1;
                        blue = b1;
                    } //else
                } //if
                // Every branch keeps each channel within 0..255, as the Color constructor
                // requires; an operation number outside 0..9 leaves all three channels at 0 and
                // gives black.
                copyrooster[z][zz] = (new Color(red, green, blue)).getRGB();
                cnt2++;
            }
        }
        System.out.println("Heren22?");
        // copyrooster is copied into pixels, then an image is built from pixels with scan width
        // ssize, drawn into nbi and saved to outbef.
        updateCopyGrid();
        System.out.println("Heren3322?");
        gOBJ.drawImage(createImage(new java.awt.image.MemoryImageSource(ssize, ysize, pixels, 0, ssize)), 0, 0, this);
        try {

            writeJPEG(nbi, outbef);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Fout in:" + e.toString());
        }
    } //ctr

    /**
     * Returns null, as the base class does.
     */
    public Image getCombinedImage(double percentageDifference) {

        return null;
    }

}
