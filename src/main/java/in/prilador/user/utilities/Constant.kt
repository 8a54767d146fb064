/*
 * Holds app-wide values as top-level constants, so callers use them without the empty Constant
 * class. They cover date and time format patterns, request codes, integer keys and string tags for
 * the levels of location selection, intent and argument keys, and language codes.
 */
package `in`.prilador.user.utilities

class Constant

const val APP_VERSION: String = "0.0.17 beta"

const val dateFormat: String = "yyyy-MM-dd"

const val timeFormat: String = "HH:mm:ss"

/**
 * Lowercase "mm" means minutes here, unlike "MM" for month in dateFormat.
 */
const val otpTimeFormat: String = "mm:ss"

const val dateTimeFormat: String = "dd-MM-yyyy HH:mm"

const val REQUEST_CODE_PICK_IMAGE = 21
const val REQUEST_CODE_PERMISSIONS_DIALOG = 10

const val KEY_DISTRICT_ID = 1
const val KEY_BLOCK_ID = 2
const val KEY_GRAMPANCHAYAT_ID = 3
const val KEY_VILLAGE_ID = 4
const val KEY_HABITATION_ID = 5



const val TAG_SELECT_DISTRICT = "TAG_SELECT_DISTRICT"
const val TAG_SELECT_BLOCK = "TAG_SELECT_BLOCK"
const val TAG_SELECT_GRAMPANCHAYAT = "TAG_SELECT_GRAMPANCHAYAT"
const val TAG_SELECT_VILLAGE = "TAG_SELECT_VILLAGE"
const val TAG_SELECT_HABITATION = "TAG_SELECT_HABITATION"
const val TAG_SELECT_GRIEVANCES_CATEGORY = "TAG_SELECT_GRIEVANCES_CATEGORY"
const val TAG_SELECT_GRIEVANCES_SUB_CATEGORY = "TAG_SELECT_GRIEVANCES_SUB_CATEGORY"

const val SYNC_UNIQUE_WORK = "SYNC_UNIQUE_WORK"


const val PARAM_REGISTER_MOBILE = "PARAM_REGISTER_MOBILE"

const val PARAM_GRIEVANCE_PARCEL = "PARAM_GRIEVANCE_PARCEL"

/**
 * CameraManager passes this code when it asks for the camera permission; the request codes are all
 * distinct, so callbacks can tell apart which request answered.
 */
const val REQUEST_CODE_CAMERA_PERMISSION = 12
const val REQUEST_CODE_STORAGE_PERMISSION = 13
const val REQUEST_CODE_LOCATION_PERMISSION = 11


const val PARAM_WEB_VIEW_PAGE = "PAGE"

const val INTENT_EXTRA_SERVER_GRIEVANCE_ID = "INTENT_EXTRA_SERVER_GRIEVANCE_ID"
const val PARAM_SERVER_GRIEVANCE_ID = "PARAM_SERVER_GRIEVANCE_ID"

const val LANGUAGE_CODE_ENGLISH = "en"
const val LANGUAGE_CODE_MARATHI = "mr"
