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
 * 本クラスはCMCommandクラスを継承したクラスであり、803Eコマンドの機能単位の親クラスです。
 * 
 */
public abstract class Orcaj3CMD_803E_Base extends CMCommand {

	/**
	 * 803Eのコマンドコードの値です。
	 */
	private static final String CMD_CODE = "803E";

	/**
	 * <dt>405E - Modify CA module Settings - Parameter List:Number of Command 
	 * 			parameter list element entries(W)[2byte]	1～32</dt>
	 * <dt>10 - Modify CA module Settings - Parameter List:Reserved</dt>
	 * <dt></dt>
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Module ID 
	 * 			(Module ID)(R)[1byte]</dt> 
	 */
	public static final int INDEX_FCCA_MODULE_ID = 0;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Port ID
	 * 			(Port ID)(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_PORT_NO = 1;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Module Type
	 * 			(MInfo)(R)[2byte]</dt>
	 */
	public static final int INDEX_FCCA_CA_MODULE_TYPE = 2;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Connection
	 * 			Mode(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_CONNECT = 3;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Connection
	 * 			Method(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_METHOD = 4;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Loop ID(W)
	 * 			[1byte]</dt>
	 */
	public static final int INDEX_FCCA_LOOP_ID = 5;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Transfer Rate
	 * 			(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_TRANSFER_RATE = 6;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:FC Class 
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_CLASS = 7;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:RA Mode
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_RA_MODE = 8;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Affinity 
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_AFFINITY = 9;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Host Response
	 * 			for DE(W)[2byte]</dt>
	 */
	public static final int INDEX_FCCA_HOST_RESPONSE_NO = 10;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:FC Frame 
	 * 			Size(W)[2byte]</dt>
	 */
	public static final int INDEX_FCCA_FC_FRAME_SIZE = 11;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:LU Reset 
	 * 			Scope(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_LU_RESET_SCOPE = 12;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Reserve/Release
	 * 			Command cancel (W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_RESERVE_CANCEL = 13;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:UA Setting/Unit 
	 * 			Attention Sense(W)[1byte]</dt>
	 */
	public static final int INDEX_FCCA_UA_SENSE = 14;

	/**
	 * <dt>405E - Modify CA module Settings - Parameter List:Number of Command 
	 * 			parameter list element entries(W)[2byte]	1～32</dt>
	 * <dt>10 - Modify CA module Settings - Parameter List:Reserved</dt>
	 * <dt></dt>
	 * <dt>405E - Modify CA module Settings - Command parameter matters:CA Module ID 
	 * 			(Module ID)(R)[1byte]</dt> 
	 */
	public static final int INDEX_ISCSI_MODULE_ID = 0;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Port ID 
	 * 			(Port ID)(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_PORT_NO = 1;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Module Type 
	 * 			(MInfo)(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_CA_MODULE_TYPE = 2;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:iSCSI name</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_NAME = 3;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CHAP User 
	 * 			Name</dt>
	 */
	public static final int INDEX_ISCSI_CHAP_USER = 4;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CHAP secret</dt>
	 */
	public static final int INDEX_ISCSI_CHAP_PWD = 5;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Alias Name</dt>
	 */
	public static final int INDEX_ISCSI_ALIAS_NAME = 6;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:iSCSI
	 * 			Initiator Option(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_OPTION = 7;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:iSCSI TCP 
	 * 			Parameter(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_TCP_OPTION = 8;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:iSCSI Initiator 
	 * 			Vendor Flag(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_FLAG = 9;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:Transfer Rate 
	 * 			(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_TRANSFER_RATE = 10;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:RA Mode 
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_RA_MODE = 11;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:Affinity 
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_AFFINITY = 12;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:Host Response 
	 * 			for DE(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_HOST_RESPONSE_NO = 13;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:LU Reset 
	 *			Scope(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_LU_RESET_SCOPE = 14;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:Reserve
	 * 			Release Command Cancel(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_RESERVE_CANCEL = 15;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:UA Setting 
	 * 			Setting/Unit Attention Sense(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_UA_SENSE = 16;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:Header Digest 
	 * 			Mode(W)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_HEADER_DIGEST = 17;

	/**
	 * <dt>405E - Modify CA module Settings. - Command parameter List:Data Digest 
	 * 			Mode(W)(R)[1byte]</dt>
	 */
	public static final int INDEX_ISCSI_DATA_DIGEST = 18;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:Option Flag
	 * 			(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_OPTION_FLAG = 19;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			IPv6 IP Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_IP_ADDRESS = 20;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			IPv6 Mask Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_SUBNET_MASK = 21;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			IPv6 Default Gateway Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS = 22;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			Primary DNS IPv6 Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS = 23;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			Secondary DNS IPv6 Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS = 24;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			SLP IPv6 Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_SLP_DA_IP_ADDRESS = 25;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:iSCSI Port 
	 * 			iSNS IPv6 Address(W)[16byte]</dt>
	 */
	public static final int INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS = 26;

	/**
	 * <dt>405E- Modify CA module Settings. - Command parameter List:MTU Size 
	 * 			Setting(W)[2byte]</dt>
	 */
	public static final int INDEX_ISCSI_MTU_SIZE = 27;

	/**
	 * <dt>405E - Modify CA module Settings - Parameter List:Number of Command 
	 * 			parameter list element entries(W)[2byte]	1～32</dt>
	 * <dt>10 - Modify CA module Settings - Parameter List:Reserved</dt>
	 * <dt></dt>
	 * <dt>405E - Modify CA module Settings - Command parameter matters:CA Module ID 
	 * 			(Module ID)(R)[1byte]</dt> 
	 */
	public static final int INDEX_SAS_MODULE_ID = 0;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Port ID
	 * 			(Port ID)(W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_PORT_NO = 1;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:CA Module Type
	 * 			(MInfo)(R)[2byte]</dt>
	 */
	public static final int INDEX_SAS_CA_MODULE_TYPE = 2;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Transfer Rate
	 * 			(W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_TRANSFER_RATE = 3;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:RA Mode 
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_RA_MODE = 4;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Affinity 
	 * 			Setting(W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_AFFINITY = 5;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Host Response
	 * 			for DE(W)[2byte]</dt>
	 */
	public static final int INDEX_SAS_HOST_RESPONSE_NO = 6;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:LU Reset 
	 * 			Scope(W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_LU_RESET_SCOPE = 7;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:Reserve/Release
	 * 			Command Cancel(W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_RESERVE_CANCEL = 8;

	/**
	 * <dt>405E - Modify CA module Settings - Command parameter List:UA Setting /Unit 
	 * 			Attention Sesne (W)[1byte]</dt>
	 */
	public static final int INDEX_SAS_UA_SENSE = 9;

	/**
	 * 405EのCMD_ParameterのCA Module IDのサイズです。
	 */
	private static final int SIZE_MODULE_ID = 1;

	/**
	 * 405EのCMD_ParameterのCA Port IDのサイズです。
	 */
	private static final int SIZE_PORT_NO = 1;

	/**
	 * 405EのCMD_ParameterのCA Module Typeのサイズです。
	 */
	private static final int SIZE_CA_MODULE_TYPE = 2;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のISCSI nameのサイズです。
	 */
	private static final int SIZE_ISCSI_NAME = 224;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のCHAP User Nameのサイズです。
	 */
	private static final int SIZE_CHAP_USER = 256;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のCHAP secretのサイズです。
	 */
	private static final int SIZE_CHAP_PWD = 100;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のAlias Nameのサイズです。
	 */
	private static final int SIZE_ALIAS_NAME = 31;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のiSCSI Optionのサイズです。
	 */
	private static final int SIZE_ISCSI_OPTION = 2;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のTCP Optionのサイズです。
	 */
	private static final int SIZE_TCP_OPTION = 2;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のiSCSI Flagのサイズです。
	 */
	private static final int SIZE_ISCSI_FLAG = 2;

	/**
	 * 405EのCMD_ParameterのData Transfer Rateのサイズです。
	 */
	private static final int SIZE_TRANSFER_RATE = 1;

	/**
	 * 405EのCMD_ParameterのRA Modeのサイズです。
	 */
	private static final int SIZE_RA_MODE = 1;

	/**
	 * 405EのCMD_ParameterのAffinity Settingのサイズです。
	 */
	private static final int SIZE_AFFINITY = 1;

	/**
	 * 405EのCMD_ParameterのHost Response for DEのサイズです。
	 */
	private static final int SIZE_HOST_RESPONSE_NO = 2;

	/**
	 * 405EのCMD_ParameterのLU Reset Scopeのサイズです。
	 */
	private static final int SIZE_LU_RESET_SCOPE = 1;

	/**
	 * 405EのCMD_ParameterのReserve/Release Command cancelのサイズです。
	 */
	private static final int SIZE_RESERVE_CANCEL = 1;

	/**
	 * 405EのCMD_ParameterのUA Sense/Report Lun Notificationのサイズです。
	 */
	private static final int SIZE_UA_SENSE = 1;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のHeader Digestのサイズです。
	 */
	private static final int SIZE_HEADER_DIGEST = 1;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のData Digestのサイズです。
	 */
	private static final int SIZE_DATA_DIGEST = 1;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のiSCSI Option Flagのサイズです。
	 */
	private static final int SIZE_ISCSI_OPTION_FLAG = 2;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のIPアドレス1件分のサイズです。
	 */
	private static final int SIZE_IP_ADDRESS = 16;

	/**
	 * 405EのCMD_Parameterのモジュールタイプ(iSCSI)の場合のMTU Sizeのサイズです。
	 */
	private static final int SIZE_MTU_SIZE = 2;

	/**
	 * 405EのCMD_ParameterのCA情報1件分のサイズです。
	 */
	private static final int SIZE_CA_INFO = 948;

	/**
	 * 本クラスのコンストラクタです。
	 * 
	 * @param inetAddress コマンドの発行対象となる筐体のIPアドレス
	 * @param cAModuleInfo CA情報を格納したリスト
	 * @throws ETLException 例外発生
	 */
	public Orcaj3CMD_803E_Base(InetAddress inetAddress, List cAModuleInfo) throws ETLException {
		// toExParamByte is static and runs as an argument to super. The whole ExParam is built,
		// and any ETLException for a bad entry is thrown, before the entry trace below is written.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], toExParamByte(cAModuleInfo));
		String method = "Orcaj3CMD_803E_Base";

		// CA情報にはCHAP secretが含まれるため、トレースには出力しない
		TraceTool.addMethodEntranceLog(this, method, new Object[]{inetAddress}, TraceTool.TRACE_LEVEL_COMMON);

		// Constructing an instance always calls executeCMD with code 803E. An instance cannot
		// exist without that call having been made.
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 本メソッドは、引数のListの情報を元に803EのExParamを返す処理です。
	 * 
	 * @param cAModuleInfo CA情報を格納したリストです。
	 *  構成要素：
	 * 		1.モジュールID(R)[1byte]
	 * 		2.ポートNo(W)[1byte]
	 * 		3.CAモジュールタイプ(R)[2byte]
	 * 		4.接続モード(W)[1byte]
	 * 		5.接続方法(W)[1byte]
	 * 		6.Loop Id(W)[1byte]
	 * 		7.データ転送速度(W)[1byte]
	 * 		8.FC Class設定(W)[1byte]
	 * 		9.RAモード設定(W)[1byte]
	 * 		10.Affinity設定(W)[1byte]
	 * 		11.Host Response for DE(W)[2byte]
	 * 		12.FC Frame Size(W)[2byte]
	 * 		13.LU Reset Scope(W)[1byte]
	 * 		14.Reserve/Release Command cancel(W)[1byte]
	 * 		15.UA Sense/Report Lun Notification(W)[1byte]
	 * @return  ExParamとなるbyte配列を返します。ExParamの構成は次のとおりです。
	 * 	構成要素：
	 * 		1.Number of Command parameter list element entries(W)[4byte]
	 * 		2.Reserved[4byte]
	 * 		3.Command parameter(モジュールタイプ:FCなら15、iSCSIなら28、SASなら10）製品毎に決められた数のセット
	 * 		FC:
	 * 			1.CA Modyle ID(Module ID)(R)[1byte]
	 * 			2.CA Port ID(Port ID)(W)[1byte]
	 * 			3.CA Module Type(MInfo)(W)[2byte]
	 * 			4.Reserved[4byte]
	 * 			5.Connection Mode[1byte]
	 * 			6.Connection Method[1byte]
	 * 			7.Loop ID[1byte]
	 * 			8.Data Transfer Rate(W)[1byte]
	 * 			9.FC Class Setting[1byte]
	 * 			10.RA Mode Setting(W)[1byte]
	 * 			11.Affinity Setting(W)[1byte]	
	 * 			12.Reserved[1byte]
	 * 			13.Host Response for DE[2byte]
	 * 			14.FC Frame Size[2byte]
	 * 			15.LU Reset Scope[1byte]
	 * 			16.Reserve/Release Command cancel[1byte]
	 * 			17.UA Sense/Report Lun Notification[1byte]
	 * 			18.Reserved(948byteまで)
	 * 		iSCSI:
	 * 			1.CA Modyle ID(Module ID)(R)[1byte]
	 * 			2.CA Port ID(Port ID)(W)[1byte]
	 * 			3.CA Module Type(MInfo)(W)[2byte]
	 * 			4.Reserved[4byte]
	 * 			5.iSCSI name[224byte]
	 * 			6.Reserved[16byte]
	 * 			7.Reserved[16byte]
	 * 			8.CHAP User Name[256byte]
	 * 			9.CHAP secret[100byte]
	 * 			10.Reserved[156byte]
	 * 			11.Alias Name[31byte]、Reserved[1byte]
	 * 			12.iSCSI Option[2byte]
	 * 			13.TCP Option[2byte]
	 * 			14.iSCSi Flag[2byte]
	 * 			15.Transfer Rate[1byte]
	 * 			16.RA Mode Setting[1byte]
	 * 			17.Affinity Setting[1byte]
	 * 			18.Reserved[1byte]
	 * 			19.Host Response for DE[2byte]
	 * 			20.LU Reset Scope[1byte]
	 * 			21.Reserve/Release Command cancel[1byte]
	 * 			22.UA Sense/Report Lun Notification[1byte]
	 * 			23.Reserved[1byte]
	 * 			24.Header Digest Mode[1byte]
	 * 			25.Data Digest Mode[1byte]
	 * 			26.Option Flag[2byte]
	 * 			27.iSCSI port IPv6 IP Address[16byte]
	 * 			28.iSCSI port IPv6 Subnet Mask Address[16byte]
	 * 			29.iSCSI port IPv6 default Gateway Address[16byte]
	 * 			30.iSCSI port Primary DNS IPv6 Address[16byte]
	 * 			31.iSCSI port Secondary DNS IPv6 Address[16byte]
	 * 			32.Reserved[16byte]
	 * 			33.Settings Backup iSNS Address[16byte]
	 * 			34.MTU Size[2byte]
	 * 			35.Reserved(948byteまで)
	 *		SAS:
	 * 			1.CA Modyle ID(Module ID)(R)[1byte]
	 * 			2.CA Port ID(Port ID)(W)[1byte]
	 * 			3.CA Module Type(MInfo)(W)[2byte]
	 * 			4.Reserved[4byte]
	 * 			5.Data Transfer Rate[1byte]
	 * 			6.PortMode Setting[1byte]
	 * 			7.Affinity Setting[1byte]
	 * 			8.Reserved[1byte]
	 * 			9.Host Response for DE[2byte]
	 * 			10.Reserved[2byte]
	 * 			11.LU Reset Scope[1byte]
	 * 			12.Reserve/Release Command cancel[1byte]
	 * 			13.UA Sense/Report Lun Notification[1byte]
	 * 			14.Reserved(948byteまで)
	 * @throws ETLException 引数のリストのモジュールタイプが範囲外の場合
	 */
	protected static byte[] toExParamByte(List cAModuleInfo) throws ETLException {
		String method = "toExParamByte";

		// CA情報にはCHAP secretが含まれるため、トレースには出力しない
		TraceTool.addMethodEntranceLog(Orcaj3CMD_803E_Base.class, method, null, TraceTool.TRACE_LEVEL_COMMON);

			// Declared outside the try block so the stream is still in scope for the return at the
			// end of the method.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// Header of 8 bytes: the entry count as 4 bytes, low byte first, then 4 reserved zero
			// bytes. write(int) keeps only the low 8 bits, so no mask is needed. Three entries
			// give 03 00 00 00.
			int size = cAModuleInfo.size();
			baos.write(size >>> 0);
			baos.write(size >>> 8);
			baos.write(size >>> 16);
			baos.write(size >>> 24);

			// Reserved half of the header; the first CA entry starts at offset 8.
			baos.write(0);
			baos.write(0);
			baos.write(0);
			baos.write(0);

			try {
			// Every branch writes exactly one 948-byte entry, so the ExParam is 8 + 948 × n bytes,
			// e.g. 1904 bytes for 2 entries. An empty list gives only the 8-byte header with a
			// count of 0.
			for (int i = 0; i < cAModuleInfo.size(); i++) {
				ArrayList cAmoduleSettingInfo = (ArrayList) cAModuleInfo.get(i);
				// The module type sits at index 2 in all three layouts, since the FC, iSCSI and
				// SAS type indexes are all 2. That is why the FC constant can be used before the
				// layout is known. Each element must be an ArrayList whose index 2 holds an
				// Integer; anything else ends in the 9002 handler below.
				int moduleType = ((Integer) cAmoduleSettingInfo.get(INDEX_FCCA_CA_MODULE_TYPE)).intValue();
				// The top three bits choose the layout: 0x4012 & 0xE000 gives 0x4000, iSCSI. Only
				// 0x2000, 0x4000 and 0x8000 match. 0x0000 or combined bits such as 0xA000 fall to
				// default.
				switch (moduleType & 0xE000) {
					case 0x2000:
						// write(byte[]) is inherited from OutputStream and declares IOException,
						// which is why this loop sits in a try block.
						baos.write(getSASInfo(cAmoduleSettingInfo));
						break;
					case 0x4000:
						baos.write(getiSCSIInfo(cAmoduleSettingInfo));
						break;
					case 0x8000:
						baos.write(getFCCAInfo(cAmoduleSettingInfo));
						break;
					default:
						// One unsupported entry aborts the whole list; no partial ExParam is
						// returned.
						throw new ETLException(9032, new Object[] {
								"Specified function not supported. Module Type (0x" +
								intTo4String(moduleType) + ")", method});
				}
			}
			} catch (ETLException e) {
				// Rethrown as is, so the 9032 above, or an ETLException from a get...Info method,
				// is not rewrapped as 9002 by the catch-all below.
				throw e;
			} catch (IOException e) {
				throw new ETLException(9002, new Object[]{e, method});
			} catch (Exception e) {
				// Runtime failures from malformed entries, such as ClassCastException,
				// NullPointerException or IndexOutOfBoundsException, are reported as 9002.
				throw new ETLException(9002, new Object[]{e, method});
			}

		// Reached only on success. The return value is not traced because iSCSI entries hold the
		// CHAP secret.
		TraceTool.addMethodExitLog(Orcaj3CMD_803E_Base.class, method, null, TraceTool.TRACE_LEVEL_COMMON);

		return baos.toByteArray();
	}

	/**
	 * 本メソッドは、引数にFCの場合のCA情報のから803EのExParamに使用するbyte配列を返します。
	 * 
	 * @param cAModuleInfo CA情報
	 * @return ExParamに使用するbyte配列
	 * @throws ETLException 処理中に予期せぬ例外が発生した場合。
	 */
	protected static byte[] getFCCAInfo(ArrayList cAModuleInfo) throws ETLException {
		String method = "getFCCAInfo";

		// FC entries carry no CHAP fields, so unlike the iSCSI path the list is traced.
		TraceTool.addMethodEntranceLog(Orcaj3CMD_803E_Base.class, method, new Object[]{cAModuleInfo}, TraceTool.TRACE_LEVEL_COMMON);

		// A new byte array starts all zero, so every reserved byte stays zero even without the
		// explicit writes below. Offsets are absolute: 0 module ID, 1 port, 2-3 type, 4-7
		// reserved, 8-14 one-byte settings, 15 reserved, 16-17 host response, 18-19 frame size,
		// 20-22 reset scope, reserve cancel and UA sense, and 23-947 reserved.
		byte[] info = new byte[SIZE_CA_INFO];
		// One-byte fields keep only the low 8 bits. A module ID of 0x1A3 is stored as 0xA3 with no
		// error.
		info[0] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_MODULE_ID)).intValue() & 0xFF);
		info[1] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_PORT_NO)).intValue() & 0xFF);

		int moduleType = ((Integer) cAModuleInfo.get(INDEX_FCCA_CA_MODULE_TYPE)).intValue();
		// Two-byte fields are written low byte first: type 0x8001 is stored as 01 80. Bits above
		// 16 are dropped.
		info[2] = (byte) ((moduleType >>> 0) & 0xFF);
		info[3] = (byte) ((moduleType >>> 8) & 0xFF);
		info[4] = (byte) 0;
		info[5] = (byte) 0;
		info[6] = (byte) 0;
		info[7] = (byte) 0;

		// Offsets 8 to 14 must follow the device layout order. The list indexes 3 to 9 only happen
		// to follow the same order.
		info[8] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_CONNECT)).intValue() & 0xFF);
		info[9] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_METHOD)).intValue() & 0xFF);
		info[10] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_LOOP_ID)).intValue() & 0xFF);
		info[11] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_TRANSFER_RATE)).intValue() & 0xFF);
		info[12] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_CLASS)).intValue() & 0xFF);
		info[13] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_RA_MODE)).intValue() & 0xFF);
		info[14] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_AFFINITY)).intValue() & 0xFF);
		info[15] = (byte) 0;

		int hostResponse = ((Integer) cAModuleInfo.get(INDEX_FCCA_HOST_RESPONSE_NO)).intValue();
		info[16] = (byte) ((hostResponse >>> 0) & 0xFF);
		info[17] = (byte) ((hostResponse >>> 8) & 0xFF);

		int frameSize = ((Integer) cAModuleInfo.get(INDEX_FCCA_FC_FRAME_SIZE)).intValue();
		// A frame size of 2048 (0x0800) is stored as 00 08.
		info[18] = (byte) ((frameSize >>> 0) & 0xFF);
		info[19] = (byte) ((frameSize >>> 8) & 0xFF);

		info[20] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_LU_RESET_SCOPE)).intValue() & 0xFF);
		info[21] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_RESERVE_CANCEL)).intValue() & 0xFF);
		info[22] = (byte) (((Integer) cAModuleInfo.get(INDEX_FCCA_UA_SENSE)).intValue() & 0xFF);

		// Bytes 23 to 947 are reserved; this loop only restates the zero fill from array creation.
		for (int i = 23; i < SIZE_CA_INFO; i++) {
			info[i] = (byte) 0;
		}

		// Logs the full 948-byte entry.
		TraceTool.addMethodExitLog(Orcaj3CMD_803E_Base.class, method, new Object[]{info}, TraceTool.TRACE_LEVEL_COMMON);

		return info;
	}

	/**
	 * 本メソッドは、引数にISCSIの場合のCA情報のから803EのExParamに使用するbyte配列を返します。
	 * 
	 * @param cAModuleInfo CA情報
	 * @return ExParamに使用するbyte配列
	 * @throws ETLException 処理中に予期せぬ例外が発生した場合。
	 */
	protected static byte[] getiSCSIInfo(ArrayList cAModuleInfo) throws ETLException {
		String method = "getiSCSIInfo";

		// CA情報にはCHAP secretが含まれるため、トレースには出力しない
		TraceTool.addMethodEntranceLog(Orcaj3CMD_803E_Base.class, method, null, TraceTool.TRACE_LEVEL_COMMON);

		// Fields are appended in write order, so each offset depends on every write before it.
		// Inserting, dropping or resizing a write shifts all later fields. The finished entry must
		// be exactly 948 bytes.
		ByteArrayOutputStream info = new ByteArrayOutputStream();
		byte[] infoByte = null;

		// CA Module ID
		infoByte = Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_MODULE_ID)).intValue(),
				SIZE_MODULE_ID);
		// Module ID at offset 0. The port follows at 1 and the type at 2-3.
		info.write(infoByte, 0, infoByte.length);
		// CA Port No
		byte[] moduleType = Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_PORT_NO)).intValue(),
				SIZE_PORT_NO);
		// Here moduleType holds the port number bytes, not the module type.
		info.write(moduleType, 0, moduleType.length);
		// CA Module Type
		infoByte = Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_CA_MODULE_TYPE)).intValue(),
				SIZE_CA_MODULE_TYPE);
		info.write(infoByte, 0, infoByte.length);
		// Reserved
		for (int i = 0; i < 4; i++) {
			// Offsets 4-7 are reserved; the iSCSI name starts at 8.
			info.write(0);
		}
		// iSCSI name
		infoByte = ((String) cAModuleInfo.get(INDEX_ISCSI_ISCSI_NAME)).getBytes();
		// getBytes() uses the platform default charset, so the byte length of a non-ASCII name
		// depends on it. The name fills offsets 8-231. Shorter names are zero padded. Longer ones
		// are cut at 224 bytes without error, possibly mid-character. A name of exactly 224 bytes
		// has no zero terminator.
		byte[] iscsiName = new byte[SIZE_ISCSI_NAME];
		int iscsiNameLength = 0;
		if (infoByte.length <= SIZE_ISCSI_NAME) {
			iscsiNameLength = infoByte.length;
		} else {
			iscsiNameLength = SIZE_ISCSI_NAME;
		}
		for (int i = 0;i < iscsiNameLength; i++) {
			iscsiName[i] = infoByte[i];
		}
		info.write(iscsiName, 0, iscsiName.length);
		// Reserved
		for (int i = 0; i < 32; i++) {
			// 32 zero bytes, covering the two 16-byte reserved fields at 232-263.
			info.write(0);
		}
		// CHAP User Name
		infoByte = ((String) cAModuleInfo.get(INDEX_ISCSI_CHAP_USER)).getBytes();
		// CHAP user name at 264-519, padded or cut to 256 bytes in the same way as the iSCSI name.
		byte[] chapUser = new byte[SIZE_CHAP_USER];
		int chapUserLength = 0;
		if (infoByte.length <= SIZE_CHAP_USER) {
			chapUserLength = infoByte.length;
		} else {
			chapUserLength = SIZE_CHAP_USER;
		}
		for (int i = 0;i < chapUserLength; i++) {
			chapUser[i] = infoByte[i];
		}
		info.write(chapUser, 0, chapUser.length);
		// CHAP secret
		infoByte = ((String) cAModuleInfo.get(INDEX_ISCSI_CHAP_PWD)).getBytes();
		// CHAP secret at 520-619, padded or cut to 100 bytes. Because the list holds this value,
		// neither the list nor the result of this method is traced.
		byte[] chapPwd = new byte[SIZE_CHAP_PWD];
		int chapPwdLength = 0;
		if (infoByte.length <= SIZE_CHAP_PWD) {
			chapPwdLength = infoByte.length;
		} else {
			chapPwdLength = SIZE_CHAP_PWD;
		}
		for (int i = 0;i < chapPwdLength; i++) {
			chapPwd[i] = infoByte[i];
		}
		info.write(chapPwd, 0, chapPwd.length);
		// Reserved
		for (int i = 0; i < 156; i++) {
			// Offsets 620-775 are reserved.
			info.write(0);
		}
		// Alias Name
		infoByte = ((String) cAModuleInfo.get(INDEX_ISCSI_ALIAS_NAME)).getBytes();
		// Alias name at 776-806, padded or cut to 31 bytes. The single reserved byte written after
		// it puts iSCSI Option at 808.
		byte[] aliasName = new byte[SIZE_ALIAS_NAME];
		int aliasNameLength = 0;
		if (infoByte.length <= SIZE_ALIAS_NAME) {
			aliasNameLength = infoByte.length;
		} else {
			aliasNameLength = SIZE_ALIAS_NAME;
		}
		for (int i = 0;i < aliasNameLength; i++) {
			aliasName[i] = infoByte[i];
		}
		info.write(aliasName, 0, aliasName.length);
		// Reserved
		info.write(0);
		// iSCSI Option
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_ISCSI_OPTION)).intValue(),
				SIZE_ISCSI_OPTION), 0, SIZE_ISCSI_OPTION);
		// TCP Option
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_TCP_OPTION)).intValue(),
				SIZE_TCP_OPTION), 0, SIZE_TCP_OPTION);
		// iSCSi Flag
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_ISCSI_FLAG)).intValue(),
				SIZE_ISCSI_FLAG), 0, SIZE_ISCSI_FLAG);
		// Transfer Rate
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_TRANSFER_RATE)).intValue(),
				SIZE_TRANSFER_RATE), 0, SIZE_TRANSFER_RATE);
		// RA Mode Setting
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_RA_MODE)).intValue(),
				SIZE_RA_MODE), 0, SIZE_RA_MODE);
		// Affinity Setting
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_AFFINITY)).intValue(),
				SIZE_AFFINITY), 0, SIZE_AFFINITY);
		// Reserved
		info.write(0);
		// Host Response for DE
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_HOST_RESPONSE_NO)).intValue(),
				SIZE_HOST_RESPONSE_NO), 0, SIZE_HOST_RESPONSE_NO);
		// LU Reset Scope
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_LU_RESET_SCOPE)).intValue(),
				SIZE_LU_RESET_SCOPE), 0, SIZE_LU_RESET_SCOPE);
		// Reserve/Release Command cancel
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_RESERVE_CANCEL)).intValue(),
				SIZE_RESERVE_CANCEL), 0, SIZE_RESERVE_CANCEL);
		// UA Sense/Report Lun Notification
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_UA_SENSE)).intValue(),
				SIZE_UA_SENSE), 0, SIZE_UA_SENSE);
		// Reserved
		info.write(0);
		// Header Digest Mode
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_HEADER_DIGEST)).intValue(),
				SIZE_HEADER_DIGEST), 0, SIZE_HEADER_DIGEST);
		// Data Digest Mode
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_DATA_DIGEST)).intValue(),
				SIZE_DATA_DIGEST), 0, SIZE_DATA_DIGEST);
		// Option Flag
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_ISCSI_OPTION_FLAG)).intValue(),
				SIZE_ISCSI_OPTION_FLAG), 0, SIZE_ISCSI_OPTION_FLAG);
		// iSCSI port IPv6 IP Address
		info.write(Endian.copyByteArray((byte []) cAModuleInfo.get(INDEX_ISCSI_ISCSI_IP_ADDRESS), SIZE_IP_ADDRESS),
				0, SIZE_IP_ADDRESS);
		// iSCSI port IPv6 Subnet Mask Address
		info.write(Endian.copyByteArray((byte []) cAModuleInfo.get(INDEX_ISCSI_ISCSI_SUBNET_MASK), SIZE_IP_ADDRESS),
				0, SIZE_IP_ADDRESS);
		// iSCSI port IPv6 default Gateway Address
		info.write(Endian.copyByteArray((byte []) cAModuleInfo.get(INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS), SIZE_IP_ADDRESS),
				0, SIZE_IP_ADDRESS);
		// iSCSI port Primary DNS IPv6 Address
		info.write(Endian.copyByteArray((byte []) cAModuleInfo.get(INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS), SIZE_IP_ADDRESS),
				0, SIZE_IP_ADDRESS);
		// iSCSI port Secondary DNS IPv6 Address
		info.write(Endian.copyByteArray((byte []) cAModuleInfo.get(INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS), SIZE_IP_ADDRESS),
				0, SIZE_IP_ADDRESS);
		//Reserved
		for (int i = 0; i < SIZE_IP_ADDRESS; i++) {
			// The fields from iSCSI Option through Option Flag occupy 808-827, and the five
			// addresses before this run occupy 828-907. These 16 zero bytes therefore fill
			// 908-923, the iSNS address follows at 924, and MTU Size at 940-941.
			info.write(0);
		}
		// iSCSI port iSNS IPv6 Address
		info.write(Endian.copyByteArray((byte []) cAModuleInfo.get(INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS), SIZE_IP_ADDRESS),
				0, SIZE_IP_ADDRESS);
		// MTU Size
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_ISCSI_MTU_SIZE)).intValue(),
				SIZE_MTU_SIZE), 0, SIZE_MTU_SIZE);
		
		// Reserved
		for (int i = info.size(); i < SIZE_CA_INFO; i++) {
			// info.size() is 942 here, so 6 zero bytes pad the entry to 948. The loop only pads
			// and never trims. If the fields above ever total more than 948 bytes, the entry grows
			// and every later entry in the ExParam shifts.
			info.write(0);
		}

		// Only the method name is traced on exit, since the returned bytes contain the CHAP
		// secret.
		TraceTool.addMethodExitLog(Orcaj3CMD_803E_Base.class, method, null, TraceTool.TRACE_LEVEL_COMMON);

		return info.toByteArray();
	}

	/**
	 * 本メソッドは、引数にSASの場合のCA情報のから803EのExParamに使用するbyte配列を返します。
	 * 
	 * @param cAModuleInfo CA情報
	 * @return ExParamに使用するbyte配列
	 * @throws ETLException 処理中に予期せぬ例外が発生した場合。
	 */
	protected static byte[] getSASInfo(ArrayList cAModuleInfo) throws ETLException {
		String method = "getSASInfo";

		// SAS entries carry no CHAP fields, so the list is traced.
		TraceTool.addMethodEntranceLog(Orcaj3CMD_803E_Base.class, method, new Object[]{cAModuleInfo}, TraceTool.TRACE_LEVEL_COMMON);

		// Fields are appended in order: 0 module ID, 1 port, 2-3 type, 4-7 reserved, 8 transfer
		// rate, 9 RA mode, 10 affinity, 11 reserved, 12-13 host response, 14-15 reserved, 16 LU
		// reset scope, 17 reserve cancel, 18 UA sense, then zero padding.
		ByteArrayOutputStream info = new ByteArrayOutputStream();

		// CA Module ID
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_MODULE_ID)).intValue(),
				SIZE_MODULE_ID), 0, SIZE_MODULE_ID);

		// CA Port No
		byte[] moduleType = Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_PORT_NO)).intValue(),
													SIZE_PORT_NO);
		// Here moduleType holds the port number bytes, not the module type.
		info.write(moduleType, 0, moduleType.length);

		// CA Module Type
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_CA_MODULE_TYPE)).intValue(),
				SIZE_CA_MODULE_TYPE), 0, SIZE_CA_MODULE_TYPE);

		// Reserved
		for (int i = 0; i < 4; i++) {
			info.write(0);
		}

		// Transfer Rate
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_TRANSFER_RATE)).intValue(),
				SIZE_TRANSFER_RATE), 0, SIZE_TRANSFER_RATE);

		// RA Mode Setting
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_RA_MODE)).intValue(),
				SIZE_RA_MODE), 0, SIZE_RA_MODE);

		// Affinity Setting
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_AFFINITY)).intValue(),
				SIZE_AFFINITY), 0, SIZE_AFFINITY);

		// Reserved
		info.write(0);

		// Host Response for DE
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_HOST_RESPONSE_NO)).intValue(),
				SIZE_HOST_RESPONSE_NO), 0, SIZE_HOST_RESPONSE_NO);

		// Reserved
		for (int i = 0; i < 2; i++) {
			// Offsets 14-15 are reserved, so LU Reset Scope lands at 16.
			info.write(0);
		}

		// LU Reset Scope
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_LU_RESET_SCOPE)).intValue(),
				SIZE_LU_RESET_SCOPE), 0, SIZE_LU_RESET_SCOPE);

		// Reserve/Release Command cancel
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_RESERVE_CANCEL)).intValue(),
				SIZE_RESERVE_CANCEL), 0, SIZE_RESERVE_CANCEL);

		// UA Sense/Report Lun Notification
		info.write(Endian.convertIntToLittleEndian(((Integer) cAModuleInfo.get(INDEX_SAS_UA_SENSE)).intValue(),
				SIZE_UA_SENSE), 0, SIZE_UA_SENSE);

		// Reserved
		for (int i = info.size(); i < SIZE_CA_INFO; i++) {
			// info.size() is 19 here, so 929 zero bytes pad the entry to 948.
			info.write(0);
		}

		// toByteArray returns a new copy on each call, so the logged array and the returned array
		// are separate.
		TraceTool.addMethodExitLog(Orcaj3CMD_803E_Base.class, method, new Object[]{info.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

		return info.toByteArray();
	}

}
