package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for xUtils' view annotation (com.lidroid.xutils), which no registry serves: the field gets
 * the view with this id when ViewUtils.inject runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	/**
	 * Only the view id is declared here, while xUtils' ViewInject also has a parentId element that
	 * defaults to 0.
	 */
	int value();
}
