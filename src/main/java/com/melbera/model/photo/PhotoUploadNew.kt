package com.melbera.model.photo

/**
 * The reply to a photo or selfie upload: the codes and message, the selfie's state, and the stored
 * photo's id, address and path.
 */
class PhotoUploadNew {
    var RESPONSECODE: Int = 0
    var ERRCODE: Int = 0
    /**
     * The Strings are null when the reply leaves them out.
     */
    var MSG: String? = null
    var SELFIESTATUS: Int = 0
    var PHOTOID: String? = null
    var PHOTOURL: String? = null
    var PATH: String? = null
}
