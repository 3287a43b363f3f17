import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class image1DIntTest {

	@Test
	public void sectionLandsInTopLeftCornerOfLargerImage() {
		// a 2 x 2 source: pixel (x, y) at y*2+x goes to y*3+x of a 3 x 3 image, the rest stays 0
		image1DInt img = new image1DInt(3, 3, 2, 2, new int[] { 1, 2, 3, 4 });
		assertArrayEquals(new int[] { 1, 2, 0, 3, 4, 0, 0, 0, 0 }, img.getValues());
	}
}
