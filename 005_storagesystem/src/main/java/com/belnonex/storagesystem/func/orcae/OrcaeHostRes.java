/*
 * Supplies the device-specific hooks that AbstractHostRes calls for managing host responses on
 * this storage device. It lists the valid host response entries as a table, sets host-mode bits in
 * a record's bitmap, and checks whether a host mode may be set while affinity groups are
 * concatenated. It also passes locking, progress and configuration checks to device commands. Most
 * command objects are built on first use from address and kept in fields, so later calls on the
 * same instance reuse the data fetched the first time.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeCertification;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.AbstractHostRes;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.CMD_0062;
import com.belnonex.storagesystem.func.CMD_8048Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0062;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4038;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4049;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_404E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8048;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8048Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeHostResponseTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrcaeHostRes extends AbstractHostRes implements InnerCodeDefines, Label{

    /**
     * Options that dispHostTableNo accepts through pp.checkOption before it reads the table.
     */
    private static final String[] v_options = {"-A", "-v", "-f", "-o", "-V"};

    /** extra keys to check */
    public static final String[] v_keys = new String[] { };

    /** maximum length of a host response name */
    private static final int MAX_NAME_LENGTH = 16;

    /** default vendor unique value */
    private static final int DEFAULT_VENDER_UNIQUE = 0x80;

    /**
     * Cached command objects, each built from address on first use by its getter and reused
     * afterwards, so repeated lookups do not reissue the command.
     */
    private OrcaeCMD_4036 cmd4036 = null;
    private OrcaeCMD_4038 cmd4038 = null;
    private OrcaeCMD_4049 cmd4049 = null;
    private OrcaeCMD_404E cmd404e = null;
    private CMD_0062 cmd0062 = null;
    private CAInfo caInfo = null;
    /**
     * Cache filled by getHostResponseTable. dispHostTableNo declares its own local table instead,
     * so each listing reads a new table rather than this cached one.
     */
    private OrcaeHostResponseTable table = null;

    public OrcaeHostRes(ParameterParser pp) throws ETLException {
        super(pp);
    }

    /**
     * Builds a three-column list (number, name, specific mode) of the entries whose indexes
     * getIndexOfValidTable returns. If no index is returned, the title and header are still shown
     * with no rows.
     */
    protected void dispHostTableNo() throws ETLException {
        final String methodName = "dispHostTableNo";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            pp.checkOption(v_options);

            OrcaeHostResponseTable table = new OrcaeHostResponseTable(address);

            int[] validNos = table.getIndexOfValidTable(1);

            // format drives the header line and align drives the data rows. data is built as the
            // align list, then the null tmp, then one row list per valid entry.
            ArrayList format = new ArrayList();
            ArrayList align = new ArrayList();
            ArrayList title = new ArrayList();
            ArrayList data = new ArrayList();
            ArrayList tmp = null;
            ArrayList columnFormat = null;

            format.add("%-3s|");
            format.add("%-16s|");
            format.add("%-18s|");

            align.add("%+3d|");
            align.add("%-16s|");
            align.add("%-18s|");

            // Both branches add the same titles, so CSV and plain output get identical headings.
            if(!ParameterParser.isFormatCSV()){
                title.add("No");
                title.add("Name");
                title.add("Specific Mode");
            } else {
                title.add("No");
                title.add("Name");
                title.add("Specific Mode");
            }

            data.add(align);
            data.add(tmp);

            // Each row holds the table index as an Integer to match the %+3d alignment, followed
            // by the record's name and display host mode.
            for(int i = 0; i < validNos.length; i++){
                OrcaeHostResponseTable.Record record = (OrcaeHostResponseTable.Record)table.getRecord(validNos[i]);
                columnFormat = new ArrayList();
                columnFormat.add(new Integer(validNos[i]));
                columnFormat.add(record.getHostRespName());
                columnFormat.add(record.getDisplayHostMode());
                data.add(columnFormat);
            }

            Table.showRet();

            Table.setLabelRow();
            Table.showTitle("Host Response List");
            Table.showTableHeader(format,title);

            Table.showTable(data);
            Table.showRet();

        } catch(ETLException ee){
            throw ee;
        }catch(Exception e){
            throw new ETLException(9002,new Object[]{ e,methodName});
        }
        TraceTool.addMethodExitLog(this, methodName,null, TraceTool.TRACE_LEVEL_FUNCTION);
    }


    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getMaxCountHostRsp()
     */
    protected int getMaxCountHostRsp() {
        // Upper bound taken from the device configuration, not a constant in this class.
        return OrcaeDeviceConfig.getMaxCountHostRsp();
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getMaxNameLength()
     */
    protected int getMaxNameLength() throws ETLException {
        // Host response names may be up to 16 characters long on this device.
        return MAX_NAME_LENGTH;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#hasAuthToSetUpSts()
     */
    protected boolean hasAuthToSetUpSts() throws ETLException {

        // Grants the right only when the certification singleton reports isEngOpe; otherwise
        // false.
        boolean flag = false;

        OrcaeCertification obj = OrcaeCertification.getInstance();
        if (obj.isEngOpe()) {
            flag = true;
        }

        return flag;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#hasAuthToSetUpVer()
     */
    protected boolean hasAuthToSetUpVer() throws ETLException {
        // Always allowed on this device.
        return true;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#isValidHost(int)
     */
    protected boolean isValidHost(int host) throws ETLException {

        // Only host modes 0, 1, 2, 3 and 5 are accepted. Mode 4 and every other value return
        // false, matching the cases setHost handles.
        boolean flag = false;

        switch (host) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 5:
            flag = true;
            break;
        }

        return flag;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#hasAuthToSetUpSymmetric()
     */
    protected boolean hasAuthToSetUpSymmetric() throws ETLException {
        // Always allowed on this device.
        return true;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#commandLock()
     */
    protected int commandLock() throws ETLException {
        return OrcaeLock.commandLock(address);
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#commandUnLock(int)
     */
    protected void commandUnLock(int lockKey) throws ETLException {
        OrcaeLock.commandUnLock(address, lockKey);
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getHostResponseTable()
     */
    protected HostResponseTable getHostResponseTable() throws ETLException {
        // The table is read from the device only on the first call. Later calls return the same
        // object, so record changes made through it stay visible to later callers in this
        // instance.
        if (this.table == null) {
            String msg = "Get HostResponseInformation object by command issue.";
            TraceTool.addTraceLog(this, "getHostResponseTable", msg,
                    TraceTool.TRACE_LEVEL_FUNCTION);
            table = new OrcaeHostResponseTable(address);
        }
        return table;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#setDefaultValues(com.belnonex.storagesystem.util.HostResponseTable.AbstractRecord)
     */
    protected void setDefaultValues(HostResponseTable.AbstractRecord record) throws ETLException {
        // Applies the inherited defaults first, then overrides the vendor unique value with 0x80.
        super.setDefaultValues(record);
        setUnique(record, DEFAULT_VENDER_UNIQUE);
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#setHost(com.belnonex.storagesystem.util.HostResponseTable.AbstractRecord, int)
     */
    protected void setHost(HostResponseTable.AbstractRecord record, int host) throws ETLException {
        String msg = "A host's value is set as HostResponseInformation."
                + "(value=" + host + ")";
        TraceTool
                .addTraceLog(this, "setHost", msg,
                        TraceTool.TRACE_LEVEL_FUNCTION);
        // Four bits are managed: 0xFD clears bit1, 0xFB clears bit2, 0xBF clears bit6 and 0x7F
        // clears bit7. Host 0 clears all four. Host 1 sets only bit1, host 2 sets bit1 and bit7,
        // host 3 sets only bit2 and host 5 sets only bit6. Other bits keep their values. Example:
        // bitmap 0x46 with host 3 becomes 0x46&0xFD=0x44, |0x04=0x44, &0xBF=0x04, &0x7F=0x04.
        byte bitmap = record.getVeritasBit();
        switch (host) {
        case 0:
            bitmap = (byte) (bitmap & 0xFD);
            bitmap = (byte) (bitmap & 0xFB);
            bitmap = (byte) (bitmap & 0xBF);
            bitmap = (byte) (bitmap & 0x7F);
            break;
        case 1:
            bitmap = (byte) (bitmap | 0x02); // bit1 ON
            bitmap = (byte) (bitmap & 0xFB);
            bitmap = (byte) (bitmap & 0xBF);
            bitmap = (byte) (bitmap & 0x7F);
            break;
        case 2:
            bitmap = (byte) (bitmap | 0x02);
            bitmap = (byte) (bitmap & 0xFB);
            bitmap = (byte) (bitmap & 0xBF);
            bitmap = (byte) (bitmap | 0x80); // bit7 ON
            break;
        case 3:
            bitmap = (byte) (bitmap & 0xFD);
            bitmap = (byte) (bitmap | 0x04); // bit2 ON
            bitmap = (byte) (bitmap & 0xBF);
            bitmap = (byte) (bitmap & 0x7F);
            break;
        case 5:
            bitmap = (byte) (bitmap & 0xFD);
            bitmap = (byte) (bitmap & 0xFB);
            bitmap = (byte) (bitmap | 0x40); // bit6 ON
            bitmap = (byte) (bitmap & 0x7F);
            break;
        // Any other host throws code 9032 before setVeritasBit runs, so the record is left
        // unchanged.
        default:
            String detail = "Invalid host was specified"
                    + "(host=" + host + ")";
            throw new ETLException(9032, new Object[] {
                    detail, "setHost" });
        }

        // The new bitmap is written back only after a valid host case has finished.
        record.setVeritasBit(bitmap);
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#isDefaultNameChanged(int)
     */
    protected boolean isDefaultNameChanged(int host) throws ETLException {
        // Always reported as changed on this device.
        return true;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#isValidHostModeInLinkedAffinity(int, int)
     */
    protected boolean isValidHostModeInLinkedAffinity(int hostRespNo,int hostMode) throws ETLException {
        // Returns true at once when the host mode can be used with concatenated affinity groups.
        // Otherwise it returns false as soon as any FC host WWN or iSCSI host that uses hostRespNo
        // maps to a concatenated affinity group. If no host uses the host response, the loops do
        // nothing and the result is true.
        TraceTool.addTraceLog(this,"isValidHostModeInLinkedAffinity","check hostmode."+ "(hostMode=" + hostMode + ")",TraceTool.TRACE_LEVEL_FUNCTION);
        if(isAbleToAffinityConcateHostMode(hostMode)){
            TraceTool.addTraceLog(this,"isValidHostModeInLinkedAffinity","A check is unnecessary.", TraceTool.TRACE_LEVEL_FUNCTION);
            return true;
        }
        List hostWWNInfo = getHostResponseUseHostWWNNumber(hostRespNo);
        // The affinity info and group list are fetched once before both loops and shared by every
        // host checked.
        ArrayList allHostAffinityInfo = getAllHostAffinityInfo();
        TraceTool.addTraceLog(this,"isValidHostModeInLinkedAffinity","Getting AffinityGroup List.", TraceTool.TRACE_LEVEL_FUNCTION);
        ArrayList affinityGroupList = getAffinityGroupList();
        for(int i = 0;i < hostWWNInfo.size();i++){
            // WWN hosts are looked up with the FC CA type; the iSCSI loop below uses the iSCSI CA
            // type.
            Set affinityGroupSet = getAffinityGroupMappedToHost(allHostAffinityInfo, (Integer)hostWWNInfo.get(i), OrcaeCMD_404E.CA_TYPE_FC);
            if(isAffinityGroupConcatenated(affinityGroupSet,affinityGroupList)){
                return false;
            }
        }
        List iscsiHostInfo = getHostResponseUseiSCSIHostNumber(hostRespNo);
        for(int i = 0;i < iscsiHostInfo.size();i++){
            Set affinityGroupSet = getAffinityGroupMappedToHost(allHostAffinityInfo, (Integer)iscsiHostInfo.get(i), OrcaeCMD_404E.CA_TYPE_ISCSI);
            if(isAffinityGroupConcatenated(affinityGroupSet,affinityGroupList)){
                return false;
            }
        }
        return true;

    }

    /**
     * Returns the host WWN numbers that use the given host response.
     */
    public List getHostResponseUseHostWWNNumber(int hostRsp) throws ETLException {
        // Filters the cached host WWN list, cast to ArrayList, by host response number using the
        // static helper of the 4038 command.
        return OrcaeCMD_4038.getHostResponseUseHostWWNNumber((ArrayList)getHostWWNList(),hostRsp);
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getCaInfo()
     */
    protected CAInfo getCaInfo() throws ETLException {
        // Created once per instance and then reused.
        if(caInfo == null){
            caInfo = new OrcaeCAInfo(address);
        }
        return caInfo;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getAffinityGroupList()
     */
    protected ArrayList getAffinityGroupList() throws ETLException {
        // Issues the 4036 command only on the first call; later calls read the cached object.
        if (cmd4036 == null) {
            cmd4036 = new OrcaeCMD_4036(address);
        }
        return cmd4036.getAffinityGroupList();
    }

    /**
     * Returns the host affinity information of all hosts.
     */
    protected ArrayList getAllHostAffinityInfo() throws ETLException {
        if (cmd404e == null) {
            String msg = "Get CMD_404E object by command issue.";
            TraceTool.addTraceLog(this, "getAllHostAffinityInfo", msg,
                    TraceTool.TRACE_LEVEL_FUNCTION);
            cmd404e = new OrcaeCMD_404E(address);
        }
        // Data comes from the cached 404E command object, which is built on the first call.
        return cmd404e.getAllHostAffinityInfo();
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getAffinityGroupMappedToHost(java.util.ArrayList, int, Integer)
     */
    protected Set getAffinityGroupMappedToHost(ArrayList hostAffinityInfoList, int targetNo, Integer caType) throws ETLException {
        // Static delegate; no command is issued here.
        return OrcaeCMD_404E.getAffinityGroupMappedToHost(hostAffinityInfoList,targetNo,caType);
    }
    /**
     * Returns the iSCSI host numbers that use the given host response.
     */
    protected List getHostResponseUseiSCSIHostNumber(int hostRsp) throws ETLException {
        // Filters the cached iSCSI host list by host response number using the 4049 command's
        // static helper.
        return OrcaeCMD_4049.getHostResponseUseiSCSIHostNumber((ArrayList)this.getIscsiHostList(),hostRsp);
    }


    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#isAffinityGroupConcatenated(java.util.Set, java.util.List)
     */
    protected boolean isAffinityGroupConcatenated(Set affinityGroup,List addAffinityGroupConcatenated) throws ETLException {
        // True if any group number in the set is concatenated. The loop does not stop early, and
        // an empty set yields false.
        boolean flag = false;
        for(Iterator ite = affinityGroup.iterator();ite.hasNext(); ){
            Integer num = (Integer)ite.next();
            if(OrcaeCMD_4036.isAffinityGroupConcatenated(addAffinityGroupConcatenated, num)){
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Field positions in 4036 records: the affinity group number is at index 0 and the OLU number
     * at index 5.
     */
    protected int getCMD4036IndexAffinityGroupNo() throws ETLException {
        return 0;
    }

    protected int getCMD4036IndexOluNo() throws ETLException {
        return 5;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#isUsedInIScsiHost(int)
     */
    protected boolean isUsedInIScsiHost(int hostRsp) throws ETLException {
        // Tries isUsedInHostWWN first and calls isUsedInHostAffinity only when that is false. The
        // result is true if either check reports use.
        if (isUsedInHostWWN(hostRsp)) {
            TraceTool.addTraceLog(this, "isUsedInAffinity",
                    "This hostrsp is used in HowtWWN", TraceTool.TRACE_LEVEL_FUNCTION);
            return true;
        } else if (isUsedInHostAffinity(hostRsp)) {
            TraceTool.addTraceLog(this, "isUsedInAffinity",
                    "This hostrsp is used in host affinity", TraceTool.TRACE_LEVEL_FUNCTION);
            return true;
        }
        return false;
    }
    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#get8048Demander()
     */
    protected CMD_8048Demander get8048Demander() throws ETLException {
        // A new demander is returned on each call; it is not cached.
        return new OrcaeCMD_8048Demander();
    }
    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#executeCMD8048(CMD_8048Demander)
     */
    protected void executeCMD8048(CMD_8048Demander demander) throws ETLException {
        // Only the constructor call is made, with address and the demander; the created object is
        // not kept.
        new OrcaeCMD_8048(address,demander);
    }
    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getHostWWNList()
     */
    protected List getHostWWNList() throws ETLException {
        if(cmd4038 == null){
            String msg = "Get CMD_4038 object by command issue.";
            TraceTool.addTraceLog(this, "gethostWWNList", msg,
                    TraceTool.TRACE_LEVEL_FUNCTION);
            cmd4038 = new OrcaeCMD_4038(address);
        }
        return cmd4038.getHostWWNInfo();
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getCMD4038IndexHostResponseNo()
     */
    protected int getCMD4038IndexHostResponseNo() throws ETLException {
        // Field position of the host response number in 4038 host WWN entries.
        return 1;
    }

    /**
     * Issues the 4049 command on the first call only, then reuses the cached object for the iSCSI
     * host list.
     */
    protected List getIscsiHostList() throws ETLException {
        if(cmd4049 == null){
            String msg = "Get CMD_4049 object by command issue.";
            TraceTool.addTraceLog(this, "getIscsiHostList", msg,
                    TraceTool.TRACE_LEVEL_FUNCTION);
            cmd4049 = new OrcaeCMD_4049(address);
        }
        return cmd4049.getiSCSIHostList();
    }

    /**
     * Field position of the host response number in 4049 iSCSI host entries.
     */
    protected int getCMD4049IndexIscsiHostResponseNo() throws ETLException {
        return 8;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getCMD4049IndexFlag()
     */
    protected int getCMD4049IndexFlag() throws ETLException {
        // Both the flag field index and the registered flag value are 1 on this device.
        return 1;
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getCMD4049IndexFlagRegisted()
     */
    protected int getCMD4049IndexFlagRegisted() throws ETLException {
        return 1;
    }


    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#checkConfigurationChange()
     */
    protected void checkConfigurationChange() throws ETLException {
        // Static delegate to the 000F command for this device address.
        OrcaeCMD_000F.checkConfigurationChange(address);
    }

    /**
     * This method check progress.
     * @see com.belnonex.storagesystem.func.AbstractHostRes#checkProgress(int)
     */
    protected void checkProgress(int ucmd) throws ETLException {
        // Static delegate to the 004F command, passing the address and ucmd.
        OrcaeCMD_004F.checkProgress(address, ucmd);
    }

    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#updateConfiguration()
     */
    protected void updateConfiguration() throws ETLException {
        // As with executeCMD8048, only the constructor call is made; no reference is kept.
        new OrcaeCMD_00AE(address);
    }
    /**
     * @see com.belnonex.storagesystem.func.AbstractHostRes#getSubsysModeInfo()
     */
    protected CMD_0062.SubsysModeInfo getSubsysModeInfo() throws ETLException {
        // The 0062 command is issued once and its subsystem mode info is read from the cached
        // object afterwards.
        if (cmd0062 == null ) {
            cmd0062 = new OrcaeCMD_0062(address);
        }
        return cmd0062.getSubsysModeInfo();
    }
}
