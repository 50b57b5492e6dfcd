// Stand-in for Getui's PushManager (com.igexin.sdk), not served by Maven Central: no push connection is made.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * initialize gives this install a client id, as the push service would on registering.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            // Made locally from a random UUID; Getui's client id comes from its server.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * The client id, or null before initialize.
     */
    public synchronized String getClientid(Context context) {
        return clientId;
    }
}
