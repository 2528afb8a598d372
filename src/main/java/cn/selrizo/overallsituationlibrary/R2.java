/*
 * Declares compile-time resource id constants; attr is empty and string holds only app_name.
 */
package cn.selrizo.overallsituationlibrary;

import android.support.annotation.StringRes;

public final class R2 {

	public static final class attr {

	}

	public static final class string {

		@StringRes
		public static final int app_name = 0x7f020000;
	}
}
