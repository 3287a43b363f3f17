/*
 * Renders a random streaked picture and saves it as a JPEG. The constructor stores the size,
 * stroke count and base color, paints a new RGB image through draw, then writes the file. draw
 * lays two gradients, then runs three strokes from drawRandomPiece per step.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

class Signature {
	int w, h, count;
	int r, g, b;
	 Signature(int W,int H,int steps, String filename, int R,int G,int B) {
		w=W;h=H;
		r=R;g=G;b=B;
		count=steps;
	   BufferedImage testImage = new BufferedImage(w,h,
	                                               BufferedImage.TYPE_INT_RGB);
	   Graphics2D g2 = testImage.createGraphics();
	   draw(g2);
	   try {

	     ImageIO.write(testImage, "jpg", new File(filename));
	   } catch(IOException ie) {
	     ie.printStackTrace();
	   }
	 }

	 public void draw(Graphics2D g2) {
		 // Red stays at 200, while green, blue and alpha each fall in 200 to 249, so this fade to
		 // white only partly covers the first gradient.
		 GradientPaint whiteSky=new GradientPaint(0,0, new Color(200,
				 (int)(200+Math.random()*50),
				 (int)(200+Math.random()*50),
				 (int)(200+Math.random()*50)), 0, h, Color.white);
	   g2.setPaint(new GradientPaint(0,0, new Color(r,g,b), w, 0, Color.white, true));// sunset.
	   g2.fillRect(0,0,w ,h);
	   g2.setPaint(whiteSky); 
	   g2.fillRect(0,0,w ,h);
	   g2.setColor(Color.gray);
	   for(int j=0; j< count; j++) // background to foreground
	   {
		   if( rnd() >.5 )
			   g2.setColor(Color.white);
		   else g2.setColor(new Color( (int)(180+ 40*rnd()), (int)(180+ 40*rnd()),(int)(180+ 40*rnd())));
		   // A length of 1 draws one column. The next calls give waves up to 124 columns long and
		   // 25 pixels high, then near-flat lines up to 99 columns.
		   drawRandomPiece(g2, 1, 1, 1 );
		   if( rnd() >.5 )
			   g2.setColor(Color.white);
		   else g2.setColor(new Color( (int)(180+ 40*rnd()), (int)(180+ 40*rnd()),(int)(180+ 40*rnd())));
		   drawRandomPiece(g2, 125*rnd(), 25* rnd(), .075 );
		   if( rnd() >.5 )
			   g2.setColor(Color.white);
		   else g2.setColor(new Color( (int)(180+ 40*rnd()), (int)(180+ 40*rnd()),(int)(180+ 40*rnd())));
		   drawRandomPiece(g2, 100* rnd(), 1, .001 );
	   }
	 }
	 
	 public double rnd()
	 {
		 return Math.random();
	 }
	 
	 public void drawRandomPiece(Graphics g, double length, double intensity, double freq)
	 {
		 // Starts range from half a width before the left edge to half a width past the right
		 // edge, so many strokes lie partly off-canvas.
		 int x= (int)(-0.5*w+2*w* rnd());
		 int y= (int)(-0.5*h+2*h* rnd());
		 double slope = rnd();
		 double twist = rnd();
		 // A twist above 0.5 rises from the top edge; otherwise the curve is mirrored from the
		 // bottom.
		 for(int i=x; i<(int)(x+length); i++)
		 {
			 int ty1,ty2;
			 if(twist>0.5) ty1=(int)(slope*i+intensity*Math.sin(freq*i));
			 else ty1=(int)(h-slope*i-intensity*Math.sin(freq*i));
			 if(twist>0.5) ty2=(int)(slope*(i+1)+intensity*Math.sin(freq*(i+1)));
			 else ty2=(int)(h-slope*(i+1)-intensity*Math.sin(freq*(i+1)));
			 g.drawLine(i, ty1, i, ty2);
		 }
	 }

	 /**
	  * Takes width, height, steps, output file, then red, green and blue. Too few or non-numeric
	  * arguments throw before drawing.
	  */
	 public static void main(String[] argv) {
	   new Signature(Integer.parseInt(argv[0]), Integer.parseInt(argv[1]),
			   Integer.parseInt(argv[2]), argv[3],
			   Integer.parseInt(argv[4]), Integer.parseInt(argv[5]), Integer.parseInt(argv[6])
	                                    );
	 }
	}
