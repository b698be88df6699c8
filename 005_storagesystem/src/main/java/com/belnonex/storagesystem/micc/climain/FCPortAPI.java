/*
 * Runs the FC port actions of the command line. execAPI selects one of six handlers by action and
 * subaction. Each handler reads its parameters, builds a PortID or FCPort and calls the matching
 * FCPortFunction method, while the two view handlers print the returned records through
 * SimpleView. Every set-type handler runs between lock and unlock, and the view handlers do not
 * lock. set and setRa share the same conn and id rules, and both parse a numeric loop id through
 * parsePositiveInt and parseInt.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy;
import com.belnonex.storagesystem.micc.data.legacy.FCPortMode1Legacy;
import com.belnonex.storagesystem.micc.data.view.FCPortDetailMode1View;
import com.belnonex.storagesystem.micc.data.view.FCPortDetailView;
import com.belnonex.storagesystem.micc.data.view.FCPortView;
import com.belnonex.storagesystem.micc.func.FCPortFunction;
import com.belnonex.storagesystem.micc.util.HexIntegerParser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * FCポート操作系のmUDSCコマンド機能のAPIを実現します。
 */
public class FCPortAPI extends FunctionAPI {

    public FCPortAPI(CommandLine baseCmdLine, Micc micc) {
        super(baseCmdLine, micc);
    }

    /**
     * 各アクションに対応するFunction、Functionの制御メソッドを実行します。
     */
    @Override
    public void execAPI(Micc micc) throws ETLException {
        FCPortFunction fcPortFunction = micc.getFCPortFunction();

        // The affinity subaction is tested before the plain set. Each set-type branch reaches
        // unlock only when its handler returns normally.
        if (isAction("s", "affinity")) {
            lock();
            setAffinity(fcPortFunction);
            unlock();
        } else if (isAction("s", "")) {
            lock();
            set(fcPortFunction);
            unlock();
        } else if (isAction("v", "")) {
            visible(fcPortFunction);
        } else if (isAction("v", "detail")) {
            visibleDetail(fcPortFunction);
        } else if (isAction("s", "mode")) {
            lock();
            setPortMode(fcPortFunction);
            unlock();
        } else if (isAction("s", "ra")) {
            lock();
            setRa(fcPortFunction);
            unlock();
        } else {
            invalidAction();
        }

    }

    /**
     * FC-CA用ポートのAffinityを設定します。
     */
    private void setAffinity(FCPortFunction fcPortFunction) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "setAffinity");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);

        // port and mode are declared required for this action in FCPortDef, so they are read
        // without null checks. Here mode holds an OnOff value, unlike the mode of other actions.
        PortID port = (PortID) getParameter("port").getParamValue();
        OnOff onoff = (OnOff) getParameter("mode").getParamValue();

        // Only an on or an off value results in a call to the function.
        if (OnOff.isOn(onoff))
            fcPortFunction.setAffinityOn(port);
        else if (OnOff.isOff(onoff))
            fcPortFunction.setAffinityOff(port);

        log.end(methodName);
    }

    /**
     * ポートのホスト接続情報を設定します。
     */
    private void set(FCPortFunction fcPortFunction) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "set");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);

        // Only parameters present on the command line are copied into the FCPort; an absent option
        // leaves that field as the FCPort constructor set it.
        FCPort port = new FCPort();

        port.setPortID((PortID) getParameter("port").getParamValue());

        if (getParameter("conn") != null) {
            Connection conn = (Connection) getParameter("conn").getParamValue();
            // fabric together with id is rejected before anything is sent. For example,
            // conn=fabric id=asc throws the simultaneous-parameters error, while FC_AL with an id
            // is allowed.
            if (conn.equals(Connection.FABRIC)) {
                if (getParameter("id") != null) {
                    throw ParameterExceptionCreator.simultaneousSpecifiedParams("conn", "id");
                }
                port.setConnectionFabric();
            } else if (conn.equals(Connection.FC_AL)) {
                port.setConnectionFCAL();
            }
        }

        if (getParameter("id") != null) {
            String paramValue = (String) getParameter("id").getParamValue();
            // id accepts asc or desc in any letter case; anything else is parsed as a number. "5"
            // gives 5, "0x10" takes the hex path, and "-1" or "abc" fail.
            if (paramValue.equalsIgnoreCase("asc")) {
                port.setLoopIdAutoAsc();
            } else if (paramValue.equalsIgnoreCase("desc")) {
                port.setLoopIdAutoDesc();
            } else {
                try {
                    port.setLoopIdManual(PositiveInt.valueOf(parsePositiveInt(paramValue, "id")));
                } catch (Exception e) {
                    log.severe(methodName, "Catch a " + e.getClass().getSimpleName() + ".", e);
                    throw ParameterExceptionCreator.invalidParameterValue("id", paramValue);
                }
            }

        }

        if (getParameter("rate") != null) {
            port.setFCTransferRate((FCTransferRate) getParameter("rate").getParamValue());
        }

        if (getParameter("size") != null) {
            port.setFrameSize((FrameSize) getParameter("size").getParamValue());
        }

        if (getParameter("hostrsp") != null) {
            // hostrsp is read with getParamValuePositiveInt, matching its POSITIVEINT definition.
            port.setHostResponseNo(getParameter("hostrsp").getParamValuePositiveInt());
        }

        if (getParameter("affinity") != null) {
            // The on/off value is converted through Affinity.valueOf before it is stored in the
            // port.
            port.setAffinity(Affinity.valueOf((OnOff) getParameter("affinity").getParamValue()));
        }

        if (getParameter("scope") != null) {
            port.setResetScope((ResetScope) getParameter("scope").getParamValue());
        }

        if (getParameter("chiprst") != null) {
            port.setChipReset((ChipReset)getParameter("chiprst").getParamValue());
        }

        fcPortFunction.set(port);

        log.end(methodName);
    }

    /**
     * ポートリストを表示します。
     */
    private void visible(FCPortFunction fcPortFunction) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "visible");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);

        showFCPort(fcPortFunction.visibleLegacy(), getViewMode());

        log.end(methodName);
    }

    /**
     * FCPortを表示します。
     */
    private void showFCPort(List<FCPortLegacy> list, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();

        // A null or empty list prints only the FCPortView header.
        if (list == null || list.isEmpty()) {
            view.showHeader(new FCPortView(), mode);
            return;
        }

        List<FCPortView> ftrList = new ArrayList<FCPortView>();
        for (FCPortLegacy item : list) {
            ftrList.add(new FCPortView(item));
        }
        view.showList(ftrList, mode);
    }

    /**
     * ポート情報を表示します。
     */
    private void visibleDetail(FCPortFunction fcPortFunction) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "visibleDetail");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);

        PortID port = (PortID) getParameter("port").getParamValue();

        ParameterCom modeCmd = getParameter("mode");

        // Without mode, the standard detail view is shown. With mode, the mode-1 record is fetched
        // before the value is checked, so mode=2 still queries the port and then fails with an
        // invalid-value error; only 1 is accepted.
        if (modeCmd == null) {
            showDetailFCPort(fcPortFunction.visibleDetailLegacy(port), getViewMode());
        } else {
            PositiveInt mode = modeCmd.getParamValuePositiveInt();
            FCPortMode1Legacy legacy = fcPortFunction.visibleDetailMode1Legacy(port);
            switch (mode.intValue()) {
            case 1:
                showDetailFCPortMode1(legacy, getViewMode());
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue("mode", mode);
            }
        }
        log.end(methodName);
    }

    /**
     * FCPortLegacyを詳細表示します。
     */
    private void showDetailFCPort(FCPortLegacy legacy, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();
        view.showDetail(new FCPortDetailView(legacy), mode);
    }

    /**
     * FCPortMode1Legacyを詳細表示します。
     */
    private void showDetailFCPortMode1(FCPortMode1Legacy legacy, SimpleView.Mode mode) {
        SimpleView view = new SimpleView();
        view.showDetail(new FCPortDetailMode1View(legacy), mode);
    }

    /**
     * FCポートのポートモードを変更します。
     */
    private void setPortMode(FCPortFunction fcPortFunction) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "setPortMode");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);

        PortID port = (PortID) getParameter("port").getParamValue();
        // Here mode is a PortRAMode value, the type that FCPortDef declares for the mode
        // subaction.
        PortRAMode mode = (PortRAMode) getParameter("mode").getParamValue();

        fcPortFunction.setPortMode(port, mode);

        log.end(methodName);
    }

    /**
     * ポートのリモートアドバンストコピー用の接続情報を設定します。
     */
    private void setRa(FCPortFunction fcPortFunction) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "setRa");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);

        // Uses the same conn and id handling as set, but reads only port, conn, id and rate, and
        // passes the result to setRa.
        FCPort port = new FCPort();

        port.setPortID((PortID) getParameter("port").getParamValue());

        if (getParameter("conn") != null) {
            Connection conn = (Connection) getParameter("conn").getParamValue();
            if (conn.equals(Connection.FABRIC)) {
                if (getParameter("id") != null) {
                    throw ParameterExceptionCreator.simultaneousSpecifiedParams("conn", "id");
                }
                port.setConnectionFabric();
            } else if (conn.equals(Connection.FC_AL)) {
                port.setConnectionFCAL();
            }
        }

        if (getParameter("id") != null) {
            String paramValue = (String) getParameter("id").getParamValue();
            if (paramValue.equalsIgnoreCase("asc")) {
                port.setLoopIdAutoAsc();
            } else if (paramValue.equalsIgnoreCase("desc")) {
                port.setLoopIdAutoDesc();
            } else {
                try {
                    port.setLoopIdManual(PositiveInt.valueOf(parsePositiveInt(paramValue, "id")));
                } catch (Exception e) {
                    log.severe(methodName, "Catch a " + e.getClass().getSimpleName() + ".", e);
                    throw ParameterExceptionCreator.invalidParameterValue("id", paramValue);
                }
            }
        }

        if (getParameter("rate") != null) {
            port.setFCTransferRate((FCTransferRate) getParameter("rate").getParamValue());
        }

        fcPortFunction.setRa(port);
        log.end(methodName);
    }

    /**
     * 10進数、または"0x"付きの16進数の文字列を数値に変換します。
     */
    private int parseInt(String value, String paramName) throws ETLException {
        try {
            int result;
            // The prefix check is case-sensitive: "0x1F" passes "1F" to HexIntegerParser, while
            // "0X1F" goes to Integer.parseInt and fails. A NumberFormatException from either
            // parser, such as "3000000000" overflowing int, becomes a ranged-value error naming
            // the parameter.
            if (value.startsWith("0x")) {
                result=HexIntegerParser.parseHexInt(value.substring(2, value.length()));
            } else {
                result= Integer.parseInt(value);
            }

            return result;
        } catch (NumberFormatException e) {
            throw ParameterExceptionCreator.invalidRangedParameterValue(paramName, value);
        }
    }

    /**
     * @param value 入力パラメーター
     * @param paramName　パラメータ名
     * @return 0以上の数値
     * @throws ETLException パラメーターエラー発生時
     */
    private int parsePositiveInt(String value, String paramName) throws ETLException {
        // Zero passes the check, so "0" yields 0. "-3" parses to -3 and is rejected with the same
        // ranged-value error as unparsable input.
        int no = parseInt(value, paramName);

        if (no < 0) {
            throw ParameterExceptionCreator.invalidRangedParameterValue(paramName, value);
        }
        return no;
    }

}
