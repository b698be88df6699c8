/*
 * Holds NTP settings and the result of the last server access, and renders them as a four-column
 * row for display. getColumnDataList puts the on/off state first and, only when NTP is on, the
 * server, LAN port and access summary; otherwise it adds three "-" cells. The access summary joins
 * the result with its timestamp when the result is NORMAL. getNtpServerAddress resolves the stored
 * server string on demand.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.NTPAccessResult;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NTP implements Viewable {

	/**
	 * Result text, then year/month/day hour:minute:second, with every field after the year padded
	 * to two digits.
	 */
	private static final String FORMAT_NTP_ACCESS = "%s %d/%02d/%02d %02d:%02d:%02d";
	
	private OnOff _ntp;
	
	private String _ntpServer;
	
	private LANPort _lanPort;
	
	private NTPAccessResult _ntpAccessResult;
	
	private Calendar _ntpAccessDate;
		
	public NTP() {}

	@Deprecated
	public String getTitle() {
		return "Network Time Protocol";
	}
	
	@Deprecated
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<String>();
		
		list.add("NTP");
		list.add("NTP Server");
		list.add("LAN Port");
		list.add("NTP Access");

		return list;
	}
	
	/**
	 * Cells pair with getColumnNameList by position, so both lists must keep the same order and
	 * length.
	 */
	@Deprecated
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<String>();
		
		list.add(getNTPAsString());
		if (isNtpEnable()) {
			list.add(toStringValue(_ntpServer));
			list.add(toStringValue(_lanPort));
			list.add(getNTPAccessAsString());
		} else {
			list.add("-");
			list.add("-");
			list.add("-");
		}

		return list;
	}
	
	public OnOff getNtp() {
		return _ntp;
	}

	public void setNtp(OnOff ntp) {
		_ntp = ntp;
	}

	public String getNtpServer() {
		return _ntpServer;
	}

	public void setNtpServer(String ntpServer) {
		_ntpServer = ntpServer;
	}

	public LANPort getLanPort() {
		return _lanPort;
	}

	public void setLanPort(LANPort lanPort) {
		_lanPort = lanPort;
	}
	
	/**
	 * A number that LANPort.exists rejects maps to an unknown port instead of failing.
	 */
	public void setLanPort(int lanPortNo) {
		if (LANPort.exists(lanPortNo)) {
			_lanPort = LANPort.valueOf(lanPortNo);
		} else {
			_lanPort = LANPort.createUnknown();
		}
	}
	
	public NTPAccessResult getNtpAccessResult() {
		return _ntpAccessResult;
	}

	public void setNtpAccessResult(NTPAccessResult ntpAccessResult) {
		_ntpAccessResult = ntpAccessResult;
	}
	
	public Calendar getNtpAccessDate() {
		return _ntpAccessDate;
	}
	
	public void setNtpAccessDate(Calendar ntpAccessDate) {
		_ntpAccessDate = ntpAccessDate;
	}

	/**
	 * Resolves through InetAddress.getByName, which may perform a DNS lookup. An unset server or a
	 * name that cannot be resolved yields null.
	 */
	public InetAddress getNtpServerAddress() {
		if (_ntpServer == null) {
			return null;
		}
		try {
			return InetAddress.getByName(_ntpServer);
			
		} catch (UnknownHostException e) {
			return null;
		}
		
	}
	
	private boolean isNtpEnable() {
		return OnOff.isOn(_ntp);
	}

	/**
	 * A null state shows "Unknown"; otherwise the state's getEnum value is shown as text.
	 */
	private String getNTPAsString() {
		OnOff ntp = getNtp();
		if (ntp == null) {
			return "Unknown";
		}
		
		return toStringValue(ntp.getEnum());
	}
	
	/**
	 * NORMAL gives the timestamped text, ERROR gives the result value alone, and a null or any
	 * other result gives "Unknown". With NTP off it returns "-".
	 */
	private String getNTPAccessAsString() {
		if (isNtpEnable()) {
			NTPAccessResult result = getNtpAccessResult();
			if (result == null) {
				return "Unknown";
			}
			
			if (result.equals(NTPAccessResult.NORMAL)) {
				Calendar lastAccess = getNtpAccessDate();
				
				// Calendar.MONTH counts from 0, hence the +1. The access date is read without a
				// null check, so it must be set whenever the result is NORMAL.
				return String.format(FORMAT_NTP_ACCESS,
						result.value(),
						lastAccess.get(Calendar.YEAR),
						lastAccess.get(Calendar.MONTH) + 1,
						lastAccess.get(Calendar.DAY_OF_MONTH),
						lastAccess.get(Calendar.HOUR_OF_DAY),
						lastAccess.get(Calendar.MINUTE),
						lastAccess.get(Calendar.SECOND));
				
			} else if (result.equals(NTPAccessResult.ERROR)) {
				return result.value();
			} else {
				return "Unknown";
			}
		} else {
			return "-";
		}
	}
	
	/**
	 * Shared rendering that shows null cell values as "Unknown".
	 */
	private String toStringValue(Object obj) {
		if (obj == null) {
			return "Unknown";
		} else {
			return obj.toString();
		}
	}
	
	/**
	 * Dumps the raw field values for logging rather than the display strings.
	 */
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		
		builder.appendStart("Ntp");
		builder.append("ntp", _ntp);
		builder.append("ntpServer", _ntpServer);
		builder.append("lanPort", _lanPort);
		builder.append("ntpAccessResult", _ntpAccessResult);
		builder.append("ntpAccessDate", _ntpAccessDate);
		
		return builder.toString();
	}
}
