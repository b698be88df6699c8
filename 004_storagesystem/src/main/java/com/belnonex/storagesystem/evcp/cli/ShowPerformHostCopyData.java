/*
 * Holds one volume's performance figures from a CLI listing, split into host-side and copy-side
 * counters (IOPS, throughput, cache hits, prefetch hits) plus host-only response times.
 * ShowPerformHostCopyParser creates one instance per data row and fills it through the setHex
 * setters. Callers then read either the raw int through a getHex getter or decimal text through
 * the matching String getter. Every String getter goes through convertDeciString, so the text
 * always matches the stored int. Nothing is validated, and any field left unset stays 0, or null
 * for the name.
 */
package com.belnonex.storagesystem.evcp.cli;

public class ShowPerformHostCopyData {
	
	/**
	 * Volume number, available both raw through getHexVolNo and as decimal text through
	 * getVolNoString.
	 */
	private int	_volNo;
	private String _volName;
	/**
	 * Volume type code; unlike the other numeric fields it has no String getter, only getVolType.
	 */
	private int _volType;
	private int _readIopsHost;
	private int _writeIopsHost;
	private int _readThrouputHost;
	private int _writeThrouputHost;
	/**
	 * Response times exist only for the host side; there are no copy-side counterparts below.
	 */
	private int _readRespTimeHost;
	private int _writeRespTimeHost;
	private int _readCacheHitHost;
	private int _writeCacheHitHost;
	private int _prefethHitHost;
	/**
	 * The copy-side counters mirror the host-side fields above, minus the response times.
	 */
	private int _readIopsCopy;
	private int _writeIopsCopy;
	private int _readThrouputCopy;
	private int _writeThrouputCopy;
	private int _readCacheHitCopy;
	private int _writeCacheHitCopy;
	private int _prefethHitCopy;
	
	
	/**
	 * Leaves every field at its Java default; the parser sets each field right after construction.
	 */
	public ShowPerformHostCopyData(){

	}
	
	public void setHexVolNo(int volNo){
		this._volNo = volNo;
	}
	
	public int getHexVolNo() {
		return this._volNo;
	}
	
	public String getVolNoString(){
		return convertDeciString(_volNo);
	}
	
	public void setVolName(String volName){
		this._volName = volName;
	}
	
	public String getVolName(){
		return this._volName;
	}
	
	public void setHexVolType(int volType){
		this._volType = volType;
	}
	
	public int getVolType(){
		return this._volType;
	}
	
	public void setHexReadIopsHost(int readIopsHost){
		this._readIopsHost = readIopsHost;
	}
	
	public int getHexReadIopsHost(){
		return this._readIopsHost;
	}
	
	public String getReadIopsHostString(){
		return convertDeciString(_readIopsHost);
	}
	
	public void setHexWriteIopsHost(int writeIopsHost){
		this._writeIopsHost = writeIopsHost;
	}
	
	public int getHexWriteIopsHost(){
		return this._writeIopsHost;
	}
	
	public String getWriteIopsHostString(){
		return convertDeciString(_writeIopsHost);
	}
	
	public void setHexReadThrouputHost(int readThrouputHost){
		this._readThrouputHost = readThrouputHost;
	}
	
	public int getHexReadThrouputHost(){
		return this._readThrouputHost;
	}
	
	public String getReadThrouputHostString(){
		return convertDeciString(_readThrouputHost);
	}
	
	public void setHexWriteThrouputHost(int writeThrouputHost){
		this._writeThrouputHost = writeThrouputHost;
	}
	
	 public int getHexWriteThrouputHost(){
		 return this._writeThrouputHost;
	 }
	 
	 public String getWriteThrouputHostString(){
		return convertDeciString(_writeThrouputHost);
	}
	
	public void setHexReadRespTimeHost(int readRespTimeHost){
		this._readRespTimeHost = readRespTimeHost;
	}
	
	public int getHexReadRespTimeHost(){
		return this._readRespTimeHost;
	}
	
	public String getReadRespTimeHostString(){
		return convertDeciString(_readRespTimeHost);
	}
	
	public void setHexWriteRespTimeHost(int writeRespTimeHost){
		this._writeRespTimeHost = writeRespTimeHost;
	}
	
	public int getHexWriteRespTimeHost(){
		return this._writeRespTimeHost;
	}
	
	public String getWriteRespTimeHostString(){
		return convertDeciString(_writeRespTimeHost);
	}
	
	public void setHexReadCacheHitHost(int readCacheHitHost){
		this._readCacheHitHost = readCacheHitHost;
	}
	
	public int getHexReadCacheHitHost(){
		return this._readCacheHitHost;
	}
	
	public String getReadCacheHitHostString(){
		return convertDeciString(_readCacheHitHost);
	}
	
	public void setHexWriteCacheHitHost(int writeCacheHitHost){
		this._writeCacheHitHost = writeCacheHitHost;
	}
	
	public int getHexWriteCacheHitHost(){
		return this._writeCacheHitHost;
	}
	
	public String getWriteCacheHitHostString(){
		return convertDeciString(_writeCacheHitHost);
	}
	
	/**
	 * The parameter is named readPrefethHitHost, but it is stored as the single host prefetch-hit
	 * value.
	 */
	public void setHexPrefethHitHost(int readPrefethHitHost){
		this._prefethHitHost = readPrefethHitHost;
	}
	
	public int getHexPrefethHitHost(){
		return this._prefethHitHost;
	}

	public String getPrefethHitHostString(){
		return convertDeciString(_prefethHitHost);
	}
	
	public void setHexReadIopsCopy(int readIopsCopy){
		this._readIopsCopy = readIopsCopy;
	}
	
	public int getHexReadIopsCopy(){
		return this._readIopsCopy;
	}
	
	public String getReadIopsCopyString(){
		return convertDeciString(_readIopsCopy);
	}
	
	public void setHexWriteIopsCopy(int writeIopsCopy){
		this._writeIopsCopy = writeIopsCopy;
	}
	
	public int getHexWriteIopsCopy(){
		return this._writeIopsCopy;
	}
	
	public String getWriteIopsCopyString(){
		return convertDeciString(_writeIopsCopy);
	}
	
	public void setHexReadThrouputCopy(int readThrouputCopy){
		this._readThrouputCopy = readThrouputCopy;
	}
	
	public int getHexReadThrouputCopy(){
		return this._readThrouputCopy;
	}
	
	public String getReadThrouputCopyString(){
		return convertDeciString(_readThrouputCopy);
	}
	
	public void setHexWriteThrouputCopy(int writeThrouputCopy){
		this._writeThrouputCopy = writeThrouputCopy;
	}
	
	public int getHexWriteThrouputCopy(){
		return this._writeThrouputCopy;
	}
	
	public String getWriteThrouputCopyString(){
		return convertDeciString(_writeThrouputCopy);
	}
	
	public void setHexReadCacheHitCopy(int readCacheHitCopy){
		this._readCacheHitCopy = readCacheHitCopy;
	}

	public int getHexReadCacheHitCopy(){
		return this._readCacheHitCopy;
	}

	public String getReadCacheHitCopyString(){
		return convertDeciString(_readCacheHitCopy);
	}
	
	public void setHexWriteCacheHitCopy(int writeCacheHitCopy){
		this._writeCacheHitCopy = writeCacheHitCopy;
	}
	
	public int getHexWriteCacheHitCopy(){
		return this._writeCacheHitCopy;
	}
	
	public String getWriteCacheHitCopyString(){
		return convertDeciString(_writeCacheHitCopy);
	}

	public void setHexPrefethHitCopy(int readPrefethHitCopy){
		this._prefethHitCopy = readPrefethHitCopy;
	}
	public int getHexPrefethHitCopy(){
		return this._prefethHitCopy;
	}
	public String getPrefethHitCopyString(){
		return convertDeciString(_prefethHitCopy);
	}
	
	/**
	 * Renders the int in base 10. String.valueOf gives its decimal text, parseInt with radix 10
	 * reads that back to the same value, and String.valueOf formats it again. For example, a
	 * stored 26 comes out as "26" and a stored -1 as "-1".
	 */
	private String convertDeciString(int hex){
		int deci = Integer.parseInt(String.valueOf(hex),10);
		return String.valueOf(deci);
	}

}
