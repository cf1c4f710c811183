package com.norsaren.client

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts the monthly-payment notification; one id, so a newer notice replaces the older one.
 * Without the notification permission, nothing is shown.
 */
object PaymentStatusNotifier {
    private const val CHANNEL_ID = "monthly_payment"
    private const val NOTIFICATION_ID = 1001

    fun showPaid(context: Context) =
        show(context, "Payment Received", "Thank you for your monthly payment.")

    fun showUnpaid(context: Context, dueDate: String?) =
        show(context, "Monthly Payment Reminder", "Please pay your monthly payment. Due date: ${dueDate ?: "contact admin"}.")

    private fun show(context: Context, title: String, message: String) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Monthly payment")
                .build()
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.zekat_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
