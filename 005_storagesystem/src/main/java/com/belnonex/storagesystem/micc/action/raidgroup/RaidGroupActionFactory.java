package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * A class to get instances of classes that implement RAID group fetching, setting, adding, and deleting.<br>
 *
 */
public class RaidGroupActionFactory {

  private DeviceInfo _devInfo;

  private String _addActionName;
  private String _setActionName;
  private String _deleteActionName;
  private String _viewActionName;
  private String _viewRemoteActionName;
  private String _viewDetailActionName;
  private String _viewRemoteDetailActionName;
  private String _viewProgressActionName;
  private String _setLDEActionName;

  /**
   * Instantiate an object of this class.<br>
   *
   * @param info Device information of this device.
   */
  public RaidGroupActionFactory(DeviceInfo info) {

    init(info.getModel());
    _devInfo = info;
  }

  /**
   * Maps the device model to fully qualified class names that createAction instantiates. Branches
   * are tested in order, so a model matching several predicates takes the first. A model matching
   * none leaves every name null.
   */
  private void init(Model mode) {
    if (mode.isOrca() || mode.isOrcaj()) {
      // The generic Add, Delete and Remote classes throw unsupported-type. RaidGroupSetActionImpl
      // also rejects models other than Orcae and Orcaj3. Only view, progress and LDE work here.
      _addActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupAddActionImpl";
      _setActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetActionImpl";
      _deleteActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupDeleteActionImpl";
      _viewActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleActionImpl";
      // Detail reuses the list class, so that class must also implement
      // RaidGroupVisibleDetailAction, or getVisibleDetailAction fails with a cast error.
      _viewDetailActionName = _viewActionName;
      _viewRemoteActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupRemoteAction";
      // RaidGroupRemoteAction implements both remote interfaces, so one class serves remote list
      // and remote detail.
      _viewRemoteDetailActionName = _viewRemoteActionName;
      _viewProgressActionName =
          "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleProgressActionImpl";
      _setLDEActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetLDEActionImpl";
    } else if (mode.isOrcae()) {
      _addActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupAddActionImpl";
      _setActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetActionImpl";
      _deleteActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupDeleteActionImpl";
      _viewActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleActionImpl";
      _viewDetailActionName = _viewActionName;
      _viewRemoteActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupRemoteAction";
      _viewRemoteDetailActionName = _viewRemoteActionName;
      _viewProgressActionName =
          "com.belnonex.storagesystem.micc.orcae.action.raidgroup.OrcaeRaidGroupVisibleProgressAction";
      _setLDEActionName =
          "com.belnonex.storagesystem.micc.orcae.action.raidgroup.OrcaeRaidGroupSetLDEAction";
    } else if (mode.isOrcaj3()) {
      _addActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupAddActionImpl";
      _setActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetActionImpl";
      _deleteActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupDeleteActionImpl";
      _viewActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleActionImpl";
      _viewDetailActionName = _viewActionName;
      _viewRemoteActionName = "com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupRemoteAction";
      _viewRemoteDetailActionName = _viewRemoteActionName;
      _viewProgressActionName =
          "com.belnonex.storagesystem.micc.orcaj3.action.raidgroup.Orcaj3RaidGroupVisibleProgressAction";
      _setLDEActionName =
          "com.belnonex.storagesystem.micc.orcaj3.action.raidgroup.Orcaj3RaidGroupSetLDEAction";
    } else if (mode.isNOrca()) {
      // Only DXS2 models get the NOrca add class. Other NOrca models use the Dolphin add class.
      if (mode.isDXS2()) {
        _addActionName = "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupAddAction";
      } else {
        _addActionName = "com.belnonex.storagesystem.micc.dolphin.action.raidgroup.DolphinRaidGroupAddAction";
      }
      _setActionName = "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupSetAction";
      _deleteActionName = "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupDeleteAction";
      _viewActionName = "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupVisibleAction";
      _viewDetailActionName =
          "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupVisibleDetailAction";
      // The remote names point at the local NOrca list and detail classes. Those classes must
      // therefore also implement the remote interfaces.
      _viewRemoteActionName =
          "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupVisibleAction";
      _viewRemoteDetailActionName =
          "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupVisibleDetailAction";
      _viewProgressActionName =
          "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupVisibleProgressAction";
      _setLDEActionName =
          "com.belnonex.storagesystem.micc.norca.action.raidgroup.NOrcaRaidGroupSetLDEAction";
    }
  }

  /**
   * Gets the RAID group addition class.<br>
   *
   * @return RAID group addition class
   */
  public RaidGroupAddAction getAddAction() {

    return createAction(_addActionName, RaidGroupAddAction.class);
  }

  /**
   * Gets the RAID group setting class.<br>
   *
   * @return RAID group setup class
   */
  public RaidGroupSetAction getSetAction() {

    return createAction(_setActionName, RaidGroupSetAction.class);
  }

  /**
   * Gets the RAID group deletion class.<br>
   *
   * @return RAID group deletion class
   */
  public RaidGroupDeleteAction getDeleteAction() {

    return createAction(_deleteActionName, RaidGroupDeleteAction.class);
  }

  /**
   * Obtains the RAID group acquisition class.<br>
   *
   * @return RAID group acquisition class
   */
  public RaidGroupVisibleAction getVisibleAction() {

    return createAction(_viewActionName, RaidGroupVisibleAction.class);
  }

  /**
   * Gets the RAID group acquisition class.<br>
   *
   * @return RAID group acquisition class
   */
  public RaidGroupRemoteVisibleAction getRemoteVisibleAction() {

    return createAction(_viewRemoteActionName, RaidGroupRemoteVisibleAction.class);
  }

  /**
   * Obtains the RAID group detailed information acquisition class.<br>
   *
   * @return RAID group detailed information acquisition class
   */
  public RaidGroupVisibleDetailAction getVisibleDetailAction() {

    return createAction(_viewDetailActionName, RaidGroupVisibleDetailAction.class);
  }

  /**
   * Obtains the RAID group detailed information acquisition class.<br>
   *
   * @return RAID group detailed information acquisition class
   */
  public RaidGroupRemoteVisibleDetailAction getRemoteVisibleDetailAction() {

    return createAction(_viewRemoteDetailActionName, RaidGroupRemoteVisibleDetailAction.class);
  }

  /**
   * Gets an acquisition class for RAID group LDE and formatting progress information.<br>
   *
   * @return RAID group LDE and formatting progress information acquisition class
   */
  public RaidGroupVisibleProgressAction getVisibleProgressAction() {

    return createAction(_viewProgressActionName, RaidGroupVisibleProgressAction.class);
  }

  /**
   * Gets the configuration/recovery class of the logical drive expander (LDE) size.<br>
   *
   * @return Logical drive expander (LDE) capacity setting/recovery class for RAID group
   */
  public RaidGroupSetLDEAction getSetLDEAction() {

    return createAction(_setLDEActionName, RaidGroupSetLDEAction.class);
  }

  /**
   * The cast to T is erased at runtime. A class that is not a T fails with ClassCastException in
   * the calling getter, not here.
   */
  @SuppressWarnings("unchecked")
  private <T extends Action> T createAction(String actionName, Class<T> interfaceType) {
    Action action = new InstanceCreator().newInstance(actionName, interfaceType);
    // Every getter call builds a new instance bound to this factory's device info. Nothing is
    // cached.
    action.setDeviceInfo(_devInfo);
    return (T) action;
  }
}
