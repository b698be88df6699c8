/*
 * Chooses, from the device model, the class names of the set, read and port mode FCoE port
 * actions, and builds each action by name through InstanceCreator, giving it this factory's
 * DeviceInfo. Orca, Orcae, Orcaj and Orcaj3 all get the single FCoEPortAction, whose methods all
 * throw. NOrca gets three separate classes from the norca package. A model that matches neither
 * branch leaves all three names null.
 */
package com.belnonex.storagesystem.micc.action.fcoeport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * FCoE Port関連ActionのFactory
 *
 */
public class FCoEPortActionFactory {

  /**
   * Device passed to every action this factory creates; it is set once in the constructor.
   */
  private DeviceInfo _devInfo;
  /** SetActionのクラス名 */
  private String _setActionName;
  /** VisibleActionのクラス名 */
  private String _visibleActionName;
  /** SetPortModeActionのクラス名 */
  private String _setPortModeActionName;

  /**
   * 以降のFCoEPortActionFactoryの操作対象となる装置のDeviceInfoを指定する。
   *
   * @param info
   *          対象装置のDeviceInfo
   */
  public FCoEPortActionFactory(DeviceInfo info) {
    // init uses only the model; _devInfo is not read until a getter calls createAction.
    init(info.getModel());
    _devInfo = info;
  }

  /**
   * 装置モデルに応じて、使用するActionのImpl.クラス名等をセットする。
   */
  private void init(Model model) {
    if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
      // FCoEPortAction implements all three action interfaces, so one name can serve every getter
      // on these models.
      _setActionName =
	  "com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortAction";
      _visibleActionName =
	  "com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortAction";
      _setPortModeActionName =
	  "com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortAction";
    }
    else if (model.isNOrca()) {
      _setActionName =
    	  "com.belnonex.storagesystem.micc.norca.action.fcoeport.NOrcaFCoEPortSetAction";
      _visibleActionName =
    	  "com.belnonex.storagesystem.micc.norca.action.fcoeport.NOrcaFCoEPortVisibleAction";
      _setPortModeActionName =
    	  "com.belnonex.storagesystem.micc.norca.action.fcoeport.NOrcaFCoEPortSetPortModeAction";
    }
  }

  /**
   * 対象装置モデルでのFCoEPortSetActionを取得する。
   *
   * @return FCoEPortSetActionのインスタンス
   */
  public FCoEPortSetAction getSetAction() {
    return createAction(_setActionName, FCoEPortSetAction.class);
  }

  /**
   * 対象装置モデルでのFCoEPortVisibleActionを取得する。
   *
   * @return FCoEPortVisibleActionのインスタンス
   */
  public FCoEPortVisibleAction getVisibleAction() {
    return createAction(_visibleActionName, FCoEPortVisibleAction.class);
  }

  /**
   * 対象装置モデルでのFCoEPortSetPortModeActionを取得する。
   *
   * @return FCoEPortSetPortModeActionのインスタンス
   */
  public FCoEPortSetPortModeAction getSetPortModeAction() {
    return createAction(_setPortModeActionName, FCoEPortSetPortModeAction.class);
  }

  /**
   * クラス名の文字列とインターフェース型から、Actionのインスタンスを生成する。
   */
  private <T extends Action> T createAction(String className,
      Class<T> actionClass) {
    Action action =
	new InstanceCreator().newInstance(className, actionClass);
    // The DeviceInfo is set before returning, so callers never receive an action without a device.
    action.setDeviceInfo(_devInfo);
    // The cast is unchecked; it holds as long as the named class implements actionClass.
    return (T) action;
  }
}
