/*
 * Reads thin provisioning pool information from a storage box by sending CLI commands over SSH and
 * parsing the replies. Each read builds a command object and wraps it with the box id in a
 * RemoteCommandBuilder. It runs that through the shared MiccSshAccessor, turns an error reply into
 * an ETLException, and otherwise hands the reply to a parser. The summary query sends one show
 * thin-pro-pools command. The detail query sends one command per pool number and merges the parsed
 * results, using the device model to pick the parser.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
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
import com.belnonex.storagesystem.micc.ssh.thinpro.parser.ShowThinProPoolDetailParser;
import com.belnonex.storagesystem.micc.ssh.thinpro.parser.ShowThinProPoolParser;
import com.belnonex.storagesystem.micc.ssh.thinpro.status.ShowThinProPoolsStatus;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin Provisioning Pool Remote accessor class
 */
public class ThinProInfoRemoteAccessorImpl extends AbstractThinProInfoAccessor {

    /**
     * Box identifier passed with each command builder into RemoteCommandBuilder.
     */
    private String _boxId;
    /**
     * Shared SSH accessor that both runs commands and converts error replies into ETLException.
     */
    private MiccSshAccessor _ssh;
    /**
     * Returned by getDeviceInfo; its model decides how detail replies are parsed.
     */
    private DeviceInfo _deviceInfo;

    /**
     * Only stores the references; no command is sent until a query method runs.
     */
    public ThinProInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh, DeviceInfo deviceInfo) {
        _boxId = boxId;
        _ssh = ssh;
        _deviceInfo = deviceInfo;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return _deviceInfo;
    }

    @Override
    public PositiveInt createThinProPoolAuto(SAdditionalTPPAuto addTpp) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public PositiveInt createThinProPoolManual(SAdditionalTPPManual addTpp) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setThinProPool(STPPInfo tpp) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteThinProProol(List<PositiveInt> tppNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns all pools from a single show thin-pro-pools command.
     */
    @Override
    public TThinProPoolInfo getThinProPool() throws ETLException {

        // create command builder
        ShowThinProPoolBuilder builder = new ShowThinProPoolBuilder();
        RemoteCommandBuilder commandBuilder = new RemoteCommandBuilder(_boxId, builder);

        // execute CLI
        ResponseData response = _ssh.execute(commandBuilder);
        // An error reply is translated and thrown here, so the parser only ever sees successful
        // output.
        if (response.isError()) {
            RemoteCLIStatus status = new RemoteCLIStatus(new ShowThinProPoolsStatus());
            throw _ssh.translateToETLException(response, status);
        }

        // parse
        ShowThinProPoolParser parser = new ShowThinProPoolParser();
        return parser.parse(response);
    }

    /**
     * Sends one command per requested pool, in list order, and merges each result into the first
     * parsed object. An empty list sends nothing and returns null. A failure on any pool aborts
     * the whole call with its ETLException and drops what was already gathered. For pools 1, 3 and
     * 7, three commands are sent, and the detail lists parsed for 3 and 7 are appended to the
     * object parsed for 1.
     */
    @Override
    public TThinProPoolDetailInfo getThinProPool(List<PositiveInt> tppNoList) throws ETLException {

        TThinProPoolDetailInfo ret = null;

        for (PositiveInt tppNo : tppNoList) {
            // A fresh one-element list per pool, so each command carries exactly one pool number.
            List<PositiveInt> noList = new ArrayList<>();
            noList.add(tppNo);

            // create command builder
            ShowThinProPoolDetailBuilder builder = new ShowThinProPoolDetailBuilder(noList);
            RemoteCommandBuilder commandBuilder = new RemoteCommandBuilder(_boxId, builder);

            // execute CLI
            ResponseData response = _ssh.execute(commandBuilder);
            if (response.isError()) {
                // Detail errors are translated with the same status set as the summary query.
                RemoteCLIStatus status = new RemoteCLIStatus(new ShowThinProPoolsStatus());
                throw _ssh.translateToETLException(response, status);
            }

            // parse
            Model model = this.getDeviceInfo().getModel();
            ShowThinProPoolDetailParser parser = new ShowThinProPoolDetailParser(model);

            TThinProPoolDetailInfo retSub = parser.parse(response);
            // The first result becomes the returned object; later results only contribute their
            // detail lists, so their other fields are dropped.
            if (ret == null) {
                ret = retSub;
            } else {
                ret.addAllThinProPoolDetails(retSub.getThinProPoolDetailList());
            }
        }
        return ret;
    }

    @Override
    public void expandThinProPoolAuto(SExpansionTPPAuto expansionTPPAuto) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void expandThinProPoolManual(SExpansionTPPManual expansionTPPManual) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void formatThinProPoolAll(List<PositiveInt> tppNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void formatThinProPool(List<PositiveInt> tppNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEcoThinProPool(SEcoThinProPool ecoThinProPool) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TEcoThinProPool> getEcoThinProPools() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDiskMotorPool(List<PositiveInt> lunList, boolean status) throws ETLException {
        throw new UnsupportedOperationException();
    }

}
