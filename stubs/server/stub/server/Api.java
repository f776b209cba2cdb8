/*
 * Part of the stand-in for the app's content server (the real HTTP JSON API cannot be had here).
 * Holds the data (JSON files beside this class on the class path) and computes every answer from
 * the data and the query: lookup by name or id, filters (culture theme, area, words, keywords,
 * category, distance), paging and hotel rates. The answer is the value of "data"; null means the
 * path is unknown.
 */
package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class Api {
    private static final Pattern HOTEL = Pattern.compile("/bs/api/v1/dev/hotel/wlz/[^/]+/(list|poi/page|detail)");

    private final String base;
    private final Map<String, Map<String, Object>> areas = new LinkedHashMap<>(), spots = new LinkedHashMap<>(),
            themes = new LinkedHashMap<>(), routes = new LinkedHashMap<>(), notes = new LinkedHashMap<>(),
            news = new LinkedHashMap<>(), hotels = new LinkedHashMap<>(), users = new LinkedHashMap<>();
    private final List<Map<String, Object>> places = new ArrayList<>(), banners;
    private final Map<String, Object> hotelRules;

    Api(String base) {
        this.base = base;
        index(areas, load("areas.json"), "key");
        index(spots, load("spots.json"), "id");
        index(routes, load("routes.json"), "id");
        index(notes, load("notes.json"), "id");
        index(users, load("users.json"), "userId");
        Map<String, Object> t = load("themes.json");
        index(themes, t.get("themes"), "key");
        banners = maps(t, "banners");
        hotelRules = load("hotels.json");
        index(hotels, hotelRules.get("hotels"), "id");
        // news: the written articles, plus one short article per spot made from the spot's own data
        List<Map<String, Object>> all = load("news.json");
        int n = 0;
        for (Map<String, Object> s : spots.values()) {
            String html = "<p>&nbsp;&nbsp;" + s.get("desc") + "</p><p><img src=\"{base}/img/" + s.get("id") + ".png\"/></p>"
                    + "<p>&nbsp;地址：" + address(s) + "</p><p>&nbsp;开放时间：" + s.get("open") + "；门票：" + s.get("price") + "。</p>";
            all.add(obj("id", "news-" + s.get("id"), "title", "走进" + s.get("name") + "｜" + s.get("alias"),
                    "from", area(s).get("shortName") + "文旅之窗", "date", LocalDate.of(2023, 3, 1).plusDays(n++).toString(),
                    "city", s.get("city"), "cults", s.get("cults"), "img", s.get("id"), "html", html));
        }
        all.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "date")).reversed());
        index(news, all, "id");
        makePlaces(maps(load("places.json"), "categories"));
    }

    // ---------------------------------------------------------------- routing

    Object answer(String path, Map<String, String> q) {
        Matcher h = HOTEL.matcher(path);
        if (h.matches()) {
            switch (h.group(1)) {
                case "list": return hotelList(q);
                case "poi/page": return hotelPoi(q);
                default: return hotelDetail(q.get("mercId"), q.get("startDate"), q.get("endDate"));
            }
        }
        switch (path) {
            case "/bo/api/v1/common-area/page/res/basis": return page(areaLookup(q.get("areaName")), q, this::areaObj);
            case "/bo/api/v1/link/list/res/banner": return bannerList(q.get("areaCode"));
            case "/bo/api/v1/arti-culture/list/res/cult-theme": return themeList();
            case "/bo/api/v1/user/login/res/basis": return login(q.get("telephone"), q.get("userPwd"));
            // spots
            case "/bo/api/v1/dest/page/res/cult":
            case "/bo/api/v1/dest/list/res/cult-index":
                return page(filter(spots, cult(q), area(q.get("_filterAreaCode")), words(q.get("destName"), "name", "alias")), q, this::spotItem);
            case "/bo/api/v1/dest/page/res/vr":
                return page(filter(spots, s -> Boolean.TRUE.equals(s.get("vr")), cult(q), area(q.get("parentCode")),
                        area(q.get("_filterAreaCode")), words(q.get("destName"), "name", "alias")), q, this::vrItem);
            case "/bo/api/v1/dest/page/res/search":
                return page(filter(spots, words(q.get("destName"), "name", "alias")), q, this::spotItem);
            case "/bo/api/v1/dest/detail/res/hot_detail": return spotDetail(spots.get(q.get("destId")));
            case "/bo/api/v1/dest/page/res/map-poi": return spotsNear(q, q.get("query"), q.get("destName"));
            // the note-location search sends a fixed destName ("红") and the typed word as query: the word wins
            case "/bo/api/v1/dest/page/res/map-note":
                return spotsNear(q, q.get("query").isEmpty() ? q.get("destName") : q.get("query"), "");
            // routes
            case "/bo/api/v1/route/page/res/cult":
            case "/bo/api/v1/route/list/res/cult-index":
                return page(filter(routes, cult(q), r -> inArea(str(r, "from"), q.get("_filterAreaCode")),
                        words(q.get("grName"), "name", "alias")), q, this::routeItem);
            case "/bo/api/v1/route/list/res/spot":
                return page(filter(routes, r -> routeSpots(r).contains(q.get("destId"))), q, this::routeItem);
            case "/bo/api/v1/route/page/res/search":
                return page(filter(routes, r -> matches(q.get("grName"), str(r, "name"), str(r, "alias"),
                        routeSpots(r).stream().map(id -> str(spots.get(id), "name")).collect(Collectors.joining(" ")))), q, this::routeItem);
            case "/bo/api/v1/route/detail/res/cult_detail":
            case "/bo/api/v1/route/detail/res/basis_detail":
                return routeDetail(routes.get(q.get("grId")));
            // notes
            case "/bo/api/v1/arti/page/res/note-cult":
            case "/bo/api/v1/arti/list/res/note-cult-index":
                return page(filter(notes, cult(q), area(q.get("_filterAreaCode")), words(q.get("artiName"), "title")), q, this::noteItem);
            case "/bo/api/v1/arti/list/res/note-spot":
                return page(filter(notes, n -> entries(n).stream().anyMatch(e -> e.get("spot").equals(q.get("destId")))), q, this::noteItem);
            case "/bo/api/v1/arti/page/res/search":
                return page(filter(notes, n -> matches(q.get("artiName"), str(n, "title"), entries(n).stream()
                        .map(e -> str(spots.get(str(e, "spot")), "name") + " " + e.get("text")).collect(Collectors.joining(" ")))), q, this::noteItem);
            case "/bo/api/v1/arti/detail/res/note_detail": return noteDetail(notes.get(q.get("artiId")));
            // news
            case "/bo/api/v1/arti-culture/list/res/cult-index":
            case "/bo/api/v1/arti-culture/page/res/cult":
                return page(filter(news, cult(q), area(q.get("_filterAreaCode")), words(q.get("artiName"), "title")), q, this::newsItem);
            case "/bo/api/v1/arti-culture/detail/res/cult_detail": return newsDetail(news.get(q.get("acId")));
            // trip plan words
            case "/bo/api/v1/cult-new-spot/list/res/word": return themeWords(q.get("cultId"));
            case "/bo/api/v1/dest-cult-word/list/res/word": return spotsForWords(q.get("cultId"), q.get("words"));
            case "/bs/api/v1/dev/map/place/default": return placesNear(q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- areas, banners, themes, users

    private List<Map<String, Object>> areaLookup(String name) {
        String n = name.trim();
        return filter(areas, a -> n.isEmpty() || n.equals(a.get("name")) || n.equals(a.get("shortName"))
                || n.equals(a.get("shortName") + "市") || n.equals(a.get("shortName") + "省") || str(a, "name").contains(n));
    }

    private Map<String, Object> areaObj(Map<String, Object> a) {
        return obj("id", a.get("id"), "name", a.get("name"), "areaName", a.get("name"), "shortName", a.get("shortName"),
                "geography", a.get("geography"));
    }

    private Object bannerList(String areaCode) {
        return banners.stream().filter(b -> inArea(str(b, "area"), areaCode))
                .map(b -> obj("title", b.get("title"), "imgUrl", img(str(b, "img"))))
                .collect(Collectors.toList());
    }

    private Object themeList() {
        return themes.values().stream().map(t -> obj("cultId", t.get("cultId"), "cultName", t.get("cultName"),
                "imgUrl", img(str(t, "cultId")), "cultDesc", t.get("cultDesc"))).collect(Collectors.toList());
    }

    private Object login(String telephone, String password) {
        return users.values().stream().filter(u -> telephone.equals(u.get("telephone")) && password.equals(u.get("userPwd")))
                .findFirst().map(u -> obj("userId", u.get("userId")))
                .orElse(obj());
    }

    // ---------------------------------------------------------------- spots

    private Map<String, Object> spotItem(Map<String, Object> s) {
        return obj("destId", s.get("id"), "destName", s.get("name"), "aliasName", s.get("alias"), "address", address(s),
                "imgUrl", img(str(s, "id")), "geography", "POINT (" + s.get("lng") + " " + s.get("lat") + ")",
                "city", area(s).get("shortName"), "comment", obj("score", s.get("score")), "zan", obj("num", s.get("zan")));
    }

    private Map<String, Object> vrItem(Map<String, Object> s) {
        Map<String, Object> m = spotItem(s);
        m.put("sceneImgs", base + "/vr/" + s.get("id") + ".html");
        return m;
    }

    private Object spotDetail(Map<String, Object> s) {
        if (s == null) return obj();
        Map<String, Object> m = Boolean.TRUE.equals(s.get("vr")) ? vrItem(s) : spotItem(s);
        m.put("openTime", s.get("open"));
        m.put("price", s.get("price"));
        m.put("description", s.get("desc"));
        m.put("content", s.get("name") + "位于" + address(s) + "，开放时间：" + s.get("open") + "，门票：" + s.get("price") + "。" + s.get("desc"));
        return m;
    }

    /** Spots around lng/lat within radius, nearest first. "景点" means every spot, "周边景点" every spot but the one at the point. */
    private Object spotsNear(Map<String, String> q, String query, String destName) {
        double[] at = point(q);
        List<Map<String, Object>> found = filter(spots, s -> within(at, s, q.get("radius")), words(destName, "name", "alias"),
                s -> query.equals("景点") || (query.equals("周边景点") ? at == null || distance(at, s) > 50
                        : matches(query, str(s, "name"), str(s, "alias"), str(s, "addr"))));
        found.sort(Comparator.comparingDouble(s -> at == null ? 0 : distance(at, s)));
        return page(found, q, s -> {
            Map<String, Object> m = spotItem(s);
            m.put("distanceSn", distanceSn(at, s));
            return m;
        });
    }

    // ---------------------------------------------------------------- routes

    private Map<String, Object> routeItem(Map<String, Object> r) {
        Map<String, Object> u = users.get(str(r, "user"));
        return obj("grId", r.get("id"), "grName", r.get("name"), "aliasName", r.get("alias"), "imgUrl", img(str(r, "id")),
                "day", list(r, "days").size(), "showNum", r.get("showNum"), "pushDate", r.get("date"),
                "users", obj("userId", u.get("userId"), "userName", u.get("nickName"), "nikeName", u.get("nickName")),
                "startArea", areaObj(areas.get(str(r, "from"))));
    }

    private Object routeDetail(Map<String, Object> r) {
        if (r == null) return obj();
        Map<String, Object> m = routeItem(r);
        m.put("endArea", ((List<String>) r.get("to")).stream().map(k -> areaObj(areas.get(k))).collect(Collectors.toList()));
        List<Object> days = new ArrayList<>();
        for (Object day : list(r, "days")) {
            List<Object> spotList = ((List<String>) day).stream().map(id -> {
                Map<String, Object> s = spots.get(id);
                return obj("destId", id, "destName", s.get("name"), "address", address(s), "imgUrl", img(id),
                        "description", s.get("desc"), "city", area(s).get("shortName"));
            }).collect(Collectors.toList());
            days.add(obj("day", days.size() + 1, "spot", spotList));
        }
        m.put("days", days);
        return m;
    }

    private List<String> routeSpots(Map<String, Object> r) {
        return list(r, "days").stream().flatMap(d -> ((List<String>) d).stream()).distinct().collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- notes

    private Map<String, Object> noteItem(Map<String, Object> n) {
        Map<String, Object> u = users.get(str(n, "user"));
        return obj("artiId", n.get("id"), "artiName", n.get("title"), "imgUrl", img(str(n, "id")), "showNum", n.get("showNum"),
                "pushDate", n.get("date"), "author", u.get("nickName"), "description", entries(n).get(0).get("text"),
                "extend", obj("nikeName", u.get("nickName"), "headIcon", img(str(u, "userId"))),
                "zan", obj("total", n.get("zan")), "comment", obj("total", n.get("comment")));
    }

    private Object noteDetail(Map<String, Object> n) {
        if (n == null) return obj();
        Map<String, Object> m = noteItem(n);
        List<Object> content = new ArrayList<>();
        for (Map<String, Object> day : maps(n, "days")) {
            for (Map<String, Object> e : maps(day, "items")) {
                content.add(obj("pushDateSn", day.get("date"), "description", e.get("text"), "imgUrl", img(str(e, "spot")),
                        "spot", area(spots.get(str(e, "spot"))).get("shortName") + "," + spots.get(str(e, "spot")).get("name"),
                        "destId", e.get("spot")));
            }
        }
        m.put("content", content);
        return m;
    }

    private List<Map<String, Object>> entries(Map<String, Object> n) {
        return maps(n, "days").stream().flatMap(d -> maps(d, "items").stream()).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- news

    private Map<String, Object> newsItem(Map<String, Object> n) {
        return obj("acId", n.get("id"), "artiName", n.get("title"), "imgUrl", img(n.containsKey("img") ? str(n, "img") : str(n, "id")),
                "comeFrom", n.get("from"), "pushDate", n.get("date"));
    }

    private Object newsDetail(Map<String, Object> n) {
        if (n == null) return obj();
        Map<String, Object> m = newsItem(n);
        m.put("content", str(n, "html").replace("{base}", base));
        return m;
    }

    // ---------------------------------------------------------------- trip-plan words

    private Object themeWords(String cultId) {
        Map<String, Object> t = theme(cultId);
        if (t == null) return List.of();
        return ((List<String>) t.get("words")).stream().map(w -> obj("name", w, "allcount",
                filter(spots, cult(cultId), s -> list(s, "words").contains(w)).size())).collect(Collectors.toList());
    }

    /** Spots of the theme having at least one of the comma-separated words; simility = share of the words the spot has. */
    private Object spotsForWords(String cultId, String wordList) {
        List<String> asked = Arrays.stream(wordList.split(",")).map(String::trim).filter(w -> !w.isEmpty()).distinct()
                .collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        if (theme(cultId) == null || asked.isEmpty()) return out;
        List<Map<String, Object>> found = filter(spots, cult(cultId), s -> asked.stream().anyMatch(list(s, "words")::contains));
        Function<Map<String, Object>, List<String>> hit = s -> asked.stream().filter(list(s, "words")::contains).collect(Collectors.toList());
        found.sort(Comparator.comparingInt((Map<String, Object> s) -> -hit.apply(s).size()).thenComparingLong(s -> -num(s, "zan").longValue()));
        for (Map<String, Object> s : found) {
            Map<String, Object> m = spotItem(s);
            m.put("simility", String.format(Locale.ROOT, "%.2f", hit.apply(s).size() / (double) asked.size()));
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- hotels

    private Object hotelList(Map<String, String> q) {
        double[] at = point(q);
        List<String> stars = Arrays.stream(q.get("starRate").split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        List<Map<String, Object>> found = filter(hotels, h -> within(at, h, q.get("radius")),
                h -> stars.isEmpty() || stars.contains(String.valueOf(h.get("star"))),
                area(q.get("cityAreaCode")), area(q.get("areaCode")));
        found.sort(Comparator.comparingDouble(h -> at == null ? 0 : distance(at, h)));
        return page(found, q, h -> obj("mercId", h.get("id"), "mercName", h.get("name"), "distanceSn", distanceSn(at, h),
                "imgUrl", img(str(h, "id")), "price", minPrice(h), "overallRating", h.get("score"),
                "address", address(h)));
    }

    private Object hotelPoi(Map<String, String> q) {
        double[] at = point(q);
        String query = q.get("query");
        List<Map<String, Object>> found = filter(hotels, h -> within(at, h, q.get("radius")), words(q.get("destName"), "name"),
                h -> query.isEmpty() || query.equals("住宿") || query.equals("酒店") || str(h, "name").contains(query));
        found.sort(Comparator.comparingDouble(h -> at == null ? 0 : distance(at, h)));
        return page(found, q, h -> obj("uid", h.get("id"), "name", h.get("name"), "distanceSn", distanceSn(at, h),
                "imgUrl", img(str(h, "id")), "price", minPrice(h), "starRateSn", "一二三四五".charAt(num(h, "star").intValue() - 1) + "星级",
                "address", address(h)));
    }

    /** Rates per night: room price x plan factor, times weekendFactor for Friday and Saturday nights. */
    private Object hotelDetail(String mercId, String startDate, String endDate) {
        Map<String, Object> h = hotels.get(mercId);
        if (h == null) return obj();
        LocalDate start = date(startDate, LocalDate.now());
        LocalDate end = date(endDate, start.plusDays(1));
        if (!end.isAfter(start)) end = start.plusDays(1);
        List<LocalDate> nights = start.datesUntil(end).limit(60).collect(Collectors.toList());
        double weekend = num(hotelRules, "weekendFactor").doubleValue();
        List<Object> rooms = new ArrayList<>();
        for (Map<String, Object> room : maps(h, "rooms")) {
            List<Object> plans = new ArrayList<>();
            long firstTotal = 0;
            for (Map<String, Object> p : maps(hotelRules, "ratePlans")) {
                long total = 0;
                for (LocalDate d : nights) {
                    boolean fs = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
                    total += Math.round(num(room, "price").doubleValue() * num(p, "factor").doubleValue() * (fs ? weekend : 1));
                }
                if (plans.isEmpty()) firstTotal = total;
                plans.add(obj("ratePlanName", p.get("name"), "totalRate", total,
                        "prepayRules", p.containsKey("prepay") ? List.of(obj("description", p.get("prepay"))) : List.of()));
            }
            rooms.add(obj("roomName", room.get("name"), "description", room.get("desc"),
                    "imgUrl", img(mercId + "-" + (rooms.size() + 1)), "avgPrice", Math.round(firstTotal / (double) nights.size()),
                    "ratePlans", plans));
        }
        double score = num(h, "score").doubleValue();
        return obj("mercId", mercId, "mercName", h.get("name"), "address", address(h), "cityName", area(h).get("name"),
                "generalAmenities", h.get("amen"), "imgUrl", img(mercId),
                "review", obj("score", score, "scoreV", String.valueOf(score), "scoreSn", score >= 4.7 ? "超棒" : score >= 4.5 ? "很好" : "不错"),
                "admissionPolicy", hotelRules.get("policies"),
                "facilitiesO", list(h, "facilities").stream().map(f -> obj("name", f,
                        "imgurl", img("fac-" + Integer.toHexString(f.hashCode())))).collect(Collectors.toList()),
                "rooms", rooms);
    }

    private long minPrice(Map<String, Object> h) {
        return maps(h, "rooms").stream().mapToLong(r -> num(r, "price").longValue()).min().orElse(0);
    }

    // ---------------------------------------------------------------- places (restaurants, shops, toilets ...)

    /** Each city gets `count` places per category, made from the name seeds and the city's streets, spread around its point. */
    private void makePlaces(List<Map<String, Object>> categories) {
        int ci = 0;
        for (Map<String, Object> a : areas.values()) {
            if (!a.containsKey("streets")) continue;
            List<String> streets = list(a, "streets");
            double[] c = geo(str(a, "geography"));
            for (int k = 0; k < categories.size(); k++) {
                Map<String, Object> cat = categories.get(k);
                List<String> seeds = list(cat, "names");
                for (int j = 0; j < num(cat, "count").intValue(); j++) {
                    String street = streets.get((j / seeds.size() + j) % streets.size());
                    double angle = j * 2.39996 + k, dist = 250 + 170 * j + 37 * k;
                    double lng = c[0] + dist * Math.sin(angle) / (111320 * Math.cos(Math.toRadians(c[1])));
                    double lat = c[1] + dist * Math.cos(angle) / 110574;
                    places.add(obj("uid", "place-" + a.get("key") + "-" + k + "-" + j, "query", cat.get("query"),
                            "name", seeds.get(j % seeds.size()).replace("{street}", street), "city", a.get("key"),
                            "addr", street + (10 + (j * 7 + k * 13 + ci * 3) % 190) + "号",
                            "lng", Math.round(lng * 1e6) / 1e6, "lat", Math.round(lat * 1e6) / 1e6));
                }
            }
            ci++;
        }
    }

    private Object placesNear(Map<String, String> q) {
        double[] at = point(q);
        String query = q.get("query");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : places) {
            if (within(at, p, q.get("radius")) && (query.equals(p.get("query")) || !query.isEmpty() && str(p, "name").contains(query))
                    && str(p, "name").contains(q.get("destName"))) found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> at == null ? 0 : distance(at, p)));
        return page(found, q, p -> obj("uid", p.get("uid"), "name", p.get("name"), "address", address(p),
                "distanceSn", distanceSn(at, p), "imgUrl", img(str(p, "uid"))));
    }

    // ---------------------------------------------------------------- filters and paging

    @SafeVarargs
    private static List<Map<String, Object>> filter(Map<String, Map<String, Object>> all, Predicate<Map<String, Object>>... tests) {
        return all.values().stream().filter(x -> Arrays.stream(tests).allMatch(t -> t.test(x))).collect(Collectors.toList());
    }

    /** pageIndex is 1-based; pageSize defaults to 10. */
    private static List<Object> page(List<Map<String, Object>> all, Map<String, String> q, Function<Map<String, Object>, Map<String, Object>> item) {
        int index = Math.max(1, parseInt(q.get("pageIndex"), 1)), size = parseInt(q.get("pageSize"), 10);
        if (size <= 0 || size > 100) size = 10;
        return all.stream().skip((long) (index - 1) * size).limit(size).map(item).collect(Collectors.toList());
    }

    private Predicate<Map<String, Object>> cult(Map<String, String> q) {
        return cult(q.get("cultId"));
    }

    private Predicate<Map<String, Object>> cult(String cultId) {
        Map<String, Object> t = theme(cultId);
        return x -> cultId.isEmpty() || t != null && list(x, "cults").contains(t.get("key"));
    }

    private Predicate<Map<String, Object>> area(String code) {
        return x -> inArea(str(x, "city"), code);
    }

    /** An empty code lets everything through; otherwise the item's city is that area or lies in it. */
    private boolean inArea(String cityKey, String code) {
        if (code.isEmpty()) return true;
        Map<String, Object> city = areas.get(cityKey);
        return areas.values().stream().anyMatch(a -> code.equals(a.get("id"))
                && (a.get("key").equals(cityKey) || city != null && a.get("key").equals(city.get("parent"))));
    }

    private static Predicate<Map<String, Object>> words(String keyword, String... fields) {
        return x -> matches(keyword, Arrays.stream(fields).map(f -> str(x, f)).toArray(String[]::new));
    }

    private static boolean matches(String keyword, String... texts) {
        String k = keyword.trim();
        return k.isEmpty() || Arrays.stream(texts).anyMatch(t -> t.contains(k));
    }

    private Map<String, Object> theme(String cultId) {
        return themes.values().stream().filter(t -> t.get("cultId").equals(cultId)).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- geography

    private static double[] point(Map<String, String> q) {
        try {
            return new double[]{Double.parseDouble(q.get("lng")), Double.parseDouble(q.get("lat"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double[] geo(String point) {
        String[] p = point.replace("POINT (", "").replace(")", "").trim().split(" ");
        return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    /** Haversine distance in metres from `at` to an item with lng/lat. */
    private static double distance(double[] at, Map<String, Object> x) {
        double la1 = Math.toRadians(at[1]), la2 = Math.toRadians(num(x, "lat").doubleValue());
        double dLa = la2 - la1, dLo = Math.toRadians(num(x, "lng").doubleValue() - at[0]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** No point or no radius: no limit. */
    private static boolean within(double[] at, Map<String, Object> x, String radius) {
        double r = parseInt(radius, -1);
        return at == null || r < 0 || distance(at, x) <= r;
    }

    private static String distanceSn(double[] at, Map<String, Object> x) {
        if (at == null) return "";
        double d = distance(at, x);
        return d < 1000 ? Math.round(d) + "m" : String.format(Locale.ROOT, "%.1fkm", d / 1000);
    }

    // ---------------------------------------------------------------- small helpers

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private Map<String, Object> area(Map<String, Object> x) {
        return areas.get(str(x, "city"));
    }

    private String address(Map<String, Object> x) {
        return area(x).get("name") + "市" + x.get("addr");
    }

    private static LocalDate date(String s, LocalDate fallback) {
        try {
            return LocalDate.parse(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : v.toString();
    }

    private static Number num(Map<String, Object> m, String k) {
        return (Number) m.get(k);
    }

    private static <T> List<T> list(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? List.of() : (List<T>) v;
    }

    private static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        return new ArrayList<>(list(m, k));
    }

    private static void index(Map<String, Map<String, Object>> into, Object rows, String key) {
        for (Map<String, Object> r : (List<Map<String, Object>>) rows) into.put(str(r, key), r);
    }

    private static <T> T load(String name) {
        try (InputStream in = Api.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("stub data " + name + " not on the class path");
            return (T) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
