/*
 * Fills remote copy path data for this device family from remote path table entries and builds a
 * lookup of FRA path conditions. copyMultiplicity and setRemoteCopyPathDetailInfo always copy the
 * current multiplicity from the table. When the table's delay time is positive, they also query
 * the device for a recommended multiplicity, computed from link speed, delay, copy ratio and
 * connect type. setRemoteCopyPathDetailInfo fills speed, ratio, round-trip time and multiplicity
 * only for switched paths. getFRAPathConditionMap keys each condition by its connect number and a
 * module/port pair derived from the condition's port number.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyVisibleRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathCondition;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orcaj3 implementation of AdvancedCopy.Visible.RemoteCopyPath.
 */
public class Orcaj3AdvancedCopyVisibleRemoteCopyPathAction extends
    AbstractAdvancedCopyVisibleRemoteCopyPathAction {

    /** The Constant CA_MODULE_ID_BASE. */
    private static final int CA_MODULE_ID_BASE = 64;

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.advancedcopy.
     * AbstractAdvancedCopyVisibleRemoteCopyPathAction#copyMultiplicity(
     * com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable,
     * com.belnonex.storagesystem.micc.data.RemoteCopyPath)
     */
    @Override
    protected void copyMultiplicity(RemotePathTable src,
        RemoteCopyPath dst) throws ETLException {
        // The current multiplicity is set unconditionally, but the recommended value is set only
        // when the delay is positive, so with zero delay the destination's recommended field is
        // left as it was.
        dst.setCurrentMultiplicity(PositiveInt.valueOf(src
            .getMultiplicity()));
        // A zero or negative delay skips the device query entirely.
        if (src.getDelayTime() > 0) {
            dst.setRecommendMultiplicity(PositiveInt
                .valueOf(getRECMultiplicity(src).getMultiplicity()));
        }
    }

    /**
     * Gets REC multiplicity.
     * 
     * @param src
     *            the src
     * @return RECMultiplicity the REC multiplicity
     * @throws ETLException
     *             the ETL exception
     */
    private RECMultiplicity getRECMultiplicity(RemotePathTable src)
        throws ETLException {
        // Used only to tag the converted exception if the device query fails.
        MethodName methodName = new MethodName(getClass(),
            "getRECMultiplicity");

        // A new access object is created per call, so each recommendation costs its own device
        // query.
        CopyInfoAccess access = new CopyInfoAccessFactory()
            .create(this.getDeviceInfo());
        try {
            // The request carries the four path properties taken from the table entry; only the
            // multiplicity of the returned object is used by callers.
            RECMultiplicity recMultiplicity = new RECMultiplicity();
            recMultiplicity.setLinkSpeed(src.getLinkSpeed());
            recMultiplicity.setDelayTime(src.getDelayTime());
            recMultiplicity.setCopyRatio(src.getCopyRatio());
            recMultiplicity.setConnectType(src.getConnectType());

            return access.getRECMultiplicity(recMultiplicity);
        } catch (NIMException e) {
            // Converts the NIM failure so that callers only ever see ETLException.
            throw Nim2Etl.toETLException(methodName, e);
        }

    }

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.advancedcopy.
     * AbstractAdvancedCopyVisibleRemoteCopyPathAction
     * #setRemoteCopyPathDetailInfo
     * (com.belnonex.storagesystem.micc.action.RECNimConverter,
     * com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo,
     * com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo,
     * com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable)
     */
    @Override
    protected void setRemoteCopyPathDetailInfo(
        RECNimConverter converter, RemoteCopyPathDetailInfo dst,
        RemotePathInfo remotePathInfo, RemotePathTable table)
        throws ETLException {
        // The local box ID comes from the path info and the remote one from the table entry.
        dst.setLocalBoxID(remotePathInfo.getBoxId());
        dst.setRemoteBoxID(table.getBoxId());
        // The converted path type decides whether the line and multiplicity fields below are
        // filled at all.
        dst.setPathType(converter.getRECPathType(table.getConnectMode()));

        // For a non-switched path only the box IDs and path type are set; the speed, ratio,
        // round-trip and multiplicity fields stay untouched.
        if (RECPathType.SWITCHED.equals(dst.getPathType())) {
            dst.setLineSpeed(PositiveInt.valueOf(table.getLinkSpeed()));
            dst.setCompressionRatio(PositiveInt.valueOf(table.getCopyRatio()));
            // The round-trip time is the table's delay time, the same value that gates the
            // recommendation below.
            dst.setRoundTripTime(PositiveInt.valueOf(table.getDelayTime()));
            dst.setCurrentMultiplicity(PositiveInt.valueOf(table.getMultiplicity()));

            if (table.getDelayTime() > 0) {
                dst.setRecommendMultiplicity(PositiveInt
                    .valueOf(getRECMultiplicity(table).getMultiplicity()));

            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.advancedcopy.
     * AbstractAdvancedCopyVisibleRemoteCopyPathAction
     * #getFRAPathConditionMap(com.belnonex.storagesystem.micc.nim.copy.
     * data.FRAPathConditionInfo)
     */
    @Override
    protected Map<CopyPath, FRAPathCondition> getFRAPathConditionMap(
        FRAPathConditionInfo src) {
        // If two conditions produce equal CopyPath keys, the later one replaces the earlier in
        // this map.
        Map<CopyPath, FRAPathCondition> result = new HashMap<CopyPath, FRAPathCondition>();

        List<FRAPathCondition> list = src.getFRAPathList();
        // The loop runs to the reported count, not the list size, so the count must not exceed the
        // list's length or get throws IndexOutOfBoundsException.
        for (int i = 0; i < src.getCount(); i++) {
            FRAPathCondition condition = list.get(i);
            // ModuleID
            int moduleId = CA_MODULE_ID_BASE + condition.getPortNo() / 2;
            // PortID
            int portId = condition.getPortNo() % 2;
            // With port number 5, moduleId is 64 + 5/2 = 66 and portId is 5 % 2 = 1; port 4 gives
            // module 66, port 0, so each pair of consecutive port numbers shares one module.
            CopyPath copyPath = new CopyPath(condition.getConnectNo(),
                new Port(moduleId, portId));
            result.put(copyPath, condition);
        }
        // A count of zero yields an empty map.
        return result;
    }
}
