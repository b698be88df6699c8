/*
 * Gives one converter per constant type, each turning a parameter's text into that type; the class
 * has no fields, so its methods share no state and may be called in any order. Three routes are
 * used: the type's own static factory (valueOf, valueOfCM, valueOfID), the private toEnum scan
 * over an enum's toString texts, or a decimal parse followed by valueOf(int) for MTUSize and
 * TimeZone.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.constants.Week;

/**
 * Turns the text of a command parameter into its constant: through the constant's valueOf(String),
 * for an enum the constant whose text (toString) matches ignoring case, for a number-keyed constant
 * through valueOf(int). Text that names no constant throws IllegalArgumentException.
 */
public class StringEnumConverter {

    /**
     * Uses CM's own valueOfCM factory rather than valueOf or toEnum, so the accepted spellings are
     * the ones that factory accepts.
     */
    public CM toCM(String value) {
        return CM.valueOfCM(value);
    }

    /**
     * toEnum compares each constant's toString text, ignoring case, rather than its declared name,
     * so the texts ChipReset returns are the accepted inputs.
     */
    public ChipReset toChipReset(String value) {
        return toEnum(ChipReset.class, value);
    }

    public Connection toConnection(String value) {
        return toEnum(Connection.class, value);
    }

    public Conversion toConversion(String value) {
        return toEnum(Conversion.class, value);
    }

    /**
     * Hands the text to Day.valueOf(String), so the accepted inputs are whatever that method
     * takes, which need not match the case-insensitive toString matching of toEnum; moving a type
     * from one route to the other changes what users may type.
     */
    public Day toDay(String value) {
        return Day.valueOf(value);
    }

    public DayOfWeek toDayOfWeek(String value) {
        return DayOfWeek.valueOf(value);
    }

    public Digest toDigest(String value) {
        return Digest.valueOf(value);
    }

    public EcOpcPriority toEcOpcPriority(String value) {
        return EcOpcPriority.valueOf(value);
    }

    /**
     * EcoMode is matched by toEnum; any text that equals no constant's toString, ignoring case,
     * ends in an IllegalArgumentException.
     */
    public EcoMode toEcoMode(String value) {
        return toEnum(EcoMode.class, value);
    }

    public EnclosureType toEnclosureType(String value) {
        return EnclosureType.valueOf(value);
    }

    /**
     * Encryption here is the imported micc constants type, not the encryption package's helper of
     * the same simple name, and it is parsed by its own valueOf(String).
     */
    public Encryption toEncryption(String value) {
        return Encryption.valueOf(value);
    }

    public Extent toExtent(String value) {
        return Extent.valueOf(value);
    }

    public FCTransferRate toFCTransferRate(String value) {
        return toEnum(FCTransferRate.class, value);
    }

    public FrameSize toFrameSize(String value) {
        return toEnum(FrameSize.class, value);
    }

    public HistoryOfSensor toHistoryOfSensor(String value) {
        return toEnum(HistoryOfSensor.class, value);
    }

    public HostSpecificMode toHostSpecificMode(String value) {
        return HostSpecificMode.valueOf(value);
    }

    public Hour toHour(String value) {
        return Hour.valueOf(value);
    }

    public InquiryOfResponseByte0 toInquiryOfResponseByte0(String value) {
        return toEnum(InquiryOfResponseByte0.class, value);
    }

    public InquiryOfStandardDataVersion toInquiryOfStandardDataVersion(String value) {
        return toEnum(InquiryOfStandardDataVersion.class, value);
    }

    public InquiryOfVpdIdType toInquiryOfVpdIdType(String value) {
        return toEnum(InquiryOfVpdIdType.class, value);
    }

    public IntervalOfSensor toIntervalOfSensor(String value) {
        return toEnum(IntervalOfSensor.class, value);
    }

    public ISCSIRsvRangeType toIscsiRsvRangeType(String value) {
        return toEnum(ISCSIRsvRangeType.class, value);
    }

    public LANPort toLANPort(String value) {
        return LANPort.valueOf(value);
    }

    /**
     * Integer.parseInt reads only signed decimal, so "1500" becomes MTUSize.valueOf(1500), while
     * "0x5DC", "" or null throw NumberFormatException, an IllegalArgumentException, before MTUSize
     * is reached.
     */
    public MTUSize toMTUSize(String value) {
        return MTUSize.valueOf(Integer.parseInt(value));
    }

    public ModeOfDeleteVolume toModeOfDeleteVolume(String value) {
        return toEnum(ModeOfDeleteVolume.class, value);
    }

    public MonitorTime toMonitorTime(String value) {
        return toEnum(MonitorTime.class, value);
    }

    public Month toMonth(String value) {
        return Month.valueOf(value);
    }

    public OnOff toOnOff(String value) {
        return OnOff.valueOf(value);
    }

    /**
     * PortID is looked up through its valueOfID factory with the raw text; this method does no
     * trimming and no case folding.
     */
    public PortID toPortID(String value) {
        return PortID.valueOfID(value);
    }

    public PortRAMode toPortRAMode(String value) {
        return toEnum(PortRAMode.class, value);
    }

    public PortType toPortType(String value) {
        return PortType.valueOf(value);
    }

    public RECPathType toRECPathType(String value) {
        return toEnum(RECPathType.class, value);
    }

    public RaidLevel toRaidLevel(String value) {
        return toEnum(RaidLevel.class, value);
    }

    public ReportOfLunChange toReportOfLunChange(String value) {
        return toEnum(ReportOfLunChange.class, value);
    }

    public ReportOfLunExpansion toReportOfLunExpansion(String value) {
        return toEnum(ReportOfLunExpansion.class, value);
    }

    public ReportOfSenseCode toReportOfSenseCode(String value) {
        return toEnum(ReportOfSenseCode.class, value);
    }

    /**
     * Like the other valueOf(String) routes here, this passes the text on unchanged, so any
     * trimming or case folding is up to ResetScope.
     */
    public ResetScope toResetScope(String value) {
        return ResetScope.valueOf(value);
    }

    public Resolution toResolution(String value) {
        return toEnum(Resolution.class, value);
    }

    public ResponseOfReservationConflict toResponseOfReservationConflict(String value) {
        return toEnum(ResponseOfReservationConflict.class, value);
    }

    public ResponseStatusOfOverload toResponseStatusOfOverload(String value) {
        return toEnum(ResponseStatusOfOverload.class, value);
    }

    public SASTransferRate toSASTransferRate(String value) {
        return SASTransferRate.valueOf(value);
    }

    public SDPE toSDPE(String value) {
        return SDPE.valueOf(value);
    }

    public SpeedDuplex toSpeedDuplex(String value) {
        return SpeedDuplex.valueOf(value);
    }

    public Symmetric toSymmetric(String value) {
        return toEnum(Symmetric.class, value);
    }

    /**
     * TPPDiskKind and TPPReliability both go through toEnum, so their user texts are their
     * toString values, compared ignoring case.
     */
    public TPPDiskKind toTPPDiskKind(String value) {
        return toEnum(TPPDiskKind.class, value);
    }

    public TPPReliability toTPPReliability(String value) {
        return toEnum(TPPReliability.class, value);
    }

    /**
     * Uses the same decimal parse as toMTUSize: "9" reaches TimeZone.valueOf(9), while text that
     * is not a decimal int never reaches TimeZone.
     */
    public TimeZone toTimeZone(String value) {
        return TimeZone.valueOf(Integer.parseInt(value));
    }

    public TransferRate toTransferRate(String value) {
        return TransferRate.valueOf(value);
    }

    public UnitType toUnitType(String value) {
        return toEnum(UnitType.class, value);
    }

    /**
     * Week is read here from text through valueOf(String), whereas NOrcaEcoScheduleConverter reads
     * it from a number through valueOf(int).
     */
    public Week toWeek(String value) {
        return Week.valueOf(value);
    }

    /**
     * Scans getEnumConstants in declaration order, and the first constant whose toString equals
     * the value ignoring case wins, so a later constant whose text differs only in case can never
     * be returned. A null value matches no text, because equalsIgnoreCase(null) is false, so it
     * falls through to the exception just like any unmatched text.
     */
    private static <T extends Enum<T>> T toEnum(Class<T> type, String value) {
        for (T constant : type.getEnumConstants()) {
            if (constant.toString().equalsIgnoreCase(value)) {
                return constant;
            }
        }
        // The exception message is the rejected input itself, or null when the input was null.
        throw new IllegalArgumentException(value);
    }
}
