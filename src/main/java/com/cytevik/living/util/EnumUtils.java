package com.cytevik.living.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EnumUtils {

    /**
     * Returns the constant of the given enum class whose ordinal equals the given
     * value, indexing directly first and searching all constants otherwise.
     * 
     * @param enumClz        a enum class
     * @param ordinal      the ordinary value
     * @return the matching constant, or null if none matches or an argument is null
     * **/
    public static <E extends Enum<E>> E fromOrdinal(Class<E> enumClz, Integer ordinal) {
        E result = null;
        E[] enumConstants = enumClz.getEnumConstants();
        if (enumConstants != null && ordinal != null) {
            // For enums the array index equals the ordinal, so the fast path hits any value in
            // range. Out-of-range values fall through the scan to null.
            if (ordinal < enumConstants.length && ordinal >= 0
                    && (enumConstants[ordinal]).ordinal() == ordinal) {
                result = enumConstants[ordinal];
            } else {
                for (E each : enumConstants) {
                    if (each.ordinal() == ordinal) {
                        result = each;
                        break;
                    }
                }
            }
        }
        return result;
	}
    
		/**
		 * 获取一个枚举类的所有枚举常量值
		 * @param enumClz        a enum class
		 */
		public static <E extends Enum<E>> List<E> getAllConstants(Class<E> enumClz) {
			List<E> list = new ArrayList<E>();
			E[] enumConstants = enumClz.getEnumConstants();
	        if (enumConstants != null && enumConstants.length > 0) {
	        	list.addAll(Arrays.asList(enumConstants));
	        }
	        return list;
		}
}
