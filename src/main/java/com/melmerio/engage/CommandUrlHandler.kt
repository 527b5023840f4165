/*
 * Parses a command URI and runs the command it names. The host names the command and the query
 * carries its parameters. MraidCommandBuilder builds the command from both. After a successful
 * execute, the view model is told which type was handled; anything that cannot be built is only
 * logged.
 */
package com.melmerio.engage

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

internal class CommandUrlHandler(
    private val logger: Logger,
    private val mraidCommandBuilder: MraidCommandBuilder
) {
    fun handleUri(uri: Uri, viewModel: MraidViewModel) {
        val commandType = uri.host

        val params: Map<String, String> =
            uri.query?.split("&")?.mapNotNull { keyValue ->
                try {
                    val equalIndex = keyValue.indexOf('=')
                    // Pairs without '=' are dropped, and the split is at the first '=', so
                    // "a=1&b&c=x=y" yields {a=1, c=x=y}.
                    if (equalIndex < 0) return@mapNotNull null
                    val key = URLDecoder.decode(keyValue.substring(0, equalIndex), "UTF-8")
                    // URLDecoder also turns '+' into a space; a malformed %-escape raises
                    // IllegalArgumentException, which propagates out of handleUri.
                    val value = URLDecoder.decode(keyValue.substring(equalIndex + 1), "UTF-8")
                    key to value
                } catch (e: UnsupportedEncodingException) {
                    null
                }
            }?.toMap() ?: emptyMap()

        val command = mraidCommandBuilder.build(commandType, params, viewModel)
        // A null host is logged as unsupported even if the builder returned a command.
        if (command != null && commandType != null) {
            command.execute()
            viewModel.onCommandHandled(commandType)
        } else {
            logger.log("command type not supported: commandType = [$commandType]")
        }
    }
}
