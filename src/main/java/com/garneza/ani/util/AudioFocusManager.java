/*
 * Requests media-playback focus for one PlaybackController at a time and turns the system's focus
 * changes into pause and play calls on it. requestFocus stores the controller and builds the focus
 * request once. abandonFocus gives back that same request and drops the controller, after which
 * focus changes are ignored.
 */
package com.garneza.ani.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Holds the audio focus for video playback: playback pauses when another app takes the focus and
 * resumes when it comes back.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public interface PlaybackController {
        void pause();

        void play();
    }

    private final AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private PlaybackController controller;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int requestFocus(PlaybackController controller) {
        // Replaces any earlier controller, so later focus changes go to this one.
        this.controller = controller;
        if (audioManager == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // Built once and reused, so abandonFocus hands back the same request object that was used
        // to ask for focus.
        if (focusRequest == null) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build())
                    .setOnAudioFocusChangeListener(this)
                    .build();
        }
        // Returns the AudioManager result code, such as AUDIOFOCUS_REQUEST_GRANTED or
        // AUDIOFOCUS_REQUEST_FAILED.
        return audioManager.requestAudioFocus(focusRequest);
    }

    public void abandonFocus() {
        if (audioManager != null && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
        controller = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (controller == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                controller.play();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // Every kind of loss pauses, even the one that allows ducking, instead of lowering the
            // volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                controller.pause();
                break;
            default:
                break;
        }
    }
}
