/*
 * Builds the 156-byte Host Response Info block for one HostResponseTable record by writing each
 * field at a fixed offset into a zero-filled array. Multi-byte integers are stored low byte first.
 * Four sub-blocks come from the inherited cnvControlResponseStatusInfo, cnvInquiryInfo,
 * cnvControlSenseInfo and cnvIndividualSettingInfo and are copied in at their offsets. Each
 * written byte is traced at TRACE_LEVEL_FUNCTION_EX. Fields are written in ascending offset order.
 * Bytes 143 to 155 are never written, so they stay zero. getSizeHostResponseInfo reports the same
 * length as the array built here.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8048Demander;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;

/**
 * <b>Information Check</b>
 */
public class Orcaj3CMD_8048Demander extends CMD_8048Demander {

    /**
     * Table NumberﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_TABLE_NUMBER = 0;

    /**
     * ValidityﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_VALIDITY = 2;

    /**
     * Host Response NameﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_HOST_RESPONSE_NAME = 4;

    /**
     * SCC ModeﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_SCC_MODE = 20;

    /**
     * Host Command TimeoutﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_HOST_COMMAND_TIMEOUT = 21;

    /**
     * Sense ControlﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_SENSE_CONTROL = 22;

    /**
     * Control Response Status InfoﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_CONTROL_RESPONSE_STATUS_INFO = 24;

    /**
     * Inquiry InfoﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_INQUIRY_INFO = 32;

    /**
     * Control Sense InfoﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_CONTROL_SENSE_INFO = 64;

    /**
     * Individual Setting InfoﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_INDIVIDUAL_SETTING_INFO = 132;

    /**
     * Protocol TimerﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_PROTOCOL_TIMER = 140;

    /**
     * Command TimerﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_COMMAND_TIMER = 141;

    /**
     * Use IP SecﾌｨｰﾙﾄﾞのIndex番地
     */
    private static final int OFFSET_USE_IP_SEC = 142;

    /**
     * Host Response InfoﾌｨｰﾙﾄﾞのByte数
     */
    private static final int SIZE_HOST_RESPONSE_INFO = 156;

    /**
     * Host Response NameﾌｨｰﾙﾄﾞのByte数
     */
    private static final int SIZE_HOST_RESPONSE_NAME = 16;

    /**
     * Host Response InfoﾌｨｰﾙﾄﾞのByte数
     */
    @Override
    public int getSizeHostResponseInfo() {
        // This must stay equal to the length of the array allocated in cnvHostResponseInfo,
        // because both use this constant.
        return SIZE_HOST_RESPONSE_INFO;
    }

    /**
     * Host Response Information: converts one record into its byte layout.
     */
    @Override
    protected byte[] cnvHostResponseInfo(HostResponseTable.AbstractRecord oRecord) throws ETLException {
        int iValue = 0;
        int iOffset = 0;
        int iLength = 0;
        boolean bResult = false;
        // Java zero-fills new arrays. Any field left unset, and any unused part of the 16-byte
        // name field, stays 0.
        byte[] abBytes = new byte[SIZE_HOST_RESPONSE_INFO];
        byte[] abChild = null;
        byte[] abData = null;

        // Table Number
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Table Number.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        iValue = oRecord.getHostRespNo();
        // The value is stored in little-endian order in bytes 0 and 1. For example, 258 (0x0102)
        // becomes byte 0 = 2 and byte 1 = 1. Bits above the low 16 are dropped.
        abBytes[Orcaj3CMD_8048Demander.OFFSET_TABLE_NUMBER + 0] = (byte)(iValue >>> 0 & 0xFF);
        abBytes[Orcaj3CMD_8048Demander.OFFSET_TABLE_NUMBER + 1] = (byte)(iValue >>> 8 & 0xFF);
        // The trace prints signed Java bytes, so a stored 0xFF appears as -1.
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_TABLE_NUMBER + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_TABLE_NUMBER + 1] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Validity
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Validity.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        bResult = oRecord.isValid();
        // true is stored as 1 and false as 0. It takes one byte at offset 2, and byte 3 stays
        // zero.
        iValue = bResult == true ? 1 : 0;
        abBytes[Orcaj3CMD_8048Demander.OFFSET_VALIDITY + 0] = (byte)(iValue & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_VALIDITY + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Host Response Name
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Host Response Name.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // A null name leaves all 16 name bytes zero.
        if (oRecord.getHostRespName() != null) {
            // getBytes() uses the platform default charset, so the byte count can differ from the
            // character count.
            abData = oRecord.getHostRespName().getBytes();
            // The name is cut to at most 16 bytes. A 20-byte name fills offsets 4 to 19 with its
            // first 16 bytes. A 5-byte name fills 4 to 8, and 9 to 19 stay zero.
            iLength = abData.length <= SIZE_HOST_RESPONSE_NAME ? abData.length : SIZE_HOST_RESPONSE_NAME;
            for (iOffset = 0; iOffset < iLength; iOffset++) {
                abBytes[Orcaj3CMD_8048Demander.OFFSET_HOST_RESPONSE_NAME + iOffset] = abData[iOffset];
                TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_HOST_RESPONSE_NAME + iOffset] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            }
        }

        // SCC Mode
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting SCC Mode.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Only the low 8 bits are kept, so 0x1FF is stored as 0xFF (traced as -1). The same
        // masking applies to Host Command Timeout at offset 21.
        abBytes[Orcaj3CMD_8048Demander.OFFSET_SCC_MODE + 0] = (byte)(oRecord.getSccMode() & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_SCC_MODE + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Host Command Timeout
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Host Command Timeout.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        abBytes[Orcaj3CMD_8048Demander.OFFSET_HOST_COMMAND_TIMEOUT + 0] = (byte)(oRecord.getTimeout() & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_HOST_COMMAND_TIMEOUT + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Sense Control
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Sense Control.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Sense Control is a two-byte little-endian field at offsets 22 and 23, encoded the same
        // way as Table Number.
        iValue = oRecord.getSenseControl();
        abBytes[Orcaj3CMD_8048Demander.OFFSET_SENSE_CONTROL + 0] = (byte)(iValue >>> 0 & 0xFF);
        abBytes[Orcaj3CMD_8048Demander.OFFSET_SENSE_CONTROL + 1] = (byte)(iValue >>> 8 & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_SENSE_CONTROL + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_SENSE_CONTROL + 1] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Control Response Status Info
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Control Response Status Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // This sub-block has 8 bytes before Inquiry Info starts at 32. A longer result would have
        // its tail overwritten by the next copy.
        abChild = cnvControlResponseStatusInfo(oRecord);
        for (iOffset = 0; iOffset < abChild.length; iOffset++) {
            abBytes[Orcaj3CMD_8048Demander.OFFSET_CONTROL_RESPONSE_STATUS_INFO + iOffset] = abChild[iOffset];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_CONTROL_RESPONSE_STATUS_INFO + iOffset] + ")",
                                  TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        // Inquiry Info
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Inquiry Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Inquiry Info spans offsets 32 to 63, so the child array must be at most 32 bytes to
        // avoid being overwritten by Control Sense Info.
        abChild = cnvInquiryInfo(oRecord);
        for (iOffset = 0; iOffset < abChild.length; iOffset++) {
            abBytes[Orcaj3CMD_8048Demander.OFFSET_INQUIRY_INFO + iOffset] = abChild[iOffset];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_INQUIRY_INFO + iOffset] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        // Control Sense Info
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Control Sense Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Control Sense Info spans offsets 64 to 131 (68 bytes). Anything beyond that is
        // overwritten by Individual Setting Info at 132.
        abChild = cnvControlSenseInfo(oRecord);
        for (iOffset = 0; iOffset < abChild.length; iOffset++) {
            abBytes[Orcaj3CMD_8048Demander.OFFSET_CONTROL_SENSE_INFO + iOffset] = abChild[iOffset];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_CONTROL_SENSE_INFO + iOffset] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        // Individual Setting Info
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Individual Setting Info.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Individual Setting Info occupies offsets 132 to 139. The Protocol Timer written next at
        // 140 would overwrite any overflow. A child long enough to pass index 155 throws
        // ArrayIndexOutOfBoundsException.
        abChild = cnvIndividualSettingInfo(oRecord);
        for (iOffset = 0; iOffset < abChild.length; iOffset++) {
            abBytes[Orcaj3CMD_8048Demander.OFFSET_INDIVIDUAL_SETTING_INFO + iOffset] = abChild[iOffset];
            TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_INDIVIDUAL_SETTING_INFO + iOffset] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        // Protocol Timer
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Protocol Timer.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Protocol Timer, Command Timer and Use IP Sec are single bytes at 140, 141 and 142, each
        // masked to its low 8 bits.
        abBytes[Orcaj3CMD_8048Demander.OFFSET_PROTOCOL_TIMER + 0] = (byte)(oRecord.getProtocolTimer() & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_PROTOCOL_TIMER + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Command Timer
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Command Timer.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        abBytes[Orcaj3CMD_8048Demander.OFFSET_COMMAND_TIMER + 0] = (byte)(oRecord.getCommandTimer() & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_COMMAND_TIMER + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Use IP Sec
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "Converting Use IP Sec.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        abBytes[Orcaj3CMD_8048Demander.OFFSET_USE_IP_SEC + 0] = (byte)(oRecord.getUseIPSec() & 0xFF);
        TraceTool.addTraceLog(this, "cnvHostResponseInfo", "(Value=" + abBytes[Orcaj3CMD_8048Demander.OFFSET_USE_IP_SEC + 0] + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);

        return abBytes;
    }
}
