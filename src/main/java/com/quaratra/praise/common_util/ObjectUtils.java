/*
 * Uses reflection to check that an object and each of its own instance fields are non-null.
 */
package com.quaratra.praise.common_util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 功能描述：对象判空
 */
public class ObjectUtils {

    /** 对象不为 null 且它的每个实例字段都不为 null 时返回 true（缺一个参数即为 false） */
    public static boolean isNotNullObject(Object obj) throws IllegalAccessException {
        if (obj == null) {
            return false;
        }
        // getDeclaredFields covers only the runtime class, not inherited fields; primitive fields
        // box to non-null values and always pass.
        for (Field f : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            // Lets private fields be read without IllegalAccessException.
            f.setAccessible(true);
            if (f.get(obj) == null) {
                return false;
            }
        }
        return true;
    }
}
