class DrieP {

	// two coordinate systems
	public double x = 0;
	public double y = 0;
	// x direction is to the right
	// y is down
	// z is into the screen
	// origin is at top left corner of screen

	public double z = 0;
	// second is a more convenient coordinate system
	double xx = 0;
	double yy = 0;
	double zz = 0;
	// z is up
	//x mirrors x
	//y is away from you
	//zz is the orthogonal on x-y and goes up through screen

	public int screenx = 0;
	public int screeny = 0;

	// return ellevation (rotated subject to azimuth)
	public double _z() {
		return -((xx + yy) / 2) + zz;
	}

	ImageDrieD drie = null;

	DrieP(ImageDrieD dr, int x_, int y_, int z_) {
		// Screen x shifts right by a quarter of z_. In this int overload z_/4 is integer division,
		// so z_ = 7 adds 1, not 1.75.
		x = (dr.width / 2) + 0.5 * x_ + z_ / 4;
		// Positive y_ moves up the screen: height 200 and y_ = 10 give 200 - 105 = 95.
		y = dr.height - (int) ((dr.height / 2) + 0.5 * y_);
		z = (y) - z_ / 4;

		xx = x_;
		yy = y_;
		zz = z_;
		this.drie = dr;
	}

	DrieP(ImageDrieD dr, double x_, double y_, double z_) {
		x = (dr.width / 2) + 0.5 * x_ + z_ / 4;

		y = dr.height - (int) ((dr.height / 2) + 0.5 * y_);

		z = (y) - z_ / 4;

		xx = x_;
		yy = y_;
		zz = z_;
		this.drie = dr;
	}

	// screen coordinates given directly, truncated to whole pixels
	DrieP(double x_, double y_, double z_) {
		x = (int) (x_);
		y = (int) (y_);
		z = z_;

		xx = x_;
		yy = y_;
		zz = z_;

	}
}
