/*
 * Runtime-visible marker for types, with no members; each DAO interface here is tagged with it.
 */
package com.elnetix.toa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSourceZixunBase {

}
