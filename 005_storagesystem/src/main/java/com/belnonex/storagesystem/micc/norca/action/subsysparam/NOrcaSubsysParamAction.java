/*
 * Implements the system parameter set and read operations for this device type by refusing both:
 * each method throws the unsupported-type exception built for "SubsysParam" without touching the
 * device.
 */
package com.belnonex.storagesystem.micc.norca.action.subsysparam;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.subsysparam.ISubsysParamSetAction;
import com.belnonex.storagesystem.micc.action.subsysparam.ISubsysParamVisibleAction;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * System Parametererに関するETA操作NOrca実装。 
 * {@link ISubsysParamSetAction},{@link ISubsysParamVisibleAction}の各操作を実装しています。
 * 
 */
public class NOrcaSubsysParamAction extends NOrcaBaseAction implements
		ISubsysParamSetAction, 
		ISubsysParamVisibleAction{
	
	/**
	 * SystemParameter情報を設定します。
	 * 
	 * @param subsysParam SystemParameterの設定値
	 * @throws ETLException 非対応のデバイスの場合発行されます。
	 * @see ISubsysParamSetAction#set(SubsysParam )
	 */
    @Override
    public void set(SubsysParam subsysParam) throws ETLException {
        // No session is opened and the argument is not inspected, so even a null subsysParam
        // yields the same exception.
        throw MsgCode2Exception.unsupportedType("SubsysParam");
    }
    /**
     * SystemParameter情報を参照します。
     * 
     * @return SystemParameter
     * @throws ETLException 非対応のデバイスの場合発行されます。
     * @see ISubsysParamVisibleAction#visible()
     */
    @Override
    public SubsysParam visible() throws ETLException {
        // Never returns a value; callers always receive the exception.
        throw MsgCode2Exception.unsupportedType("SubsysParam");
    }
}
