/*
 * Stand-in for the vSphere Client UI gateway's clone-ticket call (the real gateway can't be had here):
 * POST {gatewayUrl}/vcenter/session/clone-ticket with header vmware-api-session-id (the key of a live session
 * of that vCenter, e.g. from "VCenter login") and body {"vc_guid":"<about.instanceUuid>"} answers
 * {"session_clone_ticket":"<ticket>"}; the stand-in vCenter's cloneSession takes the ticket once.
 *
 * Start: java -Dstubs.state.dir=DIR -cp stub-vim25.jar com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway [port]
 * (port 0 or none: a free port); it prints its gatewayUrl, http://127.0.0.1:<port>/api/ui.
 */
package com.belnonex.storagesystem.stubs.vcenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloneTicketGateway {

    public static final String PATH = "/api/ui/vcenter/session/clone-ticket";
    private static final Pattern VC_GUID = Pattern.compile("\"vc_guid\"\\s*:\\s*\"([^\"]*)\"");

    private CloneTicketGateway() {
    }

    /** Starts the gateway on 127.0.0.1:port (0: a free one); its gatewayUrl is http://127.0.0.1:<port>/api/ui. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, CloneTicketGateway::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String sessionId = exchange.getRequestHeaders().getFirst("vmware-api-session-id");
            Matcher guid = VC_GUID.matcher(read(exchange.getRequestBody()));
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error_type\":\"METHOD_NOT_ALLOWED\"}");
            } else if (sessionId == null || !guid.find()) {
                reply(exchange, 400, "{\"error_type\":\"INVALID_ARGUMENT\"}");
            } else {
                String ticket = issue(sessionId, guid.group(1));
                if (ticket == null) {
                    reply(exchange, 401, "{\"error_type\":\"UNAUTHENTICATED\"}");
                } else {
                    reply(exchange, 200, "{\"session_clone_ticket\":\"" + ticket + "\"}");
                }
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "{\"error_type\":\"ERROR\",\"message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}");
        }
    }

    /** A ticket for a clone of the session, from the vCenter whose instanceUuid is vcGuid; null if none has it. */
    static String issue(String sessionId, String vcGuid) throws IOException {
        for (String address : VCenter.addresses()) {
            try (VCenter.Tx tx = VCenter.open(address)) {
                if (tx.state.uuid.equals(vcGuid) && tx.state.sessions.containsKey(sessionId)) {
                    String ticket = "cst-" + UUID.randomUUID();
                    tx.state.tickets.put(ticket, sessionId);
                    tx.changed();
                    return ticket;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("gatewayUrl=http://127.0.0.1:" + server.getAddress().getPort() + "/api/ui");
    }
}
