/*
 * Mirrors one database rebuild as a task on each registered vCenter Server. The constructor
 * creates a "refresh_memory_db" task per server and keeps a map from server address to task id.
 * Callers then report progress with update() or update(int), finish with end() or errorEnd(), and
 * can post error events with postErrorEvent. Each of these returns at once when the map is empty,
 * otherwise fans out to all servers, logging per-server failures without stopping the others. The
 * taskEnd, noError and errorCode fields carry state between these calls.
 */
package com.belnonex.storagesystem.evcp.db;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.VasaProviderInfo;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * 複数のvCenterServerに対するDB更新処理を実行するクラス
 * 
 */
public class DBTaskManagerMonitor {
	/** 現在処理中タスクのMoIdのListを保持する */
	private Map<String, String> taskIdMap = new HashMap<String, String>();

	/** vCenterServerの個数 */
	private int vcsCount = 0;

	/** vCenterServer1台あたりの更新処理回数 */
	private final int UPDATE_STEP = 3;

	/** 現在の更新回数 */
	private int count = 0;

	/** タスクタイムアウトまでの更新処理回数 */
	private int countMax = 0; // vcsCount * UPDATE_STEP

	/** タスク終了の有無 */
	private boolean taskEnd = false;

	/** Errorの有無 */
	private boolean noError = true;

	/** vCenterServer DB更新処理イベント種別 */
	private final String REFRESH_MEMORY_DB = "refresh_memory_db";

	/** DB更新イベント種別：処理の多重起動エラー */
	private final String EXCLUSIVE_ERROR = "refresh_db_exclusive_error";

	/** DB更新イベント種別：パラメータの更新可否エラー */
	private final String ROLE_ERROR = "refresh_db_role_error";

	/** DB更新イベント種別：DB更新における認証失敗 */
	private final String CREDENTIALS_ERROR = "refresh_db_credentials_error";

	/** DB更新イベント種別：DB更新におけるトランスポートエラー */
	private final String TRANSPORT_ERROR = "refresh_db_transport_error";

	/** DB更新イベント種別：DB更新におけるエラー発生 */
	private final String INTERNAL_ERROR = "refresh_db_internal_error";

	/** DB更新イベント種別：DB更新におけるエラー発生 */
	private final String VCS_INTERNAL_ERROR = "refresh_db_vcs_internal_error";

	/** エラーコード */
	private String errorCode = "5336";

	/**
	 * Leaves taskIdMap empty, so every entry point on an instance built this way does nothing.
	 */
	public DBTaskManagerMonitor() {
	}

	/**
	 * 複数vCSの更新タスクを登録する
	 * 
	 * @param serverList
	 *            更新対象のvCenterServer
	 */
	public DBTaskManagerMonitor(List<ServerInformation> serverList)
			throws Exception {
		final MethodName MN = new MethodName(this.getClass(),
				"new DBTaskManagerMonitor");
		CommandLogManager LOG = CommandLogManager.getInstance();
		LOG.start(MN, serverList);

		// Tasks are collected in a temporary map and installed only if at least one server
		// succeeded.
		Map<String, String> taskIdTmp = new HashMap<String, String>();
		// 各vCSにメモリ情報更新タスク登録
		for (ServerInformation server : serverList) {
			try {
				EsxAction esx = new EsxAction(server.getIpAddress());
				String taskMoId = TaskManagerAction.getInstance().createTask(
						esx.getRootFolder(), server.getAccount(),
						REFRESH_MEMORY_DB, esx);

				// Keyed by IP address; a duplicate address in the list overwrites the earlier task
				// id, so vcsCount counts distinct addresses.
				taskIdTmp.put(server.getIpAddress(), taskMoId);
			} catch (EvcpException ee) {
				String parameters = "vCenterServer:";
				if (null != server) {
					parameters = parameters + server.getIpAddress();
				}
				LOG.warning(MN, ee, parameters);
			}
		}

		// 更新対象のvCSが存在しない場合、終了
		if (taskIdTmp.isEmpty()) {
			LOG.end(MN);
			// With no task registered, the caller gets an EvcpException and no monitor object.
			throw new EvcpException(CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC);
		} else {
			taskIdMap = taskIdTmp;
		}

		// vCS個数
		vcsCount = taskIdMap.size();
		// タイムアウトまでの更新回数
		countMax = UPDATE_STEP * vcsCount;

		LOG.end(MN);
	}

	/**
	 * 各vCSのタスクを更新する
	 * 
	 * @param progress
	 *            進捗率[%]
	 */
	private void updateTask(int progress) {
		final MethodName MN = new MethodName(this.getClass(), "updateTask_Thread");
		CommandLogManager LOG = CommandLogManager.getInstance();
		LOG.start(MN, progress);

		// The same progress value or final state goes to the task on every server in the map.
		for (Map.Entry<String, String> taskId : taskIdMap.entrySet()) {
			try {
				EsxAction esx = new EsxAction(taskId.getKey());
				// タスク終了時
				if (taskEnd) {
					// エラー無し
					if (noError) {
						TaskManagerAction.getInstance().setTaskStateSuccess(
								taskId.getValue(), esx);

						// エラー有り
					} else {
						TaskManagerAction.getInstance().setTaskStateError(
								taskId.getValue(), errorCode, esx);
					}

					// タスク継続中で、既定のステップ回数を超えた時
				} else if (progress > 100) {
					// 意図しないエラーが起きたと判断
					TaskManagerAction.getInstance().updateTask(taskId.getValue(), 90, esx);
					LOG.warning(MN,"update count over");

					// タスク継続中で1/(UPDATE_STEP*vCSCount)の進捗分を更新
				} else {
					TaskManagerAction.getInstance().updateTask(taskId.getValue(), progress, esx);
				}
			} catch (EvcpException e) {
				String parameters = "vCenterServer:";
				if (null != taskId) {
					parameters = parameters + taskId.getKey();
				}
				LOG.warning(MN, e, parameters);
			} catch (Exception e) {
				LOG.warning(MN, e);
			} finally {
				LOG.end(MN);
			}
		}
	}

	/**
	 * DB更新中のエントリポイント
	 * 
	 */
	public synchronized void update() {
		// DataBase更新編集中以外は何もしない
		if (taskIdMap == null || taskIdMap.isEmpty()) {
			return;
		}

		count++;
		// Integer division truncates: with countMax 6 the first call gives 100*1/6 = 16 and the
		// third gives 50. countMax cannot be zero here, since only the list constructor fills the
		// map and it sets countMax to 3 per entry.
		int progress = 100 * count / countMax;

		updateTask(progress);
	}

	/**
	 * 
	 * DB更新中
	 * 
	 * @param progress
	 *            進捗率[%]
	 * 
	 */
	public synchronized void update(int progress) {
		// DataBase更新編集中以外は何もしない
		if (taskIdMap == null || taskIdMap.isEmpty()) {
			return;
		}

		// Passes the caller's percentage through unchanged; a value above 100 gets the same capped
		// handling as in update().
		updateTask(progress);
	}

	/**
	 * DB更新正常終了時のエントリポイント
	 * 
	 */
	public synchronized void end() {
		// DataBase更新編集中以外は何もしない
		if (taskIdMap == null || taskIdMap.isEmpty()) {
			return;
		}

		taskEnd = true;

		updateTask(100);
	}

	/**
	 * 
	 * DB更新エラー時のエントリポイント
	 * 
	 * @param errCode
	 *            更新処理エラーコード
	 * 
	 */
	public synchronized void errorEnd(String errCode) {
		// DataBase更新編集中以外は何もしない
		if (taskIdMap == null || taskIdMap.isEmpty()) {
			return;
		}

		errorCode = errCode;
		taskEnd = true;
		// Clearing the flag makes updateTask mark every task as failed with errCode instead of
		// successful.
		noError = false;

		updateTask(100);
	}

	/**
	 * エラーイベントを各vCSに登録する
	 * 
	 * @param errorCode
	 *            エラーコード
	 * @param targetObj
	 *            エラー対象
	 */
	public synchronized void postErrorEvent(int errorCode, Object targetObj) {
		// DataBase更新編集中以外は何もしない
		if (taskIdMap == null || taskIdMap.isEmpty()) {
			return;
		}
		final MethodName MN = new MethodName(this.getClass(),
				"postErrorEvent");
		CommandLogManager LOG = CommandLogManager.getInstance();
		String parameters = "Error=" + errorCode;
		LOG.start(MN, parameters);

		// Clearing noError here means a later end() also marks the tasks as failed, using
		// errorCode as it then stands: 5336 unless errorEnd set another.
		noError = false;

		String eventName = "";
		// Codes map to event types: 1005 and 1010 to credentials, 1006 to exclusive, 1007 to role,
		// 1008 and 1011 to transport, 5400 to vCenter internal, and any other code to internal
		// error.
		switch (errorCode) {
		case 1005:
		case 1010:
			eventName = CREDENTIALS_ERROR;
			break;
		case 1006:
			eventName = EXCLUSIVE_ERROR;
			break;
		case 1007:
			eventName = ROLE_ERROR;
			break;
		case 1008:
		case 1011:
			eventName = TRANSPORT_ERROR;
			break;
		case 5400:
			eventName = VCS_INTERNAL_ERROR;
			break;
		default:
			eventName = INTERNAL_ERROR;
			break;
		}

		String targetMsg = "";
		// The key array is built before the target is known and is rewritten only for the
		// recognized types; null or any other type leaves it as first built.
		String[] key = new String[] { "target:" + targetMsg };
		if (targetObj == null) {
		} else if (targetObj instanceof ServerInformation) {
			ServerInformation server = (ServerInformation) targetObj;
			targetMsg = "vCenter Server:" + server.getIpAddress();
			key[0] = "target:" + targetMsg;
		} else if (targetObj instanceof StorageInformation) {
			StorageInformation storage = (StorageInformation) targetObj;
			targetMsg = "ETERNUS disk storage system:" + storage.getIpAddress();
			key[0] = "target:" + targetMsg;
		} else if (targetObj instanceof EsfInformation) {
			EsfInformation esf = (EsfInformation) targetObj;
			targetMsg = "ETERNUS SF:" + esf.getIpaddr();
			key[0] = "target:" + targetMsg;
		} else if (targetObj instanceof VasaProviderInfo) {
			VasaProviderInfo vasa = (VasaProviderInfo) targetObj;
			targetMsg = "VASA Provider:" + vasa.getIpaddr();
			key[0] = "target:" + targetMsg;
		} else if (targetObj instanceof String){
			targetMsg = (String)targetObj;
			key[0] = "target:" + targetMsg;
		}

		// 各vCSにタスク更新
		for (Map.Entry<String, String> taskId : taskIdMap.entrySet()) {
			try {
				EsxAction esx = new EsxAction(taskId.getKey());
				// The event goes to the task on every server, posted under the user name
				// "administrator".
				TaskManagerAction.getInstance().postEventForChangeableMessage(
						taskId.getValue(), "administrator", eventName,
						key, esx);
			} catch (EvcpException e) {
				String param = "vCenterServer:";
				if (null != taskId) {
					param = param + taskId.getKey();
				}
				LOG.warning(MN, e, param);
			}
		}

		LOG.end(MN);
	}
}
