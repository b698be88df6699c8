/*
 * Orcae subclass of CMD_81BADemander whose only constructor passes the index unchanged to the
 * parent.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81BADemander;

public class OrcaeCMD_81BADemander extends CMD_81BADemander{
    public OrcaeCMD_81BADemander(int index) {
        super(index);
    }
}
