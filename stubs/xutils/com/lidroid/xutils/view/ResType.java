package com.lidroid.xutils.view;

/**
 * Stand-in for xUtils' resource kinds (com.lidroid.xutils): the kinds that the app's @ResInject
 * fields use.
 */
public enum ResType {
	/**
	 * Only two kinds here, where xUtils' ResType declares many more.
	 */
	String, Drawable
}
