package io.v.nutz.base.event.user;

/**
 * Receives user change messages.
 */
public interface UserChangeEventListener {

    void receive(UserChangeMsg userChangeMsg);
}
