/*
 * Checks the Fourier classes end to end on small odd and even sizes: the forward transform of
 * stripes, the inverse round trip, low-pass filtering, Gaussian smoothing of an impulse, phase
 * centring and the mapping of values to grey pixels.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The Fourier classes that ImageFrequency and ImageGaussian rest on, on sizes that are not
 * powers of two.
 */
public class FourierTest {

	/**
	 * Fills values row by row at index y * w + x, the layout FFT and TwoDArray use.
	 */
	static int[] grid(int w, int h, java.util.function.IntBinaryOperator f) {
		int[] v = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				v[y * w + x] = f.applyAsInt(x, y);
		return v;
	}

	@Test
	public void forwardFindsTheStripeFrequencyAndInverseGivesTheInputBack() {
		int w = 10, h = 6;
		// vertical stripes with two periods across the width, on a constant 100
		int[] v = grid(w, h, (x, y) -> (int) Math.round(1000 + 4000 * Math.cos(2 * Math.PI * 2 * x / w)));
		FFT t = new FFT(v, w, h);
		double[] re = t.output.getReal();
		double sum = 0;
		for (int a : v)
			sum += a;
		// The forward transform is unscaled, so the zero-frequency term is the plain sum of the
		// inputs.
		assertEquals(sum, re[0], 1e-6);
		for (int i = 1; i < w * h; i++) {
			double mag = Math.hypot(re[i], t.output.imag[i]);
			if (i == 2 || i == w - 2)
				assertEquals("stripe term " + i, 4000 * w * h / 2, mag, 30);
			else
				assertEquals("term " + i, 0, mag, 30);
		}

		int[] r = grid(7, 5, (x, y) -> (x * 37 + y * 91 + x * y * 13) % 256);
		// Both sizes are odd, so only the direct-sum path runs; recovering the input to 1e-9
		// confirms the inverse scale of 1 / 35.
		double[] back = new InverseFFT().transform(new FFT(r, 7, 5).output).getReal();
		for (int i = 0; i < r.length; i++)
			assertEquals(r[i], back[i], 1e-9);
	}

	@Test
	public void lowPassRemovesFineStripesAndKeepsTheMeanAndCoarseStripes() {
		int w = 12, h = 5;
		// fine stripes alternate each column; the coarse ones have one period across the width
		int[] v = grid(w, h, (x, y) -> 0);
		double[] coarse = new double[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				coarse[y * w + x] = 100 + 50 * Math.cos(2 * Math.PI * x / w);
				// The alternating part sits at u = 6, cyclic distance 6 > radius 2, so it is
				// cleared, while the mean (u = 0) and coarse term (u = 1) pass; scaling by 1000
				// keeps rounding to whole numbers under the tolerance of 1.
				v[y * w + x] = (int) Math.round(coarse[y * w + x] * 1000) + (x % 2 == 0 ? 30000 : -30000);
			}
		TwoDArray f = FreqFilter.filter(new FFT(v, w, h).output, false, 2);
		double[] back = new InverseFFT().transform(f).getReal();
		for (int i = 0; i < v.length; i++)
			assertEquals(coarse[i] * 1000, back[i], 1);
	}

	@Test
	public void gaussianSpreadsAnImpulseWithTheRadiusAsDeviationAndKeepsItsSum() {
		int w = 30, h = 25;
		// The Gaussian factor at the zero-frequency term is 1, so the sum stays 1000; the spread
		// should be radius^2 * 1000 = 2250 in each direction.
		int[] v = grid(w, h, (x, y) -> x == 0 && y == 0 ? 1000 : 0);
		double radius = 1.5;
		double[] s = new InverseFFT().transform(new Gaussian().smooth(new FFT(v, w, h).output, 0, 0, radius)).getReal();
		double sum = 0, mx = 0, my = 0, vx = 0, vy = 0;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				// cyclic offsets from the impulse
				int dx = x <= w / 2 ? x : x - w, dy = y <= h / 2 ? y : y - h;
				double a = s[y * w + x];
				sum += a;
				mx += dx * a;
				my += dy * a;
				vx += dx * dx * a;
				vy += dy * dy * a;
			}
		assertEquals(1000, sum, 1e-6);
		assertEquals(0, mx, 0.05);
		assertEquals(0, my, 0.05);
		assertEquals(radius * radius * 1000, vx, 1);
		assertEquals(radius * radius * 1000, vy, 1);
	}

	@Test
	public void phaseOfAShiftedImpulseIsCentredAndMappedToGreyPixels() {
		int w = 7, h = 4;
		// an impulse at (1, 1): phase -2 PI (u / w + v / h), zero at the DC term
		FFT t = new FFT(grid(w, h, (x, y) -> x == 1 && y == 1 ? 1 : 0), w, h);
		double[] p = t.output.DCToCentre(t.output.getPhase());
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				// DCToCentre moves the zero-frequency term to (3, 2); IEEEremainder compares the
				// phases modulo 2 PI.
				double expected = -2 * Math.PI * ((x - w / 2) / (double) w + (y - h / 2) / (double) h);
				assertEquals(0, Math.IEEEremainder(p[y * w + x] - expected, 2 * Math.PI), 1e-9);
			}
		int[] px = ImageMods.toPixels(ImageMods.allPositive(new double[] { -2, 0, 2, 1 }));
		// Lifted values 0, 2, 4, 3 scale by 255 / 4: 2 gives round(127.5) = 128 = 0x80 and 3 gives
		// round(191.25) = 191 = 0xbf.
		assertArrayEquals(new int[] { 0xff000000, 0xff808080, 0xffffffff, 0xffbfbfbf }, px);
		px = ImageMods.toPixels(ImageMods.allPositive(new double[] { 0, 100, 255 }));
		// Nothing is negative and the largest is 255, so every value maps to itself, 100 becoming
		// 0x64.
		assertArrayEquals(new int[] { 0xff000000, 0xff646464, 0xffffffff }, px);
	}
}
