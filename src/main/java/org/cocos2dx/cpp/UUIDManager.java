/*
 * Lazily created singleton that gathers three device values when Init runs. These are a hidden
 * directory on external storage, created if absent and only when storage is mounted, the app's
 * internal files directory, and the ANDROID_ID. The getters return empty strings until Init runs,
 * and the device path stays empty when storage is not mounted.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

public class UUIDManager
{
    private static final String TAG = "UUIDManager";

    private String m_devicePathStr = "";
    private String m_appPathStr = "";
    private String m_androidIdStr = "";

    /**
     * Created by the first GetInstance call and cleared by DestoryInstance.
     */
    private static UUIDManager s_instance;

    private UUIDManager() {}

    public static UUIDManager GetInstance()
    {
        if (s_instance == null)
        {
            synchronized (UUIDManager.class)
            {
                // Checked again inside the lock so only the first of two racing callers creates
                // the instance.
                if (s_instance == null)
                {
                    s_instance = new UUIDManager();
                }
            }
        }
        return s_instance;
    }

    public static void DestoryInstance()
    {
        if (s_instance != null)
        {
            synchronized (UUIDManager.class)
            {
                // The next GetInstance builds a fresh object with empty values, so Init must be
                // called again.
                s_instance = null;
            }
        }
    }

    public void Init( Context context )
    {
        if ( Environment.MEDIA_MOUNTED.equalsIgnoreCase( Environment.getExternalStorageState() ) )
        {
            File sdCard = Environment.getExternalStorageDirectory();

            File devicePathStr = new File( sdCard.getAbsolutePath(), ".playloong.lion" );

            // Ends with a separator so callers can append file names directly; this is set even if
            // mkdirs below fails.
            m_devicePathStr = devicePathStr.getAbsolutePath() + File.separator;
            if ( !devicePathStr.exists() )
                devicePathStr.mkdirs();
        }

        m_appPathStr = context.getFilesDir().getAbsolutePath() + File.separator;

        // Settings.Secure.getString returns null when the setting is absent, so this getter may
        // then return null.
        m_androidIdStr = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
    }

    public String GetDevicePath()
    {
        return m_devicePathStr;
    }

    public String GetAppPath()
    {
        return m_appPathStr;
    }

    public String GetAndroidId()
    {
        return m_androidIdStr;
    }
}
