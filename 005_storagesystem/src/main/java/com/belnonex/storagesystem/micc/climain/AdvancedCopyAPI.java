/*
 * Runs the advanced copy commands of the CLI. execAPI picks a handler from the command's action
 * name and object, and each handler reads its parsed parameters, makes one call on the
 * AdvancedCopyFunction taken from the Micc, and for listings passes the returned data to a show
 * helper. Setting, adding and deleting handlers run between lock and unlock, while most listings
 * run without them. Every handler brackets its work with start and end entries on the shared
 * StxsLogManager instance. The show helpers wrap the returned records in Viewable objects and
 * print them through SimpleView in the mode given by getViewMode.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyLicenseLegacy;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyParametersLegacy;
import com.belnonex.storagesystem.micc.data.legacy.CopyTableSizeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcOpcPriorityLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RECBufferLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathLegacy;
import com.belnonex.storagesystem.micc.data.legacy.UsableLegacy;
import com.belnonex.storagesystem.micc.data.view.AdvancedCopyLicenseView;
import com.belnonex.storagesystem.micc.data.view.AdvancedCopyPriorityView;
import com.belnonex.storagesystem.micc.data.view.AdvancedCopyTableSizeView;
import com.belnonex.storagesystem.micc.data.view.AdvancedCopyUsableView;
import com.belnonex.storagesystem.micc.data.view.AdvancedCopyView;
import com.belnonex.storagesystem.micc.data.view.RECBufferView;
import com.belnonex.storagesystem.micc.data.view.RECPathDetailInfoAllView;
import com.belnonex.storagesystem.micc.data.view.RECPathDetailInfoViewCreator;
import com.belnonex.storagesystem.micc.data.view.RECPathDetailRaPathInfoView;
import com.belnonex.storagesystem.micc.data.view.RemoteCopyPathView;
import com.belnonex.storagesystem.micc.func.AdvancedCopyFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * AdvancedCopyのCommand実行クラス。
 * 実際のMICCへのAPIコールは、AdvancedCopyFunctionが担う。
 */
public class AdvancedCopyAPI extends FunctionAPI {

    public AdvancedCopyAPI(CommandLine cmdLine, Micc micc) {
        super(cmdLine, micc);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void execAPI(Micc micc) throws ETLException {
        // The function object is fetched once and handed to whichever handler the dispatch below
        // selects.
        AdvancedCopyFunction feature = micc.getAdvancedCopyFunction();

        // Branches are tested in order, and the first action name and object pair that matches
        // runs; a pair that matches none falls through to invalidAction.
        if (isAction("s", "priority")) {
            // Changes are sent only while the lock is held: lock is taken before the handler runs
            // and released after it returns.
            lock();
            setPriority(feature);
            unlock();

        } else if (isAction("v", "priority")) {
            visiblePriority(feature);
        } else if (isAction("s", "usable")) {

            lock();
            setUsable(feature);
            unlock();

        } else if (isAction("v", "usable")) {
            visibleUsable(feature);
        } else if (isAction("s", "tablesize")) {

            lock();
            setTableSize(feature);
            unlock();

        } else if (isAction("v", "tablesize")) {
            visibleTableSize(feature);
        } else if (isAction("a", "license")) {
            lock();
            setLicense(feature);
            unlock();
        } else if (isAction("a", "freelicense")) {
            lock();
            setFreeLicense(feature);
            unlock();
        } else if (isAction("d", "license")) {
            lock();
            deleteLicense(feature);
            unlock();
        } else if (isAction("v", "license")) {
            visibleLicense(feature);
        } else if (isAction("s", "path")) {

            lock();
            setRemoteCopyPath(feature);
            unlock();
        } else if (isAction("v", "path")) {
            visibleRemoteCopyPath(feature);
        } else if (isAction("v", "pathdetail")) {
            visibleDetailRemoteCopyPath(feature);
        } else if (isAction("s", "recbuffer")) {
            lock();
            setRECBuffer(feature);
            unlock();
        } else if (isAction("d", "recbuffer")) {
            lock();
            deleteRECBuffer(feature);
            unlock();
        } else if (isAction("v", "recbuffer")) {
            visibleRECBuffer(feature);
        } else if (isAction("s", "rtt")) {
            lock();
            setMeasureRoundTripTime(feature);
            unlock();
        } else if (isAction("v", "")) {
            // NOrca装置ではロックを取らずに表示する
            Device device = micc.getDevice();
            // The device check is made twice so that unlock runs only when lock was taken; on
            // other devices the full parameter listing runs under the lock.
            if (!device.isNOrca()) {
                lock();
            }
            visible(feature);
            if (!device.isNOrca()) {
                unlock();
            }
        } else {
            invalidAction();
        }

    }

    /** RC処理動作モード設定 */
    private void setPriority(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setPriority");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        // The cast relies on the parameter definition for "mode" producing an EcOpcPriority value.
        EcOpcPriority mode = (EcOpcPriority) getParameter("mode").getParamValue();
        afunc.setPriority(mode);

        logger.end(mName);

    }

    /** RC処理動作モード一覧表示 */
    private void visiblePriority(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visiblePriority");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        EcOpcPriorityLegacy priority = afunc.visiblePriorityLegacy();

        showAdvancedCopyPriority(priority);

        logger.end(mName);
    }

    /**
     * AdvancedCopy情報出力
     *
     * @param advancedCopyPriority
     */
    private void showAdvancedCopyPriority(EcOpcPriorityLegacy advancedCopyPriority) {
        // The single priority record is wrapped in a one-element list so it prints through
        // showList, like the list views.
        SimpleView view = new SimpleView();
        List<Viewable> viewList = new ArrayList<Viewable>();

        viewList.add(new AdvancedCopyPriorityView(advancedCopyPriority));

        view.showList(viewList, getViewMode());
    }

    /** RC機能の有効／無効化設定 */
    private void setUsable(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setUsable");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        OnOff mode = (OnOff) getParameter("mode").getParamValue();

        // On selects setUsableOn; any value for which isOn is false selects setUsableOff.
        if (OnOff.isOn(mode)) {
            afunc.setUsableOn();
        } else {
            afunc.setUsableOff();
        }

        logger.end(mName);
    }

    /** RC機能の有効／無効表示 */
    private void visibleUsable(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visibleUsable");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        UsableLegacy advancedCopyUsable = afunc.visibleUsableLegacy();

        showAdvancedCopyUsable(advancedCopyUsable);

        logger.end(mName);
    }

    /**
     * AdvancedCopyUsable出力
     *
     * @param advancedCopyUsable
     */
    private void showAdvancedCopyUsable(UsableLegacy advancedCopyUsable) {
        SimpleView view = new SimpleView();
        List<Viewable> viewList = new ArrayList<Viewable>();

        viewList.add(new AdvancedCopyUsableView(advancedCopyUsable));

        view.showList(viewList, getViewMode());
    }

    /** サイズ指定TypeのRC逐次情報更新領域設定 */
    private void setTableSize(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setTableSize");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        ParameterCom pc = getParameter("size");
        ParameterCom pc2 = getParameter("resolution");
        // At least one of the two is required; with neither given, a parameter exception naming
        // both is thrown before anything is sent.
        if (pc == null && pc2 == null) {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("size", "resolution");
        }
        // Only the given values are copied in. For example, with only resolution given, the size
        // field keeps whatever a new CopyTableSize starts with.
        CopyTableSize tableSize = new CopyTableSize();

        if (pc != null) {
            tableSize.setTableSize((Size) pc.getParamValue());
        }

        if (pc2 != null) {
            tableSize.setResolution((Resolution) pc2.getParamValue());
        }

        afunc.setTableSize(tableSize);

        logger.end(mName);
    }

    /** サイズ指定TypeのRC逐次情報更新領域表示 */
    private void visibleTableSize(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visibleTableSize");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        CopyTableSizeLegacy size = afunc.visibleTableSizeLegacy();

        // The table size record prints as a single detail view rather than a list.
        showCopyTableSize(size, getViewMode());

        logger.end(mName);
    }

    /** ライセンスキーの登録 */
    private void setLicense(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setLicense");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        ParameterCom pc = getParameter("key");
        // The license key string is passed on unchanged.
        afunc.setLicense((String) pc.getParamValue());

        logger.end(mName);
    }

    /** 無償ライセンスキーの登録 */
    private void setFreeLicense(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setFreeLicense");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        // The free license takes no parameter; the call alone registers it.
        afunc.setFreeLicense();

        logger.end(mName);
    }

    /** ライセンスキーの削除 */
    private void deleteLicense(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "deleteLicense");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        afunc.deleteLicense();

        logger.end(mName);
    }

    /** RC ライセンス情報の取得 */
    private void visibleLicense(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visibleLicense");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        AdvancedCopyLicenseLegacy license = afunc.visibleLicenseLegacy();

        showLicense(license, getViewMode());

        logger.end(mName);
    }

    /** リモートコピーパスの設定 */
    private void setRemoteCopyPath(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setRemoteCopyPath");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        ParameterCom pc = getParameter("filename");
        String filename = (String) pc.getParamValue();

        // The path settings come from the file named by the filename parameter, read on the CLI
        // side, and are passed whole to setRemoteCopyPath.
        RECPathSettingFile settingFile = new RECPathSettingFile(filename);

        RECPathInfo setSettingColumnList = settingFile.readParameter();

        afunc.setRemoteCopyPath(setSettingColumnList);

        logger.end(mName);
    }

    /** リモートコピーパス情報の表示 */
    private void visibleRemoteCopyPath(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visibleRemoteCopyPath");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        List<RemoteCopyPathLegacy> pathList = afunc.visibleRemoteCopyPathLegacy();

        showPathList(pathList, getViewMode());

        logger.end(mName);

    }

    /** リモートコピーパス詳細情報の表示 */
    private void visibleDetailRemoteCopyPath(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visibleDetailRemoteCopyPath");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        // The box ID given on the command line selects whose path details are fetched.
        String remoteBoxID = (String) getParameter("boxid").getParamValue();

        RemoteCopyPathDetailInfoLegacy detailInfo = afunc.visibleDetailRemoteCopyPathLegacy(remoteBoxID);

        showDetailPath(detailInfo, getViewMode());

        logger.end(mName);
    }

    /** RECバッファ設定 */
    private void setRECBuffer(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setRECBuffer");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        // All seven parameters are optional here; each null check below treats a null from
        // getParameter as a parameter that was not given.
        ParameterCom partitionPc = getParameter("partition");
        ParameterCom boxIdPc = getParameter("boxid");
        ParameterCom sizePc = getParameter("size");
        ParameterCom typePc = getParameter("type");
        ParameterCom intervalPc = getParameter("interval");
        ParameterCom haltWaitTimerPc = getParameter("haltwaittimer");
        ParameterCom monitoringTimePc = getParameter("monitoringtime");

        // Only the given parameters are copied into the RECBuffer, so absent ones keep its initial
        // values when it is sent to setRECBuffer.
        RECBuffer recBuffer = new RECBuffer();

        if (partitionPc != null) {
            // The partition number is read through getParamValuePositiveInt rather than through a
            // cast.
            recBuffer.setNumber(partitionPc.getParamValuePositiveInt());
        }

        if (boxIdPc != null) {
            recBuffer.setRemoteBoxID((String) boxIdPc.getParamValue());
        }

        if (sizePc != null) {
            recBuffer.setBufferSize((RECBufferSize) sizePc.getParamValue());
        }

        if (typePc != null) {
            recBuffer.setBufferType((RECBufferType) typePc.getParamValue());
        }

        if (intervalPc != null) {
            recBuffer.setInterval((RECIntervalTime) intervalPc.getParamValue());
        }

        if (haltWaitTimerPc != null) {
            recBuffer.setHaltWaitTimer((RECHaltWaitTimer) haltWaitTimerPc.getParamValue());
        }

        if (monitoringTimePc != null) {
            recBuffer.setMonitoringTime((RECMonitoringTime) monitoringTimePc.getParamValue());
        }

        afunc.setRECBuffer(recBuffer);

        logger.end(mName);
    }

    /** RECバッファ削除 */
    private void deleteRECBuffer(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "deleteRECBuffer");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        ParameterCom pc = getParameter("partition");
        // The partition number picks which REC buffer is removed.
        PositiveInt partition = pc.getParamValuePositiveInt();
        afunc.deleteRECBuffer(partition);

        logger.end(mName);
    }

    /** RECバッファ情報表示 */
    private void visibleRECBuffer(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visibleRECBuffer");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        List<RECBufferLegacy> recBufferList = afunc.visibleRECBufferLegacy();

        showRECBufferList(recBufferList, getViewMode());

        logger.end(mName);
    }

    /** RoundTripTime測定 */
    private void setMeasureRoundTripTime(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "setMeasureRoundTripTime");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        String remoteBoxid = (String) getParameter("remoteboxid").getParamValue();
        // The measured round trip time comes back as a PositiveInt and is printed only if result
        // output was requested.
        PositiveInt rtt = afunc.setMeasureRoundTripTime(remoteBoxid);

        showSetResult(rtt);

        logger.end(mName);
    }

    /** AdvancedCopy パラメータ表示 */
    private void visible(AdvancedCopyFunction afunc) throws ETLException {
        // ログ出力用メソッド名取得
        MethodName mName = new MethodName(this.getClass(), "visible");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(mName);

        // All advanced copy parameters are read in one call and printed as one detail view.
        AdvancedCopyParametersLegacy parameter = afunc.visibleParametersLegacy();

        showParameters(parameter, getViewMode());

        logger.end(mName);
    }

    // *********************
    // * 各View表示用
    // **********************

    /**
     * RC 逐次情報更新領域出力
     *
     * @param advancedCopyTableSize
     */
    private void showCopyTableSize(CopyTableSizeLegacy advancedCopyTableSize, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();

        view.showDetail(new AdvancedCopyTableSizeView(advancedCopyTableSize), mode);
    }

    /**
     * ライセンス情報出力
     *
     * @param license
     */
    private void showLicense(AdvancedCopyLicenseLegacy license, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();

        view.showDetail(new AdvancedCopyLicenseView(license), mode);
    }

    /** リモートコピーパス 表示 */
    private void showPathList(List<RemoteCopyPathLegacy> pathList, SimpleView.Mode mode) {

        SimpleView view = new SimpleView();
        // With no paths, only the column header is printed, so the output still shows its layout;
        // a null list is treated the same as an empty one.
        if (pathList == null || pathList.size() == 0) {
            RemoteCopyPathView rcpHeader = new RemoteCopyPathView();
            view.showHeader(rcpHeader, mode);
            return;
        }

        List<Viewable> viewList = new ArrayList<>();

        for (RemoteCopyPathLegacy path : pathList) {
            viewList.add(new RemoteCopyPathView(path));
        }

        view.showList(viewList, mode);
    }

    /** リモートコピーパス 詳細 表示 */
    private void showDetailPath(RemoteCopyPathDetailInfoLegacy detailPath, SimpleView.Mode mode) {

        RECPathDetailInfoViewCreator viewCreator = new RECPathDetailInfoViewCreator(detailPath);
        SimpleView view = new SimpleView();

        // TABLE prints the detail record followed by the path list; CSV prints one combined list;
        // any other mode prints nothing.
        switch (mode) {
            case TABLE:
                view.showDetail(viewCreator.getRECPathDetailInfoView(), mode);
                List raPathInfoViewList = viewCreator.getRaPathInfoView();
                // An empty path list prints only the header of a path view built from a null
                // record.
                if (raPathInfoViewList.isEmpty()) {
                    view.showHeader(new RECPathDetailRaPathInfoView(null), mode);
                } else {
                    view.showList(raPathInfoViewList, mode);
                }
                break;
            case CSV:
                List viewList = viewCreator.getAllView();
                // The combined CSV list falls back to its header in the same way when it is empty.
                if (viewList.isEmpty()) {
                    view.showHeader(new RECPathDetailInfoAllView(), mode);
                } else {
                    view.showList(viewList, mode);
                }
                break;
            default:
                break;
        }

    }

    /** RECBuffer 一覧表示 */
    private void showRECBufferList(List<RECBufferLegacy> recBufferList, SimpleView.Mode mode) {

        SimpleView view = new SimpleView();
        // This follows the same empty rule as showPathList: a null or empty list prints only the
        // header of a view built from null.
        if (recBufferList == null || recBufferList.isEmpty()) {
            RECBufferView recBufferView = new RECBufferView(null);
            view.showHeader(recBufferView, mode);
            return;
        }

        List<Viewable> viewList = new ArrayList<>();

        for (RECBufferLegacy recBuffer : recBufferList) {
            viewList.add(new RECBufferView(recBuffer));
        }

        view.showList(viewList, mode);
    }

    /**
     * AdvancedCopy情報出力
     *
     * @param advancedCopy
     */
    private void showParameters(AdvancedCopyParametersLegacy advancedCopy, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();

        view.showDetail(new AdvancedCopyView(advancedCopy), mode);

    }

    /** 測定値表示 */
    private void showSetResult(PositiveInt rtt) {
        // Nothing is printed unless result output was requested; the value is printed under its
        // label via String.valueOf, which gives "null" for a null rtt.
        if (isResult()) {

            SimpleView view = new SimpleView();

            view.showList("Round Trip Time", String.valueOf(rtt));
        }
    }

}
