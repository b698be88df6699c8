/*
 * Exposes reset-group operations by delegating to actions from a lazily built
 * ResetGroupActionFactory, with each delegated call bracketed by start and end entries on both the
 * command log and the Stxs log. set must pass checkCallingId(16384) and visible must pass
 * checkCallingId(8192) before delegating. visibleLegacy goes through visible, so it shares that
 * check and logging.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupActionFactory;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ResetGroup;
import com.belnonex.storagesystem.micc.data.legacy.ResetGroupLegacy;
import com.belnonex.storagesystem.micc.func.ResetGroupFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ResetGroup系の関数の実装クラスです。
 * 
 */
public class ResetGroupFunctionImpl extends BaseFunction implements ResetGroupFunction {

  private ResetGroupActionFactory _factory;

  /**
   * Builds the factory from getDeviceInfo() only on the first call. Later calls return the same
   * instance, whatever getDeviceInfo() returns then.
   */
  private ResetGroupActionFactory getFactory() {
    if (_factory == null) {
      _factory = new ResetGroupActionFactory(getDeviceInfo());
    }
    return _factory;
  }

  @Override
  public void set(List<PortID> portids) throws ETLException {
    MethodName mn = new MethodName(getClass(), "set");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    try {
      // The logged parameter is "group=" followed by the list's string form. A null list is logged
      // as "group=null".
      StringBuffer parameter = new StringBuffer();
      parameter.append("group=").append(portids);
      clog.start(mn, parameter);
      slog.start(mn, parameter);

      // Logging has already started here, so a call that this check rejects still gets its end
      // entries from the finally block.
      checkCallingId(16384);

      getFactory().getSetAction().set(portids);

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
  public List<ResetGroup> visible() throws ETLException {
    MethodName mn = new MethodName(getClass(), "visible");
    CommandLogManager clog = CommandLogManager.getInstance();
    StxsLogManager slog = StxsLogManager.getInstance();
    List<ResetGroup> result = null;
    try {
      clog.start(mn);
      slog.start(mn);

      checkCallingId(8192);

      result = getFactory().getVisibleAction().visible();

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
  public List<ResetGroupLegacy> visibleLegacy() throws ETLException {
    // Example: if visible() returns two groups, this holds two ResetGroupLegacy wrappers in the
    // same order. An empty list gives an empty result.
    List<ResetGroupLegacy> result = new ArrayList<ResetGroupLegacy>();
    for (ResetGroup src : visible()) {
      result.add(new ResetGroupLegacy(src));
    }

    return result;
  }
}
