/*
 * Sync or async mode; toString prints the constant name, such as MODE_SYNC.
 */
package com.belnonex.storagesystem.micc.constants;

public enum SynchroMode
{
	MODE_SYNC,
	MODE_ASYNC;
}
