/*
 * Declares the DateTime function under the Configuration command. init registers nine actions,
 * each with a usage text and its typed parameter definitions, and getFunctionAPI hands a parsed
 * command line to a new DateTimeAPI that runs it. The target and parameter names declared here are
 * the exact keys DateTimeAPI looks up, so renaming one side breaks the other. Parameters marked
 * required are the ones DateTimeAPI reads without null checks. zone and gmt stay optional, and
 * their either-one rule is enforced in DateTimeAPI instead.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * DateTime機能
 */
@Command(command = CommandName.Configuration)
@Function(name = "DateTime")
public class DateTimeDef extends FunctionDef {

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.climain.FunctionDef#init()
     */
    @Override
    public void init() {
        // Each helper builds one Action and adds it with addAction; this list is the registration
        // order.
        setDate();
        visibleDate();
        setDstWeek();
        setDstDate();
        deleteDst();
        visibleDst();
        setNtp();
        deleteNtp();
        visibleNtp();
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.climain.FunctionDef#getFunctionAPI(com.belnonex.storagesystem.micc.climain.CommandLine, com.belnonex.storagesystem.micc.Micc)
     */
    @Override
    public FunctionAPI getFunctionAPI(final CommandLine cmdLine, final Micc micc) {
        // A fresh API object is made per command line; DateTimeAPI keeps no fields, so nothing
        // carries over between calls.
        return new DateTimeAPI(cmdLine, micc);
    }

    /**
     * 装置の日付を設定
     */
    private void setDate() {
        Usage usage = new Usage();
        // The second string is the syntax shown to users and lists zone and gmt as alternatives
        // inside braces.
        usage.setUsage("Setting the date and time", "-i address [-S] -s date"
            + " -p {zone=n|gmt=xxx} date=xxx time=xxx [-o]");
        ParameterDef pardef;
        // zone is typed ZONE, which is why DateTimeAPI can cast its value to TimeZone; it is
        // optional because gmt may be given instead.
        pardef = new ParameterDef("zone", ParameterDef.Type.ZONE);
        // The first ParameterDef is built before the Action exists and is added right after the
        // usage is attached.
        Action action = Action.createSetAction("date");
        action.setUsage(usage);
        action.addParamDef(pardef);
        pardef = new ParameterDef("gmt", ParameterDef.Type.STRING);
        action.addParamDef(pardef);
        // date and time are plain strings, left for DateTimeFunction to interpret, and both are
        // required.
        pardef = new ParameterDef("date", ParameterDef.Type.STRING);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("time", ParameterDef.Type.STRING);
        pardef.setRequired();
        action.addParamDef(pardef);
        this.addAction(action);
    }

    /**
     * 装置の日付を表示
     */
    private void visibleDate() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the date and time",
            "-i address [-S] -v date [-o] [-f csv]");
        // View actions take no parameters; enableCsv allows the -f csv output named in the usage.
        Action action = Action.createViewAction("date");
        action.enableCsv();
        action.setUsage(usage);
        this.addAction(action);
    }

    /**
     * 装置のサマータイムを週ベースで設定
     */
    private void setDstWeek() {
        Usage usage = new Usage();
        usage.setUsage("Setting the daylight saving time (by day of the week)",
            "-i address [-S] -s dstweek"
                + " -p smonth=n sweek={n|last} sdayweek={sun|mon|tue|wed|thu|fri|sat} stime=n"
                + " emonth=n eweek={n|last} edayweek={sun|mon|tue|wed|thu|fri|sat} etime=n [-o]");
        ParameterDef pardef;
        // All eight dstweek parameters are required; their types fix the casts in
        // DateTimeAPI.setDstWeek, for example WEEK gives Week.
        pardef = new ParameterDef("smonth", ParameterDef.Type.MONTH);
        pardef.setRequired();
        Action action = Action.createSetAction("dstweek");
        action.setUsage(usage);
        action.addParamDef(pardef);
        pardef = new ParameterDef("sweek", ParameterDef.Type.WEEK);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("sdayweek", ParameterDef.Type.DAYWEEK);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("stime", ParameterDef.Type.HOUR);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("emonth", ParameterDef.Type.MONTH);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("eweek", ParameterDef.Type.WEEK);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("edayweek", ParameterDef.Type.DAYWEEK);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("etime", ParameterDef.Type.HOUR);
        pardef.setRequired();
        action.addParamDef(pardef);
        this.addAction(action);
    }

    /**
     * 装置のサマータイムを日ベースで設定
     */
    private void setDstDate() {
        Usage usage = new Usage();
        usage.setUsage("Setting the daylight saving time (by date)",
            "-i address [-S] -s dstdate"
                + " -p smonth=n sday={n|last} stime=n emonth=n eday={n|last} etime=n [-o]");
        ParameterDef pardef;
        pardef = new ParameterDef("smonth", ParameterDef.Type.MONTH);
        pardef.setRequired();
        Action action = Action.createSetAction("dstdate");
        action.setUsage(usage);
        action.addParamDef(pardef);
        // sday and eday use DAY, which the usage says accepts n or last.
        pardef = new ParameterDef("sday", ParameterDef.Type.DAY);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("stime", ParameterDef.Type.HOUR);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("emonth", ParameterDef.Type.MONTH);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("eday", ParameterDef.Type.DAY);
        pardef.setRequired();
        action.addParamDef(pardef);
        pardef = new ParameterDef("etime", ParameterDef.Type.HOUR);
        pardef.setRequired();
        action.addParamDef(pardef);
        this.addAction(action);
    }

    /**
     * 装置のサマータイムを解除
     */
    private void deleteDst() {
        Usage usage = new Usage();
        usage.setUsage("Releasing the daylight saving time setting", "-i address [-S] -d dst [-o]");
        // Delete actions take no parameters, and the usage shows none.
        Action action = Action.createDelAction("dst");
        action.setUsage(usage);
        this.addAction(action);
    }

    /**
     * 装置のサマータイム設定の表示
     */
    private void visibleDst() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the daylight saving time information",
            "-i address [-S] -v dst [-o] [-f csv]");
        Action action = Action.createViewAction("dst");
        // As with the date view, CSV output is enabled.
        action.enableCsv();
        action.setUsage(usage);
        this.addAction(action);
    }

    /**
     * NTPサーバ情報の設定
     */
    private void setNtp() {
        Usage usage = new Usage();
        usage.setUsage("Setting the NTP server",
            "-i address [-S] -s ntp"
                + " -p server=xxx port={user|remcs} [-o]");
        ParameterDef pardef;
        // server is a free string and port is typed LANPORT; both are required, so
        // DateTimeAPI.setNtp reads them without null checks.
        pardef = new ParameterDef("server", ParameterDef.Type.STRING);
        pardef.setRequired();
        Action action = Action.createSetAction("ntp");
        action.setUsage(usage);
        action.addParamDef(pardef);
        pardef = new ParameterDef("port", ParameterDef.Type.LANPORT);
        pardef.setRequired();
        action.addParamDef(pardef);
        this.addAction(action);
    }

    /**
     * NTPサーバ設定を解除
     */
    private void deleteNtp() {
        Usage usage = new Usage();
        usage.setUsage("Releasing the NTP server settings", "-i address [-S] -d ntp [-o]");
        // Like deleteDst, this registers a delete action with no parameters.
        Action action = Action.createDelAction("ntp");
        action.setUsage(usage);
        this.addAction(action);
    }

    /**
     * NTPサーバ情報表示
     */
    private void visibleNtp() {
        Usage usage = new Usage();
        usage.setUsage("Displaying the NTP server information",
            "-i address [-S] -v ntp [-o] [-f csv]");
        Action action = Action.createViewAction("ntp");
        // CSV output is enabled for all three view actions in this class.
        action.enableCsv();
        action.setUsage(usage);
        this.addAction(action);
    }
}
