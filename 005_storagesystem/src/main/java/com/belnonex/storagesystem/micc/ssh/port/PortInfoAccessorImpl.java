/*
 * Runs port commands over an SSH accessor and turns the replies into port data. Each setter builds
 * a command from its settings object and executes it; on an error reply it throws the exception
 * that translateToETLException returns for that reply and a status object. Each list getter sends
 * a fixed show command, checks for an error the same way, and only then hands the reply to a
 * parser, most of them built with the device model. The per-port lookups are inherited and call
 * the list getters here, so each lookup also runs one show command.
 */
package com.belnonex.storagesystem.micc.ssh.port;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.builder.SetCaResetGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.port.builder.SetFcParametersBuilder;
import com.belnonex.storagesystem.micc.ssh.port.builder.SetFcoeParametersBuilder;
import com.belnonex.storagesystem.micc.ssh.port.builder.SetHostPortModeBuilder;
import com.belnonex.storagesystem.micc.ssh.port.builder.SetIscsiParametersBuilder;
import com.belnonex.storagesystem.micc.ssh.port.builder.SetSasParametersBuilder;
import com.belnonex.storagesystem.micc.ssh.port.builder.TestPingBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCoEPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.SIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SPing;
import com.belnonex.storagesystem.micc.ssh.port.data.SResetGroup;
import com.belnonex.storagesystem.micc.ssh.port.data.SSASPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcoePort;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TResetGroup;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;
import com.belnonex.storagesystem.micc.ssh.port.parser.ShowCaResetGroupParser;
import com.belnonex.storagesystem.micc.ssh.port.parser.ShowFcParametersParser;
import com.belnonex.storagesystem.micc.ssh.port.parser.ShowFcoeParametersParser;
import com.belnonex.storagesystem.micc.ssh.port.parser.ShowHostPortModeParser;
import com.belnonex.storagesystem.micc.ssh.port.parser.ShowIscsiParametersParser;
import com.belnonex.storagesystem.micc.ssh.port.parser.ShowSasParametersParser;
import com.belnonex.storagesystem.micc.ssh.port.parser.TestIscsiPingParser;
import com.belnonex.storagesystem.micc.ssh.port.status.SetFcParametersStatus;
import com.belnonex.storagesystem.micc.ssh.port.status.SetIscsiParametersStatus;
import com.belnonex.storagesystem.micc.ssh.port.status.TestIscsiPingStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.List;

public class PortInfoAccessorImpl extends AbstractPortInfoAccessor {

	/**
	 * Shared by every method: it executes commands, turns error replies into exceptions and
	 * supplies the device model to the parsers.
	 */
	private MiccSshAccessor _ssh;

	/**
	 * Each method needs this accessor, so it has to be set before any call.
	 */
	public PortInfoAccessorImpl(MiccSshAccessor ssh) {
		_ssh = ssh;
	}

	@Override
	public void setFCParameters(SFCPort setInfo) throws ETLException {
		SetFcParametersBuilder command = new SetFcParametersBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		// The throw sends out the exception that translateToETLException builds.
		// SetFcParametersStatus is passed instead of DefaultStatus to handle this command's error
		// reply.
		if (response.isError()) {
			SetFcParametersStatus status = new SetFcParametersStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TFcPort> getFCParameters() throws ETLException {
		// Sent as a fixed command text with no arguments; the parser below expects this command's
		// reply layout.
		SimpleCommandBuilder command = new SimpleCommandBuilder("show fc-parameters");
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// Parsing happens only after the error check, so the parser never receives an error reply.
		// The model is read from the accessor on every call and given to the parser.
		ShowFcParametersParser parser = new ShowFcParametersParser(_ssh.getDeviceInfo().getModel());
		return parser.parse(response);
	}

	@Override
	public void setHostPortMode(SHostPortMode setInfo) throws ETLException {
		SetHostPortModeBuilder command = new SetHostPortModeBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		// Uses DefaultStatus. Only the FC setter, the iSCSI setter and ping pass their own status
		// types.
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<THostPortMode> getHostPortMode() throws ETLException {
		SimpleCommandBuilder command = new SimpleCommandBuilder("show host-port-mode");
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// Same pattern as the FC getter: fixed show command, error check, then a model-aware
		// parser.
		ShowHostPortModeParser parser = new ShowHostPortModeParser(_ssh.getDeviceInfo().getModel());
		return parser.parse(response);
	}

	@Override
	public void setIscsiParameters(SIscsiPort setInfo) throws ETLException {
		SetIscsiParametersBuilder command = new SetIscsiParametersBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			// Uses a status type of its own for iSCSI setting errors instead of DefaultStatus.
			SetIscsiParametersStatus status = new SetIscsiParametersStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TIscsiPort> getIscsiParameters() throws ETLException {
		SimpleCommandBuilder command = new SimpleCommandBuilder("show iscsi-parameters");
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// getIscsiParametersMap and the iSCSI per-port lookup both rely on this list, so each of
		// them sends this show command once.
		ShowIscsiParametersParser parser = new ShowIscsiParametersParser(_ssh.getDeviceInfo().getModel());
		return parser.parse(response);
	}

	@Override
	public int pingIscsiPort(SPing setInfo) throws ETLException {
		TestPingBuilder command = new TestPingBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			// Unlike the other status objects here, this one receives the ping settings themselves
			// when the reply is an error.
			TestIscsiPingStatus status = new TestIscsiPingStatus(setInfo);
			throw _ssh.translateToETLException(response, status);
		}

		// Built without the device model; its int result is returned unchanged to the caller.
		TestIscsiPingParser parser = new TestIscsiPingParser();

		return parser.parse(response);
	}

	@Override
	public void setSasParameters(SSASPort setInfo) throws ETLException {
		SetSasParametersBuilder command = new SetSasParametersBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		// A failed SAS setting is reported through DefaultStatus, like the host port mode and FCoE
		// setters.
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TSasPort> getSasParameters() throws ETLException {
		SimpleCommandBuilder command = new SimpleCommandBuilder("show sas-parameters");
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// The SAS per-port lookup scans the list returned here.
		ShowSasParametersParser parser = new ShowSasParametersParser(_ssh.getDeviceInfo().getModel());
		return parser.parse(response);
	}

	@Override
	public void setFcoeParameters(SFCoEPort setInfo) throws ETLException {
		SetFcoeParametersBuilder command = new SetFcoeParametersBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TFcoePort> getFcoeParameters() throws ETLException {
		SimpleCommandBuilder command = new SimpleCommandBuilder("show fcoe-parameters");
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// The FCoE per-port lookup scans the list returned here, one show command per lookup.
		ShowFcoeParametersParser parser = new ShowFcoeParametersParser(_ssh.getDeviceInfo().getModel());
		return parser.parse(response);
	}

	@Override
	public void setCaResetGroup(SResetGroup setInfo) throws ETLException {
		SetCaResetGroupBuilder command = new SetCaResetGroupBuilder(setInfo);
		ResponseData response = _ssh.execute(command);
		// Error handling uses DefaultStatus, as in most setters here.
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
	}

	@Override
	public List<TResetGroup> getCaResetGroup() throws ETLException {
		SimpleCommandBuilder command = new SimpleCommandBuilder("show ca-reset-group");
		ResponseData response = _ssh.execute(command);
		if (response.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(response, status);
		}
		// Built without the device model, unlike the other show parsers in this class.
		ShowCaResetGroupParser parser = new ShowCaResetGroupParser();
		return parser.parse(response);
	}

}
