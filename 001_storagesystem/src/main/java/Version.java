/*
 * Prints the implementation version from the manifest of ConnectionMain's package, or null when
 * none is recorded.
 */
import com.belnonex.storagesystem.ssh.server.ConnectionMain;

public class Version {
	public static void main(String[] args)
	{
		Package pack = ConnectionMain.class.getPackage();
	    System.out.println("File Version: " + pack.getImplementationVersion());
	}
}
