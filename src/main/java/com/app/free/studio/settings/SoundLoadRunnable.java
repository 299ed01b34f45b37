/*
 * Loads every LockScreenSettings.ringIds resource into the screen's SoundPool at priority 1,
 * storing each returned sound ID at the same index in soundIds.
 */
package com.app.free.studio.settings;

final class SoundLoadRunnable implements Runnable {
	public final void run() {
		for (int i = 0; i < LockScreenSettings.ringIds.length; i++) {
			settings.soundIds[i] = settings.soundPool.load(settings, LockScreenSettings.ringIds[i], 1);
		}
	}

	private UnlockSoundSettings settings;

	SoundLoadRunnable(UnlockSoundSettings settings) {
		this.settings = settings;
	}
}
