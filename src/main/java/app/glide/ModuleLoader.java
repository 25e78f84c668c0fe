/*
 * Creates a GlideModule by reflection from a class name. Every lookup or construction failure
 * becomes an unchecked exception that keeps the original as its cause.
 */
package app.glide;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    public static GlideModule instantiateModule(String className) {
        Object obj;
        Class cls;


        try {
            // An unknown name becomes IllegalArgumentException.
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // Requires a declared no-argument constructor; a class that is not a GlideModule is
            // rejected only after it is constructed.
            obj = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            if (obj instanceof GlideModule) {
                return (GlideModule) obj;
            }
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
        } catch (InstantiationException e) {
            // throwInstantiationError always throws, so these returns are never reached. They are
            // there because Java cannot tell that the call never returns.
            // InvocationTargetException here means the constructor itself threw.
            throwInstantiationError(cls, e);
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(cls, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(cls, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(cls, e);
            return null;
        }

    }

    /**
     * Wraps the failure in a RuntimeException naming the class, and never returns normally.
     */
    public static void throwInstantiationError(Class<?> cls, Exception exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }

}
