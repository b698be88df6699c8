/*
 * Builds the request parameter block for command 0x0010, whose only setting is a suppress mode
 * byte. The two setters choose 1 or 0, and a new object starts at 0 because the int field defaults
 * to zero.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CMD_0010Demander
{
	private static final int LENGTH_SUPPRESS_MODE = 1;
	public static final int SUPPRESS_MODE_AVAILABLE = 1;
	public static final int SUPPRESS_MODE_NOT_AVAILABLE = 0;
	protected int suppressMode;

	/**
	 * Always returns four bytes: the mode as one little-endian byte, then three zero bytes, so the
	 * available mode gives 1,0,0,0.
	 */
	protected byte[] toRequestParamByte()
			throws ETLException
	{
		String STR_NAME = "toRequestParamByte";
		TraceTool.addMethodEntranceLog(this, STR_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			out.write(Endian.convertIntToLittleEndian(this.suppressMode, 1));

			out.write(new byte[3]);
		}
		catch (IOException ioe)
		{
			throw new ETLException(9002, new Object[]{ioe, STR_NAME});
		}
		TraceTool.addMethodExitLog(this, STR_NAME, new Object[]{out.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

		return out.toByteArray();
	}

	public void setSuppressModeAvailable()
	{
		this.suppressMode = 1;
	}

	public void setSuppressModeNotAvailable()
	{
		this.suppressMode = 0;
	}
}
