package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.EvcpException;

import org.springframework.web.multipart.MultipartFile;

/**
 * Service Interface for rpm file upload function
 *
 */
public interface UpgradePluginService {

    /***
     * Interface method for upload rpm file
     * @param rpmFile
     */
    String uploadFromUI(
            final MultipartFile rpmFile
    );


    /***
     * Interface method for upgrade existing rpm file of plugin by selected rpm file
     * @param parameter
     * @param rpmFileName
     * @throws EvcpException
     */
    void upgradeRPM(
            final String parameter,
            final String rpmFileName
    ) throws EvcpException;

}
