/*
 * Exposes hot-spare add and release operations, each following the same sequence: log the start to
 * both loggers, optionally validate an int array, enforce the calling restriction with 16384,
 * delegate to an action from the factory, and log the end in a finally block. Any ETLException,
 * RuntimeException or Error is logged as severe and rethrown unchanged. All methods share one
 * lazily created HotSpareActionFactory, which is held per instance and built from the device info
 * available on first use.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.hotspare.HotSpareActionFactory;
import com.belnonex.storagesystem.micc.action.hotspare.IHotSpareAddAction;
import com.belnonex.storagesystem.micc.action.hotspare.IHotSpareAddActionForStandard;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.func.HotSpareFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.Arrays;
import java.util.List;

public class HotSpareFunctionImpl extends BaseFunction implements HotSpareFunction{

	/** 変数名(disk) */
	private static final String PARM_DISK = "disk";

	/**
	 * Cached factory, created by getFactory on first use and reused by every later call on this
	 * instance.
	 */
	private HotSpareActionFactory _factory;
	/**
	 * Builds the factory only when _factory is still null, so the device info passed to its
	 * constructor is whatever getDeviceInfo() returned on the first call.
	 */
	private HotSpareActionFactory getFactory() {
		if (_factory == null) {
			_factory = new HotSpareActionFactory(getDeviceInfo());
		}
		return _factory;
	}
	
    /**
     * {@inheritDoc}
     */
    @Deprecated
	@Override
	public void add(HotSpareType type, int[] raidno, int[] disk) throws ETLException{

        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "add");
        // CommandLogManager records only start and end, while StxsLogManager also receives the
        // severe entries written in the catch blocks.
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            //処理開始ログを出力する。
            String param = "type=" + type + ", rgno=" + Arrays.toString(raidno) + ", disk=" + Arrays.toString(disk);
            log.start(method, param);
            // Start is logged before validation, so a call rejected by checkDiskNotNull or
            // checkCallingId still gets matching start and end entries through the finally block;
            // the disk check runs before the calling restriction.
            logger.start(method, param);

            //diskパラメータのnull・空配列チェックを行う。
            checkDiskNotNull(disk);

			//呼び出し制限
			checkCallingId(16384);

			// The action is given the current result of getDeviceInfo(), which may differ from the
			// value the cached factory was built with.
			DeviceInfo deviceInfo = getDeviceInfo();
			IHotSpareAddAction addAction = getFactory().getAddAction();
			addAction.setDeviceInfo(deviceInfo);
			//ホットスペア追加を実行する。
			addAction.add(type, raidno, disk);

        } catch (ETLException e) {
            // Exceptions are rethrown as they are, so callers see the original type and message
            // after it has been logged.
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            //処理終了ログを出力する。
            log.end(method);
            logger.end(method);
        }
	
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void addGlobalHotSpare(List<PositiveInt> diskList) throws ETLException{

        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "addGlobalHotSpare");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            //処理開始ログを出力する。
            log.start(method, diskList);
            // The list is logged and passed to the action as received; unlike the array methods,
            // no null or empty check is made here.
            logger.start(method, diskList);

			//呼び出し制限
			checkCallingId(16384);

			// The global-spare action comes from a different factory method than the legacy add,
			// and it is also given the current device info before use.
			IHotSpareAddActionForStandard addAction = getFactory().getAddGlobalAction();
			//ホットスペア追加を実行する。
			addAction.setDeviceInfo(getDeviceInfo());
			addAction.addGlobalHotSpare(diskList);

        } catch (ETLException e) {
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            //処理終了ログを出力する。
            log.end(method);
            logger.end(method);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void addDedicatedHotSpare(List<DedicatedHotSpareDisk> specifiers) throws ETLException {
        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "addDedicatedHotSpare");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            //処理開始ログを出力する。
            log.start(method, specifiers);
            // Dedicated hot spares go straight to the action from getAddDedicatedAction, without a
            // setDeviceInfo call here.
            logger.start(method, specifiers);

            //呼び出し制限
            checkCallingId(16384);

            //ホットスペア追加を実行する。
            getFactory().getAddDedicatedAction().addDedicatedHotSpare(specifiers);

        } catch (ETLException e) {
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            //処理終了ログを出力する。
            log.end(method);
            logger.end(method);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
	@Override
	public void delete(int[] disk) throws ETLException{

        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "delete");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            //処理開始ログを出力する。
            String param = "disk=" + Arrays.toString(disk);
            // For example, delete(new int[0]) logs "disk=[]" and then fails in checkDiskNotNull
            // before the calling restriction is checked.
            log.start(method, param);
            logger.start(method, param);

            //diskパラメータのnull・空配列チェックを行う。
            checkDiskNotNull(disk);

			//呼び出し制限
			checkCallingId(16384);

			//ホットスペア削除を実行する。
			getFactory().getdeleteAction().delete(disk);

        } catch (ETLException e) {
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            //処理終了ログを出力する。
            log.end(method);
            logger.end(method);
        }
	}

    /** {@inheritDoc} */
    @Override
    public void delete(List<PositiveInt> diskList) throws ETLException {
        
        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "delete");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            //処理開始ログを出力する。
            log.start(method, diskList);
            // This overload uses the same delete action as the array form and passes the
            // PositiveInt list to its list overload.
            logger.start(method, diskList);

            //呼び出し制限
            checkCallingId(16384);

            //ホットスペアを解除する。
            getFactory().getdeleteAction().delete(diskList);

        } catch (ETLException e) {
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            //処理終了ログを出力する。
            log.end(method);
            logger.end(method);
        }
    }

    /**
     * disk(配列変数)のnull・空配列チェックを行う。
     *
     * @param disk チェック対象
     * @throws ETLException diskがnullまたは空配列の場合
     */
    private void checkDiskNotNull(int[] disk) throws ETLException {
        // Both null and a zero-length array are treated as an omitted required parameter and raise
        // the exception from ParameterExceptionCreator.
        if(disk == null || disk.length == 0) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARM_DISK);
        }
    }
}
