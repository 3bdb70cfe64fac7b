package com.pushpole.sdk;

import android.content.Context;

/**
 * Stand-in for the PushPole push-notification SDK, which no registry serves here. Its push server
 * is not rebuilt: initialize() only lets MainActivity start, and no push ever arrives.
 */
public class PushPole {

    public static void initialize(Context context, boolean showDialog) {
    }
}
