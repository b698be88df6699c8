/*
 * Carries out volume operations for one storage box by turning each request into a CLI command,
 * running it over SSH and parsing the reply. Each supported method wraps an operation-specific
 * builder in a RemoteCommandBuilder tagged with the box id and passes it to the shared SSH
 * accessor. On an error reply it builds an operation-specific RemoteCLIStatus and throws the
 * ETLException that the accessor derives from the reply and that status. All listing queries go
 * through one paging loop that reissues the same command with a rising start number until a page
 * comes back empty. The instance holds only the box id and the accessor, both set at construction,
 * and the remaining interface methods throw UnsupportedOperationException.
 */
package com.belnonex.storagesystem.micc.ssh.volume;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.CreateMultipleParser;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeOpenBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeSDPVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeSDVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.CreateVolumeTPVBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.DeleteSnapDataPoolVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.DeleteVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesExpansionBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesModePoolBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesRaidBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.builder.ShowVolumesTypeBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpandVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpansionTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingThinProVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigrationPool;
import com.belnonex.storagesystem.micc.ssh.volume.data.TBalancingTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.TMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolemeProgress;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumesExpansionParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumesModePoolParser;
import com.belnonex.storagesystem.micc.ssh.volume.parser.ShowVolumesParser;
import com.belnonex.storagesystem.micc.ssh.volume.status.CreateVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.DeleteSnapDataPoolVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.DeleteVolumeStatus;
import com.belnonex.storagesystem.micc.ssh.volume.status.ShowVolumesStatus;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VolumeInfoAccessor by sending SSH CLI commands to the box whose id it was given.
 */
public class VolumeInfoRemoteAccessorImpl implements VolumeInfoAccessor {
	/**
	 * Runs every command and turns error replies into ETLException.
	 */
	private MiccSshAccessor _ssh;
	/**
	 * Given to every RemoteCommandBuilder so that each command goes to the same box.
	 */
	private String _boxId;

	public VolumeInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh) {
		this._boxId = boxId;
		this._ssh = ssh;
	}

	@Override
	public PositiveInt createVolumeOpen(SAdditionalVolume addition) throws ETLException {
		// The builder turns the addition settings into the command text, and the
		// RemoteCommandBuilder adds the box id.
		CreateVolumeOpenBuilder builder = new CreateVolumeOpenBuilder(addition);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			// The status carries the RAID group number and the flag true; createVolumeTPV passes
			// the TPP number and false instead.
			RemoteCLIStatus status = new RemoteCLIStatus(new CreateVolumeStatus(addition.getRaidGroupNo(), true));
			throw _ssh.translateToETLException(response, status);
		}
		// Only the first parsed number is returned; if the parser yields an empty list, get(0)
		// throws IndexOutOfBoundsException instead of returning null.
		return new CreateMultipleParser().parse(response).get(0);
	}

	@Override
	public PositiveInt createVolumeSDV(SAdditionalSDV addition) throws ETLException {
		// Follows the same build, execute, translate and parse sequence as createVolumeOpen, with
		// the SDV builder.
		CreateVolumeSDVBuilder builder = new CreateVolumeSDVBuilder(addition);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			RemoteCLIStatus status = new RemoteCLIStatus(new CreateVolumeStatus(addition.getRaidGroupNo(), true));
			throw _ssh.translateToETLException(response, status);
		}
		return new CreateMultipleParser().parse(response).get(0);
	}

	@Override
	public PositiveInt createVolumeSDPV(SAdditionalSDPV addition) throws ETLException {
		// Uses the SDPV builder and, like the SDV variant, reports errors against the RAID group
		// number.
		CreateVolumeSDPVBuilder builder = new CreateVolumeSDPVBuilder(addition);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			RemoteCLIStatus status = new RemoteCLIStatus(new CreateVolumeStatus(addition.getRaidGroupNo(), true));
			throw _ssh.translateToETLException(response, status);
		}
		return new CreateMultipleParser().parse(response).get(0);
	}

	@Override
	public PositiveInt createVolumeTPV(SAdditionalTPV addition) throws ETLException {
		CreateVolumeTPVBuilder builder = new CreateVolumeTPVBuilder(addition);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			// Thin-provisioned creation keys its error status on the TPP number with the flag
			// false, unlike the RAID-group based variants above.
			RemoteCLIStatus status = new RemoteCLIStatus(new CreateVolumeStatus(addition.getTPPNo(), false));
			throw _ssh.translateToETLException(response, status);
		}
		return new CreateMultipleParser().parse(response).get(0);
	}

	@Override
	public void setVolume(SSettingVolume setting) throws ETLException {
		// Not carried out over SSH here, so callers get an unchecked UnsupportedOperationException
		// rather than an ETLException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVolumeTPV(SSettingThinProVolume setting) throws ETLException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void deleteVolume(List<PositiveInt> volumeNoList) throws ETLException {
		// All numbers go into one command, so a single error reply is reported against the whole
		// list.
		DeleteVolumeBuilder builder = new DeleteVolumeBuilder(volumeNoList);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			RemoteCLIStatus status = new RemoteCLIStatus(new DeleteVolumeStatus(volumeNoList));
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void deleteSnapDataPoolVolume(List<PositiveInt> volumeNoList, boolean snapdata) throws ETLException {
		// The snapdata flag reaches only the builder; the error status is built from the number
		// list alone.
		DeleteSnapDataPoolVolumeBuilder builder = new DeleteSnapDataPoolVolumeBuilder(volumeNoList, snapdata);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			RemoteCLIStatus status = new RemoteCLIStatus(new DeleteSnapDataPoolVolumeStatus(volumeNoList));
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TVolume> getAllVolumes() throws ETLException {
		// Delegates to getVolumes with a null list instead of building its own command.
		return getVolumes(null);
	}

	@Override
	public List<TVolume> getVolumes(List<PositiveInt> volumeNo) throws ETLException {
		// A fresh command is built on every call because executeShowVolumes changes its start
		// number.
		ShowVolumesBuilder builder = new ShowVolumesBuilder(volumeNo);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);

		return executeShowVolumes(command, new ShowVolumesParser());
	}

	// Pages through the results, restarting after the last volume number received until an empty page is returned.
	private List<TVolume> executeShowVolumes(RemoteCommandBuilder command, CLIParser<List<TVolume>> parser)
			throws ETLException {
		List<TVolume> result = new ArrayList<TVolume>();
		// Paging starts from zero, so the first request asks from the lowest volume number.
		PositiveInt next = PositiveInt.ZERO;
		while (true) {
			// The start number must be set before each execute, because the same command object is
			// reused for every page.
			command.setStartNumber(next);
			ResponseData response = _ssh.execute(command);
			// An error on any page throws, and the volumes gathered from earlier pages are
			// discarded.
			if (response.isError()) {
				RemoteCLIStatus status = new RemoteCLIStatus(new ShowVolumesStatus());
				throw _ssh.translateToETLException(response, status);
			}
			List<TVolume> list = parser.parse(response);
			// Only an empty page ends the loop, so the remote side must return one eventually.
			if (list.isEmpty()) {
				break;
			}
			result.addAll(list);
			// The next start is the last entry's number plus one; for example, a page ending at
			// volume 17 makes the next request start at 18.
			next = PositiveInt.valueOf(list.get(list.size() - 1).getNumber().intValue() + 1);
		}
		return result;
	}

	@Override
	public List<TVolume> getVolumesRaid(PositiveInt raidNo) throws ETLException {
		// The RAID group number is fixed in the builder and paging changes only the start number.
		ShowVolumesRaidBuilder builder = new ShowVolumesRaidBuilder(raidNo);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);

		return executeShowVolumes(command, new ShowVolumesParser());
	}

	@Override
	public List<TVolume> getVolumesPool(PositiveInt poolNo) throws ETLException {
		// Same paging as the RAID query, filtered by pool number instead.
		ShowVolumesPoolBuilder builder = new ShowVolumesPoolBuilder(poolNo);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);

		return executeShowVolumes(command, new ShowVolumesParser());
	}

	@Override
	public List<TVolume> getVolumesModePool(List<PositiveInt> volumeNo) throws ETLException {
		ShowVolumesModePoolBuilder builder = new ShowVolumesModePoolBuilder(volumeNo);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);

		// Needs ShowVolumesModePoolParser because this command's reply is parsed differently from
		// the plain listing.
		return executeShowVolumes(command, new ShowVolumesModePoolParser());
	}

	@Override
	public List<TVolume> getAllVolumesExpansion() throws ETLException {
		// Delegates to getVolumesExpansion with a null list.
		return getVolumesExpansion(null);
	}

	@Override
	public List<TVolume> getVolumesExpansion(List<PositiveInt> volumeNo) throws ETLException {
		ShowVolumesExpansionBuilder builder = new ShowVolumesExpansionBuilder(volumeNo);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);

		// Uses the expansion parser, but paging still reads getNumber from the last parsed entry.
		return executeShowVolumes(command, new ShowVolumesExpansionParser());
	}

	@Override
	public List<TVolume> getAllThinProVolumes() throws ETLException {
		// Fixes the type to TPV and passes no number list.
		return getVolumesType(VolumeType.TPV, null);
	}

	@Override
	public List<TVolume> getAllFlexibleTierVolumes() throws ETLException {
		// Fixes the type to FTV and passes no number list.
		return getVolumesType(VolumeType.FTV, null);
	}

	@Override
	public List<TVolume> getVolumesType(VolumeType type, List<PositiveInt> volumeNo) throws ETLException {
		ShowVolumesTypeBuilder builder = new ShowVolumesTypeBuilder(type, volumeNo);
		RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, builder);

		// Every type-filtered query uses the plain ShowVolumesParser, whatever the type.
		return executeShowVolumes(command, new ShowVolumesParser());
	}

	@Override
	public List<TVolemeProgress> getVolumeProgress() throws ETLException {
		// Delegates to the list overload, which throws UnsupportedOperationException, so this call
		// throws as well.
		return getVolumeProgress(null);
	}

	@Override
	public List<TVolemeProgress> getVolumeProgress(List<PositiveInt> volumeNoList) throws ETLException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void formatVolume(List<PositiveInt> volumeNoList) throws ETLException {
		// Formatting has no command here; the exception is unchecked and is not covered by the
		// throws clause.
		throw new UnsupportedOperationException();
	}

	@Override
	public void expandVolume(SExpandVolume expandVolume) throws ETLException {
		// Expansion of standard volumes is not carried out by this accessor.
		throw new UnsupportedOperationException();
	}

	@Override
	public void expandThinProVolume(SExpansionTPV expandTpv) throws ETLException {
		// Thin-provisioned expansion likewise throws instead of sending a command.
		throw new UnsupportedOperationException();
	}

	@Override
	public void startMigrationRaid(SStartMigration startMigration) throws ETLException {
		// None of the migration methods up to getMigration sends a command; each throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void startMigrationThinPro(SStartMigrationPool startMigration) throws ETLException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void stopMigration(List<PositiveInt> volumeNoList) throws ETLException {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<TMigration> getMigration() throws ETLException {
		// Returns no list and throws before reaching the SSH accessor.
		throw new UnsupportedOperationException();
	}

	@Override
	public List<TBalancingTPV> getBalancingThinProVolumes() throws ETLException {
		// All three balancing methods throw before any SSH call is made.
		throw new UnsupportedOperationException();
	}

	@Override
	public void startBalancingThinProVolume(PositiveInt volumeNoList) throws ETLException {
		// Takes a single PositiveInt and throws without using it.
		throw new UnsupportedOperationException();
	}

	@Override
	public void stopBalancingThinProVolume(PositiveInt volumeNoList) throws ETLException {
		throw new UnsupportedOperationException();
	}

}
