/*
 * Builds a single Compose screen that connects to an SSH server with a picked private key, then
 * browses and transfers files between a remote SFTP directory and a local one. MainScreen keeps
 * the host, port, user, key and both current directories in remembered state. Every repository
 * call goes through run, which records failure in a flag. The listing is refreshed after
 * connecting or changing directory. The connection state text from the repository picks the
 * connect or disconnect button and names the status string resource.
 */
package com.calberia.apk_sftp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.*
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.calberia.apk_sftp.domain.repositories.SSHRepositoryImpl
import com.calberia.apk_sftp.domain.models.*
import com.calberia.apk_sftp.presentation.screens.*
import kotlinx.coroutines.launch
import java.io.File

class MainActivity : ComponentActivity() {
    val repository = SSHRepositoryImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Column { MainScreen() } }
    }
}

@Composable
private fun MainActivity.MainScreen() {
    val scope = rememberCoroutineScope()
    // Hostname, port and username are indexed 0 to 2 in the same order the labels below are drawn,
    // and the port starts as 22.
    val fields = remember { mutableStateListOf("", "22", "") }
    var key by remember { mutableStateOf(ByteArray(0)) }
    var failed by remember { mutableStateOf(false) }
    var remoteDir by remember { mutableStateOf(".") }
    var localDir by remember { mutableStateOf(filesDir.path) }
    var files by remember { mutableStateOf(listOf<FileInfo>()) }
    val showRemote = remember { mutableStateOf(true) }
    val state by repository.getConnectionState().collectAsState()
    val picker = rememberLauncherForActivityResult(OpenDocument()) { uri ->
        if (uri != null) key = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }
    // Launches job on the composition scope and sets failed to whether its Result failed, so a
    // later success clears an earlier error.
    fun run(job: suspend () -> Result<*>) = scope.launch { failed = job().isFailure }
    fun list(remote: Boolean = showRemote.value) = run {
        repository.sftp {
            // Remote paths are joined as strings, so with remoteDir "." an entry named a gives
            // "./a".
            if (remote) ls(remoteDir).map { FileInfo(it.filename, "$remoteDir/${it.filename}", it.attrs.isDir) }
            else File(localDir).listFiles()!!.map { FileInfo(it.name, it.path, it.isDirectory) }
        }.also {
            // On failure the list is emptied, but showRemote is still switched to the requested
            // side.
            files = it.getOrDefault(listOf())
            showRemote.value = remote
        }
    }

    listOf(R.string.hostname, R.string.port, R.string.username).forEachIndexed { i, label ->
        OutlinedTextField(fields[i], { fields[i] = it }, label = { Label(label) })
    }
    Row {
        Button({ picker.launch(arrayOf("*/*")) }) { Label(R.string.select_key) }
        if (state == "connected") Button({ run { repository.disconnect() } }) { Label(R.string.disconnect) }
        else Button({
            // A port that is not a number becomes -1, so "abc" gives -1. On success the remote
            // directory restarts at "." and the remote listing is loaded.
            run { repository.connect(SSHConnection(fields[0], fields[1].toIntOrNull() ?: -1, fields[2], key)).onSuccess { remoteDir = "."; list(true) } }
        }) { Label(R.string.connect) }
    }
    // Looks up a string resource whose name equals the state text, so "connected" resolves to
    // R.string.connected.
    Label(resources.getIdentifier(state, "string", packageName))
    if (failed) Label(R.string.error)
    Button({ list(true) }) { Label(R.string.remote_files) }
    Button({ list(false) }) { Label(R.string.local_files) }
    Button({ list() }) { Label(R.string.refresh) }
    LazyColumn {
        items(files.size, ItemKeyLambda(FileBrowserPathLambda() as (Any?) -> Any?, files) as (Int) -> Any,
            ItemContentTypeLambda(NoContentTypeLambda(), files)) {
            // The directory callbacks set the matching directory and relist the current side. The
            // transfer callbacks get a path into localDir or put one into remoteDir.
            FileItemContent(files, { remoteDir = it; list() }, { localDir = it; list() },
                { run { repository.sftp { get(it, localDir) } } }, { run { repository.sftp { put(it, remoteDir) } } }, showRemote
            )(this, it)
        }
    }
}
