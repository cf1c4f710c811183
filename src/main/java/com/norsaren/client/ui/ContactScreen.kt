package com.norsaren.client.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ContactScreen(vm: AppViewModel) {
    val context = LocalContext.current
    LazyColumn(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { ContactCallAbukiItem(context)(this) }
        item { ContactCallKewserItem(context)(this) }
        item { ContactEmailItem(context)(this) }
        item { ContactWhatsAppItem(context)(this) }
        item { ContactLocationItem(context)(this) }
        item { ContactUpdateItem(vm, context)(this) }
    }
}

@Composable
fun ContactAction(title: String, subtitle: String, icon: ImageVector, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            Icon(icon, contentDescription = null, tint = NavyDark)
            Column {
                Text(title, fontWeight = FontWeight.Bold, color = NavyDark)
                Text(subtitle)
            }
        }
    }
}

fun dial(context: Context, number: String) = startSafely(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

fun email(context: Context, address: String) = startSafely(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

fun openUrl(context: Context, url: String) = startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Starts from any context (a new task when it is not an activity); no app for it is ignored. */
internal fun startSafely(context: Context, intent: Intent) {
    try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}
