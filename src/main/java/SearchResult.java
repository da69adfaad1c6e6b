/**
 * The outcome of a search: the chosen move and its score in centipawns
 */
final class SearchResult {
	private Move move;
	/**
	 * Centipawns: material balance for a directly chosen move, otherwise the rounded search score.
	 */
	private int score;
	private SearchStrategy strategy;
	
	public SearchResult(Move move, int score, SearchStrategy strategy) {
		this.move = move; this.score = score; this.strategy = strategy;
	}
	
	public final Move getMove() { return move; }
	public final int getScore() { return score; }
	
	/**
	 * Describes the result on one line
	 * @return Move, score and strategy
	 */
	public final String describe() {
		return "Best move " + Pos.moveToString(move, true) + ", score " + score + " cp (" + strategy + ")";
	}
}
