/*
 * Opens one JSch SSH session with an SFTP channel, closes it, and publishes the connection status
 * as a string StateFlow. Each blocking step goes through io, which switches to a one-thread IO
 * dispatcher and turns exceptions into a failed Result. The channel is set only by connect, so
 * sftp needs a connect first.
 */
package com.calberia.apk_sftp.domain.repositories

import com.calberia.apk_sftp.domain.models.SSHConnection
import com.jcraft.jsch.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface SSHRepository {
    suspend fun connect(connection: SSHConnection): Result<Unit>
    suspend fun disconnect(): Result<Unit>
    suspend fun isConnected(): Boolean
    fun getConnectionState(): Flow<String>
}

class SSHRepositoryImpl : SSHRepository {
    private val state = MutableStateFlow("disconnected")
    /**
     * Parallelism of one serializes every io block, so connect, disconnect and sftp work never
     * touch the session or channel at the same time.
     */
    private val thread = Dispatchers.IO.limitedParallelism(1)
    private var session: Session? = null
    /**
     * Assigned only inside connect; using sftp before that throws, and io returns the exception as
     * a failed Result.
     */
    private lateinit var channel: ChannelSftp

    private suspend fun <T> io(block: () -> T) = withContext(thread) { runCatching(block) }

    // On one thread; remote paths are relative to the login directory.
    suspend fun <T> sftp(work: ChannelSftp.() -> T) = io { channel.work() }

    override suspend fun connect(connection: SSHConnection): Result<Unit> {
        state.value = "connecting"
        return io {
            val jsch = JSch()
            jsch.addIdentity(connection.username, connection.privateKey, null, null)
            session = jsch.getSession(connection.username, connection.hostname, connection.port).apply {
                setConfig("StrictHostKeyChecking", "no")
                connect()
                channel = openChannel("sftp") as ChannelSftp
            }
            channel.connect()
        }.also { state.value = if (it.isSuccess) "connected" else "connection_error" }
    }

    /**
     * The state becomes disconnected even when the disconnect call fails.
     */
    override suspend fun disconnect() = io<Unit> { session?.disconnect() }.also { state.value = "disconnected" }

    override suspend fun isConnected() = session?.isConnected == true

    override fun getConnectionState() = state
}
