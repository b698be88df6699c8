/*
 * Reads a class's @Constant and @ConstValue annotations by reflection to supply ConstMap with its
 * constants and their keys. getConstTypes pairs each key kind with a method name. getConstValue
 * reads every annotated static final field of the class's own type, and the register methods call
 * the named method on each constant to key it. Every reflective failure is rethrown as the
 * unchecked ConstantInternalException.
 */
package com.belnonex.storagesystem.constants.annotation;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConstMapCreator<T> {
	
	private Class<T> _clazz;
	
	ConstMapCreator(Class<T> clazz) {
		_clazz = clazz;
	}
	
	ConstType[] getConstTypes() {
		Constant anno = _clazz.getAnnotation(Constant.class);
		
		if(anno == null) {
			throw new ConstantInternalException("not found Constant annotation." + _clazz);
		}
		ValueOfType[] types = anno.type();
		String[] methods = anno.method();
		// The two arrays are paired by index, so {INT} with {"value","name"} is rejected here
		// rather than misaligned.
		if(types.length != methods.length) {
			throw new ConstantInternalException("array sizes in two parameters type and method are difference." + types.length + ", " + methods.length);
		}
		return toConstType(types, methods);
	}
	
	private ConstType[] toConstType(ValueOfType[] types, String[] methods) {
		ConstType[] rtnType = new ConstType[types.length];
		for(int idx = 0; idx < rtnType.length; idx ++) {
			ConstType type = new ConstType();
			type.setType(types[idx]);
			type.setMethodName(methods[idx]);
			rtnType[idx] = type;
		}
		return rtnType;
	}
	
	private List<Field> getConstValueFieldAsList() {

		List<Field> fields = new ArrayList<Field>();
		
		for(Field field : _clazz.getDeclaredFields()) {
			// Needed so private constants such as ModuleId.NONE can be read; it runs on every
			// field, including ones skipped below.
			field.setAccessible(true);
			if(!isConstField(field)) { continue; }
			if(field.getAnnotation(ConstValue.class) == null) { continue; }
			fields.add(field);
		}
		return fields;
	}

	private boolean isConstField(Field field) {
		int mod = field.getModifiers();
		if(isFinal(mod) && isStatic(mod)) {
			// Exact type match, so a field typed as a subclass or an interface is not collected.
			return _clazz.equals(field.getType());
		} else {
			return false;
		}
	}
	
	private boolean isFinal(int mod) {
		return (mod & Modifier.FINAL) != 0;
	}
	
	private boolean isStatic(int mod) {
		return (mod & Modifier.STATIC) != 0;
	}
	
	List<T> getConstValue() {
	    
	    List<T> list = new ArrayList<T>();
        
        for(Field field : getConstValueFieldAsList() ) {
            try {
                // The fields are static, so the argument passed to get is ignored.
                list.add( (T) field.get(_clazz));
            } catch(IllegalArgumentException e) {
                throw new ConstantInternalException(e);
            } catch(IllegalAccessException e) {
                throw new ConstantInternalException(e);
            }
        }
        return list;
	}
	
	void registerToIntMap(Map<Integer, T> map, List<T> list, ConstType type) {
		
		Method method = getMethod(type.getMethodName());
		
		for(T obj : list){
			// The result is assigned to an Integer, so the named method must return Integer, or
			// int, which invoke boxes; otherwise the assignment throws ClassCastException.
			Integer key = invoke(method, obj);
			map.put(key, obj);
		}
	}

	void registerToStrMap(Map<String, T> map, List<T> list, ConstType type) {
		
		Method method = getMethod(type.getMethodName());
		
		for(T obj : list){
			String key = invoke(method, obj);
			map.put(key, obj);
		}
	}
	
	private Method getMethod(String methodName) {
		
		try {
			// getMethod finds only public methods, so the key method must be public and take no
			// arguments.
			return _clazz.getMethod(methodName);
		} catch(NoSuchMethodException e) {
			throw new ConstantInternalException(e);
		} catch(SecurityException e) {
			throw new ConstantInternalException(e);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private <K> K invoke(Method method, Object target) {
		try {
			return (K)method.invoke(target);
		} catch(IllegalAccessException e) {
			throw new ConstantInternalException(e);
		} catch(IllegalArgumentException e) {
			throw new ConstantInternalException(e);
		} catch(InvocationTargetException e) {
			throw new ConstantInternalException(e);
		}
	}
	
}
