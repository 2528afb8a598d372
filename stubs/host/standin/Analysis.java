// Backend stand-in: the analysis engine stand-in. Every figure is computed from an order's stored
// interpretation (pattern codes and ridge counts) and angles, with the texts and mapping tables of the
// "analysis" section of backend.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Per finger: pattern code and name, its element and kind (W whorl, L loop, A arch, X other), the
 * sub-pattern, the ridge count rc = max(lrc, rrc), its strength (qdz, share of TFRC in %) and its rank
 * (sort). Over all fingers: TFRC = sum of rc, AFRC = sum of lrc+rrc for whorls and rc otherwise; the left
 * brain share is the right hand's share of TFRC and the other way round; PI of F1..F5 is the share of
 * that finger pair, LG says which hand leads it. Senses, drive, mindset and the eight intelligences come
 * from the finger lists of the data file's tables.
 */
final class Analysis {

    /** The order the app's code comment uses: R1 - R5, L1 - L5 (also the tie break of the ranks). */
    static final String[] FINGERS = {"R1", "R2", "R3", "R4", "R5", "L1", "L2", "L3", "L4", "L5"};
    static final String[] F_TITLES = {"对人", "对事", "肢体", "声音", "视像"};

    static final class Finger {
        String finger;
        String fcode = "";
        String fname = "";
        String element = "";
        String kind = "X";
        String sub = "";
        String fallcode = "";
        int lrc;
        int rrc;
        int rc;
        double qdz;
        int sort;
    }

    static final class Intelligence {
        String key;
        String title;
        double number;
        int sort;
        JsonObject table;
    }

    final JsonObject order;
    final JsonObject tables;
    final Map<String, Finger> fingers = new LinkedHashMap<>();
    int tfrc;
    int afrc;
    double leftBrain;
    double rightBrain;
    final double[] pi = new double[5];
    final String[] lg = new String[5];
    final Map<String, Double> learning = new LinkedHashMap<>();
    final List<Intelligence> intelligences = new ArrayList<>();
    String leftHorn = "";
    String rightHorn = "";

    Analysis(JsonObject order, JsonObject tables) {
        this.order = order;
        this.tables = tables;
        compute();
    }

    // ------------------------------------------------------------------ computation

    private void compute() {
        Map<String, JsonObject> stored = new HashMap<>();
        JsonArray list = Json.arr(order, "interpretations");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            stored.put(Json.s(o, "finger"), o);
        }
        JsonObject patterns = Json.obj(tables, "patterns");
        for (String f : FINGERS) {
            Finger fg = new Finger();
            fg.finger = f;
            JsonObject o = stored.get(f);
            if (o != null) {
                fg.fcode = Json.s(o, "fcode");
                fg.sub = Json.s(o, "sub_fcode");
                fg.fallcode = Json.s(o, "fallcode");
                fg.lrc = parseInt(Json.s(o, "lrc"));
                fg.rrc = parseInt(Json.s(o, "rrc"));
            }
            JsonObject p = patterns.has(fg.fcode) ? patterns.getAsJsonObject(fg.fcode) : null;
            if (p != null) {
                fg.fname = Json.s(p, "name");
                fg.element = Json.s(p, "element");
                fg.kind = Json.s(p, "kind");
            } else {
                fg.fname = fg.fcode;
                fg.kind = fg.fcode.startsWith("W") ? "W" : fg.fcode.startsWith("L") ? "L"
                        : fg.fcode.startsWith("A") ? "A" : "X";
            }
            fg.rc = Math.max(fg.lrc, fg.rrc);
            fingers.put(f, fg);
        }
        for (Finger fg : fingers.values()) {
            tfrc += fg.rc;
            afrc += "W".equals(fg.kind) ? fg.lrc + fg.rrc : fg.rc;
        }
        for (Finger fg : fingers.values()) {
            fg.qdz = share(fg.rc, tfrc);
        }
        List<Finger> ranked = new ArrayList<>(fingers.values());
        ranked.sort((a, b) -> b.rc != a.rc ? b.rc - a.rc : index(a.finger) - index(b.finger));
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).sort = i + 1;
        }

        int right = 0;
        for (int i = 1; i <= 5; i++) {
            right += fingers.get("R" + i).rc;
        }
        leftBrain = share(right, tfrc);
        rightBrain = tfrc == 0 ? 0 : round1(100 - leftBrain);
        for (int i = 1; i <= 5; i++) {
            Finger l = fingers.get("L" + i);
            Finger r = fingers.get("R" + i);
            pi[i - 1] = share(l.rc + r.rc, tfrc);
            lg[i - 1] = r.rc >= l.rc ? "理性" : "感性";
        }

        JsonObject learn = Json.obj(tables, "learning");
        for (Map.Entry<String, JsonElement> group : learn.entrySet()) {
            JsonObject g = group.getValue().getAsJsonObject();
            Map<String, Integer> sums = new LinkedHashMap<>();
            int total = 0;
            for (Map.Entry<String, JsonElement> item : g.entrySet()) {
                int sum = sumRc(item.getValue().getAsJsonArray());
                sums.put(item.getKey(), sum);
                total += sum;
            }
            for (Map.Entry<String, Integer> item : sums.entrySet()) {
                learning.put(item.getKey(), share(item.getValue(), total));
            }
        }

        for (JsonElement e : Json.arr(tables, "intelligences")) {
            JsonObject t = e.getAsJsonObject();
            Intelligence in = new Intelligence();
            in.key = Json.s(t, "key");
            in.title = Json.s(t, "title");
            in.number = share(sumRc(Json.arr(t, "fingers")), tfrc);
            in.table = t;
            intelligences.add(in);
        }
        List<Intelligence> byNumber = new ArrayList<>(intelligences);
        byNumber.sort((a, b) -> Double.compare(b.number, a.number));
        for (int i = 0; i < byNumber.size(); i++) {
            byNumber.get(i).sort = i + 1;
        }

        JsonObject horn = Json.obj(order, "horn");
        leftHorn = Json.s(horn, "left");
        rightHorn = Json.s(horn, "right");
    }

    private int sumRc(JsonArray names) {
        int sum = 0;
        for (JsonElement n : names) {
            Finger f = fingers.get(n.getAsString());
            if (f != null) {
                sum += f.rc;
            }
        }
        return sum;
    }

    private static int index(String finger) {
        return Arrays.asList(FINGERS).indexOf(finger);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    static double share(int part, int total) {
        return total == 0 ? 0 : round1(part * 100.0 / total);
    }

    static double round1(double v) {
        return Math.round(v * 10.0) / 10.0;
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    /** Fingers by rank, strongest first. */
    List<Finger> ranked() {
        List<Finger> list = new ArrayList<>(fingers.values());
        list.sort((a, b) -> a.sort - b.sort);
        return list;
    }

    List<Intelligence> rankedIntelligences() {
        List<Intelligence> list = new ArrayList<>(intelligences);
        list.sort((a, b) -> a.sort - b.sort);
        return list;
    }

    String label(Finger f) {
        return "【" + f.element + "】" + f.fname + " " + f.fcode;
    }

    /** The key of the strongest entry of a learning group, e.g. "shijueBFB". */
    String dominant(String group) {
        JsonObject g = Json.obj(Json.obj(tables, "learning"), group);
        String best = null;
        for (String key : g.keySet()) {
            if (best == null || learning.getOrDefault(key, 0.0) > learning.getOrDefault(best, 0.0)) {
                best = key;
            }
        }
        return best == null ? "" : best;
    }

    // ------------------------------------------------------------------ payloads

    /** The figures shared by getOrderAnalysisInfo (UserReportBody) and seniorReport (AdvancedReportData). */
    JsonObject figures() {
        JsonObject o = new JsonObject();
        o.addProperty("leftHron", leftHorn);
        o.addProperty("rightHron", rightHorn);
        o.addProperty("leftHeadBFB", fmt(leftBrain));
        o.addProperty("rightHeadBFB", fmt(rightBrain));
        for (Map.Entry<String, Double> e : learning.entrySet()) {
            o.addProperty(e.getKey(), fmt(e.getValue()));
        }
        o.addProperty("TFRC", String.valueOf(tfrc));
        o.addProperty("AFRC", String.valueOf(afrc));
        JsonObject fingerMap = new JsonObject();
        JsonObject sub = new JsonObject();
        JsonObject qdz = new JsonObject();
        JsonObject qdzSort = new JsonObject();
        JsonObject rcMap = new JsonObject();
        for (Finger f : fingers.values()) {
            JsonObject fe = new JsonObject();
            fe.addProperty("fname", f.fname);
            fe.addProperty("fcode", f.fcode);
            fingerMap.add(f.finger, fe);
            sub.addProperty(f.finger, f.sub);
            qdz.addProperty(f.finger, fmt(f.qdz));
            qdzSort.addProperty(f.finger, String.valueOf(f.sort));
            rcMap.addProperty(f.finger, String.valueOf(f.rc));
        }
        o.add("fingerMap", fingerMap);
        o.add("subFingerMap", sub);
        o.add("qdzMap", qdz);
        o.add("qdzSortMap", qdzSort);
        o.add("rcMap", rcMap);
        JsonObject swPI = new JsonObject();
        JsonObject swLG = new JsonObject();
        for (int i = 0; i < 5; i++) {
            swPI.addProperty("F" + (i + 1), fmt(pi[i]));
            swLG.addProperty("F" + (i + 1), lg[i]);
        }
        o.add("swPI", swPI);
        o.add("swLG", swLG);
        for (Intelligence in : intelligences) {
            JsonObject z = new JsonObject();
            z.addProperty("number", fmt(in.number));
            z.addProperty("sort", String.valueOf(in.sort));
            o.add(in.key, z);
        }
        return o;
    }

    /** analysisSetting type 1: ten-finger order, element groups and the elfs matching the order's elements. */
    JsonObject simpleSetting() {
        JsonObject o = new JsonObject();
        StringBuilder sort = new StringBuilder();
        for (Finger f : ranked()) {
            if (sort.length() > 0) {
                sort.append(" > ");
            }
            sort.append(f.finger).append(' ').append(f.fcode);
        }
        o.addProperty("fingerSort", sort.toString());
        JsonArray group = new JsonArray();
        for (String f : new String[]{"L1", "L2", "L3", "L4", "L5", "R1", "R2", "R3", "R4", "R5"}) {
            Finger fg = fingers.get(f);
            group.add(f + " " + (fg.element.isEmpty() ? fg.fcode : fg.element));
        }
        o.add("elfGroup", group);
        o.add("elfs", elfs());
        return o;
    }

    /** The data file's elfs whose element occurs in the order, most frequent first, with that count. */
    JsonArray elfs() {
        Map<String, Integer> counts = new HashMap<>();
        for (Finger f : fingers.values()) {
            counts.merge(f.element, 1, Integer::sum);
        }
        List<JsonObject> matched = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : Json.arr(tables, "elfs")) {
            JsonObject elf = e.getAsJsonObject().deepCopy();
            int count = counts.getOrDefault(Json.s(elf, "element"), 0);
            elf.addProperty("count", count);
            all.add(elf);
            if (count > 0) {
                matched.add(elf);
            }
        }
        List<JsonObject> chosen = matched.isEmpty() ? all : matched;
        chosen.sort((a, b) -> Json.i(b, "count", 0) - Json.i(a, "count", 0));
        JsonArray out = new JsonArray();
        for (JsonObject elf : chosen) {
            out.add(elf);
        }
        return out;
    }

    JsonObject elf(int id) {
        for (JsonElement e : Json.arr(tables, "elfs")) {
            if (Json.i(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int msgId;

    private JsonObject msg(JsonObject t, int base, String fill) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(base + (++msgId)));
        m.addProperty("title", Json.s(t, "title").replace("#纹型#", fill));
        m.addProperty("content", Json.s(t, "content").replace("#纹型#", fill));
        m.addProperty("rate", 0);
        m.addProperty("selected", false);
        return m;
    }

    private JsonArray msgs(JsonArray list, int base, String fill) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(msg(e.getAsJsonObject(), base, fill));
        }
        return out;
    }

    /** analysisSetting type 2: the complex report's sections, chosen by the order's patterns and figures. */
    JsonObject complexSetting() {
        msgId = 0;
        JsonObject o = new JsonObject();
        JsonObject kinds = Json.obj(tables, "kinds");

        // xgtz: one entry per distinct pattern of the order, most frequent first
        Map<String, Integer> codeCount = new LinkedHashMap<>();
        Map<String, Finger> codeFinger = new HashMap<>();
        for (Finger f : ranked()) {
            if (f.fcode.isEmpty()) {
                continue;
            }
            codeCount.merge(f.fcode, 1, Integer::sum);
            codeFinger.putIfAbsent(f.fcode, f);
        }
        List<String> codes = new ArrayList<>(codeCount.keySet());
        codes.sort((a, b) -> codeCount.get(b) - codeCount.get(a));
        JsonArray xgtz = new JsonArray();
        long xid = 0;
        for (String code : codes) {
            Finger f = codeFinger.get(code);
            JsonObject kind = Json.obj(kinds, f.kind);
            JsonObject x = new JsonObject();
            x.addProperty("id", ++xid);
            x.addProperty("elf_name", f.element.isEmpty() ? f.fname : f.element + "之精灵");
            x.addProperty("ridge_pattern", label(f));
            x.addProperty("ridge_pattern_short", code);
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.arr(kind, "xgtz")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", Json.s(t, "title"));
                item.addProperty("type", Json.s(t, "type"));
                item.addProperty("rate", 0);
                item.add("data", msgs(Json.arr(t, "data"), 100000, f.fname));
                items.add(item);
            }
            x.add("data", items);
            xgtz.add(x);
        }
        o.add("xgtz", xgtz);

        // sdys: the ten fingers by rank, each with the items of its pattern kind
        JsonArray sdys = new JsonArray();
        JsonObject advantages = Json.obj(tables, "fingerAdvantages");
        for (Finger f : ranked()) {
            JsonObject adv = Json.obj(advantages, f.finger);
            JsonObject s = new JsonObject();
            s.addProperty("title", Json.s(adv, "title"));
            s.addProperty("order", f.sort);
            s.addProperty("finger", f.finger);
            s.addProperty("score", fmt(f.qdz));
            s.addProperty("description", Json.s(adv, "description"));
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.arr(Json.obj(kinds, f.kind), "sdys")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(200000 + (++msgId)));
                item.addProperty("title", Json.s(t, "title"));
                item.addProperty("power", Json.s(t, "power"));
                item.addProperty("dy", Json.s(t, "dy"));
                item.addProperty("description", Json.s(t, "description").replace("#纹型#", f.fname));
                item.addProperty("rate", 0);
                item.addProperty("selected", false);
                item.add("data", msgs(Json.arr(t, "data"), 300000, f.fname));
                items.add(item);
            }
            s.add("data", items);
            sdys.add(s);
        }
        o.add("sdys", sdys);

        // sdgy: labels are the three senses, bodies ordered by the dominant sense
        o.add("sdgy", rankedSection(Json.arr(tables, "sdgy"), "sense", "title", 400000, learning));
        // xtxwdj: labels are drive (dongji) and ideation (gousi), bodies ordered by the stronger one
        o.add("xtxwdj", rankedSection(Json.arr(tables, "xtxwdj"), "drive", "label", 500000, learning));

        // dyzn: the eight intelligences by rank with their texts
        JsonArray dyzn = new JsonArray();
        int did = 0;
        for (Intelligence in : rankedIntelligences()) {
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(++did));
            d.addProperty("title", in.title);
            d.addProperty("sort", String.valueOf(in.sort));
            d.addProperty("number", fmt(in.number));
            d.addProperty("dingyi", Json.s(in.table, "dingyi"));
            d.addProperty("skms", Json.s(in.table, "skms"));
            d.addProperty("shhd", Json.s(in.table, "shhd"));
            d.addProperty("dyzy", Json.s(in.table, "dyzy"));
            JsonArray data = new JsonArray();
            JsonObject zx = new JsonObject();
            zx.addProperty("title", "展现");
            zx.add("data", msgs(Json.arr(in.table, "zx"), 600000, ""));
            data.add(zx);
            JsonObject jy = new JsonObject();
            jy.addProperty("title", "建议");
            jy.add("data", msgs(Json.arr(in.table, "jy"), 700000, ""));
            data.add(jy);
            d.add("data", data);
            dyzn.add(d);
        }
        o.add("dyzn", dyzn);
        return o;
    }

    /**
     * The complex setting with everything selected at rate 80 and only the first sdgy/xtxwdj body, as the
     * configuration screen preselects it; used for seeded orders that are configured already.
     */
    JsonObject defaultSettings() {
        JsonObject o = complexSetting();
        selectAll(o);
        for (String key : new String[]{"sdgy", "xtxwdj"}) {
            JsonObject section = Json.obj(o, key);
            JsonArray data = Json.arr(section, "data");
            JsonArray first = new JsonArray();
            if (data.size() > 0) {
                first.add(data.get(0));
            }
            section.add("data", first);
        }
        return o;
    }

    private static void selectAll(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                selectAll(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("selected")) {
                o.addProperty("selected", true);
            }
            if (o.has("rate")) {
                o.addProperty("rate", 80);
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                selectAll(c.getValue());
            }
        }
    }

    /** Marks in a fresh complex setting the messages and items that the stored settings selected. */
    static void markSaved(JsonObject fresh, JsonObject saved) {
        Map<String, JsonObject> chosen = new HashMap<>();
        collectIds(saved, chosen);
        mark(fresh, chosen);
    }

    private static void collectIds(JsonElement e, Map<String, JsonObject> out) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collectIds(c, out);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && (o.has("content") || o.has("dy"))) {
                out.put(Json.s(o, "id"), o);
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                collectIds(c.getValue(), out);
            }
        }
    }

    private static void mark(JsonElement e, Map<String, JsonObject> chosen) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                mark(c, chosen);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && (o.has("content") || o.has("dy"))) {
                JsonObject s = chosen.get(Json.s(o, "id"));
                if (s != null) {
                    o.addProperty("selected", true);
                    if (s.has("rate") && s.get("rate").isJsonPrimitive()) {
                        o.add("rate", s.get("rate"));
                    }
                }
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                mark(c.getValue(), chosen);
            }
        }
    }

    /** Student report extras: one row per finger (sdys2) and the seven learning analyses (fenxi). */
    void addStudentSections(JsonObject settings) {
        JsonArray sdys2 = new JsonArray();
        JsonObject advantages = Json.obj(tables, "fingerAdvantages");
        for (Finger f : ranked()) {
            JsonObject s = new JsonObject();
            s.addProperty("finger", f.finger);
            s.addProperty("title", Json.s(Json.obj(advantages, f.finger), "title"));
            s.addProperty("name", f.fname);
            s.addProperty("rcval", String.valueOf(f.rc));
            s.addProperty("rcname", rcLevel(f.rc));
            s.addProperty("score", fmt(f.qdz));
            s.addProperty("order", String.valueOf(f.sort));
            sdys2.add(s);
        }
        settings.add("sdys2", sdys2);

        String sense = dominant("senses");
        String senseName = senseName(sense);
        String drive = dominant("drive");
        String driveName = "dongjiBFB".equals(drive) ? "动机" : "构思";
        JsonObject fenxi = new JsonObject();
        for (Map.Entry<String, JsonElement> e : Json.obj(tables, "fenxi").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("data", fill(Json.s(t, "data"), senseName, sense, driveName, drive));
            f.addProperty("jy", fill(Json.s(t, "jy"), senseName, sense, driveName, drive));
            fenxi.add(e.getKey(), f);
        }
        settings.add("fenxi", fenxi);
    }

    private String fill(String text, String senseName, String sense, String driveName, String drive) {
        return text.replace("#主导#", senseName)
                .replace("#比例#", fmt(learning.getOrDefault(sense, 0.0)) + "%")
                .replace("#驱动#", driveName)
                .replace("#驱动比例#", fmt(learning.getOrDefault(drive, 0.0)) + "%")
                .replace("#TFRC#", String.valueOf(tfrc));
    }

    String rcLevel(int rc) {
        String name = "";
        for (JsonElement e : Json.arr(tables, "rcLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (rc >= Json.i(l, "min", 0)) {
                name = Json.s(l, "name");
            }
        }
        return name;
    }

    static String senseName(String key) {
        switch (key) {
            case "shijueBFB":
                return "视觉";
            case "tingjueBFB":
                return "听觉";
            case "tijueBFB":
                return "体觉";
            case "gousiBFB":
                return "构思";
            case "dongjiBFB":
                return "动机";
            default:
                return key;
        }
    }

    /** /api/order/analysis (type 1) data: PresentationData. */
    JsonObject presentation(JsonObject elf, JsonObject analyst) {
        JsonObject o = new JsonObject();
        JsonObject userInfo = new JsonObject();
        for (String k : new String[]{"collectName", "collectBirthday", "collectPhone", "collectUserSchool",
                "collectUserClass", "collectCompany"}) {
            userInfo.addProperty(k, Json.s(order, k));
        }
        for (String k : new String[]{"collectGender", "collectUserType", "collectOccupation"}) {
            if (order.has(k)) {
                userInfo.add(k, order.get(k));
            }
        }
        o.add("userInfo", userInfo);

        JsonObject maxim = new JsonObject();
        maxim.addProperty("content", elf == null ? "" : Json.s(elf, "content"));
        maxim.addProperty("author", elf == null ? "" : Json.s(elf, "author"));
        o.add("eduMaxim", maxim);

        JsonObject remark = new JsonObject();
        remark.addProperty("personnel_name", analyst == null ? "" : Json.s(analyst, "userName"));
        remark.addProperty("occupation_type", analyst == null ? "" : Json.s(analyst, "occupationType"));
        remark.addProperty("avatar", "");
        remark.addProperty("remark", Json.s(order, "analysisRemark"));
        o.add("reportRemarkObj", remark);

        Finger top = ranked().get(0);
        Intelligence topIn = rankedIntelligences().isEmpty() ? null : rankedIntelligences().get(0);
        JsonArray summary = new JsonArray();
        summary.add(pair("主导指纹", top.finger + " " + top.fname + " " + top.fcode));
        summary.add(pair("思维倾向", "左脑" + fmt(leftBrain) + "% / 右脑" + fmt(rightBrain) + "%"));
        summary.add(pair("学习类型", senseName(dominant("senses")) + "型（" + fmt(learning.getOrDefault(dominant("senses"), 0.0)) + "%）"));
        summary.add(pair("优势智能", topIn == null ? "" : topIn.title + "（" + fmt(topIn.number) + "）"));
        summary.add(pair("TFRC / AFRC", tfrc + " / " + afrc));
        o.add("reportSummary", summary);

        JsonObject elfObj = new JsonObject();
        elfObj.addProperty("cover", elf == null ? "" : Json.s(elf, "cover"));
        elfObj.addProperty("description", elf == null ? "" : Json.s(elf, "description"));
        o.add("elfObj", elfObj);

        JsonObject mindset = new JsonObject();
        JsonArray one = new JsonArray();
        for (JsonElement e : Json.arr(tables, "mindset")) {
            JsonObject t = e.getAsJsonObject();
            one.add(pair(Json.s(t, "title"), fmt(share(sumRc(Json.arr(t, "fingers")), tfrc))));
        }
        mindset.add("one", one);
        JsonArray two = new JsonArray();
        for (int i = 0; i < 5; i++) {
            two.add(fmt(pi[i]) + "/100");
        }
        mindset.add("two", two);
        o.add("mindset", mindset);

        JsonArray study = new JsonArray();
        study.add(pair("学习潜能 TFRC", String.valueOf(tfrc)));
        study.add(pair("学习敏锐度 AFRC", String.valueOf(afrc)));
        o.add("study", study);

        JsonArray ai = new JsonArray();
        for (Intelligence in : rankedIntelligences()) {
            ai.add(pair(in.title, fmt(in.number)));
        }
        o.add("moreAISort", ai);
        return o;
    }

    private static JsonObject pair(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    /** The report PDF: a cover page and one page per section, from the same figures. */
    byte[] pdf(String reportTypeName, JsonObject elf) {
        Pdf pdf = new Pdf();
        List<String> cover = new ArrayList<>();
        cover.add("订单编号: " + Json.s(order, "orderId"));
        cover.add("姓名: " + Json.s(order, "collectName"));
        cover.add("性别: " + (Json.i(order, "collectGender", -1) == 1 ? "女" : Json.i(order, "collectGender", -1) == 0 ? "男" : ""));
        cover.add("出生日期: " + Json.s(order, "collectBirthday"));
        cover.add("报告类型: " + reportTypeName);
        if (elf != null) {
            cover.add("精灵: " + Json.s(elf, "value") + " (" + Json.s(elf, "family") + ")");
        }
        pdf.page("ADT 测评报告", cover);

        List<String> personality = new ArrayList<>();
        for (Finger f : fingers.values()) {
            personality.add(f.finger + "  " + f.fcode + " " + f.fname + (f.sub.isEmpty() ? "" : " " + f.sub)
                    + "  RC " + f.rc + "  潜能 " + fmt(f.qdz) + "%  排序 " + f.sort);
        }
        pdf.page("人格潜能", personality);

        List<String> thought = new ArrayList<>();
        thought.add("左脑 " + fmt(leftBrain) + "%   右脑 " + fmt(rightBrain) + "%");
        for (int i = 0; i < 5; i++) {
            thought.add("F" + (i + 1) + " " + F_TITLES[i] + "  PI " + fmt(pi[i]) + "  " + lg[i]);
        }
        pdf.page("思维倾向", thought);

        List<String> learn = new ArrayList<>();
        for (Map.Entry<String, Double> e : learning.entrySet()) {
            learn.add(senseName(e.getKey()) + "  " + fmt(e.getValue()) + "%");
        }
        learn.add("TFRC " + tfrc + "   AFRC " + afrc);
        learn.add("ADT 角  左 " + leftHorn + "   右 " + rightHorn);
        pdf.page("学习潜能", learn);

        List<String> multi = new ArrayList<>();
        for (Intelligence in : rankedIntelligences()) {
            multi.add(in.sort + ". " + in.title + "  " + fmt(in.number));
        }
        pdf.page("多元智能", multi);
        return pdf.build();
    }

    /**
     * A section whose labels carry each table's figure (rankKey names it in learning) and whose
     * bodies follow, strongest first; itemKey is the name of an item's own title field.
     */
    private JsonObject rankedSection(JsonArray source, String rankKey, String itemKey, int idBase,
                                            Map<String, Double> learning) {
        List<JsonObject> tablesOf = new ArrayList<>();
        for (JsonElement e : source) {
            tablesOf.add(e.getAsJsonObject());
        }
        JsonArray labels = new JsonArray();
        for (JsonObject t : tablesOf) {
            JsonObject label = new JsonObject();
            label.addProperty("title", Json.s(t, "label"));
            label.addProperty("number", learning.getOrDefault(Json.s(t, rankKey), 0.0));
            labels.add(label);
        }
        tablesOf.sort((a, b) -> Double.compare(learning.getOrDefault(Json.s(b, rankKey), 0.0),
                learning.getOrDefault(Json.s(a, rankKey), 0.0)));
        JsonArray bodies = new JsonArray();
        for (JsonObject t : tablesOf) {
            JsonObject body = new JsonObject();
            body.addProperty("title", Json.s(t, "title"));
            body.addProperty("category", Json.s(t, "category"));
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.arr(t, "data")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty(itemKey, Json.s(it, itemKey));
                item.addProperty("type", Json.s(it, "type"));
                item.add("data", msgs(Json.arr(it, "data"), idBase, ""));
                items.add(item);
            }
            body.add("data", items);
            bodies.add(body);
        }
        JsonObject section = new JsonObject();
        section.add("label", labels);
        section.add("data", bodies);
        return section;
    }
}
