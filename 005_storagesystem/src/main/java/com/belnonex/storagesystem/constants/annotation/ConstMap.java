/*
 * Holds the constants of one class in two lookup tables, one keyed by string and one by int.
 * createMap fills them once through ConstMapCreator. After that, contains answers membership, and
 * valueOf returns the matching constant or throws IllegalArgumentException carrying the key.
 */
package com.belnonex.storagesystem.constants.annotation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstMap<T> {

	private Map<String, T> _strMap;
	private Map<Integer, T> _intMap;
	
	public ConstMap(){
		_strMap = new HashMap<String, T>();
		_intMap = new HashMap<Integer, T>();
	}
	
	public static <T> ConstMap<T> createMap(Class<T> clazz) {
		ConstMapCreator<T> creator = new ConstMapCreator<T>(clazz);
		List<T> list = creator.getConstValue();
		ConstType[] constTypes = creator.getConstTypes();
		
		ConstMap<T> rtnObj = new ConstMap<T>();
		rtnObj.registerAll(creator, list, constTypes);
		
		return rtnObj;
	}
	
	private void registerAll(ConstMapCreator<T> creator, List<T> list, ConstType[] types) {
		for(ConstType type : types) {
			if(type.getType()==ValueOfType.STRING) {
				creator.registerToStrMap(_strMap, list, type);
			} else if(type.getType()==ValueOfType.INT) {
				creator.registerToIntMap(_intMap, list, type);
			}
		}
	}
	
	public boolean contains(String key) {
		return _strMap.containsKey(key);
	}
	
	public boolean contains(int key) {
		return _intMap.containsKey(key);
	}
	
	public T valueOf(String key) {
		if(!contains(key)) { throw new IllegalArgumentException(key); }
		return _strMap.get(key);
	}
	
	public T valueOf(int key) {
		if(!contains(key)) { throw new IllegalArgumentException(String.valueOf(key)); }
		return _intMap.get(key);
	}
	
}
