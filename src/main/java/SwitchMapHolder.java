/**
 * Holds lookup tables that turn an enum constant into a small fixed case number, indexed by the
 * constant's ordinal(). Each table is filled once, when the class is first initialised, and the
 * arrays are shared and never written afterwards.
 */
final class SwitchMapHolder {

    /**
     * Index is SearchStrategy.ordinal(). Values 1 to 5 mark the five listed strategies, and any
     * other constant reads 0, so 0 must be treated as "no case".
     */
    final static int[] searchStrategyMap;
    /**
     * Index is MoveType.ordinal(). Values 1 to 4 mark the four listed move types, and other
     * constants read 0.
     */
    final static int[] moveTypeMap;
    /**
     * Index is PieceType.ordinal(). Values 1 to 6 run from KING to PAWN, and other constants read
     * 0.
     */
    final static int[] pieceTypeMap;

    static {
        // Sizing from values().length gives every constant a slot, so a lookup by ordinal() never
        // goes out of bounds, even for constants not listed below.
        searchStrategyMap = new int[SearchStrategy.values().length];
        // Each assignment has its own try block, so a constant that cannot be resolved at run time
        // (NoSuchFieldError) leaves only its own slot at 0. The remaining entries are still
        // filled.
        try {
            searchStrategyMap[SearchStrategy.RANDOM.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            searchStrategyMap[SearchStrategy.CHOOSE_FIRST_FROM_LIST.ordinal()] = 2;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            searchStrategyMap[SearchStrategy.SIMPLE_SHANNON.ordinal()] = 3;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            searchStrategyMap[SearchStrategy.FVH_HUNT_KING.ordinal()] = 4;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            searchStrategyMap[SearchStrategy.FVH_RESCUE_OBJECTS.ordinal()] = 5;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        // Filled after searchStrategyMap and independently of it. A missing constant in one enum
        // does not affect the other tables.
        moveTypeMap = new int[MoveType.values().length];
        try {
            moveTypeMap[MoveType.REGULAR.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            moveTypeMap[MoveType.EN_PASSANT.ordinal()] = 2;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            moveTypeMap[MoveType.SHORT_CASTLING.ordinal()] = 3;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            moveTypeMap[MoveType.LONG_CASTLING.ordinal()] = 4;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        // The numbers follow the listing order below, not the declaration order of PieceType.
        // Changing a number here changes which case every user of this table selects.
        pieceTypeMap = new int[PieceType.values().length];
        try {
            pieceTypeMap[PieceType.KING.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            pieceTypeMap[PieceType.QUEEN.ordinal()] = 2;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            pieceTypeMap[PieceType.ROOK.ordinal()] = 3;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            pieceTypeMap[PieceType.BISHOP.ordinal()] = 4;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            pieceTypeMap[PieceType.KNIGHT.ordinal()] = 5;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
        try {
            pieceTypeMap[PieceType.PAWN.ordinal()] = 6;
        } catch (final NoSuchFieldError e) {
            // Ignore if it occurs
        }
    }

}
