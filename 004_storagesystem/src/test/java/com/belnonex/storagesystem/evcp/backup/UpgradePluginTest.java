/*
 * Tests the plug-in upgrade over REST by building packages with rpmbuild, uploading them as
 * multipart forms, and checking the answers, the vCenter task and the files left behind. buildRpm
 * writes a spec with no files and returns the path where rpmbuild puts the noarch package. upload
 * posts that package under the part name rpmFile with the session headers. A package that passes
 * the check leaves the server waiting for the upgrade, during which other endpoints answer 2401,
 * so tests that pass the check go on to upgradeRPM or deleteRPM. removePackage uninstalls the
 * package and deletes the saved installation once all tests have run.
 */
package com.belnonex.storagesystem.evcp.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.JsonObject;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

/** upload/*: a package built here with rpmbuild is uploaded, checked with rpm -qip and installed with rpm -Uvh. */
class UpgradePluginTest extends BackupFixture {

    /** The package name and vendor the upload check asks for. */
    private static final String NAME = "ETERNUS-vCenter-Plugin";

    /**
     * Blocks until the command exits and returns its exit code; stdout and stderr go together into
     * dir/out.txt, which each call overwrites, so output of a failed rpmbuild or rpm is found
     * there.
     */
    private static int run(File dir, String... command) throws Exception {
        return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "out.txt")).start().waitFor();
    }

    private static Path buildRpm(String version) throws Exception {
        // Each call gets a fresh directory beside home, so versions built in one test do not share
        // an RPMS tree.
        Path top = Files.createTempDirectory(home.getParent(), "rpmbuild");
        Files.write(top.resolve("p.spec"), ("Name: " + NAME + "\nVersion: " + version + "\nRelease: 1\nSummary: test\n"
                + "License: none\nVendor: \"FUJITSU LIMITED\"\nBuildArch: noarch\n%description\ntest\n%files\n")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(0, run(top.toFile(), "rpmbuild", "-bb", "--define", "_topdir " + top, "p.spec"));
        return top.resolve("RPMS/noarch/" + NAME + "-" + version + "-1.noarch.rpm");
    }

    @AfterAll
    static void removePackage() throws Exception {
        // The exit code is ignored, so the cleanup goes on when no package was installed, for
        // example after an early failure of the upgrade test.
        run(home.toFile(), "rpm", "-e", "--nodeps", NAME);
        if (!new File(CommonConstant.EVCP_WEB_BACK_PATH).exists()) {
            return;
        }
        try (Stream<Path> files = Files.walk(new File(CommonConstant.EVCP_WEB_BACK_PATH).toPath())) {
            // Reverse order puts every path after the paths beneath it, so files and subfolders
            // are deleted before the folder holding them.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private String upload(Path rpm) {
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        parts.add("rpmFile", new FileSystemResource(rpm.toFile()));
        HttpHeaders headers = session();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        return rest.postForEntity("/rest/upload/uploadFromUI", new HttpEntity<>(parts, headers), String.class).getBody();
    }

    @Test
    void uploadAndUpgradePlugin() throws Exception {
        // a version not above the installed one is refused and the package removed
        assertTrue(upload(buildRpm("3.5.0.0")).contains("STXE2405"));
        // The refused package is no longer at the upload path.
        assertFalse(new File(CommonConstant.EVCP_RPM_PATH).exists());
        // the package is checked, and while the upgrade waits the other endpoints answer 2401
        JsonObject checked = GSON.fromJson(upload(buildRpm("3.6.0.0")), JsonObject.class);
        assertEquals("3.6.0.0", checked.get("Version").getAsString(), checked.toString());
        assertFalse(checked.has("message"));
        // The request to getErrorMessage only serves to show that the server still answers other
        // requests with 2401 while the upgrade waits.
        assertTrue(postText("basic/getErrorMessage", "{\"messageCode\":\"1001\"}").contains("2401"));

        postText("upload/upgradeRPM", "{\"serverGuid\":\"" + vcGuid + "\"}");
        // the task file names the vCenter task upgrade_plugin, which the upgrade thread takes to 40 %
        String taskFile = new String(Files.readAllBytes(new File(CommonConstant.EVCP_UPGRADE_TASK_FILE_PATH).toPath()),
                StandardCharsets.UTF_8);
        TaskInfo task = null;
        // Polls every 200 ms for up to 20 s and leaves early only once the uploaded file is gone
        // and the newest task reports at least 40 %; on timeout, task holds the last one seen, and
        // the assertions below report it.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            task = tasks().get(tasks().size() - 1);
            if (new File(CommonConstant.EVCP_RPM_PATH).exists() || task.getProgress() == null || task.getProgress() < 40) {
                continue;
            }
            break;
        }
        assertEquals("com.belnonex.storagesystem.evcp.upgrade_plugin", task.getDescriptionId());
        assertTrue(taskFile.contains("\"upgradeTaskId\":\"" + task.getKey() + "\""), taskFile);
        assertEquals(Integer.valueOf(40), task.getProgress());
        assertEquals(TaskInfoState.RUNNING, task.getState());
        // bin/backup.sh saved the installation, rpm installed the package, the uploaded file is gone
        assertTrue(new File(CommonConstant.EVCP_WEB_BACK_PATH, "conf/evcp_server.xml").exists());
        assertEquals(0, run(home.toFile(), "rpm", "-q", NAME + "-3.6.0.0"));
        assertFalse(new File(CommonConstant.EVCP_RPM_PATH).exists());
    }

    @Test
    void updateExtensionHandsPasswordOverOnStandardInput() throws Exception {
        // at the java path: what the installer is given, and the answer updatePlugin gives for the password it reads
        Path bin = home.resolve("ETERNUS-MICC/opt/FJSVstxs/jre/OpenJDK/bin");
        Files.createDirectories(bin);
        // The script writes each argument on its own line to args.txt, reads one line from
        // standard input within 10 s, and prints success only when that line is the vCenter
        // password.
        Files.write(bin.resolve("java"), ("#!/bin/bash\nprintf '%s\\n' \"$@\" > " + home.resolve("args.txt") + "\nread -r -t 10 p\n"
                + "[ \"$p\" = 'Secret1!' ] && echo success || echo '[ERROR] Invalid login account or password.'\n")
                .getBytes(StandardCharsets.UTF_8));
        assertTrue(bin.resolve("java").toFile().setExecutable(true));

        assertEquals(0, UpgradeUtil.updateExtension(ServerFile.readServerFile().get(0)));
        // The recorded arguments end at the user name, so the password is not among them.
        assertEquals(Arrays.asList("-jar", home.resolve("classes/evcpConfigUtil.jar").toString(), "updatePlugin",
                vcAddress, "administrator"), Files.readAllLines(home.resolve("args.txt")));
    }

    @Test
    void uploadWithoutPackageEndsTheUpgrade() {
        // a form without the package part is refused, and the other endpoints answer again
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        // The form's only part is named note, not rpmFile.
        parts.add("note", "no package");
        HttpHeaders headers = session();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        String answer = rest.postForEntity("/rest/upload/uploadFromUI", new HttpEntity<>(parts, headers), String.class)
                .getBody();
        assertTrue(answer.contains("STXE2404"), answer);
        String message = postText("basic/getErrorMessage", "{\"messageCode\":\"1001\"}");
        assertFalse(message.contains("2401"), message);
    }

    @Test
    void uploadChecksPackageWithSpaceInNameAndTwoDigitVersion() throws Exception {
        Path rpm = buildRpm("3.10.0.0");
        // The copy keeps the package bytes and gives the file a name with a space in it.
        Path spaced = Files.copy(rpm, rpm.resolveSibling(NAME + " 3.10.0.0.rpm"));
        JsonObject checked = GSON.fromJson(upload(spaced), JsonObject.class);
        // deleteRPM is posted before the assertions, so the server's wait for an upgrade ends even
        // if they fail.
        postText("upload/deleteRPM", "{}");
        // has() is checked first, so an answer without Version fails the assertion and shows the
        // answer instead of throwing.
        assertEquals("3.10.0.0", checked.has("Version") ? checked.get("Version").getAsString() : null, checked.toString());
        assertFalse(checked.has("message"), checked.toString());
    }
}
