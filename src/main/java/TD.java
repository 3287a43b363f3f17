class TD // just a class to hold my EZ triples....
{
	public int x=0,y=0,z=0;
	TD(int rx, int ry, int rz){x=rx;y=ry;z=rz;}
	TD(double rx, double ry, double rz){x=(int)rx;y=(int)ry;z=(int)rz;}
	/**
	 * Integer math: x=3, y=1, z=4 gives (3+2)/2+4 = 6.
	 */
	public int _z(){return (x+2*y)/2+(z);}
	
}
