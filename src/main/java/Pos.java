import java.util.Iterator;
import java.util.List;

/**
 * The program's main class, with helpers shared by the other classes
 */
final class Pos {
	static final String banner = "POS v" + Version.getVersion() + ", a chess engine";
	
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
		String s = "" + (char)('a' + m.getFromColumn()) + (char)('1' + m.getFromRow()) + (uci ? "" : "-") +
			(char)('a' + m.getToColumn()) + (char)('1' + m.getToRow());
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
	public static boolean contains(Move m, List moves) {
		for(Iterator iter = moves.iterator(); iter.hasNext(); ) {
			Move o = (Move)iter.next();
			if(m.matches(o, true, true) && m.getPromotion() == o.getPromotion()) return true;
		}
		return false;
	}
}
