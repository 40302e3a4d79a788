// Stand-in for the Kochava tracker (an attribution service that is not rebuilt): inert; sent events go nowhere.
package com.kochava.tracker.events;

public final class Events {

    private static Events instance;

    private Events() {
    }

    public static synchronized Events getInstance() {
        if (instance == null) {
            instance = new Events();
        }
        return instance;
    }

    public void send(String eventName) {
    }
}
