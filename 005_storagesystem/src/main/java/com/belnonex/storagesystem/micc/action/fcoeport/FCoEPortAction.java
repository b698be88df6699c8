/*
 * Placeholder implementation of the three FCoE port action interfaces, where each operation throws
 * the unsupported-type error for "FCoEPort" and never touches the device. FCoEPortActionFactory
 * maps the Orca-family models to this one class for set, read and port mode actions. On those
 * models, getting an action succeeds, and the failure comes only when a method is called.
 */
package com.belnonex.storagesystem.micc.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * FCoEPort操作ActionのImpl.クラス このクラスはダミークラスです。
 *
 */
public class FCoEPortAction extends BaseAction implements FCoEPortSetAction,
    FCoEPortVisibleAction, FCoEPortSetPortModeAction {
  /*
   * (非 Javadoc)
   *
   * @see com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortSetAction#set
   * (com.belnonex.storagesystem.micc.data.FCoEPort)
   */
  @Override
  public void set(FCoEPort data) throws ETLException {
    // data is ignored entirely, so even null gives the same unsupported-type error.
    throw MsgCode2Exception.unsupportedType("FCoEPort");
  }

  @Override
  public List<FCoEPort> getList() throws ETLException {
    throw MsgCode2Exception.unsupportedType("FCoEPort");
  }

	/*
   * (非 Javadoc)
	 *
	 * @see com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortSetPortModeAction#setPortMode(
	 * com.belnonex
	 * .storagesystem.micc.constants.PortID, com.belnonex.storagesystem.micc
	 * .constants.PortRAMode)
	 */
  @Override
  public void setPortMode(PortID portId, PortRAMode mode) throws ETLException {
    // portId and mode are not examined; every call throws the same error.
    throw MsgCode2Exception.unsupportedType("FCoEPort");
  }
}
