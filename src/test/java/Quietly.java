import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

/** Runs a step of a program with System.out silenced (several programs print a line per pixel or cell). */
class Quietly {

	static <T> T call(Callable<T> step) throws Exception {
		PrintStream old = System.out;
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try {
			return step.call();
		} finally {
			System.setOut(old);
		}
	}
}
