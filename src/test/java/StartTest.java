import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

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
}
