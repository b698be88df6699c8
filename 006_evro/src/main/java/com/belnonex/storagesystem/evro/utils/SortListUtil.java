/*
 * Sorts a list in place by the string form of a value that is reached through a dotted chain of
 * no-argument method names, resolved by reflection on every comparison.
 */
package com.belnonex.storagesystem.evro.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SortListUtil<E> {
	
	private static final Logger LOG = LoggerFactory.getLogger(SortListUtil.class);

	public static final String ASC = "asc";
	public static final String DESC = "desc";
	
	/**
	 * sort
	 * 
	 * @param list
	 * @param method
	 * @param sortType
	 */	
	public void sort(List<E> list,final String method,final String sortType) {
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object objA, Object objB) {
				LOG.info("sort --> start");
				int result = 0;
				// "getA.getB" calls getA, then getB on its result, looking each method up on the
				// runtime class.
				String[] methods=method.split("\\.");
				try {
					Method m1 = objA.getClass().getMethod(methods[0]);
					Method m2 = objB.getClass().getMethod(methods[0]);
					
					for (int i = 1; i < methods.length; i++) {
						objA = m1.invoke(objA);
						objB = m2.invoke(objB);
						
						m1 = objA.getClass().getMethod(methods[i]);
						m2 = objB.getClass().getMethod(methods[i]);
					}									
					// Values are compared as text, so "10" sorts before "9".
					result = m1.invoke(objA).toString().compareTo(		
							m2.invoke(objB).toString());
				} catch (Exception e) {
					// Any reflection failure or null along the chain is logged, and the pair then
					// counts as equal.
					LOG.error(e.getMessage(), e);
				}
				// Any sortType other than "asc", ignoring case, reverses the order.
				return sortType.equalsIgnoreCase(ASC) ? (result) : -(result);
			}
		});
	}
}
