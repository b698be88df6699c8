/*
 * Registers the device through the app, then drives the resource-registration and
 * performance-monitoring endpoints, checking replies against the device's state, its command log
 * and conf/evcp_resource.xml under home. The endpoints registrationResource/getRaidTppResource and
 * getDriveInfo take the bare IP as their body, which ViewsFixture.post sends as text/plain.
 */
package com.belnonex.storagesystem.evcp.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.stubs.device.CliProcessor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Storage resources of a registered array (registrationResource/*: listed from the array, created
 * on it, kept in the resource file) and its performance monitoring (performon/*).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "server.ssl.enabled=false")
class ResourcePerfmonTest extends ViewsFixture {

    /**
     * Reads the resource file the app writes; it throws if the file has not been written yet.
     */
    String resourceFile() throws Exception {
        return new String(Files.readAllBytes(home.resolve("conf/evcp_resource.xml")), StandardCharsets.UTF_8);
    }

    @Test
    void resourcesListedCreatedAddedAndDeleted() throws Exception {
        registerDevice();
        // a pool made on the array with the plug-in's name prefix is offered for registration
        new CliProcessor(device.getArray()).execute(
                "create thin-pro-pool -name evcpTPP9 -attribute nearline -level 1 -capacity 500gb -rg-mode auto");
        String offered = post("registrationResource/getRaidTppResource", "127.0.0.1");
        // The device's existing pool TPP0 must not be offered.
        assertTrue(offered.contains("\"resourceType\":\"tpp\",\"resourceName\":\"evcpTPP9\"") && !offered.contains("TPP0"),
                offered);
        String drives = post("registrationResource/getDriveInfo", "127.0.0.1");
        assertTrue(drives.contains("\"type\":\"tpp\"") && drives.contains("High Capacity (RAID5)"), drives);

        String added = post("registrationResource/addResource", "{\"ipAddress\":\"127.0.0.1\",\"type\":\"tpp\",\"name\":\"evcpTPP9\"}");
        assertTrue(added.contains("\"resourceName\":\"evcpTPP9\"") && !added.contains("message"), added);
        assertTrue(resourceFile().contains("evcpTPP9"), resourceFile());
        // Once added, the pool is no longer offered for registration.
        assertFalse(post("registrationResource/getRaidTppResource", "127.0.0.1").contains("evcpTPP9"));

        String created = post("registrationResource/createResource", "{\"storage\":\"127.0.0.1\",\"type\":\"raid\","
                + "\"name\":\"evcpRG1\",\"driveType\":\"Nearline HDD\",\"raidLevel\":\"Mirroring (RAID1)\",\"capacity\":\"500gb\"}");
        assertTrue(created.contains("\"resourceType\":\"raid\",\"resourceName\":\"evcpRG1\""), created);
        // The logged command shows the mapping: "Nearline HDD" becomes -attribute nearline and
        // "Mirroring (RAID1)" becomes -level 1.
        assertTrue(device.getCommandLog().contains("create raid-group -name evcpRG1 -capacity 500gb -attribute nearline -level 1"),
                device.getCommandLog().toString());
        assertTrue(device.getArray().raidGroups.values().stream().anyMatch(rg -> rg.name.equals("evcpRG1")));
        created = post("registrationResource/createResource", "{\"storage\":\"127.0.0.1\",\"type\":\"tpp\",\"name\":\"evcpTPP1\","
                + "\"driveType\":\"Nearline HDD\",\"raidLevel\":\"Mirroring (RAID1)\",\"capacity\":\"500gb\",\"warning\":\"80\","
                + "\"attention\":\"75\"}");
        assertTrue(created.contains("\"resourceType\":\"tpp\",\"resourceName\":\"evcpTPP1\""), created);
        assertTrue(device.getArray().thinPools.values().stream().anyMatch(p -> p.name.equals("evcpTPP1")));

        // resourceArray is JSON text inside a JSON string, hence the doubled escaping.
        String left = post("registrationResource/deleteResource", "{\"resourceArray\":\"[{\\\"storageIpAddr\\\":\\\"127.0.0.1\\\","
                + "\\\"serialNo\\\":\\\"4601234567\\\",\\\"resourceType\\\":\\\"tpp\\\",\\\"resourceName\\\":\\\"evcpTPP9\\\"}]\"}");
        assertFalse(left.contains("evcpTPP9") || resourceFile().contains("evcpTPP9"), left);
        // The reply of deleteResource must equal the current getResource listing.
        assertEquals(left, post("registrationResource/getResource", "{}"));
    }

    @Test
    void performanceMonitoringStartsAndStops() {
        registerDevice();
        String listed = post("performon/getDeviceInfo", "{}");
        assertTrue(listed.contains("\"monitoringState\":\"Stopped\""), listed);
        // The greedy ".*" captures the last "password" value in the listing, and that stored form
        // is sent back unchanged.
        String password = listed.replaceAll(".*\"password\":\"([^\"]*)\".*", "$1");
        String body = "{\"ipAddress\":\"127.0.0.1\",\"sshPort\":\"" + devicePort + "\",\"account\":\"root\",\"password\":\""
                + password + "\",\"interval\":\"60\",\"series\":\"DX S3\",\"serial\":\"4601234567\"}";
        String started = post("performon/startPerformance", body);
        assertTrue(started.contains("\"monitoringState\":\"Active\"") && started.contains("\"interval\":\"60 sec.\""), started);
        // The device's performance flag follows start and stop.
        assertTrue(device.getArray().performance);
        assertTrue(post("performon/getDeviceInfo", "{}").contains("\"monitoringState\":\"Active\",\"interval\":\"60 sec.\""));
        String stopped = post("performon/stopPerformance", body);
        assertTrue(stopped.contains("\"monitoringState\":\"Stopped\""), stopped);
        assertFalse(device.getArray().performance);
    }
}
