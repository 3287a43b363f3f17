/*
 * Groups ImageDriePWindow items with an optional colour and texture name, reports their screen
 * bounding box clamped to the first item's drie width and height, and sorts groups by summed _z().
 * The TDWind constructor leaves t3 null, while the bounds methods and compareTo read t3, so they
 * need an ImageDriePWindow constructor and a non-empty array.
 */
import java.awt.Color;

/**
 * ShapeWind groups drieprojects, based on the object they are part of.
 *
 */
class ShapeWind implements Comparable<ShapeWind> {

  public TDWind[] td = null;
  public ImageDriePWindow[] t3 = null;
  public Color color;

  ShapeWind(TDWind[] tds)
  {
    this.td=tds;
  }

  public String texture = null;
  public int minX()
  {
    int screenx =  t3[0].screenx;
    for(int i = 0;i < t3.length; i++)
    {
      if(t3[i].screenx <= screenx)
        screenx = t3[i].screenx;
    }
    return Math.max(screenx,0);
  }
  public int maxX()
  {
    int screenx =  t3[0].screenx;
    for(int i = 0; i < t3.length; i++)
    {
      if(t3[i].screenx >= screenx)
        screenx = t3[i].screenx;
    }
    return Math.min(screenx,t3[0].drie.width-1);
  }
  public int minY()
  {
    int screeny =  t3[0].screeny;
    for(int i = 0;i < t3.length; i++)
    {
      if(t3[i].screeny <= screeny)
        screeny = t3[i].screeny;
    }
    // Clamped at 0, so a point above the top edge still yields row 0.
    return Math.max(screeny,0);
  }
  public int maxY()
  {
    int screeny =  t3[0].screeny;
    for(int i = 0;i < t3.length; i++)
    {
      if(t3[i].screeny >= screeny)
        screeny = t3[i].screeny;
    }
    return Math.min(screeny,t3[0].drie.height-1);
  }
  public int screeny = 0;
  public double normal()
  {
    return 0.0;
  }
  ShapeWind(ImageDriePWindow[] triangles)
  {
    this.t3=triangles;
  }

  ShapeWind(ImageDriePWindow[] triangles, Color c) {
    this.t3 = triangles;
    this.color = c;
  }



  /**
   * Orders by summed _z(). The larger sum compares as smaller, so an ascending sort puts it
   * first.
   */
  @Override
  public int compareTo(ShapeWind other)
  {
    double tri1 = 0;
    for(int i = 0; i < other.t3.length; i++)
      tri1 += other.t3[i]._z();
    double tri2 = 0;
    for(int i = 0; i < t3.length; i++)
      tri2 += t3[i]._z();
    // Example: if this group's _z() values sum to 2.0 and other's to 5.0, compare(5.0, 2.0) is
    // positive, so this sorts after other.
    return Double.compare(tri1, tri2);
  }
}
