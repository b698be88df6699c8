/*
 * Builds advanced-copy action objects for one storage device, choosing each implementation class
 * by the device model. The constructor runs init once. init fills one class-name field per
 * operation from the branch for the model family, and for one family it also reads two system
 * properties. Each getter then passes its stored name and the interface it expects to
 * createAction. createAction instantiates the named class through InstanceCreator and gives it the
 * factory's DeviceInfo, so every action from one factory targets the same device. The names never
 * change after construction, and each getter call goes through createAction again.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class AdvancedCopyActionFactory {

    /**
     * Each of these fields holds the fully qualified class name for one operation. Only init sets
     * them, and the getters named after them read them. If the model matches none of init's
     * branches, all of them stay null.
     */
    private String _setParametersActionName;
    private String _setTableSizeActionName;
    private String _setPriorityActionName;
    private String _setUsableActionName;
    private String _setRECBufferActionName;
    private String _setMeasureRoundTripTimeActionName;
    private String _setLicenseActionName;
    private String _setFreeLicenseActionName;
    private String _setRemoteCopyPathActionName;
    private String _deleteRECBufferActionName;
    private String _deleteLicenseActionName;
    private String _visibleParametersActionName;
    private String _visibleTableSizeActionName;
    private String _visiblePriorityActionName;
    private String _visibleUsableActionName;
    private String _visibleRECBufferActionName; 
    private String _visibleRemoteCopyPathActionName; 
    private String _visibleLicenseActionName;
       
    /**
     * The device the created actions work on; createAction passes it to every action it builds.
     */
    private DeviceInfo _devInfo;

    /**
     * init reads only the model and never touches _devInfo, so it is fine to assign _devInfo after
     * init. A null devInfo fails at getModel before any field is set.
     */
    public AdvancedCopyActionFactory(DeviceInfo devInfo) {
        init(devInfo.getModel());
        _devInfo = devInfo;
    }
    
    /**
     * The branches are tested in order and the first true one wins: Orca or Orcaj, then Orcae,
     * then Orcaj3, then NOrca. The parameter, table-size, priority and usable classes are common
     * to the first three families. The families differ mainly in where their REC buffer,
     * round-trip-time, remote-copy-path and license classes come from.
     */
    private void init(Model model) {
        if (model.isOrca() || model.isOrcaj()) {
            _setParametersActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetActionImpl";
            // Parameters and table size share one implementation class, but each getter still asks
            // createAction for its own object.
            _setTableSizeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetActionImpl";
            _setPriorityActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetPriorityAction";
            _setUsableActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetUsableAction";
            _visibleParametersActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleParametersActionImpl";
            _visibleTableSizeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleTableSizeActionImpl";
            _visiblePriorityActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisiblePriorityAction";
            _visibleUsableActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleUsableAction";
            _setRECBufferActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetRecBufferActionImpl";
            _deleteRECBufferActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteRecBufferActionImpl";
            _visibleRECBufferActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleRecBufferActionImpl";
            _setMeasureRoundTripTimeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetMeasureRoundTripTimeActionImpl";
            // Only Orca, not Orcaj, can switch to the Orcae remote-copy-path setter, and only when
            // the property is set. For example, an Orca model run with
            // -Dcom.belnonex.storagesystem.advancedcopy.set.path=ENABLE gets the Orcae setter. An
            // Orcaj model, or a missing or different value, keeps the common one.
            if(model.isOrca() && isEnableHiddenFunction("com.belnonex.storagesystem.advancedcopy.set.path")){
                _setRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopySetRemoteCopyPathAction";	
            }else{
                _setRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetRemoteCopyPathActionImpl";
            }
            // This check reads a separate property from the set-path switch above. An Orca model
            // can therefore pair the Orcae viewer with the common setter, or the other way round.
            if(model.isOrca() && isEnableHiddenFunction("com.belnonex.storagesystem.advancedcopy.view.path")){
                _visibleRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopyVisibleRemoteCopyPathAction";            	
            }else{
                _visibleRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleRemoteCopyPathActionImpl";
            }
            _setLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseActionImpl";
            // Free-license setting reuses the ordinary set-license class here and in the Orcae and
            // Orcaj3 branches. getSetFreeLicenseAction requests that class under the
            // AdvancedCopySetFreeLicenseAction interface.
            _setFreeLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseActionImpl";
            _deleteLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteLicenseActionImpl";
            _visibleLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleLicenseActionImpl";    
        } else if (model.isOrcae()) {
            _setParametersActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetActionImpl";
            _setTableSizeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetActionImpl";
            _setPriorityActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetPriorityAction";
            _setUsableActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetUsableAction";
            _visibleParametersActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleParametersActionImpl";
            _visibleTableSizeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleTableSizeActionImpl";
            _visiblePriorityActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisiblePriorityAction";
            _visibleUsableActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleUsableAction";
            _setRECBufferActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopySetRecBufferAction";
            _deleteRECBufferActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopyDeleteRecBufferAction";
            _visibleRECBufferActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopyVisibleRecBufferAction";
            _setMeasureRoundTripTimeActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopySetMeasureRoundTripTimeAction";
            _setRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopySetRemoteCopyPathAction";
            _visibleRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeAdvancedCopyVisibleRemoteCopyPathAction";
            _setLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseActionImpl";
            _setFreeLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseActionImpl";
            _deleteLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteLicenseActionImpl";
            _visibleLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleLicenseActionImpl";  
        } else if (model.isOrcaj3()) {
            _setParametersActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetActionImpl";
            _setTableSizeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetActionImpl";
            _setPriorityActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetPriorityAction";
            _setUsableActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetUsableAction";
            _visibleParametersActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleParametersActionImpl";
            _visibleTableSizeActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleTableSizeActionImpl";
            _visiblePriorityActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisiblePriorityAction";
            _visibleUsableActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleUsableAction";
            // Orcaj3 takes its REC buffer, round-trip-time, remote-copy-path and license classes
            // from its own package. Only free license falls back to the common set-license class.
            _setRECBufferActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopySetRecBufferAction";
            _deleteRECBufferActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopyDeleteRecBufferAction";
            _visibleRECBufferActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopyVisibleRecBufferAction";
            _setMeasureRoundTripTimeActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopySetMeasureRoundTripTimeAction";
            _setRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopySetRemoteCopyPathAction";
            _visibleRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopyVisibleRemoteCopyPathAction";
            _setLicenseActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopySetLicenseAction";
            _setFreeLicenseActionName = "com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseActionImpl";
            _deleteLicenseActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopyDeleteLicenseAction";
            _visibleLicenseActionName = "com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopyVisibleLicenseAction";
        } else if (model.isNOrca()) {
            // The DXS2 and non-DXS2 sub-branches assign identical class names. NOrca maps
            // parameters, table size, priority and usable to a single set class, and their views
            // to a single visible class. It is the only family with a separate free-license class.
            if(model.isDXS2()){
                _setParametersActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _setTableSizeActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _setPriorityActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _setUsableActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _visibleParametersActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _visibleTableSizeActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _visiblePriorityActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _visibleUsableActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _setRECBufferActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetRecBufferAction";
                _deleteRECBufferActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyDeleteRecBufferAction";
                _visibleRECBufferActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleRecBufferAction";
                _setMeasureRoundTripTimeActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetMeasureRoundTripTimeAction";
                _setRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetRemoteCopyPathAction";
                _visibleRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleRemoteCopyPathAction";
                _setLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetLicenseAction";
                _setFreeLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetFreeLicenseAction";
                _deleteLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyDeleteLicenseAction";
                _visibleLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleLicenseAction";
        	}else{
                _setParametersActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _setTableSizeActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _setPriorityActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _setUsableActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetAction";
                _visibleParametersActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _visibleTableSizeActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _visiblePriorityActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _visibleUsableActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleAction";
                _setRECBufferActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetRecBufferAction";
                _deleteRECBufferActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyDeleteRecBufferAction";
                _visibleRECBufferActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleRecBufferAction";
                _setMeasureRoundTripTimeActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetMeasureRoundTripTimeAction";
                _setRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetRemoteCopyPathAction";
                _visibleRemoteCopyPathActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleRemoteCopyPathAction";
                _setLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetLicenseAction";
                _setFreeLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopySetFreeLicenseAction";
                _deleteLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyDeleteLicenseAction";
                _visibleLicenseActionName = "com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaAdvancedCopyVisibleLicenseAction";
        	}
        }
    }
    
    /**
     * The class behind each getter's stored name depends only on the model branch that init chose.
     */
    public AdvancedCopySetParametersAction getSetParametersAction() {
        return createAction(_setParametersActionName, AdvancedCopySetParametersAction.class);
    }

    public AdvancedCopySetTableSizeAction getSetTableSizeAction() {
        return createAction(_setTableSizeActionName, AdvancedCopySetTableSizeAction.class);
    }

    public IAdvancedCopySetPriorityAction getSetPriorityAction() {
        return createAction(_setPriorityActionName, IAdvancedCopySetPriorityAction.class);
    }

    public IAdvancedCopySetUsableAction getSetUsableAction() {
        return createAction(_setUsableActionName, IAdvancedCopySetUsableAction.class);
    }

    public AdvancedCopyVisibleParametersAction getVisibleParametersAction() {
        return createAction(_visibleParametersActionName, AdvancedCopyVisibleParametersAction.class);
    }

    public AdvancedCopyVisibleTableSizeAction getVisibleTableSizeAction() {
        return createAction(_visibleTableSizeActionName, AdvancedCopyVisibleTableSizeAction.class);
    }

    public IAdvancedCopyVisiblePriorityAction getVisiblePriorityAction() {
        return createAction(_visiblePriorityActionName, IAdvancedCopyVisiblePriorityAction.class);
    }

    public IAdvancedCopyVisibleUsableAction getVisibleUsableAction() {
        return createAction(_visibleUsableActionName, IAdvancedCopyVisibleUsableAction.class);
    }
    
    public AdvancedCopyDeleteRecBufferAction getDeleteRECBufferAction() {
        return createAction(_deleteRECBufferActionName, AdvancedCopyDeleteRecBufferAction.class);
    }
    
    public AdvancedCopySetRecBufferAction getSetRecBufferAction() {
        return createAction(_setRECBufferActionName, AdvancedCopySetRecBufferAction.class);
    }
    
    public AdvancedCopyVisibleRecBufferAction getAdvancedCopyVisibleRECBufferAction() {
        return createAction(_visibleRECBufferActionName, AdvancedCopyVisibleRecBufferAction.class);
    }
    
    public AdvancedCopySetMeasureRoundTripTimeAction getSetMeasureRoundTripTimeAction(){
        return createAction(_setMeasureRoundTripTimeActionName, AdvancedCopySetMeasureRoundTripTimeAction.class);
    }
    
    public AdvancedCopySetRemoteCopyPathAction getSetRemoteCopyPathAction(){
        return createAction(_setRemoteCopyPathActionName, AdvancedCopySetRemoteCopyPathAction.class);
    }
    
    public AdvancedCopyVisibleRemoteCopyPathAction getVisibleRemoteCopyPathAction(){
        return createAction(_visibleRemoteCopyPathActionName, AdvancedCopyVisibleRemoteCopyPathAction.class);
    }
    
    /**
     * Uses the same class name and interface as getVisibleRemoteCopyPathAction, so both getters
     * produce the same kind of action.
     */
    public AdvancedCopyVisibleRemoteCopyPathAction getVisbleRemoteCopyPathDetailAction(){
        return createAction(_visibleRemoteCopyPathActionName, AdvancedCopyVisibleRemoteCopyPathAction.class);
    }
    
    public AdvancedCopySetLicenseAction getSetLicenseAction(){
        return createAction(_setLicenseActionName, AdvancedCopySetLicenseAction.class);
    }
    
    public AdvancedCopySetFreeLicenseAction getSetFreeLicenseAction(){
        return createAction(_setFreeLicenseActionName, AdvancedCopySetFreeLicenseAction.class);
    }
    
    public AdvancedCopyDeleteLicenseAction getDeleteLicenseAction(){
        return createAction(_deleteLicenseActionName, AdvancedCopyDeleteLicenseAction.class);
    }
    
    public AdvancedCopyVisibleLicenseAction getVisibleLicenseAction(){
        return createAction(_visibleLicenseActionName, AdvancedCopyVisibleLicenseAction.class);
    }
    
    /**
     * Instantiates className through InstanceCreator, typed as iface, then binds the result to
     * this factory's device. T is bounded by Action so that setDeviceInfo can be called on the
     * result.
     */
    private <T extends Action> T createAction(String className, Class<T> iface) {
        T action = new InstanceCreator().<T> newInstance(className, iface);
        // Every action from this factory receives the same DeviceInfo reference, set here before
        // the caller gets the action.
        action.setDeviceInfo(_devInfo);

        return action;
    }

    /**
     * Returns true only when the system property exists and equals "Enable", ignoring case. A
     * missing property, or any other value such as "true", gives false. init calls this only
     * during construction, so later changes to the property do not affect an existing factory.
     */
    private boolean isEnableHiddenFunction(String property) {
        boolean ret = false;
        String value = System.getProperty(property);
        if (value != null) {
            if (value.equalsIgnoreCase("Enable")) {
                ret = true;
            }
        }

        return ret;
    }
    
}
