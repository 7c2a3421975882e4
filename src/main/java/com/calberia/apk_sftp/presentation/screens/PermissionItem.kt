/*
 * Holds one permission's display name, identifier and description, plus a special flag.
 */
package com.calberia.apk_sftp.presentation.screens

data class PermissionItem(
    val name: String,
    val permission: String,
    val description: String,
    val isSpecial: Boolean = false
)
