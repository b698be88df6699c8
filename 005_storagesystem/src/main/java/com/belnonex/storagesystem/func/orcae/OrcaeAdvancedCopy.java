/*
 * Supplies the Orcae-specific pieces that AbstractAdvancedCopy relies on: valid copy table
 * resolutions and sizes come from OrcaeDeviceConfig, licensing is decided from a subsystem option
 * query, and CMD_0065 commands and demanders are built as Orcae variants. Every command and lock
 * call uses the inherited address field, so they all target the same device.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractAdvancedCopy;
import com.belnonex.storagesystem.func.CMD_0060;
import com.belnonex.storagesystem.func.CMD_0065;
import com.belnonex.storagesystem.func.CMD_0065Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0060;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0065;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0065Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;

public class OrcaeAdvancedCopy extends AbstractAdvancedCopy{

    /**
     * コンストラクタ
     *
     * @param parameterParser パラメータ解析情報
     * @throws ETLException 処理失敗時
     */
    public OrcaeAdvancedCopy(ParameterParser parameterParser)
            throws ETLException {
        super(parameterParser);
    }

    @Override
    protected int[] getResolutionValid() {
        return OrcaeDeviceConfig.getValidCopyTableResolution();
    }

    @Override
    protected int[] getTblSizeValid() {
        return OrcaeDeviceConfig.getValidCopyTableSize();
    }

    @Override
    protected boolean isAdvancedCopyLicensed() throws ETLException {
        // Builds the Orcae 0060 command for the inherited address and reads its subsystem option
        // data.
        OrcaeCMD_0060 orcaeCmd0060 = new OrcaeCMD_0060(address);
        CMD_0060.SubsystemOption subOption = orcaeCmd0060.getSubsystemOptionData();
        // Stays false unless the mask test passes; for example, option 13 (binary 1101) gives 13 &
        // 7 = 5, so false, while 15 gives 7, so true.
        boolean isEc = false;
        // all three low option bits must be set
        if ((subOption.getOption() & 7) == 7) {
            isEc = true;
        }
        return isEc;
    }

    @Override
    protected CMD_0065 callCMD_0065(CMD_0065Demander demander, int[] simSrc)
    throws ETLException {
        // The demander and simSrc are passed straight to the Orcae command along with the address.
        return new OrcaeCMD_0065(address, demander, simSrc);
    }

    @Override
    protected CMD_0065Demander createCMD_0065Demander(int totalTime) {
        return new OrcaeCMD_0065Demander(totalTime);
    }

    @Override
    protected CMD_0065Demander createCMD_0065Demander(int tValue, CMD_0065.EcOpcTableSize tblSize) {
        return new OrcaeCMD_0065Demander(tValue, tblSize);
    }

    @Override
    protected int commandLock() throws ETLException {
        // The returned lock number is the value that commandUnLock must later be given for this
        // address.
        return OrcaeLock.commandLock(address);
    }

    @Override
    protected void commandUnLock(int lockNum) throws ETLException {
        OrcaeLock.commandUnLock(address, lockNum);
    }
}
