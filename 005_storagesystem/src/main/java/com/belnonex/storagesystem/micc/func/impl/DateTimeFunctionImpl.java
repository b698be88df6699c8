/*
 * Exposes operations to set and read a device's date and time, daylight saving time rules and NTP
 * server, each of which delegates the real work to an action from a DateTimeActionFactory. Every
 * operation follows the same sequence: write a start entry to both the command log and the stxs
 * log, pass an id to checkCallingId, fetch one action from the factory and call it, then write an
 * end entry to both logs in a finally block. Any ETLException, RuntimeException or Error is logged
 * as severe to the stxs log and rethrown unchanged. The one factory is built on first use and
 * shared by all operations. The Legacy read methods call their newer counterpart and wrap its
 * result, so they get the same check and logging.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.DateTimeActionFactory;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DST;
import com.belnonex.storagesystem.micc.data.DateTime;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.data.DstWeek;
import com.belnonex.storagesystem.micc.data.NTP;
import com.belnonex.storagesystem.micc.data.legacy.DSTLegacy;
import com.belnonex.storagesystem.micc.data.legacy.DateTimeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.NTPLegacy;
import com.belnonex.storagesystem.micc.func.DateTimeFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * Relies on checkCallingId and getDeviceInfo, which are inherited rather than defined here.
 */
public class DateTimeFunctionImpl extends BaseFunction implements DateTimeFunction {

  /**
   * Null until getFactory first runs, then holds the factory used by every later call on this
   * instance.
   */
  private DateTimeActionFactory _factory;

  /**
   * Builds the factory lazily, so the device info is read from getDeviceInfo only on the first
   * operation and kept for the life of this object.
   */
  private DateTimeActionFactory getFactory() {
    if (_factory == null) {
      // Later changes to what getDeviceInfo returns do not reach an existing factory, because the
      // factory is created only while this field is null.
      _factory = new DateTimeActionFactory(getDeviceInfo());
    }
    return _factory;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Deprecated
  public void setDate(
      final TimeZone timeZone,
      final String gmtOffset, final String date, final String time) throws ETLException {

    // The same MethodName key is passed to start, severe and end, which pairs the entries for one
    // call in both logs.
    final MethodName name = new MethodName(this.getClass(), "setDate");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();
    try {
      // Joins the four arguments into one log line; a null argument is appended as the text
      // "null", so all-null input logs "zone=null, gmt=null, date=null, time=null".
      final StringBuffer sb = new StringBuffer();
      sb.append("zone=").append(timeZone).append(", ");
      sb.append("gmt=").append(gmtOffset).append(", ");
      sb.append("date=").append(date).append(", ");
      sb.append("time=").append(time);
      commandLogMgr.start(name, sb.toString());
      stxsLogMgr.start(name, sb.toString());

      // Runs after the start entries, so a call rejected here still appears in both logs and is
      // closed by the finally block. Methods that change settings pass 16384, and the visible read
      // methods pass 8192.
      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // The arguments go to the action exactly as given; this method does no validation or
      // conversion.
      factory.getSetDateAction().set(timeZone, gmtOffset, date, time);

    } catch (final ETLException e) {
      // Only the stxs log records the failure. The command log gets just its start and end
      // entries, and the caller receives the original exception object.
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      // Runs on both success and failure, so each start entry written above is matched by an end
      // entry in both logs.
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  @Override
  public void setDateByTimeZone(
      final TimeZone timeZone,
      final String externalDate, final String externalTime) throws ETLException {
    // Unlike the deprecated setDate, the arguments go to start as separate values instead of a
    // prebuilt string.
    final MethodName name = new MethodName(this.getClass(), "setDateByTimeZone");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      commandLogMgr.start(name, timeZone, externalDate, externalTime);
      stxsLogMgr.start(name, timeZone, externalDate, externalTime);

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // Takes the offset from the TimeZone value and does not accept a separate GMT offset.
      factory.getSetDateByTimeZoneAction().setByTimeZone(timeZone, externalDate, externalTime);

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  @Override
  public void setDateByGMT(
      final String gmtOffset,
      final String externalDate, final String externalTime) throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "setDateByGMT");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      commandLogMgr.start(name, gmtOffset, externalDate, externalTime);
      stxsLogMgr.start(name, gmtOffset, externalDate, externalTime);

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // The GMT-offset counterpart of setDateByTimeZone, and no TimeZone is involved.
      factory.getSetDateByGMTAction().setByGMT(gmtOffset, externalDate, externalTime);

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  @Override
  public DateTime visibleDate() throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "visibleDate");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();
    // Stays null only if the action itself returns null; on any exception the method rethrows
    // before reaching the return.
    DateTime result = null;
    try {
      commandLogMgr.start(name);
      stxsLogMgr.start(name);

      // Read operations pass 8192 to this check rather than the 16384 used by the setters.
      checkCallingId(8192);

      final DateTimeActionFactory factory = getFactory();
      // The returned DateTime is passed back to the caller as the action supplied it.
      result = factory.getVisibleDateAction().visibleDate();

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
    return result;
  }

  @Override
  public DateTimeLegacy visibleDateLegacy() throws ETLException {
    // Going through visibleDate means the check and the log entries are written under the name
    // visibleDate, not visibleDateLegacy. Any exception from it propagates before a wrapper is
    // built.
    final DateTime object = this.visibleDate();
    return new DateTimeLegacy(object);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Deprecated
  public void setDstFromWeek(
      final Month startMonth, final Week startWeek, final DayOfWeek startDayOfWeek,
      final Hour startTime,
      final Month endMonth, final Week endWeek, final DayOfWeek endDayOfWeek, final Hour endTime)
      throws ETLException {

    final MethodName name = new MethodName(this.getClass(), "setDstFromWeek");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();
    try {
      // Joins all eight start and end fields into one comma-separated line in argument order, so a
      // start in March logs as "startMonth=" followed by the Month value's string form.
      final StringBuffer sb = new StringBuffer();
      sb.append("startMonth=").append(startMonth).append(", ");
      sb.append("startWeek=").append(startWeek).append(", ");
      sb.append("startDayOfWeek=").append(startDayOfWeek).append(", ");
      sb.append("startTime=").append(startTime).append(", ");
      sb.append("endMonth=").append(endMonth).append(", ");
      sb.append("endWeek=").append(endWeek).append(", ");
      sb.append("endDayOfWeek=").append(endDayOfWeek).append(", ");
      sb.append("endTime=").append(endTime);
      commandLogMgr.start(name, sb.toString());
      stxsLogMgr.start(name, sb.toString());

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // Uses the same action as setDstByWeek, but through its eight-argument set method instead of
      // setByDstWeek.
      factory.getSetDstWeekAction().set(
          startMonth, startWeek, startDayOfWeek, startTime,
          endMonth, endWeek, endDayOfWeek, endTime);

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  @Override
  public void setDstByWeek(final DstWeek start, final DstWeek end) throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "setDstByWeek");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      commandLogMgr.start(name, start, end);
      stxsLogMgr.start(name, start, end);

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // Start and end are passed as whole DstWeek objects, and any check that end follows start is
      // left to the action.
      factory.getSetDstWeekAction().setByDstWeek(start, end);

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Deprecated
  public void setDstFromDate(
      final Month startMonth, final Day startDay, final Hour startTime,
      final Month endMonth, final Day endDay, final Hour endTime)
      throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "setDstFromDate");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      final StringBuffer sb = new StringBuffer();
      sb.append("startMonth=").append(startMonth).append(", ");
      sb.append("startDay=").append(startDay).append(", ");
      sb.append("startTime=").append(startTime).append(", ");
      sb.append("endMonth=").append(endMonth).append(", ");
      sb.append("endDay=").append(endDay).append(", ");
      sb.append("endTime=").append(endTime);
      commandLogMgr.start(name, sb.toString());
      stxsLogMgr.start(name, sb.toString());

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // Shares its action with setDstByDate, which passes DstDate objects instead of separate
      // month, day and hour values.
      factory.getSetDstDateAction().set(startMonth, startDay, startTime, endMonth, endDay, endTime);

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  @Override
  public void setDstByDate(final DstDate start, final DstDate end) throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "setDstByDate");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      commandLogMgr.start(name, start, end);
      stxsLogMgr.start(name, start, end);

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // The date-based counterpart of setDstByWeek, using the action shared with setDstFromDate.
      factory.getSetDstDateAction().setByDstDate(start, end);

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  /**
   * Deletes the daylight saving time.
   *
   * @throws ETLException when the construction failed or the command failed.
   *
   * @see #setDstFromDate(Month, Day, Hour, Month, Day, Hour)
   * @see #setDstFromWeek(Month, Week, DayOfWeek, Hour, Month, Week, DayOfWeek, Hour)
   */
  @Override
  public void deleteDst() throws ETLException {
    // The log key is the text "disableDst", so entries for this method appear under that name
    // rather than deleteDst.
    final MethodName name = new MethodName(this.getClass(), "disableDst");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      commandLogMgr.start(name);
      stxsLogMgr.start(name);

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // Takes no arguments, so what it removes is decided entirely by the action.
      factory.getDeleteDstAction().delete();

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @throws ETLException when the construction failed or the command failed.
   */
  @Override
  public DST visibleDst() throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "visibleDst");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();
    DST result = null;
    try {
      commandLogMgr.start(name);
      stxsLogMgr.start(name);

      checkCallingId(8192);

      final DateTimeActionFactory factory = getFactory();
      // Returns whatever DST settings the action reports, which callers may also get in wrapped
      // form through visibleDstLegacy.
      result = factory.getVisibleDstAction().visibleDst();

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * @throws ETLException when the construction failed or the command failed.
   */
  @Override
  public DSTLegacy visibleDstLegacy() throws ETLException {
    // Delegates to visibleDst for the check and logging, then wraps the result in DSTLegacy.
    final DST object = this.visibleDst();
    return new DSTLegacy(object);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setNtp(final String host, final LANPort port) throws ETLException {

    final MethodName name = new MethodName(this.getClass(), "setNtp");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      final StringBuffer sb = new StringBuffer();
      // Builds a line such as "ntp=" plus the host, then ", port=" plus the port's string form.
      sb.append("ntp=").append(host).append(", ");
      sb.append("port=").append(port);

      // Here the calling-id check runs before the start entries are written, so a rejected call
      // leaves no start entry, although the finally block still calls end on both logs.
      checkCallingId(16384);

      commandLogMgr.start(name, sb.toString());
      stxsLogMgr.start(name, sb.toString());

      final DateTimeActionFactory factory = getFactory();
      // The host string goes to the action as given, whether it is a name or an address produced
      // by the InetAddress overload.
      factory.getSetNtpAction().set(host, port);
    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setNtp(final InetAddress address, final LANPort port) throws ETLException {
    // Converts the address to its textual IP form, so no name lookup is done. A null address
    // throws NullPointerException here, before anything is logged.
    this.setNtp(address.getHostAddress(), port);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void deleteNtp() throws ETLException {
    // Logged under the key "disableNtp" rather than deleteNtp, which matters when searching either
    // log.
    final MethodName name = new MethodName(this.getClass(), "disableNtp");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();

    try {
      commandLogMgr.start(name);
      stxsLogMgr.start(name);

      checkCallingId(16384);

      final DateTimeActionFactory factory = getFactory();
      // Takes no host or port, so what is removed is decided by the action alone.
      factory.getDeleteNtpAction().delete();
    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public NTP visibleNtp() throws ETLException {
    final MethodName name = new MethodName(this.getClass(), "visibleNtp");
    final CommandLogManager commandLogMgr = CommandLogManager.getInstance();
    final StxsLogManager stxsLogMgr = StxsLogManager.getInstance();
    NTP result = null;
    try {
      commandLogMgr.start(name);
      stxsLogMgr.start(name);

      checkCallingId(8192);

      final DateTimeActionFactory factory = getFactory();
      // Passes 8192 to the check above like the other read methods and returns the action's NTP
      // object as is.
      result = factory.getVisibleNtpAction().visibleNtp();

    } catch (final ETLException e) {
      stxsLogMgr.severe(name, "ETLException occurred.", e);
      throw e;
    } catch (final RuntimeException e) {
      stxsLogMgr.severe(name, "RuntimeException occurred.", e);
      throw e;
    } catch (final Error e) {
      stxsLogMgr.severe(name, "Error occurred.", e);
      throw e;
    } finally {
      commandLogMgr.end(name);
      stxsLogMgr.end(name);
    }
    return result;
  }

  @Override
  public NTPLegacy visibleNtpLegacy() throws ETLException {
    // Reuses visibleNtp for the check and logging, so its log entries appear under visibleNtp, and
    // then wraps the result in NTPLegacy.
    final NTP object = this.visibleNtp();
    return new NTPLegacy(object);
  }

}
