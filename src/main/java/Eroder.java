import java.awt.Color;

class Eroder {

	/**
	 * Per instance; MAX_ERODE is per instance too and is set by the constructor.
	 */
	int Q_, R_;
	int Count_;
	int[][][] mainq;
	int[][] main;
	int[][] kernel;
	int MAX_ERODE=128;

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
		boolean T=(A21==white||A12==white||A32==white||A23==white);
		T=T&&(value!=white);
		return T;
	}

	protected void startClass() {
		for(int i=0;i<Q_;i++)for(int j=0;j<R_;j++)
		{
			if(isErodeAble(i, j))
				Erode(i,j);
			else mainq[i][j][Count_+1]=mainq[i][j][Count_];
		}

		Count_++;
	}

	Eroder(int[][] data_, int q_, int r_) {
		Q_ = q_;
		R_ = r_;
		Count_ = 0;
		main = new int[Q_][R_];
		// Pass limit from image size: 640 x 480 gives 40, and sides under 16 give 0, so no passes
		// run. Pass k writes layer k+1, so there is one layer more than passes.
		MAX_ERODE=Math.max(q_, r_)/16;
		mainq = new int[Q_][R_][MAX_ERODE+1];
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++) {
				main[i][j] = data_[i][j];
				mainq[i][j][0] = data_[i][j];
			}

		minimizions();
	}

	public int minimizions( ) {		
		while(!isclosed()&&Count_<MAX_ERODE)
		startClass();
		return Count_;
	}

	public boolean isclosed() {
		boolean closed = true;
		// Checks every row and column on the latest layer, Count_.
		for (int i = 0; i < Q_; i++)
			for (int j = 0; j < R_; j++) {
				if (Color.white.getRGB() != mainq[i][j][Count_])
					closed = false;
			}
		return closed;
	}
}
