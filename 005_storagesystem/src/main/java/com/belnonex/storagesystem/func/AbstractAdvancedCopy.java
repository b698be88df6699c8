/*
 * Runs the Advanced Copy table size functions: function 56 sets the table size and resolution, and
 * function 57 shows them. Both paths check the license, validate the options and take the command
 * lock around every CMD_0065 call. Setting reads the current table info with subcommand 1 and
 * sends it back with the new values through subcommand 2. It then polls with subcommand 3 until
 * the device stops reporting 113. Subclasses supply the license check, the locking, how demanders
 * are built and how CMD_0065 is sent, while this class interprets the returned statuses.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ETLMessage;
import com.belnonex.storagesystem.io.ExtendedTable;
import com.belnonex.storagesystem.io.FunctionParameter;
import com.belnonex.storagesystem.io.IntegerFunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * ETL functions about Advanced Copy Table Size.
 */
public abstract class AbstractAdvancedCopy extends FunctionCommonImple {
    // パラメータ
    /** パラメータ: size */
    protected static final String PRM_SIZE = "size";
    /** パラメータ: resolution */
    protected static final String PRM_RESOLUTION = "resolution";

    /** Copy under processing status. */
    private static final int[] COPY_UNDER_PROCESSING_STATUS;
    static {
        // コピー処理中を表すstatus値
        COPY_UNDER_PROCESSING_STATUS = new int[]{
            161,
            162,
            163,
            164
        };
        // 2分探索を行うため昇順にソートする
        Arrays.sort(COPY_UNDER_PROCESSING_STATUS);
    }

    /**
     * オプション(テーブルサイズ設定用)
     */
    private static final String[] s_tblsize_options = new String[]{"-A", "-s", "-p", "-V", "-o"};
    /**
     * オプション(テーブルサイズ表示用)
     */
    private static final String[] v_tblsize_options = new String[]{"-A", "-v", "-f", "-V", "-o"};
    /**
     * パラメータ保持
     */
    protected LinkedHashMap paramMap;

    /**
     * 設定パラメータの妥当性チェック(テーブルサイズ設定用)
     * @return オプションの妥当性チェックをしたオブジェクト
     */
    protected LinkedHashMap createParamSetAdvancedCopyTableSize() throws ETLException {
        // Both values are integers checked against the subclass's allowed lists, and size is
        // linked to resolution through setEitherSpecified. Either one can therefore be left out,
        // and its getValue is then null, which is why setAdvancedCopyTableSize tests each value
        // before using it.
        LinkedHashMap ret = FunctionParameter.toParamMap(new FunctionParameter[] {
            new IntegerFunctionParameter(pp, PRM_SIZE, getTblSizeValid()).setEitherSpecified(new String[]{PRM_RESOLUTION}),
            new IntegerFunctionParameter(pp, PRM_RESOLUTION, getResolutionValid())
        });
        return ret;
    }

    /**
     * 設定パラメータの妥当性チェック(テーブルサイズ表示用)
     * @return オプションの妥当性チェックをしたオブジェクト
     */
    protected LinkedHashMap createParamDispAdvancedCopyTableSize() {
        // The display function takes no parameters, so an empty map is built and option checking
        // still gets a map to validate against.
        return FunctionParameter.toParamMap(new FunctionParameter[0]);
    }

    /**
     * resolutionパラメータの許容値を返す。
     * @return resolutionの許容値
     */
    protected abstract int[] getResolutionValid();

    /**
     * sizeパラメータの許容値を返す。
     * @return テーブルサイズの許容値
     */
    protected abstract int[] getTblSizeValid();


    /**
     * @see FunctionCommonImple#FunctionCommonImple(ParameterParser)
     */
    public AbstractAdvancedCopy(ParameterParser pp) {
        super(pp);
    }


    /**
     * 設定値から実行する関数を特定して取得し、関数を実行する。
     * @see FunctionCommonImple#startFunction()
     */
    @Override
    public void startFunction() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);

        // paramMap must be filled before the set or display method runs, because both of them read
        // it.
        switch (pp.getETLParameter().getFunctionNo()) {
            //テーブルサイズ設定
            case 56:
                paramMap = createParamSetAdvancedCopyTableSize();
                setAdvancedCopyTableSize();
                break;
            //テーブルサイズ表示
            case 57:
                paramMap = createParamDispAdvancedCopyTableSize();
                dispAdvancedCopyTableSize();
                break;
            default:
                pp.getETLParameter().throwETLExceptionWhereFunctionDoesNotExist();
        }

        TraceTool.addMethodExitLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }


    /**
     * [std]テーブルサイズ設定
     * @throws ETLException
     */
    private void setAdvancedCopyTableSize() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "setAdvancedCopyTableSize", null, TraceTool.TRACE_LEVEL_FUNCTION);
        // ライセンスチェック
        TraceTool.addTraceLog(this, "setAdvancedCopyTableSize", "Check: Advanced Copy is licensed.", TraceTool.TRACE_LEVEL_FUNCTION);
        checkAdvancedCopyLicense();

        // コマンドオプションチェック
        checkOptionAndParameterCommon(s_tblsize_options, paramMap);

        // Either value may be null when its option was not given, and the device then keeps its
        // current setting for that field.
        Integer tblsize = ((IntegerFunctionParameter) paramMap.get(PRM_SIZE)).getValue();
        Integer resolution = ((IntegerFunctionParameter) paramMap.get(PRM_RESOLUTION)).getValue();
        // isCommandLocked becomes true only after commandLock returns. If the lock itself throws,
        // the finally block does not unlock a lock it never held.
        boolean isCommandLocked = false;
        int cmlFd = -1;
        try {
            // デバイスロック
            TraceTool.addTraceLog(this, "setAdvancedCopyTableSize", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);

            cmlFd = commandLock();
            isCommandLocked = true;

            // テーブルサイズ設定(0065)
            CMD_0065Demander demander = createCMD_0065Demander(2, getCurrentTableSize());
            // The demander starts from the current table info read with subcommand 1, so only the
            // fields given here are overwritten.
            if ( tblsize != null ) {
                TraceTool.addTraceLog(this, "setAdvancedCopyTableSize",
                        "Setting parameters value(Table Size=" + tblsize + ")", TraceTool.TRACE_LEVEL_FUNCTION);
                demander.setBitmapSize(tblsize.intValue());
            }
            if ( resolution != null ) {
                // resolution = 2^exponent
                // と定義されており、resolution -> exponentを逆算する
                int x = resolution.intValue();
                // This computes the floor of log2 of the resolution by shifting right until x is 1
                // or less. For 8 the steps are 8→4→2→1, so c is 3, and the display path rebuilds
                // 2^3 = 8. For 6 the steps are 6→3→1, so c is 2. A value of 1 or less gives 0.
                int c = 0;
                while ( x > 1 ) {
                    x = x >> 1;
                    c++;
                }
                TraceTool.addTraceLog(this, "setAdvancedCopyTableSize",
                        "Setting parameters value(Resolution=" + c + ")", TraceTool.TRACE_LEVEL_FUNCTION);
                demander.setResolution(c);
            }

            // The ok list is 0 plus the copy-in-progress statuses, so those statuses come back to
            // execCMD_0065 instead of being rejected by callCMD_0065. execCMD_0065 then stops with
            // error 4129.
            CMD_0065 cmd = execCMD_0065(demander, createCMD_0065OkList(new int[]{0}));
            CMD_0065.EcOpcTableSize tblSize = cmd.getEcOpcTableSizeData();

            // プログレスチェック
            TraceTool.addTraceLog(this, "setAdvancedCopyTableSize", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
            // The table info returned by subcommand 2 is passed on and used to build every
            // subcommand 3 progress query.
            checkProgress(tblSize);
        } finally {
            // The lock is released here whether the function succeeds or throws, including when
            // the device is busy copying or the retry limit is reached.
            if(isCommandLocked) {
                commandUnLock(cmlFd);
            }
        }

        TraceTool.addMethodExitLog(this, "setAdvancedCopyTableSize", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * [std]テーブルサイズ表示
     * @throws ETLException
     */
    private void dispAdvancedCopyTableSize() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "dispAdvancedCopyTableSize", null, TraceTool.TRACE_LEVEL_FUNCTION);

        // ライセンスチェック
        TraceTool.addTraceLog(this, "dispAdvancedCopyTableSize", "Check: Advanced Copy is licensed.", TraceTool.TRACE_LEVEL_FUNCTION);
        checkAdvancedCopyLicense();

        // コマンドオプションチェック
        checkOptionAndParameterCommon(v_tblsize_options, paramMap);

        boolean isCommandLocked = false;
        int cmlFd = -1;
        try {
            // The lock is held while the current values are read, and the table is printed before
            // the finally block releases it.
            cmlFd = commandLock();
            isCommandLocked = true;
            // テーブルサイズ情報取得(0065)
            final CMD_0065.EcOpcTableSize p = getCurrentTableSize();
            // テーブルサイズ表示
            //テーブルを作成して、出力する
            ExtendedTable.TableFormat tf = new ExtendedTable.TableFormat();
            // There are two columns, 15 and 11 wide, one for each label and for each value in the
            // single record.
            tf.addColumnSize(15);
            tf.addColumnSize(11);

            ExtendedTable.LabelData ld = new ExtendedTable.LabelData();
            ld.add("Table Size");
            ld.add("Resolution");

            ExtendedTable.RecordData rd = new ExtendedTable.RecordData();
            rd.add(p.getBitmapSize());
            // The device stores resolution as an exponent, so it is shown as 2 to that power. For
            // example, a stored 3 is displayed as 8, which is the reverse of the shift loop in the
            // set path.
            rd.add((int) Math.pow(2, p.getResolution()));

            ExtendedTable.ColDataSet cds = new ExtendedTable.ColDataSet(tf, ld);
            cds.setTitle("Advanced Copy Table Size");
            cds.addRecord(rd);

            // The same data set is printed as CSV or as a formatted table, depending on the global
            // format flag.
            ExtendedTable tb = new ExtendedTable(ParameterParser.isFormatCSV());
            tb.addDataSet(cds);
            tb.showTable();

        } finally {
             if(isCommandLocked) {
                commandUnLock(cmlFd);
             }
        }
        TraceTool.addMethodExitLog(this, "dispAdvancedCopyTableSize", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 現在のテーブルサイズ情報を取得する
     *
     * @return EcOpcTableSize 現在のテーブルサイズ情報
     * @throws ETLException
     */
    private CMD_0065.EcOpcTableSize getCurrentTableSize() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getCurrentTableSize", null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Subcommand 1 reads the current settings. Only 0 or a copy-in-progress status is
        // accepted, and execCMD_0065 turns the copy-in-progress statuses into an error.
        CMD_0065 cmd = execCMD_0065(createCMD_0065Demander(1), createCMD_0065OkList(new int[]{0}));
        CMD_0065.EcOpcTableSize tblSize = cmd.getEcOpcTableSizeData();

        TraceTool.addMethodExitLog(this, "getCurrentTableSize", new Object[]{tblSize}, TraceTool.TRACE_LEVEL_FUNCTION);
        return tblSize;
    }

    /**
     * Check Advanced Copy is licensed.
     * @throws ETLException
     */
    protected void checkAdvancedCopyLicense() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "checkAdvancedCopyLicense", null, TraceTool.TRACE_LEVEL_FUNCTION);
        // If the subclass reports no license, error 4121 naming Advanced Copy is thrown before any
        // options are checked or the device is locked.
        if (!isAdvancedCopyLicensed()) {
            throw new ETLException(4121,
                    new Object[] {ETLMessage.TARGET_NAME_ADVCOPY});
        }
        TraceTool.addMethodExitLog(this, "checkAdvancedCopyLicense", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Check Advanced Copy is licensed.
     * @throws ETLException
     */
    protected abstract boolean isAdvancedCopyLicensed() throws ETLException;

    /**
     * コピーのプログレスを確認する。
     * @param tblSize [必須] テーブルサイズ
     * @throws ETLException
     */
    private void checkProgress(CMD_0065.EcOpcTableSize tblSize) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "checkProgress", new Object[]{tblSize}, TraceTool.TRACE_LEVEL_FUNCTION);

        // Status 113 is accepted here as well, because it means the change is still in progress
        // and the loop below retries on it.
        final int[] okList = createCMD_0065OkList(new int[]{
                0,
                113
        });
        // The configured interval is in seconds. Multiplying by 1000L turns it into milliseconds
        // with long arithmetic.
        final long retryWaitMillis = ETLProperty.getInstance().getAdvancedCopyTableSizeRetryInterval() * 1000L;
        final int maxRetryCount = ETLProperty.getInstance().getAdvancedCopyTableSizeRetryCount();
        int retryCount = 0;
        // With maxRetryCount at 3, the command runs at most 4 times with 3 sleeps between runs,
        // and the fourth 113 throws error 5001. With a maximum of 0, the first 113 throws. Any
        // status other than 113 ends the loop successfully.
        for ( ;; ) {
            CMD_0065 cmd = execCMD_0065(createCMD_0065Demander(3, tblSize), okList);
            int ret = cmd.getStatus();
            // 113 の間は処理継続中として再試行する
            if ( ret != 113 ) {
                break;
            }
            // The check comes before the sleep, so no wait is spent after the last allowed
            // attempt.
            if ( retryCount >= maxRetryCount ) {
                final String commandName = CMCommand.intTo4String(cmd.getCmdInt());
                TraceTool.addTraceLog(this, "checkProgress",
                        "Checking progress retry over. retry[" + retryCount + "] max[" + maxRetryCount
                        + "] status[0x" + Integer.toHexString(ret).toUpperCase() + "]", TraceTool.TRACE_LEVEL_FUNCTION);
                throw new ETLException(5001, new Object[] {commandName});
            }
            // Waiting...
            try {
                // An interrupt is only logged. The loop goes on and counts that attempt as a
                // retry.
                Thread.sleep(retryWaitMillis);
            } catch (InterruptedException ex) {
                TraceTool.addErrorLog(this, "checkProgress", ex);
            }
            retryCount++;
        }
        TraceTool.addMethodExitLog(this, "checkProgress", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * コピー処理中を含めたokListを作成する。
     */
    private int[] createCMD_0065OkList(int[] okStatus){
        // This concatenates the caller's statuses with the copy-in-progress ones. For example, {0,
        // 113} becomes {0, 113, 161, 162, 163, 164}. The result is not kept sorted and is only
        // used as the accepted-status list.
        int[] copyUnderProLength = getCopyUnderProcessingStatus();
        //コピー処理中を含めたokListを作成する。
        int[] okList = new int[okStatus.length + copyUnderProLength.length];
        System.arraycopy(okStatus, 0, okList, 0, okStatus.length);
        System.arraycopy(copyUnderProLength, 0, okList, okStatus.length, copyUnderProLength.length);

        return okList;
    }

    /**
     * Execute CMD_0065 to the device. (and check copy status)
     * @throws ETLException
     */
    private CMD_0065 execCMD_0065(CMD_0065Demander demander, int[] okStatus) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "execCMD_0065", new Object[]{demander, okStatus}, TraceTool.TRACE_LEVEL_FUNCTION);

        // 0065実行
        TraceTool.addTraceLog(this, "execCMD_0065", "executing 0065 command.", TraceTool.TRACE_LEVEL_FUNCTION);
        // Statuses outside okStatus are left to callCMD_0065, so only accepted statuses reach the
        // check below.
        final CMD_0065 ret = callCMD_0065(demander, okStatus);
        // Arrays.binarySearch in the next step needs getCopyUnderProcessingStatus to return an
        // array in ascending order. An override that returns an unsorted array can miss a
        // copy-in-progress status.
        final int copyStatus = ret.getStatus();

        // コピー中ステータスに遭遇したら即異常終了
        if ( Arrays.binarySearch(getCopyUnderProcessingStatus(), copyStatus) >= 0 ) {
            throw new ETLException(4129, null);
        }

        TraceTool.addMethodExitLog(this, "execCMD_0065", new Object[]{ret}, TraceTool.TRACE_LEVEL_FUNCTION);
        return ret;
    }

    /**
     * コピー処理中を表すstatusを返す。
     * 対象となるstatusは昇順ソートされた配列を期待する。
     * @return コピー処理中を表すstatus。nullは返さない。
     */
    protected int[] getCopyUnderProcessingStatus() {
        // The shared static array is sorted once in the static initializer. It is returned as is,
        // so callers must not change it.
        return COPY_UNDER_PROCESSING_STATUS;
    }

    /**
     * 0065を呼び出す。サブクラスで実装すること。
     */
    protected abstract CMD_0065 callCMD_0065(CMD_0065Demander demander, int[] okStatus) throws ETLException;

    /**
     * CMD_0065Demander のcommandPartを設定して取得する。
     */
    protected abstract CMD_0065Demander createCMD_0065Demander(int subcmd);

    /**
     * CMD_0065Demander のcommandPartを設定して取得する。
     */
    protected abstract CMD_0065Demander createCMD_0065Demander(int subcmd, CMD_0065.EcOpcTableSize tblinfo);

    /**
     * コマンドロックを行う。
     * @return ロック解除時に渡す値
     */
    protected abstract int commandLock() throws ETLException;

    /**
     * コマンドのアンロックを行う。
     * @param commandLockByFc commandLock()が返した値
     */
    protected abstract void commandUnLock(int commandLockByFc) throws ETLException;
}
