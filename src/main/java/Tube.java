/*
 * Builds an open cylinder from a ring of N/2 vertices at z=1 and a matching ring at z=-1. Each
 * vertex row holds a position, a normal and texture coordinates. Each quad face joins two
 * neighbours on the top ring with their partners on the bottom ring. bufferTo splits every face
 * into two textured, lit triangles and rasterises them into the frame and color buffers.
 * transformedBy moves the positions by a Matrix3D and rebuilds the normals from face cross
 * products. A material must be set before bufferTo, since makeTriangle reads it.
 */
import static java.lang.Math.*;

public class Tube {
	
	/**
	 * Column indexes into each 8-slot vertex row: position 0-2, normal 3-5, texture coordinates
	 * 6-7.
	 */
	final int X = 0;
	final int Y = 1;
	final int Z = 2;

	final int NX = 3;
	final int NY = 4;
	final int NZ = 5;

	final int U = 6;
	final int V = 7;

	/**
	 * Twice the side count, one vertex per side on each of the two rings.
	 */
	int N;
	Material material;

	/**
	 * Each face lists {top i, top i+1, bottom i, bottom i+1}, wrapping modulo N/2.
	 */
	int faces[][];
	double vertices[][];
	ImageBuffer imgBuf;
	double[][][] texBuf;
	
	public Tube(int sides) {
		N = 2*sides;
		faces = new int[N/2][4];
		for(int i = 0; i < N/2; i++) {
			faces[i][0] = i;
			// Example: with sides=4, N=8, face 3 is {3, 0, 7, 4}.
			faces[i][1] = (i+1)%(N/2);
			faces[i][2] = i+N/2;
			faces[i][3] = (i+1)%(N/2)+N/2;
		}
		reset();
	}
	
	public void reset() {
		vertices = new double[N][8];
		// reset clears only the image buffer; the material and texture buffer are kept.
		imgBuf = null;
		for(int i = 0; i < N/2; i++) {
			// The angle 2*i*2π/N equals 2πi/sides, so the ring points are evenly spaced on the
			// unit circle; with sides=4, i=1 gives π/2.
			vertices[i][X] = cos(2*i*2*PI/N);
			vertices[i][Y] = sin(2*i*2*PI/N);
			vertices[i][Z] = 1;
			vertices[i+N/2][X] = vertices[i][X];
			vertices[i+N/2][Y] = vertices[i][Y];
			vertices[i+N/2][Z] = -1;
			// Normals point radially outward with zero z, equal to the xy position on the unit
			// circle.
			vertices[i][NX] = vertices[i][X];
			vertices[i][NY] = vertices[i][Y];
			vertices[i][NZ] = 0;
			vertices[i+N/2][NX] = vertices[i][NX];
			vertices[i+N/2][NY] = vertices[i][NY];
			vertices[i+N/2][NZ] = vertices[i][NZ];
			// U is i/sides along the ring; V is 0 on the top ring and 1 on the bottom.
			vertices[i][U] = i/(N/2.0);
			vertices[i][V] = 0;
			vertices[i+N/2][U] = i/(N/2.0);
			vertices[i+N/2][V] = 1;
		}
	}
	
	public void setMaterial(Material material) {
		this.material = material.copy();
	}
	
	public void setTextureBuffer(double[][][] buf) {
		texBuf = buf;
	}
	
	public void setImageBuffer(ImageBuffer buf) {
		imgBuf = buf;
	}
	
	public void bufferTo(double[][] frame, double[][][] colorBuffer, Light[] lights, double focalLength) {
		for(int i = 0; i < faces.length; i++) {
			// The first triangle uses corners 0,1,2 (top i, top i+1, bottom i). The second uses
			// 2,3,1 (bottom i, bottom i+1, top i+1). Together they cover the quad.
			Triangle current = makeTriangle(vertices[faces[i][0]],vertices[faces[i][1]],vertices[faces[i][2]]);
			// Each triangle is projected with the focal length, mapped to the frame.length by
			// frame[0].length viewport, then lit and rasterised.
			current.perspectiveTransform(focalLength);
			current.viewportTransform(frame.length, frame[0].length);
			current.calculateColors(lights);
			current.bufferTo(frame,colorBuffer);
			current = makeTriangle(vertices[faces[i][2]],vertices[faces[i][3]],vertices[faces[i][1]]);
			current.perspectiveTransform(focalLength);
			current.viewportTransform(frame.length, frame[0].length);
			current.calculateColors(lights);
			current.bufferTo(frame,colorBuffer);
		}	
	}
	
	private Triangle makeTriangle(double[] vertex0, double[] vertex1, double[] vertex2) {
		Triangle next = new Triangle();
		// Splits the packed vertex row into the separate position, normal and UV arrays that
		// Triangle takes.
		double[][] verticies = {{vertex0[X],vertex0[Y],vertex0[Z]},{vertex1[X],vertex1[Y],vertex1[Z]},{vertex2[X],vertex2[Y],vertex2[Z]}};
		double[][] normals = {{vertex0[NX],vertex0[NY],vertex0[NZ]},{vertex1[NX],vertex1[NY],vertex1[NZ]},{vertex2[NX],vertex2[NY],vertex2[NZ]}};
		double[][] uv = {{vertex0[U],vertex0[V]},{vertex1[U],vertex1[V]},{vertex2[U],vertex2[V]}};
		next.setVertices(verticies);
		next.setNormals(normals);
		next.setUV(uv);
		next.setImageBuffer(imgBuf);
		next.setTextureBuffer(texBuf);
		next.setAmbientColor(material.getAmbientColor());
		next.setDiffuseColor(material.getDiffuseColor());
		next.setSpecularColor(material.getSpecularColor());
		next.setSpecularPower(material.specularPower);
		return next;
	}
	
	// Print all the vertices with their coordinates
	public void printVertices() {
		System.out.println("Vertices");
		for(int i = 0; i < vertices.length; i++) System.out.println(i+": {"+vertices[i][X]+", "+vertices[i][Y]+", "+vertices[i][Z]+"}"); 
	}
	
	public double[][] getTransformedVertices(Matrix3D trans4x4) {
		double[][] rotatedVertices = new double[vertices.length][3];
		for(int i = 0; i < rotatedVertices.length; i++) {
			// Only positions pass through the matrix; normals are rebuilt afterwards by
			// getNormals.
			double[] temp3 = {vertices[i][0],vertices[i][1],vertices[i][2]};
			temp3 = trans4x4.transform(temp3);
			rotatedVertices[i][0] = temp3[0];
			rotatedVertices[i][1] = temp3[1];
			rotatedVertices[i][2] = temp3[2];
		}
		return rotatedVertices;
	}
	
	public double[][] getNormals(double[][] rotatedVertices) {
		//Calculate faceNormals
		double[][] faceNormals = new double[faces.length][3];
		for(int i = 0; i < faces.length;i++) {
			//Calculate faces normal
			double[] line1 = {rotatedVertices[faces[i][1]][0]-rotatedVertices[faces[i][0]][0],rotatedVertices[faces[i][1]][1]-rotatedVertices[faces[i][0]][1],rotatedVertices[faces[i][1]][2]-rotatedVertices[faces[i][0]][2]};
			double[] line2 = {rotatedVertices[faces[i][2]][0]-rotatedVertices[faces[i][1]][0],rotatedVertices[faces[i][2]][1]-rotatedVertices[faces[i][1]][1],rotatedVertices[faces[i][2]][2]-rotatedVertices[faces[i][1]][2]};
			//Cross products
			
			faceNormals[i][0] = (line1[1]*line2[2] - line1[2]*line2[1]);
			faceNormals[i][1] = (line1[2]*line2[0] - line1[0]*line2[2]);
			faceNormals[i][2] = (line1[0]*line2[1] - line1[1]*line2[0]);
		}
		//Calculate vertex Normals
		double[][] vertexNormals = new double[vertices.length][3];
		for(int i = 0; i < vertexNormals.length; i++) {
			vertexNormals[i][0] = 0;
			vertexNormals[i][1] = 0;
			vertexNormals[i][2] = 0;
			//Take the normal of the last face containing this vertex
			for(int j = 0; j < faces.length; j++) {
				for(int k = 0; k < faces[j].length; k++) {
					if(faces[j][k] == i) {
						vertexNormals[i][0] = faceNormals[j][0];
						vertexNormals[i][1] = faceNormals[j][1];
						vertexNormals[i][2] = faceNormals[j][2];
						break;
					}
				}
			}
			//Unitize
			double magnitude = sqrt(vertexNormals[i][0]*vertexNormals[i][0]+vertexNormals[i][1]*vertexNormals[i][1]+vertexNormals[i][2]*vertexNormals[i][2]);
			
			vertexNormals[i][0] /= magnitude;
			vertexNormals[i][1] /= magnitude;
			vertexNormals[i][2] /= magnitude;
		}
		return vertexNormals;
	}
	
	public void transformedBy(Matrix3D trans4x4) {
		// Normals are computed from the new positions before the vertex rows are overwritten; U
		// and V stay unchanged.
		double[][] rotatedVertices = getTransformedVertices(trans4x4);
		double[][] vertexNormals = getNormals(rotatedVertices);
		for(int i = 0; i < vertices.length; i++) {
			//Modify vertices to new values
			vertices[i][0] = rotatedVertices[i][0];
			vertices[i][1] = rotatedVertices[i][1];
			vertices[i][2] = rotatedVertices[i][2];
			vertices[i][3] = vertexNormals[i][0];
			vertices[i][4] = vertexNormals[i][1];
			vertices[i][5] = vertexNormals[i][2];
		}
	}
}
