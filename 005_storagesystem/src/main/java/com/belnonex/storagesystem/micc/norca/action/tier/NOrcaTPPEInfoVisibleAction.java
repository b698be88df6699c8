/*
 * Returns one page of TPPE information for the device, converted to the legacy summary type.
 * getTPPEInfo first bounds the requested offset by the device model. It then opens an SSH session
 * only to confirm that the firmware supports flexible tiering and that tier mode is enabled, and
 * closes it. The data itself is read afterwards through NOrcaNimInfoAccess, outside the SSH
 * session, and toTppeInfo turns each configuration entry into a numbered legacy record.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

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
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TPPEに関するETA操作NOrca実装。
 * {@link TPPEInfoVisibleAction}の操作を実装しています。
 * 
 */
public class NOrcaTPPEInfoVisibleAction extends NOrcaBaseAction implements TPPEInfoVisibleAction {
	/**
	 * Number of IDs reserved per segment: record IDs start at the current segment offset times
	 * this value.
	 */
	private static final int POSITIVE_INT_SIZE = 100000;

	@Override
	public TPPEInformationSummaryLegacy getTPPEInfo(PositiveInt offset) throws ETLException {
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		DeviceInfo deviceInfo = getDeviceInfo();

		// The offset bound is checked before any session is opened, so a bad offset fails without
		// contacting the device.
		final int maxOffset = getMaxOffset(deviceInfo.getModel());
		validateOffset(offset, maxOffset);

		try{
			sshAccessor.start();
			NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
			requireFirmVersion(norcaSshAccessor);

			FlexibleTierInfoAccessor flexibleTierInfoAccessor =
					norcaSshAccessor.getFlexibleTierInfoAccessor();
			requireTierModeEnable(flexibleTierInfoAccessor);
		}finally{
			// Ended here even when a check throws; the later NIM read does not use this session.
			sshAccessor.end();
		}

		NOrcaNimInfoAccess nOrcaNimInfoAccess = new NOrcaNimInfoAccess(deviceInfo);
		return getTppeInformationList(nOrcaNimInfoAccess, offset.intValue());
	}

	/**
	 * A null offset is reported as an omitted parameter. Otherwise offsets above maxOffset are
	 * rejected, for example offset 6 on a DX440_S2, whose maximum is 5.
	 */
	private void validateOffset(PositiveInt offset, int maxOffset) throws ETLException {
		if (offset == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("offset");
		}
        if (offset.isGreaterThan(maxOffset)) {
            throw ParameterExceptionCreator.invalidParameterValue("offset", offset);
        }
	}

	private void requireFirmVersion(NOrcaSshAccessor norcaSshAccessor) throws ETLException {
		if (!norcaSshAccessor.getSupportFlag().isFlexibleTieringSupported()) {
			throw MsgCode2Exception.unsupportedFirmVersion(
					norcaSshAccessor.getDeviceInfo().getAddress());
		}
	}

	private void requireTierModeEnable(FlexibleTierInfoAccessor flexibleTierInfoAccessor)
			throws ETLException {
		// When tier mode is off, the error uses message code CD_4121 with the argument "Tier", not
		// the firmware error.
		if (!flexibleTierInfoAccessor.getFlexibleTierMode().isFlexibleTierModeEnable()) {
			MethodName methodName = new MethodName(this.getClass(), "requireTierModeEnable");
			MsgCode msgCode = MsgCode.CD_4121;
			Object[] args = new Object[]{"Tier"};
			throw MsgCode2Exception.toException(methodName, msgCode, args);
		}
	}

	/**
	 * Largest accepted offset per model; DX80_S2 and DX90_S2 allow nothing above 0. Any model not
	 * listed ends in an AssertionError instead of an ETLException.
	 */
	private int getMaxOffset(Model model) {
		switch (model) {
			case DX410_S2:
				return 2;

			case DX440_S2:
				return 5;

			case DX8100_S2:
				return 5;

			case DX8700_S2:
				return 8;

			case DX80_S2:
			case DX90_S2:
				return 0;
		}
		throw new AssertionError(model);
	}

    private TPPEInformationSummaryLegacy getTppeInformationList(
        NOrcaNimInfoAccess nOrcaNimInfoAccess, int offset) throws ETLException {
        // Any NIMException from the read is converted to an ETLException tagged with this method's
        // name.
        try {
            // nim呼び出し
            TPPEInformation tppeInformation = nOrcaNimInfoAccess.readTppeInformation(2, offset);

            // 型変換
            return toTppeInfo(tppeInformation);
        } catch (NIMException e) {
            MethodName methodName = new MethodName(this.getClass(),
                "getTppeInformationList");
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    private TPPEInformationSummaryLegacy toTppeInfo(TPPEInformation nimInfo) {
        TPPEInformationSummaryLegacy etlInfo = new TPPEInformationSummaryLegacy();
        etlInfo.setTotalTppeCount(BigInteger.valueOf(nimInfo.getTotalTppeCount()));
        etlInfo.setTotalTppeSegmentOffset(BigInteger.valueOf(nimInfo.getTotalTppeSegmentOffset()));
        etlInfo.setCurrentTppeSegmentOffset(
            BigInteger.valueOf(nimInfo.getCurrentTppeSegmentOffset()));
        // The valid count from the device sizes the allocation and is reported as is; the list
        // itself gets one record per configuration entry returned.
        final int TPPEinfoNum = nimInfo.getValidTppeCount();
        etlInfo.setValidTppeCount(BigInteger.valueOf(TPPEinfoNum));
        etlInfo.allocateInformation(TPPEinfoNum);
        

        Iterator<TPPEConfigurationInformation> iterator = nimInfo
            .getTPPEConfigurationInformation().iterator();

        // IDs are consecutive within the page: with current segment offset 3, the first entry gets
        // 300000, the next 300001, and so on.
        int validNumber = nimInfo.getCurrentTppeSegmentOffset() * POSITIVE_INT_SIZE;

        List<TPPEInformationLegacy> etlInfoList = new ArrayList<TPPEInformationLegacy>();
        while (iterator.hasNext()) {
            TPPEConfigurationInformation src = iterator.next();
            TPPEInformationLegacy info = new TPPEInformationLegacy();
			info.setId(BigInteger.valueOf(validNumber));
            
            info.setType(src.getValidFlag());
            // Each field whose source is flagged invalid is left unset on the legacy record.
            if (!src.isInvalidRluNumber()) {
                info.setRaidGroupNo(PositiveInt.valueOf(src.getRluNumber()));
            }
            if (!src.isInvalidRluLba()) {
                info.setRluLba(src.getRluLba());
            }
            if (!src.isInvalidOluNumber()) {
                info.setVolumeNo(PositiveInt.valueOf(src.getOluNumber()));
            }
            if (!src.isInvalidOluLba()) {
                info.setOluLba(src.getOluLba());
            }
            
            validNumber++;
            etlInfoList.add(info);
        }

        etlInfo.setTPPEInformation(etlInfoList);

        return etlInfo;
    }
}
