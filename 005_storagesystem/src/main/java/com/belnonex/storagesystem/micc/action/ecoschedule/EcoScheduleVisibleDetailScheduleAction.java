/*
 * Declares the action that reads the detail entries of one eco schedule, chosen by its number, as
 * a list of EcoScheduleDetailInfo; only NOrca has a class for it.
 */
package com.belnonex.storagesystem.micc.action.ecoschedule;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Action of the eco-schedule function.
 */
public interface EcoScheduleVisibleDetailScheduleAction extends Action {

    List<EcoScheduleDetailInfo> visibleDetailSchedule(PositiveInt number) throws ETLException;
}
