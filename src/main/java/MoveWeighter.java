/**
 * Looks up a fixed weight for a move from the moving piece's colour, its type and the distance
 * moved. The distance is the column difference, or the row difference when the column is
 * unchanged. So a pawn going from e7 to e5 has distance 2, and a knight counts as its column shift
 * of 1 or 2. Only black pieces have entries: distances 1 to 7 for bishop, queen and rook, and 1 to
 * 2 for king, knight and pawn. Every other case returns null, a zero-length move included, so
 * callers must check before unboxing.
 */
final class MoveWeighter
{
  public static Double moveWeight(Color color,PieceType type,Move move)
	{
    int dist = Math.abs(move.getToColumn() - move.getFromColumn());
    if (dist == 0)
      dist = Math.abs(move.getToRow() - move.getFromRow());

    if (color == Color.BLACK && type == PieceType.BISHOP && dist == 1)
      return 0.0831264646374834;
    else if (color == Color.BLACK && type == PieceType.BISHOP && dist == 2)
      return 0.0397165667445263;
    else if (color == Color.BLACK && type == PieceType.BISHOP && dist == 3)
      return 0.0192168493413328;
    else if (color == Color.BLACK && type == PieceType.BISHOP && dist == 4)
      return 0.0128549521429735;
    else if (color == Color.BLACK && type == PieceType.BISHOP && dist == 5)
      return 0.00188170739651374;
    else if (color == Color.BLACK && type == PieceType.BISHOP && dist == 6)
      return 0.000160191187649458;
    else if (color == Color.BLACK && type == PieceType.BISHOP && dist == 7)
      return 0.00000597809672602901;

    else if (color == Color.BLACK && type == PieceType.KING && dist == 1)
      return 0.0931755513529865;
    else if (color == Color.BLACK && type == PieceType.KING && dist == 2)
      return 0.0225450683836423;

    else if (color == Color.BLACK && type == PieceType.KNIGHT && dist == 1)
      return 0.101152358397014;
    else if (color == Color.BLACK && type == PieceType.KNIGHT && dist == 2)
      return 0.0773845966130842;

    else if (color == Color.BLACK && type == PieceType.PAWN && dist == 1)
      return 0.194646493245129;
    else if (color == Color.BLACK && type == PieceType.PAWN && dist == 2)
      return 0.0732342015090424;

    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 1)
      return 0.0585631798968297;
    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 2)
      return 0.0317503682480327;
    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 3)
      return 0.0175000150663785;
    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 4)
      return 0.00742901471971554;
    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 5)
      return 0.00253116370618133;
    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 6)
      return 0.000950505265767435;
    else if (color == Color.BLACK && type == PieceType.QUEEN && dist == 7)
      return 0.000686530200305913;

    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 1)
      return 0.0603102408097892;
    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 2)
      return 0.0399005552392037;
    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 3)
      return 0.0252851323492772;
    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 4)
      return 0.0159401527709584;
    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 5)
      return 0.00918175088762169;
    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 6)
      return 0.00634559219695448;
    else if (color == Color.BLACK && type == PieceType.ROOK && dist == 7)
      return 0.00452481959488068;

    return null;
  }
}
