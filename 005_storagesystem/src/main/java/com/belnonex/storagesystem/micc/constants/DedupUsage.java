/*
 * Three deduplication usages; toString returns spaced display text, so DedupMap prints as Dedup
 * Map.
 */
package com.belnonex.storagesystem.micc.constants;

public enum DedupUsage {

    BlockDedup("Block Dedup"),
    DedupSystem("Dedup System"),
    DedupMap("Dedup Map");

    private String _text;

    private DedupUsage( String text ){
	_text = text;
    }

    @Override
    public String toString() {
	return _text;
    }
}
