/*
 * Sets and reads SAS port settings by delegating to actions from a lazily created
 * SASPortActionFactory. set, visible and visibleDetail each open command-log and Stxs-log entries,
 * pass checkCallingId (16384 for set, 8192 for the two reads), give the action the current device
 * info and then call it. Thrown ETLException, RuntimeException and Error are logged as severe on
 * the Stxs log and rethrown, and finally closes both log entries. visibleLegacy and
 * visibleDetailLegacy wrap the results of visible and visibleDetail, so they inherit those checks
 * and log entries.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sasport.ISASPortSetAction;
import com.belnonex.storagesystem.micc.action.sasport.ISASPortVisibleAction;
import com.belnonex.storagesystem.micc.action.sasport.ISASPortVisibleDetailAction;
import com.belnonex.storagesystem.micc.action.sasport.SASPortActionFactory;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;
import com.belnonex.storagesystem.micc.func.SASPortFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class SASPortFunctionImpl extends BaseFunction implements SASPortFunction {

  /**
   * Built once by getFactory and shared by all later calls on this object.
   */
  private SASPortActionFactory _factory;

  /**
   * Creates the factory from getDeviceInfo() only when it is still null, and otherwise returns the
   * existing one.
   */
  private SASPortActionFactory getFactory() {
    if (_factory == null) {
      _factory = new SASPortActionFactory(getDeviceInfo());
    }
    return _factory;
  }

  /*
   * (非 Javadoc)
   * 
   * @see com.belnonex.storagesystem.micc.func.SASPortFunction#set(com.belnonex.storagesystem.micc.data.SASPort)
   */
  public void set(SASPort pinfo) throws ETLException {
    final MethodName mn = new MethodName(getClass(), "set");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();

    try {
      clog.start(mn, pinfo);
      slog.start(mn, pinfo);

      // The check comes after the start entries, so a rejected call is still logged and then
      // closed by finally.
      checkCallingId(16384);

      ISASPortSetAction action = getFactory().getSetAction();
      // Device info must be set on the action before setPortInfo runs. It is read fresh on each
      // call rather than taken from the factory.
      action.setDeviceInfo(getDeviceInfo());
      action.setPortInfo(pinfo);


    } catch (ETLException e) {
      slog.severe(mn, "ETLException occurred.", e);
      throw e;
    } catch (RuntimeException e) {
      slog.severe(mn, "RuntimeException occurred.", e);
      throw e;
    } catch (Error e) {
      slog.severe(mn, "Error occurred.", e);
      throw e;
    } finally {
      clog.end(mn);
      slog.end(mn);
    }

  }

  /*
   * (非 Javadoc)
   * 
   * @see com.belnonex.storagesystem.micc.func.SASPortFunction#visible()
   */
  public List<SASPort> visible() throws ETLException {
    final MethodName mn = new MethodName(getClass(), "visible");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    List<SASPort> result = null;
    try {
      clog.start(mn);
      slog.start(mn);

      // Both read methods in this class check 8192, while set checks 16384.
      checkCallingId(8192);

      ISASPortVisibleAction action = getFactory().getVisibleAction();
      action.setDeviceInfo(getDeviceInfo());
      result = action.getPortInfoList();

    } catch (ETLException e) {
      slog.severe(mn, "ETLException occurred.", e);
      throw e;
    } catch (RuntimeException e) {
      slog.severe(mn, "RuntimeException occurred.", e);
      throw e;
    } catch (Error e) {
      slog.severe(mn, "Error occurred.", e);
      throw e;
    } finally {
      clog.end(mn);
      slog.end(mn);
    }

    return result;
  }

  /*
   * (非 Javadoc)
   * 
   * @see com.belnonex.storagesystem.micc.func.SASPortFunction#visibleLegacy()
   */
  public List<SASPortLegacy> visibleLegacy() throws ETLException {
    // Example: two ports from visible() become two SASPortLegacy objects in the same order. An
    // empty list gives an empty result.
    List<SASPort> src = visible();
    List<SASPortLegacy> result = new ArrayList<SASPortLegacy>();
    for (SASPort srcInfo : src) {
      result.add(new SASPortLegacy(srcInfo));
    }
    return result;
  }

  /*
   * (非 Javadoc)
   * 
   * @see com.belnonex.storagesystem.micc.func.SASPortFunction#visibleDetail(com.belnonex.storagesystem.micc.constants.PortID)
   */
  public SASPort visibleDetail(PortID portid) throws ETLException {
    final MethodName mn = new MethodName(getClass(), "visibleDetail");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    SASPort result = null;
    try {
      clog.start(mn, portid);
      slog.start(mn, portid);

      checkCallingId(8192);

      // Fetches a single port's detail, and the port id is also the parameter recorded in both
      // logs.
      ISASPortVisibleDetailAction action = getFactory().getVisibleDetailAction();
      action.setDeviceInfo(getDeviceInfo());
      result = action.getPortInfo(portid);
    } catch (ETLException e) {
      slog.severe(mn, "ETLException occurred.", e);
      throw e;
    } catch (RuntimeException e) {
      slog.severe(mn, "RuntimeException occurred.", e);
      throw e;
    } catch (Error e) {
      slog.severe(mn, "Error occurred.", e);
      throw e;
    } finally {
      clog.end(mn);
      slog.end(mn);
    }

    return result;
  }

  /*
   * (非 Javadoc)
   * 
   * @see com.belnonex.storagesystem.micc.func.SASPortFunction#visibleDetailLegacy(com.belnonex.storagesystem.micc.constants.PortID)
   */
  public SASPortLegacy visibleDetailLegacy(PortID portid) throws ETLException {
    // Wraps the single SASPort from visibleDetail. That call's logging and 8192 check apply, and
    // this method adds none of its own.
    SASPort src = visibleDetail(portid);
    return new SASPortLegacy(src);
  }

}
