/**
 * Holds a cube as 24 vertex rows, four per face, so each face owns its own corners and normals.
 * transformedBy maps the positions through a matrix and recomputes one normal per face. bufferTo
 * splits each face into two triangles, then projects, lights and writes them into the given
 * buffers. Transforms build up on the vertex rows until reset restores the cube spanning -1..1 on
 * each axis. setMaterial must run before bufferTo, because every triangle takes its colours from
 * material.
 */
public class Cube {
	/**
	 * Column indices into a vertex row: 0 to 2 hold the position, and 3 to 5 (NX, NY, NZ) hold the
	 * normal.
	 */
	final int X = 0;
	final int Y = 1;
	final int Z = 2;
	final int NX = 3;
	final int NY = 4;
	final int NZ = 5;
	Material material;
	/**
	 * Face i lists vertices 4i to 4i+3 in order around the quad, and no vertex appears in two
	 * faces.
	 */
	int[][] faces = {{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}, {16, 17, 18, 19}, {20, 21, 22, 23}};
	double[][] vertices = new double[24][6];

	public Cube() {
		reset();
	}

	public void reset() {
		// Rows come face by face, in the same order as faces: x=-1, x=1, y=-1, y=1, z=-1, z=1,
		// each row carrying that face's outward unit normal.
		vertices = new double[][]{
				{-1, -1, -1, -1, 0, 0}, {-1, -1, 1, -1, 0, 0}, {-1, 1, 1, -1, 0, 0}, {-1, 1, -1, -1, 0, 0},
				{1, -1, -1, 1, 0, 0}, {1, 1, -1, 1, 0, 0}, {1, 1, 1, 1, 0, 0}, {1, -1, 1, 1, 0, 0},
				{-1, -1, -1, 0, -1, 0}, {1, -1, -1, 0, -1, 0}, {1, -1, 1, 0, -1, 0}, {-1, -1, 1, 0, -1, 0},
				{-1, 1, -1, 0, 1, 0}, {-1, 1, 1, 0, 1, 0}, {1, 1, 1, 0, 1, 0}, {1, 1, -1, 0, 1, 0},
				{-1, -1, -1, 0, 0, -1}, {-1, 1, -1, 0, 0, -1}, {1, 1, -1, 0, 0, -1}, {1, -1, -1, 0, 0, -1},
				{-1, -1, 1, 0, 0, 1}, {1, -1, 1, 0, 0, 1}, {1, 1, 1, 0, 0, 1}, {-1, 1, 1, 0, 0, 1}
		};
	}

	public void setMaterial(Material material) {
		this.material = material.copy();
	}

	public void bufferTo(double[][] zd, double[][][] za, Light lightSource[], double viewDist) {
		for (int i = 0; i < faces.length; i++) {
			Triangle t1 = makeTriangle(vertices[faces[i][0]], vertices[faces[i][1]], vertices[faces[i][2]]);
			// The second triangle takes corners 2, 3 and 0, so together with 0, 1 and 2 the pair
			// covers the quad, split along its 0-2 diagonal.
			Triangle t2 = makeTriangle(vertices[faces[i][2]], vertices[faces[i][3]], vertices[faces[i][0]]);
			t1.perspectiveTransform(viewDist);
			t1.viewportTransform(zd.length, zd[0].length);
			t1.calculateColors(lightSource);
			t1.bufferTo(zd, za);
			t2.perspectiveTransform(viewDist);
			t2.viewportTransform(zd.length, zd[0].length);
			t2.calculateColors(lightSource);
			t2.bufferTo(zd, za);
		}
	}

	private Triangle makeTriangle(double[] v1, double[] v2, double[] v3) {
		Triangle t = new Triangle();
		double[][] v = new double[][]{{v1[0], v1[1], v1[2]}, {v2[0], v2[1], v2[2]}, {v3[0], v3[1], v3[2]}};
		double[][] n = new double[][]{{v1[3], v1[4], v1[5]}, {v2[3], v2[4], v2[5]}, {v3[3], v3[4], v3[5]}};
		t.setVertices(v);
		t.setNormals(n);
		t.setAmbientColor(material.getAmbientColor());
		t.setDiffuseColor(material.getDiffuseColor());
		t.setSpecularColor(material.getSpecularColor());
		t.setSpecularPower(material.specularPower);
		return t;
	}

	public void printVertices() {
		System.out.println("Vertices");
		for (int i = 0; i < vertices.length; i++) {
			System.out.println(i + ": {" + vertices[i][0] + ", " + vertices[i][1] + ", " + vertices[i][2] + "}");
		}
	}

	public void transformedBy(Matrix3D m) {
		double[][] nvertices = new double[vertices.length][6];

		for (int i = 0; i < nvertices.length; i++) {
			double[] p2 = m.transform(new double[]{vertices[i][0], vertices[i][1], vertices[i][2]});
			nvertices[i][0] = p2[0];
			nvertices[i][1] = p2[1];
			nvertices[i][2] = p2[2];
		}

		double[][] faceNormals = new double[faces.length][3];
		for (int i = 0; i < faces.length; i++) {
			// The normal is (v1-v0) x (v2-v1). For face 0 after reset, v1-v0 = (0,0,2) and v2-v1 =
			// (0,2,0), which gives (-4,0,0) and normalizes to the stored (-1,0,0).
			double[] v1 = new double[]{nvertices[faces[i][1]][0] - nvertices[faces[i][0]][0],
					nvertices[faces[i][1]][1] - nvertices[faces[i][0]][1],
					nvertices[faces[i][1]][2] - nvertices[faces[i][0]][2]};
			double[] v2 = new double[]{nvertices[faces[i][2]][0] - nvertices[faces[i][1]][0],
					nvertices[faces[i][2]][1] - nvertices[faces[i][1]][1],
					nvertices[faces[i][2]][2] - nvertices[faces[i][1]][2]};
			faceNormals[i][0] = v1[1] * v2[2] - v1[2] * v2[1];
			faceNormals[i][1] = v1[2] * v2[0] - v1[0] * v2[2];
			faceNormals[i][2] = v1[0] * v2[1] - v1[1] * v2[0];
		}

		double[] normal = new double[3];

		for (int i = 0; i < nvertices.length; i++) {
			nvertices[i][NX] = 0;
			nvertices[i][NY] = 0;
			nvertices[i][NZ] = 0;

			// Because no two faces share a vertex, the first face that contains i is its only one,
			// so each vertex gets its face's flat normal.
			for (int j = 0; j < faces.length; j++) {
				boolean found = false;
				for (int k = 0; k < faces[j].length; k++) {
					if (faces[j][k] == i) {
						found = true;
						break;
					}
				}
				if (found) {
					nvertices[i][NX] = faceNormals[j][0];
					nvertices[i][NY] = faceNormals[j][1];
					nvertices[i][NZ] = faceNormals[j][2];
					break;
				}
			}
			// A matrix that flattens a face gives a zero length here, and the divisions then
			// produce NaN normals.
			double len = Math.sqrt(nvertices[i][NX] * nvertices[i][NX] +
					nvertices[i][NY] * nvertices[i][NY] +
					nvertices[i][NZ] * nvertices[i][NZ]);
			nvertices[i][NX] /= len;
			nvertices[i][NY] /= len;
			nvertices[i][NZ] /= len;
		}
		vertices = nvertices;
	}
}
