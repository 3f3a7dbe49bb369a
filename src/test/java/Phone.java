import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/** Runs RoomService headless in MicroEmulator and presses its keys as a player does. */
class Phone {
	final RoomService game;

	Phone() throws InterruptedException {
		// The system class loader makes the MIDlet the same RoomService class the tests cast to;
		// an in-memory record store gives every Phone an empty best score.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "RoomService"});
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof RoomService);
		game = (RoomService) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> current() != null);
	}

	/** Starts the game and goes from the intro to the menu. */
	static Phone inMenu() throws InterruptedException {
		Phone phone = new Phone();
		waitFor(() -> phone.game.ready == 5);
		phone.press(Canvas.FIRE);
		waitFor(() -> phone.game.screen == 2);
		return phone;
	}

	/** Starts the game and goes through the menu's first item into the hotel. */
	static Phone inHotel() throws InterruptedException {
		Phone phone = inMenu();
		phone.press(Canvas.FIRE);
		waitFor(() -> phone.current() == phone.game.gamecanvas);
		return phone;
	}

	DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
	}

	Displayable current() {
		return display().getCurrent();
	}

	/** The text that the current screen draws, a line a string, as one paint draws it. */
	String text() throws Exception {
		final StringBuilder text = new StringBuilder();
		Graphics screen = new J2SEDisplayGraphics(new BufferedImage(176, 208, BufferedImage.TYPE_INT_RGB).createGraphics(), null) {
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s).append('\n');
			}
		};
		Displayable shown = current();
		// getMethod finds public methods only, so this reads screens whose class makes paint
		// public.
		shown.getClass().getMethod("paint", Graphics.class).invoke(shown, screen);
		return text.toString();
	}

	private int code(int key) {
		// Codes below 0, such as soft keys, go raw; game actions are mapped by the current screen,
		// which must be a Canvas.
		return key < 0 ? key : ((Canvas) current()).getKeyCode(key);
	}

	/** Taps the key of a game action (Canvas.UP, FIRE, ...), or a raw key code below 0. */
	void press(int key) throws InterruptedException {
		hold(key, () -> true);
		Thread.sleep(150);
	}

	/** Holds a key down until the game reaches a state. */
	void hold(int key, BooleanSupplier until) throws InterruptedException {
		int code = code(key);
		display().keyPressed(code);
		try {
			// The key stays down at least 50 ms, so a tap is seen even when until already holds.
			Thread.sleep(50);
			waitFor(until);
		} finally {
			display().keyReleased(code);
		}
	}

	static void waitFor(BooleanSupplier state) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("state not reached in time");
			Thread.sleep(5);
		}
	}
}
