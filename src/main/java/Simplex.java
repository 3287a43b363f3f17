import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A triangle, used as the set of its corners. Two simplices with the same corners are equal.
 */
public class Simplex extends AbstractSet<Pnt> {
	private final List<Pnt> vertices;

	/** The simplex with the given corners */
	public Simplex(Pnt[] vertices) {
		this.vertices = List.of(vertices);
	}

	public Iterator<Pnt> iterator() {
		return vertices.iterator();
	}

	public int size() {
		return vertices.size();
	}

	/** The edges, each the set of the corners that remain when one corner is left out */
	public Set<Set<Pnt>> facets() {
		Set<Set<Pnt>> facets = new LinkedHashSet<Set<Pnt>>();
		for (Pnt left : vertices) {
			Set<Pnt> facet = new LinkedHashSet<Pnt>(vertices);
			facet.remove(left);
			facets.add(facet);
		}
		return facets;
	}
}
