package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.lidroid.xutils.view.ResType;

/**
 * Stand-in for xUtils' resource annotation (com.lidroid.xutils), which no registry serves: the field
 * gets the resource with this id, of this type, when ViewUtils.inject runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResInject {
	int id();

	ResType type();
}
