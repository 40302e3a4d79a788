package com.garneza.ani.data.event;

/** The home page has loaded (HomePageFragment posts it as ToggleEvent once its request ends); HomeActivity closes its progress dialog on it. */
public class LoadedEvent {
    public LoadedEvent() {
    }
}
