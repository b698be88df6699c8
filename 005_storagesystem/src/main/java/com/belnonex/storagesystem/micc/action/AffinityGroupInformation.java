/*
 * Reads, checks and writes the LUN map holding one device's affinity groups, with subclasses
 * supplying only the allowed name length range. Device group numbers are translated to
 * command-side numbers by subtracting the model's start affinity group number, and only groups at
 * or above that start whose usage is 128 are kept; every check works on that translated map. The
 * checks compare a requested AffinityGroup list against a LunMap previously read with readLunMap,
 * and setAffinityGrouName edits entries without touching the device; writeLunMap is the only
 * method here that writes to it.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AffinityGroupInformation {

	private DeviceInfo _devInfo;
	private int _startAffinityGroupNo;

	/**
	 * Package-private, so instances come from AffinityGroupInformationFactory; the start number
	 * read here serves both as the filter threshold and as the numbering offset.
	 */
	AffinityGroupInformation(DeviceInfo info){
		_devInfo = info;
		_startAffinityGroupNo = _devInfo.getModelSupplementInfo().getSupplementInfo().getStartAffinityGroupNo();
	}

	public abstract int getMinLenOfAffinityGroupName();
	public abstract int getMaxLenOfAffinityGroupName();
	int getOffsetOfAffinityGroupNumber(){
		return _startAffinityGroupNo;
	}

	/**
	 * Lun Mapエリア 情報 を取得する。
	 * Lun Mapエリア 情報 は、アフィニティーグループとLunの関係を示す。
	 * 
	 * @return Lun Mapエリア 情報
	 * @throws ETLException
	 */
	public LunMap readLunMap()  throws ETLException {
		final MethodName name = new MethodName(getClass(), "readLunMap");

		final DiskInfoAccess _diskInfoAccess = new DiskInfoAccessFactory().create(_devInfo);

		try {
			return _diskInfoAccess.readLunMapAll();
			
		}catch (NIMException e) {
			throw Nim2Etl.toETLException(name,e);
		}
	}

	/**
	 * Lun Mapエリア にLun Map情報 を 書き込む。
	 * 
	 * @param lunMap Lun Map情報
	 * @throws ETLException
	 */
	public void writeLunMap(LunMap lunMap)  throws ETLException {
		final MethodName name = new MethodName(getClass(), "writeLunMap");

		final DiskInfoAccess _diskInfoAccess = new DiskInfoAccessFactory().create(_devInfo);

		try {
			_diskInfoAccess.writeLunMapAll(lunMap);
			
		}catch (NIMException e) {
			throw Nim2Etl.toETLException(name,e);
		}
	}

	/**
	 * LunMapに アフィニティーグループの名前を設定する。
	 * 
	 * @param lm
	 * @param list
	 */
	 public void setAffinityGrouName(LunMap lm, List<AffinityGroup>list){

		// Requested numbers are command-side, matching the map keys; groups that are unknown or
		// not in use are skipped without error.
		Map<Integer, AffinityGroupInfo> map = getAffinityGroupMap(lm);
		for(final AffinityGroup group : list){
			AffinityGroupInfo info = map.get(group.getAffinityGroupNo().toInteger());
			if (info != null){
				info.setAffinityGroupName(group.getAffinityGroupName());
			}
		}
	}

	 /**
	 * アフィニティーグループの情報マップを取得する。
	 * アフィニティーグループの情報はAffinityGroupInfoに格納されているが、
	 * コマンドの世界ではアフィニティーグループ番号は0からとしているので
	 * ここでオフセットを行う。
	 * 
	 * @param lunMap Lun Map情報
	 * @return アフィニティーグループの情報マップ
	 */
	Map<Integer, AffinityGroupInfo> getAffinityGroupMap(LunMap lunMap){

		Map<Integer, AffinityGroupInfo> m = new HashMap<Integer, AffinityGroupInfo>();

		int offset = this.getOffsetOfAffinityGroupNumber();
		for(final AffinityGroupInfo info : lunMap.getAffinityGroupInfoList()){
			// Example: with start number 1, device group 5 in use is stored under key 4, and
			// device group 0 is dropped.
			if(info.getAffinityGroupNo() >= _startAffinityGroupNo){

				//アフィニティーグループが　使用中　の場合のみ有効
				if(info.getUsage() == 128){

					m.put(info.getAffinityGroupNo()-offset, info);
				}
			}
		}
		return m;
	}

	/**
	 * アフィニティーグループの存在をチェックする。<br>
	 * 指定したアフィニティーグループ番号が定義されていない場合は例外を上げる。
	 * 
	 * @param lunMap Lun Map情報
	 * @param list  アフィニティーグループ一覧
	 * @throws ETLException
	 */
	public void checkAffinityGroupExist(LunMap lunMap,List<AffinityGroup>list)  throws ETLException {
		final MethodName name = new MethodName(getClass(), "checkAffinityGroupExist");

		Map<Integer, AffinityGroupInfo> map = getAffinityGroupMap(lunMap);
		for(final AffinityGroup group : list){
			// Stops at the first requested number missing from the in-use map and reports it with
			// CD_4046.
			if(map.containsKey(group.getAffinityGroupNo().toInteger())==false){
				throw MsgCode2Exception.toException(
							name,
							MsgCode2Exception.MsgCode.CD_4046, 
							new Object[] { group.getAffinityGroupNo() }
						);
			}
		}
	}

	public final void checkAffinityGroupConcatenation(LunMap lm, List<AffinityGroup>list) throws ETLException {

		Map<Integer, AffinityGroupInfo> map = getAffinityGroupMap(lm);
		for(final AffinityGroup group : list){
			AffinityGroupInfo info = map.get(group.getAffinityGroupNo().toInteger());
			// Groups absent from the map pass here; a group linked to its previous or next
			// neighbour is rejected.
			if(info != null) {
				if( info.isPreviousConcatenation() || info.isNextConcatenation()){
					throw MsgCode2Exception.concatinatedAffinityGroup(group.getAffinityGroupNo());
				}
			}
		}
	}

	/**
	 * アフィニティーグループ名の重複をチェックする。
	 * @param lm Lun Map情報
	 * @param list アフィニティーグループ一覧
	 * @throws ETLException
	 */
	public void checkDuplicationAffinityGroupName(LunMap lm, List<AffinityGroup>list)  throws ETLException {
		final MethodName name = new MethodName(getClass(), "checkDuplicationAffinityGroupName");

		Map<Integer, AffinityGroupInfo> map = getAffinityGroupMap(lm);
		Map<Integer, String> currentInfo = new HashMap<Integer, String>();
		for(Integer n:map.keySet()){
			AffinityGroupInfo info = map.get(n);

			// A group continuing a previous one gets a null name, so it never counts as a
			// duplicate.
			if(info.isPreviousConcatenation()){

				currentInfo.put(n, null);

			}else{

				currentInfo.put(n, info.getAffinityGroupName());
			}
		}
		
		//作成・変更されるAGの名前をチェックする前に設定が必要。
		for(final AffinityGroup group : list){
			// Requested names overwrite current ones, so a request is checked against itself: with
			// groups 1 "A" and 2 "B", renaming 2 to "A" fails, but swapping to 1 "B" and 2 "A" in
			// one request passes.
			currentInfo.put(group.getAffinityGroupNo().toInteger(), group.getAffinityGroupName());
		}



		for(final AffinityGroup group : list){
			
			String newName = group.getAffinityGroupName();
			// Null or empty requested names are not checked, and null or empty current names never
			// match, so several groups may share an empty name.
			if ( newName == null ){
				continue;
			}
			if ( newName.equals("") ){
				continue;
			}
			
			for(final Integer no:currentInfo.keySet()){
				
				// A group is never compared with its own entry.
				if(no.equals(group.getAffinityGroupNo().toInteger())) continue;
				
				String tmp=currentInfo.get(no);
				if(tmp == null || tmp.equals("")) continue;
				
				if(tmp.equals(newName)){
					throw MsgCode2Exception.toException(
								name,
								MsgCode2Exception.MsgCode.CD_4045, 
								new Object[] { tmp }
							);
				}
			}
		}
	}
}
