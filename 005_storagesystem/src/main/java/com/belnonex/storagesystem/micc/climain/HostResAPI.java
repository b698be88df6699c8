/*
 * Runs the host response actions of the command line. Action "a" creates a host response profile
 * and can print its number, "s" changes one, "d" deletes one or more by number, "v" lists them
 * all, and "v" with "detail" shows one in full. add and set build a HostResponseDetail the same
 * way: each parameter present on the command line is copied into it, and absent ones leave that
 * field untouched. Changing actions hold the lock, views do not, and every action is bracketed by
 * StxsLogManager start and end logging.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseLegacy;
import com.belnonex.storagesystem.micc.data.view.HostResponseDetailView;
import com.belnonex.storagesystem.micc.data.view.HostResponseView;
import com.belnonex.storagesystem.micc.func.HostResponseFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class HostResAPI extends FunctionAPI {
    public HostResAPI(CommandLine parentCommand, Micc stxs) {
        super(parentCommand, stxs);
    }

    @Override
    public void execAPI(Micc stxs) throws ETLException {
        HostResponseFunction function = stxs.getHostResFunction();
        if (isAction("a", "")) {
            lock();
            add(function);
            unlock();
        } else if (isAction("s", "")) {
            // The set call runs between lock and unlock, like add and delete.
            lock();
            set(function);
            unlock();
        } else if (isAction("d", "")) {
            lock();
            delete(function);
            unlock();
        } else if (isAction("v", "")) {
            visible(function);
        } else if (isAction("v", "detail")) {
            visibleDetail(function);
        } else {
            invalidAction();
        }
    }

    private void add(HostResponseFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "add");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // getParameter returns null for a parameter that was not supplied, so each one below is
        // null-checked before it is copied into the detail object.
        ParameterCom hostRspParam = getParameter("hostrsp");
        ParameterCom nameParam = getParameter("name");
        ParameterCom timeOutParam = getParameter("timeout");
        ParameterCom statusParam = getParameter("sts");
        ParameterCom inquiryParam = getParameter("inq");
        ParameterCom vpdTypeParam = getParameter("p83");
        ParameterCom inquiryStandardDataVersionParam = getParameter("ver");
        ParameterCom conflictParam = getParameter("conf");
        ParameterCom hostSpecificModeParam = getParameter("host");
        ParameterCom symmetricParam = getParameter("symmetric");
        ParameterCom lunChangeParam = getParameter("lun_change");
        ParameterCom lunExpansionParam = getParameter("lun_expansion");
        ParameterCom senseCodeParam = getParameter("unique");
        ParameterCom conversionParam = getParameter("conversion");
        ParameterCom tpgReferralsParam = getParameter("referrals");
        ParameterCom iscsiReservationRangeParam = getParameter("rsvrange");
        // A fresh detail object starts with whatever defaults HostResponseDetail has, and only the
        // supplied parameters overwrite them.
        HostResponseDetail mainparams = new HostResponseDetail();
        if (hostRspParam != null) {
            // hostrsp is optional for add; whether or not it is given, the number that
            // function.add returns is the one printed below.
            mainparams.setHostResponseNo(hostRspParam.getParamValuePositiveInt());
        }
        if (nameParam != null) {
            String name = (String) nameParam.getParamValue();
            // A name parameter that is present but has no value becomes an empty string, so the
            // name is explicitly set to empty rather than left unset.
            if (name == null) {
                name = new String();
            }
            mainparams.setHostResponseName(name);
        }
        if (timeOutParam != null) {
            mainparams.setTimeOut(timeOutParam.getParamValuePositiveInt());
        }
        if (statusParam != null) {
            // Each cast relies on the parameter definition typing the value as the matching enum;
            // a different type would fail here with ClassCastException.
            mainparams.setStatusOverlorad((ResponseStatusOfOverload) statusParam.getParamValue());
        }
        if (inquiryParam != null) {
            mainparams.setInquiryByte0((InquiryOfResponseByte0) inquiryParam.getParamValue());
        }
        if (vpdTypeParam != null) {
            mainparams.setVpdType((InquiryOfVpdIdType) vpdTypeParam.getParamValue());
        }
        if (inquiryStandardDataVersionParam != null) {
            mainparams.setInquiryStandardDataVersion((InquiryOfStandardDataVersion) inquiryStandardDataVersionParam
                    .getParamValue());
        }
        if (conflictParam != null) {
            mainparams.setConflict((ResponseOfReservationConflict) conflictParam.getParamValue());
        }
        if (hostSpecificModeParam != null) {
            mainparams.setHostSpecificMode((HostSpecificMode) hostSpecificModeParam.getParamValue());
        }
        if (symmetricParam != null) {
            mainparams.setSymmetric((Symmetric) symmetricParam.getParamValue());
        }
        if (lunChangeParam != null) {
            mainparams.setLunChange((ReportOfLunChange) lunChangeParam.getParamValue());
        }
        if (lunExpansionParam != null) {
            mainparams.setLunExpansion((ReportOfLunExpansion) lunExpansionParam.getParamValue());
        }
        if (senseCodeParam != null) {
            mainparams.setSenseCode((ReportOfSenseCode) senseCodeParam.getParamValue());
        }
        if (conversionParam != null) {
            mainparams.setConversion((Conversion) conversionParam.getParamValue());
        }
        if (tpgReferralsParam != null) {
            // referrals is stored as the TPG referrals flag and takes an OnOff value.
            mainparams.setTpgReferrals((OnOff) tpgReferralsParam.getParamValue());
        }
        if (iscsiReservationRangeParam != null) {
            mainparams.setIscsiReservationRange((ISCSIRsvRangeType) iscsiReservationRangeParam.getParamValue());
        }
        // function.add returns the profile number as a PositiveInt.
        PositiveInt num = function.add(mainparams);
        // The number is printed only when result output is requested, as a one-item list labelled
        // "Num"; for example, a returned number of 5 shows a single entry 5.
        if (isResult()) {
            List<String> list = new ArrayList<String>();
            list.add(num.toString());
            new SimpleView().showList("Num", list);
        }
        manager.end(methodname);
    }

    /**
     * set builds the detail object exactly like add, so a field changes only when its parameter is
     * supplied; nothing is printed afterwards.
     */
    private void set(HostResponseFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "set");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // Here hostrsp selects the profile to change; the parameter names match those read in add.
        ParameterCom hostRspParam = getParameter("hostrsp");
        ParameterCom nameParam = getParameter("name");
        ParameterCom timeOutParam = getParameter("timeout");
        ParameterCom statusParam = getParameter("sts");
        ParameterCom inquiryParam = getParameter("inq");
        ParameterCom vpdTypeParam = getParameter("p83");
        ParameterCom inquiryStandardDataVersionParam = getParameter("ver");
        ParameterCom conflictParam = getParameter("conf");
        ParameterCom hostSpecificModeParam = getParameter("host");
        ParameterCom symmetricParam = getParameter("symmetric");
        ParameterCom lunChangeParam = getParameter("lun_change");
        ParameterCom lunExpansionParam = getParameter("lun_expansion");
        ParameterCom senseCodeParam = getParameter("unique");
        ParameterCom conversionParam = getParameter("conversion");
        ParameterCom tpgReferralsParam = getParameter("referrals");
        ParameterCom iscsiReservationRangeParam = getParameter("rsvrange");
        HostResponseDetail mainparams = new HostResponseDetail();
        if (hostRspParam != null) {
            mainparams.setHostResponseNo(hostRspParam.getParamValuePositiveInt());
        }
        if (nameParam != null) {
            // As in add, a name given without a value clears the name to an empty string.
            String name = (String) nameParam.getParamValue();
            if (name == null) {
                name = new String();
            }
            mainparams.setHostResponseName(name);
        }
        if (timeOutParam != null) {
            mainparams.setTimeOut(timeOutParam.getParamValuePositiveInt());
        }
        if (statusParam != null) {
            mainparams.setStatusOverlorad((ResponseStatusOfOverload) statusParam.getParamValue());
        }
        if (inquiryParam != null) {
            mainparams.setInquiryByte0((InquiryOfResponseByte0) inquiryParam.getParamValue());
        }
        if (vpdTypeParam != null) {
            mainparams.setVpdType((InquiryOfVpdIdType) vpdTypeParam.getParamValue());
        }
        if (inquiryStandardDataVersionParam != null) {
            mainparams.setInquiryStandardDataVersion((InquiryOfStandardDataVersion) inquiryStandardDataVersionParam
                    .getParamValue());
        }
        if (conflictParam != null) {
            mainparams.setConflict((ResponseOfReservationConflict) conflictParam.getParamValue());
        }
        if (hostSpecificModeParam != null) {
            mainparams.setHostSpecificMode((HostSpecificMode) hostSpecificModeParam.getParamValue());
        }
        if (symmetricParam != null) {
            mainparams.setSymmetric((Symmetric) symmetricParam.getParamValue());
        }
        if (lunChangeParam != null) {
            mainparams.setLunChange((ReportOfLunChange) lunChangeParam.getParamValue());
        }
        if (lunExpansionParam != null) {
            mainparams.setLunExpansion((ReportOfLunExpansion) lunExpansionParam.getParamValue());
        }
        if (senseCodeParam != null) {
            mainparams.setSenseCode((ReportOfSenseCode) senseCodeParam.getParamValue());
        }
        if (conversionParam != null) {
            mainparams.setConversion((Conversion) conversionParam.getParamValue());
        }
        if (tpgReferralsParam != null) {
            mainparams.setTpgReferrals((OnOff) tpgReferralsParam.getParamValue());
        }
        if (iscsiReservationRangeParam != null) {
            mainparams.setIscsiReservationRange((ISCSIRsvRangeType) iscsiReservationRangeParam.getParamValue());
        }
        // set hands over the partly filled detail object in one call.
        function.set(mainparams);
        manager.end(methodname);
    }

    private void delete(HostResponseFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "delete");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // hostrsp is read as an array of positive ints, so several profiles can be deleted in one
        // call; it is dereferenced directly, so it must be present.
        function.delete(getParameter("hostrsp").getParamValueArrayPositiveInt());
        manager.end(methodname);
    }

    private void visible(HostResponseFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "visible");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // The full list is fetched once and then converted for display.
        List<HostResponseLegacy> list = function.visibleLegacy();
        showListHostResponse(list);
        manager.end(methodname);
    }

    private void showListHostResponse(List<HostResponseLegacy> list) {
        SimpleView view = new SimpleView();
        // A non-empty list is printed row by row; an empty one prints only the HostResponseView
        // header.
        if (0 != list.size()) {
            List<HostResponseView> viewList = new ArrayList<HostResponseView>();
            for (HostResponseLegacy hostResponseListLegacy : list) {
                viewList.add(new HostResponseView(hostResponseListLegacy));
            }
            view.showList(viewList, getViewMode());
        } else {
            view.showHeader(new HostResponseView(), getViewMode());
        }
    }

    private void visibleDetail(HostResponseFunction function) throws ETLException {
        MethodName methodname = new MethodName(getClass(), "visibleDetail");
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.start(methodname);
        // A single profile number selects the detail; a null result is turned into an internal
        // error instead of printing an empty view.
        HostResponseDetailLegacy mainparams = function.visibleDetailLegacy(getParameter("hostrsp")
                .getParamValuePositiveInt());
        if (mainparams == null) {
            throw MsgCode2Exception.internalError("HostResponse data is NULL", methodname);
        }
        // The detail view uses showDetail, not showList, and follows the same view mode as the
        // other actions.
        new SimpleView().showDetail(new HostResponseDetailView(mainparams), getViewMode());
        manager.end(methodname);
    }
}
