/*
 * Defines the SensorInfo configuration function as a single view action. The action takes optional
 * interval and history parameters and supports CSV output. getFunctionAPI hands execution to
 * SensorInfoAPI. Unlike the SNMP and SubsysParam definitions, neither the function annotation nor
 * the usage sets expose to false.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

@Command(command = CommandName.Configuration)
@Function(name = "SensorInfo")
public class SensorInfoDef extends FunctionDef {

    @Override
    public void init() {
        this.visible();
    }

    @Override
    public FunctionAPI getFunctionAPI(CommandLine cl, Micc micc)
    {
        return new SensorInfoAPI(cl, micc);
    }

    /**********************************************************************************
     * Action
     **********************************************************************************/
    private void visible(){
        Usage usage = new Usage();
        usage.setUsage("Displaying sensor information", "-i address [-S] -v [-p [interval={hour|minute}] [history={on|off}]] [-o] [-f csv]");
        // Neither parameter is marked required, and SensorInfoAPI substitutes hour and off when
        // they are omitted.
        ParameterDef parameter1 = new ParameterDef("interval", ParameterDef.Type.INTERVALOFSENSOR);
        ParameterDef parameter2 = new ParameterDef("history", ParameterDef.Type.HISTORYOFSENSOR);
        Action action = Action.createViewAction();
        action.disableApi();
        action.enableCsv();
        action.setUsage(usage);
        action.addParamDefs(parameter1, parameter2);
        this.addAction(action);
    }
}
