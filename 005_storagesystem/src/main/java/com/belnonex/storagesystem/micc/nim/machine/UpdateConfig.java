package com.belnonex.storagesystem.micc.nim.machine;

/**
 * Timeout and interval settings for a configuration update.
 * Values outside the accepted range fall back to the defaults.
 */
public class UpdateConfig {
	private static final int DEFAULT_TIMEOUT = 1800;
	private static final int DEFAULT_INTERVAL = 5;
	private int _timeout = DEFAULT_TIMEOUT;
	private int _interval = DEFAULT_INTERVAL;

	public int getTimeout() { return _timeout; }

	public void setTimeout(int second) {
		// The accepted range is 180 to 4800 inclusive. Out-of-range values are not clamped: 100
		// becomes 1800, not 180.
		if ((second < 180) || (second > 4800)) {
			second = DEFAULT_TIMEOUT;
		}
		_timeout = second;
	}

	public int getIntervel() { return _interval; }
	
	public void setInterval(int second) {
		// The accepted range is 1 to 600 inclusive. 0 becomes 5.
		if ((second < 1) || (second > 600)) {
			second = DEFAULT_INTERVAL;
		}
		_interval = second;
	}
	
	@Override
	public String toString() {
		return "UpdateConfig {Interval=" + _interval + ", Timeout=" + _timeout + "}";
	}
	
}
