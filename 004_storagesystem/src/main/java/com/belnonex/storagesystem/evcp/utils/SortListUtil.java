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
                    String[]  methods = method.split("\\.");
                    try {
                        Method ma = a.getClass().getMethod(methods[0]);
                        Method  mb = b.getClass().getMethod(methods[0]);
                        for (int i = 1; i < methods.length; i++){
                            a = ma.invoke(a);
                            b = mb.invoke(b);
                            ma = a.getClass().getMethod(methods[i]);
                            mb = b.getClass().getMethod(methods[i]);
                        }
                        result = ma.invoke(a).toString().compareTo(mb.invoke(b).toString());
                    } catch(Exception e) {
                        cmdLog.warning(methodName, e, e.getMessage());
                    }
                    return  sortType.equalsIgnoreCase(ASC) ? result : -result;
                }
            });
        }
    }
}
