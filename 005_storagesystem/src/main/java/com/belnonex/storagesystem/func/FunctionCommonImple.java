/*
 * Shared base for command-line functions that work against one device address. The constructor
 * keeps the ParameterParser and reads the target address from it once. Subclasses implement
 * startFunction and can call checkOptionAndParameterCommon to validate input and showResult to
 * print a labelled single-record table.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ExtendedTable;
import com.belnonex.storagesystem.io.FunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class FunctionCommonImple implements FunctionCommon {
    
    /** ParameterParser Object */
    protected ParameterParser pp;
    
    /** IP Address */
    protected InetAddress address;
    
    /**
     * Constructor.
     * 
     * @param pp ParameterParser object
     */
    public FunctionCommonImple(ParameterParser pp) {
        this.pp = pp;
        // pp must be non-null. The address is read here, so it reflects the parser's state at
        // construction.
        address = this.pp.getAddress();
    }
    
    /**
     * @see com.belnonex.storagesystem.func.FunctionCommon#startFunction()
     */
    public abstract void startFunction() throws ETLException;

    /**
     * 
     * @param message
     * @throws ETLException
     */
    protected void showResult(String message, List result) throws ETLException {
        // label data
        ExtendedTable.LabelData labelData = new ExtendedTable.LabelData();
        // The label row holds only the message, while the single record below collects every
        // element of result in list order. An empty list gives a record with no values.
        labelData.add(message);
        
        // add recode data
        ExtendedTable.ResultDataSet resultDataSet = new ExtendedTable.ResultDataSet(labelData);
        ExtendedTable.RecordData recordData = new ExtendedTable.RecordData();
        for (int i = 0; i < result.size(); i++) {
            recordData.add(result.get(i));
        }
        resultDataSet.addRecord(recordData);
        
        // set extended table data
        ExtendedTable table = new ExtendedTable(true);
        table.addDataSet(resultDataSet);
        
        // show table
        table.showTable();
    }

    /**
     * 
     * @throws ETLException
     */
    protected void checkOptionAndParameterCommon(String[] option, LinkedHashMap functionParameters) throws ETLException {
        // Checks run in a fixed order: allowed options, required parameters, the either and
        // neither groups for each parameter, unspecifiable parameters, then invalid parameters.
        String MID = "checkOptionAndParameterCommon";
        
        // 該当の function に指定可能な全オプションが OptionList に含まれているか検証します。
        TraceTool.addTraceLog(this, MID, "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
        pp.checkOption(option);
        
        // 該当の function に指定必須の引数が全て存在するか検証します。
        TraceTool.addTraceLog(this, MID, "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
        FunctionParameter.checkRequiredParam(pp, functionParameters);
        
        // LinkedHashMap keeps insertion order, so the group checks follow the order in which the
        // parameters were put into the map.
        for (Iterator iter = functionParameters.values().iterator(); iter.hasNext();) {
            FunctionParameter fp = (FunctionParameter) iter.next();
            
            // 一方の指定可能なパラメータが、必ず存在するか検証します
            if (fp.getEitherSpecified() != null) {
                // The group is the parameter's own name followed by its partners. For name a with
                // partners b and c, checkEitherSpecified receives {a, b, c}.
                String[] eitherSpecified = new String[fp.getEitherSpecified().length + 1];
                eitherSpecified[0] = fp.getName();
                System.arraycopy(fp.getEitherSpecified(), 0, eitherSpecified, 1, fp.getEitherSpecified().length);
                pp.checkEitherSpecified(eitherSpecified);
            }
            
            // 同時に指定できないパラメータが存在しないか検証します
            if (fp.getNeitherSpecified() != null) {
                // Built the same way as the either group, with the name first, then passed to
                // checkNeitherSpecified.
                String[] neitherSpecified = new String[fp.getNeitherSpecified().length + 1];
                neitherSpecified[0] = fp.getName();
                System.arraycopy(fp.getNeitherSpecified(), 0, neitherSpecified, 1, fp.getNeitherSpecified().length);
                pp.checkNeitherSpecified(neitherSpecified);
            }
        }
        
        // 指定不可能なパラメータが存在しないことを検証します。
        TraceTool.addTraceLog(this, MID, "Check: There is no Unspecifiable parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
        FunctionParameter.checkUnspecifiableParam(pp, functionParameters);

        // 不正な引数（Invalid）がないことを検証します。
        TraceTool.addTraceLog(this, MID, "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
        FunctionParameter.checkInvalidParam(pp, functionParameters);
    }

}
