package com.belnonex.storagesystem.micc;

import java.util.*;
import java.util.concurrent.Callable;
import org.junit.jupiter.api.Test;
import com.belnonex.storagesystem.micc.data.*;
import com.belnonex.storagesystem.micc.constants.*;

class ProbeTest extends MiccOnDevice {
    static void p(String name, Callable<Object> c) {
        try {
            Object r = c.call();
            System.out.println("PROBE OK " + name + " -> " + r);
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + name + " -> " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int i = 0; i < Math.min(6, st.length); i++) System.out.println("PROBE    at " + st[i]);
            if (t.getCause() != null) System.out.println("PROBE    cause " + t.getCause());
        }
    }
    static PositiveInt n(int i) { return PositiveInt.valueOf(i); }
    @Test
    void probeWrites() throws Exception {
        p("rgadd", () -> { RaidGroup rg = new RaidGroup(); rg.setName("rg1"); rg.setRaidLevel(RaidLevel.RAID5);
            return micc.getRaidGroupFunction().add(Arrays.asList(n(16), n(17), n(18)), rg); });
        p("voladd", () -> { AdditionalVolume v = new AdditionalVolume(); v.setAliasName("v1"); v.setSize(Size.valueOf("1gb"));
            return micc.getVolumeSetFunction().addOpen(n(0), Arrays.asList(v)); });
        p("tpvadd", () -> { AdditionalTPV v = new AdditionalTPV(); v.setAliasName("t1"); v.setSize(Size.valueOf("2gb"));
            return micc.getVolumeSetFunction().addTPV(n(0), Arrays.asList(v)); });
        p("sdvadd", () -> { AdditionalSDV v = new AdditionalSDV(); v.setAliasName("s1"); v.setVirtualSize(Size.valueOf("1gb"));
            return micc.getVolumeSetFunction().addSDV(n(0), Arrays.asList(v)); });
        p("vol", () -> micc.getVolumeSetFunction().visible());
        p("wwnadd", () -> { WWNHost h = new WWNHost(); h.setWWN(new Wwn("1000000000000001"));
            return micc.getHostWWNFunction().add(Arrays.asList(h)); });
        p("iscsiadd", () -> { ISCSI i = new ISCSI(); i.setISCSIName("iqn.1998-01.com.vmware:h1"); ISCSIHost h = new ISCSIHost(); h.setISCSI(i); h.setFriendlyName(new FriendlyName());
            return Arrays.toString(micc.getISCSIHostFunction().add(Arrays.asList(h))); });
        p("sasadd", () -> { SASHost h = new SASHost(); h.setWwn(new Wwn("5000000000000001")); h.setName("sas1");
            return micc.getSASHostFunction().add(Arrays.asList(h)); });
        p("hostwwn", () -> micc.getHostWWNFunction().visible());
        p("agadd", () -> { AffinityGroupLunMapping m = new AffinityGroupLunMapping(); AffinityGroupLunMappingVolume v = new AffinityGroupLunMappingVolume(); v.setVolumeNo(n(0)); v.setLun(n(0)); m.addAllVolume(Arrays.asList(v));
            return micc.getAffinityGroupFunction().add(m); });
        p("agmapall", () -> micc.getAffinityGroupFunction().visibleMappingAll());
        p("haadd", () -> { micc.getHostAffinityFunction().add(PortID.valueOfID("000"), n(0), n(0)); return null; });
        p("ha", () -> micc.getHostAffinityFunction().visible());
        p("perfstart", () -> micc.getPerformanceFunction().start(null, ModuleIDOfPerformance.MODULE_ETL, n(30), null));
        p("perf", () -> micc.getPerformanceFunction().visible().getPerformanceStatus());
        p("perfstop", () -> micc.getPerformanceFunction().stop(ModuleIDOfPerformance.MODULE_ETL));
        p("lunmap", () -> micc.getLunMappingFunction().visibleMapping(PortID.valueOfID("000")));
        p("ping", () -> { Ping pi = new Ping(); return micc.getISCSIPortFunction().visiblePing(pi); });
        p("voldel", () -> { micc.getVolumeSetFunction().delete(Arrays.asList(n(0))); return null; });
    }
    @Test
    void probe() throws Exception {
        p("devsts", () -> micc.getDevStsFunction().visible());
        p("encsupported", () -> micc.getDevStsFunction().isSupportedEncryption());
        p("encdetail", () -> micc.getDevStsFunction().visibleEncryptionDetail());
        p("encsts", () -> micc.getDevStsFunction().visibleEncSts(null));
        p("disk", () -> micc.getDiskFunction().visible().size());
        p("rg", () -> micc.getRaidGroupFunction().visible());
        p("rgdetail", () -> micc.getRaidGroupFunction().visibleDetail(PositiveInt.valueOf(0)));
        p("vol", () -> micc.getVolumeSetFunction().visible());
        p("tpp", () -> micc.getTPPFunction().visible());
        p("tppraid", () -> micc.getTPPFunction().visibleRaid(PositiveInt.valueOf(0)));
        p("sdp", () -> micc.getSDPFunction().visible());
        p("sdpall", () -> micc.getSDPFunction().visibleAll());
        p("tierpool", () -> micc.getTierFunction().visibleTierPoolLegacy());
        p("hostwwn", () -> micc.getHostWWNFunction().visible());
        p("hostwwnret", () -> micc.getHostWWNFunction().visibleRetrieveAll());
        p("iscsihost", () -> micc.getISCSIHostFunction().visible());
        p("iscsiret", () -> micc.getISCSIHostFunction().visibleRetrieveAll());
        p("sashost", () -> micc.getSASHostFunction().visible());
        p("fcport", () -> micc.getFCPortFunction().visible());
        p("iscsiport", () -> micc.getISCSIPortFunction().visible());
        p("ag", () -> micc.getAffinityGroupFunction().visible());
        p("agmapall", () -> micc.getAffinityGroupFunction().visibleMappingAll());
        p("ha", () -> micc.getHostAffinityFunction().visible());
        p("tfogroup", () -> micc.getTFOFunction().visibleTFOGroup());
        p("tfopairs", () -> micc.getTFOFunction().visibleTFOPairs());
        p("tfostatus", () -> micc.getTFOFunction().getStrorageClusterStatus());
        p("eco", () -> micc.getEcoModeFunction().visible());
        p("ecosched", () -> micc.getEcoScheduleFunction().visibleSchedule());
        p("date", () -> micc.getDateTimeFunction().visibleDate());
        p("datelegacy", () -> micc.getDateTimeFunction().visibleDateLegacy());
        p("ntp", () -> micc.getDateTimeFunction().visibleNtp());
        p("event", () -> micc.getEventFunction().visible());
        p("snmp", () -> micc.getSNMPFunction().visible());
        p("perf", () -> micc.getPerformanceFunction().visible());
        p("cli", () -> micc.getDeveloperFunction().executeCLI("show boxid").getRawData());
    }
}
