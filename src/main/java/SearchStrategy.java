/** Describes a strategy used when assessing moves. */
enum SearchStrategy {
    /**
     * Each constant names one way of choosing or assessing moves.
     */
    RANDOM,
    CHOOSE_FIRST_FROM_LIST,
    SIMPLE_SHANNON,
    FVH_HUNT_KING,
    FVH_RESCUE_OBJECTS,
    COMBINED;
}
