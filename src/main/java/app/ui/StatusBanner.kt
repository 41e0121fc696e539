package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A full-width strip above a screen's content that states the connection status, for example no
 * network or reconnecting. With an [onClick] the strip is tappable (for example to reconnect).
 */
@Composable
fun StatusBanner(message: String, onClick: (() -> Unit)?) {
    var modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFF5F6368))
    if (onClick != null) {
        modifier = modifier.clickable(onClick = onClick)
    }
    Text(
        text = message,
        color = Color.White,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
