/**
 * A point with double coordinates. Points are ordered by y, then by x.
 */
public class DoublePoint implements Comparable<DoublePoint> {
	double x, y;

	DoublePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public int compareTo(DoublePoint p) {
		int c = Double.compare(y, p.y);
		return c != 0 ? c : Double.compare(x, p.x);
	}
}
