/*
 * Keeps a Delaunay triangulation seeded with one large enclosing triangle and renders it into an
 * offscreen image. paintComponent fills a background, optionally marks circumcentres, draws
 * Voronoi edges and plots each site from args as a blue pixel, then writes the image as a GIF to
 * fileName. The draw overloads without a Graphics argument paint on the field g, which
 * paintComponent sets from its argument, so g must be set before they are called.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.imageio.ImageIO;

class DelaunayPanel extends Canvas  {
	public DelaunayTriangulation dt;
	public Simplex initialTriangle;
	/**
	 * The seed triangle's base runs from x -10000 to 10000 at y -10000 and narrows to the apex (0,
	 * 10000), so at y 0 it covers x from -5000 to 5000.
	 */
	public int initialSize = 10000;
	public boolean isVoronoi;
	public boolean showCircles = false;
	public boolean showDelaunay = false;
	public boolean showVoronoi = false;
	public boolean debug = false;
	public Color voronoiColor = Color.black;
	public Color delaunayColor = Color.white;
	public int pointRadius = 3;
	public Graphics g;
	/**
	 * Site coordinates as decimal strings in x, y pairs starting at index 2; the first two entries
	 * are not read here.
	 */
	public String args[];

	public DelaunayPanel() {
		super();
		initialTriangle = new Simplex(new Pnt[]{
				new Pnt(-initialSize, -initialSize),
				new Pnt(initialSize, -initialSize),
				new Pnt(0, initialSize)
		});
		dt = new DelaunayTriangulation(initialTriangle);
	}

	String fileName = "";

	public void draw(Pnt p) {
		int r = pointRadius;
		int x = (int) p.coord(0);
		int y = (int) p.coord(1);
		// With the default radius 3, this fills a 6 by 6 oval centred on the point.
		g.fillOval(x - r, y - r, r + r, r + r);
	}

	public void paintThis(Graphics g, int x, int y) {
		g.setColor(Color.blue);
		g.drawRect(x , y, 2 , 2);
	}


	public void draw(Graphics g, Pnt p) {
		int r = pointRadius;
		g.fillOval((int) p.coord(0) - r, (int) p.coord(1) - r, r + r, r + r);
	}

	public void draw(Pnt p, Pnt q) {
		g.drawLine((int) p.coord(0), (int) p.coord(1), (int) q.coord(0), (int) q.coord(1));
	}

	public void draw(Graphics g, Pnt p, Pnt q) {
		g.drawLine((int) p.coord(0), (int) p.coord(1), (int) q.coord(0), (int) q.coord(1));
	}

	/** Draws a circle of radius r around p, filled with col if col is given */
	public void draw(Pnt p, double r, Color col) {
		int x = (int) (p.coord(0));
		int y = (int) (p.coord(1));
		// The radius is truncated, so r 1.0 gives a 2 by 2 oval at (x-1, y-1). The fill colour is
		// restored afterwards, and the outline uses whatever colour was set before the call.
		int r1 = (int) r;

		if(col != null) {
			Color oldColor = g.getColor();
			g.setColor(col);
			g.fillOval((x - r1), (y - r1),
					(r1 + r1), (r1 + r1));
			g.setColor(oldColor);
		}
		g.drawOval((x - r1), (y - r1),
				(r1 + r1), (r1 + r1));
	}

	/** Renders into an offscreen image and writes it to fileName as a GIF */
	public void paintComponent(Graphics g) {
		// getWidth and getHeight must both be positive, since BufferedImage rejects a zero size.
		BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g2d = image.createGraphics();
		this.g  = g; 
		Color c = Color.red ;
		Color origColor = g2d.getColor();
		// The background is delaunayColor unless isVoronoi is set. With isVoronoi, it is the panel
		// background while dt still holds the seed triangle, and voronoiColor otherwise. The red
		// set next is replaced before anything is drawn.
		if (!isVoronoi) {
			g2d.setColor(delaunayColor); }
		else {
			if (dt.contains(initialTriangle)) g2d.setColor(getBackground());
			else g2d.setColor(voronoiColor);
		}
		g2d.fillRect(0, 0, getWidth(), getHeight());
		g2d.setColor(c);

		Color c2 = g2d.getColor();

		// Lines take the colour opposite to the fill: voronoiColor by default, delaunayColor when
		// isVoronoi is set.
		if (isVoronoi) {
			g2d.setColor(delaunayColor);
		}
		else { 
			g2d.setColor(voronoiColor);
		}

		if (showCircles) 
			drawAllCircles(g2d);
		if (showVoronoi) drawAllVoronoi(g2d);

		g2d.setColor(Color.blue);

		// the sites as single pixels
		for(int i = 2; i < args.length; i+=2) {
			int x = Integer.parseInt(args[i]);
			int y = Integer.parseInt(args[i+1]);
			g2d.drawLine(x, y, x, y);
		}

		try {
			File f = new File(fileName);
			ImageIO.write(image, "gif", f);
		} catch (IOException e) {
			// A write failure surfaces as an unchecked exception that names the file.
			throw new RuntimeException("Could not write image to " + fileName, e);
		}
	}

	public void drawAllDelaunay() {
		// draws all edges of the triangulation
		Iterator i = dt.iterator();
		while (i.hasNext()) {
			Simplex s = (Simplex) i.next();
			for (Iterator e = s.facets().iterator(); e.hasNext(); ) {
				// In two dimensions each facet is a two-point set, so the array holds the edge's
				// two endpoints.
				Object[] ep = ((Set) e.next()).toArray(new Pnt[2]);
				draw((Pnt) ep[0], (Pnt) ep[1]);
			}
		}
	}


	public void drawAllVoronoi() {
		// draws the Voronoi edges between circumcenters of neighbouring simplices
		for (Iterator i = dt.iterator(); i.hasNext(); ) {
			Simplex s = (Simplex) i.next();
			for (Iterator n = dt.neighbors(s).iterator(); n.hasNext(); ) {
				Simplex n1 = (Simplex) n.next();
				draw(Pnt.circumcenter(s.toArray(new Pnt[0])),
						Pnt.circumcenter(n1.toArray(new Pnt[0])));
			}
		}
	}

	public void drawAllVoronoi(Graphics g) {
		// draws the Voronoi edges between circumcenters of neighbouring simplices
		for (Iterator i = dt.iterator(); i.hasNext(); ) {
			Simplex s = (Simplex) i.next();
			for (Iterator n = dt.neighbors(s).iterator(); n.hasNext(); ) {
				Simplex n1 = (Simplex) n.next();
				draw(g, Pnt.circumcenter(s.toArray(new Pnt[0])),
						Pnt.circumcenter(n1.toArray(new Pnt[0])));
			}
		}
	}

	public void drawAllSites() {
		// draws all sites of the triangulation
		Iterator i = dt.iterator();
		while (i.hasNext()) {
			Simplex s = (Simplex) i.next();
			Iterator j = s.iterator();
			while (j.hasNext()) draw((Pnt) j.next());
		}
	}

	/** Marks the circumcenter of every simplex not touching the initial triangle */
	public void drawAllCircles() {
		Iterator i = dt.iterator();

		// Any simplex that has a corner of the seed triangle is skipped through the labelled
		// continue, so only triangles among real sites are marked.
		outer:  while (i.hasNext()) {
			Simplex s = (Simplex) i.next();
			Iterator j = initialTriangle.iterator();
			while (j.hasNext()) { Pnt m= (Pnt) j.next(); 
			if (s.contains(m)) {
			int mx = (int) m.coord(0);
			int my = (int) m.coord(1);
			continue outer;
			}
			}

			Pnt center = Pnt.circumcenter(s.toArray(new Pnt[0]));
			Pnt p = null;
			Pnt q = null;
			int xx = 0; int xx2 = 0;
			int yy = 0; int yy2 = 0;

			Vector vector = new Vector ();
			for (Iterator n1 = dt.neighbors(s).iterator(); n1.hasNext(); ) {
				Simplex currentSimplex = (Simplex) n1.next();
				p = Pnt.circumcenter(s.toArray(new Pnt[0]));
				q = Pnt.circumcenter(currentSimplex.toArray(new Pnt[0]));
				xx = (int) p.coord(0);
				yy = (int) p.coord(1);
				xx2 = (int) q.coord(0);
				yy2 = (int) q.coord(1);

				vector.addElement(p);
				vector.addElement(q);
			}

			Pnt [] p1 = new Pnt[vector.size()];
			for (int k = 0; k < vector.size(); k++) {
				p1[k] = (Pnt) vector.elementAt(k);
			}
			p = new Pnt(100, 100);
			// The circumradius is the distance from the centre to any corner of s.
			double radius = center.subtract((s.iterator().next  ())).magnitude();
			// The mark is an unfilled circle of radius 1, drawn on the field g.
			draw(center, 1.0, (Color) null);
		}
	}


	public void drawAllCircles(Graphics g) {
		Iterator i = dt.iterator();

		// Skips seed-triangle simplices and collects circumcentres the same way as
		// drawAllCircles(); paintComponent calls this overload with the image graphics when
		// showCircles is set.
		outer:  while (i.hasNext()) {
			Simplex s = (Simplex) i.next();
			Iterator j = initialTriangle.iterator();
			while (j.hasNext()) { Pnt m= (Pnt) j.next(); 
			if (s.contains(m)) {
			int mx = (int) m.coord(0);
			int my = (int) m.coord(1);
			continue outer;
			}
			}

			Pnt center = Pnt.circumcenter(s.toArray(new Pnt[0]));
			Pnt p = null;
			Pnt q = null;
			int xx = 0; int xx2 = 0;
			int yy = 0; int yy2 = 0;

			Vector vector = new Vector ();
			for (Iterator n1 = dt.neighbors(s).iterator(); n1.hasNext(); ) {
				Simplex currentSimplex = (Simplex) n1.next();
				p = Pnt.circumcenter(s.toArray(new Pnt[0]));
				q = Pnt.circumcenter(currentSimplex.toArray(new Pnt[0]));
				xx = (int) p.coord(0);
				yy = (int) p.coord(1);
				xx2 = (int) q.coord(0);
				yy2 = (int) q.coord(1);

				vector.addElement(p);
				vector.addElement(q);
			}
			Pnt [] p1 = new Pnt[vector.size()];
			for (int k = 0; k < vector.size(); k++) {
				p1[k] = (Pnt) vector.elementAt(k);
			}
			p = new Pnt(100, 100);
			double radius = center.subtract((s.iterator().next  ())).magnitude();
		}
	}
}
