package com.pushtorefresh.storio3;

import com.pushtorefresh.storio3.internal.TypeMapping;

import java.util.Map;

/**
 * Looks up and sets mappings keyed by class
 */
public interface b_2 {

    <T> TypeMapping<T> a(Class<T> type);

    /**
     * Registers class-to-mapping entries that the single-class lookup a(Class) can return.
     */
    void a(Map<Class<?>, ? extends TypeMapping<?>> typeMapping);
}
