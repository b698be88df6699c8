/*
 * Constructs command 8116 by passing the address, a type code, plu_no and an array of port numbers
 * unchanged to Orcaj3CMD_8116_Base.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8116_Base;

import java.net.InetAddress;

public class Orcaj3CMD_8116 extends Orcaj3CMD_8116_Base {

/**
 * <br>引数   : ipAddress                  IPaddress
 */
public Orcaj3CMD_8116(InetAddress ipAddress,int type,int plu_no,int[] port_no) throws ETLException{
 super(ipAddress,type,plu_no,port_no);

}


}
