/*
 * Event carrying one flag fixed at construction; the two getters return that flag and its
 * negation.
 */
package com.valretor.adt.event;

public class LoginStatusChangedEvent {

    private boolean mIsLoginEvent = false;

    public LoginStatusChangedEvent(boolean isLoginEvent) {
        mIsLoginEvent = isLoginEvent;
    }

    public boolean isLoginEvent() {
        return mIsLoginEvent;
    }

    public boolean isNonLoginEvent() {
        return !mIsLoginEvent;
    }
}
