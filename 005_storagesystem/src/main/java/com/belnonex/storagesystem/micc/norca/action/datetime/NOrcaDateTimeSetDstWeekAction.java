/*
 * Turns daylight saving time on with start and end rules, each given as month, week, weekday and
 * hour. set bundles its eight values into two DstWeek holders and calls setByDstWeek. That method
 * checks that both holders are present and valid, opens an SSH session, and formats each endpoint
 * as a comma-separated rule. Both rules are sent with the DST flag true through the accessor's
 * week-based setter. Month and hour checks are shared with the fixed-date DST action through the
 * date-time utility; the week and weekday checks are local.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetDstWeekAction;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DstWeek;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstWeek;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * <p>
 * This class is an action to set the DST (Daylight Saving Time) week.
 * </p>
 * 
 */
public class NOrcaDateTimeSetDstWeekAction extends NOrcaBaseAction implements IDateTimeSetDstWeekAction {

	private static final String PARAM_SMONTH = "smonth";

	private static final String PARAM_SWEEK = "sweek";

	private static final String PARAM_SDAYWEEK = "sdayweek";

	private static final String PARAM_STIME = "stime";

	private static final String PARAM_EMONTH = "emonth";

	private static final String PARAM_EWEEK = "eweek";

	private static final String PARAM_EDAYWEEK = "edayweek";

	private static final String PARAM_ETIME = "etime";

	/**
	 * Month and hour are zero-padded numbers, while week and weekday are inserted as text, so a
	 * rule reads month,week,weekday,hour; month 3 and hour 2 appear as 03 and 02 at either end.
	 */
	private static final String FORMAT_CLI_DST_WEEK = "%1$02d,%2$s,%3$s,%4$02d";

	@Override
	public void set(Month sMonth, Week sWeek, DayOfWeek sDayOfWeek, Hour sTime, Month eMonth, Week eWeek,
		DayOfWeek eDayOfWeek, Hour eTime) throws ETLException {
		// Wraps the eight values in start and end holders so both entry points share one
		// validation and send path.
		DstWeek startDstWeek = new DstWeek();
		startDstWeek.setMonth(sMonth);
		startDstWeek.setWeek(sWeek);
		startDstWeek.setDayOfWeek(sDayOfWeek);
		startDstWeek.setHour(sTime);
		DstWeek endDstWeek = new DstWeek();
		endDstWeek.setMonth(eMonth);
		endDstWeek.setWeek(eWeek);
		endDstWeek.setDayOfWeek(eDayOfWeek);
		endDstWeek.setHour(eTime);

		setByDstWeek(startDstWeek, endDstWeek);
	}

	@Override
	public void setByDstWeek(DstWeek sDstWeek, DstWeek eDstWeek) throws ETLException {
		checkParametersForSetByDstWeek(sDstWeek, eDstWeek);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NetworkInfoAccessor networkInfoAccessor = new NetworkInfoAccessorImpl(miccSshAccessor);

			SDstWeek sDstWeek_ = new SDstWeek();
			// This record goes to setDateWeek rather than setDateDate and carries a rule-based
			// period instead of fixed dates.
			sDstWeek_.setDstEnable(Boolean.TRUE);
			// Week contributes its toString text and DayOfWeek its value, both through %s, while
			// month and hour use intValue.
			String startWeek = String.format(FORMAT_CLI_DST_WEEK, sDstWeek.getMonth().intValue(), sDstWeek.getWeek()
				.toString(), sDstWeek.getDayOfWeek().value(), sDstWeek.getHour().intValue());
			sDstWeek_.setStartWeek(startWeek);
			String endWeek = String.format(FORMAT_CLI_DST_WEEK, eDstWeek.getMonth().intValue(), eDstWeek.getWeek()
				.toString(), eDstWeek.getDayOfWeek().value(), eDstWeek.getHour().intValue());
			sDstWeek_.setEndWeek(endWeek);
			networkInfoAccessor.setDateWeek(sDstWeek_);
		} finally {
			// end runs in finally, so the session is closed even if start or the send fails.
			miccSshAccessor.end();
		}
	}

	private void checkParametersForSetByDstWeek(DstWeek sDstWeek, DstWeek eDstWeek) throws ETLException {

		ParameterUtilities pu = ParameterUtilities.getInstance();
		NOrcaDateTimeUtilities dateTimeUtilities = new NOrcaDateTimeUtilities();

		// Each holder is checked before its getters run; a missing holder is reported under the
		// month parameter name.
		pu.checkRequiredParam(PARAM_SMONTH, sDstWeek);
		pu.checkRequiredParam(PARAM_SMONTH, sDstWeek.getMonth());
		pu.checkRequiredParam(PARAM_SWEEK, sDstWeek.getWeek());
		pu.checkRequiredParam(PARAM_SDAYWEEK, sDstWeek.getDayOfWeek());
		pu.checkRequiredParam(PARAM_STIME, sDstWeek.getHour());

		pu.checkRequiredParam(PARAM_EMONTH, eDstWeek);
		pu.checkRequiredParam(PARAM_EMONTH, eDstWeek.getMonth());
		pu.checkRequiredParam(PARAM_EWEEK, eDstWeek.getWeek());
		pu.checkRequiredParam(PARAM_EDAYWEEK, eDstWeek.getDayOfWeek());
		pu.checkRequiredParam(PARAM_ETIME, eDstWeek.getHour());

		// Value checks run only after all ten presence checks pass, so a missing end field is
		// reported ahead of an invalid start field.
		dateTimeUtilities.validateMonth(sDstWeek.getMonth(), PARAM_SMONTH);
		validateWeek(sDstWeek.getWeek(), PARAM_SWEEK);
		validateDayOfWeek(sDstWeek.getDayOfWeek(), PARAM_SDAYWEEK);
		dateTimeUtilities.validateHour(sDstWeek.getHour(), PARAM_STIME);

		dateTimeUtilities.validateMonth(eDstWeek.getMonth(), PARAM_EMONTH);
		validateWeek(eDstWeek.getWeek(), PARAM_EWEEK);
		validateDayOfWeek(eDstWeek.getDayOfWeek(), PARAM_EDAYWEEK);
		dateTimeUtilities.validateHour(eDstWeek.getHour(), PARAM_ETIME);
	}

	private void validateWeek(Week week, String paramName) throws ETLException {
		// Week and weekday are each accepted only if their type's exists method recognises the raw
		// value.
		if (!Week.exists(week.value())) {
			throw ParameterExceptionCreator.invalidParameterValue(paramName, week);
		}
	}

	private void validateDayOfWeek(DayOfWeek dayOfWeek, String paramName) throws ETLException {
		if (!DayOfWeek.exists(dayOfWeek.value())) {
			throw ParameterExceptionCreator.invalidParameterValue(paramName, dayOfWeek);
		}
	}
}
