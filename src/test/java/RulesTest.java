/*
 * Exercises the rules layer the search depends on: scenes built from FEN, legal move generation
 * with castling rights, en passant and promotion, parsing of coordinate and SAN moves with their
 * error text, and PGN written to a file. The static helpers scene, move and texts are also used by
 * the other test classes, so changing their behaviour affects those tests as well. Most tests
 * validate a side's moves before looking them up or parsing against them.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

/** The move rules, notation and PGN output that every job rests on. */
public class RulesTest {

	/** Builds a scene from FEN placement and castling fields, as UciProtocol does. */
	static Scene scene(String placement, String castling) {
		List whites = new ArrayList(), blacks = new ArrayList();
		// parseFen turns placement and castling into a board, and collectPieces splits that board
		// into the two piece lists the Scene constructor takes.
		ChessGame.collectPieces(ChessGame.parseFen(placement, castling), whites, blacks);
		return new Scene(whites, blacks);
	}

	static Move move(Scene s, Color c, String text) {
		StringBuffer buf = new StringBuffer();
		// The text is matched against the side's current move list, so the scene must already be
		// validated for c. A failed parse fails the test, with buf's error text as the message.
		Move m = ChessGame.parseCoordinateMove(text, s.getBoard(), c, s.getMoves(c), buf);
		assertNotNull(buf.toString(), m);
		return m;
	}

	static List texts(List moves) {
		List r = new ArrayList();
		// Converts each move to its UCI text through Move.toString, so lists can be checked with
		// contains against strings like "e1g1".
		for (Iterator i = moves.iterator(); i.hasNext(); ) r.add(i.next().toString());
		return r;
	}

	@Test
	public void startPositionHasTwentyLegalMovesAndItsFen() {
		Scene s = new Scene();
		s.validateMoves(Color.WHITE);
		assertEquals(20, s.getMoves(Color.WHITE).size());
		assertTrue(texts(s.getMoves(Color.WHITE)).contains("g1f3"));
		// toFen is given null and 0 for its last two arguments, and this string fixes exactly what
		// it writes for them.
		assertEquals("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 10 0",
			ChessGame.toFen(s.getBoard(), Color.WHITE, null, 0));
	}

	@Test
	public void castlingOnlyWhereTheFenAllowsIt() {
		// Both sides have rooks in both corners, but the rights field Kq lets white castle only
		// short and black only long.
		Scene s = scene("r3k2r/8/8/8/8/8/8/R3K2R", "Kq");
		s.validateMoves(Color.WHITE);
		s.validateMoves(Color.BLACK);
		List white = texts(s.getMoves(Color.WHITE)), black = texts(s.getMoves(Color.BLACK));
		assertTrue(white.contains("e1g1"));
		assertFalse(white.contains("e1c1"));
		assertTrue(black.contains("e8c8"));
		assertFalse(black.contains("e8g8"));
		Scene castled = s.withMove(move(s, Color.WHITE, "e1g1"));
		// Short castling puts the king on g1 (column 6) and the rook on f1 (column 5).
		assertEquals(PieceType.KING, castled.getPiece(6, 0).getType());
		assertEquals(PieceType.ROOK, castled.getPiece(5, 0).getType());

		// no rights, and a king away from e1 beside unmoved-looking rooks: no castling at all
		Scene none = scene("r3k2r/8/8/8/8/8/8/R2K3R", "-");
		none.validateMoves(Color.WHITE);
		none.validateMoves(Color.BLACK);
		// With the king on d1 and no rights, the rook move to b1 must not appear as castling, and
		// none of black's moves may be castling either.
		assertFalse(texts(none.getMoves(Color.WHITE)).contains("d1b1"));
		for (Iterator i = none.getMoves(Color.BLACK).iterator(); i.hasNext(); )
			assertEquals(MoveType.REGULAR, ((Move) i.next()).getType());
	}

	@Test
	public void enPassantAfterADoubleStep() {
		// The white pawn on d5 may take en passant only after black's double step e7e5, which is
		// why d5e6 must be missing beforehand.
		Scene s = scene("4k3/4p3/8/3P4/8/8/8/4K3", "-");
		assertFalse(texts(s.getMoves(Color.WHITE)).contains("d5e6"));
		s.validateMoves(Color.BLACK);
		Scene after = s.withMove(move(s, Color.BLACK, "e7e5"));
		after.validateMoves(Color.WHITE);
		Move ep = move(after, Color.WHITE, "d5e6");
		assertEquals(MoveType.EN_PASSANT, ep.getType());
		Scene taken = after.withMove(ep);
		// The captured pawn stood on e5 (column 4, row 4), not on the target e6, so that square
		// must be empty and black keeps only its king.
		assertNull(taken.getPiece(4, 4));
		assertEquals(1, taken.getPieces(Color.BLACK).size());
	}

	@Test
	public void pawnsOnTheirSeventhRankPromoteToEachPiece() {
		// Each side has a pawn one step from promotion, so each of the four promotion letters must
		// be offered to both sides.
		Scene s = scene("4k3/1P6/8/8/8/8/6p1/4K3", "-");
		s.validateMoves(Color.WHITE);
		s.validateMoves(Color.BLACK);
		List white = texts(s.getMoves(Color.WHITE));
		PieceType[] kinds = { PieceType.QUEEN, PieceType.ROOK, PieceType.BISHOP, PieceType.KNIGHT };
		String[] letters = { "q", "r", "b", "n" };
		for (int i = 0; i < 4; i++) {
			assertTrue(white.contains("b7b8" + letters[i]));
			assertTrue(texts(s.getMoves(Color.BLACK)).contains("g2g1" + letters[i]));
			// Playing each promotion must leave the chosen piece on b8 (column 1, row 7).
			assertEquals(kinds[i], s.withMove(move(s, Color.WHITE, "b7b8" + letters[i])).getPiece(1, 7).getType());
		}
		// A bare b7b8 without a promotion letter must not be offered.
		assertFalse(white.contains("b7b8"));
	}

	@Test
	public void coordinateAndSanMovesAreParsedOrRejected() {
		Scene s = new Scene();
		s.validateMoves(Color.WHITE);
		List moves = s.getMoves(Color.WHITE);
		StringBuffer buf = new StringBuffer();
		// Upper case with a dash is accepted, and the parsed move then prints in both formats.
		Move m = ChessGame.parseCoordinateMove("E2-E4", s.getBoard(), Color.WHITE, moves, buf);
		assertEquals("e2e4", Pos.moveToString(m, true));
		assertEquals("E2-E4", Pos.moveToString(m, false));
		// The move is well formed but illegal; buf is not cleared between calls, so each later
		// contains check sees every earlier message as well.
		assertNull(ChessGame.parseCoordinateMove("e2e5", s.getBoard(), Color.WHITE, moves, buf));
		assertTrue(buf.toString().contains("not in the list of valid moves"));
		// The target square lacks its row.
		assertNull(ChessGame.parseCoordinateMove("e2-e", s.getBoard(), Color.WHITE, moves, buf));
		assertTrue(buf.toString().contains("e2-e: invalid from/to characters"));

		// A fresh buffer makes the SAN error text checked alone.
		buf = new StringBuffer();
		assertEquals("g1f3", ChessGame.parseSanMove("Nf3", s.getBoard(), Color.WHITE, moves, buf).toString());
		// No white knight reaches d4 from the start.
		assertNull(ChessGame.parseSanMove("Nd4", s.getBoard(), Color.WHITE, moves, buf));
		assertTrue(buf.toString().contains("d4: not in list of valid moves"));
	}

	@Test
	public void pgnOfAShortGameIsAppendedToTheFile() throws Exception {
		File f = File.createTempFile("game", ".pgn");
		f.deleteOnExit();
		// With WHITE, the header names the engine as White and "opponent" as Black.
		PgnWriter w = new PgnWriter(Color.WHITE, f.getPath());
		Scene s = new Scene();
		Color c = Color.WHITE;
		for (String text : new String[] { "e2e4", "d7d5", "e4d5", "d8d5" }) {
			s.validateMoves(c);
			Move m = move(s, c, text);
			// addMove receives the board from before the move, which it needs to name the moving
			// piece and to mark captures such as e4xd5.
			w.addMove(s.getBoard(), m);
			s = s.withMove(m);
			c = Pos.opposite(c);
		}
		w.finish("*");
		String pgn = new String(Files.readAllBytes(f.toPath()));
		assertTrue(pgn.contains(" v" + Version.getVersion() + " (" + Version.getBuildDate() + ")\"]\n[Black \"opponent\"]"));
		assertTrue(pgn.contains("[Result \"*\"]"));
		// Each move shows its piece letter and both squares, with x for a capture and a number
		// before white's moves.
		assertTrue(pgn.contains("1.Pe2e4 Pd7d5 2.Pe4xd5 Qd8xd5  *"));
	}
}
