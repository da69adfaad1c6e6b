import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Chooses the move to play by one of the search strategies. Scores are kept in centipawns.
 */
final class MoveSearch {
	/**
	 * Larger than any material balance. Negamax adds the remaining depth, so a quicker mate scores
	 * higher.
	 */
	private static final int MATE = 100000;
	private SearchStrategy strategy;
	private Settings settings;
	private Controller controller;
	private List books, listeners = new ArrayList();
	private boolean verbose = false, randomizer = false;
	private Random random = new Random();
	/**
	 * Set by each shannon call; negamax reads them to abort a depth with TimeUp.
	 */
	private long deadline; private boolean mayStop;
	
	/** Ends a search depth when the controller's time is spent */
	private static final class TimeUp extends RuntimeException {}
	
	/**
	 * Initializes the search
	 * @param strategy Move selection strategy
	 * @param settings Search depth
	 * @param controller Time per move
	 * @param books Books whose scores count in the combined strategy
	 */
	MoveSearch(SearchStrategy strategy, Settings settings, Controller controller, List books) {
		this.strategy = strategy; this.settings = settings; this.controller = controller;
		this.books = books;
	}
	
	public final void setVerbose(boolean v) { verbose = v; }
	public final void setRandomizer(boolean r) { randomizer = r; }
	public final void addListener(Listener l) { listeners.add(l); }
	
	/**
	 * Finds the move to play
	 * @param moveNumber Full move number
	 * @param history Earlier scenes with the moves played from them, oldest first
	 * @param scene Current scene
	 * @param color Side to move
	 * @return The chosen move and its score
	 * @throws SQLException
	 */
	public final SearchResult findMove(int moveNumber, List history, Scene scene, Color color) throws SQLException {
		// The candidates and every strategy below read the moves validated here.
		scene.validateMoves(color);
		List candidates = withoutRepetitions(history, scene, color);
		Move best = null; double[] scores = null;
		// Expects at least one legal move for color. Case 3 chooses nothing here, so minimax below
		// decides.
		switch(SwitchMapHolder.searchStrategyMap[strategy.ordinal()]) {
		// Uniform pick among the candidates left after the repetition rule.
		case 1: best = (Move)candidates.get(random.nextInt(candidates.size())); break;
		// First in generation order.
		case 2: best = (Move)candidates.get(0); break;
		case 3: break;
		case 4: best = hunt(scene, color, lastMove(history), candidates); break;
		case 5: best = rescue(scene, color, candidates); break;
		default: scores = combined(history, scene, color, candidates);
		}
		int score;
		// A move chosen without search is scored by material alone, 100 per unit of piece value.
		if(best != null) score = balance(after(scene, best), color);
		else {
			// SIMPLE_SHANNON, and what HUNT_KING and RESCUE_OBJECTS fall back on
			if(scores == null) scores = shannon(scene, color, candidates, false);
			int i = pickBest(scores);
			// Rounded to whole centipawns for the result.
			best = (Move)candidates.get(i); score = (int)Math.round(scores[i]);
		}
		scene.clearMoves();
		return new SearchResult(best, score, strategy);
	}
	
	/**
	 * Finds the squares a piece reaches in successive moves, the other pieces standing still
	 * @param scene Scene
	 * @param piece Piece that moves
	 * @param king King of the moving side
	 * @param lastMove Last move played, or null
	 * @param target Piece whose square is to be reached
	 * @return The shortest path to the target's square, or null when it can't be reached
	 */
	public final StepPath findPath(Scene scene, Piece piece, Piece king, Move lastMove, Piece target) {
		// Breadth-first over squares. reached[sq] keeps the move that first entered sq, so each
		// square is entered once and the path is a shortest one.
		Move[] reached = new Move[64]; List squares = new ArrayList();
		// Squares are numbered row * 8 + column, 0 to 63; for example, column 7 row 7 is 63.
		int start = piece.getRow() * 8 + piece.getColumn(), goal = target.getRow() * 8 + target.getColumn();
		squares.add(start);
		// Stops once the goal square is reached, or when no new square is left to expand.
		for(int i = 0; i < squares.size() && reached[goal] == null; i++) {
			int sq = (Integer)squares.get(i); List moves = new ArrayList();
			// A simulated copy records no attackers or threats; away from its square it has moved
			new Piece(piece.getType(), sq % 8, sq / 8, piece.getColor(), piece.getMoveCount() + (sq == start ? 0 : 1),
				true, piece.isPromoted(), false, null).generateMoves(scene, moves, king, lastMove);
			for(Iterator iter = moves.iterator(); iter.hasNext(); ) {
				Move m = (Move)iter.next(); int to = m.getToRow() * 8 + m.getToColumn();
				// The start square is never re-entered, so the walk back below ends there.
				if(to != start && reached[to] == null) { reached[to] = m; squares.add(to); }
			}
		}
		if(reached[goal] == null) return null;
		List steps = new ArrayList();
		// Follows each step's origin back to the start, inserting at the front so steps run from
		// start to goal.
		for(int sq = goal; sq != start; sq = reached[sq].getFromRow() * 8 + reached[sq].getFromColumn())
			steps.add(0, reached[sq]);
		StepPath path = new StepPath(piece);
		for(Iterator iter = steps.iterator(); iter.hasNext(); ) path.addStep((Move)iter.next());
		return path;
	}
	
	/**
	 * Leaves out the moves that lead to a position already seen, unless that leaves none
	 */
	private static List withoutRepetitions(List history, Scene scene, Color color) {
		// The newest history entry has the opponent to move, and sides alternate going back.
		Set seen = new HashSet(); Color side = color;
		for(int i = history.size() - 1; i >= 0; i--) {
			side = Pos.opposite(side);
			// Both sides of the comparison use the same toFen arguments, so the keys compare like
			// for like.
			seen.add(ChessGame.toFen(((SceneMove)history.get(i)).getScene().getBoard(), side, null, 0));
		}
		List moves = scene.getMoves(color), r = new ArrayList();
		for(Iterator iter = moves.iterator(); iter.hasNext(); ) {
			Move m = (Move)iter.next();
			// The scene after m has the opponent to move, as in the keys above.
			if(!seen.contains(ChessGame.toFen(after(scene, m).getBoard(), Pos.opposite(color), null, 0))) r.add(m);
		}
		// When every move repeats, all moves stay allowed; the scene's own list is copied, not
		// returned.
		return r.isEmpty() ? new ArrayList(moves) : r;
	}
	
	private static Move lastMove(List history) {
		return history.isEmpty() ? null : ((SceneMove)history.get(history.size() - 1)).getMove();
	}
	
	private static Scene after(Scene scene, Move m) {
		// Uses the scene cached on the move when there is one, otherwise builds it.
		return m.getScene() != null ? m.getScene() : scene.withMove(m);
	}
	
	private static int material(Scene scene, Color color) {
		int r = 0;
		for(Iterator iter = scene.getPieces(color).iterator(); iter.hasNext(); )
			r += ((Piece)iter.next()).getValue();
		return r;
	}
	
	private static int balance(Scene scene, Color color) {
		// Piece values times 100; for example, material 5 against 3 gives 200.
		return 100 * (material(scene, color) - material(scene, Pos.opposite(color)));
	}
	
	/**
	 * Material, and a tenth of a pawn for each move more than the opponent has
	 */
	private static int evaluate(Scene scene, Color side) {
		// For example, 20 moves against 18 adds 20 centipawns.
		return balance(scene, side) + 10 * (scene.getMoves(side).size() - scene.getMoves(Pos.opposite(side)).size());
	}
	
	/**
	 * Picks the highest score; a tie goes to the first, or to a random one with the randomizer on
	 */
	private int pickBest(double[] scores) {
		List best = new ArrayList();
		for(int i = 0; i < scores.length; i++) {
			// A higher score restarts the list of tied indexes; an equal score joins it.
			if(!best.isEmpty() && scores[i] > scores[(Integer)best.get(0)]) best.clear();
			if(best.isEmpty() || scores[i] == scores[(Integer)best.get(0)]) best.add(i);
		}
		// Without the randomizer the first index wins, so ties follow candidate order.
		return (Integer)best.get(randomizer ? random.nextInt(best.size()) : 0);
	}
	
	/**
	 * Minimax with alpha-beta, deepened one ply at a time until the depth or the time is reached
	 * @param exact Whether every candidate needs its exact score, or only the best ones
	 * @return Score of each candidate at the last finished depth
	 */
	private double[] shannon(Scene scene, Color color, List candidates, boolean exact) {
		double[] result = null;
		// One deadline covers all depths; 5 seconds gives now + 5000 ms.
		deadline = System.currentTimeMillis() + 1000L * controller.getSeconds();
		// A depth setting below 1 still runs one ply.
		for(int depth = 1; depth <= Math.max(1, settings.getDepth()); depth++) {
			// Depth 1 is never cut off, so there is always a result; only deeper passes may stop
			// on time.
			mayStop = depth > 1;
			double[] s = new double[candidates.size()]; double best = -Double.MAX_VALUE;
			try {
				for(int i = 0; i < s.length; i++) {
					// Outside exact mode the lower bound is best - 1. A candidate that can't beat
					// it returns only a bound, which still ranks it below the best.
					double alpha = exact ? -Double.MAX_VALUE : best - 1;
					s[i] = -negamax(after(scene, (Move)candidates.get(i)), Pos.opposite(color), depth - 1, -Double.MAX_VALUE, -alpha);
					if(s[i] > best) best = s[i];
				}
			} catch(TimeUp e) { break; }
			result = s;
			if(verbose)
				for(int i = 0; i < s.length; i++)
					System.out.println("depth " + depth + ": " + candidates.get(i) + " " + (int)s[i]);
			// No deeper pass is started once the time is spent.
			if(System.currentTimeMillis() > deadline) break;
		}
		return result;
	}
	
	private double negamax(Scene scene, Color side, int depth, double alpha, double beta) {
		if(mayStop && System.currentTimeMillis() > deadline) throw new TimeUp();
		scene.validateMoves(side);
		List moves = scene.getMoves(side); double best;
		// No moves means checkmate, -(MATE + depth), or stalemate, 0. A mate with 1 ply left gives
		// -100001.
		if(moves.isEmpty()) best = scene.isKingAttacked(side) ? -(MATE + depth) : 0;
		else if(depth == 0) best = evaluate(scene, side);
		else {
			best = -Double.MAX_VALUE;
			// Once alpha reaches beta the remaining moves are not searched.
			for(Iterator iter = moves.iterator(); iter.hasNext() && alpha < beta; ) {
				double v = -negamax(after(scene, (Move)iter.next()), Pos.opposite(side), depth - 1, -beta, -alpha);
				if(v > best) best = v;
				if(best > alpha) alpha = best;
			}
		}
		scene.clearMoves();
		return best;
	}
	
	/**
	 * Sets each own piece's path to the enemy king
	 * @return Own pieces, most valuable first
	 */
	private List huntPaths(Scene scene, Color color, Move lastMove) {
		// A copy is sorted by Piece's own ordering, so the scene's list keeps its order.
		List pieces = new ArrayList(scene.getPieces(color)); Collections.sort(pieces);
		Piece king = scene.getKing(color), enemyKing = scene.getKing(Pos.opposite(color));
		for(Iterator iter = pieces.iterator(); iter.hasNext(); ) {
			Piece p = (Piece)iter.next();
			// The path is stored on the piece, and hunt and combined read it back with getPath.
			p.setPath(findPath(scene, p, king, lastMove, enemyKing));
		}
		return pieces;
	}
	
	/**
	 * Plays the first step of the shortest path to the enemy king; between paths of one length the
	 * one with fewer attacked squares, then the lower total value
	 */
	private Move hunt(Scene scene, Color color, Move lastMove, List candidates) {
		Move best = null; int[] bestKey = null; StepPath path; int i;
		for(Iterator iter = huntPaths(scene, color, lastMove).iterator(); iter.hasNext(); ) {
			// Skips pieces with no path, and first steps that are not legal or were removed as
			// repetitions.
			if((path = ((Piece)iter.next()).getPath()) == null || !scene.containsMove(path.getStep(0), color)
				|| (i = Pos.indexOf(path.getStep(0), candidates)) < 0) continue;
			// Compared in order; for example, {2, 0, 9} beats {2, 1, 3}.
			int[] key = { path.size(), path.countAttacked(scene), path.totalValue(scene.getBoard()) };
			// Strict less-than keeps the earlier, more valuable piece on equal keys.
			if(bestKey == null || Arrays.compare(key, bestKey) < 0) { bestKey = key; best = (Move)candidates.get(i); }
		}
		// Null when no piece has a usable path, and findMove then falls back on minimax.
		return best;
	}
	
	/**
	 * Moves the most valuable attacked piece that can go to a square the opponent does not reach
	 */
	private Move rescue(Scene scene, Color color, List candidates) {
		// Most valuable first, so the first escape found is the one kept.
		List pieces = new ArrayList(scene.getAttackedPieces(color)); Collections.sort(pieces);
		for(Iterator iter = pieces.iterator(); iter.hasNext(); ) {
			Piece p = (Piece)iter.next();
			for(Iterator it2 = candidates.iterator(); it2.hasNext(); ) {
				Move m = (Move)it2.next();
				if(m.getFromColumn() == p.getColumn() && m.getFromRow() == p.getRow()
					&& !scene.isSquareAttacked(color, m.getToColumn(), m.getToRow())) return m;
			}
		}
		// Null lets findMove fall back on minimax.
		return null;
	}
	
	/**
	 * Sums for each candidate its minimax score, the books' scores, the weight tables, its hunting
	 * path and the drones' proposals
	 */
	private double[] combined(List history, Scene scene, Color color, List candidates) throws SQLException {
		// Exact scores are needed because every candidate's sum is compared, not only the best
		// one.
		double[] s = shannon(scene, color, candidates, true);
		int[] votes = new int[candidates.size()]; int v;
		for(Iterator iter = listeners.iterator(); iter.hasNext(); ) {
			Listener l = (Listener)iter.next();
			l.initDrone(scene.getBoard(), color, controller.getSeconds());
			Move m = l.waitForMove(scene.getBoard(), color, candidates);
			// A missing proposal, or one not among the candidates, gives no vote.
			if(m != null && (v = Pos.indexOf(m, candidates)) >= 0) votes[v]++;
		}
		// Called only to set each piece's path, which is read further down.
		huntPaths(scene, color, lastMove(history));
		String last = "-";
		// Letter of this side's most recently moved piece, newest entry first; "-" when none is
		// found.
		for(int i = history.size() - 1; i >= 0 && last.equals("-"); i--) {
			SceneMove e = (SceneMove)history.get(i);
			Piece p = e.getScene().getPiece(e.getMove().getFromColumn(), e.getMove().getFromRow());
			if(p.getColor() == color) last = Pos.pieceSymbol(p.getType(), true);
		}
		List whites = scene.getPieces(Color.WHITE), blacks = scene.getPieces(Color.BLACK);
		for(int i = 0; i < s.length; i++) {
			Move m = (Move)candidates.get(i); Scene next = after(scene, m);
			Piece p = scene.getPiece(m.getFromColumn(), m.getFromRow());
			String letter = Pos.pieceSymbol(p.getType(), true);
			// Minimax centipawns are scaled to pawns to add to the weights; 250 cp adds 2.5.
			double sum = s[i] / 100 + ChessWeights.squareWeight(color, m) + ChessWeights.distanceWeight(color, m);
			for(Iterator iter = books.iterator(); iter.hasNext(); ) {
				Book b = (Book)iter.next();
				// Move books score the move on the current board; the others score the scene after
				// it.
				if(b.getType() == BookKind.MOVE) sum += b.score(scene.getBoard(), color, m, whites, blacks);
				else sum += b.score(next, this, color, next.getPieces(Color.WHITE), next.getPieces(Color.BLACK));
			}
			// En passant captures the pawn on the target column but the origin row.
			Piece victim = scene.getPiece(m.getToColumn(), m.getType() == MoveType.EN_PASSANT ? m.getFromRow() : m.getToRow());
			if(victim != null)
				sum += ChessWeights.pieceKindWeight(color, letter, Pos.pieceSymbol(victim.getType(), true))
					+ PieceWeightTable.getPairWeight(color, p.getType(), victim.getType());
			sum += ChessWeights.pieceKindWeightAlt(color, last, letter);
			Double w = MoveWeighter.moveWeight(color, p.getType(), m);
			if(w != null) sum += w;
			// One point when the move is a step of this piece's hunting path.
			if(p.getPath() != null && p.getPath().contains(m)) sum += 1;
			// Back to centipawns, each vote worth 100; a sum of 2.5 with one vote gives 350.
			s[i] = (sum + votes[i]) * 100;
			if(verbose) System.out.println(m + " " + s[i]);
		}
		return s;
	}
}
