package com.garneza.ani.data.event;

public class LoadedEvent {
    public LoadedEvent() {
    }
}
