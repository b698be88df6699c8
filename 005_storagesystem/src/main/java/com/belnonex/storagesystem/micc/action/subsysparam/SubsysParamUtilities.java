/*
 * Records which subsystem parameters a request carries and provides the checks and bit helpers the
 * set action uses. The two-argument constructor marks a parameter as specified when its getter
 * returns non-null; the one-argument constructor leaves every flag false. The check methods throw
 * ETLException on failure and return normally otherwise.
 */
package com.belnonex.storagesystem.micc.action.subsysparam;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * Helper for checking and applying subsystem parameters.
 */
public class SubsysParamUtilities {

	private DeviceInfo _devInfo = null;

	private boolean _isSpecifiedLoad = false;
	private boolean _isSpecifiedSATAInt = false;
	private boolean _isSpecifiedSATAExt = false;
	private boolean _isSpecifiedRdCopy = false;
	private boolean _isSpecifiedInquiry = false;

	// parameter names
	private static final String PARM_OVERLOAD = "overload";
	private static final String PARM_INQUIRY = "inquiry";

	/**
	 * 
	 * @param devInfo
	 */
	SubsysParamUtilities(DeviceInfo devInfo) {
		// With every flag false, checkSpecifiedSomeParam throws for an instance built this way.
		_devInfo = devInfo;
	}

	/**
	 * 
	 * @param subsysParam
	 * @param devInfo
	 */
	SubsysParamUtilities(SubsysParam subsysParam, DeviceInfo devInfo) {
		_devInfo = devInfo;

		if (null != subsysParam.getOverLoad()) {
			_isSpecifiedLoad = true;
		}

		if (null != subsysParam.getSATAInterval()) {
			_isSpecifiedSATAInt = true;
		}

		if (null != subsysParam.getSATAExtent()) {
			_isSpecifiedSATAExt = true;
		}

		if (null != subsysParam.getRdCopy()) {
			_isSpecifiedRdCopy = true;
		}

		if (null != subsysParam.getInquiry()) {
			_isSpecifiedInquiry = true;
		}

	}

	/**
	 * Throws unless the device model supports subsystem parameters.
	 */
	void checkSupportedType() throws ETLException {
		// Only the Orcae model passes; any other model gets an unsupported-type error for
		// SubsysParam.
		if (_devInfo.isOrcae()) {
			return;
		} else {
			throw MsgCode2Exception.unsupportedType("SubsysParam");
		}

	}

	/**
	 * Throws if no parameter is specified.
	 */
	void checkSpecifiedSomeParam() throws ETLException {
		if (!_isSpecifiedLoad && !_isSpecifiedSATAInt && !_isSpecifiedSATAExt
			&& !_isSpecifiedRdCopy && !_isSpecifiedInquiry) {
			
			// The message names overload and inquiry, but any one of the five flags being set
			// avoids this error.
			throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters(
				SubsysParamUtilities.PARM_OVERLOAD, SubsysParamUtilities.PARM_INQUIRY);
		}

	}

	boolean isSpecifiedLoad() {
		return _isSpecifiedLoad;
	}

	boolean isSpecifiedSATAInt() {
		return _isSpecifiedSATAInt;
	}

	boolean isSpecifiedSATAExt() {
		return _isSpecifiedSATAExt;
	}

	boolean isSpecifiedRdCopy() {
		return _isSpecifiedRdCopy;
	}

	boolean isSpecifiedInquiry() {
		return _isSpecifiedInquiry;
	}

	/**
	 * Throws unless the value is all or head. Used for sataext.
	 */
	void checkSpecifiedParamAllHead(Extent value, String parmName)
			throws ETLException {
		// Called only when sataext is specified, so the value is non-null here.
		if (!value.equals(Extent.ALL) && !value.equals(Extent.HEAD)) {
			throw ParameterExceptionCreator.invalidParameterValue(parmName, value.value());
		}
	}

	/**
	 * Throws if the value is over 255. Used for sataint.
	 */
	void checkOverMaxOfReadCompareInterval(PositiveInt value, String parmName)
			throws ETLException {

		// Only a compareToInt result of exactly 1 counts as over the limit; any other result
		// passes.
		if(value.compareToInt(255)==1){
			throw ParameterExceptionCreator.invalidParameterValue(parmName, value.toString());
		}
	}
	
	/*
	 * Sets bit i of x.
	 */
	int bitOn(int x, int i) {
		// Example: bitOn(0x05, 4) gives 0x15. Java uses only the low five bits of the shift count,
		// so i should be 0 to 31; an i of 32 acts as 0.
		return x | (1 << i);
	}
	
	/*
	 * Clears bit i of x.
	 */
	int bitOff(int x, int i) {
		// Example: bitOff(0x15, 4) gives 0x05, and clearing a bit that is already clear leaves x
		// unchanged.
		return x & ~(1 << i);
	}

}
