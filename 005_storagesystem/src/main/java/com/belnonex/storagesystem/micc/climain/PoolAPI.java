/*
 * Runs the pool command: execAPI matches the action and target against a fixed list of pairs and
 * hands off to one handler, which reads command-line parameters, builds a request object, calls
 * the TPPFunction obtained from the Micc, and for display actions prints the result through
 * SimpleView in table or CSV form. Actions that change pools or balancing run between lock() and
 * unlock(), while display actions do not, except balancing progress when the device reports
 * isOrcae(). Each handler brackets its work with StxsLogManager start and end calls on a
 * MethodName. Display helpers print only a header row when the fetched list is null or empty.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.DiskAddToRaid;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.TPPAlarm;
import com.belnonex.storagesystem.micc.data.TPPInformation;
import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.BalancingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfBalancingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy;
import com.belnonex.storagesystem.micc.data.view.TPPAddMode1View;
import com.belnonex.storagesystem.micc.data.view.TPPBalancingDetailViewCreator;
import com.belnonex.storagesystem.micc.data.view.TPPBalancingProgressView;
import com.belnonex.storagesystem.micc.data.view.TPPBalancingView;
import com.belnonex.storagesystem.micc.data.view.TPPBalancingVolumeCSVView;
import com.belnonex.storagesystem.micc.data.view.TPPBalancingVolumeTableView;
import com.belnonex.storagesystem.micc.data.view.TPPRaidCSVView;
import com.belnonex.storagesystem.micc.data.view.TPPRaidTableView;
import com.belnonex.storagesystem.micc.data.view.TPPRaidViewCreator;
import com.belnonex.storagesystem.micc.data.view.TPPView;
import com.belnonex.storagesystem.micc.data.view.TPPVolumeCSVView;
import com.belnonex.storagesystem.micc.data.view.TPPVolumeTableView;
import com.belnonex.storagesystem.micc.data.view.TPPVolumeViewCreator;
import com.belnonex.storagesystem.micc.func.TPPFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * COMMAND:poolコマンド<br>
 */
public class PoolAPI extends FunctionAPI {
    /**
     * Label under which add prints the numbers of the pools it created when a result is requested.
     */
    private static final String DATA_NAME = "Num";

    /**
     * Hands the parsed command line and the Micc to FunctionAPI, which supplies getParameter,
     * isAction, lock and the view-mode helpers used below.
     */
    public PoolAPI(CommandLine cmd, Micc aMicc) {
        super(cmd, aMicc);
    }

    /**
     * Tries each action and target pair in turn and runs the first match; a pair that matches
     * nothing falls through to invalidAction. Every branch that changes state wraps its handler in
     * lock() and unlock(), and the plain visible branches call their handler directly.
     */
    @Override
    public void execAPI(Micc aMicc) throws ETLException {
        TPPFunction function = aMicc.getTPPFunction();

        if (isAction("a", "")) { // add
            lock();
            add(function);
            unlock();
        } else if (isAction("s", "name")) { // set
            lock();
            setName(function);
            unlock();
        } else if (isAction("d", "")) { // delete
            lock();
            delete(function);
            unlock();
        } else if (isAction("s", "expansion")) { // set
            lock();
            setExpansion(function);
            unlock();
        } else if (isAction("s", "format")) { // set
            lock();
            setFormat(function);
            unlock();
        } else if (isAction("s", "alarm")) { // set
            lock();
            setAlarm(function);
            unlock();
        } else if (isAction("v", "")) { // visible
            visible(function);
        } else if (isAction("v", "raid")) { // visible
            visibleRaid(function);
        } else if (isAction("v", "volume")) { // visible
            visibleVolume(function);
        }
        else if (isAction("s", "balancing")) { // set
            lock();
            setBalancing(function);
            unlock();
        }
        else if (isAction("d", "balancing")) { // delete
            lock();
            deleteBalancing(function);
            unlock();
        }
        else if (isAction("v", "balancing")) { // visible
            visibleBalancing(function);
        }
        else if (isAction("v", "balancingdetail")) { // visible
            visibleBalancingDetail(function);
        }
        else if (isAction("v", "balancingprogress")) { // visible
            // The flag is read once so that the conditional lock and the conditional unlock always
            // agree for this call.
            boolean isOrcae = aMicc.getDevice().isOrcae();
            if (isOrcae) {
                lock();    // orcaeのみLock.
            }
            visibleBalancingProgress(function);
            if (isOrcae) {
                unlock();   // orcaeのみLock.
            }
        }
        else {
            invalidAction();
        }
    }

    /**
     * プールを追加
     */
    private void add(TPPFunction aFunction) throws ETLException {
        // Exactly one of capacity or disk must be given, and that choice picks the path: capacity
        // builds an AdditionalTPPAuto for addAuto, disk builds an AdditionalTPPManual for
        // addManual. Both calls return the numbers of the created pools, which are printed only
        // when isResult() is true.
        MethodName method = new MethodName(this.getClass(), "add");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolName = getParameter("name");
        ParameterCom poolDiskKind = getParameter("kind");
        ParameterCom tppReliability = getParameter("reliability");
        ParameterCom encryption = getParameter("encryption");
        ParameterCom poolCapacity = getParameter("capacity");
        ParameterCom disk = getParameter("disk");
        ParameterCom cmNo = getParameter("cm");
        ParameterCom raidName = getParameter("raidname");
        ParameterCom stripeDepth = getParameter("sdepth");

        // Both device-support checks run before the capacity and disk checks, so an unsupported
        // parameter is reported first.
        checkUnusableParameterForThisDevice("raidcount"); // -raidcount未対応装置では使用不可パラメータをチェック
        checkUnusableParameterForThisDevice("sizetype"); // -sizetype未対応装置では使用不可パラメータをチェック

        // With the next check this enforces exactly one of the two: neither given gives the
        // either-one error, both given gives the simultaneous-parameters error.
        if ((poolCapacity == null) && (disk == null)) {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("capacity", "disk");
        }
        if ((poolCapacity != null) && (disk != null)) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("capacity", "disk");
        }

        // Only one of the two branches below runs and fills this; the later null check keeps the
        // result output working if neither assigns it.
        List<PositiveInt> tppList = null;

        // 自動アサイン
        if (poolCapacity != null) {
            // Automatic assignment sends a capacity instead of disk numbers. Kind and reliability
            // are read without a null check, so both parameters must be present on this path,
            // while name, encryption, cm and raidname are optional.
            AdditionalTPPAuto tppAuto = new AdditionalTPPAuto();

            // キャパシティ
            tppAuto.setCapacity((Size)poolCapacity.getParamValue());

            // プール名
            if (poolName != null) {
                tppAuto.setName((String)poolName.getParamValue());
            }

            // ディスク種別
            tppAuto.setDiskKind((TPPDiskKind)poolDiskKind.getParamValue());

            // 信頼性
            tppAuto.setReliability((TPPReliability)tppReliability.getParamValue());

            // 暗号化
            if (encryption != null) {
                tppAuto.setEncryption((Encryption)encryption.getParamValue());
            }

            // CM番号
            if (cmNo != null) {
                // The value list is cast through List<?> to List<CM>; elements are not checked
                // here, so a value of another type would fail with ClassCastException inside the
                // loop.
                @SuppressWarnings("unchecked")
                List<CM> cmList = (List<CM>)(List<?>)cmNo.getParamValueList();
                for (CM cm : cmList) {
                    tppAuto.addAssignedCM(cm);
                }
            }

            // RAID名
            if (raidName != null) {
                // Unlike the manual path, an empty raidname value list adds no name at all here.
                @SuppressWarnings("unchecked")
                List<String> raidList = (List<String>)(List<?>)raidName.getParamValueList();
                for (String name : raidList) {
                    tppAuto.addRaidName(name);
                }
            }

            // ストライプデプス ※(自動アサインに)存在しないので、エラーとする
            if (stripeDepth != null) {
                // Stripe depth has no automatic form, so capacity together with sdepth is rejected
                // before addAuto is called, and the error names both values.
                throw ParameterExceptionCreator.invalidCombinationOfParameterValues("capacity", String.valueOf(poolCapacity.getParamValue())
                    , "sdepth", String.valueOf(stripeDepth.getParamValuePositiveInt()));
            }
            // Returns the numbers of the pools the device created, used for the result output
            // below.
            tppList = aFunction.addAuto(tppAuto);
        }

        // 手動アサイン
        else if (disk != null) {
            // Manual assignment sends explicit disk groups; name, encryption, cm, raidname and
            // sdepth are optional, while kind and reliability are again read without a null check.
            AdditionalTPPManual tppManual = new AdditionalTPPManual();

            // プール名
            if (poolName != null) {
                tppManual.setName((String)poolName.getParamValue());
            }

            // ディスク種別
            tppManual.setDiskKind((TPPDiskKind)poolDiskKind.getParamValue());

            // 信頼性
            tppManual.setReliability((TPPReliability)tppReliability.getParamValue());

            // 暗号化
            if (encryption != null) {
                tppManual.setEncryption((Encryption)encryption.getParamValue());
            }

            // Disk番号
            List<?> disks = disk.getParamValueList();
            // Each element of the disk value is itself a list of disk numbers and becomes one
            // DiskAddToRaid, kept in order; for example the groups [1,2] and [3,4] give two
            // DiskAddToRaid entries of two disks each.
            for (Object obj : disks) {
                DiskAddToRaid diskAddToRaid = new DiskAddToRaid();
                @SuppressWarnings("unchecked")
                List<PositiveInt> diskNos = (List<PositiveInt>)obj;
                for (PositiveInt diskNo : diskNos) {
                    diskAddToRaid.addDiskNo(diskNo);
                }
                tppManual.addDiskToRaid(diskAddToRaid);
            }
            // CM番号
            if (cmNo != null) {
                @SuppressWarnings("unchecked")
                List<CM> cmList = (List<CM>)(List<?>)cmNo.getParamValueList();
                for (CM cm : cmList) {
                    tppManual.addAssignedCM(cm);
                }
            }

            // RAID名
            if (raidName != null) {
                @SuppressWarnings("unchecked")
                List<String> raids = (List<String>)(List<?>)raidName.getParamValueList();
                // raidname given with no values still sends exactly one name, an empty string,
                // instead of sending none.
                if (raids.isEmpty()) { // 値なし指定の場合は空のRAID名を設定
                    tppManual.addRaidName("");
                } else {
                    for (String name : raids) {
                        tppManual.addRaidName(name);
                    }
                }
            }

            // ストライプデプス
            if (stripeDepth != null) {
                // Stripe depth is accepted only on this manual path.
                tppManual.setStripeDepth(stripeDepth.getParamValuePositiveInt());
            }
            tppList = aFunction.addManual(tppManual);
        }

        // 結果
        if (isResult()) {
            // Each pool number is turned into text with toString and printed as one list; when
            // tppList is null an empty list is printed.
            List<String> createdTPPNoList = new ArrayList<String>();
            if (tppList != null) {
                for (PositiveInt tppNo : tppList) {
                    createdTPPNoList.add(tppNo.toString());
                }
            }
            SimpleView view = new SimpleView();
            view.showList(DATA_NAME, createdTPPNoList);
        }

        logManager.end(method);
    }


    /**
     * Both pool and name are optional here, and a name parameter whose value is null is sent as an
     * empty string rather than left unset. The filled TPPInformation goes to setName in one call.
     */
    private void setName(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "setName");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolNo = getParameter("pool");
        ParameterCom name = getParameter("name");

        TPPInformation tpp = new TPPInformation();

        if (poolNo != null) {
            tpp.setNo(poolNo.getParamValuePositiveInt());
        }

        if (name != null) {
            if (name.getParamValue() != null) {
                tpp.setName((String)name.getParamValue());
            } else {
                tpp.setName("");
            }
        }

        aFunction.setName(tpp);

        logManager.end(method);
    }

    /**
     * The pool parameter is dereferenced without a null check, so it must be present; all given
     * pool numbers go to delete in one call.
     */
    private void delete(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "delete");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolNo = getParameter("pool");
        List<PositiveInt> poolNoList = poolNo.getParamValueArrayPositiveInt();
        aFunction.delete(poolNoList);

        logManager.end(method);
    }

    /**
     * Follows the same capacity-or-disk rule as add, but grows the existing pool named by -pool
     * and carries only pool, capacity or disks, cm and raidname. The pool parameter is read before
     * the other checks and without a null check, so it must be present.
     */
    private void setExpansion(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "setExpansion");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolNo = getParameter("pool");
        PositiveInt poolNoParamVal = poolNo.getParamValuePositiveInt();
        ParameterCom poolCapacity = getParameter("capacity");
        ParameterCom disk = getParameter("disk");
        ParameterCom cmNo = getParameter("cm");
        ParameterCom raidName = getParameter("raidname");

        checkUnusableParameterForThisDevice("raidcount"); // -raidcount未対応装置では使用不可パラメータをチェック
        checkUnusableParameterForThisDevice("sizetype"); // -sizetype未対応装置では使用不可パラメータをチェック

        if ((poolCapacity == null) && (disk == null)) {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("capacity", "disk");
        }
        if ((poolCapacity != null) && (disk != null)) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("capacity", "disk");
        }

        // 自動アサイン
        if (poolCapacity != null) {
            // Automatic expansion; as in add, an empty raidname value list adds no name here.
            ExpansionTPPAuto tppExpansionAuto = new ExpansionTPPAuto();

            // プールNo
            tppExpansionAuto.setPoolNo(poolNoParamVal);
            // キャパシティ
            tppExpansionAuto.setCapacity((Size)poolCapacity.getParamValue());

            // CM番号
            if (cmNo != null) {
                @SuppressWarnings("unchecked")
                List<CM> cmList = (List<CM>)(List<?>)cmNo.getParamValueList();
                for (CM cm : cmList) {
                    tppExpansionAuto.addAssignedCM(cm);
                }
            }

            // RAID名
            if (raidName != null) {
                @SuppressWarnings("unchecked")
                List<String> raids = (List<String>)(List<?>)raidName.getParamValueList();
                for (String name : raids) {
                    tppExpansionAuto.addRaidName(name);
                }
            }

            // The automatic request returns nothing, so no result is printed for expansion.
            aFunction.setExpansionAuto(tppExpansionAuto);
        }

        // 手動アサイン
        else if (disk != null) {
            // Manual expansion groups disk numbers into DiskAddToRaid entries the same way add
            // does.
            ExpansionTPPManual tppExpansionManual = new ExpansionTPPManual();

            // プールNo
            tppExpansionManual.setPoolNo(poolNoParamVal);

            // Disk番号
            List<?> disks = disk.getParamValueList();
            for (Object obj : disks) {
                DiskAddToRaid diskAddToRaidForExpansion = new DiskAddToRaid();
                @SuppressWarnings("unchecked")
                List<PositiveInt> diskNos = (List<PositiveInt>)obj;
                for (PositiveInt diskNo : diskNos) {
                    diskAddToRaidForExpansion.addDiskNo(diskNo);
                }
                tppExpansionManual.addDiskToRaid(diskAddToRaidForExpansion);
            }

            // CM番号
            if (cmNo != null) {
                @SuppressWarnings("unchecked")
                List<CM> cmList = (List<CM>)(List<?>)cmNo.getParamValueList();
                for (CM cm : cmList) {
                    tppExpansionManual.addAssignedCM(cm);
                }
            }

            // RAID名
            if (raidName != null) {
                @SuppressWarnings("unchecked")
                List<String> raids = (List<String>)(List<?>)raidName.getParamValueList();
                // As in add, raidname with no values sends one empty name.
                if (raids.isEmpty()) { // 値なし指定の場合は空のRAID名を設定
                    tppExpansionManual.addRaidName("");
                }
                else {
                    for (String name : raids) {
                        tppExpansionManual.addRaidName(name);
                    }
                }
            }

            // Sends the manual expansion request for the pool given by -pool.
            aFunction.setExpansionManual(tppExpansionManual);
        }

        logManager.end(method);
    }

    /**
     * The pool list must be present; the mode chooses which format call receives it. No mode means
     * unformatted, and a mode value is matched without regard to case against unformatted or all,
     * for example ALL runs setFormatAll.
     */
    private void setFormat(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "setFormat");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolNo = getParameter("pool");
        List<PositiveInt> poolNoList = poolNo.getParamValueArrayPositiveInt();

        ParameterCom mode = getParameter("mode");

        if (mode == null) {
        	aFunction.setFormatUnformatted(poolNoList);
        }
        else {
	        String modeParamValue = (String)getParameter("mode").getParamValue();

	        if (modeParamValue.equalsIgnoreCase("unformatted")) {
	            aFunction.setFormatUnformatted(poolNoList);
	        } else if (modeParamValue.equalsIgnoreCase("all")) {
	            aFunction.setFormatAll(poolNoList);
	        } else {
	            // Any other mode text is rejected before any format call is made.
	            throw ParameterExceptionCreator.invalidParameterValue("mode", modeParamValue);
	        }
        }
        logManager.end(method);
    }

    /**
     * Sets warning and caution levels for one or more pools, matching values to pools by position.
     * Pool numbers must not repeat and at least one of warning or caution must be given.
     */
    private void setAlarm(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        // Absent parameters come back as empty lists, so the checks below can use isEmpty and size
        // without null checks.
        List<PositiveInt> poolNoList = getArrayPositiveInt("pool");
        List<PositiveInt> warningList = getArrayPositiveInt("warning");
        List<PositiveInt> cautionList = getArrayPositiveInt("caution");

        // A set smaller than the list means a number repeats. Removing one occurrence of each
        // distinct value leaves only the extra copies, and the first of them is reported; for
        // example pools [1,2,1,3] minus {1,2,3} leave [1], so 1 is named. This depends on
        // PositiveInt equality.
        if(new HashSet<PositiveInt>(poolNoList).size() != poolNoList.size()) {
            HashSet<PositiveInt> poolNoSet = new HashSet<PositiveInt>(poolNoList);

            for(PositiveInt no: poolNoSet) {
                poolNoList.remove(no);
            }
            throw ParameterExceptionCreator.parameterDuplicated("pool", poolNoList.get(0));
        }

        // At least one of the two level lists must be non-empty.
        if(warningList.isEmpty() && cautionList.isEmpty()) {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("warning", "caution");
        }


        // パラメータのチェック
        if (warningList.isEmpty() == false) {
            // Only the list that was actually given is compared with the pool count, so an omitted
            // caution list is never checked against the pools.
            checkSize("pool", poolNoList.size(), "warning", warningList.size());
        }

        if (cautionList.isEmpty() == false) {
            checkSize("pool", poolNoList.size(), "caution", cautionList.size());
        }

        // API用のデータ作成
        List<TPPAlarm> tppAlarmList = new ArrayList<TPPAlarm>();
        // One TPPAlarm per pool, in the order the pools were given, so index i in the lists below
        // refers to the i-th pool.
        for (PositiveInt poolNo : poolNoList) {
            TPPAlarm tppAlarm = new TPPAlarm();
            tppAlarm.setNo(poolNo);

            tppAlarmList.add(tppAlarm);
        }

        // Values are paired by index, so the size checks above must run first or get(i) could run
        // past the alarm list; for example pools [5,6] with warning [80,90] give pool 5 warning 80
        // and pool 6 warning 90.
        for (int i = 0; i < warningList.size(); i++) {

            TPPAlarm tppAlarm = tppAlarmList.get(i);

            tppAlarm.setWarning(warningList.get(i));
        }

        // When caution was omitted this loop does not run and no caution is set on any alarm.
        for (int i = 0; i < cautionList.size(); i++) {

            TPPAlarm tppAlarm = tppAlarmList.get(i);

            tppAlarm.setCaution(cautionList.get(i));
        }

        aFunction.setAlarm(tppAlarmList);

        logManager.end(method);
    }

    /**
     * Returns a new empty list for an absent parameter rather than null, so callers can test size
     * and emptiness directly.
     */
    private List<PositiveInt> getArrayPositiveInt(String paramName) {
        ParameterCom param = getParameter(paramName);

        if(param == null) {
            return new ArrayList<PositiveInt>();
        }

        return param.getParamValueArrayPositiveInt();
    }

    /*
     * プールの情報を表示
     */
    private void visible(TPPFunction aFunction) throws ETLException {
        // Fetches every pool, from the remote box when -remoteboxid is given, then prints them in
        // the default layout or in the mode 1 layout. The fetch happens before the mode value is
        // validated.
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom mode = getParameter("mode");

        PositiveInt modeParamVal = null;
        if (mode != null) {
            modeParamVal = mode.getParamValuePositiveInt();
        }

        List<TPPLegacy> tppList = null;

        String remoteBoxID = getParameterRemoteBoxID();
        if (remoteBoxID == null) {
            tppList = aFunction.visibleLegacy();
        }
        else {
            tppList = aFunction.visibleLegacy(remoteBoxID);
        }

        // Only mode 1 is accepted; any other number is rejected after the data has been fetched.
        if (modeParamVal != null) {
            if (modeParamVal.intValue() != 1) {
                throw ParameterExceptionCreator.invalidParameterValue("mode", modeParamVal);
            }

            showMode1TPP(tppList, getViewMode());
        } else {
            showTPP(tppList, getViewMode());
        }

        logManager.end(method);
    }

    /*
     * プールの情報を表示（以前の形式）
     */
    private void showTPP(List<TPPLegacy> tppList, SimpleView.Mode mode) {

        // Converts each TPPLegacy into a TPPView row; with no data a blank TPPView supplies the
        // header so the output still has its column line.
        SimpleView view = new SimpleView();

        // データが取得できない場合はヘッダだけを表示
        if (tppList == null || tppList.isEmpty()) {

            view.showHeader(new TPPView(), mode);
            return;
        }

        List<TPPView> convertList = new ArrayList<TPPView>();

        for (TPPLegacy tpp : tppList) {
            convertList.add(new TPPView(tpp));
        }

        view.showList(convertList, mode);
    }

    /*
     * プールの情報を表示（mode 1形式）
     */
    private void showMode1TPP(List<TPPLegacy> tppList, SimpleView.Mode mode) {

        // Same as showTPP but with TPPAddMode1View rows and header.
        SimpleView view = new SimpleView();

        // データが取得できない場合はヘッダだけを表示
        if (tppList == null || tppList.isEmpty()) {

            view.showHeader(new TPPAddMode1View(), mode);
            return;
        }

        List<TPPAddMode1View> convertList = new ArrayList<TPPAddMode1View>();

        for (TPPLegacy tpp : tppList) {
            convertList.add(new TPPAddMode1View(tpp));
        }

        view.showList(convertList, mode);
    }

    /**
     * The pool parameter is required here and is dereferenced without a null check; -remoteboxid
     * switches to the remote overload.
     */
    private void visibleRaid(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleRaid");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolNo = getParameter("pool");
        PositiveInt poolNoParamVal = poolNo.getParamValuePositiveInt();

        TPPRaidLegacy tppRaid = null;

        String remoteBoxID = getParameterRemoteBoxID();
        if (remoteBoxID == null) {
            tppRaid = aFunction.visibleRaidLegacy(poolNoParamVal);
        }
        else {
            tppRaid = aFunction.visibleRaidLegacy(remoteBoxID, poolNoParamVal);
        }

        showTPPRaid(tppRaid);

        logManager.end(method);
    }

    /**
     * In TABLE mode prints the pool detail block first and then the RAID rows, or only their
     * header when there are none. In CSV mode prints only the RAID rows or their header, with no
     * detail block. Any other view mode prints nothing.
     */
    private void showTPPRaid(TPPRaidLegacy tppRaid) {

        // プールRAIDViewを作成
        TPPRaidViewCreator creator = new TPPRaidViewCreator(tppRaid);

        SimpleView view = new SimpleView();

        // 表示形式に応じて出力

        switch (getViewMode()) {
        case TABLE:
            view.showDetail(creator.getTPPInfomationView(), getViewMode());
            List<TPPRaidTableView> raidTableList = creator.getTPPRaidTableView();
            if (raidTableList.isEmpty() == false) {
                view.showList(raidTableList, getViewMode());
            }
            else {
                view.showHeader(new TPPRaidTableView(), getViewMode());
            }
            break;
        case CSV:
            List<TPPRaidCSVView> raidCSVList = creator.getTPPRaidCSVView();
            if (raidCSVList.isEmpty() == false) {
                view.showList(raidCSVList, getViewMode());
            }
            else {
                view.showHeader(new TPPRaidCSVView(), getViewMode());
            }
            break;
        default:
            // Do nothing
        }
    }

    /**
     * Same flow as visibleRaid but fetches the volumes of one pool.
     */
    private void visibleVolume(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleVolume");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom poolNo = getParameter("pool");
        PositiveInt poolNoParamVal = poolNo.getParamValuePositiveInt();

        TPPVolumeLegacy tppVolume = null;

        String remoteBoxID = getParameterRemoteBoxID();
        if (remoteBoxID == null) {
            tppVolume = aFunction.visibleVolumeLegacy(poolNoParamVal);
        }
        else {
            tppVolume = aFunction.visibleVolumeLegacy(remoteBoxID, poolNoParamVal);
        }

        showTPPVolume(tppVolume);

        logManager.end(method);
    }

    /**
     * Mirrors showTPPRaid for volumes, and also treats a null row list from the creator as empty.
     */
    private void showTPPVolume(TPPVolumeLegacy tppVolume) {

        // プールVolumeViewを作成
        TPPVolumeViewCreator creator = new TPPVolumeViewCreator(tppVolume);

        SimpleView view = new SimpleView();

        // 表示形式に応じて出力

        switch (getViewMode()) {
        case TABLE:
            view.showDetail(creator.getTPPVolumeInfomationView(), getViewMode());
            List<TPPVolumeTableView> volumeTableList = creator.getTPPVolumeTableView();
            if (volumeTableList == null || volumeTableList.isEmpty()) {
                view.showHeader(new TPPVolumeTableView(), getViewMode());
            }
            else {
                view.showList(volumeTableList, getViewMode());
            }
            break;
        case CSV:
            List<TPPVolumeCSVView> volumeCSVList = creator.getTPPVolumeCSVView();
            if (volumeCSVList == null || volumeCSVList.isEmpty()) {
                view.showHeader(new TPPVolumeCSVView(), getViewMode());
            }
            else {
                view.showList(volumeCSVList, getViewMode());
            }
            break;
        default:
            // Do nothing
        }
    }

    /**
     * Starts balancing for the single volume named by -volume, which must be present.
     */
    private void setBalancing(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "setBalancing");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom volumeNo = getParameter("volume");
        PositiveInt volumeNoParamVal = volumeNo.getParamValuePositiveInt();

        aFunction.setBalancing(volumeNoParamVal);

        logManager.end(method);
    }

    /**
     * Removes balancing for the single volume named by -volume, which must be present.
     */
    private void deleteBalancing(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "deleteBalancing");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        ParameterCom volumeNo = getParameter("volume");
        PositiveInt volumeNoParamVal = volumeNo.getParamValuePositiveInt();

        aFunction.deleteBalancing(volumeNoParamVal);

        logManager.end(method);
    }

    /**
     * Takes no parameters and has no remote-box form; it lists all balancing entries.
     */
    private void visibleBalancing(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleBalancing");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        // 表示を出力
        List<BalancingLegacy> balancingList = aFunction.visibleBalancingLegacy();

        showBalancingList(balancingList, getViewMode());

        logManager.end(method);
    }

    /**
     * Converts each BalancingLegacy into a TPPBalancingView row, or prints only the header when
     * there is no data.
     */
    private void showBalancingList(List<BalancingLegacy> balancingList, SimpleView.Mode mode) {

        SimpleView view = new SimpleView();

        // データが取得できない場合はヘッダだけを表示
        if (balancingList == null || balancingList.isEmpty()) {

            view.showHeader(new TPPBalancingView(), mode);
            return;
        }

        List<TPPBalancingView> convertList = new ArrayList<TPPBalancingView>();

        for (BalancingLegacy balancing : balancingList) {
            convertList.add(new TPPBalancingView(balancing));
        }


        view.showList(convertList, mode);
    }

    /**
     * Needs -volume and shows the balancing detail for that one volume.
     */
    private void visibleBalancingDetail(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleBalancingDetail");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        // 表示を出力
        ParameterCom volumeNo = getParameter("volume");
        PositiveInt volumeNoParamVal = volumeNo.getParamValuePositiveInt();

        BalancingDetailLegacy balancingDetail = aFunction.visibleBalancingDetailLegacy(volumeNoParamVal);

        showBalancingDetail(balancingDetail, getViewMode());

        logManager.end(method);
    }

    /**
     * Uses the mode it is passed rather than reading it again; TABLE adds the volume detail block
     * before the rows, and a mode other than TABLE or CSV matches no case and prints nothing.
     */
    private void showBalancingDetail(BalancingDetailLegacy balancingDetail, SimpleView.Mode mode) {

        // バランシング詳細Viewを作成
        TPPBalancingDetailViewCreator creator = new TPPBalancingDetailViewCreator(balancingDetail);

        SimpleView view = new SimpleView();

        // 表示形式に応じて出力
        switch (mode) {
        case TABLE:
            view.showDetail(creator.getTPPBalancingVolumeInfomationView(), mode);
            List<TPPBalancingVolumeTableView> volumeTableList = creator.getTPPBalancingVolumeTableView();
            if (volumeTableList == null || volumeTableList.isEmpty()) {
                view.showHeader(new TPPBalancingVolumeTableView(), mode);
            }
            else {
                view.showList(volumeTableList, mode);
            }
            break;
        case CSV:
            List<TPPBalancingVolumeCSVView> volumeCSVList = creator.getTPPBalancingVolumeCSVView();
            if (volumeCSVList == null || volumeCSVList.isEmpty()) {
                view.showHeader(new TPPBalancingVolumeCSVView(), mode);
            }
            else {
                view.showList(volumeCSVList, mode);
            }
            break;
        }
    }

    /**
     * Lists balancing progress for all volumes; on a device where isOrcae() is true the caller
     * holds the lock around this call.
     */
    private void visibleBalancingProgress(TPPFunction aFunction) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleBalancingProgress");
        StxsLogManager logManager = StxsLogManager.getInstance();

        logManager.start(method);

        // 表示を出力
        List<ProgressOfBalancingLegacy> balancingProgressList = aFunction.visibleBalancingProgressLegacy();

        showBalancingProgressList(balancingProgressList, getViewMode());

        logManager.end(method);
    }

    /**
     * Converts each progress entry into a TPPBalancingProgressView row, or prints only the header
     * when there is no data.
     */
    private void showBalancingProgressList(List<ProgressOfBalancingLegacy> balancingProgressList, SimpleView.Mode mode) {

        SimpleView view = new SimpleView();

        // データが取得できない場合はヘッダだけを表示
        if (balancingProgressList == null || balancingProgressList.isEmpty()) {

            view.showHeader(new TPPBalancingProgressView(), mode);
            return;
        }

        List<TPPBalancingProgressView> convertList = new ArrayList<TPPBalancingProgressView>();

        for (ProgressOfBalancingLegacy balancingProgress : balancingProgressList) {
            convertList.add(new TPPBalancingProgressView(balancingProgress));
        }


        view.showList(convertList, mode);
    }

    /**
     * Returns null when -remoteboxid is absent, which the callers use to choose the local overload
     * of each visible call.
     */
    private String getParameterRemoteBoxID() {
        ParameterCom remoteBoxIDParam = getParameter("remoteboxid");
        if (remoteBoxIDParam == null) {
            return null;
        }
        return (String)remoteBoxIDParam.getParamValue();
    }
}
