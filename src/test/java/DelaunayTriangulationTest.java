/*
 * Tests DelaunayTriangulation by placing sites inside one large initial triangle and checking the
 * result with exact integer geometry: the triangle count, non-degenerate triangles, empty
 * circumcircles, full coverage of the initial area and symmetric neighbours. Sites outside the
 * triangle must be refused. The helpers recompute orientation and the in-circle sign with long
 * arithmetic, apart from the class's own BigDecimal predicates, so these checks hold only for
 * integer coordinates.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class DelaunayTriangulationTest {

	/**
	 * Doubled area is 20000 * 20000 = 4 * 10^8, far beyond every test site, and still exact in a
	 * long.
	 */
	private static final Simplex INITIAL = new Simplex(new Pnt[] {
			new Pnt(-10000, -10000), new Pnt(10000, -10000), new Pnt(0, 10000) });

	private static DelaunayTriangulation place(List<Pnt> sites) {
		DelaunayTriangulation dt = new DelaunayTriangulation(INITIAL);
		for (Pnt p : sites) dt.delaunayPlace(p);
		return dt;
	}

	private static List<Simplex> triangles(DelaunayTriangulation dt) {
		List<Simplex> all = new ArrayList<Simplex>();
		for (Iterator<Simplex> i = dt.iterator(); i.hasNext(); ) all.add(i.next());
		return all;
	}

	/** twice the signed area, exact for integer coordinates */
	private static long cross(Pnt a, Pnt b, Pnt c) {
		return (long) (b.coord(0) - a.coord(0)) * (long) (c.coord(1) - a.coord(1))
				- (long) (b.coord(1) - a.coord(1)) * (long) (c.coord(0) - a.coord(0));
	}

	/** true when d lies strictly inside the circle through a, b, c (exact, integer coordinates) */
	private static boolean strictlyInside(Pnt a, Pnt b, Pnt c, Pnt d) {
		Pnt[] r = { a.subtract(d), b.subtract(d), c.subtract(d) };
		long det = 0;
		for (int i = 0; i < 3; i++) {
			Pnt p = r[i], q = r[(i + 1) % 3], s = r[(i + 2) % 3];
			// The squared length of an integer offset is an exact double here, so casting it to
			// long loses nothing.
			long lift = (long) (p.coord(0) * p.coord(0) + p.coord(1) * p.coord(1));
			det += lift * ((long) q.coord(0) * (long) s.coord(1) - (long) q.coord(1) * (long) s.coord(0));
		}
		// Multiplying by the turn sign of a, b, c makes the answer the same whichever order the
		// corners come in.
		return Long.signum(det) * Long.signum(cross(a, b, c)) > 0;
	}

	/** Checks that dt triangulates the initial triangle with exactly the given sites, Delaunay-wise */
	private static void assertDelaunay(DelaunayTriangulation dt, List<Pnt> sites) {
		// The set counts a repeated site once, as delaunayPlace ignores it.
		Set<Pnt> all = new HashSet<Pnt>(sites);
		Pnt[] v = INITIAL.toArray(new Pnt[0]);
		int inner = 0, border = 0;
		for (Pnt p : all) {
			if (cross(v[0], v[1], p) == 0 || cross(v[1], v[2], p) == 0 || cross(v[2], v[0], p) == 0) border++;
			else inner++;
		}
		// The initial corners join only after counting, so they are neither inner nor border sites
		// but must still be corners.
		for (Pnt p : INITIAL) all.add(p);
		List<Simplex> tris = triangles(dt);
		// Euler: each inner site adds two triangles, each site on the border one
		assertEquals(2 * inner + border + 1, tris.size());

		Set<Pnt> corners = new HashSet<Pnt>();
		long area = 0;
		// Each inner edge is counted once from each side, so the total is three per triangle minus
		// the 3 + border outer edges.
		int neighbours = 0;
		for (Simplex s : tris) {
			Pnt[] t = s.toArray(new Pnt[0]);
			assertEquals(3, t.length);
			corners.addAll(s);
			long a = cross(t[0], t[1], t[2]);
			assertTrue("degenerate triangle", a != 0);
			area += Math.abs(a);
			for (Pnt p : all)
				assertFalse("a site inside a circumcircle", strictlyInside(t[0], t[1], t[2], p));
			Pnt c = Pnt.circumcenter(t);
			double r = c.subtract(t[0]).magnitude();
			assertEquals(r, c.subtract(t[1]).magnitude(), 1e-6 * r);
			assertEquals(r, c.subtract(t[2]).magnitude(), 1e-6 * r);
			for (Simplex n : dt.neighbors(s)) {
				Set<Pnt> shared = new HashSet<Pnt>(s);
				shared.retainAll(n);
				assertEquals("neighbours share one edge", 2, shared.size());
				assertTrue("neighbour of a neighbour", dt.neighbors(n).contains(s));
				assertTrue(dt.contains(n));
				neighbours++;
			}
		}
		assertEquals("every site is a corner", all, corners);
		assertEquals("triangles tile the initial triangle", Math.abs(cross(v[0], v[1], v[2])), area);
		// every edge but the outer ones has a triangle on both sides
		assertEquals(3 * tris.size() - 3 - border, neighbours);
	}

	@Test
	public void randomSitesGiveADelaunayTriangulation() {
		Random rnd = new Random(7);
		List<Pnt> sites = new ArrayList<Pnt>();
		// A fixed seed makes the run repeatable; sites drawn from 60 x 40 positions may repeat.
		for (int i = 0; i < 150; i++) sites.add(new Pnt(rnd.nextInt(60), rnd.nextInt(40)));
		DelaunayTriangulation dt = place(sites);
		assertFalse("the initial triangle is split", dt.contains(INITIAL));
		assertDelaunay(dt, sites);
	}

	@Test
	public void gridSitesOnCommonCirclesLinesAndEdgesAndRepeats() {
		List<Pnt> sites = new ArrayList<Pnt>();
		for (int y = 0; y < 6; y++)
			for (int x = 0; x < 6; x++) sites.add(new Pnt(x * 10, y * 10));
		sites.add(new Pnt(0, 0)); // a site placed twice
		// (0, -10000) lies on the bottom edge; (5000, 0) lies on the edge from (10000, -10000) to
		// (0, 10000), where x = 10000 - (y + 10000) / 2.
		sites.add(new Pnt(0, -10000)); // on the border of the initial triangle
		sites.add(new Pnt(5000, 0)); // on the border as well
		assertDelaunay(place(sites), sites);
	}

	@Test(expected = IllegalArgumentException.class)
	public void siteOutsideTheInitialTriangleIsRefused() {
		// At y = 9000 the right edge is at x = 500, so x = 9000 lies outside.
		new DelaunayTriangulation(INITIAL).delaunayPlace(new Pnt(9000, 9000));
	}
}
