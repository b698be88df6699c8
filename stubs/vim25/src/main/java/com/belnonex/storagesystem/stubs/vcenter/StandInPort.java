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

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

public class StandInPort implements VimPortType, BindingProvider {

    private static final String USER_AGENT = "VMware vim-java 1.0";
    private static final List<String> LOCALES = Arrays.asList("en", "ja", "de", "fr", "zh_CN", "ko");
    private static final int RECENT_TASKS = 200;
    private final Map<String, Object> requestContext = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<String, Object> responseContext = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<String, List<ObjectContent>> pages = new HashMap<>();
    private volatile String sessionKey;

    private VCenter.Tx open() {
        return VCenter.open(VCenter.addressOf((String) requestContext.get(ENDPOINT_ADDRESS_PROPERTY)));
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
        try (VCenter.Tx tx = open()) {
            return now();
        }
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
            return open(tx, userName, locale);
        }
    }

    private UserSession open(VCenter.Tx tx, String userName, String locale) {
        UserSession session = new UserSession();
        session.setKey(UUID.randomUUID().toString());
        session.setUserName(userName);
        session.setFullName(userName);
        session.setLoginTime(now());
        session.setLastActiveTime(session.getLoginTime());
        session.setLocale(locale == null ? "en" : locale);
        session.setMessageLocale(session.getLocale());
        session.setIpAddress("127.0.0.1");
        session.setUserAgent(USER_AGENT);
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
            return open(tx, from.getUserName(), from.getLocale());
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
                            objectSpec.getSelectSet(), spec, seen);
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

    /** Adds obj (unless skipped) and what its traversal specs lead to. */
    private static void collect(VCenter.State s, ManagedObjectReference obj, boolean add, List<SelectionSpec> selectSet,
            PropertyFilterSpec filter, Set<String> seen) throws InvalidPropertyFaultMsg {
        if (add && !seen.add(obj.getValue())) {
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
                if (!seen.contains(target.getValue())) {
                    collect(s, target, !Boolean.TRUE.equals(traversal.isSkip()), traversal.getSelectSet(), filter, seen);
                }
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
            props.remove("@type");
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
            int id = 1;
            for (AuthorizationRole role : tx.state.roles) {
                if (role.getName().equals(name)) {
                    throw new AlreadyExistsFaultMsg("AlreadyExists: role " + name);
                }
                id = Math.max(id, role.getRoleId() + 1);
            }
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
            s.tasks.put(info.getKey(), info);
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
            tx.changed();
        }
    }

    @Override
    public void refreshStorageSystem(ManagedObjectReference _this) throws RuntimeFaultFaultMsg {
        try (VCenter.Tx tx = open()) {
            session(tx.state, null, "Host.Config.Storage");
            check(tx.state, _this, "HostStorageSystem");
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
        throw new UnsupportedOperationException("The vim25 stand-in port has no SOAP binding");
    }

    @Override
    public EndpointReference getEndpointReference() {
        throw new UnsupportedOperationException("The vim25 stand-in port has no endpoint reference");
    }

    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
        throw new UnsupportedOperationException("The vim25 stand-in port has no endpoint reference");
    }
}
