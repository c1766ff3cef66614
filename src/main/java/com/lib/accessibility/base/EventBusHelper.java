package com.lib.accessibility.base;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus.register throws for a class without @Subscribe methods: the base classes ask here first.
 */
final class EventBusHelper {

    static boolean hasSubscriber(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
