/*
 * Started service that shows comment and like counts as foreground notifications that open the
 * home screen. onCreate starts a MessageThread that wakes every 10 seconds and rebuilds the
 * notifications, and every onStartCommand does the same at once. Both paths read the same fields:
 * the flags, counts, names and bitmaps. Notifications appear only while isHaveNewComment or
 * isHaveNewLike is true. The loop runs until onDestroy clears the volatile flag
 * isCirculationRequest, which the thread reads only between sleeps.
 */
package com.dortefen.zijiban.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;

//消息推送服务
public class TMCommentAndLikeService extends Service {
    //消息推送消息类型
    private static final String PERSONAL_COMMENT = "0x35456654";
    private static final String PERSONAL_LIKE = "0X6846515";

    //每次请求间隔时间10s
    private static final int TIME_REQUEST_SLEEP = 10000;

    //要访问的数据关联的评论者名字
    private String commentPresonalName = null;
    //要查询的评论内容
    private String comment = null;
    //要查询的访问的评论者头像七牛文件key值
    private String commentPresonalPortraitKey = null;
    //七牛下载的评论者头像位图
    Bitmap commentPresonalBit = null;
    //要查询的数据关联的点赞者名字
    private String likePresonal = null;
    //要查询的点赞者七牛头像文件key
    private String likePresonalPortraitKey  = null;
    //七牛下载的点赞者头像位图
    Bitmap likePresonalBit = null;

    //判断是否有最新的评论
    Boolean isHaveNewComment = false;
    //判断是否有最新的点赞
    Boolean isHaveNewLike = false;
    //最新评论的数量
    private int newCommentNum = 0;
    //最新点赞的数量
    private int newLikeNum = 0;

    //消息推送子线程，后台执行消息推送
    private MessageThread messageThread = null;

    //状态栏跳转Intent
    private Intent messageIntent = null;
    //消息pending intent
    private PendingIntent messagePendingIntent = null;
    //消息Notification对象的id，需要保证唯一性
    private int messageNotificationID = 1000;
    //消息notification对象
    private Notification messageNotification = null;
    //消息通知管理
    private NotificationManager messageNotificatioManager = null;

    //评论通知
    Notification notificationComment = null;
    //点赞通知
    Notification notificationLike = null;

    //是否进行循环请求
    private volatile Boolean isCirculationRequest = true;

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //第一次启动服务
    @Override
    public void onCreate() {
        super.onCreate();

        // onCreate runs only on the first start, so there is one thread per service instance;
        // later starts go only through onStartCommand.
        messageThread = new MessageThread();
        messageThread.start();
    }

    //每次启动服务，执行如下代码
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread, while MessageThread calls the same method from its own thread;
        // both write notificationComment and notificationLike without locking.
        InfroUserNewMessage();
        return super.onStartCommand(intent, flags, startId);
    }

    public void InfroUserNewMessage(){
        if(isHaveNewComment){
            // With a count other than 1, e.g. 3, the title reads "您有3条新消息：" and the text and large
            // icon show the commenter's name, comment and portrait; with exactly 1, only the title
            // and small icon are set.
            if(newCommentNum != 1) {
                notificationComment = new Notification.Builder(this)
                        .setContentTitle("您有" + newCommentNum + "条新消息：")
                        .setContentText(commentPresonalName + ":" + comment)
                        .setSmallIcon(R.mipmap.banban)
                        .setLargeIcon(commentPresonalBit)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, TMHomeActivity.class), 0))
                        .build();
                // Uses id 1 for comments; startForeground also keeps the service in the foreground
                // while it runs.
                startForeground(1, notificationComment);
            }else{
                notificationComment = new Notification.Builder(this)
                        .setContentTitle("您有" + newCommentNum + "条新消息：")
                        .setSmallIcon(R.mipmap.banban)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, TMHomeActivity.class), 0))
                        .build();
                startForeground(1, notificationComment);
            }
        }
        if(isHaveNewLike){
            // Like notifications never carry content text; only a count other than 1 adds the
            // liker's portrait as the large icon.
            if(newLikeNum != 1) {
                notificationLike = new Notification.Builder(this)
                        .setContentTitle("您新收到" + newLikeNum + "个赞哦")
                        .setSmallIcon(R.mipmap.banban)
                        .setLargeIcon(likePresonalBit)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, TMHomeActivity.class), 0))
                        .build();
                // Likes use id 2 rather than the comment notification's id 1.
                startForeground(2, notificationLike);
            }else{
                notificationLike = new Notification.Builder(this)
                        .setContentTitle("您新收到" + newLikeNum + "个赞哦")
                        .setSmallIcon(R.mipmap.banban)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, TMHomeActivity.class), 0))
                        .build();
                startForeground(2, notificationLike);
            }
        }
    }

    //服务销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the loop, but the thread sees this only after its current 10-second sleep, so it
        // may rebuild the notifications once more after the service is destroyed.
        isCirculationRequest = false;
    }

    //消息处理子线程，做消息推送服务
    public class MessageThread extends Thread{
        @Override
        public void run() {
            // isCirculationRequest is volatile, so this read sees the write made by onDestroy on
            // the main thread.
            while(isCirculationRequest){
                try {
                    sleep(TIME_REQUEST_SLEEP);
                    InfroUserNewMessage();
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop goes on while the flag stays true,
                    // so interrupting alone does not stop the thread.
                    e.printStackTrace();
                }
            }
        }
    }
}
