/**
 * Gaussian smoothing carried out in the frequency domain.
 */
public class Gaussian {

	/**
	 * Multiplies the spectrum by the transform of a spatial Gaussian with standard deviation
	 * radius (in pixels): exp(-2 PI^2 radius^2 ((u / width)^2 + (v / height)^2)), where u and v
	 * are the cyclic distances from the zero-frequency term. A radius of 0 changes nothing.
	 * @param input spectrum
	 * @param dcX column of the zero-frequency term (0 as FFT leaves it)
	 * @param dcY row of the zero-frequency term (0 as FFT leaves it)
	 * @param radius standard deviation of the Gaussian in pixels
	 * @return the smoothed spectrum; input is left as it is
	 */
	public TwoDArray smooth(TwoDArray input, int dcX, int dcY, double radius) {
		int w = input.width, h = input.height;
		TwoDArray out = new TwoDArray(w, h);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				double u = Math.min(Math.abs(x - dcX), w - Math.abs(x - dcX)) / (double) w;
				double v = Math.min(Math.abs(y - dcY), h - Math.abs(y - dcY)) / (double) h;
				double g = Math.exp(-2 * Math.PI * Math.PI * radius * radius * (u * u + v * v));
				out.real[y * w + x] = input.real[y * w + x] * g;
				out.imag[y * w + x] = input.imag[y * w + x] * g;
			}
		return out;
	}
}
