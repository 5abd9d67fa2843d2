/*
 * Checks SoundBackend under Robolectric's SoundPool and MediaPlayer shadows. Effects are made by
 * resource name and played through a SoundPool. Streams are MediaPlayers whose playing follows the
 * app's pause and resume, and they can be played again after reaching their end.
 */
package com.galletia.interlocked;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundBackendTest {

    private ActivityController<MainActivity> controller;
    private SoundBackend sound;

    @Before
    public void start() {
        // The host's media player needs to be told how long the placeholder plays.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.galletia.interlocked/" + R.raw.placeholder),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup runs create, start and resume, so SoundBackend starts in the resumed state.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        sound = controller.get().soundBackend;
    }

    @Test
    public void effectsPlayThroughTheSoundPool() {
        int id = sound.createSFX("placeholder");
        sound.playSFX(id, 1.0f, 0);
        // soundPool is read by reflection so its shadow can report which raw resource was played.
        SoundPool pool = ReflectionHelpers.getField(sound, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.placeholder));
        sound.destroySFX(id);
    }

    @Test
    public void streamsFollowThePauseAndResumeOfTheApp() {
        MediaPlayer music = sound.createStream("placeholder");
        // Pausing first means playStream is called while the app is paused.
        controller.pause();
        sound.playStream(music, 1.0f, -1);
        // A stream asked to play while paused does not start; updateStream still returns true for
        // it, and returns false only after stopStream.
        assertFalse(music.isPlaying());
        assertTrue(sound.updateStream(music, 0.5f));

        controller.resume();
        // On resume the pending stream starts, and loop -1 makes it loop.
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        controller.pause();
        assertFalse(music.isPlaying());
        controller.resume();
        assertTrue(music.isPlaying());

        sound.stopStream(music);
        assertFalse(sound.updateStream(music, 0.5f));
        // After stopStream, playing with loop count 3 throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> sound.playStream(music, 1.0f, 3));
    }

    @Test
    public void aStreamThatPlayedToItsEndPlaysAgain() {
        MediaPlayer effect = sound.createStream("placeholder");
        // As on a device, a call in the wrong state throws.
        shadowOf(effect).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        sound.playStream(effect, 1.0f, 0);
        // The placeholder was given a 100 ms length in start, so 200 ms lets it play to its end
        // and leaves the player completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(effect.isPlaying());

        // With invalid-state emulation on, this passes only if playStream brings a completed
        // player back to a state where start is allowed.
        sound.playStream(effect, 1.0f, 0);
        assertTrue(effect.isPlaying());
    }
}
