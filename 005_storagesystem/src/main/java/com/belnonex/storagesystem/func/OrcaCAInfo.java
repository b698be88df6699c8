/*
 * Answers questions about the host-side ports of an ORCA storage system, each named by a
 * three-digit port ID whose digits are the CM, CA and port numbers. Lookups first check the ID
 * against the digit ranges of the model that OrcaDeviceConfig reports. They then turn it into a
 * zero-based module index and a box number. With those they read entries from the nested lists
 * returned by the one OrcaCMD_4018 built in the constructor. getFcPort and getiScsiPort return the
 * per-port list only for a module of type 0x8000 or 0x4000, and the type, affinity and host
 * response checks are built on those two. Lookups reject an invalid ID with ETLException, while
 * isValidPortID and isValidatedPortID just return false.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcae.OrcaeCAInfo;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * ORCA CA情報管理クラス
 *
 */
public class OrcaCAInfo implements CAInfo {	
	
	/* 機種タイプ */
	private static final int TYPE_ORCA1 = 0;
	private static final int TYPE_ORCA2_4CM = 1;
	private static final int TYPE_ORCA2_8CM = 2;
	/* 機種タイプごとのport識別子における数値範囲 */	
	// CM番号
	private static final int[] VALID_CM_MIN = {0, 0, 0};
	/**
	 * Each range array is indexed by the model type constant. ORCA1 allows CM 0-1, ORCA2 with 4
	 * CMs allows CM 0-3, and ORCA2 with 8 CMs allows CM 0-7. CA runs 0-1, 0-3 and 0-3, and the
	 * port runs 0-3 for all three models.
	 */
	private static final int[] VALID_CM_MAX = {1, 3, 7};
	// CA番号
	private static final int[] VALID_CA_MIN = {0, 0, 0};
	private static final int[] VALID_CA_MAX = {1, 3, 3};
	// Port番号
	private static final int[] VALID_PORT_NIM = {0, 0, 0};
	private static final int[] VALID_PORT_MAX = {3, 3, 3};
	// Port識別子
	private static final int[][] VALID_PORTID_MIN_MAP = new int[3][];
	private static final int[][] VALID_PORTID_MAX_MAP = new int[3][];
	static {				
		VALID_PORTID_MIN_MAP[0] = VALID_CM_MIN;
		VALID_PORTID_MIN_MAP[1] = VALID_CA_MIN;
		VALID_PORTID_MIN_MAP[2] = VALID_PORT_NIM;

		VALID_PORTID_MAX_MAP[0] = VALID_CM_MAX;
		VALID_PORTID_MAX_MAP[1] = VALID_CA_MAX;
		VALID_PORTID_MAX_MAP[2] = VALID_PORT_MAX;
	}
	
	/* module_type:ModuleType 0x8000=FC, 0x4000=iSCSI */
	/* Affinityモード:0=Affinity OFF, 0x80=Affinity ON */
		
	private OrcaCMD_4018 cmd4018;

	/**
	 * コンストラクタ
	 * 
	 * @param address StorageSystemのIPアドレス
	 * @throws ETLException
	 */
	public OrcaCAInfo(InetAddress address) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "OrcaCAInfo",
				new Object[] { address }, TraceTool.TRACE_LEVEL_COMMON);
		// Every storage query in this class goes through this one command object, so an instance
		// is bound to the address given here.
		cmd4018 = new OrcaCMD_4018(address);
		TraceTool.addMethodExitLog(this, "OrcaCAInfo", null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Same as the public constructor but hands a socket timeout to the command object.
	 */
	protected OrcaCAInfo(InetAddress address, int socketTimeout) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "OrcaCAInfo",
				new Object[] { address, new Integer(socketTimeout) }, TraceTool.TRACE_LEVEL_COMMON);
		cmd4018 = new OrcaCMD_4018(address, socketTimeout);
		TraceTool.addMethodExitLog(this, "OrcaCAInfo", null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * portIDの入力値チェックを行う。
	 * 
	 * @param port portID
	 * @return portIDの入力値が正しければtrue 正しくなければfalse
	 */
	protected static boolean isValidPortID(String port) {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isValidPortID",
				new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// A port ID is exactly three characters, one digit each for CM, CA and port; null or any
		// other length is rejected before the model is consulted.
		if ((port == null) || port.length() != 3) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isValidPortID",
					new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		try{
			boolean flg = false;				
			// The model type decides which digit ranges apply; if OrcaDeviceConfig reports none of
			// the known models, flg stays false and every ID is rejected.
			if (OrcaDeviceConfig.isTypeORCA1_Type1() || OrcaDeviceConfig.isTypeORCA1_Type2()){
				flg = isValidPortID(port, TYPE_ORCA1);
			}else if (OrcaDeviceConfig.isTypeORCA2_4CM()){
				flg = isValidPortID(port, TYPE_ORCA2_4CM);
			}else if (OrcaDeviceConfig.isTypeORCA2_8CM()){
				flg = isValidPortID(port, TYPE_ORCA2_8CM);
			}
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isValidPortID",
					new Object[] { flg }, TraceTool.TRACE_LEVEL_FUNCTION_EX);		
			return flg;
		} catch (Exception e){
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isValidPortID",
					new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
	}

	/**
	 * port番号表記文字列を出力する。
	 * 
	 * @param port portID(数字)
	 * @return cm/ca/portの順で文字列
	 */
	protected static String displayString(String port) throws ETLException{
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "displayString",
				new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		String[] title = {"CM", "CA", "Port"};
		if(false == isValidPortID(port)){
			throw new ETLException(1027, new Object[] {"port", port});
		}
		StringBuilder sb = new StringBuilder(0);
		// Each title is followed by the digit at the same position, so "123" gives "CM1CA2Port3";
		// the ID was validated above, so every substring has one character.
		for(int i=0; i<title.length; i++){
			sb.append(title[i]).append(port.substring(i, i+1));
		}
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "displayString",
				new Object[] { sb.toString() }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return sb.toString();
	}
	
	/* 機種タイプごとにportIDをチェックする。*/
	private static boolean isValidPortID(String port, int type){
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isValidPortID",
				new Object[] { port, new Integer(type) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		int i_port = -1;
		// Checks the three digits in order and stops at the first that is not a digit or lies
		// outside its range, e.g. "203" on ORCA1 fails at the CM digit because 2 exceeds the
		// maximum of 1.
		for(int i=0; i<3; i++){
			try{
				i_port = Integer.parseInt(port.substring(i, i+1));
			}catch(NumberFormatException e){
				TraceTool.addMethodExitLog(OrcaCAInfo.class, "isValidPortID",
						new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return false;
			}			
			// The empty branch means the digit is within range and the loop goes on; only the else
			// branch exits early.
			if (VALID_PORTID_MIN_MAP[i][type] <= i_port
					&& VALID_PORTID_MAX_MAP[i][type] >= i_port) {

			}else{
				TraceTool.addMethodExitLog(OrcaCAInfo.class, "isValidPortID",
						new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
				return false;
			}
		}
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "isValidPortID",
				new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return true;
	}
	
	/**
	 * 指定ポートが FCのときtrueを返す。
	 * 不正なポート識別子では例外を発行する。
	 * @param port ポート識別子
	 * @return 指定ポートが FCのときtrue
	 */
	@Override
	public boolean isFC(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isFC", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// getFcPort throws for an invalid ID and returns null for a non-FC module or an unused
		// box, which here counts as not FC.
		List fcPort = getFcPort(port);
		if (fcPort == null) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isFC", new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "isFC", new Object[] { (((Integer) fcPort.get(5)).intValue() == 0) },
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// Element 5 of the FC port list is a sub-type: the values 0 to 3 are the ones isFCCA,
		// isFCRA, isRFCFRA and isFCInitiator test one by one, and any other value counts as not
		// FC.
		switch(((Integer) fcPort.get(5)).intValue()){
		case 0: 
		case 1:
		case 2:
		case 3:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 指定ポートが FCCAのときtrueを返す。 FCポートでない時はfalseを返す。
	 * @param port ポート識別子
	 * @return ポートがFCCAのときtrue
	 */
	@Override
	public boolean isFCCA(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isFCCA", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(port);
		if (fcPort == null) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isFCCA", new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		// Value 0 in element 5 marks FCCA.
		boolean isFCCA = ((Integer) fcPort.get(5)).intValue() == 0;
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "isFCCA", new Object[] { Boolean.valueOf(isFCCA) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return isFCCA;
	}

	/**
	 * 指定ポートが FC-RAのときtrueを返す。
	 * 不正なポート識別子では例外を発行する。
	 * @param port ポート識別子
	 * @return 指定ポートが FC-RAのときtrue
	 */
	protected boolean isFCRA(String port) throws Exception {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isFCRA", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(port);
		if (fcPort == null) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isFCRA", new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		// Value 1 in the same element 5 marks FC-RA.
		boolean isFCRA = ((Integer) fcPort.get(5)).intValue() == 1;
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "isFCRA", new Object[] { Boolean.valueOf(isFCRA) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return isFCRA;
	}

	/**
	 * 指定ポートが RFC/FRAのときtrueを返す。
	 * 不正なポート識別子では例外を発行する。
	 * @param port ポート識別子
	 * @return 指定ポートが RFC/FRAのときtrue
	 */
	protected boolean isRFCFRA(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isRFCFRA", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(port);
		if (fcPort == null) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isRFCFRA", new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		// Value 2 in element 5 marks RFC/FRA.
		boolean isRFCFRA = ((Integer) fcPort.get(5)).intValue() == 2;
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "isRFCFRA", new Object[] { Boolean.valueOf(isRFCFRA) },
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return isRFCFRA;
	}

	/**
	 * 指定ポートがFCInitiatorである場合、true を返す。
	 * 不正なポート識別子では例外を発行する。
	 * @param port port識別子
	 * @return FCInitiatorであるときtrue,否のときfalse
	 */
	protected boolean isFCInitiator(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaeCAInfo.class, "isFCInitiator",
				new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List fcPort = getFcPort(port);
		if (fcPort == null) {
			TraceTool.addMethodExitLog(OrcaeCAInfo.class, "isFCInitiator", new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		// Value 3 in element 5 marks an FC initiator.
		boolean isFCInitiator = ((Integer) fcPort.get(5)).intValue() == 3;
		TraceTool.addMethodExitLog(OrcaeCAInfo.class, "isFCInitiator", new Object[] { Boolean.valueOf(isFCInitiator) },
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return isFCInitiator;
	}

	/**
	 * 指定ポートが iSCSI CAの時、trueを返す。
	 * 不正なポート識別子では例外を発行する。
	 * @param port ポート識別子
	 * @return 指定ポートが iSCSI CA の時、trueを返す。
	 */
	@Override
	public boolean isiSCSICA(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "isiSCSICA", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		List iScsiPort = getiScsiPort(port);
		if (iScsiPort == null) {
			TraceTool.addMethodExitLog(OrcaCAInfo.class, "isiSCSICA", new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return false;
		}
		// Element 8 of the iSCSI port list equal to 0 marks an iSCSI CA; a null list, for a
		// non-iSCSI module or an unused box, gives false.
		boolean isiSCSICA = ((Integer) iScsiPort.get(8)).intValue() == 0;
		TraceTool.addMethodExitLog(OrcaCAInfo.class, "isiSCSICA", new Object[] { Boolean.valueOf(isiSCSICA) },
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return isiSCSICA;
	}

	/**
	 * 指定ポートのCAタイプを取得する。
	 * @param port ポート識別子
	 * @return ポートのCAタイプ（FC=0x8000）（iSCSI＝0x4000）
	 */
	@Override
	public int getCAType(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getCAType", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		// Validated here so the error names this method and carries the bad ID, although
		// getPortIndex would also reject it.
		if (!isValidPortID(port)) {
			throw new ETLException(9032,
					new Object[] {"Invalid parameter value.(port=" + port + ")",
							"getCAType"});
		}
		int[] module_box_id = getPortIndex(port);
		// The type is read per module: the box number is not used, so both boxes of one module
		// report the same type.
		int module_type = cmd4018.getModuleType(module_box_id[0]);
		TraceTool.addMethodExitLog(this, "getCAType", new Object[] { new Integer(module_type) }, TraceTool.TRACE_LEVEL_COMMON);
		return module_type;
	}

	/**
	 * 指定ポートのAffinityモードを取得する。
	 * FC または iSCSIの場合のみ取得可能。
	 * @param port ポート識別子
	 * @return Affinityモード値
	 */
	protected int getAffinityMode(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getAffinityMode", new Object[] {port}, TraceTool.TRACE_LEVEL_COMMON);
		int caType = getCAType(port);

		// FC reads affinity from element 6 of the FC port list and iSCSI from element 9 of the
		// iSCSI port list; any other module type throws.
		if (caType == 0x8000) {
			List fcPort = getFcPort(port);
			// getFcPort can still return null for an FC module when its element 3 is 0 or box 1 is
			// not enabled, and that is reported as unsupported.
			if (fcPort == null) {
				throw new ETLException(9032,
						new Object[] {"This port type is not supported.(port=" + port + ")",
								"getAffinityMode"});
			}
			int affinityMode = ((Integer) fcPort.get(6)).intValue();
			TraceTool.addMethodExitLog(this, "getAffinityMode", new Object[] { new Integer(affinityMode) }, TraceTool.TRACE_LEVEL_COMMON);
			return affinityMode;
		}else if (caType == 0x4000){
			int iScsiAffinityMode = getAffinityModeOniSCSICA(port);
			TraceTool.addMethodExitLog(this, "getAffinityMode", new Object[] { new Integer(iScsiAffinityMode) }, TraceTool.TRACE_LEVEL_COMMON);
			return iScsiAffinityMode;
		}else{
			throw new ETLException(9032,
					new Object[] {"Unknown port type: port=" + port +
							"Type=0x" + MyString.Format("%04X", caType),
							"getAffinityMode"});
		}
	}

	/**
	 * 指定ポートのポート詳細情報を取得する
	 * @param port ポート識別子
	 * @return  ポート詳細情報
	 */
	@Override
	public List getPortDetailInfo(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getPortDetailInfo", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		if (!isValidPortID(port)) {
			throw new ETLException(9032,
					new Object[] {"Invalid port" ,
							"getPortDetailInfo"});
		}
		int[] module_box_id = getPortIndex(port);
		// getPortinfo takes the module index and box number; only element 3 of its result is
		// returned here, while getPortInfo returns the whole outer list.
		List list = cmd4018.getPortinfo(module_box_id[0], module_box_id[1]);
		list = (List) list.get(3);
		TraceTool.addMethodExitLog(this, "getPortDetailInfo", new Object[] { list }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return list;
	}

	/**
	 * 有効な全ポート識別子を返す。
	 * @return　有効な全ポート識別子
	 */
	@Override
	public String[] getValidPortID() {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getValidPortID", null, TraceTool.TRACE_LEVEL_COMMON);
		String[] valid = null;		
		// Same model dispatch as isValidPortID, so the IDs listed here and the IDs accepted there
		// follow the same ranges; an unknown model gives an empty array.
		if (OrcaDeviceConfig.isTypeORCA1_Type1() || OrcaDeviceConfig.isTypeORCA1_Type2()){
			valid = getValidPortID(TYPE_ORCA1);
		}else if (OrcaDeviceConfig.isTypeORCA2_4CM()){
			valid = getValidPortID(TYPE_ORCA2_4CM);
		}else if (OrcaDeviceConfig.isTypeORCA2_8CM()){
			valid = getValidPortID(TYPE_ORCA2_8CM);
		}else{
			valid = new String[0];			
		}
		TraceTool.addMethodExitLog(this, "getValidPortID", new Object[] { valid }, TraceTool.TRACE_LEVEL_COMMON);
		return valid;
	}

	/**
	 * 指定のCAのタイプを数値で返す。
	 * @param port ポート識別子
	 * @return CAタイプ値
	 */
	@Override
	public Integer getCADetailType(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getCADetailType", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		// There is no explicit check here: getPortIndex throws 9032 for an invalid ID. The result
		// is element 3 of the module's CA info, the same value getFcPort and getiScsiPort read as
		// supported_port.
		int[] module_box_id = getPortIndex(port);
		List list = cmd4018.getCAInfo(module_box_id[0]);
		Integer result = (Integer)list.get(3);
		TraceTool.addMethodExitLog(this, "getCADetailType", new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

	/**
	 * 指定ポートのモジュールID, デバイスIDを取得する。(Cm,Ca,Po;boxID)
	 * @param port ポート識別子
	 * @return モジュールID,boxIDのintネイティブ配列値
	 */
	@Override
	public int[] getPortModuleID(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getPortModuleID", new Object[] { port }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		int[] result = new int[2];
		if (!isValidPortID(port)) {
			throw new ETLException(9032,
					new Object[] {"Invalid port" ,
							"getPortModuleID"});
		}
		int cmNo = Integer.parseInt(port.substring(0, 1));
		int caNo = Integer.parseInt(port.substring(1, 2));
		// Module ID layout for the two assignments below: a 0x40 base, the CM number in the low
		// bits, the high port bit as 8 and the CA number times 16, with the low port bit as the
		// box ID. Example "123": 0x40|1 = 65, plus 2<<4 = 32, plus ((3&2)>>1)*8 = 8, gives 105
		// (0x69), and the box ID is 3&1 = 1.
		int portNo = Integer.parseInt(port.substring(2, 3));
		
		// moduleID
		result[0] = (0x40 | cmNo) + (caNo << 4) + ((portNo & 2) >> 1) * 8;
		// BoxID
		result[1] = portNo & 1;		
		TraceTool.addMethodExitLog(this, "getPortModuleID", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return result;
	}

	/**
	 * 指定ポートのModuleID, BoxIDを取得する。(ModuleID - 0x40)(CM,CA,Po;boxID)
	 * @param port ポート識別子
	 * @return moduleID,boxIDのintネイティブ配列値
	 */
	@Override
	public int[] getPortIndex(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getPortIndex", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		int[] module_box_id = getPortModuleID(port);
		// Removing the 0x40 base gives the zero-based module index passed to the OrcaCMD_4018
		// lookups, 41 for "123".
		module_box_id[0]= module_box_id[0] - 0x40;
		TraceTool.addMethodExitLog(this, "getPortIndex", new Object[] { module_box_id }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return module_box_id;
	}
	
	/**
	 * FCポートの情報を取得する。FC以外の時nullを返す。
	 * @return  FCポートの情報
	 */
	private List getFcPort(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getFcPort", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		if (!isValidPortID(port)) {
			throw new ETLException(9032,
					new Object[] {"Invalid port" ,
							"getFcPort"});
		}
		int[] module_box_id = getPortIndex(port);
		// A module of another type yields null rather than an error, which is how callers tell FC
		// ports from the rest.
		int module_type = cmd4018.getModuleType(module_box_id[0]);
		if (module_type != 0x8000) {
			TraceTool.addMethodExitLog(this, "getFcPort", new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
				
		List cainfo = cmd4018.getCAInfo(module_box_id[0]);
		int supported_port = ((Integer) cainfo.get(3)).intValue();
		// Element 3 of the CA info equal to 0 means no port entry is read for this module.
		if (supported_port == 0) {
			TraceTool.addMethodExitLog(this, "getFcPort", new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		// Box 1 is read only when one of the bits 0x30 of that value is set; box 0 needs just a
		// nonzero value.
		if (module_box_id[1] == 1 && (supported_port & 0x30) == 0) {
			TraceTool.addMethodExitLog(this, "getFcPort", new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		// The per-box entries sit at positions 11 and 12 of the CA info. Element 3 of the chosen
		// entry is the port list whose elements 5, 6 and 7 the FC checks read.
		List iportlist = (List) cainfo.get(11 + module_box_id[1]);
		List list = (List) iportlist.get(3);
		TraceTool.addMethodExitLog(this, "getFcPort", new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}

	/**
	 * iSCSIポートの情報を取得する。iSCSI以外の時nullを返す。
	 * @return  iSCSIポートの情報
	 */
	private List getiScsiPort(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getiScsiPort", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		// Mirrors getFcPort but requires module type 0x4000; the list it returns is read at
		// elements 8, 9 and 10 by the iSCSI checks.
		if (!isValidPortID(port)) {
			throw new ETLException(9032,
					new Object[] {"Invalid parameter value. port=" + port,
							"getiScsiPort"});
		}
		int[] module_box_id = getPortIndex(port);
		int module_type = cmd4018.getModuleType(module_box_id[0]);
		if (module_type != 0x4000) {
			TraceTool.addMethodExitLog(this, "getiScsiPort", new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}

		
		List cainfo = cmd4018.getCAInfo(module_box_id[0]);
		int supported_port = ((Integer)cainfo.get(3)).intValue();
		if (supported_port == 0) {
			TraceTool.addMethodExitLog(this, "getiScsiPort", new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		// Same box 1 rule as for FC: one of the bits 0x30 must be set.
		if (module_box_id[1] == 1 && (supported_port & 0x30) == 0) {
			TraceTool.addMethodExitLog(this, "getiScsiPort", new Object[] { null }, TraceTool.TRACE_LEVEL_COMMON);
			return null;
		}
		
		List iportlist = (List) cainfo.get(11 + module_box_id[1]);
		List list = (List) iportlist.get(3);
		TraceTool.addMethodExitLog(this, "getiScsiPort", new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	
	/* 指定機種タイプに基づく有効Port識別子を取得 */
	private String[] getValidPortID(int type){
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getValidPortID", new Object[] { new Integer(type) }, TraceTool.TRACE_LEVEL_COMMON);
		StringBuilder sb = new StringBuilder(0);
		
		// The CM digit is outermost and the port digit innermost, so IDs come in ascending order.
		// ORCA1 yields 2*2*4 = 16 IDs from "000" to "113", while ORCA2 yields 64 with 4 CMs and
		// 128 with 8 CMs.
		for(int i=VALID_PORTID_MIN_MAP[0][type]; i<=VALID_PORTID_MAX_MAP[0][type]; i++){
			for(int j=VALID_PORTID_MIN_MAP[1][type]; j<=VALID_PORTID_MAX_MAP[1][type]; j++){
				for(int k=VALID_PORTID_MIN_MAP[2][type]; k<=VALID_PORTID_MAX_MAP[2][type]; k++){
					sb.append(i).append(j).append(k);
					sb.append(",");
				}
			}			
		}
		// Drops the trailing comma before splitting; every model's ranges are non-empty, so there
		// is always one to drop.
		sb.deleteCharAt(sb.length() - 1);
		TraceTool.addMethodExitLog(this, "getValidPortID", new Object[] { sb.toString().split(",") }, TraceTool.TRACE_LEVEL_COMMON);
		return sb.toString().split(",");
	}
	
	/**
	 * 指定iSCSIポートのAffinityモードを取得する。
	 * @param port ポート識別子
	 * @return Affinityモード値
	 */
	private int getAffinityModeOniSCSICA(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getAffinityModeOniSCSICA", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		// Unlike getHostRspOniSCSICA, a null port list here is an error rather than -1.
		List iScsiPort = getiScsiPort(port);
		
		if (iScsiPort == null) {
			throw new ETLException(9032,
					new Object[] {"This port is not iSCSI.(port=" + port + ")",
							"getAffinityModeOniSCSICA"});
		}
		int affinityMode = ((Integer) iScsiPort.get(9)).intValue();
		TraceTool.addMethodExitLog(this, "getAffinityModeOniSCSICA", new Object[] { new Integer(affinityMode) }, TraceTool.TRACE_LEVEL_COMMON);
		return affinityMode;
	}
	
	/**
	 * 指定ポートのportInfo情報を取得する。
	 * @return  OrcaCMD_4018.getPortinfo の要素
	 */
	protected List getPortInfo(String port) throws ETLException {
		TraceTool.addMethodEntranceLog(OrcaCAInfo.class, "getPortInfo", new Object[] { port }, TraceTool.TRACE_LEVEL_COMMON);
		// Returns the whole getPortinfo list, unlike getPortDetailInfo, which returns only its
		// element 3; invalid IDs raise code 1027 here instead of 9032.
		if (!isValidPortID(port)) {
			throw new ETLException(1027, new Object[] {"port", port});
		}
		int[] module_box_id = getPortIndex(port);
		ArrayList portInfoList = cmd4018.getPortinfo(module_box_id[0], module_box_id[1]);
		TraceTool.addMethodExitLog(this, "getPortInfo", new Object[] { portInfoList }, TraceTool.TRACE_LEVEL_COMMON);
		return portInfoList;
	}

	/**
	 * 指定 HostResponseNoをaffinity OFFで使用しているFC/iSCSIのポートIDを返す。
	 * @param hostRspNo HostResponseNo
	 * @return ポートIDのlist。どのport へも使用していないとき空list
	 */
	@Override
	public List getHostResponseUsePortID(int hostRspNo) throws ETLException {
		List result = new ArrayList(0);
		
		String[] portIDs = getValidPortID();
		for (int i = 0; i < portIDs.length; i++) {
			// Ports on modules that are neither FC nor iSCSI are skipped, because
			// getHostRspNoForAffinityOff throws for them.
			if (getCAType(portIDs[i]) != 0x8000 && getCAType(portIDs[i]) != 0x4000)
				continue;
			int hostRspofport = getHostRspNoForAffinityOff(portIDs[i]);			
			
			// -1 marks a port with no port list or with affinity on, so such ports never match,
			// and a hostRspNo of -1 matches nothing; matches keep getValidPortID order.
			if (hostRspofport == -1) {
				continue;
			} else {
				if (hostRspofport == hostRspNo) {
					result.add(portIDs[i]);
				}
			}
		}
		return result;
	}
	
	/**
	 * 指定ポートのHostResponseNoを取得する。 取得対象が対応していないポートであるとき-1を戻す。
	 * 
	 * @param port
	 *            ポート識別子
	 * @return HostResponseNo 取得対象が対応していないポートであるとき-1を戻す
	 */
	@Override
	public int getHostRspNoForAffinityOff(String port) throws ETLException {
		// Only module types 0x8000 and 0x4000 are handled; any other type throws rather than
		// giving -1.
		int caType = getCAType(port);

		if (caType == 0x8000) {
			return getHostRspOnFCCA(port);
		}else if (caType == 0x4000){
			return getHostRspOniSCSICA(port);
		}else{
			throw new ETLException(9032,
					new Object[] { "Unknown Port Type(port=" + port
							+ ", Type=0x" + MyString.Format("%04X", caType) + ")",
							"getHostRspNoForAffinityOff"});
		}
	}

	/**
	 * 指定FCポートが対応しているHostResponse を取得する
	 * 
	 * @param port
	 *            ポート
	 * @return 指定FCポートが対応しているHostResponse を、サポートしていないとき-1
	 */
	private int getHostRspOnFCCA(String port) throws ETLException {
		List fcPort = getFcPort(port);
		if (fcPort == null){
			return -1;
		}
		
		// affinity ONの時-1を戻す
		if (getAffinityMode(port) != 0x00){
			return -1;
		}		
		// Element 7 of the FC port list holds the host response number.
		return ((Integer)fcPort.get(7)).intValue();
	}

	/**
	 * 指定iSCSIポートが対応しているHostResponse を取得する
	 * 
	 */
	private int getHostRspOniSCSICA(String port) throws ETLException {
		List iScsiPort = getiScsiPort(port);
		if (iScsiPort == null) {
			return -1;
		}
		// affinity ONの時-1を戻す
		if (getAffinityModeOniSCSICA(port) != 0x00){
			return -1;
		}		
		// Element 10 of the iSCSI port list holds the host response number.
		return ((Integer) iScsiPort.get(10)).intValue();		
	}
	
	/**
	 * 指定ポートが属するAffinityGroupNoを取得する
	 */
	@Override
	public int getAffinityGroupNo(String port) throws ETLException {
		int[] cmIdx = getPortIndex(port);
		// There are two groups per module index, one per box: "123" has index 41 and box 1, giving
		// 41*2+1 = 83, and ORCA2 with 8 CMs reaches at most 63*2+1 = 127.
		return (cmIdx[0] * 2 + cmIdx[1]);
	}
	
	/**
	 * 指定ポートがSASかどうか判定する
	 * ORCAでは常にfalse
	 */
	@Override
	public boolean isSASCA(String port) throws ETLException {
		return false;
	}
	
	/**
	 * 指定ポートが正しいポートIDかどうかチェックする
	 * 正しければtrue
	 */
	@Override
	public boolean isValidatedPortID(String port){
		// Delegates to the static check, so it returns false instead of throwing.
		return isValidPortID(port);
	}
	
	/**
	 * 指定ポートのポートIDをポートインデックスの整数値に変換する
	 */
	@Override
	public int toPortIndex(String port_id) throws ETLException {
		// The port index is the affinity group number, so both conversions give the same value.
		return getAffinityGroupNo(port_id);
	}

	/**
	 * 指定ポートのAffinityモードがONか否かを判断する
	 */
	@Override
	public boolean isAffinityModeOn(String port) throws ETLException {
		// Compares against 0x80, affinity on; invalid IDs and unsupported port types throw from
		// getAffinityMode.
		return (getAffinityMode(port) == 0x80);
	}

	/**
	 * 指定ポートのHostResponseに基づき最大LUN数を取得する
	 */
	@Override
	public int getMaxLunCount(String port, HostResponseTable hrt) throws ETLException {
		int[] maxluncount = { 4, 64, 130 };
		// The three candidate LUN counts go to StxUtility with the table and the port's host
		// response number. That number is -1 when affinity is on or the port has no port list.
		int hostRspNo = getHostRspNoForAffinityOff(port);
		return StxUtility.decideMaxLunByHostResponseForAffinityOff(hrt, hostRspNo,
				maxluncount);
	}
}
