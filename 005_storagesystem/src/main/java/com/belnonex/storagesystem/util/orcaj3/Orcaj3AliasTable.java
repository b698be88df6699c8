/*
 * Keeps one storage device's alias list for a single mode. The constructor loads the list by
 * running Orcaj3CMD_41A0. commitChange writes the current list back through Orcaj3CMD_81A1 and
 * then calls Orcaj3CMD_004F.checkProgress with that command's code. The address, mode code and
 * list are stored through the AbstractAliasTable accessors, so edits made between construction and
 * commitChange are what gets sent. isValidAlias is a static check of a candidate name against
 * configured length bounds and the alias pattern.
 */
package com.belnonex.storagesystem.util.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_41A0;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_81A1;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.AbstractAliasTable;

import java.net.InetAddress;
import java.util.regex.Matcher;

public class Orcaj3AliasTable extends AbstractAliasTable {

	// === CONST VALUES =======================================================
	// modes
	public static final Mode MODE_DEVICE_NAME = new Mode(0x0);
	public static final Mode MODE_RAID_GROUP = new Mode(0x1);
	public static final Mode MODE_LOGICAL_VOLUME = new Mode(0x2);
	public static final Mode MODE_WWN = new Mode(0x3);

	/**
	 * The constructor is private, so the four constants above are the only instances. Their int
	 * code is what reaches the superclass and both alias commands.
	 */
	public static class Mode {

		private final int mode;

		private Mode(int mode) {
			this.mode = mode;
		}

		@Override
		public String toString() {
			// Prints the code in hex for trace messages; for example, MODE_WWN prints as 0x3.
			return "0x" + Integer.toHexString(mode); //$NON-NLS-1$
		}
	}

	// === STATIC METHODS =====================================================
	public static boolean isValidAlias(String name) throws ETLException {
			// A null name is logged and rejected before the pattern is built, so the matcher is
			// never given null.
			TraceTool.addMethodEntranceLog(Orcaj3AliasTable.class, "isValidAlias", //$NON-NLS-1$
					new Object[] { name }, TraceTool.TRACE_LEVEL_ALL);
		if (name == null) {
				TraceTool.addTraceLog(Orcaj3AliasTable.class, "isValidAlias", //$NON-NLS-1$
						"Alias Name is " + name, TraceTool.TRACE_LEVEL_FUNCTION_EX); //$NON-NLS-1$
			return false;
		} else {
			boolean flag = false;			
			final Matcher m = Orcaj3CMD_81A1.VALID_ALIAS_PATTERN.matcher(name);
			// Both length bounds are inclusive, so a name exactly at the configured maximum
			// passes. matches() requires the whole name to fit the pattern, not just a substring.
			if (Orcaj3DeviceConfig.getMinSizeFriendlyName() <= name.length()
					&& name.length() <= Orcaj3DeviceConfig.getMaxSizeFriendlyName()
					&& m.matches()) {
				flag = true;
			}
			TraceTool.addMethodExitLog(Orcaj3AliasTable.class, "isValidAlias", //$NON-NLS-1$
					new Object[] { flag }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return flag;
		}
	}

	
	// === INSTANCE METHODS ===================================================
	public Orcaj3AliasTable(InetAddress addr, Mode mode) throws ETLException {
		// The raw int code goes to the superclass, so getMode() later returns the int rather than
		// the Mode object.
		super(addr, mode.mode);
		TraceTool.addMethodEntranceLog(this, "Orcaj3AliasTable", //$NON-NLS-1$
				new Object[] { addr, mode }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		TraceTool.addTraceLog(Orcaj3AliasTable.class, "Orcaj3AliasTable", //$NON-NLS-1$
				"Executing Orcaj3CMD_41A0..... Adderss[" + addr + "] Mode[" + mode + "]", TraceTool.TRACE_LEVEL_FUNCTION);  //$NON-NLS-1$ //$NON-NLS-2$
		// The mode code picks which alias list the command fetches. If the command raises an
		// ETLException, it leaves the constructor and no table is returned.
		final Orcaj3CMD_41A0 cmd = new Orcaj3CMD_41A0(addr, mode.mode);
		setAliasList(cmd.getAliasList());
		TraceTool.addTraceLog(Orcaj3AliasTable.class, "Orcaj3AliasTable", //$NON-NLS-1$
				"Executing Orcaj3CMD_41A0..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);  //$NON-NLS-1$
		TraceTool.addMethodExitLog(this, "Orcaj3AliasTable", //$NON-NLS-1$
				null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}

	@Override
	public void commitChange() throws ETLException {
	    TraceTool.addMethodEntranceLog(this, "commitChange" ,null , TraceTool.TRACE_LEVEL_FUNCTION_EX);  //$NON-NLS-1$
	    
	    TraceTool.addTraceLog(this, "commitChange",  //$NON-NLS-1$
                "Executing Orcaj3CMD_81A1..... Adderss[" + getAddr() + "] Mode[" + getMode() + "]", TraceTool.TRACE_LEVEL_FUNCTION);  //$NON-NLS-1$  //$NON-NLS-2$
	    // Sends the address, mode and alias list exactly as they stand now, including any changes
	    // made after construction.
	    final Orcaj3CMD_81A1 cmd = new Orcaj3CMD_81A1(getAddr(), getMode(),
				getAliasList());
	    TraceTool.addTraceLog(this, "commitChange",  //$NON-NLS-1$
                "Executing Orcaj3CMD_81A1..... Normally End.", TraceTool.TRACE_LEVEL_FUNCTION);  //$NON-NLS-1$            
	    // Runs after the 81A1 command is built because it needs that command's code to follow the
	    // progress of the write.
	    Orcaj3CMD_004F.checkProgress(getAddr(), cmd.getCmdCode());
	    
	    TraceTool.addMethodExitLog(this, "commitChange" ,null , TraceTool.TRACE_LEVEL_FUNCTION_EX);  //$NON-NLS-1$

	}

}
