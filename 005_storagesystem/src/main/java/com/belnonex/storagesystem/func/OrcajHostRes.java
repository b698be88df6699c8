package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajCertification;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajHostResponseTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orcaj专用Host Response设定功能提供类<BR>
 * <BR>
 * ORCA-J Host Response configuration class<BR>
 * <BR>
 * <BR>
 */
public class OrcajHostRes extends AbstractHostRes implements
		 InnerCodeDefines, Label {
	/** 该功能可指定的参数(Request) */
	private static final String[] v_options = { "-A", "-v", "-f", "-o", "-V" };
	/** 该功能可指定的关键字类型参数 */
	public static final String[] v_keys = {};

	/** Host Response Name的最大长度 */
	private static final int MAX_NAME_LENGTH = 8;
	/** 符合Name字符串，仅使用半角英数字 */
	private static final Pattern VALID_STR_PATTERN = Pattern
			.compile("[0-9a-zA-Z]*");

	/** Passive */
	private static final int PASSIVE = 1;

	/** Symmetric的默认值 */
	private static final byte DEFAULT_SYMMETRIC = PASSIVE;

	/** 全局变量CMD_403A对象 */
	private OrcajCMD_403A cmd403A = null;

	/** 全局变量CMD_4036对象 */
	private OrcajCMD_4036 cmd4036 = null;

	/** 全局变量CMD_4038对象 */
	private OrcajCMD_4038 cmd4038 = null;

	/** 全局变量CMD_4049对象 */
	private OrcajCMD_4049 cmd4049 = null;

	/** 全局变量CMD_0062对象 */
	private CMD_0062 cmd0062 = null;

	/** 全局变量CAInfo对象 */
	private CAInfo caInfo = null;

	/** 执行Host Response命令时形成的各动作的数据 */
	private OrcajHostResponseTable table = null;

	/**
	 * コンストラクタ
	 * 
	 * @param pp
	 *            ParameterParser オブジェクト
	 * @exception ETLException
	 *                通常异常情况
	 */
	public OrcajHostRes(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * Host Response List(ORCAJ)显示功能
	 * 
	 * @throws ETLException
	 *             处理失败时
	 */
	protected void dispHostTableNo() throws ETLException {
		String methodName = "dispHostTableNo";
		Object[] param = null;
		TraceTool.addMethodEntranceLog(this, methodName, param, TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			// 指定可否参数检测
			pp.checkOption(v_options);
			// 创建格式化对象
			OrcajHostResponseTable table = new OrcajHostResponseTable(address);
			// 获取Host Response表单中有效值
			int[] indexOfValidTable = table 
					.getIndexOfValidTable(1);
			// 显示格式
			ArrayList tableFormatList = new ArrayList(); 
			ArrayList dataList = new ArrayList();
			List tableDataList = null;
			// 设定格式化
			tableFormatList.add("%-3s|");
			tableFormatList.add("%-16s|");
			tableFormatList.add("%-18s|");
			// 创建行数据
			ArrayList rowDataList = new ArrayList();
			// 根据正常/CSV 拿集栏目名
			if (ParameterParser.isFormatCSV() == false) {
				rowDataList.add("No");
				rowDataList.add("Name");
				rowDataList.add("Specific Mode");
			} else {
				rowDataList.add("No");
				rowDataList.add("Name");
				rowDataList.add("Specific Mode");
			}
			ArrayList tempList = new ArrayList();
			tempList.add("%+3d|");
			tempList.add("%-16s|");
			tempList.add("%-18s|");
			//存入格式
			dataList.add(tempList);
			dataList.add(tableDataList);
			// 輸出値取得、作成
			for (int i = 0; i < indexOfValidTable.length; i++) {
				OrcajHostResponseTable.Record record = (OrcajHostResponseTable.Record) table
						.getRecord(indexOfValidTable[i]);
				ArrayList tlist = new ArrayList();
				// 設定値取得
				tlist.add(new Integer(indexOfValidTable[i]));
				tlist.add(record.getHostRespName());
				tlist.add(record.getDisplayHostMode());
				dataList.add(tlist);
			}
			// 採取列
			Table.showRet();
			Table.setLabelRow();
			Table.showTitle("Host Response List");
			Table.showTableHeader(tableFormatList, rowDataList);
			Table.showTable(dataList);
			Table.showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e,
					methodName });
		}

		TraceTool.addMethodExitLog(this, methodName, param, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * HostResponse最大值获取
	 * 
	 * @return 最大数
	 */
	protected int getMaxCountHostRsp() {
		return OrcajDeviceConfig.getMaxCountHostRsp();
	}

	/**
	 * Host Response名称检查
	 * 
	 * @param strName
	 *            Host Response名称
	 * @return true：有效 false：无效
	 * @exception ETLException
	 *                通常异常情况
	 */
	protected boolean isValidName(String strName) throws ETLException {
		boolean checked = true;
		if (!super.isValidName(strName)) {
			checked = false;
		}
		// Both checks always run. The name must pass the base check and contain only ASCII letters
		// and digits. The pattern also matches an empty string, so whether an empty name is
		// allowed depends only on the base check.
		Matcher m = VALID_STR_PATTERN.matcher(strName);
		if (!m.matches()) {
			checked = false;
		}
		return checked;
	}

	/**
	 * Host Response名的最大长度[ORCA-J 8]
	 * 
	 * @return Host Response名的最大长度[8]
	 */
	protected int getMaxNameLength() throws ETLException {
		return MAX_NAME_LENGTH;
	}

	/**
	 * 权限检查[Only Eng-Ope].
	 * if this engineer is not Eng-Ope："false"
	 * if this engineer      is Eng-Ope："true"
	 * 
	 * @return 权限检查处理结果
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected boolean hasAuthToSetUpSts() throws ETLException {
		boolean isOK = false;
		// Only Eng-Ope may change this setting; every other engineer gets false.
		if (OrcajCertification.getInstance().isEngOpe()) {
			isOK = true;
		}
		return isOK;
	}

	/**
	 * 权限检查[Only Eng-Ope].
	 * if this engineer is not Eng-Ope："false"
	 * if this engineer      is Eng-Ope："true"
	 * 
	 * @return 权限检查处理结果
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected boolean hasAuthToSetUpVer() throws ETLException {
		boolean isOK = false;
		// As with the status setting, only Eng-Ope passes this check.
		if (OrcajCertification.getInstance().isEngOpe()) {
			isOK = true;
		}
		return isOK;
	}

	/**
	 * Host指定检查[An illegal value was specified.]
	 * 
	 * @param host
	 *            Host种类
	 * @return Host指定检查处理结果
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected boolean isValidHost(int host) throws ETLException {
		boolean isOK = false;
		// Host 2 and all values other than 0, 1, 3 and 4 are rejected. Keep this set in step with
		// the switch in setHost, which throws for anything it does not handle.
		switch (host) {
			case 0:
				isOK = true;
				break;
			case 1:
				isOK = true;
				break;
			case 3:
				isOK = true;
				break;
			case 4:
				isOK = true;
				break;
			default:
				//默认处理
				break;
		}
		return isOK;
	}

	/**
	 * 权限检查[Only Eng-Ope].
	 * if this engineer is not Eng-Ope："false"
	 * if this engineer      is Eng-Ope："true"
	 * 
	 * @return 权限检查处理结果
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected boolean hasAuthToSetUpSymmetric() throws ETLException {
		boolean isOK = false;
		// As with the status setting, only Eng-Ope passes this check.
		if (OrcajCertification.getInstance().isEngOpe()) {
			isOK = true;
		}
		return isOK;
	}

	/**
	 * 注册Host Response时，执行做锁处理。
	 * 
	 * @return ロックに使用された引数
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected int commandLock() throws ETLException {
		return OrcajLock.commandLock(address);
	}

	/**
	 * 注册Host Response时，执行解锁处理。
	 * 
	 * @param lockNo
	 *            锁编号
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected void commandUnLock(int lockNo) throws ETLException {
		OrcajLock.commandUnLock(address, lockNo);
	}

	/**
	 * OrcajHostResponseTable惰性获取
	 * 
	 * @return OrcajHostResponseTable object
	 */
	protected HostResponseTable getHostResponseTable() throws ETLException {
		String methodName = "getHostResponseTable";
		// The table is built once per object and reused by every later call.
		if (table == null) {
			// ログ出力
			TraceTool.addTraceLog(this, methodName, "Get HostResponseInformation object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);

			table = new OrcajHostResponseTable(address);
		}
		return table;
	}

	/**
	 * Host Response信息检测我Host的默认值
	 * 
	 * @param hostRsInfo
	 *            HostRs信息
	 */
	protected void setDefaultValues(HostResponseTable.AbstractRecord hostRsInfo)
			throws ETLException {
		// The base defaults are applied first, so Symmetric ends up as PASSIVE (1) whatever the
		// base set.
		super.setDefaultValues(hostRsInfo);
		setSymmetric(hostRsInfo, DEFAULT_SYMMETRIC);
	}

	/**
	 * 将Host Response的Host设定为Host Response信息 When configuration for Host Response
	 * is registered, this setup is effect.
	 * 
	 * @param hostRsInfo
	 *            HostRs信息
	 * @param host
	 *            Host种类
	 */
	protected void setHost(HostResponseTable.AbstractRecord hostRsInfo, int host)
			throws ETLException {
		String methodName = "setHost";
		// ログ出力
		TraceTool.addTraceLog(this, methodName, "A host's value is set as HostResponseInformation.(value=" + host + ")", TraceTool.TRACE_LEVEL_FUNCTION);

		// Only the host bits are rewritten; the other bits in this byte are read here so they can
		// be carried over unchanged.
		byte veritasFlag = hostRsInfo.getVeritasBit();
		byte newVeritasFlag;
		// fcfが追加されたので、fcfのbitを追加していく。
		switch (host) {
			case 0:
				// Each case leaves exactly one host bit set (0x02 for 1, 0x04 for 3, 0x20 for 4,
				// none for 0) and always clears 0x40 and 0x80. Bits 0x01, 0x08 and 0x10 are kept.
				// For example, 0xFF with host 3 becomes 0x1D.
				newVeritasFlag = (byte)((byte)((byte)((byte)(veritasFlag & (byte)0xfd) & (byte)0xfb) & (byte)0xdf) & (byte)0xbf & (byte)0x7f);
				break;
			case 1:
				newVeritasFlag = (byte)((byte)((byte)((byte)(veritasFlag |  (byte)0x02) & (byte)0xfb) & (byte)0xdf) & (byte)0xbf & (byte)0x7f);
				break;
			case 3:
				newVeritasFlag = (byte)((byte)((byte)((byte)(veritasFlag & (byte)0xfd) | (byte)0x04) & (byte)0xdf) & (byte)0xbf & (byte)0x7f);
				break;
			case 4:
				newVeritasFlag = (byte)((byte)((byte)((byte)(veritasFlag & (byte)0xfd) & (byte)0xfb) | (byte)0x20) & (byte)0xbf & (byte)0x7f);
				break;
			default:
				// The cases above must match the values isValidHost accepts (0, 1, 3, 4); any
				// other value ends up here as error 9032.
				throw new ETLException(9032, new Object[] {
						"Invalid host was specified(host=" + host + ")",
						"setHost" });
		}

		// Host Response变更
		hostRsInfo.setVeritasBit(newVeritasFlag);
	}

	/**
	 * 默认Host Response的名称是否可变更
	 * 
	 * @param hostRespNo
	 *            Host Response编号
	 * @return false：默认Host Response且指定了名称 true：其他
	 * @exception ETLException
	 *                还有一些通常的异常
	 */
	protected boolean isDefaultNameChanged(int hostRespNo) throws ETLException {
		boolean result = true;

		// The result is false only when hostRespNo is a default Host Response and a "name"
		// parameter was given; in every other case it is true.
		if (isDefaultHostResponse(hostRespNo)) {
			if (pp.existName("name")) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 获取Affinity组信息List.
	 * 
	 * @return Affinity组信息List
	 * @exception ETLException
	 *                无法获取Affinity组信息时
	 */
	protected ArrayList getAffinityGroupList() throws ETLException {
		// The command is issued only on the first call; later calls reuse the cached result
		// object.
		if (cmd4036 == null) {
			cmd4036 = new OrcajCMD_4036(address);
		}
		return cmd4036.getAffinityGroupList();
	}

	/**
	 * 获取Affinity组编号的CMD_4036起始位置
	 * 
	 * @return Affinity组编号的CMD_4036起始位置
	 */
	protected int getCMD4036IndexAffinityGroupNo() throws ETLException {
		return 0;
	}

	/**
	 * 获取OLU编号的CMD_4036起始位置
	 * 
	 * @return OLU编号的CMD_4036起始位置
	 */
	protected int getCMD4036IndexOluNo() throws ETLException {
		return 5;
	}

	/**
	 * Host Response中是否有不正确的Host Mode设定(Host Affinity).
	 * 
	 * @param hostRspNo
	 *            Host Response编号
	 * @param hostModeNo
	 *            host mode编号
	 * @return true：Host Mode设定有效 false：Affinity组有重复
	 */
	protected boolean isValidHostModeInLinkedAffinity(int hostRspNo,
			int hostModeNo) throws ETLException {
		String methodName = "isValidHostModeInLinkedAffinity";
		// ログ出力
		TraceTool.addTraceLog(this, methodName, "check hostmode.(hostMode=" + hostModeNo + ")", TraceTool.TRACE_LEVEL_FUNCTION);

		// Host modes that allow affinity concatenation return at once, before any device
		// information is read.
		if (isAbleToAffinityConcateHostMode(hostModeNo)) {
			return true;
		}

		CAInfo caInfo = getCaInfo();

		// ログ出力
		TraceTool.addTraceLog(this, methodName, "getting host No. list.", TraceTool.TRACE_LEVEL_FUNCTION);

		// 获取Host编号列表
		List hostNoList = getHostNoList(hostRspNo);

		// ログ出力
		TraceTool.addTraceLog(this, methodName, "getting affinity group list.", TraceTool.TRACE_LEVEL_FUNCTION);

		// 获取Affinity组列表
		ArrayList affinityGroupList = getAffinityGroupList();

		// 获取各端口Host Affinity列表
		ArrayList<ArrayList> hostAffinityGroupInfoList = new ArrayList<ArrayList>();

		// ログ出力
		TraceTool.addTraceLog(this, methodName, "getting port's host affinity list.", TraceTool.TRACE_LEVEL_FUNCTION);

		String[] validPort = caInfo.getValidPortID();
		for (int i = 0; i < validPort.length; i++) {
			// portInfo[0] is passed as the port module number and portInfo[1] as the module index.
			int[] portInfo = caInfo.getPortModuleID(validPort[i]);
			hostAffinityGroupInfoList.add(getHostAffinityGroupInfoList(
					portInfo[0], portInfo[1]));
		}

		// ログ出力
		TraceTool.addTraceLog(this, methodName, "check affinity concatenation.", TraceTool.TRACE_LEVEL_FUNCTION);

		// For each host, the affinity groups mapped to it on every valid port are merged into one
		// set before the check. The mode is invalid as soon as one host's merged set contains a
		// concatenated group. An empty host list gives true.
		for (int i = 0; i < hostNoList.size(); i++) {
			int hostNo = ((Integer) hostNoList.get(i)).intValue();
			Set concatenatedAfGrNoList = new HashSet();
			for (ArrayList affinityGroupInfoList : hostAffinityGroupInfoList) {

				// The host mode is passed as null because the ORCA-J override ignores it.
				concatenatedAfGrNoList.addAll(getAffinityGroupMappedToHost(
						affinityGroupInfoList, hostNo, null));
			}

			if (isAffinityGroupConcatenated(concatenatedAfGrNoList,
					affinityGroupList)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 获取指定Host Response使用的Host编号列表List中
	 * 
	 * @param hostRspNo
	 *            Host Response编号
	 * @return Host编号列表
	 */
	protected List getHostNoList(int hostRspNo) throws ETLException {
		List hostNoList = new ArrayList();

		// The device type decides the source: iSCSI models read iSCSI hosts and other models read
		// HostWWN entries. Both command objects here are locals, so the cached fields are not
		// filled and each call issues a new command.
		if (OrcajDeviceConfig.isTypeORCAJIscsi()) {
			OrcajCMD_4049 cmd4049 = new OrcajCMD_4049(address);
			ArrayList iSCSIHostList = cmd4049.getiSCSIHostList(); // iSCSI Host信息
			hostNoList = OrcajCMD_4049.getHostResponseUseiSCSIHostNumber(
					iSCSIHostList, hostRspNo);
		} else {
			OrcajCMD_4038 cmd4038 = new OrcajCMD_4038(address);
			ArrayList hostWWNList = cmd4038.getHostWWNInfo();
			hostNoList = OrcajCMD_4038.getHostResponseUseHostWWNNumber(
					hostWWNList, hostRspNo);
		}

		return hostNoList;
	}

	/**
	 * 获取CA相关信息.
	 * 
	 * @return CA相关信息
	 */
	protected CAInfo getCaInfo() throws ETLException {
		// Created on first use and kept for the lifetime of this object.
		if (caInfo == null) {
			caInfo = new OrcajCAInfo(address);
		}

		return caInfo;
	}

	/**
	 * 获取Host Affinity组信息(ORCAJ)
	 * 
	 * @param portModuleNo
	 *            port -> modulre编号
	 * @param portModuleIndex
	 *            port -> module索引编号
	 * @return Host Affinity组信息列表
	 */
	protected ArrayList getHostAffinityGroupInfoList(int portModuleNo,
			int portModuleIndex) throws ETLException {
		// A new command is issued for every port, so this field holds only the last port's result.
		cmd403A = new OrcajCMD_403A(address, portModuleNo, portModuleIndex);
		return cmd403A.getHostAffinityGroupInfoList();
	}

	/**
	 * 指定host时，与该组List相对应的Affinity组编号
	 * List获取Set
	 * 
	 * @param affinityGroupInfoList
	 *            host Affinity组相关信息input
	 * @param hostNo
	 *            Host编号
	 * @return Affinity组编号
	 */
	protected Set getAffinityGroupMappedToHost(
			ArrayList affinityGroupInfoList, int hostNo, Integer hostMode)
			throws ETLException {
		return OrcajCMD_403A.getAffinityGroupMappedToHost(
				affinityGroupInfoList, hostNo);
	}

	/**
	 * 指定OLU，判定Affinity组间是否有重复的设定<br>
	 * 
	 * @param afGrNolist
	 *            Affinity组编号 set
	 * @param affinityGroupInfoList
	 *            Affinity组信息列表
	 * @return 判定Affinity组间是否有重复的设定<br>
	 */
	protected boolean isAffinityGroupConcatenated(Set afGrNolist,
			List affinityGroupInfoList) throws ETLException {
		boolean isConcatenated = false;
		// The loop does not stop at the first match; the result is true if any group in the set is
		// concatenated. An empty set gives false.
		for (Iterator it = afGrNolist.iterator(); it.hasNext();) {
			int afGrNo = ((Integer) it.next()).intValue();
			if (OrcajCMD_4036.isAffinityGroupConcatenated(affinityGroupInfoList, afGrNo)) {
				isConcatenated = true;
			}
		}
		return isConcatenated;
	}

	/**
	 * Host Response是否被使用(iSCSI: Host Affinity / 其他: HostWWN)
	 * 
	 * @param hostRspNo Host Response编号
	 * @return true：被使用
	 */
	protected boolean isUsedInIScsiHost(int hostRspNo) throws ETLException {
		String methodName = "isUsedInAffinity";

		// Usage is judged by host affinity on iSCSI models and by HostWWN registration on all
		// others.
		if (OrcajDeviceConfig.isTypeORCAJIscsi()) {
			// ログ出力
			TraceTool.addTraceLog(this, methodName, "Type ORCA-J iSCSI.", TraceTool.TRACE_LEVEL_FUNCTION);

			if (isUsedInHostAffinity(hostRspNo)) {
				// ログ出力
				TraceTool.addTraceLog(this, methodName, "This hostrsp is used in host affinity", TraceTool.TRACE_LEVEL_FUNCTION);
				
				return true;
			}
		} else {
			// ログ出力
			TraceTool.addTraceLog(this, methodName, "Type not ORCA-J iSCSI.", TraceTool.TRACE_LEVEL_FUNCTION);

			if (isUsedInHostWWN(hostRspNo)) {
				// ログ出力
				TraceTool.addTraceLog(this, methodName, "This hostrsp is used in HowtWWN", TraceTool.TRACE_LEVEL_FUNCTION);

				return true;
			}
		}

		return false;
	}

	/**
	 * 获取HostWWN信息一览.
	 * 
	 * @return HostWWN一覧
	 */
	protected List getHostWWNList() throws ETLException {
		String methodName = "gethostWWNList";

		if (cmd4038 == null) {
			// ログ出力
			TraceTool.addTraceLog(this, methodName, "Get CMD_4038 object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);

			cmd4038 = new OrcajCMD_4038(address);
		}
		return cmd4038.getHostWWNInfo();
	}

	/**
	 * 获取CMD_4038 Host Response No.起始值
	 * 
	 * @return CMD_4038 Host Response No.起始位置
	 */
	protected int getCMD4038IndexHostResponseNo() throws ETLException {
		return 1;
	}

	/**
	 * 获取iSCSI Host信息一览.
	 * @return iSCSI Host信息一覧
	 */
	protected List getIscsiHostList() throws ETLException {
		String methodName = "getIscsiHostList";
		if (cmd4049 == null) {
			// ログ出力
			 TraceTool.addTraceLog(this, methodName, "Get CMD_4049 object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);

			cmd4049 = new OrcajCMD_4049(address);
		}
		return cmd4049.getiSCSIHostList();
	}

	/**
	 * 获取CMD_4049 iSCSI Host Reponse起始No
	 * @return CMD_4049 iSCSI Host Reponse起始No
	 */
	protected int getCMD4049IndexIscsiHostResponseNo() throws ETLException {
		return 8;
	}

	/**
	 * 获取CMD_4049 iSCSI Host各值 Flag位置
	 * @return Flag位置
	 */
	protected int getCMD4049IndexFlag() throws ETLException {
		return 1;
	}

	/**
	 * 获取CMD_4049 iSCSI Host各值 Flag_Regist位置(1bit)
	 * @return Flag_Regist位置
	 */
	protected int getCMD4049IndexFlagRegisted() throws ETLException {
		return 1;
	}

	/**
	 * 当前配置数据和备份配置数据是否不一致？
	 */
	protected void checkConfigurationChange() throws ETLException {
		OrcajCMD_000C.checkConfigurationChange(address);
	}

	/**
	 * 执行进程监视
	 * @param cmdNo
	 */
	protected void checkProgress(int cmdNo) throws ETLException {
		OrcajCMD_004F.checkProgress(address, cmdNo);
	}

	/**
	 * 配置更新
	 */
	protected void updateConfiguration() throws ETLException {
		// The object is created only for the effect of its constructor; the instance is not kept.
		new OrcajCMD_00AE(address);
	}

	/**
	 * 配置信息更新in CMD_8048
	 * 
	 * @return CMD_8048用配置信息
	 */
	protected CMD_8048Demander get8048Demander() throws ETLException {
		return new OrcajCMD_8048Demander();
	}

	/**
	 * 配置信息登录执行CMD_8048
	 * 
	 * @param demander
	 *            CMD_8048用配置信息
	 */
	protected void executeCMD8048(CMD_8048Demander demander) throws ETLException {
		// The command runs when the object is constructed; the instance is discarded.
		new OrcajCMD_8048(address, demander);
	}

	/**
	 * CMD_0062 CMD实行，get Info of Subsystem Mode.
	 * 
	 * @return Subsystem Mode相关信息
	 */
	protected CMD_0062.SubsysModeInfo getSubsysModeInfo() throws ETLException {
		if (cmd0062 == null) {
			cmd0062 = new OrcajCMD_0062(address);
		}
		return cmd0062.getSubsysModeInfo();
	}

	/**
	 * inner多态
	 * Host Response表形成所需要的Host Response No以外的值
	 * @param hostRsInfo HostRs信息
	 * @return 显示用信息
	 */
	protected AbstractHostRes.HostResDispInfo getHostResDispInfo(
			HostResponseTable.AbstractRecord hostRsInfo) {
		return new OrcajHostResDispInfo(hostRsInfo);
	}

	// ORCA-J用Host Response显示信息类
	protected class OrcajHostResDispInfo extends AbstractHostRes.HostResDispInfo {
		/**
		 * 初期化
		 * 
		 * @param hostRs
		 *            HostRsInfo
		 */
		public OrcajHostResDispInfo(HostResponseTable.AbstractRecord hostRs) {
			super(hostRs);
		}

		/**
		 * 获取信息(VER)
		 * 
		 * @return VER值
		 * @exception ETLException
		 *                通常异常情况
		 */
		public String getVersion() throws ETLException {
			String methodName = "getVersion";
			Object[] param = null;
			TraceTool.addMethodEntranceLog(this, methodName, param,
					TraceTool.TRACE_LEVEL_FUNCTION);

			String ret = "";
			// Engineers other than Eng-Ope see "-" instead of the version.
			if (!OrcajCertification.getInstance().isEngOpe()) {
				// ログ出力
				TraceTool.addTraceLog(this, methodName, "No display privileges.", TraceTool.TRACE_LEVEL_FUNCTION);

				ret = "-";
			} else {
				ret = super.getVersion();
			}
			TraceTool.addMethodExitLog(this, methodName, new Object[] { ret },
					TraceTool.TRACE_LEVEL_FUNCTION);

			return ret;
		}

		/**
		 * 对称I/O模式处理获取<br>
		 * @return 对称I/O模式添加
		 * @exception ETLException
		 *                通常异常情况
		 */
		public String getSymmetric() throws ETLException {
			String methodName = "getSymmetric";
			Object[] param = null;
			TraceTool.addMethodEntranceLog(this, methodName, param,
					TraceTool.TRACE_LEVEL_FUNCTION);

			String ret = "";
			// Engineers other than Eng-Ope see "-" instead of the Symmetric value.
			if (!OrcajCertification.getInstance().isEngOpe()) {
				// ログ出力
				TraceTool.addTraceLog(this, methodName, "No display privileges.", TraceTool.TRACE_LEVEL_FUNCTION);

				ret = "-";
			} else {
				ret = super.getSymmetric();
			}
			TraceTool.addMethodExitLog(this, methodName, new Object[] { ret },
					TraceTool.TRACE_LEVEL_FUNCTION);

			return ret;
		}
	}
}
