// Stand-in for GrowingIO's event center: marks a method that receives posted events of its parameter's type.
package com.growingio.cp_annotation;

import com.growingio.eventcenter.bus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode();

    boolean sticky() default false;
}
