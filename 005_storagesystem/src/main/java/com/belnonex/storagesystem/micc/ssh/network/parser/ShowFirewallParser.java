/*
 * Converts a "show firewall" response into one TFirewall per port. After the status and a count,
 * each row supplies a port id and one hex value whose individual bits become the per-service
 * flags.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.network.data.TFirewall;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the response data of the "show firewall" command.
 * 
 * 
 */
public class ShowFirewallParser implements CLIParser<List<TFirewall>> {

	@Override
	public List<TFirewall> parse(ResponseData input) {
		ResponseDataReader reader = new ResponseDataReader(input.list());
		reader.readStatus();
		int totalCount = reader.readCount();

		List<TFirewall> firewallList = new ArrayList<TFirewall>();
		for (int loopIndex = 0; loopIndex < totalCount; loopIndex++) {
			TsvData tsvData = reader.readTsvData();
			
			TFirewall firewall = new TFirewall();
			firewall.setPortId(tsvData.readHexInt());
			int val = tsvData.readHexInt();
			// Each flag is a single bit of val: bit positions 14 down to 7, as BitParser numbers
			// them, map to http, https, telnet, ssh, icmp, maintenance secure, snmp and
			// maintenance, and the other bits are not read.
			BitParser bitParser = new BitParser(val);
			firewall.setHttp(bitParser.isTrue(14));
			firewall.setHttps(bitParser.isTrue(13));
			firewall.setTelnet(bitParser.isTrue(12));
			firewall.setSsh(bitParser.isTrue(11));
			firewall.setIcmp(bitParser.isTrue(10));
			firewall.setMaintenanceSecure(bitParser.isTrue(9));
			firewall.setSnmp(bitParser.isTrue(8));
			firewall.setMaintenance(bitParser.isTrue(7));
			firewallList.add(firewall);

		}

		return firewallList;
	}

}
