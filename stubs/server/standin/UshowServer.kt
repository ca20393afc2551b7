/*
 * Stand-in for the app's server, for the start script and the tests: every
 * endpoint of api/AiFaceApi and digitalhumanmodule/model/PelraLixApi in the app's protocol, the task
 * websocket, the upload host and its files, and the analytics SDK's receiver. OkHttp's
 * MockWebServer does the HTTP and websocket serving.
 *
 * Protocol: a request's form field `data` is Base64 of the JSON params RSA-encrypted with the
 * public key; a reply is {code, msg, data} with `data` Base64 of the JSON RSA-encrypted with the
 * private key (null when there is none). The key pair is made for this machine on the first start
 * (~/.ushow/rsa_public.key, rsa_private.key); the app reads the public key when the system property
 * ushow.server holds this server's base URL.
 *
 * State lives in memory: users, their mail/SMS codes and tokens, VIP (unpaid unless a test sets
 * it), tasks and works, collections, feedback, free times, uploads. Resources, categories and the
 * other catalogues come from data.json beside this file. A task's result is drawn from its own
 * inputs: the chosen template's picture with the user's uploaded faces placed on it.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.UshowServerKt [-Dexec.args=PORT]
 */
package standin

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.RSAKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.imageio.ImageIO

typealias Json = Map<String, Any?>

class User(val id: Int) {
    var mail = ""
    var mobile = ""
    var google = ""
    var vip = false
    var freeTimes = 0
    var freeTimesCustom = 0
}

class Task(val id: Int, val uid: Int, val type: Int, val originType: Int, val resourceId: Int, val userImg: String, val md5: String) {
    var status = 1
    var result = ""
    var failure = ""
    var noticed = 0
    var totalTaskId = 0
    val time = System.currentTimeMillis()
}

class UshowServer {
    private val gson = Gson()
    private val web = MockWebServer()
    private val data: Map<String, Any?> = gson.fromJson(
        UshowServer::class.java.getResourceAsStream("data.json")!!.reader(), object : TypeToken<Map<String, Any?>>() {}.type)
    private val keys = keyPair()
    private val timer = Executors.newSingleThreadScheduledExecutor()
    lateinit var base: String

    private var lastId = 1000
    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, Int>()
    val codes = mutableMapOf<String, String>()
    val tasks = mutableListOf<Task>()
    val collections = mutableSetOf<Triple<Int, Int, Int>>()
    val feedback = mutableListOf<MutableMap<String, Any?>>()
    val userFiles = mutableListOf<MutableMap<String, Any?>>()
    val records = mutableListOf<Pair<String, Map<String, String>>>()
    val analytics = mutableListOf<Triple<String, String, Long>>()
    val files = ConcurrentHashMap<String, ByteArray>()
    /**
     * The release /auth/checkUpdate announces (the data file's); a test, or -Dushow.update=VERSION_CODE
     * for the start, may announce a newer one (its package served at files/apk/update.apk).
     */
    val update = (data["update"] as Json).toMutableMap()
    private val uploadTokens = mutableSetOf<String>()
    private val orders = mutableMapOf<String, Int>()
    private val sockets = ConcurrentHashMap<String, WebSocket>()

    /** Starts on the port (0: a free one) and returns the base URL, the value of ushow.server. */
    fun start(port: Int = 0): String {
        System.setProperty("java.awt.headless", "true")
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = serve(request)
        }
        web.start(port)
        base = "http://127.0.0.1:${web.port}"
        System.getProperty("ushow.update")?.let {
            files["apk/update.apk"] = ByteArray(4096) { n -> n.toByte() }
            update.putAll(mapOf("version_code" to it.toInt(), "version_name" to it, "url" to "$base/files/apk/update.apk"))
        }
        return base
    }

    fun shutdown() {
        timer.shutdownNow()
        web.shutdown()
    }

    @Synchronized
    fun setVip(uid: Int, vip: Boolean) {
        users.first { it.id == uid }.vip = vip
    }

    private fun serve(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        return when {
            request.getHeader("Upgrade").equals("websocket", true) -> socket(request.getHeader("UID") ?: "")
            path.startsWith("/api/v1/") -> try {
                synchronized(this) { api(path.removePrefix("/api/v1/"), request) }
            } catch (e: Exception) {
                e.printStackTrace()
                reply(500, e.toString())
            }
            path == "/upload" -> upload(request)
            path.startsWith("/files/") -> files[path.removePrefix("/files/")]
                ?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
            path.startsWith("/res/") -> MockResponse().setBody(Buffer().write(png(template(path.removePrefix("/res/").substringBefore(".")))))
            path.endsWith("/datareceiver/receive/v1/api") || path.endsWith("/receiver/api/sdk/attr")
                    || path.endsWith("/rule/config/global/info") -> analytic(path, request.body.readUtf8())
            else -> MockResponse().setResponseCode(404)
        }
    }

    // ---- protocol ----

    private fun params(request: RecordedRequest): Map<String, String> {
        val form = request.body.readUtf8().split("&").associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val encrypted = form["data"] ?: return emptyMap()
        val json = String(rsa(Base64.getMimeDecoder().decode(encrypted), keys.private, Cipher.DECRYPT_MODE))
        val map: Map<String, Any?> = gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
        return map.mapValues { it.value?.toString() ?: "" }
    }

    private fun reply(code: Int, msg: String, data: Any? = null): MockResponse {
        val encrypted = data?.let { Base64.getEncoder().encodeToString(rsa(gson.toJson(it).toByteArray(), keys.private, Cipher.ENCRYPT_MODE)) }
        return MockResponse().setBody(gson.toJson(mapOf("code" to code, "msg" to msg, "data" to encrypted)))
            .setHeader("Content-Type", "application/json")
    }

    private fun ok(data: Any? = null) = reply(200, "success", data)

    private fun rsa(input: ByteArray, key: Key, mode: Int): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(mode, key)
        val size = ((key as RSAKey).modulus.bitLength() + 7) / 8
        val block = if (mode == Cipher.ENCRYPT_MODE) size - 11 else size
        val out = ByteArrayOutputStream()
        for (offset in input.indices step block) out.write(cipher.doFinal(input, offset, minOf(block, input.size - offset)))
        return out.toByteArray()
    }

    private fun keyPair(): KeyPair {
        val dir = File(System.getProperty("user.home"), ".ushow")
        val public = File(dir, "rsa_public.key")
        val private = File(dir, "rsa_private.key")
        if (!public.exists() || !private.exists()) {
            dir.mkdirs()
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            public.writeText(Base64.getEncoder().encodeToString(pair.public.encoded))
            private.writeText(Base64.getEncoder().encodeToString(pair.private.encoded))
        }
        val factory = KeyFactory.getInstance("RSA")
        return KeyPair(
            factory.generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(public.readText().trim()))),
            factory.generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(private.readText().trim()))))
    }

    // ---- the API ----

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String) = data[name] as List<Json>

    private fun api(endpoint: String, request: RecordedRequest): MockResponse {
        val p = params(request)
        records += endpoint to p
        fun s(k: String) = p[k] ?: ""
        fun i(k: String) = p[k]?.toDoubleOrNull()?.toInt() ?: 0
        fun <T> page(items: List<T>): List<T> {
            val limit = i("limit").takeIf { it > 0 } ?: 20
            return items.drop((maxOf(i("page"), 1) - 1) * limit).take(limit)
        }
        fun ids() = Regex("\\d+").findAll(s("ids").ifEmpty { s("id") }).map { it.value.toInt() }.toSet()
        val user = tokens[request.getHeader("Authorization") ?: ""]?.let { uid -> users.first { it.id == uid } }
        if (user == null && endpoint.substringBefore("/") in setOf("user", "task", "totaluser", "method", "voices")) {
            return reply(412, "Please log in first")
        }
        val u = user ?: User(0)
        return when (endpoint) {
            "auth/ossStsToken" -> ok(mapOf("AccessKeyId" to "standin", "AccessKeySecret" to newToken(), "BucketName" to "ushow",
                "Endpoint" to "$base/upload", "Expiration" to "${System.currentTimeMillis() / 1000 + 3600}",
                "OSS_URL" to "$base/files", "SecurityToken" to newToken(), "token" to newToken()))
            "auth/getQnToken" -> ok(mapOf("BucketName" to "ushow", "Endpoint" to "$base/upload", "Expiration" to 3600,
                "OSS_URL" to "$base/files", "token" to newToken()))
            "auth/checkUpdate" -> ok(update)
            "auth/vipPrice" -> ok(mapOf("info" to list("prices"), "pay_type" to list("pay_type")))
            "auth/googleLogin" -> login(users.find { it.google == s("token") }
                ?: users.find { it.id.toString() == s("bind_uid") }?.also { it.google = s("token") }, s("token").isNotEmpty()) { it.google = s("token") }
            "auth/loginByMail" -> if (s("mail").isEmpty() || !codes.remove(s("mail"), s("mail_code"))) reply(400, "Wrong code")
                else login(users.find { it.mail == s("mail") }, true) { it.mail = s("mail") }
            "whole/sendMail" -> sendCode(s("mail"))
            "whole/sendSms" -> sendCode(if (s("type") == "relieve_mobile") mobileOf(s("mobile")) else s("mobile"))
            "user/info" -> ok(userResult(u))
            "user/bindMobile" -> if (s("mobile").isEmpty() || !codes.remove(s("mobile"), s("sms_code"))) reply(400, "Wrong code")
                else { u.mobile = s("mobile"); ok(loginResult(u, 0)) }
            "user/relieveMobile" -> if (mobileOf(s("mobile")) != u.mobile || !codes.remove(u.mobile, s("sms_code"))) reply(400, "Wrong code") else { u.mobile = ""; ok() }
            "user/out" -> { tokens.values.removeAll { it == u.id }; ok() }
            "user/cancel" -> { tokens.values.removeAll { it == u.id }; users.remove(u); ok() }
            "user/getFreeTimes" -> ok(mapOf("free_times" to u.freeTimes, "free_times_custom" to u.freeTimesCustom,
                "free_times_total" to "${(data["free_times"] as Double).toInt()}", "free_times_custom_total" to "${(data["free_times_custom"] as Double).toInt()}"))
            "user/payVip" -> {
                val price = list("prices").first { it["id"].toString().toDouble().toInt() == i("id") }
                val order = "SO${++lastId}"
                orders[order] = u.id
                ok(mapOf("order_no" to order, "pay_type" to i("pay_type"), "payment" to "google", "product_id" to price["product_id"]))
            }
            // Purchases are never paid here: the billing stand-in answers unpaid, and only a test sets VIP.
            "user/payOrderQueryGoogle" -> if (orders[s("order_no")] != u.id) reply(400, "No such order")
                else ok(mapOf("pay_status" to if (u.vip) 1 else 0))
            "user/feedbackAdd" -> {
                val images = s("feedback_imgs").split(",").filter { it.isNotBlank() }
                feedback += mutableMapOf("id" to ++lastId, "uid" to u.id, "content" to s("content"), "mobile" to s("mobile"),
                    "cate_id" to i("id"), "feedback_imgs" to s("feedback_imgs"), "feedback_imgs_array" to images, "status" to 0,
                    "c_time" to now(), "remark" to "", "admin_remark" to "", "reply_imgs" to "")
                ok()
            }
            "user/feedback" -> ok(page(feedback.filter { it["uid"] == u.id }.reversed()))
            "user/feedbackInfo" -> feedback.find { it["id"] == i("id") && it["uid"] == u.id }?.let { ok(it) } ?: reply(400, "No such feedback")
            "user/feedbackCate" -> ok(list("feedback_cates"))
            "user/complaintAdd", "user/addEvaluate" -> ok()
            "whole/baseInfo" -> ok(baseInfo())
            "whole/resource" -> ok(list("resources").map { resource(it, u) })
            "whole/resourceInfo" -> findResource(i("id"))?.let { ok(resource(it, u)) } ?: reply(400, "No such resource")
            "whole/resourceTotal", "total/photoDetail" -> findResource(i("id"))?.let { set ->
                ok(resource(set, u) + mapOf("bg_img" to "$base/res/${(set["id"] as Double).toInt()}.png", "create_time" to now(), "update_time" to now(),
                    "list" to list("resources").filter { it["total_id"] == set["id"] }.map { resource(it, u) }))
            } ?: reply(400, "No such resource")
            "whole/resourceHotSearch" -> ok(data["hot_search"])
            "whole/resourceCarousel" -> ok(list("banners").filter { s("resource_type").isEmpty() || it["resource_type"].toString().toDouble().toInt() == i("resource_type") }
                .map { it + mapOf("img" to "$base/res/${it["resource_id"].toString().toDouble().toInt()}.png") })
            "whole/resourceClickReport" -> ok()
            "whole/resourceRandImg" -> ok(list("resources").shuffled().take(maxOf(i("limit"), 3)).map { "$base/res/${it["id"].toString().toDouble().toInt()}.png" })
            "whole/customConfig" -> ok(mapOf("config_set" to data["custom_config"]))
            "whole/getMethodList" -> ok(page(list("methods")).map { method(it) })
            "whole/getMethodInfo" -> list("methods").find { it["type"].toString().toDouble().toInt() == i("type") }?.let { ok(method(it)) } ?: reply(400, "No such play method")
            "whole/postTaskDefault" -> ok(taskBean(newTask(u, 0, 1, 0, s("user_img"), s("user_md5"))))
            "whole/postTaskResult" -> tasks.find { it.id == i("id") }?.let {
                ok(mapOf("id" to it.id, "resource_id" to it.resourceId, "result_url" to it.result, "status" to it.status,
                    "type" to it.type, "url" to it.result, "user_img" to it.userImg, "uuid" to it.md5))
            } ?: reply(400, "No such task")
            "whole/voiceCate" -> ok(list("voice_cates"))
            "whole/voiceList" -> ok(page(voices().filter { s("cate_id").isEmpty() || it["cate_id"].toString().toDouble().toInt() == i("cate_id") }
                .filter { s("keyword").isEmpty() || it["title"].toString().contains(s("keyword")) }))
            // Pictures, sample videos and voice demos are files of this server (a picture stands in for each).
            "whole/voiceDemo" -> ok(list("voice_demos").mapIndexed { n, it -> it + mapOf("img" to "$base/res/demo$n.png", "demo" to "$base/res/demo$n.mp4") })
            "whole/voiceConfig" -> ok(mapOf("config_set" to (data["voice_config"] as Json) + mapOf("base_video" to "$base/res/dh_sample.mp4",
                "base_video_img" to "$base/res/dh_sample.png", "result_default_img" to "$base/res/dh_result.png"), "voice_default" to voices().take(7)))
            "resource/resource", "total/photoList" -> ok(page(list("resources")
                .filter { endpoint == "resource/resource" || (it["total_id"] ?: 0.0) == 0.0 && it["type"] == 4.0 }
                .filter { s("resource_type").isEmpty() || i("resource_type") == 0 || it["resource_type"].toString().toDouble().toInt() == i("resource_type") }
                .filter { s("cate_id").isEmpty() || it["cate_id"].toString().toDouble().toInt() == i("cate_id") }
                .filter { s("keyword").isEmpty() || it["title"].toString().contains(s("keyword")) }).map { resource(it, u) })
            "resource/resourceCate" -> ok(list("categories"))
            "resource/newTotal" -> findResource(i("id"))?.let { ok(page(attachments(it, u))) } ?: reply(400, "No such resource")
            "task/collection" -> ok(page(collections.filter { it.first == u.id && (i("type") == 0 || it.second == i("type")) }.reversed()
                .mapNotNull { c -> findResource(c.third)?.let { resource(it, u) } }))
            "task/setCollection" -> {
                val key = Triple(u.id, i("type"), i("id"))
                val status = if (collections.remove(key)) 0 else { collections += key; 1 }
                ok(mapOf("status" to status, "id" to s("id")))
            }
            "task/userCollectionDeleteIds" -> { collections.removeAll { it.first == u.id && it.third in ids() }; ok() }
            "task/getUserTask" -> ok(page(tasks.filter { it.uid == u.id && (i("type") == 0 || it.type == i("type")) }.reversed().map { work(it) }))
            "task/getTaskInfo" -> tasks.find { it.id == i("id") && it.uid == u.id }?.let { ok(work(it)) } ?: reply(400, "No such task")
            "task/userTaskDeleteIds" -> { tasks.removeAll { it.uid == u.id && it.id in ids() }; ok() }
            "task/userAvatarDelete" -> ok()
            "task/postUserImg" -> file(s("user_img"))?.let { ok(mapOf("user_img" to s("user_img"), "user_md5" to md5(it))) }
                ?: reply(400, "No such picture")
            // Type 3 checks a play method (its own VIP flag), the other types a template.
            "task/taskCheck" -> check(u, if (i("type") == 3) list("methods").find { it["id"].toString().toDouble().toInt() == i("id") }
                else findResource(i("id"))) ?: ok()
            "task/postTask", "task/postTaskManyImg" -> check(u, findResource(i("resource_id"))) ?: run {
                if (!u.vip) u.freeTimes--
                ok(taskBean(newTask(u, i("origin_type"), i("origin_type"), i("resource_id"), s("user_img"), s("user_md5"))))
            }
            "task/downTask", "totaluser/downTask" -> if (u.vip) ok() else reply(413, "Please open VIP")
            "task/stopTask" -> { tasks.filter { it.id == i("id") && it.uid == u.id && it.status < 3 }.forEach { it.status = 5; it.failure = "stopped" }; ok() }
            "task/imgUpload" -> ok(userFile(u, 1, s("url"), s("url")))
            // A pasted link (type 2) is parsed to the video it names: the file of this host under the link's path.
            "task/videoUpload" -> ok(mapOf("file_id" to "${userFile(u, 2, s("url"), s("img"))["id"]}", "upload_type" to i("type"),
                "net_url" to if (i("type") == 2) "$base/files/${s("url").substringAfter("://").substringAfter("/")}" else s("url")))
            "task/postUserFile" -> userFiles.find { it["id"] == i("id") && it["uid"] == u.id }?.let { f ->
                f["url"] = s("url")
                f["img"] = s("img")
                audit(f)
                ok(f)
            } ?: reply(400, "No such file")
            "task/getUserFileList" -> ok(page(userFiles.filter { it["uid"] == u.id }.reversed()))
            "task/getUserFileInfo" -> userFiles.find { it["id"] == i("id") && it["uid"] == u.id }?.let { ok(it) } ?: reply(400, "No such file")
            "task/userFileCheck" -> if (u.vip || u.freeTimesCustom > 0) ok() else reply(415, "No free times left")
            "task/userFileDeleteIds" -> { userFiles.removeAll { it["uid"] == u.id && it["id"] in ids() }; ok() }
            "totaluser/postTask" -> {
                val set = findResource(i("total_id"))
                // The whole task has the set's type (4, as the portrait tab of my works asks); its pictures are type 3.
                val parent = newTask(u, 4, 3, i("total_id"), s("user_img"), s("user_md5"))
                list("resources").filter { it["total_id"] == set?.get("id") }.forEach {
                    newTask(u, 3, 3, it["id"].toString().toDouble().toInt(), s("user_img"), s("user_md5"), push = false).totalTaskId = parent.id
                }
                ok(taskBean(parent))
            }
            // A set's pictures; a work with none of its own (a digital human video) is its own result.
            "totaluser/getTaskInfo" -> ok(tasks.filter { it.uid == u.id && it.totalTaskId == i("id") }
                .ifEmpty { tasks.filter { it.uid == u.id && it.id == i("id") } }.map { work(it) })
            "method/postAgeMethod", "method/postSexMethod", "method/postPortraitMethod", "method/postDefinitionMethod" -> {
                // The method whose params the request carries (sex, age_type: each direction is a method of its own).
                val method = list("methods").filter { it["endpoint"] == endpoint }
                    .let { all -> all.find { m -> (m["params"] as Json? ?: emptyMap()).all { s(it.key) == it.value } } ?: all.first() }
                // A play result is a work of type 99, the play-method tab of my works (a picture, result_type 99).
                val task = newTask(u, 99, 2, -method["id"].toString().toDouble().toInt(),
                    s("user_img"), s("user_md5"), push = false)
                finish(task)
                if (task.status == 3) ok(mapOf("url" to task.result, "user_img" to task.userImg, "task_id" to task.id, "user_md5" to task.md5))
                else reply(400, task.failure)
            }
            "voices/postTask" -> {
                // A digital human video is a work of type 4: the tab of my works the digital human's My works opens (index 3).
                val task = newTask(u, 4, 5, 0, s("user_img"), s("user_md5"))
                ok(mapOf("origin_type" to task.originType, "task_id" to "${task.id}", "user_img" to task.userImg,
                    "notice" to "Ready in about ${COUNTDOWN} seconds", "img" to "", "countdown" to COUNTDOWN))
            }
            else -> reply(404, "no such endpoint: $endpoint")
        }
    }

    private fun voices() = list("voices").map { it + mapOf("img" to "$base/res/voice${(it["id"] as Double).toInt()}.png",
        "demo" to "$base/res/voice${(it["id"] as Double).toInt()}.mp3") }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "").also { uploadTokens += it }

    private fun now() = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun sendCode(to: String): MockResponse {
        if (to.isEmpty()) return reply(400, "Missing parameter")
        codes[to] = (100000..999999).random().toString()
        println("ushow stand-in: code for $to is ${codes[to]}")
        return ok()
    }

    private fun login(found: User?, allowed: Boolean, fill: (User) -> Unit): MockResponse {
        if (!allowed) return reply(400, "Login failed")
        val user = found ?: User(++lastId).apply {
            freeTimes = (data["free_times"] as Double).toInt()
            freeTimesCustom = (data["free_times_custom"] as Double).toInt()
            fill(this)
            users += this
        }
        val token = newToken()
        tokens[token] = user.id
        return ok(loginResult(user, if (found == null) 1 else 0, token))
    }

    private fun loginResult(u: User, register: Int, token: String = tokens.entries.last { it.value == u.id }.key) =
        mapOf("token" to token, "is_vip" to if (u.vip) 1 else 0, "uid" to u.id, "is_register" to register)

    /** The number in a user info's mobile_aes. */
    private fun mobileOf(aes: String) = runCatching { String(Base64.getDecoder().decode(aes)) }.getOrDefault("")

    private fun userResult(u: User) = mapOf(
        "user_info" to mapOf("id" to u.id, "nickname" to (u.mail.ifEmpty { u.mobile }.ifEmpty { "user${u.id}" }), "mobile" to u.mobile,
            // The number as the server hands it back for unbinding (its own encoding, here Base64).
            "mobile_aes" to Base64.getEncoder().encodeToString(u.mobile.toByteArray()),
            "avatar" to "", "free_times" to u.freeTimes, "status" to 1, "login_type" to if (u.google.isNotEmpty()) 2 else 1),
        "vip_info" to mapOf("uid" to u.id, "status" to if (u.vip) 1 else 0, "vip_end_status" to if (u.vip) 0 else 1,
            "vip_type_id" to if (u.vip) 1 else 0, "vip_desc" to if (u.vip) "VIP" else "Not a VIP yet", "vip_btn_desc" to if (u.vip) "Renew" else "Open VIP"))

    @Suppress("UNCHECKED_CAST")
    private fun baseInfo(): Json {
        val info = data["base_info"] as Json
        val config = (info["config_set"] as Json) + listOf("dl_domain", "img_domain", "package_domain", "wap_domain", "pay_domain")
            .associateWith { base } + listOf("home_vip_open_img_one", "home_vip_open_img_two", "course_video")
            .associateWith { "$base/${(info["config_set"] as Json)[it]}" }
        // The intro video, its picture, the course video and the default faces are files of this server.
        val default = info["resource_default"] as Json
        return info + mapOf("config_set" to config,
            "resource_default" to default + listOf("img", "url").associateWith { "$base/${default[it]}" },
            "user_default_img" to (info["user_default_img"] as List<Json>).map { it + ("img" to "$base/${it["img"]}") })
    }

    private fun findResource(id: Int) = list("resources").find { it["id"].toString().toDouble().toInt() == id }

    private fun resource(r: Json, u: User): Json {
        val id = r["id"].toString().toDouble().toInt()
        return r + mapOf("resource_id" to id, "img" to "$base/res/$id.png", "url" to "$base/res/$id.png", "first_img" to "$base/res/$id.png",
            "img_width" to 360, "img_height" to 480, "collection_status" to if (collections.any { it.first == u.id && it.third == id }) 1 else 0,
            "attach" to attachments(r, u).take(9)) +
            // A template for two (cate_type 3) names its two faces: the pictures the user's faces go on.
            if (r["cate_type"] == 3.0) mapOf("video_json" to (1..2).map { "$base/res/${id}_$it.png" }) else emptyMap()
    }

    private fun method(m: Json): Json {
        val picture = "$base/res/-${m["id"].toString().toDouble().toInt()}.png"
        return m + mapOf("img" to picture, "img_bg" to picture, "img_bg_result" to picture)
    }

    private fun attachments(r: Json, u: User): List<Json> {
        val id = r["id"].toString().toDouble().toInt()
        return (1..(r["attach_count"] as Double? ?: 0.0).toInt()).map {
            mapOf("id" to id * 100 + it, "tuwen_id" to id, "sort" to it, "status" to 1, "url" to "$base/res/${id}_$it.png",
                "is_mark" to if (it > 3 && !u.vip) 1 else 0, "collection_status" to 0)
        }
    }

    /** Whether the user may make a task now: 419 one is running, 413 a VIP template, 415 no free times left. */
    private fun check(u: User, r: Json?) = when {
        tasks.any { it.uid == u.id && it.status < 3 } -> reply(419, "A work of yours is being made. Please try again later.")
        u.vip -> null
        r?.get("is_vip") == 1.0 -> reply(413, "This template needs VIP")
        u.freeTimes <= 0 -> reply(415, "No free times left")
        else -> null
    }

    private fun taskBean(t: Task) = mapOf("countdown" to COUNTDOWN, "notice" to "Ready in about ${COUNTDOWN} seconds", "task_id" to "${t.id}", "img" to t.userImg)

    private fun work(t: Task): Json {
        val r = findResource(t.resourceId)
        return mapOf("id" to t.id, "uid" to t.uid, "type" to t.type, "resource_id" to t.resourceId, "status" to t.status,
            "result_url" to t.result, "img" to t.result.ifEmpty { r?.let { "$base/res/${t.resourceId}.png" } ?: "" }, "user_img" to t.userImg,
            "user_md5" to t.md5, "notice_status" to t.noticed, "result_type" to if (t.type == 99) 99 else 1, "is_vip" to (r?.get("is_vip") ?: 0),
            "title" to (r?.get("title") ?: ""), "total_task_id" to t.totalTaskId, "create_time" to "${t.time / 1000}",
            // A portrait task belongs to a style set: the one it was made for, or its picture's set.
            "total_id" to if (t.type == 4) t.resourceId else if (t.totalTaskId != 0) (r?.get("total_id") as Double? ?: 0.0).toInt() else 0,
            "complete_time" to if (t.status == 3) (t.time / 1000 + COUNTDOWN).toInt() else 0)
    }

    private fun userFile(u: User, type: Int, url: String, img: String): MutableMap<String, Any?> {
        if (!u.vip) u.freeTimesCustom--
        val item = mutableMapOf<String, Any?>("id" to ++lastId, "uid" to u.id, "type" to type, "status" to 2, "title" to "", "create_time" to System.currentTimeMillis() / 1000)
        userFiles += item
        item["url"] = url
        item["img"] = img
        if (type == 2) audit(item) else item["file_md5"] = file(url)?.let { md5(it) } ?: ""
        // A photo template is taken to show one face (cate_type 1); the stand-in detects none.
        if (type == 1) item["cate_type"] = 1
        return item
    }

    /** Review of a template video: under review for a moment, then passed when its file is there. */
    private fun audit(item: MutableMap<String, Any?>) {
        item["status"] = 1
        timer.schedule({
            synchronized(this) {
                val url = item["url"].toString()
                val found = url.isNotEmpty() && (!url.startsWith(base) || file(url) != null)
                item["status"] = if (found) 2 else 3
                item["failure_reason"] = if (found) "" else "The video file is missing"
                item["file_md5"] = file(url)?.let { md5(it) } ?: ""
            }
        }, COUNTDOWN.toLong(), TimeUnit.SECONDS)
    }

    // ---- tasks ----

    private fun newTask(u: User, type: Int, originType: Int, resourceId: Int, userImg: String, md5: String, push: Boolean = true): Task {
        val task = Task(++lastId, u.id, type, originType, resourceId, userImg, md5)
        tasks += task
        if (push) timer.schedule({ synchronized(this) { finish(task); tasks.filter { it.totalTaskId == task.id }.forEach { finish(it) } }; push(task) },
            COUNTDOWN.toLong(), TimeUnit.SECONDS)
        return task
    }

    /** Draws the result: the template's picture with each of the task's faces on it. */
    private fun finish(task: Task) {
        if (task.status >= 3) return
        try {
            // Several faces come as a JSON list of {user_img, index}; a face left empty is skipped.
            val faces = (if (task.userImg.startsWith("[")) gson.fromJson<List<Json>>(task.userImg, object : TypeToken<List<Json>>() {}.type)
                .map { it["user_img"]?.toString() ?: "" }.filter { it.isNotEmpty() }
                else Regex("https?://[^\"\\s,]+|[\\w/.-]+\\.(?:png|jpe?g|webp)").findAll(task.userImg).map { it.value }.toList())
                .ifEmpty { listOf(task.userImg) }
                .map { ref -> ImageIO.read(ByteArrayInputStream(file(ref) ?: error("No such picture"))) ?: error("The picture can't be read") }
            val picture = template("${task.resourceId}")
            val g = picture.createGraphics()
            val size = picture.width / (faces.size + 1)
            faces.forEachIndexed { n, face ->
                g.drawImage(face, size / 2 + n * size + n * size / faces.size, picture.height / 3, size, size * face.height / maxOf(face.width, 1), null)
            }
            g.dispose()
            val key = "results/${task.id}.png"
            files[key] = png(picture)
            task.result = "$base/files/$key"
            task.status = 3
        } catch (e: Exception) {
            task.failure = e.message ?: e.toString()
            task.status = 5
        }
    }

    private fun push(task: Task) {
        sockets["${task.uid}"]?.send(gson.toJson(mapOf("code" to 200, "data" to mapOf("task_id" to task.id, "status" to task.status,
            "origin_type" to task.originType, "resource_id" to task.resourceId, "img" to task.result,
            "failure_reason" to task.failure, "user_md5" to task.md5))))
    }

    private fun socket(uid: String) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets[uid] = webSocket
            // Results that ended while the app was away are sent until it acknowledges them.
            synchronized(this@UshowServer) { tasks.filter { "${it.uid}" == uid && it.status >= 3 && it.noticed == 0 && it.totalTaskId == 0 } }.forEach { push(it) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val ack: Map<String, Any?> = gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
            synchronized(this@UshowServer) {
                tasks.filter { "${it.uid}" == ack["uid"].toString() && it.id == ack["task_id"].toString().toDouble().toInt() }.forEach { it.noticed = 1 }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
            sockets.remove(uid, webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(uid, webSocket)
        }
    })

    // ---- files ----

    /** An uploaded file, or one of this server's pictures (a default face is one). */
    private fun file(ref: String) = files[ref.substringAfter("/files/")]
        ?: ref.substringAfter("/res/", "").takeIf { it.isNotEmpty() }?.let { png(template(it.substringBefore("."))) }

    /** The upload host: a multipart form with token, key and file, as the token answers name it. */
    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "") ?: ""
        val fields = mutableMapOf<String, ByteArray>()
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) } ?: continue
                fields[name] = part.body.readByteArray()
            }
        }
        val token = fields["token"]?.let { String(it) }
        if (synchronized(this) { token !in uploadTokens }) return MockResponse().setResponseCode(401).setBody("{\"error\":\"bad token\"}")
        val bytes = fields["file"] ?: return MockResponse().setResponseCode(400).setBody("{\"error\":\"no file\"}")
        val key = fields["key"]?.let { String(it) } ?: md5(bytes)
        files[key] = bytes
        return MockResponse().setBody(gson.toJson(mapOf("key" to key, "hash" to md5(bytes))))
    }

    /** The picture of a resource (or of one attachment, "id_n"): its title on a colour of its own. */
    private fun template(name: String): BufferedImage {
        val id = name.substringBefore("_").toIntOrNull() ?: 0
        val title = findResource(id)?.get("title")?.toString() ?: list("methods").find { -(it["id"] as Double).toInt() == id }?.get("title")?.toString() ?: name
        val image = BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(name.hashCode() or 0x404040)
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color.WHITE
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 28)
        g.drawString(title, 20, 60)
        g.dispose()
        return image
    }

    private fun png(image: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    // ---- analytics ----

    private fun analytic(path: String, body: String): MockResponse {
        println("ushow stand-in: analytics post to $path, events " + Regex("\"_event_name\":\"([^\"]*)\"").findAll(body).map { it.groupValues[1] }.toList())
        val first = synchronized(this) { analytics += Triple(path, body, System.currentTimeMillis()); analytics.first().third }
        val reply = when {
            // Attribution: every install here is organic, first seen with the first post received.
            path.endsWith("attr") -> mapOf("status" to 0, "data" to mapOf("user_data" to mapOf("channel" to "organic", "first_seen" to first)))
            // Remote settings: send the SDK's events to this receiver.
            path.endsWith("info") -> mapOf("status" to 0, "data" to mapOf("serverUrl" to "$base/"))
            else -> mapOf("status" to 0)
        }
        return MockResponse().setBody(gson.toJson(reply))
    }

    companion object {
        /** Seconds a task takes; -Dushow.countdown=N gives a person at the start time to cancel one. */
        val COUNTDOWN: Int = Integer.getInteger("ushow.countdown", 2)
    }
}

fun main(args: Array<String>) {
    val server = UshowServer()
    println("ushow.server=" + server.start(args.firstOrNull()?.toInt() ?: 0))
    Thread.currentThread().join()
}
