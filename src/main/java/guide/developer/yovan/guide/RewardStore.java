/*
 * Stores four int values in the package-named preferences file it shares with PositionStore and
 * SettingsStore, each with its own setter and getter. Every getter returns 0 until its setter has
 * run, and every setter commits immediately.
 */
package guide.developer.yovan.guide;

import android.content.Context;

/**
 * Helper class to hold constants and methods regarding settings stored in App Preferences.
 */
public final class RewardStore {
	
	/**
	 * These key strings are the names stored on disk, so renaming one loses its earlier value.
	 * They must also stay distinct from the other stores' keys in the same file, because reading a
	 * String entry with getInt throws ClassCastException.
	 */
	private static String reward = "reward";
	private static String rewardG = "rewardg";
	private static String mitusplash = "mitusplash";
	private static String splash = "splash";
	
	public static void setReward(Context context, int  value){ 
		// commit blocks until the write finishes and returns a success flag, which this method
		// does not pass on.
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.edit().putInt(reward, value).commit();
	}
	
	public static int getReward(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(reward, 0);
	}
	public static void setRewardG(Context context, int value){ 
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.edit().putInt(rewardG, value).commit();
	}
	
	public static int getRewardG(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(rewardG, 0);
	}
	public static void setMitusplash(Context context, int value){ 
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.edit().putInt(mitusplash, value).commit();
	}
	
	public static int getMitusplash(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(mitusplash, 0);
	}
	public static void setSplash(Context context, int value){ 
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.edit().putInt(splash, value).commit();
	}
	
	public static int getSplash(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(splash, 0);
	}

}
