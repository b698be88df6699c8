/*
 * Stand-in for the storage array's NIM interface (binary management protocol, TCP).
 * Not the array's own code: a small TCP server that takes one command per connection in the
 * framing the clients use (28-byte big-endian header; CE31 -> CA35, DA00/DE00 for the transfer
 * data of write (0x8xxx) and read (0x4xxx) commands, then C639 with the command status and the
 * reply parameters) and answers it from an in-memory array (NimArray).
 *
 * Start: java -cp stub-storage-device.jar com.belnonex.stubs.device.nim.NimDevice
 *            [port (1999)] [family ORCA|ORCAE|ORCAJ|ORCAJ3 (ORCAE)] [user (root)] [password (root)]
 * Clients reach it with -DDEBUG_PORT=<port>.
 */
package com.belnonex.stubs.device.nim;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NimDevice {

    static final int HEADER_LENGTH = 28;
    static final int COMMAND_REQUEST = 0xCE31;
    static final int COMMAND_ACCEPTED = 0xCA35;
    static final int DATA_SEND = 0xDA00;
    static final int DATA_SEND_RESPONSE = 0xDE00;
    static final int COMMAND_RESULT = 0xC639;

    private static final Logger LOG = Logger.getLogger(NimDevice.class.getName());

    private final NimArray array;
    /** What answers each command: the array, or another model (NimTlsDevice). */
    private final Responder responder;
    private final String name;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocket server;
    private Thread acceptor;

    public NimDevice(NimFamily family, String user, String password) {
        this.array = new NimArray(family, user, password);
        this.responder = array::execute;
        this.name = family.toString();
    }

    /** Answers one command: code, reply parameters, transfer data in (write codes). */
    interface Responder {
        NimArray.Reply execute(int code, byte[] parameters, byte[] transferIn);
    }

    NimDevice(String name, Responder responder) {
        this.array = null;
        this.responder = responder;
        this.name = name;
    }

    /** Listens on the loopback address; port 0 picks a free port. */
    public NimDevice start(int port) throws IOException {
        return start(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public NimDevice start(InetSocketAddress address) throws IOException {
        return start(new ServerSocket(), address);
    }

    /** Listens with an unbound server socket of the caller's (a TLS one for NimTlsDevice). */
    NimDevice start(ServerSocket unbound, InetSocketAddress address) throws IOException {
        server = unbound;
        server.setReuseAddress(true);
        server.bind(address);
        acceptor = new Thread(this::acceptLoop, "nim-device-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
        LOG.info("NIM device (" + name + ") listening on " + server.getLocalSocketAddress());
        return this;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
        if (acceptor != null) {
            try {
                acceptor.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public NimArray getArray() {
        return array;
    }

    /** Command codes received so far, as four hex digits each, in order. */
    public List<String> getReceivedCommands() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "nim-connection");
                t.setDaemon(true);
                t.start();
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                LOG.log(Level.WARNING, "accept failed", e);
            }
        }
    }

    /** One command: request, optional transfer data either way, result, close. */
    void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] header = readFully(in, HEADER_LENGTH);
            if (packetId(header) != COMMAND_REQUEST) {
                LOG.warning("unexpected packet " + hex4(packetId(header)));
                return;
            }
            int code = readShort(header, 20);
            int moduleId = header[22] & 0xFF;
            byte[] parameters = readFully(in, readInt(header, 16));
            received.add(hex4(code));
            out.write(packet(COMMAND_ACCEPTED, code, moduleId, 0, 0, new byte[0]));
            out.flush();

            byte[] transferIn = new byte[0];
            if ((code & 0x8000) != 0) {
                byte[] dataHeader = readFully(in, HEADER_LENGTH);
                transferIn = readFully(in, readInt(dataHeader, 16));
                out.write(packet(DATA_SEND_RESPONSE, code, moduleId, 0, 0, new byte[0]));
                out.flush();
            }

            NimArray.Reply reply;
            try {
                reply = responder.execute(code, parameters, transferIn);
            } catch (RuntimeException e) {
                // parameters shorter or other than the command's layout: the array refuses them
                LOG.log(Level.WARNING, "command " + hex4(code) + " refused", e);
                reply = NimArray.refused();
            }

            if ((code & 0x4000) != 0) {
                byte[] data = reply.transferData;
                out.write(packet(DATA_SEND, code, moduleId, 0, data.length, data));
                out.flush();
                readFully(in, HEADER_LENGTH); // DE00 from the client
            }
            out.write(packet(COMMAND_RESULT, code, moduleId, reply.status, 0, reply.parameters));
            out.flush();
        } catch (EOFException e) {
            LOG.fine("client closed early: " + e.getMessage());
        } catch (IOException e) {
            LOG.log(Level.FINE, "connection failed", e);
        }
    }

    /** Header plus body in one array, so that each packet goes out in one write. */
    static byte[] packet(int packetId, int code, int moduleId, int commandStatus, int transferLength,
            byte[] body) {
        byte[] p = new byte[HEADER_LENGTH + body.length];
        writeShort(p, 0, packetId);
        writeInt(p, 16, body.length);
        writeShort(p, 20, code);
        p[22] = (byte) moduleId;
        p[23] = (byte) commandStatus;
        writeInt(p, 24, packetId == DATA_SEND ? body.length : transferLength);
        System.arraycopy(body, 0, p, HEADER_LENGTH, body.length);
        return p;
    }

    static byte[] readFully(DataInputStream in, int length) throws IOException {
        byte[] b = new byte[length];
        in.readFully(b);
        return b;
    }

    static int packetId(byte[] header) {
        return readShort(header, 0);
    }

    static int readShort(byte[] b, int off) {
        return (b[off] & 0xFF) << 8 | b[off + 1] & 0xFF;
    }

    static int readInt(byte[] b, int off) {
        return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | b[off + 3] & 0xFF;
    }

    static void writeShort(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 8);
        b[off + 1] = (byte) v;
    }

    static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    static String hex4(int v) {
        return String.format("%04X", v);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1999;
        NimFamily family = args.length > 1 ? NimFamily.valueOf(args[1].toUpperCase()) : NimFamily.ORCAE;
        String user = args.length > 2 ? args[2] : "root";
        String password = args.length > 3 ? args[3] : "root";
        NimDevice device = new NimDevice(family, user, password);
        device.start(new InetSocketAddress(port));
        System.out.println("NIM device " + family + " on port " + device.getPort() + " (user " + user + ")");
        device.acceptor.join();
    }
}
