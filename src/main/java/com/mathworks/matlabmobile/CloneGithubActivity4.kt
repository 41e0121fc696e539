/*
 * Click handler for annotated text. It takes the first "URL" annotation covering the clicked
 * offset and opens its NestmclearDataFrame() value with an ACTION_VIEW intent. If no annotation is
 * found, it does nothing.
 */
package com.mathworks.matlabmobile

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import kotlin.collections.firstOrNull

internal class CloneGithubActivity4(private val text:AnnotatedString,
    private val activity:CloneGithubActivity):(Int) -> Unit {
    override fun invoke(offset:Int) {
        text.getStringAnnotations("URL",offset,offset).firstOrNull()?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.NestmclearDataFrame()))) }
    }
}
