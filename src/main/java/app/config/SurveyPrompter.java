/*
 * Decides from a tag count and a running count, both kept in a TagCounter, when to offer a
 * feedback survey, and launches the SurveyMonkey feedback screen. The TagCounter must be injected
 * through SurveyPrompterInjector before any count is read.
 */
package app.config;

import android.app.Activity;

import app.logging.Logger;
import app.repo.TagCounter;
import app.resources3.StringResources;
import app.profile.ProfileRules;

import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyPrompter {

    public TagCounter tickCounterRepository;

    /**
     * Throws if nothing was injected; the return null after it is never reached.
     */
    public final TagCounter getTickCounterRepository() {
        if (this.tickCounterRepository != null) {
            return this.tickCounterRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tickCounterRepository");
        return null;
    }

    public final boolean shouldPromptSurvey(String tagName) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        boolean result = false;

        long tagCount = getTickCounterRepository().getTagCount(tagName);
        long currentCount = getTickCounterRepository().getCount();

        // A tag with no stored count (-1) is set to 0, and no survey is offered on this call.
        if (tagCount == -1L) {
            getTickCounterRepository().setTagCount(tagName, 0L);
        } else if (tagCount > currentCount) {
            // If the stored tag count is above the current count, saveCount is called and the
            // result stays false.
            getTickCounterRepository().saveCount(tagName);
        } else if (currentCount - tagCount >= 30L) {
            // For example, a count of 45 against a tag count of 10 gives 35, so the method returns
            // true. A tag count of 20 gives 25, so it returns false. The tag count is not reset
            // here.
            result = true;
        }
        return result;
    }

    public final void showSurvey(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // Both SDK calls receive the same value and hash, and any exception they throw is
            // logged and swallowed.
            SurveyMonkey surveyMonkeyUtils = new SurveyMonkey();
            surveyMonkeyUtils.onStart(activity, ProfileRules.getAppName(), 186, ProfileRules.getAppResources().getString(StringResources.configuration_survey_monkey_hash));
            surveyMonkeyUtils.startSMFeedbackActivityForResult(activity, 186, ProfileRules.getAppResources().getString(StringResources.configuration_survey_monkey_hash));
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public final String getTagName() {
        return "tag_every_30_tickets";
    }

    public static final class Companion {
        public Companion() {}
    }
    
    
}
