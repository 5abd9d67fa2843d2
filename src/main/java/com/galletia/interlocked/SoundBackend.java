package com.galletia.interlocked;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;

/*
 * Handles all sound related tasks.
 */
public class SoundBackend {	
	private static final int MAX_SOUNDPOOL_SOUNDS = 12;
	
	private static final String TAG = "Interlocked";
	
	private Context context;

    private AudioManager audioManager;
	private SoundPool soundPool;
    private ArrayList<MediaPlayer> mediaPlayers;

    private ArrayList<MediaPlayer> mediaPlayersToResume;

    private boolean isPaused;
	
	public SoundBackend(Context context) {
		this.context = context;
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		soundPool = new SoundPool(MAX_SOUNDPOOL_SOUNDS, AudioManager.STREAM_MUSIC, 0);
        mediaPlayers = new ArrayList<MediaPlayer>();
        mediaPlayersToResume = new ArrayList<MediaPlayer>();
        isPaused = false;
	}

    public void onPause() {
        isPaused = true;
	    // Auto pause sound pool
        soundPool.autoPause();
        // Pause all streaming sounds
        int numMedia = mediaPlayers.size();
        mediaPlayersToResume.clear();
        for (int i = 0; i < numMedia; ++i) {
            MediaPlayer mp = mediaPlayers.get(i);
            // Only players that were actually playing are recorded, so onResume never starts a
            // stream that was idle.
            if (mp.isPlaying()) {
                mp.pause();
                mediaPlayersToResume.add(mp);
            }
        }
    }

    public void onResume() {
        isPaused = false;
        // Auto resume sound pool
        soundPool.autoResume();
        // Resume all streaming sounds that were paused
        int numMedia = mediaPlayersToResume.size();
        for (int i = 0; i < numMedia; ++i)
            mediaPlayersToResume.get(i).start();
        mediaPlayersToResume.clear();
    }

    /**
     * Every MediaPlayer and sound ID handed out earlier becomes unusable after this.
     */
    public void restart() {
        isPaused = false;
        mediaPlayersToResume.clear();
        // Destroy all previous media players
        int numPlayers = mediaPlayers.size();
        for (int i = 0; i < numPlayers; ++i) {
            mediaPlayers.get(i).release();
        }
        mediaPlayers.clear();
        // Destroy and recreate the sound pool
        soundPool.release();
        soundPool = new SoundPool(MAX_SOUNDPOOL_SOUNDS, AudioManager.STREAM_MUSIC, 0);
    }

    public int createSFX(String file) {
        // Load and return the sound
        return soundPool.load(context, getResource(file), 1);
    }
	
	public MediaPlayer createStream(String file) {
		MediaPlayer m = MediaPlayer.create(context, getResource(file));
		// This leaves the player stopped, which is the state where the prepare() in playStream and
		// resetTimeStream is valid.
		m.stop(); // Deals with spurious start of sound
		// A player that played to its end is stopped too, so that it can be prepared again.
		m.setOnCompletionListener(MediaPlayer::stop);
        mediaPlayers.add(m);
		return m;
	}
	
	public void destroySFX(int soundID) {
		soundPool.unload(soundID);
	}
	
	public void destroyStream(MediaPlayer m) {
        // Dropping it from the resume list keeps onResume from starting a released player.
        if (isPaused)
            mediaPlayersToResume.remove(m);
        mediaPlayers.remove(m);
		m.release();
	}

	public void playSFX(int soundID, float volume, int repeats) {
        soundPool.play(soundID, volume, volume, 0, repeats, 1.0f);
	}

	public void playStream(MediaPlayer m, float volume, int repeats) {
        try {
            m.prepare();
        }
        catch(Exception e) {
            // If prepare fails, nothing plays and no exception reaches the caller.
            return;
        }
        m.setVolume(volume,volume);
        // Only "no repeat" (0) and "loop forever" (-1) are supported
        if(repeats==0 || repeats==-1)
            m.setLooping(repeats==-1);
        else
            throw new IllegalArgumentException("Looping a finite number of times (" + repeats + ") is unsupported");
        // While paused, the stream is only queued, and onResume starts it.
        if (isPaused)
            mediaPlayersToResume.add(m);
        else
            m.start();
	}

	public boolean updateStream(MediaPlayer m, float volume) {
        m.setVolume(volume, volume);
        // A player queued to restart on resume counts as playing, so callers see it continue
        // through a pause.
        return (isPaused && mediaPlayersToResume.indexOf(m) != -1) || m.isPlaying();
	}
	
	public void stopStream(MediaPlayer m) {
        // Dropping it keeps onResume from restarting a stream that was stopped during the pause.
        if (isPaused)
            mediaPlayersToResume.remove(m);
		m.stop();
	}

	public void resetTimeStream(MediaPlayer m) {
        if ((isPaused && mediaPlayersToResume.indexOf(m) != -1) || m.isPlaying()) {
            // The Android MediaPlayer needs to be playing for seekTo commands to work correctly (go figure),
            // so only pause the player if we have to
            m.seekTo(0);
        } else {
            // Idle, stopped, or paused
            try {
                // A stopped player must be prepared before it can seek. Stopping again afterwards
                // lets the next playStream prepare it again.
                m.prepare();
            }
            catch(Exception e) {
                return;
            }
            m.seekTo(0);
            m.stop();
        }
	}

	// Checks if music is currently playing, notably, if it's playing by ANOTHER app.
	public boolean isMusicActive() {
		return audioManager.isMusicActive();
	}
	
	/*
	 * Returns the resource ID associated with a given resource name.
	 */
	private int getResource(String name) {
		// Returns 0 when no raw resource has this name.
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
}
