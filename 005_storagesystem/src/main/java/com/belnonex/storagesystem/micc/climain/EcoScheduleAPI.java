/*
 * Shows eco schedules on the command line. execAPI sends a "v" action to the schedule list and a
 * "v detail" action to per-event detail. Each handler fetches legacy records from
 * EcoScheduleFunction and prints them through SimpleView in the requested view mode. The detail
 * action's number parameter is either a schedule number or "all", which selects between fetching
 * one schedule and fetching every schedule. Empty or null results print only the header.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleLegacy;
import com.belnonex.storagesystem.micc.data.view.EcoScheduleDetailInfoView;
import com.belnonex.storagesystem.micc.data.view.EcoScheduleView;
import com.belnonex.storagesystem.micc.func.EcoScheduleFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Eco Mode Schedule utility.
 */
public class EcoScheduleAPI extends FunctionAPI {

  public EcoScheduleAPI(CommandLine cmd, Micc micc) {
    super(cmd, micc);
  }

  @Override
  public void execAPI(Micc micc) throws ETLException {
    EcoScheduleFunction ecoScheduleFunction = micc.getEcoScheduleFunction();

    if (isAction("v", "")) {
      visibleSchedule(ecoScheduleFunction);
    } else if (isAction("v", "detail")) {
      visibleDetailSchedule(ecoScheduleFunction);
    } else {
      invalidAction();
    }
  }

  private void visibleSchedule(EcoScheduleFunction ecoScheduleFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "visibleSchedule");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    // Get data
    List<EcoScheduleLegacy> scheduleList = ecoScheduleFunction.visibleScheduleLegacy();

    // Show
    showEcoSchedule(scheduleList, getViewMode());

    logmgr.end(m);
  }

  /**
   * number is required in EcoScheduleDef, so paramDef is read without a null check, and a
   * NumberFormatException from parsing it is reported as an invalid number value.
   */
  private void visibleDetailSchedule(EcoScheduleFunction ecoScheduleFunction) throws ETLException {
    MethodName m = new MethodName(getClass(), "visibleDetailSchedule");
    StxsLogManager logmgr = StxsLogManager.getInstance();
    logmgr.start(m);

    // parameter
    ParameterCom paramDef = getParameter("number");
    PositiveInt targetNumber = null;
    try {
      targetNumber = getEcoScheduleNumber((String) paramDef.getParamValue());
    } catch (NumberFormatException e) {
      throw ParameterExceptionCreator.invalidParameterValue("number", paramDef.getParamValue());
    }

    // Get data
    List<EcoScheduleDetailInfoLegacy> infoList = null;
    // A null target stands for "all" and fetches detail for every schedule.
    if (targetNumber == null) {
      infoList = ecoScheduleFunction.visibleAllDetailScheduleLegacy();
    } else {
      infoList = ecoScheduleFunction.visibleDetailScheduleLegacy(targetNumber);
    }

    showEcoScheduleDetailInfo(infoList, getViewMode());

    logmgr.end(m);
  }

  /**
   * Returns the eco schedule target number.
   * 
   * @param parameterValue The value of the "number" parameter, a number or "all".
   * @return the eco schedule target number, or null for "all".
   */
  private PositiveInt getEcoScheduleNumber(String parameterValue) {
    PositiveInt targetNumber = null;
    // The check ignores case, so "ALL" or "All" also select every schedule; any other text goes to
    // PositiveInt.valueOf.
    if (parameterValue.equalsIgnoreCase("all")) {
      targetNumber = null;
    } else {
      targetNumber = PositiveInt.valueOf(parameterValue);
    }
    return targetNumber;
  }

  /**
   * Display the eco schedule.
   * 
   * @param scheduleList This list contains eco schedule information.
   * @param viewMode The view mode.
   */
  private void showEcoSchedule(List<EcoScheduleLegacy> scheduleList, SimpleView.Mode viewMode) {
    SimpleView simpleView = new SimpleView();
    // A null list and an empty list both print only the header.
    if (scheduleList == null || scheduleList.isEmpty()) {
      simpleView.showHeader(new EcoScheduleView(), viewMode);

    } else {
      List<Viewable> viewList = new ArrayList<Viewable>();
      for (EcoScheduleLegacy record : scheduleList) {
        viewList.add(new EcoScheduleView(record));
      }

      simpleView.showList(viewList, viewMode);
    }
  }

  /**
   * Display the eco schedule detail information.
   * 
   * @param infoList This list contains eco schedule detail information.
   * @param viewMode The view mode.
   */
  private void showEcoScheduleDetailInfo(List<EcoScheduleDetailInfoLegacy> infoList, SimpleView.Mode viewMode) {
    SimpleView simpleView = new SimpleView();

    // Header
    if (infoList == null || infoList.isEmpty()) {
      simpleView.showHeader(new EcoScheduleDetailInfoView(), viewMode);

    } else {
      // Detail is flattened to one row per event, and each row carries its parent schedule. For
      // example, two schedules with 3 and 0 events give 3 rows.
      List<Viewable> viewList = new ArrayList<Viewable>();
      for (EcoScheduleDetailInfoLegacy info : infoList) {
        List<EcoScheduleDetailInfoLegacy.EcoScheduleEventLegacy> eventList = info.getEvent();
        if (eventList != null && !eventList.isEmpty()) {
          EcoScheduleLegacy schedule = info.getSchedule();
          for (EcoScheduleDetailInfoLegacy.EcoScheduleEventLegacy event : eventList) {
            viewList.add(new EcoScheduleDetailInfoView(schedule, event));
          }
        }
      }
      // When every schedule had no events, no rows were built and only the header is printed.
      if (!viewList.isEmpty()) {
        simpleView.showList(viewList, viewMode);
      } else {
        simpleView.showHeader(new EcoScheduleDetailInfoView(), viewMode);
      }
    }
  }
}
