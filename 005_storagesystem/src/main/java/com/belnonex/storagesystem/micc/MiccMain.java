/*
 * Contract that Micc loads by reflection: init turns a config into the Device Micc exposes;
 * createFunction returns the function for a name, typed as the given interface.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.func.Function;

/**
 * <PRE>
 * Miccアクセス定義。
 *
 * </PRE>
 */
interface MiccMain {

	Device init(MiccInitConfig config) throws ETLException;

	Device initSetup(MiccInitConfig config) throws ETLException;

	<T extends Function> T createFunction(String meth, Class<T> clazz)
			throws ETLException;
}
