/*
 * Runs the raid group subcommands on a parsed command line. execAPI matches the action letter and
 * object name with isAction and calls one handler. The handler reads its parameters through
 * getParameter and builds inputs for RaidGroupFunction. For views, it turns the returned legacy
 * records into Viewable rows that SimpleView prints. Add, rename, LDE and delete run between lock
 * and unlock, while the four view actions run without locking. A numeric mode parameter picks the
 * view class that formats each record, and an optional remoteboxid parameter sends the list and
 * single-detail queries to the overloads that take a box ID. Each handler wraps its work in
 * StxsLogManager start and end calls on a MethodName for that handler.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfRaidGroupLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;
import com.belnonex.storagesystem.micc.data.view.ProgressOfRaidGroupMode2View;
import com.belnonex.storagesystem.micc.data.view.ProgressOfRaidGroupView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupAllView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupCsvAllView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupCsvMode1View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupCsvMode2View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupCsvMode3View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupCsvView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupDetailAllView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupDetailMode1View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupDetailMode2View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupDetailMode3View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupDetailView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupMode1View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupMode2View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupMode3View;
import com.belnonex.storagesystem.micc.data.view.RaidGroupView;
import com.belnonex.storagesystem.micc.data.view.RaidGroupVolumeView;
import com.belnonex.storagesystem.micc.func.RaidGroupFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupAPI extends FunctionAPI
// #####################################################################################################################
{
    public RaidGroupAPI(CommandLine commandLine, Micc micc)
    // -----------------------------------------------------------------------------------------------------------------
    {
        super(commandLine, micc);
    }
    
    
    @Override
    public void execAPI(Micc micc)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        // Fetched once and passed to whichever handler matches.
        RaidGroupFunction raidGroup = micc.getRaidGroupFunction();
        
        // Each branch pairs an action letter with an object name, where "" is the bare form such
        // as "-a" alone. The first match wins, and any pair not listed goes to invalidAction.
        if (isAction("a", "")) {
            lock();
            add(raidGroup);
            unlock();
        } else if (isAction("s", "name")) {
            lock();
            setName(raidGroup);
            unlock();
        } else if (isAction("s", "lde")) {
            lock();
            setLde(raidGroup);
            unlock();
        } else if (isAction("d", "")) {
            lock();
            delete(raidGroup);
            unlock();
        } else if (isAction("v", "")) {
            // The view handlers below run without lock and unlock, unlike the four changing
            // actions above.
            visible(raidGroup);
        } else if (isAction("v", "detail")) {
            visibleDetail(raidGroup);
        } else if (isAction("v", "detailall")) {
            visibleDetailAll(raidGroup);
        } else if (isAction("v", "progress")) {
            visibleProgress(raidGroup);
        } else {
            invalidAction();
        }
    }
    
    
    private void add(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "add");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        // disk and level are used below without a null check, so both must be on the command line.
        // rgno, name, cm, sdepth and fr_consist are optional and are copied into the RaidGroup
        // only when given; otherwise those fields are left unset.
        ParameterCom disk = getParameter("disk");
        ParameterCom level = getParameter("level");
        ParameterCom rgno = getParameter("rgno");
        ParameterCom name = getParameter("name");
        ParameterCom cm = getParameter("cm");
        ParameterCom sdepth = getParameter("sdepth");
        ParameterCom frConsist = getParameter("fr_consist");
        
        // The disk parameter is read as a list of PositiveInt, so several disk numbers go in one
        // call.
        List<PositiveInt> disks = disk.getParamValueArrayPositiveInt();
        
        RaidGroup inRg = new RaidGroup();
        inRg.setRaidLevel((RaidLevel) level.getParamValue());
        if (rgno != null) {
            PositiveInt number = rgno.getParamValuePositiveInt();
            inRg.setNo(number);
        }
        if (name != null) {
            String _name = (String) name.getParamValue();
            inRg.setName(_name);
        }
        if (cm != null) {
            CM _cm = (CM) cm.getParamValue();
            inRg.setAssignedCM(_cm);
        }
        if (sdepth != null) {
            PositiveInt sDepth = sdepth.getParamValuePositiveInt();
            inRg.setStripeDepth(sDepth);
        }
        if (frConsist != null) {
            String frC = (String) frConsist.getParamValue();
            inRg.setFastRebuildConsist(frC);
        }
        
        // The disk list goes to RaidGroupFunction separately from the RaidGroup, which carries the
        // level and optional settings. The returned PositiveInt is the only value printed below.
        PositiveInt rgNo = raidGroup.add(disks, inRg);
        
        // The number is printed only when isResult() is true, as a single-column list headed
        // "Num". A null return leaves that list empty.
        if (isResult()) {
            List<String> output = new ArrayList<>();
            if (rgNo != null) {
                output.add(rgNo.toString());
            }
            
            new SimpleView().showList("Num", output);
        }
        
        logger.end(method);
    }
    
    
    private void setName(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "setName");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        ParameterCom rgno = getParameter("rgno");
        ParameterCom name = getParameter("name");
        
        // Only rgno and name are copied into an otherwise empty RaidGroup. Either one is left
        // unset when its parameter is absent.
        RaidGroup inRg = new RaidGroup();
        
        if (rgno != null) {
            PositiveInt no = rgno.getParamValuePositiveInt();
            inRg.setNo(no);
        }
        if (name != null) {
            // A name parameter that is present with a null value is sent as the empty string, so
            // setName receives "" rather than null in that case. An absent name parameter leaves
            // the name unset.
            if (name.getParamValue() != null) {
                String _name = (String) name.getParamValue();
                inRg.setName(_name);
            } else {
                inRg.setName("");
            }
        }
        
        raidGroup.setName(inRg);
        
        logger.end(method);
    }
    
    
    private void setLde(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "setLde");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        ParameterCom rgno = getParameter("rgno");
        ParameterCom disk = getParameter("disk");
        ParameterCom level = getParameter("level");
        
        // rgno and disk are used without a null check, so both must be supplied. level is
        // optional, and when it is absent null is passed to setLDE.
        PositiveInt rgNo = rgno.getParamValuePositiveInt();
        List<PositiveInt> diskList = disk.getParamValueArrayPositiveInt();
        RaidLevel raidLevel = null;
        if (level != null) {
            raidLevel = (RaidLevel) level.getParamValue();
        }
        
        raidGroup.setLDE(rgNo, raidLevel, diskList);
        
        logger.end(method);
    }
    
    
    private void delete(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "delete");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        ParameterCom rgno = getParameter("rgno");
        
        // rgno is read as a list here, so one delete call can name several groups, and they reach
        // RaidGroupFunction together.
        List<PositiveInt> rgNo = rgno.getParamValueArrayPositiveInt();
        
        raidGroup.delete(rgNo);
        
        logger.end(method);
    }
    
    
    private void visible(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        // Mode 0 is the default when no mode parameter is given. 99 selects the all-columns views.
        final int mode0 = 0;
        final int mode99 = 99;
        
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        int iMode = mode0;
        
        ParameterCom mode = getParameter("mode");
        if (mode != null) {
            // Only 1, 2, 3 and 99 break out of the switch. Any other supplied value, including 0,
            // throws an invalid-parameter exception before anything is queried. For example,
            // mode=4 reaches default and throws, while mode=99 is kept.
            iMode = mode.getParamValuePositiveInt().intValue();
            
            switch (iMode) {
            case 1:
            case 2:
            case 3:
            case mode99:
                break;
            
            default:
                throw ParameterExceptionCreator.invalidParameterValue("mode", mode.getParamValuePositiveInt());
            }
        }
        
        List<RaidGroupLegacy> raidGroupList = null;
        // With no remoteboxid the no-argument visibleLegacy is used; otherwise the overload taking
        // the box ID is used.
        String remoteBoxID = getParameterRemoteBoxID();
        if (remoteBoxID == null) {
            raidGroupList = raidGroup.visibleLegacy();
        } else {
            raidGroupList = raidGroup.visibleLegacy(remoteBoxID);
        }
        
        showRaidGroupList(raidGroupList, iMode);
        
        logger.end(method);
    }
    
    
    private void showRaidGroupList(List<RaidGroupLegacy> legacyList, int mode)
    // -----------------------------------------------------------------------------------------------------------------
    {
        // An empty result still prints the column header of the chosen mode's view, built from a
        // view with no record. A non-empty result prints one row per record. In both cases
        // getViewMode decides the output format.
        SimpleView view = new SimpleView();
        if (legacyList.isEmpty()) {
            view.showHeader(toRaidGroupView(mode), getViewMode());
        } else {
            view.showList(toRaidGroupViewList(legacyList, mode), getViewMode());
        }
    }
    
    
    /**
     * Builds a record-less view of the mode's class, used only for header output. The default
     * label shares the mode0 case, so an unknown mode falls back to RaidGroupView. This mapping
     * must stay in step with toRaidGroupViewList, or an empty result would show a different header
     * than a full one.
     */
    private Viewable toRaidGroupView(int mode)
    // -----------------------------------------------------------------------------------------------------------------
    {
        final int mode0 = 0;
        final int mode1 = 1;
        final int mode2 = 2;
        final int mode3 = 3;
        final int mode99 = 99;
        
        Viewable view = null;
        
        switch (mode) {
        case mode1:
            view = new RaidGroupMode1View();
            break;
        
        case mode2:
            view = new RaidGroupMode2View();
            break;
        
        case mode3:
            view = new RaidGroupMode3View();
            break;
        
        case mode99:
            view = new RaidGroupAllView();
            break;
        
        default:
        case mode0:
            view = new RaidGroupView();
            break;
        }
        
        return view;
    }
    
    
    /**
     * Uses the same mode-to-class mapping as toRaidGroupView and builds one view per legacy
     * record, in input order. Unknown modes again fall to the basic RaidGroupView.
     */
    private List<Viewable> toRaidGroupViewList(List<RaidGroupLegacy> legacyList, int mode)
    // -----------------------------------------------------------------------------------------------------------------
    {
        final int mode0 = 0;
        final int mode1 = 1;
        final int mode2 = 2;
        final int mode3 = 3;
        final int mode99 = 99;
        
        List<Viewable> viewList = new ArrayList<Viewable>();
        
        switch (mode) {
        case mode1:
            for (RaidGroupLegacy legacy : legacyList) {
                viewList.add(new RaidGroupMode1View(legacy));
            }
            break;
        
        case mode2:
            for (RaidGroupLegacy legacy : legacyList) {
                viewList.add(new RaidGroupMode2View(legacy));
            }
            break;
        
        case mode3:
            for (RaidGroupLegacy legacy : legacyList) {
                viewList.add(new RaidGroupMode3View(legacy));
            }
            break;
        
        case mode99:
            for (RaidGroupLegacy legacy : legacyList) {
                viewList.add(new RaidGroupAllView(legacy));
            }
            break;
        
        default:
        case mode0:
            for (RaidGroupLegacy legacy : legacyList) {
                viewList.add(new RaidGroupView(legacy));
            }
            break;
        }
        
        return viewList;
    }
    
    
    private void visibleDetail(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "visibleDetail");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        
        ParameterCom rgno = getParameter("rgno");
        // rgno is used without a null check, so the detail view requires it.
        PositiveInt rgNo = rgno.getParamValuePositiveInt();
        
        ParameterCom mode = getParameter("mode");
        int iMode = 0;
        if (mode != null) {
            iMode = mode.getParamValuePositiveInt().intValue();
            // Accepts 0 to 3 and 99. For example, mode=5 gives 5 > 3 and 5 != 99, so it throws,
            // while mode=99 passes. Unlike visible, an explicit 0 is accepted here.
            if (iMode < 0 || (iMode > 3 && iMode != 99)) {
                throw ParameterExceptionCreator.invalidParameterValue("mode", mode.getParamValuePositiveInt());
            }
        }
        
        RaidGroupDetailLegacy raidGroupDetail = null;
        // As in visible, a given remoteboxid selects the detail overload that takes the box ID.
        String remoteBoxID = getParameterRemoteBoxID();
        if (remoteBoxID == null) {
            raidGroupDetail = raidGroup.visibleDetailLegacy(rgNo);
        } else {
            raidGroupDetail = raidGroup.visibleDetailLegacy(remoteBoxID, rgNo);
        }
        
        showRaidGroupDetail(raidGroupDetail, iMode);
        
        logger.end(method);
    }
    
    
    private void visibleDetailAll(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "visibleDetailAll");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        
        // The list starts empty, so when remoteboxid is given no query is made and nothing is
        // printed, not even a header. Only the no-argument query is ever used here.
        List<RaidGroupDetailLegacy> raidGroupDetailList = new ArrayList<>();
        if (getParameterRemoteBoxID() == null) {
            raidGroupDetailList = raidGroup.visibleDetailAllLegacy();
        }
        
        // Each group is printed with the one-argument overload, which has no mode and always uses
        // the all-columns layout. The output is one table pair or one CSV block per group.
        for (RaidGroupDetailLegacy legacy : raidGroupDetailList) {
            showRaidGroupDetail(legacy);
        }
        
        logger.end(method);
    }
    
    
    /**
     * In TABLE mode this prints two tables. The first is a one-row group table whose class the
     * mode picks. The second is a volume table, or only the volume header when the group has no
     * volumes. In CSV mode each row combines the group with one volume, so group fields repeat on
     * every volume row, and a group with no volumes yields only the header of that mode's CSV
     * class. Any other view mode prints nothing.
     */
    private void showRaidGroupDetail(RaidGroupDetailLegacy detail, int mode)
    // -----------------------------------------------------------------------------------------------------------------
    {
        final int mode0 = 0;
        final int mode1 = 1;
        final int mode2 = 2;
        final int mode3 = 3;
        final int mode99 = 99;
        
        // The group record is fetched once and shared by every row built below.
        RaidGroupLegacy group = detail.getRaidGroupLegacy();
        SimpleView view = new SimpleView();
        
        switch (getViewMode()) {
        case TABLE:
            List<Viewable> rgList = new ArrayList<Viewable>();
            if (mode == mode1) {
                rgList.add(new RaidGroupDetailMode1View(group));
            } else if (mode == mode2) {
                rgList.add(new RaidGroupDetailMode2View(group));
            } else if (mode == mode3) {
                rgList.add(new RaidGroupDetailMode3View(group));
            } else if (mode == mode99) {
                rgList.add(new RaidGroupDetailAllView(group));
            } else {
                // Mode 0 and any value not listed above land here with the basic detail view.
                rgList.add(new RaidGroupDetailView(group));
            }
            view.showList(rgList, SimpleView.Mode.TABLE);
            
            List<Viewable> vtList = new ArrayList<Viewable>();
            for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                vtList.add(new RaidGroupVolumeView(volume));
            }
            if (!vtList.isEmpty()) {
                view.showList(vtList, SimpleView.Mode.TABLE);
            } else {
                view.showHeader(new RaidGroupVolumeView(), SimpleView.Mode.TABLE);
            }
            break;
        
        case CSV:
            // The CSV branches use the same mode choice as TABLE, but each builds combined
            // group-and-volume classes instead of two separate tables.
            if (mode == mode1) {
                List<Viewable> volList = new ArrayList<>();
                for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                    volList.add(new RaidGroupCsvMode1View(group, volume));
                }
                if (!volList.isEmpty()) {
                    view.showList(volList, SimpleView.Mode.CSV);
                } else {
                    view.showHeader(new RaidGroupCsvMode1View(), SimpleView.Mode.CSV);
                }
            } else if (mode == mode2) {
                List<Viewable> volList = new ArrayList<>();
                for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                    volList.add(new RaidGroupCsvMode2View(group, volume));
                }
                if (!volList.isEmpty()) {
                    view.showList(volList, SimpleView.Mode.CSV);
                } else {
                    view.showHeader(new RaidGroupCsvMode2View(), SimpleView.Mode.CSV);
                }
            } else if (mode == mode3) {
                List<Viewable> volList = new ArrayList<>();
                for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                    volList.add(new RaidGroupCsvMode3View(group, volume));
                }
                if (!volList.isEmpty()) {
                    view.showList(volList, SimpleView.Mode.CSV);
                } else {
                    view.showHeader(new RaidGroupCsvMode3View(), SimpleView.Mode.CSV);
                }
            } else if (mode == mode99) {
                List<Viewable> volList = new ArrayList<>();
                for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                    volList.add(new RaidGroupCsvAllView(group, volume));
                }
                if (!volList.isEmpty()) {
                    view.showList(volList, SimpleView.Mode.CSV);
                } else {
                    view.showHeader(new RaidGroupCsvAllView(), SimpleView.Mode.CSV);
                }
            } else {
                List<Viewable> volList = new ArrayList<>();
                for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                    volList.add(new RaidGroupCsvView(group, volume));
                }
                if (!volList.isEmpty()) {
                    view.showList(volList, SimpleView.Mode.CSV);
                } else {
                    view.showHeader(new RaidGroupCsvView(), SimpleView.Mode.CSV);
                }
            }
            break;
        
        default:
            break;
        }
    }
    
    
    /**
     * Produces the same output as the two-argument overload with mode 99: RaidGroupDetailAllView
     * plus volume rows in TABLE mode, and RaidGroupCsvAllView in CSV mode.
     */
    private void showRaidGroupDetail(RaidGroupDetailLegacy detail)
    // -----------------------------------------------------------------------------------------------------------------
    {
        RaidGroupLegacy group = detail.getRaidGroupLegacy();
        SimpleView view = new SimpleView();
        
        switch (getViewMode()) {
        case TABLE:
            List<Viewable> rgList = new ArrayList<Viewable>();
            rgList.add(new RaidGroupDetailAllView(group));
            view.showList(rgList, SimpleView.Mode.TABLE);
            
            List<Viewable> vtList = new ArrayList<Viewable>();
            for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                vtList.add(new RaidGroupVolumeView(volume));
            }
            if (!vtList.isEmpty()) {
                view.showList(vtList, SimpleView.Mode.TABLE);
            } else {
                view.showHeader(new RaidGroupVolumeView(), SimpleView.Mode.TABLE);
            }
            break;
        
        case CSV:
            List<Viewable> volList = new ArrayList<>();
            for (RaidGroupDetailLegacy.VolumeLegacy volume : detail.getVolumes()) {
                volList.add(new RaidGroupCsvAllView(group, volume));
            }
            if (!volList.isEmpty()) {
                view.showList(volList, SimpleView.Mode.CSV);
            } else {
                view.showHeader(new RaidGroupCsvAllView(), SimpleView.Mode.CSV);
            }
            break;
        
        default:
            break;
        }
    }
    
    
    private void visibleProgress(RaidGroupFunction raidGroup)
            throws ETLException
    // -----------------------------------------------------------------------------------------------------------------
    {
        MethodName method = new MethodName(this.getClass(), "visibleProgress");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        
        int iMode = 0;
        
        ParameterCom mode = getParameter("mode");
        if (mode != null) {
            iMode = mode.getParamValuePositiveInt().intValue();
            // Only mode 2 may be supplied. An absent mode leaves 0 and the basic progress view.
            // For example, mode=3 throws and mode=2 selects ProgressOfRaidGroupMode2View.
            if (iMode != 2) {
                throw ParameterExceptionCreator.invalidParameterValue("mode", mode.getParamValuePositiveInt());
            }
        }
        
        // The progress query takes no box ID, and remoteboxid is not read in this handler.
        List<ProgressOfRaidGroupLegacy> progressList = raidGroup.visibleProgressLegacy();
        
        showRaidGroupProgress(progressList, iMode);
        
        logger.end(method);
    }
    
    
    /**
     * Mode 2 picks the Mode2 view class, and any other value, which from visibleProgress can only
     * be 0, uses ProgressOfRaidGroupView. An empty list prints only the header of that same class.
     */
    private void showRaidGroupProgress(List<ProgressOfRaidGroupLegacy> legacyList, int mode)
    // -----------------------------------------------------------------------------------------------------------------
    {
        List<Viewable> progressList = new ArrayList<>();
        
        if (mode == 2) {
            for (ProgressOfRaidGroupLegacy legacy : legacyList) {
                progressList.add(new ProgressOfRaidGroupMode2View(legacy));
            }
        } else {
            for (ProgressOfRaidGroupLegacy legacy : legacyList) {
                progressList.add(new ProgressOfRaidGroupView(legacy));
            }
        }
        
        SimpleView view = new SimpleView();
        if (progressList.isEmpty()) {
            Viewable progressView;
            if (mode == 2) {
                progressView = new ProgressOfRaidGroupMode2View();
            } else {
                progressView = new ProgressOfRaidGroupView();
            }
            view.showHeader(progressView, getViewMode());
        } else {
            view.showList(progressList, getViewMode());
        }
    }
    
    
    /**
     * Returns null when remoteboxid is absent, and callers then use the overloads without a box
     * ID. Otherwise it returns the parameter value cast to String.
     */
    private String getParameterRemoteBoxID()
    // -----------------------------------------------------------------------------------------------------------------
    {
        ParameterCom remoteboxid = getParameter("remoteboxid");
        if (remoteboxid == null) {
            return null;
        } else {
            return (String) remoteboxid.getParamValue();
        }
    }
}
// #####################################################################################################################
