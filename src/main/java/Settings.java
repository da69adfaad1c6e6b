/**
 * Search settings: the depth in plies
 */
final class Settings {
	/**
	 * Plies; MoveSearch treats values below 1 as 1.
	 */
	private int depth;
	
	public Settings(int depth) { this.depth = depth; }
	
	public final int getDepth() { return depth; }
}
