/*
 * Rides the lift as a player does. The player boards in the lobby, steps out and back in at lift y
 * 50 on floors 2 and 3, and rides down to the lobby. At each stop the player's position and the
 * door he stands at are checked.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LiftTest {
	@Test
	public void walkInRideAndStepOutAndBackInOnFloorsTwoAndThree() throws Exception {
		Phone phone = Phone.inHotel();
		RoomService game = phone.game;
		phone.hold(Canvas.RIGHT, () -> game.ux >= 75);
		Phone.waitFor(() -> game.walkframe == 0);
		phone.press(Canvas.UP);
		Phone.waitFor(() -> game.lifty == 112 && game.motion == 0);
		assertEquals(2, game.userpos);
		// The lift moves on by itself from floor 1 to y 50 while the player stays aboard.
		Phone.waitFor(() -> game.lifty == 50 && game.motion == 0);
		phone.hold(Canvas.RIGHT, () -> game.ux >= 107);
		Phone.waitFor(() -> game.walkframe == 0);
		assertEquals(203, game.door);
		Phone.waitFor(() -> game.lifty != 50); // the lift goes on without him
		// Waits until the lift is back at y 50 and liftimer has passed 2 before walking back in.
		Phone.waitFor(() -> game.lifty == 50 && game.liftimer > 2);
		phone.hold(Canvas.LEFT, () -> game.ux <= 93);
		Phone.waitFor(() -> game.walkframe == 0);
		phone.press(Canvas.UP);
		Phone.waitFor(() -> game.valy == 208 && game.motion == 0);
		assertEquals(4, game.userpos);
		phone.hold(Canvas.RIGHT, () -> game.ux >= 107);
		Phone.waitFor(() -> game.walkframe == 0);
		assertEquals(303, game.door);
		Phone.waitFor(() -> game.lifty != 50);
		Phone.waitFor(() -> game.lifty == 50 && game.liftimer > 2);
		phone.hold(Canvas.LEFT, () -> game.ux <= 93);
		Phone.waitFor(() -> game.walkframe == 0);
		phone.press(Canvas.DOWN);
		Phone.waitFor(() -> game.lifty == 174 && game.motion == 0);
		assertEquals(1, game.userpos);
		assertEquals(179, game.uy);
	}
}
