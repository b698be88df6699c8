/*
 * Stand-in for a vim25 web services port: what com.vmware.vim25.VimService.getVimPort() returns. The endpoint
 * address put into its request context (https://<host:port>/sdk or /sdk/vimService) names the stand-in vCenter
 * that answers (VCenter); with none there, calls fail as with an unreachable server (ClientTransportException).
 * Like the session cookie of a real port, the port keeps the key of the session that login/cloneSession opened.
 */
package com.belnonex.storagesystem.stubs.vcenter;

import static com.belnonex.storagesystem.stubs.vcenter.VCenter.mor;
import static com.belnonex.storagesystem.stubs.vcenter.VCenter.now;

import com.vmware.vim25.*;

import java.util.*;
import java.util.regex.Pattern;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

/**
 * Serves the vim25 port calls from in-process state, as in a live vim25 port. Each call opens a
 * transaction on the VCenter state named by the endpoint address in the request context, and marks
 * it changed when the call alters that state. Most calls then look up the session whose key login
 * or cloneSession stored in sessionKey. Privileged calls also check the user's privilege on the
 * entity through session(state, entity, privilege). References are checked against the state's
 * type map by check. Property retrieval walks traversal specs through collect, then pages the
 * results, keeping unreturned pages under a token until continueRetrievePropertiesEx takes them.
 * The task methods build their tasks through ran, which records them as already finished.
 */
public class StandInPort implements VimPortType, BindingProvider {

    /** User agents of the sessions that login and cloneSession open. */
    private static final String LOGIN_AGENT = "JAX-WS RI 2.3 (vim25 stand-in)";
    private static final String CLONE_AGENT = "VMware vim-java 1.0";
    private static final List<String> LOCALES = Arrays.asList("en", "ja", "de", "fr", "zh_CN", "ko");
    private static final int RECENT_TASKS = 200;
    private final Map<String, Object> requestContext = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<String, Object> responseContext = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<String, List<ObjectContent>> pages = new HashMap<>();
    private volatile String sessionKey;

    private VCenter.Tx open() {
        VCenter.Tx tx = VCenter.open(VCenter.addressOf((String) requestContext.get(ENDPOINT_ADDRESS_PROPERTY)));
        if (HostStorage.nasSnapshots(tx.state)) {
            tx.changed();
        }
        return tx;
    }

    private UserSession session(VCenter.State s) throws RuntimeFaultFaultMsg {
        UserSession session = sessionKey == null ? null : s.sessions.get(sessionKey);
        if (session == null) {
            throw new RuntimeFaultFaultMsg("NotAuthenticated: the session is not authenticated.");
        }
        return session;
    }

    private UserSession session(VCenter.State s, ManagedObjectReference entity, String privilege)
            throws RuntimeFaultFaultMsg {
        UserSession session = session(s);
        if (!VCenter.hasPrivilege(s, session.getUserName(), entity, privilege)) {
            throw new RuntimeFaultFaultMsg("NoPermission: " + session.getUserName() + " lacks " + privilege);
        }
        return session;
    }

    private static void check(VCenter.State s, ManagedObjectReference mor, String type) throws RuntimeFaultFaultMsg {
        String actual = s.typeOf(mor);
        if (actual == null || (type != null && !type.equals(actual))) {
            throw new RuntimeFaultFaultMsg("ManagedObjectNotFound: " + (mor == null ? null : mor.getType() + ":" + mor.getValue()));
        }
    }

    @Override
    public ServiceContent retrieveServiceContent(ManagedObjectReference _this) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            ServiceContent content = new ServiceContent();
            content.setRootFolder(mor("Folder", VCenter.ROOT_FOLDER));
            content.setPropertyCollector(mor("PropertyCollector", "PropertyCollector"));
            content.setViewManager(mor("ViewManager", "ViewManager"));
            content.setSessionManager(mor("SessionManager", "SessionManager"));
            content.setAuthorizationManager(mor("AuthorizationManager", "AuthorizationManager"));
            content.setExtensionManager(mor("ExtensionManager", "ExtensionManager"));
            content.setTaskManager(mor("TaskManager", "TaskManager"));
            content.setEventManager(mor("EventManager", "EventManager"));
            content.setSearchIndex(mor("SearchIndex", "SearchIndex"));
            content.setFileManager(mor("FileManager", "FileManager"));
            AboutInfo about = new AboutInfo();
            about.setInstanceUuid(tx.state.uuid);
            about.setFullName("Stand-in vCenter Server at " + tx.state.address);
            about.setApiVersion("7.0");
            content.setAbout(about);
            return content;
        }
    }

    @Override
    public XMLGregorianCalendar currentTime(ManagedObjectReference _this) throws RuntimeFaultFaultMsg {
        VCenter.reachable(VCenter.addressOf((String) requestContext.get(ENDPOINT_ADDRESS_PROPERTY)));
        return now();
    }

    @Override
    public UserSession login(ManagedObjectReference _this, String userName, String password, String locale)
            throws InvalidLocaleFaultMsg, InvalidLoginFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            if (locale != null && !LOCALES.contains(locale)) {
                throw new InvalidLocaleFaultMsg("InvalidLocale: " + locale);
            }
            String known = tx.state.accounts.get(userName);
            if (known == null || !known.equals(password)) {
                throw new InvalidLoginFaultMsg("Cannot complete login due to an incorrect user name or password.");
            }
            return open(tx, userName, locale, LOGIN_AGENT);
        }
    }

    private UserSession open(VCenter.Tx tx, String userName, String locale, String userAgent) {
        UserSession session = new UserSession();
        session.setKey(UUID.randomUUID().toString());
        session.setUserName(userName);
        session.setFullName(userName);
        session.setLoginTime(now());
        session.setLastActiveTime(session.getLoginTime());
        session.setLocale(locale == null ? "en" : locale);
        session.setMessageLocale(session.getLocale());
        // Every session gets the fixed client address 127.0.0.1. A real server records the address
        // the client connected from.
        session.setIpAddress("127.0.0.1");
        session.setUserAgent(userAgent);
        tx.state.sessions.put(session.getKey(), session);
        tx.changed();
        sessionKey = session.getKey();
        return session;
    }

    @Override
    public void logout(ManagedObjectReference _this) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            UserSession session = session(tx.state);
            tx.state.sessions.remove(session.getKey());
            tx.state.tickets.values().remove(session.getKey());
            tx.changed();
            sessionKey = null;
        }
    }

    @Override
    public UserSession cloneSession(ManagedObjectReference _this, String cloneTicket)
            throws InvalidLoginFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            String source = cloneTicket == null ? null : tx.state.tickets.remove(cloneTicket);
            UserSession from = source == null ? null : tx.state.sessions.get(source);
            if (from == null) {
                tx.changed();
                throw new InvalidLoginFaultMsg("InvalidLogin: the clone ticket is not valid.");
            }
            return open(tx, from.getUserName(), from.getLocale(), CLONE_AGENT);
        }
    }

    @Override
    public UserSession impersonateUser(ManagedObjectReference _this, String userName, String locale)
            throws InvalidLocaleFaultMsg, InvalidLoginFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            UserSession session = session(tx.state, null, "Sessions.ImpersonateUser");
            if (locale != null && !LOCALES.contains(locale)) {
                throw new InvalidLocaleFaultMsg("InvalidLocale: " + locale);
            }
            if (!tx.state.accounts.containsKey(userName)) {
                throw new InvalidLoginFaultMsg("InvalidLogin: no user " + userName);
            }
            session.setUserName(userName);
            session.setFullName(userName);
            if (locale != null) {
                session.setLocale(locale);
            }
            tx.changed();
            return session;
        }
    }

    @Override
    public void terminateSession(ManagedObjectReference _this, List<String> sessionId)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Sessions.TerminateSession");
            for (String id : sessionId) {
                if (!tx.state.sessions.containsKey(id)) {
                    throw new NotFoundFaultMsg("NotFound: session " + id);
                }
            }
            for (String id : sessionId) {
                tx.state.sessions.remove(id);
                tx.state.tickets.values().remove(id);
            }
            tx.changed();
        }
    }

    @Override
    public void updateServiceMessage(ManagedObjectReference _this, String message) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Sessions.GlobalMessage");
            tx.state.message = message == null ? "" : message;
            tx.changed();
        }
    }

    @Override
    public RetrieveResult retrievePropertiesEx(ManagedObjectReference _this, List<PropertyFilterSpec> specSet,
            RetrieveOptions options) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
        List<ObjectContent> contents = new ArrayList<>();
        try (VCenter.Tx tx = open()) {
            UserSession session = session(tx.state);
            for (PropertyFilterSpec spec : specSet) {
                Set<String> seen = new LinkedHashSet<>();
                for (ObjectSpec objectSpec : spec.getObjectSet()) {
                    check(tx.state, objectSpec.getObj(), null);
                    collect(tx.state, objectSpec.getObj(), !Boolean.TRUE.equals(objectSpec.isSkip()),
                            objectSpec.getSelectSet(), spec, seen, new HashSet<String>());
                }
                for (String value : seen) {
                    ManagedObjectReference obj = mor(tx.state.typeOf(mor(null, value)), value);
                    ObjectContent content = null;
                    for (PropertySpec propertySpec : spec.getPropSet()) {
                        if (matches(obj.getType(), propertySpec.getType())) {
                            if (content == null) {
                                content = new ObjectContent();
                                content.setObj(obj);
                                contents.add(content);
                            }
                            properties(tx.state, session, obj, propertySpec, content.getPropSet());
                        }
                    }
                }
            }
        }
        return page(contents, options == null ? null : options.getMaxObjects());
    }

    @Override
    public RetrieveResult continueRetrievePropertiesEx(ManagedObjectReference _this, String token)
            throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
        List<ObjectContent> rest;
        synchronized (pages) {
            rest = pages.remove(token);
        }
        if (rest == null) {
            throw new InvalidPropertyFaultMsg("InvalidArgument: token " + token);
        }
        return page(rest, rest.size());
    }

    private RetrieveResult page(List<ObjectContent> contents, Integer maxObjects) {
        if (contents.isEmpty()) {
            return null;
        }
        RetrieveResult result = new RetrieveResult();
        int size = maxObjects == null || maxObjects <= 0 ? contents.size() : Math.min(maxObjects, contents.size());
        result.getObjects().addAll(contents.subList(0, size));
        if (size < contents.size()) {
            String token = UUID.randomUUID().toString();
            synchronized (pages) {
                pages.put(token, new ArrayList<>(contents.subList(size, contents.size())));
            }
            result.setToken(token);
        }
        return result;
    }

    private static boolean matches(String type, String wanted) {
        return wanted.equals(type) || "ManagedEntity".equals(wanted) && !type.endsWith("Manager") && !"Task".equals(type)
                || "ComputeResource".equals(wanted) && "ClusterComputeResource".equals(type);
    }

    /** Adds obj (unless skipped) and what its traversal specs lead to; walks each object once per select set. */
    private static void collect(VCenter.State s, ManagedObjectReference obj, boolean add, List<SelectionSpec> selectSet,
            PropertyFilterSpec filter, Set<String> seen, Set<String> walked) throws InvalidPropertyFaultMsg {
        if (add) {
            seen.add(obj.getValue());
        }
        if (!walked.add(obj.getValue() + "@" + System.identityHashCode(selectSet))) {
            return;
        }
        for (SelectionSpec selection : selectSet) {
            TraversalSpec traversal = selection instanceof TraversalSpec ? (TraversalSpec) selection : named(filter, selection.getName());
            Map<String, Object> props = s.objects.get(obj.getValue());
            if (traversal == null || props == null || !matches(s.typeOf(obj), traversal.getType())) {
                continue;
            }
            Object value = props.containsKey(traversal.getPath().split("\\.")[0]) ? Inventory.read(props, traversal.getPath()) : null;
            List<ManagedObjectReference> next = value instanceof ManagedObjectReference
                    ? Collections.singletonList((ManagedObjectReference) value)
                    : value instanceof ArrayOfManagedObjectReference
                            ? ((ArrayOfManagedObjectReference) value).getManagedObjectReference()
                            : Collections.<ManagedObjectReference>emptyList();
            for (ManagedObjectReference target : next) {
                collect(s, target, !Boolean.TRUE.equals(traversal.isSkip()), traversal.getSelectSet(), filter, seen, walked);
            }
        }
    }

    private static TraversalSpec named(PropertyFilterSpec filter, String name) {
        for (ObjectSpec objectSpec : filter.getObjectSet()) {
            TraversalSpec found = named(objectSpec.getSelectSet(), name, new HashSet<SelectionSpec>());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TraversalSpec named(List<SelectionSpec> specs, String name, Set<SelectionSpec> visited) {
        for (SelectionSpec spec : specs) {
            if (spec instanceof TraversalSpec && visited.add(spec)) {
                if (name != null && name.equals(spec.getName())) {
                    return (TraversalSpec) spec;
                }
                TraversalSpec found = named(((TraversalSpec) spec).getSelectSet(), name, visited);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void properties(VCenter.State s, UserSession session, ManagedObjectReference obj,
            PropertySpec spec, List<DynamicProperty> out) throws InvalidPropertyFaultMsg {
        Map<String, Object> props = new LinkedHashMap<>();
        if ("Task".equals(obj.getType())) {
            props.put("info", s.tasks.get(obj.getValue()));
        } else {
            props.putAll(s.objects.get(obj.getValue()));
            props.keySet().removeIf(k -> k.startsWith("@"));
            computed(s, session, obj, props);
        }
        List<String> paths = Boolean.TRUE.equals(spec.isAll()) ? new ArrayList<>(props.keySet()) : spec.getPathSet();
        for (String path : paths) {
            Object value = Inventory.read(props, path);
            if (value != null) {
                DynamicProperty property = new DynamicProperty();
                property.setName(path);
                property.setVal(value);
                out.add(property);
            }
        }
    }

    /** Properties the stand-in works out from its state when asked. */
    private static void computed(VCenter.State s, UserSession session, ManagedObjectReference obj,
            Map<String, Object> props) {
        switch (obj.getType()) {
        case "SessionManager":
            props.put("sessionList", Inventory.wrap(new ArrayList<>(s.sessions.values()), UserSession.class));
            props.put("currentSession", session);
            props.put("message", s.message);
            props.put("defaultLocale", "en");
            props.put("supportedLocaleList", Inventory.wrap(LOCALES, String.class));
            break;
        case "AuthorizationManager":
            ArrayOfAuthorizationRole roles = new ArrayOfAuthorizationRole();
            ArrayOfAuthorizationPrivilege privileges = new ArrayOfAuthorizationPrivilege();
            for (AuthorizationRole role : s.roles) {
                List<String> held = new ArrayList<>(VCenter.privileges(s, role));
                role.getPrivilege().clear();
                role.getPrivilege().addAll(held);
                roles.getAuthorizationRole().add(role);
            }
            for (String id : VCenter.privileges(s, s.roles.get(0))) {
                AuthorizationPrivilege privilege = new AuthorizationPrivilege();
                privilege.setPrivId(id);
                privilege.setName(id.substring(id.lastIndexOf('.') + 1));
                privilege.setPrivGroupName(id.substring(0, Math.max(0, id.lastIndexOf('.'))));
                privileges.getAuthorizationPrivilege().add(privilege);
            }
            props.put("roleList", roles);
            props.put("privilegeList", privileges);
            break;
        case "ExtensionManager":
            props.put("extensionList", Inventory.wrap(new ArrayList<>(s.extensions.values()), Extension.class));
            break;
        case "TaskManager":
            List<ManagedObjectReference> recent = new ArrayList<>();
            for (String key : s.tasks.keySet()) {
                recent.add(mor("Task", key));
            }
            props.put("recentTask", Inventory.wrap(recent.subList(Math.max(0, recent.size() - RECENT_TASKS), recent.size()),
                    ManagedObjectReference.class));
            break;
        case "EventManager":
            props.put("latestEvent", s.events.isEmpty() ? null : s.events.get(s.events.size() - 1));
            break;
        default:
            if (!obj.getType().endsWith("Manager")) {
                props.put("effectiveRole", Inventory.wrap(Collections.singletonList(
                        VCenter.effectiveRole(s, session.getUserName(), obj)), Integer.class));
            }
            break;
        }
    }

    @Override
    public Extension findExtension(ManagedObjectReference _this, String extensionKey) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state);
            return tx.state.extensions.get(extensionKey);
        }
    }

    @Override
    public void registerExtension(ManagedObjectReference _this, Extension extension) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Extension.Register");
            if (extension.getKey() == null || tx.state.extensions.containsKey(extension.getKey())) {
                throw new RuntimeFaultFaultMsg("InvalidArgument: extension key " + extension.getKey()
                        + (extension.getKey() == null ? " missing" : " already registered"));
            }
            tx.state.extensions.put(extension.getKey(), extension);
            tx.changed();
        }
    }

    @Override
    public void updateExtension(ManagedObjectReference _this, Extension extension)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Extension.Update");
            if (!tx.state.extensions.containsKey(extension.getKey())) {
                throw new NotFoundFaultMsg("NotFound: extension " + extension.getKey());
            }
            tx.state.extensions.put(extension.getKey(), extension);
            tx.changed();
        }
    }

    @Override
    public void unregisterExtension(ManagedObjectReference _this, String extensionKey)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Extension.Unregister");
            if (tx.state.extensions.remove(extensionKey) == null) {
                throw new NotFoundFaultMsg("NotFound: extension " + extensionKey);
            }
            tx.changed();
        }
    }

    @Override
    public int addAuthorizationRole(ManagedObjectReference _this, String name, List<String> privIds)
            throws AlreadyExistsFaultMsg, InvalidNameFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Authorization.ModifyRoles");
            if (name == null || name.trim().isEmpty()) {
                throw new InvalidNameFaultMsg("InvalidName: role name '" + name + "'");
            }
            for (AuthorizationRole role : tx.state.roles) {
                if (role.getName().equals(name)) {
                    throw new AlreadyExistsFaultMsg("AlreadyExists: role " + name);
                }
            }
            int id = tx.state.next();
            AuthorizationRole role = new AuthorizationRole();
            role.setRoleId(id);
            role.setName(name);
            role.getPrivilege().addAll(new LinkedHashSet<>(privIds));
            tx.state.roles.add(role);
            tx.changed();
            return id;
        }
    }

    @Override
    public void removeAuthorizationRole(ManagedObjectReference _this, int roleId, boolean failIfUsed)
            throws NotFoundFaultMsg, RemoveFailedFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Authorization.ModifyRoles");
            AuthorizationRole found = null;
            for (AuthorizationRole role : tx.state.roles) {
                if (role.getRoleId() == roleId) {
                    found = role;
                }
            }
            if (found == null) {
                throw new NotFoundFaultMsg("NotFound: role " + roleId);
            }
            if (found.isSystem()) {
                throw new RemoveFailedFaultMsg("RemoveFailed: " + found.getName() + " is a system role");
            }
            boolean used = tx.state.permissions.stream().anyMatch(p -> p.getRoleId() == roleId);
            if (used && failIfUsed) {
                throw new RemoveFailedFaultMsg("RemoveFailed: role " + found.getName() + " is in use");
            }
            tx.state.permissions.removeIf(p -> p.getRoleId() == roleId);
            tx.state.roles.remove(found);
            tx.changed();
        }
    }

    @Override
    public TaskInfo createTask(ManagedObjectReference _this, ManagedObjectReference obj, String taskTypeId,
            String initiatedBy, boolean cancelable, String parentTaskKey, String activationId)
            throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s, obj, "Task.Create");
            check(s, obj, null);
            if (!registered(s, taskTypeId, true)) {
                throw new RuntimeFaultFaultMsg("InvalidArgument: task type " + taskTypeId + " is not registered");
            }
            TaskInfo info = new TaskInfo();
            info.setKey("task-" + s.next());
            info.setTask(mor("Task", info.getKey()));
            info.setDescriptionId(taskTypeId);
            info.setName(taskTypeId.substring(taskTypeId.lastIndexOf('.') + 1));
            info.setEntity(obj);
            Map<String, Object> props = s.objects.get(obj.getValue());
            info.setEntityName((String) props.get("name"));
            info.setState(TaskInfoState.QUEUED);
            info.setCancelable(cancelable);
            TaskReasonUser reason = new TaskReasonUser();
            reason.setUserName(initiatedBy == null ? session.getUserName() : initiatedBy);
            info.setReason(reason);
            info.setQueueTime(now());
            info.setEventChainId(s.next());
            info.setParentTaskKey(parentTaskKey);
            info.setActivationId(activationId);
            s.add(info);
            tx.changed();
            return info;
        }
    }

    private static boolean registered(VCenter.State s, String id, boolean task) {
        for (Extension e : s.extensions.values()) {
            if (task ? e.getTaskList().stream().anyMatch(t -> t.getTaskID().equals(id))
                    : e.getEventList().stream().anyMatch(t -> t.getEventID().equals(id))) {
                return true;
            }
        }
        return false;
    }

    private TaskInfo task(VCenter.State s, ManagedObjectReference task) throws RuntimeFaultFaultMsg {
        check(s, task, "Task");
        TaskInfo info = s.tasks.get(task.getValue());
        session(s, info.getEntity(), "Task.Update");
        return info;
    }

    @Override
    public void updateProgress(ManagedObjectReference _this, int percentDone)
            throws InvalidStateFaultMsg, OutOfBoundsFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            TaskInfo info = task(tx.state, _this);
            if (info.getState() != TaskInfoState.RUNNING) {
                throw new InvalidStateFaultMsg("InvalidState: task " + info.getKey() + " is " + info.getState());
            }
            if (percentDone < 0 || percentDone > 100) {
                throw new OutOfBoundsFaultMsg("OutOfBounds: percentDone " + percentDone);
            }
            info.setProgress(percentDone);
            tx.changed();
        }
    }

    @Override
    public void setTaskState(ManagedObjectReference _this, TaskInfoState state, Object result,
            LocalizedMethodFault fault) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            TaskInfo info = task(tx.state, _this);
            if (info.getState() == TaskInfoState.SUCCESS || info.getState() == TaskInfoState.ERROR) {
                throw new InvalidStateFaultMsg("InvalidState: task " + info.getKey() + " already ended " + info.getState());
            }
            info.setState(state);
            if (state == TaskInfoState.RUNNING && info.getStartTime() == null) {
                info.setStartTime(now());
            } else if (state == TaskInfoState.SUCCESS || state == TaskInfoState.ERROR) {
                info.setCompleteTime(now());
                info.setResult(result);
                info.setError(state == TaskInfoState.ERROR ? fault : null);
                if (state == TaskInfoState.SUCCESS) {
                    info.setProgress(100);
                }
            }
            tx.changed();
        }
    }

    @Override
    public void postEvent(ManagedObjectReference _this, Event eventToPost, TaskInfo taskInfo)
            throws InvalidEventFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            session(s, null, "Global.LogEvent");
            if (eventToPost instanceof EventEx && !registered(s, ((EventEx) eventToPost).getEventTypeId(), false)) {
                throw new InvalidEventFaultMsg("InvalidEvent: event type " + ((EventEx) eventToPost).getEventTypeId()
                        + " is not registered");
            }
            eventToPost.setKey(s.next());
            eventToPost.setChainId(taskInfo == null ? eventToPost.getKey() : taskInfo.getEventChainId());
            if (eventToPost.getCreatedTime() == null) {
                eventToPost.setCreatedTime(now());
            }
            s.events.add(eventToPost);
            if (s.events.size() > VCenter.KEPT) {
                s.events.remove(0);
            }
            tx.changed();
        }
    }

    @Override
    public void refreshStorageSystem(ManagedObjectReference _this) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Host.Config.Storage");
            // Of all storage data, only the capacity and free space of NAS datastores mounted on
            // this host are refreshed, and host bus adapters and devices are left untouched.
            String host = ((ManagedObjectReference) props(tx.state, _this, "HostStorageSystem").get("host")).getValue();
            for (Map<String, Object> d : tx.state.objects.values()) {
                long bytes = d.get("info") instanceof NasDatastoreInfo && mounted(d, host)
                        ? HostStorage.nasCapacity(((NasDatastoreInfo) d.get("info")).getNas().getRemotePath()) : -1;
                if (bytes >= 0) {
                    DatastoreSummary summary = (DatastoreSummary) d.get("summary");
                    summary.setFreeSpace(Math.max(0, bytes - (summary.getCapacity() - summary.getFreeSpace())));
                    summary.setCapacity(bytes);
                    ((NasDatastoreInfo) d.get("info")).setFreeSpace(summary.getFreeSpace());
                    tx.changed();
                }
            }
        }
    }

    private static boolean mounted(Map<String, Object> datastore, String host) {
        return ((ArrayOfDatastoreHostMount) datastore.get("host")).getDatastoreHostMount().stream()
                .anyMatch(m -> m.getKey().getValue().equals(host));
    }

    private static Map<String, Object> props(VCenter.State s, ManagedObjectReference mor, String type)
            throws RuntimeFaultFaultMsg {
        check(s, mor, type);
        return s.objects.get(mor.getValue());
    }

    private static HostStorageDeviceInfo devices(VCenter.State s, ManagedObjectReference hostPart)
            throws RuntimeFaultFaultMsg {
        ManagedObjectReference host = (ManagedObjectReference) props(s, hostPart, null).get("host");
        return ((HostConfigInfo) s.objects.get(host.getValue()).get("config")).getStorageDevice();
    }

    @Override
    public void rescanAllHba(ManagedObjectReference _this) throws HostConfigFaultFaultMsg, RuntimeFaultFaultMsg {
        rescan(_this, null);
    }

    @Override
    public void rescanHba(ManagedObjectReference _this, String hbaDevice)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        if (hbaDevice == null || !rescan(_this, hbaDevice)) {
            throw new NotFoundFaultMsg("NotFound: host bus adapter " + hbaDevice);
        }
    }

    private boolean rescan(ManagedObjectReference storageSystem, String hbaDevice) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Host.Config.Storage");
            ManagedObjectReference host = (ManagedObjectReference) props(tx.state, storageSystem, "HostStorageSystem").get("host");
            tx.changed();
            boolean found = HostStorage.rescan(tx.state, host.getValue(), hbaDevice);
            discover(tx.state, host.getValue());
            return found;
        }
    }

    /**
     * What a rescan finds on the disks: a VMFS datastore on SAN LUNs (naa.) that the host now sees gets mounted
     * there; a VMFS datastore whose disks none of its hosts sees any more is not accessible.
     */
    private static void discover(VCenter.State s, String host) {
        Map<String, Set<String>> seen = new HashMap<>();
        for (Map.Entry<String, Map<String, Object>> o : s.objects.entrySet()) {
            if (o.getValue().get("config") instanceof HostConfigInfo) {
                Set<String> names = new HashSet<>();
                for (ScsiLun lun : ((HostConfigInfo) o.getValue().get("config")).getStorageDevice().getScsiLun()) {
                    names.add(lun.getCanonicalName());
                }
                seen.put(o.getKey(), names);
            }
        }
        for (Map.Entry<String, Map<String, Object>> o : new ArrayList<>(s.objects.entrySet())) {
            if (!(o.getValue().get("info") instanceof VmfsDatastoreInfo)) {
                continue;
            }
            Set<String> disks = new HashSet<>();
            for (HostScsiDiskPartition extent : ((VmfsDatastoreInfo) o.getValue().get("info")).getVmfs().getExtent()) {
                disks.add(extent.getDiskName());
            }
            if (disks.stream().allMatch(d -> d.startsWith("naa.")) && seen.get(host).containsAll(disks)
                    && !mounted(o.getValue(), host)) {
                mount(s, mor("Datastore", o.getKey()), host);
            }
            Set<String> visible = new HashSet<>();
            for (DatastoreHostMount m : ((ArrayOfDatastoreHostMount) o.getValue().get("host")).getDatastoreHostMount()) {
                visible.addAll(seen.getOrDefault(m.getKey().getValue(), Collections.<String>emptySet()));
            }
            ((DatastoreSummary) o.getValue().get("summary")).setAccessible(visible.containsAll(disks));
        }
    }

    @Override
    public List<IscsiPortInfo> queryBoundVnics(ManagedObjectReference _this, String iScsiHbaName)
            throws NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state);
            Map<String, Object> manager = props(tx.state, _this, "IscsiManager");
            for (HostHostBusAdapter a : devices(tx.state, _this).getHostBusAdapter()) {
                if (a instanceof HostInternetScsiHba && a.getDevice().equals(iScsiHbaName)) {
                    @SuppressWarnings("unchecked")
                    List<IscsiPortInfo> bound = (List<IscsiPortInfo>) manager.get("@boundVnics");
                    return bound == null ? new ArrayList<IscsiPortInfo>() : new ArrayList<>(bound);
                }
            }
            throw new NotFoundFaultMsg("NotFound: iSCSI adapter " + iScsiHbaName);
        }
    }

    @Override
    public void setMultipathLunPolicy(ManagedObjectReference _this, String lunId, HostMultipathInfoLogicalUnitPolicy policy)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Host.Config.Storage");
            check(tx.state, _this, "HostStorageSystem");
            for (HostMultipathInfoLogicalUnit unit : devices(tx.state, _this).getMultipathInfo().getLun()) {
                if (unit.getId().equals(lunId)) {
                    unit.getPolicy().setPolicy(policy.getPolicy());
                    tx.changed();
                    return;
                }
            }
            throw new NotFoundFaultMsg("NotFound: logical unit " + lunId);
        }
    }

    /** Disks of the host that no VMFS datastore uses. */
    private static List<HostScsiDisk> freeDisks(VCenter.State s, ManagedObjectReference datastoreSystem)
            throws RuntimeFaultFaultMsg {
        String host = ((ManagedObjectReference) props(s, datastoreSystem, null).get("host")).getValue();
        Set<String> used = new HashSet<>();
        for (Map<String, Object> o : s.objects.values()) {
            if (o.get("info") instanceof VmfsDatastoreInfo && ((ArrayOfDatastoreHostMount) o.get("host"))
                    .getDatastoreHostMount().stream().anyMatch(m -> m.getKey().getValue().equals(host))) {
                for (HostScsiDiskPartition extent : ((VmfsDatastoreInfo) o.get("info")).getVmfs().getExtent()) {
                    used.add(extent.getDiskName());
                }
            }
        }
        List<HostScsiDisk> free = new ArrayList<>();
        for (ScsiLun lun : devices(s, datastoreSystem).getScsiLun()) {
            if (lun instanceof HostScsiDisk && !used.contains(lun.getCanonicalName())) {
                free.add((HostScsiDisk) lun);
            }
        }
        return free;
    }

    @Override
    public List<HostScsiDisk> queryAvailableDisksForVmfs(ManagedObjectReference _this, ManagedObjectReference datastore)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state);
            check(tx.state, _this, "HostDatastoreSystem");
            if (datastore != null) {
                check(tx.state, datastore, "Datastore");
            }
            return freeDisks(tx.state, _this);
        }
    }

    @Override
    public List<VmfsDatastoreOption> queryVmfsDatastoreCreateOptions(ManagedObjectReference _this, String devicePath,
            Integer vmfsMajorVersion) throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state);
            check(tx.state, _this, "HostDatastoreSystem");
            for (HostScsiDisk disk : freeDisks(tx.state, _this)) {
                if (disk.getDevicePath().equals(devicePath)) {
                    VmfsDatastoreCreateSpec spec = new VmfsDatastoreCreateSpec();
                    spec.setDiskUuid(disk.getUuid());
                    HostVmfsSpec vmfs = new HostVmfsSpec();
                    HostScsiDiskPartition extent = new HostScsiDiskPartition();
                    extent.setDiskName(disk.getCanonicalName());
                    extent.setPartition(1);
                    vmfs.setExtent(extent);
                    spec.setVmfs(vmfs);
                    VmfsDatastoreOption option = new VmfsDatastoreOption();
                    option.setSpec(spec);
                    return new ArrayList<>(Collections.singletonList(option));
                }
            }
            throw new NotFoundFaultMsg("NotFound: no free disk at " + devicePath);
        }
    }

    @Override
    public ManagedObjectReference createVmfsDatastore(ManagedObjectReference _this, VmfsDatastoreCreateSpec spec)
            throws DuplicateNameFaultMsg, HostConfigFaultFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            session(s, null, "Host.Config.Storage");
            check(s, _this, "HostDatastoreSystem");
            String name = spec.getVmfs() == null ? null : spec.getVmfs().getVolumeName();
            if (name == null || name.isEmpty()) {
                throw new HostConfigFaultFaultMsg("HostConfigFault: no volume name");
            }
            for (Map<String, Object> o : s.objects.values()) {
                if ("Datastore".equals(o.get("@type")) && name.equals(o.get("name"))) {
                    throw new DuplicateNameFaultMsg("DuplicateName: datastore " + name);
                }
            }
            HostScsiDisk disk = null;
            for (HostScsiDisk free : freeDisks(s, _this)) {
                if (free.getUuid().equals(spec.getDiskUuid())) {
                    disk = free;
                }
            }
            if (disk == null) {
                throw new HostConfigFaultFaultMsg("HostConfigFault: disk " + spec.getDiskUuid() + " is not free on the host");
            }
            long bytes = disk.getCapacity().getBlock() * disk.getCapacity().getBlockSize();
            VmfsDatastoreInfo info = new VmfsDatastoreInfo();
            HostVmfsVolume vmfs = new HostVmfsVolume();
            vmfs.setName(name);
            vmfs.setUuid(UUID.randomUUID().toString());
            HostScsiDiskPartition extent = new HostScsiDiskPartition();
            extent.setDiskName(disk.getCanonicalName());
            extent.setPartition(1);
            vmfs.getExtent().add(extent);
            info.setVmfs(vmfs);
            info.setUrl("ds:///vmfs/volumes/" + vmfs.getUuid() + "/");
            ManagedObjectReference ds = datastore(s, name, bytes, "VMFS", info);
            for (Map.Entry<String, Map<String, Object>> o : s.objects.entrySet()) {
                Object config = o.getValue().get("config");
                if (config instanceof HostConfigInfo && ((HostConfigInfo) config).getStorageDevice().getScsiLun().stream()
                        .anyMatch(l -> l.getUuid().equals(spec.getDiskUuid()))) {
                    mount(s, ds, o.getKey());
                }
            }
            tx.changed();
            return ds;
        }
    }

    /** A new datastore in the datastore folder, datacenter and cluster, mounted on no host yet. */
    private static ManagedObjectReference datastore(VCenter.State s, String name, long bytes, String type, DatastoreInfo info) {
        ManagedObjectReference ds = mor("Datastore", s.fresh("datastore-"));
        Map<String, Object> d = VCenter.object(s, "Datastore", ds.getValue());
        d.put("name", name);
        d.put("parent", mor("Folder", "group-s1"));
        DatastoreSummary summary = new DatastoreSummary();
        summary.setDatastore(ds);
        summary.setName(name);
        summary.setCapacity(bytes);
        summary.setFreeSpace(bytes);
        summary.setAccessible(true);
        summary.setType(type);
        summary.setUrl(info.getUrl());
        info.setName(name);
        info.setFreeSpace(bytes);
        d.put("summary", summary);
        d.put("info", info);
        d.put("vm", new ArrayOfManagedObjectReference());
        d.put("host", new ArrayOfDatastoreHostMount());
        d.put("browser", Inventory.BROWSER);
        for (String holder : new String[] { "group-s1:childEntity", "datacenter-1:datastore", "domain-c1:datastore" }) {
            Inventory.link(s, holder.split(":")[0], holder.split(":")[1], ds, true);
        }
        return ds;
    }

    private static void mount(VCenter.State s, ManagedObjectReference ds, String host) {
        DatastoreHostMount mount = new DatastoreHostMount();
        mount.setKey(mor("HostSystem", host));
        ((ArrayOfDatastoreHostMount) s.objects.get(ds.getValue()).get("host")).getDatastoreHostMount().add(mount);
        Inventory.link(s, host, "datastore", ds, true);
    }

    /** The reference value of the datastore with this name, or null. */
    private static String named(VCenter.State s, String name) {
        for (Map.Entry<String, Map<String, Object>> o : s.objects.entrySet()) {
            if ("Datastore".equals(o.getValue().get("@type")) && o.getValue().get("name").equals(name)) {
                return o.getKey();
            }
        }
        return null;
    }

    @Override
    public ManagedObjectReference createNasDatastore(ManagedObjectReference _this, HostNasVolumeSpec spec)
            throws AlreadyExistsFaultMsg, DuplicateNameFaultMsg, HostConfigFaultFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            session(s, null, "Host.Config.Storage");
            String host = ((ManagedObjectReference) props(s, _this, "HostDatastoreSystem").get("host")).getValue();
            String name = spec.getLocalPath();
            if (name == null || name.isEmpty() || spec.getRemoteHost() == null || spec.getRemotePath() == null) {
                throw new HostConfigFaultFaultMsg("HostConfigFault: local path, remote host and remote path are needed");
            }
            String value = named(s, name);
            if (value != null) {
                Map<String, Object> d = s.objects.get(value);
                HostNasVolume nas = d.get("info") instanceof NasDatastoreInfo ? ((NasDatastoreInfo) d.get("info")).getNas() : null;
                if (nas == null || !nas.getRemoteHost().equals(spec.getRemoteHost()) || !nas.getRemotePath().equals(spec.getRemotePath())) {
                    throw new DuplicateNameFaultMsg("DuplicateName: datastore " + name);
                }
                if (mounted(d, host)) {
                    throw new AlreadyExistsFaultMsg("AlreadyExists: " + name + " is mounted on " + host);
                }
                mount(s, mor("Datastore", value), host);
                tx.changed();
                return mor("Datastore", value);
            }
            NasDatastoreInfo info = new NasDatastoreInfo();
            HostNasVolume nas = new HostNasVolume();
            nas.setName(name);
            nas.setRemoteHost(spec.getRemoteHost());
            nas.setRemotePath(spec.getRemotePath());
            info.setNas(nas);
            info.setUrl("ds:///vmfs/volumes/" + UUID.nameUUIDFromBytes((spec.getRemoteHost() + ":" + spec.getRemotePath())
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().substring(0, 17) + "/");
            ManagedObjectReference ds = datastore(s, name, Math.max(0, HostStorage.nasCapacity(spec.getRemotePath())),
                    spec.getType() == null ? "NFS" : spec.getType(), info);
            mount(s, ds, host);
            tx.changed();
            return ds;
        }
    }

    @Override
    public ManagedObjectReference createVvolDatastore(ManagedObjectReference _this, HostDatastoreSystemVvolDatastoreSpec spec)
            throws DuplicateNameFaultMsg, HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            session(s, null, "Host.Config.Storage");
            String host = ((ManagedObjectReference) props(s, _this, "HostDatastoreSystem").get("host")).getValue();
            String[] container = HostStorage.container(spec.getScId());
            if (container == null) {
                throw new NotFoundFaultMsg("NotFound: no VASA provider lists storage container " + spec.getScId());
            }
            if (spec.getName() == null || spec.getName().isEmpty()) {
                throw new HostConfigFaultFaultMsg("HostConfigFault: no datastore name");
            }
            String value = named(s, spec.getName());
            if (value != null) {
                Map<String, Object> d = s.objects.get(value);
                if (!(d.get("info") instanceof VvolDatastoreInfo)
                        || !((VvolDatastoreInfo) d.get("info")).getVvolDS().getScId().equals(spec.getScId()) || mounted(d, host)) {
                    throw new DuplicateNameFaultMsg("DuplicateName: datastore " + spec.getName());
                }
                mount(s, mor("Datastore", value), host);
                tx.changed();
                return mor("Datastore", value);
            }
            VvolDatastoreInfo info = new VvolDatastoreInfo();
            HostVvolVolume vvol = new HostVvolVolume();
            vvol.setName(spec.getName());
            vvol.setScId(spec.getScId());
            VASAStorageArray array = new VASAStorageArray();
            array.setName(container[2]);
            array.setUuid(container[3]);
            vvol.getStorageArray().add(array);
            info.setVvolDS(vvol);
            info.setUrl("ds:///vmfs/volumes/" + spec.getScId() + "/");
            ManagedObjectReference ds = datastore(s, spec.getName(), Long.parseLong(container[4]), "VVOL", info);
            mount(s, ds, host);
            tx.changed();
            return ds;
        }
    }

    @Override
    public void removeDatastore(ManagedObjectReference _this, ManagedObjectReference datastore)
            throws HostConfigFaultFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            session(s, null, "Host.Config.Storage");
            ManagedObjectReference host = (ManagedObjectReference) props(s, _this, "HostDatastoreSystem").get("host");
            Map<String, Object> d = s.objects.get(datastore.getValue());
            List<DatastoreHostMount> mounts = d == null || !"Datastore".equals(d.get("@type")) ? null
                    : ((ArrayOfDatastoreHostMount) d.get("host")).getDatastoreHostMount();
            if (mounts == null || !mounts.removeIf(m -> m.getKey().getValue().equals(host.getValue()))) {
                throw new NotFoundFaultMsg("NotFound: datastore " + datastore.getValue() + " on " + host.getValue());
            }
            ArrayOfManagedObjectReference vms = (ArrayOfManagedObjectReference) d.get("vm");
            for (ManagedObjectReference vm : vms == null ? Collections.<ManagedObjectReference>emptyList() : vms.getManagedObjectReference()) {
                VirtualMachineRuntimeInfo runtime = (VirtualMachineRuntimeInfo) s.objects.get(vm.getValue()).get("runtime");
                if (runtime.getHost().getValue().equals(host.getValue())) {
                    throw new HostConfigFaultFaultMsg("ResourceInUse: " + vm.getValue() + " uses the datastore");
                }
            }
            Inventory.link(s, host.getValue(), "datastore", datastore, false);
            if (mounts.isEmpty()) {
                if (d.get("info") instanceof VmfsDatastoreInfo) {
                    s.files().removeIf(f -> f.startsWith("[" + d.get("name") + "] "));
                }
                s.objects.remove(datastore.getValue());
                for (String holder : new String[] { "group-s1:childEntity", "datacenter-1:datastore", "domain-c1:datastore" }) {
                    Inventory.link(s, holder.split(":")[0], holder.split(":")[1], datastore, false);
                }
            }
            tx.changed();
        }
    }

    /** A task the stand-in ran at once: SUCCESS with its result, or ERROR with the message. */
    private static ManagedObjectReference ran(VCenter.State s, UserSession session, ManagedObjectReference entity,
            String operation, Object result, String error) {
        // The task is recorded as already ended, SUCCESS or ERROR, with queue, start and complete
        // times all equal. A real server hands back a task that is queued or running and finishes
        // later, so code that polls here sees the final state on its first read.
        TaskInfo info = new TaskInfo();
        info.setKey("task-" + s.next());
        info.setTask(mor("Task", info.getKey()));
        info.setDescriptionId(entity.getType() + "." + operation);
        info.setName(operation);
        info.setEntity(entity);
        Map<String, Object> o = s.objects.get(entity.getValue());
        info.setEntityName(o == null ? null : (String) o.get("name"));
        TaskReasonUser reason = new TaskReasonUser();
        reason.setUserName(session.getUserName());
        info.setReason(reason);
        info.setQueueTime(now());
        info.setStartTime(info.getQueueTime());
        info.setCompleteTime(info.getQueueTime());
        info.setEventChainId(s.next());
        if (error == null) {
            info.setState(TaskInfoState.SUCCESS);
            info.setProgress(100);
            info.setResult(result);
        } else {
            info.setState(TaskInfoState.ERROR);
            LocalizedMethodFault fault = new LocalizedMethodFault();
            fault.setLocalizedMessage(error);
            info.setError(fault);
        }
        s.add(info);
        return info.getTask();
    }

    private static VirtualMachineSnapshotInfo snapshots(Map<String, Object> vm) {
        return (VirtualMachineSnapshotInfo) vm.computeIfAbsent("snapshot", k -> new VirtualMachineSnapshotInfo());
    }

    /** The delta disk backing (by device key) that each snapshot of the VM started, by snapshot. */
    @SuppressWarnings("unchecked")
    static Map<String, HashMap<Integer, VirtualDiskFlatVer2BackingInfo>> snapshotDisks(Map<String, Object> vm) {
        return (Map<String, HashMap<Integer, VirtualDiskFlatVer2BackingInfo>>) vm.computeIfAbsent("@snapshotDisks",
                k -> new HashMap<String, HashMap<Integer, VirtualDiskFlatVer2BackingInfo>>());
    }

    /** Puts the VM's disks back on the delta files that the snapshot started, as they were then. */
    private static void revertDisks(Map<String, Object> vm, String snapshot) {
        Map<Integer, VirtualDiskFlatVer2BackingInfo> deltas = snapshotDisks(vm).get(snapshot);
        for (VirtualDevice d : ((VirtualMachineConfigInfo) vm.get("config")).getHardware().getDevice()) {
            VirtualDiskFlatVer2BackingInfo kept = deltas == null ? null : deltas.get(d.getKey());
            if (kept != null) {
                VirtualDiskFlatVer2BackingInfo b = new VirtualDiskFlatVer2BackingInfo();
                b.setFileName(kept.getFileName());
                b.setDatastore(kept.getDatastore());
                b.setUuid(kept.getUuid());
                b.setDiskMode(kept.getDiskMode());
                b.setParent(kept.getParent());
                d.setBacking(b);
            }
        }
    }

    /** The list that holds the snapshot node, searched from list. */
    private static List<VirtualMachineSnapshotTree> holder(List<VirtualMachineSnapshotTree> list, String snapshot) {
        for (VirtualMachineSnapshotTree node : list) {
            if (node.getSnapshot().getValue().equals(snapshot)) {
                return list;
            }
            List<VirtualMachineSnapshotTree> found = holder(node.getChildSnapshotList(), snapshot);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static VirtualMachineSnapshotTree parentOf(List<VirtualMachineSnapshotTree> list, String snapshot) {
        for (VirtualMachineSnapshotTree node : list) {
            if (holder(node.getChildSnapshotList(), snapshot) == node.getChildSnapshotList()) {
                return node;
            }
            VirtualMachineSnapshotTree found = parentOf(node.getChildSnapshotList(), snapshot);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public ManagedObjectReference createSnapshotTask(ManagedObjectReference _this, String name, String description,
            boolean memory, boolean quiesce) throws InvalidNameFaultMsg, InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            // The memory flag is ignored: no memory state is kept and the power state is not
            // recorded with the snapshot. A real server saves memory for a powered-on VM when
            // memory is true.
            Map<String, Object> vm = props(s, _this, "VirtualMachine");
            if (name == null || name.isEmpty()) {
                throw new InvalidNameFaultMsg("InvalidName: snapshot name");
            }
            VirtualMachineSnapshotInfo info = snapshots(vm);
            VirtualMachineSnapshotTree node = new VirtualMachineSnapshotTree();
            node.setSnapshot(mor("VirtualMachineSnapshot", s.fresh("snapshot-")));
            node.setVm(_this);
            node.setName(name);
            node.setDescription(description);
            node.setId(s.next());
            node.setCreateTime(now());
            node.setQuiesced(quiesce);
            List<VirtualMachineSnapshotTree> siblings = info.getRootSnapshotList();
            if (info.getCurrentSnapshot() != null) {
                List<VirtualMachineSnapshotTree> list = holder(siblings, info.getCurrentSnapshot().getValue());
                siblings = list.stream().filter(n -> n.getSnapshot().getValue().equals(info.getCurrentSnapshot().getValue()))
                        .findFirst().get().getChildSnapshotList();
            }
            siblings.add(node);
            info.setCurrentSnapshot(node.getSnapshot());
            VCenter.object(s, "VirtualMachineSnapshot", node.getSnapshot().getValue()).put("vm", _this);
            // each disk goes on in a new delta file whose parent is the file the snapshot keeps
            HashMap<Integer, VirtualDiskFlatVer2BackingInfo> deltas = new HashMap<>();
            for (VirtualDevice d : ((VirtualMachineConfigInfo) vm.get("config")).getHardware().getDevice()) {
                if (d.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
                    VirtualDiskFlatVer2BackingInfo parent = (VirtualDiskFlatVer2BackingInfo) d.getBacking();
                    VirtualDiskFlatVer2BackingInfo root = parent;
                    while (root.getParent() != null) {
                        root = root.getParent();
                    }
                    String base = root.getFileName().replaceAll("\\.vmdk$", "");
                    int n = 1;
                    while (s.files().contains(String.format("%s-%06d.vmdk", base, n))) {
                        n++;
                    }
                    VirtualDiskFlatVer2BackingInfo delta = new VirtualDiskFlatVer2BackingInfo();
                    delta.setFileName(String.format("%s-%06d.vmdk", base, n));
                    delta.setDatastore(parent.getDatastore());
                    delta.setUuid(parent.getUuid());
                    delta.setDiskMode(parent.getDiskMode());
                    delta.setParent(parent);
                    d.setBacking(delta);
                    s.files().add(delta.getFileName());
                    deltas.put(d.getKey(), delta);
                }
            }
            snapshotDisks(vm).put(node.getSnapshot().getValue(), deltas);
            tx.changed();
            return ran(s, session, _this, "createSnapshot", node.getSnapshot(), null);
        }
    }

    @Override
    public ManagedObjectReference removeSnapshotTask(ManagedObjectReference _this, boolean removeChildren, Boolean consolidate)
            throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            ManagedObjectReference vmRef = (ManagedObjectReference) props(s, _this, "VirtualMachineSnapshot").get("vm");
            VirtualMachineSnapshotInfo info = snapshots(s.objects.get(vmRef.getValue()));
            List<VirtualMachineSnapshotTree> list = holder(info.getRootSnapshotList(), _this.getValue());
            VirtualMachineSnapshotTree parent = parentOf(info.getRootSnapshotList(), _this.getValue());
            VirtualMachineSnapshotTree node = list.stream().filter(n -> n.getSnapshot().getValue().equals(_this.getValue()))
                    .findFirst().get();
            int at = list.indexOf(node);
            list.remove(at);
            List<VirtualMachineSnapshotTree> gone = new ArrayList<>(Collections.singletonList(node));
            if (removeChildren) {
                for (int i = 0; i < gone.size(); i++) {
                    gone.addAll(gone.get(i).getChildSnapshotList());
                }
            } else {
                list.addAll(at, node.getChildSnapshotList());
            }
            Map<String, Object> vm = s.objects.get(vmRef.getValue());
            for (VirtualMachineSnapshotTree removed : gone) {
                s.objects.remove(removed.getSnapshot().getValue());
                // its delta files are merged into their parents
                for (VirtualDiskFlatVer2BackingInfo delta : snapshotDisks(vm).getOrDefault(removed.getSnapshot().getValue(), new HashMap<>()).values()) {
                    List<VirtualDiskFlatVer2BackingInfo> heads = new ArrayList<>();
                    snapshotDisks(vm).values().forEach(m -> heads.addAll(m.values()));
                    for (VirtualDevice d : ((VirtualMachineConfigInfo) vm.get("config")).getHardware().getDevice()) {
                        if (d.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
                            if (((VirtualDiskFlatVer2BackingInfo) d.getBacking()).getFileName().equals(delta.getFileName())) {
                                d.setBacking(delta.getParent());
                            }
                            heads.add((VirtualDiskFlatVer2BackingInfo) d.getBacking());
                        }
                    }
                    for (VirtualDiskFlatVer2BackingInfo b : heads) {
                        for (; b != null; b = b.getParent()) {
                            if (b.getParent() != null && b.getParent().getFileName().equals(delta.getFileName())) {
                                b.setParent(b.getParent().getParent());
                            }
                        }
                    }
                    s.files().remove(delta.getFileName());
                }
                snapshotDisks(vm).remove(removed.getSnapshot().getValue());
                if (info.getCurrentSnapshot() != null && removed.getSnapshot().getValue().equals(info.getCurrentSnapshot().getValue())) {
                    info.setCurrentSnapshot(parent == null ? null : parent.getSnapshot());
                }
            }
            tx.changed();
            return ran(s, session, _this, "remove", null, null);
        }
    }

    @Override
    public ManagedObjectReference revertToSnapshotTask(ManagedObjectReference _this, ManagedObjectReference host,
            Boolean suppressPowerOn) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            ManagedObjectReference vmRef = (ManagedObjectReference) props(s, _this, "VirtualMachineSnapshot").get("vm");
            // Only the current snapshot and the disk backings change; host and suppressPowerOn are
            // ignored and the power state is left as it is. A real revert puts the VM back in the
            // power state it had when the snapshot was taken.
            snapshots(s.objects.get(vmRef.getValue())).setCurrentSnapshot(_this);
            revertDisks(s.objects.get(vmRef.getValue()), _this.getValue());
            tx.changed();
            return ran(s, session, _this, "revert", null, null);
        }
    }

    @Override
    public ManagedObjectReference revertToCurrentSnapshotTask(ManagedObjectReference _this, ManagedObjectReference host,
            Boolean suppressPowerOn) throws InvalidStateFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            VirtualMachineSnapshotInfo info = snapshots(props(s, _this, "VirtualMachine"));
            if (info.getCurrentSnapshot() != null) {
                revertDisks(s.objects.get(_this.getValue()), info.getCurrentSnapshot().getValue());
            }
            tx.changed();
            return ran(s, session, _this, "revertToCurrentSnapshot", null,
                    info.getCurrentSnapshot() == null ? "NotFound: the virtual machine has no current snapshot" : null);
        }
    }

    private ManagedObjectReference power(ManagedObjectReference vm, ManagedObjectReference host, boolean on)
            throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            VirtualMachineRuntimeInfo runtime = (VirtualMachineRuntimeInfo) props(s, vm, "VirtualMachine").get("runtime");
            VirtualMachinePowerState wanted = on ? VirtualMachinePowerState.POWERED_ON : VirtualMachinePowerState.POWERED_OFF;
            tx.changed();
            if (runtime.getPowerState() == wanted || !on && runtime.getPowerState() != VirtualMachinePowerState.POWERED_ON) {
                return ran(s, session, vm, on ? "powerOn" : "powerOff", null, "InvalidPowerState: the virtual machine is "
                        + runtime.getPowerState());
            }
            runtime.setPowerState(wanted);
            if (host != null) {
                runtime.setHost(host);
            }
            return ran(s, session, vm, on ? "powerOn" : "powerOff", null, null);
        }
    }

    @Override
    public ManagedObjectReference powerOnVMTask(ManagedObjectReference _this, ManagedObjectReference host)
            throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        return power(_this, host, true);
    }

    @Override
    public ManagedObjectReference powerOffVMTask(ManagedObjectReference _this) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        return power(_this, null, false);
    }

    /** Links (or unlinks) a VM with its folder, resource pool, host and datastores. */
    private static void place(VCenter.State s, ManagedObjectReference vm, Map<String, Object> props, boolean add) {
        Inventory.link(s, ((ManagedObjectReference) props.get("parent")).getValue(), "childEntity", vm, add);
        Inventory.link(s, ((ManagedObjectReference) props.get("resourcePool")).getValue(), "vm", vm, add);
        Inventory.link(s, ((VirtualMachineRuntimeInfo) props.get("runtime")).getHost().getValue(), "vm", vm, add);
        for (ManagedObjectReference ds : ((ArrayOfManagedObjectReference) props.get("datastore")).getManagedObjectReference()) {
            Inventory.link(s, ds.getValue(), "vm", vm, add);
        }
        VirtualMachineSnapshotInfo info = (VirtualMachineSnapshotInfo) props.get("snapshot");
        List<VirtualMachineSnapshotTree> nodes = new ArrayList<>(info == null ? Collections.emptyList() : info.getRootSnapshotList());
        for (int i = 0; i < nodes.size(); i++) {
            nodes.addAll(nodes.get(i).getChildSnapshotList());
            nodes.get(i).setVm(vm);
            if (add) {
                VCenter.object(s, "VirtualMachineSnapshot", nodes.get(i).getSnapshot().getValue()).put("vm", vm);
            } else {
                s.objects.remove(nodes.get(i).getSnapshot().getValue());
            }
        }
    }

    @Override
    public void unregisterVM(ManagedObjectReference _this) throws InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            session(s);
            Map<String, Object> vm = props(s, _this, "VirtualMachine");
            if (((VirtualMachineRuntimeInfo) vm.get("runtime")).getPowerState() != VirtualMachinePowerState.POWERED_OFF) {
                throw new InvalidStateFaultMsg("InvalidPowerState: power off " + vm.get("name") + " first");
            }
            place(s, _this, vm, false);
            s.objects.remove(_this.getValue());
            s.vmFiles.put(((VirtualMachineSummary) vm.get("summary")).getConfig().getVmPathName(), vm);
            tx.changed();
        }
    }

    @Override
    public ManagedObjectReference registerVMTask(ManagedObjectReference _this, String path, String name, boolean asTemplate,
            ManagedObjectReference pool, ManagedObjectReference host)
            throws AlreadyExistsFaultMsg, DuplicateNameFaultMsg, InvalidNameFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        return register(_this, _this, pool, path, name, asTemplate, host);
    }

    @Override
    public ManagedObjectReference registerChildVMTask(ManagedObjectReference _this, String path, String name,
            ManagedObjectReference host) throws AlreadyExistsFaultMsg, InvalidNameFaultMsg, NotFoundFaultMsg, RuntimeFaultFaultMsg {
        return register(_this, mor("Folder", "group-v1"), _this, path, name, false, host);
    }

    /** Registers the VM that the .vmx file at path holds, in folder and pool; the task is on entity. */
    private ManagedObjectReference register(ManagedObjectReference entity, ManagedObjectReference folder,
            ManagedObjectReference pool, String path, String name, boolean asTemplate, ManagedObjectReference host)
            throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            check(s, folder, "Folder");
            if (entity != folder && !"ResourcePool".equals(s.typeOf(entity)) && !"VirtualApp".equals(s.typeOf(entity))) {
                check(s, entity, "ResourcePool");
            }
            tx.changed();
            Map<String, Object> vm = s.vmFiles.get(path);
            String newName = name == null ? vm == null ? null : (String) vm.get("name") : name;
            String error = vm == null ? "NotFound: file " + path + " was not found" : null;
            boolean uuidInUse = false;
            for (Map<String, Object> o : s.objects.values()) {
                if (error == null && "VirtualMachine".equals(o.get("@type")) && newName.equals(o.get("name"))) {
                    error = "DuplicateName: " + newName;
                }
                uuidInUse |= error == null && "VirtualMachine".equals(o.get("@type")) && ((VirtualMachineConfigInfo) o.get("config"))
                        .getInstanceUuid().equals(((VirtualMachineConfigInfo) vm.get("config")).getInstanceUuid());
            }
            if (error != null) {
                return ran(s, session, entity, "registerVm", null, error);
            }
            s.vmFiles.remove(path);
            ManagedObjectReference ref = mor("VirtualMachine", s.fresh("vm-"));
            vm.put("name", newName);
            vm.put("parent", folder);
            vm.put("parentVApp", "VirtualApp".equals(s.typeOf(entity)) ? entity : null);
            VirtualMachineRuntimeInfo runtime = (VirtualMachineRuntimeInfo) vm.get("runtime");
            if (host != null) {
                runtime.setHost(host);
            }
            vm.put("resourcePool", pool != null ? pool : mor("ResourcePool", "resgroup-1"));
            VirtualMachineSummary summary = (VirtualMachineSummary) vm.get("summary");
            summary.setVm(ref);
            summary.getConfig().setName(newName);
            summary.getConfig().setTemplate(asTemplate);
            ((VirtualMachineConfigInfo) vm.get("config")).setName(newName);
            ((VirtualMachineConfigInfo) vm.get("config")).setTemplate(asTemplate);
            if (uuidInUse) {
                // a copy of a registered VM gets an instance uuid of its own
                summary.getConfig().setInstanceUuid(UUID.randomUUID().toString());
                ((VirtualMachineConfigInfo) vm.get("config")).setInstanceUuid(summary.getConfig().getInstanceUuid());
            }
            s.objects.put(ref.getValue(), vm);
            resolve(s, vm);
            place(s, ref, vm, true);
            return ran(s, session, entity, "registerVm", ref, null);
        }
    }

    @Override
    public void reload(ManagedObjectReference _this) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            // Only the session and the object's existence are checked and nothing is reread. A
            // real Reload refreshes the entity's state from its host.
            session(tx.state);
            check(tx.state, _this, null);
        }
    }

    @Override
    public ManagedObjectReference findByUuid(ManagedObjectReference _this, ManagedObjectReference datacenter, String uuid,
            Boolean vmSearch, Boolean instanceUuid) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state);
            if (datacenter != null) {
                check(tx.state, datacenter, "Datacenter");
            }
            for (Map.Entry<String, Map<String, Object>> o : tx.state.objects.entrySet()) {
                Object config = o.getValue().get("config");
                // Only virtual machines are matched, and only when vmSearch is true, so null or
                // false gives null here. A real server searches hosts when vmSearch is not true.
                // The datacenter is checked to exist but does not narrow the search, unlike a real
                // server, which searches only inside it.
                if (Boolean.TRUE.equals(vmSearch) && config instanceof VirtualMachineConfigInfo && uuid != null
                        && uuid.equals(Boolean.TRUE.equals(instanceUuid) ? ((VirtualMachineConfigInfo) config).getInstanceUuid()
                                : ((VirtualMachineConfigInfo) config).getUuid())) {
                    return mor("VirtualMachine", o.getKey());
                }
            }
            return null;
        }
    }

    /** "[datastore] folder/file" of a disk backing, or null. */
    private static String fileOf(VirtualDevice device) {
        VirtualDeviceBackingInfo b = device == null ? null : device.getBacking();
        return b instanceof VirtualDiskFlatVer2BackingInfo ? ((VirtualDiskFlatVer2BackingInfo) b).getFileName()
                : b instanceof VirtualDiskRawDiskMappingVer1BackingInfo ? ((VirtualDiskRawDiskMappingVer1BackingInfo) b).getFileName()
                        : null;
    }

    /** The datastore name of a datastore path "[name] folder/file", or null. */
    private static String datastoreOf(String path) {
        int end = path == null || !path.startsWith("[") ? -1 : path.indexOf(']');
        return end < 0 ? null : path.substring(1, end);
    }

    /** A datastore path in the form the file list keeps: "[name] folder/file", no slash at the end. */
    private static String normal(String path) {
        String rest = path.substring(path.indexOf(']') + 1).trim();
        while (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        return "[" + datastoreOf(path) + "] " + rest;
    }

    /** Points the VM's datastore list and disk backings at the datastores that its files are on now, by name. */
    private static void resolve(VCenter.State s, Map<String, Object> vm) {
        Set<String> names = new LinkedHashSet<>();
        names.add(datastoreOf(((VirtualMachineSummary) vm.get("summary")).getConfig().getVmPathName()));
        for (VirtualDevice d : ((VirtualMachineConfigInfo) vm.get("config")).getHardware().getDevice()) {
            String value = named(s, datastoreOf(fileOf(d)));
            names.add(datastoreOf(fileOf(d)));
            if (value != null && d.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
                ((VirtualDiskFlatVer2BackingInfo) d.getBacking()).setDatastore(mor("Datastore", value));
            } else if (value != null && d.getBacking() instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {
                ((VirtualDiskRawDiskMappingVer1BackingInfo) d.getBacking()).setDatastore(mor("Datastore", value));
            }
        }
        List<ManagedObjectReference> used = ((ArrayOfManagedObjectReference) vm.get("datastore")).getManagedObjectReference();
        used.clear();
        for (String name : names) {
            String value = named(s, name);
            if (value != null) {
                used.add(mor("Datastore", value));
            }
        }
    }

    @Override
    public ManagedObjectReference reconfigVMTask(ManagedObjectReference _this, VirtualMachineConfigSpec spec)
            throws DuplicateNameFaultMsg, FileFaultFaultMsg, InvalidDatastoreFaultMsg, InvalidNameFaultMsg,
            InvalidStateFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            Map<String, Object> vm = props(s, _this, "VirtualMachine");
            List<VirtualDevice> devices = ((VirtualMachineConfigInfo) vm.get("config")).getHardware().getDevice();
            List<VirtualDevice> changed = new ArrayList<>(devices);
            Set<String> created = new TreeSet<>();
            Set<String> destroyed = new TreeSet<>();
            String error = null;
            for (int i = 0; error == null && i < spec.getDeviceChange().size(); i++) {
                error = change(s, vm, changed, spec.getDeviceChange().get(i), created, destroyed);
            }
            tx.changed();
            if (error == null) {
                devices.clear();
                devices.addAll(changed);
                s.files().addAll(created);
                s.files().removeAll(destroyed);
                ArrayOfManagedObjectReference used = (ArrayOfManagedObjectReference) vm.get("datastore");
                for (ManagedObjectReference ds : used.getManagedObjectReference()) {
                    Inventory.link(s, ds.getValue(), "vm", _this, false);
                }
                resolve(s, vm);
                for (ManagedObjectReference ds : used.getManagedObjectReference()) {
                    Inventory.link(s, ds.getValue(), "vm", _this, true);
                }
            }
            return ran(s, session, _this, "reconfigure", null, error);
        }
    }

    /** Applies one device change to the VM's device list; the error that stops the reconfiguration, or null. */
    private static String change(VCenter.State s, Map<String, Object> vm, List<VirtualDevice> devices,
            VirtualDeviceConfigSpec change, Set<String> created, Set<String> destroyed) {
        VirtualDevice device = change.getDevice();
        if (device == null || change.getOperation() == null) {
            return "InvalidDeviceSpec: a device change needs an operation and a device";
        }
        VirtualDevice old = null;
        int nextKey = 2000;
        for (VirtualDevice d : devices) {
            if (d.getKey() == device.getKey()) {
                old = d;
            }
            nextKey = Math.max(nextKey, d.getKey() + 1);
        }
        if (change.getOperation() != VirtualDeviceConfigSpecOperation.ADD) {
            if (old == null) {
                return "InvalidDeviceSpec: the virtual machine has no device " + device.getKey();
            }
            if (change.getOperation() == VirtualDeviceConfigSpecOperation.REMOVE) {
                devices.remove(old);
                if (change.getFileOperation() == VirtualDeviceConfigSpecFileOperation.DESTROY && fileOf(old) != null) {
                    destroyed.add(normal(fileOf(old)));
                }
                return null;
            }
            devices.set(devices.indexOf(old), device);
            return null;
        }
        if (old != null || device.getKey() <= 0) {
            device.setKey(nextKey);
        }
        for (VirtualDevice d : devices) {
            if (device.getUnitNumber() != null && device.getUnitNumber().equals(d.getUnitNumber())
                    && Objects.equals(device.getControllerKey(), d.getControllerKey())) {
                return "InvalidDeviceSpec: unit " + device.getUnitNumber() + " of controller " + d.getControllerKey() + " is in use";
            }
        }
        String file = fileOf(device);
        if (device instanceof VirtualDisk) {
            if (file == null || named(s, datastoreOf(file)) == null) {
                return "InvalidDatastorePath: " + file;
            }
            file = normal(file);
            if (change.getFileOperation() == VirtualDeviceConfigSpecFileOperation.CREATE && s.files().contains(file)) {
                return "FileAlreadyExists: " + file;
            }
            ManagedObjectReference ds = mor("Datastore", named(s, datastoreOf(file)));
            VirtualDeviceBackingInfo backing = device.getBacking();
            if (backing instanceof VirtualDiskFlatVer2BackingInfo) {
                ((VirtualDiskFlatVer2BackingInfo) backing).setDatastore(ds);
            } else if (backing instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {
                VirtualDiskRawDiskMappingVer1BackingInfo rdm = (VirtualDiskRawDiskMappingVer1BackingInfo) backing;
                rdm.setDatastore(ds);
                String host = ((VirtualMachineRuntimeInfo) vm.get("runtime")).getHost().getValue();
                ScsiLun lun = null;
                for (ScsiLun l : ((HostConfigInfo) s.objects.get(host).get("config")).getStorageDevice().getScsiLun()) {
                    if (l.getDeviceName().equals(rdm.getDeviceName()) || l.getCanonicalName().equals(rdm.getDeviceName())) {
                        lun = l;
                    }
                }
                if (lun == null) {
                    return "InvalidDeviceBacking: the host has no LUN " + rdm.getDeviceName();
                }
                rdm.setDeviceName(lun.getDeviceName());
                rdm.setLunUuid(lun.getUuid());
            }
            VirtualDisk disk = (VirtualDisk) device;
            if (disk.getVDiskId() == null) {
                ID id = new ID();
                id.setId(UUID.randomUUID().toString());
                disk.setVDiskId(id);
            }
            if (disk.getDeviceInfo() == null) {
                Description label = new Description();
                label.setLabel("Hard disk " + (devices.stream().filter(d -> d instanceof VirtualDisk).count() + 1));
                label.setSummary(disk.getCapacityInKB() + " KB");
                disk.setDeviceInfo(label);
            }
            // a disk file the vCenter did not know (the array copied it there) is taken as it is
            created.add(file);
        }
        devices.add(device);
        return null;
    }

    @Override
    public ManagedObjectReference deleteDatastoreFileTask(ManagedObjectReference _this, String name,
            ManagedObjectReference datacenter) throws FileFaultFaultMsg, InvalidDatastoreFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            check(s, _this, "FileManager");
            if (datacenter != null) {
                check(s, datacenter, "Datacenter");
            }
            if (named(s, datastoreOf(name)) == null) {
                throw new InvalidDatastoreFaultMsg("InvalidDatastore: " + name);
            }
            String path = normal(name);
            Set<String> hit = new TreeSet<>();
            for (String f : s.files()) {
                if (f.equals(path) || f.startsWith(path.endsWith("] ") ? path : path + "/")) {
                    hit.add(f);
                }
            }
            String error = path.endsWith("] ") ? "CannotDeleteFile: " + name + " is the datastore's root"
                    : hit.isEmpty() ? "FileNotFound: " + name : null;
            if (error == null) {
                s.files().removeAll(hit);
                s.vmFiles.keySet().removeAll(hit);
            }
            tx.changed();
            return ran(s, session, _this, "deleteDatastoreFile", null, error);
        }
    }

    @Override
    public ManagedObjectReference searchDatastoreTask(ManagedObjectReference _this, String datastorePath,
            HostDatastoreBrowserSearchSpec searchSpec) throws FileFaultFaultMsg, InvalidDatastoreFaultMsg, RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            VCenter.State s = tx.state;
            UserSession session = session(s);
            check(s, _this, "HostDatastoreBrowser");
            String value = named(s, datastoreOf(datastorePath));
            if (value == null) {
                throw new InvalidDatastoreFaultMsg("InvalidDatastore: " + datastorePath);
            }
            String folder = normal(datastorePath);
            String prefix = folder.endsWith("] ") ? folder : folder + "/";
            // Results carry only each entry's path and whether it is a folder. The details of the
            // spec and query types other than folder queries are ignored, where a real browser
            // fills sizes, dates and types as the details ask.
            HostDatastoreBrowserSearchSpec spec = searchSpec == null ? new HostDatastoreBrowserSearchSpec() : searchSpec;
            boolean foldersOnly = !spec.getQuery().isEmpty() && spec.getQuery().stream().allMatch(q -> q instanceof FolderFileQuery);
            List<Pattern> patterns = new ArrayList<>();
            for (String glob : spec.getMatchPattern()) {
                patterns.add(Pattern.compile(glob.replace(".", "\\.").replace("?", ".").replace("*", ".*"),
                        Boolean.TRUE.equals(spec.isSearchCaseInsensitive()) ? Pattern.CASE_INSENSITIVE : 0));
            }
            Map<String, Boolean> entries = new TreeMap<>();
            for (String f : s.files().tailSet(prefix)) {
                if (!f.startsWith(prefix)) {
                    break;
                }
                String rest = f.substring(prefix.length());
                String entry = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
                entries.merge(entry, rest.contains("/"), Boolean::logicalOr);
            }
            HostDatastoreBrowserSearchResults results = new HostDatastoreBrowserSearchResults();
            results.setDatastore(mor("Datastore", value));
            results.setFolderPath(datastorePath);
            for (Map.Entry<String, Boolean> e : entries.entrySet()) {
                if ((foldersOnly && !e.getValue()) || !patterns.isEmpty() && patterns.stream().noneMatch(p -> p.matcher(e.getKey()).matches())) {
                    continue;
                }
                FileInfo info = e.getValue() ? new FolderFileInfo() : new FileInfo();
                info.setPath(e.getKey());
                results.getFile().add(info);
            }
            if (Boolean.TRUE.equals(spec.isSortFoldersFirst())) {
                results.getFile().sort(Comparator.comparing(f -> !(f instanceof FolderFileInfo)));
            }
            String error = entries.isEmpty() && !folder.endsWith("] ") ? "FileNotFound: " + datastorePath : null;
            tx.changed();
            return ran(s, session, _this, "search", error == null ? results : null, error);
        }
    }

    @Override
    public Map<String, Object> getRequestContext() {
        return requestContext;
    }

    @Override
    public Map<String, Object> getResponseContext() {
        return responseContext;
    }

    @Override
    public Binding getBinding() {
        // Throws instead of returning the SOAP binding that a JAX-WS port proxy provides, so code
        // that reads the binding, for handlers for example, fails here.
        throw new UnsupportedOperationException("The vim25 stand-in port has no SOAP binding");
    }

    @Override
    public EndpointReference getEndpointReference() {
        // A JAX-WS port proxy returns its endpoint reference; here the call throws.
        throw new UnsupportedOperationException("The vim25 stand-in port has no endpoint reference");
    }

    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
        // Like the other overload, this throws instead of returning an endpoint reference of the
        // requested class.
        throw new UnsupportedOperationException("The vim25 stand-in port has no endpoint reference");
    }
}
