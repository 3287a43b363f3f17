import java.awt.Color;

class TDO // just a class to hold my EZ triples....
{
	public Shape sh[]=null;
	Color col;
	public int[] drieRest;
	
	TDO(Shape[] pr)
	{ 
		sh=pr;
	} 
	/**
	 * Only drieRest is stored here, and sh stays null.
	 */
	TDO(int[] dR, Color c)
	{ 
		drieRest=dR;
	} 
}
