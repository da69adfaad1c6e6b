import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores information about known moves and their results
 */
class BookStore extends Book {
	private Connection c;
	private List scenes, sides, moves;
	private Double whiteAverage, blackAverage;
	private boolean commit;
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final BookKind getType() {
		return BookKind.MOVE;
	}
	
	/**
	 * Obtains a unique key for a board
	 * @param b Board
	 * @param whites White pieces
	 * @param blacks Black pieces
	 * @return A unique key for the board
	 */
	private static String boardKey(Board b, List whites, List blacks) {
		// The key has one character per square, 64 in all, rank by rank. A square shows '_' when
		// empty or when the piece on it fails isAttackedBy against its own side's list, so
		// differing boards can share a key.
		String key = new String(); Piece p; Color c; PieceType type;
		for(int y=0; y<8; y++)
			for(int x=0; x<8; x++) {
				if((p = b.getPiece(x, y)) == null) key += '_';
				else {
					if((c = p.getColor()) == Color.WHITE) {
						if(p.isAttackedBy(whites)) {
							type = p.getType(); key += Pos.pieceSymbol(type, c==Color.WHITE);
						}
						else key += '_';
					}
					else {
						if(p.isAttackedBy(blacks)) {
							type = p.getType(); key += Pos.pieceSymbol(type, c==Color.WHITE);
						}
						else key += '_';
					}
				}
			}
		
		return key;
	}
	
	/**
	 * Obtains a unique key for a move
	 * @param move Move
	 * @param b Board
	 * @return A unique key for the move
	 */
	private static String moveKey(Move move, Board b) {
		Piece p = b.getPiece(move.getFromColumn(), move.getFromRow());
		// The piece symbol is always taken in its white form, so the key is the same for both
		// colours; the colour is stored in a separate column.
		return Pos.pieceSymbol(p.getType(), true) + Pos.moveToString(move, true);
	}
	
	/**
	 * Connects to the database
	 * @param url Database URL
	 * @param user Username
	 * @param password Password
	 * @param commit Commit results
	 * 
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	BookStore(String url, String user, String password, boolean commit) throws ClassNotFoundException, SQLException {
		// Loads the MySQL JDBC driver by name; a ClassNotFoundException is thrown when it is not
		// on the classpath.
		Class.forName("com.mysql.jdbc.Driver");
		c = DriverManager.getConnection(url, user, password);
		this.commit = commit;
		loadAverages();
	}
	
	/**
	 * Loads the averages
	 * 
	 * @throws SQLException
	 */
	@Override
	public final void loadAverages() throws SQLException {
		// Load averages
		scenes = new ArrayList(); sides = new ArrayList(); moves = new ArrayList();
		// Per-colour average of the same ratio that score computes. A row whose divisor column is
		// zero makes that ratio NULL, and such rows are left out of AVG.
		String q1 = "SELECT avg(((white + 0.5 * draw) - black) / black) AS avgval FROM bookactive WHERE color='W'";
		String q2 = "SELECT avg(((black + 0.5 * draw) - white) / white) AS avgval FROM bookactive WHERE color='B'";
		ResultSet s; Statement st;
		// With no rows, or only rows whose ratio is NULL, AVG yields one row holding NULL; that
		// average falls back to 1.0 as well.
		if((s = (st = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				  ResultSet.CONCUR_READ_ONLY)).executeQuery(q1)).next() && s.getObject("avgval") != null) whiteAverage = s.getDouble("avgval");
		else whiteAverage = 1.;
		if((s = st.executeQuery(q2)).next() && s.getObject("avgval") != null) blackAverage = s.getDouble("avgval");
		else blackAverage = 1.;
		st.close();
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void record(Board board, Color color, Move move, List whites, List blacks) {
		String key = boardKey(board, whites, blacks);
		String mv = moveKey(move, board); String side = 
			((color == Color.WHITE) ? "W" : "B"); 
		// The three lists stay index-aligned; entry i of each describes the same recorded move.
		scenes.add(key); sides.add(side); moves.add(mv); 
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void saveResults(int white, int draw, int black) throws SQLException {
		String q; String key, side, mv;
		if(c == null || !commit)
			System.out.println("not comitting");
		else {
			Statement st = c.createStatement();
			Statement st2 = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					  ResultSet.CONCUR_READ_ONLY); ResultSet m;
			// Every recorded move gets the same final result added to it, whichever side made the
			// move.
			for(int i=0; i<scenes.size(); i++) {
				key = (String)scenes.get(i); side = (String)sides.get(i);
				mv = (String)moves.get(i);
				if(!(m = st2.executeQuery("SELECT COUNT(*) AS value FROM bookactive " +
				             "WHERE scene='" + key + "' AND move='" + mv + "'" +
				             " AND color='" + side + "' LIMIT 1")).next()) assert(false);
				// Insert or update is chosen from a count of matching rows, so each scene, move
				// and colour should hold at most one row.
				assert(m.getInt("value") == 0 || m.getInt("value") == 1);
				if(m.getInt("value") == 0)
					q = "INSERT INTO bookactive(scene, move, color, white, draw, black) " +
                         "VALUES('" + key + "', '" + mv + "', '" + side + "', '" + white + "', '" + draw + "', '" + black + "')";
				else
					q = "UPDATE bookactive SET white=white+" + white + ", draw=draw+" + draw + 
						", black=black+" + black + " WHERE scene='" + key + "' AND move='" + mv + 
						"' AND color='" + side + "' LIMIT 1";
				st.executeUpdate(q);
			}
			st.close(); st2.close();
		}
		
		// Load averages
		loadAverages();
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final double score(Board board, Color color, Move move, List whites, List blacks) throws SQLException {
		double r = 0; Double vm = null; String q;
		
		// Build key
		String key = boardKey(board, whites, blacks); 
		String mv = moveKey(move, board); String side = 
			((color == Color.WHITE) ? "W" : "B"); 
		
		// Execute query
		if(color == Color.WHITE)
			q = "SELECT ((white + 0.5 * draw) - black) / black AS value FROM bookactive " +
			    "WHERE scene='" + key + "' AND move='" + mv + "' AND color='" + side + "'";
		else
			q = "SELECT ((black + 0.5 * draw) - white) / white AS value FROM bookactive " +
		        "WHERE scene='" + key + "' AND move='" + mv + "' AND color='" + side + "'";
		
		ResultSet s; Statement st;
		if((s = (st = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				  ResultSet.CONCUR_READ_ONLY)).executeQuery(q)).next()) 
			vm = s.getDouble("value");
		st.close();
		// A null ratio from SQL reads back as 0 from getDouble, which scores the same as an
		// unknown move.
		if(vm != null)
		{
			// Scaled by 2 over the colour's average ratio. For example, a ratio of 3 against an
			// average of 1.5 gives 3 * 2 / 1.5 = 4; an average of 0 gives infinity.
			if(color == Color.WHITE)
				vm *= (2. / Math.abs(whiteAverage));
		    else vm *= (2. / Math.abs(blackAverage));
			
			r = vm;
		}
		
		return r;
	}
}
