/*
 * Handles the "v" actions of the DevSts function by reading parameters from the parsed command
 * line, querying the DevStsFunction taken from Micc, and printing the result with SimpleView in
 * the view mode chosen on the command line. execAPI picks one of four display routines by
 * sub-action. Each routine brackets its work with logger start and end calls under a MethodName
 * for that routine. Parameter values are checked before the function is called, so a bad mode
 * fails before any device query.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EnclosureInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EncryptionDetailLegacy;
import com.belnonex.storagesystem.micc.data.view.DevEncryptionView;
import com.belnonex.storagesystem.micc.data.view.DevStsAllView;
import com.belnonex.storagesystem.micc.data.view.DevStsEncStsView;
import com.belnonex.storagesystem.micc.data.view.DevStsMode1View;
import com.belnonex.storagesystem.micc.data.view.DevStsMode2View;
import com.belnonex.storagesystem.micc.data.view.DevStsMode3View;
import com.belnonex.storagesystem.micc.data.view.DevStsView;
import com.belnonex.storagesystem.micc.data.view.EncryptionDetailView;
import com.belnonex.storagesystem.micc.func.DevStsFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * DevStsの機能APIを提供するクラスです。
 *
 */
public class DevStsAPI extends FunctionAPI {

    /**
     * コンストラクタです。
     *
     * @param cmdLine [I]コマンドライン
     * @param micc 実行環境
     */
    public DevStsAPI(CommandLine cmdLine, Micc micc) {
        super(cmdLine, micc);
    }


    /**
     * The sub-action string decides the routine: an empty string gives the basic device status,
     * and "encsts", "devencryption" and "encryption" each have their own routine. Any other value
     * goes to invalidAction. The function object is fetched once here and passed down.
     */
    @Override
    public void execAPI(Micc micc) throws ETLException {
        DevStsFunction func = micc.getDevStsFunction();
        if (isAction("v", "")) {
            visible(func);
        } else if (isAction("v", "encsts")) {
            visibleEncsts(func);
        } else if (isAction("v", "devencryption")) {
            visibleDeviceEncryption(func);
        } else if (isAction("v", "encryption")) {
            visibleEncryption(func);
        } else {
            invalidAction();
        }
    }

    /**
     * デバイスステータスを取得します。
     *
     * @param func 機能
     * @throws ETLException システム例外
     */
    private void visible(DevStsFunction func) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visible");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        ParameterCom mode = getParameter("mode");
        // 0 means "mode not given". It is never accepted as an explicit value, because the check
        // below rejects it. It reaches the default branch of the display switch.
        int modeValue = 0;
        if (mode != null) { // modeパラメータは省略可能
            modeValue = mode.getParamValueInt();
            // Only 1, 2, 3 and 99 pass. For example, mode=4 throws invalidParameterValue reporting
            // 4 before the device is queried.
            switch (modeValue) {
                case 1:
                case 2:
                case 3:
                case 99:
                    break;
                default:
                    throw ParameterExceptionCreator.invalidParameterValue
                        ("mode", modeValue);
            }
        }

        // The status data is fetched once and handed to whichever view the mode selects, so every
        // mode shows the same underlying data.
        DevStsLegacy info = func.visibleLegacy();

        SimpleView view = new SimpleView();

        // modeパラメータの指定によって表示内容を変える
        switch (modeValue) {
            // Modes 1 to 3 map to the matching numbered views and 99 to the all-fields view. The
            // unset value 0 falls to default and gets the plain DevStsView. The check above keeps
            // any other value from reaching this switch.
            case 1:
                view.showDetail(new DevStsMode1View(info), getViewMode());
                break;
            case 2:
                view.showDetail(new DevStsMode2View(info), getViewMode());
                break;
            case 3:
                view.showDetail(new DevStsMode3View(info), getViewMode());
                break;
            case 99:
                view.showDetail(new DevStsAllView(info), getViewMode());
                break;
            default:
                view.showDetail(new DevStsView(info), getViewMode());
                break;
        }

        logger.end(methodName);
    }

    /**
     * EnclosureのDataTableを取得します。
     *
     * @param func 機能
     * @throws ETLException システム例外
     */
    private void visibleEncsts(DevStsFunction func) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visibleEncsts");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        ParameterCom type = getParameter("type");
        ParameterCom mode = getParameter("mode");

        // Stays null when type is omitted, and is passed unchanged to whichever enclosure query
        // runs below.
        EnclosureType typeValue = null;

        if (type != null) {
            // The cast holds because DevStsDef declares "type" as ENCLOSURETYPE.
            typeValue = ((EnclosureType) type.getParamValue());
        }

        List<EnclosureInformationLegacy> infoList = null;

        // With a mode given, only 1 is accepted and selects the mode-1 query. Any other value
        // throws before the device is queried.
        if (mode != null) {
            int modeValue = mode.getParamValueInt();
            switch (modeValue) {
                case 1:
                    infoList = func.visibleEncStsMode1Legacy(typeValue);
                    break;
                default:
                    throw ParameterExceptionCreator.invalidParameterValue
                        ("mode", mode.getParamValuePositiveInt());
            }
        } else {
            // Without mode, the default enclosure query is used.
            infoList = func.visibleEncStsLegacy(typeValue);
        }

        // Left null when the function returns null, so the empty case below covers both a null and
        // an empty result.
        List<DevStsEncStsView> views = null;
        if (infoList != null) {
            views = new ArrayList<DevStsEncStsView>();
            for (EnclosureInformationLegacy value: infoList) {
                views.add(new DevStsEncStsView(value));
            }
        }

        SimpleView view = new SimpleView();
        // With no rows, a header is printed from an empty DevStsEncStsView, so the output still
        // shows column headings instead of nothing.
        if (views == null || views.isEmpty()) {
            view.showHeader(new DevStsEncStsView(), getViewMode());
        } else {
            view.showList(views, getViewMode());
        }

        logger.end(methodName);
    }

    /**
     * デバイスの暗号化発展機能のサポート状況を表示します。
     * @param func 機能
     * @throws ETLException システム例外
     */
    private void visibleDeviceEncryption(DevStsFunction func)
        throws ETLException {
        MethodName methodName
            = new MethodName(this.getClass(), "visibleDeviceEncryption");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        // 処理実施
        Boolean isSupported = func.isSupportedEncryption();

        // 情報表示
        showEncryptionSupportInfo(isSupported, getViewMode());

        logger.end(methodName);
    }

    /**
     * 暗号化発展機能のサポート状態を表示します。
     * @param isSupported 暗号化発展機能サポート状況
     * @param viewMode 表示モード
     * @throws ETLException システム例外
     */
    private void showEncryptionSupportInfo(Boolean isSupported,
                                           SimpleView.Mode viewMode)
        throws ETLException {
        // isSupported is a Boolean object, so a null from the function is handed to
        // DevEncryptionView as is.
        SimpleView view = new SimpleView();
        view.showDetail(new DevEncryptionView(isSupported), viewMode);
    }

    /**
     * デバイスの暗号化発展機能の暗号化種別を表示します。
     * @param func 機能
     * @throws ETLException システム例外
     */
    private void visibleEncryption(DevStsFunction func) throws ETLException {
        // Same fetch-then-show pattern as visibleDeviceEncryption, but it shows the encryption
        // detail record.
        MethodName methodName
            = new MethodName(this.getClass(), "visibleEncryption");

        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(methodName);

        // 処理実施
        EncryptionDetailLegacy encryptionDetail
            = func.visibleEncryptionDetailLegacy();

        // 情報表示
        showEncryptionDetailInfo(encryptionDetail, getViewMode());

        logger.end(methodName);
    }

    /**
     * 暗号化種別情報を表示します。
     * @param encryptionDetail 暗号化種別情報
     * @param viewMode 表示モード
     */
    private void showEncryptionDetailInfo(EncryptionDetailLegacy encryptionDetail, SimpleView.Mode viewMode) {
        SimpleView view = new SimpleView();
        view.showDetail(new EncryptionDetailView(encryptionDetail), viewMode);
    }
}
