/*
 * Event carrying the new login state as one boolean fixed at construction.
 */
package com.cytevik.living.entity.event;

/**
 * 登录状态变化
 */
public class LoginStateEvent {

    private boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
