/*
 * Static helpers used across the app. They parse server timestamps in the "yyyy-MM-dd'T'HH:mm:ss"
 * GMT form and turn them into display strings, and they build server-format strings from local
 * calendars. They also encode bitmaps and files to Base64, measure files, rework URLs, and wrap
 * attachment models into AttachedFile. Most date methods build fresh formatters on every call, and
 * only parseServerDate goes through the shared SERVER_DATE_FORMATTER. Display helpers mostly
 * return an empty string, or "-", on null, empty or unparsable input instead of throwing. Storage
 * helpers resolve paths against the app's external Downloads directory, and isFileExist also reads
 * and prunes Realm records through RealmUtils.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;

import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.dto.models.PhotoDto;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementFile;
import com.valrorio.winjigo.parentmoe.domain.models.assessments.Assessment;
import com.valrorio.winjigo.parentmoe.domain.models.assessments.MaterialFilesRealm;
import com.valrorio.winjigo.parentmoe.domain.models.download.AttachedFile;
import com.valrorio.winjigo.parentmoe.domain.models.spaces.post.PostsList;
import com.valrorio.winjigo.parentmoe.utils.messaging.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    /**
     * Shared server-timestamp formatter. Its zone is fixed to GMT by the static block below before
     * any method can use it; parseServerDate parses with it, while getLocalDate and
     * getDateFromMonth copy only its pattern and not its zone.
     */
    public static final SimpleDateFormat SERVER_DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /**
     * Server status key, also used as a switch label in getSubmissionStatus, so it must stay a
     * compile-time constant.
     */
    public static final String MISSED_GRADED = "MissedGraded";
    private static final String FULL_DATE_FORMATE_WITH_WEEK_DAYS = "EEEE,dd,MMMM,yyyy";


    static {
        // Runs once at class load, so every parse through SERVER_DATE_FORMATTER treats the server
        // string as GMT rather than device-local time.
        SERVER_DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
    }


    public static String getAuthorization(String username, String password) {
        // Builds the HTTP Basic credential as "user:pass", UTF-8 encoded. NO_WRAP keeps the Base64
        // on one line so no newline ends up inside the header value.
        String auth = username + ":" + password;
        String encodedAuth = Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        return "Basic " + encodedAuth;
    }

    public static boolean isEmailValid(CharSequence email) {
        // Requires the whole sequence to match the platform email pattern, not just a substring of
        // it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String formatNumber(int number) {
        // Uses the device locale's grouping and digits, so 1234567 becomes "1,234,567" in English
        // locales.
        return NumberFormat.getInstance(Locale.getDefault()).format(number);
    }

    public static boolean isConnectingToInternet(Context context) {
        // Stays false when context is null or no active network is reported, so callers treat both
        // cases as offline.
        boolean connected = false;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            connected = networkInfo != null && networkInfo.isConnected();
        }

        return connected;
    }

    /**
     * Parses the server string as GMT and renders it as "dd MMM yyyy" in the device's default zone
     * and locale. Null, empty or unparsable input yields "".
     */
    public static String formatDate(String serverDate) {
        String displayDate = "";
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat displayFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            Date date = null;
            try {
                date = formatter.parse(serverDate);
                displayDate = displayFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return displayDate;
    }

    /**
     * Shifts the parsed UTC time by numberOfMins and shows only the local clock time. For example,
     * 30 adds 1,800,000 ms, and a negative count moves the time backwards.
     */
    public static String appendMins(String serverDate, int numberOfMins) {
        String mins = "";
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat displayFormatter = new SimpleDateFormat("hh:mm a",
                    Locale.getDefault());
            displayFormatter.setTimeZone(TimeZone.getDefault());
            Date date = null;
            try {
                date = formatter.parse(serverDate);
                long time = date.getTime();
                // The 60000L literal promotes the multiplication to long, so large minute counts
                // do not overflow int before the addition.
                long extraMilliSecond = numberOfMins * 60000L;
                date = new Date(time + extraMilliSecond);
                mins = displayFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mins;


    }

    /**
     * Same parsing as formatDate, but the output also carries the 12-hour time with AM/PM marker.
     */
    public static String formatDateTime(String serverDate) {
        String displayDate = "";
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat displayFormatter = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());
            Date date = null;
            try {
                date = formatter.parse(serverDate);
                displayDate = displayFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return displayDate;
    }


    /**
     * Builds a chat-style label: a full date for earlier years, day and month for earlier months,
     * and "today" or "yesterday" prefixes with the time for near days. Returns "" when parsing
     * fails, and the string is not null-checked first.
     */
    public static String formatDateTimeDays(Context context, String dateTimeString) {

        Calendar messageTime = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            messageTime.setTime(formatter.parse(dateTimeString));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        Calendar today = Calendar.getInstance();

        // The checks compare calendar fields one at a time, in order year, month, day. For
        // example, a message on the 14th checked on the 15th of the same month and year skips the
        // first two branches and hits the "yesterday" branch.
        if (today.get(Calendar.YEAR) > messageTime.get(Calendar.YEAR)) {
            // The leading space in these patterns is part of the output, so callers receive
            // strings that start with a space.
            return android.text.format.DateFormat.format(" dd MMM yyyy hh:mm a", messageTime).toString();
        } else if (today.get(Calendar.MONTH) > messageTime.get(Calendar.MONTH)) {
            return android.text.format.DateFormat.format(" dd MMM hh:mm a", messageTime).toString();
        } else if (today.get(Calendar.DAY_OF_MONTH) == messageTime.get(Calendar.DAY_OF_MONTH)) {
            return context.getString(R.string.date_today) + android.text.format.DateFormat.format(" h:mm a", messageTime);
        } else if ((today.get(Calendar.DAY_OF_MONTH) - messageTime.get(Calendar.DAY_OF_MONTH)) == 1) {
            return context.getString(R.string.date_yesterday) + android.text.format.DateFormat.format(" h:mm a", messageTime);
        } else {
            return android.text.format.DateFormat.format(" dd MMM yyyy hh:mm a", messageTime).toString();
        }
    }

    /**
     * Time-only variant of formatDate: GMT parse, then "hh:mm a" in the device's zone and locale,
     * or "" on bad input.
     */
    public static String formatTime(String serverDate) {
        String displayDate = "";
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat displayFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date = null;
            try {
                date = formatter.parse(serverDate);
                displayDate = displayFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return displayDate;
    }


    /**
     * Day-and-month variant of formatDate, with no year, for compact list labels.
     */
    public static String formatDateString(String serverDate) {
        String displayDate = "";
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat displayFormatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
            Date date = null;
            try {
                date = formatter.parse(serverDate);
                displayDate = displayFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return displayDate;
    }

    /**
     * Replaces every double-quoted span with a bold HTML span followed by a space. For example,
     * the text a "b" c becomes a <b>b</b>  c, with two spaces before c because the closing quote's
     * trailing space is kept.
     */
    public static String getStringWithBoldTags(String str) {
        String newStr= str;
        Pattern compiledPattern = Pattern.compile("\"([^\"]*)\"");
        Matcher matcher = compiledPattern.matcher(str);
        // The matcher scans the original str, while replacements build up in newStr.
        // String.replace swaps every copy of a repeated quote on its first match, so later matches
        // of the same text change nothing.
        while (matcher.find()) {
            String textToBold = "\"" + matcher.group(1) + "\"";
            String replacedText = "<b>" + matcher.group(1) + "</b> ";
            newStr= newStr.replace(textToBold, replacedText);
        }

        return  newStr;
    }

    /**
     * Turns the age of a server timestamp into a relative label using the largest non-zero unit
     * among days, hours and minutes. Future times and unparsable input give "", and anything under
     * a minute gives the "now" string.
     */
    public static String getTimeDifference(Context context, String serverDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date createdDate;
        try {
            createdDate = formatter.parse(serverDate);
        } catch (ParseException e) {
            return "";
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        // Both sides are absolute epoch millis, so the GMT calendar zone does not change the
        // difference.
        long duration = now.getTimeInMillis() - createdDate.getTime();
        if (duration < 0) {
            return "";
        }

        //days
        int days = (int) TimeUnit.MILLISECONDS.toDays(duration);
        // Each unit picks one of four resources: a singular form, a dual form, one for 3 to 10,
        // and one above 10. For example, 5 days uses days_min and 12 days uses days_max.
        if (days > 0) {
            if (days == 1) {
                return context.getString(R.string.one_day);
            } else if (days == 2) {
                return context.getString(R.string.two_days);
            } else if (days > 2 && days <= 10) {
                return String.format(Locale.ENGLISH, context.getString(R.string.days_min), days);
            } else if (days > 10) {
                return String.format(Locale.ENGLISH, context.getString(R.string.days_max), days);
            }
        }

        //hours
        int hours = (int) TimeUnit.MILLISECONDS.toHours(duration);
        // Every positive days value has already returned above, so days is 0 here, the subtraction
        // removes nothing, and hours is the total hour count.
        hours = (int) (hours - TimeUnit.DAYS.toSeconds(days));

        if (hours > 0) {
            if (hours == 1) {
                return context.getString(R.string.one_hour);
            } else if (hours == 2) {
                return context.getString(R.string.two_hours);
            } else if (hours > 2 && hours <= 10) {
                return String.format(Locale.ENGLISH, context.getString(R.string.hours_min), hours);
            } else if (hours > 10) {
                return String.format(Locale.ENGLISH, context.getString(R.string.hours_max), hours);
            }
        }

        //minutes
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration);
        // Likewise hours is 0 at this point, so minutes is the total minute count. For example, 90
        // seconds gives 1 and returns one_minute.
        minutes = (int) (minutes - TimeUnit.HOURS.toSeconds(hours));

        if (minutes > 0) {
            if (minutes == 1) {
                return context.getString(R.string.one_minute);
            } else if (minutes == 2) {
                return context.getString(R.string.two_minutes);
            } else if (minutes > 2 && minutes <= 10) {
                return String.format(Locale.ENGLISH, context.getString(R.string.minutes_min), minutes);
            } else if (minutes > 10) {
                return String.format(Locale.ENGLISH, context.getString(R.string.minutes_max), minutes);
            }
        }

        return context.getString(R.string.now);
    }

    /**
     * Tries the full server timestamp first, then falls back to the "dd-MMM-yyyy" form, both read
     * as GMT. Returns null when neither parses or the input is null or empty.
     */
    public static Date getDate(String serverDate) {
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = null;
            try {
                date = formatter.parse(serverDate);
            } catch (ParseException ignore) {
            }
            if (date == null) {
                SimpleDateFormat formatterApi = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                formatterApi.setTimeZone(TimeZone.getTimeZone("GMT"));

                try {
                    date = formatterApi.parse(serverDate);
                } catch (ParseException e) {
                    return null;
                }
            }
            return date;
        }

        return null;
    }

    /**
     * Takes local midnight of today and writes it in GMT. On a UTC+3 device this prints the
     * previous day at 21:00:00, and milliseconds are left unchanged because only the printed
     * fields matter.
     */
    public static String getDateTodayStart() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return formatter.format(calendar.getTime());
    }

    /**
     * Local 23:59:59 of today, written in GMT with the same zone shift as getDateTodayStart.
     */
    public static String getDateTodayEnd() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return formatter.format(calendar.getTime());
    }


    /**
     * Produces the same output as formatDate but returns "" on a parse failure without printing a
     * stack trace.
     */
    public static String getBehaviourDate(String serverDate) {
        if (serverDate != null && !serverDate.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date;
            try {
                date = formatter.parse(serverDate);
            } catch (ParseException e) {
                return "";
            }

            SimpleDateFormat displayFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            return displayFormatter.format(date);
        }

        return "";
    }


    /**
     * Compresses to JPEG at the given quality (0 to 100). Base64.DEFAULT inserts line breaks into
     * the output, unlike the NO_WRAP encoders elsewhere in this class.
     */
    public static String encodeImage(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Decodes the whole image at full size and re-encodes it as JPEG at quality 100, so PNG
     * sources lose transparency and the returned data is JPEG no matter what the file held.
     */
    public static String encodeImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Asks the content resolver for the MediaStore DATA column and returns the first row's value.
     * The finally block closes the cursor on both the return and the throw paths.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the size in whole kilobytes, truncated, or -1 when the uri is null or no path is
     * found. Parsing the long through a String throws NumberFormatException if the kilobyte count
     * exceeds the int range.
     */
    public static int getFileSizeFromUri(Context context, Uri uri) {
        if (uri == null) {
            return -1;
        }
        String filePath = getRealPathFromURI(context, uri);
        if (filePath == null) {
            return -1;
        }
        File file = new File(filePath);
        return Integer.parseInt(String.valueOf(file.length() / 1024));
    }
    /**
     * Kilobytes, truncated, with 0 for a missing file. A file under 1024 bytes therefore also
     * reports 0.
     */
    public static Long getFileSize(File file){
        if(!file.exists()) {
            return 0L;
        }
        return file.length() / 1024;
    }

    /**
     * BitmapFactory returns null when the file can't be decoded, and the catch also maps thrown
     * errors to null, so callers must handle null.
     */
    public static Bitmap fileToBitmap(File file) {
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("FileToBitmapError", "Error decoding file to Bitmap: " + e.getMessage());
            return null;
        }
    }

    /**
     * Whole kilobytes, or -1 for a null file. It shares getFileSizeFromUri's overflow behaviour
     * for very large files.
     */
    public static int getFileSizeFromFile(File file) {
        if (file == null) {
            return -1;
        }
        return Integer.parseInt(String.valueOf(file.length() / 1024));
    }

    public static int getFileSizeFromFileInMB(File file) {
        if (file == null) {
            return -1;
        }
        // Applies integer division twice, so 1,572,864 bytes becomes 1536 KB and then 1 MB.
        // Anything under 1 MB reports 0.
        return getFileSizeFromFile(file) / 1024;
    }


    public static void clearAllCookies() {
        // Removal is asynchronous. The callback only logs whether anything was removed, and this
        // method returns before that happens.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {
                Log.d("Cookies", "Cookie removed: " + aBoolean);
            }
        });
    }

    /**
     * generate password using username by this format 'W'+ first 5 chars + '_' + string between '@' and the last indexof'.' + '123'
     *
     * @param username from which the password will be generated
     * @return the generated password
     */
    public static String generateChatUserPassword(String username, boolean lowerCase) {
        String password;

        if (lowerCase)
            username = username.toLowerCase(Locale.ROOT);

        // Requires at least five characters, an '@', and a '.' after it. Otherwise substring
        // throws StringIndexOutOfBoundsException. The text between the '@' and the last dot may
        // itself contain dots.
        password = "W" + username.substring(0, 5);
        password += "_";
        password += username.substring(username.indexOf('@') + 1, username.lastIndexOf('.'));
        password += "123";
        return password;
    }

    public static String generateChatUserPassword(String username) {
        return generateChatUserPassword(username, false);
    }


    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline and rounds. For example, at 480 dpi 10 dp
        // becomes 30 px.
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * check if central file exist or not by checking if exist in Realm database,
     * and not missed from the internal storage folder.
     *
     * @param filePathUrl of central file.
     * @return true if file already exist in Realm and in the the internal storage folder.
     * and return false if not exist in realm or missed from the internal storage folder and deleted from realm
     */
    public static boolean isFileExist(String filePathUrl) {
        if (filePathUrl != null && !filePathUrl.isEmpty()) {
            MaterialFilesRealm file = RealmUtils.getMaterialFileByUrl(filePathUrl);
            if (file != null) {
                File internalFile = new File(file.getFilePath());
                if (internalFile.exists()) {
                    return true;
                } else {
                    // Removes the stale Realm record so that later lookups for the same URL report
                    // the file as absent without checking the disk again.
                    RealmUtils.deleteMaterialFile(filePathUrl);
                }
            }
        }
        return false;
    }

    public static boolean isFileExistInternalDownloads(String filePathRelative) {
        boolean result = false;
        if (filePathRelative != null && !filePathRelative.isEmpty()) {
            // Resolves the relative path under the app-specific Downloads folder, the same root
            // that getInternalStorageDir returns.
            final File externalDir = MyApplication.getContext().getExternalFilesDir((Environment.DIRECTORY_DOWNLOADS));
            final String filePathAbsolute = externalDir.getAbsolutePath() + File.separator + filePathRelative;
            File file = new File(filePathAbsolute);
            result = file.exists();
        }

        return result;
    }

    public static String getMimeType(String url) {
        String type = "";
        if (url != null && !url.isEmpty()) {
            // The URL is decoded and re-encoded first so that spaces and other characters don't
            // stop getFileExtensionFromUrl from finding the extension. The lower-casing lets an
            // upper-case extension such as "PDF" match the map.
            String extension = MimeTypeMap.getFileExtensionFromUrl(getPartialEncodedFullUrl(url));
            if (extension != null && !extension.isEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }

            // MimeTypeMap returns null for unknown extensions, and this maps that to "", so the
            // method never returns null.
            if(type == null)
                type = "";
        }
        return type;
    }

    public static String getFileNameFromPath(String path){
        String fileName = "";
        if (path != null && !path.isEmpty()) {
            // Goes through getPartialEncodedPartialUrl, which removes any query first, so the last
            // path segment is the bare file name without "?..." parameters.
            fileName = Uri.parse(getPartialEncodedPartialUrl(path)).getLastPathSegment();
        }
        return fileName;
    }

    public static String getInternalStorageDir() {
        // Root used as the download destination in handleAttach and handleAttachPhoto and as the
        // base in isFileExistInternalDownloads.
        final File externalDir = MyApplication.getContext().getExternalFilesDir((Environment.DIRECTORY_DOWNLOADS));
        return externalDir.getAbsolutePath();
    }

    public static String encodeFileToBase64Binary(String fileName)
            throws Exception {

        String encodedfile = null;
        try{
            FileInputStream fileInputStream = new FileInputStream(new File(
                    fileName));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Streams the file through the encoder in 1 KB chunks so the raw bytes are never held
            // as a single array. NO_WRAP yields a single line.
            Base64OutputStream output64 = new Base64OutputStream(
                    byteArrayOutputStream, Base64.NO_WRAP);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) >= 0) {
                output64.write(buffer, 0, bytesRead);
            }
            output64.flush();
            // Closing the Base64 stream writes the final padding, so the output buffer is complete
            // only after this call.
            output64.close();
            encodedfile = new String(byteArrayOutputStream.toByteArray(),
                    "UTF-8");
            byteArrayOutputStream.close();
            fileInputStream.close();
        }catch (Exception e){}

        return encodedfile;

    }

    public static Date parseServerDate(String serverDate) {
        Date date = null;
        try {
            // Uses the shared GMT formatter. A parse failure is logged and leaves the result null.
            date = SERVER_DATE_FORMATTER.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDayName(String serverDate, Locale locale) {
        Date date = parseServerDate(serverDate);
        return getDayName(date, locale);
    }

    public static String getDayName(Date date, Locale locale) {
        // The day name follows the supplied locale, for example "Monday" in English.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", locale);
        return dayFormat.format(date);
    }

    public static String getServerDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // The formatter has no zone set, so the day is taken in the device's zone. Everything
        // after 'T' is then replaced with midnight, so the time of day is dropped.
        String serverDate = format.format(date.getTime());
        return serverDate.substring(0, serverDate.indexOf("T")) + "T00:00:00";
    }

    public static String getServerDate(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Only the date is written, using the device's zone rather than the calendar's own zone.
        return format.format(calendar.getTimeInMillis());
    }

    public static String getLocalDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        date = calendar.getTime();
        // Only the pattern is copied from SERVER_DATE_FORMATTER, not its GMT zone, so local
        // midnight is written as local time, for example ending in "T00:00:00".
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMATTER.toPattern(), Locale.ENGLISH);
        return format.format(date);
    }

    public static String getDateFromMonth(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps to the last valid day, so from the 31st of a month followed by a
        // shorter one it lands on that month's last day.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMATTER.toPattern(), Locale.ENGLISH);
        return format.format(date);
    }

    public static String getDateToday(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date date = calendar.getTime();
        // Same as getLocalDate applied to now: local midnight of today in the server pattern
        // without a GMT shift.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMATTER.toPattern(), Locale.ENGLISH);
        return format.format(date);
    }

    public static String getSubmissionStatus(Context context, String type) {
        String typeName;

        // A switch on a String throws NullPointerException for a null type. Unknown keys map to
        // "".
        switch (type) {
            case "NotStarted":
                typeName = context.getString(R.string.label_type_not_started);
                break;
            case "Resubmitted":
                typeName = context.getString(R.string.label_type_resubmitted);
                break;
            case "Submitted":
                typeName = context.getString(R.string.label_type_submitted);
                break;
            case "Late":
                typeName = context.getString(R.string.label_type_late);
                break;
            case "Reactivated":
                typeName = context.getString(R.string.label_type_reactivated);
                break;
            case "Missed":
                typeName = context.getString(R.string.label_type_missed);
                break;
            case MISSED_GRADED:
                typeName = context.getString(R.string.label_type_missed_graded);
                break;

            default:
                typeName = "";
                break;
        }
        return typeName;

    }

    public static AttachedFile handleAttach(Object file, int position) {
        // Computed for every call, even though it is unused when the input is already an
        // AttachedFile.
        String downloadPath = Utils.getInternalStorageDir();
        float fileSize = 0.0f;
        String fileName = null;
        String filePath = null;
        if (file instanceof PostsList) {
            filePath = ((PostsList) file).getPostFileUri();
            fileName = ((PostsList) file).getPostFileData().getFileName();
            // Sizes arrive in bytes and are converted to megabytes, so 5,242,880 becomes 5.0.
            // Announcement files keep size 0 because no size is read for them.
            fileSize = ((PostsList) file).getPostFileData().getSize() * 1.0f / 1024f / 1024f;
        } else if (file instanceof AnnouncementFile) {
            if (((AnnouncementFile) file).File != null) {
                filePath = ((AnnouncementFile) file).File.getFileUrl();
                fileName = Utils.getFileNameFromPath(filePath);
            }
        } else if (file instanceof Assessment) {
            fileSize = ((Assessment) file).fileSize / 1024f / 1024f;
            fileName = ((Assessment) file).fileName;
            filePath = (AppConstants.ASSESSMENTS_BASE_URL + ((Assessment) file).fileUrl);
        } else if (file instanceof PhotoDto) {
            fileSize = ((PhotoDto) file).getSize() / 1024f / 1024f;
            // Only the first path of the photo is used, so getPaths must be non-empty.
            filePath = ((PhotoDto) file).getPaths().get(0);
            fileName = getPhotoName((PhotoDto) file);
        }
        // An AttachedFile is returned as is, and its position is not replaced by the given one.
        // Any other type, including one matching none of the branches above, gets a new
        // AttachedFile with null name and path.
        if (file instanceof AttachedFile) {
            return (AttachedFile) file;
        } else {
            return new AttachedFile(fileName, fileSize, filePath, downloadPath, position);
        }
    }

    public static String getPhotoName(PhotoDto file) {
        String filePath = file.getPaths().get(0);
        String name = file.getTitle();
        String photoExt = null;
        // Requiring an index above 0 means a title that only starts with a dot is treated as
        // having no extension.
        if (name.lastIndexOf(".") > 0) {
            photoExt = name.substring(name.lastIndexOf("."));
        }
        // The extension always comes from the first path. The path must contain a '.', or
        // substring(-1) throws.
        String ext = filePath.substring(filePath.lastIndexOf("."));
        // The title is kept when its extension equals the path's exactly, and otherwise the path's
        // extension is appended. For example, "photo" becomes "photo.jpg", and "photo.png" over a
        // .jpg path becomes "photo.png.jpg".
        name = (photoExt != null && photoExt.equals(ext)) ? name : name + ext;
        return name;
    }

    public static AttachedFile handleAttachPhoto(String path, String name, float size) {
        String downloadPath = Utils.getInternalStorageDir();
        float fileSize = 0.0f;
        String fileName = null;
        String filePath = null;

        fileName = name;
        filePath = path;
        // The size is taken as bytes and stored in megabytes, like in handleAttach, and the
        // position is always 0.
        fileSize = size / 1024f / 1024f;

        return new AttachedFile(fileName, fileSize, filePath, downloadPath, 0);
    }

    /**
     * formats the date with the default locale in this format {@value #FULL_DATE_FORMATE_WITH_WEEK_DAYS}
     * @param date the date that will be transformed
     * @return the date as its local date and format
     */
    public static String getStringDateWithWeekDaysFromDate(Date date) {
        // No locale is passed, so month and weekday names follow the device's default locale.
        return new SimpleDateFormat(FULL_DATE_FORMATE_WITH_WEEK_DAYS).format(date);
    }

    /**
     * adds the given number of days to the date
     * @param date the date that will add the days
     * @param numberOfDays the number of Days to add in the date
     * @return the local date with number of days added to it
     */
    public static Date addDaysToDate(Date date, int numberOfDays) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding to DAY_OF_YEAR carries into the month and year, and negative counts move
        // backwards.
        c.add(Calendar.DAY_OF_YEAR, numberOfDays);
        return c.getTime();
    }

    /**
     * format the Date at the start of its day into this format "M/d/yyyy, 12:00:00 AM", to be sent with API
     *
     * @param date to be formatted
     * @return the formatted date
     */
    public static String getTimeTableApiFormat(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);
        // The time part is a fixed suffix, so the midnight reset above has no effect on the
        // returned string.
        return format.format(date) + ", 12:00:00 AM";
    }

    public static String formatServerDateTo_dMMMyyyy(String serverDate, boolean isIncludeDayOfWeek) {
        String displayDate = "-";
        if (serverDate != null && !serverDate.isEmpty()) {
            // DateFormat.parse reads from the start and ignores trailing text, so a full server
            // timestamp also parses here and only its date is used.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // The optional prefix adds a short weekday, and the period after MMM is literal. An
            // unparsable input returns "-", which is also the result for null or empty.
            SimpleDateFormat displayFormatter = new SimpleDateFormat((isIncludeDayOfWeek ? "EEE, " : "") + "d MMM. yyyy", Locale.getDefault());
            Date date;
            try {
                date = formatter.parse(serverDate);
            } catch (ParseException e) {
                return "-";
            }
            displayDate = displayFormatter.format(date);
        }

        return displayDate;
    }

    /**
     * the calendar will be set in local time with the UTC date of the server date,
     * at the start of the day (00:00:00) or at 23:50:50
     *
     * @param serverDate  to be converted to calendar with the date from the param and the local time which will be filled after getting the date converted
     * @param isStartOfDay to determine to start of the day or end of the day
     * @return the date converted from the serverDate to the local date with time, or null if it can't be parsed
     */
    public static Calendar getCalendarUtc(String serverDate, boolean isStartOfDay) {

        SimpleDateFormat serverFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        serverFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = serverFormatter.parse(serverDate);
        } catch (Exception e) {
            return null;
        }
        Calendar localTime = Calendar.getInstance(TimeZone.getDefault());
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTimeInMillis(date.getTime());
        // Set only date of utc time in default local time
        localTime.set(Calendar.YEAR, utcCalendar.get(Calendar.YEAR));
        localTime.set(Calendar.MONTH, utcCalendar.get(Calendar.MONTH));
        localTime.set(Calendar.DAY_OF_MONTH, utcCalendar.get(Calendar.DAY_OF_MONTH));
        localTime.set(Calendar.HOUR_OF_DAY, isStartOfDay ? 0 : 23);
        localTime.set(Calendar.MINUTE, isStartOfDay ? 0 : 50);
        // The end-of-day time is 23:50:50, not 23:59:59, and milliseconds keep the value they had
        // at creation.
        localTime.set(Calendar.SECOND, isStartOfDay ? 0 : 50);
        return localTime;
    }

    /**
     * Used to trim the trailing white space
     *
     * @param source that will be used to return the string without the trailing white space
     * @return the string after trimming the white space from the {@param input}
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) return "";
        int i = source.length();
        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }
        return source.subSequence(0, i + 1);
    }

    public static String getMsgsCountStr(int msgsCount) {
        String msgsCountStr;

        // Counts above 99 show the capped resource string instead of the number, which keeps
        // badges short.
        if (msgsCount > 99) {
            msgsCountStr = ResourceUtils.getString(R.string.max_notification_size);
        } else {
            msgsCountStr = String.format(Locale.getDefault(), "%d", msgsCount);
        }

        return msgsCountStr;
    }

    /**
     * this method is used to validate the file name.
     * it matches the new file name with the file name pattern
     * @param fileName the new file name
     * @return true if the name match the pattern of the file name
     */
    public static boolean isValidFileName(String fileName) {
        // The whole name must match the pattern, not just a part of it.
        return AppConstants.FILE_NAME_PATTERN.matcher(fileName).matches();
    }

    /**
     *  this method decodes the whole URL and then encodes the whole decoded url
     * @param urlStr the URL
     * @return the full encoded url
     */
    public static String getFullEncodedFullUrl(String urlStr){
        // Decoding first prevents double encoding, for example an existing "%20" stays "%20"
        // instead of becoming "%2520". Every reserved character, slashes included, is encoded.
        return  Uri.encode(Uri.decode(urlStr));
    }

    /**
     * use this function to get the encoded URL without the control charecters, here is the list of all control characters that aren't encoded >> ':', '&', '?', '=', '/'
     * @param urlStr the URL
     * @return the encoded URL with the control charecters, here is the list of all control characters that aren't encoded >> ':', '&', '?', '=', '/'
     */
    public static String getPartialEncodedFullUrl(String urlStr){
        // Leaves ':', '/', '?', '=' and '&' intact so the URL keeps its structure while other
        // characters are encoded.
        return  Uri.encode(Uri.decode(urlStr), ":/?=&");
    }

    public static String getPartialEncodedPartialUrl(String urlStr){

        // The query is cut off before encoding so that only the path part is returned, which
        // getFileNameFromPath relies on.
        int queryStart = urlStr.indexOf("?");
        if(queryStart != -1){
            urlStr = urlStr.substring(0,queryStart );
        }
        return Uri.encode(Uri.decode(urlStr), ":/?=&");
    }


    public static String addBaseAuthUrlToPartialUrl(String urlStr){
        
        // Only absolute-path strings such as "/files/x" get the auth base prepended, and full URLs
        // and null pass through unchanged.
        if(urlStr != null && urlStr.startsWith("/")){
            urlStr = AppConstants.WINJI_AUTH_URL + urlStr;
        }
        return urlStr;
    }

    public static String getServerDateTime(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // Converts the calendar's instant to GMT in server format. This is the reverse of the GMT
        // parsing in formatDate and the related methods.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(calendar.getTimeInMillis());
    }

    public static String formatFloatToString(float f){
        // Rounds to two decimals and then removes trailing zeros and a trailing dot. For example,
        // 2.5 stays "2.5", 3.0 becomes "3" and 100.0 becomes "100".
        return new Float(Math.round(f * 100.0) / 100.0).toString().replaceAll("\\.?0*$", "");
    }

    public static void requestForStoragePermissions(Activity context) {
        // From API 33 only the media-images permission is requested, and older versions ask for
        // legacy storage access. Both use request code 5, which is what the activity's permission
        // result callback will receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    5);
        } else {
            ActivityCompat.requestPermissions(context,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    5);
        }
    }
}
