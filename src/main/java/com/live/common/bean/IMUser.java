/*
 * Holds identifier, userSig and the isGuest flag, set through the constructor; the public fields
 * stay mutable.
 */
package com.live.common.bean;

public class IMUser {
    public String identifier;
    public String userSig;
    public boolean isGuest;

    public IMUser(String identifier, String userSig, boolean isGuest) {
        this.identifier = identifier;
        this.userSig = userSig;
        this.isGuest = isGuest;
    }
}
