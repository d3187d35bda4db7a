/*
 * Runs one action chosen by kind. Kind 1 parses the account id as an int and passes it to
 * PushNotifications.Register with ConfigAdapter's nickname and push URL; any other kind does
 * nothing. parseInt throws NumberFormatException when the account id is not a decimal int.
 */
package org.cocos2dx.cpp;

public final class UiActionRunnable implements Runnable {
    public final int kind;

    public UiActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 1:
                // Registers this device with the game's push server.
                PushNotifications.Register(Integer.parseInt(ConfigAdapter.GetAccountId()), ConfigAdapter.GetNickname(), ConfigAdapter.GetAPNUrl());
                break;
            default:
                break;
        }
    }
}
