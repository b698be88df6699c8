/*
 * Reads one segment of TPPE information for the device and maps it into the legacy summary shape.
 * Before the read, the device must not be a Tucuxi type, the offset must be present and within a
 * model-specific maximum, and flexible tier mode must be enabled. The tier mode is checked over an
 * SSH session that is ended before the NIM read starts. The NIM record is then read through
 * NOrcaNimInfoAccess and converted, and a NIMException is rethrown as ETLException.
 */
package com.belnonex.storagesystem.micc.dolphin.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.tier.TPPEInfoVisibleAction;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.nim.NOrcaNimInfoAccess;
import com.belnonex.storagesystem.micc.norca.nim.data.TPPEConfigurationInformation;
import com.belnonex.storagesystem.micc.norca.nim.data.TPPEInformation;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DolphinTPPEInfoVisibleAction extends NOrcaBaseAction implements TPPEInfoVisibleAction {

    @Override
    public TPPEInformationSummaryLegacy getTPPEInfo(PositiveInt offset) throws ETLException {
        DeviceInfo device = getDeviceInfo();
        if (device.isTucuxi()) {
            throw MsgCode2Exception.unsupportedType("Tier");
        }
        MiccSshAccessor mSsh = getMiccSshAccessor();

        // getMaxOffset is evaluated before the null check, so a model missing from its switch
        // raises AssertionError even when offset is null.
        validateOffset(offset, getMaxOffset(device.getModel()));

        try {
            mSsh.start();
            NOrcaSshAccessor nOrcaSsh = NOrcaSshAccessorImpl
                    .newInstance(mSsh);
            FlexibleTierInfoAccessor fTierInfo = nOrcaSsh.getFlexibleTierInfoAccessor();

            requireTierModeEnable(fTierInfo);
        } finally {
            mSsh.end();
        }

        // The NIM read uses its own access object built from the device info, not the SSH session.
        NOrcaNimInfoAccess nOrcaNim = new NOrcaNimInfoAccess(device);
        return getTppeInformationList(nOrcaNim, offset.intValue());
    }

    private void validateOffset(PositiveInt offset, int maxOffset) throws ETLException {
        if (offset == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted("offset");
        }
        // An offset equal to the maximum passes; only a larger one is rejected. For example, 6 on
        // a DX100_S3, whose maximum is 5, is an invalid offset.
        if (offset.isGreaterThan(maxOffset)) {
            throw ParameterExceptionCreator.invalidParameterValue("offset", offset);
        }
    }

    private void requireTierModeEnable(
            FlexibleTierInfoAccessor fTierInfo) throws ETLException {
        if (!fTierInfo.getFlexibleTierMode().isFlexibleTierModeEnable()) {
            throw MsgCode2Exception.toException(new MethodName(getClass(), "requireTierModeEnable"),
                    MsgCode2Exception.MsgCode.CD_4121, new Object[]{"Tier"});
        }
    }

    /**
     * Returns the largest segment offset for each model. Models not listed in the switch fail with
     * an AssertionError instead of returning a value.
     */
    private int getMaxOffset(Model model) {
        switch (model) {
        case DX8100_S3:
            return 2;
        case DX200_S3:
        case DX100_S3:
        case DX100_S3_REC:
            return 5;
        case DX500_S3:
            return 16;
        case DX600_S3:
            return 32;
        case DX8700_S3:
        case DX8900_S3:
            return 43;
        default:
            throw new AssertionError(model);
        }
    }

    private TPPEInformationSummaryLegacy getTppeInformationList(NOrcaNimInfoAccess nimAccess, int offset)
            throws ETLException {
        try {
            return toTppeInfo(nimAccess.readTppeInformation(2, offset));
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "getTppeInformationList"), e);
        }
    }

    /**
     * Copies the counts and segment offsets as BigInteger and sizes the summary for the valid
     * count. It then builds one entry per configuration record, in the record's list order.
     */
    private TPPEInformationSummaryLegacy toTppeInfo(TPPEInformation nimInfo) {
        TPPEInformationSummaryLegacy etlInfo = new TPPEInformationSummaryLegacy();
        etlInfo.setTotalTppeCount(BigInteger.valueOf(nimInfo.getTotalTppeCount()));
        etlInfo.setTotalTppeSegmentOffset(BigInteger.valueOf(nimInfo.getTotalTppeSegmentOffset()));
        etlInfo.setCurrentTppeSegmentOffset(BigInteger.valueOf(nimInfo.getCurrentTppeSegmentOffset()));
        int validTppeCount = nimInfo.getValidTppeCount();
        etlInfo.setValidTppeCount(BigInteger.valueOf(validTppeCount));
        etlInfo.allocateInformation(validTppeCount);

        // IDカウンタ（先頭値）
        int idCounter = nimInfo.getCurrentTppeSegmentOffset() * 100000;

        List<TPPEInformationLegacy> allInfo = new ArrayList<TPPEInformationLegacy>();
        for (TPPEConfigurationInformation cInfo : nimInfo.getTPPEConfigurationInformation()) {
            TPPEInformationLegacy tppeInfo = new TPPEInformationLegacy();
            tppeInfo.setId(BigInteger.valueOf(idCounter));
            tppeInfo.setType(cInfo.getValidFlag());
            // Each location field is set only when its invalid check is false, so an invalid RLU
            // or OLU number or LBA stays unset in the entry.
            if (!cInfo.isInvalidRluNumber()) {
                tppeInfo.setRaidGroupNo(PositiveInt.valueOf(cInfo.getRluNumber()));
            }
            if (!cInfo.isInvalidRluLba()) {
                tppeInfo.setRluLba(cInfo.getRluLba());
            }
            if (!cInfo.isInvalidOluNumber()) {
                tppeInfo.setVolumeNo(PositiveInt.valueOf(cInfo.getOluNumber()));
            }
            if (!cInfo.isInvalidOluLba()) {
                tppeInfo.setOluLba(cInfo.getOluLba());
            }
            allInfo.add(tppeInfo);
            idCounter++;
        }
        etlInfo.setTPPEInformation(allInfo);

        return etlInfo;
    }
}
