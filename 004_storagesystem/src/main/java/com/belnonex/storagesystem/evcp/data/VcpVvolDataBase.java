package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.HashMap;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * VC プラグイン拡張情報取得により取得される、vCenter Serverから取得したVVOLデータストア拡張情報を保有するデータベースクラスです。
 * 
 */
public class VcpVvolDataBase {

	/**
	 * Keys must match the address stored in the registered vCenter account, because lookups go
	 * through that account.
	 */
	private Map<String, VcpVvolDataBaseOfOneServer> vvolDbMap = new HashMap<String, VcpVvolDataBaseOfOneServer>();

	public void putDbMap(String vcsIpAddr, VcpVvolDataBaseOfOneServer vcpVvolDb) {
		vvolDbMap.put(vcsIpAddr, vcpVvolDb);
	}

	/**
	 * The given address is first mapped to its registered account, and that account's address is
	 * the lookup key. Returns null and logs a warning when the server is not registered or any
	 * exception occurs.
	 */
	public VcpVvolDataBaseOfOneServer getVcpVvolDataBaseOfOneServer(String ipaddr) {
		try {
			ServerInformation server = UtilityAction.getInstance().getvCenterServerAccount(ipaddr);
			if (server == null) {
				String logMsg = "This vCenter Server is not registerd Plug-in.";
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
				ee.setLogMessage(logMsg);
				// Thrown only so that the unregistered case is logged by the handler below.
				throw ee;
			}
			return vvolDbMap.get(server.getIpAddress());
		} catch (EvcpException ee) {
			MethodName methodName = new MethodName(getClass(), "getVcpVvolDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, ee);
			return null;
		} catch (Exception e) {
			MethodName methodName = new MethodName(getClass(), "getVcpVvolDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e);
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("vvolDbMap", vvolDbMap);
		return sb.toString();
	}

}
