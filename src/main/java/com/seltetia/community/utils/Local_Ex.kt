/*
 * Turns picked image Uris into upload requests and compresses local image files into a cache
 * folder. upload resolves each Uri to a filesystem path with realPath, wraps that file as a
 * multipart part named "file" and merges the upload calls into one stream. That stream is
 * subscribed on the io scheduler and delivers results on the main thread. compress wraps Luban's
 * callback API in an Observable, and its output goes to the folder from tmpImageDirPath. realPath,
 * compress and tmpImageDirPath all read RGAppContext.application, so it must be set before they
 * run.
 */
package com.seltetia.community.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.seltetia.community.RGAppContext
import com.seltetia.community.bundles.quanzi.model.Image
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileNotFoundException

/**
 * flatMap merges results, so emitted Images need not keep list order. A Uri without a path throws
 * FileNotFoundException inside flatMap, which ends the whole stream with an error.
 */
fun List<Uri>.upload(): Observable<Image> = Observable.fromIterable(this)
        .flatMap { uri ->
            val file = File(uri.realPath() ?: throw FileNotFoundException(uri.toString()))
            val requestBody = RequestBody.create(MediaType.get("multipart/form-data"), file)
            val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
            APIStore.ObjectAPI.share().uploadImage(body)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

// Null where the Uri has no file path: a provider without the data column, or another scheme.
@SuppressLint("Recycle")
fun Uri.realPath(): String? {
    // A Uri parsed from a bare path such as "/sdcard/a.jpg" has no scheme, so its path is used as
    // it is.
    return when (scheme) {
        null -> path
        ContentResolver.SCHEME_FILE -> path
        ContentResolver.SCHEME_CONTENT -> {
            val cr: ContentResolver = RGAppContext.application!!.contentResolver
            val cursor: Cursor? = cr.query(this, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (cursor != null) {
                var filePath: String? = null
                // Only the first row is read; an empty result leaves filePath null.
                if (cursor.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
                filePath
            } else {
                null
            }
        }
        else -> null
    }
}

fun compress(filePath: String): Observable<File> = compress(listOf(filePath))

fun compress(files: List<String>): Observable<File> {
    return Observable.create { emitter ->
        // Counted for each subscription, so a new one starts from 0.
        var count = 0
        compress(files, object: OnCompressListener {
            override fun onStart() {}
            override fun onSuccess(file: File?) {
                if (file != null) emitter.onNext(file)
                // The count also grows when file is null, so completion still fires after
                // files.size callbacks; with three paths it completes on the third success.
                count++
                if (count == files.size) emitter.onComplete()
            }
            override fun onError(e: Throwable?) {
                // Only the first failure ends the stream; tryOnError drops the later ones.
                if (e != null) emitter.tryOnError(e)
            }
        })
    }
}

fun compress(files: List<String>, callback: OnCompressListener) {
    Luban.with(RGAppContext.application)
            .load(files)
            .ignoreBy(100)
            .setTargetDir(tmpImageDirPath())
            .setCompressListener(callback)
            .launch()
}

/**
 * mkdirs runs on every call, so the folder exists again even after the cache is cleared. The
 * returned path ends with a slash.
 */
fun tmpImageDirPath(): String {
    val path = RGAppContext.application!!.cacheDir.path +  "/tmp/image/"
    File(path).mkdirs()
    return path
}
