/*
 * Parses an iSCSI parameter listing into one port record per row, reading the status, a row count,
 * and then one tab-separated line per port. Columns are read in a fixed order: location and slot
 * (made into a port ID by the model-specific module ID helper), hex settings, names, and IP
 * addresses converted by a TsvParserHelper that is created once per parse. Two flags are turned
 * into booleans by private helpers, and trailing columns are read only when the row still has
 * data.
 */
package com.belnonex.storagesystem.micc.ssh.port.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowIscsiParametersParser implements CLIParser<List<TIscsiPort>> {

	private ModuleIdHelper midHelper;

	public ShowIscsiParametersParser(final Model model) {
		midHelper = ModuleIdHelper.createInstance(model);
	}

	@Override
	public List<TIscsiPort> parse(final ResponseData responseData) {
		ResponseDataReader reader = new ResponseDataReader(responseData.list());
		reader.readStatus();
		int count = reader.readCount();
		TsvParserHelper helper = new TsvParserHelper();
		List<TIscsiPort> ports = new ArrayList<TIscsiPort>();
		for (int i = 0; i < count; i++) {
			TIscsiPort port = new TIscsiPort();
			ports.add(port);
			TsvData tsv = reader.readTsvData();
			int loc = tsv.readHexInt();
			int slot = tsv.readHexInt();

			port.setPortId(midHelper.toPortID(loc, slot));
			port.setPortMode(tsv.readHexInt());
			// This column is stored as a boolean: 0x00 means affinity is enabled, and any other
			// value means it is not.
			int isSet = tsv.readHexInt();
			port.setEnableHostAffnity(toAffinity(isSet));
			port.setIscsiName(tsv.readString());
			port.setAliasName(tsv.readString());
			port.setHostRespNo(tsv.readHexInt());
			port.setHostRespName(tsv.readString());
			port.setResetScope(tsv.readHexInt());
			port.setReserveCancel(toReserveCancel(tsv.readHexInt()));

			// Subnet mask and gateway, like the address, go through the same helper conversion.
			port.setIpAddress(helper.toIpAddress(tsv.readString()));
			port.setSubnetMask(helper.toIpAddress(tsv.readString()));
			port.setGateway(helper.toIpAddress(tsv.readString()));
			port.setMacAddress(tsv.readString());
			port.setTcpPortNo(tsv.readHexInt());
			port.setTcpWindowSize(tsv.readHexInt());
			port.setIscsiFlag(tsv.readHexInt());
			port.setIscsiOptionFlag(tsv.readHexInt());
			port.setISNSServerAddress(tsv.readString());
			port.setISNSServerPortNo(tsv.readHexInt());
			port.setChapUserName(tsv.readString());
			port.setHeaderDigest(tsv.readHexInt());
			port.setDataDigest(tsv.readHexInt());
			port.setTransferRate(tsv.readHexInt());
			port.setLinkStatus(tsv.readHexInt());
			port.setCmdSNCount(tsv.readHexInt());
			port.setVLanId(tsv.readHexInt());
			port.setMtuSize(tsv.readHexInt());
			port.setBandWidthLImit(tsv.readHexInt());

			// Optional trailing columns, read only if present.
			if (!tsv.isEOL()) {
				port.setChapRaUserName(tsv.readString());
			}
			// Past that, all three IPv6-related columns are read together, so a row that carries
			// the first of them is expected to carry all three.
			if (!tsv.isEOL()) {
				port.setLinkLocalIp(helper.toIpAddress(tsv.readString()));
				port.setConnectIP(helper.toIpAddress(tsv.readString()));
				port.setGatewayIPv6(helper.toIpAddress(tsv.readString()));
			}
		}
		return ports;
	}

	/**
	 * Maps 0x00 to true and every other value to false, so a row with 0x01 shows affinity
	 * disabled.
	 */
	private boolean toAffinity(int hex) {
		return hex == 0x00;
	}

	/**
	 * Only 0x01 gives true; 0x00 or any other value gives false.
	 */
	private boolean toReserveCancel(int hex) {
		return hex == 0x01;
	}
}
