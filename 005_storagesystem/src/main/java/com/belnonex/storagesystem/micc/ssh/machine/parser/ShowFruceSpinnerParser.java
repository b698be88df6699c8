/*
 * Turns a CLI response into a TFruCe tree describing controller modules, their channel adapters
 * and ports, SCUs and the two CPSU statuses. parse drives a ResponseDataReader through the nested
 * layout: a status line, a CM count with one block per CM, an SCU count with one line per SCU, and
 * a final line of CPSU statuses. Within each line, the private helpers consume TsvData fields
 * strictly in column order. Each helper relies on the one before it having consumed exactly its
 * own columns, so a change to any read count shifts every later field.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcoePortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAIscsiPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCASasPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAUnknownPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPartsInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSCUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowFruceSpinnerParser
    implements CLIParser<TFruCe> {

    /**
     * One shared helper builds every port ID from the adapter's location and the port number read
     * from the port line.
     */
    private TsvParserHelper _helper = new TsvParserHelper();


    /**
     * The status line must be consumed first, because every later readCount and readTsvData call
     * continues from wherever the reader stands.
     */
    @Override
    public TFruCe parse(ResponseData data) {

        ResponseDataReader reader =
            new ResponseDataReader(data.list());
        reader.readStatus();
        TFruCe result = new TFruCe();

        int count = reader.readCount();
        for (int i = 0; i < count; ++i) {
            result.addCMInfo(parseCM(reader));
        }

        // This second count can only be read after every CM block, including each CM's nested CA
        // and port lines, has been fully consumed by parseCM.
        count = reader.readCount();
        for (int i = 0; i < count; ++i) {
            TsvData tdata = reader.readTsvData();
            result.addSCUInfo(parseSCUInfo(tdata));
        }

        // Both CPSU statuses come from this single line: CPSU0 takes the first three status fields
        // and CPSU1 takes the next three.
        TsvData tdata = reader.readTsvData();
        result.setCPSU0Status(parseStatus(tdata));
        result.setCPSU1Status(parseStatus(tdata));

        return result;
    }

    /**
     * Reads one CM from the reader: a single wide TSV line holding the CM's own fields, followed
     * by a CA count and that many CA blocks.
     */
    private TCMInfo parseCM(ResponseDataReader reader) {
        TCMInfo info = new TCMInfo();

        TsvData data = reader.readTsvData();
        info.setCmNo(data.readHexInt());
        info.setCmItemId(data.readHexInt());
        info.setCmIntegStatus(data.readHexInt());
        // parseStatus takes three columns (raw, round and factor code), while readHexInt takes
        // one, so the column layout below follows exactly this mix of calls.
        info.setCpu0Status(parseStatus(data));
        info.setMemorySize(data.readHexInt());
        info.setCmPartInfo(parsePartsInfo(data));
        info.setCpu0Clock(data.readHexInt());
        info.setActiveEC(data.readHexInt());
        info.setNextEC(data.readHexInt());
        info.setBiosActiveEC(data.readHexInt());
        info.setBiosNextEC(data.readHexInt());
        info.setExpActiveEC(data.readHexInt());
        info.setExpNextEC(data.readHexInt());
        info.setDimm0Status(parseStatus(data));
        info.setDimm0Info(parsePartsInfo(data));
        info.setDimm1Status(parseStatus(data));
        info.setDimm1Info(parsePartsInfo(data));
        info.setDimm2Status(parseStatus(data));
        info.setDimm2Info(parsePartsInfo(data));
        info.setDimm3Status(parseStatus(data));
        info.setDimm3Info(parsePartsInfo(data));
        info.setDimm4Status(parseStatus(data));
        info.setDimm4Info(parsePartsInfo(data));
        info.setDimm5Status(parseStatus(data));
        info.setDimm5Info(parsePartsInfo(data));
        info.setDimm6Status(parseStatus(data));
        info.setDimm6Info(parsePartsInfo(data));
        info.setDimm7Status(parseStatus(data));
        info.setDimm7Info(parsePartsInfo(data));
        info.setBudStatus(parseStatus(data));
        info.setBudInfo(parsePartsInfo(data));
        // Each of the four CA slots repeats the same pattern: integrated status, parts info, then
        // two chips, each with a full status and two ports whose status has no factor code.
        info.setCa0IntegStatus(data.readHexInt());
        info.setCa0Info(parsePartsInfo(data));
        info.setCa0Chip0Status(parseStatus(data));
        // Port statuses on the CA chips have only two columns. Using parseStatus here would
        // swallow the next port's raw status and misalign the rest of the line.
        info.setCa0Chip0Port0Status(parseStatusExceptFactorCode(data));
        info.setCa0Chip0Port1Status(parseStatusExceptFactorCode(data));
        info.setCa0Chip1Status(parseStatus(data));
        info.setCa0Chip1Port0Status(parseStatusExceptFactorCode(data));
        info.setCa0Chip1Port1Status(parseStatusExceptFactorCode(data));
        info.setCa1IntegStatus(data.readHexInt());
        info.setCa1Info(parsePartsInfo(data));
        info.setCa1Chip0Status(parseStatus(data));
        info.setCa1Chip0Port0Status(parseStatusExceptFactorCode(data));
        info.setCa1Chip0Port1Status(parseStatusExceptFactorCode(data));
        info.setCa1Chip1Status(parseStatus(data));
        info.setCa1Chip1Port0Status(parseStatusExceptFactorCode(data));
        info.setCa1Chip1Port1Status(parseStatusExceptFactorCode(data));
        info.setCa2IntegStatus(data.readHexInt());
        info.setCa2Info(parsePartsInfo(data));
        info.setCa2Chip0Status(parseStatus(data));
        info.setCa2Chip0Port0Status(parseStatusExceptFactorCode(data));
        info.setCa2Chip0Port1Status(parseStatusExceptFactorCode(data));
        info.setCa2Chip1Status(parseStatus(data));
        info.setCa2Chip1Port0Status(parseStatusExceptFactorCode(data));
        info.setCa2Chip1Port1Status(parseStatusExceptFactorCode(data));
        info.setCa3IntegStatus(data.readHexInt());
        info.setCa3Info(parsePartsInfo(data));
        info.setCa3Chip0Status(parseStatus(data));
        info.setCa3Chip0Port0Status(parseStatusExceptFactorCode(data));
        info.setCa3Chip0Port1Status(parseStatusExceptFactorCode(data));
        info.setCa3Chip1Status(parseStatus(data));
        info.setCa3Chip1Port0Status(parseStatusExceptFactorCode(data));
        info.setCa3Chip1Port1Status(parseStatusExceptFactorCode(data));
        info.setDmaPort0Status(parseStatus(data));
        info.setDmaPort1Status(parseStatus(data));
        info.setBios0Status(parseStatus(data));
        info.setBios1Status(parseStatus(data));
        info.setCmExp0Status(parseStatus(data));
        info.setCmExp0InPort0Status(parseStatus(data));
        info.setCmExp0InPort1Status(parseStatus(data));
        info.setCmExp0InPort2Status(parseStatus(data));
        info.setCmExp0InPort3Status(parseStatus(data));
        info.setCmExp0OutPort0Status(parseStatus(data));
        info.setCmExp0OutPort1Status(parseStatus(data));
        info.setCmExp0OutPort2Status(parseStatus(data));
        info.setCmExp0OutPort3Status(parseStatus(data));
        info.setCmRtcStatus(parseStatus(data));
        info.setCmNvramStatus(parseStatus(data));
        info.setCmFpgaStatus(parseStatus(data));
        info.setCmLanPort0Status(parseStatus(data));
        info.setCmLanPort1Status(parseStatus(data));
        info.setCmLanPort2Status(parseStatus(data));
        info.setDiPort0Status(parseStatus(data));
        info.setDiPort1Status(parseStatus(data));
        info.setDiPort2Status(parseStatus(data));
        info.setDiPort3Status(parseStatus(data));
        info.setSataSsdControllerStatus(parseStatus(data));
        // The firmware version is the last column of the CM line. The CA detail that follows lives
        // on separate lines, so it is read through reader, not data.
        info.setSataSsdControllerFirmwareVersion(data.readString());
        // The CA count and CA blocks must come after the CM line is finished and before the next
        // CM, since all of them share the same reader.
        int count = reader.readCount();
        for ( int i = 0; i < count; ++i ) {
            info.addCAInfo(parseCaInfo(reader));
        }

        return info;
    }

    /**
     * Builds a status from three consecutive hex columns: raw status, round status, then factor
     * code.
     */
    private TStatus parseStatus(TsvData data) {
        TStatus status = new TStatus();
        status.setRawStatus(data.readHexInt());
        status.setRoundStatus(data.readHexInt());
        status.setFactorCode(data.readHexInt());
        return status;
    }


    /**
     * Same as parseStatus, but it consumes only two columns. The factor code stays unset on the
     * returned TStatus.
     */
    private TStatus parseStatusExceptFactorCode(TsvData data) {
        TStatus status = new TStatus();
        status.setRawStatus(data.readHexInt());
        status.setRoundStatus(data.readHexInt());
        return status;
    }

    /**
     * Consumes three string columns in the order parts number, serial number, revision. It is used
     * for CM, DIMM, BUD, CA and SCU parts alike.
     */
    private TPartsInfo parsePartsInfo(TsvData data) {
        TPartsInfo partsinfo = new TPartsInfo();
        partsinfo.setPartsNumber(data.readString());
        partsinfo.setSerialNumber(data.readString());
        partsinfo.setRevision(data.readString());
        return partsinfo;
    }

    /**
     * Reads one CA block: a header line with item ID, status, ECs, module type and adapter type,
     * then a port count and one line per port.
     */
    private TCAInfo parseCaInfo(ResponseDataReader reader) {
        TsvData data = reader.readTsvData();

        TCAInfo info = new TCAInfo();
        // The ItemID is kept, not just its integer value, because every port parser needs its
        // location to build port IDs.
        ItemID itemID = new ItemID(data.readHexInt());
        info.setCaItemID(itemID.getItemId());
        info.setCaStatus(parseStatus(data));
        info.setCaActiveEC(data.readHexInt());
        info.setCaNextEC(data.readHexInt());
        info.setCAModuleType(data.readHexInt());
        info.setAdapterType(data.readHexInt());

        int count = reader.readCount();
        for ( int i = 0; i < count; ++i ) {
            TsvData tdata = reader.readTsvData();
            // The adapter type is read once from the CA header, so every port line of this CA goes
            // to the same port parser. For example, adapter type 0x02 sends all ports through
            // parseIscsiCaInfo.
            switch ( info.getAdapterType() ) {
            case 0x01:  // FC
                info.addCAPortInfo(parseFCCaInfo(itemID, tdata));
                break;
            case 0x02:  // iSCSI
                info.addCAPortInfo(parseIscsiCaInfo(itemID, tdata));
            break;
            case 0x03:  // FCoE
                info.addCAPortInfo(parseFcoeCaInfo(itemID, tdata));
                break;
            case 0x04:  // SAS
                info.addCAPortInfo(parseSasCaInfo(itemID, tdata));
                break;
            default:
                // Any adapter type other than 1 to 4 still yields one entry per port line, so the
                // port list length always matches the count.
                info.addCAPortInfo(parseUnknownCaInfo(itemID, tdata));
                break;
            }
        }

        return info;
    }

    /**
     * Column order for FC ports: port number, RA mode, status, connect, method, loop ID, rate,
     * link status, two WWN strings, then host settings, frame, SFP type and service class.
     */
    private TCAFcPortInfo parseFCCaInfo(ItemID id, TsvData data) {
        TCAFcPortInfo info = new TCAFcPortInfo();

        // The port ID combines the CA's location with the port number from this line. The same
        // number is also stored separately as portNo.
        int loc = id.getLocation();
        int portno = data.readHexInt();
        info.setPortId(
            _helper.toPortID(loc, portno)
        );
        info.setPortNo(portno);
        info.setRaMode(data.readHexInt());
        info.setPortStatus(parseStatus(data));
        info.setConnect(data.readHexInt());
        info.setMethod(data.readHexInt());
        info.setLoopID(data.readHexInt());
        info.setTransferRate(data.readHexInt());
        info.setPortLinkStatus(data.readHexInt());
        info.setPortWwn(Wwn.valueOf(data.readString()));
        info.setNodeWwn(Wwn.valueOf(data.readString()));
        info.setHostAffinity(data.readHexInt());
        // Only the FC parser wraps the host response number in PositiveInt. The iSCSI, FCoE and
        // SAS parsers store the raw int.
        info.setHostResponseNo(PositiveInt.valueOf(data.readHexInt()));
        info.setFcFrame(data.readHexInt());
        info.setLuResetScope(data.readHexInt());
        info.setReserveCancel(data.readHexInt());
        info.setSfpType(data.readHexInt());
        info.setServiceClass(data.readHexInt());
        return info;
    }

    /**
     * For iSCSI ports, the columns after status and link are the iSCSI name and alias strings,
     * then a run of hex settings ending with the reconnection wait time.
     */
    private TCAIscsiPortInfo parseIscsiCaInfo(ItemID id, TsvData data) {
        TCAIscsiPortInfo info = new TCAIscsiPortInfo();

        int loc = id.getLocation();
        int portno = data.readHexInt();
        info.setPortId(
            _helper.toPortID(loc,portno)
        );
        info.setPortNo(portno);
        info.setPortStatus(parseStatus(data));
        info.setTransferRate(data.readHexInt());
        info.setPortLinkStatus(data.readHexInt());
        info.setIscsiName(data.readString());
        info.setIscsiAliasName(data.readString());
        info.setRaMode(data.readHexInt());
        info.setHostAffinity(data.readHexInt());
        info.setHostResponseNo(data.readHexInt());
        info.setLuResetScope(data.readHexInt());
        info.setReserveCancel(data.readHexInt());
        info.setIsnsServerPortNo(data.readHexInt());
        info.setTcpPortNo(data.readHexInt());
        info.setTcpWindowSize(data.readHexInt());
        info.setVlanId(data.readHexInt());
        info.setHeaderDigest(data.readHexInt());
        info.setDataDigest(data.readHexInt());
        info.setBandwidthLimit(data.readHexInt());
        info.setTargetPortalGroupNo(data.readHexInt());
        info.setCmdSNCount(data.readHexInt());
        info.setErrRecoveryLvl(data.readHexInt());
        info.setTaskRetainTime(data.readHexInt());
        info.setReconnectionWaitTime(data.readHexInt());
        return info;
    }


    /**
     * FCoE ports carry port and node WWNs like FC ports, plus a VLAN ID and an optional fabric
     * name in the last column.
     */
    private TCAFcoePortInfo parseFcoeCaInfo(ItemID id, TsvData data) {
        TCAFcoePortInfo info = new TCAFcoePortInfo();

        int loc = id.getLocation();
        int portno = data.readHexInt();
        info.setPortId(
            _helper.toPortID(loc, portno)
        );
        info.setPortNo(portno);
        info.setPortStatus(parseStatus(data));
        info.setTransferRate(data.readHexInt());
        info.setPortLinkStatus(data.readHexInt());
        info.setPortWwn(Wwn.valueOf(data.readString()));
        info.setNodeWwn(Wwn.valueOf(data.readString()));
        info.setRaMode(data.readHexInt());
        info.setHostAffinity(data.readHexInt());
        info.setHostResponseNo(data.readHexInt());
        info.setFcFrameSize(data.readHexInt());
        info.setLuResetScope(data.readHexInt());
        info.setReserveCancel(data.readHexInt());
        info.setVlanId(data.readHexInt());
        // A "-" in this column means no fabric name, and fabricName is then left unset. Any other
        // string is converted with Wwn.valueOf.
        String fabricName = data.readString();
        if ( !fabricName.equals("-")) {
            info.setFabricName(Wwn.valueOf(fabricName));
        }
        return info;
    }


    /**
     * SAS ports report four link-status columns, one per phy field, before the WWN pair and host
     * settings.
     */
    private TCASasPortInfo parseSasCaInfo(ItemID id, TsvData data) {
        TCASasPortInfo info = new TCASasPortInfo();

        int loc = id.getLocation();
        int portno = data.readHexInt();
        info.setPortId(
            _helper.toPortID(loc, portno)
        );
        info.setPortNo(portno);
        info.setPortStatus(parseStatus(data));
        info.setTransferRate(data.readHexInt());
        info.setPortLinkStatus0(data.readHexInt());
        info.setPortLinkStatus1(data.readHexInt());
        info.setPortLinkStatus2(data.readHexInt());
        info.setPortLinkStatus3(data.readHexInt());
        info.setPortWwn(Wwn.valueOf(data.readString()));
        info.setNodeWwn(Wwn.valueOf(data.readString()));
        info.setRaMode(data.readHexInt());
        info.setHostAffinity(data.readHexInt());
        info.setHostResponseNo(data.readHexInt());
        info.setLuResetScope(data.readHexInt());
        info.setReserveCancel(data.readHexInt());
        return info;
    }


    /**
     * Reads only the port number and status, since the rest of the layout is unknown for this
     * adapter type. Any extra columns on the line are ignored.
     */
    private TCAUnknownPortInfo parseUnknownCaInfo(ItemID id, TsvData data) {
        TCAUnknownPortInfo info =  new TCAUnknownPortInfo();

        int loc = id.getLocation();
        // If reading the port number throws IllegalFormatException, no port ID has been set, so
        // port 0 at this location is used. If the failure comes later, in parseStatus, the port ID
        // already set is kept and the status is left unset.
        try {
            int portno = data.readHexInt();
            info.setPortId(
                _helper.toPortID(loc, portno)
            );
            info.setPortNo(portno);
            info.setPortStatus(parseStatus(data));

        } catch(IllegalFormatException e) {
            if ( info.getPortId() == null ) {
                info.setPortId( _helper.toPortID(loc, 0));
            }
        }

        return info;
    }

    /**
     * Reads one SCU line: item ID, status, voltage, three date fields, then parts info.
     */
    private TSCUInfo parseSCUInfo(TsvData data) {
        TSCUInfo scuInfo = new TSCUInfo();
        scuInfo.setScuItemId(data.readHexInt());
        scuInfo.setScuStatus(parseStatus(data));
        scuInfo.setScuVoltage(data.readHexInt());

        // The three date fields are joined as zero-padded decimal text. For example, values 2024,
        // 3 and 7 give "2024" + "03" + "07" = "20240307".
        String yyyy = String.format("%04d",data.readHexInt());
        String mm   = String.format("%02d",data.readHexInt());
        String dd   = String.format("%02d",data.readHexInt());
        scuInfo.setDate(yyyy+mm+dd);

        scuInfo.setScuPartInfo(parsePartsInfo(data));
        return scuInfo;
    }
}
