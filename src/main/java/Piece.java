/*
 * Models one chess piece on an 8x8 board, with columns and rows both numbered 0 to 7. It writes
 * the piece's candidate moves into a list supplied by the caller, and records how pieces relate to
 * each other as it goes. generateMoves picks a helper by piece type; the helpers probe squares
 * through scanSquare or slide, and every move found goes through addMove. For a non-simulated
 * piece, addMove counts the move and, when the target square is occupied, links the two pieces
 * through captures and attackers; a blocked square holding a same-colour piece gets this piece
 * added to its threats list instead. The relation getters assert that generateMoves has already
 * run on a non-simulated piece.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Piece implements Comparable {

  /**
   * Maps compareValue onto -1, 0 or 1; the cast throws ClassCastException when o is not a Piece.
   */
  public final int compareTo(Object o) {
    Piece piece = (Piece) o;
    if (compareValue(piece) == -1) {
      return -1;
    }
    if (compareValue(piece) == 0) {
      return 0;
    }
    return 1;
  }

  /**
   * Orders by value first, then by higher column, then by higher row, returning -1 when this piece
   * should come first; for example a queen (9) against a rook (5) gives -1, so an ascending sort
   * puts the highest-valued piece at the front, and 0 only comes back when value, column and row
   * all match.
   */
  private int compareValue(Piece piece) {
    if (getValue() > piece.getValue()) {
      return -1;
    }
    if (getValue() == piece.getValue()) {
      if (column > piece.column) {
        return -1;
      }
      if (column == piece.column) {
        if (row > piece.row) {
          return -1;
        }
        if (row == piece.row) {
          return 0;
        }
      }
    }
    return 1;
  }

  /**
   * Returns true at once if this piece has recorded captures or attackers; otherwise it scans each
   * listed piece's threats list for this exact object (identity, not equals), which holds when
   * this piece was blocked by that same-colour piece during move generation.
   */
  public final boolean isAttackedBy(List piece_list) {
    if (captures.size() <= 0 && getAttackerCount() <= 0) {
      Iterator piece_iterator = piece_list.iterator();

      while (piece_iterator.hasNext()) {
        boolean is_searched_piece_threatening = false;
        Iterator threat_iterator = ((Piece) piece_iterator.next()).threats.iterator();

        while (threat_iterator.hasNext()) {
          if (threat_iterator.next() != this) {
            continue;
          }
          is_searched_piece_threatening = true;
          break;
        }

        if (is_searched_piece_threatening) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  /**
   * Colour, type, square and moveCount must all match, so a piece that has moved is no longer
   * equal to a copy taken before the move.
   */
  public final boolean equals(Object obj) {
    if (!(obj instanceof Piece)) {
      return false;
    }
    boolean equality_flag = true;
    Piece piece = (Piece) obj;
    if (piece.type != type) {
      equality_flag = false;
    } else if (piece.column != column) {
      equality_flag = false;
    } else if (piece.row != row) {
      equality_flag = false;
    } else if (piece.color != color) {
      equality_flag = false;
    } else if (piece.moveCount != moveCount) {
      equality_flag = false;
    }
    return equality_flag;
  }

  public final int hashCode() {
    // Shifts bind tighter than XOR, so this is column ^ (row << 4) ^ (type hash << 8) ^ (color
    // hash << 11) ^ (moveCount * 13); for example column 3, row 2 contributes 3 ^ 32 = 35 before
    // the other terms, and every field used here is also checked by equals.
    return column ^ row << 4 ^ type.hashCode() << 8 ^ color.hashCode() << 11 ^ moveCount * 13;
  }

  /**
   * Always appends the move; only a non-simulated piece also updates its counters and the capture
   * links, with the asserts capping generated moves below 64 and captures at 16.
   */
  private void addMove(Board board, List<Move> result, int startColumn, int startRow, int endColumn, int endRow, MoveType moveType, PieceType promotionType) {
    assert result != null;
    assert startColumn >= 0 && startRow >= 0 && endColumn >= 0 && endRow >= 0 && startColumn < 8 && startRow < 8 && endColumn < 8 && endRow < 8;
    result.add(new Move(startColumn, startRow, endColumn, endRow, moveType, null, promotionType));
    if (!simulated) {
      generatedMoveCount++;
      if (endColumn >= 0 && board.getPiece(endColumn, endRow) != null) {
        assert endRow >= 0;
        // An occupied target reached here belongs to the opponent, because scanSquare and the pawn
        // helpers only call addMove for empty or enemy squares.
        captureCount++;
        captures.add(board.getPiece(endColumn, endRow));
        board.getPiece(endColumn, endRow).addAttacker(this);
      }
      assert generatedMoveCount < 64;
      assert captureCount <= 16;
    }
  }

  /**
   * Returns false only when the square is on the board and empty, which tells slide to keep going;
   * an enemy piece adds a capture move and stops, a friendly piece records this piece in its
   * threats and stops, and an off-board square just stops.
   */
  private boolean scanSquare(Board board, List list, int startColumn, int startRow, int endColumn, int endRow, PieceType promotionType) {
    assert board != null;
    assert list != null;
    if (endColumn >= 0 && endRow >= 0 && endColumn <= 7 && endRow <= 7) {
      Piece piece = board.getPiece(endColumn, endRow);
      if (piece == null) {
        addMove(board, list, startColumn, startRow, endColumn, endRow, MoveType.REGULAR, null);
        return false;
      }
      if (piece.color != color) {
        addMove(board, list, startColumn, startRow, endColumn, endRow, MoveType.REGULAR, null);
      } else if (!simulated) {
        piece.addThreat(this);
      }
    }
    return true;
  }

  // Walks in one direction until a piece or the board edge stops it.
  private void slide(Board board, List list, int stepColumn, int stepRow) {
    assert board != null;
    assert list != null;
    // Each coordinate is stepped before scanning, so the starting square is never tested; a rook
    // at (0,0) sliding up probes (0,1), (0,2) and so on until scanSquare reports a blocker or
    // reaches row 8.
    for (int currentColumn = column, currentRow = row; !scanSquare(board, list, column, row, currentColumn += stepColumn, currentRow += stepRow, null); ) {
    }
  }

  private void addMoveWithPromotion(Board board, List list, int startColumn, int startRow, int endColumn, int endRow, MoveType moveType) {
    // Only the row numbers decide promotion: a move from row 6 to row 7, or from row 1 to row 0,
    // yields four moves, one for each of queen, bishop, rook and knight; every other move yields a
    // single move with no promotion type.
    if (startRow == 6 && endRow == 7 || startRow == 1 && endRow == 0) {
      addMove(board, list, startColumn, startRow, endColumn, endRow, moveType, PieceType.QUEEN);
      addMove(board, list, startColumn, startRow, endColumn, endRow, moveType, PieceType.BISHOP);
      addMove(board, list, startColumn, startRow, endColumn, endRow, moveType, PieceType.ROOK);
      addMove(board, list, startColumn, startRow, endColumn, endRow, moveType, PieceType.KNIGHT);
    } else {
      addMove(board, list, startColumn, startRow, endColumn, endRow, moveType, null);
    }
  }

  /**
   * move is the opponent's previous move and is used only to detect en passant; null skips that
   * check.
   */
  private void addPawnMoves(Board board, List list, Move move) {
    assert board != null;
    assert list != null;
    int forwardDirection = 0;
    int doubleStep = 0;
    int myPromotionRow = 0;
    if (color == Color.WHITE) {
      forwardDirection = 1;
      doubleStep = 2;
      myPromotionRow = 7;
    } else {
      forwardDirection = -1;
      doubleStep = -2;
      myPromotionRow = 0;
    }
    // En passant needs all of these: the last move was a double step by an enemy pawn making its
    // first move, it landed on this pawn's row in an adjacent column, and the square behind it is
    // empty.
    if (move != null) {
      Piece pawnToBeCaptured = board.getPiece(move.getToColumn(), move.getToRow());
      if (pawnToBeCaptured.color == Pos.opposite(color)) {
        int enPassantColumn = move.getToColumn();
        // A black pawn that moved from row 6 to row 4 is captured by landing on row 5; a white
        // pawn that moved from row 1 to row 3 is captured by landing on row 2.
        int enPassantRow = (Pos.opposite(color) == Color.WHITE) ? 2 : 5;
        if (pawnToBeCaptured.type == PieceType.PAWN && pawnToBeCaptured.moveCount == 1 && (Pos.opposite(color) == Color.BLACK && move.getFromRow() == 6 && move.getToRow() == 4 || Pos.opposite(color) == Color.WHITE && move.getFromRow() == 1 && move.getToRow() == 3) && board.getPiece(enPassantColumn, enPassantRow) == null && move.getToRow() == row && Math.abs(move.getToColumn() - column) == 1) {
          addMoveWithPromotion(board, list, column, row, enPassantColumn, enPassantRow, MoveType.EN_PASSANT);
          if (!simulated) {
            // The captured pawn is not on the target square, so addMove cannot link it; the
            // attacker link is added here instead.
            board.getPiece(move.getToColumn(), move.getToRow()).addAttacker(this);
          }
        }
      }
    }
    // The double step needs both the square passed over and the target to be empty, and it is only
    // tried while moveCount is zero.
    if (isUnmoved() && board.getPiece(column, row + doubleStep) == null && board.getPiece(column, row + forwardDirection) == null) {
      addMove(board, list, column, row, column, row + doubleStep, MoveType.REGULAR, null);
    }
    // A pawn already standing on its last row produces no forward or diagonal moves, which also
    // keeps row + forwardDirection on the board.
    if (row == myPromotionRow) {
      return;
    }
    if (board.getPiece(column, row + forwardDirection) == null) {
      addMoveWithPromotion(board, list, column, row, column, row + forwardDirection, MoveType.REGULAR);
    }
    Piece piece;
    // The column bounds keep the diagonal on the board; a friendly piece on the diagonal is
    // recorded as threatened by this pawn rather than producing a move.
    if (column > 0 && board.getPiece(column - 1, row + forwardDirection) != null) {
      piece = board.getPiece(column - 1, row + forwardDirection);
      if (piece.color != color) {
        addMoveWithPromotion(board, list, column, row, column - 1, row + forwardDirection, MoveType.REGULAR);
      } else if (!simulated) {
        board.getPiece(column - 1, row + forwardDirection).addThreat(this);
      }
    }
    if (column < 7 && board.getPiece(column + 1, row + forwardDirection) != null) {
      piece = board.getPiece(column + 1, row + forwardDirection);
      if (piece.color != color) {
        addMoveWithPromotion(board, list, column, row, column + 1, row + forwardDirection, MoveType.REGULAR);
      } else if (!simulated) {
        board.getPiece(column + 1, row + forwardDirection).addThreat(this);
      }
    }
  }

  /**
   * Takes the king so it can offer castling from the rook's side, since addKingMoves never
   * generates castling moves.
   */
  private void addRookMoves(Scene scene, List list, Piece pieceKing) {
    assert scene != null;
    assert list != null;
    assert pieceKing != null;
    Board board = scene.getBoard();
    slide(board, list, 0, +1);
    slide(board, list, +1, 0);
    slide(board, list, 0, -1);
    slide(board, list, -1, 0);
    // Castling is offered only when neither this rook nor the king has a nonzero moveCount; a rook
    // in column 0 needs columns 1 to 3 empty, and any other rook needs columns 5 and 6 empty.
    if (isUnmoved() && pieceKing.isUnmoved()) {
      assert row == 0 || row == 7;
      if (column == 0) {
        if (board.getPiece(1, row) == null && board.getPiece(2, row) == null && board.getPiece(3, row) == null) {
          // Castling moves are stored as the king's step from column 4, even though the rook
          // generated them; the target square is empty, so addMove records no capture.
          addMove(board, list, 4, row, 2, row, MoveType.LONG_CASTLING, null);
        }
      } else {
        if (board.getPiece(5, row) == null && board.getPiece(6, row) == null) {
          addMove(board, list, 4, row, 6, row, MoveType.SHORT_CASTLING, null);
        }
      }
    }
  }

  /**
   * Tries all eight knight offsets and leaves scanSquare to drop the ones that fall off the board.
   */
  private void addKnightMoves(Board board, List list) {
    assert board != null;
    assert list != null;
    scanSquare(board, list, column, row, column + 1, row + 2, null);
    scanSquare(board, list, column, row, column + 1, row - 2, null);
    scanSquare(board, list, column, row, column - 1, row + 2, null);
    scanSquare(board, list, column, row, column - 1, row - 2, null);
    scanSquare(board, list, column, row, column + 2, row + 1, null);
    scanSquare(board, list, column, row, column + 2, row - 1, null);
    scanSquare(board, list, column, row, column - 2, row + 1, null);
    scanSquare(board, list, column, row, column - 2, row - 1, null);
  }

  private void addBishopMoves(Board board, List list) {
    assert board != null;
    assert list != null;
    slide(board, list, +1, +1);
    slide(board, list, -1, +1);
    slide(board, list, +1, -1);
    slide(board, list, -1, -1);
  }

  private void addQueenMoves(Board board, List list) {
    assert board != null;
    assert list != null;
    slide(board, list, 0, +1);
    slide(board, list, +1, 0);
    slide(board, list, 0, -1);
    slide(board, list, -1, 0);
    slide(board, list, +1, +1);
    slide(board, list, -1, +1);
    slide(board, list, +1, -1);
    slide(board, list, -1, -1);
  }

  /**
   * Tries the eight neighbouring squares only.
   */
  private void addKingMoves(Board board, List list) {
    assert board != null;
    assert list != null;
    scanSquare(board, list, column, row, column, row + 1, null);
    scanSquare(board, list, column, row, column + 1, row, null);
    scanSquare(board, list, column, row, column, row - 1, null);
    scanSquare(board, list, column, row, column - 1, row, null);
    scanSquare(board, list, column, row, column + 1, row + 1, null);
    scanSquare(board, list, column, row, column - 1, row + 1, null);
    scanSquare(board, list, column, row, column + 1, row - 1, null);
    scanSquare(board, list, column, row, column - 1, row - 1, null);
  }

  /**
   * Starts with moveCount 0 and with simulated and promoted both false; kingMoved comes from the
   * argument and may only be true for a king.
   */
  public Piece(PieceType t, int p_column, int p_row, Color c, boolean p_simulated, boolean p_promoted, boolean p_king_moved) {
    assert p_column >= 0 && p_row >= 0 && p_column < 8 && p_row < 8;
    type = t;
    column = p_column;
    row = p_row;
    color = c;
    moveCount = 0;
    simulated = false;
    promoted = false;
    kingMoved = p_king_moved;
    assert !p_king_moved || t == PieceType.KING;
  }

  /**
   * Restores the full state of a piece, adding each piece from p_victim_list to victims; a null
   * list leaves victims empty.
   */
  public Piece(PieceType t, int p_column, int p_row, Color c, int p_move_count, boolean is_simulated, boolean is_promoted, boolean king_moved, List p_victim_list) {
    assert p_column >= 0 && p_row >= 0 && p_column < 8 && p_row < 8;
    assert p_move_count >= 0;
    type = t;
    column = p_column;
    row = p_row;
    color = c;
    moveCount = p_move_count;
    simulated = is_simulated;
    promoted = is_promoted;
    kingMoved = king_moved;
    assert !king_moved || t == PieceType.KING;
    if (p_victim_list == null) {
      return;
    }
    Iterator piece_iterator = p_victim_list.iterator();
    while (piece_iterator.hasNext()) {
      addVictim((Piece) piece_iterator.next());
    }
  }

  public Piece() {
  }

  /**
   * Each call increments moveCount; a king's kingMoved flag is set unless the move comes from
   * loading.
   */
  public final void moveTo(int endColumn, int endRow, boolean loading) {
    assert endColumn >= 0 && endRow >= 0 && endColumn < 8 && endRow < 8;
    column = endColumn;
    row = endRow;
    moveCount++;
    if (type == PieceType.KING && !loading) {
      kingMoved = true;
    }
  }

  /**
   * With ignore_move_count set, the decrement cancels moveTo's increment, leaving moveCount
   * unchanged while the square and a king's kingMoved flag still update.
   */
  public final void applyMove(Move move, boolean ignore_move_count) {
    assert move.getFromColumn() == column && move.getFromRow() == row;
    moveTo(move.getToColumn(), move.getToRow(), false);
    if (ignore_move_count)
      moveCount--;
  }

  public final void addVictim(Piece piece) {
    victims.add(piece);
  }

  /**
   * Allowed only for rooks and kings, whose zero moveCount is what isUnmoved checks for castling.
   */
  public final void resetMoveCount() {
    assert type == PieceType.ROOK || type == PieceType.KING;
    moveCount = 0;
  }

  /**
   * Reads kingMoved rather than moveCount, so moves made with loading set leave it false.
   */
  public final boolean hasMoved() {
    assert type == PieceType.KING;
    return kingMoved;
  }

  public final int getVictimCount() {
    return victims.size();
  }

  private void addThreat(Piece piece) {
    threats.add(piece);
  }

  public final int getThreatCount() {
    return threats.size();
  }

  /**
   * Prints this piece and every attacker when the list grows past 16 or the piece is simulated,
   * just before the assertions reject those states.
   */
  private void addAttacker(Piece piece) {
    attackers.add(piece);
    if (attackers.size() > 16 || simulated) {
      System.out.println("object: " + toString());
      Iterator piece_iterator = attackers.iterator();
      while (piece_iterator.hasNext()) {
        System.out.println(" -> " + piece_iterator.next().toString());
      }
    }
    assert attackers.size() <= 16;
    assert !simulated;
  }

  public final int lowestThreatValue() {
    int lowest_threat_value = -1;
    Iterator threat_iterator = threats.iterator();

    while (threat_iterator.hasNext()) {
      Piece threat_piece = (Piece) threat_iterator.next();
      if (threat_piece.getValue() < lowest_threat_value) {
        lowest_threat_value = threat_piece.getValue();
      }
    }

    return -1;
  }

  private boolean isThreatening(Piece piece) {
    boolean is_threatening = false;
    Iterator threat_iterator = threats.iterator();
    while (threat_iterator.hasNext()) {
      Piece threat_piece = (Piece) threat_iterator.next();
      if (threat_piece == piece) {
        is_threatening = true;
        break;
      }
    }
    return is_threatening;
  }

  /**
   * Reports position, counters, flags and relation sizes for diagnostics.
   */
  public final String toString() {
    return "type: " + type + ", x/y: " + column + "/" + row + ", color: " + color + ", did nMOves: " + moveCount + ", canDoNMoves: " + generatedMoveCount + ", catchesNObjects: " + captureCount + ", list of moves is " + (movesGenerated ? "" : "not ") + "generated, path is " + (pathSet ? "" : "not ") + "set" + ", can be caught by " + attackers.size() + ", number of victims: " + victims.size() + ".";
  }

  /**
   * The copy keeps type, square, colour, moveCount, flags and victims, but starts with empty
   * captures, attackers and threats, zero counters, and no moves or path marked as generated or
   * set.
   */
  public final Piece copy() {
    return new Piece(type, column, row, color, moveCount, simulated, promoted, kingMoved, victims);
  }

  public final PieceType getType() {
    return type;
  }

  /**
   * Uses the letters p, r, b, n, k and q, upper-cased on request; any other type trips the
   * assertion and returns "?".
   */
  public final String toSymbol(boolean upper_case) {
    String symbol = "?";
    switch (type) {
      case PAWN:
        symbol = "p";
        break;
      case ROOK:
        symbol = "r";
        break;
      case BISHOP:
        symbol = "b";
        break;
      case KNIGHT:
        symbol = "n";
        break;
      case KING:
        symbol = "k";
        break;
      case QUEEN:
        symbol = "q";
        break;
      default:
        assert false;
        break;
    }
    if (upper_case) {
      symbol = symbol.toUpperCase();
    }
    return symbol;
  }

  public final Color getColor() {
    return color;
  }

  public final int getColumn() {
    return column;
  }

  public final int getRow() {
    return row;
  }

  public final boolean isUnmoved() {
    return moveCount == 0;
  }

  public final int getMoveCount() {
    return moveCount;
  }

  /**
   * Only rooks use scene and myKing beyond fetching the board, and only pawns use lastMove.
   */
  public final void generateMoves(Scene scene, List result, Piece myKing, Move lastMove) {
    assert scene != null;
    assert result != null;
    assert myKing != null;
    assert myKing.type == PieceType.KING;
    Board board = scene.getBoard();
    switch (type) {
      case ROOK:
        addRookMoves(scene, result, myKing);
        break;
      case PAWN:
        addPawnMoves(board, result, lastMove);
        break;
      case KNIGHT:
        addKnightMoves(board, result);
        break;
      case BISHOP:
        addBishopMoves(board, result);
        break;
      case KING:
        addKingMoves(board, result);
        break;
      case QUEEN:
        addQueenMoves(board, result);
        break;
      default:
        break;
    }
    // Marks the relation lists as filled; the list getters assert this flag, and calling again on
    // the same object appends to the existing lists.
    movesGenerated = true;
  }

  /**
   * Any type change marks the piece as promoted.
   */
  public final void setType(PieceType pieceType) {
    type = pieceType;
    promoted = true;
  }

  /**
   * Returns the live list, so the caller's changes show up in this piece.
   */
  public final List getAttackers() {
    assert movesGenerated && !simulated;
    return attackers;
  }

  public final int getAttackerCount() {
    assert movesGenerated && !simulated;
    return attackers.size();
  }

  public final List getCaptures() {
    assert movesGenerated && !simulated;
    return captures;
  }

  private int getCaptureCount() {
    return captures.size();
  }

  public final int getGeneratedMoveCount() {
    assert movesGenerated && !simulated;
    return generatedMoveCount;
  }

  /**
   * Used by compareValue; the king gets 15 so it sorts above the queen's 9, and -9999 is the
   * fallback for an unmatched type.
   */
  public final int getValue() {
    switch (type) {
      case PAWN:
        return 1;
      case ROOK:
        return 5;
      case BISHOP:
        return 3;
      case KNIGHT:
        return 3;
      case QUEEN:
        return 9;
      case KING:
        return 15;
      default:
        return -9999;
    }
  }

  public final void setPath(StepPath stepPath) {
    path = stepPath;
    pathSet = true;
  }

  public final StepPath getPath() {
    // The path must have been stored with setPath first.
    assert pathSet;
    return path;
  }

  public final boolean isPromoted() {
    return promoted;
  }

  /**
   * Same list as getAttackers, but without its assertions, so it can be read before moves are
   * generated or on a simulated piece.
   */
  final List getAttackersView() {
    return attackers;
  }

  final List getThreats() {
    return threats;
  }

  private PieceType type;
  private int column;
  private int row;
  private Color color;
  private int moveCount;
  /**
   * When true, move generation still fills the result list but skips every counter and relation
   * update.
   */
  private boolean simulated;
  private boolean promoted;
  private boolean kingMoved;
  /**
   * Counts moves added by addMove for a non-simulated piece, capped below 64 by assertion.
   */
  private int generatedMoveCount = 0;
  private int captureCount = 0;
  /**
   * Enemy pieces this piece can take, each of which holds this piece in its attackers.
   */
  private List captures = new ArrayList();
  private List attackers = new ArrayList();
  /**
   * Same-colour pieces whose move generation was blocked by this piece.
   */
  private List threats = new ArrayList();
  /**
   * Filled only from a constructor's list or through addVictim, and carried over by copy.
   */
  private List victims = new ArrayList();
  private boolean movesGenerated;
  private StepPath path;
  private boolean pathSet = false;
}
