/*
 * Drives an external chess engine over a TCP socket with xboard-style text commands. initDrone
 * sends the starting position, the time control and "go", and waitForMove then reads reply lines
 * until one parses as a move. The first send opens the socket lazily. After any send failure the
 * socket is closed and set to null, so the next send reconnects. The protocol version given to the
 * constructor decides whether the position goes as one FEN setboard line or through edit-mode
 * commands.
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

public final class Listener extends ChessGame {
  private Socket socket = null;
  private String droneName;
  private String host;
  private int port;
  private OutputStream os;
  private InputStream is;
  private boolean xboard;

  Listener(String host_in, int port_in, String drone_name_in, String logfile_in, int verbose_in, String proto_version_in) {
    host = host_in;
    port = port_in;
    droneName = drone_name_in;
    logFile = logfile_in;
    verbosity = verbose_in;
    // Only the exact string "2" selects the setboard path in initDrone; any other value uses edit
    // mode.
    if (proto_version_in.compareTo("2") == 0)
      xboard = true;
    else
      xboard = false;
  }

  /**
   * On failure the streams stay unset and socket stays null, so the write in send then throws and
   * goes down send's failure path.
   */
  private void connect() {
    log("Connecting to " + host + ":" + port + " for " + droneName);
    try {
      socket = new Socket(host, port);
      socket.setKeepAlive(true);
      socket.setTcpNoDelay(true);

      os = socket.getOutputStream();
      is = socket.getInputStream();

      log("Connected to " + droneName);
    }
    catch (Exception ioe) {
      log("Failed to connect to " + droneName);
      return;
    }
  }

  private void send(String what) throws java.io.IOException {
    try {
      if (socket == null)
        connect();

      if (droneName.compareTo("gnuchess") == 0)
        log("send " + what);

      os.write(what.getBytes());
    }
    catch (Exception ioe) {
      try {
        socket.close();
      }
      catch (Exception ioe2) {
        log("failed to close socket to " + droneName);
      }

      socket = null;

      log("Connection to " + droneName + " closed: " + ioe.toString());
      throw ioe;
    }
  }

  /**
   * Reads bytes up to a '\n', with a fixed one-second read timeout. Any exception, a timeout
   * included, and the end of the stream yield null.
   */
  private String receiveLine(int timeout_in) {
    try {
      String out = "";

      socket.setSoTimeout(1000);

      if (droneName.compareTo("gnuchess") == 0)
        log("start recv()");

      for(;;)
      {
        int c = is.read();

        // The engine closed the connection.
        if (c == -1)
          return null;

        if (c == '\n')
          break;

        // Each byte is cast to a char and appended, so a carriage return before the newline stays
        // in the returned line.
        out += "" + (char)c;
      }

      if (droneName.compareTo("gnuchess") == 0)
        log("back from recv line: " + out);

      return out;
    }
    catch (Exception e) {
      log("time out");
      if (droneName.compareTo("gnuchess") == 0)
        log("gnuchess socket timeout");
      return null;
    }
  }

  // a listener cannot be run as a game on its own; always fails
  @Override
  public final void execute()
	{
		Listener.<RuntimeException>throwUnchecked(new Exception());
	}

  /**
   * The cast to the type parameter is unchecked and erased, so a checked exception passed in
   * escapes from callers that do not declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void throwUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  final void initDrone(Board board, Color color, int max_move_time_in) {
    log("initializing drone " + droneName);

    try {
      Color current_piece_color = Color.WHITE;

      send("xboard\n");
      send("new\n");
      send("force\n");

      if (xboard == true)
  			send("setboard " + ChessGame.toFen(board, color, null, 0) + "\n");
      else {
        // A throwaway move played first makes black the side to move before the board is edited.
        if (color == Color.BLACK)
          send("a2a3\n"); // move doesn't matter

        send("edit\n");
        send("#\n");

        // Pieces are sent from rank 0 upward and from file a to h. "c" is sent whenever a piece's
        // colour differs from the last one used, starting from white, so each piece is entered
        // under its own colour.
        for(int rank_loop=0; rank_loop<8; rank_loop++) {
          for(int file_loop=0; file_loop<8; file_loop++) {
  				  Piece piece = board.getPiece(file_loop, rank_loop);
  				  
            if (piece != null) {
              if (piece.getColor() != current_piece_color) {
                current_piece_color = piece.getColor();
                send("c\n");
              }
  
              String symbol = piece.toSymbol(true);
  
              // File 4, rank 0 gives "e1".
              send("" + symbol + (char)(file_loop + 'a') + (char)(rank_loop + '1') + "\n");
            }
          }
        }
        send(".\n");
  
        if (color == Color.BLACK)
          send("black\n");
        else
          send("white\n");
      }

      // The limit in seconds is sent as minutes:seconds, so 90 gives "level 0 1:30 0".
      send("level 0 " + (max_move_time_in / 60) + ":" + (max_move_time_in % 60) + " 0\n");

      send("go\n");
  
      log("drone " + droneName + " initialized");
    }
    catch (Exception e) {
      try {
        socket.close();
      }
      catch (Exception ioe2) {
        log("failed to close socket to " + droneName);
      }

      socket = null;

      log("failed to init drone " + droneName);
      return;
    }
  }

	final Move waitForMove(Board board, Color current_color, List opponent_moves)
	{
  		StringBuffer reason_not_permitted = new StringBuffer("");

  		Move move = null;
  		boolean valid_move_logged = false;

      log("waiting for answer of drone " + droneName);
      
      while(move == null)
      {
        // A null line means a timeout, a closed stream or a read error, and it ends the wait with
        // no move.
        String line = receiveLine(1);

        if (line != null) {
          try {
    				// Known reply prefixes are stripped, then everything from the first space
    				// onward. So "My move is: e2e4" and "move e2e4 extra" both become "e2e4". A
    				// line no longer than its prefix is left unchanged.
    				if (line.length() > 12 && line.substring(0, 12).compareTo("My move is: ") == 0)
    					line = line.substring(12);
    				else if (line.length() > 13 && line.substring(0, 13).compareTo("My move is : ") == 0)
    					line = line.substring(13);
    				else if (line.length() > 11 && line.substring(0, 11).compareTo("my move is ") == 0)
    					line = line.substring(11);
    				else if (line.length() > 5 && line.substring(0, 5).compareTo("move ") == 0)
    					line = line.substring(5);

            int space;
  				  if ((space = line.indexOf(' ')) != -1)
  					  line = line.substring(0, space);
  
            // Coordinate notation is tried first and SAN second. If both return null, the loop
            // goes on to read the next line.
            move = parseCoordinateMove(line, board, current_color, opponent_moves, reason_not_permitted);
  
            if (move == null)
              move = ChessGame.parseSanMove(line, board, current_color, opponent_moves, reason_not_permitted);
          }
          catch (Exception e) {
            if (valid_move_logged == false)
    				{
    				    log("not a valid move (at least not recognized): " + line);
    				    valid_move_logged = true;
  				  }
  				  
    				move = null;
      	  }
      	}
      	else
      	{
    				log("no response of engine " + droneName);
      		  break;
      	}
      }

  		if (move == null)
  		  log("Engine " + droneName + " timed out or returned a not parseble move string.");
  		else
  		  log("Engine " + droneName + " choose: " + move);

      return move;
  	}
}
