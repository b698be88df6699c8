/*
 * Produces one TNetwork per port from a "show network" response. Each port spans a main row of
 * addresses and settings, then a nested count with that many allowed-address rows, then a closing
 * row with wake-on-LAN and the two MAC addresses, so reads from the reader must stay in this
 * order.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.network.data.TAllowIP;
import com.belnonex.storagesystem.micc.ssh.network.data.TNetwork;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowNetworkParser implements CLIParser<List<TNetwork>> {
	@Override
	public List<TNetwork> parse(ResponseData input) {
		ResponseDataReader reader = new ResponseDataReader(input.list());
		reader.readStatus();
		TsvParserHelper helper = new TsvParserHelper();
		List<TNetwork> result = new ArrayList<TNetwork>();
		
		int count = reader.readCount();
		for (int i = 0; i < count; i++) {
			TsvData tsvData = reader.readTsvData();
			TNetwork network = new TNetwork();
			network.setPortId(tsvData.readHexInt());
			network.setPortEnabled(tsvData.readHexInt());
			// The six address columns are hex strings, each turned into an InetAddress by the
			// helper.
			network.setMasterIP(helper.toIpAddressByHexString(tsvData.readString()));
			network.setSlaveIP(helper.toIpAddressByHexString(tsvData.readString()));
			network.setSubnetMask(helper.toIpAddressByHexString(tsvData.readString()));
			network.setGateway(helper.toIpAddressByHexString(tsvData.readString()));
			network.setPrimaryDNS(helper.toIpAddressByHexString(tsvData.readString()));
			network.setSecondaryDNS(helper.toIpAddressByHexString(tsvData.readString()));
			network.setSpeedDeplex(tsvData.readHexInt());
			
			int allowIpCount = reader.readCount();
			for (int j = 0; j < allowIpCount; j++) {
				TsvData sub = reader.readTsvData();
				TAllowIP allowIP = new TAllowIP();
				// The entry is added before its fields are set; the list holds the same object, so
				// the values set next still appear in it.
				network.addAllowIP(allowIP);
				allowIP.setAllowIP(helper.toIpAddressByHexString(sub.readString()));
				allowIP.setSubnetMask(helper.toIpAddressByHexString(sub.readString()));
			}
			
			// This row comes after the allowed-address rows, so it is read only once the inner
			// loop has consumed them.
			tsvData = reader.readTsvData();
			network.setWakeOnLan(tsvData.readHexInt());
			network.setMacAddressCM0(tsvData.readString());
			network.setMacAddressCM1(tsvData.readString());
			
			result.add(network);
		}
		
		return result;
	}
}
