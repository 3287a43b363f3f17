/**
 * A complex two-dimensional array, stored row by row, as the Fourier transforms use it.
 */
public class TwoDArray {
	int width, height;

	/** Real and imaginary parts, row by row (index y * width + x). */
	double[] real, imag;

	TwoDArray(int width, int height) {
		this.width = width;
		this.height = height;
		real = new double[width * height];
		imag = new double[width * height];
	}

	/**
	 * @return the real parts, row by row
	 */
	public double[] getReal() {
		return real.clone();
	}

	/**
	 * @return the phase of each value in radians (-PI..PI), row by row
	 */
	public double[] getPhase() {
		double[] phase = new double[real.length];
		for (int i = 0; i < phase.length; i++)
			phase[i] = Math.atan2(imag[i], real[i]);
		return phase;
	}

	/**
	 * Shifts a row-by-row spectrum of this size half a width and half a height, cyclically, so
	 * that the zero-frequency term at (0, 0) lands in the centre (width / 2, height / 2).
	 * @param values
	 */
	public double[] DCToCentre(double[] values) {
		double[] centred = new double[values.length];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				centred[((y + height / 2) % height) * width + (x + width / 2) % width] = values[y * width + x];
		return centred;
	}
}
