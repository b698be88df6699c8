/*
 * Publishes SampleCalcService through an RMI registry on a free port, then calls it by class name
 * through a "java.rmi" provider and a "direct" provider from one factory. While the composer is
 * set not ready, remote calls fail with NOT_READY. Once it is ready, "add" returns the sum and an
 * unknown method fails with NO_SUCH_METHOD.
 */
package com.belnonex.storagesoft.svc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belnonex.storagesoft.rmi.RMIUtility;
import com.belnonex.storagesoft.svc.protocol.rmi.RMIServerComposer;

import java.net.ServerSocket;
import java.rmi.registry.Registry;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class RMIServiceTest {

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static HashMap<String, Object> param(int a, int b) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("a", a);
		map.put("b", b);
		return map;
	}

	@Test
	void remoteAndDirectCallsReachTheServiceMethod() throws Exception {
		int registryPort = freePort();
		Registry registry = RMIUtility.createRegistry(registryPort);
		RMIServerComposer composer = RMIServerComposer.getComposer();
		// The remote object gets a second free port, apart from the registry's.
		composer.openRemoteService(new SampleCalcService(), registry, freePort());

		ServiceProviderFactory factory = ServiceProviderFactory.createFactory();
		factory.setProperty("host", "127.0.0.1");
		// The provider finds the registry through these host and port properties.
		factory.setProperty("port", registryPort);
		Service remote = factory.createProvider("java.rmi").getService(SampleCalcService.class.getName());

		composer.setNotReady();
		ServiceException notReady = assertThrows(ServiceException.class, () -> remote.invokeMethod("add", param(1, 2)));
		assertEquals(ServiceException.NOT_READY, notReady.getMessageContainer().getKey());

		composer.setReady();
		assertEquals(5, remote.invokeMethod("add", param(2, 3)));
		ServiceException noMethod = assertThrows(ServiceException.class, () -> remote.invokeMethod("sub", param(2, 3)));
		assertEquals(ServiceException.NO_SUCH_METHOD, noMethod.getMessageContainer().getKey());

		// The direct provider from the same factory is called the same way: 3 + 4 gives 7.
		Service direct = factory.createProvider("direct").getService(SampleCalcService.class.getName());
		assertEquals(7, direct.invokeMethod("add", param(3, 4)));
		// Unpublishes the service under its class name at the end.
		composer.closeRemoteService(SampleCalcService.class.getName());
	}
}
