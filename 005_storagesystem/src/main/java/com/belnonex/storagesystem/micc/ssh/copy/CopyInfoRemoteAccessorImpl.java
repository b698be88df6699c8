/*
 * Reads copy-related information from a storage box over SSH on behalf of the CopyInfoAccessor
 * interface, using one box identifier and one SSH accessor given at construction. The snap data
 * volume listing is the path that does remote work. It builds a show command, runs it page by page
 * through the SSH accessor, and turns each response into volume records with a parser. An error
 * response on any page becomes an ETLException built from the response and a command-specific
 * status.
 */
package com.belnonex.storagesystem.micc.ssh.copy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.RemoteCLIStatus;
import com.belnonex.storagesystem.micc.ssh.RemoteCommandBuilder;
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
import com.belnonex.storagesystem.micc.ssh.copy.parser.ShowSnapDataVolumeParser;
import com.belnonex.storagesystem.micc.ssh.copy.status.ShowSnapDataVolumeStatus;
import com.belnonex.storagesystem.ssh.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class CopyInfoRemoteAccessorImpl implements CopyInfoAccessor
{
    /**
     * SSH accessor that both runs commands and turns error responses into ETLException. It is set
     * once in the constructor and shared by every call on this instance.
     */
    private MiccSshAccessor _ssh;
    /**
     * Box identifier handed to each RemoteCommandBuilder so that every command is addressed to the
     * same box.
     */
    private String _boxId;

    public CopyInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh)
    {
        _boxId = boxId;
        _ssh = ssh;
    }

    @Override
    public void setFreeAdvancedCopyLicense() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAdvancedCopyLicense(String licenseKey) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteAdvancedCopyLicense() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TAdvancedCopyLicense getAdvancedCopyLicense() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAdvancedCopyParameters(SAdvancedCopyParameters parameters) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TAdvancedCopyParameters getAdvancedCopyParameters() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TSnapDataVolume> getSnapDataVolumes() throws ETLException
    {
        // Passes null as the volume list, so the builder decides what an unfiltered query looks
        // like. The same paging loop as a filtered query then runs.
        return getSnapDataVolume(null);
    }

    /**
     * Collects all matching volumes by repeating the same command with a rising start number until
     * a page comes back empty. Results are appended in the order the pages arrive.
     */
    @Override
    public List<TSnapDataVolume> getSnapDataVolume(List<PositiveInt> volumeNoList) throws ETLException
    {
        // The command text comes from ShowSnapDataVolumeBuilder, wrapped so that it targets
        // _boxId. Only the start number changes between pages, so one wrapper is reused.
        ShowSnapDataVolumeBuilder builder = new ShowSnapDataVolumeBuilder(volumeNoList);
        RemoteCommandBuilder remoteBuilder = new RemoteCommandBuilder(_boxId, builder);
        List<TSnapDataVolume> resultList = new ArrayList<TSnapDataVolume>();
        // Paging begins at volume number zero.
        PositiveInt start = PositiveInt.ZERO;

        // A single parser is created here and reused for every page response.
        ShowSnapDataVolumeParser parser = new ShowSnapDataVolumeParser();
        // The loop ends only on an empty page or on an exception. A query that matches nothing
        // costs one round trip and returns an empty list.
        while (true) {
            remoteBuilder.setStartNumber(start);
            // The start number must be set before each execute, so every request asks for the page
            // after the last one received.
            ResponseData response = _ssh.execute(remoteBuilder);

            // An error on a later page throws away the volumes already collected. Callers get all
            // pages or an exception, never a partial list.
            if (response.isError()) {
                // A fresh status wrapping ShowSnapDataVolumeStatus is built for each error, so the
                // error is translated in terms of this specific command.
                RemoteCLIStatus status = new RemoteCLIStatus(new ShowSnapDataVolumeStatus());
                throw _ssh.translateToETLException(response, status);
            }

            List<TSnapDataVolume> pageResult = parser.parse(response);
            if (pageResult.isEmpty()) {
                break;
            }

            resultList.addAll(pageResult);
            // The next start is one past the volume number of this page's last entry. For example,
            // a page ending with volume 7 makes the next request start at 8, so the loop depends
            // on pages ending with their highest volume number.
            start =
                    PositiveInt.valueOf(pageResult.get(pageResult.size() - 1).getVolumeNo().intValue() + 1);
        }
        // Holds every page's entries concatenated; empty when the first page was empty.
        return resultList;
    }

    @Override
    public TSnapDataPool getSnapDataPools() throws ETLException
    {
        // Delegates with a null list, the same unfiltered convention used by getSnapDataVolumes.
        return getSnapDataPools(null);
    }

    @Override
    public TSnapDataPool getSnapDataPools(List<PositiveInt> sdpeNoList) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TRecPathInfo getRecPath() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TRecPathDetail getRecPathDetail(String remoteBoxID)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TRoundTripTime measureRecRoundTripTime(String remoteBoxID)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRecBuffer(SRECBuffer srecBuffer) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteRecBuffer(PositiveInt partitionNo) throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TRecBuffer getRecBuffer() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TRecDiskBuffer getRecDiskBuffer() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createRecPathInfo() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRecPathStorageInfo(SRECStorageInfo recStorageInfo)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRecPathPortInfo(SRECPortInfo recPortInfo)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRecPathStorageLink(SRECLinkInfo recLinkInfo)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRecPathPortLink(SRECLinkInfoDetail recLinkInfoDetail)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void applyRecPathInfo() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TSnapDataPoolVolume getSnapDataPoolSessions(PositiveInt sdpeNo)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAdvancedCopyPolicy(SAdvancedCopyPolicy policy)
            throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TAdvancedCopyPolicy> getAdvancedCopyPolicy() throws ETLException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TCopyFunctions getCopyFunctions() throws ETLException
    {
        throw new UnsupportedOperationException();
    }
}
