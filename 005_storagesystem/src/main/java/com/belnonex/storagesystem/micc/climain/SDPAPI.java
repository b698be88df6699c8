package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.constants.SDPPolicyLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingSDPPolicy;
import com.belnonex.storagesystem.micc.data.legacy.SDPInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SDPPolicyLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeLegacy;
import com.belnonex.storagesystem.micc.data.view.SDPInformationListView;
import com.belnonex.storagesystem.micc.data.view.SDPInformationView;
import com.belnonex.storagesystem.micc.data.view.SDPPolicyView;
import com.belnonex.storagesystem.micc.data.view.SDPVisibleSessionViewCreator;
import com.belnonex.storagesystem.micc.data.view.SnapDataPoolVolumeAndSessionView;
import com.belnonex.storagesystem.micc.data.view.SnapDataPoolVolumeDetailView;
import com.belnonex.storagesystem.micc.data.view.SnapDataPoolVolumeSessionView;
import com.belnonex.storagesystem.micc.data.view.SnapDataPoolVolumeView;
import com.belnonex.storagesystem.micc.func.SDPFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class executes the SDP(Snap Data Pool) functions.
 */
public class SDPAPI extends FunctionAPI {

    /**
     * Constructor method.
     * 
     * @param command
     *            Parsed command line.
     * @param device
     *            Created Device instance. 
     */
    public SDPAPI(final CommandLine command, final Micc device) {
        super(command, device);
    }    
    
    /**
     * Invoke method. This method executes each SDP function.
     * 
     * @param device
     *            Instance to access the SDP functions.
     * @throws ETLException
     *             Throws it if error occurs.
     */
    @Override
    public void execAPI(final Micc device) throws ETLException {
        // dev is read only to decide whether the session view takes the lock.
        Device dev = device.getDevice();
        SDPFunction function = device.getSDPFunction();
        
        // An action is matched by option letter and sub-action, with "" for the bare action. The
        // set actions and the base and list views run between lock() and unlock(). The volume and
        // policy views run without them.
        if (isAction("s", "")) {
            lock();
            set(function);
            unlock();
        } else if (isAction("s", "policy")) {
            lock();
            setPolicy(function);
            unlock();
        } else if (isAction("v", "")) {
            lock();
            visible(function);
            unlock();
        } else if (isAction("v", "list")) {
            lock();
            visibleList(function);
            unlock();
        } else if (isAction("v", "volume")) {
            // This runs with no lock() or unlock(), unlike the base and list views.
            visibleVolume(function);
        } else if (isAction("v", "session")) {
            // The lock is taken only when dev.isNOrca() is false. The same test guards unlock(),
            // so the two stay paired.
            if (!dev.isNOrca()) {
                lock();
            }
            visibleSession(function);
            if (!dev.isNOrca()) {
                unlock();
            }
        } else if (isAction("v", "policy")) {
            visiblePolicy(function);
        } else {
            invalidAction();
        }
    }

    /**
     * Executes "set" Action of SDP command.
     * <p>
     * This method executes setting SDP.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void set(SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "set");
        StxsLogManager.getInstance().start(method);
        
        // size stays null when the "size" parameter is absent and is passed on unchanged. SDPDef
        // declares "size" as required.
        SDPE size = null;
        ParameterCom param = getParameter("size");
        if (param != null) 
            size = (SDPE) param.getParamValue();
        // Set SDP Capacity
        function.set(size);
        
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * Executes "set policy" Action of SDP command.
     * <p>
     * This method executes setting SDP policy.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void setPolicy(SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "setPolicy");
        StxsLogManager.getInstance().start(method);
        // One id is added per value of the "id" parameter, read by index in command-line order.
        // Without "id", no ids are added and the policy carries only level and threshold.
        SettingSDPPolicy sdpPolicy = new SettingSDPPolicy();
        ParameterCom param = getParameter("id");
        if (param != null) {
            for (int i = 0; i < param.size(); i++)
                sdpPolicy.addId(param.getParamValuePositiveInt(i));
        }
        param = getParameter("level");
        // SDPDef declares level and threshold as required. If either is absent here, it is simply
        // left unset on sdpPolicy.
        if (param != null) 
            sdpPolicy.setLevel((SDPPolicyLevel) param.getParamValue());
        param = getParameter("threshold");
        if (param != null) 
            sdpPolicy.setThreshold(param.getParamValuePositiveInt());
        function.setPolicy(sdpPolicy);
        StxsLogManager.getInstance().end(method);
    }

    /**
     * Executes "view" Action of SDP command.
     * <p>
     * This method executes displaying base information of Snap Data Pools.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void visible(SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visible");
        StxsLogManager.getInstance().start(method);
        
        // Shows SDP information
        SDPInformationLegacy sdpLegacy = function.visibleLegacy();
        showSDPInformation(sdpLegacy);
        
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * This method displays base information of Snap Data Pools.
     * 
     * @param sdpLegacy Snap Data Pool information
     */
    private void showSDPInformation(SDPInformationLegacy sdpLegacy) {
        // This overload takes a single pool and shows it in the detail layout. The List overload
        // below prints one row per pool.
        SDPInformationView sdpView = new SDPInformationView(sdpLegacy);
        SimpleView view = new SimpleView();
        view.showDetail(sdpView, getViewMode());
    }
    
    /**
     * Executes "list" Action of SDP command.
     * <p>
     * This method executes displaying list of Snap Data Pools.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void visibleList(SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visibleList");
        StxsLogManager.getInstance().start(method);
        
        // Shows list of SDP
        List<SDPInformationLegacy> listLegacy = function.visibleAllLegacy();
        showSDPInformation(listLegacy);
        
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * This method displays list of Snap Data Pools.
     * 
     * @param listLegacy List of Snap Data Pool information
     */
    private void showSDPInformation(List<SDPInformationLegacy> listLegacy) {        
        SimpleView simple = new SimpleView();
        // An empty list still prints the column header, so the output always has a header row even
        // with no pools.
        if(!listLegacy.isEmpty()) {
            List<SDPInformationListView> listView = new ArrayList<SDPInformationListView>();
            for(SDPInformationLegacy legacy : listLegacy) {
                listView.add(new SDPInformationListView(legacy));
            }
            simple.showList(listView, getViewMode());
        }
        else simple.showHeader(new SDPInformationListView(), getViewMode());
    }
    
    /**
     * Executes "volume" Action of SDP command.
     * <p>
     * This method executes displaying list of Snap Data Pool Volumes.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void visibleVolume(final SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visibleVolume");
        StxsLogManager.getInstance().start(method);
        
        // Shows list of SDPVolume
        List<SnapDataPoolVolumeLegacy> volumeLegacy = function.visibleVolumeLegacy();        
        showSDPVolume(volumeLegacy);
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * This method displays list of Snap Data Pool Volumes.
     * 
     * @param volumeLegacy List of Snap Data Pool Volume information
     */
    private void showSDPVolume(final List<SnapDataPoolVolumeLegacy> volumeLegacy) {
        SimpleView simple = new SimpleView();
        // No volumes still yields a header-only output, as the pool list does.
        if(!volumeLegacy.isEmpty()) {
            List<SnapDataPoolVolumeView> volumeView = new ArrayList<SnapDataPoolVolumeView>();
            for(SnapDataPoolVolumeLegacy legacy : volumeLegacy) {
                volumeView.add(new SnapDataPoolVolumeView(legacy));
            }            
            simple.showList(volumeView, getViewMode());
        }
        else simple.showHeader(new SnapDataPoolVolumeView(), getViewMode());
    }
    
    /**
     * Executes "session" Action of SDP command.
     * <p>
     * This method executes displaying list of sessions which Snap Data Pool Volume has.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void visibleSession(final SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visibleSession");
        StxsLogManager.getInstance().start(method);
        // volumeID stays null when "volume" is absent. SDPDef declares it as required.
        PositiveInt volumeID = null;
        ParameterCom param = getParameter("volume");
        if (param != null) {
            volumeID = param.getParamValuePositiveInt();
        }
        // Shows session of SDPVolume
        SnapDataPoolVolumeDetailLegacy sdpvDetailLegacy = function.visibleSessionLegacy(volumeID);
        showSDPSession(sdpvDetailLegacy);
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * This method displays list of sessions which Snap Data Pool Volume has.
     * 
     * @param sdpvDetailLegacy Snap Data Pool Volume detail information
     */
    private void showSDPSession(final SnapDataPoolVolumeDetailLegacy sdpvDetailLegacy) {
        SimpleView simple = new SimpleView();
        
        // Creates views of SDPVolume, SDP
        SDPVisibleSessionViewCreator viewCreator = new SDPVisibleSessionViewCreator(sdpvDetailLegacy);
        // The layout depends on the view mode. CSV prints one combined row per session, carrying
        // the volume and pool fields. TABLE prints the volume detail block first and then the
        // session list.
        switch(getViewMode()) {
        case CSV:
            // Creates views of SDPVolume + SDP + SDPVolumeSession
            List<SnapDataPoolVolumeAndSessionView> sdpvSession = viewCreator.createSnapDataPoolVolumeAndSessionView();
            // With no sessions, CSV output is just the header of the combined layout.
            if(!sdpvSession.isEmpty()) {
                simple.showList(sdpvSession, getViewMode());
            }
            else
                simple.showHeader(new SnapDataPoolVolumeAndSessionView(), getViewMode());
            break;
        case TABLE:   
            // Creates view of SDPVolume
            SnapDataPoolVolumeDetailView sdpvDetail = viewCreator.createSnapDataPoolVolumeDetailView();
            
            simple.showDetail(sdpvDetail, getViewMode());            
            
            // Creates views of SDPVolumeSession
            List<SnapDataPoolVolumeSessionView> sessions = viewCreator.createSnapDataPoolVolumeSessionView();
            // With no sessions, TABLE output is still the volume detail block followed by the
            // session header.
            if(!sessions.isEmpty()) {
                simple.showList(sessions, getViewMode());
            }
            else
                simple.showHeader(new SnapDataPoolVolumeSessionView(), getViewMode());
            break;
        // Any view mode other than CSV or TABLE prints nothing for this action.
        default:
            break;
        }
    }
    
    /**
     * Executes "policy" Action of SDP command.
     * <p>
     * This method executes displaying SDP policy information.
     * 
     * @throws  ETLException 
     *             Throws it if error occurs.
     */
    private void visiblePolicy(final SDPFunction function) throws ETLException {
        MethodName method = new MethodName(getClass(), "visiblePolicy");
        StxsLogManager.getInstance().start(method);
        
        // Shows list of SDP policies
        List<SDPPolicyLegacy> policyLegacy = function.visiblePolicyLegacy();
        // A null result is an internal error. An empty list is valid and prints the header only.
        if (policyLegacy == null)
            throw MsgCode2Exception.internalError("SDP Policy data is NULL", method);
        
        showSDPPolicy(policyLegacy);
        
        StxsLogManager.getInstance().end(method);
    }
    
    /**
     * This method displays list of SDP policies.
     * 
     * @param legacyList List of SDP policy information
     */
    private void showSDPPolicy(final List<SDPPolicyLegacy> legacyList) {
        // The views are built before the emptiness check, so an empty input gives an empty view
        // list and header-only output.
        List<SDPPolicyView> viewList = new ArrayList<SDPPolicyView>();
        for (SDPPolicyLegacy legacy : legacyList) {
            viewList.add(new SDPPolicyView(legacy));
        }
        SimpleView simple = new SimpleView();
        if (!viewList.isEmpty()) 
            simple.showList(viewList, getViewMode());
        else 
            simple.showHeader(new SDPPolicyView(), getViewMode());
    }
}
