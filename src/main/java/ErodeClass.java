/*
 * Erodes a packed-RGB image. In each pass it whitens every non-white pixel that has a white pixel
 * directly above, below, left or right of it, then saves the result as a JPEG. The constructor
 * copies the input and immediately runs max(rows, columns) passes, each saving a file named after
 * filename, an underscore and the pass number. The row and column counts are static, so all
 * instances share them.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

class ErodeClass {

	static int Q_, R_;
	int MAX_ERODE;
	int Count_;
	int[][] mainq;
	int[][] main;
	int[][] kernel;

	String filename = "";

	public int getSteps() {
		return Count_;
	}

	public int[][] getStep(int t) {
		int[][] res = new int[Q_][R_];
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++)
				res[i][j] = Color.blue.getRGB();
		return res;
	}

	protected void Erode(int x, int y) {
		int white = Color.white.getRGB();
		mainq[x][y] = white;
	}

	/**
	 * The clamped index of a border pixel points back at the pixel itself, which must be non-white
	 * to erode, so space outside the image never counts as white. The diagonal reads do not enter
	 * the test.
	 */
	protected boolean isErodeAble(int x, int y) {
		int value = mainq[x][y];
		int white = Color.white.getRGB();
		int A11, A21, A31, A12, A32, A13, A23, A33;
		A11 = mainq[Math.max(0, x - 1)][Math.max(0, y - 1)];
		A21 = mainq[Math.max(0, x - 1)][y];
		A31 = mainq[Math.max(0, x - 1)][Math.min(R_ - 1, y + 1)];
		A12 = mainq[x][Math.max(0, y - 1)];
		A32 = mainq[x][Math.min(R_ - 1, y + 1)];
		A13 = mainq[Math.min(Q_ - 1, x + 1)][Math.max(0, y - 1)];
		A23 = mainq[Math.min(Q_ - 1, x + 1)][y];
		A33 = mainq[Math.min(Q_ - 1, x + 1)][Math.min(R_ - 1, y + 1)];
		boolean T = (A21 == white || A12 == white || A32 == white || A23 == white);
		T = T && (value != white);
		return T;
	}

	public Image getImageFromArray(int[] pixels, int width, int height) {

		MemoryImageSource mis = new MemoryImageSource(width, height, pixels,
				0, width);
		Toolkit tk = Toolkit.getDefaultToolkit();
		return tk.createImage(mis);

	}

	/**
	 * Writes a JPEG under the name exactly as given, with no extension added; a write failure is
	 * printed and then ignored.
	 */
	private static void save(BufferedImage image, String filename) {
		File file = new File(filename);
		try {
			ImageIO.write(image, "jpg", file);
		} catch (IOException e) {
			System.out.println("Write error for " + file.getPath() + ": "
					+ e.getMessage());
		}
	}

	/**
	 * Redraws the image into an RGB image without an alpha channel, which is the form handed to
	 * the JPEG writer.
	 */
	private static BufferedImage toBufferedImage(Image image) {
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		int type = BufferedImage.TYPE_INT_RGB;
		BufferedImage dest = new BufferedImage(w, h, type);
		Graphics2D g2 = dest.createGraphics();
		g2.drawImage(image, 0, 0, null);
		g2.dispose();
		return dest;
	}

	/**
	 * Decides every pixel of the pass before any is whitened, so a pixel whitened in this pass lets
	 * its neighbours erode only in the next pass.
	 */
	protected void startClass() {

		// Pixels are packed row by row, so the saved image is R_ wide and Q_ tall.
		int[] data = new int[R_ * Q_];
		int i_ = 0;
		boolean[][] erodeAble = new boolean[Q_][R_];
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++)
				erodeAble[i][j] = isErodeAble(i, j);

		for (int i = 0; i < Q_; i++) {
			for (int j = 0; j < R_; j++) {
				if (erodeAble[i][j])
					Erode(i, j);
				data[i_] = mainq[i][j];
				i_++;
			}
		}

		// The file is saved after eroding, so filename_0 shows the image after the first pass.
		save(toBufferedImage(getImageFromArray(data, R_, Q_)), this.filename
				+ "_" + Count_);

		Count_++;
	}

	ErodeClass(int[][] data_, int q_, int r_, String filename_) {
		Q_ = q_;
		R_ = r_;
		this.filename = filename_;
		Count_ = 0;
		main = new int[Q_][R_];
		mainq = new int[Q_][R_];
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++) {
				main[i][j] = data_[i][j];
				mainq[i][j] = data_[i][j];
			}

		// The pass count equals the longer side, for example 640 for a 640 x 480 image.
		// minimizions runs every pass without calling isclosed.
		MAX_ERODE = Math.max(q_, r_);
		minimizions();
	}

	public int minimizions() {
		for (int i = 0; i < MAX_ERODE; i++)
			startClass();
		return Count_;
	}

	public boolean isclosed() {
		boolean closed = true;
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++) {
				if (Color.white.getRGB() != mainq[i][j])
					closed = false;
			}
		return closed;
	}
}
