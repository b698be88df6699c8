/*
 * Carries out the eco-mode actions of the Control command by calling EcoModeFunction. execAPI
 * picks a handler from the action letter ("s" to set, "v" to view) and its target ("", raid, disk
 * or pool). Each handler reads the named parameters declared in EcoModeDef, checks them and calls
 * the function object. View handlers pass the returned legacy records to a show method, which
 * wraps them in view objects and prints them through SimpleView as a table or CSV. Global, raid
 * and pool settings run between lock() and unlock(), while disk setting and all views do not, and
 * every handler logs its start and end through the shared StxsLogManager.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.constants.SynchroMode;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeTPPLegacy;
import com.belnonex.storagesystem.micc.data.view.EcoModeInfoCeCSVView;
import com.belnonex.storagesystem.micc.data.view.EcoModeInfoNormalCSVView;
import com.belnonex.storagesystem.micc.data.view.EcoModeInfoTableModeView;
import com.belnonex.storagesystem.micc.data.view.EcoModeInfoTableView;
import com.belnonex.storagesystem.micc.data.view.EcoModeRaidView;
import com.belnonex.storagesystem.micc.data.view.EcoModeTPPView;
import com.belnonex.storagesystem.micc.func.EcoModeFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * EcoMode utility
 */
public class EcoModeAPI extends FunctionAPI {

  public EcoModeAPI(CommandLine cmd, Micc micc) {
    super(cmd, micc);
  }

  @Override
  public void execAPI(Micc micc) throws ETLException {
    EcoModeFunction ecoModeFunction = micc.getEcoModeFunction();
    // Branches are tested in order and the first match runs; an action/target pair with no branch
    // ends in invalidAction.
    if (isAction("s", "")) {
      lock();
      set(ecoModeFunction);
      unlock();
    } else if (isAction("s", "raid")) {
      lock();
      setRaid(ecoModeFunction);
      unlock();
    } else if (isAction("s", "disk")) {
      // Disk setting is the only set branch not wrapped in lock() and unlock().
      setDisk(ecoModeFunction);
    } else if (isAction("v", "")) {
      visible(ecoModeFunction);
    } else if (isAction("v", "raid")) {
      visibleRaid(ecoModeFunction);
    } else if (isAction("s", "pool")) {
      lock();
      setPool(ecoModeFunction);
      unlock();
    } else if (isAction("v", "pool")) {
      visiblePool(ecoModeFunction);
    } else {
      invalidAction();
    }

  }

  /**
   * Only ECO_MODE_ON builds an EcoModeInfo and calls setOn; any other mode value,
   * ECO_MODE_ON_POWER included, falls to setOff.
   */
  private void set(EcoModeFunction ecoModeFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "set");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    ParameterCom modeParam = getParameter("mode");
    ParameterCom timeParam = getParameter("time");
    ParameterCom limitParam = getParameter("limit");

    // mode is declared required in EcoModeDef.set, so modeParam is expected to be present here.
    EcoMode mode = (EcoMode) modeParam.getParamValue();

    if (mode == EcoMode.ECO_MODE_ON) {
      EcoModeInfo info = new EcoModeInfo();

      // time and limit are optional, and when one is absent its setter is simply not called on the
      // new EcoModeInfo.
      if (timeParam != null) {
        info.setMonitorTime((MonitorTime) timeParam.getParamValue());
      }
      if (limitParam != null) {
        info.setDiskLimit((PositiveInt) limitParam.getParamValue());
      }

      ecoModeFunction.setOn(info);
    } else {
      // mode = off
      ecoModeFunction.setOff();
    }

    logmgr.end(m);
  }

  /**
   * control and rgno are both required in EcoModeDef.setRaid, so they are read here without null
   * checks; rgno accepts ranges and is read as a list of PositiveInt.
   */
  private void setRaid(EcoModeFunction ecoModeFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "setRaid");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    ParameterCom controlParam = getParameter("control");
    ParameterCom rgnoParam = getParameter("rgno");

    EcoMode control = (EcoMode) controlParam.getParamValue();
    List<PositiveInt> rgnos = rgnoParam.getParamValueArrayPositiveInt();

    // A null control or an unlisted constant makes no call, so the method then only logs.
    if (control != null) {
      switch (control) {
      case ECO_MODE_ON:
        ecoModeFunction.setRaidOn(rgnos);
        break;

      case ECO_MODE_ON_POWER:
        ecoModeFunction.setRaidOnPowerMode(rgnos);
        break;

      case ECO_MODE_OFF:
        ecoModeFunction.setRaidOff(rgnos);
        break;

      default:
        // do nothing
        break;
      }
    }

    logmgr.end(m);
  }

  /**
   * Sets disk power control for raid groups or pools, taking exactly one of rgno or pool, plus an
   * optional mode (async by default) and an optional time that is only allowed with an explicit
   * sync mode.
   */
  private void setDisk(EcoModeFunction ecoModeFunction) throws ETLException {
    final MethodName m = new MethodName(getClass(), "setDisk");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    ParameterCom paramDisk = getParameter("disk");
    ParameterCom paramRgno = getParameter("rgno");
    ParameterCom paramPool = getParameter("pool");
    ParameterCom paramMode = getParameter("mode");
    ParameterCom paramTime = getParameter("time");

    DiskControlStatus diskControlStatusValue = (DiskControlStatus) paramDisk.getParamValue();

    // rgno and pool are each optional in EcoModeDef.setDisk, so the either-one-but-not-both rule
    // is enforced here.
    if (paramRgno == null && paramPool == null) {
      throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("rgno", "pool");

    } else if (paramRgno != null && paramPool != null) {
      throw ParameterExceptionCreator.simultaneousSpecifiedParams("rgno", "pool");
    }

    List<PositiveInt> rgnos = null;
    if (paramRgno != null) {
       rgnos = paramRgno.getParamValueArrayPositiveInt();
    }

    List<PositiveInt> pools = null;
    if (paramPool != null) {
      pools = paramPool.getParamValueArrayPositiveInt();
    }

    // mode defaults to async, and isDefaultModeValue records that it was omitted so that a time
    // given without a mode can be rejected below.
    SynchroMode modeValue = SynchroMode.MODE_ASYNC;
    boolean isDefaultModeValue = true;
    if (paramMode != null) {
      modeValue = (SynchroMode) paramMode.getParamValue();
      isDefaultModeValue = false;
    }

    PositiveInt pTimeValue = null;
    if (paramTime != null) {
      pTimeValue = paramTime.getParamValuePositiveInt();
    }

    // Without time, sync gets 600 and async keeps null. With time, it must be 1 to 86400 and mode
    // must be given as sync. For example, mode=sync alone sends 600, time=30 alone fails as mode
    // omitted, mode=async time=30 fails as a bad combination, and time=86401 fails as an invalid
    // value.
    if (pTimeValue == null) {
      if (modeValue == SynchroMode.MODE_SYNC) {
        pTimeValue = PositiveInt.valueOf(600);
      }

    } else {

      if (pTimeValue.equals(PositiveInt.ZERO) || pTimeValue.isGreaterThan(86400)) {
        throw ParameterExceptionCreator.invalidParameterValue("time", pTimeValue);
      }

      if (isDefaultModeValue) {
        throw ParameterExceptionCreator.requiredParameterOmitted("mode");
      }

      if (modeValue != SynchroMode.MODE_SYNC) {
        throw ParameterExceptionCreator.invalidCombinationOfParameterValues("mode", "async", "time", String.valueOf(pTimeValue));
      }
    }

    // Only one of the lists can be non-null after the checks above, and an empty list makes no
    // call; any status other than CONTROL_STS_ON takes the off path.
    if (rgnos != null && !rgnos.isEmpty()) {
      if (diskControlStatusValue == DiskControlStatus.CONTROL_STS_ON) {
        ecoModeFunction.setRaidDiskOn(rgnos, pTimeValue);
      } else {
        ecoModeFunction.setRaidDiskOff(rgnos, pTimeValue);
      }
    } else if (pools != null && !pools.isEmpty()) {
      if (diskControlStatusValue == DiskControlStatus.CONTROL_STS_ON) {
        ecoModeFunction.setTPPDiskOn(pools, pTimeValue);
      } else {
        ecoModeFunction.setTPPDiskOff(pools, pTimeValue);
      }
    }

    logmgr.end(m);
  }

  /**
   * The optional mode parameter accepts only the value 1 and any other number throws; when it is
   * absent, mode stays null and the normal view is shown.
   */
  private void visible(EcoModeFunction ecoModeFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "visible");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    ParameterCom modeParam = getParameter("mode");
    PositiveInt mode = null;
    if (modeParam != null) {
      mode = modeParam.getParamValuePositiveInt();
      switch (mode.intValue()) {
      case 1:
        break;

      default:
        throw ParameterExceptionCreator.invalidParameterValue("mode", mode);
      }
    }

    // Get data
    EcoModeInfoLegacy info = ecoModeFunction.visibleLegacy();

    // Show
    showEcoMode(info, mode, getViewMode());
    logmgr.end(m);
  }

  /**
   * In table mode a one-row summary is printed, followed by a detail view when mode is 1. In CSV
   * mode exactly one view is printed, chosen by mode. Any other view mode prints nothing.
   */
  private void showEcoMode(EcoModeInfoLegacy info, PositiveInt mode, SimpleView.Mode viewMode) {
    SimpleView simpleView = new SimpleView();

    switch (viewMode) {
    case TABLE:
      List<Viewable> viewList = new ArrayList<Viewable>();
      viewList.add(new EcoModeInfoTableView(info));
      simpleView.showList(viewList, viewMode);
      if (mode != null && mode.equalsTo(1)) {
        simpleView.showDetail(new EcoModeInfoTableModeView(info), viewMode);
      }
      break;
    case CSV:
      if (mode != null && mode.equalsTo(1)) {
        simpleView.showDetail(new EcoModeInfoCeCSVView(info), viewMode);
      } else {
        simpleView.showDetail(new EcoModeInfoNormalCSVView(info), viewMode);
      }
      break;

    default:
      break;
    }
  }

  /**
   * rgno is optional here, and a null list is handed to visibleRaidLegacy when it is omitted.
   */
  private void visibleRaid(EcoModeFunction ecoModeFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "visibleRaid");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    ParameterCom rgnoParameter = getParameter("rgno");
    List<PositiveInt> rgnos = null;
    if (rgnoParameter != null) {
      rgnos = rgnoParameter.getParamValueArrayPositiveInt();
    }

    // Get data
    List<EcoModeRaidLegacy> info = ecoModeFunction.visibleRaidLegacy(rgnos);

    // Show
    showEcoModeRaid(info, getViewMode());
  logmgr.end(m);
  }

  private void showEcoModeRaid(List<EcoModeRaidLegacy> infoList, SimpleView.Mode viewMode) {
    SimpleView simpleView = new SimpleView();

    // An empty result still prints the column header, through a view built with no record.
    if (!infoList.isEmpty()) {
      List<Viewable> viewList = new ArrayList<Viewable>();
      for (EcoModeRaidLegacy info : infoList) {
        viewList.add(new EcoModeRaidView(info));
      }
      simpleView.showList(viewList, viewMode);

    } else {
      simpleView.showHeader(new EcoModeRaidView(), viewMode);
    }
  }

  /**
   * Works like setRaid but targets pools: control and pool are both required in
   * EcoModeDef.setPool, and each control value maps to the matching pool call.
   */
  private void setPool(EcoModeFunction ecoModeFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "setPool");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    ParameterCom controlParam = getParameter("control");
    ParameterCom poolParam = getParameter("pool");

    EcoMode control = (EcoMode) controlParam.getParamValue();
    List<PositiveInt> poolIds = poolParam.getParamValueArrayPositiveInt();

    // A null control or an unlisted constant makes no call.
    if (control != null) {
      switch (control) {
      case ECO_MODE_ON:
        ecoModeFunction.setPoolOn(poolIds);
        break;

      case ECO_MODE_ON_POWER:
        ecoModeFunction.setPoolOnPowerMode(poolIds);
        break;

      case ECO_MODE_OFF:
        ecoModeFunction.setPoolOff(poolIds);
        break;

      default:
        // do nothing
        break;
      }
    }

    logmgr.end(m);
  }

  /**
   * Takes no parameters and fetches every pool record from visiblePoolLegacy.
   */
  private void visiblePool(EcoModeFunction ecoModeFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "visiblePool");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    // Get data
    List<EcoModeTPPLegacy> info = ecoModeFunction.visiblePoolLegacy();

    // Show
    showEcoModeTPP(info, getViewMode());

    logmgr.end(m);
  }

  /**
   * Same pattern as showEcoModeRaid: one row per record, or only the header when the list is
   * empty.
   */
  private void showEcoModeTPP(List<EcoModeTPPLegacy> infoList, SimpleView.Mode viewMode) {
    SimpleView simpleView = new SimpleView();

    if (!infoList.isEmpty()) {
      List<Viewable> viewList = new ArrayList<Viewable>();
      for (EcoModeTPPLegacy info : infoList) {
        viewList.add(new EcoModeTPPView(info));
      }
      simpleView.showList(viewList, viewMode);

    } else {
      simpleView.showHeader(new EcoModeTPPView(), viewMode);
    }
  }
}
