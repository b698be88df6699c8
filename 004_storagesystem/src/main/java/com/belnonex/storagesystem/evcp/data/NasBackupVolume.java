package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;
import java.util.Date;

/**
 * NASバックアップ作成ダイアログのバックアップボリューム情報クラス.
 */
public class NasBackupVolume {

    /* No. */
    private int no = -1;

    /* バックアップ名 */
    private String name = null;

    /* ステータス */
    private String status = null;

    /* バックアップ先種/DC */
    private String type = null;

    /* サイズ[GB] */
    private BigInteger capacity = null;

    /* 作成日 */
    private Date date = null;

    /* コピー名 */
    private String copyName = null;

    /* コピー種別 */
    private String copyType = null;

    /* TPP時のLUN情報 */
    private LUNInformationOfTpp tpp = null;

    /* FTRP時のLUN情報 */
    private LUNInformationOfFtp ftrp = null;

    /**
     * no.を返す.
     * @return no
     */
    public int getNo() {
        // -1 is the initial value and marks a number that has not been assigned.
        return no;
    }

    /**
     * no.を設定する.
     * @param no 設定する no
     */
    public void setNo(int no) {
        this.no = no;
    }

    /**
     * バックアップ名を返す.
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * バックアップ名を設定する.
     * @param name 設定する name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * ステータスを返す.
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * ステータスを設定する.
     * @param status 設定する status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * バックアップ先種/DCを返す.
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * バックアップ先種/DCを設定する.
     * @param type 設定する type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * サイズ[GB]を返す.
     * @return capacity
     */
    public BigInteger getCapacity() {
        // Capacity is in GB and stays null when unset; BigInteger puts no upper bound on the
        // figure.
        return capacity;
    }

    /**
     * サイズ[GB]を設定する.
     * @param capacity 設定する capacity
     */
    public void setCapacity(BigInteger capacity) {
        this.capacity = capacity;
    }

    /**
     * 作成日を返す.
     * @return date
     */
    public Date getDate() {
        // The Date is held by reference, and Date is mutable, so a caller changing it also changes
        // this volume's date.
        return date;
    }

    /**
     * 作成日を設定する.
     * @param date 設定する date
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * コピー名を返す.
     * @return copyName
     */
    public String getCopyName() {
        return copyName;
    }

    /**
     * コピー名を設定する.
     * @param copyName 設定する copyName
     */
    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

    /**
     * コピー種別を返す.
     * @return copyType
     */
    public String getCopyType() {
        return copyType;
    }

    /**
     * コピー種別を設定する.
     * @param copyType 設定する copyType
     */
    public void setCopyType(String copyType) {
        this.copyType = copyType;
    }

    /**
     * TPP時のLUN情報を返す.
     * @return tpp
     */
    public LUNInformationOfTpp getTpp() {
        // tpp and ftrp are stored independently; setting one does not clear the other.
        return tpp;
    }

    /**
     * TPP時のLUN情報を設定する.
     * @param tpp 設定する tpp
     */
    public void setTpp(LUNInformationOfTpp tpp) {
        this.tpp = tpp;
    }

    /**
     * FTRP時のLUN情報を返す.
     * @return ftrp
     */
    public LUNInformationOfFtp getFtrp() {
        return ftrp;
    }

    /**
     * FTRP時のLUN情報を設定する.
     * @param ftrp 設定する ftrp
     */
    public void setFtrp(LUNInformationOfFtp ftrp) {
        this.ftrp = ftrp;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        // Every field is logged in declaration order, with -1 for an unassigned no and null for
        // other unset values.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("no", no);
        sb.append("name", name);
        sb.append("status", status);
        sb.append("type", type);
        sb.append("capacity", capacity);
        sb.append("date", date);
        sb.append("copyName", copyName);
        sb.append("copyType", copyType);
        sb.append("tpp", tpp);
        sb.append("ftrp", ftrp);
        sb.appendEnd();

        return sb.toString();
    }

}
