/*
 * Stand-in for the game's server: one room of the socket game server stand-in, with its seats,
 * the people watching it and its hands of Texas Hold'em (a shuffled deck, blinds, betting rounds,
 * side pots, the showdown ranked by the client's own util.PokerStyle, and the pot to the winner).
 */
package gameserver;

import com.seltebex.texaspoker.ar.hd.util.PokerStyle;

import gameserver.GameServer.Field;
import gameserver.GameServer.User;
import gameserver.SocketStandIn.Pkt;
import gameserver.SocketStandIn.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class Room {

    static final int CHAMPIONSHIP = 17;
    static final long CHAMPIONSHIP_CHIPS = 2000;

    final int id;
    final byte type, fast, timeout;
    final int maxPlayers, sb, bb;
    final long minBuyIn, maxBuyIn;
    final String name;
    final Field field;
    final Seat[] seats;
    final Set<Session> watchers = new LinkedHashSet<Session>();

    // the hand
    private boolean running, over, starting;
    private int handNo, dealer = -1;
    private final List<Seat> players = new ArrayList<Seat>();
    private final List<Integer> board = new ArrayList<Integer>();
    private int[] deck;
    private int deckPos, street;
    private Seat sbSeat, bbSeat, turn;
    private long currentBet, minRaise;

    /** A seat taken by one user; a new sitting gets a new Seat. */
    static final class Seat {
        final int no;
        final User user;
        long bankroll;
        long autoBuyIn; // bought in again after losing it all; 0 without auto buy-in
        byte status = 104;
        int hole1, hole2;
        long roundBet, totalBet;
        boolean inHand, folded, allIn, acted;

        Seat(int no, User user, long bankroll) {
            this.no = no;
            this.user = user;
            this.bankroll = bankroll;
        }
    }

    private static final class Pot {
        long amount;
        List<Seat> eligible;
    }

    Room(int id, byte type, int fast, int maxPlayers, int timeout, int sb, int bb, long minBuyIn,
            long maxBuyIn, String name, Field field) {
        this.id = id;
        this.type = type;
        this.fast = (byte) fast;
        this.maxPlayers = maxPlayers;
        this.timeout = (byte) timeout;
        this.sb = sb;
        this.bb = bb;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.name = name;
        this.field = field;
        this.seats = new Seat[maxPlayers];
    }

    void seatStandIn(User u, long bankroll) {
        seats[0] = new Seat(0, u, bankroll);
        u.room = this;
    }

    int seated() {
        int n = 0;
        for (Seat s : seats) {
            n += s == null ? 0 : 1;
        }
        return n;
    }

    int onlookers() {
        int n = 0;
        for (Session se : watchers) {
            n += seatOf(se.user) == null ? 1 : 0;
        }
        return n;
    }

    Seat seatOf(User u) {
        for (Seat s : seats) {
            if (s != null && s.user == u) {
                return s;
            }
        }
        return null;
    }

    int freeSeat() {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    void toAll(int cmd, byte[] body) {
        for (Session se : new ArrayList<Session>(watchers)) {
            se.send(cmd, body);
        }
    }

    // ------------------------------------------------------------------ people

    /** 0x1012 / 0x101D: the session watches this room; a championship seats its players itself. */
    void enter(Session se) {
        User u = se.user;
        watchers.add(se);
        se.room = this;
        u.room = this;
        Seat joined = null;
        if (field != null && seatOf(u) == null) {
            int place = freeSeat();
            if (place >= 0) {
                joined = new Seat(place, u, CHAMPIONSHIP_CHIPS);
                joined.status = running ? (byte) 0 : (byte) 104;
                seats[place] = joined;
            }
        }
        se.send(0x4002, entered(se).bytes());
        if (joined != null) {
            Pkt p = new Pkt();
            writePlayer(p, joined);
            for (Session other : new ArrayList<Session>(watchers)) {
                if (other != se) {
                    other.send(0x4006, p.bytes());
                }
            }
            scheduleHand(GameServer.nextHandMillis);
        }
    }

    /** 0x1003: returns the 0x4000 error code, or 0. */
    int sit(Session se, int seatNo, long buyIn, boolean autoBuyIn) {
        User u = se.user;
        if (field != null) {
            return 19;
        }
        if (seatOf(u) != null) {
            return 5;
        }
        if (seatNo < 0 || seatNo >= seats.length || seats[seatNo] != null) {
            return 1;
        }
        if (buyIn < minBuyIn || buyIn > maxBuyIn || buyIn > u.chips) {
            return 2;
        }
        u.chips -= buyIn;
        Seat s = new Seat(seatNo, u, buyIn);
        s.autoBuyIn = autoBuyIn ? buyIn : 0;
        s.status = running ? (byte) 0 : (byte) 104;
        seats[seatNo] = s;
        Pkt p = new Pkt();
        writePlayer(p, s);
        toAll(0x4006, p.bytes());
        scheduleHand(GameServer.nextHandMillis);
        return 0;
    }

    /** 0x100A (and part of 0x1002): folds a hand in play, gives the bankroll back, tells the room. */
    void standUp(Session except, User u) {
        Seat s = seatOf(u);
        if (s == null) {
            return;
        }
        if (running && !over && s.inHand && !s.folded) {
            if (s == turn) {
                act(s, 2, 0);
            } else {
                s.folded = true;
                s.status = 4;
                toAll(0x400E, chipIn(s, 2, 0));
                if (live().size() == 1) {
                    finishFold(live().get(0));
                }
            }
        }
        seats[s.no] = null;
        if (field == null) {
            u.chips += s.bankroll;
        }
        byte[] body = new Pkt().i8(s.no).i32(u.uid).i64(u.chips).bytes();
        for (Session se : new ArrayList<Session>(watchers)) {
            if (se != except) {
                se.send(0x4007, body);
            }
        }
    }

    /** 0x1002: stands up and stops watching; only the leaver hears 0x4020. */
    void leave(Session se) {
        User u = se.user;
        Seat s = seatOf(u);
        standUp(se, u);
        watchers.remove(se);
        se.room = null;
        u.room = null;
        se.send(0x4020, new Pkt().i8(s == null ? -1 : s.no).i32(u.uid).i64(u.chips).bytes());
    }

    /** The connection closed: keep the seat (a new login comes back with 0x6005), stop watching. */
    void disconnected(Session se) {
        if (seatOf(se.user) == null) {
            se.user.room = null;
        } else if (turn != null && turn.user == se.user) {
            act(turn, 2, 0);
        }
    }

    // ------------------------------------------------------------------ packets

    void writePlayer(Pkt p, Seat s) {
        User u = s.user;
        String city = u.city;
        String device = u.clientDevice;
        p.i8(s.no).i8(s.status).i8(u.sex).i8(u.vip()).i16(u.prop).i32((int) s.bankroll).i64(u.chips)
                .i32(u.uid).i8(u.type).i8(0).i32(u.win).i32(u.lose).i32(u.discard).i32(u.exp)
                .str(u.nick).str(u.fbid)
                .i16(Pkt.utf8(city).length + Pkt.utf8(device).length + 4).str(city).str(device);
    }

    /** The body of 0x4002 (and the room part of 0x6005) for this session. */
    Pkt entered(Session se) {
        Pkt p = new Pkt().i32(id).i8(type).i8(fast).i8(maxPlayers).i8(seated()).i8(onlookers())
                .i8(timeout).i32(sb).i32(bb).i64(minBuyIn).i64(maxBuyIn).i16(GameServer.socketPort())
                .str(name).str("127.0.0.1").i8(seated());
        for (Seat s : seats) {
            if (s != null) {
                writePlayer(p, s);
            }
        }
        if (!running || over) {
            return p.i8(0);
        }
        p.i8(1).i8(dealer).i8(sbSeat.no).i8(bbSeat.no).i8(turn == null ? -1 : turn.no).i8(board.size());
        for (int c : board) {
            p.i8(c);
        }
        List<Seat> bets = new ArrayList<Seat>();
        long collected = 0;
        for (Seat s : players) {
            collected += s.totalBet - s.roundBet;
            if (s.roundBet > 0 && seats[s.no] == s) {
                bets.add(s);
            }
        }
        p.i8(bets.size());
        for (Seat s : bets) {
            p.i8(s.no).i32((int) s.roundBet);
        }
        if (collected > 0) {
            p.i8(1).i64(collected);
        } else {
            p.i8(0);
        }
        Seat me = inHand(se.user);
        p.i8(me == null ? 0 : 1).i8(me == null ? 0 : me.hole1).i8(me == null ? 0 : me.hole2);
        long[] offer = options(se.user);
        return p.i8((int) offer[0]).i32((int) offer[4]).i32((int) offer[2]).i32((int) offer[3]).i32((int) offer[1]);
    }

    /** {action type, call, min raise, max raise, all-in} of the panel this user sees. */
    private long[] options(User u) {
        Seat me = inHand(u);
        if (turn == null || me == null || me.folded || me.allIn) {
            return new long[] {0, 0, 0, 0, 0};
        }
        long toCall = Math.max(0, currentBet - me.roundBet);
        long stack = me.bankroll;
        if (me != turn) {
            return toCall > 0 ? new long[] {5, Math.min(toCall, stack), 0, 0, 0} : new long[] {6, 0, 0, 0, 0};
        }
        if (toCall == 0) {
            return new long[] {1, 0, Math.min(minRaise, stack), stack, stack};
        }
        if (stack <= toCall) {
            return new long[] {3, stack, 0, 0, stack};
        }
        if (stack < toCall + minRaise) {
            return new long[] {4, toCall, 0, 0, stack};
        }
        return new long[] {2, toCall, toCall + minRaise, stack, stack};
    }

    private Pkt panel(User u) {
        long[] offer = options(u);
        Pkt p = new Pkt().i8((int) offer[0]);
        switch ((int) offer[0]) {
            case 1:
                return p.i32((int) offer[2]).i32((int) offer[3]);
            case 2:
                return p.i32((int) offer[1]).i32((int) offer[2]).i32((int) offer[3]);
            case 3:
            case 5:
                return p.i32((int) offer[1]);
            case 4:
                return p.i32((int) offer[1]).i32((int) offer[4]);
            default:
                return p;
        }
    }

    private byte[] chipIn(Seat s, int kind, long put) {
        return new Pkt().i8(kind).i8(s.status).i32(s.user.uid).i32((int) s.bankroll).i32((int) put)
                .i32((int) s.roundBet).bytes();
    }

    private byte[] pots(List<Pot> pots) {
        Pkt p = new Pkt().i8(0).i8(pots.size());
        for (Pot pot : pots) {
            p.i64(pot.amount);
        }
        return p.bytes();
    }

    // ------------------------------------------------------------------ the hand

    Seat inHand(User u) {
        for (Seat s : players) {
            if (s.user == u) {
                return s;
            }
        }
        return null;
    }

    /** The last hand's hole cards of this user, for 0x1021. */
    int[] shownCards(User u) {
        Seat s = inHand(u);
        return s == null || s.hole1 == 0 ? null : new int[] {s.hole1, s.hole2};
    }

    private List<Seat> live() {
        List<Seat> live = new ArrayList<Seat>();
        for (Seat s : players) {
            if (!s.folded) {
                live.add(s);
            }
        }
        return live;
    }

    void scheduleHand(long millis) {
        if (running || starting) {
            return;
        }
        if (field != null && GameServer.now() < field.start) {
            millis = Math.max(millis, (field.start - GameServer.now()) * 1000);
        }
        starting = true;
        GameServer.later(millis, () -> {
            starting = false;
            startHand();
        });
    }

    private void startHand() {
        GameServer.State st = GameServer.state;
        if (running || !st.rooms.containsValue(this) && (field == null || !st.fields.contains(field))) {
            return;
        }
        if (field != null && GameServer.now() < field.start) {
            scheduleHand(0);
            return;
        }
        List<Seat> ready = new ArrayList<Seat>();
        for (Seat s : seats) {
            if (s != null && s.user.standIn && s.bankroll < bb) {
                s.bankroll = field == null ? maxBuyIn / 2 : CHAMPIONSHIP_CHIPS;
            }
            if (s != null && s.bankroll > 0) {
                ready.add(s);
            }
        }
        if (ready.size() < 2) {
            return;
        }
        running = true;
        over = false;
        handNo++;
        if (field != null && handNo == 1) { // the championship starts: 0x4033, then its blinds rise
            toAll(0x4033, new byte[] {field.type});
            blindsUp();
        }
        players.clear();
        players.addAll(ready);
        board.clear();
        street = 0;
        int[] d = GameServer.nextDeck;
        GameServer.nextDeck = null;
        if (d == null) {
            List<Integer> cards = new ArrayList<Integer>();
            for (int c = 1; c <= 52; c++) {
                cards.add(c);
            }
            Collections.shuffle(cards, GameServer.RANDOM);
            d = new int[52];
            for (int i = 0; i < 52; i++) {
                d[i] = cards.get(i);
            }
        }
        deck = d;
        deckPos = 0;
        for (Seat s : players) {
            s.inHand = true;
            s.folded = s.allIn = s.acted = false;
            s.roundBet = s.totalBet = 0;
            s.status = 104;
            s.hole1 = deck[deckPos++];
            s.hole2 = deck[deckPos++];
            s.user.countHand();
        }
        Seat button = after(dealer);
        dealer = button.no;
        sbSeat = players.size() == 2 ? button : after(button.no);
        bbSeat = after(sbSeat.no);
        post(sbSeat, sb, (byte) 101);
        post(bbSeat, bb, (byte) 102);
        currentBet = bb;
        minRaise = bb;
        turn = nextActor(bbSeat.no);
        for (Session se : new ArrayList<Session>(watchers)) {
            Pkt p = new Pkt().i8(players.size());
            for (Seat s : players) {
                p.i8(s.no).i32((int) s.bankroll);
            }
            Seat me = inHand(se.user);
            p.i8(dealer).i8(sbSeat.no).i32(sb).i8(bbSeat.no).i32(bb).i8(me == null ? 0 : me.hole1)
                    .i8(me == null ? 0 : me.hole2).i8(turn == null ? -1 : turn.no).raw(panel(se.user).bytes());
            se.send(0x4009, p.bytes());
        }
        proceed(bbSeat.no);
    }

    /** 0x4032 each time the championship's blinds rise, on 0x1029's clock, while the field lasts. */
    private void blindsUp() {
        int rise = GameServer.blindSeconds;
        GameServer.later(1000L * (rise - (GameServer.now() - field.start) % rise), () -> {
            if (GameServer.state.fields.contains(field)) {
                toAll(0x4032, new byte[0]);
                blindsUp();
            }
        });
    }

    private void post(Seat s, long blind, byte status) {
        long put = Math.min(blind, s.bankroll);
        s.bankroll -= put;
        s.roundBet = s.totalBet = put;
        s.allIn = s.bankroll == 0;
        s.status = status;
    }

    /** The next player in the hand after this seat, going round the table. */
    private Seat after(int seatNo) {
        for (Seat s : players) {
            if (s.no > seatNo) {
                return s;
            }
        }
        return players.get(0);
    }

    private Seat nextActor(int fromSeat) {
        int canAct = 0;
        for (Seat s : players) {
            canAct += !s.folded && !s.allIn ? 1 : 0;
        }
        Seat s = after(fromSeat);
        for (int i = 0; i < players.size(); i++, s = after(s.no)) {
            if (!s.folded && !s.allIn && (s.roundBet < currentBet || !s.acted && canAct > 1)) {
                return s;
            }
        }
        return null;
    }

    /** 0x1005 from the player whose turn it is: 1 call, 2 fold, 3 check, 4 raise by amount, 5 all-in. */
    void act(Seat s, int kind, long amount) {
        if (!running || over || s != turn) {
            return;
        }
        long toCall = Math.max(0, currentBet - s.roundBet);
        long put = 0;
        int done;
        if (kind == 2) {
            s.folded = true;
            done = 2;
        } else if (kind == 4 || kind == 5) {
            long least = Math.min(toCall + minRaise, s.bankroll);
            put = kind == 5 ? s.bankroll : Math.max(least, Math.min(amount, s.bankroll));
            done = 4;
        } else {
            put = Math.min(toCall, s.bankroll);
            done = put == 0 ? 3 : 1;
        }
        s.bankroll -= put;
        s.roundBet += put;
        s.totalBet += put;
        if (s.roundBet > currentBet) {
            long raise = s.roundBet - currentBet;
            minRaise = Math.max(minRaise, raise);
            currentBet = s.roundBet;
            for (Seat o : players) {
                o.acted = false;
            }
        } else if (done == 4) {
            done = 1;
        }
        if (put > 0 && s.bankroll == 0) {
            s.allIn = true;
            done = 5;
        }
        s.acted = true;
        s.status = (byte) new int[] {0, 2, 4, 6, 3, 5}[done];
        toAll(0x400E, chipIn(s, done, put));
        proceed(s.no);
    }

    /** After a move: the hand ends, the next player is asked, or the round closes. */
    private void proceed(int fromSeat) {
        List<Seat> live = live();
        if (live.size() == 1) {
            finishFold(live.get(0));
            return;
        }
        turn = nextActor(fromSeat);
        if (turn != null) {
            for (Session se : new ArrayList<Session>(watchers)) {
                se.send(0x400F, new Pkt().i8(turn.no).raw(panel(se.user).bytes()).bytes());
            }
            final Seat s = turn;
            final int hand = handNo;
            if (s.user.standIn) {
                GameServer.later(GameServer.moveMillis, () -> {
                    if (handNo == hand && turn == s) {
                        standInMove(s);
                    }
                });
            } else if (s.user.session == null || !watchers.contains(s.user.session) || seats[s.no] != s) {
                act(s, 2, 0);
            }
            return;
        }
        for (Seat s : players) {
            s.roundBet = 0;
            s.acted = false;
        }
        currentBet = 0;
        minRaise = bb;
        if (street == 3) {
            showdown();
            return;
        }
        toAll(0x4012, pots(pots()));
        street++;
        if (street == 1) {
            int a = deal(), b = deal(), c = deal();
            toAll(0x400B, new Pkt().i8(a).i8(b).i8(c).bytes());
        } else {
            toAll(street == 2 ? 0x400C : 0x400D, new Pkt().i8(deal()).bytes());
        }
        proceed(dealer);
    }

    private int deal() {
        int c = deck[deckPos++];
        board.add(c);
        return c;
    }

    private void standInMove(Seat s) {
        String move = GameServer.standInMoves.poll();
        if ("fold".equals(move)) {
            act(s, 2, 0);
        } else if ("raise".equals(move)) {
            act(s, 4, 0);
        } else if ("allin".equals(move)) {
            act(s, 5, 0);
        } else {
            act(s, "check".equals(move) ? 3 : 1, 0);
        }
    }

    /** Main pot and side pots from what each player put in; folded players' chips stay in them. */
    private List<Pot> pots() {
        TreeSet<Long> levels = new TreeSet<Long>();
        for (Seat s : live()) {
            if (s.totalBet > 0) {
                levels.add(s.totalBet);
            }
        }
        List<Pot> pots = new ArrayList<Pot>();
        long prev = 0;
        for (long level : levels) {
            Pot pot = new Pot();
            pot.eligible = new ArrayList<Seat>();
            for (Seat s : players) {
                pot.amount += Math.min(s.totalBet, level) - Math.min(s.totalBet, prev);
                if (!s.folded && s.totalBet >= level) {
                    pot.eligible.add(s);
                }
            }
            Pot last = pots.isEmpty() ? null : pots.get(pots.size() - 1);
            if (last != null && last.eligible.equals(pot.eligible)) {
                last.amount += pot.amount;
            } else {
                pots.add(pot);
            }
            prev = level;
        }
        for (Seat s : players) {
            if (s.totalBet > prev && !pots.isEmpty()) {
                pots.get(pots.size() - 1).amount += s.totalBet - prev;
            }
        }
        return pots;
    }

    /** Everyone else folded: the pot goes to the last player (0x4015). */
    private void finishFold(Seat winner) {
        List<Pot> pots = pots();
        long total = 0;
        for (Pot pot : pots) {
            total += pot.amount;
        }
        winner.bankroll += total;
        Pkt p = new Pkt().raw(pots(pots)).i8(players.size()).i32(winner.user.uid);
        for (Seat s : players) {
            int add = record(s, s == winner, s == winner ? total : 0);
            User u = s.user;
            p.i32(u.uid).i8(s.no).i32((int) s.bankroll).i8(u.activeCard((byte) 2) == null ? 0 : 1).i32(add)
                    .i32(u.exp).i32(u.win).i32(u.lose).i32(u.discard);
        }
        toAll(0x4015, p.bytes());
        endHand();
    }

    /** Cards shown: each pot to the best PokerStyle rank among its players, ties split (0x4014). */
    private void showdown() {
        List<Seat> live = live();
        int[] rank = new int[live.size()];
        int[][] best = new int[live.size()][];
        for (int i = 0; i < live.size(); i++) {
            Seat s = live.get(i);
            int[] seven = {s.hole1, s.hole2, board.get(0), board.get(1), board.get(2), board.get(3), board.get(4)};
            rank[i] = 11;
            for (int a = 0; a < 7; a++) {
                for (int b = a + 1; b < 7; b++) {
                    byte[] five = new byte[5];
                    int[] cards = new int[5];
                    for (int c = 0, k = 0; c < 7; c++) {
                        if (c != a && c != b) {
                            five[k] = (byte) seven[c];
                            cards[k++] = seven[c];
                        }
                    }
                    int r = PokerStyle.getPokerStyle(five);
                    if (r < rank[i]) {
                        rank[i] = r;
                        best[i] = cards;
                    }
                }
            }
        }
        List<Pot> pots = pots();
        long[] won = new long[live.size()];
        int[] mask = new int[live.size()];
        for (int k = 0; k < pots.size(); k++) {
            Pot pot = pots.get(k);
            int top = 11;
            for (Seat s : pot.eligible) {
                top = Math.min(top, rank[live.indexOf(s)]);
            }
            List<Integer> winners = new ArrayList<Integer>();
            for (Seat s : pot.eligible) {
                if (rank[live.indexOf(s)] == top) {
                    winners.add(live.indexOf(s));
                }
            }
            long share = pot.amount / winners.size();
            for (int w : winners) {
                won[w] += share;
                mask[w] |= 1 << k;
            }
            won[winners.get(0)] += pot.amount - share * winners.size();
        }
        for (Seat s : players) {
            if (s.folded) {
                record(s, false, 0);
            }
        }
        Pkt p = new Pkt().raw(pots(pots)).i8(live.size());
        for (int i = 0; i < live.size(); i++) {
            Seat s = live.get(i);
            User u = s.user;
            s.bankroll += won[i];
            int add = record(s, won[i] > 0, won[i]);
            if (won[i] > 0 && (u.bestWin[0] == 0 || rank[i] <= (u.bestWin[0] - '0') * 10 + u.bestWin[1] - '0')) {
                StringBuilder text = new StringBuilder(String.format("%02d", rank[i]));
                for (int c : best[i]) {
                    text.append(String.format("%02d", c));
                }
                u.bestWin = text.toString().getBytes();
            }
            p.i32(u.uid).i8(s.no).i32((int) s.bankroll).i8(u.activeCard((byte) 2) == null ? 0 : 1).i32(add)
                    .i32(u.exp).i32(u.win).i32(u.lose).i32(u.discard).i8(rank[i]).i8(s.hole1).i8(s.hole2);
            for (int c : best[i]) {
                p.i8(c);
            }
            p.i16(mask[i]);
        }
        toAll(0x4014, p.bytes());
        endHand();
    }

    /** Win, loss, fold and experience of one player; returns the experience added. */
    private int record(Seat s, boolean won, long gain) {
        User u = s.user;
        if (won) {
            u.win++;
            u.maxWin = (int) Math.max(u.maxWin, gain);
        } else {
            u.lose++;
        }
        if (s.folded) {
            u.discard++;
        }
        int add = (won ? 2 : 1) * (u.activeCard((byte) 2) == null ? 1 : 2);
        u.exp += add;
        return add;
    }

    /**
     * After a pause: 0x4013; players with no chips left buy in again if they asked for it and can
     * (0x406F), or else leave their seats (0x402A); next hand.
     */
    private void endHand() {
        over = true;
        turn = null;
        final int hand = handNo;
        GameServer.later(GameServer.endMillis, () -> {
            if (hand != handNo || !running) {
                return;
            }
            running = false;
            toAll(0x4013, new byte[0]);
            for (Seat s : seats) {
                if (s != null && s.bankroll == 0 && !s.user.standIn && s.autoBuyIn > 0 && field == null
                        && s.user.chips >= minBuyIn) {
                    User u = s.user;
                    s.bankroll = Math.min(s.autoBuyIn, u.chips);
                    u.chips -= s.bankroll;
                    toAll(0x406F, new Pkt().i8(1).i32((int) s.bankroll).i32(u.uid).i64(u.chips).bytes());
                } else if (s != null && s.bankroll == 0 && !s.user.standIn) {
                    seats[s.no] = null;
                    User u = s.user;
                    int kind = field != null ? 0 : u.chips >= minBuyIn ? 1 : 2;
                    toAll(0x402A, new Pkt().i8(1).i8(s.no).i8(kind).i32(u.uid).i64(u.chips).bytes());
                }
            }
            scheduleHand(GameServer.nextHandMillis);
        });
    }
}
