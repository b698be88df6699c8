package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.SelectedScheduleInfo;

/**
 * ModifyScheduleService
 *
 */
public interface ModifyScheduleService {

    /**
     * get schedule information of selected datastore.
     * @param srvId      vCenter ID.
     * @param dataCenterId DataCenter ID.
     * @param clusterId  Cluster Id.
     * @param isUseRmi   is use Rmi.
     * @param refresh    refresh.
     * @return SelectedScheduleInfo
     */
    SelectedScheduleInfo getScheduleInfo(String srvId, String dataCenterId, String clusterId, boolean isUseRmi,
            boolean refresh);

    /**
     * modify datastore schedule.
     * modify schedule in storage system.
     * @param scheduleParam     ex60 :dataStoreName, ex40 : nasSharedFolderId.
     * @return ModifyScheduleResult
     */
    ModifyScheduleResult modifySchedule(ModifyScheduleParameter scheduleParam);

}
