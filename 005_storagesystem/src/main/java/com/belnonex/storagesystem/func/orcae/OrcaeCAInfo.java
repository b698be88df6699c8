/*
 * Maps three-digit short port IDs (CM digit, CA digit, port digit) to module and port positions,
 * and answers questions about each port from module and CA data fetched through one 4018 command
 * object. Whether an ID is valid depends on the device model reported by OrcaeDeviceConfig, which
 * picks one column of the min/max range tables. Most queries follow the same path: validate the
 * ID, convert it with getPortModuleID and getPortIndex, ask cmd4018 for the module type, then pick
 * an FC or iSCSI port detail list and read a fixed element from it. Host response lookups build on
 * the affinity lookups and report a number only when affinity mode is 0.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4018;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class OrcaeCAInfo implements CAInfo, InnerCodeDefines
{
	//ポート一覧詳細情報取得（4018）で取得される、ポート一覧情報における
	//ポート詳細情報のindex
	private static final int INDEX_PORT_DETAIL_INFO = 3;

	//装置タイプ
	private static final int TYPE_ORCA1E = 0;
	/**
	 * These values index the second dimension of the range maps, so they must stay 0, 1 and 2 in
	 * step with the array columns; ORCA1e Type1 and Type2 both map to TYPE_ORCA1E.
	 */
	private static final int TYPE_ORCA2E_4CM = 1;
	private static final int TYPE_ORCA2E_8CM = 2;

	/**
	 * Inclusive digit ranges per device-type column, used both to validate IDs and to enumerate
	 * them; for example the 8CM column allows CM 0-7, CA 0-3 and port 0-3, giving 8*4*4 = 128 IDs.
	 */
	private static final int[] VALID_CM_MIN = { 0, 0, 0 };
	private static final int[] VALID_CM_MAX = { 1, 3, 7 };

	private static final int[] VALID_CA_MIN = { 0, 0, 0 };
	private static final int[] VALID_CA_MAX = { 1, 3, 3 };

	private static final int[] VALID_PORT_NIM = { 0, 0, 0 };
	private static final int[] VALID_PORT_MAX = { 3, 3, 3 };


	/**
	 * Rows are the character position in the ID, so VALID_PORTID_MAX_MAP[i][iType] is the upper
	 * bound for the i-th digit; the static block fills the rows when the class is initialised.
	 */
	private static final int[][] VALID_PORTID_MIN_MAP = new int[3][];
	private static final int[][] VALID_PORTID_MAX_MAP = new int[3][];

	/**
	 * The only source of device data: every lookup below goes through this command object, which
	 * is bound to the daemon address.
	 */
	private OrcaeCMD_4018 cmd4018;

	// 1次元目: 0=CM, 1=CA, 2=Port / 2次元目: 装置タイプ
	static
	{
		VALID_PORTID_MIN_MAP[0] = VALID_CM_MIN;
		VALID_PORTID_MIN_MAP[1] = VALID_CA_MIN;
		VALID_PORTID_MIN_MAP[2] = VALID_PORT_NIM;

		VALID_PORTID_MAX_MAP[0] = VALID_CM_MAX;
		VALID_PORTID_MAX_MAP[1] = VALID_CA_MAX;
		VALID_PORTID_MAX_MAP[2] = VALID_PORT_MAX;
	}

	/**
	 * Only creates the command object; nothing is read from the device here.
	 */
	protected OrcaeCAInfo(InetAddress daemonAddr)
			throws ETLException
	{
		final String METHOD_NAME = "OrcaeCAInfo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {daemonAddr}, TraceTool.TRACE_LEVEL_COMMON);
		cmd4018 = new OrcaeCMD_4018(daemonAddr);
		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Same as the other constructor, but passes the timeout on to the 4018 command.
	 */
	protected OrcaeCAInfo(InetAddress daemonAddr, int timeout)
			throws ETLException
	{
		final String METHOD_NAME = "OrcaeCAInfo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {daemonAddr, new Integer(timeout)}, TraceTool.TRACE_LEVEL_COMMON);
		cmd4018 = new OrcaeCMD_4018(daemonAddr, timeout);
		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Rejects null or input that is not exactly three characters, then picks the range column from
	 * the configured model; returns false when no known model is configured and also when the
	 * model lookup or range check throws.
	 */
	protected static boolean isValidPortID(String portID)
	{
		final String METHOD_NAME = "isValidPortID";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {portID}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		if (portID == null || portID.length() != 3)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		try
		{
			// Type1 and Type2 of ORCA1e share one range column.
			if (OrcaeDeviceConfig.isTypeORCA1e_Type1() || OrcaeDeviceConfig.isTypeORCA1e_Type2())
			{
				boolean isValid = isValidPortID(portID, TYPE_ORCA1E);
				TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(isValid)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return isValid;
			}
			if (OrcaeDeviceConfig.isTypeORCA2e_4CM())
			{
				boolean isValid = isValidPortID(portID, TYPE_ORCA2E_4CM);
				TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(isValid)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return isValid;
			}
			if (OrcaeDeviceConfig.isTypeORCA2e_8CM())
			{
				boolean isValid = isValidPortID(portID, TYPE_ORCA2E_8CM);
				TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(isValid)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return isValid;
			}
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		} catch (Exception ex)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
	}

	/**
	 * Prefixes each digit with its unit, e.g. "123" becomes "CM1CA2Port3"; invalid IDs raise
	 * ETLException 1027 with the field name and value.
	 */
	protected static String displayString(String portID)
			throws ETLException
	{
		final String METHOD_NAME = "displayString";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {portID}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		final String[] label = {"CM", "CA", "Port"};
		if (!isValidPortID(portID))
		{
			throw new ETLException(1027, new Object[] {"port", portID});
		}
		StringBuffer sb = new StringBuffer(0);
		for (int i = 0; i < 3; i++)
		{
			sb.append(label[i]).append(portID.substring(i, i + 1));
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {sb.toString()}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return sb.toString();
	}

	/**
	 * Parses each character on its own, so any non-digit, including a sign, fails through
	 * NumberFormatException; each digit must lie in its inclusive range for the column, e.g. "230"
	 * on ORCA1e fails at the CM digit because its maximum is 1.
	 */
	private static boolean isValidPortID(String portID, int iType)
	{
		final String METHOD_NAME = "isValidPortID";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {portID, new Integer(iType)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		for (int i = 0; i < 3; i++)
		{
			int iPos = -1;
			try
			{
				iPos = Integer.parseInt(portID.substring(i, i + 1));
			} catch (NumberFormatException ex)
			{
				TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return false;
			}
			if (VALID_PORTID_MIN_MAP[i][iType] > iPos || VALID_PORTID_MAX_MAP[i][iType] < iPos)
			{
				TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return false;
			}
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.TRUE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return true;
	}


	/**
	 * Reads element 5 of the FC port detail list, the field that isFCCA, isFCRA, isRFCFRA and
	 * isFCInitiator compare with 0, 1, 2 and 3; this method accepts any of those four values.
	 * Non-FC modules and unusable ports give false because getFcPort returns null for them.
	 */
	@Override
	public boolean isFC(String port)
			throws ETLException
	{
		final String METHOD_NAME = "isFC";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(port);
		if (fcPort == null)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(((Integer) fcPort.get(5)).intValue() == 0)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		switch (((Integer) fcPort.get(5)).intValue())
		{
			case 0x0000:
			case 0x0001:
			case 0x0002:
			case 0x0003:
				return true;
			default:
				return false;
		}
	}

	/**
	 * True only when element 5 is 0; invalid IDs throw from getFcPort rather than returning false.
	 */
	@Override
	public boolean isFCCA(String port)
			throws ETLException
	{
		final String METHOD_NAME = "isFCCA";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(port);
		if (fcPort == null)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(((Integer) fcPort.get(5)).intValue() == 0)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ((Integer) fcPort.get(5)).intValue() == 0;
	}

	/**
	 * True only when element 5 of the FC detail list is 1.
	 */
	protected boolean isFCRA(String portID)
			throws Exception
	{
		final String METHOD_NAME = "isFCRA";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {portID}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(portID);
		if (fcPort == null)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(((Integer) fcPort.get(5)).intValue() == 1)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ((Integer) fcPort.get(5)).intValue() == 1;
	}

	/**
	 * True only when element 5 of the FC detail list is 2.
	 */
	protected boolean isRFCFRA(String portId)
			throws ETLException
	{
		final String METHOD_NAME = "isRFCFRA";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {portId}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(portId);
		if (fcPort == null)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(((Integer) fcPort.get(5)).intValue() == 2)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ((Integer) fcPort.get(5)).intValue() == 2;
	}

	/**
	 * True only when element 5 of the FC detail list is 3.
	 */
	protected boolean isFCInitiator(String portID)
			throws ETLException
	{
		final String METHOD_NAME = "isFCInitiator";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {portID}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(portID);
		if (fcPort == null)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(((Integer) fcPort.get(5)).intValue() == 3)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ((Integer) fcPort.get(5)).intValue() == 3;
	}

	/**
	 * The iSCSI detail list uses other positions: element 8 equal to 0 gives true here, and
	 * non-iSCSI modules or unusable ports give false.
	 */
	@Override
	public boolean isiSCSICA(String port)
			throws ETLException
	{
		final String METHOD_NAME = "isiSCSICA";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List iScsiPort = getiScsiPort(port);
		if (iScsiPort == null)
		{
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.FALSE}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {Boolean.valueOf(((Integer) iScsiPort.get(8)).intValue() == 0)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ((Integer) iScsiPort.get(8)).intValue() == 0;
	}

	/**
	 * Returns the raw module type from the 4018 data for the port's module index, unchanged;
	 * getFcPort requires 32768 (0x8000) and getiScsiPort requires 16384 (0x4000).
	 */
	@Override
	public int getCAType(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getCAType";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		if (!isValidPortID(port))
		{
			throw new ETLException(9032, new Object[] {"Invalid parameter value.(port=" + port + ")", METHOD_NAME});
		}
		int[] fcModule = getPortIndex(port);
		int iType = cmd4018.getModuleType(fcModule[0]);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(iType)}, TraceTool.TRACE_LEVEL_COMMON);
		return iType;
	}

	/**
	 * Chooses the field by module type: element 6 of the FC detail list or element 9 of the iSCSI
	 * one. Any other type throws with the type shown as four hex digits, and an FC module whose
	 * port is unusable throws instead of returning a mode. isAffinityModeOn compares the result
	 * with 0x80, and the host response lookups require 0.
	 */
	protected int getAffinityMode(String firstPortID)
			throws ETLException
	{
		final String METHOD_NAME = "getAffinityMode";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {firstPortID}, TraceTool.TRACE_LEVEL_COMMON);
		int iType = getCAType(firstPortID);
		if (iType == 32768)
		{
			List fcPort = getFcPort(firstPortID);
			if (fcPort == null)
			{
				throw new ETLException(9032, new Object[] {"This port type is not supported.(port=" + firstPortID + ")", METHOD_NAME});
			}
			int iRet = ((Integer) fcPort.get(6)).intValue();
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(iRet)}, TraceTool.TRACE_LEVEL_COMMON);
			return iRet;
		} else if (iType == 16384)
		{
			int iRet = getAffinityModeOniSCSICA(firstPortID);
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(iRet)}, TraceTool.TRACE_LEVEL_COMMON);
			return iRet;
		} else
		{
			throw new ETLException(9032, new Object[] {"Unknown port type: port=" + firstPortID + "Type=0x" + MyString.Format("%04X", iType), METHOD_NAME});
		}
	}

	/**
	 * Fetches port info for the module index and port bit and returns its element 3 whatever the
	 * module type, unlike getFcPort, which also checks the type and CA state.
	 */
	@Override
	public List getPortDetailInfo(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getPortDetailInfo";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		if (!isValidPortID(port))
		{
			throw new ETLException(9032, new Object[] {"Invalid port", METHOD_NAME});
		}
		int[] fcModule = getPortIndex(port);
		List ret = (List) cmd4018.getPortinfo(fcModule[0], fcModule[1]).get(INDEX_PORT_DETAIL_INFO);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {ret}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return ret;
	}

	/**
	 * Enumerates IDs for the configured model; an unknown model yields an empty array, which makes
	 * getHostResponseUsePortID return an empty list.
	 */
	@Override
	public String[] getValidPortID()
	{
		final String METHOD_NAME = "getValidPortID";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
		String[] ret = null;
		if (OrcaeDeviceConfig.isTypeORCA1e_Type1() || OrcaeDeviceConfig.isTypeORCA1e_Type2())
		{
			ret = getValidPortID(TYPE_ORCA1E);
		} else if (OrcaeDeviceConfig.isTypeORCA2e_4CM())
		{
			ret = getValidPortID(TYPE_ORCA2E_4CM);
		}
		else if (OrcaeDeviceConfig.isTypeORCA2e_8CM())
		{
			ret = getValidPortID(TYPE_ORCA2E_8CM);
		} else
		{
			ret = new String[0]; //"Unknown type"
		}
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Validation happens inside getPortIndex; returns element 3 of the CA info, the same value
	 * that getFcPort tests for 0 and for the 0x30 bits.
	 */
	@Override
	public Integer getCADetailType(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getCADetailType";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		int[] fcModule = getPortIndex(port);
		List caInfo = cmd4018.getCAInfo(fcModule[0]);
		Integer detailType = (Integer) caInfo.get(3);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {detailType}, TraceTool.TRACE_LEVEL_COMMON);
		return detailType;
	}

	/**
	 * Packs the digits into a module ID: CM in bits 0-2, the high bit of the port digit in bit 3,
	 * CA in bits 4-5, plus 0x40. The low port bit becomes the port index within the module.
	 * Example "123": 0x41 + 0x20 + 0x08 = 0x69, second value 1.
	 */
	@Override
	public int[] getPortModuleID(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getPortModuleID";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		int[] fcModule = new int[2];
		if (!isValidPortID(port))
		{
			throw new ETLException(9032, new Object[] {"Invalid port", METHOD_NAME});
		}
		int iCm = Integer.parseInt(port.substring(0,1));
		int iCa = Integer.parseInt(port.substring(1,2));
		int iPort = Integer.parseInt(port.substring(2,3));
		// The additions cannot carry between fields because validation keeps CM at most 7 and CA
		// at most 3.
		fcModule[0] = (0x40 | iCm) + (iCa << 4) + ((iPort & 0x02) >> 1) * 0x08;
		fcModule[1] = iPort & 0x01;
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {fcModule}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return fcModule;
	}

	/**
	 * Removes the 0x40 base so the first value is the 0-based module index passed to cmd4018, e.g.
	 * "123" gives {0x29, 1} = {41, 1}. The array is fresh from getPortModuleID and is changed in
	 * place.
	 */
	@Override
	public int[] getPortIndex(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getPortIndex";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		int[] ret = getPortModuleID(port);
		ret[0] = ret[0] - 0x40;
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {ret}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return (ret);
	}

	/**
	 * Returns null instead of throwing when the module type is not 32768, when CA info element 3
	 * is 0, or when the second port (index 1) is asked for while neither 0x30 bit of that value is
	 * set. Otherwise it picks element 11 for index 0 or 12 for index 1 and returns that entry's
	 * element 3.
	 */
	private List getFcPort(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getFcPort";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		if (!isValidPortID(port))
		{
			throw new ETLException(9032, new Object[] {"Invalid port", METHOD_NAME});
		}
		int[] fcModule = getPortIndex(port);
		if (cmd4018.getModuleType(fcModule[0]) != 32768)
		{
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		List fcCa = cmd4018.getCAInfo(fcModule[0]);
		int iType = ((Integer) fcCa.get(3)).intValue();
		if (iType == 0)
		{
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		} else if (fcModule[1] == 1 && (iType & 0x30) == 0)
		{
			// 2番目のポートが無効
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}

		List ret = (List) ((List) fcCa.get(11 + fcModule[1])).get(INDEX_PORT_DETAIL_INFO);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Same steps as getFcPort but requires module type 16384; invalid IDs throw, and the other
	 * rejections return null.
	 */
	private List getiScsiPort(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getiScsiPort";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		if (!isValidPortID(port))
		{
			throw new ETLException(9032, new Object[] {"Invalid parameter value. port=" + port, METHOD_NAME});
		}
		int[] iScsiModule = getPortIndex(port);
		if (cmd4018.getModuleType(iScsiModule[0]) != 16384)
		{
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		List iScsiCa = cmd4018.getCAInfo(iScsiModule[0]);
		int iType = ((Integer) iScsiCa.get(3)).intValue();
		if (iType == 0)
		{
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		} else if (iScsiModule[1] == 1 && (iType & 0x30) == 0)
		{
			// 2番目のポートが無効
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {null}, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}

		List ret = (List) ((List) iScsiCa.get(11 + iScsiModule[1])).get(
				INDEX_PORT_DETAIL_INFO);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Emits every combination in CM, then CA, then port order, so ORCA1e yields 2*2*4 = 16 IDs
	 * from "000" to "113" and 4CM yields 64. The trailing comma is removed before splitting, which
	 * needs at least one ID; every column has its minimum not above its maximum, so there always
	 * is one.
	 */
	private String[] getValidPortID(int iType)
	{
		final String METHOD_NAME = "getValidPortID";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {new Integer(iType)}, TraceTool.TRACE_LEVEL_COMMON);
		StringBuffer sb = new StringBuffer(0);
		for (int iCm = VALID_PORTID_MIN_MAP[0][iType]; iCm <= VALID_PORTID_MAX_MAP[0][iType]; iCm++)
		{
			for (int iCa = VALID_PORTID_MIN_MAP[1][iType]; iCa <= VALID_PORTID_MAX_MAP[1][iType]; iCa++)
			{
				for (int iPort = VALID_PORTID_MIN_MAP[2][iType]; iPort <= VALID_PORTID_MAX_MAP[2][iType]; iPort++)
				{
					sb.append(iCm).append(iCa).append(iPort);
					sb.append(",");
				}
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {sb.toString().split(",")}, TraceTool.TRACE_LEVEL_COMMON);
		return sb.toString().split(",");
	}

	/**
	 * Throws when the port is not a usable iSCSI port; otherwise the value comes from element 9 of
	 * the iSCSI detail list.
	 */
	private int getAffinityModeOniSCSICA(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getAffinityModeOniSCSICA";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		List iScsiPort = getiScsiPort(port);
		if (iScsiPort == null)
		{
			throw new ETLException(9032, new Object[] {"This port is not iSCSI.(port=" + port + ")", METHOD_NAME});
		}
		int affinityMode = ((Integer) iScsiPort.get(9)).intValue();
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(affinityMode)}, TraceTool.TRACE_LEVEL_COMMON);
		return affinityMode;
	}

	/**
	 * Returns the whole 4018 port info list, whereas getPortDetailInfo returns only its element 3;
	 * invalid IDs raise error 1027, as displayString does.
	 */
	protected List getPortInfo(String port)
			throws ETLException
	{
		final String METHOD_NAME = "getPortInfo";
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, METHOD_NAME, new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		if (!isValidPortID(port))
		{
			throw new ETLException(1027, new Object[] {"port", port});
		}
		int[] fcModule = getPortIndex(port);
		ArrayList ret = cmd4018.getPortinfo(fcModule[0], fcModule[1]);
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Returns -1 for FC or iSCSI ports that are unusable or whose affinity mode is not 0,
	 * otherwise the host response number; other module types throw.
	 */
	@Override
	public int getHostRspNoForAffinityOff(String shortPortID)
			throws ETLException
	{
		int iType = getCAType(shortPortID);
		if (iType == 32768)
		{
			return getHostRspOnFCCA(shortPortID);
		} else if (iType == 16384)
		{
			return getHostRspOniSCSICA(shortPortID);
		} else
		{
			String strMethodName = "getHostRspNoForAffinityOff";
			throw new ETLException(9032, new Object[] {"Unknown Port Type(port=" + shortPortID + ", Type=0x" + MyString.Format("%04X", iType) + ")", strMethodName});
		}
	}

	/**
	 * Reads element 7 of the FC detail list; getAffinityMode repeats the type and port lookups, so
	 * this path asks cmd4018 about the same module several times.
	 */
	private int getHostRspOnFCCA(String protalID)
			throws ETLException
	{
		List fcPort = getFcPort(protalID);
		if (fcPort == null)
		{
			return -1;
		}
		if (getAffinityMode(protalID) != 0x00)
		{
			return -1;
		}
		return ((Integer) fcPort.get(7)).intValue();
	}

	/**
	 * iSCSI counterpart: reads element 10 once the affinity mode from element 9 is 0.
	 */
	private int getHostRspOniSCSICA(String protalID)
			throws ETLException
	{
		List iScsiPort = getiScsiPort(protalID);
		if (iScsiPort == null)
		{
			return -1;
		}
		if (getAffinityModeOniSCSICA(protalID) != 0x00)
		{
			return -1;
		}
		return ((Integer) iScsiPort.get(10)).intValue();
	}

	/**
	 * Two groups per module index, e.g. "123" gives 41*2+1 = 83; with the 8CM ranges the results
	 * span 0 ("000") to 127 ("733").
	 */
	@Override
	public int getAffinityGroupNo(String protalID)
			throws ETLException
	{
		int[] fcModule = getPortIndex(protalID);
		return fcModule[0] * 2 + fcModule[1];
	}

	/**
	 * Scans all valid IDs of the configured model, skips modules that are neither FC nor iSCSI,
	 * and collects the IDs whose affinity-off host response equals hostRsp; passing -1 matches
	 * nothing, since -1 marks ports without a number.
	 */
	@Override
	public List getHostResponseUsePortID(int hostRsp)
			throws ETLException
	{
		ArrayList ar = new ArrayList(0);
		String[] shortPortIDs = getValidPortID();
		for (int i = 0; i < shortPortIDs.length; i++)
		{
			// getCAType may run twice per ID. getHostRspNoForAffinityOff is called only for the
			// two types it handles, so its unknown-type error cannot be raised from here.
			if (getCAType(shortPortIDs[i]) == 32768 || getCAType(shortPortIDs[i]) == 16384)
			{
				int iRsp = getHostRspNoForAffinityOff(shortPortIDs[i]);
				if (iRsp != -1 && iRsp == hostRsp)
				{
					ar.add(shortPortIDs[i]);
				}
			}
		}
		return ar;
	}

	@Override
	public boolean isSASCA(String shortPortID)
			throws ETLException
	{
		return false; //ORCAEには該当なし
	}

	@Override
	public boolean isValidatedPortID(String shortPortID)
	{
		return isValidPortID(shortPortID);
	}

	/**
	 * Gives the same value as getAffinityGroupNo.
	 */
	@Override
	public int toPortIndex(String shortPortID)
			throws ETLException
	{
		return getAffinityGroupNo(shortPortID);
	}

	/**
	 * Only 0x80 counts as on; any other non-zero mode is neither on here nor accepted by the host
	 * response lookups, which require 0.
	 */
	@Override
	public boolean isAffinityModeOn(String shortPortID)
			throws ETLException
	{
		return getAffinityMode(shortPortID) == 0x80;
	}

	@Override
	public int getMaxLunCount(String portID, HostResponseTable hrt)
			throws ETLException
	{
		// The host response number can be -1 when the port is unusable or affinity mode is not 0;
		// StxUtility decides how that value and the defaults {4, 64, 130} are applied.
		int hostRspNoForAffinityOff = getHostRspNoForAffinityOff(portID);

		int[] defaultLuns = {
				4, 64, 130
		};
		return StxUtility.decideMaxLunByHostResponseForAffinityOff(hrt, hostRspNoForAffinityOff, defaultLuns);
	}

}
