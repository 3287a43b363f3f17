/**
 * Builds a surface from three bicubic Bezier patches, one each for x, y and z. It samples them on
 * a rows-by-cols grid and draws the grid as lit, textured triangles. Each vertex holds eight
 * values: position, unit normal and texture coordinates. setVertices evaluates the splines and
 * then derives normals with getNormals; transformedBy moves positions and recomputes normals from
 * the moved points. The setG methods only replace a spline, so reset or setVertices must follow
 * for the grid to change. setMaterial must precede bufferTo, because makeTriangle reads material.
 */
public class SplinePatch
{
	final int X=0;
	final int Y=1;
	final int Z=2;
	final int NX=3;
	final int NY=4;
	final int NZ=5;
	final int U=6;
	final int V=7;
	
	Material material;
	ImageBuffer imgBuf;
	double[][][] texBuf;
	
	/**
	 * Indexed [u][v][slot], with the X to V constants naming the eight slots.
	 */
	double[][][] vertices;
	int rows, cols;
	Cubic xSpline, ySpline, zSpline;
	
	public SplinePatch(int r, int c, double[][] p00_p30, double[][] p01_p31, double[][] p02_p32)
	{
		rows=r;
		cols=c;
		setGX(p00_p30);
		setGY(p01_p31);
		setGZ(p02_p32);
		// Runs last because setVertices evaluates all three splines.
		reset();
	}
	
	public void setTextureBuffer(double[][][] buffer)
	{
		texBuf=buffer;
	}
	
	public void setImageBuffer(ImageBuffer image)
	{
		imgBuf=image;
	}
	
	public void setGX(double[][] p00_p30)
	{
		xSpline=new Cubic(Cubic.BEZIER, p00_p30);
	}
	
	public void setGY(double[][] p01_p31)
	{
		ySpline=new Cubic(Cubic.BEZIER, p01_p31);
	}
	
	
	public void setGZ(double[][] p02_p32)
	{
		zSpline=new Cubic(Cubic.BEZIER, p02_p32);
	}

	public void setVertices()
	{
		// Allocates a fresh array on each call, so any earlier transforms are dropped.
		vertices=new double[rows][cols][8];
		for(int v=0; v<cols; v++)
		{
			for(int u=0; u<rows; u++)
			{
				double du, dv;
				// Dividing by rows-1 makes du run from 0 to 1. For example rows=4 gives 0, 1/3, 2/3 and 1.
				du=(((double)u)/(double)(rows-1));
				dv=(((double)v)/(double)(cols-1));
				double x,y,z;
				// The same (du,dv) goes to all three splines, so together they give one 3D point.
				x=xSpline.eval(du, dv);
				y=ySpline.eval(du, dv);
				z=zSpline.eval(du, dv);
				vertices[u][v][X]=x;
				vertices[u][v][Y]=y;
				vertices[u][v][Z]=z;
				vertices[u][v][V]=du;
				vertices[u][v][U]=dv;
			}
		}
		// Normals need every position filled first, since each one uses neighboring grid points.
		double[][][]normals=getNormals(vertices);
		for(int u=0; u<rows; u++)
			for(int v=0; v<cols; v++)
			{
				vertices[u][v][NX]=normals[u][v][0];
				vertices[u][v][NY]=normals[u][v][1];
				vertices[u][v][NZ]=normals[u][v][2];
			}
	}
	
	public void reset()
	{
		setTextureBuffer((double[][][]) null);
		setImageBuffer(null);
		setVertices();
	}
	
	public void setMaterial(Material mat)
	{
		material=mat.copy();
	}
	
	/**
	 * Each cell is drawn as two triangles sharing the (i,j)–(i+1,j+1) diagonal. Every triangle
	 * goes through projection, viewport mapping, lighting and rasterizing in that order.
	 */
	public void bufferTo(double[][] depthBuffer, double[][][] colorBuffer, Light[] lights, double xFocal)
	{
		for(int i=0; i<rows-1; i++)
		{
			for(int j=0; j<cols-1; j++)
			{
				Triangle t1=makeTriangle(vertices[i][j], vertices[i+1][j], vertices[i+1][j+1]);
				t1.perspectiveTransform(xFocal);
				t1.viewportTransform(depthBuffer.length, depthBuffer[0].length);
				t1.calculateColors(lights);
				t1.bufferTo(depthBuffer, colorBuffer);
				t1=makeTriangle(vertices[i][j], vertices[i][j+1], vertices[i+1][j+1]);
				t1.perspectiveTransform(xFocal);
				t1.viewportTransform(depthBuffer.length, depthBuffer[0].length);
				t1.calculateColors(lights);
				t1.bufferTo(depthBuffer, colorBuffer);
			}
		}
	}
	
	private Triangle makeTriangle(double[] v1, double[] v2, double[] v3)
	{
		Triangle result=new Triangle();
		double[][] v = new double[][]{{v1[X],v1[Y],v1[Z]},
									  {v2[X],v2[Y],v2[Z]},
									  {v3[X],v3[Y],v3[Z]}};
		double[][] uv = new double[][]{{v1[U],v1[V]},
									  {v2[U],v2[V]},
									  {v3[U],v3[V]}};
		double[][] n = new double[][]{{v1[NX], v1[NY], v1[NZ]},
									  {v2[NX], v2[NY], v2[NZ]},
									  {v3[NX], v3[NY], v3[NZ]}};

		result.setVertices(v);
		result.setNormals(n);
		result.setUV(uv);
		result.setImageBuffer(imgBuf);
		result.setTextureBuffer(texBuf);
		result.setAmbientColor(material.getAmbientColor());
		result.setDiffuseColor(material.getDiffuseColor());
		result.setSpecularColor(material.getSpecularColor());
		result.setSpecularPower(material.specularPower);
		return result;
	}
	
	public void printVertices()
	{
		System.out.println("Vertices");
		for(int j=0; j<vertices.length; j++)
				System.out.println(j+": {" + vertices[j][0] + ", " + vertices[j][1] + ", " + vertices[j][2] + "}");
	}
	
	public double[][][]getTransformedVertices(Matrix3D m)
	{
		double[][][] transformed=new double[rows][cols][3];
		for(int v=0; v<rows; v++)
		{
			for(int u=0; u<cols; u++)
			{
				double[] p;
				// The position is copied into its own three-element array, so the transform sees
				// only x, y and z.
				double[] op=new double[]{vertices[v][u][X], vertices[v][u][Y], vertices[v][u][Z]};
				p =m.transform(op);
				transformed[v][u][X] = p[X];
				transformed[v][u][Y] = p[Y];
				transformed[v][u][Z] = p[Z];
			}
		}
		return transformed;
	}
	
	/**
	 * Builds one normal per cell as the cross product of two edges, then gives each vertex the
	 * unit normal of its cell. Vertices in the last row or column borrow from the cell before
	 * them.
	 */
	public double[][][] getNormals(double[][][]v)
	{
				double[][][] n=new double[rows][cols][3];
				for(int i=0; i<rows-1; i++)
				{
					for(int j=0; j<cols-1; j++)
					{
						double[] a, b;
						// Edge a runs from (i,j) to (i,j+1), and edge b runs from (i,j+1) to
						// (i+1,j+1).
						a=new double[]{v[i][j+1][X]-v[i][j][X], 
								v[i][j+1][Y]-v[i][j][Y], 
								v[i][j+1][Z]-v[i][j][Z]};
						b=new double[]{v[i+1][j+1][X]-v[i][j+1][X], 
								v[i+1][j+1][Y]-v[i][j+1][Y], 
								v[i+1][j+1][Z]-v[i][j+1][Z]};
						// This is the cross product a × b. For example, a=(1,0,0) and b=(0,1,0)
						// give (0,0,1).
						n[i][j][0]=a[1]*b[2]-a[2]*b[1];
						n[i][j][1]=a[2]*b[0]-a[0]*b[2];
						n[i][j][2]=a[0]*b[1]-a[1]*b[0];
					}
				}
				double[][][] result= new double[rows][cols][3];
				for(int i=0; i<rows; i++)
				{
					for(int j=0; j<cols; j++)
					{
						result[i][j][0]=0;
						result[i][j][1]=0;
						result[i][j][2]=0;
						// this copies the edges from the next to the last edges
						// ...this is a bit of a problem because it over-highlights one edge of a surface...
						int k=i, l=j;
						// The clamp keeps k and l inside n's filled cells, whose indexes stop at
						// rows-2 and cols-2.
						if(k==rows-1) k--;
						if(l==cols-1) l--;
							
						result[i][j][0]=n[k][l][0];
						result[i][j][1]=n[k][l][1];
						result[i][j][2]=n[k][l][2];
						double m;
						// If a cell's edges are parallel or zero-length, m is 0 and the division
						// yields NaN.
						m=Math.sqrt(result[i][j][0]*result[i][j][0]+result[i][j][1]*result[i][j][1]+result[i][j][2]*result[i][j][2]);
						result[i][j][0]/=m;
						result[i][j][1]/=m;
						result[i][j][2]/=m;
					}
				}
				return result;
	}
	
	/**
	 * Normals are rebuilt from the moved points rather than transformed, and texture coordinates
	 * stay unchanged. vertices is overwritten in place, so repeated calls stack until reset.
	 */
	public void transformedBy(Matrix3D m)
	{
		double[][][] transformed=getTransformedVertices(m);
		double[][][] n=getNormals(transformed);
		for(int u=0; u<rows; u++)
			for(int v=0; v<cols; v++)
			{
				vertices[u][v][X]=transformed[u][v][X];
				vertices[u][v][Y]=transformed[u][v][Y];
				vertices[u][v][Z]=transformed[u][v][Z];
				vertices[u][v][NX]=n[u][v][0];
				vertices[u][v][NY]=n[u][v][1];
				vertices[u][v][NZ]=n[u][v][2];
			}
	}
}
