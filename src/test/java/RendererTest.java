import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RendererTest {

	@Test
	public void bezierPatchKeepsCornersAndReproducesLinearControls() {
		double[][] g = new double[4][4];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				g[i][j] = i + 10 * j + (i % 3 == 0 && j % 3 == 0 ? 0 : 7 * i * j);
		Cubic c = new Cubic(Cubic.BEZIER, g);
		assertEquals(g[0][0], c.eval(0, 0), 1e-9);
		assertEquals(g[3][0], c.eval(1, 0), 1e-9);
		assertEquals(g[0][3], c.eval(0, 1), 1e-9);
		assertEquals(g[3][3], c.eval(1, 1), 1e-9);

		// evenly spaced control values give a plane: 3u + 30v
		double[][] lin = new double[4][4];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				lin[i][j] = i + 10 * j;
		assertEquals(3 * 0.5 + 30 * 0.25, new Cubic(Cubic.BEZIER, lin).eval(0.5, 0.25), 1e-9);
	}

	private static double shade(double nz, Light light) {
		Triangle t = new Triangle();
		t.setNormals(new double[][] { { 0, 0, nz }, { 0, 0, nz }, { 0, 0, nz } });
		t.setAmbientColor(new double[] { 0.1, 0.1, 0.1 });
		t.setDiffuseColor(new double[] { 0.5, 0.5, 0.5 });
		t.setSpecularColor(new double[] { 0, 0, 0 });
		t.setSpecularPower(4);
		t.calculateColors(new Light[] { light });
		return t.color[0][0];
	}

	@Test
	public void lightShadesFacingSurfaceByCosineAndLeavesFarSideAmbient() {
		// The direction (0,0,5) is a unit vector once made, so the facing side gets
		// ambient + light * diffuse * 1.
		Light light = new Light(0, 0, 5, 1, 1, 1);
		assertEquals(0.1 + 0.5, shade(1, light), 1e-9);
		assertEquals(0.1, shade(-1, light), 1e-9);
		// at 60 degrees the diffuse part halves
		assertEquals(0.1 + 0.25, shade(1, new Light(Math.sqrt(3), 0, 1, 1, 1, 1)), 1e-9);
	}

	@Test
	public void specularPeaksWhereTheLightMirrorsIntoTheViewer() {
		// light at 45 degrees in the x-z plane; the normal halfway between it and the viewer
		// (0,0,1) mirrors the light straight at the viewer, so the highlight is full
		double half = Math.PI / 8;
		Triangle t = new Triangle();
		double[] n = { Math.sin(half), 0, Math.cos(half) };
		t.setNormals(new double[][] { n, n, n });
		t.setAmbientColor(new double[] { 0.1, 0.1, 0.1 });
		t.setDiffuseColor(new double[] { 0.5, 0.5, 0.5 });
		t.setSpecularColor(new double[] { 0.5, 0.5, 0.5 });
		t.setSpecularPower(4);
		t.calculateColors(new Light[] { new Light(1, 0, 1, 1, 1, 1) });
		assertEquals(0.1 + 0.5 * Math.cos(half) + 0.5, t.color[0][0], 1e-9);
	}
}
