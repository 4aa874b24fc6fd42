// Stand-in for com.umeng.message.PushAgent (push service), whose AAR needs Android-only native libraries and its server.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The push registration id of this install, made once and kept. */
public class PushAgent {

    private SharedPreferences sp;

    private PushAgent(Context context) {
        sp = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public String getRegistrationId() {
        String id = sp.getString("registrationId", "");
        if ("".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registrationId", id).commit();
        }
        return id;
    }
}
