/*
 * Stand-in for the game's server: the socket game server the client reaches at the address of
 * the login reply. Packets are 'L' 'T', u16 command, two version bytes, u16 body length, then a
 * little-endian body; each request is answered from what it carries and the stand-in's state.
 */
package gameserver;

import gameserver.GameServer.Card;
import gameserver.GameServer.Field;
import gameserver.GameServer.Message;
import gameserver.GameServer.State;
import gameserver.GameServer.User;
import gameserver.Room.Seat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SocketStandIn {

    /** Online reward steps: seconds to wait and chips paid. */
    static final int[] ONLINE_SECONDS = {60, 300, 600, 1200, 1800};
    static final int[] ONLINE_REWARD = {100, 200, 500, 1000, 2000};
    static final int[] SLOT_STAKES = {200, 2000, 20000, 200000};
    static final int BANKRUPT_HELPS = 3, BANKRUPT_SUBSIDY = 2000, GIVE_LIMIT = 100000;

    private final ServerSocket server;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();

    SocketStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Session se = new Session(server.accept());
                    sessions.add(se);
                    Thread reader = new Thread(() -> read(se), "game-server-session");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "game-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        closeSessions();
    }

    void closeSessions() {
        for (Session se : sessions) {
            se.close();
        }
        sessions.clear();
    }

    /** One client connection. */
    final class Session {
        final Socket socket;
        final OutputStream out;
        User user;
        Room room;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int cmd, byte[] body) {
            try {
                out.write(new byte[] {'L', 'T', (byte) cmd, (byte) (cmd >> 8), 1, 1, (byte) body.length,
                        (byte) (body.length >> 8)});
                out.write(body);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void error(int code) {
            send(0x4000, new byte[] {(byte) code});
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Little-endian packet body writer. */
    static final class Pkt {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        static byte[] utf8(String s) {
            return (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        }

        Pkt i8(int v) {
            out.write(v);
            return this;
        }

        Pkt i16(int v) {
            return i8(v).i8(v >> 8);
        }

        Pkt i32(int v) {
            return i16(v).i16(v >> 16);
        }

        Pkt i64(long v) {
            return i32((int) v).i32((int) (v >> 32));
        }

        Pkt str(String s) {
            byte[] u = utf8(s);
            return i16(u.length).raw(u);
        }

        Pkt raw(byte[] a) {
            out.write(a, 0, a.length);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    private void read(Session se) {
        try {
            DataInputStream in = new DataInputStream(se.socket.getInputStream());
            byte[] header = new byte[8];
            while (true) {
                in.readFully(header);
                int cmd = (header[2] & 0xff) | (header[3] & 0xff) << 8;
                byte[] body = new byte[(header[6] & 0xff) | (header[7] & 0xff) << 8];
                in.readFully(body);
                GameServer.later(0, () -> handle(se, cmd, ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)));
            }
        } catch (IOException e) {
            sessions.remove(se);
            se.close();
            GameServer.later(0, () -> disconnected(se));
        }
    }

    private void disconnected(Session se) {
        if (se.room != null) {
            se.room.watchers.remove(se);
        }
        User u = se.user;
        if (u == null || u.session != se) {
            return;
        }
        u.session = null;
        if (se.room != null) {
            se.room.disconnected(se);
        }
    }

    private static String str(ByteBuffer in) {
        int len = in.getShort();
        byte[] b = new byte[Math.max(0, len)];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private void handle(Session se, int cmd, ByteBuffer in) {
        State st = GameServer.state;
        if (cmd == 0x5006) {
            login(se, in, st);
            return;
        }
        User u = se.user;
        if (cmd == 0x1014 || u == null || u.session != se) {
            if (cmd != 0x1014) {
                se.error(18);
            }
            return;
        }
        Room r = se.room;
        switch (cmd) {
            case 0x5002: { // levels
                Pkt p = new Pkt().i8(GameServer.LEVEL_EXP.length);
                for (int i = 0; i < GameServer.LEVEL_EXP.length; i++) {
                    p.i8(i + 1).i32(GameServer.LEVEL_EXP[i]);
                }
                se.send(0x6002, p.bytes());
                break;
            }
            case 0x5003: { // rooms of a tab
                byte tab = in.get();
                List<Room> list = new ArrayList<Room>();
                for (Room room : st.rooms.values()) {
                    if (room.type == tab) {
                        list.add(room);
                    }
                }
                Pkt p = new Pkt().i16(list.size());
                for (Room room : list) {
                    p.i32(room.id).i8(room.type).i8(room.fast).i8(room.maxPlayers).i8(room.timeout)
                            .raw(Arrays.copyOf(Pkt.utf8("127.0.0.1"), 16)).i32(port())
                            .i32(room.sb).i32(room.bb).i32(room.seated()).i32(room.onlookers())
                            .i32((int) room.minBuyIn).i32((int) room.maxBuyIn).str(room.name);
                }
                se.send(0x6003, p.bytes());
                break;
            }
            case 0x1012: { // enter a room; type 17 is a championship field
                int id = in.getInt();
                byte type = in.get();
                Room to;
                if (type == Room.CHAMPIONSHIP) {
                    Field f = st.field(id);
                    if (f == null || !f.applied.contains(u.uid)) {
                        se.error(27);
                        return;
                    }
                    if (f.room == null) {
                        f.room = new Room(f.id, type, 0, 9, 15, 10, 20, Room.CHAMPIONSHIP_CHIPS,
                                Room.CHAMPIONSHIP_CHIPS, "", f);
                        f.room.seatStandIn(st.standIn(), Room.CHAMPIONSHIP_CHIPS);
                    }
                    to = f.room;
                } else {
                    to = st.rooms.get(id);
                }
                if (to == null) {
                    se.error(3);
                    return;
                }
                goTo(se, to);
                break;
            }
            case 0x101D: { // quick start: the biggest blinds the chips cover, else the smallest buy-in
                Room best = null;
                for (Room room : st.rooms.values()) {
                    if (room.freeSeat() < 0 || room.minBuyIn > u.chips) {
                        continue;
                    }
                    boolean fits = room.maxBuyIn <= u.chips;
                    boolean bestFits = best != null && best.maxBuyIn <= u.chips;
                    if (best == null || (fits != bestFits ? fits
                            : fits ? room.bb > best.bb : room.minBuyIn < best.minBuyIn)) {
                        best = room;
                    }
                }
                if (best == null) {
                    se.error(22);
                    return;
                }
                goTo(se, best);
                break;
            }
            case 0x1003: { // sit down; with auto buy-in the same buy-in again after losing it all
                int seat = in.get();
                int buyIn = in.getInt();
                boolean autoBuyIn = in.get() == 1;
                int code = r == null ? 3 : r.sit(se, seat, buyIn, autoBuyIn);
                if (code != 0) {
                    se.error(code);
                }
                break;
            }
            case 0x1005: { // a move in the hand
                byte kind = in.get();
                int amount = in.getInt();
                Seat s = r == null ? null : r.seatOf(u);
                if (s != null) {
                    r.act(s, kind, amount);
                }
                break;
            }
            case 0x100A: // stand up
                if (r != null) {
                    r.standUp(null, u);
                }
                break;
            case 0x1002: // leave the room
                if (r != null) {
                    r.leave(se);
                } else {
                    se.send(0x4020, new Pkt().i8(-1).i32(u.uid).i64(u.chips).bytes());
                }
                break;
            case 0x1006: { // chat, relayed to the room
                in.getInt();
                byte type = in.get();
                String msg = str(in);
                String name = str(in);
                if (r != null) {
                    r.toAll(0x4016, new Pkt().i32(u.uid).i8(type).str(msg).str(name).bytes());
                }
                break;
            }
            case 0x100B:
                friend(se, in, st);
                break;
            case 0x100F:
                giveChips(se, in.getInt(), in.getInt(), st);
                break;
            case 0x1011: { // buy a gift (type 3) for players, or a card or emoticons for oneself
                byte type = in.get();
                int propId = in.getInt();
                int n = in.get();
                List<User> to = new ArrayList<User>();
                while (to.size() < n && in.remaining() >= 4) {
                    User t = st.users.get(in.getInt());
                    if (t != null) {
                        to.add(t);
                    }
                }
                if (type == 3) {
                    buyGift(se, propId, to);
                } else {
                    buyOwn(se, type, propId, st);
                }
                break;
            }
            case 0x1013: { // show a gift one owns
                int propId = in.getInt();
                boolean owned = false;
                for (long[] g : u.gifts) {
                    owned |= g[0] == propId && g[1] > GameServer.now();
                }
                if (!owned) {
                    se.error(12);
                    return;
                }
                u.prop = (short) propId;
                Seat seat = r == null ? null : r.seatOf(u);
                if (seat != null) { // a seated player's gift changes: 0x402F with the seat
                    r.toAll(0x402F, new Pkt().i32(propId).i8(seat.no).i32(u.uid).bytes());
                    break;
                }
                byte[] body = new Pkt().i32(propId).i32(u.uid).i8(1).i32(u.uid).bytes();
                if (r != null) {
                    r.toAll(0x4030, body);
                } else {
                    se.send(0x4030, body);
                }
                break;
            }
            case 0x1015: // delete messages
                while (in.remaining() >= 4) {
                    int id = in.getInt();
                    u.messages.removeIf(m -> m.id == id);
                }
                break;
            case 0x1019:
                onlineReward(se);
                break;
            case 0x1021: { // show one's own last hand
                int[] cards = r == null ? null : r.shownCards(u);
                if (cards != null) {
                    r.toAll(0x4047, new Pkt().i32(u.uid).i8(cards[0]).i8(cards[1]).bytes());
                }
                break;
            }
            case 0x1026: { // championship list
                Pkt p = new Pkt().i32(st.fields.size());
                List<Field> mine = new ArrayList<Field>();
                for (Field f : st.fields) {
                    p.i16(f.id).i8(f.type).i32(f.fee).i32(f.applied.size()).i64(f.start);
                    if (f.applied.contains(u.uid)) {
                        mine.add(f);
                    }
                }
                p.i64(GameServer.now()).i8(mine.size());
                for (Field f : mine) {
                    p.i16(f.id);
                }
                se.send(0x404C, p.bytes());
                break;
            }
            case 0x1027: { // apply for a championship
                Field f = st.field(in.getShort());
                if (f == null) {
                    se.error(27);
                } else if (GameServer.now() >= f.start) {
                    se.error(25);
                } else if (!f.applied.contains(u.uid) && u.chips < f.fee) {
                    se.error(26);
                } else {
                    if (f.applied.add(u.uid)) {
                        u.chips -= f.fee;
                        // 0x4051: from five minutes before the start, the player is asked into the room
                        GameServer.later(Math.max(0, f.start - 300 - GameServer.now()) * 1000, () -> {
                            long left = f.start - GameServer.now();
                            if (u.session != null && left > 0 && (u.room == null || u.room.field != f)) {
                                u.session.send(0x4051, new Pkt().i8((int) ((left + 59) / 60)).i16(f.id).i8(f.type).bytes());
                            }
                        });
                    }
                    se.send(0x404D, new Pkt().i16(f.id).i64(u.chips).i32(f.applied.size()).bytes());
                }
                break;
            }
            case 0x1028: { // championship ranking of the room
                List<Seat> ranked = ranking(r);
                Pkt p = new Pkt().i16(rankOf(ranked, u)).i16(ranked.size()).i16(ranked.size()).i16(ranked.size());
                for (Seat s : ranked) {
                    p.i32((int) s.bankroll).str(s.user.fbid.isEmpty() ? String.valueOf(s.user.uid) : s.user.fbid)
                            .str(s.user.nick);
                }
                se.send(0x4050, p.bytes());
                break;
            }
            case 0x1029: { // championship clock
                Field f = r == null ? null : r.field;
                long now = GameServer.now();
                long start = f == null ? now : f.start;
                int rise = GameServer.blindSeconds;
                long blind = now < start ? rise : rise - (now - start) % rise;
                List<Seat> ranked = ranking(r);
                se.send(0x4053, new Pkt().i64(now).i64(start).i64(blind).i16(ranked.size()).i16(rankOf(ranked, u))
                        .i16(f == null ? 0 : f.id).i8(f == null ? 0 : f.type).i16(ranked.size())
                        .i16(f == null ? 0 : 1).bytes());
                break;
            }
            case 0x1038: // bankruptcy helps left today
                bankruptDay(u);
                se.send(0x4068, new byte[] {BANKRUPT_HELPS, (byte) u.bankruptUsed});
                break;
            case 0x102C: { // bankruptcy help
                bankruptDay(u);
                int subsidy = 0;
                if (u.bankruptUsed < BANKRUPT_HELPS && u.chips < 20) {
                    u.bankruptUsed++;
                    u.chips += BANKRUPT_SUBSIDY;
                    subsidy = BANKRUPT_SUBSIDY;
                }
                se.send(0x4043, new Pkt().i8(u.bankruptUsed).i16(subsidy).i8(BANKRUPT_HELPS).i64(u.chips).bytes());
                break;
            }
            case 0x1037:
                slot(se, in.getInt(), st);
                break;
            case 0x1046: { // the cards one owns
                Pkt p = new Pkt().i16(u.cards.size() + 1);
                for (Card c : u.cards) {
                    p.i8(c.type).i32(c.id).i32(c.mysqlId).i64(c.buy);
                    if (c.type == 1) {
                        p.i64(c.expire);
                    } else {
                        p.i64(c.start).i64(c.end);
                    }
                }
                se.send(0x407D, p.i8(4).i32(u.expressions).bytes());
                break;
            }
            case 0x1047:
                activate(se, in.get(), in.getInt());
                break;
            default:
                break;
        }
    }

    private void login(Session se, ByteBuffer in, State st) {
        int uid = in.getInt();
        str(in); // Facebook id
        String token = str(in);
        for (int i = 0; i < 4; i++) {
            str(in); // client type, version, region, language
        }
        String device = str(in);
        long maintenance = GameServer.maintenanceEnd - GameServer.now();
        if (maintenance > 0) {
            se.send(0x4027, new Pkt().i16((int) ((maintenance + 59) / 60)).bytes());
            return;
        }
        User u = st.users.get(uid);
        if (u == null || u.standIn || !u.token.equals(token) || GameServer.busyLogins > 0) {
            GameServer.busyLogins = Math.max(0, GameServer.busyLogins - 1);
            se.error(7);
            return;
        }
        if (u.session != null && u.session != se) {
            u.session.close();
        }
        u.session = se;
        se.user = u;
        u.clientDevice = device;
        int today = GameServer.today();
        int reward = 0;
        if (u.loginDay != today) {
            u.loginDays = u.loginDay == today - 1 ? u.loginDays + 1 : 1;
            u.loginDay = today;
            reward = 1000 * Math.min(u.loginDays, 5);
            u.chips += reward;
        }
        if (u.onlineDay != today) {
            u.onlineDay = today;
            u.onlineStep = 0;
        }
        u.onlineSince = GameServer.now();
        Pkt p = new Pkt().i32(u.uid).i8(u.type).i8(u.sex).i8(0).i64(u.chips).i64(u.gold).i32(u.exp)
                .i16(u.level()).i32(u.win).i32(u.lose).i32(u.discard).i8(u.vip()).i16(u.prop)
                .i8(u.activeCard((byte) 2) == null ? 0 : 1).i32(u.maxWin).raw(u.bestWin)
                .str(u.nick).str(u.city).str(u.email);
        Room r = u.room;
        if (r != null && r.seatOf(u) != null) {
            r.watchers.add(se);
            se.room = r;
            se.send(0x6005, p.raw(r.entered(se).bytes()).bytes());
        } else {
            u.room = null;
            se.send(0x6004, p.bytes());
        }
        if (reward > 0) {
            se.send(0x4055, new Pkt().i16(u.loginDays).i16(reward).bytes());
        }
    }

    /** Leaves the room one is in, enters another and starts its online reward clock. */
    private void goTo(Session se, Room to) {
        User u = se.user;
        if (se.room != null && se.room != to) {
            Room from = se.room;
            from.standUp(se, u);
            from.watchers.remove(se);
        }
        if (u.room != null && u.room != to) {
            u.room.standUp(null, u);
        }
        to.enter(se);
        if (to.field == null && u.onlineStep < ONLINE_SECONDS.length) {
            long left = u.onlineSince + ONLINE_SECONDS[u.onlineStep] - GameServer.now();
            se.send(0x403D, new Pkt().i8(u.onlineStep + 1).i16((int) Math.max(0, left)).bytes());
        }
    }

    private void onlineReward(Session se) {
        User u = se.user;
        if (u.onlineStep >= ONLINE_SECONDS.length) {
            return;
        }
        long left = u.onlineSince + ONLINE_SECONDS[u.onlineStep] - GameServer.now();
        if (left <= 0) {
            int reward = ONLINE_REWARD[u.onlineStep];
            u.chips += reward;
            u.onlineStep++;
            u.onlineSince = GameServer.now();
            se.send(0x403C, new Pkt().i8(1).i16(reward).i64(u.chips).i16(1).bytes());
            if (u.onlineStep >= ONLINE_SECONDS.length) {
                return;
            }
            left = ONLINE_SECONDS[u.onlineStep];
        }
        se.send(0x403D, new Pkt().i8(u.onlineStep + 1).i16((int) left).bytes());
    }

    private static void bankruptDay(User u) {
        if (u.bankruptDay != GameServer.today()) {
            u.bankruptDay = GameServer.today();
            u.bankruptUsed = 0;
        }
    }

    /** 0x100B: 1 asks a player (a stand-in player accepts at once), 2 accepts a request message. */
    private void friend(Session se, ByteBuffer in, State st) {
        User u = se.user;
        byte type = in.get();
        User from;
        User to;
        if (type == 1) {
            in.getInt();
            to = st.users.get(in.getInt());
            if (to == null || to == u) {
                se.error(13);
                return;
            }
            if (u.friends.contains(to.uid)) {
                se.error(14);
                return;
            }
            if (!to.standIn) {
                st.message(to, u, "1", "REQ", u.nick + "," + u.uid);
                tell(u, to, 0x4021, new Pkt().i32(u.uid).i32(to.uid).bytes());
                notifyMessages(to);
                return;
            }
            from = u;
        } else {
            int id = in.getInt();
            Message req = null;
            for (Message m : u.messages) {
                if (m.id == id && "1".equals(m.type) && "REQ".equals(m.value)) {
                    req = m;
                }
            }
            from = req == null ? null : st.users.get(req.fid);
            if (from == null) {
                se.error(13);
                return;
            }
            u.messages.remove(req);
            to = u;
        }
        st.befriend(from, to);
        st.message(from, to, "2", "P", to.nick + "," + to.uid);
        tell(from, to, 0x4022, new Pkt().i32(from.uid).i32(to.uid).bytes());
        notifyMessages(from);
    }

    /** Sends to the room of a (b included when there), else to each of the two. */
    private static void tell(User a, User b, int cmd, byte[] body) {
        if (a.room != null && a.session != null && a.room.watchers.contains(a.session)) {
            a.room.toAll(cmd, body);
            if (b.session != null && !a.room.watchers.contains(b.session)) {
                b.session.send(cmd, body);
            }
            return;
        }
        for (User x : new User[] {a, b}) {
            if (x.session != null) {
                x.session.send(cmd, body);
            }
        }
    }

    private static void notifyMessages(User u) {
        if (u.session != null) {
            u.session.send(0x401D, new Pkt().i32(u.messages.size()).bytes());
        }
    }

    private void giveChips(Session se, int uid, int amount, State st) {
        User u = se.user;
        User to = st.users.get(uid);
        if (to == null || to == u) {
            se.error(15);
            return;
        }
        if (amount <= 0) {
            se.error(16);
            return;
        }
        if (u.giveDay != GameServer.today()) {
            u.giveDay = GameServer.today();
            u.givenToday = 0;
        }
        long ok = Math.max(0, Math.min(amount, Math.min(u.chips, GIVE_LIMIT - u.givenToday)));
        u.chips -= ok;
        to.chips += ok;
        u.givenToday += ok;
        Seat ts = to.room == null ? null : to.room.seatOf(to);
        boolean same = u.room != null && u.room == to.room;
        byte[] body = new Pkt().i8(same ? 1 : 0).i32((int) ok).i32((int) (amount - ok)).i32(GIVE_LIMIT)
                .i64(u.chips).i64(to.chips).i32(ts == null ? 0 : (int) ts.bankroll).i32(u.uid).i32(to.uid).bytes();
        tell(u, to, 0x4028, body);
        if (ok > 0) {
            st.message(to, u, "2", "M", u.nick + "," + ok);
            notifyMessages(to);
        }
    }

    private void buyGift(Session se, int propId, List<User> to) {
        User u = se.user;
        String[] row = GameServer.row(GameServer.PROPS, propId);
        long money = row == null ? 0 : Long.parseLong(row[5]) * to.size();
        long gold = row == null ? 0 : Long.parseLong(row[6]) * to.size();
        int code = 0;
        if (row != null && !to.isEmpty() && money > 0 && u.chips >= money) {
            u.chips -= money;
            code = 1;
        } else if (row != null && !to.isEmpty() && money == 0 && u.gold >= gold) {
            u.gold -= gold;
            code = 2;
        }
        se.send(0x402E, new Pkt().i8(code).i8(3).i32(propId).i64(u.chips).i32((int) u.gold).bytes());
        if (code == 0) {
            return;
        }
        Pkt p = new Pkt().i32(propId).i32(u.uid).i8(to.size());
        for (User t : to) {
            t.prop = (short) propId;
            t.gifts.add(new long[] {propId, GameServer.now() + 86400L * Integer.parseInt(row[4])});
            p.i32(t.uid);
        }
        if (se.room != null) {
            se.room.toAll(0x4030, p.bytes());
        } else {
            se.send(0x4030, p.bytes());
        }
    }

    /** 0x1011 for oneself, paid in gold: a VIP (1) or experience card (2) joins the props unstarted,
     *  an emoticon pack (4) adds its emoticons. Code 2 bought, 0 unknown or short of gold. */
    private void buyOwn(Session se, byte type, int id, State st) {
        User u = se.user;
        String[][] table = type == 1 ? GameServer.VIP : type == 2 ? GameServer.EXP : type == 4 ? GameServer.EXPRESSION : null;
        String[] row = table == null ? null : GameServer.row(table, id);
        long gold = row == null ? 0 : Long.parseLong(row[type == 1 ? 6 : type == 2 ? 4 : 3]);
        int code = row != null && u.gold >= gold ? 2 : 0;
        if (code == 2) {
            u.gold -= gold;
            if (type == 4) {
                u.expressions += Integer.parseInt(row[6]);
            } else {
                Card c = new Card();
                c.type = type;
                c.id = id;
                c.mysqlId = st.nextId++;
                u.cards.add(c);
            }
        }
        se.send(0x402E, new Pkt().i8(code).i8(type).i32(id).i64(u.chips).i32((int) u.gold).bytes());
    }

    /** 0x1037: three reels 1..7; three 7s, 6s or 5s win 60, 40 or 30% of the stake's pot; three
     *  4s, 3s, 2s or 1s pay 100, 50, 30 or 10 times; any pair 2 times; one 7 half the stake. */
    private void slot(Session se, int stake, State st) {
        User u = se.user;
        int pot = -1;
        for (int i = 0; i < SLOT_STAKES.length; i++) {
            pot = SLOT_STAKES[i] == stake ? i : pot;
        }
        if (pot < 0 || u.chips < stake) {
            se.error(23);
            return;
        }
        u.chips -= stake;
        st.slotPots[pot] += stake / 10;
        int[] next = GameServer.nextSlot;
        GameServer.nextSlot = null;
        int a = next != null ? next[0] : 1 + GameServer.RANDOM.nextInt(7);
        int b = next != null ? next[1] : 1 + GameServer.RANDOM.nextInt(7);
        int c = next != null ? next[2] : 1 + GameServer.RANDOM.nextInt(7);
        int kind = 0;
        long win = 0;
        if (a == b && b == c && a >= 5) {
            kind = 8 - a;
            win = st.slotPots[pot] * new int[] {60, 40, 30}[kind - 1] / 100;
            st.slotPots[pot] -= win;
        } else if (a == b && b == c) {
            kind = 8 - a;
            win = (long) stake * new int[] {100, 50, 30, 10}[kind - 4];
        } else if (a == b || b == c || a == c) {
            kind = 8;
            win = 2L * stake;
        } else if (a == 7 || b == 7 || c == 7) {
            kind = 9;
            win = stake / 2;
        }
        u.chips += win;
        long[] pots = st.slotPots;
        se.send(0x4065, new Pkt().i64(u.chips).i8(kind).i8(a).i8(b).i8(c).i32((int) win).i32((int) pots[0])
                .i32((int) pots[1]).i32((int) pots[2]).i32((int) pots[3]).bytes());
        if (se.room != null) {
            byte[] sync = new Pkt().i32((int) pots[0]).i32((int) pots[1]).i32((int) pots[2]).i32((int) pots[3]).bytes();
            for (Session other : new ArrayList<Session>(se.room.watchers)) {
                if (other != se) {
                    other.send(0x4066, sync);
                }
            }
        }
    }

    /** 0x1047: a VIP card (1) pays its chips and runs for its days; an experience card (2) starts. */
    private void activate(Session se, byte type, int mysqlId) {
        User u = se.user;
        Card card = null;
        for (Card c : u.cards) {
            card = c.type == type && c.mysqlId == mysqlId ? c : card;
        }
        long now = GameServer.now();
        boolean ok = card != null && (type == 1 ? card.expire == 0 : card.start == 0);
        Pkt p = new Pkt().i8(type).i32(mysqlId).i8(ok ? 1 : 0);
        if (type == 1) {
            if (ok) {
                String[] row = GameServer.row(GameServer.VIP, card.id);
                card.expire = now + 86400L * Integer.parseInt(row[5]);
                u.chips += Long.parseLong(row[3]);
            }
            p.i64(card == null ? 0 : card.expire).i64(u.chips);
        } else {
            if (ok) {
                card.start = now;
                card.end = now + 86400L * Integer.parseInt(GameServer.row(GameServer.EXP, card.id)[3]);
            }
            p.i64(card == null ? 0 : card.start).i64(card == null ? 0 : card.end);
        }
        se.send(0x407E, p.i32(card == null ? 0 : card.id).bytes());
    }

    private static List<Seat> ranking(Room r) {
        List<Seat> ranked = new ArrayList<Seat>();
        if (r != null && r.field != null) {
            for (Seat s : r.seats) {
                if (s != null) {
                    ranked.add(s);
                }
            }
            ranked.sort((x, y) -> Long.compare(y.bankroll, x.bankroll));
        }
        return ranked;
    }

    private static int rankOf(List<Seat> ranked, User u) {
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).user == u) {
                return i + 1;
            }
        }
        return 0;
    }
}
