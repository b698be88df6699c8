/*
 * Drives device status, disks, eco mode, schedules, date, events, licences, performance and the
 * developer CLI through a Micc connected over SSH. Most tests change the device's model directly
 * or call a set method, then read the value back with a visible method. Some tests check the
 * ETLException message code instead. Setting and restoring steps come in pairs so that later tests
 * in the shared class see default values again.
 */
package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.EcoScheduleEventType;
import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.constants.PerformanceStatus;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;
import com.belnonex.storagesystem.micc.data.EcoSchedule;
import com.belnonex.storagesystem.micc.data.EcoScheduleEvent;
import com.belnonex.storagesystem.micc.data.Event;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingEvent;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.stubs.device.StorageArray;

/** Device status, disks, settings, performance and the developer CLI, each read from the stand-in's state. */
class DeviceSettingsTest extends MiccOnDevice {

    @Test
    void deviceStatusNamesTheArray() throws Exception {
        // Renaming the array in the model before reading shows that the status is fetched live and
        // not cached at connect time.
        device.getArray().name = "array-7";
        DevSts sts = micc.getDevStsFunction().visible();
        assertEquals("array-7", sts.getMachineName());
        assertEquals(device.getArray().boxId, sts.getBoxID());
    }

    @Test
    void encryptionDetailOfTheDevice() throws Exception {
        assertTrue(micc.getDevStsFunction().isSupportedEncryption());
        assertNotNull(micc.getDevStsFunction().visibleEncryptionDetail());
    }

    @Test
    void disksShowTheirRaidGroup() throws Exception {
        List<DiskDrive> disks = micc.getDiskFunction().visible();
        assertEquals(device.getArray().disks.size(), disks.size());
        // The device's initial layout has its first disk in RAID group 0.
        assertEquals(PositiveInt.valueOf(0), disks.get(0).getRaidGroupNo());
    }

    @Test
    void ecoModeSetOnIsShown() throws Exception {
        EcoModeInfo on = new EcoModeInfo();
        on.setEcoMode(EcoMode.ECO_MODE_ON);
        micc.getEcoModeFunction().setOn(on);
        assertEquals(EcoMode.ECO_MODE_ON, micc.getEcoModeFunction().visible().getEcoMode());
        // Turning eco mode back off returns the shared device to its default for the other tests.
        micc.getEcoModeFunction().setOff();
        assertEquals(EcoMode.ECO_MODE_OFF, micc.getEcoModeFunction().visible().getEcoMode());
    }

    @Test
    void ecoModeOfARaidGroup() throws Exception {
        // eco mode is for RAID groups that hold volumes
        AdditionalVolume v = new AdditionalVolume();
        v.setAliasName("eco1");
        v.setSize(Size.valueOf("1g"));
        // A 1g volume is added to RAID group 0 first so that the group qualifies for eco mode.
        micc.getVolumeSetFunction().addOpen(PositiveInt.valueOf(0), Collections.singletonList(v));
        micc.getEcoModeFunction().setRaidOn(Collections.singletonList(PositiveInt.valueOf(0)));
        // null is passed as the filter, and the first entry returned is expected to be group 0.
        EcoModeRaid rg = micc.getEcoModeFunction().visibleRaid(null).get(0);
        assertEquals(PositiveInt.valueOf(0), rg.getRaidGroupNo());
        assertEquals(EcoMode.ECO_MODE_ON, rg.getEcoMode());
        micc.getEcoModeFunction().setRaidOff(Collections.singletonList(PositiveInt.valueOf(0)));
        assertEquals(EcoMode.ECO_MODE_OFF, micc.getEcoModeFunction().visibleRaid(null).get(0).getEcoMode());
    }

    @Test
    void ecoSchedulesOfTheDevice() throws Exception {
        StorageArray.EcoSchedule s = new StorageArray.EcoSchedule();
        s.no = 2;
        s.name = "nightly";
        // The int array is stored as given. The test checks only that it reads back as a single
        // EVERYDAY event.
        s.events.add(new int[] { 1, 0, 0, 22, 0, 0, 0, 0, 0, 8, 0 });
        // The map key matches s.no, so visibleDetailSchedule(2) finds this schedule.
        device.getArray().ecoSchedules.put(2, s);
        List<EcoSchedule> list = micc.getEcoScheduleFunction().visibleSchedule();
        assertEquals("nightly", list.get(0).getName());
        List<EcoScheduleEvent> events = micc.getEcoScheduleFunction().visibleDetailSchedule(PositiveInt.valueOf(2))
                .get(0).getEventList();
        assertEquals(1, events.size());
        assertEquals(EcoScheduleEventType.EVERYDAY, events.get(0).getEventType());
    }

    @Test
    void dateOfTheDeviceIsSetAndShown() throws Exception {
        // The expected date comes from the JVM clock, so this assumes the device reports the
        // host's date.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(today, micc.getDateTimeFunction().visibleDateLegacy().getDate());
        TimeZone zone = micc.getDateTimeFunction().visibleDate().getTimeZone();
        // The zone reported by the device is passed back unchanged, so only the date and time are
        // set.
        micc.getDateTimeFunction().setDateByTimeZone(zone, "2030/01/02", "03:04:05");
        assertEquals("2030/01/02", micc.getDateTimeFunction().visibleDateLegacy().getDate());
    }

    @Test
    void ntpIsNotOfferedOnThisModel() {
        // The same code 4114 is returned for SNMP below; both functions are refused on this model.
        ETLException e = assertThrows(ETLException.class, () -> micc.getDateTimeFunction().visibleNtp());
        assertEquals("4114", e.getMessageCode());
    }

    @Test
    void eventNotificationSetIsShown() throws Exception {
        SettingEvent set = new SettingEvent();
        set.addType(EventType.SDP_POLICY_WARNING);
        set.addMethod(EventNotificationMethod.EMAIL);
        // EMAIL is the only method given, so SNMP stays off for the chosen type.
        set.setNotification(EventNotification.ON);
        micc.getEventFunction().set(set);
        List<Event> events = micc.getEventFunction().visible();
        // The first listed event is untouched and stays off. The second is expected to be
        // SDP_POLICY_WARNING, which is now on for email only.
        assertEquals(EventNotification.OFF, events.get(0).getEmail());
        assertEquals(EventNotification.ON, events.get(1).getEmail());
        assertEquals(EventNotification.OFF, events.get(1).getSnmp());
    }

    @Test
    void advancedCopyLicenceIsCheckedByTheDevice() throws Exception {
        assertFalse(micc.getAdvancedCopyFunction().visibleLicense().isLocalCopy());
        // The device rejects this key and answers with code 7006.
        ETLException key = assertThrows(ETLException.class, () -> micc.getAdvancedCopyFunction().setLicense("ABCD1234"));
        assertEquals("7006", key.getMessageCode());
        // no remote copy licence: the REC views are refused
        ETLException rec = assertThrows(ETLException.class, () -> micc.getAdvancedCopyFunction().visibleRemoteCopyPath());
        assertEquals("4121", rec.getMessageCode());
    }

    @Test
    void snmpIsNotOfferedOverSsh() {
        ETLException e = assertThrows(ETLException.class, () -> micc.getSNMPFunction().visible());
        assertEquals("4114", e.getMessageCode());
    }

    @Test
    void performanceMonitoringStartsAndStops() throws Exception {
        // Only the module and a 60-unit interval are given; both null arguments are left to their
        // defaults.
        micc.getPerformanceFunction().start(null, ModuleIDOfPerformance.MODULE_ETL, PositiveInt.valueOf(60), null);
        assertEquals(PerformanceStatus.ON, micc.getPerformanceFunction().visible().getPerformanceStatus());
        assertEquals(PositiveInt.valueOf(60), micc.getPerformanceFunction().visible().getInterval());
        // Stopping leaves monitoring off for the later tests.
        micc.getPerformanceFunction().stop(ModuleIDOfPerformance.MODULE_ETL);
        assertEquals(PerformanceStatus.OFF, micc.getPerformanceFunction().visible().getPerformanceStatus());
    }

    @Test
    void developerCliRunsACommand() throws Exception {
        CLIData data = micc.getDeveloperFunction().executeCLI("show boxid");
        assertTrue(data.isSuccess());
        // Index 1 of the raw output is the line that carries the box id.
        assertEquals(device.getArray().boxId, data.getRawData().get(1));
        // An unknown command does not throw; it comes back as a result flagged as a syntax error.
        assertTrue(micc.getDeveloperFunction().executeCLI("show no-such-thing").isSyntaxError());
    }
}
