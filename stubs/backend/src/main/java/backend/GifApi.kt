/*
 * GIF API stand-in: a small working replacement of the GIF search API (which can't be had here), served by the backend
 * stand-in under /v1/. It holds a few GIFs and stickers of its own, each a small one-colour GIF that it serves at its
 * URL, and answers their search and trending lists:
 *   GET v1/gifs/search?q=…, GET v1/stickers/search?q=…  the entries of that kind whose every query word begins a word
 *                                                       of their title or one of their tags
 *   GET v1/gifs/trending, GET v1/stickers/trending      the entries of that kind marked trending
 *   GET v1/media/<id>.gif                               an entry's image
 * Each list call needs an api_key (else 401) and answers {"data": [{"id", "title", "url"}, …]}.
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class GifApi(private val baseUrl: String) {
    class Entry(val id: String, val kind: String, val title: String, val tags: List<String>, val trending: Boolean, val rgb: Int)

    val entries = listOf(
        Entry("cat-waving", "gifs", "Cat waving", listOf("cat", "hello", "hi"), true, 0xE8A33D),
        Entry("sleepy-cat", "gifs", "Sleepy cat", listOf("cat", "tired", "night"), false, 0x6B5B95),
        Entry("dog-running", "gifs", "Dog running", listOf("dog", "fast", "run"), true, 0x8D6E63),
        Entry("thumbs-up", "gifs", "Thumbs up", listOf("ok", "yes", "agree"), true, 0x43A047),
        Entry("party-time", "gifs", "Party time", listOf("party", "celebrate", "fun"), false, 0xD81B60),
        Entry("red-heart", "stickers", "Red heart", listOf("love", "like"), true, 0xE53935),
        Entry("gold-star", "stickers", "Gold star", listOf("star", "well done"), true, 0xFDD835),
        Entry("cat-face", "stickers", "Cat face", listOf("cat", "smile"), false, 0xFB8C00),
    )

    fun url(entry: Entry) = "${baseUrl}v1/media/${entry.id}.gif"

    /** The entries of [kind] that [query] finds (each of its words begins a word of the title or a tag), in order. */
    fun search(kind: String, query: String): List<Entry> {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        return entries.filter { entry ->
            val own = (entry.title.split(' ') + entry.tags.flatMap { it.split(' ') }).map { it.lowercase() }
            entry.kind == kind && words.isNotEmpty() && words.all { word -> own.any { it.startsWith(word) } }
        }
    }

    fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/v1/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val media = entries.firstOrNull { path == "media/${it.id}.gif" }
        val kind = path.substringBefore('/')
        val found = when {
            exchange.requestMethod != "GET" -> null
            media != null -> return respond(exchange, 200, gif(media.rgb), "image/gif")
            kind !in setOf("gifs", "stickers") -> null
            path == "$kind/search" -> search(kind, query["q"].orEmpty())
            path == "$kind/trending" -> entries.filter { it.kind == kind && it.trending }
            else -> null
        } ?: return respond(exchange, 404, """{"error":"no route ${exchange.requestMethod} /v1/$path"}""".toByteArray(), JSON)
        if (query["api_key"].isNullOrBlank()) return respond(exchange, 401, """{"error":"no api_key"}""".toByteArray(), JSON)
        val data = found.map { mapOf("id" to it.id, "title" to it.title, "url" to url(it)) }
        respond(exchange, 200, gson.toJson(mapOf("data" to data)).toByteArray(), JSON)
    }

    private fun respond(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A 1×1 GIF of one colour: the header, a two-colour palette whose first colour is [rgb], and one pixel of it. */
    private fun gif(rgb: Int): ByteArray = byteArrayOf(
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0,
        (rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte(), 0, 0, 0,
        0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B,
    )

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private val gson = Gson()
    }
}
