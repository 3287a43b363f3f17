/**
 * A bicubic patch in one coordinate: value(u, v) = U * M * G * M^T * V^T, with U = (u^3, u^2, u, 1),
 * V = (v^3, v^2, v, 1), M the basis matrix of the spline type and G the 4x4 control values,
 * G[i][j] weighted by the i-th basis function of u and the j-th of v.
 */
public class Cubic
{
	/** Bezier basis: the patch passes through the four corner control values. */
	public static final int BEZIER = 0;

	private static final double[][][] BASES = {
		{{-1, 3, -3, 1}, {3, -6, 3, 0}, {-3, 3, 0, 0}, {1, 0, 0, 0}}
	};

	/** Polynomial coefficients M * G * M^T; c[i][j] multiplies u^(3-i) * v^(3-j). */
	double[][] c = new double[4][4];

	public Cubic(int type, double[][] geometry)
	{
		double[][] m = BASES[type];
		double[][] mg = new double[4][4];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					mg[i][j] += m[i][k]*geometry[k][j];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					c[i][j] += mg[i][k]*m[j][k];
	}

	/**
	 * The patch value at (u, v), both normally in 0..1.
	 */
	public double eval(double u, double v)
	{
		double[] pu = {u*u*u, u*u, u, 1};
		double[] pv = {v*v*v, v*v, v, 1};
		double sum = 0;
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				sum += pu[i]*c[i][j]*pv[j];
		return sum;
	}
}
