/*
 * Supplies device-specific pieces for AbstractAdvancedCopy: valid copy table resolutions and sizes
 * from OrcaDeviceConfig, and Orca variants of command 0065 and its demander. It also provides a
 * license test read from command 0060's subsystem option and command locking through OrcaLock for
 * the target address.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;

public class OrcaAdvancedCopy extends AbstractAdvancedCopy {

    /**
     * Constructor
     * 
     * @param pp
     *            ParameterParser
     * @throws ETLException
     */
    public OrcaAdvancedCopy(ParameterParser pp) throws ETLException {
        super(pp);
    }

    protected int[] getResolutionValid() {
        return OrcaDeviceConfig.getValidCopyTableResolution();
    }

    protected int[] getTblSizeValid() {
        return OrcaDeviceConfig.getValidCopyTableSize();
    }

    /**
     * @return boolean
     * @throws ETLException
     */
    protected boolean isAdvancedCopyLicensed() throws ETLException {
        OrcaCMD_0060 cmd_0060 = new OrcaCMD_0060(address);
        CMD_0060.SubsystemOption subsystemOption = cmd_0060
                .getSubsystemOptionData();
        int copyOptionLicensedValue = 0x07;

        boolean isLicensed = false;
        // All three low bits must be set. Option 0x0F masks to 0x07 and counts as licensed, while
        // 0x05 masks to 0x05 and does not.
        if ((subsystemOption.getOption() & copyOptionLicensedValue) == copyOptionLicensedValue) {
            isLicensed = true;
        }
        return isLicensed;
    }

    /**
     * @param demander
     * @param ocCodes
     * @return CMD_0065
     */
    protected CMD_0065 callCMD_0065(CMD_0065Demander demander, int[] ocCodes)
            throws ETLException {
        return new OrcaCMD_0065(address, demander, ocCodes);
    }

    /**
     * @param type
     * @return CMD_0065Demander
     */
    protected CMD_0065Demander createCMD_0065Demander(int type) {
        return new OrcaCMD_0065Demander(type);
    }

    /**
     * @param type
     * @param tblSize
     * @return CMD_0065Demander
     */
    protected CMD_0065Demander createCMD_0065Demander(int type, CMD_0065.EcOpcTableSize tblSize) {
        return new OrcaCMD_0065Demander(type, tblSize);
    }

    /**
     * Acquires the command lock.
     * 
     * @return int
     */
    protected int commandLock() throws ETLException {
        // The returned value must be kept and passed to commandUnLock to release this lock.
        return OrcaLock.commandLock(address);
    }

    /**
     * Releases the command lock.
     * 
     * @param longTid
     *            int
     */
    protected void commandUnLock(int longTid) throws ETLException {
        OrcaLock.commandUnLock(address, longTid);
    }

}
