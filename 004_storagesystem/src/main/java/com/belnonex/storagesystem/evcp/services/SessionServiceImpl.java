/*
 * Hands out cached SDK sessions to gateway callers. getVimSessionInfo finds a server entry in the
 * server file, builds a VcenterInfo key from the caller's session id, the gateway URL and the
 * entry's IP address and vcGuid, and asks a Guava LoadingCache for that key. On a miss,
 * SessionCacheLoader posts to the gateway's clone-ticket path with the caller's session id and
 * exchanges the returned ticket for a cloned session on the SDK endpoint. Entries leave the cache
 * by size or idle time, or when invalidateAllSession or destroy clears it, and
 * SessionRemovalListener logs each removed session out through the shared sessionManager
 * reference.
 */
package com.belnonex.storagesystem.evcp.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.connection.TrustAllTrustManager;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.model.CloneSessionReply;
import com.belnonex.storagesystem.evcp.model.GatewayCredentials;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.utils.CachedVimPortType;
import com.belnonex.storagesystem.evcp.utils.StringUtil;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.xml.ws.BindingProvider;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class SessionServiceImpl implements SessionService, DisposableBean {
	private static final Logger log = LoggerFactory.getLogger(SessionServiceImpl.class);
	private static final String SSL_SOCKET_FACTORY = "com.sun.xml.internal.ws.transport.https.client.SSLSocketFactory";
	/**
	 * Appended by getCloneTicket to whatever path the gateway URL already has.
	 */
	private static final String CLONE_TICKET_PATH = "/vcenter/session/clone-ticket";
	/**
	 * The key's sdkIpPort is inserted as-is between the scheme and /sdk, so it must already carry
	 * any port the SDK needs.
	 */
	private static final String SDK_ENDPOINT = "https://%s/sdk";
	/**
	 * Name of the one property in the JSON body of the clone-ticket request.
	 */
	private static final String VCENTER_GUID_PROP = "vc_guid";

	/**
	 * Read only on the fallback path of getVimSessionInfo, where no vcGuid is given and the
	 * gateway URL must be turned into the key for ServerFile.readServerInfo.
	 */
	@Value("${evcp.vc.sdk.port}")
	private Integer vcSdkPort;

	/**
	 * Keyed by all four VcenterInfo fields, so two callers with different session ids get separate
	 * cloned sessions even for the same server.
	 */
	private final LoadingCache<VcenterInfo, VimSessionInfo> sessionCache;
	private final ObjectMapper objectMapper = new ObjectMapper();
	/**
	 * One reference shared by cloneSession in the loader and logout in the removal listener; both
	 * use the same type and value.
	 */
	private final ManagedObjectReference sessionManager = new ManagedObjectReference();

	public SessionServiceImpl(
			final @Value("${evcp.cache.session.maximumSize}") int maximumSize,
			final @Value("${evcp.cache.session.duration}") int duration) {
		// Set here, before the cache is built, so the reference is complete before any load or
		// removal can use it.
		sessionManager.setValue("SessionManager");
		sessionManager.setType("SessionManager");

		CacheLoader<VcenterInfo, VimSessionInfo> loader = new SessionCacheLoader();
		RemovalListener<VcenterInfo, VimSessionInfo> removalListener = new SessionRemovalListener();
		// expireAfterAccess restarts the idle clock on every get; with duration 30, an entry not
		// read for 30 minutes expires and goes through the removal listener. Guava performs that
		// removal during later cache activity, not on a timer.
		sessionCache = CacheBuilder.newBuilder()
				.maximumSize(maximumSize)
				.expireAfterAccess(duration, TimeUnit.MINUTES)
				.removalListener(removalListener)
				.build(loader);
	}

	/**
	 * Each call builds its own HttpClient with the default SSL socket factory; getCloneTicket
	 * destroys the factory after one request, so a template is never reused.
	 */
	private RestTemplate buildRestTemplate() {
		SSLConnectionSocketFactory csf = SSLConnectionSocketFactory.getSocketFactory();

		CloseableHttpClient httpClient = HttpClients.custom().setSSLSocketFactory(csf).build();

		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
		requestFactory.setHttpClient(httpClient);
		return new RestTemplate(requestFactory);
	}

	/**
	 * The caller's session id travels in a header, and the body is a JSON object with the single
	 * vc_guid property.
	 */
	private HttpEntity<?> getHttpRequestEntity(final String sessionId, final String vcenterGuid) {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.set("vmware-api-session-id", sessionId);

		ObjectNode node = objectMapper.createObjectNode();
		node.put(VCENTER_GUID_PROP, vcenterGuid);

		return new HttpEntity(node, headers);
	}


	/**
	 * Passes a null vcGuid, which makes the two-argument overload look the server up by gateway
	 * URL instead.
	 */
	@Override
	public VimSessionInfo getVimSessionInfo(final GatewayCredentials credentials) {
		return getVimSessionInfo(credentials, null);
	}


	@Override
	public VimSessionInfo getVimSessionInfo(final GatewayCredentials credentials, String vcGuid) {
		MethodName methodName = new MethodName(this.getClass(), "getVimSessionInfo");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName, credentials.gatewayUrl, vcGuid);

		String vcIp;
		ServerInformation serverInfo= null;
		try{
			// With a vcGuid, the whole server list is scanned and the first case-insensitive match
			// wins; no match leaves serverInfo null.
			if(StringUtils.hasText(vcGuid)) {
				List<ServerInformation> serverInformations = ServerFile.readServerFile();
				for(ServerInformation serverInformation : serverInformations) {
					if(serverInformation.getVcGuid().equalsIgnoreCase(vcGuid)) {
						serverInfo = serverInformation;
						break;
					}
				}
			} else {
				// Without a vcGuid, the gateway URL and vcSdkPort are turned into the lookup key
				// for a single entry.
				vcIp = StringUtil.convertGatewayUrl2IpPort(credentials.gatewayUrl, vcSdkPort);
				serverInfo  = ServerFile.readServerInfo(vcIp);
			}
		}catch(Exception e){
			serviceLog.warning(methodName, e);
		}

		// Both a failed read and a missing match end here, before the try block whose finally
		// writes the end log entry.
		if (serverInfo == null) {
			throw new RuntimeException("Failed to read evcp_server.xml.");
		}

		// The key takes the vcGuid stored in the server entry, not the caller's, so callers that
		// pass the same guid in different case share one cache entry. A null in any of the four
		// values makes the VcenterInfo constructor throw.
		VcenterInfo vcenterInfo = new VcenterInfo(credentials.sessionId, credentials.gatewayUrl, serverInfo.getIpAddress(), serverInfo.getVcGuid());
		try {
			// On a miss, get runs SessionCacheLoader.load synchronously, and concurrent gets for
			// the same key wait for that single load. Loader failures arrive wrapped by Guava and
			// are rethrown as RuntimeException.
			return sessionCache.get(vcenterInfo);
		} catch (Exception e) {
			serviceLog.warning(methodName, e, new Object[] {"An unexpected error occured. Please check the logs for detailed information"});
			throw new RuntimeException(e);
		} finally {
			// Written both after a successful get and after a failed one.
			serviceLog.end(methodName);
		}
	}

	public class SessionCacheLoader extends CacheLoader<VcenterInfo, VimSessionInfo> {
		@Override
		public VimSessionInfo load(final VcenterInfo key) throws Exception {
			MethodName methodName = new MethodName(this.getClass(), "load");
			ServiceLogManager serviceLog = ServiceLogManager.getInstance();
			serviceLog.start(methodName, "Clone ticket from: " + key.gatewayUrl + ", login sdk: " + key.sdkIpPort);

			CloneSessionReply cloneTicket;
			try {
				cloneTicket = getCloneTicket(key);
			} catch (HttpClientErrorException e) {
				serviceLog.warning(methodName, e,
						new Object[] {"Failed to get clone ticket. Try to terminate VMware vim-java session."});
				// A failure to end the session is only logged, so the second ticket request always
				// runs; if that one fails too, its exception leaves load.
				try {
					EsxAction action = new EsxAction(key.sdkIpPort);
					action.terminateSession("VMware vim-java");
				} catch (Exception ex) {
					serviceLog.warning(methodName, ex,
							new Object[] {"Failed to terminate session on VCSA: " + key.sdkIpPort});
				}

				cloneTicket = getCloneTicket(key);
			}


			VimPortType vimPort = CachedVimPortType.getVimPortType();
			TrustAllTrustManager taAllTuster = new TrustAllTrustManager();
			taAllTuster.trustAllHttpsCertificates();

			// The endpoint and session-maintain flag must be set on the port's request context
			// before cloneSession, since the call goes to the address in that context. With
			// session maintenance on, later calls through this port keep the cloned session's HTTP
			// session.
			Map<String, Object> context = ((BindingProvider) vimPort).getRequestContext();
			context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, String.format(SDK_ENDPOINT, key.sdkIpPort));
			context.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);

			UserSession userSession = vimPort.cloneSession(sessionManager, cloneTicket.sessionCloneTicket);

			serviceLog.end(methodName, "Initialized ws-sdk session for " + userSession.getUserName());
			// The port, user session and key are kept together so the removal listener can log out
			// through the same port.
			return new VimSessionInfo(vimPort, userSession, key);
		}
	}

	public class SessionRemovalListener implements RemovalListener<VcenterInfo, VimSessionInfo> {
		@Override
		public void onRemoval(final RemovalNotification<VcenterInfo, VimSessionInfo> notification) {
			MethodName methodName = new MethodName(this.getClass(), "onRemoval");
			ServiceLogManager serviceLog = ServiceLogManager.getInstance();

			try {
				if(notification.getValue()!= null) {
					notification.getValue().getVimPort().logout(sessionManager);
				}
			} catch (RuntimeFaultFaultMsg runtimeFaultFaultMsg) {
				serviceLog.info(methodName, "The session is already destroyed.");
			} finally {
				// The finally block always logs the removal, writing empty text where the key or
				// value is null.
				serviceLog.info(methodName,
						"Removed user(" + (notification.getValue() != null ? notification.getValue().getUserSession().getFullName():"") + ") session on vc(" +
								(notification.getKey() != null ? notification.getKey().sdkIpPort:"") + ") for cause " + notification.getCause() + ".");
			}
		}
	}

	/**
	 * invalidateAll sends every entry through SessionRemovalListener, so each cached session is
	 * logged out before this log line.
	 */
	public void invalidateAllSession() {
		sessionCache.invalidateAll();
		log.info("Removed all vc sessions.");
	}

	/**
	 * Spring calls destroy when the bean shuts down, which logs out all cached sessions.
	 */
	@Override
	public void destroy() throws Exception {
		invalidateAllSession();
	}

	private CloneSessionReply getCloneTicket(VcenterInfo key) {
		RestTemplate restTemplate = buildRestTemplate();
		try {
			String uri = UriComponentsBuilder.fromHttpUrl(key.gatewayUrl).path(CLONE_TICKET_PATH).toUriString();
			ResponseEntity<CloneSessionReply> response = restTemplate
					.exchange(uri, HttpMethod.POST, getHttpRequestEntity(key.sessionId, key.vcGuid), CloneSessionReply.class);

			return response.getBody();
		} finally {
			// Destroying the request factory closes this call's HttpClient whether the exchange
			// succeeded or threw; a close failure is only logged, so it never hides the exchange's
			// own result or exception.
			try {
				((HttpComponentsClientHttpRequestFactory) restTemplate.getRequestFactory()).destroy();
			} catch (Exception e) {
				log.warn("Failed to close HTTP client.", e);
			}
		}
	}

	/**
	 * Cache key for one caller session on one server; its four fields are fixed at construction
	 * and all take part in equality.
	 */
	public static class VcenterInfo {
		private final String sessionId;
		private final String gatewayUrl;
		private final String sdkIpPort;
		private final String vcGuid;

		/**
		 * All four values must be non-null, which lets equals call equals on the fields without
		 * null checks.
		 */
		VcenterInfo(final String sessionId, final String gatewayUrl, final String sdkIpPort, final String vcGuid) {
			if (sessionId != null && gatewayUrl != null && sdkIpPort != null && vcGuid != null) {
				this.sessionId = sessionId;
				this.gatewayUrl = gatewayUrl;
				this.sdkIpPort = sdkIpPort;
				this.vcGuid = vcGuid;
			} else {
				throw new RuntimeException("Invalid vCenter values provided");
			}
		}

		/**
		 * Field comparison is exact and case-sensitive, so any difference in session id, gateway
		 * URL, IP address or guid makes a separate entry.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			VcenterInfo that = (VcenterInfo) o;
			return sessionId.equals(that.sessionId) &&
					gatewayUrl.equals(that.gatewayUrl) &&
					sdkIpPort.equals(that.sdkIpPort) && 
					vcGuid.equals(that.vcGuid);
		}

		@Override
		public int hashCode() {
			return Objects.hash(sessionId, gatewayUrl, sdkIpPort, vcGuid);
		}

		public String getSessionId() {
			return sessionId;
		}

		public String getGatewayUrl() {
			return gatewayUrl;
		}

		public String getSdkIpPort() {
			return sdkIpPort;
		}

		public String getVcGuid() {
			return vcGuid;
		}
	}

	@Override
	public boolean validateGatewayCredentials(final GatewayCredentials credentials) {
		MethodName methodName = new MethodName(this.getClass(), "validateGatewayCredentials");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();

		serviceLog.start(methodName);

		// A null credentials object or a blank gateway URL or session id skips the lookup
		// entirely.
		if (credentials != null && StringUtils.hasText(credentials.gatewayUrl) && StringUtils.hasText(credentials.sessionId)) {

			VimSessionInfo vimSessionInfo = null;
			Exception exception = null;

			try{

				vimSessionInfo = this.getVimSessionInfo(credentials);

			}catch (Exception e){

				exception = e;
			}

			if (exception != null) {

				serviceLog.warning(methodName, "Gateway credentials validation failed due to an error", exception);
				return false;

			}

			if (vimSessionInfo == null){

				serviceLog.warning(methodName, "Gateway credentials validation failed due to null VimSessionInfo.");

				return false;
			}

			return true;

		}

		// Also reached when the credentials exist but the gateway URL or session id is blank.
		serviceLog.warning(methodName, "Gateway credentials validation failed due to null credentials");

		return false;

	}
}
