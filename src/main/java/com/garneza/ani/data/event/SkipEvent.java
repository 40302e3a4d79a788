package com.garneza.ani.data.event;

public class SkipEvent {
    public SkipEvent() {
    }
}
