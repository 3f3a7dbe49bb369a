/* Stand-in for Nokia's UI API (com.nokia.mid.sound), which no registry serves.
   The phone's speaker is a device: this Sound keeps its tune and plays nothing. */
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;

	private final byte[] data;
	private final int type;

	public Sound(byte[] data, int type) {
		this.data = data;
		this.type = type;
	}

	public void play(int loop) {
	}
}
