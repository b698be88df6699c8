/*
 * Turns one CLI response into a TFruCe tree by reading its rows strictly in order through a single
 * forward-only ResponseDataReader. After the status line come counted sections for CMs, three
 * kinds of parts-status rows, batteries and fan units, then one uncounted OPNL status row and
 * counted CPSU rows. Each CM row is followed by its own counted CA rows, and each CA row by its
 * own counted port rows, so the nested methods must consume lines in exactly that order. Status
 * triples and part-identity triples come from shared helpers that advance the same TsvData cursor.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBBUInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcoePortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAIscsiPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAOcLinkPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAUnknownPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPartsInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPartsStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * ConParserクラス(showfruce norca3)
 */
public class ShowFruceNorca3Parser implements CLIParser<TFruCe> {

    /**
     * Used only to build port IDs from a CA location and a port number. One instance serves every
     * call on this parser.
     */
    private TsvParserHelper _helper = new TsvParserHelper();

    /** {@inheritDoc} */
    @Override
    public TFruCe parse(ResponseData rd) {
        // Consumes the leading status line first, so the first readCount below reads the CM
        // section's count.
        ResponseDataReader rdr = new ResponseDataReader(rd.list());
        rdr.readStatus();

        /* ----- FRU情報 ----- */
        TFruCe fruCe = new TFruCe();

        //CM情報
        int loopCnt = rdr.readCount();
        // Every section is a count line followed by that many rows, and the reader never rewinds.
        // The sections must therefore be read in this order. A count of zero reads no rows and
        // moves on to the next count.
        for (int i = 0; i < loopCnt; i++) {
            fruCe.addCMInfo(parseCM(rdr));
        }

        //FRUREGFRT情報
        loopCnt = rdr.readCount();
        for (int i = 0; i < loopCnt; i++) {
            fruCe.addFRTInfo(parsePartsStatus(rdr.readTsvData()));
        }

        //FRUREGBRT
        loopCnt = rdr.readCount();
        for (int i = 0; i < loopCnt; i++) {
            fruCe.addBRTInfo(parsePartsStatus(rdr.readTsvData()));
        }

        //FRUREGSVC
        loopCnt = rdr.readCount();
        for (int i = 0; i < loopCnt; i++) {
            fruCe.addSVCInfo(parsePartsStatus(rdr.readTsvData()));
        }

        //バッテリー情報
        loopCnt = rdr.readCount();
        for (int i = 0; i < loopCnt; i++) {
            fruCe.addBBUInfo(parseBBUInfo(rdr.readTsvData()));
        }

        //FANUNIT情報
        loopCnt = rdr.readCount();
        for (int i = 0; i < loopCnt; i++) {
            fruCe.addFANUInfo(parsePartsStatus(rdr.readTsvData()));
        }

        //OPNL情報
        fruCe.setOPNLStatus(parseStatus(rdr.readTsvData()));

        //CPSU情報
        loopCnt = rdr.readCount();
        // CPSU rows carry their item ID and status triple in one row, so the same TsvData feeds
        // both reads. The OPNL row just above has no count line and is always read exactly once.
        for (int i = 0; i < loopCnt; i++) {
            TsvData tsv = rdr.readTsvData();
            fruCe.addCpsuItemId(tsv.readHexInt());
            fruCe.addCPSUInfo(parseStatus(tsv));
        }

        return fruCe;
    }

    /**
     * Reads one wide CM row column by column, where each read advances the cursor. Reordering,
     * adding or dropping a read shifts every later field. It then reads this CM's CA count and CA
     * rows from rdr, so those rows must come right after the CM row and before the next CM row.
     */
    private TCMInfo parseCM(ResponseDataReader rdr) {
        TCMInfo cm = new TCMInfo();
        TsvData tsv = rdr.readTsvData();

        cm.setCmNo(tsv.readHexInt());
        cm.setCmItemId(tsv.readHexInt());
        cm.setCmIntegStatus(tsv.readHexInt());
        // Each CPU, DIMM, BUD, chip, DMA, BIOS, DI port, MMC and PCH status here takes three
        // columns through parseStatus.
        cm.setCpu0Status(parseStatus(tsv));
        cm.setCpu1Status(parseStatus(tsv));
        cm.setMemorySize(tsv.readHexInt());
        cm.setCmPartInfo(parsePartsInfo(tsv));
        cm.setCpu0Clock(tsv.readHexInt());
        cm.setCpu1Clock(tsv.readHexInt());
        cm.setActiveEC(tsv.readHexInt());
        cm.setNextEC(tsv.readHexInt());
        cm.setBiosActiveEC(tsv.readHexInt());
        cm.setBiosNextEC(tsv.readHexInt());

        // Six DIMM slots, each a status triple followed by a part-identity triple, making six
        // columns per slot.
        cm.setDimm0Status(parseStatus(tsv));
        cm.setDimm0Info(parsePartsInfo(tsv));
        cm.setDimm1Status(parseStatus(tsv));
        cm.setDimm1Info(parsePartsInfo(tsv));
        cm.setDimm2Status(parseStatus(tsv));
        cm.setDimm2Info(parsePartsInfo(tsv));
        cm.setDimm3Status(parseStatus(tsv));
        cm.setDimm3Info(parsePartsInfo(tsv));
        cm.setDimm4Status(parseStatus(tsv));
        cm.setDimm4Info(parsePartsInfo(tsv));
        cm.setDimm5Status(parseStatus(tsv));
        cm.setDimm5Info(parsePartsInfo(tsv));

        cm.setBudStatus(parseStatus(tsv));
        cm.setBudInfo(parsePartsInfo(tsv));
        cm.setBud1Status(parseStatus(tsv));
        cm.setBud1Info(parsePartsInfo(tsv));

        // Each of the four CA blocks takes an integrated status, a part triple, and for each of
        // two chips a status triple plus two port statuses.
        cm.setCa0IntegStatus(tsv.readHexInt());
        cm.setCa0Info(parsePartsInfo(tsv));
        cm.setCa0Chip0Status(parseStatus(tsv));
        // Chip port statuses have only two columns, with no factor code. Using parseStatus here
        // would misalign every later field by one column.
        cm.setCa0Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa0Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cm.setCa0Chip1Status(parseStatus(tsv));
        cm.setCa0Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa0Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        cm.setCa1IntegStatus(tsv.readHexInt());
        cm.setCa1Info(parsePartsInfo(tsv));
        cm.setCa1Chip0Status(parseStatus(tsv));
        cm.setCa1Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa1Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cm.setCa1Chip1Status(parseStatus(tsv));
        cm.setCa1Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa1Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        cm.setCa2IntegStatus(tsv.readHexInt());
        cm.setCa2Info(parsePartsInfo(tsv));
        cm.setCa2Chip0Status(parseStatus(tsv));
        cm.setCa2Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa2Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cm.setCa2Chip1Status(parseStatus(tsv));
        cm.setCa2Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa2Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        cm.setCa3IntegStatus(tsv.readHexInt());
        cm.setCa3Info(parsePartsInfo(tsv));
        cm.setCa3Chip0Status(parseStatus(tsv));
        cm.setCa3Chip0Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa3Chip0Port1Status(parseStatusExceptFactorCode(tsv));
        cm.setCa3Chip1Status(parseStatus(tsv));
        cm.setCa3Chip1Port0Status(parseStatusExceptFactorCode(tsv));
        cm.setCa3Chip1Port1Status(parseStatusExceptFactorCode(tsv));

        cm.setDmaPort0Status(parseStatus(tsv));
        cm.setDmaPort1Status(parseStatus(tsv));
        cm.setDmaPort2Status(parseStatus(tsv));
        cm.setDmaPort3Status(parseStatus(tsv));

        cm.setBios0Status(parseStatus(tsv));
        cm.setBios1Status(parseStatus(tsv));
        cm.setCmRtcStatus(parseStatus(tsv));
        cm.setCmNvramStatus(parseStatus(tsv));
        cm.setCmFpgaStatus(parseStatus(tsv));

        cm.setDiPort0Status(parseStatus(tsv));
        cm.setDiPort1Status(parseStatus(tsv));
        cm.setDiPort2Status(parseStatus(tsv));
        cm.setDiPort3Status(parseStatus(tsv));
        cm.setDiPort4Status(parseStatus(tsv));
        cm.setDiPort5Status(parseStatus(tsv));
        cm.setDiPort6Status(parseStatus(tsv));
        cm.setDiPort7Status(parseStatus(tsv));
        cm.setDiPort8Status(parseStatus(tsv));
        cm.setDiPort9Status(parseStatus(tsv));
        cm.setDiPort10Status(parseStatus(tsv));
        cm.setDiPort11Status(parseStatus(tsv));
        cm.setDiPort12Status(parseStatus(tsv));
        cm.setDiPort13Status(parseStatus(tsv));
        cm.setDiPort14Status(parseStatus(tsv));
        cm.setDiPort15Status(parseStatus(tsv));

        cm.setCmMmcStatus(parseStatus(tsv));
        // These two values use readInt rather than readHexInt, unlike the other numeric fields in
        // this row. Switching the call would change how the columns are read.
        cm.setCmMmcActiveEC(tsv.readInt());
        cm.setCmMmcNextEC(tsv.readInt());
        cm.setCmMmcFirmwareVersion(tsv.readString());

        cm.setPchStatus(parseStatus(tsv));

        /* ----- CA情報 ----- */
        int loopCnt = rdr.readCount();
        // The CA count line follows directly after the CM row. parseCaInfo reads its own nested
        // port rows, so the cursor ends after the last port of the last CA.
        for (int i = 0; i < loopCnt; i++) {
            cm.addCAInfo(parseCaInfo(rdr));
        }

        return cm;
    }

    /**
     * Consumes three consecutive hex columns, in the order raw status, round status, factor code.
     */
    private TStatus parseStatus(TsvData tsv) {
        TStatus status = new TStatus();
        status.setRawStatus(tsv.readHexInt());
        status.setRoundStatus(tsv.readHexInt());
        status.setFactorCode(tsv.readHexInt());
        return status;
    }

    /**
     * Consumes only two columns and leaves the factor code unset. It serves the CA chip port
     * statuses in a CM row.
     */
    private TStatus parseStatusExceptFactorCode(TsvData tsv) {
        TStatus status = new TStatus();
        status.setRawStatus(tsv.readHexInt());
        status.setRoundStatus(tsv.readHexInt());
        return status;
    }

    /**
     * Reads three string columns in the order part number, serial number, revision.
     */
    private TPartsInfo parsePartsInfo(TsvData tsv) {
        TPartsInfo partsInfo = new TPartsInfo();
        partsInfo.setPartsNumber(tsv.readString());
        partsInfo.setSerialNumber(tsv.readString());
        partsInfo.setRevision(tsv.readString());
        return partsInfo;
    }

    /**
     * A CA row holds item ID, status triple, active and next EC, module type and adapter type. It
     * is followed by a count line and that many port rows. Every port row of this CA is parsed by
     * the same branch, chosen by the adapter type stored just above.
     */
    private TCAInfo parseCaInfo(ResponseDataReader rdr) {
        TsvData tsv = rdr.readTsvData();
        TCAInfo ca = new TCAInfo();

        // Only the location of this ItemID is reused below, as the CA number when port IDs are
        // built.
        ItemID item = new ItemID(tsv.readHexInt());
        ca.setCaItemID(item.getItemId());
        ca.setCaStatus(parseStatus(tsv));
        ca.setCaActiveEC(tsv.readHexInt());
        ca.setCaNextEC(tsv.readHexInt());
        ca.setCAModuleType(tsv.readHexInt());
        ca.setAdapterType(tsv.readHexInt());

        int loopCnt = rdr.readCount();

        for (int i = 0; i < loopCnt; i++) {
            tsv = rdr.readTsvData();
            // Types 1, 2, 3, 5 and 6 have dedicated parsers. Any other value, including 4, gets
            // the tolerant unknown-port parser, which reads just a port number and status.
            switch (ca.getAdapterType()) {
                case 1:
                    //FC
                    ca.addCAPortInfo(parseFCCaInfo(item, tsv));
                    break;
                case 2:
                    //iSCSI
                    ca.addCAPortInfo(parseIscsiCaInfo(item, tsv));
                    break;
                case 3:
                    //FCoE
                    ca.addCAPortInfo(parseFcoeCaInfo(item, tsv));
                    break;
                case 5:
                    //FC-LINK
                    ca.addCAPortInfo(parseFcLinkCaInfo(item, tsv));
                    break;
                // An OC-LINK row can yield null, and then nothing is added. The CA may hold fewer
                // ports than its count line says.
                case 6:
                    //OC-LINK
                    TCAOcLinkPortInfo tCaOcLinkPortInfo = parseOcLinkCaInfo(item, tsv);
                    if (tCaOcLinkPortInfo != null) {
                        ca.addCAPortInfo(tCaOcLinkPortInfo);
                    }
                    break;
                default:
                    ca.addCAPortInfo(parseUnknownCaInfo(item, tsv));
                    break;
            }
        }
        return ca;
    }

    /**
     * Port ID combines the CA location with the port number read from the first column. The raw
     * number is also kept as the port number.
     */
    private TCAFcPortInfo parseFCCaInfo(ItemID item, TsvData tsv) {
        TCAFcPortInfo fc = new TCAFcPortInfo();
        int caNo = item.getLocation();
        int portID = tsv.readHexInt();
        fc.setPortId(_helper.toPortID(caNo, portID));
        fc.setPortNo(portID);
        fc.setRaMode(tsv.readHexInt());
        fc.setPortStatus(parseStatus(tsv));
        fc.setConnect(tsv.readHexInt());
        fc.setMethod(tsv.readHexInt());
        fc.setLoopID(tsv.readHexInt());
        fc.setTransferRate(tsv.readHexInt());
        fc.setPortLinkStatus(tsv.readHexInt());
        // Both WWNs are read as strings and converted by Wwn.valueOf. The FC row has no "-" check
        // like the one FCoE uses for its fabric name.
        fc.setPortWwn(Wwn.valueOf(tsv.readString()));
        fc.setNodeWwn(Wwn.valueOf(tsv.readString()));
        fc.setHostAffinity(tsv.readHexInt());
        // FC wraps the host response number in PositiveInt, whereas the iSCSI and FCoE parsers
        // store it as a plain int.
        fc.setHostResponseNo(PositiveInt.valueOf(tsv.readHexInt()));
        fc.setFcFrame(tsv.readHexInt());
        fc.setLuResetScope(tsv.readHexInt());
        fc.setReserveCancel(tsv.readHexInt());
        fc.setSfpType(tsv.readHexInt());
        fc.setServiceClass(tsv.readHexInt());
        return fc;
    }

    /**
     * iSCSI rows hold no WWNs. The names are strings, and every other field after the status
     * triple is a hex column, read in a fixed order.
     */
    private TCAIscsiPortInfo parseIscsiCaInfo(ItemID item, TsvData tsv) {
        TCAIscsiPortInfo iscsi = new TCAIscsiPortInfo();
        int caNo = item.getLocation();
        int portID = tsv.readHexInt();
        iscsi.setPortId(_helper.toPortID(caNo, portID));
        iscsi.setPortNo(portID);
        iscsi.setPortStatus(parseStatus(tsv));
        iscsi.setTransferRate(tsv.readHexInt());
        iscsi.setPortLinkStatus(tsv.readHexInt());
        iscsi.setIscsiName(tsv.readString());
        iscsi.setIscsiAliasName(tsv.readString());
        iscsi.setRaMode(tsv.readHexInt());
        iscsi.setHostAffinity(tsv.readHexInt());
        iscsi.setHostResponseNo(tsv.readHexInt());
        iscsi.setLuResetScope(tsv.readHexInt());
        iscsi.setReserveCancel(tsv.readHexInt());
        iscsi.setIsnsServerPortNo(tsv.readHexInt());
        iscsi.setTcpPortNo(tsv.readHexInt());
        iscsi.setTcpWindowSize(tsv.readHexInt());
        iscsi.setVlanId(tsv.readHexInt());
        iscsi.setHeaderDigest(tsv.readHexInt());
        iscsi.setDataDigest(tsv.readHexInt());
        iscsi.setBandwidthLimit(tsv.readHexInt());
        iscsi.setTargetPortalGroupNo(tsv.readHexInt());
        iscsi.setCmdSNCount(tsv.readHexInt());
        iscsi.setErrRecoveryLvl(tsv.readHexInt());
        iscsi.setTaskRetainTime(tsv.readHexInt());
        iscsi.setReconnectionWaitTime(tsv.readHexInt());
        return iscsi;
    }

    /**
     * FCoE rows resemble FC rows but place the WWNs before RA mode and end with VLAN ID and fabric
     * name.
     */
    private TCAFcoePortInfo parseFcoeCaInfo(ItemID item, TsvData tsv) {
        TCAFcoePortInfo fcoe = new TCAFcoePortInfo();
        int caNo = item.getLocation();
        int portID = tsv.readHexInt();
        fcoe.setPortId(_helper.toPortID(caNo, portID));
        fcoe.setPortNo(portID);
        fcoe.setPortStatus(parseStatus(tsv));
        fcoe.setTransferRate(tsv.readHexInt());
        fcoe.setPortLinkStatus(tsv.readHexInt());
        fcoe.setPortWwn(Wwn.valueOf(tsv.readString()));
        fcoe.setNodeWwn(Wwn.valueOf(tsv.readString()));
        fcoe.setRaMode(tsv.readHexInt());
        fcoe.setHostAffinity(tsv.readHexInt());
        fcoe.setHostResponseNo(tsv.readHexInt());
        fcoe.setFcFrameSize(tsv.readHexInt());
        fcoe.setLuResetScope(tsv.readHexInt());
        fcoe.setReserveCancel(tsv.readHexInt());
        fcoe.setVlanId(tsv.readHexInt());
        String fabricName = tsv.readString();
        // A "-" in the fabric column means there is no fabric name, so that field stays unset
        // rather than going through Wwn.valueOf.
        if (!fabricName.equals("-")) {
            fcoe.setFabricName(Wwn.valueOf(fabricName));
        }
        return fcoe;
    }

    /**
     * Reads only a port number and status. An IllegalFormatException is absorbed, so one malformed
     * port row never aborts the whole response. Fields set before the failure are kept.
     */
    private TCAFcLinkPortInfo parseFcLinkCaInfo(ItemID item, TsvData tsv) {
        TCAFcLinkPortInfo fcLink = new TCAFcLinkPortInfo();
        int caNo = item.getLocation();
        try {
            int portID = tsv.readHexInt();
            fcLink.setPortId(_helper.toPortID(caNo, portID));
            fcLink.setPortNo(portID);
            fcLink.setPortStatus(parseStatus(tsv));
        } catch (IllegalFormatException e) {
            //for junk data
            if (fcLink.getPortId() == null) {
                fcLink.setPortId(_helper.toPortID(caNo, 0));
            }
        }
        return fcLink;
    }

    /**
     * Unlike the other port parsers, the port ID depends only on the CA location and not on the
     * port number. The port number is stored separately.
     */
    private TCAOcLinkPortInfo parseOcLinkCaInfo(ItemID item, TsvData tsv) {
        TCAOcLinkPortInfo ocLink = new TCAOcLinkPortInfo();
        int caNo = item.getLocation();
        try {
            int portID = tsv.readHexInt();
            //port number 1 is not registered
            if (portID == 1) {
                return null;
            }
            ocLink.setPortId(_helper.toOcLinkPortID(caNo));
            ocLink.setPortNo(portID);
            ocLink.setPortStatus(parseStatus(tsv));
        } catch (IllegalFormatException e) {
            //for junk data
            if (ocLink.getPortId() == null) {
                // A junk OC-LINK row still yields an entry. When the port number could not be
                // read, the ID is still built by toOcLinkPortID from the location, as on the
                // success path.
                ocLink.setPortId(_helper.toOcLinkPortID(caNo));
            }
        }
        return ocLink;
    }

    /**
     * Same tolerant pattern as FC-LINK, applied to any adapter type without a dedicated parser. A
     * bad port number again falls back to port 0 at the CA location.
     */
    private TCAUnknownPortInfo parseUnknownCaInfo(ItemID item, TsvData tsv) {
        TCAUnknownPortInfo unknown = new TCAUnknownPortInfo();
        int caNo = item.getLocation();
        try {
            int portID = tsv.readHexInt();
            unknown.setPortId(_helper.toPortID(caNo, portID));
            unknown.setPortNo(portID);
            unknown.setPortStatus(parseStatus(tsv));
        } catch (IllegalFormatException e) {
            //for junk data
            if (unknown.getPortId() == null) {
                unknown.setPortId(_helper.toPortID(caNo, 0));
            }
        }
        return unknown;
    }

    /**
     * A battery row holds item ID, status triple, charge rate, expiry year and month, then a
     * part-identity triple, read in that order.
     */
    private TBBUInfo parseBBUInfo(TsvData tsv) {
        TBBUInfo bbu = new TBBUInfo();
        bbu.setBbuItemId(tsv.readHexInt());
        bbu.setBbuStatus(parseStatus(tsv));
        bbu.setChargeRate(tsv.readHexInt());
        // Year and month are zero-padded and joined into a six-character yyyyMM string. For
        // example, values 2025 and 3 give "2025" + "03" = "202503", and a year of 25 would become
        // "0025".
        String year = String.format("%04d", tsv.readHexInt());
        String month = String.format("%02d", tsv.readHexInt());
        bbu.setBbuExpires(year + month);

        bbu.setBbuParts(parsePartsInfo(tsv));
        return bbu;
    }

    /**
     * Item ID followed by a status triple. Shared by the FRT, BRT, SVC and fan unit sections,
     * whose rows use the same layout.
     */
    private TPartsStatus parsePartsStatus(TsvData param) {
        TPartsStatus partsStatus = new TPartsStatus();
        partsStatus.setPartsItemId(param.readHexInt());
        partsStatus.setPartsStatus(parseStatus(param));
        return partsStatus;
    }
}
