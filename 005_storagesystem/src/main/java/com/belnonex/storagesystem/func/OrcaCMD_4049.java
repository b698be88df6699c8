package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * <P>
 * The OrcaCMD_4049 class is the class for executing 4049 command for
 * display host information matching ISCSI name.
 * </P>
 * */
public class OrcaCMD_4049 extends CMD_4049 {

	// Command Code for this class.
	private static final String CMD_CODE = "4049";

	private static final int OFFSET_HOST_COUNT = 0;

	private static final int OFFSET_HOST_NO = 4;
	private static final int OFFSET_FLAG = 6;

	private static final int OFFSET_ISCSI_NAME = 8;
	private static final int OFFSET_CHAP_USER = 264;
	private static final int OFFSET_CHAP_PWD = 520;
	private static final int OFFSET_ALIAS_NAME = 776;
	private static final int OFFSET_ISCSI_IP_ADDRESS = 1032;
	private static final int OFFSET_TCP_PORT_NO = 1048;
	private static final int OFFSET_ISCSI_HOST_RESPONSE_NO = 1060;

	protected static final int INDEX_HOST_NO = 0;
	protected static final int INDEX_FLAG = 1;
	protected static final int INDEX_ISCSI_NAME = 2;
	protected static final int INDEX_CHAP_USER = 3;
	protected static final int INDEX_CHAP_PWD = 4;
	protected static final int INDEX_ALIAS_NAME = 5;
	protected static final int INDEX_ISCSI_IP_ADDRESS = 6;
	protected static final int INDEX_TCP_PORT_NO = 7;
	protected static final int INDEX_ISCSI_HOST_RESPONSE_NO = 8;

	/**
	 * Bytes per host record. Record n starts at n * 1068, so record 2 starts at 2136 and its iSCSI
	 * name at 2144.
	 */
	private static final int SIZE_iSCSI_HOST_INFO = 1068;

	private static final int SIZE_iSCSI_NAME = 224;
	private static final int SIZE_CHAP_USER = 256;
	private static final int SIZE_CHAP_PWD = 100;
	private static final int SIZE_ALIAS_NAME = 31;
	private static final int SIZE_iSCSI_IP_ADDRESS = 16;

	protected static final int FLAG_REGISTED = 0x01;
	protected static final int FLAG_UNREGISTED = 0x00;

	protected static final int MAX_HOST_NUMBER = 1024;

	protected static final int BYTE_ADDRESS_COUNT = 4;

	/**
	 * <P>
	 * The constructor of the OrcaCMD_4049 class.
	 * 
	 * @param remoteAddress
	 *            the InetAddress of the CM
	 * @exception ETLException
	 *                error in executing the command
	 * */
	public OrcaCMD_4049(final InetAddress remoteAddress) throws ETLException {

		// The hex code string becomes the numeric command, 0x4049 = 16457. The command runs here,
		// so the response is ready once the object exists.
		super(remoteAddress, Integer.parseInt(CMD_CODE, 16));

		final String METHOD_NAME = "OrcaCMD_4049";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { remoteAddress }, TraceTool.TRACE_LEVEL_COMMON);

		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Return the count of host info.
	 * 
	 * @return the count of host info
	 * @throws ETLException
	 *             if an error occurs in getting the host info count
	 */
	public int getHostCount() throws ETLException {

		final String METHOD_NAME = "getHostCount";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] EXBDATA = super.getExParamBytes();

		// Two bytes, little-endian: 0x2C, 0x01 give 0x012C = 300.
		int retHostCount = (((EXBDATA[OFFSET_HOST_COUNT + 1] & 0xFF) << 8) << 0)
				+ (((EXBDATA[OFFSET_HOST_COUNT + 0] & 0xFF) << 0) << 0);

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { new Integer(retHostCount) }, TraceTool.TRACE_LEVEL_COMMON);

		return retHostCount;
	}

	/**
	 * Return the list of all host info, sorted by host no. Host info whose
	 * host no appears more than once is appended at the end.<br>
	 * <b>At each host info array object,the elements exist by order.</b><br>
	 * 0. Host No<br>
	 * 1. Flag<br>
	 * 2. iSCSI nane<br>
	 * 3. CHAP user<br>
	 * 4. CHAP password<br>
	 * 5. Alias name<br>
	 * 6. iSCSI IPアドレス<br>
	 * 7. TPCPポート番号<br>
	 * 8. iSCSI Host Response No.
	 * 
	 * @return the list of host info
	 * @throws ETLException
	 *             if an error occurs in getting the host info
	 */
	public ArrayList getiSCSIHostList() throws ETLException {

		final String METHOD_NAME = "getISCSIHostList";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		TreeMap iscsiHostMap = new TreeMap();
		ArrayList exceptionHostInfoList = new ArrayList();
		ArrayList hostInfo = null;

		// get registed iSCSI Host info list
		for (int i = 0; i < getHostCount(); i++) {
			// getHostCount is read again on every pass. A host number already in the map keeps the
			// first record read, and later records with that number go to the exception list in
			// reading order.
			hostInfo = getiSCSIHostInfo(i);

			Integer key = (Integer) hostInfo.get(INDEX_HOST_NO);

			if (iscsiHostMap.containsKey(key)) {
				exceptionHostInfoList.add(hostInfo);
			} else {
				iscsiHostMap.put(key, hostInfo);
			}
		}

		// TreeMap values come in ascending host number, so the result is the unique hosts sorted,
		// followed by the repeats.
		ArrayList iscsiHostList = new ArrayList(iscsiHostMap.values());
		iscsiHostList.addAll(exceptionHostInfoList);

		// The trace receives a masked copy; the returned list still holds the CHAP passwords.
		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { maskHostList(iscsiHostList) }, TraceTool.TRACE_LEVEL_COMMON);

		return iscsiHostList;
	}

	/**
	 * Return the host info.<br>
	 * <b>At array object,the elements exist by order.</b><br>
	 * 0. Host No<br>
	 * 1. Flag<br>
	 * 2. iSCSI nane<br>
	 * 3. CHAP user<br>
	 * 4. CHAP password<br>
	 * 5. Alias name<br>
	 * 6. iSCSI IPアドレス<br>
	 * 7. TPCPポート番号<br>
	 * 8. iSCSI Host Response No.
	 * 
	 * @param hostIndex
	 *            the index of host info
	 * @return the host info
	 * @throws ETLException
	 *             if an error occurs in getting the host info
	 */
	private ArrayList getiSCSIHostInfo(int hostIndex) throws ETLException {
		final String METHOD_NAME = "getISCSIHostInfo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { new Integer(hostIndex) }, TraceTool.TRACE_LEVEL_COMMON);

		// Validation.
		if ((hostIndex < 0) || (hostIndex >= MAX_HOST_NUMBER)
				|| (hostIndex >= this.getHostCount())) {
			// The index must lie in 0..1023 and below the reported host count.
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host No (" + hostIndex + ")",
					METHOD_NAME });
		}

		byte[] EXBDATA = super.getExParamBytes();

		ArrayList retDataList = new ArrayList(0);

		int offsetBase = SIZE_iSCSI_HOST_INFO * hostIndex;

		int intValue;
		byte[] byteDataArray;
		int copyLength = 0;
		String strValue;

		// Host No.(Integer)
		intValue = (((EXBDATA[offsetBase + OFFSET_HOST_NO + 1] & 0xFF) << 8) << 0)
				+ (((EXBDATA[offsetBase + OFFSET_HOST_NO + 0] & 0xFF) << 0) << 0);
		retDataList.add(new Integer(intValue));

		// Flag(Integer)
		intValue = EXBDATA[offsetBase + OFFSET_FLAG] & 0xFF;
		retDataList.add(new Integer(intValue));

		// iSCSI Name(String)
		byteDataArray = new byte[SIZE_iSCSI_NAME];
		copyLength = 0;
		// Copying stops at the first zero byte, or after the whole field if there is none. The
		// CHAP user, password and alias below follow the same rule.
		for (int i = 0; i < byteDataArray.length; i++) {
			if (EXBDATA[offsetBase + OFFSET_ISCSI_NAME + i] != 0x00) {
				byteDataArray[i] = EXBDATA[offsetBase + OFFSET_ISCSI_NAME + i];
				copyLength++;
			} else {
				break;
			}
		}
		// The bytes are decoded with the platform default charset.
		strValue = new String(byteDataArray, 0, copyLength);
		retDataList.add(strValue);

		// CHAP User(String)
		byteDataArray = new byte[SIZE_CHAP_USER];
		copyLength = 0;
		for (int i = 0; i < byteDataArray.length; i++) {
			if (EXBDATA[offsetBase + OFFSET_CHAP_USER + i] != 0x00) {
				byteDataArray[i] = EXBDATA[offsetBase + OFFSET_CHAP_USER + i];
				copyLength++;
			} else {
				break;
			}
		}
		strValue = new String(byteDataArray, 0, copyLength);
		retDataList.add(strValue);

		// CHAP Password(String)
		byteDataArray = new byte[SIZE_CHAP_PWD];
		copyLength = 0;
		for (int i = 0; i < byteDataArray.length; i++) {
			if (EXBDATA[offsetBase + OFFSET_CHAP_PWD + i] != 0x00) {
				byteDataArray[i] = EXBDATA[offsetBase + OFFSET_CHAP_PWD + i];
				copyLength++;
			} else {
				break;
			}
		}
		strValue = new String(byteDataArray, 0, copyLength);
		retDataList.add(strValue);

		// Alias Name(String)
		byteDataArray = new byte[SIZE_ALIAS_NAME];
		copyLength = 0;
		for (int i = 0; i < byteDataArray.length; i++) {
			if (EXBDATA[offsetBase + OFFSET_ALIAS_NAME + i] != 0x00) {
				byteDataArray[i] = EXBDATA[offsetBase + OFFSET_ALIAS_NAME + i];
				copyLength++;
			} else {
				break;
			}
		}
		strValue = new String(byteDataArray, 0, copyLength);
		retDataList.add(strValue);

		// ISCSI IP Address(byte[])
		byteDataArray = new byte[SIZE_iSCSI_IP_ADDRESS];
		// The address is copied raw, all 16 bytes, with no stop at zero bytes.
		System.arraycopy(EXBDATA, offsetBase + OFFSET_ISCSI_IP_ADDRESS,
				byteDataArray, 0, SIZE_iSCSI_IP_ADDRESS);
		retDataList.add(byteDataArray);

		// TCP Port No(Integer)
		intValue = (((EXBDATA[offsetBase + OFFSET_TCP_PORT_NO + 1] & 0xFF) << 8) << 0)
				+ (((EXBDATA[offsetBase + OFFSET_TCP_PORT_NO + 0] & 0xFF) << 0) << 0);
		retDataList.add(new Integer(intValue));

		// Response No(Integer)
		intValue = (((EXBDATA[offsetBase + OFFSET_ISCSI_HOST_RESPONSE_NO + 1] & 0xFF) << 8) << 0)
				+ (((EXBDATA[offsetBase + OFFSET_ISCSI_HOST_RESPONSE_NO + 0] & 0xFF) << 0) << 0);
		retDataList.add(new Integer(intValue));

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { maskHostInfo(retDataList) }, TraceTool.TRACE_LEVEL_COMMON);

		return retDataList;
	}

	public static ArrayList getOneiSCSIHostInfo(ArrayList iSCSIHostList,
			int hostNumber) throws ETLException {
		final String METHOD_NAME = "getOneiSCSIHostInfo";

		TraceTool.addMethodEntranceLog(OrcaCMD_4049.class, METHOD_NAME,
				new Object[] { maskHostList(iSCSIHostList), new Integer(hostNumber) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

		ArrayList iscsihostinfo = null;

		// Returns the first record whose host number matches, or null if none. On a list from
		// getiSCSIHostList this is the record in the sorted part, never a later repeat.
		for (int i = 0; i < iSCSIHostList.size(); i++) {
			ArrayList hostinfo = (ArrayList) iSCSIHostList.get(i);
			if (hostNumber == ((Integer) hostinfo.get(INDEX_HOST_NO)).intValue()) {
				iscsihostinfo = hostinfo;
				break;
			}
		}

		TraceTool.addMethodExitLog(OrcaCMD_4049.class, METHOD_NAME,
				new Object[] { maskHostInfo(iscsihostinfo) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

		return iscsihostinfo;

	}

    public static List getHostResponseUseiSCSIHostNumber(ArrayList iSCSIHostList, int iSCSIHostResponseNumber)
    {
        List rtnList = new ArrayList();

        // Host numbers are collected in list order. The result is empty when nothing matches, and
        // a host number appears more than once if the list repeats it.
        for (int i = 0; i < iSCSIHostList.size(); i++) {
            List hostinfo = (List)iSCSIHostList.get(i);
            if (iSCSIHostResponseNumber == ((Integer) hostinfo.get(INDEX_ISCSI_HOST_RESPONSE_NO)).intValue()) {
                rtnList.add(hostinfo.get(INDEX_HOST_NO));
            }
        }
        return rtnList;
    }

	// Copy of one host info with the CHAP password hidden, for tracing.
	private static ArrayList maskHostInfo(ArrayList hostInfo) {
		if (hostInfo == null) {
			return null;
		}
		// Copying leaves the caller's list untouched. Lists of four or fewer elements pass through
		// unchanged.
		ArrayList masked = new ArrayList(hostInfo);
		if (masked.size() > INDEX_CHAP_PWD) {
			masked.set(INDEX_CHAP_PWD, "****");
		}
		return masked;
	}

	// Copy of a host info list with every CHAP password hidden, for tracing.
	private static ArrayList maskHostList(ArrayList hostList) {
		if (hostList == null) {
			return null;
		}
		ArrayList masked = new ArrayList(hostList.size());
		for (int i = 0; i < hostList.size(); i++) {
			Object element = hostList.get(i);
			if (element instanceof ArrayList) {
				masked.add(maskHostInfo((ArrayList) element));
			} else {
				masked.add(element);
			}
		}
		return masked;
	}
}
