/*
 * Reports migration-copy progress by running a legacy command against the device's address and
 * parsing its CSV output. The feature must be turned on through a hidden-function key, or the call
 * fails before any device access. Each data line after the header becomes one ProgressOfMigration.
 */
package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfMigration;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * 状態モニター(移行コピー)アクションです。<br>
 *
 */
public class ProgressVisibleMigrationActionImpl extends BaseAction implements ProgressVisibleMigrationAction {

    @Override
    public List<ProgressOfMigration> visibleMigration() throws ETLException {
        // If the key is not enabled, an unsupported-type exception is thrown.
        if (!this.isEnableHiddenFunction("com.belnonex.storagesystem.progress.migration.view")) {
            throw MsgCode2Exception.unsupportedType("Progress");
        }

        // The executor takes its connection details, the address and the SSL mode, from this
        // action's device settings.
        LegacyCodeExecutor executor = new LegacyCodeExecutor();
        executor.setAddress(getAddress());
        executor.setSSLMode(getDeviceInfo().isSSLMode());

        return parseCSV(executor.execute(LegacyCodeExecutor.FunctionName.Progress,
                LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.Migration).getLines());
    }

    private List<ProgressOfMigration> parseCSV(List<String> lines) {
        List<ProgressOfMigration> progressOfMigrationList = new ArrayList<ProgressOfMigration>();
        // The first line is the header and is removed in place, which changes the list passed in.
        lines.remove(0);//ヘッダを削除。

        for (String line : lines) {
            // Each row must have at least seven columns in the fixed order: ID, status, error
            // code, elapsed time, volume number, work volume and progress. The status and progress
            // columns are kept as text.
            List<String> columns = new LegacyCodeUtil().split(line);

            ProgressOfMigration progressOfMigration = new ProgressOfMigration();
            progressOfMigration.setMigrationID(toNumber(columns.get(0)));
            progressOfMigration.setMigrationStatus(columns.get(1));
            progressOfMigration.setErrorCode(toNumber(columns.get(2)));
            progressOfMigration.setElapseTime(toNumber(columns.get(3)));
            progressOfMigration.setMigrationVolumeNo(toNumber(columns.get(4)));
            progressOfMigration.setWorkVolume(toNumber(columns.get(5)));
            progressOfMigration.setProgress(columns.get(6));

            progressOfMigrationList.add(progressOfMigration);
        }

        return progressOfMigrationList;
    }

    /**
     * The literal "Unknown" becomes null; any other text is parsed by PositiveInt.valueOf.
     */
    private PositiveInt toNumber(String str) {
        if (str.equals("Unknown")) {// Unknownの場合はnullを返す。
            return null;
        } else {
            return PositiveInt.valueOf(str);
        }
    }
}
