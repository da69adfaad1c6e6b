/*
 * Holds an 8 by 8 grid of pieces, indexed by row and then column, and lets pieces be placed, moved
 * and removed. The accessors take the column first and the row second, so callers pass (x, y)
 * while the array is read as squares[y][x].
 */
import java.util.List;

class Board
{
	private Piece squares[][];

	public Board()
	{
		squares = new Piece[8][];

		for(int ri=0; ri<8; ri++)
			squares[ri] = new Piece[8];
	}

	/**
		Construct a board with the given pieces
		@param us will be converted to squares[][]
		@param opponent will be converted to squares[][]
	*/
	public Board(List<Piece> us,List<Piece> opponent)
	{
		assert(us.size()  > 0 && opponent.size() > 0);
		assert(us.size() <= 16 && opponent.size() <= 16);
		assert(us.get(0).getColor() == Color.WHITE && opponent.get(0).getColor() == Color.BLACK);

		squares = new Piece[8][];

		for(int ri=0; ri<8; ri++)
			squares[ri] = new Piece[8];

		// Each piece goes to its own row and column. A piece placed later in these loops replaces
		// an earlier one on the same square, so opponent pieces win over ours.
		for(Piece p : us)
			squares[p.getRow()][p.getColumn()] = p;

		for(Piece p : opponent)
			squares[p.getRow()][p.getColumn()] = p;
	}

	public final Piece getPiece(int x,int y)
	{
		assert(x >= 0 && y >= 0 && x < 8 && y < 8);
		return squares[y][x];
	}

	public final void addPiece(Piece p)
	{
		int x = p.getColumn(), y = p.getRow();

		assert(x >= 0 && y >= 0 && x < 8 && y < 8);

		assert(getPiece(x,y) == null);

		squares[y][x] = p;
	}

	public final void removePiece(int x,int y)
	{
		assert(y == 3 || y == 4);

		assert(squares[y][x] != null);

		squares[y][x] = null;
	}

	public final void movePiece(int fromX,int fromY,int toX,int toY)
	{
		assert(fromX >= 0 && fromY >= 0 && fromX < 8 && fromY < 8);
		assert(toX   >= 0 && toY   >= 0 && toX   < 8 && toY   < 8);

		assert(fromX != toX || fromY != toY);
		assert(squares[fromY][fromX] != null);

		// The target square is overwritten without a check, so any piece standing there drops off
		// the board.
		squares[toY][toX] = squares[fromY][fromX];

		squares[fromY][fromX] = null;
	}

	public final void recordMove(Move mv)
	{
		movePiece(mv.getFromColumn(), mv.getFromRow(), mv.getToColumn(), mv.getToRow());
	}
}
