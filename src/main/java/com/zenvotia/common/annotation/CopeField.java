/*
 * Runtime field annotation that pairs fields by a shared unifyName; RUNTIME retention lets a
 * copier read it by reflection.
 */
package com.zenvotia.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CopyBeanUtil 复制字段用：unifyName 相同的字段之间互相赋值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CopeField {

    String unifyName();
}
