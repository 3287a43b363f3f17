/*
 * Draws procedural images made of random walks and Bezier strokes, and prepares numbered JPEG
 * sequences for the canvas base class. main passes a path, width and height to the three-argument
 * constructor. That constructor paints walk strands on a plain or tinted background, sprinkles
 * specks and saves the result as JPEG. The ten-argument constructor first rescales two source
 * images and their numbered neighbours in place through writeJPEG. Then, for each frame, it loads
 * an image pair into the inherited memimg and memimg2 fields, calls init, and saves red traces of
 * five biased walks sized to the inherited width and height. fillCurvedLine is a separate renderer
 * that writes a GIF of filled Bezier shapes.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ImageClouds extends ImageBaseCanvas {
    String strImg1 = null;
    String strImg2 = null;

    @Override
    public void fillCurvedLine(int w, int h, String path) {

		BufferedImage memimg1 = new BufferedImage(w, h,
			BufferedImage.TYPE_INT_RGB);

		Graphics memimgg = memimg1.createGraphics();
		Graphics graf = memimg1.createGraphics();

		java.util.Vector fpoly[] = new java.util.Vector[5];
		memimgg.setColor(Color.white);

		graf.fillRect(0, 0, w, h);
		for (int ass = 0; ass < 3; ass++) {
	Vector pold = new Vector();
	// Math.random() is below 1, so after the cast each coordinate stays in 0..w-1 or 0..h-1.
	int xStart = (int) (w * Math.random());
	int yStart = (int) (h * Math.random());
	int xEnd = (int) (w * Math.random());
	int yEnd = (int) (h * Math.random());

	DoublePoint p = new DoublePoint(xStart, yStart);
	pold.addElement(p);
	java.util.Vector bcv = new Vector();

	// Seven interior points follow the start, so pold ends with nine points: start, seven
	// interior, end.
	for (int i = 0; i < 7; i++) {
		int xRand = (int) (w * Math.random());
		int yRand = (int) (h * Math.random());
		DoublePoint pt = new DoublePoint(xRand, yRand);
		DoublePoint pt2 = new DoublePoint(xRand + 10, yRand);

		pold.addElement(pt);
	}
	p = new DoublePoint(xEnd, yEnd);
	pold.addElement(p);

	// draw five shifted copies of the curve
	for (int xide = 0; xide < 25; xide += 5) {
		BezierCurve bcc = new BezierCurve();
		Vector pold2 = new Vector();

		pold2.addElement(pold.elementAt(0));

		DoublePoint tb;

		// The loop stops one short, so the shifted copies cover the start and the seven interior
		// points but not the end.
		for (int i = 0; i < pold.size() - 1; i++) {
			tb = (DoublePoint) pold.elementAt(i);
			pold2.addElement(new DoublePoint(tb.x + 20 + xide, tb.y));
		}
		// The closing control point is the end point, unshifted, so each curve has 1 + 8 + 1 = 10
		// control points.
		pold2.addElement(pold.elementAt(pold.size() - 1));

		// precision is set before calculate360, which returns the sampled curve as a Vector of
		// DoublePoint.
		bcc.precision = 0.13;
		bcv = bcc.calculate360(pold2);
		int[] xPoints = new int[bcv.size()];
		int[] yPoints = new int[bcv.size()];

		DoublePoint zOld;

		// Coordinates are truncated to ints, and the polygon arrays have the same length as bcv.
		for (int curvePoint = 0; curvePoint < bcv.size(); curvePoint++) {
			zOld = (DoublePoint) bcv.elementAt(curvePoint);
			xPoints[curvePoint] = (int) zOld.x;
			yPoints[curvePoint] = (int) zOld.y;
		}

		for (int i = 0; i < (bcv.size() - 1); i++) {
			DoublePoint p1 = (DoublePoint) bcv.elementAt(i);
			DoublePoint p2 = (DoublePoint) bcv.elementAt(i + 1);

			graf.setColor(new Color(128, 128, 128));

			graf.drawLine((int) p1.x, (int) p1.y, (int) p2.x, (int) p2.y);
		}

		// fillPolygon closes the curve from its last sample back to the first and fills it with
		// the grey set in the loop above.
		graf.fillPolygon(xPoints, yPoints, bcv.size());
	}
}

File fln = new File(path);

try {
	// Written as GIF. A write failure is printed.
	ImageIO.write(memimg1, "gif", fln);
} catch (Exception excc) {
	System.out.println("Fout in:" + excc.toString());
}
	}

	/**
	 * The ten-argument constructor overwrites nrOfImg and fileName, and fileName becomes the stem
	 * of every frame file it writes.
	 */
	int nrOfImg = 0;
	String fileName = "avg";
	double dst_factor;

	/**
	 * Writes with the first JPEG writer ImageIO offers, at quality 0.95; if no writer is
	 * registered it returns without writing. The finally block closes the stream and disposes the
	 * writer even when write throws, and the IOException then reaches the caller.
	 */
	public static void writeJPEG(BufferedImage bufferedImage, String name)
		throws IOException {
		// First obtain the image writers
		Iterator iter = ImageIO.getImageWritersByFormatName("JPG");

		if (iter.hasNext()) {
			ImageWriter writer = (ImageWriter) iter.next();
			ImageWriteParam iwp = writer.getDefaultWriteParam();

			// setCompressionQuality throws IllegalStateException unless the mode is MODE_EXPLICIT,
			// so this order matters.
			iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			iwp.setCompressionQuality(0.95f);

			// output the image
			File file = new File(name);
			FileImageOutputStream output = new FileImageOutputStream(file);

			try {
				writer.setOutput(output);
				writer.write(null, new IIOImage(bufferedImage, null, null), iwp);
			} finally {
				output.close();
				writer.dispose();
			}
		}
	}

	/**
	 * No-argument constructor for the fillCurvedLine branch of main; it draws nothing itself.
	 */
	ImageClouds() {
	}

	/**
	 * Every argument count other than 332323 reaches the three-argument constructor with args[0]
	 * as output path and args[1], args[2] as width and height. Too few arguments or a non-numeric
	 * size throws, and the stack trace is printed.
	 */
	public static void main(String args[]) {
		try {

			if (args.length == 5) {
			}

			if (args.length == 10) {
			}

			if (args.length == 332323) {
				new ImageClouds().fillCurvedLine(Integer.parseInt(args[0]),
					Integer.parseInt(args[1]), args[2]);
			} else {
				new ImageClouds(args[0], Integer.parseInt(args[1]), Integer
					.parseInt(args[2]));
			}
		} catch (Exception ef) {
	ef.printStackTrace();

		}
	}

	/**
	 * Paints one w by h image and writes it to path; every Math.random() call makes the output
	 * differ between runs.
	 */
	ImageClouds(String path, int w, int h) throws Exception {
		BufferedImage memimg2 = new BufferedImage(w, h,
			BufferedImage.TYPE_INT_RGB);
		Graphics graphics = memimg2.createGraphics();

		java.util.Vector fpoly[] = new java.util.Vector[5];
		// Walks start at the centre, e.g. (320, 240) for 640 by 480; integer division drops the
		// half pixel for odd sizes.
		DoublePoint p = new DoublePoint(w / 2, h / 2);

		double probx[] = new double[5];
		double proby[] = new double[5];

		for (int ass = 0; ass < 5; ass++) {
			Vector pold = new Vector();
			pold.addElement(p);
			fpoly[ass] = pold;
			probx[ass] = Math.random();
			proby[ass] = Math.random();
		}

		// random walks from the centre until the border is reached
		for (int ass = 0; ass < 5; ass++) {
			boolean white = false;
			DoublePoint pold = null;

			// Each step moves x and y by exactly one, so a walk cannot jump over the border and
			// the loop ends once either coordinate reaches 0 or the last index.
			while (white == false) {
	Vector pl = fpoly[ass];
	DoublePoint pnew = (DoublePoint) pl.lastElement();
	double xa = (int) pnew.x;
	double ya = (int) pnew.y;

	if (((int) xa == 0) || ((int) xa == (w - 1)) || ((int) ya == 0)
		|| ((int) ya == (h - 1))) {
		white = true;
	} else {
		double yaa = 1;

		if (Math.random() > .5) {
			yaa = ya + 1;
		} else {
			yaa = ya - 1;
		}

		if (Math.random() > .5) {
			xa = xa + 1;
		} else {
			xa = xa - 1;
		}

		pl.addElement(new DoublePoint(xa, yaa));
	}
			}
		}

		boolean kleur = false;
		int spreadDivisor = 1;

		// Half of the runs use the tinted paper. spreadDivisor then divides the colour spread with
		// integer division, so 30 / 4 is 7 and 60 / 4 is 15.
		if (Math.random() >= .5) {
			kleur = true;
			spreadDivisor = 4;
		}

		// Without the tint the base stays 0, so the background is black and the strokes stay near
		// the dark end.
		int numext_r = 0;
		int numext_b = 0;
		int numext_g = 0;

		if (kleur) {

			// BLAUW PAPIER
			numext_r = (int) (150 + (10 * Math.random()));
			numext_g = (int) (150 + (10 * Math.random()));
			numext_b = (int) (150 + (10 * Math.random()));
		}

		// All three channels use the red base, and blue gets 50 more when tinted, e.g. base 155
		// gives (155, 155, 205).
		graphics.setColor(new Color((numext_r), (numext_r), (numext_r
			+ (kleur ? 50 : 0)))); // blauw

		graphics.fillRect(0, 0, w, h);

		double duur = 2;
		// lengt lies in [4, 6), so the nz loops run while nz is below it, e.g. 4.7 gives five
		// passes (nz 0 to 4) and 5.3 gives six.
		double lengt = 4 + (Math.random() * (2));
		// Stroke bases add 0 to 29 to the background base on plain paper, or 0 to 6 when tinted.
		int numg_r = (int) (numext_r + ((30 / spreadDivisor) * (Math.random())));
		int numg_g = (int) (numext_g + ((30 / spreadDivisor) * (Math.random())));
		int numg_b = (int) (numext_b + ((30 / spreadDivisor) * (Math.random())));

		// Each pass replaces fpoly with five fresh walks; only plain paper draws here, and the
		// walks from the last pass are the ones the next loop reuses.
		for (int nz = 0; nz < lengt; nz++) {
			fpoly = new java.util.Vector[5];
			p = new DoublePoint(w / 2, h / 2);
			probx = new double[5];

			proby = new double[5];

			for (int ass = 0; ass < 5; ass++) {
	Vector pold = new Vector();
	pold.addElement(p);
	fpoly[ass] = pold;
	probx[ass] = Math.random();
	proby[ass] = Math.random();
			}

			for (int ass = 0; ass < 5; ass++) {
	boolean white = false;
	DoublePoint pold = null;

	while (white == false) {
		Vector pl = fpoly[ass];
		DoublePoint pnew = (DoublePoint) pl.lastElement();
		double xa = (int) pnew.x;
		double ya = (int) pnew.y;

		if (((int) xa == 0) || ((int) xa == (w - 1)) || ((int) ya == 0)
			|| ((int) ya == (h - 1))) {
			white = true;
		} else {
			double yaa = 1;

			if (Math.random() > .5) {
				yaa = ya + 1;
			} else {
				yaa = ya - 1;
			}

			if (Math.random() > .5) {
				xa = xa + 1;
			} else {
				xa = xa - 1;
			}

			pl.addElement(new DoublePoint(xa, yaa));
		}
	}
			}

			// Plain paper draws only the first three walks, tinted paper all five.
			int commons = 5;

			if (!kleur) {
	commons = 3;
			}

			for (int nu = 0; nu < commons; nu++) {
	Vector pk = fpoly[nu];
	System.out.println("size" + pk.size());
	int x_d = 0;
	int y_d = 0;

	for (int nk = 0; nk < pk.size(); nk++) {
		if (Math.random() < 0.01) {
		}

		p = (DoublePoint) (pk.elementAt(nk));

		x_d = (int) (p.x);
		y_d = (int) (p.y);

		if (!kleur) {
			int dikte = 0;

			for (int z = 0; z < (1); z += 1) {
				// With dikte 0 each channel is the base plus 10, so 10 to 39 on plain paper.
				int numclor_r = Math.max(0,
					((10) + numg_r - (4 * dikte)));
				int numclor_b = Math.max(0,
					((10) + numg_b - (4 * dikte)));
				int numclor_g = Math.max(0,
					((10) + numg_g - (4 * dikte)));

				// About one point in twenty takes the brighter() shade, which speckles the
				// strands.
				if (Math.random() > .05) {
		graphics.setColor(new Color(numclor_r,
			numclor_b, numclor_g));
				} else {
		graphics.setColor(new Color(numclor_r,
			numclor_b, numclor_g).brighter());
				}

				graphics.fillRect((x_d + dikte), y_d, 2, 1);
			}
		}
	}
			}
		}

		// No new walks are made here: the walks left in fpoly are redrawn lengt times, with fresh
		// colours for each walk.
		for (int nz = 0; nz < lengt; nz++) {
			int commons = 5;

			if (!kleur) {
	commons = 3;
			}

			for (int nu = 0; nu < commons; nu++) {
	Vector pk = fpoly[nu];
	System.out.println("size" + pk.size());
	int x_d = 0;
	int y_d = 0;

	// New bases use twice the earlier spread: 0 to 59 above the base on plain paper, 0 to 14 when
	// tinted.
	numg_r = (int) (numext_r + ((60 / spreadDivisor) * (Math.random())));
	numg_g = (int) (numext_g + ((60 / spreadDivisor) * (Math.random())));
	numg_b = (int) (numext_b + ((60 / spreadDivisor) * (Math.random())));

	for (int nk = 0; nk < pk.size(); nk++) {
		// Roughly one point in 196 re-rolls only the red base, so a long walk changes shade in
		// steps.
		if (Math.random() < (0.0051)) {
			numg_r = (int) (numext_r + ((60 / spreadDivisor) * (Math
				.random())));
		}

		p = (DoublePoint) (pk.elementAt(nk));

		x_d = (int) (p.x);
		y_d = (int) (p.y);

		if (kleur) {
			// Tinted strokes are grey from the red base plus 15, in the range 165 to 188, which
			// stays within Color's 0..255.
			graphics.setColor(new Color((15 + numg_r), (15 + numg_r),
				(15 + numg_r)));
			// The cast truncates 1 plus a value below 1, so each mark is 2 by 1 pixels.
			graphics.fillRect(x_d, y_d, 2, (int) (1 + (1 * Math
				.random())));
		} else {

			// Plain paper draws three pixels right of the point, each 8 darker. With base 30 the
			// channels are 42, 34 and 26; with base 0 they are 12, 4 and -4, which Math.max raises
			// to 0 so Color does not throw.
			for (int z = 1; z <= (3); z += 1) {
				int dikte = z;
				int numclor_r = Math.max(0,
					((20) + numg_r - (8 * dikte)));
				int numclor_b = Math.max(0,
					((20) + numg_b - (8 * dikte)));
				int numclor_g = Math.max(0,
					((20) + numg_g - (8 * dikte)));

				graphics.setColor(new Color(numclor_r, numclor_b,
					numclor_g));
				graphics.fillRect((x_d + (z)), y_d, 1, 1);
			}
		}
	}
			}
		}

		double ma = 5;

		// The 205 pale specks, each 1 or 2 pixels across, are drawn last so they sit on top of the
		// strands.
		for (int go = 0; go < 205; go++) {
			graphics.setColor(new Color(200, 230, 230));
			graphics.fillOval((int) (w * Math.random()),
	(int) (h * Math.random()), (int) (1 + (2 * Math.random())),
	(int) (1 + (2 * Math.random())));
		}

		for (int once = 0; once < 1; once++) {
			File fln = new File("" + path);

			try {
	// Always written as JPEG whatever the file extension, and write failures are passed on.
	ImageIO.write(memimg2, "jpg", fln);
			} catch (Exception excc) {
	throw excc;
			}
		}
	}

	/**
	 * Rescales two image sources to w by h and writes nrOfImg walk images named fileName.N.jpg,
	 * where N is maincounter + incr + frame index.
	 */
	ImageClouds(String path, String path2, int nrOfImg,
		String fileName, String imgPattern, int incr,
		int index_base, int w, int h, int match) throws Exception {

		// path and path2 are each read, rescaled and overwritten as JPEG. A read failure is
		// ignored silently and a write failure only printed, so processing continues either way.
		try {
			Image image22 = resize(ImageIO.read(new File(path)), w, h,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage memimg2 = new BufferedImage(w, h,
				BufferedImage.TYPE_INT_RGB);
			Graphics memimgg = memimg2.createGraphics();

			// this is passed as the ImageObserver, a type the class has through ImageBaseCanvas.
			memimgg.drawImage(image22, 0, 0, this);

			try {
	writeJPEG(memimg2, path);
			} catch (Exception eff) {
	System.out.println("Fout in:" + eff.toString());
			}
		} catch (Exception eff) {
		}

		try {
			Image image22 = resize(ImageIO.read(new File(path2)), w, h,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			BufferedImage memimg2 = new BufferedImage(w, h,
				BufferedImage.TYPE_INT_RGB);
			Graphics memimgg = memimg2.createGraphics();

			memimgg.drawImage(image22, 0, 0, this);

			try {
	writeJPEG(memimg2, path2);
			} catch (Exception eff) {
	System.out.println("Fout in:" + eff.toString());
			}
		} catch (Exception eff) {
		}

		this.nrOfImg = nrOfImg;
		this.fileName = fileName;

		int mnz = 0;
		int startWaarde_1 = -1;
		int endWaarde_1 = -1;
		String pref_1 = "";

		// find the numeric suffix of the first path and count the numbered files that follow
		for (int x = path.length() - 4; x > -1; x--) {
			// path is taken to end in a four-character extension such as .jpg. The loop does not
			// stop on success, so the last parse wins. For img012.jpg: x=6 gives an empty string
			// and fails, x=5 parses 2, x=4 parses 12, x=3 parses 012 as 12 with prefix img, and
			// x=2 fails. That leaves start 12 and prefix img.
			String groet = path.substring(x, path.length() - 4);

			try {
	int gezet = Integer.parseInt(groet);
	startWaarde_1 = gezet;
	pref_1 = path.substring(0, x);

	int endWaarde_1_TMP = -1;
	boolean searching = true;
	int offset_1 = 0;

	// Counts consecutive existing files from the start number, with numbers written unpadded: the
	// example probes img12.jpg, img13.jpg and so on. End is one past the last file found. If no
	// suffix parses, start and end stay -1 and the prefix stays empty.
	while (searching) {
		String newFileName = pref_1 + (gezet + offset_1) + ".jpg";
		File file = new File(newFileName);

		if (file.exists()) {
			offset_1++;
		} else {
			searching = false;
		}
	}

	endWaarde_1 = (gezet + offset_1);

	if ((path.length() - 4) == x) {
		// dit de images mmoet matchen
	}
			} catch (Exception dfefga) {
			}
		}

		System.out.println("Pref:" + pref_1 + " start:" + startWaarde_1
			+ " end" + endWaarde_1);

		int startWaarde_2 = -1;
		int endWaarde_2 = -1;
		String pref_2 = "";

		// Same suffix search and file probe for path2, giving pref_2, startWaarde_2 and
		// endWaarde_2.
		for (int x = path2.length() - 4; x > -1; x--) {
			String groet = path2.substring(x, path2.length() - 4);

			try {
	int gezet = Integer.parseInt(groet);
	startWaarde_2 = gezet;
	pref_2 = path2.substring(0, x);

	int endWaarde_1_TMP = -1;
	boolean searching = true;
	int offset_1 = 0;

	while (searching) {
		String newFileName = pref_2 + (gezet + offset_1) + ".jpg";
		File file = new File(newFileName);

		if (file.exists()) {
			offset_1++;
		} else {
			searching = false;
		}
	}

	endWaarde_2 = (gezet + offset_1);

	if ((path2.length() - 4) == x) {
		// dit de images mmoet matchen
	}
			} catch (Exception dfefga) {
			}
		}

		System.out.println("Pref2:" + pref_2 + " start2:" + startWaarde_2
			+ " end" + endWaarde_2);

		// Sequence rescaling is skipped only when the first path found no numbered files (start
		// equals end, which includes both being -1) and path2 ends in jpg.
		if ((startWaarde_1 == endWaarde_1)
			&& path2.substring(path2.length() - 3, path2.length()).equals(
	"jpg")) {
		} else {
			int teideze = 1;

			// loop door image 1
			for (int i = startWaarde_1; i < endWaarde_1; i++) {
		DecimalFormat dm = new DecimalFormat(imgPattern);
		String currIndexIncrt = dm.format(teideze + index_base);
		String currIndex = dm.format(teideze + incr);

		String path_r = path2;
		String path_r2 = path;
		boolean all = true;

		try {
			Image image = resize(ImageIO.read(new File(pref_1
				+ i + ".jpg")), w, h,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			System.out.println("Resizing.." + pref_1 + i
				+ ".jpg");

			BufferedImage memimg2 = new BufferedImage(w, h,
				BufferedImage.TYPE_INT_RGB);
			Graphics memimgg = memimg2.createGraphics();

			memimgg.drawImage(image, 0, 0, this);
			writeJPEG(memimg2, pref_1 + i + ".jpg");
		} catch (Exception hheytest) {
			System.out.println("Fout in:" + hheytest.toString());
		}
			}

			// loop door image 2
			for (int i = startWaarde_2; i < endWaarde_2; i++) {
		DecimalFormat dm = new DecimalFormat(imgPattern);
		String currIndexIncrt = dm.format(teideze + index_base);
		String currIndex = dm.format(teideze + incr);

		String path_r = path2;
		String path_r2 = path;
		boolean all = true;

		try {
			Image image = resize(ImageIO.read(new File(pref_2
				+ i + ".jpg")), w, h,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			System.out.println("Resizing.." + pref_2 + i
				+ ".jpg");

			BufferedImage memimg2 = new BufferedImage(w, h,
				BufferedImage.TYPE_INT_RGB);
			Graphics memimgg = memimg2.createGraphics();

			memimgg.drawImage(image, 0, 0, this);
			writeJPEG(memimg2, pref_2 + i + ".jpg");
		} catch (Exception hheytest) {
			System.out.println("Fout in:" + hheytest.toString());
		}
			}
		}

		try {
		// Any exception in a frame ends the whole frame loop through the outer catch, without a
		// message.
		for (int x = 0; x < nrOfImg; x++) {

	// When path2 does not end in jpg, both paths act as prefixes: with pattern 000 and index_base
	// 1, frame 0 reads path2 + 001.jpg and path + 001.jpg.
	if (!path2.substring(path2.length() - 3, path2.length()).equals(
		"jpg")) {

		DecimalFormat dm = new DecimalFormat(imgPattern);
		String currIndexIncrt = dm.format(x + index_base);
		String path2_n = path2 + currIndexIncrt + ".jpg";
		File FPath2 = new File(path2_n);
		String currIndex = dm.format(x + index_base);

		String pateh_rr1 = path + currIndex + ".jpg";
		File FPath1 = new File(pateh_rr1);

		memimg2 = ImageIO.read(FPath2);
		memimg = ImageIO.read(FPath1);

		init(memimg2, memimg);
	} else {
		// Otherwise frame x uses numbered file start + x of each sequence when it exists, and the
		// single path when it does not. For example, start 12 and x 3 reads prefix + 15.jpg.
		memimg2 = ImageIO.read(new File(path2));
		memimg = ImageIO.read(new File(path));

		File f_2 = new File(pref_2
			+ (startWaarde_2 + x) + ".jpg");

		if (f_2.exists()) {
			memimg2 = ImageIO.read(f_2);
		} else {
			memimg2 = ImageIO.read(new File(path2));
		}

		memimg = ImageIO.read(new File(path));

		File f_1 = new File(pref_1
			+ (startWaarde_1 + x) + ".jpg");

		if (f_1.exists()) {
			memimg = ImageIO.read(f_1);
		} else {
			memimg = ImageIO.read(new File(path));
		}

	// memimg2 is rescaled to memimg's width and height, so both images of the pair match in size
	// before init.
	int wrr = memimg.getWidth(null);
	int hr = memimg.getHeight(null);
	BufferedImage bfr = new BufferedImage(wrr, hr,
		BufferedImage.TYPE_INT_RGB);
	bfr.createGraphics().drawImage(memimg2, 0, 0, this);
	memimg2 = resize(ImageIO.read(f_2.exists() ? f_2 : new File(path2)),
		wrr, hr, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	}

	// Both branches reach this call, and the prefix branch has already called init once with the
	// same pair.
	init(memimg2, memimg);

	Vector fpoly[] = new Vector[5];
	// width and height come from the base class and are read after init has run.
	DoublePoint p = new DoublePoint(width / 2, height / 2);

	double probx[] = new double[5];
	double proby[] = new double[5];

	for (int ass = 0; ass < 5; ass++) {
		Vector pold = new Vector();
		pold.addElement(p);
		fpoly[ass] = pold;
		probx[ass] = Math.random();
		proby[ass] = Math.random();
	}

	for (int ass = 0; ass < 5; ass++) {
		boolean white = false;
		DoublePoint pold = null;

		while (white == false) {
			Vector pl = fpoly[ass];
			DoublePoint pnew = (DoublePoint) pl.lastElement();
			double xa = (int) pnew.x;
			double ya = (int) pnew.y;

			// These walks stop at width and height rather than one less; marks drawn past the edge
			// are clipped by the image bounds.
			if (((int) xa == 0) || ((int) xa == (width))
				|| ((int) ya == 0) || ((int) ya == (height))) {
	white = true;
			} else {
	double yaa = 1;

	// Each walk has its own bias: y grows when a random value exceeds proby, so proby 0.2 steps
	// down about 80% of the time and the walk drifts that way.
	if (Math.random() > proby[ass]) {
		yaa = ya + 1;
	} else {
		yaa = ya - 1;
	}

	if (Math.random() > probx[ass]) {
		xa = xa + 1;
	} else {
		xa = xa - 1;
	}

	pl.addElement(new DoublePoint(xa, yaa));
			}
		}
	}

	// A new TYPE_INT_RGB image starts black, and each walk is drawn on it as 2 by 2 red squares.
	BufferedImage memimgRes = new BufferedImage(width, height,
		BufferedImage.TYPE_INT_RGB);
	Graphics memimgg = memimgRes.createGraphics();

	for (int ass = 0; ass < 5; ass++) {
		Vector pk = fpoly[ass];
		System.out.println("size" + pk.size());
		int x_d = 0;
		int y_d = 0;

		for (int nk = 0; nk < pk.size(); nk++) {
			p = (DoublePoint) (pk.elementAt(nk));

			x_d = (int) (p.x);
			y_d = (int) (p.y);

			memimgg.setColor(Color.red);
			memimgg.fillRect((x_d), y_d, 2, 2);
		}
	}

	// For example, fileName avg, maincounter 0, incr 10 and x 2 give avg.12.jpg; a write failure
	// is printed and the next frame follows.
	File fln = new File("" + this.fileName + "." + (maincounter + incr + x) + ".jpg");

	try {
		ImageIO.write(memimgRes, "jpg", fln);
	} catch (Exception excc) {
		System.out.println("Fout in:" + excc.toString());
	}
		}
		} catch (Exception finale) {
		}
	}

	public Image getCombinedImage(double dst_factor) {
		return null;
	}

	double precision = 1;
}
