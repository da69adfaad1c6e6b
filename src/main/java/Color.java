/**
 * The two sides of a game.
 */
enum Color
{
    /**
     * Pos.opposite swaps these two; there is no third value.
     */
    WHITE,
    BLACK;
}
