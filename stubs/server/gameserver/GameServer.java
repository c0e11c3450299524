/*
 * Stand-in for the game's server: the poker client's real server (login web server, AMF gateway
 * and socket game server) cannot be had here, so this plain replacement answers the client from
 * each request and a small in-memory state. This class starts and stops its two parts
 * (HttpStandIn, SocketStandIn), holds the state and runs every change of it on one thread.
 */
package gameserver;

import java.io.File;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class GameServer {

    static final String HOST = "game-server.example";
    static final Random RANDOM = new SecureRandom();

    // Catalogues served as /android/*.php and used by the socket server for prices.
    // props: id, name, desc, type, days, sellmoney, sellgold, filepath, visible, mobile_visible, filepath2
    static final String[][] PROPS = {
            {"1", "Rose", "A rose for a player", "1", "1", "100", "0", "props/1.png", "1", "1", "props/1_m.png"},
            {"2", "Beer", "A cold beer|for the table", "1", "1", "500", "0", "props/2.png", "1", "1", "props/2_m.png"},
            {"3", "Cake", "A cake for a friend", "1", "3", "2000", "0", "props/3.png", "1", "1", "props/3_m.png"},
            {"4", "Sports car", "Drive in style", "1", "7", "0", "20", "props/4.png", "1", "1", "props/4_m.png"}};
    // VIP cards: id, name, desc, money, dailymoney, days, sellgold, filepath, visible
    static final String[][] VIP = {
            {"101", "Silver VIP card", "10000 chips now|1000 chips a day", "10000", "1000", "7", "50", "vip/101.png", "1"},
            {"102", "Gold VIP card", "50000 chips now|5000 chips a day", "50000", "5000", "30", "200", "vip/102.png", "1"}};
    // experience cards: id, name, desc, days, sellgold, filepath
    static final String[][] EXP = {
            {"201", "Double experience, 1 day", "Twice the experience for a day", "1", "10", "exp/201.png"},
            {"202", "Double experience, 7 days", "Twice the experience for a week", "7", "50", "exp/202.png"}};
    // interactive expressions: id, name, desc, sellgold, filepath, visible, count
    static final String[][] EXPRESSION = {
            {"301", "10 emoticons", "10 interactive emoticons", "5", "expression/301.png", "1", "10"},
            {"302", "50 emoticons", "50 interactive emoticons", "20", "expression/302.png", "1", "50"}};

    /** Experience needed to leave each level (index 0 = level 1). */
    static final int[] LEVEL_EXP = new int[30];
    static {
        for (int i = 0; i < LEVEL_EXP.length; i++) {
            LEVEL_EXP[i] = 50 * (i + 1) * (i + 2);
        }
    }

    private static ScheduledExecutorService game;
    private static Thread gameThread;
    private static HttpStandIn http;
    private static SocketStandIn socket;
    static volatile State state;

    // Test hooks: the next deck dealt, the next slot machine symbols and the next moves of the stand-in players.
    static volatile int[] nextDeck, nextSlot;
    static final ConcurrentLinkedQueue<String> standInMoves = new ConcurrentLinkedQueue<String>();
    /** Pauses of a hand, in ms: a stand-in player's move, end of hand, start of the next hand. */
    public static volatile long moveMillis = 500, endMillis = 5000, nextHandMillis = 2000;
    /** Test hook: the next this many socket logins are refused with error 7 (retry), as by a busy server. */
    public static volatile int busyLogins;
    /** Test hook: while set, logins over HTTP are answered with a user id that is no number. */
    public static volatile boolean badLoginReply;
    /** Test hook: the prize of the next daily lottery draw (one of HttpStandIn's LOTTERY), 0 for a random one. */
    public static volatile int nextLottery;
    /** Seconds between the rises of a championship's blinds (0x1029's clock, 0x4032); tests may shorten it. */
    public static volatile int blindSeconds = 300;
    /** End of the server's maintenance (epoch seconds); logins meanwhile are told the minutes left. */
    static volatile long maintenanceEnd;

    private GameServer() {
    }

    /**
     * Starts HTTPS on 127.0.0.1:443 and the socket server once per JVM. A Robolectric sandbox
     * has its own copy of this class: a copy started in another sandbox is stopped first.
     */
    public static synchronized void start() {
        if (game != null) {
            return;
        }
        Object other = System.getProperties().get(GameServer.class.getName());
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        System.getProperties().put(GameServer.class.getName(), (Runnable) GameServer::stop);
        game = Executors.newSingleThreadScheduledExecutor(r -> {
            gameThread = new Thread(r, "game-server");
            gameThread.setDaemon(true);
            return gameThread;
        });
        state = new State();
        try {
            socket = new SocketStandIn();
            File trust = new File(System.getProperty("javax.net.ssl.trustStore", "target/standin/truststore.p12"));
            http = new HttpStandIn(new File(trust.getParentFile(), "server.p12"));
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("game server stand-in did not start", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.close();
        }
        if (socket != null) {
            socket.close();
        }
        if (game != null) {
            game.shutdownNow();
        }
        http = null;
        socket = null;
        game = null;
    }

    /** Fresh state: forgets every user, room and session; the test hooks back to their defaults. */
    public static void reset() {
        start();
        nextDeck = null;
        nextSlot = null;
        standInMoves.clear();
        moveMillis = 500;
        endMillis = 5000;
        nextHandMillis = 2000;
        busyLogins = 0;
        badLoginReply = false;
        nextLottery = 0;
        blindSeconds = 300;
        maintenanceEnd = 0;
        call(() -> {
            socket.closeSessions();
            state = new State();
            return null;
        });
    }

    /** Test hook: the next hand deals these cards (1..52): two to each player in seat order, then the board. */
    public static void setNextDeck(int... cards) {
        nextDeck = cards.clone();
    }

    /** Test hook: the next moves of the stand-in players, each "fold", "check", "call", "raise" or "allin". */
    public static void queueStandInMoves(String... moves) {
        standInMoves.addAll(Arrays.asList(moves));
    }

    /** Test hook: the next slot machine spin shows these three symbols (1..7). */
    public static void setNextSlot(int a, int b, int c) {
        nextSlot = new int[] {a, b, c};
    }

    /** Test hook: this championship field starts in so many seconds. */
    public static void championshipStartsIn(int fieldId, int seconds) {
        call(() -> state.field(fieldId).start = now() + seconds);
    }

    /** Test hook: each person has been online so many seconds longer, for the online reward. */
    public static void onlineFor(int seconds) {
        call(() -> {
            for (User u : state.users.values()) {
                u.onlineSince -= seconds;
            }
            return null;
        });
    }

    /** Test hook: the server is under maintenance for the next so many minutes. */
    public static void maintenance(int minutes) {
        maintenanceEnd = now() + 60L * minutes;
    }

    /** Test hook: each person is counted n more hands played today, as if at a table. */
    public static void countHands(int n) {
        call(() -> {
            for (User u : state.users.values()) {
                for (int i = 0; i < n && !u.standIn; i++) {
                    u.countHand();
                }
            }
            return null;
        });
    }

    /** Test hook: stand-in players take the first n seats of this room, the other seats are empty. */
    public static void seatStandIns(int roomId, int n) {
        call(() -> {
            Room r = state.rooms.get(roomId);
            for (int i = 0; i < r.seats.length; i++) {
                r.seats[i] = i < n ? new Room.Seat(i, state.standIn(), r.maxBuyIn / 2) : null;
            }
            return null;
        });
    }

    static int socketPort() {
        return socket.port();
    }

    /** Runs on the game thread and waits for the result. */
    static <T> T call(Callable<T> task) {
        try {
            if (Thread.currentThread() == gameThread) {
                return task.call();
            }
            return game.submit(task).get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void later(long millis, Runnable task) {
        ScheduledExecutorService g = game;
        if (g == null || g.isShutdown()) {
            return;
        }
        g.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int today() {
        return (int) LocalDate.now().toEpochDay();
    }

    static String newToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    static int level(int exp) {
        int level = 1;
        while (level < LEVEL_EXP.length && exp >= LEVEL_EXP[level - 1]) {
            level++;
        }
        return level;
    }

    static String[] row(String[][] table, int id) {
        for (String[] r : table) {
            if (Integer.parseInt(r[0]) == id) {
                return r;
            }
        }
        return null;
    }

    /** One player account, a person's or a stand-in player's. */
    static final class User {
        int uid;
        String token = newToken();
        String device = "";
        String fbid = "";
        byte type = 1; // 0 Facebook, 1 guest
        String nick;
        byte sex;
        String city = "";
        String email = "";
        String clientDevice = "android";
        long chips = 20000, gold = 10;
        int exp, win, lose, discard, maxWin;
        byte[] bestWin = new byte[12];
        short prop;
        boolean standIn;
        final Set<Integer> friends = new LinkedHashSet<Integer>();
        final List<Message> messages = new ArrayList<Message>();
        final List<Feedback> feedbacks = new ArrayList<Feedback>();
        final List<Card> cards = new ArrayList<Card>();
        final List<long[]> gifts = new ArrayList<long[]>(); // {tid, expire}
        final Set<Integer> applied = new LinkedHashSet<Integer>();
        int expressions = 10;
        int lotteryDay = -1, bankruptDay = -1, bankruptUsed, loginDay = -1, loginDays;
        int handsDay = -1, handsToday, lotteryAwards, handsTotal, timeAwards;
        int onlineDay = -1, onlineStep, giveDay = -1;
        long onlineSince, givenToday;
        byte[] photo;
        SocketStandIn.Session session;
        Room room;

        int level() {
            return GameServer.level(exp);
        }

        Card activeCard(byte cardType) {
            long t = now();
            for (Card c : cards) {
                if (c.type == cardType && (cardType == 1 ? c.expire > t : c.start <= t && c.end > t)) {
                    return c;
                }
            }
            return null;
        }

        byte vip() {
            Card c = activeCard((byte) 1);
            return c == null ? 0 : (byte) (c.id == 101 ? 10 : 20);
        }

        String gender() {
            return sex == 1 ? "female" : "male";
        }

        void countHand() {
            if (handsDay != today()) {
                handsDay = today();
                handsToday = 0;
                lotteryAwards = 0;
            }
            handsToday++;
            handsTotal++;
        }
    }

    static final class Message {
        int id, fid;
        String type, value, msg, status = "0";
        long time = now();
    }

    static final class Feedback {
        int id;
        String question, content, picture, state = "0";
        long time = now();
        final List<String[]> deals = new ArrayList<String[]>(); // {id, content, picture, type, time}
    }

    /** A VIP card (type 1) or an experience card (type 2) a user owns. */
    static final class Card {
        byte type;
        int id, mysqlId;
        long buy = now(), expire, start, end;
    }

    /** A championship field. */
    static final class Field {
        short id;
        byte type;
        int fee;
        long start;
        final Set<Integer> applied = new LinkedHashSet<Integer>();
        Room room;
    }

    /** Everything the stand-in remembers; replaced by reset(). */
    static final class State {
        final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
        final Map<String, User> byToken = new HashMap<String, User>();
        final Map<String, Integer> cookies = new HashMap<String, Integer>();
        final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
        final List<Field> fields = new ArrayList<Field>();
        final List<Map<String, String>> winners = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> lotteryHistory = new ArrayList<Map<String, String>>();
        final long[] slotPots = {100000, 1000000, 10000000, 100000000};
        int nextUid = 10001, nextId = 1;
        final long activityStart = now() - 86400, activityEnd = now() + 30 * 86400;

        State() {
            byte[] seats = {2, 3, 5, 9};
            int[][] blinds = {{1, 2}, {5, 10}, {25, 50}, {100, 200}, {10, 20}};
            for (int tab = 1; tab <= 5; tab++) {
                for (int i = 0; i < seats.length; i++) {
                    int sb = blinds[tab - 1][0] * (i % 2 + 1);
                    int id = tab * 100 + i + 1;
                    Room r = new Room(id, (byte) tab, tab == 5 ? 1 : 0, seats[i], tab == 5 ? 8 : 15,
                            sb, 2 * sb, 40L * sb, 400L * sb, "", null);
                    rooms.put(id, r);
                    r.seatStandIn(standIn(), (int) (r.maxBuyIn / 2));
                }
            }
            long[] starts = {now() + 240, now() + 3600, now() + 86400};
            for (int i = 0; i < 3; i++) {
                Field f = new Field();
                f.id = (short) (i + 1);
                f.type = (byte) i;
                f.fee = 1000 * (i + 1);
                f.start = starts[i];
                fields.add(f);
            }
            // results of earlier championships
            for (int game = 0; game < 3; game++) {
                for (int rank = 1; rank <= 4; rank++) {
                    User u = standIn();
                    Map<String, String> w = new LinkedHashMap<String, String>();
                    w.put("id", String.valueOf(nextId++));
                    w.put("uid", String.valueOf(u.uid));
                    w.put("username", "");
                    w.put("utype", String.valueOf(u.type));
                    w.put("nickname", u.nick);
                    w.put("ranking", String.valueOf(rank));
                    w.put("bonus", String.valueOf(500000 / rank));
                    w.put("game_type", String.valueOf(game % 3));
                    w.put("game_time", LocalDate.now().minusDays(game + 1).toString() + " 21:00");
                    w.put("game_players", String.valueOf(40 + game));
                    winners.add(w);
                }
            }
        }

        User newUser() {
            User u = new User();
            u.uid = nextUid++;
            u.nick = "Player" + u.uid;
            users.put(u.uid, u);
            byToken.put(u.token, u);
            return u;
        }

        /** A new person's account; a stand-in player greets with a friend request. */
        User newPerson() {
            User u = newUser();
            User greeter = users.values().iterator().next();
            message(u, greeter, "1", "REQ", greeter.nick + "," + greeter.uid);
            message(u, greeter, "6", "", "Welcome to the tables, " + u.nick + "!");
            Card vip = new Card();
            vip.type = 1;
            vip.id = 101;
            vip.mysqlId = nextId++;
            u.cards.add(vip);
            Card exp = new Card();
            exp.type = 2;
            exp.id = 201;
            exp.mysqlId = nextId++;
            exp.buy = vip.buy - 60; // bought earlier: the client tells purchases apart by buy time
            u.cards.add(exp);
            return u;
        }

        User standIn() {
            User u = newUser();
            u.standIn = true;
            u.nick = "Dealer's friend " + (u.uid - 10000);
            u.sex = (byte) (u.uid % 2);
            u.city = "Stand-in";
            u.chips = 100000 + 1000L * (u.uid % 50);
            u.exp = 100 * (u.uid % 30);
            return u;
        }

        Message message(User to, User from, String type, String value, String text) {
            Message m = new Message();
            m.id = nextId++;
            m.fid = from.uid;
            m.type = type;
            m.value = value;
            m.msg = text;
            to.messages.add(0, m);
            return m;
        }

        Field field(int id) {
            for (Field f : fields) {
                if (f.id == id) {
                    return f;
                }
            }
            return null;
        }

        void befriend(User a, User b) {
            a.friends.add(b.uid);
            b.friends.add(a.uid);
        }
    }
}
