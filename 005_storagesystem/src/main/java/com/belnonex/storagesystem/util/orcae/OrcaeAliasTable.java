/*
 * Holds the alias names of one device for one alias mode, and reads them from and writes them back
 * to the device. The constructor decides support from the 400A response it is given. When alias
 * names are supported, it loads them with CMD_41A0; otherwise the list starts empty. Callers then
 * read or edit the inherited alias list and call commitChange, which sends the whole list with
 * CMD_81A1, checks its progress and then issues OrcaeCMD_00AE. When support is off, commitChange
 * sends nothing and getAliasWithFirmwareCheck returns an empty string, so the same calls can be
 * made for either kind of device.
 */
package com.belnonex.storagesystem.util.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41A0Demander;
import com.belnonex.storagesystem.func.CMD_81A1Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41A0;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41A0Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81A1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81A1Demander;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.AbstractAliasTable;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * ALIASテーブルクラス. <br>
 * 
 */
public class OrcaeAliasTable extends AbstractAliasTable {

    /**
     *  ALIASモード "デバイス名". <br>
     */
    public static final int MODE_DEVICE_NAME         = 0;

    /**
     *  ALIASモード "RLU". <br>
     */
    public static final int MODE_RLU                 = 1;

    /**
     *  ALIASモード "OLU". <br>
     */
    public static final int MODE_OLU                 = 2;

    /**
     *  ALIASモード "WWN". <br>
     */
    public static final int MODE_WWN                 = 3;

    /**
     *  ALIASモード "iSCSIホスト". <br>
     */
    public static final int MODE_ISCSI_HOST          = 4;

    /**
     * ALIASモード "Thin Provisioning". <br>
     */
    public static final int MODE_THIN_PROVISIONING   = 5;

    /**
     * 有効なALIAS名はの定義 最大:16文字 文字:0x21-0x7E or 0x20の英数記号.
     */
    private static final Pattern VALID_ALIAS_PATTERN = Pattern.compile("[\\p{Graph} ]{0,16}");

    /** ALIAS(CMD_41A0,CMD_81A1)がサポートされている場合にtrueが入る. */
    private boolean supportAlias;

    /**
     * ALIAS名が有効か否かを判定する. <br>
     * 末尾空白、先頭空白も有効。
     * 
     * @param name ALIAS名
     * @return trueならばALIAS名は有効
     * @throws ETLException ETLException
     */
    public static boolean isValidAlias(final String name) throws ETLException {
        String methodName = "isValidAlias";

        TraceTool.addMethodEntranceLog(OrcaeAliasTable.class, methodName, new Object[] {name}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // A null name is rejected before matching, because the matcher call below would otherwise
        // throw. The method-exit log is skipped on this path.
        if (name == null) {
            TraceTool.addTraceLog(OrcaeAliasTable.class, methodName, "Alias Name is " + name, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            return false;
        }

        boolean ret = false;
        // The whole name must match: 0 to 16 characters, each printable ASCII (0x21-0x7E) or a
        // space. For example, "vol 01" passes, while a 17-character name or a name containing a
        // tab fails.
        if (VALID_ALIAS_PATTERN.matcher(name).matches()) {
            ret = true;
        }
        TraceTool.addMethodExitLog(OrcaeAliasTable.class, methodName, new Object[] {Boolean.valueOf(ret)},
                TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return ret;
    }

    /**
     * コンストラクタ. <br>
     * <br>
     * ALIASがサポートされている場合、ALIAS名リストを<br>
     * CMD41A0の結果によってセットする。<br>
     * サポートされていない場合はALIAS名リストを空とする。<br>
     * 
     * @param addr 対象機器のIPアドレス
     * @param mode ALIASモード
     * @param pddPrmInfo CMD400Aのレスポンスデータ
     * @throws ETLException ETLException
     */
    public OrcaeAliasTable(final InetAddress addr, final int mode, final OrcaeCMD_400A pddPrmInfo) throws ETLException {
        // The base class must store the address and mode first, since the 41A0 command below reads
        // the address back through super.getAddr().
        super(addr, mode);

        String methodName = "OrcaeAliasTable";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {addr, new Integer(mode), pddPrmInfo},
                TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // pddPrmの情報からAliasがサポートされているかを判断
        this.supportAlias = pddPrmInfo.isSupportThinProvisioning();
        // The support flag comes from the thin provisioning capability in the 400A response. The
        // same flag also gates commitChange and getAliasWithFirmwareCheck for the life of this
        // object.
        if (supportAlias) {
            TraceTool.addTraceLog(this, methodName, "Executing OrcaeCMD_41A0..... Adderss[" + addr + "] Mode[" + mode
                    + "]", TraceTool.TRACE_LEVEL_FUNCTION);
            // CMD_41A0実行
            CMD_41A0Demander demander = new OrcaeCMD_41A0Demander();
            demander.setMode(mode);
            OrcaeCMD_41A0 cmd = new OrcaeCMD_41A0(super.getAddr(), demander);
            // The friendly names in the 41A0 response become the alias list, in the order the
            // response holds them.
            setAliasList(Arrays.asList(cmd.getFriendlyNameData().getNames()));
            TraceTool.addTraceLog(this, methodName, "Executing OrcaeCMD_41A0..... Normally End.",
                    TraceTool.TRACE_LEVEL_FUNCTION);
        } else {
            TraceTool.addTraceLog(this, methodName,
                    "Alias name is not supported. Adderss[" + addr + "] Mode[" + mode + "]", TraceTool.TRACE_LEVEL_FUNCTION);
            // Without support the list starts empty, so no names are loaded here.
            setAliasList(new ArrayList<String>());
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * ALIASがサポートされている場合、Alias リストの内容を CMD_81A1により装置に設定し、<br>
     * 処理の完了を確認する.
     * 
     * @throws ETLException ETLException
     */
    @Override
    public void commitChange() throws ETLException {
        String methodName = "commitChange";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        if (supportAlias) {
            TraceTool.addTraceLog(this, methodName, "Executing OrcaeCMD_81A1..... Adderss[" + this.getAddr()
                    + "] Mode[" + this.getMode() + "]", TraceTool.TRACE_LEVEL_FUNCTION);
            CMD_81A1Demander demander = new OrcaeCMD_81A1Demander();
            demander.setMode(this.getMode());
            // The whole current list is sent as one array for the stored mode, not just the
            // entries that changed.
            demander.setNames((String[]) this.getAliasList().toArray(new String[this.getCount()]));
            OrcaeCMD_81A1 cmd = new OrcaeCMD_81A1(this.getAddr(), demander);
            TraceTool.addTraceLog(this, methodName, "Executing OrcaeCMD_81A1..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);

            // The command number from the 81A1 response is passed to the progress check, so the
            // check applies to this write. The 00AE command is issued only after the check
            // returns.
            OrcaeCMD_004F.checkProgress(this.getAddr(), cmd.getCmdInt());
            new OrcaeCMD_00AE(super.getAddr());
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * Alias リストに含まれる Aliasをindexを指定して取り出す。<br>
     * ALIASがサポートされていなければ空文字を返す。<br>
     * 
     * @param index 取り出し対象のAliasのインデックス
     * @return 指定位置のAlias
     */
    public final String getAliasWithFirmwareCheck(int index) {
        String name = "";

        // Without support this returns an empty string without reading the list, so the index is
        // not used at all in that case.
        if (this.supportAlias) {
            name = getAlias(index);
        }

        return name;
    }

}
