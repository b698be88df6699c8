/*
 * Handles SAS host add, set, delete and lookup requests by delegating to actions taken from a
 * lazily created SASHostActionFactory. Each delegating method follows the same order: it opens
 * command-log and Stxs-log entries with its argument, then runs checkCallingId (16384 for add, set
 * and delete, 8192 for the three read methods). It then passes the current device info into the
 * action and calls it. ETLException, RuntimeException and Error are logged as severe on the Stxs
 * log and rethrown unchanged, and the finally block closes both log entries on every path. The two
 * Legacy methods wrap each element returned by visible or visibleRetrieveAll and add no logging or
 * checks of their own.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostAddAction;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostDeleteAction;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostRetrieveAction;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostSetAction;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostVisibleAction;
import com.belnonex.storagesystem.micc.action.sashost.SASHostActionFactory;
import com.belnonex.storagesystem.micc.action.sashost.SASHostRetrieveAllAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RetrieveSAS;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveSASLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SASHostLegacy;
import com.belnonex.storagesystem.micc.func.SASHostFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class SASHostFunctionImpl extends BaseFunction implements SASHostFunction {

  /**
   * Set once by getFactory and reused by every later call on this object.
   */
  private SASHostActionFactory _factory;

  /**
   * Creates the factory from getDeviceInfo() on first use only, then keeps returning that
   * instance.
   */
  private SASHostActionFactory getFactory() {
    if (_factory == null) {
      _factory = new SASHostActionFactory(getDeviceInfo());
    }
    return _factory;
  }

  @Override
  public List<PositiveInt> add(List<SASHost> hinfo) throws ETLException {
    final MethodName mn = new MethodName(getClass(), "add");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    List<PositiveInt> ret = null;
    try {
      // The host list itself is the logged parameter for both loggers. It is not formatted into a
      // separate string first.
      clog.start(mn, hinfo);
      slog.start(mn, hinfo);

      checkCallingId(16384);

      // Device info is read again on every call and pushed into the action before it runs. The
      // action therefore gets the value current at call time, even though the factory was built
      // once.
      DeviceInfo dinfo = getDeviceInfo();
      ISASHostAddAction action = getFactory().getAddAction();
      action.setDeviceInfo(dinfo);
      // Returns whatever addHost yields. If any step throws, the exception propagates after
      // logging and this return is never reached.
      ret = action.addHost(hinfo);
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

    return ret;
  }

  @Override
  public void set(List<SASHost> hinfo) throws ETLException {
    final MethodName mn = new MethodName(getClass(), "set");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    try {
      clog.start(mn, hinfo);
      slog.start(mn, hinfo);

      // Uses the same 16384 check as add, and logging has already begun, so a rejection is still
      // closed off by the finally block.
      checkCallingId(16384);

      DeviceInfo dinfo = getDeviceInfo();
      ISASHostSetAction action = getFactory().getSetAction();
      action.setDeviceInfo(dinfo);
      action.setHost(hinfo);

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

  @Override
  public void delete(List<PositiveInt> ids) throws ETLException {
    final MethodName mn = new MethodName(getClass(), "delete");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    try {
      clog.start(mn, ids);
      slog.start(mn, ids);

      checkCallingId(16384);

      DeviceInfo dinfo = getDeviceInfo();
      ISASHostDeleteAction action = getFactory().getDeleteAction();
      action.setDeviceInfo(dinfo);
      // The ids go to the action as given, and this method does no filtering or validation of
      // them.
      action.deleteHost(ids);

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

  @Override
  public List<SASHost> visible() throws ETLException {
    final MethodName mn = new MethodName(getClass(), "visible");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    List<SASHost> result = null;
    try {
      clog.start(mn);
      slog.start(mn);

      // The read methods (visible, visibleRetrieve, visibleRetrieveAll) all check 8192 instead of
      // 16384.
      checkCallingId(8192);

      DeviceInfo dinfo = getDeviceInfo();
      ISASHostVisibleAction action = getFactory().getVisibleAction();
      action.setDeviceInfo(dinfo);
      result = action.getHostList();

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

  @Override
  public List<Wwn> visibleRetrieve(PortID port) throws ETLException {
    final MethodName mn = new MethodName(getClass(), "visibleRetrieve");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    // Left unassigned here. The later return still compiles because every catch block rethrows, so
    // the return is only reached after the assignment inside try.
    List<Wwn> result;
    try {
      clog.start(mn, port);
      slog.start(mn, port);

      checkCallingId(8192);

      DeviceInfo dinfo = getDeviceInfo();
      ISASHostRetrieveAction action = getFactory().getVisibleRetrieveAction();
      action.setDeviceInfo(dinfo);
      // Looks up hosts for the single given port, and the port is also the parameter recorded in
      // both logs.
      result = action.retrieve(port);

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

  @Override
  public List<RetrieveSAS> visibleRetrieveAll() throws ETLException {
    final MethodName mn = new MethodName(getClass(), "visibleRetrieveAll");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    List<RetrieveSAS> result;
    try {
      clog.start(mn);
      slog.start(mn);

      checkCallingId(8192);

      DeviceInfo dinfo = getDeviceInfo();
      // Unlike the other actions in this class, this one is held as the concrete
      // SASHostRetrieveAllAction type rather than through an interface.
      SASHostRetrieveAllAction action = getFactory().getVisibleRetrieveAllAction();
      action.setDeviceInfo(dinfo);
      result = action.retrieveAll();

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

  @Override
  public List<SASHostLegacy> visibleLegacy() throws ETLException {
    // The 8192 check and log entries happen once inside visible(). Example: three hosts returned
    // gives three SASHostLegacy objects in the same order.
    List<SASHost> list = visible();
    List<SASHostLegacy> legacylist = new ArrayList<SASHostLegacy>();
    for (SASHost host : list) {
      legacylist.add(new SASHostLegacy(host));
    }

    return legacylist;
  }

  @Override
  public List<RetrieveSASLegacy> visibleRetrieveAllLegacy() throws ETLException {
    // Same pattern as visibleLegacy. Each RetrieveSAS from visibleRetrieveAll becomes one
    // RetrieveSASLegacy, keeping order and count.
    List<RetrieveSAS> list = visibleRetrieveAll();
    List<RetrieveSASLegacy> legacylist = new ArrayList<RetrieveSASLegacy>();
    for (RetrieveSAS host : list) {
      legacylist.add(new RetrieveSASLegacy(host));
    }

    return legacylist;
  }

}
