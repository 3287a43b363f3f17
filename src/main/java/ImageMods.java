/**
 * Turns transform values into grey pixels.
 */
public class ImageMods {

	/**
	 * Lifts the values so that none is negative: when the smallest is below 0, it is subtracted
	 * from all; otherwise the values stay as they are.
	 * @param values
	 * @return a new array
	 */
	public static double[] allPositive(double[] values) {
		double min = 0;
		for (double v : values)
			min = Math.min(min, v);
		double[] out = new double[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = values[i] - min;
		return out;
	}

	/**
	 * Scales non-negative values so that the largest becomes 255 and packs each as an opaque grey
	 * RGB pixel, so its red, green and blue all carry the value. All zeros stay black.
	 * @param values
	 */
	public static int[] toPixels(double[] values) {
		double max = 0;
		for (double v : values)
			max = Math.max(max, v);
		int[] pixels = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			int g = max > 0 ? (int) Math.round(values[i] * 255 / max) : 0;
			pixels[i] = 0xff000000 | g << 16 | g << 8 | g;
		}
		return pixels;
	}
}
