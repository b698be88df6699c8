package com.belnonex.storagesystem.micc.util;

/**
 *
 * Compatible Version.
 *
 */
public class CompatibleVersion implements Comparable<CompatibleVersion> {

	private int _intValue;

	/**
	 * private constructor.
	 *
	 * @param intValue the integer value
	 */
	private CompatibleVersion(int intValue) {
		this._intValue = intValue;
	}

	@Override
	public int hashCode() {
		return this._intValue;
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof CompatibleVersion) {
			CompatibleVersion other = (CompatibleVersion) object;
			return this._intValue == other._intValue;
		} else {
			return false;
		}
 	}

	@Override
	public String toString() {
		return "CompatibleVersion=[" + this._intValue + "]";
	}

	/**
	 * Get value.
	 *
	 * @param topVersion the topVersion
	 * @param middleVersion the middleVersion
	 * @param lowVersion the lowVersion
	 * @return the integer value
	 */
	private static int getValue(int topVersion, int middleVersion, int lowVersion) {

		checkRange(topVersion, "TopVersion");
		checkRange(middleVersion, "MiddleVersion");
		checkRange(lowVersion, "LowVersion");

		return topVersion * 1000 * 1000 + middleVersion * 1000 + lowVersion;
	}

	/**
	 * Check range.
	 *
	 * @param version the version.
	 * @param name version name.
	 */
	private static void checkRange(int version, String name) {
		if (version < 0 || 999 < version)
			throw new IllegalArgumentException("The value of " + name + " is"
					+ " invalid." + " value=[" + version + "]");
	}

	/**
	 * Is operable.
	 *
	 * @param topVersion the topVersion
	 * @param middleVersion the middleVersion
	 * @param lowVersion the lowVersion
	 * @return true if the current compatible version is not lower than the specified one.
	 */
	public static boolean isOperable(int topVersion, int middleVersion, int lowVersion) {

		CompatibleVersion current = readCompatibleVersion();
		CompatibleVersion min = new CompatibleVersion(getValue(topVersion, middleVersion, lowVersion));
		return current.compareTo(min) >= 0;
	}

	/**
	 * Read compatible version.
	 *
	 * @return the compatible version.
	 */
	static CompatibleVersion readCompatibleVersion() {
		return new CompatibleVersion(ETLProperty.getInstance().getCompatibleVersion());
	}

	@Override
	public int compareTo(CompatibleVersion other) {
		return this._intValue - other._intValue;
	}
}
