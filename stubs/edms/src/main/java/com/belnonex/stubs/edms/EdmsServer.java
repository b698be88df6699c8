/*
 * Stand-in for the VASA provider's web server (the real provider can't be had here): serves
 * StorageInformationProvider with the JAX-WS RI over HTTPS (a self-signed key made by the JDK's
 * keytool at start) at https://<host:port>/edms/services/StorageInformation, WSDL at ?wsdl. With the
 * system property stubs.state.dir, its containers are listed in <dir>/vasa-provider-<port>.tsv.
 */
package com.belnonex.stubs.edms;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.ws.Endpoint;

/**
 * {@code new EdmsServer().start("127.0.0.1", 0)} listens on a free port ({@link #getPort()});
 * {@link #stop()} ends it. Containers are added with {@code getProvider().addContainer(..)}.
 */
public class EdmsServer {

    static final String PATH = "/edms/services/StorageInformation";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final StorageInformationProvider provider = new StorageInformationProvider();
    private HttpsServer server;
    private Endpoint endpoint;

    public StorageInformationProvider getProvider() {
        return provider;
    }

    /** Starts serving and returns the bound port. */
    public int start(String host, int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(host)));
        endpoint = Endpoint.create(provider);
        endpoint.publish(server.createContext(PATH));
        server.start();
        String dir = System.getProperty("stubs.state.dir");
        if (dir != null)
            provider.setStateFile(new File(dir, "vasa-provider-" + getPort() + ".tsv"));
        return getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        String dir = System.getProperty("stubs.state.dir");
        if (dir != null)
            new File(dir, "vasa-provider-" + getPort() + ".tsv").delete();
        endpoint.stop();
        server.stop(0);
    }

    /** A TLS context with a new self-signed RSA key for host. */
    private static SSLContext sslContext(String host) throws Exception {
        File dir = Files.createTempDirectory("edms").toFile();
        File store = new File(dir, "edms.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "edms", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + host, "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)).inheritIO().start();
        if (p.waitFor() != 0)
            throw new IllegalStateException("keytool failed: " + p.exitValue());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD);
        }
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /**
     * Arguments: port [bindAddress] [storageIp,boxId,scId,scName,ftrpNumber,maxVvolSizeMb ...]; each
     * container argument adds one container (pool) of one array.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: EdmsServer <port> [bindAddress] [storageIp,boxId,scId,scName,ftrpNumber,maxVvolSizeMb ...]");
            System.exit(1);
        }
        EdmsServer edms = new EdmsServer();
        String host = "127.0.0.1";
        for (int i = 1; i < args.length; i++) {
            String[] f = args[i].split(",");
            if (f.length == 1)
                host = f[0];
            else
                edms.getProvider().addContainer(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]), Long.parseLong(f[5]));
        }
        int port = edms.start(host, Integer.parseInt(args[0]));
        System.out.println("VASA provider stand-in: https://" + host + ":" + port + PATH + "?wsdl");
    }
}
