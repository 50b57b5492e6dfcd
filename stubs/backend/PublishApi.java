// Stand-in for the back end's publishing API (see BackendServer): posts, the STS token, the OSS
// object store, the photo and video checks and the video processing.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Posts land under "posts" (as PostsApi lists them), on the user's pages only: sent now (scheduling_type 3) as published (status 1), delayed (2) as
 * scheduled (status 2) at their send_time; /edit replaces the scheduled post of its task_id. The
 * object store keeps the bodies PUT under /media-bucket/ in memory. The checks look at the stored
 * objects the URLs name (files.example and media.sample.example both name this store). Video
 * processing is a plain stand-in: a job is transcoding on its first status call and done on the
 * next, when its processed copy is stored.
 */
public class PublishApi {
    public static final String BUCKET = "media-bucket";
    public static final String[] HOSTS = {"https://files.example/", "https://media.sample.example/"};
    public static final int STATUS_PUBLISHED = 1;
    public static final int STATUS_SCHEDULED = 2;
    public static final int SENT_DELAY = 2;
    public static final int NO_SUCH_TASK = 1101;
    public static final int BAD_POST = 1102;
    public static final int NO_SUCH_OBJECT = 1103;
    public static final long MB = 1024L * 1024L;

    /** The object store: key to body. */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Video jobs: id to {key, compress_url, polls}. */
    public final Map<String, JsonObject> jobs = new HashMap<>();
    private final BackendServer server;
    private int taskCount;

    public PublishApi(BackendServer server) {
        this.server = server;
    }

    public static PublishApi register(BackendServer server) {
        PublishApi api = new PublishApi(server);
        server.route("/api/v3/publisher/add", call -> api.publish(call, false));
        server.route("/api/v3/publisher/edit", call -> api.publish(call, true));
        server.route("/api/v3/publisher/ststoken", call -> api.stsToken());
        server.openPrefix("/" + BUCKET + "/", api::object);
        server.route("/api/v3/PublisherLib/photo/check", api::photoCheck);
        server.route("/api/v3/PublisherLib/video/check", api::videoCheck);
        server.route("/api/v3/MaterialLibrary/check", api::materialCheck);
        server.route("/api/v3/PublisherLib/video/process", api::videoProcess);
        server.route("/api/v3/PublisherLib/video/job/status", api::jobStatus);
        return api;
    }

    public JsonArray posts() {
        if (!server.data.has("posts")) {
            server.data.add("posts", new JsonArray());
        }
        return server.data.getAsJsonArray("posts");
    }

    // ---- posts

    private Object publish(BackendServer.Call call, boolean edit) throws BackendServer.ApiError {
        JsonArray records;
        try {
            records = JsonParser.parseString(String.valueOf(call.param("post_data"))).getAsJsonArray();
        } catch (Exception e) {
            throw new BackendServer.ApiError(BAD_POST, "Unreadable post_data");
        }
        if (records.size() == 0) {
            throw new BackendServer.ApiError(BAD_POST, "No page chosen");
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (PostsApi.pageOf(server, call, record.get("page_id").getAsString()) == null) {
                throw new BackendServer.ApiError(BAD_POST, "Not one of your pages");
            }
            if (record.get("scheduling_type").getAsInt() == SENT_DELAY && record.get("send_time").getAsLong() <= now) {
                throw new BackendServer.ApiError(BAD_POST, "The scheduled time has passed");
            }
        }
        String taskId = null;
        if (edit) {
            taskId = records.get(0).getAsJsonObject().get("task_id").getAsString();
            boolean found = false;
            for (Iterator<JsonElement> it = posts().iterator(); it.hasNext(); ) {
                JsonObject post = it.next().getAsJsonObject();
                if (taskId.equals(post.get("task_id").getAsString()) && post.get("status").getAsInt() == STATUS_SCHEDULED) {
                    it.remove();
                    found = true;
                }
            }
            if (!found) {
                throw new BackendServer.ApiError(NO_SUCH_TASK, "No such scheduled post");
            }
        }
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            JsonObject post = record.deepCopy();
            boolean delayed = record.get("scheduling_type").getAsInt() == SENT_DELAY;
            post.addProperty("task_id", taskId != null ? taskId : "t" + now + "-" + (++taskCount));
            post.addProperty("status", delayed ? STATUS_SCHEDULED : STATUS_PUBLISHED);
            post.addProperty("send_time", delayed ? record.get("send_time").getAsLong() : now);
            JsonArray resource = new JsonArray();
            String resources = record.has("resource") && !record.get("resource").isJsonNull() ? record.get("resource").getAsString() : "";
            // The app joins the URLs with commas; a URL's processing suffix may hold commas too.
            for (String url : resources.split(",(?=https?://)")) {
                if (!url.isEmpty()) {
                    resource.add(url);
                }
            }
            post.add("resource", resource);
            JsonObject page = PostsApi.pageOf(server, call, record.get("page_id").getAsString());
            for (String key : new String[]{"page_name", "page_logo", "page_username", "timezone"}) {
                if (page.has(key)) {
                    post.add(key, page.get(key));
                }
            }
            post.add("user_info", userInfo(call));
            posts().add(post);
        }
        return null;
    }

    /** The creator: the user's username, and its account_id among the current team's members. */
    private JsonObject userInfo(BackendServer.Call call) throws BackendServer.ApiError {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", call.user.get("username").getAsString());
        String name = call.user.getAsJsonObject("profile").get("account_name").getAsString();
        if (server.data.has("members")) {
            for (JsonElement member : MembersApi.ofCurrentTeam(server, call)) {
                if (name.equals(member.getAsJsonObject().get("username").getAsString())) {
                    userInfo.add("account_id", member.getAsJsonObject().get("account_id"));
                }
            }
        }
        return userInfo;
    }

    // ---- OSS

    private Object stsToken() {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
        credentials.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        credentials.addProperty("SecurityToken", UUID.randomUUID().toString());
        // The credentials are random strings that nothing checks, and Expiration is given as epoch
        // milliseconds one hour ahead. This differs from STS, which returns Expiration as an ISO
        // 8601 UTC time string.
        credentials.addProperty("Expiration", System.currentTimeMillis() + 3600 * 1000L);
        JsonObject result = new JsonObject();
        result.add("Credentials", credentials);
        return result;
    }

    /** PUT stores the body under the key; GET returns it. */
    private Object object(BackendServer.Call call) {
        String key = call.path.substring(BUCKET.length() + 2);
        if ("PUT".equals(call.method)) {
            objects.put(key, call.body);
            BackendServer.Raw reply = new BackendServer.Raw(200, new byte[0]);
            // The ETag here is the hex of Arrays.hashCode over the body. OSS instead returns the
            // body's MD5 as upper-case hex for a simple PUT, so a client that compares the ETag
            // with its own MD5 of the upload will not find a match here.
            reply.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(call.body)) + "\"");
            reply.headers.put("x-oss-request-id", UUID.randomUUID().toString());
            return reply;
        }
        byte[] body = objects.get(key);
        // Every method other than PUT is answered as a GET, where OSS handles HEAD, DELETE and
        // others in their own way. A missing key gives 404 with an empty body, unlike OSS, which
        // sends an XML error body with the NoSuchKey code.
        return body == null ? new BackendServer.Raw(404, new byte[0]) : new BackendServer.Raw(200, body);
    }

    /** The stored key a URL names, without its query; null for another host. */
    public static String keyOf(String url) {
        for (String host : HOSTS) {
            if (url != null && url.startsWith(host)) {
                String key = url.substring(host.length());
                return key.contains("?") ? key.substring(0, key.indexOf('?')) : key;
            }
        }
        return null;
    }

    // ---- photo check

    private Object photoCheck(BackendServer.Call call) {
        JsonObject source = JsonParser.parseString(String.valueOf(call.param("source"))).getAsJsonObject();
        JsonObject result = new JsonObject();
        for (String platform : new String[]{"facebook", "twitter", "instagram"}) {
            JsonArray checks = new JsonArray();
            if (source.has(platform) && source.get(platform).isJsonArray()) {
                for (JsonElement url : source.getAsJsonArray(platform)) {
                    checks.add(checkPhoto(platform, url.getAsString()));
                }
            }
            result.add(platform, checks);
        }
        return result;
    }

    /** The findings for one image: an info entry, then errors and warnings by the platform's rules. */
    private JsonArray checkPhoto(String platform, String url) {
        JsonArray findings = new JsonArray();
        byte[] body = objects.get(keyOf(url));
        int[] size = body == null ? null : imageSize(body);
        if (size == null) {
            findings.add(finding("error", "error"));
            return findings;
        }
        String format = imageFormat(body);
        int width = size[0];
        int height = size[1];
        long length = body.length;
        String process = url.contains("x-oss-process=") ? url.substring(url.indexOf("x-oss-process=")) : "";
        // The OSS processing the URL asks for: a format change, a cap on the longer side or on the width.
        if (process.contains("format,jpeg")) {
            format = "jpeg";
        }
        int limit = intAfter(process, "resize,l_");
        if (limit > 0 && Math.max(width, height) > limit) {
            double scale = (double) limit / Math.max(width, height);
            length = (long) (length * scale * scale);
            width = (int) (width * scale);
            height = (int) (height * scale);
        }
        limit = intAfter(process, "resize,w_");
        if (limit > 0 && width > limit) {
            double scale = (double) limit / width;
            length = (long) (length * scale * scale);
            height = (int) (height * scale);
            width = limit;
        }
        JsonObject info = finding("info", "info");
        info.addProperty("width", width);
        info.addProperty("height", height);
        info.addProperty("fix", format.toUpperCase());
        findings.add(info);
        double ratio = (double) width / height;
        switch (platform) {
            case "facebook":
                if (length > 4 * MB) {
                    findings.add(finding("error", "size"));
                }
                if (ratio < 0.8 || ratio > 1.91) {
                    findings.add(finding("warning", "proportion"));
                }
                break;
            case "twitter":
                if (length > 5 * MB) {
                    findings.add(finding("error", "size"));
                }
                if (ratio < 1 / 3d || ratio > 3 || width < 4 || height < 4) {
                    findings.add(finding("error", "proportion"));
                } else if (width > 8192 || height > 8192) {
                    findings.add(finding("warning", "proportion"));
                }
                break;
            default:
                if (length > 8 * MB) {
                    findings.add(finding("error", "size"));
                }
                if (!"jpeg".equals(format) && !"png".equals(format)) {
                    findings.add(finding("error", "format"));
                }
                if (width < 320) {
                    findings.add(finding("error", "width"));
                }
                if (ratio < 0.8 || ratio > 1.91) {
                    findings.add(finding("error", "proportion"));
                }
                break;
        }
        return findings;
    }

    private static JsonObject finding(String type, String code) {
        JsonObject finding = new JsonObject();
        finding.addProperty("type", type);
        finding.addProperty("code", code);
        return finding;
    }

    private static int intAfter(String text, String marker) {
        int at = text.indexOf(marker);
        if (at < 0) {
            return 0;
        }
        int end = at + marker.length();
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end > at + marker.length() ? Integer.parseInt(text.substring(at + marker.length(), end)) : 0;
    }

    /** Width and height from the image's header; null when it is no image. */
    public static int[] imageSize(byte[] body) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(body))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String imageFormat(byte[] body) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(body))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            return readers.hasNext() ? readers.next().getFormatName().toLowerCase() : "";
        } catch (Exception e) {
            return "";
        }
    }

    // ---- video check and processing

    private Object videoCheck(BackendServer.Call call) {
        String key = keyOf(call.param("url"));
        byte[] body = key == null ? null : objects.get(key);
        JsonObject probe = body == null ? null : probe(key, body);
        JsonObject result = new JsonObject();
        for (String platform : new String[]{"facebook", "twitter", "instagram"}) {
            JsonArray findings = new JsonArray();
            if (probe == null || !probe.has("duration")) {
                findings.add(finding("error", "error"));
            } else {
                for (String code : videoErrors(platform, probe)) {
                    findings.add(finding("error", code));
                }
            }
            result.add(platform, findings);
        }
        result.add("probe", probe != null ? probe : new JsonObject());
        return result;
    }

    /** The codes a video breaks on a platform: limits of duration, size, format, measurements and proportion. */
    private static List<String> videoErrors(String platform, JsonObject probe) {
        List<String> codes = new ArrayList<>();
        double duration = probe.get("duration").getAsDouble();
        long size = probe.get("size").getAsLong();
        int width = probe.has("width") ? probe.get("width").getAsInt() : 0;
        int height = probe.has("height") ? probe.get("height").getAsInt() : 0;
        String format = probe.get("mat_format").getAsString();
        double ratio = height == 0 ? 1 : (double) width / height;
        boolean instagram = "instagram".equals(platform);
        double maxDuration = "facebook".equals(platform) ? 1200 : instagram ? 60 : 140;
        if (duration > maxDuration || instagram && duration < 3) {
            codes.add("duration");
        }
        if (size > (instagram ? 100 : 512) * MB) {
            codes.add("size");
        }
        if (!"mp4".equals(format) && !"mov".equals(format)) {
            codes.add("format");
        }
        if (!"facebook".equals(platform) && (width > 1920 || height > (instagram ? 1920 : 1200))) {
            codes.add("measurements");
        }
        if (instagram ? ratio < 0.8 || ratio > 1.78 : ratio < 1 / 3d || ratio > 3) {
            codes.add("proportion");
        }
        return codes;
    }

    /** What the stored video is: its size and format, and from an MP4/MOV its duration, measurements and codecs. */
    public static JsonObject probe(String key, byte[] body) {
        JsonObject probe = new JsonObject();
        probe.addProperty("size", (long) body.length);
        probe.addProperty("mat_format", key.contains(".") ? key.substring(key.lastIndexOf('.') + 1).toLowerCase() : "");
        double[] found = new double[4];
        readBoxes(ByteBuffer.wrap(body), 0, body.length, found);
        if (found[1] > 0) {
            probe.addProperty("duration", found[0] / found[1]);
            probe.addProperty("bit_rate", (long) (body.length * 8 / (found[0] / found[1])));
        }
        if (found[2] > 0) {
            probe.addProperty("width", (int) found[2]);
            probe.addProperty("height", (int) found[3]);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        probe.addProperty("codec_name", text.contains("avc1") ? "h264" : text.contains("hvc1") || text.contains("hev1") ? "hevc" : "");
        probe.addProperty("codec_audio_name", text.contains("mp4a") ? "aac" : "");
        probe.addProperty("rotate", 0);
        return probe;
    }

    /** Walks MP4 boxes: mvhd gives duration and time scale (found[0], [1]), tkhd the largest track size ([2], [3]). */
    private static void readBoxes(ByteBuffer buffer, int start, int end, double[] found) {
        int at = start;
        while (at + 8 <= end) {
            long size = buffer.getInt(at) & 0xffffffffL;
            String type = new String(new byte[]{buffer.get(at + 4), buffer.get(at + 5), buffer.get(at + 6), buffer.get(at + 7)}, StandardCharsets.ISO_8859_1);
            int header = 8;
            if (size == 1 && at + 16 <= end) {
                size = buffer.getLong(at + 8);
                header = 16;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < header || at + size > end) {
                return;
            }
            int payload = at + header;
            int version = buffer.get(payload) & 0xff;
            switch (type) {
                case "moov":
                case "trak":
                    readBoxes(buffer, payload, (int) (at + size), found);
                    break;
                case "mvhd":
                    found[1] = buffer.getInt(payload + (version == 1 ? 20 : 12)) & 0xffffffffL;
                    found[0] = version == 1 ? buffer.getLong(payload + 24) : buffer.getInt(payload + 16) & 0xffffffffL;
                    break;
                case "tkhd":
                    int sizes = payload + (version == 1 ? 88 : 76);
                    double width = (buffer.getInt(sizes) >>> 16);
                    if (width > found[2]) {
                        found[2] = width;
                        found[3] = buffer.getInt(sizes + 4) >>> 16;
                    }
                    break;
                default:
                    break;
            }
            at += size;
        }
    }

    /** For each platform asked, the checks processing can't mend (1 duration, 2 size, 3 proportion). */
    private Object materialCheck(BackendServer.Call call) {
        JsonObject probe = JsonParser.parseString(String.valueOf(call.param("mat_base_info"))).getAsJsonObject();
        JsonObject result = new JsonObject();
        for (JsonElement platform : JsonParser.parseString(String.valueOf(call.param("platforms"))).getAsJsonArray()) {
            JsonArray unmendable = new JsonArray();
            if (probe.has("duration")) {
                List<String> codes = videoErrors(platform.getAsString(), probe);
                if (codes.contains("duration")) {
                    unmendable.add(1);
                }
                if (codes.contains("size")) {
                    unmendable.add(2);
                }
                if (codes.contains("proportion")) {
                    unmendable.add(3);
                }
            } else {
                unmendable.add(0);
            }
            result.add(platform.getAsString(), unmendable);
        }
        return result;
    }

    private Object videoProcess(BackendServer.Call call) throws BackendServer.ApiError {
        String key = String.valueOf(call.param("input_url"));
        if (!objects.containsKey(key)) {
            throw new BackendServer.ApiError(NO_SUCH_OBJECT, "No such video");
        }
        String base = key.contains(".") ? key.substring(0, key.lastIndexOf('.')) : key;
        Map<String, JsonObject> result = new LinkedHashMap<>();
        for (JsonElement element : JsonParser.parseString(String.valueOf(call.param("video_param"))).getAsJsonArray()) {
            String platform = element.getAsJsonObject().get("platform").getAsString();
            JsonObject job = new JsonObject();
            job.addProperty("job_id", UUID.randomUUID().toString().replace("-", ""));
            job.addProperty("job_status", 2);
            job.addProperty("compress_url", "processed/" + base + "-" + platform + ".mp4");
            job.addProperty("platform", platform);
            JsonObject state = job.deepCopy();
            state.addProperty("key", key);
            state.addProperty("polls", 0);
            jobs.put(job.get("job_id").getAsString(), state);
            result.put(platform, job);
        }
        return result;
    }

    private Object jobStatus(BackendServer.Call call) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String id : String.valueOf(call.param("job_ids")).split(",")) {
            JsonObject job = jobs.get(id);
            if (job == null) {
                result.put(id, "TranscodeFail");
                continue;
            }
            int polls = job.get("polls").getAsInt() + 1;
            job.addProperty("polls", polls);
            if (polls < 2) {
                result.put(id, "Transcoding");
            } else {
                objects.put(job.get("compress_url").getAsString(), objects.get(job.get("key").getAsString()));
                result.put(id, "TranscodeSuccess");
            }
        }
        return result;
    }
}
