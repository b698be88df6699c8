/*
 * No-argument subclass of CMD_009CDemander that only invokes its constructor.
 */
package com.belnonex.storagesystem.func;

public class OrcaCMD_009CDemander extends CMD_009CDemander {

    public OrcaCMD_009CDemander(){
        super();
    }

}
