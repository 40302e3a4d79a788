// Stand-in for the app's fork of the AveryZhong subtitle library (not published anywhere): a subtitle engine
// and its two listeners (called on the main thread).
package com.avery.subtitle;

import com.avery.subtitle.model.Subtitle;

import java.util.List;

public interface SubtitleEngine {

    void setSubtitlePath(String path);

    void start();

    void destroy();

    void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener);

    void setOnSubtitleChangeListener(OnSubtitleChangeListener listener);

    /** The subtitle file is read; the list holds all its cues (null when it could not be read). */
    interface OnSubtitlePreparedListener {
        void onSubtitlePrepared(List<Subtitle> subtitles);
    }

    /** The cues to show now have changed; the list holds them (empty when none shows). */
    interface OnSubtitleChangeListener {
        void onSubtitleChanged(List<Subtitle> subtitles);
    }
}
