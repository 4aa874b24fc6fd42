/*
 * Queues outgoing chat text messages and sends them through the EMClient chat SDK once the client
 * is connected, logging in again when it is not. A single lazily created instance holds a stack of
 * pending messages. addToStack pushes a message and calls sendPendingMessages, which drains the
 * stack when connected or else calls imLogin with the stored account. A successful login for the
 * matching user loads groups and conversations, then drains the stack again. If the current user
 * differs, it logs out and retries.
 */
package com.example.zyh.sxylibrary.util;

import com.example.zyh.sxylibrary.base.BaseApplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ImSettings;

import java.util.Stack;

import org.xutils.common.util.LogUtil;

public class ImSessionManager {

    private static ImSessionManager instance;
    private PreferenceHelper preferences = new PreferenceHelper(BaseApplication.context);
    /**
     * Popped last-in first-out, so the newest queued message is sent first.
     */
    private Stack<PendingMessage> pendingMessages;
    private static final int SERVICE_CODE = 10110;

    private ImSessionManager(){
        pendingMessages = new Stack<>();
    }

    public static ImSessionManager getInstance(){
        if(instance == null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ImSessionManager.class){
                if(instance == null){
                    instance = new ImSessionManager();
                }
            }
        }
        return instance;
    }

    public void imLogin(final String username) {
        EMClient.getInstance().login(username, "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {

            @Override
            public void onSuccess() {
                // Compares the SDK's current user case-insensitively. On a mismatch, the session
                // is switched by logging out and calling imLogin again with the same name.
                if(EMClient.getInstance().getCurrentUser().equalsIgnoreCase(username)){
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.e("登录聊天服务器成功zh");
                    System.out.println("登录聊天服务器成功zh");
                    // Flushes messages that were queued while the client was disconnected.
                    sendPendingMessages();
                }else{
                    //用户名不是当前用户，切换用户
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            imLogin(username);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                System.out.println("progress = [" + progress + "], status = [" + status + "]");
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("登录聊天服务器失败zh!" +message);
                System.out.println("登录聊天服务器失败zh"+message);
            }
        });
    }


    /**
     * 添加至任务栈,自动发送
     * @param pendingMessage 待发送消息
     */
    public void addToStack(PendingMessage pendingMessage){
        if(pendingMessage == null){
            return;
        }
        pendingMessages.add(pendingMessage);
        sendPendingMessages();
    }

    public void autoSendMsg(PendingMessage pendingMessage){
        System.out.println("发送消息了-----------------------");
        EMMessage msg = EMMessage.createTxtSendMessage(pendingMessage.getMessage(), pendingMessage.getTousername());
        // Custom attributes carry the question id and the ImSettings online flag along with the
        // text.
        msg.setAttribute("questionId", pendingMessage.getQid());
        msg.setAttribute("online", ImSettings.getInstance().getOnline());
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    /**
     * 发送堆栈中未发出的消息
     */
    private void sendPendingMessages(){
        if(EMClient.getInstance().isConnected()){
            while (!pendingMessages.isEmpty()){
                PendingMessage pendingMessage = pendingMessages.pop();
                // Messages already flagged as successful are dropped from the stack without being
                // resent.
                if (pendingMessage.isSuccess()) {
                    continue;
                }
                autoSendMsg(pendingMessage);
            }
        }else{
            System.out.println( "环信掉线重连------------------");
            //按账号重连
            imLogin(ImSettings.getInstance().getUser() + preferences.getData("uid"));
        }
    }


}
