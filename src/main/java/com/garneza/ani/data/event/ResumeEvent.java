/*
 * Carries no data beyond its own class type.
 */
package com.garneza.ani.data.event;

public class ResumeEvent {
    public ResumeEvent() {
    }
}
