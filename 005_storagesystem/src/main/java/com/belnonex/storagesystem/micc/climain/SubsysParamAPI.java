/*
 * Executes the subsystem-parameter CLI function. execAPI sends the set action to set, between lock
 * and unlock, and the view action to visible, and reports anything else through invalidAction. set
 * copies each supplied parameter into a new SubsysParam, leaving omitted fields untouched, and
 * passes it to SubsysParamFunction.set. visible fetches the legacy parameter data and prints it as
 * a single detail view.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.data.legacy.SubsysParamLegacy;
import com.belnonex.storagesystem.micc.data.view.SubsysParamView;
import com.belnonex.storagesystem.micc.func.SubsysParamFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class SubsysParamAPI extends FunctionAPI{

    public SubsysParamAPI(CommandLine cl, Micc micc) {
        super(cl, micc);
    }

    @Override
    public void execAPI(Micc micc) throws ETLException {

        SubsysParamFunction subSysFunction = micc.getSubsysParamFunction();

        if(isAction("s", "")){
            this.lock();
            this.set(subSysFunction);
            this.unlock();
        }else if(this.isAction("v", "")){
            this.visible(subSysFunction);
        }else{
            this.invalidAction();
        }
    }

    private void set(SubsysParamFunction subSysFunction)throws ETLException{
        MethodName methodName = new MethodName(this.getClass(), "set");
        StxsLogManager logManager = StxsLogManager.getInstance();
        logManager.start(methodName);

        // These names match the ParameterDefs in SubsysParamDef; a parameter left off the command
        // line comes back null.
        ParameterCom overLoadParam = this.getParameter("overload");
        ParameterCom interValParam = this.getParameter("sataint");
        ParameterCom extentParam = this.getParameter("sataext");
        ParameterCom rdCopyParam = this.getParameter("rdcopy");
        ParameterCom inquiryParam = this.getParameter("inquiry");

        // Only the parameters that were given are copied, so "-p rdcopy=on" produces a SubsysParam
        // with only RdCopy set.
        SubsysParam subsysParam = new SubsysParam();
        if(overLoadParam != null){
            subsysParam.setOverLoad((OnOff)overLoadParam.getParamValue());
        }
        if(interValParam != null){
            // sataint is declared POSITIVEINT, so it is read through getParamValuePositiveInt
            // rather than cast like the enum values.
            subsysParam.setSATAInterval(interValParam.getParamValuePositiveInt());
        }
        if(extentParam != null){
            subsysParam.setSATAExtent((Extent)extentParam.getParamValue());
        }
        if(rdCopyParam != null){
            subsysParam.setRdCopy((OnOff)rdCopyParam.getParamValue());
        }
        if(inquiryParam != null){
            subsysParam.setInquiry((OnOff)inquiryParam.getParamValue());
        }

        subSysFunction.set(subsysParam);

        logManager.end(methodName);
    }

    private void visible(SubsysParamFunction subSysFunction)throws ETLException{
        MethodName methodName = new MethodName(this.getClass(), "visible");
        StxsLogManager logManager = StxsLogManager.getInstance();
        logManager.start(methodName);

        SubsysParamLegacy subsysParamLegacy = subSysFunction.visibleLegacy();
        this.showSubsystemParam(subsysParamLegacy);

        logManager.end(methodName);
    }

    private void showSubsystemParam(SubsysParamLegacy ps){
        SimpleView sv = new SimpleView();

        // In table mode a detail view prints as a two-column name/value table; in CSV mode it
        // prints one header line and one data line.
        sv.showDetail(new SubsysParamView(ps), this.getViewMode());
    }

}
