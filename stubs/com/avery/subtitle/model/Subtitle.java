// Stand-in for the app's fork of the AveryZhong subtitle library (not published anywhere): one subtitle cue.
package com.avery.subtitle.model;

public class Subtitle {
    /** When the cue shows, in ms from the start of the video. */
    public long start;
    /** When the cue hides, in ms. */
    public long end;
    /** The cue's text (lines joined with '\n'). */
    public String content;
}
