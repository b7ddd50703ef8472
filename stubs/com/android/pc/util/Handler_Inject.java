/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls:
 * sets an activity's layout, finds its views, binds their listeners to named methods and runs its init methods. */
package com.android.pc.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectListener;
import com.android.pc.ioc.inject.InjectMethod;
import com.android.pc.ioc.inject.InjectPLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnCompoundChecked;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.ioc.view.listener.OnRadioChecked;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Handler_Inject {

    /** Injects a fragment (or any object) whose views live under root. */
    public static void injectFragment(Object fragment, View root) {
        inject(fragment, root);
    }

    /** Sets the activity's layout from its annotations, then injects it. */
    public static void injectActivity(Activity activity) {
        InjectLayer layer = find(activity.getClass(), InjectLayer.class);
        InjectPLayer pLayer = find(activity.getClass(), InjectPLayer.class);
        if (layer == null && pLayer == null) {
            inject(activity, activity.getWindow().getDecorView());
            return;
        }
        boolean title = layer != null ? layer.isTitle() : pLayer.isTitle();
        boolean full = layer != null ? layer.isFull() : pLayer.isFull();
        if (!title) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (full) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup parent = null;
        if (pLayer != null) {
            activity.setContentView(pLayer.value());
            if (layer != null) {
                parent = (ViewGroup) activity.findViewById(layer.parent());
            }
        }
        // A layer without a parent (or whose parent the base layout lacks) is the whole content.
        if (parent != null) {
            LayoutInflater.from(activity).inflate(layer.value(), parent, true);
        } else if (layer != null) {
            activity.setContentView(layer.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    private static <A extends java.lang.annotation.Annotation> A find(Class<?> c, Class<A> type) {
        for (; c != null; c = c.getSuperclass()) {
            A a = c.getAnnotation(type);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** The object's own classes, superclass first, up to the framework's. */
    private static List<Class<?>> hierarchy(Class<?> c) {
        List<Class<?>> list = new ArrayList<Class<?>>();
        for (; c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            list.add(c);
        }
        Collections.reverse(list);
        return list;
    }

    private static void inject(Object target, View root) {
        List<Class<?>> classes = hierarchy(target.getClass());
        try {
            for (Class<?> c : classes) {
                for (Field f : c.getDeclaredFields()) {
                    InjectView iv = f.getAnnotation(InjectView.class);
                    InjectAll all = f.getAnnotation(InjectAll.class);
                    if (iv != null) {
                        View v = findView(root, iv.value(), f.getName());
                        set(f, target, v);
                        bind(target, v, iv.binders());
                    } else if (all != null) {
                        f.setAccessible(true);
                        f.set(target, holder(f.getType(), target, root, all.value()));
                    }
                }
                for (Method m : c.getDeclaredMethods()) {
                    InjectMethod im = m.getAnnotation(InjectMethod.class);
                    if (im == null) {
                        continue;
                    }
                    for (InjectListener l : im.value()) {
                        for (int id : l.ids()) {
                            View v = root.findViewById(id);
                            for (Class<?> type : l.listeners()) {
                                listen(target, m, v, type);
                            }
                        }
                    }
                }
            }
            for (Class<?> c : classes) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getAnnotation(InjectInit.class) != null) {
                        call(target, m);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object holder(Class<?> type, Object outer, View root, InjectBinder[] binders)
            throws IllegalAccessException {
        Object holder;
        try {
            Constructor<?> ctor = type.getDeclaredConstructors()[0];
            ctor.setAccessible(true);
            holder = ctor.getParameterTypes().length == 1 ? ctor.newInstance(outer) : ctor.newInstance();
        } catch (InstantiationException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        for (Field f : type.getDeclaredFields()) {
            if (f.isSynthetic() || Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            InjectView iv = f.getAnnotation(InjectView.class);
            View v = findView(root, iv != null ? iv.value() : -1, f.getName());
            set(f, holder, v);
            bind(outer, v, binders);
            InjectBinder b = f.getAnnotation(InjectBinder.class);
            if (b != null) {
                bind(outer, v, new InjectBinder[] {b});
            }
            if (iv != null) {
                bind(outer, v, iv.binders());
            }
        }
        return holder;
    }

    private static View findView(View root, int id, String name) {
        if (id == -1) {
            Context ctx = root.getContext();
            id = ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
        }
        return id == 0 ? null : root.findViewById(id);
    }

    private static void set(Field f, Object o, View v) throws IllegalAccessException {
        if (v != null && f.getType().isInstance(v)) {
            f.setAccessible(true);
            f.set(o, v);
        } else if (v != null) {
            throw new IllegalStateException("view " + f.getName() + " is a " + v.getClass().getName()
                    + ", not a " + f.getType().getName());
        }
    }

    private static void bind(Object target, View v, InjectBinder[] binders) {
        for (InjectBinder b : binders) {
            Method m = method(target.getClass(), b.method());
            for (Class<?> type : b.listeners()) {
                listen(target, m, v, type);
            }
        }
    }

    private static Method method(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** A binder that names a method the class lacks binds nothing. */
    private static void listen(final Object target, final Method m, View v, Class<?> type) {
        if (m == null || v == null) {
            return;
        }
        if (type == OnClick.class) {
            v.setOnClickListener(view -> call(target, m, view));
        } else if (type == OnItemClick.class) {
            ((AdapterView<?>) v).setOnItemClickListener((parent, view, position, id) -> call(target, m, parent, view, position, id));
        } else if (type == OnRadioChecked.class) {
            ((RadioGroup) v).setOnCheckedChangeListener((group, checkedId) -> call(target, m, group, checkedId));
        } else if (type == OnCompoundChecked.class) {
            ((CompoundButton) v).setOnCheckedChangeListener((button, checked) -> call(target, m, button, checked));
        }
    }

    private static void call(Object target, Method m, Object... args) {
        m.setAccessible(true);
        try {
            m.invoke(target, Arrays.copyOf(args, m.getParameterTypes().length));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        }
    }
}
