/*
 * Turns the response of a detailed iSCSI host listing into one TIScsiHostDetail per host line.
 * After the status and a host count, each host takes a single tab-separated line whose fields are
 * read in a fixed order: host number, nickname, iSCSI name, alias, address, CHAP user name,
 * response number and response name. The hex-encoded address goes through
 * TsvParserHelper.toIpAddressByHexString.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHostDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Show Host Iscsi Names Detail command
 *
 *
 */
public class ShowHostIscsiNamesDetailParser implements
        CLIParser<List<TIScsiHostDetail>> {

    /**
    * {@inheritDoc}
    */
    public List<TIScsiHostDetail> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        TsvParserHelper tsv = new TsvParserHelper();
        List<TIScsiHostDetail> hosts = new ArrayList<TIScsiHostDetail>();
        int countHost = reader.readCount();
        for (int i = 0; i < countHost; ++i) {
            // Fields are taken from left to right, so the order of the setters below must match
            // the column order of the line.
            TsvData tsvData = reader.readTsvData();
            TIScsiHostDetail host = new TIScsiHostDetail();
            hosts.add(host);
            // Host number and response number are hex fields, and the other fields are read as
            // strings.
            host.setHostNo(tsvData.readHexInt());
            host.setNickname(tsvData.readString());
            host.setIscsiName(tsvData.readString());
            host.setIscsiAlias(tsvData.readString());
            host.setAddress(tsv.toIpAddressByHexString(tsvData.readString()));
            host.setChapUsername(tsvData.readString());
            host.setHostRespNo(tsvData.readHexInt());
            host.setHostRespName(tsvData.readString());
        }
        return hosts;
    }
}
