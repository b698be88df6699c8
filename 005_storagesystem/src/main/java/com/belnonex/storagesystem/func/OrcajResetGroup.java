package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

/**
 * Obtain Reset Group information and set it.
 *
 */
public class OrcajResetGroup extends AbstractResetGroup {
        /**
         * コンストラクタ。必要なパラメタをセットする。
         *
         * @param pp    パラメータ情報
         * @throws ETLException
         */
        public OrcajResetGroup(ParameterParser pp) throws ETLException {
                super(pp);
        }

        /**
         * Cached Reset Group information
         */
        private CMD_4040.ResetGroupInfo groupInfo = null;

        /**
         * OrcajCAInfo
         */
        private OrcajCAInfo cainfo;

        /**
         * Get Reset Group information
         *
         * @return Reset Group information
         * @throws ETLException
         */
        protected CMD_4040.ResetGroupInfo getResetGroupInfo()
                throws ETLException{
                String methodName = "getResetGroupInfo";

                TraceTool.addMethodEntranceLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);

                // Read from the device once per object. Later calls return the cached value, even
                // after setResegGroupExec.
                if(groupInfo == null) {
                        groupInfo = new OrcajCMD_4040(address).getResetGroupInfo();
                }

                TraceTool.addMethodExitLog(this, methodName,
                                new Object[] {groupInfo},
                                TraceTool.TRACE_LEVEL_FUNCTION);

                return groupInfo;
        }

        /**
         * RESET group setting
         *
         * @param group Group which was inputted
         * @throws ETLException
         */
        protected void setResegGroupExec(boolean[][] group)
                throws ETLException{
                String methodName = "setResegGroupExec";

                TraceTool.addMethodEntranceLog(this, methodName,
                                new Object[] {group}, TraceTool.TRACE_LEVEL_FUNCTION);

                // The demander is filled before the busy check, so no device call is made if
                // setGroupList fails.
                OrcajCMD_8041Demander demander = new OrcajCMD_8041Demander();
                demander.setGroupList(group);
                // ビジー状態チェック
                OrcajCMD_000C.checkConfigurationChange(address);
                // デマンド実行
                new OrcajCMD_8041(address, demander);
                // Check progress
                OrcajCMD_004F.checkProgress(address,
                                32833);
                // Issue command 00AE
                new OrcajCMD_00AE(address);

                TraceTool.addMethodExitLog(this, methodName, null,
                                TraceTool.TRACE_LEVEL_FUNCTION);
        }

        /**
         * Get CAInfo
         *
         * @throws ETLException
         */
        protected CAInfo getCAInfo() throws ETLException {
                // Created once and then reused for this object's lifetime.
                if(cainfo != null) return cainfo;
                cainfo = new OrcajCAInfo(address);
                return cainfo;
        }

        // lock class for lock procedure
        protected int commandLock() throws ETLException {
                return OrcajLock.commandLock(address);
        }

        // lock class for unlock procedure
        protected void commandUnLock(int l_id) throws ETLException {
                OrcajLock.commandUnLock(address, l_id);
        }
}
// OrcajResetGroup class
