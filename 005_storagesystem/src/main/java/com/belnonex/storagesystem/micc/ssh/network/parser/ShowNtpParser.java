/*
 * Reads a "show ntp" response whose single row holds the NTP flag, server, port, status and a date
 * and time, and returns them in one TNtp.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.network.data.TDateTime;
import com.belnonex.storagesystem.micc.ssh.network.data.TNtp;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parses the response data of the "show ntp" command.
 * 
 * 
 */
public class ShowNtpParser implements CLIParser<TNtp> {

	@Override
	public TNtp parse(ResponseData input) {
		ResponseDataReader reader = new ResponseDataReader(input.list());
		
		reader.readStatus();
		
		TsvData tsvData = reader.readTsvData();

        TNtp ntp = new TNtp();

        ntp.setNtpValid(tsvData.readHexInt());
        // The server column is stored as a name, and TNtp also resolves it with
        // InetAddress.getByName, which may block on a lookup; an empty, null or unresolvable value
        // leaves the server address null.
        ntp.setNtpServerDomain(tsvData.readString());
        ntp.setPort(tsvData.readHexInt());
        ntp.setStatus(tsvData.readHexInt());
        
        String year1 = tsvData.readString();
        String year2 = tsvData.readString();
        // As in the date response, the year spans two columns that are joined before parsing.
        String yearStr = year1 + year2;
        TDateTime dateTime = new TDateTime();
        dateTime.setYear(Integer.parseInt(yearStr));
        dateTime.setMonth(tsvData.readInt());
        dateTime.setDay(tsvData.readInt());
        dateTime.setHour(tsvData.readInt());
        dateTime.setMinute(tsvData.readInt());
        dateTime.setSecond(tsvData.readInt());

        ntp.setDateTime(dateTime);

		return ntp;
	}

}
