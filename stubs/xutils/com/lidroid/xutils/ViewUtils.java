package com.lidroid.xutils;

import java.lang.reflect.Field;

import android.app.Activity;
import android.content.res.Resources;

import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Stand-in for xUtils' ViewUtils (com.lidroid.xutils), which no registry serves: fills the
 * activity's @ViewInject fields with findViewById and its @ResInject fields with the string or
 * drawable, private and inherited fields included. Call it after setContentView.
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		Resources res = activity.getResources();
		for (Class<?> c = activity.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject view = f.getAnnotation(ViewInject.class);
				ResInject resource = f.getAnnotation(ResInject.class);
				if (view == null && resource == null) {
					continue;
				}
				f.setAccessible(true);
				try {
					if (view != null) {
						f.set(activity, activity.findViewById(view.value()));
					} else {
						// Every ResType other than Drawable is read with getString here, unlike
						// xUtils, which reads colors, dimensions and the like as their own types.
						f.set(activity, resource.type() == ResType.Drawable ? res.getDrawable(resource.id())
								: res.getString(resource.id()));
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
