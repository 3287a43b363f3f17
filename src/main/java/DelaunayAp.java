import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class DelaunayAp extends Canvas { 

	public void run () {
		graphicsPanel = new DelaunayPanel();
		graphicsPanel.setBackground(Color.white);
	}    
	DelaunayPanel graphicsPanel = new DelaunayPanel();


	/**
	 * Arguments are width, height, point count and output file. Fewer than four throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) {
		new DelaunayAp (
				Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2])
				, args[3]);
	}

	DelaunayAp (int width, int height, int amount, String filename) {

		graphicsPanel.showVoronoi = true;
		graphicsPanel.showDelaunay = false;
		graphicsPanel.showCircles = true;
		graphicsPanel.fileName = filename;
		// Pairs start at index 2. For amount 10, the loop places 10 points (i = 2..20), and
		// paintComponent draws all of them.
		String args[] = new String [amount*2+2];
		args[0] = "3";
		args[1] = "3";
		graphicsPanel.args = new String[amount+2];
		graphicsPanel.args[0] = " ";
		graphicsPanel.args[1] = " ";

		Graphics g = null;

		for (int i = 2; i < 2*amount+2; i+=2) {
			int randX = (int)(width*Math.random());
			int randY = (int)(height*Math.random());

			args[i] = ""+randX;
			args[i+1] = ""+randY;
			Pnt p = new Pnt (randX, randY);
			graphicsPanel.dt.delaunayPlace (p);

			g = graphicsPanel.getGraphics ();
		}

		// Set once after the loop, so it holds even when no point is placed and paintComponent
		// never gets a zero-sized BufferedImage.
		graphicsPanel.setSize (width, height);
		graphicsPanel.args = args;
		graphicsPanel.paintComponent (g);
	}
}
