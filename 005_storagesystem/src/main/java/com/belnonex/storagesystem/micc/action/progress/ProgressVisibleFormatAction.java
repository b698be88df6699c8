/*
 * Builds the volume-format progress list. It loads a VOLUME_FORMAT snapshot, filters and
 * classifies the LUs, then produces one row per LU in ascending LUN order. Rows for running LUs
 * get a percentage computed from live per-SLU progress.
 */
package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.VolumeStatus;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfFormat;
import com.belnonex.storagesystem.micc.nim.disk.data.LUFormatProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 状態モニター(フォーマット)を行います。<br>
 *
 */
public class ProgressVisibleFormatAction extends BaseUpdateAction implements IProgressVisibleFormatAction {

    /**
     * フォーマット状態モニター一覧を取得します。
     */
    @Override
    public List<ProgressOfFormat> visibleFormat(List<PositiveInt> ids, boolean isDispAll) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();

        // Each call reads fresh LU and alias data from the device.
        ProgressUtilities utilities = new ProgressUtilities(deviceInfo, ProgressUtilities.DataType.VOLUME_FORMAT);

        // ids and isDispAll pass straight through; see ProgressUtilities for the filtering rules.
        Map<Integer, ProgressUtilities.VisibleLuInfo> visibleLuInfo = utilities.getVisibleLuInfo(ids, isDispAll);
        if (visibleLuInfo == null || visibleLuInfo.size() == 0) {
            return new ArrayList<ProgressOfFormat>();
        }

        List<ProgressOfFormat> progressOfFormatList = new ArrayList<ProgressOfFormat>();

        // The map's values come out sorted by LUN, so the list is in that order too.
        for (ProgressUtilities.VisibleLuInfo vluInfo : visibleLuInfo.values()) {
            LuInfo luInfo = vluInfo.getLuInfo();

            //進捗率
            String percentage = "";
            switch (vluInfo.getStatus()) {
            case RUNNING:
                List<SluInfo> listSluInfo = luInfo.getSluInfoList();

                BigInteger molecule = BigInteger.ZERO;
                BigInteger denominator = BigInteger.ZERO;
                // The loop runs to getSluInfoCount, which must not exceed the SLU list's size.
                // SLUs with no progress data are left out of both sums.
                for (int index = 0; index < luInfo.getSluInfoCount(); index++) {
                    LUFormatProgress luFormatProgress = utilities.getLUFormatProgress(listSluInfo.get(index).getSlun());
                    if (luFormatProgress != null) {
                        molecule = molecule.add(luFormatProgress.getFormatSLBACount());
                        denominator = denominator.add(luFormatProgress.getTotalSLBACount());
                    }
                }

                // Summing counts before dividing weights each SLU by its size. Example: 30 of 100
                // and 50 of 300 give 80 of 400, which is 20, not the 33 an average of the two
                // percentages would give.
                percentage = utilities.getPercentage(molecule, denominator).toString();
                break;
            case YET:
            case COMPLETE:
                // YET gives "-" and COMPLETE gives "100".
                percentage = vluInfo.getStatus().getPercentage();
                break;
            default:
                break;
            }

            ProgressOfFormat progressOfFormat = new ProgressOfFormat();
            progressOfFormat.setNo(PositiveInt.valueOf(luInfo.getLun()));
            // The LUN doubles as the index into the alias list.
            progressOfFormat.setName(utilities.getAliasName(luInfo.getLun()));

            progressOfFormat.setType(luInfo.getLuTypeString());
            progressOfFormat.setStatus(VolumeStatus.createVolumeStatus(luInfo, deviceInfo));
            progressOfFormat.setPercentage(percentage);

            progressOfFormatList.add(progressOfFormat);
        }
        return progressOfFormatList;
    }
}
