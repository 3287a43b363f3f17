/**
 * Models a flat disc as a triangle fan. Vertex 0 is the centre and vertices 1 to N-1 lie on the
 * unit circle in the z = 0 plane; each vertex row holds a position and a normal. transformedBy
 * moves the stored vertices and recomputes their normals from the faces. bufferTo turns each face
 * into a Triangle, projects and lights it, and draws it into a colour and a depth buffer.
 * setMaterial must be called before bufferTo, because every triangle reads its colours from the
 * material.
 */
public class Disc {

    /**
     * Column indexes into each vertex row: 0 to 2 hold the position and 3 to 5 the normal.
     */
    final int X = 0;
    final int Y = 1;
    final int Z = 2;
    final int NX = 3;
    final int NY = 4;
    final int NZ = 5;
    int N;
    Material material;
    int[][] faces;
    double[][] vertices;

    /**
     * Builds N-1 fan faces (0, i+1, i+2); for N = 5 they are (0,1,2), (0,2,3), (0,3,4) and
     * (0,4,1). N below 2 throws, because an array size or faces[N-2] becomes negative.
     */
    public Disc(int N) {
        this.N = N;
        faces = new int[N - 1][3];
        for (int i = 0; i < N - 1; i++) {
            faces[i][0] = 0;
            faces[i][1] = i + 1;
            faces[i][2] = (i + 2) % N;
        }
        // The last face would wrap to (i+2)%N = 0, which is the centre, so its third vertex is set
        // to rim vertex 1 to close the fan.
        faces[N - 2][2] = 1;
        reset();
    }

    public void reset() {
        // Rim vertex i sits at angle (i-1)*360/(N-1) degrees, so N = 5 gives 0, 90, 180 and 270.
        // This discards earlier transforms. The centre normal and rim normals all start at
        // +z.
        vertices = new double[N][3 + 3];
        vertices[0][X] = 0;
        vertices[0][Y] = 0;
        vertices[0][Z] = 0;
        vertices[0][NX] = 0;
        vertices[0][NY] = 0;
        vertices[0][NZ] = 1;
        for (int i = 1; i < N; i++) {
            vertices[i][X] = Math.cos((i - 1) * 2 * Math.PI / (N - 1));
            vertices[i][Y] = Math.sin((i - 1) * 2 * Math.PI / (N - 1));
            vertices[i][Z] = 0;
            vertices[i][NX] = 0;
            vertices[i][NY] = 0;
            vertices[i][NZ] = 1;
        }

    }

    public void setMaterial(Material mat) {
        // Keeps the result of mat.copy() rather than mat itself.
        material = mat.copy();
    }

    /**
     * Draws each face in turn and leaves the stored vertices untouched, because makeTriangle hands
     * each Triangle fresh arrays. buffer needs at least one row, since its second dimension is
     * read for the viewport.
     */
    public void bufferTo(double[][] buffer, double[][][] zbuffer, Light[] lights, double viewDistance) {

        for (int i = 0; i < faces.length; i++) {

            Triangle triangle = makeTriangle(vertices[faces[i][0]], vertices[faces[i][1]], vertices[faces[i][2]]);
            triangle.perspectiveTransform(viewDistance);
            triangle.viewportTransform(buffer.length, buffer[0].length);
            triangle.calculateColors(lights);
            triangle.bufferTo(buffer, zbuffer);
        }

    }

    private Triangle makeTriangle(double[] v1, double[] v2, double[] v3) {
        Triangle triangle = new Triangle();

        double[][] vertices = new double[][]{
            {v1[X], v1[Y], v1[Z]},
            {v2[X], v2[Y], v2[Z]},
            {v3[X], v3[Y], v3[Z]}
        };
        double[][] normals = new double[][]{
            {v1[NX], v1[NY], v1[NZ]},
            {v2[NX], v2[NY], v2[NZ]},
            {v3[NX], v3[NY], v3[NZ]}
        };

        // Only the first vertex's normal is tested; when its z is negative, all three normals are
        // negated together so that they point towards +z.
        if (normals[0][2] < 0) {
            for (int i = 0; i < normals.length; i++) {
                for (int j = 0; j < normals[i].length; j++) {
                    normals[i][j] = -1 * normals[i][j];
                }
            }
        }

        triangle.setVertices(vertices);
        triangle.setNormals(normals);
        triangle.setAmbientColor(material.getAmbientColor());
        triangle.setDiffuseColor(material.getDiffuseColor());
        triangle.setSpecularColor(material.getSpecularColor());
        triangle.setSpecularPower(material.specularPower);

        return triangle;
    }

    public void printVertices() {
        System.out.println("Vertices");
        for (int i = 0; i < vertices.length; i++) {
            System.out.println(i + ": {"
                    + vertices[i][0] + ", "
                    + vertices[i][1] + ", "
                    + vertices[i][2] + "}");
        }
    }

    /**
     * Transforms the positions only and returns them in a new array; the normal columns never pass
     * through the transform.
     */
    public double[][] getTransformedVertices(Matrix3D transform) {
        double[][] newVertexPositions = new double[vertices.length][3];

        for (int i = 0; i < newVertexPositions.length; i++) {
            double[] x = transform.transform(new double[]{vertices[i][X], vertices[i][Y], vertices[i][Z]});
            newVertexPositions[i][X] = x[X];
            newVertexPositions[i][Y] = x[Y];
            newVertexPositions[i][Z] = x[Z];
        }
        return newVertexPositions;
    }

    /**
     * Each face normal is the cross product of edge v1-v0 with edge v2-v1. For face (0,1,2) of the
     * untransformed N = 5 disc, u = (1,0,0) and v = (-1,1,0), so the product is (0,0,1).
     */
    public double[][] getNormals(double[][] newVertexPositions) {
        double[][] faceNormals = new double[faces.length][3];
        for (int i = 0; i < faces.length; i++) {
            double[] u = new double[]{
                newVertexPositions[faces[i][1]][X] - newVertexPositions[faces[i][0]][X],
                newVertexPositions[faces[i][1]][Y] - newVertexPositions[faces[i][0]][Y],
                newVertexPositions[faces[i][1]][Z] - newVertexPositions[faces[i][0]][Z]
            };
            double[] v = new double[]{
                newVertexPositions[faces[i][2]][X] - newVertexPositions[faces[i][1]][X],
                newVertexPositions[faces[i][2]][Y] - newVertexPositions[faces[i][1]][Y],
                newVertexPositions[faces[i][2]][Z] - newVertexPositions[faces[i][1]][Z]
            };
            faceNormals[i][X] = u[Y] * v[Z] - u[Z] * v[Y];
            faceNormals[i][Y] = u[Z] * v[X] - u[X] * v[Z];
            faceNormals[i][Z] = u[X] * v[Y] - u[Y] * v[X];
        }

        double[][] normals = new double[vertices.length][3];
        for (int i = 0; i < normals.length; i++) {
            normals[i][X] = 0;
            normals[i][Y] = 0;
            normals[i][Z] = 0;

            for (int j = 0; j < faces.length; j++) {

                // break leaves only this inner loop, so the search continues through later faces
                // and the last face that contains vertex i sets its normal. The centre belongs to
                // every face, so it takes the last face's normal.
                for (int k = 0; k < faces[j].length; k++) {
                    if (faces[j][k] == i) {
                        normals[i][X] = faceNormals[j][X];
                        normals[i][Y] = faceNormals[j][Y];
                        normals[i][Z] = faceNormals[j][Z];
                        break;
                    }

                }

            }

            // A zero-length face normal makes this division give NaN.
            double length = Math.sqrt(normals[i][X] * normals[i][X] + normals[i][Y] * normals[i][Y] + normals[i][Z] * normals[i][Z]);
            normals[i][X] = normals[i][X] / length;
            normals[i][Y] = normals[i][Y] / length;
            normals[i][Z] = normals[i][Z] / length;
        }

        return normals;

    }

    /**
     * Starts from the current positions, so successive calls compose their transforms; reset
     * restores the original disc.
     */
    public void transformedBy(Matrix3D transform) {
        double[][] vertexPositions = getTransformedVertices(transform);
        double[][] normals = getNormals(vertexPositions);

        for (int i = 0; i < this.vertices.length; i++) {
            this.vertices[i][X] = vertexPositions[i][X];
            this.vertices[i][Y] = vertexPositions[i][Y];
            this.vertices[i][Z] = vertexPositions[i][Z];
            this.vertices[i][NX] = normals[i][X];
            this.vertices[i][NY] = normals[i][Y];
            this.vertices[i][NZ] = normals[i][Z];
        }
    }

}
