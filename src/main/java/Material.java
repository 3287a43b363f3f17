/**
 * Holds a surface's ambient, diffuse and specular RGB weights plus a specular exponent, with each
 * array indexed by R, G and B. The setters copy the first three entries of the given array into
 * the existing arrays, and the getters return new three-element copies, so no array is shared
 * through these methods. copy() builds a separate Material from the current values.
 */
public class Material {
  double ambient[] = new double[3]; // ambient light component
  double diffuse[] = new double[3]; // diffuse light component
  double specular[] = new double[3]; // specular light component
  double specularPower;
  /**
   * All components and the specular power stay 0.
   */
  public Material() {
  }
  public Material copy() {
    return new Material(ambient[0],ambient[1],ambient[2],
                        diffuse[0],diffuse[1],diffuse[2],
                        specular[0],specular[1],specular[2],
                        specularPower);
  }
  public Material(double A1, double A2, double A3,
                  double D1, double D2, double D3,
                  double S1, double S2, double S3,
                  double P1) {
    // R, G and B are compile-time constants, so using them here, ahead of their declaration, still
    // indexes 0, 1 and 2.
    ambient[R] = A1;
    ambient[G] = A2;
    ambient[B] = A3;

    diffuse[R] = D1;
    diffuse[G] = D2;
    diffuse[B] = D3;

    specular[R] = S1;
    specular[G] = S2;
    specular[B] = S3;

    specularPower = P1;
  }
  public void print() {
    System.out.println("material");
    System.out.println("ambient: {"+ambient[R]+", "+ambient[G]+", "+ambient[B]+"}");
    System.out.println("diffuse: {"+diffuse[R]+", "+diffuse[G]+", "+diffuse[B]+"}");
    System.out.println("specular: {"+specular[R]+", "+specular[G]+", "+specular[B]+"}"+" with power = " + specularPower);
  }
  final int R = 0;
  final int G = 1;
  final int B = 2;
  /**
   * x needs at least three entries, otherwise ArrayIndexOutOfBoundsException is thrown; extra
   * entries are ignored.
   */
  public void setSpecularColor(double x[]) {
    specular[R] = x[0];
    specular[G] = x[1];
    specular[B] = x[2];
  }
  public void setAmbientColor(double x[]) {
    ambient[R] = x[0];
    ambient[G] = x[1];
    ambient[B] = x[2];
  }
  public void setDiffuseColor(double x[]) {
    diffuse[R] = x[0];
    diffuse[G] = x[1];
    diffuse[B] = x[2];
  }
  public double[] getAmbientColor() {
    return new double[] {ambient[0],ambient[1],ambient[2]};
  }
  public double[] getDiffuseColor() {
    return new double[] {diffuse[0],diffuse[1],diffuse[2]};
  }
  public double[] getSpecularColor() {
    return new double[] {specular[0],specular[1],specular[2]};
  }
}
