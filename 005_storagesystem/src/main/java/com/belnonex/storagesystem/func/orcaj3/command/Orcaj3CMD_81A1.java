/*
 * Constructs command 81A1 by passing the address, an int value and a raw ArrayList named aHexList
 * unchanged to Orcaj3CMD_81A1_Base.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_81A1_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class Orcaj3CMD_81A1 extends Orcaj3CMD_81A1_Base {

    /**
     * <br>引数   : ipAddress                           IPaddress
     */
    public Orcaj3CMD_81A1(InetAddress ipAddress, int value, ArrayList aHexList) throws ETLException {
        super(ipAddress, value, aHexList);
    }
}
