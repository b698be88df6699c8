/*
 * Runs volume add, delete and list requests against a storage device, sending each one to either a
 * local or a remote action. Each public method follows the same steps: it writes a start entry to
 * the command log and the stxs log, checks the caller with a function bit, then picks the local or
 * remote action from a shared factory. On any failure it writes a severe stxs entry and rethrows
 * the exception unchanged. Its finally block always writes the end entries. The only mutable state
 * is the factory, which is built on first use from the parent's device info and reused after that.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetActionFactory;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.List;

/**
 * 
 * VolumeSetFunctionのロジック実装クラス。
 * 
 */
class VolumeSetFunctionLogic {
	
	/**
	 * Every add and delete method passes this bit to checkCallingId before any action runs; it
	 * sits one bit above the display bit 0x2000.
	 */
	private static int FUNCTION_BIT_CONFIGURATION = 0x4000;
	
	/**
	 * Only visible0 and visibleFree0 pass this bit, so listing is checked separately from changes.
	 */
	private static int FUNCTION_BIT_DISPLAY = 0x2000;
	
	/**
	 * This text goes with the caught exception into a severe stxs entry; the exception itself is
	 * then rethrown as it was.
	 */
	private static String MSG_ETLEXCEPTION = "ETLException occurred.";
	
	private static String MSG_RUNTIME_EXCEPTION = "RuntimeException occurred.";
	
	private static String MSG_ERROR = "Error occurred.";
	
	/** 親BaseFunction */
	private BaseFunction _func;
	
	/** VolumeSetActionFactory */
	private VolumeSetActionFactory _factory;
	
	/**
	 * コンストラクタ
	 * @param func 親BaseFunction
	 */
	VolumeSetFunctionLogic(BaseFunction func) {
		// The factory is not built here, so the parent's device info is first read when getFactory
		// is first called.
		_func = func;
	}
	
	/**
	 * ActionFactoryを取得する。
	 * <p>
	 * 取得済みの場合はそのActionFactoryを返し、
	 * 未取得の場合はActionFactoryを生成して返す。
	 * 
	 * @return VolumeSetActionFactory ActionFactory
	 */
	private VolumeSetActionFactory getFactory() {
		// The first call builds the factory and later calls reuse it, so every method on this
		// object shares one factory and one device info snapshot.
		if (_factory == null) {
			_factory = new VolumeSetActionFactory(_func.getDeviceInfo());
		}
		return _factory;
	}
	
	/**
	 * オープンボリュームを追加する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @param rgNo 追加先RG番号
	 * @param volInfoList 追加情報
	 * @return List<PositiveInt> 追加されたボリューム番号のリスト
	 * @throws ETLException ETL用例外
	 */
	public List<PositiveInt> addOpen0(boolean remote, String remoteId, PositiveInt rgNo, List<AdditionalVolume> volInfoList) throws ETLException {
	
		// Both logs record the name "addOpen", not the Java name addOpen0.
		MethodName methodName = new MethodName(this.getClass(), "addOpen");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		// Starts as null so the finally block can log it even when the action throws; in that case
		// the end entry carries null.
		List<PositiveInt> result = null;
		
		try {
			// Only rgNo and the list are logged; remote and remoteId are left out.
			// StringBuilder.append of a null list gives "volInfoList=null".
			StringBuilder inputObj = new StringBuilder();
			inputObj.append("rgNo=").append(rgNo).append(", ");
			inputObj.append("volInfoList=").append(volInfoList);
			
			// The command log is started before the stxs log, and the finally block ends them in
			// the same order.
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			// The check runs after both start entries, so a refused caller still leaves a start
			// entry, a severe entry and an end entry.
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			// When remote is false, remoteId is ignored and the local add action gets only rgNo
			// and the list.
			if (!remote) {
				result = getFactory().createAddAction().addOpen(rgNo, volInfoList);
			} else {
				result = getFactory().createRemoteAddAction()
					.addOpen(remoteId, rgNo, volInfoList);
			}
		} catch (ETLException e) {
			// The three catch clauses cover every throwable the try can raise, because the only
			// checked exception declared is ETLException; only the stxs log gets the severe entry.
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			// Runs on success and on failure; after a throw, result is still null because the
			// assignment never took place.
			cmdMgr.end(methodName, result);
			stxsMgr.end(methodName, result);
		}
		
		// Returns the list from the action as it is, with no copy and no null check.
		return result;
	}
	
	/**
	 * SDPVを追加する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @param rgNo 追加先RG番号
	 * @param sdpvInfoList 追加情報
	 * @return List<PositiveInt> 追加されたボリューム番号のリスト
	 * @throws ETLException ETL用例外
	 */
	public List<PositiveInt> addSDPV0(boolean remote, String remoteId, PositiveInt rgNo, List<AdditionalSDPV> sdpvInfoList) throws ETLException {
		
		// Logged as "addSDPV"; the steps and the error handling match addOpen0, and only the
		// action call differs.
		MethodName methodName = new MethodName(this.getClass(), "addSDPV");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		List<PositiveInt> result = null;
		
		try {
			StringBuilder inputObj = new StringBuilder();
			inputObj.append("rgNo=").append(rgNo).append(", ");
			inputObj.append("sdpvInfoList=").append(sdpvInfoList);
			
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			// Adding SDPVs uses the same configuration bit as the other add methods.
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			if (!remote) {
				result = getFactory().createAddAction().addSDPV(rgNo, sdpvInfoList);
			} else {
				result = getFactory().createRemoteAddAction()
					.addSDPV(remoteId, rgNo, sdpvInfoList);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			cmdMgr.end(methodName, result);
			stxsMgr.end(methodName, result);
		}
		
		return result;
	}
	
	/**
	 * SDVを追加する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @param rgNo 追加先RG番号
	 * @param sdvInfoList 追加情報
	 * @return List<PositiveInt> 追加されたボリューム番号のリスト
	 * @throws ETLException ETL用例外
	 */
	public List<PositiveInt> addSDV0(boolean remote, String remoteId, PositiveInt rgNo, List<AdditionalSDV> sdvInfoList) throws ETLException {
		
		// Logged as "addSDV"; the local or remote choice is again made by the remote flag alone.
		MethodName methodName = new MethodName(this.getClass(), "addSDV");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		List<PositiveInt> result = null;
		
		try {
			StringBuilder inputObj = new StringBuilder();
			inputObj.append("rgNo=").append(rgNo).append(", ");
			inputObj.append("sdvInfoList=").append(sdvInfoList);
			
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			if (!remote) {
				// The local action gets rgNo and the SDV list; the remote branch also passes
				// remoteId first.
				result = getFactory().createAddAction().addSDV(rgNo, sdvInfoList);
			} else {
				result = getFactory().createRemoteAddAction().addSDV(remoteId, rgNo, sdvInfoList);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			cmdMgr.end(methodName, result);
			stxsMgr.end(methodName, result);
		}
		
		return result;
	}
	
	/**
	 * TPVを追加する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @param pool 追加先プール番号
	 * @param tpvInfoList 追加情報
	 * @return List<PositiveInt> 追加されたボリューム番号のリスト
	 * @throws ETLException ETL用例外
	 */
	public List<PositiveInt> addTPV0(boolean remote, String remoteId, PositiveInt pool, List<AdditionalTPV> tpvInfoList) throws ETLException {
		// Logged as "addTPV"; the target here is a pool number, not an RG number.
		MethodName methodName = new MethodName(this.getClass(), "addTPV");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		List<PositiveInt> result = null;
		
		try {
			StringBuilder inputObj = new StringBuilder();
			// The logged label is "pool=", so log entries for TPV additions differ from the other
			// add methods in this key.
			inputObj.append("pool=").append(pool).append(", ");
			inputObj.append("tpvInfoList=").append(tpvInfoList);
			
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			if (!remote) {
				result = getFactory().createAddAction().addTPV(pool, tpvInfoList);
			} else {
				result = getFactory().createRemoteAddAction().addTPV(remoteId, pool, tpvInfoList);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			cmdMgr.end(methodName, result);
			stxsMgr.end(methodName, result);
		}
		
		return result;
	}
	
	/**
	 * ボリュームを削除する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @param volNoList 削除対象ボリューム番号のリスト
	 * @throws ETLException ETL用例外
	 */
	public void delete0(boolean remote, String remoteId, List<PositiveInt> volNoList) throws ETLException {
		// Logged as "delete", the same name the delete overload uses, so in the logs the two
		// differ only by the mode field in the input.
		MethodName methodName = new MethodName(this.getClass(), "delete");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		
		try {
			StringBuilder inputObj = new StringBuilder();
			// The label is "volNo=" even though the whole list is appended, for example
			// "volNo=null" for a null list.
			inputObj.append("volNo=").append(volNoList);
			
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			// Deleting is checked with the configuration bit, the same as adding.
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			if (!remote) {
				getFactory().createDeleteAction().delete(volNoList);
			} else {
				getFactory().createRemoteDeleteAction().delete(remoteId, volNoList);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			// The end entries take no result because nothing is returned.
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}
	
	/**
	 * ボリュームを削除する。
	 * <p>
	 * 
	 * @param remoteId 遠隔ID。リモート経由の場合はnot null。
	 * @param volNoList 削除対象ボリューム番号のリスト
	 * @param mode モード
	 * @throws ETLException ETL用例外
	 */
	public void delete(String remoteId, List<PositiveInt> volNoList, ModeOfDeleteVolume mode) throws ETLException {
		// This overload has no remote flag; the remote or local choice comes from remoteId.
		MethodName methodName = new MethodName(this.getClass(), "delete");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		
		try {
			StringBuilder inputObj = new StringBuilder();
			inputObj.append("volNo=").append(volNoList).append(", ");
			// The mode is logged after the list, through String.valueOf, so a null mode shows as
			// "mode=null".
			inputObj.append("mode=").append(mode);
			
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			// Any non-null remoteId, even an empty string, sends the call to the remote delete
			// action; only null keeps it local.
			if (remoteId == null) {
				getFactory().createDeleteAction().delete(volNoList, mode);
			} else {
				// The mode reaches the remote delete action unchanged, along with remoteId and the
				// list.
				getFactory().createRemoteDeleteAction().delete(remoteId, volNoList, mode);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}
	
	/**
	 * SDPVを削除する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @param volNoList 削除対象ボリューム番号のリスト
	 * @param mode モード
	 * @throws ETLException ETL用例外
	 */
	public void deleteSDPV0(boolean remote, String remoteId, List<PositiveInt> volNoList, ModeOfDeleteVolume mode) throws ETLException {
		// Logged as "deleteSDPV"; unlike the delete overload, this method chooses local or remote
		// from the remote flag.
		MethodName methodName = new MethodName(this.getClass(), "deleteSDPV");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		
		try {
			StringBuilder inputObj = new StringBuilder();
			inputObj.append("volNo=").append(volNoList).append(", ");
			inputObj.append("mode=").append(mode);
			
			cmdMgr.start(methodName, inputObj);
			stxsMgr.start(methodName, inputObj);
			
			_func.checkCallingId(FUNCTION_BIT_CONFIGURATION);
			// When remote is false, remoteId is not passed on; the local action gets only the list
			// and the mode.
			if (!remote) {
				getFactory().createDeleteAction().deleteSDPV(volNoList, mode);
			} else {
				// The remote branch passes remoteId first, then the list and the mode, as the
				// remote delete overload does.
				getFactory().createRemoteDeleteAction().deleteSDPV(remoteId, volNoList, mode);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}
	
	/**
	 * ボリュームの一覧を取得する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @return List<VolumeDetail> ボリューム情報リスト
	 * @throws ETLException ETL用例外
	 */
	public List<VolumeDetail> visible0(boolean remote, String remoteId) throws ETLException {
		// Logged as "visible"; this method takes no input apart from the remote flag and remoteId.
		MethodName methodName = new MethodName(this.getClass(), "visible");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		
		List<VolumeDetail> result = null;
		
		try {
			// The start entries are written without any input object, because none is built here.
			cmdMgr.start(methodName);
			stxsMgr.start(methodName);
			
			// Listing is checked with the display bit, not the configuration bit.
			_func.checkCallingId(FUNCTION_BIT_DISPLAY);
			if (!remote) {
				// The local action takes no arguments; only the remote branch passes remoteId.
				result = getFactory().createVisibleAction().getList();
			} else {
				result = getFactory().createRemoteVisibleAction().getList(remoteId);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			// Unlike the add methods, the end entries do not include the returned list.
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
		
		// result stays null only if an exception was thrown, and in that case this line is not
		// reached.
		return result;
	}
	
	/**
	 * 空きボリュームの一覧を取得する。
	 * <p>
	 * 
	 * @param remote リモート経由か否か
	 * @param remoteId 遠隔ID
	 * @return List<VolumeDetail> ボリューム情報リスト
	 * @throws ETLException ETL用例外
	 */
	public List<VolumeDetail> visibleFree0(boolean remote, String remoteId) throws ETLException {
		// Logged as "visibleFree"; the steps match visible0, and only the free-list actions are
		// used instead.
		MethodName methodName = new MethodName(this.getClass(), "visibleFree");
		CommandLogManager cmdMgr = CommandLogManager.getInstance();
		StxsLogManager stxsMgr = StxsLogManager.getInstance();
		
		List<VolumeDetail> result = null;
		
		try {
			cmdMgr.start(methodName);
			stxsMgr.start(methodName);
			
			// The free-volume list also needs only the display bit.
			_func.checkCallingId(FUNCTION_BIT_DISPLAY);
			if (!remote) {
				// getFreeList is called on the local action with no arguments; the remote form
				// takes remoteId.
				result = getFactory().createVisibleFreeAction().getFreeList();
			} else {
				result = getFactory().createRemoteVisibleFreeAction().getFreeList(remoteId);
			}
		} catch (ETLException e) {
			stxsMgr.severe(methodName, MSG_ETLEXCEPTION, e);
			throw e;
		} catch (RuntimeException e) {
			stxsMgr.severe(methodName, MSG_RUNTIME_EXCEPTION, e);
			throw e;
		} catch (Error e) {
			stxsMgr.severe(methodName, MSG_ERROR, e);
			throw e;
		} finally {
			// The end entries are written without the result, as in visible0.
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
		
		return result;
	}
}
