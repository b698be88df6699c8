/*
 * Reads and changes the NFS allowed-host setting of a shared folder behind a datastore, and
 * reports failures inside the returned result object instead of throwing them. getExportsInfo
 * resolves the storage, NFS datastore and shared folder from the resource value through
 * UtilityAction, then asks ExportingAction for the allowed-host string. execModifyExports wraps
 * the change in a host task on the datastore's managed object. It posts events and progress of 5,
 * 20, 80 and, with refresh, 90 percent, then marks the task as succeeded or failed. Both methods
 * open a micc session only when the esf settings say RMI is not used, and end its SSH in finally.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ExportingAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecExportParameter;
import com.belnonex.storagesystem.evcp.data.ExportsInfoCollection;
import com.belnonex.storagesystem.evcp.data.ModifyExportsResult;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class ExportingServiceImpl implements ExportingService {

	/** タスクタイプID(パス情報変更) */
	private static final String TASK_TYPE_ID_MODIFY_ALLOWED_HOST = "modify_allowed_host";

	/** イベントタイプID(準備完了) */
	private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

	/** イベントタイプID(パス情報変更完了) */
	private static final String EVENT_TYPE_ID_MODIFYALLOWEDHOSTEND = "modify_allowed_host";

	/** 結果(エラー) */
	private static final int RESULT_ERROR = 1;

	/**
	 * Exportsリスト取得処理
	 *
	 * @param ipAddress
	 *            VMwareホストシステムのIPアドレス
	 * @param resourceType
	 *            表示対象のデータストアタイプ
	 * @param resourceValue
	 *            表示対象の名前
	 * @return ExportsInfoCollection 処理結果
	 */
	@Override
	public ExportsInfoCollection getExportsInfo(String ipAddress, String resourceType, String resourceValue) {

		// ロギング設定
		MethodName methodName = new MethodName(this.getClass(), "getExportsInfo");
		// The start at 62 and the end in finally bracket the call, so an end entry holding the
		// result is written even when an exception was caught.
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		String inParam = "ipAddress=" + ipAddress + ", resourceType=" + resourceType +
				", resourceValue=" + resourceValue;
		cmdLog.start(methodName, inParam);

		// Stays null when RMI is used; ExportingAction then receives null, and the finally block
		// skips the close.
		Micc micc = null;
		// Created before the try so that both catch blocks can put an error message on it.
		ExportsInfoCollection retExportsInfoCollection = new ExportsInfoCollection();

		try {

			EsxAction esx = new EsxAction(ipAddress);
			// esf.xml情報の読み込み
			EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();

			// ESXとRMIサーバをもとにResource値からStroage、NFS、物理Volumeの対象のオブジェクトを取得
			NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage =
					UtilityAction.getInstance().getNfsDatastoreInfoOfStorage(ipAddress, resourceValue, resourceType, esfRmi, esx);
			StorageInformation storage = nfsDatastoreInfoOfStorage.getStorage();
			NfsDatastore nfsDatastore = nfsDatastoreInfoOfStorage.getNfsDatastore();
			SharedFolder sharedFolder = nfsDatastoreInfoOfStorage.getSharedFolder();

			// micc接続取得
			if (esfRmi.isUseRmi() == false) {
				// The session comes from the lookup result rather than being opened here, but this
				// method still owns closing it in finally.
				micc = nfsDatastoreInfoOfStorage.getMiccInstance();
			}

			// Allowed情報を取得
			String nfsAllowedHost = ExportingAction.getInstance().getNfsAllowedHost(micc, esfRmi, storage, sharedFolder);

			// 戻り値を設定
			retExportsInfoCollection.setStorage(storage);
			retExportsInfoCollection.setNfsDs(nfsDatastore);
			retExportsInfoCollection.setNfsAllowed(nfsAllowedHost);

		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			// Storage, datastore and allowed-host are all set after the last call that can fail,
			// so an error result carries only the message.
			retExportsInfoCollection.setMessage(ee.getStxeMessage());

		} catch (Exception e) {
			// 予期しないエラーの場合
			cmdLog.warning(methodName, e);
			// Any exception other than EvcpException maps to the generic internal-error message
			// code.
			retExportsInfoCollection.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
		} finally {
			// Runs on success and on every caught error, so a session opened at 82 is not left
			// open.
			if (null != micc) {
				// miccセッションのクローズ
				micc.getDevice().endSSH();
			}

			cmdLog.end(methodName, "exportsInfoCollection=" + retExportsInfoCollection);
		}

		return retExportsInfoCollection;
	}

	/**
	 * Allowed情報変更処理
	 *
	 * @param params
	 *            Exports変更の実行パラメータ
	 * @return 変更処理の結果
	 */
	@Override
	public ModifyExportsResult execModifyExports(ExecExportParameter params) {

		// ロギング設定
		MethodName methodName = new MethodName(this.getClass(), "execModifyExports");
		CommandLogManager cmdLog = CommandLogManager.getInstance();

		cmdLog.start(methodName, "params=" + params);

		// ExportingAction.modifyExports fills this object in place; resultModify 0 means success,
		// and any other value is read as failure at 176.
		ModifyExportsResult retModifyExportsResult = new ModifyExportsResult();
		// Declared outside the try so the catch blocks can mark the task as failed.
		String taskMoId = null;
		EsxAction esx = null;
		Micc micc = null;

		try {
			esx = new EsxAction(params.getIpAddress());

			// ObjectContentリストの取得
			List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);

			// MORの取得
			ManagedObjectReference objMor = UtilityAction.getInstance().getMorOfDatastore(objContentList, params.getResourceValue());
			// An unknown datastore name fails before any task is created, with the
			// datastore-not-exists code and the name in the log text.
			if (null == objMor) {
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
				ee.setLogMessage("Failed to get Datastore: " + params.getResourceValue());
				throw ee;
			}

			// タスクの作成
			taskMoId = TaskManagerAction.getInstance().createTask(objMor, params.getAccountName(), TASK_TYPE_ID_MODIFY_ALLOWED_HOST, esx);
			// タスク状態更新 (進捗率：5％)
			TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);

			// 変更の実行

			// esf.xml情報の読み込み
			EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();

			// Storage and shared folder come from the caller's parameters and are not looked up
			// again, unlike in getExportsInfo.
			StorageInformation storage = params.getStorage();
			SharedFolder sharedFolder = params.getSharedFolder();
			String newNfsAllowed = params.getNewNfsAllowed();

			// micc接続
			if (esfRmi.isUseRmi() == false) {
				// Unlike getExportsInfo, which reuses a session from the lookup, a new micc
				// session is opened here from the given storage.
				MiccAction miccAction = new MiccAction();
				micc = miccAction.createMiccInstance(storage);
			}

			// タスク状態更新イベント(準備完了)
			TaskManagerAction.getInstance().postEvent(taskMoId, params.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
			// タスク状態更新 (進捗率：20％)
			TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);

			// Runs after the preparation event and the 20 percent update; its outcome is read back
			// only through retModifyExportsResult.
			ExportingAction.getInstance().modifyExports(micc, esfRmi, storage, sharedFolder, newNfsAllowed, retModifyExportsResult);

			// 結果判定
			if (retModifyExportsResult.getResultModify() != 0) {
				// On failure, the task is set to error with the result's own error code and the
				// method returns at once; finally still closes micc and logs the end.
				cmdLog.warning(methodName, retModifyExportsResult.getErrorCode());
				//タスクをエラーに更新
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, retModifyExportsResult.getErrorCode(), esx);
				return retModifyExportsResult;
			}
			//タスク状態更新イベント(パス情報変更完了)
			TaskManagerAction.getInstance().postEvent(taskMoId, params.getAccountName(), EVENT_TYPE_ID_MODIFYALLOWEDHOSTEND, esx);
			// タスク状態更新 (進捗率：80％)
			TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
			// 更新処理を行う場合
			if (params.isRefresh()) {
				// キャッシュ情報更新処理を実行
				UtilityAction.getInstance().refreshDb(false, true, false, true);
				// タスク状態更新 (進捗率：90％、refreshフラグがtrueの時のみ)
				TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
			}
			// タスクの状態を成功に更新
			TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
		} catch (EvcpException ee) {
			// タスクの状態を失敗に更新
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			// The EvcpException message code string is used both as the result's error code and as
			// the task's error code, so the two match.
			retModifyExportsResult.setErrorCode(ee.getMessageCodeString());
			retModifyExportsResult.setResultModify(RESULT_ERROR);
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);

		} catch (Exception e) {
			// 予期しないエラーの場合
			cmdLog.warning(methodName, e);
			// Unexpected exceptions get the fixed code "5900" in both the result and the task.
			retModifyExportsResult.setErrorCode("5900");
			retModifyExportsResult.setResultModify(RESULT_ERROR);
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);

		} finally {
			// Also runs after the early return at 180, so a session opened at 165 is closed on
			// every path.
			if (null != micc) {
				// miccセッションのクローズ
				micc.getDevice().endSSH();
			}

			cmdLog.end(methodName, "modifyExportsResult=" + retModifyExportsResult);
		}

		return retModifyExportsResult;
	}
}
