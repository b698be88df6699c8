/*
 * Extends the 0062 response with a view of subsystem mode byte 16. The first getSubsysModeInfo
 * call builds a SubsysModeInfoImple, copies mode 1 from the base result and wraps raw parameter
 * byte 16 in a Mode16InfoImple. Later calls return that same cached object. Mode16Info reads the
 * lowest bit of the byte as the encryption-disabled flag.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0062;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class OrcaeCMD_0062 extends CMD_0062 {

	/**
	 * Index into the raw parameter bytes, so the response has to hold at least 17 bytes or the
	 * read throws ArrayIndexOutOfBoundsException.
	 */
	private static final int OFFSET_SUBSYS_MODE16 = 16;
	/**
	 * Single-bit mask for bit 0 of mode byte 16.
	 */
	private static final int DISABLE_ENCRYPTION = 0b00000001;

	/**
	 * Stays null until the first getSubsysModeInfo call, then holds the cached result.
	 */
	protected SubsysModeInfoImple subsysModeInfo = null;

	public OrcaeCMD_0062(InetAddress address) throws ETLException {
		super(address);
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see com.belnonex.storagesystem.func.CMD_0062#getSubsysModeInfo()
	 */
	@Override
	public CMD_0062.SubsysModeInfo getSubsysModeInfo() {
		String methodName = "getSubsysModeInfo";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		// The cache check skips the base call and the byte read on every call after the first.
		if (subsysModeInfo != null) {
			TraceTool.addMethodExitLog(this, methodName, new Object[] { subsysModeInfo }, TraceTool.TRACE_LEVEL_COMMON);
			return subsysModeInfo;
		}

		subsysModeInfo = new SubsysModeInfoImple();
		CMD_0062.SubsysModeInfo subsysModeInfo1 = super.getSubsysModeInfo();
		subsysModeInfo.setMode1(subsysModeInfo1.getMode1());//getMode1の結果をコピーする

		Mode16InfoImple mode16InfoImple = new Mode16InfoImple();
		// Stores the raw signed byte; only bit 0 is tested later, so sign extension has no effect
		// on the result.
		mode16InfoImple.mode16 = super.getParamBytes()[OFFSET_SUBSYS_MODE16];
		subsysModeInfo.mode16 = mode16InfoImple;

		TraceTool.addMethodExitLog(this, methodName, new Object[] { subsysModeInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return subsysModeInfo;
	}

	public interface SubsysModeInfo extends CMD_0062.SubsysModeInfo {
		public Mode16Info getMode16();
	}

	/**
	 * Its mode16 field is private but is set directly by the enclosing getSubsysModeInfo, the only
	 * place that fills it.
	 */
	public static class SubsysModeInfoImple extends CMD_0062.SubsysModeInfoImple implements SubsysModeInfo {
		private Mode16Info mode16;

		@Override
		public Mode16Info getMode16() {
			return mode16;
		}
	}

	public interface Mode16Info {
		/**
		 * 暗号化不可ビットを返す。<br/>
		 * true：暗号化不可 false：暗号化可能
		 */
		public boolean isDisableEncryption();
	}

	/**
	 * Holds one raw byte and tests a bit of it; instances are created only inside
	 * getSubsysModeInfo.
	 */
	private static class Mode16InfoImple implements Mode16Info {
		private byte mode16;

		@Override
		public boolean isDisableEncryption() {
			boolean isDisableEncryption = false;
			// The byte widens to int before the AND: 0x05 & 0x01 = 1 gives true, 0x04 gives false,
			// and (byte)0xFF, which is -1, also gives true.
			if ((this.mode16 & DISABLE_ENCRYPTION) == DISABLE_ENCRYPTION) {
				isDisableEncryption = true;
			}
			return isDisableEncryption;
		}
	}
}
