import java.awt.Color;

class Dilator {

	int Q_, R_;
	int Count_;
	/**
	 * Third index is the step: layer 0 is the input and each pass writes layer Count_+1, so the
	 * MAX_ERODE slots hold at most 219 passes.
	 */
	int[][][] mainq;
	int[][] main;
	int[][] kernel;
	static int MAX_ERODE = 220;

	public int getSteps() {
		return Count_;
	}

	public int[][] getStep(int t) {
		int[][]res=new int[Q_][R_];
		for(int i=0;i<Q_;i++)for(int j=0;j<R_;j++)
			res[i][j]=mainq[i][j][t];
		return res;
	}

	protected void Erode(int x, int y) {
		int white= Color.white.getRGB();
		mainq[x][y][Count_+1]=white;
	}

	protected boolean isErodeAble(int x, int y) {
		int value=mainq[x][y][Count_];
		int white = Color.white.getRGB();
		int A11, A21, A31, A12, A32, A13, A23, A33;
		A11=mainq[Math.max(0, x-1)][Math.max(0, y-1)][Count_]; A21=mainq[Math.max(0, x-1)][y][Count_]; A31=mainq[Math.max(0, x-1)][Math.min(R_-1, y+1)][Count_];
		A12=mainq[x][Math.max(0, y-1)][Count_]; A32=mainq[x][Math.min(R_-1, y+1)][Count_];
		A13=mainq[Math.min(Q_-1, x+1)][Math.max(0, y-1)][Count_]; A23=mainq[Math.min(Q_-1, x+1)][y][Count_]; A33=mainq[Math.min(Q_-1, x+1)][Math.min(R_-1, y+1)][Count_];
		// True when any of the four edge neighbours is white. At a border the clamped index
		// points back at this pixel, which must be non-white, so outside the image never counts
		// as white.
		boolean T=(A21==white||A12==white||A32==white||A23==white);
		T=T&&(value!=white);
		return T;
	}

	/**
	 * Reads only layer Count_ and writes only layer Count_+1, so a pixel whitened in this pass
	 * lets its neighbours erode only in the next pass.
	 */
	protected void startClass() {
		for(int i=0;i<Q_;i++)for(int j=0;j<R_;j++)
		{
			if(isErodeAble(i, j))
				Erode(i,j);
			else mainq[i][j][Count_+1]=mainq[i][j][Count_];
		}

		Count_++;
	}

	Dilator(int[][] data_, int q_, int r_) {
		Q_ = q_;
		R_ = r_;
		Count_ = 0;
		main = new int[Q_][R_];
		mainq = new int[Q_][R_][MAX_ERODE];
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++) {
				main[i][j] = data_[i][j];
				mainq[i][j][0] = data_[i][j];
			}

		minimizions();
	}

	public int minimizions( ) {
		// Runs passes until the newest layer is all white or the history is full, and returns how many were taken.
		while(!isclosed() && Count_+1 < MAX_ERODE)
		startClass();
		return Count_;
	}

	public boolean isclosed() {
		boolean closed = true;
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++) {
				if (Color.white.getRGB() != mainq[i][j][Count_])
					closed = false;
			}
		return closed;
	}
}
