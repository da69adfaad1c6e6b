/**
 * Kinds of move; castling moves are given as the king's move.
 */
enum MoveType
{
    REGULAR,
    EN_PASSANT,
    SHORT_CASTLING,
    LONG_CASTLING;
}
