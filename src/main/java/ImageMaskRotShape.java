/*
 * Turns two input images into a numbered series of JPEG frames in which rotating shapes mark where
 * one image's pixels are copied over the other. Both inputs are first resized to mWidth by mHeight
 * and passed with their own paths to writeJPEG. Then, when the second path ends in "jpg", both are
 * read again into memimg and memimg2 and handed to init. Each frame draws orange triangles or
 * squares on black at fixed random positions, turned by the theta field that fillShape reads. It
 * copies originalPixels into copyrooster wherever the frame pixel equals orange, then renders and
 * saves the frame. copyrooster is only written, never cleared, between frames, so copied areas
 * build up.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

public class ImageMaskRotShape extends ImageBaseCanvas {
    String strImg1, strImg2;
    int nrOfImg = 0;
    /**
     * Replaced by the constructor argument and used as the prefix of every output frame name.
     */
    String fileName = "avg";

    ImageMaskRotShape() {
    }

    /**
     * Any argument count other than 3 reaches the constructor, which reads args[0] to args[8], so
     * fewer than nine arguments throw ArrayIndexOutOfBoundsException. That exception, like any
     * other from the constructor, is printed by the catch below.
     */
    public static void main(final String[] args) {
        try {
            if (args.length == 5) {
            }
            if (args.length == 10) {
            }
            if (args.length != 3) {
                new ImageMaskRotShape(args[0], args[1], Integer
                        .parseInt(args[2]), args[3], args[4], Integer
                        .parseInt(args[5]), Integer.parseInt(args[6]), Integer
                        .parseInt(args[7]), Integer.parseInt(args[8]));
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    ImageMaskRotShape(final String filepath1, final String filepath2,
            final int nrOfImg, final String fileName,
            final String decimalFormat0, final int numberOfshapes,
            final int sLen, final int mWidth, final int mHeight) throws Exception {
        // A failure while reading or resizing the first input is caught by the empty outer catch,
        // so construction goes on to the second input.
        try {
            final File fileToRead1 = new File(filepath1);
            Image image = ImageIO.read(fileToRead1);
            image = resize(image, mWidth, mHeight,
                    RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            final BufferedImage bufImgData = new BufferedImage(mWidth, mHeight,
                    BufferedImage.TYPE_INT_RGB);
            final Graphics2D gr = bufImgData.createGraphics();
            gr.drawImage(image, 0, 0, this);
            try {
                // A failing writeJPEG is only printed here, and the rest of this block has already
                // run.
                writeJPEG(bufImgData, filepath1);
            } catch (final Exception ea) {
                System.out.println("Fout in:" + ea.toString());
            }
        } catch (final Exception es) {
        }
        // Same steps as the block above, applied to filepath2 with its own silent outer catch.
        try {
            final File fileToRead2 = new File(filepath2);
            Image image2 = ImageIO.read(fileToRead2);
            image2 = resize(image2, mWidth, mHeight,
                    RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            final BufferedImage bufImgData2 = new BufferedImage(mWidth,
                    mHeight, BufferedImage.TYPE_INT_RGB);
            final Graphics2D gr2 = bufImgData2.createGraphics();
            gr2.drawImage(image2, 0, 0, this);
            try {
                writeJPEG(bufImgData2, filepath2);
            } catch (final Exception ea2) {
                System.out.println("Fout in:" + ea2.toString());
            }
        } catch (final Exception es2) {
        }

        Image startImage = null;
        Image endImage = null;
        this.nrOfImg = nrOfImg;
        this.fileName = fileName;
        boolean isJpeg = false;
        // Only the last three characters are checked, and the test is case sensitive: "a.jpg"
        // matches, while "a.JPG" and "a.jpeg" do not. A path shorter than three characters throws
        // StringIndexOutOfBoundsException out of the constructor.
        if (filepath2.substring(filepath2.length() - 3, filepath2.length())
                .equals("jpg")) {
            isJpeg = true;
        }

        if (!isJpeg) {
            new DecimalFormat(decimalFormat0);
            System.out.println(filepath2);
            System.out.println(filepath1);
        } else {
            try {
                memimg2 = ImageIO.read(new File(filepath2));
                memimg = ImageIO.read(new File(filepath1));
                final int nWidth = memimg.getWidth(null);
                final int nHeight = memimg.getHeight(null);
                final BufferedImage bufImgData2 = new BufferedImage(nWidth,
                        nHeight, BufferedImage.TYPE_INT_RGB);
                final Graphics2D gr2 = bufImgData2.createGraphics();
                gr2.drawImage(memimg2, 0, 0, this);
                // Both files are read again and resized to the frame size, so memimg and memimg2
                // match the mWidth by mHeight loops below.
                memimg2 = ImageIO.read(new File(filepath2));
                memimg = ImageIO.read(new File(filepath1));
                memimg2 = resize(memimg2, mWidth, mHeight,
                        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                memimg = resize(memimg, mWidth, mHeight,
                        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                // startImage comes from filepath1 and endImage from filepath2. They are drawn over
                // the first two and last two frames.
                startImage = memimg;
                endImage = memimg2;

            } catch (final Exception esx) {
                throw esx;
            }
        }
        try {

            // The loops below index originalPixels, originalPixels2 and copyrooster as [x][y] over
            // mWidth by mHeight, so init must leave them at least that large. Otherwise the
            // exception is thrown from the constructor and no further frame is written.
            init(memimg2, memimg);

            final BufferedImage bufImgData3 = new BufferedImage(mWidth,
                    mHeight, BufferedImage.TYPE_INT_RGB);
            final Graphics2D gr3 = bufImgData3.createGraphics();
            // start the grid from the second set of original pixels
            int cnt2 = 0;
            // Seeds the whole grid from originalPixels2, so copying from originalPixels in later
            // frames starts from that picture.
            for (int x = 0; x < mWidth; x++) {
                for (int y = 0; y < mHeight; y++) {
                    copyrooster[x][y] = originalPixels2[x][y];
                    cnt2++;
                }
            }
            updateCopyGrid();
           
            gr3.drawImage(createImage(new MemoryImageSource(mWidth, mHeight,
                    pixels, 0, mWidth)), 0, 0, this);
           int xpt[] = null;
            int ypt[] = null;

            final int numPts = (int) (9 + (10) * Math.random());

            xpt = new int[numPts];
            ypt = new int[numPts];

            final int[] shapeIndex = new int[numPts * numPts];

            for (int x = 0; x < numPts; x++) {
                if (x == 0) {
                    xpt[x] = (0);
                    ypt[x] = (0);
                } else {
                    ypt[x] = (int) ((double) (x + 1) / (double) numPts
                            * (double) mHeight + Math.random()
                            * (2 * mHeight / numPts)) ;
                    xpt[x] = (int) ((double) (x + 1) / (double) numPts
                            * (double) mWidth + Math.random()
                            * (2 * mWidth / numPts));
                }

            }

            int pos5 = 0;
            for (int x = 0; x < numPts; x++) {
                for (int y = 0; y < numPts; y++) {
                    shapeIndex[pos5] = (int) (Math.random() * 4);
                    pos5++;
                }
            }

            final int numRays = sLen;
            final int raySize = numRays + 1;
            final int xpt8[] = new int[raySize];
            final int ypt8[] = new int[raySize];

            for (int x = 0; x <= numRays; x++) {
                xpt8[x] = (int) ((double) x * (double) mWidth / (double) numRays);
                ypt8[x] = (int) ((double) x * (double) mHeight / (double) numRays);
            }
            
            final int numShapesOffset = 75;
            final int numShapesMultiplier = 75;
            // Gives 75 to 149 shapes, because Math.random() is below 1. For example, a random
            // value of 0.4 gives 75 + 30 = 105.
            final int numShapes = (int) (numShapesOffset
                    + numShapesMultiplier * Math.random());
            int colorCount = 0;
            if (Math.random() > 0.5) {
                colorCount = 1;
                
            }

            // select about 75-150 randoms, give each random a position,
            // a strength and an angle, and display as sequence.
            boolean flipY = false;
            // Each shape's position, fade and angle offset are drawn once here and reused in every
            // frame, so between frames only theta and the pen size change.
            final int[] mRand4 = new int[numShapes];
            final int[] mRand5 = new int[numShapes];
           final double[] mRand6 = new double[numShapes];
            final double[] mRand7 = new double[numShapes];

            for (int x = 0; x < numShapes; x++) {

                mRand4[x] = (int) (mWidth * Math.random());
                if (flipY) {
                    mRand5[x] = (int) (-mHeight * Math.random());
                } else {
                    // flipY is false, so y positions fall in 0 to mHeight - 1, just like x
                    // positions fall in 0 to mWidth - 1.
                    mRand5[x] = (int) (mHeight * Math.random());
                }
                // The fade value only moves a shape when flipY is set.
                mRand6[x] = Math.random();
                // Per-shape angle offset in [0, 2π), added to theta inside fillShape.
                mRand7[x] = Math.PI * 2.0 * Math.random();

            }

            // nrOfImg sets the frame count; zero or a negative value writes no frames.
            final int nrSlices = nrOfImg;

            for (int lBin = 0; lBin < nrSlices; lBin++) {
                // theta must be set before the fillShape calls because they read it from the
                // field. It makes two full turns over the run: with 20 slices, frame 5 gives
                // 4π·5/20 = π.
                theta = Math.PI * 4.0 * ((double) lBin / (double) nrSlices);

                gr3.setColor(Color.black);
                // Clears the mask so that only this frame's shapes can match the orange test
                // below.
                gr3.fillRect(0, 0, mWidth, mHeight);

                // shape used for this frame: 1 = triangle, 2 = square
                final int shapeType = (int) (1 + 2 * Math.random());
                // The shapeType picked just above is 1 or 2, since 1 + 2·random lies in [1, 3); a
                // random of 0.7 gives 2.4, which truncates to 2, a square. The pen size 5·lBin
                // grows each frame, so frame 0 draws shapes of size zero and frame 10 reaches
                // radius 50.
                for (int x = 0; x < numShapes; x++) {
                    final int xt = mRand4[x];
                    final int yt = mRand5[x];
                    fillShape(xt, yt, Color.orange, 5 * lBin, shapeType,
                            gr3, mRand6[x], (double) lBin
                                    / (double) nrSlices, mRand7[x], flipY,
                            mHeight);

                }

                // The cast holds because a TYPE_INT_RGB image keeps its pixels in an int
                // DataBufferInt. getData returns the live array, so it shows the shapes just
                // drawn.
                final DataBuffer dataBuffer = bufImgData3.getRaster().getDataBuffer();
                final int[] prgbs = ((DataBufferInt) dataBuffer).getData();

                // now here we really torture the data, we look at the origin
                // colors from originalPixels[x][y]
                // and copy them to every pixel where a mask was written
                int[] shapedPixels = null;

                shapedPixels = new int[mWidth * mHeight];

                int pos = 0;
                int fillColor;
          
                // pos counts with y in the inner loop, so it equals x·mHeight + y. With mHeight
                // 100, the point x 2, y 5 reads prgbs[205].
                for (int x = 0; x < mWidth; x++) {
                    for (int y = 0; y < mHeight; y++) {
                        shapedPixels[pos] = originalPixels[x][y];
                        // Color.getRGB includes the alpha byte, and the test below needs an exact
                        // int match.
                        fillColor = Color.orange.getRGB();
                        if (prgbs[pos] == fillColor) {
                            {
                                copyrooster[x][y] = shapedPixels[pos];
                            }
                        }
                        pos++;
                    }
                }
               // copyrooster is complete for this frame before updateCopyGrid runs. The pixels
               // array is wrapped and drawn only after that call.
               updateCopyGrid();

                gr3.drawImage(createImage(new MemoryImageSource(mWidth,
                        mHeight, pixels, 0, mWidth)), 0, 0, this);

                // With 10 slices, frames 8 and 9 get endImage drawn over them, and frames 0 and 1
                // get startImage.
                if (lBin >= nrSlices - 2) {// extra
                    // at
                    // the
                    // end
                    gr3.drawImage(endImage, 0, 0, this);
                }
                if (lBin < 2) {// extra at the start
                    gr3.drawImage(startImage, 0, 0, this);
                }

                // Frame names are fileName, a dot, maincounter + lBin, and ".jpg". With fileName
                // "avg", maincounter 0 and lBin 3, the name is "avg.3.jpg".
                final File outp = new File("" + this.fileName + "." + (maincounter
                        + lBin) + ".jpg");
                try {

                    // A failed write is reported and skips that frame, and the loop moves on to the
                    // next one.
                    ImageIO.write(bufImgData3, "jpg", outp);

                } catch (final Exception ek) {
                    System.out.println("Fout in:" + ek.toString());
                }

            }

        } catch (final Exception er) {
            // Errors other than a frame write leave the constructor, so later frames are not
            // produced.
            throw er;
        }

    }

    @Override
  public Image getCombinedImage(final double alpha) {
        return null;
    }

    /**
     * Rotation angle shared between the frame loop, which sets it, and fillShape, which reads it.
     */
    double theta = 0;

    /**
     * Fills one shape in the current pen color on gr3. Shape 0 is a circle, 1 a triangle, 2 a
     * square and 3 a star. Any other index draws nothing, and the only effect left is that the pen
     * color is set. Polygon vertices lie at radius extraPenSize around (xt, y3): sin of the angle
     * gives the x offset and cos gives the y offset. Here nrSlices carries the frame fraction, not
     * a count.
     */
    public void fillShape(final int xt, final int yt, final Color pencolor,
            final int extraPenSize, final int shapeIndex, final Graphics gr3,
            final double fade, final double nrSlices, final double factor,
            final boolean flipY, final int mHeight) {
        // The final angle is the frame rotation plus this shape's own offset.
        final double delta = theta + factor;

        final int x3 = xt;
        final int y3;
        // Shifts y by 2·mHeight·fade·fraction. For mHeight 100, fade 0.5 and fraction 0.25, that
        // is 25 + yt.
        if (flipY) {
            y3 = (int) (2 * mHeight * fade * nrSlices + yt);
        } else {
            y3 = yt;
        }

        gr3.setColor(pencolor);

        // fillOval puts the bounding box's top-left corner at (x3, y3), so the circle is not
        // centred like the polygons.
        if (shapeIndex == 0) { // circle
            gr3.fillOval(x3, y3, extraPenSize, extraPenSize);

        }
        if (shapeIndex == 1) { // triangle
            // Vertices are spaced 2π/3 apart, and each int cast truncates toward zero. For delta 0
            // and size 10, the offsets are (8, -5), (-8, -5) and (0, 10).
            final int xlen1 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 2.0 / 3.0))));
            final int ylen1 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 2.0 / 3.0))));
            final int xlen2 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 4.0 / 3.0))));
            final int ylen2 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 4.0 / 3.0))));
            final int xlen3 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 6.0 / 3.0))));
            final int ylen3 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 6.0 / 3.0))));

            final int xp[] = new int[3];
            final int yp[] = new int[3];

            xp[0] = (x3 + xlen1);
            xp[1] = (x3 + xlen2);
            xp[2] = (x3 + xlen3);

            yp[0] = (y3 + ylen1);
            yp[1] = (y3 + ylen2);
            yp[2] = (y3 + ylen3);

            gr3.fillPolygon(xp, yp, 3);

        }
        if (shapeIndex == 2) { // square
            // Vertices are spaced π/2 apart. For delta 0 and size 10, the offsets are (10, 0), (0,
            // -10), (-10, 0) and (0, 10): a square standing on a corner.
            final int xlen4 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 1.0 / 2.0))));
            final int ylen4 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 1.0 / 2.0))));
            final int xlen5 = (int) (extraPenSize * (Math.sin(delta + Math.PI)));
            final int ylen5 = (int) (extraPenSize * (Math.cos(delta + Math.PI)));
            final int xlen6 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 3.0 / 2.0))));
            final int ylen6 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 3.0 / 2.0))));
            final int xlen7 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 4.0 / 2.0))));
            final int ylen7 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 4.0 / 2.0))));

            final int xp2[] = new int[4];
            final int yp2[] = new int[4];

            xp2[0] = (x3 + xlen4);
            xp2[1] = (x3 + xlen5);
            xp2[2] = (x3 + xlen6);
            xp2[3] = (x3 + xlen7);

            yp2[0] = (y3 + ylen4);
            yp2[1] = (y3 + ylen5);
            yp2[2] = (y3 + ylen6);
            yp2[3] = (y3 + ylen7);

            gr3.fillPolygon(xp2, yp2, 4);

        }
        if (shapeIndex == 3) { // star
            // Ten points at π/5 steps take turns between radius extraPenSize at π/5, 3π/5, π, 7π/5
            // and 9π/5, and half that radius at the even steps up to 2π.
            final double xlen8 = extraPenSize * (Math.sin(delta + (Math.PI
                    / 5.0)));
            final double ylen8 = extraPenSize * (Math.cos(delta + (Math.PI
                    / 5.0)));

            final double xlen8b = .5 * extraPenSize * (Math.sin(delta + (Math.PI
                    / 2.5)));
            final double ylen8b = .5 * extraPenSize * (Math.cos(delta + (Math.PI
                    / 2.5)));

            final int xlen9 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 3.0 / 5.0))));
            final int ylen9 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 3.0 / 5.0))));

            final int xlen9b = (int) (.5 * extraPenSize * (Math.sin(delta
                    + (Math.PI * 4.0 / 5.0))));
            final int ylen9b = (int) (.5 * extraPenSize * (Math.cos(delta
                    + (Math.PI * 4.0 / 5.0))));

            final int xlen10 = (int) (extraPenSize * (Math.sin(delta + Math.PI)));
            final int ylen10 = (int) (extraPenSize * (Math.cos(delta + Math.PI)));

            final int xlen10b = (int) (.5 * extraPenSize * (Math.sin(delta
                    + (Math.PI * 6.0 / 5.0))));
            final int ylen10b = (int) (.5 * extraPenSize * (Math.cos(delta
                    + (Math.PI * 6.0 / 5.0))));

            final int xlen11 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 7.0 / 5.0))));
            final int ylen11 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 7.0 / 5.0))));

            final int xlen11b = (int) (.5 * extraPenSize * (Math.sin(delta
                    + (Math.PI * 8.0 / 5.0))));
            final int ylen11b = (int) (.5 * extraPenSize * (Math.cos(delta
                    + (Math.PI * 8.0 / 5.0))));

            final int xlen12 = (int) (extraPenSize * (Math.sin(delta + (Math.PI
                    * 9.0 / 5.0))));
            final int ylen12 = (int) (extraPenSize * (Math.cos(delta + (Math.PI
                    * 9.0 / 5.0))));

            final int xlen12b = (int) (.5 * extraPenSize * (Math.sin(delta
                    + (Math.PI * 2.0))));
            final int ylen12b = (int) (.5 * extraPenSize * (Math.cos(delta
                    + (Math.PI * 2.0))));
            // points of the star, alternating outer and inner
            final double xp3[] = new double[10];
            final double yp3[] = new double[10];

            xp3[0] = (x3 + xlen8);
            xp3[1] = (x3 + xlen8b);

            xp3[2] = (x3 + xlen9);
            xp3[3] = (x3 + xlen9b);

            xp3[4] = (x3 + xlen10);
            xp3[5] = (x3 + xlen10b);

            xp3[6] = (x3 + xlen11);
            xp3[7] = (x3 + xlen11b);

            xp3[8] = (x3 + xlen12);
            xp3[9] = (x3 + xlen12b);

            yp3[0] = (y3 + ylen8);
            yp3[1] = (y3 + ylen8b);

            yp3[2] = (y3 + ylen9);
            yp3[3] = (y3 + ylen9b);

            yp3[4] = (y3 + ylen10);
            yp3[5] = (y3 + ylen10b);

            yp3[6] = (y3 + ylen11);
            yp3[7] = (y3 + ylen11b);

            yp3[8] = (y3 + ylen12);
            yp3[9] = (y3 + ylen12b);

            final GeneralPath star = new GeneralPath();
          star.moveTo(xp3[0], yp3[0]);
                   
            for (int k = 1; k < 10; k++)star.lineTo(xp3[k], yp3[k]);
            // The Graphics2D copy is needed to fill a GeneralPath. It is made after setColor, so
            // it inherits the pen color.
            final Graphics2D g200 = (Graphics2D) gr3.create();
            star.closePath();
            g200.fill(star);

        }

    }

}
