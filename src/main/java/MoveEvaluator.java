import java.util.Iterator;
import java.util.List;

/**
 * Evaluates moves
 */
final class MoveEvaluator extends Thread {
	private Scene scene;
	private List moves;
	private Piece king;
	private List pieces;
	private Move lastMove;
	
	/**
	 * Initializes the evaluator
	 * @param b Board state
	 * @param m Last move played, or null
	 * @param color Player color
	 */
	MoveEvaluator(Scene b, Move m, Color color) {
		scene = b;
		// The list from getMoves for this colour is passed to each piece as the list its moves
		// are added to.
		moves = b.getMoves(color); 
		king = b.getKing(color);
		lastMove = m;
		pieces = b.getPieces(color);
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void run() {
		// Runs on its own thread; the work is generateMoves on each of this colour's pieces,
		// against the same scene and last move.
		for(Iterator iter = pieces.iterator(); iter.hasNext(); )
			((Piece)iter.next()).generateMoves(scene, 
				moves, king, lastMove);
	}
}
