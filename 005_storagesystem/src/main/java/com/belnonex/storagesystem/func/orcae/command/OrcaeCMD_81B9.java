/*
 * Orcae subclass of CMD_81B9 that adds no behaviour; construction is handed entirely to the
 * parent.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_81B9;
import com.belnonex.storagesystem.func.CMD_81B9Demander;

import java.net.InetAddress;

public class OrcaeCMD_81B9 extends CMD_81B9 {
    public OrcaeCMD_81B9(InetAddress address,CMD_81B9Demander commandDemander) throws ETLException {
        // Accepts any CMD_81B9Demander, not only the orcae one; ETLException from the parent
        // constructor reaches the caller unchanged.
        super(address,commandDemander);
    }
}
