/*
 * Applies the caller's subsystem parameters to the device by reading its SubsystemMode, changing
 * only the bits for the given parameters, and writing it back. A parameter left null keeps its
 * current bits, because each setter gets the value just read. The _util field is shared by set and
 * checkSpecifiedParam, so set must assign it first.
 */
package com.belnonex.storagesystem.micc.action.subsysparam;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * 各種サブシステムパラメータ設定用アクションクラス
 */
public class SubsysParamSetActionImpl extends BaseUpdateAction implements ISubsysParamSetAction {

	/**
	 * Rebuilt on each call to set and carries that call's flags for which parameters were given.
	 */
	private SubsysParamUtilities _util = null;

	// パラメータ名
	private static final String PARM_SATAEXT = "sataext";
	private static final String PARM_OVERLOAD = "overload";
	private static final String PARM_SATAINT = "sataint";
	private static final String PARM_RDCOPY = "rdcopy";
	private static final String PARM_INQUIRY = "inquiry";

	public SubsysParamSetActionImpl() {
		super();
	}

	/**
	 * 各種サブシステムパラメータを設定する(機能)
	 * 
	 * @param param
	 * @throws ETLException
	 */
	@Override
	public void set(SubsysParam param) throws ETLException {

		MethodName methodName = new MethodName(getClass(), "set");

		_util = new SubsysParamUtilities(param, getDeviceInfo());
		_util.checkSupportedType();
		// All checks in checkSpecifiedParam run before the current mode is read from the device.
		checkSpecifiedParam(param);

		Object retSubsysMode = null;
		SubsystemMode subsysMode = null;
		try {
			subsysMode = getMachineInfoAccess().getSubsystemMode();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		// sataext は sataint が未指定かつ現在の間隔が0の場合は指定不可
		boolean sataExtAllowed = _util.isSpecifiedSATAInt()
				|| subsysMode.getReadCompareCounterForSATA() != 0;
		// Together with the zero check in checkSpecifiedParam, this means the interval is never
		// zero after the change whenever sataext is applied.
		if (!sataExtAllowed && _util.isSpecifiedSATAExt()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARM_SATAEXT, param.getSATAExtent()
					.value());
		}

		int value;

		// overload on|off
		value = subsysMode.getSubsysMode1();
		if (_util.isSpecifiedLoad()) {
			if (OnOff.isOn(param.getOverLoad())) {
				// Bit 4 of mode 1: for example 0x05 becomes 0x15 when on, and 0x15 becomes 0x05
				// when off.
				value = _util.bitOn(value, 4);
			} else {
				value = _util.bitOff(value, 4);
			}
		}
		subsysMode.setSubsysMode1(value);

		// inquiry on|off
		value = subsysMode.getSubsysMode11();
		if (_util.isSpecifiedInquiry()) {
			if (OnOff.isOn(param.getInquiry())) {
				value = _util.bitOn(value, 2);
			} else {
				value = _util.bitOff(value, 2);
			}
		}
		subsysMode.setSubsysMode11(value);

		// ＳＡＴＡ処理範囲指定 sataext all(head)
		value = subsysMode.getSubsysMode12();
		if (_util.isSpecifiedSATAExt()) {
			if (param.getSATAExtent().equals(Extent.ALL)) {
				// Any extent other than all or head was rejected earlier, so the else branch is
				// head. Example with all: 0x25 becomes 0x65, then 0x45.
				value = _util.bitOn(value, 6);
				value = _util.bitOff(value, 5);
			} else {
				value = _util.bitOff(value, 6);
				value = _util.bitOn(value, 5);
			}
		}
		subsysMode.setSubsysMode12(value);

		// ＳＡＴＡ整合性チェック間隔(sataint)
		if (_util.isSpecifiedSATAInt()) {
			if ((param.getSATAInterval().isZero() && !_util.isSpecifiedSATAExt())
					|| (subsysMode.getReadCompareCounterForSATA() == 0 && !_util.isSpecifiedSATAExt())) {
				// When no extent is given and either the new interval is zero or the current
				// counter is zero, mode 12 is replaced whole rather than bit-edited. This
				// overwrites the value stored above, which in these cases is the unchanged value
				// read from the device.
				subsysMode.setSubsysMode12(0xc0);
			}

			// checkSpecifiedParam has already capped the interval at 255.
			subsysMode.setReadCompareCounterForSATA(param.getSATAInterval().intValue());
		}

		// rdcopy on|off (bit is set when off)
		value = subsysMode.getSubsysMode15();
		if (_util.isSpecifiedRdCopy()) {
			if (OnOff.isOn(param.getRdCopy())) {
				value = _util.bitOff(value, 0);
			} else {
				value = _util.bitOn(value, 0);
			}
		}
		subsysMode.setSubsysMode15(value);

		// The configuration-change check runs before the write. Progress and the configuration
		// update follow only a successful write, because a NIMException ends the method first.
		checkConfigurationChange();
		try {
			getMachineInfoAccess().setSubsystemMode(subsysMode);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		// 進捗率(終了)
		checkProgress(99);
		updateConfiguration();

	}

	/**
	 * Checks that at least one parameter is given, then the privilege rule for the SATA
	 * parameters, then each given value. A user without expert or ce rights therefore gets the
	 * privilege error even when the SATA values are also invalid.
	 */
	private void checkSpecifiedParam(SubsysParam param) throws ETLException {
		_util.checkSpecifiedSomeParam();

		//
		// expert|ce権限でない場合、以下のパラメータはエラー
		//
		MiccUser user = getDeviceInfo().getUser();
		boolean flg = user.isExpert()
				|| user.isCe();
		if (!flg && (_util.isSpecifiedSATAExt() || _util.isSpecifiedSATAInt())) {
			throw CertificationExceptionCreator.cannotExecThisPrivilege();
		}

		ParameterUtilities putil = ParameterUtilities.getInstance();

		if (_util.isSpecifiedLoad()) {
			putil.checkSpecifiedParamOnOff(param.getOverLoad(), SubsysParamSetActionImpl.PARM_OVERLOAD);
		}

		if (_util.isSpecifiedSATAInt()) {
			PositiveInt value = param.getSATAInterval();
			_util.checkOverMaxOfReadCompareInterval(value,
					SubsysParamSetActionImpl.PARM_SATAINT);
			// The error names sataext with its value, not sataint.
			if (value.isZero() && _util.isSpecifiedSATAExt()) {
				throw ParameterExceptionCreator.invalidParameterValue(PARM_SATAEXT, param.getSATAExtent().value());
			}
		}

		if (_util.isSpecifiedSATAExt()) {
			_util.checkSpecifiedParamAllHead(param.getSATAExtent(),
					SubsysParamSetActionImpl.PARM_SATAEXT);
		}

		if (_util.isSpecifiedRdCopy()) {
			putil.checkSpecifiedParamOnOff(param.getRdCopy(), SubsysParamSetActionImpl.PARM_RDCOPY);
		}

		if (_util.isSpecifiedInquiry()) {
			putil.checkSpecifiedParamOnOff(param.getInquiry(), SubsysParamSetActionImpl.PARM_INQUIRY);
		}

	}

}
