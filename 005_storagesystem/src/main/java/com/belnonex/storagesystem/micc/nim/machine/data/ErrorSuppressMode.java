package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * ErrorSuppressMode
 */
public class ErrorSuppressMode {

    /**
     * Bit 8 (0x0100). It sits above the low byte, so test it with a bitwise AND, not by comparing
     * the whole value.
     */
    public static final int MASK_SUPRESS_INFORMATION = 1 << 8; // mask(0x0100)

    /**
     * The twelve settings form a grid of three groups (parts, disk, RAID) times four channels
     * (CGI, Sense, SNMP, Mail). Each one defaults to 0.
     */
    private int _partsCgi;
    private int _partsSense;
    private int _partsSnmp;
    private int _PartsMail;
    private int _diskCgi;
    private int _diskSense;
    private int _diskSnmp;
    private int _diskMail;
    private int _raidCgi;
    private int _raidSense;
    private int _raidSnmp;
    private int _raidMail;

    /**
     * Starts empty, never null. Events keep the order in which they were added.
     */
    private List<InformationEvent> _infoEventList = new ArrayList<InformationEvent>();


    /**
     * @return the partsCgi
     */
    public int getPartsCgi() {
        return _partsCgi;
    }

    /**
     * @param partsCgi the partsCgi to set
     */
    public void setPartsCgi(int partsCgi) {
        _partsCgi = partsCgi;
    }

    /**
     * @return the partsSense
     */
    public int getPartsSense() {
        return _partsSense;
    }

    /**
     * @param partsSense the partsSense to set
     */
    public void setPartsSense(int partsSense) {
        _partsSense = partsSense;
    }

    /**
     * @return the partsSnmp
     */
    public int getPartsSnmp() {
        return _partsSnmp;
    }

    /**
     * @param partsSnmp the partsSnmp to set
     */
    public void setPartsSnmp(int partsSnmp) {
        _partsSnmp = partsSnmp;
    }

    /**
     * @return the partsMail
     */
    public int getPartsMail() {
        return _PartsMail;
    }

    /**
     * @param partsMail the partsMail to set
     */
    public void setPartsMail(int partsMail) {
        _PartsMail = partsMail;
    }

    /**
     * @return the diskCgi
     */
    public int getDiskCgi() {
        return _diskCgi;
    }

    /**
     * @param diskCgi the diskCgi to set
     */
    public void setDiskCgi(int diskCgi) {
        _diskCgi = diskCgi;
    }

    /**
     * @return the diskSense
     */
    public int getDiskSense() {
        return _diskSense;
    }

    /**
     * @param diskSense the diskSense to set
     */
    public void setDiskSense(int diskSense) {
        _diskSense = diskSense;
    }

    /**
     * @return the diskSnmp
     */
    public int getDiskSnmp() {
        return _diskSnmp;
    }

    /**
     * @param diskSnmp the diskSnmp to set
     */
    public void setDiskSnmp(int diskSnmp) {
        _diskSnmp = diskSnmp;
    }

    /**
     * @return the diskMail
     */
    public int getDiskMail() {
        return _diskMail;
    }

    /**
     * @param diskMail the diskMail to set
     */
    public void setDiskMail(int diskMail) {
        _diskMail = diskMail;
    }

    /**
     * @return the raidCgi
     */
    public int getRaidCgi() {
        return _raidCgi;
    }

    /**
     * @param raidCgi the raidCgi to set
     */
    public void setRaidCgi(int raidCgi) {
        _raidCgi = raidCgi;
    }

    /**
     * @return the raidSense
     */
    public int getRaidSense() {
        return _raidSense;
    }

    /**
     * @param raidSense the raidSense to set
     */
    public void setRaidSense(int raidSense) {
        _raidSense = raidSense;
    }

    /**
     * @return the raidSnmp
     */
    public int getRaidSnmp() {
        return _raidSnmp;
    }

    /**
     * @param raidSnmp the raidSnmp to set
     */
    public void setRaidSnmp(int raidSnmp) {
        _raidSnmp = raidSnmp;
    }

    /**
     * @return the raidMail
     */
    public int getRaidMail() {
        return _raidMail;
    }

    /**
     * @param raidMail the raidMail to set
     */
    public void setRaidMail(int raidMail) {
        _raidMail = raidMail;
    }

    /**
     * @return Returns the infoEventList.
     */
    public List<InformationEvent> getInfoEventList() {
        return _infoEventList;
    }

    /**
     * @param infoEvent the information event to add
     */
    public void addInfoEvent(InformationEvent infoEvent) {
    	_infoEventList.add(infoEvent);
    }

	public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart(this.getClass().getSimpleName());
    	builder.append("Parts CGI", _partsCgi);
    	builder.append("Parts Sense", _partsSense);
    	builder.append("Parts SNMP", _partsSnmp);
    	builder.append("Parts Mail", _PartsMail);
    	builder.append("Disk CGI", _diskCgi);
    	builder.append("Disk Sense", _diskSense);
    	builder.append("Disk SNMP", _diskSnmp);
    	builder.append("Disk Mail", _diskMail);
    	builder.append("RAID CGI", _raidCgi);
    	builder.append("RAID Sense", _raidSense);
    	builder.append("RAID SNMP", _raidSnmp);
    	builder.append("RAID Mail", _raidMail);
    	// The whole list goes out as one value, unlike the per-entry labels that BindinCacheSize
    	// uses.
    	builder.append("Information Event", _infoEventList);
    	builder.appendEnd();

    	return builder.toString();
    }
}
