/*
 * Runs each version entry point with standard output captured and compares the trimmed text with
 * the expected line.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belnonex.storagesystem.ssh.SshLibraryVersion;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * Runs against the packaged jar (failsafe), whose manifest carries Implementation-Version.
 */
class VersionIT {

	/**
	 * Swaps System.out for an in-memory stream and restores it in finally, so a throwing main
	 * still leaves the real stream in place; trimming drops the trailing line break.
	 */
	private static String run(Runnable main) {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			main.run();
		} finally {
			System.setOut(saved);
		}
		return out.toString().trim();
	}

	@Test
	void versionsArePrinted() {
		// The expected file version comes from the project.version system property of the test
		// JVM.
		assertEquals("File Version: " + System.getProperty("project.version"), run(() -> Version.main(new String[0])));
		assertEquals("Ganymed Build_210", run(() -> SshLibraryVersion.main(new String[0])));
	}
}
