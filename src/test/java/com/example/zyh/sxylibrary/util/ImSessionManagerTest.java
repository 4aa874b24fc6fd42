/*
 * Robolectric tests for the IM session manager and the application's reconnect handler. Both tests
 * store uid 1001 and expect the shared client to end up logged in as sxy1001. The client is a
 * singleton shared across tests, so each test logs out first to start from a known state.
 */
package com.example.zyh.sxylibrary.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.zyh.sxymiaocai.SXYApplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImSessionManagerTest {

    /**
     * A callback that ignores every result, for client calls whose outcome the tests check through
     * client state instead.
     */
    public static final EMCallBack NONE = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void queuedMessageIsSentAfterReconnectingAsTheStoredUser() {
        new PreferenceHelper(RuntimeEnvironment.getApplication()).saveData("uid", "1001");
        EMClient client = EMClient.getInstance();
        // Clears whatever session an earlier test left on the shared client instance.
        client.logout(true, NONE);
        // another account still holds the session, and the connection is lost
        client.login("sxy1002", "", NONE);
        client.disconnect();

        // Adding the message is expected to switch to the stored user, reconnect and send it, all
        // before the assertions below run, since nothing is idled in between.
        ImSessionManager.getInstance().addToStack(new PendingMessage("请看附件", "expert9", "77"));

        assertEquals("sxy1001", client.getCurrentUser());
        assertTrue(client.isConnected());
        List<EMMessage> sent = client.chatManager().getSentMessages();
        // The newest sent message must carry the text, recipient and questionId attribute given to
        // PendingMessage.
        EMMessage last = sent.get(sent.size() - 1);
        assertEquals("请看附件", last.getContent());
        assertEquals("expert9", last.getTo());
        assertEquals("77", last.getStringAttribute("questionId"));
    }

    @Test
    public void reconnectHandlerLogsInAgainOnlyWhileDisconnected() {
        new PreferenceHelper(RuntimeEnvironment.getApplication()).saveData("uid", "1001");
        EMClient client = EMClient.getInstance();
        client.logout(true, NONE);
        // The counter is static, so it is reset to count only this test's attempts.
        SXYApplication.reconnectCount = 0;
        // The -10010 message is what the handler is expected to treat as a reconnect request;
        // idle() runs it on the main looper at once.
        SXYApplication.reconnectHandler.sendEmptyMessage(-10010);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sxy1001", client.getCurrentUser());
        assertEquals(1, SXYApplication.reconnectCount);
        // connected now: a further try does nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, SXYApplication.reconnectCount);
    }
}
