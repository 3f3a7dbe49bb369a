import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs RoomService headless in MicroEmulator and presses its keys as a player does. */
class Phone {
	final RoomService game;

	Phone() throws InterruptedException {
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "RoomService"});
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof RoomService);
		game = (RoomService) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> current() != null);
	}

	DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
	}

	Displayable current() {
		return display().getCurrent();
	}

	/** Presses and releases the key of a game action (Canvas.UP, FIRE, ...), or a raw key code below 0. */
	void press(int key) throws InterruptedException {
		int code = key < 0 ? key : ((Canvas) current()).getKeyCode(key);
		display().keyPressed(code);
		Thread.sleep(120);
		display().keyReleased(code);
		Thread.sleep(120);
	}

	static void waitFor(BooleanSupplier state) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("state not reached in time");
			Thread.sleep(10);
		}
	}
}
