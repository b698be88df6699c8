/*
 * Stand-in for the ESF backup server (the real server can't be had here). An Apache sshd server with
 * password login that runs the exec commands of EsfCommands, and, for the older RMI mode, an RMI
 * registry holding the service com.belnonex.storagesoft.evcp.server.SampleESFRMIService (built on
 * 003). Both answer from one EsfState.
 */
package com.belnonex.stubs.esf;

import com.belnonex.storagesoft.evcp.server.SampleESFRMIService;
import com.belnonex.storagesoft.rmi.RMIUtility;
import com.belnonex.storagesoft.svc.protocol.rmi.RMIServerComposer;
import com.belnonex.stubs.device.StorageDeviceServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.registry.Registry;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;

/**
 * {@code new EsfServer(state, "esf", "pw")}: {@link #startSsh(String, int)} and
 * {@link #startRmi(int, int)} (port 0: a free one) on loopback; {@link #stop()} ends both.
 */
public class EsfServer {

    private final EsfState state;
    private final SshServer sshd = SshServer.setUpDefaultServer();
    private Registry registry;

    public EsfServer(EsfState state, final String user, final String password) {
        this.state = state;
        sshd.setKeyPairProvider(KeyPairProvider.wrap(rsaKey()));
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        final EsfCommands commands = new EsfCommands(state);
        sshd.setCommandFactory((channel, line) -> new Exec(commands, line));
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

    public EsfState getState() {
        return state;
    }

    /** Starts the SSH server and returns its port. */
    public int startSsh(String host, int port) throws IOException {
        sshd.setHost(host);
        sshd.setPort(port);
        sshd.start();
        return sshd.getPort();
    }

    /**
     * Creates an RMI registry on registryPort and publishes the ESF service in it, exported on
     * objectPort; both bind to 003's bind host (-Dcom.belnonex.storagesoft.rmi.server.bindhost,
     * default 127.0.0.1).
     */
    public void startRmi(int registryPort, int objectPort) throws Exception {
        registry = RMIUtility.createRegistry(registryPort);
        RMIServerComposer composer = RMIServerComposer.getComposer();
        composer.openRemoteService(new SampleESFRMIService(state), registry, objectPort);
        composer.setReady();
    }

    public void stop() throws IOException {
        if (sshd.isStarted())
            sshd.stop(true);
        if (registry != null) {
            RMIServerComposer.getComposer().closeRemoteService(SampleESFRMIService.class.getName());
            UnicastRemoteObject.unexportObject(registry, true);
            registry = null;
        }
    }

    /**
     * Arguments: sshPort rmiPort user password [devicePort,deviceUser,devicePassword[,bindAddress] ...] [group=type,pair ...]
     * (rmiPort 0: no RMI). Each device argument starts a storage device stand-in (StorageDeviceServer) in this
     * process and registers its array as a storage system; each name=type,array/0xvol:array/0xvol defines a copy
     * group. -Desf.vcenter=host:port,user,password names the vCenter whose datastores the ESF records in its NAS
     * snapshots.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: EsfServer <sshPort> <rmiPort> <user> <password> [devicePort,deviceUser,devicePassword[,bindAddress] ...] [group=type,pair ...]");
            System.exit(1);
        }
        EsfState state = new EsfState();
        for (int i = 4; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            String[] f = args[i].substring(eq + 1).split(",");
            if (eq > 0) {
                state.addCopyGroup(args[i].substring(0, eq), f[0], f[1]);
            } else {
                String address = f.length > 3 ? f[3] : "127.0.0.1";
                StorageDeviceServer device = new StorageDeviceServer(address, Integer.parseInt(f[0]), f[1], f[2]);
                device.start();
                state.addStorage(device.getArray(), address);
                System.out.println("ESF stand-in: storage " + device.getArray().serialNo + ", its device on port " + device.getPort());
            }
        }
        if (System.getProperty("esf.vcenter") != null) {
            String[] vc = System.getProperty("esf.vcenter").split(",", 3);
            state.setVCenter(vc[0], vc[1], vc[2]);
        }
        EsfServer server = new EsfServer(state, args[2], args[3]);
        String host = System.getProperty("com.belnonex.storagesoft.rmi.server.bindhost", "127.0.0.1");
        int sshPort = server.startSsh(host, Integer.parseInt(args[0]));
        System.out.println("ESF stand-in: SSH on " + host + ":" + sshPort);
        int rmiPort = Integer.parseInt(args[1]);
        if (rmiPort > 0) {
            server.startRmi(rmiPort, Integer.getInteger("com.belnonex.storagesoft.rmi.port", 24916));
            System.out.println("ESF stand-in: RMI registry on " + host + ":" + rmiPort);
        }
        Thread.currentThread().join();
    }

    /** One exec command: runs it, writes its output and exits with its status. */
    private static class Exec implements Command {
        private final EsfCommands commands;
        private final String line;
        private OutputStream out;
        private OutputStream err;
        private ExitCallback exit;

        Exec(EsfCommands commands, String line) {
            this.commands = commands;
            this.line = line;
        }

        public void setInputStream(InputStream in) {
        }

        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        public void setErrorStream(OutputStream err) {
            this.err = err;
        }

        public void setExitCallback(ExitCallback exit) {
            this.exit = exit;
        }

        public void start(ChannelSession channel, Environment env) throws IOException {
            EsfCommands.Result r = commands.run(line);
            out.write(r.stdout.getBytes(StandardCharsets.UTF_8));
            out.flush();
            err.write(r.stderr.getBytes(StandardCharsets.UTF_8));
            err.flush();
            exit.onExit(r.exit);
        }

        public void destroy(ChannelSession channel) {
        }
    }
}
