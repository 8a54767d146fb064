/*
 * Lets the user pick one image from the gallery, copies it into the app's external pictures folder
 * as "<prefix>.jpg", downsamples it, corrects its EXIF rotation, optionally overwrites the copy,
 * and reports the copy's Uri to a listener. The caller assigns mActivityResultLauncher, calls
 * requestImagePickerImage, then passes the picked Uri to processImagePickerImage. The shared
 * mFileUri connects these steps. Processing resets it to the local copy before
 * correctImageOrientation reads EXIF from it. The remaining methods read or delete files by prefix
 * in the same folder.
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
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
    Use: imagePickerForLocalDB.requestImagePickerImage(appCompatActivity, fileNamePrefix)
 */

class ImagePickerForLocalDB(private val setImagePickerImageReceivedListener: SetImagePickerImageReceivedListener?) {

    private val TAG: String = "ImagePickerForLocalDB"

    /**
     * Target minimum side in pixels: scaleImageDown keeps halving only while both halved sides
     * stay at or above this value.
     */
    private val IMAGE_SIZE: Int = 400

    /**
     * Subfolder under the app's external Pictures directory; every path helper rebuilds the same
     * folder from this name, so saves, reads and deletes stay in step.
     */
    private val mImageDir: String = "pictures"

    /**
     * Holds the image Uri shared between methods: the output target after requestImagePickerImage,
     * then the local copy's file Uri during processing, which correctImageOrientation reads and
     * the listener receives.
     */
    var mFileUri: Uri? = null

    val contract = ActivityResultContracts.StartActivityForResult()
    /**
     * Must be assigned by the caller; while null, requestImagePickerImage builds the intent but
     * launches nothing.
     */
    var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * A null activity does nothing; without permission it only requests it and returns, so the
     * caller must call again after the grant.
     */
    fun requestImagePickerImage(appCompatActivity: AppCompatActivity?, fileNamePrefix: String) {
        appCompatActivity?.let { activity ->
            // Any one of the image read permissions is enough
            val isStoragePermissionsGiven =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED) ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ) == PackageManager.PERMISSION_GRANTED) ||
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
            if (isStoragePermissionsGiven) {

                var fileUri: Uri? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val mFileImageFile: File? = try {
                        saveImageFile(activity, fileNamePrefix)
                    } catch (e: Exception) {
                        null
                    }
                    mFileImageFile?.let {
                        fileUri =
                            FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", mFileImageFile)
                    }
                } else {
                    fileUri = saveImageFileUri(activity, fileNamePrefix)
                }
                // Stored even when null, replacing whatever Uri an earlier request left.
                mFileUri = fileUri
                fileUri?.let {
                    val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
                    galleryIntent.type = "image/*"
                    galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                    galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

                    mActivityResultLauncher?.launch(galleryIntent)
                }
            } else {
                requestPermissionsIfNecessary(activity)
            }
        }
    }

    fun processImagePickerImage(
        appCompatActivity: AppCompatActivity?,
        fileNamePrefix: String,
        fileSourceUri: Uri?,
        saveImageToDisk: Boolean
    ) {
        // The work runs in three stages: the copy on IO, the processing on IO, then the
        // notification on Main. Each stage awaits the previous one, because every stage reads the
        // file or the mFileUri that the stage before it produced.
        CoroutineScope(Dispatchers.Main).launch {
            /**
             * Copy the result Image in the local device storage
             */
            val localSourceTemp = async(Dispatchers.IO) {
                var _localSourceTemp: File? = null
                // A null source Uri or an unopenable stream leaves the copy null, so mFileUri
                // becomes null and the listener is never called.
                fileSourceUri?.let {
                    try {
                        appCompatActivity?.contentResolver?.openInputStream(fileSourceUri)
                    } catch (e: Exception) {
                        null
                    }?.let { inputStream ->
                            //Create the local file and copy the picked image into it
                            _localSourceTemp = saveImageFile(appCompatActivity, fileNamePrefix)
                            // The copy target is always "<prefix>.jpg", so picking again with the
                            // same prefix replaces the earlier image.
                            val outputStream: OutputStream = FileOutputStream(_localSourceTemp)
                            val buf = ByteArray(1024)
                            var len: Int
                            // read returns -1 at end of stream, which ends the loop; each pass
                            // writes only the len bytes actually read.
                            while (inputStream.read(buf).also { len = it } > 0) {
                                outputStream.write(buf, 0, len)
                            }
                            inputStream.close()
                            outputStream.flush()
                            outputStream.close()
                        }
                }
                _localSourceTemp
            }.await()

            /**
             * Process the Image
             */
            val processedImageBitmap = async(Dispatchers.IO) {
                var _processedImageBitmap: Bitmap? = null

                // Pointing mFileUri at the copy here is what lets correctImageOrientation read the
                // EXIF tags of the picked image.
                mFileUri = localSourceTemp?.let { Uri.fromFile(it) }
                mFileUri?.let { uri ->
                    _processedImageBitmap = appCompatActivity?.let {
                        scaleImageDown(
                            it,
                            uri
                        )
                    }
                    // Rotation runs after downsampling, so it works on the smaller bitmap;
                    // rotateImage recycles the bitmap it receives.
                    _processedImageBitmap = _processedImageBitmap?.let { correctImageOrientation(it) }
                }
                //Update/ Save the processed image; one that did not decode leaves the copy as it is
                if (saveImageToDisk && _processedImageBitmap != null) {
                    // Writes to the same path as the copy, replacing it with the scaled, rotated
                    // JPEG at quality 100.
                    val fos = FileOutputStream(saveImageFile(appCompatActivity, fileNamePrefix))
                    _processedImageBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                } else {
                    mFileUri?.let {
                        // When not saving, or when decoding produced nothing, the returned bitmap
                        // is decoded afresh from the unmodified copy.
                        _processedImageBitmap = BitmapFactory.decodeFile(it.path)
                    }
                }
                _processedImageBitmap
            }

            /**Return the Result: */
            withContext(Dispatchers.Main) {
                // The listener sees the Uri only once the processed image is saved over the copy.
                processedImageBitmap.await()
                // The listener receives the local copy's Uri, not the source Uri.
                mFileUri?.let {
                    val selectedImageFileName = if (fileSourceUri != null) {
                        // The display name is the last segment of the source path; for example, a
                        // path ending "/media/42" yields "42".
                        fileSourceUri.path?.substringAfterLast("/")
                    } else {
                        null
                    }
                    setImagePickerImageReceivedListener?.imagePickerImageReceived(it, selectedImageFileName)
                }
            }
        }
    }

    /**
     * Reads the orientation from the file at mFileUri rather than from the bitmap, so mFileUri
     * must point at the file the bitmap came from. A missing file or an IO error returns the input
     * bitmap unchanged.
     */
    internal fun correctImageOrientation(bitmap: Bitmap): Bitmap? {
        // Fix orientation issues
        var _bitmap: Bitmap? = bitmap
        var orientationFileInputStream: FileInputStream? = null
        try {
            orientationFileInputStream = mFileUri?.path?.let {
                FileInputStream(File(it))
            }
            orientationFileInputStream?.let { stream ->
                val exif = ExifInterface(stream)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                // Mirrored values and ORIENTATION_UNDEFINED leave the bitmap unchanged.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    // Rotation by 180 keeps the dimensions; 90 and 270 swap width and height in
                    // the new bitmap.
                    _bitmap = rotateImage(bitmap, 180f)
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    _bitmap = rotateImage(bitmap, 90f)
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    _bitmap = rotateImage(bitmap, 270f)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                orientationFileInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return _bitmap
    }

    /**
     * Returns a new rotated bitmap with filtering on and recycles the source, so a caller must use
     * only the returned bitmap afterwards.
     */
    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        val result = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        source.recycle()
        return result
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes pixels at a
     * power-of-two sample size that keeps both sides near IMAGE_SIZE.
     */
    internal fun scaleImageDown(context: Context, fileUri: Uri): Bitmap? {
        var scaleImageUriInputStream: InputStream? = null

        //Decode image size only
        val originalImageOptions = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
        originalImageOptions.inJustDecodeBounds = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // A missing file leaves the stream null, so the bounds pass learns no size.
                scaleImageUriInputStream = context.contentResolver.openInputStream(fileUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            BitmapFactory.decodeStream(scaleImageUriInputStream, null, originalImageOptions)
            scaleImageUriInputStream?.close()
        } else {
            BitmapFactory.decodeFile(fileUri.path, originalImageOptions)
        }

        //Find the correct Scale value
        var widthTemp = originalImageOptions.outWidth
        var heightTemp = originalImageOptions.outHeight
        var scale = 1
        while (true) {
            // Example: for 3000x2000, scale 1 gives 1500 and 1000, so scale becomes 2; at 2 it
            // gives 750 and 500, so scale becomes 4; at 4 it gives 375, which is below 400, so the
            // loop stops and the decode is about 750x500.
            if (widthTemp / scale / 2 < IMAGE_SIZE || heightTemp / scale / 2 < IMAGE_SIZE) {
                break
            }
            scale *= 2
        }

        //Decode image size with Scale
        originalImageOptions.inJustDecodeBounds = false
        // inSampleSize takes every scale-th pixel in each direction, so scale 4 decodes about one
        // sixteenth of the pixels.
        originalImageOptions.inSampleSize = scale
        originalImageOptions.inPurgeable = true
        var scaledImageBitmap: Bitmap?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                scaleImageUriInputStream = context.contentResolver.openInputStream(fileUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                scaleImageUriInputStream = null
            }
            // use closes the stream after decoding and also accepts a null stream.
            scaledImageBitmap = scaleImageUriInputStream.use { BitmapFactory.decodeStream(it, null, originalImageOptions) }
        } else {
            scaledImageBitmap = BitmapFactory.decodeFile(fileUri.path, originalImageOptions)
        }

        return scaledImageBitmap
    }

    //Saves image and return the uri
    private fun saveImageFileUri(context: Context?, fileNamePrefix: String): Uri {
        val imageFile = saveImageFile(context, fileNamePrefix)
        // Used below Android N, where a plain file Uri is passed as the picker's output.
        return Uri.fromFile(imageFile)
    }

    //Returns the image file in the output directory, creating the directory if needed
    @Throws(IOException::class)
    internal fun saveImageFile(context: Context?, fileNamePrefix: String): File? {
        // getExternalFilesDir is app-specific storage, so no storage permission is needed to write
        // here.
        val mediaStorageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                // Returns null when the folder is missing and cannot be created; callers here turn
                // that into no Uri or no copy.
                return null
            }
        }
        // Only builds the File; nothing is created on disk until a stream writes to it.
        return File(mediaStorageDir, "${fileNamePrefix}.jpg")
    }

    //Returns the File Object (returned by saveImageFile)
    @Throws(FileNotFoundException::class)
    fun getLocalImageUri(context: Context?, fileNamePrefix: String): File? {
        val mediaStorageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)
        if (mediaStorageDir.exists()) {
            val imageFile = File(mediaStorageDir, "${fileNamePrefix}.jpg")
            if (imageFile.exists()) {
                return imageFile
            } else {
                Log.e(TAG, "FileNotFoundException: $fileNamePrefix.jpg missing")
            }
        } else {
            Log.e(TAG, "FileNotFoundException: Image Directory missing")
        }
        return null
    }

    //Return:
    //=> Bitmap of Image from Local File Storage { Based on the fileNamePrefix value supplied }
    @Throws(FileNotFoundException::class)
    fun getLocalImageBitmap(context: Context?, fileNamePrefix: String): Bitmap? {
        var fileBitmap: Bitmap? = null
        // Both branches decode the same file; the N and later path goes through the content
        // resolver with a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getLocalImageUri(context, fileNamePrefix)?.let {
                fileBitmap = context?.contentResolver?.openInputStream(Uri.fromFile(it))?.use { stream -> BitmapFactory.decodeStream(stream) }
            }
        } else {
            getLocalImageUri(context, fileNamePrefix)?.let {
                fileBitmap = BitmapFactory.decodeFile(Uri.fromFile(it).path)
            }
        }
        return fileBitmap
    }

    //Delete Image
    fun deleteLocalImage(context: Context?, fileNamePrefix: String): Boolean {
        val mediaStorageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)
        val imageFile = File(mediaStorageDir, "${fileNamePrefix}.jpg")
        // Returns false both when the file is absent and when File.delete fails.
        return if (imageFile.exists()) {
            imageFile.delete()
        } else {
            false
        }
    }

    //Delete all images and the image directory
    fun deleteAllImage(context: Context?): Boolean {
        val mediaStorageDir = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), mImageDir)
        // listFiles returns null when the folder does not exist. Only direct children are deleted,
        // and File.delete removes a directory only when it is empty, so a non-empty subfolder
        // makes the final delete return false.
        val allFileList = mediaStorageDir.listFiles()
        allFileList?.let {
            for (file in allFileList) {
                file?.delete()
            }
        }
        return mediaStorageDir.delete()
    }

    //Check Permission
    /**
     * Request permission if necessary
     */
    private fun requestPermissionsIfNecessary(appCompatActivity: AppCompatActivity?) {
        appCompatActivity?.let {
            // when takes the first matching branch, so the API level picks exactly one permission
            // to ask for.
            val permissions: Array<String> = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                else ->
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            val permissionsToRequest: MutableList<String> = mutableListOf()

            permissions.forEach {
                if (ContextCompat.checkSelfPermission(
                        appCompatActivity,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionsToRequest.add(it)
                }
            }
            // Asks only for permissions not yet granted. The answer arrives in the activity's
            // permission-result callback, not in this class, so the next pick must come from
            // another call to requestImagePickerImage.
            if (permissionsToRequest.size > 0) {
                ActivityCompat.requestPermissions(
                    appCompatActivity, permissionsToRequest.toTypedArray(), REQUEST_CODE_STORAGE_PERMISSION
                )
            }
        }
    }

    private fun lowStorageSpace() {

    }

    //Listener
    interface SetImagePickerImageReceivedListener {
        /**
         * displayFilename defaults to null and is null whenever no source Uri was given.
         */
        fun imagePickerImageReceived(imageUri: Uri, displayFilename: String? = null)
    }
}
