/*
 * Presents one migration progress record as a row of eleven fixed columns. A twelfth column,
 * Volume Offset, is included only when CompatibleVersion.isOperable(2, 6, 0) returns true.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class TierMigrationView implements Viewable {
    /**
     * Null after the no-arg constructor, in which case getColumnDataList fails on its first getter
     * call.
     */
    private ProgressOfTierMigrationLegacy _migrationProgress;

    public TierMigrationView() {
		super();
	}
    public TierMigrationView(ProgressOfTierMigrationLegacy migrationProgress) {
		super();
		this._migrationProgress = migrationProgress;
	}

    public String getTitle() {
        return "FTRPE Migration Progress List";
    }

    public List<String> getColumnNameList() {
    	List<String> columnNames = new ArrayList<String>();
		columnNames.add("FTRPE ID");
		columnNames.add("Sub Pool No");
		columnNames.add("Sub Pool Name");
		columnNames.add("Status");
		columnNames.add("Error Code");
		columnNames.add("Progress");
		columnNames.add("RAID Group No");
		columnNames.add("RAID Group Name");
		columnNames.add("RAID Group LBA");
		columnNames.add("Volume No");
		columnNames.add("Volume Name");
		
		// The check is made again in getColumnDataList rather than stored, so headers and values
		// line up only if it gives the same answer on both calls. True gives twelve of each with
		// Volume Offset last; false gives eleven.
		if (CompatibleVersion.isOperable(2, 6, 0)) {
			columnNames.add("Volume Offset");
		}
		return columnNames;
    }

    public List<String> getColumnDataList() {
    	List<String> columnDataList = new ArrayList<String>();
		columnDataList.add(_migrationProgress.getFtrpeId());
		columnDataList.add(_migrationProgress.getSubPoolNo());
		columnDataList.add(_migrationProgress.getSubPoolName());
		// The Status header is filled from getMigrationStatus, and RAID Group LBA further down is
		// filled from getRluLba.
		columnDataList.add(_migrationProgress.getMigrationStatus());
		columnDataList.add(_migrationProgress.getErrorCode());
		columnDataList.add(_migrationProgress.getProgress());
		columnDataList.add(_migrationProgress.getRaidGroupNo());
		columnDataList.add(_migrationProgress.getRaidGroupName());
		columnDataList.add(_migrationProgress.getRluLba());
		columnDataList.add(_migrationProgress.getVolumeNo());
		columnDataList.add(_migrationProgress.getVolumeName());
		
		// Must stay the same condition as in getColumnNameList, or the row gets one value more or
		// fewer than the headers.
		if (CompatibleVersion.isOperable(2, 6, 0)) {
			columnDataList.add(_migrationProgress.getVolumeOffset());
		}
        return columnDataList;
    }
}
