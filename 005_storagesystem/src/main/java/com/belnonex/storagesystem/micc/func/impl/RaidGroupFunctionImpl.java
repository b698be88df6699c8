/*
 * Manages RAID groups on a device: creating them from drive numbers, renaming, deleting, setting
 * LDE, and reading lists, details and progress, each through an action from one lazily created
 * RaidGroupActionFactory. Every method that reaches the factory opens command and general log
 * entries, calls checkCallingId (16384 for add, set, delete and setLDE, 8192 for the reads), runs
 * one action, logs failures as severe and rethrows them, and closes both entries in finally. Local
 * and remote reads share the private visible0, visibleDetail0 and visibleDetailAll0, where a
 * boolean picks the action and the image file name is used only on the remote path. Legacy methods
 * call the current ones and convert the results afterwards, element by element and in order.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupActionFactory;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfRaidGroupLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;
import com.belnonex.storagesystem.micc.func.RaidGroupFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RAIDグループの機能クラス.<br/>
 * 
 */
public class RaidGroupFunctionImpl extends BaseFunction implements RaidGroupFunction {
    /** RAIDグループActionクラス作成のファクトリー. */
    private RaidGroupActionFactory _factory;

    /**
     * RAIDグループActionクラス作成ファクトリーを取得.<br/>
     * 存在しない場合は生成
     * @return RAIDグループActionクラス作成ファクトリー
     */
    private RaidGroupActionFactory getFactory() {
        // Built from getDeviceInfo() on the first call and cached in _factory, so all later
        // actions in this instance come from the same factory.
        if (_factory == null) {
            _factory = new RaidGroupActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    /**
     * RAIDグループを作成.
     * 
     * @param driveNoList ドライブ情報番号のリスト
     * @param item RAIDグループ情報
     * @return RAIDグループ番号
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public PositiveInt add(List<PositiveInt> driveNoList, RaidGroup item) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "add");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        // Starts as null so that, if the add action throws, the finally block logs null as the
        // result; on success it logs the returned group number.
        PositiveInt ret = null;
        try {
            // The drive numbers and the group item are logged as separate arguments and then
            // passed to the action unchanged, with no local validation.
            command.start(methodName, driveNoList, item);
            log.start(methodName, driveNoList, item);

            // Checked before the action runs, so a rejected caller creates no group.
            checkCallingId(16384);

            // The add action both creates the group and supplies its number, which is returned as
            // is.
            ret = getFactory().getAddAction().add(driveNoList, item);
            return ret;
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
            // Unlike most methods here, end receives the result, so a successful add records the
            // new group number in both logs.
            command.end(methodName, ret);
            log.end(methodName, ret);
        }

    }

    /**
     * RAIDグループの名前を設定.
     * 
     * @param item RAIDグループ情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public void setName(RaidGroup item) throws ETLException {
        // Builds a fresh RaidGroup carrying only the number and name from item, so the set action
        // receives just these two fields plus whatever the RaidGroup constructor leaves in place;
        // other values on item are not forwarded. A null item throws NullPointerException here,
        // before any logging starts.
        final RaidGroup raidGroup = new RaidGroup();
        raidGroup.setNo(item.getNo());
        raidGroup.setName(item.getName());
        set(raidGroup);
    }
    
    /**
     * RAIDグループを設定.
     * 
     * @param item RAIDグループ情報
     * @throws ETLException エラーが発生したことを表す
     */
    private void set(RaidGroup item) throws ETLException {
        // The log entry carries the name set, not setName, because logging starts only in this
        // private method.
        final MethodName methodName = new MethodName(getClass(), "set");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        try {
            command.start(methodName, item);
            log.start(methodName, item);

            // setName reaches the device only after this check, with the same 16384 value used by
            // add and delete.
            checkCallingId(16384);

            // A single set action call applies the trimmed RaidGroup built in setName.
            getFactory().getSetAction().set(item);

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
     * RAIDグループを削除.
     * 
     * @param groupNoList RAIDグループ番号のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public void delete(List<PositiveInt> groupNoList) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "delete");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        try {
            // The whole list of group numbers is logged and then handed to one delete action call,
            // not deleted number by number here.
            command.start(methodName, groupNoList);
            log.start(methodName, groupNoList);

            checkCallingId(16384);

            getFactory().getDeleteAction().delete(groupNoList);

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
     * RAIDグループを取得.
     * 
     * @return RAIDグループのリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<RaidGroup> visible() throws ETLException {
        // Local form: the file name argument is null and is never read on the local path.
        return visible0(false, null);
    }
    
    /**
     * 他SVPのRAIDグループを取得.<br/>
     * 
     * @param imageFileName NDVCイメージファイル名
     * @return RAIDグループのリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<RaidGroup> visible(String imageFileName) throws ETLException {
        // Remote form: the same logging and checks as the local read, with the image file name
        // passed through to the remote action.
        return visible0(true, imageFileName);
    }

    /**
     * RAIDグループを取得.
     * 
     * @param isRemoteVisible リモートvisibleと同じ動作をするか
     * @param imageFileName NDVCイメージファイル名
     * @return RAIDグループのリスト
     * @throws ETLException エラーが発生したことを表す
     */
    private List<RaidGroup> visible0(boolean isRemoteVisible, String imageFileName)
                            throws ETLException {
        // Both the local and the remote read log under the name visible, so the log does not tell
        // them apart.
        final MethodName methodName = new MethodName(getClass(), "visible");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        List<RaidGroup> list = null;
        try {
            command.start(methodName);
            log.start(methodName);

            checkCallingId(8192);
            
            // The flag alone picks the action; for example visible("x") takes the else branch and
            // calls getList("x") on the remote action.
            if (!isRemoteVisible) {
                list = getFactory().getVisibleAction().getList();
            } else {
                list = getFactory().getRemoteVisibleAction().getList(imageFileName);
            }
            
            return list;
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
     * RAIDグループを取得.
     * 
     * @return RAIDグループのリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<RaidGroupLegacy> visibleLegacy() throws ETLException {
        // The conversion runs after visible() has returned, outside its logged span.
        return toRaidGroupLegacyList(visible());
    }
    
    /**
     * 他SVPのRAIDグループを取得.
     * 
     * @param imageFileName NDVCイメージファイル名
     * @return RAIDグループのリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<RaidGroupLegacy> visibleLegacy(String imageFileName) throws ETLException {
        return toRaidGroupLegacyList(visible(imageFileName));
    }

    /**
     * RAIDグループリストを{@link RaidGroupLegacy}リストに変換.
     * 
     * @param list RAIDグループのリスト
     * @return RAIDグループのリスト
     */
    private List<RaidGroupLegacy> toRaidGroupLegacyList(List<RaidGroup> list) {
        List<RaidGroupLegacy> legacyList = new ArrayList<RaidGroupLegacy>();
        // Builds one RaidGroupLegacy per RaidGroup in the same order; an empty input gives an
        // empty list.
        for (RaidGroup item : list) {
            legacyList.add(new RaidGroupLegacy(item));
        }
        return legacyList;
    }

    /**
     * RAIDグループ詳細情報を取得.
     * 
     * @param no RAIDグループ番号
     * @return RAIDグループ詳細情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public RaidGroupDetail visibleDetail(PositiveInt no) throws ETLException {
        // Delegates with the flag false, so imageFileName stays null and only the group number
        // matters.
        return visibleDetail0(false, null, no);
    }
    
    /**
     * 他SVPのRAIDグループ詳細情報を取得.
     * 
     * @param imageFileName NDVCイメージファイル名
     * @param no RAIDグループ番号
     * @return RAIDグループ詳細情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public RaidGroupDetail visibleDetail(String imageFileName, PositiveInt no) throws ETLException {
        return visibleDetail0(true, imageFileName, no);
    }
    
    /**
     * RAIDグループ詳細情報を取得.
     * 
     * @param isRemoteVisible リモートvisibleと同じ動作をするか
     * @param imageFileName NDVCイメージファイル名
     * @param no RAIDグループ番号
     * @return RAIDグループ詳細情報
     * @throws ETLException エラーが発生したことを表す
     */
    private RaidGroupDetail visibleDetail0(boolean isRemoteVisible, String imageFileName, PositiveInt no)
                            throws ETLException {
        // Only the group number is logged at start; the image file name on the remote path does
        // not appear in the log.
        final MethodName methodName = new MethodName(getClass(), "visibleDetail");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        RaidGroupDetail info = null;
        try {
            command.start(methodName, no);
            log.start(methodName, no);

            checkCallingId(8192);
            
            // Local and remote details use different actions, and only the remote getDetail takes
            // the image file name.
            if (!isRemoteVisible) {
                info = getFactory().getVisibleDetailAction().getDetail(no);
            } else {
                info = getFactory().getRemoteVisibleDetailAction().getDetail(imageFileName, no);
            }
            
            return info;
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
     * RAIDグループの全詳細情報を取得.
     * 
     * @return RAIDグループ詳細情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<RaidGroupDetail> visibleDetailAll() throws ETLException {
        // Shares visibleDetailAll0 with the remote form, differing only in the flag and the null
        // file name.
        return visibleDetailAll0(false, null);
    }
    
    /**
     * RAIDグループの全詳細情報を取得.
     * 
     * @return RAIDグループ詳細情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public List<RaidGroupDetailLegacy> visibleDetailAllLegacy() throws ETLException {
        // The whole detail list is fetched and logged first, then converted with the same per-item
        // helper used for single details.
        return toRaidGroupDetailLegacyList(visibleDetailAll());
    }
    
    /**
     * 他SVPのRAIDグループの全詳細情報を取得.
     * 
     * @param imageFileName NDVCイメージファイル名
     * @return RAIDグループ詳細情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    public List<RaidGroupDetail> visibleDetailAll(String imageFileName) throws ETLException {
        // Reaches the remote branch of visibleDetailAll0, which reuses the remote detail action
        // with getAllDetail.
        return visibleDetailAll0(true, imageFileName);
    }
    
    /**
     * 他SVPのRAIDグループの全詳細情報を取得.
     * 
     * @param imageFileName NDVCイメージファイル名
     * @return RAIDグループ詳細情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    public List<RaidGroupDetailLegacy> visibleDetailAllLegacy(String imageFileName) throws ETLException {
        return toRaidGroupDetailLegacyList(visibleDetailAll(imageFileName));
    }

    /**
     * RAIDグループの全詳細情報を取得.
     * 
     * @param isRemoteVisible リモートvisibleと同じ動作をするか
     * @param imageFileName NDVCイメージファイル名
     * @return RAIDグループ詳細情報のリスト
     * @throws ETLException エラーが発生したことを表す
     */
    private List<RaidGroupDetail> visibleDetailAll0(boolean isRemoteVisible, String imageFileName)
                            throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visibleDetailAll");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();

        List<RaidGroupDetail> list = null;
        try {
            command.start(methodName);
            log.start(methodName);

            checkCallingId(8192);
            
            if (!isRemoteVisible) {
                // The all-details read reuses the detail action from visibleDetail0 and calls
                // getAllDetail instead of getDetail.
                list = getFactory().getVisibleDetailAction().getAllDetail();
            } else {
                list = getFactory().getRemoteVisibleDetailAction().getAllDetail(imageFileName);
            }
            
            return list;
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
     * {@link RaidGroupDetailLegacy}形式でRAIDグループ詳細情報を取得.
     * 
     * @param no RAIDグループ番号
     * @return RAIDグループ詳細情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public RaidGroupDetailLegacy visibleDetailLegacy(PositiveInt no) throws ETLException {
        // Goes through the public visibleDetail, so the logging and the 8192 check happen once,
        // inside visibleDetail0, before conversion.
        return toRaidGroupDetailLegacy(visibleDetail(no));
    }
    
    /**
     * 他SVPのRAIDグループ詳細情報を取得.
     * 
     * @param imageFileName NDVCイメージファイル名
     * @param no RAIDグループ番号
     * @return RAIDグループ詳細情報
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public RaidGroupDetailLegacy visibleDetailLegacy(String imageFileName, PositiveInt no) throws ETLException {
        // The remote detail is fetched through visibleDetail(imageFileName, no) and converted only
        // after that call returns.
        return toRaidGroupDetailLegacy(visibleDetail(imageFileName, no));
    }

    /**
     * {@link RaidGroupDetail}の情報を{@link RaidGroupDetailLegacy}形式のリストに変換.
     * 
     * @param list RAIDグループ詳細情報のリスト
     * @return RAIDグループ詳細情報のリスト
     */
    private List<RaidGroupDetailLegacy> toRaidGroupDetailLegacyList(List<RaidGroupDetail> list) {
        List<RaidGroupDetailLegacy> legacyList = new ArrayList<RaidGroupDetailLegacy>();
        // Reuses toRaidGroupDetailLegacy for each element, so single and list conversions build
        // their wrappers the same way, in input order.
        for (RaidGroupDetail item : list) {
            legacyList.add(toRaidGroupDetailLegacy(item));
        }
        return legacyList;
    }

    /**
     * {@link RaidGroupDetail}形式のRAIDグループ詳細情報を{@link RaidGroupDetailLegacy}形式に変換.
     * 
     * @param item RAIDグループ詳細情報
     * @return RAIDグループ詳細情報
     */
    private RaidGroupDetailLegacy toRaidGroupDetailLegacy(RaidGroupDetail item) {
        return new RaidGroupDetailLegacy(item);
    }

    /**
     * RAIDグループのLDEを設定.
     * @param groupNo RAIDグループ番号 
     * @param raidLevel RAIDレベル
     * @param latency 設定対象の番号のリスト
     * @throws ETLException
     */
    @Override
    public void setLDE(PositiveInt groupNo, RaidLevel raidLevel, List<PositiveInt> latency) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "setLDE");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        
        try {
            // The group number, RAID level and latency list are logged and then passed to the LDE
            // action unchanged, with no local checks.
            command.start(methodName, groupNo, raidLevel, latency);
            log.start(methodName, groupNo, raidLevel, latency);
            
            // Setting LDE changes the group, so it uses 16384 like add, set and delete.
            checkCallingId(16384);
            
            getFactory().getSetLDEAction().setLDE(groupNo, raidLevel, latency);
            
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
     * RAIDグループの進捗情報取得.
     * @return RAIDグループの進捗情報リスト
     * @throws ETLException
     */
    @Override
    public List<ProgressOfRaidGroup> visibleProgress() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visibleProgress");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        
        try {
            command.start(methodName);
            log.start(methodName);
            
            checkCallingId(8192);
            
            // Returns directly from inside the try; the end calls in finally run after the
            // progress list is obtained, and no result is passed to them.
            return getFactory().getVisibleProgressAction().getProgress();
            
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
     * RAIDグループの進捗情報取得.
     * @return RAIDグループの進捗情報リスト
     * @throws ETLException
     */
    @Override
    public List<ProgressOfRaidGroupLegacy> visibleProgressLegacy() throws ETLException {
        // Fetches the progress list through visibleProgress, then converts it outside that
        // method's logged span.
        return toProgressOfRaidGroupLegacyList(visibleProgress());
    }

    /**
     * {@link ProgressOfRaidGroup}の情報を{@link ProgressOfRaidGroupLegacy}形式のリストに変換.
     * @param progressList RAIDグループの進捗情報リスト
     * @return RAIDグループの進捗情報リスト
     */
    private List<ProgressOfRaidGroupLegacy> toProgressOfRaidGroupLegacyList(List<ProgressOfRaidGroup> progressList) {
        List<ProgressOfRaidGroupLegacy> legacyList = new ArrayList<ProgressOfRaidGroupLegacy>();
        // One ProgressOfRaidGroupLegacy per item, in the order visibleProgress returned them.
        for (ProgressOfRaidGroup item : progressList) {
            legacyList.add(new ProgressOfRaidGroupLegacy(item));
        }
        return legacyList;
    }
}
