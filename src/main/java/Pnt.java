import java.util.Arrays;

/**
 * A point in the plane. Points with the same coordinates are equal.
 */
public class Pnt {
	private final double[] coordinates;

	/** The point (x, y) */
	public Pnt(double x, double y) {
		coordinates = new double[] {x, y};
	}

	/** Coordinate i: 0 is x, 1 is y */
	public double coord(int i) {
		return coordinates[i];
	}

	/** This point minus p, as a vector */
	public Pnt subtract(Pnt p) {
		return new Pnt(coordinates[0] - p.coordinates[0], coordinates[1] - p.coordinates[1]);
	}

	/** Length of this point taken as a vector */
	public double magnitude() {
		return Math.hypot(coordinates[0], coordinates[1]);
	}

	/** Centre of the circle through the three corners of a triangle */
	public static Pnt circumcenter(Pnt[] simplex) {
		Pnt a = simplex[0];
		Pnt b = simplex[1].subtract(a);
		Pnt c = simplex[2].subtract(a);
		double bb = b.coord(0) * b.coord(0) + b.coord(1) * b.coord(1);
		double cc = c.coord(0) * c.coord(0) + c.coord(1) * c.coord(1);
		double d = 2 * (b.coord(0) * c.coord(1) - b.coord(1) * c.coord(0));
		return new Pnt(a.coord(0) + (c.coord(1) * bb - b.coord(1) * cc) / d,
				a.coord(1) + (b.coord(0) * cc - c.coord(0) * bb) / d);
	}

	public boolean equals(Object o) {
		return o instanceof Pnt && Arrays.equals(coordinates, ((Pnt) o).coordinates);
	}

	public int hashCode() {
		return Arrays.hashCode(coordinates);
	}
}
