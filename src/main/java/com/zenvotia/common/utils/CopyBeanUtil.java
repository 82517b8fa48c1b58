/*
 * Copies values between objects by reflection over public fields, pairing a target field with a
 * source field when both carry a CopeField annotation with the same unifyName. currentBeanCope
 * walks the target's fields and searches each source in argument order, using copeFieldFromNested
 * to look inside nested source objects. It creates nested target objects as needed and recurses
 * into them through copeBeanByAnnotation. A per-thread stack of the target classes being filled
 * keeps self-referencing types from being created over and over, and invokeSet writes each value.
 */
package com.zenvotia.common.utils;

import android.text.TextUtils;

import com.zenvotia.common.annotation.CopeField;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CopyBeanUtil {
    private final static String TAG = "CopyBeanUtil";

    /**
     * This is a per-thread stack of the target classes currently being filled. Entries are pushed
     * on entry and popped in finally, so it is empty again after each top-level call.
     */
    private static final ThreadLocal<List<Class<?>>> BEAN_PATH = new ThreadLocal<List<Class<?>>>() {
        @Override
        protected List<Class<?>> initialValue() {
            return new ArrayList<>();
        }
    };

    private CopyBeanUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 根据CopeField注解将一个或多个对象中@CopeField注解unifyName值相同的字段值
     * 赋值到obj1中具有CopeField注解的字段中
     *
     * @param obj1    是要为其中属性赋值的bean
     * @param objects 其他叠加的bean
     * @param <E>     实例的类型泛型
     * @return obj1；obj1为null或没有公开字段时返回null
     */
    public static <E> E copeBeanByAnnotation(E obj1, Object... objects) {
        if (obj1 == null) {
            return null;
        }

        return currentBeanCope(obj1, objects);
    }

    /**
     * 赋值到当前对象中(复制的是当前Java类中的公开属性和下面所有子属性中的属性)
     *
     * @param bean1   bean1
     * @param objects objects
     * @param <E>     E
     * @return E
     */
    private static <E> E currentBeanCope(E bean1, Object... objects) {
        List<Class<?>> path = BEAN_PATH.get();
        path.add(bean1.getClass());
        try {
            Field[] beanFields = bean1.getClass().getFields();
            // getFields returns only public fields, including inherited ones, so a target with
            // none gives null, not the target.
            if (beanFields == null || beanFields.length <= 0) {
                return null;
            }
            for (Field beanField : beanFields) {
                // Fields for which Utils.isRawClass is true are treated as values to copy. All
                // other fields are treated as nested objects to search or fill.
                if (Utils.isRawClass(beanField.getType())) {
                    String unifiedID = getUnifyNameByCopeBeanAnnotation(beanField);
                    if (!TextUtils.isEmpty(unifiedID)) {
                        boolean hasCope = false;
                        // Sources are searched in argument order and the first match wins; later
                        // sources cannot overwrite it.
                        for (Object object : objects) {
                            Field[] fields = object.getClass().getFields();
                            for (Field field : fields) {
                                if (Utils.isRawClass(field.getType())) {
                                    String id2 = getUnifyNameByCopeBeanAnnotation(field);
                                    if (!TextUtils.isEmpty(id2)) {
                                        if (TextUtils.equals(id2, unifiedID)) {
                                            Object value = field.get(object);
                                            invokeSet(value, bean1, beanField);
                                            hasCope = true;
                                            break;
                                        }
                                    }
                                    field.setAccessible(false);
                                } else {
                                    // A nested source object is searched for a field matching this
                                    // target field's unifyName.
                                    Object obj2c = field.get(object);
                                    if (copeFieldFromNested(obj2c, bean1, beanField, unifiedID)) {
                                        hasCope = true;
                                        break;
                                    }
                                }
                            }
                            if (hasCope) {
                                break;
                            }
                        }
                    }
                    beanField.setAccessible(false);
                } else {
                    // If a nested target is missing, it is created with newInstance, stored, and
                    // then filled recursively. If creation fails, the exception is caught below,
                    // the remaining fields are skipped, and the partly filled target is still
                    // returned.
                    Object obj1c1 = beanField.get(bean1);
                    // A null nested target whose type is already being filled further up is left null.
                    if (obj1c1 == null && path.contains(beanField.getType())) {
                        continue;
                    }
                    if (obj1c1 == null) {
                        obj1c1 = beanField.getType().newInstance();
                        invokeSet(obj1c1, bean1, beanField);
                    }
                    copeBeanByAnnotation(obj1c1, objects);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            path.remove(path.size() - 1);
        }
        return bean1;
    }

    private static boolean copeFieldFromNested(Object source, Object bean, Field beanField, String unifyName)
            throws IllegalAccessException {
        // Returns true after the first annotated match in a depth-first search. A null source or
        // no match gives false and leaves the target field unchanged.
        if (source == null) {
            return false;
        }
        for (Field field : source.getClass().getFields()) {
            if (Utils.isRawClass(field.getType())) {
                String id = getUnifyNameByCopeBeanAnnotation(field);
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, unifyName)) {
                    invokeSet(field.get(source), bean, beanField);
                    return true;
                }
                field.setAccessible(false);
            } else if (copeFieldFromNested(field.get(source), bean, beanField, unifyName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取字段上CopeField注解的统一名称
     *
     * @param field 字段
     * @return 名字
     */
    private static String getUnifyNameByCopeBeanAnnotation(Field field) {
        // This makes the field accessible for the read or write that follows; callers reset it
        // with setAccessible(false) once a field is done.
        field.setAccessible(true);
        if (field.isAnnotationPresent(CopeField.class)) {
            CopeField annotation = field.getAnnotation(CopeField.class);
            return annotation.unifyName();
        }
        // An empty unifyName is treated by callers the same as having no annotation, because they
        // test with TextUtils.isEmpty.
        return null;
    }

    /**
     * 反射执行设置属性的值
     *
     * @param value value
     * @param bean  bean
     * @param field field
     * @param <E>   泛型
     */
    public static <E> void invokeSet(Object value, E bean, Field field) {
        // A null source value is never copied, so the target keeps its existing value.
        if (value == null || bean == null || field == null) {
            LogUtils.debug(TAG, "CopyBeanUtil.invokeSet反射字段或实例为null");
            return;
        }

        try {
            field.set(bean, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            // If the direct write did not stick, which is checked by reading back and comparing
            // with equals, the value is passed to a public setter named set plus the field name
            // with its first letter upper-cased, taking the exact field type.
            Object o = field.get(bean);
            if (o != null && o.equals(value)) {
                return;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Method method = null;
        try {
            method = bean.getClass().getMethod("set" +
                    StringUtils.upperFirstCase(field.getName()), field.getType());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method == null) {
            return;
        }
        try {
            method.invoke(bean, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
