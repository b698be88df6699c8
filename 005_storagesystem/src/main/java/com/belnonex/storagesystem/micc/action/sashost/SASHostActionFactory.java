package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * This class is to create the SASHost-related Action class. <br/>
 *
 */
public class SASHostActionFactory {
    /**
     * Handed to every Action this factory creates.
     */
    private DeviceInfo _devInfo;

    /**
     * Fully qualified class names chosen by init from the device model. Each getter instantiates
     * the named class on every call.
     */
    private String _addActionName;
    private String _setActionName;
    private String _deleteActionName;
    private String _visibleActionName;
    private String _visibleRetrieveActionName;
    private String _visibleRetrieveAllActionName;

    /**
     * Constructor (specifying the device information). <br/>
     * <p>
     * This method will store the specified device information, then also stores the necessary information when
     * creating an Action class instance in the member variable.
     * </p>
     *
     * @param devInfo
     *            Device information
     */
    public SASHostActionFactory(DeviceInfo devInfo) {
        // The class names depend only on the model, so they are resolved once here rather than in
        // each getter.
        Model model = devInfo.getModel();
        init(model);

        _devInfo = devInfo;
    }

    /**
     * The first matching branch wins. If the model matches neither branch, every class name stays
     * null.
     */
    private void init(Model model) {
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {

            _addActionName = "com.belnonex.storagesystem.micc.action.sashost.SASHostAddAction";
            _setActionName = "com.belnonex.storagesystem.micc.action.sashost.SASHostSetAction";
            _deleteActionName = "com.belnonex.storagesystem.micc.action.sashost.SASHostDeleteAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.sashost.SASHostVisibleAction";
            _visibleRetrieveActionName = "com.belnonex.storagesystem.micc.action.sashost.SASHostRetrieveAction";
            _visibleRetrieveAllActionName = "com.belnonex.storagesystem.micc.action.sashost.SASHostRetrieveAllActionImpl";

        } else if (model.isNOrca()) {

            _addActionName = "com.belnonex.storagesystem.micc.norca.action.sashost.NOrcaSASHostAddAction";
            _setActionName = "com.belnonex.storagesystem.micc.norca.action.sashost.NOrcaSASHostSetAction";
            _deleteActionName = "com.belnonex.storagesystem.micc.norca.action.sashost.NOrcaSASHostDeleteAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.sashost.NOrcaSASHostVisibleAction";
            _visibleRetrieveActionName = "com.belnonex.storagesystem.micc.norca.action.sashost.NOrcaSASHostRetrieveAction";
            _visibleRetrieveAllActionName = "com.belnonex.storagesystem.micc.norca.action.sashost.NOrcaSASHostRetrieveAllAction";

        }
    }

    /**
     * Get an Action for SASHostAdd Web API. <br/>
     * <p>
     * This method will create the class corresponding to Disk/AC model. The created instance implements
     * ISASHostAddAction interface.
     * </p>
     *
     * @return The Action to estimate the operation for SASHostAdd API
     */
    public ISASHostAddAction getAddAction() {
        return createAction(_addActionName, ISASHostAddAction.class);
    }

    /**
     * Get an Action for SASHostSet Web API. <br/>
     * <p>
     * This method will create the class corresponding to Disk/AC model. The created instance implements
     * ISASHostSetAction interface.
     * </p>
     *
     * @return The Action to estimate the operation for SASHostSet API
     */
    public ISASHostSetAction getSetAction() {
        return createAction(_setActionName, ISASHostSetAction.class);
    }

    /**
     * Get an Action for SASHostDelete Web API. <br/>
     * <p>
     * This method will create the class corresponding to Disk/AC model. The created instance implements
     * ISASHostDeleteAction interface.
     * </p>
     *
     * @return The Action to estimate the operation for SASHostDelete API
     */
    public ISASHostDeleteAction getDeleteAction() {
        return createAction(_deleteActionName, ISASHostDeleteAction.class);
    }

    /**
     * Get an Action for SASHostVisible Web API. <br/>
     * <p>
     * This method will create the class corresponding to Disk/AC model. The created instance implements
     * ISASHostVisibleAction interface.
     * </p>
     *
     * @return The Action to estimate the operation for SASHostVisible API
     */
    public ISASHostVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, ISASHostVisibleAction.class);
    }

    /**
     * Get an Action for SASHostVisible Web API. <br/>
     * <p>
     * This method will create the class corresponding to Disk/AC model. The created instance implements
     * {@link ISASHostRetrieveAction} interface.
     * </p>
     *
     * @return The Action to estimate the operation for SASHostVisible API
     */
    public ISASHostRetrieveAction getVisibleRetrieveAction() {
        return createAction(_visibleRetrieveActionName, ISASHostRetrieveAction.class);
    }

    /**
     * Get an Action for SASHostVisible Web API. <br/>
     * <p>
     * This method will create the class corresponding to Disk/AC model. The created instance implements
     * {@link SASHostRetrieveAllAction} interface.
     * </p>
     *
     * @return The Action to estimate the operation for SASHostVisible API
     */
    public SASHostRetrieveAllAction getVisibleRetrieveAllAction() {
        return createAction(_visibleRetrieveAllActionName, SASHostRetrieveAllAction.class);
    }

    /**
     * Create the instance for SASHost-related Action class. <br/>
     * <p>
     * This method will create the instance corresponding to Disk/AC model.
     * The class created here is one classified in this package.
     * </p>
     *
     * @param <T>
     *            Action class interface
     * @param className
     *            Action class name
     * @param classToCast
     *            Action class interface
     * @return The instance for SASHost-related Action class
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String className, Class<T> classToCast) {

        // Every Action from this factory receives the same DeviceInfo before it is returned, so
        // callers do not set it themselves.
        Action action = new InstanceCreator().newInstance(className, classToCast);

        // Set the device information
        action.setDeviceInfo(_devInfo);

        // The cast is unchecked because of erasure. If className names a class that does not
        // implement T and nothing earlier rejects it, the ClassCastException appears in the
        // calling getter, not here.
        return (T) action;

    }

}
