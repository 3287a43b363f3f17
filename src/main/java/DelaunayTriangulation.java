import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Delaunay triangulation of the plane, grown one site at a time inside an initial triangle:
 * the triangles whose circumcircle holds the new site are replaced by a fan of triangles
 * around it (Bowyer-Watson).
 */
public class DelaunayTriangulation {
	private final Set<Simplex> triangles = new LinkedHashSet<Simplex>();
	/** every edge with the one or two triangles on it */
	private final Map<Set<Pnt>, Set<Simplex>> edges = new HashMap<Set<Pnt>, Set<Simplex>>();

	/** A triangulation holding only the initial triangle; every site must fall inside it */
	public DelaunayTriangulation(Simplex simplex) {
		add(simplex);
	}

	/** The current triangles */
	public Iterator<Simplex> iterator() {
		return Collections.unmodifiableSet(triangles).iterator();
	}

	public boolean contains(Simplex simplex) {
		return triangles.contains(simplex);
	}

	/** The triangles that share an edge with simplex */
	public Set<Simplex> neighbors(Simplex simplex) {
		Set<Simplex> result = new LinkedHashSet<Simplex>();
		for (Set<Pnt> facet : simplex.facets()) {
			Set<Simplex> on = edges.get(facet);
			if (on == null) continue;
			for (Simplex s : on) if (!s.equals(simplex)) result.add(s);
		}
		return result;
	}

	/**
	 * Inserts site p and restores the Delaunay property. A site already present is left as is;
	 * a site outside the initial triangle throws IllegalArgumentException.
	 */
	public void delaunayPlace(Pnt p) {
		Simplex start = null;
		for (Simplex s : triangles) {
			if (holds(s, p)) {
				start = s;
				break;
			}
		}
		if (start == null)
			throw new IllegalArgumentException("site (" + p.coord(0) + ", " + p.coord(1)
					+ ") lies outside the initial triangle");
		if (start.contains(p)) return;

		// the cavity: the triangles, reached across edges, whose circumcircle holds p
		Set<Simplex> cavity = new HashSet<Simplex>();
		Deque<Simplex> todo = new ArrayDeque<Simplex>();
		cavity.add(start);
		todo.add(start);
		while (!todo.isEmpty()) {
			for (Simplex n : neighbors(todo.poll())) {
				if (!cavity.contains(n) && inCircle(n, p)) {
					cavity.add(n);
					todo.add(n);
				}
			}
		}

		// edges with a single cavity triangle on them bound the cavity; each gets a triangle to p,
		// except an outer edge that p lies on, which p splits in two
		List<Pnt[]> boundary = new ArrayList<Pnt[]>();
		for (Simplex s : cavity) {
			for (Set<Pnt> facet : s.facets()) {
				int inside = 0;
				for (Simplex t : edges.get(facet)) if (cavity.contains(t)) inside++;
				Pnt[] e = facet.toArray(new Pnt[2]);
				if (inside == 1 && orientation(e[0], e[1], p) != 0) boundary.add(e);
			}
		}
		for (Simplex s : cavity) remove(s);
		for (Pnt[] e : boundary) add(new Simplex(new Pnt[] {e[0], e[1], p}));
	}

	private void add(Simplex s) {
		triangles.add(s);
		for (Set<Pnt> facet : s.facets()) {
			Set<Simplex> on = edges.get(facet);
			if (on == null) edges.put(facet, on = new LinkedHashSet<Simplex>());
			on.add(s);
		}
	}

	private void remove(Simplex s) {
		triangles.remove(s);
		for (Set<Pnt> facet : s.facets()) {
			Set<Simplex> on = edges.get(facet);
			on.remove(s);
			if (on.isEmpty()) edges.remove(facet);
		}
	}

	/** True when p lies inside triangle s or on its border */
	private static boolean holds(Simplex s, Pnt p) {
		Pnt[] v = s.toArray(new Pnt[3]);
		int o1 = orientation(v[0], v[1], p);
		int o2 = orientation(v[1], v[2], p);
		int o3 = orientation(v[2], v[0], p);
		return (o1 >= 0 && o2 >= 0 && o3 >= 0) || (o1 <= 0 && o2 <= 0 && o3 <= 0);
	}

	/** True when p lies strictly inside the circumcircle of triangle s */
	private static boolean inCircle(Simplex s, Pnt p) {
		Pnt[] v = s.toArray(new Pnt[3]);
		return inCircle(v[0], v[1], v[2], p) * orientation(v[0], v[1], v[2]) > 0;
	}

	/**
	 * Sign of the turn a, b, c: 1 one way, -1 the other, 0 when they are on one line. The double
	 * result is trusted when it is well clear of its rounding error, else it is worked out exactly.
	 */
	static int orientation(Pnt a, Pnt b, Pnt c) {
		double l = (b.coord(0) - a.coord(0)) * (c.coord(1) - a.coord(1));
		double r = (b.coord(1) - a.coord(1)) * (c.coord(0) - a.coord(0));
		double det = l - r;
		if (Math.abs(det) > 1e-14 * (Math.abs(l) + Math.abs(r))) return det > 0 ? 1 : -1;
		BigDecimal ax = new BigDecimal(a.coord(0)), ay = new BigDecimal(a.coord(1));
		BigDecimal bx = new BigDecimal(b.coord(0)).subtract(ax), by = new BigDecimal(b.coord(1)).subtract(ay);
		BigDecimal cx = new BigDecimal(c.coord(0)).subtract(ax), cy = new BigDecimal(c.coord(1)).subtract(ay);
		return bx.multiply(cy).subtract(by.multiply(cx)).signum();
	}

	/**
	 * Sign of the in-circle determinant, worked out exactly: it has the sign of orientation(a, b, c)
	 * when d is inside the circle through a, b, c, the other sign outside, 0 on it.
	 */
	static int inCircle(Pnt a, Pnt b, Pnt c, Pnt d) {
		BigDecimal dx = new BigDecimal(d.coord(0)), dy = new BigDecimal(d.coord(1));
		BigDecimal[][] m = new BigDecimal[3][];
		Pnt[] rows = {a, b, c};
		for (int i = 0; i < 3; i++) {
			BigDecimal x = new BigDecimal(rows[i].coord(0)).subtract(dx);
			BigDecimal y = new BigDecimal(rows[i].coord(1)).subtract(dy);
			m[i] = new BigDecimal[] {x, y, x.multiply(x).add(y.multiply(y))};
		}
		BigDecimal det = BigDecimal.ZERO;
		for (int i = 0; i < 3; i++) {
			BigDecimal[] r1 = m[(i + 1) % 3], r2 = m[(i + 2) % 3];
			det = det.add(m[i][2].multiply(r1[0].multiply(r2[1]).subtract(r1[1].multiply(r2[0]))));
		}
		return det.signum();
	}
}
