import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class BezierCurveTest {

	@Test
	public void aClosedCurveWhoseFirstPointHasXZeroHasNoStepsInsteadOfThrowing() {
		// the programs pick the first point as (int)(width*Math.random()), which is 0 now and then
		Vector points = new Vector();
		points.add(new DoublePoint(0, 10));
		points.add(new DoublePoint(30, 5));
		points.add(new DoublePoint(20, 25));

		Vector curve = new BezierCurve().calculate360(points);

		assertEquals("only the closing point", 1, curve.size());
	}
}
