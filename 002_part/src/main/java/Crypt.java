import com.belnonex.storagesystem.encryption.Encryption;

/**
 * Encrypts the vCenter Server password written to evcp_server.xml (VCS_PASS).
 * Uses the suite's Encryption, as the web app's Crypt does when it reads the password back.
 */
public class Crypt {

    public String encrypt(String password) {
        return Encryption.encrypt(password);
    }
}
