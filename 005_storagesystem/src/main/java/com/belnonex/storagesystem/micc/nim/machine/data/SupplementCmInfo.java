package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * CM部品情報のパッケージ引数クラスです。<br>
 */
public class SupplementCmInfo {

    /** [部品種別]CPU部品数 */
    private int _cpuCount = 0;

    /** [部品種別]FEエキスパンダ部品数 */
    private int _feExpanderCount = 0;

    /** [部品種別]BEエキスパンダ部品数 */
    private int _beExpanderCount = 0;

    /** [部品種別]フラッシュメモリ部品数 */
    private int _flashMemoryCount = 0;

    /** [部品種別]NANDコントローラ部品数 */
    private int _nandControllerCount = 0;

    /** [部品種別]メモリ部品数 */
    private int _memoryCount = 0;

    /** [部品種別]コンパクトフラッシュ部品数 */
    private int _compactFlashCount = 0;

    /** [部品種別]ファン部品数 */
    private int _fanCount = 0;

    /** [部品種別]SCU部品数 */
    private int _scuCount = 0;

    /** [部品種別]CA部品数 */
    private int _caCount = 0;

    /**
     * [部品種別]CPU部品数を設定します。
     * @param cpuCount CM CPU部品数
     */
    public void setCpuCount(int cpuCount) {
        // Each CM part count starts at 0. Setters store any int, including negatives, without
        // checks or limits.
        _cpuCount = cpuCount;
    }

    /**
     * [部品種別]CPU部品数を取得します。
     * @return CM CPU部品数
     */
    public int getCpuCount() {
        return _cpuCount;
    }

    /**
     * [部品種別]FEエキスパンダ部品数を設定します。
     * @param feExpanderCount CM FEエキスパンダ部品数
     */
    public void setFeExpanderCount(int feExpanderCount) {
        // Front-end and back-end expanders are counted separately. setBeExpanderCount holds the
        // other half.
        _feExpanderCount = feExpanderCount;
    }

    /**
     * [部品種別]FEエキスパンダ部品数を取得します。
     * @return CM FEエキスパンダ部品数
     */
    public int getFeExpanderCount() {
        return _feExpanderCount;
    }

    /**
     * [部品種別]BEエキスパンダ部品数を設定します。
     * @param beExpanderCount CM BEエキスパンダ部品数
     */
    public void setBeExpanderCount(int beExpanderCount) {
        _beExpanderCount = beExpanderCount;
    }

    /**
     * [部品種別]BEエキスパンダ部品数を取得します。
     * @return CM BEエキスパンダ部品数
     */
    public int getBeExpanderCount() {
        return _beExpanderCount;
    }

    /**
     * [部品種別]フラッシュメモリ部品数を設定します。
     * @param flashMemoryCount CM フラッシュメモリ部品数
     */
    public void setFlashMemoryCount(int flashMemoryCount) {
        // Flash memory, NAND controller and compact flash each have their own count. Setting one
        // never adjusts the others.
        _flashMemoryCount = flashMemoryCount;
    }

    /**
     * [部品種別]フラッシュメモリ部品数を取得します。
     * @return CM フラッシュメモリ部品数
     */
    public int getFlashMemoryCount() {
        return _flashMemoryCount;
    }

    /**
     * [部品種別]NANDコントローラ部品数を設定します。
     * @param nandControllerCount CM NANDコントローラ部品数
     */
    public void setNandControllerCount(int nandControllerCount) {
        _nandControllerCount = nandControllerCount;
    }

    /**
     * [部品種別]NANDコントローラ部品数を取得します。
     * @return CM NANDコントローラ部品数
     */
    public int getNandControllerCount() {
        return _nandControllerCount;
    }

    /**
     * [部品種別]メモリ部品数を設定します。
     * @param memoryCount CM メモリ部品数
     */
    public void setMemoryCount(int memoryCount) {
        _memoryCount = memoryCount;
    }

    /**
     * [部品種別]メモリ部品数を取得します。
     * @return CM メモリ部品数
     */
    public int getMemoryCount() {
        return _memoryCount;
    }

    /**
     * [部品種別]コンパクトフラッシュ部品数を設定します。
     * @param compactFlashCount CM コンパクトフラッシュ部品数
     */
    public void setCompactFlashCount(int compactFlashCount) {
        // The compact flash count is separate from the flash memory count above, so both must be
        // set when both kinds are present.
        _compactFlashCount = compactFlashCount;
    }

    /**
     * [部品種別]コンパクトフラッシュ部品数を取得します。
     * @return CM コンパクトフラッシュ部品数
     */
    public int getCompactFlashCount() {
        return _compactFlashCount;
    }

    /**
     * [部品種別]ファン部品数を設定します。
     * @param fanCount CM ファン部品数
     */
    public void setFanCount(int fanCount) {
        // This is the CM fan count. SupplementCeInfo keeps its own ceFanCount, and the two are
        // never combined here.
        _fanCount = fanCount;
    }

    /**
     * [部品種別]ファン部品数を取得します。
     * @return CM ファン部品数
     */
    public int getFanCount() {
        return _fanCount;
    }

    /**
     * [部品種別]SCU部品数を設定します。
     * @param scuCount CM SCU部品数
     */
    public void setScuCount(int scuCount) {
        _scuCount = scuCount;
    }

    /**
     * [部品種別]SCU部品数を取得します。
     * @return CM SCU部品数
     */
    public int getScuCount() {
        return _scuCount;
    }

    /**
     * [部品種別]CA部品数を設定します。
     * @param caCount CM CA部品数
     */
    public void setCaCount(int caCount) {
        _caCount = caCount;
    }

    /**
     * [部品種別]CA部品数を取得します。
     * @return CM CA部品数
     */
    public int getCaCount() {
        return _caCount;
    }

    @Override
    public String toString() {
        // The header is the literal "CmInfo", not the class name. Keys follow the field
        // declaration order, and unlike the CE and DE classes none of them contain a dot.
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("CmInfo");
        builder.append("CpuCount", _cpuCount);
        builder.append("FeExpanderCount", _feExpanderCount);
        builder.append("BeExpanderCount", _beExpanderCount);
        builder.append("FlashMemoryCount", _flashMemoryCount);
        builder.append("NandControllerCount", _nandControllerCount);
        builder.append("MemoryCount", _memoryCount);
        builder.append("CompactFlashCount", _compactFlashCount);
        builder.append("FanCount", _fanCount);
        builder.append("ScuCount", _scuCount);
        builder.append("CaCount", _caCount);
        builder.appendEnd();
        return builder.toString();
    }
}
