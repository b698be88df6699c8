/*
 * Writes a remote-copy path definition to the device over SSH. setRemoteCopyPath checks the
 * request with a model-specific validator before any connection is opened. It then starts the
 * session and reads the device's support flags; when IPv6 iSCSI is not supported, it rejects any
 * ISCSI_RA port whose address is not IPv4. setRECPath stages the definition through one
 * CopyInfoAccessor (storages with their ports, then links with their port pairs) and applies it at
 * the end. The session is ended in a finally block whether these steps succeed or throw.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECLinkInfoDetail;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECPortInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfoDetail;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECPortInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECStorageInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.net.InetAddress;

public class NOrcaAdvancedCopySetRemoteCopyPathAction extends NOrcaBaseAction
        implements AdvancedCopySetRemoteCopyPathAction {
    @Override
	public void setRemoteCopyPath(RECPathInfo info) throws ETLException {
        NOrcaRECPathSetValidatorFactory factory = new NOrcaRECPathSetValidatorFactory();
        NOrcaRECPathSetValidator validator = factory
            .getValidator(getDeviceInfo().getModel(), info);
        // This runs before the SSH session starts, so a rejected request never opens a connection.
        checkParameters(validator, info);

        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
			NOrcaSshAccessor sshAccessor = NOrcaSshAccessorImpl.newInstance(miccSshAccessor);
			SupportFlag supportFlag = sshAccessor.getSupportFlag();
			// The IPv4-only check depends on a flag read from the device, so it can only run after
			// the session has started.
			if (!supportFlag.isIPv6IscsiSupported()) {
				confirmIpFormat(info);
			}
            setRECPath(supportFlag, sshAccessor.getCopyInfoAccessor(), info);
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * Order matters: createRecPathInfo comes first, each storage entry is sent before its own
     * ports, all storages come before any link, and each link comes before its port-pair details;
     * applyRecPathInfo comes last. If any setter throws, applyRecPathInfo is skipped and the
     * exception propagates, while the caller's finally block still ends the session.
     */
    private void setRECPath(SupportFlag supportFlag, CopyInfoAccessor copyInfoAccessor, RECPathInfo info) throws ETLException {
    	copyInfoAccessor.createRecPathInfo();
        for(RECStorageInfo stroInfo : info.getStorageInfoList()) {
            setRECStorageInfo(supportFlag, copyInfoAccessor, stroInfo);
            for(RECPortInfo portInfo : stroInfo.getPortInfoList()) {
                setRECPathInfo(copyInfoAccessor, portInfo);
            }
        }
        for(RECLinkInfo linkInfo : info.getLinkInfoList()) {
            setRECLinkInfo(copyInfoAccessor, linkInfo);
            for(RECLinkInfoDetail linkDetail : linkInfo.getLinkInfoList()) {
                setRECLinkInfoDetail(copyInfoAccessor, linkDetail);
            }
        }
        copyInfoAccessor.applyRecPathInfo();
    }

	/**
	 * Copies the storage number, box ID and unit type into the SSH-side record; only the unit type
	 * may be changed on the way.
	 */
	private void setRECStorageInfo(SupportFlag supportFlag, CopyInfoAccessor copyInfo, RECStorageInfo stroInfo) throws ETLException {
	    SRECStorageInfo sInfo = new SRECStorageInfo();
	    sInfo.setStorageNo(stroInfo.getStorageNo());

		UnitType unitType = stroInfo.getUnitType();
		// DXS2(SSH)でdolphinに対応していないファームの場合に変換
		if (getDeviceInfo().getModel().isDXS2() && !supportFlag.isDolphinUnitTypeSupported()) {
			unitType = convertUnitType(unitType);
		}
	    sInfo.setUnitType(unitType);
	    sInfo.setBoxId(stroInfo.getBoxId());
	    copyInfo.setRecPathStorageInfo(sInfo);
	}

	/**
	 * Maps SPINNER to NORCA1, HUMPBACK to NORCA2 and BELUGA to NORCA3, and returns any other value
	 * unchanged, so applying it twice gives the same result as applying it once.
	 */
	private UnitType convertUnitType(UnitType unitType) {
		switch (unitType) {
			case SPINNER:
				return UnitType.NORCA1;
			case HUMPBACK:
				return UnitType.NORCA2;
			case BELUGA:
				return UnitType.NORCA3;
			default:
				return unitType;
		}
	}

	/**
	 * Ports here and in link details both go through convertPortID, so a port is sent the same way
	 * in both places. The iSCSI fields, including the CHAP user name and password, are copied
	 * unchanged; getIscsiUserName feeds setChapUsername.
	 */
	private void setRECPathInfo(CopyInfoAccessor copyInfo, RECPortInfo portInfo) throws ETLException {
        SRECPortInfo sInfo = new SRECPortInfo();
        sInfo.setStorageNo(portInfo.getStorageNo());
        sInfo.setPortId(convertPortID(portInfo.getPortId()));
        sInfo.setCaType(portInfo.getCaType());
        sInfo.setWwn(portInfo.getWwn());
        sInfo.setIscsiName(portInfo.getIscsiName());
        sInfo.setIscsiAddress(portInfo.getIscsiIpAddress());
        sInfo.setChapUsername(portInfo.getIscsiUserName());
        sInfo.setChapPassword(portInfo.getIscsiPassword());
        sInfo.setAliasName(portInfo.getIscsiAliasName());
        copyInfo.setRecPathPortInfo(sInfo);
	}

	private void setRECLinkInfo(CopyInfoAccessor copyInfo, RECLinkInfo linkInfo) throws ETLException {
        SRECLinkInfo slinkInfo = new SRECLinkInfo();
        slinkInfo.setLinkNo(linkInfo.getLinkNo());
        // The request's path type is sent as the connect mode.
        slinkInfo.setConnectMode(linkInfo.getPathType());
        slinkInfo.setLineSpeed(linkInfo.getLineSpeed());
        slinkInfo.setCompressionRatio(linkInfo.getCompressionRatio());
        slinkInfo.setSrcStorageNo(linkInfo.getSrcStorageNo());
        slinkInfo.setDestStorageNo(linkInfo.getDestStorageNo());
        copyInfo.setRecPathStorageLink(slinkInfo);
	}

	private void setRECLinkInfoDetail(CopyInfoAccessor copyInfo, RECLinkInfoDetail linkDetailInfo) throws ETLException {
        SRECLinkInfoDetail slinkDetailInfo = new SRECLinkInfoDetail();
        slinkDetailInfo.setLinkNo(linkDetailInfo.getLinkNo());
        slinkDetailInfo.setSrcPortId(convertPortID(linkDetailInfo.getSrcPortId()));
        slinkDetailInfo.setDestPortId(convertPortID(linkDetailInfo.getDestPortId()));
        copyInfo.setRecPathPortLink(slinkDetailInfo);
	}

    /**
     * When checkEmptyList returns true, validate is skipped. Otherwise validate runs, and any
     * ETLException it throws stops the action before SSH is used.
     */
    private void checkParameters(NOrcaRECPathSetValidator validator, RECPathInfo req) throws ETLException {
    	if(validator.checkEmptyList()) return;
        validator.validate();
    }

    /**
     * For a port whose isInvalidCA is true, rebuilds it from its CM number and port number with 0
     * as the middle value, e.g. CM 1, port 3 becomes valueOf(1, 0, 3); any other port is returned
     * as is.
     */
    private PortID convertPortID(PortID portId) {
        if(portId.isInvalidCA())
            return PortID.valueOf(portId.getCmNo(), 0, portId.getPortNo());
        else
            return portId;
    }

	/**
	 * Skips null storage and port entries and checks only ISCSI_RA ports, so other port types pass
	 * even if they carry an address. The first non-IPv4 address ends the walk with an
	 * unsupported-parameter error naming "address" and the address text.
	 */
	private void confirmIpFormat(RECPathInfo info) throws ETLException {
		for (RECStorageInfo recStorageInfo : info.getStorageInfoList()) {
			if (recStorageInfo == null) continue;
			for (RECPortInfo recPortInfo : recStorageInfo.getPortInfoList()) {
				if (recPortInfo != null && recPortInfo.getCaType().equals(PortType.ISCSI_RA)) {
					InetAddress iscsiIpAddress = recPortInfo.getIscsiIpAddress();
					if (!NetUtil.isIPv4(iscsiIpAddress)) {
						throw MsgCode2Exception.unsupportedParameterValue("address",
								iscsiIpAddress.getHostAddress());
					}
				}
			}
		}
	}

}
