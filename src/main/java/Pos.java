import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The program's main class, with helpers shared by the other classes
 */
final class Pos {
	static final String banner = "Chess engine v" + Version.getVersion();
	private static final String usage = "usage: java -jar chess.jar [--uci] [--strategy NAME] [--depth N] [--time SECONDS] [--log FILE]" +
		" [--pgn FILE] [--verbose N] [--random] [--book URL USER PASSWORD] [--commit] [--drone HOST PORT NAME PROTOCOL]...";
	
	/**
	 * Starts a game against itself, or the UCI front end with --uci
	 * @param args Options, as the usage line gives them
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		boolean uci = false, random = false, commit = false; SearchStrategy strategy = SearchStrategy.COMBINED;
		// Defaults: COMBINED, depth 2, 5 seconds per move.
		int depth = 2, time = 5, verbosity = 0; String log = null, pgn = null; String[] book = null;
		List drones = new ArrayList(), listeners = new ArrayList(), books = new ArrayList();
		try {
			// A missing value (args[++i] past the end), a bad number or an unknown option throws a
			// RuntimeException, caught below.
			for(int i = 0; i < args.length; i++) {
				String a = args[i];
				if(a.equals("--uci")) uci = true;
				else if(a.equals("--strategy")) strategy = SearchStrategy.valueOf(args[++i]);
				else if(a.equals("--depth")) depth = Integer.parseInt(args[++i]);
				else if(a.equals("--time")) time = Integer.parseInt(args[++i]);
				else if(a.equals("--log")) log = args[++i];
				else if(a.equals("--pgn")) pgn = args[++i];
				else if(a.equals("--verbose")) verbosity = Integer.parseInt(args[++i]);
				else if(a.equals("--random")) random = true;
				else if(a.equals("--book")) book = new String[] { args[++i], args[++i], args[++i] };
				else if(a.equals("--commit")) commit = true;
				else if(a.equals("--drone")) drones.add(new String[] { args[++i], args[++i], args[++i], args[++i] });
				else throw new IllegalArgumentException(a);
			}
			for(Iterator iter = drones.iterator(); iter.hasNext(); ) {
				String[] d = (String[])iter.next();
				// Drone values in order: host, port, name, protocol.
				listeners.add(new Listener(d[0], Integer.parseInt(d[1]), d[2], log, verbosity, d[3]));
			}
		} catch(RuntimeException e) {
			// Exit status 2 for bad options, 1 when a book can't be opened.
			System.err.println(usage); System.exit(2);
		}
		if(book != null) {
			try {
				books.add(new Book(book[0], book[1], book[2], commit));
				books.add(new BookStore(book[0], book[1], book[2], commit));
				books.add(new DistanceBookStore(book[0], book[1], book[2], commit));
			} catch(Exception e) {
				System.err.println(e.getMessage()); System.exit(1);
			}
		}
		Settings settings = new Settings(depth); Controller controller = new Controller(time);
		if(uci) new UciProtocol(log, strategy, settings, book == null ? null : book[2], depth, random, controller, books, listeners).execute();
		else new Game(log, strategy, settings, pgn, verbosity, verbosity > 1, controller, books, listeners).execute();
	}
	
	/**
	 * Obtains the letter of a piece
	 * @param type Piece type
	 * @param white Upper case for white, lower case for black
	 * @return One of P N B R Q K
	 */
	public static String pieceSymbol(PieceType type, boolean white) {
		String s;
		switch(SwitchMapHolder.pieceTypeMap[type.ordinal()]) {
		case 1: s = "K"; break;
		case 2: s = "Q"; break;
		case 3: s = "R"; break;
		case 4: s = "B"; break;
		case 5: s = "N"; break;
		case 6: s = "P"; break;
		// Any type without a mapping prints as "?".
		default: s = "?";
		}
		return white ? s : s.toLowerCase();
	}
	
	/**
	 * Writes a move in coordinates
	 * @param m Move
	 * @param uci True for UCI ("e2e4", "e7e8q"), false for the console ("E2-E4")
	 * @return The move as text
	 */
	public static String moveToString(Move m, boolean uci) {
		// Columns 0 to 7 become a to h, and rows 0 to 7 become 1 to 8; column 4 row 1 is e2.
		String s = "" + (char)('a' + m.getFromColumn()) + (char)('1' + m.getFromRow()) + (uci ? "" : "-") +
			(char)('a' + m.getToColumn()) + (char)('1' + m.getToRow());
		// The promotion letter is lower case; the console form then upper-cases everything, giving
		// E7-E8Q.
		if(m.getPromotion() != null) s += pieceSymbol(m.getPromotion(), false);
		return uci ? s : s.toUpperCase();
	}
	
	public static Color opposite(Color c) { return c == Color.WHITE ? Color.BLACK : Color.WHITE; }
	
	/**
	 * Determines whether a list holds a move with the same squares and promotion
	 * @param m Move
	 * @param moves List of moves
	 * @return Whether the move is in the list
	 */
	public static boolean contains(Move m, List moves) { return indexOf(m, moves) >= 0; }
	
	/**
	 * Finds a move with the same squares and promotion in a list
	 * @return Its index, or -1
	 */
	static int indexOf(Move m, List moves) {
		for(int i = 0; i < moves.size(); i++) {
			Move o = (Move)moves.get(i);
			// Promotions are compared by identity, so b7b8q and b7b8r are separate entries.
			if(m.matches(o, true, true) && m.getPromotion() == o.getPromotion()) return i;
		}
		return -1;
	}
}
