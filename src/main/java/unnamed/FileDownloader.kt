/*
 * Wraps callback-driven DownloadRequest objects in suspending calls: each method builds a
 * DownloadCallback tied to the coroutine's continuation, links the request back to it, starts the
 * request on the default executor and returns the value of the DownloadResult it resumes with.
 * prepareDownload passes an identity function where downloadFile passes a target that stores the
 * response in a file under cacheDir.
 */
package unnamed

import android.content.Context
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.suspendCancellableCoroutine

class FileDownloader(
    context: Context,
    val cacheDir: File,
    val logger: DownloadLogger
) {
    /**
     * Keeping the application context means this object does not hold on to an Activity passed in.
     */
    val appContext: Context = context.applicationContext

    suspend fun prepareDownload(
        url: String,
        request: DownloadTimeout?
    ): Any? = suspendCancellableCoroutine<DownloadResult> { continuation ->
        val listener = DownloadCallback(
            continuation,
            { },
            { }
        )
        // Differs from downloadFile's request only in the second argument (3 here, 1 there) and in
        // passing the identity function; a null timeout passes null.
        val downloader = DownloadRequest(
            url,
            3,
            HashMap<String, String>(),
            HashMap<String, String>(),
            3,
            request?.toMillis(),
            null,
            { it },
            listener,
            null
        )
        // The request is assigned to the callback before start(), so it is already set once the
        // request runs.
        listener.request = downloader
        downloader.start(DownloadRequest.DEFAULT_EXECUTOR)
    }.value

    suspend fun downloadFile(
        url: String,
        destination: File,
        request: DownloadTimeout?
    ): Any? = suspendCancellableCoroutine<DownloadResult> { continuation ->
        val listener = DownloadCallback(
            continuation,
            { logger.debug("DownloadManager") { url } },
            { logger.debug("DownloadManager") { url } }
        )
        // Ответ сохраняется в destination внутри cacheDir
        val storage = FileDownloadTarget(this.appContext, destination, this.cacheDir)
        val downloader = DownloadRequest(
            url,
            1,
            HashMap<String, String>(),
            HashMap<String, String>(),
            3,
            request?.toMillis(),
            null,
            storage,
            listener,
            null
        )
        listener.request = downloader
        this.logger.debug("DownloadManager") { url }
        downloader.start(DownloadRequest.DEFAULT_EXECUTOR)
    }.value
}
