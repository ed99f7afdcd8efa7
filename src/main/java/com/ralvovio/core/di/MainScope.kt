/*
 * Dagger scope annotation that gives marked bindings one instance per scoped component.
 */
package com.ralvovio.core.di

import javax.inject.Scope

@MustBeDocumented
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope
