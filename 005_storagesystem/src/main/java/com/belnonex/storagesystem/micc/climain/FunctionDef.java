/*
 * Serves as the base for each CLI function definition. It holds the shared action names, action
 * object names and parameter key strings, and the list of actions a function accepts. A subclass
 * registers its actions in init through addAction and supplies the matching FunctionAPI through
 * getFunctionAPI. getAction finds the registered action for a parsed name and object. showUsage
 * prints the usage text of registered actions, skipping hidden ones unless the usage.force.expose
 * property is enabled. Action constants are public; parameter keys are package-private and reach
 * FCoEPortAPI through a static import.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a function of the Micc.
 *
 *
 */
public abstract class FunctionDef {

    /**
     * Action names are stored without the leading hyphen, so "a" stands for "-a".
     * FunctionAPI.isAction compares them with the parsed name after its hyphen is removed.
     */
    public static final String ACTION_A = "a";

    /**
     * FCoEPortAPI matches this name for both the plain set and the set-mode action, which differ
     * only in their object.
     */
    public static final String ACTION_S = "s";

    public static final String ACTION_D = "d";

    /**
     * The view action that FCoEPortAPI matches for listing ports.
     */
    public static final String ACTION_V = "v";

    /**
     * Object for actions given with no object word. getAction and FunctionAPI.isAction both
     * compare objects ignoring case, so the empty string matches only an empty object.
     */
    public static final String ACTION_OBJ_NULL = "";

    public static final String ACTION_OBJ_AFFINITY = "affinity";

    public static final String ACTION_OBJ_ALARM = "alarm";

    public static final String ACTION_OBJ_BALANCING = "balancing";

    public static final String ACTION_OBJ_BALANCINGDETAIL = "balancingdetail";

    public static final String ACTION_OBJ_BALANCINGPROGRESS = "balancingprogress";

    public static final String ACTION_OBJ_BATTERY = "battery";

    public static final String ACTION_OBJ_CA = "ca";

    public static final String ACTION_OBJ_CAT = "cat";

    public static final String ACTION_OBJ_CHECK = "check";

    public static final String ACTION_OBJ_CLI = "cli";

    public static final String ACTION_OBJ_CM = "cm";

    public static final String ACTION_OBJ_COMMUNITY = "community";

    public static final String ACTION_OBJ_DATE = "date";

    public static final String ACTION_OBJ_DETAIL = "detail";

    public static final String ACTION_OBJ_DEVENCRYPTION = "devencryption";

    public static final String ACTION_OBJ_DISK = "disk";

    public static final String ACTION_OBJ_DST = "dst";

    public static final String ACTION_OBJ_DSTDATE = "dstdate";

    public static final String ACTION_OBJ_DSTWEEK = "dstweek";

    public static final String ACTION_OBJ_ENCSTS = "encsts";

    public static final String ACTION_OBJ_ENCRYPTION = "encryption";

    public static final String ACTION_OBJ_EVENT = "event";

    public static final String ACTION_OBJ_EVERYDAY = "everyday";

    public static final String ACTION_OBJ_EVERYWEEK = "everyweek";

    public static final String ACTION_OBJ_EXPANSION = "expansion";

    public static final String ACTION_OBJ_FORMAT = "format";

    public static final String ACTION_OBJ_FREE = "free";

    public static final String ACTION_OBJ_FREELICENSE = "freelicense";

    public static final String ACTION_OBJ_FTV = "ftv";

    public static final String ACTION_OBJ_LIST = "list";

    public static final String ACTION_OBJ_LICENSE = "license";

    public static final String ACTION_OBJ_LDE = "lde";

    public static final String ACTION_OBJ_MAPPING = "mapping";

    public static final String ACTION_OBJ_MIGRATION = "migration";

    /**
     * Object word for the set-mode action. It has the same text as PARM_MODE, but the two are
     * looked up in different places: this one against the action object, PARM_MODE in the
     * parameter map.
     */
    public static final String ACTION_OBJ_MODE = "mode";

    public static final String ACTION_OBJ_NAME = "name";

    public static final String ACTION_OBJ_NIMPCC = "nimpcc";

    public static final String ACTION_OBJ_NTP = "ntp";

    public static final String ACTION_OBJ_PATH = "path";

    public static final String ACTION_OBJ_PATHDETAIL = "pathdetail";

    public static final String ACTION_OBJ_PING = "ping";

    public static final String ACTION_OBJ_POLICY = "policy";

    public static final String ACTION_OBJ_POOL = "pool";

    public static final String ACTION_OBJ_POOLDETAIL = "pooldetail";

    public static final String ACTION_OBJ_PRIORITY = "priority";

    public static final String ACTION_OBJ_PROGRESS = "progress";

    public static final String ACTION_OBJ_RA = "ra";

    public static final String ACTION_OBJ_RAID = "raid";

    public static final String ACTION_OBJ_RECBUFFER = "recbuffer";

    public static final String ACTION_OBJ_RETRIEVE = "retrieve";

    public static final String ACTION_OBJ_RETRIEVEALL = "retrieveall";

    public static final String ACTION_OBJ_RTT = "rtt";

    public static final String ACTION_OBJ_SESSION = "session";

    public static final String ACTION_OBJ_SPECIFICDAY = "specificday";

    public static final String ACTION_OBJ_SPECIFICWEEK = "specificweek";

    public static final String ACTION_OBJ_START = "start";

    public static final String ACTION_OBJ_STOP = "stop";

    public static final String ACTION_OBJ_SUBPOOL = "subpool";

    public static final String ACTION_OBJ_TPPE = "tppe";

    public static final String ACTION_OBJ_TRAP = "trap";

    /** Object name for Thin Provisioning Volume. */
    public static final String ACTION_OBJ_TPV = "tpv";

    public static final String ACTION_OBJ_TABLESIZE = "tablesize";

    public static final String ACTION_OBJ_USABLE = "usable";

    public static final String ACTION_OBJ_VOLUME = "volume";

    /**
     * Parameter keys are looked up in the parameter map through FunctionAPI.getParameter, which
     * yields null when the map holds no entry for the key.
     */
    static final String PARM_ADDDISK = "adddisk";

    static final String PARM_ADDR = "addr";

    /**
     * Shares the text "affinity" with ACTION_OBJ_AFFINITY; FCoEPortAPI reads it as an on/off
     * value.
     */
    static final String PARM_AFFINITY = "affinity";

    static final String PARM_AFFINITY_NO = "affinity_no";

    static final String PARM_ALIAS = "alias";

    /** Parameter name for attention alarm on/off. */
    static final String PARM_ATTENTION = "attention";

    static final String PARM_BANDWIDTH = "bandwidth";

    static final String PARM_BOXID = "boxid";

    static final String PARM_CAPACITY = "capacity";

    /** Parameter name for caution alarm on/off.*/
    static final String PARM_CAUTION = "caution";

    static final String PARM_CHIPRST = "chiprst";

    static final String PARM_CM = "cm";

    static final String PARM_CNT = "cnt";

    static final String PARM_CONF = "conf";

    static final String PARM_CONN = "conn";

    static final String PARM_CONTROL = "control";

    static final String PARM_CONVERSION = "conversion";

    static final String PARM_DATADIG = "datadig";

    static final String PARM_DATE = "date";

    static final String PARM_DAY = "day";

    static final String PARM_DAYS = "days";

    static final String PARM_DEBUG = "debug";

    static final String PARM_DISK = "disk";

    static final String PARM_DISKS = "disks";

    static final String PARM_DNS = "dns";

    static final String PARM_EDAY = "eday";

    static final String PARM_EDAYWEEK = "edayweek";

    static final String PARM_EMONTH = "emonth";

    static final String PARM_ENCRYPTION = "encryption";

    static final String PARM_ETIME = "etime";

    static final String PARM_EVENT = "event";

    static final String PARM_EWEEK = "eweek";

    /**
     * The constant is spelled FABLIC, but the key is "fabric". FCoEPortAPI reads it as the on/off
     * switch for using the fabric name.
     */
    static final String PARM_FABLIC = "fabric";

    static final String PARM_FILENAME = "filename";

    /**
     * Declared as a WWN in FCoEPortDef and read by FCoEPortAPI as the fabric name.
     */
    static final String PARM_FNAME = "fname";

    static final String PARM_GATEWAY = "gateway";

    static final String PARM_GMT = "gmt";

    static final String PARM_GROUP = "group";

    /** Parameter name for Header Digest of iSCSI alarm notification */
    static final String PARM_HEADERDIG = "headerdig";

    static final String PARM_HISTORY = "history";

    static final String PARM_HOST = "host";

    static final String PARM_HOST_NO = "host_no";

    static final String PARM_HOSTRSP = "hostrsp";

    static final String PARM_HTTP = "http";

    static final String PARM_HTTPPORT = "httpport";

    static final String PARM_HWTIMER = "haltwaittimer";

    static final String PARM_ID = "id";

    static final String PARM_INQ = "inq";

    static final String PARM_INQUIRY = "inquiry";

    /** Parameter name for Interval */
    static final String PARM_INTERVAL = "interval";

    static final String PARM_IPADDR = "ipaddr";

    static final String PARM_ISCSI = "iscsi";

    static final String PARM_ISNS = "isns";

    static final String PARM_JUMBOFRAME = "jumboframe";

    static final String PARM_KEY = "key";

    static final String PARM_KIND = "kind";

    static final String PARM_LEVEL = "level";

    static final String PARM_LIMIT = "limit";

    static final String PARM_LUN = "lun";

    static final String PARM_LUN_CHANGE = "lun_change";

    static final String PARM_LUN_EXPANSION = "lun_expansion";

    static final String PARM_METHOD = "method";

    static final String PARM_MODE = "mode";

    static final String PARM_MODULEID = "moduleid";

    static final String PARM_MONTH = "month";

    /** Parameter name for monitoring time */
    static final String PARM_MONITORINGTIME = "monitoringtime";

    static final String PARM_MTU = "mtu";

    static final String PARM_NAME = "name";

    static final String PARM_NETMASK = "netmask";

    static final String PARM_NEWPW = "newpw";

    static final String PARM_NOTIFICATION = "notification";

    static final String PARM_NUMBER = "number";

    /** Parameter name for Overload alarm notification */
    static final String PARM_OVERLOAD = "overload";

    static final String PARM_P83 = "p83";

    static final String PARM_PARTITION = "partition";

    static final String PARM_PING = "ping";

    static final String PARM_POOL = "pool";

    /**
     * FCoEPortDef marks this key required for both of its set actions.
     */
    static final String PARM_PORT = "port";

    static final String PARM_PROTECT = "protect";

    static final String PARM_PW = "pw";

    static final String PARM_RAIDCOUNT = "raidcount";

    /**
     * Same key as PARM_LEVEL, so getParameter returns the same entry for either constant.
     */
    static final String PARM_RAIDLEVEL = "level";

    static final String PARM_RAIDNAME = "raidname";

    /**
     * FCoEPortDef declares rate as an FCoE transfer rate.
     */
    static final String PARM_RATE = "rate";

    static final String PARM_RELIABILITY = "reliability";

    static final String PARM_REMOTEBOXID = "remoteboxid";

    static final String PARM_RDCOPY = "rdcopy";

    static final String PARM_REFERRALS = "referrals";

    static final String PARM_RESOLUTION = "resolution";

    static final String PARM_RGNO = "rgno";

    static final String PARM_RSVRANGE = "rsvrange";

    static final String PARM_SAMENET = "samenet";

    static final String PARM_SATAEXT = "sataext";

    static final String PARM_SATAINT = "sataint";

    static final String PARM_SCOPE = "scope";

    static final String PARM_SDAY = "sday";

    static final String PARM_SDAYWEEK = "sdayweek";

    static final String PARM_SDEPTH = "sdepth";

    static final String PARM_SDP_ID = "sdp-id";

    static final String PARM_SERVER = "server";

    /**
     * In FCoEPortDef, size carries a FrameSize value.
     */
    static final String PARM_SIZE = "size";

    /** Parameter name for Size */
    static final String PARM_SIZETYPE = "sizetype";

    static final String PARM_SLAVEADDR = "slaveaddr";

    static final String PARM_SMONTH = "smonth";

    static final String PARM_SNDDNS = "snddns";

    static final String PARM_SPEED = "speed";

    static final String PARM_STIME = "stime";

    static final String PARM_STS = "sts";

    static final String PARM_SUBPOOL = "subpool";

    static final String PARM_SYMMETRIC = "symmetric";

    static final String PARM_SWEEK = "sweek";

    static final String PARM_THRESHOLD = "threshold";

    static final String PARM_TIME = "time";

    static final String PARM_TIMEOUT = "timeout";

    static final String PARM_TYPE = "type";

    static final String PARM_UNIQUE = "unique";

    static final String PARM_USER = "user";

    static final String PARM_VER = "ver";

    /**
     * FCoEPortDef declares vlan as an on/off switch and vlanid as a positive integer. The set
     * action accepts either one without the other.
     */
    static final String PARM_VLAN = "vlan";

    static final String PARM_VLANID = "vlanid";

    static final String PARM_VMODE = "vmode";

    static final String PARM_VOLUME = "volume";

    static final String PARM_VSIZE = "vsize";

    static final String PARM_WAIT = "wait";

    static final String PARM_WARNING = "warning";

    static final String PARM_WEEK = "week";

    static final String PARM_WWN = "wwn";

    static final String PARM_ZONE = "zone";

    static final String PARM_FR_CONSIST = "fr_consist";

    static final String PARM_DLM = "dlm";

    /**
     * Kept in registration order. getAction returns the first match, and showUsage prints usages
     * in this order.
     */
    private List<Action> actions = new ArrayList<Action>();

    /**
     * Appends without checking for duplicates. When two actions share a name and object, getAction
     * returns the earlier one and showUsage prints both.
     */
    public void addAction(Action action) {
        this.actions.add(action);
    }

    /**
     * The default registers nothing, so a subclass that does not override it accepts no action and
     * prints only the Usage heading.
     */
    public void init() {
    }

    /**
     * Builds the API object that carries out the chosen action for a parsed command line;
     * FCoEPortDef returns a new FCoEPortAPI here.
     */
    public abstract FunctionAPI getFunctionAPI(CommandLine commandLine, Micc interfaceCommand);

    /**
     * Linear search in registration order. Names must match exactly, while objects match ignoring
     * case, so name "s" with object "MODE" finds an action whose object is "mode". Returns null
     * when nothing matches, including a null actionObject, since equalsIgnoreCase(null) is false.
     */
    public Action getAction(String actionName, String actionObject) {
        for (Action action : this.actions) {
            if (action.getActionName().equals(actionName) &&
                    action.getActionObject().equalsIgnoreCase(actionObject)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Prints the "Usage:" heading even when every usage is skipped.
     */
    public void showUsage() {

        this.println("Usage:");

        List<Usage> usageList = getUsages();
        // Read once per call; when enabled, hidden usages are printed too.
        boolean exSelection = ETLProperty.getInstance().isPropertyEnabled("usage.force.expose");

        for (Usage usage : usageList) {
            // A usage is skipped only when it is hidden and the property is off.
            if (!usage.getExpose()) {
                if (!exSelection) {
                    continue;
                }
            }

            // The description is printed at indent one, the syntax at two and combination lines at
            // three. Each level is four spaces, so the syntax line starts after eight spaces.
            final int indent1 = 1;
            this.println(indent1, usage.getDescription());

            final int indent2 = 2;
            this.println(indent2, usage.getUsage());

            // The combination list is optional. When present, it follows a blank line and a "[-p
            // option combination]" heading.
            List<String> combination = usage.getCombination();
            if (combination != null) {
                this.println();
                this.println(indent2, "[-p option combination]");

                final int indent3 = 3;
                for (String str : combination) {
                    this.println(indent3, str);
                }
            }
            // A blank line separates one usage block from the next.
            this.println();
        }
    }

    private void println() {
        this.println(0, "");
    }

    private void println(Object obj) {
        this.println(0, obj);
    }

    /**
     * Builds the prefix from indent copies of four spaces, so an indent of zero or below adds
     * none. obj goes through StringBuilder.append(Object), so a null prints as "null".
     */
    private void println(int indent, Object obj) {
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            build.append("    ");
        }
        build.append(obj);
        System.out.println(build.toString());
    }

    /**
     * Collects one usage per action in registration order, so usage output follows the order of
     * init.
     */
    private List<Usage> getUsages() {
        List<Usage> usageList = new ArrayList<Usage>();
        for (Action action : actions) {
            usageList.add(action.getUsage());
        }
        return usageList;
    }
}
