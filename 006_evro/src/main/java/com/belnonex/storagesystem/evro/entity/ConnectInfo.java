/*
 * Plain bean for the address, port and login of one SSH session; nothing is validated, and every
 * field is null until set.
 */
package com.belnonex.storagesystem.evro.entity;

/**
 * Where and how one SSH session to a storage logs in.
 */
public class ConnectInfo {
    private String ipAddress;
    /**
     * Boxed, so an unset port stays null rather than 0.
     */
    private Integer port;
    private String userName;
    private String passWord;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
