/*
 * Exposes affinity group operations by forwarding each call to an action obtained from a lazily
 * built AffinityGroupActionFactory. The operations are creating groups, adding and removing
 * LUN-to-volume mappings, setting names, deleting groups, and listing groups and mappings. Each
 * overridden interface method uses the same frame: build a MethodName, start the command log and
 * STXS log with the arguments, check the caller's permission bit, delegate to the action, log any
 * throwable as severe and rethrow it, then close both logs in finally. Mutating calls check
 * FUNCTION_BIT_CONFIGURATION and read calls check FUNCTION_BIT_DISPLAY, while the Legacy variants
 * reuse the modern reads and convert each result element to its legacy type.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupActionFactory;
import com.belnonex.storagesystem.micc.action.affinitygroup.IAffinityGroupVisibleMappingAction;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLegacy;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;
import com.belnonex.storagesystem.micc.func.AffinityGroupFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Affinity Group 関連機能群の実装クラス。
 */
public class AffinityGroupFunctionImpl extends BaseFunction implements AffinityGroupFunction {

    /**
     * Cached factory shared by all methods of this instance; it stays null until the first call to
     * getFactory.
     */
    private AffinityGroupActionFactory _factory = null;

    /**
     * Builds the factory on first use from the DeviceInfo held at that moment, so setDeviceInfo
     * must be called before any operation. A later setDeviceInfo does not rebuild the cached
     * factory, which keeps the DeviceInfo it was created with.
     */
    private AffinityGroupActionFactory getFactory() {
        if (_factory == null) {
            _factory = new AffinityGroupActionFactory(this.getDeviceInfo());
        }
        return _factory;
    }

    /**
     * Creates an affinity group from the mapping request and returns the number reported by the
     * add action. On any failure the exception propagates and the end logs record null as the
     * result, because affinityGroupNo is never assigned.
     */
    @Override
    public PositiveInt add(AffinityGroupLunMapping request)
        throws ETLException {

        // 戻り値
        PositiveInt affinityGroupNo = null;

        // MethodName pairs this runtime class with the method label, so both log managers tag the
        // start, severe and end entries of this call the same way.
        MethodName mn = new MethodName(this.getClass(), "add");

        // Both managers are fetched through getInstance, so every function instance writes to the
        // same command log and STXS log.
        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        // Logging starts before the permission check, so even a denied call leaves a start entry,
        // a severe entry and an end entry. BaseFunction.checkCallingId returns at once when the
        // user lacks the C option. Otherwise it passes the user's calling id and the 0x4000 mask
        // to CallingId.
        try {
            // コマンドログ出力開始
            commandLogger.start(mn, request);
            // STXSログ出力開始
            logger.start(mn, request);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_CONFIGURATION);

            // 実処理の呼び出し
            affinityGroupNo = getFactory().getAddAction().add(request);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            // Each catch logs with the message constant for its kind of throwable and rethrows the
            // same object, so callers see the original type and stack trace. The finally block
            // still runs after the rethrow.
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn, affinityGroupNo);
            // STXSログ出力終了
            logger.end(mn, affinityGroupNo);
        }
        // Reached only when no exception was thrown, so any value returned here came from the add
        // action.
        return affinityGroupNo;
    }

    public PositiveInt add(String addrMicc, AffinityGroupLunMapping request)
        throws ETLException {
        return null;
    }

    @Override
    public void addMapping(PositiveInt affinityGroupNo,
                           List<AffinityGroupLunMappingVolume> agMapping)
        throws ETLException {

        // Uses the same frame as add, but the log argument is one composed string instead of the
        // raw request object.
        MethodName mn = new MethodName(this.getClass(), "addMapping");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        // The log string is built inside try, so a failure while building it still goes through
        // the same catch and finally handling.
        try {
            // コマンドログ/STXSログ向け引数の編集
            StringBuffer logStr = new StringBuffer();
            // Combining both arguments into one buffer gives a single log argument, for example
            // "affinityGrpNo=3, agMapping=[...]" for group 3, with each value rendered by its
            // toString.
            logStr.append("affinityGrpNo=").append(affinityGroupNo).append(", ");
            logStr.append("agMapping=").append(agMapping);

            // コマンドログ出力開始
            commandLogger.start(mn, logStr);
            // STXSログ出力開始
            logger.start(mn, logStr);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_CONFIGURATION);

            // 実処理の呼び出し
            getFactory().getAddMappingAction().addMapping(affinityGroupNo, agMapping);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
    }

    public void addMapping(String addrMicc, PositiveInt affinityGroupNo,
                           List<AffinityGroupLunMappingVolume> agMapping)
        throws ETLException {
    }

    /**
     * Sets names for several groups in one call: the whole list is logged as a single argument and
     * handed to the set-name action at once.
     */
    @Override
    public void setName(List<AffinityGroup> agNameList)
        throws ETLException {

        MethodName mn = new MethodName(this.getClass(), "setName");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // コマンドログ出力開始
            commandLogger.start(mn, agNameList);
            // STXSログ出力開始
            logger.start(mn, agNameList);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_CONFIGURATION);

            // 実処理の呼び出し
            getFactory().getSetNameAction().setName(agNameList);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
    }

    /**
     * Deletes the listed group numbers through the delete action under the configuration
     * permission. Nothing is returned, so the end logs take only the method name.
     */
    @Override
    public void delete(List<PositiveInt> affinityGrpNo) throws ETLException {

        MethodName mn = new MethodName(this.getClass(), "delete");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // コマンドログ出力開始
            commandLogger.start(mn, affinityGrpNo);
            // STXSログ出力開始
            logger.start(mn, affinityGrpNo);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_CONFIGURATION);

            // 実処理の呼び出し
            getFactory().getDeleteAction().delete(affinityGrpNo);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
    }

    public void delete(String addrMicc, List<PositiveInt> affinityGrpNo)
        throws ETLException {
    }

    /**
     * Removes mappings from one affinity group, selected by volume number, and logs the group
     * number and the volume list as one composed string.
     */
    @Override
    public void deleteMappingVolume(PositiveInt affinityGroupNo,
                                    List<PositiveInt> volumeNo)
        throws ETLException {

        MethodName mn = new MethodName(this.getClass(), "deleteMappingVolume");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // コマンドログ/STXSログ向け引数の編集
            StringBuffer logStr = new StringBuffer();
            logStr.append("affinityGrpNo=").append(affinityGroupNo).append(", ");
            logStr.append("volumeNo=").append(volumeNo);

            // コマンドログ出力開始
            commandLogger.start(mn, logStr);
            // STXSログ出力開始
            logger.start(mn, logStr);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_CONFIGURATION);

            // 実処理の呼び出し
            getFactory().getDeleteMappingVolumeAction().deleteMappingVolume(affinityGroupNo, volumeNo);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
    }

    public void deleteMappingVolume(String addrMicc,
                                    PositiveInt affinityGroupNo,
                                    List<PositiveInt> volumeNo)
        throws ETLException {
    }

    /**
     * Same as deleteMappingVolume, except the mappings are selected by LUN and the list is logged
     * under the key "lun".
     */
    @Override
    public void deleteMappingLun(PositiveInt affinityGroupNo, List<PositiveInt> lun)
        throws ETLException {

        MethodName mn = new MethodName(this.getClass(), "deleteMappingLun");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // コマンドログ/STXSログ向け引数の編集
            StringBuffer logStr = new StringBuffer();
            logStr.append("affinityGrpNo=").append(affinityGroupNo).append(", ");
            logStr.append("lun=").append(lun);

            // コマンドログ出力開始
            commandLogger.start(mn, logStr);
            // STXSログ出力開始
            logger.start(mn, logStr);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_CONFIGURATION);

            // 実処理の呼び出し
            getFactory().getDeleteMappingLunAction().deleteMappingLun(affinityGroupNo, lun);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
    }

    public void deleteMappingLun(String addrMicc,
                                 PositiveInt affinityGroupNo,
                                 List<PositiveInt> lun)
        throws ETLException {
    }

    /**
     * Lists affinity groups. Reads check FUNCTION_BIT_DISPLAY (0x2000) instead of the
     * configuration bit (0x4000) used by the mutating methods.
     */
    @Override
    public List<AffinityGroup> visible() throws ETLException {
        // 戻り値
        List<AffinityGroup> response = null;

        MethodName mn = new MethodName(this.getClass(), "visible");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // コマンドログ出力開始
            commandLogger.start(mn);
            // STXSログ出力開始
            logger.start(mn);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_DISPLAY);

            // 実処理の呼び出し
            response = getFactory().getVisibleAction().visible();

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
        // This is null only if the visible action itself returned null; any failure throws instead
        // of reaching this line.
        return response;
    }

    public List<AffinityGroup> visible(String addrMicc) throws ETLException {
        return null;
    }

    /**
     * Goes through visible(), so logging and the permission check happen once there and are not
     * repeated for the conversion.
     */
    @Override
    public List<AffinityGroupLegacy> visibleLegacy()
        throws ETLException {
        return this.toLegacy(this.visible());
    }

    public List<AffinityGroupLegacy> visibleLegacy(String addrMicc)
        throws ETLException {
        return this.toLegacy(this.visible(addrMicc));
    }

    /**
     * AffinityGroup をAffinityGroupLegacyに変換ユーティリティ。
     * 
     * @param target 変換するAffinityGroupのList。
     * @return AffinityGroupLegacyのリスト。
     */
    private List<AffinityGroupLegacy> toLegacy(List<AffinityGroup> target) {

        // Produces one legacy object per input element in the same order; an empty input yields an
        // empty list.
        List<AffinityGroupLegacy> returnList = new ArrayList<AffinityGroupLegacy>();

        for (AffinityGroup ag : target) {
            AffinityGroupLegacy transed = new AffinityGroupLegacy(ag);
            returnList.add(transed);
        }
        return returnList;
    }

    /**
     * Unlike the other operations, the mapping reads push this function's current DeviceInfo into
     * the action just before calling it.
     */
    @Override
    public AffinityGroupLunMapping visibleMapping(PositiveInt affinityGroupNo)
        throws ETLException {

        // 戻り値
        AffinityGroupLunMapping response = null;

        MethodName mn = new MethodName(this.getClass(), "visibleMapping");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // StringBufferに引数編集
            StringBuffer param = new StringBuffer();
            // Logs the group number under the key "agno", for example "agno=5".
            param.append("agno=").append(affinityGroupNo);

            // コマンドログ出力開始
            commandLogger.start(mn, param);
            // STXSログ出力開始
            logger.start(mn, param);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_DISPLAY);

            // 実処理の呼び出し
            IAffinityGroupVisibleMappingAction action = getFactory().getVisibleMappingAction();
            action.setDeviceInfo(this.getDeviceInfo());
            // Asks the action for the mapping of the single requested group and returns that
            // result unchanged.
            response = action.visibleMapping(affinityGroupNo);

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
        return response;
    }

    public AffinityGroupLunMapping visibleMapping(String addrMicc, PositiveInt agno)
        throws ETLException {
        return null;
    }

    @Override
    public AffinityGroupLunMappingLegacy visibleMappingLegacy(
                                                              PositiveInt affinityGroupNo)
        throws ETLException {
        // Wraps the modern result in one legacy object. Logging and the display check come from
        // visibleMapping and are not repeated here.
        AffinityGroupLunMapping response = this.visibleMapping(affinityGroupNo);
        return new AffinityGroupLunMappingLegacy(response);
    }

    public AffinityGroupLunMappingLegacy visibleMappingLegacy(String addrMicc,
                                                              PositiveInt agno)
        throws ETLException {
        AffinityGroupLunMapping response = this.visibleMapping(addrMicc, agno);
        return new AffinityGroupLunMappingLegacy(response);
    }

    /**
     * Returns the mappings of all affinity groups from one call to the same visible-mapping action
     * type used by visibleMapping, again after setting its DeviceInfo.
     */
    @Override
    public List<AffinityGroupLunMapping> visibleMappingAll() throws ETLException {
        // 戻り値
        List<AffinityGroupLunMapping> response = null;

        MethodName mn = new MethodName(this.getClass(), "visibleMappingAll");

        CommandLogManager commandLogger = CommandLogManager.getInstance();
        StxsLogManager logger = StxsLogManager.getInstance();

        try {
            // コマンドログ出力開始
            commandLogger.start(mn);
            // STXSログ出力開始
            logger.start(mn);

            // 実行権限チェック
            checkCallingId(FUNCTION_BIT_DISPLAY);

            // 実処理の呼び出し
            IAffinityGroupVisibleMappingAction action = getFactory().getVisibleMappingAction();
            action.setDeviceInfo(this.getDeviceInfo());
            response = action.visibleMappingAll();

        } catch (ETLException e) {
            // ETLException発生時
            logger.severe(mn, MSG_ETLEXCEPTION, e);
            throw e;
        } catch (RuntimeException e) {
            // RuntimeException発生時
            logger.severe(mn, MSG_RUNTIME_EXCEPTION, e);
            throw e;
        } catch (Error e) {
            // Error発生時
            logger.severe(mn, MSG_ERROR, e);
            throw e;
        } finally {
            // コマンドログ出力終了
            commandLogger.end(mn);
            // STXSログ出力終了
            logger.end(mn);
        }
        return response;
    }

    public List<AffinityGroupLunMapping> visibleMappingAll(String addrMicc)
        throws ETLException {
        return null;
    }

    @Override
    public List<AffinityGroupLunMappingLegacy> visibleMappingAllLegacy()
        throws ETLException {
        // Converts each mapping element with toLegacyMapping after visibleMappingAll has already
        // done its own logging and permission check.
        return this.toLegacyMapping(this.visibleMappingAll());
    }

    public List<AffinityGroupLunMappingLegacy> visibleMappingAllLegacy(String addrMicc)
        throws ETLException {
        return this.toLegacyMapping(this.visibleMappingAll(addrMicc));
    }

    /**
     * AffinityGroupLunMapping をAffinityGroupLunMappingLegacyに変換ユーティリティ。
     * 
     * @param target 変換するAffinityGroupLunMappingのList。
     * @return AffinityGroupLunMappingLegacyのリスト。
     */
    private List<AffinityGroupLunMappingLegacy> toLegacyMapping(List<AffinityGroupLunMapping> target) {

        // Mirrors toLegacy: it creates one AffinityGroupLunMappingLegacy per mapping, keeps the
        // order, and returns an empty list for an empty input.
        List<AffinityGroupLunMappingLegacy> returnList = new ArrayList<AffinityGroupLunMappingLegacy>();

        for (AffinityGroupLunMapping agm : target) {
            AffinityGroupLunMappingLegacy transed = new AffinityGroupLunMappingLegacy(agm);
            returnList.add(transed);
        }
        return returnList;
    }

}
