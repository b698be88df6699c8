/*
 * Declares the hidden EcoSchedule function of the Configuration command. init registers a list
 * view and a detail view, both with CSV output and unexposed usage, and getFunctionAPI returns
 * EcoScheduleAPI to run them.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * Eco Mode Schedule utility.
 */
@Command(command = CommandName.Configuration)
@Function(name = "EcoSchedule", expose = false)
public class EcoScheduleDef extends FunctionDef {

  @Override
  public void init() {
    visibleSchedule();
    visibleDetailSchedule();
  }

  @Override
  public FunctionAPI getFunctionAPI(CommandLine cmd, Micc micc) {
    return new EcoScheduleAPI(cmd, micc);
  }

  private void visibleSchedule() {
    Usage usage = new Usage();
    usage.setUsage("Displaying eco schedule", "-i address [-S] -v [-o] [-f csv]");
    usage.setExpose(false);

    Action visibleSchedule = Action.createViewAction();
    visibleSchedule.enableCsv();
    visibleSchedule.setUsage(usage);
    addAction(visibleSchedule);
  }

  private void visibleDetailSchedule() {
    Usage usage = new Usage();
    usage.setUsage("Displaying eco schedule detail information", "-i address [-S] -v detail [-o] [-f csv] -p number={n|all}");
    usage.setExpose(false);
    // number is a STRING rather than a POSITIVEINT so that it can also hold "all"; EcoScheduleAPI
    // parses it and turns a bad number into an invalid value error.
    ParameterDef numberDef = new ParameterDef("number", ParameterDef.Type.STRING);
    numberDef.setRequired();

    Action visibleDetailSchedule = Action.createViewAction("detail");
    visibleDetailSchedule.enableCsv();
    visibleDetailSchedule.setUsage(usage);
    visibleDetailSchedule.addParamDefs(numberDef);
    addAction(visibleDetailSchedule);
  }
}
