/*
 * Exposes both CMD_0065Demander constructors, with and without an EcOpcTableSize, forwarding every
 * argument unchanged.
 */
package com.belnonex.storagesystem.func;

public class OrcaCMD_0065Demander extends CMD_0065Demander {

    public OrcaCMD_0065Demander(int moduleID, CMD_0065.EcOpcTableSize ecOpcTableSize)
    {
        super(moduleID, ecOpcTableSize);
    }

    public OrcaCMD_0065Demander(int moduleID)
    {
        super(moduleID);
    }

}
