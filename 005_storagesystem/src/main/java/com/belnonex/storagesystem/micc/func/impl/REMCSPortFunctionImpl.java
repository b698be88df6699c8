/*
 * Exposes the REMCS port settings and its list of destination addresses as guarded, logged
 * operations, each carried out by an action from one lazily created REMCSPortActionFactory. Every
 * operation that reaches the factory follows the same path: open a command-log and a general-log
 * entry, call checkCallingId, screen the input where there is one, then run a single action. The
 * set, add, delete and delete-destination operations pass 16384 to checkCallingId, and the two
 * reads pass 8192. Failures are logged as severe and rethrown unchanged, and the finally block
 * closes both log entries in every case. The Legacy variants call the current methods and wrap
 * their results afterwards.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.REMCSPortActionFactory;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.REMCSPort;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;
import com.belnonex.storagesystem.micc.data.legacy.REMCSPortLegacy;
import com.belnonex.storagesystem.micc.func.REMCSPortFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * REMCSポート情報の機能クラス.<br/>
 * 
 */
public class REMCSPortFunctionImpl extends BaseFunction implements REMCSPortFunction {
    /** REMCSポート情報Actionクラス作成のファクトリー. */
    private REMCSPortActionFactory _factory;

    /**
     * REMCSポート情報Actionクラス作成ファクトリーを取得.<br/>
     * 存在しない場合は生成
     * @return REMCSポート情報Actionクラス作成ファクトリー
     */
    private REMCSPortActionFactory getFactory() {
        // The factory is built on first use from getDeviceInfo() and kept in _factory, so every
        // later call on this instance reuses the same factory and the device information read at
        // that first moment.
        if (_factory == null) {
            _factory = new REMCSPortActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    /**
     * REMCSポート情報を設定.
     * 
     * @param port REMCSポート情報
     * @deprecated 代替API:{@link #set(REMCSPort)}
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    @Deprecated
    public void set(NetworkPort port) throws ETLException {
        // Shares setNetwork with set(REMCSPort), so the deprecated entry point logs, checks and
        // sends the port exactly as the newer one does.
        setNetwork(port);
    }
    
    /**
     * A caller whose argument is declared as REMCSPort binds to this overload as the more specific
     * one, but both overloads end in setNetwork.
     */
    @Override
    public void set(REMCSPort port) throws ETLException {
        setNetwork(port);
    }
    
    /**
     * Logs under the name setNetwork for both set overloads, so the log does not show which
     * overload was called.
     */
    private void setNetwork(NetworkPort port) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "setNetwork");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        // The start calls sit inside the try so that the end calls in finally run even if logging
        // or any later step throws, keeping each start paired with an end.
        try {
            // String concatenation turns a null port into "networkPort=null" rather than failing
            // here, so a null port first meets the checks below.
            command.start(methodName, "networkPort=" + port);
            log.start(methodName, "networkPort=" + port);

            // Runs before the IPv6 screening and the action, so a call rejected here never
            // validates the address or reaches the set action.
            checkCallingId(16384);
            IPv6Refuser.refuseIPv6(port);

            // A new set action is requested from the cached factory on each call, and the port is
            // passed to it as received.
            getFactory().createSetAction().setREMCSPort(port);

        } catch (ETLException e) {
            // Each catch only records the failure as severe and rethrows the same object, so
            // callers see exactly the exception that the check or action produced.
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // Runs on success and after every rethrown failure, closing both log entries opened at
            // the start of the try.
            command.end(methodName);
            log.end(methodName);
        }
        
    }
    
    /**
     * REMCS転送先情報を追加.<br/>
     * 
     * REMCS転送先設定を追加する。
     * 
     * @param ipAddressList REMCS転送先情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public void addDst(List<DestinationIPAddress> ipAddressList) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "addDst");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        try {
            command.start(methodName, "ipAddress=" + ipAddressList);
            log.start(methodName, "ipAddress=" + ipAddressList);

            checkCallingId(16384);
            // The whole list is screened before the add action is created, so if this call throws,
            // no destination from the list reaches the action.
            IPv6Refuser.refuseIPv6ForDestinationIPAddressList(ipAddressList);

            getFactory().createAddDstAction().addREMCSDstList(ipAddressList);

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName);
            log.end(methodName);
        }
        
    }
    /**
     * REMCSポート情報を削除.
     * 
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public void delete() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "delete");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        try {
            // There is no argument to log here, since delete takes no input.
            command.start(methodName);
            log.start(methodName);
            
            // Deleting passes 16384, the same value as the set and add operations, while the reads
            // below pass 8192.
            checkCallingId(16384);

            getFactory().createDeleteAction().deleteREMCSPort();

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName);
            log.end(methodName);
        }

    }
    /**
     * REMCS転送先情報を削除.<br/>
     * 
     * REMCS転送先設定を削除する。
     * 
     * @param ipAddressList REMCS転送先情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public void deleteDst(List<DestinationIPAddress> ipAddressList) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "deleteDst");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        try {
            command.start(methodName, "ipAddress=" + ipAddressList);
            log.start(methodName, "ipAddress=" + ipAddressList);

            checkCallingId(16384);
            // The same list screening as in addDst, done before the delete action is built.
            IPv6Refuser.refuseIPv6ForDestinationIPAddressList(ipAddressList);
            
            getFactory().createDeleteDstAction().deleteREMCSDstList(ipAddressList);

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName);
            log.end(methodName);
        }
        
    }
    /**
     * REMCSポート情報を取得.
     * 
     * @return REMCSポート情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public REMCSPort visible() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visible");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        // Declared outside the try, assigned and returned inside it; finally still runs after the
        // return value is fixed.
        REMCSPort port = null;
        try {
            command.start(methodName);
            log.start(methodName);
            
            // Reads pass 8192 to checkCallingId, where the operations that change settings pass
            // 16384.
            checkCallingId(8192);

            port = getFactory().createVisibleAction().getREMCSPort();
            return port;
        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName);
            log.end(methodName);
        }

    }
    /**
     * REMCSポート情報を取得.
     * 
     * @return REMCSポート情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public REMCSPortLegacy visibleLegacy() throws ETLException {
        // Wrapping happens only after visible() has returned, so the conversion lies outside its
        // logged span, and an exception from visible() propagates before any wrapper is built.
        return new REMCSPortLegacy(visible());
    }
    
    /**
     * REMCS転送先情報を取得.<br/>
     * 
     * REMCS転送先設定を表示する。
     * 
     * @return REMCS転送先情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<DestinationIPAddress> visibleDst() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visibleDst");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        List<DestinationIPAddress> ipAddressList = null;
        try {
            command.start(methodName);
            log.start(methodName);
            
            checkCallingId(8192);
            
            ipAddressList = getFactory().createVisibleDstAction().getREMCSDstList();
            return ipAddressList;
        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName);
            log.end(methodName);
        }

    }
    
    /**
     * REMCS転送先情報を取得.<br/>
     * 
     * REMCS転送先設定を表示する。
     * 
     * @return REMCS転送先情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<DestinationIPAddressLegacy> visibleDstLegacy() throws ETLException {
        List<DestinationIPAddressLegacy> list = new ArrayList<DestinationIPAddressLegacy>();
        // Converts each DestinationIPAddress one to one, in the order visibleDst returns them; the
        // loop needs visibleDst to return a non-null list, and an empty list yields an empty
        // result.
        for (DestinationIPAddress dst : visibleDst()) {
            list.add(new DestinationIPAddressLegacy(dst));
        }
        return list;
    }
}
