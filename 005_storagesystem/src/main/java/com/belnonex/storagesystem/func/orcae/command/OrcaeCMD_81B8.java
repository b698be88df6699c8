/*
 * Orcae subclass of CMD_81B8 that adds no behaviour; construction is handed entirely to the
 * parent.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_81B8;
import com.belnonex.storagesystem.func.CMD_81B8Demander;

import java.net.InetAddress;

public class OrcaeCMD_81B8 extends CMD_81B8 {
    public OrcaeCMD_81B8(InetAddress address,CMD_81B8Demander commandDemander) throws ETLException {
        // Accepts any CMD_81B8Demander, not only the orcae one; ETLException from the parent
        // constructor reaches the caller unchanged.
        super(address,commandDemander);
    }
}
