/*
 * Handles the SDPV session detail request. It checks that a volume number was given, opens the SSH
 * accessor and reads that volume, and stops with an error if the volume is missing or is not of
 * type SDPV. It then fills one SnapDataPoolVolumeDetail from the volume record and from the pool's
 * session data. Sessions are sorted by session number, and each becomes a
 * SnapDataPoolVolumeSession whose fields depend on whether it is an SDV allocation, on its copy
 * type flag bits and on its status. The accessor's start must come before any read, and end sits
 * in a finally block so it runs even when a read throws.
 */
package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sdp.ISDPVisibleSessionAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeDetail;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeSession;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolSession;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolVolume;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * NOrca用/sdp/visiblesession/v1のAction処理クラス
 */
public class NOrcaSDPVisibleSessionAction extends NOrcaBaseAction implements ISDPVisibleSessionAction{

	/** OPCタイプ：TI */
	public static final String SOPC = "SOPC";
	
	/** OPCタイプ：TI+ */
	public static final String SOPC_PLUS = "SOPC+";

	/** OPCタイプ：OPC */
	public static final String OPC = "OPC";

	/** OPCタイプ：QuickOPC */
	public static final String QOPC = "QOPC";

	/** 状態：Reserve */
	private static final String STATUS_STR_RESERVE = "Reserve";

	/** 状態：Active */
	private static final String STATUS_STR_ACTIVE = "Active";

	/** 状態：Error */
	private static final String STATUS_STR_ERROR = "Error";

	/** 状態：Suspend */
	private static final String STATUS_STR_SUSPEND = "Suspend";

	/** 状態：Halt */
	private static final String STATUS_STR_HALT = "Halt";
	
	/** TI+コピーペアの場合のフラグのビット番号 */
	public static final int FLAG_SOPC_PLUS_BIT = 0x40;

	/** TIコピーペアの場合のフラグのビット番号 */
	public static final int FLAG_SOPC_BIT = 0x10;
	
	/** QuickOPCコピーペアの場合のフラグのビット番号 */
	public static final int FLAG_QOPC_BIT = 0x08;
	
	/** volumeパラメータ名 */
	private static final String PARM_VOLUME = "volume";

	/**
	 * SDPVのボリューム種別
	 */
	private static final int TYPE_SDPV = 7;

	/**
	 * 
	 * 指定されたSDPVデータスタ／セッション情報を取得します。
	 * @param volume SDPV情報
	 * @return SnapDataPoolVolumeDetail SDPV情報リスト
	 * @throws ETLException 処理に失敗した場合
	 */
	@Override
	public SnapDataPoolVolumeDetail visibleSession(PositiveInt volume) throws ETLException {
		// MethodName names this method in the exceptions raised below for an unknown or wrong-type
		// volume.
		MethodName methodName = new MethodName(getClass(), "visibleSession");
		
		// パラメータチェック
		checkParameters(volume);
		
		MiccSshAccessor access = getMiccSshAccessor();
		
		SnapDataPoolVolumeDetail response = new SnapDataPoolVolumeDetail();
		try{
			// Started before any accessor is built on it; the matching end call in the finally
			// block runs whether the reads succeed or throw.
			access.start();
			
			VolumeInfoAccessor volumeAccessor = new VolumeInfoAccessorImpl(access);
			CopyInfoAccessor copyAccessor = new CopyInfoAccessorImpl(access);
			
			NOrcaVolumeConverter converter = new NOrcaVolumeConverter();
			
			// 共通関数を使用しVolume情報を取得する
			List<PositiveInt> lstVolume = new ArrayList<PositiveInt>();
			lstVolume.add(volume);
			// The request carries a single number, so only the first element of the result is
			// examined by the checks that follow.
			List<TVolume> listVolume = volumeAccessor.getVolumes(lstVolume);

			// An unknown volume number yields an empty list and is reported as CD_4042 before any
			// type check is made.
			if(listVolume.isEmpty()){
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4042, volume);
			}
			
			// Only a volume whose type equals TYPE_SDPV (7) goes on to the session read; any other
			// type ends the request with CD_4043.
			if(listVolume.get(0).getType() != TYPE_SDPV){
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4043, volume);
			}

			// MICC用に変換する
			NOrcaSDPUtilities nOrcaUtil=new NOrcaSDPUtilities();

			// Each record writes into the same response object, so the last record read decides
			// every field; the volume size and the pool block counts all pass through convLBA2GB.
			for(TVolume t : listVolume){

				// Volume No. ボリューム番号
				response.setNo(t.getNumber());

				// 状態
				response.setVolumeStatus(converter.getStatus(t.getStatus()));

				// reservedDeletion 場合、予約済みの削除がある。 nullの場合は、予約済みの削除がない
				response.setReservedDeletion(nOrcaUtil.toReservedDeletion(t.getSdpvDeletionFlag()));

				// validReservedDeletion 予約済みの削除が有効の場合
				response.setValidReservedDeletion(nOrcaUtil.isValidReservedDeletion(t.getSdpvDeletionFlag()));
				
				// Type ボリュームタイプ
				response.setVolumeType(nOrcaUtil.toVolumeType(t.getType()));

				
				// Encrypt 暗号化
				response.setEncrypt(nOrcaUtil.toEncryption(t.getEncryption()));
				
				// Total Capacity プール容量(GB)
				response.setTotalCapacity(ETLUtilities.convLBA2GB(t.getSize()));			

				// 共通関数を使用しSDPV情報を取得する
				TSnapDataPoolVolume snapdatapool=copyAccessor.getSnapDataPoolSessions(volume);
				
				// hostCapacity ホスト更新容量
				response.setHostCapacity(ETLUtilities.convLBA2GB(snapdatapool.getAllocHostBlockCount()));

				// copyCapacity コピー用容量
				response.setCopyCapacity(ETLUtilities.convLBA2GB(snapdatapool.getAllocCopyBlockCount()));

				// Data Reduction (SDPE) データ削減(SDPE)
				response.setSDPE(nOrcaUtil.toSDPE(t.getSdpvResolution()));
				
				// RGNo. RAIDグループ番号 未定義の場合は、null
				response.setRGNo(t.getRgNo());
				
				
				// SessionInformation セッション情報配列
				List<TSnapDataPoolSession> sessionList = snapdatapool.getSessionList();
				// Sorts the session list in place by session number ascending, with sessions that
				// have no number placed last, so the output follows session numbers rather than
				// the order the device returned.
				Collections.sort(sessionList, new TCopySessionComparator());
				
				for (TSnapDataPoolSession session : sessionList) {
					// セッション情報の生成
					SnapDataPoolVolumeSession detailSession = new SnapDataPoolVolumeSession();
					response.addSessionInformationList(detailSession);
					// Kind 0 marks an SDV resource allocation: such an entry records only the
					// target volume, its host block use and the usedBySDV flag, then skips all
					// copy session fields below.
					if (isUsedBySDV(session)) {
						// SDVが使用する容量として設定します。
						detailSession.setToVolume(session.getSdvLun());
						detailSession.setUsedHostBlock(session.getSdpvAllocHostBlockCount());
						detailSession.setUsedBySDV(true);
						continue;
					}
					// session No. セッション番号
					detailSession.setSid(session.getSessionId());

					// Type コピータイプ
					String type = toType(session.getFlag());
					detailSession.setSessionType(type);

					// Status セッション状態
					String status = toSessionStatus(session.getStatus());
					detailSession.setSessionStatus(status);

					//SOPC+コピー世代情報の取得
					if (SOPC_PLUS.equals(type)) {
						// Session Information Type: "SOPC+"の場合に取得
						detailSession.setGeneration(PositiveInt.valueOf(session.getSnapOPCPlusGen()));
						// Generation number and total generation count are set only for SOPC+
						// sessions; sessions of every other type leave both unset.
						detailSession.setTotalGenerationCount(PositiveInt.valueOf(session.getSnapOPCPlusSessionCnt()));
					}
					
					// A Reserve session gets no error code, source, block counts, resolution or
					// target. Every other status fills them all, including the null returned for
					// an unmapped status code, because null never equals Reserve.
					if(!STATUS_STR_RESERVE.equals(status) ){
						// errorcode エラーコード
						detailSession.setErrorCode(PositiveInt.valueOf(session.getErrorCode()));

						// from volume コピー元ボリューム
						detailSession.setFromVolume(session.getSourceLun());
						
						// total block コピーするブロック数
						detailSession.setTotalBlock(session.getTotalCopyBlockCount());
						
						// completed block コピーしたブロック数
						detailSession.setCompletedBlock(session.getCopiedBlockCount());
						
						// used copy block POOLから使用されているブロック数 (コピー用)
						detailSession.setUsedCopyBlock(session.getSdpvAllocCopyBlockCount());

						// resolution 解像度
						detailSession.setResolution(String.valueOf(session.getResolution()));

						// to volume コピー先ボリューム
						detailSession.setToVolume(session.getSdvLun());

						// used host block POOLから使用されているブロック数 (ホスト更新用)
						detailSession.setUsedHostBlock(session.getSdpvAllocHostBlockCount());
					}
				}
			}
		}finally{
			access.end();
		}
		return response;
	}

	/**
	 * 
	 * SDVが使用されているセッション(セッションの種類が、SDVのリソース割当)の場合か。
	 * @param session セッション情報。
	 * @return true : SDVが使用されているセッション false : それ以外
	 */
	private boolean isUsedBySDV(TSnapDataPoolSession session) {
		// Kind 0 is the only value treated as an SDV allocation; every other kind is processed as
		// a copy session.
		return session.getKind() == 0;
	}

	/**
	 * 
     * SCCIのOPCタイプをNOrcaのOPCタイプに変換します。
     * @param sccitype 種別
	 * @return OPCタイプ 種別
	 */
	private String toType(final int sccitype){
		String result=null;
		// Bits are tested in a fixed order, QOPC, then SOPC, then SOPC+, so a flag with several
		// bits set takes the first match. For example, 0x48 has both the QOPC (0x08) and SOPC+
		// (0x40) bits and yields QOPC, while 0x50 yields SOPC. A flag with none of the three bits
		// yields OPC.
		if((sccitype & FLAG_QOPC_BIT) !=0){
			result=QOPC;
		}else if((sccitype & FLAG_SOPC_BIT) !=0){
			result=SOPC;
		}else if((sccitype & FLAG_SOPC_PLUS_BIT) !=0){
			result=SOPC_PLUS;
		}else {
			result=OPC;
		}
		return result;
	}

	/**
     * SCCIのセッションの状態をNOrcaの状態に変換します。
     * @param status 状態
	 * @return 状態
	 */
	private String toSessionStatus(int status){
		String result=null;
		// Codes 1 to 5 map to Reserve, Active, Error, Suspend and Halt in that order; any other
		// code matches no case and the method returns null.
		switch(status){
		case 1:
			result=STATUS_STR_RESERVE;
			break;
		case 2:
			result=STATUS_STR_ACTIVE;
			break;
		case 3:
			result=STATUS_STR_ERROR;
			break;
		case 4:
			result=STATUS_STR_SUSPEND;
			break;
		case 5:
			result=STATUS_STR_HALT;
			break;
		}

		return result;
	}
	
	/**
	 * 
	 * 指定されたSDPVデータスタ／セッション情報を取得するAPIのリクエストパラメータを
	 * チェックします。
	 * @param volume SDPV情報
	 * @throws ETLException パラメータが不正な場合
	 */
	private void checkParameters(PositiveInt volume) throws ETLException{
		// Only the presence of volume is checked, under the parameter name volume, and this
		// happens before the SSH accessor is obtained.
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		
		// volumeの必須チェック
		parameterUtilities.checkRequiredParam(PARM_VOLUME, volume);
	}
	
	/**
	 * コピーセッションの比較クラスです。<br>
	 */
	private static class TCopySessionComparator implements Comparator<TSnapDataPoolSession>, Serializable {

		private static final long serialVersionUID = -1943733098287190362L;

		public TCopySessionComparator() {}

		/**
		 * コピーセッションの比較を行います。<br>
		 * 各アイテムは以下の順となります。<br>
		 * <br>
		 * <ul>
		 * <li>1.セッション番号</li>
		 * </ul>
		 * @param o1 比較元。
		 * @param o2 比較対象。
		 * @return 比較結果。
		 */
		@Override
		public int compare(TSnapDataPoolSession o1, TSnapDataPoolSession o2) {
			// 初期値設定
			int result = 0;

			// 自身の情報の取得
			PositiveInt sessionId = o1.getSessionId();

			// 比較対象の情報の取得
			PositiveInt targetSessionId = o2.getSessionId();
			// Orders sessions by session number ascending; a null number sorts after any non-null
			// one, and two nulls compare equal, so ids 3, null, 1 sort as 1, 3, null.
			if (sessionId == null) {
				if (targetSessionId == null) {
					result = 0;
				} else {
					result = 1;
				}
			} else {
				if (targetSessionId == null) {
					result = -1;
				} else {
					result = sessionId.compareTo(targetSessionId);
				}
			}

			return result;
		}
	}
}
