package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RetrieveSAS;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveSASLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SASHostLegacy;

import java.util.List;

/**
 * SASホスト機能仕様のインターフェース
 * 
 *
 */
public interface SASHostFunction extends Function {
	
	/**
	 * SASホスト接続の追加を行うメソッドです。
	 * @param sasHostList SASホスト追加情報
	 * @return SASホストNo
	 * @exception ETLException
	 */
	List<PositiveInt> add(List<SASHost> sasHostList) throws ETLException;
	
	
	/**
	 * SASホスト接続の設定を行うメソッドです。
	 * 
	 * @param sasHostList SASホスト変更情報
	 * @exception ETLException
	 */
	void set(List<SASHost> sasHostList) throws ETLException;
	

	/**
	 * SASホスト接続の削除を行うメソッドです。
	 * 
	 * @param hostNumberList SASホストNo
	 * @exception ETLException
	 */
	void delete(List<PositiveInt> hostNumberList) throws ETLException;
	

	/**
	 * SASホスト接続の情報参照を行うメソッドです。
	 * 
	 * @return SASホスト情報
	 * @exception ETLException
	 */
	List<SASHost> visible() throws ETLException;
	
	/**
	 * SASホスト接続の情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return SASホスト情報
	 * @exception ETLException
	 */
	List<SASHostLegacy> visibleLegacy() throws ETLException;
	
	/**
	 * SASホスト接続の取得情報の参照を行うメソッドです。
	 * 
	 * @param deviceNumberSasPort SASポート番号
	 * @return 取得したWWNのリスト
	 * @exception ETLException
	 */
	List<Wwn> visibleRetrieve(PortID deviceNumberSasPort) throws ETLException;
	
	
	/**
	 * SASホスト接続の全ての取得情報を参照するメソッドです。
	 * 
	 * @return SASホストの取得情報
	 * @exception ETLException
	 */
	List<RetrieveSAS> visibleRetrieveAll() throws ETLException;
	
	/**
	 * SASホスト接続の全ての取得情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return SASホストの取得情報
	 * @exception ETLException
	 */
	List<RetrieveSASLegacy> visibleRetrieveAllLegacy() throws ETLException;
	
	
}
