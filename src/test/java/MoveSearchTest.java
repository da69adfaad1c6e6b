/*
 * Checks MoveSearch.findMove on small positions built from FEN placements. Every strategy must
 * return a legal opening move, and each strategy's own choice is pinned to an exact move. The
 * history rule must steer away from repeated positions, findPath must measure a route or refuse
 * one, and COMBINED must follow a drone's vote. The find helper runs each search at depth one with
 * five seconds per move and no books, adding any drones before findMove runs.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The search strategies, the history rule, findPath and the drones. */
public class MoveSearchTest {
	/**
	 * Serves both as the empty book list and as the empty history; nothing in these tests adds to
	 * it.
	 */
	static final List NONE = new ArrayList();

	/**
	 * Depth one means negamax evaluates right after each candidate, so expected moves follow from
	 * material and mobility one ply ahead.
	 */
	static SearchResult find(SearchStrategy strategy, Scene s, Color c, List history, Listener... drones) throws Exception {
		MoveSearch search = new MoveSearch(strategy, new Settings(1), new Controller(5), NONE);
		for (Listener l : drones) search.addListener(l);
		return search.findMove(1, history, s, c);
	}

	static String best(SearchStrategy strategy, String placement, Color c) throws Exception {
		// The castling field "-" grants no castling rights, and the empty history filters no move
		// as a repetition.
		return find(strategy, RulesTest.scene(placement, "-"), c, NONE).getMove().toString();
	}

	@Test
	public void everyStrategyPlaysALegalMoveFromTheStart() throws Exception {
		Scene legal = new Scene();
		legal.validateMoves(Color.WHITE);
		for (SearchStrategy strategy : SearchStrategy.values()) {
			// Each strategy gets a fresh Scene because findMove validates and then clears the
			// moves of the scene it is given; legal keeps its validated moves for the check.
			Move m = find(strategy, new Scene(), Color.WHITE, NONE).getMove();
			assertTrue(strategy + " " + m, Pos.contains(m, legal.getMoves(Color.WHITE)));
		}
	}

	@Test
	public void eachStrategyFollowsItsOwnRule() throws Exception {
		// the rook reaches the king in two steps, by a8
		assertEquals("a1a8", best(SearchStrategy.FVH_HUNT_KING, "7k/8/8/8/8/8/8/R3K3", Color.WHITE));
		// the attacked queen goes where the rook doesn't reach
		assertEquals("d1d4", best(SearchStrategy.FVH_RESCUE_OBJECTS, "4k3/8/8/8/3r4/8/8/3QK3", Color.WHITE));
		// This is the same position as the rescue case, but this strategy ignores the attack and
		// takes the first listed move.
		assertEquals("d1d2", best(SearchStrategy.CHOOSE_FIRST_FROM_LIST, "4k3/8/8/8/3r4/8/8/3QK3", Color.WHITE));
		// The rook takes the undefended black queen, the largest material gain at one ply.
		assertEquals("d1d5", best(SearchStrategy.SIMPLE_SHANNON, "4k3/8/8/3q4/8/8/8/3RK3", Color.WHITE));
		// The black king is boxed in by its own pawns, so after a1a8 negamax finds no reply with
		// the king attacked and scores it -(MATE + 0), which negates to 100000.
		SearchResult mate = find(SearchStrategy.SIMPLE_SHANNON, RulesTest.scene("6k1/5ppp/8/8/8/8/8/R5K1", "-"), Color.WHITE, NONE);
		assertEquals("a1a8", mate.getMove().toString());
		assertTrue(mate.getScore() > 50000);
	}

	@Test
	public void aPositionAlreadySeenIsAvoidedUnlessNothingElseIsLeft() throws Exception {
		// The knight goes out and back while the white king does the same, so the final scene
		// repeats the first with black to move.
		Scene s = RulesTest.scene("n3k3/8/8/8/8/8/8/4K3", "-");
		List history = new ArrayList();
		Color c = Color.BLACK;
		for (String text : new String[] { "a8b6", "e1e2", "b6a8", "e2e1" }) {
			s.validateMoves(c);
			Move m = RulesTest.move(s, c, text);
			history.add(new SceneMove(s, m));
			s = s.withMove(m);
			c = Pos.opposite(c);
		}
		assertEquals("a8b6", find(SearchStrategy.CHOOSE_FIRST_FROM_LIST, s, Color.BLACK, NONE).getMove().toString());
		// The position after a8b6 matches the second history entry with white to move, so that
		// move is dropped and the next listed move is taken.
		assertEquals("a8c7", find(SearchStrategy.CHOOSE_FIRST_FROM_LIST, s, Color.BLACK, history).getMove().toString());

		Scene boxed = RulesTest.scene("k7/2K5/8/8/8/8/8/8", "-");
		boxed.validateMoves(Color.BLACK);
		// withoutRepetitions pairs the last entry with white, the side after black's move, and
		// a8a7 is black's only legal move here. Filtering it leaves nothing, so the full list
		// comes back. The null move is never read, because this strategy does not call lastMove.
		history.add(new SceneMove(boxed.withMove(RulesTest.move(boxed, Color.BLACK, "a8a7")), null));
		assertEquals("a8a7", find(SearchStrategy.CHOOSE_FIRST_FROM_LIST, boxed, Color.BLACK, history).getMove().toString());
	}

	@Test
	public void findPathMeasuresTheWayToAPieceOrGivesNull() {
		MoveSearch search = new MoveSearch(SearchStrategy.COMBINED, new Settings(1), new Controller(1), NONE);
		Scene s = RulesTest.scene("7k/8/8/8/8/8/8/N3K3", "-");
		// A breadth-first search over knight moves, with the other pieces held fixed, needs six
		// moves from corner a1 to corner h8.
		StepPath path = search.findPath(s, s.getPiece(0, 0), s.getKing(Color.WHITE), null, s.getKing(Color.BLACK));
		assertEquals(6, path.size());
		assertTrue(path.toString().endsWith("[H, 8], "));
		Scene b = RulesTest.scene("8/7k/8/8/8/8/8/2B1K3", "-");
		// The bishop on c1 and the king on h7 stand on different square colours, so the search
		// runs out of squares and returns null.
		assertNull(search.findPath(b, b.getPiece(2, 0), b.getKing(Color.WHITE), null, b.getKing(Color.BLACK)));
	}

	@Test
	public void theDistanceWeightFollowsTheMovesLengthAndDirection() {
		Scene s = new Scene();
		s.validateMoves(Color.WHITE);
		// Compared to nine decimals, so any change in the weight formula fails here.
		assertEquals(3.1332263585, ChessWeights.distanceWeight(Color.WHITE, RulesTest.move(s, Color.WHITE, "g1f3")), 1e-9);
	}

	/**
	 * The timeout fails the test instead of letting it hang if a drone exchange never completes.
	 */
	@Test(timeout = 30000)
	public void combinedTakesTheDronesProposal() throws Exception {
		// With no books and no drones, this move gets the highest combined sum from the start
		// position.
		assertEquals("b2b3", find(SearchStrategy.COMBINED, new Scene(), Color.WHITE, NONE).getMove().toString());
		XboardPeer peer = new XboardPeer("c2c4");
		Listener drone = new Listener("localhost", peer.port(), "peer", null, 0, "2");
		// The drone's vote adds a whole unit to c2c4's sum before the sum is multiplied by 100,
		// which here is enough to overtake b2b3.
		assertEquals("c2c4", find(SearchStrategy.COMBINED, new Scene(), Color.WHITE, NONE, drone).getMove().toString());
		// peer.lines holds what the drone received; "go" shows the set-up reached the request for
		// a move.
		assertTrue(peer.lines.contains("go"));
		// a drone that hangs up instead of answering gives no vote
		Listener gone = new Listener("localhost", new XboardPeer(null).port(), "gone", null, 0, "2");
		// The missing answer leaves every vote at zero, so the result equals the run without
		// drones.
		assertEquals("b2b3", find(SearchStrategy.COMBINED, new Scene(), Color.WHITE, NONE, gone).getMove().toString());
	}
}
