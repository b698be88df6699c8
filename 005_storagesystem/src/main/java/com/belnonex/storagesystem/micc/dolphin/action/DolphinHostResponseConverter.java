/*
 * Decodes raw integer settings into the host-response enums declared by
 * AbstractHostResponseConverter, using two styles. The overload, inquiry byte 0, VPD ID type and
 * standard data version methods match whole values in a switch and return null for any value they
 * do not list. The reservation, symmetry, LUN change, LUN expansion, sense code, TPG referrals and
 * iSCSI reservation range methods test one bit number through a new BitParser and return one of
 * two constants. No state is shared between calls, and host-specific mode is reported as
 * unsupported.
 */
package com.belnonex.storagesystem.micc.dolphin.action;

import com.belnonex.storagesystem.micc.action.AbstractHostResponseConverter;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.nim.BitParser;

/**
 * Dolphin のホストレスポンス情報を変換するコンバータークラスです。
 */
public class DolphinHostResponseConverter extends AbstractHostResponseConverter
{
	/**
	 * IF実行応答情報のビット値
	 */
	// ---- Operation: ビットNO.
	private static final int OPERATION_RESERVATION_BIT	= 0;			// 予約中
	/**
	 * Bit number used by getSymmetric: a set bit selects ACTIVE_PASSIVE and a clear bit selects
	 * ACTIVE_ACTIVE.
	 */
	private static final int OPERATION_TPGS_BIT			= 4;			// ACTIVE-PASSIVE

	// ---- Operation-OVERLOAD: ビット値
	private static final int LOAD_BALANCE_RESPONSE_BUSY				= 1;	// BUSY 
	private static final int LOAD_BALANCE_RESPONSE_QUEUE_FULL		= 2;	// QUEUE FULL 
	private static final int LOAD_BALANCE_RESPONSE_UNIT_ATENTION	= 3;	// UNIT ATTENTION 

	// ---- Operation-CMD99: ビット値
	private static final int INQUIRY_RESPONSE_DISABLE 				= 0;
	/**
	 * ENABLE_20 and ENABLE_7F both map to INQUIRY_1, so getInquiryOfResponseByte0 tells apart only
	 * disabled and enabled.
	 */
	private static final int INQUIRY_RESPONSE_ENABLE_20				= 1;
	private static final int INQUIRY_RESPONSE_ENABLE_7F				= 2;

	// ---- Operation-CMD99: ビット値
	private static final int INQUIRY_VPD_ID_TYPE_1					= 1;	// 01h
	/**
	 * Value 2 selects TYPE13, the combined case, because the switch matches the whole value
	 * instead of reading separate bits.
	 */
	private static final int INQUIRY_VPD_ID_TYPE_1_3				= 2;	// 01h, 03h
	private static final int INQUIRY_VPD_ID_TYPE_3					= 3;	// 03h

	// ---- Operation-CMD99: ビット値
	private static final int INQUIRY_STANDERD_DATA_VER_03			= 0x03;	// バージョン 3
	/**
	 * These are matched as whole values, so getInquiryOfStandardDataVersion returns null for
	 * anything outside 3 to 6.
	 */
	private static final int INQUIRY_STANDERD_DATA_VER_04			= 0x04;	// バージョン 4
	private static final int INQUIRY_STANDERD_DATA_VER_05			= 0x05;	// バージョン 5
	private static final int INQUIRY_STANDERD_DATA_VER_06			= 0x06;	// バージョン 6

	// ---- SenseControl: ビットNO.
	private static final int SENSE_CONTROL_LUN_CHANGE_BIT			= 0;	// LUN数変化通知
	private static final int SENSE_CONTROL_LUN_EXPANSION_BIT		= 1;	// LUN拡張通知
	private static final int SENSE_CONTROL_VENDOR_BIT				= 7;	// Vendor Unique Sense

	/**
	 * オペレーションモードのビットNO.
	 */
	private static final int OPERATION_MODE1_TPG_REFERRALS_BIT = 1;
	/**
	 * Bit numbers are reused across groups: bit 1 also serves SENSE_CONTROL_LUN_EXPANSION_BIT.
	 * Passing the same int to different methods therefore reads the same bit.
	 */
	private static final int OPERATION_MODE1_ISCSI_RESERVATION_RANGE_BIT = 2;

	public DolphinHostResponseConverter()
	{
	}

	/**
	 * Returns false whatever the state, matching getHostSpecificMode, which returns null for every
	 * mode.
	 */
	@Override
	public boolean isHostSpecificModeSupported( )
	{
		return false;
	}

	@Override
	public HostSpecificMode getHostSpecificMode( int mode )
	{
		return null;
	}

	/**
	 * Maps 1, 2 and 3 to BUSY, QUEUE_FULL and UNIT_ATTENTION. Zero or any other value leaves
	 * result null.
	 */
	@Override
	public ResponseStatusOfOverload getResponseStatusOfOverload( int mode )
	{
		ResponseStatusOfOverload result = null;

		switch (mode)
		{
			case LOAD_BALANCE_RESPONSE_BUSY:
				result = ResponseStatusOfOverload.BUSY;
				break;

			case LOAD_BALANCE_RESPONSE_QUEUE_FULL:
				result = ResponseStatusOfOverload.QUEUE_FULL;
				break;

			case LOAD_BALANCE_RESPONSE_UNIT_ATENTION:
				result = ResponseStatusOfOverload.UNIT_ATTENTION;
				break;
		}

		return result;
	}

	@Override
	public InquiryOfResponseByte0 getInquiryOfResponseByte0( int mode )
	{
		InquiryOfResponseByte0 result = null;

		switch (mode)
		{
			case INQUIRY_RESPONSE_DISABLE:
				result = InquiryOfResponseByte0.INQUIRY_0;
				break;

			case INQUIRY_RESPONSE_ENABLE_20:
				result = InquiryOfResponseByte0.INQUIRY_1;
				break;

			case INQUIRY_RESPONSE_ENABLE_7F:
				result = InquiryOfResponseByte0.INQUIRY_1;
				break;
		}

		return result;
	}

	/**
	 * Example: 2 gives TYPE13, and 0 matches no case and gives null.
	 */
	@Override
	public InquiryOfVpdIdType getInquiryOfVpdIdType( int mode )
	{
		InquiryOfVpdIdType result = null;

		switch (mode)
		{
			case INQUIRY_VPD_ID_TYPE_1:
				result = InquiryOfVpdIdType.TYPE1;
				break;
	
			case INQUIRY_VPD_ID_TYPE_1_3:
				result = InquiryOfVpdIdType.TYPE13;
				break;
	
			case INQUIRY_VPD_ID_TYPE_3:
				result = InquiryOfVpdIdType.TYPE3;
				break;
		}

		return result;
	}

	/**
	 * Example: 0x05 gives VERSION5, while 0x02 or 0x07 gives null.
	 */
	@Override
	public InquiryOfStandardDataVersion getInquiryOfStandardDataVersion( int mode )
	{
		InquiryOfStandardDataVersion result = null;

		switch (mode)
		{
			case INQUIRY_STANDERD_DATA_VER_03:
				result = InquiryOfStandardDataVersion.VERSION3;
				break;

			case INQUIRY_STANDERD_DATA_VER_04:
				result = InquiryOfStandardDataVersion.VERSION4;
				break;

			case INQUIRY_STANDERD_DATA_VER_05:
				result = InquiryOfStandardDataVersion.VERSION5;
				break;

			case INQUIRY_STANDERD_DATA_VER_06:
				result = InquiryOfStandardDataVersion.VERSION6;
				break;
		}

		return result;
	}

	/**
	 * A set OPERATION_RESERVATION_BIT yields NORMAL and a clear one yields RESERVATION_CONFILICT.
	 * Callers must not read a set bit as conflict-on.
	 */
	@Override
	public ResponseOfReservationConflict getResponseOfReservationConflict( int mode )
	{
		BitParser bp;
		boolean state;
		ResponseOfReservationConflict result;

		bp = new BitParser( mode );
		state = bp.isTrue( OPERATION_RESERVATION_BIT );

		if( state ){
			result = ResponseOfReservationConflict.NORMAL;
		}
		else{
			result = ResponseOfReservationConflict.RESERVATION_CONFILICT;
		}

		return result;
	}

	@Override
	public Symmetric getSymmetric( int mode )
	{
		BitParser bp;
		boolean state;
		Symmetric result;

		bp = new BitParser( mode );
		state = bp.isTrue( OPERATION_TPGS_BIT );

		if( state ){
			result = Symmetric.ACTIVE_PASSIVE;
		}
		else{
			result = Symmetric.ACTIVE_ACTIVE;
		}

		return result;
	}

	/**
	 * A set bit 0 turns LUN change reporting on and a clear bit turns it off. The other bits of
	 * mode are not consulted.
	 */
	@Override
	public ReportOfLunChange getReportOfLunChange( int mode )
	{
		BitParser  bp;
		boolean    state;
		ReportOfLunChange result;

		bp = new BitParser( mode );
		state = bp.isTrue( SENSE_CONTROL_LUN_CHANGE_BIT );

		if( state ){
			result = ReportOfLunChange.LUN_CHANGE_ON;
		}
		else{
			result = ReportOfLunChange.LUN_CHANGE_OFF;
		}

		return result;
	}

	/**
	 * Same pattern as getReportOfLunChange, but on bit 1.
	 */
	@Override
	public ReportOfLunExpansion getReportOfLunExpansion( int mode )
	{
		BitParser  bp;
		boolean    state;
		ReportOfLunExpansion result;

		bp = new BitParser( mode );
		state = bp.isTrue( SENSE_CONTROL_LUN_EXPANSION_BIT );

		if( state ){
			result = ReportOfLunExpansion.LUN_EXPANSION_ON;
		}
		else{
			result = ReportOfLunExpansion.LUN_EXPANSION_OFF;
		}

		return result;
	}

	/**
	 * Polarity is reversed here: a set vendor bit gives SENSE_CODE_OFF and a clear one gives
	 * SENSE_CODE_ON.
	 */
	@Override
	public ReportOfSenseCode getReportOfSenseCode( int mode )
	{
		BitParser  bp;
		boolean    state;
		ReportOfSenseCode result;

		bp = new BitParser( mode );
		state = bp.isTrue( SENSE_CONTROL_VENDOR_BIT );

		if( state ){
			result = ReportOfSenseCode.SENSE_CODE_OFF;
		}
		else{
			result = ReportOfSenseCode.SENSE_CODE_ON;
		}

		return result;
	}
	
	/**
	 * ON when OPERATION_MODE1_TPG_REFERRALS_BIT is set, otherwise OFF.
	 */
	@Override
	public OnOff getTpgReferrals( int mode )
	{
		BitParser	bp;
		boolean		state;
		OnOff		result;
		
		bp = new BitParser( mode );
		state = bp.isTrue( OPERATION_MODE1_TPG_REFERRALS_BIT );
		
		if( state )
			result = OnOff.ON;
		else
			result = OnOff.OFF;
			
		return result;
	}
	
	/**
	 * Returns directly instead of through a local: a set bit 2 gives SYSTEM and a clear one gives
	 * PORT, never null.
	 */
	@Override
	public ISCSIRsvRangeType getIscsiReservationRange( int mode )
	{
		BitParser	bp;
		boolean		state;
		
		bp = new BitParser( mode );
		state = bp.isTrue( OPERATION_MODE1_ISCSI_RESERVATION_RANGE_BIT );
		
		if( state )
			return ISCSIRsvRangeType.SYSTEM;
		else
			return ISCSIRsvRangeType.PORT;
	}
	
}
