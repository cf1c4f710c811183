/*
 * Stand-in for the app's PHP client API (login.php, dashboard.php, ...), for the tests and the
 * start example only; it is not the real backend. One JDK HttpServer on a free loopback port
 * answers from the data in stubs/stub-data.json: login with account choice and an e-mail OTP
 * (the "e-mail" lands in [outbox]), bearer tokens, figures, lists and details computed from each
 * account's statements, exports and documents, the update check, statement lock settings and a
 * statement PDF made with PDFBox. Amharic PDF labels are transliterated: the standard PDF fonts
 * have no Ethiopic glyphs.
 */
package com.norsaren.client.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.YearMonth
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StubServer(dataFile: File = File("stubs/stub-data.json")) {
    /** What the answers are computed from; a test may change it while the server runs. */
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** Codes "e-mailed" by login.php: (address, code). */
    val outbox = CopyOnWriteArrayList<Pair<String, String>>()

    /** Live access tokens and their account ids. */
    val tokens = ConcurrentHashMap<String, Int>()
    private val pendingOtps = ConcurrentHashMap<String, Pair<Int, String>>()
    private val random = SecureRandom()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://${server.address.hostString}:${server.address.port}/api/"

    fun start() = apply {
        server.createContext("/api/", ::handle)
        server.start()
    }

    fun stop() = server.stop(0)

    fun issueToken(accountId: Int): String = UUID.randomUUID().toString().also { tokens[it] = accountId }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            answer(exchange)
        } catch (e: Exception) {
            500 to null
        }
        val bytes = when (body) {
            null -> ByteArray(0)
            is ByteArray -> body
            else -> gson.toJson(body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "application/pdf" else "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): Pair<Int, Any?> {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val query = exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val text = exchange.requestBody.reader().readText()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        if (name == "login.php") return login(body)
        if (name == "verify_otp.php") return verify(body)
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = token?.let(tokens::get)?.let(::account) ?: return fail(401, "Unauthenticated. Please sign in again.")
        return when (name) {
            "dashboard.php" -> ok(dashboard(account))
            "statements.php", "exports.php" -> name.removeSuffix(".php").let { kind ->
                if (account.has(kind)) ok(mapOf("items" to items(account, kind))) else fail(404, "No $kind for this account.")
            }
            "statement_detail.php" -> detail(account, "statements", query["id"])
            "export_detail.php" -> detail(account, "exports", query["id"])
            "documents.php" -> ok(mapOf("items" to account["documents"]))
            "profile.php" -> ok(profile(account))
            "logout.php" -> {
                tokens.remove(token)
                ok(null)
            }
            "app_update.php" -> ok(update(query["version"].orEmpty()))
            "statement_lock_settings.php" -> ok(account["statement_lock"] ?: JsonObject())
            "statement_pdf.php" -> 200 to pdf(account, query["language"] ?: "en")
            else -> fail(404, "Unknown endpoint $name")
        }
    }

    private fun login(body: JsonObject): Pair<Int, Any?> {
        val identifier = body.str("identifier").orEmpty()
        val matches = data["accounts"].asJsonArray.map { it.asJsonObject }.filter { it.str("identifier") == identifier }
        if (matches.isEmpty()) return fail(404, "No client account was found for $identifier.")
        val accountId = body.str("account_id")?.toInt()
        val account = if (accountId == null) {
            matches.singleOrNull()
        } else {
            matches.find { it.int("id") == accountId } ?: return fail(404, "That account does not belong to $identifier.")
        }
        if (account == null) {
            val choices = matches.map {
                mapOf("id" to it.int("id"), "type" to it.str("type"), "name" to it.str("name"), "status" to it.str("status"), "email_masked" to mask(it))
            }
            return ok(mapOf("selection_required" to true, "accounts" to choices))
        }
        if (!account["otp"].asBoolean) return ok(session(account))
        val code = "%06d".format(random.nextInt(1_000_000))
        val loginToken = UUID.randomUUID().toString()
        pendingOtps[loginToken] = account.int("id") to code
        outbox += account.str("email")!! to code
        return ok(
            mapOf(
                "login_token" to loginToken, "otp_required" to true, "email_masked" to mask(account),
                "client_type" to account.str("type"), "account_id" to account.int("id"),
            ),
        )
    }

    private fun verify(body: JsonObject): Pair<Int, Any?> {
        val loginToken = body.str("login_token").orEmpty()
        val (accountId, code) = pendingOtps[loginToken] ?: return fail(410, "This login has expired. Please login again.")
        if (body.str("otp") != code) return fail(422, "The verification code is not correct.")
        pendingOtps.remove(loginToken)
        return ok(session(account(accountId)!!))
    }

    private fun session(account: JsonObject): Map<String, Any?> {
        val refreshToken = UUID.randomUUID().toString()
        val user = mapOf("id" to account.int("id"), "type" to account.str("type"), "name" to account.str("name"), "email" to account.str("email"))
        return mapOf("token" to issueToken(account.int("id")), "refresh_token" to refreshToken, "user" to user)
    }

    private fun account(id: Int) = data["accounts"].asJsonArray.map { it.asJsonObject }.find { it.int("id") == id }

    /** The account's statements or exports by date; statements get their running balance. */
    private fun items(account: JsonObject, kind: String): List<JsonObject> {
        var balance = 0.0
        return (account[kind]?.asJsonArray ?: JsonArray()).map { it.asJsonObject.deepCopy() }
            .sortedBy { it.str("date") ?: it.str("export_date") }
            .onEach {
                balance += it.num("money_in") - it.num("money_out")
                if (kind == "statements") it.addProperty("current_balance", money(balance))
            }
    }

    private fun balance(account: JsonObject) = items(account, "statements").lastOrNull()?.str("current_balance") ?: money(0.0)

    private fun detail(account: JsonObject, kind: String, id: String?): Pair<Int, Any?> {
        val item = items(account, kind).find { it.str("id") == id } ?: return fail(404, "Statement not found")
        listOf("tin_number", "phone", "email").forEach { item.addProperty(it, account.str(it)) }
        item.addProperty("client_name", account.str("name"))
        item.addProperty("related_documents_count", account["documents"].asJsonArray.count { it.asJsonObject.str("statement_id") == id })
        return ok(item)
    }

    private fun profile(account: JsonObject): Map<String, Any?> =
        listOf("name", "tin_number", "phone", "email", "address", "status").associateWith { account.str(it) } +
            mapOf("account_type" to account.str("type"), "current_balance" to balance(account))

    private fun dashboard(account: JsonObject): Map<String, Any?> {
        val kind = if (account.has("statements")) "statements" else "exports"
        val items = items(account, kind)
        val total = items.sumOf { it.num("amount") }
        val paid = items.filter { it.str("status").equals("paid", ignoreCase = true) }.sumOf { it.num("amount") }
        val month = account["monthly_payment"].asJsonObject
        val monthly = mapOf(
            "status" to if (month.num("paid_etb") >= month.num("amount_etb")) "paid" else "unpaid",
            "amount_etb" to money(month.num("amount_etb")),
            "paid_amount_etb" to money(month.num("paid_etb")),
            "due_date" to YearMonth.now().atEndOfMonth().toString(),
        )
        return mapOf(
            "profile" to profile(account), "monthly_payment" to monthly, "latest_${kind.removeSuffix("s")}" to items.lastOrNull(),
            "paid_amount" to money(paid), "unpaid_amount" to money(total - paid), "total_statement_amount" to money(total),
            "current_balance" to balance(account), "total_statements" to items.size,
        )
    }

    private fun update(version: String): Map<String, Any?> {
        val latest = data.str("latest_version")!!
        val newer = latest.split('.').map { it.toIntOrNull() ?: 0 }.zip(version.split('.').map { it.toIntOrNull() ?: 0 })
            .firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a > b } ?: false
        return mapOf("update_available" to newer, "latest_version" to latest, "apk_url" to data.str("apk_url"))
    }

    private fun pdf(account: JsonObject, language: String): ByteArray {
        val (title, closing) = if (language == "am") "Yehisab Meglecha" to "Qeri Hisab" else "Account Statement" to "Closing balance"
        val lines = listOf("$title: ${account.str("name")}", "") +
            items(account, "statements").map { "${it.str("date")}  ${it.str("statement_number")}  ${it.str("description")}  ${it.str("status")}  ${money(it.num("amount"))}" } +
            listOf("", "$closing: ${balance(account)}")
        PDDocument().use { doc ->
            doc.documentCatalog.language = language
            val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)
            lines.chunked(45).forEach { pageLines ->
                val page = PDPage().also(doc::addPage)
                PDPageContentStream(doc, page).use { s ->
                    s.beginText()
                    s.setFont(font, 10f)
                    s.setLeading(15f)
                    s.newLineAtOffset(50f, 740f)
                    pageLines.forEach { s.showText(it); s.newLine() }
                    s.endText()
                }
            }
            return ByteArrayOutputStream().also(doc::save).toByteArray()
        }
    }

    private fun mask(account: JsonObject) = account.str("email")!!.let { it.take(1) + "***@" + it.substringAfter('@') }

    private fun money(value: Double) = String.format(Locale.US, "%.2f", value)

    private fun ok(data: Any?) = 200 to mapOf("success" to true, "data" to data)

    private fun fail(status: Int, message: String) = status to mapOf("success" to false, "message" to message)

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.int(key: String) = get(key).asInt

    private fun JsonObject.num(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
}
