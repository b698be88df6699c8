/*
 * Lists every SDPV on the device. It opens the SSH accessor, fetches all volumes of type SDPV,
 * converts each record into a SnapDataPoolVolume and returns the list sorted by volume number. The
 * accessor's end call in the finally block follows start even when the read throws. When there are
 * no SDPVs, the result is an empty list, not null.
 */
package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sdp.ISDPVisibleVolumeAction;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolume;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * NOrca用/sdp/visiblevolume/v1のAction処理クラス
 */
public class NOrcaSDPVisibleVolumeAction extends NOrcaBaseAction implements ISDPVisibleVolumeAction{

	/**
	 * 
	 * SDPV一覧を取得します。
	 * @return SnapDataPoolVolume ..SDPV一覧を返す
	 * @throws ETLException 処理に失敗した場合、ETLException
	 */
	@Override
	public List<SnapDataPoolVolume> visibleVolume() throws ETLException {
		List<SnapDataPoolVolume> resultList = null;
		
		MiccSshAccessor access = getMiccSshAccessor();

		// The list is created before the try block, so the method never returns null once the read
		// succeeds.
		resultList = new ArrayList<SnapDataPoolVolume>();
		try{
			access.start();
			
			VolumeInfoAccessor volumeAccessor = new VolumeInfoAccessorImpl(access);
			
			NOrcaVolumeConverter converter = new NOrcaVolumeConverter();
			
			// 共通関数を使用しVolume情報を取得する
			List<TVolume> listVolume = volumeAccessor.getVolumesType(VolumeType.SDPV, null);
			
			// MICC用に変換する
			NOrcaSDPUtilities nOrcaUtil=new NOrcaSDPUtilities();
			
			// One output entry is made per volume record. Capacity is converted with convLBA2GB,
			// status is mapped through NOrcaVolumeConverter, and the deletion, type, encryption
			// and SDPE values are mapped through NOrcaSDPUtilities.
			for(TVolume t : listVolume){
				SnapDataPoolVolume res = new SnapDataPoolVolume();
				resultList.add(res);
				
				// Volume No. ボリューム番号
				res.setNo(t.getNumber());
				
				// Volume Name ボリューム名
				res.setName(t.getName());
				
				// Capacity サイズ
				res.setCapacity(ETLUtilities.convLBA2GB(t.getSize()));
				
				// 状態
				res.setStatus(converter.getStatus(t.getStatus()));
				
				// reservedDeletion 場合、予約済みの削除がある。 nullの場合は、予約済みの削除がない
				res.setReservedDeletion(nOrcaUtil.toReservedDeletion(t.getSdpvDeletionFlag()));
				
				// validReservedDeletion 予約済みの削除が有効の場合
				res.setValidReservedDeletion(nOrcaUtil.isValidReservedDeletion(t.getSdpvDeletionFlag()));
				
				// Type ボリュームタイプ
				res.setType(nOrcaUtil.toVolumeType(t.getType()));

				// RGNo. RAIDグループ番号 未定義の場合は、null
				res.setRgNo(t.getRgNo());
				
				// Encrypt 暗号化
				res.setEncrypt(nOrcaUtil.toEncryption(t.getEncryption()));
				
				// Data Reduction (SDPE) データ削減(SDPE)
				res.setSDPE(nOrcaUtil.toSDPE(t.getSdpvResolution()));

				// SDPID SDPのID
				res.setSdpId(t.getSdpId());

			}

			// Sorting runs after every entry is filled, because the comparator reads the volume
			// number each entry receives; for example, 12, null, 5 becomes 5, 12, null.
			Collections.sort(resultList, new SDPVComparator());
		}finally{
			access.end();
		}
		return resultList;
	}
	
	/**
	 * SDPV番号に対するの比較クラスです。<br>
	 */
	private static class SDPVComparator implements Comparator<SnapDataPoolVolume>, Serializable {

		private static final long serialVersionUID = -1302274447243046932L;

		public SDPVComparator() {}

		/**
		 * SDPV番号の比較を行います。<br>
		 * 各アイテムは以下の順となります。<br>
		 * <br>
		 * <ul>
		 * <li>1.SDPV番号</li>
		 * </ul>
		 * @param o1 比較元。
		 * @param o2 比較対象。
		 * @return 比較結果。
		 */
		@Override
		public int compare(SnapDataPoolVolume o1, SnapDataPoolVolume o2) {
			// 初期値設定
			int result = 0;

			// 自身の情報の取得
			PositiveInt no = o1.getNo();

			// 比較対象の情報の取得
			PositiveInt targetVolumeNo = o2.getNo();
			// A null volume number sorts after any non-null number, and two nulls compare equal;
			// otherwise the numbers are compared with PositiveInt.compareTo.
			if (no == null) {
				if (targetVolumeNo == null) {
					result = 0;
				} else {
					result = 1;
				}
			} else {
				if (targetVolumeNo == null) {
					result = -1;
				} else {
					result = no.compareTo(targetVolumeNo);
				}
			}

			return result;
		}
	}
}
