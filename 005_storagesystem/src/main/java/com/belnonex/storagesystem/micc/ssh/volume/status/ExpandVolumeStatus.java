/*
 * Translates error numbers from the volume expansion command into ErrorMsgInfo. For codes 0x0153
 * to 0x0155, the volume number given at construction becomes the message argument on execution
 * errors, and other errors draw their argument from the TError. Unlisted numbers give null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

public class ExpandVolumeStatus extends AbstractCLIStatus {
	
	private PositiveInt _volumeNo;
	
	public ExpandVolumeStatus(PositiveInt volumeNo){
		_volumeNo = volumeNo;
	}
	
	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		ErrorMsgInfo errorMsgInfo = null;
		switch (tError.getErrorMessageNumber()) {
		// For 0x0034, an execution error uses the generic createErrorMsgInfo(tError). Otherwise
		// the failing option picks the code: -rg-number gives CD_4030 and -volume-number gives
		// CD_4043, each with the error parameter. Any other option leaves the result null.
		case 0x0034:
			if(tError.isExecError()){
				errorMsgInfo = createErrorMsgInfo(tError);
			}else{
				String errorOption = tError.getErrorOption();
				if("-rg-number".equals(errorOption)){
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4030, tError.getErrorParameter());
				}else if("-volume-number".equals(errorOption)){
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4043, tError.getErrorParameter());
				}
			}
			break;
		case 0x0153:
			if(tError.isExecError()){
				errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4122,new Object[]{_volumeNo.toString()});
			}else{
				errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4122,tError);
			}
			break;
		case 0x0154:
			if(tError.isExecError()){
				errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4074,new Object[]{_volumeNo.toString()});
			}else{
				errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4074,tError);
			}
			break;
		case 0x0155:
			if(tError.isExecError()){
				errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4089,new Object[]{_volumeNo.toString()});
			}else{
				errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4089,tError);
			}
			break;
		}
		return errorMsgInfo;
	}
}
