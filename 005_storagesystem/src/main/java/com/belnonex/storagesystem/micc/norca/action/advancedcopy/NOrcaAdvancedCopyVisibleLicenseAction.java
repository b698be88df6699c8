/*
 * Reads the advanced-copy license record over SSH and turns it into an AdvancedCopyLicense. The
 * option bit mask is first unpacked into the six boolean fields, which are then copied into the
 * result. Software levels are wrapped as PositiveInt, and the four trial dates are reformatted
 * from eight-character strings. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleLicenseAction;
import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyLicense;

public class NOrcaAdvancedCopyVisibleLicenseAction extends NOrcaBaseAction
	implements AdvancedCopyVisibleLicenseAction
{
	/**
	 * Scratch state that analysisOption fills and getLicense reads straight after; each call sets
	 * all six, so no value carries over from an earlier read.
	 */
	private boolean localCopy = false;
	private boolean remoteCopy = false;
	private boolean rfcfEx = false;
	private boolean trialLocalCopy = false;
	private boolean trialRemoteCopy = false;
	private boolean freeLocalCopy = false;

	@Override
	public AdvancedCopyLicense getLicense() throws ETLException {
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		AdvancedCopyLicense license = new AdvancedCopyLicense();
		try {
			miccSshAccessor.start();
			CopyInfoAccessorImpl copyInfoAccessor = new CopyInfoAccessorImpl(miccSshAccessor);
			TAdvancedCopyLicense advancedCopyLicense = copyInfoAccessor.getAdvancedCopyLicense();
			this.analysisOption(advancedCopyLicense.getOption());

			license.setLocalCopy(this.localCopy);
			license.setRemoteCopy(this.remoteCopy);
			license.setRfcfEx(this.rfcfEx);
			license.setTrialLocalCopy(this.trialLocalCopy);
			license.setTrialRemoteCopy(this.trialRemoteCopy);
			license.setFreeLocalCopy(this.freeLocalCopy);

			PositiveInt localSoftwareLevel = PositiveInt.valueOf(advancedCopyLicense.getLocalLevel());
			license.setLocalCopySoftwareLevel(localSoftwareLevel);
			PositiveInt remoteSoftwareLevel = PositiveInt.valueOf(advancedCopyLicense.getRemoteLevel());
			license.setRemoteCopySoftwareLevel(remoteSoftwareLevel);

			String limitDateLocalCopy = toDate(advancedCopyLicense.getLimitTrialLocalDate());
			license.setLimitTrialLocalCopyDate(limitDateLocalCopy);
			String installDateLocalCopy = toDate(advancedCopyLicense.getRegisteredTrialLocalDate());
			license.setRegisteredTrialLocalCopyDate(installDateLocalCopy);

			String limitDateRemoteCopy = toDate(advancedCopyLicense.getLimitTrialRemoteDate());
			license.setLimitTrialRemoteCopyDate(limitDateRemoteCopy);
			String installDateRemoteCopy = toDate(advancedCopyLicense.getRegisteredTrialRemoteDate());
			license.setRegisteredTrialRemoteCopyDate(installDateRemoteCopy);

		} finally {
			miccSshAccessor.end();
		}
		return license;
	}

	/**
	 * Each flag is one bit: 0x01 local, 0x02 remote, 0x08 rfcfEx, 0x10 trial local, 0x20 trial
	 * remote and 0x40 free local; bit 0x04 and bits above 0x40 are not read. For example, 0x13
	 * sets localCopy, remoteCopy and trialLocalCopy and clears the rest.
	 */
	private void analysisOption(int option) throws ETLException {
		this.localCopy = ((option & 0x01) == 0x01);
		this.remoteCopy = ((option & 0x02) == 0x02);
		this.rfcfEx = ((option & 0x08) == 0x08);
		this.trialLocalCopy = ((option & 0x10) == 0x10);
		this.trialRemoteCopy = ((option & 0x20) == 0x20);
		this.freeLocalCopy = ((option & 0x40) == 0x40);
	}

	/**
	 * Needs at least eight characters: characters 0–3 become the year, 4–5 the month and 6–7 the
	 * day, joined with slashes. Anything after the eighth character is dropped, and a shorter
	 * string throws StringIndexOutOfBoundsException.
	 */
	private String toDate(String date) throws ETLException {
		String yyyy = date.substring(0, 4);
		String mm = date.substring(4, 6);
		String dd = date.substring(6, 8);
		return (yyyy + '/' + mm + '/' + dd);
	}

}
