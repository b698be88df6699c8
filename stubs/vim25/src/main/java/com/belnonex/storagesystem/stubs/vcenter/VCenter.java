/*
 * Stand-in for a vCenter Server (no real one can be had here). A stand-in vCenter is one folder,
 * ${stubs.state.dir}/vcenter/<host>_<port>/, holding state.ser (the serialized VCenter.State: accounts,
 * sessions, clone tickets, extensions, roles, permissions, tasks, events and the inventory) and state.lock.
 * Every call locks the folder, reads the state, and writes it back when it changed, so several programs
 * (EvcpConfig, the web app, the clone-ticket gateway) see one vCenter. Ports of com.vmware.vim25.VimService
 * reach it through the address they are given (StandInPort); CloneTicketGateway hands out clone tickets.
 *
 * Start one: java -Dstubs.state.dir=DIR -cp stub-vim25.jar com.belnonex.storagesystem.stubs.vcenter.VCenter
 *   create <host:port> <user> <password>     a new vCenter with its administrator and a small inventory
 *   adduser <host:port> <user> <password> <role name>   an account holding that role on the root folder
 *   login <host:port> <user> <password>      prints a session key (for the gateway's vmware-api-session-id)
 *   addvm <host:port> <name> <datastore name> <host ref, e.g. host-1> <disk GB>
 *                                             a powered-on VM with one disk in [datastore] name/; prints its ref
 *   cancel <host:port> <task key>            marks a task as cancelled by its user
 *   show <host:port>                          prints the hosts' adapters (FC port WWN, iSCSI name), extensions,
 *                                             roles, permissions, tasks and events
 */
package com.belnonex.storagesystem.stubs.vcenter;

import com.sun.xml.internal.ws.client.ClientTransportException;
import com.vmware.vim25.*;

import java.io.*;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public final class VCenter {

    public static final String STATE_DIR_PROPERTY = "stubs.state.dir";
    static final String ROOT_FOLDER = "group-d1";
    static final int ADMIN_ROLE = -1;
    static final int NO_ACCESS_ROLE = -5;
    /** How many tasks and events a vCenter keeps. */
    static final int KEPT = 500;
    /** Privileges that the stand-in itself checks or knows; extensions add theirs when registered. */
    static final List<String> SYSTEM_PRIVILEGES = Arrays.asList("System.Anonymous", "System.View", "System.Read",
            "Sessions.TerminateSession", "Sessions.ImpersonateUser", "Sessions.GlobalMessage", "Extension.Register",
            "Extension.Update", "Extension.Unregister", "Authorization.ModifyRoles", "Task.Create", "Task.Update",
            "Global.LogEvent", "Host.Config.Storage");
    private static final ReentrantLock JVM_LOCK = new ReentrantLock();

    /** Everything one stand-in vCenter knows. */
    public static final class State implements Serializable {
        private static final long serialVersionUID = 1L;
        String address;
        String uuid;
        final Map<String, String> accounts = new LinkedHashMap<>();
        int nextKey = 1;
        final Map<String, UserSession> sessions = new LinkedHashMap<>();
        final Map<String, String> tickets = new HashMap<>();
        String message = "";
        final Map<String, Extension> extensions = new LinkedHashMap<>();
        final List<AuthorizationRole> roles = new ArrayList<>();
        final List<Permission> permissions = new ArrayList<>();
        final Map<String, TaskInfo> tasks = new LinkedHashMap<>();
        final List<Event> events = new ArrayList<>();
        /** Properties of unregistered VMs by the path of their .vmx file (their files stay on the datastore). */
        final Map<String, Map<String, Object>> vmFiles = new LinkedHashMap<>();
        /** Datastore files by datastore path ("[name] folder/file"): what file browsing and deleting see. */
        private TreeSet<String> files;
        /** Managed objects by reference value: "@type" plus their properties in wire form. */
        final Map<String, Map<String, Object>> objects = new LinkedHashMap<>();

        /** NFS datastore contents by NAS snapshot ("serial sdv taken share"), VM copies made per array serial. */
        private Map<String, HostStorage.NasImage> nasImages;
        private Map<String, Integer> nasCopies;

        Map<String, HostStorage.NasImage> nasImages() {
            if (nasImages == null) {
                nasImages = new HashMap<>();
            }
            return nasImages;
        }

        Map<String, Integer> nasCopies() {
            if (nasCopies == null) {
                nasCopies = new HashMap<>();
            }
            return nasCopies;
        }

        TreeSet<String> files() {
            if (files == null) {
                files = new TreeSet<>();
            }
            return files;
        }

        int next() {
            return nextKey++;
        }

        /** prefix + the next key, skipping references the inventory already uses (its own datastore-1, vm-1 ...). */
        String fresh(String prefix) {
            String value = prefix + next();
            while (objects.containsKey(value)) {
                value = prefix + next();
            }
            return value;
        }

        /** Keeps a new task, forgetting the oldest beyond KEPT. */
        void add(TaskInfo task) {
            tasks.put(task.getKey(), task);
            if (tasks.size() > KEPT) {
                tasks.remove(tasks.keySet().iterator().next());
            }
        }

        String typeOf(ManagedObjectReference mor) {
            if (mor == null) {
                return null;
            }
            if (tasks.containsKey(mor.getValue())) {
                return "Task";
            }
            Map<String, Object> o = objects.get(mor.getValue());
            return o == null ? null : (String) o.get("@type");
        }
    }

    /** One locked read-modify-write of a vCenter's state; close() writes it back when changed. */
    public static final class Tx implements AutoCloseable {
        public final State state;
        boolean changed;
        private final Path dir;
        private final FileChannel channel;
        private final FileLock lock;

        private Tx(Path dir, boolean create) throws IOException {
            JVM_LOCK.lock();
            this.dir = dir;
            FileChannel ch = null;
            try {
                Files.createDirectories(dir);
                ch = FileChannel.open(dir.resolve("state.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                lock = ch.lock();
                channel = ch;
                state = create ? new State() : read(dir.resolve("state.ser"));
                changed = create;
            } catch (IOException | RuntimeException e) {
                if (ch != null) {
                    ch.close();
                }
                JVM_LOCK.unlock();
                throw e;
            }
        }

        private static State read(Path file) throws IOException {
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
                return (State) in.readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }

        public void changed() {
            changed = true;
        }

        @Override
        public void close() {
            try {
                if (changed) {
                    Path tmp = dir.resolve("state.tmp");
                    try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
                        out.writeObject(state);
                    }
                    Files.move(tmp, dir.resolve("state.ser"), StandardCopyOption.ATOMIC_MOVE);
                }
                lock.release();
                channel.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                JVM_LOCK.unlock();
            }
        }
    }

    private VCenter() {
    }

    static Path folder(String address) {
        String root = System.getProperty(STATE_DIR_PROPERTY);
        if (root == null || address == null) {
            return null;
        }
        return Paths.get(root, "vcenter", address.replaceAll("[^A-Za-z0-9.-]", "_"));
    }

    /** "host:port" of an endpoint URL such as https://10.0.0.1:443/sdk (443 when the URL names no port). */
    static String addressOf(String url) {
        if (url == null) {
            throw new ClientTransportException("No endpoint address set");
        }
        URI uri = URI.create(url);
        return uri.getHost() + ":" + (uri.getPort() < 0 ? 443 : uri.getPort());
    }

    /** Throws, as an unreachable server does, when there is no vCenter at host:port. */
    static Path reachable(String address) {
        Path dir = folder(address);
        if (dir == null || !Files.exists(dir.resolve("state.ser"))) {
            throw new ClientTransportException("HTTP transport error: java.net.ConnectException: Connection refused: "
                    + address);
        }
        return dir;
    }

    /** Opens the vCenter at host:port; one that does not exist answers like an unreachable server. */
    public static Tx open(String address) {
        Path dir = reachable(address);
        try {
            return new Tx(dir, false);
        } catch (IOException e) {
            throw new ClientTransportException("HTTP transport error: " + e);
        }
    }

    /** All stand-in vCenters under the state folder, by address. */
    static List<String> addresses() throws IOException {
        List<String> result = new ArrayList<>();
        String root = System.getProperty(STATE_DIR_PROPERTY);
        Path dir = root == null ? null : Paths.get(root, "vcenter");
        if (dir == null || !Files.isDirectory(dir)) {
            return result;
        }
        try (DirectoryStream<Path> folders = Files.newDirectoryStream(dir)) {
            for (Path f : folders) {
                if (Files.exists(f.resolve("state.ser"))) {
                    try (Tx tx = new Tx(f, false)) {
                        result.add(tx.state.address);
                    }
                }
            }
        }
        return result;
    }

    static XMLGregorianCalendar now() {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    static ManagedObjectReference mor(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }

    /** Creates (or replaces) the stand-in vCenter at host:port with its administrator and inventory. */
    public static String create(String address, String user, String password) throws IOException {
        Path dir = folder(address);
        if (dir == null) {
            throw new IllegalStateException("Set -D" + STATE_DIR_PROPERTY + " to the stand-ins' state folder");
        }
        try (Tx tx = new Tx(dir, true)) {
            State s = tx.state;
            s.address = address;
            s.uuid = UUID.randomUUID().toString();
            s.accounts.put(user, password);
            s.roles.add(role(ADMIN_ROLE, "Admin", null));
            s.roles.add(role(-2, "ReadOnly", Arrays.asList("System.Anonymous", "System.View", "System.Read")));
            s.roles.add(role(NO_ACCESS_ROLE, "NoAccess", Collections.<String>emptyList()));
            s.permissions.add(permission(user, ADMIN_ROLE));
            for (String manager : Arrays.asList("SessionManager", "PropertyCollector", "ExtensionManager",
                    "AuthorizationManager", "TaskManager", "EventManager", "SearchIndex", "FileManager", "ViewManager")) {
                object(s, manager, manager);
            }
            Inventory.build(s);
            return s.uuid;
        }
    }

    /** Adds a powered-on VM with one disk of diskGb in [datastore] name/ on the host (e.g. host-1); its reference. */
    public static String addVm(String address, String name, String datastore, String host, long diskGb) {
        try (Tx tx = open(address)) {
            tx.changed();
            return Inventory.addVm(tx.state, name, datastore, host, diskGb * 1024 * 1024).getValue();
        }
    }

    private static AuthorizationRole role(int id, String name, List<String> privileges) {
        AuthorizationRole role = new AuthorizationRole();
        role.setRoleId(id);
        role.setName(name);
        role.setSystem(true);
        if (privileges != null) {
            role.getPrivilege().addAll(privileges);
        }
        return role;
    }

    private static Permission permission(String user, int roleId) {
        Permission p = new Permission();
        p.setEntity(mor("Folder", ROOT_FOLDER));
        p.setPrincipal(user);
        p.setRoleId(roleId);
        p.setPropagate(true);
        return p;
    }

    static Map<String, Object> object(State s, String type, String value) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("@type", type);
        s.objects.put(value, o);
        return o;
    }

    /** The privileges a role holds; the Admin role holds every privilege known to this vCenter. */
    static List<String> privileges(State s, AuthorizationRole role) {
        if (role.getRoleId() != ADMIN_ROLE) {
            return role.getPrivilege();
        }
        List<String> all = new ArrayList<>(SYSTEM_PRIVILEGES);
        for (Extension e : s.extensions.values()) {
            for (ExtensionPrivilegeInfo p : e.getPrivilegeList()) {
                all.add(p.getPrivID());
            }
        }
        return all;
    }

    /** The role a user holds on an entity: the nearest permission on it or, propagated, on a parent. */
    static int effectiveRole(State s, String user, ManagedObjectReference entity) {
        String value = entity == null ? ROOT_FOLDER : entity.getValue();
        boolean self = true;
        while (value != null) {
            for (Permission p : s.permissions) {
                if (p.getEntity().getValue().equals(value) && p.getPrincipal().equals(user) && (self || p.isPropagate())) {
                    return p.getRoleId();
                }
            }
            Map<String, Object> o = s.objects.get(value);
            Object parent = o == null ? null : o.get("parent");
            value = parent == null ? (ROOT_FOLDER.equals(value) || o == null ? null : ROOT_FOLDER)
                    : ((ManagedObjectReference) parent).getValue();
            self = false;
        }
        return NO_ACCESS_ROLE;
    }

    static boolean hasPrivilege(State s, String user, ManagedObjectReference entity, String privilege) {
        int roleId = effectiveRole(s, user, entity);
        for (AuthorizationRole role : s.roles) {
            if (role.getRoleId() == roleId) {
                return privileges(s, role).contains(privilege);
            }
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: VCenter create|adduser|login|addvm|cancel|show <host:port> ... (see the file's header)");
            System.exit(2);
        }
        String address = args[1];
        switch (args[0]) {
        case "create":
            System.out.println("vCenter " + address + " instanceUuid=" + create(address, args[2], args[3]));
            return;
        case "addvm":
            System.out.println(addVm(address, args[2], args[3], args[4], Long.parseLong(args[5])));
            return;
        case "login":
            StandInPort port = new StandInPort();
            port.getRequestContext().put(javax.xml.ws.BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + address + "/sdk");
            System.out.println(port.login(mor("SessionManager", "SessionManager"), args[2], args[3], null).getKey());
            return;
        default:
            break;
        }
        try (Tx tx = open(address)) {
            State s = tx.state;
            if ("adduser".equals(args[0])) {
                for (AuthorizationRole role : s.roles) {
                    if (role.getName().equals(args[4])) {
                        s.accounts.put(args[2], args[3]);
                        s.permissions.removeIf(p -> p.getPrincipal().equals(args[2]));
                        s.permissions.add(permission(args[2], role.getRoleId()));
                        tx.changed();
                        return;
                    }
                }
                System.err.println("No role named " + args[4]);
                System.exit(1);
            } else if ("cancel".equals(args[0])) {
                TaskInfo task = s.tasks.get(args[2]);
                if (task == null || !task.isCancelable()) {
                    System.err.println("No cancelable task " + args[2]);
                    System.exit(1);
                }
                task.setCancelled(true);
                tx.changed();
            } else {
                System.out.println("instanceUuid=" + s.uuid + " accounts=" + s.accounts.keySet() + " message=" + s.message);
                for (Extension e : s.extensions.values()) {
                    System.out.println("extension " + e.getKey() + " version=" + e.getVersion() + " privileges="
                            + e.getPrivilegeList().size() + " tasks=" + e.getTaskList().size() + " events="
                            + e.getEventList().size() + " faults=" + e.getFaultList().size());
                }
                for (Map.Entry<String, Map<String, Object>> o : s.objects.entrySet()) {
                    if (o.getValue().get("config") instanceof HostConfigInfo) {
                        for (HostHostBusAdapter a : ((HostConfigInfo) o.getValue().get("config")).getStorageDevice().getHostBusAdapter()) {
                            System.out.println("hba " + o.getKey() + " " + o.getValue().get("name") + " " + a.getDevice() + " "
                                    + (HostStorage.identity(a) == null ? "(local)" : HostStorage.identity(a)));
                        }
                    }
                }
                for (AuthorizationRole r : s.roles) {
                    System.out.println("role " + r.getRoleId() + " " + r.getName() + " " + privileges(s, r));
                }
                for (Permission p : s.permissions) {
                    System.out.println("permission " + p.getPrincipal() + " role=" + p.getRoleId() + " on " + p.getEntity().getValue());
                }
                for (TaskInfo t : s.tasks.values()) {
                    System.out.println("task " + t.getKey() + " " + t.getDescriptionId() + " on " + t.getEntityName()
                            + " state=" + t.getState() + " progress=" + t.getProgress() + " cancelled=" + t.isCancelled());
                }
                for (Event e : s.events) {
                    System.out.println("event " + e.getKey() + " " + (e instanceof EventEx ? ((EventEx) e).getEventTypeId() : "")
                            + " user=" + e.getUserName() + " chain=" + e.getChainId());
                }
            }
        }
    }
}
