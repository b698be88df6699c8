/*
 * No-argument subclass of CMD_00F4Demander that only invokes its constructor.
 */
package com.belnonex.storagesystem.func;

public class OrcaCMD_00F4Demander extends CMD_00F4Demander {

    public OrcaCMD_00F4Demander(){
        super();
    }
}
