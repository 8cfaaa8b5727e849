/*
 * Assigns the TagCounter that SurveyPrompter reads, which must happen before shouldPromptSurvey
 * runs.
 */
package app.config;

import app.repo.TagCounter;

public class SurveyPrompterInjector {
  public static void setTickCounterRepository(SurveyPrompter instance, TagCounter tickCounterRepository) {
    instance.tickCounterRepository = tickCounterRepository;
  }
}
