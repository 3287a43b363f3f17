/*
 * Runs DelaunayAp's main to write GIF pictures into a temporary folder and reads them back with
 * ImageIO. The first test checks the picture size, that blue site pixels and black edge pixels
 * appear, and that each black pixel sits nearly midway between its two nearest blue pixels; the
 * second checks only that a three-point picture is written at the asked size.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DelaunayApTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void mainDrawsVoronoiEdgesBetweenSites() throws Exception {
		File out = new File(dir.getRoot(), "v.gif");

		// 25 points give 25 sites
		DelaunayAp.main(new String[] { "120", "90", "25", out.getPath() });

		BufferedImage res = ImageIO.read(out);
		assertEquals(120, res.getWidth());
		assertEquals(90, res.getHeight());
		List<int[]> sites = new ArrayList<int[]>();
		List<int[]> edges = new ArrayList<int[]>();
		for (int y = 0; y < 90; y++) {
			for (int x = 0; x < 120; x++) {
				int rgb = res.getRGB(x, y);
				if (rgb == Color.blue.getRGB()) sites.add(new int[] { x, y });
				if (rgb == Color.black.getRGB()) edges.add(new int[] { x, y });
			}
		}
		assertTrue("sites drawn: " + sites.size(), sites.size() >= 18);
		assertTrue("edges drawn: " + edges.size(), edges.size() > 200);
		// a Voronoi edge pixel is (up to rounding) as far from its nearest site as from the next
		for (int[] e : edges) {
			double d1 = Double.MAX_VALUE, d2 = Double.MAX_VALUE;
			for (int[] s : sites) {
				double d = Math.hypot(e[0] - s[0], e[1] - s[1]);
				// Keeps the two smallest distances: a new minimum pushes the old one down to d2,
				// so distances 5, 3, 4 end as d1 = 3 and d2 = 4.
				if (d < d1) {
					d2 = d1;
					d1 = d;
				} else if (d < d2) d2 = d;
			}
			// Pixels are whole numbers, so an edge drawn between two sites lands only near the
			// true bisector; a gap under 4 allows for that rounding.
			assertTrue("edge pixel " + e[0] + "," + e[1] + " lies inside a cell", d2 - d1 < 4);
		}
	}

	@Test
	public void mainWritesThePictureForThreePoints() throws Exception {
		File out = new File(dir.getRoot(), "three.gif");

		DelaunayAp.main(new String[] { "120", "90", "3", out.getPath() });

		BufferedImage res = ImageIO.read(out);
		assertEquals(120, res.getWidth());
		assertEquals(90, res.getHeight());
	}
}
