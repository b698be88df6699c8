/*
 * Carries out the DateTime command actions against a device. execAPI matches the action letter and
 * target on the command line and routes to one private handler. Each handler reads its parameters,
 * casts them to the types declared for the same names in DateTimeDef, packs them into value
 * objects where needed and passes them to the DateTimeFunction taken from Micc. Changing actions
 * always run between lock() and unlock(). The dst and ntp views are bracketed the same way unless
 * the device reports isNOrca, and the date view never is. Views fetch a legacy data object and
 * print it through SimpleView in the current view mode.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.data.DstWeek;
import com.belnonex.storagesystem.micc.data.legacy.DSTLegacy;
import com.belnonex.storagesystem.micc.data.legacy.DateTimeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.NTPLegacy;
import com.belnonex.storagesystem.micc.data.view.DSTView;
import com.belnonex.storagesystem.micc.data.view.DateTimeView;
import com.belnonex.storagesystem.micc.data.view.NTPView;
import com.belnonex.storagesystem.micc.func.DateTimeFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * DateTime機能
 */
public class DateTimeAPI extends FunctionAPI {

    /**
     * @param cmdLine
     * @param micc
     */
    public DateTimeAPI(final CommandLine cmdLine, final Micc micc) {
        // Adds no state of its own; every parameter lookup and action check below goes through
        // what FunctionAPI was given here.
        super(cmdLine, micc);
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.climain.FunctionAPI#execAPI(com.belnonex.storagesystem.micc.Micc)
     */
    @Override
    public void execAPI(final Micc micc) throws ETLException {
        // The device is consulted only for the isNOrca checks on the dst and ntp views.
        Device device = micc.getDevice();
        DateTimeFunction func = micc.getDateTimeFunction();

        // Each branch pairs an action letter with a target registered in DateTimeDef.init; any
        // pair with no branch ends in invalidAction.
        if (isAction("s", "date")) {
            // The lock is held only around the handler call, in the order lock, handler, unlock,
            // as in every other changing branch.
            lock();
            setDate(func);
            unlock();
        } else if (isAction("v", "date")) {
            visibleDate(func);
        } else if (isAction("s", "dstweek")) {
            lock();
            setDstWeek(func);
            unlock();
        } else if (isAction("s", "dstdate")) {
            lock();
            setDstDate(func);
            unlock();
        } else if (isAction("d", "dst")) {
            lock();
            deleteDst(func);
            unlock();
        } else if (isAction("v", "dst")) {
            // When isNOrca is true the dst view runs with no lock at all. Both checks read the
            // same device, so lock and unlock are either both taken or both skipped.
            if (!device.isNOrca()) lock();
            visibleDst(func);
            if (!device.isNOrca()) unlock();
        } else if (isAction("s", "ntp")) {
            lock();
            setNtp(func);
            unlock();
        } else if (isAction("d", "ntp")) {
            lock();
            deleteNtp(func);
            unlock();
        } else if (isAction("v", "ntp")) {
            // Same rule as the dst view: the lock is skipped entirely on an isNOrca device.
            if (!device.isNOrca()) lock();
            visibleNtp(func);
            if (!device.isNOrca()) unlock();
        } else {
            invalidAction();
        }
    }

    /**
     * 装置の日付を設定
     *
     * @param func
     * @throws ETLException
     */
    private void setDate(final DateTimeFunction func) throws ETLException {
        // Sets the device clock from exactly one of zone or gmt, plus date and time strings that
        // are passed on as given.
        MethodName method = new MethodName(this.getClass(), "setDate");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);
        ParameterCom paramObj;
        ParameterCom txParamObj;
        TimeZone zone = null;
        String gmt = null;

        paramObj = this.getParameter("zone");
        if (null != paramObj) {
            zone = (TimeZone) paramObj.getParamValue();
        }

        txParamObj = this.getParameter("gmt");
        if (null != txParamObj) {
            gmt = (String) txParamObj.getParamValue();
        }

        // Neither given fails before date and time are read; for example, -p date=x time=y alone
        // throws the not-specified error.
        if ((null == zone) && (null == gmt)) {
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("zone", "gmt");
        }
        // Both given also fails, so past this point exactly one of zone and gmt is non-null.
        if ((null != zone) && (null != gmt)) {
            throw ParameterExceptionCreator.simultaneousSpecifiedParams("zone", "gmt");
        }

        // date and time are declared required in DateTimeDef, so unlike zone and gmt their
        // getParameter result is used without a null check.
        paramObj = this.getParameter("date");
        String date = (String) paramObj.getParamValue();
        paramObj = this.getParameter("time");
        String time = (String) paramObj.getParamValue();

        // The checks above guarantee one value, so testing gmt alone is enough; for example, -p
        // gmt=xxx date=... time=... takes the GMT call while zone stays null.
        if (null != gmt) {
            func.setDateByGMT(gmt, date, time);
        } else {
            func.setDateByTimeZone(zone, date, time);
        }

        logger.end(method);
    }

    /**
     * 装置の日付を表示
     *
     * @param func
     * @throws ETLException
     */
    private void visibleDate(final DateTimeFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleDate");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        // The legacy data object is fetched first, and showDate only formats it.
        DateTimeLegacy dateTime = func.visibleDateLegacy();
        showDate(dateTime);

        logger.end(method);
    }

    /**
     * 装置の日付情報の表示
     *
     * @param dateTime
     */
    private void showDate(final DateTimeLegacy dateTime) {
        // A new SimpleView is made per call; getViewMode supplies the output mode chosen on the
        // command line, such as the -f csv the usage allows.
        SimpleView view = new SimpleView();
        view.showDetail(new DateTimeView(dateTime), getViewMode());
    }

    /**
     * 装置のサマータイムを週ベースで設定
     *
     * @param func
     * @throws ETLException
     */
    private void setDstWeek(final DateTimeFunction func) throws ETLException {
        // Builds the start and end DstWeek rules from eight parameters and sends both in one call;
        // this method does not compare start with end.
        MethodName method = new MethodName(this.getClass(), "setDstWeek");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        ParameterCom buf;
        // 開始月
        buf = this.getParameter("smonth");
        // Each cast matches the ParameterDef type registered under the same name in DateTimeDef,
        // for example smonth as MONTH, so the value arrives already converted to Month.
        Month sMonth = (Month) buf.getParamValue();
        // 開始週
        buf = this.getParameter("sweek");
        Week sWeek = (Week) buf.getParamValue();
        // 開始曜日
        buf = this.getParameter("sdayweek");
        DayOfWeek sDayOfWeek = (DayOfWeek) buf.getParamValue();
        // 開始時間
        buf = this.getParameter("stime");
        Hour sTime = (Hour) buf.getParamValue();
        // 終了月
        buf = this.getParameter("emonth");
        Month eMonth = (Month) buf.getParamValue();
        // 終了週
        buf = this.getParameter("eweek");
        Week eWeek = (Week) buf.getParamValue();
        // 終了曜日
        buf = this.getParameter("edayweek");
        DayOfWeek eDayOfWeek = (DayOfWeek) buf.getParamValue();
        // 終了時間
        buf = this.getParameter("etime");
        Hour eTime = (Hour) buf.getParamValue();

        // Start and end are built as separate objects in the same way; start fields come only from
        // s-prefixed parameters and end fields only from e-prefixed ones.
        DstWeek startWeek = new DstWeek();
        startWeek.setMonth(sMonth);
        startWeek.setWeek(sWeek);
        startWeek.setDayOfWeek(sDayOfWeek);
        startWeek.setHour(sTime);

        DstWeek endWeek = new DstWeek();
        endWeek.setMonth(eMonth);
        endWeek.setWeek(eWeek);
        endWeek.setDayOfWeek(eDayOfWeek);
        endWeek.setHour(eTime);

        func.setDstByWeek(startWeek, endWeek);

        logger.end(method);
    }

    /**
     * 装置のサマータイムを日ベースで設定
     *
     * @param func
     * @throws ETLException
     */
    private void setDstDate(final DateTimeFunction func) throws ETLException {
        // Date-based counterpart of setDstWeek: a DstDate holds month, day and hour in place of
        // week and weekday.
        MethodName method = new MethodName(this.getClass(), "setDstDate");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        ParameterCom buf;
        // 開始月
        buf = this.getParameter("smonth");
        Month sMonth = (Month) buf.getParamValue();
        // 開始日
        buf = this.getParameter("sday");
        Day sDay = (Day) buf.getParamValue();
        // 開始時間
        buf = this.getParameter("stime");
        Hour sTime = (Hour) buf.getParamValue();
        // 終了月
        buf = this.getParameter("emonth");
        Month eMonth = (Month) buf.getParamValue();
        // 終了日
        buf = this.getParameter("eday");
        Day eDay = (Day) buf.getParamValue();
        // 終了時間
        buf = this.getParameter("etime");
        Hour eTime = (Hour) buf.getParamValue();

        // sday and eday may be a number or last, as the usage string allows; the Day values are
        // passed on unchanged.
        DstDate startDate = new DstDate();
        startDate.setMonth(sMonth);
        startDate.setDay(sDay);
        startDate.setHour(sTime);

        DstDate endDate = new DstDate();
        endDate.setMonth(eMonth);
        endDate.setDay(eDay);
        endDate.setHour(eTime);

        func.setDstByDate(startDate, endDate);

        logger.end(method);
    }

    /**
     * 装置のサマータイムを解除
     *
     * @param func
     * @throws ETLException
     */
    private void deleteDst(final DateTimeFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "deleteDst");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        // No parameters are read; the delete is a single call.
        func.deleteDst();

        logger.end(method);
    }

    /**
     * 装置のサマータイム設定の表示
     *
     * @param func
     * @throws ETLException
     */
    private void visibleDst(final DateTimeFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleDst");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        // Fetches the DST data object, and showDST prints it.
        DSTLegacy dst = func.visibleDstLegacy();
        showDST(dst);

        logger.end(method);
    }

    /**
     * DST表示
     *
     * @param dst DST情報
     */
    private void showDST(final DSTLegacy dst) {
        SimpleView view = new SimpleView();
        // Uses the same SimpleView and view-mode path as the date view.
        view.showDetail(new DSTView(dst), getViewMode());
    }

    /**
     * 装置のNTPサーバ情報の設定
     *
     * @param func
     * @throws ETLException
     */
    private void setNtp(final DateTimeFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "setNtp");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        ParameterCom buf;
        // ホスト名
        buf = this.getParameter("server");
        // server is a free string passed on unchecked; port is the LANPort interface the usage
        // lists as user or remcs.
        String ntpServer = (String) buf.getParamValue();
        // 経由インタフェース
        buf = this.getParameter("port");
        LANPort port = (LANPort) buf.getParamValue();

        func.setNtp(ntpServer, port);

        logger.end(method);
    }

    /**
     * 装置のNTPサーバ設定を解除
     *
     * @param func
     * @throws ETLException
     */
    private void deleteNtp(final DateTimeFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "deleteNtp");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        // No parameters; a single call clears the NTP setting.
        func.deleteNtp();

        logger.end(method);
    }

    /**
     * 装置のNTPサーバ情報表示
     *
     * @param func
     * @throws ETLException
     */
    private void visibleNtp(final DateTimeFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleNtp");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        // Fetches the NTP data object, and showNtp prints it.
        NTPLegacy ntp = func.visibleNtpLegacy();
        showNtp(ntp);

        logger.end(method);
    }

    /**
     * NTP情報表示
     *
     * @param ntp NTP情報
     */
    private void showNtp(final NTPLegacy ntp) {
        SimpleView view = new SimpleView();
        // Uses the same SimpleView and view-mode path as the other views.
        view.showDetail(new NTPView(ntp), getViewMode());
    }
}
