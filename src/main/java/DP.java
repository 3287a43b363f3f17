/*
 * Builds a spiral path of integer points that winds from the start point (x, y) into the centre of
 * a w by h area. a() measures the distance to the centre, takes y/x as the number of turns and
 * gets a start angle from findA. It then calls getSpiralPoint once per step and appends each
 * result to path. The points are offsets from the centre, and getSpiralPoint also overwrites the
 * counter and maxcounter fields.
 */
import java.awt.Point;
import java.util.Vector;

class DP {
	double  x, y,  w,  h;
	double  angle, steps;
	int variant;
	double delta=0;

	DP (double x, double y, double  w, double  h, double steps, int variant) {
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		this.steps=steps;
		this.variant=variant;
	}

	Vector <Point> path = new Vector<Point>();

	double counter;
	double maxcounter;

	// Point of the spiral at the given step, relative to the canvas centre
	private Point getSpiralPoint(DP p, double counter, double maxcounter, double cw, double ch, double angle, double maxturns)
	{
		Point point=new Point(0,0);

		int i=0;
		this.counter = counter;
		this.maxcounter = maxcounter;

		int lim = (int) p.y;
		double c = this.counter ;

		double rat = 1 /  this.maxcounter ;

		double slope=p.x/this.counter ;
		double islope=p.y/this.counter ;

		// c1 and p2 are fresh objects because fAngleDeg normalizes its arguments in place, so p
		// itself stays unchanged.
		DP c1=new DP( cw / 2, ch / 2, cw, ch, steps, variant);
		double deltaX = c1.x - p.x;
		double deltaY = c1.y - p.y;
		DP p2=new DP( p.x, p.y, cw, ch, steps, variant);

		double magnitude = Math.sqrt(deltaX*deltaX+deltaY*deltaY);
		Math.toRadians(new DP( p.x, p.y, cw, ch, steps, variant).fAngleDeg(p2, c1));

		if(p.x < cw/2)
		{
		}

		double xmovement = 0;
		double st= (p.x - cw/2);
		double othertimes = (this.maxcounter - this.counter) * rat;
		// times falls from 1 at counter 0 to 0 at the last step. With steps 100, counter 50 gives
		// times 0.5 and a phase of maxturns times pi plus angle.
		double times = (this.maxcounter - this.counter) * rat;

		double dt=0;

		// the radius shrinks linearly towards the last step
		double xpos = (times) *  (magnitude) *   Math.cos (   maxturns * this.counter * rat * 2 * Math.PI + angle);
		double ypos = ( (  times) *  (magnitude) *   Math.sin (   maxturns * this.counter * rat * 2 * Math.PI + angle)   );

		point.x=(int) xpos;
		point.y=(int) ypos;

		if(this.counter==0)
		{
		}
		return point;
	}

	public double a() {
		double m = w / 2; double t1 = x; double n = h / 2;  double t2 = y; 
		double r = Math.sqrt((m - t1)*(m - t1) + (n - t2)*(n - t2));

		double maxturns = this.y/(this.x);
		
		angle = findA(r, 0, this.x, this.y, w, h);

		// Counter runs 0..steps, so the path holds steps+1 points and the last one is the centre.
		for (double counter=0;counter<=steps;counter++)
		{
			Point point = getSpiralPoint(this, counter, steps, w, h, angle, maxturns);
			path.addElement(point);
		}
		return angle;
	}

	double fdot(DP v1, DP v2) {
		return (v1.x * v2.x + v1.y * v2.y);
	}

	double fVectorLength(DP v) {
		return Math.sqrt( fdot(v, v) );
	}

	//	Calculates the angle between two vectors, in degrees.
	//	Both vectors are normalized in place.
	double fAngleDeg(DP v1, DP v2) {
		double dRadDeg = 57.29577951;
		double fAngle = 0.0;

		// A zero-length vector makes the inverse length infinite, and the result is then NaN.
		fVectorNormalize(v1);
		fVectorNormalize(v2);

		fAngle = Math.acos( (fdot(v1, v2)) );

		return ( fAngle * dRadDeg );
	}

	void fVectorNormalize(DP v) {
		double length = fVectorLength( v );
		double dInvLen = 1.0f / length;

		v.x *= dInvLen;
		v.y *= dInvLen;
	} 

	public static  void main (String args[]) {
		DP dp = new DP(10.0, 100.0, 10.0, 20.0, 100.0, 10);
		// Prints findA for the point (10, 20) in a 100 by 100 area with r 50. Here cx = -0.8 and
		// cy = -0.6, so it returns 2pi - acos(-0.8), about 3.785.
		System.out.println("dp."+ dp.findA(50.0, 100.0, 10.0, 20.0, 100.0, 100.0));
	} 


	public double findA(double r, double s, double x, double y, double w, double h) {
		// direction of (x, y) seen from the centre, as cosine and sine
		double cx = (x - w/2) / r;
		double ax = Math.PI*2 - Math.acos(cx);
		double cy = (y - h/2) / r;
		double ey = Math.PI*2 - Math.asin(cy);

		// The four branches come down to the sign of cy: -ax when cy is at least 0, ax otherwise.
		// If r and both differences are 0, cx and cy are NaN, no test holds, and 0 is returned.
		if (cx >= 0 && cy >= 0) {
			return -ax;
		}
		if (cx >= 0 && cy < 0) {
			return ax;
		}
		if (cx <= 0 && cy >= 0) {
			return -ax;
		}
		if (cx < 0 && cy < 0) {
			return ax;
		}
		return 0;
	}

	public double findAA(double r, double s, double x, double y, double w, double h) {
		// Equals asin((y - 1 - h/2) / r), which is NaN when that ratio lies outside -1..1.
		return Math.asin((y - 1.0) / r - h / 2.0 / r);
	}
}
