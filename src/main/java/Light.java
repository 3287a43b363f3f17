/**
 * A directional light: a unit direction pointing towards the light, and an r, g, b colour.
 */
public class Light
{
	double[] direction = new double[3];
	double[] color = new double[3];

	/**
	 * x, y, z give the direction towards the light and are scaled to unit length, so that
	 * Triangle's dot products with it are cosines. The colour channels run 0..1.
	 */
	public Light(double x, double y, double z, double r, double g, double b)
	{
		double length = Math.sqrt(x*x + y*y + z*z);
		direction[0] = x/length;
		direction[1] = y/length;
		direction[2] = z/length;
		color[0] = r;
		color[1] = g;
		color[2] = b;
	}

	/**
	 * Returns a copy of the unit direction towards the light.
	 */
	public double[] getDirection()
	{
		return new double[] {direction[0], direction[1], direction[2]};
	}

	/**
	 * Returns a copy of the r, g, b colour.
	 */
	public double[] getColor()
	{
		return new double[] {color[0], color[1], color[2]};
	}
}
