/*A simple matrix class created to support matrix operations, mainly object
transformations. Matrices are always 4x4 so that affine transformations can be
performed on points. A point (x, y, z) is treated as the column vector
(x, y, z, 1), so the translation part lives in the last column:

|m00 m01 m02 m03 |   | x |
|m10 m11 m12 m13 |   | y |
|m20 m21 m22 m23 | * | z |
|m30 m31 m32 m33 |   | 1 |

Translation is when you move every point in the object in a direction so that
the object stays the same, but appears somewhere else.

*/
public class Matrix3D
{

        /**
         * Stored as matrix[row][column], with the translation in column 3. Every builder in this
         * class keeps the bottom row at 0 0 0 1.
         */
        double[][] matrix = new double [4][4];

        public Matrix3D()
        {
                // Starting as identity rather than all zeros means composing onto a new matrix
                // leaves points unchanged until a transform is added.
                identity();
        }

    /* Transforms a point by this matrix and returns the resulting point. The
    * point is treated as having a fourth component of 1, so translation is
    * applied as well. */
    public double[]  transform (double [] point)
    {
      // Only three outputs are made because the bottom row is never read. The point must hold at
      // least three entries.
      double [] result = new double[3];
                result[0] = matrix[0][0]*point[0] + matrix[0][1]*point[1] +
                                        matrix[0][2]*point[2] + matrix[0][3];
                result[1] = matrix[1][0]*point[0] + matrix[1][1]*point[1] +
                                        matrix[1][2]*point[2] + matrix[1][3];
                result[2] = matrix[2][0]*point[0] + matrix[2][1]*point[1] +
                                        matrix[2][2]*point[2] + matrix[2][3];
      return result;
    }

        /* Multiplies this matrix with the passed in matrix, storing the result
        * into this one. */
        public void multiply(Matrix3D m)
        {
                // The product overwrites this matrix cell by cell while later cells still need the
                // old values, so those are read from this copy instead.
                Matrix3D temp = new Matrix3D();
                temp.copy(this);
                double value;

                // Computes this = this * m, so m acts on a point before the earlier contents do.
                // After translate(5,0,0) then scale(2,2,2), the point (1,0,0) becomes (2,0,0) and
                // then (7,0,0).
                for (int i = 0; i < 4; ++i)
                {
                        for (int j = 0; j < 4; ++j)
                        {
                                value = 0;

                                for (int k = 0; k < 4; ++k)
                                {
                                        value += temp.get(i, k) * m.get(k, j);
                                }

                                matrix[i][j] = value;
                        }
                }
        }

        /* Modifies the matrix to act as the composite of the original matrix and a
        * translation matrix. This matrix will translate points passed to it. */
        public void translate(double x, double y, double z)
        {
                // Each wrapper builds a fresh matrix and multiplies it in on the right, so the
                // last call made is the first applied to a point.
                Matrix3D m = new Matrix3D();
                m.translationMatrix(x, y, z);

                multiply(m);
        }

        /* Composites the passed in parameter information into the matrix to give it
        * a scaling ability. */
        public void scale(double x, double y, double z)
        {
                Matrix3D m = new Matrix3D();
                m.scaleMatrix(x, y, z);

                multiply(m);
        }

        /* Rotates by the given angle in radians about the x-axis. */
        public void rotateX(double rotX)
        {
                Matrix3D m = new Matrix3D();
                m.rotateXMatrix(rotX);

                multiply(m);
        }

        /* Rotates by the given angle in radians about the y-axis. */
        public void rotateY(double rotY)
        {
                Matrix3D m = new Matrix3D();
                m.rotateYMatrix(rotY);

                multiply(m);
        }

        /* Rotates by the given angle in radians about the z-axis. */
        public void rotateZ(double rotZ)
        {
                Matrix3D m = new Matrix3D();
                m.rotateZMatrix(rotZ);

                multiply(m);
        }

        public void printMatrix() {
                System.out.print("\n");

                for(int i = 0;i < matrix.length;i++) {
                        System.out.print("\n");
                        for(int j = 0;j < matrix[i].length;j++) {
                                System.out.print("("+matrix[i][j] + ")");
                        }
                }
                System.out.print("\n");
        }

        /* Sets the matrix up as a rotator around the x-axis. */
        private void rotateXMatrix(double r)
        {
                // With r = pi/2, the point (0,1,0) maps to (0,0,1).
                identity();
                set(1, 1, Math.cos(r));
                set(1, 2, -Math.sin(r));
                set(2, 1, Math.sin(r));
                set(2, 2, Math.cos(r));
        }

        /* Sets the matrix up as a rotator around the y-axis. */
        private void rotateYMatrix(double r)
        {
                // The sine signs sit opposite to the x and z rotators. With r = pi/2, (0,0,1) maps
                // to (1,0,0).
                identity();
                set(0, 0, Math.cos(r));
                set(0, 2, Math.sin(r));
                set(2, 0, -Math.sin(r));
                set(2, 2, Math.cos(r));
        }

        /* Sets the matrix up as a rotator around the z-axis. */
        private void rotateZMatrix(double r)
        {
                // With r = pi/2, (1,0,0) maps to (0,1,0).
                identity();
                set(0, 0, Math.cos(r));
                set(0, 1, -Math.sin(r));
                set(1, 0, Math.sin(r));
                set(1, 1, Math.cos(r));
        }

        /* Copies the passed in matrix vals into this one. */
        public void copy(Matrix3D m)
        {
                for (int i = 0; i < 4; ++i)
                {
                        for (int j = 0; j < 4; ++j)
                        {
                                set(i, j, m.get(i, j));
                        }
                }
        }

        /* Sets matrix to identity matrix, which is 1's diagonally. */
        public void identity()
        {
                for (int i = 0; i < 4; ++i)
                {
                        for (int j = 0; j < 4; ++j)
                        {
                                if (i == j)
                                {
                                        set(i, j, 1);
                                }
                                else
                                {
                                        set(i, j, 0);
                                }
                        }
                }
        }


        private void set(int i, int j, double value)
        {
                matrix[i][j] = value;
        }

        public double get(int i, int j)
        {
                return matrix[i][j];
        }

        /* Sets up matrix as a translation matrix that will translate a point when
        * passed to it. */
        private void translationMatrix(double x, double y, double z)
        {
                // Starting from identity keeps the diagonal at 1, so only the translation column
                // differs.
                identity();
                set(0, 3, x);
                set(1, 3, y);
                set(2, 3, z);
        }

        /* Sets the matrix up to scale a point given to it. */
        private void scaleMatrix(double x, double y, double z)
        {
                // A factor of 0 on any axis flattens points onto a plane, and no later composition
                // can undo that.
                identity();
                set(0, 0, x);
                set(1, 1, y);
                set(2, 2, z);
        }

}
