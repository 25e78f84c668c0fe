package app.glide;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    /**
     * Loads the class by name and runs its no-argument constructor. Every failure ends in an
     * unchecked exception, so this never returns null.
     */
    public static GlideModule instantiateModule(String str) {
        Object obj;
        Class cls;


        try {
            Class<?> clazz = Class.forName(str);
            obj = clazz;
            cls = clazz;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // Requires a declared no-argument constructor; a class that is not an ImageModule is
            // rejected only after it is constructed.
            obj = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            if (obj instanceof GlideModule) {
                return (GlideModule) obj;
            }
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
        } catch (InstantiationException e2) {
            // throwInstantiationError always throws, so these return statements are never reached.
            throwInstantiationError(cls, e2);
            return null;
        } catch (IllegalAccessException e3) {
            throwInstantiationError(cls, e3);
            return null;
        } catch (NoSuchMethodException e4) {
            throwInstantiationError(cls, e4);
            return null;
        } catch (InvocationTargetException e5) {
            throwInstantiationError(cls, e5);
            return null;
        }

    }

    public static void throwInstantiationError(Class<?> cls, Exception exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }

}
