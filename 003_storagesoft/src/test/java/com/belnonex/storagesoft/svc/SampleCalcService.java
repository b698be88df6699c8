package com.belnonex.storagesoft.svc;

import com.belnonex.storagesoft.sys.MessageException;

import java.util.Map;

/**
 * Example service built on DirectServiceBase: one method, "add", summing the map's "a" and "b".
 */
public class SampleCalcService extends DirectServiceBase {
	public SampleCalcService() {
		super(true);
		putMethod(new ServiceMethodBase(this) {
			public String getName() { return "add"; }
			public String toString() { return getName(); }
			public Object invoke(Object param) throws MessageException {
				Map<?, ?> map = (Map<?, ?>) param;
				return (Integer) map.get("a") + (Integer) map.get("b");
			}
		});
	}
}
