package com.calberia.apk_sftp.domain.repositories

import com.calberia.apk_sftp.domain.models.SSHConnection
import kotlinx.coroutines.flow.Flow

interface SSHRepository {
    /**
     * Failure comes back inside the Result, so callers check it rather than catch.
     */
    suspend fun connect(connection: SSHConnection): Result<Unit>
    suspend fun disconnect(): Result<Unit>
    suspend fun isConnected(): Boolean
    fun getConnectionState(): Flow<String>
}
