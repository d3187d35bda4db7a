/*
 * Fixed permission list paired with a rationale message and request code; the constructor sets the
 * code to 168 and leaves the message empty.
 */
package org.cocos2dx.cpp;

public final class UserPermissionsEntry
{
    public final int requestCode;
    public final String message;
    public final String[] permissions;

    public UserPermissionsEntry( String[] permissions )
    {
        this.requestCode = 168;
        this.permissions = permissions;
        this.message = "";
    }

}
