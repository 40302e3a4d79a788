/*
 * Carries an ExtrasBean playlist and, optionally, a SongBean; the one-argument constructor leaves
 * song null, so readers must check it.
 */
package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.SongBean;
import com.garneza.ani.data.bean.ExtrasBean;

public class PlaylistEvent {
    public ExtrasBean playlist;
    public SongBean song;

    public PlaylistEvent(ExtrasBean playlist) {
        this.playlist = playlist;
    }

    public PlaylistEvent(ExtrasBean playlist, SongBean song) {
        this.playlist = playlist;
        this.song = song;
    }
}
