/*
 * Holds the three lists read from show host-affinity output (mode-on groups, mode-off groups and
 * per-port host affinities) and answers which LUN group numbers a given port and host can reach.
 * The parser replaces each list once through its setter. Each getter hands back the stored list
 * itself, so a caller that changes it changes this object. The FC and iSCSI lookups walk a list,
 * match the port ID first, then confirm the host number through the WWN or iSCSI host tables via
 * isFcMapping or isIscsiMapping. Every lookup returns a new list of group numbers with no
 * duplicates, and the list is empty when nothing matches.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

/**
 * CLI show host-affinity の解析結果
 */
public class ShowHostAffinityData {
	
	/*ホストアフィニティ（モード ON）*/
	private List<HostAffinityModeOn> _affinityModeOnList = new ArrayList<HostAffinityModeOn>();
	
	/*ホストアフィニティ（モード OFF）*/
	private List<HostAffinityModeOff> _affinityModeOffList = new ArrayList<HostAffinityModeOff>();
		
	/*ホストアフィニティ（ポート）*/
	private List<HostAffinityPort> _hostAffinityPortList = new ArrayList<HostAffinityPort>();

	/**
	 * @return _affinityModeOnList を戻します
	 */
	public List<HostAffinityModeOn> getAffinityModeOnList() {
		return _affinityModeOnList;
	}
	
	/**
	 * @param lgNo LUNグループ番号
	 * @return 指定した LUNグループ 番号 に一致する リストを戻します
	 */
	public List<HostAffinityModeOn> getAffinityModeOnList(int lgNo) {
		// Copies entries whose LUN group number equals lgNo into a new list, keeping their order.
		// The stored list is left as it is, and an unknown number gives an empty list.
		List<HostAffinityModeOn> reList = new ArrayList<HostAffinityModeOn>();
		for( HostAffinityModeOn affinityModeOn : _affinityModeOnList){
			if( lgNo == affinityModeOn.getLunGroupNumber() ){
				reList.add(affinityModeOn);
			}
		}
		
		return reList;
	}

	/**
	 * @param affinityModeOnList affinityModeOnList を設定
	 */
	public void setAffinityModeOnList(List<HostAffinityModeOn> affinityModeOnList) {
		// Keeps the caller's list reference as is. It must not be null, because every lookup
		// iterates it.
		this._affinityModeOnList = affinityModeOnList;
	}
	
	
	/**
	 * @param portId ポートID
	 * @param wwnHostList WWNホスト情報
	 * @param hbaWwn Server (View)のHBA-WWNにより、HBA-WWNが一致する WWNホスト情報 が存在するかチェックする。
	 * @return FCの条件よりフィルタリングする
	 */
	public List<Integer> getLunGrpNoForFcFromAffinityModeOnList(PortID portId, List<WWNHost> wwnHostList ,long hbaWwn ){
		// For each mode-on group, scans its connection paths for ones on portId and records the
		// group when a path's host number maps to hbaWwn. Example: group 5 has paths on ports A
		// and B, portId is B, and host 3 on B has a WWN equal to hbaWwn; the result is [5].
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		
		List<ConnectionPath> connPathList;
		for( HostAffinityModeOn affinityModeOn : _affinityModeOnList){
			int lunGrpNo = affinityModeOn.getLunGroupNumber();
			connPathList = affinityModeOn.getConnectionPathList();
			// Once a group is recorded, the next path on the same port hits the contains check and
			// breaks out, so each group is added at most once. Paths on other ports are skipped
			// before that check.
			for (ConnectionPath connPath : connPathList) {
				// Called on portId, so portId must not be null.
				if(!portId.equals(connPath.getPortId())){
					//ポートIDが一致しない場合は、次へ
					continue;
				}

				//ポートIDが一致した場合

				if(reLunGrpNoList.contains(lunGrpNo)){
					//格納済みの場合は、次のLUグループへ
					break;
				}
				//重複しない場合は、hostNumberで比較
				if(isFcMapping(wwnHostList, connPath.getHostNumber(), hbaWwn)){
					//WWNホスト情報 老番とHostNumberが一致した場合
					reLunGrpNoList.add(lunGrpNo);
				}
			}
		}
		
		return reLunGrpNoList;
	}

	/**
	 * @param portId ポートID
	 * @param iscsiHostList iSCSIホスト情報
	 * @param iSCSIName Server(View s)のiSCSI名
	 * @return iSCSIの条件よりフィルタリングする
	 */
	public List<Integer> getLunGrpNoForIscsiFromAffinityModeOnList(PortID portId, List<ISCSIHost> iscsiHostList ,String iSCSIName ){
		// Same walk as the FC version, but a path counts only when its host number belongs to an
		// iSCSI host whose name equals iSCSIName.
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		
		List<ConnectionPath> connPathList;
		for( HostAffinityModeOn affinityModeOn : _affinityModeOnList){
			int lunGrpNo = affinityModeOn.getLunGroupNumber();
			connPathList = affinityModeOn.getConnectionPathList();
			for (ConnectionPath connPath : connPathList) {
				if(!portId.equals(connPath.getPortId())){
					//ポートIDが一致しない場合は、次へ
					continue;
				}
				
				//ポートIDが一致した場合
				
				if(reLunGrpNoList.contains(lunGrpNo)){
					//格納済みの場合は、次のLUグループへ
					break;
				}
				//重複しない場合は、hostNumberで比較
				if(isIscsiMapping(iscsiHostList, connPath.getHostNumber(), iSCSIName)){
					//iSCSIノード情報 老番とHostNumberが一致した場合
					reLunGrpNoList.add(lunGrpNo);
				}
			}
		}
		
		return reLunGrpNoList;
	}
	
	
	
	/**
	 * Builds a Wwn from the hex text of hbaWwnLong and returns true when some WWN host has number
	 * hostNo and an equal WWN. Long.toHexString drops leading zeros and writes a negative value as
	 * 16 hex digits of its two's complement. If the Wwn constructor throws
	 * IllegalArgumentException, a warning with the raw value is logged and false is returned, so
	 * that HBA matches no group. An empty host list also gives false.
	 */
	private boolean isFcMapping(List<WWNHost> wwnHostList, int hostNo, long hbaWwnLong){
		
		Wwn wwnEsx = null;
		try {
			wwnEsx = new Wwn(Long.toHexString(hbaWwnLong));
		}catch (IllegalArgumentException e){
			// 変換できないWWNは判定対象から外す
			MethodName methodName = new MethodName(this.getClass(), "isFcMapping");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, new Object[]{hbaWwnLong});
			return false;
		}
		
		//WWNホスト情報 を順次参照
		for( WWNHost wwnHost: wwnHostList){
			//HostNo が一致していれば
			if( wwnHost.getHostNo().equalsTo(hostNo) ){
				// A host with the right number but a different WWN does not stop the scan; later
				// hosts are still checked.
				Wwn wwn = wwnHost.getWWN();
				//WWN が一致した場合
				if( wwn.equals(wwnEsx)){
					//LUセキュリティに追加
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Returns true when some iSCSI host has number hostNo and a name equal to iscsiName by
	 * case-sensitive String.equals. That equals call is made on iscsiName, so it must not be null.
	 * An empty host list gives false.
	 */
	private boolean isIscsiMapping(List<ISCSIHost> iscsiHostList, int hostNo, String iscsiName ){
		//iSCSIノード情報 を順次参照
		for( ISCSIHost iscsiHost : iscsiHostList){
			//HostNo が一致していれば
			if( iscsiHost.getHostNo() == hostNo ){
				//ISCSIName が一致した場合
				if( iscsiName.equals(iscsiHost.getISCSIName())){
					return true;
				}
			}
		}
		return false;
	}	
	
	
	/**
	 * @return _affinityModeOffList を戻します
	 */
	public List<HostAffinityModeOff> getAffinityModeOffList() {
		return _affinityModeOffList;
	}
	
	/**
	 * @param lgNo LUNグループ番号
	 * @return 指定した LUNグループ 番号 に一致する リストを戻します
	 */
	public List<HostAffinityModeOff> getAffinityModeOffList(int lgNo) {
		// Same filter as the mode-on version: a new list in stored order, empty for an unknown
		// group number.
		List<HostAffinityModeOff> reList = new ArrayList<HostAffinityModeOff>();
		
		for( HostAffinityModeOff affinityModeOff : _affinityModeOffList){
			if(lgNo == affinityModeOff.getLunGroupNumber()){
				reList.add(affinityModeOff);
			}
		}
			
		
		return reList;
	}
	/**
	 * @param affinityModeOffList affinityModeOffList を設定
	 */
	public void setAffinityModeOffList(List<HostAffinityModeOff> affinityModeOffList) {
		this._affinityModeOffList = affinityModeOffList;
	}
	

	/**
	 * @param portId ポートID
	 * @return HostAffinityModeOff の条件よりフィルタリングする
	 */
	public List<Integer> getLunGrpNoFromAffinityModeOffList(PortID portId ){
		// Collects the mode-off groups that list portId among their connection ports. No host
		// check is made here; matching the port alone is enough.
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		
		List<ConnectionPort> connPortList;
		for( HostAffinityModeOff affinityModeOff : _affinityModeOffList){
			int lunGrpNo = affinityModeOff.getLunGroupNumber();
			connPortList = affinityModeOff.getConnectionPortList();
			for (ConnectionPort connPort : connPortList) {
				if(!portId.equals(connPort.getPortId())){
					//ポートIDが一致しない場合は、次へ
					continue;
				}

				//ポートIDが一致した場合

				if(reLunGrpNoList.contains(lunGrpNo)){
					//格納済みの場合は、次のLUグループへ
					break;
				}
				
				reLunGrpNoList.add(lunGrpNo);
				// After a group is added, the rest of its ports cannot add anything, so the inner
				// loop stops.
				break;
			}
		}
		
		return reLunGrpNoList;
	}
	
	
	/**
	 * @return _hostAffinityPortList を戻します
	 */
	public List<HostAffinityPort> getHostAffinityPortList() {
		return _hostAffinityPortList;
	}
	
	/**
	 * @param lgNo LUNグループ番号
	 * @return 指定のLUNグループ番号と一致するリストのみで構成
	 */
	public List<HostAffinityPort> getHostAffinityPortList(int lgNo) {
		
		// Builds new HostAffinityPort objects that carry only the entries for lgNo, copying mode
		// and port ID from the source. reObj is created on the first matching entry, so ports
		// without a match are left out. Example: port P has entries for groups 1, 2 and 1, and
		// lgNo is 1; the result is one new P with the two group-1 entries.
		List<HostAffinityPort> reList = new ArrayList<HostAffinityPort>();
		HostAffinityPort reObj;
		
		for( HostAffinityPort hostAffinityPort : this._hostAffinityPortList ){
			// Reset for each port so that one port's entries never go into another port's copy.
			reObj = null;
			for(HostAffinityOfPort haOfPort : hostAffinityPort.getHostAffinityList()){
				if(lgNo == haOfPort.getLunGroupNumber()){
					
					if(reObj == null){
						//まずは元と同じフィールド値を設定
						reObj = new HostAffinityPort();
						reObj.setAffinityMode(hostAffinityPort.getAffinityMode());
						reObj.setHostAffinityGrpPortId(hostAffinityPort.getHostAffinityGrpPortId());
					}
					reObj.addHostAffinity(haOfPort);
				}	
			}
			if(reObj != null){
				reList.add(reObj);
			}
		}
		
		return reList;
	}

	/**
	 * @param hostAffinityPortList hostAffinityPortList を設定
	 */
	public void setHostAffinityPortList(List<HostAffinityPort> hostAffinityPortList) {
		this._hostAffinityPortList = hostAffinityPortList;
	}
	
	
	/**
	 * @param portId ポートID
	 * @param wwnHostList WWNホスト情報
	 * @param hbaWwn Server (View)のHBA-WWN
	 * @return HostAffinityPort の条件よりフィルタリングする
	 */
	public List<Integer> getLunGrpNoForFcFromHostAffinityPortList(PortID portId, List<WWNHost> wwnHostList ,long hbaWwn ){
		// For each per-port record on portId, walks its host affinities in order and adds the LUN
		// group of an entry whose host maps to hbaWwn, when that group is not yet listed. It then
		// moves to the next port. If the group is already listed, the walk goes on, so a later
		// entry on the same port can still add a different group.
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		List<HostAffinityOfPort> hostAffinityOfPortList;
		
		////ホストアフィニティ（ポート）
		for( HostAffinityPort hostAffinityPort : _hostAffinityPortList){
			//ポートIDが一致しない場合は、次へ
			if(!portId.equals(hostAffinityPort.getHostAffinityGrpPortId())){
				continue;
			}
			
			//ポートIDが一致した場合
			
			//（ホストアフィニティ（ポート））.（ホストアフィニティ）の配列要素数だけ以下の値を取り出す
			hostAffinityOfPortList = hostAffinityPort.getHostAffinityList();
			for(HostAffinityOfPort hostAffinityOfPort : hostAffinityOfPortList){
				//WWNホスト情報 を順次参照し、HBA-WWN が一致するHostNoが存在するか
				if( isFcMapping(wwnHostList,hostAffinityOfPort.getHostNumber(), hbaWwn) ){
					//今回のループで取得できたLU番を取得
					int lunGrpNo = hostAffinityOfPort.getLunGroupNumber();
					
					// The break follows only a new addition; a duplicate group falls through to
					// the next entry.
					if(!reLunGrpNoList.contains(lunGrpNo)){
						//LU番を配列に格納
						reLunGrpNoList.add(lunGrpNo);
						
						//ポートがヒットしのHostNoがヒットしたら、次のポートへ
						break;
					}
				}
			}
		}
		
		return reLunGrpNoList;
		
	}
	
	
	/**
	 * @param portId ポートID
	 * @param iscsiHostList iSCSIホスト情報
	 * @param iscsiName Server(View s)のiSCSI名
	 * @return HostAffinityPort の条件よりフィルタリングする
	 */
	public List<Integer> getLunGrpNoForIscsiFromHostAffinityPortList(PortID portId, List<ISCSIHost> iscsiHostList ,String iscsiName ){
		// Same walk as the FC port lookup, except that the host check goes through isIscsiMapping
		// with iscsiName.
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		List<HostAffinityOfPort> hostAffinityOfPortList;
		
		////ホストアフィニティ（ポート）
		for( HostAffinityPort hostAffinityPort : _hostAffinityPortList){
			//ポートIDが一致しない場合は、次へ
			if(!portId.equals(hostAffinityPort.getHostAffinityGrpPortId())){
				continue;
			}
			
			//ポートIDが一致した場合
			
			//（ホストアフィニティ（ポート））.（ホストアフィニティ）の配列要素数だけ以下の値を取り出す
			hostAffinityOfPortList = hostAffinityPort.getHostAffinityList();
			for(HostAffinityOfPort hostAffinityOfPort : hostAffinityOfPortList){
				//iSCSIノード情報 を順次参照し、iSCSI名 が一致するHostNoが存在するか
				if( isIscsiMapping(iscsiHostList,hostAffinityOfPort.getHostNumber(), iscsiName) ){
					//今回のループで取得できたLU番を取得
					int lunGrpNo = hostAffinityOfPort.getLunGroupNumber();
					
					if(!reLunGrpNoList.contains(lunGrpNo)){
						//LU番を配列に格納
						reLunGrpNoList.add(lunGrpNo);
						
						//ポートがヒットしのHostNoがヒットしたら、次のポートへ
						break;
					}
				}
			}
		}
		
		return reLunGrpNoList;
		
	}

}
