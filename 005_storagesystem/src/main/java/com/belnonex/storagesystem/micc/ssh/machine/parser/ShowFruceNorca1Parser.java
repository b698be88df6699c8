/*
 * Builds a TFruCe object from one CLI response made of tab-separated lines. parse reads a leading
 * status, then a counted list of CM blocks, a counted list of SCU lines, and one line holding two
 * CPSU statuses. Each CM block is one long line followed by a counted list of CA blocks; each CA
 * block is one line followed by a counted list of port lines whose layout depends on the CA's
 * adapter type. Every helper takes fields from a TsvData cursor in a fixed order, so the order of
 * the calls is the record layout: moving or dropping a read shifts every later field onto the
 * wrong setter.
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

/**
 * Keeps no per-response state in its own fields; the reader and each line's TsvData are passed
 * down as arguments, and the only field is the helper used to build port IDs.
 */
public class ShowFruceNorca1Parser implements CLIParser<TFruCe> {

    /**
     * Used only by the port parsers, to combine a CA location with a port number into a port ID.
     */
    private TsvParserHelper _helper = new TsvParserHelper();

    /**
     * Reads the whole response top to bottom in one pass; each reader call consumes the next line,
     * so the sections must be read in exactly this order.
     */
    @Override
    public TFruCe parse(ResponseData r) {
        ResponseDataReader reader = new ResponseDataReader(r.list());

        // The status line is consumed and not kept, which leaves the reader on the CM count line.
        reader.readStatus();

        TFruCe ce = new TFruCe();

        // A count of zero adds no CM info and leaves the reader on the SCU count line.
        int cmCount = reader.readCount();
        for (int i = 0; i < cmCount; ++i) {
            // parseCM also consumes that CM's nested CA and port lines, so the next loop pass
            // starts on the next CM line.
            ce.addCMInfo(parseCM(reader));
        }

        int scuCount = reader.readCount();
        for (int i = 0; i < scuCount; ++i) {
            // Each SCU takes exactly one line, with no nested lines.
            ce.addSCUInfo(parseSCUInfo(reader.readTsvData()));
        }

        // Both CPSU statuses sit on this one line: the first three fields go to CPSU0 and the next
        // three to CPSU1, because the second parseStatus call continues from where the first
        // stopped.
        TsvData cpsuData = reader.readTsvData();
        ce.setCPSU0Status(parseStatus(cpsuData));
        ce.setCPSU1Status(parseStatus(cpsuData));

        return ce;
    }

    /**
     * Reads one CM line field by field, then the CA blocks that follow it as separate lines.
     */
    private TCMInfo parseCM(ResponseDataReader reader) {
        TCMInfo info = new TCMInfo();
        TsvData data = reader.readTsvData();

        info.setCmNo(data.readHexInt());
        info.setCmItemId(data.readHexInt());
        info.setCmIntegStatus(data.readHexInt());
        // Each parseStatus call takes three fields and each parsePartsInfo call takes three string
        // fields, so every status or parts entry shifts later fields by three.
        info.setCpu0Status(parseStatus(data));
        info.setCpu1Status(parseStatus(data));
        info.setMemorySize(data.readHexInt());
        info.setCmPartInfo(parsePartsInfo(data));
        info.setCpu0Clock(data.readHexInt());
        info.setCpu1Clock(data.readHexInt());
        info.setActiveEC(data.readHexInt());
        info.setNextEC(data.readHexInt());
        info.setBiosActiveEC(data.readHexInt());
        info.setBiosNextEC(data.readHexInt());
        info.setExpActiveEC(data.readHexInt());
        info.setExpNextEC(data.readHexInt());

        // Six DIMM slots and then the BUD, each as a status followed by parts info, six fields per
        // pair.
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
        info.setBudStatus(parseStatus(data));
        info.setBudInfo(parsePartsInfo(data));

        // The four CA groups share one layout of 18 fields each: integrated status (1), parts info
        // (3), then two chips, each with a three-field status and two port statuses of two fields
        // each (3+2+2).
        info.setCa0IntegStatus(data.readHexInt());
        info.setCa0Info(parsePartsInfo(data));
        info.setCa0Chip0Status(parseStatus(data));
        // Chip port statuses carry no factor code, so they are read with the two-field variant;
        // using parseStatus here would swallow the next field.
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

        // From here to the end of the line every status is a full three-field entry.
        info.setDmaPort0Status(parseStatus(data));
        info.setDmaPort1Status(parseStatus(data));

        info.setBios0Status(parseStatus(data));
        info.setBios1Status(parseStatus(data));

        info.setCmExp0Status(parseStatus(data));
        info.setCmExp0InPort0Status(parseStatus(data));
        info.setCmExp0InPort1Status(parseStatus(data));
        info.setCmExp0OutPort0Status(parseStatus(data));
        info.setCmExp0OutPort1Status(parseStatus(data));

        info.setCmExp1Status(parseStatus(data));
        info.setCmExp1InPort0Status(parseStatus(data));
        info.setCmExp1InPort1Status(parseStatus(data));
        info.setCmExp1OutPort0Status(parseStatus(data));
        info.setCmExp1OutPort1Status(parseStatus(data));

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
        info.setNandControllerStatus(parseStatus(data));

        // The CA count is read from the reader, not from data, so it is the line after the CM
        // line.
        int caCount = reader.readCount();
        for (int i = 0; i < caCount; ++i) {
            info.addCAInfo(parseCaInfo(reader));
        }

        return info;
    }

    /**
     * Reads the raw status, the round status and the factor code, in that order, from the next
     * three fields.
     */
    private TStatus parseStatus(TsvData data) {
        TStatus status = new TStatus();

        status.setRawStatus(data.readHexInt());
        status.setRoundStatus(data.readHexInt());
        status.setFactorCode(data.readHexInt());

        return status;
    }

    /**
     * Reads only raw and round status; the factor code is never set and keeps whatever TStatus
     * holds by default.
     */
    private TStatus parseStatusExceptFactorCode(TsvData data) {
        TStatus status = new TStatus();

        status.setRawStatus(data.readHexInt());
        status.setRoundStatus(data.readHexInt());

        return status;
    }

    /**
     * Reads part number, serial number and revision as three text fields, with no numeric
     * conversion.
     */
    private TPartsInfo parsePartsInfo(TsvData data) {
        TPartsInfo info = new TPartsInfo();

        info.setPartsNumber(data.readString());
        info.setSerialNumber(data.readString());
        info.setRevision(data.readString());

        return info;
    }

    /**
     * Parses one CA line, then its counted port lines, picking each port line's layout from the
     * adapter type read from the CA line.
     */
    private TCAInfo parseCaInfo(ResponseDataReader reader) {
        TsvData data = reader.readTsvData();

        TCAInfo info = new TCAInfo();
        // The first field is wrapped in an ItemID: its item ID is stored on the CA, and its
        // location is passed to every port parser to build port IDs.
        ItemID id = new ItemID(data.readHexInt());
        info.setCaItemID(id.getItemId());
        info.setCaStatus(parseStatus(data));
        info.setCaActiveEC(data.readHexInt());
        info.setCaNextEC(data.readHexInt());
        info.setCAModuleType(data.readHexInt());
        info.setAdapterType(data.readHexInt());
        // The port count is the line after the CA line; zero ports leaves the CA with no port
        // info.
        int portCount = reader.readCount();
        for (int i = 0; i < portCount; ++i) {
            // data is reassigned to each port's own line, since the CA line has been fully read by
            // now.
            data = reader.readTsvData();
            // The adapter type set above selects the layout; for example 3 sends every port line
            // to parseFcoeCaInfo, and any value outside 1 to 4 falls to the unknown layout.
            switch (info.getAdapterType()) {
                case 1: // FC
                    info.addCAPortInfo(parseFCCaInfo(id, data));
                    break;
                case 2: // iSCSI
                    info.addCAPortInfo(parseIscsiCaInfo(id, data));
                    break;
                case 3: // FCoE
                    info.addCAPortInfo(parseFcoeCaInfo(id, data));
                    break;
                case 4: // SAS
                    info.addCAPortInfo(parseSasCaInfo(id, data));
                    break;
                default: // Unknown
                    info.addCAPortInfo(parseUnknownCaInfo(id, data));
                    break;
            }
        }
        return info;
    }

    /**
     * Reads an FC port line: port number, mode, status, connection and link fields, then port and
     * node WWNs as strings, then host and frame settings.
     */
    private TCAFcPortInfo parseFCCaInfo(ItemID id, TsvData data) {
        TCAFcPortInfo info = new TCAFcPortInfo();
        int location = id.getLocation();
        int portNo = data.readHexInt();
        // The port number is read first because the port ID is built from it and the CA location.
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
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
        // Only this layout wraps the host response number in PositiveInt; the iSCSI, FCoE and SAS
        // layouts store it as a plain int.
        info.setHostResponseNo(PositiveInt.valueOf(data.readHexInt()));
        info.setFcFrame(data.readHexInt());
        info.setLuResetScope(data.readHexInt());
        info.setReserveCancel(data.readHexInt());
        info.setSfpType(data.readHexInt());
        info.setServiceClass(data.readHexInt());
        return info;
    }

    /**
     * Reads an iSCSI port line: no WWNs, but iSCSI name and alias as strings and a run of TCP,
     * VLAN, digest and session settings.
     */
    private TCAIscsiPortInfo parseIscsiCaInfo(ItemID id, TsvData data) {
        TCAIscsiPortInfo info = new TCAIscsiPortInfo();
        int location = id.getLocation();
        int portNo = data.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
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
     * Reads an FCoE port line, which ends with an optional fabric name.
     */
    private TCAFcoePortInfo parseFcoeCaInfo(ItemID id, TsvData data) {
        TCAFcoePortInfo info = new TCAFcoePortInfo();
        int location = id.getLocation();
        int portNo = data.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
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
        // A fabric name of "-" means none; the setter is then skipped, so the fabric name keeps
        // the TCAFcoePortInfo default.
        String fabricName = data.readString();
        if (!fabricName.equals("-"))
            info.setFabricName(Wwn.valueOf(fabricName));
        return info;
    }

    /**
     * Reads a SAS port line, which carries four link status fields where the other layouts have
     * one.
     */
    private TCASasPortInfo parseSasCaInfo(ItemID id, TsvData data) {
        TCASasPortInfo info = new TCASasPortInfo();
        int location = id.getLocation();
        int portNo = data.readHexInt();
        info.setPortId(_helper.toPortID(location, portNo));
        info.setPortNo(portNo);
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
     * Reads only the port number and status from a port line of unknown type; any further fields
     * on the line are ignored.
     */
    private TCAUnknownPortInfo parseUnknownCaInfo(ItemID id, TsvData data) {
        TCAUnknownPortInfo info = new TCAUnknownPortInfo();
        int location = id.getLocation();
        try {
            int portNo = data.readHexInt();
            info.setPortId(_helper.toPortID(location, portNo));
            info.setPortNo(portNo);
            // If the failure comes while reading the status, the port ID is already set, so the
            // null check below keeps it instead of replacing it with port 0.
            info.setPortStatus(parseStatus(data));
        } catch (IllegalFormatException e) {
            // fall back to port 0 when the port number could not be read
            if (info.getPortId() == null)
                info.setPortId(_helper.toPortID(location, 0));
        }
        return info;
    }

    /**
     * Reads one SCU line: item ID, status, voltage, a three-field date, then parts info.
     */
    private TSCUInfo parseSCUInfo(TsvData data) {
        TSCUInfo info = new TSCUInfo();

        info.setScuItemId(data.readHexInt());
        info.setScuStatus(parseStatus(data));
        info.setScuVoltage(data.readHexInt());

        // Year, month and day are read as numbers and zero-padded in decimal to 4, 2 and 2 digits,
        // then joined; for example year 7, month 3 and day 5 give "00070305". The widths are
        // minimums, so a larger value makes the string longer.
        String year = String.format("%04d", data.readHexInt());
        String month = String.format("%02d", data.readHexInt());
        String day = String.format("%02d", data.readHexInt());
        info.setDate(year + month + day);

        // Parts info comes after the date, so the three date fields must be read first.
        info.setScuPartInfo(parsePartsInfo(data));

        return info;
    }

}
