/*
 * Stand-in for the game's server: its HTTPS side on 127.0.0.1:443 for game-server.example, the
 * login (android/login.php), the zlib catalogues, portraits, and the AMF gateway
 * (flashapi/gateway.php) read and written with BlazeDS. Every answer comes from the request and
 * the stand-in's state.
 */
package gameserver;

import com.seltebex.texaspoker.ar.hd.util.ZlibUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.ActionContext;
import flex.messaging.io.amf.ActionMessage;
import flex.messaging.io.amf.AmfMessageDeserializer;
import flex.messaging.io.amf.AmfMessageSerializer;
import flex.messaging.io.amf.MessageBody;

import gameserver.GameServer.Feedback;
import gameserver.GameServer.Message;
import gameserver.GameServer.State;
import gameserver.GameServer.User;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class HttpStandIn {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final int[] LOTTERY = {1, 2, 200, 500, 1000, 2000, 5000, 1000000};
    private static final int[] LOTTERY_WEIGHT = {150, 100, 300, 200, 150, 70, 29, 1};

    private final HttpsServer server;
    private final ExecutorService threads;

    HttpStandIn(File keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        // Conscrypt's TLS, since the JDK's own fails its first handshake once Robolectric has made
        // Conscrypt the first security provider.
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server-https");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.start();
    }

    void close() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/flashapi/gateway.php")) {
                gateway(ex);
            } else if (path.equals("/android/login.php")) {
                login(ex);
            } else if (path.equals("/android/props.php")) {
                catalogue(ex, "id,name,desc,type,days,sellmoney,sellgold,filepath,visible,mobile_visible,filepath2",
                        GameServer.PROPS);
            } else if (path.equals("/android/vipcard.php")) {
                catalogue(ex, "id,name,desc,money,dailymoney,days,sellgold,filepath,visible", GameServer.VIP);
            } else if (path.equals("/android/expcard.php")) {
                catalogue(ex, "id,name,desc,days,sellgold,filepath", GameServer.EXP);
            } else if (path.equals("/android/expression.php")) {
                catalogue(ex, "id,name,desc,sellgold,filepath,visible", GameServer.EXPRESSION);
            } else if (path.equals("/android/verify.php")) {
                verify(ex);
            } else if (path.startsWith("/android/photo") || path.endsWith(".png") || path.endsWith(".jpg")) {
                photo(ex, path);
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return q;
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** login.php: a guest account per device id (uuid), a Facebook one per fbid. */
    private void login(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String[] cookie = new String[1];
        String body = GameServer.call(() -> {
            State st = GameServer.state;
            String fbid = q.get("fbid");
            String uuid = q.get("uuid");
            User u = null;
            boolean facebook = fbid != null && !fbid.isEmpty();
            if (!facebook && (uuid == null || uuid.isEmpty())) {
                return "<returnNo>-2</returnNo><returnMsg>Neither a device id nor a Facebook id was sent."
                        + "</returnMsg>";
            }
            for (User x : st.users.values()) {
                if (!x.standIn && (facebook ? fbid.equals(x.fbid) : x.type == 1 && uuid.equals(x.device))) {
                    u = x;
                }
            }
            if (u == null) {
                u = st.newPerson();
                if (facebook) {
                    u.type = 0;
                    u.fbid = fbid;
                } else {
                    u.device = uuid;
                }
            }
            cookie[0] = GameServer.newToken();
            st.cookies.put(cookie[0], u.uid);
            return "<uid>" + (GameServer.badLoginReply ? "none" : u.uid) + "</uid><token>" + u.token + "</token>"
                    + "<game_server_ip>127.0.0.1</game_server_ip>"
                    + "<game_server_port>" + GameServer.socketPort() + "</game_server_port>"
                    + "<minimum_supported_version></minimum_supported_version><last_version></last_version>"
                    + "<returnNo>0</returnNo><returnMsg></returnMsg><konckout_closed>0</konckout_closed>"
                    + "<championship_daily_closed>0</championship_daily_closed>"
                    + "<championship_weekly_closed>0</championship_weekly_closed>"
                    + "<championship_history_closed>0</championship_history_closed>";
        });
        if (cookie[0] != null) {
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + cookie[0] + "; Path=/");
        }
        reply(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + body
                + "</response>").getBytes(StandardCharsets.UTF_8));
    }

    /** A catalogue: XML rows, zlib-compressed, then 128 added to the first 100 bytes. */
    private void catalogue(HttpExchange ex, String columns, String[][] rows) throws IOException {
        String[] names = columns.split(",");
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rows>");
        for (String[] row : rows) {
            s.append("<row>");
            for (int i = 0; i < names.length; i++) {
                s.append('<').append(names[i]).append('>').append(xml(row[i])).append("</").append(names[i]).append('>');
            }
            s.append("</row>");
        }
        byte[] body = ZlibUtils.compress(s.append("</rows>").toString().getBytes(StandardCharsets.UTF_8));
        ZlibUtils.changeContent(body);
        reply(ex, 200, "application/octet-stream", body);
    }

    /** verify.php: credits a paid store order to the user by its product (chips_N or gold_N) and
     *  answers the user's chips and gold. */
    private void verify(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String body = GameServer.call(() -> {
            User u = GameServer.state.users.get(parse(q.get("uid"), 0));
            if (u == null) {
                return "<returnMsg>Unknown user</returnMsg>";
            }
            String sku = q.getOrDefault("sku", "");
            String orderId = q.getOrDefault("orderid", "");
            long chips = sku.startsWith("chips_") ? parse(sku.substring(6), 0) : 0;
            long gold = sku.startsWith("gold_") ? parse(sku.substring(5), 0) : 0;
            String msg = "success";
            if (orderId.isEmpty() || q.getOrDefault("token", "").isEmpty()) {
                msg = "No paid order";
            } else if (chips <= 0 && gold <= 0) {
                msg = "Unknown product " + xml(sku);
            } else {
                u.chips += chips;
                u.gold += gold;
            }
            return "<returnMsg>" + msg + "</returnMsg><gamemoney>" + u.chips + "</gamemoney><gamegold>" + u.gold
                    + "</gamegold><orderid>" + xml(orderId) + "</orderid>";
        });
        reply(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + body
                + "</response>").getBytes(StandardCharsets.UTF_8));
    }

    /** A portrait: the picture a user uploaded when the request names that user (uid, fbid or an
     *  id in the path), else a plain square. */
    private void photo(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex);
        Matcher m = Pattern.compile("(\\d{5,})").matcher(path);
        String uid = q.containsKey("uid") ? q.get("uid") : m.find() ? m.group(1) : "";
        String fbid = q.get("fbid");
        byte[] uploaded = GameServer.call(() -> {
            for (User u : GameServer.state.users.values()) {
                if (String.valueOf(u.uid).equals(uid) || !u.fbid.isEmpty() && u.fbid.equals(fbid)) {
                    return u.photo;
                }
            }
            return null;
        });
        if (uploaded != null) {
            reply(ex, 200, "image/jpeg", uploaded);
            return;
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((ex.getRequestURI().toString().hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        reply(ex, 200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ AMF gateway

    private void gateway(HttpExchange ex) throws Exception {
        SerializationContext ctx = new SerializationContext();
        ctx.legacyMap = true;
        ctx.legacyCollection = true;
        SerializationContext.setSerializationContext(ctx);
        ActionMessage request = new ActionMessage();
        AmfMessageDeserializer in = new AmfMessageDeserializer();
        in.initialize(ctx, ex.getRequestBody(), null);
        in.readMessage(request, new ActionContext());
        ActionMessage response = new ActionMessage(request.getVersion());
        for (int i = 0; i < request.getBodyCount(); i++) {
            MessageBody body = request.getBody(i);
            Object data = body.getData();
            Object[] params = data instanceof Object[] ? (Object[]) data
                    : data instanceof Collection ? ((Collection<?>) data).toArray() : new Object[] {data};
            Object result = GameServer.call(() -> call(body.getTargetURI(), params));
            response.addBody(new MessageBody(body.getResponseURI() + "/onResult", "null", result));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AmfMessageSerializer writer = new AmfMessageSerializer();
        writer.initialize(ctx, out, null);
        writer.writeMessage(response);
        reply(ex, 200, "application/x-amf", out.toByteArray());
    }

    /** Numbers go as text, a Double as an AMF number (the client reads it as text like "3.0"). */
    private static ASObject obj(Object... keyValues) {
        ASObject o = new ASObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.put(keyValues[i], v instanceof Number && !(v instanceof Double) ? v.toString() : v);
        }
        return o;
    }

    private static ASObject result(String returnNo, String returnMsg, Object data) {
        return obj("returnNo", returnNo, "returnMsg", returnMsg, "data", data);
    }

    private static String text(Object[] p, int i) {
        return p.length > i && p[i] != null ? String.valueOf(p[i]) : "";
    }

    private static List<Object> items(Object o) {
        List<Object> list = new ArrayList<Object>();
        if (o instanceof Object[]) {
            list.addAll(Arrays.asList((Object[]) o));
        } else if (o instanceof Collection) {
            list.addAll((Collection<?>) o);
        } else if (o != null) {
            list.add(o);
        }
        return list;
    }

    private static ASObject player(User u, Object... more) {
        ASObject o = obj("experience", u.exp, "gamegold", u.gold, "gamemoney", u.chips, "gender", u.gender(),
                "id", u.uid, "lastlogintime", u.onlineSince, "level", u.level(), "lose", u.lose, "nickname", u.nick,
                "username", u.fbid, "utype", u.type, "win", u.win);
        for (int i = 0; i < more.length; i += 2) {
            o.put(more[i], more[i + 1]);
        }
        return o;
    }

    /** A stand-in player is always at its table; a person is online while connected. */
    private static boolean online(User u) {
        return u.standIn || u.session != null;
    }

    private Object call(String method, Object[] p) {
        State st = GameServer.state;
        User u = st.byToken.get(text(p, 0));
        if (u == null) {
            return result("-1", "Unknown token", "");
        }
        long now = GameServer.now();
        int today = GameServer.today();
        switch (method) {
            case "TexasFeedback.addFeedback": {
                Feedback f = new Feedback();
                f.id = st.nextId++;
                f.question = text(p, 1);
                f.content = text(p, 2);
                f.picture = "";
                f.deals.add(new String[] {String.valueOf(st.nextId++),
                        "We have received \"" + f.question + "\" and will look into it.", "", "1", String.valueOf(now)});
                f.state = "1";
                u.feedbacks.add(0, f);
                return result("0", "", obj("id", f.id));
            }
            case "TexasFeedback.feedbackList": {
                List<Object> list = new ArrayList<Object>();
                for (Feedback f : u.feedbacks) {
                    list.add(obj("content", f.content, "id", f.id, "nickname", u.nick, "occurtime", f.time,
                            "picture", f.picture, "question", f.question, "questiontime", f.time, "state", f.state,
                            "translation", "", "type", "0", "uid", u.uid));
                }
                return result("0", "", obj("feedbacks", list));
            }
            case "TexasFeedback.feedbackDetail":
            case "TexasFeedback.replyFeedback": {
                Feedback f = null;
                for (Feedback x : u.feedbacks) {
                    f = String.valueOf(x.id).equals(text(p, 1)) ? x : f;
                }
                if (f == null) {
                    return result("-1", "No such feedback", "");
                }
                if (method.endsWith("replyFeedback")) {
                    String id = String.valueOf(st.nextId++);
                    f.deals.add(new String[] {id, text(p, 2), "", "0", String.valueOf(now)});
                    return result("0", "", obj("id", id));
                }
                List<Object> deals = new ArrayList<Object>();
                for (String[] d : f.deals) {
                    deals.add(obj("id", d[0], "content", d[1], "picture", d[2], "type", d[3], "dealtime", d[4],
                            "fbid", f.id));
                }
                return result("0", "", obj("deal", deals));
            }
            case "TexasUser.getMessage": {
                List<Object> list = new ArrayList<Object>();
                for (Message m : u.messages) {
                    User from = st.users.get(m.fid);
                    list.add(obj("type", m.type, "fid", m.fid, "id", m.id, "msg", m.msg, "status", m.status,
                            "time", m.time, "uid", u.uid, "utype", from == null ? "1" : from.type, "value", m.value));
                    m.status = "1";
                }
                return result("0", "", obj("message", list));
            }
            case "TexasUser.deleteMessage": {
                List<Object> ids = items(p.length > 1 ? p[1] : null);
                int before = u.messages.size();
                u.messages.removeIf(m -> ids.contains(String.valueOf(m.id)));
                return result("0", "", obj("count", before - u.messages.size()));
            }
            case "TexasUser.updateUserInfo": {
                if (!text(p, 1).isEmpty()) {
                    u.nick = text(p, 1);
                }
                if ("male".equals(text(p, 2)) || "female".equals(text(p, 2))) {
                    u.sex = (byte) ("female".equals(text(p, 2)) ? 1 : 0);
                }
                u.city = text(p, 3);
                return result("0", "", player(u, "city", u.city));
            }
            case "TexasUser.uploadProfilePicture":
                if (p.length > 1 && p[1] instanceof byte[]) {
                    u.photo = (byte[]) p[1];
                }
                return result("0", "", obj("size", u.photo == null ? 0 : u.photo.length));
            case "TexasUser.getFriends": {
                User of = st.users.get(parse(text(p, 1), u.uid));
                List<Object> list = new ArrayList<Object>();
                for (int id : (of == null ? u : of).friends) {
                    User f = st.users.get(id);
                    list.add(player(f, "roomid", f.room == null ? "" : String.valueOf(f.room.id),
                            "rounds", String.valueOf(f.handsTotal)));
                }
                return result("0", "", list);
            }
            case "TexasUser.onlineFriends": {
                List<Object> list = new ArrayList<Object>();
                for (int id : u.friends) {
                    User f = st.users.get(id);
                    if (!online(f)) {
                        continue;
                    }
                    Room r = f.room;
                    list.add(obj("big_blind", r == null ? "" : r.bb, "small_blind", r == null ? "" : r.sb,
                            "discard", f.discard, "experience", f.exp, "fid", f.uid, "gamemoney", f.chips,
                            "is_match", r != null && r.field != null ? "1" : "0", "is_private_room", "0",
                            "level", f.level(), "lose", f.lose, "max_carrying", r == null ? "" : r.maxBuyIn,
                            "nickname", f.nick, "room_type", r == null ? "" : r.type, "roomid", r == null ? "" : r.id,
                            "title", "", "username", f.fbid, "utype", f.type, "win", f.win));
                }
                return result("0", "", obj("friends", list));
            }
            case "TexasUser.deleteFriends": {
                int n = 0;
                for (Object id : items(p.length > 1 ? p[1] : null)) {
                    User f = st.users.get(parse(String.valueOf(id), 0));
                    if (f != null && u.friends.remove(f.uid)) {
                        f.friends.remove(u.uid);
                        n++;
                    }
                }
                return result("0", "", obj("count", n));
            }
            case "TexasActivity.checkDailyLottery":
                return result("0", "", obj("result", u.lotteryDay == today ? 1 : 0));
            case "TexasActivity.getDailyLottery": {
                if (u.lotteryDay == today) {
                    return result("1", "Today's draw is done", obj("tid", 0));
                }
                int pick = GameServer.RANDOM.nextInt(1000);
                int tid = GameServer.nextLottery;
                GameServer.nextLottery = 0;
                for (int i = 0, sum = 0; tid == 0 && i < LOTTERY.length; i++) {
                    sum += LOTTERY_WEIGHT[i];
                    if (pick < sum) {
                        tid = LOTTERY[i];
                        break;
                    }
                }
                u.lotteryDay = today;
                if (tid == 1 || tid == 2) {
                    u.expressions += 10 * tid;
                } else {
                    u.chips += tid;
                }
                Map<String, String> h = new HashMap<String, String>();
                h.put("nickname", u.nick);
                h.put("tid", String.valueOf(tid));
                h.put("time", String.valueOf(now));
                h.put("type", "1");
                h.put("uid", String.valueOf(u.uid));
                h.put("utype", String.valueOf(u.type));
                h.put("username", u.fbid);
                st.lotteryHistory.add(0, h);
                return result("0", "", obj("tid", tid));
            }
            case "TexasActivity.dailyLotteryHistory": {
                List<Object> list = new ArrayList<Object>();
                for (Map<String, String> h : st.lotteryHistory.subList(0, Math.min(20, st.lotteryHistory.size()))) {
                    ASObject o = new ASObject();
                    o.putAll(h);
                    list.add(o);
                }
                return result("0", "", list);
            }
            case "TexasUser.loadUserInfoForIOS":
                return result("0", "", obj("user", player(u, "messagecount", (double) unread(u))));
            case "TexasUser.loadUserInfoEx":
                return result("0", "", obj("expression_amount", (double) u.expressions,
                        "messagecount", (double) unread(u)));
            case "TexasUser.loadUserInfo": {
                User of = st.users.get(parse(text(p, 1), u.uid));
                List<Object> props = new ArrayList<Object>();
                for (long[] g : (of == null ? u : of).gifts) {
                    props.add(obj("tid", (double) g[0], "expiretime", g[1] > now ? g[1] : 0));
                }
                return result("0", "", obj("props", props));
            }
            case "TexasPoker.championshipList": {
                int from = Math.min(parse(text(p, 1), 0), st.winners.size());
                int to = Math.min(from + parse(text(p, 2), 20), st.winners.size());
                List<Object> list = new ArrayList<Object>();
                for (Map<String, String> w : st.winners.subList(from, to)) {
                    ASObject o = new ASObject();
                    o.putAll(w);
                    list.add(o);
                }
                return result("0", "", list);
            }
            case "TexasPoker.championshipListCount":
                return result("0", "", obj("count", st.winners.size()));
            case "TexasUser.getWorldRanking": {
                List<User> all = new ArrayList<User>(st.users.values());
                all.sort((a, b) -> Long.compare(b.chips, a.chips));
                List<Object> list = new ArrayList<Object>();
                for (User x : all.subList(0, Math.min(20, all.size()))) {
                    list.add(player(x));
                }
                return result("0", "", list);
            }
            case "TexasUser.mergeGuestAccountChips": {
                User guest = null;
                for (User x : st.users.values()) {
                    guest = x.type == 1 && !x.standIn && x.device.equals(text(p, 1)) ? x : guest;
                }
                if (guest == null || guest == u) {
                    return result("-1", "There is no guest account on this device.", "");
                }
                long chips = guest.chips;
                guest.chips = 0;
                u.chips += chips;
                return result("0", chips + " chips of the guest account " + guest.nick + " were moved to "
                        + u.nick + ".", obj("gamemoney", u.chips));
            }
            case "TexasActivity.mobiActivityStatus": {
                List<Object> list = new ArrayList<Object>();
                for (int id = 1; id <= 2; id++) {
                    list.add(obj("id", id, "start_time", (double) st.activityStart,
                            "end_time", (double) st.activityEnd));
                }
                return result("0", "", obj("activtiys", list));
            }
            case "TexasActivity.mobiPlayLotteryActivityStatus":
                hands(u);
                return result("0", "", obj("rounds", u.handsToday, "per_lottery_rounds", 10, "daily_times", 3,
                        "award_times", u.lotteryAwards));
            case "TexasActivity.mobiPlayLotteryActivityAward":
                hands(u);
                if (u.lotteryAwards >= 3 || u.handsToday < 10 * (u.lotteryAwards + 1)) {
                    return result("-1", "Not enough hands played", "");
                }
                u.lotteryAwards++;
                u.chips += 1000;
                return result("0", "", obj("tid", 1000, "type", 1));
            case "TexasActivity.mobiTimePlayActivityStatus":
                return result("0", "", obj("rounds", u.handsTotal, "award_rounds", 20, "award_times", u.timeAwards));
            case "TexasActivity.mobiTimePlayActivityAward":
                if (u.handsTotal < 20 * (u.timeAwards + 1)) {
                    return result("-1", "Not enough hands played", "");
                }
                u.timeAwards++;
                u.chips += 2000;
                return result("0", "", obj("tid", 2000, "type", 1));
            default:
                return result("-1", "Unknown method " + method, "");
        }
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int unread(User u) {
        int n = 0;
        for (Message m : u.messages) {
            n += "0".equals(m.status) ? 1 : 0;
        }
        return n;
    }

    private static void hands(User u) {
        if (u.handsDay != GameServer.today()) {
            u.handsDay = GameServer.today();
            u.handsToday = 0;
            u.lotteryAwards = 0;
        }
    }
}
