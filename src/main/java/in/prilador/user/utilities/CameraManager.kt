/*
 * Captures photos through the system camera into one picture directory in the app's external files
 * area, and manages the JPEGs stored there by file-name prefix. requestCameraImage checks the
 * camera permission, creates the target path "<prefix>.jpg" and stores its URI in mFileUri. It
 * then starts the capture intent through mActivityResultLauncher. processCameraImage is meant to
 * run after the capture returns: it reads the same mFileUri on an IO coroutine, can downsample,
 * rotate and rewrite the image, and then hands that URI to the listener. The other methods find,
 * decode or delete files in the same directory.
 */
package `in`.prilador.user.utilities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraManager(private val setCameraImageReceivedListener: SetCameraImageReceivedListener?) {

    private val TAG = "CameraManager"
    /**
     * Starts as null, and nothing in this class assigns it; while it stays null,
     * requestCameraImage prepares the file but launches no camera.
     */
    var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    val contract = ActivityResultContracts.StartActivityForResult()

    /**
     * Receives the capture URI, not a bitmap; it is called at most once for each
     * processCameraImage call, and only when mFileUri is non-null.
     */
    interface SetCameraImageReceivedListener {
        fun cameraImageReceived(fileUri: Uri)
    }

    /**
     * Lower bound for both sides of a downsampled decode: halving stops before either side would
     * drop under 400 pixels.
     */
    private val IMAGE_SIZE = 400
    /**
     * Subdirectory under the app's external Pictures directory, used by every file method here, so
     * all prefixes share one folder.
     */
    private val mImageDir = "pictures"
    /**
     * Written only by requestCameraImage and read later by processCameraImage and
     * correctImageOrientation; each request replaces the previous value.
     */
    private var mFileUri: Uri? = null

    fun requestCameraImage(appCompatActivity: AppCompatActivity?, fileNamePrefix: String) {
        appCompatActivity?.let {
            if (ActivityCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                val imageUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // Any failure while building the path gives null here, so no URI is stored and
                    // no camera is launched.
                    val photoFile: File? = try {
                        saveImageFile(appCompatActivity, fileNamePrefix)
                    } catch (ex: Exception) {
                        null
                    }
                    photoFile?.let { file ->
                        FileProvider.getUriForFile(it, "${it.packageName}.fileprovider", file)
                    }

                } else {
                    saveImageFileUri(it, fileNamePrefix)
                }

                mFileUri = imageUri

                mFileUri?.let {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // With EXTRA_OUTPUT the camera app writes the full-size photo to this URI
                    // instead of returning a small thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri)
                    mActivityResultLauncher?.launch(intent)
                }

            } else {
                // Only asks for the permission; nothing here starts the capture again after it is
                // granted.
                requestPermissionsIfNecessary(appCompatActivity)
            }
        }
    }

    fun processCameraImage(
        appCompatActivity: AppCompatActivity?,
        fileNamePrefix: String,
        saveImageToDisk: Boolean
    ) {
        // Each call starts its own scope on the main dispatcher, which is not tied to the
        // activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val deferredBitmap = async(Dispatchers.IO) {
                var compressedBitmap: Bitmap? = null
                // Rewrites "<prefix>.jpg" with the downscaled, upright bitmap at JPEG quality 100,
                // replacing the full-size capture when the prefix matches the one requested. The
                // rotation is read from the capture's EXIF before the rewrite drops it, and a capture
                // that does not decode is left as it is.
                if (saveImageToDisk) {
                    compressedBitmap = mFileUri?.let { appCompatActivity?.let { activity -> scaleImageDown(activity, it)?.let { bitmap -> correctImageOrientation(activity, bitmap) } } }
                    if (compressedBitmap != null) {
                        val fos = FileOutputStream(saveImageFile(appCompatActivity, fileNamePrefix))
                        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                        fos.close()
                    }
                } else {
                    // Without saving, the capture is decoded at full size with no rotation, and
                    // that bitmap is not used after the await below.
                    compressedBitmap = mFileUri?.let { BitmapFactory.decodeFile(it.path) }
                }
                return@async compressedBitmap
            }
            withContext(Dispatchers.Main) {
                // The bitmap is thrown away; the await only makes the listener wait until any
                // rewrite has finished, and an exception in the IO block is rethrown here, so the
                // listener is not called.
                deferredBitmap.await()
                mFileUri?.let {
                    setCameraImageReceivedListener?.cameraImageReceived(it)
                }
            }
        }
    }

    @Deprecated(message = "call processCameraImage() instead")
    fun initCameraManager(
        appCompatActivity: AppCompatActivity?,
        fileNamePrefix: String,
        saveImageToDisk: Boolean = false
    ) {
    }

    /**
     * Reads the EXIF orientation from the file at mFileUri, not from the bitmap. Only the three
     * rotate values change the result; normal, undefined and mirrored values, and any I/O error,
     * return the input bitmap unchanged.
     */
    private fun correctImageOrientation(context: Context, bitmap: Bitmap): Bitmap {
        var fis: InputStream? = null
        // Shadows the parameter so that each rotation can replace the reference that is returned.
        var bitmap: Bitmap = bitmap
        try {
            mFileUri?.let {
                fis = context.contentResolver.openInputStream(it)
                val exif = ExifInterface(fis!!)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateImage(bitmap, 270f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateImage(bitmap, 180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateImage(bitmap, 90f)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Rotate bitmap at specific degree and recycle the source bitmap.
     */
    private fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // For 90 and 270 degrees the matrix swaps the output's width and height; the final true
        // turns on filtering while resampling.
        val rotatedImg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // After this the caller's original bitmap is unusable, which is why
        // correctImageOrientation keeps only the returned one.
        bitmap.recycle()
        return rotatedImg
    }

    /**
     * Decodes in two passes: the first reads only the dimensions into options, and the second
     * decodes pixels with a power-of-two sample size chosen from them.
     */
    internal fun scaleImageDown(context: Context, fileUri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(fileUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()
        } else {
            BitmapFactory.decodeFile(fileUri.path, options)
        }

        // Example: for 4000x3000, scale 2 gives 2000x1500 and scale 4 gives 1000x750; the next
        // halving would make 375, which is under 400, so the image decodes at about 1000x750.
        var scale = 1
        while (options.outWidth / scale / 2 >= IMAGE_SIZE && options.outHeight / scale / 2 >= IMAGE_SIZE)
            scale *= 2

        options.inJustDecodeBounds = false
        options.inSampleSize = scale
        options.inPurgeable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(fileUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // use closes the second stream whether decoding succeeds or throws.
            return inputStream.use { BitmapFactory.decodeStream(it, null, options) }
        } else {
            return BitmapFactory.decodeFile(fileUri.path, options)
        }

    }

    private fun lowStorageSpace() {
        // TODO: implement this
    }

    private fun saveImageFileUri(context: Context, fileNamePrefix: String): Uri {
        return Uri.fromFile( saveImageFile(context, fileNamePrefix) )
    }

    @Throws(IOException::class)
    internal fun saveImageFile(context: Context?, fileNamePrefix: String): File? {
        val imageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)

        if (imageDir.exists() || imageDir.mkdirs()) {
            return File(imageDir, "$fileNamePrefix.jpg");
        }
        return null
    }

    @Throws(FileNotFoundException::class)
    fun getLocalImageUri(context: Context?, fileNamePrefix: String): File? {
        val imageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)

        if (imageDir.exists()) {
            val imageFile = File(imageDir, "$fileNamePrefix.jpg");
            if (imageFile.exists()) {
                return imageFile
            } else {
                Log.e(TAG, "FileNotFoundException: $fileNamePrefix.jpg missing")
                return null
            }
        } else {
            Log.e(TAG, "FileNotFoundException: Image Directory missing")
            return null
        }

    }

    @Throws(FileNotFoundException::class)
    fun getLocalImageBitmap(context: Context?, fileNamePrefix: String): Bitmap? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var inputStream: InputStream? = null
            getLocalImageUri(context, fileNamePrefix)?.let {
                inputStream = context?.contentResolver?.openInputStream(Uri.fromFile(it))
                return inputStream.use { stream -> BitmapFactory.decodeStream(stream) }
            }
        } else {
            getLocalImageUri(context, fileNamePrefix)?.let {
                return BitmapFactory.decodeFile(Uri.fromFile(it).path)
            }
        }
        return null
    }

    /**
     * Returns false both when the file does not exist and when the delete fails.
     */
    fun deleteLocalImage(context: Context?, fileNamePrefix: String): Boolean {
        val imageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)
        val imageFile = File(imageDir, "$fileNamePrefix.jpg");
        if (imageFile.exists()) {
            return imageFile.delete()
        } else
            return false
    }

    /**
     * Deletes each entry and then the directory. A missing directory makes listFiles return null,
     * so the loop is skipped. An entry that fails to delete leaves the directory non-empty, so the
     * final delete returns false.
     */
    fun deleteAllImage(context: Context?): Boolean {
        val imageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)
        val contents = imageDir.listFiles()
        contents?.let {
            for (file in contents) {
                file?.delete()
            }
        }
        return imageDir.delete()
    }

    private fun requestPermissionsIfNecessary(appCompatActivity: AppCompatActivity?) {
        appCompatActivity?.let {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            val permissionsToRequest: ArrayList<String> = ArrayList()
            for (i in permissions.indices) {
                val permission = permissions[i]
                if (ContextCompat.checkSelfPermission(it, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission)
                }
            }

            // Only permissions not yet granted are requested, so an already granted camera
            // permission causes no dialog.
            if (permissionsToRequest.size > 0) {
                // The result arrives in the activity's permission callback with REQUEST_CODE_CAMERA_PERMISSION.
                ActivityCompat.requestPermissions(it, permissionsToRequest.toTypedArray(), REQUEST_CODE_CAMERA_PERMISSION)
            }
        }
    }
}
