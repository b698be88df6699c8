package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.HostAffinity;

import java.util.List;

/**
 * Lists the host affinity entries already defined on the device.
 */
public interface HostAffinityVisibleAction extends Action {

	/**
	 * 既存のHostAffinity情報の一覧を取得します.
	 * <p>
	 * @return HostAffinity information list.
	 * @throws ETLException 処理時にエラーが発生した場合
	 */
	List<HostAffinity> getList() throws ETLException;

}
