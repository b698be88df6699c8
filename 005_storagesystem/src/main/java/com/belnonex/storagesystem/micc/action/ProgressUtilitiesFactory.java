package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

/**
 * This class creates {@code ProgressUtilities} instance.
 * 
 * 
 */
public class ProgressUtilitiesFactory {

    /** Single instance */
    private static final ProgressUtilitiesFactory INSTANCE = new ProgressUtilitiesFactory();

    private ProgressUtilitiesFactory() {
        // for Singleton.
    }

    /**
     * The factory is a single shared instance, but create returns a new object on every call.
     */
    public static ProgressUtilitiesFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a ProgressUtilities instance specified by the model of deviceInfo.
     * 
     * @param deviceInfo
     *            deviceInfo
     * @return a ProgressUtilities instance
     */
    public ProgressUtilities create(DeviceInfo deviceInfo) {

        Model model = deviceInfo.getModel();

        // The first matching model check wins. Any model other than these four fails with
        // AssertionError.
        if (model.isOrca()) {
            return new ProgressUtilitiesForOrca(deviceInfo);
        } else if (model.isOrcae()) {
            return new ProgressUtilitiesForOrcae(deviceInfo);
        } else if (model.isOrcaj()) {
            return new ProgressUtilitiesForOrcaj(deviceInfo);
        } else if (model.isOrcaj3()) {
            return new ProgressUtilitiesForOrcaj3(deviceInfo);
        } else {
            throw new AssertionError(model);
        }
    }

}
