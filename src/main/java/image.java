/**
 * Basis eines Bildes: Breite, Hoehe und die Bildwerte.
 */
public abstract class image {

    /** Die Bildbreite und -hoehe */
    protected int width, height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Die Bildwerte, zeilenweise */
    public abstract int[] getValues();
}
