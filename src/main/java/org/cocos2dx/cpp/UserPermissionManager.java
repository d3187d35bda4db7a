/*
 * Singleton that checks and requests runtime permissions for the activity passed to Init. Init
 * runs HandleUserPermissions on the prerequisite entry right away. That call records the entry as
 * current and collects the permissions not yet granted. It then either shows an OK/Cancel dialog
 * when a rationale is due, where OK re-requests, or requests them at once. Permission results must
 * be forwarded to HandleRequestPermissionsResult, which acts only on the current entry's request
 * code and ends the app if any permission is denied. The album and camera helpers check and
 * request on their own codes, which that handler does not process.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import checks.PermissionHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import requests.PermissionRequester;
import requests.RationaleChecker;
import versions.VersionCheck;

public class UserPermissionManager implements DialogInterface.OnClickListener
{
    private static UserPermissionManager s_instance;

    final static String TAG = "UserPermissionManager";

    /**
     * Built with UserPermissionsEntry's constructor, so its request code is 168 and its message is
     * empty, and the rationale dialog for it shows buttons without text.
     */
    final static UserPermissionsEntry PrerequisitePermissions =
            new UserPermissionsEntry( new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.VIBRATE,
                    Manifest.permission.WAKE_LOCK,
            } );

    final static int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    final static int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    /**
     * Its requestCode is the only code HandleRequestPermissionsResult accepts; null until
     * HandleUserPermissions runs.
     */
    UserPermissionsEntry currentPermissionsEntry = null;
    /**
     * Rebuilt by each HandleUserPermissions call and cleared when all are granted; while empty,
     * RequestCurrentPermissionsEntry does nothing.
     */
    String[] ungrantedPermissions = new String[0];

    /**
     * Null until Init; every check and request below uses it.
     */
    Activity activity;


    public static UserPermissionManager GetInstance()
    {
        if ( s_instance == null )
        {
            synchronized ( UserPermissionManager.class )
            {
                if ( s_instance == null )
                {
                    s_instance = new UserPermissionManager();
                }
            }
        }

        return s_instance;
    }

    public static void DestoryInstance()
    {
        if ( s_instance != null )
        {
            synchronized ( UserPermissionManager.class )
            {
                // Afterwards GetInstance returns a fresh object with no activity, so Init must run
                // again before any check.
                s_instance = null;
            }
        }
    }

    public void Init( Activity activity )
    {
        // Must be set before HandleUserPermissions, which checks permissions against this
        // activity.
        this.activity = activity;

        Log.d( TAG, " UserPermissionManager Init: " );

        HandleUserPermissions( PrerequisitePermissions );
    }

    private UserPermissionManager()
    {
    }

    private void CheckNotification()
    {
        // Only reached from the API 33+ branch of HandleUserPermissions. Its code 1337 differs
        // from the current entry's code, so its result is not processed by
        // HandleRequestPermissionsResult.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
        {
            if ( PermissionHelper.checkSelfPermission( activity, Manifest.permission.POST_NOTIFICATIONS ) != PackageManager.PERMISSION_GRANTED )
            {
                PermissionRequester.requestPermissions( activity, new String[]{ Manifest.permission.POST_NOTIFICATIONS }, 1337 );
            }
        }
    }

    public void HandleUserPermissions( UserPermissionsEntry userPermissions )
    {
        if ( userPermissions == null )
        {
            return;
        }
        this.currentPermissionsEntry = userPermissions;

        // On API 33+ this notification request is issued before the entry's own request below, so
        // two requests can start back to back.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU )
        {
            CheckNotification();
        }

        ArrayList<String> array = new ArrayList<String>();
        boolean showRetrySysDlg = false;

        for ( final String permission : currentPermissionsEntry.permissions )
        {
            if ( !Validate( permission ) )
            {
                array.add( permission );
                // A pending rationale counts unless the permission is POST_NOTIFICATIONS and
                // supportsNotificationPermission is false. For example, a denied
                // POST_NOTIFICATIONS with a rationale due on such a device is still requested but
                // does not trigger the dialog.
                if ( ( VersionCheck.supportsNotificationPermission() ||
                        !TextUtils.equals( Manifest.permission.POST_NOTIFICATIONS, permission ) ) &&
                        RationaleChecker.shouldShowRationale( activity, permission ) )
                {
                    showRetrySysDlg = true;
                }
            }
        }

        ungrantedPermissions = array.toArray( new String[0] );

        // If a rationale is due for any permission, explain before asking again.
        if ( showRetrySysDlg )
        {
            // The request is deferred until the user presses OK in the dialog.
            ShowDialog( currentPermissionsEntry.message );
        }
        else
        {
            // With nothing ungranted, this makes no request.
            RequestCurrentPermissionsEntry();
        }
    }

    public void SendPermissionsAlbum()
    {
        // Greater than S_V2 means API 33 or later, where image access uses READ_MEDIA_IMAGES.
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 )
        {
            // Android 13 and later
            if ( PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.READ_MEDIA_IMAGES ) != PackageManager.PERMISSION_GRANTED )
            {
                PermissionRequester.requestPermissions( this.activity, new String[]{ Manifest.permission.READ_MEDIA_IMAGES }, 991 );
            }
        }
        else
        {
            // Before Android 13
            if ( PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ||
                    PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
            {
                PermissionRequester.requestPermissions( this.activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 991 );
            }
        }
    }

    public void SendPermissionsCamera()
    {
        if ( PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED )
        {
            // Code 992 is not handled by HandleRequestPermissionsResult unless it equals the
            // current entry's code.
            PermissionRequester.requestPermissions( this.activity, new String[]{ Manifest.permission.CAMERA }, 992 );
        }
    }

    public void SendPermissionsAlbumAndCamera()
    {
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 )
        {
            // Android 13 and later
            if ( PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.READ_MEDIA_IMAGES ) != PackageManager.PERMISSION_GRANTED ||
                    PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED )
            {
                PermissionRequester.requestPermissions( this.activity, new String[]{ Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA }, 1993 );
            }
        }
        else
        {
            // Before Android 13
            if ( PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ||
                    PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ||
                    PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED )
            {
                PermissionRequester.requestPermissions( this.activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, 1993 );
            }
        }
    }

    public boolean CheckPermissionsCamera()
    {
        // Checks against the activity only, unlike Validate, which also accepts the Cocos2dx
        // context.
        return (PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean CheckPermissionsAlbum()
    {
        boolean ret = false;

        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 )
        {
            // Android 13 and later
            ret =
                    PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.READ_MEDIA_IMAGES ) == PackageManager.PERMISSION_GRANTED;
        }
        else
        {
            // Before Android 13
            ret =
                    PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED &&
                            PermissionHelper.checkSelfPermission( this.activity, Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED;
        }

        return ret;
    }

    public boolean CheckPermissionsAlbumCamera()
    {
        // Short-circuits, so camera is checked only when album access is granted.
        return CheckPermissionsAlbum() && CheckPermissionsCamera();
    }

    /**
     * Processes the result of a permission request made for the current entry.
     * Exits the app if any permission was not granted.
     *
     * @param requestCode     The code used for the request
     * @param permissions     The requested permissions
     * @param grantResults    The results of the request
     * @return boolean        Returns true if the result was processed here; false if
     * the request code does not belong to the current entry or the arrays differ in length.
     */
    public boolean HandleRequestPermissionsResult( int requestCode, String[] permissions,
                                                   int[] grantResults )
    {
        // Results for other codes, such as 991, 992, 1993 or 1337, return false so the caller can
        // route them elsewhere.
        if ( currentPermissionsEntry == null || currentPermissionsEntry.requestCode != requestCode )
        {
            return false;
        }

        // An interrupted request delivers two empty arrays; their lengths match, the loop flags
        // nothing, and the result counts as all granted.
        if ( permissions.length != grantResults.length )
        {
            return false;
        }

        boolean hasRejectedPermission = false;

        int count = Math.min( permissions.length, grantResults.length );
        for ( int i = 0; i < count; i++ )
        {
            if ( grantResults[i] != PackageManager.PERMISSION_GRANTED )
            {
                Log.d( TAG, permissions[i] + " permission was NOT granted." );
                hasRejectedPermission = true;
            }
        }

        if ( hasRejectedPermission )
        {
            Log.d( TAG, "any permissions were NOT granted exit app." );
            // finish closes the activity, then System.exit ends the whole process, so no code
            // after this runs.
            activity.finish();
            System.exit( 0 );
        }
        else
        {
            Log.d( TAG, "all permissions were granted." );
            // Emptying the list turns later RequestCurrentPermissionsEntry calls into no-ops.
            ungrantedPermissions = new String[0];
        }

        return true;
    }

    private boolean Validate( String permission )
    {
        // A permission counts as granted if either the activity or the Cocos2dx context reports it
        // granted.
        return ( PermissionHelper.checkSelfPermission( this.activity, permission ) == PackageManager.PERMISSION_GRANTED )
                || ( PermissionHelper.checkSelfPermission( Cocos2dxActivity.getContext(), permission ) == PackageManager.PERMISSION_GRANTED );
    }

    public void RequestCurrentPermissionsEntry()
    {
        // Guards against calls before any entry is set and against re-requesting when nothing is
        // pending.
        if ( currentPermissionsEntry != null && ungrantedPermissions.length != 0 )
        {
            PermissionRequester.requestPermissions( this.activity, ungrantedPermissions, currentPermissionsEntry.requestCode );
        }
    }

    private void ShowDialog( String message )
    {
        // Both buttons route to this object's onClick.
        new AlertDialog.Builder( this.activity )
                .setMessage( message )
                .setPositiveButton( android.R.string.ok, this )
                .setNegativeButton( android.R.string.cancel, this )
                .create()
                .show();
    }

    @Override
    public void onClick( DialogInterface dif, int which )
    {
        // Only OK re-requests; Cancel just dismisses, leaving the permissions ungranted without
        // exiting the app.
        if ( which == BUTTON_POSITIVE )
        {
            RequestCurrentPermissionsEntry();
        }

        dif.dismiss();
    }
}
