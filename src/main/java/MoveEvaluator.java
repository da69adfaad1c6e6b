import java.util.Iterator;
import java.util.List;

/**
 * Evaluates moves
 */
final class MoveEvaluator extends Thread {
	private Scene board;
	private List enemies;
	private Piece king;
	private List pieces;
	private Move target;
	
	/**
	 * Initializes the evaluator
	 * @param b Board state
	 * @param m Move to evaluate
	 * @param color Player color
	 */
	MoveEvaluator(Scene b, Move m, Color color) {
		board = b;
		// The list from getMoves for this colour is passed to each piece as its enemies argument.
		enemies = b.getMoves(color); 
		king = b.getKing(color);
		target = m;
		pieces = b.getPieces(color);
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void run() {
		// Runs on its own thread; the work is generateMoves on each of this colour's pieces,
		// against the same board and target.
		for(Iterator iter3 = pieces.iterator(); iter3.hasNext(); )
			((Piece)iter3.next()).generateMoves(board, 
				enemies, king, target);
	}
}
