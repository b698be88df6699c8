/*
 * Pairs a number with an InetAddress for one SNMP manager entry. Both fields start as null, and
 * the plain accessors set and read them with no checks.
 */
package com.belnonex.storagesystem.micc.data;

import java.net.InetAddress;

/**
 * SNMP Manager の環境を格納します。
 * 
 */
public class SNMPManager {
    private PositiveInt _no;
    private InetAddress _manegerAddress;
    
    public PositiveInt getNo() {
        return _no;
    }
    
    public void setNo(PositiveInt no) {
        _no = no;
    }
    
    public InetAddress getManegerAddress() {
        return _manegerAddress;
    }
    
    public void setManegerAddress(InetAddress manegerAddress) {
        _manegerAddress = manegerAddress;
    }
}
