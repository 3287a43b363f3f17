/*
 * Holds a point's coordinates, a colour and an id, all set at construction.
 */
import java.awt.Color;

final class DelaunayImagePart {
	int x, y, id;
	Color col;

	DelaunayImagePart (int x, int y, Color col, int id) {
		this.x = x;
		this.y = y;
		this.col=col;
		this.id=id;
	}
}
