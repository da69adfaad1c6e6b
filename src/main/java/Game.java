import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A chess game
 */
final class Game extends ChessGame {
	private Scene board;
	private MoveSearch search;
	private Color turn;
	private List history;
	
	/**
	 * Creates a new game
	 * @param log Log file
	 * @param strategy Move selection strategy
	 * @param settings Game settings
	 * @param label File that the game record is appended to
	 * @param verbosity Verbosity level
	 * @param v Verbose mode
	 * @param control Fixed time controller
	 * @param evaluators Evaluators to use when considering moves
	 * @param listeners Listeners added to the move search
	 */
	public Game(String log, SearchStrategy strategy, Settings settings, String label, int verbosity, boolean v, Controller control, List evaluators, List listeners) {
		turn = Color.WHITE; history = new ArrayList(); board = new Scene();
		logFile = log; this.label = label; this.verbosity = verbosity; this.evaluators = evaluators;
		search = new MoveSearch(strategy, settings, control, evaluators);
		search.setVerbose(v);
		for(Iterator iter = listeners.iterator(); iter.hasNext(); )
			search.addListener((Listener)(iter.next()));
	}
	
    /**
     * Starts execution on the game
     * @throws IOException
     * @throws SQLException
     */
    @Override
    public final void execute() throws IOException, SQLException {
    	// The writer always names this program as White, whichever colour it actually plays; mvno
    	// counts full moves, so it rises only on White's turn.
    	PgnWriter w = new PgnWriter(Color.WHITE, label); int mvno = 0;
		while (true) {
			if(turn == Color.WHITE) { mvno++; System.out.println("Move #" + mvno + " WHITE"); }
			else System.out.println("Move #" + mvno + " BLACK");
			
			// Validate
			board.validateMoves(turn);
			// A side with no legal moves ends the game: a draw when it is not in check, else a loss
			// for that side; both colours are tested every ply, not only the side to move.
			if((board.hasNoMoves(Color.WHITE) && !board.isKingAttacked(Color.WHITE))
				|| (board.hasNoMoves(Color.BLACK) && !board.isKingAttacked(Color.BLACK))) {
				System.out.println("Stalemate"); w.finish("1/2-1/2");
				onEvent(0, 1, 0); return;
			}
			else if(board.hasNoMoves(Color.WHITE)) { 
				System.out.println("White is check-mate"); w.finish("0-1"); 
				onEvent(0, 0, 1); return;
			}
			else if(board.hasNoMoves(Color.BLACK)) {
				System.out.println("Black is check-mate"); w.finish("1-0");
				onEvent(1, 0, 0); return;
			}
			else if(board.getPieces(Color.WHITE).size() <= 1 && board.getPieces(Color.BLACK).size() <= 1) {
				System.out.println("Not enough objects to move around."); w.finish("1/2-1/2");
				onEvent(0, 1, 0); return;
			}				
			
			printBoard(board.getBoard());
			// The history passed in holds every earlier scene paired with the move played from it,
			// oldest first.
			SearchResult result = this.search.findMove(mvno, history, board, turn);
			if(verbosity > 0)
				System.out.println(result.describe());
			// The move is written from the board before it is applied, because the writer reads
			// the moving piece and any capture from the from and to squares.
			w.addMove(board.getBoard(), result.getMove());
			System.out.print("Will move: " + Pos.moveToString(result.getMove(), false));
			System.out.println("");
			
			// Evaluate
			evaluateScene(board, board.getBoard(), this.search, turn, result.getMove(), 
						  board.getPieces(Color.WHITE), board.getPieces(Color.BLACK));
			
			// Move
			Scene prev = board;
			// withMove returns a new scene, so prev is kept unchanged for the history entry.
			board = board.withMove(result.getMove());
			history.add(new SceneMove(prev, result.getMove()));
			if(turn == Color.WHITE)
				turn = Color.BLACK;
			else turn = Color.WHITE;
		}
    }
}
