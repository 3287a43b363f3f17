/**
 * Keeps a rows-by-cols grid of points on a unit sphere, each with a texture coordinate, and draws
 * it as triangles. fillMesh builds the grid from spherical angles, and transformedBy moves it
 * along with center. Normals are taken from center, so the two must move together. setMaterial
 * must run before bufferTo, because makeTriangle reads material; reset restores the unit sphere at
 * the origin.
 */
public class Sphere
{
	int rows, cols;
	final int X=0;
	final int Y=1;
	final int Z=2;
	final int U=3;
	final int V=4;
	
	ImageBuffer imgBuf;
	double[][][] txtBuf;
	/**
	 * Indexed [row][col][component], with X, Y, Z, U and V naming the five slots.
	 */
	double[][][] mesh; // 5 values (x,y,z,u,v)
	double[] center={0,0,0};
	
	Material material;
	
	double[][] color = {{0.2,0.6,0.2},{0.2,0.6,0.2},{0.2,0.6,0.2}};
	
	public Sphere(int r, int c)
	{
		rows=r;
		cols=c;
		mesh=new double[rows][cols][5];
		fillMesh();
	}
	
	public void printMesh()
	{
		System.out.print("\n");
		for(int i=0; i<mesh.length; i++)
		{
			System.out.print("\n");
			for(int j=0; j<mesh[i].length; j++)
				System.out.print("{" + 
						mesh[i][j][X] + ", " + 
						mesh[i][j][Y] + ", " + 
						mesh[i][j][Z] + "}");
		}
		System.out.print("\n");
	}
	
	public void reset()
	{
		center[X]=0; center[Y]=0; center[Z]=0;
		// set arrays back to the original shape
		setImageBuffer(null);
		setTextureBuffer((double[][][]) null);
		fillMesh();
	}
	
	public void setTextureBuffer(double[][][] buffer)
	{
		txtBuf=buffer;
	}
	
	public void setImageBuffer(ImageBuffer image)
	{
		imgBuf=image;
	}

	public void setMaterial(Material mat)
	{
		material=mat.copy();
	}
	
	/**
	 * Each grid cell becomes two triangles split along its (i,j)–(i+1,j+1) diagonal. Each triangle
	 * is projected, mapped to the depth buffer's size, lit, then rasterized.
	 */
	public void bufferTo(double[][] depthBuffer, double[][][] colorBuffer, Light[] lights, double xFocal)
	{
		for(int i=0; i<rows-1; i++)
		{
			for(int j=0; j<cols-1; j++)
			{
				Triangle t1=makeTriangle(mesh[i][j], mesh[i+1][j], mesh[i+1][j+1]);
				Triangle t2=makeTriangle(mesh[i][j], mesh[i+1][j+1], mesh[i][j+1]);
				t1.perspectiveTransform(xFocal);
				t2.perspectiveTransform(xFocal);
				t1.viewportTransform(depthBuffer.length, depthBuffer[0].length);
				t2.viewportTransform(depthBuffer.length, depthBuffer[0].length);
				t1.calculateColors(lights);
				t2.calculateColors(lights);
				t1.bufferTo(depthBuffer, colorBuffer);
				t2.bufferTo(depthBuffer, colorBuffer);
			}
		}
	}
	
	// normals point from the center outwards; v is flipped for texturing
	private Triangle makeTriangle(double[] v1, double[] v2, double[] v3)
	{
		double[][] v = new double[][]{{v1[X],v1[Y],v1[Z]},
									  {v2[X],v2[Y],v2[Z]},
									  {v3[X],v3[Y],v3[Z]}};
		// A point minus the center points straight outward, so it serves as the normal and needs
		// no stored normals.
		double[][] n = new double[][]{{v1[X]-center[X], v1[Y]-center[Y], v1[Z]-center[Z]},
									  {v2[X]-center[X], v2[Y]-center[Y], v2[Z]-center[Z]},
									  {v3[X]-center[X], v3[Y]-center[Y], v3[Z]-center[Z]}};
		double[][] uv = new double[][]{{v1[U],1-v1[V]},
									  {v2[U],1-v2[V]},
									  {v3[U],1-v3[V]}};
		Triangle result=new Triangle();
		result.setVertices(v);
		result.setNormals(n);
		result.setUV(uv);
		result.setImageBuffer(imgBuf);
		result.setTextureBuffer(txtBuf);
		result.setAmbientColor(material.getAmbientColor());
		result.setDiffuseColor(material.getDiffuseColor());
		result.setSpecularColor(material.getSpecularColor());
		result.setSpecularPower(material.specularPower);
		return result;
	}
	
	/**
	 * A new grid is filled before mesh is replaced, and only the first three values of each
	 * transform result are kept. Transforms stack on the current shape until reset.
	 */
	public void transformedBy(Matrix3D m)
	{
		double[][][] transformed=new double[rows][cols][5];
		double[] current=new double[3]; // to hold a point
		for(int i=0; i<transformed.length; i++)
		{
			for(int j=0; j<transformed[i].length; j++)
			{
				current=m.transform(mesh[i][j]);
				transformed[i][j][X]=current[0];
				transformed[i][j][Y]=current[1];
				transformed[i][j][Z]=current[2];
				// Texture coordinates are rebuilt from the grid index, matching fillMesh.
				transformed[i][j][U]=i/(rows-1.0);
				transformed[i][j][V]=j/(cols-1.0);
			}
		}
		// The center is moved as well, so makeTriangle's outward normals stay correct.
		current=m.transform(center);
		center=current;
		mesh=transformed;
		
	}
	
	private void fillMesh()
	{
		for(int i=0; i<rows; i++)
		{
			for(int j=0; j<cols; j++)
			{
				double dx,dy;
				// Both fractions run 0 to 1. A row or column count of 1 gives 0/0.0, which is NaN.
				dx=i/(rows-1.0); dy=j/(cols-1.0);
				mesh[i][j][X]=x(dx,dy);
				mesh[i][j][Y]=y(dx,dy);
				mesh[i][j][Z]=z(dx,dy);
				mesh[i][j][U]=dx;
				mesh[i][j][V]=dy;
			}
		}
	}
	
	private double x(double u, double v)
	{
		// u sweeps longitude 2πu and v sweeps latitude from -π/2 to π/2. For example, u=0, v=0.5
		// gives (1,0,0), and v=0 gives the pole (0,-1,0).
		return Math.cos(Math.PI*2.0*u)*Math.cos((Math.PI*v)-(0.5*Math.PI));
	}
	
	private double y(double u, double v)
	{
		return Math.sin((Math.PI*v)-(0.5*Math.PI));
	}
	
	private double z(double u, double v)
	{
		return -1.0*Math.sin(Math.PI*2.0*u)*Math.cos((Math.PI*v)-(0.5*Math.PI));
	}

}
