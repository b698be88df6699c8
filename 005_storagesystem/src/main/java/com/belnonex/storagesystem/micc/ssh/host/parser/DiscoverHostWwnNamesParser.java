/*
 * Turns the response of a host WWN discovery command into a list of entries, each holding a port,
 * a port kind and the WWNs seen on it. The response is read in order: a status, a host count, then
 * for each host a line with module id, port and kind in hex, a name count, and that many lines
 * whose first field passes through TsvParserHelper.toWwn. ModuleIdHelper, chosen from the model,
 * maps module id and port to a PortID.
 */
package com.belnonex.storagesystem.micc.ssh.host.parser;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredHostWwn;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of Discover Host Wwn Names command
 *
 *
 */
public class DiscoverHostWwnNamesParser implements
        CLIParser<List<TDiscoveredHostWwn>> {

    /**
     * Picked from the model at construction and reused for every host parsed.
     */
    private ModuleIdHelper midHelper;


    public DiscoverHostWwnNamesParser(final Model model) {
        midHelper = ModuleIdHelper.createInstance(model);
    }

    /**
    * {@inheritDoc}
    */
    public List<TDiscoveredHostWwn> parse(final ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        reader.readStatus();
        List<TDiscoveredHostWwn> discoveredHosts
                = new ArrayList<TDiscoveredHostWwn>();
        TsvParserHelper helper = new TsvParserHelper();
        int countHost = reader.readCount();
        for (int i = 0; i < countHost; ++i) {
            TDiscoveredHostWwn discoveredHost = new TDiscoveredHostWwn();
            TsvData tsvData = reader.readTsvData();
            int mid = tsvData.readHexInt();
            int port = tsvData.readHexInt();
            PortID port_id = midHelper.toPortID(mid, port);
            discoveredHost.setPortId(port_id);
            // Kind is the third hex field, read after module id and port, and is stored as read.
            int kind = tsvData.readHexInt();
            discoveredHost.setPortKind(kind);
            // The list holds this same object, so the WWNs added below still show up in the
            // returned list.
            discoveredHosts.add(discoveredHost);
            // This count covers the current host only, and all of its WWN lines must be read
            // before the next host line.
            int nameCount = reader.readCount();
            for (int j = 0; j < nameCount; ++j) {
                TsvData nameTsv = reader.readTsvData();
                discoveredHost.addHostWwn(helper.toWwn(nameTsv.readString()));
            }
        }
        return discoveredHosts;
    }
}
