import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A path for a piece
 */
class StepPath {
	private List steps;
	private Piece piece;
	
	/**
	 * Initializes the path
	 * @param p Piece
	 */
	public StepPath(Piece p) { steps = new ArrayList(); this.piece = p; }
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final String toString() {
		String s = "Steps: ";
		for(Iterator iter = steps.iterator(); iter.hasNext(); ) {
			Move step = (Move)iter.next();
			// Columns are shown as capital letters and rows from '1', for example "[E, 4], ", with
			// a trailing separator kept after the last step.
			s += "[" + (char)('A' + step.getToColumn()) + ", ";
			s += (char)('1' + step.getToRow()) + "], ";
		}
		
		return s;
	}
	
	/**
	 * Adds a new step
	 * @param m Move
	 */
	public final void addStep(Move m) {
		// The step count must stay below 4096; this is checked only when assertions are enabled.
		steps.add(m); assert(steps.size() < 4096);
	}
	
	/**
	 * Obtains the order amount of steps
	 * @return The order amount of steps there are
	 */
	public final int size() { return steps.size(); }
	
	/**
	 * Obtains the first step of the path; the step number
	 * is not used
	 * @param n Step number
	 * @return Move at the first step
	 */
	public final Move getStep(int n) { return (Move)steps.get(0); }
	
	/**
	 * Determines whether the path contains a step matching
	 *  the given move
	 * @param move Move
	 * @return Whether the move is contained within the path
	 */
	public final boolean contains(Move move) {
		for(Iterator iter = steps.iterator(); iter.hasNext(); )
			if(move.matches((Move)iter.next(), true, false))
				return true;
		return false;
	}
	
	/**
	 * Counts the number of attacked squares along this path
	 * by the opponent of the piece's owner
	 * @param scene Scene
	 * @return Number of attacked squares at this path
	 */
	public final int countAttacked(Scene scene) {
		int r = 0;
		for(Iterator iter = steps.iterator(); iter.hasNext(); ) {
			Move step = (Move)iter.next();
			// A step counts when the opposing colour has a move to that step's target square.
			if(scene.isSquareAttacked(piece.getColor(), 
				step.getToColumn(), step.getToRow())) {
				r++; assert(r < 1024);
			}
		}
		return r;
	}
	
	/**
	 * Returns the total value of all of the pieces along
	 *  a path
	 * @param board Board
	 * @return Value of all of the pieces at this point
	 */
	public final int totalValue(Board board) {
		int r = 0; Piece p;
		for(Iterator iter = steps.iterator(); iter.hasNext(); ) {
			Move step = (Move)iter.next();
			// The value of any piece standing on a step's target square is added, whatever its
			// colour.
			if((p = board.getPiece(step.getToColumn(), step.getToRow())) != null)
				r += p.getValue();
		}
		
		return r;
    }
}
