/*
 * Sets the device's time zone and clock from a zone constant plus date and time strings. Both
 * entry points that accept input end in setByTimeZone. It first checks that every argument is
 * present, that the zone is one of the supported constants and that date and time match their
 * patterns, and only then opens an SSH session. The validated strings are split, parsed to
 * integers and reformatted into one fixed-width digit string, which is sent with the zone in a
 * date-settings record. Setting by GMT offset always fails, and set rejects any GMT value.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetDateAction;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetDateByGMTAction;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetDateByTimeZoneAction;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.constants.TimeZoneEnum;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstDate;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * <p>
 * This class is an action to set the time zone, date and time.
 * </p>
 * 
 */
public class NOrcaDateTimeSetDateAction extends NOrcaBaseAction implements IDateTimeSetDateAction, IDateTimeSetDateByTimeZoneAction, IDateTimeSetDateByGMTAction {

	private static final String FUNC_NAME = "DateTime";

	private static final String PARAM_ZONE = "zone";

	private static final String PARAM_DATE = "date";

	private static final String PARAM_TIME = "time";

	private static final String PARAM_GMT = "gmt";

	/**
	 * Requires exactly four year digits, then one or two digits each for month and day, separated
	 * by slashes.
	 */
	private static final String FORMAT_DATE = "\\d{4,4}/\\d{1,2}/\\d{1,2}";

	/**
	 * Requires one or two digits each for hours, minutes and seconds, separated by colons.
	 */
	private static final String FORMAT_TIME = "\\d{1,2}:\\d{1,2}:\\d{1,2}";

	private static final String REGEX_DATE_SPLITE = "/";

	private static final String REGEX_TIME_SPLIT = ":";

	/**
	 * Packs year, month, day, hour, minute and second into one digit string, with the year in a
	 * four-wide field and the rest zero-padded to two digits; for example, month 3, day 5 and time
	 * 7:8:9 give 0305070809 after the year.
	 */
	private static final String FORMAT_CLI_TIME = "%1$4d%2$02d%3$02d%4$02d%5$02d%6$02d";

	@Override
	public void setByGMT(String gmt, String date, String time) throws ETLException {
		// Throws for every call, whatever the arguments, reporting the DateTime function as
		// unsupported.
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

	@Override
	public void setByTimeZone(TimeZone zone, String date, String time) throws ETLException {
		// Validation runs before the session is opened, so bad input fails without contacting the
		// device.
		checkParametersForSetByTimeZone(zone, date, time);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NetworkInfoAccessor networkInfoAccessor = new NetworkInfoAccessorImpl(miccSshAccessor);

			SDstDate sDstDate = new SDstDate();
			sDstDate.setTimeZone(zone.getEnum());
			// Indexing the split parts is safe because the patterns already guaranteed three
			// numeric parts each, and parseInt cannot overflow on at most four digits.
			String[] splitDate = date.split(REGEX_DATE_SPLITE);
			String[] splitTime = time.split(REGEX_TIME_SPLIT);
			String cliDateTime = String.format(FORMAT_CLI_TIME,
				Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]), Integer.parseInt(splitDate[2]),
				Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1]), Integer.parseInt(splitTime[2]));
			sDstDate.setDateTime(cliDateTime);

			// The same record type and accessor call also serve the DST actions; here only the
			// zone and the date-time string are filled in.
			networkInfoAccessor.setDateDate(sDstDate);
		} finally {
			// end runs whether start, parsing or the send fails.
			miccSshAccessor.end();
		}
	}

	@Override
	public void set(TimeZone zone, String gmt, String date, String time) throws ETLException {
		// The combined entry accepts a GMT argument only to refuse it: any non-null gmt throws,
		// and otherwise the call behaves exactly like setByTimeZone.
		checkParametersForSet(gmt);

		setByTimeZone(zone, date, time);
	}

	private void checkParametersForSet(String gmt) throws ETLException {
		if (gmt != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_GMT);
		}
	}

	private void checkParametersForSetByTimeZone(TimeZone zone, String date, String time) throws ETLException {

		ParameterUtilities pu = ParameterUtilities.getInstance();

		// Presence checks come first because the validators below call methods on each argument.
		pu.checkRequiredParam(PARAM_ZONE, zone);
		pu.checkRequiredParam(PARAM_DATE, date);
		pu.checkRequiredParam(PARAM_TIME, time);

		validateTimeZone(zone);
		validateDate(date);
		validateTime(time);
	}

	private void validateTimeZone(TimeZone zone) throws ETLException {
		TimeZoneEnum zoneEnum = zone.getEnum();
		// A zone without an enum constant is rejected here, before the switch, which would throw
		// on a null value.
		if (zoneEnum == null) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_ZONE, zone);
		}

		// The 33 constants TZ00 to TZ32 fall through to the accepted branch; any other constant
		// reaches default and is rejected.
		switch (zoneEnum) {
		case TZ00_ENIWETOK_KWAJALEIN:
		case TZ01_SAMOA:
		case TZ02_HONOLULU:
		case TZ03_ALASKA:
		case TZ04_LOS_ANGELES_SAN_FRANCISCO_SAN_DIEGO:
		case TZ05_ARIZONA:
		case TZ06_CHICAGO_MEXICO_CITY:
		case TZ07_NEW_YORK_BOGOTA:
		case TZ08_CARACAS:
		case TZ09_NEWFOUNDLAND:
		case TZ10_SAO_PAULO_BRASILIA:
		case TZ11_MID_ATLANTIC_OCEAN:
		case TZ12_AZORES_CAPE_VERDE:
		case TZ13_DUBLIN_LONDON_MANCHESTER_LISBON:
		case TZ14_PARIS_MADRID_STOCKHOLM:
		case TZ15_ROME_VIENNA_BERLIN:
		case TZ16_MILAN_AMSTERDAM:
		case TZ17_ATHENS_HELSINKI_CAIRO:
		case TZ18_BEIRUT_CAPE_TOWN:
		case TZ19_NAIROBI_MOSCOW:
		case TZ20_ABU_DHABI:
		case TZ21_ISLAMABAD_KARACHI:
		case TZ22_NEW_DELHI:
		case TZ23_DHAKA:
		case TZ24_BANGKOK_JAKARTA:
		case TZ25_HONG_KONG_MANILA_SINGAPORE:
		case TZ26_BEIJING_TAIPEI_KUALA_LUMPUR_PERTH:
		case TZ27_TOKYO_OSAKA_KYOTO_FUKUOKA_SAPPORO:
		case TZ28_SEOUL:
		case TZ29_ADELAIDE:
		case TZ30_GUAM_SYDNEY_MELBOURNE:
		case TZ31_SOLOMON_ISLANDS_NEW_CALEDONIA:
		case TZ32_WELLINGTON_AUCKLAND_FIJI:
			// Supported time zones.
			break;

		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_ZONE, zone);
		}
	}

	private void validateDate(String date) throws ETLException {
		// String.matches must match the whole string, so extra leading or trailing characters are
		// rejected.
		boolean matches = date.matches(FORMAT_DATE);
		if (!matches) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_DATE, date);
		}
	}

	private void validateTime(String time) throws ETLException {
		boolean matches = time.matches(FORMAT_TIME);

		if (!matches) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_TIME, time);
		}
	}
}
