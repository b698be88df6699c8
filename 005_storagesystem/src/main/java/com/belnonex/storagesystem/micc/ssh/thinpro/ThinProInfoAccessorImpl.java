/*
 * Carries out each pool operation over one SSH accessor by building a command, executing it and
 * checking the response for an error. On error, each method pairs the response with an
 * operation-specific status object and throws the exception the accessor translates from them.
 * Otherwise, query methods hand the response to a parser, while the other commands return nothing.
 * Create methods return the new pool number read by a shared default parser.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CreateDefaultParser;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.CreateThinProPoolAutoBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.CreateThinProPoolManualBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.DeleteThinProPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.ExpandThinProPoolAutoBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.ExpandThinProPoolManualBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.FormatThinProPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.SetDiskMotorThinProBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.SetEcoThinProPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.SetThinProPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.ShowThinProPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.builder.ShowThinProPoolDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPAuto;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPAuto;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPManual;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.STPPInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.parser.ShowEcoThinProPoolParser;
import com.belnonex.storagesystem.micc.ssh.thinpro.parser.ShowThinProPoolDetailParser;
import com.belnonex.storagesystem.micc.ssh.thinpro.parser.ShowThinProPoolParser;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.CreateThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.DeleteThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.ExpandThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.FormatThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.SetEcoThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.SetThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.ShowEcoThinProPoolStatus;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.ShowThinProPoolsStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.List;

public class ThinProInfoAccessorImpl extends AbstractThinProInfoAccessor {
	/**
	 * Every command runs through this accessor, which also supplies the device info and turns
	 * error responses into exceptions.
	 */
	private MiccSshAccessor _ssh;

	public ThinProInfoAccessorImpl(MiccSshAccessor ssh) {
		this._ssh = ssh;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		// Device info comes straight from the SSH accessor, and getThinProPool(List) uses it to
		// pick the model for its parser.
		return _ssh.getDeviceInfo();
	}

	@Override
	public PositiveInt createThinProPoolAuto(SAdditionalTPPAuto info)
			throws ETLException {
		// The auto and manual create methods differ only in the builder; both report errors with
		// the same status type and parse the new pool number from the response.
		CreateThinProPoolAutoBuilder builder = new CreateThinProPoolAutoBuilder(
				info);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			CreateThinProPoolStatus status = new CreateThinProPoolStatus();
			// The translated exception is returned to this method and thrown here, so the parser
			// below only sees responses without errors.
			throw _ssh.translateToETLException(response, status);
		}
		// A new parser is made on each call, so no parser state carries from one call to the next.
		return new CreateDefaultParser().parse(response);
	}

	@Override
	public PositiveInt createThinProPoolManual(SAdditionalTPPManual info)
			throws ETLException {
		CreateThinProPoolManualBuilder builder = new CreateThinProPoolManualBuilder(
				info);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			CreateThinProPoolStatus status = new CreateThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
		return new CreateDefaultParser().parse(response);
	}

	@Override
	public void setThinProPool(STPPInfo info) throws ETLException {
		SetThinProPoolBuilder builder = new SetThinProPoolBuilder(info);
		ResponseData response = _ssh.execute(builder);
		// Set, expand and format commands return nothing on success; their response is checked
		// only for an error.
		if (response.isError()) {
			SetThinProPoolStatus status = new SetThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void deleteThinProProol(List<PositiveInt> list) throws ETLException {
		DeleteThinProPoolBuilder builder = new DeleteThinProPoolBuilder(list);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// The delete status is built with the same pool list as the command, unlike the
			// argument-free status objects of most other methods here.
			DeleteThinProPoolStatus status = new DeleteThinProPoolStatus(list);
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public TThinProPoolInfo getThinProPool() throws ETLException {
		// Lists the pools; getThinProPoolNoList in the parent class builds its number list from
		// this result.
		ShowThinProPoolBuilder builder = new ShowThinProPoolBuilder();
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			ShowThinProPoolsStatus status = new ShowThinProPoolsStatus();
			throw _ssh.translateToETLException(response, status);
		}
		return new ShowThinProPoolParser().parse(response);
	}

	@Override
	public void expandThinProPoolAuto(SExpansionTPPAuto info)
			throws ETLException {
		// Auto and manual expansion share one status type; only the builder and its input differ.
		ExpandThinProPoolAutoBuilder builder = new ExpandThinProPoolAutoBuilder(
				info);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			ExpandThinProPoolStatus status = new ExpandThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public TThinProPoolDetailInfo getThinProPool(List<PositiveInt> poolNoList)
			throws ETLException {
		ShowThinProPoolDetailBuilder builder = new ShowThinProPoolDetailBuilder(
				poolNoList);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// Shares the show-pools status type with the no-argument listing.
			ShowThinProPoolsStatus status = new ShowThinProPoolsStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// The detail parser is given the device model, fetched through getDeviceInfo only after
		// the error check has passed.
		Model model = getDeviceInfo().getModel();
		return new ShowThinProPoolDetailParser(model).parse(response);
	}

	@Override
	public void expandThinProPoolManual(SExpansionTPPManual info)
			throws ETLException {
		ExpandThinProPoolManualBuilder builder = new ExpandThinProPoolManualBuilder(
				info);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			ExpandThinProPoolStatus status = new ExpandThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void formatThinProPoolAll(List<PositiveInt> list) throws ETLException {
		// formatThinProPoolAll and formatThinProPool send the same builder and differ only in the
		// boolean flag: true here, false in formatThinProPool.
		FormatThinProPoolBuilder builder = new FormatThinProPoolBuilder(list,
				true);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			FormatThinProPoolStatus status = new FormatThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void formatThinProPool(List<PositiveInt> list) throws ETLException {
		FormatThinProPoolBuilder builder = new FormatThinProPoolBuilder(list,
				false);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			FormatThinProPoolStatus status = new FormatThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public void setEcoThinProPool(SEcoThinProPool pool) throws ETLException {
		SetEcoThinProPoolBuilder builder = new SetEcoThinProPoolBuilder(pool);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// Like the delete status, the eco status receives the request object itself.
			SetEcoThinProPoolStatus status = new SetEcoThinProPoolStatus(pool);
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TEcoThinProPool> getEcoThinProPools() throws ETLException {
		// This query has no dedicated builder: the show command text is passed as a fixed string
		// to a simple builder.
		SimpleCommandBuilder builder = new SimpleCommandBuilder(
				"show eco-thin-pro-pool");
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			ShowEcoThinProPoolStatus status = new ShowEcoThinProPoolStatus();
			throw _ssh.translateToETLException(response, status);
		}
		return new ShowEcoThinProPoolParser().parse(response);
	}

	@Override
	public void setDiskMotorPool(List<PositiveInt> list, boolean setMode)
			throws ETLException {
		SetDiskMotorThinProBuilder builder = new SetDiskMotorThinProBuilder(
				list, setMode);
		ResponseData response = _ssh.execute(builder);
		if (response.isError()) {
			// Errors from the disk motor command use the generic default status rather than a
			// pool-specific one.
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}
}
