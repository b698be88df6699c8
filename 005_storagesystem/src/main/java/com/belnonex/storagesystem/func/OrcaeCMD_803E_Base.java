/*
 * Encodes a list of CA settings, each an ArrayList describing an iSCSI or Fibre Channel port, into
 * the parameter block of command 0x803E and then runs that command. The constructor passes the
 * output of the static encoder to the CMCommand superclass and then calls executeCMD.
 * toExParamByte writes an 8-byte header holding the CA count, then picks getiSCSIInfo or
 * getFCCAInfo for each entry from the upper nibble of its module type. Both builders produce
 * records padded to SIZE_CA_INFO bytes. The FC builder and the header store multi-byte numbers low
 * byte first.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class OrcaeCMD_803E_Base.<br>
 */
public abstract class OrcaeCMD_803E_Base extends CMCommand {

    /** The Constant CMD_CODE. */
    private static final String CMD_CODE = "803E";

    //-- FCCA CA Info ---------------------------------
    /** The Constant INDEX_FCCA_MODULE_ID. */
    public static final int INDEX_FCCA_MODULE_ID = 0;
    /** The Constant INDEX_FCCA_PORT_NO. */
    public static final int INDEX_FCCA_PORT_NO = 1;
    /** The Constant INDEX_FCCA_CA_MODULE_TYPE. */
    public static final int INDEX_FCCA_CA_MODULE_TYPE = 2;
    /** The Constant INDEX_FCCA_CONNECT. */
    public static final int INDEX_FCCA_CONNECT = 3;
    /** The Constant INDEX_FCCA_METHOD. */
    public static final int INDEX_FCCA_METHOD = 4;
    /** The Constant INDEX_FCCA_LOOP_ID. */
    public static final int INDEX_FCCA_LOOP_ID = 5;
    /** The Constant INDEX_FCCA_TRANSFER_RATE. */
    public static final int INDEX_FCCA_TRANSFER_RATE = 6;
    /** The Constant INDEX_FCCA_CLASS. */
    public static final int INDEX_FCCA_CLASS = 7;
    /** The Constant INDEX_FCCA_RA_MODE. */
    public static final int INDEX_FCCA_RA_MODE = 8;
    /** The Constant INDEX_FCCA_AFFINITY. */
    public static final int INDEX_FCCA_AFFINITY = 9;
    /** The Constant INDEX_FCCA_HOST_RESPONSE_NO. */
    public static final int INDEX_FCCA_HOST_RESPONSE_NO = 10;
    /** The Constant INDEX_FCCA_FC_FRAME_SIZE. */
    public static final int INDEX_FCCA_FC_FRAME_SIZE = 11;
    /** The Constant INDEX_FCCA_LU_RESET_SCOPE. */
    public static final int INDEX_FCCA_LU_RESET_SCOPE = 12;
    /** The Constant INDEX_FCCA_RESERVE_CANCEL. */
    public static final int INDEX_FCCA_RESERVE_CANCEL = 13;
    /** The Constant INDEX_FCCA_UA_SENSE. */
    public static final int INDEX_FCCA_UA_SENSE = 14;
    //-------------------------------------------------
    //-- iSCSI CA Info --------------------------------
    /** The Constant INDEX_ISCSI_MODULE_ID. */
    public static final int INDEX_ISCSI_MODULE_ID = 0;
    /** The Constant INDEX_ISCSI_PORT_NO. */
    public static final int INDEX_ISCSI_PORT_NO = 1;
    /** The Constant INDEX_ISCSI_CA_MODULE_TYPE. */
    public static final int INDEX_ISCSI_CA_MODULE_TYPE = 2;
    /** The Constant INDEX_ISCSI_ISCSI_NAME. */
    public static final int INDEX_ISCSI_ISCSI_NAME = 3;
    /** The Constant INDEX_ISCSI_CHAP_USER. */
    public static final int INDEX_ISCSI_CHAP_USER = 4;
    /** The Constant INDEX_ISCSI_CHAP_PWD. */
    public static final int INDEX_ISCSI_CHAP_PWD = 5;
    /** The Constant INDEX_ISCSI_ALIAS_NAME. */
    public static final int INDEX_ISCSI_ALIAS_NAME = 6;
    /** The Constant INDEX_ISCSI_ISCSI_OPTION. */
    public static final int INDEX_ISCSI_ISCSI_OPTION = 7;
    /** The Constant INDEX_ISCSI_TCP_OPTION. */
    public static final int INDEX_ISCSI_TCP_OPTION = 8;
    /** The Constant INDEX_ISCSI_ISCSI_FLAG. */
    public static final int INDEX_ISCSI_ISCSI_FLAG = 9;
    /** The Constant INDEX_ISCSI_TRANSFER_RATE. */
    public static final int INDEX_ISCSI_TRANSFER_RATE = 10;
    /** The Constant INDEX_ISCSI_RA_MODE. */
    public static final int INDEX_ISCSI_RA_MODE = 11;
    /** The Constant INDEX_ISCSI_AFFINITY. */
    public static final int INDEX_ISCSI_AFFINITY = 12;
    /** The Constant INDEX_ISCSI_HOST_RESPONSE_NO. */
    public static final int INDEX_ISCSI_HOST_RESPONSE_NO = 13;
    /** The Constant INDEX_ISCSI_LU_RESET_SCOPE. */
    public static final int INDEX_ISCSI_LU_RESET_SCOPE = 14;
    /** The Constant INDEX_ISCSI_RESERVE_CANCEL. */
    public static final int INDEX_ISCSI_RESERVE_CANCEL = 15;
    /** The Constant INDEX_ISCSI_UA_SENSE. */
    public static final int INDEX_ISCSI_UA_SENSE = 16;
    /** The Constant INDEX_ISCSI_HEADER_DIGEST. */
    public static final int INDEX_ISCSI_HEADER_DIGEST = 17;
    /** The Constant INDEX_ISCSI_DATA_DIGEST. */
    public static final int INDEX_ISCSI_DATA_DIGEST = 18;
    /** The Constant INDEX_ISCSI_ISCSI_OPTION_FLAG. */
    public static final int INDEX_ISCSI_ISCSI_OPTION_FLAG = 19;
    /** The Constant INDEX_ISCSI_ISCSI_IP_ADDRESS. */
    public static final int INDEX_ISCSI_ISCSI_IP_ADDRESS = 20;
    /** The Constant INDEX_ISCSI_ISCSI_SUBNET_MASK. */
    public static final int INDEX_ISCSI_ISCSI_SUBNET_MASK = 21;
    /** The Constant INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS. */
    public static final int INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS = 22;
    /** The Constant INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS. */
    public static final int INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS = 23;
    /** The Constant INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS. */
    public static final int INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS = 24;
    /** The Constant INDEX_ISCSI_SLP_DA_IP_ADDRESS. */
    public static final int INDEX_ISCSI_SLP_DA_IP_ADDRESS = 25;
    /** The Constant INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS. */
    public static final int INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS = 26;
    /** The Constant INDEX_ISCSI_MTU_SIZE. */
    public static final int INDEX_ISCSI_MTU_SIZE = 27;
    /** The Constant INDEX_ISCSI_BANDWIDTH_LIMIT. */
    public static final int INDEX_ISCSI_BANDWIDTH_LIMIT = 28;
    //-------------------------------------------------

    //-- PARAMATER SIZE -------------------------------
    /** parameter size */
    private static final int SIZE_MODULE_ID = 1;
    private static final int SIZE_PORT_NO = 1;
    private static final int SIZE_CA_MODULE_TYPE = 2;
    /**
     * String fields go into zero-filled buffers of exactly these widths: 224 for the name, 256 for
     * the CHAP user, 100 for the CHAP password and 31 for the alias. Longer values are cut and
     * shorter ones end in zero bytes.
     */
    private static final int SIZE_ISCSI_NAME = 224;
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
    private static final int SIZE_IP_ADDRESS = 16;
    private static final int SIZE_MTU_SIZE = 2;
    private static final int SIZE_BANDWIDTH_LIMIT = 2;

    /** Size of one CA info record (FCCA and iSCSI records are padded to this size). */
    private static final int SIZE_CA_INFO = 948;

    //-------------------------------------------------


    /**
     * コンストラクタ.<br>
     *
     * @param ipAddr the ip addr
     * @param paramList the param list
     * @throws ETLException the ETL exception
     */
    public OrcaeCMD_803E_Base(final InetAddress ipAddr, final List paramList) throws ETLException {
        // toExParamByte is static and runs as an argument of super, so the parameter bytes are
        // built, and any encoding error is thrown, before this object exists. "803E" parsed as hex
        // gives the numeric code 32830, and an empty array is passed as the third argument.
        super(ipAddr, Integer.parseInt(OrcaeCMD_803E_Base.CMD_CODE, 16), new byte[0], OrcaeCMD_803E_Base
            .toExParamByte(paramList));

        final String funcName = "OrcaeCMD_803E_Base";
        // The entrance log is written only after the parameters have been encoded, so an encoding
        // failure leaves no entrance record for this constructor.
        TraceTool.addMethodEntranceLog(this, funcName, new Object[] { ipAddr, paramList }, TraceTool.TRACE_LEVEL_COMMON);

        // executeCMD receives the same code string whose hexadecimal value went to the superclass.
        // It is reached only when every entry encoded without an exception.
        this.executeCMD(OrcaeCMD_803E_Base.CMD_CODE);

        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Convert param to byte array.<br>
     *
     * @param paramList
     *            the list of CA info lists.<br>
     *
     * @return the parameter byte array.
     *
     * @throws ETLException
     *             on unsupported module type or conversion error.
     */
    protected static byte[] toExParamByte(final List paramList) throws ETLException {
        final String funcName = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcaeCMD_803E_Base.class, funcName, new Object[] { paramList }, TraceTool.TRACE_LEVEL_COMMON);

        // Collects the whole parameter block: the 8-byte header first, then one record per CA in
        // list order.
        final ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();

        // An empty list yields only the 8-byte header with a zero count. A null list fails here
        // with a NullPointerException outside the try block, so that failure is not wrapped into
        // an ETLException.
        final int count = paramList.size();

        // CA count
        memoryStream.write(count >>> 0);
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so with the write above
        // these put the count low byte first. For three entries the header starts 03 00 00 00.
        memoryStream.write(count >>> 8);
        memoryStream.write(count >>> 16);
        memoryStream.write(count >>> 24);

        // Reserve
        memoryStream.write(0);
        // These reserved zeros complete the 8-byte header before the first record.
        memoryStream.write(0);
        memoryStream.write(0);
        memoryStream.write(0);

        try {
            for (int i = 0; i < paramList.size(); i++) {
                // Each entry must be an ArrayList; any other type raises ClassCastException, which
                // the last catch turns into ETLException 9002.
                final ArrayList caInfo = (ArrayList)paramList.get(i);

                // The module type is read at INDEX_FCCA_CA_MODULE_TYPE for both kinds of entry.
                // This works because INDEX_ISCSI_CA_MODULE_TYPE also equals 2, just as the module
                // ID and port indexes are 0 and 1 in both sets. A missing or non-Integer value
                // ends in ETLException 9002.
                int moduleType = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_CA_MODULE_TYPE)).intValue();

                // upper nibble of the module type selects the CA kind
                switch (moduleType & 0xF000) {

                // A module type of 0x4021 masks to 0x4000 and becomes an iSCSI record, while
                // 0x8012 masks to 0x8000 and takes the Fibre Channel branch. Only these two upper
                // nibbles are accepted.
                case 0x4000: // iSCSI CA
                    memoryStream.write(OrcaeCMD_803E_Base.getiSCSIInfo(caInfo));
                    break;
                case 0x8000: // FC CA
                    memoryStream.write(OrcaeCMD_803E_Base.getFCCAInfo(caInfo));
                    break;
                default:
                    // An unsupported type stops encoding at that entry, so the constructor never
                    // reaches executeCMD. The message shows the type as formatted by
                    // CMCommand.intTo4String.
                    throw new ETLException(9032,
                                        new Object[] { "Specified function not supported. "
                                            + "Module Type (0x" + CMCommand.intTo4String(moduleType) + ")", funcName });
                }

            }
        } catch (final ETLException e) {
            // Rethrown unchanged so the 9032 error above is not rewrapped as 9002 by the generic
            // catch below.
            throw e;
        } catch (final IOException e) {
            // write(byte[]) is the OutputStream form that declares IOException. That exception,
            // and any runtime failure from a malformed entry such as a cast or index error, become
            // ETLException 9002 with the cause attached.
            throw new ETLException(9002, new Object[] { e, funcName });
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, funcName });
        }

        TraceTool.addMethodExitLog(OrcaeCMD_803E_Base.class, funcName, new Object[] { memoryStream
            .toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        // toByteArray returns a new copy on each call, so the logged array and the returned one
        // are separate arrays with equal contents.
        return memoryStream.toByteArray();

    }

    /**
     * Gets the fCCA info.<br>
     *
     * @param caInfo the ca info
     * @return the fCCA info
     * @throws ETLException the ETL exception
     */
    protected static byte[] getFCCAInfo(final ArrayList caInfo) throws ETLException {

        final String funcName = "getFCCAInfo";
        TraceTool.addMethodEntranceLog(OrcaeCMD_803E_Base.class, funcName, new Object[] { caInfo }, TraceTool.TRACE_LEVEL_COMMON);

        // Java zero-fills the new array, so every reserved byte and the tail after the last field
        // are zero even before the explicit writes. The returned record is always exactly
        // SIZE_CA_INFO (948) bytes.
        final byte[] buf = new byte[OrcaeCMD_803E_Base.SIZE_CA_INFO];

        // index is the write cursor, and each field advances it by its width. This gives offset 0
        // for module ID, 1 for port, 2–3 for module type and 4–7 reserved, with the FC settings
        // from 8 on.
        int index = 0;

        int value = -1;

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_MODULE_ID)).intValue();
        // Only the low byte is kept, so a value above 255 is cut without an error; for example
        // 0x105 is stored as 0x05.
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_PORT_NO)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_CA_MODULE_TYPE)).intValue();
        // Low byte first: a module type of 0x8012 is stored as 0x12 at offset 2 and 0x80 at offset
        // 3.
        buf[index++] = (byte)(value >>> 0 & 0xFF);
        buf[index++] = (byte)(value >>> 8 & 0xFF);

        // reserve
        buf[index++] = 0;
        buf[index++] = 0;
        buf[index++] = 0;
        buf[index++] = 0;

        // FCCA CA params
        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_CONNECT)).intValue();
        // Connection, method, loop ID, transfer rate, class, RA mode and affinity take one byte
        // each at offsets 8 through 14.
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_METHOD)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_LOOP_ID)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_TRANSFER_RATE)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_CLASS)).intValue() ;
        buf[index++] = (byte) (value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_RA_MODE)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_AFFINITY)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        // reserved
        buf[index++] = 0;

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_HOST_RESPONSE_NO)).intValue();
        // The host response number sits at offsets 16–17, after the reserved byte at 15, low byte
        // first.
        buf[index++] = (byte)(value >>> 0 & 0xFF);
        buf[index++] = (byte)(value >>> 8 & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_FC_FRAME_SIZE)).intValue();
        // Frame size uses offsets 18–19; 2048 (0x0800) is stored as 00 08.
        buf[index++] = (byte)(value >>> 0 & 0xFF);
        buf[index++] = (byte)(value >>> 8 & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_LU_RESET_SCOPE)).intValue();
        // LU reset scope, reserve cancel and UA sense fill offsets 20, 21 and 22, the last FC
        // fields.
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_RESERVE_CANCEL)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_FCCA_UA_SENSE)).intValue();
        buf[index++] = (byte)(value & 0xFF);

        // Moves index from 23 to 948, writing zeros the new array already holds. The record length
        // is fixed by buf, not by this loop.
        while (index < buf.length) {
            buf[index++] = 0;
        }
        TraceTool.addMethodExitLog(OrcaeCMD_803E_Base.class, funcName, new Object[] { buf }, TraceTool.TRACE_LEVEL_COMMON);
        return buf;
    }

    /**
     * Gets the i scsi info.<br>
     *
     * @param caInfo the ca info
     * @return the i scsi info
     * @throws ETLException the ETL exception
     */
    protected static byte[] getiSCSIInfo(final ArrayList caInfo) throws ETLException {

        final String funcName = "getiSCSIInfo";
        TraceTool.addMethodEntranceLog(OrcaeCMD_803E_Base.class, funcName, new Object[] { caInfo }, TraceTool.TRACE_LEVEL_COMMON);

        // Unlike getFCCAInfo, this record grows in a stream and reaches SIZE_CA_INFO only through
        // the padding loop at the end. Each field's width therefore sets the offset of every later
        // field.
        final ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();

        int value = 0;
        byte[] byteValue = null;

        // 0-- moduleID
        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_MODULE_ID)).intValue();
        // The whole array returned by the Endian helper is written, so the width in the record is
        // that array's length.
        byteValue = Endian.convertIntToLittleEndian(value, OrcaeCMD_803E_Base.SIZE_MODULE_ID);
        memoryStream.write(byteValue, 0, byteValue.length);

        // 1--port no
        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_PORT_NO)).intValue();
        byteValue = Endian.convertIntToLittleEndian(value, OrcaeCMD_803E_Base.SIZE_PORT_NO);
        memoryStream.write(byteValue, 0, byteValue.length);

        // 2-- caModuleType
        value = ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_CA_MODULE_TYPE)).intValue();
        byteValue = Endian.convertIntToLittleEndian(value, OrcaeCMD_803E_Base.SIZE_CA_MODULE_TYPE);
        memoryStream.write(byteValue, 0, byteValue.length);

        // 3--4 reserve
        for (int i = 0; i < 4; i++) {
            memoryStream.write(0);
        }

        // 5--iSCSI Name
        byteValue = ((String)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_NAME)).getBytes();
        // The zero-filled buffer receives the name's bytes from String.getBytes, which uses the
        // platform default charset, cut at 224 bytes. A 20-byte name gives 20 bytes then 204
        // zeros, while a name of 224 or more bytes fills the field with no zero byte after it.
        final byte[] iSCSINameBuf = new byte[OrcaeCMD_803E_Base.SIZE_ISCSI_NAME];
        int writeByteSize = -1;
        if (byteValue.length <= OrcaeCMD_803E_Base.SIZE_ISCSI_NAME) {
            writeByteSize = byteValue.length;
        } else {
            writeByteSize = OrcaeCMD_803E_Base.SIZE_ISCSI_NAME;
        }
        for (int i = 0; i < writeByteSize; i++) {
            iSCSINameBuf[i] = byteValue[i];
        }
        memoryStream.write(iSCSINameBuf, 0, iSCSINameBuf.length);

        // 6--32 reserve
        for (int i = 0; i < 32; i++) {
            memoryStream.write(0);
        }

        // 7--CHAP User
        byteValue = ((String)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_CHAP_USER)).getBytes();
        // Same copy-and-cut pattern as the name, into a 256-byte field that starts at offset 264
        // when the earlier fields have their nominal widths.
        final byte[] chapUserBuf = new byte[OrcaeCMD_803E_Base.SIZE_CHAP_USER];

        writeByteSize = -1;
        if (byteValue.length <= OrcaeCMD_803E_Base.SIZE_CHAP_USER) {
            writeByteSize = byteValue.length;
        } else {
            writeByteSize = OrcaeCMD_803E_Base.SIZE_CHAP_USER;
        }
        for (int i = 0; i < writeByteSize; i++) {
            chapUserBuf[i] = byteValue[i];
        }
        memoryStream.write(chapUserBuf, 0, chapUserBuf.length);

        // 8--CHAP Pwd
        byteValue = ((String)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_CHAP_PWD)).getBytes();
        // The password's default-charset bytes are copied as they are into a 100-byte field, cut
        // or zero-padded the same way.
        final byte[] chapPwdBuf = new byte[OrcaeCMD_803E_Base.SIZE_CHAP_PWD];

        writeByteSize = -1;
        if (byteValue.length <= OrcaeCMD_803E_Base.SIZE_CHAP_PWD) {
            writeByteSize = byteValue.length;
        } else {
            writeByteSize = OrcaeCMD_803E_Base.SIZE_CHAP_PWD;
        }
        for (int i = 0; i < writeByteSize; i++) {
            chapPwdBuf[i] = byteValue[i];
        }
        memoryStream.write(chapPwdBuf, 0, chapPwdBuf.length);

        // 9--156 reserve
        for (int i = 0; i < 156; i++) {
            memoryStream.write(0);
        }

        // 10--AliasName
        byteValue = ((String)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ALIAS_NAME)).getBytes();

        // The 31-byte alias field starts at offset 776 under nominal widths, and the single
        // reserved byte written after it brings the next field to offset 808.
        final byte[] aliasBuf = new byte[OrcaeCMD_803E_Base.SIZE_ALIAS_NAME];

        writeByteSize = -1;
        if (byteValue.length <= OrcaeCMD_803E_Base.SIZE_ALIAS_NAME) {
            writeByteSize = byteValue.length;
        } else {
            writeByteSize = OrcaeCMD_803E_Base.SIZE_ALIAS_NAME;
        }
        for (int i = 0; i < writeByteSize; i++) {
            aliasBuf[i] = byteValue[i];
        }
        memoryStream.write(aliasBuf, 0, aliasBuf.length);

        // 11--reserved
        memoryStream.write(0);

        // 12--iSCSI Option
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_OPTION)).intValue(), 2);
        // Exactly two bytes are written from index 0 of the helper's result. Here the width comes
        // from the literal passed to write, not from the returned array's length.
        memoryStream.write(byteValue, 0, 2);

        // 13--TCP Option
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_TCP_OPTION)).intValue(), 2);
        memoryStream.write(byteValue, 0, 2);

        // 14--iSCSI Flag
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_FLAG)).intValue(), 2);
        memoryStream.write(byteValue, 0, 2);

        //15-- Transfer rate
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_TRANSFER_RATE)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        //16-- RA mode
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_RA_MODE)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        //17-- Affinity
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_AFFINITY)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        // 18--reserved
        memoryStream.write(0);

        //19-- Host response no
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_HOST_RESPONSE_NO)).intValue(), 2);
        memoryStream.write(byteValue, 0, 2);

        //20-- LU reset scope
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_LU_RESET_SCOPE)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        //21-- Reserve cancel
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_RESERVE_CANCEL)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        //22-- UA sense
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_UA_SENSE)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        // 23--reserve
        memoryStream.write(0);

        //24-- Header digest
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_HEADER_DIGEST)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        //25 -- Data digest
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_DATA_DIGEST)).intValue(), 1);
        memoryStream.write(byteValue, 0, 1);

        //26 -- option flag
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_OPTION_FLAG)).intValue(), 2);
        memoryStream.write(byteValue, 0, 2);

        //27 -- iscsi ip address
        byteValue = (byte[])caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_IP_ADDRESS);
        // The address array goes through Endian.copyByteArray with width 16, and exactly the first
        // 16 bytes of its result are written. A non-byte[] entry fails with ClassCastException,
        // which toExParamByte turns into ETLException 9002.
        byteValue = Endian.copyByteArray(byteValue, 16);
        memoryStream.write(byteValue, 0, 16);

        //28 -- iscsi subnet mask
        byteValue = (byte[])caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_SUBNET_MASK);
        byteValue = Endian.copyByteArray(byteValue, 16);
        memoryStream.write(byteValue, 0, 16);

        //29 -- iscsi gateway ipaddress
        byteValue = (byte[])caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS);
        byteValue = Endian.copyByteArray(byteValue, 16);
        memoryStream.write(byteValue, 0, 16);

        //30 -- primary dns ip address
        byteValue = (byte[])caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS);
        byteValue = Endian.copyByteArray(byteValue, 16);
        memoryStream.write(byteValue, 0, 16);

        //31 -- secondary dns ip address
        byteValue = (byte[])caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS);
        byteValue = Endian.copyByteArray(byteValue, 16);
        memoryStream.write(byteValue, 0, 16);

        // 32--16 reserved
        for (int i = 0; i < 16; i++) {
            memoryStream.write(0);
        }

        //33 -- isns server ip address
        byteValue = (byte[])caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS);
        byteValue = Endian.copyByteArray(byteValue, 16);
        memoryStream.write(byteValue, 0, 16);

        //34 --mtu
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_MTU_SIZE)).intValue(), 2);
        memoryStream.write(byteValue, 0, 2);

        //35 --bandwidth limitation value
        byteValue = Endian.convertIntToLittleEndian(
            ((Integer)caInfo.get(OrcaeCMD_803E_Base.INDEX_ISCSI_BANDWIDTH_LIMIT)).intValue(), 2);
        memoryStream.write(byteValue, 0, 2);

        // pad the record up to the CA info size
        final int size = memoryStream.size();
        for (int k = size; k < OrcaeCMD_803E_Base.SIZE_CA_INFO; k++) {
            memoryStream.write(0);
        }

        TraceTool.addMethodExitLog(OrcaeCMD_803E_Base.class, funcName, new Object[] { memoryStream.toByteArray() },
            TraceTool.TRACE_LEVEL_COMMON);
        // Returns a fresh copy of the stream's bytes, separate from the copy handed to the exit
        // log.
        return memoryStream.toByteArray();
    }
}
