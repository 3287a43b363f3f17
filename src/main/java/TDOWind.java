import java.awt.Color;

class TDOWind // just a class to hold my EZ triples....
{
	public ShapeWind sh[]=null;
	Color col;
	public int[] drieRest;
	
	TDOWind(ShapeWind[] pr)
	{ 
		sh=pr;
	} 
	/**
	 * Only drieRest is stored here, and sh stays null.
	 */
	TDOWind(int[] dR, Color c)
	{ 
		drieRest=dR;
	} 
}
