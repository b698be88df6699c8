package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * <FONT COLOR="BLUE">Set Host Response Information preconditions.</FONT><br>
 */
public abstract class CMD_8048Demander {
    /*------------------------------------------------------
    〔EXインタフェース仕様書の定義〕
    Set Host Response Information
    ------------------------------------------------------*/
    /** Offset : Table Number */
    private static final int OFFSET_TABLE_NUMBER = 0x0000;

    /** Offset : Validity */
    private static final int OFFSET_VALIDITY = 0x0002;

    /** Offset : Host Response Name */
    private static final int OFFSET_HOST_RESPONSE_NAME = 0x0004;

    /** Offset : SCC Mode */
    private static final int OFFSET_SCC_MODE = 0x000c;

    /** Offset : Host Command Timeout */
    private static final int OFFSET_HOST_COMMAND_TIMEOUT = 0x000d;

    /** Offset : Sense Control */
    private static final int OFFSET_SENSE_CONTROL = 0x000e;

    /** Offset : Control Response Status Information */
    private static final int OFFSET_CONTROL_RESPONSE_STATUS_INFO = 0x0010;

    /** Offset : Inquiry Information */
    private static final int OFFSET_INQUIRY_INFO = 0x0018;

    /** Offset : Control Sense Information */
    private static final int OFFSET_CONTROL_SENSE_INFO = 0x0038;

    /** Offset : Individual Setting Information */
    private static final int OFFSET_INDIVIDUAL_SETTING_INFO = 0x007c;

    /** Offset : Protocol Timer */
    private static final int OFFSET_PROTOCOL_TIMER = 0x0084;

    /** Offset : Command Timer */
    private static final int OFFSET_COMMAND_TIMER = 0x0085;

    /** Offset : Use IP Sec. */
    private static final int OFFSET_USE_IP_SEC = 0x0086;

    /** Offset : Status Control */
    private static final int OFFSET_STATUS_CONTROL = 0x0000;

    /** Offset : Unit Attention SK */
    private static final int OFFSET_UNIT_ATTENTION_SK = 0x0001;

    /** Offset : Unit Attention SC */
    private static final int OFFSET_UNIT_ATTENTION_SC = 0x0002;

    /** Offset : Unit Attention SS */
    private static final int OFFSET_UNIT_ATTENTION_SS = 0x0003;

    /** Offset : Delay Mode */
    private static final int OFFSET_DELAY_MODE = 0x0004;

    /** Offset : Delay Value */
    private static final int OFFSET_DELAY_VALUE = 0x0005;

    /** Offset : Vender ID */
    private static final int OFFSET_VENDER_ID = 0x0000;

    /** Offset : Product ID */
    private static final int OFFSET_PRODUCT_ID = 0x0008;

    /** Offset : Byte 0 Mode */
    private static final int OFFSET_BYTE0_MODE = 0x0018;

    /** Offset : VPD ID Type */
    private static final int OFFSET_VPD_ID_TYPE = 0x0019;

    /** Offset : Standard Data Version */
    private static final int OFFSET_STATNDARD_DATA_VERSION = 0x001a;

    /** Offset : Sense Delay */
    private static final int OFFSET_SENSE_DELAY = 0x0000;

    /** Offset : Sense Entry Count */
    private static final int OFFSET_SENSE_ENTRY_COUNT = 0x0002;

    /** Offset : Entry SK */
    private static final int OFFSET_ENTRY_SK = 0x0004;

    /** Offset : Entry SC */
    private static final int OFFSET_ENTRY_SC = 0x0005;

    /** Offset : Entry SS */
    private static final int OFFSET_ENTRY_SS = 0x0006;

    /** Offset : Entry Convert Bit */
    private static final int OFFSET_ENTRY_CONVERT_BIT = 0x0007;

    /** Offset : Report Sk */
    private static final int OFFSET_REPORT_SK = 0x0008;

    /** Offset : Report Sc */
    private static final int OFFSET_REPORT_SC = 0x0009;

    /** Offset : Report Ss */
    private static final int OFFSET_REPORT_SS = 0x000a;

    /** Offset : Report Convert Bit */
    private static final int OFFSET_REPORT_CONVERT_BIT = 0x000b;

    /** Sense Entry Convert Bit Index : Entry SK */
    static final int INDEX_ENTRY_SK = 0;

    /** Sense Entry Convert Bit Index : Entry SC */
    static final int INDEX_ENTRY_SC = 1;

    /** Sense Entry Convert Bit Index : Entry SS */
    static final int INDEX_ENTRY_SS = 2;

    /** Sense Entry Convert Bit Index : Entry Convert Bit */
    static final int INDEX_ENTRY_CONVERT_BIT = 3;

    /** Sense Entry Convert Bit Index : Report SK */
    static final int INDEX_REPORT_SK = 4;

    /** Sense Entry Convert Bit Index : Report SC */
    static final int INDEX_REPORT_SC = 5;

    /** Sense Entry Convert Bit Index : Report SS */
    static final int INDEX_REPORT_SS = 6;

    /** Sense Entry Convert Bit Index : Report Convert Bit */
    static final int INDEX_REPORT_CONVERT_BIT = 7;

    /** Individual Setting Information offset:Veritas Bit */
    private static final int OFFSET_VERITAS_BIT = 0x0000;

    /** Table Number Domain Information Size */
    private static final int SIZE_HOST_RESPONSE_INFO = 0x0094;

    /** ControlResponseStatusInfomation Size */
    private static final int SIZE_CONTROL_RESPONSE_STATUS_INFO = 0x0008;

    /** InquiryInfomation Size */
    private static final int SIZE_INQUIRY_INFO = 0x0020;

    /** ControlSenseInfomation Size */
    private static final int SIZE_CONTROL_SENSE_INFO = 0x0044;

    /** Individual Setting Information Size */
    private static final int SIZE_INDIVIDUAL_INFO = 0x0004;

    /** Vender ID Size */
    private static final int SIZE_VENDER_ID = 0x0008;

    /** Product ID Size */
    private static final int SIZE_PRODUCT_ID = 0x0010;

    /** 1 Entry's Sense Entries and Report Sense Entries Information Size */
    private static final int SIZE_SENSE_ENTRY_AND_REPORT = 0x8;

    /** Host Response Information Count */
    public static final int COUNT_HOST_RESPONSE_INFOMATION = 128;

    /** 1 table's Sense Entry Count */
    public static final int COUNT_SENSE_ENTRY = 8;

    /*
     * Size Definition
     */

    /** Host Response Name Size */
    private static final int SIZE_HOST_RESPONSE_NAME = 8;

    /*
     * Field Value Definition
     */
    /** Validity(Invalid) */
    public static final int INVALID_HOST_RESPONSE_TABLE = 0;

    /** Validity(Valid) */
    public static final int VALID_HOST_RESPONSE_TABLE = 1;

    /** Delay Mode(Delay No) */
    public static final int DELAY_OFF = 0;

    /** Delay Mode(Delay Yes) */
    public static final int DELAY_ON = 1;

    /** Byte0 Setting Byte0 Mode(TUR ON) */
    public static final byte BIT_00000001_TUR_ON = (byte) 0x01;

    /** Byte0 Setting Byte0 Mode(TPGS ON) */
    public static final int BIT_00010000_TPGS_ON = 0x10;

    /** Vendor Setting[1] (Flat Space Mode) */
    public static final int BIT_10000000_FLAT = 0x80;

    /** Vendor Setting[1] (PRHL) */
    public static final int BIT_01000000_PRHL = 0x40;

    /** Vendor Setting[1] (VMware) */
    public static final int BIT_00100000_VMWARE = 0x20;

    /** Vendor Setting[2] (HP-UX) */
    public static final int BIT_00000100_HPUX = 0x04;

    /** Vendor Setting[2] (NACA) */
    public static final int BIT_00000010_NACA = 0x02;

    /** Vendor Setting[6] (LUN Change) */
    public static final int BIT_00000001_LUN_CHANGE = 0x01;

    /** Vendor Setting[6] (LUN Expansion) */
    public static final int BIT_00000010_LUN_EXPANTION = 0x02;

    /** Vendor Setting[6] (Vender Unique Preferred Field Value) */
    public static final int BIT_10000000_VENDER_UNIQUE = 0x80;

    /** Convert Bit[0](Linux Entry SK) */
    public static final int CONVERSION_LINUX_ENTRY_SK = 0x04;

    /** Convert Bit[1](Linux Report SK) */
    public static final int CONVERSION_LINUX_REPORT_SK = 0x06;

    /** Convert Bit[2](Windows Entry SK) */
    public static final int CONVERSION_WINDOWS_ENTRY_SK = 0x03;

    /** Convert Bit[3](Windows Report SK) */
    public static final int CONVERSION_WINDOWS_REPORT_SK = 0x04;

    /** Wildcard setting (SK) */
    public static final int SK_WILDCARD = 0x80;

    /** Wildcard setting (SC) */
    public static final int SC_WILDCARD = 0x40;

    /** Wildcard setting (SS) */
    public static final int SS_WILDCARD = 0x20;

    /** Unit Attention SK */
    public static final int UNIT_ATTENTION_SK = 0x06;

    /** Unit Attention SC */
    public static final int UNIT_ATTENTION_SC = 0xf9;

    /** Unit Attention SS */
    public static final int UNIT_ATTENTION_SS = 0xE0;

    /** Zero byte */
    public static final int BYTE_ZERO = 0x00;

    /** Host Response Information */
    protected HostResponseTable.AbstractRecord[] hostResponseInformations;

    /**
     * <FONT COLOR="BLUE">Set host response infomations info. </FONT><br> Set the host response infomations info.
     *
     * @param hostResponseInformations Host Response Information
     */
    public void setHostResponseInformation(HostResponseTable.AbstractRecord[] hostResponseInformations) {
        // The array is stored by reference, not copied, so changes the caller makes to it before
        // toExParamByte runs are included in the output.
        this.hostResponseInformations = hostResponseInformations;
    }

    /**
     * Get Number of sense entry
     *
     * @return 8
     */
    public int getCountSenseEntry() {
        return COUNT_SENSE_ENTRY;
    }

    /**
     * Get HostResponseInformation Size(0x94)
     *
     * @return 0x94
     */
    public int getSizeHostResponseInfo() {
        return SIZE_HOST_RESPONSE_INFO;
    }

    /**
     * <FONT COLOR="BLUE">Get the execute command parameter byte array. </FONT><br> After organizing API parameter, return the byte array of CM execute parameter.
     *
     * @return byte : CMD byte
     * @throws ETLException Problem happened when generate getExParamByte
     */
    protected byte[] toExParamByte() throws ETLException {
        TraceTool.addTraceLog(this, "toExParamByte", "It is Converting data from hostResponseInformation object "
                                                                 + "array to byte array.", TraceTool.TRACE_LEVEL_FUNCTION);

        // Generate CMD byte stream and return
        ByteArrayOutputStream exParamByte = new ByteArrayOutputStream();

        // Each record becomes exactly SIZE_HOST_RESPONSE_INFO (0x94 = 148) bytes in array order,
        // so the result is length × 148 bytes. For example, 128 records give 18944 bytes. An empty
        // array gives an empty result, and a null array throws NullPointerException here.
        for (int indexHostResponseInformation = 0; indexHostResponseInformation < hostResponseInformations.length; indexHostResponseInformation++) {
            // host response Information convert to byte array
            byte[] inputParam = cnvHostResponseInfo(hostResponseInformations[indexHostResponseInformation]);

            // add host response Information param to CMD
            exParamByte.write(inputParam, 0x00, getSizeHostResponseInfo());
        }

        // ByteArrayOutputStream.write(byte[], int, int) declares no IOException, so this method
        // needs no catch.
        return exParamByte.toByteArray();
    }

    /**
     * <FONT COLOR="BLUE">Create HostResponseInformation. </FONT><br> Create HostResponseInformation.
     *
     * @param inputHostResponseInformation put in hostResponseInformation
     * @return byte[] : Generte sending command byte data
     * @throws ETLException There are invalid hostResponseInformation input
     */
    protected byte[] cnvHostResponseInfo(HostResponseTable.AbstractRecord inputHostResponseInformation)
                                                                                             throws ETLException {
        // The new array is zero-filled. Every byte not written below stays 0, including 0x80-0x83
        // and 0x87-0x93, and the name bytes when the name is null or short.
        byte[] hostResponseInfo = new byte[SIZE_HOST_RESPONSE_INFO];
        int offset;

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Table Number.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Only the low 16 bits of the table number are sent. Higher bits are dropped without any
        // error.
        int hostRespNo = inputHostResponseInformation.getHostRespNo();

        // Low byte first. For example, 0x0102 gives byte 0 = 0x02 and byte 1 = 0x01. The shift
        // uses the absolute offset, which equals the byte position only while OFFSET_TABLE_NUMBER
        // is 0. The Sense Control block below subtracts its base instead.
        offset = OFFSET_TABLE_NUMBER + 0;
        hostResponseInfo[offset] = (byte) ((hostRespNo >>> (8 * offset)) & 0xff);
        offset = OFFSET_TABLE_NUMBER + 1;
        hostResponseInfo[offset] = (byte) ((hostRespNo >>> (8 * offset)) & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_TABLE_NUMBER + 0]
                                                                     + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_TABLE_NUMBER + 1]
                                                                     + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Validity.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int inputValidity = BYTE_ZERO;
        // A true value writes 1 and a false value writes 0, matching VALID_HOST_RESPONSE_TABLE and
        // INVALID_HOST_RESPONSE_TABLE.
        if (inputHostResponseInformation.isValid() == true) {
            inputValidity = 0x01;
        }
        hostResponseInfo[OFFSET_VALIDITY] = (byte) (inputValidity & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_VALIDITY] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Host Response Name.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // A null name leaves all eight name bytes (0x04-0x0b) at zero.
        if (inputHostResponseInformation.getHostRespName() != null) {
            // getBytes() uses the platform default charset. A multi-byte character can therefore
            // be cut partway when the name is truncated to 8 bytes.
            byte[] hostResponseNameAryInputByte = inputHostResponseInformation.getHostRespName().getBytes();
            byte[] hostResponseNameAryByte = new byte[SIZE_HOST_RESPONSE_NAME];

            // The name is cut to SIZE_HOST_RESPONSE_NAME (8) bytes. A shorter name keeps zero
            // padding from the new array.
            for (int index = 0; index < hostResponseNameAryInputByte.length && index < SIZE_HOST_RESPONSE_NAME; index++) {
                hostResponseNameAryByte[index] = hostResponseNameAryInputByte[index];
            }

            int startOffset = OFFSET_HOST_RESPONSE_NAME;
            // Only the copied bytes are written, so this stays within 0x04-0x0b and never reaches
            // the SCC Mode byte at 0x0c.
            for (int index = 0; index < hostResponseNameAryInputByte.length && index < SIZE_HOST_RESPONSE_NAME; index++) {
                hostResponseInfo[startOffset + index] = hostResponseNameAryByte[index];
                TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value="
                                                                   + hostResponseInfo[startOffset + index] + ")",
                                      TraceTool.TRACE_LEVEL_FUNCTION_EX);
            }
        }

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting SCC Mode.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int sccMode = inputHostResponseInformation.getSccMode();
        // Only the low 8 bits are kept. For example, 0x1FF is sent as 0xFF. The same masking
        // applies to every one-byte field below.
        hostResponseInfo[OFFSET_SCC_MODE] = (byte) (sccMode & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_SCC_MODE] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Host Command Timeout.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int inputHostCommandTimeout = inputHostResponseInformation.getTimeout();
        hostResponseInfo[OFFSET_HOST_COMMAND_TIMEOUT] = (byte) (inputHostCommandTimeout & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value="
                                                           + hostResponseInfo[OFFSET_HOST_COMMAND_TIMEOUT] + ")",
                              TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Sense Control.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Sense Control takes two bytes, 0x0e and 0x0f. Bits above 16 are dropped.
        int senseControl = inputHostResponseInformation.getSenseControl();

        // Low byte first, then high byte
        offset = OFFSET_SENSE_CONTROL + 0;
        // The shift is relative to the block base. For example, 0x0203 is written as 0x03 at 0x0e
        // and 0x02 at 0x0f.
        hostResponseInfo[offset] = (byte) ((senseControl >>> (8 * (offset - OFFSET_SENSE_CONTROL))) & 0xff);
        offset = OFFSET_SENSE_CONTROL + 1;
        hostResponseInfo[offset] = (byte) ((senseControl >>> (8 * (offset - OFFSET_SENSE_CONTROL))) & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_SENSE_CONTROL + 0]
                                                                     + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_SENSE_CONTROL + 1]
                                                                     + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Control Response Status Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // This 8-byte block fills 0x10-0x17 and ends exactly where Inquiry Info starts at 0x18.
        byte inputControlResponseStatusInfo[] = cnvControlResponseStatusInfo(inputHostResponseInformation);
        for (int index = 0; index < inputControlResponseStatusInfo.length; index++) {
            hostResponseInfo[OFFSET_CONTROL_RESPONSE_STATUS_INFO + index] = inputControlResponseStatusInfo[index];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value="
                                                               + hostResponseInfo[OFFSET_CONTROL_RESPONSE_STATUS_INFO + index]
                                                               + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Inquiry Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // This 0x20-byte block fills 0x18-0x37 and ends where Control Sense Info starts at 0x38.
        byte inputInquiryInfo[] = cnvInquiryInfo(inputHostResponseInformation);
        for (int index = 0; index < inputInquiryInfo.length; index++) {
            hostResponseInfo[OFFSET_INQUIRY_INFO + index] = inputInquiryInfo[index];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_INQUIRY_INFO + index]
                                                               + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Control Sense Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // This 0x44-byte block fills 0x38-0x7b. It throws ETLException unless the record holds
        // exactly eight sense entries, and that aborts the whole toExParamByte run.
        byte inputControlSenseInfo[] = cnvControlSenseInfo(inputHostResponseInformation);
        for (int index = 0; index < inputControlSenseInfo.length; index++) {
            hostResponseInfo[OFFSET_CONTROL_SENSE_INFO + index] = inputControlSenseInfo[index];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_CONTROL_SENSE_INFO + index]
                                                               + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Individual Setting Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // This 4-byte block fills 0x7c-0x7f. Bytes 0x80-0x83 are never written and stay zero.
        byte inputIndividualSettingInfo[] = cnvIndividualSettingInfo(inputHostResponseInformation);
        for (int index = 0; index < inputIndividualSettingInfo.length; index++) {
            hostResponseInfo[OFFSET_INDIVIDUAL_SETTING_INFO + index] = inputIndividualSettingInfo[index];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value="
                                                               + hostResponseInfo[OFFSET_INDIVIDUAL_SETTING_INFO + index]
                                                               + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Protocol Timer.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int protocolTimer = inputHostResponseInformation.getProtocolTimer();
        // Protocol Timer at 0x84, Command Timer at 0x85 and Use IP Sec at 0x86 are the last bytes
        // written. Bytes 0x87-0x93 remain zero.
        hostResponseInfo[OFFSET_PROTOCOL_TIMER] = (byte) (protocolTimer & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_PROTOCOL_TIMER] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Command Timer.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int commandTimer = inputHostResponseInformation.getCommandTimer();
        hostResponseInfo[OFFSET_COMMAND_TIMER] = (byte) (commandTimer & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_COMMAND_TIMER] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Use IP Sec.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        int useIPSec = inputHostResponseInformation.getUseIPSec();
        hostResponseInfo[OFFSET_USE_IP_SEC] = (byte) (useIPSec & 0xff);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + hostResponseInfo[OFFSET_USE_IP_SEC] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Total Length= " + hostResponseInfo.length + " byte)", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        return hostResponseInfo;
    }

    /**
     * <FONT COLOR="BLUE">Create ControlResponseStatusInfomation. </FONT><br> Create ControlResponseStatusInfomation.
     *
     * @param inputHostResponseInformation put in hostResponseInformation
     * @return byte[] : Generate sending command byte data
     */
    protected byte[] cnvControlResponseStatusInfo(HostResponseTable.AbstractRecord inputHostResponseInformation) {
        // Only bytes 0-5 are filled. Bytes 6 and 7 of this 8-byte block stay zero.
        byte[] controlResponseStatusInformation = new byte[SIZE_CONTROL_RESPONSE_STATUS_INFO];

        controlResponseStatusInformation[OFFSET_STATUS_CONTROL] = (byte) (inputHostResponseInformation.getStatus() & 0xff);
        controlResponseStatusInformation[OFFSET_UNIT_ATTENTION_SK] = (byte) (inputHostResponseInformation.getUnitAttentionSK() & 0xff);
        controlResponseStatusInformation[OFFSET_UNIT_ATTENTION_SC] = (byte) (inputHostResponseInformation.getUnitAttentionSC() & 0xff);
        controlResponseStatusInformation[OFFSET_UNIT_ATTENTION_SS] = (byte) (inputHostResponseInformation.getUnitAttentionSS() & 0xff);
        controlResponseStatusInformation[OFFSET_DELAY_MODE] = (byte) (inputHostResponseInformation.getDelayMode() & 0xff);
        controlResponseStatusInformation[OFFSET_DELAY_VALUE] = (byte) (inputHostResponseInformation.getDelayValue() & 0xff);

        return controlResponseStatusInformation;
    }

    /**
     * <FONT COLOR="BLUE">Create InquiryInfomation. </FONT><br> Create InquiryInfomation.
     *
     * @param inputHostResponseInformation put in hostResponseInformation
     * @return byte[] : Generate sending command byte data
     * @throws ETLException There are invalid inquiryInformation input
     */
    protected byte[] cnvInquiryInfo(HostResponseTable.AbstractRecord inputHostResponseInformation)
                                                                                           throws ETLException {
        // Layout within the block: Vender ID at 0x00-0x07, Product ID at 0x08-0x17, then single
        // bytes at 0x18, 0x19 and 0x1a. Bytes 0x1b-0x1f stay zero.
        byte[] inquiryInformation = new byte[SIZE_INQUIRY_INFO];

        TraceTool.addTraceLog(CMD_8048Demander.class, "cnvInquiryInfo", "Converting Vender ID.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        if (inputHostResponseInformation.getVenderID() != null) {
            // The ID is encoded with the default charset, then cut or zero-padded to exactly 8
            // bytes.
            byte[] venderIDAryInputByte = inputHostResponseInformation.getVenderID().getBytes();
            byte[] venderIDAryByte = new byte[SIZE_VENDER_ID];

            for (int index = 0; index < venderIDAryInputByte.length && index < SIZE_VENDER_ID; index++) {
                venderIDAryByte[index] = venderIDAryInputByte[index];
            }

            int startOffset = OFFSET_VENDER_ID;
            // The whole padded 8-byte buffer is copied, so zero padding overwrites the slot even
            // for short IDs.
            for (int index = 0; index < venderIDAryByte.length; index++) {
                inquiryInformation[startOffset + index] = venderIDAryByte[index];
            }
        }

        TraceTool.addTraceLog(CMD_8048Demander.class, "cnvInquiryInfo", "Converting Product ID.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        if (inputHostResponseInformation.getProductID() != null) {
            // The ID is cut or zero-padded to SIZE_PRODUCT_ID (16) bytes, filling 0x08-0x17.
            byte[] productIDAryInputByte = inputHostResponseInformation.getProductID().getBytes();
            byte[] productIDAryByte = new byte[SIZE_PRODUCT_ID];

            for (int index = 0; index < productIDAryInputByte.length && index < SIZE_PRODUCT_ID; index++) {
                productIDAryByte[index] = productIDAryInputByte[index];
            }

            int startOffset = OFFSET_PRODUCT_ID;
            for (int index = 0; index < productIDAryByte.length; index++) {
                inquiryInformation[startOffset + index] = productIDAryByte[index];
            }
        }

        TraceTool.addTraceLog(CMD_8048Demander.class, "cnvInquiryInfo", "Converting Byte0 Mode.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // The record supplies these three values as bytes, so they are stored without masking.
        inquiryInformation[OFFSET_BYTE0_MODE] = inputHostResponseInformation.getInquiry();

        TraceTool.addTraceLog(CMD_8048Demander.class, "cnvInquiryInfo", "Converting VPD ID Type.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        inquiryInformation[OFFSET_VPD_ID_TYPE] = inputHostResponseInformation.getVpd();

        TraceTool.addTraceLog(CMD_8048Demander.class, "cnvInquiryInfo", "Converting Standard Data Version.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        inquiryInformation[OFFSET_STATNDARD_DATA_VERSION] = inputHostResponseInformation.getVersion();

        return inquiryInformation;
    }

    /**
     * <FONT COLOR="BLUE">Create ControlSenseInfomation. </FONT><br> Create ControlSenseInfomation.
     *
     * @param inputHostResponseInformation put in hostResponseInformation
     * @return byte[] : Generate sending command byte data
     * @throws ETLException There are invalid controlSenseInformation input
     */
    protected byte[] cnvControlSenseInfo(HostResponseTable.AbstractRecord inputHostResponseInformation)
                                                                                               throws ETLException {
        String thisMethod = "cnvControlSenseInfo";

        byte[] controlSenseInformation = new byte[SIZE_CONTROL_SENSE_INFO];

        // The list must be non-null and hold exactly COUNT_SENSE_ENTRY (8) entries. Any other
        // size, including 0 or 9, takes the error branch.
        if (inputHostResponseInformation.getSenseList() != null
            && inputHostResponseInformation.getSenseList().size() == COUNT_SENSE_ENTRY) {
            /* Craete header of the SENSE entries */
            TraceTool.addTraceLog(CMD_8048Demander.class, thisMethod, "Converting Sense Delay.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            // Header layout: Sense Delay at byte 0, Entry Count at byte 2, and bytes 1 and 3 left
            // zero.
            controlSenseInformation[OFFSET_SENSE_DELAY] = (byte) (inputHostResponseInformation.getSenseDelay() & 0xff);

            TraceTool.addTraceLog(CMD_8048Demander.class, thisMethod, "Converting Sense Entry Count.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            // The count comes from the record, not from the list. All eight entry slots are
            // written below whatever this value is.
            controlSenseInformation[OFFSET_SENSE_ENTRY_COUNT] = (byte) (inputHostResponseInformation.getSenseEntryCount() & 0xff);

            TraceTool.addTraceLog(CMD_8048Demander.class, thisMethod, "Converting Entry SK - Response Convert Bit.",
                                  TraceTool.TRACE_LEVEL_FUNCTION_EX);
            List senseList = inputHostResponseInformation.getSenseList();

            for (int senseEntryIndex = 0; senseEntryIndex < COUNT_SENSE_ENTRY; senseEntryIndex++) {
                // Each element must be a byte[] of at least 8 bytes. Otherwise a
                // ClassCastException or ArrayIndexOutOfBoundsException is raised rather than an
                // ETLException.
                byte[] currentSenseEntry = (byte[]) senseList.get(senseEntryIndex);

                // Entry i takes 8 bytes starting at 4 + 8 × i. The last entry (i = 7) covers
                // 60-67, filling the 0x44-byte block exactly.
                int startOffset = SIZE_SENSE_ENTRY_AND_REPORT * senseEntryIndex;
                controlSenseInformation[OFFSET_ENTRY_SK + startOffset] = currentSenseEntry[INDEX_ENTRY_SK];
                controlSenseInformation[OFFSET_ENTRY_SC + startOffset] = currentSenseEntry[INDEX_ENTRY_SC];
                controlSenseInformation[OFFSET_ENTRY_SS + startOffset] = currentSenseEntry[INDEX_ENTRY_SS];
                controlSenseInformation[OFFSET_ENTRY_CONVERT_BIT + startOffset] = currentSenseEntry[INDEX_ENTRY_CONVERT_BIT];

                controlSenseInformation[OFFSET_REPORT_SK + startOffset] = currentSenseEntry[INDEX_REPORT_SK];
                controlSenseInformation[OFFSET_REPORT_SC + startOffset] = currentSenseEntry[INDEX_REPORT_SC];
                controlSenseInformation[OFFSET_REPORT_SS + startOffset] = currentSenseEntry[INDEX_REPORT_SS];
                controlSenseInformation[OFFSET_REPORT_CONVERT_BIT + startOffset] = currentSenseEntry[INDEX_REPORT_CONVERT_BIT];
            }
        } else {
            // The list is logged as is, so a null list appears as "null" in the message.
            TraceTool.addErrorLog(CMD_8048Demander.class, thisMethod, "invalid Sense Entries(hostrsp="
                                                                      + inputHostResponseInformation.getHostRespNo()
                                                                      + ", entry="
                                                                      + inputHostResponseInformation.getSenseList() + ")");
            // No partial block is returned; the caller receives no bytes for this record.
            throw new ETLException(9032, new Object[] {"HostResponse information is not set up.",
                                                       thisMethod});
        }

        return controlSenseInformation;
    }

    /**
     * <FONT COLOR="BLUE">Create IndividualSettingInfomation. </FONT><br> Create IndividualSettingInfomation.
     *
     * @param inputHostResponseInformation put in hostResponseInformation
     * @return byte[] : Generate sending command byte data
     */
    protected byte[] cnvIndividualSettingInfo(HostResponseTable.AbstractRecord inputHostResponseInformation) {
        byte[] individualSettingInformation = new byte[SIZE_INDIVIDUAL_INFO];

        // Only byte 0 is set. Bytes 1-3 of the block stay zero.
        individualSettingInformation[OFFSET_VERITAS_BIT] = inputHostResponseInformation.getVeritasBit();

        return individualSettingInformation;
    }
}
