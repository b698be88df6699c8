/*
 * Constructs an information check command by passing the address and demander to CMD_8048. Any
 * CMD_8048Demander is accepted, including Orcaj3CMD_8048Demander.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8048;
import com.belnonex.storagesystem.func.CMD_8048Demander;

import java.net.InetAddress;

/**
 * Information Check
 */
public class Orcaj3CMD_8048 extends CMD_8048 {

    public Orcaj3CMD_8048(InetAddress oInetAddress, CMD_8048Demander oDemander) throws ETLException {
        super(oInetAddress, oDemander);
    }

}
