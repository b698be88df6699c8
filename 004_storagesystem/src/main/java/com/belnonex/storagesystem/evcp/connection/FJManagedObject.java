package com.belnonex.storagesystem.evcp.connection;

import com.vmware.vim25.ArrayOfAuthorizationPrivilege;
import com.vmware.vim25.ArrayOfAuthorizationRole;
import com.vmware.vim25.ArrayOfCustomFieldDef;
import com.vmware.vim25.ArrayOfCustomFieldValue;
import com.vmware.vim25.ArrayOfDVSNetworkResourcePool;
import com.vmware.vim25.ArrayOfDatastoreHostMount;
import com.vmware.vim25.ArrayOfExtension;
import com.vmware.vim25.ArrayOfFileQuery;
import com.vmware.vim25.ArrayOfInt;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ArrayOfPermission;
import com.vmware.vim25.ArrayOfResourceConfigSpec;
import com.vmware.vim25.ArrayOfString;
import com.vmware.vim25.ArrayOfUserSession;
import com.vmware.vim25.ArrayOfVirtualAppLinkInfo;
import com.vmware.vim25.AuthorizationPrivilege;
import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.DVSNetworkResourcePool;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.Extension;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.InvalidCollectorVersionFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.Permission;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VirtualAppLinkInfo;
import com.vmware.vim25.WaitOptions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Represents the server side MoRefs on the abstraction
 * level for the FJ library
 */
abstract class FJManagedObject {

	/**
	 * This separates type and value in toString, so a reference of type "Folder" with value "f1"
	 * prints as "Folder:f1".
	 */
	public static final String MOREF_STRING_DELIM = ":";

	/** The client session */
	final FJConnection connection;

	/** The linked {@link ManagedObjectReference} */
	final ManagedObjectReference thisMor;

	/**
	 * Constructor for {@link FJManagedObject}
	 *
	 * @param connection FJConnection (Connection Object)
	 * @param thisMor    {@link ManagedObjectReference} to link the object with.
	 * @throws NullPointerException to indicate a detrimental parameter is <code>null</code>
	 */
	FJManagedObject(final FJConnection connection, final ManagedObjectReference thisMor) {
		// Both arguments are required. The check runs before the final fields are set, so no
		// instance ever holds a null connection or reference, which toString and the subclasses
		// rely on.
		if (connection == null || thisMor == null) {
			throw new NullPointerException();
		}
		this.connection = connection;
		this.thisMor = thisMor;
	}

	/**
	 * Returns the {@link ManagedObjectReference} linked
	 * by the {@link FJManagedObject}.
	 *
	 * @return FJManagedObject The linked {@link ManagedObjectReference}.
	 */
	public final ManagedObjectReference getManagedObjectReference() {
		return thisMor;
	}

	/**
	 * Does nothing, always returns true.
	 *
	 * @return always true.
	 * @throws InvalidPropertyFaultMsg Never thrown.<br/>
	 * @throws RuntimeFaultFaultMsg    Never thrown.
	 */
	public final boolean exists() throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		return true;
	}

	/**
	 * Returns the moref type and val string information
	 * of the {@link ManagedObjectReference}.
	 */
	@Override
	public String toString() {
		return thisMor.getType() + MOREF_STRING_DELIM + thisMor.getValue();
	}

	/**
	 * Delegates to {@link #waitForUpdate(List, WaitOptions)} with default wait options.
	 *
	 * @param field The field to check for changes.
	 */
	public final void waitForUpdate(final String field) throws TimeoutException, InvalidPropertyFaultMsg,
			RuntimeFaultFaultMsg, InvalidCollectorVersionFaultMsg {
		// singletonList is immutable and holds exactly one field. Every overload ends in the List
		// and WaitOptions form, whose body is empty, so none of them waits or throws.
		List<String> fields = java.util.Collections.singletonList(field);
		waitForUpdate(fields, new WaitOptions());
	}

	/**
	 * Delegates to {@link #waitForUpdate(List, WaitOptions)} with the given maximum wait time.
	 *
	 * @param field       The field to check for changes.
	 * @param maxWaitSecs the maximum time in seconds to wait for updates.
	 */
	public final void waitForUpdate(final String field, final int maxWaitSecs) throws TimeoutException, InvalidPropertyFaultMsg,
			RuntimeFaultFaultMsg, InvalidCollectorVersionFaultMsg {
		List<String> fields = java.util.Collections.singletonList(field);
		WaitOptions options = new WaitOptions();
		// Only the maximum wait is set; all other options keep their WaitOptions defaults.
		options.setMaxWaitSeconds(maxWaitSecs);
		waitForUpdate(fields, options);
	}

	/**
	 * Delegates to {@link #waitForUpdate(List, WaitOptions)}.
	 *
	 * @param field   The field to check for changes.
	 * @param options The {@link WaitOptions} to use for retrieveing updates.
	 */
	public final void waitForUpdate(final String field, final WaitOptions options) throws TimeoutException,
			InvalidPropertyFaultMsg, RuntimeFaultFaultMsg, InvalidCollectorVersionFaultMsg {
		List<String> fields = java.util.Collections.singletonList(field);
		waitForUpdate(fields, options);
	}

	/**
	 * Delegates to {@link #waitForUpdate(List, WaitOptions)} with default wait options.
	 *
	 * @param fields The fields to check for changes.
	 */
	public final void waitForUpdate(final List<String> fields) throws TimeoutException, InvalidPropertyFaultMsg,
			RuntimeFaultFaultMsg, InvalidCollectorVersionFaultMsg {
		waitForUpdate(fields, new WaitOptions());
	}

	/**
	 * Delegates to {@link #waitForUpdate(List, WaitOptions)} with the given maximum wait time.
	 *
	 * @param fields      The fields to check for changes.
	 * @param maxWaitSecs the maximum time in seconds to wait for updates.
	 */
	public final void waitForUpdate(final List<String> fields, final int maxWaitSecs) throws TimeoutException, InvalidPropertyFaultMsg,
			RuntimeFaultFaultMsg, InvalidCollectorVersionFaultMsg {
		WaitOptions options = new WaitOptions();
		options.setMaxWaitSeconds(maxWaitSecs);
		waitForUpdate(fields, options);
	}

	/**
	 * Does nothing.
	 *
	 * @param fields  The fields to check for changes.
	 * @param options The {@link WaitOptions} to use for retrieveing updates.
	 */
	public final void waitForUpdate(final List<String> fields, final WaitOptions options) throws TimeoutException, // NOSONAR
			InvalidPropertyFaultMsg, RuntimeFaultFaultMsg, InvalidCollectorVersionFaultMsg {
	}

	/**
	 * cl must declare a constructor taking FJConnection and ManagedObjectReference.
	 * getDeclaredConstructor also finds package-private ones such as FJSessionManager's. Because
	 * this class is package-private, every subclass sits in this package, and such constructors
	 * are reachable from here.
	 */
	private static final <T extends FJManagedObject> FJManagedObject newInstance(final Class<T> cl, final FJConnection connection,
			final ManagedObjectReference mor) {
		try {
			Constructor<T> constructor = cl.getDeclaredConstructor(FJConnection.class, ManagedObjectReference.class);
			return constructor.newInstance(connection, mor);
		} catch (SecurityException e) {
			// Every reflection failure becomes AssertionError, an unchecked Error, so callers
			// declare nothing. This includes the NullPointerException a constructor throws for a
			// null reference, which arrives wrapped in InvocationTargetException.
			throw new AssertionError(e);
		} catch (NoSuchMethodException e) {
			throw new AssertionError(e);
		} catch (IllegalArgumentException e) {
			throw new AssertionError(e);
		} catch (InstantiationException e) {
			throw new AssertionError(e);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e);
		}
	}

	/***
	 * Helper function for FJObject construction from List of Morefs
	 *
	 * @param cl Class to instantiate.
	 * @param morefs List of Morefs to transform into FJObjects.
	 * @return List of linked FJObjects
	 */
	final <T extends FJManagedObject> List<T> morefListToFJObjectList(final Class<T> cl, final List<ManagedObjectReference> morefs) {
		List<T> list = new ArrayList<T>();
		for (ManagedObjectReference mor : morefs) {
			// newInstance returns the base type, so cl.cast restores T. Every new object shares
			// this instance's connection. A null element in morefs ends as AssertionError, and a
			// null morefs list as NullPointerException.
			list.add(cl.cast(newInstance(cl, connection, mor)));
		}
		// The order follows morefs, and callers cannot modify the returned list.
		return Collections.unmodifiableList(list);
	}

	/**
	 * Property retrieval is not implemented; always returns <code>null</code>.
	 *
	 * @param key Prop {@link String key} whose props to retrieve
	 * @return always <code>null</code>
	 */
	final Object querySelf(final String key) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
		// Because this is always null, the getters built on it return null, or an empty list when
		// they go through the convert helpers.
		return null;
	}

	/**
	 * Transforms null list responses to empty lists
	 * and wraps all others as unmodifiable.
	 *
	 * @param list List of <code>T</code> to transform
	 * @return An empty list or an unmodifiable view of the list
	 */
	private static final <T> List<T> cleanList(final List<T> list) {
		// Null becomes the shared immutable empty list. Otherwise the result is a read-only view,
		// so later changes to the source list still show through.
		if (list == null) {
			return Collections.emptyList();
		} else {
			return java.util.Collections.unmodifiableList(list);
		}
	}

	/**
	 * Two null levels are handled: a missing wrapper gives an empty list here, and a missing inner
	 * list gives one in cleanList. The converters below follow the same pattern.
	 */
	static final List<UserSession> convertFromArrayOfUserSession(final ArrayOfUserSession array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getUserSession());
		}
	}

	static final List<CustomFieldDef> convertFromArrayOfCustomFieldDef(final ArrayOfCustomFieldDef array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getCustomFieldDef());
		}
	}

	static final List<ManagedObjectReference> convertFromArrayOfManagedObjectReference(final ArrayOfManagedObjectReference array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getManagedObjectReference());
		}
	}

	static final List<CustomFieldValue> convertFromArrayOfCustomFieldValue(final ArrayOfCustomFieldValue array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getCustomFieldValue());
		}
	}

	static final List<DatastoreHostMount> convertFromArrayOfDatastoreHostMount(final ArrayOfDatastoreHostMount array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getDatastoreHostMount());
		}
	}

	static final List<Integer> convertFromArrayOfInt(final ArrayOfInt array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getInt());
		}
	}

	static final List<String> convertFromArrayOfString(final ArrayOfString array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getString());
		}
	}

	static final List<Extension> convertFromArrayOfExtension(final ArrayOfExtension array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getExtension());
		}
	}

	static final List<DVSNetworkResourcePool> convertFromArrayOfDVSNetworkResourcePool(final ArrayOfDVSNetworkResourcePool array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getDVSNetworkResourcePool());
		}
	}

	static final List<Permission> convertFromArrayOfPermission(final ArrayOfPermission array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getPermission());
		}
	}

	static final List<AuthorizationPrivilege> convertFromArrayOfAuthorizationPrivilege(final ArrayOfAuthorizationPrivilege array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getAuthorizationPrivilege());
		}
	}

	static final List<AuthorizationRole> convertFromArrayOfAuthorizationRole(final ArrayOfAuthorizationRole array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getAuthorizationRole());
		}
	}

	static final List<FileQuery> convertFromArrayOfFileQuery(final ArrayOfFileQuery array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getFileQuery());
		}
	}

	static final List<ResourceConfigSpec> convertFromArrayOfResourceConfigSpec(final ArrayOfResourceConfigSpec array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getResourceConfigSpec());
		}
	}

	static final List<VirtualAppLinkInfo> convertFromArrayOfVirtualAppLinkInfo(final ArrayOfVirtualAppLinkInfo array) {
		if (array == null) {
			return Collections.emptyList();
		} else {
			return cleanList(array.getVirtualAppLinkInfo());
		}
	}

}
