package com.belnonex.storagesystem.define;

/**
 * LENGTH_* are field sizes and INDEX_* are field positions for the ecology structures. The
 * remaining values are codes carried in those fields.
 */
public interface OrcaEcologyModeDefines {

	/**********************************
	 * Length Define
	 **********************************/
	int LENGTH_MODE						= 1;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_WATCH_TIME				= 1;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_LIMIT					= 1;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_RLU_COUNT				= 2;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_RLU_NO					= 2;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_FLAG						= 1;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_SCHEDULE_NO				= 1;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_MOTOR_STATUS				= 1;	// for Start/Stop Ecology Mode Input Parameter
	int LENGTH_COMMAND_FLAG				= 1;	// for Start/Stop Ecology Mode Input Parameter

	int LENGTH_NAME						= 8;	// for Set/Get Ecology Schedule
	int LENGTH_VALID_FLAG				= 1;	// for Set/Get Ecology Schedule
	int LENGTH_MONTH					= 1;	// for Set/Get Ecology Schedule
	int LENGTH_DAY						= 1;	// for Set/Get Ecology Schedule
	int LENGTH_HOUR						= 1;	// for Set/Get Ecology Schedule
	int LENGTH_MINUTE					= 1;	// for Set/Get Ecology Schedule
	int LENGTH_WEEK_NUMBER				= 1;	// for Set/Get Ecology Schedule
	int LENGTH_START_DAY_OF_WEEK		= 1;	// for Set/Get Ecology Schedule
	int LENGTH_END_DAY_OF_WEEK			= 1;	// for Set/Get Ecology Schedule
	int LENGTH_OPERATION_DAY			= 1;	// for Set/Get Ecology Schedule
	int LENGTH_OPERATION_HOUR			= 1;	// for Set/Get Ecology Schedule
	int LENGTH_OPERATION_MINUTE			= 1;	// for Set/Get Ecology Schedule

	/**********************************
	 * Index Define
	 **********************************/
	// Use the RLUEcologyInfo structure.
	int INDEX_RLU_ECOLOGY_INFO_RLU_NO		= 0;
	/**
	 * Indices count fields, not offsets. The RLU number has length 2, yet the flag is index 1.
	 */
	int INDEX_RLU_ECOLOGY_INFO_FLAG	= 1;
	int INDEX_RLU_ECOLOGY_INFO_SCHEDULE_NO	= 2;
	int INDEX_RLU_ECOLOGY_INFO_MOTOR_STATUS	= 3;
	int INDEX_RLU_ECOLOGY_INFO_COMMAND_FLAG	= 4;

	// Use the ScheduleInfo structure.
	int INDEX_SCHEDULE_INFO_NAME			= 0;
	int INDEX_SCHEDULE_INFO_VALID_FLAG		= 1;
	int INDEX_SCHEDULE_INFO_EVENT_INFO		= 2;

	// Use the EventInfo structure.
	int INDEX_EVENT_INFO_VALID_FLAG			= 0;
	/**
	 * Event fields are positions 0 to 10, eleven in all, and each has a LENGTH_* of 1.
	 */
	int INDEX_EVENT_INFO_MONTH				= 1;
	int INDEX_EVENT_INFO_DAY				= 2;
	int INDEX_EVENT_INFO_HOUR				= 3;
	int INDEX_EVENT_INFO_MINUTE				= 4;
	int INDEX_EVENT_INFO_WEEK_NUMBER		= 5;
	int INDEX_EVENT_INFO_START_DAY_OF_WEEK	= 6;
	int INDEX_EVENT_INFO_END_DAY_OF_WEEK	= 7;
	int INDEX_EVENT_INFO_OPERATION_DAY		= 8;
	int INDEX_EVENT_INFO_OPERATION_HOUR		= 9;
	int INDEX_EVENT_INFO_OPERATION_MINUTE	= 10;

	/**********************************
	 * Input Parameter Define
	 **********************************/
	int MODE_STOP		= 0x01;
	/**
	 * Start is 0xEC (236), not 0x02. VALID_FLAG_VALID uses the same 0xEC.
	 */
	int MODE_START		= 0xEC;

	int WATCH_TIME_NO_WATCH	= 0x00;
	/**
	 * Each value equals its minutes: 0x0A is 10 and 0x3C is 60.
	 */
	int WATCH_TIME_10_MIN	= 0x0A;
	int WATCH_TIME_20_MIN	= 0x14;
	int WATCH_TIME_30_MIN	= 0x1E;
	int WATCH_TIME_40_MIN	= 0x28;
	int WATCH_TIME_50_MIN	= 0x32;
	int WATCH_TIME_60_MIN	= 0x3C;

	int FLAG_INVALID 	= 0x00;
	/**
	 * FLAG_VALID is 0x01, but VALID_FLAG_VALID below is 0xEC, so the two valid markers are not
	 * interchangeable.
	 */
	int FLAG_VALID 		= 0x01;

	int SCHEDULE_NO_INVALID	= 0xFF;
	int SCHEDULE_SOFTWARE	= 0x80;

	int MOTOR_STATUS_ON				= 0x00;
	int MOTOR_STATUS_ON_PROGRESS	= 0x01;
	int MOTOR_STATUS_OFF			= 0x02;
	int MOTOR_STATUS_OFF_PROGRESS	= 0x03;

	int VALID_FLAG_VALID 	= 0xEC;
	int VALID_FLAG_INVALID 	= 0x00;
	int MONTH_INVALID 		= 0x00;
	/**
	 * The 0xFF values are the int 255. A byte read as signed holds -1, so it must be masked with
	 * 0xFF before comparing.
	 */
	int MONTH_EVERY 		= 0xFF;
	int MONTH_JANUARY 		= 0x01;
	int MONTH_FEBUARY 		= 0x02;
	int MONTH_MARCH 		= 0x03;
	int MONTH_APRIL 		= 0x04;
	int MONTH_MAY 			= 0x05;
	int MONTH_JUNE 			= 0x06;
	int MONTH_JULY 			= 0x07;
	int MONTH_AUGUST 		= 0x08;
	int MONTH_SEPTEMBER 	= 0x09;
	int MONTH_OCTOBER 		= 0x0A;
	int MONTH_NOVEMBER 		= 0x0B;
	int MONTH_DECEMBER 		= 0x0C;

	int DAY_INVALID	= 0x00;
	int DAY_EVERY	= 0xFF;
	int MIN_DAY		= 0x01;
	/**
	 * 0x1F is 31 and MAX_HOUR 0x17 is 23, so days run 1 to 31 and hours 0 to 23.
	 */
	int MAX_DAY		= 0x1F;

	int MIN_HOUR	= 0x00;
	int MAX_HOUR	= 0x17;

	int MINUTE_0	= 0x00;
	/**
	 * Minutes allow only 0 and 0x1E (30).
	 */
	int MINUTE_30	= 0x1E;

	int WEEK_NUMBER_INVALID	= 0x00;
	int WEEK_NUMBER_EVERY	= 0xFF;
	int MIN_WEEK_NUMBER	= 0x01;
	int MAX_WEEK_NUMBER	= 0x05;

	/**
	 * Monday is 1 and Sunday is 7, as java.time.DayOfWeek numbers them. java.util.Calendar puts
	 * SUNDAY at 1.
	 */
	int DAY_OF_WEEK_MONDAY		= 0x01;
	int DAY_OF_WEEK_TUESDAY		= 0x02;
	int DAY_OF_WEEK_WEDNESDAY	= 0x03;
	int DAY_OF_WEEK_THURSDAY	= 0x04;
	int DAY_OF_WEEK_FRIDAY		= 0x05;
	int DAY_OF_WEEK_SATURDAY	= 0x06;
	int DAY_OF_WEEK_SUNDAY		= 0x07;
	int START_DAY_OF_WEEK_INVALID	= 0x00;
	int START_DAY_OF_WEEK_EVERY		= 0xFF;
	int END_DAY_OF_WEEK_INVALID	= 0x00;
	int END_DAY_OF_WEEK_EVERY	= 0xFF;

	int MIN_OPERATION_DAY	= 0x00;
	int MAX_OPERATION_DAY	= 0x06;

	int MIN_OPERATION_HOUR	= 0x00;
	int MAX_OPERATION_HOUR	= 0x17;

	int OPERATION_MINUTE_0	= 0x00;
	int OPERATION_MINUTE_30	= 0x1E;

	/**********************************
	 * Other Number Define
	 **********************************/
	// The number of the maximum Ecology Schedule Info
	int NUMBER_SCHEDULE_INFO	= 0x40;
	// The number of the maximum Action Event Info per Ecology Schedule Info
	int NUMBER_EVENT_INFO		= 8;

}
