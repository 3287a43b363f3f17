/*
 * Builds a clock-wipe sequence of JPEG frames from two images. The constructor resizes both images
 * to the target size and loads them through the inherited init. It keeps the grid copyrooster,
 * which updateCopyGrid renders into pixels. Each step fills an orange wedge swept from the centre
 * on the frame canvas, switches the positions it covers to originalPixels, redraws the grid over
 * the canvas and writes a numbered frame. doStep is a separate straight-edge fill.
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

/**
 * Relies on members inherited from ImageBaseCanvas: memimg, memimg2, copyrooster, originalPixels,
 * originalPixels2, pixels, maincounter, init, resize, writeJPEG and updateCopyGrid.
 */
public class ImageClockRotate extends ImageBaseCanvas {

    String strImg1;
    String strImg2;
    int nrOfImg = 0;
    String fileName = "avg";

    ImageClockRotate() {
    }

    /**
     * Any failure here, including too few arguments, is printed rather than rethrown.
     */
    public static void main(String[]p) {
        try {

            if (p.length == 5) {
            }
            if (p.length == 10) {
            }
            // Any count other than three reaches p[8], so fewer than nine arguments throw
            // ArrayIndexOutOfBoundsException into the catch below.
            if (p.length != 3) {
                new ImageClockRotate(p[0], p[1], Integer.parseInt(p[2]), p[3], p[4], Integer.parseInt(p[5]), Integer.parseInt(p[6]), Integer.parseInt(p[7]), Integer.parseInt(p[8]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fraction sx/sy of the rectangle m1..m2 by l1..l2 with orange lines, and vu picks
     * where the fill starts: 0 fills rows down from l1, 1 rows up from l2, 2 columns right from
     * m1, 3 columns left from m2. For l1 0, l2 100, sx 1, sy 4 and vu 0, rows 0 to 25 are drawn.
     */
    public void doStep(int m1, int m2, int l1, int l2, int vu, double sx, double sy, Graphics g) {
        System.out.println(vu + "nx...");
        if (vu == 0) {
            for (int x = l1; x <= (int) ((l1 + sx / sy * (l2 - l1))); x++) {
                g.setColor(Color.orange);
                g.drawLine(m1, x, m2, x);

            }
        }
        if (vu == 1) {
            for (int x = l2; x > l2 - sx / sy * (l2 - l1); x--) {
                g.setColor(Color.orange);
                g.drawLine(m1, x, m2, x);

            }
        }
        if (vu == 2) {
            for (int y = m1; y <= (int) (m1 + sx / sy * (m2 - m1)); y++) {
                g.setColor(Color.orange);
                g.drawLine(y, l1, y, l2);
            }
        }
        if (vu == 3) {
            for (int y = m2; y > m2 - sx / sy * (m2 - m1); y--) {
                g.setColor(Color.orange);
                g.drawLine(y, l1, y, l2);
            }
        }

    }

    /**
     * strImg2 must end in "jpg" for the images to be loaded in this constructor.
     */
    ImageClockRotate(String strImg1, String strImg2, int nrOfImg, String fileName, String strPatroon, int ofsetZin, int ofsetImg, int newWidth, int newHeight) throws Exception {
        Image imTemp;

        try {

            // The empty catch swallows any read or resize failure, so a missing file does not stop
            // the constructor.
            imTemp = resize(ImageIO.read(new File(strImg1)), newWidth, newHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);


            BufferedImage bi = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
            Graphics g = bi.createGraphics();
            g.drawImage(imTemp, 0, 0, this);
            try {
                // The resized copy goes to writeJPEG with the source path, and a write error is
                // only printed.
                writeJPEG(bi, strImg1);
            } catch (Exception e) {
                System.out.println("Fout in:" + e.toString());
            }

        } catch (Exception e) {
        }

        try {

            imTemp = resize(ImageIO.read(new File(strImg2)), newWidth, newHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);


            BufferedImage bi = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
            Graphics g = bi.createGraphics();
            g.drawImage(imTemp, 0, 0, this);
            try {
                writeJPEG(bi, strImg2);
            } catch (Exception e) {
                System.out.println("Fout in:" + e.toString());
            }



        } catch (Exception e) {
        }



        Image adobeImage = null;
        Image adobeImage2 = null;

        this.nrOfImg = nrOfImg;
        this.fileName = fileName;


        int niv = 0;
        // Only the last three characters are checked, so "JPG" or ".jpeg" take this branch. A path
        // shorter than three characters throws StringIndexOutOfBoundsException out of the
        // constructor.
        if (!(strImg2.substring(strImg2.length() - 3, strImg2.length()).equals("jpg"))) {
            int z = 1;
            String temp;

            NumberFormat formatter = new DecimalFormat(strPatroon);
            temp = formatter.format(z + ofsetImg);
            temp = formatter.format(z + ofsetZin);

            temp = strImg2;
            System.out.println(temp);
            temp = strImg1;
            System.out.println(temp);

            // This branch leaves memimg and memimg2 as they were, so init below gets whatever they
            // held, and adobeImage stays null.
            niv = 1;
        } else {
            try {

                memimg2 = ImageIO.read(new File(strImg2));
                memimg = ImageIO.read(new File(strImg1));

                int w = memimg.getWidth(null);
                int h = memimg.getHeight(null);

                BufferedImage originalBImg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics gg = originalBImg.createGraphics();
                gg.drawImage(memimg2, 0, 0, this);

                // The grids and the overlays share the frame size, and the resized images are kept
                // for the opening and closing frames.
                memimg2 = resize(ImageIO.read(new File(strImg2)), newWidth, newHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                memimg = resize(ImageIO.read(new File(strImg1)), newWidth, newHeight, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                adobeImage = memimg;
                adobeImage2 = memimg2;
            } catch (Exception e) {
            }
        }
        try {
            init(memimg2, memimg);

            BufferedImage image_simple3 = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
            Graphics g = image_simple3.createGraphics();
            int i = 0;
            // copyrooster starts as originalPixels2, indexed [column][row], and both arrays must
            // be at least newWidth by newHeight.
            for (int m = 0; m < newWidth; m++) {
                for (int l = 0; l < newHeight; l++) {
                    copyrooster[m][l] = originalPixels2[m][l];
                    i++;
                }
            }

            updateCopyGrid();
            // image_simple3 gets the rendered start state and also serves as the mask the wedge is
            // painted on.
            Image texture = createImage(new MemoryImageSource(newWidth, newHeight, pixels, 0, newWidth));
            g.drawImage(texture, 0, 0, this);

            int tegels = (int) (9 + Math.random() * 10);

            int tegelsx = tegels;
            int tegelsy = tegels;

            int col2[] = new int[tegelsx];
            int row2[] = new int[tegelsy];

            int col[][] = new int[tegelsx][tegelsy];

            int b = 0;
            for (int mm = 0; mm < tegelsx; mm++) {
                if (mm == 0) {
                    col2[mm] = 0;
                    row2[mm] = 0;
                } else {
                    row2[mm] = (int) (((double) (mm + 1) / tegelsx) * newHeight + Math.random() * (2 * newHeight / tegelsy));
                    col2[mm] = (int) (((double) (mm + 1) / tegelsx) * newWidth + Math.random() * (2 * newWidth / tegelsx));
                }
            }
            b = 0;
            for (int nn = 0; nn < tegelsx; nn++) {
                for (int mm = 0; mm < tegelsy; mm++) {
                    col[nn][mm] = (int) (Math.random() * 4);
                    b++;
                }
            }

            // Index 0 holds the centre and index k the circle point of step k, and the arrays are
            // kept across steps so the wedge grows.
            int sizeX[] = new int[nrOfImg + 1];
            int sizeY[] = new int[nrOfImg + 1];

            // Runs nrOfImg+1 steps, so the last angle is a full turn back to the top.
            for (int nx = 0; nx <= nrOfImg; nx++) {
                int i2 = 0;

                for (int m = 0; m < newWidth; m++) {
                    for (int l = 0; l < newHeight; l++) {
                        i2++;
                    }
                }
                Image temp = createImage(new MemoryImageSource(newWidth, newHeight, pixels, 0, newWidth));

                int m1 = 0;
                int l1 = 0;

                // The radius is 1.5 times the width and height, so vertices lie outside the frame
                // and the wedge reaches the borders. For 400 by 300 and nrOfImg 8, nx 1 gives
                // angle -π/4, m1 = 200 + 600·0.707 ≈ 624 and l1 = 150 − 450·0.707 ≈ -168.
                int xcen = newWidth / 2;
                int ycen = newHeight / 2;

                // point on a circle around the centre, sweeping clockwise from twelve o'clock
                m1 = (int) (xcen + 1.5 * newWidth * Math.cos((nx) * Math.PI * 2 / (nrOfImg) - Math.PI / 2));
                l1 = (int) (ycen + 1.5 * newHeight * Math.sin((nx) * Math.PI * 2 / (nrOfImg) - Math.PI / 2));
                // At nx 0 the top point overwrites index 0, and nx 1 restores the centre before
                // any area is filled.
                sizeX[0] = xcen;
                sizeX[nx] = m1;
                sizeY[0] = ycen;
                sizeY[nx] = l1;

                g.setColor(Color.orange);

                // Only the first nx vertices are used, the centre and the points of steps 1 to
                // nx-1. The current point therefore joins one step later, and an area first
                // appears at nx 3.
                g.fillPolygon(sizeX, sizeY, nx);

                int count = 0;
                // This is the canvas's live backing array, so it reflects the wedge just filled.
                int dummypixels[] = ((DataBufferInt) image_simple3.getRaster().getDataBuffer()).getData();
                int temppixels[] = new int[newWidth * newHeight];
                count = 0;
                // count advances with l innermost, giving m·newHeight + l, and temppixels and
                // dummypixels are both read at that index.
                for (int m = 0; m < newWidth; m++) {
                    for (int l = 0; l < newHeight; l++) {
                        temppixels[count] = originalPixels[m][l];
                        int tempxx = Color.orange.getRGB();
                        // pixels covered by the orange sweep take the new image
                        if (dummypixels[count] == tempxx) {
                            // copyrooster is never reset, so covered positions stay switched in
                            // later steps.
                            copyrooster[m][l] = temppixels[count];
                        }
                        count++;
                    }
                }
                updateCopyGrid();
                temp = createImage(new MemoryImageSource(newWidth, newHeight, pixels, 0, newWidth));


                // The re-rendered grid covers the orange wedge.
                g.drawImage(temp, 0, 0, this);

                // The last three steps show adobeImage2 whole and the first two show adobeImage.
                // When nrOfImg is 3, nx 1 meets both conditions and adobeImage, drawn last, wins.
                if (nx >= nrOfImg - 2) {
                    g.drawImage(adobeImage2, 0, 0, this);
                }

                if (nx < 2) {
                    g.drawImage(adobeImage, 0, 0, this);
                }

                File f;


                // With prefix "avg", maincounter 10 and nx 2, the frame is avg.12.jpg.
                f = new File("" + this.fileName + "." + (maincounter + nx) + ".jpg");
                try {
                    // A write failure is printed and the loop continues.
                    ImageIO.write(image_simple3, "jpg", f);
                } catch (Exception e) {
                    System.out.println("Fout in:" + e.toString());
                }
            }

        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Always returns null, and vaction is not read.
     */
    public Image getCombinedImage(double vaction) {
        return null;
    }
}
