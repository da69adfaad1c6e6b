/**
 * One history entry: the scene before a move, and the move played from it
 */
final class SceneMove {
	/**
	 * The scene before the move, not after it; MoveSearch builds position keys from it.
	 */
	private Scene scene;
	private Move move;
	
	public SceneMove(Scene scene, Move move) { this.scene = scene; this.move = move; }
	
	public final Scene getScene() { return scene; }
	public final Move getMove() { return move; }
}
