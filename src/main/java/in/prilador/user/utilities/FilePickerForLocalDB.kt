/*
 * Lets a user pick an image or document with the system picker, copies the picked bytes into
 * `<prefix>.jpg` under an `attachment_file` folder in the app's external pictures directory, and
 * reads that file back, deletes it or clears the folder. `requestFilePickerImage` checks read
 * permissions, builds the target Uri, stores it in `mFileUri` and launches the picker through
 * `mActivityResultLauncher`. `processImagePickerImage` then copies the source Uri on the IO
 * dispatcher. It reports the stored `mFileUri` to the listener on the main thread, so the request
 * must run before the copy can report. The getters and deletes rebuild the same
 * directory-and-prefix path.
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
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks an image or document with the system file picker and copies it
 * into the app's external pictures directory under [mImageDir].
 */

class FilePickerForLocalDB(internal val setFilePickerImageReceivedListener: SetFilePickerImageReceivedListener?) {

    private val TAG = "FilePickerForLocalDB"
    /**
     * Threshold in pixels for `scaleImageDown`: halving stops once either dimension would drop
     * below it.
     */
    private val IMAGE_SIZE = 400

    /**
     * A launcher registered with this contract must be assigned to `mActivityResultLauncher`
     * before `requestFilePickerImage`, or the picker is never launched.
     */
    val contract = ActivityResultContracts.StartActivityForResult()
    var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by `requestFilePickerImage`; `processImagePickerImage` reports this Uri, not the picked
     * source, and `correctImageOrientation` reads its path.
     */
    internal var mFileUri: Uri? = null
    /**
     * Folder name shared by every method that builds the local file path.
     */
    internal val mImageDir = "attachment_file"

    fun requestFilePickerImage(appCompatActivity: AppCompatActivity?,
                               fileNamePrefix: String) {
        // A null activity makes the call a no-op.
        appCompatActivity ?: return
        // None of the image read permissions is granted
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
                    ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    != PackageManager.PERMISSION_GRANTED)
            && ContextCompat.checkSelfPermission(appCompatActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only the permission request is made here; the picker is not opened, so the caller
            // has to call again once access is granted.
            requestPermissionsIfNecessary(appCompatActivity)
        } else {
            // launch file picker
            var localPhotoFile: File? = null
            var fileUri: Uri?

            try {
                val localPhotoDir = File(
                    appCompatActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    mImageDir
                )
                // An existing folder is reused; `mkdirs` runs only when it is absent.
                if (localPhotoDir.exists() || localPhotoDir.mkdirs()) {
                    localPhotoFile = File(localPhotoDir, "$fileNamePrefix.jpg")
                } else {
                    // If the folder can't be created, nothing is launched and `mFileUri` keeps its
                    // previous value.
                    return
                }
            }catch (e: Exception){}

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = localPhotoFile?.let {
                    FileProvider.getUriForFile(appCompatActivity,
                        appCompatActivity.packageName + ".fileprovider",
                        it)
                }
            } else {
                fileUri = Uri.fromFile(localPhotoFile)
            }

            // Stored even when null, which later makes `processImagePickerImage` skip the
            // listener.
            mFileUri = fileUri

            fileUri?.let {
                val mimeTypes = arrayOf(
                    "image/jpg", "image/jpeg", "image/png", "application/pdf", "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
                val pickerIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    putExtra(MediaStore.EXTRA_OUTPUT, it)
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                }
                // With no launcher assigned, the intent is built but silently dropped.
                mActivityResultLauncher?.launch(pickerIntent)
            }
        }
    }

    fun processImagePickerImage(appCompatActivity: AppCompatActivity?,
                                fileNamePrefix: String,
                                fileSourceUri: Uri?,
                                saveImageToDisk: Boolean){

        // The copy runs on the IO dispatcher inside `async`, and the listener is called back on
        // Main after `await`.
        CoroutineScope(Dispatchers.Main).launch {
            val deferred = async(Dispatchers.IO)  {
                fileSourceUri?.let {

                    // Copy the picked file into the app's attachment directory
                    // from file picker provided Uri
                    val resolver = appCompatActivity?.contentResolver
                    val srcInputStream: InputStream? =
                        if (appCompatActivity != null && resolver != null)
                            // A failing `openInputStream` yields null, so nothing is copied and
                            // the listener is not called.
                            try { resolver.openInputStream(it) } catch (e: Exception) { null }
                        else null
                    // `also` returns the stream itself, so the deferred result is non-null only
                    // when a copy was attempted.
                    srcInputStream?.also { input ->
                        var writeFile: File? = null
                        try {
                            val localPhotoDir = File(
                                appCompatActivity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                mImageDir
                            )
                            if (!localPhotoDir.exists() && !localPhotoDir.mkdirs()) {
                                // This skips the copy when the directory cannot be created, and
                                // the listener is not called.
                                input.close()
                                return@async null
                            }
                            // Same name as in `requestFilePickerImage`; a previous file with this
                            // prefix is overwritten, since `FileOutputStream` truncates by
                            // default.
                            writeFile = File(localPhotoDir, "$fileNamePrefix.jpg")
                        } catch (e: Exception) {}
                        val fileOutputStream = FileOutputStream(writeFile)
                        val buf = ByteArray(1024)
                        var len: Int
                        try {
                            // `read` returns -1 at end of stream, which ends the loop; each chunk
                            // of up to 1024 bytes is written as read.
                            while (input.read(buf).also { len = it } > 0) {
                                fileOutputStream.write(buf, 0, len)
                            }
                            fileOutputStream.flush()
                        } finally {
                            // Both streams are closed even when a read or write throws.
                            input.close()
                            fileOutputStream.close()
                        }
                    }
                }
            }
            // Null when nothing was copied: no source Uri, no stream, or no directory.
            val copied = deferred.await()
            withContext(Dispatchers.Main) {
                // The listener fires only when a target Uri was stored earlier and the copy
                // produced a stream.
                val f = mFileUri ?: return@withContext
                copied ?: return@withContext

                // Takes the last path segment of the source Uri; for example a path
                // `/a/b/photo.png` gives `photo.png`.
                val fileName = fileSourceUri?.path?.substringAfterLast("/")
                setFilePickerImageReceivedListener?.filePickerImageReceived(f, fileName)
            }
        }
    }

    private fun correctImageOrientation(bitmap: Bitmap): Bitmap {
        var input: FileInputStream? = null
        var correctedBitmap = bitmap
        try {
            // Without a stored Uri the bitmap comes back unchanged.
            val path = mFileUri?.path ?: return correctedBitmap
            input = FileInputStream(File(path))
            val exif = ExifInterface(input)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            // Only the three rotation tags are handled; flipped, transposed or undefined
            // orientations leave the bitmap as is.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> correctedBitmap =
                    rotateImage(bitmap, 270f)
                ExifInterface.ORIENTATION_ROTATE_180 -> correctedBitmap =
                    rotateImage(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_90 -> correctedBitmap = rotateImage(bitmap, 90f)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return correctedBitmap
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Passing `true` filters the pixels while the matrix rotates them; width and height swap
        // for 90 and 270 degrees.
        val bitmap = Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
        // The input bitmap is recycled, so callers must use only the returned one.
        source.recycle()
        return bitmap
    }

    private fun scaleImageDown(context: Context, fileUri: Uri?): Bitmap? {
        val options = BitmapFactory.Options()
        // The first decode reads only the dimensions into `outWidth`/`outHeight` without
        // allocating pixels.
        options.inJustDecodeBounds = true

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var inputStream : InputStream? = null
            try {
                // A stream is opened for each decode because the bounds pass consumes the first
                // one.
                inputStream = context.contentResolver.openInputStream(fileUri!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            BitmapFactory.decodeStream(inputStream, null, options)
        } else {
            BitmapFactory.decodeFile(fileUri!!.path, options)
        }

        val width = options.outWidth
        val height = options.outHeight
        var scale = 1
        while (true) {
            // Example: 1600x1200 gives 800x600 at scale 1, both at least 400, so scale becomes 2;
            // then 400x300 has 300 below 400, so it stops at 2 and decodes about 800x600.
            if (width / scale / 2 < IMAGE_SIZE || height / scale / 2 < IMAGE_SIZE) {
                break
            }
            scale *= 2
        }
        options.apply {
            inJustDecodeBounds = false
            // `inSampleSize` is a power of two here, which the decoder applies as a whole-factor
            // downsample.
            inSampleSize = scale
            inPurgeable = true
        }
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var inputStream : InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(fileUri!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            BitmapFactory.decodeStream(inputStream,
                null,
                options)
        } else
            BitmapFactory.decodeFile(fileUri!!.path,
                options)
    }

    /**
     * A missing folder or file is logged and returns null rather than throwing.
     */
    @Throws(FileNotFoundException::class)
    fun getLocalImageUri(context: Context?, fileNamePrefix: String): File? {
        val localPhotoDir = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            mImageDir
        )
        if (!localPhotoDir.exists()) {
            Log.e(
                TAG,
                "FileNotFoundException: Image Directory missing"
            )
            return null
        }

        val localImageFile = File(localPhotoDir, "$fileNamePrefix.jpg")
        if (!localImageFile.exists()) {
            Log.e(
                TAG,
                "FileNotFoundException: $fileNamePrefix.jpg missing"
            )
            return null
        }
        return localImageFile
    }

    @Throws(FileNotFoundException::class)
    fun getLocalImageBitmap(context: Context?, fileNamePrefix: String): Bitmap? {
        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null file means no stored image, so null is returned.
            val path = getLocalImageUri(context, fileNamePrefix)
            if (path == null) {
                return bitmap
            }
            // `use` closes the stream after decoding; a null context or stream leaves the bitmap
            // null.
            bitmap = context?.contentResolver?.openInputStream(
                Uri.fromFile(path)
            )?.use { BitmapFactory.decodeStream(it) }
        } else {
            // Before N the file is decoded straight from its filesystem path.
            val path = getLocalImageUri(context, fileNamePrefix)?.let { Uri.fromFile(it).path }
            if (path == null) {
                return bitmap
            }
            bitmap = BitmapFactory.decodeFile(path)
        }
        return bitmap
    }

    fun deleteLocalImage(context: Context?, fileNamePrefix: String): Boolean {
        val localPhotoDir = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            mImageDir
        )

        val localImageFile = File(localPhotoDir, "$fileNamePrefix.jpg")
        // Returns false both when the file is absent and when deletion fails.
        if (localImageFile.exists()) {
            return localImageFile.delete()
        }
        return false
    }

    fun deleteAllImage(context: Context?): Boolean {
        val localPhotoDir = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            mImageDir
        )
        // `listFiles` returns null when the folder doesn't exist, so the loop is skipped; each
        // entry is deleted on its own.
        localPhotoDir.listFiles()?.forEach {
            it?.delete()
        }
        // The folder is removed only if it is empty by now; a nested folder that failed to delete
        // makes this return false.
        return localPhotoDir.delete()
    }

    private fun requestPermissionsIfNecessary(appCompatActivity: AppCompatActivity?) {
        appCompatActivity ?: return

        // Exactly one permission is chosen for the running SDK level.
        val permissions = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE ))

        val permissionsToRequest = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(appCompatActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }
        // The result comes back through the activity's permission callback with
        // `REQUEST_CODE_STORAGE_PERMISSION`.
        if (permissionsToRequest.size > 0) {
            ActivityCompat.requestPermissions(
                appCompatActivity,
                permissionsToRequest.toTypedArray(),
                REQUEST_CODE_STORAGE_PERMISSION
            )
        }
    }

    private fun lowStorageSpace() {}

    interface SetFilePickerImageReceivedListener {
        /**
         * `displayFilename` defaults to null; the copy path passes the last segment of the source
         * Uri's path.
         */
        fun filePickerImageReceived(uri: Uri, displayFilename: String? = null)
    }
}
