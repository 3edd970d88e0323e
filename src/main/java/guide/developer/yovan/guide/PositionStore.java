/*
 * Persists two ints, under the keys "positions" and "count", in a preferences file named after the
 * package. RewardStore and SettingsStore use that same file, while AppPreferences uses the default
 * file. Reads return 0 until a value has been stored.
 */
package guide.developer.yovan.guide;

import android.content.Context;

/**
 * Helper class to hold constants and methods regarding settings stored in App Preferences.
 */
public final class PositionStore {
	
	private static String positions = "positions";
	private static String count = "count";
	
	public static void setPositions(Context context, int  pos){ 
		// commit writes to disk before it returns.
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.edit().putInt(positions, pos).commit();
	}
	
	public static int getPositions(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(positions, 0);
	}
	public static void setCount(Context context, int value){ 
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.edit().putInt(count, value).commit();
	}
	
	public static int getCount(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(count, 0);
	}
 

}
