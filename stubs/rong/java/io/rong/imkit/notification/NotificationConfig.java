// Stand-in for RongCloud IMKit's notification settings (no message arrives here, so nothing is notified).
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class NotificationConfig {
    private Interceptor mInterceptor;

    public interface Interceptor {
        boolean isNotificationIntercepted(Message message);

        boolean isHighPriorityMessage(Message message);

        NotificationChannel onRegisterChannel(NotificationChannel channel);

        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);
    }

    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }
}
