/*
 * Builds a TFruCe from the response of a show fru ce command by reading the response strictly in
 * sequence through one ResponseDataReader. parse reads a status line, then counted blocks of CMs,
 * BTUs and PFMs, then a final row with two status triples. Each CM carries its own counted CA
 * blocks, and each CA carries its own counted port rows, so the blocks are nested. Every helper
 * reads fields from a TsvData row in a fixed order, so the order of the read calls defines the
 * expected layout. The mainframe flag given at construction adds a second BUD entry to each CM
 * row, and each CA's adapter type chooses how its port rows are read.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBTUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcoePortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAIscsiPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAOcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAUnknownPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPFMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPartsInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parser for show fru ce command execution result
 */
public class ShowFruceHumpbackParser implements CLIParser<TFruCe> {

    /**
     * Shared helper that the port parsers use to turn a location and a port number into a port ID.
     */
    private TsvParserHelper _helper = new TsvParserHelper();
    /**
     * When true, each CM row carries an extra BUD1 status triple and parts info after the BUD
     * fields. If this flag does not match the response, every CM field after BUD is read from the
     * wrong column.
     */
    private boolean _mainframeModel = false;

    /**
     * Leaves the mainframe flag false, so CM rows are read without the BUD1 fields.
     */
    public ShowFruceHumpbackParser() {

    }

    public ShowFruceHumpbackParser(boolean mainframeModel) {
        this._mainframeModel = mainframeModel;
    }

    /**
     * Parse a show fru ce result
     */
    public TFruCe parse(ResponseData response) {

        // The reader keeps the position in the response lines and each read advances it. The calls
        // below must therefore follow the order of the lines in the response.
        ResponseDataReader reader =  new ResponseDataReader(response.list());

        // Read error status line
        reader.readStatus();

        // The result is filled section by section. A count of zero for a section leaves that
        // section empty.
        TFruCe data = new TFruCe();

        // Read CM header
        int cmCount = reader.readCount();
        // Each parseCM call reads the CM's general row and then its own CA header and CA blocks.
        // The next CM therefore starts only after all of the previous CM's lines.
        for (int i = 0; i < cmCount; i++) {
            // Read CM
            data.addCMInfo(parseCM(reader));
        }

        // Read BTU header
        int btuCount = reader.readCount();
        for (int i = 0; i < btuCount; i++) {
            // Each BTU is read from exactly one row.
            data.addBTUInfo(parseBTUInfo(reader.readTsvData()));
        }

        // Read PFM header
        int pfmCount = reader.readCount();
        for (int i = 0; i < pfmCount; i++) {
            // Each PFM is also read from exactly one row.
            data.addPFMInfo(parsePFMInfo(reader.readTsvData()));
        }

        // Read CPSU0 and CPSU1
        TsvData tsvData = reader.readTsvData();
        // Both CPSU statuses come from the same row. The first parseStatus call takes three fields
        // and this second call takes the next three, so the two calls must stay in this order.
        data.setCPSU0Status(parseStatus(tsvData));
        data.setCPSU1Status(parseStatus(tsvData));

        return data;
    }

    /**
     * Interpret CM block
     */
    private TCMInfo parseCM(ResponseDataReader reader) {

        // All fields from here to the DI port statuses come from one row and are read left to
        // right. Inserting, removing or reordering a read shifts every later field.
        TCMInfo cmInfo = new TCMInfo();

        // Read CM general information
        TsvData tsv = reader.readTsvData();
        cmInfo.setCmNo(tsv.readHexInt());
        cmInfo.setCmItemId(tsv.readHexInt());
        cmInfo.setCmIntegStatus(tsv.readHexInt());
        // parseStatus reads three fields: raw status, round status and factor code.
        cmInfo.setCpu0Status(parseStatus(tsv));
        cmInfo.setMemorySize(tsv.readHexInt());
        // parsePartsInfo reads three string fields: parts number, serial number and revision.
        cmInfo.setCmPartInfo(parsePartsInfo(tsv));
        cmInfo.setCpu0Clock(tsv.readHexInt());
        cmInfo.setActiveEC(tsv.readHexInt());
        cmInfo.setNextEC(tsv.readHexInt());
        cmInfo.setBiosActiveEC(tsv.readHexInt());
        cmInfo.setBiosNextEC(tsv.readHexInt());
        cmInfo.setExpActiveEC(tsv.readHexInt());
        cmInfo.setExpNextEC(tsv.readHexInt());

        // Read DIMM0 status and information
        cmInfo.setDimm0Status(parseStatus(tsv));
        cmInfo.setDimm0Info(parsePartsInfo(tsv));

        // Read DIMM1 status and information
        cmInfo.setDimm1Status(parseStatus(tsv));
        cmInfo.setDimm1Info(parsePartsInfo(tsv));

        // Read DIMM2 status and information
        cmInfo.setDimm2Status(parseStatus(tsv));
        cmInfo.setDimm2Info(parsePartsInfo(tsv));

        // Read DIMM3 status and information
        cmInfo.setDimm3Status(parseStatus(tsv));
        cmInfo.setDimm3Info(parsePartsInfo(tsv));

        // Read DIMM4 status and information
        cmInfo.setDimm4Status(parseStatus(tsv));
        cmInfo.setDimm4Info(parsePartsInfo(tsv));

        // Read DIMM5 status and information
        cmInfo.setDimm5Status(parseStatus(tsv));
        cmInfo.setDimm5Info(parsePartsInfo(tsv));

        // Read DIMM6 status and information
        cmInfo.setDimm6Status(parseStatus(tsv));
        cmInfo.setDimm6Info(parsePartsInfo(tsv));

        // Read DIMM7 status and information
        cmInfo.setDimm7Status(parseStatus(tsv));
        cmInfo.setDimm7Info(parsePartsInfo(tsv));

        // Read BUD status and information
        cmInfo.setBudStatus(parseStatus(tsv));
        cmInfo.setBudInfo(parsePartsInfo(tsv));

        // These fields are present only for the mainframe model. Reading them on another model
        // would consume the fan status and all following fields.
        if (_mainframeModel) {
            // Read BUD1 status and information
            cmInfo.setBud1Status(parseStatus(tsv));
            cmInfo.setBud1Info(parsePartsInfo(tsv));
        }

        // Read Fan status
        cmInfo.setFanStatus(parseStatus(tsv));

        // Read CA0 status and information
        cmInfo.setCa0IntegStatus(tsv.readHexInt());
        cmInfo.setCa0Info(parsePartsInfo(tsv));
        cmInfo.setCa0Chip0Status(parseStatus(tsv));
        // A chip port status has only two fields, with no factor code. Each CA block in this row
        // therefore takes 18 fields: 1 integrated status, 3 parts fields, and two chips of 3
        // status fields plus 2 ports of 2 fields each (1+3+7+7).
        cmInfo.setCa0Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa0Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa0Chip1Status(parseStatus(tsv));
        cmInfo.setCa0Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa0Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        // Read CA1 status and information
        cmInfo.setCa1IntegStatus(tsv.readHexInt());
        cmInfo.setCa1Info(parsePartsInfo(tsv));
        cmInfo.setCa1Chip0Status(parseStatus(tsv));
        cmInfo.setCa1Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa1Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa1Chip1Status(parseStatus(tsv));
        cmInfo.setCa1Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa1Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        // Read CA2 status and information
        cmInfo.setCa2IntegStatus(tsv.readHexInt());
        cmInfo.setCa2Info(parsePartsInfo(tsv));
        cmInfo.setCa2Chip0Status(parseStatus(tsv));
        cmInfo.setCa2Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa2Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa2Chip1Status(parseStatus(tsv));
        cmInfo.setCa2Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa2Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        // Read CA3 status and information
        cmInfo.setCa3IntegStatus(tsv.readHexInt());
        cmInfo.setCa3Info(parsePartsInfo(tsv));
        cmInfo.setCa3Chip0Status(parseStatus(tsv));
        cmInfo.setCa3Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa3Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa3Chip1Status(parseStatus(tsv));
        cmInfo.setCa3Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cmInfo.setCa3Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        // Read DMA status
        cmInfo.setDmaPort0Status(parseStatus(tsv));
        cmInfo.setDmaPort1Status(parseStatus(tsv));

        // Read BIOS status
        cmInfo.setBios0Status(parseStatus(tsv));
        cmInfo.setBios1Status(parseStatus(tsv));

        // Read CM EXP status
        cmInfo.setCmExp0Status(parseStatus(tsv));

        // Read LNK status
        cmInfo.setCmExp0InPort0Status(parseStatus(tsv));
        // The four in-port and four out-port statuses each take three fields, so this LNK group
        // spans 24 fields.
        cmInfo.setCmExp0InPort1Status(parseStatus(tsv));
        cmInfo.setCmExp0InPort2Status(parseStatus(tsv));
        cmInfo.setCmExp0InPort3Status(parseStatus(tsv));
        cmInfo.setCmExp0OutPort0Status(parseStatus(tsv));
        cmInfo.setCmExp0OutPort1Status(parseStatus(tsv));
        cmInfo.setCmExp0OutPort2Status(parseStatus(tsv));
        cmInfo.setCmExp0OutPort3Status(parseStatus(tsv));

        // Read Device status
        cmInfo.setCmRtcStatus(parseStatus(tsv));
        cmInfo.setCmNvramStatus(parseStatus(tsv));
        cmInfo.setCmFpgaStatus(parseStatus(tsv));
        cmInfo.setCmLanPort0Status(parseStatus(tsv));
        cmInfo.setCmLanPort1Status(parseStatus(tsv));
        cmInfo.setCmLanPort2Status(parseStatus(tsv));

        // Read DI port status
        cmInfo.setDiPort0Status(parseStatus(tsv));
        // The DI port statuses are the last fields read from this CM's general row.
        cmInfo.setDiPort1Status(parseStatus(tsv));
        cmInfo.setDiPort2Status(parseStatus(tsv));
        cmInfo.setDiPort3Status(parseStatus(tsv));

        // Read CA header
        int caCount = reader.readCount();
        // The CA count and the CA blocks are read through the reader, not from tsv. They occupy
        // their own lines after the CM's general row.
        for (int i = 0; i < caCount; i++) {
            // Read CA
            cmInfo.addCAInfo(parseCaInfo(reader));
        }

        return cmInfo;
    }

    /**
     * Interpret status
     */
    private TStatus parseStatus(TsvData tsv) {
        // Reads the three status fields in the order raw, round, factor code. The same order is
        // used for every full status triple in the response.
        TStatus ret = new TStatus();
        ret.setRawStatus(tsv.readHexInt());
        ret.setRoundStatus(tsv.readHexInt());
        ret.setFactorCode(tsv.readHexInt());
        return ret;
    }

    /**
     * Interpret status without factor code (used for CA chip port status)
     */
    private TStatus parseStatusExceptFactorCode(TsvData tsv) {
        // Reads only raw and round status, so the factor code stays at whatever TStatus sets by
        // default.
        TStatus ret = new TStatus();
        ret.setRawStatus(tsv.readHexInt());
        ret.setRoundStatus(tsv.readHexInt());
        return ret;
    }

    /**
     * Interpret parts information
     */
    private TPartsInfo parsePartsInfo(TsvData tsv) {
        // Reads three consecutive string fields in the order parts number, serial number,
        // revision.
        TPartsInfo ret = new TPartsInfo();
        ret.setPartsNumber(tsv.readString());
        ret.setSerialNumber(tsv.readString());
        ret.setRevision(tsv.readString());
        return ret;
    }

    /**
     * Interpret CA header and its ports
     */
    private TCAInfo parseCaInfo(ResponseDataReader reader) {

        // Interpret CA header
        TsvData tsv = reader.readTsvData();
        TCAInfo caInfo = new TCAInfo();
        // The item ID is read through ItemID. Its item id part is stored on the CA, and its
        // location part is passed to the port parsers to build port IDs.
        ItemID itemID = new ItemID(tsv.readHexInt());
        caInfo.setCaItemID(itemID.getItemId());
        caInfo.setCaStatus(parseStatus(tsv));
        caInfo.setCaActiveEC(tsv.readHexInt());
        caInfo.setCaNextEC(tsv.readHexInt());

        caInfo.setCAModuleType(tsv.readHexInt());
        // The adapter type must be set before the port loop, because the switch below reads it
        // back to choose the port layout.
        caInfo.setAdapterType(tsv.readHexInt());

        // Read port header
        int portCount = reader.readCount();
        for (int i = 0; i < portCount; i++) {
            // Read Port
            TsvData portInfoTsv = reader.readTsvData();
            // Every port row of one CA is parsed with the same layout, chosen by that CA's adapter
            // type.
            switch (caInfo.getAdapterType()) {
                case 1:     // FC
                    caInfo.addCAPortInfo(parseFCCaInfo(itemID, portInfoTsv));
                    break;

                case 2:     // iSCSI
                    caInfo.addCAPortInfo(parseIscsiCaInfo(itemID, portInfoTsv));
                    break;

                case 3:     // FCoE
                    caInfo.addCAPortInfo(parseFcoeCaInfo(itemID, portInfoTsv));
                    break;

                case 5:     // FC link
                    caInfo.addCAPortInfo(parseFcLinkCaInfo(itemID, portInfoTsv));
                    break;

                case 6:     // OC link
                    // The OC link parser returns null for port 1. That row is still consumed but
                    // not added, so the CA can end up with fewer port entries than portCount.
                    TCAOcLinkPortInfo info = parseOcLinkCaInfo(itemID, portInfoTsv);
                    if(info != null){
                        caInfo.addCAPortInfo(info);
                    }
                    break;

                case 0:     // No CA
                case 32:    // No CA
                // Types 0 and 32, and any value not listed above, share this fallback. It reads
                // only the port number and status, and any remaining fields in the row are
                // ignored.
                default:
                    caInfo.addCAPortInfo(parseUnknownCaInfo(itemID, portInfoTsv));
                    break;
            }
        }

        return caInfo;
    }

    /**
     * Interpret Port Header and Port in FC card (CA adapter type = 1)
     */
    private TCAFcPortInfo parseFCCaInfo(ItemID itemID, TsvData tsv) {

        TCAFcPortInfo ret = new TCAFcPortInfo();
        int locationID = itemID.getLocation();

        int portNo = tsv.readHexInt();
        // The port ID is derived from the CA's location and this row's port number through the
        // shared helper.
        ret.setPortId(_helper.toPortID(locationID, portNo));
        ret.setPortNo(portNo);
        ret.setRaMode(tsv.readHexInt());
        ret.setPortStatus(parseStatus(tsv));
        ret.setConnect(tsv.readHexInt());
        ret.setMethod(tsv.readHexInt());
        ret.setLoopID(tsv.readHexInt());
        ret.setTransferRate(tsv.readHexInt());
        ret.setPortLinkStatus(tsv.readHexInt());
        // Port and node WWNs arrive as strings and are converted with Wwn.valueOf.
        ret.setPortWwn(Wwn.valueOf(tsv.readString()));
        ret.setNodeWwn(Wwn.valueOf(tsv.readString()));
        ret.setHostAffinity(tsv.readHexInt());
        // Unlike the iSCSI and FCoE parsers, this one wraps the host response number in
        // PositiveInt instead of storing the raw int.
        ret.setHostResponseNo(PositiveInt.valueOf(tsv.readHexInt()));
        ret.setFcFrame(tsv.readHexInt());
        ret.setLuResetScope(tsv.readHexInt());
        ret.setReserveCancel(tsv.readHexInt());
        ret.setSfpType(tsv.readHexInt());
        ret.setServiceClass(tsv.readHexInt());

        return ret;
    }

    /**
     * Interpret Port Header and Port in iSCSI card (CA adapter type = 2)
     */
    private TCAIscsiPortInfo parseIscsiCaInfo(ItemID itemID, TsvData tsv) {

        TCAIscsiPortInfo ret = new TCAIscsiPortInfo();
        int locationID = itemID.getLocation();

        int portNo = tsv.readHexInt();
        ret.setPortId(_helper.toPortID(locationID, portNo));
        ret.setPortNo(portNo);
        ret.setPortStatus(parseStatus(tsv));
        ret.setTransferRate(tsv.readHexInt());
        ret.setPortLinkStatus(tsv.readHexInt());
        // The iSCSI name and alias are kept as the raw strings read from the row.
        ret.setIscsiName(tsv.readString());
        ret.setIscsiAliasName(tsv.readString());
        ret.setRaMode(tsv.readHexInt());
        ret.setHostAffinity(tsv.readHexInt());
        ret.setHostResponseNo(tsv.readHexInt());
        ret.setLuResetScope(tsv.readHexInt());
        ret.setReserveCancel(tsv.readHexInt());
        ret.setIsnsServerPortNo(tsv.readHexInt());
        ret.setTcpPortNo(tsv.readHexInt());
        ret.setTcpWindowSize(tsv.readHexInt());
        ret.setVlanId(tsv.readHexInt());
        ret.setHeaderDigest(tsv.readHexInt());
        ret.setDataDigest(tsv.readHexInt());
        ret.setBandwidthLimit(tsv.readHexInt());
        ret.setTargetPortalGroupNo(tsv.readHexInt());
        ret.setCmdSNCount(tsv.readHexInt());
        ret.setErrRecoveryLvl(tsv.readHexInt());
        ret.setTaskRetainTime(tsv.readHexInt());
        ret.setReconnectionWaitTime(tsv.readHexInt());

        return ret;
    }

    /**
     * Interpret Port Header and Port in FCoE card (CA adapter type = 3)
     */
    private TCAFcoePortInfo parseFcoeCaInfo(ItemID itemID, TsvData tsv) {

        TCAFcoePortInfo ret = new TCAFcoePortInfo();
        int locationID = itemID.getLocation();

        int portNo = tsv.readHexInt();
        ret.setPortId(_helper.toPortID(locationID, portNo));
        ret.setPortNo(portNo);
        ret.setPortStatus(parseStatus(tsv));
        ret.setTransferRate(tsv.readHexInt());
        ret.setPortLinkStatus(tsv.readHexInt());
        ret.setPortWwn(Wwn.valueOf(tsv.readString()));
        ret.setNodeWwn(Wwn.valueOf(tsv.readString()));
        ret.setRaMode(tsv.readHexInt());
        ret.setHostAffinity(tsv.readHexInt());
        ret.setHostResponseNo(tsv.readHexInt());
        ret.setFcFrameSize(tsv.readHexInt());
        ret.setLuResetScope(tsv.readHexInt());
        ret.setReserveCancel(tsv.readHexInt());
        ret.setVlanId(tsv.readHexInt());
        // A fabric name of "-" is treated as absent and the field is left unset. Any other value
        // is converted with Wwn.valueOf.
        String fabricName = tsv.readString();
        if (!fabricName.equals("-")) {
            ret.setFabricName(Wwn.valueOf(fabricName));
        }

        return ret;
    }

    /**
     * Interpret Port Header and Port in FC link card (CA adapter type = 5)
     */
    private TCAFcLinkPortInfo parseFcLinkCaInfo(ItemID itemID, TsvData tsv) {

        TCAFcLinkPortInfo ret = new TCAFcLinkPortInfo();
        int locationID = itemID.getLocation();

        // The status info may be malformed.
        // In that case, fall back to port 0 if no port ID was set
        try {
            // If reading the port number fails, no port ID has been set yet, so the catch below
            // falls back to port 0. If only the status read fails, the port ID and number already
            // parsed are kept and the status stays unset.
            int portNo = tsv.readHexInt();
            ret.setPortId(_helper.toPortID(locationID, portNo));
            ret.setPortNo(portNo);
            ret.setPortStatus(parseStatus(tsv));
        } catch (IllegalFormatException ife) {
            // This check keeps a port ID that was already derived before the failure and fills one
            // in only when none was set.
            if (ret.getPortId() == null) {
                ret.setPortId(_helper.toPortID(locationID, 0));
            }
        }

        return ret;
    }

    /**
     * Interpret Port Header and Port in OC link card (CA adapter type = 6)
     */
    private TCAOcLinkPortInfo parseOcLinkCaInfo(ItemID itemID, TsvData tsv) {

        TCAOcLinkPortInfo ret = new TCAOcLinkPortInfo();
        int locationID = itemID.getLocation();

        // The status info may be malformed.
        // In that case, fall back to this location's OC link port ID if no port ID was set
        try {
            // Only IllegalFormatException is caught here, so other exceptions from the reads still
            // propagate to the caller.
            int portNo = tsv.readHexInt();
            // Port 1 is skipped
            if(portNo == 0x01) {
                return null;
            }
            // The OC link port ID depends only on the location, not on the port number, so every
            // kept OC link port of one CA gets the same ID.
            ret.setPortId(_helper.toOcLinkPortID(locationID));
            ret.setPortNo(portNo);
            ret.setPortStatus(parseStatus(tsv));
        } catch (IllegalFormatException ife) {
            if (ret.getPortId() == null) {
                // Uses the same location-only ID as the normal path when the row cannot be read.
                ret.setPortId(_helper.toOcLinkPortID(locationID));
            }
        }

        return ret;
    }

    /**
     * Interpret common part of port header and port of CA with other adapter types
     */
    private TCAUnknownPortInfo parseUnknownCaInfo(ItemID itemID, TsvData tsv) {

        // Reads only the fields common to all port rows: the port number and status.
        TCAUnknownPortInfo ret = new TCAUnknownPortInfo();
        int locationID = itemID.getLocation();

        // The status info may be malformed.
        // In that case, fall back to port 0 if no port ID was set
        try {
            int portNo = tsv.readHexInt();
            ret.setPortId(_helper.toPortID(locationID, portNo));
            ret.setPortNo(portNo);
            ret.setPortStatus(parseStatus(tsv));
        } catch (IllegalFormatException ife) {
            if (ret.getPortId() == null) {
                // Falls back to port 0 at this location, as the FC link parser does.
                ret.setPortId(_helper.toPortID(locationID, 0));
            }
        }

        return ret;
    }

    /**
     * Interpret BTU information
     */
    private TBTUInfo parseBTUInfo(TsvData tsv) {

        TBTUInfo ret = new TBTUInfo();

        // The BCU status triple comes first in the row and the BTU raw status triple follows the
        // item ID. Both use the three-field status layout.
        ret.setBcuStatus(parseStatus(tsv));
        ret.setBtuItemId(tsv.readHexInt());
        ret.setBtuRawStatus(parseStatus(tsv));
        ret.setChargeRate(tsv.readHexInt());
        // The expiry is built from two numeric fields, zero-padded to four and two digits. For
        // example, values 123 and 4 become "0123" and "04", giving "012304".
        String year = String.format("%04d", tsv.readHexInt());
        String month = String.format("%02d", tsv.readHexInt());
        ret.setBcuExpires(year + month);
        // The BCU parts info takes the last three fields of the row.
        ret.setBcuParts(parsePartsInfo(tsv));

        return ret;
    }

    /**
     * Interpret PFM information
     */
    private TPFMInfo parsePFMInfo(TsvData tsv) {

        TPFMInfo ret = new TPFMInfo();

        // Reads the PFM fields in the order item ID, type, status triple, then parts info, all
        // from a single row.
        ret.setPfmItemId(tsv.readHexInt());
        ret.setPfmType(tsv.readHexInt());
        ret.setPfmStatus(parseStatus(tsv));
        ret.setPfmInfo(parsePartsInfo(tsv));

        return ret;
    }
}
