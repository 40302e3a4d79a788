// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): the media-player capability of a
// device. No device is ever found, so nothing implements it here. LaunchListener carries two further failure
// callbacks without arguments (onError2, onError3), which the app's build of the SDK has and the app overrides.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {

    MediaPlayer getMediaPlayer();

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    void getMediaInfo(MediaInfoListener listener);

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
        void onError2();

        void onError3();
    }

    interface MediaInfoListener extends ResponseListener<MediaInfo> {
    }

    class MediaLaunchObject {
    }
}
