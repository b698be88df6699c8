/*
 * Answers each Flexible Tier query by running a device CLI command over the MiccSshAccessor given
 * at construction and parsing its reply. Every SSH-backed method follows the same order: build the
 * command, execute it, turn an error reply into an ETLException using a status object matched to
 * that command, and only then hand the reply to a parser. Device information picks the parser in
 * two places: the sub pool detail parser takes the model, and the migration parser is chosen by
 * isDXS2(). getFlexibleTierPoolsMap and the inherited number lists reuse the list queries rather
 * than issuing their own commands.
 */
package com.belnonex.storagesystem.micc.ssh.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierPoolProgressBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierPoolsBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierPoolsDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierSubPoolsBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierSubPoolsDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.builder.ShowFlexibleTierVolumeDetailBuilder;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierMode;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolProgress;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierVolumeDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFtrpeMigration;
import com.belnonex.storagesystem.micc.ssh.tier.parser.DolphinShowFtrpeMigrationParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierModeParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierPoolProgressParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierPoolsDetailParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierPoolsParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierSubPoolsDetailParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierSubPoolsParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFlexibleTierVolumeDetailParser;
import com.belnonex.storagesystem.micc.ssh.tier.parser.ShowFtrpeMigrationParser;
import com.belnonex.storagesystem.micc.ssh.tier.status.ShowFlexibleTierPoolProgressStatus;
import com.belnonex.storagesystem.micc.ssh.tier.status.ShowFlexibleTierPoolsStatus;
import com.belnonex.storagesystem.micc.ssh.tier.status.ShowFlexibleTierSubPoolsStatus;
import com.belnonex.storagesystem.micc.ssh.tier.status.ShowFlexibleTierVolumeDetailStatus;
import com.belnonex.storagesystem.micc.ssh.tier.status.ShowFtrpeMigrationStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.SimpleCommandBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FlexibleTierInfoのアクセサーの実装です。
 *
 */
public class FlexibleTierInfoAccessorImpl
    extends AbstractFlexibleTierInfoAccessor 
{
    /**
     * Every method goes through this accessor; it executes commands, converts error replies into
     * exceptions and supplies the device information.
     */
    private MiccSshAccessor _ssh;
    
    /**
     * Flexible Tier Infoアクセサーを初期化します。
     * @param ssh SSHアクセサー。
     */
    public FlexibleTierInfoAccessorImpl(MiccSshAccessor ssh) {
        _ssh = ssh;
    }
    
    /**
     * Asks the SSH accessor on every call rather than keeping a copy, so the result is whatever
     * that accessor currently reports; the sub pool detail parser takes its model from here.
     */
    public DeviceInfo getDeviceInfo() {
        return _ssh.getDeviceInfo();
    }

    public TFlexibleTierMode getFlexibleTierMode() throws ETLException {
        // The fixed command text is wrapped in a plain SimpleCommandBuilder, and a failure is
        // translated with DefaultStatus rather than a command-specific status.
        String request = "show flexible-tier-mode";
        SimpleCommandBuilder builder = 
            new SimpleCommandBuilder(request);
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        // Checking isError before parsing means the parser only ever receives a successful reply;
        // translateToETLException returns the exception, which is thrown here.
        if (response.isError()) {
            DefaultStatus status = new DefaultStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierModeParser parser = 
            new ShowFlexibleTierModeParser();
        return parser.parse(response);
    }

    public List<TFlexibleTierPool> getFlexibleTierPools() throws ETLException {
        ShowFlexibleTierPoolsBuilder builder = 
            new ShowFlexibleTierPoolsBuilder();
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierPoolsStatus status = 
                new ShowFlexibleTierPoolsStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierPoolsParser parser = 
            new ShowFlexibleTierPoolsParser();
        return parser.parse(response);
    }

    /**
     * Builds the map from a single getFlexibleTierPools call, keyed by each pool's getPoolNo(). If
     * two pools yield equal keys, the one later in the list replaces the earlier. An empty pool
     * list gives an empty map, and any ETLException from the command passes straight through.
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
     
    /**
     * Sends all requested pool numbers in one command and returns a single
     * TFlexibleTierPoolDetailInfo covering them. Errors are translated with the same
     * ShowFlexibleTierPoolsStatus used by the plain pool list.
     */
    public TFlexibleTierPoolDetailInfo getFlexibleTierPools(List<PositiveInt> poolNos)
    throws ETLException {
        ShowFlexibleTierPoolsDetailBuilder builder = 
            new ShowFlexibleTierPoolsDetailBuilder(poolNos);
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierPoolsStatus status = 
                new ShowFlexibleTierPoolsStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierPoolsDetailParser parser = 
            new ShowFlexibleTierPoolsDetailParser();
        return parser.parse(response);
    }

    public List<TFlexibleTierSubPool> getFlexibleTierSubPools() throws ETLException {
        ShowFlexibleTierSubPoolsBuilder builder = 
            new ShowFlexibleTierSubPoolsBuilder();
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierSubPoolsStatus status = 
                new ShowFlexibleTierSubPoolsStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierSubPoolsParser parser = 
            new ShowFlexibleTierSubPoolsParser();
        return parser.parse(response);
    }
    
    
    /**
     * All requested sub pool numbers go into one command here, whereas the remote accessor sends
     * one command per number.
     */
    public List<TFlexibleTierSubPoolDetail> getFlexibleTierSubPools(List<PositiveInt> poolNos)
    throws ETLException {
        ShowFlexibleTierSubPoolsDetailBuilder builder = 
            new ShowFlexibleTierSubPoolsDetailBuilder(poolNos);
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierSubPoolsStatus status = 
                new ShowFlexibleTierSubPoolsStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        // The model is read only after the error check, and the parser is built per call with it,
        // so the parsed result depends on the model the device reports at call time.
        Model model = this.getDeviceInfo().getModel();
        ShowFlexibleTierSubPoolsDetailParser parser = 
            new ShowFlexibleTierSubPoolsDetailParser(model);
        return parser.parse(response);
    }

    public List<TFlexibleTierVolumeDetail> getFlexibleTierVolumeDetail(
        List<PositiveInt> vols
    ) throws ETLException {
        ShowFlexibleTierVolumeDetailBuilder builder = 
            new ShowFlexibleTierVolumeDetailBuilder(vols);
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierVolumeDetailStatus status = 
                new ShowFlexibleTierVolumeDetailStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierVolumeDetailParser parser = 
            new ShowFlexibleTierVolumeDetailParser();
        return parser.parse(response);
    }

    /**
     * The no-argument builder requests the progress of every pool; the overload below passes
     * chosen pool numbers instead and shares the same status and parser.
     */
    public List<TFlexibleTierPoolProgress> getFlexibleTierPoolProgress()
    throws ETLException {
        ShowFlexibleTierPoolProgressBuilder builder = 
            new ShowFlexibleTierPoolProgressBuilder();
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierPoolProgressStatus status = 
                new ShowFlexibleTierPoolProgressStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierPoolProgressParser parser = 
            new ShowFlexibleTierPoolProgressParser();
        return parser.parse(response);
    }
    
    public List<TFlexibleTierPoolProgress> getFlexibleTierPoolProgress(List<PositiveInt> poolNos)
    throws ETLException {
        ShowFlexibleTierPoolProgressBuilder builder = 
            new ShowFlexibleTierPoolProgressBuilder(poolNos);
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFlexibleTierPoolProgressStatus status = 
                new ShowFlexibleTierPoolProgressStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        ShowFlexibleTierPoolProgressParser parser = 
            new ShowFlexibleTierPoolProgressParser();
        return parser.parse(response);
    }

    /**
     * Flexible Tierのマイグレーション動作を返します。
     * DXS2の場合とそれ以外の場合で異なるパーサーを使用します。
     * @return マイグレーション情報のリスト。
     * @throws ETLException
     */
    public List<TFtrpeMigration> getFtrpeMigration() throws ETLException {
        String request = "show ftrpe-migration";
        SimpleCommandBuilder builder = 
            new SimpleCommandBuilder(request);
        
        ResponseData response = null;
        response = _ssh.execute(builder);
        if (response.isError()) {
            ShowFtrpeMigrationStatus status = 
                new ShowFtrpeMigrationStatus();
            throw _ssh.translateToETLException(response, status);
        }
    
        // Both branches share the command and error handling; only the parser differs.
        // ShowFtrpeMigrationParser is used when the device reports isDXS2(), and
        // DolphinShowFtrpeMigrationParser is used for every other device.
        if (_ssh.getDeviceInfo().isDXS2()) {
            ShowFtrpeMigrationParser parser = 
                new ShowFtrpeMigrationParser();
            return parser.parse(response);
        } else {
            DolphinShowFtrpeMigrationParser parser = 
                new DolphinShowFtrpeMigrationParser();
            return parser.parse(response);
        }
    }
}
