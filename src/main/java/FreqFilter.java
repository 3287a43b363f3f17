/**
 * Ideal low-pass filter in the frequency domain.
 */
public class FreqFilter {

	/**
	 * Keeps the frequencies within radius of the zero-frequency term and clears the rest.
	 * Distances are counted in frequency steps, cyclically, so the negative frequencies at the
	 * far end of each row and column count as near.
	 * @param input spectrum
	 * @param centred true when the zero-frequency term sits at (width / 2, height / 2), false
	 *            when it sits at (0, 0) as FFT leaves it
	 * @param radius cut-off radius
	 * @return the filtered spectrum; input is left as it is
	 */
	public static TwoDArray filter(TwoDArray input, boolean centred, int radius) {
		int w = input.width, h = input.height;
		int cx = centred ? w / 2 : 0, cy = centred ? h / 2 : 0;
		TwoDArray out = new TwoDArray(w, h);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int du = Math.min(Math.abs(x - cx), w - Math.abs(x - cx));
				int dv = Math.min(Math.abs(y - cy), h - Math.abs(y - cy));
				if (du * du + dv * dv <= radius * radius) {
					out.real[y * w + x] = input.real[y * w + x];
					out.imag[y * w + x] = input.imag[y * w + x];
				}
			}
		return out;
	}
}
