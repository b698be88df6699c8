/*
 * Runs affinity-group and LUN-mapping commands against one storage box over SSH. Each call pairs a
 * command-specific builder with the box ID, executes it through the shared MiccSshAccessor and,
 * for queries, turns the response into data objects with a matching parser. Every implemented
 * operation follows the same order: build, execute, check isError, then parse. An error response
 * is converted by the accessor into an ETLException and thrown before any parsing. Group details
 * are fetched one group per command, and mappings are fetched in pages keyed by a starting port ID
 * until the box returns nothing more.
 */
package com.belnonex.storagesystem.micc.ssh.affinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.CreateAffinityGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.DeleteAffinityGroupBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowAffinityGroupsBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.builder.ShowAffinityGroupsDetailBuilder;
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
import com.belnonex.storagesystem.micc.ssh.affinity.parser.ShowMappingParser;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Affinity info remote accessor.
 */
public class AffinityInfoRemoteAccessorImpl extends AbstractAffinityInfoAccessor {
    /**
     * Shared SSH accessor that both executes commands and converts error responses into
     * exceptions; getMapping also reads the device model from it to choose how output is parsed.
     */
    private MiccSshAccessor _ssh;

    /**
     * Identifies the target box; every RemoteCommandBuilder created here wraps a command-specific
     * builder together with this ID.
     */
    private String _boxId;

    /**
     * Instantiates a new Affinity info remote accessor.
     *
     * @param boxId        the box id
     * @param accessor     the accessor
     */
    public AffinityInfoRemoteAccessorImpl(String boxId, MiccSshAccessor accessor) {
        // Both values are kept as given and no command is sent here, so nothing contacts the box
        // until an operation is called.
        _boxId = boxId;
        _ssh = accessor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<PositiveInt> createAffinityGroup(SAffinityGroupLunMapping affinityAndMapping) throws ETLException {
        // The builder turns the name, volume and LUN lists and optional group numbers in
        // affinityAndMapping into a create command; the parser then turns a successful response
        // into the returned list of PositiveInt.
        CreateAffinityGroupBuilder affinityBuilder = new CreateAffinityGroupBuilder(affinityAndMapping);
        RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, affinityBuilder);
        ResponseData res = _ssh.execute(command);
        // An error response is never parsed: a fresh DefaultStatus wrapped in RemoteCLIStatus is
        // handed with the response to translateToETLException, and the resulting exception is
        // thrown. The same block guards every command sent in this class.
        if (res.isError()) {
            DefaultStatus status = new DefaultStatus();
            RemoteCLIStatus cliStatus = new RemoteCLIStatus(status);
            throw _ssh.translateToETLException(res, cliStatus);
        }
        CreateAffinityGroupParser parser = new CreateAffinityGroupParser();
        return parser.parse(res);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAffinityGroup(SAffinityGroupLunMapping affinityAndMapping) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteAffinityGroup(List<PositiveInt> affinityGroupNoList) throws ETLException {
        // Sends one command naming every group number in the list, so all groups go in a single
        // call; nothing is read from the response when it succeeds.
        DeleteAffinityGroupBuilder affinityBuilder = new DeleteAffinityGroupBuilder(affinityGroupNoList);
        RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, affinityBuilder);
        ResponseData res = _ssh.execute(command);
        if (res.isError()) {
            DefaultStatus status = new DefaultStatus();
            RemoteCLIStatus cliStatus = new RemoteCLIStatus(status);
            throw _ssh.translateToETLException(res, cliStatus);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteAffinityGroupMapping(PositiveInt affinityGroupNo, List<PositiveInt> lunList) throws ETLException {
        // Uses the two-argument builder, which wraps affinityGroupNo in a one-element list and
        // adds the LUN list. If lunList is null or empty, the builder drops the -lun option and
        // the command is the same as deleteAffinityGroup with just this group.
        DeleteAffinityGroupBuilder affinityBuilder = new DeleteAffinityGroupBuilder(affinityGroupNo, lunList);
        RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, affinityBuilder);
        ResponseData res = _ssh.execute(command);
        if (res.isError()) {
            DefaultStatus status = new DefaultStatus();
            RemoteCLIStatus cliStatus = new RemoteCLIStatus(status);
            throw _ssh.translateToETLException(res, cliStatus);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<TAffinityGroup> getAllAffinityGroups() throws ETLException {
        // Lists every group with no filter; the summary parser is used here, while
        // getAffinityGroups uses the detail parser for the same return type.
        ShowAffinityGroupsBuilder affinityBuilder = new ShowAffinityGroupsBuilder();
        RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, affinityBuilder);
        ResponseData res = _ssh.execute(command);
        if (res.isError()) {
            DefaultStatus status = new DefaultStatus();
            RemoteCLIStatus cliStatus = new RemoteCLIStatus(status);
            throw _ssh.translateToETLException(res, cliStatus);
        }
        ShowAffinityGroupsParser parser = new ShowAffinityGroupsParser();
        return parser.parse(res);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<TAffinityGroup> getAffinityGroups(List<PositiveInt> affinityGroupNoList) throws ETLException {
        // Collects results in input order; an empty input list sends no command and returns an
        // empty list.
        List<TAffinityGroup> ret = new ArrayList<TAffinityGroup>();
        // One parser instance is reused for every response in the loop.
        ShowAffinityGroupsDetailParser parser = new ShowAffinityGroupsDetailParser();
        for (PositiveInt affinityGroupNo : affinityGroupNoList) {
            // Each group gets its own detail command with a one-element list, so N numbers cost N
            // SSH round trips. Example: [3, 7] sends a command for 3, then one for 7, and returns
            // both groups' entries appended in that order.
            List<PositiveInt> agList = new ArrayList<PositiveInt>();
            agList.add(affinityGroupNo);
            ShowAffinityGroupsDetailBuilder affinityBuilder = new ShowAffinityGroupsDetailBuilder(agList);
            RemoteCommandBuilder command = new RemoteCommandBuilder(_boxId, affinityBuilder);
            ResponseData res = _ssh.execute(command);
            // The first failing group throws at once; entries already gathered for earlier groups
            // are discarded along with ret.
            if (res.isError()) {
                DefaultStatus status = new DefaultStatus();
                RemoteCLIStatus cliStatus = new RemoteCLIStatus(status);
                throw _ssh.translateToETLException(res, cliStatus);
            }
            List<TAffinityGroup> agLIst = parser.parse(res);
            ret.addAll(agLIst);
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHostAffinity(SHostAffinity hostAffinity) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseHostAffinity(SReleaseHostAffinity releaseHostAffinity) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<THostAffinityGroup> getHostAffinity(SShowHostAffinity showHostAffinity) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapping(SLunMapping lunMapping) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseMapping(SReleaseLunMapping releaseMapping) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<TLunMapping> getMapping(SShowLunMapping showMapping) throws ETLException {
        // The same RemoteCommandBuilder is reused across passes; only its start port ID changes
        // between executions, and the first pass uses the ID parsed from "000".
        ShowMappingBuilder affinityBuilder = new ShowMappingBuilder(showMapping);
        RemoteCommandBuilder commandBuilder = new RemoteCommandBuilder(_boxId, affinityBuilder);

        List<TLunMapping> list = new ArrayList<TLunMapping>();
        PortID startPortId = PortID.valueOfID("000");
        // The parser is chosen by the device model read from the accessor, so output is
        // interpreted for that model.
        ShowMappingParser parser = new ShowMappingParser(_ssh.getDeviceInfo().getModel());
        while (true) {
            // Must be set before each execute; otherwise every pass would repeat the previous
            // start and fetch the same page.
            commandBuilder.setStartPortId(startPortId);
            ResponseData res = _ssh.execute(commandBuilder);
            if (res.isError()) {
                DefaultStatus status = new DefaultStatus();
                RemoteCLIStatus cliStatus = new RemoteCLIStatus(status);
                throw _ssh.translateToETLException(res, cliStatus);
            }
            // An empty page ends the scan and returns everything gathered so far, including when
            // the very first page is empty.
            List<TLunMapping> lunList = parser.parse(res);
            if (lunList.isEmpty()) {
                return list;
            }
            list.addAll(lunList);
            // The next start is derived from the last entry's port; a null port on that entry also
            // ends the scan, since no further start can be computed.
            PortID lastPortId = lunList.get(lunList.size() - 1).getPortId();
            if (lastPortId == null) {
                return list;
            }
            // A null result from increment ends the scan. Example: if a page ends with entries for
            // port P, the next pass starts at P.increment(), so the following command begins past
            // P.
            startPortId = lastPortId.increment();
            if (startPortId == null) {
                return list;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHostResponse(SHostResponseDetail hostResponseDetail) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteHostResponse(List<PositiveInt> hostResNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<THostResponse> getHostResponse() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<THostResponseDetail> getHostResponse(List<PositiveInt> hostResNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHostSense(SHostSense hostSense) throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<THostResponseHostSense> getHostSense(List<PositiveInt> hostSenseNoList) throws ETLException {
        throw new UnsupportedOperationException();
    }
}
