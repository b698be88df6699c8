/*
 * Constructs command 809D by passing the target address and an int array of IDs unchanged to
 * Orcaj3CMD_809D_Base.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_809D_Base;

import java.net.InetAddress;

public class Orcaj3CMD_809D extends Orcaj3CMD_809D_Base {

    public Orcaj3CMD_809D(InetAddress oInetAddress, int[] ids)  throws ETLException {
        super(oInetAddress, ids);
    }
}
