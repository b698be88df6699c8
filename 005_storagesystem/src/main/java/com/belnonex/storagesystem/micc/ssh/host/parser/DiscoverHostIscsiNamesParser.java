/*
 * Turns the response of a host iSCSI discovery command into a list of discovered hosts, each tied
 * to a port and holding the iSCSI names seen on it. The response is read strictly in order: a
 * status, a host count, then for each host a tab-separated line with module id and port in hex,
 * followed by that host's own name count and that many name lines. The model given at construction
 * picks the ModuleIdHelper that maps each module id and port pair to a PortID.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredIscsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TIscsiName;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Discover Host Iscsi Names command
 *
 *
 */
public class DiscoverHostIscsiNamesParser implements
        CLIParser<List<TDiscoveredIscsiHost>> {

    /**
     * Chosen from the model at construction and reused for every host in each parse call.
     */
    private ModuleIdHelper midHelper;


    public DiscoverHostIscsiNamesParser(final Model model) {
        midHelper = ModuleIdHelper.createInstance(model);
    }

    /**
    * {@inheritDoc}
    */
    public List<TDiscoveredIscsiHost> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        // The status is read first so that the count read next lines up with the right record.
        reader.readStatus();
        List<TDiscoveredIscsiHost> discoveredHosts = new ArrayList<TDiscoveredIscsiHost>();
        int countHost = reader.readCount();
        // A host count of zero gives an empty list, and no host lines are read.
        for (int i = 0; i < countHost; ++i) {
            TDiscoveredIscsiHost discoveredHost = new TDiscoveredIscsiHost();
            discoveredHosts.add(discoveredHost);
            TsvData tsvData = reader.readTsvData();
            // Module id comes before port on the host line, so swapping these two reads would give
            // a wrong PortID.
            int mid = tsvData.readHexInt();
            int port = tsvData.readHexInt();
            PortID port_id = midHelper.toPortID(mid, port);
            discoveredHost.setPortId(port_id);
            // This name count sits between the host line and that host's names, so all of its
            // names must be read before the next host line.
            int nameCount = reader.readCount();
            for (int j = 0; j < nameCount; ++j) {
                TsvData nameTsv = reader.readTsvData();
                TIscsiName discoveredHostIscsiName = new TIscsiName();
                discoveredHost.addISCSIName(discoveredHostIscsiName);
                // The alias is the first field on each name line and the iSCSI name the second.
                discoveredHostIscsiName.setIscsiAlias(nameTsv.readString());
                discoveredHostIscsiName.setIscsiName(nameTsv.readString());
            }
        }
        return discoveredHosts;
    }
}
