/*
 * Turns a CLI response into a TFruCe object that holds TCMInfo entries, each holding TCAInfo
 * entries, each holding port records. One ResponseDataReader is passed down through the methods
 * and consumed strictly in order. First come a status line and a CM count. Each CM has a TSV line
 * and a CA count, and each CA has a TSV line, a port count and one TSV line per port. The CA's
 * adapter type picks the parser for its port lines, and the port parsers build port IDs from the
 * CA location through the model-specific ModuleIdHelper. Numeric fields are read as hexadecimal.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.ModuleIdHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcoePortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAIscsiPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAOcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCASasPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAUnknownPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowFruceParser implements CLIParser<TFruCe> {

    /**
     * Built once from the model in the constructor, and every port ID passes through it, so a
     * parser instance is tied to the model it was created for.
     */
    private ModuleIdHelper _helper;

    public ShowFruceParser(Model model) {
        _helper = ModuleIdHelper.createInstance(model);
    }

    @Override
    public TFruCe parse(ResponseData data) {
        // The reader is positional, so each later read depends on the earlier ones having consumed
        // exactly their own lines; a skipped or extra read shifts every following record.
        ResponseDataReader reader = new ResponseDataReader(data.list());

        // status line read
        reader.readStatus();

        // Data Section
        TFruCe ce = new TFruCe();

        // CM number
        final int ceNum = reader.readCount();
        // A count of 0 gives a TFruCe with no CM entries, and nothing after the count is read.
        for (int ceIdx = 0; ceIdx < ceNum; ceIdx++) {
            ce.addCMInfo(parseCM(reader));
        }

        return ce;
    }

    /**
     * Reads the CM's own TSV line as three hex fields, then a count and that many CA blocks; each
     * parseCaInfo call leaves the shared reader at the first line of the next CA or CM.
     */
    private TCMInfo parseCM(ResponseDataReader reader) {
        TCMInfo info = new TCMInfo();

        TsvData tsvData0 = reader.readTsvData();
        info.setCmNo(tsvData0.readHexInt());
        info.setCmItemId(tsvData0.readHexInt());
        info.setCmIntegStatus(tsvData0.readHexInt());

        final int fruCaNum = reader.readCount();
        for (int caIdx = 0; caIdx < fruCaNum; caIdx++) {
            info.addCAInfo(parseCaInfo(reader));
        }

        return info;
    }

    /**
     * Consumes the next three hex fields of the given line (raw, round, factor code), so it must
     * be called exactly where those fields sit; the CA line and every port line share this layout.
     */
    private TStatus parseStatus(TsvData tsvData) {
        TStatus status = new TStatus();
        status.setRawStatus(tsvData.readHexInt());
        status.setRoundStatus(tsvData.readHexInt());
        status.setFactorCode(tsvData.readHexInt());
        return status;
    }

    private TCAInfo parseCaInfo(ResponseDataReader reader) {
        TsvData tsvData0 = reader.readTsvData();
        TCAInfo info = new TCAInfo();

        // Only the item ID value is stored, but the ItemID object is kept because its location is
        // passed into every port parser to derive port IDs.
        final ItemID itemId = new ItemID(tsvData0.readHexInt());
        info.setCaItemID(itemId.getItemId());
        info.setCaStatus(parseStatus(tsvData0));
        info.setCaActiveEC(tsvData0.readHexInt());
        info.setCaNextEC(tsvData0.readHexInt());
        info.setCAModuleType(tsvData0.readHexInt());
        // The CA line is eight hex fields in this order: item ID, three status fields, active EC,
        // next EC, module type, adapter type; for example an adapter type of 2 sends every port
        // line of this CA to the iSCSI parser.
        info.setAdapterType(tsvData0.readHexInt());

        final int paNum = reader.readCount();
        for (int i = 0; i < paNum; i++) {
            // The port line is taken from the reader before dispatch, so the reader advances
            // exactly one line per port even when a parser returns null or stops reading early.
            final TsvData entry = reader.readTsvData();
            // port layout depends on the adapter type
            switch (info.getAdapterType()) {
            // Types 1 to 4 have fixed layouts, and 5 and 6 can drop a port. Any other value, 0
            // included, goes to the generic parser, which reads only the port number and status.
            case 1:
                final TCAFcPortInfo fcPort = parseFCCaInfo(itemId, entry);
                info.addCAPortInfo(fcPort);
                break;
            case 2:
                final TCAIscsiPortInfo iscsiPort = parseIscsiCaInfo(itemId, entry);
                info.addCAPortInfo(iscsiPort);
                break;
            case 3:
                final TCAFcoePortInfo fcoePort = parseFcoeCaInfo(itemId, entry);
                info.addCAPortInfo(fcoePort);
                break;
            case 4:
                final TCASasPortInfo sasPort = parseSasCaInfo(itemId, entry);
                info.addCAPortInfo(sasPort);
                break;
            case 5:
                final TCAFcLinkPortInfo fcLinkPort = parseFcLinkCaInfo(itemId, entry);
                // Null means the line carried port number 1, and that line adds no port to the CA.
                if (fcLinkPort != null) {
                    info.addCAPortInfo(fcLinkPort);
                }
                break;
            case 6:
                final TCAOcLinkPortInfo ocLinkPort = parseOcLinkCaInfo(itemId, entry);
                if (ocLinkPort != null) {
                    info.addCAPortInfo(ocLinkPort);
                }
                break;
            default:
                final TCAUnknownPortInfo unknownPort = parseUnknownCaInfo(itemId, entry);
                info.addCAPortInfo(unknownPort);
                break;
            }
        }
        return info;
    }

    /**
     * Reads the FC port line field by field in fixed order; RA mode comes before the status fields
     * here, while the other fixed-layout parsers read status straight after the port number.
     */
    private TCAFcPortInfo parseFCCaInfo(ItemID itemId, TsvData tsvData) {
        TCAFcPortInfo info = new TCAFcPortInfo();

        int location = itemId.getLocation();
        // portId
        int portNo = tsvData.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
        info.setRaMode(tsvData.readHexInt());
        info.setPortStatus(parseStatus(tsvData));
        info.setConnect(tsvData.readHexInt());
        info.setMethod(tsvData.readHexInt());
        info.setLoopID(tsvData.readHexInt());
        info.setTransferRate(tsvData.readHexInt());
        info.setPortLinkStatus(tsvData.readHexInt());
        info.setPortWwn(Wwn.valueOf(tsvData.readString()));
        info.setNodeWwn(Wwn.valueOf(tsvData.readString()));
        info.setHostAffinity(tsvData.readHexInt());
        // Only the FC parser wraps the host response number in PositiveInt; the iSCSI, FCoE and
        // SAS parsers store the plain int.
        info.setHostResponseNo(PositiveInt.valueOf(tsvData.readHexInt()));
        info.setFcFrame(tsvData.readHexInt());
        info.setLuResetScope(tsvData.readHexInt());
        info.setReserveCancel(tsvData.readHexInt());
        info.setSfpType(tsvData.readHexInt());
        info.setServiceClass(tsvData.readHexInt());
        return info;
    }

    /**
     * The iSCSI line has no WWN fields; the iSCSI name and alias are kept as raw strings, and RA
     * mode follows them instead of preceding the status.
     */
    private TCAIscsiPortInfo parseIscsiCaInfo(ItemID itemId, TsvData tsvData) {
        TCAIscsiPortInfo info = new TCAIscsiPortInfo();

        int location = itemId.getLocation();
        // portId
        int portNo = tsvData.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
        info.setPortStatus(parseStatus(tsvData));
        info.setTransferRate(tsvData.readHexInt());
        info.setPortLinkStatus(tsvData.readHexInt());
        info.setIscsiName(tsvData.readString());
        info.setIscsiAliasName(tsvData.readString());
        info.setRaMode(tsvData.readHexInt());
        info.setHostAffinity(tsvData.readHexInt());
        info.setHostResponseNo(tsvData.readHexInt());
        info.setLuResetScope(tsvData.readHexInt());
        info.setReserveCancel(tsvData.readHexInt());
        info.setIsnsServerPortNo(tsvData.readHexInt());
        info.setTcpPortNo(tsvData.readHexInt());
        info.setTcpWindowSize(tsvData.readHexInt());
        info.setVlanId(tsvData.readHexInt());
        info.setHeaderDigest(tsvData.readHexInt());
        info.setDataDigest(tsvData.readHexInt());
        info.setBandwidthLimit(tsvData.readHexInt());
        info.setTargetPortalGroupNo(tsvData.readHexInt());
        info.setCmdSNCount(tsvData.readHexInt());
        info.setErrRecoveryLvl(tsvData.readHexInt());
        info.setTaskRetainTime(tsvData.readHexInt());
        info.setReconnectionWaitTime(tsvData.readHexInt());
        return info;
    }

    /**
     * The FCoE layout matches FC up to the WWNs, then continues with frame size, VLAN ID and an
     * optional fabric name as the last field.
     */
    private TCAFcoePortInfo parseFcoeCaInfo(ItemID itemId, TsvData tsvData) {
        TCAFcoePortInfo info = new TCAFcoePortInfo();

        int location = itemId.getLocation();
        // portId
        int portNo = tsvData.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
        info.setPortStatus(parseStatus(tsvData));
        info.setTransferRate(tsvData.readHexInt());
        info.setPortLinkStatus(tsvData.readHexInt());
        info.setPortWwn(Wwn.valueOf(tsvData.readString()));
        info.setNodeWwn(Wwn.valueOf(tsvData.readString()));
        info.setRaMode(tsvData.readHexInt());
        info.setHostAffinity(tsvData.readHexInt());
        info.setHostResponseNo(tsvData.readHexInt());
        info.setFcFrameSize(tsvData.readHexInt());
        info.setLuResetScope(tsvData.readHexInt());
        info.setReserveCancel(tsvData.readHexInt());
        info.setVlanId(tsvData.readHexInt());
        String fab = tsvData.readString();
        // A dash means no fabric name, so the field is left unset and never reaches Wwn.valueOf.
        if (!fab.equals("-")) {
            info.setFabricName(Wwn.valueOf(fab));
        }
        return info;
    }

    /**
     * SAS lines carry four separate link status fields where the other layouts have one, so the
     * WWN fields start four columns after the transfer rate.
     */
    private TCASasPortInfo parseSasCaInfo(ItemID itemId, TsvData tsvData) {
        TCASasPortInfo info = new TCASasPortInfo();

        int location = itemId.getLocation();
        // portId
        int portNo = tsvData.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
        info.setPortStatus(parseStatus(tsvData));
        info.setTransferRate(tsvData.readHexInt());
        info.setPortLinkStatus0(tsvData.readHexInt());
        info.setPortLinkStatus1(tsvData.readHexInt());
        info.setPortLinkStatus2(tsvData.readHexInt());
        info.setPortLinkStatus3(tsvData.readHexInt());
        info.setPortWwn(Wwn.valueOf(tsvData.readString()));
        info.setNodeWwn(Wwn.valueOf(tsvData.readString()));
        info.setRaMode(tsvData.readHexInt());
        info.setHostAffinity(tsvData.readHexInt());
        info.setHostResponseNo(tsvData.readHexInt());
        info.setLuResetScope(tsvData.readHexInt());
        info.setReserveCancel(tsvData.readHexInt());

        return info;
    }

    /**
     * The port ID comes from toFcOcLinkPortID using only the location; the port number is stored
     * but is not part of the ID.
     */
    private TCAFcLinkPortInfo parseFcLinkCaInfo(ItemID itemId, TsvData tsvData) {
        TCAFcLinkPortInfo info = new TCAFcLinkPortInfo();

        int location = itemId.getLocation();
        // portid があるのかわからない
        try {
            int portNo = tsvData.readHexInt();
            // Port 1 returns null before anything else is read, and parseCaInfo then skips the
            // entry; the unread rest of the line does no harm because each port line is its own
            // TsvData.
            if(portNo==1){
                return null;
            }
            info.setPortId( _helper.toFcOcLinkPortID(location));
            info.setPortNo(portNo);
            info.setPortStatus(parseStatus(tsvData));
        } catch (IllegalFormatException e) {
            if(info.getPortId() == null) {
                info.setPortId(_helper.toPortID(location, 0));
            }
        }
        return info;
    }

    /**
     * Yields at most a port ID, port number and status; no other field of the OC link line is
     * read.
     */
    private TCAOcLinkPortInfo parseOcLinkCaInfo(ItemID itemId, TsvData tsvData) {
        TCAOcLinkPortInfo info = new TCAOcLinkPortInfo();

        int location = itemId.getLocation();
        // portid があるのかわからない
        try {
            int portNo = tsvData.readHexInt();
            // As in the FC link parser, port 1 is dropped and the port ID uses only the location.
            // A failed port-number read gets that same location-based ID.
            if(portNo==1){
                return null;
            }
            info.setPortId( _helper.toFcOcLinkPortID(location));
            info.setPortNo(portNo);
            info.setPortStatus(parseStatus(tsvData));
        } catch (IllegalFormatException e) {
            if(info.getPortId() == null) {
                info.setPortId( _helper.toFcOcLinkPortID(location));
            }
        }
        return info;
    }

    /**
     * Unlike the link parsers, no port number is dropped, and the number is combined with the
     * location through toPortID just as in the fixed-layout parsers.
     */
    private TCAUnknownPortInfo parseUnknownCaInfo(ItemID itemId, TsvData tsvData) {
        TCAUnknownPortInfo info = new TCAUnknownPortInfo();

        int location = itemId.getLocation();
        // portid があるのかわからない
        try {
            int portNo = tsvData.readHexInt();
            info.setPortId(_helper.toPortID(location, portNo));
            info.setPortNo(portNo);
            info.setPortStatus(parseStatus(tsvData));
        } catch (IllegalFormatException e) {
            // The null check keeps the ID already derived when only the status read failed; the
            // fallback to port 0 applies only when the port number itself could not be read.
            if(info.getPortId() == null) {
                info.setPortId(_helper.toPortID(location, 0));
            }
        }
        return info;
    }
}
