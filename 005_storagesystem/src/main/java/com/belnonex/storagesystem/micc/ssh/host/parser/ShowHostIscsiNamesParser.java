/*
 * Turns the response of an iSCSI host listing into one TIScsiHost per host line. After the status
 * and a host count, each line gives host number, nickname, response number, response name, address
 * and iSCSI name in that order. The numbers are hex, and the hex-encoded address is converted
 * through TsvParserHelper.toIpAddressByHexString.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHost;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Show Host Iscsi Names command
 *
 *
 */
public class ShowHostIscsiNamesParser implements CLIParser<List<TIScsiHost>> {

    /**
    * {@inheritDoc}
    */
    public List<TIScsiHost> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        List<TIScsiHost> hosts = new ArrayList<TIScsiHost>();
        // A count of zero leaves the list empty, and no host lines are read.
        int countHost = reader.readCount();
        TsvParserHelper tsvHelper = new TsvParserHelper();
        for (int i = 0; i < countHost; ++i) {
            TsvData tsvHost = reader.readTsvData();
            TIScsiHost host = new TIScsiHost();
            hosts.add(host);
            // The column order differs from the detail listing: here the response number and name
            // come before the address and iSCSI name.
            host.setHostNo(tsvHost.readHexInt());
            host.setNickname(tsvHost.readString());
            host.setHostRespNo(tsvHost.readHexInt());
            host.setHostRespName(tsvHost.readString());
            String address = tsvHost.readString();
            host.setAddress(tsvHelper.toIpAddressByHexString(address));
            host.setIscsiName(tsvHost.readString());
        }
        return hosts;
    }
}
