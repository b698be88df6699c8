/*
 * Exposes iSCSI host operations: add, change and delete, plus three read variants covering all
 * hosts, one port, or every port. Each main method logs the start to two loggers, enforces a
 * calling restriction (16384 for add, set and delete, 8192 for the reads), builds a fresh
 * ISCSIHostActionFactory from the device info, takes the matching action, and sets the device info
 * on it before delegating. Failures are logged as severe and rethrown, and end logging always runs
 * in finally. The Legacy methods call their main counterpart and wrap each element in a legacy
 * data object.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostAddAction;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostDeleteAction;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostSetAction;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostVisibleAction;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostVisibleRetAction;
import com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostActionFactory;
import com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostVisibleRetAllAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIHostLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveiSCSILegacy;
import com.belnonex.storagesystem.micc.func.ISCSIHostFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * iSCSIホスト関連操作のAPIを提供する。
 *
 */
public class ISCSIHostFunctionImpl extends BaseFunction implements ISCSIHostFunction {

	/**
	 * Returns the int array produced by the add action; the log names it hostNo.
	 */
	@Override
	public int[] add(List<ISCSIHost> iSCSIHostList) throws ETLException {

		//Log制御クラスのインスタンスを取得する。
		MethodName method = new MethodName(getClass(), "add");
		// The parameter string is built from the list's toString before the try block, so the
		// start log is written even if the restriction check fails.
		String param = "List<ISCSIHost>=" + iSCSIHostList;
		CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();
		log.start(method, param);	//処理開始ログを出力する。
		logger.start(method, param);

		// Stays null unless the action returns, so the finally block can log even after a failure.
		int[] ret = null;
		try {
			//呼び出し制限
			checkCallingId(16384);

			//iSCSIホスト情報追加を行う。
			IISCSIHostAddAction action = (new ISCSIHostActionFactory(getDeviceInfo())).getAddAction();
			// A new factory is created on every call, and no factory state is kept between calls.
			action.setDeviceInfo(getDeviceInfo());
			ret = action.add(iSCSIHostList);

		} catch (ETLException e) {	//ETLExceptionが発生した場合はログを出力し、再スロー
			logger.severe(method, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {	//RuntimeExceptionが発生した場合はログを出力し、再スロー
			logger.severe(method, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {	//Errorが発生した場合はログを出力し、再スロー
			logger.severe(method, "Error occurred.", e);
			throw e;
		} finally {
			// Arrays.toString gives "hostNo=[3, 5]" for a result of {3, 5}, and "hostNo=null" when
			// an exception left ret unassigned.
			param = "hostNo=" + Arrays.toString(ret);
			log.end(method, param);	//処理終了ログを出力する。
			logger.end(method, param);
		}

		// This line is reached only when no exception was thrown, so any null here came from the
		// action itself.
		return ret;
	}

	@Override
	public void set(List<ISCSIHost> iSCSIHostList) throws ETLException {

		//Log制御クラスのインスタンスを取得する。
		MethodName method = new MethodName(getClass(), "set");
		// Unlike add, set has no return value, so the end log carries no parameters.
		String param = "List<ISCSIHost>=" + iSCSIHostList;
		CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();
		log.start(method, param);	//処理開始ログを出力する。
		logger.start(method, param);

		try {
			//呼び出し制限
			checkCallingId(16384);

			//iSCSIホスト情報変更を行う。
			IISCSIHostSetAction action = (new ISCSIHostActionFactory(getDeviceInfo())).getSetAction();
			action.setDeviceInfo(getDeviceInfo());
			action.set(iSCSIHostList);

		} catch (ETLException e) {	//ETLExceptionが発生した場合はログを出力し、再スロー
			logger.severe(method, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {	//RuntimeExceptionが発生した場合はログを出力し、再スロー
			logger.severe(method, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {	//Errorが発生した場合はログを出力し、再スロー
			logger.severe(method, "Error occurred.", e);
			throw e;
		} finally {
			log.end(method);	//処理終了ログを出力する。
			logger.end(method);
		}
	}

	/**
	 * host_no is not checked here; a null array is logged as "host_no=null" and passed to the
	 * delete action as is.
	 */
	@Override
	public void delete(int[] host_no) throws ETLException {
		//Log制御クラスのインスタンスを取得する。
		MethodName method = new MethodName(getClass(), "delete");
		String param = "host_no=" + Arrays.toString(host_no);
		CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();
		log.start(method, param);	//処理開始ログを出力する。
		logger.start(method, param);

		try {
			//呼び出し制限
			checkCallingId(16384);

			//iSCSIホスト情報削除を行う。
			IISCSIHostDeleteAction action = (new ISCSIHostActionFactory(getDeviceInfo())).getDeleteAction();
			action.setDeviceInfo(getDeviceInfo());
			action.delete(host_no);

		} catch (ETLException e) {	//ETLExceptionが発生した場合はログを出力し、再スロー
			logger.severe(method, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {	//RuntimeExceptionが発生した場合はログを出力し、再スロー
			logger.severe(method, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {	//Errorが発生した場合はログを出力し、再スロー
			logger.severe(method, "Error occurred.", e);
			throw e;
		} finally {
			log.end(method);	//処理終了ログを出力する。
			logger.end(method);
		}
	}

	/**
	 * Reads use the restriction value 8192, while the changing operations above use 16384.
	 */
	@Override
	public List<ISCSIHost> visible() throws ETLException {

        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "visible");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();
        log.start(method);  //処理開始ログを出力する。
        logger.start(method);

        // Returned as given by the action, with no copy or null replacement made here.
        List<ISCSIHost> ret = null;
        try {
            //呼び出し制限を行う。
            checkCallingId(8192);

            //iSCSIホスト情報取得を行う。
            IISCSIHostVisibleAction action = (new ISCSIHostActionFactory(getDeviceInfo())).getVisibleAction();
			action.setDeviceInfo(getDeviceInfo());
            ret = action.visible();

        } catch (ETLException e) {  //ETLExceptionが発生した場合はログを出力し、再スロー
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {  //RuntimeExceptionが発生した場合はログを出力し、再スロー
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) { //Errorが発生した場合はログを出力し、再スロー
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            log.end(method);    //処理終了ログを出力する。
            logger.end(method);
        }

        return ret;
	}

    @Override
    public List<ISCSIHostLegacy> visibleLegacy() throws ETLException {
        // Runs visible() once, so its logging and restriction check apply; the for-each loop needs
        // a non-null list.
        List<ISCSIHost> retISHList = visible();
        List<ISCSIHostLegacy> retISHLList = new ArrayList<>();
        // Each ISCSIHost is converted by the ISCSIHostLegacy constructor, and order is kept, so an
        // empty result gives an empty legacy list.
        for (ISCSIHost _tmpISH : retISHList) {
            retISHLList.add(new ISCSIHostLegacy(_tmpISH));
        }
        return retISHLList;
    }

	@Override
	public List<ISCSIHost> visibleRetrieve(PortID portid) throws ETLException {

        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "visibleRetrieve");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();
        // The port is logged through PortID's toString, for example "portId=" followed by that
        // text.
        String param = "portId=" + portid;
        log.start(method, param);  //処理開始ログを出力する。
        logger.start(method, param);

        List<ISCSIHost> ret = null;
        try {
            //呼び出し制限を行う。
            checkCallingId(8192);

            //指定ポートのiSCSIホスト情報取得を行う。
            IISCSIHostVisibleRetAction action = (new ISCSIHostActionFactory(getDeviceInfo())).getVisibleRetrieveAction();
			action.setDeviceInfo(getDeviceInfo());
            // Only hosts for the given port are fetched, through visibleRet on a separate retrieve
            // action.
            ret = action.visibleRet(portid);

        } catch (ETLException e) {  //ETLExceptionが発生した場合はログを出力し、再スロー
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {  //RuntimeExceptionが発生した場合はログを出力し、再スロー
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) { //Errorが発生した場合はログを出力し、再スロー
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            log.end(method);    //処理終了ログを出力する。
            logger.end(method);
        }

        return ret;
	}

    @Override
    public List<ISCSIHostLegacy> visibleRetrieveLegacy(PortID portId) throws ETLException {
        // Relies on visibleRetrieve for logging and the restriction check, then wraps each result
        // in input order.
        List<ISCSIHost> retISHList = visibleRetrieve(portId);
        List<ISCSIHostLegacy> retISHLList = new ArrayList<ISCSIHostLegacy>();
        for (ISCSIHost _tmpISH : retISHList) {
            retISHLList.add(new ISCSIHostLegacy(_tmpISH));
        }
        return retISHLList;
    }

	@Override
	public List<RetrieveiSCSI> visibleRetrieveAll() throws ETLException {
        //Log制御クラスのインスタンスを取得する。
        MethodName method = new MethodName(getClass(), "visibleRetrieveAll");
        CommandLogManager log = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();
        log.start(method);  //処理開始ログを出力する。
        logger.start(method);

        // Starts as an empty list rather than null, but it is replaced by whatever
        // visibleRetrieveAll returns.
        List<RetrieveiSCSI> ret = new ArrayList<RetrieveiSCSI>();
        try {
            //呼び出し制限を行う。
            checkCallingId(8192);

            //全ポートのiSCSIホスト情報取得を行う。
            ISCSIHostVisibleRetAllAction action = (new ISCSIHostActionFactory(getDeviceInfo())).getVisibleRetrieveAllAction();
            action.setDeviceInfo(getDeviceInfo());
            // ISCSIHostVisibleRetAllAction is used as a concrete type here, whereas the other
            // reads use interfaces.
            ret = action.visibleRetrieveAll();

        } catch (ETLException e) {  //ETLExceptionが発生した場合はログを出力し、再スロー
            logger.severe(method, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {  //RuntimeExceptionが発生した場合はログを出力し、再スロー
            logger.severe(method, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) { //Errorが発生した場合はログを出力し、再スロー
            logger.severe(method, "Error occurred.", e);
            throw e;
        } finally {
            log.end(method);    //処理終了ログを出力する。
            logger.end(method);
        }

        return ret;
	}

    @Override
    public List<RetrieveiSCSILegacy> visibleRetrieveAllLegacy() throws ETLException {
        // The per-port results are converted one by one with RetrieveiSCSILegacy, so the output
        // list has the same size and order as the input.
        List<RetrieveiSCSI> retISCSIList = visibleRetrieveAll();
        List<RetrieveiSCSILegacy> retiSCSILList = new ArrayList<RetrieveiSCSILegacy>();
        for (RetrieveiSCSI _tmpiSCSI : retISCSIList) {
            retiSCSILList.add(new RetrieveiSCSILegacy(_tmpiSCSI));
        }
        return retiSCSILList;
    }

}
