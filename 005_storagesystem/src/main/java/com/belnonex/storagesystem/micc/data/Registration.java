package com.belnonex.storagesystem.micc.data;

import java.net.InetAddress;

/**
 * This class is registration information. Store parameters as Host registration information. 
 */
public class Registration {

    /**
     * Created eagerly so that the username and password accessors never dereference null. getUser
     * returns this same instance, so changes made through it show up here.
     */
    private User _user = new User();
    private InetAddress _address;
    private String _boxId;

    /**
     * Gets the UserName of the registration information
     * @return UserName
     */
    public String getUsername() {
        return _user.getUserName();
    }

    /**
     * Check whether UserName of the registration information is set or not.
     * @return if UserName is set, return {@code true}, otherwise return {@code false}
     */
    public boolean isUsernameFilled() {
        // Both null and "" count as not filled. A whitespace-only name counts as filled.
        return getUsername() != null && !getUsername().equals("");
    }

    /**
     * Sets the UserName of the registration information.
     * @param username
     */
    public void setUsername(String username) {
        _user.setUserName(username);
    }

    /**
     * Gets the Password of the registration information.
     * @return password
     */
    public String getPassword() {
        return _user.getPassword();
    }

    /**
     * Check whether password of the registration information is set or not.
     * @return if password is set, return {@code true}, otherwise return {@code false}
     */
    public boolean isPasswordFilled() {
        // Same rule as the username: null or "" means not filled.
        return getPassword() != null && !getPassword().equals("");
    }

    /**
     * Sets the Password of the registration information.
     * @param password
     */
    public void setPassword(String password) {
        _user.setPassword(password);
    }

    /**
     * Gets the InetAddress of the registration information.
     * @return the InetAddress
     */
    public InetAddress getAddress() {
        return _address;
    }

    /**
     * Gets the HostAddress of the registration information.
     * @return If the InetAddress is not set, return {@code null}. Otherwise, returns HostAddress.
     */
    public String getHostAddress() {
        // An unset address yields null instead of throwing.
        if (_address == null)
            return null;
        return _address.getHostAddress();
    }

    /**
     * Sets the InetAddress of the registration information.
     * @param address
     */
    public void setAddress(InetAddress address) {
        _address = address;
    }

    public String getBoxId() {
        return _boxId;
    }

    public void setBoxId(String boxId) {
        _boxId = boxId;
    }

    public User getUser() {
        return _user;
    }

}
