/*
 * Carries connection settings, including raw private key bytes, and one listed file entry.
 */
package com.calberia.apk_sftp.domain.models

class SSHConnection(val hostname: String, val port: Int, val username: String, val privateKey: ByteArray)

data class FileInfo(val name: String, val path: String, val isDirectory: Boolean)
