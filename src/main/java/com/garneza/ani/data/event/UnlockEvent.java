package com.garneza.ani.data.event;

public class UnlockEvent {
    public UnlockEvent() {
    }
}
