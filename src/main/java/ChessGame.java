import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for a chess game run, with helpers for rendering boards, reading and writing FEN, and parsing move notation.
 */
abstract class ChessGame {

    /** Logfile to write to, if any. */
    protected String logFile;
    
    /** Label to give this game. */
    protected String label; 
                    
    /** amount of information displayed on each move. */
    protected int verbosity;
    
    /** Books that record or score moves and scenes. */
    protected List evaluators;
    
    /** This method is to be fulfilled by sub-classes. */
    abstract void execute() throws IOException, SQLException;
    
    /** Writes a message to the log. */
    final void log(String s) {
        // Each call opens the file in append mode, writes one timestamped line and closes it
        // again, so nothing is held open between calls.
        Date d = new Date();
        String s2 = d.toString() + " " + s;
        if (logFile != null) {
            try { FileWriter fwLog = new FileWriter(logFile, true); 
                            PrintWriter pwLog = new PrintWriter(fwLog); 
                                        pwLog.println(s2);
                            pwLog.flush();
                            pwLog.close(); }
            catch (Exception e) { System.err.println("Failed to write to logfile"); };
        } ;
        // Console echo is independent of the logfile: with verbosity 0 and no logfile the message
        // goes nowhere.
        if (verbosity > 0)
            System.out.println(s2);
    };

    /**
     * Render the current board with pieces in ASCII graphics.
     */
    public static List renderBoard(Board bd) {
        // Rows are emitted from 7 down to 0 so that row 8 is printed first and white ends up at
        // the bottom. Each row yields a separator line and a content line, giving 16 lines plus
        // two footer lines, 18 in all.
        List lst = new ArrayList();
        for (int irow = 7; irow >= 0; irow--) {
            lst.add("  ---+---+---+---+---+---+---+---");
            // The row label is a digit from '1' to '8'; irow 0 gives '1'.
            String s = "" + (char)(irow + '1') + " ";
            for (int icol = 0; icol < 8; icol++) {
                Piece pc = bd.getPiece(icol, irow);

                // Each square is three characters wide: the piece symbol framed by a marker on
                // both sides, '*' for black and a space for white. An empty square is three
                // spaces.
                if (pc != null) {
                    PieceType pt = pc.getType();
                    char color = ' ';
                    if (pc.getColor() == Color.BLACK)
                        color = '*';
                    s += color;
                    // A piece with no type still takes up its three-character cell so that the
                    // columns stay aligned.
                    if (pt == null)
                        s += " ";
                    else
                        s += Pos.pieceSymbol(pt, true);
                    s += color;
                } else {
                    s += "   ";
                };
                if (icol != 7)
                    s += "|";
            }
            lst.add(s);
        }
        lst.add("  ---+---+---+---+---+---+---+---");
        lst.add("   A | B | C | D | E | F | G | H ");
        return lst;
    }

    /**
     * Castling on a side is only reported when both the corner piece and the king on column 4 are
     * unmoved, and both have the colour that belongs to that back rank (white on row 0, black on
     * row 7). The corner piece's type is not checked.
     */
    private static boolean canCastle(Board bd, int lateral, int y) {
        Piece p = bd.getPiece(lateral, y);
        Piece kg = bd.getPiece(4, y);
        if (kg == null)
            return false;
        if (p == null)
            return false;

        if (!kg.isUnmoved())
            return false;
        if (!p.isUnmoved())
            return false;
        if (y == 0 && p.getColor() != Color.WHITE)
            return false;
        if (y == 0 && kg.getColor() != Color.WHITE)
            return false;
        if (y == 7 && p.getColor() != Color.BLACK)
            return false;
        if (y == 7 && kg.getColor() != Color.BLACK)
            return false;

        return true;
    }

    /**
     * Builds a board from the piece placement part of a FEN string and its castling field.
     */
    public static Board parseFen(String s, String castling) {
        // Only the piece placement field is read from s. Side to move, en passant and the move
        // counters are not handled here.
        Board bd = new Board();

        int x = 0;
        int y = 7;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            Color color = null;
            PieceType pt = null;
            char symbol = '\0';
            // Both coordinates are captured before x advances, so each piece is placed at the
            // square it occupies. For "rnbqkbnr", 'k' lands at column 4, row 7.
            int pieceX = x;
            int pieceY = y;

            // Any character that is not upper case counts as black, including digits and '/'. It
            // does no harm because those characters never set pt.
            if (Character.isUpperCase(c))
                color = Color.WHITE;
            else
                color = Color.BLACK;
            c = Character.toUpperCase(c);
            if (c == 'P') {
                pt = PieceType.PAWN;
                x++;
            } else if (c == 'N') {
                pt = PieceType.KNIGHT;
                x++;
            } else if (c == 'B') {
                pt = PieceType.BISHOP;
                x++;
            } else if (c == 'R') {
                pt = PieceType.ROOK;
                x++;
            } else if (c == 'Q') {
                pt = PieceType.QUEEN;
                x++;
            } else if (c == 'K') {
                pt = PieceType.KING;
                x++;
            } else if (Character.isDigit(c)) {
                x += Character.digit(c, 10);
            } else if (c == '/') {
                x = 0;
                y--;
            }

            if (pt != null) {
                boolean kingMoved = false;
                // A king off its home square, e1 or e8 (column 4 on its colour's back rank), is
                // flagged as moved. Every other piece, and any king on its home square, is created
                // with the flag false.
                if ((color == Color.WHITE && (pieceY != 0 || pieceX != 4))
                                || (color == Color.BLACK && (pieceY != 7 || pieceX != 4)))
                    if (pt == PieceType.KING)
                        kingMoved = true;

                // Every piece is built as having moved once, except a pawn on its start rank, so
                // that only the castling letters below give castling back.
                boolean onStart = pt == PieceType.PAWN && pieceY == (color == Color.WHITE ? 1 : 6);
                bd.addPiece(new Piece(pt, pieceX, pieceY, color, onStart ? 0 : 1, false, false, kingMoved, null));
            }
        }
        ;

        int ax = x;
        int ay = y;
        // Each castling letter resets the move count of both the named corner piece and the king
        // on column 4 of that rank. This relies on both squares holding a piece; an empty square
        // makes getPiece return null and the call fails.
        for (int i = 0; i < castling.length(); i++) {
            char c = castling.charAt(i);
            // '-' means no castling rights, so no piece is touched.
            if (c == '-')
                ;
            else if (c == 'K') {
                ax = 7;
                ay = 0;
            } else if (c == 'Q') {
                ax = 0;
                ay = 0;
            } else if (c == 'k') {
                ax = 7;
                ay = 7;
            } else if (c == 'q') {
                ax = 0;
                ay = 7;
            } else
                assert false;
            ;

            if (c != '-') {
                bd.getPiece(ax, ay).resetMoveCount();
                bd.getPiece(4, ay).resetMoveCount();
            }
        }
        ;

        return bd;
    }

    /** extracts the pieces from a board. */
    public static void collectPieces(Board bd, List whitePieces, List blackPieces) {
        // Pieces are appended in order from row 0 upward, columns left to right within a row.
        // Pieces of any other colour are dropped.
        for (int irow = 0; irow < 8; irow++) {
            for (int icol = 0; icol < 8; icol++) {
                Piece pc = bd.getPiece(icol, irow);
                if (pc == null)
                    continue;
                if (pc.getColor() == Color.WHITE)
                    whitePieces.add(pc);
                else if (pc.getColor() == Color.BLACK)
                    blackPieces.add(pc);
            };
        }
    }

    /**
     * Renders the current game in Forsyth/Edwards notation.
     * 
     * The result holds the board contents, followed by whose move it is ('w'hite or 'b'lack), then a string indicating castling possibilities
     * ('K' = white king side, 'k' = black king side, 'Q' = white queen side, 'q' = black queen side) or '-', then '-' for en passant,
     * then a fixed halfmove count of 10 and a move number of 0.
     */
    public static String toFen(Board bd, Color turn, Move lastMove, int root_moveCount) {
        String s = "";
        boolean canCastle = false;
        for (int irow = 7; irow >= 0; irow--) {
            // Runs of empty squares are counted and flushed as one digit before the next piece or
            // at the end of the rank. For example, an empty rank gives "8".
            int emptyCount = 0;

            for (int icol = 0; icol < 8; icol++) {
                if (bd.getPiece(icol, irow) == null) {
                    emptyCount++;
                } else {
                    if (emptyCount > 0) {
                        s += "" + emptyCount;
                        emptyCount = 0;
                    }
                    s += bd.getPiece(icol, irow).toSymbol((bd.getPiece(icol, irow).getColor() == Color.WHITE));
                }
            }
            if (emptyCount > 0)
                s += "" + emptyCount;

            if (irow > 0)
                s += "/";
        }
        if (turn == Color.WHITE)
            s += " w";
        else
            s += " b";
        s += " ";

        // The order K, Q, k, q matches the FEN convention. The rights are derived from unmoved
        // flags on the board rather than from game history.
        if (canCastle(bd, 7, 0)) {
            s += "K";
            canCastle = true;
        }
        if (canCastle(bd, 0, 0)) {
            s += "Q";
            canCastle = true;
        }
        if (canCastle(bd, 7, 7)) {
            s += "k";
            canCastle = true;
        }
        if (canCastle(bd, 0, 7)) {
            s += "q";
            canCastle = true;
        }
        if (!canCastle)
            s += "-";

        s += " -"; // en passant : presently unsupported

        // The halfmove clock and full-move number are fixed at 10 and 0. The parameters lastMove
        // and root_moveCount do not influence the output.
        int halfMovesSinceLastCapture = 10;
        s += " " + halfMovesSinceLastCapture;

        int root_moveCount_div_2 = 0;
        s += " " + root_moveCount_div_2;

        return s;
    }

    /** Prints out a board in ASCII art to the console. */
    public static void printBoard(Board bd) {
        List lst = renderBoard(bd);
        for (Iterator it = lst.iterator(); it.hasNext();) {
            String s = (String) it.next();
            System.out.println(s);
        }
    }

    /**
     * @return the {@link PieceType} corresponding to a character, assume upper or lower case.
     */
    public static PieceType pieceFromLetter(char c) {
        switch (c) {
        case 'r':
        case 'R':
            return PieceType.ROOK;
        case 'n':
        case 'N':
            return PieceType.KNIGHT;
        case 'b':
        case 'B':
            return PieceType.BISHOP;
        case 'q':
        case 'Q':
            return PieceType.QUEEN;
        case 'k':
        case 'K':
            return PieceType.KING;
        case 'p':
        case 'P':
            return PieceType.PAWN;
        default:
            return null;
        }
    }

    private static boolean isUpperLetter(char c) {
        if (c >= 'A' && c <= 'Z')
            return true;
        return false;
    }

    private static boolean isDigitChar(char c) {
        if (c >= '0' && c <= '9')
            return true;
        return false;
    }

    /**
     * Parse a move coded in coordinates, as in 'E2-E4' or 'E2E4'. Capitals and dashes optional. A leading capital piece letter is
     * skipped, a trailing piece letter (optionally after '=') gives the promotion, and 'oo'/'o-o' or 'ooo'/'o-o-o' stand for castling.
     * The result is the parsed move if it is found in the list of legal moves, otherwise null. The parameter "buf" is where any error
     * message is written to.
     */
    public static Move parseCoordinateMove(String str, Board bd, Color turn, List lstMoves, StringBuffer buf) {
        int x0 = 0;
        int y0 = 0;
        int x1 = 0;
        int y1 = 0;
        MoveType mvt = MoveType.REGULAR;
        String str2 = null;
        char c0 = '\0';
        char c1 = '\0';
        char c2 = '\0';
        char c3 = '\0';
        char c5 = '\0';
        int coordLength = 4;

        PieceType ptToPromote = null;

        int kingRow = 0;
        if (turn == Color.WHITE)
            kingRow = 0;
        else
            kingRow = 7;

        // A leading capital is treated as a piece letter and dropped when a square follows it,
        // as in "Ng1f3"; in "E2-E4" it is the file.
        if (str.length() > 2 && isUpperLetter(str.charAt(0)) && isDigitChar(str.charAt(2)))
            str = str.substring(1);
        str2 = str.toLowerCase();
        Move mv = null;

        // Castling returns before any board check. The resulting move is still validated against
        // lstMoves below.
        if (str2.compareToIgnoreCase("oo") == 0 || str2.compareTo("o-o") == 0) {

            mv = new Move(4, kingRow, 6, kingRow, MoveType.SHORT_CASTLING, null, null);
        } else if (str2.compareToIgnoreCase("ooo") == 0 || str2.compareTo("o-o-o") == 0) {
            mv = new Move(4, kingRow, 2, kingRow, MoveType.LONG_CASTLING, null, null);
        } else {
            // At least four characters are needed to read both squares.
            if (str2.length() < 4) {
                buf.append("Move " + str2 + ": format not recognized");
                return null;
            }
            c0 = str2.charAt(0);
            c1 = str2.charAt(1);
            x0 = c0 - 'a';
            y0 = c1 - '1';
            // One dash between the squares is removed when a square can follow it, so "e2-e4"
            // becomes "e2e4" and the length checks below apply to the compacted form.
            if (str2.charAt(2) == '-' && str2.length() > 4)
                str2 = str2.substring(0, 2) + str2.substring(3);
            c2 = str2.charAt(2);
            c3 = str2.charAt(3);
            x1 = c2 - 'a';
            y1 = c3 - '1';

            // A promotion is written as "e7e8=q" (length 6) or "e7e8q" (length 5). An unknown
            // letter yields a null promotion rather than an error.
            if (str2.length() == 6 && str2.charAt(4) == '=') {
                coordLength = 6;
                c5 = str2.charAt(5);

                ptToPromote = pieceFromLetter(c5);
            } else if (str2.length() == 5) {
                coordLength = 5;

                ptToPromote = pieceFromLetter(str2.charAt(4));
            }

            if (x0 < 0 || y0 < 0 || x1 < 0 || y1 < 0 || x0 > 7 || y0 > 7 || x1 > 7 || y1 > 7) {
                buf.append("Move " + str2 + ": invalid from/to characters");
                return null;
            }
            // This rejects extra trailing text, for example a 6-character string without '='.
            if (str2.length() != coordLength) {
                buf.append("Move " + str2 + ": unexpected movestring length");
                return null;
            }

            Piece pc = bd.getPiece(x0, y0);
            if (pc == null) {
                buf.append("Move " + str2 + ": at from location there's no object to move");
                return null;
            }

            // The move type is inferred from the board. A king moving from column 4 to 6 or 2 on
            // its back rank is castling. A pawn moving diagonally onto an empty square is en
            // passant.
            if (pc.getType() == PieceType.KING && y0 == kingRow && y1 == kingRow && x0 == 4) {
                if (x1 == 6)
                    mvt = MoveType.SHORT_CASTLING;
                else if (x1 == 2)
                    mvt = MoveType.LONG_CASTLING;
            } else if (pc.getType() == PieceType.PAWN && x0 != x1 && bd.getPiece(x1, y1) == null) {
                mvt = MoveType.EN_PASSANT;
            }
            ;

            mv = new Move(x0, y0, x1, y1, mvt, null, ptToPromote);
        }
        ;

        // The match uses only the squares and the promotion piece. The returned move is the one
        // built here, not the list element, so its move type comes from the inference above.
        for (Iterator it = lstMoves.iterator(); it.hasNext();) {
            Move m = (Move) it.next();
            if (m.getFromColumn() == mv.getFromColumn()
                            && m.getFromRow() == mv.getFromRow()
                            && m.getToColumn() == mv.getToColumn()
                            && m.getToRow() == mv.getToRow()
                            && m.getPromotion() == mv.getPromotion()) {

                return mv;
            }
        }

        buf.append("Move " + str2 + ": not in the list of valid moves");
        return null;
    }

    /**
     * This parses a string in SAN notation. We need the board contents, it's important that the board actually is the board before the move
     * is being applied.
     */
    public static Move parseSanMove(String str, Board bd, Color turn, List lstMoves, StringBuffer buf) {
        PieceType ptMove = PieceType.PAWN; // default case
        PieceType ptToPromote = null;
        int kingRow = 0;
        if (turn == Color.WHITE)
            kingRow = 0;
        else
            kingRow = 7;
        Move mv = null;
        int parIdx = 0;
        int coordOffset = -1;
        String firstPart = null;
        String secondPart = null;
        int x1 = -1;
        int y1 = -1;
        int dis_x = -1;
        int dis_y = -1;

        // Check and mate markers are cut off together with anything that follows them.
        int plusIdx = str.indexOf('+');
        if (plusIdx != -1)
            str = str.substring(0, plusIdx);

        int hashIdx = str.indexOf('#');
        if (hashIdx != -1)
            str = str.substring(0, hashIdx);

        // Castling returns at once, without checking it against lstMoves.
        if (str.compareToIgnoreCase("o-o") == 0) {

            return new Move(4, kingRow, 6, kingRow, MoveType.SHORT_CASTLING, null, null);
        } else if (str.compareToIgnoreCase("o-o-o") == 0) {

            return new Move(4, kingRow, 2, kingRow, MoveType.LONG_CASTLING, null, null);
        }

        // normally, a prefix letter tells what piece type to move. E.g. Ra3 is a rook move.
        if (isUpperLetter(str.charAt(0))) {
            PieceType pt = pieceFromLetter(str.charAt(0));
            if (pt == null) {
                buf.append("Move " + str + ": first character not recognized");
                return null;
            }
            ptMove = pt;
            str = str.substring(1);
        }
        ;

        // if it's a pawn move, it can have a promotion postfix
        if (ptMove == PieceType.PAWN) {
            parIdx = str.indexOf('=');
            if (parIdx != -1) {
                PieceType pt = pieceFromLetter(str.charAt(parIdx + 1));
                if (pt == null) {
                    buf.append("Move " + str + ": promote-to character not recognized");
                    return null;
                }
                ptToPromote = pt;
                str = str.substring(0, parIdx);
            } else {
                // A promotion may also follow without '=', as in "e8Q". Only an upper-case final
                // letter is read as a promotion.
                int mvlen = str.length();
                char ch = str.charAt(mvlen - 1);
                if (isUpperLetter(ch)) {
                    PieceType pt = pieceFromLetter(ch);
                    if (pt == null) {
                        buf.append("Move " + str + ": promote-to character not recognized");
                        return null;
                    }
                    ptToPromote = pt;
                    str = str.substring(0, mvlen - 1);
                }
                ;
            }
            ;
        }

        // split at the capture marker, or else take the last two characters as the target square;
        // whatever precedes the target square disambiguates the origin (column, row or both).
        coordOffset = str.indexOf('x');
        if (coordOffset == -1)
            coordOffset = str.indexOf('X');

        if (coordOffset != -1) {
            firstPart = str.substring(0, coordOffset);
            secondPart = str.substring(coordOffset + 1);
        } else {
            int mvlen = str.length();
            // Without a capture marker, the last two characters are the target square. For
            // example, "Nbd7" gives firstPart "b" and secondPart "d7".
            if (mvlen > 2) {
                firstPart = str.substring(0, mvlen - 2);
                secondPart = str.substring(mvlen - 2);
            } else {
                firstPart = null;
                secondPart = str;
            }
        }
        ;

        x1 = secondPart.charAt(0) - 'a';
        y1 = secondPart.charAt(1) - '1';

        // Two characters in firstPart fix the origin square exactly. One character fixes the row
        // if it is a digit, otherwise the column. -1 means the coordinate is unconstrained.
        if (firstPart == null) {
            dis_x = -1;
            dis_y = -1;
        } else if (firstPart.length() == 2) {
            dis_x = firstPart.charAt(0) - 'a';
            dis_y = firstPart.charAt(1) - '1';
        } else if (firstPart.length() == 1) {
            char ch = firstPart.charAt(0);

            if (isDigitChar(ch)) {
                dis_x = -1;
                dis_y = ch - '1';
            } else {
                dis_x = ch - 'a';
                dis_y = -1;
            }
        }
        ;

        // The first legal move that agrees on target, disambiguation, piece type and promotion is
        // taken. This requires a piece on each candidate's origin square of bd, so bd must be the
        // position before the move.
        for (Iterator it = lstMoves.iterator(); it.hasNext();) {
            Move m = (Move) it.next();

            if ((m.getToColumn() != x1 || m.getToRow() != y1))
                continue;

            if (dis_x != -1)
                if (m.getFromColumn() != dis_x)
                    continue;
            if (dis_y != -1)
                if (m.getFromRow() != dis_y)
                    continue;

            if (bd.getPiece(m.getFromColumn(), m.getFromRow()).getType() != ptMove)
                continue;
            if (m.getPromotion() != ptToPromote)
                continue;

            mv = m;
            break;
        }
        ;

        if (mv == null) {
            buf.append("Move " + str + ": not in list of valid moves");
            return null;
        }

        return mv;
    }

    /**
     * Passes the chosen move or the scene to each book, depending on the kind of book.
     */
    final void evaluateScene(Scene sc, Board before, MoveSearch moveSearch, Color turn, Move choice, List whitePieces,
                    List blackPieces) {
        // Move books receive the board before the move and the chosen move; scene books receive
        // the scene and the search instead.
        if (evaluators != null) {
            for (Iterator itBook = evaluators.iterator(); itBook.hasNext();) {
                Book book = (Book) itBook.next();
                if (book.getType() == BookKind.MOVE)
                    book.record(before, turn, choice, whitePieces, blackPieces);
                else if (book.getType() == BookKind.SCENE)
                    book.record(sc, turn, moveSearch, whitePieces, blackPieces);
                else
                    assert (false);
            };
        }
    }

    /**
     * Passes an event to each book so it can save its results.
     */
    final void onEvent(int white, int draw, int black) throws SQLException {
        // Every book is notified in list order. An SQLException from one book stops the rest.
        if (evaluators != null) {
            for (Iterator itBook = evaluators.iterator(); itBook.hasNext();) {
                Book book = (Book) itBook.next();
                book.saveResults(white, draw, black);
            }
        }
    }

    /** Returns the sum of the scores given by all books. */
    private double totalScore(Board before, Color turn, Move choice, List whitePieces, List blackPieces) throws SQLException {
        // A null evaluator list gives a total of 0.
        double totalScore = 0.0;
        if (this.evaluators != null) {
            for (Iterator itBook = evaluators.iterator(); itBook.hasNext();) {
                Book book = (Book) itBook.next();
                totalScore += book.score(before, turn, choice, whitePieces, blackPieces);
            }
        }
        return totalScore;
    }

}
