/*
 * Reads the remote copy (REC) paths of the connected storage device over an SSH session and turns
 * the device records into RemoteCopyPath and RemoteCopyPathDetailInfo objects. Both public methods
 * follow the same order. They reject models without REC support, open the session and read through
 * a CopyInfoAccessorImpl. They then map the numeric codes with toPathType, toRecommendMultiplicity
 * and toCaType, and close the session in a finally block. Line speed, round trip time and
 * multiplicities are filled only for switched paths, and compression ratio is left null in every
 * case.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaPathInfo;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.TPathInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPath;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathDetail;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaAdvancedCopyVisibleRemoteCopyPathAction extends NOrcaBaseAction implements AdvancedCopyVisibleRemoteCopyPathAction {

    private static final String PARAM_REMOTE_BOXID = "boxid";

    /**
     * Returns one RemoteCopyPath per record the device reports, in the order read; if the device
     * reports no paths, the result is an empty list.
     */
    @Override
    public List<RemoteCopyPath> visibleRemoteCopyPath() throws ETLException {
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.commandNotSupported();
        }
        final MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        List<RemoteCopyPath> remoteCopyPathList = new ArrayList<RemoteCopyPath>();
        try {
            // start sits inside the try, so the end call in the finally runs even when start or a
            // read fails, and the session is closed on every exit.
            miccSshAccessor.start();
            CopyInfoAccessorImpl accessor = new CopyInfoAccessorImpl(miccSshAccessor);
            for (TRecPath recPath : accessor.getRecPath().getRecPathList()) {
                RemoteCopyPath remoteCopyPath = new RemoteCopyPath();
                remoteCopyPath.setRemoteBoxID(recPath.getRemoteBoxId());
                // A path type code other than 0 or 1 maps to null, which falls into the else
                // branch below and leaves all four metrics null.
                RECPathType pathType = toPathType(recPath.getPathType());
                remoteCopyPath.setPathType(pathType);
                if (RECPathType.SWITCHED.equals(pathType)) {
                    remoteCopyPath.setLineSpeed(PositiveInt.valueOf(recPath.getLineSpeed()));
                    remoteCopyPath.setRoundTripTime(PositiveInt.valueOf(recPath.getRoundTripTime()));
                    remoteCopyPath.setCurrentMultiplicity(PositiveInt.valueOf(recPath.getCurrentMultiplicity()));
                    // The recommended multiplicity goes through toRecommendMultiplicity, so the
                    // raw value 0xFFFF becomes null, while the other three metrics are wrapped as
                    // read.
                    remoteCopyPath.setRecommendMultiplicity(toRecommendMultiplicity(recPath.getRecommendMultipulicity()));
                } else {
                    remoteCopyPath.setLineSpeed(null);
                    remoteCopyPath.setRoundTripTime(null);
                    remoteCopyPath.setCurrentMultiplicity(null);
                    remoteCopyPath.setRecommendMultiplicity(null);
                }
                remoteCopyPath.setCompressionRatio(null);
                remoteCopyPathList.add(remoteCopyPath);
            }
        } finally {
            miccSshAccessor.end();
        }
        return remoteCopyPathList;
    }

    /**
     * Maps the device path code: 0 to DIRECT, 1 to SWITCHED and anything else to null, which
     * callers treat like a non-switched path.
     */
    private RECPathType toPathType(final int pathType) {
        switch (pathType) {
        case 0:
            return RECPathType.DIRECT;
        case 1:
            return RECPathType.SWITCHED;
        default:
            return null;
        }
    }

    /**
     * Returns null for the raw value 0xFFFF and wraps any other value, e.g. 4 becomes PositiveInt
     * 4.
     */
    private PositiveInt toRecommendMultiplicity(final int recommendMultiplicity) {
        if (recommendMultiplicity == 0xFFFF) {
            return null;
        }
        return PositiveInt.valueOf(recommendMultiplicity);
    }

    /**
     * Uses the same REC support check and session handling as visibleRemoteCopyPath, for one
     * remote box, and adds the RA port list of that path.
     */
    @Override
    public RemoteCopyPathDetailInfo visibleDetailRemoteCopyPath(final String remoteBoxId) throws ETLException {
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.commandNotSupported();
        }
        // Parameters are checked before the session is opened, so a missing or badly formed box ID
        // fails without any SSH traffic.
        checkParameters(remoteBoxId);
        final MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        RemoteCopyPathDetailInfo remoteCopyPathDetailInfo = new RemoteCopyPathDetailInfo();
        try {
            miccSshAccessor.start();
            CopyInfoAccessorImpl accessor = new CopyInfoAccessorImpl(miccSshAccessor);
            TRecPathDetail recPathDetail = accessor.getRecPathDetail(remoteBoxId);
            remoteCopyPathDetailInfo.setLocalBoxID(recPathDetail.getLocalBoxId());
            remoteCopyPathDetailInfo.setRemoteBoxID(recPathDetail.getRemoteBoxId());
            RECPathType pathType = toPathType(recPathDetail.getPathType());
            remoteCopyPathDetailInfo.setPathType(pathType);
            if (RECPathType.SWITCHED.equals(pathType)) {
                remoteCopyPathDetailInfo.setLineSpeed(PositiveInt.valueOf(recPathDetail.getLineSpeed()));
                remoteCopyPathDetailInfo.setRoundTripTime(PositiveInt.valueOf(recPathDetail.getRoundTripTime()));
                remoteCopyPathDetailInfo.setCurrentMultiplicity(PositiveInt.valueOf(recPathDetail.getCurrentMultiplicity()));
                remoteCopyPathDetailInfo.setRecommendMultiplicity(toRecommendMultiplicity(recPathDetail.getRecommendMultipulicity()));
            } else {
                remoteCopyPathDetailInfo.setLineSpeed(null);
                remoteCopyPathDetailInfo.setRoundTripTime(null);
                remoteCopyPathDetailInfo.setCurrentMultiplicity(null);
                remoteCopyPathDetailInfo.setRecommendMultiplicity(null);
            }
            remoteCopyPathDetailInfo.setCompressionRatio(null);
            // Each port record becomes one RaPathInfo; local port ID, path status, bandwidth limit
            // and CA type are copied for every record.
            for (TPathInfo pathInfo : recPathDetail.getRaPortList()) {
                RaPathInfo raPathInfo = new RaPathInfo();
                raPathInfo.setLocalPortID(pathInfo.getLocalPortID());
                raPathInfo.setPathStatus(PositiveInt.valueOf(pathInfo.getPathStatus()));
                raPathInfo.setBandwidthLimit(pathInfo.getBandwidthLimit());
                PortType caType = toCaType(pathInfo.getCaType());
                raPathInfo.setCaType(caType);
                // FC ports carry only the remote WWN, and iSCSI ports carry the iSCSI name, IP
                // address, CHAP user name and password, and alias, with the other group set to
                // null. For a CA type that toCaType maps to null, neither branch runs, so those
                // fields stay as the new RaPathInfo was built.
                if (PortType.FC_RA.equals(caType)) {
                    raPathInfo.setRemotePortWwn(pathInfo.getRemotePathWwn());
                    raPathInfo.setIscsiName(null);
                    raPathInfo.setIscsiIpAddress(null);
                    raPathInfo.setIscsiUserName(null);
                    raPathInfo.setIscsiPassword(null);
                    raPathInfo.setIscsiAliasName(null);
                } else if (PortType.ISCSI_RA.equals(caType)) {
                    raPathInfo.setRemotePortWwn(null);
                    raPathInfo.setIscsiName(pathInfo.getIscsiName());
                    raPathInfo.setIscsiIpAddress(pathInfo.getIscsiIPAddress());
                    raPathInfo.setIscsiUserName(pathInfo.getChapUsername());
                    raPathInfo.setIscsiPassword(pathInfo.getChapPassword());
                    raPathInfo.setIscsiAliasName(pathInfo.getAliasName());
                }
                remoteCopyPathDetailInfo.addRaPathInfoList(raPathInfo);
            }
        } finally {
            miccSshAccessor.end();
        }
        return remoteCopyPathDetailInfo;
    }

    /**
     * Maps the device CA type code: 1 to FC_RA, 2 to ISCSI_RA and anything else to null.
     */
    private PortType toCaType(final int caType) {
        switch (caType) {
        case 1:
            return PortType.FC_RA;
        case 2:
            return PortType.ISCSI_RA;
        default:
            return null;
        }
    }

    /**
     * Rejects a missing remote box ID first, then checks its characters with the NOrca string
     * rule; both checks report the parameter name boxid.
     */
    private void checkParameters(final String remoteBoxId) throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();
        //必須チェック
        util.checkRequiredParam(PARAM_REMOTE_BOXID, remoteBoxId);

        //文字列チェック
        util.checkStringForNOrca(PARAM_REMOTE_BOXID, remoteBoxId);
    }

}
