/* Stand-in for the ViewBindingKTX library (com.dylanc.viewbinding, not served here): only the members this app calls. */
package com.dylanc.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding class named as a type argument of the owner's superclass, e.g. the
 * FooBinding of "class FooActivity extends BaseActivity&lt;FooBinding&gt;", through its generated
 * static inflate method.
 */
public final class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        return invoke(genericOwner, new Class<?>[]{LayoutInflater.class}, layoutInflater);
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        return invoke(genericOwner, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                layoutInflater, parent, attachToParent);
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB invoke(Object owner, Class<?>[] types, Object... args) {
        Method inflate = findInflate(owner.getClass(), types);
        try {
            return (VB) inflate.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Walks up from the owner's class to the first superclass type argument that is a ViewBinding. */
    private static Method findInflate(Class<?> ownerClass, Class<?>[] types) {
        for (Class<?> type = ownerClass; type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return ((Class<?>) argument).getMethod("inflate", types);
                    } catch (NoSuchMethodException e) {
                        // Not a generated binding; keep looking.
                    }
                }
            }
        }
        throw new IllegalArgumentException("There is no generic of ViewBinding in " + ownerClass.getName());
    }
}
