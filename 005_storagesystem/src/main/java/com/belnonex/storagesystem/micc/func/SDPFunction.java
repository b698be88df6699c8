package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SDPInformation;
import com.belnonex.storagesystem.micc.data.SDPPolicy;
import com.belnonex.storagesystem.micc.data.SettingSDPPolicy;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolume;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.SDPInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SDPPolicyLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeLegacy;

import java.util.List;

/**
 * SDP機能仕様のインターフェース
 * 
 *
 */
public interface SDPFunction extends Function {


	/**
	 * SDP PoolにスナップデータPoolボリュームの追加登録を行うメソッドです。
	 *  
	 * @param sdpe
	 * @exception ETLException
	 */
	void set(SDPE sdpe) throws ETLException;


	/**
	 * 使用済みSDP情報参照を行うメソッドです。
	 * @return SDP情報
	 * @exception ETLException
	 * @deprecated {@link SDPFunction#visibleAll()}または {@link SDPFunction#visibleAllLegacy()}を使用してください。
	 */
	@Deprecated
	SDPInformation visible()throws ETLException;

	/**
	 * 使用済みSDP情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * @return SDP情報
	 * @exception ETLException
	 */
	SDPInformationLegacy visibleLegacy()throws ETLException;

	/**
	 * 使用済みSDP情報参照を行うメソッドです。
	 * @return SDP情報
	 * @exception ETLException
	 */
	List<SDPInformation> visibleAll()throws ETLException;

	/**
	 * 使用済みSDP情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * @return SDP情報
	 * @exception ETLException
	 */
	List<SDPInformationLegacy> visibleAllLegacy()throws ETLException;

	/**
	 * SDPボリューム情報のリストを参照するメソッドです。
	 * @return SDPボリューム情報
	 * @exception ETLException
	 */
	List<SnapDataPoolVolume> visibleVolume()throws ETLException;

	/**
	 * SDPボリューム情報のリストを参照するメソッドです。
	 * <p>Legacy版</p>
	 * @return SDPボリューム情報
	 * @exception ETLException
	 */
	List<SnapDataPoolVolumeLegacy> visibleVolumeLegacy()throws ETLException;


	/**
	 * SDPボリューム情報の詳細を参照するメソッドです。
	 * @param sessionIDSdpVolume
	 * @return SDPボリューム情報
	 * @exception ETLException
	 */
	SnapDataPoolVolumeDetail visibleSession(PositiveInt sessionIDSdpVolume)throws ETLException;

	/**
	 * SDPボリューム情報の詳細を参照するメソッドです。
	 * <p>Legacy版</p>
	 * @param sessionIDSdpVolume
	 * @return SDPボリューム情報
	 * @exception ETLException
	 */
	SnapDataPoolVolumeDetailLegacy visibleSessionLegacy(PositiveInt sessionIDSdpVolume)throws ETLException;


	/**
	 * SnapDataPoolの一括設定変更を行うメソッドです。
	 * @param sdpList 一括設定変更のリスト
	 * @exception ETLException
	 */
	void setPolicy(SettingSDPPolicy sdpList) throws ETLException;
	
	/**
	 * SDP閾値監視を行うメソッドです。
	 * 
	 * @return SDP閾値監視情報
	 * @exception ETLException
	 */
	List<SDPPolicy> visiblePolicy()throws ETLException;
	
	/**
	 * SDP閾値監視を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return SDP閾値監視情報
	 * @exception ETLException
	 */
	List<SDPPolicyLegacy> visiblePolicyLegacy()throws ETLException;
	

}
