/*
 * Runs the engine under the UCI protocol on standard input and output. execute reads one command
 * per line, keeps an internal scene, side to move, move number and history, and answers on
 * standard output. "position" rebuilds that state, from a FEN or the starting scene, and replays
 * the listed moves through play. "go" and "stop" hand the state to the move searcher and print the
 * chosen move. Both "position" and "ucinewgame" call reset first, so the history covers only the
 * moves since then.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class UciProtocol extends ChessGame
{
	private BufferedReader		br			         = new BufferedReader(new InputStreamReader(System.in));
	private int                 search_depth;
	private String              name;

	private MoveSearch          searcher;
	private Settings            settings;
	private SearchStrategy      strategy;
	private Controller          controller;

	private List                evaluator_list;

	private Scene               scene                = new Scene();
	private Color               our_color            = Color.WHITE;

	private List                history              = new ArrayList();
	private int                 move_nr              = 0;

	/**
	 * Restores the starting state with move_nr at 1. The constructor calls this too, so a search
	 * never sees the field's initial 0.
	 */
	private void reset()
	{
		scene     = new Scene();
		history   = new ArrayList();

		our_color = Color.WHITE;
		move_nr   = 1;
	}

	private void set_board(List our_pieces,List other_pieces)
	{
		reset();

		scene           = new Scene(our_pieces,other_pieces);
	}

	/**
	 * Counts a full move each time play returns to white, so black's reply turns move 1 into move
	 * 2.
	 */
	private void swap()
	{
		our_color = Pos.opposite(our_color);
		if (our_color == Color.WHITE)
			move_nr++;
	}
	
	/**
	 * Plays a move on the internal scene. The history entry pairs it with the scene before it, and
	 * moves are then generated for the side now to move.
	 */
	private void play(Move mv)
	{
		history.add(new SceneMove(scene,mv));
		scene   = scene.withMove(mv);
		swap();
		scene.validateMoves(our_color);
	}
	
	UciProtocol(String logfile_in,SearchStrategy strategy_in,Settings settings_in,String book_password_in,int search_depth_in,boolean randomizer_in,Controller controller_in,List evaluators_in,List<Listener> listeners)
	{
		logFile         = logfile_in;
		evaluators      = evaluators_in;
		searcher        = new MoveSearch(strategy_in,settings_in,controller_in,evaluators_in);
		searcher.setRandomizer(randomizer_in);
		for(Listener listen : listeners)
			searcher.addListener(listen);
		reset();
	}

	/**
	 * Sends each message both to the log and to the GUI as a UCI info string line.
	 */
	private void say(String s)
	{
		log(s);
		System.out.println("info string " + s);
	}
	
	private void make_a_move() throws SQLException
	{
		// The searched move is also played on the internal scene, so the state matches the board
		// after bestmove.
		SearchResult result    = searcher.findMove(move_nr,history,scene,our_color);

		play(result.getMove());

		String      mv         = Pos.moveToString(result.getMove(),true);

		System.out.println("info score cp " + result.getScore());
		System.out.println("bestmove " + mv);
	}
	
	@Override
	public final void execute() throws IOException,SQLException
	{
		boolean    searching = false;

		log(Pos.banner);
		log("Build version: " + Version.getBuildDate());
		log("Pos in uci mode started");

		while(true)
		{
			String           line;
			if ((line = br.readLine()) == null)
			{
				say("Got null!");
				break;
			}

			log("In: <" + line + ">");

			// Trimming the line and collapsing runs of spaces means split gives no empty tokens: "
			// go   infinite " becomes ["go", "infinite"]. Tabs are not collapsed.
			line               = line.trim();
			line               = line.replaceAll(" +"," ");

			if (line.length() == 0)
			{
				say("ignoring empty line");
				continue;
			}

			String            arr[]  = line.split(" ");
			String            cmd    = arr[0];
			String            argument = null;
			if (arr.length >= 2)
				argument = arr[1];

			if (cmd.compareTo("quit") == 0)
			{
				log("quiting");
				break;
			}
			else if (cmd.compareToIgnoreCase("UCI") == 0)
			{
				System.out.println("id name POS v" + Version.getVersion() + " (" + Version.getBuildDate() + ") http://www.pos-chess.example/pos/");
				System.out.println("id author Jane Doe <jane.doe@pos-chess.example>");
				System.out.println("option name UCI_Opponent type string default <empty>");
				System.out.println("option name UCI_EngineAbout type string default www.pos-chess.example/pos");
				System.out.println("uciok");
			}
			else if (cmd.compareTo("debug") == 0)
			{
				say("ignoring debug command");
			}
			else if (cmd.compareTo("isready") == 0)
			{
				System.out.println("readyok");
			}
			else if (cmd.compareTo("ucinewgame") == 0)
			{
				reset();
			}
			else if (cmd.compareTo("position") == 0)
			{
				int              index = -1;
				reset();

				// Tokens are read by fixed position. For "position fen <placement> w KQkq - 0 1
				// moves e2e4", arr[3] is the side to move and arr[4] goes to parseFen with the
				// placement. arr[7] is the move number, and the moves start at arr[9], after
				// "moves" at arr[8].
				if (arr[1].compareTo("fen") == 0)
				{
					List<Piece>   our_pieces   = new ArrayList<Piece>();
					List<Piece>   enemy_pieces = new ArrayList<Piece>();

					collectPieces(parseFen(arr[2],arr[4]),our_pieces,enemy_pieces);

					assert(our_pieces.size()   > 0);
					assert(enemy_pieces.size() > 0);

					our_color = arr[3].compareTo("w") == 0?Color.WHITE:Color.BLACK;
					if (arr.length > 7 && arr[7].matches("[0-9]+"))
						move_nr = Integer.parseInt(arr[7]);
					scene       = new Scene(our_pieces,enemy_pieces);
					index       = 9;
				}
				else if (arr[1].compareTo("startpos") == 0)
				{
					// Uses the scene left by reset; for "position startpos moves ..." the moves
					// start at arr[3].
					index = 3;
				}
				else
				{
					say("invalid position line");
					continue;
				}

				// handle moves (if any)
				for(;index < arr.length;index++)
				{
					String   str_mv     = arr[index];
					StringBuffer buffer      = new StringBuffer("");

					Move        mv         = parseCoordinateMove(str_mv,scene.getBoard(),our_color,scene.getMoves(our_color),buffer);

					if (mv == null)
					{
						say("Illegal move (" + buffer + "): " + str_mv);
						break;
					}

					play(mv);
				}
			}
			else if (cmd.compareTo("setoption") == 0)
			{
				if (arr[1].compareTo("name") != 0)
				{
					say("expecting 'name' behind 'setoption'");
					continue;
				}

				if (arr[2].compareTo("UCI_Opponent") == 0)
				{
					// Expects "setoption name UCI_Opponent value" followed by title, elo, computer or
					// human, and a name that may hold spaces: arr[4] to the end of the line.
					String opponent_rating = String.join(" ",java.util.Arrays.copyOfRange(arr,4,arr.length));

					log("playing against: " + opponent_rating);
				}
        else if (arr[2].compareTo("random") == 0)
        {
          // For "setoption name random value true", arr[4] is "true"; any other value turns the
          // randomizer off.
          if (arr[4].compareTo("true") == 0)
          {
            searcher.setRandomizer(true);
            log("enabling randomizer");
          }
          else
          {
            searcher.setRandomizer(false);
            log("disabling randomizer");
          }
        }
				else
				{
					log("unknown option: " + line);
				}
			}
			else if (cmd.compareTo("register") == 0)
			{
				log("ignoring register-line: " + line);
			}
			else if (cmd.compareTo("go") == 0)
			{
				// An infinite search only sets the flag, and the move is searched and printed when
				// "stop" arrives. Any other "go" searches at once and ignores its time arguments.
				if (argument != null && argument.compareTo("infinite") == 0)
				{
					log("search forever");
					searching = true;
				}
				else
				{
					make_a_move();
				}
			}
			else if (cmd.compareTo("stop") == 0)
			{
				if (searching == false)
				{
					say("where not searching when receiving 'stop' command?!");
				}
				else
				{
					log("was searching for a while");
					searching  = false;

					make_a_move();
				}
			}
			else
			{
				say("command not understood: " + line);
			}
		}
	}
}
