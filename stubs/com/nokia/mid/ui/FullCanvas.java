/* Stand-in for Nokia's UI API (com.nokia.mid.ui), which no registry serves:
   a MIDP 2.0 Canvas shown in full-screen mode. */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
