import java.util.Vector;

/**
 * Computes Bezier curves by stepping a parameter and repeatedly interpolating between neighbouring
 * points. The stepping state lives in fields and starts over at each call, so use one instance
 * for one curve at a time.
 */
public class BezierCurve {

	Vector current = new Vector();
	Vector dpoints = new Vector();
	double dst_factor;
	/**
	 * The curve parameter runs from 0 up to dst_factor. Each call starts it at 0 with an empty
	 * dpoints.
	 */
	double maincounter = 0;
	double auto_counter_max;
    double minX;
    /**
     * Step size added to maincounter after each point. cal lets it drift randomly (not below 0.15),
     * while calculateBezier keeps it fixed.
     */
    double precision = 0.15+Math.random();;
	
	BezierCurve() {
		
	}
	
	   /**
	    * Recurses with jittered, resampled points until the curve touches enough grid cells or a
	    * NaN point appears.
	    */
	   public Vector calculateClosed(Vector points,int mm, int nn) {
		   
		  
		  Vector v = new Vector();
		  
		// Narrows the step size to the range [0.5121, 0.5371) before sampling.
		precision = 0.5121+(0.025*Math.random());
		   
		   
		    Vector v1 = new Vector();

			for (int i = 0; i < points.size(); i++) {
				DoublePoint p = (DoublePoint) points.elementAt(i);
				v1.addElement(new DoublePoint(p.x+(Math.random()), p.y+(Math.random())));
			}
		   
		   
		
			v = calculateBezier(v1);

			Vector v_cp = new Vector();
			for (int i = 0; i < v.size(); i++) {
				DoublePoint p = (DoublePoint) v.elementAt(i);

				if (!Double.isNaN(p.y))
					v_cp.addElement(p);
			}
			if (points.size() > 2)
				v_cp.addElement((DoublePoint) points.elementAt(points.size() - 1));

			v = v_cp;

			
			// xkb is incremented inside the per-point loop, so it adds up the nonzero cells after
			// every point rather than counting distinct cells. With mm=10 and nn=20 the target is
			// (10+10)*2 = 40.
			int xkb = 0;
			
			int uv[][] = new int[mm][nn];
			
			for(int l=0;l<nn;l++)
			for(int i=0;i<mm;i++)
			{	
				uv[i][l] = 0;
			}
			
	      	Vector v2 = new Vector();
			
			boolean breaktem = false;
			
			// Maps each curve point back to a source index. For example, 10 source points and 40
			// curve points give 0.25, so each source point is reused four times in v2.
			double posibil = ((double)points.size())/v.size();
			for (int i = 0; i < v.size(); i++) {
				

				DoublePoint p = (DoublePoint) v.elementAt(i);
				
				DoublePoint p2 = (DoublePoint) points.elementAt((int)(i*posibil));
				
				if (Double.isNaN(p.y) || Double.isNaN(p.x))
					breaktem = true;
				else
				
				if(p.x<mm && p.y < nn)
				uv[(int)(p.x)][(int)(p.y)] = uv[(int)(p.x)][(int)(p.y)]+1;
				
				
				
				
				for(int l=0;l<nn;l++)
				for(int k=0;k<mm;k++)
				{
					if(uv[k][l] != 0)
					xkb = xkb + 1;
				}
				
				
				
				v2.addElement(new DoublePoint(p2.x+(Math.random()), p2.y+(Math.random())));
				
			}
			
			// The retry list is one point longer than v and ends near the origin.
			v2.addElement(new DoublePoint(0, 0+(Math.random())));
			
			
			// too few covered cells: retry with freshly jittered points
			if(xkb<(mm+(nn/2))*2 && breaktem == false)
			return calculateClosed(v2,mm,nn);
			else
			return v;
	   }
   
	   
	   /**
	    * Same as calculateClosed, but mm and nn are ignored and there is no retry.
	    */
	   public Vector calculateClosedUnChecked(Vector points,int mm, int nn) {
		   
			Vector v = new Vector();
		   
		    v = calculateBezier(points);
		    
		    return v;
	   }
	   
	
	public Vector calculate(Vector points) {
		
		
		Vector v1 = new Vector();

		for (int i = 0; i < points.size(); i++) {
			DoublePoint p = (DoublePoint) points.elementAt(i);
			v1.addElement(new DoublePoint(p.x+(Math.random()), p.y+(Math.random())));
		}
	   
		
	
		
		Vector v_cp = new Vector();
		Vector v_2p = new Vector();

		if (points.size() == 2) {
			DoublePoint p0 = (DoublePoint) points.elementAt(0);
			DoublePoint p1 = (DoublePoint) points.elementAt(1);
			DoublePoint pm = new DoublePoint((p1.x + p0.x) / 2, (p1.y + p0.y)
					/ 2);
			v_2p.addElement(p0);
			v_2p.addElement(pm);
			v_2p.addElement(p1);
			points = v_2p;
		}

		// The parameter is stepped by cal, which varies precision, instead of calculateBezier.
		Vector v = cal(v1);

		v_cp = new Vector();
		for (int i = 0; i < v.size(); i++) {
			DoublePoint p = (DoublePoint) v.elementAt(i);

			if (!Double.isNaN(p.y))
				v_cp.addElement(p);

		}

		if (points.size() > 2)
			v_cp.addElement((DoublePoint) points.elementAt(points.size() - 1));

		v = v_cp;

		return v;
	}
	
	
	public Vector calculate360(Vector points) {
		Vector v = new Vector();
		Vector v_cp = new Vector();
		Vector v_2p = new Vector();

		if (points.size() == 2) {
			DoublePoint p0 = (DoublePoint) points.elementAt(0);
			DoublePoint p1 = (DoublePoint) points.elementAt(1);
			DoublePoint pm = new DoublePoint((p1.x + p0.x) / 2, (p1.y + p0.y)
					/ 2);
			v_2p.addElement(p0);
			v_2p.addElement(pm);
			v_2p.addElement(p1);
			points = v_2p;
		}

		// The second-to-last and first points are appended to the caller's Vector itself, so the
		// caller's list grows by two on every call.
		DoublePoint p0 = (DoublePoint) points.elementAt(points.size()-2);
		
		DoublePoint p1 = (DoublePoint) points.elementAt(0);
		
		// close the curve back to its start
		points.addElement(p0);
		points.addElement(p1);
		

		v = calculateBezier(points);

		v_cp = new Vector();
		for (int i = 0; i < v.size(); i++) {
			DoublePoint p = (DoublePoint) v.elementAt(i);

			if (!Double.isNaN(p.y))
				v_cp.addElement(p);

		}

		if (points.size() > 2)
			v_cp.addElement((DoublePoint) points.elementAt(points.size() - 1));

		v = v_cp;

		return v;
	}
	
	/**
	 * Each pass adds one curve point, so the pass count is roughly dst_factor / precision. For
	 * example, a first x of 100 with a step of 0.5 gives about 200 passes. A single point computes
	 * nothing but still advances maincounter against the previous dst_factor.
	 */
	public Vector cal(Vector points) {
		if (points.size() == 0)
			return new Vector();

		if (points.size() == 1) {
		}

		maincounter = 0;
		dpoints = new Vector();
		while (true) {
		double arr[] = new double[points.size()];
		double arr_fct[] = new double[points.size()];
		Line l_arr[] = new Line[points.size()];
		double arr_px[] = new double[points.size()];
		double arr_py[] = new double[points.size()];

		boolean init = false;
		current = new Vector();

		int i;
		for (i = 0; i < points.size() - 1; i++) {
			DoublePoint p1 = (DoublePoint) points.elementAt(i);
			DoublePoint p2 = (DoublePoint) points.elementAt(i + 1);

			arr[i] = p2.x - p1.x;

			l_arr[i] = new Line(p2, p1);

			arr_px[i] = p1.x;

			if (init == false) {
				init = true;
				// The first point's x sets the parameter range. If that x is zero or below, the
				// fractions become infinite or NaN, and a positive step ends the run after one
				// point.
				dst_factor = p1.x;
				minX = p1.x;
				auto_counter_max = p1.x;
			}

			if (maincounter >= dst_factor) {
				maincounter = 0;
				dpoints = new Vector();
				current = new Vector();
			}

			// This is the fraction of the segment's x span covered per unit of parameter. For
			// example, a span of 50 with dst_factor 100 gives 0.5.
			arr_fct[i] = (arr[i] / dst_factor);
		}

		// first interpolation level at the current parameter
		for (i = 0; i < points.size() - 1; i++) {
			double xta = arr_fct[i] * maincounter + arr_px[i];
			double yta = l_arr[i].f(arr_px[i] + maincounter * arr_fct[i]);
			DoublePoint pta = new DoublePoint(xta, yta);
			current.add(pta);
		}

		Vector points_even = new Vector();
		for (i = 0; i < current.size() - 1; i++) {
			DoublePoint p1 = (DoublePoint) current.elementAt(i);
			DoublePoint p2 = (DoublePoint) current.elementAt(i + 1);

			arr[i] = p2.x - p1.x;

			l_arr[i] = new Line(p2, p1);

			arr_px[i] = p1.x;

			if (init == false) {
				init = true;
				dst_factor = p1.x;
			}

			if (maincounter >= dst_factor) {
				maincounter = 0;
				dpoints = new Vector();
				current = new Vector();
			}

			arr_fct[i] = (arr[i] / dst_factor);

			DoublePoint p1e = (DoublePoint) current.elementAt(i);
			DoublePoint p2e = (DoublePoint) current.elementAt(i + 1);

			double xtae = arr_fct[i] * maincounter + arr_px[i];
			double ytae = l_arr[i].f(arr_px[i] + maincounter * arr_fct[i]);
			DoublePoint pure = new DoublePoint(xtae, ytae);

			points_even.add(pure);

		}

		// reduce level by level until no points remain; the last level's point is collected
		boolean finished = false;
		Vector misc = new Vector();
		while (finished == false) {
			if (current.size() < 1)
				finished = true;

			Vector points_taz = new Vector();
			for (i = 0; i < current.size() - 1; i++) {
				DoublePoint p1 = (DoublePoint) current.elementAt(i);
				DoublePoint p2 = (DoublePoint) current.elementAt(i + 1);

				arr[i] = p2.x - p1.x;

				l_arr[i] = new Line(p2, p1);

				arr_px[i] = p1.x;

				if (init == false) {
					init = true;
					dst_factor = p1.x;
				}

				if (maincounter >= dst_factor) {
					maincounter = 0;
					dpoints = new Vector();
					current = new Vector();
				}

				arr_fct[i] = (arr[i] / dst_factor);

				DoublePoint p1t = (DoublePoint) current.elementAt(i);
				DoublePoint p2t = (DoublePoint) current.elementAt(i + 1);

				double xt = arr_fct[i] * maincounter + arr_px[i];
				double yt = l_arr[i].f(arr_px[i] + maincounter * arr_fct[i]);
				DoublePoint p = new DoublePoint(xt, yt);

				points_taz.add(p);
				// A two-point level yields the final point for this parameter, and it is the only
				// one kept.
				if (current.size() == 2)
					dpoints.add(p);

			}
			current = points_taz;
			// next iteration starts here

		}
		
		
		 maincounter += precision;
	      
	      if(maincounter>=dst_factor)
	      {
	    	  return dpoints;
	      }
	      else
	      {
	    	  // Shifts the step by a random amount in [-0.1, 0.1) before each next point, but not
	    	  // below 0.15, so that the parameter keeps moving forward.
	    	  precision = Math.max(0.15, (precision-0.1)+((0.2)*Math.random()));
	      }
		}
	}

	
	   
    /**
     * Same stepping as cal, but with a constant step size.
     */
    public Vector calculateBezier(Vector points ) {
    	// The first point's x is the parameter range (dst_factor): at 0 or below there are no steps,
    	// so there are no curve points.
    	if (points.size() == 0 || ((DoublePoint) points.elementAt(0)).x <= 0)
    	    return new Vector();

    	    if (points.size() == 1) {
    	    }
    	 
    	    maincounter = 0;
    	    dpoints = new Vector();
    	    while (true) {
    	    double arr[] = new double[points.size()];
    	    double arr_fct[] = new double[points.size()];
    	    Line l_arr[] = new Line[points.size()];
    	    double arr_px[] = new double[points.size()];
    	    double arr_py[] = new double[points.size()];
    	 
    	    boolean init = false;
    	    current = new Vector();

    	    
    	    int i;
    	    for (i = 0; i < points.size() - 1; i++) {
    	      DoublePoint p1 = (DoublePoint) points.elementAt(i);
    	      DoublePoint p2 = (DoublePoint) points.elementAt(i + 1);

    	      arr[i] = p2.x - p1.x;

    	      l_arr[i] = new Line(p2, p1);

    	      arr_px[i] = p1.x;

    	      if (init == false) {
    	        init = true;
    	        dst_factor = p1.x;
    	        minX=p1.x;
    	        auto_counter_max=p1.x;
    	      }

    	      arr_fct[i] = (arr[i] / dst_factor);
    	    }

    	    // first interpolation level at the current parameter
    	    for (i = 0; i < points.size() - 1; i++) {
    	      double xta = arr_fct[i] * maincounter + arr_px[i];
    	      double yta = l_arr[i].f(arr_px[i] + maincounter * arr_fct[i]);
    	      DoublePoint pta = new DoublePoint(xta, yta);
    	      current.add(pta);
    	    }

    	    Vector points_even = new Vector();
    	    for (i = 0; i < current.size() - 1; i++) {
    	      DoublePoint p1 = (DoublePoint) current.elementAt(i);
    	      DoublePoint p2 = (DoublePoint) current.elementAt(i + 1);

    	      arr[i] = p2.x - p1.x;

    	      l_arr[i] = new Line(p2, p1);

    	      arr_px[i] = p1.x;

    	      if (init == false) {
    	        init = true;
    	        dst_factor = p1.x;
    	      }

    	      arr_fct[i] = (arr[i] / dst_factor);

    	      DoublePoint p1e = (DoublePoint) current.elementAt(i);
    	      DoublePoint p2e = (DoublePoint) current.elementAt(i + 1);

    	      double xtae = arr_fct[i] * maincounter + arr_px[i];
    	      double ytae = l_arr[i].f(arr_px[i] + maincounter * arr_fct[i]);
    	      DoublePoint pure = new DoublePoint(xtae, ytae);

    	      points_even.add(pure);

    	    }

    	    // reduce level by level until no points remain; the last level's point is collected
    	    boolean finished = false;
    	    Vector misc = new Vector();
    	    while (finished == false) {
    	      if (current.size() < 1)
    	        finished = true;

    	      Vector points_taz = new Vector();
    	      for (i = 0; i < current.size() - 1; i++) {
    	        DoublePoint p1 = (DoublePoint) current.elementAt(i);
    	        DoublePoint p2 = (DoublePoint) current.elementAt(i + 1);

    	        arr[i] = p2.x - p1.x;

    	        l_arr[i] = new Line(p2, p1);

    	        arr_px[i] = p1.x;

    	        if (init == false) {
    	          init = true;
    	          dst_factor = p1.x;
    	        }

    	        arr_fct[i] = (arr[i] / dst_factor);

    	        DoublePoint p1t = (DoublePoint) current.elementAt(i);
    	        DoublePoint p2t = (DoublePoint) current.elementAt(i + 1);

    	        double xt = arr_fct[i] * maincounter + arr_px[i];
    	        double yt = l_arr[i].f(arr_px[i] + maincounter * arr_fct[i]);
    	        DoublePoint p = new DoublePoint(xt, yt);

    	        points_taz.add(p);
    	        if (current.size() == 2)
    	          dpoints.add(p);
    	         
    	      }
    	      current = points_taz;
    	      // next iteration starts here

    	    }
    	    
    	    // The passes stop once the parameter reaches dst_factor, and the collected points are
    	    // returned.
    	    maincounter += precision;
  	      
  	      if(maincounter>=dst_factor)
  	      {
  	    	  return dpoints;
  	      }
    	    }
	 }

   }
