/*
 * Mirrors one image and saves the result as a JPEG at quality 0.95. Mode 0 flips left to right, 1
 * flips top to bottom and 2 does both. After init, originalPixels is read as [y][x]. Each value
 * goes into a flat row-major array in mirrored order and also into copyrooster at the mirrored
 * index. The array is then rendered onto a TYPE_INT_RGB image for writeJPEG. Any other mode leaves
 * the array at zero, giving a black picture.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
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

public class ImageMirror extends ImageBaseCanvas{
	String strImg1, strImg2;
	int nrOfImg = 0;
	String fileName = "avg";

	ImageMirror() {
	}

	/**
	 * Needs at least three arguments: the input path, the output path and the integer mode.
	 */
	public static void main(final String[] args) {
		final ImageMirror paint = new ImageMirror(args[0], args[1], Integer
				.parseInt(args[2]));
	}

	ImageMirror(final String filepath1, final String filepath2, final int mode){

		Image ximage = null;
		try {
			final File fileToRead1 = new File(filepath1);
			ximage = ImageIO.read(fileToRead1);
			this.init(ximage);
		} catch (final Exception es) {
			es.printStackTrace();
		}

		// memimg is expected to be set by init, and the width and height here size both the flat
		// array and the output image.
		final int swidth = memimg.getWidth(null);
		final int sheight = memimg.getHeight(null);

		final int[] mirroredPixels = new int[swidth * sheight];

		// For each row, x runs from right to left while i runs forward. With width 4, the first
		// row's mirroredPixels[0..3] take originalPixels[0][3], [0][2], [0][1] and [0][0].
		if (mode == 0) {
			int i = 0;

			for (int y = 0; y < sheight; y++) {
				for (int x = (swidth - 1); x >= 0; x--) {
					final Color pc = new Color(originalPixels[y][x]);
					copyrooster[y][(swidth - x) - 1] = pc.getRGB();

					mirroredPixels[i] = pc.getRGB();
					i++;
				}
			}
		}
		if (mode == 1) {
			int i = 0;

			// Rows are taken from bottom to top while each row keeps its order, so output row 0 is
			// source row sheight - 1.
			for (int y = sheight - 1; y >= 0; y--) {
				for (int x = 0; x < swidth; x++) {

					final Color pc = new Color(originalPixels[y][x]);
					copyrooster[(sheight - y) - 1][x] = pc.getRGB();
					mirroredPixels[i] = pc.getRGB();
					i++;
				}
			}
		}
		if (mode == 2) {
			int i = 0;

			// Both loops run backwards, which turns the image by 180 degrees: the first output
			// pixel is originalPixels[sheight-1][swidth-1].
			for (int y = sheight - 1; y >= 0; y--) {
				for (int x = (swidth - 1); x >= 0; x--) {
					final Color pc = new Color(originalPixels[y][x]);
					copyrooster[(sheight - y) - 1][(swidth - x) - 1] = pc
							.getRGB();
					mirroredPixels[i] = pc.getRGB();
					i++;
				}
			}
		}
		final Image simage = createImage(new MemoryImageSource(swidth, sheight,
				mirroredPixels, 0, swidth));

		final BufferedImage bufImgData = new BufferedImage(swidth, sheight,
				BufferedImage.TYPE_INT_RGB);
		final Graphics2D gr = bufImgData.createGraphics();
		gr.drawImage(simage, 0, 0, this);

		try {
			final File outp = new File(filepath2);
			ImageMirror.writeJPEG(bufImgData, filepath2);

		} catch (final Exception er) {
			// Any failure while writing is wrapped with the output path and leaves the
			// constructor.
			throw new IllegalStateException("Could not write " + filepath2, er);
		}
	}

	/**
	 * Uses the first writer registered for "JPG". If there is none, the method returns without
	 * writing and without an error. Explicit compression mode is required before
	 * setCompressionQuality takes effect.
	 */
	public static void writeJPEG(final BufferedImage bufferedImage,
			final String outputJpegPath) throws IOException {
		final Iterator <ImageWriter>writers = ImageIO.getImageWritersByFormatName("JPG");
	
		if (writers.hasNext()) {
			final ImageWriter writer = writers.next();

			final ImageWriteParam imageWriteParam = writer
					.getDefaultWriteParam();
			imageWriteParam
					.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			imageWriteParam.setCompressionQuality(0.95f); // from 0 to 1 with 1
															// = full quality

			final File outputFile = new File(outputJpegPath);
			final FileImageOutputStream outputStream = new FileImageOutputStream(
					outputFile);
			try {
				writer.setOutput(outputStream);

				final IIOImage image = new IIOImage(bufferedImage, null, null);
				writer.write(null, image, imageWriteParam);
			} finally {
				// The finally block disposes the writer and closes the stream even when write
				// throws, so the output file is not left open.
				writer.dispose();
				outputStream.close();
			}
		}
	}
	@Override
  public Image getCombinedImage(final double alpha) {
		return null;
	}

}
