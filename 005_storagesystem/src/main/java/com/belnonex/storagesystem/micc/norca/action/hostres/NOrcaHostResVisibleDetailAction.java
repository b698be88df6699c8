/*
 * Reads the full settings of one host response. After checking that a number was given, it opens
 * an SSH session, fetches the response and its host sense, and reads the device's support flags
 * and load-balance setting. It then decodes the raw fields through a device-specific
 * HostResponseConverter into a HostResponseDetail. A missing response is an error (CD_4052), and a
 * missing host sense is treated as a new empty object. The session is ended in finally, also when
 * the detail is returned from inside the try.
 */
package com.belnonex.storagesystem.micc.norca.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.hostres.HostResVisibleDetailAction;
import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseHostSense;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * <p>The action to get detail information about specific host response.</p>
 *
 */
public class NOrcaHostResVisibleDetailAction extends NOrcaBaseAction implements HostResVisibleDetailAction {

	/** The parameter name of hostrsp. */
	private static final String PARAM_HOSTRSP = "hostrsp";
	
	/**
	 * Preset codes read from host sense and mapped by getConversion: 0 is custom, 1 is Linux and 2
	 * is Windows.
	 */
	private static final int PRESET_SETTING_LINUX = 1;
	private static final int PRESET_SETTING_WINDOWS = 2;
	private static final int PRESET_SETTING_CUSTOM = 0;
	
	@Override
	public HostResponseDetail visibleDetail(PositiveInt hostResponseNo) throws ETLException {
		// Identifies this call in the error raised when the response does not exist.
		MethodName method = new MethodName(getClass(), "visibleDetailSchedule");
		
		// check required parameters
		checkParameters(hostResponseNo);
		
		// get detail of host response
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			NOrcaSshAccessor ssh = NOrcaSshAccessorImpl.newInstance(accessor);
			AffinityInfoAccessor affinity = ssh.getAffinityInfoAccessor();
			SupportFlag supportFlag = ssh.getSupportFlag();
			
			// Fail Validation(Not exist).
			THostResponseDetail hostresponse = affinity.getHostResponse(hostResponseNo);
			if (hostresponse == null) {
				throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4052,
						new Object[] { hostResponseNo });
			}
			// A null host sense is replaced by a newly constructed object, so getConversion always
			// has one to read.
			THostResponseHostSense hostsense = affinity.getHostSense(hostResponseNo);
			if (hostsense == null) {
				hostsense = new THostResponseHostSense();
			}

			HostResponseConverter converter = getHostResponseConverter();
			HostResponseDetail detail = toHostResponseDetail(converter, hostresponse);
			detail.setConversion(getConversion(hostsense));
			// Load balance is a subsystem-wide setting read from the machine info, not from this
			// host response.
			detail.setLoadBalance(ssh.getMachineInfoAccessor().getSubsystemParameters().isLoadBalance());

			// TPG referrals
			int byte12 = hostresponse.getOptionMode1();
			detail.setTpgReferralsSupported(supportFlag.isTpgReferralsSupported());
			detail.setTpgReferrals(converter.getTpgReferrals(byte12));

			// h_IscsiRsv
			detail.setIscsiReservationRangeSupported(supportFlag.isIscsiRsvRangeSupported());
			detail.setIscsiReservationRange(converter.getIscsiReservationRange(byte12));
			
			return detail;
		} finally {
			accessor.end();
		}
	}

	/**
	 * Several settings share one raw field. Option mode yields the conflict response,
	 * host-specific mode and symmetric, and sense control yields LUN change, LUN expansion and
	 * sense code reporting. Standard data version and symmetric are marked supported
	 * unconditionally.
	 */
	private HostResponseDetail toHostResponseDetail(HostResponseConverter converter, THostResponseDetail hostresponse) {
		THostResponseDetail sshDetail = hostresponse;
		HostResponseDetail newDetail = new HostResponseDetail();

		newDetail.setHostResponseNo(sshDetail.getHostRespNo());
		newDetail.setHostResponseName(sshDetail.getHostRespName());
		// The command timeout interval is wrapped as a PositiveInt directly, without going through
		// the converter.
		newDetail.setTimeOut(PositiveInt.valueOf(sshDetail.getCommandTimeoutInterval()));
		newDetail.setStatusOverlorad(converter.getResponseStatusOfOverload(sshDetail.getLoadBalanceResponse()));
		newDetail.setInquiryByte0(converter.getInquiryOfResponseByte0(sshDetail.getInquiryResponse()));
		newDetail.setVpdType(converter.getInquiryOfVpdIdType(sshDetail.getInquiryVpdIdType()));
		newDetail.setInquiryStandardDataVersionSupported(true);
		newDetail.setInquiryStandardDataVersion(converter.getInquiryOfStandardDataVersion(sshDetail.getInquiryStdDataVersion()));
		newDetail.setConflict(converter.getResponseOfReservationConflict(sshDetail.getOptionMode()));
		newDetail.setHostSpecificMode(converter.getHostSpecificMode(sshDetail.getOptionMode()));
		newDetail.setHostSpecificModeSupported(converter.isHostSpecificModeSupported());
		newDetail.setSymmetricSupported(true);
		newDetail.setSymmetric(converter.getSymmetric(sshDetail.getOptionMode()));
		newDetail.setLunChange(converter.getReportOfLunChange(sshDetail.getSenseControl()));
		newDetail.setLunExpansion(converter.getReportOfLunExpansion(sshDetail.getSenseControl()));
		newDetail.setSenseCode(converter.getReportOfSenseCode(sshDetail.getSenseControl()));
		
		return newDetail;
	}
	
	/**
	 * An empty host-sense list means no conversion, whatever the preset. Otherwise preset 0, 1 and
	 * 2 map to CUSTOM, LINUX and WINDOWS. Example: a non-empty list with preset 2 gives WINDOWS,
	 * and any other preset value falls through and returns null.
	 */
	private Conversion getConversion(THostResponseHostSense hostsense) {
		if (hostsense.getHostSenseList().isEmpty()) {
			return Conversion.NO_CONVERSION;
		}
		switch (hostsense.getPresetSetting()) {
		case PRESET_SETTING_CUSTOM:
			return Conversion.CUSTOM;
		case PRESET_SETTING_LINUX:
			return Conversion.LINUX;
		case PRESET_SETTING_WINDOWS:
			return Conversion.WINDOWS;
		default:
			break;
		}
		return null;
	}
	
	private HostResponseConverter getHostResponseConverter() {
		return new HostResponseConverterFactory(getDeviceInfo()).createInstance();
	}
	
	/**
	 * Only presence is checked here; whether the number exists is decided after connecting.
	 */
	private void checkParameters(PositiveInt hostResponseNo) throws ETLException {
		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARAM_HOSTRSP, hostResponseNo);
	}
}
