/**
 * Looks up a fixed weight for a triple of side color, own piece type and opposing piece type, and
 * has no fields, so calls need no setup or order. The single static method compares its arguments
 * against a hard-coded chain of branches and returns the constant of the first branch whose three
 * tests all hold. Every tabulated constant is positive, between about 0.0014 and 0.1115. The miss
 * value of -100000.0 lies far below that range, so a miss is easy to tell apart from any table
 * value.
 */
final class PieceWeightTable {

    /**
     * Returns the tabulated weight for the given color and pair of piece
     * types; the first matching entry wins. Returns -100000.0 if no entry
     * matches.
     */
    public static double getPairWeight(final Color color,
            final PieceType myPieceType, final PieceType opPieceType) {
        // The lookup is a linear scan from top to bottom, and each branch's && tests stop at the
        // first mismatch. Enum values are compared with ==, so a null argument throws nothing: it
        // matches no branch and yields -100000.0. No branch ever tests opPieceType against KING,
        // so (WHITE, QUEEN, KING) falls through to -100000.0. Any color other than WHITE or BLACK
        // falls through the same way. For a traced hit, (WHITE, PAWN, QUEEN) fails every earlier
        // branch and first matches the branch returning 0.00355041756132993. When editing, check
        // every branch above a new or changed entry, since an earlier match on the same triple
        // decides the result.
        if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.ROOK)
            return 0.03021962225148020;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.QUEEN)
            return 0.00257742211679002;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.ROOK)
            return 0.02953797759272130;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.PAWN)
            return 0.02463241958274340;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.KNIGHT)
            return 0.00862980681786601;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.BISHOP)
            return 0.02219383664807540;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.PAWN)
            return 0.03586457581998450;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.PAWN)
            return 0.09690759300297190;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.KNIGHT)
            return 0.02932149322994190;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.QUEEN)
            return 0.00734677616112683;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.BISHOP)
            return 0.01409931199789270;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.BISHOP)
            return 0.00487381242097599;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.KNIGHT)
            return 0.02394469439309690;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.ROOK)
            return 0.00448794229636453;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.KNIGHT)
            return 0.00968967725429306;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.ROOK)
            return 0.00709227500530068;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.PAWN)
            return 0.02830024212573290;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.KNIGHT)
            return 0.00142724254763683;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.KNIGHT)
            return 0.00181399199947704;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.ROOK)
            return 0.00851395825931528;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.BISHOP)
            return 0.01404572749237060;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.BISHOP)
            return 0.01633442339780510;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.QUEEN)
            return 0.00340787093476135;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.ROOK)
            return 0.00607155374379731;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.QUEEN)
            return 0.00228016603414669;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.PAWN)
            return 0.02223187088709780;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.QUEEN)
            return 0.00355041756132993;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.ROOK)
            return 0.00451584298671882;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.BISHOP)
            return 0.02342826334567370;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.KNIGHT)
            return 0.01100162429882660;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.KNIGHT)
            return 0.03110757066453450;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.BISHOP)
            return 0.01095473211357830;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.ROOK)
            return 0.02645557331960860;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.KNIGHT)
            return 0.01000964484093520;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.ROOK)
            return 0.00868291024702642;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.QUEEN)
            return 0.00301376639735645;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.KNIGHT)
            return 0.03128187940399970;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.QUEEN)
            return 0.00339413686665768;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.ROOK)
            return 0.00505556932208208;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.BISHOP)
            return 0.00632826349159228;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.KNIGHT)
            return 0.01676925386847100;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.KNIGHT)
            return 0.01758067659837710;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.PAWN)
            return 0.02422665233119660;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.QUEEN)
            return 0.00282762765706010;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.BISHOP)
            return 0.01745378345650180;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.QUEEN)
            return 0.01451283024871230;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.KNIGHT)
            return 0.00908516409718231;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.PAWN)
            return 0.03079577024340650;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.PAWN)
            return 0.11076820234752700;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.QUEEN)
            return 0.00392872124786911;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.ROOK)
            return 0.008725940908305190;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.KNIGHT)
            return 0.01690786306734650;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.QUEEN)
            return 0.01409057861163360;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.PAWN)
            return 0.03123003417455460;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.QUEEN)
            return 0.00383263377419703;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.KNIGHT)
            return 0.01028171738407060;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.PAWN)
            return 0.02804609587517800;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.KNIGHT)
            return 0.00996009933003467;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.KNIGHT)
            return 0.00896019045440477;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.ROOK)
            return 0.00700165938039511;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.QUEEN)
            return 0.00342622584825512;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.PAWN)
            return 0.03681004253156200;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.ROOK)
            return 0.00635970303292129;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.KNIGHT)
            return 0.02881323072198670;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.BISHOP)
            return 0.01656956510363850;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.ROOK)
            return 0.02810717334797290;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.PAWN)
            return 0.02279473023032420;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.ROOK)
            return 0.00544511830907432;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.BISHOP)
            return 0.01251761789986670;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.PAWN)
            return 0.02188438573043140;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.PAWN)
            return 0.03663628919387480;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.QUEEN)
            return 0.00243554159595307;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.BISHOP)
            return 0.02206871198872270;
        else if (color == Color.BLACK && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.ROOK)
            return 0.00599006359837171;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.ROOK)
            return 0.00667212207260871;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.ROOK)
            return 0.00412939159772498;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.ROOK)
            return 0.00423350898911535;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.PAWN)
            return 0.03182824907339750;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.BISHOP)
            return 0.01650263236753720;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.KNIGHT)
            return 0.00311137987243853;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.QUEEN)
            return 0.01409698062783200;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.QUEEN)
            return 0.00705798040674020;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.BISHOP)
            return 0.01212960156830500;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.QUEEN)
            return 0.00374547552307525;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.KNIGHT)
            return 0.02399428071617850;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.BISHOP)
            return 0.01278501137764100;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.ROOK)
            return 0.00424161327551684;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.BISHOP)
            return 0.02399586688794700;
        else if (color == Color.WHITE && myPieceType == PieceType.BISHOP
                && opPieceType == PieceType.ROOK)
            return 0.00829005588886129;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.BISHOP)
            return 0.00463594115064772;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.KNIGHT)
            return 0.02481665717280970;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.PAWN)
            return 0.00760737152568964;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.ROOK)
            return 0.00279905029605254;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.BISHOP)
            return 0.01605003963884190;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.PAWN)
            return 0.03653318183496940;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.BISHOP)
            return 0.01044531499529450;
        else if (color == Color.BLACK && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.QUEEN)
            return 0.00630828349140297;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.QUEEN)
            return 0.00146632075055906;
        else if (color == Color.BLACK && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.BISHOP)
            return 0.01845170126695070;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.PAWN)
            return 0.00786471037334227;
        else if (color == Color.WHITE && myPieceType == PieceType.KING
                && opPieceType == PieceType.BISHOP)
            return 0.00336239071564068;
        else if (color == Color.WHITE && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.BISHOP)
            return 0.01116637444978280;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.KNIGHT)
            return 0.02375869624161310;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.PAWN)
            return 0.02123323018722350;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.PAWN)
            return 0.00901608126040296;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.QUEEN)
            return 0.00301416544149469;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.KNIGHT)
            return 0.01684292749472420;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.ROOK)
            return 0.00329174491006901;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.BISHOP)
            return 0.01276791928544900;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.QUEEN)
            return 0.00340719295893886;
        else if (color == Color.WHITE && myPieceType == PieceType.ROOK
                && opPieceType == PieceType.QUEEN)
            return 0.00585210891109957;
        else if (color == Color.WHITE && myPieceType == PieceType.KNIGHT
                && opPieceType == PieceType.PAWN)
            return 0.04613870164225040;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.QUEEN)
            return 0.00167609820291832;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.PAWN)
            return 0.10062281996083500;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.KNIGHT)
            return 0.00259078477756219;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.BISHOP)
            return 0.01214891743085790;
        else if (color == Color.BLACK && myPieceType == PieceType.QUEEN
                && opPieceType == PieceType.QUEEN)
            return 0.01458285025046680;
        else if (color == Color.WHITE && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.ROOK)
            return 0.00421800352791799;
        else if (color == Color.BLACK && myPieceType == PieceType.KING
                && opPieceType == PieceType.PAWN)
            return 0.00756761513215403;
        else if (color == Color.BLACK && myPieceType == PieceType.PAWN
                && opPieceType == PieceType.PAWN)
            return 0.11147828141405300;
        else
            return -100000.0;
    }

}
