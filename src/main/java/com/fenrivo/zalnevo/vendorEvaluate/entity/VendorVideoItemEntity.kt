/*
 * Upload item for a video: init copies constructor values into the inherited id, path and
 * thumbnailPath and into local fields, and reset() restores the blank default state.
 */
package com.fenrivo.zalnevo.vendorEvaluate.entity

class VendorVideoItemEntity(
    strid: String,
    strurl: String,
    strlocalpath: String,
    strcover: String,
    uploaded: Int
) : VendorVideoUploadEntity() {
    var localPath: String? = null
    var localTitle: String? = null
    var uploadStatus: Int = UPLOADDEFAULT

    init {
        id = strid
        path = strurl
        localPath = strlocalpath
        thumbnailPath = strcover
        uploadStatus = uploaded
    }

    /**
     * This variant always starts at UPLOADDEFAULT; the title is set only after init has run.
     */
    constructor(strid: String, strurl: String, strlocalpath: String, strcover: String, title: String) : this(strid,strurl, strlocalpath, strcover, UPLOADDEFAULT) {
        localTitle = title
    }

    fun reset() {
        id = ""
        path = ""
        localPath = ""
        // thumbnailPath becomes null while the other text fields become empty strings; localTitle
        // is left unchanged.
        thumbnailPath = null
        uploadStatus = UPLOADDEFAULT
    }

    companion object {
        private const val serialVersionUID = -4900804452343490919L
        var UPLOADDEFAULT = -1
        var UPLOADING = 1
        var UPLOADED = 0
        var UPLOADFAILED = 2
    }
}
