/*
 * Runs TFO-related commands through the given SSH accessor and turns their output into data
 * objects. Each method fills a parameter object, wraps it in a command builder and executes it
 * through _ssh. On an error response it throws the exception returned by translateToETLException,
 * built with a fresh DefaultStatus; otherwise a matching parser reads the response. The
 * no-argument overloads pass nulls, which the builders treat as no filter. The only state is the
 * accessor stored by the constructor.
 */
package com.belnonex.storagesystem.micc.ssh.tfo;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tfo.builder.SetTFOPairBuilder;
import com.belnonex.storagesystem.micc.ssh.tfo.builder.ShowStorageClusterLicenseBuilder;
import com.belnonex.storagesystem.micc.ssh.tfo.builder.ShowTFOGroupsBuilder;
import com.belnonex.storagesystem.micc.ssh.tfo.builder.ShowTFOPairBuilder;
import com.belnonex.storagesystem.micc.ssh.tfo.data.SetTFOPairParam;
import com.belnonex.storagesystem.micc.ssh.tfo.data.ShowTFOGroupsParam;
import com.belnonex.storagesystem.micc.ssh.tfo.data.ShowTFOPairParam;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.parser.ShowStorageClusterLicenseParser;
import com.belnonex.storagesystem.micc.ssh.tfo.parser.ShowTFOGroupsParser;
import com.belnonex.storagesystem.micc.ssh.tfo.parser.ShowTFOpairParser;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.List;

public class TFOInfoAccessorImpl implements TFOInfoAccessor {
	/**
	 * SSHACCESSOR
	 */
	private MiccSshAccessor _ssh;

	/**
	 * @param accessor SSHACCESSOR
	 */
	public TFOInfoAccessorImpl(MiccSshAccessor accessor) {
		_ssh = accessor;
	}

	@Override
	public List<TFOGroupDetail> getTFOGroups() throws ETLException {
		// Null makes ShowTFOGroupsBuilder leave out the -tfog-number option, so the plain show
		// tfo-groups command is sent.
		return getTFOGroups(null);
	}

	@Override
	public List<TFOGroupDetail> getTFOGroups(String tfogNumbers) throws ETLException {
		ShowTFOGroupsParam param = new ShowTFOGroupsParam();
		param.setTfogNumbers(tfogNumbers);

		ShowTFOGroupsBuilder builder = new ShowTFOGroupsBuilder(param);
		ResponseData data = _ssh.execute(builder);
		// The error check comes before parsing, so the parser only sees responses that are not
		// marked as errors; translateToETLException returns the exception and this method throws
		// it.
		if (data.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(data, status);
		}
		ShowTFOGroupsParser parser = new ShowTFOGroupsParser();
		return parser.parse(data);
	}

	@Override
	public List<TFOPairDetail> getTFOPairs() throws ETLException {
		// Both nulls leave out -tfog-number and -session-id, giving the bare command show
		// tfo-pair.
		return getTFOPairs(null, null);
	}

	@Override
	public List<TFOPairDetail> getTFOPairs(String tfogNumbers, String sessionId) throws ETLException {
		ShowTFOPairParam param = new ShowTFOPairParam();
		param.setTfogNumbers(tfogNumbers);
		param.setSessionId(sessionId);
		// With tfogNumbers "1" and sessionId "5" the builder produces show tfo-pair -tfog-number 1
		// -session-id 5.
		ShowTFOPairBuilder builder = new ShowTFOPairBuilder(param);
		ResponseData data = _ssh.execute(builder);
		if (data.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(data, status);
		}
		ShowTFOpairParser parser = new ShowTFOpairParser();
		return parser.parse(data);
	}

	@Override
	public void setTFOPair(String portNumber, String hostNumber, String hostName) throws ETLException {
		SetTFOPairParam param = new SetTFOPairParam();
		param.setPortNumber(portNumber);
		param.setHostNumber(hostNumber);
		param.setHostName(hostName);
		// The builder yields a null command when the port is null or empty, or when both host
		// number and host name are; this method passes the builder to execute without checking
		// that first.
		SetTFOPairBuilder builder = new SetTFOPairBuilder(param);
		ResponseData data = _ssh.execute(builder);
		// Nothing is parsed on success; the method simply returns when the response is not an
		// error.
		if (data.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(data, status);
		}
	}

	@Override
	public int getStrorageClusterStatus() throws ETLException {
		// The builder takes no parameters, and the int result comes straight from
		// ShowStorageClusterLicenseParser.
		ShowStorageClusterLicenseBuilder builder = new ShowStorageClusterLicenseBuilder();
		ResponseData data = _ssh.execute(builder);
		if (data.isError()) {
			DefaultStatus status = new DefaultStatus();
			throw _ssh.translateToETLException(data, status);
		}
		ShowStorageClusterLicenseParser parser = new ShowStorageClusterLicenseParser();
		return parser.parse(data);
	}

}
