/*
 * Chooses, for each tier operation, which action class serves the connected device, based on the
 * Model held in the DeviceInfo passed to the constructor. Each create method reads the model,
 * picks a fully qualified class name and hands it to createAction. createAction instantiates that
 * class through InstanceCreator and binds the same DeviceInfo to it. NOrca models get
 * NOrca-specific classes, and the migration and TPPE views further split NOrca models by DXS2.
 * Every other model gets TierAction, whose methods throw unsupportedType.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * デバイス接続先によって、中身を入れ替えなければならない
 * Action情報を返却するクラスです。
 *
 * ・DeviceInfo.getModel() Action情報を定義するためのModel情報について
 */
public class TierActionFactory {

    /**
     * Shared by every action this factory creates; createAction passes it to each new instance.
     */
    private DeviceInfo _devInfo;

    public TierActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
    }

    /**
     * The model is fetched on each call rather than at construction, so the choice follows what
     * getModel returns at that moment.
     */
    public TierModeVisibleAction createVisibleTierModeAction() {
        Model model = _devInfo.getModel();

        // The empty string is always replaced by one of the two branches before it is used.
        String className = "";
        if (model.isNOrca()) {
            // Targets are named as strings, so a renamed or moved class is not caught by the
            // compiler and only fails when this method runs.
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierModeVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierModeVisibleAction.class);
    }

    public TierPoolVisibleAction createVisiblePoolAction() {
        Model model = _devInfo.getModel();

        String className = "";
        if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierPoolVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierPoolVisibleAction.class);
    }

    /**
     * Same NOrca-or-fallback choice as the pool view, using the detail class names.
     */
    public TierPoolVisibleDetailAction createVisiblePoolDetailAction() {
        Model model = _devInfo.getModel();

        String className = "";
        if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierPoolVisibleDetailAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierPoolVisibleDetailAction.class);
    }

    public TierSubPoolVisibleAction createVisibleSubPoolAction() {
        Model model = _devInfo.getModel();

        String className = "";
        if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierSubPoolVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierSubPoolVisibleAction.class);
    }

    public TierSubPoolVisibleDetailAction createVisibleSubPoolDetailAction() {
        Model model = _devInfo.getModel();

        String className = "";
        if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierSubPoolVisibleDetailAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierSubPoolVisibleDetailAction.class);
    }

    public TierVolumeVisibleDetailAction createVisibleVolumeDetailAction() {
        Model model = _devInfo.getModel();

        String className = "";
        if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierVolumeVisibleDetailAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierVolumeVisibleDetailAction.class);
    }
    public TierFormatVisibleAction createVisibleFormatAction() {
        Model model = _devInfo.getModel();

        String className = "";
        if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierFormatVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierFormatVisibleAction.class);
    }
    public TierMigrationVisibleAction createVisibleMigrationAction() {
        Model model = _devInfo.getModel();

        String className = "";
        // The DXS2 test must come first, because a NOrca DXS2 model also passes the plain isNOrca
        // test. For example, NOrca with DXS2 gets the NOrca class, NOrca without DXS2 gets the
        // Dolphin class, and any other model gets TierAction.
        if (model.isNOrca() && model.isDXS2()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTierMigrationVisibleAction";
        } else if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.dolphin.action.tier.DolphinTierMigrationVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TierMigrationVisibleAction.class);
    }
    public TPPEInfoVisibleAction createVisibleTPPEInfoAction() {
        Model model = _devInfo.getModel();

        String className = "";
        // Same three-way split as migration: NOrca with DXS2, then NOrca alone, then the
        // TierAction fallback.
        if (model.isNOrca() && model.isDXS2()) {
            className = "com.belnonex.storagesystem.micc.norca.action.tier.NOrcaTPPEInfoVisibleAction";
        } else if (model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.dolphin.action.tier.DolphinTPPEInfoVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.tier.TierAction";
        }

        return createAction(className, TPPEInfoVisibleAction.class);
    }

    /**
     * Instantiates the named class as interfaceClass through InstanceCreator and calls
     * setDeviceInfo before returning, so callers can use the action at once without binding it
     * themselves.
     */
    private <T extends Action> T createAction(String className, Class<T> interfaceClass) {
        T action = new InstanceCreator().newInstance(className, interfaceClass);
        action.setDeviceInfo(_devInfo);
        return action;
    }
}
