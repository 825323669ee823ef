// Stand-in for the Winjigo backend's data: the in-memory state of the stand-in server, seeded
// from stubs/server/data.json, and the answers computed from it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** The seed, relative to the project root (the working directory of tests and the start command). */
    public static final Path SEED = Paths.get("stubs", "server", "data.json");

    /** A request the state refuses: the HTTP status and a plain-text message. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> registrations = new LinkedHashMap<>();
    private String profilePicture;
    private JsonObject deactivation;

    Store() {
        reset();
    }

    /** Back to the seed: children, settings, registrations and issued tokens alike. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(SEED, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        registrations.clear();
        profilePicture = null;
        deactivation = null;
        resolveFileUrls(data);
    }

    // ---- what tests may look at -------------------------------------------------------------

    public synchronized List<String> childCodes() {
        List<String> codes = new ArrayList<>();
        data.getAsJsonArray("Children").forEach(code -> codes.add(code.getAsString()));
        return codes;
    }

    /** Push registrations by installation id, each the request body as sent. */
    public synchronized Map<String, JsonObject> registrations() {
        return new LinkedHashMap<>(registrations);
    }

    public synchronized String language() {
        return parent().getAsJsonObject("Settings").get("PrefferedLanguage").getAsString();
    }

    /** The body of the deactivation request, or null while the account is active. */
    public synchronized JsonObject deactivation() {
        return deactivation;
    }

    // ---- identity ---------------------------------------------------------------------------

    synchronized String issueToken(String username, String password) {
        JsonObject account = data.getAsJsonObject("Account");
        if (deactivation != null || username == null || password == null
                || !username.equalsIgnoreCase(account.get("Username").getAsString())
                || !password.equals(account.get("Password").getAsString())) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    synchronized boolean isToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    synchronized JsonObject userInfo() {
        JsonObject parent = parent();
        JsonObject profile = parent.getAsJsonObject("BasicProfileInfo");
        JsonObject info = new JsonObject();
        info.add("email", profile.get("Email"));
        info.add("given_name", profile.get("FirstName"));
        info.add("family_name", profile.get("LastName"));
        for (String flag : new String[]{"IsBehaviourEnabled", "IsScoreCardEnabled", "IsTimeTableEnabled",
                "IsActivitiesEnabled", "IsAnnouncmentsEnabled", "IsSpacesEnabled", "IsSurveyEnabled", "OrganizationId"}) {
            info.add(flag, parent.get(flag));
        }
        info.add("CurrentTerm", data.get("CurrentTerm"));
        return info;
    }

    synchronized JsonObject deactivate(JsonObject body) {
        deactivation = body;
        tokens.clear();
        JsonObject answer = new JsonObject();
        answer.addProperty("IsErrorOccured", false);
        answer.addProperty("Message", "The account has been deactivated.");
        return answer;
    }

    // ---- the parent -------------------------------------------------------------------------

    private JsonObject parent() {
        return data.getAsJsonObject("ParentDetails");
    }

    /** Absent headers pass (the first-child call sends none); present ones must name the parent's role. */
    synchronized void checkRole(String roleId, String schoolId) {
        if (roleId == null) return;
        for (JsonElement element : parent().getAsJsonArray("UserRolesSchools")) {
            JsonObject role = element.getAsJsonObject();
            if (role.get("RoleId").getAsString().equals(roleId)
                    && (schoolId == null || role.get("SchoolId").getAsString().equals(schoolId))) {
                return;
            }
        }
        throw new Failure(403, "The role does not belong to this parent.");
    }

    private int userId() {
        return parent().getAsJsonArray("UserRolesSchools").get(0).getAsJsonObject().get("UserId").getAsInt();
    }

    synchronized JsonObject parentDetails() {
        JsonObject answer = new JsonObject();
        answer.add("CurrentTermInfo", data.get("CurrentTerm"));
        answer.add("ParentDetails", parent());
        answer.add("Children", children());
        return answer;
    }

    synchronized JsonElement configurations() {
        return data.get("Configurations");
    }

    synchronized void setLanguage(String language) {
        parent().getAsJsonObject("Settings").addProperty("PrefferedLanguage", language);
    }

    synchronized void setProfilePicture(String base64Image) {
        if (base64Image == null || base64Image.isEmpty()) throw new Failure(400, "Base64Image is required.");
        profilePicture = base64Image;
        // The details name the picture, by a new name for each upload.
        parent().getAsJsonObject("BasicProfileInfo").addProperty("FirebaseProfilePictureUrl",
                baseUrl + "pictures/" + UUID.randomUUID() + ".jpg");
    }

    /** The parent's picture, at the name the details give it. */
    synchronized byte[] picture(String name) {
        JsonElement url = parent().getAsJsonObject("BasicProfileInfo").get("FirebaseProfilePictureUrl");
        if (url.isJsonNull() || !url.getAsString().equals(baseUrl + "pictures/" + name)) throw new Failure(404, "No such picture.");
        return Base64.getMimeDecoder().decode(profilePicture);
    }

    synchronized String paymentUrl() {
        return data.getAsJsonObject("Account").get("PaymentUrl").getAsString();
    }

    synchronized void register(JsonObject body) {
        JsonObject installation = body.getAsJsonObject("Installation");
        if (installation == null || installation.get("InstallationId") == null) {
            throw new Failure(400, "Installation.InstallationId is required.");
        }
        registrations.put(installation.get("InstallationId").getAsString(), body);
    }

    synchronized void unregister(String installationId) {
        if (registrations.remove(installationId) == null) throw new Failure(404, "No such installation.");
    }

    // ---- children ---------------------------------------------------------------------------

    private JsonObject studentWhere(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("Students")) {
            JsonObject student = element.getAsJsonObject();
            if (student.get(key).getAsString().equalsIgnoreCase(value)) return student;
        }
        return null;
    }

    private boolean isChild(JsonObject student) {
        return student != null && childCodes().contains(student.get("Code").getAsString());
    }

    /** One of the parent's children, by code or by numeric student id; anyone else is refused. */
    synchronized JsonObject child(String codeOrId) {
        JsonObject student = codeOrId.matches("\\d+") ? studentWhere("StudentId", codeOrId) : studentWhere("Code", codeOrId);
        if (!isChild(student)) throw new Failure(403, "This student is not one of your children.");
        return student;
    }

    private JsonObject childJson(JsonObject student) {
        JsonObject child = student.deepCopy();
        child.remove("CourseIds");
        int dueToday = 0;
        for (JsonObject task : tasks(student, 0, LocalDate.now(), LocalDate.now())) {
            String status = task.getAsJsonObject("ActivityResponseDto").get("SubmissionType").getAsString();
            if (status.equals("NotStarted")) dueToday++;
        }
        child.addProperty("NumberOfUpcomingActivitiesToday", String.valueOf(dueToday));
        return child;
    }

    synchronized JsonArray children() {
        JsonArray children = new JsonArray();
        for (String code : childCodes()) children.add(childJson(studentWhere("Code", code)));
        return children;
    }

    /** A known code not yet added joins the children; an unknown or already added code is refused (403). */
    synchronized JsonObject addChild(String code) {
        JsonObject student = studentWhere("Code", code);
        if (student == null) throw new Failure(403, "The student code is not valid.");
        if (isChild(student)) throw new Failure(403, "This student has already been added.");
        data.getAsJsonArray("Children").add(student.get("Code").getAsString());
        return childJson(student);
    }

    synchronized void deleteChild(String code) {
        JsonObject student = studentWhere("Code", code);
        if (!isChild(student)) throw new Failure(404, "This student is not one of your children.");
        JsonArray remaining = new JsonArray();
        for (String each : childCodes()) if (!each.equals(student.get("Code").getAsString())) remaining.add(each);
        data.add("Children", remaining);
    }

    // ---- courses ----------------------------------------------------------------------------

    private List<JsonObject> coursesOf(JsonObject student) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement id : student.getAsJsonArray("CourseIds")) {
            for (JsonElement element : data.getAsJsonArray("Courses")) {
                if (element.getAsJsonObject().get("CourseId").getAsInt() == id.getAsInt()) courses.add(element.getAsJsonObject());
            }
        }
        return courses;
    }

    /** A course as both the course list and the round info read it, with the student's own numbers. */
    private JsonObject courseJson(JsonObject course, JsonObject student) {
        JsonObject answer = course.deepCopy();
        JsonElement grade = answer.remove("StudentGrades").getAsJsonObject().get(student.get("StudentId").getAsString());
        answer.add("TotalStudentGrade", grade);
        answer.addProperty("IsPassed", grade != null
                && 2 * Double.parseDouble(grade.getAsString()) >= Double.parseDouble(course.get("TotalGrade").getAsString()));
        int activities = 0;
        for (JsonElement material : data.getAsJsonArray("Materials")) {
            JsonObject m = material.getAsJsonObject();
            if (m.get("CourseId").getAsInt() == course.get("CourseId").getAsInt() && m.get("StudentMaterialType").getAsInt() == 0) {
                activities++;
            }
        }
        answer.addProperty("TotalNumberOfActivities", activities);
        int learners = 0;
        for (JsonElement other : data.getAsJsonArray("Students")) {
            if (other.getAsJsonObject().getAsJsonArray("CourseIds").contains(course.get("CourseId"))) learners++;
        }
        answer.addProperty("LearnersCount", learners);
        answer.addProperty("IsOriginalRound", "original".equalsIgnoreCase(course.get("CourseName").getAsString()));
        answer.addProperty("IsArchived", day(course.get("EndDate").getAsString()).isBefore(LocalDate.now()));
        return answer;
    }

    /** Active, upcoming and completed courses of a child, judged by today's date. */
    synchronized JsonObject courses(String code) {
        JsonObject student = child(code);
        JsonArray active = new JsonArray(), upcoming = new JsonArray(), completed = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject course : coursesOf(student)) {
            JsonObject answer = courseJson(course, student);
            if (day(course.get("EndDate").getAsString()).isBefore(today)) completed.add(answer);
            else if (day(course.get("StartDate").getAsString()).isAfter(today)) upcoming.add(answer);
            else active.add(answer);
        }
        JsonObject answer = new JsonObject();
        answer.add("Courses", active);
        answer.add("upcomingCourses", upcoming);
        answer.add("completedCourses", completed);
        return answer;
    }

    synchronized JsonObject roundBasicInfo(String studentId, String courseId) {
        JsonObject student = child(studentId);
        for (JsonObject course : coursesOf(student)) {
            if (!course.get("CourseId").getAsString().equals(courseId)) continue;
            // The student's activities in the course, and how many of them were handed in (late or not).
            int activities = 0, submitted = 0;
            for (JsonElement material : data.getAsJsonArray("Materials")) {
                JsonObject m = material.getAsJsonObject();
                if (m.get("CourseId").getAsInt() != course.get("CourseId").getAsInt() || m.get("StudentMaterialType").getAsInt() != 0) continue;
                activities++;
                if (m.getAsJsonObject("Submissions").has(student.get("StudentId").getAsString())) submitted++;
            }
            JsonObject progress = new JsonObject();
            progress.addProperty("NumberOfSubmittedActivities", submitted);
            progress.addProperty("TotalNumberOfActivities", activities);
            JsonObject answer = courseJson(course, student);
            answer.add("UserCourseProgress", progress);
            return answer;
        }
        throw new Failure(404, "The student is not enrolled in this course.");
    }

    // ---- timetable, behaviour, attendance ---------------------------------------------------

    /** Every day in [from, to], each with the child's lectures for that weekday (none on days off). */
    synchronized JsonObject timetable(int studentId, LocalDate from, LocalDate to) {
        JsonObject student = child(String.valueOf(studentId));
        if (from == null || to == null || to.isBefore(from) || from.plusDays(62).isBefore(to)) {
            throw new Failure(400, "weekStartDate and weekEndDate must give a window of at most 62 days.");
        }
        JsonArray days = new JsonArray();
        for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
            JsonArray lectures = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("Timetable")) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("StudentId").getAsInt() == student.get("StudentId").getAsInt()
                        && DayOfWeek.valueOf(entry.get("Day").getAsString()) == date.getDayOfWeek()) {
                    lectures = entry.getAsJsonArray("Lectures").deepCopy();
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("Day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            day.addProperty("Date", date + "T00:00:00");
            day.addProperty("DayId", date.getDayOfWeek().getValue() % 7 + 1); // Sunday 1 ... Saturday 7
            day.add("Lectures", lectures);
            days.add(day);
        }
        JsonObject answer = new JsonObject();
        answer.add("TimeTableDays", days);
        return answer;
    }

    private List<JsonObject> recordsOf(String kind, int studentId, LocalDate from, LocalDate to) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("StudentId").getAsInt() == studentId && within(record.get("Date").getAsString(), from, to)) {
                records.add(record);
            }
        }
        return records;
    }

    synchronized JsonObject behaviourSummary(int studentId, LocalDate from, LocalDate to) {
        child(String.valueOf(studentId));
        Map<String, Integer> byType = new LinkedHashMap<>();
        List<JsonObject> records = recordsOf("Behaviours", studentId, from, to);
        for (JsonObject record : records) byType.merge(record.get("BehaviourType").getAsString(), 1, Integer::sum);
        JsonArray totals = new JsonArray();
        byType.forEach((type, count) -> {
            JsonObject total = new JsonObject();
            total.addProperty("BehaviourType", type);
            total.addProperty("BehaviourReasonsCount", count);
            totals.add(total);
        });
        JsonObject answer = new JsonObject();
        answer.add("TotalBehaviourList", totals);
        answer.addProperty("TotalCount", records.size());
        return answer;
    }

    /**
     * One page of the child's behaviour reasons, newest first (skip rows, then up to take rows),
     * with the Up and Down totals over all of them.
     */
    synchronized JsonObject behaviours(int studentId, int skip, int take) {
        child(String.valueOf(studentId));
        if (skip < 0 || take < 1) throw new Failure(400, "skip must be 0 or more and take 1 or more.");
        List<JsonObject> records = recordsOf("Behaviours", studentId, null, null);
        records.sort((a, b) -> parse(b.get("Date").getAsString()).compareTo(parse(a.get("Date").getAsString())));
        JsonArray reasons = new JsonArray();
        for (JsonObject record : records.subList(Math.min(skip, records.size()), Math.min(skip + take, records.size()))) {
            boolean up = record.get("BehaviourType").getAsString().equals("Up");
            JsonObject reason = new JsonObject();
            reason.add("ReasonText", record.get("Reason"));
            reason.add("Note", record.get("Note"));
            reason.add("CreatedBy", record.get("CreatedBy"));
            reason.addProperty("CreationDate", parse(record.get("Date").getAsString()).format(SERVER_DATE_TIME));
            reason.add("BehaviorLevel", record.get("Level"));
            reason.addProperty("IsUp", up);
            reason.addProperty("IconURL", "/images/behaviours/" + (up ? "up" : "down") + ".png");
            reasons.add(reason);
        }
        JsonArray totals = new JsonArray();
        for (String type : new String[]{"Up", "Down"}) {
            JsonObject total = new JsonObject();
            total.addProperty("BehaviourType", type);
            total.addProperty("BehaviourReasonsCount", records.stream().filter(r -> r.get("BehaviourType").getAsString().equals(type)).count());
            totals.add(total);
        }
        JsonObject answer = new JsonObject();
        answer.add("Reasons", reasons);
        answer.add("TotalBehaviourSummary", totals);
        return answer;
    }

    /** The share of present days in the range, in percent; absent (null) when nothing was recorded. */
    synchronized JsonObject attendanceSummary(int studentId, LocalDate from, LocalDate to) {
        child(String.valueOf(studentId));
        List<JsonObject> records = recordsOf("Attendance", studentId, from, to);
        long present = records.stream().filter(r -> r.get("Status").getAsString().equals("Present")).count();
        JsonObject answer = new JsonObject();
        answer.addProperty("StudentId", studentId);
        answer.addProperty("AttendancePresentRatio", records.isEmpty() ? null : present * 100f / records.size());
        return answer;
    }

    // ---- materials, activities, surveys -----------------------------------------------------

    /** The child's materials (type 1) or activities (type 0), or both when type is null, dated in the range. */
    private List<JsonObject> tasks(JsonObject student, Integer type, LocalDate from, LocalDate to) {
        List<JsonObject> answer = new ArrayList<>();
        String studentId = student.get("StudentId").getAsString();
        for (JsonObject course : coursesOf(student)) {
            for (JsonElement element : data.getAsJsonArray("Materials")) {
                JsonObject m = element.getAsJsonObject();
                boolean activity = m.get("StudentMaterialType").getAsInt() == 0;
                String dueDate = m.has("DueDate") && !m.get("DueDate").isJsonNull() ? m.get("DueDate").getAsString() : null;
                if (m.get("CourseId").getAsInt() != course.get("CourseId").getAsInt()
                        || (type != null && m.get("StudentMaterialType").getAsInt() != type)
                        || !within(dueDate != null ? dueDate : m.get("PublishingDate").getAsString(), from, to)) {
                    continue;
                }
                JsonObject material = m.deepCopy();
                for (String key : new String[]{"CourseId", "StudentMaterialType", "AssessmentId", "DueDate", "Submissions"}) {
                    material.remove(key);
                }
                material.addProperty("StringId", m.get("Id").getAsString());
                material.addProperty("ContextId", "COURSE-" + course.get("CourseId").getAsString());
                material.addProperty("ContextTypeId", 1);
                material.add("ModifiedBy", m.get("CreatedBy"));
                material.addProperty("IsRemovedFromCoursePlan", false);
                material.addProperty("IsSpecificAssignees", false);

                JsonObject task = new JsonObject();
                task.add("CourseName", course.get("Title"));
                task.add("Material", material);
                if (activity) {
                    JsonElement submitted = m.getAsJsonObject("Submissions").get(studentId);
                    String status = submitted != null ? submitted.getAsString()
                            : dueDate != null && parse(dueDate).isBefore(LocalDateTime.now()) ? "Missed" : "NotStarted";
                    JsonObject response = new JsonObject();
                    response.addProperty("DueDate", dueDate);
                    response.addProperty("UserId", studentId);
                    response.addProperty("SubmissionType", status);
                    response.add("AssessmentId", m.get("AssessmentId"));
                    response.add("MaterialId", m.get("Id"));
                    task.add("ActivityResponseDto", response);
                }
                answer.add(task);
            }
        }
        return answer;
    }

    synchronized List<JsonObject> tasks(int studentId, Integer type, LocalDate from, LocalDate to) {
        return tasks(child(String.valueOf(studentId)), type, from, to);
    }

    /** The surveys sent to the child, dated (due date, else creation date) in the range. */
    synchronized List<JsonObject> surveys(int studentId, LocalDate from, LocalDate to) {
        JsonObject student = child(String.valueOf(studentId));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("Surveys")) {
            JsonObject survey = element.getAsJsonObject();
            JsonElement due = survey.get("DueDate");
            String date = due != null && !due.isJsonNull() ? due.getAsString() : survey.get("CreationDate").getAsString();
            if (!survey.getAsJsonArray("StudentIds").contains(student.get("StudentId")) || !within(date, from, to)) continue;
            JsonObject copy = survey.deepCopy();
            copy.remove("StudentIds");
            copy.addProperty("IsSurveyAnswered", copy.remove("AnsweredBy").getAsJsonArray().contains(student.get("StudentId")));
            copy.addProperty("QuestionCount", survey.getAsJsonArray("SurveyQuestions").size());
            answer.add(copy);
        }
        return answer;
    }

    // ---- external links ---------------------------------------------------------------------

    synchronized JsonArray externalLinks(String organizationId) {
        String organization = organizationId != null ? organizationId : parent().get("OrganizationId").getAsString();
        JsonArray links = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ExternalLinks")) {
            JsonObject link = element.getAsJsonObject().deepCopy();
            if (!link.remove("OrganizationId").getAsString().equals(organization)) continue;
            link.remove("LaunchUrl");
            links.add(link);
        }
        return links;
    }

    /** A link's own URL, or for a provider link its launch URL for this parent. */
    synchronized String externalLinkUrl(int linkId, String provider) {
        for (JsonElement element : data.getAsJsonArray("ExternalLinks")) {
            JsonObject link = element.getAsJsonObject();
            if (link.get("Id").getAsInt() != linkId
                    || !link.get("OrganizationId").getAsString().equals(parent().get("OrganizationId").getAsString())) {
                continue;
            }
            if (!link.get("Url").getAsString().isEmpty()) return link.get("Url").getAsString();
            if (!link.get("Provider").getAsString().equalsIgnoreCase(provider)) throw new Failure(400, "Wrong provider.");
            return link.get("LaunchUrl").getAsString() + "?user=" + userId();
        }
        throw new Failure(404, "No such link.");
    }

    // ---- notifications and announcements ----------------------------------------------------

    /** By CreationDate, newest first (the dates are written alike, so their text sorts as they do). */
    private static final Comparator<JsonObject> NEWEST_FIRST = (a, b) -> b.get("CreationDate").getAsString().compareTo(a.get("CreationDate").getAsString());

    private static List<JsonObject> newestFirst(JsonArray items) {
        List<JsonObject> all = new ArrayList<>();
        items.forEach(item -> all.add(item.getAsJsonObject()));
        all.sort(NEWEST_FIRST);
        return all;
    }

    /** A page of the notifications, newest first. */
    synchronized JsonArray notifications(int skip, int take) {
        JsonArray page = new JsonArray();
        newestFirst(data.getAsJsonArray("Notifications")).stream().skip(skip).limit(take).forEach(page::add);
        return page;
    }

    /** The announcements, newest first. */
    synchronized JsonArray announcements() {
        JsonArray sorted = new JsonArray();
        newestFirst(data.getAsJsonArray("Announcements").deepCopy()).forEach(sorted::add);
        return sorted;
    }

    synchronized void markAnnouncementSeen(int id) {
        for (JsonElement item : data.getAsJsonArray("Announcements")) {
            if (item.getAsJsonObject().get("Id").getAsInt() == id) {
                item.getAsJsonObject().addProperty("IsSeenBefore", true);
                return;
            }
        }
        throw new Failure(404, "No such announcement");
    }

    /** Unseen counts, and the urgent announcements newer than lastUrgentDate, newest first. */
    synchronized JsonObject notificationCounts(String lastUrgentDate) {
        int unseenNotifications = 0;
        for (JsonElement item : data.getAsJsonArray("Notifications")) {
            if (!item.getAsJsonObject().get("IsSeen").getAsBoolean()) unseenNotifications++;
        }
        int unseenAnnouncements = 0;
        List<JsonObject> urgent = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("Announcements")) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("IsSeenBefore").getAsBoolean()) unseenAnnouncements++;
            String date = item.get("CreationDate").getAsString();
            if (item.get("IsUrgent").getAsBoolean() && (lastUrgentDate == null || parse(date).isAfter(parse(lastUrgentDate)))) {
                urgent.add(item);
            }
        }
        urgent.sort(NEWEST_FIRST);
        JsonArray urgentArray = new JsonArray();
        urgent.forEach(urgentArray::add);
        JsonObject counts = new JsonObject();
        counts.addProperty("NotificationsCount", unseenNotifications);
        counts.addProperty("AnnouncementsCount", unseenAnnouncements);
        counts.add("UrgentAnnouncements", urgentArray);
        return counts;
    }

    // ---- chat members -----------------------------------------------------------------------

    /** The people the parent can chat with whose name or email holds the search text (any case); all for none. */
    synchronized JsonArray chatMembers(String search) {
        String wanted = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ChatMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("FullName").getAsString().toLowerCase(Locale.ROOT).contains(wanted)
                    || member.get("Email").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(member.deepCopy());
            }
        }
        return found;
    }

    // ---- files (attachments of the legacy screens) --------------------------------------------

    /** The server's own address; the seed's file links ("files/<name>") are answered against it. */
    private String baseUrl = "";

    synchronized void baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        resolveFileUrls(data);
    }

    /** Makes each seeded "DownloadUrl"/"FileUrl" of the form files/<name> absolute. */
    private void resolveFileUrls(JsonElement element) {
        if (baseUrl.isEmpty()) return;
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::resolveFileUrls);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if ((entry.getKey().equals("DownloadUrl") || entry.getKey().equals("FileUrl")) && value.isJsonPrimitive()
                        && value.getAsString().startsWith("files/")) {
                    entry.setValue(new JsonPrimitive(baseUrl + value.getAsString()));
                } else {
                    resolveFileUrls(value);
                }
            }
        }
    }

    /**
     * The body and content type of a linked file: a text, or a small PDF document for .pdf, made
     * up from its name and long enough (about 48 KB) for a download to report progress.
     */
    synchronized String[] file(String name) {
        if (!data.toString().contains("\"" + baseUrl + "files/" + name + "\"")) throw new Failure(404, "No such file.");
        boolean pdf = name.endsWith(".pdf");
        StringBuilder body = new StringBuilder(pdf ? "%PDF-1.4\n" : "");
        for (int line = 1; line <= 800; line++) {
            String text = String.format(Locale.ENGLISH, "%s, line %03d: the quick brown fox jumps over the dog.", name, line);
            body.append(pdf ? "% " : "").append(text).append('\n');
        }
        if (pdf) body.append("%%EOF\n");
        return new String[]{body.toString(), pdf ? "application/pdf" : "text/plain; charset=utf-8"};
    }

    // ---- dates ------------------------------------------------------------------------------

    /** The forms the app sends and the seed holds. */
    private static final DateTimeFormatter[] DATE_TIMES = {
            DateTimeFormatter.ISO_LOCAL_DATE_TIME,                                  // 2026-09-01T00:00:00
            DateTimeFormatter.ofPattern("MM/dd/yyyy, hh:mm:ss a", Locale.ENGLISH),  // 09/01/2026, 12:00:00 AM
    };
    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ISO_LOCAL_DATE,                                       // 2026-09-01
            DateTimeFormatter.ofPattern("MM-dd-yyyy", Locale.ENGLISH),              // 09-01-2026
            DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH),
    };

    /** The form the server answers in (yyyy-MM-ddTHH:mm:ss, seconds always written). */
    private static final DateTimeFormatter SERVER_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    static LocalDateTime parse(String text) {
        for (DateTimeFormatter format : DATE_TIMES) {
            try {
                return LocalDateTime.parse(text, format);
            } catch (DateTimeParseException ignored) {
            }
        }
        for (DateTimeFormatter format : DATES) {
            try {
                return LocalDate.parse(text, format).atStartOfDay();
            } catch (DateTimeParseException ignored) {
            }
        }
        throw new Failure(400, "Unreadable date: " + text);
    }

    /** The day of a date text; null for null or empty text (an open end of a range). */
    static LocalDate day(String text) {
        return text == null || text.isEmpty() ? null : parse(text).toLocalDate();
    }

    /** Whole days, both ends included. */
    private static boolean within(String date, LocalDate from, LocalDate to) {
        LocalDate day = day(date);
        return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }
}
