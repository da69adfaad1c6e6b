/*
 * Stores and looks up move statistics in a SQL table named book, keyed by a board string, the move
 * in coordinate form and the side to move. record buffers each played position and move in three
 * parallel lists. saveResults adds one game's white, draw and black totals to every buffered row,
 * inserting rows it does not find. It then reloads the per-colour averages, which also empties the
 * buffers. score reads one row's ratio for the side to move and scales it by that colour's
 * average, so loadAverages must have run first, as the connecting constructor ensures.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class Book
{
  private Connection connection;
  /**
   * The three lists are parallel: entry i of each describes the same recorded move, and
   * saveResults reads them by that shared index.
   */
  private List scene_list;
  private List color_list;
  private List move_list;

  /**
   * Set by loadAverages and used by score to scale a row's ratio into a comparable range.
   */
  private Double white_avg;
  private Double black_avg;

  private boolean commitEnabled;

  public BookKind getType()
  {
    return BookKind.MOVE;
  }

  /**
   * Walks rows 0 to 7, and within each row columns 0 to 7. It writes '_' for an empty square and
   * the piece's symbol otherwise, with no separator between rows.
   */
  private static String encodeScene(Board board)
  {
		String scene_temp = new String();

		for(int ry=0; ry<8; ry++) {

			for(int cx=0; cx<8; cx++) {

				if (board.getPiece(cx, ry) == null)
					scene_temp += '_';
				else {
					Color color = board.getPiece(cx, ry).getColor();
					PieceType pt = board.getPiece(cx, ry).getType();

					scene_temp += Pos.pieceSymbol(pt, color == Color.WHITE);
				}
			}
		}

    return scene_temp;
  }
  
  Book() {}

  Book(String url,String username,String password,boolean commitEnabled_in) throws ClassNotFoundException,java.sql.SQLException
  {
    // Loads the MySQL JDBC driver class so that DriverManager can open the connection below.
    Class.forName("com.mysql.jdbc.Driver");

    commitEnabled = commitEnabled_in;
    connection = DriverManager.getConnection(url,username,password);

    loadAverages();
  }

  /**
   * This also clears any moves buffered so far, so a commit always leaves the buffers empty. Each
   * average is the mean of ((own wins + 0.5 draws) - losses) / losses over that colour's rows, and
   * it falls back to 1.0 when the query returns no row or a NULL average.
   */
  public void loadAverages() throws java.sql.SQLException
  {
    scene_list = new ArrayList();
    color_list = new ArrayList();
    move_list = new ArrayList();

    String white_sql = "SELECT avg(((white + 0.5 * draw) - black) / black) AS avgval FROM book WHERE color='W'";
    String black_sql = "SELECT avg(((black + 0.5 * draw) - white) / white) AS avgval FROM book WHERE color='B'";

    Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
    ResultSet rs = stmt.executeQuery(white_sql);

    if (rs.next() && rs.getObject("avgval") != null)
      white_avg = rs.getDouble("avgval");
    else
      white_avg = 1.0;
  
    rs = stmt.executeQuery(black_sql);
  
    if (rs.next() && rs.getObject("avgval") != null)
      black_avg = rs.getDouble("avgval");
    else
      black_avg = 1.0;
    stmt.close();
  }
  
  public void record(Board board, Color color, Move move, List our_pieces, List enemy_pieces)
  {
    String scene = encodeScene(board);
    String move_str = Pos.moveToString(move, true);
    String color_str = (color == Color.WHITE)?"W":"B";

    scene_list.add(scene);
    color_list.add(color_str);
    move_list.add(move_str);
  }

  public void record(Scene scene, Color color, MoveSearch ms, List our_pieces, List enemy_pieces)
  {
    assert(false);
  }
  
  public void saveResults(int total_w, int total_d, int total_b) throws java.sql.SQLException
  {
    if (connection != null && commitEnabled)
    {
      String check_sql = "SELECT COUNT(*) AS value FROM book WHERE scene=? AND move=? AND color=? LIMIT 1";
      String insert_sql = "INSERT INTO book(scene, move, color, white, draw, black) VALUES(?, ?, ?, ?, ?, ?)";
      String update_sql = "UPDATE book SET white=white+?, draw=draw+?, black=black+? WHERE scene=? AND move=? AND color=? LIMIT 1";

      PreparedStatement check_stmt = connection.prepareStatement(check_sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      PreparedStatement insert_stmt = connection.prepareStatement(insert_sql);
      PreparedStatement update_stmt = connection.prepareStatement(update_sql);

      // For each buffered move, the count tells whether its (scene, move, colour) row exists. A
      // count of 0 inserts a row holding the totals, and a count of 1 adds the totals to the
      // existing row.
      for(int loop=0; loop<scene_list.size(); loop++) {
        check_stmt.setString(1, (String)scene_list.get(loop));
        check_stmt.setString(2, (String)move_list.get(loop));
        check_stmt.setString(3, (String)color_list.get(loop));
        
        ResultSet rs = check_stmt.executeQuery();
        boolean more = rs.next();
        
        assert(more);
  
        assert(rs.getInt("value") == 0 || rs.getInt("value") == 1);
  
        PreparedStatement stmt;
  
        if (rs.getInt("value") == 0)
        {
          stmt = insert_stmt;
          stmt.setString(1, (String)scene_list.get(loop));
          stmt.setString(2, (String)move_list.get(loop));
          stmt.setString(3, (String)color_list.get(loop));
          stmt.setInt(4, total_w);
          stmt.setInt(5, total_d);
          stmt.setInt(6, total_b);
        }
        else
        {
          stmt = update_stmt;
          stmt.setInt(1, total_w);
          stmt.setInt(2, total_d);
          stmt.setInt(3, total_b);
          stmt.setString(4, (String)scene_list.get(loop));
          stmt.setString(5, (String)move_list.get(loop));
          stmt.setString(6, (String)color_list.get(loop));
        }

        stmt.executeUpdate();
      }
      check_stmt.close();
      insert_stmt.close();
      update_stmt.close();
    }
    else
      System.out.println("not comitting");

    // This runs even when nothing was committed, so the buffered moves are discarded either way.
    loadAverages();
  }

  public double score(Board board, Color color, Move move, List our_pieces, List enemy_pieces) throws java.sql.SQLException
  {
    Double score = null;

    String scene = encodeScene(board);
    String move_str = Pos.moveToString(move, true);
    String color_str = (color == Color.WHITE)?"W":"B";

		String sql;
    // The ratio is taken from the side to move's view: wins plus half the draws, minus losses,
    // divided by losses. For example, white 3, draw 2 and black 2 give ((3 + 1) - 2) / 2 = 1.0 for
    // white.
    if (color == Color.WHITE)
      sql = "SELECT ((white + 0.5 * draw) - black) / black AS value FROM book WHERE scene=? AND move=? AND color=?";
    else
      sql = "SELECT ((black + 0.5 * draw) - white) / white AS value FROM book WHERE scene=? AND move=? AND color=?";

    PreparedStatement stmt = connection.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
    stmt.setString(1, scene);
    stmt.setString(2, move_str);
    stmt.setString(3, color_str);
    ResultSet rs = stmt.executeQuery();

    if (rs.next())
      score = rs.getDouble("value");
    stmt.close();

    // A found ratio is scaled by 2 over the absolute average for that colour, so a ratio of 1.0
    // with a white average of 0.5 becomes 4.0. A position with no row scores 0.0.
    if (score != null)
    {
      if (color == Color.WHITE)
        return score * (2.0 / Math.abs(white_avg));
      else
        return score * (2.0 / Math.abs(black_avg));
    }

    return 0.0;
  }

  public double score(Scene s, MoveSearch ms, Color color, List our_pieces, List enemy_pieces) throws java.sql.SQLException
  {
    assert(false);
    return -10;
  }
}
