package it.jalvatia.android.testing

import org.junit.rules.ExternalResource
import java.io.File

/**
 * Starts stubs/backend/server.py, the local stand-in for the app's API server, on a free port
 * and points the system property backend.url at it; stops it afterwards. Use as a @ClassRule.
 * [stop] and [restart] take it down and bring it back on the same address.
 */
class BackendStandIn : ExternalResource() {

    lateinit var baseUrl: String
        private set

    private var process: Process? = null

    private var port = "0"

    override fun before() {
        restart()
        baseUrl = "http://127.0.0.1:$port/"
        System.setProperty("backend.url", baseUrl)
    }

    override fun after() {
        System.clearProperty("backend.url")
        stop()
    }

    fun stop() {
        process?.destroy()
        process?.waitFor()
    }

    fun restart() {
        val script = File(projectRoot(), "stubs/backend/server.py")
        val started = ProcessBuilder("python3", script.path, "--port", port).redirectErrorStream(true).start()
        process = started
        val line = started.inputStream.bufferedReader().readLine().orEmpty()
        check(line.startsWith("listening on ")) { "backend stand-in did not start: $line" }
        port = line.removePrefix("listening on ").trim()
    }

    /** The values file the Remote Config stand-in serves in runs (remoteconfig.file). */
    fun remoteConfigValues() = File(projectRoot(), "stubs/remoteconfig/values.json")

    private fun projectRoot(): File {
        System.getProperty("maven.multiModuleProjectDirectory")?.let(::File)
            ?.takeIf { File(it, "stubs/backend").isDirectory }?.let { return it }
        return generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .firstOrNull { File(it, "stubs/backend/server.py").isFile }
            ?: error("stubs/backend/server.py not found above ${System.getProperty("user.dir")}")
    }
}
