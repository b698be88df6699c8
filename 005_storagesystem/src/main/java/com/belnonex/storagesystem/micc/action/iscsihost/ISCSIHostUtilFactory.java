/*
 * Singleton that picks the ISCSIHostUtil variant for a device's model: isOrca gets the base class,
 * while isOrcae, isOrcaj and isOrcaj3 each get their own subclass. The flags are tested in that
 * order, so the first true one wins; a model matching none raises AssertionError.
 */
package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

public class ISCSIHostUtilFactory {
	
	private static final ISCSIHostUtilFactory INSTANCE = new ISCSIHostUtilFactory();
	
	private ISCSIHostUtilFactory() {
		
	}
	
	/**
     * Get ISCSIHostUtilFactory instance
     *
     * @return instance
     */
	public static ISCSIHostUtilFactory getInstance() {
		return INSTANCE;
	}
	
    /**
     * Create ISCSIHostUtil instance
     *
     * @param devInfo device info
     * @return instance
     */
	public ISCSIHostUtil create(DeviceInfo devInfo) {
		Model model = devInfo.getModel();
		 if (model.isOrca()) {
			return new ISCSIHostUtil(devInfo);
		} else if(model.isOrcae()){
			return new ISCSIHostUtilForORCAe(devInfo);
		} else if (model.isOrcaj()){
			return new ISCSIHostUtilForORCAj(devInfo);
		} else if (model.isOrcaj3()){
			return new ISCSIHostUtilForORCAj3(devInfo);
		} else {
			throw new AssertionError(model);
		}
	}
}
