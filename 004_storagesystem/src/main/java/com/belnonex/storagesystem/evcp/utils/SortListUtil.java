/*
 * Sorts a list in place by a property reached through a dotted chain of no-argument getters,
 * invoked by reflection. Values are compared as strings, and the result is reversed unless
 * sortType is "asc", in any letter case.
 */
package com.belnonex.storagesystem.evcp.utils;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortListUtil<E> {
    public static final String ASC = "asc";
    public static final String DESC = "desc";

    public void sort(List<E> list, final String method, final String sortType){
        if(list != null){
            Collections.sort(list, new Comparator() {
                MethodName methodName = new MethodName(this.getClass(), "sort");
                CommandLogManager cmdLog = CommandLogManager.getInstance();
                @Override
                public int compare(Object a, Object b) {
                    cmdLog.start(methodName);
                    int result = 0;
                    // For example, "getA.getB" calls getA() and then getB() on the result. A null
                    // at any step stays null for the rest of the chain.
                    String[]  methods = method.split("\\.");
                    try {
                        for (int i = 0; i < methods.length; i++){
                            a = a == null ? null : a.getClass().getMethod(methods[i]).invoke(a);
                            b = b == null ? null : b.getClass().getMethod(methods[i]).invoke(b);
                        }
                        // Nulls sort before non-null values in ascending order. Because toString
                        // values are compared, "10" sorts before "9".
                        result = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.toString().compareTo(b.toString()));
                    } catch(Exception e) {
                        cmdLog.warning(methodName, e, e.getMessage());
                        // A missing method or a failing getter is wrapped in
                        // IllegalArgumentException, which escapes Collections.sort and leaves the
                        // list partly sorted.
                        throw new IllegalArgumentException(e);
                    }
                    return  sortType.equalsIgnoreCase(ASC) ? result : -result;
                }
            });
        }
    }
}
