import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

/**
 * Blends two images, or two numbered JPEG frame sequences, into a series of JPEG files whose mix
 * is driven by counters inherited from ImageBaseCanvas. All of the work runs inside the
 * constructors, and main picks one of them by the number of arguments.
 */
public class ImageAdd extends ImageBaseCanvas {

	String strImg1;
	String strImg2;
	/**
	 * Number of output frames and the divisor used in the blend; the constructors set it from
	 * maxImage before any frame is processed.
	 */
	int nrOfImg = 0;
	/**
	 * Prefix of each output name; the name becomes prefix, a dot, a number and ".jpg", for example
	 * "avg.1005.jpg".
	 */
	String fileName = "avg";


	/**
	 * Writes the image with the first JPG writer ImageIO offers, at quality 0.95, replacing any
	 * existing file of that name.
	 */
	public static void writeJPEG(BufferedImage bi, String file)
			throws IOException
	{
		// explicit compression so the JPEG quality can be set instead of
		// relying on the ImageIO.write defaults
		Iterator iter = ImageIO.getImageWritersByFormatName("JPG");
		// If no JPG writer is registered, the method returns without writing anything and without
		// throwing.
		if (iter.hasNext())
		{
			ImageWriter writer = (ImageWriter)iter.next();
			ImageWriteParam iwp = writer.getDefaultWriteParam();
			iwp.setCompressionMode( ImageWriteParam.MODE_EXPLICIT);
			iwp.setCompressionQuality(0.95f);

			File outFile = new File(file);
			// The finally block closes the stream and disposes the writer even when write throws,
			// so a failed write still releases the file handle.
			FileImageOutputStream output = new FileImageOutputStream(outFile);
			try {
				writer.setOutput(output);
				IIOImage image = new IIOImage(bi, null, null);
				// Null metadata and null thumbnails are passed, so only the pixels and the
				// compression setting reach the file.
				writer.write(null, image, iwp);
			} finally {
				output.close();
				writer.dispose();
			}
		}
	}
	/**
	 * Ten arguments select the constructor that takes done; any other count uses the first nine,
	 * in the order img1, img2, maxImage, fileName, extension, startImage, numStart, targetWidth,
	 * targetHeight. Fewer than nine arguments, or a number that fails to parse, ends in the
	 * printed stack trace.
	 */
	public static void main(String[] args) {
		try {
			if (args.length == 10) {
				new ImageAdd(args[0], args[1], Integer
						.parseInt(args[2]), args[3], args[4], Integer
						.parseInt(args[5]), Integer
						.parseInt(args[6]), Integer
						.parseInt(args[7]), Integer
						.parseInt(args[8]), Integer
						.parseInt(args[9]));
			} else {
				new ImageAdd(args[0], args[1], Integer
						.parseInt(args[2]), args[3], args[4], Integer
						.parseInt(args[5]), Integer
						.parseInt(args[6]), Integer
						.parseInt(args[7]), Integer
						.parseInt(args[8]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * For each pixel and channel it computes ret = p2 + (p1 + p2) / nrOfImg * colcounter. For
	 * example, red 100 and red2 50 with nrOfImg 10 and colcounter 4 give 50 + 15 * 4 = 110.
	 */
	private void updateImageDigitize() {

		// Wraps the counter back to zero, so successive calls step the weight through 0 to nrOfImg
		// - 1 before it repeats.
		if (colcounter == this.nrOfImg)
			colcounter = 0;

		// Counts blends since construction; the output names use it when numStart is not -1.
		maincounter++;
		int count2 = 0;
		// Filled column by column, because i runs over width outside j, so a pixel's index is i *
		// height + j.
		int pix[] = new int[width * height];

		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				// Color(int) ignores the alpha byte, so only RGB takes part in the blend.
				Color curCol = new Color(originalPixels[i][j]);
				Color curCol2 = new Color(originalPixels2[i][j]);
				double red = (double) curCol.getRed();
				double green = (double) curCol.getGreen();
				double blue = (double) curCol.getBlue();
				double red2 = (double) curCol2.getRed();
				double green2 = (double) curCol2.getGreen();
				double blue2 = (double) curCol2.getBlue();
				double avrgRed = (red + red2) / nrOfImg;
				double avrgGreen = (green + green2) / nrOfImg;
				double avrgBlue = (blue + blue2) / nrOfImg;

				double retRed, retGreen, retBlue;
				retRed = red2 + (avrgRed * colcounter);
				retGreen = green2 + (avrgGreen * colcounter);
				retBlue = blue2 + (avrgBlue * colcounter);

				// Only an upper clamp is needed because every term is non-negative. For example,
				// 200 and 200 with nrOfImg 10 and colcounter 9 give 200 + 40 * 9 = 560, which is
				// cut to 255.
				if (retRed > 255)
					retRed = 255;
				if (retGreen > 255)
					retGreen = 255;
				if (retBlue > 255)
					retBlue = 255;
				// The int casts truncate toward zero, and the clamps keep each value within the
				// 0–255 range that the Color constructor accepts.
				copyrooster[i][j] = new Color((int) (retRed), (int) (retGreen),
						(int) (retBlue)).getRGB();

				pix[count2] = copyrooster[i][j];
				count2++;
			}
		}

		// The grid is handed on before colcounter advances, so this frame uses the current weight
		// and the next call uses the weight plus one.
		updateCopyGrid();
		colcounter++;

	}

	/**
	 * First resizes img1 and img2 to the target size and overwrites them in place. It then writes
	 * nrOfImg blended frames, each from the same two files or from numbered frame files.
	 */
	ImageAdd(String img1, String img2, int maxImage, String fileName,
			String extension, int startImage, int numStart, int targetWidth,
			int targetHeight) throws Exception {
		BufferedImage bimg = null;
		Image image = null;

		try {
			// The bicubic-resized copy is drawn into an RGB buffer and written over img1 itself. A
			// missing or unreadable file falls into the empty catch, and construction continues.
			image = resize(ImageIO.read(new File(img1)),
					targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(targetWidth,
					targetHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D bGr = bufferedImage.createGraphics();
			bGr.drawImage(image, 0, 0, this);
			try {
				writeJPEG(bufferedImage,
						img1);
			} catch (Exception ex) {
				System.out.println("Fout in:" + ex.toString());

			}
		} catch (Exception e) {
		}
		try {
			image = resize(ImageIO.read(new File(img2)),
					targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(targetWidth,
					targetHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D bGr = bufferedImage.createGraphics();
			bGr.drawImage(image, 0, 0, this);
			try {
				writeJPEG(bufferedImage,
						img2);
			} catch (Exception ex) {
				System.out.println("Fout in:" + ex.toString());
			}
		} catch (Exception e) {
		}
		this.nrOfImg = maxImage;
		this.fileName = fileName;
		// The suffix test is exact and lower case, so ".JPG" or ".jpeg" takes the numbered-frame
		// branch. A name shorter than three characters throws out of the constructor.
		if (img2.substring(img2.length() - 3, img2.length()).equals("jpg")) {

			try {
				memimg2 = ImageIO.read(new File(img2));
				memimg = ImageIO.read(new File(img1));
				memimg2 = ImageIO.read(new File(img2));
				memimg = ImageIO.read(  new File(img1));
				int w; // The width of scaled image
				int h; // The height of scaled image

				w = memimg.getWidth(null);
				h = memimg.getHeight(null);
				// img2 is then resized to img1's width and height, so both inputs to init have the
				// same dimensions.
				BufferedImage bufferedImage = new BufferedImage(w, h,
						BufferedImage.TYPE_INT_RGB);
				Graphics2D bGr = bufferedImage.createGraphics();
				bGr.drawImage(memimg2, 0, 0, this);

				memimg2 = resize(ImageIO.read(
						new File(img2)), w, h,
						RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			} catch (Exception e) {
			}
		} else {
			int count = 1;
			// extension is used as a DecimalFormat pattern; for example, "000" formats 7 as "007".
			NumberFormat formatter = new DecimalFormat(extension);
			String number = formatter.format(count + numStart);
			String number2 = formatter.format(count + startImage);
			String strImg3 = img2;
			String strImg4 = img1;
			System.out.println(strImg3);
			System.out.println(strImg4);

		}

		try {
			for (int i = 0; i < this.nrOfImg; i++) {
				if (img2.substring(img2.length() - 3, img2.length()).equals(
						"jpg")) {
					memimg2 = ImageIO.read(new File(img2));
					memimg = ImageIO.read(new File(img1));
					memimg2 = ImageIO.read(new File(img2));
					memimg = ImageIO.read(  new File(img1));
					int w; // The width of scaled image
					int h; // The height of scaled image

					w = memimg.getWidth(null);
					h = memimg.getHeight(null);
					BufferedImage bufferedImage = new BufferedImage(w, h,
							BufferedImage.TYPE_INT_RGB);
					Graphics2D bGr = bufferedImage.createGraphics();
					bGr.drawImage(memimg2, 0, 0, this);

					memimg2 = resize(ImageIO.read(
							new File(img2)), w, h,
							RenderingHints.VALUE_INTERPOLATION_BICUBIC);

				} else {
					// Frame names are the base name plus the formatted index plus ".jpg". For
					// example, extension "000", numStart 5 and i 2 give img2 + "007.jpg" and img1
					// + "007.jpg".
					NumberFormat formatter = new DecimalFormat(extension);
					String number = formatter.format(i + numStart);
					String strImg3 = img2 + number + ".jpg";
					File fileOne = new File(strImg3);
					number = formatter.format(i + numStart);
					String strImg4 = img1 + number + ".jpg";
					System.out.println("nf1: " + strImg4);
					System.out.println("nf1: " + strImg3);
					File fileTwo = new File(strImg4);
					memimg2 = ImageIO.read(fileOne);
					memimg = ImageIO.read(fileTwo);
				}

				// img2's image is passed first and img1's second; the same order is used in the
				// other constructor.
				init(memimg2, memimg);

				updateImageDigitize();

				BufferedImage bufferedImage = new BufferedImage(width, height,
						BufferedImage.TYPE_INT_RGB);
				Graphics2D bGr = bufferedImage.createGraphics();
				// The frame is rebuilt from the inherited pixels array, with scan width equal to
				// width, rather than read from copyrooster.
				bGr.drawImage(this.createImage(new MemoryImageSource(this.width,
						this.height, pixels, 0, this.width)), 0, 0, this);
				bimg = null;

				File fileOut;
				// With numStart -1 the names count down. For example, startImage 0 and maxImage 10
				// give 1010, 1009 and so on down to 1001. Otherwise the names rise by one per
				// frame with maincounter.
				if (numStart == -1)
					fileOut = new File("" + this.fileName + "."
							+ (1000 + startImage + maxImage - i) + ".jpg");
				else
					fileOut = new File("" + this.fileName + "."
							+ (maincounter + startImage) + ".jpg");
				try {
					// ImageIO.write uses the default JPEG quality, not the 0.95 that writeJPEG
					// sets.
					ImageIO.write(bufferedImage, "jpg", fileOut);
				} catch (Exception e) {
					System.out.println("Fout in:" + e.toString());
				}
			}

		} catch (Exception e) {
			// A failed read or init stops the whole loop, and frames already written stay on disk.
			System.out.println("Fout in:" + e.toString());
		}
	}

	/**
	 * Like the other constructor, but it also finds numbered sequences from the two file names and
	 * resizes every frame it finds. For each output it prefers the numbered frame, holds the blend
	 * weight fixed, and writes the resized img2 as the first frame.
	 */
	ImageAdd(String img1, String img2, int maxImage, String fileName,
			String extension, int startImage, int numStart, int targetWidth,
			int targetHeight, int done) throws Exception {
		BufferedImage bimg = null;
		Image image = null;
		Image image2 = null;

		try {
			image = resize(ImageIO.read(new File(img1)),
					targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			// image2 keeps img2 at the target size; it becomes output frame 0.
			image2 = resize(ImageIO.read(new File(img2)),
					targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(targetWidth,
					targetHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D bGr = bufferedImage.createGraphics();
			bGr.drawImage(image, 0, 0, this);
			try {
				writeJPEG(bufferedImage,
						img1);
			} catch (Exception ex) {
				System.out.println("Fout in:" + ex.toString());

			}
		} catch (Exception e) {
		}
		try {
			image = resize(ImageIO.read(new File(img2)),
					targetWidth, targetHeight,
					RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage bufferedImage = new BufferedImage(targetWidth,
					targetHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D bGr = bufferedImage.createGraphics();
			bGr.drawImage(image, 0, 0, this);

			try {
				writeJPEG(bufferedImage,
						img2);
			} catch (Exception ex) {
				System.out.println("Fout in:" + ex.toString());
			}
		} catch (Exception e) {
		}
		// endresize
		this.nrOfImg = maxImage;
		this.fileName = fileName;
		int step = -1;
		int nfimg1 = -1;
		int nfimg2 = -1;
		String pref1 = "";
		// find the numeric suffix of img1 and count the consecutive frames that exist
		for (int i = img1.length() - 4; i > -1; i--) {
			String numExt = img1.substring(i, img1.length() - 4);

			try {
				nfimg1 = Integer.parseInt(numExt);
				pref1 = img1.substring(0, i);
				step = -1;
				int a_ok = 1;
				int counter = 0;
				// Counts consecutive existing frames, capped at nrOfImg. step ends one past the
				// last frame found; it equals nfimg1 when none exist, and both stay -1 when no
				// suffix parses.
				while (a_ok == 1 && counter < this.nrOfImg) {
					File fExists1 = new File(pref1 + (nfimg1 + counter)
							+ ".jpg");
					if (fExists1.exists())
						counter++;
					else
						a_ok = 0;
				}
				step = nfimg1 + counter;
			} catch (Exception e) {
			}
		}
		System.out.println("Pref:" + pref1 + " start:" + nfimg1 + " end"
				+ step);

		nfimg2 = -1;
		int nfimg2end = -1;
		String pref2 = "";
		// same for img2
		for (int i = img2.length() - 4; i > -1; i--) {
			String numExt2 = img2.substring(i, img2.length() - 4);

			try {
				nfimg2 = Integer.parseInt(numExt2);
				pref2 = img2.substring(0, i);
				nfimg2end = -1;
				int a_ok2 = 1;
				int counter2 = 0;
				// Unlike img1, this count has no cap and stops only at the first missing file.
				while (a_ok2 == 1) {
					File fExists2 = new File(pref2 + (nfimg2 + counter2)
							+ ".jpg");
					if (fExists2.exists())
						counter2++;
					else
						a_ok2 = 0;
				}
				nfimg2end = nfimg2 + counter2;
			} catch (Exception e) {
			}
		}
		System.out.println("Pref2:" + pref2 + " start2:" + nfimg2 + " end"
				+ nfimg2end);
		// Resizing of the frame ranges is skipped only when no img1 frames were found and img2
		// ends in "jpg".
		if (nfimg1 == step
				&& img2.substring(img2.length() - 3, img2.length()).equals(
						"jpg")) {
		} else {
			int count = 1;
			for (int i = nfimg1; i < step; i++) {
				NumberFormat formatter = new DecimalFormat(extension);
				String number = formatter.format(count + numStart);
				String number2 = formatter.format(count + startImage);
				String strImg3 = img2;
				String strImg4 = img1;
				// resize gaat hier evt fout

				try {
					// Each found frame pref1 + i + ".jpg" is resized to the target size and
					// overwritten in place. A failure is printed, and the next frame is still
					// tried.
					image = resize(ImageIO.read(new File(pref1 + i
							+ ".jpg")), targetWidth, targetHeight,
							RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					System.out.println("Resizing.." + pref1 + i + ".jpg");
					BufferedImage bufferedImage = new BufferedImage(
							targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
					Graphics2D bGr = bufferedImage.createGraphics();
					bGr.drawImage(image, 0, 0, this);
					writeJPEG(bufferedImage,
							pref1 + i + ".jpg");
				} catch (Exception e) {
					System.out.println("Fout in:" + e.toString());
				}

			}
			for (int i = nfimg2; i < nfimg2end; i++) {
				NumberFormat formatter = new DecimalFormat(extension);
				String number = formatter.format(count + numStart);
				String number2 = formatter.format(count + startImage);
				String strImg3 = img2;
				String strImg4 = img1;
				// resize gaat hier evt fout

				try {
					image = resize(ImageIO.read(new File(pref2 + i
							+ ".jpg")), targetWidth, targetHeight,
							RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					System.out.println("Resizing.." + pref2 + i + ".jpg");
					BufferedImage bufferedImage = new BufferedImage(
							targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
					Graphics2D bGr = bufferedImage.createGraphics();
					bGr.drawImage(image, 0, 0, this);
					writeJPEG(bufferedImage,
							pref2 + i + ".jpg");
				} catch (Exception e) {
					System.out.println("Fout in:" + e.toString());
				}

			}
		}
		try {
			for (int i = 0; i < this.nrOfImg; i++) {
				if (img2.substring(img2.length() - 3, img2.length()).equals(
						"jpg")) {

					memimg2 = ImageIO.read(new File(img2));
					memimg = ImageIO.read(new File(img1));
					// Uses frame nfimg2 + i of each sequence if that file exists, and otherwise
					// falls back to the base file, so a short sequence repeats its base image.
					File fileOne = new File(pref2
							+ (nfimg2 + i) + ".jpg");
					if (fileOne.exists())
						memimg2 = ImageIO.read(fileOne);
					else
						memimg2 = ImageIO.read(new File(img2));
					memimg = ImageIO.read( new File(img1));
					File fileTwo = new File(pref1
							+ (nfimg1 + i) + ".jpg");
					if (fileTwo.exists() == true)
						memimg = ImageIO.read(fileTwo);
					else
						memimg = ImageIO.read(  new File(img1));

					int w; // The width of scaled image
					int h; // The height of scaled image

					w = memimg.getWidth(null);
					h = memimg.getHeight(null);
					BufferedImage bufferedImage = new BufferedImage(w, h,
							BufferedImage.TYPE_INT_RGB);
					Graphics2D bGr = bufferedImage.createGraphics();
					bGr.drawImage(memimg2, 0, 0, this);
					// The chosen img2 frame is resized to the chosen img1 frame's size before
					// init.
					memimg2 = resize(memimg2, w, h,
							RenderingHints.VALUE_INTERPOLATION_BICUBIC);

				} else {
					NumberFormat formatter = new DecimalFormat(extension);
					String number = formatter.format(i + numStart);
					String strImg3 = img2 + number + ".jpg";
					File fileOne = new File(strImg3);
					number = formatter.format(i + numStart);
					String strImg4 = img1 + number + ".jpg";
					File fileTwo = new File(strImg4);
					memimg2 = ImageIO.read(fileOne);
					memimg = ImageIO.read(fileTwo);
				}

				init(memimg2, memimg);
				// The weight is reset on every frame and never reaches nrOfImg, so it never wraps.
				// For example, nrOfImg 10 gives (int) 8.33 = 8, and each pixel becomes p2 + 0.8 *
				// (p1 + p2).
				colcounter = (int) (nrOfImg / 1.2);
				updateImageDigitize();

				BufferedImage bufferedImage = new BufferedImage(width, height,
						BufferedImage.TYPE_INT_RGB);
				Graphics2D bGr = bufferedImage.createGraphics();
				Image tmpRES = this.createImage(new MemoryImageSource(this.width,
						this.height, pixels, 0, this.width));
				// Frame 0 shows img2 as resized at the start instead of a blend.
				if (i == 0)
					bGr.drawImage(image2, 0, 0, this);
				else
					bGr.drawImage(tmpRES, 0, 0, this);
				bimg = null;

				File fileOut;
				// Same naming rule as the other constructor, with the branches in the opposite
				// order.
				if (numStart != -1)
					fileOut = new File("" + this.fileName + "."
							+ (maincounter + startImage) + ".jpg");
				else
					fileOut = new File("" + this.fileName + "."
							+ (1000 + startImage + maxImage - i) + ".jpg");
				try {
					ImageIO.write(bufferedImage, "jpg", fileOut);
				} catch (Exception e) {
					System.out.println("Fout in:" + e.toString());
				}
			}

		} catch (Exception e) {
			System.out.println("Fout in:" + e.toString());
		}
	}
}
