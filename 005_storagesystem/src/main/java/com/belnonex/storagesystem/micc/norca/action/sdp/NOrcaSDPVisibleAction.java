/*
 * Reports snap data pool capacities for an NOrca device, reading the pools, the encryption state
 * and the SDPE resolution over one SSH session. visibleAll builds one SDPInformation per pool,
 * converting LBA sizes to GB and filling the encrypted figures only when encryption is enabled and
 * licensed. When no pools exist, it returns one all-zero entry with ID 0; otherwise the entries
 * are sorted by SDP ID. visible returns the first element of that list.
 */
package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sdp.ISDPVisibleAction;
import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SDPInformation;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPool;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolDetail;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEncryption;
import com.belnonex.storagesystem.micc.util.ETLUtilities;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The implementation of {@link ISDPVisibleAction} in NOrca.
 * 
 */
public class NOrcaSDPVisibleAction extends NOrcaBaseAction implements
		ISDPVisibleAction {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SDPInformation visible() throws ETLException {
		// visibleAll always returns at least one entry, so this gives either the pool with the
		// lowest ID or the zero placeholder.
		return visibleAll().get(0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<SDPInformation> visibleAll() throws ETLException {
		MiccSshAccessor accessor = getMiccSshAccessor();
		List<SDPInformation> sdpInformationList = new ArrayList<SDPInformation>();
		try {
			accessor.start();
			CopyInfoAccessor copyInfoAccessor = new CopyInfoAccessorImpl(
					accessor);
			TSnapDataPool snapDataPool = copyInfoAccessor.getSnapDataPools();
			MachineInfoAccessorImpl machineInfoAccessor = new MachineInfoAccessorImpl(
					accessor);
			// The license is queried only when encryption is enabled in the initial setup, and a
			// null encryption record counts as license off.
			boolean isEncryptionEnable = machineInfoAccessor
					.getInitialSetupInfo().isEncryptionEnabled();
			boolean isEncryptionLicenseOn = false;
			if (isEncryptionEnable) {
				TEncryption encryption = machineInfoAccessor.getEncryption();
				isEncryptionLicenseOn = encryption != null
						&& EncryptionLicense.isOn(encryption.getLicense());
			}
			// The resolution is read once and applied to every entry; an unrecognized value yields
			// a null SDPE rather than an error.
			int resolution = copyInfoAccessor.getAdvancedCopyParameters()
					.getSdpvResolution();
			SDPE sdpe = toSDPE(resolution);
			for (TSnapDataPoolDetail snapDataPoolDetail : snapDataPool
					.getSnapDataPoolDetailList()) {
				SDPInformation sdpInformation = new SDPInformation();
				sdpInformationList.add(sdpInformation);
				BigInteger encryptedTotalSize = snapDataPoolDetail
						.getEncryptedTotalSize();
				BigInteger unencryptedTotalSize = snapDataPoolDetail
						.getUnencryptedTotalSize();
				BigInteger encryptedHostSize = snapDataPoolDetail
						.getEncryptedHostSize();
				BigInteger encryptedCopySize = snapDataPoolDetail
						.getEncryptedCopySize();
				BigInteger unencryptedHostSize = snapDataPoolDetail
						.getUnencryptedHostSize();
				BigInteger unencryptedCopySize = snapDataPoolDetail
						.getUnencryptedCopySize();
				// The encrypted and unencrypted LBA totals are summed before one convLBA2GB call,
				// so the total is converted once rather than built from two converted parts.
				sdpInformation.setTotalCapacity(ETLUtilities
						.convLBA2GB(encryptedTotalSize
								.add(unencryptedTotalSize)));
				sdpInformation.setSdpId(snapDataPoolDetail.getSdpId());
				// The available capacity does not visible in nORCA1
				sdpInformation.setAvailableCapacityEx(null);
				sdpInformation.setSDPE(sdpe);
				sdpInformation.setUnencryptedTotalCapacity(ETLUtilities
						.convLBA2GB(unencryptedTotalSize));
				sdpInformation.setUnencryptedHostCapacity(ETLUtilities
						.convLBA2GB(unencryptedHostSize));
				sdpInformation.setUnencryptedCopyCapacity(ETLUtilities
						.convLBA2GB(unencryptedCopySize));
				// Without an active license, the encrypted capacity fields are left unset rather
				// than zeroed.
				if (isEncryptionLicenseOn) {
					sdpInformation.setEncryptedTotalCapacity(ETLUtilities
							.convLBA2GB(encryptedTotalSize));
					sdpInformation.setEncryptedHostCapacity(ETLUtilities
							.convLBA2GB(encryptedHostSize));
					sdpInformation.setEncryptedCopyCapacity(ETLUtilities
							.convLBA2GB(encryptedCopySize));
				}
			}
			// With no pools, a placeholder with ID 0 and zero capacities is returned, following
			// the same license rule for the encrypted fields.
			if (sdpInformationList.isEmpty()) {
				SDPInformation sdpInformation = new SDPInformation();
				sdpInformationList.add(sdpInformation);
				sdpInformation.setTotalCapacity(BigInteger.ZERO);
				// The available capacity does not visible in nORCA1
				sdpInformation.setAvailableCapacityEx(null);
				sdpInformation.setSdpId(PositiveInt.valueOf(0));
				sdpInformation.setSDPE(sdpe);
				sdpInformation.setUnencryptedTotalCapacity(BigInteger.ZERO);
				sdpInformation.setUnencryptedHostCapacity(BigInteger.ZERO);
				sdpInformation.setUnencryptedCopyCapacity(BigInteger.ZERO);
				if (isEncryptionLicenseOn) {
					sdpInformation.setEncryptedTotalCapacity(BigInteger.ZERO);
					sdpInformation.setEncryptedHostCapacity(BigInteger.ZERO);
					sdpInformation.setEncryptedCopyCapacity(BigInteger.ZERO);
				}
			} else {
				// Sorting happens only for real pools, since the placeholder list has one element.
				Collections.sort(sdpInformationList, new SDPComparator());
			}
		} finally {
			accessor.end();
		}
		return sdpInformationList;
	}

	/**
	 * SDPE.exists guards valueOf, so unknown resolutions map to null instead of failing.
	 */
	private SDPE toSDPE(int resolution) {
		SDPE sdpe = null;
		if (SDPE.exists(resolution)) {
			sdpe = SDPE.valueOf(resolution);
		}
		return sdpe;
	}

	/**
	 * Orders entries by ascending SDP ID with null IDs last; for example, IDs [3, null, 1] sort to
	 * [1, 3, null].
	 */
	private static class SDPComparator implements Comparator<SDPInformation>,
			Serializable {
		private static final long serialVersionUID = -2660134700421718837L;

		public SDPComparator() {
		}

		@Override
		public int compare(SDPInformation s1, SDPInformation s2) {
			PositiveInt id1 = s1.getSdpId();
			PositiveInt id2 = s2.getSdpId();
			int cmp;
			if (id1 == null) {
				if (id2 == null) {
					cmp = 0;
				} else {
					cmp = 1;
				}
			} else {
				if (id2 == null) {
					cmp = -1;
				} else {
					cmp = id1.compareTo(id2);
				}
			}
			return cmp;
		}
	}
}
