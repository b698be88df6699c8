/*
 * Runs Flexible Tier queries against the box named by the Box ID given at construction, wrapping
 * each command builder in a RemoteCommandBuilder before executing it over the shared SSH accessor.
 * Only the two sub pool queries actually execute; every other query method throws
 * UnsupportedOperationException. getFlexibleTierPoolsMap and the inherited pool number list also
 * throw, because both go through getFlexibleTierPools. Error replies are translated with the
 * command's status wrapped in a RemoteCLIStatus, and the DeviceInfo passed in, not the SSH
 * accessor's, decides how sub pool details are parsed.
 */
package com.belnonex.storagesystem.micc.ssh.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierSubPoolsBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierSubPoolsDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierMode;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolProgress;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierVolumeDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFtrpeMigration;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierSubPoolsDetailParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierSubPoolsParser;
import com.belnonex.storagesystem.micc.ssh.tier.status.ShowFlexibleTierSubPoolsStatus;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BoxIDパラメータを受け付けるFlexibleTierInfoのアクセサーの実装です。
 * <p>幾つかのコマンドは遠隔実行に対応しておらず、呼び出しすると例外を返します。
 * </p>
 *
 */
public class FlexibleTierInfoRemoteAccessorImpl
    extends AbstractFlexibleTierInfoAccessor 
{
    private MiccSshAccessor _ssh;
    /**
     * Names the target box; every command executed by this class is wrapped with it.
     */
    private String _boxId;
    /**
     * Returned by getDeviceInfo and used as the model source for the sub pool detail parser, in
     * place of the SSH accessor's own device information.
     */
    private DeviceInfo _devInfo;
    
    /**
     * CLIを遠隔実行する コマンド群を初期化します。
     * @param boxId 遠隔的に実行する場合のBox ID。
     * @param ssh SSHアクセサー。
     * @param devInfo デバイスの情報。
     */
    public FlexibleTierInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh, DeviceInfo devInfo) {
        _boxId = boxId;
        _ssh = ssh;
        _devInfo = devInfo;
    }
    
    public DeviceInfo getDeviceInfo() {
        return _devInfo;
    }
     
    
    public TFlexibleTierMode getFlexibleTierMode()
    throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }

    public List<TFlexibleTierPool> getFlexibleTierPools() throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }

    /**
     * Always ends in the UnsupportedOperationException thrown by getFlexibleTierPools, so no map
     * is ever built here.
     */
    public Map<PositiveInt, TFlexibleTierPool> getFlexibleTierPoolsMap() 
    throws ETLException {
        List<TFlexibleTierPool> poolList 
            = getFlexibleTierPools();
        
        Map<PositiveInt, TFlexibleTierPool> poolMap
            = new HashMap<PositiveInt, TFlexibleTierPool>();
        
        for (TFlexibleTierPool pool : poolList) {
            poolMap.put(pool.getPoolNo(), pool);
        }
        
        return poolMap;
    }
     
    public TFlexibleTierPoolDetailInfo getFlexibleTierPools(List<PositiveInt> poolNos)
    throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }

    public List<TFlexibleTierSubPool> getFlexibleTierSubPools() throws ETLException {
        ShowFlexibleTierSubPoolsBuilder builder = 
            new ShowFlexibleTierSubPoolsBuilder();
        
        // Wrapping the local builder makes the same command run on the box named by _boxId; the
        // reply is then parsed exactly as in a local run.
        RemoteCommandBuilder remoteBuilder = 
            new RemoteCommandBuilder(_boxId, builder);
        
        ResponseData response = null;
        response = _ssh.execute(remoteBuilder);
        if (response.isError()) {
            // The sub pool status is wrapped in RemoteCLIStatus, the form every executed remote
            // call in this class uses for error translation.
            RemoteCLIStatus status = new RemoteCLIStatus(new ShowFlexibleTierSubPoolsStatus());
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierSubPoolsParser parser = 
            new ShowFlexibleTierSubPoolsParser();
        return parser.parse(response);
    }
    
    
    /**
     * Sends one command per requested number and joins the parsed details in input order; for [3,
     * 7], two commands run and the result holds 3's details followed by 7's. An empty list returns
     * an empty list with no command sent, and a null list throws NullPointerException at the loop.
     * An error on any number throws at once, discarding the details already gathered.
     */
    public List<TFlexibleTierSubPoolDetail> getFlexibleTierSubPools(List<PositiveInt> poolNos)
    throws ETLException {
    	List<TFlexibleTierSubPoolDetail> ret 
    		= new ArrayList<TFlexibleTierSubPoolDetail>();
    	
		// Sub Poolごとに1回ずつコマンドを実行します
		for (PositiveInt pn : poolNos) {
			
	        // A fresh single-element list on each pass keeps every builder limited to the current
	        // number.
	        List<PositiveInt> nos = new ArrayList<PositiveInt>();
	        nos.add(pn);
				
	        ShowFlexibleTierSubPoolsDetailBuilder builder = 
	            new ShowFlexibleTierSubPoolsDetailBuilder(nos);
	
	        RemoteCommandBuilder remoteBuilder = 
	            new RemoteCommandBuilder(_boxId, builder);
	        
	        ResponseData response = _ssh.execute(remoteBuilder);
	        if (response.isError()) {
	        	RemoteCLIStatus status 
	        		= new RemoteCLIStatus(new ShowFlexibleTierSubPoolsStatus());
	            throw _ssh.translateToETLException(response, status);
	        }
    
	        // The model comes from the DeviceInfo given at construction and is read again on each
	        // pass of the loop.
	        Model model = this.getDeviceInfo().getModel();
	        ShowFlexibleTierSubPoolsDetailParser parser = 
	            new ShowFlexibleTierSubPoolsDetailParser(model);
	        
	        List<TFlexibleTierSubPoolDetail> details = 
	        	parser.parse(response); 
	        ret.addAll(details);
		}
        
        return ret;
    }

    public List<TFlexibleTierVolumeDetail> getFlexibleTierVolumeDetail(
        List<PositiveInt> vols
    ) throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }

    public List<TFlexibleTierPoolProgress> getFlexibleTierPoolProgress()
    throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }
    
    public List<TFlexibleTierPoolProgress> getFlexibleTierPoolProgress(List<PositiveInt> poolNos)
    throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }

    /**
     * 遠隔実行には対応していません。
     * @throws UnsupportedOperationException 常に送出されます。
     */
    public List<TFtrpeMigration> getFtrpeMigration() throws ETLException {
        // this command is not available for remote execute.
        throw new UnsupportedOperationException();
    }
}
