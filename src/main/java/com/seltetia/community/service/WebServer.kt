package com.seltetia.community.service

import android.app.Application
import com.orhanobut.logger.Logger
import com.seltetia.community.bootstrap.Bootstrap
import fi.iki.elonen.NanoHTTPD
import java.util.regex.Pattern

class WebServer( private val application: Application ) : Bootstrap(application) {

    private var server: NanoHTTPD? = null

    private val bundleName = "web.dist.bundle"

    override fun boot() {

        // Listens on local port 10808 once boot runs.
        this.server = object : NanoHTTPD(10808) {

            override fun serve(session: IHTTPSession?): Response {

                session ?: return newFixedLengthResponse(Response.Status.BAD_REQUEST, "", null)

                val uri = session.uri
                // 识别资源（注意，根路径也要进行，否则加载index无法成功）
                val matcher = Pattern.compile(".*\\.(js|css|ttf|ico|jpg|png|map)").matcher(uri)

                // Any path that is not a listed static file type, including the root, serves
                // index.html, so client-side routes load the app.
                val path = if (matcher.matches())
                    uri
                else
                    "index.html"

                val mime = if (matcher.matches())
                    NanoHTTPD.getMimeTypeForFile(uri)
                else
                    "text/html"

                val input = application.assets.open("$bundleName/${path.removePrefix("/")}")

                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, input, input.available().toLong())
                    .also {
                        // Clients may cache each response for 600 seconds, ten minutes.
                        it.addHeader("Cache-Control", "max-age=600")
                    }
            }

        }
        // A port already taken (e.g. by another process) leaves the app without this server.
        runCatching { this.server?.start() }.onFailure { Logger.e(it, "web server not started") }
    }

    override fun halt() {

        this.server ?: return
        // Only a running server is stopped; halting before boot does nothing.
        if (this.server!!.isAlive ) {
            this.server?.closeAllConnections()
            this.server?.stop()
        }
    }

}
