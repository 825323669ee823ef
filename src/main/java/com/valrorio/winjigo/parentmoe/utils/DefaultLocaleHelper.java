/*
 * getInstance binds a new helper to one context. onAttach resolves the language through
 * getCurrentLocale, makes it the JVM default, and returns a new context built from the bound one
 * with that locale and its layout direction. setLocale writes a choice into the stored parent
 * details, which the next getCurrentLocale reads. isSupported checks both the stored code and the
 * device code against LANGUAGES, ignoring case.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails;
import com.valrorio.winjigo.parentmoe.domain.models.details.Settings;

import java.util.Locale;

/**
 * The app's language: the parent's preferred language kept in Member (it survives sign-out), else
 * the device language when the app has it, else English. Bound to the context it is asked with,
 * so onAttach wraps that context.
 */
public class DefaultLocaleHelper {

    private static final String DEFAULT_LANGUAGE = "en";
    /**
     * The app's languages, in the order of the language picker (a position selects one).
     */
    public static final String[] LANGUAGES = {"en", "ar", "es"};

    private final Context context;

    private DefaultLocaleHelper(Context context) {
        this.context = context;
    }

    /**
     * Not a singleton: every call makes a helper for the given context, and nothing is shared
     * between helpers.
     */
    public static DefaultLocaleHelper getInstance(Context context) {
        return new DefaultLocaleHelper(context);
    }

    /**
     * The language code, for example "ar".
     */
    public String getCurrentLocale() {
        // Member's store needs the application; before it exists only the device language is known.
        if (MyApplication.getInstance() != null) {
            ParentDetails details = Member.getInstance().loadUserInfo();
            // A stored code outside LANGUAGES is skipped. For example, a stored "fr" on an Arabic
            // device gives "ar", and on any unsupported device language it gives "en".
            if (details != null && details.settings != null && isSupported(details.settings.prefferedLanguage))
                return details.settings.prefferedLanguage;
        }
        String deviceLanguage = Locale.getDefault().getLanguage();
        return isSupported(deviceLanguage) ? deviceLanguage : DEFAULT_LANGUAGE;
    }

    /**
     * The context with the current language applied, for attachBaseContext.
     */
    public Context onAttach() {
        return updateResources(getCurrentLocale());
    }

    /**
     * Makes language the current one and keeps it as the parent's preferred language. Screens
     * already open keep their language until they are recreated.
     */
    public void setLocale(String language) {
        // Applied first: Member.saveUserInfo falls back to English when the default locale is not
        // one of the app's languages.
        Locale.setDefault(new Locale(language));
        // When no details are stored yet, a new ParentDetails carrying only this setting is
        // created and saved.
        ParentDetails details = Member.getInstance().loadUserInfo();
        if (details == null)
            details = new ParentDetails();
        if (details.settings == null)
            details.settings = new Settings();
        details.settings.prefferedLanguage = language;
        Member.getInstance().saveUserInfo(details);
    }

    private Context updateResources(String language) {
        Locale locale = new Locale(language);
        // Also changes the JVM default, so later default-locale formatting and Locale.getDefault
        // follow the app language.
        Locale.setDefault(locale);
        // Copies the current configuration, so only the locale and the layout direction change.
        // For "ar" the direction becomes right-to-left.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Returns a new context, and the bound context's own resources keep their language.
        return context.createConfigurationContext(configuration);
    }

    private static boolean isSupported(String language) {
        if (language == null)
            return false;
        for (String supported : LANGUAGES) {
            // Case is ignored, so a stored "AR" passes and is returned exactly as stored.
            if (supported.equalsIgnoreCase(language))
                return true;
        }
        return false;
    }
}
