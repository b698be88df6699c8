/*
 * Declares the EcoMode function of the Control command. init registers seven actions, each with
 * usage text and typed parameter definitions, and getFunctionAPI hands the parsed command line to
 * EcoModeAPI, which reads those parameters by the same names. Every action here calls disableApi,
 * and the three view actions also enableCsv. EcoModeAPI relies on the required flags set here when
 * it reads required parameters without null checks.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * EcoMode utility
 *
 */
@Command(command = CommandName.Control)
@Function(name = "EcoMode")
public class EcoModeDef extends FunctionDef {

  /**
   * Each helper adds one set or view action; its target must match an isAction check in
   * EcoModeAPI.execAPI, or the request ends in invalidAction there.
   */
  @Override
  public void init() {
    set();
    setRaid();
    setDisk();
    visible();
    visibleRaid();
    setPool();
    visiblePool();
  }

  @Override
  public FunctionAPI getFunctionAPI(CommandLine cmd, Micc micc) {
    return new EcoModeAPI(cmd, micc);
  }

  private void set() {
    Usage usage = new Usage();
    usage.setUsage("Setting an ecology mode", "-i address [-S] -s -p mode={on|off} [-o]");
    // The parameter types chosen here decide the casts EcoModeAPI.set applies: ECOMODE to EcoMode,
    // MONITORTIME to MonitorTime and POSITIVEINT to PositiveInt.
    ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.ECOMODE);
    mode.setRequired();
    ParameterDef time = new ParameterDef("time", ParameterDef.Type.MONITORTIME);
    ParameterDef limit = new ParameterDef("limit", ParameterDef.Type.POSITIVEINT);
    ParameterDef debug = new ParameterDef("debug", ParameterDef.Type.ONOFF);

    Action set = Action.createSetAction();
    set.disableApi();
    set.setUsage(usage);
    set.addParamDefs(mode, time, limit, debug);
    addAction(set);
  }

  private void setRaid() {
    Usage usage = new Usage();
    usage.setUsage("Setting an ecology mode raid group", "-i address [-S] -s raid -p control={on|on_pwmode|off} rgno={{n|n:m}[,...]} [-o]");
    ParameterDef control = new ParameterDef("control", ParameterDef.Type.ECOMODE);
    control.setRequired();
    ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
    rgno.setRequired();
    rgno.setAllowRangeValue();

    Action set = Action.createSetAction("raid");
    set.disableApi();
    set.setUsage(usage);
    set.addParamDefs(control, rgno);
    addAction(set);
  }

  /**
   * Neither rgno nor pool is required here because EcoModeAPI.setDisk enforces that exactly one is
   * given. time is a plain POSITIVEINT, and its 1 to 86400 range and its sync-only rule are also
   * checked there.
   */
  private void setDisk() {
    Usage usage = new Usage();
    usage.setUsage("Setting an ecology mode disk", "-i address [-S] -s disk -p disk={on|off} {rgno|pool}={{n|n:m}[,...]} [mode={sync|async} [time=n]] [-o]");
    ParameterDef disk = new ParameterDef("disk", ParameterDef.Type.DISKCONTROLSTATUS);
    disk.setRequired();
    ParameterDef rgno = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
    rgno.setAllowRangeValue();
    ParameterDef pool = new ParameterDef("pool", ParameterDef.Type.POSITIVEINT);
    pool.setAllowRangeValue();
    // The SYNC type yields the SynchroMode value that setDisk casts to.
    ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.SYNC);
    ParameterDef time = new ParameterDef("time", ParameterDef.Type.POSITIVEINT);

    Action set = Action.createSetAction("disk");
    set.disableApi();
    set.setUsage(usage);
    set.addParamDefs(disk, rgno, pool, mode, time);
    addAction(set);
  }

  private void visible() {
    Usage usage = new Usage();
    usage.setUsage("Displaying ecology mode", "-i address [-S] -v [-o] [-f csv]");
    // Declared as any positive integer, but EcoModeAPI.visible accepts only 1.
    ParameterDef mode = new ParameterDef("mode", ParameterDef.Type.POSITIVEINT);

    Action visible = Action.createViewAction();
    visible.disableApi();
    visible.enableCsv();
    visible.setUsage(usage);
    visible.addParamDef(mode);
    addAction(visible);
  }

  private void visibleRaid() {
    Usage usage = new Usage();
    usage.setUsage("Displaying ecology mode raid group", "-i address [-S] -v raid [-p rgno={{n|n:m}[,...]}] [-o] [-f csv]");
    // Unlike setRaid, rgno is optional here, so the view can run without it.
    ParameterDef rgnoDef = new ParameterDef("rgno", ParameterDef.Type.POSITIVEINT);
    rgnoDef.setAllowRangeValue();

    Action visibleRaid = Action.createViewAction("raid");
    visibleRaid.disableApi();
    visibleRaid.enableCsv();
    visibleRaid.setUsage(usage);
    visibleRaid.addParamDef(rgnoDef);
    addAction(visibleRaid);
  }

  private void setPool() {
    Usage usage = new Usage();
    usage.setUsage("Setting an ecology mode pool", "-i address [-S] -s pool -p control={on|on_pwmode|off} pool={{n|n:m}[,...]} [-o]");
    ParameterDef control = new ParameterDef("control", ParameterDef.Type.ECOMODE);
    control.setRequired();
    ParameterDef poolDef = new ParameterDef("pool", ParameterDef.Type.POSITIVEINT);
    poolDef.setRequired();
    poolDef.setAllowRangeValue();

    Action set = Action.createSetAction("pool");
    set.disableApi();
    set.setUsage(usage);
    set.addParamDefs(control, poolDef);
    addAction(set);
  }

  /**
   * The pool view declares no parameters.
   */
  private void visiblePool() {
    Usage usage = new Usage();
    usage.setUsage("Displaying ecology mode pool", "-i address [-S] -v pool [-o] [-f csv]");

    Action visiblePool = Action.createViewAction("pool");
    visiblePool.disableApi();
    visiblePool.enableCsv();
    visiblePool.setUsage(usage);
    addAction(visiblePool);
  }
}
