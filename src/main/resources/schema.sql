-- The opening books' tables: Book (book), BookStore (bookactive), DistanceBookStore (bookdistance).
-- scene is the board key, move the move key, color 'W' or 'B'; white, draw and black count results.
CREATE TABLE IF NOT EXISTS book (
  scene VARCHAR(64) NOT NULL,
  move VARCHAR(8) NOT NULL,
  color CHAR(1) NOT NULL,
  white INT NOT NULL DEFAULT 0,
  draw INT NOT NULL DEFAULT 0,
  black INT NOT NULL DEFAULT 0,
  PRIMARY KEY (scene, move, color)
) CHARACTER SET ascii;

CREATE TABLE IF NOT EXISTS bookactive LIKE book;

CREATE TABLE IF NOT EXISTS bookdistance (
  scene VARCHAR(1000) NOT NULL,
  color CHAR(1) NOT NULL,
  white INT NOT NULL DEFAULT 0,
  draw INT NOT NULL DEFAULT 0,
  black INT NOT NULL DEFAULT 0,
  PRIMARY KEY (scene, color)
) CHARACTER SET ascii;
