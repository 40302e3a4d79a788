// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): a description of media to cast,
// kept as built.
package com.connectsdk.core;

public class MediaInfo {

    private final String url;
    private final String mimeType;
    private final String title;
    private final String description;

    private MediaInfo(String url, String mimeType, String title, String description) {
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
    }

    /**
     * Only the title can be read back in this stub; Connect SDK's MediaInfo also returns URL, MIME
     * type and description.
     */
    public String getTitle() {
        return title;
    }

    public static class Builder {

        private final String url;
        private final String mimeType;
        private String title;
        private String description;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(url, mimeType, title, description);
        }
    }
}
