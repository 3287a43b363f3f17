class TDWind // just a class to hold my EZ triples....
{
	public int x=0,y=0,z=0;
	TDWind(int rx, int ry, int rz){x=rx;y=ry;z=rz;}
	TDWind(double rx, double ry, double rz){x=(int)rx;y=(int)ry;z=(int)rz;}
	/**
	 * Integer division truncates: x=1, y=0, z=2 gives 1/2+2 = 2.
	 */
	public int _z(){return (x+2*y)/2+(z);}
	
}
