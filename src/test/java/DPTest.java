import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DPTest {

	@Test
	public void mainPrintsTheAngleOfThePointSeenFromTheCentre() throws Exception {
		String printed = TestRuns.printed(() -> DP.main(new String[0]));
		// (10, 20) lies 40 left of and 30 above the centre (50, 50) of the 100 x 100 canvas
		double a = Double.parseDouble(printed.trim().substring("dp.".length()));
		assertEquals(-0.8, Math.cos(a), 1e-9);
		assertEquals(-0.6, Math.sin(a), 1e-9);
	}
}
