/*
 * Renders one file-list row: the name as a text button and, for anything that is not a directory,
 * a button labelled download or upload. FileItemContent reads showRemote when a click happens, so
 * the same row sends clicks to the remote or local callbacks depending on which view is shown.
 * Directory clicks navigate and file actions transfer, and each callback receives the file's path.
 */
package com.calberia.apk_sftp.presentation.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.calberia.apk_sftp.R
import com.calberia.apk_sftp.domain.models.FileInfo

// Row content for the file list: clicking a directory navigates into it,
// the action downloads (remote view) or uploads (local view) the file.
class FileItemContent(
    private val items: List<Any?>,
    private val onNavigateRemote: (String) -> Unit,
    private val onNavigateLocal: (String) -> Unit,
    private val onDownload: (String) -> Unit,
    private val onUpload: (String) -> Unit,
    private val showRemote: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the list holds anything other than FileInfo, and index must lie
        // within items.
        val file = items[index] as FileInfo
        FileRow(
            file = file,
            showRemote = showRemote.value,
            onClick = {
                if (file.isDirectory) {
                    if (showRemote.value) {
                        onNavigateRemote(file.path)
                    } else {
                        onNavigateLocal(file.path)
                    }
                }
            },
            onAction = {
                if (showRemote.value) {
                    onDownload(file.path)
                } else {
                    onUpload(file.path)
                }
            }
        )
    }
}

@Composable
fun Label(id: Int) = Text(stringResource(id))

@Composable
fun FileRow(file: FileInfo, showRemote: Boolean, onClick: () -> Unit, onAction: () -> Unit) = Row {
    TextButton(onClick) { Text(file.name) }
    // Directories get no action button, so onAction only fires for files.
    if (!file.isDirectory) Button(onAction) { Label(if (showRemote) R.string.download else R.string.upload) }
}
