/*
 * Turns daylight saving time on with a fixed start and end, each given as month, day and hour. set
 * packs its six separate values into two DstDate holders and passes them to setByDstDate. That
 * method validates both holders, opens an SSH session, and encodes each endpoint as a six-digit
 * month-day-hour string. Both strings are sent with the DST flag true in one date-settings record.
 * Month and hour checks come from the shared date-time utility; the day check is local.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetDstDateAction;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstDate;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * <p>
 * This class is an action to set the DST (Daylight Saving Time) date.
 * </p>
 * 
 */
public class NOrcaDateTimeSetDstDateAction extends NOrcaBaseAction implements IDateTimeSetDstDateAction {

	private static final String PARAM_SMONTH = "smonth";

	private static final String PARAM_SDAY = "sday";

	private static final String PARAM_STIME = "stime";

	private static final String PARAM_EMONTH = "emonth";

	private static final String PARAM_EDAY = "eday";

	private static final String PARAM_ETIME = "etime";

	/**
	 * Month, day and hour are each zero-padded to two digits, so month 4, day 1 and hour 2 give
	 * 040102.
	 */
	private static final String FORMAT_CLI_DST_DATE = "%1$02d%2$02d%3$02d";

	@Override
	public void set(Month sMonth, Day sDay, Hour sTime, Month eMonth, Day eDay, Hour eTime) throws ETLException {
		DstDate startDstDate = new DstDate();
		startDstDate.setMonth(sMonth);
		startDstDate.setDay(sDay);
		startDstDate.setHour(sTime);
		DstDate endDstDate = new DstDate();
		endDstDate.setMonth(eMonth);
		endDstDate.setDay(eDay);
		endDstDate.setHour(eTime);

		setByDstDate(startDstDate, endDstDate);
	}

	@Override
	public void setByDstDate(DstDate sDstDate, DstDate eDstDate) throws ETLException {
		checkParametersForSetByDstDate(sDstDate, eDstDate);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NetworkInfoAccessor networkInfoAccessor = new NetworkInfoAccessorImpl(miccSshAccessor);

			SDstDate sDstDate_ = new SDstDate();
			// The flag is sent together with the period, so this one call both switches DST on and
			// supplies its start and end.
			sDstDate_.setDstEnable(Boolean.TRUE);
			// Every constant used here was already checked present and valid, so the intValue
			// calls feed plain numbers into the padded format.
			String startDate = String.format(FORMAT_CLI_DST_DATE, sDstDate.getMonth().intValue(), sDstDate.getDay()
				.intValue(), sDstDate.getHour().intValue());
			sDstDate_.setStartDate(startDate);
			String endDate = String.format(FORMAT_CLI_DST_DATE, eDstDate.getMonth().intValue(), eDstDate.getDay()
				.intValue(), eDstDate.getHour().intValue());
			sDstDate_.setEndDate(endDate);
			networkInfoAccessor.setDateDate(sDstDate_);
		} finally {
			miccSshAccessor.end();
		}
	}

	private void checkParametersForSetByDstDate(DstDate sDstDate, DstDate eDstDate) throws ETLException {

		ParameterUtilities pu = ParameterUtilities.getInstance();
		NOrcaDateTimeUtilities dateTimeUtilities = new NOrcaDateTimeUtilities();

		// Each holder is checked before its getters are called; a missing holder is reported under
		// the month's parameter name.
		pu.checkRequiredParam(PARAM_SMONTH, sDstDate);
		pu.checkRequiredParam(PARAM_SMONTH, sDstDate.getMonth());
		pu.checkRequiredParam(PARAM_SDAY, sDstDate.getDay());
		pu.checkRequiredParam(PARAM_STIME, sDstDate.getHour());

		pu.checkRequiredParam(PARAM_EMONTH, eDstDate);
		pu.checkRequiredParam(PARAM_EMONTH, eDstDate.getMonth());
		pu.checkRequiredParam(PARAM_EDAY, eDstDate.getDay());
		pu.checkRequiredParam(PARAM_ETIME, eDstDate.getHour());

		// Value checks run only after all eight presence checks pass, so a missing end field is
		// reported ahead of an invalid start field.
		dateTimeUtilities.validateMonth(sDstDate.getMonth(), PARAM_SMONTH);
		validateDay(sDstDate.getDay(), PARAM_SDAY);
		dateTimeUtilities.validateHour(sDstDate.getHour(), PARAM_STIME);

		dateTimeUtilities.validateMonth(eDstDate.getMonth(), PARAM_EMONTH);
		validateDay(eDstDate.getDay(), PARAM_EDAY);
		dateTimeUtilities.validateHour(eDstDate.getHour(), PARAM_ETIME);
	}

	private void validateDay(Day day, String paramName) throws ETLException {
		// A Day is accepted only if Day.exists recognises its raw value.
		if (!Day.exists(day.value())) {
			throw ParameterExceptionCreator.invalidParameterValue(paramName, day);
		}
	}
}
