/*
 * Mutable holder for one username and password pair, both stored as plain strings exactly as
 * given.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

public class SUser {

    private String _username;

    private String _password;

    public String getUsername() {
        return _username;
    }

    public void setUsername(String username) {
        this._username = username;
    }

    /**
     * Returns null until setPassword has been called.
     */
    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        this._password = password;
    }

}
