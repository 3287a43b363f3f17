/**
 * Holds one vertex: xx, yy and zz keep its model coordinates, while x, y and z hold an oblique
 * projection onto the frame. For width and height 400, model point (−399,−399,0) maps to x 0.5 and
 * z 400. _z returns −(xx+yy)/2+zz.
 */
class ImageDriePWindow
	{

		public double x=0.0000000;
		public double y=0.0000000;
		public double z=0.0000000;
		double  xx=0.0000000;
		double  yy=0.0000000;
		double  zz=0.0000000;
			
		public int screenx=0;
		public int screeny=0;
		
		public double _z()
		{
			return -((xx)+(yy))/2+zz;
		}
		
		ImageDrieDWindow drie=null;
		
		ImageDriePWindow(ImageDrieDWindow draai,int x3,int y3,int z3)
		{
		x=draai.width/2+0.5*x3+z3/4;
		y=draai.height-(int)(draai.height/2+0.5*y3);
		z=y-z3/4;
		this.xx=x3;
		this.yy=y3;
		this.zz=z3;
		drie=draai;
		}

		ImageDriePWindow(ImageDrieDWindow draai,double x2,double y2,double z2)
       		{
			x=draai.width/2+0.5*x2+z2/4D;
			y=draai.height-(int)(draai.height/2+0.5*y2);
			z=y-z2/4D;
			xx=x2;
			yy=y2;
			zz=z2;
			drie=draai;
			}
		ImageDriePWindow(double x2,double y2,double z2)
		{
			x=(int)x2;
			y=(int)y2;
			z=z2;
			xx=x2;
			yy=y2;
			zz=z2;
		}
		
   		}
