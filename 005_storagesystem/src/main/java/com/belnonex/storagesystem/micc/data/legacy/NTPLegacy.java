/*
 * Formats an NTP record for display. isNtpEnable gates every field except the NTP setting itself:
 * when NTP is not on, the server, LAN port and access fields report "-". The access field joins
 * the access result with the last access time when the result is NORMAL.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.NTPAccessResult;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.NTP;

import java.util.Calendar;

public class NTPLegacy {
	private static final String FORMAT_NTP_ACCESS = "%s %d/%02d/%02d %02d:%02d:%02d";
	private NTP _value;
	
	public NTPLegacy(NTP value) {
		_value = value;
	}

	public String getNTP() {
		// A null setting gives "Unknown"; otherwise the result of getEnum() is shown through
		// toStringValue.
		OnOff ntp = _value.getNtp();
		if(ntp == null) {
			return unknown();
		}
		return toStringValue(ntp.getEnum());
	}
	public String getNTPServer() {
		if(isNtpEnable()) {
			return toStringValue(_value.getNtpServer());
		}
		else {
			return "-";
		}
	}

	public String getLANPort() {
		if(isNtpEnable()) {
			return toStringValue(_value.getLanPort());
		}
		else {
			return "-";
		}
	}
	/**
	 * NTP off gives "-"; a null result or missing date gives "Unknown"; ERROR gives the result's
	 * value alone; NORMAL gives the value plus a timestamp; any other result gives "Unknown".
	 */
	public String getNTPAccess() {
		if(isNtpEnable()) {
			NTPAccessResult result = _value.getNtpAccessResult();
			if(result == null) {
				return unknown();
			} else if(result.equals(NTPAccessResult.NORMAL)) {
				Calendar calendar = _value.getNtpAccessDate();
				if(calendar == null) {
					return unknown();
				}
				else {
					int year = calendar.get(Calendar.YEAR);
					// Calendar.MONTH counts from 0, so January (0) becomes 1 and prints as "01"
					// under %02d.
					int month = calendar.get(Calendar.MONTH) + 1;
					int day = calendar.get(Calendar.DATE);
					// HOUR_OF_DAY runs from 0 to 23, so a time of 3 p.m. prints as 15.
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int min = calendar.get(Calendar.MINUTE);
					int sec = calendar.get(Calendar.SECOND);
					return String.format(FORMAT_NTP_ACCESS,
							result.value(), year, month, day, hour, min, sec);
				}
			} else if(result.equals(NTPAccessResult.ERROR)) {
				return result.value();
			}
			else {
				return unknown();
			}
		}
		else {
			return "-";
		}
	}
	
	private boolean isNtpEnable() {
		return OnOff.isOn(_value.getNtp());
	}
	
	private String toStringValue(Object object) {
		if(object == null) {
			return unknown();
		}
		else {
			return object.toString();
		}
	}
	public NTP getResultOfNTP() {
		return _value;
	}
	private String unknown() {
		return "Unknown";
	}
}
