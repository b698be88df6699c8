/*
 * Turns the response of a host SAS discovery command into a list of entries, each pairing a port
 * with the SAS addresses seen on it. Reading follows the response order: a status, a host count,
 * then for each host a line with module id and port in hex, a count, and that many lines whose
 * first field is converted by TsvParserHelper.toWwn. The model chosen at construction decides how
 * module id and port become a PortID.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredSASAddress;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Discover Host SAS Addresses command
 *
 *
 */
public class DiscoverHostSasAddressesParser implements
        CLIParser<List<TDiscoveredSASAddress>> {

    /**
     * Picked from the model at construction and reused for every host in each parse call.
     */
    private ModuleIdHelper midHelper;


    public DiscoverHostSasAddressesParser(final Model model) {
        midHelper = ModuleIdHelper.createInstance(model);
    }

    /**
    * {@inheritDoc}
    */
    public List<TDiscoveredSASAddress> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        List<TDiscoveredSASAddress> discoveredHosts
                = new ArrayList<TDiscoveredSASAddress>();
        // One helper instance serves every address conversion within this call.
        TsvParserHelper helper = new TsvParserHelper();
        int countHost = reader.readCount();
        for (int i = 0; i < countHost; ++i) {
            TDiscoveredSASAddress discoveredHost = new TDiscoveredSASAddress();
            discoveredHosts.add(discoveredHost);
            TsvData tsvData = reader.readTsvData();
            // Module id is read before port, matching the field order of the host line.
            int mid = tsvData.readHexInt();
            int port = tsvData.readHexInt();
            PortID port_id = midHelper.toPortID(mid, port);
            discoveredHost.setPortId(port_id);
            // This count covers the current host only, and all of its address lines must be read
            // before the next host line.
            int nameCount = reader.readCount();
            for (int j = 0; j < nameCount; ++j) {
                TsvData nameTsv = reader.readTsvData();
                discoveredHost.addSasAddress(
                        helper.toWwn(nameTsv.readString()));
            }
        }
        return discoveredHosts;
    }
}
