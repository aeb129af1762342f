/*
 * Stores usage data in the private MEMO_PREFERENCE shared preferences and decides when a rating
 * prompt may appear. Each trackAppUsage call counts one open. When the stored version differs from
 * the hard-coded one, it records the new version and stamps the install time only if no version
 * was stored before. shouldShowRatingDialog reads the flags that markRatingDialogShown and
 * markRatingDialogLater write. Every method catches exceptions, logs them, and falls back to
 * false, 0 or no change.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.util.Log

object AppUsageTracker {
    private const val TAG = "AppUsageTracker"
    
    fun trackAppUsage(context: Context) {
        try {
            val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            
            // Get current app version
            val currentVersion = "1.4.2"
            // A null result means no version was ever saved, which is treated as a first install;
            // any other mismatch counts as an update.
            val storedVersion = sharedPref.getString("APP_INSTALLED_VERSION", null)
            
            // Check if it's a new installation or version update
            if (storedVersion != currentVersion) {
                // New installation or version update
                editor.putString("APP_INSTALLED_VERSION", currentVersion)
                editor.putInt("APP_OPEN_COUNT", 0)
                
                // Record install time for first time installation
                if (storedVersion == null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    editor.putLong("APP_INSTALL_TIME", currentTimeMillis)
                    Log.d(TAG, "First install, time: $currentTimeMillis")
                }
                
                Log.d(TAG, "New version installed: $currentVersion")
            }
            
            // Increment open count
            val openCount = sharedPref.getInt("APP_OPEN_COUNT", 0) + 1
            editor.putInt("APP_OPEN_COUNT", openCount)
            
            // Save changes
            editor.apply()
            
            Log.d(TAG, "App opened $openCount times, version: $currentVersion")
        } catch (e: Exception) {
            Log.e(TAG, "Error tracking app usage", e)
        }
    }
    
    /**
     * Returns 0 both when nothing is stored and when reading fails, so callers cannot tell those
     * cases apart.
     */
    fun getOpenCount(context: Context): Int {
        return try {
            val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            sharedPref.getInt("APP_OPEN_COUNT", 0)
        } catch (e: Exception) {
            Log.e(TAG, "Error getting open count", e)
            0
        }
    }
    
    fun shouldShowRatingDialog(context: Context): Boolean {
        return try {
            val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            
            // Don't show if already shown permanently
            if (sharedPref.getBoolean("RATING_DIALOG_SHOWN", false)) {
                return false
            }
            
            // Check if "Later" was clicked recently (within 30 days)
            val laterTime = sharedPref.getLong("RATING_DIALOG_LATER_TIME", 0L)
            // A stored time of 0 means Later was never pressed or markRatingDialogShown removed
            // it, so only a positive time starts the wait.
            if (laterTime > 0L) {
                // Uses 86,400,000 ms per day with truncating division. A press 29.9 days ago gives
                // 29 and still blocks, while exactly 30 days gives 30 and allows the dialog. A
                // clock set back gives a negative count, which also blocks.
                val daysSinceLater = (System.currentTimeMillis() - laterTime) / (1000 * 60 * 60 * 24)
                if (daysSinceLater < 30) {
                    // Still within 30-day waiting period
                    return false
                }
            }
            
            // All conditions met, show the dialog
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error checking rating dialog shown", e)
            false
        }
    }
    
    fun markRatingDialogShown(context: Context) {
        try {
            val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            sharedPref.edit()
                .putBoolean("RATING_DIALOG_SHOWN", true)
                .remove("RATING_DIALOG_LATER_TIME")
                .apply()
        } catch (e: Exception) {
            Log.e(TAG, "Error marking rating dialog shown", e)
        }
    }
    
    /**
     * Each call overwrites the earlier timestamp, so pressing Later again restarts the 30-day
     * wait.
     */
    fun markRatingDialogLater(context: Context) {
        try {
            val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            sharedPref.edit()
                .putLong("RATING_DIALOG_LATER_TIME", System.currentTimeMillis())
                .apply()
            Log.d(TAG, "Rating dialog marked as later")
        } catch (e: Exception) {
            Log.e(TAG, "Error marking rating dialog later", e)
        }
    }
    
    /**
     * Returns 0 if trackAppUsage never ran while no version was stored, or if reading fails.
     */
    fun getInstallTime(context: Context): Long {
        return try {
            val sharedPref = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            sharedPref.getLong("APP_INSTALL_TIME", 0L)
        } catch (e: Exception) {
            Log.e(TAG, "Error getting install time", e)
            0L
        }
    }
}
