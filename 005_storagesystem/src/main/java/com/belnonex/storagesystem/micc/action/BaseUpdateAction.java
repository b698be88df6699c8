/*
 * Base for actions that change a device's configuration and then wait for the device to finish.
 * The constructor loads the polling interval and timeout from ETLProperty. Subclasses use
 * checkConfigurationChange and updateConfiguration, send their change command, then call
 * checkProgress with that command's code. checkProgress polls until the device reports completion.
 * The two handleNimException hooks let a subclass accept a failure as success. setDeviceInfo must
 * be called before the three device methods, since each of them uses getMachineInfoAccess.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.UpdateConfig;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * 更新系Actionのスーパークラス<br>
 *
 */
public class BaseUpdateAction extends BaseAction {

    /** NIMconfig */
    private UpdateConfig _config = new UpdateConfig();

    /**
     * コンストラクタ
     */
    public BaseUpdateAction() {
        // Runs once per instance, so a change to the properties after construction does not affect
        // this action's polling.
        init();
    }

    /**
     * 進捗確認の間隔とタイムアウトをプロパティから設定
     */
    private void init() {
        ETLProperty property = ETLProperty.getInstance();
        this._config.setInterval(property.getChangeConfigurationProgressInterval());
        this._config.setTimeout(property.getChangeConfigurationProgressTimeout());
        MethodName methodName = new MethodName(this.getClass(), "init");
        getLogger().fine(methodName, _config);
    }

    /**
     * ファームバージョンとコンフィグレーションの整合性を確認
     * 
     * @throws ETLException エラー
     */
    protected void checkConfigurationChange() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "checkConfigurationChange");
        try {
            MachineInfoAccess mia = getMachineInfoAccess();
            BackgroundStatus status = mia.checkConfigurationChange();
            // A non-normal background status is treated as the device being under maintenance, and
            // its hex form goes into the CD_4000 message.
            if (!status.isNormal()) {
                getLogger().severe(methodName, "The device is under maintenance. status=" + status);
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4000, new Object[] { status.getBackgroundStatusAsHex() });
            }
        } catch (NIMException e) {
            getLogger().severe(methodName, "Fail to check configuration.", e);
            throw Nim2Etl.toETLException(methodName, e);
        }

    }

    /**
     * ファームバージョンとコンフィグレーションの整合性を確保
     * 
     * @throws ETLException エラー
     */
    protected final void updateConfiguration() throws ETLException {
        try {
            MachineInfoAccess mia = getMachineInfoAccess();
            mia.updateConfiguration();
        } catch (NIMException e) {
            MethodName methodName = new MethodName(this.getClass(), "updateConfiguration");
            getLogger().severe(methodName, "Fail to update configuration.", e);
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * 処理途中の終了チェック
     * 
     * @param commandCode
     *            コマンドコード
     * @throws ETLException エラー
     */
    protected final void checkProgress(int commandCode) throws ETLException {
        // Formats the command code as four upper-case hex digits for logs and errors. For example,
        // 0x81A1 becomes "81A1".
        String progressCodeStr = String.format("%04X", commandCode);
        MethodName methodName = new MethodName(this.getClass(), "checkProgress");
        // The configured values are multiplied by 1000 because interval() sleeps in milliseconds.
        // A configured interval of 5 gives a 5000 ms wait between polls.
        long interval = this._config.getIntervel() * 1000;
        long timeout = this._config.getTimeout() * 1000;

        getLogger().info(methodName, "Change Configuration Progress. IP[" + getAddress().getHostAddress() + "] CMD[" + progressCodeStr + "]...");

        long start = System.currentTimeMillis();
        while (true) {
            ProgressInfo info = null;
            try {
                MachineInfoAccess mia = getMachineInfoAccess();
                info = mia.changeConfigurationProgress(commandCode);
            } catch (NIMException e) {
                // A subclass hook may accept the exception as a finished operation. The default
                // returns false, so the exception is logged and converted.
                if (handleNimException(commandCode, e)) {
                    return;
                } else {
                    getLogger().severe(methodName, "Fail to update configuration.", e);
                    throw Nim2Etl.toETLException(methodName, e);
                }
            }

            // The device reports that the given command is not running, so further polling cannot
            // reach completion.
            if (info.isNotUpdating()) {
                getLogger().severe(methodName, "Target command code is not operating. CMD[" + progressCodeStr + "]...");
                throw NetworkExceptionCreator.failToCheckProgress(progressCodeStr);
            }

            if (info.isComplete()) {
                getLogger().info(methodName, "End of progress. CMD[" + progressCodeStr + "] " + info.toString());
                if (info.isStatusNormal()) {
                    return;
                } else {
                    // When the final status is abnormal, the second hook gets a chance to accept
                    // it before the status is reported as an abnormal connection.
                    if (handleNimException(commandCode, info)) {
                        return;
                    }
                    getLogger().severe(methodName, "Progress Status is abnormal. CMD[" + progressCodeStr + "] Status=" + info.getStatusAsHex());
                    throw NetworkExceptionCreator.abnormalConnection(progressCodeStr, info.getStatus());
                }
            }

            // The timeout is checked only after the completion checks and before sleeping. So at
            // least one poll always happens, and the total wait can exceed the timeout by up to
            // one interval plus call time. For example, with a 60 s timeout and a 5 s interval, a
            // poll at 59 s sleeps again, and the next poll at about 64 s throws.
            if (System.currentTimeMillis() - start > timeout) {
                getLogger().severe(methodName, "timed out(" + info.getProgress() + "%)");
                throw NetworkExceptionCreator.timeoutInCheckProgress(info.getProgress());
            }
            // An interrupt during this wait ends polling. The interrupt flag stays set for the
            // caller.
            interval(interval);
            if (Thread.currentThread().isInterrupted()) {
                getLogger().severe(methodName, "interrupted(" + info.getProgress() + "%)");
                throw NetworkExceptionCreator.timeoutInCheckProgress(info.getProgress());
            }
        }
    }

    /**
     * 進捗確認中のNIMException処理
     * 
     * @param commandCode
     *            コマンドコード
     * @param e
     *            {@link NIMException}
     * @throws ETLException 異常
     * @return 処理済みの場合true
     */
    protected boolean handleNimException(int commandCode, NIMException e) throws ETLException {
        // By default no exception counts as handled. An override returns true to end checkProgress
        // normally, or throws its own ETLException.
        return false;
    }

    /**
     * 進捗ステータス異常時の処理
     * 
     * @param commandCode
     *            コマンドコード
     * @param info
     *            {@link ProgressInfo}
     * @throws ETLException 異常
     * @return 処理済みの場合true
     */
    protected boolean handleNimException(int commandCode, ProgressInfo info) throws ETLException {
        // Same contract as the NIMException hook, but called only when progress reports completion
        // with a non-normal status.
        return false;
    }

    /**
     * 指定時間停止
     * 
     * @param time
     *            停止時間[ms]
     */
    private void interval(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, so checkProgress can see it and stop
            // polling.
            Thread.currentThread().interrupt();
        }
    }

}
