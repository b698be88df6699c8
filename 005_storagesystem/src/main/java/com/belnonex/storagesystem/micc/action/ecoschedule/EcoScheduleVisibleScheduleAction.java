/*
 * Declares the action that lists the device's eco schedules; EcoScheduleActionFactory names a
 * class for it only on NOrca models.
 */
package com.belnonex.storagesystem.micc.action.ecoschedule;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EcoSchedule;

import java.util.List;

/**
 * Action of the eco-schedule function.
 */
public interface EcoScheduleVisibleScheduleAction extends Action {

    List<EcoSchedule> visibleSchedule() throws ETLException;
}
