/**
 * Names two book kinds, MOVE and SCENE; Book reports MOVE.
 */
enum BookKind
{
  MOVE,SCENE;
}
