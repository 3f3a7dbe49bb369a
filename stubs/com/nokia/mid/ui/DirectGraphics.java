/* Stand-in for Nokia's UI API (com.nokia.mid.ui), which no registry serves:
   drawing an image with a manipulation; FLIP_HORIZONTAL mirrors it. */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	int FLIP_HORIZONTAL = 1;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
