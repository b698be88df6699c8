package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecExportParameter;

/**
 * This is an interface to Processing your requests for Exports Screens.
 */
public interface ExportingService
{
    /**
     * getExportInfo Screen.
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return exportListInfo
     */
    public String getExportsInfo(String ipAddress, String resourceType, String resourceValue);

    /**
     * ExportSettings Screen
     * @param params
     * @return result of the modification
     */
    public String  execModifyExports(ExecExportParameter params);

}
