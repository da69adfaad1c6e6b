/**
 * Lookup tables of weights used to score a move: by the kinds of the moving
 * and target pieces, by its origin and destination squares, and by the
 * distance and direction it covers.
 */
final class ChessWeights {

  
  /**
   * Returns the weight of a moving piece x target piece pair.
   * @param color the side that is moving
   * @param pieceKind kind of the moving piece
   * @param targetKind kind of the target piece
   * @return the pair's weight, or 0 if the pair has none
   */
  public static double pieceKindWeight(Color color, String pieceKind,
  String targetKind) {
    // The result stays 0 unless a branch below matches. Any kind other than the single uppercase
    // letters B, K, N, P, Q and R gives 0, because equals is case-sensitive: "-" gives 0, and so
    // does a lowercase "p". A color other than Color.WHITE or Color.BLACK, including null, also
    // gives 0 without touching either string. When the color does match, a null pieceKind throws
    // NullPointerException at the first equals call. A null targetKind throws once some branch's
    // pieceKind test passes.
    double weight = 0;
    //Start color: WHITE
    if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("Q")) {
      // Each condition tests the color first, and && stops at the first false operand, so for a
      // black move every white branch fails before any equals call is made. The chain is a single
      // if/else-if, so only the first matching branch assigns. Each of the 36 ordered pairs drawn
      // from B, K, N, P, Q and R appears exactly once per color, so reordering the branches
      // changes no result. For example, WHITE, "B", "Q" stops here with 0.0219064466295397.
      weight = 0.0219064466295397;
    } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("R")) {
      weight = 0.0547326571066189;
    } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("B")) {
      weight = 0.0367531054753507;
    } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("N")) {
      weight = 0.0251060148418496;
    } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("B")) {
      weight = 0.0111468803494626;
    } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("K")) {
      // Pairs with the same kind on both sides, such as K with K here, carry a weight like any
      // other pair. The method does not check whether a pair can occur on a board; it only looks
      // the pair up.
      weight = 0.0214904138816625;
    } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("P")) {
      weight = 0.0306359965182065;
    } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("R")) {
      weight = 0.0185829634833252;
    } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("R")) {
      weight = 0.0305935196598759;
    } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("K")) {
      weight = 0.0152463004878401;
    } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("B")) {
      weight = 0.0201914682056835;
    } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("Q")) {
      weight = 0.0190842999900497;
    } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("P")) {
      weight = 0.0241249531285903;
    } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("R")) {
      weight = 0.0223604209065526;
    } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("Q")) {
      weight = 0.0203615430504862;
    } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("P")) {
      weight = 0.0374286260177591;
    } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("P")) {
      weight = 0.0241124885829175;
    } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("R")) {
      weight = 0.0177616123223129;
    } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("Q")) {
      // White king onto queen is the smallest white value in this method. A white call therefore
      // returns either 0 or at least 0.00813583268324412.
      weight = 0.00813583268324412;
    } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("B")) {
      weight = 0.0330189315294046;
    } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("N")) {
      weight = 0.0481391407340957;
    } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("N")) {
      weight = 0.0181768080127883;
    } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("Q")) {
      weight = 0.0265548242311864;
    } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("Q")) {
      weight = 0.0341067713286716;
    } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("K")) {
      weight = 0.0195236942490473;
    } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("K")) {
      weight = 0.0199168829394704;
    } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("N")) {
      // White pawn onto knight, 0.0643726515022913, is the second largest white value here. It is
      // behind only white pawn onto pawn further down.
      weight = 0.0643726515022913;
    } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("B")) {
      weight = 0.0466796017907915;
    } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("P")) {
      weight = 0.0520609677302805;
    } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("P")) {
      // White pawn onto pawn is the largest white value here. It is about eleven times the king
      // onto queen entry: 0.0899738086260926 / 0.00813583268324412 ≈ 11.06.
      weight = 0.0899738086260926;
    } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("N")) {
      weight = 0.0172587843314908;
    } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("R")) {
      weight = 0.0218815631958705;
    } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("B")) {
      weight = 0.017999854078066;
    } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("K")) {
      weight = 0.00850859717306539;
    } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("K")) {
      weight = 0.011536629494926;
    } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("N")) {
      weight = 0.0105349457311336;
    }
    
    //Color: BLACK
      else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("Q")) {
      // A BLACK call always reaches this part of the chain, since every branch above needs
      // Color.WHITE. Black weights differ from white ones for the same pair, so the side passed in
      // changes the result. For example, "B" onto "Q" gives 0.0198944822915184 here but
      // 0.0219064466295397 for white.
      weight = 0.0198944822915184;
    } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("R")) {
      weight = 0.0562265059828015;
    } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("B")) {
      weight = 0.0335406829759697;
    } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("N")) {
      weight = 0.0240969728715585;
    } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("B")) {
      weight = 0.0109386653870771;
    } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("K")) {
      weight = 0.0234254491292358;
    } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("R")) {
      weight = 0.0188613043617563;
    } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("P")) {
      weight = 0.0300722116210676;
    } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("R")) {
      weight = 0.0305433027568052;
    } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("K")) {
      weight = 0.016567990242136;
    } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("B")) {
      weight = 0.0191773768960068;
    } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("Q")) {
      weight = 0.0194231862525585;
    } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("P")) {
      weight = 0.0239700818942297;
    } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("R")) {
      weight = 0.0215933721631149;
    } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("Q")) {
      weight = 0.0202895915868972;
    } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("P")) {
      weight = 0.0357933890024342;
    } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("P")) {
      weight = 0.0255276444251049;
    } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("R")) {
      weight = 0.0181255714005769;
    } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("Q")) {
      // Black king onto queen is the smallest black value, 0.00823539580224082, just above the
      // white one at 0.00813583268324412.
      weight = 0.00823539580224082;
    } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("B")) {
      weight = 0.0273751450155987;
    } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("N")) {
      weight = 0.0480451114934315;
    } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("Q")) {
      weight = 0.026468653159943;
    } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("N")) {
      weight = 0.0183726846867253;
    } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("K")) {
      weight = 0.0189636814626663;
    } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("Q")) {
      weight = 0.0355203461448763;
    } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("K")) {
      weight = 0.0217791635030851;
    } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("N")) {
      weight = 0.0574783715335032;
    } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("B")) {
      weight = 0.0494117228486466;
    } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("P")) {
      weight = 0.0556402219809745;
    } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("P")) {
      // Black pawn onto pawn, 0.0953597802543333, is the largest value in the whole method, above
      // white pawn onto pawn at 0.0899738086260926.
      weight = 0.0953597802543333;
    } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("N")) {
      weight = 0.018212748407902;
    } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("R")) {
      weight = 0.0217276769115794;
    } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("K")) {
      weight = 0.00837392900811193;
    } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("B")) {
      weight = 0.0166624692552029;
    } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("K")) {
      weight = 0.0123383220437867;
    } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("N")) {
      weight = 0.0119667952465433;
    }
    // Every listed weight is positive, so a returned 0 can only mean that no branch matched. The
    // value is returned unscaled, unlike squareWeight and distanceWeight, which multiply their
    // sums by 10.
    return weight;
  }
  
  /**
   * Second table of moving piece x target piece weights; also covers "-" as
   * the moving piece kind.
   */
  public static double pieceKindWeightAlt(Color color, String pieceKind, String targetKind) {
    // The result defaults to 0 as in pieceKindWeight. The same rules hold for letter case, for a
    // color other than the two tested, and for null strings once a branch's color test passes.
    double weight = 0;
    // Branches for the two colors are interleaved here, so the color test inside each condition
    // keeps them apart, not their place in the chain. Each color has 38 branches: the 36 ordered
    // pairs of B, K, N, P, Q and R, plus "-" as the moving kind with target N or P. No combination
    // repeats, so branch order does not affect the result. "-" with any other target returns 0.
    if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("P")) {
        weight = 0.0156886063342525;
      } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("K")) {
        weight = 0.0106848017291556;
      } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("R")) {
        weight = 0.0117387929116423;
      } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("R")) {
        weight = 0.0164124924947462;
      } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("B")) {
        weight = 0.0147012223781371;
      } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("Q")) {
        weight = 0.0116014798038815;
      } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("B")) {
        weight = 0.00597996216549515;
      } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("N")) {
        weight = 0.00925881269818518;
      } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("Q")) {
        weight = 0.018297245124954;
      } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("Q")) {
        weight = 0.0155689288735819;
      } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("P")) {
        weight = 0.0105063306135328;
      } else if (color == Color.WHITE && pieceKind.equals("-") && targetKind.equals("N")) {
        // White "-" onto "N" is the smallest white value in this table, 0.00106435212515222. That
        // is about a twelfth of white "-" onto "P" at 0.0129788483355823.
        weight = 0.00106435212515222;
      } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("N")) {
        weight = 0.00565167786077119;
      } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("K")) {
        weight = 0.00367037822739588;
      } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("K")) {
        weight = 0.00618905072398291;
      } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("N")) {
        weight = 0.0134686131163019;
      } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("N")) {
        weight = 0.00975130447248257;
      } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("B")) {
        weight = 0.00840563928228697;
      } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("P")) {
        weight = 0.0279291252409603;
      } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("K")) {
        weight = 0.00831197440107444;
      } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("B")) {
        weight = 0.0250421861415934;
      } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("R")) {
        weight = 0.0246446492634345;
      } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("B")) {
        weight = 0.0177136521699933;
      } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("P")) {
        // White pawn onto pawn, 0.0482682108896479, is the largest white value here. The same
        // arguments to pieceKindWeight return 0.0899738086260926, so swapping one method for the
        // other changes the score for the same move.
        weight = 0.0482682108896479;
      } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("P")) {
        weight = 0.0111890261075588;
      } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("Q")) {
        weight = 0.00871995386841307;
      } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("Q")) {
        weight = 0.00851338002256595;
      } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("N")) {
        weight = 0.021058660873226;
      } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("B")) {
        weight = 0.0119988044011031;
      } else if (color == Color.WHITE && pieceKind.equals("-") && targetKind.equals("P")) {
        weight = 0.0129788483355823;
      } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("B")) {
        weight = 0.0216576605254363;
      } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("N")) {
        weight = 0.00798283280795026;
      } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("Q")) {
        weight = 0.0117521421167314;
      } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("Q")) {
        weight = 0.0102381463079899;
      } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("R")) {
        weight = 0.0119956855042566;
      } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("P")) {
        weight = 0.024387675024306;
      } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("Q")) {
        weight = 0.0142458552738949;
      } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("N")) {
        weight = 0.0080529345051339;
      } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("R")) {
        weight = 0.00996919452521258;
      } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("R")) {
        weight = 0.00946459457284352;
      } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("P")) {
        weight = 0.0164352800368892;
      } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("R")) {
        weight = 0.00952346170965858;
      } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("K")) {
        weight = 0.00954602880621292;
      } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("K")) {
        weight = 0.00726191858057731;
      } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("R")) {
        weight = 0.00952856461680274;
      } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("B")) {
        weight = 0.00479452825962625;
      } else if (color == Color.WHITE && pieceKind.equals("N") && targetKind.equals("N")) {
        weight = 0.0258251843784451;
      } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("R")) {
        weight = 0.00826710147681154;
      } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("Q")) {
        weight = 0.00889313428990879;
      } else if (color == Color.WHITE && pieceKind.equals("P") && targetKind.equals("N")) {
        weight = 0.034533969003701;
      } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("P")) {
        // Black pawn onto pawn, 0.0417971612699015, is the largest black value in this table. It
        // is lower than white's 0.0482682108896479, the reverse of pieceKindWeight, where the
        // black entry is the larger one.
        weight = 0.0417971612699015;
      } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("Q")) {
        weight = 0.0043646267031963;
      } else if (color == Color.BLACK && pieceKind.equals("-") && targetKind.equals("N")) {
        // Black "-" onto "N", 0.00281336742532526, is the smallest black value. A black call that
        // matches any branch therefore returns at least this much.
        weight = 0.00281336742532526;
      } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("Q")) {
        weight = 0.00360965771470606;
      } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("K")) {
        weight = 0.0102676125350032;
      } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("B")) {
        weight = 0.0108321083702676;
      } else if (color == Color.BLACK && pieceKind.equals("Q") && targetKind.equals("B")) {
        weight = 0.00730332969263361;
      } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("R")) {
        weight = 0.00794462223925477;
      } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("R")) {
        weight = 0.0133874401517783;
      } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("K")) {
        weight = 0.0104738679594445;
      } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("Q")) {
        weight = 0.0109233483500052;
      } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("P")) {
        weight = 0.0129423033557787;
      } else if (color == Color.BLACK && pieceKind.equals("-") && targetKind.equals("P")) {
        weight = 0.00836368930323624;
      } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("K")) {
        weight = 0.0115289532052229;
      } else if (color == Color.BLACK && pieceKind.equals("N") && targetKind.equals("K")) {
        weight = 0.00540801200347458;
      } else if (color == Color.WHITE && pieceKind.equals("K") && targetKind.equals("P")) {
        weight = 0.012935616506257;
      } else if (color == Color.BLACK && pieceKind.equals("K") && targetKind.equals("N")) {
        weight = 0.00524516803069008;
      } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("K")) {
        weight = 0.00456460351068744;
      } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("P")) {
        weight = 0.0200793190987698;
      } else if (color == Color.BLACK && pieceKind.equals("P") && targetKind.equals("N")) {
        weight = 0.025193354662832;
      } else if (color == Color.WHITE && pieceKind.equals("Q") && targetKind.equals("B")) {
        weight = 0.00965637407029829;
      } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("R")) {
        weight = 0.0293624053056583;
      } else if (color == Color.BLACK && pieceKind.equals("R") && targetKind.equals("P")) {
        weight = 0.0131809561170969;
      } else if (color == Color.WHITE && pieceKind.equals("R") && targetKind.equals("K")) {
        weight = 0.00817917634555476;
      } else if (color == Color.BLACK && pieceKind.equals("B") && targetKind.equals("N")) {
        weight = 0.0105619482190785;
      } else if (color == Color.WHITE && pieceKind.equals("B") && targetKind.equals("B")) {
        weight = 0.0197169228803685;
      }
    // As in pieceKindWeight, the value is unscaled. It is 0 only when nothing matched, since every
    // entry is positive.
    return weight;
  }
  
  /**
   * Square weight of a move for the moving side: the sum of the weights of
   * its origin and destination squares, scaled by 10.
   */
  public static double squareWeight(Color color, Move move) {
    // The result starts at 0, and each block below is a separate if, not an else-if, so matches
    // add up. There are four sections of 64 ifs: white origin, white destination, black origin and
    // black destination. Each section names every (column, row) pair with both values in 0 to 7
    // exactly once. So for such a move, exactly one origin entry and one destination entry of the
    // moving color are added. A coordinate outside 0 to 7 adds nothing for that square, and a
    // color other than the two tested returns 0.
    double weight = 0;
    
    // origin square weights
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 7) {
      // Entries key on the pair (getFromColumn, getFromRow), column first. Origin and destination
      // have separate tables, so one square can weigh very differently in each role. For example,
      // white (1, 3) adds 0.0147376472877094 as an origin but 0.1041807888623270 as a destination.
      weight += 0.000569584307717251;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 3) {
      weight += 0.0147376472877094;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 5) {
      weight += 0.0248075508029010;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 6) {
      weight += 0.0335255499310166;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 1) {
      weight += 0.0036993688789338;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 0) {
      weight += 0.0106291654513903;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 1) {
      weight += 0.0136450479920570;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 6) {
      weight += 0.0309740851227248;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 0) {
      weight += 0.00440179439597857;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 6) {
      weight += 0.0165811101253774;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 6) {
      weight += 0.000791292830463383;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 1) {
      weight += 0.0211803940316167;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 5) {
      weight += 0.0171503236582556;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 4) {
      weight += 0.0411844678089280;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 2) {
      weight += 0.0453194377997474;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 1) {
      weight += 0.000520122944190704;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 2) {
      weight += 0.0089289255185427;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 1) {
      weight += 0.0312387145408370;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 2) {
      weight += 0.0158636756428487;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 0) {
      weight += 0.0325427296497041;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 2) {
      weight += 0.0282273257912194;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 5) {
      weight += 0.0387754250318043;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 3) {
      weight += 0.00206696591063502;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 5) {
      weight += 0.00736848253100278;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 3) {
      // White origin (3, 3) has the largest white origin weight, 0.0672974723270716. Next is (4,
      // 4) further down, at 0.0578253913313377.
      weight += 0.0672974723270716;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 5) {
      weight += 0.0465158095573473;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 2) {
      weight += 0.000992668061037132;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 1) {
      weight += 0.0151607903650035;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 3) {
      weight += 0.0292173984283833;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 4) {
      weight += 0.0311742738738137;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 4) {
      weight += 0.00342901469730699;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 7) {
      weight += 0.00390298358953529;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 4) {
      weight += 0.0121139258787875;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 5) {
      weight += 0.00205430024213377;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 6) {
      weight += 0.00811842655141759;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 5) {
      weight += 0.00193903376017625;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 0) {
      // White origin (7, 0) has the smallest white origin weight, 0.000424107091875603. The origin
      // terms alone therefore span more than a factor of 150 across the board.
      weight += 0.000424107091875603;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 0) {
      weight += 0.00205940210391881;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 1) {
      weight += 0.00548773457552199;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 7) {
      weight += 0.00367426000683472;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 4) {
      weight += 0.0239772376283782;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 0) {
      weight += 0.000428600882924641;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 7) {
      weight += 0.00051155062991234;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 3) {
      weight += 0.00766378244379951;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 1) {
      weight += 0.000841970335461947;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 7) {
      weight += 0.00145170214274932;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 7) {
      weight += 0.0182680318260071;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 2) {
      weight += 0.00150447081784001;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 2) {
      weight += 0.0382177500119167;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 3) {
      weight += 0.0288792221132012;
    }
    if (color == Color.WHITE && move.getFromColumn() == 1 && move.getFromRow() == 6) {
      weight += 0.00102774336080933;
    }
    if (color == Color.WHITE && move.getFromColumn() == 4 && move.getFromRow() == 4) {
      weight += 0.0578253913313377;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 3) {
      weight += 0.0324653711872890;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 4) {
      weight += 0.00351656205229865;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 0) {
      weight += 0.0013819816420182;
    }
    if (color == Color.WHITE && move.getFromColumn() == 2 && move.getFromRow() == 0) {
      weight += 0.00824511289841722;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 2) {
      weight += 0.0121675102585241;
    }
    if (color == Color.WHITE && move.getFromColumn() == 3 && move.getFromRow() == 6) {
      weight += 0.00506858103549582;
    }
    if (color == Color.WHITE && move.getFromColumn() == 6 && move.getFromRow() == 3) {
      weight += 0.00313942471703132;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 5) {
      weight += 0.00707869974781082;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 7) {
      weight += 0.00816423949052808;
    }
    if (color == Color.WHITE && move.getFromColumn() == 0 && move.getFromRow() == 4) {
      weight += 0.00412801425483912;
    }
    if (color == Color.WHITE && move.getFromColumn() == 5 && move.getFromRow() == 6) {
      weight += 0.0237039914030069;
    }
    if (color == Color.WHITE && move.getFromColumn() == 7 && move.getFromRow() == 7) {
      weight += 0.0320522686926358;
    }
    
    // destination square weights
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 6) {
      // White destination entries start here, keyed on (getToColumn, getToRow), and add to the
      // origin term already in weight. For example, a white move from (4, 1) to (4, 3) takes
      // 0.0036993688789338 at origin (4, 1) above and 0.0133879230566868 at destination (4, 3)
      // further down. The sum is 0.0170872919356206.
      weight += 0.0158078962760651;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 2) {
      weight += 0.0158766824242018;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 1) {
      weight += 0.0210342790830519;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 2) {
      weight += 0.00177875521276054;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 0) {
      weight += 0.0112338547208669;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 0) {
      weight += 0.000293030770781863;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 7) {
      weight += 0.00463029551377572;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 5) {
      weight += 0.00386053728596318;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 6) {
      weight += 0.00501470003588804;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 7) {
      weight += 0.00508929993350079;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 7) {
      weight += 0.00438450145748623;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 1) {
      weight += 0.000532966584614689;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 5) {
      weight += 0.00556005050012632;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 3) {
      weight += 0.0103419039371038;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 1) {
      weight += 0.000265015023944787;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 4) {
      weight += 0.00881935413811268;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 3) {
      weight += 0.000773436314215718;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 3) {
      weight += 0.00160931111132402;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 6) {
      weight += 0.00222141587758118;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 4) {
      weight += 0.00683499686161345;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 7) {
      weight += 0.00110975875520268;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 2) {
      weight += 0.000452864388390737;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 4) {
      weight += 0.00417350091209127;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 6) {
      weight += 0.0114004512715397;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 0) {
      weight += 0.00045427333277905;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 3) {
      weight += 0.0177727656270249;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 3) {
      // White destination (1, 3), 0.1041807888623270, is the largest white destination weight. It
      // is also the largest single white term in the method.
      weight += 0.1041807888623270;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 0) {
      weight += 0.00656866187924172;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 4) {
      weight += 0.0329941406007258;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 0) {
      weight += 0.0891623612045175;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 2) {
      weight += 0.00945205915442633;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 7) {
      weight += 0.00692005260968684;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 7) {
      weight += 0.00173912679796506;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 1) {
      weight += 0.00700782242958192;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 1) {
      weight += 0.0151154075247063;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 6) {
      weight += 0.00356415471063649;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 6) {
      weight += 0.0100896139056345;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 5) {
      weight += 0.0151918316345271;
    }
    if (color == Color.WHITE && move.getToColumn() == 1 && move.getToRow() == 2) {
      weight += 0.0979891160084172;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 2) {
      weight += 0.0755738786219029;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 4) {
      weight += 0.00746885869542487;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 4) {
      weight += 0.0012792028566392;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 3) {
      weight += 0.00433901480023408;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 5) {
      weight += 0.00654307841534868;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 0) {
      weight += 0.000988025960052482;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 0) {
      weight += 0.00157522948812042;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 1) {
      weight += 0.0635264697492373;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 7) {
      weight += 0.00254258104314861;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 6) {
      weight += 0.00451400569326248;
    }
    if (color == Color.WHITE && move.getToColumn() == 0 && move.getToRow() == 4) {
      weight += 0.0163603656172127;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 0) {
      weight += 0.000179158402219096;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 7) {
      weight += 0.00140921134619653;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 1) {
      weight += 0.00235799449728612;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 3) {
      weight += 0.0704824133633422;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 5) {
      weight += 0.0407992030891892;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 2) {
      weight += 0.00114610952042114;
    }
    if (color == Color.WHITE && move.getToColumn() == 2 && move.getToRow() == 6) {
      weight += 0.00390586080228616;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 4) {
      weight += 0.0832902665998639;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 5) {
      weight += 0.00846084453075819;
    }
    if (color == Color.WHITE && move.getToColumn() == 7 && move.getToRow() == 5) {
      weight += 0.00223477860277981;
    }
    if (color == Color.WHITE && move.getToColumn() == 6 && move.getToRow() == 5) {
      weight += 0.00633095071444307;
    }
    if (color == Color.WHITE && move.getToColumn() == 3 && move.getToRow() == 2) {
      weight += 0.0190590725295799;
    }
    if (color == Color.WHITE && move.getToColumn() == 5 && move.getToRow() == 1) {
      weight += 0.000944467331963286;
    }
    if (color == Color.WHITE && move.getToColumn() == 4 && move.getToRow() == 3) {
      weight += 0.0133879230566868;
    }
    
    
    // Black origin entries begin here. For a BLACK call, all 128 white tests above failed on their
    // first operand and added nothing. For a WHITE call, these tests and the black destination
    // tests add nothing, so the two colors never mix in one result.
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 7) {
      weight += 0.000680382738495384;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 3) {
      weight += 0.0186462688562262;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 6) {
      weight += 0.0356827932409732;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 1) {
      weight += 0.00351360639234632;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 1) {
      weight += 0.0144461946620480;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 0) {
      weight += 0.00576555210043036;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 6) {
      weight += 0.0161036205999702;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 6) {
      weight += 0.000927054858226471;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 5) {
      weight += 0.0160614792658188;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 4) {
      weight += 0.0433596728175880;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 1) {
      weight += 0.000536757079385391;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 2) {
      weight += 0.00734082060112542;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 2) {
      weight += 0.0146201729803679;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 0) {
      weight += 0.0365344296425632;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 3) {
      weight += 0.00191060090145763;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 5) {
      weight += 0.0467143591528262;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 7) {
      weight += 0.00308085848509496;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 4) {
      weight += 0.0113209969542532;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 5) {
      weight += 0.00239377309474533;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 5) {
      weight += 0.00223392665486068;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 0) {
      weight += 0.00196405863697815;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 7) {
      weight += 0.00289514598493807;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 0) {
      weight += 0.000481882523147717;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 7) {
      weight += 0.000527856538982723;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 1) {
      weight += 0.000970431369413351;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 7) {
      weight += 0.00137091935879708;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 2) {
      weight += 0.00178156122998711;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 3) {
      weight += 0.0238621308471351;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 6) {
      weight += 0.00120193624172356;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 0) {
      weight += 0.00133210210402054;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 0) {
      weight += 0.00980712401796841;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 2) {
      weight += 0.0146329788599269;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 6) {
      weight += 0.00403955567267133;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 7) {
      weight += 0.00830355027843524;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 5) {
      weight += 0.0249403677416297;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 6) {
      weight += 0.0300816286724697;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 0) {
      weight += 0.0111373188633312;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 1) {
      weight += 0.0222926749442540;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 2) {
      weight += 0.0498637517990217;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 1) {
      weight += 0.0367618656964036;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 2) {
      weight += 0.0300699489837372;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 5) {
      weight += 0.0357908349028407;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 5) {
      weight += 0.00700530655668118;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 3) {
      // Black origin (3, 3), 0.0592977252017003, is the largest black origin weight. (3, 3) is
      // also the top white origin square, but with a different value.
      weight += 0.0592977252017003;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 1) {
      weight += 0.0164469089939906;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 2) {
      weight += 0.00102942923722532;
    }
    if (color == Color.BLACK && move.getFromColumn() == 3 && move.getFromRow() == 4) {
      weight += 0.0303404164257693;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 3) {
      weight += 0.0286725096474138;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 4) {
      weight += 0.00433429071057682;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 6) {
      weight += 0.00581960926010044;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 0) {
      weight += 0.000451638850146814;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 1) {
      weight += 0.00567656486077184;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 4) {
      weight += 0.0204516254085144;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 3) {
      weight += 0.00723317855535765;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 7) {
      weight += 0.0175229116712005;
    }
    if (color == Color.BLACK && move.getFromColumn() == 1 && move.getFromRow() == 2) {
      weight += 0.0356722760718035;
    }
    if (color == Color.BLACK && move.getFromColumn() == 4 && move.getFromRow() == 4) {
      weight += 0.0529961062678750;
    }
    if (color == Color.BLACK && move.getFromColumn() == 2 && move.getFromRow() == 3) {
      weight += 0.0369502120299450;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 4) {
      weight += 0.00281734799607148;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 5) {
      weight += 0.00709878039527736;
    }
    if (color == Color.BLACK && move.getFromColumn() == 6 && move.getFromRow() == 3) {
      weight += 0.00341219472486041;
    }
    if (color == Color.BLACK && move.getFromColumn() == 0 && move.getFromRow() == 4) {
      weight += 0.00434320941534766;
    }
    if (color == Color.BLACK && move.getFromColumn() == 5 && move.getFromRow() == 6) {
      weight += 0.0270624200529393;
    }
    if (color == Color.BLACK && move.getFromColumn() == 7 && move.getFromRow() == 7) {
      weight += 0.0293823913198152;
    }
    
    
    // Black destination entries start here. Like the white ones, they add exactly one term for an
    // in-range destination on top of the origin term.
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 1) {
      weight += 0.0141587980288827;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 2) {
      weight += 0.00823388992650824;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 0) {
      weight += 0.00674791745973055;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 2) {
      weight += 0.0049642309986677;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 0) {
      weight += 0.00115225669478214;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 5) {
      weight += 0.00110650065136516;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 7) {
      weight += 0.00019239698764298;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 1) {
      weight += 0.00244103678072031;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 5) {
      weight += 0.000485915012881171;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 3) {
      weight += 0.0103516736112982;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 4) {
      weight += 0.0110796651587638;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 6) {
      weight += 0.000573412774349849;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 3) {
      weight += 0.0078083896021562;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 3) {
      weight += 0.0143963334714249;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 6) {
      weight += 0.00724409534062704;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 0) {
      weight += 0.0014138054320434;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 0) {
      weight += 0.0040103110399197;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 4) {
      weight += 0.00420679501040064;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 0) {
      weight += 0.00530613890070733;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 7) {
      weight += 0.0148903497925093;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 7) {
      weight += 0.00101239105988307;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 6) {
      weight += 0.0790624831922831;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 6) {
      weight += 0.0162079022376267;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 4) {
      weight += 0.0807727492772080;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 3) {
      weight += 0.0292575112886553;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 7) {
      weight += 0.00180183266486339;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 0) {
      weight += 0.00266714683568442;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 1) {
      weight += 0.0036538716433451;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 4) {
      weight += 0.000879555035465293;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 1) {
      weight += 0.00430913306066316;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 0) {
      weight += 0.00430355659963536;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 5) {
      weight += 0.0160189564799358;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 2) {
      weight += 0.00385787566224789;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 4) {
      weight += 0.0125901776869374;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 5) {
      weight += 0.0125528680747188;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 5) {
      // Black destination (6, 5), 0.1261301029772540, is the largest entry in the method. A black
      // move from (6, 6) to (6, 5) adds 0.0356827932409732 + 0.1261301029772540 =
      // 0.1618128962182272. The return scales that to 1.618128962182272.
      weight += 0.1261301029772540;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 5) {
      weight += 0.0648532063842595;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 1) {
      weight += 0.0035741663958208;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 3) {
      weight += 0.0764525541163301;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 6) {
      weight += 0.0209169601922604;
    }
    if (color == Color.BLACK && move.getToColumn() == 5 && move.getToRow() == 7) {
      weight += 0.0067928197778436;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 6) {
      weight += 0.000295879393100123;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 7) {
      // Black destination (7, 7), 0.0892512587498443, is the second largest black destination
      // weight, behind only (6, 5).
      weight += 0.0892512587498443;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 1) {
      weight += 0.0048768603877762;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 4) {
      weight += 0.00173498779000254;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 7) {
      weight += 0.000309557162331162;
    }
    if (color == Color.BLACK && move.getToColumn() == 6 && move.getToRow() == 4) {
      weight += 0.0855255833591282;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 2) {
      weight += 0.00500099567984117;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 3) {
      weight += 0.00147767135052459;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 3) {
      weight += 0.00438046453446168;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 2) {
      weight += 0.0137703893443312;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 1) {
      weight += 0.0103374872397584;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 1) {
      weight += 0.0102249408145851;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 5) {
      weight += 0.00860495163945865;
    }
    if (color == Color.BLACK && move.getToColumn() == 1 && move.getToRow() == 2) {
      weight += 0.00611895804752078;
    }
    if (color == Color.BLACK && move.getToColumn() == 0 && move.getToRow() == 2) {
      weight += 0.00218152245269395;
    }
    if (color == Color.BLACK && move.getToColumn() == 7 && move.getToRow() == 4) {
      weight += 0.0165664487009089;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 5) {
      weight += 0.00148048682759074;
    }
    if (color == Color.BLACK && move.getToColumn() == 4 && move.getToRow() == 0) {
      weight += 0.00192609510750554;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 6) {
      weight += 0.00271660841020782;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 7) {
      weight += 0.000413402855151679;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 3) {
      weight += 0.00724611158549377;
    }
    if (color == Color.BLACK && move.getToColumn() == 2 && move.getToRow() == 6) {
      weight += 0.000848130678533424;
    }
    if (color == Color.BLACK && move.getToColumn() == 3 && move.getToRow() == 2) {
      weight += 0.0362794745709472;
    }
    

    // All 256 entries are positive, so the scaled result is 0 or more. With in-range squares, a
    // white result is at most (0.0672974723270716 + 0.1041807888623270) * 10 = 1.714782611893986.
    // A black result is at most (0.0592977252017003 + 0.1261301029772540) * 10 =
    // 1.854278281789543. The white (4, 1) to (4, 3) move traced above returns 0.170872919356206.
    return weight * 10;
  }
  
  /**
   * Distance weight of a move for the moving side, from a length code and a
   * direction code (both truncated to hundredths), scaled by 10.
   */
  public static double distanceWeight(Color color, Move move) {
    // The result starts at 0 and gets at most one length term and at most one direction term for
    // the moving color, since each is an equality test on a single int code. The two terms are
    // summed and the total is multiplied by 10. A color other than Color.WHITE or Color.BLACK
    // returns 0.
    double weight = 0;
    
    // dist1 is the move's column displacement. A move from column 6 to column 5 gives dist1 = -1.
    int dist1 = move.getToColumn() - move.getFromColumn();
    // dist2 is the length of the move, from its row displacement and dist1, so it is never
    // negative. For example, one row and one column give sqrt(2) ≈ 1.414. If both displacements
    // are 0, dist2 is 0.
    double dist2 = Math.sqrt(Math.pow(move.getToRow() - move.getFromRow(), 2) + Math.pow(dist1, 2));
    // frac1 is the share of the length covered along columns. It runs from 0 when the column is
    // unchanged to 1 when the row is unchanged; a single diagonal step gives 1 / 1.414 ≈ 0.707.
    // Both displacements lose their sign, through Math.abs here and through squaring above, so a
    // move and its mirror image in either axis get the same codes. The division is int by double,
    // so a zero-length move computes 0 / 0.0.
    double frac1 = Math.abs(dist1)/dist2;
    // The length is truncated to an int in hundredths, not rounded: sqrt(5) ≈ 2.236 gives 223, and
    // sqrt(8) ≈ 2.828 gives 282. A straight move of k squares gives k * 100. Diagonal moves of 1
    // to 7 squares give 141, 282, 424, 565, 707, 848 and 989, and a one-by-two move gives 223.
    // Other shapes, such as one column and three rows at sqrt(10) ≈ 3.162, give codes like 316
    // that match no length entry below.
    int distCode = (int)(dist2 * 100);
    // Truncation maps 0.707 to 70, 0.894 to 89 and 0.447 to 44. A NaN frac1 casts to 0 in Java, so
    // a zero-length case lands in the angleCode == 0 bucket.
    int angleCode = (int)(frac1 * 100);

    // white turn case first
    if (color == Color.WHITE && distCode == 565) {
      // The fifteen white length codes are 100 to 700 in steps of 100, the seven diagonal codes,
      // and 223. Some codes come from more than one shape. For example, 500 comes from a straight
      // five-square move and from a three-by-four move, both of length 5.
      weight += 0.0224249842019949;
    }
    if (color == Color.WHITE && distCode == 282) {
      weight += 0.0765618854483376;
    }
    if (color == Color.WHITE && distCode == 424) {
      weight += 0.0379644740197494;
    }
    if (color == Color.WHITE && distCode == 848) {
      // Code 848 can only come from a six-by-six diagonal, since 72 is a sum of two integer
      // squares only as 36 + 36.
      weight += 0.000313825788850809;
    }
    if (color == Color.WHITE && distCode == 600) {
      weight += 0.0103144184921842;
    }
    if (color == Color.WHITE && distCode == 700) {
      weight += 0.00675812583464136;
    }
    if (color == Color.WHITE && distCode == 400) {
      weight += 0.0271798526931500;
    }
    if (color == Color.WHITE && distCode == 200) {
      // A straight two-square move takes 0.2019400380765120 here. That is about two thirds of the
      // one-square weight, 0.3084573461672830 at code 100.
      weight += 0.2019400380765120;
    }
    if (color == Color.WHITE && distCode == 989) {
      // Code 989 comes only from a seven-by-seven diagonal, since 98 is a sum of two integer
      // squares only as 49 + 49. Its weight, 2.41404452962161e-05, is the smallest white length
      // term.
      weight += 2.41404452962161e-05;
    }
    if (color == Color.WHITE && distCode == 707) {
      // Code 707 comes from a five-by-five diagonal and also from a one-by-seven move, since 50 =
      // 25 + 25 = 1 + 49. The one-by-seven case gets this length term, but its direction code is
      // 14 or 98, which matches no direction entry.
      weight += 0.00338658296574253;
    }
    if (color == Color.WHITE && distCode == 141) {
      // A single diagonal step lands here. The note at the direction checks traces its full white
      // sum.
      weight += 0.2483425876853540;
    }
    if (color == Color.WHITE && distCode == 500) {
      weight += 0.0155981062338350;
    }
    if (color == Color.WHITE && distCode == 100) {
      // Code 100 is a one-square straight move in either axis, and the direction term then tells
      // the two apart. With the column unchanged, the white sum is 0.3084573461672830 +
      // 0.1995809044318640 = 0.508038250599147. With the row unchanged, it is 0.3084573461672830 +
      // 0.4146746515533800 = 0.723131997720663. The second is the largest possible white total,
      // 7.23131997720663 after scaling.
      weight += 0.3084573461672830;
    }
    if (color == Color.WHITE && distCode == 223) {
      // Code 223 is a one-by-two move in either orientation. The direction term below then gives
      // 44 when one column and two rows are crossed, and 89 when two columns and one row are.
      weight += 0.2214832997616450;
    }
    if (color == Color.WHITE && distCode == 300) {
      weight += 0.0440076684876385;
    }
    // The angleCode checks are separate ifs, so they add to whatever the distCode step already
    // added. For example, a white move with distCode 141 and angleCode 70 sums 0.2483 + 0.3890 =
    // 0.6374 before scaling.
    if (color == Color.WHITE && angleCode == 0) {
      // Direction code 0 covers every move that keeps its column, of any length, as well as the
      // zero-length case noted above. A zero-length white move has a distCode of 0, which matches
      // no length entry. It therefore returns 0.1995809044318640 * 10 = 1.99580904431864.
      weight += 0.1995809044318640;
    }
    if (color == Color.WHITE && angleCode == 70) {
      // Code 70 is reached by diagonal moves of any length, since |dist1| / dist2 stays near
      // 0.7071 for each of them and truncates to 70.
      weight += 0.3890184805553250;
    }
    if (color == Color.WHITE && angleCode == 89) {
      // Code 89 comes from two columns and one row: 2 / sqrt(5) ≈ 0.894. A white move of that
      // shape sums 0.2214832997616450 + 0.1296439636707550 = 0.35112726343240, or 3.511272634324
      // after scaling.
      weight += 0.1296439636707550;
    }
    if (color == Color.WHITE && angleCode == 44) {
      // Code 44 comes from one column and two rows: 1 / sqrt(5) ≈ 0.447. The white sum is
      // 0.2214832997616450 + 0.0918393360908903 = 0.3133226358525353, or 3.133226358525353 after
      // scaling. That is lower than the other orientation of the same shape.
      weight += 0.0918393360908903;
    }
    if (color == Color.WHITE && angleCode == 100) {
      // Code 100 means the row is unchanged. Then dist2 equals |dist1| exactly and the ratio is
      // exactly 1. Its weight, 0.4146746515533800, is the largest white direction term.
      weight += 0.4146746515533800;
    }
    
    // black turn case second
    if (color == Color.BLACK && distCode == 565) {
      // Black length entries use the same fifteen codes as white, with their own values. A WHITE
      // call fails every test from here on. For code 100, black gets 0.2745743330175700 against
      // white's 0.3084573461672830.
      weight += 0.0159401957795563;
    }
    if (color == Color.BLACK && distCode == 424) {
      weight += 0.0293321850061969;
    }
    // The black codes are listed in a slightly different order from the white ones. That has no
    // effect, since each code is its own if and at most one of them can match.
    if (color == Color.BLACK && distCode == 282) {
      weight += 0.0551482569372401;
    }
    if (color == Color.BLACK && distCode == 848) {
      weight += 0.000295606927577592;
    }
    if (color == Color.BLACK && distCode == 600) {
      weight += 0.00851689078257675;
    }
    if (color == Color.BLACK && distCode == 700) {
      weight += 0.00558409006242494;
    }
    if (color == Color.BLACK && distCode == 400) {
      weight += 0.0225051798874598;
    }
    if (color == Color.BLACK && distCode == 200) {
      weight += 0.1402002952182100;
    }
    if (color == Color.BLACK && distCode == 989) {
      // As for white, code 989 has the smallest black length term, 2.19425567478021e-05.
      weight += 2.19425567478021e-05;
    }
    if (color == Color.BLACK && distCode == 707) {
      weight += 0.00286757247405797;
    }
    if (color == Color.BLACK && distCode == 141) {
      weight += 0.2168747452560890;
    }
    if (color == Color.BLACK && distCode == 500) {
      weight += 0.0127321685529122;
    }
    if (color == Color.BLACK && distCode == 100) {
      weight += 0.2745743330175700;
    }
    if (color == Color.BLACK && distCode == 223) {
      weight += 0.1800012595172890;
    }
    if (color == Color.BLACK && distCode == 300) {
      weight += 0.0354052780240917;
    }
    if (color == Color.BLACK && angleCode == 0) {
      // Black direction entries use the same five codes as white (0, 70, 89, 44 and 100). They add
      // on top of the black length term in the same way.
      weight += 0.1632083374740520;
    }
    if (color == Color.BLACK && angleCode == 70) {
      // A single black diagonal step sums 0.2168747452560890 + 0.3204805049374660 =
      // 0.537355250193555, or 5.37355250193555 after scaling.
      weight += 0.3204805049374660;
    }
    if (color == Color.BLACK && angleCode == 89) {
      weight += 0.1005997202287690;
    }
    if (color == Color.BLACK && angleCode == 44) {
      weight += 0.0794015392885202;
    }
    if (color == Color.BLACK && angleCode == 100) {
      // Code 100 has the largest black direction weight, 0.3363098980711930. So a one-square black
      // move along a row gives the largest black total: (0.2745743330175700 + 0.3363098980711930)
      // * 10 = 6.10884231088763.
      weight += 0.3363098980711930;
    }
    // The sum is scaled by 10, as in squareWeight. Any shape whose codes are not listed
    // contributes 0. For example, a one-by-three move gets length code 316 and direction code 31
    // or 94, so it returns 0 for either color.
    return weight * 10;
  }
}
