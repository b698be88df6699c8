/*
 * Lists the number and name of each eco schedule, read through the RAID accessor over an SSH
 * session, and returns them sorted by schedule number. The session is started before the read and
 * ended in a finally block, so it is closed on failure too. Sorting runs after the session is
 * closed.
 */
package com.belnonex.storagesystem.micc.norca.action.ecoschedule;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecoschedule.EcoScheduleVisibleScheduleAction;
import com.belnonex.storagesystem.micc.data.EcoSchedule;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Eco Schedule情報表示の機能を提供します。
 */
public class NOrcaEcoScheduleVisibleScheduleAction extends NOrcaBaseAction implements EcoScheduleVisibleScheduleAction {

    /**
     * {@inheritDoc}
     */
    public List<EcoSchedule> visibleSchedule() throws ETLException {

        MiccSshAccessor accessor = getMiccSshAccessor();
        List<EcoSchedule> scheduleList = new ArrayList<EcoSchedule>();

        try {

            // Must run before the RaidInfoAccessorImpl below reads anything; end is guaranteed by
            // finally.
            accessor.start();

            RaidInfoAccessorImpl raid = new RaidInfoAccessorImpl(accessor);

            // Only number and name are copied; no events are fetched here.
            for (TEcoSchedule ecoSchedule : raid.getEcoSchedules()) {
                EcoSchedule schedule = new EcoSchedule();
                scheduleList.add(schedule);
                schedule.setNo(ecoSchedule.getScheduleNo());
                schedule.setName(ecoSchedule.getScheduleName());
            }
        } finally {
            accessor.end();
        }

        Collections.sort(scheduleList, new EcoScheduleComparator());
        return scheduleList;
    }

    /**
     * Eco Scheduleを比較するクラスです。
     */
    private static class EcoScheduleComparator implements Comparator<EcoSchedule> {

        /**
         * {@inheritDoc}
         * スケジュール番号でソートします。
         */
        public int compare(EcoSchedule o1, EcoSchedule o2) {
            // Returns 0 when either number is null, so such an entry compares equal to every other
            // entry.
            int result = 0;
            if (o1.getNo() != null && o2.getNo() != null) {
                result = o1.getNo().compareTo(o2.getNo());
            }
            return result;
        }
    }
}
