/*
 * Formats volumes in two separate calls. executeLUFormat builds one FormatLU request with a
 * FormatLUInfo for each SLU number, in list order, and sends it through a DiskInfoAccess made for
 * the device. checkFormatProgress then waits for the format start to complete, so the caller runs
 * it after executeLUFormat. A NIM failure becomes an ETLException that names the method.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLU;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLUInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * ボリューム（SLU）のフォーマットを開始し、開始の完了を待ちます。
 */
public class FormatUtilities {

    private final DeviceInfo _deviceInfo;

    public FormatUtilities(DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /** @param sluNos フォーマットする SLU 番号 */
    public void executeLUFormat(List<Integer> sluNos) throws ETLException {
        FormatLU formatLu = new FormatLU();
        // Duplicates are not removed, so each gets its own entry; an empty list still sends a
        // request with no entries.
        for (Integer slu : sluNos) {
            FormatLUInfo info = new FormatLUInfo();
            info.setSluNo(slu);
            formatLu.addSluInfo(info);
        }
        try {
            // A new DiskInfoAccess is created for each call and is not kept.
            new DiskInfoAccessFactory().create(_deviceInfo).executeLUFormat(formatLu);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "executeLUFormat"), e);
        }
    }

    /** フォーマット開始の完了を待ちます（ProgressUtilities.checkProgressOfLUFormat）。 */
    public void checkFormatProgress() throws ETLException {
        // Holds no state from executeLUFormat; it only reuses the same DeviceInfo to build the
        // progress checker.
        ProgressUtilitiesFactory.getInstance().create(_deviceInfo).checkProgressOfLUFormat();
    }
}
