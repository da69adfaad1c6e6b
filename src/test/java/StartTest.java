/*
 * Runs the program end to end through Pos.main with stdin and stdout replaced: a scripted UCI
 * session, self-play with PGN output, game endings, the database books, the xboard drone set-up
 * and a bad option. printed swaps System.out for a buffer and restores it in finally, and run also
 * installs the input as System.in before calling main. The database tests read their connection
 * details from environment variables and are skipped by assumeNotNull when BOOK_URL is unset.
 * Before running, they delete every row of the three book tables, so they need a database of their
 * own.
 */
import static org.junit.Assert.*;
import static org.junit.Assume.assumeNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The program as Pos.main starts it: UCI, self-play, the books, the drones and the options. */
public class StartTest {
	/**
	 * Each value is null when its variable is unset; emptyBooks then skips the test instead of
	 * failing it.
	 */
	static final String URL = System.getenv("BOOK_URL"), USER = System.getenv("BOOK_USER"), PASSWORD = System.getenv("BOOK_PASSWORD");

	/**
	 * A task that may throw checked exceptions, so main and execute can be passed as a lambda or a
	 * method reference.
	 */
	interface Job { void run() throws Exception; }

	/** Runs the job, and returns what it printed. */
	static String printed(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer before the buffer is read.
		System.setOut(new PrintStream(buf, true));
		try {
			job.run();
		} finally {
			// Restored even when the job throws, so later tests don't keep printing into this
			// buffer.
			System.setOut(out);
		}
		return buf.toString();
	}

	/** Runs Pos.main with the given input, and returns what it printed. */
	static String run(String input, String... args) throws Exception {
		// System.in is replaced and never restored, so every run must set its own input before
		// main reads it.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		return printed(() -> Pos.main(args));
	}

	/** The legal moves after playing the given moves from a scene. */
	static List legalAfter(Scene s, Color c, String... moves) {
		for (String m : moves) {
			// Validation comes before each parse because RulesTest.move looks only among the
			// current moves.
			s.validateMoves(c);
			s = s.withMove(RulesTest.move(s, c, m));
			c = Pos.opposite(c);
		}
		s.validateMoves(c);
		return RulesTest.texts(s.getMoves(c));
	}

	@Test
	public void uciSessionAnswersEveryCommand() throws Exception {
		File log = File.createTempFile("engine", ".log");
		log.deleteOnExit();
		// The script holds five go commands, counting go infinite, so exactly five bestmove lines
		// must come back. It also covers a malformed position, promotions to queen and knight from
		// a FEN, an illegal e4e5, and the random option.
		String out = run("uci\nsetoption name UCI_Opponent value none none computer Stockfish\nisready\nposition garbage\ngo\n"
			+ "position startpos moves e2e4\ngo\n"
			+ "position fen 8/1P6/7k/8/8/8/6p1/K7 w - - 0 1 moves b7b8q g2g1n\ngo\n"
			+ "position startpos moves e2e4 e7e5 e4e5\ngo\nsetoption name random value true\ngo infinite\nstop\nquit\n",
			"--uci", "--time", "1", "--depth", "1", "--log", log.getPath());
		assertTrue(out.contains("uciok\nreadyok\n"));
		// e4e5 would move a pawn onto an occupied square, so the position stops at e2e4 e7e5, as
		// the check on best(3) confirms.
		assertTrue(out.contains("info string Illegal move (Move e4e5: not in the list of valid moves): e4e5"));
		List best = new ArrayList();
		for (String line : out.split("\n"))
			if (line.startsWith("bestmove ")) best.add(line.substring(9));
		assertEquals(5, best.size());
		// After the malformed line the engine stays at the start position, which is why the first
		// answer is checked against the opening moves.
		assertTrue(out.contains("info string invalid position line\n"));
		assertTrue(legalAfter(new Scene(), Color.WHITE).contains(best.get(0)));
		assertTrue(legalAfter(new Scene(), Color.WHITE, "e2e4").contains(best.get(1)));
		assertTrue(legalAfter(RulesTest.scene("8/1P6/7k/8/8/8/6p1/K7", "-"), Color.WHITE, "b7b8q", "g2g1n").contains(best.get(2)));
		assertTrue(legalAfter(new Scene(), Color.WHITE, "e2e4", "e7e5").contains(best.get(3)));
		// No position command precedes the last search, so its answer must be legal after the
		// engine's own fourth move.
		assertTrue(legalAfter(new Scene(), Color.WHITE, "e2e4", "e7e5", (String) best.get(3)).contains(best.get(4)));
		String logged = new String(Files.readAllBytes(log.toPath()));
		// The log must show both the random option and the opponent option as taken.
		assertTrue(logged.contains("enabling randomizer") && logged.contains("playing against: none none computer Stockfish"));
	}

	@Test
	public void selfPlayEndsWithItsPgn() throws Exception {
		File pgn = File.createTempFile("game", ".pgn");
		pgn.deleteOnExit();
		// RANDOM self-play needs no input, and the PGN file is read only after main returns.
		String out = run("", "--strategy", "RANDOM", "--pgn", pgn.getPath());
		String text = new String(Files.readAllBytes(pgn.toPath()));
		assertTrue(out.contains("Move #1 WHITE"));
		assertTrue(text.startsWith("[Event \"") && text.contains(" v" + Version.getVersion() + " ("));
		// The result must be one of the three final outcomes, and the first move must start with
		// an optional piece letter before its squares.
		assertTrue(text.matches("(?s).*\\[Result \"(1-0|0-1|1/2-1/2)\"\\].*1\\.P?[NP]?[a-h][1-8].*"));
	}

	@Test
	public void selfPlayScoresAStalemateAsADrawAndAMateAsALoss() throws Exception {
		// Pairs of placement and expected line. In both, the white king sits on a1 with no legal
		// move: first not in check, then in check from a queen on b2 that the black king defends.
		String[] endings = { "8/8/8/8/8/1q6/8/K1k5", "Stalemate", "8/8/8/8/8/2k5/1q6/K7", "White is check-mate" };
		for (int i = 0; i < endings.length; i += 2) {
			Game g = new Game(null, SearchStrategy.RANDOM, new Settings(1), null, 0, false, new Controller(1), null, new ArrayList());
			// Game's board field is private, so reflection swaps in the ending before execute, and
			// white's first turn already has no moves.
			java.lang.reflect.Field board = Game.class.getDeclaredField("board");
			board.setAccessible(true);
			board.set(g, RulesTest.scene(endings[i], "-"));
			String out = printed(g::execute);
			// The printout is the failure message, so a mismatch shows all that was printed.
			assertTrue(out, out.contains(endings[i + 1] + "\n"));
		}
	}

	static int rows(Connection c, String table) throws Exception {
		// The table name is concatenated into the query, so only the fixed names used in these
		// tests go in.
		ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		rs.next();
		return rs.getInt(1);
	}

	static Connection emptyBooks() throws Exception {
		// Skips rather than fails without a configured database, then empties the three tables the
		// books use.
		assumeNotNull(URL);
		Connection c = DriverManager.getConnection(URL, USER, PASSWORD);
		for (String table : new String[] { "book", "bookactive", "bookdistance" })
			c.createStatement().executeUpdate("DELETE FROM " + table);
		return c;
	}

	@Test
	public void booksGainRowsAfterAGame() throws Exception {
		Connection c = emptyBooks();
		// A full RANDOM self-play game with --commit must leave rows in each of the three tables.
		run("", "--strategy", "RANDOM", "--book", URL, USER, PASSWORD, "--commit");
		assertTrue(rows(c, "book") > 0);
		assertTrue(rows(c, "bookactive") > 0);
		assertTrue(rows(c, "bookdistance") > 0);
	}

	@Test
	public void combinedReadsTheBooksScores() throws Exception {
		emptyBooks();
		List books = Arrays.asList(new Book(URL, USER, PASSWORD, true), new BookStore(URL, USER, PASSWORD, true),
			new DistanceBookStore(URL, USER, PASSWORD, true));
		MoveSearch search = new MoveSearch(SearchStrategy.COMBINED, new Settings(1), new Controller(5), books);
		Scene s = new Scene();
		s.validateMoves(Color.WHITE);
		Move c2c4 = RulesTest.move(s, Color.WHITE, "c2c4");
		Scene after = s.withMove(c2c4);
		List whites = s.getPieces(Color.WHITE), blacks = s.getPieces(Color.BLACK);
		// a won game leaves black's count, the divisor, at 0: no ratio and no average, and no score
		for (int game : new int[] { 1, 2 }) for (Object o : books) {
			Book b = (Book) o;
			// Move books record the move together with the board before it; the other books record
			// the scene after the move together with the search.
			if (b.getType() == BookKind.MOVE) b.record(s.getBoard(), Color.WHITE, c2c4, whites, blacks);
			else b.record(after, Color.WHITE, search, after.getPieces(Color.WHITE), after.getPieces(Color.BLACK));
			// Results are saved after each game, so the second game's records add to the first's.
			b.saveResults(game, 0, game - 1);
			if (game == 1 && b.getType() == BookKind.MOVE) assertEquals(0.0, b.score(s.getBoard(), Color.WHITE, c2c4, whites, blacks), 0);
		}
		// After the second game, the first two books each score c2c4 at 2.0.
		assertEquals(2.0, ((Book) books.get(0)).score(s.getBoard(), Color.WHITE, c2c4, whites, blacks), 1e-9);
		assertEquals(2.0, ((Book) books.get(1)).score(s.getBoard(), Color.WHITE, c2c4, whites, blacks), 1e-9);
		// With those book scores in the combined sum, findMove picks c2c4 instead of b2b3, the
		// move MoveSearchTest expects without books.
		assertEquals("c2c4", search.findMove(1, new ArrayList(), new Scene(), Color.WHITE).getMove().toString());
	}

	@Test
	public void protocolTwoSetUpArrivesAsSeparateLines() throws Exception {
		XboardPeer peer = new XboardPeer("e7e5");
		new Listener("localhost", peer.port(), "peer", null, 0, "2").initDrone(new Scene().getBoard(), Color.WHITE, 7);
		// Polls up to fifty times at 100 ms for "go", since the drone's lines arrive on another
		// thread.
		for (int i = 0; i < 50 && !peer.lines.contains("go"); i++) Thread.sleep(100);
		// An exact list proves each command arrived as its own line, in order, with the seven
		// seconds passed to initDrone showing up in the level command.
		assertEquals(Arrays.asList("xboard", "new", "force", "setboard rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 10 0",
			"level 0 0:7 0", "go"), peer.lines);
	}

	@Test
	public void aWrongOptionPrintsTheUsage() throws Exception {
		// A separate JVM is needed because main calls System.exit on a bad option, which would end
		// the test run itself; "--depth" without a value makes argument parsing throw.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", "target/classes",
			"Pos", "--depth").redirectErrorStream(true).start();
		// redirectErrorStream merges stderr, where the usage goes, into the stream read here.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(2, p.waitFor());
		assertTrue(out.startsWith("usage: java -jar chess.jar [--uci]"));
	}
}
