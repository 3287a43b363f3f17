/*
 * Stores the line through two points as slope a and intercept b, so f(x) returns a*x + b.
 */
import java.awt.Point;

public class Line {
  double a,b;
 
  Line(Point p1,Point p2) {
    // Equal x values give an infinite or NaN slope.
    a=((double)(p2.y-p1.y))/(p2.x-p1.x);
    b=p1.y - (a*p1.x);
     }
 
  Line(DoublePoint p1,DoublePoint p2) {
    a=((p2.y-p1.y))/(p2.x-p1.x);
    b=p1.y - (a*p1.x);
     }
  
  public double getA() {
    return a;}
    
  public double f(double x) {
    // slope-intercept form -> y=ax+b
    return a*x + b; }

}
