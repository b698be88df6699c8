/*
 * Turns the response of a SAS host listing into one TSASAddress per host line. After the status
 * and a host count, each line gives host number, nickname, SAS address, response number, response
 * name and resource domain number, read in that order. The numbers are hex, and the address passes
 * through TsvParserHelper.toWwn.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.TSASAddress;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Show Host Sas Address command
 *
 *
 */
public class ShowHostSasAddressParser implements CLIParser<List<TSASAddress>> {

    /**
    * {@inheritDoc}
    */
    public List<TSASAddress> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        int countHost = reader.readCount();
        TsvParserHelper tsvHelper = new TsvParserHelper();
        List<TSASAddress> hosts = new ArrayList<TSASAddress>();
        for (int i = 0; i < countHost; ++i) {
            TSASAddress host = new TSASAddress();
            hosts.add(host);
            // Each host takes exactly one line, and the reads below consume its fields from left
            // to right.
            TsvData tsvHost = reader.readTsvData();
            host.setHostNo(tsvHost.readHexInt());
            host.setNickname(tsvHost.readString());
            host.setSasAddress(tsvHelper.toWwn(tsvHost.readString()));
            host.setHostRespNo(tsvHost.readHexInt());
            host.setHostRespName(tsvHost.readString());
            // The resource domain number is the last field, read after the response name.
            host.setResourceDomainNo(tsvHost.readHexInt());
        }
        return hosts;
    }
}
