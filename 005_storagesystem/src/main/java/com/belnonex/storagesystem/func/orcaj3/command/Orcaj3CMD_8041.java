/*
 * Constructs a port information check command by passing the target address and an
 * Orcaj3CMD_8041Demander to the CMD_8041 constructor, so callers must supply this demander type.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8041;

import java.net.InetAddress;

/**
 * Port Information Check
 */
public class Orcaj3CMD_8041 extends CMD_8041 {

    public Orcaj3CMD_8041(final InetAddress oInetAddress, final Orcaj3CMD_8041Demander oDemander) throws ETLException {
        super(oInetAddress, oDemander);
    }

}
