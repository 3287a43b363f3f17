/**
 * Two-dimensional forward discrete Fourier transform of a grid of values, for any width and
 * height. The zero-frequency term stays at (0, 0); the forward transform is not scaled.
 */
public class FFT {
	/** The spectrum, width by height */
	TwoDArray output;

	/**
	 * @param values grid values, row by row
	 * @param width
	 * @param height
	 */
	FFT(int[] values, int width, int height) {
		TwoDArray in = new TwoDArray(width, height);
		for (int i = 0; i < width * height; i++)
			in.real[i] = values[i];
		output = transform(in, false);
	}

	/**
	 * Transforms every row and then every column.
	 * @param in
	 * @param inverse when true, the inverse transform, scaled by 1 / (width * height)
	 */
	static TwoDArray transform(TwoDArray in, boolean inverse) {
		int w = in.width, h = in.height;
		TwoDArray out = new TwoDArray(w, h);
		double[] re = new double[w], im = new double[w];
		for (int y = 0; y < h; y++) {
			System.arraycopy(in.real, y * w, re, 0, w);
			System.arraycopy(in.imag, y * w, im, 0, w);
			transform(re, im, inverse);
			System.arraycopy(re, 0, out.real, y * w, w);
			System.arraycopy(im, 0, out.imag, y * w, w);
		}
		re = new double[h];
		im = new double[h];
		double scale = inverse ? 1.0 / (w * h) : 1.0;
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				re[y] = out.real[y * w + x];
				im[y] = out.imag[y * w + x];
			}
			transform(re, im, inverse);
			for (int y = 0; y < h; y++) {
				out.real[y * w + x] = re[y] * scale;
				out.imag[y * w + x] = im[y] * scale;
			}
		}
		return out;
	}

	/**
	 * One-dimensional transform in place, unscaled: radix 2 while the length is even, a direct
	 * sum for an odd length.
	 */
	static void transform(double[] re, double[] im, boolean inverse) {
		int n = re.length;
		double sign = inverse ? 1 : -1;
		if (n < 2)
			return;
		if (n % 2 == 0) {
			int half = n / 2;
			double[] er = new double[half], ei = new double[half], or = new double[half], oi = new double[half];
			for (int k = 0; k < half; k++) {
				er[k] = re[2 * k];
				ei[k] = im[2 * k];
				or[k] = re[2 * k + 1];
				oi[k] = im[2 * k + 1];
			}
			transform(er, ei, inverse);
			transform(or, oi, inverse);
			for (int k = 0; k < half; k++) {
				double a = sign * 2 * Math.PI * k / n;
				double c = Math.cos(a), s = Math.sin(a);
				double tr = c * or[k] - s * oi[k];
				double ti = c * oi[k] + s * or[k];
				re[k] = er[k] + tr;
				im[k] = ei[k] + ti;
				re[k + half] = er[k] - tr;
				im[k + half] = ei[k] - ti;
			}
			return;
		}
		double[] cos = new double[n], sin = new double[n];
		for (int k = 0; k < n; k++) {
			cos[k] = Math.cos(sign * 2 * Math.PI * k / n);
			sin[k] = Math.sin(sign * 2 * Math.PI * k / n);
		}
		double[] outr = new double[n], outi = new double[n];
		for (int k = 0; k < n; k++) {
			for (int j = 0; j < n; j++) {
				int t = (int) ((long) k * j % n);
				outr[k] += re[j] * cos[t] - im[j] * sin[t];
				outi[k] += re[j] * sin[t] + im[j] * cos[t];
			}
		}
		System.arraycopy(outr, 0, re, 0, n);
		System.arraycopy(outi, 0, im, 0, n);
	}
}
