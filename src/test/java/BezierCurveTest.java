import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

	@Test
	public void aSecondCurveOnTheSameInstanceStartsOver() {
		BezierCurve reused = new BezierCurve();
		reused.precision = 0.5;
		reused.calculateBezier(curve(50));

		Vector second = reused.calculateBezier(curve(120));

		BezierCurve fresh = new BezierCurve();
		fresh.precision = 0.5;
		Vector expected = fresh.calculateBezier(curve(120));
		assertEquals(expected.size(), second.size());
		assertEquals("starts at the new first point", ((DoublePoint) expected.get(0)).x, ((DoublePoint) second.get(0)).x, 0);
	}

	/**
	 * calculate lets the step drift at random; a first x of 640 takes thousands of steps, and a
	 * step that drifted to zero or below stalled the curve or sent it backwards.
	 */
	@Test(timeout = 20000)
	public void theDriftingStepKeepsTheCurveMovingForward() {
		for (int run = 0; run < 10; run++) {
			BezierCurve b = new BezierCurve();
			b.precision = 0.3;

			Vector v = b.calculate(curve(640));

			assertTrue("at most one point per step of 0.15, got " + v.size(), v.size() <= 640 / 0.15 + 1);
		}
	}

	private static Vector curve(double firstX) {
		Vector points = new Vector();
		points.add(new DoublePoint(firstX, 20));
		points.add(new DoublePoint(30, 100));
		points.add(new DoublePoint(180, 90));
		return points;
	}
}
