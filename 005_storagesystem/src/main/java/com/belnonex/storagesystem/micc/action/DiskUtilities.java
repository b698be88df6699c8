/*
 * Reads the physical disk (PLU) list from a device and answers questions about it. It checks
 * whether a disk number exists, which disks belong to a RAID group, whether disk numbers repeat,
 * and whether a disk is a system disk. getAllPLUInfos reads the enclosure list through
 * DiskInfoAccess and flattens the disks of every enclosure. The list overloads let callers reuse
 * one such result across several checks instead of reading the device again. Model subclasses
 * replace only the system-disk test, and device errors are rethrown as ETLException.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

public class DiskUtilities {

	/**
	 * Parameter name reported in the exception when disk numbers repeat.
	 */
	private static final String PARM_DISK = "disk";


	private static final DiskUtilities INSTANCE = new DiskUtilities();

	/**
	 * 正常
	 */
	public static final int PLU_AVAILABLE = 0;
	/**
	 * 実装中
	 */
	public static final int PLU_PRESENT = 4;
    /**
     * 内部スペア
     */
	public static final int PLU_SPARE = 65;	

    /**
     * data
     */
	public static final int USAGE_DATA = 1;
    /**
     * local hot spare
     */
	public static final int USAGE_HOT_SPARE = 2;		
	/**
	 * system 
	 */
	public static final int USAGE_SYSTEM = 4;
	/**
	 * Dedicated local hot spare
	 */
	public static final int USAGE_DEDICATED_HOT_SPARE = 8;
	/**
	 * 未使用
	 */
	public static final int CMM_RND_STS_EMPTY = 0x10;
	
	/**
	 * 所属RAIDグループなし（0xFFFF）
	 */
	public static final int RLUN_NOT_BELONGING_TO_RAID = 0xFFFF;

	/**
	 * Package-private so the model subclasses in this package can extend it.
	 */
	DiskUtilities() {
	}

	static DiskUtilities getInstance() {
		return INSTANCE;
	}

	/**
	 *  物理ディスク番号の存在チェック。
	 * @param allPLUInfos DEの情報
	 * @param diskNo 物理ディスク物理ディスク番号。
	 * @return 物理ディスク情報。
	 * @throws ETLException 物理ディスクが存在しない場合。
	 */
	public PluInfo checkPLUExistance(List<PluInfo> allPLUInfos, int diskNo)
			throws ETLException {
		MethodName method = new MethodName(getClass(), "checkPLUExistance");
		StxsLogManager.getInstance().fine(method,
				"start checking. allPluInfos=" + allPLUInfos + " diskNo="+diskNo);
		PluInfo pluInfo = null;
		// Boxed once so equals can be called against each getPluNo() value.
		Integer targetDisk = diskNo;
		for (PluInfo pi : allPLUInfos) {
			int diskRoundStatus = pi.getDiskRoundStatus();
			// A disk matches only when its number is equal and its round status is not the empty
			// value 0x10. The first such disk wins, so an empty slot with the same number is
			// skipped.
			if (targetDisk.equals(pi.getPluNo())
					&& diskRoundStatus != DiskUtilities.CMM_RND_STS_EMPTY) {
				pluInfo = pi;
				break;
			}
		}
		// No match, including an empty list, throws message CD_4073 with the disk number.
		if (pluInfo == null) {
			throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4073,
					new Object[]{Integer.valueOf(diskNo)});
		}
		StxsLogManager.getInstance().fine(method, "result PluInfo=" + pluInfo);
		return pluInfo;
	}

	/**
	 * 物理ディスク番号の存在チェック。
	 * @param deviceInfo 装置情報。
	 * @param diskNo 物理ディスク物理ディスク番号。
	 * @return 物理ディスク情報。
	 * @throws ETLException 物理ディスクが存在しない場合。
	 */
	public PluInfo checkPLUExistance(DeviceInfo deviceInfo, int diskNo)
			throws ETLException {
		List<PluInfo> allPLUInfos = getAllPLUInfos(deviceInfo);
		return checkPLUExistance(allPLUInfos, diskNo);
	}

	public List<PluInfo> getAllPLUInfos(DeviceInfo deviceInfo)
			throws ETLException {
		MethodName method = new MethodName(getClass(), "getAllPLUInfos");
		StxsLogManager.getInstance().fine(method,
				"start checking. deviceInfo=" + deviceInfo);
		DeListStatus wanted = new DeListStatus();
		wanted.setSuppressMode(false);//抑制ディスクも取得する。
		// The request asks for a DE count of 0; whatever enclosure list the device returns is used
		// as it stands.
		wanted.setDeCount(0);

		// A new access object is created on each call, so every call reads the device again.
		DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory()
				.create(deviceInfo);
		DeListStatus deListStatus = null;
		try {
			deListStatus = diskInfoAccess.readDeListStatus(wanted);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(method, e);
		}
		List<DeInfo> deInfoList = deListStatus.getDeInfoList();
		List<PluInfo> pluList = new ArrayList<PluInfo>();
		// Disks are appended enclosure by enclosure, in the order the device returned them.
		for (DeInfo deInfo : deInfoList) {
			pluList.addAll(deInfo.getPluInfoList());
		}
		StxsLogManager.getInstance().fine(method, "result. pluList=" + pluList);
		return pluList;
	}
	/**
	 * 指定されたRAIDグループに属するPLUInfoを取得します。
	 * @param deviceInfo　装置情報
	 * @param rgno　RLUNO 
	 * @return　指定されたRAIDグループに属するPLUInfo
	 * @throws ETLException
	 */
	public List<PluInfo> getPluInfos(DeviceInfo deviceInfo,int rgno) throws ETLException {
		List<PluInfo> pluList = getAllPLUInfos(deviceInfo);
		return getPluInfos(pluList,rgno);
	}

	public List<PluInfo> getPluInfos(List<PluInfo> allPluInfos,int rgno){
		MethodName methodName = new MethodName(getClass(), "getPluInfos");
		StxsLogManager.getInstance().fine(methodName,
				"Start getPluInfos. pluList=" + allPluInfos + " rgno="+rgno);

		List<PluInfo> result = new ArrayList<>();
		for(PluInfo pluInfo : allPluInfos){
			// Exact match on the RAID group number, giving an empty list when none match. Disks in
			// no group carry 0xFFFF (RLUN_NOT_BELONGING_TO_RAID), so passing that value returns
			// the unassigned disks.
			if(pluInfo.getRlun() == rgno){
				result.add(pluInfo);
			}
		}

		StxsLogManager.getInstance().fine(methodName, "Result. pluInfos=" + result);
		return result;
	}


	/**
	 *　指定された物理ディスク番号が一意かチェックします。
	 * @param diskNo 物理ディスク番号。
	 * @throws ETLException　物理ディスク番号が一意ではない場合にスローされる。
	 */
	public void checkDuplication(int[] diskNo) throws ETLException {
		// The helper returns a repeated value, or null when all numbers are distinct, e.g. {3, 5,
		// 3} reports 3.
		Integer duplicateVal = ParameterUtilities.getInstance()
				.checkDuplication(diskNo);
		if (duplicateVal != null) {
			throw ParameterExceptionCreator.parameterDuplicated(PARM_DISK,  duplicateVal);
		}
	}

	/**
	 * システムディスクであるかどうかを判定します。
	 * @param pluInfo 物理ディスク情報。
	 * @param modelType 
	 * @return　システムディスクの場合にはtrue
	 */
	public boolean isSystemDisk(PluInfo pluInfo, Model modelType) {
		MethodName method = new MethodName(getClass(), "isSystemDisk");
		StxsLogManager manager = StxsLogManager.getInstance();
		manager.fine(method, "start checking. " + "pluInfo=" + pluInfo
				+ ", modelType=" + modelType);
		boolean result = false;

		// Usage is a bit mask, so a disk counts as a system disk whenever the system bit (4) is
		// set, e.g. usage 5 (data plus system) counts. modelType plays no part here.
		if ((pluInfo.getUsage() & USAGE_SYSTEM) == USAGE_SYSTEM) {
			result = true;
			manager.fine(method, "The pluInfo represents System disk."
					+ " usage=" + pluInfo.getUsage());
		}
		manager.fine(method, "result. isSystemDisk=" + result);
		return result;
	}
}
