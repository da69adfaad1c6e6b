/**
 * Fixed time controller: the seconds allowed for each move
 */
final class Controller {
	/**
	 * Whole seconds; MoveSearch turns them into a millisecond deadline for each search.
	 */
	private int seconds;
	
	public Controller(int seconds) { this.seconds = seconds; }
	
	public final int getSeconds() { return seconds; }
}
