/*
 * Resolves resource ids at run time by type and name through Resources.getIdentifier, always
 * against the app's own package. One shared instance is built on the first getInstance call and
 * kept for the life of the process; synchronized keeps two first calls from building two.
 */
package com.fenranor.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds the app's resources by type and name, for code that ships without the app's R class.
 * Each getter returns 0 where no resource has that name.
 */
public class ResourceLookup
{

	private static ResourceLookup instance;

	private final Resources resources;
	private final String packageName;

	private ResourceLookup(Context context)
	{
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public static synchronized ResourceLookup getInstance(Context context) {
		if (instance == null)
		{
			// Only the application context's resources and package name are kept, so no Activity
			// passed in is held by the static instance.
			instance = new ResourceLookup(context.getApplicationContext());
		}
		return instance;
	}

	public int getId(String name) {
		return resources.getIdentifier(name, "id", packageName);
	}

	public int getLayout(String name) {
		return resources.getIdentifier(name, "layout", packageName);
	}

	public int getDrawable(String name) {
		return resources.getIdentifier(name, "drawable", packageName);
	}

	public int getString(String name) {
		return resources.getIdentifier(name, "string", packageName);
	}

	public int getAnim(String name) {
		return resources.getIdentifier(name, "anim", packageName);
	}
}
