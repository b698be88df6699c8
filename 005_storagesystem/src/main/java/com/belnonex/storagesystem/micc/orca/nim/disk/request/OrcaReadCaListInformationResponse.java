/*
 * Decodes the reply to command 0x4018 into a CaListInformation. getData reads as many CA records
 * as the CaListInformation reports through getCaInfoSize. createCaInfo reads a 56-byte CA header
 * and then a fixed number of port records. createPortInfo picks a port decoder by testing bits of
 * that CA's module type. Every decoder shares one ByteArrayParser that moves forward as it reads,
 * so each port decoder must use up exactly one 1172-byte (0x494) port record, or every later field
 * shifts.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.disk.data.CaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.CaListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.OcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.UnknownPortInfo;
import com.belnonex.storagesystem.micc.util.Arrays;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.net.InetAddress;

@NIMCommandResponse(code = 0x4018)
public class OrcaReadCaListInformationResponse extends NIMBaseResponse {

    /**
     * A CA whose raw status equals this value gets no port objects; createPortInfo returns null
     * and the caller skips each port record.
     */
    private int CA_RAW_STATUS_UNMOUNT = 0x0000;
    /**
     * Module type bits are tested in the order FC, OC link, FC link, iSCSI, so the first matching
     * bit wins: 0x8001 goes to FC, 0x1000 to OC link, and 0x0003 matches none and is decoded as
     * unknown.
     */
    private int CA_MODULE_TYPE_FC = 0x8000;
    private int CA_MODULE_TYPE_OC_LINK = 0x1000;
    private int CA_MODULE_TYPE_FC_LINK = 0x2000;
    private int CA_MODULE_TYPE_ISCSI = 0x4000;
    @Override
    public int getCommandCode() {
        return 0x4018;
    }

    /**
     * Returns true for every instance; the decoded data can include iSCSI CHAP user and password
     * strings.
     */
    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public <T> T getData() {
        CaListInformation response = new CaListInformation();
        ByteArrayParser baParser = new ByteArrayParser(getTransferData());

        // The CA count comes from the CaListInformation object, not from the transfer data; no
        // count field is read before the first CA record.
        int caCount = response.getCaInfoSize();
        for(int i = 0 ; i < caCount; ++i) {
            response.addCaInfo(createCaInfo(baParser));
        }

        printEnd(baParser.isEOF());
        return (T) response;

    }

    private CaInfo createCaInfo(ByteArrayParser baParser) {
        CaInfo caInfo = new CaInfo();

        // CA header layout: item id (4), raw status (2), pad (2), factor code (2), pad (2), module
        // type (2), real type (2), serial (16), hardware version (4), two EC bytes, pad (2), two
        // 8-byte firmware strings, 56 bytes in all.
        caInfo.setCaItemId(baParser.readInt());
        caInfo.setCaRawStatus(baParser.readShort());
        baParser.skip(2);
        caInfo.setCaFactorCode(baParser.readShort());
        baParser.skip(2);
        caInfo.setCaModuleType(baParser.readShort());
        caInfo.setCaRealType(baParser.readShort());
        caInfo.setCaSerialNumber(baParser.readBytes(16));
        caInfo.setCaHardwareVersion(baParser.readUnsignedInt());
        caInfo.setCaActiveEc(baParser.readByte());
        caInfo.setCaNextEc(baParser.readByte());
        baParser.skip(2);
        caInfo.setCaFirmwareVersionEc1(baParser.readString(8));
        caInfo.setCaFirmwareVersionEc2(baParser.readString(8));

        // The port count comes from CaInfo, not from the data, so that many port slots are always
        // consumed, even for an unmounted CA.
        int portCount = caInfo.getPortInfoSize();

        for(int i = 0; i < portCount; ++i) {

            PortInfo portInfo = createPortInfo(caInfo, baParser);
            // Null only comes back when the CA raw status is the unmount value; then every port
            // slot of that CA is skipped at 0x494 bytes each.
            if(portInfo != null) {
                caInfo.addPortInfo(portInfo);
            } else {
                // Unmounted CA: skip the whole port record
                baParser.skip(0x0494);
            }

        }



        return caInfo;
    }

    private PortInfo createPortInfo(CaInfo caInfo, ByteArrayParser baParser) {

        PortInfo portInfo = null;

        // The module type and raw status are read once per CA, so all ports of one CA use the same
        // decoder.
        if(caInfo.getCaRawStatus() != CA_RAW_STATUS_UNMOUNT) {

            int caModuleType = caInfo.getCaModuleType();

            if((caInfo.getCaModuleType() & CA_MODULE_TYPE_FC) == CA_MODULE_TYPE_FC) {
                portInfo = createFcPortInfo(baParser, caModuleType);
            } else if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_OC_LINK) == CA_MODULE_TYPE_OC_LINK) {
                portInfo = createOcLinkPortInfo(baParser, caModuleType);
            } else if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_FC_LINK) == CA_MODULE_TYPE_FC_LINK) {
                portInfo = createFcLinkPortInfo(baParser, caModuleType);
            } else if ((caInfo.getCaModuleType() & CA_MODULE_TYPE_ISCSI) == CA_MODULE_TYPE_ISCSI) {
                portInfo = createIscsiPortInfo(baParser, caModuleType);
            } else {
                portInfo = createUnknownPortInfo(baParser, caModuleType);
            }
        }

        return portInfo;
    }

    private PortInfo createFcPortInfo(ByteArrayParser baParser, int caModuleType) {

        FcCaPortInfo portInfo = new FcCaPortInfo();
        // Port record layout for FC: the 4 common bytes, then 24 bytes of settings and WWN, then a
        // 0x478 skip, so 4 + 24 + 1144 = 1172 = 0x494.
        setPortInfo(portInfo, baParser, caModuleType);

        portInfo.setConnect(baParser.readByte());
        portInfo.setMethod(baParser.readByte());
        portInfo.setLoopId(baParser.readByte());
        portInfo.setTransferRate(baParser.readByte());
        portInfo.setServiceClass(baParser.readByte());
        portInfo.setRaMode(baParser.readByte());
        portInfo.setAffinity(baParser.readByte());
        portInfo.setSfpType(baParser.readByte());
        portInfo.setHostResponseNo(baParser.readShort());
        portInfo.setFcFrameSize(baParser.readShort());
        portInfo.setLuResetScope(baParser.readByte());
        portInfo.setReserveCancel(baParser.readByte());
        portInfo.setUaSense(baParser.readByte());
        baParser.skip(1);
        portInfo.setWwn(new Wwn(baParser.readBytes(8)));
        baParser.skip(0x0478);
        // Only module types 0x8001, 0x8010, 0x8011, 0x8020, 0x8021, 0x8050 and 0x8051 lead to a
        // set4GFC call; every other FC type makes no such call.
        switch (caModuleType) {
            case 0x8001:
            case 0x8010:
            case 0x8011:
            case 0x8020:
            case 0x8021:
                portInfo.set4GFC(true);
                break;

            case 0x8050:
            case 0x8051:
                portInfo.set4GFC(true);
                break;
        }
        return portInfo;
    }

    private PortInfo createOcLinkPortInfo(ByteArrayParser baParser, int caModuleType) {
        OcLinkPortInfo portInfo = new OcLinkPortInfo();
        setPortInfo(portInfo, baParser, caModuleType);

        // OC link records hold 4 common bytes, xsp, port mode, 2 pad and 0x48C skipped bytes,
        // which also sums to 0x494.
        portInfo.setXsp(baParser.readByte());
        portInfo.setPortMode(baParser.readByte());
        baParser.skip(0x02);
        baParser.skip(0x048C);
        return portInfo;
    }

    private PortInfo createFcLinkPortInfo(ByteArrayParser baParser, int caModuleType) {
        FcLinkPortInfo portInfo = new FcLinkPortInfo();
        setPortInfo(portInfo, baParser, caModuleType);

        // FC link records hold 4 common bytes, xsp, transfer rate, 14 skipped bytes, an 8-byte WWN
        // and a 0x478 skip: 4 + 16 + 8 + 1144 = 1172.
        portInfo.setXsp(baParser.readByte());
        portInfo.setTransferRate(baParser.readByte());
        baParser.skip(2);
        baParser.skip(12);
        portInfo.setWwn(new Wwn(baParser.readBytes(8)));
        baParser.skip(0x0478);
        return portInfo;
    }

    private PortInfo createIscsiPortInfo(ByteArrayParser baParser, int caModuleType) {
        IscsiPortInfo portInfo = new IscsiPortInfo();
        setPortInfo(portInfo, baParser, caModuleType);

        // iSCSI records are the only layout with no large trailing skip; name, CHAP strings,
        // alias, options, six 16-byte address fields, MAC, MTU and bandwidth add up to the same
        // 1172 bytes.
        portInfo.setName(baParser.readString(0xE0));
        baParser.skip(0x20);
        portInfo.setChapUser(baParser.readString(0x0100));
        portInfo.setChapPwd(baParser.readString(0x64));
        baParser.skip(0x9C);
        portInfo.setAliasName(baParser.readString(0x1F));
        baParser.skip(0x01);
        baParser.skip(0xE0);
        portInfo.setIscsiOption(baParser.readShort());
        portInfo.setTcpOption(baParser.readShort());
        portInfo.setIscsiFlag(baParser.readShort());
        portInfo.setTransferRate(baParser.readByte());
        portInfo.setRaMode(baParser.readByte());
        portInfo.setAffinity(baParser.readByte());
        baParser.skip(0x01);
        portInfo.setHostResponseNo(baParser.readShort());
        portInfo.setLuResetScope(baParser.readByte());
        portInfo.setReserveCancel(baParser.readByte());
        portInfo.setUaSense(baParser.readByte());
        baParser.skip(0x01);
        portInfo.setHeaderDigest(baParser.readByte());
        portInfo.setDataDigest(baParser.readByte());
        portInfo.setIscsiOptionFlag(baParser.readShort());
        // Each address field is 16 bytes wide, but toInetAddress keeps only its first 4 bytes.
        portInfo.setIscsiIpAddress(toInetAddress(baParser.readBytes(0x10)));
        portInfo.setIscsiSubnetMask(toInetAddress(baParser.readBytes(0x10)));
        portInfo.setIscsiGateway(toInetAddress(baParser.readBytes(0x10)));
        portInfo.setPrimaryDnsIpAddress(toInetAddress(baParser.readBytes(0x10)));
        portInfo.setSecondaryDnsIpAddress(toInetAddress(baParser.readBytes(0x10)));
        baParser.skip(0x10);
        portInfo.setIsnsServerIpAddress(toInetAddress(baParser.readBytes(0x10)));
        portInfo.setMacAddress(baParser.readBytes(6));
        baParser.skip(0x02);
        portInfo.setMtuSize(baParser.readShort());
        portInfo.setBandwidthLimit(baParser.readShort());
        return portInfo;
    }

    private PortInfo createUnknownPortInfo(ByteArrayParser baParser, int caModuleType) {
        UnknownPortInfo portInfo = new UnknownPortInfo();
        setPortInfo(portInfo, baParser, caModuleType);

        // Unknown module types keep only the 4 common bytes and skip the 0x490 remaining, still
        // 1172 in total.
        baParser.skip(0x0490);
        return portInfo;
    }

    /**
     * Reads the 4 bytes every port record starts with (port number, factor code, 2-byte raw
     * status). It also copies the CA's module type, which is not in the port record.
     */
    private void setPortInfo(PortInfo portInfo, ByteArrayParser baParser, int caModuleType) {
        portInfo.setPortNo(baParser.readByte());
        portInfo.setPortFactorCode(baParser.readByte());
        portInfo.setPortRawStatus(baParser.readShort());
        portInfo.setCaModuleType(caModuleType);
    }

    // Only the first 4 bytes (IPv4) of the 16-byte address field are used
    private InetAddress toInetAddress(byte[] bytes) {
        return NetUtil.getAddress(Arrays.copyOf(bytes, 4));

    }
}
