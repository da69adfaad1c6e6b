import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stores information about known scenes and their results
 */
class DistanceBookStore extends Book {
	private Connection c;
	private List scenes, sides;
	private Double maxAverage;
	private boolean commit;
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final BookKind getType() {
		return BookKind.SCENE;
	}
	
	/**
	 * Obtains a unique key for a board
	 * @param scene Scene
	 * @param search Move selection search object
	 * @param moving Pieces of the side to move
	 * @param defending Opposing pieces
	 * @return A unique key for the board
	 */
	private static String boardKey(Scene scene, MoveSearch search, List moving, List defending) {
		// The white king goes to findPath as the moving side's king, which only decides castling
		// steps; path lengths are measured from each moving piece to each opposing piece below.
		Piece king = scene.getKing(Color.WHITE); String key = new String(), obj;
		Piece p; List ordered; int n; StepPath path; Piece o;
		
		// Form ordered list of enemy pieces
		(ordered = new ArrayList()).addAll(defending);
		// Only the first three opposing pieces in their natural sort order are used. Each
		// qualifying moving piece adds up to three entries, for example "NQ3", where 'i' means no
		// path was found.
		Collections.sort(ordered); int limit;
		for(Iterator iter = moving.iterator(); iter.hasNext(); ) {
			// Only moving pieces that pass isAttackedBy against their own side contribute to the
			// key.
			if((p = (Piece)iter.next()).isAttackedBy(moving)) {
				n = ordered.size(); limit = (n < 3 ? n : 3);
				for(int i=0; i<limit; i++) 
				{
					o = (Piece)ordered.get(i); obj = o.toSymbol(false);
					obj = p.toSymbol(false) + obj;
				
					// Form code
					if((path = search.findPath(scene, p, king, null, o)) == null) 
						obj += 'i';
					else obj += path.size();
				
					if(key.length() > 0) key += ",";
					key += obj;
				}
			}
		}
		
		return key;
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
	DistanceBookStore(String url, String user, String password, boolean commit) throws ClassNotFoundException, SQLException {
		Class.forName("com.mysql.jdbc.Driver");
		this.commit = commit;
		c = DriverManager.getConnection(url, user, password);
		loadAverages();
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void loadAverages() throws SQLException {
		// Load averages
		String q1 = "SELECT AVG(white) AS avgval FROM bookdistance";
		String q2 = "SELECT AVG(black) AS avgval FROM bookdistance";
		String q3 = "SELECT AVG(draw)  AS avgval FROM bookdistance";
		ResultSet s; Statement st;
		Double actualWhite, actualBlack, actualDraw;
		if((s = (st = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				  ResultSet.CONCUR_READ_ONLY)).executeQuery(q1)).next())
			actualWhite = s.getDouble("avgval");
		else actualWhite = 1.;
		if((s = st.executeQuery(q2)).next())
			actualBlack = s.getDouble("avgval");
		else actualBlack = 1.;
		if((s = st.executeQuery(q3)).next()) 
			actualDraw = s.getDouble("avgval");
		else actualDraw = 1.;
		st.close();
		
		// Save max
		maxAverage = actualWhite;
		if(actualBlack > maxAverage) maxAverage = actualBlack;
		if(actualDraw > maxAverage) maxAverage = actualDraw;
		
		// Now initialize results array
		scenes = new ArrayList(); sides = new ArrayList();
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void record(Scene scene, Color color, MoveSearch search, List whites, List blacks) {
		String key;
		
		// The side to move is passed as the moving list, so each colour gets keys from its own
		// point of view.
		if(color == Color.WHITE)
			key = boardKey(scene, search, whites, blacks);
		else key = boardKey(scene, search, blacks, whites);
		scenes.add(key); sides.add(color); 
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final void saveResults(int white, int draw, int black) throws SQLException {
		String q; String key;
		if(c == null || !commit)
			System.out.println("not comitting");
		else {
			Statement st = c.createStatement();
			Statement st2 = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					  ResultSet.CONCUR_READ_ONLY); ResultSet m; String side;
			for(int i=0; i<scenes.size(); i++) {
				// Many positions can share a key, so the same key may appear more than once and be
				// counted again in a single save.
				key = (String)scenes.get(i); side = (sides.get(i) == Color.WHITE ? "W" : "B");
				if(!(m = st2.executeQuery("SELECT COUNT(*) AS value FROM bookdistance " +
				             "WHERE scene='" + key + "'" +
				             " AND color='" + side + "' LIMIT 1")).next()) assert(false);
				assert(m.getInt("value") == 0 || m.getInt("value") == 1);
				if(m.getInt("value") == 0)
					q = "INSERT INTO bookdistance(scene, color, white, draw, black) " +
                         "VALUES('" + key + "', '" + side + "', '" + white + "', '" + draw + "', '" + black + "')";
				else
					q = "UPDATE bookdistance SET white=white+" + white + ", draw=draw+" + draw + 
						", black=black+" + black + " WHERE scene='" + key + "'" +
						" AND color='" + side + "' LIMIT 1";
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
	public final double score(Scene scene, MoveSearch search, Color color, List whites, List blacks) throws SQLException {
		double r = 0; Double vm = null; String q;
		String key, side;
		
		// Build key
		if(color == Color.WHITE)
			key = boardKey(scene, search, whites, blacks);
		else key = boardKey(scene, search, blacks, whites);
		side = ((color == Color.WHITE) ? "W" : "B"); 
		
		// Execute query
		if(color == Color.WHITE)
			q = "SELECT ((white + 0.5 * draw) - black) / black AS value FROM bookdistance " +
			    "WHERE scene='" + key + "' AND color='" + side + "'";
		else
			q = "SELECT ((black + 0.5 * draw) - white) / white AS value FROM bookdistance " +
		        "WHERE scene='" + key + "' AND color='" + side + "'";
		
		ResultSet s; Statement st;
		if((s = (st = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				  ResultSet.CONCUR_READ_ONLY)).executeQuery(q)).next()) 
			vm = s.getDouble("value");
		st.close();
		if(vm != null)
		{
			// For example, a ratio of 1.5 with a highest average of 3 gives 1.5 * 2 / 3 = 1.
			vm = vm * (2. / Math.abs(maxAverage));
			
			r = vm;
		}
		
		return r;
	}
}
