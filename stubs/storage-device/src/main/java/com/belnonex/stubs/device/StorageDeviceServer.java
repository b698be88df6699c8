/*
 * Stand-in for the storage array's SSH command-line interface (the real device can't be had here).
 * An Apache sshd server with password login and a PTY shell that prompts "CLI> ", echoes each
 * command the way the clients in the tree count it, and answers from a small in-memory array model
 * (StorageArray / CliProcessor). Beside it, on request, the device's NIM over TLS (NimTlsDevice).
 */
package com.belnonex.stubs.device;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;

import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimTlsDevice;

/**
 * The storage array stand-in's SSH server. {@code new StorageDeviceServer(0, "root", "root").start()}
 * listens on a free loopback port ({@link #getPort()}); {@link #stop()} ends it.
 */
public class StorageDeviceServer {

    static final String PROMPT = "CLI> ";
    /** The port 005 reaches the device's NIM over TLS on (without -DDEBUG_SSL_PORT). */
    static final int NIM_TLS_PORT = 1372;
    private static final int TERMINAL_WIDTH = 80;

    private final SshServer sshd = SshServer.setUpDefaultServer();
    private final StorageArray array = new StorageArray();
    private final CliProcessor processor = new CliProcessor(array);
    private final List<String> commandLog = Collections.synchronizedList(new ArrayList<String>());
    private NimDevice nimTls;

    public StorageDeviceServer(int port, final String user, final String password) {
        this("127.0.0.1", port, user, password);
    }

    public StorageDeviceServer(String host, int port, final String user, final String password) {
        sshd.setHost(host);
        sshd.setPort(port);
        // ganymed-ssh2 speaks only SHA-1 key exchange, ssh-rsa host keys and hmac-sha1: add them
        // to sshd's defaults, which sshd's own client (006) uses.
        List<BuiltinDHFactories> kex = new ArrayList<BuiltinDHFactories>(ServerBuilder.DEFAULT_KEX_PREFERENCE);
        kex.add(BuiltinDHFactories.dhg14);
        kex.add(BuiltinDHFactories.dhgex);
        kex.add(BuiltinDHFactories.dhg1);
        sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false, kex, ServerBuilder.DH2KEX));
        List<BuiltinSignatures> signatures = new ArrayList<BuiltinSignatures>(ServerBuilder.DEFAULT_SIGNATURE_PREFERENCE);
        if (!signatures.contains(BuiltinSignatures.rsa))
            signatures.add(BuiltinSignatures.rsa);
        sshd.setSignatureFactories(new ArrayList<>(NamedFactory.setUpBuiltinFactories(false, signatures)));
        List<BuiltinMacs> macs = new ArrayList<BuiltinMacs>(ServerBuilder.DEFAULT_MAC_PREFERENCE);
        if (!macs.contains(BuiltinMacs.hmacsha1))
            macs.add(BuiltinMacs.hmacsha1);
        sshd.setMacFactories(new ArrayList<>(NamedFactory.setUpBuiltinFactories(false, macs)));
        sshd.setKeyPairProvider(KeyPairProvider.wrap(rsaKey()));
        processor.user = user;
        processor.password = password;
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sshd.setShellFactory(channel -> new CliShell());
    }

    private static KeyPair rsaKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts listening and returns the bound port. */
    public int start() throws IOException {
        sshd.start();
        String dir = System.getProperty("stubs.state.dir");
        if (dir != null)
            array.setStateFile(new File(dir, "storage-device-" + sshd.getHost() + "_" + getPort() + ".tsv"));
        array.setSshPort(getPort());
        array.saveState();
        return getPort();
    }

    /** Serves the array's NIM over TLS on the SSH server's address (port 0: a free one); returns the bound port. */
    public int startNimTls(int port) throws Exception {
        nimTls = NimTlsDevice.start(array, new InetSocketAddress(sshd.getHost(), port));
        return nimTls.getPort();
    }

    public void stop() throws IOException {
        sshd.stop(true);
        if (nimTls != null)
            nimTls.stop();
    }

    public int getPort() {
        return sshd.getPort();
    }

    public StorageArray getArray() {
        return array;
    }

    /** The SSH sessions open now. */
    public int getSessionCount() {
        return sshd.getActiveSessions().size();
    }

    /** Every command line received, in order. */
    public List<String> getCommandLog() {
        return commandLog;
    }

    /**
     * Arguments: port user password [bind address, default 127.0.0.1] [option=value ...]: serial=<10 digits>
     * (identity: serial number, WWN, iSCSI name, box ID, volume uids), model=DX90S2, login=<WWN|iSCSI name>,...
     * (host initiators logged in to the ports), tfo=primary|secondary,<paired device's serial> (a TFO group
     * of the FC ports, licence on), nim-tls-port=<port> (NIM over TLS, default 1372), ca=sas|fcoe|sas,fcoe (a SAS
     * and/or an FCoE channel adapter in each CM: ports x20/x21, x30/x31).
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: StorageDeviceServer <port> <user> <password> [bindAddress] [serial=<10 digits>]"
                    + " [model=DX90S2] [login=<wwn|iscsiName>,...] [tfo=primary|secondary,<pair serial>]"
                    + " [nim-tls-port=<port>] [ca=sas|fcoe|sas,fcoe]");
            System.exit(1);
        }
        int first = args.length > 3 && !args[3].contains("=") ? 4 : 3;
        String host = first == 4 ? args[3] : InetAddress.getLoopbackAddress().getHostAddress();
        StorageDeviceServer server = new StorageDeviceServer(host, Integer.parseInt(args[0]), args[1], args[2]);
        StorageArray array = server.getArray();
        String[] tfo = null;
        int nimTlsPort = NIM_TLS_PORT;
        for (int i = first; i < args.length; i++) {
            String[] option = args[i].split("=", 2);
            if (option[0].equals("serial") && option.length == 2 && option[1].matches("\\d{10}"))
                array.setSerial(option[1]);
            else if (args[i].equals("model=DX90S2"))
                array.setDx90S2();
            else if (option[0].equals("login") && option.length == 2)
                array.loggedIn.addAll(Arrays.asList(option[1].split(",")));
            else if (option[0].equals("tfo") && option.length == 2 && option[1].matches("(primary|secondary),\\d{10}"))
                tfo = option[1].split(",");
            else if (option[0].equals("nim-tls-port") && option.length == 2 && option[1].matches("\\d+"))
                nimTlsPort = Integer.parseInt(option[1]);
            else if (option[0].equals("ca") && option.length == 2 && option[1].matches("sas|fcoe|sas,fcoe"))
                for (String type : option[1].split(","))
                    array.addChannelAdapter(type.equals("sas") ? StorageArray.SAS : StorageArray.FCOE);
            else {
                System.err.println("unknown option " + args[i]);
                System.exit(1);
            }
        }
        if (tfo != null)
            array.addTfoGroup(tfo[0].equals("primary") ? 1 : 2, tfo[1]);
        server.start();
        System.out.println("Storage device stand-in listening on " + host + ":" + server.getPort() + ", serial "
                + array.serialNo + ", box ID " + array.boxId);
        try {
            System.out.println("NIM over TLS on " + host + ":" + server.startNimTls(nimTlsPort));
        } catch (BindException e) {
            System.err.println("NIM over TLS not served: " + host + ":" + nimTlsPort + " in use");
        }
        Thread.currentThread().join();
    }

    /** The echo as a terminal of 80 columns shows it after the 5-column prompt. */
    static String echo(String command) {
        StringBuilder sb = new StringBuilder();
        int column = PROMPT.length();
        for (int i = 0; i < command.length(); i++) {
            sb.append(command.charAt(i));
            if (++column == TERMINAL_WIDTH) {
                sb.append("\r\n");
                column = 0;
            }
        }
        return sb.append("\r\n").toString();
    }

    /** One shell session: reads "<command>\r", answers, and ends on "exit" or end of input. */
    private class CliShell implements Command, Runnable {
        private InputStream in;
        private OutputStream out;
        private ExitCallback callback;
        private Thread thread;

        @Override
        public void setInputStream(InputStream in) {
            this.in = in;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            thread = new Thread(this, "storage-device-cli");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void destroy(ChannelSession channel) {
            if (thread != null)
                thread.interrupt();
        }

        @Override
        public void run() {
            try {
                write(PROMPT);
                String command;
                while ((command = readCommand()) != null) {
                    if (command.trim().isEmpty()) {
                        write("\r\n" + PROMPT);
                        continue;
                    }
                    commandLog.add(command);
                    if (command.trim().equals("exit"))
                        break;
                    StringBuilder reply = new StringBuilder(echo(command));
                    for (String line : processor.execute(command))
                        reply.append(line).append("\r\n");
                    write(reply.append(PROMPT).toString());
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                callback.onExit(0);
            }
        }

        private String readCommand() throws IOException {
            StringBuilder sb = new StringBuilder();
            while (true) {
                int c = in.read();
                if (c == -1)
                    return sb.length() > 0 ? sb.toString() : null;
                if (c == '\r' || c == '\n') {
                    if (sb.length() > 0 || c == '\r')
                        return sb.toString();
                    continue;
                }
                sb.append((char) c);
            }
        }

        private void write(String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
