/*
 * Encodes a list of CA module settings into the extended parameter of control command 0x803E, then
 * executes that command at the SV address from inside the constructor. The parameter starts with a
 * four-byte little-endian module count and four reserved zero bytes. One 948-byte block per row
 * follows. toExParamByte chooses each block's layout from the top three bits of the row's module
 * type and passes the row to getFCCAInfo, getiSCSIInfo or getSASInfo. Each row is an ArrayList
 * read by position through the INDEX_ constants, so its element order and types must match its
 * module type's layout. Encoding finishes before executeCMD is reached, so a bad row stops the
 * command from running.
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
 * CA情報を設定するコマンド(803E)を実装するクラス
 *
 */
public class OrcajCMD_803E extends CMCommand {

		
    /** コマンドコード */
    private static final String CMD_CODE = "803E";

    /** Controlコマンド：FCCA情報設定インデックス*/
    /** Controlコマンド：Module ID*/
    public static final int INDEX_FCCA_MODULE_ID = 0x00;

    /** Controlコマンド：Port No*/
    public static final int INDEX_FCCA_PORT_NO = 0x01;

    /** Controlコマンド：CA Module Type*/
    public static final int INDEX_FCCA_CA_MODULE_TYPE = 0x02;

    /** Controlコマンド：Connect*/
    public static final int INDEX_FCCA_CONNECT = 0x03;

    /** Controlコマンド：Method*/
    public static final int INDEX_FCCA_METHOD = 0x04;

    /** Controlコマンド：Loop ID*/
    public static final int INDEX_FCCA_LOOP_ID = 0x05;

    /** Controlコマンド：Transfer Rate*/
    public static final int INDEX_FCCA_TRANSFER_RATE = 0x06;

    /** Controlコマンド：Class*/
    public static final int INDEX_FCCA_CLASS = 0x07;

    /** Controlコマンド：RA Mode*/
    public static final int INDEX_FCCA_RA_MODE = 0x08;

    /** Controlコマンド：Affinity*/
    public static final int INDEX_FCCA_AFFINITY = 0x09;

    /** Controlコマンド：Host Response No*/
    public static final int INDEX_FCCA_HOST_RESPONSE_NO = 0x0A;

    /** Controlコマンド：FC Frame Size*/
    public static final int INDEX_FCCA_FC_FRAME_SIZE = 0x0B;

    /** Controlコマンド：LU Reset Scope*/
    public static final int INDEX_FCCA_LU_RESET_SCOPE = 0x0C;

    /** Controlコマンド：Reserve Cancel*/
    public static final int INDEX_FCCA_RESERVE_CANCEL = 0x0D;

    /** Controlコマンド：UA Sense*/
    public static final int INDEX_FCCA_UA_SENSE = 0x0E;
    
    /** Controlコマンド：iSCSI情報設定インデックス*/
    /** Controlコマンド：Module ID*/
    public static final int INDEX_ISCSI_MODULE_ID = 0x00;

    /** Controlコマンド：Port No*/
    public static final int INDEX_ISCSI_PORT_NO = 0x01;

    /** Controlコマンド：Module Type*/
    public static final int INDEX_ISCSI_CA_MODULE_TYPE = 0x02;

    /** Controlコマンド：iSCSI Name*/
    public static final int INDEX_ISCSI_ISCSI_NAME = 0x03;

    /** Controlコマンド：CHAP User*/
    public static final int INDEX_ISCSI_CHAP_USER = 0x04;

    /** Controlコマンド：CHAP Password*/
    public static final int INDEX_ISCSI_CHAP_PWD = 0x05;

    /** Controlコマンド： Alias Name*/
    public static final int INDEX_ISCSI_ALIAS_NAME = 0x06;

    /** Controlコマンド：iSCSI Option*/
    public static final int INDEX_ISCSI_ISCSI_OPTION = 0x07;

    /** Controlコマンド：TCP Option*/
    public static final int INDEX_ISCSI_TCP_OPTION = 0x08;

    /** Controlコマンド：iSCSI Flag*/
    public static final int INDEX_ISCSI_ISCSI_FLAG = 0x09;

    /** Controlコマンド：Transfer Rate*/
    public static final int INDEX_ISCSI_TRANSFER_RATE = 0x0A;

    /** Controlコマンド：RA Mode*/
    public static final int INDEX_ISCSI_RA_MODE = 0x0B;

    /** Controlコマンド：Affinity*/
    public static final int INDEX_ISCSI_AFFINITY = 0x0C;

    /** Controlコマンド：Host Response No*/
    public static final int INDEX_ISCSI_HOST_RESPONSE_NO = 0x0D;

    /** Controlコマンド：LU Reset Scope*/
    public static final int INDEX_ISCSI_LU_RESET_SCOPE = 0x0E;

    /** Controlコマンド：Reserve Cancel*/
    public static final int INDEX_ISCSI_RESERVE_CANCEL = 0x0F;

    /** Controlコマンド：UA Sense*/
    public static final int INDEX_ISCSI_UA_SENSE = 0x10;

    /** Controlコマンド：Header Digest*/
    public static final int INDEX_ISCSI_HEADER_DIGEST = 0x11;

    /** Controlコマンド：Data Digest*/
    public static final int INDEX_ISCSI_DATA_DIGEST = 0x12;

    /** Controlコマンド：iSCSI Option Flag*/
    public static final int INDEX_ISCSI_ISCSI_OPTION_FLAG = 0x13;

    /** Controlコマンド：iSCSI IP Address*/
    public static final int INDEX_ISCSI_ISCSI_IP_ADDRESS = 0x14;

    /** Controlコマンド：iSCSI Subnet Mask*/
    public static final int INDEX_ISCSI_ISCSI_SUBNET_MASK = 0x15;

    /** Controlコマンド：iSCSI Gateway IP Address*/
    public static final int INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS = 0x16;

    /** Controlコマンド：Primary DNS IP Address*/
    public static final int INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS = 0x17;

    /** Controlコマンド：Secondary DNS IP Address*/
    public static final int INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS = 0x18;

    /** Controlコマンド：SLP DA IP Address*/
    public static final int INDEX_ISCSI_SLP_DA_IP_ADDRESS = 0x19;

    /** Controlコマンド：iSNS Server IP Address*/
    public static final int INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS = 0x1A;

    /** Controlコマンド：MTU Size*/
    public static final int INDEX_ISCSI_MTU_SIZE = 0x1B;
    
    /** Controlコマンド：SAS情報設定インデックス*/
    /** Controlコマンド：Module ID*/
    public static final int INDEX_SAS_MODULE_ID = 0x00;

    /** Controlコマンド：Port No*/
    public static final int INDEX_SAS_PORT_NO = 0x01;

    /** Controlコマンド：Module Type*/
    public static final int INDEX_SAS_CA_MODULE_TYPE = 0x02;

    /** Controlコマンド：Transfer Rate*/
    public static final int INDEX_SAS_TRANSFER_RATE = 0x03;

    /** Controlコマンド：RA Mode*/
    public static final int INDEX_SAS_RA_MODE = 0x04;

    /** Controlコマンド：Affinity*/
    public static final int INDEX_SAS_AFFINITY = 0x05;

    /** Controlコマンド：Host Response No*/
    public static final int INDEX_SAS_HOST_RESPONSE_NO = 0x06;

    /** Controlコマンド：LU Reset Scope*/
    public static final int INDEX_SAS_LU_RESET_SCOPE = 0x07;

    /** Controlコマンド：Reserve Cancel*/
    public static final int INDEX_SAS_RESERVE_CANCEL = 0x08;

    /** Controlコマンド：UA Sense*/
    public static final int INDEX_SAS_UA_SENSE = 0x09;
    
    
    /**
     * Byte widths of the fields inside one CA block; the builders advance by these widths, so
     * changing one shifts every later offset and changes how much padding is added before
     * SIZE_CA_INFO.
     */
    private static final int SIZE_MODULE_ID = 1;
    private static final int SIZE_PORT_NO = 1;
    private static final int SIZE_CA_MODULE_TYPE = 2;
    /**
     * The four text widths (224, 256, 100, 31) are fixed slots: shorter strings are padded with
     * zero bytes and longer ones are cut to this many bytes.
     */
    private static final int SIZE_ISCSI_NAME = 224;
    private static final int SIZE_CHAP_USER = 256;
    private static final int SIZE_CHAP_PWD = 100;
    private static final int SIZE_ALIAS_NAME = 31;
    private static final int SIZE_ISCSI_OPTION = 2;
    private static final int SIZE_TCP_OPTION = 2;
    private static final int SIZE_ISCSI_FLAG = 2;
    /**
     * getFCCAInfo also uses this as the one-byte step after each of its seven single-byte fields
     * from Connect to Affinity.
     */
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
     * Each address slot is 16 bytes, and getiSCSIInfo writes exactly that many bytes from the
     * array Endian.copyByteArray returns.
     */
    private static final int SIZE_IP_ADDRESS = 16;
    private static final int SIZE_MTU_SIZE = 2;
    /**
     * Every block has this size: getFCCAInfo allocates it directly, while the iSCSI and SAS
     * builders pad with zeros until the stream reaches it, after fields that end at offset 942 and
     * offset 19 respectively.
     */
    private static final int SIZE_CA_INFO = 948;

    
    /**
     * コンストラクタ<br>
     * @param svIp SV_IPアドレス<br>
     * @param conditionList CA情報<br>
     * @throws ETLException
     */
    public OrcajCMD_803E(InetAddress svIp,
                         List conditionList) throws ETLException {
        // toExParamByte runs as an argument to super, before any line of this constructor body, so
        // an encoding ETLException is thrown before the entrance log and before executeCMD;
        // Integer.parseInt reads "803E" in base 16, giving 32830.
        super(svIp, Integer.parseInt(CMD_CODE, 16), new byte[0], toExParamByte(conditionList));
        String METHOD_NAME = "OrcajCMD_803E";
        // Because executeCMD is called here, creating the object is what executes the command;
        // there is no separate call to make afterwards.
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {svIp, conditionList}, TraceTool.TRACE_LEVEL_COMMON);
        // コマンド実行
        super.executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }


    /**
     * 拡張パラメタをバイト配列に変換する<br>
     * @param caModules CA Module Information
     * @return 拡張パラメタ
     * @throws ETLException ETLException
     */
    protected static byte[] toExParamByte(List caModules)
    throws ETLException {
        String METHOD_NAME = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { caModules }, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // A list of three rows has size 3, which the next writes emit as 03 00 00 00, low byte
        // first; this size call sits before the try, so a null list surfaces as
        // NullPointerException rather than ETLException.
        int caModuleCount = caModules.size();
        // unsigned long型(4バイト)
        bao.write((caModuleCount >>> 0)  & 0xFF);
        bao.write((caModuleCount >>> 8)  & 0xFF);
        bao.write((caModuleCount >>> 16) & 0xFF);
        bao.write((caModuleCount >>> 24) & 0xFF);
        // 予約 (4バイト)
        bao.write(0x00);
        bao.write(0x00);
        bao.write(0x00);
        bao.write(0x00);
        try {
            // Rows are encoded in list order and each appends one block, so block k of the output
            // belongs to row k.
            for (int i = 0; i < caModules.size(); i++) {
                // 行単位で取り出す
                ArrayList row = (ArrayList) caModules.get(i);
                // Position 2 is also what INDEX_FCCA_CA_MODULE_TYPE and INDEX_SAS_CA_MODULE_TYPE
                // name, so this one read serves all three layouts; a missing or non-Integer
                // element raises a runtime exception that becomes ETLException 9002 below.
                int moduleType = (Integer) row.get(INDEX_ISCSI_CA_MODULE_TYPE);
                // Masking with 0xE000 keeps bits 13 to 15 only: 0x4010 masks to 0x4000 (16384) and
                // selects iSCSI, 0x8005 gives 0x8000 for FC, and 0x2001 gives 0x2000 for SAS.
                switch (moduleType & 0xe000) { 
                case 32768:
                    bao.write(getFCCAInfo(row));
                    break;
                case 16384:
                    bao.write(getiSCSIInfo(row));
                    break;
                case 8192:
                    bao.write(getSASInfo(row));
                    break;
                default:
                    // Any other result, such as 0 or two bits set as in 0xC000, aborts the whole
                    // list with error 9032 and shows the module type in hex; executeCMD has not
                    // been reached yet.
                    ETLException ex = new ETLException(
                            9032, 
                            new Object[] {"Specified function not supported. Module Type (0x" + CMCommand.intTo4String(moduleType) + ")",METHOD_NAME});
                    throw ex;
                }
            }
        } catch (ETLException e) {
            // Rethrown unchanged so that the 9032 error above keeps its code instead of being
            // caught by the general Exception handler and turned into 9002.
            throw e;
        } catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException, so the block writes above need this
            // handler; it is reported as 9002 with the cause and method name.
            ETLException ex = new ETLException(
                    9002, 
                    new Object[] {e,METHOD_NAME});
            throw ex;
        } catch (Exception e) {
            // Runtime failures from a malformed row are wrapped the same way as 9002, such as
            // ClassCastException for an element of the wrong type or IndexOutOfBoundsException for
            // a row that is too short.
            ETLException ex = new ETLException(
                    9002, 
                    new Object[] {e,METHOD_NAME});
            throw ex;
        }
        
        // toByteArray returns a new copy on each call, so the logged array and the returned array
        // are separate objects with equal contents.
        TraceTool.addMethodExitLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] {bao.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        // The length is 8 plus 948 per row: two rows give 8 + 1896 = 1904 bytes, and an empty list
        // gives only the 8-byte header.
        return bao.toByteArray();
    }

    /**
     * FCCA情報の拡張パラメタのバイト配列を作成<br>
     * @param row CA情報(FCCA)
     * @return FCCA情報の拡張パラメタのバイト配列
     * @throws ETLException ETLException
     */
    protected static byte[] getFCCAInfo(ArrayList row)
    throws ETLException {
        String METHOD_NAME = "getFCCAInfo";
        TraceTool.addMethodEntranceLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { row }, TraceTool.TRACE_LEVEL_COMMON);
        
        // A new byte array is all zeros, so any byte not assigned below is zero; index tracks the
        // next offset to fill.
        byte[] info = new byte[SIZE_CA_INFO];
        int index = 0;

        // The (byte) cast keeps the low 8 bits, so a module ID of 0x105 is stored as 0x05; module
        // ID goes to offset 0 and port number to offset 1.
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_MODULE_ID)).intValue();
        index += SIZE_MODULE_ID;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_PORT_NO)).intValue();
        index += SIZE_PORT_NO;

        // Module type occupies offsets 2 and 3, low byte first: 0x8005 is stored as 05 80.
        int caModuleType = (Integer)row.get(INDEX_FCCA_CA_MODULE_TYPE);
        info[index] = (byte) (caModuleType >>> 0 & 0xFF);
        index++;
        info[index] = (byte) (caModuleType >>> 8 & 0xFF);
        index++;

        // 予約 4Byte
        info[index] = (byte) (0x00);
        index++;
        info[index] = (byte) (0x00);
        index++;
        info[index] = (byte) (0x00);
        index++;
        info[index] = (byte) (0x00);
        index++;

        // Connect, Method, Loop ID, Transfer Rate, Class, RA Mode and Affinity fill offsets 8 to
        // 14 in that order, after the reserved offsets 4 to 7.
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_CONNECT)).intValue();
        index += SIZE_TRANSFER_RATE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_METHOD)).intValue();
        index += SIZE_TRANSFER_RATE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_LOOP_ID)).intValue();
        index += SIZE_TRANSFER_RATE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_TRANSFER_RATE)).intValue();
        index += SIZE_TRANSFER_RATE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_CLASS)).intValue();
        index += SIZE_TRANSFER_RATE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_RA_MODE)).intValue();
        index += SIZE_TRANSFER_RATE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_AFFINITY)).intValue();
        index += SIZE_TRANSFER_RATE;

        // 予約 1Byte
        info[index] = (byte) (0x00);
        // Offset 15 is reserved, which leaves index at 16 for the two-byte fields.
        index++;

        // Host Response No goes to offsets 16 and 17, low byte first: 0x0102 becomes 02 01.
        int hostResponseNo = (Integer) row.get(INDEX_FCCA_HOST_RESPONSE_NO);
        info[index] = (byte) (hostResponseNo >>> 0 & 0xFF);
        index++;
        info[index] = (byte) (hostResponseNo >>> 8 & 0xFF);
        index++;

        // FC Frame Size goes to offsets 18 and 19 in the same way: 2048 (0x0800) becomes 00 08.
        int fcFrameSize = (Integer) row.get(INDEX_FCCA_FC_FRAME_SIZE);
        info[index] = (byte) (fcFrameSize >>> 0 & 0xFF);
        index++;
        info[index] = (byte) (fcFrameSize >>> 8 & 0xFF);
        index++;

        // LU Reset Scope, Reserve Cancel and UA Sense take offsets 20, 21 and 22, leaving index at
        // 23.
        info [index] = (byte) ((Integer) row.get(INDEX_FCCA_LU_RESET_SCOPE)).intValue();
        index += SIZE_LU_RESET_SCOPE;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_RESERVE_CANCEL)).intValue();
        index += SIZE_RESERVE_CANCEL;
        info[index] = (byte) ((Integer) row.get(INDEX_FCCA_UA_SENSE)).intValue();
        index += SIZE_UA_SENSE;
        

        // 予約 925Byte
        for(int i = index; i<SIZE_CA_INFO; i++){
            // Writes zero to offsets 23 through 947, the 925 reserved bytes, which completes the
            // fixed block.
            info[i] = (byte) (0x00);
        }
        
        TraceTool.addMethodExitLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { info }, TraceTool.TRACE_LEVEL_COMMON);
        // The result is always SIZE_CA_INFO bytes long, whatever values the row holds.
        return info;
    }

    /**
     * iSCSI情報の拡張パラメタのバイト配列を作成<br>
     * @param row CA情報(iSCSI)
     * @return iSCSI情報の拡張パラメタのバイト配列
     * @throws ETLException ETLException
     */
    protected static byte[] getiSCSIInfo(ArrayList row)
    throws ETLException {
        String METHOD_NAME = "getiSCSIInfo";
        TraceTool.addMethodEntranceLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { row }, TraceTool.TRACE_LEVEL_COMMON);
        
        // Fields are appended in sequence, so each field's offset is the sum of the widths written
        // before it; the comments below give the running offsets.
        ByteArrayOutputStream caInfoOutput = new ByteArrayOutputStream();
        byte[] bytes;
        // UNSIGNED_CHAR BYTE(1byte固定)-Module ID
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_MODULE_ID),SIZE_MODULE_ID);
        // Module ID is at offset 0, port number at 1 and module type at 2 and 3, each
        // little-endian at its SIZE_ width.
        caInfoOutput.write(bytes, 0, bytes.length);

        // UNSIGNED_CHAR BYTE(1byte固定)-Port No
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_PORT_NO),SIZE_PORT_NO);
        caInfoOutput.write(bytes, 0, bytes.length);

        // UNSIGNED_SHORT BYTE(2byte固定)-CA Module Type
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_CA_MODULE_TYPE),SIZE_CA_MODULE_TYPE);
        caInfoOutput.write(bytes, 0, bytes.length);
        
        // 予約 4byte
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);

        // iSCSI Name
        byte[] iscsiName = ((String) row.get(INDEX_ISCSI_ISCSI_NAME)).getBytes();
        // getBytes uses the platform default charset; temp starts zero-filled, so a 5-byte name is
        // followed by 219 zero bytes, while a longer name is cut at 224 bytes.
        byte temp[] = new byte[SIZE_ISCSI_NAME];
        int iscsiNameSize = iscsiName.length <= SIZE_ISCSI_NAME ? iscsiName.length : SIZE_ISCSI_NAME;
        for (int i = 0; i < iscsiNameSize; i++) {
            temp[i] = iscsiName[i];
        }
        // Writing the whole 224-byte slot keeps the layout fixed for any name length; the name
        // covers offsets 8 to 231.
        caInfoOutput.write(temp, 0, temp.length);

        // 予約 32byte
        for (int i = 0; i <= 31; i++) {
            // Reserved offsets 232 to 263.
            caInfoOutput.write(0x00);
        }
        // CHAP User
        byte[] chapUser = ((String) row.get(INDEX_ISCSI_CHAP_USER)).getBytes();
        // CHAP user fills offsets 264 to 519 by the same copy, pad and cut rule, with a limit of
        // 256 bytes.
        temp = new byte[SIZE_CHAP_USER];
        int chapUserSize = chapUser.length <= SIZE_CHAP_USER ? chapUser.length : SIZE_CHAP_USER;
        for (int i = 0; i < chapUserSize; i++) {
            temp[i] = chapUser[i];
        }
        caInfoOutput.write(temp, 0, temp.length);

        // CHAP Password
        byte[] chapPassword = ((String) row.get(INDEX_ISCSI_CHAP_PWD)).getBytes();
        // CHAP password fills offsets 520 to 619 with a limit of 100 bytes, so a 120-byte password
        // keeps only its first 100 bytes.
        temp = new byte[SIZE_CHAP_PWD];
        int passwordSize = chapPassword.length <= SIZE_CHAP_PWD ? chapPassword.length : SIZE_CHAP_PWD;
        for (int i = 0; i < passwordSize; i++) {
            temp[i] = chapPassword[i];
        }
        caInfoOutput.write(temp, 0, temp.length);

        // 予約 124byte
        for (int i = 0; i <= 123; i++) {
            // Offsets 620 to 743 (124 bytes) and then 744 to 775 (32 bytes) are reserved.
            caInfoOutput.write(0x00);
        }
        // 予約 32byte
        for (int i = 0; i <= 31; i++) {
            caInfoOutput.write(0x00);
        }

        // Alias Name
        byte[] aliasName = ((String) row.get(INDEX_ISCSI_ALIAS_NAME)).getBytes();
        // Alias name fills offsets 776 to 806 (31 bytes) by the same rule, followed by the
        // reserved byte at 807.
        temp = new byte[SIZE_ALIAS_NAME];
        int aliasNameSize = aliasName.length <= SIZE_ALIAS_NAME ? aliasName.length : SIZE_ALIAS_NAME;
        for (int i = 0; i < aliasNameSize; i++) {
            temp[i] = aliasName[i];
        }
        caInfoOutput.write(temp, 0, temp.length);

        // 予約 1byte
        caInfoOutput.write(0x00);

        // iSCSI Option
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_ISCSI_OPTION),SIZE_ISCSI_OPTION);
        // From offset 808 come iSCSI Option at 808-809, TCP Option at 810-811, iSCSI Flag at
        // 812-813, then one-byte Transfer Rate, RA Mode and Affinity at 814 to 816; these writes
        // pass the SIZE_ constant as the length, so the array from Endian must hold at least that
        // many bytes or write throws IndexOutOfBoundsException.
        caInfoOutput.write(bytes, 0, SIZE_ISCSI_OPTION);

        // TCP Option
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_TCP_OPTION),SIZE_TCP_OPTION);
        caInfoOutput.write(bytes, 0, SIZE_TCP_OPTION);

        // iSCSI Flag
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_ISCSI_FLAG),SIZE_ISCSI_FLAG);
        caInfoOutput.write(bytes, 0, SIZE_ISCSI_FLAG);

        // Transfer Rate
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_TRANSFER_RATE),SIZE_TRANSFER_RATE);
        caInfoOutput.write(bytes, 0, SIZE_TRANSFER_RATE);

        // RA Mode
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_RA_MODE),SIZE_RA_MODE);
        caInfoOutput.write(bytes, 0, SIZE_RA_MODE);

        // Affinity
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_AFFINITY),SIZE_AFFINITY);
        caInfoOutput.write(bytes, 0, SIZE_AFFINITY);

        // 予約 1byte
        caInfoOutput.write(0x00);

        // Host Response No
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_HOST_RESPONSE_NO),SIZE_HOST_RESPONSE_NO);
        // Host Response No is at 818-819, after the reserved byte at 817; LU Reset Scope, Reserve
        // Cancel and UA Sense then take 820 to 822, and 823 is reserved.
        caInfoOutput.write(bytes, 0, SIZE_HOST_RESPONSE_NO);

        // LU Reset Scope
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_LU_RESET_SCOPE),SIZE_LU_RESET_SCOPE);
        caInfoOutput.write(bytes, 0, SIZE_LU_RESET_SCOPE);

        // Reserve Cancel
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_RESERVE_CANCEL),SIZE_RESERVE_CANCEL);
        caInfoOutput.write(bytes, 0, SIZE_RESERVE_CANCEL);

        // UA Sense
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_UA_SENSE),SIZE_UA_SENSE);
        caInfoOutput.write(bytes, 0, SIZE_UA_SENSE);

        // 予約 1byte
        caInfoOutput.write(0x00);

        // Header Digest
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_HEADER_DIGEST),SIZE_HEADER_DIGEST);
        // Header Digest is at 824 and Data Digest at 825, followed by the two-byte iSCSI Option
        // Flag at 826-827.
        caInfoOutput.write(bytes, 0, SIZE_HEADER_DIGEST);

        // Data Digest
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_DATA_DIGEST),SIZE_DATA_DIGEST);
        caInfoOutput.write(bytes, 0, SIZE_DATA_DIGEST);

        // iSCSI Option Flag
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_ISCSI_OPTION_FLAG),SIZE_ISCSI_OPTION_FLAG);
        caInfoOutput.write(bytes, 0, SIZE_ISCSI_OPTION_FLAG);

        // iSCSI IP Address
        bytes = Endian.copyByteArray((byte[])row.get(INDEX_ISCSI_ISCSI_IP_ADDRESS), SIZE_IP_ADDRESS);
        // Five addresses take consecutive 16-byte slots from offset 828 and end at 907: IP
        // address, subnet mask, gateway, primary DNS and secondary DNS; each row element must be a
        // byte[].
        caInfoOutput.write(bytes, 0, SIZE_IP_ADDRESS);

        // iSCSI Subnet Mask
        bytes = Endian.copyByteArray((byte[])row.get(INDEX_ISCSI_ISCSI_SUBNET_MASK), SIZE_IP_ADDRESS);
        caInfoOutput.write(bytes, 0, SIZE_IP_ADDRESS);

        // iSCSI Gateway IP Address
        bytes = Endian.copyByteArray((byte[])row.get(INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS), SIZE_IP_ADDRESS);
        caInfoOutput.write(bytes, 0, SIZE_IP_ADDRESS);

        // Primary DNS IP Address
        bytes = Endian.copyByteArray((byte[])row.get(INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS), SIZE_IP_ADDRESS);
        caInfoOutput.write(bytes, 0, SIZE_IP_ADDRESS);

        // Secondary DNS IP Address
        bytes = Endian.copyByteArray((byte[])row.get(INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS), SIZE_IP_ADDRESS);
        caInfoOutput.write(bytes, 0, SIZE_IP_ADDRESS);

        // 予約 16byte (SLP DA IP Addressは設定しない)
        for (int i = 0; i <= 15; i++) {
            // Offsets 908 to 923 are written as zeros; the row element at
            // INDEX_ISCSI_SLP_DA_IP_ADDRESS is never read.
            caInfoOutput.write(0x00);
        }

        // iSNS Server IP Address
        bytes = Endian.copyByteArray((byte[])row.get(INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS), SIZE_IP_ADDRESS);
        // The iSNS server address is at 924 to 939.
        caInfoOutput.write(bytes, 0, SIZE_IP_ADDRESS);

        // MTU Size
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_ISCSI_MTU_SIZE),SIZE_MTU_SIZE);
        // MTU size is at 940 and 941, low byte first: 1500 (0x05DC) becomes DC 05.
        caInfoOutput.write(bytes, 0, SIZE_MTU_SIZE);

        // 予約 6byte
        while(caInfoOutput.size()<SIZE_CA_INFO){
            // The fields above total 942 bytes, so this adds exactly six zeros and brings the
            // block to 948.
            caInfoOutput.write(0x00);
        }

        TraceTool.addMethodExitLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { caInfoOutput.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return caInfoOutput.toByteArray();
    }

    /**
     * SAS情報の拡張パラメタのバイト配列を作成<br>
     * @param row CA情報(SAS)
     * @return SAS情報の拡張パラメタのバイト配列
     * @throws ETLException ETLException
     */
    protected static byte[] getSASInfo(ArrayList row)
    throws ETLException {
        String METHOD_NAME = "getSASInfo";
        TraceTool.addMethodEntranceLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { row }, TraceTool.TRACE_LEVEL_COMMON);
        
        // Offsets in the SAS block: module ID at 0, port at 1, module type at 2-3, reserved 4-7.
        ByteArrayOutputStream caInfoOutput = new ByteArrayOutputStream();
        byte[] bytes;

        // UNSIGNED_CHAR BYTE(1→1byte固定)-Module ID
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_MODULE_ID),SIZE_MODULE_ID);
        caInfoOutput.write(bytes, 0, SIZE_MODULE_ID);

        // UNSIGNED_CHAR BYTE(1→1byte固定)-Port No        
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_PORT_NO),SIZE_PORT_NO);
        caInfoOutput.write(bytes, 0, bytes.length);

        // UNSIGNED_SHORT BYTE(2→2byte固定)-Module Type
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_CA_MODULE_TYPE),SIZE_CA_MODULE_TYPE);
        caInfoOutput.write(bytes, 0, SIZE_CA_MODULE_TYPE);
        
        // 予約 4byte
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);
        
        // UNSIGNED_CHAR BYTE(1→1byte固定)-Transfer Rate
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_TRANSFER_RATE),SIZE_TRANSFER_RATE);
        // Transfer Rate, RA Mode and Affinity take offsets 8, 9 and 10, one byte each; offset 11
        // is reserved.
        caInfoOutput.write(bytes, 0, SIZE_TRANSFER_RATE);

        // UNSIGNED_CHAR BYTE(1→1byte固定)-RA Mode
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_RA_MODE),SIZE_RA_MODE);
        caInfoOutput.write(bytes, 0, SIZE_RA_MODE);
               
        // UNSIGNED_CHAR BYTE(1→1byte固定)-Affinity
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_AFFINITY),SIZE_AFFINITY);
        caInfoOutput.write(bytes, 0, SIZE_AFFINITY);

        // 予約 1バイト
        caInfoOutput.write(0x00);
        
        // UNSIGNED_SHORT BYTE(2→2byte固定)-Host Response No
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_HOST_RESPONSE_NO),SIZE_HOST_RESPONSE_NO);
        // Host Response No is at 12-13, low byte first, followed by the reserved bytes 14-15.
        caInfoOutput.write(bytes, 0, SIZE_HOST_RESPONSE_NO);

        // 予約 2バイト
        caInfoOutput.write(0x00);
        caInfoOutput.write(0x00);
        
        // UNSIGNED_CHAR BYTE(1→1byte固定)-LU Reset Scope
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_LU_RESET_SCOPE),SIZE_LU_RESET_SCOPE);
        // LU Reset Scope, Reserve Cancel and UA Sense are at 16, 17 and 18.
        caInfoOutput.write(bytes, 0, SIZE_LU_RESET_SCOPE);
               
        // UNSIGNED_CHAR BYTE(1→1byte固定)-Reserve Cancel
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_RESERVE_CANCEL),SIZE_RESERVE_CANCEL);
        caInfoOutput.write(bytes, 0, SIZE_RESERVE_CANCEL);
        
        // UNSIGNED_CHAR BYTE(1→1byte固定)-UA Sense
        bytes = Endian.convertIntToLittleEndian((Integer) row.get(INDEX_SAS_UA_SENSE),SIZE_UA_SENSE);
        caInfoOutput.write(bytes, 0, SIZE_UA_SENSE);

        // 予約 929バイト
        while(caInfoOutput.size()<SIZE_CA_INFO){
            // Pads offsets 19 to 947, the 929 reserved bytes, so a SAS block is 948 bytes like the
            // other two kinds.
            caInfoOutput.write(0x00);
        }

        TraceTool.addMethodExitLog(OrcajCMD_803E.class, METHOD_NAME, new Object[] { caInfoOutput.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return caInfoOutput.toByteArray();
    }

}
