package com.garneza.ani.data.event;

/** A share from the Premium page has come back (SearchContainerActivity posts it as SkipEvent); the player unlocks the locked title on it. */
public class UnlockEvent {
    public UnlockEvent() {
    }
}
