/*
 * Runs affinity group, host affinity, LUN mapping, host response and host sense operations as CLI
 * commands through one shared MiccSshAccessor. Every method follows the same sequence: wrap the
 * request data in a command builder, execute it through _ssh, and on an error response throw the
 * ETLException that _ssh builds from the response and a status object. Otherwise, query methods
 * pass the response to a matching parser and return its result, while set, release and delete
 * methods simply return. The composite and single-number lookups come from
 * AbstractAffinityInfoAccessor, which calls back into these methods.
 */
package com.belnonex.storagesystem.micc.ssh.affinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.CreateAffinityGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.DeleteAffinityGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.DeleteHostResponseBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ReleaseHostAffinityBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ReleaseMappingBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.SetAffinityGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.SetHostAffinityBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.SetHostResponseBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.SetHostSenseBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.SetMappingBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowAffinityGroupsBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowAffinityGroupsDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowHostAffinityBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowHostResponseBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowHostResponseDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowHostSenseBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowMappingBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.CreateAffinityGroupParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowAffinityGroupsDetailParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowAffinityGroupsParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowHostAffinityParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowHostResponseDetailParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowHostResponseParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowHostSenseParser;
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowMappingParser;
import com.belnonex.storagesystem.micc.ssh.affinity.status.ReleaseHostAffinityStatus;
import com.belnonex.storagesystem.micc.ssh.affinity.status.ReleaseMappingStatus;
import com.belnonex.storagesystem.micc.ssh.affinity.status.SetHostAffinityStatus;
import com.belnonex.storagesystem.micc.ssh.affinity.status.SetMappingStatus;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.List;

public class AffinityInfoAccessorImpl extends AbstractAffinityInfoAccessor implements AffinityInfoAccessor {
	/**
	 * The constructor sets this connection once. Every method uses it to execute commands and to
	 * translate errors, and some also read device information from it.
	 */
	private MiccSshAccessor _ssh;

	public AffinityInfoAccessorImpl(MiccSshAccessor ssh) {
		_ssh = ssh;
	}

	/**
	 * A new builder and a new parser are created on each call, so no command state carries over
	 * between calls. On success the method returns the group numbers that the parser reads from
	 * the create command's output.
	 */
	@Override
	public List<PositiveInt> createAffinityGroup(SAffinityGroupLunMapping sAffinityGroupLunMapping) throws ETLException {
		CreateAffinityGroupBuilder builder = new CreateAffinityGroupBuilder(sAffinityGroupLunMapping);
		ResponseData response = _ssh.execute(builder);
		// The error check must come before parsing, so an error response is never passed to the
		// parser. DefaultStatus is used wherever no request-specific data goes into the
		// translation.
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			CreateAffinityGroupParser parser = new CreateAffinityGroupParser();
			return parser.parse(response);
		}
	}

	@Override
	public void setAffinityGroup(SAffinityGroupLunMapping obj) throws ETLException {
		// Returns normally on success; nothing from the response is read.
		SetAffinityGroupBuilder builder = new SetAffinityGroupBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void deleteAffinityGroup(List<PositiveInt> list) throws ETLException {
		// No check on the list happens here; it goes to the builder as given.
		DeleteAffinityGroupBuilder builder = new DeleteAffinityGroupBuilder(list);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void deleteAffinityGroupMapping(PositiveInt agn, List<PositiveInt> lunnList) throws ETLException {
		// Uses the two-argument form of the same delete builder as deleteAffinityGroup. It passes
		// the group number together with the LUN numbers whose mappings are to be removed.
		DeleteAffinityGroupBuilder builder = new DeleteAffinityGroupBuilder(agn, lunnList);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TAffinityGroup> getAllAffinityGroups() throws ETLException {
		// This summary listing takes no arguments. getAllDetailAffinityGroups in the base class
		// uses the group numbers from its result to request details.
		ShowAffinityGroupsBuilder builder = new ShowAffinityGroupsBuilder();
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			ShowAffinityGroupsParser parser = new ShowAffinityGroupsParser();
			return parser.parse(response);
		}
	}

	@Override
	public List<TAffinityGroup> getAffinityGroups(List<PositiveInt> list) throws ETLException {
		// The detail request is limited to the given group numbers. getAllDetailAffinityGroups
		// reaches this method with the numbers taken from the summary listing.
		ShowAffinityGroupsDetailBuilder builder = new ShowAffinityGroupsDetailBuilder(list);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			ShowAffinityGroupsDetailParser parser = new ShowAffinityGroupsDetailParser();
			return parser.parse(response);
		}
	}

	@Override
	public void setHostAffinity(SHostAffinity obj) throws ETLException {
		SetHostAffinityBuilder builder = new SetHostAffinityBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// Unlike most methods here, the status is built from the request and the device
			// information. The device information is fetched only on this error path.
			SetHostAffinityStatus status = new SetHostAffinityStatus(obj, _ssh.getDeviceInfo() );
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void releaseHostAffinity(SReleaseHostAffinity obj) throws ETLException {
		ReleaseHostAffinityBuilder builder = new ReleaseHostAffinityBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// The status carries the release request, so the translated exception is built with
			// this request's own data.
			ReleaseHostAffinityStatus status = new ReleaseHostAffinityStatus(obj);
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<THostAffinityGroup> getHostAffinity(SShowHostAffinity obj) throws ETLException {
		ShowHostAffinityBuilder builder = new ShowHostAffinityBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			// The parser receives the model taken from the device information. That model is read
			// only after the command has succeeded.
			ShowHostAffinityParser parser = new ShowHostAffinityParser(_ssh.getDeviceInfo().getModel() );
			return parser.parse(response);
		}
	}

	@Override
	public void setMapping(SLunMapping obj) throws ETLException {
		SetMappingBuilder builder = new SetMappingBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// The mapping status is built from the request, as for host affinity, but without
			// device information; releaseMapping below does the same.
			SetMappingStatus status = new SetMappingStatus(obj);
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void releaseMapping(SReleaseLunMapping obj) throws ETLException {
		ReleaseMappingBuilder builder = new ReleaseMappingBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			ReleaseMappingStatus status = new ReleaseMappingStatus(obj);
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TLunMapping> getMapping(SShowLunMapping obj) throws ETLException {
		// getAllMapping in the base class reaches this method with a newly constructed
		// SShowLunMapping.
		ShowMappingBuilder builder = new ShowMappingBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			// Like the host affinity parser, the mapping parser is given the device model.
			ShowMappingParser parser = new ShowMappingParser(_ssh.getDeviceInfo().getModel());
			return parser.parse(response);
		}
	}

	@Override
	public void setHostResponse(SHostResponseDetail obj) throws ETLException {
		// Uses DefaultStatus, so unlike setMapping, the request is not passed into error
		// translation.
		SetHostResponseBuilder builder = new SetHostResponseBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void deleteHostResponse(List<PositiveInt> list) throws ETLException {
		// The list goes to the builder as given, with no local checks, as in deleteAffinityGroup.
		DeleteHostResponseBuilder builder = new DeleteHostResponseBuilder(list);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<THostResponse> getHostResponse() throws ETLException {
		// This no-argument overload returns host responses in summary form through its own parser.
		// The list overload below returns details instead.
		ShowHostResponseBuilder builder = new ShowHostResponseBuilder();
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			ShowHostResponseParser parser = new ShowHostResponseParser();
			return parser.parse(response);
		}
	}

	@Override
	public List<THostResponseDetail> getHostResponse(List<PositiveInt> list) throws ETLException {
		// The base class's single-number getHostResponse wraps its number in a one-element list
		// and calls this method. It then keeps the first element of the result, or null when the
		// result is empty.
		ShowHostResponseDetailBuilder builder = new ShowHostResponseDetailBuilder(list);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			ShowHostResponseDetailParser parser = new ShowHostResponseDetailParser();
			return parser.parse(response);
		}
	}

	@Override
	public void setHostSense(SHostSense obj) throws ETLException {
		// Returns normally on success and reads nothing from the response.
		SetHostSenseBuilder builder = new SetHostSenseBuilder(obj);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<THostResponseHostSense> getHostSense(List<PositiveInt> list) throws ETLException {
		// The base class's single-number getHostSense calls this method with a one-element list.
		// It then unwraps the first parsed entry, or returns null when the parser yields none.
		ShowHostSenseBuilder builder = new ShowHostSenseBuilder(list);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		} else {
			ShowHostSenseParser parser = new ShowHostSenseParser();
			return parser.parse(response);
		}
	}

}
