/*
 * Turns tabular CLI output into host objects for iSCSI, FC and SAS hosts, and turns the
 * hex-encoded IP field of iSCSI rows into dotted IPv4 or compressed IPv6 text. Each parse method
 * takes the CLIData rows, treats row 1 as a hex host count and reads host rows from row 2. It
 * pulls fields off each LineData in a fixed order with nextHexInt and nextString, so the call
 * order must match the column order of that output. Every host gets an object ID, built by IDUtils
 * from the storage address passed in and the host number, plus a fixed type label.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

public class HostParser {

    /**
     * Reads at most one host. A zero count in row 1 returns an IscsiHost with nothing set;
     * otherwise only row 2 is read. Its column order differs from parseIscsiHost: here the IP
     * follows the alias and precedes the CHAP user and the host response fields, so rows from one
     * output cannot be fed to the other method.
     */
    public IscsiHost parseIscsiHostById(CLIData data, String ipAddr) {
        IscsiHost host = new IscsiHost();
        List<LineData> line = data.getData();
        // The count is only compared with zero; any non-zero value leads to reading exactly one
        // row.
        int count = line.get(1).nextHexInt();
        if (count == 0) {
            return host;
        }
        LineData info = line.get(2);

        int hostNumber = info.nextHexInt();
        host.setId(hostNumber);
        String hostNickName = info.nextString();
        host.setName(hostNickName);
        String iscsiName = info.nextString();
        host.setIscsiName(iscsiName);
        String iscsiAliasName = info.nextString();
        host.setIscsiAliasName(iscsiAliasName);
        // getIpAddress gives "" for an all-zero value and "-" for a length other than 8 or 32.
        String hostIpAddress = getIpAddress(info.nextString());
        host.setIpAddress(hostIpAddress);
        String chapUser = info.nextString();
        host.setChapUser(chapUser);
        int hostResponseNumber = info.nextHexInt();
        host.setHostResponseId(hostResponseNumber);
        String hostResponseName = info.nextString();
        host.setHostResponseName(hostResponseName);
        // Version code 0 maps to "IPv4" and 1 to "IPv6"; any other code leaves the field null.
        String ipVersion = getIpVersion(info.nextHexInt());
        host.setIpVersion(ipVersion);
        String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(hostNumber));
        host.setObjectId(objectId);
        host.setType("iSCSI");
        return host;
    }

    public List<IscsiHost> parseIscsiHost(CLIData data, String ipAddr) {
        List<IscsiHost> resultList = new ArrayList<>();
        List<LineData> line = data.getData();
        // line index 1 is the number of hosts, not used for the loop
        line.get(1).nextHexInt();
        // The bound is the list size, not the count read from row 1, so every row from index 2 to
        // the end becomes a host.
        for (int i = 2; i < line.size(); i++) {
            IscsiHost iscsiHost = new IscsiHost();
            LineData iscsiHostInfo = line.get(i);
            int hostNumber = iscsiHostInfo.nextHexInt();
            iscsiHost.setId(hostNumber);
            String hostNickName = iscsiHostInfo.nextString();
            iscsiHost.setName(hostNickName);
            // List rows use this order: host number, nickname, response number, response name, IP,
            // iSCSI name, version code.
            int hostResponseNumber = iscsiHostInfo.nextHexInt();
            iscsiHost.setHostResponseId(hostResponseNumber);
            String hostResponseName = iscsiHostInfo.nextString();
            iscsiHost.setHostResponseName(hostResponseName);
            String ip = getIpAddress(iscsiHostInfo.nextString());
            iscsiHost.setIpAddress(ip);
            String iscsiName = iscsiHostInfo.nextString();
            iscsiHost.setIscsiName(iscsiName);
            String ipVersion = getIpVersion(iscsiHostInfo.nextHexInt());
            iscsiHost.setIpVersion(ipVersion);
            String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(hostNumber));
            iscsiHost.setObjectId(objectId);
            iscsiHost.setType("iSCSI");
            resultList.add(iscsiHost);
        }
        return resultList;
    }

    public List<FcHost> parseFcHost(CLIData data, String ipAddr) {
        List<FcHost> resultList = new ArrayList<>();
        List<LineData> lines = data.getData();
        /*
         * index 0 is header
         * index 1 is number of hosts, not used for the loop
         */
        lines.get(1).nextHexInt();
        // Each FC row holds ID, name, WWN, response ID and response name, read in that order;
        // every row from index 2 to the end is parsed whatever the count says.
        for (int i = 2; i < lines.size(); i++) {
            FcHost fcHost = new FcHost();
            LineData lineInfo = lines.get(i);
            int id = lineInfo.nextHexInt();
            fcHost.setId(id);
            String name = lineInfo.nextString();
            fcHost.setName(name);
            String wwn = lineInfo.nextString();
            fcHost.setWwn(wwn);
            int hostResponseId = lineInfo.nextHexInt();
            fcHost.setHostResponseId(hostResponseId);
            String hostResponseName = lineInfo.nextString();
            fcHost.setHostResponseName(hostResponseName);
            String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(id));
            fcHost.setObjectId(objectId);
            fcHost.setType("FC");
            resultList.add(fcHost);
        }
        return resultList;
    }

    public List<SasHost> parseSasHost(CLIData data, String ipaddr) {
        List<SasHost> resultList = new ArrayList<>();
        List<LineData> lines = data.getData();
        /*
         * index 0 is header
         * index 1 is number of hosts, not used for the loop
         */
        lines.get(1).nextHexInt();

        // Each SAS row is read in the order: number, name, SAS address, response number, response
        // name, then one more hex field that is dropped.
        for (int i = 2; i < lines.size(); i++) {
            LineData hostInfo = lines.get(i);
            SasHost sasHost = new SasHost();
            int hostNumber = hostInfo.nextHexInt();
            sasHost.setId(hostNumber);
            String hostName = hostInfo.nextString();
            sasHost.setName(hostName);
            String sasAddress = hostInfo.nextString();
            sasHost.setSasAddress(sasAddress);
            int hostResponseNumber = hostInfo.nextHexInt();
            sasHost.setHostResponseId(hostResponseNumber);
            String hostResponseName = hostInfo.nextString();
            sasHost.setHostResponseName(hostResponseName);
            // skip unused field
            hostInfo.nextHexInt();
            String objectId = IDUtils.generateObjectID(ipaddr, String.valueOf(hostNumber));
            sasHost.setObjectId(objectId);
            sasHost.setType("SAS");
            resultList.add(sasHost);
        }

        return resultList;
    }

    /**
     * Takes the address as plain hex digits. Eight digits become four decimal octets. Thirty-two
     * digits become eight groups without leading zeros, with the longest run of two or more zero
     * groups shortened to "::". An all-zero value of either length gives "", and any other length
     * gives "-". A non-hex digit makes Integer.valueOf throw NumberFormatException.
     */
    public String getIpAddress(String ip) {
        StringBuilder ipv4 = new StringBuilder();
        StringBuilder ipv6 = new StringBuilder();
        String displayIp = "";

        if (ip.length() == 8) { // IPv4 of 4 integer
            if ("00000000".equals(ip)) {
                return "";
            }
            String first = Integer.valueOf(ip.substring(0, 2), 16).toString();
            String second = Integer.valueOf(ip.substring(2, 4), 16).toString();
            String third = Integer.valueOf(ip.substring(4, 6), 16).toString();
            String forth = Integer.valueOf(ip.substring(6), 16).toString();
            ipv4.append(first).append(".").append(second).append(".");
            ipv4.append(third).append(".").append(forth);
            displayIp = ipv4.toString();

        } else if (ip.length() == 32) {// IPv6, remove leading zeros

            if ("00000000000000000000000000000000".equals(ip)) {
                return "";
            }

            // Holds the eight groups as strings and is edited in place below to collapse the zero
            // run.
            List<String> ip6 = new ArrayList<>();
            for (int i = 0; i < ip.length(); i = i + 4) { // run for 8 times

                // Sub part
                String part = ip.substring(i, i + 4).toLowerCase();

                if (!part.equals("0000")) {
                    // Drops leading zeros, e.g. "00ab" becomes "ab". The loop always finds a
                    // non-zero digit because "0000" is handled by the else branch, which stores
                    // "0".
                    for (int j = 0; j < part.length(); j++) { // remove leading zeros
                        if (part.charAt(j) != '0') {
                            part = part.substring(j);
                            break;
                        }
                    }
                    ip6.add(part);
                } else {
                    ip6.add("0");
                }
            }

            // find the longest one
            int length = 0; // length

            // maxLength and index describe the longest zero run found so far: its length and the
            // position of its last group.
            int maxLength = 0; // max length
            int index = 0;  // location

            // Finds the longest run of "0" groups. A run closes at a non-zero group or at the last
            // group. The comparison is strict, so among equal runs the first one wins. index ends
            // on the run's last group and maxLength holds its length.
            for (int i = 0; i < ip6.size(); i++) {

                // Zero groups were normalized to "0" above, so this test finds every zero group.
                if (ip6.get(i).equalsIgnoreCase("0")) {

                    length++;

                    // A run that reaches the last group has no later non-zero group to close it,
                    // so it is closed here with index set to the last position.
                    if (i == ip6.size() - 1) {
                        index = length > maxLength ? i : index;
                        maxLength = length > maxLength ? length : maxLength;
                        length = 0;
                    }

                } else {
                    if (length == 0) {
                        continue;
                    } else {
                        // [0 0 1 0]
                        index = length > maxLength ? i - 1 : index;
                        maxLength = length > maxLength ? length : maxLength;
                        length = 0;
                    }
                }
            }

            // get the longest location, and change them to ":"
            if (index != 0 && maxLength > 1) {

                // A single zero group (maxLength 1) is left as "0". Otherwise the run's first slot
                // becomes ":" and the other maxLength-1 slots are removed from the run's end
                // backwards, which keeps the lower indices valid. Example: groups 1,2,0,0,0,0,0,3
                // give index 6 and maxLength 5; slot 2 becomes ":" and slots 6, 5, 4 and 3 are
                // removed, leaving [1, 2, :, 3].
                ip6.set(index - maxLength + 1, ":");

                while (maxLength != 1) {
                    ip6.remove(index--);
                    maxLength--;
                }
            }

            // combine, but when index 0 is ":", plus extra ":" and display as "::"
            int j;
            // Every element except the last gets a trailing colon. A middle ":" is appended alone
            // because the element before it already ends in ':', which gives "::". At position 0
            // it gets an extra ':'. Examples: [1, 2, :, 3] gives "1:2::3", [:, a] gives "::a", and
            // [a, :] gives "a::".
            for (j = 0; j < ip6.size() - 1; j++) {

                if (!ip6.get(j).toString().equals(":")) {
                    ipv6.append(ip6.get(j)).append(":");
                } else {
                    if (j == 0) {
                        ipv6.append(ip6.get(j)).append(":");
                    } else {
                        ipv6.append(ip6.get(j));
                    }
                }
            }

            if (j == 0 && ip6.get(j).equals(":")) {
                ipv6.append(":");
            }

            ipv6.append(ip6.get(j));
            displayIp = ipv6.toString();
        } else {
            // Empty input and any length other than 8 or 32 give "-".
            displayIp = "-";
        }

        return displayIp;
    }

    private boolean chatAt(String part) {
        return false;
    }


    public String getIpVersion(int ipVersion) {
        switch (ipVersion) {
            case 0:
                return "IPv4";
            case 1:
                return "IPv6";
        }
        return null;
    }

}
