/**
 * Two-dimensional inverse discrete Fourier transform, the counterpart of FFT.
 */
public class InverseFFT {

	/**
	 * @param input spectrum with the zero-frequency term at (0, 0), as FFT gives it
	 * @return the spatial values; the real parts hold the grid
	 */
	public TwoDArray transform(TwoDArray input) {
		return FFT.transform(input, true);
	}
}
