package com.calberia.apk_sftp.presentation.screens

import com.calberia.apk_sftp.domain.models.FileInfo

// Maps a file to its path; used as the list item key.
class FileBrowserPathLambda : Function1<FileInfo, String> {
    /**
     * Paths must be unique within one listing, since duplicate list keys are rejected.
     */
    override fun invoke(file: FileInfo) = file.path
}
