/**
 * A move from one square to another, with its kind and promotion. Columns and rows run from 0
 * to 7; castling is given as the king's move.
 */
final class Move {
	private int fromColumn, fromRow, toColumn, toRow;
	private MoveType type;
	/**
	 * Null until set; MoveSearch builds the scene with Scene.withMove when none is cached.
	 */
	private Scene scene;
	private PieceType promotion;
	
	/**
	 * Initializes the move
	 * @param fromColumn Origin column
	 * @param fromRow Origin row
	 * @param toColumn Target column
	 * @param toRow Target row
	 * @param type Kind of move
	 * @param scene Scene the move leads to, if known
	 * @param promotion Piece a pawn becomes, or null
	 */
	public Move(int fromColumn, int fromRow, int toColumn, int toRow, MoveType type, Scene scene, PieceType promotion) {
		this.fromColumn = fromColumn; this.fromRow = fromRow;
		this.toColumn = toColumn; this.toRow = toRow;
		this.type = type; this.scene = scene; this.promotion = promotion;
	}
	
	public final int getFromColumn() { return fromColumn; }
	public final int getFromRow() { return fromRow; }
	public final int getToColumn() { return toColumn; }
	public final int getToRow() { return toRow; }
	public final MoveType getType() { return type; }
	public final PieceType getPromotion() { return promotion; }
	
	/**
	 * Obtains the scene this move leads to, as cached by Scene.validateMoves
	 * @return Scene after the move, or null
	 */
	public final Scene getScene() { return scene; }
	public final void setScene(Scene s) { scene = s; }
	
	/**
	 * Copies the move without its cached scene
	 * @return A copy of the move
	 */
	public final Move snapshot() {
		// The copy keeps squares, kind and promotion, but its scene is null until set again.
		return new Move(fromColumn, fromRow, toColumn, toRow, type, null, promotion);
	}
	
	/**
	 * Compares the squares of two moves
	 * @param m Move to compare with
	 * @param target Whether the target squares must match
	 * @param origin Whether the origin squares must match
	 * @return Whether the compared squares match
	 */
	public final boolean matches(Move m, boolean target, boolean origin) {
		// With both flags false, every move matches.
		if(target && (toColumn != m.toColumn || toRow != m.toRow)) return false;
		return !origin || (fromColumn == m.fromColumn && fromRow == m.fromRow);
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public final String toString() { return Pos.moveToString(this, true); }
}
