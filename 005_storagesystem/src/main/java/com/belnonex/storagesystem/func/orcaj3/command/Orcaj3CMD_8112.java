/*
 * Constructs command 8112 by passing the IP address and the parameter list unchanged to
 * Orcaj3CMD_8112_Base. The list is a raw ArrayList, so its element types are not checked here.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8112_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class Orcaj3CMD_8112 extends Orcaj3CMD_8112_Base {

    /**
     * <br>引数   : ipAddress                  IPaddress
     * <br>引数   : aValues                    コマンドパラメータ配列
     */
    public Orcaj3CMD_8112(InetAddress ipAddress, ArrayList aValues) throws ETLException {
        super(ipAddress, aValues);
    }
}
