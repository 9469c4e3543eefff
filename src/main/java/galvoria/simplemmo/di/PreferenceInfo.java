/*
 * Qualifier for the preference file name String that AppPreferencesHelper passes to
 * getSharedPreferences.
 */
package galvoria.simplemmo.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceInfo {
}
