import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Writes games in PGN form to a file
 */
final class PgnWriter {
	private String output, moveText, file;
	private Color lastSide; private int moveNumber;
	
	/**
	 * Appends a line to the result
	 * @param ln Line to append
	 */
	private void appendLine(String ln) { this.output += ln + "\n"; }
	
	/**
	 * @inheritDoc
	 */
	@Override
	protected final void finalize() throws IOException { finish("?"); }
	
	/**
	 * Initializes the writer
	 * @param computerColor Colour POS plays
	 * @param file File the game is appended to
	 */
	public PgnWriter(Color computerColor, String file) {
		Date d = new Date(); String white, black;
		this.output = new String(); this.moveText = new String();
		this.lastSide = null; this.moveNumber = 0;
		this.file = file;
		
		// Generate headers
		if(computerColor == Color.WHITE) {
			white = "POS v" + Version.getVersion() + " (" + Version.getBuildDate() + ")";
			black = "opponent";
		}
		else {
			white = "opponent";
			black = "POS v" + Version.getVersion() + " (" + Version.getBuildDate() + ")";
		}
		
		// Save output
		appendLine("[Event \"" + white + " versus " + black + "\"]");
		appendLine("[Site \"?\"]");
		// Date uses a year offset from 1900 and zero-based months, hence the +1900 and +1. Month
		// and day are not zero-padded, so a date can come out as 2024.3.5.
		appendLine("[Date \"" + (d.getYear() + 1900) + "." + (d.getMonth() + 1) + "." +
			       d.getDate() + "\"]");
		appendLine("[Round \"1\"]");
		appendLine("[White \"" + white + "\"]");
		appendLine("[Black \"" + black + "\"]");
	}
	
	/**
	 * Adds a move
	 * @param board Board prior to move
	 * @param move Move that was made
	 */
	public final void addMove(Board board, Move move) {
		PieceType promote; String number = "";
		// Sides alternate from White after each reset, so only White moves get a move number such
		// as "1.".
		if(lastSide != null && lastSide == Color.WHITE)
			lastSide = Color.BLACK;
		else lastSide = Color.WHITE;
		if(lastSide == Color.WHITE) {
			moveNumber++;
			number += moveNumber + ".";
		}
		else number += "";
		
		if(move.getType() == MoveType.SHORT_CASTLING)
			moveText += number + "O-O";
		else if(move.getType() == MoveType.LONG_CASTLING)
			moveText += number + "O-O-O";
		else {
			PieceType type; String fmt;
		    type = board.getPiece(move.getFromColumn(), move.getFromRow()).getType();
		    fmt = Pos.pieceSymbol(type, true);
		    promote = move.getPromotion();
		    
		    // Add to SAN form
		    fmt = number + fmt; fmt = fmt + (char)('a' + move.getFromColumn());
		    fmt = fmt + (char)('1' + move.getFromRow());
		    if(board.getPiece(move.getToColumn(), move.getToRow()) != null || move.getType() == MoveType.EN_PASSANT)
		    	fmt = fmt + 'x'; // capture
		    fmt = fmt + (char)('a' + move.getToColumn()); fmt = fmt + (char)('1' + move.getToRow());
		    
		    // Add promotion
		    if(promote != null) fmt += "=" + Pos.pieceSymbol(promote, true);

		    // Add move
		    moveText += fmt;
		}
		
		moveText += " ";
	}
	
	/**
	 * Generates the final text
	 * @param res Result
	 * @throws IOException 
	 */
	public final void finish(String res) throws IOException {
		// The result and move text are written only if a move was added, so a game with no moves
		// gets headers only.
		if(moveText.length() > 0) {
			appendLine("[Result \"" + res + "\"]"); appendLine("");
		    appendLine(moveText + " " + res);
			moveText = "";
		}
		if(file != null && output.length() > 0)
		{
			// Opens the file in append mode, so each finished game is added after earlier ones.
			FileWriter f = new FileWriter(file, true);
			PrintWriter p = new PrintWriter(f);
			p.println(output);
			output = "";
			p.flush();
			p.close();
			if(p.checkError()) throw new IOException("could not write " + file);
		}
        // Resets numbering and sides, but the headers are not rebuilt, so a second game in the
        // same writer has no header block.
        lastSide = null;
        moveNumber = 0;
	}
}
