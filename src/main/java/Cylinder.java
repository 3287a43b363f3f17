/**
 * Groups a tube and two discs, each built at twice the given resolution, and passes reset,
 * material, drawing and transforms on to all three.
 */
public class Cylinder {
	int N;
	Tube tube;
	Disc cap1, cap2;
	Material material;

	public Cylinder(int resolution) {
		this.N = resolution * 2;
		tube = new Tube(this.N);
		cap1 = new Disc(this.N);
		cap2 = new Disc(this.N);
		reset();
	}

	public void reset() {
		tube.reset();
		cap1.reset();
		cap2.reset();
	}

	public void setMaterial(Material m) {
		tube.setMaterial(m);
		cap1.setMaterial(m);
		cap2.setMaterial(m);
	}

	public void bufferTo(double[][] zd, double[][][] za, Light lightSource[], double viewDist) {
		tube.bufferTo(zd, za, lightSource, viewDist);
		cap1.bufferTo(zd, za, lightSource, viewDist);
		cap2.bufferTo(zd, za, lightSource, viewDist);
	}

	public void transformedBy(Matrix3D m) {
		tube.transformedBy(m);
		// cap1 is transformed after translate(0,0,-1) on m and cap2 after a further
		// translate(0,0,2), so this order decides where each cap ends up.
		m.translate(0, 0, -1);
		cap1.transformedBy(m);
		m.translate(0, 0, 2);
		cap2.transformedBy(m);
	}
}
