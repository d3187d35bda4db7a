/*
 * Exposes configuration values implemented as static native methods, plus a lazily created
 * singleton that holds an activity. GetEnvironmentType turns the native environment number into an
 * EnvironmentType. The native library must be loaded before the first native call, or the JVM
 * throws UnsatisfiedLinkError.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

public class ConfigAdapter {
    private static final String TAG = "ConfigAdapter";
    private static ConfigAdapter s_instance = null;
    private Activity m_activity = null;

    /**
     * Each constant's position equals the number GetEnvironmentType maps to it, from 0 for PROGRAM
     * to 5 for PRODUCTION.
     */
    public enum EnvironmentType {
        PROGRAM,
        DEVELOPMENT,
        TESTING,
        CLOUDTESTING,
        IOSTESTING,
        PRODUCTION
    }

    /**
     * The next GetInstance then builds a fresh instance, whose activity stays null until Init is
     * called on it.
     */
    public static void DestroyInstance() {
        if (s_instance != null) {
            synchronized (ConfigAdapter.class) {
                s_instance = null;
            }
        }
    }

    public static native String GetAPNUrl();

    public static native String GetAccountId();

    public static native boolean GetBoolByKey(String key);

    public static EnvironmentType GetEnvironmentType() {
        Log.i(TAG, "EnvironmentType!!!!!!!! ");
        int i = GetSystemEnvironment();
        Log.i(TAG, "ConfigAdapter GetSystemEnvironment env: " + i);
        // For example, 2 gives TESTING, while 7 or -1 logs an error and returns null.
        switch (i) {
            case 0:
                return EnvironmentType.PROGRAM;
            case 1:
                return EnvironmentType.DEVELOPMENT;
            case 2:
                return EnvironmentType.TESTING;
            case 3:
                return EnvironmentType.CLOUDTESTING;
            case 4:
                return EnvironmentType.IOSTESTING;
            case 5:
                return EnvironmentType.PRODUCTION;
            default:
                Log.e(TAG, "unknow environment Type" + i);
                return null;
        }
    }

    public static native String GetFacebookApplicationId();

    public static native String GetFacebookAuthUrl();

    public static native String GetFacebookRegisterCountUrl();

    public static native String GetFacebookRegisterUrl();

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the check inside the lock stops two racing threads from each creating one.
     */
    public static ConfigAdapter GetInstance() {
        if (s_instance == null) {
            synchronized (ConfigAdapter.class) {
                if (s_instance == null) {
                    s_instance = new ConfigAdapter();
                }
            }
        }
        return s_instance;
    }

    public static native String GetNickname();

    public static native String GetPayDataUrl();

    public static native String GetPurchaseTraceUrl();

    private static native int GetSystemEnvironment();

    public void Init(Activity activity) {
        this.m_activity = activity;
    }
}
