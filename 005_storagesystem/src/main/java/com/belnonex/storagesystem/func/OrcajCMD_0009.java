package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/** CMD 0009.<br> */
public class OrcajCMD_0009 extends CMCommand {
	/** Command code. */
	private static final String CMD_CODE = "0009";    //CMD - "0009"
	/** offset of the unique id. */
	private static final int OFFSET_UNIQUE_ID = 44;
	/** offset of the authorization. */
	private static final int OFFSET_AUTHORIZATION = 48;
	/** operation code AC check. */
	public static final int OP_CODE_AC_CHECK = 1;
	/**	operation code get unique ID. 	 */
	protected static final int OP_CODE_GET_UID = 2;
	/** operation code return unique ID. */
	protected static final int OP_CODE_RETURN_UID = 3;

	/** Status value: Invalid User name. <br> */
	public static final int COMMAND_STATUS_INVALID_USER = 0x70;
	/** Status value: Invalid Password. <br> */
	public static final int COMMAND_STATUS_INVALID_PW = 0x71;
	/** Status value: Invalid Unique ID. <br> */
	public static final int COMMAND_STATUS_INVALID_UID = 0x72;

	/** Authorization code for engineer. <br> */
	public static final int AUTHORIZATION_ENG_OPE	=1;
	/** Authorization code for SE. <br> */
	public static final int AUTHORIZATION_SE	 	=2;
	/** Authorization code for CE. <br> */
	public static final int AUTHORIZATION_CE	 	=3;
	/** Authorization code for factory. <br> */
	public static final int AUTHORIZATION_FACTORY 	=4;
	/** Authorization code for User. <br> */
	public static final int AUTHORIZATION_USER	 	=5;
	
	/** The length of user name. */
	public static final int LENGTH_USER_NAME = 20;
	/** The length of password. */
	public static final int LENGTH_PASSWORD = 20;

	//command specific parameters
	/** unique id length:4. */
	protected static final int LENGTH_UNIQUE_ID = 4;
	/** the length of operation code:4. */
	protected static final int LENGTH_OPERATION_CODE = 4;
	/** the length of authorization:4. */
	protected static final int LENGTH_AUTHORIZATION = 4;

	//------------------------------------------------------------
	// Public Constructor
	//------------------------------------------------------------
	/** to execute CMD 0009.
	 * @param dest Destination address. IP address of ORCAJ Module
	 * @param opCode  operation code.<br>
	 * OP_CODE_AC_CHECK = 1;<br>
	 * @param strUserName Username (max 20 characters)<br>
	 * @param strPassWord Password (max 20 characters)<br>
	 * <br>
	 * @param setOKlist list of status codes treated as OK <br>
	 * @throws ETLException exception.
	 */
	public OrcajCMD_0009(InetAddress dest, int opCode, String strUserName, String strPassWord, int[] setOKlist) throws ETLException {
		// The parameter bytes must exist before super runs, so a static method builds them.
		super(dest, Integer.parseInt(CMD_CODE, 16), toParamByte(opCode, strUserName, strPassWord));	
		//-----------------------------------------------------------
		// trace log
		//-----------------------------------------------------------
		final String method = "OrcajCMD_0009";
		// The password is masked in the trace.
		TraceTool.addMethodEntranceLog(this, method, new Object[]{dest, new Integer (opCode), strUserName, "********", setOKlist}, TraceTool.TRACE_LEVEL_COMMON);
		
		// A null list leaves CMCommand's OK list as it is.
		if (setOKlist != null) {
	    	super.setOKList(setOKlist);
	    }
		// The command runs in the constructor, and getUniqueID and getAuthorization read its
		// result afterwards.
		executeCMD(CMD_CODE);
		
		//-----------------------------------------------------------
		// trace log
		//-----------------------------------------------------------
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/** to execute CMD 0009.
	 * @param dest Destination address. IP address of ORCAJ Module
	 * @param opCode Operation code.<br>
	 * OP_CODE_RETURN_UID = 3;<br>
	 * @param uniqueID unique id<br>
	 * @throws ETLException exception.
	 */	
	public OrcajCMD_0009(InetAddress dest, int opCode, int uniqueID) throws ETLException {
		super(dest, Integer.parseInt(CMD_CODE, 16), toParamByte(opCode, uniqueID));
		//-----------------------------------------------------------
		// trace log
		//-----------------------------------------------------------
		final String method = "OrcajCMD_0009";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{dest, new Integer (opCode), new Integer(uniqueID)}, TraceTool.TRACE_LEVEL_COMMON);
			
		executeCMD(CMD_CODE);
		
		//-----------------------------------------------------------
		// trace log
		//-----------------------------------------------------------
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	//------------------------------------------------------------
	// Protected Static Method
	//------------------------------------------------------------	
	/** convert parameter to byte array. <br>
	 * @param opCode	  Opration Code. <br>
	 * @param strUserName User name <br>
	 * @param strPassWord Password <br>
	 * @return parameter for CMD 0009. <br>
	 * @throws ETLException exception. <br>
	 */
	protected static byte[] toParamByte(int opCode, String strUserName, String strPassWord) throws ETLException {
		// In the login form the unique ID field is 0.
		return (toParamByte(opCode, strUserName, strPassWord, 0));
	}

	/** convert parameter to byte array. <br>
	 * @param opCode	  Opration Code. <br>
	 * @param uniqueId unique id. <br>
	 * @return parameter for 0009. <br>
	 * @throws ETLException exception. <br>
	 */
	protected static byte[] toParamByte(int opCode, int uniqueId) throws ETLException {
		// In the unique-ID form, the empty user name and password leave both 20-byte fields all
		// zeros.
		return (toParamByte(opCode, "", "", uniqueId));
	}

	/** - convert parameter to byte array.<br>
	 * 
	 * @param opCode   	  Opration Code.<br>
	 * @param strUserName Username  max 20 character<br>
	 * @param strPassWord Password max 20 character<br>
	 * @param uniqueId unique id<br>
	 * @return parameter for 0009.<br>
	 * @throws ETLException exception<br>
	 */
	protected static byte[] toParamByte(int opCode, String strUserName, String strPassWord, int uniqueId) throws ETLException {
		// for trace log
		final String method = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_0009.class, method, new Object[]{new Integer(opCode), strUserName, "********", new Integer(uniqueId)}, TraceTool.TRACE_LEVEL_COMMON);  
	
		// The layout is 52 bytes: operation code little-endian at 0-3, user name at 4-23, password
		// at 24-43, unique ID little-endian at 44-47, then four zero bytes at 48-51.
		ByteArrayOutputStream w = new ByteArrayOutputStream();
		try {
			// Write operation code
			w.write(Endian.convertIntToLittleEndian(opCode, LENGTH_OPERATION_CODE));

			// Write user name
			byte[] bUserName = new byte[LENGTH_USER_NAME];  //to hold the  user name
			// getBytes uses the platform default charset. A null user name throws
			// NullPointerException here, which the catch below turns into ETLException 9002.
			byte[] buf = strUserName.getBytes();  //convert the user name to bytecode array
			int userNameSize;  //number of bytes to copy
			// Names are cut at 20 bytes, not characters, so a multibyte character may be split.
			// Shorter names are zero-padded, and a 20-byte name has no terminating zero.
			if (buf.length != 0) {
				if (buf.length <= LENGTH_USER_NAME) {
					userNameSize = buf.length;  //user name not longer than max
				} else {
					userNameSize = LENGTH_USER_NAME;  //user name longer than max
				}
				for (int i = 0; i < userNameSize; i++) {
					bUserName[i] = buf[i];
				}
			}
			w.write(bUserName);

			// Write password
			byte[] bPassWord = new byte[LENGTH_PASSWORD];  //to hold the password
			
			// The same rules as the user name apply: default charset, cut at 20 bytes,
			// zero-padded, and a null value turned into 9002.
			byte[] bufpw = strPassWord.getBytes();  //convert the password to bytecode array
			
			int passWordSize;  //number of bytes to copy
			if (bufpw.length != 0) {
				if (bufpw.length <= LENGTH_PASSWORD) {
					passWordSize = bufpw.length;  //password not longer than max
				} else {
					passWordSize = LENGTH_PASSWORD;  //password longer than max
				}
				for (int i = 0; i < passWordSize; i++) {
					bPassWord[i] = bufpw[i];
				}
			}
			w.write(bPassWord);

			// Write unique ID
			w.write(Endian.convertIntToLittleEndian(uniqueId, LENGTH_UNIQUE_ID));

			// Allowance
			w.write(0x00);
			w.write(0x00);
			w.write(0x00);
			w.write(0x00);
		}
		catch (Exception e) {
			// Any failure, including a null string, becomes ETLException 9002 carrying the
			// original exception.
			throw new ETLException(9002,
								   new Object[]{e, method});
		}
		
		// for trace log (parameter bytes contain the password)
		TraceTool.addMethodExitLog(OrcajCMD_0009.class, method, null, TraceTool.TRACE_LEVEL_COMMON);  
		return w.toByteArray();
	}
	
	/** Get unique ID.
	 * @return unique id<br>
	 */
	public int getUniqueID() {
		// Reads 4 little-endian bytes at offset 44 of the parameter bytes, so bytes 01 02 00 00
		// give 513.
		return (Endian.convertLittleEndianToInt(super.getParamBytes(), OFFSET_UNIQUE_ID, LENGTH_UNIQUE_ID));
	}

	
	/** Get Authorization<br>
	 * @return authorization code：<br>
	 * 1:Engineer authorization  <br>
	 * 2:SE authorization  <br>
	 * 3.CE authorization <br>
	 * 4.factory authorization <br>
	 * 5.user authorization <br>
	 */		
	public int getAuthorization() {
		// Reads 4 little-endian bytes at offset 48. The values match the AUTHORIZATION_ constants
		// 1 to 5.
		return (Endian.convertLittleEndianToInt(super.getParamBytes(), OFFSET_AUTHORIZATION, LENGTH_AUTHORIZATION));
	}
}
