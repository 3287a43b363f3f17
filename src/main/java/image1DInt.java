/**
 * Eine 1D Repraesentation eines Bildes.
 */
public class image1DInt extends image {

    /** Das Bild */
    private int values[];

    /** Erzeugt ein Default-Image Objekt */
    public image1DInt() {
        width = 0;
        height = 0;
        values = new int[0];
    }

    /**
     * Erzeugt ein image Objekt
     *
     * @param pWidth Die Bildbreite
     * @param pHeight Die Bildhoehe
     * @param pValues Die Bildwerte
     * */
    public image1DInt(final int pWidth, final int pHeight, final int[] pValues) {
        width = pWidth;
        height = pHeight;
        // Copies the array so the caller cannot alter this image afterwards. The length is not
        // checked against width*height.
        values = pValues.clone();
    }

    /**
     * Erzeugt ein image Objekt
     *
     * @param pImage Das Bild (in welchem Format auch immer) 
     * */
    public image1DInt(final image pImage) {
        // With a null image, values stays null and width and height are not set here.
        if (pImage != null) {
            width = pImage.getWidth();
            height = pImage.getHeight();
            if (pImage instanceof image1DInt) {
                values = pImage.getValues().clone();
            } else {
                values = pImage.getValues().clone();
            }
        }
    }

    /**
     * Erzeugt ein image Objekt der Breite px und Hoehe py und kopiert
     * einen Ausschnitt der Groesse wx x wy aus values in die linke obere Ecke.
     */
    public image1DInt(int px, int py, int  wx, int wy, int[] values) {
        width = px;
        height = py;
        this.values = new int[px * py];

        for(int i=0;i<this.values.length;i++) {
            this.values[i]=0;
        }

        for(int x=0;x<wx;x++) {
            for(int y=0;y<wy;y++) {
                // Source rows are wx wide and target rows px wide. Example: px = 4, wx = 2 moves
                // pixel (1,1) from index 3 to index 5.
                this.values[y*width+x]=values[y*wx+x];
            }
        }
        
    }

    /**
     * GETTER
     * @return Returns values
     */
    @Override
    public int[] getValues() {
        // Returns the internal array itself, so writes to it change this image.
        return values;
    }

}
