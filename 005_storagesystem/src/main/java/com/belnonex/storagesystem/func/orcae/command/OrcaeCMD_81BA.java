/*
 * Orcae subclass of CMD_81BA that adds no behaviour; construction is handed entirely to the
 * parent.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_81BA;
import com.belnonex.storagesystem.func.CMD_81BADemander;

import java.net.InetAddress;

public class OrcaeCMD_81BA extends CMD_81BA {
    public OrcaeCMD_81BA(InetAddress address, CMD_81BADemander commandDemander) throws ETLException {
        // Accepts any CMD_81BADemander, not only the orcae one; ETLException from the parent
        // constructor reaches the caller unchanged.
        super(address, commandDemander);
    }
}
