/*
 * Runs the HotSpare command. Adding takes a list of disk numbers, and deleting removes disk
 * numbers. lock() is taken before the dispatch and unlock() after it. For add, the type defaults
 * to GLOBAL. A global hot spare takes disks only and rejects rgno. A dedicated hot spare requires
 * rgno and pairs each disk with the rgno at the same position, building DedicatedHotSpareDisk
 * objects. Any other type is rejected by its value.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.func.HotSpareFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for the HotSpare command
 */
public class HotSpareAPI extends FunctionAPI {

    public HotSpareAPI(CommandLine cmd, Micc micc) {
		super(cmd, micc);
	}

	@Override
	public void execAPI(Micc micc) throws ETLException {
		// Both actions, and the invalid-action path, run after lock().
		lock();
		HotSpareFunction hotspare = micc.getHotSpareFunction();
		if (isAction("a", "")) { //$NON-NLS-1$ //$NON-NLS-2$
			add(hotspare);
		} else if (isAction("d", "")) { //$NON-NLS-1$ //$NON-NLS-2$
			delete(hotspare);
		} else {
			invalidAction();
		}
		unlock();
	}

	/**
	 * A method for the HotSpare -a command
	 */
    private void add(HotSpareFunction hotspareFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "add");
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

        ParameterCom typeParam = getParameter("type"); //$NON-NLS-1$
		ParameterCom rgnoParam = getParameter("rgno"); //$NON-NLS-1$
		ParameterCom diskParam = getParameter("disk"); //$NON-NLS-1$

        // When type is not given, it stays null here and becomes GLOBAL below.
        HotSpareType type = null;
        if (typeParam != null) {
            type = (HotSpareType) typeParam.getParamValue();
        }
		List<PositiveInt> rgnoList = null;
		if (rgnoParam != null) {
			rgnoList = rgnoParam.getParamValueArrayPositiveInt();
		}
		List<PositiveInt> diskList = diskParam.getParamValueArrayPositiveInt();

		if (type == null) {
			type = HotSpareType.GLOBAL;
		}

        if (HotSpareType.GLOBAL.equals(type)) {
			// rgno has no meaning for a global hot spare, so supplying it raises an illegal
			// parameter name error.
			if (rgnoList != null) {
                throw ParameterExceptionCreator
                    .illegalParameterName("rgno"); //$NON-NLS-1$
            }
			hotspareFunction.addGlobalHotSpare(diskList);
        } else if(HotSpareType.DEDICATED.equals(type)){
            List<DedicatedHotSpareDisk> hotspareList = new ArrayList<DedicatedHotSpareDisk>();

			// A dedicated hot spare needs a RAID group number per disk, so omitting rgno is an
			// error.
			if (rgnoList == null) {
                throw ParameterExceptionCreator
                    .requiredParameterOmitted("rgno"); //$NON-NLS-1$
			}

			// After the counts match, pairing is by position. For example, disk=3,4 with rgno=1,2
			// gives (3,1) and (4,2).
			checkSize("rgno", rgnoList.size(), "disk", diskList.size()); //$NON-NLS-1$ //$NON-NLS-2$

			int index = 0;
			for (PositiveInt diskNo : diskList) {
				hotspareList.add(new DedicatedHotSpareDisk(diskNo, rgnoList.get(index++)));
			}

			hotspareFunction.addDedicatedHotSpare(hotspareList);
        }
        else
        {
            // type cannot be null here because it was defaulted earlier, so type.value() can
            // always be read.
            throw ParameterExceptionCreator.invalidParameterValue(
                "type", type.value());
		}
		logManager.end(methodName);
	}

	/**
	 * A method for the HotSpare -d command
	 */
	private void delete(HotSpareFunction hotspareFunction) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "delete"); //$NON-NLS-1$
		StxsLogManager logManager = StxsLogManager.getInstance();
		logManager.start(methodName);

		// Delete passes the disk numbers without any type, so global and dedicated spares go
		// through the same call.
		List<PositiveInt> diskList = getParameter("disk").getParamValueArrayPositiveInt(); //$NON-NLS-1$
		hotspareFunction.delete(diskList);

		logManager.end(methodName);
	}
}
