/**
 * Holds an int[][] of frames by reference, without copying it.
 */
class TwoDArrayForVector {
    int[][] frames;
    TwoDArrayForVector(int[][] array) {
        this.frames = array;
    }
}
