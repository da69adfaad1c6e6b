/*
 * Represents one chess position as a node of a game tree: each scene owns copies of both sides'
 * pieces, a Board built over them, and a list of candidate moves for each side, all generated at
 * construction. withMove copies the pieces into a new scene, applies the move there (castling, en
 * passant, capture or promotion) and regenerates both move lists. White's list is handled by a
 * MoveEvaluator thread while black's is built on the calling thread. validateMoves later attaches
 * a child scene to each move and drops moves that leave the own king attacked or castle illegally;
 * hasNoMoves may only be called after that.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A snapshot of game board.
 * Typically acts as a node in game tree, but may be simply a data storage.
 */
class Scene
{
    /**
     * Built over this scene's own piece lists, so moving a piece on the board and in the lists
     * stays consistent.
     */
    private Board board;
    private List whitePieces = new ArrayList();
    private List blackPieces = new ArrayList();
    private List whiteMoves = new ArrayList(); // List<Move>
    private List blackMoves = new ArrayList(); // List<Move>
    /**
     * Set only by validateMoves; until then the move lists may hold moves that expose the own
     * king.
     */
    private boolean validated = false;
    /**
     * The move that produced this scene, or null for a root scene; it is handed to move generation
     * so en passant can be recognised.
     */
    private Move lastMove;
    
    
    private void addPieces(List whites, List blacks)
    {
        assert whites != null;
        assert blacks != null;
        // Runs once per scene, from a constructor, so both lists must still be empty.
        assert whitePieces.size() == 0 && blackPieces.size() == 0;
        for (Iterator i = whites.iterator(); i.hasNext();) {
            Piece p = (Piece) i.next();
            // Each piece is copied, so applyMove in a child scene mutates only the copies and
            // never the parent's pieces.
            whitePieces.add(p.copy());
        }
        for (Iterator i = blacks.iterator(); i.hasNext();) {
            Piece p = (Piece) i.next();
            blackPieces.add(p.copy());
        }
    }

    
    private void capture(Piece victim, Piece attacker)
    {
        assert victim.getColor() != attacker.getColor();
        // Records the capture on the attacker before the victim leaves its side's list.
        attacker.addVictim(victim);
        boolean res;
        if (attacker.getColor() == Color.WHITE) {
            res = blackPieces.remove(victim);
        } else {
            res = whitePieces.remove(victim);
        }
        // Removal must succeed; a victim missing from the opponent's list means the board and the
        // lists disagree.
        assert res == true;
    }

    
    private void applyMove(Move move)
    {
        assert move != null;
        assert move.getType() != null;
        // Read before any branch; the castling branches do not use it.
        final Piece piece = board.getPiece(move.getFromColumn(), move.getFromRow());
        if (move.getType() == MoveType.SHORT_CASTLING)
        {
            // 1. Short castling
            int row = move.getFromRow();
            // King goes from column 4 to 6 and the rook from 7 to 5; the board is updated first,
            // then the piece's own position.
            board.movePiece(4, row, 6, row);
            board.getPiece(6, row).moveTo(6, row, true);  // move king
            board.movePiece(7, row, 5, row);
            board.getPiece(5, row).moveTo(5, row, false); // move rook
        }
        else if (move.getType() == MoveType.LONG_CASTLING)
        {
            // 2. Long castling
            int row = move.getFromRow();
            // Long castling: king from column 4 to 2, rook from column 0 to 3.
            board.movePiece(4, row, 2, row);
            board.getPiece(2, row).moveTo(2, row, true);  // move king
            board.movePiece(0, row, 3, row);
            board.getPiece(3, row).moveTo(3, row, false); // move rook
        }
        else if (move.getType() == MoveType.EN_PASSANT)
        {
            // 3. En passant
            int victimColumn = move.getToColumn();
            // The captured pawn sits beside the capturer, not on the target square. White captures
            // on row 4, where a black pawn lands after a double step from row 6; black captures on
            // row 3.
            int victimRow = (piece.getColor() == Color.WHITE) ? 4 : 3;
            Piece victim = board.getPiece(victimColumn, victimRow);
            this.capture(victim, piece);
            // Cleared from the board before the capturing pawn moves onto the target square.
            board.removePiece(victimColumn, victimRow);
            // movement itself
            piece.applyMove(move, false);
            board.recordMove(move);
        }
        else
        {
            // 4. Regular move
            // 4.1 capture aim
            Piece victim = board.getPiece(move.getToColumn(), move.getToRow());
            // An empty target square means a quiet move.
            if (victim != null)
                this.capture(victim, piece);
            // 4.2 regular movement itself
            piece.applyMove(move, false);
            board.recordMove(move);
            // 4.3 pawn promotion
            if (piece.getType() == PieceType.PAWN) {
                // Checked after the move, so the pawn's new row is used: row 7 for white, row 0
                // for black.
                if ((piece.getRow() == 7 && piece.getColor() == Color.WHITE) ||
                    (piece.getRow() == 0 && piece.getColor() == Color.BLACK))
                {
                    // A move without a chosen promotion promotes to a queen.
                    if (move.getPromotion() != null)
                        piece.setType(move.getPromotion());
                    else
                        piece.setType(PieceType.QUEEN);
                }
            } else {
                // Only pawns may carry a promotion type.
                assert move.getPromotion() == null;
            }
        }
    }

    
    /**
     * Fills both sides' move lists for this position; it must run after the board and lastMove are
     * set.
     */
    private void generateMoves()
    {
        // 1. Prepare: start white evaluator, then for each black piece
        //    generate the list of moves.
        final MoveEvaluator evaluator;
        // The evaluator gets this scene, the last move and white, and runs as a separate thread
        // while black's moves are generated below.
        evaluator = new MoveEvaluator(this, lastMove, Color.WHITE);
        evaluator.start(); // begin white evaluations
        // Gives the evaluator thread a chance to begin before the black loop starts.
        Thread.yield();
        // 2. Get black moves.
        Piece blackKing = this.getKing(Color.BLACK);
        for (Iterator i = blackPieces.iterator(); i.hasNext();) {
            Piece piece = (Piece)i.next();
            // Each black piece appends its moves to blackMoves, using the black king and the last
            // move.
            piece.generateMoves(this, blackMoves, blackKing, lastMove);
        }
        // 3. Synchronize point.
        try {
            // The scene is complete only after the white evaluator finishes, so callers never see
            // a half-built white list.
            evaluator.join(); // wait until all white moves will be considered
        } catch (Exception ex) {}
    }
    
    
    // ctor() with arg
    public Scene(List whites, List blacks)
    {
        assert whites != null;
        assert blacks != null;
        addPieces(whites, blacks);
        board = new Board(whitePieces, blackPieces);
        // A scene built from arbitrary pieces has no previous move, so en passant is not offered.
        lastMove = null;
        // 3. Generate moves
        generateMoves();
    }
    
    //
    // Ctor(w, b, last move)
    //   1) native constructor
    //   2) move application
    private Scene(List whites, List blacks, Move move)
    {
        assert whites != null;
        assert blacks != null;
        assert move != null;
        addPieces(whites, blacks);
        board = new Board(whitePieces, blackPieces);
        // The move is applied to the fresh copies before move generation, so the generated lists
        // describe the position after the move.
        applyMove(move);
        // leave this move to be used in "enpassant" check
        lastMove = move.snapshot();
        generateMoves();
    }
    

    //
    // Ctor(): Init start position (chess game start)
    //
    public Scene()
    {
        // 1. White pieces
        for (int i = 0; i < 8; i++) 
            whitePieces.add(new Piece(PieceType.PAWN,   i, 1, Color.WHITE, false, false, false));
        // Rooks:
        whitePieces.add(new Piece(PieceType.ROOK,   0, 0, Color.WHITE, false, false, false));
        // Columns run 0 to 7; white occupies rows 0 and 1, black rows 6 and 7, and both kings
        // start on column 4.
        whitePieces.add(new Piece(PieceType.ROOK,   7, 0, Color.WHITE, false, false, false));
        // Knights:
        whitePieces.add(new Piece(PieceType.KNIGHT, 1, 0, Color.WHITE, false, false, false));
        whitePieces.add(new Piece(PieceType.KNIGHT, 6, 0, Color.WHITE, false, false, false));
        // Bishops:
        whitePieces.add(new Piece(PieceType.BISHOP, 2, 0, Color.WHITE, false, false, false));
        whitePieces.add(new Piece(PieceType.BISHOP, 5, 0, Color.WHITE, false, false, false));
        // Queen:
        whitePieces.add(new Piece(PieceType.QUEEN,  3, 0, Color.WHITE, false, false, false));
        // King:
        whitePieces.add(new Piece(PieceType.KING,   4, 0, Color.WHITE, false, false, false));
        // 2. Black pieces
        for (int i = 0; i < 8; i++) 
            blackPieces.add(new Piece(PieceType.PAWN,   i, 6, Color.BLACK, false, false, false));
        // Rooks:
        blackPieces.add(new Piece(PieceType.ROOK,   0, 7, Color.BLACK, false, false, false));
        blackPieces.add(new Piece(PieceType.ROOK,   7, 7, Color.BLACK, false, false, false));
        // Knights:
        blackPieces.add(new Piece(PieceType.KNIGHT, 1, 7, Color.BLACK, false, false, false));
        blackPieces.add(new Piece(PieceType.KNIGHT, 6, 7, Color.BLACK, false, false, false));
        // Bishops:
        blackPieces.add(new Piece(PieceType.BISHOP, 2, 7, Color.BLACK, false, false, false));
        blackPieces.add(new Piece(PieceType.BISHOP, 5, 7, Color.BLACK, false, false, false));
        // Queen:
        blackPieces.add(new Piece(PieceType.QUEEN,  3, 7, Color.BLACK, false, false, false));
        // King:
        blackPieces.add(new Piece(PieceType.KING,   4, 7, Color.BLACK, false, false, false));
        // 3. Misc
        board = new Board(whitePieces, blackPieces);
        // No previous move at the start position.
        lastMove = null;
        // 4. Generate moves
        generateMoves();
    }

    
    //
    // withMove(): Create a scene with next move
    //
    public final Scene withMove(Move move)
    {
        assert move != null;
        // The new scene copies these lists; this scene is left unchanged.
        return new Scene(whitePieces, blackPieces, move);
    }
    

    @Override
    public final String toString()
    {
        // Builds the text by repeated concatenation; each list ends with a trailing ", ".
        String res = "This scene object contains white objects: \"";
        Iterator i;
        for (i = whitePieces.iterator(); i.hasNext();) {
            res += i.next() + ", ";
        }
        res += "\", ";
        //
        res += "black objects: \"";
        for (i = blackPieces.iterator(); i.hasNext();) {
            res += i.next() + ", ";
        }
        res += "\", ";
        //
        res += "white moves: \"";
        for (i = whiteMoves.iterator(); i.hasNext();) {
            res += i.next() + ", ";
        }
        res += "\", ";
        //
        res += "black moves: \"";
        for (i = blackMoves.iterator(); i.hasNext();) {
            res += i.next() + ", ";
        }
        res += "\", ";
        res += "moves are " + (validated ? "" : "not ") + "validated.";
        return res;
    }

    
    private List movesFor(Color c)
    {
        // Returns the live list, so removals made by callers change this scene.
        return (c == Color.WHITE) ? whiteMoves : blackMoves;
    }
    
    
    public final boolean hasNoMoves(Color c)
    {
        // Only meaningful after validateMoves has removed the illegal moves.
        assert validated;
        List moves = movesFor(c);
        return moves.size() == 0;
    }

    
    public final boolean isKingAttacked(Color color)
    {
        Color attackColor = (color == Color.WHITE) ? Color.BLACK : Color.WHITE; 
        Piece king = getKing(color); // get king position on the board
        // A side without a king counts as attacked, so any move that loses the king is rejected.
        if (king == null)
            return true;
        // Uses the opponent's candidate moves in this scene: a king is attacked if any of them
        // ends on its square.
        List enemies = movesFor(attackColor);
        Iterator i = enemies.iterator();
        while (i.hasNext()) {
            Move move = (Move)i.next();
            if (move.getToColumn() == king.getColumn() && 
                move.getToRow()    == king.getRow() )
                return true;
        }
        return false;
    }
    
    
    private boolean isPawnAt(int col, int row, Color color)
    {
        Piece piece = board.getPiece(col, row);
        if (piece != null) {
            // Matches only a pawn of the side opposite to color.
            if (piece.getType() == PieceType.PAWN && 
                piece.getColor() == Pos.opposite(color))
                return true; 
        }
        return false;
    }

    
    public final void validateMoves(Color color)
    {
        List moves = movesFor(color);
        for (int i = 0; i < moves.size(); i++) 
        {
            Move move = (Move) moves.get(i);
            // Child scenes are created on demand and cached in the move, so repeated validation
            // reuses them.
            if (move.getScene() == null)
                move.setScene(this.withMove(move));
            boolean del = false;
            // 1.0 Not under CHECK 
            if (move.getScene().isKingAttacked(color)) {
                del = true;
            }
            else
            {
                // 2.0 check castling for attacked pawns 
                if (move.getType() == MoveType.LONG_CASTLING || 
                    move.getType() == MoveType.SHORT_CASTLING) 
                {
                    assert (move.getFromRow() == 0 && color == Color.WHITE) ||
                           (move.getFromRow() == 7 && color == Color.BLACK);
                    assert move.getFromRow() == move.getToRow();
                    // Column 3 or 5 is the square the king passes over. For white long castling
                    // this checks (3, 0) against black's moves, then black pawns on (2, 1) and (4,
                    // 1), which attack (3, 0) diagonally.
                    int col = move.getType() == MoveType.LONG_CASTLING ? 3 : 5;
                    int row = (color == Color.WHITE) ? 1 : 6;
                    if (isSquareAttacked(color, col, move.getFromRow()))
                        del = true;
                    else if    (isPawnAt(col - 1, row, color) || 
                                isPawnAt(col + 1, row, color) )
                        del = true;
                }
            }
            //
            if (del) {
                moves.remove(i);
                // Steps back after removal so the element shifted into index i is not skipped.
                i--;
            }
        }
        //
        // 1.1 Not any castling under CHECK 
        if (isKingAttacked(color)) {
            for (int j = 0; j < moves.size(); j++) {
                if (((Move)moves.get(j)).getType() == MoveType.SHORT_CASTLING || 
                    ((Move)moves.get(j)).getType() == MoveType.LONG_CASTLING ) {
                    moves.remove(j);
                    j--;
                }
            }
        }
        // Set for the whole scene, although only one color's list was filtered.
        validated = true;
    }
    

    public final List getMoves(Color color)
    {
        return color == Color.WHITE ? whiteMoves : blackMoves;
    }
    

    public final boolean containsMove(Move move, Color color)
    {
        // Membership is decided by Pos.contains against the current list for that color.
        return Pos.contains(move, getMoves(color));
    }


    public final Board getBoard()
    {
        assert board != null;
        return board;
    }


    public final Piece getPiece(int col, int row)
    {
        return board.getPiece(col, row);
    }
    

    public final Piece getKing(Color color)
    {
        // Returns the first king found in that side's list, or null when the side has none.
        List pieces = color == Color.WHITE ? whitePieces : blackPieces;
        Iterator i = pieces.iterator();
        while (i.hasNext()) {
            Piece piece = (Piece)i.next();
            if (piece.getType() == PieceType.KING)
                return piece;
        }
        return null;
    }
    

    public final List getPieces(Color color)
    {
        return color == Color.WHITE ? whitePieces : blackPieces;
    }


    public final boolean isSquareAttacked(Color color, int col, int row)
    {
        // A square counts as attacked when any move of the opposite side ends on it.
        List moves = getMoves(Pos.opposite(color));
        Iterator i = moves.iterator();
        while (i.hasNext()) {
            Move move = (Move)i.next();
            if (move.getToColumn() == col && move.getToRow() == row)
                return true;
        }
        return false;
    }
    

    public final List getPiecesOfType(PieceType type, Color color)
    {
        // A new list holds the matching pieces; the pieces themselves are the scene's own objects.
        List res = new ArrayList();
        Iterator i = getPieces(color).iterator();
        while (i.hasNext()) {
            Piece p = (Piece) i.next();
            if (p.getType() == type)
                res.add(p);
        }
        return res;
    }
    
    
    /**
     * Mean straight-line distance between all ordered pairs of pieces of one type and color. Two
     * rooks at (0,0) and (3,4) give 5 + 5 over 2 pairs, so 5.0; with fewer than two such pieces
     * the result is -1.
     */
    public final Double averageDistance(Color color, PieceType type)
    {
        Double dist = 0.0;
        int count = 0;
        for (Iterator i = getPieces(color).iterator(); i.hasNext();) {
            Piece p1 = (Piece) i.next();
            if (p1.getType() == type) {
                for (Iterator j = getPieces(color).iterator(); j.hasNext();) {
                    Piece p2 = (Piece) j.next();
                    if (p2.getType() == type && p1 != p2) { 
                        dist += Math.sqrt(Math.pow(p1.getColumn() - p2.getColumn(), 2) + 
                                          Math.pow(p1.getRow() - p2.getRow(), 2));
                        count++;
                    }
                }
            }
        }
        return count == 0 ? -1 : (dist / count);
    }

    
    public final List getAttackedPieces(Color color)
    {
        List res = new ArrayList();
        for (Iterator i = getPieces(color).iterator(); i.hasNext();) {
            Piece piece = (Piece) i.next();
            // A piece counts as attacked when its own attacker count is above zero.
            if (piece.getAttackerCount() > 0) {
                res.add(piece);
            }
        }
        return res;
    }
    

    /**
     * Drops each move's reference to its child scene, leaving the moves themselves in both lists;
     * validateMoves will build the child scenes again if it is called.
     */
    public final void clearMoves()
    {
        Iterator i = whiteMoves.iterator();
        while (i.hasNext()) {
            Move m = (Move) i.next();
            m.setScene(null);
        }
        i = blackMoves.iterator();
        while (i.hasNext()) {
            Move m = (Move) i.next();
            m.setScene(null);
        }
    }
    
}
