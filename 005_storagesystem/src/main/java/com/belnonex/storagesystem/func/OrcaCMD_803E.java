/*
 * Builds and executes command 0x803E, whose extra parameter carries one 948-byte record for each
 * entry of a caller-supplied list. The constructor encodes the list with the static toExParamByte
 * while calling the CMCommand super constructor, and then calls executeCMD. toExParamByte writes
 * an 8-byte header holding the entry count. It then reads the top four bits of each entry's module
 * type (element 2) and hands the entry to getiSCSIInfo or getFCCAInfo. Those two read list
 * elements at the INDEX_ positions and lay them out with multi-byte values low byte first. Any
 * other module type stops the whole encoding with an ETLException.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies CMCommand's constructor with the command code, an empty byte array and the encoded
 * extra parameter, and relies on the inherited executeCMD to run it.
 */
public class OrcaCMD_803E extends CMCommand {

    /**
     * Parsed with radix 16 for the super constructor, so the numeric code is 0x803E = 32830; the
     * same text is also passed to executeCMD.
     */
    private static final String CMD_CODE = "803E";

    /**
     * Positions of values in an FC entry list, used when the module type's top nibble is 0x8.
     * getFCCAInfo casts every element it reads at 0 to 14 to Integer. The reserved comments mark
     * zero bytes in the record that have no list position, which is why the numbering runs on
     * without a gap.
     */
    public static final int INDEX_FCCA_MODULE_ID = 0;
    public static final int INDEX_FCCA_PORT_NO = 1;
    public static final int INDEX_FCCA_CA_MODULE_TYPE = 2;
    public static final int INDEX_FCCA_CONNECT = 3;
    public static final int INDEX_FCCA_METHOD = 4;
    public static final int INDEX_FCCA_LOOP_ID = 5;
    public static final int INDEX_FCCA_TRANSFER_RATE = 6;
    public static final int INDEX_FCCA_CLASS = 7;
    public static final int INDEX_FCCA_RA_MODE = 8;
    public static final int INDEX_FCCA_AFFINITY = 9;
    // INDEX_FCCA_RESERVED
    public static final int INDEX_FCCA_HOST_RESPONSE_NO = 10;
    public static final int INDEX_FCCA_FC_FRAME_SIZE = 11;
    public static final int INDEX_FCCA_LU_RESET_SCOPE = 12;
    public static final int INDEX_FCCA_RESERVE_CANCEL = 13;
    public static final int INDEX_FCCA_UA_SENSE = 14;
    // INDEX_FCCA_RESERVED

    // 0:0 Module-ID 1 byte
    private static final int SIZE_MODULE_ID = 1;
    // 1:1 Port No. 1 byte
    private static final int SIZE_PORT_NO = 1;
    // 2:2 CA module type 2 bytes
    private static final int SIZE_CA_MODULE_TYPE = 2;

    /**
     * Positions in an iSCSI entry list. Positions 0 to 2 match the FC ones, which lets
     * toExParamByte read the module type from element 2 before it knows which layout applies.
     * getiSCSIInfo casts positions 3 to 6 to String, the address positions it reads to byte[] and
     * the rest to Integer.
     */
    public static final int INDEX_ISCSI_MODULE_ID = 0;
    public static final int INDEX_ISCSI_PORT_NO = 1;
    public static final int INDEX_ISCSI_CA_MODULE_TYPE = 2;
    // INDEX_ISCSI_RESERVED1
    public static final int INDEX_ISCSI_ISCSI_NAME = 3;
    public static final int INDEX_ISCSI_CHAP_USER = 4;
    public static final int INDEX_ISCSI_CHAP_PWD = 5;
    public static final int INDEX_ISCSI_ALIAS_NAME = 6;
    // INDEX_ISCSI_RESERVED2
    public static final int INDEX_ISCSI_ISCSI_OPTION = 7;
    public static final int INDEX_ISCSI_TCP_OPTION = 8;
    public static final int INDEX_ISCSI_ISCSI_FLAG = 9;
    public static final int INDEX_ISCSI_TRANSFER_RATE = 10;
    public static final int INDEX_ISCSI_RA_MODE = 11;
    public static final int INDEX_ISCSI_AFFINITY = 12;
    // INDEX_ISCSI_RESERVED3
    public static final int INDEX_ISCSI_HOST_RESPONSE_NO = 13;
    public static final int INDEX_ISCSI_LU_RESET_SCOPE = 14;
    public static final int INDEX_ISCSI_RESERVE_CANCEL = 15;
    public static final int INDEX_ISCSI_UA_SENSE = 16;
    // INDEX_ISCSI_RESERVED4
    public static final int INDEX_ISCSI_HEADER_DIGEST = 17;
    public static final int INDEX_ISCSI_DATA_DIGEST = 18;
    public static final int INDEX_ISCSI_ISCSI_OPTION_FLAG = 19;
    public static final int INDEX_ISCSI_ISCSI_IP_ADDRESS = 20;
    public static final int INDEX_ISCSI_ISCSI_SUBNET_MASK = 21;
    public static final int INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS = 22;
    public static final int INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS = 23;
    public static final int INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS = 24;
    public static final int INDEX_ISCSI_SLP_DA_IP_ADDRESS = 25;
    public static final int INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS = 26;
    public static final int INDEX_ISCSI_MTU_SIZE = 27;
    // INDEX_ISCSI_RESERVED5

    private static final int SIZE_ISCSI_NAME = 224;
    /**
     * Field widths in bytes inside one record. String fields have a fixed width, so a shorter
     * value is followed by zero bytes and a longer one is cut to this many bytes.
     */
    private static final int SIZE_CHAP_USER = 256;
    private static final int SIZE_CHAP_PWD = 100;
    private static final int SIZE_ALIAS_NAME = 31;
    private static final int SIZE_ISCSI_OPTION = 2;
    private static final int SIZE_TCP_OPTION = 2;
    private static final int SIZE_ISCSI_FLAG = 2;
    private static final int SIZE_TRANSFER_RATE = 1;
    private static final int SIZE_RA_MODE = 1;
    private static final int SIZE_AFFINITY = 1;
    private static final int SIZE_HOST_RESPONSE_NO = 2;
    private static final int SIZE_LU_RESET_SCOPE = 1;
    private static final int SIZE_RESERVE_CANCEL = 1;
    private static final int SIZE_UA_SENSE = 1;
    private static final int SIZE_HEADER_DIGEST = 1;
    private static final int SIZE_DATA_DIGEST = 1;
    private static final int SIZE_ISCSI_OPTION_FLAG = 2;
    /**
     * getiSCSIInfo writes exactly this many bytes from the array returned by Endian.copyByteArray.
     * That array must therefore hold at least 16 bytes, or ByteArrayOutputStream.write throws
     * IndexOutOfBoundsException.
     */
    private static final int SIZE_IP_ADDRESS = 16;
    private static final int SIZE_MTU_SIZE = 2;

    /**
     * Target length of each per-entry record. The FC layout sets offsets 0 to 22 and the iSCSI
     * layout 0 to 941, and both fill the rest with zero bytes.
     */
    private static final int SIZE_CA_INFO = 948;

    /**
     * Encoding happens inside the super call, before the entrance log and before executeCMD. An
     * entry that cannot be encoded therefore ends construction with an ETLException before the
     * command runs.
     */
    public OrcaCMD_803E(InetAddress address, List caInfoList) throws ETLException {
        // toExParamByte must be static because it is evaluated as a super argument, before this
        // object exists.
        super(address, Integer.parseInt(CMD_CODE, 16), new byte[0], toExParamByte(caInfoList));
        final String methodName = "OrcaCMD_803E";
        
        TraceTool.addMethodEntranceLog(this, methodName, 
                new Object[] { address, caInfoList }, TraceTool.TRACE_LEVEL_COMMON);

        // Reached only after encoding succeeded, since toExParamByte already ran during the super
        // call.
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Returns the header followed by the records in list order. An empty list yields just the 8
     * header bytes, all zero. A null list throws NullPointerException from size() outside the try
     * block, so it is not wrapped in ETLException.
     */
    protected static byte[] toExParamByte(List caInfo) throws ETLException {
        final String methodName = "toExParamByte";

        TraceTool.addMethodEntranceLog(OrcaCMD_803E.class, methodName,
            new Object[] { caInfo }, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream exParamBa = new ByteArrayOutputStream();
        // The header holds the number of entries, not a byte count.
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so the four shifted writes
        // emit the count low byte first; 2 entries give 02 00 00 00.
        int totalSize = caInfo.size();

        // write total size
        exParamBa.write(totalSize >>> 0);
        exParamBa.write(totalSize >>> 8);
        exParamBa.write(totalSize >>> 16);
        exParamBa.write(totalSize >>> 24);

        // write Reserved
        exParamBa.write(0);
        exParamBa.write(0);
        exParamBa.write(0);
        exParamBa.write(0);

        // The count and four zero bytes make an 8-byte header, so record i starts at offset 8 +
        // 948 * i; the third entry (i = 2) starts at 1904.
        try {
            for (int i = 0; i < caInfo.size(); i++) {
                // Each entry must be an ArrayList with an Integer at position 2. Anything else
                // raises a runtime exception, which the catch below turns into ETLException 9002.
                ArrayList currentCA = (ArrayList) caInfo.get(i);
                int moduleType = ((Integer) currentCA.get(2)).intValue();

                // Only the top four bits choose the layout: 0x4012 & 0xf000 = 0x4000 goes to
                // getiSCSIInfo, and 0x8001 masks to 0x8000 and goes to getFCCAInfo. The full
                // unmasked type is still written into the record.
                switch (moduleType & 0xf000) {
                    case 0x4000:
                        // iscsiInfo
                        exParamBa.write(getiSCSIInfo(currentCA));
                        break;
                    case 0x8000:
                        // fccaInfo
                        exParamBa.write(getFCCAInfo(currentCA));
                        break;
                    // Any other top nibble, for example 0x2000, throws 9032 with the type in hex.
                    // The records already built are dropped, because nothing is returned.
                    default:
                        // other module types are not supported
                        throw new ETLException(9032,
                            new Object[] {
                                "Specified function not supported. Module Type (0x"
                                    + intTo4String(moduleType) + ")" ,
                                methodName });
                }
            }
        } catch (ETLException etlEx) {
            // Rethrown unchanged so that 9032 and any ETLException from the record builders are
            // not wrapped a second time as 9002.
            throw etlEx;
        } catch (Exception ex) {
            // Catches cast, index and null-pointer failures from the record builders. It also
            // catches IOException, which the inherited OutputStream.write(byte[]) calls above
            // declare, and reports each one as 9002 with the cause attached.
            throw new ETLException(9002,
                new Object[] { ex, methodName });
        }

        TraceTool.addMethodExitLog(
            OrcaCMD_803E.class, methodName,
            new Object[] { exParamBa.toByteArray() },
            TraceTool.TRACE_LEVEL_COMMON);

        // The length is 8 + 948 * n when each record is 948 bytes, so two entries give 1904 bytes.
        return exParamBa.toByteArray();
    }

    /**
     * Builds an FC record in a preallocated array, advancing the running index idx. Each value is
     * read with an Integer cast, so a wrong type or a short list throws, and toExParamByte wraps
     * the exception.
     */
    protected static byte[] getFCCAInfo(ArrayList currentCA) throws ETLException {
        final String methodName = "getFCCAInfo";

        TraceTool.addMethodEntranceLog(OrcaCMD_803E.class, methodName,
            new Object[] { currentCA }, TraceTool.TRACE_LEVEL_COMMON);

        // Java zero-fills new arrays, so every offset not assigned below is already zero.
        byte[] fccaInfo = new byte[SIZE_CA_INFO];

        // fccaInfo--
        // current index
        int idx = 0;
        // Module-ID 1 byte
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_MODULE_ID)).intValue() & 0xff);
        // Port No. 1 byte
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_PORT_NO)).intValue() & 0xff);
        // CA module type 2 bytes
        int type = ((Integer) currentCA.get(INDEX_FCCA_CA_MODULE_TYPE)).intValue();
        // Module type at offsets 2 and 3, low byte first: 0x8001 is stored as 01 80. Offsets 4 to
        // 7 are then set to zero.
        fccaInfo[idx++] = (byte) (type >>> 0 & 0xff);
        fccaInfo[idx++] = (byte) (type >>> 8 & 0xff);
        // Reserved 4 byte
        fccaInfo[idx++] = 0;
        fccaInfo[idx++] = 0;
        fccaInfo[idx++] = 0;
        fccaInfo[idx++] = 0;

        // Offsets 8 to 14 take one byte each. & 0xff keeps only the low 8 bits, so a value of 300
        // (0x12C) is stored as 0x2C without any error.
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_CONNECT)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_METHOD)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_LOOP_ID)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_TRANSFER_RATE)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_CLASS)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_RA_MODE)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_AFFINITY)).intValue() & 0xff);
        // Reserved 1 byte
        fccaInfo[idx++] = 0;

        // Offset 15 is zero, so the host response number occupies offsets 16 and 17.
        int responseNo = ((Integer) currentCA.get(INDEX_FCCA_HOST_RESPONSE_NO)).intValue();
        // LSB First
        fccaInfo[idx++] = (byte) (responseNo >>> 0 & 0xff);
        fccaInfo[idx++] = (byte) (responseNo >>> 8 & 0xff);

        // Frame size at offsets 18 and 19, low byte first, keeping only the low 16 bits: 2048
        // (0x0800) is stored as 00 08.
        int frameSize = ((Integer) currentCA.get(INDEX_FCCA_FC_FRAME_SIZE)).intValue();
        // LSB First
        fccaInfo[idx++] = (byte) (frameSize >>> 0 & 0xff);
        fccaInfo[idx++] = (byte) (frameSize >>> 8 & 0xff);

        // The last three one-byte fields fill offsets 20 to 22, leaving idx at 23.
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_LU_RESET_SCOPE)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_RESERVE_CANCEL)).intValue() & 0xff);
        fccaInfo[idx++] = (byte) (((Integer) currentCA.get(INDEX_FCCA_UA_SENSE)).intValue() & 0xff);

        // Reserved till 948 bytes
        while (idx < SIZE_CA_INFO) {
            // Writes zeros at offsets 23 through 947; the loop ends with idx equal to
            // SIZE_CA_INFO.
            fccaInfo[idx++] = 0;
        }

        TraceTool.addMethodExitLog(OrcaCMD_803E.class, methodName, 
                new Object[] { fccaInfo }, TraceTool.TRACE_LEVEL_COMMON);
        
        // The returned array is always exactly 948 bytes, because it was allocated at that size
        // and idx never passes it.
        return fccaInfo;
    }

    /**
     * Appends fields in record order to a growing stream instead of indexing an array, so the
     * order of the write calls is the layout. Moving, adding or removing a write shifts every
     * later offset.
     */
    protected static byte[] getiSCSIInfo(ArrayList currentCA) throws ETLException {
        final String methodName = "getiSCSIInfo";

        TraceTool.addMethodEntranceLog(OrcaCMD_803E.class, methodName,
            new Object[] { currentCA }, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream iscsiInfoBa = new ByteArrayOutputStream();

        // Module-ID 1 byte
        byte[] moduleId = Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_MODULE_ID)).intValue(),
            SIZE_MODULE_ID);
        // Writes as many bytes as convertIntToLittleEndian returned, whereas most later fields
        // write the fixed SIZE_ constant.
        iscsiInfoBa.write(moduleId, 0, moduleId.length);

        // Port No. 1 byte
        byte[] portNo = Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_PORT_NO)).intValue(),
            SIZE_PORT_NO);
        iscsiInfoBa.write(portNo, 0, portNo.length);

        // CA module type 2 bytes
        byte[] type = Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_CA_MODULE_TYPE)).intValue(), 2);
        // Module type at offsets 2 and 3, then four zero bytes at offsets 4 to 7.
        iscsiInfoBa.write(type, 0, type.length);

        // Reserved 4 byte
        for (int i = 0; i < 4; i++) {
            iscsiInfoBa.write(0);
        }

        // String.getBytes() uses the platform default charset, so the encoded length, and with it
        // any truncation, can differ between JVMs for non-ASCII text.
        byte[] bSrc = ((String) currentCA.get(INDEX_ISCSI_ISCSI_NAME)).getBytes();
        byte[] iscsiName = new byte[SIZE_ISCSI_NAME];
        // The copy length is the smaller of the encoded length and 224. A 230-byte name keeps its
        // first 224 bytes with no terminating zero; a 10-byte name is followed by 214 zero bytes.
        // The name fills offsets 8 to 231.
        int len = (bSrc.length <= SIZE_ISCSI_NAME ? bSrc.length : SIZE_ISCSI_NAME);
        for (int i = 0; i < len; i++) {
            iscsiName[i] = bSrc[i];
        }
        // iSCSI name 224 bytes
        iscsiInfoBa.write(iscsiName, 0, iscsiName.length);

        // Reserved 32 byte
        for (int i = 0; i < 32; i++) {
            // Reserved block at offsets 232 to 263.
            iscsiInfoBa.write(0);
        }

        // CHAP user at offsets 264 to 519, cut at or padded to 256 bytes in the same way as the
        // name.
        bSrc = ((String) currentCA.get(INDEX_ISCSI_CHAP_USER)).getBytes();
        byte[] chapUser = new byte[SIZE_CHAP_USER];
        len = (bSrc.length <= SIZE_CHAP_USER ? bSrc.length : SIZE_CHAP_USER);
        for (int i = 0; i < len; i++) {
            chapUser[i] = bSrc[i];
        }
        // CHAP user 256 bytes
        iscsiInfoBa.write(chapUser, 0, chapUser.length);

        // CHAP password at offsets 520 to 619, cut at 100 bytes; the reserved block after it
        // covers offsets 620 to 775.
        bSrc = ((String) currentCA.get(INDEX_ISCSI_CHAP_PWD)).getBytes();
        byte[] chapPwd = new byte[SIZE_CHAP_PWD];
        len = (bSrc.length <= SIZE_CHAP_PWD ? bSrc.length : SIZE_CHAP_PWD);
        for (int i = 0; i < len; i++) {
            chapPwd[i] = bSrc[i];
        }
        // CHAP password 100 bytes
        iscsiInfoBa.write(chapPwd, 0, chapPwd.length);

        // Reserved 156 byte
        for (int i = 0; i < 156; i++) {
            iscsiInfoBa.write(0);
        }

        // Alias at offsets 776 to 806, cut at 31 bytes. Because the next byte (807) is always
        // zero, even a full-length alias is followed by a zero.
        bSrc = ((String) currentCA.get(INDEX_ISCSI_ALIAS_NAME)).getBytes();
        byte[] aliasName = new byte[SIZE_ALIAS_NAME];
        len = (bSrc.length <= SIZE_ALIAS_NAME ? bSrc.length : SIZE_ALIAS_NAME);
        for (int i = 0; i < len; i++) {
            aliasName[i] = bSrc[i];
        }
        // Alias name 31 bytes
        iscsiInfoBa.write(aliasName, 0, aliasName.length);

        // Reserved 1 byte
        iscsiInfoBa.write(0);

        // iSCSI option 2 bytes
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_ISCSI_OPTION)).intValue(), SIZE_ISCSI_OPTION),
            0, SIZE_ISCSI_OPTION);

        // TCP option 2 bytes
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_TCP_OPTION)).intValue(), SIZE_TCP_OPTION),
            0, SIZE_TCP_OPTION);

        // iSCSI Flag 2 bytes
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_ISCSI_FLAG)).intValue(), SIZE_ISCSI_FLAG),
            0, SIZE_ISCSI_FLAG);

        // Throughput class 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_TRANSFER_RATE)).intValue(), SIZE_TRANSFER_RATE),
            0, SIZE_TRANSFER_RATE);

        // RA mode 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_RA_MODE)).intValue(), SIZE_RA_MODE),
            0, SIZE_RA_MODE);

        // Affinity group 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_AFFINITY)).intValue(), SIZE_AFFINITY),
            0, SIZE_AFFINITY);

        // Reserved 1 byte
        iscsiInfoBa.write(0);

        // Host response number 2 bytes
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_HOST_RESPONSE_NO)).intValue(), SIZE_HOST_RESPONSE_NO),
            0, SIZE_HOST_RESPONSE_NO);

        // LU reset scope 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_LU_RESET_SCOPE)).intValue(), SIZE_LU_RESET_SCOPE),
            0, SIZE_LU_RESET_SCOPE);

        // Reserve cancel 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_RESERVE_CANCEL)).intValue(), SIZE_RESERVE_CANCEL),
            0, SIZE_RESERVE_CANCEL);

        // UA sense 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_UA_SENSE)).intValue(), SIZE_UA_SENSE),
            0, SIZE_UA_SENSE);

        // Reserved 1 byte
        iscsiInfoBa.write(0);

        // Header digest 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_HEADER_DIGEST)).intValue(), SIZE_HEADER_DIGEST),
            0, SIZE_HEADER_DIGEST);

        // Data digest 1 byte
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_DATA_DIGEST)).intValue(), SIZE_DATA_DIGEST),
            0, SIZE_DATA_DIGEST);

        // iSCSI option flag 2 bytes
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_ISCSI_OPTION_FLAG)).intValue(), SIZE_ISCSI_OPTION_FLAG),
            0, SIZE_ISCSI_OPTION_FLAG);

        // iSCSI IP Address 16 bytes
        iscsiInfoBa.write(Endian.copyByteArray(
            (byte[]) currentCA.get(INDEX_ISCSI_ISCSI_IP_ADDRESS), SIZE_IP_ADDRESS),
            0, SIZE_IP_ADDRESS);

        // iSCSI subnet mask 16 bytes
        iscsiInfoBa.write(Endian.copyByteArray(
            (byte[]) currentCA.get(INDEX_ISCSI_ISCSI_SUBNET_MASK), SIZE_IP_ADDRESS),
            0, SIZE_IP_ADDRESS);

        // iSCSI gateway IP address 16 bytes
        iscsiInfoBa.write(Endian.copyByteArray(
            (byte[]) currentCA.get(INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS), SIZE_IP_ADDRESS),
            0, SIZE_IP_ADDRESS);

        // Primary DNS IP address 16 bytes
        iscsiInfoBa.write(Endian.copyByteArray(
            (byte[]) currentCA.get(INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS), SIZE_IP_ADDRESS),
            0, SIZE_IP_ADDRESS);

        // Secondary DNS IP address 16 bytes
        iscsiInfoBa.write(Endian.copyByteArray(
            (byte[]) currentCA.get(INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS), SIZE_IP_ADDRESS),
            0, SIZE_IP_ADDRESS);

        // Reserved 16 bytes
        for (int i = 0; i < 16; i++) {
            // Reserved zeros at offsets 908 to 923. The numeric fields run from 808 to 827, the
            // five addresses from 828 to 907, and the iSNS address follows at 924.
            iscsiInfoBa.write(0);
        }

        // iSNS Server IP address 16 bytes
        iscsiInfoBa.write(Endian.copyByteArray(
            (byte[]) currentCA.get(INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS), SIZE_IP_ADDRESS),
            0, SIZE_IP_ADDRESS);

        // MTU size 2 bytes
        iscsiInfoBa.write(Endian.convertIntToLittleEndian(
            ((Integer) currentCA.get(INDEX_ISCSI_MTU_SIZE)).intValue(), SIZE_MTU_SIZE),
            0, SIZE_MTU_SIZE);

        // Reserved till 948 bytes
        int idx = iscsiInfoBa.size();
        // When every Endian result has its requested width, the stream holds 942 bytes here (the
        // MTU ends at offset 941), so six zero bytes bring the record to 948.
        while (idx < SIZE_CA_INFO) {
            iscsiInfoBa.write(0);
            idx++;
        }

        TraceTool.addMethodExitLog(OrcaCMD_803E.class, methodName,
            new Object[] { iscsiInfoBa.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);

        // ByteArrayOutputStream.toByteArray returns a newly allocated copy, separate from the copy
        // already passed to the exit log.
        return iscsiInfoBa.toByteArray();
    }

}
