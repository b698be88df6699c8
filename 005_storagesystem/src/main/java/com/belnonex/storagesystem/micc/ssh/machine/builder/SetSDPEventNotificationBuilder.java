/*
 * Builds the set event-notification command from one SSDPEventInfo. The severity list and the
 * method list each become a comma-joined value, and the suppression flag is turned into its CLI
 * keyword. All three options are always appended, even when a list is empty.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.data.SSDPEventInfo;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class SetSDPEventNotificationBuilder implements CommandBuilder {
    
    private SSDPEventInfo _eventInfo;
    
    public SetSDPEventNotificationBuilder(SSDPEventInfo eventInfo) {
        _eventInfo = eventInfo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder s = new CLIStringBuilder();
        s.append("set event-notification");
        s.append("-severity", toSeverity(_eventInfo.getSdpPolicyList()));
        s.append("-method", toMethod(_eventInfo.getMethodList()));
        s.append("-suppression", toSuppression(_eventInfo.getSuppression()));
        return s.toString();
    }

    private String toSeverity(List<EventType> list) {
        // Joins the severities in list order, keeping duplicates. The separator starts empty and
        // becomes a comma after the first entry, so [SDP_POLICY_ERROR, SDP_POLICY_WARNING] gives
        // "i-sdp-policy-level1,i-sdp-policy-level2". An empty list gives "", and any other
        // EventType raises AssertionError.
        StringBuilder s = new StringBuilder();
        String c = "";
        for (EventType i : list) {
            switch (i) {
            case SDP_POLICY_INFORMATION:
                s.append(c);
                s.append("i-sdp-policy-level3");
                break;
            case SDP_POLICY_WARNING:
                s.append(c);
                s.append("i-sdp-policy-level2");
                break;
            case SDP_POLICY_ERROR:
                s.append(c);
                s.append("i-sdp-policy-level1");
                break;
            default:
                throw new AssertionError(i);
            }
            c = ",";
        }
        return s.toString();
    }

    private String toMethod(List<EventNotificationMethod> list) {
        // Uses the same joining as toSeverity, so [EMAIL, SNMP] gives "email,snmp", and an empty
        // list yields an empty -method value.
        StringBuilder s = new StringBuilder();
        String c = "";
        for (EventNotificationMethod i : list) {
            switch (i) {
            case EMAIL:
                s.append(c);
                s.append("email");
                break;
            case SYSLOG:
                s.append(c);
                s.append("syslog");
                break;
            case SNMP:
                s.append(c);
                s.append("snmp");
                break;
            default:
                throw new AssertionError(i);
            }
            c = ",";
        }
        return s.toString();
    }

    private String toSuppression(EventNotification i) {
        String s;
        // The mapping is inverted: suppression ON sends "disable" and OFF sends "enable". A null
        // value throws NullPointerException at the switch.
        switch (i) {
        case ON: s = "disable"; break;
        case OFF: s = "enable"; break;
        default:
            throw new AssertionError(i);
        }
        return s;
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set event-notification";
    }
}
