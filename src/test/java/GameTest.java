/*
 * Plays RoomService rounds through Phone and checks the hotel screen, the task sheet, knocking,
 * the time bar, promotions and the top score. taskSheet hands back the level's live order array,
 * which tests overwrite to choose the rooms. rideToFloorOne and knockAt then walk, ride and knock
 * at x 111 and 147, which the knock test shows are rooms 103 and 104. serveRound rigs a round so
 * that those two knocks finish it, and nextRound returns what the screen shows between rounds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.ui.FullCanvas;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest {
	/**
	 * Room labels the hotel screen paints first, four rooms on each of floors 1 to 3, one string
	 * per line.
	 */
	private static final String FLOORS = "101\n102\n103\n104\n201\n202\n203\n204\n301\n302\n303\n304\n";

	/** FIRE in the lobby shows the task sheet, FIRE closes it; returns the orders of the level. */
	private static int[] taskSheet(Phone phone) throws Exception {
		RoomService game = phone.game;
		phone.press(Canvas.FIRE);
		// Waiting on taskmade as well ensures the orders exist before the sheet is closed and
		// read.
		Phone.waitFor(() -> game.sheetshown == 1 && game.taskmade == 1);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.sheetshown == 0);
		return orders(game);
	}

	/**
	 * Returns the game's own array field, so writes by a test change the orders the game checks;
	 * any level other than 1 or 2 gives ord3.
	 */
	private static int[] orders(RoomService game) {
		return game.level == 1 ? game.ord1 : game.level == 2 ? game.ord2 : game.ord3;
	}

	/** Walks from the lobby into the lift and rides it to floor 1, where it stops. */
	private static void rideToFloorOne(Phone phone) throws Exception {
		RoomService game = phone.game;
		// Holding stops at x 75, where UP boards the lift; walkframe 0 lets the walk end before UP
		// is pressed.
		phone.hold(Canvas.RIGHT, () -> game.ux >= 75);
		Phone.waitFor(() -> game.walkframe == 0);
		phone.press(Canvas.UP);
		Phone.waitFor(() -> game.lifty == 112 && game.motion == 0);
	}

	/** Walks right to x, unless there already, and knocks there. */
	private static void knockAt(Phone phone, int x) throws Exception {
		RoomService game = phone.game;
		if (game.ux < x)
			phone.hold(Canvas.RIGHT, () -> game.ux >= x);
		// Knocks only once walking has stopped and chkcon, which rises after a served knock, is
		// back at 0.
		Phone.waitFor(() -> game.walkframe == 0 && game.chkcon == 0);
		phone.press(Canvas.FIRE);
	}

	/** Plays a round that begins with all orders served but 103 and 104, and knocks on those two. */
	private static void serveRound(Phone phone) throws Exception {
		RoomService game = phone.game;
		int[] orders = taskSheet(phone);
		// At level 1, with three orders, served is 1: the orders become {-o0, 103, 104}, rightcnt
		// 1 and tips 5, the 5 per order the knock test shows.
		int served = orders.length - 2;
		for (int i = 0; i < served; i++)
			orders[i] = -orders[i];
		orders[served] = 103;
		orders[served + 1] = 104;
		game.rightcnt = served;
		game.tips = 5 * served;
		rideToFloorOne(phone);
		// x 111 is door 103, and x 147 is door 104.
		knockAt(phone, 111);
		knockAt(phone, 147);
	}

	/** Serves a round and returns what the screen between rounds says. */
	private static String nextRound(Phone phone) throws Exception {
		serveRound(phone);
		Phone.waitFor(() -> phone.game.roundover == 1);
		String text = phone.text();
		// Waiting for roundover to clear means the next helper call finds the new round under way.
		Phone.waitFor(() -> phone.game.roundover == 0);
		return text;
	}

	@Test
	public void hotelOpensAtLevelOneWithNoTipsAndAnEmptyTimeBar() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		assertEquals(FLOORS + "Level: 1\nTips: 0 $\n", phone.text());
		assertTrue(game.timebar < 5);
		assertEquals(1, game.userpos);
		assertEquals(179, game.uy);
		assertEquals(174, game.lifty);
	}

	@Test
	public void taskSheetListsThreeFiveOrSevenDistinctRoomsWithItems() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		for (int level = 1; level <= 3; level++) {
			game.level = level;
			phone.press(Canvas.FIRE);
			Phone.waitFor(() -> game.sheetshown == 1 && game.taskmade == 1);
			String text = phone.text();
			phone.press(Canvas.FIRE);
			Phone.waitFor(() -> game.sheetshown == 0);
			int[] orders = orders(game);
			// 2 * level + 1 gives 3, 5 and 7 orders.
			assertEquals(2 * level + 1, orders.length);
			Set<Integer> rooms = new HashSet<>();
			for (int room : orders) {
				assertTrue(room >= 101 && room <= 304 && room % 100 >= 1 && room % 100 <= 4);
				assertTrue(rooms.add(room));
				assertTrue(text.contains(room + "\n"));
			}
			assertTrue(text.startsWith("Orders for Room Nos:\n"));
			assertTrue(text.endsWith("Press FIRE to continue.\n"));
			// Clearing taskmade makes the next FIRE draw a fresh list for the next level.
			game.taskmade = 0;
		}
	}

	@Test
	public void knockOpensOrderedDoorsAndTheThirdWrongKnockEndsTheGame() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		int[] orders = taskSheet(phone);
		orders[0] = 103;
		orders[1] = 201;
		orders[2] = 301;
		rideToFloorOne(phone);
		// Inside the lift FIRE finds no door: no tip, no wrong knock and no check.
		phone.press(Canvas.FIRE); // in the lift: no door
		assertEquals(0, game.wrong + game.tips + game.chkcon);
		knockAt(phone, 111);
		Phone.waitFor(() -> game.chkcon >= 11);
		assertEquals(103, game.door);
		// The served order is marked by negating it, and it pays 5 tips.
		assertEquals(-103, orders[0]);
		assertEquals(5, game.tips);
		knockAt(phone, 131); // between doors
		// -100 means no door at this x, so the knock costs nothing.
		assertEquals(-100, game.door);
		assertEquals(0, game.wrong + game.chkcon);
		knockAt(phone, 147);
		Phone.waitFor(() -> game.wrong == 1);
		assertEquals(104, game.door);
		// A knock on an unordered room shows Do not disturb, counts one wrong and, once the check
		// ends, leaves tips at 0.
		assertTrue(phone.text().endsWith("Do not disturb\n"));
		Phone.waitFor(() -> game.chkcon == 0);
		assertEquals(0, game.tips);
		knockAt(phone, 147);
		Phone.waitFor(() -> game.wrong == 2 && game.chkcon == 0);
		assertEquals(0, game.tips);
		assertTrue(phone.current() == game.gamecanvas);
		knockAt(phone, 147);
		Phone.waitFor(() -> phone.current() == game.gameover);
		assertTrue(phone.text().endsWith("Too Many Disturbed\n"));
	}

	@Test
	public void aFullTimeBarEndsTheGameWithTimeOut() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		game.timercnt = 1100;
		Phone.waitFor(() -> phone.current() == game.gameover);
		assertEquals(105, game.timebar);
		assertTrue(phone.text().endsWith("Time Out\n"));
	}

	@Test
	public void servedRoundsLeadThroughFasterRoundsAndPromotionsToTheWinAndTopScore() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		// A level-L round has 2L+1 orders, with 5*(2L-1) tips paid in advance plus 10 for 103 and
		// 104. That is 15, 25 and 35 a round, so dollars run 15, 30, 55, 80, 115 and 150.
		assertTrue(nextRound(phone).endsWith("Level 1\nNew Time Challenge\n"));
		assertEquals(15, game.dollars);
		assertEquals(2, game.challenge);
		assertTrue(nextRound(phone).endsWith("You've been promoted\nas Bell Boy with\n30 $ of tips\n"));
		assertEquals(2, game.level);
		assertEquals(1, game.challenge);
		assertTrue(nextRound(phone).endsWith("Level 2\nNew Time Challenge\n"));
		assertTrue(nextRound(phone).endsWith("You've been promoted\nas Butler with\n80 $ of tips\n"));
		assertEquals(3, game.level);
		assertTrue(nextRound(phone).endsWith("Level 3\nNew Time Challenge\n"));
		serveRound(phone);
		Phone.waitFor(() -> phone.current() == game.gameover);
		assertEquals("You'r a Room Service\nManager with 150 $ of tips\n", phone.text());
		// The stored top score is a fifth of the dollars: 150 gives 30, just as a stored 27 shows
		// 135 on the menu's page.
		assertEquals(30, game.HighScoreDisplayDB());

		phone.press(FullCanvas.KEY_SOFTKEY1);
		Phone.waitFor(() -> game.screen == 2);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> phone.current() == game.gamecanvas);
		game.level = 3;
		game.challenge = 2;
		serveRound(phone);
		Phone.waitFor(() -> phone.current() == game.gameover);
		assertTrue(phone.text().endsWith("Manager with 35 $ of tips\n"));
		// A later win with 35 dollars, a score of 7, leaves the stored 30 in place.
		assertEquals(30, game.HighScoreDisplayDB());
	}

	@Test
	public void fireAfterAWinOffersPlayAgainWhichStartsAtLevelOne() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		game.level = 3;
		game.challenge = 2;
		serveRound(phone);
		Phone.waitFor(() -> phone.current() == game.gameover);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> phone.current() == game.intro);
		// After a win the first menu item reads Play Again, and choosing it restarts at level 1
		// with no dollars.
		assertTrue(phone.text().startsWith("Play Again\nPlay Again\nGame2play\n"));
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> phone.current() == game.gamecanvas);
		assertEquals(FLOORS + "Level: 1\nTips: 0 $\n", phone.text());
		assertEquals(0, game.dollars);
	}

	@Test
	public void pauseAndContinueAfterAReplayKeepTheGame() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		game.timercnt = 1150;
		Phone.waitFor(() -> phone.current() == game.gameover);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == 2);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> phone.current() == game.gamecanvas);
		int[] orders = taskSheet(phone);
		orders[0] = 103;
		rideToFloorOne(phone);
		knockAt(phone, 111);
		Phone.waitFor(() -> game.chkcon == 0 && game.tips == 5);
		// Position and timer are saved to show that pausing and continuing neither resets them nor
		// runs them on.
		int ux = game.ux, time = game.timercnt;
		phone.press(FullCanvas.KEY_SOFTKEY1);
		Phone.waitFor(() -> game.screen == 2);
		assertTrue(phone.text().startsWith("Continue2play\nContinue2play\n"));
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> phone.current() == game.gamecanvas);
		Thread.sleep(200);
		assertEquals(5, game.tips);
		assertEquals(1, game.rightcnt);
		assertEquals(-103, orders[0]);
		assertEquals(ux, game.ux);
		assertEquals(2, game.userpos);
		// The timer must go on from where it was paused, by less than 40.
		assertTrue(game.timercnt >= time && game.timercnt < time + 40);
	}
}
