/*
 * Holds the fixed fields of a packet header and parses them from a 28-byte big-endian block. parse
 * reads the fields in wire order and skips the task id, the message id and one more 4-byte word,
 * so getTaskId and getMessageId always return 0. The setters mask packet id and command code to 16
 * bits and module id and command status to 8 bits; status and both lengths are stored as given.
 * toString prints every stored field as fixed-width hex.
 */
package com.belnonex.storagesystem.nim;

public class NIMHeader {

    public int getPacketId() {
        return _packetId;
    }

    public String getPacketIdAsHexString() {
        // The packet id is masked to 16 bits, so this always gives four digits, zero padded: 0x1A
        // prints as 001A.
        return String.format("%04X", getPacketId());
    }

    public void setPacketId(int packetId) {
        // The mask keeps only the low 16 bits, so a sign-extended value such as -2 (0xFFFFFFFE) is
        // stored as 0xFFFE.
        _packetId = packetId & 0x0000FFFF;
    }

    public int getStatus() {
        return _status;
    }

    public String getStatusAsHexString() {
        // Status is not masked, so a value above 0xFF prints with more than two digits.
        return String.format("%02X", getStatus());
    }

    public boolean isStatusNormal() {
        return getStatus() == 0;
    }

    public void setStatus(int status) {
        _status = status;
    }

    public int getTaskId() {
        return 0;
    }

    public int getMessageId() {
        return 0;
    }

    public int getBodyLength() {
        return _bodyLength;
    }

    public void setBodyLength(int bodyLength) {
        _bodyLength = bodyLength;
    }

    public int getCommandCode() {
        return _commandCode;
    }

    public void setCommandCode(int commandCode) {
        _commandCode = commandCode & 0x0000FFFF;
    }

    public int getModuleId() {
        return _moduleId;
    }

    public void setModuleId(int moduleId) {
        // Only the low byte is kept, so -1 is stored as 0xFF.
        _moduleId = moduleId & 0x000000FF;
    }

    public int getCommandStatus() {
        return _commandStatus;
    }

    public void setCommandStatus(int commandStatus) {
        _commandStatus = commandStatus & 0x000000FF;
    }

    public int getTransferDataLength() {
        return _transferDataLength;
    }

    public void setTransferDataLength(int transferDataLength) {
        _transferDataLength = transferDataLength;
    }

    public static NIMHeader parse(byte[] src) {
        Assertion.nonNull(src, "byte array is null");
        // The fields take 2+2+4+4+4+4+2+1+1+4 = 28 bytes: packet id at offset 0, status at 4, body
        // length at 16, command code at 20, module id at 22, command status at 23 and transfer
        // data length at 24; any later bytes are ignored.
        Assertion.enoughArrayLength(src, 28);
        ByteArrayParser parser = new ByteArrayParser(src);

        NIMHeader header = new NIMHeader();
        header.setPacketId(parser.readShortInBigEndian());
        parser.skip(2); /* taskID is always 0 */
        header.setStatus(parser.readIntInBigEndian());
        parser.skip(4); /* messageID is always 0 */
        // Bytes 12 to 15 are passed over and not stored.
        parser.skip(4);
        header.setBodyLength(parser.readIntInBigEndian());
        header.setCommandCode(parser.readShortInBigEndian());
        header.setModuleId(parser.readByte());
        header.setCommandStatus(parser.readByte());
        header.setTransferDataLength(parser.readIntInBigEndian());

        return header;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("packetId=").append(toHexShort(_packetId));
        builder.append(",");
        builder.append("command code=").append(toHexShort(_commandCode));
        builder.append(",");
        builder.append("status=").append(toHexShort(_status));
        builder.append(",");
        builder.append("command status=").append(toHexShort(_commandStatus));
        builder.append(",");
        builder.append("body length=").append(toHexUnsignedInt(_bodyLength));
        builder.append(",");
        builder.append("transfer data length=").append(toHexUnsignedInt(_transferDataLength));
        builder.append(",");
        builder.append("module id=").append(toHexByte(_moduleId));
        return builder.toString();
    }

    private String toHexByte(int i) {
        return String.format("%02X", 0x000000FF & i);
    }

    private String toHexShort(int i) {
        return String.format("%04X", 0x0000FFFF & i);
    }

    private String toHexUnsignedInt(int i) {
        // %X formats an int as unsigned, so -1 prints as FFFFFFFF.
        return String.format("%08X", 0xFFFFFFFF & i);
    }

    private int _packetId;
    private int _status;
    private int _bodyLength;
    private int _commandCode;
    /**
     * Kept until setModuleId or parse replaces it.
     */
    private int _moduleId = 0x000000F6;
    private int _commandStatus;
    private int _transferDataLength;

}
