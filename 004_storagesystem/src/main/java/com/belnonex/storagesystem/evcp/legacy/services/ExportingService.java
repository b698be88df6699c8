package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ExecExportParameter;
import com.belnonex.storagesystem.evcp.data.ExportsInfoCollection;
import com.belnonex.storagesystem.evcp.data.ModifyExportsResult;

/**
 * Reads and modifies the export settings of a datastore, which is identified by the value of its
 * managed object reference.
 */
public interface ExportingService {
	/**
	 * Get information of Exporting.
	 * @param ipAddress IP Address
	 * @param resourceType datastore type of the target
	 * @param resourceValue name of the target
	 * @return information of Exporting
	 */
	public abstract ExportsInfoCollection getExportsInfo(String ipAddress,
			String resourceType, String resourceValue);

	/**
	 * Update Exporting.
	 * @param taskParam parameters of Modify Export Service
	 * @return update of Exporting result
	 */
	public abstract ModifyExportsResult execModifyExports(ExecExportParameter taskParam);
}
