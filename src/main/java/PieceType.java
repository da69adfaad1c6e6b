//
// Chess pieces.
enum PieceType
{
    /**
     * The set of piece kinds, which also serves as the possible promotion targets.
     */
    PAWN, 
    ROOK, 
    KNIGHT, 
    BISHOP, 
    QUEEN, 
    KING;
}
