@file:JvmName("UriFileUtils")

package app.file2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale


/**
 * 通过URI获取文件路径的方法封装后
 */
fun getPathFromUri(context: Context, uri: Uri, uniqueName: Boolean): String {
    return if (uri.path?.contains("file://") == true) {
        uri.path!!
    } else {
        copyUriToCacheFile(context, uri, uniqueName).path
    }
}

@Throws(IOException::class)
private fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
    val buffer = ByteArray(8 * 1024)
    var bytesRead: Int
    // The loop stops once read returns 0 or -1, and each pass writes at most 8192 bytes.
    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
        outputStream.write(buffer, 0, bytesRead)
    }
}

/**
 * 将Uri流复制到应用程序的缓存文件夹
 *
 * @param context  上下文
 * @param uri      Uri
 * @param timeFlag 是否需要在存储文件名加入时间标识
 * @return 新的文件
 */
private fun copyUriToCacheFile(
    context: Context,
    uri: Uri,
    timeFlag: Boolean
): File {
    val contentResolver: ContentResolver = context.contentResolver
    // 获取文件后缀
    val fileExtension: String = getFileExtension(context, uri) ?: ""
    // The time stamp has second resolution, so two copies made in the same second get the same
    // name.
    val date: String =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // With timeFlag false and MIME type application/pdf the name is "temp_file_.pdf", so every
    // such call reuses one file; with no known extension the name ends in a bare ".".
    val newFile = File(
        context.cacheDir,
        "temp_file_" + (if (timeFlag) date else "") + "." + fileExtension
    )
    // The boolean result is ignored; if the file already exists, FileOutputStream truncates it
    // before writing.
    newFile.createNewFile()
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(newFile)
        inputStream = contentResolver.openInputStream(uri)
        // A null stream from the resolver leaves an empty file that is still returned.
        if (inputStream != null) {
            copyStream(inputStream, outputStream)
        }
        outputStream.flush()
    } catch (e: Exception) {
        // A failed copy is logged, the partial file is removed and the error goes to the caller.
        e.printStackTrace()
        newFile.delete()
        throw e
    } finally {
        inputStream?.close()
        outputStream?.close()
    }
    return newFile
}

/**
 * 获取文件后缀
 *
 * @param context  上下文
 * @param uri 文件Uri
 */
private fun getFileExtension(
    context: Context,
    uri: Uri
): String? {
    // 获取文件后缀
    val fileExtension: String?
    fileExtension = if ("content" == uri.scheme) {
        val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
        val contentResolver: ContentResolver = context.contentResolver
        mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri))
    } else {
        // The path is rebuilt as a file URL so that getFileExtensionFromUrl can take the suffix;
        // "/a/b.jpg" gives "jpg".
        uri.path?.let {
            MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(
                    File(
                        it
                    )
                ).toString()
            )
        }
    }
    return fileExtension
}
