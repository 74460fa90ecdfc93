/*
 * Qualifier, kept at runtime, that separates a binding such as the Injector's Context from
 * unqualified bindings of the same type.
 */
package com.codetroopers.festrooperAndroid.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {}
