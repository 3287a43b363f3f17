import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Steps shared by the program tests: running a program quietly and measuring its frames. */
class TestRuns {

	interface Run {
		void run() throws Exception;
	}

	/** Calls a step with System.out silenced (several programs print a line per pixel or cell). */
	static <T> T quietly(Callable<T> step) throws Exception {
		PrintStream old = System.out;
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try {
			return step.call();
		} finally {
			System.setOut(old);
		}
	}

	/** Runs a step, typically a program's main, with System.out silenced. */
	static void quietly(Run step) throws Exception {
		quietly(() -> {
			step.run();
			return null;
		});
	}

	/** Runs a step, typically a program's main, and returns what it printed on System.out. */
	static String printed(Run step) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			step.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	/** Share of the pixels of a frame that are more red than blue. */
	static double redShare(String frame) throws Exception {
		BufferedImage img = ImageIO.read(new File(frame));
		int red = 0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				Color c = new Color(img.getRGB(x, y));
				if (c.getRed() > c.getBlue()) {
					red++;
				}
			}
		}
		return (double) red / (img.getWidth() * img.getHeight());
	}
}
