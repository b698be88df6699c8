/*
 * Adds or modifies a host response on the storage system over SSH. add and set follow the same
 * path: device-specific validation from HostResValidatorFactory, opening a session,
 * firmware-dependent checks driven by the SupportFlag, and an existence check against the numbers
 * currently defined. They then write the response and, only when a conversion is given, its host
 * sense, and the session is ended in finally. add takes the lowest free number when none is
 * supplied, while set requires the number to exist already.
 */
package com.belnonex.storagesystem.micc.norca.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.hostres.HostResAddAction;
import com.belnonex.storagesystem.micc.action.hostres.HostResSetAction;
import com.belnonex.storagesystem.micc.action.hostres.HostResValidator;
import com.belnonex.storagesystem.micc.action.hostres.HostResValidatorFactory;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The actions for adding and modifying host responses.
 */
public class NOrcaHostResSetAction extends NOrcaBaseAction implements HostResAddAction, HostResSetAction {

	/** The parameter name of hostrsp. */
	private static final String PARAM_HOSTRSP = "hostrsp";
	
	/**
	 * Returns the number actually used, which is either the caller's or the one allocated here.
	 * The required-field and value checks run before the session opens, so bad input fails without
	 * connecting.
	 */
	@Override
	public PositiveInt add(HostResponseDetail detail) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "add");
		
		// check required parameters
		HostResValidator validator = getHostResValidator(getDeviceInfo());
		validator.requiredParametersForCreating(detail);
		validator.validateForCreating(detail);
		
		// add
		MiccSshAccessor accessor = getMiccSshAccessor();
		PositiveInt hostResponseNo = detail.getHostResponseNo();
		try {
			accessor.start();
			NOrcaSshAccessor ssh = NOrcaSshAccessorImpl.newInstance(accessor);
			
			// check parameters on firm version dependency
			SupportFlag supportFlag = ssh.getSupportFlag();
			// Firmware-dependent options can only be checked after connecting, because the support
			// flags are read from the device.
			checkParametersOnFirmVersionDependency(supportFlag, validator, detail);
			
			AffinityInfoAccessor affinity = ssh.getAffinityInfoAccessor();
			Set<PositiveInt> hostResponseNoSet = getHostResponseNoSet(affinity);
			// With no number supplied, the lowest free one is taken. With a number supplied, an
			// existing entry with that number is an error (CD_4103) rather than an overwrite.
			if (hostResponseNo == null) {
				hostResponseNo = findUnusedHostResponseNo(hostResponseNoSet);
			} else {
				// Fail Validation(Existence Check).
				if (existsHostResponse(hostResponseNoSet, hostResponseNo)) {
					throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4103,
							new Object[] { PARAM_HOSTRSP, hostResponseNo });
				}
			}
			affinity.setHostResponse(toSshParameters(hostResponseNo, detail));
			// Host sense is written only when a conversion was given; with a null conversion, no
			// host sense call is made.
			if (detail.getConversion() != null) {
				affinity.setHostSense(toSshParametersForHostSense(hostResponseNo, detail));
			}
		} finally {
			accessor.end();
		}
		
		return hostResponseNo;
	}

	/**
	 * Unlike add, this also requires at least one field to change and a number that is already
	 * defined; CD_4154 is raised when it is not.
	 */
	@Override
	public void set(HostResponseDetail detail) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "set");
		
		// check required parameters
		HostResValidator validator = getHostResValidator(getDeviceInfo());
		validator.requiredParametersForModifying(detail);
		validator.validateForModifying(detail);
		validator.requiredOneOrMoreParametersForModifying(detail);

		// set
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			NOrcaSshAccessor ssh = NOrcaSshAccessorImpl.newInstance(accessor);
			
			// check parameters on firm version dependency
			SupportFlag supportFlag = ssh.getSupportFlag();
			checkParametersOnFirmVersionDependency(supportFlag, validator, detail);
			
			AffinityInfoAccessor affinity = ssh.getAffinityInfoAccessor();
			// Fail Validation(Existence Check).
			Set<PositiveInt> hostResponseNoSet = getHostResponseNoSet(affinity);
			if(!existsHostResponse(hostResponseNoSet, detail.getHostResponseNo())) {
				throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4154,
						new Object[] { PARAM_HOSTRSP, detail.getHostResponseNo() });
			}
			affinity.setHostResponse(toSshParameters(detail.getHostResponseNo(), detail));
			if (detail.getConversion() != null) {
				affinity.setHostSense(toSshParametersForHostSense(detail.getHostResponseNo(), detail));
			}
		} finally {
			accessor.end();
		}
	}
	
	private HostResValidator getHostResValidator(DeviceInfo deviceInfo) {
		return new HostResValidatorFactory(deviceInfo).create();
	}
	
	/**
	 * Collects the numbers of all defined host responses into a TreeSet, which removes duplicates
	 * and orders them by PositiveInt's natural order; findUnusedHostResponseNo depends on that
	 * ascending order.
	 */
	private Set<PositiveInt> getHostResponseNoSet(AffinityInfoAccessor accessor) throws ETLException {
		List<THostResponse> hostResponseList = accessor.getHostResponse();
		Set<PositiveInt> hostResponseNoSet = new TreeSet<PositiveInt>();
		for (THostResponse detail : hostResponseList) {
			hostResponseNoSet.add(detail.getNo());
		}
		return hostResponseNoSet;
	}
	
	private boolean existsHostResponse(Set<PositiveInt> hostResponseNoSet, PositiveInt targetNo) {
		return hostResponseNoSet.contains(targetNo);
	}
	
	/**
	 * Walks the sorted numbers upward from 1, skipping zero, and stops at the first gap. Example:
	 * for used {0, 1, 2, 4}, 0 is skipped, 1 and 2 match so retNo becomes 3, then 4 differs and
	 * the loop breaks, returning 3. An empty set returns 1, and {1, 2, 3} returns 4.
	 */
	private PositiveInt findUnusedHostResponseNo(Set<PositiveInt> hostResponseNoSet) {
		int retNo = 1;
		for (PositiveInt usedNo : hostResponseNoSet) {
			if (usedNo != null && usedNo.isZero()) {
				continue;
			}
			if (usedNo != null && usedNo.equalsTo(retNo)) {
				retNo++;
			} else {
				break;
			}
		}
		return PositiveInt.valueOf(retNo);
	}
	
	/**
	 * For each firmware-dependent option, a supported feature gets a value check; otherwise the
	 * value goes to the validator's unsupported-check instead. The two options are handled
	 * independently of each other.
	 */
	private void checkParametersOnFirmVersionDependency(SupportFlag supportFlag,
			HostResValidator validator, HostResponseDetail detail) throws ETLException {
		// TPG referrals
		OnOff tpgReferrals = detail.getTpgReferrals();
		if (supportFlag.isTpgReferralsSupported()) {
			validator.validateTpgReferrals(tpgReferrals);
		} else {
			validator.checkUnsupportTpgReferrals(tpgReferrals);
		}

		// h_IscsiRsv
		ISCSIRsvRangeType iscsiReservationRange = detail.getIscsiReservationRange();
		if (supportFlag.isIscsiRsvRangeSupported()) {
			validator.validateIscsiReservationRange(iscsiReservationRange);
		} else {
			validator.checkUnsupportIscsiReservationRange(iscsiReservationRange);
		}
	}
	
	/**
	 * The number is passed separately because in add it may have been allocated here rather than
	 * taken from detail.
	 */
	private SHostResponseDetail toSshParameters(PositiveInt hostResponseNo, HostResponseDetail detail) {
		SHostResponseDetail sshDetail = new SHostResponseDetail();
		sshDetail.setHostResponseNo(hostResponseNo);
		sshDetail.setHostResponseName(detail.getHostResponseName());
		sshDetail.setHostSpecificMode(detail.getHostSpecificMode());
		sshDetail.setTimeOut(detail.getTimeOut());
		sshDetail.setStatusOverload(detail.getStatusOverlorad());
		sshDetail.setInquiryByte0(detail.getInquiryByte0());
		sshDetail.setVpdType(detail.getVpdType());
		sshDetail.setInquiryOfStandardDataVersion(detail.getInquiryStandardDataVersion());
		sshDetail.setConflict(detail.getConflict());
		sshDetail.setSymmetric(detail.getSymmetric());
		sshDetail.setLunChange(detail.getLunChange());
		sshDetail.setLunExpansion(detail.getLunExpansion());
		sshDetail.setSenseCode(detail.getSenseCode());
		sshDetail.setTpgReferrals(detail.getTpgReferrals());
		sshDetail.setIscsiRsvRange(detail.getIscsiReservationRange());
		
		return sshDetail;
	}
	
	/**
	 * Builds a host sense entry bound to the single given response number, carrying the requested
	 * conversion.
	 */
	private SHostSense toSshParametersForHostSense(PositiveInt hostSenseNo, HostResponseDetail detail) {
		SHostSense hostSense = new SHostSense();
		hostSense.addHostResponseNo(hostSenseNo);
		hostSense.setConversion(detail.getConversion());

		return hostSense;
	}
}
