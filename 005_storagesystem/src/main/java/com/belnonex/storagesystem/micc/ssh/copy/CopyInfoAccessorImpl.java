/*
 * Runs copy-related management operations on a storage device by sending command-line commands
 * through the SSH accessor and turning the replies into typed objects. These operations cover the
 * advanced-copy license, parameters and policy, snap data volumes, pools and sessions, REC paths,
 * REC buffers and copy functions. Each method builds a command, either a fixed string wrapped in
 * SimpleCommandBuilder or a dedicated builder fed with the method's arguments, then executes it on
 * the one accessor held since construction. An error response is turned into an ETLException by
 * the accessor, guided by a status object for that command, and thrown. Query methods then pass
 * the reply to a matching parser, and setters return nothing. The accessor is the only state, and
 * getCopyFunctions is the one method that treats a particular error as an empty result rather than
 * a failure.
 */
package com.belnonex.storagesystem.micc.ssh.copy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.builder.DeleteAdvancedCopyLicenseBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.DeleteRecBufferBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.MeasureRecRoundTripTimeBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetAdvancedCopyLicenseBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetAdvancedCopyParametersBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetAdvancedCopyPolicyBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetRecBufferBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetRecPathPortInfoBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetRecPathPortLinkBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetRecPathStorageInfoBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.SetRecPathStorageLinkBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.ShowRecDiskBufferBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.ShowRecPathBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.ShowSnapDataPoolBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.ShowSnapDataPoolSessionsBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.builder.ShowSnapDataVolumeBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyPolicy;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfoDetail;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECPortInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECStorageInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyLicense;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyPolicy;
import com.belnonex.storagesystem.micc.ssh.copy.data.TCopyFunctions;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecDiskBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathDetail;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRoundTripTime;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPool;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolVolume;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataVolume;
import com.belnonex.storagesystem.micc.ssh.copy.parser.MeasureRecRoundTripTimeParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowAdvancedCopyLicenseParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowAdvancedCopyParametersParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowAdvancedCopyPolicyParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowCopyFunctionsParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowRecBufferParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowRecDiskBufferParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowRecPathDetailParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowRecPathParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowSnapDataPoolParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowSnapDataPoolSessionsParser;
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowSnapDataVolumeParser;
import com.belnonex.storagesystem.micc.ssh.copy.status.CreateRecPathInfoStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.MeasureRecRoundTripTimeStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.SetAdvancedCopyLicenseStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.SetAdvancedCopyParametersStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.SetAdvancedCopyPolicyStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowAdvancedCopyParametersStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowAdvancedCopyPolicyStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowRecBufferStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowRecDiskBufferStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowRecPathStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowSnapDataPoolSessionsStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowSnapDataPoolStatus;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowSnapDataVolumeStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.List;

/** 
 * コピー関連の情報に対するアクセスをSSHコマンドで行うためのクラスです。
 */
public class CopyInfoAccessorImpl implements CopyInfoAccessor {
	
	/**
	 * The accessor that executes every command, builds ETLExceptions from error replies and
	 * supplies device information such as the model; it is set by the constructor and not
	 * reassigned in this class.
	 */
	private MiccSshAccessor _ssh;

	/**
	 * The accessor is stored without a null check, so a null argument only fails with a
	 * NullPointerException when the first method dereferences it.
	 */
	public CopyInfoAccessorImpl(final MiccSshAccessor mssh) {
		this._ssh = mssh;
	}

	@Override
	public void setFreeAdvancedCopyLicense() throws ETLException {
		// The command text is fixed, so the plain SimpleCommandBuilder is enough and no argument
		// is formatted in.
		String cmd = "set advanced-copy-license -type free";
		ResponseData res = this._ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			// This status object is built with the device information from the accessor, while
			// setAdvancedCopyLicense builds the same status type with no arguments.
			throw this._ssh.translateToETLException(res, new SetAdvancedCopyLicenseStatus(this._ssh.getDeviceInfo()));
		}
	}

	@Override
	public void setAdvancedCopyLicense(final String license) throws ETLException {
		// The builder turns the license string into the command text, so quoting or validation of
		// the value depends on it rather than on this method.
		SetAdvancedCopyLicenseBuilder cmd = new SetAdvancedCopyLicenseBuilder(license);
		
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			// translateToETLException only returns the exception; the throw here is what makes the
			// error stop the call.
			throw this._ssh.translateToETLException(res, new SetAdvancedCopyLicenseStatus());
		}
	}

	@Override
	public void deleteAdvancedCopyLicense() throws ETLException {
		DeleteAdvancedCopyLicenseBuilder cmd = new DeleteAdvancedCopyLicenseBuilder();
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			// No command-specific status is used here, so the error is translated with the generic
			// DefaultStatus.
			throw this._ssh.translateToETLException(res, new DefaultStatus());
		}
	}
	
	@Override
	public TAdvancedCopyLicense getAdvancedCopyLicense() throws ETLException {
		String cmd = "show advanced-copy-license";
		ResponseData res = this._ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			// The parser below is reached only when the reply carries no error, so it never sees
			// an error response.
			throw this._ssh.translateToETLException(res, new DefaultStatus());
		}
		ShowAdvancedCopyLicenseParser parser = new ShowAdvancedCopyLicenseParser();
		return parser.parse(res);
	}
	
	@Override
	public void setAdvancedCopyParameters(final SAdvancedCopyParameters params) throws ETLException {
		// The builder derives the command options from the parameter object; any field checks
		// happen there or on the device.
		SetAdvancedCopyParametersBuilder cmd = new SetAdvancedCopyParametersBuilder(params);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new SetAdvancedCopyParametersStatus());
		}		
	}
		
	@Override
	public TAdvancedCopyParameters getAdvancedCopyParameters() throws ETLException {
		String cmd = "show advanced-copy-parameters";
		ResponseData res = this._ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new ShowAdvancedCopyParametersStatus());
		}			
		ShowAdvancedCopyParametersParser parser = new ShowAdvancedCopyParametersParser();
		// The parser converts the successful reply into the parameters object returned to the
		// caller.
		return parser.parse(res);
	}
	
	@Override
	public List<TSnapDataVolume> getSnapDataVolumes() throws ETLException {
		// Null is handed on as the volume list; the cast pins the call to the List overload, and
		// ShowSnapDataVolumeBuilder receives that null.
		return getSnapDataVolume((List<PositiveInt>)null);
	}

	@Override
	public List<TSnapDataVolume> getSnapDataVolume(final List<PositiveInt> volumes) throws ETLException {
		// The volume list, possibly null when called from getSnapDataVolumes, is passed to the
		// builder unchanged.
		ShowSnapDataVolumeBuilder cmd = new ShowSnapDataVolumeBuilder(volumes);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new ShowSnapDataVolumeStatus());
		}
		ShowSnapDataVolumeParser parser = new ShowSnapDataVolumeParser();
		// The parser returns a list of volume entries taken from the reply.
		return parser.parse(res);
	}
	
	@Override
	public TSnapDataPool getSnapDataPools() throws ETLException
	{
		// Delegates with a null pool list; the cast selects the List overload rather than this
		// no-argument method.
		return getSnapDataPools((List<PositiveInt>)null);
	}

	@Override
	public TSnapDataPool getSnapDataPools(final List<PositiveInt> pools) throws ETLException
	{
		// The pool list, null when called from the no-argument form, goes to the builder as given,
		// and the parsed result is a single TSnapDataPool object, not a list.
		ShowSnapDataPoolBuilder cmd = new ShowSnapDataPoolBuilder(pools);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new ShowSnapDataPoolStatus());
		}
		ShowSnapDataPoolParser parser = new ShowSnapDataPoolParser();
		return parser.parse(res);
	}

	@Override
	public TRecPathInfo getRecPath() throws ETLException
	{
		// The no-argument builder form is used for the summary of REC paths; getRecPathDetail uses
		// the same builder with a name.
		ShowRecPathBuilder cmd = new ShowRecPathBuilder();
		ResponseData res = this._ssh.execute(cmd);
		if (res.isError()) {
			throw _ssh.translateToETLException(res, new ShowRecPathStatus());
		}
		ShowRecPathParser parser = new ShowRecPathParser();
		return parser.parse(res);
	}

	@Override
	public TRecPathDetail getRecPathDetail(final String recPathInfoName) throws ETLException
	{
		// Same builder and same error status as getRecPath, but given a path information name, and
		// the reply is read by a different parser.
		ShowRecPathBuilder cmd = new ShowRecPathBuilder(recPathInfoName);
		ResponseData res = this._ssh.execute(cmd);
		if (res.isError()) {
			throw _ssh.translateToETLException(res, new ShowRecPathStatus());
		}
		// The detail parser is given the device model, read from the accessor at call time, so the
		// parse can depend on the model.
		ShowRecPathDetailParser parser = new ShowRecPathDetailParser(this._ssh.getDeviceInfo().getModel());
		return parser.parse(res);
	}

	@Override
	public TRoundTripTime measureRecRoundTripTime(final String recPathInfoName) throws ETLException
	{
		// The round-trip measurement is run for the named REC path information, and the parsed
		// reply gives the timing result.
		MeasureRecRoundTripTimeBuilder cmd = new MeasureRecRoundTripTimeBuilder(recPathInfoName);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw _ssh.translateToETLException(res, new MeasureRecRoundTripTimeStatus());
		}
		MeasureRecRoundTripTimeParser parser = new MeasureRecRoundTripTimeParser();
		return parser.parse(res);
	}

	@Override
	public void setRecBuffer(SRECBuffer recBuffer) throws ETLException {
		// The builder formats the buffer settings object into the command; errors are translated
		// with the generic status.
		SetRecBufferBuilder cmd = new SetRecBufferBuilder(recBuffer);
		
		ResponseData res = this._ssh.execute(cmd);
		if (res.isError()) {
			throw _ssh.translateToETLException(res, new DefaultStatus());
		}
	}

	@Override
	public void deleteRecBuffer(PositiveInt recBufferId) throws ETLException {
		// The buffer id is a PositiveInt, so the value handed to the builder is whatever that type
		// holds, with no further check here.
		DeleteRecBufferBuilder cmd = new DeleteRecBufferBuilder(recBufferId);

		ResponseData res = this._ssh.execute(cmd);
		if (res.isError()) {
			throw _ssh.translateToETLException(res, new DefaultStatus());
		}
	}

	@Override
	public TRecBuffer getRecBuffer() throws ETLException {
		String cmd = "show rec-buffer";
		ResponseData res = this._ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			// The status object passed here is specific to this show command, unlike the generic
			// status used by the buffer setters.
			throw this._ssh.translateToETLException(res, new ShowRecBufferStatus());
		}			
		ShowRecBufferParser parser = new ShowRecBufferParser();
		return parser.parse(res);
	}

	@Override
	public TRecDiskBuffer getRecDiskBuffer() throws ETLException {
		ShowRecDiskBufferBuilder cmd = new ShowRecDiskBufferBuilder();
		ResponseData res = this._ssh.execute(cmd);
		if (res.isError()) {
			throw _ssh.translateToETLException(res, new ShowRecDiskBufferStatus());
		}
		// The model is fetched after a successful execute so the disk buffer parser can read the
		// reply according to that device model.
		Model model = this._ssh.getDeviceInfo().getModel();
		ShowRecDiskBufferParser parser = new ShowRecDiskBufferParser(model);
		return parser.parse(res);
	}

	@Override
	public void createRecPathInfo() throws ETLException {
		// A fixed command with no arguments; failures are translated with a status specific to
		// this create command.
		String cmd = "create rec-path-info";
		ResponseData res = this._ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new CreateRecPathInfoStatus());
		}		
	}

	@Override
	public void setRecPathStorageInfo(final SRECStorageInfo storageInfo) throws ETLException {
		// The storage information object is turned into command text by its builder; only an error
		// reply changes the flow.
		SetRecPathStorageInfoBuilder cmd = new SetRecPathStorageInfoBuilder(storageInfo);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new DefaultStatus());
		}
				
	}

	@Override
	public void setRecPathPortInfo(final SRECPortInfo portInfo) throws ETLException {
		// Same pattern as setRecPathStorageInfo, with port information fed to its own builder.
		SetRecPathPortInfoBuilder cmd = new SetRecPathPortInfoBuilder(portInfo);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new DefaultStatus());
		}
		
	}

	@Override
	public void setRecPathStorageLink(final SRECLinkInfo linkInfo) throws ETLException {
		// The link information object is formatted by its builder; errors use the generic status.
		SetRecPathStorageLinkBuilder cmd = new SetRecPathStorageLinkBuilder(linkInfo);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res,  new DefaultStatus());
		}
	}

	@Override
	public void setRecPathPortLink(final SRECLinkInfoDetail linkInfoDetail) throws ETLException {
		// The detailed link object is formatted by its builder; errors use the generic status.
		SetRecPathPortLinkBuilder cmd = new SetRecPathPortLinkBuilder(linkInfoDetail);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res,  new DefaultStatus());
		}
	}

	@Override
	public void applyRecPathInfo() throws ETLException {
		// A fixed command with no arguments; the method returns nothing on success.
		String cmd = "apply rec-path-info";
		ResponseData res = this._ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new DefaultStatus());
		}		
		
	}

	@Override
	public TSnapDataPoolVolume getSnapDataPoolSessions(PositiveInt poolId) throws ETLException {
		// The pool id selects which pool's sessions are shown, and the parser returns a single
		// TSnapDataPoolVolume object.
		ShowSnapDataPoolSessionsBuilder cmd = new ShowSnapDataPoolSessionsBuilder(poolId);
		ResponseData res = this._ssh.execute(cmd);
		if(res.isError()) {
			throw this._ssh.translateToETLException(res, new ShowSnapDataPoolSessionsStatus());
		}
		ShowSnapDataPoolSessionsParser parser = new ShowSnapDataPoolSessionsParser();
		return parser.parse(res);		
	}

	// set advanced-copy-policyコマンドを実行する。
	@Override
	public void setAdvancedCopyPolicy( final SAdvancedCopyPolicy advancedCopyPolicy ) throws ETLException {
		// The builder derives the command options from the policy object.
		SetAdvancedCopyPolicyBuilder cmd = new SetAdvancedCopyPolicyBuilder( advancedCopyPolicy );
		
		ResponseData res = this._ssh.execute( cmd );
		if ( res.isError() ) {
			throw this._ssh.translateToETLException( res, new SetAdvancedCopyPolicyStatus() );
		}
	}

	// show advanced-copy-policyコマンドを実行する。
	@Override
	public List< TAdvancedCopyPolicy > getAdvancedCopyPolicy() throws ETLException {
		// The reply is parsed into a list of policy entries.
		String cmd = "show advanced-copy-policy";
		ResponseData res = this._ssh.execute( new SimpleCommandBuilder( cmd ) );
		if ( res.isError() ) {
			throw this._ssh.translateToETLException( res, new ShowAdvancedCopyPolicyStatus() );
		}
		
		ShowAdvancedCopyPolicyParser parser = new ShowAdvancedCopyPolicyParser();
		return parser.parse( res );
	}

	@Override
	public TCopyFunctions getCopyFunctions() throws ETLException {
		String cmd = "show copy-functions";
		ResponseData res = _ssh.execute(new SimpleCommandBuilder(cmd));
		if(res.isError()) {
			// The exception is built but not thrown yet, so its code and parameters can be checked
			// first.
			ETLException e = this._ssh.translateToETLException(res, new DefaultStatus());
			// Example: message code "7006" with first parameter "5200" makes the method return an
			// empty TCopyFunctions, while code "7006" with any other first parameter, or any other
			// code, is rethrown; the check calls equals on the code and reads element zero, so it
			// relies on both being present.
			if ( e.getMessageCode().equals( "7006" ) && e.getMessageParams()[0].equals( "5200" ) ) {
				// メッセージコード7006・パラメータ5200の場合は空の情報を返す
				return new TCopyFunctions();
			} else {
				throw e;
			}
		}
		
		// Reached only for a successful reply, which the parser turns into the copy functions
		// object.
		ShowCopyFunctionsParser parser = new ShowCopyFunctionsParser();
		return parser.parse(res);
	}

}
