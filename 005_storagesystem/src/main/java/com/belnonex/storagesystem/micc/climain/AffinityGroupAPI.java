/*
 * Runs the affinity-group command actions against the storage system. execAPI matches the action
 * verb and target from the command line and dispatches to one handler. Each handler reads named
 * parameters, builds AffinityGroup data objects and calls the AffinityGroupFunction obtained from
 * Micc. The add, mapping, rename and delete actions run between lock() and unlock(); the two view
 * actions do not lock. Views turn legacy records into view objects and print them through
 * SimpleView in table or CSV mode, printing only a header when there are no rows. Every handler
 * brackets its work with StxsLogManager start and end calls keyed by a MethodName.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLegacy;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;
import com.belnonex.storagesystem.micc.data.view.AffinityGroupLunMappingAllView;
import com.belnonex.storagesystem.micc.data.view.AffinityGroupLunMappingViewCreator;
import com.belnonex.storagesystem.micc.data.view.AffinityGroupLunMappingVolumeView;
import com.belnonex.storagesystem.micc.data.view.AffinityGroupView;
import com.belnonex.storagesystem.micc.func.AffinityGroupFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that defines CLI(Command Line Interpreter) commands for
 * Affinity Group.
 *
 */
public class AffinityGroupAPI extends FunctionAPI {

    /**
     * A constructor of AffinityGroupAPI class.
     *
     * @param commandLine command line information
     * @param micc MICC common class
     */
    public AffinityGroupAPI(CommandLine commandLine, Micc micc) {
        super(commandLine, micc);
    }

    /**
     * Execute API of affinity group.
     *
     * @param micc MICC common class
     * @throws ETLException if error condition occurs.
     */
    @Override
    public void execAPI(Micc micc) throws ETLException {
        AffinityGroupFunction affinityGroupFunction = micc.getAffinityGroupFunction();

        // isAction compares the verb letter and target word. An empty target means the command has
        // no target word, so "-a" and "-a mapping" reach different handlers.
        if (isAction("a", "")) {
            lock();
            add(affinityGroupFunction);
            unlock();
        } else if (isAction("a", "mapping")) {
            lock();
            addMapping(affinityGroupFunction);
            unlock();
        } else if (isAction("s", "name")) {
            lock();
            setName(affinityGroupFunction);
            unlock();
        } else if (isAction("d", "")) {
            lock();
            delete(affinityGroupFunction);
            unlock();
        } else if (isAction("d", "mapping")) {
            lock();
            deleteMapping(affinityGroupFunction);
            unlock();
        } else if (isAction("v", "")) {
            // Viewing reads data only, so unlike the branches above it is not wrapped in lock and
            // unlock.
            visible(affinityGroupFunction);
        } else if (isAction("v", "mapping")) {
            visibleLunMapping(affinityGroupFunction);
        } else {
            // Any verb/target pair not listed here, such as "-s" with no target, goes to
            // invalidAction.
            invalidAction();
        }
    }

    /**
     * Add for affinity group action
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void add(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "add");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        AffinityGroupLunMapping addData = new AffinityGroupLunMapping();

        // affinity_no is optional here. When it is absent, addData carries no group number, and
        // the number returned by affinityGroupFunction.add is what gets printed below.
        ParameterCom paramAffinityNo = getParameter("affinity_no");
        if (paramAffinityNo != null) {
            PositiveInt affinityNo = paramAffinityNo.getParamValuePositiveInt();
            addData.addAffinityGroupNo(affinityNo);
        }

        ParameterCom paramName = getParameter("name");
        if (paramName != null) {
            // A name parameter present with a null value is stored as an empty string rather than
            // null.
            String affinityName = (String) paramName.getParamValue();
            if (affinityName == null) {
                addData.setAffinityGroupName("");
            } else {
                addData.setAffinityGroupName((String) paramName.getParamValue());
            }
        }

        // getParamMappingVolume dereferences the volume parameter directly, so this action expects
        // volume to be given.
        List<AffinityGroupLunMappingVolume> volume = getParamMappingVolume();
        addData.addAllVolume(volume);
        PositiveInt affinityNo = affinityGroupFunction.add(addData);

        // With result output enabled, the new group number is printed as a one-row list headed
        // "Num".
        if (isResult()) {
            List<String> strList = new ArrayList<String>();
            strList.add(affinityNo.toString());
            SimpleView view = new SimpleView();
            view.showList("Num", strList);
        }
        logMgr.end(methodName);
    }

    /**
     * Add mapping for affinity group action
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void addMapping(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "addMapping");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        // affinity_no is read without a null check, so "-a mapping" expects exactly this
        // parameter. The volume and optional LUN pairs are built the same way as in add.
        PositiveInt affinityGroupNo = getParameter("affinity_no").getParamValuePositiveInt();
        List<AffinityGroupLunMappingVolume> mappingVolume = getParamMappingVolume();
        affinityGroupFunction.addMapping(affinityGroupNo, mappingVolume);
        logMgr.end(methodName);
    }

    /**
     * Set Name for affinity group action
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void setName(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setName");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        ParameterCom paramAffinityNo = getParameter("affinity_no");
        ParameterCom paramName = getParameter("name");

        // affinity_no and name are both dereferenced directly, so both parameter objects must
        // exist here even when name holds no values.
        int affinityCount = paramAffinityNo.size();
        String affinityParamName = paramAffinityNo.getName();
        int nameCount = paramName.size();
        //if name parameter is omitted, paramName count set 1 for setting name as empty.
        if (nameCount == 0) {
            nameCount = 1;
        }
        String nameParamName = paramName.getName();

        //check that the sizes of objects parameter and names parameter match
        checkSize(affinityParamName, affinityCount, nameParamName, nameCount);

        List<AffinityGroup> setDataList = new ArrayList<AffinityGroup>();
        // Pairs the i-th group number with the i-th name. A null name value, as in the
        // omitted-name case, becomes the empty string.
        for (int i = 0; i < affinityCount; i++) {
            AffinityGroup setData = new AffinityGroup();
            setData.setAffinityGroupNo(paramAffinityNo.getParamValuePositiveInt(i));
            if (paramName.getParamValue(i) != null) {
                setData.setAffinityGroupName((String) paramName.getParamValue(i));
            } else {
                setData.setAffinityGroupName("");
            }
            setDataList.add(setData);
        }
        // All renames go to the function in one call as a single list.
        affinityGroupFunction.setName(setDataList);
        logMgr.end(methodName);
    }

    /**
     * Delete for affinity group action
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void delete(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "delete");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        // Several group numbers can be deleted in one command. They are passed together as a list.
        List<PositiveInt> affinityNo = getParameter("affinity_no").getParamValueArrayPositiveInt();
        affinityGroupFunction.delete(affinityNo);
        logMgr.end(methodName);
    }

    /**
     * Delete mapping for affinity group action
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void deleteMapping(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "deleteMapping");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        PositiveInt affinityNo = getParameter("affinity_no").getParamValuePositiveInt();
        ParameterCom paramVolume = getParameter("volume");
        ParameterCom paramLun = getParameter("lun");

        // Exactly one of volume and lun must be given. For example, "-p affinity_no=1 volume=5,6"
        // removes the mappings of volumes 5 and 6, while giving both or neither raises a parameter
        // exception first.
        if (paramVolume != null && paramLun != null) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("volume", "lun");
        }
        if (paramVolume == null && paramLun == null) {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("volume", "lun");
        }
        if (paramVolume != null) {
            affinityGroupFunction.deleteMappingVolume(affinityNo, paramVolume.getParamValueArrayPositiveInt());
        }
        if (paramLun != null) {
            affinityGroupFunction.deleteMappingLun(affinityNo, paramLun.getParamValueArrayPositiveInt());
        }
        logMgr.end(methodName);
    }

    /**
     * Visible LUN mapping action for affinity group.
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void visibleLunMapping(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        ParameterCom paramAffinityNo = getParameter("affinity_no");
        // Selecting by affinity_no shows one group in detail. Without it, the flattened mappings
        // of every group are shown.
        if (paramAffinityNo != null) {
            PositiveInt affinityNo = paramAffinityNo.getParamValuePositiveInt();
            visibleLunMappingIndividual(affinityGroupFunction, affinityNo);
        } else {
            visibleLunMappingAll(affinityGroupFunction);
        }
    }

    /**
     * Visible action for affinity group.
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void visible(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visible");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        // When no groups come back, an empty AffinityGroupView still prints the column header, so
        // the output shape stays the same.
        List<AffinityGroupLegacy> list = affinityGroupFunction.visibleLegacy();
        SimpleView simpleView = new SimpleView();
        if (!list.isEmpty()) {
            List<AffinityGroupView> viewList = new ArrayList<AffinityGroupView>();
            for (AffinityGroupLegacy x : list) {
                viewList.add(new AffinityGroupView(x));
            }
            simpleView.showList(viewList, getViewMode());
        } else {
            simpleView.showHeader(new AffinityGroupView(), getViewMode());
        }
        logMgr.end(methodName);
    }

    /**
     * Visible LUN mapping action for individual object of affinity group.
     *
     * @param affinityGroupFunction affinity group function
     * @param affinityNo affinity group number
     * @throws ETLException if error condition occurs.
     */
    private void visibleLunMappingIndividual(AffinityGroupFunction affinityGroupFunction, PositiveInt affinityNo) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visibleLunMappingIndividual");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        AffinityGroupLunMappingLegacy legacy = affinityGroupFunction.visibleMappingLegacy(affinityNo);
        // A null result is treated as an internal error, not as "no mappings". An empty mapping is
        // handled by the view code below.
        if (legacy == null) {
            throw MsgCode2Exception.internalError("Affinity group LUN mapping data is NULL", methodName);
        }

        showLunMappingIndividual(legacy);
        logMgr.end(methodName);
    }

    /**
     * Show LUN mapping action for individual object affinity group.
     *
     * @param lunMapping  lunMapping
     */
    private void showLunMappingIndividual(AffinityGroupLunMappingLegacy lunMapping) {
        AffinityGroupLunMappingViewCreator creator = new AffinityGroupLunMappingViewCreator(lunMapping);
        SimpleView simpleView = new SimpleView();

        // Table mode prints the group detail followed by untitled volume rows. CSV mode prints one
        // flattened row per mapping, since CSV cannot mix the two layouts. Any other view mode
        // prints nothing.
        switch (getViewMode()) {
        case TABLE:
            simpleView.showDetail(creator.getAffinityGroupView(), getViewMode());
            List<AffinityGroupLunMappingVolumeView> viewList = creator.getVolumeView();
            if (!viewList.isEmpty()) {
                simpleView.showListNoTitle(viewList, getViewMode());
            } else {
                // When a group has no volumes, the volume table still shows its column names
                // beneath the group detail.
                simpleView.showHeaderNoTitle(new AffinityGroupLunMappingVolumeView().getColumnNameList(), getViewMode());
            }
            break;
        case CSV:
            List<AffinityGroupLunMappingAllView> allViewlist = creator.getAllView();
            if (!allViewlist.isEmpty()) {
                simpleView.showList(allViewlist, getViewMode());
            } else {
                simpleView.showHeader(new AffinityGroupLunMappingAllView(), getViewMode());
            }
            break;
        default:
            break;
        }
    }

    /**
     * Visible Lun mapping action for all objects of affinity group.
     *
     * @param affinityGroupFunction affinity group function
     * @throws ETLException if error condition occurs.
     */
    private void visibleLunMappingAll(AffinityGroupFunction affinityGroupFunction) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visibleLunMappingAll");
        StxsLogManager logMgr = StxsLogManager.getInstance();
        logMgr.start(methodName);

        List<AffinityGroupLunMappingLegacy> legacyList = affinityGroupFunction.visibleMappingAllLegacy();
        // A null list raises an internal error. An empty list is valid and handled in
        // showLunMappingAll.
        if (legacyList == null) {
            throw MsgCode2Exception.internalError("Affinity group LUN mapping data is NULL", methodName);
        }
        showLunMappingAll(legacyList);
        logMgr.end(methodName);
    }

    /**
     * Show Lun mapping action for all objects of affinity group.
     *
     * @param legacyList  legacy list
     */
    private void showLunMappingAll(List<AffinityGroupLunMappingLegacy> legacyList) {
        SimpleView simpleView = new SimpleView();
        // Both checks are needed. For example, two groups with no mapped volumes give a non-empty
        // legacyList but an empty viewList, and still print only the header.
        if (!legacyList.isEmpty()) {
            List<AffinityGroupLunMappingAllView> viewList = new ArrayList<AffinityGroupLunMappingAllView>();
            for (AffinityGroupLunMappingLegacy x : legacyList) {
                // Each group gets its own creator, and its rows are appended in list order, so the
                // output is grouped by affinity group.
                AffinityGroupLunMappingViewCreator creator = new AffinityGroupLunMappingViewCreator(x);
                viewList.addAll(creator.getAllView());
            }
            if (!viewList.isEmpty()) {
                simpleView.showList(viewList, getViewMode());
            } else {
                simpleView.showHeader(new AffinityGroupLunMappingAllView(), getViewMode());
            }
        } else {
            simpleView.showHeader(new AffinityGroupLunMappingAllView(), getViewMode());
        }
    }

    /**
     * Get mapping volume parameter from command line
     *
     * @return list of affinity group lun mapping volume data
     * @throws ETLException if error condition occurs
     */
    private List<AffinityGroupLunMappingVolume> getParamMappingVolume() throws ETLException {
        List<AffinityGroupLunMappingVolume> mappingVolume = new ArrayList<AffinityGroupLunMappingVolume>();
        // volume is read without a null check, so every caller's action expects it. lun is
        // optional.
        List<PositiveInt> paramVolumeList = getParameter("volume").getParamValueArrayPositiveInt();
        ParameterCom paramLun = getParameter("lun");

        // Without lun, each entry carries only its volume number and no LUN is set.
        if (paramLun == null) {
            for (PositiveInt volumeNo : paramVolumeList) {
                AffinityGroupLunMappingVolume addData = new AffinityGroupLunMappingVolume();
                addData.setVolumeNo(volumeNo);
                mappingVolume.add(addData);
            }
        } else {
            // With lun, the counts are checked first, then volumes and LUNs are paired by
            // position. For example, volume=10,11 and lun=0,1 give the pairs (10,0) and (11,1).
            checkSize("volume", paramVolumeList.size(), "lun", paramLun.size());
            int i = 0;
            for (PositiveInt volumeNo : paramVolumeList) {
                AffinityGroupLunMappingVolume addData = new AffinityGroupLunMappingVolume();
                addData.setVolumeNo(volumeNo);
                addData.setLun(paramLun.getParamValuePositiveInt(i++));
                mappingVolume.add(addData);
            }
        }
        return mappingVolume;
    }
}
