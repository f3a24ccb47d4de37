/*
 * Verifies ManagerSound, a singleton that is given a context through Init and then has raw sounds
 * registered under integer keys. It plays a sound once or looping through a SoundPool at the
 * current music-stream volume, and stops a looping sound through its key. A Robolectric shadow
 * records the stream ids passed to stop. Reflection reaches the private pool so its playbacks can
 * be inspected.
 */
package kr.co.talremex.caromscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kr.co.talremex.caromscoreboard.manager.ManagerSound;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagerSoundTest.StoppedStreams.class)
public class ManagerSoundTest {

	@Implements(SoundPool.class)
	public static class StoppedStreams extends ShadowSoundPool {
		/**
		 * Stream ids in the order stop was called on the shadowed pool.
		 */
		final List<Integer> stopped = new ArrayList<>();

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}
	}

	@Test
	public void playsRegisteredSoundsOnceOrLoopingAtTheMusicVolume() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Music volume 3 is set first, so the playbacks should use 3 over the stream's maximum.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		ManagerSound sound = ManagerSound.getInstance();
		sound.Init(context);
		sound.addSound(101, R.raw.eff_kick);
		sound.addSound(901, R.raw.bgm_entering_ghost_house);

		sound.play(101);
		sound.playLoop(901);
		sound.stopSound(901);

		Field field = ManagerSound.class.getDeclaredField("m_soundPool");
		field.setAccessible(true);
		// Because @Config registers StoppedStreams, shadowOf on the private pool returns that
		// subclass and the cast holds.
		StoppedStreams pool = (StoppedStreams) shadowOf((SoundPool) field.get(sound));
		// ShadowSoundPool's play starts stream 1; the looping sound's sample id is 2.
		assertEquals(List.of(1), pool.stopped);
		List<ShadowSoundPool.Playback> once = pool.getResourcePlaybacks(R.raw.eff_kick);
		assertEquals(0, once.get(0).loop);
		// The expected volume is the set level over the maximum; with a maximum of 15 it would be
		// 3 / 15 = 0.2.
		float volume = 3f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(volume, once.get(0).leftVolume, 0.0001f);
		// playLoop passes -1, SoundPool's loop-forever value, while play passes 0.
		assertEquals(-1, pool.getResourcePlaybacks(R.raw.bgm_entering_ghost_house).get(0).loop);
		// A key never registered with addSound makes play throw NullPointerException.
		assertThrows(NullPointerException.class, () -> sound.play(555));
	}
}
