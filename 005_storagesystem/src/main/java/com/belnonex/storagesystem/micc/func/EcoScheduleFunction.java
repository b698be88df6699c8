package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.EcoSchedule;
import com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleLegacy;

import java.util.List;

/**
 * Eco Schedule function.
 */
public interface EcoScheduleFunction extends Function {

    /**
     * Get visible Eco Mode Schedule Information.
     * @return List of {@link com.belnonex.storagesystem.micc.data.EcoSchedule}.
     * @throws ETLException Internal error occurred.
     */
    List<EcoSchedule> visibleSchedule() throws ETLException;

    /**
     * Get visible Eco Mode Schedule Information (Legacy).
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.EcoScheduleLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<EcoScheduleLegacy> visibleScheduleLegacy() throws ETLException;

    /**
     * Get visible all details pertaining to registered Eco Mode Schedule Information.
     * @return List of EcoScheduleDetailInfo. {@link com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo}.
     * @throws ETLException Internal error occurred.
     */
    List<EcoScheduleDetailInfo> visibleAllDetailSchedule() throws ETLException;

    /**
     * Get visible all details pertaining to registered Eco Mode Schedule Information. (Legacy)
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.EcoScheduleDetailInfoLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<EcoScheduleDetailInfoLegacy> visibleAllDetailScheduleLegacy() throws ETLException;

    /**
     * Get visible details pertaining to registered Eco Mode Schedule Information.
     * @param input Schedule ID.
     * @return List of {@link com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo}. if the schedule is not exist, return null.
     * @throws ETLException Internal error occurred.
     */
    List<EcoScheduleDetailInfo> visibleDetailSchedule(PositiveInt input) throws ETLException;

    /**
     * Get visible details pertaining to registered Eco Mode Schedule Information. (Legacy)
     * @param input Schedule ID.
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.EcoScheduleDetailInfoLegacy}. if the schedule is not exist, return null.
     * @throws ETLException Internal error occurred.
     */
    List<EcoScheduleDetailInfoLegacy> visibleDetailScheduleLegacy(PositiveInt input) throws ETLException;

}
