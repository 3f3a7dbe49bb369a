/*
 * Checks start-up and resuming. The intro passes from screen 0 to screen 1 as count and ready
 * rise, and FIRE opens the menu on item 1. A paused and restarted game must keep screen 10 and its
 * lift pace.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {
	@Test
	public void loadingThenIntroThenFireOpensTheMenu() throws Exception {
		Phone phone = new Phone();
		RoomService game = phone.game;
		assertSame(game.intro, phone.current());
		Phone.waitFor(() -> game.screen == 0 && game.count > 5);
		Phone.waitFor(() -> game.screen == 1 && game.ready == 5);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == 2);
		assertEquals(1, game.selectno);
	}

	@Test
	public void pausedAndResumedTheGameGoesOnAtItsOwnSpeed() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		phone.hold(Canvas.RIGHT, () -> game.ux >= 75);
		Phone.waitFor(() -> game.walkframe == 0);
		MIDletAccess midlet = MIDletBridge.getMIDletAccess(game);
		midlet.pauseApp();
		midlet.startApp();
		assertEquals(10, game.screen);
		phone.press(Canvas.UP);
		Phone.waitFor(() -> game.lifty < 174);
		long start = System.currentTimeMillis();
		Phone.waitFor(() -> game.lifty == 112);
		long ride = System.currentTimeMillis() - start; // 30 ticks of 35 ms
		// At 30 ticks of 35 ms a ride takes about 1050 ms; the 800 ms floor rejects a ride at
		// twice that pace, about 525 ms.
		assertTrue("lift ride took " + ride + " ms", ride > 800);
	}
}
