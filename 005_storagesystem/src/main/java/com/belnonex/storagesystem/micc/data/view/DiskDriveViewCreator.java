/*
 * Picks the disk-list Viewable for one DiskDriveLegacy record, based on a mode number held since
 * construction; each getView call builds a new view over the same record.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;

public class DiskDriveViewCreator {

    private DiskDriveLegacy _diskDrive;
    private PositiveInt _mode;

    public DiskDriveViewCreator(final DiskDriveLegacy diskDrive, final PositiveInt mode) {
        this._diskDrive = diskDrive;
        this._mode = mode;
    }

    public Viewable getView() {

        int mode = 0;

        if (this._mode != null) {
            mode = this._mode.intValue();
        }

        // Mode 1 gives DiskDriveAddDataView and mode 2 gives DiskDriveMode2View; 0, a null mode or
        // any other value, such as 5, falls to the basic DiskDriveView.
        switch (mode) {
        case 1:
            return new DiskDriveAddDataView(this._diskDrive);
        case 2:
            return new DiskDriveMode2View(this._diskDrive);
        default:
            return new DiskDriveView(this._diskDrive);
        }
    }
}
