/*
 * Drives the whole screen under Robolectric against an in-process Apache SSHD server. It first
 * connects with empty fields to see the error. It then starts a server that accepts any public key
 * and whose virtual root is the cache directory, and writes an ECDSA key and test files. Next it
 * fills the form and feeds the key through a faked document picker result. Finally it uploads from
 * filesDir, enters the remote sub directory, downloads and disconnects.
 */
package com.calberia.apk_sftp

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jcraft.jsch.*
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Waits up to 9 seconds for a node with this text to exist, then returns it for further
     * actions.
     */
    private fun shown(text: String) =
        rule.onNodeWithText(text).also { rule.waitUntil(9000) { runCatching { it.assertExists() }.isSuccess } }

    private fun shown(id: Int) = shown(rule.activity.getString(id))

    private fun click(id: Int) = shown(id).performClick()

    @Test fun connectsTransfersAndDisconnects() {
        click(R.string.connect)
        shown(R.string.connection_error)
        val root = rule.activity.cacheDir
        val server = SshServer.setUpDefaultServer().apply {
            keyPairProvider = SimpleGeneratorHostKeyProvider()
            setPublickeyAuthenticator { _, _, _ -> true }
            subsystemFactories = listOf(SftpSubsystemFactory())
            fileSystemFactory = VirtualFileSystemFactory(root.toPath())
            start()
        }
        val key = File(root, "key")
        KeyPair.genKeyPair(JSch(), KeyPair.ECDSA, 256).writePrivateKey(key.path)
        File(rule.activity.filesDir, "up.txt").writeText("up")
        // The sub directory must exist before writing, because writeText does not create parent
        // directories.
        File(root, "sub/down.txt").apply { parentFile!!.mkdir() }.writeText("down")
        shown(R.string.hostname).performTextInput("localhost")
        // Replaces the prefilled port 22 with the port the server bound.
        shown(R.string.port).performTextReplacement("${server.port}")
        shown(R.string.username).performTextInput("user")
        click(R.string.select_key)
        // Answers the pending OpenDocument launch with a file URI to the generated key, so the
        // picker callback reads its bytes.
        shadowOf(rule.activity).run { receiveResult(nextStartedActivityForResult.intent, RESULT_OK, Intent().setData(Uri.fromFile(key))) }
        click(R.string.connect)
        shown(R.string.connected)
        click(R.string.local_files)
        click(R.string.upload)
        click(R.string.remote_files)
        val sub = shown("sub")
        shown("up.txt")
        sub.performClick()
        click(R.string.download)
        // The download lands in the local directory, which starts as filesDir.
        rule.waitUntil(9000) { File(rule.activity.filesDir, "down.txt").exists() }
        click(R.string.disconnect)
        shown(R.string.disconnected)
    }
}
