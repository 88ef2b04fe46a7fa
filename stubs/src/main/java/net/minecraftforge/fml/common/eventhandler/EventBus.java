// Stand-in for Forge 1.12.2's EventBus: @SubscribeEvent methods found by their parameter type; a class
// registers its static ones, an object its instance ones.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final List<Map.Entry<Object, Method>> handlers = new ArrayList<>();

    /**
     * Registering the same target twice adds its handlers again; Forge ignores the repeat.
     */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
                handlers.add(new SimpleEntry<>(target, method));
        }
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event event) {
        // Runs handlers in registration order, ignoring priority, and keeps calling them after
        // cancellation, unlike Forge.
        for (Map.Entry<Object, Method> handler : handlers) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
