import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Dilator, Eroder and ErodeClass erode a shape on white, one ring of pixels per pass. */
public class ErosionTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static final int WHITE = Color.white.getRGB();
	static final int BLUE = Color.blue.getRGB();

	/** An n x n white grid with a blue square over the middle half (n/4 .. 3n/4-1). */
	static int[][] square(int n) {
		int[][] grid = new int[n][n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				grid[i][j] = i >= n / 4 && i < 3 * n / 4 && j >= n / 4 && j < 3 * n / 4 ? BLUE : WHITE;
		return grid;
	}

	@Test
	public void aBlueSquareLosesOneRingPerPass() throws Exception {
		// the 16 x 16 square at 8 .. 23 takes 8 passes
		Dilator d = new Dilator(square(32), 32, 32);
		assertEquals(8, d.getSteps());
		assertEquals(WHITE, d.getStep(1)[8][16]);
		assertEquals(BLUE, d.getStep(1)[9][16]);

		Eroder e = new Eroder(square(32), 32, 32);
		assertEquals(WHITE, e.getStep(1)[8][16]);
		assertEquals(BLUE, e.getStep(1)[9][16]);

		// ErodeClass writes <name>_<pass>, the grid's second index as x
		String name = new File(dir.getRoot(), "er").getPath();
		new ErodeClass(square(32), 32, 32, name);
		assertTrue("pass 0 keeps the inside blue", TestPictures.pixel(name + "_0", 16, 12).getRed() < 60);
		assertTrue("pass 7 has eroded it all", TestPictures.pixel(name + "_7", 16, 16).getRed() > 200);
	}

	@Test
	public void aSecondEroderHasLayersForItsOwnPasses() {
		new Eroder(square(32), 32, 32);
		// 160 / 16 = 10 passes, each writes its own layer; layer 9 is the square after 9 passes
		Eroder e = new Eroder(square(160), 160, 160);
		assertEquals(10, e.getSteps());
		assertEquals(WHITE, e.getStep(9)[48][80]);
		assertEquals(BLUE, e.getStep(9)[49][80]);
	}
}
