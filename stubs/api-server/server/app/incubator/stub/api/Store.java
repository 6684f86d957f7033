/*
 * Stand-in API server: the data it holds and the work each endpoint does on it (accounts, tokens,
 * verify codes, jobs, favourites, flow messages, recommends and rewards, feedback). Loaded from
 * seed.json; changes live in memory while the server runs. Replies are built as the app's models
 * read them (Gson field names of domain/job/model and domain/user/model).
 */
package app.incubator.stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class Store {

    /** A refused request: the reply is success false with this result code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int BAD_REQUEST = 1001;
    static final int WRONG_PASSWORD = 1002;
    static final int WRONG_CODE = 1003;
    static final int NOT_FOUND = 1004;
    static final int CONFLICT = 1005;
    static final int UNAUTHORIZED = 1007;

    // region seed model
    static class Range { int min, max; }
    static class City { int id; String name; boolean hot; }
    static class Company {
        int id; String name, image, industry, officialWebSite, introduction; Range population; List<String> tags;
    }
    static class Job {
        int id, companyId, cityId; String name, image, region, sex, publishDate, salaryContent, jobDescription,
                jobRequirement; Range age, salary; List<String> tags, entryFlow, images; boolean hot, isNew, highSalary;
    }
    static class Ad { int id, jobId; String adUrl, adType, h5Link; }
    static class News { int id; String message, h5Link; }
    static class HotMessage {
        int id, messageType, jobId; String title, summary, coverImage, publishDateStr, extraLink, content;
    }
    static class Flow { int id, jobId; List<JsonObject> steps = new ArrayList<>(); }
    static class Account {
        int id, accountType; String mobile, password, inviteCode, createTime; JsonObject profile = new JsonObject();
        List<Integer> favourites = new ArrayList<>(); List<Flow> flows = new ArrayList<>();
        Set<Integer> readHotMessages = new HashSet<>(); int seenRewards;
    }
    static class Version { String currentVersion, forceBelow, description, downLink; }
    static class RewardLevel { String reasonType, reason; int recommendCount, money; }

    static class Seed {
        Version version; List<City> cities; List<Company> companies; List<Job> jobs; List<Ad> ads, tenantsAds;
        List<News> news; List<HotMessage> hotMessages; int[] entryReward; List<RewardLevel> rewardLevels;
        List<Account> accounts;
    }
    // endregion

    private final Seed seed;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private int nextFlowId;

    Store(Seed seed) {
        this.seed = seed;
        for (Account a : seed.accounts) {
            if (a.profile == null) a.profile = new JsonObject();
            if (a.favourites == null) a.favourites = new ArrayList<>();
            if (a.flows == null) a.flows = new ArrayList<>();
            if (a.readHotMessages == null) a.readHotMessages = new HashSet<>();
            for (Flow f : a.flows) nextFlowId = Math.max(nextFlowId, f.id);
        }
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found beside " + Store.class.getName());
            return new Store(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // region helpers
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> list, int start, int count) {
        int from = Math.min(Math.max(start, 0), list.size());
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return new ArrayList<>(list.subList(from, to));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "手机号码格式不正确");
    }

    Account accountByMobile(String mobile) {
        for (Account a : seed.accounts) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    Account accountById(int id) {
        for (Account a : seed.accounts) if (a.id == id) return a;
        return null;
    }

    /** The account a token was handed to, or null for a missing or unknown token. */
    Account accountByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accountById(id);
    }

    private City city(int id) {
        for (City c : seed.cities) if (c.id == id) return c;
        return null;
    }

    private Company company(int id) {
        for (Company c : seed.companies) if (c.id == id) return c;
        throw new Fail(NOT_FOUND, "公司不存在");
    }

    private Job job(int id) {
        for (Job j : seed.jobs) if (j.id == id) return j;
        throw new Fail(NOT_FOUND, "职位不存在");
    }

    private static String name(Account a) {
        String name = str(a.profile, "name");
        return empty(name) ? a.mobile : name;
    }
    // endregion

    // region accounts
    private Map<String, Object> accountReply(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        return obj("id", a.id, "mobile", a.mobile, "accessToken", token, "accountType", a.accountType,
                "userProfile", profile(a));
    }

    /** Checks the mobile and the password hash the app sends, for an account of the given type. */
    Object login(JsonObject body, int accountType) {
        Account a = accountByMobile(str(body, "mobile"));
        if (a == null || a.accountType != accountType) throw new Fail(WRONG_PASSWORD, "账号不存在");
        if (!a.password.equals(str(body, "password"))) throw new Fail(WRONG_PASSWORD, "账号或密码错误");
        return list(accountReply(a));
    }

    /** Makes a code for the mobile and prints it: the stand-in for the SMS gateway. */
    Object sendVerifyCode(String mobile, String type) {
        checkMobile(mobile);
        boolean registered = accountByMobile(mobile) != null;
        if ("register".equals(type)) {
            if (registered) throw new Fail(CONFLICT, "该手机号已注册");
        } else if ("resetpassword".equals(type)) {
            if (!registered) throw new Fail(NOT_FOUND, "该手机号未注册");
        } else {
            throw new Fail(BAD_REQUEST, "验证码类型不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(type + ":" + mobile, code);
        System.out.println("[api-server] SMS to " + mobile + ": verify code " + code + " (" + type + ")");
        return new ArrayList<>();
    }

    private void useVerifyCode(String type, String mobile, String code) {
        String key = type + ":" + mobile;
        if (empty(code) || !code.trim().equals(verifyCodes.get(key))) throw new Fail(WRONG_CODE, "验证码错误");
        verifyCodes.remove(key);
    }

    private static void checkNewPassword(String pwd, String confirmPwd) {
        if (empty(pwd)) throw new Fail(BAD_REQUEST, "请输入密码");
        if (!pwd.equals(confirmPwd)) throw new Fail(BAD_REQUEST, "两次输入的密码不一致");
    }

    Object signUp(JsonObject body) {
        String mobile = str(body, "mobile");
        String invite = str(body, "inviteCode");
        checkMobile(mobile);
        if (accountByMobile(mobile) != null) throw new Fail(CONFLICT, "该手机号已注册");
        checkNewPassword(str(body, "password"), str(body, "confirmPassword"));
        if (!empty(invite) && (invite.trim().equals(mobile) || accountByMobile(invite.trim()) == null)) {
            throw new Fail(BAD_REQUEST, "邀请码不存在");
        }
        useVerifyCode("register", mobile, str(body, "verifyCode"));
        Account a = new Account();
        for (Account other : seed.accounts) a.id = Math.max(a.id, other.id);
        a.id++;
        a.mobile = mobile;
        a.password = str(body, "password");
        a.accountType = 0;
        a.inviteCode = empty(invite) ? null : invite.trim();
        a.createTime = now();
        seed.accounts.add(a);
        return list(accountReply(a));
    }

    Object resetPassword(JsonObject body) {
        String mobile = str(body, "mobile");
        Account a = accountByMobile(mobile);
        if (a == null) throw new Fail(NOT_FOUND, "该手机号未注册");
        checkNewPassword(str(body, "password"), str(body, "confirmPassword"));
        useVerifyCode("resetpassword", mobile, str(body, "verifyCode"));
        a.password = str(body, "password");
        return new ArrayList<>();
    }

    Object changePassword(Account a, JsonObject body) {
        if (!a.password.equals(str(body, "oldPassword"))) throw new Fail(WRONG_PASSWORD, "原密码错误");
        checkNewPassword(str(body, "newPassword"), str(body, "confirmPassword"));
        useVerifyCode("resetpassword", a.mobile, str(body, "verifyCode"));
        a.password = str(body, "newPassword");
        return new ArrayList<>();
    }

    Object isTenantsEnroll(String mobile) {
        Account a = accountByMobile(mobile);
        return list(a != null && a.accountType == 1);
    }

    /** The share poster is for a known user who has not brought anyone in yet. */
    Object shareTargetUser(String mobile) {
        Account a = accountByMobile(mobile);
        return list(a != null && recruits(a).isEmpty());
    }

    JsonObject profile(Account a) {
        JsonObject p = a.profile.deepCopy();
        p.addProperty("id", a.id);
        return p;
    }

    Object editProfile(Account a, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("id")) a.profile.add(e.getKey(), e.getValue());
        }
        return new ArrayList<>();
    }

    /** Keeps the head image; its name is served under files/. */
    String saveHead(Account a, byte[] bytes, String contentType) {
        String ext = contentType != null && contentType.contains("jpeg") ? "jpg" : "png";
        String name = "head-" + a.id + "-" + (files.size() + 1) + "." + ext;
        files.put(name, bytes);
        fileTypes.put(name, contentType == null ? "image/png" : contentType);
        return name;
    }

    Object feedback(Account a, JsonObject body) {
        String content = str(body, "freeContent");
        if (empty(content)) throw new Fail(BAD_REQUEST, "请输入反馈内容");
        feedback.add(obj("userId", a.id, "content", content, "time", now()));
        System.out.println("[api-server] feedback from " + a.mobile + ": " + content);
        return new ArrayList<>();
    }
    // endregion

    // region recommends and rewards
    private List<Account> recruits(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account r : seed.accounts) if (a.mobile.equals(r.inviteCode)) list.add(r);
        list.sort(Comparator.comparing((Account r) -> r.createTime).reversed());
        return list;
    }

    /** A recruit who entered a job stays "hasentry"; else the state of the latest job flow, "enroll" with none. */
    private static String recruitStats(Account r) {
        Flow latest = null;
        for (Flow f : r.flows) {
            for (JsonObject step : f.steps) if ("hasentry".equals(str(step, "flowStatus"))) return "hasentry";
            if (latest == null || f.id > latest.id) latest = f;
        }
        if (latest == null || latest.steps.isEmpty()) return "enroll";
        return str(latest.steps.get(latest.steps.size() - 1), "flowStatus");
    }

    private int contribution(Account inviter, Account r) {
        String stats = recruitStats(r);
        boolean entered = "hasentry".equals(stats) || "recomsucc".equals(stats);
        return entered ? seed.entryReward[Math.min(inviter.accountType, seed.entryReward.length - 1)] : 0;
    }

    private List<Map<String, Object>> redPackets(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        int entered = 0;
        for (Account r : recruits(a)) {
            int money = contribution(a, r);
            if (money <= 0) continue;
            entered++;
            list.add(obj("reason", "推荐" + name(r) + "入职", "reasonType", "recommend",
                    "contributeMoney", money, "contributeMoneny", money));
        }
        for (RewardLevel level : seed.rewardLevels) {
            if (entered >= level.recommendCount) {
                list.add(obj("reason", level.reason, "reasonType", level.reasonType,
                        "contributeMoney", level.money, "contributeMoneny", level.money));
            }
        }
        return list;
    }

    Object recommendStatic(Account a) {
        int gains = 0;
        for (Map<String, Object> p : redPackets(a)) gains += (Integer) p.get("contributeMoney");
        return list(obj("gainsMoneny", gains, "recommendCount", recruits(a).size()));
    }

    Object recommends(Account a, int start, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account r : recruits(a)) {
            list.add(obj("name", name(r), "mobile", r.mobile, "contributeMoney", contribution(a, r)));
        }
        return page(list, start, count);
    }

    /** kind: all, pilot, success, road, fail — the five tabs of the recommend details. */
    Object recommendDetails(Account a, String kind, int start, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account r : recruits(a)) {
            String stats = recruitStats(r);
            boolean in;
            switch (kind) {
                case "pilot": in = stats.equals("pilot"); break;
                case "success": in = stats.equals("hasentry") || stats.equals("recomsucc"); break;
                case "road": in = stats.equals("enroll") || stats.equals("waitentry") || stats.equals("waitcontract"); break;
                case "fail": in = stats.equals("notpass") || stats.equals("leave"); break;
                default: in = true;
            }
            if (in) {
                list.add(obj("contributeMoneny", contribution(a, r), "createTime", r.createTime, "mobile", r.mobile,
                        "name", name(r), "userStats", stats, "headImg", str(r.profile, "image")));
            }
        }
        return page(list, start, count);
    }

    Object redPacket(Account a, int start, int count) {
        List<Map<String, Object>> all = redPackets(a);
        a.seenRewards = all.size();
        return page(all, start, count);
    }

    Object hasNewReward(Account a) {
        return list(obj("hasNewReward", redPackets(a).size() > a.seenRewards));
    }

    /** Merchants ranked by the number of people they brought in. */
    Object ranking() {
        List<Account> tenants = new ArrayList<>();
        for (Account a : seed.accounts) if (a.accountType == 1) tenants.add(a);
        tenants.sort(Comparator.comparing((Account a) -> -recruits(a).size()).thenComparing(a -> a.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : tenants) {
            list.add(obj("sortNum", list.size() + 1, "recommendCount", recruits(a).size(), "mobile", a.mobile));
        }
        return list;
    }
    // endregion

    // region boot and base data
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(i < x.length ? x[i] : "0"), number(i < y.length ? y[i] : "0"));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Compares the app's App-version header with the version served; downLink is resolved by the caller. */
    Object versionInfo(String appVersion, String baseUrl) {
        String current = empty(appVersion) ? "0" : appVersion.trim();
        Version v = seed.version;
        boolean need = compareVersions(current, v.currentVersion) < 0;
        boolean force = need && compareVersions(current, v.forceBelow) < 0;
        return list(obj("needUpdate", need, "needForceUpdate", force, "currentVersion", v.currentVersion, "description", v.description,
                "downLink", resolve(v.downLink, baseUrl)));
    }

    /** The banner ads, their pictures (files/ beside the server) resolved against the base URL. */
    Object ads(boolean tenants, String baseUrl) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ad ad : tenants ? seed.tenantsAds : seed.ads) {
            out.add(obj("id", ad.id, "jobId", ad.jobId, "adUrl", resolve(ad.adUrl, baseUrl), "adType", ad.adType, "h5Link", ad.h5Link));
        }
        return out;
    }

    /** A link of the seed as the app gets it: a relative one (files/...) is resolved against the base URL. */
    private static String resolve(String link, String baseUrl) {
        return link == null || link.contains("://") ? link : baseUrl + link;
    }

    Object news() {
        return seed.news;
    }

    private static Map<String, Object> cityItem(City c) {
        return obj("id", c.id, "name", c.name);
    }

    Object cities(String keyword, boolean hotOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (City c : seed.cities) {
            if ((!hotOnly || c.hot) && (empty(keyword) || c.name.contains(keyword.trim()))) list.add(cityItem(c));
        }
        return list;
    }

    /** Cities that have jobs: named exactly (a hot job) or containing jobName; every hiring city without one. */
    Object hireCities(String jobName, boolean isHotJob) {
        Set<Integer> ids = new HashSet<>();
        for (Job j : seed.jobs) {
            boolean match = empty(jobName) || (isHotJob ? j.name.equals(jobName.trim()) : j.name.contains(jobName.trim()));
            if (match) ids.add(j.cityId);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (City c : seed.cities) if (ids.contains(c.id)) list.add(cityItem(c));
        return list;
    }
    // endregion

    // region jobs
    private Map<String, Object> companyInfo(Company c) {
        return obj("id", c.id, "name", c.name, "image", c.image, "companyTags", c.tags, "population", c.population);
    }

    private Map<String, Object> jobCard(Job j) {
        City c = city(j.cityId);
        return obj("id", j.id, "image", j.image, "name", j.name, "region", j.region, "city", c == null ? null : c.name,
                "sex", j.sex, "age", j.age, "salary", j.salary, "jobTag", j.tags);
    }

    private Map<String, Object> jobItem(Job j) {
        return obj("company", companyInfo(company(j.companyId)), "job", jobCard(j));
    }

    Object search(JsonObject params) {
        String keyword = str(params, "keyword");
        String filter = str(params, "filter");
        Integer cityId = params.has("cityId") && !params.get("cityId").isJsonNull() ? params.get("cityId").getAsInt() : null;
        JsonObject page = params.has("page") && params.get("page").isJsonObject() ? params.getAsJsonObject("page") : null;
        List<Job> found = new ArrayList<>();
        for (Job j : seed.jobs) {
            if (cityId != null && j.cityId != cityId) continue;
            if (!empty(keyword)) {
                String k = keyword.trim();
                if (!j.name.contains(k) && !company(j.companyId).name.contains(k) && !j.tags.contains(k)) continue;
            }
            if ("hotJob".equals(filter) && !j.hot || "newestJob".equals(filter) && !j.isNew
                    || "highSalaryJob".equals(filter) && !j.highSalary) continue;
            found.add(j);
        }
        if ("highSalaryJob".equals(filter)) {
            found.sort(Comparator.comparing((Job j) -> -j.salary.max));
        } else {
            found.sort(Comparator.comparing((Job j) -> j.publishDate).reversed());
        }
        int start = page == null || !page.has("start") || page.get("start").isJsonNull() ? 0 : page.get("start").getAsInt();
        int count = page == null || !page.has("count") || page.get("count").isJsonNull() ? 20 : page.get("count").getAsInt();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Job j : page(found, start, count)) list.add(jobItem(j));
        return list;
    }

    Object hotJobs() {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Job j : seed.jobs) if (j.hot && names.add(j.name)) list.add(obj("id", j.id, "name", j.name));
        return list;
    }

    /** The viewer (from the token, if any) decides hasCollector. */
    Object jobDetail(int jobId, Account viewer) {
        Job j = job(jobId);
        Company c = company(j.companyId);
        List<Map<String, Object>> steps = new ArrayList<>();
        if (j.entryFlow != null) {
            for (String s : j.entryFlow) steps.add(obj("stepNum", steps.size() + 1, "stepContent", s));
        }
        return list(obj("id", j.id, "name", j.name, "salary", j.salary, "salaryContent", j.salaryContent,
                "company", obj("id", c.id, "name", c.name, "image", c.image, "industry", c.industry,
                        "population", c.population),
                "jobDescription", j.jobDescription, "jobRequirement", j.jobRequirement, "jobEntryFlow", steps,
                "publishDate", j.publishDate, "hasCollector", viewer != null && viewer.favourites.contains(j.id),
                "images", j.images == null ? new ArrayList<>() : j.images));
    }

    Object companyDetail(int companyId) {
        Company c = company(companyId);
        return list(obj("id", c.id, "name", c.name, "image", c.image, "industry", c.industry,
                "population", c.population, "officialWebSite", c.officialWebSite, "introduction", c.introduction));
    }

    Object collect(Account a, int jobId, boolean enable) {
        job(jobId);
        a.favourites.remove(Integer.valueOf(jobId));
        if (enable) a.favourites.add(0, jobId);
        return new ArrayList<>();
    }

    Object favourites(Account a, int start, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : page(a.favourites, start, count)) list.add(jobItem(job(id)));
        return list;
    }

    private void addFlow(Account a, int jobId, String content) {
        Flow f = new Flow();
        f.id = ++nextFlowId;
        f.jobId = jobId;
        JsonObject step = new JsonObject();
        step.addProperty("flowStatus", "enroll");
        step.addProperty("flowContent", content);
        f.steps.add(step);
        a.flows.add(f);
    }

    Object enroll(Account a, int jobId) {
        job(jobId);
        if (empty(str(a.profile, "name"))) throw new Fail(BAD_REQUEST, "请完善资料后再报名");
        for (Flow f : a.flows) if (f.jobId == jobId) throw new Fail(CONFLICT, "您已报名该职位");
        addFlow(a, jobId, "报名成功，请耐心等待专业服务人员联系您");
        return new ArrayList<>();
    }

    /** A merchant signs a villager up: the flow goes to the merchant's list, and to the villager's if known. */
    Object enrollForUser(Account tenant, JsonObject body) {
        String userName = str(body, "userName");
        String mobile = str(body, "mobile");
        if (empty(userName)) throw new Fail(BAD_REQUEST, "请输入老乡姓名");
        checkMobile(mobile);
        int jobId = body.has("jobId") ? body.get("jobId").getAsInt() : 0;
        job(jobId);
        addFlow(tenant, jobId, "已为" + userName.trim() + "(" + mobile + ")报名，请耐心等待专业服务人员联系");
        Account villager = accountByMobile(mobile);
        if (villager != null && villager != tenant) addFlow(villager, jobId, name(tenant) + "已为您报名，请耐心等待专业服务人员联系您");
        return new ArrayList<>();
    }

    private Flow flow(Account a, int id) {
        for (Flow f : a.flows) if (f.id == id) return f;
        throw new Fail(NOT_FOUND, "消息不存在");
    }

    Object flowMessages(Account a, int start, int count) {
        List<Flow> flows = new ArrayList<>(a.flows);
        flows.sort(Comparator.comparing((Flow f) -> -f.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Flow f : page(flows, start, count)) {
            Job j = job(f.jobId);
            Company c = company(j.companyId);
            City city = city(j.cityId);
            Map<String, Object> item = obj("id", f.id, "companyId", c.id, "companyName", c.name,
                    "companyImage", c.image, "jobId", j.id, "jobName", j.name);
            for (JsonObject step : f.steps) {
                for (String key : new String[]{"flowStatus", "entryDate", "entryJobPlace", "contactPerson", "contactMobile"}) {
                    if (str(step, key) != null) item.put(key, str(step, key));
                }
            }
            item.putAll(obj("age", j.age, "salary", j.salary, "jobTag", j.tags, "region", j.region,
                    "city", city == null ? null : city.name));
            list.add(item);
        }
        return list;
    }

    Object flowMessage(Account a, int id) {
        Flow f = flow(a, id);
        Job j = job(f.jobId);
        return list(obj("company", companyInfo(company(j.companyId)), "job", jobCard(j), "flows", f.steps));
    }
    // endregion

    // region hot messages
    private List<HotMessage> hotMessagesNewestFirst() {
        List<HotMessage> list = new ArrayList<>(seed.hotMessages);
        list.sort(Comparator.comparing((HotMessage m) -> m.publishDateStr).reversed());
        return list;
    }

    private static String base64(String s) {
        return s == null ? "" : Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    Object hotMessages(Account a, int start, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (HotMessage m : page(hotMessagesNewestFirst(), start, count)) {
            list.add(obj("id", m.id, "messageType", m.messageType, "jobId", m.jobId, "publishDateStr", m.publishDateStr,
                    "title", m.title, "summary", m.summary, "coverImage", orEmpty(m.coverImage),
                    "hasRead", a.readHotMessages.contains(m.id)));
        }
        return list;
    }

    private Map<String, Object> hotDetail(HotMessage m) {
        return obj("id", m.id, "title", orEmpty(m.title), "messageType", m.messageType, "jobId", m.jobId,
                "extraLink", orEmpty(m.extraLink), "content", base64(m.content), "coverImage", orEmpty(m.coverImage));
    }

    /** Reading a hot message marks it read for this user. */
    Object hotMessage(Account a, int id) {
        for (HotMessage m : seed.hotMessages) {
            if (m.id == id) {
                a.readHotMessages.add(id);
                return list(hotDetail(m));
            }
        }
        throw new Fail(NOT_FOUND, "热讯不存在");
    }

    Object newestHotMessage(Account a) {
        List<HotMessage> list = hotMessagesNewestFirst();
        if (list.isEmpty()) return new ArrayList<>();
        HotMessage m = list.get(0);
        return list(obj("detail", hotDetail(m), "hasRead", a.readHotMessages.contains(m.id)));
    }
    // endregion

    static List<Object> list(Object single) {
        List<Object> l = new ArrayList<>();
        l.add(single);
        return l;
    }
}
