/*
 * Turns the response of a WWN host listing into one THostWwn per host line. After the status and a
 * host count, each line gives host number, nickname, WWN, response number and response name in
 * that order. The numbers are hex, and the WWN string passes through TsvParserHelper.toWwn.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.THostWwn;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Show Host Wwn Names command
 *
 *
 */
public class ShowHostWwnNameParser implements CLIParser<List<THostWwn>> {

    /**
    * {@inheritDoc}
    */
    public List<THostWwn> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        TsvParserHelper tsvHelper = new TsvParserHelper();
        int countHost = reader.readCount();
        List<THostWwn> hosts = new ArrayList<THostWwn>();
        for (int i = 0; i < countHost; ++i) {
            THostWwn host = new THostWwn();
            hosts.add(host);
            // Each host takes one line, read field by field from left to right, so the order of
            // the setters below must follow the column order.
            TsvData tsvHost = reader.readTsvData();
            host.setHostNo(tsvHost.readHexInt());
            host.setNickname(tsvHost.readString());
            host.setHostWwn(tsvHelper.toWwn(tsvHost.readString()));
            host.setHostRespNo(tsvHost.readHexInt());
            host.setHostRespName(tsvHost.readString());
        }
        return hosts;
    }
}
