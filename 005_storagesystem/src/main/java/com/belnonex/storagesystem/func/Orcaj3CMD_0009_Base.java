/*
 * Builds and runs command 0x0009, whose 52-byte request carries an operation code, a user name, a
 * password and a unique ID, and reads a unique ID and an authorization value back from the
 * parameter bytes. Each constructor packs its arguments with a toParamByte overload inside the
 * superclass call, then calls executeCMD, so the command has already run when construction
 * returns. The two short overloads both pass to the four-argument one, which fills the fields they
 * do not take with zero or empty values.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public abstract class Orcaj3CMD_0009_Base extends CMCommand {
	private static final String CMD_CODE = "0009";
	
	/**
	 * Offset 44 is 4 opcode bytes plus 20 name bytes plus 20 password bytes, the position where
	 * toParamByte writes the unique ID. Offset 48 follows those four bytes and lines up with the
	 * four trailing zero bytes of the request.
	 */
	private static final int OFFSET_UNIQUE_ID	 =	44;
	private static final int OFFSET_AUTHORIZATION	 =	48;
		
	public static final int OP_CODE_AC_CHECK = 1;
	protected static final int OP_CODE_GET_UID = 2;
	protected static final int OP_CODE_RETURN_UID = 3;
	
	public static final int COMMAND_STATUS_INVALID_USER = 0x70;
	
	public static final int AUTHORIZATION_EXPERT = 1;
    public static final int AUTHORIZATION_ADVANCED = 2;
    public static final int AUTHORIZATION_STANDARD = 3;
    public static final int AUTHORIZATION_MONITOR = 4;
		
	public static final int 	LENGTH_USER_NAME 	= 20;
	public static final int 	LENGTH_PASSWORD 	= 20;
	protected static final int 	LENGTH_UNIQUE_ID 	= 4;
	protected static final int 	LENGTH_OPERATION_CODE 	= 4;
	protected static final int 	LENGTH_AUTHORIZATION 	= 4;

	
	/**
	 * Name-and-password form; the unique ID field is sent as zero, and the entrance trace gets a
	 * fixed mask instead of the password.
	 */
	public Orcaj3CMD_0009_Base(InetAddress ipAddr,int opCode,String userID, String readPassword, int[] okList) throws ETLException {
		super(ipAddr, Integer.parseInt(CMD_CODE, 16), toParamByte(opCode,userID,readPassword));
		String methodName = "Orcaj3CMD_0009_Base";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] {
            ipAddr,
            new Integer(opCode),
            userID,
            "********",
            okList}, TraceTool.TRACE_LEVEL_COMMON);
        
    	// With a null okList, setOKList is skipped and the superclass keeps the OK list it already
    	// has.
    	if (okList != null) {
    		super.setOKList(okList);
    	}
    	
    	executeCMD(CMD_CODE);
    	
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * Unique-ID form; the empty strings leave both text buffers untouched, so the name and
	 * password fields go out as 40 zero bytes.
	 */
	public Orcaj3CMD_0009_Base(InetAddress ipAddr, int opCode, int UID) throws ETLException {
		super(ipAddr, Integer.parseInt(CMD_CODE, 16), toParamByte(opCode, UID));
		String methodName = "Orcaj3CMD_0009_Base";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] {
            ipAddr,
            new Integer(opCode),
            new Integer(UID)}, TraceTool.TRACE_LEVEL_COMMON);
        
    	executeCMD(CMD_CODE);
    	
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	protected static byte[] toParamByte(int opCode, String userID, String readPassword)
            throws ETLException {
		return toParamByte(opCode, userID, readPassword, 0);
	}
	
	protected static byte[] toParamByte(int opCode,int u_id) throws ETLException {
		return toParamByte(opCode, "", "", u_id);
	}
	
	/**
	 * Layout, little-endian for the integers: bytes 0-3 opcode, 4-23 user name, 24-43 password,
	 * 44-47 unique ID, 48-51 zero. Each text field is the string's default-charset bytes, cut or
	 * zero-padded to 20; "admin" fills five bytes and leaves fifteen zeros, while a 25-byte name
	 * loses its last five bytes.
	 */
	protected static byte[] toParamByte(int opCode,
            String userID, String readPassword, int UID)
            throws ETLException {
    String methodName = "toParamByte";
    TraceTool.addMethodEntranceLog(Orcaj3CMD_0009_Base.class, methodName,
        new Object[] {
        new Integer(opCode),
        userID,
        "********",
        new Integer(UID) }, TraceTool.TRACE_LEVEL_COMMON);

    ByteArrayOutputStream result = new ByteArrayOutputStream();
    // Any exception while building the buffer, including a null userID or readPassword failing at
    // getBytes, is rethrown as ETLException code 9002.
    try {
        result.write(Endian.convertIntToLittleEndian(opCode, LENGTH_OPERATION_CODE));
        
        byte[] userIDData = new byte[LENGTH_USER_NAME];
        byte[] tmpBuff = userID.getBytes();
        if (tmpBuff.length != 0) {
            int length = 0;
            if (tmpBuff.length <= LENGTH_USER_NAME) {
                length = tmpBuff.length;
            } else {
                length = LENGTH_USER_NAME;
            }
            for (int i = 0; i < length; i++) {
                userIDData[i] = tmpBuff[i];
            }
        }
        result.write(userIDData);

        byte[] readPasswordData = new byte[LENGTH_PASSWORD];
        tmpBuff = readPassword.getBytes();
        if (tmpBuff.length != 0) {
            int length = 0;
            if (tmpBuff.length <= LENGTH_PASSWORD) {
                length = tmpBuff.length;
            } else {
                length = LENGTH_PASSWORD;
            }
            for (int i = 0; i < length; i++) {
                readPasswordData[i] = tmpBuff[i];
            }
        }
        result.write(readPasswordData);
        
        result.write(Endian.convertIntToLittleEndian(UID,LENGTH_UNIQUE_ID));
        // Four zero bytes complete the 52-byte request at the position getAuthorization reads.
        result.write(0x00);
        result.write(0x00);
        result.write(0x00);
        result.write(0x00);    

    } catch (Exception e) {
            throw new ETLException(9002, new Object[] {e, methodName });
        }

        TraceTool.addMethodExitLog(Orcaj3CMD_0009_Base.class, methodName, new Object[] {
            result.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);

        return result.toByteArray();
	}
	
	/**
	 * Decodes the four little-endian bytes at offset 44 of the superclass parameter bytes.
	 */
	public int getUniqueID(){
		return Endian.convertLittleEndianToInt(super.getParamBytes(), OFFSET_UNIQUE_ID, LENGTH_UNIQUE_ID);
	}

	/**
	 * Decodes bytes 48 to 51 the same way; the AUTHORIZATION_ constants hold the values 1 to 4.
	 */
	public int getAuthorization(){
		return Endian.convertLittleEndianToInt(super.getParamBytes(), OFFSET_AUTHORIZATION, LENGTH_AUTHORIZATION);
	}


}
