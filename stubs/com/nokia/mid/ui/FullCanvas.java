/* Stand-in for Nokia's UI API (com.nokia.mid.ui), which no registry serves:
   a MIDP 2.0 Canvas shown in full-screen mode; KEY_SOFTKEY1 is the left soft key's code. */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
	public static final int KEY_SOFTKEY1 = -6;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
