/*
 * Turns an SRECBuffer into a set rec-buffer CLI command for one buffer partition. The partition
 * number is always written. The remote box ID, size, type, forwarding interval, halt wait timer
 * and monitoring time are each written only when non-null. Enum-typed settings go through private
 * switch methods that turn each constant into the exact token the CLI expects. A constant with no
 * mapping throws AssertionError while the command is being built.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECBuffer;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetRecBufferBuilder implements CommandBuilder
{

    /**
     * Buffer settings, read only when buildCommand runs.
     */
    private SRECBuffer _recBuffer;

    public SetRecBufferBuilder(SRECBuffer buffer)
    {
        _recBuffer = buffer;
    }

    /**
     * set rec-buffer -partition n -remote-boxid xxxx -buffer-size 128mb
     * -buffer-type send -forwarding-interval 1 -halt-wait-timer 0
     * -monitoring-time 0
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("set rec-buffer");
        // The buffer number from getRecBufferNo becomes the -partition value and is the one
        // required option.
        builder.appendNumber("-partition", _recBuffer.getRecBufferNo());

        String remoteBoxID = _recBuffer.getRemoteBoxID();

        // With no remote box ID the command carries no -remote-boxid option at all.
        if (remoteBoxID != null) {
            builder.appendString("-remote-boxid", remoteBoxID);
        }

        // Each optional setting below follows the same pattern: read it, and append its option
        // only when it is non-null. The options come out in the order of the blocks: size, type,
        // interval, halt wait, monitoring.
        RECBufferSize bufferSize = _recBuffer.getBufferSize();

        if (bufferSize != null) {
            builder.append("-buffer-size", toBuffSize(bufferSize));
        }

        RECBufferType bufferType = _recBuffer.getBufferType();

        if (bufferType != null) {
            builder.append("-buffer-type", toBufferType(bufferType));
        }

        RECIntervalTime interval = _recBuffer.getInterval();

        if (interval != null) {
            builder.append("-forwarding-interval", toInterval(interval));
        }

        RECHaltWaitTimer haltWaitTimer = _recBuffer.getHaltWaitTimer();

        if (haltWaitTimer != null) {
            // The option name -halt-wait-timer matches the enum name, not the "halt wait time"
            // wording of the constants.
            builder.append("-halt-wait-timer",
                    toRECHaltWaitTimer(haltWaitTimer));
        }

        RECMonitoringTime monitoringTime = _recBuffer.getMonitoringTime();

        if (monitoringTime != null) {
            // Sent under -monitoring-time, while the constants that feed it are named with WATCH.
            builder.append("-monitoring-time",
                    toRECMonitoringTime(monitoringTime));
        }

        return builder.toString();
    }

    /**
     * Covers every whole value from 0 to 15 inclusive, each written as its plain number, for
     * example REC_WATCH_TIME_9 becomes "9".
     */
    private String toRECMonitoringTime(RECMonitoringTime monitoringTime)
    {
        switch (monitoringTime) {
        case REC_WATCH_TIME_0:
            return "0";
        case REC_WATCH_TIME_1:
            return "1";
        case REC_WATCH_TIME_2:
            return "2";
        case REC_WATCH_TIME_3:
            return "3";
        case REC_WATCH_TIME_4:
            return "4";
        case REC_WATCH_TIME_5:
            return "5";
        case REC_WATCH_TIME_6:
            return "6";
        case REC_WATCH_TIME_7:
            return "7";
        case REC_WATCH_TIME_8:
            return "8";
        case REC_WATCH_TIME_9:
            return "9";
        case REC_WATCH_TIME_10:
            return "10";
        case REC_WATCH_TIME_11:
            return "11";
        case REC_WATCH_TIME_12:
            return "12";
        case REC_WATCH_TIME_13:
            return "13";
        case REC_WATCH_TIME_14:
            return "14";
        case REC_WATCH_TIME_15:
            return "15";
        default:
            throw new AssertionError(monitoringTime);
        }
    }

    /**
     * Allows only the steps 0, 5, 10 and 15; each constant's number is sent as text.
     */
    private String toRECHaltWaitTimer(RECHaltWaitTimer haltWaitTimer)
    {
        switch (haltWaitTimer) {
        case REC_HALT_WAIT_TIME_0:
            return "0";
        case REC_HALT_WAIT_TIME_5:
            return "5";
        case REC_HALT_WAIT_TIME_10:
            return "10";
        case REC_HALT_WAIT_TIME_15:
            return "15";
        default:
            throw new AssertionError(haltWaitTimer);
        }
    }

    /**
     * The receive constant is spelled REC_BUFFER_RECV but is sent as the full word "receive".
     */
    private String toBufferType(RECBufferType bufferType)
    {
        switch (bufferType) {
        case REC_BUFFER_RECV:
            return "receive";
        case REC_BUFFER_SEND:
            return "send";
        default:
            throw new AssertionError(bufferType);
        }
    }

    /**
     * The steps are uneven: 1, 2, 4 and 8, then multiples of 15 from 15 up to 120. For example,
     * REC_INTERVAL_TIME_45 becomes "45".
     */
    private String toInterval(RECIntervalTime interval)
    {
        switch (interval) {
        case REC_INTERVAL_TIME_1:
            return "1";
        case REC_INTERVAL_TIME_2:
            return "2";
        case REC_INTERVAL_TIME_4:
            return "4";
        case REC_INTERVAL_TIME_8:
            return "8";
        case REC_INTERVAL_TIME_15:
            return "15";
        case REC_INTERVAL_TIME_30:
            return "30";
        case REC_INTERVAL_TIME_45:
            return "45";
        case REC_INTERVAL_TIME_60:
            return "60";
        case REC_INTERVAL_TIME_75:
            return "75";
        case REC_INTERVAL_TIME_90:
            return "90";
        case REC_INTERVAL_TIME_105:
            return "105";
        case REC_INTERVAL_TIME_120:
            return "120";
        default:
            throw new AssertionError(interval);
        }
    }

    /**
     * Sizes double from 128 to 4096 and carry an "mb" suffix, for example REC_BUFFER_SIZE_512
     * becomes "512mb".
     */
    private String toBuffSize(RECBufferSize bufferSize)
    {
        switch (bufferSize) {
        case REC_BUFFER_SIZE_128:
            return "128mb";
        case REC_BUFFER_SIZE_256:
            return "256mb";
        case REC_BUFFER_SIZE_512:
            return "512mb";
        case REC_BUFFER_SIZE_1024:
            return "1024mb";
        case REC_BUFFER_SIZE_2048:
            return "2048mb";
        case REC_BUFFER_SIZE_4096:
            return "4096mb";
        default:
            throw new AssertionError(bufferSize);
        }
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set rec-buffer";
    }
}
