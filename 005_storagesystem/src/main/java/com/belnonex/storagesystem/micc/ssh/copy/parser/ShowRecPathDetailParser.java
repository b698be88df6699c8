/*
 * Turns a CLI response into a TRecPathDetail. After the status record, it reads one record holding
 * the local box ID, then one REC path record with a remote box ID and six hex fields, then a
 * counted list of RA ports. Each port takes two TSV records. The first holds port-level values.
 * The second holds remote-side values whose layout depends on the port type the first record set.
 * The only shared state is the module ID helper, which is chosen from the model when the parser is
 * built and turns module and port numbers into a local port ID.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.copy.data.TPathInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPath;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathDetail;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowRecPathDetailParser implements CLIParser<TRecPathDetail>
{
    /**
     * Chosen per model in the constructor and used only to derive each port's local port ID.
     */
    private ModuleIdHelper midHelper;

    public ShowRecPathDetailParser(Model model)
    {
        midHelper = ModuleIdHelper.createInstance(model);
    }

    @Override
    public TRecPathDetail parse(ResponseData data)
    {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // The status record has to be consumed first so that the following reads start at the
        // first data record; every read after this is positional, so the order of the setter calls
        // is the record layout.
        reader.readStatus();
        TsvParserHelper parserHelper = new TsvParserHelper();
        TRecPathDetail table = new TRecPathDetail();

        TsvData srcData = reader.readTsvData();
        table.setLocalBoxId(srcData.readString());

        TRecPath path = new TRecPath();
        TsvData rpData = reader.readTsvData();
        path.setRemoteBoxId(rpData.readString());
        path.setPathType(rpData.readHexInt());
        path.setLineSpeed(rpData.readHexInt());
        path.setCopyRatio(rpData.readHexInt());
        path.setRoundTripTime(rpData.readHexInt());
        path.setCurrentMultiplicity(rpData.readHexInt());
        path.setRecommendMultipulicity(rpData.readHexInt());
        table.setRecPath(path);

        // Each of the rcount iterations consumes exactly two TSV records, the port record and the
        // remote record.
        int rcount = reader.readCount();
        for (int i=0; i < rcount; i++)
        {
            TsvData portData = reader.readTsvData();
            TPathInfo info = new TPathInfo();
            info.setCaType(portData.readHexInt());
            int moduleId = portData.readHexInt();
            int portNo = portData.readHexInt();
            info.setModuleId(moduleId);
            info.setPortNo(portNo);
            // The raw module and port numbers are stored as well as the converted ID.
            info.setLocalPortID(this.midHelper.toPortID(moduleId, portNo));
            info.setPathStatus(portData.readHexInt());
            // The bandwidth limit is an optional trailing column: it is read only when the record
            // has more fields, and otherwise the setter is never called.
            if (!portData.isEOL()) info.setBandwidthLimit(portData.readHexInt());

            // The remote record is read for every port, even one that is neither FC nor iSCSI, so
            // the reader stays aligned with the next port's records.
            TsvData remoteData = reader.readTsvData();
            if (info.isFCRA())
            {
                // An FC RA port's remote record carries just the remote path WWN as text.
                info.setRemotePathWwn(Wwn.valueOf(remoteData.readString()));
            }
            else if (info.isISCSIRA())
            {
                info.setIscsiName(remoteData.readString());

                // tsvの戻り値は4byteの16進数でipアドレスを表現されているので、
                // 通常のサンプルのようにどっとリプレースしない.
                String ipStrGiveByCLI = remoteData.readString();
                info.setIscsiIPAddress(parserHelper.toIpAddressByHexString(ipStrGiveByCLI));

                // After the name and address come the CHAP user name, the CHAP password and the
                // alias, in that fixed order.
                info.setChapUsername(remoteData.readString());
                info.setChapPassword(remoteData.readString());
                info.setAliasName(remoteData.readString());
            }

            table.addRaPort(info);

        }
        return table;
    }
}
