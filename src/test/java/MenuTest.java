/*
 * Drives the main menu from Phone.inMenu: moving the selector with UP and DOWN, opening the
 * Game2play, How2play and Top Score pages and leaving them with FIRE, toggling sound, and exiting.
 * Each label appears twice among the painted strings. Items are reached by counting presses from
 * item 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
	@Test
	public void selectorMovesAndWrapsAtBothEnds() throws Exception {
		Phone phone = Phone.inMenu();
		RoomService game = phone.game;
		assertEquals("Start2Play\nStart2Play\nGame2play\nGame2play\nHow2play\nHow2play\n"
				+ "Sound(on)\nSound(on)\nTop Score\nTop Score\nExit\nExit\n", phone.text());
		phone.press(Canvas.UP);
		// Six items wrap both ways; selecty is 54 plus 20 per item, so item 6 sits at 154 and item
		// 2 at 74.
		Phone.waitFor(() -> game.selectno == 6);
		assertEquals(154, game.selecty);
		phone.press(Canvas.DOWN);
		Phone.waitFor(() -> game.selectno == 1);
		assertEquals(54, game.selecty);
		phone.press(Canvas.DOWN);
		Phone.waitFor(() -> game.selectno == 2);
		assertEquals(74, game.selecty);
	}

	private static void openAndGoBack(int item, int page, String title) throws Exception {
		Phone phone = Phone.inMenu();
		RoomService game = phone.game;
		// From item 1, item - 1 DOWN presses select the item; page is the screen number it opens.
		for (int i = 1; i < item; i++)
			phone.press(Canvas.DOWN);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == page);
		assertTrue(phone.text().startsWith(title));
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == 2);
	}

	@Test
	public void game2playShowsTheStoryAndFireGoesBack() throws Exception {
		openAndGoBack(2, 3, "Game2play \nBecome the Room Service\n");
	}

	@Test
	public void how2playShowsTheControlsAndFireGoesBack() throws Exception {
		openAndGoBack(3, 4, "How2play \nMove right: RIGHT. \n");
	}

	@Test
	public void fireSwitchesTheSoundOffAndOn() throws Exception {
		Phone phone = Phone.inMenu();
		RoomService game = phone.game;
		// Three UPs from item 1 wrap to 6, then 5, then 4, the sound item.
		phone.press(Canvas.UP);
		phone.press(Canvas.UP);
		phone.press(Canvas.UP);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.mute == 1);
		assertTrue(phone.text().contains("Sound(off)"));
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.mute == 0);
		assertTrue(phone.text().contains("Sound(on)"));
		assertEquals(2, game.screen);
	}

	@Test
	public void topScoreSaysNotCompletedUntilABestScoreIsStored() throws Exception {
		Phone phone = Phone.inMenu();
		RoomService game = phone.game;
		phone.press(Canvas.UP);
		phone.press(Canvas.UP);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == 5);
		assertEquals("Not yet completed\nFinal Level\n", phone.text());
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == 2);
		// Stores 27, which the page shows as 135 dollars; the selector is still on Top Score.
		game.HighScore(27);
		phone.press(Canvas.FIRE);
		Phone.waitFor(() -> game.screen == 5);
		assertEquals("Maximum Tips\nEarned:\n135 Dollars\n", phone.text());
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone phone = Phone.inMenu();
		phone.press(Canvas.UP);
		// FIRE goes in as a bare key press, with the code taken from the intro canvas.
		phone.display().keyPressed(phone.game.intro.getKeyCode(Canvas.FIRE));
		Phone.waitFor(() -> MIDletBridge.getMIDletContext(phone.game) == null);
		assertEquals(6, phone.game.screen);
	}
}
